/*
 * Drives the first-run guide pager. The constructor starts an animation on the host layout.
 * adapterCacheView then builds a row of page dots, fills the pager with five fragment pages and
 * registers this presenter as its page listener. Page changes move the highlighted dot, and
 * reaching the fifth page records a preference flag, calls fide on the layout and stops flinging.
 * adapterCacheView must run before any page event, since dots is only filled there.
 */
package com.b2b.zngkdt.mvp.guider.presenter;

import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.framework.tools.sp.impl.ToolsPreferencesImpl;
import com.b2b.zngkdt.mvp.Base.BasePresenter;
import com.b2b.zngkdt.mvp.guider.adapter.AdGuiderPagerAdapter;
import com.b2b.zngkdt.mvp.guider.biz.AdGuiderPagerView;
import com.b2b.zngkdt.mvp.guider.fragment.fragment01;
import com.b2b.zngkdt.mvp.guider.fragment.fragment02;
import com.b2b.zngkdt.mvp.guider.fragment.fragment03;
import com.b2b.zngkdt.mvp.guider.fragment.fragment04;
import com.b2b.zngkdt.mvp.guider.fragment.fragment05;

import java.util.ArrayList;

public class AdGuiderPagerPresenter extends BasePresenter implements ViewPager.OnPageChangeListener{
	
	private int oldPosition = 0;//记录上一次点的位置  
    private int currentItem; //当前位置  

    /**
     * Four dots against five pages: the last page, index 4, has no dot and is handled on its own
     * in onPageSelected.
     */
    private final int AD_NUM = 4;//显示小点的数量  

    private ArrayList<ImageView> dots ;
    
	private AdGuiderPagerView mIAdGuiderPagerView;
	
	private AdGuiderPagerAdapter adapter;
	
	private ArrayList<String> viewCacheList;
	
	public AdGuiderPagerPresenter(AC ac,
			AdGuiderPagerView mIAdGuiderPagerView) {
		super(ac, false);
		this.mIAdGuiderPagerView =mIAdGuiderPagerView;
		mIntent = ac.getActivity().getIntent();
		initAnima(mIAdGuiderPagerView.getLinearLayout(), 1000L);
	}
	
	
	/**
	 * Creates dots and viewCacheList afresh on each call and returns a horizontal row holding the
	 * dots, which the caller adds to the layout; each dot is 20 by 20 with 10 of margin on either
	 * side.
	 */
	private View cacheView() {
		viewCacheList=new ArrayList<String>();
		dots = new ArrayList<ImageView>();
		LinearLayout dotsView = new LinearLayout(ac.getContext());
		dotsView.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams lLayoutlayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		dotsView.setLayoutParams(lLayoutlayoutParams);
		//初始化小白点
		for (int i = 0; i < AD_NUM; i++) {
			ImageView iv = new ImageView(ac.getContext());
			LinearLayout.LayoutParams layoutParams_txt = new LinearLayout.LayoutParams(
					20,20);
			iv.setLayoutParams(layoutParams_txt);
			layoutParams_txt.setMargins(10, 0, 10, 0);
			iv.setBackgroundResource(R.drawable.dot_normal);
			dots.add(iv);
			dotsView.addView(iv);
		}
		// Page order for the adapter: list index n becomes pager position n, so fragment05 is
		// position 4.
		viewCacheList.add(fragment01.class.getName());
		viewCacheList.add(fragment02.class.getName());
		viewCacheList.add(fragment03.class.getName());
		viewCacheList.add(fragment04.class.getName());
		viewCacheList.add(fragment05.class.getName());
		return dotsView;
	}
	
	
	public void adapterCacheView(){
		View v = cacheView();
		// The pager opens on page 0, so dot 0 starts highlighted, matching the initial oldPosition
		// of 0.
		dots.get(0).setBackgroundResource(R.drawable.dot_focused); 
		mIAdGuiderPagerView.getLinearLayout().addView(v);
		adapter =new AdGuiderPagerAdapter(mIAdGuiderPagerView.getFM(),viewCacheList);
		mIAdGuiderPagerView.getViewPager().setFlingEnable(true);
		mIAdGuiderPagerView.getViewPager().setAdapter(adapter);
		mIAdGuiderPagerView.getViewPager().setOnPageChangeListener(this);
	}



	@Override
	public void callBackMessage(Message msg) {
		
	}


	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		
	}


	@Override
	public void onPageSelected(int position) {
		// Position 4 is the last page; taking this branch keeps dots.get, whose indices run 0 to
		// 3, from being called with 4.
		if(position == 4){ 
			ToolsPreferencesImpl.getInstanse(ac).setPreferences("DISCLAIMER_2.0_MAR_SIGN", true);
			fide(mIAdGuiderPagerView.getLinearLayout(), 0f);
			mIAdGuiderPagerView.getViewPager().setFlingEnable(false);
       }else{
            // Example: moving from page 1 to page 2 resets dot 1, highlights dot 2, then sets
            // oldPosition to 2.
            dots.get(oldPosition).setBackgroundResource(R.drawable.dot_normal); 
            dots.get(position).setBackgroundResource(R.drawable.dot_focused); 
            oldPosition = position;  
            currentItem = position;  
       }
	}


	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

}
