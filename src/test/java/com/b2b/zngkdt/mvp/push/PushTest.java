package com.b2b.zngkdt.mvp.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;

import com.b2b.zngkdt.AppTest;
import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.netmanager.impl.NetManagerEngineImpl;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.framework.tools.push.model.queryUrlJson;
import com.b2b.zngkdt.framework.tools.push.view.PushWebView;
import com.b2b.zngkdt.framework.tools.sp.impl.ToolsPreferencesImpl;
import com.b2b.zngkdt.mvp.Base.application.CrashApplication;
import com.b2b.zngkdt.mvp.start.StartAppATY;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.JPushInterface;

/** Push: registration stored and bound for the logged-in user; an opened push opens its page. */
public class PushTest extends AppTest {

	private final Application app = RuntimeEnvironment.getApplication();

	private String storedId() {
		return ToolsPreferencesImpl.getInstanse(new AC(app, null, null))
				.getPreferences(ToolsPreferencesImpl.PUSHNAME_MARK, "");
	}

	/** Broadcasts a push the user opened, as the push service would. */
	private ShadowApplication openPush() {
		ShadowApplication shadow = shadowOf(app);
		while (shadow.getNextStartedActivity() != null) {
			// drop the screens opened so far
		}
		app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).setPackage(app.getPackageName()));
		return shadow;
	}

	@Test
	public void registrationIsStoredAndBoundAndAnOpenedPushOpensItsPage() {
		final String userID = loginAs(PERSON).getData().getUserID();
		// a later start: the push service registers again and the splash opens the main screen
		((CrashApplication) app).onCreate();
		waitFor("the stored registration id", () -> !storedId().isEmpty());
		final StartAppATY splash = Robolectric.buildActivity(StartAppATY.class).setup().get();
		advance(2100);
		waitFor("the main screen", () -> shadowOf(splash).peekNextStartedActivity() != null);
		next(splash);
		waitFor("the binding", () -> server.pushBinding(userID) != null);
		assertEquals(storedId(), server.pushBinding(userID)[0]);

		final ShadowApplication shadow = openPush();
		waitFor("the push page", () -> shadow.peekNextStartedActivity() != null);
		Intent page = shadow.getNextStartedActivity();
		assertEquals(PushWebView.class.getName(), page.getComponent().getClassName());
		PushWebView web = launch(page);
		// seed.json names the notice page for the app's package
		String url = "http://127.0.0.1:" + server.getPort() + "/notice.html";
		assertEquals(url, shadowOf((WebView) web.findViewById(R.id.push_web_view_layout_webview)).getLastLoadedUrl());
		// no title was handed on: the title line is hidden
		assertEquals(View.GONE, web.findViewById(R.id.title_layout_all).getVisibility());
	}

	@Test
	public void anOpenedPushWithoutTheBackendToastsAndOpensNothing() {
		// earlier tests' requests finish first on the app's one worker thread, so no toast of theirs counts
		final queryUrlJson[] drained = {null};
		NetManagerEngineImpl.getInstance().queryUrl("com.example.other", new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				drained[0] = (queryUrlJson) msg.obj;
			}
		});
		waitFor("the worker", () -> drained[0] != null);
		// an appid the stand-in doesn't know has no page
		assertEquals("402", drained[0].getCode());
		ShadowToast.reset();
		server.stop();
		final ShadowApplication shadow = openPush();
		waitFor("the network message", () -> "网络异常".equals(lastToast()));
		assertNull(shadow.getNextStartedActivity());
	}
}
