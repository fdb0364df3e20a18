/*
 * Reports the outcome of one ad request: either the parsed JSON ad or a failure. AdsServerManager
 * implements it.
 */
package com.weldavex.ads.core;

import org.json.JSONObject;

public interface AdsServerCallBack {
	abstract void adsReceived(JSONObject argJsonObj);

	abstract void adsFailed();
}
