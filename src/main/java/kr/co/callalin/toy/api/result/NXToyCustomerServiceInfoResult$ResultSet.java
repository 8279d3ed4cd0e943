package kr.co.callalin.toy.api.result;

import java.util.List;

import kr.co.callalin.mdev.reflect.NXClassInfo;
import kr.co.callalin.toy.api.result.model.NXToyCustomerServiceItemInfo;

/**
 * Has the same title, phone, company and rating fields as the game info result set, plus an items
 * list.
 */
public class NXToyCustomerServiceInfoResult$ResultSet extends NXClassInfo
{
	final NXToyCustomerServiceInfoResult owner;
	public NXToyCustomerServiceInfoResult$ResultSet(NXToyCustomerServiceInfoResult owner) {
		this.owner = owner;
	}
	
	public String title;
	public List<NXToyCustomerServiceItemInfo> items;
	public String tel;
	public String company;
	public String companyNo;
	public int grbRating;
	public List<String> grbField;
}
