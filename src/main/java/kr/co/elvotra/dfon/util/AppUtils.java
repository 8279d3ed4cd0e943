/*
 * Static helpers used across the app's screens: they launch activities and background tasks, read
 * and write the default SharedPreferences, format numbers and dates, and map server error codes to
 * dialogs. Several methods share preference keys: addRecentCharacter writes the list that
 * loadRecentCharacters reads back, and clearLoginData and clearSearchPreferences null those keys
 * on logout. Network work is handed to task classes along with callback objects, and the two
 * callbacks shown route failures back through handleErrorCode. The class keeps no fields; login
 * state lives in AuthTokens and SessionFlags, which setAuthTokens and clearLoginData write.
 */
package kr.co.elvotra.dfon.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;

import com.google.android.youtube.player.YouTubeIntents;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;

import java.text.CharacterIterator;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.text.StringCharacterIterator;
import java.util.Date;
import java.util.UUID;

import kr.co.elvotra.dfon.B00_DFMainActivity;
import kr.co.elvotra.dfon.BaseActivity;
import kr.co.elvotra.dfon.auth.AuthTokens;
import kr.co.elvotra.dfon.auth.SessionFlags;
import kr.co.elvotra.dfon.error.ErrorCode2;
import kr.co.elvotra.dfon.error.VersionStatus;
import kr.co.elvotra.dfon.menugroup_2.B270_ChatRoomActivity;
import kr.co.elvotra.dfon.message.chat.ChatRepository;
import kr.co.elvotra.dfon.model.AccountInfoModel;
import kr.co.elvotra.dfon.model.AppVersionModel;
import kr.co.elvotra.dfon.model.AuctionShotCutItemViewModel;
import kr.co.elvotra.dfon.model.CharacterInfo;
import kr.co.elvotra.dfon.model.CharacterSerchModel;
import kr.co.elvotra.dfon.model.ErrorModel;
import kr.co.elvotra.dfon.net.ResultCallback2;
import kr.co.elvotra.dfon.net.account.AuthVerifyTask;
import kr.co.elvotra.dfon.net.account.BoardWriteStateTask;
import kr.co.elvotra.dfon.net.message.MessageReceiveTask;
import kr.co.elvotra.dfon.util.dialog.ActivityMessageDialog;
import kr.co.elvotra.dfon.util.dialog.FinishDialog;
import kr.co.elvotra.dfon.util.dialog.HomeReloadDialog;
import kr.co.elvotra.dfon.util.dialog.ReloadDialog;
import kr.co.elvotra.dfon.util.youtube.Y01_YouTubeShowPage;

/**
 * App-wide helper methods.
 */
public final class AppUtils {

    /**
     * Opens the chat room with the given id.
     */
    public static void openChatRoom(BaseActivity activity, long roomId)
    {
        // The room id travels as a long extra named "roomId", so the chat screen has to look it up
        // under that key and type.
        Intent intent = new Intent(activity, B270_ChatRoomActivity.class);
        intent.putExtra("roomId", roomId);
        activity.startActivity(intent);
    }




    /**
     * The in-app player opens only when the url is non-empty and a YouTube-capable app can resolve
     * a play intent; otherwise a message dialog says why nothing plays. The player starts for a
     * result with request code 400, so the caller's onActivityResult sees that code when it
     * closes.
     */
    public static void openYouTubeUrl(BaseActivity activity, String youtubeUrl)
    {
        if (StringUtils.isNotEmpty(youtubeUrl))
        {
            if (YouTubeIntents.canResolvePlayVideoIntent(activity))
            {
                Intent intent = new Intent(activity,Y01_YouTubeShowPage.class);
                intent.putExtra("KEY_YOUTUBE_URL", youtubeUrl);
                activity.startActivityForResult(intent, 400);
            }
            else
            {
                new ActivityMessageDialog(activity, "YouTube 사용 해제 되어있습니다.");
            }
        }
        else
        {
            new ActivityMessageDialog(activity, "던파ON에서 실행할 수 없는 동영상입니다.");
        }
    }

