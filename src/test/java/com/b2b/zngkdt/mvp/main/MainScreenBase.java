package com.b2b.zngkdt.mvp.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.b2b.zngkdt.AppTest;
import com.b2b.zngkdt.mvp.start.StartAppATY;

import org.robolectric.Robolectric;

/** Opens the main screen the way the program does: saved login, splash, then what it starts. */
public abstract class MainScreenBase extends AppTest {

	protected mainContainer openMain(String phone) {
		loginAs(phone);
		final StartAppATY splash = Robolectric.buildActivity(StartAppATY.class).setup().get();
		advance(2100);
		waitFor("the splash to open the main screen", () -> shadowOf(splash).peekNextStartedActivity() != null);
		return next(splash);
	}

	/** The Intent the screen started last; fails when there is none. */
	protected static Intent started(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("nothing was started", intent);
		return intent;
	}

	/** The Intent the screen started last, which must name the given screen. */
	protected static Intent opened(Activity from, Class<?> screen) {
		Intent intent = started(from);
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return intent;
	}
}
