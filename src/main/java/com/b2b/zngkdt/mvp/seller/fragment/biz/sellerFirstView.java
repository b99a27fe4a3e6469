/*
 * Lets sellerFirstPresenter reach the product list and call setListener once shop details arrive.
 */
package com.b2b.zngkdt.mvp.seller.fragment.biz;

import com.b2b.zngkdt.framework.tools.XRecyclerView.rlistview.XRecyclerView;
import com.b2b.zngkdt.mvp.Base.BaseInteface;

public interface sellerFirstView extends BaseInteface
{
	void setListener();
	XRecyclerView getXListView();
}
