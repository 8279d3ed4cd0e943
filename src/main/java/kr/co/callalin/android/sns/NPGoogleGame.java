/*
 * Wraps a GoogleApiClient set up for the Games API behind the NXAuthPlugin interface. It offers
 * sign-in, sign-out, user info, leaderboards, achievements, player stats and screen capture, and
 * reports each outcome to an NXAuthListener as a result code, a message and an optional Bundle.
 * The constructor reads the games app ID from manifest metadata and builds the client, and most
 * public operations do nothing unless that ID is non-empty. Sign-in is a chain: login connects,
 * onConnectionFailed may launch a resolution under RC_SIGN_IN, and the host must forward
 * onActivityResult so the client reconnects and onConnected reports to the stored loginListener.
 * When a Games call throws, onExecutionError replaces the client with a new unconnected one, so
 * login must run again before further calls.
 */
package kr.co.callalin.android.sns;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks;
import com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.achievement.AchievementBuffer;
import com.google.android.gms.games.achievement.Achievements;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.Leaderboards;
import com.google.android.gms.games.stats.PlayerStats;
import com.google.android.gms.games.stats.Stats;
import com.google.android.gms.games.video.Videos;

import java.util.ArrayList;
import java.util.List;

import kr.co.callalin.mdev.log.NXLog;
import kr.co.callalin.mdev.util.NXJsonUtil;

/**
 * Implements the connection callbacks itself, so every connect, suspend and failure on
 * mGoogleApiClient comes back to the methods at the end of this class.
 */
public class NPGoogleGame extends NXAuthPlugin implements ConnectionCallbacks, OnConnectionFailedListener {
    /**
     * Request codes passed to startActivityForResult; onActivityResult here acts only on
     * RC_SIGN_IN, while the leaderboard, achievement and capture results go to the activity that
     * launched them.
     */
    public static final int RC_SIGN_IN = 9011;
    public static final int REQUEST_PLAY_SERVICES_RESOLUTION = 9012;
    public static final int REQUEST_ACHIEVEMENTS = 9013;
    public static final int REQUEST_LEADERBOARD = 9014;
    public static final int REQUEST_SCREEN_CAPTURE = 9015;
    private static final String KEY_CONNECTION_RESULT = "connectionResult";
    /**
     * Bundle key under which getUserInfo returns the player's last-played-with timestamp as a
     * decimal string.
     */
    private static final String LAST_PLAYED_WITH_TIMESTAMP = "lastPlayedWithTimeStamp";
    public static final String SERVICE_NAME = "googlegame";
    /**
     * Result codes handed to NXAuthListener.onResult, paired with the matching STR_ message where
     * one is defined, so callers can tell failures apart by number.
     */
    public static final int CODE_GOOGLEGAME_LICENSE_FAILED = 10003;
    public static final int CODE_GOOGLEGAME_SIGN_IN_FAILED = 10002;
    public static final int CODE_GOOGLEGAME_RECONNECT_REQUIRED = 10001;
    public static final int CODE_GOOGLEGAME_APP_MISCONFIGURED = 10004;
    public static final int CODE_GOOGLEGAME_LEFT_ROOM = 10005;       // The user left the match.
    public static final int CODE_GOOGLEGAME_NETWORK_FAILURE = 10006;
    public static final int CODE_GOOGLEGAME_SEND_REQUEST_FAILED = 10007;
    public static final int CODE_GOOGLEGAME_INVALID_ROOM = 10008;
    public static final int CODE_GOOGLEGAME_GET_PERSON_FAILED = 90601;
    public static final int CODE_GOOGLEGAME_GET_TOKEN_FAILED = 90602;
    public static final int CODE_GOOGLEGAME_GET_USERINFO_CONNECT_FAILED = 90603;
    public static final int CODE_GOOGLEGAME_GET_FRIENDS_CONNECT_FAILED = 90604;
    public static final int CODE_GOOGLEGAME_GAME_LOAD_ACHEIVE_FAIL = 90605;
    public static final int CODE_GOOGLEGAME_GET_FRIENDS_LOAD_DATA_FAILED = 90606;
    public static final int CODE_GOOGLEGAME_EXPIRE_TOKEN = 90607;
    public static final int CODE_GOOGLEGAME_LOGIN_GET_USERINFO_FAIL = 90608;
    public static final int CODE_GOOGLEGAME_GET_USERINFO_FAIL = 90609;
    public static final int CODE_GOOGLEGAME_LOGIN_FAIL = 90610;
    public static final int CODE_GOOGLEGAME_NOT_CONNECTED = 90611;
    public static final String STR_GOOGLEGAME_NOT_CONNECTED = "Not connected to google play game service.";
    public static final int CODE_GOOGLEGAME_RECOVERABLE_ERROR = 90612;
    public static final int CODE_GOOGLEGAME_NOT_SUPPORT_DEVICE = 90613;
    public static final String STR_GOOGLEGAME_NOT_SUPPORTED = "Google play game service is not supported.";
    public static final int CODE_GOOGLEGAME_LOAD_CURRENT_PLAYER_SCORE_FAIL = 90614;
    public static final int CODE_GOOGLEGAME_CAPTURE_STATE_ALREADY_START = 90615;
    public static final String STR_GOOGLEGAME_ALREADY_SCREEN_CAPTURE = "Google screen capture function is already running.";
    public static final int CODE_GOOGLEGAME_PLAYER_STATS_FAIL = 90616;
    public static final int CODE_GOOGLEGAME_PLAYER_STATS_NULL = 90617;
    public static final String STR_GOOGLEGAME_PLAYER_STATS_NULL = "There is no google player stats data.";
    public static final int SERVICE_MISSING = 1;
    /**
     * Passed as the result code on success; it equals GamesStatusCodes.STATUS_OK (0), so methods
     * that forward raw Games status codes report success with the same value.
     */
    public static final int SUCCESS = 0;
    /**
     * True while a sign-in resolution activity is open, so onConnectionFailed ignores further
     * failures until onActivityResult or the failure path clears it.
     */
    private boolean mResolvingConnectionFailure = false;
    /**
     * Lets the first connection failure start the resolution flow without a login click;
     * onConnectionFailed clears it on that first attempt, so later failures need mSignInClicked.
     */
    private boolean mAutoStartSignInflow = true;
    /**
     * Set by login and cleared by logout, onActivityResult and onConnectionFailed; it decides
     * whether a failure may open the sign-in resolution.
     */
    private boolean mSignInClicked = false;
    /**
     * Replaced by createApiClient after any Games call throws, so other code must read this field
     * on each use rather than hold an earlier client.
     */
    GoogleApiClient mGoogleApiClient;
    /**
     * Activity used to start resolution intents and to anchor popups when the client is rebuilt;
     * login overwrites it with the activity passed there.
     */
    private Activity activity;

