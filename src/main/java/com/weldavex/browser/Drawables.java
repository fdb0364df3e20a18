/*
 * Holds the three self-ad pictures as fixed strings, and getStrVal hands each one out as stored.
 * HouseAdsTest rebuilds its expected img tags from these values, so changing a string changes what
 * that test expects.
 */
package com.weldavex.browser;

/**
 * Self-ad pictures as base64 PNG text, put by AdsServerManager into a data: URL. Plain solid
 * placeholders: blue banner 320x50, orange landscape 480x320, green portrait 320x480.
 */
public enum Drawables {
	/**
	 * Banner sessions use this picture while the handler is visible; a hidden session gets an
	 * empty src.
	 */
	BANNER_SELF_AD("iVBORw0KGgoAAAANSUhEUgAAAUAAAAAyAQMAAAAXw5CXAAAAA1BMVEUeWshkKUz8AAAAF0lEQVR42mNgGAWjYBSMglEwCkbByAMACAIAAbIeO20AAAAASUVORK5CYII="),
	/**
	 * Full-screen sessions pick this picture or the next one by the screen's orientation.
	 */
	NAG_SELF_LANDSCAPE_AD("iVBORw0KGgoAAAANSUhEUgAAAeAAAAFAAQMAAABeBj04AAAAA1BMVEXmeBT3KbZLAAAAKklEQVR42u3BAQ0AAADCoPdPbQ43oAAAAAAAAAAAAAAAAAAAAAAAAIAXA0xAAAF+fq1VAAAAAElFTkSuQmCC"),
	NAG_SELF_POTRAIT_AD("iVBORw0KGgoAAAANSUhEUgAAAUAAAAHgAQMAAADuQiYHAAAAA1BMVEUooEagnHLOAAAAKklEQVR42u3BMQEAAADCoPVPbQlPoAAAAAAAAAAAAAAAAAAAAAAAAAA+BkzgAAHreovvAAAAAElFTkSuQmCC");

	private final String strVal;

	Drawables(String strVal){
		this.strVal = strVal;
	}

	public String getStrVal(){
		return strVal;
	}
}
