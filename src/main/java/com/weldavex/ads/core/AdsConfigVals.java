/*
 * Holds the fixed settings shared by the ad request code: the endpoint and content type, the form
 * field names and fixed values that AdsServerHandler posts, the reload delays, and the ad kind
 * enum that AdsServerManager and AdsServerHandler branch on. Everything is static and final, so
 * the values are fixed once the class is loaded.
 */
package com.weldavex.ads.core;

public class AdsConfigVals{
	
	/**
	 * Read once when the class is initialised, so setting the adsServerBaseUrl system property
	 * after that has no effect; without the property the built-in default endpoint is used.
	 */
	public static final String adsServerBaseUrl = System.getProperty("adsServerBaseUrl", "http://api.adsserver.example/Advertisement/1.2/GetAds");
	/**
	 * Sent as the content-type header of the POST, while RequestParams builds the body itself as
	 * form fields.
	 */
	public static final String adsContentType = "application/x-www-form-urlencoded";
	/**
	 * Form field names in the order they are filled: part1 carries the ad unit id, part2 the
	 * ANDROID_ID, part3 and part4 the display width and height, part5 adsTypeVal and part6 the
	 * WebView user agent.
	 */
	public static final String adsUrlPart1 = "aid";
	public static final String adsUrlPart2 = "hwid";
	public static final String adsUrlPart3 = "width";
	public static final String adsUrlPart4 = "height";
	public static final String adsUrlPart5 = "adType";
	public static final String adsUrlPart6 = "ua";
	/**
	 * Parts 7 and 10 are sent only for full-screen requests, carrying adsWrapperType1 and the
	 * literal "true"; part8 always carries the advertising id and part9 the literal "android".
	 */
	public static final String adsUrlPart7 = "wrapper";
	public static final String adsUrlPart8 = "adid";
	public static final String adsUrlPart9 = "osid";
	public static final String adsUrlPart10 = "fs";
	
	
	public static final String adsTypeVal = "16"; // pls dont change this value
	/**
	 * Value of the part7 field, added only when the requested kind is EFullScreenAdsType.
	 */
	public static final String adsWrapperType1 = "true";
	
	
	/**
	 * Delays in milliseconds, each kind having a reload delay and a first-load delay; a banner
	 * reloads 100 times less often than a full-screen ad (3000000 / 30000 = 100).
	 */
	public static final long adsFullScreenNextLoadTimer = 30000; // 30 sec : 30000 millisec
	public static final long adsFullScreenFirstLoadTimer = 1000; // 1 sec : 1000 millisec
	
	public static final long adsBannerNextLoadTimer = 3000000; // 50 min : 3000000 Millisec
	public static final long adsBannerFirstLoadTimer = 1000; //1 sec : 1000 millisec
	
	/**
	 * ENoAdsType is the kind AdsServerManager holds until storeAdId sets another; only
	 * EFullScreenAdsType adds the wrapper fields, and only the banner and full-screen kinds get an
	 * embedded fallback image.
	 */
	public enum AdsType{
		ENoAdsType, // dont change the order of these values
		EBannerAdsType, // dont change the order of these values
		EFullScreenAdsType // dont change the order of these values
	}
	
