/*
 * Runs the first-start path from the splash screen through the guide pager to register or log in.
 * The guide has five pages, and reaching the last one writes DISCLAIMER_2.0_MAR_SIGN, which is
 * read back through ToolsPreferencesImpl with false as the default. The register button starts
 * RegistATY with a status extra, and the login button opens LoginATY, whose back button finishes
 * it.
 */
package com.b2b.zngkdt.mvp.guider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.b2b.zngkdt.AppTest;
import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.framework.tools.sp.impl.ToolsPreferencesImpl;
import com.b2b.zngkdt.mvp.login.LoginATY;
import com.b2b.zngkdt.mvp.login.RegistATY;
import com.b2b.zngkdt.mvp.start.StartAppATY;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The guide pages of a first run: the last one marks the guide seen and offers register and log in. */
public class GuideTest extends AppTest {

	@Test
	public void lastGuidePageLeadsToRegisterAndLogin() {
		StartAppATY splash = Robolectric.buildActivity(StartAppATY.class).setup().get();
		advance(2100);
		AdGuiderPager guide = next(splash);
		ViewPager pager = (ViewPager) guide.findViewById(R.id.ad_guide_layout_viewpager);
		assertEquals(5, pager.getAdapter().getCount());
		ToolsPreferencesImpl prefs = ToolsPreferencesImpl.getInstanse(new AC(RuntimeEnvironment.getApplication(), null, null));
		pager.setCurrentItem(3);
		// Page 3 of pages 0–4 leaves the flag unset; only moving to page 4 writes it.
		assertFalse(prefs.getPreferences("DISCLAIMER_2.0_MAR_SIGN", false));
		pager.setCurrentItem(4);
		assertTrue(prefs.getPreferences("DISCLAIMER_2.0_MAR_SIGN", false));

		click(guide, R.id.regist_and_login_layout_regist);
		Intent regist = shadowOf(guide).getNextStartedActivity();
		assertEquals(RegistATY.class.getName(), regist.getComponent().getClassName());
		// The status extra tells RegistATY it was opened from this choice.
		assertEquals("middle2loginOrRegister", regist.getStringExtra("status"));
		click(guide, R.id.regist_and_login_layout_login);
		LoginATY login = next(guide);
		// opened from the choice, back closes the login page alone
		click(login, R.id.title_leftImage);
		assertTrue(login.isFinishing());
	}
}
