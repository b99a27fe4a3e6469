/*
 * Drives the order screens end to end against the app's engine, starting from the me page on the
 * main screen's fourth tab. Each test logs in, builds the main screen, taps an order row and
 * builds whatever list activity that tap started. Rows are found by order number through
 * reflection into the list adapter's backing list, scrolled into view and read by view id.
 * buttons() turns a row's visible action views into a short word string, so one assertion covers
 * them all. The main controller and the last opened controller are kept in fields so tests can
 * pause and resume the main screen or destroy an older list.
 */
package com.b2b.zngkdt.mvp.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.b2b.zngkdt.AppTest;
import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.commentdata.constact;
import com.b2b.zngkdt.framework.engine.impl.BaseAppEngineImpl;
import com.b2b.zngkdt.framework.tools.XRecyclerView.rlistview.XRecyclerView;
import com.b2b.zngkdt.mvp.Base.BaseFragmentATY;
import com.b2b.zngkdt.mvp.car.CarATY;
import com.b2b.zngkdt.mvp.main.mainContainer;
import com.b2b.zngkdt.mvp.order.model.searchOrderListArray;
import com.b2b.zngkdt.mvp.orderdetail.OrderDetailATY;
import com.b2b.zngkdt.mvp.pay.ordinarypay.OrderSubmitSuccessATY;
import com.b2b.zngkdt.mvp.pay.ordinarypay.OrderSubmitSuccessOtherPayATY;
import com.b2b.zngkdt.mvp.pay.ordinarypay.model.saveOrderInfoJson;
import com.b2b.zngkdt.mvp.productdetail.ProductDetailATY;
import com.b2b.zngkdt.mvp.productlist.model.queryGoodsArray;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.List;

/** The order jobs, from the me page (the main screen's fourth tab) on. */
public class OrderTest extends AppTest {
	/**
	 * Kept so tests can read the me page's count badges and pause and resume the main screen
	 * before checking that counts and tabs have followed a change.
	 */
	private ActivityController<mainContainer> main;
	/**
	 * Controller of the last screen built by open; each call replaces it, so a test that needs an
	 * earlier one must copy it first.
	 */
	private ActivityController<? extends Activity> opened;

	/** Logs in, opens the main screen on the me tab, taps one of its order rows and waits for the list. */
	private Activity fromMe(String phone, int entry) {
		loginAs(phone);
		// Unlike openMain, this skips the splash and builds the main screen directly, so the login
		// saved by loginAs must already be in place.
		main = Robolectric.buildActivity(mainContainer.class,
				new Intent(RuntimeEnvironment.getApplication(), mainContainer.class)).setup();
		click(main.get(), R.id.tab_third);
		click(main.get(), entry);
		// Takes the next started Intent from the main screen, which must be the one the row just
		// started, and builds it into a live activity.
		final Activity list = open(shadowOf(main.get()).getNextStartedActivity());
		// orders() and row() read through the adapter, so nothing may use them before the adapter
		// is set.
		waitFor("the order list", () -> list(list).getAdapter() != null);
		return list;
	}

