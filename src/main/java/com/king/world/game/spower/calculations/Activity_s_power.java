/*
 * Collects the user's age and a time choice, stores both in MyGlobal_Class static fields, and then
 * opens the scanner screen, showing an interstitial ad first when one has loaded. onCreate builds
 * the layout, runs LoadAd, fills the spinner through CustomBaseAdapter and wires the button to
 * Next_Page. Next_Page checks the age and requires 18 or more before calling Go_Scanner_Page. That
 * method either shows the forward interstitial, whose close listener starts the scanner, or starts
 * the scanner directly. A back press works the same way with a second interstitial whose close
 * listener finishes the activity.
 */
package com.king.world.game.spower.calculations;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Activity_s_power extends Activity {
	EditText edt_txt_age;
	RelativeLayout r_calculate_btn;
	Context myContext;
	CustomBaseAdapter c_Adapter;
	/**
	 * Labels in half-minute steps from "30 Sec" at index 0 to "10 Min" at index 19; only the
	 * chosen index is stored, never the label.
	 */
	String[] spinnerValues = { "30 Sec", "1 Min", "1.5 Min", "2 Min",
			"2.5 Min", "3 Min", "3.5 Min", "4 Min", "4.5 Min", "5 Min",
			"5.5 Min", "6 Min", "6.5 Min", "7 Min", "7.5 Min", "8 Min",
			"8.5 Min", "9 Min", "9.5 Min", "10 Min" };

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, because Android rejects window
		// features once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE); // Hide the title bar
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.activity_s_power);

		// LoadAd must run here, before any click or back press, because Go_Scanner_Page and
		// onBackPressed read the interstitial fields it assigns.
		LoadAd();
		myContext = this;

		Spinner mySpinner = (Spinner) findViewById(R.id.spinner_show);

		c_Adapter = new CustomBaseAdapter(myContext, spinnerValues);
		mySpinner.setAdapter(c_Adapter);
		mySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Stores the index rather than the text, so picking "2 Min" stores 3.
				MyGlobal_Class.Current_Time_selected = position;

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		// Records the starting index at once, so the global holds the spinner's value even before
		// the selection listener has fired.
		MyGlobal_Class.Current_Time_selected = mySpinner.getSelectedItemPosition();

		r_calculate_btn = (RelativeLayout) findViewById(R.id.r_calculate_btn);
		buttonEffect(r_calculate_btn);
		r_calculate_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Next_Page();
			}
		});

		edt_txt_age = (EditText) findViewById(R.id.edt_txt_age);

	}

	/**
	 * Accepts an optional leading minus, digits, and an optional fraction: "-3.5" and "42" match,
	 * while ".5", "3." and "" do not.
	 */
	public static boolean isNumeric(String str) {
		return str.matches("-?\\d+(\\.\\d+)?"); // match a number with optional '-'
												// and decimal.
	}

	protected void Next_Page() {

		String age_display_txt = edt_txt_age.getText().toString();

		// Only unsigned digit strings that fit an int pass, so empty text, "-5", "18.5" or
		// "12345678901" clear the field and show the toast.
		if (age_display_txt.matches("0*\\d{1,9}")) {
			// Leading zeros parse away, so "018" gives 18.
			int age_display = Integer.parseInt(age_display_txt);

			// The limit is inclusive: 18 passes and 17 shows the toast, and here the field keeps
			// its text.
			if (age_display >= 18) {
				MyGlobal_Class.Current_Age = age_display;
				Go_Scanner_Page();
			} else {
				Toast.makeText(getApplicationContext(),
						"Your Age Must Be 18+.", Toast.LENGTH_SHORT).show();
			}

		} else {
			edt_txt_age.setText("");
			Toast.makeText(getApplicationContext(),
					"Only numbers are allowed!", Toast.LENGTH_SHORT).show();
		}

	}

	private void Go_Scanner_Page() {
		
		// admob_interstitial is assigned in LoadAd, which onCreate runs before the button can be
		// tapped.
		if (admob_interstitial.isLoaded()) {
			// Navigation does not happen here; the forward listener's onAdClosed starts the
			// scanner once the user dismisses the ad.
			admob_interstitial.show();
			// A fresh request is made straight after showing, so a later tap can show an ad again
			// instead of skipping to the scanner.
			admob_interstitial.loadAd(interstial_adRequest);
	    	}else{
	    		Intent i = new Intent(this, Activity_s_power_scanner.class);
		startActivity(i);
	    	}
	  	

		

	}

	/*********
	 * Button Effact
	 *********/
	public static void buttonEffect(View button) {
		// Tints the view while it is pressed and clears the tint on release; the same listener is
		// attached to each button passed in.
		button.setOnTouchListener(new View.OnTouchListener() {
			@SuppressLint("ClickableViewAccessibility")
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN: {
					// SRC_ATOP draws the tint only over the background's existing pixels, so
					// transparent areas stay transparent.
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
				// Returning false leaves the event unconsumed, so the view's own click handling,
				// and with it Next_Page, still runs.
				return false;
			}
		});
	}

	/*********
	 * Ads
	 *********/
	AdView admob_banner_view_bottom;
	/**
	 * Forward interstitial shown between the age check and the scanner screen.
	 */
	InterstitialAd admob_interstitial;
	/**
	 * Separate interstitial for the back key, so its close listener can end the activity instead
	 * of navigating.
	 */
	InterstitialAd admob_interstitial_back;
	AdRequest interstial_adRequest;
	AdRequest interstial_adRequest_back;
	AdRequest banner_adRequest;

	/**
	 * Loads the banner into main_adView and builds two interstitials that share one ad unit id but
	 * have different close behaviour: the forward one opens the scanner and the back one finishes.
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
				// This is the route to the scanner whenever the forward ad was shown.
				Intent i = new Intent(
						Activity_s_power.this,
						Activity_s_power_scanner.class);
				startActivity(i);

			}

		});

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
