package kr.co.elvotra.dfon.model;

// 서비스 및 프로그램의 권한 정보 데이터 모델
@SuppressWarnings("unused")
public class AccountAuthModel
{
    /**
     * Both tokens stay null until assigned; this class has no setters.
     */
    String access_token;
    String refresh_token;

    public String getAccess_token()
    {
        return access_token;
    }

    public String getRefresh_token()
    {
        return refresh_token;
    }
}
