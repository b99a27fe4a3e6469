/*
 * Shows the shopping cart tab, whose parent LinearLayout the presenter reaches through
 * getmain_container_three_layout_parent. The presenter is created in dealLogicBeforeInitView and
 * used in onResume; the other hooks and onClickEvent are empty. Each resume first updates the cart
 * count through the ShowNum singleton, then forwards to the presenter.
 */
package com.b2b.zngkdt.mvp.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.mvp.Base.BaseFragment;
import com.b2b.zngkdt.mvp.main.fragment.biz.mainThreeView;
import com.b2b.zngkdt.mvp.main.fragment.presenter.mainThreePresenter;
import com.b2b.zngkdt.mvp.main.mainContainer;
import com.b2b.zngkdt.mvp.shownum.ShowNum;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 购物车界面模块
 * 
 * mainContainer--四个Fragment
 * 
 *
 */
public class mainThreeFragment extends BaseFragment implements mainThreeView {

	// 购物车父布局（用来添加对应的子布局）
	@ViewInject(R.id.main_container_three_layout_parent)
	private LinearLayout main_container_three_layout_parent;

	private mainThreePresenter mmainThreepresenter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.main_container_three_layout,container, false);
		ViewUtils.inject(this, view);

		context = getActivity();
		activity = getActivity();
		ac = new AC(context, activity, view);

		TAG = getClass().getSimpleName();

		return view;
	}

	@Override
	public void dealLogicBeforeInitView() {
		
		// Created here, so onResume relies on this hook having run first.
		mmainThreepresenter = new mainThreePresenter(ac, this);
		
	}

	@Override
	public void initView() {
		
	}

	@Override
	public void dealLogicAfterInitView() {

	}

	@Override
	public void onClickEvent(View view) {

	}

	@Override
	public LinearLayout getmain_container_three_layout_parent() {
		return main_container_three_layout_parent;
	}

	@Override
	public void onResume() {
		super.onResume();
		// The cast assumes this fragment is hosted by mainContainer; any other host activity would
		// throw ClassCastException here.
		ShowNum.getInstanse().showCarNum(((mainContainer)getActivity()).getThirdView());
		mmainThreepresenter.onResume();
	}


}
