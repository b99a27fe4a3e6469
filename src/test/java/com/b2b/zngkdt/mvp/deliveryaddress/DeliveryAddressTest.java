/*
 * Exercises the delivery address screens and checks the results against the address list read back
 * through BaseAppEngineImpl. manage opens the list in the mode where a row is not a choice. fill
 * types the form and walks the four-level area picker. addresses reads the stored list for the
 * current login. The first test adds, edits and deletes an address and checks the stored order and
 * default flags after each step. The second empties the stored list, reaches the list from the
 * order page in select mode, adds an address and returns the chosen row to the order page.
 */
package com.b2b.zngkdt.mvp.deliveryaddress;


import static com.b2b.zngkdt.mvp.pay.ordinarypay.WriteOrderTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.view.View;
import android.widget.*;

import com.b2b.zngkdt.AppTest;
import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.commentdata.constact;
import com.b2b.zngkdt.framework.engine.impl.BaseAppEngineImpl;
import com.b2b.zngkdt.mvp.deliveryaddress.model.addressListArray;
import com.b2b.zngkdt.mvp.pay.ordinarypay.WriteOrderATY;

import org.junit.Test;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;


/** Delivery addresses in manage mode (from the me page): add, edit, make default, delete. */
public class DeliveryAddressTest extends AppTest {

	static List<addressListArray> addresses() {
		// Reads from the engine rather than the screen, using the current login's user id, so
		// loginAs must run first.
		return new BaseAppEngineImpl().addressList(constact.mloginJson.getData().getUserID()).getData().getArray();
	}

	/** The list as the me page opens it (mainFourPresenter: extra "sign"). */
	static CreateUpdateAddressATY manage() {
		final CreateUpdateAddressATY list = launch(new Intent(RuntimeEnvironment.getApplication(), CreateUpdateAddressATY.class)
				.putExtra("sign", "sign"));
		final ListView lv = (ListView) list.findViewById(R.id.create_order_address_list_layout_lv);
		waitFor("the addresses", () -> lv.getAdapter() != null);
		return list;
	}

	static void type(CreateOrderAddAndUpdateAddressATY page, int id, String value) {
		((EditText) page.findViewById(id)).setText(value);
	}

	/** Types the fields, picking the first area on each of the picker's four levels. */
	static void fill(CreateOrderAddAndUpdateAddressATY page, String name, String phone, String address) {
		type(page, R.id.create_order_address_add_layout_name, name);
		type(page, R.id.create_order_address_add_layout_phone, phone);
		type(page, R.id.create_order_address_add_layout_address, address);
		click(page, R.id.create_order_address_add_layout_area_lin);
		PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		final ListView lv = (ListView) picker.getContentView().findViewById(R.id.show_popwindow_selector_address_layout_lv);
		for (int level = 0; level < 4; level++) {
			// The same list view is refilled for each of the four levels. Each pass waits for an
			// adapter and for the latest dialog to close before clicking the first entry.
			waitFor("area level " + level, () -> lv.getAdapter() != null && !ShadowDialog.getLatestDialog().isShowing());
			lv.performItemClick(null, 0, 0);
		}
		// Once all four levels are chosen, the area text holds four space-separated parts.
		waitFor("the area", () -> text(page, R.id.create_order_address_add_layout_area).split(" ").length == 4);
	}