	/**
	 * Receives the login outcome from onConnected, onConnectionFailed or onActivityResult; it
	 * stays set after login, so a later reconnect after suspension reports to it again.
	 */
	private NXAuthListener loginListener;
    /**
     * Games app ID from the manifest; an empty or missing value turns most operations here into
     * no-ops.
     */
    private String gplusAppID;

    public NPGoogleGame(Activity activity){
        super(activity.getApplicationContext());

		this.activity = activity;
        if(gplusAppID == null) {
            try {
                // If the metadata has no entry under this key, getString yields null and
                // hasGplusAppID later returns false.
                ApplicationInfo ai = applicationContext.getPackageManager().getApplicationInfo(applicationContext.getPackageName(), PackageManager.GET_META_DATA);
                gplusAppID = ai.metaData.getString("com.google.android.gms.games.APP_ID");
            } catch (PackageManager.NameNotFoundException e) {
                // An unknown package leaves the ID null, which disables every hasGplusAppID-gated
                // operation.
                gplusAppID = null;
            }
        }

        // The client is built even when no app ID was found; only the later calls check the ID.
        createApiClient(activity);

	}

	/**
	 * Builds a new, unconnected client that reports to this object, using the application context
	 * but anchoring Games popups to the activity's content view; called from the constructor and
	 * on error recovery.
	 */
	private void createApiClient(Activity activity){
		mGoogleApiClient = new GoogleApiClient.Builder(activity.getApplicationContext())
				.addConnectionCallbacks(this)
				.addOnConnectionFailedListener(this)
				.addApi(Games.API).addScope(Games.SCOPE_GAMES)
				.setViewForPopups(activity.getWindow().getDecorView().findViewById(android.R.id.content))
				.build();
	}

    /**
     * True only for a non-null, non-empty app ID.
     */
    private boolean hasGplusAppID(){
        if(gplusAppID!= null && !"".equals(gplusAppID)){
            return true;
        }
        else{
            return false;
        }
    }

