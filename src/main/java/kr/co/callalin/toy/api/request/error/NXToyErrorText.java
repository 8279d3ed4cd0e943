/*
 * Turns request error codes into user-facing error messages in one of nine languages.
 * convertLocalizedText is the entry point. For a result that has no error text yet and carries one
 * of a fixed set of codes, it calls getText. getText maps the code to a ResourceId, and
 * getLocaleText then picks a per-language table by exact locale string, falling back to English.
 * Every member is static and no state is kept between calls, so the methods can be called in any
 * order.
 */
package kr.co.callalin.toy.api.request.error;

import kr.co.callalin.mdev.util.NXStringUtil;
import kr.co.callalin.toy.api.request.NXToyRequest;
import kr.co.callalin.toy.api.result.NXToyResult;

/**
 * Has only static members, so it is used without creating an instance.
 */
public class NXToyErrorText {

    /**
     * 지역화 문자열 리소스 id
     */
    public enum ResourceId {
        /**
         * Each constant has one message in every language table below. A new constant with no case
         * in a table makes that table return the empty string for it.
         */
        request_failed,
        check_network,
        invalid_args_error,
        idpw_error
    }

    /**
     * 에러텍스트를 지역화시기는 부분
     * @param localeString 지역문자열
     * @param result 작업결과
     */
    public static void convertLocalizedText(String localeString, NXToyResult result) {
        // Text already placed on the result is kept when NXStringUtil.isNotNull reports it as set.
        // Only an unset message is filled in here, so an existing one is never overwritten.
        if (!NXStringUtil.isNotNull(result.errorText)) {
            // The codes listed here are exactly the ones getText maps to a message. Any other code
            // leaves errorText unchanged.
            switch (result.errorCode) {
                case NXToyRequest.CODE_ENCRYPT_ERR:
                case NXToyRequest.CODE_PARSE_ERR:
                case NXToyRequest.CODE_DECRYPT_ERR:
                case NXToyRequest.CODE_INVALID_NETWORK:
                case 10005:
                case NXToyRequest.CODE_NETWORK_TIMEOUT:
                case NXToyRequest.CODE_NETWORK_UNAVAILABLE:
                case NXToyRequest.CODE_NETWORK_CONNECTION_LOST:
                    // Example: errorCode NXToyRequest.CODE_NETWORK_TIMEOUT with locale "ko_KR"
                    // goes through getText to check_network and is then looked up in the Korean
                    // table.
                    result.errorText = getText(localeString, result.errorCode);
                    break;
            }
        }
    }

    /**
     * result code 별 에러문자열 지역화 하는 부분
     * @param localeString 지역문자열
     * @param resultCode result code
     * @return 지역관련 에러텍스트 반환
     */
    public static String getText(String localeString, int resultCode) {
        // Starts empty, so a code outside the cases below gives "" rather than null.
        String errorText = "";
        // Codes fall into three groups. Encrypt, parse and decrypt failures share request_failed,
        // the literal 10005 gets invalid_args_error, and the four network codes share
        // check_network.
        switch (resultCode) {
            case NXToyRequest.CODE_ENCRYPT_ERR:
            case NXToyRequest.CODE_PARSE_ERR:
            case NXToyRequest.CODE_DECRYPT_ERR:
            {
                errorText = getLocaleText(localeString, ResourceId.request_failed);
            }
            break;
            case 10005:
            {
                errorText = getLocaleText(localeString, ResourceId.invalid_args_error);
            }
            break;
            case NXToyRequest.CODE_INVALID_NETWORK:
            case NXToyRequest.CODE_NETWORK_TIMEOUT:
            case NXToyRequest.CODE_NETWORK_UNAVAILABLE:
            case NXToyRequest.CODE_NETWORK_CONNECTION_LOST:
            {
                errorText = getLocaleText(localeString, ResourceId.check_network);
            }
            break;
        }
        return errorText;
    }

    /**
     * resourceid 별 지역화 부분
     * @param localeString 지역문자열
     * @param resourceId resource id
     * @return 지역화문자열 반환
     */
    public static String getLocaleText(String localeString, ResourceId resourceId) {
        // Uses equals, so the match is exact and case-sensitive. "ja_JP" selects Japanese, but
        // "ja-JP", "ja_jp", "ja" or any unlisted locale falls through to the English table. A null
        // localeString throws NullPointerException at the first equals call.
        return localeString.equals("de_DE") ? getTextDEDE(resourceId) :
                localeString.equals("ja_JP") ? getTextJAJP(resourceId) :
                        localeString.equals("ko_KR") ? getTextKOKR(resourceId) :
                                localeString.equals("es_ES") ? getTextESES(resourceId) :
                                        localeString.equals("pt_BR") ? getTextPTBR(resourceId) :
                                                localeString.equals("ru_RU") ? getTextRURU(resourceId) :
                                                        localeString.equals("zh_CN") ? getTextZHCN(resourceId) :
                                                                localeString.equals("zh_TW") ? getTextZHTW(resourceId) :
                                                                        getTextENUS(resourceId);
    }

    /**
     * <p>
     *     locale text resource id<br>
     *     default(ENUS)
     * </p>
     * @param resourceId resource id
     * @return msg
     */
    private static String getTextENUS(ResourceId resourceId) {
        // The empty default is returned only for a ResourceId with no case below. A null
        // resourceId makes the enum switch throw NullPointerException.
        String msg = "";
        switch (resourceId) {
            case request_failed:
                msg = "Request failed.";
                break;
            case check_network:
                msg = "Request failed. Please check your network settings.";
                break;
            case invalid_args_error:
                msg = "Please check input parameters";
                break;
            case idpw_error:
                msg = "ID or password error";
                break;
        }
        return msg;
    }

