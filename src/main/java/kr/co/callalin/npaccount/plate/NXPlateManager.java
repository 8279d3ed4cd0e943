/*
 * Opens the SDK's customer-service, game-info, account, plate and terms screens from a caller's
 * Activity. Each show method first logs an action through NPMapWrapper. It then either starts the
 * target Activity from session or cached preference data, or sends an async request built by
 * NXToyRequestUtil. That request's onComplete either puts the result into the Intent as JSON or
 * shows an AlertDialog with the error text. One shared instance holds the session, locale and
 * preference helpers, the customer-service progress dialog and the listener from the latest
 * showPlate call, which onPlateActionPerformedResult notifies.
 */
package kr.co.callalin.npaccount.plate;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kr.co.callalin.mdev.log.NXLog;
import kr.co.callalin.mdev.util.NXJsonUtil;
import kr.co.callalin.mdev.util.NXStringUtil;
import kr.co.callalin.npaccount.NXToyLocaleManager;
import kr.co.callalin.npaccount.listener.NPPlateListener;
import kr.co.callalin.npaccount.pref.NPCommonPrefCtl;
import kr.co.callalin.npaccount.request.NXToyRequestUtil;
import kr.co.callalin.npaccount.session.NXToySessionManager;
import kr.co.callalin.npaccount.stats.NPMapWrapper;
import kr.co.callalin.toy.android.ui.baseplate.NXToyCustomerServiceActivity;
import kr.co.callalin.toy.android.ui.baseplate.NXToyGameInfoActivity;
import kr.co.callalin.toy.android.ui.baseplate.NXToyPlateActivity;
import kr.co.callalin.toy.android.ui.baseplate.NXToyTermsListActivity;
import kr.co.callalin.toy.android.ui.baseplate.NXToyUserInfoActivity;
import kr.co.callalin.toy.api.request.NXToyGetCustomerServiceInfoRequest;
import kr.co.callalin.toy.api.request.NXToyGetGameInfoRequest;
import kr.co.callalin.toy.api.request.NXToyGetPlateInfoRequest;
import kr.co.callalin.toy.api.request.NXToyGetTermsListRequest;
import kr.co.callalin.toy.api.request.NXToyRequestListener;
import kr.co.callalin.toy.api.request.NXToyRequestType;
import kr.co.callalin.toy.api.result.NXToyCustomerServiceInfoResult;
import kr.co.callalin.toy.api.result.NXToyGameInfoResult;
import kr.co.callalin.toy.api.result.NXToyPlateInfoResult;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.api.result.NXToyTermsListResult;
import kr.co.callalin.toy.api.result.model.NXToyBasePlate;
import kr.co.elvotra.dfon.R;

public class NXPlateManager {

    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * built object.
     */
    public static volatile NXPlateManager instance;
    private NXToySessionManager sessionManager;

    /**
     * Replaced on every four-argument showPlate call, even with null, so only the most recent
     * plate request's listener is told about actions; read by onPlateActionPerformedResult.
     */
    private NPPlateListener plateListener;

    /**
     * Shared by all showCustomerService calls and only created, shown or dismissed inside
     * runOnUiThread runnables.
     */
    ProgressDialog csLoadDialog;
    NXToyLocaleManager localeManager;

    NPCommonPrefCtl commonPrefCtl;

    /**
     * The context is used only to fetch the session manager; the locale and preference helpers are
     * process-wide instances.
     */
    public NXPlateManager(Context context){
        sessionManager = NXToySessionManager.getInstance(context);
        localeManager = NXToyLocaleManager.getInstance();
        commonPrefCtl = NPCommonPrefCtl.getInstance();
    }

