package com.b2b.zngkdt.mvp.pay.ordinarypay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.b2b.zngkdt.AppTest;
import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.commentdata.constact;
import com.b2b.zngkdt.framework.engine.impl.BaseAppEngineImpl;
import com.b2b.zngkdt.framework.engine.model.SaveShoppingCartJson;
import com.b2b.zngkdt.framework.engine.model.SaveShoppingCartJsonArray;
import com.b2b.zngkdt.framework.tools.data.Analyze;
import com.b2b.zngkdt.framework.tools.weight.gridview.ReGridView;
import com.b2b.zngkdt.mvp.car.model.shoppingCartsearchProductListJson;
import com.b2b.zngkdt.mvp.car.model.shoppingCartsearchProductListproductArray;
import com.b2b.zngkdt.mvp.car.model.shoppingCartsearchProductListproductProductData;
import com.b2b.zngkdt.mvp.deliveryaddress.CreateUpdateAddressATY;
import com.b2b.zngkdt.mvp.pay.PayType;
import com.b2b.zngkdt.mvp.pay.ordinarypay.model.saveOrderInfoJson;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Writing an order from the cart's checked items. */
public class WriteOrderTest extends AppTest {
	/** 华为 无线充电器, shop 1 (freight 8 under 300), not paid on delivery. */
	static final String CHARGER = "10007501";
	/** 华为 快充充电器, seeded 10 in the cart, shop 3: free freight, sold only in its own province. */
	static final String FAST = "10004001";

	/** Adds a line through the app's engine, as the product page does. */
	static void addToCart(String productNO, String quantity) {
		SaveShoppingCartJsonArray line = new SaveShoppingCartJsonArray();
		line.setProductNO(productNO);
		line.setQuantity(quantity);
		SaveShoppingCartJson json = new SaveShoppingCartJson();
		json.setBuyerID(constact.mloginJson.getData().getUserID());
		json.setJsonArray(new ArrayList<SaveShoppingCartJsonArray>(Collections.singletonList(line)));
		assertEquals("200", new BaseAppEngineImpl().saveShoppingCart(Analyze.analyzeToJson(json)).getCode());
	}

	static List<String> cartProductNOs() {
		List<String> list = new ArrayList<String>();
		shoppingCartsearchProductListJson cart = new BaseAppEngineImpl()
				.shoppingCartsearchProductList(constact.mloginJson.getData().getUserID());
		for (shoppingCartsearchProductListproductArray shop : cart.getData().getProductArray()) {
			for (shoppingCartsearchProductListproductProductData item : shop.getProductData()) {
				list.add(item.getProductNO());
			}
		}
		return list;
	}

