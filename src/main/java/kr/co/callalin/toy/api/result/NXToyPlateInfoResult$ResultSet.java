package kr.co.callalin.toy.api.result;

import java.util.List;

import kr.co.callalin.mdev.reflect.NXClassInfo;
import kr.co.callalin.toy.api.result.model.NXToyPlateInfo;

/**
 * Holds a title together with its list of plate items.
 */
public class NXToyPlateInfoResult$ResultSet extends NXClassInfo
{
	final NXToyPlateInfoResult owner;
	public NXToyPlateInfoResult$ResultSet(NXToyPlateInfoResult owner) {
		this.owner = owner;
	}
	
	public String title;
	public List<NXToyPlateInfo> items;
}
