package kr.co.callalin.android.sns.nxnet.api.result;

/**
 * Error body of a failed reply: {"error":{"code":…,"message":…}}.
 */
public class NXNetErrorResult {
    public Error error;

    public static class Error {
        public int code;
        public String message;
    }
}
