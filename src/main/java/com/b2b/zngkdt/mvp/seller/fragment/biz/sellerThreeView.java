/*
 * Gives a presenter access to a single XRecyclerView list and declares no other view hooks.
 */
package com.b2b.zngkdt.mvp.seller.fragment.biz;

import com.b2b.zngkdt.framework.tools.XRecyclerView.rlistview.XRecyclerView;
import com.b2b.zngkdt.mvp.Base.BaseInteface;

public interface sellerThreeView extends BaseInteface
{
	 XRecyclerView getXListView();
}
