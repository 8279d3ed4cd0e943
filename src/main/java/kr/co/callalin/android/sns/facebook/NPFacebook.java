/*
 * Every method answers at once on the caller's thread and makes no SDK call. isConnected is false,
 * and every call except logout reports CODE_NOT_SUPPORT; logout reports success so a sign-out can
 * complete.
 */
package kr.co.callalin.android.sns.facebook;

import android.app.Activity;
import android.content.Context;

import kr.co.callalin.android.sns.NXAuthFriendsListener;
import kr.co.callalin.android.sns.NXAuthListener;
import kr.co.callalin.android.sns.NXAuthPlugin;

/**
 * Auth plugin "facebook". The app creates it only when the Facebook SDK is on the class path,
 * and this build carries no Facebook SDK: it is never connected and every call answers
 * CODE_NOT_SUPPORT.
 */
public class NPFacebook extends NXAuthPlugin {
    /**
     * getServiceName returns this field's current value, so reassigning it changes the name the
     * plugin reports.
     */
    public static String SERVICE_NAME = "facebook";

    public NPFacebook(Context context) {
        super(context);
    }

    @Override
    public String getServiceName() {
        return SERVICE_NAME;
    }

    @Override
    public boolean isConnected() {
        return false;
    }

    @Override
    public void isConnect(Context context, NXAuthListener listener) {
        // Reported before the method returns; the listener must not be null here.
        listener.onResult(CODE_NOT_SUPPORT, "facebook sdk not found", null);
    }

    @Override
    public void login(Activity activity, NXAuthListener listener) {
        listener.onResult(CODE_NOT_SUPPORT, "facebook sdk not found", null);
    }

    @Override
    public void logout(Context context, NXAuthListener listener) {
        // Only logout accepts a null listener, and it reports code 0 because there is nothing to
        // clear.
        if (listener != null) {
            listener.onResult(0, null, null);
        }
    }

    @Override
    public void getAccessToken(Context context, NXAuthListener listener) {
        listener.onResult(CODE_NOT_SUPPORT, "facebook sdk not found", null);
    }

    @Override
    public void getUserInfo(Context context, NXAuthListener listener) {
        listener.onResult(CODE_NOT_SUPPORT, "facebook sdk not found", null);
    }

    @Override
    public void getFriends(Context context, boolean hasNext, NXAuthFriendsListener listener) {
        // hasNext false and a null list tell a paging caller to stop after this one reply.
        listener.onResult(CODE_NOT_SUPPORT, "facebook sdk not found", false, null);
    }
}