    /**
     * Only the context from the first call is used; later calls return the existing instance and
     * ignore their context.
     */
    static public NXPlateManager getInstance(Context context) {
        if (instance == null) {
            synchronized (NXPlateManager.class) {
                if (instance == null) {
                    instance = new NXPlateManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Finishes the given activity first, then logs and forwards the result; with no listener set
     * by showPlate only the finish and log happen.
     */
    public void onPlateActionPerformedResult(Activity activity, NXToyResult result) {
        final Activity activity_ = activity;
        activity_.finish();
        NPMapWrapper.action("onPlateActionPerformed", "");


        if(plateListener != null)
            plateListener.onActionPerformedResult(result);

    }

    public void showCustomerService(Activity activity) {
        showCustomerService(activity, null);
    }
    public void showCustomerService(Activity activity, Map<String, Object> paramsMap) {
        showCustomerService(activity,paramsMap,null);
    }
    /**
     * Serializes a non-empty map to JSON for the screen's "params" extra; a null or empty map, or
     * a Gson failure, leaves params null and the extra is not added.
     */
    public void showCustomerService(Activity activity, Map<String, Object> paramsMap, NPPlateListener listener) {

        HashMap<String, String> map = new HashMap<>();
        // String.valueOf turns a null map into the text "null" for the logged action.
        map.put("params", String.valueOf(paramsMap));
        NPMapWrapper.action("showCustomerService", map);

        String tmpParams = null;
        if (paramsMap != null && paramsMap.size() > 0) {
            try {
                tmpParams = new Gson().toJson(paramsMap);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        NXLog.debug(tmpParams);
        final String params = tmpParams;

        // Global sessions skip the customer-service request and open plate group 0 instead,
        // passing the raw map; the listener is used only on this path.
        if(sessionManager.getSession().isGlobal()){
            showPlate(activity,0,paramsMap,listener);
            return;
        }

        final Activity activity_ = activity;

        // Any dialog still showing from an earlier call is dismissed before a new one replaces the
        // field, so only one loading dialog stays referenced.
        activity_.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (csLoadDialog != null && csLoadDialog.isShowing()) {
                    csLoadDialog.dismiss();
                }
                csLoadDialog = new ProgressDialog(activity_);
                csLoadDialog.setOwnerActivity(activity_);
                csLoadDialog.setCancelable(false);
                csLoadDialog.setMessage("Loading...");
                csLoadDialog.show();
            }
        });

        NXToyGetCustomerServiceInfoRequest customerServiceInfoRequest =  (NXToyGetCustomerServiceInfoRequest) NXToyRequestUtil.create(NXToyRequestType.GetSvcInfoForCS, sessionManager);

        customerServiceInfoRequest.setListener(new NXToyRequestListener() {
            @Override
            public void onComplete(final NXToyResult result) {
                activity_.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (csLoadDialog != null && csLoadDialog.isShowing()) {
                            csLoadDialog.dismiss();
                        }
                        // A successful result overwrites the cached customer-service JSON; a
                        // failed one is only logged and leaves the old cache in place.
                        if (result.errorCode == 0) {
                            NXToyCustomerServiceInfoResult.ResultSet resultSet = ((NXToyCustomerServiceInfoResult) result).result;
                            commonPrefCtl.setCustomerService(new Gson().toJson(resultSet, NXToyCustomerServiceInfoResult.ResultSet.class));
                        } else {
                            NXLog.error(result.toString());
                        }

                        // The cache, not errorCode, decides the outcome. A failed request still
                        // opens the screen when earlier data was stored, and the error dialog
                        // appears only when the cache is an empty string.
                        if(commonPrefCtl.getCustomerService().equals("")){
                            // get info 결과가 없을 경우 에러 출력
                            new AlertDialog.Builder(activity_)
                                    .setTitle(result.errorText)
                                    .setNegativeButton(localeManager.getString(R.string.confirm), null)
                                    .create().show();
                        }
                        else {
                            Intent goCustomerServiceMain = new Intent(activity_, NXToyCustomerServiceActivity.class);
                            // The screen receives the cached JSON rather than the raw result, so
                            // both the fresh and the stale-cache paths pass the same form of data.
                            goCustomerServiceMain.putExtra("customerService", commonPrefCtl.getCustomerService());
                            if (params != null) {
                                goCustomerServiceMain.putExtra("params", params);
                            }
                            activity_.startActivity(goCustomerServiceMain);
                        }
                    }
                });
            }
        });
        customerServiceInfoRequest.execAsync();
    }

