package kr.co.callalin.mdev.reflect;

import kr.co.callalin.mdev.util.NXJsonUtil;

/**
 * Base of the SDK's data classes. toString shows the class name and its fields as JSON, e.g.
 * "NXToyResult{"errorCode":0,"requestTag":0}".
 */
public class NXClassInfo {

	@Override
	public String toString() {
		return getClass().getSimpleName() + NXJsonUtil.toJsonString(this);
	}
}
