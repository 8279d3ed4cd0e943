/*
 * Reads the client credentials from the app manifest's meta-data and hashes the app's signing
 * certificate, keeping the results in static fields that any caller can read. initialize runs both
 * loads in order. Before it runs, or after a failed step, the getters return "" or whatever an
 * earlier run left.
 */
package kr.co.callalin.android.sns;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import kr.co.callalin.mdev.log.NXLog;

public class Settings {
    public static final String NX_ONE_ID_CLIENT_ID_META_KEY = "NX_ONE_ID_CLIENT_ID";
    public static final String NX_ONE_ID_CLIENT_SECRET_META_SECRET = "NX_ONE_ID_CLIENT_SECRET";
    /**
     * volatile makes values written by initialize on one thread visible to the unsynchronized
     * getters on other threads.
     */
    private static volatile String clientId = "";
    private static volatile String clientSecret = "";
    private static volatile String packageName = "";
    private static volatile String hashKey = "";

    public static String getClientId() {
        return clientId;
    }

    public static String getClientSecret() {
        return clientSecret;
    }

    public static String getHashKey() {
        return hashKey;
    }

    public static String getPackageName() {
        return packageName;
    }

    public static synchronized void initialize(Context context) {
        loadMetaInfo(context);
        loadApplicationSignature(context);
    }

    /**
     * 해쉬 값 생성
     *
     * @param context
     */
    public static void loadApplicationSignature(Context context) {
        // Each failure below returns silently and leaves hashKey unchanged.
        if (context == null) {
            return;
        }
        PackageManager pm = context.getPackageManager();

        if (pm == null) {
            return;
        }

        String packageName = context.getPackageName();
        PackageInfo packageInfo;
        try {
            packageInfo = pm
                    .getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }

        Signature[] signatures = packageInfo.signatures;
        if (signatures == null || signatures.length == 0) {
            return;
        }

        MessageDigest messageDigest;
        try {
            messageDigest = MessageDigest.getInstance("SHA-1");
        } catch (NoSuchAlgorithmException e) {
            return;
        }

        // Only the first signature is hashed, even when the package lists several.
        messageDigest.update(packageInfo.signatures[0].toByteArray());

        // Example: SHA-1 gives 20 bytes, which this flag combination renders as 27 URL-safe
        // characters ('-' and '_' instead of '+' and '/'); with padding there would be one
        // trailing '='.
        hashKey = Base64.encodeToString(messageDigest.digest(), Base64.URL_SAFE | Base64.NO_PADDING);
        NXLog.info("hash key:" + hashKey);
    }

    /**
     * 메타정보 로드
     *
     * @param context
     */
    public static void loadMetaInfo(Context context)
    {
        try {

            ApplicationInfo appinfo = null;
            appinfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA) ;

            if (appinfo.metaData != null) {
                // Bundle.getString returns null for a missing key, so meta-data without these
                // entries sets the fields to null, not "".
                clientId = appinfo.metaData.getString(Settings.NX_ONE_ID_CLIENT_ID_META_KEY) ;
                clientSecret = appinfo.metaData.getString(Settings.NX_ONE_ID_CLIENT_SECRET_META_SECRET) ;
            }

            // This is skipped together with the credentials when NameNotFoundException is thrown,
            // so packageName keeps its previous value.
            packageName = appinfo.packageName;

        }
        catch(PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
