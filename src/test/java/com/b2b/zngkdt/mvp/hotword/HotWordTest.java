/*
 * Drives the search screen opened from the main screen's search bar. It keeps the screen's
 * ActivityController so history can pause and resume the screen to make it reload what it shows.
 * searchFor types a word, waits for the right button to turn from 取消 to 搜索, clicks it and checks
 * that the result screen got the word. The first test checks that goods and suppliers keep
 * separate histories, that a history row searches again and that clearing empties the list. The
 * second checks that ten searches leave the eight newest words, newest first.
 */
package com.b2b.zngkdt.mvp.hotword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.mvp.main.MainScreenBase;
import com.b2b.zngkdt.mvp.main.mainContainer;
import com.b2b.zngkdt.mvp.productlist.ProductSearchResultATY;
import com.b2b.zngkdt.mvp.supplier.SupplierListATY;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** Search: goods and suppliers tabs, 取消/搜索, the local history of each tab, and where a search leads. */
public class HotWordTest extends MainScreenBase {

	/**
	 * Set by openSearch and used by history to pause and resume the same screen.
	 */
	private ActivityController<HotWordATY> search;

	private HotWordATY openSearch() {
		mainContainer main = openMain(PERSON);
		click(main, R.id.search_exittext_top_layout_lin);
		// The screen is built from the intent the main screen started, so it gets the extras of a
		// real tap.
		search = Robolectric.buildActivity(HotWordATY.class, started(main)).setup();
		return search.get();
	}

	private static String button(HotWordATY hot) {
		return ((TextView) hot.findViewById(R.id.hot_word_search_layout_right_search_button)).getText().toString();
	}

	/** Types a word, waits for 搜索 and searches; the result screen gets the word. */
	private static void searchFor(final HotWordATY hot, String word, Class<?> screen) {
		((EditText) hot.findViewById(R.id.hot_word_search_layout_search_editText)).setText(word);
		// The button reads 取消 while the box is empty and 搜索 once it has text. Clicking before the
		// change would close the page instead of searching.
		waitFor("搜索", () -> "搜索".equals(button(hot)));
		click(hot, R.id.hot_word_search_layout_right_search_button);
		assertEquals(word, opened(hot, screen).getStringExtra("data"));
	}

	/** The history shown after coming back to the page. */
	private List<String> history() {
		// Pausing and resuming makes the screen reload its history, so words saved by a search
		// just made are shown.
		search.pause().resume();
		advance(20);
		ListView list = (ListView) search.get().findViewById(R.id.search_pager_history_lv);
		List<String> words = new ArrayList<String>();
		// Only laid-out rows are read.
		for (int i = 0; i < list.getChildCount(); i++) {
			words.add(((TextView) list.getChildAt(i).findViewById(R.id.histroy_textview_layout_text)).getText().toString());
		}
		return words;
	}

	@Test
	public void searchesGoodsAndSuppliersKeepingEachHistory() {
		final HotWordATY hot = openSearch();
		assertEquals("取消", button(hot));
		assertEquals(View.VISIBLE, hot.findViewById(R.id.hot_word_search_layout_history_search_nohistory).getVisibility());
		assertEquals(View.GONE, hot.findViewById(R.id.delete_all).getVisibility());

		searchFor(hot, "华为", ProductSearchResultATY.class);
		assertEquals("[华为]", history().toString());
		assertEquals(View.VISIBLE, hot.findViewById(R.id.delete_all).getVisibility());
		assertEquals(View.GONE, hot.findViewById(R.id.hot_word_search_layout_history_search_nohistory).getVisibility());
		// a history word searches again
		ListView list = (ListView) hot.findViewById(R.id.search_pager_history_lv);
		list.performItemClick(list.getChildAt(0), 0, 0);
		assertEquals("华为", opened(hot, ProductSearchResultATY.class).getStringExtra("data"));

		// the suppliers tab has its own history
		click(hot, R.id.hot_word_search_layout_tab2);
		assertEquals("[]", history().toString());
		searchFor(hot, "华强北", SupplierListATY.class);
		assertEquals("[华强北]", history().toString());
		click(hot, R.id.delete_all);
		// Clearing empties only the suppliers tab's history; the goods tab still shows [华为]
		// afterwards.
		assertEquals(0, list.getAdapter().getCount());
		assertEquals(View.VISIBLE, hot.findViewById(R.id.hot_word_search_layout_history_search_nohistory).getVisibility());
		click(hot, R.id.hot_word_search_layout_tab1);
		assertEquals("[华为]", history().toString());

		// an empty box turns the button back to 取消, which closes the page
		((EditText) hot.findViewById(R.id.hot_word_search_layout_search_editText)).setText("");
		waitFor("取消", () -> "取消".equals(button(hot)));
		click(hot, R.id.hot_word_search_layout_right_search_button);
		assertTrue(hot.isFinishing());
	}

	@Test
	public void historyKeepsTheEightNewestWordsNewestFirst() {
		HotWordATY hot = openSearch();
		for (int i = 1; i <= 10; i++) {
			searchFor(hot, "词" + i, ProductSearchResultATY.class);
		}
		// Ten searches keep eight words, so 词1 and 词2 drop out.
		assertEquals("[词10, 词9, 词8, 词7, 词6, 词5, 词4, 词3]", history().toString());
	}
}
