/*
 * Reads four whole numbers (start, current, stop and average), checks them, and stores them in the
 * MyGlobal_Class Cal_* static fields before opening Activity_Calculator_Result. Start and current
 * are required; a blank stop or average counts as 0. Any failed check clears all four fields and
 * shows a toast. Navigation goes through the forward interstitial when one has loaded, and its
 * close listener opens the result screen. A back press uses a second interstitial whose close
 * listener finishes the activity.
 */
package com.king.world.game.spower.calculations;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Activity_s_time extends Activity {

	/**
	 * Despite the "age" in their ids, these four fields are treated as years by the checks and
	 * toasts.
	 */
	EditText edt_starting_age, edt_current_age,edt_stop_age,edt_avg_age;
	RelativeLayout r_s_time_btn;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); // Hide the title bar
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_s_time);

		LoadAd();

		edt_starting_age = (EditText) findViewById(R.id.edt_starting_age);
		edt_current_age = (EditText) findViewById(R.id.edt_current_age);
		edt_stop_age = (EditText) findViewById(R.id.edt_stop_age);
		edt_avg_age = (EditText) findViewById(R.id.edt_avg_age);
		
		r_s_time_btn = (RelativeLayout) findViewById(R.id.r_s_time_btn);
		buttonEffect(r_s_time_btn);
		r_s_time_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Go_Result_Calaulation();

			}
		});

	}

	protected void Go_Result_Calaulation() {
		String start_text = edt_starting_age.getText().toString();
		String current_text = edt_current_age.getText().toString();
		String stop_text = edt_stop_age.getText().toString();
		String avg_txt = edt_avg_age.getText().toString();
		
		// The lengths are taken before the defaults below are applied, so a blank start or current
		// fails while a blank stop or average is filled in.
		int s_time_l = start_text.length();
		int c_time_l = current_text.length();
		int c_stop_l = stop_text.length();
		int c_avg_l = avg_txt.length();
		
		// "0" passes the digit pattern and parses to 0, so a blank optional field continues as
		// zero.
		if(c_stop_l==0){stop_text="0";}
		if(c_avg_l==0){avg_txt="0";}
		
		// All four fields must be unsigned digit strings of at most nine digits past any leading
		// zeros, so each fits an int. Any failure clears every field, not just the bad one.
		if (s_time_l > 0 && c_time_l > 0 && start_text.matches("0*\\d{1,9}") && current_text.matches("0*\\d{1,9}")&& stop_text.matches("0*\\d{1,9}")&& avg_txt.matches("0*\\d{1,9}")) {
		
			int s_time = Integer.parseInt(start_text);
			int c_time = Integer.parseInt(current_text);
			int stop_time = Integer.parseInt(stop_text);
			
			int avg_time = Integer.parseInt(avg_txt);
			
			
			// Both values lie between 0 and 999,999,999, so the subtraction cannot overflow. Start
			// 2010 with current 2020 gives 10 and passes; equal years give 0 and also pass.
			int check_s_c_time=c_time-s_time;
						
			// A negative gap, for example start 2020 with current 2010, takes the "valid year"
			// branch and clears every field.
			if(check_s_c_time >= 0){
				
				// The values travel only through these static fields; the Intents built later
				// carry no extras.
				MyGlobal_Class.Cal_starting_time=s_time;
				MyGlobal_Class.Cal_current_time=c_time;
				MyGlobal_Class.Cal_stop_time=stop_time;
				MyGlobal_Class.Cal_avg_time=avg_time;
				
				
				
				Next_Page();
			}else{
				edt_starting_age.setText("");
				edt_current_age.setText("");
				edt_stop_age.setText("");
				edt_avg_age.setText("");
				
				Toast.makeText(getApplicationContext(),
						"Plz Enter Valid Year!", Toast.LENGTH_SHORT).show();
				
			}

	
	
		} else {
			edt_starting_age.setText("");
			edt_current_age.setText("");
			edt_stop_age.setText("");
			edt_avg_age.setText("");
			
			Toast.makeText(getApplicationContext(),
					"Only numbers are allowed!", Toast.LENGTH_SHORT).show();
		}

		
	}

	private void Next_Page() {
		// When the ad is shown, navigation waits for the forward listener's onAdClosed, which
		// starts Activity_Calculator_Result.
		if (admob_interstitial.isLoaded()) {
			admob_interstitial.show();
		}else{
		Intent i = new Intent(this, Activity_Calculator_Result.class);
		startActivity(i);
		}

	}

	/*********
	 * Ads
	 *********/
	AdView admob_banner_view_bottom;
	InterstitialAd admob_interstitial;
	InterstitialAd admob_interstitial_back;
	AdRequest interstial_adRequest;
	AdRequest interstial_adRequest_back;
	AdRequest banner_adRequest;

	/**
	 * Loads the banner and two interstitials that share one ad unit id; the forward ad opens the
	 * result screen on close and the back ad finishes the activity.
	 */
	private void LoadAd() {

		// ---------Banner----------
		admob_banner_view_bottom = (AdView) findViewById(R.id.main_adView);

		banner_adRequest = new AdRequest.Builder().build();
		admob_banner_view_bottom.loadAd(banner_adRequest);

		// ---------Interstitial----------
		// Prepare an Interstitial Ad Listener
		admob_interstitial = new InterstitialAd(this);
		admob_interstitial.setAdUnitId(getResources().getString(
				R.string.admob_interstial_ad_unit));

		interstial_adRequest = new AdRequest.Builder().build();
		admob_interstitial.loadAd(interstial_adRequest);

		admob_interstitial.setAdListener(new AdListener() {
			public void onAdLoaded() {
				Log.e("Ad mob", "Ad loading...");
			}

			public void onAdFailedToLoad(int errorCode) {
				Log.e("Ad mob", "Ad Failed to Load...");

			}

			public void onAdLeftApplication() {
				super.onAdLeftApplication();

			}

			/* Call When Ad is Closed */
			public void onAdClosed() {
				// This is the route to the result screen whenever the forward ad was shown.
				Intent i = new Intent(Activity_s_time.this,
						Activity_Calculator_Result.class);
				startActivity(i);

			}

		});

		// A separate instance lets the back key show its own ad with its own close behaviour.
		admob_interstitial_back = new InterstitialAd(this);
		admob_interstitial_back.setAdUnitId(getResources().getString(
				R.string.admob_interstial_ad_unit));

		interstial_adRequest_back = new AdRequest.Builder().build();
		admob_interstitial_back.loadAd(interstial_adRequest_back);

		admob_interstitial_back.setAdListener(new AdListener() {
			public void onAdLoaded() {
				Log.e("Ad mob", "Ad loading...");
			}

			public void onAdFailedToLoad(int errorCode) {
				Log.e("Ad mob", "Ad Failed to Load...");

			}

			public void onAdLeftApplication() {
				super.onAdLeftApplication();

			}

			/* Call When Ad is Closed */
			public void onAdClosed() {
				// Closing the back ad completes the back press that triggered it.
				finish();
			}

		});

	}

	/*********
	 * Button Effact
	 *********/
	public static void buttonEffect(View button) {
		// Tints the button on press and clears the tint on release, so the button visibly reacts
		// to touch.
		button.setOnTouchListener(new View.OnTouchListener() {
			@SuppressLint("ClickableViewAccessibility")
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN: {
					v.getBackground().setColorFilter(
							Color.parseColor("#4Dc13c7e"),
							PorterDuff.Mode.SRC_ATOP);
					v.invalidate();
					break;
				}
				case MotionEvent.ACTION_UP: {
					v.getBackground().clearColorFilter();
					v.invalidate();
					break;
				}
				}
				// Returning false leaves the event unconsumed, so the click listener that calls
				// Go_Result_Calaulation still fires.
				return false;
			}
		});
	}

	/* When Back Key Press.. */
	public void onBackPressed() {

		// If no back ad is ready, the activity finishes at once, so the back key never waits on
		// the ad.
		if (admob_interstitial_back.isLoaded()) {
			admob_interstitial_back.show();
		} else {
			finish();
		}

	}
}
