/*
 * Runs a timed press-and-hold scan on a fingerprint button. Holding for the timer's full run opens
 * the result screen; releasing earlier plays a denied sound and shows an error message. On press,
 * the touch listener starts a MyCountDownTimer and an animated scanning bar. The timer's onTick
 * keeps count, the number of whole seconds elapsed, and its onFinish calls Go_Result_Page. On
 * release, the timer is cancelled and count is compared with pin_sec to decide whether to show the
 * denial.
 */
package com.king.world.game.spower.calculations;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Activity_s_power_scanner extends Activity  {
	Button btn_finger;
	CountDownTimer countDownTimer;
	/**
	 * Five seconds in one-second steps, which matches pin_sec, so count can climb from 0 to 5.
	 */
	final long startTime = 5000;
	final long interval = 1000;
	/**
	 * Written by onTick and read on release; it is the only link between the timer and the touch
	 * listener.
	 */
	long count;
	int pin_sec=5;
	MediaPlayer accessdenied;
	LinearLayout animatorbar;
	  TranslateAnimation mAnimation;
	  TextView textView1;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); // Hide the title bar
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_s_power_scanner);
		
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		// The screen height sets both the button size and the distance the bar sweeps.
		int height = displaymetrics.heightPixels;
		
		 LoadAd();
		 
		 btn_finger = (Button) findViewById(R.id.fingerButton1);

		 // The button is a third of the screen height, for example 640 px on a 1920 px display.
		 btn_finger.setHeight(height/3);
		 animatorbar = (LinearLayout) findViewById(R.id.scanningbar);
		 textView1 = (TextView) findViewById(R.id.textView1);
		 // The sweep covers the button less a twentieth of the screen: on 1920 px that is 640 − 96
		 // = 544 px downward.
		 mAnimation = new TranslateAnimation(0, 0, 0, (height/3)-(height/20));
	      mAnimation.setDuration(1000); 
	      mAnimation.setFillAfter( true );
	      // INFINITE repeats and REVERSE turns back, so the bar sweeps down and back, one second
	      // each way.
	      mAnimation.setRepeatCount(Animation.INFINITE); 
	      mAnimation.setRepeatMode(Animation.REVERSE);
	      animatorbar.setAnimation(mAnimation);


	      btn_finger.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					switch (event.getAction()) {

					// PRESSED
					case MotionEvent.ACTION_DOWN:
						  // A fresh timer starts on every press. The field keeps only the latest one,
						  // which ACTION_UP cancels.
						  countDownTimer = new MyCountDownTimer(startTime, interval);

					        countDownTimer.start();
							animatorbar.setVisibility(View.VISIBLE);
						    animatorbar.startAnimation(mAnimation);
						    textView1.setText("Scanning....");
						    
						     btn_finger.setBackgroundResource(R.drawable.fingerprint);
						     textView1.setTextColor(Color.WHITE);
						break;


					// RELEASED
					case MotionEvent.ACTION_UP:
						// Cancelling before the check stops onFinish from firing after an early
						// release, so a short press cannot reach the result screen.
						countDownTimer.cancel();
						
							// count equals pin_sec only after a tick has reported under one second
							// left, because then millisUntilFinished/1000 is 0; any earlier
							// release is denied.
							if(count!=pin_sec)
							{
								 animatorbar.setVisibility(View.GONE);
								 animatorbar.clearAnimation();
								 btn_finger.setBackgroundResource(R.drawable.fingerprint);
								 
								 // A new player is created for each denial, and its completion
								 // listener releases it once the sound has played.
								 accessdenied = MediaPlayer.create(getApplicationContext(),R.raw.denied);
								 accessdenied.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

									@Override
									public void onCompletion(MediaPlayer mp) {
										mp.release();
									}
								});
								 accessdenied.start(); 
									textView1.setText("Access isDenied");   
									textView1.setTextColor(Color.RED);
									
									 								
									// The Handler is created on the UI thread where onTouch runs,
									// so one second later the prompt is restored on that thread.
									new Handler().postDelayed(new Runnable() {  
										 
	 									@Override
										public void run() {
	 										textView1.setTextColor(Color.WHITE);  
										    textView1.setText("Place your finger to start scan");
									}
								}, 1000);
							}

						

						break;
					}
					// Returning false leaves the event unconsumed for the button's own handling.
					return false;
				}
			});
	 
		 
		 }
	 
	/**
	 * Inner rather than static, so its callbacks can write count and call Go_Result_Page on this
	 * activity.
	 */
	public class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long startTime, long interval) {

            super(startTime, interval);

        }


        @Override

        public void onFinish() {
        	Go_Result_Page();
        }


        @Override

        public void onTick(long millisUntilFinished) {


        	// With 2600 ms left, integer division gives 2600/1000 = 2, so count = 5 − 2 = 3
        	// seconds elapsed.
        	count =pin_sec- millisUntilFinished / interval;
        }

    }

	 
		/**
		 * Reached only from onFinish, that is, after an uninterrupted five-second hold.
		 */
		protected void Go_Result_Page()
		{
		
			Intent i = new Intent(this, Activity_Power_Result.class);
			// CLEAR_TOP removes any activities above an existing result screen in the task, and
			// finish() takes the scanner off the back stack.
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
			finish();
		 
		}
		 
		
		/**
		 * Any exception, for example when the fields were never set, is swallowed.
		 */
		public void stopanimation()
		{
			 try{
				 
			
			 // Hides the bar and resets the prompt text to the idle state.
			 animatorbar.setVisibility(View.GONE);
			 animatorbar.clearAnimation();
			    textView1.setTextColor(Color.WHITE);
			    textView1.setText("Place your finger to unlock");		
			 }catch(Exception e){
				 e.toString();}
			 
			 }
		
	/*********
	 * Ads
	 *********/
	AdView admob_banner_view_bottom;
	
	AdRequest banner_adRequest;

	/**
	 * Only a banner is loaded here, with no interstitial, so this screen keeps the default back
	 * behaviour.
	 */
	private void LoadAd() {

		// ---------Banner----------
		admob_banner_view_bottom = (AdView) findViewById(R.id.main_adView);

		banner_adRequest = new AdRequest.Builder().build();
		admob_banner_view_bottom.loadAd(banner_adRequest);

	}
	
	
	
}
