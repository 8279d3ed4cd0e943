package kr.co.callalin.toy.api.result;

import java.util.List;

import kr.co.callalin.mdev.reflect.NXClassInfo;
import kr.co.callalin.toy.api.result.model.NXToyPolicy;

public class NXToyPolicyResult extends NXToyResult {
	public ResultSet result;

	public NXToyPolicyResult() {
		result = new ResultSet();
	}

	/** 서비스소개 전용 - 결과 데이터 */
	public static class ResultSet extends NXClassInfo
	{
		/**
		 * Holds the policy entries as a list.
		 */
		public ResultSet() {
		}

		public List<NXToyPolicy> policy;
	}
}
