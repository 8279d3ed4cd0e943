package kr.co.callalin.toy.api.result.model;

import kr.co.callalin.mdev.reflect.NXClassInfo;

/**
 * One banner. landType and imgLandType tell what a tap on the banner or its image does (0 browser,
 * 2 nothing, 3 in-app web view, else the listener gets landInfo or imgLandInfo).
 */
public class NXToyBanner extends NXClassInfo {
	public int sn;
	public int landType;
	public String landURL;
	public String landInfo;
	public int imgLandType;
	public String imgLandURL;
	public String imgLandInfo;
}
