/*
 * Callback that receives the id of a tapped brand.
 */
package com.b2b.zngkdt.mvp.brandindex.adapter.listener;

public interface OnItemClickListener
{
    public void onItemClick(String BrandID);
}
