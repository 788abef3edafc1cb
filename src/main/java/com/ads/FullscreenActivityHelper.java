/*
 * Sets up the full-screen landscape ad activity. onCreate first requests landscape if the activity
 * is not already landscape, and only a call made while already landscape builds the black
 * container, binds the video ad into it and sets state 3. A back press is ignored, and finishing
 * turns off the transition animation.
 */
package com.ads;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

public final class FullscreenActivityHelper extends AdActivityBase implements ActivityCallbacks {

	private VideoAd adData;

	public FullscreenActivityHelper(VideoAd videoAd) {
		this.adData = videoAd;
	}

	@Override
	public final void onBackPressed(Activity activity) {

	}

	@Override
	public final void onFinish(Activity activity) {
		// disable transition animation
		activity.overridePendingTransition(0, 0);
	}

	@Override
	public final void onCreate(Activity activity) {
		if (activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			// setup content view
			activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
			activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
			activity.getWindow().getDecorView().setBackgroundResource(android.R.color.black);
			activity.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
			final AdChoiceLayout adViewContainer = new AdChoiceLayout(activity);
			adViewContainer.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
			adViewContainer.setBackgroundColor(Color.BLACK);
			final NativeVideoAdFactory loader = new NativeVideoAdFactory(activity);
			// The fullscreen flag is set before bind, so VideoAdController then reports itself
			// visible and skips scheduleRefresh.
			adData.setNeedFullscreen(true);
			// ActivityCloseListener receives both this helper and the activity for the close path.
			loader.bind(adViewContainer, adData, new ActivityCloseListener(this, activity));
			activity.setContentView(loader.getView());
			super.setState(3);
		}
	}
}
