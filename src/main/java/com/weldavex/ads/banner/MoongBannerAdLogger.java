package com.weldavex.ads.banner;

public interface MoongBannerAdLogger {
	/**
	 * Callback for banner ad log text. The implementer decides where the text goes.
	 */
	abstract void logValue(String value); // Implement This Method To Get Logging Values
}
