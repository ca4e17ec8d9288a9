/*
 * Drives the count calculator end to end under Robolectric. Each helper starts from the home
 * screen, clicks through to the input screen, fills the four age fields and follows the started
 * Intent to the result screen. The tests then check what reaches the shared static fields, which
 * toast bad input gets and how the fields are cleared, the count text for known spans, and the
 * back key.
 */
package com.king.world.game.spower.calculations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CountCalculatorTest {
	/**
	 * Order matters: fill puts the i-th value into the i-th field, so values run start, current,
	 * stop, average.
	 */
	private static final int[] FIELDS = { R.id.edt_starting_age, R.id.edt_current_age, R.id.edt_stop_age,
			R.id.edt_avg_age };

	private static Activity_s_time openInput() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		main.findViewById(R.id.btn_s_time).performClick();
		return Robolectric.buildActivity(Activity_s_time.class, shadowOf(main).getNextStartedActivity()).setup().get();
	}

	private static void fill(Activity_s_time input, String... values) {
		for (int i = 0; i < FIELDS.length; i++) {
			((EditText) input.findViewById(FIELDS[i])).setText(values[i]);
		}
	}

	/**
	 * Package-visible so ShareAndHomeTest can reach a calculator result the same way.
	 */
	static Activity_Calculator_Result openResult(String... values) {
		Activity_s_time input = openInput();
		fill(input, values);
		input.findViewById(R.id.r_s_time_btn).performClick();
		Intent next = shadowOf(input).getNextStartedActivity();
		return Robolectric.buildActivity(Activity_Calculator_Result.class, next).setup().get();
	}

	private static String resultFor(String... values) {
		Activity_Calculator_Result result = openResult(values);
		return ((TextView) result.findViewById(R.id.txt_cal_result)).getText().toString();
	}

	@Test
	public void validValuesAreStoredAndOpenTheResult() {
		Activity_s_time input = openInput();
		fill(input, "18", "30", "", "");
		View button = input.findViewById(R.id.r_s_time_btn);
		// Pressing tints the button background and releasing clears the tint. The click itself is
		// handled once the main looper is idled below.
		PowerTestTest.touch(button, MotionEvent.ACTION_DOWN);
		assertNotNull(button.getBackground().getColorFilter());
		PowerTestTest.touch(button, MotionEvent.ACTION_UP);
		assertNull(button.getBackground().getColorFilter());
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(18, MyGlobal_Class.Cal_starting_time);
		assertEquals(30, MyGlobal_Class.Cal_current_time);
		// Blank stop and average fields are stored as 0.
		assertEquals(0, MyGlobal_Class.Cal_stop_time);
		assertEquals(0, MyGlobal_Class.Cal_avg_time);
		assertEquals(Activity_Calculator_Result.class.getName(),
				shadowOf(input).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void badValuesClearAllFieldsWithTheirMessage() {
		// Each row breaks one rule: a blank or non-numeric field, a current age below the start,
		// or a value too large for an int. Only the current-below-start row expects the year
		// message.
		String[][] cases = { { "", "30", "", "" }, { "x", "30", "", "" }, { "18", "x", "", "" },
				{ "18", "30", "x", "" }, { "18", "30", "", "x" }, { "18", "17", "", "" },
				{ "18", "12345678901", "", "" } };
		// A sentinel that must survive, showing that no rejected input reaches the shared fields.
		MyGlobal_Class.Cal_starting_time = -1;
		Activity_s_time input = openInput();
		for (String[] c : cases) {
			fill(input, c);
			input.findViewById(R.id.r_s_time_btn).performClick();
			String message = c[1].equals("17") ? "Plz Enter Valid Year!" : "Only numbers are allowed!";
			assertEquals(String.join(",", c), message, ShadowToast.getTextOfLatestToast());
			for (int id : FIELDS) {
				assertEquals("", ((EditText) input.findViewById(id)).getText().toString());
			}
		}
		assertEquals(-1, MyGlobal_Class.Cal_starting_time);
		assertNull(shadowOf(input).getNextStartedActivity());
	}

	@Test
	public void resultShowsTheCountForTheSpan() {
		// 876 is (30 - 18) * 365 / 5, so blank stop and average fields act as the current age and
		// 5.
		assertEquals("As per our calculation you have had 876 time sexual intercourse.", resultFor("18", "30", "", ""));
	}

	@Test
	public void stopAgeAndAverageChangeTheCount() {
		// (28 - 18) * 365 / 5, then (30 - 18) * 365 / 7
		assertEquals("As per our calculation you have had 730 time sexual intercourse.", resultFor("18", "30", "28", "0"));
		// 4380 / 7 is 625.7, so the count is truncated. A 0 in either optional field behaves like
		// a blank.
		assertEquals("As per our calculation you have had 625 time sexual intercourse.", resultFor("18", "30", "0", "7"));
	}

	@Test
	public void backKeyFinishesThroughTheBackInterstitial() {
		Activity_s_time input = openInput();
		assertTrue(input.admob_interstitial_back.isLoaded());
		input.onBackPressed();
		assertTrue(input.isFinishing());
		assertNull(shadowOf(input).getNextStartedActivity());
	}
}
