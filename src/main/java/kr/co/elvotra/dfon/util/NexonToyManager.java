/*
 * Process-wide singleton that sets up the account toolkit for one service. getInstance reads the
 * service id from the app's manifest meta-data, then the constructor builds preferences, stats,
 * locale and session, moves any stored legacy login into the session, registers the login plugins
 * with the auth manager, and sends the enter request whose listener fills the preferences. The
 * Facebook and Naver objects are built by tasks passed to Activity.runOnUiThread, which runs a
 * task at once on the UI thread and posts it otherwise; Twitter and the other plugins are built
 * inline. The package's listeners and tasks read and write this manager's package-private fields
 * directly.
 */
package kr.co.elvotra.dfon.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.callalin.android.NXNexonCom;

import java.util.UUID;

import kr.co.callalin.android.sns.NXEmail;
import kr.co.callalin.android.sns.NXOneId;
import kr.co.callalin.android.sns.facebook.NPFacebook;
import kr.co.callalin.android.sns.naver.NPNaverChannel;
import kr.co.callalin.android.sns.nxnet.NXNexonNet;
import kr.co.callalin.android.sns.twitter.NPTwitter;
import kr.co.callalin.mdev.locale.NXLocale;
import kr.co.callalin.mdev.log.NXLog;
import kr.co.callalin.mdev.util.NXStringUtil;
import kr.co.callalin.npaccount.NXToyLocaleManager;
import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.npaccount.banner.NXBannerManager;
import kr.co.callalin.npaccount.board.NXBoardManager;
import kr.co.callalin.npaccount.plate.NXPlateManager;
import kr.co.callalin.npaccount.pref.NPCommonPrefCtl;
import kr.co.callalin.npaccount.request.NXToyRequestUtil;
import kr.co.callalin.npaccount.session.NXToySessionManager;
import kr.co.callalin.npaccount.stats.NPAStatsAppsFlyer;
import kr.co.callalin.npaccount.stats.NPAStatsGoogle;
import kr.co.callalin.npaccount.stats.NPAStatsManager;
import kr.co.callalin.npaccount.stats.NPMapWrapper;
import kr.co.callalin.toy.api.request.NXToyEnterRequest;
import kr.co.callalin.toy.api.request.NXToyRequestType;
import kr.co.callalin.toy.api.request.tools.platforminfo.NXToyPlatformInfo;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.listener.NPListener;
import kr.co.callalin.toy.session.NXToySession;

public class NexonToyManager {

    public Context context = null;
    /**
     * volatile, so the unlocked first check in getOrCreate sees a fully constructed instance under
     * double-checked locking.
     */
    private static volatile NexonToyManager instance = null;
    /**
     * Set by the constructor; getOrCreate swaps it only when a different activity reaches the lock
     * after another caller has already created the instance.
     */
    private Activity activity;
    /**
     * Per-service preference store shared with the listeners and tasks of this package.
     */
    NPCommonPrefCtl commonPrefs = null;
    public String serviceId;
    /**
     * Assigned on the UI thread by FacebookInitTask or FacebookSetupTask, not inline by the
     * constructor.
     */
    NPFacebook facebook;
    // Twitter 용 변수
    private NPTwitter twitter;
    // Naver 용 변수
    NPNaverChannel naverChannel;
    // NexonCom, Email, OneID 용 변수들
    private NXNexonCom nexonCom;
    private NXEmail email;
    private NXOneId oneId;
    // NXNet을 지원하기 위한 변수들
    NXNexonNet nexonNet;
    public NPAStatsManager statsManager;
    public NXToySessionManager sessionManager;
    public NXToyAuthManager authManager;
    final NXToyLocaleManager localeManager;
    private NXBannerManager bannerManager;
    private NXBoardManager boardManager;
    private NXPlateManager plateManager;

