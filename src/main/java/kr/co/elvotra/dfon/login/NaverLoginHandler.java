/*
 * Receives the outcome of the OAuth login started by NaverLoginClickListener. On success it reads
 * the access token from the static oAuthLogin and stores it as the code of a new static loginData
 * tagged "NAVER". It then dismisses the progress dialog and calls startLogin, the same entry point
 * the other login paths reach. On failure it maps the last error description to one of several
 * fixed messages and shows it as a toast.
 */
package kr.co.elvotra.dfon.login;

import com.nhn.android.naverlogin.OAuthLoginHandler;
import com.nhn.android.naverlogin.data.OAuthErrorCode;

import kr.co.elvotra.dfon.model.LoginDataModel;
import kr.co.elvotra.dfon.util.StringUtils;

final class NaverLoginHandler extends OAuthLoginHandler {
  
	 final kr.co.elvotra.dfon.login.L00_LoginActivity activity;

	NaverLoginHandler(kr.co.elvotra.dfon.login.L00_LoginActivity loginactivity) {
		this.activity = loginactivity;
	}
	public final void run(boolean flag)
    {
        // flag is the success value passed in by the OAuthLoginHandler base class.
        if(flag)
        {
            // The access token becomes the login code that startLogin receives through loginData.
            String s1 = kr.co.elvotra.dfon.login.L00_LoginActivity.oAuthLogin.getAccessToken(kr.co.elvotra.dfon.login.L00_LoginActivity.context);
            kr.co.elvotra.dfon.login.L00_LoginActivity.oAuthLogin.getRefreshToken(kr.co.elvotra.dfon.login.L00_LoginActivity.context);
            long l = kr.co.elvotra.dfon.login.L00_LoginActivity.oAuthLogin.getExpiresAt(kr.co.elvotra.dfon.login.L00_LoginActivity.context);
            kr.co.elvotra.dfon.login.L00_LoginActivity.oAuthLogin.getTokenType(kr.co.elvotra.dfon.login.L00_LoginActivity.context);
            (new StringBuilder()).append(l).append("!");
            // A fresh LoginDataModel replaces any earlier one, so fields set by another login mode
            // are not carried over.
            kr.co.elvotra.dfon.login.L00_LoginActivity.loginData = new LoginDataModel();
            kr.co.elvotra.dfon.login.L00_LoginActivity.loginData.setCode(s1);
            kr.co.elvotra.dfon.login.L00_LoginActivity.loginData.setLoginMode("NAVER");
            activity.progressDialog.dismiss();
            activity.startLogin();
        } else
        {
            String s3 = kr.co.elvotra.dfon.login.L00_LoginActivity.oAuthLogin.getLastErrorDesc(kr.co.elvotra.dfon.login.L00_LoginActivity.context);
            // s2 stays null unless one of the comparisons below matches, and the first match wins.
            // Several server errors share one message.
            String s2 = null;
            // the error description is matched against the known error codes
            if(OAuthErrorCode.SERVER_ERROR_INVALID_REQUEST.getCode().equals(s3))
                s2 = "\uc11c\ubc84 \uc624\ub958";
            else
            if(OAuthErrorCode.SERVER_ERROR_UNAUTHORIZED_CLIENT.getCode().equals(s3))
                s2 = "\uc11c\ubc84 \uc624\ub958";
            else
            if(OAuthErrorCode.SERVER_ERROR_ACCESS_DENIED.getCode().equals(s3))
                s2 = "\uc11c\ubc84 \uc624\ub958";
            else
            if(OAuthErrorCode.SERVER_ERROR_UNSUPPORTED_RESPONSE_TYPE.getCode().equals(s3))
                s2 = "\uc11c\ubc84 \uc624\ub958";
            else
            if(OAuthErrorCode.SERVER_ERROR_INVALID_SCOPE.getCode().equals(s3))
                s2 = "\uc11c\ubc84 \uc624\ub958";
            else
            if(OAuthErrorCode.SERVER_ERROR_SERVER_ERROR.getCode().equals(s3))
                s2 = "\uc11c\ubc84 \uc624\ub958";
            else
            if(OAuthErrorCode.SERVER_ERROR_TEMPORARILY_UNAVAILABLE.getCode().equals(s3))
                s2 = "\uc11c\ubc84 \uc77c\uc2dc \uc911\uc9c0";
            else
            if(OAuthErrorCode.ERROR_NO_CATAGORIZED.getCode().equals(s3))
                s2 = "\ubd84\ub958 \uc624\ub958";
            else
            if(OAuthErrorCode.CLIENT_ERROR_PARSING_FAIL.getCode().equals(s3))
                s2 = "\uc0ac\uc6a9\uc790 \uad6c\ubb38 \ud574\uc11d \uc624\ub958";
            else
            if(OAuthErrorCode.CLIENT_ERROR_NO_CLIENTID.getCode().equals(s3))
                s2 = "\uc0ac\uc6a9\uc790 \uc544\uc774\ub514\uac00 \uc5c6\uc74c";
            else
            if(OAuthErrorCode.CLIENT_ERROR_NO_CLIENTSECRET.getCode().equals(s3))
                s2 = "\uc0ac\uc6a9\uc790 \uc5c6\uc74c";
            else
            if(OAuthErrorCode.CLIENT_ERROR_NO_CLIENTNAME.getCode().equals(s3))
                s2 = "\uc0ac\uc6a9\uc790 \uc774\ub984\uc774 \uc5c6\uc74c";
            else
            if(OAuthErrorCode.CLIENT_ERROR_NO_CALLBACKURL.getCode().equals(s3))
                s2 = "\uc0ac\uc6a9\uc790 \uc624\ub958";
            else
            if(OAuthErrorCode.CLIENT_ERROR_NO_CLIENTNAME.getCode().equals(s3))
                s2 = "\uc0ac\uc6a9\uc790 \uc774\ub984\uc774 \uc5c6\uc74c";
            else
            if(OAuthErrorCode.CLIENT_ERROR_CONNECTION_ERROR.getCode().equals(s3))
                s2 = "\uc5f0\uacb0 \uc624\ub958";
            else
            if(OAuthErrorCode.CLIENT_ERROR_CERTIFICATION_ERROR.getCode().equals(s3))
                s2 = "\uc778\uc99d \uc624\ub958";
            else
            if(OAuthErrorCode.CLIENT_USER_CANCEL.getCode().equals(s3))
                s2 = "\uc0ac\uc6a9\uc790 \uc694\uccad\uc73c\ub85c \ucde8\uc18c \ub418\uc5c8\uc2b5\ub2c8\ub2e4.";
            // If nothing matched, s2 is still null and the toast falls back to a fixed message. A
            // null description makes every equals call false, so it also ends on that fallback.
            if(StringUtils.isNotEmpty(s2))
                activity.setToastMessge(s2);
            else
                activity.setToastMessge("\uc0ac\uc6a9\uc790 \uc694\uccad\uc73c\ub85c \ucde8\uc18c\ub418\uc5c8\uc2b5\ub2c8\ub2e4.");
        }
    }
}