    public static String extractYoutubeId(String youTubeLink){

        String result ="";
        // 유투브 아이디 주소 추출
        if (youTubeLink.contains("youtube.com/embed/")
                || youTubeLink.contains("youtu.be/") ){

            if (StringUtils.isNotEmpty(youTubeLink)) {

                String[] youTubeStrings = youTubeLink.split("/");
                if (youTubeStrings != null && youTubeStrings.length > 0 ){
                    result =  youTubeStrings[youTubeStrings.length-1];
                }

            }

        }

        return result;
    }

    /**
     * Prefixes "http:" to a protocol-relative url; an empty url becomes "".
     */
    public static String toAbsoluteUrl(String url) {
        if (StringUtils.isNotEmpty(url)) {
            if ("//".equals(url.substring(0, 2))) {
                url = "http:" + url;
            }
        } else {
            url = "";
        }
        return url;
    }

    /**
     * null gives "".
     */
    public static String safeString(String value) {
        return value == null ? "" : value;
    }

    /**
     * An epoch-ms date as formatDate shows it; an unset date (0) gives "".
     */
    public static String safeString(long date) {
        return date == 0L ? "" : formatDate(date);
    }

    /**
     * Position of value in items, 0 when it is not found.
     */
    public static int indexOf(String[] items, String value) {
        // A null value and a miss both give 0, the same result as a match on the first item.
        int index = 0;
        if (value != null) {
            for (int i = 0; i < items.length; i++) {
                if (items[i].equals(value)) {
                    return i;
                }
            }
            return index;
        }
        return index;
    }


    public static String getPreferenceString(Activity activity, String key) {
        SharedPreferences appPreference = PreferenceManager.getDefaultSharedPreferences(activity);
        // Returns null when the key was never written or was removed by putting null.
        return appPreference.getString(key, null);
    }

    public static void putPreferenceString(Activity activity, String key, String value) {
        SharedPreferences appPreference = PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor editor = appPreference.edit();
        editor.putString(key, value);
        // commit writes synchronously, so the value is stored by the time this returns.
        editor.commit();
    }


    /**
     * Keeps a small string map as one JSON object under strKey: the whole map is read, parsed,
     * updated and written back, so putting the same searchId again overwrites the earlier value.
     */
    public static void putPreferenceMapEntry(Activity activity, String strKey, String searchId, String _value) {
        SharedPreferences appPreference = PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor editor = appPreference.edit();

        // get map
        String jsonText = appPreference.getString(strKey, "{}");
        // An absent key parses from "{}" into an empty map.
        LinkedTreeMap map = new Gson().fromJson(jsonText, LinkedTreeMap.class);

        // put a value
        map.put(searchId, _value);
        editor.putString(strKey, new Gson().toJson(map));

        editor.commit();
    }

    public static String getPreferenceMapEntry(Activity activity, String strKey, String searchId) {
        SharedPreferences appPreference = PreferenceManager.getDefaultSharedPreferences(activity);

        // get map
        String jsonText = appPreference.getString(strKey, "{}");
        LinkedTreeMap map = new Gson().fromJson(jsonText, LinkedTreeMap.class);

        // putPreferenceMapEntry stores values as strings, so the cast holds for them; a missing
        // searchId gives null.
        return (String)map.get(searchId);
    }