    private NexonToyManager(Activity activity, String serviceId) {

        this.serviceId = serviceId;

        this.context = activity.getApplicationContext();
        this.activity = activity;
        // commonPrefs must exist before initStats, because getUuid reads the UUID from it and may
        // write a new one.
        commonPrefs = NPCommonPrefCtl.getInstance( context, serviceId );
        commonPrefs.setServiceID( serviceId );

        initStats( getUuid() );

        localeManager = NXToyLocaleManager.getInstance(context, commonPrefs);

        sessionManager = NXToySessionManager.getInstance(context);
        sessionManager.setServiceId( serviceId );

        NPMapWrapper.loggingStart( this.activity, serviceId );
        NPMapWrapper.action("getInstance", "");

        // ToyPlatformInfo answers platform queries from this manager's locale manager and UUID, so
        // it is installed after both are available.
        NXToyPlatformInfo.setDefaultPlatformInfo( new ToyPlatformInfo( this ) );
        
        // Legacy login store, named "NPlay." plus the service id, or plain "NPlay" when the id is
        // null; for example, service id "123" reads "NPlay.123". A loginType other than -1 means
        // there is a saved login to move into the session.
        SharedPreferences pref = context.getSharedPreferences( serviceId != null ? "NPlay." + serviceId : "NPlay", Context.MODE_PRIVATE);
        int loginType = pref.getInt("loginType", -1);

        if (loginType != -1) {
            NXLog.debug( "Change Login info" );
            final NXToySession session = sessionManager.getSession();
            session.setNpsn( pref.getLong( "npsn", 0 ) );
            session.setNPToken( pref.getString( "npToken", "" ) );
            session.setType( pref.getInt( "loginType", -1 ) );
            // Only login types 101 through 102 mark the session's own type as SNS-enabled.
            if( loginType >= 101 && loginType <= 102) {
                sessionManager.setSnsEnable( session.getType(), true );
            }

            // transfer restore
            String oauthToken = pref.getString( "twitter_token", "" );
            // Saved Twitter tokens are restored into an NPTwitter only when twitter4j can be
            // loaded. Any failure leaves twitter null, so the fresh Twitter setup below still
            // runs.
            if( !oauthToken.equals("")) {
                try {
                    Class.forName("twitter4j.Twitter");
                    twitter = new NPTwitter( context,
                            oauthToken,
                            pref.getString( "twitter_secret_token", "" ),
                            pref.getString( "twitter_request_token", "" ),
                            pref.getString( "twitter_request_secret_token", "" ),
                            pref.getString( "twitter_id", "" ) );
                    if( twitter.isConnected() )
                        sessionManager.setSnsEnable( 102, true );
                } catch (ClassNotFoundException e) {
                    NXLog.debug( "twitter sdk not found" );
                    twitter = null;
                }catch (Exception e){
                    NXLog.debug( e.toString() );
                    twitter = null;
                }
            }
            // For any restored type other than 101, the Facebook restore task runs on the UI
            // thread, provided the com.facebook.Session class exists.
            if( loginType != 101) {
                try {
                    Class.forName("com.facebook.Session");
                    activity.runOnUiThread(new FacebookInitTask( this ));
                } catch (ClassNotFoundException e) {
                    NXLog.debug( "facebook sdk not found" );
                }
            }

            // The legacy store is wiped with a synchronous commit, so the next launch reads
            // loginType -1 and skips this migration.
            pref.edit().clear().commit();
        }

        // Created after the restore block, which sets only session state and plugin objects; every
        // addAuthPlugin call comes after this line.
        authManager = new NXToyAuthManager(context, localeManager);

        // facebook is non-null here only if FacebookInitTask has already run, which happens when
        // the constructor itself is on the UI thread; in that case no setup task is posted.
        if(facebook == null) {
            try {
                Class.forName("com.facebook.FacebookSdk");
                activity.runOnUiThread(new FacebookSetupTask( this ));
            } catch (ClassNotFoundException cnfe) {
                NXLog.debug("facebook sdk not found");
            }
        }

        // A fresh Twitter plugin is created and registered only when none was restored and
        // twitter4j is present.
        if( twitter == null ) {
            try {
                Class.forName("twitter4j.Twitter");
                twitter = new NPTwitter( context );
                authManager.addAuthPlugin( twitter );
                NPMapWrapper.action("createTwitter", "");
            } catch (ClassNotFoundException e) {
                NXLog.debug( "twitter sdk not found" );
                twitter = null;
            }catch (Exception e){
                NXLog.debug( e.toString() );
                twitter = null;
            }
        }
        
        // NaverSetupTask checks for its own SDK, so it is passed to runOnUiThread without a check
        // here.
        activity.runOnUiThread( new NaverSetupTask( this ) );

        // These four plugins need no optional SDK, so they are always created and registered.
        nexonCom = new NXNexonCom( context );
        authManager.addAuthPlugin(nexonCom);
        NPMapWrapper.action("createNexonCom", "");
        email = new NXEmail( context );
        authManager.addAuthPlugin(email);
        NPMapWrapper.action("createEmail", "");
        oneId = new NXOneId( context );
        authManager.addAuthPlugin(oneId);
        NPMapWrapper.action("createNXOneID", "");
        
        nexonNet = new NXNexonNet( context );
        authManager.addAuthPlugin(nexonNet);
        NPMapWrapper.action("createNXNet", "");
        
        bannerManager = NXBannerManager.getInstance( context );
        boardManager = NXBoardManager.getInstance( context );
        plateManager = NXPlateManager.getInstance( context );

        // The enter request brings the service settings, the ending banner and the base plate,
        // which EnterRequestListener saves.
        NXToyEnterRequest enterRequest = NXToyRequestUtil.create( NXToyRequestType.EnterToy, sessionManager );
        // The inner listener ignores its result; the enter response takes effect only through
        // EnterRequestListener's writes to the preferences.
        enterRequest.setListener( new EnterRequestListener( this, new NPListener() {
            @Override
            public void onResult( NXToyResult result ) {
                noop();
            }
        } ) );
        // Runs asynchronously, so the constructor returns before values such as the country and
        // the base plate are saved.
        enterRequest.execAsync();
    }

