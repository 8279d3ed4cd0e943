/*
 * Performs email-account operations against the Toy API and hands each outcome back through an
 * NXToyEmailListener as an error code, error text and Bundle. Each method follows the same steps:
 * create a typed request from NXToyRequestFactory with the stored session, fill it in, attach a
 * listener, then call execAsync. The listener converts the NXToyResult into a Bundle. The session
 * comes only from setToySession, so that call should come before any request method.
 */
package kr.co.callalin.android.sns.manager;

import android.content.Context;
import android.os.Bundle;

import kr.co.callalin.mdev.util.NXJsonUtil;
import kr.co.callalin.toy.api.request.NXToyCheckEmailAccountRegisteredRequest;
import kr.co.callalin.toy.api.request.NXToyEmailAccountResetPasswordRequest;
import kr.co.callalin.toy.api.request.NXToyEmailAccountSignUpRequest;
import kr.co.callalin.toy.api.request.NXToyGetNpsnRequest;
import kr.co.callalin.toy.api.request.NXToyLoginRequest;
import kr.co.callalin.toy.api.request.NXToyRequestListener;
import kr.co.callalin.toy.api.request.NXToyRequestType;
import kr.co.callalin.toy.api.result.NXToyCheckEmailAccountRegisteredResult;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.app.NXToyRequestFactory;
import kr.co.callalin.toy.session.NXToySession;

public class NXEmailManager implements NXToyEmailAdapter {
    public Context mContext;
    /**
     * Set only by setToySession and passed to every NXToyRequestFactory.createRequest call. It
     * stays null until setToySession is called.
     */
    private NXToySession session;

    public NXEmailManager(Context context) {
        mContext = context;
    }

    /**
     * On success the Bundle holds key_account_registered. On failure the Bundle is empty and the
     * server code and text are forwarded.
     */
    public void checkAccountRegistered(String email, final Bundle extras, final NXToyEmailListener listener){
        final Bundle resultEmailBundle = new Bundle();
        // The cast assumes the factory returns this request class for CheckEmailAccountRegistered.
        // A different class would throw ClassCastException.
        final NXToyCheckEmailAccountRegisteredRequest request = (NXToyCheckEmailAccountRegisteredRequest)NXToyRequestFactory.createRequest(NXToyRequestType.CheckEmailAccountRegistered, session);
        request.setUserID(email);
        request.setListener(new NXToyRequestListener() {
            @Override
            public void onComplete(NXToyResult result) {
                int err_code = 0;
                String err_msg = "";

                // Only errorCode 0 is treated as success, and the result is cast to the
                // check-specific type only in that branch.
                if (result.errorCode == 0) {
                    NXToyCheckEmailAccountRegisteredResult checkResult = (NXToyCheckEmailAccountRegisteredResult) result;

                    // True only when isRegistered equals 1, so any other value, such as 0 or 2,
                    // reads as not registered.
                    resultEmailBundle.putBoolean("key_account_registered", (checkResult.result.isRegistered == 1));
                } else {
                    err_code = result.errorCode;
                    err_msg = result.errorText;
                }
                // On success this reports code 0 and an empty message.
                listener.onComplete(err_code, err_msg, resultEmailBundle);
            }
        });
        request.execAsync();
    }

    public void findPassword(String email, final Bundle extras, final NXToyEmailListener listener){
        final Bundle resultEmailBundle = new Bundle();

        final NXToyEmailAccountResetPasswordRequest request = (NXToyEmailAccountResetPasswordRequest)NXToyRequestFactory.createRequest(NXToyRequestType.EmailAccountResetPassword, session);
        request.setUserID(email);
        request.setListener(new NXToyRequestListener() {
            @Override
            public void onComplete(NXToyResult result) {
                // The Bundle is always empty here. Callers learn the outcome only from the code
                // and text.
                listener.onComplete(result.errorCode, result.errorText, resultEmailBundle);
            }
        });
        request.execAsync();
    }

    public void queryNpsn(String userKey, String idToken, Bundle extras, final NXToyEmailListener listener) {
        NXToyGetNpsnRequest request = (NXToyGetNpsnRequest) NXToyRequestFactory.createRequest(NXToyRequestType.GetNpsnWithEmail, session);
        // Passes login type 4, the same value that signIn uses.
        request.set(userKey, idToken, 4);
        request.setListener(new NXToyRequestListener() {
            @Override
            public void onComplete(NXToyResult result) {
                // On success the whole result is serialized to JSON under key_result_data. The
                // reported message is forced to "" whatever errorText holds.
                if (result.errorCode == 0) {
                    Bundle resultBundle = new Bundle();
                    resultBundle.putString("key_result_data", NXJsonUtil.toJsonString(result));
                    listener.onComplete(0, "", resultBundle);
                } else {
                    // Failure delivers a fresh empty Bundle rather than partial data.
                    listener.onComplete(result.errorCode, result.errorText, new Bundle());
                }
            }
        });
        request.execAsync();
    }


    @Override
    public void setToySession(NXToySession session) {
        this.session = session;
    }

    public void signIn(String email, String password, final Bundle extras, final NXToyEmailListener listener) {
        final Bundle resultEmailBundle = new Bundle();

        // The same literal 4 selects the request type and is passed to set. Both uses must change
        // together, or the cast to NXToyLoginRequest may fail.
        final NXToyLoginRequest request = (NXToyLoginRequest)NXToyRequestFactory.createRequest(NXToyRequestType.getTypeFromLoginType(4), session);
        request.set(email, password, 4);

        request.setListener(new NXToyRequestListener() {
            @Override
            public void onComplete(NXToyResult result) {
                // Serialization happens whether or not the request succeeded, so key_result_data
                // is present even on error. Callers must check the code before trusting its
                // content.
                String resultStr = NXJsonUtil.toJsonString(result);
                resultEmailBundle.putString("key_result_data", resultStr);

                listener.onComplete(result.errorCode, result.errorText, resultEmailBundle);
            }
        });
        request.execAsync();
    }

    public void signUp(String email, String password, final Bundle extras, final NXToyEmailListener listener) {
        final Bundle resultEmailBundle = new Bundle();
        final NXToyEmailAccountSignUpRequest request = (NXToyEmailAccountSignUpRequest)NXToyRequestFactory.createRequest(NXToyRequestType.EmailAccountSignUp, session);
        // Like signIn, this stores the JSON result unconditionally and forwards the raw code and
        // text.
        request.set(email, password);

        request.setListener(new NXToyRequestListener() {
            @Override
            public void onComplete(NXToyResult result) {
                String resultStr = NXJsonUtil.toJsonString(result);
                resultEmailBundle.putString("key_result_data", resultStr);
                listener.onComplete(result.errorCode, result.errorText, resultEmailBundle);
            }

        });
        request.execAsync();
    }



}