	public static final String[] randomApps = {"com.gamecity.airdropcopter", "com.gamecity.airtoairgunshipcombatlite",
			"com.gamecity.alphastrikecommando", "com.gamecity.brutaldragonswar", "com.gamecity.peekayrun", 
			"com.moonglabs.angryratchase", "com.moonglabs.animalskirace", "com.moonglabs.bloxrush3d", 
			"com.moonglabs.bmxskills", "com.moonglabs.bollywoodkikasam", "com.moonglabs.bombtrap", 
			"com.moonglabs.bootytoss", "com.moonglabs.candyboutique", "com.moonglabs.catadventurerun", 
			"com.moonglabs.clowncrush", "com.moonglabs.Combatrivals", "com.moonglabs.commandomission", 
			"com.moonglabs.commandomission2", "com.moonglabs.connectthegems", "com.moonglabs.cosmicdefender", 
			"com.moonglabs.crapsdicecasinomaster", "com.moonglabs.crazybouncingball", "com.moonglabs.cricketplay", 
			"com.moonglabs.cricketplay3d", "com.moonglabs.doodleninjabattle", "com.moonglabs.farklehotdiceroller", 
			"com.moonglabs.fastformularacing", "com.moonglabs.flyingkungfumaster", "com.moonglabs.flyupdragon", 
			"com.moonglabs.galaxydefender", "com.moonglabs.highwayrush", "com.moonglabs.highwayz", 
			"com.moonglabs.hotpotatojump", "com.moonglabs.hungryrabbitrun", "com.moonglabs.icefigureskating",
			"com.moonglabs.janethewarriorangel", "com.moonglabs.jumpmonkeyjump", "com.moonglabs.jungledriftcarracer", 
			"com.moonglabs.junglerumblerun", "com.moonglabs.knightscastlerun", "com.moonglabs.lockthelineoftiles", 
			"com.moonglabs.mafiapursuit3d", "com.moonglabs.nitrotrucksracing", "com.moonglabs.offroadrider",
			"com.moonglabs.outlawcowboy", "com.moonglabs.parkourrun", "com.moonglabs.pedalbalance",
			"com.moonglabs.piggyjump", "com.moonglabs.pirateswarfare", "com.moonglabs.popthebox",
			"com.moonglabs.postmanmaze3d", "com.moonglabs.princesspanic", "com.moonglabs.puppetwarrior",
			"com.moonglabs.queenofatlantis", "com.moonglabs.shadowsniperdeadlystrike", "com.moonglabs.skatergrindstuntskid3d",
			"com.moonglabs.skytraffic", "com.moonglabs.spin", "com.moonglabs.spin2015freegame",
			"com.moonglabs.starattack", "com.moonglabs.stickmancommando", "com.moonglabs.stuntsmadness",
			"com.moonglabs.supersurferpenguin", "com.moonglabs.trainrush", "com.moonglabs.turboace", 
			"com.moonglabs.turboace2", "com.moonglabs.vikingrush", "com.moonglabs.yahtzeegranddicepoker",
			"com.moonglabs.zeppelingetaway", "com.moonglabs.zombiecommando", "com.voidgamestudios.alienlegendstargalaxy", 
			"com.voidgamestudios.armytankgattlegroundfight", "com.voidgamestudios.attackthegatorsswampedition", "com.voidgamestudios.awesomeairship", 
			"com.voidgamestudios.dinoarsenalstrike", "com.voidgamestudios.dragonburgerbash", "com.voidgamestudios.extremesnowmobileracing",
			"com.voidgamestudios.flipkickskategrindstunts3d", "com.voidgamestudios.galaxyspacerangergunship3d", "com.voidgamestudios.gingerbreadcookieballsmania",
			"com.voidgamestudios.highwaydriftcarstunts", "com.voidgamestudios.knockoutring", "com.voidgamestudios.littleprincessgarden", 
			"com.voidgamestudios.matchsimilarpuzzle", "com.voidgamestudios.ninetyninecrazyscrambleeggs", "com.voidgamestudios.onthedottedline",
			"com.voidgamestudios.rctoychopper", "com.voidgamestudios.redgoldbonanzabuggy", "com.voidgamestudios.rushrollngo",
			"com.voidgamestudios.santaclausmagicrun", "com.voidgamestudios.scooterstunts", "com.voidgamestudios.shadowcriminalfighters",
			"com.voidgamestudios.showdownstars2014", "com.voidgamestudios.spartanwarriorkingsbattle", "com.voidgamestudios.spotdotshoot",
			"com.voidgamestudios.sugargalaxyrun", "com.voidgamestudios.trainbridgebuilder", "com.voidgamestudios.tushdunk2k15",
			"com.voidgamestudios.wildwesternaliensshooter", "com.voidgamestudios.zombiesrouteescapedrive"};
	
	
};
