/*
 * Shows the count-calculator result screen. onCreate reads start, current, stop and average values
 * from static fields of MyGlobal_Class, and Result turns them into a total that it writes into
 * three text lines. The share button captures the result layout as a JPEG on external storage and
 * passes it to a share chooser. selected_function must be set before SaveImage, because it picks
 * the file name. SaveImage must run before the share intent is built, because it sets the
 * save_image_path that Share_Image reads.
 */
package com.king.world.game.spower.calculations;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class Activity_Calculator_Result extends Activity {
	TextView txt_starting, txt_current, txt_cal_result;
	String selected_function;
	ImageView share_img, home_img;
	AdView admob_banner_view_bottom;
	AdRequest banner_adRequest;
	/**
	 * Year values copied from MyGlobal_Class in onCreate; Result derives Total_days and
	 * Total_s_calc from them.
	 */
	int cal_start_time, cal_current_time, cal_stop_time, cal_avg_time,
			Total_days, Total_s_calc;
	String Current_age, Current_time, Current_Comment;
	RelativeLayout main_r_result;
	String save_image_path, save_location;
	Bitmap cpture_bmp;
	SimpleDateFormat sdf, sdt;
	SimpleDateFormat df;
	String current_date, textgram_create_date, textgram_create_time;
	Date current_datetime;
	public static String TEMP_PHOTO_FILE;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_calculator_result);
		// Runs after setContentView because it looks up the banner view in the inflated layout.
		LoadAd();

		txt_starting = (TextView) findViewById(R.id.txt_starting);
		txt_current = (TextView) findViewById(R.id.txt_current);
		txt_cal_result = (TextView) findViewById(R.id.txt_cal_result);

		share_img = (ImageView) findViewById(R.id.share_img);
		home_img = (ImageView) findViewById(R.id.home_img);

		main_r_result = (RelativeLayout) findViewById(R.id.main_r_result);
		home_img.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Go_Home_Page();
			}

		});
		share_img.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Set before Share_Image so that SaveImage picks the fixed share file name.
				selected_function = "share";
				Share_Image();
			}

		});

		// Read from static fields rather than from the launching intent, so these hold whatever
		// was last stored there.
		cal_start_time = MyGlobal_Class.Cal_starting_time;
		cal_current_time = MyGlobal_Class.Cal_current_time;
		cal_stop_time = MyGlobal_Class.Cal_stop_time;
		cal_avg_time = MyGlobal_Class.Cal_avg_time;
		Result();
	}

	/**
	 * Years of activity times 365 gives days, and days divided by the average gap gives the count,
	 * using integer division. Example: start 18, current 30, stop 0 gives (30 - 18) * 365 = 4380
	 * days, and with avg 0 the fallback divisor 5 gives 876.
	 */
	private void Result() {
		// A stop value of 0 means no stop age was given, so the span runs to the current age.
		if (cal_stop_time == 0) {
			Total_days = (cal_current_time - cal_start_time) * 365;
		} else {
			Total_days = (cal_stop_time - cal_start_time) * 365;
		}

		// A zero average falls back to 5, which also keeps the integer division from throwing
		// ArithmeticException.
		if (cal_avg_time == 0) {
			Total_s_calc = Total_days / 5;
		} else {
			Total_s_calc = Total_days / cal_avg_time;
		}

		txt_starting.setText("Starting age of sex " + String.valueOf(cal_start_time) + " years.");
		txt_current.setText("your current age " + String.valueOf(cal_current_time) + " years.");
		txt_cal_result.setText("As per our calculation you have had " + String.valueOf(Total_s_calc) + " time sexual intercourse.");
	}

	protected void Go_Home_Page() {
		Intent i = new Intent(Activity_Calculator_Result.this, MainActivity.class);
		// CLEAR_TOP with NEW_TASK brings MainActivity forward and drops the screens above it;
		// finish also closes this one.
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
		finish();

	}

	protected void Share_Image() {
		SaveImage();
		// SaveImage leaves the path null when capture or writing fails, so nothing is shared.
		if (save_image_path == null) {
			return;
		}
		Intent share = new Intent(android.content.Intent.ACTION_SEND);
		share.setType("image/*");
		share.putExtra(android.content.Intent.EXTRA_STREAM,
				Uri.parse("file:///" + save_image_path));
		startActivity(Intent.createChooser(share, "Share Image via"));

	}

	protected void SaveImage() {
		try {
			if (main_r_result != null) {
				// Drops any earlier drawing cache so that the capture reflects the current text.
				main_r_result.buildDrawingCache(false);
				main_r_result.setDrawingCacheEnabled(false);
			}
			main_r_result.setDrawingCacheEnabled(true);

			// Measuring with UNSPECIFIED and laying out at the measured size makes the cache cover
			// the layout's full content, not only its on-screen part.
			main_r_result.measure(MeasureSpec.makeMeasureSpec(0,
					MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0,
					MeasureSpec.UNSPECIFIED));

			main_r_result.layout(0, 0, main_r_result.getMeasuredWidth(),
					main_r_result.getMeasuredHeight());

			main_r_result.buildDrawingCache(true);
			Bitmap bitmap = Bitmap.createBitmap(main_r_result.getDrawingCache());
			GetDateTime();
			String date_time = textgram_create_date;

			// Saving names the file s_calc_ plus the dd-MM-yyyy day, so saves made on the same day
			// overwrite each other; sharing reuses share_image.jpg each time.
			if (selected_function.equals("save")) {
				TEMP_PHOTO_FILE = "s_calc_" + date_time + ".jpg";
			} else if (selected_function.equals("share")) {
				TEMP_PHOTO_FILE = "share_image.jpg";
			}

			save_location = Environment.getExternalStorageDirectory()
					.getAbsolutePath()
					+ "/"
					+ MyGlobal_Class.folder_name;
			File dir = new File(save_location);
			if (!dir.exists()) {
				dir.mkdirs();
			}
			File file = new File(dir, TEMP_PHOTO_FILE);
			// Recorded before writing so that Share_Image gets the path; the catch resets it to
			// null if a later step throws.
			save_image_path = file.toString();
			OutputStream fOut = new FileOutputStream(file);
			bitmap = Bitmap.createScaledBitmap(bitmap,
					bitmap.getWidth(), bitmap.getHeight(), true);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut); // saving
			fOut.flush();
			fOut.close();
			// From KitKat on, the file is announced to the media scanner directly; older versions
			// get a media-mounted broadcast instead.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				Intent mediaScanIntent = new Intent(
						Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
				File image_file = new File(dir, TEMP_PHOTO_FILE);
				Uri contentUri = Uri.fromFile(image_file);
				mediaScanIntent.setData(contentUri);
				sendBroadcast(mediaScanIntent);
			} else {
				File image_file = new File(dir, TEMP_PHOTO_FILE);
				sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri
						.fromFile(image_file)));
			}

		} catch (Exception ex) {
			// Any failure while capturing or writing is logged and clears the path, so the caller
			// sends no share intent.
			save_image_path = null;
			ex.printStackTrace();
		}
	}

	/**
	 * SaveImage reads only textgram_create_date, the dd-MM-yyyy day of the current time, from the
	 * fields set here.
	 */
	private void GetDateTime() {
		try {
			Calendar c = Calendar.getInstance();
			System.out.println("Current time => " + c.getTime());

			df = new SimpleDateFormat("dd-MM-yyyy HH:mm aa");
			current_date = df.format(c.getTime());
			// Parsing the formatted string back gives a Date truncated to the minute, from which
			// the separate date and time strings are formatted.
			current_datetime = df.parse(current_date);

			sdf = new SimpleDateFormat("dd-MM-yyyy");
			sdt = new SimpleDateFormat("HH:mm aa");
			textgram_create_date = sdf.format(current_datetime);
			textgram_create_time = sdt.format(current_datetime);

			{
				String DATE_FORMAT_NOW = "hh:mm aaa";
				// Replaces the time string with a 12-hour hh:mm form taken from a fresh clock
				// reading.
				textgram_create_time = (String) android.text.format.DateFormat.format(DATE_FORMAT_NOW, Calendar.getInstance().getTime());
			}

		} catch (ParseException ex) {
			ex.printStackTrace();
		}
	}

	private void LoadAd() {
		admob_banner_view_bottom = (AdView) findViewById(R.id.main_adView);
		banner_adRequest = new AdRequest.Builder().build();
		admob_banner_view_bottom.loadAd(banner_adRequest);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
}
