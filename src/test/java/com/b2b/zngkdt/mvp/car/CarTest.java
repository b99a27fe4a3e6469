package com.b2b.zngkdt.mvp.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.b2b.zngkdt.AppTest;
import com.b2b.zngkdt.R;
import com.b2b.zngkdt.mvp.car.model.shoppingCartsearchProductListJson;
import com.b2b.zngkdt.mvp.car.model.shoppingCartsearchProductListproductArray;
import com.b2b.zngkdt.mvp.car.model.shoppingCartsearchProductListproductProductData;
import com.b2b.zngkdt.mvp.pay.PayType;
import com.b2b.zngkdt.mvp.shownum.ShowNum;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;

/**
 * The cart as a screen and as the third tab. The seeded individual cart: 畅享7 Plus ×2 (1299),
 * nova 2 ×1 (2519), 快充充电器 ×10 (79) and 双口充电头 ×5 (39) in one shop, 蓝牙耳机 ×3 (199) in a
 * resting shop.
 */
@Config(qualifiers = "w360dp-h2000dp")
public class CarTest extends AppTest {

	@Before
	public void resetShowNum() throws Exception {
		Field f = ShowNum.class.getDeclaredField("showNum");
		f.setAccessible(true);
		f.set(null, null);
	}

	/** The cart screen as the product page's cart button opens it. */
	private CarATY openCarScreen(String phone) {
		loginAs(phone);
		final CarATY car = launch(new Intent(RuntimeEnvironment.getApplication(), CarATY.class));
		waitFor("the cart", () -> rows(car) > 0);
		return car;
	}

	private static RecyclerView list(Activity a) {
		return (RecyclerView) a.findViewById(R.id.mycar_lv);
	}

	private static int rows(Activity a) {
		int n = 0;
		for (int i = 0; i < list(a).getChildCount(); i++) {
			n += list(a).getChildAt(i).findViewById(R.id.item_mycar_innner_productName) != null ? 1 : 0;
		}
		return n;
	}

	/** The row of the item with the given name. */
	private static View row(Activity a, String name) {
		for (int i = 0; i < list(a).getChildCount(); i++) {
			TextView t = (TextView) list(a).getChildAt(i).findViewById(R.id.item_mycar_innner_productName);
			if (t != null && t.getText().toString().equals(name)) {
				return list(a).getChildAt(i);
			}
		}
		throw new AssertionError("no row " + name);
	}