    /**
     * Adds the character to the saved shortcut list (at most 30 entries) unless it is already there.
     */
    public static void addRecentCharacter(Activity activity, CharacterSerchModel mCharacSerchModel, CharacterInfo characterInfo)
    {


        // A character already in the list, matched on both name and server, stays where it is and
        // nothing is written.
        boolean insert = true;
        for (CharacterInfo characInfo : mCharacSerchModel.getCharacSearch())
        {
            if (characterInfo.getCharac_name().equals(characInfo.getCharac_name()) &&
                    characterInfo.getCharac_server().equals(characInfo.getCharac_server()))
            {
                insert = false;
            }
        }


        if(insert)
        {
            // The list is capped at 30 by dropping the oldest entry at index 0 before appending,
            // so the newest entry is always last.
            if(30 == mCharacSerchModel.getCharacSearch().size()) {
                mCharacSerchModel.getCharacSearch().remove(0);
            }

            // The caller's model changes in place, so it reflects the addition without a reload.
            mCharacSerchModel.getCharacSearch().add(characterInfo);

            SharedPreferences appPreference = PreferenceManager.getDefaultSharedPreferences(activity);
            SharedPreferences.Editor editor = appPreference.edit();
            // Stored under the key that loadRecentCharacters reads and clearSearchPreferences
            // clears.
            editor.putString("CHARACTER_SHOT_CUT_LIST_JSON", new Gson().toJson(mCharacSerchModel));
            editor.commit();
        }
    }


    /**
     * Returns a VersionStatus code by comparing the installed version with the server's minimal
     * and actual versions: below minimal means a required update, below actual an optional one,
     * anything else latest. An empty string on any side skips the comparison and leaves UNKNOWN.
     */
    public static int checkAppVersion(BaseActivity activity, AppVersionModel appVersionModel)
    {
        String appVersion  = getAppVersionName(activity); // 앱의 버전
        int VERSION_STATUS = VersionStatus.UNKNOWN;

        if (StringUtils.isNotEmpty(appVersion) &&
                StringUtils.isNotEmpty(appVersionModel.getMinimal()) &&
                StringUtils.isNotEmpty(appVersionModel.getActual()))
        {
            // A version that does not split into three numeric parts makes parsing throw and the
            // status stays UNKNOWN; the "0" that getAppVersionName returns on lookup failure ends
            // up here too.
            try
            {
                float deviceNum = parseVersionNumber(appVersion);
                float minimalNum = parseVersionNumber(appVersionModel.getMinimal());
                float actualNum = parseVersionNumber(appVersionModel.getActual());

                if (deviceNum < minimalNum) {
                    VERSION_STATUS = VersionStatus.REQUIRED_UPDATE;

                } else if (deviceNum < actualNum) {

                    VERSION_STATUS = VersionStatus.OPTIONAL_UPDATE;

                } else {
                    VERSION_STATUS = VersionStatus.LATEST;
                }
            }
            catch(Exception e){
                VERSION_STATUS = VersionStatus.UNKNOWN;
            }
        }

        return VERSION_STATUS;
    }

    public static String getAppVersionName(Activity activity)
    {
        // Reads versionName for this app's own package; "0" comes back when the lookup fails.
        PackageManager pm = activity.getPackageManager();

        String packageName = activity.getPackageName();

        int flags = 0;

        PackageInfo packageInfo = null;

        try
        {
            packageInfo = pm.getPackageInfo(packageName, flags);
        }
        catch (PackageManager.NameNotFoundException e)
        {
            return "0";
        }

        String version = packageInfo.versionName;

        return version;
    }

    public static String getAndroidId(Context context) {
        String androidId = android.provider.Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
        // Concatenating with "" turns a null id into the text "null" rather than returning null.
        return "" + androidId;
    }

    public static String getDeviceUuid(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        String tmDevice = "" + tm.getDeviceId();
        String tmSerial = "" + tm.getSimSerialNumber();
        String androidId = getAndroidId(context);

        // Null ids become "null" before hashing, so the same inputs always give the same UUID; the
        // android id hash forms the most significant half, and the device id and SIM serial hashes
        // are packed into the least significant half.
        UUID deviceUuid = new UUID(androidId.hashCode(), ((long) tmDevice.hashCode() << 32) | tmSerial.hashCode());

        return deviceUuid.toString();
    }