	@Test
	public void addEditMakeDefaultAndDelete() {
		loginAs(PERSON);
		CreateUpdateAddressATY list = manage();
		ListView lv = (ListView) list.findViewById(R.id.create_order_address_list_layout_lv);
		// Three addresses are stored at the start.
		assertEquals(3, lv.getAdapter().getCount());
		lv.performItemClick(null, 1, 0); // manage mode: a row is not a choice
		assertFalse(list.isFinishing());

		// add: an empty field and a bad phone are refused
		click(list, R.id.create_order_address_list_layout_add);
		final CreateOrderAddAndUpdateAddressATY add = next(list);
		click(add, R.id.create_order_address_add_layout_submit);
		assertEquals("请填写收件人", lastToast());
		// The phone has only 7 digits, so it is refused. The address is left empty so that the
		// check after the phone can be reached next.
		fill(add, "王五", "1381234", "");
		click(add, R.id.create_order_address_add_layout_submit);
		assertEquals("请输入正确的手机号码", lastToast());
		type(add, R.id.create_order_address_add_layout_phone, "13612340000");
		click(add, R.id.create_order_address_add_layout_submit);
		// Checks run in order: name, then phone, then detailed address.
		assertEquals("请输入详细地址", lastToast());
		type(add, R.id.create_order_address_add_layout_address, "中山路1号");
		((ToggleButton) add.findViewById(R.id.create_order_address_add_layout_tb)).setChecked(true);
		click(add, R.id.create_order_address_add_layout_submit);
		waitFor("the address saved", add::isFinishing);
		List<addressListArray> saved = addresses();
		assertEquals(4, saved.size());
		assertEquals("王五", saved.get(0).getReceiver()); // the new default comes first, the old one is cleared
		assertEquals("1", saved.get(0).getIsDefault());
		assertEquals("0", saved.get(1).getIsDefault());

		// edit 陈小明's second address: the list shows it, its icon opens it with its fields
		list = manage();
		lv = (ListView) list.findViewById(R.id.create_order_address_list_layout_lv);
		assertEquals(4, lv.getAdapter().getCount());
		row(lv, 2).findViewById(R.id.item_create_order_address_list_layout_update).performClick();
		final CreateOrderAddAndUpdateAddressATY edit = next(list);
		// The list shows the stored order, so row 2 is saved.get(2).
		String id = saved.get(2).getId();
		assertEquals(saved.get(2).getAddress(), text(edit, R.id.create_order_address_add_layout_address));
		type(edit, R.id.create_order_address_add_layout_address, "新港东路8号");
		((ToggleButton) edit.findViewById(R.id.create_order_address_add_layout_tb)).setChecked(true);
		click(edit, R.id.create_order_address_add_layout_submit);
		waitFor("the address changed", edit::isFinishing);
		saved = addresses();
		// Marking the edited address as default moves it to index 0 while its id stays the same.
		assertEquals(id, saved.get(0).getId());
		assertEquals("新港东路8号", saved.get(0).getAddress());
		assertEquals(saved.get(0).getMobilePhone(), "13800138001"); // the masked phone isn't sent back

		// delete, after confirming
		list = manage();
		row((ListView) list.findViewById(R.id.create_order_address_list_layout_lv), 3)
				.findViewById(R.id.item_create_order_address_list_layout_update).performClick();
		final CreateOrderAddAndUpdateAddressATY delete = next(list);
		// The row clicked at index 3 is saved.get(3) in the order read after the edit.
		String gone = saved.get(3).getId();
		click(delete, R.id.title_rightText);
		alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor("the address deleted", delete::isFinishing);
		saved = addresses();
		assertEquals(3, saved.size());
		for (addressListArray a : saved) {
			assertTrue(!a.getId().equals(gone));
		}
	}

	@Test
	public void noAddressAtCheckoutThenAddOneAndChooseIt() {
		loginAs(PERSON);
		for (addressListArray a : addresses()) {
			// Every stored address is removed, so the order page opens with none.
			new BaseAppEngineImpl().deleteAddress(a.getId());
		}
		final WriteOrderATY page = launch(checkout(FAST));
		waitFor("no address", () -> page.findViewById(R.id.write_order_layout_no_has_address).getVisibility() == View.VISIBLE);
		click(page, R.id.write_order_layout_ll_paydelivery);
		assertEquals("请先设置收货地址", lastToast());
		click(page, R.id.write_order_layout_no_has_address);
		Intent request = shadowOf(page).getNextStartedActivity();
		// A copy of the order page's request starts the list, so the list gets the extras that put
		// it in select mode.
		ActivityController<CreateUpdateAddressATY> select = Robolectric.buildActivity(CreateUpdateAddressATY.class, new Intent(request)).setup();
		click(select.get(), R.id.create_order_address_list_layout_add);
		final CreateOrderAddAndUpdateAddressATY add = next(select.get());
		fill(add, "王五", "13612340000", "中山路1号");
		click(add, R.id.create_order_address_add_layout_submit);
		waitFor("the address saved", add::isFinishing);

		// back on the list (select mode), which reloads; choosing the row answers the order page
		select.pause().resume();
		final ListView lv = (ListView) select.get().findViewById(R.id.create_order_address_list_layout_lv);
		waitFor("the new address", () -> lv.getAdapter() != null && lv.getAdapter().getCount() == 1);
		lv.performItemClick(null, 0, 0);
		answer(page, request, select.get());
		assertEquals("王五", text(page, R.id.write_order_layout_ll_address_name));
		assertEquals(View.VISIBLE, page.findViewById(R.id.write_order_layout_has_address).getVisibility());
		// The freight text appears only after an address has been chosen.
		waitFor("the freight", () -> text(page, R.id.write_order_layout_bottom_price).contains("运费"));
	}
}
