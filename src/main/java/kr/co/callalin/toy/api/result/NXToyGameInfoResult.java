/*
 * Game info reply: title, phone, company name and number, and a rating with its field list, the
 * same contact fields the customer service result carries.
 */
package kr.co.callalin.toy.api.result;

import java.util.List;

import kr.co.callalin.mdev.reflect.NXClassInfo;

public class NXToyGameInfoResult extends NXToyResult {
	public ResultSet result;

	public NXToyGameInfoResult() {
		result = new ResultSet();
	}

	public static class ResultSet extends NXClassInfo
	{
		public ResultSet() {
		}

		public String title;
		public String tel;
		public String company;
		public String companyNo;
		public int grbRating;
		public List<String> grbField;
	}
}
