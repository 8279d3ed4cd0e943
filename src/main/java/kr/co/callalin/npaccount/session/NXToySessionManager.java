package kr.co.callalin.npaccount.session;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

import kr.co.callalin.mdev.util.NXJsonUtil;
import kr.co.callalin.mdev.util.NXStringUtil;
import kr.co.callalin.npaccount.stats.NPMapWrapper;
import kr.co.callalin.toy.api.result.model.NXToyUserInfo;
import kr.co.callalin.toy.session.NXToySession;

/**
 * Nexon Toy API 사용을 위한 NXToySession 관리
 */
public class NXToySessionManager {
    private SharedPreferences pref;
    protected Context applicationContext;
    private String serviceId;
    /**
     * load() must run first because it creates the session object used just below.
     */
    private NXToySessionManager(Context applicationContext){
        this.applicationContext = applicationContext;
        load();
        if(NXStringUtil.isNull(session.getServiceId())){
            setServiceId(serviceId);
            session.setServiceId(serviceId);
            save();
        } else {
            serviceId = session.getServiceId();
        }
    }

    private static volatile NXToySessionManager instance = null;

    /**
     * NXToySession 을 관리하는 매니저를 생성한다.
     * @param applicationContext 앱의 컨텍스트
     */
    public static NXToySessionManager getInstance(Context applicationContext){
        // The first context passed is kept; later calls return the same manager.
        if(instance == null){
            synchronized (NXToySessionManager.class) {
                if(instance == null){
                    instance = new NXToySessionManager(applicationContext);
                }
            }
        }
        return instance;
    }

    protected SharedPreferences.Editor getEditor(){
        return getPref().edit();
    }

    protected SharedPreferences getPref(){
        if(pref == null){
            synchronized (NXToySessionManager.class) {
                pref = applicationContext.getSharedPreferences("NPSNSPref", Context.MODE_PRIVATE);
            }
        }
        return pref;
    }

    private NXToySession session;

    /**
     * 현재 세션을 반환
     * @return NXToySession
     */
    public NXToySession getSession(){
        return session;
    }



    HashMap<String, Boolean> snsEnableMap;
    private NXToyUserInfo snsUserinfo;
    /**
     * SNS 연결이 활성화 되었는지 확인
     * @param type SNS 타입
     * @return boolean true:activate
     */
    public boolean getSnsEnable(int type){
        // Keys are the type as a decimal string, as written by setSnsEnable. Missing entries read
        // as false.
        Boolean b = snsEnableMap.get(String.valueOf(type));
        return (b == null) ? false : b;
    }

    /**
     * 현재 회원의 Sns 계정 정보 반환
     * @return NXToyUserInfo
     */
    public NXToyUserInfo getSnsUserinfo() {
        return snsUserinfo;
    }

    /**
     * NXToySessionManager 상태 리로드및 업데이트
     */
    public void load() {
        synchronized (NXToySessionManager.class) {
            // Missing keys fall back to "{}", so each field is built from an empty JSON object.
            session = NXJsonUtil.fromObject(getPref().getString("toy", "{}"), NXToySession.class);
            snsEnableMap = NXJsonUtil.fromObject(getPref().getString("snsStatus", "{}"), HashMap.class);
            snsUserinfo = NXJsonUtil.fromObject(getPref().getString("snsUserinfo", "{}"), NXToyUserInfo.class);
        }
    }

    /**
     * 현재 회원 Sns 계정 로그아웃처리
     */
    public void remove(){
        // The removal is reported with the old session's type before the session is replaced.
        HashMap<String, String> param = new HashMap<>();
        param.put("loginType", session.getType()+"");
        NPMapWrapper.action("removeConnectedSns", param);
        synchronized (NXToySessionManager.class) {
            // The fresh session keeps the current serviceId.
            session = new NXToySession();
            session.setServiceId(serviceId);
            snsEnableMap.clear();
            snsUserinfo = new NXToyUserInfo();
            save();
        }
    }

    /**
     * NXToySessionManager 상태 업데이트
     */
    public void save() {
        // All three keys are written, each through its own editor and commit.
        synchronized (NXToySessionManager.class) {
            getEditor().putString("toy", NXJsonUtil.toJsonString(session)).commit();
            getEditor().putString("snsStatus", NXJsonUtil.toJsonString(snsEnableMap)).commit();
            getEditor().putString("snsUserinfo", NXJsonUtil.toJsonString(snsUserinfo)).commit();
        }
    }


    /**
     * NXToySessionManager 의 serviceId 를 업데이트 한다.
     * @param serviceId 앱의 서비스ID
     */
    public void setServiceId(String serviceId){
        this.serviceId = serviceId;
        this.session.setServiceId(serviceId);
        save();
    }

    /**
     * 새로운 세션을 업데이트 한다.
     * @param session NXToySession
     */
    public void setSession(NXToySession session){
        // The passed session is modified to carry over the old session's temporary login info
        // before it replaces the old one.
        session.setTempUserLoginInfo(this.session.getTempUserLoginInfo());
        this.session = session;
        save();
    }

    /**
     * SNS 연결 활성화/비활성화 처리
     * @param type SNS 타입
     * @param b boolean
     */
    public void setSnsEnable(int type, boolean b) {
        NPMapWrapper.action("setTempSnsConnectionInfo", "");
        snsEnableMap.put(String.valueOf(type), b);
        save();
    }

    /**
     * SNS 연결된 유저 정보 업데이트
     * @param userInfo NXToyUserInfo
     */
    public void setSnsUserinfo(NXToyUserInfo userInfo) {
        snsUserinfo = userInfo;
        save();
    }

    /**
     * SNS 연결 활성화 정보 초기화
     */
    public void snsAllDisable(){
        snsEnableMap.clear();
        save();
    }

}