    /**
     * Returns null when the package lookup fails. For example, a meta-data value "NPA_1234" gives
     * the service id "1234".
     */
    public static NexonToyManager getInstance(Activity activity)
    {

        String serviceId = null;

        try {

            PackageManager pm = activity.getPackageManager();

            String pkgName = activity.getPackageName();

            ApplicationInfo applicationInfo = pm.getApplicationInfo(pkgName, PackageManager.GET_META_DATA);
            Bundle metaData = applicationInfo.metaData;
            serviceId = "" + metaData.getString("NPAServiceID").replace( "NPA_", "");
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
            serviceId = null;
        }

        // Only a non-null id leads to getOrCreate. Once the instance exists, later calls return it
        // even when they pass a different service id.
        return serviceId != null ? getOrCreate(activity, serviceId ) : null;
    }

    private static NexonToyManager getOrCreate(Activity activity, String serviceId) {
        if (instance == null){
            synchronized (NexonToyManager.class) {
                if (instance == null){
                    instance = new NexonToyManager(activity, serviceId);
                    // Runs inside the lock right after construction, so ToyLogger is installed at
                    // once when the saved debug flag is on.
                    enableDebugLogging();
                } else if( !activity.equals( instance.activity ) ){
                    instance.activity = activity;
                }
            }
        }
        return instance;
    }

    /**
     * Installs ToyLogger as NXLog's logger only when the preferences singleton reports debug mode;
     * it is called at creation and when an enter response turns debug mode on.
     */
    static void enableDebugLogging(){
        if(NPCommonPrefCtl.getInstance().getIsDebugMode()) {
            NXLog.setLogger("AndroidLogger", new ToyLogger());
        }
    }

    /**
     * Empty body, used as a callback where a result must be accepted but is not acted on.
     */
    public static void noop() {
        // Do nothing
    }

    /**
     * After the locale changes, the base plate stored for the new locale code is set to an empty
     * string, so an earlier plate saved for that locale is not reused.
     */
    public final void setLocale(NXLocale.LOCALE locale) {
        localeManager.setLocale(locale);
        commonPrefs.setBasePlate(locale.getLocaleCode(), "");
    }

    /**
     * Returns the stored UUID. When NXStringUtil.isNotNull rejects it, a random UUID is generated,
     * saved and returned instead. The class lock keeps two threads from generating and saving
     * different ids.
     */
    public final String getUuid() {
        final String uuid;
        synchronized (NexonToyManager.class) {
            uuid = commonPrefs.getUUID();
            NXLog.debug("UUID: " + uuid);
            if (!NXStringUtil.isNotNull(uuid)) {
                NXLog.debug("UUID not exist. get uuid from storage");
                String fresh = UUID.randomUUID().toString();
                NXLog.debug("fresh UUID = " + fresh);
                commonPrefs.setUUID(fresh);
                return fresh;
            }

            return uuid;
        }
    }

    /**
     * Logs in with a Nexon id and password; on success the session used by fetchUserInfo holds
     * the new login.
     */
    public final void loginWithIdPassword( String id, String password, NPListener listener ) {
        authManager.login( id, password, listener );
    }

    public final void fetchUserInfo( NPListener listener ) {
        authManager.getUserInfo( listener );
    }

    /**
     * Delegates to the auth manager, which decides which codes count as auth crash errors.
     */
    public final boolean isAuthCrashError(int code){
        return authManager.isAuthCrashError( code );
    }

    /**
     * Clears the shared stats manager before adding the Google and AppsFlyer trackers, so repeated
     * calls do not add duplicates. A tracker whose getDefaultStats returns null is left out.
     */
    public final void initStats( String uuid ){
        statsManager = NPAStatsManager.getInstance();
        statsManager.clearStats();
        NPAStatsGoogle googleStats = NPAStatsGoogle.getDefaultStats( context );
        NPAStatsAppsFlyer appsFlyerStats = NPAStatsAppsFlyer.getDefaultStats( context, uuid);
        if( googleStats != null ) {
            statsManager.addStats( googleStats );
        }
        if( appsFlyerStats != null ) {
            statsManager.addStats( appsFlyerStats );
        }
    }
}
