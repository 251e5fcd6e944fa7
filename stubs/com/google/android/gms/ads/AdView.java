/*
 * Stand-in for Google Mobile Ads' AdView: a plain placeholder banner, no ad is fetched. After
 * loadAd it reports to its listener on the main looper that the ad loaded; the report runs after
 * the caller's code, so a listener set right after loadAd still gets it.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private AdListener adListener;

	public AdView(Context context) {
		super(context);
		setText("Ad");
		setGravity(Gravity.CENTER);
		setTextColor(Color.BLACK);
		setBackgroundColor(Color.rgb(255, 224, 130));
	}

	/**
	 * Ignored here, unlike the real AdView, which keeps the unit id and refuses loadAd without it.
	 */
	public void setAdUnitId(String adUnitId) {
	}

	public void setAdSize(AdSize adSize) {
		setMinimumHeight((int) (adSize.height * getResources().getDisplayMetrics().density));
	}

	public void setAdListener(AdListener listener) {
		adListener = listener;
	}

	/**
	 * Always reports a loaded ad and never calls onAdFailedToLoad, unlike the real view, which
	 * fetches an ad over the network.
	 */
	public void loadAd(AdRequest request) {
		mainHandler.post(new Runnable() {
			public void run() {
				if (adListener != null)
					adListener.onAdLoaded();
			}
		});
	}

	public void pause() {
	}

	public void resume() {
	}

	public void destroy() {
		mainHandler.removeCallbacksAndMessages(null);
	}
}
