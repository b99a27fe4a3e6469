/*
 * Drives the log-in screen under Robolectric against the stub ShopServer. Small static helpers
 * read the captcha bitmap, compute the device id that server.pictureCode is asked with, and type
 * or read view text. logIn chains them into one full log-in, which RegisterTest and
 * RetrievePswTest reuse. The test walks the log-in button's enabling rules, a captcha refresh and
 * a refused password, then logs in and checks the session held in the static constact.mloginJson.
 */
package com.b2b.zngkdt.mvp.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.b2b.zngkdt.AppTest;
import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.commentdata.constact;
import com.b2b.zngkdt.framework.tools.VersionUtil;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.mvp.main.mainContainer;

import org.junit.Test;
import stubserver.ShopServer;
import org.robolectric.RuntimeEnvironment;

/** The log-in job: phone, password and the picture code fetched from the stand-in. */
public class LoginTest extends AppTest {

	/**
	 * Returns null while the captcha view holds no BitmapDrawable, so callers can poll for a
	 * loaded picture and compare bitmap instances to spot a new one.
	 */
	public static Bitmap picture(LoginATY login) {
		Drawable d = ((ImageView) login.findViewById(R.id.login_yanzhengma)).getDrawable();
		return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap() : null;
	}

	/**
	 * The id comes from VersionUtil.getIMEI on an AC built over the test application; logIn and
	 * the test pass it to server.pictureCode to get the code of the picture on screen.
	 */
	public static String uuid() {
		return VersionUtil.getIMEI(new AC(RuntimeEnvironment.getApplication(), null, null));
	}

	/**
	 * setText notifies any TextWatcher on the field, so form checks tied to text changes run as
	 * they would on real typing.
	 */
	public static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/**
	 * Searches from the window's decor view, so any view of the activity can be read through the
	 * View overload.
	 */
	public static String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	/**
	 * The cast to TextView also covers EditText and Button ids, since both extend it; the text
	 * comes back as a String.
	 */
	public static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/** Types phone, password and the stand-in's picture code, taps log in; the main screen follows. */
	public static void logIn(ShopServer server, final LoginATY login, String phone, String password) {
		// The picture must be loaded before its code is asked for, so the code typed below belongs
		// to the picture on screen.
		waitFor("the picture code", () -> picture(login) != null);
		type(login, R.id.login_name, phone);
		type(login, R.id.login_password, password);
		type(login, R.id.login_edit_yanzhengma, server.pictureCode(uuid()));
		click(login, R.id.login_button);
		// peekNextStartedActivity leaves the intent queued, so getNextStartedActivity on the next
		// line can still take it.
		waitFor("the main screen", () -> shadowOf(login).peekNextStartedActivity() != null);
		assertEquals(mainContainer.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void logInFromTheChoiceWithPictureCode() {
		// Starts from the choice screen as a user does; next(choice) then yields the activity that
		// the click started.
		RegistAndLoginATY choice = launch(new Intent(RuntimeEnvironment.getApplication(), RegistAndLoginATY.class));
		click(choice, R.id.regist_and_login_layout_login);
		final LoginATY login = next(choice);
		waitFor("the picture code", () -> picture(login) != null);
		// Kept so a refresh can be detected by identity, because a new fetch yields a different
		// Bitmap object.
		final Bitmap first = picture(login);

		// an empty field keeps the button off
		type(login, R.id.login_name, PERSON);
		// PERSON and PASSWORD are valid, so only the empty code field can explain the disabled
		// button below.
		type(login, R.id.login_password, PASSWORD);
		assertFalse(login.findViewById(R.id.login_button).isEnabled());
		// so does a name that is no mobile number, whichever field is typed last
		type(login, R.id.login_name, "1380013800");
		// The name has ten digits, one short of NEW_PHONE's eleven. The code is typed after it, so
		// the check must also rerun when a field other than the name changes.
		type(login, R.id.login_edit_yanzhengma, "abcd");
		assertFalse(login.findViewById(R.id.login_button).isEnabled());
		type(login, R.id.login_name, PERSON);

		// tapping the picture fetches a new one
		click(login, R.id.login_yanzhengma);
		// != compares references, so a reload counts even when the new picture looks the same.
		waitFor("a new picture", () -> picture(login) != first);

		// a wrong password shows the stand-in's message and a new picture
		final Bitmap second = picture(login);
		// The new picture's code is correct, so the refusal that follows comes from the password
		// alone.
		type(login, R.id.login_edit_yanzhengma, server.pictureCode(uuid()));
		type(login, R.id.login_password, "wrong1");
		// The button is enabled because all three fields are filled and the name is valid; the
		// wrong password only fails on the server.
		assertTrue(login.findViewById(R.id.login_button).isEnabled());
		click(login, R.id.login_button);
		// Both conditions must hold in the same check: the refusal toast, and a picture other than
		// second, meaning a new captcha was fetched after the failed attempt.
		waitFor("the refusal", () -> "账号或密码错误".equals(lastToast()) && picture(login) != second);

		// logIn waits for the picture again and asks for its current code, so it still works after
		// the refresh above.
		logIn(server, login, PERSON, PASSWORD);
		// On success the static session data carries the phone of the account that was typed.
		assertEquals(PERSON, constact.mloginJson.getData().getHeaderPhone());
		// The log-in screen finishes itself once it has started the main screen.
		assertTrue(login.isFinishing());
	}
}
