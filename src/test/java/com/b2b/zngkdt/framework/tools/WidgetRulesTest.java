/*
 * Pins three widget rules under Robolectric. Brand names sort by their pinyin initial, and a card
 * number's prefix names its bank. The payment count-down shows the time left and calls its end
 * callback once, with the main looper driven by hand.
 */
package com.b2b.zngkdt.framework.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.b2b.zngkdt.framework.tools.bank.BankInfo;
import com.b2b.zngkdt.framework.tools.weight.sidebar.CharacterParser;
import com.b2b.zngkdt.framework.tools.weight.sidebar.PinyinComparator;
import com.b2b.zngkdt.framework.tools.weight.timer.OrderProductTimer;
import com.b2b.zngkdt.mvp.brandindex.model.SortModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The rules the brand index, the refund form and the order count-downs rest on. */
@RunWith(RobolectricTestRunner.class)
public class WidgetRulesTest {

	@Test
	public void brandsSortByPinyinInitialWithDigitsFirst() {
		List<SortModel> list = new ArrayList<SortModel>();
		for (String name : new String[] {"松下", "Apple", "3M", "海尔", "奥克斯"}) {
			SortModel m = new SortModel();
			m.setName(name);
			// The sort letter is the first character of the pinyin spelling, upper-cased; for 3M
			// that is the digit 3, which the expected order places before every letter.
			m.setSortLetters(CharacterParser.getInstance().getSelling(name).substring(0, 1).toUpperCase());
			list.add(m);
		}
		Collections.sort(list, new PinyinComparator());
		List<String> names = new ArrayList<String>();
		for (SortModel m : list) {
			names.add(m.getSortLetters() + m.getName());
		}
		assertEquals("[33M, AApple, A奥克斯, H海尔, S松下]", names.toString());
	}

	@Test
	public void bankFromCardNumberPrefix() {
		assertEquals("中国工商银行", BankInfo.getNameOfBank("6222020200112233445"));
		assertEquals("招商银行", BankInfo.getNameOfBank("6225880123456789"));
		// A number with an unknown prefix and one too short to hold any prefix both give null.
		assertNull(BankInfo.getNameOfBank("1234567890123456"));
		assertNull(BankInfo.getNameOfBank("62"));
	}

	@Test
	public void payCountDownShowsTimeLeftAndEndsOnce() {
		OrderProductTimer timer = new OrderProductTimer(RuntimeEnvironment.getApplication(), null);
		final int[] over = {0};
		// 3723000 ms is 3723 s, that is 1 h 2 min 3 s, so the text reads 01:02:03 right after
		// setTimer.
		timer.setTimer(3723000L, new OrderProductTimer.TimerOver() {
			@Override
			public void NoTiF() {
				over[0]++;
			}
		});
		assertEquals("剩余付款时间: 01:02:03", timer.getText().toString());
		// Idling the main looper runs the timer's posted ticks as if time had passed; after two
		// seconds only the last seconds digit may have changed.
		shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
		assertTrue(timer.getText().toString().startsWith("剩余付款时间: 01:02:0"));
		// Two hours is well past 3723 s, so the text stops at zero, and the counter proves NoTiF
		// ran exactly once rather than on every later tick.
		shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.HOURS);
		assertEquals("剩余付款时间: 00:00:00", timer.getText().toString());
		assertEquals(1, over[0]);
	}
}
