package com.b2b.zngkdt.mvp.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Process;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.b2b.zngkdt.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

/** The main screen: four tabs with icons that follow them, Back to home, double Back to leave; the cart badge. */
public class MainScreenTest extends MainScreenBase {

	@Test
	public void tabsSwitchPagesAndBackReturnsHomeThenLeaves() {
		mainContainer main = openMain(PERSON);
		ViewPager pager = (ViewPager) main.findViewById(R.id.fragment_viewpager);
		assertEquals(0, pager.getCurrentItem());
		assertEquals(R.mipmap.home, tabIcon(main, R.id.tab_zero));

		click(main, R.id.tab_first);
		assertEquals(1, pager.getCurrentItem());
		assertEquals(R.mipmap.main_dial, tabIcon(main, R.id.tab_first));
		assertEquals(R.mipmap.main_home_1, tabIcon(main, R.id.tab_zero));
		click(main, R.id.tab_second);
		assertEquals(2, pager.getCurrentItem());
		assertEquals(R.mipmap.main_cart, tabIcon(main, R.id.tab_second));
		assertEquals(R.mipmap.main_dial_5, tabIcon(main, R.id.tab_first));
		click(main, R.id.tab_third);
		assertEquals(3, pager.getCurrentItem());
		assertEquals(R.mipmap.main_my, tabIcon(main, R.id.tab_third));
		assertEquals(R.mipmap.main_cart_9, tabIcon(main, R.id.tab_second));

		// Back from another tab shows home; Back on home asks once more, and a second Back leaves
		pressBack(main);
		assertEquals(0, pager.getCurrentItem());
		assertEquals(R.mipmap.home, tabIcon(main, R.id.tab_zero));
		assertEquals(R.mipmap.main_my_undefined, tabIcon(main, R.id.tab_third));
		assertFalse(main.isFinishing());
		pressBack(main);
		assertEquals("再按一次退出", lastToast());
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
		pressBack(main);
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		advance(2100);
	}

	@Test
	public void cartBadgeFollowsTheCountAndGoShoppingReturnsHome() {
		mainContainer main = openMain(PERSON);
		final TextView badge = (TextView) main.findViewById(R.id.tab_second).findViewById(R.id.main_tab_num);
		waitFor("the cart count", () -> badge.getVisibility() == View.VISIBLE);
		assertEquals("5", badge.getText().toString());

		// the cart tab: everything is checked on load; delete it all
		click(main, R.id.tab_second);
		click(main, R.id.title_rightText);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor("the badge to hide at 0", () -> badge.getVisibility() == View.GONE);
		final View go = main.findViewById(R.id.mycar_go);
		waitFor("the empty cart", () -> go.getVisibility() == View.VISIBLE);

		click(main, R.id.mycar_go);
		ViewPager pager = (ViewPager) main.findViewById(R.id.fragment_viewpager);
		assertEquals(0, pager.getCurrentItem());
		assertEquals(R.mipmap.home, tabIcon(main, R.id.tab_zero));
		assertEquals(R.mipmap.main_cart_9, tabIcon(main, R.id.tab_second));
	}
}
