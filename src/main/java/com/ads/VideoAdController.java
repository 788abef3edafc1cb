package com.ads;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Looper;

import app.shell.NativeLoader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Processes common mobile video advertising appearance.
 */
public final class VideoAdController extends AdPresenter<VideoAdView, VideoAd> {
	/**
	 * Posts the playback tick runnable.
	 */
	Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * Posts the delayed refresh.
	 */
	Handler timerHandler = new Handler(Looper.getMainLooper());

	/**
	 * Application context.
	 */
	Context context;

	/**
	 * Runnable posted to {@link #handler}.
	 */
	Runnable tickRunnable;

	/**
	 * @param container view layout.
	 * @param view   video ad view.
	 * @param ad   video ad data.
	 * @param callback callback to notify.
	 */
	public VideoAdController(AdContext container, VideoAdView view, VideoAd ad, PresenterCallback callback) {
		super(container, view, ad, callback);
		context = view.getContext().getApplicationContext();
		tickRunnable = new TickRunnable(this);
	}

	/**
	 * Schedules the delayed refresh unless the ad is fullscreen.
	 */
	void scheduleRefresh(long delay) {
		if (!ad.isNeedFullscreen()) {
			timerHandler.removeCallbacksAndMessages(null);
			timerHandler.postDelayed(new TimerRunnable(this), delay);
		}
	}

	/**
	 * Records playback times, removes the ad and sends the lifetime report.
	 *
	 * @param notifyClosed whether the callback is told that the ad closed.
	 */
	void finish(boolean notifyClosed) {
		ad.addLifeTimeEvent(NativeLoader.spu(""), adView.getVideoDuration());
		ad.addLifeTimeEvent(NativeLoader.spu(""), adView.getRemainVideoTime());
		destroy();
		try {
			ReportClient reportClient = new ReportClient();
			HashMap<String, Object> lifetimeEvents = ad.getLifetimeEvents();
			if (!AirPush.isTestModeEnabled())
				new Thread(new HttpPostTask(reportClient, lifetimeEvents)).start();
		} catch (IOException ignored) {

		}
		if (notifyClosed) {
			callback.onClosed();
		}
	}

	@Override
	public final boolean show() {
		container.showAdChoiceButton(2);
		if (ad.isNeedFullscreen())
			adView.orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
		// add video ad view
		container.addView(adView);
		VideoPlaybackListener playbackListener = new VideoPlaybackListener(this);
		if (adView instanceof VastVideoView) {
			((VastVideoView) adView).setVastEventsListener(playbackListener);
		}
		if (adView instanceof VideoAdContainer) {
			((VideoAdContainer) adView).setVastEventsListener(playbackListener);
		}
		handler.post(tickRunnable);
		// set video stats for the lifetime report
		ad.addLifeTimeEvent(NativeLoader.spu(""), 1);
		EventTracker tracker = PushQueue.getInstance();
		VideoEvents events = ad.getEvents();
		ArrayList<TrackingEvent> list = new ArrayList<>();
		for (String url : events.impressionUrls) {
			list.add(TrackingEvent.create(url));
		}
		tracker.submit(list.toArray(new TrackingEvent[0]));
		return true;
	}

	@Override
	public final boolean isVisible() {
		if (ad.isNeedFullscreen()) return true;
		return ViewUtils.isViewVisible(container);
	}

	@Override
	public final void destroy() {
		// remove pending tick callbacks
		handler.removeCallbacksAndMessages(null);
		adView.release();
		container.removeAllViews();
	}
}
