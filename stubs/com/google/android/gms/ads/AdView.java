// Stand-in for the ad service's banner view: a plain view that shows no ad. Not the real library.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Asks for a banner; the stand-in has none to show. */
	public void loadAd(AdRequest request) {
	}
}
