/*
 * Drives the brand index screen through its list adapter and side bar. openIndex logs in, starts
 * the screen and waits until the list has an adapter. After that, group and letters read each
 * group's letter view, and touch sends a tap to the side bar at a computed height and reads back
 * the list's selected position. The first test checks that the L cell selects the L group, then
 * clicks the first brand of the H group and checks the product screen that opens. The second
 * checks the order of the group letters and that the bar's first and last cells select the first
 * and last groups.
 */
package com.b2b.zngkdt.mvp.brandindex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.mvp.productlist.ProductBrandListATY;
import com.b2b.zngkdt.mvp.productlist.ScreenSteps;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The brand index A–Z: pinyin groups, the side bar, and a brand's products. */
public class BrandIndexTest extends ScreenSteps {

	/**
	 * Both fields are set by openIndex and read by group, letters and touch, so each test must
	 * call openIndex first.
	 */
	private PurchaseIndexListATY index;
	private ListView list;

	private void openIndex() {
		loginAs(PERSON);
		// as the home page's "more" starts it
		index = open(PurchaseIndexListATY.class);
		list = (ListView) index.findViewById(R.id.brand_purchase_index_list_layout_lv);
		waitFor("the brands", () -> list.getAdapter() != null);
		advance(100);
	}

	private View group(int position) {
		// Builds a fresh view for the group at this position through the adapter, with no recycled
		// view, so groups that are not laid out on screen can still be read.
		return list.getAdapter().getView(position, null, list);
	}

	private List<String> letters() {
		List<String> letters = new ArrayList<String>();
		// Adds one letter per adapter position in list order, so the index of a letter in the
		// result equals its group's list position.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			letters.add(((TextView) group(i).findViewById(R.id.item_brand_purchase_index_list_layout_letter)).getText().toString());
		}
		return letters;
	}

	/** Touches the side bar in the middle of cell `cell` of `cells`. */
	private int touch(int cell, int cells) {
		View bar = index.findViewById(R.id.brand_purchase_index_list_layout_sidebar);
		// Aims at the centre of the cell in the bar's own coordinates; for example, 19 cells on a
		// 1900 px bar put cell 18 at 1900 × 18.5 / 19 = 1850.
		float y = bar.getHeight() * (cell + 0.5f) / cells;
		long now = SystemClock.uptimeMillis();
		// Down and up share one time and one point, so the bar sees a tap with no move.
		bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, y, 0));
		bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, y, 0));
		advance(50);
		// The bar's effect is read back as the list's selected position, which the tests compare
		// with a group index.
		return list.getSelectedItemPosition();
	}

	@Test
	public void sideBarJumpsToALetterAndABrandShowsItsProducts() {
		openIndex();
		List<String> letters = letters();
		assertEquals(View.VISIBLE, index.findViewById(R.id.brand_purchase_index_list_layout_sidebar).getVisibility());
		// A tap on cell indexOf("L") out of letters.size() cells must select that same position,
		// which holds only if the bar's cells map one to one onto the groups.
		assertEquals(letters.indexOf("L"), touch(letters.indexOf("L"), letters.size()));

		GridView brands = (GridView) group(letters.indexOf("H")).findViewById(R.id.item_brand_purchase_index_list_layout_gv);
		brands.performItemClick(null, 0, 0); // 华为
		ProductBrandListATY products = next(index);
		// The chosen brand's id reaches the product screen as the string extra brandID.
		assertEquals("1", products.getIntent().getStringExtra("brandID"));
		final RecyclerView rows = (RecyclerView) products.findViewById(R.id.product_brand_list_lv);
		waitFor("华为's products", () -> rows(rows, 0) > 0);
		// Every row on the product screen must belong to the clicked brand.
		for (String name : texts(rows, R.id.item_product_list_brandName)) {
			assertTrue(name, name.startsWith("华为"));
		}
		assertEquals("华为", ((TextView) products.findViewById(R.id.title_centerText)).getText().toString());
	}

	@Test
	public void brandsGroupByPinyinInitialDigitsFirstAndTheBarShowsOnlyThoseGroups() {
		openIndex();
		// 360 under 3; Anker, OPPO, vivo by their letter; Chinese names by pinyin (联想 绿联 罗技 雷柏 under L)
		List<String> letters = letters();
		assertEquals(Arrays.asList("3", "A", "B", "F", "G", "H", "J", "K", "L", "M", "N", "O", "P", "S", "T", "V",
				"X", "Y", "Z"), letters);
		GridView l = (GridView) group(letters.indexOf("L")).findViewById(R.id.item_brand_purchase_index_list_layout_gv);
		assertEquals(4, l.getAdapter().getCount());
		// the bar holds these 19 letters, not A–Z and '#': its last cell is Z, its first 3
		assertEquals(18, touch(18, 19));
		assertEquals(0, touch(0, 19));
	}
}