	/** The Intent the cart's checkout builds (BaseCarPresenter.goWriteOrder), only the given items checked. */
	static Intent checkout(String... checked) {
		shoppingCartsearchProductListJson cart = new BaseAppEngineImpl()
				.shoppingCartsearchProductList(constact.mloginJson.getData().getUserID());
		for (shoppingCartsearchProductListproductArray shop : cart.getData().getProductArray()) {
			for (shoppingCartsearchProductListproductProductData item : shop.getProductData()) {
				item.setInnerIsCheck(Arrays.asList(checked).contains(item.getProductNO()));
			}
		}
		Bundle bundle = new Bundle();
		bundle.putSerializable("data", cart);
		Intent intent = new Intent();
		intent.setClassName(RuntimeEnvironment.getApplication(), PayType.ORDINARY.getValue());
		intent.putExtras(bundle);
		return intent;
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Row position of a list or grid, bound as the screen would bind it. */
	static View row(ViewGroup list, int position) {
		ListAdapter adapter = list instanceof ListView ? ((ListView) list).getAdapter() : ((ReGridView) list).getAdapter();
		return adapter.getView(position, null, list);
	}

	/** Runs the screen the caller started for a result and gives the caller its answer. */
	static <T extends Activity> T child(Activity caller, Intent[] request) {
		request[0] = shadowOf(caller).getNextStartedActivity();
		return launch(new Intent(request[0]));
	}

	static void answer(Activity caller, Intent request, Activity child) {
		assertTrue(child.isFinishing());
		shadowOf(caller).receiveResult(request, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
	}

	static WriteOrderATY openWriteOrder(String... checked) {
		final WriteOrderATY page = launch(checkout(checked));
		waitFor("the freight", () -> text(page, R.id.write_order_layout_bottom_price).contains("运费"));
		return page;
	}

	/** Picks a payment type (grid position) and the first logistics company on their screens. */
	static void choosePayAndDelivery(WriteOrderATY page, int payType) {
		Intent[] request = new Intent[1];
		click(page, R.id.write_order_layout_ll_paydelivery);
		final ChoosePDATY pay = child(page, request);
		final ReGridView grid = (ReGridView) pay.findViewById(R.id.choose_pd_layout_pay_way);
		waitFor("the payment types", () -> grid.getAdapter() != null);
		row(grid, payType).findViewById(R.id.item_choose_pay_pd_layout_container_re).performClick();
		click(pay, R.id.choose_pd_layout_button_submit);
		answer(page, request[0], pay);

		click(page, R.id.write_order_layout_ll_deliverypay);
		final ChooseDPATY delivery = child(page, request);
		final ListView companies = (ListView) delivery.findViewById(R.id.choose_dp_layout_index_list_layout_lv);
		waitFor("the logistics companies", () -> companies.getAdapter() != null);
		companies.performItemClick(null, 0, 0);
		answer(page, request[0], delivery);
	}

	@Test
	public void writeOrderFromCheckedItems() {
		loginAs(PERSON);
		addToCart(CHARGER, "1");
		WriteOrderATY page = openWriteOrder(CHARGER, FAST);
		assertEquals("陈小明", text(page, R.id.write_order_layout_ll_address_name));
		assertEquals("￥997.00(含运费8.00)", text(page, R.id.write_order_layout_bottom_price));
		ListView shops = (ListView) page.findViewById(R.id.write_order_layout_rel);
		assertEquals(2, shops.getAdapter().getCount());

		// payment: cash on delivery lists the item it doesn't cover, "3" is not open, then bank transfer
		Intent[] request = new Intent[1];
		click(page, R.id.write_order_layout_ll_paydelivery);
		ChoosePDATY pay = child(page, request);
		final ReGridView grid = (ReGridView) pay.findViewById(R.id.choose_pd_layout_pay_way);
		waitFor("the payment types", () -> grid.getAdapter() != null);
		assertEquals(View.VISIBLE, row(grid, 0).findViewById(R.id.item_choose_pay_pd_layout_status).getVisibility());
		row(grid, 2).findViewById(R.id.item_choose_pay_pd_layout_container_re).performClick();
		assertEquals("抱歉,暂未开通", lastToast());
		click(pay, R.id.choose_pd_layout_button_submit);
		DeliveryDetailedListATY uncovered = next(pay);
		ListView items = (ListView) uncovered.findViewById(R.id.delivery_detailed_list_layout_lv);
		assertEquals(1, items.getAdapter().getCount());
		row(grid, 1).findViewById(R.id.item_choose_pay_pd_layout_container_re).performClick();
		click(pay, R.id.choose_pd_layout_button_submit);
		answer(page, request[0], pay);
		assertEquals("银行转账", text(page, R.id.write_order_layout_tv_paydelivery));

		// leaving the logistics list without a choice keeps the delivery prompt
		click(page, R.id.write_order_layout_ll_deliverypay);
		ChooseDPATY delivery = child(page, request);
		click(delivery, R.id.title_leftImage);
		answer(page, request[0], delivery);
		assertEquals("请选择配送方式", text(page, R.id.write_order_layout_tv_deliverypay));
		click(page, R.id.write_order_layout_ll_deliverypay);
		delivery = child(page, request);
		final ListView companies = (ListView) delivery.findViewById(R.id.choose_dp_layout_index_list_layout_lv);
		waitFor("the logistics companies", () -> companies.getAdapter() != null);
		companies.performItemClick(null, 0, 0);
		answer(page, request[0], delivery);

		// a remark for the first shop, through its dialog
		remark(shops, "请周一送货");

		click(page, R.id.write_order_layout_submit);
		waitFor("the order-submitted page", () -> shadowOf(page).peekNextStartedActivity() != null);
		Intent success = shadowOf(page).getNextStartedActivity();
		assertEquals(OrderSubmitSuccessATY.class.getName(), success.getComponent().getClassName());
		saveOrderInfoJson order = (saveOrderInfoJson) success.getSerializableExtra("data");
		assertEquals(2, order.getData().getOrderNO().split(",").length);
		List<String> cart = cartProductNOs();
		assertFalse(cart.contains(CHARGER) || cart.contains(FAST));
		assertTrue(cart.contains("10000101"));
	}

	/** The last dialog shown that isn't a loading dialog. */
	static AlertDialog alert() {
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		for (int i = shown.size() - 1; i >= 0; i--) {
			if (shown.get(i) instanceof AlertDialog && !(shown.get(i) instanceof ProgressDialog)) {
				return (AlertDialog) shown.get(i);
			}
		}
		throw new AssertionError("no dialog");
	}

	/** Types a remark for the first shop row into its dialog. */
	static void remark(ListView shops, String text) {
		row(shops, 0).findViewById(R.id.item_write_order_two_layout_et).performClick();
		AlertDialog remark = alert();
		((EditText) find(remark.getWindow().getDecorView(), EditText.class)).setText(text);
		remark.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	static View find(View v, Class<?> cls) {
		if (cls.isInstance(v)) {
			return v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View found = find(((ViewGroup) v).getChildAt(i), cls);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	@Test
	public void shopRowsFreightAndRemarkLength() {
		loginAs(PERSON);
		addToCart(CHARGER, "1");
		WriteOrderATY page = openWriteOrder(CHARGER, FAST);
		ListView shops = (ListView) page.findViewById(R.id.write_order_layout_rel);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < 2; i++) {
			View row = row(shops, i);
			rows.add(((TextView) row.findViewById(R.id.item_write_order_two_layout_shopName)).getText() + " "
					+ ((TextView) row.findViewById(R.id.item_write_order_two_layout_number)).getText() + " "
					+ ((TextView) row.findViewById(R.id.item_write_order_two_layout_money)).getText()
					+ ((TextView) row.findViewById(R.id.item_write_order_two_layout_freight)).getText());
		}
		Collections.sort(rows);
		assertEquals(Arrays.asList("华强北数码旗舰店 共1件 ￥207.00(含运费￥8.00)", "越秀手机配件城 共10件 ￥790.00(不含运费)"), rows);

		// only free-freight items: the total says so
		WriteOrderATY free = openWriteOrder(FAST);
		assertEquals("￥790.00(不含运费)", text(free, R.id.write_order_layout_bottom_price));

		// a remark over 45 (a Chinese character counts 2) is refused before anything is sent
		choosePayAndDelivery(page, 1);
		remark(shops, "一二三四五六七八九十一二三四五六七八九十一二三");
		click(page, R.id.write_order_layout_submit);
		assertEquals("请填写小于45个字符的留言", lastToast());
		assertTrue(cartProductNOs().contains(CHARGER));
	}

	@Test
	public void addressOutsideTheShopsProvinceIsQuestioned() {
		loginAs(PERSON);
		WriteOrderATY page = openWriteOrder(FAST, "10000101");
		Intent[] request = new Intent[1];
		click(page, R.id.write_order_layout_ll_address);
		CreateUpdateAddressATY list = child(page, request);
		final ListView addresses = (ListView) list.findViewById(R.id.create_order_address_list_layout_lv);
		waitFor("the addresses", () -> addresses.getAdapter() != null);
		addresses.performItemClick(null, 2, 0); // 李四, 湖南
		answer(page, request[0], list);
		assertEquals("李四", text(page, R.id.write_order_layout_ll_address_name));
		AlertDialog dialog = alert();
		String message = shadowOf(dialog).getMessage().toString();
		assertTrue(message, message.startsWith("您选购的商品只支持省内发货") && message.contains("华为 快充充电器")
				&& !message.contains("畅享"));
		// "修改地址" opens the address list again
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		advance(10);
		assertEquals(CreateUpdateAddressATY.class.getName(),
				shadowOf(page).getNextStartedActivity().getComponent().getClassName());
	}
}
