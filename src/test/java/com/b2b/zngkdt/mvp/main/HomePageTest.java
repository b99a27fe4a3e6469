/*
 * Tests the main screen's home tab. One test taps the booths shown after log-in and checks each
 * started screen and its extras. Another builds a MainActivityManager on an inflated top layout,
 * feeds it a crafted recommendation answer, and checks which booths show and the order of their
 * pictures. Two more drive the XRecyclerView of hot products through paging, back-to-top, refresh,
 * and a tap made after the company page opened. products and noMore read the list's state, and
 * noMore also scrolls the list to its end.
 */
package com.b2b.zngkdt.mvp.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.engine.impl.BaseAppEngineImpl;
import com.b2b.zngkdt.framework.tools.XRecyclerView.rlistview.XRecyclerView;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.mvp.activity.MainActivityManager;
import com.b2b.zngkdt.mvp.activity.activitystyle.ActivityStyle;
import com.b2b.zngkdt.mvp.main.fragment.model.queryRecommendJson;
import com.google.gson.Gson;
import com.b2b.zngkdt.framework.tools.push.view.PushWebView;
import com.b2b.zngkdt.mvp.brandindex.PurchaseIndexListATY;
import com.b2b.zngkdt.mvp.company.companyContainer;
import com.b2b.zngkdt.mvp.enterprise.EnterPriseInfoATY;
import com.b2b.zngkdt.mvp.onekeyhelp.OneKeyHelpATY;
import com.b2b.zngkdt.mvp.productdetail.ProductDetailATY;
import com.b2b.zngkdt.mvp.productlist.ProductBrandListATY;
import com.b2b.zngkdt.mvp.productlist.ProductDimensionListATY;
import com.b2b.zngkdt.mvp.productlist.ProductListATY;
import com.b2b.zngkdt.mvp.productlist.model.queryGoodsArray;
import com.b2b.zngkdt.mvp.seller.sellerContainer;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The home page: booths, hot brands and shortcuts; the hot products grid with refresh, load-more and back-to-top. */
public class HomePageTest extends MainScreenBase {

	/**
	 * Sets the page without smooth scrolling so it is current at once, then clicks the pager's
	 * first child view.
	 */
	private static void tapPage(View booth, int page) {
		ViewPager pager = (ViewPager) ((ViewGroup) booth.findViewById(R.id.zng_activity_one_content)).getChildAt(0);
		pager.setCurrentItem(page, false);
		pager.getChildAt(0).performClick();
	}

	/**
	 * Clicks a row by its view and position in the booth's adapter view, which is picked by id.
	 */
	private static void tapItem(View booth, int id, int position) {
		AdapterView<?> list = (AdapterView<?>) booth.findViewById(id);
		list.performItemClick(list.getChildAt(position), position, 0);
	}

