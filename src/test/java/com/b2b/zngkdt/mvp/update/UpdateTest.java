package com.b2b.zngkdt.mvp.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.widget.TextView;

import com.b2b.zngkdt.AppTest;
import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.tools.factory.ApiFactory;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.framework.tools.updateapp.UpdateUtil;
import com.b2b.zngkdt.framework.tools.weight.update.NumberProgressBar;
import com.b2b.zngkdt.mvp.main.mainContainer;
import com.b2b.zngkdt.mvp.start.StartAppATY;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UpdateResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.lang.reflect.Field;
import java.net.URL;

/** The update check on resume, its dialog and the dialog's buttons. */
public class UpdateTest extends AppTest {

	private ActivityController<mainContainer> main;

	@Before
	public void noOfferNothingIgnored() throws Exception {
		UmengUpdateAgent.setOffer(null);
		Field ignored = UmengUpdateAgent.class.getDeclaredField("ignoredVersion");
		ignored.setAccessible(true);
		ignored.set(null, null);
	}

	@After
	public void dropOffer() {
		UmengUpdateAgent.setOffer(null);
	}

	private UpdateResponse offer(String version, String targetSize, String deltaSize) {
		UpdateResponse r = new UpdateResponse();
		r.version = version;
		// The package address points at the test's own server, so the download really fetches
		// bytes and its length can be compared below.
		r.url = "http://127.0.0.1:" + server.getPort() + "/zngkdt.apk";
		r.updateLog = "修复已知问题";
		r.target_size = targetSize;
		// delta is true only when a delta size is given, and size then holds that delta size;
		// target_size is always the whole package's size.
		r.delta = deltaSize != null;
		r.size = deltaSize;
		return r;
	}

