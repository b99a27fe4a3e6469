/*
 * Robolectric tests for the product page, run against the test server. open() logs in, fetches one
 * goods row through BaseAppEngineImpl and launches ProductDetailATY with it as the
 * "queryGoodsArray" extra. It then waits until the page has bound its SKU. The tests drive the
 * page's tabs, its pull-up gesture, the picture gallery, the spec picker popup and the cart and
 * shop buttons. They check what the server ends up holding through cartQuantity. resetShowNum runs
 * before each test, so no ShowNum instance carries over from one test to the next.
 */
package com.b2b.zngkdt.mvp.productdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.b2b.zngkdt.AppTest;
import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.engine.impl.BaseAppEngineImpl;
import com.b2b.zngkdt.framework.tools.weight.viewpager.NoFlingViewPager;
import com.b2b.zngkdt.mvp.productlist.model.queryGoodsArray;
import com.b2b.zngkdt.mvp.shownum.ShowNum;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import android.app.AlertDialog;
import android.os.Looper;

import com.b2b.zngkdt.framework.tools.weight.NavigationChild;
import com.b2b.zngkdt.mvp.car.CarATY;
import com.b2b.zngkdt.framework.commentdata.constact;
import com.b2b.zngkdt.mvp.car.model.shoppingCartsearchProductListJson;
import com.b2b.zngkdt.mvp.car.model.shoppingCartsearchProductListproductArray;
import com.b2b.zngkdt.mvp.car.model.shoppingCartsearchProductListproductProductData;
import com.b2b.zngkdt.mvp.seller.sellerContainer;

import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;
import java.io.File;
import java.lang.reflect.Field;

/** A product's page, its gallery, the spec and quantity picker, adding to the cart, the shop. */
public class ProductDetailTest extends AppTest {

	/** ShowNum keeps one presenter (and its Handler) for the whole run. */
	@Before
	public void resetShowNum() throws Exception {
		// The field is static, so f.set(null, null) needs no receiver. Clearing it before every
		// test keeps each test from reusing the instance an earlier test left in place.
		Field f = ShowNum.class.getDeclaredField("showNum");
		f.setAccessible(true);
		f.set(null, null);
	}

