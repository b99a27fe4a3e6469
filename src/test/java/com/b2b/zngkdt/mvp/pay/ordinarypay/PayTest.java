/*
 * Robolectric tests drive the pages that follow a submitted order: the bank-transfer page with its
 * count-down, the other-pay page, the confirm page that takes proof pictures, and the
 * entrust-letter pages. Each test logs in, launches a page with the Intent from payIntent, then
 * walks forward with next, click and dialog buttons, reading views through WriteOrderTest's static
 * helpers. banks and countDown block until the page's loaded data is bound, so rows and timer text
 * are read only after them. addProof and picture work as a pair: the confirm page asks for a
 * picture, and the test writes a real file where that request points before it delivers the
 * result.
 */
package com.b2b.zngkdt.mvp.pay.ordinarypay;

import static com.b2b.zngkdt.mvp.pay.ordinarypay.WriteOrderTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.database.*;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.*;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.widget.*;

import com.b2b.zngkdt.AppTest;
import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.engine.impl.BaseAppEngineImpl;
import com.b2b.zngkdt.framework.tools.weight.gridview.ReGridView;
import com.b2b.zngkdt.mvp.Base.BaseFragmentATY;
import com.b2b.zngkdt.mvp.order.AllOrderATY;
import com.b2b.zngkdt.mvp.pay.ordinarypay.model.*;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.*;
import java.util.Random;

import uk.co.senab.photoview.PhotoView;


/** Paying by bank transfer with proof, the other-pay page and the entrust letter. */
public class PayTest extends AppTest {
	/** The Intent the orders list builds to pay one order (AllOrderAdapterPresenter.goPay). */
	static Intent payIntent(Class<?> page, String orderNO, String total) {
		// Type "2", number "5" and freight "0.0" are the same for every order; only the order
		// number and the total vary, and the page shows the total unchanged behind a ￥ sign, so
		// 17061.0 shows as ￥17061.0.
		saveOrderInfoData data = new saveOrderInfoData();
		data.setOrderNO(orderNO);
		data.setOrderType("1");
		data.setTotalPrice(total);
		data.setType("2");
		data.setNumber("5");
		data.setFreight("0.0");
		saveOrderInfoJson json = new saveOrderInfoJson();
		json.setData(data);
		Bundle bundle = new Bundle();
		// The order goes under the key "data", the same key the write-order test reads a submitted
		// order back from.
		bundle.putSerializable("data", json);
		return new Intent(RuntimeEnvironment.getApplication(), page).putExtras(bundle);
	}

	static ListView banks(final Activity page, int id) {
		final ListView banks = (ListView) page.findViewById(id);
		// The list is returned only once its adapter is set and holds exactly three banks; reading
		// rows earlier would hit a null adapter or a partly filled list.
		waitFor("the banks", () -> banks.getAdapter() != null && banks.getAdapter().getCount() == 3);
		return banks;
	}

	/** Waits for the count-down to show the time the stand-in gave. */
	static void countDown(final Activity page, int hours) {
		// The parentheses are a regex group, not literal text: for 22 the pattern accepts
		// "请在22:00:00内完成付款" or any 21:mm:ss time, so the wait passes at the start or at any point
		// in the first hour.
		final String shown = String.format("请在(%02d:00:00|%02d:\\d\\d:\\d\\d)内完成付款", hours, hours - 1);
		waitFor("the count-down", () -> text(page, R.id.order_submit_success_timer).matches(shown));
	}

	/** A picture the camera or the gallery hands back, written where it was asked for. */
	static void picture(File file, int side) throws Exception {
		// Random pixels defeat PNG compression, so the file size tracks the side at about 4 bytes
		// per pixel: 60 gives roughly 14 KB, 1000 roughly 4 MB.
		Bitmap bitmap = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
		// A fixed seed makes every run write identical bytes.
		Random random = new Random(1);
		for (int x = 0; x < side; x++) {
			for (int y = 0; y < side; y++) {
				bitmap.setPixel(x, y, random.nextInt());
			}
		}
		// The camera's output directory may not exist yet, and FileOutputStream would fail without
		// it.
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}
	/** Taps the add cell, picks camera (0) or gallery (1) and answers with a picture of the given side. */
	static void addProof(PayConfirmATY confirm, int source, int side) throws Exception {
		ReGridView grid = (ReGridView) confirm.findViewById(R.id.pay_confirm_layout_regv_proof);
		// The add cell sits after the pictures already chosen, so its position equals their count:
		// 0 for the first proof, 2 for the third.
		grid.performItemClick(null, confirm.getListStringPic().size(), 0);
		// The chooser dialog's item index selects the source: 0 for the camera, 1 for the gallery.
		shadowOf(alert()).clickOnItem(source);
		// This takes the request off the started-activity queue, so each call sees only the Intent
		// this tap produced.
		Intent asked = shadowOf(confirm).getNextStartedActivity();
		Intent answer = null;
		if (source == 0) {
			// For the camera the picture is written to the Uri the page passed as EXTRA_OUTPUT,
			// and no data Intent is sent back.
			picture(new File(((Uri) asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), side);
		} else {
			// For the gallery the file goes to the cache directory as g60.png or g1000.png, its
			// path is stored in MediaStoreStandIn.picked, and the result carries a media content
			// Uri ending in 1.
			MediaStoreStandIn.picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "g" + side + ".png").getPath();
			picture(new File(MediaStoreStandIn.picked), side);
			answer = new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"));
		}
		// The result goes back as RESULT_OK to the very request the page started.
		shadowOf(confirm).receiveResult(asked, Activity.RESULT_OK, answer);
	}

