package kr.co.callalin.toy.api.result.model;

import kr.co.callalin.mdev.reflect.NXClassInfo;

/**
 * One maintenance entry of the enter result.
 */
public class NXToyMaintenance extends NXClassInfo {
	public int emrType;
	public int emrPass;
}
