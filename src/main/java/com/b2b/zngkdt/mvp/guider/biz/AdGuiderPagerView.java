/*
 * Gives the guide presenter the pager activity's fragment manager, dot indicator layout,
 * non-flinging view pager and click listener without tying it to the activity class.
 */
package com.b2b.zngkdt.mvp.guider.biz;

import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.LinearLayout;

import com.b2b.zngkdt.framework.tools.weight.viewpager.NoFlingViewPager;
import com.b2b.zngkdt.mvp.Base.BaseInteface;

/**
 * @描述: 引导页界面接口
 */
public interface AdGuiderPagerView extends BaseInteface
{
	public FragmentManager getFM();

	public LinearLayout getLinearLayout();

	public NoFlingViewPager  getViewPager();

	View.OnClickListener getOnClickListener();

}
