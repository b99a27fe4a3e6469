package com.b2b.zngkdt.mvp.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Process;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.b2b.zngkdt.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowProcess;

/** The main screen: four tabs with icons that follow them, Back to home, double Back to leave; the cart badge. */
public class MainScreenTest extends MainScreenBase {

	private static final int[] TABS = {R.id.tab_zero, R.id.tab_first, R.id.tab_second, R.id.tab_third};
	private static final int[] ON = {R.mipmap.home, R.mipmap.main_dial, R.mipmap.main_cart, R.mipmap.main_my};
	private static final int[] OFF = {R.mipmap.main_home_1, R.mipmap.main_dial_5, R.mipmap.main_cart_9, R.mipmap.main_my_undefined};

	/** The page shown, the chosen tab's icon on and the others off. */
	private static void assertTab(mainContainer main, int tab) {
		assertEquals(tab, ((ViewPager) main.findViewById(R.id.fragment_viewpager)).getCurrentItem());
		for (int i = 0; i < TABS.length; i++) {
			ImageView image = (ImageView) main.findViewById(TABS[i]).findViewById(R.id.main_tab_image);
			assertEquals("tab " + i, i == tab ? ON[i] : OFF[i], shadowOf(image.getDrawable()).getCreatedFromResId());
		}
	}

	private static void pressBack(mainContainer activity) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		advance(10);
	}

	@Test
	public void tabsSwitchPagesAndBackReturnsHomeThenLeaves() {
		mainContainer main = openMain(PERSON);
		assertTab(main, 0);
		for (int tab = 1; tab < TABS.length; tab++) {
			click(main, TABS[tab]);
			assertTab(main, tab);
		}

		// Back from another tab shows home; Back on home asks once more, and a second Back leaves
		pressBack(main);
		assertTab(main, 0);
		assertFalse(main.isFinishing());
		pressBack(main);
		assertEquals("再按一次退出", lastToast());
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
		pressBack(main);
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		advance(2100);
	}
}
