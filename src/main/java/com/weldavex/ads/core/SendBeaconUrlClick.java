/*
 * Sends one GET to a beacon URL on a background AsyncTask and discards the reply; AdsServerManager
 * starts it when a reply carries a BeaconURL.
 */
package com.weldavex.ads.core;

import android.os.AsyncTask;

import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;

class SendBeaconUrlClick extends AsyncTask<Void, Void, Void> {
	private String mPostUrl;
	
	public SendBeaconUrlClick(String postUrl){
		mPostUrl = postUrl;
		
	}
	
	@Override
	protected Void doInBackground(Void... params) {
		HttpClient Client = new DefaultHttpClient();
		try {
			HttpGet httpget = new HttpGet(mPostUrl);
			// BasicResponseHandler throws for status codes of 300 and above, so such replies land
			// in the catch; the finally block shuts the client down either way.
			ResponseHandler<String> responseHandler=new BasicResponseHandler();
			Client.execute(httpget,responseHandler);
			System.out.println("Beacon Clicked Mannually :" );

		} catch (Exception e) {
			System.out.println("Beacon Exception :" + e.getMessage());
		} finally {
			Client.getConnectionManager().shutdown();
		}
		return null;
	}
}
