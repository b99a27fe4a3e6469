/*
 * Tests of the account actions on the me page of mainContainer. mePage() logs in, launches the
 * main screen and switches to its third tab. openForm() goes on to the change-password screen.
 * fill() types the old, new and repeated password through LoginTest.type and presses submit, so
 * every call is one submission. The tests check the form's toasts and that login state and stored
 * sign-in are cleared. They also check which screen comes next: the log-in page after a change,
 * LoginATY after log out, and RegistAndLoginATY on the next start.
 */
package com.b2b.zngkdt.mvp.resetpsw;

import static com.b2b.zngkdt.mvp.login.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.b2b.zngkdt.AppTest;
import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.commentdata.constact;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.framework.tools.sp.impl.ToolsPreferencesImpl;
import com.b2b.zngkdt.mvp.login.LoginTest;
import com.b2b.zngkdt.mvp.login.LoginATY;
import com.b2b.zngkdt.mvp.login.RegistAndLoginATY;
import com.b2b.zngkdt.mvp.start.StartAppATY;
import com.b2b.zngkdt.mvp.main.mainContainer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The jobs of the me page's account part: change the password (and its form checks), log out. */
public class MePageAccountTest extends AppTest {

	/** Logs in, opens the main screen as the log-in page does, and shows the me page. */
	private mainContainer mePage() {
		loginAs(PERSON);
		mainContainer main = launch(new Intent(RuntimeEnvironment.getApplication(), mainContainer.class));
		// The third tab shows the me page, where the change-password and exit rows are.
		click(main, R.id.tab_third);
		return main;
	}

	private UserResetPswATY openForm() {
		mainContainer main = mePage();
		click(main, R.id.main_container_four_layout_changepassword);
		// next(main) returns the activity that the change-password click started.
		return next(main);
	}

	private static void fill(Activity form, String old, String password, String again) {
		type(form, R.id.main_user_reset_pass1, old);
		type(form, R.id.main_user_reset_pass2, password);
		type(form, R.id.main_user_reset_pass3, again);
		click(form, R.id.main_user_reset_submit);
	}

	@Test
	public void changePasswordThenLogInWithIt() {
		final UserResetPswATY form = openForm();
		fill(form, PASSWORD, "other9", "other9");
		// A started activity is the sign that the change went through. After it, the login is
		// cleared and the next screen must accept the new password.
		waitFor("the change", () -> shadowOf(form).peekNextStartedActivity() != null);
		assertEquals("密码修改成功", lastToast());
		assertNull(constact.mloginJson);
		LoginTest.logIn(server, next(form), PERSON, "other9");
	}

	@Test
	public void formChecksAndWrongOldPassword() {
		final UserResetPswATY form = openForm();
		// The local checks are asserted without waiting, so each toast comes from the form itself.
		// The order of checks is: empty old, empty new, empty repeat, 5 characters ("abc12") under
		// the 6 minimum, then a mismatch.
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
		// After the refusal no screen is started, so the form stays open.
		assertNull(shadowOf(form).peekNextStartedActivity());
	}

	@Test
	public void logOutFromTheMePage() {
		mainContainer main = mePage();
		click(main, R.id.main_container_four_layout_exit);
		// The positive button of the confirm dialog logs out; 100 ms of clock lets it finish.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		advance(100);
		assertEquals(LoginATY.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		assertNull(constact.mloginJson);
		// The default "x" makes the assertion require a stored empty value, rather than passing on
		// a missing key.
		assertEquals("", ToolsPreferencesImpl.getInstanse(new AC(RuntimeEnvironment.getApplication(), null, null))
				.getPreferences("LOGIN_2.0_MAR_SIGN", "x"));

		// the next start asks to log in again
		Activity splash = Robolectric.buildActivity(StartAppATY.class).setup().get();
		// 2100 ms of clock passes the splash delay, after which the screen it starts must be the
		// register-and-login page.
		advance(2100);
		assertEquals(RegistAndLoginATY.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}
}
