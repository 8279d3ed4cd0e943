package kr.co.callalin.toy.api.result;

import java.util.List;

import kr.co.callalin.mdev.reflect.NXClassInfo;
import kr.co.callalin.toy.api.result.model.NXToyTerm;

/**
 * Same terms list shape as the NXToyTermResult result set.
 */
public class NXToyTermsListResult$ResultSet extends NXClassInfo
{
	final NXToyTermsListResult owner;
	public NXToyTermsListResult$ResultSet(NXToyTermsListResult owner) {
		this.owner = owner;
	}
	
	public List<NXToyTerm> terms;
}
