/*
 * Shows starting and ending banners and handles their clicks. showBanner fetches the banner list
 * asynchronously and drops banners the user has hidden for today. It then opens a full-screen
 * banner activity with the remaining set as JSON. Click and dismiss calls report click counts to
 * the server, then route by landing type to a browser, an in-app web view, or the listener. The
 * listeners are kept on the singleton by showBanner and showEndingBanner and reused by later click
 * calls, so those show calls must come first.
 */
package kr.co.callalin.npaccount.banner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import kr.co.callalin.mdev.util.NXDateUtil;
import kr.co.callalin.npaccount.NXToyLocaleManager;
import kr.co.callalin.npaccount.board.NXBoardManager;
import kr.co.callalin.npaccount.listener.NPBannerListener;
import kr.co.callalin.npaccount.listener.NPEndingBannerListener;
import kr.co.callalin.npaccount.pref.NPCommonPrefCtl;
import kr.co.callalin.npaccount.request.NXToyRequestUtil;
import kr.co.callalin.npaccount.session.NXToySessionManager;
import kr.co.callalin.npaccount.stats.NPMapWrapper;
import kr.co.callalin.toy.android.ui.banner.NXToyEndingBannerActivity;
import kr.co.callalin.toy.android.ui.banner.NXToyFullBannerActivity;
import kr.co.callalin.toy.api.request.NXToyGetBannerListRequest;
import kr.co.callalin.toy.api.request.NXToyIncrBannerClickCountRequest;
import kr.co.callalin.toy.api.request.NXToyRequestListener;
import kr.co.callalin.toy.api.request.NXToyRequestType;
import kr.co.callalin.toy.api.result.NXToyBannerListResult;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.api.result.model.NXToyBanner;
import kr.co.callalin.toy.app.NXToyRequestFactory;
import kr.co.elvotra.dfon.R;

public class NXBannerManager {
	/**
	 * Group codes sent with click counts: ending banner clicks report "0" and starting banner
	 * clicks report "1".
	 */
	public static final String BANNER_GROUPCODE_ENDING_BANNER = "0";
	public static final String BANNER_GROUPCODE_STARTING_BANNER = "1";

	public static final int REQ_BANNER_CLICK_BTN = 1;
	public static final int REQ_BANNER_CLICK_IMG = 0;
	public static final int REQ_ENDINGBANNER_CLICK_BTN = 1;
	public static final int REQ_ENDINGBANNER_CLICK_END = 2;
	public static final int REQ_ENDINGBANNER_CLICK_IMG = 0;
	public static final int REQ_ENDINGBANNER_DISMISS = 3;

	/**
	 * Volatile, together with the double-checked lock in getInstance, so other threads never see a
	 * half-built instance.
	 */
	private static volatile NXBannerManager instance;

	private NPBannerListener bannerListener;
	NPCommonPrefCtl commonPrefCtl;

	private NPEndingBannerListener endingBannerListener;

	NXToyLocaleManager localeManager;

	private NXToySessionManager sessionManager;

	private NXBannerManager(Context context) {
		sessionManager = NXToySessionManager.getInstance(context);
		commonPrefCtl = NPCommonPrefCtl.getInstance();
		localeManager = NXToyLocaleManager.getInstance();
	}

	/**
	 * Only the context of the first call is used; contexts passed later are ignored.
	 */
	public static NXBannerManager getInstance(Context context) {
		if (instance == null) {
			synchronized (NXBannerManager.class) {
				if (instance == null) {
					instance = new NXBannerManager(context);
				}
			}
		}

		return instance;
	}

	/**
	 * The request runs asynchronously and no listener is attached, so its result is not observed
	 * here.
	 */
	private void incrBannerClickCount(String groupCode, int sn, int landtype) {
		NXToyIncrBannerClickCountRequest req = (NXToyIncrBannerClickCountRequest) NXToyRequestFactory.createRequest(
				NXToyRequestType.IncrBannerClickCount, sessionManager.getSession());
		req.set(groupCode, sn, landtype);

		req.execAsync();
	}

