package com.b2b.zngkdt.mvp.main;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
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

	private static String text(mainContainer main, int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}

	@Test
	public void showsTheAccountAndCountsAndEachRowOpensItsScreen() throws Exception {
		final mainContainer main = openMain(PERSON);
		click(main, R.id.tab_third);
		assertEquals("天河通讯器材店", text(main, R.id.main_container_four_layout_name));
		assertEquals("个体", text(main, R.id.main_container_four_layout_level));
		assertEquals("V" + main.getPackageManager().getPackageInfo(main.getPackageName(), 0).versionName,
				text(main, R.id.main_container_four_layout_version_name));

		searchOrderCountData counts = new BaseAppEngineImpl().searchOrderCount(constact.mloginJson.getData().getUserID()).getData();
		final String waitPay = counts.getWaitPay();
		waitFor("the order counts", () -> waitPay.equals(text(main, R.id.main_container_four_layout_daifu_number)));
		assertEquals(counts.getWaitSend(), text(main, R.id.main_container_four_layout_daifa_number));
		assertEquals(counts.getWaitReceive(), text(main, R.id.main_container_four_layout_daishou_number));
		assertEquals(counts.getAfter(), text(main, R.id.main_container_four_layout_tuihuan_number));
		assertEquals(counts.getAll(), text(main, R.id.main_container_four_layout_all_number));

		int[] rows = {R.id.main_container_four_layout_daifu, R.id.main_container_four_layout_daifa, R.id.main_container_four_layout_daishou,
				R.id.main_container_four_layout_tuihuan, R.id.main_container_four_layout_all, R.id.main_container_four_layout_company, R.id.main_container_four_layout_telephone,
				R.id.main_container_four_layout_changepassword, R.id.main_container_four_layout_version_rl};
		Class<?>[] screens = {ObligationATY.class, DueOutATY.class, CollectOrderATY.class, AfterSaleServiceATY.class, AllOrderATY.class,
				companyContainer.class, OneKeyHelpATY.class, UserResetPswATY.class, AboutATY.class};
		for (int i = 0; i < rows.length; i++) {
			click(main, rows[i]);
			assertEquals(screens[i].getName(), target(main));
		}
		click(main, R.id.main_container_four_layout_address);
		Intent addresses = started(main);
		assertEquals(CreateUpdateAddressATY.class.getName(), addresses.getComponent().getClassName());
		assertEquals("sign", addresses.getStringExtra("sign"));

	}

	private static void reply(int what, Object json) {
		Message msg = Message.obtain();
		msg.what = what;
		msg.obj = json;
		ShowNum.getInstanse().getPresenter().callBackMessage(msg);
	}

	@Test
	public void countsHideAtZeroAndShowAtMost99() {
		final mainContainer main = openMain(COMPANY);
		click(main, R.id.tab_third);
		assertEquals("企业", text(main, R.id.main_container_four_layout_level));
		final TextView all = (TextView) main.findViewById(R.id.main_container_four_layout_all_number);
		waitFor("the order counts", () -> !"0".equals(all.getText().toString()));

		reply(142, new Gson().fromJson("{'code':'200','data':{'waitPay':'0','waitSend':'150','waitReceive':'','all':'12','after':'0'}}",
				searchOrderCountJson.class));
		int[] views = {R.id.main_container_four_layout_daifu_number, R.id.main_container_four_layout_daifa_number,
				R.id.main_container_four_layout_daishou_number, R.id.main_container_four_layout_all_number,
				R.id.main_container_four_layout_tuihuan_number};
		int[] shown = {View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, View.GONE};
		for (int i = 0; i < views.length; i++) {
			assertEquals("count " + i, shown[i], main.findViewById(views[i]).getVisibility());
		}
		assertEquals("99+", text(main, R.id.main_container_four_layout_daifa_number));
		assertEquals("12", text(main, R.id.main_container_four_layout_all_number));
		// a failed reply hides every count
		reply(142, new Gson().fromJson("{'code':'601','message':'x'}", searchOrderCountJson.class));
		for (int view : views) {
			assertEquals(View.GONE, main.findViewById(view).getVisibility());
		}

		// the cart badge likewise
		TextView badge = (TextView) main.findViewById(R.id.tab_second).findViewById(R.id.main_tab_num);
		reply(141, new Gson().fromJson("{'code':'200','data':{'total':'120'}}", searchProductCountJson.class));
		assertEquals(View.VISIBLE, badge.getVisibility());
		assertEquals("99+", badge.getText().toString());
		reply(141, new Gson().fromJson("{'code':'200','data':{'total':'0'}}", searchProductCountJson.class));
		assertEquals(View.GONE, badge.getVisibility());
	}
}
