package kr.co.callalin.npaccount.auth;

import android.content.Context;

import java.util.HashMap;

import kr.co.callalin.android.sns.NXAuthPlugin;
import kr.co.callalin.mdev.util.NXJsonUtil;
import kr.co.callalin.npaccount.NXToyLocaleManager;
import kr.co.callalin.npaccount.pref.NPCommonPrefCtl;
import kr.co.callalin.npaccount.request.NXToyRequestUtil;
import kr.co.callalin.npaccount.session.NXToySessionManager;
import kr.co.callalin.npaccount.stats.NPMapWrapper;
import kr.co.callalin.npaccount.worker.NPWork;
import kr.co.callalin.toy.api.request.NXToyGetUserInfoRequest;
import kr.co.callalin.toy.api.request.NXToyLoginRequest;
import kr.co.callalin.toy.api.request.NXToyRequestListener;
import kr.co.callalin.toy.api.request.NXToyRequestType;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.listener.NPListener;

/**
 * Signs in to the Toy API and keeps the auth plugins. Every call works on the session that
 * NXToySessionManager stores, so a login is what later calls such as getUserInfo run on.
 */
public class NXToyAuthManager {
    /**
     * Login type of a Nexon id with its password.
     */
    public static final int LOGIN_TYPE_NEXON = 1;

    private final NXToySessionManager sessionManager;
    /**
     * Runs getUserInfo, renewing an expired token (5002) and retrying once.
     */
    private final NPWork work;
    private final HashMap<String, NXAuthPlugin> authPlugins = new HashMap<String, NXAuthPlugin>();

    /**
     * The locale manager must exist first: every request asks it, through the platform info, for
     * the locale and country it sends.
     */
    public NXToyAuthManager(Context context, NXToyLocaleManager localeManager) {
        this.sessionManager = NXToySessionManager.getInstance(context);
        this.work = new NPWork(context);
    }

    /**
     * Registers the plugin under its service name, replacing one of the same name, and hands it
     * the current session as its extra data.
     */
    public void addAuthPlugin(NXAuthPlugin plugin) {
        synchronized (authPlugins) {
            authPlugins.put(plugin.getServiceName(), plugin);
        }
        plugin.setExtraData(NXJsonUtil.toJsonString(sessionManager.getSession()));
    }

    /**
     * Logs in with a Nexon id and password. On success the session takes the new npsn and npToken
     * and is saved before the listener runs; any error leaves the stored session as it was.
     */
    public void login(String id, String password, final NPListener listener) {
        NPMapWrapper.action("login", "");
        NXToyLoginRequest request = NXToyRequestUtil.create(NXToyRequestType.getTypeFromLoginType(LOGIN_TYPE_NEXON), sessionManager);
        request.set(id, password, LOGIN_TYPE_NEXON);
        request.setListener(new NXToyRequestListener() {
            @Override
            public void onComplete(NXToyResult result) {
                if (result.errorCode == 0) {
                    // The request has already written the login into the stored session object.
                    sessionManager.save();
                    String session = NXJsonUtil.toJsonString(sessionManager.getSession());
                    synchronized (authPlugins) {
                        for (NXAuthPlugin plugin : authPlugins.values()) {
                            plugin.setExtraData(session);
                        }
                    }
                }
                listener.onResult(result);
            }
        });
        request.execAsync();
    }

    /**
     * Asks for the logged-in user's info on the stored session. The listener is called on a
     * worker thread.
     */
    public void getUserInfo(final NPListener listener) {
        NPMapWrapper.action("getUserInfo", "");
        NXToyGetUserInfoRequest request = NXToyRequestUtil.create(NXToyRequestType.GetUserInfo, sessionManager);
        request.setAdvertisingId(NPCommonPrefCtl.getInstance().getAdvertisingId());
        request.setListener(new NXToyRequestListener() {
            @Override
            public void onComplete(NXToyResult result) {
                listener.onResult(result);
            }
        });
        work.run(request);
    }

    /**
     * True for the errors after which the stored login no longer works and the user has to log
     * in again: 5001 (login required) and 5002 (token expired, when renewing it failed too).
     */
    public boolean isAuthCrashError(int code) {
        return code == 5001 || code == 5002;
    }
}
