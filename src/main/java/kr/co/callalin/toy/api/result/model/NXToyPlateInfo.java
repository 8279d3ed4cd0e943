package kr.co.callalin.toy.api.result.model;

import kr.co.callalin.mdev.reflect.NXClassInfo;

/**
 * One item of a plate.
 */
public class NXToyPlateInfo extends NXClassInfo {
}
