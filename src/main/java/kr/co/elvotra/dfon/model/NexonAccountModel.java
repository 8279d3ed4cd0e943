/*
 * Holds an account login response: an int errorCode, an errorText and a nested Result. Result
 * carries two strings, npToken and npsn, and an NkUserInfo holding NexonSN; every level is
 * read-only through getters.
 */
package kr.co.elvotra.dfon.model;

// 간단히 데이터를 받을때 쓸 모델
@SuppressWarnings("unused")
public class NexonAccountModel
{
    int errorCode;
    String errorText;
    Result result;

    public int getErrorCode()
    {
        return errorCode;
    }

    public String getErrorText()
    {
        return errorText;
    }

    /**
     * Each nested getter returns its field as stored, so result and nkUserInfo can be null, and a
     * chained call such as getResult().getNkUserInfo() needs a null check at each step.
     */
    public Result getResult()
    {
        return result;
    }

    public static class NkUserInfo
    {
        String NexonSN;

        public String getNexonSN()
        {
            return NexonSN;
        }
    }

    public static class Result
    {
        NkUserInfo nkUserInfo;
        String npToken;
        String npsn;

        public NkUserInfo getNkUserInfo()
        {
            return nkUserInfo;
        }

        public String getNpToken()
        {
            return npToken;
        }

        public String getNpsn()
        {
            return npsn;
        }
    }
}