	@Override
	public String getServiceName() {
		return SERVICE_NAME;
	}

	/**
	 * When no app ID is configured the listener is never called; otherwise it gets SUCCESS after
	 * disconnecting or NOT_CONNECTED when there was nothing to disconnect.
	 */
	public void disconnect(NXAuthListener listener) {
        if(hasGplusAppID()) {

            if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {

                // Unlike logout, this does not call Games.signOut before disconnecting.
                mGoogleApiClient.disconnect();

                if (listener != null)
                    listener.onResult(SUCCESS, "", null);

            } else {
                // This branch also runs when the client exists but is not connected.
                NXLog.debug("mGoogleApiClient null");
                if (listener != null)
                    listener.onResult(CODE_GOOGLEGAME_NOT_CONNECTED, STR_GOOGLEGAME_NOT_CONNECTED, null);
            }
        }

	}

	@Override
	public void isConnect(Context cont, NXAuthListener listener) {
        // The Context argument is unused and the listener must be non-null, since it is called
        // without a check.
        if(isConnected()) {
            listener.onResult(SUCCESS, "", null);
        }
        else{
            listener.onResult(CODE_GOOGLEGAME_NOT_CONNECTED, "not connected", null);
        }
	}

	@Override
	public void getUserInfo(Context con, NXAuthListener listener) {
        if(isConnected()) {
            // These reads are synchronous and use the connected client directly; they are reached
            // only after isConnected returned true.
            Player p = Games.Players.getCurrentPlayer(mGoogleApiClient);
            Bundle bdl = new Bundle();
            bdl.putString("KEY_ID",Games.Players.getCurrentPlayerId(mGoogleApiClient));
            bdl.putString("KEY_ACCOUNTNAME", Games.getCurrentAccountName(mGoogleApiClient));
            bdl.putString("KEY_PERSON_NAME", p.getName());
            // The icon URI can be null, in which case an empty string is stored so the key is
            // always present.
            bdl.putString("KEY_PICTURE_URL", p.getIconImageUri() == null? "" : p.getIconImageUri().toString());
            // Concatenation turns the long into its decimal text, for example 1500 becomes "1500".
            bdl.putString(LAST_PLAYED_WITH_TIMESTAMP, ""+p.getLastPlayedWithTimestamp());
            listener.onResult(SUCCESS, "", bdl);
            NXLog.debug("getUserInfo "+Games.Players.getCurrentPlayerId(mGoogleApiClient));
        }
        else{
            listener.onResult(CODE_GOOGLEGAME_NOT_CONNECTED, "api client not connected", null);
        }
	}

	@Override
	public void getAccessToken(Context cont, final NXAuthListener listener) {
		// Returns a fixed placeholder token.
        Bundle bdl = new Bundle();
        bdl.putString("KEY_SNS_NAME", SERVICE_NAME);
        bdl.putString("KEY_ACCESSTOKEN", "GoogleGame_Token");
        listener.onResult(SUCCESS, "", bdl);
	}

	@Override
	public void getFriends(Context con, boolean refresh,
			NXAuthFriendsListener listener) {
        // Friend lists are not supported.
        listener.onResult(CODE_NOT_SUPPORT, "not supported", false, null);
	}

