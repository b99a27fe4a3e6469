/*
 * Declares an empty class with no fields or methods.
 */
package com.b2b.zngkdt.mvp.Base.adapter.viewholder;

public class ViewHolder {

}