    /**
     * Returns the prompt for the first failing field, or null when both pass; a password needs at
     * least two characters, so "a" is rejected and "ab" passes.
     */
    public static String validateLoginInput(String ID, String password) {
        // Both "" and null count as missing; calling "".equals first keeps a null ID from being
        // dereferenced.
        if ("".equals(ID) || ID == null) {
            return "아이디를 입력해 주세요";
        }
        if ("".equals(password) || password == null) {
            return "비밀번호를 입력해주세요.";
        }

        final int I_MIN_LENGTH = 0;
        final int P_MIN_LENGTH = 2;

        if (ID.length() < I_MIN_LENGTH)
        {
            return  "아이디를 입력해 주세요";
        }

        if (password.length() < P_MIN_LENGTH)
        {
            return "비밀번호를 입력해주세요.";
        }

        return null;
    }


    /**
     * Logs out locally: stored tokens and timing keys are reset, the in-memory token holders and
     * login flag are cleared, the search history keys are wiped, and the chat repository's pending
     * rooms plus its room and message tables are emptied.
     */
    public static void clearLoginData(Context context, ChatRepository mRepository)
    {
        SharedPreferences appPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = appPreferences.edit();

        editor.putString("LOGIN_MODE_KEY", null);
        editor.putString("REFRESH_TOKEN_KEY", null);
        editor.putString("ACCESS_TOKEN_KEY", null);
        editor.putLong("ACCESS_TOKEN_START_TIME_KEY", 0L);
        editor.putLong("ACCESS_TOKEN_END_TIME_KEY", 0L);

        editor.putString("GCM_TOKEN_KEY", null);

        editor.putLong("LANDDING_START_TIME_KEY", 0L);
        editor.putLong("LANDDING_END_TIME_KEY", 0L);
        editor.putLong("VERSION_CHECK_TIME", 0L);

        AuthTokens.channel = null;
        AuthTokens.refreshToken = null;
        AuthTokens.accessToken = null;
        SessionFlags.loggedIn = false;

        // Committed before clearSearchPreferences, which opens its own editor on the same
        // preferences.
        editor.commit();

        clearSearchPreferences(context);

        mRepository.pendingRooms.clear();
        mRepository.roomDao.truncate();
        mRepository.messageDao.truncate();
    }


    /**
     * Builds the refresh token from the account type and user id, e.g. userId "42" and type "A"
     * give "Bearer A 42"; the channel keeps the bare type.
     */
    public static void setAuthTokens(String userId, String formattedAccountType, String accessToken)
    {
        AuthTokens.refreshToken = "Bearer " + formattedAccountType + " " + userId;
        AuthTokens.accessToken = accessToken;
        AuthTokens.channel = formattedAccountType;
    }


    /**
     * Putting null removes each key, so after this getPreferenceString returns null for every
     * saved last-selection value and for the cached friend, guild and shortcut lists.
     */
    public static void clearSearchPreferences(Context context) {

        SharedPreferences appPreference = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = appPreference.edit();
        editor.putString("CHARACTER_SERCH_SERVER_LAST_KEY", null);
        editor.putString("CHARACTER_SERCH_INPUT_KEY", null);

        editor.putString("COUPON_SELECT_SERVER_LAST_KEY", null);
        editor.putString("COUPON_SELECT_CHARACTER_LAST_KEY", null);

        editor.putString("AUCTION_LAST_KEY", null);

        editor.putString("MY_AUCTION_SELECT_SERVER_LAST_KEY", null);
        editor.putString("MY_AUCTION_SELECT_CHARACTER_LAST_KEY", null);

        editor.putString("CARTOON_TYPE_LAST_KEY", null);
        editor.putString("CARTOON_TITLE_LAST_KEY", null);

        editor.putString("CAST_TYPE_LAST_KEY", null);


        editor.putString("UCC_TYPE_LAST_KEY", null);


        editor.putString("FREE_TYPE_LAST_KEY", null);

        editor.putString("SERVER_TYPE_LAST_KEY", null);

        editor.putString("PARTY_TYPE_LAST_KEY", null);

        editor.putString("CHAT_SERVER_LAST_KEY", null);

        editor.putString("CHAT_KEY_WORD_LAST_KEY", null);

        editor.putString("MY_CHARACTER_ON", null);

        editor.putString("FRIEND_GAME_List_JSON", null);
        editor.putString("FRIEND_IN_GAME_List_JSON", null);
        editor.putString("Guild_List_JSON", null);

        editor.putString("AUCTION_SHOT_CUT_LIST_JSON", null);

        editor.putString("CHARACTER_SHOT_CUT_LIST_JSON", null);

        editor.commit();
    }


