package kr.co.callalin.toy.api.result;

import java.util.List;

import kr.co.callalin.mdev.reflect.NXClassInfo;
import kr.co.callalin.toy.api.result.model.NXToyPolicy;

/** 서비스소개 전용 - 결과 데이터 */
public class NXToyPolicyResult$ResultSet extends NXClassInfo
{
	final NXToyPolicyResult owner;
	/**
	 * Holds the policy entries as a list. Owner is the result passed at construction.
	 */
	public NXToyPolicyResult$ResultSet(NXToyPolicyResult owner) {
		this.owner = owner;
	}
	
	public List<NXToyPolicy> policy;
}