	/** A later start with a saved login: splash, then the main screen, resumed. */
	private void openMain() {
		loginAs(PERSON);
		final StartAppATY splash = Robolectric.buildActivity(StartAppATY.class).setup().get();
		advance(2100);
		waitFor("the main screen", () -> shadowOf(splash).peekNextStartedActivity() != null);
		main = Robolectric.buildActivity(mainContainer.class, shadowOf(splash).getNextStartedActivity()).setup();
		// Idling the main looper runs the posted work, such as the check's answer, before the test
		// looks for a dialog.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The main screen goes to the background and comes back. */
	private void resumeMain() {
		main.pause().resume();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The update dialog now showing, or null. */
	private static Dialog updateDialog() {
		Dialog d = ShadowDialog.getLatestDialog();
		// Only a showing dialog that contains the update content view counts, so the download's
		// progress dialog or no dialog at all gives null.
		return d != null && d.isShowing() && d.findViewById(R.id.umeng_update_content) != null ? d : null;
	}

	/** The percent on the download dialog's bar; -1 before it shows. */
	private static int percent() throws Exception {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		View bar = d == null ? null : d.findViewById(R.id.progress);
		if (bar == null) {
			return -1;
		}
		// Reads NumberProgressBar's private mProgress by reflection, because the test has no other
		// way to read the bar's value.
		Field progress = NumberProgressBar.class.getDeclaredField("mProgress");
		progress.setAccessible(true);
		return (Integer) progress.get(bar);
	}

	private static void press(Dialog dialog, int id) {
		dialog.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Every button pressed through this helper is expected to close the dialog.
		assertFalse(dialog.isShowing());
	}

	@Test
	public void resumeShowsTheDialogOnlyWhenAnUpdateIsOffered() {
		openMain();
		assertNull(updateDialog());

		UmengUpdateAgent.setOffer(offer("2.0", "12345678", null));
		resumeMain();
		Dialog dialog = updateDialog();
		assertNotNull(dialog);
		// 12345678 / 1048576 = 11.77, which the text shows as 11.7M, so the size is cut to one
		// decimal rather than rounded.
		assertEquals("最新版本： 2.0\n新版本大小： 11.7M\n\n更新内容\n修复已知问题\n",
				((TextView) dialog.findViewById(R.id.umeng_update_content)).getText().toString());
		press(dialog, R.id.umeng_update_id_cancel);
		resumeMain();
		// Cancel ("later") keeps the offer alive, so the next resume shows the dialog again.
		assertNotNull("\"later\" asks again on the next resume", updateDialog());
	}

	@Test
	public void buttonsUpdateIgnoreLaterCloseAndWrong() throws Exception {
		UpdateResponse offer = offer("2.0", "5242880", null);
		UmengUpdateAgent.setOffer(offer);
		openMain();
		updateDialog().findViewById(R.id.umeng_update_id_ok).performClick();
		// the package downloads under a progress dialog: run one task at a time until the first percent shows
		long end = System.currentTimeMillis() + 10000;
		while (percent() <= 0) {
			assertTrue("timed out waiting for the first percent", System.currentTimeMillis() < end);
			if (shadowOf(Looper.getMainLooper()).isIdle()) {
				Thread.sleep(5);
			} else {
				shadowOf(Looper.getMainLooper()).runOneTask();
			}
		}
		AlertDialog progress = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(progress.isShowing());
		// The server's package is 200 * 1024 = 204800 bytes, read at most 8192 bytes at a time, so
		// each report moves the percent by at most 4. The bar can therefore be caught part-way,
		// below 100.
		assertTrue(percent() < 100);
		// then the install view opens, the dialog full and closed, and the app ends
		waitFor("the install view", () -> shadowOf(main.get()).peekNextStartedActivity() != null);
		Intent install = shadowOf(main.get()).getNextStartedActivity();
		assertEquals(100, percent());
		assertFalse(progress.isShowing());
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The installer's data is a file URI; the package must sit directly in main's files
		// directory, where the agent keeps it.
		File apk = new File(install.getData().getPath());
		assertEquals(main.get().getFilesDir(), apk.getParentFile());
		// The saved file must be exactly as long as the server says the package is, so a partly
		// written file fails here.
		assertEquals(new URL(offer.url).openConnection().getContentLengthLong(), apk.length());
		// After starting the install, the app is expected to kill its own process, which
		// ShadowProcess records.
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		// the next check offers the downloaded file: 立即更新 installs it at once
		resumeMain();
		// The file downloaded for 2.0 is now present, so the dialog says it is downloaded instead
		// of showing sizes.
		assertTrue(((TextView) updateDialog().findViewById(R.id.umeng_update_content)).getText().toString().contains("最新版本已下载"));
		press(updateDialog(), R.id.umeng_update_id_ok);
		// OK now opens the installer straight away on the same file, with no second download.
		assertEquals(install.getData(), shadowOf(main.get()).getNextStartedActivity().getData());
		resumeMain();
		press(updateDialog(), R.id.umeng_update_id_close);
		resumeMain();
		// "wrong" opens the download page while the box is unticked
		press(updateDialog(), R.id.umeng_update_id_wrong);
		Intent page = shadowOf(main.get()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		assertEquals(ApiFactory.getAPI("apk_url"), page.getDataString());
		resumeMain();
		press(updateDialog(), R.id.umeng_update_id_ignore);
		resumeMain();
		// Ignoring stores "2.0", so a check that offers "2.0" again shows nothing.
		assertNull("an ignored version is not offered again", updateDialog());

		// a newer version is offered; with the box ticked "wrong" ignores it and opens nothing
		UmengUpdateAgent.setOffer(offer("2.1", "5242880", null));
		resumeMain();
		Dialog dialog = updateDialog();
		// Ticking the box before "wrong" makes it ignore "2.1" and start nothing, so the next
		// resume shows no dialog.
		dialog.findViewById(R.id.umeng_update_id_check).performClick();
		press(dialog, R.id.umeng_update_id_wrong);
		assertNull(shadowOf(main.get()).getNextStartedActivity());
		resumeMain();
		assertNull(updateDialog());
	}

	@Test
	public void updateTextAndSizeFormat() {
		AC ac = new AC(RuntimeEnvironment.getApplication(), null, null);
		UpdateResponse delta = offer("2.0", "5242880", "1000000");
		// 5242880 / 1048576 = 5.0 for the whole package; the delta of 1000000 / 1048576 = 0.9537
		// is shown with two decimals, as 0.95M.
		assertEquals("最新版本： 2.0\n新版本大小： 5.0M\n更新包大小： 0.95M\n\n更新内容\n修复已知问题\n",
				UpdateUtil.updateContentString(delta, false, ac));
		// With the downloaded flag set, both size lines give way to the install question, while
		// the version and the log stay.
		assertEquals("最新版本： 2.0\n最新版本已下载，是否安装？\n\n更新内容\n修复已知问题\n",
				UpdateUtil.updateContentString(delta, true, ac));
		// 1023 bytes is under 0.001 MB, so the whole-package size shows as 0.0M.
		assertTrue(UpdateUtil.updateContentString(offer("2.0", "1023", null), false, ac).contains("新版本大小： 0.0M\n"));
	}
}