    /**
     * true when a bound is unset or the current time is not strictly between startTime and endTime.
     */
    public static boolean isOutsidePeriod(long startTime, long endTime) {
        long currentTime = System.currentTimeMillis();

        // With start 1000, end 2000 and now 1500 this returns false; a now of 2000 or later, or
        // either bound left at 0, returns true.
        return startTime == 0L || endTime == 0L || startTime >= currentTime || currentTime >= endTime;
    }


    public static void requestList(BaseActivity activity, ChatRepository mRepository, LoadingDialog dialog, boolean hasDeletion, ResultCallback2 callback)
    {
        // The repository, deletion flag and caller's callback are bundled into a
        // MessageReceiveCallback that is given to the task as its callback, and the task shows the
        // supplied loading dialog.
        new MessageReceiveTask
            (
                activity
                , dialog
                , new MessageReceiveCallback(mRepository, hasDeletion, callback)
            ).execute();
    }

    public static String formatCount(int count)
    {
        // Groups digits by three using the default locale's grouping symbol, e.g. 1234567 becomes
        // "1,234,567".
        DecimalFormat myFormatter = new DecimalFormat("###,###,###");

        return myFormatter.format(count);
    }

    public static String formatDate(long date)
    {
        Date sDate = new Date(date);
        // Uses the device's default time zone, so the same instant can print a different day on
        // another device; a new formatter is created on each call.
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");

        return format.format(sDate);
    }


    public static String formatDay(long date)
    {
        Date sDate = new Date(date);
        SimpleDateFormat format = new SimpleDateFormat("MM.dd");

        return format.format(sDate);
    }

    public static String formatDateTime(long date)
    {
        Date sDate = new Date(date);
        SimpleDateFormat format = new SimpleDateFormat("MM.dd (HH:mm)");

        return format.format(sDate);
    }

    public static String formatHoursBetween(long createDate, long editDate)
    {
        // Whole hours are counted by truncating long division, and then 1 is added: 90 minutes
        // gives 5,400,000 / 3,600,000 = 1, shown as "2시간", and equal times give "1시간".
        return (int)((editDate - createDate)/(1000*60*60)) + 1 + "시간";
    }


