package kr.co.callalin.toy.api.result;

import java.util.List;

import kr.co.callalin.mdev.reflect.NXClassInfo;

/**
 * Has the same company and rating fields as the customer service result set, without the items
 * list.
 */
public class NXToyGameInfoResult$ResultSet extends NXClassInfo
{
	final NXToyGameInfoResult owner;
	public NXToyGameInfoResult$ResultSet(NXToyGameInfoResult owner) {
		this.owner = owner;
	}
	
	public String title;
	public String tel;
	public String company;
	public String companyNo;
	public int grbRating;
	public List<String> grbField;
}
