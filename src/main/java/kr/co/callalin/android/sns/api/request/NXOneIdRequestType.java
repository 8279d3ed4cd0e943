/*
 * Lists each login-service endpoint with a numeric tag. getAWSURL builds the full URL as protocol,
 * host and path, and getCode returns the tag used as the request tag.
 */
package kr.co.callalin.android.sns.api.request;

public enum NXOneIdRequestType {
	signUpEnable(0, "/mainst/nxo/signup/enable"),
	createSession(1, "/mainst/nxo/session"),
	signin(2, "/mainst/nxo/signin/mobile"),
	getUserInfo(3, "/mainst/nxo/me"), 
	refreshToken(4, "/mainst/nxo/oauth2/token/refresh"), 
	expireToken(5, "/mainst/nxo/oauth2/token/expire"), 
	findPassword(6, "/mainst/nxo/password/find"), 
	migrate(7, "/mainst/nxo/signin/mobile/migrate");

	/**
	 * The flag is private and never assigned in this enum, so getAWSURL always takes the HTTPS
	 * production branch.
	 */
	private static boolean isDevEnv = false;

	private String PROTOCOL = "https://";
	private String DEV_PROTOCOL = "http://";

	private String AWS_DEV_SERVER = "mt-auth.callalin.com";
	private String AWS_SERVER = "m-auth.callalin.com";

	private String command;
	private int tag;

    /**
     * The tags run 0 through 7 and each is unique, so a tag identifies which endpoint produced a
     * result.
     */
    NXOneIdRequestType(int tag, String command) {
    	this.tag = tag;
    	this.command = command;
    }
    
    public final String getAWSURL() {
  
    	if(isDevEnv){
    		return DEV_PROTOCOL + AWS_DEV_SERVER + command; 
    	}
    	else{
    		return PROTOCOL + AWS_SERVER + command;
    	}
    	    	
    }
    
    public final int getCode() {
    	return tag;
    }
}
