/*
 * Drives registration under Robolectric against the stub ShopServer, in three tests. The first
 * follows the whole path: choice screen, SMS code, area picker, shop-type and attribute wheels and
 * licence photo, then the completion page and a log-in with the new account. The second takes the
 * submit checks one at a time. The third checks the area picker's level tabs. Static helpers work
 * the popups: pickArea opens the picker and calls choose once per level, choose waits for the next
 * level's tab or for the picker to close, and turn drags a WheelView with synthetic touch events.
 */
package com.b2b.zngkdt.mvp.login;

import static com.b2b.zngkdt.mvp.login.LoginTest.text;
import static com.b2b.zngkdt.mvp.login.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.b2b.zngkdt.AppTest;
import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.commentdata.constact;
import com.b2b.zngkdt.framework.tools.weight.address.addresslink.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;

/** The register job: SMS code, wheels, area picker, licence photo, completion, then log in. */
public class RegisterTest extends AppTest {

	/**
	 * Eleven digits. The server accepts an SMS request for this number, unlike PERSON, so the
	 * final log-in uses a fresh account.
	 */
	static final String NEW_PHONE = "13700137003";

	@Before
	public void mountStorage() {
		// deviceStorage comes from AppTest; the camera and gallery steps write JPEG files under
		// external storage.
		deviceStorage();
	}

	/**
	 * Writes a 40x30 JPEG at quality 90 from a freshly created ARGB_8888 bitmap, giving the app a
	 * real decodable file to use as the licence.
	 */
	static void writePicture(File file) throws Exception {
		FileOutputStream out = new FileOutputStream(file);
		Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
	}

	/**
	 * Robolectric's shadow application reports the last PopupWindow shown, so calling this after
	 * each click picks up whichever popup that click opened.
	 */
	static PopupWindow popup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	/**
	 * Tab views of the area levels 0 to 3, indexed by level; the province tab is at index 0 and
	 * the city tab at index 1.
	 */
	private static final int[] TABS = {R.id.show_popwindow_selector_address_layout_tab1,
			R.id.show_popwindow_selector_address_layout_tab2, R.id.show_popwindow_selector_address_layout_tab3,
			R.id.show_popwindow_selector_address_layout_tab4};

