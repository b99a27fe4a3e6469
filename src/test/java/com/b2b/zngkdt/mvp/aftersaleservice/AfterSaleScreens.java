package com.b2b.zngkdt.mvp.aftersaleservice;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.b2b.zngkdt.AppTest;
import com.b2b.zngkdt.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** Steps through the after-sale screens as a user would; the tests of this package share them. */
abstract class AfterSaleScreens extends AppTest {
	static final File PICKED = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");

	/** The after-sale screen, opened with the Intent the me page builds. */
	AfterSaleServiceATY openEligible(String phone) {
		loginAs(phone);
		final AfterSaleServiceATY list = launch(new Intent(RuntimeEnvironment.getApplication(), AfterSaleServiceATY.class));
		waitFor("the eligible orders", () -> eligible(list).getAdapter() != null);
		return list;
	}

	static RecyclerView eligible(AfterSaleServiceATY list) {
		return (RecyclerView) list.findViewById(R.id.after_sale_service_layout_rlv);
	}

	/** Searches by product name and waits for the first page of the answer. */
	static void search(final AfterSaleServiceATY list, String word) {
		final boolean[] changed = {false};
		eligible(list).getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
			@Override
			public void onChanged() {
				changed[0] = true;
			}
		});
		((EditText) list.findViewById(R.id.after_sale_service_layout_et)).setText(word);
		click(list, R.id.after_sale_service_layout_search);
		waitFor("the search result", () -> changed[0]);
		layOut(eligible(list));
	}

	static void layOut(View v) {
		v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
		v.layout(0, 0, 480, 4000);
	}

	/** A product row of the given order row (both 0-based) of the eligible list. */
	static View product(AfterSaleServiceATY list, int order, int product) {
		View row = eligible(list).findViewHolderForAdapterPosition(order + 1).itemView;
		RecyclerView inner = (RecyclerView) row.findViewById(R.id.item_after_sale_service_layout_rlv);
		return inner.findViewHolderForAdapterPosition(product).itemView;
	}

	/** Searches for the product, taps its apply button and opens the apply screen. */
	static AfterSaleServiceApplyForATY apply(AfterSaleServiceATY list, String word) {
		search(list, word);
		product(list, 0, 0).findViewById(R.id.item_in_after_sale_service_layout_applyfor_aftersale).performClick();
		return next(list);
	}

	static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	static String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	static void type(Activity a, int id, String value) {
		((EditText) a.findViewById(id)).setText(value);
	}

	static ListView imeiList(AfterSaleServiceApplyForATY apply) {
		return (ListView) apply.findViewById(R.id.after_sale_service_apply_for_layout_lv);
	}

	/** Types an IMEI into row i through the dialog its field opens. */
	static void enterImei(AfterSaleServiceApplyForATY apply, int i, String imei) {
		ListView lv = imeiList(apply);
		lv.getAdapter().getView(i, null, lv).findViewById(R.id.item_after_sale_service_apply_for_imei_layout_imei).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		edits(dialog.getWindow().getDecorView()).get(0).setText(imei);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static List<EditText> edits(View v) {
		List<EditText> out = new ArrayList<EditText>();
		if (v instanceof EditText) {
			out.add((EditText) v);
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				out.addAll(edits(((ViewGroup) v).getChildAt(i)));
			}
		}
		return out;
	}

	/** Adds a picture through the add tile and the camera (choice 0) or the gallery (choice 1). */
	static void addPicture(AfterSaleServiceApplyForATY apply, int choice) throws Exception {
		deviceStorage();
		MediaStoreStandIn.picked = PICKED.getPath();
		GridView grid = (GridView) apply.findViewById(R.id.after_sale_service_apply_for_layout_picture);
		grid.performItemClick(null, grid.getAdapter().getCount() - 1, 0);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(choice);
		Intent asked = shadowOf(apply).getNextStartedActivity();
		File photo = choice == 0 ? new File(((Uri) asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()) : PICKED;
		FileOutputStream out = new FileOutputStream(photo);
		Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		Intent answer = choice == 0 ? null : new Intent().setData(Uri.parse("content://media/external/images/media/7"));
		shadowOf(apply).receiveResult(asked, Activity.RESULT_OK, answer);
	}
	/** The requests list, opened from the after-sale screen, with its first page shown. */
	static AfterSaleServicePlanATY openRequests(AfterSaleServiceATY list) {
		click(list, R.id.after_sale_service_layout_aftersale_plan);
		final AfterSaleServicePlanATY plan = next(list);
		// the count is asked first, on the same worker, so the page label is set when the rows come
		waitFor("the requests", () -> requests(plan).getAdapter() != null);
		return plan;
	}

	static ListView requests(AfterSaleServicePlanATY plan) {
		return (ListView) plan.findViewById(R.id.after_sale_service_plan_layout_lv);
	}

	static View request(AfterSaleServicePlanATY plan, int i) {
		ListView lv = requests(plan);
		return lv.getAdapter().getView(i, null, lv);
	}

	/** A request row as "number status buttons", buttons as C(ancel) S(hip back) R(eceive) or -. */
	static String request(View row) {
		return text(row, R.id.item_after_sale_service_plan_layout_orderNum).replace("服务单号: ", "") + " "
				+ text(row, R.id.item_after_sale_service_plan_layout_status) + " "
				+ shown(row, R.id.item_after_sale_service_plan_layout_cancle_goods, "C")
				+ shown(row, R.id.item_after_sale_service_plan_layout_deliver_goods, "S")
				+ shown(row, R.id.item_after_sale_service_plan_layout_take_goods, "R");
	}

	private static String shown(View row, int id, String mark) {
		return row.findViewById(id).getVisibility() == View.VISIBLE ? mark : "-";
	}
}
