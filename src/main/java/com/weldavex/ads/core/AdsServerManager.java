/*
 * Ties one ad slot to an AdsServerHandler: storeAdId records the unit id and kind, gatherAds
 * requests an ad with them, and adsReceived turns the reply into HTML for the AdsManagerCallBack.
 * If storeAdId is not called before gatherAds, an empty id and ENoAdsType are sent.
 */
package com.weldavex.ads.core;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.weldavex.browser.Drawables;

import java.net.URLDecoder;

import org.json.JSONObject;

public class AdsServerManager implements AdsServerCallBack{
	private Context paramContext = null;
	private AdsServerHandler adsServerHandler = null;
	private PullAdsTimerTask pullTimerTaskHandler = null;
	private AdsManagerCallBack paramCallBackHandler = null;
	private String paramAdsId = "";
	private AdsConfigVals.AdsType paramAdsType = AdsConfigVals.AdsType.ENoAdsType;
	private boolean isVisibleToUser = true;
	
	public AdsServerManager(Context argContext, AdsManagerCallBack argCallBackHandler){
		paramContext = argContext;
		paramCallBackHandler = argCallBackHandler;
		adsServerHandler = new AdsServerHandler(paramContext, this);
	}
	
	public void storeAdId(String argAdId, AdsConfigVals.AdsType argAdType){
		paramAdsId = argAdId;
		paramAdsType = argAdType;
	}
	
	public void setIsVisibleToUser(boolean val){
		isVisibleToUser = val;
	}
	
	/**
	 * Each call replaces the stored task with a new one bound to this manager.
	 */
	public PullAdsTimerTask getAdsTimerTask(){
		pullTimerTaskHandler = null;
		pullTimerTaskHandler = new PullAdsTimerTask(this);
		return pullTimerTaskHandler;
	}

	public void gatherAds(){
		if(adsServerHandler != null)
			adsServerHandler.GetAdsFromServer(paramAdsId, paramAdsType);
	}

	@Override
	public void adsReceived(JSONObject argJsonObj) {
		String beaconURL = "";
		// A missing BeaconURL key throws and skips only the beacon, and the literal "false" in any
		// case also means no beacon.
		try{
			beaconURL = argJsonObj.getString("BeaconURL");
			if(beaconURL != null && beaconURL.length()>0 && !beaconURL.equalsIgnoreCase("false")){
				new SendBeaconUrlClick(beaconURL.trim()).execute();
			}
		}catch(Exception e){
		}
		try{
			// All three keys must exist, otherwise the whole reply is dropped silently; a ShowAt
			// of "full" in any letter case sets handleFull.
			String htmlData = argJsonObj.getString("html");
			String ShowAt = argJsonObj.getString("ShowAt");
			String imageUrl = argJsonObj.getString("image");

			boolean handleFull = false;
			if(ShowAt.equalsIgnoreCase("full"))
				handleFull = true;
			if(htmlData != null && htmlData.length()>0){
				if(paramCallBackHandler != null){
					// An empty image string replaces the html with a link around an embedded
					// base64 PNG; when the slot is not visible the image data stays empty.
					if(imageUrl != null && imageUrl.length() <= 0){
						String href = argJsonObj.getString("url");
						String embeddedImgStr = ""; 
						if(isVisibleToUser){
							if(paramAdsType == AdsConfigVals.AdsType.EBannerAdsType)
								embeddedImgStr = Drawables.BANNER_SELF_AD.getStrVal();
							else if(paramAdsType == AdsConfigVals.AdsType.EFullScreenAdsType){
								if(paramContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
									embeddedImgStr = Drawables.NAG_SELF_LANDSCAPE_AD.getStrVal();
								}else{
									embeddedImgStr = Drawables.NAG_SELF_POTRAIT_AD.getStrVal();
								}
							}
						}
						// The url is percent-decoded and then HTML-escaped, so "a%26b" becomes
						// "a&b" and is written as "a&amp;b".
						String decodedHref = URLDecoder.decode(href, "UTF-8");
						htmlData = "<a href=\""+TextUtils.htmlEncode(decodedHref)+"\"><img src=\"data:image/png;base64,"+TextUtils.htmlEncode(embeddedImgStr)+" \"></img></a>";
					}
					paramCallBackHandler.adsLoadedSuccess(htmlData,handleFull);
				}
			}
		}catch(Exception e){
		}
	}

	@Override
	public void adsFailed() {
	}
}
