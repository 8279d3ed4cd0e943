/*
 * Builds the request object for each NXToyRequestType together with the tools that request runs
 * with. createRequest first asks makeTool for a tool set: a cipher chosen by makeCrypt from the
 * type, a network object chosen by whether the session is global, the default platform info and a
 * JSON result maker built for the type. Only then does a switch pick the concrete request class,
 * with several variant types sharing one class. If building the tools throws, createRequest
 * returns null, and a type with no matching case still gets a bare anonymous request. The only
 * shared state is the hex key constant, which most ciphers use.
 */
package kr.co.callalin.toy.app;

import java.util.Locale;

import kr.co.callalin.mdev.crypt.NXCrypto;
import kr.co.callalin.mdev.log.NXLog;
import kr.co.callalin.mdev.util.NXByteUtil;
import kr.co.callalin.toy.api.request.NXToyAgreeTermsRequest;
import kr.co.callalin.toy.api.request.NXToyCheckEmailAccountRegisteredRequest;
import kr.co.callalin.toy.api.request.NXToyCheckPaidGoogleAccountRequest;
import kr.co.callalin.toy.api.request.NXToyCreateMGTokenRequest;
import kr.co.callalin.toy.api.request.NXToyCreateTokenRequest;
import kr.co.callalin.toy.api.request.NXToyEmailAccountResetPasswordRequest;
import kr.co.callalin.toy.api.request.NXToyEmailAccountSignUpRequest;
import kr.co.callalin.toy.api.request.NXToyEncryptForJoinNXKWithGPlus;
import kr.co.callalin.toy.api.request.NXToyEncryptForNXKRealNameAuthentication;
import kr.co.callalin.toy.api.request.NXToyEnterRequest;
import kr.co.callalin.toy.api.request.NXToyGetBannerListRequest;
import kr.co.callalin.toy.api.request.NXToyGetClientIDRequest;
import kr.co.callalin.toy.api.request.NXToyGetCountryRequest;
import kr.co.callalin.toy.api.request.NXToyGetCustomerServiceInfoRequest;
import kr.co.callalin.toy.api.request.NXToyGetEmailUserInfoRequest;
import kr.co.callalin.toy.api.request.NXToyGetGameInfoRequest;
import kr.co.callalin.toy.api.request.NXToyGetInitDataRequest;
import kr.co.callalin.toy.api.request.NXToyGetMigrationInfoRequest;
import kr.co.callalin.toy.api.request.NXToyGetNPSNsRequest;
import kr.co.callalin.toy.api.request.NXToyGetNexonSNRequest;
import kr.co.callalin.toy.api.request.NXToyGetNpsnRequest;
import kr.co.callalin.toy.api.request.NXToyGetPlateInfoRequest;
import kr.co.callalin.toy.api.request.NXToyGetPolicyRequest;
import kr.co.callalin.toy.api.request.NXToyGetPromotionRequest;
import kr.co.callalin.toy.api.request.NXToyGetSvcInfoRequest;
import kr.co.callalin.toy.api.request.NXToyGetTermsListRequest;
import kr.co.callalin.toy.api.request.NXToyGetTermsRequest;
import kr.co.callalin.toy.api.request.NXToyGetUserInfoRequest;
import kr.co.callalin.toy.api.request.NXToyIncrBannerClickCountRequest;
import kr.co.callalin.toy.api.request.NXToyLinkMemIDToNPSNRequest;
import kr.co.callalin.toy.api.request.NXToyLinkPaidGoogleAccount;
import kr.co.callalin.toy.api.request.NXToyLoginRequest;
import kr.co.callalin.toy.api.request.NXToyLogoutRequest;
import kr.co.callalin.toy.api.request.NXToyMigrationRequest;
import kr.co.callalin.toy.api.request.NXToyOffPushRequest;
import kr.co.callalin.toy.api.request.NXToyOnPushRequest;
import kr.co.callalin.toy.api.request.NXToyPutCouponRequest;
import kr.co.callalin.toy.api.request.NXToyRecoverUserRequest;
import kr.co.callalin.toy.api.request.NXToyRegisterPushRequest;
import kr.co.callalin.toy.api.request.NXToyRequest;
import kr.co.callalin.toy.api.request.NXToyRequestType;
import kr.co.callalin.toy.api.request.NXToyUnlinkMemIDToNPSNRequest;
import kr.co.callalin.toy.api.request.NXToyUnregisterPushRequest;
import kr.co.callalin.toy.api.request.NXToyUnregisterRequest;
import kr.co.callalin.toy.api.request.NXToyValidateMGTokenRequest;
import kr.co.callalin.toy.api.request.NXToyValidatePolicyRequest;
import kr.co.callalin.toy.api.request.tools.NXToyRequestTools;
import kr.co.callalin.toy.api.request.tools.crypt.NXToyAesCrypt;
import kr.co.callalin.toy.api.request.tools.crypt.NXToyCrypt;
import kr.co.callalin.toy.api.request.tools.net.NXToyAwsHttpNetwork;
import kr.co.callalin.toy.api.request.tools.net.NXToyKorHttpNetwork;
import kr.co.callalin.toy.api.request.tools.platforminfo.NXToyPlatformInfo;
import kr.co.callalin.toy.api.request.tools.result.NXToyJsonResultMaker;
import kr.co.callalin.toy.session.NXToySession;

