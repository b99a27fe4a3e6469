package com.b2b.zngkdt.mvp.start;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.b2b.zngkdt.mvp.guider.AdGuiderPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

	@Test
	public void firstRunShowsGuide() {
		StartAppATY splash = Robolectric.buildActivity(StartAppATY.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(AdGuiderPager.class.getName(), next.getComponent().getClassName());
	}
}
