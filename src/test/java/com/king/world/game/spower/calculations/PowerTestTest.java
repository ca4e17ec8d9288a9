/*
 * Covers the power test flow under Robolectric. It tests the input screen's age field and duration
 * spinner, and the scanner, which opens the result only after a held press. It also checks the
 * result screen's labels for age, chosen time, desirable time and comment. openResult skips the
 * flow by writing the shared static fields directly and launching the result screen with no
 * extras, so those tests rely on that screen reading MyGlobal_Class. touch is shared with
 * CountCalculatorTest for its press and release checks.
 */
package com.king.world.game.spower.calculations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PowerTestTest {

	private static Intent nextStarted(android.app.Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	private static Activity_s_power openInput() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		main.findViewById(R.id.btn_s_power).performClick();
		return Robolectric.buildActivity(Activity_s_power.class, nextStarted(main)).setup().get();
	}

	private static Activity_s_power_scanner openScanner() {
		Activity_s_power input = openInput();
		((EditText) input.findViewById(R.id.edt_txt_age)).setText("25");
		input.findViewById(R.id.r_calculate_btn).performClick();
		return Robolectric.buildActivity(Activity_s_power_scanner.class, nextStarted(input)).setup().get();
	}

	private static Activity_Power_Result openResult(int age, int timeIndex) {
		MyGlobal_Class.Current_Age = age;
		MyGlobal_Class.Current_Time_selected = timeIndex;
		return Robolectric.setupActivity(Activity_Power_Result.class);
	}

	static void touch(View view, int action) {
		long now = SystemClock.uptimeMillis();
		// Dispatching straight to the view reaches its touch handling without a full click, so
		// DOWN and UP can be asserted separately.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 0, 0, 0));
	}

	private static String text(android.app.Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void validAgeAndDurationAreStoredAndOpenTheScanner() {
		Activity_s_power input = openInput();
		Spinner spinner = input.findViewById(R.id.spinner_show);
		// The spinner holds 20 rows, and each row view shows its label in text_main_seen.
		assertEquals(20, spinner.getAdapter().getCount());
		View row = spinner.getAdapter().getView(19, null, spinner);
		assertEquals("10 Min", ((TextView) row.findViewById(R.id.text_main_seen)).getText().toString());

		// Idling lets the spinner deliver its selection before the button reads it.
		spinner.setSelection(12);
		shadowOf(Looper.getMainLooper()).idle();
		((EditText) input.findViewById(R.id.edt_txt_age)).setText("18");
		View button = input.findViewById(R.id.r_calculate_btn);
		touch(button, MotionEvent.ACTION_DOWN);
		assertNotNull(button.getBackground().getColorFilter());
		touch(button, MotionEvent.ACTION_UP);
		assertNull(button.getBackground().getColorFilter());
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(12, MyGlobal_Class.Current_Time_selected);
		assertEquals(18, MyGlobal_Class.Current_Age);
		assertEquals(Activity_s_power_scanner.class.getName(), nextStarted(input).getComponent().getClassName());
	}

	@Test
	public void badAgesAreRefusedWithTheirMessage() {
		Activity_s_power input = openInput();
		EditText age = input.findViewById(R.id.edt_txt_age);
		MyGlobal_Class.Current_Age = 0;

		// 17 is numeric but under 18, so it gets its own message and the text is kept. The
		// non-numeric values below are cleared instead.
		age.setText("17");
		input.findViewById(R.id.r_calculate_btn).performClick();
		assertEquals("Your Age Must Be 18+.", ShadowToast.getTextOfLatestToast());
		assertEquals("17", age.getText().toString());

		// Negative and decimal input count as non-numeric here.
		for (String bad : new String[] { "", "abc", "-5", "18.5" }) {
			age.setText(bad);
			input.findViewById(R.id.r_calculate_btn).performClick();
			assertEquals(bad, "Only numbers are allowed!", ShadowToast.getTextOfLatestToast());
			assertEquals(bad, "", age.getText().toString());
		}
		assertEquals(0, MyGlobal_Class.Current_Age);
		assertNull(nextStarted(input));
	}

	@Test
	public void holdingForTheCountdownOpensTheResult() {
		Activity_s_power_scanner scanner = openScanner();
		touch(scanner.findViewById(R.id.fingerButton1), MotionEvent.ACTION_DOWN);
		assertEquals("Scanning....", text(scanner, R.id.textView1));
		View bar = scanner.findViewById(R.id.scanningbar);
		assertEquals(View.VISIBLE, bar.getVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(bar.getAnimation().hasStarted());

		// Six seconds of holding in total is enough for the countdown to open the result and
		// finish the scanner.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertEquals(Activity_Power_Result.class.getName(), nextStarted(scanner).getComponent().getClassName());
		assertTrue(scanner.isFinishing());
	}

	@Test
	public void releasingEarlyDeniesAccessThenRestoresThePrompt() {
		String denied = "android.resource://" + RuntimeEnvironment.getApplication().getPackageName() + "/" + R.raw.denied;
		// Registers a 500 ms clip with no preparation delay for the denied sound, so the shadow
		// player can load and play it.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(denied), new MediaInfo(500, 0));
		Activity_s_power_scanner scanner = openScanner();
		View finger = scanner.findViewById(R.id.fingerButton1);

		touch(finger, MotionEvent.ACTION_DOWN);
		// Releasing after two seconds, before the countdown ends, triggers the denial.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		touch(finger, MotionEvent.ACTION_UP);
		TextView prompt = scanner.findViewById(R.id.textView1);
		assertEquals("Access isDenied", prompt.getText().toString());
		assertEquals(Color.RED, prompt.getCurrentTextColor());
		assertTrue(scanner.accessdenied.isPlaying());
		assertEquals(View.GONE, scanner.findViewById(R.id.scanningbar).getVisibility());

		// One more second restores the white prompt, and no result has been started.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("Place your finger to start scan", prompt.getText().toString());
		assertEquals(Color.WHITE, prompt.getCurrentTextColor());
		assertNull(nextStarted(scanner));
	}

	@Test
	public void resultShowsAgeTimeDesirableTimeAndComment() {
		Activity_Power_Result result = openResult(25, 12);
		assertEquals("25", text(result, R.id.txt_age_result));
		// Index 12 shows the spinner's own 6.5 Min label. Age 25 falls in the 10 to 25 band, whose
		// desirable time is 6 Minutes.
		assertEquals("6.5 Min", text(result, R.id.txt_time_result));
		assertEquals("6 Minutes", text(result, R.id.txt_dis_time_result));
		assertEquals(result.getString(R.string.result1), text(result, R.id.txt_comment));
	}

	@Test
	public void timeLabelsMatchTheSpinner() {
		String[] labels = new Activity_s_power().spinnerValues;
		for (int i = 0; i < labels.length; i++) {
			assertEquals(labels[i], text(openResult(30, i), R.id.txt_time_result));
		}
		// Index 20, one past the spinner's last row, falls back to 1 Min.
		assertEquals("1 Min", text(openResult(30, 20), R.id.txt_time_result));
	}

	@Test
	public void desirableTimeFollowsTheAgeBands() {
		// The pairs sit on both edges of each band. Under 10 and over 60 give 1.5, 10 to 25 give
		// 6, 26 to 30 give 5, 31 to 40 give 4, 41 to 50 give 3, and 51 to 60 give 2.
		Object[][] cases = { { 9, "1.5 Minutes" }, { 10, "6 Minutes" }, { 25, "6 Minutes" },
				{ 26, "5 Minutes" }, { 30, "5 Minutes" }, { 31, "4 Minutes" }, { 40, "4 Minutes" },
				{ 41, "3 Minutes" }, { 50, "3 Minutes" }, { 51, "2 Minutes" }, { 60, "2 Minutes" },
				{ 61, "1.5 Minutes" } };
		for (Object[] c : cases) {
			assertEquals("age " + c[0], c[1], text(openResult((Integer) c[0], 0), R.id.txt_dis_time_result));
		}
	}

	@Test
	public void commentFollowsTheThresholdsOfEachAgeBand() {
		int r1 = R.string.result1, r2 = R.string.result2, r3 = R.string.result3, r4 = R.string.result4;
		// Rows are {age, time index, expected comment}, and older bands need lower indexes. For 18
		// to 25, result1 needs 12, result2 needs 9, result3 needs 5, and 4 gives result4. For 51
		// to 60, result1 needs only 4. At 80, index 0 still gives result3.
		int[][] cases = {
				{ 18, 12, r1 }, { 25, 11, r2 }, { 25, 9, r2 }, { 18, 8, r3 }, { 25, 5, r3 }, { 25, 4, r4 },
				{ 26, 10, r1 }, { 30, 9, r2 }, { 30, 7, r2 }, { 26, 6, r3 }, { 30, 3, r3 }, { 30, 2, r4 },
				{ 31, 8, r1 }, { 40, 7, r2 }, { 40, 5, r2 }, { 31, 4, r3 }, { 40, 1, r3 }, { 40, 0, r4 },
				{ 41, 6, r1 }, { 50, 5, r2 }, { 50, 3, r2 }, { 41, 2, r3 }, { 50, 1, r3 }, { 50, 0, r4 },
				{ 51, 4, r1 }, { 60, 3, r2 }, { 60, 2, r2 }, { 51, 1, r3 }, { 60, 0, r4 },
				{ 61, 4, r1 }, { 80, 3, r2 }, { 80, 2, r2 }, { 61, 1, r3 }, { 80, 0, r3 } };
		for (int[] c : cases) {
			Activity_Power_Result result = openResult(c[0], c[1]);
			assertEquals("age " + c[0] + " time " + c[1], result.getString(c[2]), text(result, R.id.txt_comment));
		}
		// Ages 17 and 81, just outside the bands, leave the comment blank even at the top index.
		assertEquals("", text(openResult(17, 19), R.id.txt_comment));
		assertEquals("", text(openResult(81, 19), R.id.txt_comment));
	}

	@Test
	public void backKeyFinishesThroughTheBackInterstitial() {
		Activity_s_power input = openInput();
		// The back interstitial is loaded once the screen is set up. Pressing back only finishes
		// the screen and starts nothing.
		assertTrue(input.admob_interstitial_back.isLoaded());
		input.onBackPressed();
		assertTrue(input.isFinishing());
		assertNull(nextStarted(input));
	}
}
