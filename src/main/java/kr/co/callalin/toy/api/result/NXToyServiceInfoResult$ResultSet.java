package kr.co.callalin.toy.api.result;

import kr.co.callalin.toy.api.result.model.NXToyServiceInfo;

/**
 * Extends NXToyServiceInfo and adds no fields of its own.
 */
public class NXToyServiceInfoResult$ResultSet extends NXToyServiceInfo
{
	final NXToyServiceInfoResult owner;
	public NXToyServiceInfoResult$ResultSet(NXToyServiceInfoResult owner) {
		this.owner = owner;
	}
	
}
