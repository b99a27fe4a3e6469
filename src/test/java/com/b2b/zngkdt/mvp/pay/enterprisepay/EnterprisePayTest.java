/*
 * Runs the enterprise checkout against the app's engine. checkout() fetches the logged-in
 * account's cart, unchecks the named items and builds the Intent for the class PayType.ENTERPRISE
 * names; writeOrder launches it and waits for the default address. The first test follows one
 * order through the form, the pay and delivery choices, the invoice form, submission, the
 * countdown and the bank-transfer proof upload, checking server state through BaseAppEngineImpl.
 * The others check the total with freight, the remark rules and the invoice form's field checks in
 * order. The cart field passes data between checkout and later assertions.
 */
package com.b2b.zngkdt.mvp.pay.enterprisepay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.b2b.zngkdt.AppTest;
import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.commentdata.constact;
import com.b2b.zngkdt.framework.engine.impl.BaseAppEngineImpl;
import com.b2b.zngkdt.framework.tools.weight.listview.HorizontalListView;
import com.b2b.zngkdt.mvp.car.model.shoppingCartsearchProductListJson;
import com.b2b.zngkdt.mvp.car.model.shoppingCartsearchProductListproductArray;
import com.b2b.zngkdt.mvp.car.model.shoppingCartsearchProductListproductProductData;
import com.b2b.zngkdt.mvp.orderdetail.model.viewOrderDetailJson;
import com.b2b.zngkdt.mvp.pay.PayType;
import com.b2b.zngkdt.mvp.pay.ordinarypay.model.defaultAddressJson;
import com.b2b.zngkdt.mvp.pay.ordinarypay.model.saveOrderInfoJson;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;

/** An enterprise account writes an order from its cart and pays it by bank transfer with a proof picture. */
public class EnterprisePayTest extends AppTest {

	/**
	 * Set by each checkout call; read afterwards for the first item's image and spec.
	 */
	private shoppingCartsearchProductListJson cart;

	/** The Intent the cart's checkout builds for an enterprise account, with the given items unchecked. */
	private Intent checkout(String... unchecked) {
		// Fetched for the logged-in user, so loginAs must run before checkout.
		cart = new BaseAppEngineImpl().shoppingCartsearchProductList(constact.mloginJson.getData().getUserID());
		for (shoppingCartsearchProductListproductArray shop : cart.getData().getProductArray()) {
			for (shoppingCartsearchProductListproductProductData item : shop.getProductData()) {
				for (String no : unchecked) {
					if (item.getProductNO().equals(no)) {
						// The flag is set on the fetched object, and that object is what goes into
						// the Intent.
						item.setInnerIsCheck(false);
					}
				}
			}
		}
		Bundle bundle = new Bundle();
		bundle.putSerializable("data", cart);
		// The target class comes from the value of PayType.ENTERPRISE, not a class literal.
		return new Intent().setClassName(RuntimeEnvironment.getApplication(), PayType.ENTERPRISE.getValue()).putExtras(bundle);
	}

