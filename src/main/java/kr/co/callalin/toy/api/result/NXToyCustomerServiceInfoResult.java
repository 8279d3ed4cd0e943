/*
 * Customer service reply: a title and list of item entries, plus contact and company fields and a
 * rating with its listed fields.
 */
package kr.co.callalin.toy.api.result;

import java.util.List;

import kr.co.callalin.mdev.reflect.NXClassInfo;
import kr.co.callalin.toy.api.result.model.NXToyCustomerServiceItemInfo;

public class NXToyCustomerServiceInfoResult extends NXToyResult {
	public ResultSet result;

	public NXToyCustomerServiceInfoResult() {
		result = new ResultSet();
	}

	public static class ResultSet extends NXClassInfo
	{
		public ResultSet() {
		}

		public String title;
		public List<NXToyCustomerServiceItemInfo> items;
		public String tel;
		public String company;
		public String companyNo;
		/**
		 * An int as sent, paired with the string list grbField below.
		 */
		public int grbRating;
		public List<String> grbField;
	}
}
