package kr.co.callalin.toy.api.result;

import java.util.List;
import java.util.Map;

import kr.co.callalin.mdev.reflect.NXClassInfo;

public class NXToyNPSNsResult$ResultSet extends NXClassInfo
{
	final NXToyNPSNsResult owner;
	public NXToyNPSNsResult$ResultSet(NXToyNPSNsResult owner) {
		this.owner = owner;
	}
	
	public List<Long> npSNs;
	/**
	 * Keyed by string, and each entry is a list of long npSN values.
	 */
	public Map<String, List<Long>> linkWithSNS;
}
