/*
 * Builds a full-screen home layout, asks for a bottom banner ad, and wires two buttons. Each
 * button starts one other screen with an explicit Intent. The screen keeps no state beyond its
 * view and ad references.
 */
package com.king.world.game.spower.calculations;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Home screen. One button opens the power test, the other the count calculator.
 */
public class MainActivity extends Activity {
	Button btn_s_power, btn_s_time;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both window changes come before setContentView, because Android refuses a window feature
		// requested after content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE); // Hide the title bar
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_main);

		LoadAd();

		btn_s_power = (Button) findViewById(R.id.btn_s_power);
		btn_s_power.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MainActivity.this, Activity_s_power.class));
			}
		});

		btn_s_time = (Button) findViewById(R.id.btn_s_time);
		btn_s_time.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MainActivity.this, Activity_s_time.class));
			}
		});
	}

	/*********
	 * Ads
	 *********/
	AdView admob_banner_view_bottom;
	AdRequest banner_adRequest;

	/**
	 * This must run after setContentView, because it looks up the banner in the inflated layout. A
	 * layout without main_adView would make findViewById return null, and loadAd would then throw.
	 */
	private void LoadAd() {

		// ---------Banner----------
		admob_banner_view_bottom = (AdView) findViewById(R.id.main_adView);

		banner_adRequest = new AdRequest.Builder().build();
		admob_banner_view_bottom.loadAd(banner_adRequest);

	}
}
