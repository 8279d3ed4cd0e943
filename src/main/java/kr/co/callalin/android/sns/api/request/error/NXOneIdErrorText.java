/*
 * Turns the numeric error codes of a OneId request result into localized, human-readable messages.
 * convertLocalizedText is the entry point: it fills a missing description on an NXOneIdResult by
 * calling getText. getText groups the codes into parse, network and argument failures, each mapped
 * to a ResourceId. getLocaleText then picks one per-locale table by an exact locale string,
 * falling back to English. Each table maps every ResourceId to a fixed message.
 */
package kr.co.callalin.android.sns.api.request.error;

import kr.co.callalin.android.sns.api.request.NXOneIdRequest;
import kr.co.callalin.android.sns.api.result.NXOneIdResult;
import kr.co.callalin.mdev.util.NXStringUtil;

public class NXOneIdErrorText {
    /**
     * Changes result in place and returns nothing. An existing description is kept, so
     * server-supplied text is never overwritten. Only the eight listed local codes are rewritten.
     * Any other code leaves error_description as it was.
     */
    public static void convertLocalizedText(String country, NXOneIdResult result){
        // Proceeds only when NXStringUtil.isNotNull reports the description as absent.
        if(NXStringUtil.isNotNull(result.error_description) == false){
            // This case list must stay in step with the codes handled in getText. A code added
            // there but not here would never be localized through this path.
            switch(result.error_code){
                case NXOneIdRequest.CODE_PARSE_ERR1:
                case NXOneIdRequest.CODE_PARSE_ERR2:
                case NXOneIdRequest.CODE_PARSE_ERR3:
                case NXOneIdRequest.CODE_INVALID_NETWORK:
                case NXOneIdRequest.CODE_INVALID_ARGS:
                case NXOneIdRequest.CODE_NETWORK_TIMEOUT:
                case NXOneIdRequest.CODE_NETWORK_UNAVAILABLE:
                case NXOneIdRequest.CODE_NETWORK_CONNECTION_LOST:
                    result.error_description = getText(country, result.error_code);
                    break;
            }
        }
    }

    /**
     * Matching uses String.equals, so it is exact and case-sensitive. For example, "ko_kr" or
     * "fr_FR" both fall through to the English table. A null country throws NullPointerException
     * on the first equals call, so callers must pass a non-null string.
     */
    public static String getLocaleText(String country, ResourceId id){
        if(country.equals("de_DE")){
            return getTextDEDE(id);
        }else if(country.equals("ja_JP")){
            return getTextJAJP(id);
        }else if(country.equals("ko_KR")){
            return getTextKOKR(id);
        }else if(country.equals("es_ES")){
            return getTextESES(id);
        }else if(country.equals("pt_BR")){
            return getTextPTBR(id);
        }else if(country.equals("ru_RU")){
            return getTextRURU(id);
        }else if(country.equals("zh_CN")){
            return getTextZHCN(id);
        }else if(country.equals("zh_TW")){
            return getTextZHTW(id);
        }else{
            return getTextENUS(id);
        }
    }

    /**
     * Identifies a message independently of locale. Every getTextXXXX table switches over these
     * constants.
     */
    private enum ResourceId {
        request_failed,
        check_network,
        invalid_args_error,
        idpw_error,
    }

    /**
     * Maps a code to a ResourceId, then to text. For example, CODE_NETWORK_TIMEOUT with "ja_JP"
     * takes the check_network group and returns the Japanese network message. CODE_PARSE_ERR2 with
     * "de_DE" returns the German request_failed text.
     */
    public static String getText(String country, int error_code){
        // Starts as the empty string, so any code outside the three groups yields "" rather than
        // null.
        String errorText = "";

        switch(error_code){
            case NXOneIdRequest.CODE_PARSE_ERR1:
            case NXOneIdRequest.CODE_PARSE_ERR2:
            case NXOneIdRequest.CODE_PARSE_ERR3:
                errorText = getLocaleText(country, ResourceId.request_failed);
                break;
            case NXOneIdRequest.CODE_INVALID_NETWORK:
            case NXOneIdRequest.CODE_NETWORK_TIMEOUT:
            case NXOneIdRequest.CODE_NETWORK_UNAVAILABLE:
            case NXOneIdRequest.CODE_NETWORK_CONNECTION_LOST:
                errorText = getLocaleText(country, ResourceId.check_network);
                break;
            case NXOneIdRequest.CODE_INVALID_ARGS:
                errorText = getLocaleText(country, ResourceId.invalid_args_error);
                break;
        }
        return errorText;
    }


