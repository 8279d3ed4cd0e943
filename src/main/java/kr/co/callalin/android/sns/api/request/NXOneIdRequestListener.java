/*
 * Single callback that receives a OneID request's parsed result; check error_code for success.
 */
package kr.co.callalin.android.sns.api.request;

import kr.co.callalin.android.sns.api.result.NXOneIdResult;

public interface NXOneIdRequestListener {
	void onComplete(NXOneIdResult result);
}
