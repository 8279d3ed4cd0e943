package kr.co.callalin.toy.api.result;

import java.util.List;

import kr.co.callalin.mdev.reflect.NXClassInfo;
import kr.co.callalin.toy.api.result.model.NXToyTerm;

/**
 * Holds the terms list. The terms list result set has the same shape.
 */
public class NXToyTermResult$ResultSet extends NXClassInfo
{
	final NXToyTermResult owner;
	public NXToyTermResult$ResultSet(NXToyTermResult owner) {
		this.owner = owner;
	}
	
	public List<NXToyTerm> terms;
}