	@Test
	public void boothsBrandsAndShortcutsOpenTheirScreens() {
		final mainContainer main = openMain(PERSON);
		// The banner booth's first child turns visible once its data has arrived.
		final View banner = ((ViewGroup) main.findViewById(R.id.main_activity_top_layout_banner)).getChildAt(0);
		waitFor("the booths", () -> banner.getVisibility() == View.VISIBLE);
		ViewGroup booths = (ViewGroup) main.findViewById(R.id.main_activity_top_layout_gv);
		// After log-in every booth in the group is visible, unlike in the crafted case of the next
		// test.
		for (int i = 0; i < booths.getChildCount(); i++) {
			assertEquals("booth " + i, View.VISIBLE, booths.getChildAt(i).getVisibility());
		}

		// the banner in sort order: a web page, a category list, a product
		tapPage(banner, 0);
		// The first banner page opens a web view whose URL points at the stub server on its port.
		Intent web = opened(main, PushWebView.class);
		assertEquals("http://127.0.0.1:" + server.getPort() + "/help.html", web.getStringExtra("url"));
		tapPage(banner, 1);
		Intent category = opened(main, ProductListATY.class);
		assertEquals("1001", category.getStringExtra("classID"));
		tapPage(banner, 2);
		// The product page opens only after a wait, unlike the first two pages.
		waitFor("the recommended product", () -> shadowOf(main).peekNextStartedActivity() != null);
		Intent product = opened(main, ProductDetailATY.class);
		assertEquals("10000301", ((queryGoodsArray) product.getSerializableExtra("queryGoodsArray")).getProductNO());

		// the row of ids 2-5: a dimension list and a shop
		tapItem(booths.getChildAt(1), R.id.zng_activity_two_content, 2);
		// Position 2 of the second booth opens a dimension list with a content value and a class
		// id.
		Intent dimension = opened(main, ProductDimensionListATY.class);
		assertEquals("5102", dimension.getStringExtra("jsonArrData"));
		assertEquals("10", dimension.getStringExtra("classID"));
		// Position 3 of the same booth opens a shop.
		tapItem(booths.getChildAt(1), R.id.zng_activity_two_content, 3);
		Intent shop = opened(main, sellerContainer.class);
		assertEquals("1", shop.getStringExtra("data"));

		// hot brands: a brand opens its products, "more" the brand index
		tapItem(booths.getChildAt(0), R.id.zng_activity_zero_content, 1);
		// The second hot brand opens its product list with its brand id.
		Intent brand = opened(main, ProductBrandListATY.class);
		assertEquals("2", brand.getStringExtra("brandID"));
		click(main, R.id.zng_activity_zero_more_brand);
		opened(main, PurchaseIndexListATY.class);

		// Shortcut tabs 02 and 04 open the company-info and one-key-help screens.
		click(main, R.id.activity_view_layout_tab02);
		opened(main, EnterPriseInfoATY.class);
		click(main, R.id.activity_view_layout_tab04);
		opened(main, OneKeyHelpATY.class);
	}