    /**
     * Like every locale table below, this returns one fixed string per ResourceId.
     */
    private static String getTextKOKR(ResourceId id){
        switch (id) {
            case request_failed:
                return "요청에 실패하였습니다.";
            case check_network:
                return "요청에 실패하였습니다. 네트워크 환경을 체크해주세요.";
            case invalid_args_error:
                return "입력 파라미터 오류 입니다.";
            case idpw_error:
                return "아이디 또는 비밀번호 오류입니다.";
            default:
                break;
        }
        // Reached only for an id with no case above. A ResourceId added without a case in a table
        // yields "" for that locale.
        return "";
    }

    /**
     * Also serves as the fallback for any locale string that getLocaleText does not recognize.
     */
    private static String getTextENUS(ResourceId id){
        switch (id) {
            case request_failed:
                return "Request failed.";
            case check_network:
                return "Request failed. Please check your network settings.";
            case invalid_args_error:
                return "Please check input parameters";
            case idpw_error:
                return "ID or password error";
            default:
                break;
        }
        return "";
    }

    private static String getTextJAJP(ResourceId id) {
        switch (id) {
            case request_failed:
                return "要請に失敗しました。";
            case check_network:
                return "要請に失敗しました。ネットワーク環境をチェックしてください。";
            case invalid_args_error:
                return "入力パラメーターエラーです。";
            case idpw_error:
                return "IDまたはパスワードのエラーです。";
            default:
                break;
        }
        return "";
    }

    private static String getTextZHCN(ResourceId id) {
        switch (id) {
            case request_failed:
                return "请求失败。";
            case check_network:
                return "请求失败，请确认网络环境。";
            case invalid_args_error:
                return "输入参数错误。";
            case idpw_error:
                return "ID或帐号错误。";
            default:
                break;
        }
        return "";
    }

    private static String getTextZHTW(ResourceId id) {
        switch (id) {
            case request_failed:
                return "請求失敗。";
            case check_network:
                return "請求失敗。請確認網路環境。";
            case invalid_args_error:
                return "輸入參數錯誤";
            case idpw_error:
                return "ID或錯誤帳號";
            default:
                break;
        }
        return "";
    }

    private static String getTextRURU(ResourceId id) {
        switch (id) {
            case request_failed:
                return "Не удалось отправить запрос.";
            case check_network:
                return "Не удалось отправить запрос. Проверьте состояние сети.";
            case invalid_args_error:
                return "Ошибка ввода параметра";
            case idpw_error:
                return "Ошибка логина или пароля";
            default:
                break;
        }
        return "";
    }

    private static String getTextDEDE(ResourceId id) {
        switch (id) {
            case request_failed:
                return "Anfrage gescheitert.";
            case check_network:
                return "Anfrage gescheitert. Bitte Netzwerk überprüfen.";
            case invalid_args_error:
                return "Fehler bei Eingabeparametern";
            case idpw_error:
                return "Fehler bei Kennung oder Passwort";
            default:
                break;
        }
        return "";
    }

    private static String getTextESES(ResourceId id) {
        switch (id) {
            case request_failed:
                return "Error de solicitud";
            case check_network:
                return "Error de solicitud. Compruebe las conexiones de red.";
            case invalid_args_error:
                return "Errores relacionados al ingreso de parámetros";
            case idpw_error:
                return "Error de ID o Contraseña";
            default:
                break;
        }
        return "";
    }

    private static String getTextPTBR(ResourceId id) {
        switch (id) {
            case request_failed:
                return "Falhou ao pedido.";
            case check_network:
                return "Falho ao pedido. Confirme a condição do rede.";
            case invalid_args_error:
                return "Erro de parâmetro";
            case idpw_error:
                return "Erro de ID ou senha";
            default:
                break;
        }
        return "";
    }
}
