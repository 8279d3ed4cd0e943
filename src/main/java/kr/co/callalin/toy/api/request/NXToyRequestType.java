/*
 * Names each server call with a fixed numeric code and a URL path segment. NXToyKorHttpNetwork
 * appends the path to its base URL and passes the code along with the HTTP request, and
 * NXToyJsonResultMaker stamps the code on every result as requestTag. getTypeFromLoginType picks
 * the login call for a session's login type.
 */
package kr.co.callalin.toy.api.request;

/**
 * The server calls. Each has a code, which becomes the result's requestTag, and a path, which the
 * network appends to the server's base URL.
 */
public enum NXToyRequestType {
	/**
	 * Codes run from 1 to 74 in declaration order with no gaps or repeats, so a listener can tell
	 * results apart by requestTag. Changing or reusing a code changes which call a result appears
	 * to come from.
	 */
	GetTerms(1, "getTerms"),
	AgreeTerms(2, "agreeTerms"),
	Logout(3, "logout"),
	UnregisterSVC(4, "unregisterSVC"),
	GetUserInfo(5, "getUserInfo"),
	CreateNPToken(6, "createNPToken"),
	RegisterPush(7, "registerPush"),
	UnregisterPush(8, "unregisterPush"),
	GetSvcInfo(9, "getSvcInfo"),
	EncryptForJoinNXKWithGPlus(10, "encryptForJoinNXKWithGPlus"),
	EncryptForNXKRealNameAuthentication(11, "encryptForNXKRealNameAuthentication"),
	GetBannerList(12, "getBannerList"),
	GetNexonSN(13, "getNexonSN"),
	GetInitData(14, "getInitData"),
	PutCouponPin(15, "putCouponPin"),
	IncrBannerClickCount(16, "incrBannerClickCount"),
	GetSvcInfoForCS(17, "getSvcInfoForCS"),
	RecoverUser(18, "recoverUser"),
	CheckEmailAccountRegistered(19, "checkEmailAccountRegistered"),
	EmailAccountSignUp(20, "emailAccountSignUp"),
	EmailAccountResetPassword(21, "emailAccountResetPassword"),
	GetClientID(22, "getClientID"),
	GetPlateInfo(23, "getPlateInfo"),
	GetTermsList(24, "getTermsList"),
	GetGameInfo(25, "getGameInfo"),
	GetNPSNs(26, "getNPSNs"),
	GetCountry(27, "getCountry"),
	GetEmailUserInfo(28, "getEmailUserInfo"),
	CreateMGToken(29, "createMGToken"),
	ValidateMGToken(30, "validateMGToken"),
	GetMigrationInfo(31, "getMigrationInfo"),
	Migration(32, "migration"),
	EnterToy(33, "enterToy"),
	GetNPSN(34, "getNPSN"),
	GetNpsnWithTwitter(35, "getNpsnWithTwitter"),
	GetNpsnWithEmail(36, "getNpsnWithEmail"),
	GetNpsnWithDaumChannel(37, "getNpsnWithDaumChannel"),
	GetNpsnWithNaverChannel(38, "getNpsnWithNaverChannel"),
	GetNpsnWithNaver(39, "getNpsnWithNaver"),
	GetNpsnWithGPlus(40, "getNpsnWithGPlus"),
	GetNpsnWithFB(41, "getNpsnWithFB"),
	GetNpsnWithGuest(42, "getNpsnWithGuest"),
	GetNpsnWithNX(43, "getNpsnWithNX"),
	GetNpsnWithNXOneId(44, "getNpsnWithNXOneId"),
	/**
	 * The SNS constants keep an upper-case prefix in Java but send a lowercase path (SNSConnect
	 * goes to snsConnect), so URLs must be built from getPath, not name().
	 */
	SNSConnect(45, "snsConnect"),
	SNSConnectWithFacebook(46, "snsConnectWithFacebook"),
	SNSConnectWithTwitter(47, "snsConnectWithTwitter"),
	SNSConnectWithGPlus(48, "snsConnectWithGPlus"),
	SNSDisconnect(49, "snsDisconnect"),
	SNSDisconnectWithFacebook(50, "snsDisconnectWithFacebook"),
	SNSDisconnectWithTwitter(51, "snsDisconnectWithTwitter"),
	SNSDisconnectWithGPlus(52, "snsDisconnectWithGPlus"),
	LinkPaidGoogleAccount(53, "linkPaidGoogleAccount"),
	CheckPaidGoogleAccount(54, "checkPaidGoogleAccount"),
	Login(55, "login"),
	LoginWithTwitter(56, "loginWithTwitter"),
	LoginWithEmail(57, "loginWithEmail"),
	LoginWithDaumChannel(58, "loginWithDaumChannel"),
	LoginWithNaverChannel(59, "loginWithNaverChannel"),
	LoginWithNaver(60, "loginWithNaver"),
	LoginWithKakao(61, "loginWithKakao"),
	LoginWithGoogleSignIn(62, "loginWithGoogleSignIn"),
	LoginWithFB(63, "loginWithFB"),
	LoginWithGuest(64, "loginWithGuest"),
	LoginWithNX(65, "loginWithNX"),
	LoginWithNXOneId(66, "loginWithNXOneId"),
	LoginWithMapleId(67, "loginWithMapleId"),
	LoginWithPlayPark(68, "loginWithPlayPark"),
	LoginWithNXNet(69, "loginWithNXNet"),
	OnPush(70, "onPush"),
	OffPush(71, "offPush"),
	GetPolicy(72, "getPolicy"),
	ValidatePolicy(73, "validatePolicy"),
	GetPromotion(74, "getPromotion");

	/**
	 * Both fields are set once per constant and are final, so getCode and getPath return the same
	 * values for the life of the process.
	 */
	private final int code;
	private final String path;

	NXToyRequestType(int code, String path) {
		this.code = code;
		this.path = path;
	}

	public final int getCode() {
		return code;
	}

	public final String getPath() {
		return path;
	}

	/**
	 * The login call for a session login type: 1 NX account, 4 email, 6 NXOneId, 101 Facebook,
	 * 102 Twitter. Any other type logs in through Login.
	 */
	public static NXToyRequestType getTypeFromLoginType(int loginType) {
		// For example, loginType 101 returns LoginWithFB, while an unmapped value such as 5 or a
		// negative number falls to default and returns Login rather than throwing.
		switch (loginType) {
			case 1:
				return LoginWithNX;
			case 4:
				return LoginWithEmail;
			case 6:
				return LoginWithNXOneId;
			case 101:
				return LoginWithFB;
			case 102:
				return LoginWithTwitter;
			default:
				return Login;
		}
	}
}
