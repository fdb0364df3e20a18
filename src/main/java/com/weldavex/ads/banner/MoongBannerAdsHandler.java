/*
 * Runs periodic banner ad pulls through an AdsServerManager, whose timer task fires first after
 * AdsConfigVals.adsBannerFirstLoadTimer and then every adsBannerNextLoadTimer. Start and stop are
 * synchronized and share one Timer field, so at most one schedule is live at a time. An optional
 * screen-state receiver stops pulling when the screen turns off and restarts it after unlock.
 */
package com.weldavex.ads.banner;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.weldavex.ads.core.AdsConfigVals;
import com.weldavex.ads.core.AdsManagerCallBack;
import com.weldavex.ads.core.AdsServerManager;

import java.util.Timer;
import java.util.TimerTask;

public class MoongBannerAdsHandler {
	private AdsServerManager adsManager = null;
	private Context mContext = null;
	private Timer adsPullTimer = null;

	private BroadcastReceiver mScreenStateReceiver = null;
	boolean mIsInForeground = true;

	private String paramAdsId = "";
	private AdsConfigVals.AdsType paramAdsType = AdsConfigVals.AdsType.ENoAdsType;

	public MoongBannerAdsHandler(Context argContext,
			AdsManagerCallBack callBackHandler) {
		mContext = argContext;
		// The callback handler goes straight to the manager; this class never calls it.
		adsManager = new AdsServerManager(mContext, callBackHandler);
	}

	public void setupAppUnitId(String adsId, AdsConfigVals.AdsType adType) {
		// This Method Usually Sets Adunit Id From Fetched Adunit Id
		paramAdsId = adsId;
		paramAdsType = adType;
		adsManager.storeAdId(paramAdsId, paramAdsType);
	}

	public void setIsVisible(boolean val) {
		adsManager.setIsVisibleToUser(val);
	}

	class StartAdSessionAgain extends TimerTask {
		@Override
		public void run() {
			// Passes false so a restart from the receiver never registers a second receiver.
			startAdSession(false);
		}
	}

	public synchronized void startAdSession(boolean startReceiver) {
		if (adsManager != null) {
			// A second start while a timer exists is ignored, so repeated calls do not double the
			// pull rate.
			if (adsPullTimer == null) {
				adsPullTimer = new Timer();
				adsPullTimer.scheduleAtFixedRate(adsManager.getAdsTimerTask(),
						AdsConfigVals.adsBannerFirstLoadTimer, AdsConfigVals.adsBannerNextLoadTimer);
			}
		}
		if (startReceiver) {
			registerScreenStateBroadcastReceiver();
		}
	}

	public synchronized void stopSession(boolean stopReceiver) {
		if (adsManager != null) {
			if (adsPullTimer != null) {
				adsPullTimer.cancel();
				// Nulling the field is needed because a cancelled Timer cannot be rescheduled; the
				// next start then creates a fresh one.
				adsPullTimer = null;
			}
		}
		if (stopReceiver)
			unregisterScreenStateBroadcastReceiver();
	}

	private void registerScreenStateBroadcastReceiver() {
		// Registration happens once; the field stays set until unregistering succeeds.
		if (mScreenStateReceiver == null) {
			mScreenStateReceiver = new BroadcastReceiver() {
				Timer timer;

				@Override
				public void onReceive(Context context, Intent intent) {
					// Screen-off stops pulling but keeps the receiver. Unlock restarts pulling 1 s
					// later through a one-shot timer. Either event first cancels the last one.
					if (timer != null) {
						timer.cancel();
					}
					if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
						stopSession(false);
					} else if (intent.getAction().equals(
							Intent.ACTION_USER_PRESENT)) {
						// Handle resuming events
						timer = new Timer();
						timer.schedule(new StartAdSessionAgain(), 1000);
					}
				}
			};
			final IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
			filter.addAction(Intent.ACTION_USER_PRESENT);
			mContext.registerReceiver(mScreenStateReceiver, filter);
		}
	}

	private void unregisterScreenStateBroadcastReceiver() {
		try {
			// If unregistering throws, the error is swallowed and the field keeps its receiver.
			mContext.unregisterReceiver(mScreenStateReceiver);
			mScreenStateReceiver = null;
		} catch (Exception e) {

		}
	}
}