public class NXToyRequestFactory {

    /**
     * Turned into key bytes by NXByteUtil.HexStringToBytes each time a common-key cipher is built.
     * It serves both the plain common-key group and the group whose decryption is skipped, where
     * it still drives encryption.
     */
    private static final String commonAESKey = "COMMON_AES_KEY_HEX_PLACEHOLDER";

    public static NXToyRequest createRequest(NXToyRequestType requestType) {
        return null;
    }

    /**
     * Returns a request built on tools made for this session. If tool building throws, the result
     * is null, and that includes a null session or null type, because makeTool always calls
     * session.isGlobal() and makeCrypt switches on the type.
     */
    public static NXToyRequest createRequest(NXToyRequestType requestType, NXToySession session) {
        NXToyRequestTools tools;
        NXToyRequest request = null;

        try {
            // The tools are made before the switch, so every branch, the generic fallback
            // included, receives the same set.
            tools = makeTool(requestType, session);
        } catch (Exception e) {
            e.printStackTrace();
            // The printed stack trace is the only trace of the failure, so callers must check the
            // result for null.
            return null;
        }

        // Each branch passes the type into the request class as well, which lets one class serve
        // several variants, as the GetNPSN, SNSConnect, SNSDisconnect and Login groups below do.
        switch (requestType) {
            case GetTerms:
                request = new NXToyGetTermsRequest(session, requestType, tools);
                break;

            case AgreeTerms:
                request = new NXToyAgreeTermsRequest(session, requestType, tools);
                break;

            case Logout:
                request = new NXToyLogoutRequest(session, requestType, tools);
                break;

            case UnregisterSVC:
                request = new NXToyUnregisterRequest(session, requestType, tools);
                break;

            case GetUserInfo:
                request = new NXToyGetUserInfoRequest(session, requestType, tools);
                break;

            case CreateNPToken:
                request = new NXToyCreateTokenRequest(session, requestType, tools);
                break;

            case RegisterPush:
                request = new NXToyRegisterPushRequest(session, requestType, tools);
                break;

            case UnregisterPush:
                request = new NXToyUnregisterPushRequest(session, requestType, tools);
                break;

            case GetSvcInfo:
                request = new NXToyGetSvcInfoRequest(session, requestType, tools);
                break;

            case EncryptForJoinNXKWithGPlus:
                request = new NXToyEncryptForJoinNXKWithGPlus(session, requestType, tools);
                break;

            case EncryptForNXKRealNameAuthentication:
                request = new NXToyEncryptForNXKRealNameAuthentication(session, requestType, tools);
                break;

            case GetBannerList:
                request = new NXToyGetBannerListRequest(session, requestType, tools);
                break;

            case GetNexonSN:
                request = new NXToyGetNexonSNRequest(session, requestType, tools);
                break;

            case GetInitData:
                request = new NXToyGetInitDataRequest(session, requestType, tools);
                break;

            case PutCouponPin:
                request = new NXToyPutCouponRequest(session, requestType, tools);
                break;

            case IncrBannerClickCount:
                request = new NXToyIncrBannerClickCountRequest(session, requestType, tools);
                break;

            case GetSvcInfoForCS:
                request = new NXToyGetCustomerServiceInfoRequest(session, requestType, tools);
                break;

            case RecoverUser:
                request = new NXToyRecoverUserRequest(session, requestType, tools);
                break;

            case CheckEmailAccountRegistered:
                request = new NXToyCheckEmailAccountRegisteredRequest(session, requestType, tools);
                break;

            case EmailAccountSignUp:
                request = new NXToyEmailAccountSignUpRequest(session, requestType, tools);
                break;

            case EmailAccountResetPassword:
                request = new NXToyEmailAccountResetPasswordRequest(session, requestType, tools);
                break;

            case GetClientID:
                request = new NXToyGetClientIDRequest(session, requestType, tools);
                break;

            case GetPlateInfo:
                request = new NXToyGetPlateInfoRequest(session, requestType, tools);
                break;

            case GetTermsList:
                request = new NXToyGetTermsListRequest(session, requestType, tools);
                break;

            case GetGameInfo:
                request = new NXToyGetGameInfoRequest(session, requestType, tools);
                break;

            case GetNPSNs:
                request = new NXToyGetNPSNsRequest(session, requestType, tools);
                break;

            case GetCountry:
                request = new NXToyGetCountryRequest(session, requestType, tools);
                break;

            case GetEmailUserInfo:
                request = new NXToyGetEmailUserInfoRequest(session, requestType, tools);
                break;

            case CreateMGToken:
                request = new NXToyCreateMGTokenRequest(session, requestType, tools);
                break;

            case ValidateMGToken:
                request = new NXToyValidateMGTokenRequest(session, requestType, tools);
                break;

            case GetMigrationInfo:
                request = new NXToyGetMigrationInfoRequest(session, requestType, tools);
                break;

            case Migration:
                request = new NXToyMigrationRequest(session, requestType, tools);
                break;

            case EnterToy:
                request = new NXToyEnterRequest(session, requestType, tools);
                break;

            // The eleven GetNPSN variants all share NXToyGetNpsnRequest, which receives the exact
            // type to tell them apart.
            case GetNPSN:
            case GetNpsnWithTwitter:
            case GetNpsnWithEmail:
            case GetNpsnWithDaumChannel:
            case GetNpsnWithNaverChannel:
            case GetNpsnWithNaver:
            case GetNpsnWithGPlus:
            case GetNpsnWithFB:
            case GetNpsnWithGuest:
            case GetNpsnWithNX:
            case GetNpsnWithNXOneId:
                request = new NXToyGetNpsnRequest(session, requestType, tools);
                break;

            // The connect and disconnect groups each map four types onto one class, and all eight
            // use the npsn-derived key in makeCrypt.
            case SNSConnect:
            case SNSConnectWithFacebook:
            case SNSConnectWithTwitter:
            case SNSConnectWithGPlus:
                request = new NXToyLinkMemIDToNPSNRequest(session, requestType, tools);
                break;

            case SNSDisconnect:
            case SNSDisconnectWithFacebook:
            case SNSDisconnectWithTwitter:
            case SNSDisconnectWithGPlus:
                request = new NXToyUnlinkMemIDToNPSNRequest(session, requestType, tools);
                break;

            case LinkPaidGoogleAccount:
                request = new NXToyLinkPaidGoogleAccount(session, requestType, tools);
                break;

            case CheckPaidGoogleAccount:
                request = new NXToyCheckPaidGoogleAccountRequest(session, requestType, tools);
                break;

            // The fifteen Login variants share NXToyLoginRequest. Unlike the connect group, they
            // use the common key, so no npsn is read when building them.
            case Login:
            case LoginWithTwitter:
            case LoginWithEmail:
            case LoginWithDaumChannel:
            case LoginWithNaverChannel:
            case LoginWithNaver:
            case LoginWithKakao:
            case LoginWithGoogleSignIn:
            case LoginWithFB:
            case LoginWithGuest:
            case LoginWithNX:
            case LoginWithNXOneId:
            case LoginWithMapleId:
            case LoginWithPlayPark:
            case LoginWithNXNet:
                request = new NXToyLoginRequest(session, requestType, tools);
                break;

            case OnPush:
                request = new NXToyOnPushRequest(session, requestType, tools);
                break;

            case OffPush:
                request = new NXToyOffPushRequest(session, requestType, tools);
                break;

            case GetPolicy:
                request = new NXToyGetPolicyRequest(session, requestType, tools);
                break;

            case ValidatePolicy:
                request = new NXToyValidatePolicyRequest(session, requestType, tools);
                break;

            case GetPromotion:
                request = new NXToyGetPromotionRequest(session, requestType, tools);
                break;

            // A type with no case here leaves request null and falls through to the generic
            // request below.
            default:
                break;
        }

        // Instead of returning null for an unmatched type, this returns an anonymous NXToyRequest
        // subclass with an empty body. Such a request still carries its session, type and tools,
        // but it has no behaviour specific to its type.
        if (request == null)
            return new NXToyRequest(session, requestType, tools) {
            };

        return request;
    }

