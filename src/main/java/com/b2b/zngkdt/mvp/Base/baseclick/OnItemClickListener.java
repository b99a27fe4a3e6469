/*
 * Callback that receives the clicked view and its list position.
 */
package com.b2b.zngkdt.mvp.Base.baseclick;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
