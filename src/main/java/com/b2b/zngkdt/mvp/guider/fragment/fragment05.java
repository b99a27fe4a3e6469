/*
 * Last guide page, offering register and login buttons. onCreateView inflates the layout, injects
 * the two TextViews and creates RegistAndLoginPresenter with this fragment as its
 * RegistAndLoginView. dealLogicAfterInitView then makes the fragment their click listener, and
 * onClickEvent sends each id to goRegist or goLogin. The presenter can reach the same buttons
 * through getRegistTextView and getLoginTextView.
 */
package com.b2b.zngkdt.mvp.guider.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.mvp.Base.BaseFragment;
import com.b2b.zngkdt.mvp.login.biz.RegistAndLoginView;
import com.b2b.zngkdt.mvp.login.presenter.RegistAndLoginPresenter;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * @描述: 引导界面5
 */
public class fragment05 extends BaseFragment implements RegistAndLoginView
{

	// 注册和登录Presenter
	private RegistAndLoginPresenter mRegistAndLoginPresenter;

	// 注册
	@ViewInject(R.id.regist_and_login_layout_regist)
	private TextView regist_and_login_layout_regist;

	// 登录
	@ViewInject(R.id.regist_and_login_layout_login)
	private TextView regist_and_login_layout_login;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		view = inflater.inflate(R.layout.regist_and_login_layout, container, false);
		ViewUtils.inject(this, view);
		context = getActivity();
		activity = getActivity();
		ac = new AC(context, activity, view);
		TAG = this.getClass().getSimpleName();
		// Created after injection so the buttons returned by the getters are already bound when
		// the presenter uses them.
		mRegistAndLoginPresenter = new RegistAndLoginPresenter(ac, this);
		return view;
	}

	@Override
	public void dealLogicBeforeInitView()
	{

	}

	@Override
	public void initView()
	{

	}

	@Override
	public void dealLogicAfterInitView()
	{
		// The fragment itself is the listener, and onClickEvent below dispatches by view id.
		regist_and_login_layout_regist.setOnClickListener(this);
		regist_and_login_layout_login.setOnClickListener(this);
	}

	@Override
	public void onClickEvent(View v)
	{
		// Only the two button ids are acted on; any other view id is ignored.
		switch (v.getId())
		{
		case R.id.regist_and_login_layout_regist:
			mRegistAndLoginPresenter.goRegist();
			break;
		case R.id.regist_and_login_layout_login:
			mRegistAndLoginPresenter.goLogin();
			break;
		default:
			break;
		}
	}

	@Override
	public TextView getRegistTextView()
	{
		return regist_and_login_layout_regist;
	}

	@Override
	public TextView getLoginTextView()
	{
		return regist_and_login_layout_login;
	}

}
