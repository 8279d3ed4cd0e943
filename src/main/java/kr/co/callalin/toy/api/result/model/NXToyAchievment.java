package kr.co.callalin.toy.api.result.model;

import kr.co.callalin.mdev.reflect.NXClassInfo;

/**
 * One achievement of the achievements result.
 */
public class NXToyAchievment extends NXClassInfo {
}
