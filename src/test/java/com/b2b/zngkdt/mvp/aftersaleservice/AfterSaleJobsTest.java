package com.b2b.zngkdt.mvp.aftersaleservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.mvp.main.mainContainer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

/** The after-sale jobs, each from its screen's start through the real views, against the stand-in. */
public class AfterSaleJobsTest extends AfterSaleScreens {

	@Test
	public void eligibleOrdersFromMePageSearchedByProductName() {
		loginAs(PERSON);
		mainContainer main = Robolectric.buildActivity(mainContainer.class).setup().get();
		click(main, R.id.tab_third);
		click(main, R.id.main_container_four_layout_tuihuan);
		final AfterSaleServiceATY list = next(main);
		waitFor("the eligible orders", () -> eligible(list).getAdapter() != null);
		search(list, "守护宝");
		// two orders, between the list's refresh header and its footer
		assertEquals(4, eligible(list).getAdapter().getItemCount());
		assertEquals("订单编号: 20170600020", orderNO(list, 0));
		assertEquals("订单编号: 20170600029", orderNO(list, 1));
		View claimed = product(list, 0, 0);
		View free = product(list, 0, 1);
		assertEquals("守护宝 L8老人手机", text(claimed, R.id.item_in_after_sale_service_layout_name));
		assertEquals("X6", text(claimed, R.id.item_in_after_sale_service_layout_typeandnumber));
		// all six already went to after-sale: nothing left to claim
		assertFalse(claimed.findViewById(R.id.item_in_after_sale_service_layout_applyfor_aftersale).isEnabled());
		assertEquals("中兴 守护宝老人机", text(free, R.id.item_in_after_sale_service_layout_name));
		assertTrue(free.findViewById(R.id.item_in_after_sale_service_layout_applyfor_aftersale).isEnabled());
	}

	@Test
	public void applyForReturnWithImeisDescriptionAndPicture() throws Exception {
		AfterSaleServiceATY list = openEligible(PERSON);
		AfterSaleServiceApplyForATY apply = apply(list, "红米Note");
		assertEquals("最多可以添加2个商品", text(apply, R.id.after_sale_service_apply_for_layout_max_product_warim));
		click(apply, R.id.after_sale_service_apply_for_layout_jiahao);
		assertEquals(2, imeiList(apply).getAdapter().getCount());
		enterImei(apply, 0, "860000000000011");
		enterImei(apply, 1, "860000000000012");
		click(apply, R.id.after_sale_service_apply_for_layout_exitProduct);
		type(apply, R.id.after_sale_service_apply_for_layout_edit, "屏幕有坏点");
		takePicture(apply);
		click(apply, R.id.after_sale_service_apply_for_layout_confirm);
		final AfterSaleServiceApplyForConfirmATY confirm = next(apply);
		waitFor("the default address", () -> text(confirm, R.id.after_sale_service_apply_for_confirm_layout_consigneeName).length() > 0);
		type(confirm, R.id.after_sale_service_apply_for_confirm_layout_account, "6222020200112233445");
		type(confirm, R.id.after_sale_service_apply_for_confirm_layout_subBank, "天河支行");
		type(confirm, R.id.after_sale_service_apply_for_confirm_layout_accountHolder, "陈小明");
		click(confirm, R.id.after_sale_service_apply_for_confirm_layout_submit);
		waitFor("the requests list", () -> shadowOf(confirm).peekNextStartedActivity() != null);
		// the stand-in holds the request as the apply screen filled it
		Object request = newestRequest();
		assertEquals("20170600013", field(request, "orderNO"));
		assertEquals("2", field(request, "type"));
		assertEquals(2, field(request, "amount"));
		assertEquals("860000000000011,860000000000012", field(request, "uniqueIdentifiers"));
		assertEquals("屏幕有坏点", field(request, "description"));
		assertEquals(1, ((List<?>) field(request, "pictures")).size());
		assertEquals("中国工商银行", field(request, "bank"));
	}

