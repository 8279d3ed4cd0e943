/*
 * Keeps account settings in one private SharedPreferences file, named "NPACommon" or
 * "NPACommon.<clientID>", and exposes a typed getter and setter for each key. Getters fall back to
 * an empty string, false, 0 or -1 when a key is absent, and every setter commits synchronously. A
 * single process-wide instance is built by the two-argument getInstance. The preferences object
 * and editor are created on first use and reused after that. The Android ID is read once at
 * construction and held only in memory.
 */
package kr.co.callalin.npaccount.pref;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import kr.co.callalin.mdev.util.NXStringUtil;

public class NPCommonPrefCtl {
    /**
     * Base file name; getPref appends "." plus clientID when one was given.
     */
    private String NAME = "NPACommon";
    private SharedPreferences pref;
    private SharedPreferences.Editor editor;
    private String clientID;
    /**
     * Read from the system settings once in the constructor and never written to the preferences
     * file, so removeAll leaves it untouched.
     */
    private String androidID;
    private Context context;
    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a
     * half-built object.
     */
    private static volatile NPCommonPrefCtl instance;

    public NPCommonPrefCtl(Context context, String clientID) {
        this.context = context;
        this.clientID = clientID;
        this.androidID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * One editor is shared by all setters; since each setter commits right after its put, no edits
     * wait on it between calls.
     */
    private SharedPreferences.Editor getEditor() {
        if (editor == null) {
            synchronized (NPCommonPrefCtl.class) {
                editor = getPref().edit();
            }
        }
        return editor;
    }

    /**
     * Never creates the instance: returns null until getInstance(Context, String) has run once.
     */
    public static NPCommonPrefCtl getInstance() {
        return instance == null ? null : instance;
    }

    /**
     * Only the first call's clientID takes effect; later calls return the existing instance and
     * ignore their arguments. Storing the application context keeps the singleton from holding an
     * Activity.
     */
    public static NPCommonPrefCtl getInstance(Context c, String clientID) {
        if (instance == null) {
            synchronized (NPCommonPrefCtl.class) {
                if (instance == null) {
                    instance = new NPCommonPrefCtl(c.getApplicationContext(), clientID);
                }
            }
        }
        return instance;
    }

    private SharedPreferences getPref() {
        if (pref == null) {
            synchronized (NPCommonPrefCtl.class) {
                // For example, clientID "abc" gives the file "NPACommon.abc", and a null clientID
                // gives "NPACommon".
                pref = context.getSharedPreferences(clientID != null ? NAME + "." + clientID : NAME, Context.MODE_PRIVATE);
            }
        }
        return pref;
    }

    public String getAdditionalTermsAgree() {
        return getPref().getString("additionalTermsAgree", "");
    }

    public String getAdvertisingId() {
        return getPref().getString("advertisingId", "");
    }

    public String getAndroidID() {
        return androidID;
    }

    /**
     * Each key gets its own entry, e.g. key "main" is stored under "basePlate_main".
     */
    public String getBasePlate(String key) {
        return getPref().getString("basePlate_" + key, "");
    }

    /**
     * Reads the stored "client_id" entry, not the clientID passed to the constructor, so it stays
     * empty until setClientID is called.
     */
    public String getClientID() {
        return getPref().getString("client_id", "");
    }

    public String getCountry() {
        return getPref().getString("country", "");
    }

    public String getCustomerService() {
        return getPref().getString("customerService", "");
    }

    public String getEndingBanner() {
        return getPref().getString("endingBanner", "");
    }

    public String getInitCountryFlag() {
        return getPref().getString("userCountry", "");
    }

    public boolean getIsDebugMode() {
        return getPref().getBoolean("isDebugMode", false);
    }

    public boolean getIsTermsOfAgree() {
        return getPref().getBoolean("isTermsOfAgree", false);
    }

    @Deprecated
    public String getLanguage() {
        return getPref().getString("language", "");
    }

    public String getLocale() {
        return getPref().getString("locale", "");
    }

    public String getLoginUIType() {
        return getPref().getString("loginUIType", "");
    }

    /**
     * Each index gets its own entry, e.g. idx 3 reads "banner_3".
     */
    public String getNotShowDateForBanner(int idx) {
        return getPref().getString("banner_" + idx, "");
    }

    /**
     * Returns -1 both when the value was never set and when setNxkATL stored its fallback.
     */
    public int getNxkATL() {
        return getPref().getInt("nxkATL", -1);
    }

    /**
     * Returns 0 when no time has been saved.
     */
    public long getPhoneNumberSaveTime() {
        return getPref().getLong("phoneNumberSaveTime", 0);
    }

    public int getPushAgree() {
        return getPref().getInt("pushAgree", 0);
    }

    public String getSaveTerms() {
        return getPref().getString("saveTerms", "");
    }

    public String getServiceClientId() {
        String ret = getPref().getString("serviceClientId", "");
        if (null == ret) {
            ret = "";
        }
        return ret;
    }

    public String getServiceID() {
        return getPref().getString("serviceID", "");
    }

    public String getServiceTitle() {
        return getPref().getString("serviceTitle", "");
    }

    public String getUUID() {
        return getPref().getString("uuid", "");
    }

    public String getUseMemberships() {
        return getPref().getString("useMemberships", "");
    }

    /**
     * Empties every key in this file in one commit; the instance and its in-memory fields stay
     * usable.
     */
    public void removeAll() {
        getEditor().clear().commit();
    }

    public void setAdditionalTermsAgree(String value) {
        getEditor().putString("additionalTermsAgree", value).commit();
    }

    public void setAdvertisingId(String advertisingId) {
        getEditor().putString("advertisingId", advertisingId).commit();
    }

    public void setBasePlate(String key, String value) {
        getEditor().putString("basePlate_" + key, value).commit();
    }

    public void setClientID(String value) {
        getEditor().putString("client_id", value).commit();
    }

    public void setCountry(String value) {
        getEditor().putString("country", value).commit();
    }

    public void setCustomerService(String value) {
        getEditor().putString("customerService", value).commit();
    }

    public void setEndingBanner(String information) {
        getEditor().putString("endingBanner", information).commit();
    }

    public void setInitCountryFlag(String value) {
        getEditor().putString("userCountry", value).commit();
    }

    public void setIsDebugMode(boolean value) {
        getEditor().putBoolean("isDebugMode", value).commit();
    }

    public void setIsTermsOfAgree(boolean value) {
        getEditor().putBoolean("isTermsOfAgree", value).commit();
    }

    @Deprecated
    public void setLanguage(String value) {
        getEditor().putString("language", value).commit();
    }

    public void setLocale(String value) {
        getEditor().putString("locale", value).commit();
    }

    public void setLoginUIType(String value) {
        getEditor().putString("loginUIType", value).commit();
    }

    public void setNotShowDateForBanner(int idx, String date) {
        getEditor().putString("banner_" + idx, date).commit();
    }

    /**
     * Text accepted by the helper is parsed as a decimal int, so "12" stores 12. Non-numeric text
     * makes Integer.parseInt throw NumberFormatException, and nothing is stored.
     */
    public void setNxkATL(String nxkATL) {
        if (NXStringUtil.isNotNull(nxkATL)) {
            getEditor().putInt("nxkATL", Integer.parseInt(nxkATL)).commit();
        } else {
            // Any other input stores -1, so getNxkATL reads the same as when the value was never
            // set.
            getEditor().putInt("nxkATL", -1).commit();
        }
    }

    public void setPhoneNumberSaveTime(long value) {
        getEditor().putLong("phoneNumberSaveTime", value).commit();
    }

    public void setPushAgree(int value) {
        getEditor().putInt("pushAgree", value).commit();
    }

    public void setSaveTerms(String value) {
        getEditor().putString("saveTerms", value).commit();
    }

    /**
     * A null value is ignored, so the previously stored id remains.
     */
    public void setServiceClientId(String value) {
        if (null != value) {
            getEditor().putString("serviceClientId", value).commit();
        }
    }

    public void setServiceID(String value) {
        getEditor().putString("serviceID", value).commit();
    }

    public void setServiceTitle(String value) {
        getEditor().putString("serviceTitle", value).commit();
    }

    public void setUUID(String uuid) {
        getEditor().putString("uuid", uuid).commit();
    }

    public void setUseMemberships(String value) {
        getEditor().putString("useMemberships", value).commit();
    }
}
