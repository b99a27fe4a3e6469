/*
 * Shows the registration-complete page and sends both its finish button and the hardware back key
 * to one presenter call. setContentLayout inflates the layout, fills the base-class fields and
 * injects the annotated button, so it must run before the button is used. The presenter is created
 * only in initView, so clicks and back presses depend on that step having run.
 */
package com.b2b.zngkdt.mvp.login;

import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.mvp.Base.BaseActivity;
import com.b2b.zngkdt.mvp.login.presenter.RegistCompletePresenter;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 注册完成
 * 
 * 
 */
public class RegistCompleteATY extends BaseActivity {

	
	/**
	 * Stays null until ViewUtils.inject(this) in setContentLayout fills it from the inflated view.
	 */
	@ViewInject(R.id.register_finish_layout_b) private Button register_finish_layout_b;
	private RegistCompletePresenter registCompletePresenter;
	/**
	 * 绑定布局内容
	 */
	@Override
	public void setContentLayout() {
		view = LayoutInflater.from(this).inflate(R.layout.register_finish_layout,null);
		setContentView(view);
		context = this;
		activity = this;
		mIntent = getIntent();
		// AC bundles context, activity and root view; the presenter is built from it, so all three
		// must be set first.
		ac = new AC(context, activity, view);
		ViewUtils.inject(this);
		TAG = this.getClass().getSimpleName();
	}

	/**
	 * 处理业务逻辑在initView之前
	 */
	@Override
	public void dealLogicBeforeInitView() {

		register_finish_layout_b.setOnClickListener(this);
	}

	/**
	 * 获取控件并监听
	 */
	@Override
	public void initView() {

		// Created here rather than in setContentLayout, so onClickEvent and onKeyDown throw if
		// they run before this.
		registCompletePresenter = new RegistCompletePresenter(ac);
	}

	/**
	 * 处理业务逻辑在initView之后
	 */
	@Override
	public void dealLogicAfterInitView() {}

	/**
	 * 点击事件集合
	 * @param v
	 */
	@Override
	public void onClickEvent(View  v) {
		switch(v.getId())
		{
			// The finish button and the back key end in the same presenter call.
			case R.id.register_finish_layout_b: registCompletePresenter.statusToFinishPager();                              break;
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// For back, super.onKeyDown is skipped, so the base handling never sees the key and the
		// method returns false.
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			registCompletePresenter.statusToFinishPager();
		}
		else{
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
}
