/*
 * Shows the category tab, built from two ListViews inside a linear layout. The presenter is
 * created in dealLogicBeforeInitView, and both initView and onResume call into it, so they must
 * run after that hook or they hit a null presenter. initView calls listenerLeftAndRightListView,
 * onResume loads cached data each time the fragment resumes, and the getters hand the injected
 * views to the presenter through mainSecondView.
 */
package com.b2b.zngkdt.mvp.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.mvp.Base.BaseFragment;
import com.b2b.zngkdt.mvp.main.fragment.biz.mainSecondView;
import com.b2b.zngkdt.mvp.main.fragment.presenter.mainSecondPresenter;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 分类界面模块
 *
 * mainContainer--四个Fragment
 * 
 *
 */
public class mainSecondFragment extends BaseFragment implements mainSecondView {

    //分类的线性布局
    @ViewInject(R.id.main_container_second_layout_lin)
    private LinearLayout main_container_second_layout_lin;
    
    @ViewInject(R.id.main_container_second_layout_lv)
    private ListView main_container_second_layout_lv;
    @ViewInject(R.id.main_container_second_layout_right_lv)
    private ListView main_container_second_layout_right_lv;

	private mainSecondPresenter mmainSecondPresenter;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.main_container_second_layout, container,false);
		ViewUtils.inject(this, view);
        
		context = getActivity();
		activity = getActivity();
		ac = new AC(context, activity, view);
		
		TAG = getClass().getSimpleName();
		
		return view;
	}

	@Override
	public void dealLogicBeforeInitView() {

		// Built here rather than in onCreateView, so the presenter exists only once this hook has
		// run.
		mmainSecondPresenter = new mainSecondPresenter(ac,this);
	}
	@Override
	public void initView() {
		mmainSecondPresenter.listenerLeftAndRightListView();
	}

	@Override
	public void dealLogicAfterInitView() {
		
	}

	@Override
	public void onClickEvent(View view) {
	}
	
	
	@Override
	public ListView getmain_container_second_layout_right_lv() {
		return main_container_second_layout_right_lv;
	}
	@Override
	public ListView getmain_container_second_layout_lv() {
		return main_container_second_layout_lv;
	}
	@Override
	public LinearLayout getmain_container_second_layout_lin() {
		return main_container_second_layout_lin;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so the cached data is loaded again whenever the tab comes back,
		// not only on first display.
		mmainSecondPresenter.loadCacheData();
	}

}