	/** Opens a product's page as the home booth does: the goods row of one SKU. */
	protected ProductDetailATY open(String phone, String productNO) {
		loginAs(phone);
		// The engine call returns its result directly, with no handler. get(0) takes the first
		// row, so an empty reply throws here and the test fails before any page opens.
		queryGoodsArray goods = new BaseAppEngineImpl().queryProductsRecommend(productNO).getData().getArray().get(0);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailATY.class);
		intent.putExtra("queryGoodsArray", goods);
		final ProductDetailATY page = launch(intent);
		// The spec label shows 请选择 until the SKU data has been bound. Reading the labels before
		// this wait would see that placeholder instead of the product's values.
		waitFor("the product's SKUs", () -> !"请选择".equals(text(page, R.id.product_detail_product_layout_speciValueName)));
		return page;
	}

	/** The quantity of one SKU in the logged-in account's cart, as the stand-in holds it. */
	static int cartQuantity(String productNO) {
		// The cart is read for the user in constact.mloginJson, so a loginAs must come first; with
		// no login, getData() on null throws.
		shoppingCartsearchProductListJson cart = new BaseAppEngineImpl().shoppingCartsearchProductList(
				constact.mloginJson.getData().getUserID());
		// Every shop group and each of its items are scanned, and the first item whose product
		// number matches wins. The quantity comes back as a string and is parsed. A product that
		// is not in the cart gives 0, which the out-of-stock test relies on.
		for (shoppingCartsearchProductListproductArray shop : cart.getData().getProductArray()) {
			for (shoppingCartsearchProductListproductProductData item : shop.getProductData()) {
				if (item.getProductNO().equals(productNO)) {
					return Integer.parseInt(item.getQuantity());
				}
			}
		}
		return 0;
	}

	/**
	 * The cast expects a TextView; an id that is not on the screen gives null and throws here.
	 */
	static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void productPageShowsThePassedSkuAndItsPages() {
		final ProductDetailATY page = open(PERSON, "10000102");
		assertEquals("黑色,4GB+64GB", text(page, R.id.product_detail_product_layout_speciValueName));
		assertEquals("￥1319.00", text(page, R.id.product_detail_product_layout_makePrice));
		// The picture counter reads "shown/total": here the first of two pictures.
		assertEquals("1/2", text(page, R.id.product_detail_product_layout_count_page));
		assertTrue(text(page, R.id.product_detail_layout_top_shop_name).length() > 0);
		assertTrue(text(page, R.id.product_detail_product_layout_serverfor).startsWith("由"));
		// Freight values are only printed, not asserted.
		System.out.println("freight " + text(page, R.id.product_detail_product_layout_freight) + " / " + text(page, R.id.product_detail_product_layout_freeShipping));
		// intro and spec pages
		WebView web1 = (WebView) page.findViewById(R.id.product_detail_product_layout_bottom_web1);
		WebView web2 = (WebView) page.findViewById(R.id.product_detail_product_layout_bottom_web2);
		// Only web1 gets its own wait; web2 is checked straight after, so the test expects both
		// pages to be loaded by then.
		waitFor("the intro page", () -> shadowOf(web1).getLastLoadData() != null);
		assertTrue(shadowOf(web1).getLastLoadData().data.contains("华为 畅享7 Plus"));
		assertTrue(shadowOf(web2).getLastLoadData().data.contains("<table"));
		// the detail page below gets them from the product page's broadcast
		WebView detail = (WebView) page.findViewById(R.id.product_detail_product_detail_layout_bottom_web1);
		waitFor("the detail page", () -> shadowOf(detail).getLastLoadData() != null);
		// Tab 4 swaps the two bottom web views: web2 becomes visible and web1 goes.
		click(page, R.id.product_detail_container_layout_tab4);
		assertEquals(View.VISIBLE, web2.getVisibility());
		assertEquals(View.GONE, web1.getVisibility());
		// product / detail tabs
		click(page, R.id.product_detail_container_layout_tab2);
		NoFlingViewPager pager = (NoFlingViewPager) page.findViewById(R.id.product_detail_container_layout_viewpager);
		// Tab 2 turns the pager to page 1 and tab 1 returns it to page 0.
		assertEquals(1, pager.getCurrentItem());
		click(page, R.id.product_detail_container_layout_tab1);
		assertEquals(0, pager.getCurrentItem());
		// pull up to the detail page, then back to top
		View container = page.findViewById(R.id.product_detail_product_layout_scrollView);
		// the user reads the first page to its end, then pulls on
		android.widget.ScrollView first = (android.widget.ScrollView) ((android.view.ViewGroup) container).getChildAt(0);
		// A y of 100000 lies past any content, so the ScrollView clamps to its bottom. The pull
		// that follows then starts from the end of the first page, dragging upward from 20 px
		// above the container's bottom to y = 20.
		first.scrollTo(0, 100000);
		pull(container, container.getHeight() - 20, 20);
		// 400 ms of clock lets the page switch settle before the top label is read.
		advance(400);
		assertEquals("下滑查看商品", text(page, R.id.product_detail_layout_top_detail));
		// Back to top returns to the first page, and the label goes back to its first text.
		click(page, R.id.product_detail_product_layout_bottom_back_to_top);
		advance(400);
		assertEquals("上滑查看图文详情", text(page, R.id.product_detail_layout_top_detail));
	}

	@Test
	public void galleryShowsThePicturesWithACounterAndSavesTheShownOne() {
		ProductDetailATY page = open(PERSON, "10000102");
		ViewGroup carousel = (ViewGroup) page.findViewById(R.id.product_detail_product_layout_pictureDetail);
		ViewPager pictures = (ViewPager) carousel.findViewById(R.id.carouse_viewpager);
		// Turning the carousel to index 1 moves the counter to 2/2.
		pictures.setCurrentItem(1);
		assertEquals("2/2", text(page, R.id.product_detail_product_layout_count_page));
		// The last child of the pager is clicked as the shown picture. next(page) then takes the
		// gallery activity that the click started.
		pictures.getChildAt(pictures.getChildCount() - 1).performClick();
		ViewPagerATY gallery = next(page);
		// The gallery opens on the picture that was clicked, and turning it to 0 updates its own
		// counter.
		assertEquals("2/2", text(gallery, R.id.product_detail_product_viewpager_image_layout_count_page));
		ViewPager full = (ViewPager) gallery.findViewById(R.id.product_detail_product_viewpager_image_layout_viewpager);
		full.setCurrentItem(0);
		assertEquals("1/2", text(gallery, R.id.product_detail_product_viewpager_image_layout_count_page));
		// External storage is marked mounted so the save has somewhere to write. The test then
		// waits until exactly one file exists anywhere under the storage root.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		final File card = Environment.getExternalStorageDirectory();
		click(gallery, R.id.product_detail_product_viewpager_image_layout_btn_save);
		waitFor("the saved picture", () -> files(card) == 1);
	}

	/** How many files stand under dir, in any folder. */
	private static int files(File dir) {
		// Counting is recursive. listFiles() gives null for a missing path or a non-directory, and
		// that counts as 0.
		int n = 0;
		File[] all = dir.listFiles();
		for (int i = 0; all != null && i < all.length; i++) {
			n += all[i].isDirectory() ? files(all[i]) : 1;
		}
		return n;
	}

	/** The spec chips of the open picker by name. */
	static Map<String, TextView> chips(View root) {
		// Duplicate chip texts keep only the last view visited.
		Map<String, TextView> map = new HashMap<String, TextView>();
		collect(root, map);
		return map;
	}

	private static void collect(View v, Map<String, TextView> map) {
		// A view carrying the chip id is taken as a TextView, and its children are not searched.
		// Any other ViewGroup is walked child by child.
		if (v.getId() == R.id.item_product_detail_choice_att_layout_text) {
			map.put(((TextView) v).getText().toString(), (TextView) v);
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), map);
			}
		}
	}

	static void tap(View v) {
		// Idling the main looper after the click runs the work it posted, so the assertions that
		// follow see the updated views.
		v.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void pickerEnablesExistingCombinationsBoundsQuantityAndAddsToCart() {
		// Product 10004002 opens on its black, standard-pack SKU.
		final ProductDetailATY page = open(PERSON, "10004002");
		assertEquals("黑色,标准装", text(page, R.id.product_detail_product_layout_speciValueName));
		click(page, R.id.product_detail_product_layout_choice_sku);
		// The picker is the latest popup window the app showed; its content view holds the chips,
		// quantity field and buttons.
		View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		Map<String, TextView> chips = chips(pop);
		assertTrue(chips.get("白色").isEnabled());
		assertTrue(chips.get("标准装").isEnabled());
		// Chips stay enabled only for combinations that exist with the current selection. After 白色
		// is chosen, 两只装 becomes available.
		assertFalse("black comes in one pack only", chips.get("两只装").isEnabled());
		tap(chips.get("白色"));
		// The chips are collected again after the tap, so the map holds the views present after
		// the picker updated.
		chips = chips(pop);
		assertTrue(chips.get("两只装").isEnabled());
		// colour chosen, pack not yet: no SKU, no submit
		tap(pop.findViewById(R.id.product_detail_choice_att_layout_submit));
		assertEquals("请选择规格", lastToast());
		tap(chips.get("两只装"));
		TextView num = (TextView) pop.findViewById(R.id.product_detail_choice_att_layout_edit_num);
		// Both values together select SKU 10004003, shown in the picker and on the page's spec
		// label.
		assertEquals("商品编号:10004003", ((TextView) pop.findViewById(R.id.product_detail_choice_att_layout_productNO)).getText().toString());
		assertEquals("白色,两只装", text(page, R.id.product_detail_product_layout_speciValueName));
		// quantity between 1 and the stock (401)
		tap(pop.findViewById(R.id.product_detail_choice_att_layout_reduce));
		assertEquals("1", num.getText().toString());
		// Typed values are clamped: 100000 becomes the stock of 401, and an empty field becomes 1.
		// Two plus taps from 1 give 3.
		num.setText("100000");
		assertEquals("401", num.getText().toString());
		num.setText("");
		assertEquals("1", num.getText().toString());
		tap(pop.findViewById(R.id.product_detail_choice_att_layout_plus));
		tap(pop.findViewById(R.id.product_detail_choice_att_layout_plus));
		assertEquals("3", num.getText().toString());
		tap(pop.findViewById(R.id.product_detail_choice_att_layout_submit));
		final NavigationChild badge = (NavigationChild) page.findViewById(R.id.product_detail_container_layout_car);
		// A badge of "6" is the sign that the add finished; the server's cart must then hold 3 of
		// the chosen SKU.
		waitFor("the badge", () -> "6".equals(badge.getNum()));
		assertEquals(3, cartQuantity("10004003"));
		// the one-time reminder offers the cart
		AlertDialog reminder = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(reminder.isShowing());
		reminder.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(CarATY.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
		assertTrue(page.isFinishing());
	}

	@Test
	public void anOutOfStockSkuCanBeChosenButNotAdded() {
		// Product 10004202 has a SKU without stock. Choosing it leaves the quantity at 1 with the
		// field and plus disabled, and submit is refused.
		final ProductDetailATY page = open(PERSON, "10004202");
		click(page, R.id.product_detail_product_layout_choice_sku);
		View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		tap(chips(pop).get("两只装"));
		TextView num = (TextView) pop.findViewById(R.id.product_detail_choice_att_layout_edit_num);
		assertEquals("1", num.getText().toString());
		assertFalse(num.isEnabled());
		assertFalse(pop.findViewById(R.id.product_detail_choice_att_layout_plus).isEnabled());
		tap(pop.findViewById(R.id.product_detail_choice_att_layout_submit));
		assertEquals("请选择规格", lastToast());
		// The status banner shows, and the bottom add button answers with the 商品已下架 toast, so
		// nothing reaches the cart.
		assertEquals(View.VISIBLE, page.findViewById(R.id.product_detail_product_layout_product_status).getVisibility());
		click(page, R.id.product_detail_container_layout_join);
		assertEquals("商品已下架", lastToast());
		assertEquals(0, cartQuantity("10004204"));
	}

	@Test
	public void aProductTheServerNoLongerKnowsClosesItsPage() {
		loginAs(PERSON);
		// The real goods row is reused with a type id of 999999 that the server does not know. The
		// page is expected to finish on its own.
		queryGoodsArray goods = new BaseAppEngineImpl().queryProductsRecommend("10000102").getData().getArray().get(0);
		goods.setTypeID("999999");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailATY.class);
		intent.putExtra("queryGoodsArray", goods);
		final ProductDetailATY page = launch(intent);
		waitFor("the page to close", page::isFinishing);
	}

	@Test
	public void quickAddAddsOneAndGoShopOpensTheShop() {
		final ProductDetailATY page = open(PERSON, "10000102");
		// The quick add puts one unit in the cart. The badge reaching 6 marks the end of the
		// request.
		click(page, R.id.product_detail_container_layout_join);
		final NavigationChild badge = (NavigationChild) page.findViewById(R.id.product_detail_container_layout_car);
		waitFor("the badge", () -> "6".equals(badge.getNum()));
		AlertDialog reminder = ShadowAlertDialog.getLatestAlertDialog();
		// The neutral button is the one that stops further reminders; the second add must then
		// show none.
		reminder.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		click(page, R.id.product_detail_container_layout_join);
		// The latest dialog right after the click is taken as the progress dialog. The test waits
		// for it to close before reading the cart (1 + 1 = 2).
		final android.app.Dialog adding = ShadowDialog.getLatestDialog();
		waitFor("the second add", () -> !adding.isShowing());
		assertEquals(2, cartQuantity("10000102"));
		int reminders = 0;
		for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
			// ProgressDialog extends AlertDialog, so it must be excluded explicitly, or progress
			// dialogs would count as reminders.
			reminders += d instanceof AlertDialog && !(d instanceof android.app.ProgressDialog) ? 1 : 0;
		}
		assertEquals("no reminder after 不再提示", 1, reminders);
		// Go-shop starts sellerContainer with "2" in the "data" extra for this product.
		click(page, R.id.product_detail_layout_top_go_shop);
		Intent shop = shadowOf(page).getNextStartedActivity();
		assertEquals(sellerContainer.class.getName(), shop.getComponent().getClassName());
		assertEquals("2", shop.getStringExtra("data"));
	}

	static void pull(View v, float fromY, float toY) {
		// The gesture has one DOWN at fromY, five MOVEs spaced 10 ms apart at even fifths of the
		// distance, and an UP at toY 60 ms after the start, all at the view's horizontal centre.
		// For fromY = 980 and toY = 20, the moves land at 788, 596, 404, 212 and 20.
		long t = SystemClock.uptimeMillis();
		float x = v.getWidth() / 2f;
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, fromY, 0));
		for (int i = 1; i <= 5; i++) {
			v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, fromY + (toY - fromY) * i / 5, 0));
		}
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x, toY, 0));
	}
}
