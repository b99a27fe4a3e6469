/*
 * Hosts the app's guide pages: a NoFlingViewPager with a dot indicator row, filled by
 * AdGuiderPagerPresenter. setContentLayout inflates the layout, injects the annotated views,
 * registers the activity through Autil.addToBeforeLoginActivity and creates the presenter.
 * dealLogicBeforeInitView stores the support FragmentManager, then asks the presenter to build its
 * cached pages. The presenter reads the pager, dot layout, fragment manager and click listener
 * back through the AdGuiderPagerView getters.
 */
package com.b2b.zngkdt.mvp.guider;

import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.tools.destorypager.Autil;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.framework.tools.weight.viewpager.NoFlingViewPager;
import com.b2b.zngkdt.mvp.Base.BaseActivityF;
import com.b2b.zngkdt.mvp.guider.biz.AdGuiderPagerView;
import com.b2b.zngkdt.mvp.guider.presenter.AdGuiderPagerPresenter;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * @描述: 软件引导界面的页面
 */
public class AdGuiderPager extends BaseActivityF implements AdGuiderPagerView
{
	// FragmentManager
	private FragmentManager fragmentManager;

	private AdGuiderPagerPresenter mAdGuiderPagerPresenter;

	@ViewInject(R.id.ad_guide_layout_dot_lin)
	private LinearLayout ad_guide_layout_dot_lin;

	// ViewPager
	@ViewInject(R.id.ad_guide_layout_viewpager)
	private NoFlingViewPager ad_guide_layout_viewpager;

	@Override
	public void setContentLayout()
	{
		view = LayoutInflater.from(this).inflate(R.layout.ad_guide_layout, null);
		setContentView(view);
		context = this;
		activity = this;
		ac = new AC(context, activity, view);
		ViewUtils.inject(this);
		Autil.addToBeforeLoginActivity(activity);
		// The presenter is created after ViewUtils.inject, so the pager and dot layout are already
		// bound when it reads them through the getters.
		mAdGuiderPagerPresenter = new AdGuiderPagerPresenter(ac, this);
	}

	@Override
	public void dealLogicBeforeInitView()
	{
		fragmentManager = getSupportFragmentManager();
		// fragmentManager is assigned first because the presenter can read it through getFM while
		// building the pages.
		mAdGuiderPagerPresenter.adapterCacheView();
	}

	@Override
	public void initView()
	{

	}

	@Override
	public void dealLogicAfterInitView()
	{

	}

	@Override
	public void onClickEvent(View v)
	{

	}

	@Override
	public View.OnClickListener getOnClickListener()
	{
		// Returns the activity itself as the click listener handed to the presenter.
		return this;
	}

	@Override
	public FragmentManager getFM()
	{
		return fragmentManager;
	}

	@Override
	public LinearLayout getLinearLayout()
	{
		return ad_guide_layout_dot_lin;
	}

	@Override
	public NoFlingViewPager getViewPager()
	{
		return ad_guide_layout_viewpager;
	}

	// 当前引导界面界面的返回键监听，判断是否退出界面
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			// Back ends the whole app process rather than only finishing this activity; every
			// other key falls through to the default handling.
			android.os.Process.killProcess(android.os.Process.myPid()); // 获取PID
			return false;
		} else
		{
			return super.onKeyDown(keyCode, event);
		}
	}

}
