package kr.co.callalin.toy.api.result;

/**
 * Does not extend NXClassInfo. loginType is a plain int.
 */
public class NXToyLoginTypeResult$ResultSet
{
	final NXToyLoginTypeResult owner;
	public NXToyLoginTypeResult$ResultSet(NXToyLoginTypeResult owner) {
		this.owner = owner;
	}
	
	public int loginType;
}
