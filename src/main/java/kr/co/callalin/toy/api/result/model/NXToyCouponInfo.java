package kr.co.callalin.toy.api.result.model;

import kr.co.callalin.mdev.reflect.NXClassInfo;

/**
 * The coupon of the put-coupon result.
 */
public class NXToyCouponInfo extends NXClassInfo {
}
