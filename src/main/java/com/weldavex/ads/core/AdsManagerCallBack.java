/*
 * AdsServerManager passes each ad it accepts through this callback; an ad shown "full" arrives
 * with handleFull true.
 */
package com.weldavex.ads.core;

public interface AdsManagerCallBack {
	/**
	 * Implemented by the library's caller. Gets the ad's html, and true when it is a full screen ad.
	 */
	abstract void adsLoadedSuccess(String htmlData, boolean handleFull);
}
