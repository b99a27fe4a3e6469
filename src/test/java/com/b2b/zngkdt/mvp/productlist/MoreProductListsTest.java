/*
 * Tests of the brand list, the dimension list and the keyword search, built on the ScreenSteps
 * helpers. Each screen is opened with the string extras its caller would pass. Rows are counted
 * once the replies arrive, scrollToEnd asks for the next page, and productOpened reads the product
 * handed to the started product page. holdReplies keeps the app's single worker thread busy, so a
 * sort tab can be tapped while a page request is still waiting.
 */
package com.b2b.zngkdt.mvp.productlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.mvp.hotword.HotWordATY;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;
import java.util.concurrent.CountDownLatch;

/** A brand's products, a dimension list and the keyword search. */
public class MoreProductListsTest extends ScreenSteps {

	@Test
	public void brandListFromTheHotBrandsSortsAndOpensAProduct() {
		loginAs(PERSON);
		// as the home page's hot brand grid starts it
		ProductBrandListATY screen = open(ProductBrandListATY.class, "brandID", "1", "name", "华为");
		final RecyclerView list = (RecyclerView) screen.findViewById(R.id.product_brand_list_lv);
		// rows(list, 0) leaves out the refresh header and the footer, so 20 is one full page.
		waitFor("page 1", () -> rows(list, 0) == 20);
		// a sort tab tapped while the next page loads: the tab's order shows, and it pages on
		CountDownLatch hold = holdReplies();
		scrollToEnd(list);
		click(screen, R.id.product_brand_list_text2_re); // sales
		hold.countDown();
		waitFor("sales", () -> rows(list, 0) == 20);
		scrollToEnd(list);
		// The second page adds 2 rows, making 22.
		waitFor("page 2", () -> rows(list, 0) == 22);

		click(screen, R.id.product_brand_list_text3_re); // price, low to high
		waitFor("price up", () -> rows(list, 0) == 20);
		List<String> prices = texts(list, R.id.item_product_list_lowPrice);
		// Only the first and last rows on screen are compared, not the whole list.
		assertTrue(prices.toString(), price(prices.get(0)) <= price(prices.get(prices.size() - 1)));
		for (String name : texts(list, R.id.item_product_list_brandName)) {
			assertTrue(name, name.startsWith("华为"));
		}
		// Position 2 is the second product; position 0 is the refresh header.
		tap(list, 2);
		assertTrue(productOpened(screen).getProductName().startsWith("华为"));
	}

	@Test
	public void dimensionListFromABoothPagesAndOpensAProduct() {
		loginAs(PERSON);
		// as a home booth of type 5 starts it: content 5102 (5.5英寸) in class 10
		ProductDimensionListATY screen = open(ProductDimensionListATY.class,
				"jsonArrData", "5102", "classID", "10", "name", "5.5英寸手机");
		final RecyclerView list = (RecyclerView) screen.findViewById(R.id.product_dimension_list_lv);
		waitFor("page 1", () -> rows(list, 0) == 20);
		scrollToEnd(list);
		// The second page adds 5 rows to the first 20.
		waitFor("page 2", () -> rows(list, 0) == 25);
		tap(list, 1);
		assertEquals("100018", productOpened(screen).getTypeID());
	}

	@Test
	public void keywordSearchFromTheSearchScreen() {
		loginAs(PERSON);
		HotWordATY search = Robolectric.buildActivity(HotWordATY.class).setup().get();
		((EditText) search.findViewById(R.id.hot_word_search_layout_search_editText)).setText("平板");
		final TextView button = (TextView) search.findViewById(R.id.hot_word_search_layout_right_search_button);
		// The button must show 搜索 before the click counts as a search.
		waitFor("the search label", () -> "搜索".equals(button.getText().toString()));
		click(search, R.id.hot_word_search_layout_right_search_button);
		// next(search) takes the activity the search started, the result screen.
		ProductSearchResultATY screen = next(search);
		final RecyclerView list = (RecyclerView) screen.findViewById(R.id.product_search_result_list_lv);
		waitFor("the results", () -> rows(list, 0) > 0);
		for (String name : texts(list, R.id.item_product_list_brandName)) {
			assertTrue(name, name.contains("平板"));
		}
		tap(list, 1);
		assertTrue(productOpened(screen).getProductName().contains("平板"));
	}
}
