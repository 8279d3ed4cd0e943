/*
 * Holds four strings (product id, secret key, redirect URI and ticket) in a mutable holder with
 * one getter and one setter per field and no validation.
 */
package kr.co.callalin.android.sns.nxnet;

public class NXNetInfo {

	/**
	 * Each field stays null until its setter is called, and its getter returns whatever reference
	 * was last stored.
	 */
	private String productId;
	private String secretKey;
	private String redirectUri;
	private String ticket;
	
	public String getProductId() {
		return productId;
	}
	
	public String getRedirectUri() {
		return redirectUri;
	}
	
	public String getSecretKey() {
		return secretKey;
	}
	
	public String getTicket() {
		return ticket;
	}
	public void setProductId(String productId) {
		this.productId = productId;
	}
	public void setRedirectUri(String redirectUri) {
		this.redirectUri = redirectUri;
	}
	public void setSecretKey(String secretKey) {
		this.secretKey = secretKey;
	}
	public void setTicket(String ticket) {
		this.ticket = ticket;
	}
}
