package com.b2b.zngkdt.mvp.resetpsw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.b2b.zngkdt.AppTest;
import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.commentdata.constact;
import com.b2b.zngkdt.mvp.login.LoginATY;
import com.b2b.zngkdt.mvp.login.LoginTest;
import com.b2b.zngkdt.mvp.login.LogoutTest;
import com.b2b.zngkdt.mvp.main.mainContainer;

import org.junit.Before;
import org.junit.Test;

/** The change-password job from the me page, and its form checks. */
public class UserResetPswTest extends AppTest {

	@Before
	public void endLockout() throws Exception {
		LogoutTest.endExitLockout();
	}

	private UserResetPswATY openForm() {
		loginAs(PERSON);
		mainContainer main = LogoutTest.mePage();
		click(main, R.id.main_container_four_layout_changepassword);
		return next(main);
	}

	private static void fill(Activity form, String old, String password, String again) {
		LoginTest.type(form, R.id.main_user_reset_pass1, old);
		LoginTest.type(form, R.id.main_user_reset_pass2, password);
		LoginTest.type(form, R.id.main_user_reset_pass3, again);
		click(form, R.id.main_user_reset_submit);
	}

	@Test
	public void changePasswordThenLogInWithIt() {
		final UserResetPswATY form = openForm();
		fill(form, PASSWORD, "other9", "other9");
		waitFor("the change", () -> shadowOf(form).peekNextStartedActivity() != null);
		assertEquals("密码修改成功", lastToast());
		assertNull(constact.mloginJson);
		final LoginATY login = next(form);
		waitFor("the picture code", () -> LoginTest.picture(login) != null);
		LoginTest.type(login, R.id.login_name, PERSON);
		LoginTest.type(login, R.id.login_password, "other9");
		LoginTest.type(login, R.id.login_edit_yanzhengma, server.pictureCode(LoginTest.uuid()));
		click(login, R.id.login_button);
		waitFor("the main screen", () -> shadowOf(login).peekNextStartedActivity() != null);
		assertEquals(mainContainer.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void formChecksAndWrongOldPassword() {
		final UserResetPswATY form = openForm();
		fill(form, "", "other9", "other9");
		assertEquals("原密码为空!", lastToast());
		fill(form, PASSWORD, "", "other9");
		assertEquals("新密码为空!", lastToast());
		fill(form, PASSWORD, "other9", "");
		assertEquals("请再次输入密码!", lastToast());
		fill(form, PASSWORD, "abc12", "abc12");
		assertEquals("请输入6到20位密码!", lastToast());
		fill(form, PASSWORD, "other9", "other8");
		assertEquals("两次密码输入不一致!", lastToast());
		// the stand-in refuses a wrong old password; the form stays
		fill(form, "wrong1", "other9", "other9");
		waitFor("the refusal", () -> "原密码错误".equals(lastToast()));
		assertNull(shadowOf(form).peekNextStartedActivity());
	}
}
