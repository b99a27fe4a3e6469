/*
 * Runs the phone-number login screen as the view half of a presenter pair. The activity injects
 * its widgets and prefills the last saved login name. It keeps the login button enabled only while
 * phone, password and verification code are all filled in and the phone passes VerifyCheck. Clicks
 * on back, register, the code image, login and forgot-password are forwarded to LoginPresenter,
 * which reaches the widgets through the LoginView getters. The presenter is created in
 * setContentLayout, and its pending callbacks are cleared in onDestroy.
 */
package com.b2b.zngkdt.mvp.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.tools.InputMethodManagerWay;
import com.b2b.zngkdt.framework.tools.StringUtil;
import com.b2b.zngkdt.framework.tools.TitleManager;
import com.b2b.zngkdt.framework.tools.VerifyCheck;
import com.b2b.zngkdt.framework.tools.destorypager.Autil;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.framework.tools.sp.impl.ToolsPreferencesImpl;
import com.b2b.zngkdt.framework.tools.weight.exittext.ClearEditText;
import com.b2b.zngkdt.mvp.Base.BaseActivity;
import com.b2b.zngkdt.mvp.login.biz.LoginView;
import com.b2b.zngkdt.mvp.login.presenter.LoginPresenter;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 
 * @ClassName: LoginATY
 * @Description: TODO(用户登陆)
 * 
 */
public class LoginATY extends BaseActivity implements LoginView {

	@Override
	public void setContentLayout() {
		view = LayoutInflater.from(this).inflate(R.layout.user_login_layout, null);
		setContentView(view);
		this.context = this;
		this.activity = this;
		this.ac = new AC(context, activity, view);
		// Fills the @ViewInject fields declared below by id. It needs setContentView to have run
		// first, and every later method that touches login_name or the other widgets relies on it.
		ViewUtils.inject(this);
		TAG = this.getClass().getSimpleName();
		Autil.addToBeforeLoginActivity(activity);
		// Created here, before any click can reach onClickEvent, and given this activity as its
		// LoginView.
		mLoginPresenter = new LoginPresenter(ac, this);
	}

	@Override
	public void dealLogicBeforeInitView() {
		// 标题设置
		TitleManager
				.getInstanse(ac)
				.setTitle04(R.drawable.back)
				.setTitle02("登录", getResources().getColor(R.color.title))
				.setTitle03("注册",
						getResources().getColor(R.color.title));
		// Reads the login name saved under LOGINAME_MAR_SIGN. If nothing is saved, isNullOrEmpty
		// is true and the field is left as is; otherwise the name is filled in and focus moves to
		// the password.
		String login_name_value = ToolsPreferencesImpl.getInstanse(ac)
				.getPreferences("LOGINAME_MAR_SIGN", "");
		if (!StringUtil.isNullOrEmpty(login_name_value)) {
			login_name.setText(login_name_value);
			login_password.requestFocus();
		}
	}

	@ViewInject(R.id.login_name)
	private ClearEditText login_name;
	@ViewInject(R.id.login_password)
	private ClearEditText login_password;
	@ViewInject(R.id.login_button)
	private Button login_button;
	@ViewInject(R.id.login_edit_yanzhengma)
	private EditText login_edit_yanzhengma;
	@ViewInject(R.id.login_yanzhengma)
	private ImageView login_yanzhengma;
	@ViewInject(R.id.login_forget)
	private TextView login_forget;

	@Override
	public void initView() {
		login_button.setOnClickListener(this);
		login_yanzhengma.setOnClickListener(this);
		TitleManager.getRight_Text().setOnClickListener(this);
		TitleManager.getLeft_Image().setOnClickListener(this);
		login_forget.setOnClickListener(this);
	}

