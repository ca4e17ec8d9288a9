/*
 * Checks the share and home icons on both result screens under Robolectric. The calculator result
 * is reached through CountCalculatorTest.openResult and the power result through the scanner.
 * assertWentHome is the common check: home must be started with exactly NEW_TASK and CLEAR_TOP,
 * and the result screen must finish.
 */
package com.king.world.game.spower.calculations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShareAndHomeTest {

	private static void assertWentHome(Activity result) {
		Intent home = shadowOf(result).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
		// getFlags is compared whole, so any extra flag would fail the check.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags());
		assertTrue(result.isFinishing());
	}

	@Test
	public void shareWritesTheJpegAndOffersIt() throws Exception {
		Activity_Calculator_Result result = CountCalculatorTest.openResult("18", "30", "", "");
		result.findViewById(R.id.share_img).performClick();

		File file = new File(Environment.getExternalStorageDirectory(), MyGlobal_Class.folder_name + "/share_image.jpg");
		try (FileInputStream in = new FileInputStream(file)) {
			// 0xFF 0xD8 is the JPEG start-of-image marker, so the shared file was written as a
			// JPEG.
			assertEquals(0xFF, in.read());
			assertEquals(0xD8, in.read());
		}
		List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		// Only the latest broadcast is checked, and it must ask the media scanner to index the
		// written file.
		Intent scan = broadcasts.get(broadcasts.size() - 1);
		assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
		assertEquals(Uri.fromFile(file), scan.getData());

		Intent chooser = shadowOf(result).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share Image via", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Uri.parse("file:///" + file), share.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void homeFromThePowerResultPassesThroughItsInterstitial() {
		// The result screen reads this age from the shared field, because the scanner is started
		// here without the input screen.
		MyGlobal_Class.Current_Age = 30;
		Activity_s_power_scanner scanner = Robolectric.setupActivity(Activity_s_power_scanner.class);
		scanner.Go_Result_Page(); // the end of the scan countdown
		Activity_Power_Result result = Robolectric.buildActivity(Activity_Power_Result.class,
				shadowOf(scanner).getNextStartedActivity()).setup().get();
		// The power result's home click is expected to pass through its loaded interstitial before
		// going home, unlike the calculator result below.
		assertTrue(result.admob_interstitial.isLoaded());
		result.findViewById(R.id.home_img).performClick();
		assertWentHome(result);
	}

	@Test
	public void homeFromTheCalculatorResultGoesStraightHome() {
		Activity_Calculator_Result result = CountCalculatorTest.openResult("18", "30", "", "");
		result.findViewById(R.id.home_img).performClick();
		assertWentHome(result);
	}
}
