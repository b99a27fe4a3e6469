/*
 * Offers the choice between registering and logging in. The two text views forward their clicks to
 * RegistAndLoginPresenter via goRegist and goLogin. The presenter is created in setContentLayout
 * and gets this activity as its RegistAndLoginView. Pressing back ends the whole app process
 * instead of closing the screen, and resume and pause are reported to JPush.
 */
package com.b2b.zngkdt.mvp.login;

import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.tools.destorypager.Autil;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.mvp.Base.BaseActivity;
import com.b2b.zngkdt.mvp.login.biz.RegistAndLoginView;
import com.b2b.zngkdt.mvp.login.presenter.RegistAndLoginPresenter;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 
 * @ClassName: RegistAndLoginATY
 * @Description: TODO(用户注册时／ 选择是用本手机号注册还是登陆 )
 * 
 */
public class RegistAndLoginATY extends BaseActivity implements RegistAndLoginView {

	@Override
	public void setContentLayout() {
		view = LayoutInflater.from(this).inflate(R.layout.regist_and_login_layout, null);
		setContentView(view);
		this.context = this;
		this.activity = this;
		this.ac = new AC(context, activity, view);
		ViewUtils.inject(this);
		TAG = this.getClass().getSimpleName();		
		Autil.addToBeforeLoginActivity(activity);
		mRegistAndLoginPresenter = new RegistAndLoginPresenter(ac,this);
		// Sets the inherited isCheckUpdate flag to false for this screen.
		isCheckUpdate = false;
	}

	@Override
	public void dealLogicBeforeInitView() {
	}

	@Override
	public void initView() {
	}

	@ViewInject(R.id.regist_and_login_layout_regist)
	private TextView regist_and_login_layout_regist;
	@ViewInject(R.id.regist_and_login_layout_login)
	private TextView regist_and_login_layout_login;

	@Override
	public void dealLogicAfterInitView() {
		// Listeners are attached here, after the fields were injected in setContentLayout.
		regist_and_login_layout_regist.setOnClickListener(this);
		regist_and_login_layout_login.setOnClickListener(this);
	}

	@Override
	public void onClickEvent(View view) {
		switch (view.getId()) {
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
	//*******注册 登录  接口相关***********//
	private RegistAndLoginPresenter mRegistAndLoginPresenter;
	@Override
	public TextView getRegistTextView() {
		return regist_and_login_layout_regist;
	}

	@Override
	public TextView getLoginTextView() {
		return regist_and_login_layout_login;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// killProcess(myPid) ends the whole application process, not just this activity, so no
			// screen below it is shown.
			android.os.Process.killProcess(android.os.Process.myPid());
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Paired with JPushInterface.onPause in onPause, so each resume reported to JPush has a
		// matching pause.
		JPushInterface.onResume(this);		
	}

	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(this);
	}
}
