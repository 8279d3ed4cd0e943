package kr.co.callalin.toy.api.result;

import kr.co.callalin.mdev.reflect.NXClassInfo;

/**
 * Holds one postId string for the owning result.
 */
public class NXToyShareResult$ResultSet extends NXClassInfo
{
	final NXToyShareResult owner;
	public NXToyShareResult$ResultSet(NXToyShareResult owner) {
		this.owner = owner;
	}
	
	public String postId;
}