	private WriteOrderATY writeOrder(String... unchecked) {
		final WriteOrderATY write = launch(checkout(unchecked));
		// The default address fills in asynchronously, so the test waits on its name before using
		// the form.
		waitFor("default address", () -> text(write, R.id.write_order_layout_ll_address_name).equals("王经理"));
		return write;
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static void type(Activity a, int id, String value) {
		((EditText) a.findViewById(id)).setText(value);
	}

	private static String rowText(android.widget.AdapterView<?> lv, int position, int id) {
		// Builds a row afresh from the adapter with no convertView, so rows can be read without
		// layout or scrolling.
		return ((TextView) lv.getAdapter().getView(position, null, lv).findViewById(id)).getText().toString();
	}

	/** Opens the invoice form as the order form does and returns it with the request it came from. */
	private static BillMessageATY openBill(WriteOrderATY write, ShadowActivity.IntentForResult[] asked) {
		click(write, R.id.write_order_layout_bill);
		asked[0] = shadowOf(write).getNextStartedActivityForResult();
		// The invoice form is started for result with request code 3. asked[0] keeps the request
		// so the form's result can later be fed back to it.
		assertEquals(3, asked[0].requestCode);
		return launch(asked[0].intent);
	}

	/** Picks the first area at each of the four levels of the area picker. */
	private static void pickArea(final BillMessageATY bill) {
		click(bill, R.id.bill_message_layout_area_ll);
		// The picker is a PopupWindow, found as the latest one the application shadow recorded.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		final ListView lv = (ListView) popup.getContentView().findViewById(R.id.show_popwindow_selector_address_layout_lv);
		int[] tabs = {R.id.show_popwindow_selector_address_layout_tab2, R.id.show_popwindow_selector_address_layout_tab3,
				R.id.show_popwindow_selector_address_layout_tab4};
		waitFor("provinces", () -> lv.getAdapter() != null && lv.getAdapter().getCount() > 0);
		// Each tab becomes visible once the first item of the level before it is picked and the
		// next level loads. Picking at the fourth level must close the popup.
		for (final int tab : tabs) {
			final View next = popup.getContentView().findViewById(tab);
			lv.performItemClick(null, 0, 0);
			waitFor("next level", () -> next.getVisibility() == View.VISIBLE);
		}
		lv.performItemClick(null, 0, 0);
		assertTrue(!popup.isShowing());
	}

	@Test
	public void enterpriseWritesSubmitsAndPaysOrder() throws Exception {
		deviceStorage();
		loginAs(COMPANY);
		// The cart holds 5 × 10001001 at 2499.00 and 20 × 10005601; only the first is checked.
		final WriteOrderATY write = writeOrder("10005601");
		assertEquals("广东省深圳市南山区科技园北区清华信息港B座", text(write, R.id.write_order_layout_ll_address_address));
		assertEquals(View.VISIBLE, write.findViewById(R.id.write_order_layout_ll_address_sign).getVisibility());
		assertEquals("共计5件", text(write, R.id.write_order_layout_h_product_num));
		// 12495.0 is 5 × 2499.00 for the goods; the payable line below adds 10 to it.
		assertEquals("￥12495.0", text(write, R.id.write_order_layout_mark_bottom_price));
		assertEquals("￥12505.0", text(write, R.id.write_order_layout_bottom_price));

		// The product strip shows the chosen item's own picture.
		HorizontalListView strip = write.getReGridView();
		assertEquals(1, strip.getAdapter().getCount());
		final String image = cart.getData().getProductArray().get(0).getProductData().get(0).getImage();
		waitFor("the item's picture", () -> {
			// The image loader's memory cache keys start with the image URI and carry a size
			// suffix, hence startsWith.
			for (String key : ImageLoader.getInstance().getMemoryCache().keys()) {
				if (key.startsWith(image)) {
					return true;
				}
			}
			return false;
		});

		// The pay, delivery and pickup choices; the item list.
		click(write, R.id.write_order_layout_ll_paydelivery);
		ChoosePayDeliveryWayATY ways = next(write);
		assertEquals("线上支付", rowText(ways.getPayLv(), 0, R.id.item_choose_pay_pd_layout_text));
		assertEquals("送货上门", rowText(ways.getDistributionLv(), 0, R.id.item_choose_pay_pd_layout_text));
		assertEquals("门店自提", rowText(ways.getSinceLv(), 0, R.id.item_choose_pay_pd_layout_text));
		click(write, R.id.write_order_layout_h_product_list_lin);
		DetailedListATY list = next(write);
		assertEquals("小米 小米6 全网通手机", rowText(list.getListView(), 0, R.id.item_detailed_list_name));
		assertEquals(1, list.getListView().getAdapter().getCount());
		assertEquals(cart.getData().getProductArray().get(0).getProductData().get(0).getSpeci(),
				rowText(list.getListView(), 0, R.id.item_detailed_list_info));
		assertEquals("X5", rowText(list.getListView(), 0, R.id.item_detailed_list_number));

		// The invoice form starts from the buyer's company; its result goes back to the order form.
		ShadowActivity.IntentForResult[] asked = new ShadowActivity.IntentForResult[1];
		BillMessageATY bill = openBill(write, asked);
		assertEquals("深圳市南山通讯设备有限公司", text(bill, R.id.bill_message_layout_company));
		assertEquals("91440300MA5D12345X", text(bill, R.id.bill_message_layout_code));
		type(bill, R.id.bill_message_layout_name, "王经理");
		pickArea(bill);
		String area = text(bill, R.id.bill_message_layout_area);
		// One space-separated part for each of the four levels picked.
		assertTrue(area, area.startsWith("广东省 ") && area.split(" ").length == 4);
		type(bill, R.id.bill_message_layout_detail_area, "科技园北区1号");
		type(bill, R.id.bill_message_layout_phone, "13900139002");
		click(bill, R.id.bill_message_layout_submit);
		assertTrue(bill.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(bill).getResultCode());
		// Robolectric does not pass results between activities by itself, so the form's result is
		// handed to the order form with the request it answers.
		shadowOf(write).receiveResult(asked[0].intent, shadowOf(bill).getResultCode(), shadowOf(bill).getResultIntent());
		BillMessageATY again = openBill(write, asked);
		// Reopening the form shows what was saved, because the order form passes the saved invoice
		// in the data extra.
		defaultAddressJson invoice = (defaultAddressJson) again.getIntent().getSerializableExtra("data");
		assertEquals("王经理", invoice.getData().getBuyerInfo().getReceiverName());
		assertEquals("13900139002", invoice.getData().getBuyerInfo().getReceiverPhone());
		again.finish();

		// Submit: one order with the checked item only; the unchecked one stays in the cart.
		type(write, R.id.write_order_layout_et, "请尽快发货");
		click(write, R.id.write_order_layout_submit);
		waitFor("the order", write::isFinishing);
		final OrderSubmitSuccessATY submitted = next(write);
		assertEquals("￥12505.0", text(submitted, R.id.order_submit_success_layout_totalmoney));
		// One kind only, since the second item was unchecked.
		assertEquals("1种,", text(submitted, R.id.order_submit_success_layout_type));
		assertEquals("5件", text(submitted, R.id.order_submit_success_layout_jian));
		assertEquals("不含运费", text(submitted, R.id.order_submit_success_layout_freight));
		String orderNO = ((saveOrderInfoJson) submitted.getIntent().getSerializableExtra("data")).getData().getOrderNO();
		BaseAppEngineImpl engine = new BaseAppEngineImpl();
		viewOrderDetailJson order = engine.viewOrderDetail(orderNO);
		// Status 1 right after submission; the same order reads 2 once the proof is sent.
		assertEquals("1", order.getData().getStatus());
		assertEquals(1, order.getData().getItemJson().size());
		assertEquals("10001001", order.getData().getItemJson().get(0).getProductNO());
		assertEquals("5", order.getData().getItemJson().get(0).getQuantity());
		shoppingCartsearchProductListJson left = engine.shoppingCartsearchProductList(constact.mloginJson.getData().getUserID());
		assertEquals(1, left.getData().getProductArray().size());
		assertEquals("10005601", left.getData().getProductArray().get(0).getProductData().get(0).getProductNO());

		// The submitted page: the time left to pay counts down above the banks.
		waitFor("banks and the time left", () -> submitted.getListView().getAdapter() != null
				&& submitted.getTimer().getText().length() > 0);
		assertEquals(3, submitted.getListView().getAdapter().getCount());
		final String timer = submitted.getTimer().getText().toString();
		// Just after submission the timer reads 24:00:00 or a few seconds less, and 2 s of
		// scheduler time must change it.
		assertTrue(timer, timer.matches("请在(24:00:00|23:59:5\\d)内完成付款"));
		advance(2000);
		assertTrue(!submitted.getTimer().getText().toString().equals(timer));

		// Pay to the first bank: a proof picture is required, then uploaded, and the order moves on.
		ListView banks = submitted.getListView();
		banks.getAdapter().getView(0, null, banks).findViewById(R.id.item_order_submit_success_layout_pay).performClick();
		final PayConfirmATY confirm = next(submitted);
		click(confirm, R.id.pay_confirm_layout_submit);
		assertEquals("请上传交易凭证", lastToast());
		// Tapping the first cell opens a choice whose item 0 starts a capture for result. The test
		// writes a picture to that Intent's EXTRA_OUTPUT path and reports RESULT_OK, the way a
		// camera app would.
		confirm.getGridView().performItemClick(null, 0, 0);
		AlertDialog choose = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(choose).clickOnItem(0);
		ShadowActivity.IntentForResult camera = shadowOf(confirm).getNextStartedActivityForResult();
		picture(new File(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
		shadowOf(confirm).receiveResult(camera.intent, Activity.RESULT_OK, null);
		assertEquals(1, confirm.getListStringPic().size());
		click(confirm, R.id.pay_confirm_layout_submit);
		waitFor("the payment", confirm::isFinishing);
		assertEquals("付款凭证已提交，请等待平台确认", lastToast());
		assertEquals("2", engine.viewOrderDetail(orderNO).getData().getStatus());
	}

	@Test
	public void totalAddsFreightAndRemarkIsChecked() {
		loginAs(COMPANY);
		// Both items checked: 5 × 2499.00 + 20 × 59.00, and the fixed freight of 10 on the payable total.
		WriteOrderATY write = writeOrder();
		assertEquals("共计25件", text(write, R.id.write_order_layout_h_product_num));
		// 5 × 2499.00 + 20 × 59.00 = 12495 + 1180 = 13675.
		assertEquals("￥13675.0", text(write, R.id.write_order_layout_mark_bottom_price));
		assertEquals("￥13685.0", text(write, R.id.write_order_layout_bottom_price));
		assertEquals(2, write.getReGridView().getAdapter().getCount());

		// The remark: no special characters; Chinese counts 2, letters and digits 1, at most 45.
		type(write, R.id.write_order_layout_et, "尽快发货！");
		click(write, R.id.write_order_layout_submit);
		assertEquals("存在特殊字符", lastToast());
		String twentyTwo = "请周一上午九点前送到公司前台并电话联系王经理";
		assertEquals(22, twentyTwo.length());
		// 22 Chinese characters count 44, so two letters make 46 and fail, while one letter makes
		// 45 and passes.
		type(write, R.id.write_order_layout_et, twentyTwo + "AB");
		click(write, R.id.write_order_layout_submit);
		assertEquals("请填写小于45个字符", lastToast());
		assertTrue(!write.isFinishing());
		type(write, R.id.write_order_layout_et, twentyTwo + "A");
		click(write, R.id.write_order_layout_submit);
		waitFor("the orders", write::isFinishing);

		// Two shops, two orders, each with its own item.
		OrderSubmitSuccessATY submitted = next(write);
		String[] orderNOs = ((saveOrderInfoJson) submitted.getIntent().getSerializableExtra("data")).getData().getOrderNO().split(",");
		assertEquals(2, orderNOs.length);
		BaseAppEngineImpl engine = new BaseAppEngineImpl();
		// One order per shop: the first holds 10001001 and the second 10005601.
		assertEquals("10001001", engine.viewOrderDetail(orderNOs[0]).getData().getItemJson().get(0).getProductNO());
		assertEquals("10005601", engine.viewOrderDetail(orderNOs[1]).getData().getItemJson().get(0).getProductNO());
	}

	@Test
	public void invoiceFormChecksEachFieldInTurn() {
		loginAs(COMPANY);
		WriteOrderATY write = writeOrder();
		BillMessageATY bill = openBill(write, new ShadowActivity.IntentForResult[1]);
		String[] expected = {"请填写收票人名称", "请选择所在区域", "请填写详细地址", "请填写收票人手机号", "请输入正确的收票人手机号"};
		// Each step fills one more field before submitting, so each message belongs to the first
		// field still wrong. In the last step the phone has only ten digits.
		for (int step = 0; step < expected.length; step++) {
			if (step == 1) {
				type(bill, R.id.bill_message_layout_name, "王经理");
			} else if (step == 2) {
				pickArea(bill);
			} else if (step == 3) {
				type(bill, R.id.bill_message_layout_detail_area, "科技园北区1号");
			} else if (step == 4) {
				type(bill, R.id.bill_message_layout_phone, "1390013900");
			}
			click(bill, R.id.bill_message_layout_submit);
			assertEquals(expected[step], lastToast());
			assertTrue(!bill.isFinishing());
		}
		// Both numbers have eleven digits; the one starting with 12 is refused and the one
		// starting with 19 is accepted.
		type(bill, R.id.bill_message_layout_phone, "12900139002");
		click(bill, R.id.bill_message_layout_submit);
		assertEquals("请输入正确的收票人手机号", lastToast());
		type(bill, R.id.bill_message_layout_phone, "19900139002");
		click(bill, R.id.bill_message_layout_submit);
		assertTrue(bill.isFinishing());
	}
	/**
	 * Writes a 40×40 PNG to the path the capture Intent named, creating its folders first.
	 */
	private static void picture(File file) throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}
}