    /**
     * Sorts types into four groups: a key derived from the session's npsn, the common key with
     * decryption skipped, the common key in both directions, or no encryption at all. Only the
     * first group reads the session. A type in no group gets null, and so does a failure while
     * deriving the session key.
     */
    protected static NXToyCrypt makeCrypt(NXToyRequestType requestType, NXToySession session) {
        NXToyCrypt crypt = null;
        switch (requestType) {
            case AgreeTerms:
            case Logout:
            case UnregisterSVC:
            case GetUserInfo:
            case CreateNPToken:
            case EncryptForNXKRealNameAuthentication:
            case PutCouponPin:
            case GetNPSNs:
            case CreateMGToken:
            case SNSConnect:
            case SNSConnectWithFacebook:
            case SNSConnectWithTwitter:
            case SNSConnectWithGPlus:
            case SNSDisconnect:
            case SNSDisconnectWithFacebook:
            case SNSDisconnectWithTwitter:
            case SNSDisconnectWithGPlus:
            case LinkPaidGoogleAccount:
            case CheckPaidGoogleAccount:
            case OnPush:
            case OffPush:
            case GetPolicy:
            case ValidatePolicy:
                // session-specific key derived from the zero-padded npsn
                long npsn = session.getNpsn();
                // Locale.ENGLISH keeps the padded digits ASCII whatever the default locale is. For
                // example, npsn 12345 formats as 0000000000000012345. substring(4) gives the 15
                // characters 000000000012345 used as ivString, and substring(3) below gives the 16
                // characters 0000000000012345.
                String ivString = String.format(Locale.ENGLISH, "%019d", npsn).substring(4);
                byte[] keyData;
                try {
                    // The 16-character string goes in as the first argument and the bytes of the
                    // 15-character string as the second. The output becomes the key bytes, so the
                    // key depends only on the npsn, and two sessions with the same npsn get the
                    // same key.
                    keyData = NXCrypto.encryptWithAES128(String.format(Locale.ENGLISH, "%019d", npsn).substring(3), ivString.getBytes());
                } catch (Exception e) {
                    e.printStackTrace();
                    // The exception is not rethrown. The break leaves crypt null, so makeTool
                    // still goes on to build the tools with no cipher.
                    break;
                }

                crypt = new NXToyAesCrypt(keyData);
                break;

            case GetTerms:
            case GetInitData:
            case IncrBannerClickCount:
            case EnterToy:
                // response bodies of these requests are passed through undecrypted
                crypt = new NXToyAesCrypt(NXByteUtil.HexStringToBytes(commonAESKey)) {
                    @Override
                    public final byte[] decrypt(byte[] data) {
                        NXLog.debug("not decrypt response body " + data);
                        // The same array comes back unchanged, so the caller parses the response
                        // bytes exactly as they arrived.
                        return data;
                    }
                };
                break;

            case RegisterPush:
            case UnregisterPush:
            case GetSvcInfo:
            case EncryptForJoinNXKWithGPlus:
            case GetBannerList:
            case GetNexonSN:
            case GetSvcInfoForCS:
            case RecoverUser:
            case CheckEmailAccountRegistered:
            case EmailAccountSignUp:
            case EmailAccountResetPassword:
            case GetClientID:
            case GetPlateInfo:
            case GetTermsList:
            case GetGameInfo:
            case GetCountry:
            case ValidateMGToken:
            case GetMigrationInfo:
            case Migration:
            case GetNPSN:
            case GetNpsnWithTwitter:
            case GetNpsnWithEmail:
            case GetNpsnWithDaumChannel:
            case GetNpsnWithNaverChannel:
            case GetNpsnWithNaver:
            case GetNpsnWithGPlus:
            case GetNpsnWithFB:
            case GetNpsnWithGuest:
            case GetNpsnWithNX:
            case GetNpsnWithNXOneId:
            case Login:
            case LoginWithTwitter:
            case LoginWithEmail:
            case LoginWithDaumChannel:
            case LoginWithNaverChannel:
            case LoginWithNaver:
            case LoginWithKakao:
            case LoginWithGoogleSignIn:
            case LoginWithFB:
            case LoginWithGuest:
            case LoginWithNX:
            case LoginWithNXOneId:
            case LoginWithMapleId:
            case LoginWithPlayPark:
            case LoginWithNXNet:
            case GetPromotion:
                // The common key is used in both directions here. This group covers the login,
                // GetNPSN and sign-up types, which need no npsn, so the session is not touched.
                crypt = new NXToyAesCrypt(NXByteUtil.HexStringToBytes(commonAESKey));
                break;

            case GetEmailUserInfo:
                // no encryption in either direction
                crypt = new NXToyCrypt() {

                    @Override
                    public byte[] decrypt(byte[] data) {
                        return data;
                    }

                    @Override
                    public byte[] encrypt(byte[] data) {
                        return data;
                    }
                };
                break;
        }

        // This is null when the type matched no case or when key derivation failed.
        return crypt;
    }


    /**
     * Assembles the tools in a fixed order: cipher, network, platform info, then result maker.
     * Whatever the builder, the network constructors or the session calls throw is passed up for
     * createRequest to turn into null.
     */
    private static NXToyRequestTools makeTool(NXToyRequestType requestType, NXToySession session) throws Exception {
        NXToyRequestTools.Builder builder = new NXToyRequestTools.Builder();
        // makeCrypt's result is passed on as it is, null included.
        builder.setCrypt(makeCrypt(requestType, session));

        // The session's global flag chooses between the two network classes, and both constructors
        // take the request type.
        if (session.isGlobal()) {
            builder.setNetwork(new NXToyAwsHttpNetwork(requestType));
        } else {
            builder.setNetwork(new NXToyKorHttpNetwork(requestType));
        }

        // The platform info comes from getDefaultPlatformInfo and does not depend on the type or
        // the session.
        builder.setPlatformInfo(NXToyPlatformInfo.getDefaultPlatformInfo());
        // The result maker is built anew for each request and gets the request type as its
        // constructor argument.
        builder.setResultMaker(new NXToyJsonResultMaker(requestType));

        // build() is declared in a method that throws Exception, so any failure here also ends
        // with createRequest returning null.
        return builder.build();
    }
}
