package kr.co.elvotra.dfon.net.account;

import android.os.AsyncTask;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kr.co.elvotra.dfon.BaseActivity;
import kr.co.elvotra.dfon.R;
import kr.co.elvotra.dfon.net.ResultCallback2;
import kr.co.elvotra.dfon.error.ErrorCode2;
import kr.co.elvotra.dfon.model.ErrorModel;
import kr.co.elvotra.dfon.model.ErrorModelLogin;
import kr.co.elvotra.dfon.model.LoginDataModel;
import kr.co.elvotra.dfon.model.LoginRSAModel;
import kr.co.elvotra.dfon.util.LoadingDialog;

/**
 * 시스템 로그인
 */
public final class LoginTask extends AsyncTask<String, Void, Boolean> {
    private final String tag = getClass().getSimpleName();

    private BaseActivity context;
    private LoadingDialog dialog;
    private HashMap<String, Object> result = new HashMap<String, Object>();
    private ResultCallback2 callback;

    public LoginTask(BaseActivity context, LoadingDialog dialog, ResultCallback2 callback) {
        this.context = context;
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    protected final Boolean doInBackground(String... params) {
        String result;
        JsonRequest jsonRequest;
        ErrorModelLogin dfLoginError = new ErrorModelLogin();

        try {

            String url = context.getResources().getString(R.string.LOGIN_DNF_RSA);
            jsonRequest = new JsonRequest(context, this.result, url);
            result = jsonRequest.requestJson();

            if (this.result.get("error") != null && ((ErrorModel) this.result.get("error")).getError() != 0) {
                return true;
            }

            if (result == null) {
                return true;
            }

            LoginRSAModel loginRSAModel = new Gson().fromJson(result, LoginRSAModel.class);

            if (loginRSAModel != null) {

                String id = params[0];
                String inputPassword = params[1];
                String publicExponent = loginRSAModel.getPublic_exponent();
                String modulus = loginRSAModel.getModulus();

                BigInteger keyPublicExponent = new BigInteger(publicExponent, 16);
                BigInteger keyModulus = new BigInteger(modulus, 16);

                String[] loginInfo = new String[3];

                List<String> encryptedPassword = rsaEncrypt(inputPassword, keyPublicExponent, keyModulus);

                if (encryptedPassword.size() >= 2) {
                    loginInfo[0] = encryptedPassword.get(0);
                    loginInfo[1] = encryptedPassword.get(1);

                    if (encryptedPassword.size() > 2) {
                        loginInfo[2] = encryptedPassword.get(2);
                    } else {
                        loginInfo[2] = "";
                    }


                    {
                        url = context.getResources().getString(R.string.LOGIN_DNF);

                        String params2 = "id=" + URLEncoder.encode(id, "UTF-8") + "&login_info1=" + loginInfo[0] + "&login_info2=" + loginInfo[1] + "&login_info3=" + loginInfo[2]
                                + "&channel=df&login_mode=login&post_login=dnfapp";


                        result = new LoginHttpRequest(context, this.result, url, params2).sendRequest();

                        LoginDataModel loginDFData = new Gson().fromJson(result, LoginDataModel.class);

                        if (loginDFData == null) {
                            loginDFData = new LoginDataModel();
                        }

                        dfLoginError = (ErrorModelLogin) this.result.get("dfLoginError");

                        if (dfLoginError == null) {
                            dfLoginError = new Gson().fromJson(result, ErrorModelLogin.class);

                            if (dfLoginError == null) {
                                dfLoginError = new ErrorModelLogin();
                            }
                        }

                        this.result.put("dfLoginDataModel", loginDFData);
                        this.result.put("dfLoginError", dfLoginError);
                    }

                } else {

                    dfLoginError.setError(ErrorCode2.UNKNOWN_IOException.toString());
                    dfLoginError.setError_description(ErrorCode2.UNKNOWN_IOException.message);
                    this.result.put("dfLoginError", dfLoginError);
                }

            }
        } catch (IOException | RuntimeException ioe) {
            dfLoginError.setError(ErrorCode2.UNKNOWN_IOException.toString());
            dfLoginError.setError_description(ErrorCode2.UNKNOWN_IOException.message);
            this.result.put("dfLoginError", dfLoginError);
        } finally {
            dialog.dismiss();
        }

        return true;
    }

    @Override
    protected final void onPostExecute(Boolean result) {
        callback.callback(this.result);
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        dialog.show();
    }

    /**
     * RSA형식으로 암호화한다
     */
    private static List<String> rsaEncrypt(String value, BigInteger keyPublicExponent, BigInteger keyModulus) throws IOException {
        BigInteger k, t;
        List<String> encrypted = new ArrayList<String>();

        ByteArrayOutputStream bOut = new ByteArrayOutputStream();
        String password = value;
        String substr;

        encrypted.add(Integer.toString(value.length()));

        while (password.length() != 0) {
            int len;

            if (password.length() > 12) {
                len = 12;
            } else {
                len = password.length();
            }

            substr = password.substring(0, len);
            password = password.substring(len);

            bOut.reset();
            // 특수한 keyword (01)
            bOut.write("\u0001".getBytes());
            bOut.write(new StringBuffer(substr).reverse().toString().getBytes());

            k = new BigInteger(bOut.toByteArray());
            t = k.modPow(keyPublicExponent, keyModulus);

            encrypted.add(t.toString());

        }

        return encrypted;
    }

}
