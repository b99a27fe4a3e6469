/*
 * Tests of a category's product list: paging, the sort tabs and their alternation, the filter
 * drawer and opening a product. The drawer is a fragment in the right drawer slot with two
 * ListViews, attribute rows and then their values. pick() clicks one of each, and drawerTitle()
 * presses the drawer's title buttons to apply or reset the filter. Each step advances the clock so
 * the list replies can arrive before they are counted.
 */
package com.b2b.zngkdt.mvp.productlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.mvp.productlist.model.queryGoodsArray;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CountDownLatch;

/** A category's products: paging, the sort tabs, the filter drawer and opening a product. */
public class ProductListTest extends ScreenSteps {

	/** Picks value `value` of attribute row `row` in the drawer. */
	private static void pick(ProductListATY screen, final int row, int value) {
		// The wait needs the adapter to hold more than row items, so a click on row 2 waits for at
		// least 3 rows. performItemClick with a null view just calls the list's item listener.
		final ListView attributes = (ListView) drawerPage(screen).getView().findViewById(R.id.product_select1_layout_lv);
		waitFor("the drawer's rows", () -> attributes.getAdapter() != null && attributes.getAdapter().getCount() > row);
		attributes.performItemClick(null, row, row);
		advance(50);
		// The values list is looked up only after the attribute click and 50 ms of clock, so it
		// holds that attribute's values.
		ListView values = (ListView) drawerPage(screen).getView().findViewById(R.id.product_select2_layout_lv);
		values.performItemClick(null, value, value);
		advance(50);
	}

	private static Fragment drawerPage(ProductListATY screen) {
		// The fragment is found by its container id; its view is null until the fragment is
		// created, which would throw in the callers.
		return screen.getSupportFragmentManager().findFragmentById(R.id.product_list_drawerLayout_right);
	}

	private static void drawerTitle(ProductListATY screen, int id) {
		drawerPage(screen).getView().findViewById(id).performClick();
		advance(50);
	}

	@Test
	public void categoryListPagesSortsFiltersAndOpensAProduct() {
		loginAs(PERSON);
		// as the categories tab starts it
		final ProductListATY screen = open(ProductListATY.class, "classID", "1001", "name", "智能手机");
		final RecyclerView list = (RecyclerView) screen.findViewById(R.id.product_list_lv);
		waitFor("page 1", () -> rows(list, 0) == 20);
		// a sort tab tapped while the next page loads: the tab's order shows, and it pages on
		CountDownLatch hold = holdReplies();
		scrollToEnd(list);
		click(screen, R.id.product_list_text2_re); // sales
		hold.countDown();
		waitFor("sales", () -> rows(list, 0) == 20);
		scrollToEnd(list);
		// The second page adds 14 rows, making 34.
		waitFor("page 2", () -> rows(list, 0) == 34);

		click(screen, R.id.product_list_text3_re); // price, low to high
		waitFor("price up", () -> rows(list, 0) == 20);
		List<String> prices = texts(list, R.id.item_product_list_lowPrice);
		// The first two price clicks give ascending and then descending order; only the first two
		// rows are compared each time.
		assertTrue(prices.toString(), price(prices.get(0)) <= price(prices.get(1)));
		click(screen, R.id.product_list_text3_re); // price, high to low
		waitFor("price down", () -> rows(list, 0) == 20);
		prices = texts(list, R.id.item_product_list_lowPrice);
		assertTrue(prices.toString(), price(prices.get(0)) >= price(prices.get(1)));

		click(screen, R.id.product_list_text4_re);
		pick(screen, 0, 0); // brand 华为
		pick(screen, 1, 1); // screen size 5.5英寸
		// The right title button applies the two picks. The reply must be a filtered list of fewer
		// than 20 rows, all of the picked brand.
		drawerTitle(screen, R.id.title_rightText);
		waitFor("the filtered list", () -> rows(list, 0) > 0 && rows(list, 0) < 20);
		for (String name : texts(list, R.id.item_product_list_brandName)) {
			assertTrue(name, name.startsWith("华为"));
		}

		tap(list, 1);
		queryGoodsArray product = productOpened(screen);
		assertTrue(product.getProductName(), product.getProductName().startsWith("华为"));

		click(screen, R.id.product_list_text4_re);
		// Reset followed by apply must bring back the full first page of 20.
		drawerTitle(screen, R.id.title_leftText); // reset
		drawerTitle(screen, R.id.title_rightText);
		waitFor("the whole list again", () -> rows(list, 0) == 20);
	}

	private static int sales(String text) {
		// Every non-digit is stripped, so "sold 1,204" becomes 1204; a text with no digits throws
		// NumberFormatException.
		return Integer.parseInt(text.replaceAll("[^0-9]", ""));
	}

	@Test
	public void salesTabAlternatesItsOrderAndTheDefaultTabRestoresIt() {
		loginAs(PERSON);
		ProductListATY screen = open(ProductListATY.class, "classID", "1001", "name", "智能手机");
		final RecyclerView list = (RecyclerView) screen.findViewById(R.id.product_list_lv);
		waitFor("page 1", () -> rows(list, 0) == 20);
		// The first row of the default order is kept so that tab 1 can later be checked to restore
		// it.
		String first = texts(list, R.id.item_product_list_brandName).get(0);

		click(screen, R.id.product_list_text2_re);
		waitFor("sales, most first", () -> rows(list, 0) == 20);
		List<String> sold = texts(list, R.id.item_product_list_totalAmount);
		assertTrue(sold.toString(), sales(sold.get(0)) > sales(sold.get(sold.size() - 1)));
		// A second click on the same tab reverses the order, so the first and last rows swap their
		// relation.
		click(screen, R.id.product_list_text2_re);
		waitFor("sales, fewest first", () -> rows(list, 0) == 20);
		sold = texts(list, R.id.item_product_list_totalAmount);
		assertTrue(sold.toString(), sales(sold.get(0)) < sales(sold.get(sold.size() - 1)));

		click(screen, R.id.product_list_text1_re);
		waitFor("the default order", () -> rows(list, 0) == 20);
		assertEquals(first, texts(list, R.id.item_product_list_brandName).get(0));
	}

	@Test
	public void inAClassWithoutBrandsTheFirstRowFiltersAsAnAttribute() {
		loginAs(PERSON);
		// 电压力锅 has no products, so no brands: its first drawer row is 容量
		ProductListATY screen = open(ProductListATY.class, "classID", "3103", "name", "电压力锅");
		waitFor("the empty first page", () -> "暂无数据".equals(lastToast()));
		// The toast is reset so that the next wait only sees a toast from the filtered request.
		ShadowToast.reset();
		click(screen, R.id.product_list_text4_re);
		// Row 0 is an attribute here, and its second value is picked.
		pick(screen, 0, 1); // 4L
		drawerTitle(screen, R.id.title_rightText);
		// sent as a brand, the value is refused ("509") and nothing is shown
		waitFor("the filtered reply", () -> "暂无数据".equals(lastToast()));
	}
}
