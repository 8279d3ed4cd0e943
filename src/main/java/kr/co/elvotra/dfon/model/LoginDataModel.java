/*
 * Carries a login authorization code and the login mode string in a plain holder, with a getter
 * and setter for each.
 */
package kr.co.elvotra.dfon.model;

// 로그인 인증 코드와 로그인 방식 (DNF, NEXON, NAVER)
@SuppressWarnings("unused")
public class LoginDataModel
{
    String code;
    String loginMode;

    public String getCode()
    {
        return code;
    }

    public void setCode(String code)
    {
        this.code = code;
    }

    public String getLoginMode()
    {
        return loginMode;
    }

    public void setLoginMode(String loginMode)
    {
        this.loginMode = loginMode;
    }
}
