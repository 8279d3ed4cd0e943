/*
 * Holds one login session's identifiers and tokens, plus temporary login data, through plain
 * getters and setters. copy gives a new session carrying only the scalar identifiers.
 * getExternalAuthId, getExternalAuthToken and getNpaCode turn a null into an empty string.
 * getAccountId, getNptoken and getServiceId return the stored value, which may be null. Login data
 * kept per npsn lives in a map that is created on first use.
 */
package kr.co.callalin.toy.session;

import java.util.HashMap;
import java.util.Map;

public class NXToySession {

	private String externalAuthId;
	private String externalAuthToken;
	/**
	 * Stays -1 until setType is called.
	 */
	private int type = -1;
	private String nptoken;
	private long npsn;
	private String serviceId;
	private String emailAccountId;
	private String umKey;
	private String npacode;
	private Map<String, Object> tempUserLoginInfo;
	private Map<Long, Map<String, Object>> tempUserLoginInfoForNpsn;

	/**
	 * npacode and both temporary login maps are not carried over, so the copy's getNpaCode returns
	 * "" and its map getters return null.
	 */
	public NXToySession copy() {
		NXToySession session = new NXToySession();
		session.npsn = npsn;
		session.nptoken = nptoken;
		session.serviceId = serviceId;
		session.umKey = umKey;
		session.emailAccountId = emailAccountId;
		session.type = type;
		session.externalAuthId = externalAuthId;
		session.externalAuthToken = externalAuthToken;
		return session;
	}

	public String getAccountId() {
		return this.emailAccountId;
	}

	public String getExternalAuthId() {
		return this.externalAuthId == null ? "" : this.externalAuthId;
	}

	public String getExternalAuthToken() {
		return this.externalAuthToken == null ? "" : this.externalAuthToken;
	}

	public String getNpaCode() {
		return this.npacode == null ? "" : this.npacode;
	}
	
	public long getNpsn() {
		return this.npsn;
	}

	public String getNptoken() {
		return this.nptoken;
	}

	public String getServiceId() {
		return this.serviceId;
	}

	public Map<String, Object> getTempUserLoginInfo() {
		return this.tempUserLoginInfo;
	}

	/**
	 * Returns null both when no per-npsn data was ever set and when this npsn has no entry.
	 */
	public Map<String, Object> getTempUserLoginInfoForNpsn(long npsn) {
		if (this.tempUserLoginInfoForNpsn == null) {
			return null;
		}
		return this.tempUserLoginInfoForNpsn.get(Long.valueOf(npsn));
	}

	public int getType() {
		return this.type;
	}

	/**
	 * serviceId must hold a decimal integer: "1000" gives true and "999" gives false. A null or
	 * non-numeric value throws NumberFormatException.
	 */
	public boolean isGlobal() {
		return Integer.parseInt(this.serviceId) >= 1000;
	}

	public void setAccountId(String emailAccountId) {
		this.emailAccountId = emailAccountId;
	}

	public void setExternalAuthId(String externalAuthId) {
		this.externalAuthId = externalAuthId;
	}

	public void setExternalAuthToken(String externalAuthToken) {
		this.externalAuthToken = externalAuthToken;
	}

	public void setNPToken(String nptoken) {
		this.nptoken = nptoken;
	}

	public void setNpaCode(String npacode) {
		this.npacode = npacode;
	}
	
	public void setNpsn(long npsn) {
		this.npsn = npsn;
	}

	public void setServiceId(String serviceId) {
		this.serviceId = serviceId;
	}

	public void setTempUserLoginInfo(Map<String, Object> tempUserLoginInfo) {
		this.tempUserLoginInfo = tempUserLoginInfo;
	}

	/**
	 * A second call with the same npsn replaces the earlier map. The caller's map is stored
	 * itself, so later changes to it show through the getter.
	 */
	public void setTempUserLoginInfoForNpsn(long npsn,
			Map<String, Object> loginInfo) {
		if (this.tempUserLoginInfoForNpsn == null) {
			this.tempUserLoginInfoForNpsn = new HashMap<>();
		}
		this.tempUserLoginInfoForNpsn.put(Long.valueOf(npsn), loginInfo);
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setUMKey(String umKey) {
		this.umKey = umKey;
	}
}
