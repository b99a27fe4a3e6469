/*
 * View contract that gives a presenter the refreshable recycler list, a top FrameLayout and a
 * TextView of the first main screen.
 */
package com.b2b.zngkdt.mvp.main.fragment.biz;

import android.widget.FrameLayout;
import android.widget.TextView;

import com.b2b.zngkdt.framework.tools.XRecyclerView.rlistview.XRecyclerView;
import com.b2b.zngkdt.mvp.Base.BaseInteface;

public interface mainFirstView extends BaseInteface
{
	XRecyclerView getZrcListView();
	
	FrameLayout getsearch_exittext_top_layout_lin();

	TextView getOneKeyHelp();
}
