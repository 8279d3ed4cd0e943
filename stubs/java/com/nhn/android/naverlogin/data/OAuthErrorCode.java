// Stand-in for the Naver login SDK's OAuthErrorCode: why the last login or token call failed.
// NONE is the state with no error.
package com.nhn.android.naverlogin.data;

public enum OAuthErrorCode {
    NONE(""),
    SERVER_ERROR_INVALID_REQUEST("invalid_request"),
    SERVER_ERROR_UNAUTHORIZED_CLIENT("unauthorized_client"),
    SERVER_ERROR_ACCESS_DENIED("access_denied"),
    SERVER_ERROR_UNSUPPORTED_RESPONSE_TYPE("unsupported_response_type"),
    SERVER_ERROR_INVALID_SCOPE("invalid_scope"),
    SERVER_ERROR_SERVER_ERROR("server_error"),
    SERVER_ERROR_TEMPORARILY_UNAVAILABLE("temporarily_unavailable"),
    ERROR_NO_CATAGORIZED("no_catagorized"),
    CLIENT_ERROR_PARSING_FAIL("parsing_fail"),
    CLIENT_ERROR_NO_CLIENTID("no_client_id"),
    CLIENT_ERROR_NO_CLIENTSECRET("no_client_secret"),
    CLIENT_ERROR_NO_CLIENTNAME("no_client_name"),
    CLIENT_ERROR_NO_CALLBACKURL("no_callback_url"),
    CLIENT_ERROR_CONNECTION_ERROR("connection_error"),
    CLIENT_ERROR_CERTIFICATION_ERROR("certification_error"),
    CLIENT_USER_CANCEL("user_cancel");

    private final String code;

    OAuthErrorCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