    /**
     * Has no loading dialog or listener; the game-info screen starts only after the request
     * completes successfully.
     */
    public void showGameInfo(final Activity activity) {
        NPMapWrapper.action("showGame", "");

        final Activity activity_ = activity;
        NXToyGetGameInfoRequest getGameInfoRequest = (NXToyGetGameInfoRequest) NXToyRequestUtil.create(NXToyRequestType.GetGameInfo, sessionManager);
        getGameInfoRequest.setListener(new NXToyRequestListener() {
            @Override
            public void onComplete(NXToyResult result) {

                if (result.errorCode == 0) {
                    NXToyGameInfoResult.ResultSet resultSet = ((NXToyGameInfoResult) result).result;

                    Intent goGameInfoMain = new Intent(activity_, NXToyGameInfoActivity.class);
                    goGameInfoMain.putExtra("gameInfo", new Gson().toJson(resultSet, NXToyGameInfoResult.ResultSet.class));
                    // Started directly from the request callback, while the error path below posts
                    // its dialog through runOnUiThread.
                    activity_.startActivity(goGameInfoMain);

                } else {
                    NXLog.error(result.toString());
                    final NXToyResult tmpResult = result;
                    activity_.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            new AlertDialog.Builder(activity_)
                                    .setTitle(tmpResult.errorText)
                                    .setPositiveButton(localeManager.getString(R.string.confirm), null)
                                    .create().show();
                        }
                    });
                }

            }
        });
        getGameInfoRequest.execAsync();


    }

    /**
     * Needs no request: the login type and title come from the current session and the caller.
     */
    public void showMyAccount(final Activity activity, String title) {
        NPMapWrapper.action("showMyAccount", "");

        final Activity activity_ = activity;

        // A session type of -1 makes this a no-op, with no screen, dialog or callback.
        if(sessionManager.getSession().getType() != -1 ){
            Intent goMyAccountMain = new Intent(activity_, NXToyUserInfoActivity.class);
            goMyAccountMain.putExtra("loginTypeCode", sessionManager.getSession().getType());
            goMyAccountMain.putExtra("title",title);
            activity_.startActivity(goMyAccountMain);
      }
    }

    public void showPlate(Activity activity, int group, Map<String, Object> paramsMap) {
        showPlate(activity,group,paramsMap,null);
    }
    /**
     * Stores the listener, builds the params JSON, then prefers the cached base-plate list and
     * falls back to a GetPlateInfo request only when no list is cached.
     */
    public void showPlate(Activity activity, int group, Map<String, Object> paramsMap, NPPlateListener listener) {
        HashMap<String, String> map = new HashMap<>();
        map.put("group", String.valueOf(group));
        map.put("params", String.valueOf(paramsMap));
        NPMapWrapper.action("showPlate", map);

        final Activity activity_ = activity;

        // The params default differs from showCustomerService. A null or empty map yields "{}", a
        // map {"a":1} yields {"a":1}, and a Gson failure yields null.
        String tmpParams = "{}";
        if (paramsMap != null && paramsMap.size() > 0) {
            tmpParams = null;
            try {
                tmpParams = new Gson().toJson(paramsMap);
            } catch (Exception e) {
                // params stay null when they cannot be serialized
            }
        }

        plateListener = listener;
        NXLog.debug(tmpParams);
        final String params = tmpParams;

        // The cache is keyed by the current locale code, so switching locale can turn a cached
        // lookup into a network request.
        String basePlate = commonPrefCtl.getBasePlate(localeManager.getLocale().getLocaleCode());
         if(NXStringUtil.isNotNull(basePlate)) {
            List<NXToyBasePlate> baseplate = NXJsonUtil.fromObject(basePlate, new TypeToken<ArrayList<NXToyBasePlate>>() {}.getType());
            // Only the first plate whose group equals the requested group is opened.
            for(int i = 0; i< baseplate.size();i++){
                NXToyBasePlate plate = baseplate.get(i);
                if(plate.group == group){
                    Intent goPlate = new Intent(activity_, NXToyPlateActivity.class);
                    goPlate.putExtra("plateInfo", new Gson().toJson(plate, NXToyBasePlate.class));
                    goPlate.putExtra("params", params);
                    activity_.startActivity(goPlate);
                    return;
                }
            }
            // With a cached list but no matching group the method ends without a screen, dialog or
            // request.
            return;
        }

        NXToyGetPlateInfoRequest plateInfoRequest = (NXToyGetPlateInfoRequest) NXToyRequestUtil.create(NXToyRequestType.GetPlateInfo, sessionManager);
        plateInfoRequest.setListener(new NXToyRequestListener() {
            @Override
            public void onComplete(NXToyResult result) {

                if (result.errorCode == 0) {
                    NXToyPlateInfoResult.ResultSet resultSet = ((NXToyPlateInfoResult) result).result;

                    Intent goPlate = new Intent(activity_, NXToyPlateActivity.class);
                    goPlate.putExtra("plateInfo", new Gson().toJson(resultSet, NXToyPlateInfoResult.ResultSet.class));
                    goPlate.putExtra("params", params);
                    activity_.startActivity(goPlate);

                } else {
                    NXLog.error(result.toString());
                    final NXToyResult tmpResult = result;
                    activity_.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            new AlertDialog.Builder(activity_)
                                    .setTitle(tmpResult.errorText)
                                    .setPositiveButton(localeManager.getString(R.string.confirm), null)
                                    .create().show();
                        }
                    });
                }

            }
        });

        // The group is set after the listener and must be set before execAsync so the request asks
        // for the requested plate group.
        plateInfoRequest.setGroup(group);
        plateInfoRequest.execAsync();
    }

    /**
     * Uses group 0 and a null listener, which also clears any listener kept from an earlier
     * showPlate call.
     */
    public void showPlate(Activity activity, Map<String, Object> paramsMap) {
        showPlate(activity, 0, paramsMap, null);
    }

    /**
     * The title is passed unchanged to the terms-list screen; on failure only an error dialog is
     * shown.
     */
    public void showTermsList(final Activity activity, final String title){
        NPMapWrapper.action("showTermsList", "");

        final Activity activity_ = activity;

        NXToyGetTermsListRequest getTermsListRequest = (NXToyGetTermsListRequest)NXToyRequestUtil.create(NXToyRequestType.GetTermsList, sessionManager);

        getTermsListRequest.setListener(new NXToyRequestListener() {
            @Override
            public void onComplete(NXToyResult result) {
                if (result.errorCode == 0) {
                    NXToyTermsListResult.ResultSet resultSet = ((NXToyTermsListResult)result).result;

                    Intent goTermsListMain = new Intent(activity_, NXToyTermsListActivity.class);
                    goTermsListMain.putExtra("termsList", new Gson().toJson(resultSet, NXToyTermsListResult.ResultSet.class));
                    goTermsListMain.putExtra("title", title);
                    activity_.startActivity(goTermsListMain);

                } else {
                    NXLog.error(result.toString());
                    final NXToyResult tmpResult = result;
                    activity_.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            new AlertDialog.Builder(activity_)
                                    .setTitle(tmpResult.errorText)
                                    .setPositiveButton(localeManager.getString(R.string.confirm), null)
                                    .create().show();
                        }
                    });
                }
            }
        });
        // Selects the "baseplate" terms method on the request before it is sent.
        getTermsListRequest.setTermsMethod("baseplate");
        getTermsListRequest.execAsync();
    }

}
