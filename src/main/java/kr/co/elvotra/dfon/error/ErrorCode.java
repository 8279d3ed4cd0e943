/*
 * Defines a fixed set of login error constants, each pairing a string code with a user-facing
 * message that ends in a bracketed tag. A static block runs once when the enum class loads and
 * indexes every constant by its code in a private map.
 */
package kr.co.elvotra.dfon.error;

import java.util.HashMap;
import java.util.Map;

public enum ErrorCode {

    UNDEFINED_ERROR_CODE ("UNDEFINED_ERROR_CODE", "알 수 없는 오류. [L1]"),
    LOGIN_FAIL ("LOGIN_FAIL", "아이디 또는 비밀번호를 다시 확인해주세요. [L2]"),
    LOGIN_FAIL_PUNISHED ("LOGIN_FAIL_PUNISHED", "던파ON에서 로그인할 수 없는 계정입니다.\n자세한 사항은 공식 홈페이지에서 확인 바랍니다. [L3]"),
    TOO_MANY_INCORRECTLY_LOGIN_FOR_EXTENSION ("TOO_MANY_INCORRECTLY_LOGIN_FOR_EXTENSION", "5회 이상 아이디 또는 비밀번호를 잘못 입력하였습니다.\n공식 홈페이지에서 아이디와 비밀번호 확인 후 던파ON에서 로그인해주세요.  [L4]"),
    DISABLED_ACCOUNT ("DISABLED_ACCOUNT", "던파ON에서 로그인할 수 없는 계정입니다.\n자세한 사항은 공식 홈페이지에서 확인 바랍니다. [L5]");

    private static final Map<String, ErrorCode> codeMap = new HashMap<String, ErrorCode>();
    public String Code;
    public String description;

    ErrorCode (String Code, String description) {
        this.Code = Code;
        this.description = description;
    }

    static {
        ErrorCode[] allCodes = values();
        for (ErrorCode code : allCodes) {
            // The map is keyed by Code, which for each constant equals its own name, so all five
            // keys differ and none is overwritten.
            codeMap.put(code.Code, code);
        }
    }
}