	@Test
	public void confirmPrefillsConsigneeTakesAreaAndSubmitOpensRequests() {
		AfterSaleServiceATY list = openEligible(PERSON);
		AfterSaleServiceApplyForATY apply = apply(list, "数据线");
		click(apply, R.id.after_sale_service_apply_for_layout_repair);
		type(apply, R.id.after_sale_service_apply_for_layout_edit, "接口松动");
		click(apply, R.id.after_sale_service_apply_for_layout_confirm);
		final AfterSaleServiceApplyForConfirmATY confirm = next(apply);
		waitFor("the default address", () -> text(confirm, R.id.after_sale_service_apply_for_confirm_layout_consigneeName).length() > 0);
		assertEquals("陈小明", text(confirm, R.id.after_sale_service_apply_for_confirm_layout_consigneeName));
		assertEquals("13800138001", text(confirm, R.id.after_sale_service_apply_for_confirm_layout_consignePhone));
		assertEquals("广东省广州市天河区石牌街道", text(confirm, R.id.after_sale_service_apply_for_confirm_layout_area));
		assertEquals("天河路100号", text(confirm, R.id.after_sale_service_apply_for_confirm_layout_address));
		// a repair asks for no bank account
		assertEquals(View.GONE, confirm.findViewById(R.id.after_sale_service_apply_for_confirm_layout_exitProduct_lin).getVisibility());
		click(confirm, R.id.after_sale_service_apply_for_confirm_layout_area);
		PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		pickArea(picker, 0, 1);
		pickArea(picker, 1, 0);
		pickArea(picker, 2, 0);
		pickArea(picker, 3, 0);
		assertEquals("湖南省长沙市芙蓉区文艺路街道", text(confirm, R.id.after_sale_service_apply_for_confirm_layout_area));
		click(confirm, R.id.after_sale_service_apply_for_confirm_layout_submit);
		waitFor("the requests list", () -> shadowOf(confirm).peekNextStartedActivity() != null);
		assertTrue(apply.isFinishing() && confirm.isFinishing());
		assertEquals("湖南省长沙市芙蓉区文艺路街道天河路100号", field(newestRequest(), "consigneeAddress"));
		final AfterSaleServicePlanATY plan = next(confirm);
		waitFor("the requests", () -> requests(plan).getAdapter() != null);
		assertEquals("1/2", text(plan, R.id.after_sale_service_plan_layout_page));
		View row = request(plan, 0);
		assertEquals(field(newestRequest(), "afterSalesNO") + " 待审核 C--", request(row));
		assertEquals("类型: 维修", text(row, R.id.item_after_sale_service_plan_layout_type));
		assertEquals("倍思 苹果数据线", text(row, R.id.item_after_sale_service_plan_layout_name));
	}

	@Test
	public void requestsPageByTenAndEachActionRefreshesTheList() {
		final AfterSaleServicePlanATY plan = openRequests(openEligible(PERSON));
		assertEquals("1/2", text(plan, R.id.after_sale_service_plan_layout_page));
		assertEquals(10, requests(plan).getAdapter().getCount());
		turnPage(plan, R.id.after_sale_service_plan_layout_nextpage, 2, "2/2");
		turnPage(plan, R.id.after_sale_service_plan_layout_backpage, 10, "1/2");
		// the page picker: turn its wheel one page down and confirm
		click(plan, R.id.after_sale_service_plan_layout_page);
		View picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		drag(picker.findViewById(R.id.after_sale_service_plan_choose_layout_data));
		picker.findViewById(R.id.after_sale_service_plan_choose_layout_essue).performClick();
		waitFor("page 2", () -> requests(plan).getAdapter().getCount() == 2);
		assertEquals("2/2", text(plan, R.id.after_sale_service_plan_layout_page));
		turnPage(plan, R.id.after_sale_service_plan_layout_backpage, 10, "1/2");

		request(plan, 0).findViewById(R.id.item_after_sale_service_plan_layout_cancle_goods).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor("the cancelled request", () -> request(request(plan, 0)).equals("SH2017800001 已关闭 ---"));
		assertEquals("售后申请已取消", lastToast());

		request(plan, 2).findViewById(R.id.item_after_sale_service_plan_layout_deliver_goods).performClick();
		AlertDialog ship = ShadowAlertDialog.getLatestAlertDialog();
		edits(ship.getWindow().getDecorView()).get(0).setText("顺丰速运");
		edits(ship.getWindow().getDecorView()).get(1).setText("SF1234567890");
		ship.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor("the shipped request", () -> request(request(plan, 2)).equals("SH2017800002 商品已寄回，待商家收货 C--"));
		assertEquals("顺丰速运", field(request("SH2017800002"), "logisticsName"));
		assertEquals("SF1234567890", field(request("SH2017800002"), "logisticsNO"));

		request(plan, 8).findViewById(R.id.item_after_sale_service_plan_layout_take_goods).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor("the received request", () -> request(request(plan, 8)).equals("SH2017800007 已完成 ---"));
		assertEquals("确认收货成功", lastToast());
	}

