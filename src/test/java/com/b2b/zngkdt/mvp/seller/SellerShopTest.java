/*
 * Drives one seller shop, shop "2", through its three tabs under Robolectric, with MeasuringPaint
 * measuring text for Paint. The test logs in and opens sellerContainer. On the home tab it checks
 * the shop name, a product row and a booth image. On the company tab it checks the details, the
 * licence gallery, the brands and the dial intent. On the all-products tab it checks the count on
 * the tab and the second page. Because curTab is static, firstTab resets it before and after each
 * test, so no test starts on a tab another left open.
 */
package com.b2b.zngkdt.mvp.seller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.tools.weight.bitmap.BitmapUtil;
import com.b2b.zngkdt.mvp.productdetail.ViewPagerATY;
import com.b2b.zngkdt.mvp.productlist.ScreenSteps;
import com.b2b.zngkdt.mvp.seller.fragment.sellerFirstFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;

/** A seller's shop: home tab, company tab and all-products tab. */
@Config(shadows = MeasuringPaint.class)
public class SellerShopTest extends ScreenSteps {

	/**
	 * Casts the view found under root to TextView, so an id of another view type fails with
	 * ClassCastException rather than giving a wrong value.
	 */
	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** The screen keeps its tab in a static field that outlives it. */
	@Before
	@After
	public void firstTab() {
		sellerContainer.curTab = 0;
	}

	@Test
	public void shopHomeCompanyAndAllProductsTabs() {
		loginAs(PERSON);
		// The shared BitmapUtil number starts at "0", so the "22" read after the all-products tab
		// opens must have been set during this test.
		BitmapUtil.getInstanse().setNum("0");
		// as the supplier list, a home booth or a product page starts it
		final sellerContainer shop = open(sellerContainer.class, "data", "2");

		// home: the shop's name and logo (from the company tab's reply), booths, products
		View home = null;
		// Keeps the view of the sellerFirstFragment among the activity's fragments; if there is
		// none, home stays null and the findViewById below throws.
		for (Fragment f : shop.getSupportFragmentManager().getFragments()) {
			home = f instanceof sellerFirstFragment ? f.getView() : home;
		}
		final View homePage = home;
		final RecyclerView products = (RecyclerView) home.findViewById(R.id.seller_container_first_layout_lv);
		// Both values are polled because they fill in after the screen opens; the name is awaited
		// on the home page's own label before the title is read directly.
		waitFor("the shop's products", () -> rows(products, 1) == 10);
		waitFor("the shop's name", () -> "天河通讯批发中心".equals(text(homePage, R.id.seller_activity_top_layout_showName)));
		assertEquals("天河通讯批发中心", text(home, R.id.title_centerText));
		// Tapping a product row and tapping a booth image must each open a product page of this
		// shop, whose business id is "2".
		tap(products, 2);
		assertEquals("2", productOpened(shop).getBusinessID());
		home.findViewById(R.id.zng_activity_seven_left_top_image).performClick();
		// The booth's click starts its activity later than the click itself, so the test waits
		// until one is queued before productOpened reads it.
		waitFor("the booth's product", () -> shadowOf(shop).peekNextStartedActivity() != null);
		assertEquals("2", productOpened(shop).getBusinessID());

		// company: details, licences to the gallery, brands, the phone
		click(shop, R.id.seller_container_layout_tab2);
		assertEquals("天河通讯批发中心", text(shop.getWindow().getDecorView(), R.id.seller_container_second_layout_company_name));
		AdapterView<?> licences = (AdapterView<?>) shop.findViewById(R.id.seller_container_second_layout_hlv);
		assertEquals(3, licences.getAdapter().getCount());
		// Clicks the licence at position 1; the gallery receives it in its "data" extra, and the
		// assertion prints that extra when it holds no "/img/".
		licences.performItemClick(null, 1, 1);
		Intent gallery = shadowOf(shop).getNextStartedActivity();
		assertEquals(ViewPagerATY.class.getName(), gallery.getComponent().getClassName());
		assertTrue(gallery.getStringExtra("data"), gallery.getStringExtra("data").contains("/img/"));
		AdapterView<?> brands = (AdapterView<?>) shop.findViewById(R.id.seller_container_second_layout_rgv);
		assertTrue(brands.getAdapter().getCount() > 1);
		click(shop, R.id.seller_container_second_layout_ll_phone);
		Intent dial = shadowOf(shop).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		// The expected tel: URI is built from the number shown on the tab, so the test holds no
		// phone number of its own.
		assertEquals("tel:" + text(shop.getWindow().getDecorView(), R.id.seller_container_second_layout_phone), dial.getDataString());

		// all products: the count on the tab, paging
		click(shop, R.id.seller_container_layout_tab3);
		final RecyclerView all = (RecyclerView) shop.findViewById(R.id.seller_container_three_layout_lv);
		// The first page has 20 rows and the tab's count is 22, so scrolling to the end must load
		// a second page of 2 rows, for 22 in all.
		waitFor("page 1", () -> rows(all, 0) == 20);
		assertEquals("22", BitmapUtil.getInstanse().getNum());
		scrollToEnd(all);
		waitFor("page 2", () -> rows(all, 0) == 22);
		tap(all, 1);
		assertEquals("2", productOpened(shop).getBusinessID());
	}
}
