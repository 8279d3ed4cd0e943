/*
 * Defines the contract each social-login plugin implements; results come back through
 * NXAuthListener or NXAuthFriendsListener as an int code where 0 means success, a message, and
 * either a Bundle keyed by the KEY_* constants or a user list. getFriendsAll builds on getFriends
 * to page through every friend. getPref lazily opens a preferences file whose name is fixed, so
 * every plugin instance uses the same file.
 */
package kr.co.callalin.android.sns;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

public abstract class NXAuthPlugin {

    public static final String KEY_SNS_NAME = "KEY_SNS_NAME";
    public static final String KEY_ACCESSTOKEN = "KEY_ACCESSTOKEN";
    public static final String KEY_SECRETTOKEN = "KEY_SECRETTOKEN";
    public static final String KEY_ID = "KEY_ID";
    public static final String KEY_ACCOUNTNAME = "KEY_ACCOUNTNAME";
    /**
     * The constant's name and its string differ: the stored key is KEY_PERSON_NAME, so bundle
     * readers must use this constant and not the literal "KEY_NAME".
     */
    public static final String KEY_NAME = "KEY_PERSON_NAME";
    public static final String KEY_URL = "KEY_URL";
    public static final String KEY_PICTURE_URL = "KEY_PICTURE_URL";
    public static final String KEY_EMAIL = "KEY_EMAIL";
    public static final String KEY_GENDER = "KEY_GENDER";
    public static final String KEY_BIRTHDAY = "KEY_BIRTHDAY";

    public static final String KEY_FIRSTNAME = "KEY_FIRSTNAME";
    public static final String KEY_MIDDLENAME = "KEY_MIDDLENAME";
    public static final String KEY_LASTNAME = "KEY_LASTNAME";
    public static final String KEY_AGERANGE_MIN = "KEY_AGERANGE_MIN";
    public static final String KEY_AGERANGE_MAX = "KEY_AGERANGE_MAX";
    public static final String KEY_ACH_LIST = "KEY_ACH_LIST";

    public static final String KEY_ACH_NAME = "KEY_ACH_NAME";
    public static final String KEY_ACH_ID = "KEY_ACH_ID";
    public static final String KEY_ACH_TOTAL_STEP = "KEY_ACH_TOTAL_STEP";
    public static final String KEY_ACH_CUR_STEP = "KEY_ACH_CUR_STEP";
    public static final String KEY_ACH_TYPE = "KEY_ACH_TYPE";
    public static final String KEY_ACH_STATE = "KEY_ACH_STATE";

    public static final String KEY_PLAYER_STATS = "KEY_PLAYER_STATS";
    public static final String KEY_PLAYER_SCORE = "KEY_PLAYER_SCORE";

    public static final String KEY_HAS_NEXT = "KEY_HAS_NEXT";
    public static final String KEY_FRIENDS_IDS_JSON = "KEY_FRIENDS_IDS_JSON";
    public static final String KEY_FRIENDS_JSON = "KEY_FRIENDS_JSON";
    public static final String KEY_POST_ID = "KEY_POST_ID";


    /**
     * The shared error codes count up by one from 90400: user cancel is 90401, unknown error 90402
     * and invite failure 90403.
     */
    public static final int CODE_NOT_SUPPORT = 90400;
    public static final int CODE_USER_CANCEL = CODE_NOT_SUPPORT + 1;
    public static final int CODE_UNKNOWN_ERROR = CODE_NOT_SUPPORT + 2;
    public static final int CODE_INVITE_FAIL = CODE_NOT_SUPPORT + 3;

    public static final int GENDER_MALE = 0;
    public static final int GENDER_FEMALE = 1;
    public static final int GENDER_OTHER = 2;
    public static final int GENDER_NONE = 3;

    private SharedPreferences pref;
    public String extraData;
    public Context applicationContext;

    /**
     * Keeps the given context as is; getPref later uses it to open the preferences file.
     */
    public NXAuthPlugin(Context context) {
        this.applicationContext = context;
    }

    public abstract void getAccessToken(Context context, NXAuthListener authListener);

    public abstract String getServiceName();

    public abstract void getUserInfo(Context context, NXAuthListener authListener);

    public abstract void isConnect(Context context, NXAuthListener authListener);

    public abstract boolean isConnected();

    public abstract void login(Activity activity, NXAuthListener authListener);

    public abstract void logout(Context context, NXAuthListener authListener);

    public abstract void getFriends(Context context, boolean hasNext, NXAuthFriendsListener authFriendsListener);

    /**
     * Collects every page by passing the same anonymous listener back into getFriends with hasNext
     * true, so users keeps growing across pages. Any nonzero code ends the walk, drops the pages
     * gathered so far and reports a null list. Example: a page of 3 users with hasNext true, then
     * a page of 2 with hasNext false, gives one final callback with code 0 and 5 users.
     */
    public void getFriendsAll(final Context context, final NXAuthFriendsListener authFriendsListener) {
        final List<NXAuthUser> users = new ArrayList<NXAuthUser>();

        getFriends(context, false, new NXAuthFriendsListener() {
            @Override
            public void onResult(int result, String msg, boolean hasNext, List<NXAuthUser> curUsers) {
                if (result != 0) {
                    authFriendsListener.onResult(result, msg, false, null);
                } else {
                    // Null or empty pages are allowed and add nothing.
                    if (curUsers != null && curUsers.size() > 0) {
                        users.addAll(curUsers);
                    }

                    // The first request passes false for hasNext and each later page passes true,
                    // so implementations can tell a fresh listing from a continuation.
                    if (hasNext) {
                        getFriends(context, true, this);
                    } else {
                        authFriendsListener.onResult(0, "", false, users);
                    }
                }
            }
        });
    }

    /**
     * Opens the private "NPSNSPref" file on the first call and returns the cached object on later
     * calls.
     */
    public SharedPreferences getPref() {
        if (pref == null) {
            synchronized (NXAuthPlugin.class) {
                pref = applicationContext.getSharedPreferences("NPSNSPref", Context.MODE_PRIVATE);
            }
        }
        return pref;
    }


    /**
     * Each call returns a new editor, and changes on it are saved only after commit or apply.
     */
    public SharedPreferences.Editor getEditor() {
        return getPref().edit();
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }
}
