package kr.co.callalin.toy.api.result.model;

import kr.co.callalin.mdev.reflect.NXClassInfo;

/**
 * The token check of the enter result.
 */
public class NXToyValidateToken extends NXClassInfo {
}
