package com.b2b.zngkdt;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.b2b.zngkdt.framework.commentdata.constact;
import com.b2b.zngkdt.framework.engine.impl.BaseAppEngineImpl;
import com.b2b.zngkdt.framework.netmanager.impl.NetManagerEngineImpl;
import com.b2b.zngkdt.framework.tools.VersionUtil;
import com.b2b.zngkdt.framework.tools.cache.CacheImpl;
import com.b2b.zngkdt.framework.tools.data.Analyze;
import com.b2b.zngkdt.framework.tools.destorypager.Autil;
import com.b2b.zngkdt.framework.tools.destorypager.ExitUtils;
import com.b2b.zngkdt.framework.tools.factory.ApiFactory;
import com.b2b.zngkdt.framework.tools.http.HttpClientUtil;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.framework.tools.sp.impl.ToolsPreferencesImpl;
import com.b2b.zngkdt.framework.tools.sp.impl.ToolsPreferencesParent;
import com.b2b.zngkdt.mvp.Base.BaseFragmentATY;
import com.b2b.zngkdt.mvp.login.model.loginJson;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import stubserver.ShopServer;

/**
 * Base of the job tests: a fresh backend stand-in per test on a free port, the app's static state
 * cleared (Robolectric keeps statics between tests), and waiting for the worker thread's replies.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	/** The seeded individual and enterprise accounts (stubs/server/seed.json). */
	public static final String PERSON = "13800138001";
	public static final String COMPANY = "13900139002";
	public static final String PASSWORD = "abc123";

	protected ShopServer server;

	@Before
	public void startServer() throws Exception {
		resetStatics();
		server = new ShopServer();
		server.start(0);
		String base = "http://127.0.0.1:" + server.getPort() + "/";
		ApiFactory.setValue("base", base);
		ApiFactory.setValue("helpuil", base + "help.html");
		ApiFactory.setValue("apk_url", base + "download.html");
		ApiFactory.setValue("payonline", base);
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
				android.Manifest.permission.READ_PHONE_STATE);
	}

	/** Lets the worker's queued calls answer within this test, so no reply reaches the next one. */
	@After
	public void stopServer() throws Exception {
		for (int i = 0; i < 3; i++) {
			NetManagerEngineImpl.singleThreadExecutor.submit(new Runnable() {
				@Override
				public void run() {
				}
			}).get(10, TimeUnit.SECONDS);
			shadowOf(Looper.getMainLooper()).idle();
		}
		server.stop();
	}

	private static void resetStatics() throws Exception {
		constact.mloginJson = null;
		setStatic(ToolsPreferencesParent.class, "tools", null);
		setStatic(ToolsPreferencesParent.class, "ac", null);
		setStatic(HttpClientUtil.class, "sessionHeaders", Collections.emptyMap());
		CacheImpl.getInstance().deleteDate("mainFirstPresenter");
		for (Field f : Autil.class.getFields()) {
			if (List.class.isAssignableFrom(f.getType())) {
				((List<?>) f.get(null)).clear();
			}
		}
		BaseFragmentATY.curTab = 0;
		setStatic(ExitUtils.class, "isTimeOut5000S", true);
	}

	private static void setStatic(Class<?> cls, String name, Object value) throws Exception {
		Field f = cls.getDeclaredField(name);
		f.setAccessible(true);
		f.set(null, value);
	}

	/**
	 * The device's media store, which Robolectric lacks: a scan hands the camera's file back, and a
	 * picked gallery image names its file (picked) in DATA.
	 */
	public static class MediaStoreStandIn extends ContentProvider {
		public static String picked;

		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
			return out;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
			cursor.addRow(new Object[] {picked});
			return cursor;
		}

		@Override public boolean onCreate() { return true; }
		@Override public String getType(Uri uri) { return null; }
		@Override public Uri insert(Uri uri, ContentValues values) { return null; }
		@Override public int delete(Uri uri, String selection, String[] args) { return 0; }
		@Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
	}

	/** Mounts the SD card and puts the media store in place, for the camera and the gallery. */
	protected static void deviceStorage() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
	}

	/** Logs in through the app's own engine and keeps the reply as LoginPresenter does. */
	protected loginJson loginAs(String phone) {
		AC ac = new AC(RuntimeEnvironment.getApplication(), null, null);
		BaseAppEngineImpl engine = new BaseAppEngineImpl();
		String uuid = VersionUtil.getIMEI(ac);
		engine.vcode(uuid);
		loginJson json = engine.loginTwo(phone, PASSWORD, server.pictureCode(uuid), uuid);
		constact.mloginJson = json;
		HttpClientUtil.StartHeader();
		ToolsPreferencesImpl.getInstanse(ac).setPreferences("LOGIN_2.0_MAR_SIGN", Analyze.analyzeToJson(json));
		ToolsPreferencesImpl.getInstanse(ac).setPreferences("DISCLAIMER_2.0_MAR_SIGN", true);
		return json;
	}

	/** Runs the main looper until the condition holds, waiting for the worker thread; fails after 10 s. */
	protected static void waitFor(String what, Callable<Boolean> condition) {
		long end = System.currentTimeMillis() + 10000;
		try {
			while (true) {
				shadowOf(Looper.getMainLooper()).idle();
				if (condition.call()) {
					return;
				}
				if (System.currentTimeMillis() > end) {
					fail("timed out waiting for " + what);
				}
				Thread.sleep(20);
			}
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** Lets the app's clocks (animations, count-downs, delayed posts) run. */
	protected static void advance(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
	}

	/** Starts the screen an Intent names, as the system would. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T launch(Intent intent) {
		try {
			Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
			return Robolectric.buildActivity(cls, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Starts the next screen the given one asked for. */
	protected static <T extends Activity> T next(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null) {
			fail("no screen was started from " + from.getClass().getSimpleName());
		}
		return launch(intent);
	}

	protected static void click(Activity activity, int id) {
		View v = activity.findViewById(id);
		if (v == null) {
			fail("no view " + activity.getResources().getResourceEntryName(id));
		}
		v.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static String lastToast() {
		return ShadowToast.getTextOfLatestToast();
	}
}
