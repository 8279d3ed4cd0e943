/*
 * Coupon entry reply with a coupon token string and the coupon's details as an NXToyCouponInfo.
 */
package kr.co.callalin.toy.api.result;

import kr.co.callalin.mdev.reflect.NXClassInfo;
import kr.co.callalin.toy.api.result.model.NXToyCouponInfo;

public class NXToyPutCouponResult extends NXToyResult {
	public ResultSet result;

	public NXToyPutCouponResult() {
		result = new ResultSet();
	}

	public static class ResultSet extends NXClassInfo
	{
		public ResultSet() {
		}

		public String cpToken;
		public NXToyCouponInfo cpInfo;
	}
}
