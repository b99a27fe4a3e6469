/*
 * Drives the first retrieve-password page, where the user enters a phone number and a verification
 * code. setContentLayout inflates the layout, injects the annotated views and builds the presenter
 * with this activity as its view. The presenter then reads the inputs and the send button through
 * the RetrievePswView getters. dealLogicBeforeInitView prefills the phone from preferences and
 * sets the title. initView wires the clicks, and dealLogicAfterInitView adds the watchers that
 * enable submit only when both fields hold text. Sending and checking the code are left to the
 * presenter, and onDestroy asks it to drop its pending callbacks and messages.
 */
package com.b2b.zngkdt.mvp.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.tools.InputMethodManagerWay;
import com.b2b.zngkdt.framework.tools.StringUtil;
import com.b2b.zngkdt.framework.tools.TitleManager;
import com.b2b.zngkdt.framework.tools.destorypager.Autil;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.framework.tools.sp.impl.ToolsPreferencesImpl;
import com.b2b.zngkdt.mvp.Base.BaseActivity;
import com.b2b.zngkdt.mvp.Base.BasePresenter;
import com.b2b.zngkdt.mvp.login.biz.RetrievePswView;
import com.b2b.zngkdt.mvp.login.presenter.RetrievePswPresenter;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 找回密码1
 * 
 * 
 */
public class RetrievePswATY extends BaseActivity implements RetrievePswView {

	/**
	 * Built in setContentLayout with this activity as its view, so it reaches the fields below
	 * through the getters.
	 */
	private RetrievePswPresenter mRetrievePswPresenter;

	// 手机号1 验证码2
	@ViewInject(R.id.retrieve_password_layout_phone) private EditText retrieve_password_layout_phone;
	@ViewInject(R.id.retrieve_password_layout_vode) private EditText retrieve_password_layout_vode;
	@ViewInject(R.id.retrieve_password_layout_send) private TextView retrieve_password_layout_send;
	@ViewInject(R.id.retrieve_password_layout_submit) private Button retrieve_password_layout_submit;

	/**
	 * 绑定布局内容
	 */
	@Override
	public void setContentLayout() {
		view = LayoutInflater.from(this).inflate(R.layout.retrieve_password_layout,null);
		setContentView(view);
		context = this;
		activity = this;
		ac = new AC(context, activity, view);
		ViewUtils.inject(this);
		TAG = this.getClass().getSimpleName();
		// Registers the page with Autil's before-login activity list, as RetrievePswSubmitATY also
		// does.
		Autil.addToBeforeLoginActivity(activity);
		mRetrievePswPresenter = new RetrievePswPresenter(ac, this);
	}

	/**
	 * 处理业务逻辑在initView之前
	 */
	@Override
	public void dealLogicBeforeInitView() {
		// 获取当前输入使用的手机号
		String login_name_value = ToolsPreferencesImpl.getInstanse(ac)
				.getPreferences("LOGINAME_MAR_SIGN", "");
		// An empty or missing saved name leaves the phone field blank and focus where the layout
		// puts it. A saved name moves focus straight to the code field.
		if (!StringUtil.isNullOrEmpty(login_name_value)) {
			retrieve_password_layout_phone.setText(login_name_value);
			retrieve_password_layout_vode.requestFocus();
		}

		TitleManager.getInstanse(ac).setTitle02("找回密码",getResources().getColor(R.color.title))
				.setTitle04(R.drawable.back);
	}

	/**
	 * 获取控件并监听
	 */
	@Override
	public void initView() {
		// The title_leftImage case in onClickEvent handles this click by closing the page.
		TitleManager.getLeft_Image().setOnClickListener(this);

		retrieve_password_layout_send.setOnClickListener(this);
		retrieve_password_layout_submit.setOnClickListener(this);
	}

	/**
	 * 处理业务逻辑在initView之后
	 */
	@Override
	public void dealLogicAfterInitView() {

		// These watchers are added after the prefill in dealLogicBeforeInitView, so that prefill
		// does not change the submit button's state.
		retrieve_password_layout_phone.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				String name = retrieve_password_layout_phone.getText()
						.toString();
				String pass = retrieve_password_layout_vode.getText()
						.toString();
				// Submit is enabled only while both fields are non-empty. For example, phone
				// "13800000000" with an empty code stays disabled, and typing the first code digit
				// enables it.
				if (StringUtil.isNullOrEmpty(name)
						|| StringUtil.isNullOrEmpty(pass)) {
					retrieve_password_layout_submit.setEnabled(false);
					retrieve_password_layout_submit.setBackgroundResource(R.drawable.button_lose_event_view);
				} else {
					retrieve_password_layout_submit.setEnabled(true);
					retrieve_password_layout_submit.setBackgroundResource(R.drawable.button_onclick_view);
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

		// Mirrors the phone watcher, and also hides the keyboard when the code length reaches 6.
		retrieve_password_layout_vode.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				String name = retrieve_password_layout_phone.getText()
						.toString();
				String vode = retrieve_password_layout_vode.getText()
						.toString();
				if (StringUtil.isNullOrEmpty(name)
						|| StringUtil.isNullOrEmpty(vode)) {
					retrieve_password_layout_submit.setEnabled(false);
					retrieve_password_layout_submit.setBackgroundResource(R.drawable.button_lose_event_view);
				} else {
					// 验证码输满6位时收起软键盘
					if (vode.length() == 6) {
						InputMethodManagerWay
								.onClickhintInputSoftAlways(ac.getActivity());
					}
					retrieve_password_layout_submit.setEnabled(true);
					retrieve_password_layout_submit.setBackgroundResource(R.drawable.button_onclick_view);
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
	 * 点击事件集合
	 * @param v
	 */
	@Override
	public void onClickEvent(View  v) {
		switch (v.getId()) {
		// 发送验证码
		case R.id.retrieve_password_layout_send:
			// The send TextView is also exposed through getSendBtn, so the presenter can update
			// it.
			mRetrievePswPresenter.senderVode();
			break;
		// 提交验证码
		case R.id.retrieve_password_layout_submit:
			// Reaches the presenter only when the watchers have enabled the button, that is, when
			// both fields are non-empty.
			mRetrievePswPresenter.checkVode();
			break;
		// 标题栏返回
		case R.id.title_leftImage:
			Autil.finishPager(activity, BasePresenter.AnimaType.DOWN);
			break;
		}
	}
	
	@Override
	public EditText getPhone() {
		return retrieve_password_layout_phone;
	}

	@Override
	public TextView getSendBtn() {
		return retrieve_password_layout_send;
	}

	@Override
	public EditText getVode() {
		return retrieve_password_layout_vode;
	}

	@Override
	public Button getSubmit() {
		return retrieve_password_layout_submit;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Shows the soft keyboard on every resume, including a return from the next page.
		InputMethodManagerWay.showInputSoft(this);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Called after super.onDestroy so the presenter can drop pending callbacks and messages
		// for this page.
		mRetrievePswPresenter.removeCallbacksAndMessages();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// Back closes the page with the same DOWN animation as the title-bar back image, and
		// returns false without calling super.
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