	/** Opens the area picker and taps the given row of each level. */
	static PopupWindow pickArea(Activity regist, int... rows) {
		// Clicking the area row opens the picker; the wait below covers the province list arriving
		// before any tap.
		click(regist, R.id.register_layout_area_lin);
		final PopupWindow picker = popup();
		final ListView list = (ListView) picker.getContentView().findViewById(R.id.show_popwindow_selector_address_layout_lv);
		waitFor("the provinces", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		// One tap per given row; called with no rows, as areaPickerLevels does, it only opens the
		// picker.
		for (int level = 0; level < rows.length; level++) {
			choose(picker, level, rows[level]);
		}
		return picker;
	}

	/** Taps a row of the level shown and waits for the next level (or the end). */
	static void choose(final PopupWindow picker, int level, int row) {
		// One ListView serves every level; areaPickerLevels sees its count go from 2 to 3 as the
		// levels change.
		ListView list = (ListView) picker.getContentView().findViewById(R.id.show_popwindow_selector_address_layout_lv);
		// Passes the list itself as the clicked view and 0 as the id, so the row is given only by
		// its position.
		list.performItemClick(list, row, 0);
		// The wait ends when the picker has closed (after the last level, or at a county with no
		// streets) or when the tab for level + 1 is visible. level < 3 keeps TABS[level + 1] in
		// range, so at level 3 only closing ends it.
		waitFor("level " + (level + 1), () -> !picker.isShowing() || (level < 3 && tab(picker, level + 1).getVisibility() == View.VISIBLE));
	}

	/** Drags a wheel up, slowly enough not to fling, until the given row is in the middle. */
	static void turn(View view, int row) {
		WheelView wheel = (WheelView) view;
		// A one-element array so the lambda can write to it; it holds the last new value the wheel
		// reported, and 0 before any change.
		final int[] middle = {0};
		wheel.addChangingListener((w, oldValue, newValue) -> middle[0] = newValue);
		long t = SystemClock.uptimeMillis();
		// Starts one pixel above the bottom edge so the drag can cover nearly the whole height.
		float y = wheel.getHeight() - 1;
		// Every event shares down time t and x = 10; only y and the event time move.
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
		int d = 0;
		// Moves 2 px per step until the middle row equals row or the drag reaches the top. Each
		// step is stamped 20 ms later, a steady 0.1 px/ms, so the wheel tracks the finger instead
		// of flinging; for example d = 40 is sent at t + 400 at y - 40. For row 0 the loop never
		// runs, since middle starts at 0.
		while (middle[0] != row && d < y) {
			d += 2;
			wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * d, MotionEvent.ACTION_MOVE, 10, y - d, 0));
		}
		// A MOVE at the same spot 2 s later brings the measured speed to about zero, so the UP
		// that follows does not start a fling past the chosen row.
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * d + 2000, MotionEvent.ACTION_MOVE, 10, y - d, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * d + 2100, MotionEvent.ACTION_UP, 10, y - d, 0));
		// Fails with the last reported middle row if a drag of one full height never reached row.
		assertEquals(row, middle[0]);
	}

	@Test
	public void registerAShopThenLogIn() throws Exception {
		RegistAndLoginATY choice = launch(new Intent(RuntimeEnvironment.getApplication(), RegistAndLoginATY.class));
		click(choice, R.id.regist_and_login_layout_regist);
		final RegistATY regist = next(choice);

		// the disclaimer is reachable from the form
		click(regist, R.id.register_layout_agreement);
		DisClaimerATY disclaimer = next(regist);
		// Compares the screen with the string resource, so the disclaimer is shown unchanged.
		assertEquals(disclaimer.getString(R.string.disclaimer_text), text(disclaimer, R.id.main_disclaimer_layout_text));
		click(disclaimer, R.id.title_leftImage);
		// The title's left image acts as back and closes the disclaimer, returning to the form.
		assertTrue(disclaimer.isFinishing());

		// the SMS code and its count-down
		type(regist, R.id.register_layout_phone, NEW_PHONE);
		click(regist, R.id.register_layout_sendvode);
		waitFor("the SMS code", () -> "验证码已发送".equals(lastToast()));
		// The button turns into a 60-second count-down, and the phone field locks while a code is
		// outstanding.
		assertEquals("60s重新获取", text(regist, R.id.register_layout_sendvode));
		assertFalse(regist.findViewById(R.id.register_layout_phone).isEnabled());
		// Advancing 61000 ms passes the 60 s count-down: the button offers a resend and the phone
		// field opens again.
		advance(61000);
		assertEquals("重新发送", text(regist, R.id.register_layout_sendvode));
		assertTrue(regist.findViewById(R.id.register_layout_phone).isEnabled());

		// server.lastSmsCode reads the code the server sent to NEW_PHONE.
		type(regist, R.id.register_layout_vode, server.lastSmsCode(NEW_PHONE));
		type(regist, R.id.register_layout_psw, "new123");
		type(regist, R.id.register_layout_psw_again, "new123");
		type(regist, R.id.register_layout_shopName, "岳麓数码店");
		type(regist, R.id.register_layout_header, "李四");
		type(regist, R.id.register_layout_address, "麓山路1号");

		// Rows 1, 0, 1, 0 pick the second province, first city, second county and first street;
		// the area text joins the four names with spaces.
		pickArea(regist, 1, 0, 1, 0);
		assertEquals("湖南省 长沙市 岳麓区 橘子洲街道", text(regist, R.id.register_layout_area));

		// shop type wheel: the first type, "1", asks for the attribute
		click(regist, R.id.register_layout_shoptype_lin);
		waitFor("the shop types", () -> popup() != null && popup().isShowing());
		// Confirming without turning the wheel picks its first row.
		popup().getContentView().findViewById(R.id.shop_type_choice_layout_essue).performClick();
		assertEquals("手机通讯", text(regist, R.id.register_layout_shoptype_edittext));
		assertEquals(View.VISIBLE, regist.findViewById(R.id.register_layout_shopattribute_lin).getVisibility());
		click(regist, R.id.register_layout_shopattribute_lin);
		// turn drags the attribute wheel to row 2, whose label is read back below.
		View wheel = popup().getContentView().findViewById(R.id.shop_attribute_choice_layout_data);
		turn(wheel, 2);
		popup().getContentView().findViewById(R.id.shop_attribute_choice_layout_essue).performClick();
		assertEquals("电信门店", text(regist, R.id.register_layout_shopattribute_textview));

		// the licence photo from the camera
		click(regist, R.id.register_layout_shopLicenseImage);
		// Item 0 of the photo-source dialog starts the camera intent, which carries the
		// EXTRA_OUTPUT Uri.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		Intent camera = shadowOf(regist).getNextStartedActivity();
		// No camera runs: the test writes the JPEG to the EXTRA_OUTPUT path itself.
		Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		writePicture(new File(out.getPath()));
		// RESULT_OK with null data, as a camera that saved to the given Uri returns.
		shadowOf(regist).receiveResult(camera, Activity.RESULT_OK, null);

		// Every field is now filled, so submit passes the client checks and reaches the server.
		click(regist, R.id.register_layout_submit);
		waitFor("the completion page", () -> shadowOf(regist).peekNextStartedActivity() != null);
		assertEquals("注册成功", lastToast());
		RegistCompleteATY complete = next(regist);
		// The completion page's button closes it; the choice activity is still open underneath for
		// the log-in that follows.
		click(complete, R.id.register_finish_layout_b);
		assertTrue(complete.isFinishing());

		// log in with the new account: the phone is already filled in
		click(choice, R.id.regist_and_login_layout_login);
		final LoginATY login = next(choice);
		assertEquals(NEW_PHONE, text(login, R.id.login_name));
		LoginTest.logIn(server, login, NEW_PHONE, "new123");
		// The session data holds what was registered: the shop name typed and the street picked in
		// the area picker.
		assertEquals("岳麓数码店", constact.mloginJson.getData().getName());
		assertEquals("橘子洲街道", constact.mloginJson.getData().getStreetName());
	}

	/**
	 * The form reports only the first failing check, so formChecksInOrder fixes one field at a
	 * time and expects the next message each time.
	 */
	private static void submitSays(RegistATY regist, String message) {
		click(regist, R.id.register_layout_submit);
		assertEquals(message, lastToast());
	}

	/**
	 * Waits until the popup is showing and its confirm view exists. Row 0 skips turn because the
	 * wheel already rests there.
	 */
	private static void chooseShopType(RegistATY regist, int row) {
		click(regist, R.id.register_layout_shoptype_lin);
		waitFor("the shop types", () -> popup() != null && popup().isShowing()
				&& popup().getContentView().findViewById(R.id.shop_type_choice_layout_essue) != null);
		if (row > 0) {
			turn(popup().getContentView().findViewById(R.id.shop_type_choice_layout_data), row);
		}
		popup().getContentView().findViewById(R.id.shop_type_choice_layout_essue).performClick();
	}

	@Test
	public void formChecksInOrder() throws Exception {
		// Launches the form directly, without the choice screen.
		final RegistATY regist = launch(new Intent(RuntimeEnvironment.getApplication(), RegistATY.class));
		// An SMS request with an empty phone is refused by the client with a toast.
		click(regist, R.id.register_layout_sendvode);
		assertEquals("请输入手机号", lastToast());
		// a registered phone gets the stand-in's refusal and no count-down
		type(regist, R.id.register_layout_phone, PERSON);
		click(regist, R.id.register_layout_sendvode);
		waitFor("the refusal", () -> "该手机号码已注册".equals(lastToast()));
		// No count-down started, so the phone field stays enabled.
		assertTrue(regist.findViewById(R.id.register_layout_phone).isEnabled());
		// The shop types depend on the area, and no area is picked yet.
		click(regist, R.id.register_layout_shoptype_lin);
		assertEquals("请先选择地区", lastToast());

		// Clears the phone so the first submit check fails; each following pair fixes one field
		// and reveals the next check.
		type(regist, R.id.register_layout_phone, "");
		submitSays(regist, "手机号为空");
		type(regist, R.id.register_layout_phone, NEW_PHONE);
		submitSays(regist, "验证码为空");
		// Five digits are refused; six digits pass the client check whatever they are.
		type(regist, R.id.register_layout_vode, "12345");
		submitSays(regist, "验证码输入有误");
		type(regist, R.id.register_layout_vode, "123456");
		// Five characters is below the 6 to 20 range; abc123 has six.
		type(regist, R.id.register_layout_psw, "abc12");
		submitSays(regist, "请输入6到20位密码");
		type(regist, R.id.register_layout_psw, "abc123");
		type(regist, R.id.register_layout_psw_again, "abc124");
		submitSays(regist, "两次密码不一致");
		type(regist, R.id.register_layout_psw_again, "abc123");
		submitSays(regist, "请输入企业名称");
		type(regist, R.id.register_layout_shopName, "店");
		submitSays(regist, "请选择营业执照");

		// a picture from a provider that names no file leaves the licence unset
		click(regist, R.id.register_layout_shopLicenseImage);
		// Item 1 of the source dialog is the gallery; its result here is a documents-provider Uri.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		shadowOf(regist).receiveResult(shadowOf(regist).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://com.android.providers.downloads.documents/document/7")));
		submitSays(regist, "请选择营业执照");

		// the licence from the gallery
		File picked = new File(Environment.getExternalStorageDirectory(), "picked.jpg");
		writePicture(picked);
		// MediaStoreStandIn.picked is set to the written file's path before the gallery result
		// arrives.
		MediaStoreStandIn.picked = picked.getPath();
		click(regist, R.id.register_layout_shopLicenseImage);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Intent gallery = shadowOf(regist).getNextStartedActivity();
		// A MediaStore image Uri with id 7 is accepted as the licence, so the next message
		// concerns the area.
		shadowOf(regist).receiveResult(gallery, Activity.RESULT_OK,
				new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7")));
		submitSays(regist, "请选择店铺地区");

		// Picks the first row at each of the four levels.
		pickArea(regist, 0, 0, 0, 0);
		submitSays(regist, "请选择店铺详细地址");
		type(regist, R.id.register_layout_address, "路");
		submitSays(regist, "请选择店铺类型");
		// type "1" asks for the attribute, also right after a type change
		chooseShopType(regist, 0);
		submitSays(regist, "请选择店铺属性");
		click(regist, R.id.register_layout_shopattribute_lin);
		// Confirming the attribute wheel without turning it picks row 0.
		popup().getContentView().findViewById(R.id.shop_attribute_choice_layout_essue).performClick();
		assertEquals("联通门店", text(regist, R.id.register_layout_shopattribute_textview));
		submitSays(regist, "请输入店铺负责人");
		// Choosing type row 0 again clears the attribute, so the next submit asks for it anew.
		chooseShopType(regist, 0);
		submitSays(regist, "请选择店铺属性");
		// other types need none
		chooseShopType(regist, 1);
		assertEquals(View.GONE, regist.findViewById(R.id.register_layout_shopattribute_lin).getVisibility());
		submitSays(regist, "请输入店铺负责人");
		// a new area clears the shop type chosen for the old one
		pickArea(regist, 1, 0, 0, 0);
		assertEquals("", text(regist, R.id.register_layout_shoptype_edittext));
		submitSays(regist, "请选择店铺类型");
	}

	/**
	 * Valid only for levels 0 to 3, the range of TABS; choose stays within it through its level <
	 * 3 test.
	 */
	static View tab(PopupWindow picker, int level) {
		return picker.getContentView().findViewById(TABS[level]);
	}

	@Test
	public void areaPickerLevels() {
		RegistATY regist = launch(new Intent(RuntimeEnvironment.getApplication(), RegistATY.class));
		// No rows are given, so the picker is only opened.
		PopupWindow picker = pickArea(regist);
		ListView list = (ListView) picker.getContentView().findViewById(R.id.show_popwindow_selector_address_layout_lv);
		// first the operation centres' provinces alone
		assertEquals(View.INVISIBLE, tab(picker, 1).getVisibility());
		assertEquals(2, list.getAdapter().getCount());
		// Province row 0, then city row 1. The tabs show both names, and the list then holds that
		// city's three counties.
		choose(picker, 0, 0);
		choose(picker, 1, 1);
		assertEquals("广东省", text(picker.getContentView(), TABS[0]));
		assertEquals("深圳市", text(picker.getContentView(), TABS[1]));
		assertEquals(3, list.getAdapter().getCount());

		// back to level 0: the later tabs go, the provinces come back
		tab(picker, 0).performClick();
		// Tapping the province tab goes back to level 0: the later tab hides and the two provinces
		// return.
		assertEquals(View.INVISIBLE, tab(picker, 1).getVisibility());
		assertEquals(2, list.getAdapter().getCount());
		choose(picker, 0, 1);
		// After a new province, the city tab shows the placeholder prompt instead of the old city.
		assertEquals("请选择", text(picker.getContentView(), TABS[1]));
		// 株洲市, 天元区 has no streets: the picker ends at the county
		choose(picker, 1, 1);
		choose(picker, 2, 1);
		// The picker closes after the county because this county has no street level.
		assertFalse(picker.isShowing());
		// The trailing space is the empty street part of the joined area text.
		assertEquals("湖南省 株洲市 天元区 ", text(regist, R.id.register_layout_area));
	}
}