    /**
     * <p>
     *     locale text resource id<br>
     *     DE
     * </p>
     * @param resourceId resource id
     * @return msg
     */
    private static String getTextDEDE(ResourceId resourceId) {
        // Reached only for exactly "de_DE"; it uses the same four ids and empty default as the
        // English table.
        String msg = "";
        switch (resourceId) {
            case request_failed:
                msg = "Anfrage gescheitert.";
                break;
            case check_network:
                msg = "Anfrage gescheitert. Bitte Netzwerk überprüfen.";
                break;
            case invalid_args_error:
                msg = "Fehler bei Eingabeparametern";
                break;
            case idpw_error:
                msg = "Fehler bei Kennung oder Passwort";
                break;
        }
        return msg;
    }

    /**
     * <p>
     *     locale text resource id<br>
     *     JP
     * </p>
     * @param resourceId resource id
     * @return msg
     */
    private static String getTextJAJP(ResourceId resourceId) {
        // Reached only for exactly "ja_JP".
        String msg = "";
        switch (resourceId) {
            case request_failed:
                msg = "要請に失敗しました。";
                break;
            case check_network:
                msg = "要請に失敗しました。ネットワーク環境をチェックしてください。";
                break;
            case invalid_args_error:
                msg = "入力パラメーターエラーです。";
                break;
            case idpw_error:
                msg = "IDまたはパスワードのエラーです。";
                break;
        }
        return msg;
    }

    /**
     * <p>
     *     locale text resource id<br>
     *     KR
     * </p>
     * @param resourceId resource id
     * @return msg
     */
    private static String getTextKOKR(ResourceId resourceId) {
        // Reached only for exactly "ko_KR".
        String msg = "";
        switch (resourceId) {
            case request_failed:
                msg = "요청에 실패하였습니다.";
                break;
            case check_network:
                msg = "요청에 실패하였습니다. 네트워크 환경을 체크해주세요.";
                break;
            case invalid_args_error:
                msg = "입력 파라미터 오류 입니다.";
                break;
            case idpw_error:
                msg = "아이디 또는 비밀번호 오류입니다.";
                break;
        }
        return msg;
    }

    /**
     * <p>
     *     locale text resource id<br>
     *     ES
     * </p>
     * @param resourceId resource id
     * @return msg
     */
    private static String getTextESES(ResourceId resourceId) {
        // Reached only for exactly "es_ES".
        String msg = "";
        switch (resourceId) {
            case request_failed:
                msg = "Error de solicitud";
                break;
            case check_network:
                msg = "Error de solicitud. Compruebe las conexiones de red.";
                break;
            case invalid_args_error:
                msg = "Errores relacionados al ingreso de parámetros";
                break;
            case idpw_error:
                msg = "Error de ID o Contraseña";
                break;
        }
        return msg;
    }

    /**
     * <p>
     *     locale text resource id<br>
     *     PT
     * </p>
     * @param resourceId resource id
     * @return msg
     */
    private static String getTextPTBR(ResourceId resourceId) {
        // Reached only for exactly "pt_BR".
        String msg = "";
        switch (resourceId) {
            case request_failed:
                msg = "Falhou ao pedido.";
                break;
            case check_network:
                msg = "Falho ao pedido. Confirme a condição do rede.";
                break;
            case invalid_args_error:
                msg = "Erro de parâmetro";
                break;
            case idpw_error:
                msg = "Erro de ID ou senha";
                break;
        }
        return msg;
    }

    /**
     * <p>
     *     locale text resource id<br>
     *     RU
     * </p>
     * @param resourceId resource id
     * @return msg
     */
    private static String getTextRURU(ResourceId resourceId) {
        // Reached only for exactly "ru_RU".
        String msg = "";
        switch (resourceId) {
            case request_failed:
                msg = "Не удалось отправить запрос.";
                break;
            case check_network:
                msg = "Не удалось отправить запрос. Проверьте состояние сети.";
                break;
            case invalid_args_error:
                msg = "Ошибка ввода параметра";
                break;
            case idpw_error:
                msg = "Ошибка логина или пароля";
                break;
        }
        return msg;
    }

    /**
     * <p>
     *     locale text resource id<br>
     *     CN
     * </p>
     * @param resourceId resource id
     * @return msg
     */
    private static String getTextZHCN(ResourceId resourceId) {
        // Reached only for exactly "zh_CN"; the simplified-script table, kept separate from zh_TW.
        String msg = "";
        switch (resourceId) {
            case request_failed:
                msg = "请求失败。";
                break;
            case check_network:
                msg = "请求失败，请确认网络环境。";
                break;
            case invalid_args_error:
                msg = "输入参数错误。";
                break;
            case idpw_error:
                msg = "ID或帐号错误。";
                break;
        }
        return msg;
    }

    /**
     * <p>
     *     locale text resource id<br>
     *     TW
     * </p>
     * @param resourceId resource id
     * @return msg
     */
    private static String getTextZHTW(ResourceId resourceId) {
        // Reached only for exactly "zh_TW", the last locale tested before the English fallback.
        String msg = "";
        switch (resourceId) {
            case request_failed:
                msg = "請求失敗。";
                break;
            case check_network:
                msg = "請求失敗。請確認網路環境。";
                break;
            case invalid_args_error:
                msg = "輸入參數錯誤";
                break;
            case idpw_error:
                msg = "ID或錯誤帳號";
                break;
        }
        return msg;
    }
}
