/*
 * Checks which screen StartAppATY starts. On a first run it is AdGuiderPager; once the guide
 * preference is set and nobody is logged in, it is RegistAndLoginATY; with a saved login read
 * back, it is mainContainer with four pages. splashThenNext builds and sets up the splash, then
 * moves the clock 2100 ms. nextName takes the intent the splash started, fails if there is none
 * and prints the class name.
 */
package com.b2b.zngkdt.mvp.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.b2b.zngkdt.AppTest;
import android.support.v4.view.ViewPager;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.tools.cache.SoftRefUtils;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.framework.tools.sp.impl.ToolsPreferencesImpl;
import com.b2b.zngkdt.mvp.Base.application.CrashApplication;
import com.b2b.zngkdt.mvp.guider.AdGuiderPager;
import com.b2b.zngkdt.mvp.login.RegistAndLoginATY;
import com.b2b.zngkdt.mvp.main.mainContainer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The start job: the splash leads to the guide, the register/login choice or the main screen. */
public class StartAppTest extends AppTest {

	private Activity splashThenNext() {
		StartAppATY splash = Robolectric.buildActivity(StartAppATY.class).setup().get();
		// Every test gives the splash 2100 ms of clock time before it must have started a screen.
		advance(2100);
		return splash;
	}

	private static String nextName(Activity from) {
		Intent next = shadowOf(from).getNextStartedActivity();
		// Fails with a readable message instead of a NullPointerException on getComponent.
		assertNotNull("the splash opened no screen", next);
		System.out.println("StartAppATY landed on " + next.getComponent().getClassName());
		return next.getComponent().getClassName();
	}

	@Test
	public void firstRunShowsGuide() {
		assertEquals(AdGuiderPager.class.getName(), nextName(splashThenNext()));
	}

	@Test
	public void guideSeenAndNobodyLoggedInShowsRegisterOrLogin() {
		// With this preference true, the splash is expected to skip the guide; the key is used as
		// it stands.
		ToolsPreferencesImpl.getInstanse(new AC(RuntimeEnvironment.getApplication(), null, null))
				.setPreferences("DISCLAIMER_2.0_MAR_SIGN", true);
		assertEquals(RegistAndLoginATY.class.getName(), nextName(splashThenNext()));
	}

	@Test
	public void savedLoginLoadsHomeDataAndOpensMain() {
		loginAs(PERSON);
		// Clearing the in-memory login and then rerunning the application's onCreate leaves the
		// saved copy as the only source of the login.
		com.b2b.zngkdt.framework.commentdata.constact.mloginJson = null;
		// a later start: the application reads the saved login back
		((CrashApplication) RuntimeEnvironment.getApplication()).onCreate();
		final Activity splash = splashThenNext();
		// With a saved login, the next screen starts only after the home data has loaded, so the
		// test waits for it; the data is then expected in the cache under "mainFirstPresenter".
		waitFor("the home data", () -> shadowOf(splash).peekNextStartedActivity() != null);
		assertNotNull(SoftRefUtils.getSoftRData("mainFirstPresenter"));
		mainContainer main = launch(shadowOf(splash).getNextStartedActivity());
		ViewPager tabs = (ViewPager) main.findViewById(R.id.fragment_viewpager);
		assertEquals(4, tabs.getAdapter().getCount());
	}
}
