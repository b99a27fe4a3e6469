/*
 * Drives password recovery from the log-in screen against the stub ShopServer. An unregistered
 * number is refused. A registered one gets an SMS code, and the code opens a screen for the new
 * password. LoginTest.logIn then shows the new password works on the log-in screen, which stayed
 * open throughout.
 */
package com.b2b.zngkdt.mvp.login;

import static com.b2b.zngkdt.mvp.login.LoginTest.text;
import static com.b2b.zngkdt.mvp.login.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.b2b.zngkdt.AppTest;
import com.b2b.zngkdt.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The retrieve-password job: SMS code, a new password, then log in with it. */
public class RetrievePswTest extends AppTest {

	@Test
	public void retrieveByCodeThenLogInWithTheNewPassword() {
		RegistAndLoginATY choice = launch(new Intent(RuntimeEnvironment.getApplication(), RegistAndLoginATY.class));
		click(choice, R.id.regist_and_login_layout_login);
		final LoginATY login = next(choice);
		click(login, R.id.login_forget);
		RetrievePswATY retrieve = next(login);

		// a number that has no account: the message, and the field stays open to correct it
		type(retrieve, R.id.retrieve_password_layout_phone, "13700000000");
		// This number has no account on the server, so the request is refused.
		click(retrieve, R.id.retrieve_password_layout_send);
		waitFor("the refusal", () -> "该手机号码尚未注册".equals(lastToast()));
		// No count-down began: the field stays enabled and the button keeps its first label.
		assertTrue(retrieve.findViewById(R.id.retrieve_password_layout_phone).isEnabled());
		assertEquals("获取验证码", text(retrieve, R.id.retrieve_password_layout_send));

		type(retrieve, R.id.retrieve_password_layout_phone, PERSON);
		click(retrieve, R.id.retrieve_password_layout_send);
		waitFor("the SMS code", () -> "验证码已发送".equals(lastToast()));
		// With the code sent, the count-down runs and the phone field locks.
		assertFalse(retrieve.findViewById(R.id.retrieve_password_layout_phone).isEnabled());
		assertEquals("60s重新获取", text(retrieve, R.id.retrieve_password_layout_send));
		type(retrieve, R.id.retrieve_password_layout_vode, server.lastSmsCode(PERSON));
		click(retrieve, R.id.retrieve_password_layout_submit);
		// The code screen finishes as it starts the password screen; next(retrieve) returns that
		// screen.
		assertTrue(retrieve.isFinishing());
		final RetrievePswSubmitATY submit = next(retrieve);

		type(submit, R.id.retrieve_password_submit_layout_pass1, "fresh1");
		// Two different passwords are refused with a toast on the client.
		type(submit, R.id.retrieve_password_submit_layout_pass2, "fresh2");
		click(submit, R.id.retrieve_password_submit_layout_submit);
		assertEquals("两次密码输入不一致!", lastToast());
		type(submit, R.id.retrieve_password_submit_layout_pass2, "fresh1");
		click(submit, R.id.retrieve_password_submit_layout_submit);
		// The submit screen finishes once the server accepts the new password; the toast then asks
		// the user to log in again.
		waitFor("the new password", () -> submit.isFinishing());
		assertEquals("密码已重置，请重新登录", lastToast());

		// back on the log-in page
		LoginTest.logIn(server, login, PERSON, "fresh1");
	}
}
