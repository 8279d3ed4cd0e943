package kr.co.callalin.npaccount.request;

import kr.co.callalin.npaccount.session.NXToySessionManager;
import kr.co.callalin.toy.api.request.NXToyRequest;
import kr.co.callalin.toy.api.request.NXToyRequestType;
import kr.co.callalin.toy.app.NXToyRequestFactory;
import kr.co.callalin.toy.session.NXToySession;

/**
 * Nexon Service Standard API Request 를 접근하기 위한 유틸
 */
public class NXToyRequestUtil {
    /**
     * 요청 객체를 생성한다.
     * @param type NXToyRequestType : API Request 종류
     * @param sessionManager NXToySessionManager : 여기서 발급된 세션으로 요청 객체 생성됨.
     * @return 요청 객체
     */
    public static <T extends NXToyRequest> T create(NXToyRequestType type, NXToySessionManager sessionManager){
        // Unchecked cast: the caller's target type must match the request the factory builds for
        // this type, or a ClassCastException occurs. Uses the manager's session at call time.
        return (T) NXToyRequestFactory.createRequest(type, sessionManager.getSession());
    }

    /**
     * 요청 객체를 생성한다.
     * @param type NXToyRequestType : API Request 종류
     * @return 요청 객체
     */
    public static <T extends NXToyRequest> T create(NXToyRequestType type, NXToySession session){
        return (T) NXToyRequestFactory.createRequest(type, session);
    }
}
