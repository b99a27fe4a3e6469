/*
 * Drives the page where the user enters a new password twice and submits it. setContentLayout
 * inflates the layout, injects the annotated views and builds the presenter with this activity as
 * its view. The presenter reads the two password fields and the button through the
 * RetrievePswSubmitView getters. initView wires the clicks and adds watchers that enable submit
 * only while both fields hold text. Whether the two passwords match is not checked here, and the
 * presenter's submit decides what happens next.
 */
package com.b2b.zngkdt.mvp.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.tools.InputMethodManagerWay;
import com.b2b.zngkdt.framework.tools.StringUtil;
import com.b2b.zngkdt.framework.tools.TitleManager;
import com.b2b.zngkdt.framework.tools.destorypager.Autil;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.mvp.Base.BaseActivity;
import com.b2b.zngkdt.mvp.Base.BasePresenter;
import com.b2b.zngkdt.mvp.login.biz.RetrievePswSubmitView;
import com.b2b.zngkdt.mvp.login.presenter.RetrievePswSubmitPresenter;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 设置密码
 * 
 * 
 */
public class RetrievePswSubmitATY extends BaseActivity implements
		RetrievePswSubmitView {

	/**
	 * Needs the injected fields, so it is created in setContentLayout after ViewUtils.inject.
	 */
	private RetrievePswSubmitPresenter mRetrievePswSubmitPresenter;
	// 密码1 密码2 提交
	@ViewInject(R.id.retrieve_password_submit_layout_pass1) private EditText retrieve_password_submit_layout_pass1;
	@ViewInject(R.id.retrieve_password_submit_layout_pass2) private EditText retrieve_password_submit_layout_pass2;
	@ViewInject(R.id.retrieve_password_submit_layout_submit) private Button retrieve_password_submit_layout_submit;

	/**
	 * 绑定布局内容
	 */
	@Override
	public void setContentLayout() {
		view = LayoutInflater.from(this).inflate(R.layout.retrieve_password_submit_layout,null);
		setContentView(view);
		context = this;
		activity = this;
		ac = new AC(context, activity, view);
		ViewUtils.inject(this);
		TAG = this.getClass().getSimpleName();
		// Joins the same before-login activity list as RetrievePswATY.
		Autil.addToBeforeLoginActivity(activity);
		mRetrievePswSubmitPresenter = new RetrievePswSubmitPresenter(ac, this);
	}

	/**
	 * 处理业务逻辑在initView之前
	 */
	@Override
	public void dealLogicBeforeInitView() {
		TitleManager.getInstanse(ac).setTitle02("重置登录密码",getResources().getColor(R.color.title))
				.setTitle04(R.drawable.back);
	}

	/**
	 * 获取控件并监听
	 */
	@Override
	public void initView() {
		TitleManager.getLeft_Image().setOnClickListener(this);
		retrieve_password_submit_layout_submit.setOnClickListener(this);
		// Unlike RetrievePswATY, these watchers are added in initView; the button's state before
		// the first keystroke comes from the layout.
		retrieve_password_submit_layout_pass1.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Both watchers read the two fields directly rather than using s, so editing
				// either field re-evaluates the pair.
				String name = RetrievePswSubmitATY.this.retrieve_password_submit_layout_pass1.getText()
						.toString();
				String pass = retrieve_password_submit_layout_pass2.getText()
						.toString();
				// Only emptiness is tested. For example, "abc" and "xyz" enable submit even though
				// they differ, so matching and length rules are left to submit.
				if (StringUtil.isNullOrEmpty(name)
						|| StringUtil.isNullOrEmpty(pass)) {
					retrieve_password_submit_layout_submit.setEnabled(false);
					retrieve_password_submit_layout_submit.setBackgroundResource(R.drawable.button_lose_event_view);
				} else {
					retrieve_password_submit_layout_submit.setEnabled(true);
					retrieve_password_submit_layout_submit.setBackgroundResource(R.drawable.button_onclick_view);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		retrieve_password_submit_layout_pass2.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				String name = RetrievePswSubmitATY.this.retrieve_password_submit_layout_pass1.getText()
						.toString();
				String pass = retrieve_password_submit_layout_pass2.getText()
						.toString();
				// Same rule as the first watcher, so the button follows whichever field changed
				// last.
				if (StringUtil.isNullOrEmpty(name)
						|| StringUtil.isNullOrEmpty(pass)) {
					retrieve_password_submit_layout_submit.setEnabled(false);
					retrieve_password_submit_layout_submit.setBackgroundResource(R.drawable.button_lose_event_view);
				} else {
					retrieve_password_submit_layout_submit.setEnabled(true);
					retrieve_password_submit_layout_submit.setBackgroundResource(R.drawable.button_onclick_view);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	/**
	 * 处理业务逻辑在initView之后
	 */
	@Override
	public void dealLogicAfterInitView() {

	}

	/**
	 * 点击事件集合
	 * @param v
	 */
	@Override
	public void onClickEvent(View  v) {

		switch (v.getId()) {
		// 提交新密码
		case R.id.retrieve_password_submit_layout_submit:
			// Reached only when both fields are non-empty, because the watchers disable the button
			// otherwise.
			mRetrievePswSubmitPresenter.submit();
			break;
		// 标题栏返回
		case R.id.title_leftImage:
			// Closes this page with a DOWN animation, the same as the hardware back key in
			// onKeyDown.
			Autil.finishPager(activity, BasePresenter.AnimaType.DOWN);
			break;
		}
	}

	@Override
	public EditText getPass1() {
		return retrieve_password_submit_layout_pass1;
	}

	@Override
	public EditText getPass2() {
		return retrieve_password_submit_layout_pass2;
	}

	@Override
	public Button getSubmit() {
		return retrieve_password_submit_layout_submit;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Shows the soft keyboard on each resume so the password fields are ready for typing.
		InputMethodManagerWay.showInputSoft(this);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Runs after super.onDestroy, asking the presenter to remove any callbacks and messages
		// still pending for this page.
		mRetrievePswSubmitPresenter.removeCallbacksAndMessages();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// For back, super.onKeyDown is skipped and false is returned, so only Autil.finishPager
		// handles it; other keys go to the base class.
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			Autil.finishPager(this, BasePresenter.AnimaType.DOWN);
		}
		else{
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
}
