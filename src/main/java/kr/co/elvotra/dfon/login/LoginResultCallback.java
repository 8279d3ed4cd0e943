/*
 * Handles LoginTask's result map for the DNF login. A general ErrorModel under "error" with a
 * nonzero code is passed to AppUtils.handleErrorCode. Independently of that, the "dfLoginError"
 * entry decides the outcome. An empty login error means success: the "dfLoginDataModel" entry
 * becomes the activity's static loginData, is tagged "DNF", and startLogin runs. Any other error
 * string is turned into a toast.
 */
package kr.co.elvotra.dfon.login;

import java.util.HashMap;

import kr.co.elvotra.dfon.net.ResultCallback2;
import kr.co.elvotra.dfon.error.ErrorCode;
import kr.co.elvotra.dfon.error.ErrorCode2;
import kr.co.elvotra.dfon.model.ErrorModel;
import kr.co.elvotra.dfon.model.ErrorModelLogin;
import kr.co.elvotra.dfon.model.LoginDataModel;
import kr.co.elvotra.dfon.util.AppUtils;
import kr.co.elvotra.dfon.util.StringUtils;

final class LoginResultCallback implements ResultCallback2 {

	final LoginClickListener owner;
	
	LoginResultCallback(LoginClickListener loginclicklistener) {
		this.owner = loginclicklistener;
	}
	public final void callback(HashMap<String, Object> hashmap)
    {
        if(hashmap.get("error") != null)
        {
            ErrorModel errormodel = (ErrorModel)hashmap.get("error");
            // A zero code means no general error. The login entries below are read in either case.
            if(errormodel.getError() != 0)
            {
                ErrorCode2 errorcode2 = ErrorCode2.fromCode(Integer.valueOf(errormodel.getError()));
                AppUtils.handleErrorCode(owner.activity, errorcode2, errormodel);
            }
        }
        // Without a dfLoginError entry the callback ends here, with no toast and no login.
        ErrorModelLogin errormodellogin = (ErrorModelLogin)hashmap.get("dfLoginError");
        if(errormodellogin != null)
            if(StringUtils.isEmpty(errormodellogin.getError()))
            {
            	L00_LoginActivity.loginData = (LoginDataModel)hashmap.get("dfLoginDataModel");
                // Success also needs a non-empty code in the returned model. Without one, a fixed
                // toast is shown and loginData keeps the model with no login mode set.
                if(StringUtils.isNotEmpty(L00_LoginActivity.loginData.getCode()))
                {
                	L00_LoginActivity.loginData.setLoginMode("DNF");
                    owner.activity.progressDialog.dismiss();
                    owner.activity.startLogin();
                } else
                {
                	owner.activity.setToastMessge("\uACC4\uC815 \uC815\uBCF4 \uC778\uC99D\uC11C\uBC84 \uB4F1\uB85D \uC2E4\uD328");
                }
            } else
            {
                (new StringBuilder("getError_description=")).append(errormodellogin.getError());
                String s = errormodellogin.getError();
                String loginMessage;
                // The error string is compared with the Code of four known ErrorCode entries in
                // turn. For example, a value equal to LOGIN_FAIL.Code shows
                // LOGIN_FAIL.description. Any unmatched string shows
                // UNDEFINED_ERROR_CODE.description.
                if(ErrorCode.LOGIN_FAIL.Code.equals(s))
                {
                    loginMessage = ErrorCode.LOGIN_FAIL.description;
                } else
                {
                    if(ErrorCode.LOGIN_FAIL_PUNISHED.Code.equals(s))
                    {
                        loginMessage = ErrorCode.LOGIN_FAIL_PUNISHED.description;
                    } else
                    {
                        if(ErrorCode.TOO_MANY_INCORRECTLY_LOGIN_FOR_EXTENSION.Code.equals(s))
                        {
                            loginMessage = ErrorCode.TOO_MANY_INCORRECTLY_LOGIN_FOR_EXTENSION.description;
                        } else
                        {
                            if(ErrorCode.DISABLED_ACCOUNT.Code.equals(s))
                            {
                                loginMessage = ErrorCode.DISABLED_ACCOUNT.description;
                            } else
                            {
                                loginMessage = ErrorCode.UNDEFINED_ERROR_CODE.description;
                            }
                        }
                    }
                }
                owner.activity.setToastMessge(loginMessage);
            }
    }

}
