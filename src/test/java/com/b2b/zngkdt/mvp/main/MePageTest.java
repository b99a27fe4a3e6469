/*
 * Checks the fourth tab of the main screen: the account's name and level texts, a version line
 * built from the package's versionName, and the five order count badges. The first test reads the
 * expected counts from the engine for the logged-in user and compares each badge with them. It
 * then clicks each row and checks which screen's Intent was started. The second test skips the
 * server: it passes Gson-parsed replies to the ShowNum presenter to drive the badge rules, where
 * zero or empty hides a badge, 150 or 120 shows as 99+, and a failed reply hides all five.
 */
package com.b2b.zngkdt.mvp.main;

import static org.junit.Assert.assertEquals;

import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.engine.impl.BaseAppEngineImpl;
import com.b2b.zngkdt.framework.commentdata.constact;
import com.b2b.zngkdt.mvp.about.AboutATY;
import com.b2b.zngkdt.mvp.aftersaleservice.AfterSaleServiceATY;
import com.b2b.zngkdt.mvp.company.companyContainer;
import com.b2b.zngkdt.mvp.deliveryaddress.CreateUpdateAddressATY;
import com.b2b.zngkdt.mvp.main.fragment.model.searchOrderCountData;
import com.b2b.zngkdt.mvp.main.fragment.model.searchOrderCountJson;
import com.b2b.zngkdt.mvp.onekeyhelp.OneKeyHelpATY;
import com.b2b.zngkdt.mvp.order.AllOrderATY;
import com.b2b.zngkdt.mvp.order.CollectOrderATY;
import com.b2b.zngkdt.mvp.order.DueOutATY;
import com.b2b.zngkdt.mvp.order.ObligationATY;
import com.b2b.zngkdt.mvp.resetpsw.UserResetPswATY;
import com.b2b.zngkdt.mvp.shownum.ShowNum;
import com.b2b.zngkdt.mvp.shownum.model.searchProductCountJson;

import com.google.gson.Gson;

import org.junit.Test;

/** The me page: name, level, version, the five order counts, and the screen each row opens. */
public class MePageTest extends MainScreenBase {

	/**
	 * Suffixes of the five count badges, in the same order as the counts array built from
	 * searchOrderCountData and the shown array of the second test, so index i means the same badge
	 * everywhere.
	 */
	private static final String[] COUNTS = {"daifu", "daifa", "daishou", "tuihuan", "all"};

	/** A view of the page by the end of its id, main_container_four_layout_... */
	private static View view(mainContainer main, String name) {
		// The id is looked up by name at run time, and getIdentifier returns 0 for a name it does
		// not know.
		return main.findViewById(main.getResources().getIdentifier("main_container_four_layout_" + name, "id", main.getPackageName()));
	}

	/**
	 * The cast is unchecked, so only names of TextViews may be passed here; the row views are only
	 * clicked through view().
	 */
	private static String text(mainContainer main, String name) {
		return ((TextView) view(main, name)).getText().toString();
	}