    /**
     * Maps a server error to a user-facing reaction: a FinishDialog, ReloadDialog or
     * HomeReloadDialog, or a toast for any code not listed. Codes tied to the account or client
     * credentials clear login data first, using the activity's privateMessageService as the chat
     * repository.
     */
    public static void handleErrorCode(BaseActivity activity, ErrorCode2 errorCode, ErrorModel errorModel) {
        switch (errorCode) {
            case ACCOUNT_ERROR_HOME_RELOAD:
                new FinishDialog(activity, ErrorCode2.fromCode(errorCode.code).message);
                break;
            case REGULAR_CHECK_UP:
                // Only this case reads errorModel, and it takes the description text from it.
                new FinishDialog(activity, errorModel.getError_description());
                break;
            case INVALID_ACCESS_TOKEN:
                clearLoginData(activity, activity.privateMessageService);
                new HomeReloadDialog(activity, errorCode.message);
                break;
            case NOT_REGISTERED_CLIENT_SECRET:
                clearLoginData(activity, activity.privateMessageService);
                new HomeReloadDialog(activity, errorCode.message);
                break;
            case INVALID_DEVICE_ID:
                clearLoginData(activity, activity.privateMessageService);
                new HomeReloadDialog(activity, errorCode.message);
                break;
            case NOT_REGISTERED_CLIENT_ID:
                clearLoginData(activity, activity.privateMessageService);
                new HomeReloadDialog(activity, errorCode.message);
                break;
            case DISABLED_ACCOUNT:
                clearLoginData(activity, activity.privateMessageService);
                new HomeReloadDialog(activity, errorCode.message);
                break;
            case NOT_AUTHORIZED_ACCOUNT:
                clearLoginData(activity, activity.privateMessageService);
                new HomeReloadDialog(activity, errorCode.message);
                break;
            case UNKNOWN_ACCOUNT:
                clearLoginData(activity, activity.privateMessageService);
                new HomeReloadDialog(activity, errorCode.message);
                break;
            case INVALID_THIRD_PARTY_TOKEN:
            // These two clear login data and then fall through to the HomeReloadDialog of
            // INVALID_REFRESH_CODE, which on its own leaves login data in place.
            case OTHER_DEVICE_LOGIN:
                clearLoginData(activity, activity.privateMessageService);
            case INVALID_REFRESH_CODE:
                new HomeReloadDialog(activity, errorCode.message);
                break;
            case INVALID_REFRESH_TOKEN:
                new FinishDialog(activity, errorCode.message);
                break;
            case OLD_REFRESH_TOKEN:
            case NOT_OLD_REFRESH_TOKEN:
                new ReloadDialog(activity, errorCode.message);
                break;
            case EXPIRED_REFRESH_TOKEN:
                new HomeReloadDialog(activity, errorCode.message);
                break;
            default:
                activity.setToastMessge(errorCode.message);
        }
    }


    public static boolean isNetworkConnected(Context context)
    {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Lollipop and later enumerate Network objects, while older versions use the deprecated
        // getAllNetworkInfo list; either path returns true as soon as any network reports
        // CONNECTED, and false when none does.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Network[] networks = connectivityManager.getAllNetworks();
            NetworkInfo networkInfo;
            for (Network mNetwork : networks) {
                networkInfo = connectivityManager.getNetworkInfo(mNetwork);
                if (networkInfo != null && networkInfo.getState().equals(NetworkInfo.State.CONNECTED)) {
                    return true;
                }
            }
        }else{
            if(connectivityManager != null){
                //noinspection deprecation
                NetworkInfo[] networkInfoArr = connectivityManager.getAllNetworkInfo();
                if(networkInfoArr != null){
                    for(NetworkInfo networkInfo : networkInfoArr){
                        if(networkInfo.getState() == NetworkInfo.State.CONNECTED){
                            return true;
                        }
                    }
                }
            }
        }