	@Test
	public void progressShowsHeaderReasonAndHistory() {
		AfterSaleServicePlanATY plan = openRequests(openEligible(PERSON));
		request(plan, 6).findViewById(R.id.item_after_sale_service_plan_layout_progress).performClick();
		AfterSaleServicePlanProgressATY progress = next(plan);
		final RecyclerView history = (RecyclerView) progress.findViewById(R.id.after_sale_service_plan_progress_layout_rlv);
		waitFor("the history", () -> history.getAdapter() != null);
		layOut(history);
		View top = history.findViewHolderForAdapterPosition(1).itemView;
		assertEquals("服务单号 : SH2017800005", text(top, R.id.after_sale_service_plan_progress_layout_aftersalenum));
		assertEquals("罗技 K120 有线键盘", text(top, R.id.after_sale_service_plan_progress_layout_name));
		assertEquals("类型 : 退货", text(top, R.id.after_sale_service_plan_progress_layout_type));
		assertEquals("数量 : 1", text(top, R.id.after_sale_service_plan_progress_layout_number));
		assertEquals("审核未通过", text(top, R.id.after_sale_service_plan_progress_layout_status));
		assertEquals(View.VISIBLE, top.findViewById(R.id.after_sale_service_plan_progress_layout_cause_ll).getVisibility());
		assertEquals("驳回原因", text(top, R.id.after_sale_service_plan_progress_layout_cause_title));
		assertEquals("商品外观完好，不符合退货条件", text(top, R.id.after_sale_service_plan_progress_layout_cause));
		// newest step first: refresh header, the request's header, two steps, footer
		assertEquals(5, history.getAdapter().getItemCount());
		assertEquals("审核未通过：商品外观完好，不符合退货条件",
				text(history.findViewHolderForAdapterPosition(2).itemView, R.id.item_order_tracking_layout_describe));
		assertEquals("买家提交退货申请",
				text(history.findViewHolderForAdapterPosition(3).itemView, R.id.item_order_tracking_layout_describe));
	}

	private static void turnPage(final AfterSaleServicePlanATY plan, int button, final int rows, String label) {
		click(plan, button);
		waitFor("page " + label, () -> requests(plan).getAdapter().getCount() == rows);
		assertEquals(label, text(plan, R.id.after_sale_service_plan_layout_page));
	}

	/** Turns a wheel by one row with a finger: down, a move of one row up, a pause, up. */
	private static void drag(View wheel) {
		int row = wheel.getHeight() / 7;
		long t = SystemClock.uptimeMillis();
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 3 * row, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_MOVE, 50, 2 * row, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 50, 2 * row, 0));
	}

	/** Picks item i at the picker's level, once the level's areas have come. */
	private static void pickArea(PopupWindow picker, int level, int i) {
		final View content = picker.getContentView();
		final ListView areas = (ListView) content.findViewById(R.id.show_popwindow_selector_address_layout_lv);
		final int[] tabs = {R.id.show_popwindow_selector_address_layout_tab1, R.id.show_popwindow_selector_address_layout_tab2,
				R.id.show_popwindow_selector_address_layout_tab3, R.id.show_popwindow_selector_address_layout_tab4};
		final int tab = tabs[level];
		waitFor("areas of level " + level, () -> areas.getAdapter() != null
				&& (level == 0 || content.findViewById(tab).getVisibility() == View.VISIBLE));
		areas.performItemClick(null, i, 0);
	}

	/** The stand-in's after-sale record of that number. */
	private Object request(String afterSalesNO) {
		return requests().get(afterSalesNO);
	}

	/** The after-sale record the stand-in took last. */
	private Object newestRequest() {
		Object last = null;
		for (Object r : requests().values()) {
			last = r;
		}
		return last;
	}

	private Map<?, ?> requests() {
		return (Map<?, ?>) field(server, "afterSales");
	}

	static Object field(Object o, String name) {
		try {
			Field f = o.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return f.get(o);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}
}