	@Override
	public void dealLogicAfterInitView() {
		// The three watchers share one rule, checked again on every change to any of the fields.
		// All three values are trimmed, and the button is enabled only if the name is non-empty
		// and passes VerifyCheck.isMobilePhoneVerify and the password and code are non-empty.
		// Changing the rule means editing all three copies.
		login_name.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				String name = login_name.getText().toString().trim();
				String password = login_password.getText().toString().trim();
				String vcode = login_edit_yanzhengma.getText().toString()
						.trim();
				if (StringUtil.isNullOrEmpty(name)
						|| !VerifyCheck.isMobilePhoneVerify(name)
						|| StringUtil.isNullOrEmpty(password)
						|| StringUtil.isNullOrEmpty(vcode)) {
					login_button
							.setBackgroundResource(R.drawable.button_lose_event_view);
					login_button.setEnabled(false);
				} else {
					login_button
							.setBackgroundResource(R.drawable.button_onclick_view);
					login_button.setEnabled(true);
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
		// Same check as the name watcher, run when the password changes.
		login_password.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				String name = login_name.getText().toString().trim();
				String password = login_password.getText().toString().trim();
				String vcode = login_edit_yanzhengma.getText().toString()
						.trim();
				if (StringUtil.isNullOrEmpty(name)
						|| !VerifyCheck.isMobilePhoneVerify(name)
						|| StringUtil.isNullOrEmpty(password)
						|| StringUtil.isNullOrEmpty(vcode)) {
					login_button
							.setBackgroundResource(R.drawable.button_lose_event_view);
					login_button.setEnabled(false);
				} else {
					login_button
							.setBackgroundResource(R.drawable.button_onclick_view);
					login_button.setEnabled(true);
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
		login_edit_yanzhengma.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				String name = login_name.getText().toString().trim();
				String password = login_password.getText().toString().trim();
				String vcode = login_edit_yanzhengma.getText().toString()
						.trim();
				if (StringUtil.isNullOrEmpty(name)
						|| !VerifyCheck.isMobilePhoneVerify(name)
						|| StringUtil.isNullOrEmpty(password)
						|| StringUtil.isNullOrEmpty(vcode)) {
					login_button
							.setBackgroundResource(R.drawable.button_lose_event_view);
					login_button.setEnabled(false);
				} else {
					// This only happens in the enabled branch: once the trimmed code is exactly
					// four characters, the soft keyboard is hidden. For example, typing the fourth
					// digit of 1234 with name and password already valid enables the button and
					// closes the keyboard. A fifth character skips the hide call.
					if (vcode.length() == 4) {
						InputMethodManagerWay
								.onClickhintInputSoftAlways(ac.getActivity());
					}
					login_button
							.setBackgroundResource(R.drawable.button_onclick_view);
					login_button.setEnabled(true);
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

	@Override
	public void onClickEvent(View view) {
		switch (view.getId()) {
		case R.id.title_leftImage:
			// Both this icon and the hardware back key go to statusToFinishPager, so leaving the
			// screen is handled in one place.
			mLoginPresenter.statusToFinishPager();
			break;
		case R.id.title_rightText:
			mLoginPresenter.goRegister();
			break;
		case R.id.login_yanzhengma:
			mLoginPresenter.getVodeBitMap();
			break;
		case R.id.login_button:
			// The keyboard is hidden before the presenter starts the login.
			InputMethodManagerWay.onClickhintInputSoftAlways(this);
			mLoginPresenter.login();
			break;
		case R.id.login_forget:
			mLoginPresenter.getRetrevePsw();
			break;
		default:
			break;
		}
	}

	// *******登陆接口相关***********//
	private LoginPresenter mLoginPresenter;

	@Override
	public ClearEditText getMobi() {
		return login_name;
	}

	@Override
	public ClearEditText getPass() {
		return login_password;
	}

	@Override
	public Button getLoginButton() {
		return login_button;
	}

	@Override
	public TextView getRegister() {
		return null;
	}

	@Override
	public TextView getForget() {
		return login_forget;
	}

	@Override
	public ImageView getBitMapVode() {
		return login_yanzhengma;
	}

	@Override
	public EditText getVode() {
		return login_edit_yanzhengma;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Raises the soft keyboard each time the screen comes back to the foreground.
		InputMethodManagerWay.showInputSoft(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the presenter's pending callbacks and messages once the activity is destroyed.
		mLoginPresenter.removeCallbacksAndMessages();		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is sent to the presenter and super.onKeyDown is skipped, so the activity's default
		// back handling does not run for this key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			mLoginPresenter.statusToFinishPager();
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
