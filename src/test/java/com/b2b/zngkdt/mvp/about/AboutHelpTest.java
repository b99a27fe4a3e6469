/*
 * Drives the about, help, one-key help and enterprise info screens from the main screen under
 * Robolectric. openMain logs in, lets the splash run its delay and returns the main activity it
 * starts. Each test then clicks real views and takes the activity each click started with next.
 */
package com.b2b.zngkdt.mvp.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.b2b.zngkdt.AppTest;
import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.tools.factory.ApiFactory;
import com.b2b.zngkdt.framework.tools.push.view.PushWebView;
import com.b2b.zngkdt.mvp.enterprise.EnterPriseInfoATY;
import com.b2b.zngkdt.mvp.main.mainContainer;
import com.b2b.zngkdt.mvp.onekeyhelp.OneKeyHelpATY;
import com.b2b.zngkdt.mvp.start.StartAppATY;

import org.junit.Test;
import org.robolectric.Robolectric;

/** About (version, help page), one-key help and enterprise info, reached from the main screen. */
public class AboutHelpTest extends AppTest {

	/** A later start with a saved login: splash, then the main screen. */
	private mainContainer openMain() {
		// loginAs comes before the splash is built, because the splash picks its next screen from
		// the saved login.
		loginAs(PERSON);
		final StartAppATY splash = Robolectric.buildActivity(StartAppATY.class).setup().get();
		// Moves the clock 2100 ms so the splash's delayed hand-over can run; waitFor then polls
		// until an activity has been started.
		advance(2100);
		waitFor("the main screen", () -> shadowOf(splash).peekNextStartedActivity() != null);
		return next(splash);
	}

	@Test
	public void aboutShowsVersionAndHelpOpensTheHelpPage() {
		mainContainer main = openMain();
		click(main, R.id.tab_third);
		// The version row sits on the tab opened by tab_third, so that tab is clicked first.
		click(main, R.id.main_container_four_layout_version_rl);
		AboutATY about = next(main);
		assertEquals("For Android V1.0",
				((TextView) about.findViewById(R.id.about_layout_version_name)).getText().toString());

		click(about, R.id.about_layout_help);
		PushWebView help = next(about);
		assertEquals("使用指南", ((TextView) help.findViewById(R.id.title_centerText)).getText().toString());
		WebView web = (WebView) help.findViewById(R.id.push_web_view_layout_webview);
		// The page must load the address ApiFactory gives for the key helpuil.
		assertEquals(ApiFactory.getAPI("helpuil"), shadowOf(web).getLastLoadedUrl());
		click(help, R.id.title_leftImage);
		assertTrue(help.isFinishing());
	}

	@Test
	public void oneKeyHelpDialsAndEnterpriseInfoShows() {
		mainContainer main = openMain();
		click(main, R.id.activity_view_layout_tab04);
		OneKeyHelpATY help = next(main);
		click(help, R.id.one_key_help_image);
		// Tapping the image starts an ACTION_CALL intent, so the call is placed directly, and the
		// help screen closes itself.
		Intent call = shadowOf(help).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:4000000000", call.getDataString());
		assertTrue(help.isFinishing());

		click(main, R.id.activity_view_layout_tab02);
		// The main screen is reused after the help screen finished; next(main) gives the activity
		// main started through tab02.
		Activity info = next(main);
		assertEquals(EnterPriseInfoATY.class, info.getClass());
		assertEquals("企业信息", ((TextView) info.findViewById(R.id.title_centerText)).getText().toString());
		// The title bar must be visible, and the body text comes from the string resource
		// enterprise_info_text.
		assertEquals(View.VISIBLE, info.findViewById(R.id.title_layout_all).getVisibility());
		assertEquals(info.getString(R.string.enterprise_info_text),
				((TextView) info.findViewById(R.id.prise_info_layout_text)).getText().toString());
	}
}