	/** Starts a screen and keeps its controller in opened. */
	@SuppressWarnings("unchecked")
	private Activity open(Intent intent) {
		try {
			// Loads the class named in the Intent's component and runs the activity through setup.
			// A class that is not found becomes an AssertionError, so the test fails instead of
			// erroring.
			opened = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(
					intent.getComponent().getClassName()), intent).setup();
			return opened.get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	private static RecyclerView list(Activity a) {
		// Every order list uses this id, and the XRecyclerView casts elsewhere rely on that view
		// being one.
		return (RecyclerView) a.findViewById(R.id.order_layout_lv);
	}

	@SuppressWarnings("unchecked")
	private static List<searchOrderListArray> orders(Activity a) {
		// The RecyclerView's adapter holds another adapter in its field adapter, and that one
		// holds the loaded orders in its field list. The object is read at call time, so callers
		// fetch it again after a page load or a refresh.
		return (List<searchOrderListArray>) field(field(list(a).getAdapter(), "adapter"), "list");
	}

	private static Object field(Object o, String name) {
		// Walks up the class chain because the field may be declared in a superclass. The first
		// class that declares the name wins, so a subclass field hides a field of the same name
		// above it.
		for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(o);
			} catch (NoSuchFieldException e) {
				// look in the super class
			} catch (IllegalAccessException e) {
				throw new AssertionError(e);
			}
		}
		// Reached only when no class up to Object declares the name.
		throw new AssertionError("no field " + name);
	}

	/**
	 * A linear search over the loaded pages only. An order not loaded yet fails the test instead
	 * of returning -1.
	 */
	private static int indexOf(Activity a, String orderNO) {
		List<searchOrderListArray> orders = orders(a);
		for (int i = 0; i < orders.size(); i++) {
			if (orders.get(i).getOrderNO().equals(orderNO)) {
				return i;
			}
		}
		throw new AssertionError("no row for order " + orderNO);
	}

	/** The row of an order, scrolled into view. */
	private static View row(Activity a, String orderNO) {
		// The adapter position is the list index plus one, because adapter position 0 is not an
		// order row. The list scrolls first and advance lets the layout run, because
		// findViewHolderForAdapterPosition gives null for a row that is not laid out.
		int i = indexOf(a, orderNO) + 1;
		list(a).scrollToPosition(i);
		advance(10);
		return list(a).findViewHolderForAdapterPosition(i).itemView;
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	private static String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	private static boolean shown(View v, int id) {
		return v.findViewById(id).getVisibility() == View.VISIBLE;
	}

	private static void tap(View v, int id) {
		v.findViewById(id).performClick();
		advance(10);
	}

	/**
	 * Presses the positive button of the latest AlertDialog. If the tap before it showed no
	 * dialog, an older recorded one would be pressed, so call this right after the tap that opens
	 * one.
	 */
	private static void sure() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull("no dialog", dialog);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		advance(10);
	}

	/**
	 * ids and names are parallel, and each visible view adds its name in this fixed order,
	 * separated by single spaces. For example, a row showing its checkbox, pay button, confirm
	 * view and timer gives check pay cancel timer. The confirm view is named cancel because
	 * tapping it cancels the order in cancelOrderAndTheCountsFollow. A row with nothing visible
	 * gives the empty string.
	 */
	private static String buttons(View row) {
		int[] ids = {R.id.item_order_layout_checkbox, R.id.item_order_layout_pay, R.id.item_order_layout_onlinePay,
				R.id.item_order_layout_confirm, R.id.item_order_layout_applybackmoney,
				R.id.item_order_layout_getGood, R.id.item_order_layout_getMoney, R.id.item_order_layout_buyAgain,
				R.id.item_order_layout_order_product_timer, R.id.item_order_layout_order_surplusDay};
		String[] names = {"check", "pay", "online", "cancel", "refund", "receive", "money", "again", "timer", "days"};
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < ids.length; i++) {
			if (shown(row, ids[i])) {
				b.append(b.length() == 0 ? "" : " ").append(names[i]);
			}
		}
		return b.toString();
	}

	/**
	 * Expected totals are compared in this form: two decimals, rounded half up, plain notation, so
	 * 1234.5 becomes ￥1234.50.
	 */
	private static String money(BigDecimal value) {
		return "￥" + value.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
	}

	private static <T extends Activity> T nextWhen(final Activity from) {
		// Polls until the screen has started something, so a start that only follows a reply is
		// still caught, then takes that screen with next.
		waitFor("the next screen", () -> shadowOf(from).peekNextStartedActivity() != null);
		return next(from);
	}

	@Test
	public void fourListsPageRefreshAndShowEachOrder() {
		Activity all = fromMe(PERSON, R.id.main_container_four_layout_all);
		assertEquals(AllOrderATY.class, all.getClass());
		// The first load fills exactly one page of constact.pagerSize orders.
		assertEquals(constact.pagerSize, orders(all).size());
		View first = row(all, "20170600001");
		assertEquals("待付款", text(first, R.id.item_order_layout_status));
		assertEquals("订单已提交，等待付款", text(first, R.id.item_order_layout_ordertracking_text));
		// Here the text is the raw payable amount string with the currency sign, not the rescaled
		// form money() builds.
		assertEquals("￥" + orders(all).get(indexOf(all, "20170600001")).getPayableAmount(),
				text(first, R.id.item_order_layout_money));
		// The nested list inside a row has one entry per item of the order, and this order has
		// two.
		assertEquals(2, ((RecyclerView) first.findViewById(R.id.item_order_layout_lv)).getAdapter().getItemCount());
		assertEquals("check pay cancel timer", buttons(first));
		// the second page, then no more
		list(all).scrollToPosition(constact.pagerSize);
		waitFor("page 2", () -> orders(all).size() == 36);
		list(all).scrollToPosition(36);
		advance(10);
		// isNoMore is read by reflection from the list itself; once it is true, the size check
		// confirms that no third page was added.
		waitFor("the end of the list", () -> (Boolean) field(list(all), "isNoMore"));
		assertEquals(36, orders(all).size());
		// pull to refresh starts again from page 1
		tapWhileRefreshing(all);
		// The refresh drops the list from 36 orders back to one page.
		waitFor("the refresh", () -> orders(all).size() == constact.pagerSize);
		// the other three lists filter by status
		int[] entries = {R.id.main_container_four_layout_daifu, R.id.main_container_four_layout_daifa,
				R.id.main_container_four_layout_daishou};
		Class<?>[] screens = {ObligationATY.class, DueOutATY.class, CollectOrderATY.class};
		// Expected list sizes for this account's data, in the order of entries: 4, 3 and 2.
		int[] counts = {4, 3, 2};
		for (int i = 0; i < entries.length; i++) {
			// The me page stays on the main controller, so each entry is clicked there and next
			// takes the screen it started.
			click(main.get(), entries[i]);
			final Activity a = next(main.get());
			assertEquals(screens[i], a.getClass());
			final int n = counts[i];
			waitFor("the list", () -> list(a).getAdapter() != null && orders(a).size() == n);
			tapWhileRefreshing(a);
		}
	}

	/** Pulls the list to refresh and, before the reply, taps its first row, which opens that order. */
	private static void tapWhileRefreshing(Activity a) {
		// The first order is read before the refresh starts, and its row is tapped while the
		// refresh is pending. The started Intent must still carry that order's number, so a tap
		// during a refresh opens the row as it was.
		String orderNO = orders(a).get(0).getOrderNO();
		View row = row(a, orderNO);
		((XRecyclerView) list(a)).setRefreshing(true);
		row.performClick();
		assertEquals(orderNO, shadowOf(a).getNextStartedActivity().getStringExtra("orderNO"));
	}

	@Test
	public void rowButtonsFollowStatusPayStatusAndPaymentType() {
		Activity all = fromMe(PERSON, R.id.main_container_four_layout_all);
		// Each entry holds an order number, its status text and the buttons() string it must give.
		// Rows with the same status can differ, for example the two waiting-payment orders: one
		// shows check and pay, the other shows online.
		String[][] expected = {
				{"20170600003", "待付款", "check pay cancel days"},
				{"20170600004", "待付款", "online cancel"},
				{"20170600005", "付款确认中", "check pay"},
				{"20170600006", "正在出库", "cancel"},
				{"20170600007", "正在出库", ""},
				{"20170600008", "等待收货", "receive"},
				{"20170600010", "已取消", "again"},
				{"20170600011", "已取消", "refund again"},
				{"20170600012", "退款中", "money again"},
				{"20170600013", "完成", "again"}};
		for (String[] e : expected) {
			View row = row(all, e[0]);
			assertEquals(e[0], e[1], text(row, R.id.item_order_layout_status));
			assertEquals(e[0], e[2], buttons(row));
		}
		// Order 20170600003 shows days instead of timer, and that text gives the number of days
		// left to pay.
		assertEquals("距付款截止日剩余: 12天", text(row(all, "20170600003"), R.id.item_order_layout_order_surplusDay));
	}

	@Test
	public void payOneOrSeveralOrders() {
		Activity due = fromMe(PERSON, R.id.main_container_four_layout_daifu);
		assertEquals(View.VISIBLE, due.findViewById(R.id.order_layout_bottom_re).getVisibility());
		// The go-pay button stays disabled until at least one order is checked.
		assertFalse(due.findViewById(R.id.order_layout_gopay).isEnabled());
		tap(row(due, "20170600001"), R.id.item_order_layout_checkbox);
		tap(row(due, "20170600003"), R.id.item_order_layout_checkbox);
		List<searchOrderListArray> orders = orders(due);
		// Summing the payable amount strings in BigDecimal keeps the expected total exact before
		// money formats it.
		BigDecimal total = new BigDecimal(orders.get(indexOf(due, "20170600001")).getPayableAmount())
				.add(new BigDecimal(orders.get(indexOf(due, "20170600003")).getPayableAmount()));
		assertEquals(money(total), text(due, R.id.order_layout_bottom_price));
		// Only the start, the count of chosen orders, is pinned.
		assertTrue(text(due, R.id.order_layout_bottom_num).startsWith("2个订单 "));
		// select all takes every order the pay button can pay, not the one paid on the website
		click(due, R.id.order_layout_checkbox);
		// Select all adds 20170600002 but not 20170600004, which shows the online view instead of
		// pay.
		total = total.add(new BigDecimal(orders.get(indexOf(due, "20170600002")).getPayableAmount()));
		assertEquals(money(total), text(due, R.id.order_layout_bottom_price));
		click(due, R.id.order_layout_gopay);
		Intent pay = shadowOf(due).getNextStartedActivity();
		assertEquals(OrderSubmitSuccessATY.class.getName(), pay.getComponent().getClassName());
		saveOrderInfoJson data = (saveOrderInfoJson) pay.getSerializableExtra("data");
		// The pay screen gets the chosen order numbers joined by commas in list order. The total
		// is a string, compared as a double within 0.001.
		assertEquals("20170600001,20170600002,20170600003", data.getData().getOrderNO());
		assertEquals(total.doubleValue(), Double.parseDouble(data.getData().getTotalPrice()), 0.001);
		launch(pay);
		// one order from its row: credit goes to the other-pay page
		tap(row(due, "20170600003"), R.id.item_order_layout_pay);
		// Which page opens depends on the order: 20170600003 opens the other-pay page and
		// 20170600002 the ordinary one.
		assertEquals(OrderSubmitSuccessOtherPayATY.class, next(due).getClass());
		tap(row(due, "20170600002"), R.id.item_order_layout_pay);
		assertEquals(OrderSubmitSuccessATY.class, next(due).getClass());
		// an order paid on the website only gets the hint
		tap(row(due, "20170600004"), R.id.item_order_layout_onlinePay);
		// Only part of the hint dialog's message is matched.
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("去支付"));
	}

	@Test
	public void cancelOrderAndTheCountsFollow() {
		final Activity due = fromMe(PERSON, R.id.main_container_four_layout_daifu);
		final TextView waitPay = (TextView) main.get().findViewById(R.id.main_container_four_layout_daifu_number);
		// The badge on the still-live main screen starts at 4, the length of the waiting list.
		waitFor("the counts", () -> "4".equals(waitPay.getText().toString()));
		tap(row(due, "20170600002"), R.id.item_order_layout_confirm);
		sure();
		waitFor("the cancelled row", () -> "已取消".equals(text(row(due, "20170600002"), R.id.item_order_layout_status)));
		assertEquals("again", buttons(row(due, "20170600002")));
		// The badge is only expected to drop to 3 after the main screen is paused and resumed.
		main.pause().resume();
		waitFor("the counts", () -> "3".equals(waitPay.getText().toString()));
	}

	@Test
	public void confirmReceiptThenEmptyListAndContinueShopping() {
		final Activity collect = fromMe(COMPANY, R.id.main_container_four_layout_daishou);
		final XRecyclerView list = (XRecyclerView) list(collect);
		final String[] received = {"20170600045", "20170600044"};
		for (int i = 0; i < received.length; i++) {
			final String orderNO = received[i];
			// left is the number of orders still waiting after each receipt: 1 after the first,
			// then 0.
			final int left = received.length - i - 1;
			assertEquals("等待收货", text(row(collect, orderNO), R.id.item_order_layout_status));
			tap(row(collect, orderNO), R.id.item_order_layout_getGood);
			sure();
			waitFor("the received row", () -> "完成".equals(text(row(collect, orderNO), R.id.item_order_layout_status)));
			assertEquals("again", buttons(row(collect, orderNO)));
			// a refresh drops the received order and redraws the rest
			list.setRefreshing(true);
			waitFor("the refresh", () -> orders(collect).size() == left);
		}
		waitFor("the empty state", () -> collect.findViewById(R.id.order_layout_noorder_ll).getVisibility() == View.VISIBLE);
		// curTab is static and shared between screens. Setting it to the me tab first means that
		// tab 0 after resuming can only come from the go button.
		BaseFragmentATY.curTab = 3;
		click(collect, R.id.order_layout_go);
		assertTrue(collect.isFinishing());
		// Resuming the main screen is what lets it act on the tab change before the ViewPager is
		// read.
		main.pause().resume();
		assertEquals(0, ((android.support.v4.view.ViewPager) main.get().findViewById(R.id.fragment_viewpager)).getCurrentItem());
	}

	@Test
	public void buyAgainPutsTheItemsInTheCart() {
		Activity all = fromMe(PERSON, R.id.main_container_four_layout_all);
		BaseAppEngineImpl engine = new BaseAppEngineImpl();
		String userID = constact.mloginJson.getData().getUserID();
		// The cart count is read from the engine before and after, and only an increase is
		// asserted, not its size.
		int before = Integer.parseInt(engine.searchProductCount(userID).getData().getTotal());
		tap(row(all, "20170600013"), R.id.item_order_layout_buyAgain);
		assertEquals(CarATY.class, nextWhen(all).getClass());
		assertTrue(Integer.parseInt(engine.searchProductCount(userID).getData().getTotal()) > before);
	}

	@Test
	public void trackingShowsTheOrdersLog() {
		Activity all = fromMe(PERSON, R.id.main_container_four_layout_all);
		tap(row(all, "20170600008"), R.id.item_order_layout_ordertracking);
		final Activity track = next(all);
		final RecyclerView log = (RecyclerView) track.findViewById(R.id.order_tracking_layout_rlv);
		// More than three entries is all that is asserted about the log's length.
		waitFor("the log", () -> log.getAdapter() != null && log.getAdapter().getItemCount() > 3);
		assertEquals("订单编号 : 20170600008", text(track, R.id.order_tracking_layout_order_number));
		assertEquals("运单编号 : SF1023456707", text(track, R.id.order_tracking_layout_logisticsNO));
	}

	@Test
	public void refundApplicationRefusesBadInputAndMarksTheOrderRefunding() {
		final Activity all = fromMe(PERSON, R.id.main_container_four_layout_all);
		tap(row(all, "20170600011"), R.id.item_order_layout_applybackmoney);
		Activity refund = next(all);
		EditText name = (EditText) refund.findViewById(R.id.refund_apply_layout_name);
		EditText phone = (EditText) refund.findViewById(R.id.refund_apply_layout_phoneName);
		EditText card = (EditText) refund.findViewById(R.id.refund_apply_layout_bankCarNum);
		EditText bank = (EditText) refund.findViewById(R.id.refund_apply_layout_bankCarName);
		EditText branch = (EditText) refund.findViewById(R.id.refund_apply_layout_bankCarAddress);
		// An empty submit stops at the first field; the five-digit phone then fails the phone
		// check.
		click(refund, R.id.refund_apply_layout_submit);
		assertEquals("请输入开户人", lastToast());
		name.setText("张三");
		phone.setText("12345");
		click(refund, R.id.refund_apply_layout_submit);
		assertEquals("请输入正确的手机号码", lastToast());
		phone.setText("13800138001");
		// Typing a card number fills the bank name field on its own, yet this number is refused on
		// submit.
		card.setText("62220202001");
		assertEquals("中国工商银行", bank.getText().toString());
		click(refund, R.id.refund_apply_layout_submit);
		assertEquals("请检查退款账号是否有误", lastToast());
		// A bank name typed by hand survives a card number that names no bank.
		bank.setText("本地银行");
		card.setText("99990000111122223");
		assertEquals("本地银行", bank.getText().toString());
		// The 19-digit card passes, and the screen finishes only after the request succeeds, hence
		// the wait.
		card.setText("6222020200112233445");
		branch.setText("深圳分行");
		click(refund, R.id.refund_apply_layout_submit);
		waitFor("the refund", refund::isFinishing);
		// The list under the refund screen must show the refunding status without the test
		// refreshing it.
		waitFor("the refunding row", () -> "退款中".equals(text(row(all, "20170600011"), R.id.item_order_layout_status)));
		assertEquals("money again", buttons(row(all, "20170600011")));
		// the buyer confirms the refund came in
		tap(row(all, "20170600011"), R.id.item_order_layout_getMoney);
		// Unlike the online-pay hint, this dialog's message is matched exactly.
		assertEquals("确认收款?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		sure();
		waitFor("the refunded row", () -> "已取消".equals(text(row(all, "20170600011"), R.id.item_order_layout_status)));
		assertEquals("again", buttons(row(all, "20170600011")));
	}

	@Test
	public void orderDetailShowsTheOrderCountDownAndButtons() {
		Activity all = fromMe(COMPANY, R.id.main_container_four_layout_all);
		row(all, "20170600037").performClick();
		final Activity detail = next(all);
		assertEquals(OrderDetailATY.class, detail.getClass());
		// The number view holds more than the bare number, so contains is used.
		waitFor("the detail", () -> text(detail, R.id.order_detail_layout_order_number).contains("20170600037"));
		searchOrderListArray order = orders(all).get(indexOf(all, "20170600037"));
		assertEquals("待付款", text(detail, R.id.order_detail_layout_order_status));
		assertEquals(order.getConsigneeName(), text(detail, R.id.order_detail_layout_name));
		assertEquals(order.getShopName(), text(detail, R.id.order_detail_layout_company_name));
		assertEquals("银行转账", text(detail, R.id.order_detail_layout_logistics_payment_method));
		assertEquals("合计: ￥" + order.getPayableAmount(), text(detail, R.id.order_detail_layout_actual_payment));
		assertEquals(2, ((ListView) detail.findViewById(R.id.order_detail_layout_rlv)).getAdapter().getCount());
		// This order has no invoice, so the bill block must be hidden.
		assertFalse(shown(detail.getWindow().getDecorView(), R.id.order_detail_layout_bill_message));
		String time = text(detail, R.id.order_detail_layout_surplus_time);
		// The countdown reads between 20 and 22 hours as H:MM:SS, and after 3 s of scheduler time
		// its text must differ.
		assertTrue(time, time.matches("剩余付款时间: 2[0-2]:\\d\\d:\\d\\d"));
		advance(3000);
		assertFalse(time.equals(text(detail, R.id.order_detail_layout_surplus_time)));
		assertTrue(shown(detail.getWindow().getDecorView(), R.id.order_detail_layout_cancel));
		assertFalse(shown(detail.getWindow().getDecorView(), R.id.order_detail_layout_buyAgain));
		click(detail, R.id.order_detail_layout_pay_confirm);
		assertEquals(OrderSubmitSuccessATY.class, next(detail).getClass());
		click(detail, R.id.order_detail_layout_logistics_details);
		assertEquals("20170600037", shadowOf(detail).getNextStartedActivity().getStringExtra("orderNO"));
		// an enterprise order with an invoice
		row(all, "20170600049").performClick();
		final Activity invoiced = next(all);
		waitFor("the detail", () -> text(invoiced, R.id.order_detail_layout_order_number).contains("20170600049"));
		assertTrue(shown(invoiced.getWindow().getDecorView(), R.id.order_detail_layout_bill_message));
		assertEquals("收票人: 赵会计", text(invoiced, R.id.order_detail_layout_bill_title));
		assertEquals("完成", text(invoiced, R.id.order_detail_layout_order_status));
		assertTrue(shown(invoiced.getWindow().getDecorView(), R.id.order_detail_layout_buyAgain));
		// a product row opens that product's page
		ListView items = (ListView) detail.findViewById(R.id.order_detail_layout_rlv);
		items.performItemClick(null, 1, 1);
		waitFor("the product", () -> shadowOf(detail).peekNextStartedActivity() != null);
		Intent product = shadowOf(detail).getNextStartedActivity();
		assertEquals(ProductDetailATY.class.getName(), product.getComponent().getClassName());
		assertEquals(order.getItemJson().get(1).getProductNO(),
				((queryGoodsArray) product.getSerializableExtra("queryGoodsArray")).getProductNO());
		// a refunding order: the buyer confirms the refund came in, and the list row follows
		row(all, "20170600048").performClick();
		final Activity refunding = next(all);
		waitFor("the detail", () -> text(refunding, R.id.order_detail_layout_order_number).contains("20170600048"));
		assertEquals("退款中", text(refunding, R.id.order_detail_layout_order_status));
		assertTrue(shown(refunding.getWindow().getDecorView(), R.id.order_detail_layout_getMoney));
		click(refunding, R.id.order_detail_layout_getMoney);
		sure();
		waitFor("the confirmation", refunding::isFinishing);
		// The row is read at once, with no wait, after the detail screen finishes.
		assertEquals("已取消", text(row(all, "20170600048"), R.id.item_order_layout_status));
	}

	@Test
	public void aListOpenedAfterLeavingPaymentKeepsItsUpdates() {
		Activity old = fromMe(PERSON, R.id.main_container_four_layout_daifu);
		// Copied because open below replaces opened.
		ActivityController<? extends Activity> oldList = opened;
		tap(row(old, "20170600001"), R.id.item_order_layout_pay);
		Activity pay = next(old);
		click(pay, R.id.order_submit_success_layout_close);
		// Accepting the close dialog finishes the old list and starts a new one, which the test
		// then builds.
		sure();
		assertTrue(old.isFinishing());
		final Activity all = open(shadowOf(pay).getNextStartedActivity());
		waitFor("the new list", () -> list(all).getAdapter() != null);
		// The old list is destroyed only after the new one is up, to check that the cancel below
		// still reaches the list that is alive.
		oldList.pause().stop().destroy();
		tap(row(all, "20170600002"), R.id.item_order_layout_confirm);
		sure();
		waitFor("the cancelled row", () -> "已取消".equals(text(row(all, "20170600002"), R.id.item_order_layout_status)));
	}
}
