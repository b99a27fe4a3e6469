package com.b2b.zngkdt.mvp.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.b2b.zngkdt.AppTest;
import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.commentdata.constact;
import com.b2b.zngkdt.framework.tools.destorypager.ExitUtils;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.framework.tools.sp.impl.ToolsPreferencesImpl;
import com.b2b.zngkdt.mvp.main.mainContainer;
import com.b2b.zngkdt.mvp.start.StartAppATY;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;

/** The log-out job from the me page. */
public class LogoutTest extends AppTest {

	/** ExitUtils ignores a second log-out within 5 s; tests follow each other faster. */
	@Before
	public void endLockout() throws Exception {
		endExitLockout();
	}

	public static void endExitLockout() throws Exception {
		Field f = ExitUtils.class.getDeclaredField("isTimeOut5000S");
		f.setAccessible(true);
		f.set(null, true);
	}

	/** Logs in, opens the main screen as the log-in page does, and shows the me page. */
	public static mainContainer mePage() {
		mainContainer main = launch(new Intent(RuntimeEnvironment.getApplication(), mainContainer.class));
		click(main, R.id.tab_third);
		return main;
	}

	@Test
	public void logOutFromTheMePage() {
		loginAs(PERSON);
		mainContainer main = mePage();
		click(main, R.id.main_container_four_layout_exit);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		advance(100);
		assertEquals(LoginATY.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		assertNull(constact.mloginJson);
		assertEquals("", ToolsPreferencesImpl.getInstanse(new AC(RuntimeEnvironment.getApplication(), null, null))
				.getPreferences("LOGIN_2.0_MAR_SIGN", "x"));

		// the next start asks to log in again
		Activity splash = Robolectric.buildActivity(StartAppATY.class).setup().get();
		advance(2100);
		assertEquals(RegistAndLoginATY.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}
}