	@Test
	public void boothsShowOnlyWithTheirCountsAndTapInSortOrder() {
		// A plain Activity hosts the inflated top layout, so the manager is tested alone, with no
		// log-in.
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		View top = LayoutInflater.from(host).inflate(R.layout.main_activity_top_layout, null);
		// the booths of mainFirstPresenter
		MainActivityManager manager = new MainActivityManager(top, new AC(host, host, top), ActivityStyle.ACTIVITY_STYLE_IMAGEBANNER,
				ActivityStyle.ACTIVITY_STYLE_GRADVIEW, ActivityStyle.ACTIVITY_STYLE_RIMERPRODUCT, ActivityStyle.ACTIVITY_STYLE_TWOIAMGE_LEFT_RIGHT,
				ActivityStyle.ACTIVITY_STYLE_IMAGEBANNER_LRFT_RIGHT_5DP, ActivityStyle.ACTIVITY_STYLE_THREEIAMGE_LEFT_CENTER_RIGHT,
				ActivityStyle.ACTIVITY_STYLE_TWOIAMGE_LEFT_RIGHT, ActivityStyle.ACTIVITY_STYLE_IMAGEBANNER);
		// id:content:sort, all of type 4; ids 2-5 three (four wanted), 6-7 two in reverse sort, 8 none, 9-11 three,
		// 12-13 one (two wanted), 14 one, 15 unknown
		StringBuilder array = new StringBuilder();
		// Each entry is recommendID:content:sort; for example 7:1002:5 means id 7, content 1002,
		// sort 5. It is listed before 6:1001:6, so sort order decides the pictures' order.
		for (String booth : "1:1:1 2:11:2 3:12:3 5:1:4 7:1002:5 6:1001:6 9:1:7 10:2:8 11:3:9 12:1203:10 14:4:11 15:10:12".split(" ")) {
			String[] f = booth.split(":");
			// For 2:11:2 this appends ,{'recommendID':'2','type':'4','content':'11','sort':2}.
			// substring(1) drops the leading comma, and Gson's lenient parsing accepts the single
			// quotes.
			array.append(",{'recommendID':'" + f[0] + "','type':'4','content':'" + f[1] + "','sort':" + f[2] + "}");
		}
		manager.startActivity(new Gson().fromJson("{'code':'200','data':{'array':[" + array.substring(1) + "]}}", queryRecommendJson.class), null);

		// The banner shows from the ids 1 entry alone.
		assertEquals(View.VISIBLE, ((ViewGroup) top.findViewById(R.id.main_activity_top_layout_banner)).getChildAt(0).getVisibility());
		ViewGroup booths = (ViewGroup) top.findViewById(R.id.main_activity_top_layout_gv);
		// Expected visibility of the booth group's children by index: only 2, 4 and 6 show.
		int[] shown = {View.GONE, View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.VISIBLE};
		for (int i = 0; i < shown.length; i++) {
			assertEquals("booth " + i, shown[i], booths.getChildAt(i).getVisibility());
		}
		// the left picture is the first by sort
		booths.getChildAt(2).findViewById(R.id.zng_activity_three_left_image).performClick();
		// Id 7 has sort 5 and content 1002, id 6 has sort 6 and content 1001, so ordering by sort
		// puts 1002 on the left.
		assertEquals("1002", started(host).getStringExtra("classID"));
		booths.getChildAt(2).findViewById(R.id.zng_activity_three_right_image).performClick();
		assertEquals("1001", started(host).getStringExtra("classID"));

		// the stand-in answers by the values sent: another centre or shop type has no booths (402), which hides them all
		BaseAppEngineImpl engine = new BaseAppEngineImpl();
		// The engine asks the server for the given values, and a combination with no booths gets
		// code 402.
		assertEquals("402", engine.queryRecommend("1", "2").getCode());
		// Feeding that 402 answer to the same manager hides every booth shown before.
		manager.startActivity(engine.queryRecommend("3", "1"), null);
		for (int i = 0; i < shown.length; i++) {
			assertEquals("booth " + i, View.GONE, booths.getChildAt(i).getVisibility());
		}
		// shop types by province: Hunan has two, Beijing (no centre) none
		assertEquals(2, engine.buyerBuyerCate("430000").getData().getArray().size());
		// A province with no shop types also gets 402.
		assertEquals("402", engine.buyerBuyerCate("110000").getCode());
	}

	/**
	 * Three adapter positions are not products: position 0, position 1 (the back-to-top check
	 * expects it first visible with the top layout at 0), and the footer that noMore reads. For
	 * example, 23 items mean 20 products.
	 */
	private static int products(XRecyclerView list) {
		return list.getAdapter().getItemCount() - 3;
	}