	private static void tap(View row, int id) {
		row.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static String totals(Activity a) {
		return text(a, R.id.mycar_total_num_type) + " " + text(a, R.id.mycar_total_price);
	}

	@Test
	public void cartScreenShowsShopsSelectsTotalsAndChecksOutOrdinary() {
		final CarATY car = openCarScreen(PERSON);
		assertEquals(5, rows(car));
		int shops = 0;
		for (int i = 0; i < list(car).getChildCount(); i++) {
			View head = list(car).getChildAt(i).findViewById(R.id.item_mycarouter_company_lin);
			shops += head != null && head.getVisibility() == View.VISIBLE ? 1 : 0;
		}
		assertEquals(4, shops);
		assertEquals("5种,21件 ￥6699.00", totals(car));
		View earphones = row(car, "华为 蓝牙耳机");
		assertEquals(View.VISIBLE, earphones.findViewById(R.id.item_mycar_shade).getVisibility());
		assertEquals("店铺休息", ((TextView) earphones.findViewById(R.id.item_mycar_shadeDescription)).getText().toString());
		assertEquals(View.GONE, row(car, "华为 nova 2 全网通手机").findViewById(R.id.item_mycar_shade).getVisibility());
		assertEquals(View.GONE, car.findViewById(R.id.mycar_ll).getVisibility());

		click(car, R.id.mycar_jiesun);
		assertEquals("选中的商品中有不能购买的商品", lastToast());
		tap(row(car, "华为 蓝牙耳机"), R.id.item_mycarouter_check);
		assertEquals("4种,18件 ￥6102.00", totals(car));
		assertFalse(((CheckBox) car.findViewById(R.id.mycar_check)).isChecked());
		tap(row(car, "倍思 双口充电头"), R.id.item_mycarinner_check);
		assertEquals("3种,13件 ￥5907.00", totals(car));
		assertFalse(((CheckBox) row(car, "华为 快充充电器").findViewById(R.id.item_mycarouter_check)).isChecked());
		tap(row(car, "倍思 双口充电头"), R.id.item_mycarinner_check);
		click(car, R.id.mycar_check);
		assertEquals("5种,21件 ￥6699.00", totals(car));
		click(car, R.id.mycar_check);
		assertEquals("0种,0件 ￥0.00", totals(car));
		click(car, R.id.mycar_jiesun);
		assertEquals("请选择商品", lastToast());
		click(car, R.id.mycar_check);
		tap(row(car, "华为 蓝牙耳机"), R.id.item_mycarouter_check);

		click(car, R.id.mycar_jiesun);
		Intent order = shadowOf(car).getNextStartedActivity();
		assertEquals(PayType.ORDINARY.getValue(), order.getComponent().getClassName());
		shoppingCartsearchProductListJson data = (shoppingCartsearchProductListJson) order.getSerializableExtra("data");
		int checked = 0;
		for (shoppingCartsearchProductListproductArray shop : data.getData().getProductArray()) {
			for (shoppingCartsearchProductListproductProductData item : shop.getProductData()) {
				checked += item.isInnerIsCheck() ? 1 : 0;
				assertEquals(item.getProductNO(), !item.getProductNO().equals("10005501"), item.isInnerIsCheck());
			}
		}
		assertEquals(4, checked);
	}

	private static String quantity(Activity a, String name) {
		return ((TextView) row(a, name).findViewById(R.id.item_mycar_storeAmount)).getText().toString();
	}

	private static void confirm() {
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void quantityStaysBetweenOneAndStockAndKeepsTheChecks() {
		final CarATY car = openCarScreen(PERSON);
		tap(row(car, "华为 蓝牙耳机"), R.id.item_mycarouter_check);
		tap(row(car, "华为 畅享7 Plus 全网通手机"), R.id.item_mycar_jiahao);
		waitFor("the new quantity", () -> quantity(car, "华为 畅享7 Plus 全网通手机").equals("3"));
		assertEquals("4种,19件 ￥7401.00", totals(car));
		tap(row(car, "华为 nova 2 全网通手机"), R.id.item_mycar_jianhao);
		assertEquals("商品数量不能少于1", lastToast());
		// typed: beyond the stock (118) is refused, within it is taken
		tap(row(car, "华为 快充充电器"), R.id.item_mycar_storeAmount);
		AlertDialog input = ShadowAlertDialog.getLatestAlertDialog();
		EditText typed = (EditText) ((ViewGroup) shadowOf(input).getView()).getChildAt(0);
		typed.setText("200");
		confirm();
		assertEquals("库存不足", lastToast());
		assertEquals("10", quantity(car, "华为 快充充电器"));
		tap(row(car, "华为 快充充电器"), R.id.item_mycar_storeAmount);
		typed = (EditText) ((ViewGroup) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).getChildAt(0);
		typed.setText("20");
		confirm();
		waitFor("the typed quantity", () -> quantity(car, "华为 快充充电器").equals("20"));
		assertEquals("4种,29件 ￥8191.00", totals(car));
	}

	@Test
	public void deleteTheSelectedThenTheEmptyCartGoesShopping() {
		final CarATY car = openCarScreen(PERSON);
		click(car, R.id.mycar_check);
		tap(row(car, "倍思 双口充电头"), R.id.item_mycarinner_check);
		click(car, R.id.title_rightText);
		confirm();
		waitFor("the deleted row", () -> rows(car) == 4);
		assertEquals("0种,0件 ￥0.00", totals(car));
		click(car, R.id.mycar_check);
		click(car, R.id.title_rightText);
		confirm();
		waitFor("the empty cart", () -> car.findViewById(R.id.mycar_ll).getVisibility() == View.VISIBLE);
		assertEquals(0, rows(car));
		click(car, R.id.mycar_go);
		assertTrue(car.isFinishing());
	}
}
