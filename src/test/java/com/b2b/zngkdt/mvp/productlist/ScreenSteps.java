package com.b2b.zngkdt.mvp.productlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.b2b.zngkdt.AppTest;
import com.b2b.zngkdt.framework.netmanager.impl.NetManagerEngineImpl;
import com.b2b.zngkdt.mvp.productdetail.ProductDetailATY;
import com.b2b.zngkdt.mvp.productlist.model.queryGoodsArray;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/** Steps shared by the tests of the product lists, the brand index, suppliers and shops. */
public abstract class ScreenSteps extends AppTest {

	/** Starts a screen with the string extras its caller puts in the Bundle (key, value, ...). */
	protected static <T extends Activity> T open(Class<T> screen, String... extras) {
		Bundle bundle = new Bundle();
		for (int i = 0; i < extras.length; i += 2) {
			bundle.putString(extras[i], extras[i + 1]);
		}
		return launch(new Intent(RuntimeEnvironment.getApplication(), screen).putExtras(bundle));
	}

	/** Rows of a list past its refresh header and the given added headers (footer excluded). */
	protected static int rows(RecyclerView list, int headers) {
		return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount() - headers - 2;
	}

	/** The text of view id in every row on screen, top to bottom. */
	protected static List<String> texts(RecyclerView list, int id) {
		advance(50);
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < list.getChildCount(); i++) {
			View v = list.getChildAt(i).findViewById(id);
			if (v != null) {
				texts.add(((TextView) v).getText().toString());
			}
		}
		return texts;
	}

	/** Taps the row at an adapter position (1 = the first item of a list without added headers). */
	protected static void tap(RecyclerView list, int position) {
		list.scrollToPosition(position);
		advance(50);
		RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
		assertNotNull("no row at " + position, holder);
		holder.itemView.performClick();
		advance(50);
	}

	/** Scrolls to the end of a list, which asks for the next page. */
	protected static void scrollToEnd(RecyclerView list) {
		list.scrollToPosition(list.getAdapter().getItemCount() - 1);
		advance(50);
	}

	/** Holds the app's worker thread until the latch is counted down, so replies wait for the next steps. */
	protected static CountDownLatch holdReplies() {
		final CountDownLatch hold = new CountDownLatch(1);
		NetManagerEngineImpl.singleThreadExecutor.execute(() -> {
			try {
				hold.await();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		});
		return hold;
	}

	/** The product page the last tap opened, and the product it was given. */
	protected static queryGoodsArray productOpened(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("no screen opened", intent);
		assertEquals(ProductDetailATY.class.getName(), intent.getComponent().getClassName());
		return (queryGoodsArray) intent.getSerializableExtra("queryGoodsArray");
	}

	protected static double price(String text) {
		return Double.parseDouble(text.replace("￥", ""));
	}
}