	/**
	 * A downward drag from y 100 to 800 in 40 px steps, all stamped at time t, makes one long pull
	 * from the top of the list.
	 */
	private static void pull(View list) {
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
		for (int y = 120; y <= 800; y += 40) {
			list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 800, 0));
	}

	@Test
	public void hotProductsPageRefreshAndGoBackToTop() {
		final mainContainer main = openMain(PERSON);
		final XRecyclerView list = (XRecyclerView) main.findViewById(R.id.main_container_first_layout_lv);
		// 20 products is one page, the same count the refresh check expects later.
		waitFor("the first page", () -> list.getAdapter() != null && products(list) == 20);

		// scrolling to the end loads page after page until the stand-in answers 402
		for (int i = 0; i < 10 && !noMore(list); i++) {
			// Each round's noMore call scrolls to the end, and the wait needs more products or the
			// no-more footer. Ten rounds cap the loop.
			final int before = products(list);
			waitFor("another page", () -> products(list) > before || noMore(list));
		}
		assertTrue(noMore(list));
		// More than 60 products means at least four pages of 20 arrived before the 402.
		assertTrue("more than three pages", products(list) > 60);

		// the top button shows once the list moves down and brings back the top
		list.scrollToPosition(0);
		// Each scroll is followed by advance(50), so the list's scroll callbacks run before the
		// button is checked.
		advance(50);
		list.scrollBy(0, 1500);
		advance(50);
		assertEquals(View.VISIBLE, main.findViewById(R.id.main_container_first_layout_top_btn).getVisibility());
		// a product opens its own page
		View row = list.findViewHolderForAdapterPosition(((LinearLayoutManager) list.getLayoutManager()).findLastVisibleItemPosition()).itemView;
		// Taps the last row on screen; the opened detail must carry that row's product name.
		row.performClick();
		Intent detail = opened(main, ProductDetailATY.class);
		assertEquals(((TextView) row.findViewById(R.id.item_main_first_list_layout_productName)).getText().toString(),
				((queryGoodsArray) detail.getSerializableExtra("queryGoodsArray")).getProductName());

		click(main, R.id.main_container_first_layout_top_btn);
		advance(50);
		View top = (View) main.findViewById(R.id.main_activity_top_layout_banner).getParent();
		// Position 1 is first visible and the top layout's top edge is at 0, so the list is fully
		// back at the top.
		assertEquals(1, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
		assertEquals(0, top.getTop());
		// The button hides again once the list is at the top.
		assertEquals(View.GONE, main.findViewById(R.id.main_container_first_layout_top_btn).getVisibility());

		// pulling down reloads the first page
		pull(list);
		// The first page comes back with exactly 20 products.
		waitFor("the refresh", () -> products(list) == 20);
		// and load-more runs again from page 2
		waitFor("page 2 after the refresh", () -> !noMore(list) && products(list) == 40);
	}

	@Test
	public void aProductTappedAfterTheCompanyPageOpenedOpensFromHome() {
		final mainContainer main = openMain(PERSON);
		final XRecyclerView list = (XRecyclerView) main.findViewById(R.id.main_container_first_layout_lv);
		waitFor("the first page", () -> list.getAdapter() != null && products(list) == 20);
		// the company page's grid is another instance of the home grid's adapter, with its own listener
		final RecyclerView company = (RecyclerView) launch(new Intent(main, companyContainer.class))
				.findViewById(R.id.company_container_first_layout_lv);
		// 23 items means 20 products plus the three non-product positions that products()
		// subtracts for the home grid.
		waitFor("the company's first page", () -> company.getAdapter() != null && company.getAdapter().getItemCount() == 23);
		// noMore is evaluated only while fewer than 40 products are loaded, and its scroll to the
		// end is what the home list pages on.
		waitFor("the second home page", () -> products(list) >= 40 || noMore(list));
		// a product of the second page, which the company page has not loaded
		list.scrollToPosition(30);
		// Positions 2 to 21 hold products 1 to 20, so position 30 is product 29, on page 2, which
		// the company grid never loaded.
		advance(50);
		View row = list.findViewHolderForAdapterPosition(30).itemView;
		row.performClick();
		Intent detail = opened(main, ProductDetailATY.class);
		// The detail must carry this row's product, showing the home grid's own listener handled
		// the tap.
		assertEquals(((TextView) row.findViewById(R.id.item_main_first_list_layout_productName)).getText().toString(),
				((queryGoodsArray) detail.getSerializableExtra("queryGoodsArray")).getProductName());
	}

	/** Scrolls to the end, as a user looking for more does, and reads the footer. */
	private static boolean noMore(XRecyclerView list) {
		// Scrolls to the footer position; advance(20) lets it be laid out and bound.
		list.scrollToPosition(list.getAdapter().getItemCount() - 1);
		advance(20);
		RecyclerView.ViewHolder footer = list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1);
		// A footer not yet bound counts as more to come.
		if (footer == null) {
			return false;
		}
		// The footer's second child is its status text; only a visible, exact no-more message
		// counts.
		TextView text = (TextView) ((ViewGroup) footer.itemView).getChildAt(1);
		return text.getVisibility() == View.VISIBLE && "没有更多了".equals(text.getText().toString());
	}
}