	/**
	 * Routing uses banner.landType, while landtype is only reported in stats and the click count.
	 * Type 0 opens landURL in a browser and 3 opens it in an in-app web view. Type 2 does nothing
	 * and records no click; any other value closes the activity and hands landInfo to the
	 * listener.
	 */
	public void clickBanner(Activity activity, NXToyBanner banner, int landtype) {
		Map<String, String> stats = new HashMap<String, String>();
		stats.put("bannerType", String.valueOf(landtype));
		NPMapWrapper.action("clickBanner", stats);
		NPMapWrapper.action("clickBanner", "bannerType");

		if (banner.landType == 0) {
			incrBannerClickCount(BANNER_GROUPCODE_STARTING_BANNER, banner.sn, landtype);
			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(banner.landURL));
			browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			activity.startActivity(browserIntent);
		}
		else if (banner.landType == 2) {
			// 별도 처리 없음
		}
		else if (banner.landType == 3) {
			incrBannerClickCount(BANNER_GROUPCODE_STARTING_BANNER, banner.sn, landtype);
			NXBoardManager.getInstance(activity.getApplicationContext()).showWebNotitle(activity, banner.landURL);
		}
		else {
			incrBannerClickCount(BANNER_GROUPCODE_STARTING_BANNER, banner.sn, landtype);

			// The activity is finished before the listener runs, so the callback comes after the
			// banner has been asked to close.
			activity.finish();
			if (bannerListener != null) {
				bannerListener.onBannerClick(activity, banner.landInfo);
			}
		}
	}

	/**
	 * For image (0) and button (1), the click is counted with which as its land type, then routed
	 * by imgLandType or landType like starting banners, skipping a null URL. End (2) and dismiss
	 * (3) go to the listener without counting; this listener must already have been set by
	 * showEndingBanner.
	 */
	public void clickEndingBanner(Activity activity, NXToyBanner banner, int which) {
		if (which == REQ_ENDINGBANNER_CLICK_IMG) {
			incrBannerClickCount(BANNER_GROUPCODE_ENDING_BANNER, banner.sn, which);
			if (banner.imgLandType == 0) {
				if (banner.imgLandURL != null) {
					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(banner.imgLandURL));
					browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					activity.startActivity(browserIntent);
				}
			}
			else if (banner.imgLandType == 2) {
				// 별도 처리 없음
			}
			else {
				activity.finish();
				endingBannerListener.onBannerClick(activity, banner.imgLandInfo);
			}
		}
		else if (which == REQ_ENDINGBANNER_CLICK_BTN) {
			incrBannerClickCount(BANNER_GROUPCODE_ENDING_BANNER, banner.sn, which);
			if (banner.landType == 0) {
				if (banner.landURL != null) {
					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(banner.landURL));
					browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					activity.startActivity(browserIntent);
				}
			}
			else if (banner.landType == 2) {
				// 별도 처리 없음
			}
			else {
				activity.finish();
				endingBannerListener.onBannerClick(activity, banner.landInfo);
			}
		}
		else if (which == REQ_ENDINGBANNER_CLICK_END) {
			endingBannerListener.onExit(activity);
		}
		else if (which == REQ_ENDINGBANNER_DISMISS) {
			endingBannerListener.onDismissBanner();
		}
	}

	public void dismissBannerActivity(Activity activity) {
		activity.finish();
		if (bannerListener != null) {
			bannerListener.onDismissBanner();
		}
	}

	/**
	 * showBanner compares this value with today's yyyyMMdd string, so saving today's date in that
	 * format hides banner sn until the day changes.
	 */
	public void setNotShowDateForBanner(int sn, String date) {
		commonPrefCtl.setNotShowDateForBanner(sn, date);
	}

	public void showBanner(final Activity activity, int groupcode, final NPBannerListener bannerListener) {
		Map<String, String> stats = new HashMap<String, String>();
		stats.put("groupCode", String.valueOf(groupcode));
		NPMapWrapper.action("showBanner", stats);

		// Kept for later clickBanner and dismissBannerActivity calls, which use whichever listener
		// the latest showBanner set.
		this.bannerListener = bannerListener;

		NXToyGetBannerListRequest req = (NXToyGetBannerListRequest) NXToyRequestUtil.create(
				NXToyRequestType.GetBannerList, sessionManager);

		req.setListener(new NXToyRequestListener() {
			@Override
			public void onComplete(NXToyResult result) {
				// error code 에 의한 bannerListener 결정
				if (result.errorCode != 0) {
					// A non-zero server error code is passed to the listener unchanged.
					bannerListener.onFailed(result);
				}
				else {
					NXToyBannerListResult bannerRes = (NXToyBannerListResult) result;
					ArrayList<NXToyBanner> beforeList = new ArrayList<NXToyBanner>(bannerRes.result.bannerList);

					if (beforeList.size() == 0) {

						// Code 90001 means the server returned no banners, and 90002 (below) means
						// every banner was hidden for today. Both carry the same message and the
						// GetBannerList request tag.
						NXToyBannerListResult bannerReturn = new NXToyBannerListResult(90001, localeManager
								.getString(R.string.npres_banner_not_registered));
						bannerReturn.requestTag = NXToyRequestType.GetBannerList.getCode();
						bannerListener.onFailed(bannerReturn);
					}
					else {
						// 오늘 보지 않기로 한 배너를 제외
						ArrayList<NXToyBanner> afterList = new ArrayList<NXToyBanner>();
						String today = NXDateUtil.getCurrentTimeFormat("yyyyMMdd");
						for (NXToyBanner banner2 : beforeList) {
							String notShowDate = commonPrefCtl.getNotShowDateForBanner(banner2.sn);
							// A banner hidden on an earlier day no longer matches today's string,
							// so it shows again.
							if (notShowDate.equalsIgnoreCase(today)) {
								// 배너 안띄움
							}
							else {
								afterList.add(banner2);
							}
						}

						if (afterList.size() == 0) {
							NXToyBannerListResult bannerReturn = new NXToyBannerListResult(90002,
									localeManager.getString(R.string.npres_banner_not_registered));
							bannerReturn.requestTag = NXToyRequestType.GetBannerList.getCode();
							bannerListener.onFailed(bannerReturn);
						}
						else {
							final NXToyBannerListResult.ResultSet resultSet = ((NXToyBannerListResult) result).result;

							// Overwriting the server's list means the JSON sent to the activity
							// holds only the banners that were not hidden.
							resultSet.bannerList = afterList;
							// The request callback may arrive off the main thread, so the activity
							// is started on the UI thread.
							activity.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									Intent intent = new Intent(activity, NXToyFullBannerActivity.class);
									intent.putExtra("NPGetBannerListResultSet", new Gson().toJson(resultSet,
											NXToyBannerListResult.ResultSet.class));
									activity.startActivity(intent);
								}
							});
						}
					}
				}
			}
		});

		// The group code must be set before execAsync sends the request.
		req.setGroupCode(groupcode);
		req.execAsync();
	}

	/**
	 * The ending banner comes from stored preferences, with no new request, and the listener is
	 * kept for clickEndingBanner.
	 */
	public void showEndingBanner(Activity activity, NPEndingBannerListener endingBannerListener) {
		Intent i = new Intent(activity, NXToyEndingBannerActivity.class);
		this.endingBannerListener = endingBannerListener;
		i.putExtra("endingBanner", commonPrefCtl.getEndingBanner());
		activity.startActivity(i);
	}
}
