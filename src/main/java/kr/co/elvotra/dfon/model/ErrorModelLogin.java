package kr.co.elvotra.dfon.model;

///////////////////////////////////////////
// 로그인 에러 결과를 저장할 에러 모델 (에러 코드가 문자열)
@SuppressWarnings("unused")
public class ErrorModelLogin
{
    String error;
    String error_description;

    public String getError()
    {
        return error;
    }

    public void setError(String error)
    {
        this.error = error;
    }

    public void setError_description(String error_description)
    {
        this.error_description = error_description;
    }
}
