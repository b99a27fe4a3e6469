package com.b2b.zngkdt.mvp.main;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.b2b.zngkdt.AppTest;
import com.b2b.zngkdt.R;
import com.b2b.zngkdt.mvp.start.StartAppATY;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Opens the main screen the way the program does: saved login, splash, then what it starts. */
public abstract class MainScreenBase extends AppTest {

	/** Pauses and resumes the main screen, as a return from a screen it opened does. */
	protected ActivityController<mainContainer> mainController;

	protected mainContainer openMain(String phone) {
		loginAs(phone);
		final StartAppATY splash = Robolectric.buildActivity(StartAppATY.class).setup().get();
		advance(2100);
		waitFor("the splash to open the main screen", () -> shadowOf(splash).peekNextStartedActivity() != null);
		mainController = Robolectric.buildActivity(mainContainer.class, shadowOf(splash).getNextStartedActivity()).setup();
		return mainController.get();
	}

	/** The Intent the screen started last; fails when there is none. */
	protected static Intent started(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("nothing was started", intent);
		return intent;
	}

	protected static String target(Activity from) {
		return started(from).getComponent().getClassName();
	}

	protected static int tabIcon(Activity main, int tabId) {
		ImageView image = (ImageView) main.findViewById(tabId).findViewById(R.id.main_tab_image);
		return shadowOf(image.getDrawable()).getCreatedFromResId();
	}

	protected static void pressBack(Activity activity) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		advance(10);
	}
}
