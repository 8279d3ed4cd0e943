package kr.co.callalin.android.sns.nxnet.session;

import android.content.Context;
import android.content.SharedPreferences;

import kr.co.callalin.mdev.util.NXJsonUtil;

/**
 * Process-wide holder of the Nexon.net session, persisted as JSON under the key "nxNet" in the
 * private "NXNetPref" preferences file. getSession is null until load() has run.
 */
public class NXNetSessionManager {

    private static volatile NXNetSessionManager instance = null;
    private SharedPreferences pref;
    private NXNetSession session;

    protected Context applicationContext;

    private NXNetSessionManager(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    public static NXNetSessionManager getInstance(Context context) {
        if (instance == null) {
            synchronized (NXNetSessionManager.class) {
                if (instance == null) {
                    instance = new NXNetSessionManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    protected SharedPreferences getPref() {
        if (pref == null) {
            synchronized (NXNetSessionManager.class) {
                pref = applicationContext.getSharedPreferences("NXNetPref", Context.MODE_PRIVATE);
            }
        }
        return pref;
    }

    public NXNetSession getSession() {
        return session;
    }

    public void load() {
        synchronized (NXNetSessionManager.class) {
            // With nothing stored yet, an empty JSON object gives an empty session.
            session = NXJsonUtil.fromObject(getPref().getString("nxNet", "{}"), NXNetSession.class);
        }
    }

    /**
     * Replaces the session with an empty one and persists that.
     */
    public void remove() {
        setSession(new NXNetSession());
    }

    public void setSession(NXNetSession session) {
        synchronized (NXNetSessionManager.class) {
            this.session = session;
            getPref().edit().putString("nxNet", NXJsonUtil.toJsonString(session)).commit();
        }
    }
}
