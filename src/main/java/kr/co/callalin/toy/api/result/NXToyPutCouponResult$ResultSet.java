package kr.co.callalin.toy.api.result;

import kr.co.callalin.mdev.reflect.NXClassInfo;
import kr.co.callalin.toy.api.result.model.NXToyCouponInfo;

/**
 * Holds the coupon token string together with the coupon info object.
 */
public class NXToyPutCouponResult$ResultSet extends NXClassInfo
{
	final NXToyPutCouponResult owner;
	public NXToyPutCouponResult$ResultSet(NXToyPutCouponResult owner) {
		this.owner = owner;
	}
	
	public String cpToken;
	public NXToyCouponInfo cpInfo;
}
