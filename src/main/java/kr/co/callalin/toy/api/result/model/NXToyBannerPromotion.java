package kr.co.callalin.toy.api.result.model;

import kr.co.callalin.mdev.reflect.NXClassInfo;

/**
 * One banner of the promotion result.
 */
public class NXToyBannerPromotion extends NXClassInfo {
}