	/**
	 * The leaderboard UI result returns to act's onActivityResult under REQUEST_LEADERBOARD; the
	 * listener is called only when building or launching the intent throws.
	 */
	public void showAllLeaderBoard(Activity act,final NXAuthListener listener){
        if(hasGplusAppID()) {

            try {
                // Any throw here, such as from a client that is not connected, goes to
                // onExecutionError, which rebuilds the client and reports NOT_CONNECTED.
                act.startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(mGoogleApiClient), REQUEST_LEADERBOARD);
            } catch (Exception e) {
                onExecutionError(e, listener);
            }
        }

	}
	/**
	 * Shared recovery for failed Games calls: logs the exception, swaps in a fresh unconnected
	 * client and tells the listener, if any, that the service is not connected.
	 */
	private void onExecutionError(Exception e, NXAuthListener listener){
        NXLog.debug(e.toString());
        //생성 부터 다시 해야 함.
        createApiClient(activity);
        // Fire-and-forget callers pass null here, so their failures are only logged.
        if(listener!=null){
            listener.onResult(CODE_GOOGLEGAME_NOT_CONNECTED, STR_GOOGLEGAME_NOT_CONNECTED, null);
        }
    }
	/**
	 * Same flow as showAllLeaderBoard but opens the single leaderboard named by leaderBoardID.
	 */
	public void showLeaderBoard(Activity act,String leaderBoardID,final NXAuthListener listener){
        NXLog.debug("leaderBoardID "+leaderBoardID);
        if(hasGplusAppID()) {

            try {
                act.startActivityForResult(Games.Leaderboards.getLeaderboardIntent(mGoogleApiClient, leaderBoardID), REQUEST_LEADERBOARD);
            } catch (Exception e) {
                onExecutionError(e, listener);
            }
        }

	}
	/**
	 * Forwards the raw Games status code and its text, so a successful submit reaches the listener
	 * as 0, the same value as SUCCESS.
	 */
	public void submitScoreImmediate(Activity act,String leaderBoardID,long score,final NXAuthListener listener){
        NXLog.debug("leaderBoardID "+leaderBoardID+" "+score);
        if(hasGplusAppID()) {
            try {
                Games.Leaderboards.submitScoreImmediate(mGoogleApiClient, leaderBoardID, score)
                        .setResultCallback(new ResultCallback<Leaderboards.SubmitScoreResult>() {

                            @Override
                            public void onResult(Leaderboards.SubmitScoreResult arg0) {

                                if (listener != null) {
                                    listener.onResult(arg0.getStatus().getStatusCode(), GamesStatusCodes.getStatusString(arg0.getStatus().getStatusCode()), null);
                                }

                            }

                        });
            } catch (Exception e) {
                onExecutionError(e, listener);
            }
        }

	}
	/**
	 * Fire-and-forget: no result is reported, and a throw only rebuilds the client.
	 */
	public void submitScore(Activity act,String leaderBoardID,long score){
        NXLog.debug("leaderBoardID "+leaderBoardID+" "+score);
        if(hasGplusAppID()) {
            try {
                Games.Leaderboards.submitScore(mGoogleApiClient, leaderBoardID, score);
            } catch (Exception e) {
                onExecutionError(e, null);
            }
        }

	}
	/**
	 * span and leaderboardCollection go straight to the Games API, so callers must pass that
	 * library's time-span and collection constants.
	 */
	public void loadCurrentPlayerLeaderboardScore(Activity act,String leaderBoardID,int span,int leaderboardCollection,final NXAuthListener listener){
        if(hasGplusAppID()) {
            try {
                Games.Leaderboards.loadCurrentPlayerLeaderboardScore(mGoogleApiClient, leaderBoardID, span, leaderboardCollection)
                        .setResultCallback(new ResultCallback<Leaderboards.LoadPlayerScoreResult>() {
                            @Override
                            public void onResult(Leaderboards.LoadPlayerScoreResult arg0) {
                                // A successful load can still carry no score when the player has
                                // none on that leaderboard; that case is handled below.
                                if (arg0.getStatus().isSuccess()) {
                                    NPGPlusLeaderboardScoreResult result = new NPGPlusLeaderboardScoreResult();
                                    LeaderboardScore score = arg0.getScore();
                                    // With no score the listener still gets SUCCESS but
                                    // KEY_PLAYER_SCORE is an empty string, so callers must check
                                    // for empty before parsing JSON.
                                    if (score != null) {
                                        NXLog.debug("current score:" + score.toString());
                                        NPGoogleGameLeaderboardScore np_score = new NPGoogleGameLeaderboardScore();
                                        np_score.displayRank = score.getDisplayRank();
                                        np_score.displayScore = score.getDisplayScore();
                                        np_score.rank = score.getRank();
                                        np_score.rawScore = score.getRawScore();
                                        np_score.scoreHolderDisplayName = score.getScoreHolderDisplayName();
                                        // The holder's image URIs can be null; each becomes an
                                        // empty string so the JSON always has the field.
                                        np_score.scoreHolderHiResImageUrl = score.getScoreHolder().getHiResImageUri() == null ? "" : score.getScoreHolder().getHiResImageUri().toString();
                                        np_score.scoreHolderIconImageUrl = score.getScoreHolder().getIconImageUri() == null ? "" : score.getScoreHolder().getIconImageUri().toString();
                                        np_score.scoreTag = score.getScoreTag();
                                        np_score.timestampMillis = score.getTimestampMillis();
                                        result.score = np_score;
                                        // The score is wrapped in NPGPlusLeaderboardScoreResult
                                        // before serialization and returned as one JSON string
                                        // under KEY_PLAYER_SCORE.
                                        String jsonStr = NXJsonUtil.toJsonString(result);
                                        NXLog.debug(jsonStr);
                                        Bundle bundle = new Bundle();
                                        bundle.putString("KEY_PLAYER_SCORE", jsonStr);
                                        // The listener is called without a null check in this
                                        // callback, so callers must supply one.
                                        listener.onResult(SUCCESS, "", bundle);
                                    } else {
                                        NXLog.debug("current score null");
                                        Bundle bundle = new Bundle();
                                        bundle.putString("KEY_PLAYER_SCORE", "");
                                        listener.onResult(SUCCESS, "", bundle);
                                    }
                                } else {
                                    NXLog.debug("loadCurrentPlayerLeaderboardScore error message:" + arg0.getStatus().getStatusMessage());
                                    listener.onResult(CODE_GOOGLEGAME_LOAD_CURRENT_PLAYER_SCORE_FAIL, arg0.getStatus().getStatusMessage(), null);
                                }
                            }
                        });
            } catch (Exception e) {
                onExecutionError(e, listener);
            }
        }
	}
	/**
	 * Unlike the leaderboard methods this does not check hasGplusAppID, and the callback calls the
	 * listener without a null check.
	 */
	public void loadAchievementData(Activity act,boolean forceReload,final NXAuthListener listener){
        try {
            Games.Achievements.load(mGoogleApiClient, forceReload).setResultCallback(new ResultCallback<Achievements.LoadAchievementsResult>() {
                @Override
                public void onResult(Achievements.LoadAchievementsResult arg0) {
                    if (arg0.getStatus().isSuccess()) {
                        AchievementBuffer mAchievement = arg0.getAchievements();
                        NPGPlusAcheivementResult result = new NPGPlusAcheivementResult();

                        ArrayList<NPGoogleGameAchievement> list = new ArrayList<NPGoogleGameAchievement>();

                        // The buffer is read in full and each entry copied into a new
                        // NPGoogleGameAchievement before the buffer is closed below.
                        for (Achievement ach : mAchievement) {
                            NPGoogleGameAchievement np_ach = new NPGoogleGameAchievement();
                            NXLog.debug(ach.toString());

                            np_ach.achievementID = ach.getAchievementId();
                            np_ach.name = ach.getName();
                            np_ach.type = ach.getType();
                            np_ach.state = ach.getState();

                            // Step counts apply only to incremental achievements; for others
                            // currentSteps and totalSteps keep the defaults of
                            // NPGoogleGameAchievement.
                            if (ach.getType() == Achievement.TYPE_INCREMENTAL) {
                                np_ach.currentSteps = ach.getCurrentSteps();
                                np_ach.totalSteps = ach.getTotalSteps();
                            }

                            list.add(np_ach);
                        }
                        // Closing releases the buffer; the list built above holds only copied
                        // values, so it stays usable after this.
                        mAchievement.close();

                        result.acheivements = list;
                        String jsonStr = NXJsonUtil.toJsonString(result);
                        NXLog.debug(jsonStr);
                        Bundle bundle = new Bundle();
                        bundle.putString("KEY_ACH_LIST", jsonStr);
                        listener.onResult(SUCCESS, "", bundle);
                    } else {
                        NXLog.debug("loadAchievementData error message:" + arg0.getStatus().getStatusMessage());
                        listener.onResult(CODE_GOOGLEGAME_GAME_LOAD_ACHEIVE_FAIL, arg0.getStatus().getStatusMessage(), null);
                    }
                }
            });
        }catch(Exception e){
            onExecutionError(e,listener);
        }

	}

    /**
     * Here the listener is optional: every callback path checks it for null.
     */
    public void getPlayerStats(boolean forceReload, final NXAuthListener listener){
        if(hasGplusAppID()) {
            try {
                Games.Stats.loadPlayerStats(mGoogleApiClient, forceReload).setResultCallback(new ResultCallback<Stats.LoadPlayerStatsResult>() {
                    @Override
                    public void onResult(Stats.LoadPlayerStatsResult loadPlayerStatsResult) {
                        if (loadPlayerStatsResult.getStatus().isSuccess()) {
                            PlayerStats playerStats = loadPlayerStatsResult.getPlayerStats();
                            // A successful status can still come with null stats, reported as
                            // PLAYER_STATS_NULL rather than as success.
                            if(playerStats != null){
                                NXLog.debug("player stats is not null");
                                NPGooglePlayerStats npPlayerStats = new NPGooglePlayerStats();
                                npPlayerStats.averageSessionLength = playerStats.getAverageSessionLength();
                                npPlayerStats.churnProbability = playerStats.getChurnProbability();
                                npPlayerStats.daysSinceLastPlayed = playerStats.getDaysSinceLastPlayed();
                                npPlayerStats.highSpenderProbability = playerStats.getHighSpenderProbability();
                                npPlayerStats.numberOfPurchases = playerStats.getNumberOfPurchases();
                                npPlayerStats.numberOfSessions = playerStats.getNumberOfSessions();
                                npPlayerStats.sessionPercentile = playerStats.getSessionPercentile();
                                npPlayerStats.spendPercentile = playerStats.getSpendPercentile();
                                npPlayerStats.spendProbability = playerStats.getSpendProbability();
                                npPlayerStats.totalSpendNext28Days = playerStats.getTotalSpendNext28Days();
                                String jsonStr = NXJsonUtil.toJsonString(npPlayerStats);
                                NXLog.debug(jsonStr);
                                Bundle bundle = new Bundle();
                                bundle.putString("KEY_PLAYER_STATS",jsonStr);
                                if(listener != null){
                                    listener.onResult(SUCCESS,"",bundle);
                                }
                            }
                            else{
                                NXLog.debug("player stats is null");
                                if(listener != null){
                                    listener.onResult(CODE_GOOGLEGAME_PLAYER_STATS_NULL,STR_GOOGLEGAME_PLAYER_STATS_NULL,null);
                                }
                            }
                        } else {
                            NXLog.debug("get player stats error message:" + loadPlayerStatsResult.getStatus().getStatusMessage());
                            if(listener!= null){
                                listener.onResult(CODE_GOOGLEGAME_PLAYER_STATS_FAIL,loadPlayerStatsResult.getStatus().getStatusMessage(),null);
                            }
                        }
                    }
                });
            }
            catch (Exception e){
                onExecutionError(e,listener);
            }
        }
    }

	/**
	 * Adds incrementNum steps and forwards the raw Games status code and its text, so success
	 * arrives as 0.
	 */
	public void incrementAchievementImmediate(Activity act,String achieveMentID,int incrementNum,final NXAuthListener listener){
        NXLog.debug("achieveMentID "+achieveMentID);
        try {
            Games.Achievements.incrementImmediate(mGoogleApiClient, achieveMentID, incrementNum).setResultCallback(new ResultCallback<Achievements.UpdateAchievementResult>() {

                @Override
                public void onResult(Achievements.UpdateAchievementResult arg0) {
                    if (listener != null)
                        listener.onResult(arg0.getStatus().getStatusCode(), GamesStatusCodes.getStatusString(arg0.getStatus().getStatusCode()), null);

                }
            });
        }catch(Exception e){
            onExecutionError(e,listener);
        }

	}
	/**
	 * Fire-and-forget increment: no result is reported, and a throw only rebuilds the client.
	 */
	public void incrementAchievement(Activity act,String achievementID,int incSteps){
        NXLog.debug("achievementID "+achievementID);
        try{
            Games.Achievements.increment(mGoogleApiClient, achievementID, incSteps);
        }
        catch (Exception e){
            onExecutionError(e,null);
        }

	}

	/**
	 * Sets the absolute step count to stepNum instead of adding to it, with no result reported.
	 */
	public void setStepsAchievement(Activity act,String achievementID,int stepNum){
        NXLog.debug("achievementID "+achievementID);
        try {
            Games.Achievements.setSteps(mGoogleApiClient, achievementID, stepNum);
        }catch (Exception e){
            onExecutionError(e,null);
        }

	}
	/**
	 * Same as setStepsAchievement but reports the raw Games status code and its text to the
	 * optional listener.
	 */
	public void setStepsAchievementImmediate(Activity act,String achievementID,int stepNum,final NXAuthListener listener){
        NXLog.debug("achievementID "+achievementID);
        try {
        Games.Achievements.setStepsImmediate(mGoogleApiClient, achievementID, stepNum).setResultCallback(new ResultCallback<Achievements.UpdateAchievementResult>() {

            @Override
            public void onResult(Achievements.UpdateAchievementResult arg0) {
                if(listener != null)
                    listener.onResult(arg0.getStatus().getStatusCode(), GamesStatusCodes.getStatusString(arg0.getStatus().getStatusCode()), null);

            }
        });
        }catch (Exception e){
            onExecutionError(e,listener);
        }
	}
	public void unlockAchievement(Activity act,String achievementID){
        NXLog.debug("achievementID "+achievementID);
        try {
            // Re-anchors Games popups to act's content view, which may differ from the activity
            // the client was built with, so the unlock popup shows over the current screen.
            Games.setViewForPopups(mGoogleApiClient, act.getWindow().getDecorView().findViewById(android.R.id.content));
            Games.Achievements.unlock(mGoogleApiClient, achievementID);
        }catch(Exception e){
            onExecutionError(e,null);
        }
	}
	public void unlockAchievementImmediate(Activity act,String achieveMentID,final NXAuthListener listener){
        NXLog.debug("achievementID "+achieveMentID);
        try {
            Games.setViewForPopups(mGoogleApiClient, act.getWindow().getDecorView().findViewById(android.R.id.content));
            // Re-anchors popups like unlockAchievement, then reports the raw Games status code,
            // where 0 means success.
            Games.Achievements.unlockImmediate(mGoogleApiClient, achieveMentID).setResultCallback(new ResultCallback<Achievements.UpdateAchievementResult>() {

                @Override
                public void onResult(Achievements.UpdateAchievementResult arg0) {
                    if (listener != null)
                        listener.onResult(arg0.getStatus().getStatusCode(), GamesStatusCodes.getStatusString(arg0.getStatus().getStatusCode()), null);
                }
            });
        }catch(Exception e) {
            onExecutionError(e,listener);

        }
	}
	/**
	 * The achievements UI result returns to act under REQUEST_ACHIEVEMENTS; the listener is used
	 * only on a throw.
	 */
	public void showAchievement(Activity act,NXAuthListener listener){
        if(hasGplusAppID()) {
            try {
                act.startActivityForResult(Games.Achievements.getAchievementsIntent(mGoogleApiClient), REQUEST_ACHIEVEMENTS);
            } catch (Exception e) {
                onExecutionError(e, listener);
            }
        }
	}

	/**
	 * Queries the capture state first and decides inside the asynchronous callback whether to open
	 * the capture overlay.
	 */
	public void screenCapture(final Activity act, final NXAuthListener listener){
        if(hasGplusAppID()) {
            try {
                Games.Videos.getCaptureState(mGoogleApiClient).setResultCallback(
                        new ResultCallback<Videos.CaptureStateResult>() {
                            @Override
                            public void onResult(Videos.CaptureStateResult result) {
                                // Any status other than STATUS_OK goes to the listener as is; a
                                // null status message becomes the text "null" through the string
                                // concatenation.
                                if (result.getStatus().getStatusCode() != GamesStatusCodes.STATUS_OK) {
                                    if (listener != null)
                                        listener.onResult(result.getStatus().getStatusCode(), "" + result.getStatus().getStatusMessage(), null);
                                } else if (result.getStatus().isSuccess() && !result.getCaptureState().isOverlayVisible()) {
                                    Intent intent = Games.Videos.getCaptureOverlayIntent(mGoogleApiClient);
                                    // No listener call on this path; the outcome returns to act's
                                    // onActivityResult under REQUEST_SCREEN_CAPTURE.
                                    act.startActivityForResult(intent, REQUEST_SCREEN_CAPTURE);
                                } else {
                                    if (listener != null)
                                        listener.onResult(CODE_GOOGLEGAME_CAPTURE_STATE_ALREADY_START, STR_GOOGLEGAME_ALREADY_SCREEN_CAPTURE, null);
                                }

                            }
                        }
                );
            }catch (Exception e){
                onExecutionError(e,listener);
            }
        }
	}

    @Override
    public boolean isConnected(){
        // Relies on mGoogleApiClient being non-null, which the constructor and createApiClient
        // guarantee by always assigning it.
        return mGoogleApiClient.isConnected();
    }

	@Override
	public void logout(Context context, final NXAuthListener listener) {

        // Cleared first so that a later connection failure opens the sign-in resolution only if
        // mAutoStartSignInflow is still set.
        mSignInClicked = false;

		if (isConnected()) {

			NXLog.debug("hasConnectd Games.API " + mGoogleApiClient.hasConnectedApi(Games.API));
			NXLog.debug("getAppid " + Games.getAppId(mGoogleApiClient));


            try {
                // The client is disconnected only after signOut reports back, and the listener
                // gets SUCCESS whatever status arg0 carries.
                Games.signOut(mGoogleApiClient).setResultCallback(new ResultCallback<Status>() {

                    @Override
                    public void onResult(Status arg0) {

                        mGoogleApiClient.disconnect();

                            if (listener != null) {
                                listener.onResult(SUCCESS, "", null);
                            }
                    }
                });
            }
            catch (Exception e){

                // On a throw the client is rebuilt unconnected and the listener is still given
                // SUCCESS, so callers see logout as done.
                NXLog.debug(e.toString());
                //생성 부터 다시 해야 함.
                createApiClient(activity);
                if (listener != null) {
                    listener.onResult(SUCCESS, "", null);
                }
            }
		} else {
			NXLog.debug("not connected");
			if (listener != null) {
				listener.onResult(CODE_GOOGLEGAME_NOT_CONNECTED, STR_GOOGLEGAME_NOT_CONNECTED, null);
			}
		}

	}

    /**
     * Stores the activity and listener for the asynchronous sign-in chain; the outcome arrives
     * later through onConnected, onConnectionFailed or onActivityResult.
     */
    @Override
    public void login(Activity activity, NXAuthListener listener) {
        if(!hasGplusAppID()){
            if(listener != null){
                // CODE_NOT_SUPPORT is the same code getFriends uses for "not supported".
                listener.onResult(CODE_NOT_SUPPORT, STR_GOOGLEGAME_NOT_SUPPORTED, null);
            }
        }
        else {
            this.activity = activity;
            this.loginListener = listener;
            mSignInClicked = true;
            // The connect result is asynchronous; nothing is reported to the listener from this
            // method on the configured path.
            mGoogleApiClient.connect();
        }
    }

    /**
     * The host activity must forward its results here, or a completed sign-in resolution never
     * leads to a reconnect.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RC_SIGN_IN) {
            mSignInClicked = false;
            // Clearing the resolving flag reopens onConnectionFailed for the next failure, though
            // both sign-in flags are now false unless login runs again.
            mResolvingConnectionFailure = false;
            if (resultCode == Activity.RESULT_OK) {
                // After a successful resolution a fresh connect lets onConnected report SUCCESS to
                // loginListener.
                mGoogleApiClient.connect();
            } else if (loginListener != null) {
                // Any non-OK result, including cancel, is reported as CODE_USER_CANCEL.
                loginListener.onResult(CODE_USER_CANCEL, "user cancel", null);
            }
        }
    }

    @Override
    public void onConnected(Bundle arg0) {
        NXLog.debug("onConnected");

        if (loginListener != null)
            loginListener.onResult(SUCCESS, "", null);
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectResult) {
        NXLog.debug("onConnectionFailed");

        if (!mResolvingConnectionFailure) {
            // Can we resolve the connection failure with an Intent?
            if ((mSignInClicked || mAutoStartSignInflow)) {
                mAutoStartSignInflow = false;
                mSignInClicked = false;
                mResolvingConnectionFailure = true;

                if (connectResult.hasResolution()) {
                    try {
                        // The early return keeps mResolvingConnectionFailure true until
                        // onActivityResult clears it.
                        connectResult.startResolutionForResult(activity, RC_SIGN_IN);
                        return;
                    }
                    catch(IntentSender.SendIntentException ex){
                        // If the resolution intent cannot be sent, connection is retried; since
                        // both flags are already false, a repeat failure is only logged.
                        mGoogleApiClient.connect();
                    }
                }
                else{
                    if(loginListener != null){
                        // With no resolution available, the platform error code and message are
                        // forwarded unchanged to the login listener.
                        loginListener.onResult(connectResult.getErrorCode(),connectResult.getErrorMessage(),null);
                    }
                }
                mResolvingConnectionFailure = false;
            }

        }

    }

    @Override
    public void onConnectionSuspended(int i) {
        NXLog.debug("onConnectionSuspended");
        // Reconnects at once; a successful reconnect calls onConnected, which reports to
        // loginListener again.
        mGoogleApiClient.connect();
    }
    /**
     * Wrapper that gives the single score a named field when serialized to JSON for
     * KEY_PLAYER_SCORE.
     */
    public class NPGPlusLeaderboardScoreResult{
        public NPGoogleGameLeaderboardScore score;

    }
    /**
     * Wrapper that holds the achievement list for JSON serialization under KEY_ACH_LIST.
     */
    public class NPGPlusAcheivementResult{
        public List<NPGoogleGameAchievement> acheivements;
    }
}
