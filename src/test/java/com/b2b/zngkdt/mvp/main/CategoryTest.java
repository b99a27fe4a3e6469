package com.b2b.zngkdt.mvp.main;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.mvp.productlist.ProductListATY;

import org.junit.Test;

/** The categories tab: classes on the left, the chosen one's sub-classes on the right, a sub-class opens its products. */
public class CategoryTest extends MainScreenBase {

	private static String rowText(ListView list, int position, int textId) {
		return ((TextView) list.getChildAt(position).findViewById(textId)).getText().toString();
	}

	@Test
	public void aClassShowsItsSubClassesAndASubClassOpensItsProducts() {
		mainContainer main = openMain(PERSON);
		click(main, R.id.tab_first);
		final ListView left = (ListView) main.findViewById(R.id.main_container_second_layout_lv);
		final ListView right = (ListView) main.findViewById(R.id.main_container_second_layout_right_lv);
		waitFor("the classes", () -> left.getChildCount() == 3 && right.getChildCount() == 3);
		assertEquals("手机", rowText(left, 0, R.id.item_main_container_second_left_layout_text));
		assertEquals("手机配件", rowText(left, 2, R.id.item_main_container_second_left_layout_text));
		assertEquals("智能手机", rowText(right, 0, R.id.item_main_container_second_right_layout_text));

		left.performItemClick(left.getChildAt(2), 2, 0);
		advance(50);
		assertEquals(4, right.getChildCount());
		assertEquals("耳机", rowText(right, 3, R.id.item_main_container_second_right_layout_text));
		assertEquals(View.VISIBLE, left.getChildAt(2).findViewById(R.id.item_main_container_second_left_layout_view).getVisibility());
		assertEquals(View.INVISIBLE, left.getChildAt(0).findViewById(R.id.item_main_container_second_left_layout_view).getVisibility());

		right.performItemClick(right.getChildAt(3), 3, 0);
		Intent products = started(main);
		assertEquals(ProductListATY.class.getName(), products.getComponent().getClassName());
		assertEquals("1204", products.getStringExtra("classID"));
		assertEquals("耳机", products.getStringExtra("name"));
	}
}