	@Test
	public void showsTheAccountAndCountsAndEachRowOpensItsScreen() throws Exception {
		final mainContainer main = openMain(PERSON);
		// The fourth tab holds the me page, and the name and level are read straight after the
		// click, with no wait.
		click(main, R.id.tab_third);
		assertEquals("天河通讯器材店", text(main, "name"));
		assertEquals("个体", text(main, "level"));
		// The expected version is V plus the installed package's versionName, so the test follows
		// whatever version the build sets.
		assertEquals("V" + main.getPackageManager().getPackageInfo(main.getPackageName(), 0).versionName, text(main, "version_name"));

		// Asks the engine directly for the same user's counts, so the expected values come from
		// the backing data rather than being fixed in the test.
		searchOrderCountData c = new BaseAppEngineImpl().searchOrderCount(constact.mloginJson.getData().getUserID()).getData();
		String[] counts = {c.getWaitPay(), c.getWaitSend(), c.getWaitReceive(), c.getAfter(), c.getAll()};
		// Only the first badge is polled; the loop below reads the other four without waiting, so
		// they must be set by the time the first one is.
		waitFor("the order counts", () -> counts[0].equals(text(main, "daifu_number")));
		for (int i = 0; i < COUNTS.length; i++) {
			assertEquals(COUNTS[i], counts[i], text(main, COUNTS[i] + "_number"));
		}

		// rows and screens are parallel arrays: clicking the i-th row must start the i-th screen,
		// and the five order rows come first, in COUNTS order.
		String[] rows = {"daifu", "daifa", "daishou", "tuihuan", "all", "company", "telephone", "changepassword", "version_rl"};
		Class<?>[] screens = {ObligationATY.class, DueOutATY.class, CollectOrderATY.class, AfterSaleServiceATY.class, AllOrderATY.class,
				companyContainer.class, OneKeyHelpATY.class, UserResetPswATY.class, AboutATY.class};
		for (int i = 0; i < rows.length; i++) {
			view(main, rows[i]).performClick();
			// opened takes the Intent with getNextStartedActivity, so each click is checked
			// against its own Intent and not one left over from the row before.
			opened(main, screens[i]);
		}
		view(main, "address").performClick();
		// The address row is the only one whose extra is checked: sign must carry the value sign.
		assertEquals("sign", opened(main, CreateUpdateAddressATY.class).getStringExtra("sign"));
	}

	/**
	 * Parses the JSON with Gson into the given model, puts it in a Message with the given what and
	 * hands it to the presenter, so the page reacts without a network call. Gson's fromJson reads
	 * leniently, which is why the single-quoted JSON in these tests parses.
	 */
	private static void reply(int what, String json, Class<?> type) {
		Message msg = Message.obtain();
		msg.what = what;
		msg.obj = new Gson().fromJson(json, type);
		ShowNum.getInstanse().getPresenter().callBackMessage(msg);
	}

	@Test
	public void countsHideAtZeroAndShowAtMost99() {
		final mainContainer main = openMain(COMPANY);
		click(main, R.id.tab_third);
		assertEquals("企业", text(main, "level"));
		// Waits for the real reply first, so that it cannot arrive later and overwrite the reply
		// injected next.
		waitFor("the order counts", () -> !"0".equals(text(main, "all_number")));

		// Traced in COUNTS order: waitPay 0 hides daifu, waitSend 150 is over 99 and shows 99+, an
		// empty waitReceive hides daishou, after 0 hides tuihuan, and all 12 shows as is.
		reply(142, "{'code':'200','data':{'waitPay':'0','waitSend':'150','waitReceive':'','all':'12','after':'0'}}", searchOrderCountJson.class);
		String[] shown = {null, "99+", null, null, "12"};
		for (int i = 0; i < COUNTS.length; i++) {
			// A null in shown means the badge must be GONE; otherwise it must be VISIBLE with that
			// exact text.
			assertEquals(COUNTS[i], shown[i] == null ? View.GONE : View.VISIBLE, view(main, COUNTS[i] + "_number").getVisibility());
			if (shown[i] != null) {
				assertEquals(shown[i], text(main, COUNTS[i] + "_number"));
			}
		}
		// a failed reply hides every count
		reply(142, "{'code':'601','message':'x'}", searchOrderCountJson.class);
		for (String count : COUNTS) {
			assertEquals(View.GONE, view(main, count + "_number").getVisibility());
		}

		// the cart badge likewise
		TextView badge = (TextView) main.findViewById(R.id.tab_second).findViewById(R.id.main_tab_num);
		// A total of 120 is over 99, so the cart badge caps at 99+; the next reply with 0 must
		// hide it.
		reply(141, "{'code':'200','data':{'total':'120'}}", searchProductCountJson.class);
		assertEquals(View.VISIBLE, badge.getVisibility());
		assertEquals("99+", badge.getText().toString());
		reply(141, "{'code':'200','data':{'total':'0'}}", searchProductCountJson.class);
		assertEquals(View.GONE, badge.getVisibility());
	}
}
