/*
 * Shows the duration result screen. onCreate reads an age and a time index from static fields of
 * MyGlobal_Class and fills four text views: the age, a duration label for the index, a desirable
 * duration for the age band, and a comment chosen from the age band and the index. The share
 * button captures the result layout into a JPEG on external storage and opens a share chooser. The
 * home button first shows an interstitial ad if one has loaded, and the ad's close callback then
 * opens MainActivity. LoadAd must run in onCreate, before any home tap, so that the interstitial
 * and its listener exist.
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

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class Activity_Power_Result extends Activity {
	TextView txt_age_result, txt_time_result, txt_comment, txt_dis_time_result;
	ImageView share_img, home_img;
	AdView admob_banner_view_bottom;
	/**
	 * Created and loading from LoadAd; OpenAd shows it only once isLoaded reports true.
	 */
	InterstitialAd admob_interstitial;
	AdRequest banner_adRequest,
			interstial_adRequest;
	String selected_function;
	String Current_age, Current_time, Desirable_Time, Current_Comment;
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
		setContentView(R.layout.activity_power_result);
		// Runs before the view lookups; it finds the banner in the inflated layout and starts the
		// interstitial load early so the ad may be ready by the time home is tapped.
		LoadAd();
		txt_age_result = (TextView) findViewById(R.id.txt_age_result);
		txt_time_result = (TextView) findViewById(R.id.txt_time_result);
		txt_comment = (TextView) findViewById(R.id.txt_comment);
		txt_dis_time_result = (TextView) findViewById(R.id.txt_dis_time_result);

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
				// Makes SaveImage write to the fixed share file name.
				selected_function = "share";
				Share_Image();
			}

		});

		// Age and time index come from static fields, so they reflect whatever was last stored
		// there.
		int get_age = MyGlobal_Class.Current_Age;
		Current_age = String.valueOf(get_age);
		txt_age_result.setText(Current_age);

		int get_time = MyGlobal_Class.Current_Time_selected;
		// The raw index, not the label text, drives both the displayed duration and the comment
		// thresholds.
		Set_Time_Txt(get_time);

		Set_Desirable_Time_Txt(get_age);
		Set_Comment(get_age, get_time);
	}

	/**
	 * The bands are inclusive, and ages below 10 and ages of 61 and over both get 1.5 Minutes.
	 * Example: age 35 falls in 31–40 and shows 4 Minutes.
	 */
	private void Set_Desirable_Time_Txt(int current_age) {
		if (current_age >= 10 && current_age <= 25) {
			Desirable_Time = "6 Minutes";
		} else if (current_age >= 26 && current_age <= 30) {
			Desirable_Time = "5 Minutes";
		} else if (current_age >= 31 && current_age <= 40) {
			Desirable_Time = "4 Minutes";
		} else if (current_age >= 41 && current_age <= 50) {
			Desirable_Time = "3 Minutes";
		} else if (current_age >= 51 && current_age <= 60) {
			Desirable_Time = "2 Minutes";
		} else if (current_age >= 61) {
			Desirable_Time = "1.5 Minutes";
		} else {
			Desirable_Time = "1.5 Minutes";
		}

		txt_dis_time_result.setText(Desirable_Time);
	}

	/**
	 * Navigation happens either at once or after the interstitial is closed, through the listener
	 * set in LoadAd.
	 */
	protected void Go_Home_Page() {
		OpenAd();
	}

	protected void Share_Image() {
		SaveImage();
		// Null after a failed save, so no share intent is sent.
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
				// Drops any earlier cache so that the capture reflects the current text.
				main_r_result.buildDrawingCache(false);
				main_r_result.setDrawingCacheEnabled(false);
			}
			main_r_result.setDrawingCacheEnabled(true);

			// An UNSPECIFIED measure followed by a layout at the measured size makes the cache
			// span the layout's full content.
			main_r_result.measure(MeasureSpec.makeMeasureSpec(0,
					MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0,
					MeasureSpec.UNSPECIFIED));

			main_r_result.layout(0, 0, main_r_result.getMeasuredWidth(),
					main_r_result.getMeasuredHeight());

			main_r_result.buildDrawingCache(true);
			Bitmap bitmap = Bitmap.createBitmap(main_r_result.getDrawingCache());
			GetDateTime();
			String date_time = textgram_create_date;

			// Saving uses s_calc_ plus the dd-MM-yyyy day, so saves on one day overwrite each
			// other; each share writes share_image.jpg.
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
			// Set before writing so that Share_Image has the path; the catch resets it to null on
			// failure.
			save_image_path = file.toString();

			OutputStream fOut = new FileOutputStream(file);
			bitmap = Bitmap.createScaledBitmap(bitmap,
					bitmap.getWidth(), bitmap.getHeight(), true);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut); // saving
			fOut.flush();
			fOut.close();
			// KitKat and later announce the file to the media scanner; older versions send a
			// media-mounted broadcast.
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

	protected void ShareImage123() {
	}

	/**
	 * Each age band has its own thresholds on the time index, and the matching branch picks one of
	 * four strings, from result1 for the highest indices down to result4. Example: age 28 with
	 * time 8 hits the 26–30 band, fails time >= 10, matches 7–9 and shows result2. Ages outside
	 * 18–80 match no band, so Current_Comment keeps its earlier value, which is null on first use.
	 */
	private void Set_Comment(int age, int time) {
		if (age >= 18 && age <= 25) {
			if (time >= 12) {
				Current_Comment = getApplicationContext().getString(R.string.result1);
			} else if (time >= 9 && time <= 11) {
				Current_Comment = getApplicationContext().getString(R.string.result2);
			} else if (time >= 5 && time <= 8) {
				Current_Comment = getApplicationContext().getString(R.string.result3);
			} else {
				// Reached by indices below 5, including negative ones.
				Current_Comment = getApplicationContext().getString(R.string.result4);
			}
		}
		if (age >= 26 && age <= 30) {
			if (time >= 10) {
				Current_Comment = getApplicationContext().getString(R.string.result1);
			} else if (time >= 7 && time <= 9) {
				Current_Comment = getApplicationContext().getString(R.string.result2);
			} else if (time >= 3 && time <= 6) {
				Current_Comment = getApplicationContext().getString(R.string.result3);
			} else {
				Current_Comment = getApplicationContext().getString(R.string.result4);
			}
		}
		if (age >= 31 && age <= 40) {
			if (time >= 8) {
				Current_Comment = getApplicationContext().getString(R.string.result1);
			} else if (time >= 5 && time <= 7) {
				Current_Comment = getApplicationContext().getString(R.string.result2);
			} else if (time >= 1 && time <= 4) {
				Current_Comment = getApplicationContext().getString(R.string.result3);
			} else {
				// In the 31–40 band, only index 0 or a negative index reaches this.
				Current_Comment = getApplicationContext().getString(R.string.result4);
			}
		}
		if (age >= 41 && age <= 50) {
			if (time >= 6) {
				Current_Comment = getApplicationContext().getString(R.string.result1);
			} else if (time >= 3 && time <= 5) {
				Current_Comment = getApplicationContext().getString(R.string.result2);
			} else if (time >= 1 && time <= 2) {
				Current_Comment = getApplicationContext().getString(R.string.result3);
			} else {
				Current_Comment = getApplicationContext().getString(R.string.result4);
			}
		}
		if (age >= 51 && age <= 60) {
			if (time >= 4) {
				Current_Comment = getApplicationContext().getString(R.string.result1);
			} else if (time == 3 || time == 2) {
				Current_Comment = getApplicationContext().getString(R.string.result2);
			} else if (time == 1) {
				Current_Comment = getApplicationContext().getString(R.string.result3);
			} else {
				Current_Comment = getApplicationContext().getString(R.string.result4);
			}
		}
		if (age >= 61 && age <= 80) {
			if (time >= 4) {
				Current_Comment = getApplicationContext().getString(R.string.result1);
			} else if (time == 3 || time == 2) {
				Current_Comment = getApplicationContext().getString(R.string.result2);
			} else if (time == 0 || time == 1) {
				Current_Comment = getApplicationContext().getString(R.string.result3);
			} else {
				Current_Comment = getApplicationContext().getString(R.string.result4);
			}
		}
		txt_comment.setText(Current_Comment);
	}

	/**
	 * Index n maps to (n + 1) × 30 seconds: 0 is 30 Sec, 5 is 3 Min and 19 is 10 Min. Indices
	 * outside 0–19 show 1 Min.
	 */
	private void Set_Time_Txt(int time) {
		switch (time) {

		case 0:
			Current_time = "30 Sec";
			break;
		case 1:
			Current_time = "1 Min";
			break;
		case 2:
			Current_time = "1.5 Min";
			break;
		case 3:
			Current_time = "2 Min";
			break;
		case 4:
			Current_time = "2.5 Min";
			break;
		case 5:
			Current_time = "3 Min";
			break;
		case 6:
			Current_time = "3.5 Min";
			break;
		case 7:
			Current_time = "4 Min";
			break;
		case 8:
			Current_time = "4.5 Min";
			break;
		case 9:
			Current_time = "5 Min";
			break;
		case 10:
			Current_time = "5.5 Min";
			break;
		case 11:
			Current_time = "6 Min";
			break;
		case 12:
			Current_time = "6.5 Min";
			break;
		case 13:
			Current_time = "7 Min";
			break;
		case 14:
			Current_time = "7.5 Min";
			break;
		case 15:
			Current_time = "8 Min";
			break;
		case 16:
			Current_time = "8.5 Min";
			break;
		case 17:
			Current_time = "9 Min";
			break;
		case 18:
			Current_time = "9.5 Min";
			break;
		case 19:
			Current_time = "10 Min";
			break;

		default:
			Current_time = "1 Min";
			break;
		}

		txt_time_result.setText(Current_time);
	}

	/**
	 * SaveImage uses only textgram_create_date, the dd-MM-yyyy day, from the fields set here.
	 */
	private void GetDateTime() {
		try {
			Calendar c = Calendar.getInstance();
			System.out.println("Current time => " + c.getTime());

			df = new SimpleDateFormat("dd-MM-yyyy HH:mm aa");
			current_date = df.format(c.getTime());
			// Round-trips through the formatter to get a Date at minute precision for the date and
			// time strings.
			current_datetime = df.parse(current_date);

			sdf = new SimpleDateFormat("dd-MM-yyyy");
			sdt = new SimpleDateFormat("HH:mm aa");
			textgram_create_date = sdf.format(current_datetime);
			textgram_create_time = sdt.format(current_datetime);

			{
				String DATE_FORMAT_NOW = "hh:mm aaa";
				// Overwrites the time string with a 12-hour hh:mm form taken from a fresh clock
				// reading.
				textgram_create_time = (String) android.text.format.DateFormat.format(DATE_FORMAT_NOW, Calendar.getInstance().getTime());
			}

		} catch (ParseException ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
	
	
	/**
	 * If the ad is missing or not yet loaded, this goes home at once; otherwise home opens from
	 * onAdClosed after the ad is dismissed.
	 */
	private void OpenAd() {
		if (admob_interstitial != null) {
			if (admob_interstitial.isLoaded()) {
				admob_interstitial.show();
			} else {
				HomeScreen();
			}
		} else {
			HomeScreen();
		}
	}
	
	protected void HomeScreen() {
        Intent i = new Intent(this, MainActivity.class);
        // Brings MainActivity forward, clears the screens above it, then closes this screen.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();
    }

	private void LoadAd() {
		admob_banner_view_bottom = (AdView) findViewById(R.id.main_adView);
		banner_adRequest = new AdRequest.Builder().build();
		admob_banner_view_bottom.loadAd(banner_adRequest);
		admob_interstitial = new InterstitialAd(this);
		admob_interstitial.setAdUnitId(getResources().getString(R.string.admob_interstial_ad_unit));
		// Only closing the ad triggers navigation; the load and failure callbacks do nothing.
		admob_interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
			}

			@Override
			public void onAdFailedToLoad(int error) {
			}

			@Override
			public void onAdClosed() {
				super.onAdClosed();
				HomeScreen();
			}
		});
		// Starts the interstitial load; OpenAd can show the ad only after this completes.
		admob_interstitial.loadAd(new AdRequest.Builder().build());
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
