package kr.co.callalin.android.sns.nxnet.api.result;

/**
 * expires_in is the token's expiry time in epoch seconds.
 */
public class NXNetGetTokenResult extends NXNetResult {
    public String token;
    public String refresh_token;
    public long expires_in;

    public NXNetGetTokenResult(int error_code, String error_description) {
        super(error_code, error_description);
    }
}
