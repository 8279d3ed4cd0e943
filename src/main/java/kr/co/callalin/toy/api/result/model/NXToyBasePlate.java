package kr.co.callalin.toy.api.result.model;

import kr.co.callalin.mdev.reflect.NXClassInfo;

/**
 * One base plate of the enter result, kept per locale and looked up by group.
 */
public class NXToyBasePlate extends NXClassInfo {
	public int group;
}