        return false;
    }

    /**
     * df외부 링크 확인
     *
     * @return true:외부링크, false:내부링크
     */
    public static boolean isExternalUrl(String linkUrl) {
        return !(linkUrl.contains("df.game.example/df/dnfapp/ui/") || linkUrl.contains("file:///android_asset/"));
    }

    /**
     * Escapes the quote, the backslash and five control characters (newline, return, tab,
     * backspace, form feed); every other character is copied unchanged, e.g. a"b becomes a\"b. An
     * empty input gives "" because the iterator starts at DONE.
     */
    public static String escapeJson(String jsonString) {
        StringBuilder sb = new StringBuilder();
        StringCharacterIterator sci = new StringCharacterIterator(jsonString);
        char c = sci.current();
        while (c != CharacterIterator.DONE) {
            switch (c) {
                case '\"':
                    sb.append("\\\"");
                    break;
                case '\\':
                    sb.append("\\\\");
                    break;
                case '\n':
                    sb.append("\\n");
                    break;
                case '\r':
                    sb.append("\\r");
                    break;
                case '\t':
                    sb.append("\\t");
                    break;
                case '\b':
                    sb.append("\\b");
                    break;
                case '\f':
                    sb.append("\\f");
                    break;
                default:
                    sb.append(c);
            }
            c = sci.next();
        }
        return sb.toString();
    }

    /**
     * Folds major.minor.revision into one float, weighting minor by 0.001 and revision by
     * 0.000001, e.g. "1.2.3" becomes 1 + 0.002 + 0.000003 = 1.002003; the order holds while minor
     * and revision stay below 1000. Fewer than three parts or a non-number throws, and
     * checkAppVersion catches it.
     */
    private static float parseVersionNumber(String version) {

        String[] versions = version.split("\\.");
        float major = Float.parseFloat(versions[0]);
        float smallFraction = 0.001f;
        float bigFraction = 0.000001f;
        float minor = smallFraction * Float.parseFloat(versions[1]);

        float revision = bigFraction * Float.parseFloat(versions[2]);

        return major + minor + revision;
    }

    public static CharacterSerchModel loadRecentCharacters(Activity activity) {
        String characList = AppUtils.getPreferenceString(activity, "CHARACTER_SHOT_CUT_LIST_JSON");
        // Gson returns null for a null string, so a list that was never saved or was cleared
        // yields a new empty model.
        CharacterSerchModel serchModel = new Gson().fromJson(characList, CharacterSerchModel.class);
        if (serchModel == null)
        {
            serchModel = new CharacterSerchModel();
        }

        return serchModel;
    }

    public static AuctionShotCutItemViewModel loadRecentAuctionItems(Activity activity) {
        String auctionInfoList = AppUtils.getPreferenceString(activity, "AUCTION_SHOT_CUT_LIST_JSON");
        AuctionShotCutItemViewModel auctionItems = new Gson().fromJson(auctionInfoList, AuctionShotCutItemViewModel.class);
        if (auctionItems == null)
        {
            auctionItems = new AuctionShotCutItemViewModel();
        }

        return auctionItems;
    }

    /**
     * Runs the verify task; on success the character's info is loaded.
     */
    public static void searchCharacter(BaseActivity activity, String id, CharacterInfo characterInfo, AccountInfoModel accountInfoModel, CharacterSerchModel mCharacSerchModel)
    {
        // Every argument except the activity rides along inside CharacterAddCallback, and the task
        // itself receives only an empty string.
        new AuthVerifyTask(
            activity
            , activity.customProgressDialog
            , new CharacterAddCallback(activity, accountInfoModel, mCharacSerchModel, characterInfo, id)).execute("");
    }

    /**
     * Joins the parts with " | ", e.g. a set date, 0 likes and 3 comments give "MM.dd | 댓글 3";
     * with no date the text starts with " | ", and the comment count appears even when it is 0.
     */
    public static String buildCommentSummary(long regDate, int recommend_count, int comment_count)
    {
        StringBuilder commentInfo = new StringBuilder();

        if (regDate > 0) {
            // 등록 일이 0 이 아닐 경우만 날짜 표시
            commentInfo.append(AppUtils.formatDay(regDate));
        }

        if (recommend_count > 0)
        {
            // 좋아요 수가 0 이 아닐 경우만 표시
            commentInfo.append(" | ").append(AppUtils.formatCount(recommend_count));
        }

        commentInfo.append(" | 댓글 ").append(AppUtils.formatCount(comment_count));

        return commentInfo.toString();
    }

    public static void requestBoardWrite(B00_DFMainActivity mActivity, String linkUrl, String title, int boardType) {
        // The title and the board type as text go to the task, and BoardWriteCallback keeps the
        // link and type for opening the write page.
        new BoardWriteStateTask(
            mActivity
            , mActivity.customProgressDialog
            , new BoardWriteCallback(mActivity, linkUrl, boardType))
                .execute(title, String.valueOf(boardType));
    }
}
