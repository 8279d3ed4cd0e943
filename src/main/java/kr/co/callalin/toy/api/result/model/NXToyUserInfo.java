/*
 * Holds one user's profile values as public fields and lets one instance take over another's
 * values. Numbers are always overwritten, while each string is taken only when the source's is
 * non-null.
 */
package kr.co.callalin.toy.api.result.model;

import kr.co.callalin.mdev.reflect.NXClassInfo;

public class NXToyUserInfo extends NXClassInfo {
	public int gender;
	public long npsn;
	public int age_range_max;
	public int age_range_min;
	public int memType;
	public String firstName;
	public String middleName;
	public String lastName;
	public String subID;
	public String birthDay;
	public String memID;
	public String name;
	public String email;
	public String pictureUrl;

	/**
	 * Each non-null source string is copied with new String, giving an equal-content object. A
	 * null source string leaves this object's earlier value in place instead of clearing it. A
	 * null argument throws NullPointerException at the first read.
	 */
	public void copyFrom(NXToyUserInfo info) {
		this.memType = info.memType;
		this.npsn = info.npsn;
		
		if (info.subID != null) {
			this.subID = new String(info.subID);
		}
		
		if (info.pictureUrl != null) {
			this.pictureUrl = new String(info.pictureUrl);
		}
		
		if (info.name != null) {
			this.name = new String(info.name);
		}

		if (info.memID != null) {
			this.memID = new String(info.memID);
		}

		this.age_range_max = info.age_range_max;
		this.age_range_min = info.age_range_min;

		if (info.email != null) {
			this.email = new String(info.email);
		}

		this.gender = info.gender;

		if (info.birthDay != null) {
			this.birthDay = new String(info.birthDay);
		}

		if (info.firstName != null) {
			this.firstName = new String(info.firstName);
		}
		
		if (info.middleName != null) {
			this.middleName = new String(info.middleName);
		}
		
		if (info.lastName != null) {
			this.lastName = new String(info.lastName);
		}
	}
}
