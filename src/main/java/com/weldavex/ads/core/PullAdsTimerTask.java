/*
 * A TimerTask that makes the given AdsServerManager gather ads again each time its Timer fires it.
 */
package com.weldavex.ads.core;

import java.util.TimerTask;

public class PullAdsTimerTask extends TimerTask {
	private AdsServerManager paramAdsManager = null;

	public PullAdsTimerTask(AdsServerManager argAdsManager){
		paramAdsManager = argAdsManager;
	}

	@Override
	public void run() {
		paramAdsManager.gatherAds();
	}
}