	@Test
	public void payByTransferWithProof() throws Exception {
		deviceStorage();
		loginAs(PERSON);
		final OrderSubmitSuccessATY page = launch(payIntent(OrderSubmitSuccessATY.class, "20170600001", "17061.0"));
		assertEquals("￥17061.0", text(page, R.id.order_submit_success_layout_totalmoney));
		ListView banks = banks(page, R.id.order_submit_success_lv);
		// Order 20170600001 is expected to start at 22 hours.
		countDown(page, 22);

		// leaving asks first; staying keeps the page
		page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// The back key goes straight to onKeyDown, and the question it raises is taken as the
		// newest non-progress alert.
		AlertDialog leave = alert();
		assertEquals("确定要离开当前页面吗?", shadowOf(leave).getMessage().toString());
		leave.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		advance(10);
		assertFalse(page.isFinishing());

		// The second bank's pay button opens the confirm page.
		row(banks, 1).findViewById(R.id.item_order_submit_success_layout_pay).performClick();
		PayConfirmATY confirm = next(page);
		click(confirm, R.id.pay_confirm_layout_submit);
		// Submitting with no picture yet is refused with a toast.
		assertEquals("请上传交易凭证", lastToast());
		addProof(confirm, 0, 60);
		addProof(confirm, 1, 60);
		assertEquals(2, confirm.getListStringPic().size());
		addProof(confirm, 1, 1000);
		assertEquals("图片过大", lastToast());
		// The 1000-pixel picture is refused and the count stays at the two accepted ones.
		assertEquals(2, confirm.getListStringPic().size());

		click(confirm, R.id.pay_confirm_layout_submit);
		waitFor("the orders list", () -> shadowOf(confirm).peekNextStartedActivity() != null);
		assertEquals(AllOrderATY.class.getName(), shadowOf(confirm).getNextStartedActivity().getComponent().getClassName());
		// curTab is static, so the tab chosen on submit stays readable after both pages finish.
		assertEquals(3, BaseFragmentATY.curTab);
		assertTrue(confirm.isFinishing() && page.isFinishing());
		// the order now waits for the payment to be confirmed: no more time to pay
		assertEquals("0", new BaseAppEngineImpl().searchTimerByOrderNOs("20170600001").getData().getTimer());
	}

	@Test
	public void countDownEndCancelsAndLeavingOpensOrders() {
		loginAs(PERSON);
		final OrderSubmitSuccessATY page = launch(payIntent(OrderSubmitSuccessATY.class, "20170600002", "10076.0"));
		countDown(page, 19);
		// 19 × 3600 × 1000 = 68,400,000 ms, the whole count-down, which brings the timer to zero
		// and cancels the order.
		advance(19L * 3600 * 1000);
		assertEquals("请在00:00:00内完成付款", text(page, R.id.order_submit_success_timer));
		assertEquals("订单取消", lastToast());
		assertTrue(page.isFinishing());

		final OrderSubmitSuccessATY again = launch(payIntent(OrderSubmitSuccessATY.class, "20170600001", "17061.0"));
		countDown(again, 22);
		// Closing asks first; the positive button leaves the page.
		click(again, R.id.order_submit_success_layout_close);
		alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		advance(10);
		assertTrue(again.isFinishing());
		assertEquals(AllOrderATY.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
		advance(22L * 3600 * 1000); // the count-down stopped on leaving
		// Had the count-down kept running, 22 hours would have brought it to 00.
		assertFalse(text(again, R.id.order_submit_success_timer).startsWith("请在00"));
	}

	@Test
	public void otherPayPageShowsAccounts() {
		loginAs(PERSON);
		final OrderSubmitSuccessOtherPayATY page = launch(payIntent(OrderSubmitSuccessOtherPayATY.class, "20170600003", "9755.0"));
		assertEquals("￥9755.0", text(page, R.id.order_submit_success_other_pay_layout_totalmoney));
		// This order carries freight "0.0", and the page shows its no-freight label instead of an
		// amount.
		assertEquals("不含运费", text(page, R.id.order_submit_success_other_pay_layout_freight));
		ListView banks = banks(page, R.id.order_submit_success_other_pay_lv);
		// The first bank row is checked by the bank name it shows.
		assertEquals("中国工商银行", ((TextView) row(banks, 0).findViewById(R.id.item_order_submit_success_layout_bank)).getText().toString());
		row(banks, 0).findViewById(R.id.item_order_submit_success_layout_pay).performClick();
		assertEquals(PayConfirmATY.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
		// The title back button asks too, and the positive answer finishes the page.
		click(page, R.id.title_leftImage);
		alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		advance(10);
		assertTrue(page.isFinishing());
	}

	@Test
	public void entrustLetterAndItsPicture() {
		loginAs(PERSON);
		OrderSubmitSuccessATY page = launch(payIntent(OrderSubmitSuccessATY.class, "20170600001", "17061.0"));
		// The first bank's pay button opens the confirm page, whose entrust row leads to the
		// letter and its full-size picture.
		row(banks(page, R.id.order_submit_success_lv), 0).findViewById(R.id.item_order_submit_success_layout_pay).performClick();
		PayConfirmATY confirm = next(page);
		click(confirm, R.id.pay_confirm_layout_entrust_lin);
		EntrustATY letter = next(confirm);
		click(letter, R.id.pay_entrust_layout_click);
		EntrustLookBigImageATY big = next(letter);
		// The big picture counts as shown once the PhotoView holds a drawable.
		assertNotNull(((PhotoView) big.findViewById(R.id.pay_entrust_look_big_image_layout_pv)).getDrawable());
		big.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(big.isFinishing());
		click(letter, R.id.title_leftImage);
		assertTrue(letter.isFinishing());
	}
}
