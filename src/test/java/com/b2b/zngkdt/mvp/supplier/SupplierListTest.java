/*
 * Searches suppliers from HotWordATY's supplier tab and checks the rows of the SupplierListATY it
 * opens. Tapping an open shop shows an empty status and starts sellerContainer with id "2".
 * Tapping a resting or a stopped shop shows its status text and a toast, and starts nothing.
 * search must run first, because it fills the screen and list fields that tapShop walks.
 */
package com.b2b.zngkdt.mvp.supplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.mvp.hotword.HotWordATY;
import com.b2b.zngkdt.mvp.productlist.ScreenSteps;
import com.b2b.zngkdt.mvp.seller.sellerContainer;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Supplier search: an open shop opens the seller's shop, a resting or stopped one says so. */
public class SupplierListTest extends ScreenSteps {

	private SupplierListATY screen;
	private RecyclerView list;

	private void search(String word) {
		loginAs(PERSON);
		HotWordATY search = Robolectric.buildActivity(HotWordATY.class).setup().get();
		search.findViewById(R.id.hot_word_search_layout_tab2).performClick(); // 供货商
		((EditText) search.findViewById(R.id.hot_word_search_layout_search_editText)).setText(word);
		final TextView button = (TextView) search.findViewById(R.id.hot_word_search_layout_right_search_button);
		// The search button is clicked only once it shows the 搜索 label.
		waitFor("the search label", () -> "搜索".equals(button.getText().toString()));
		click(search, R.id.hot_word_search_layout_right_search_button);
		screen = next(search);
		list = (RecyclerView) screen.findViewById(R.id.supplier_list_layout_lv);
		// Waits for at least one row, because the shop list fills in after the screen opens.
		waitFor("the shops", () -> rows(list, 0) > 0);
	}

	/** Taps the row of a shop; gives its status text. */
	private String tapShop(String name) {
		// Walks adapter positions from 1 up to and including the count that rows gives, reading
		// the count again on each pass.
		for (int p = 1; p <= rows(list, 0); p++) {
			// Scrolling the row into view and advancing 50 ms lets it be laid out;
			// findViewHolderForAdapterPosition gives null for a row with no bound holder, and
			// row.itemView would then throw.
			list.scrollToPosition(p);
			advance(50);
			RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(p);
			if (((TextView) row.itemView.findViewById(R.id.item_supplier_list_layout_shopName)).getText().toString().equals(name)) {
				row.itemView.performClick();
				advance(50);
				// The status label is read from the same row after the click has run for 50 ms.
				return ((TextView) row.itemView.findViewById(R.id.item_supplier_list_layout_shopStatus)).getText().toString();
			}
		}
		fail("no shop " + name);
		// fail always throws, so this return is never reached; the compiler still needs it.
		return null;
	}

	@Test
	public void searchFromTheSearchScreenAndOpenAShop() {
		search("通讯");
		assertEquals("", tapShop("天河通讯批发中心"));
		Intent shop = shadowOf(screen).getNextStartedActivity();
		assertEquals(sellerContainer.class.getName(), shop.getComponent().getClassName());
		assertEquals("2", shop.getStringExtra("data"));
	}

	@Test
	public void aRestingOrStoppedShopShowsItsMessageAndOpensNothing() {
		search("通讯");
		assertEquals("休息中", tapShop("林和手机维修配件"));
		assertEquals("抱歉,林和手机维修配件 目前处于休息状态", lastToast());
		assertEquals("停运中", tapShop("南园通讯(停业)"));
		assertEquals("抱歉,南园通讯(停业) 目前处于停运状态", lastToast());
		// Neither tap on this screen may have started an activity.
		assertNull(shadowOf(screen).getNextStartedActivity());
	}
}
