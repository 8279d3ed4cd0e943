/*
 * Builds the auction search screen: onCreateView styles the text views, fills three integer arrays
 * that feed paired minimum/maximum spinners, and starts an AuctionVersionTask whose callback
 * receives this fragment. bindSearchSuggestions gives the search box its suggestion adapter and
 * restores the last keyword. searchAuction reads the keyword, sends an analytics event, and for a
 * non-empty keyword runs AuctionSearchTask with the URL from buildSearchUrl, which adds the rarity
 * and any non-zero spinner bounds. onStart rebuilds the recent-item shortcut list each time it
 * runs. onStart and buildSearchUrl use views that onCreateView assigns, so onCreateView must run
 * first.
 */
package kr.co.elvotra.dfon.menugroup_2;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.Selection;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders.EventBuilder;
import com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import kr.co.elvotra.dfon.B00_DFMainActivity;
import kr.co.elvotra.dfon.R;
import kr.co.elvotra.dfon.net.account.AuctionSearchTask;
import kr.co.elvotra.dfon.net.account.AuctionVersionTask;
import kr.co.elvotra.dfon.error.FontLoader;
import kr.co.elvotra.dfon.model.AuctionItemViewModel;
import kr.co.elvotra.dfon.model.AuctionShotCutItemViewModel;
import kr.co.elvotra.dfon.util.AppUtils;
import kr.co.elvotra.dfon.util.LoadingDialog;
import kr.co.elvotra.dfon.util.StringUtils;

public final class AuctionSearchFragment extends Fragment {

	final String tag = getClass().getSimpleName();
	
	private View rootView;
	B00_DFMainActivity mainActivity;
	private LoadingDialog progressDialog;

	AutoCompleteTextView searchInput;
	ImageButton searchButton;

	Spinner raritySpinner, 
		minLevelSpinner, maxLevelSpinner, 
		minUpgradeSpinner, maxUpgradeSpinner, 
		minAbilityValueSpinner, maxAbilityValueSpinner;
	
	/**
	 * The adapter and view model are created again in every onStart, not once in onCreateView, so
	 * the shortcut list is rebuilt from stored data each time the fragment starts.
	 */
	ShortCutAdapter shortcutAdapter;
	ListView shortcutList;
	AuctionShotCutItemViewModel shortcutViewModel;
	
	/**
	 * The order matches the rarity spinner positions, and buildSearchUrl uses the selected
	 * position as the index into this array; position 0 is never sent as a rarity filter.
	 */
	private String[] rarityNames = {"전체", "커먼", "언커먼", "레어", "유니크", "레전더리"};
	/**
	 * The sizes match the fill loops in onCreateView: levels 0..90, upgrades 0..100 and ability
	 * values 0..8.
	 */
	private Integer[] levelValues = new Integer[91];
	private Integer[] upgradeValues = new Integer[101];
	private Integer[] abilityValues = new Integer[9];
	
	private AdapterView.OnItemClickListener shortcutClickListener = new ShortCutItemClickListener(this);
	/**
	 * Starts true and is set back to true when searchAuction rejects an empty keyword.
	 */
	boolean needsReset = true;
	
	public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		
		rootView = inflater.inflate(R.layout.b140_auction_serch_fragment, container, false);
 
		mainActivity = (B00_DFMainActivity) getActivity();
		progressDialog = new LoadingDialog(mainActivity);
		// The dialog is dismissed right after it is built so that it starts hidden before the
		// version task receives it.
		progressDialog.dismiss();
		searchInput = (AutoCompleteTextView) rootView.findViewById(R.id.auctionInputText); 
		searchInput.setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
		searchInput.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11.25f);
		searchInput.setOnFocusChangeListener(new SearchBoxFocusListener(this));
		searchInput.setOnEditorActionListener(new SearchActionListener(this));
		
		searchButton = (ImageButton) rootView.findViewById(R.id.auctionSerchIcon);
		searchButton.setVisibility(View.VISIBLE);
		searchButton.setOnClickListener(new SearchButtonClickListener2(this));
		
		LinearLayout resetButton = (LinearLayout) rootView.findViewById(R.id.auctionIniOptionBtn);
		resetButton.setOnClickListener(new ResetButtonClickListener(this));
		
		final TextView tv_initOption = (TextView) rootView.findViewById(R.id.auctionIniOptionText);
		tv_initOption.setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
		tv_initOption.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11.25f);
		
		TextView tv_auction_serchNotice = (TextView) rootView.findViewById(R.id.auctionSerchNotice);
		tv_auction_serchNotice.setTypeface(FontLoader.lightTypeface, Typeface.NORMAL);
		tv_auction_serchNotice.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f);
		
		final TextView tv_auction_rarityText = (TextView) rootView.findViewById(R.id.auctionRarityText);
		tv_auction_rarityText.setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
		tv_auction_rarityText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11.25f);
		
		final TextView tv_auction_optionAbilityValueText = (TextView) rootView.findViewById(R.id.auctionOptionAbilityValueText);
		tv_auction_optionAbilityValueText.setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
		tv_auction_optionAbilityValueText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11.25f);
		
		final TextView tv_auction_optionAbilityValueAnd = (TextView) rootView.findViewById(R.id.auctionOptionAbilityAnd);
		tv_auction_optionAbilityValueAnd.setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
		tv_auction_optionAbilityValueAnd.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11.25f);
		
		final TextView tv_auction_optionLevelText = (TextView) rootView.findViewById(R.id.auctionOptionLevelText);
		tv_auction_optionLevelText.setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
		tv_auction_optionLevelText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11.25f);
		
		final TextView tv_auction_optionLevelAnd = (TextView) rootView.findViewById(R.id.auctionOptionLevelAnd);
		tv_auction_optionLevelAnd.setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
		tv_auction_optionLevelAnd.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11.25f);
		
		final TextView tv_auction_optionUpgradeText = (TextView) rootView.findViewById(R.id.auctionOptionUpgradeText);
		tv_auction_optionUpgradeText.setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
		tv_auction_optionUpgradeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11.25f);
		
		final TextView tv_auction_optionUpgradeAnd = (TextView) rootView.findViewById(R.id.auctionOptionUpgradeAnd);
		tv_auction_optionUpgradeAnd.setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
		tv_auction_optionUpgradeAnd.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11.25f);
		
		
		
		
		
		// Each entry equals its index, so a spinner's selected position is also the chosen number;
		// picking level 45 gives position 45, and buildSearchUrl sends minLevel=45 without a
		// lookup.
		for (int i = 0; i < 91; i++) {
			levelValues[i] = i;
		}
		for (int i = 0; i < 101; i++) {
			upgradeValues[i] = i;
		}
		for (int i = 0; i < 9; i++) {
			abilityValues[i] = i;
		}
		
		raritySpinner = (Spinner) rootView.findViewById(R.id.auctionRaritySelect);
		raritySpinner.setOnItemSelectedListener(new NoopSelectListener(this));
		
		ArrayAdapter<String> rarityAdapter =
				new DarkTextSpinnerAdapter(this, mainActivity, rarityNames);
		rarityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		raritySpinner.setAdapter(rarityAdapter);
		
		minLevelSpinner = (Spinner) rootView.findViewById(R.id.auctionMinLevel);
		maxLevelSpinner = (Spinner) rootView.findViewById(R.id.auctionMaxLevel);
		// The same helper links the level, upgrade and ability pairs, each with its own value
		// array.
		bindLevelSpinners(levelValues, minLevelSpinner, maxLevelSpinner);
		
		minUpgradeSpinner = (Spinner) rootView.findViewById(R.id.auctionMinUpgrade);
		maxUpgradeSpinner = (Spinner) rootView.findViewById(R.id.auctionMaxUpgrade);
		bindLevelSpinners(upgradeValues, minUpgradeSpinner, maxUpgradeSpinner);
		
		minAbilityValueSpinner = (Spinner) rootView.findViewById(R.id.auctionMinAbilityValue);
		maxAbilityValueSpinner = (Spinner) rootView.findViewById(R.id.auctionMaxAbilityValue);
		bindLevelSpinners(abilityValues, minAbilityValueSpinner, maxAbilityValueSpinner);

		shortcutList = (ListView) rootView.findViewById(R.id.auctionShotCutList);
		// With a header added, ListView item positions include the header, so position 0 is the
		// header row rather than the first shortcut.
		View header = mainActivity.getLayoutInflater().inflate(R.layout.b131_character_serch_list_heder, null, false);
		shortcutList.setOnTouchListener(new MoveTouchListener(this));
		shortcutList.addHeaderView(header);
		shortcutList.setOnItemClickListener(shortcutClickListener);
		shortcutList.setDividerHeight(1);

		// A new version request starts each time the view is created, and its result is handled by
		// a callback that holds this fragment.
		new AuctionVersionTask(mainActivity, progressDialog, new AuctionSearchResultCallback(this)).execute();		//경매장
		return rootView;
	}

	/**
	 * A static helper that takes the fragment as an argument. The last keyword is stored under the
	 * preference key AUCTION_LAST_KEY, and nothing is restored when that preference is null.
	 */
	static void bindSearchSuggestions(AuctionSearchFragment fragment, ArrayAdapter adapter) {
		fragment.searchInput.setOnItemClickListener(new SearchBoxClickListener(fragment));
		fragment.searchInput.setAdapter(adapter);
		// 마지막 검색어를 복원하고 커서를 끝으로 옮긴다
		String lastKeyword = AppUtils.getPreferenceString((Activity) fragment.mainActivity, "AUCTION_LAST_KEY");
		if (lastKeyword != null) {
			fragment.searchInput.setText(lastKeyword);
			Editable text = fragment.searchInput.getText();
			Selection.setSelection(text, text.length());
		}
	}

	/**
	 * The analytics event is sent before the empty check, so empty searches are also recorded. Its
	 * category is the current title text and its action is the raw keyword.
	 */
	static void searchAuction(AuctionSearchFragment fragment) {
		String keyword = fragment.searchInput.getText().toString();
		fragment.mainActivity.mTracker.send(new EventBuilder()
				.setCategory(fragment.mainActivity.appTitleText.getText().toString())
				.setAction(keyword)
				.build());
		if (StringUtils.isNotEmpty(keyword)) {
			// The task gets the activity's customProgressDialog rather than this fragment's
			// progressDialog, and the raw keyword is passed both to buildSearchUrl and to the
			// callback.
			new AuctionSearchTask(fragment.mainActivity,
					fragment.mainActivity.customProgressDialog,
					new AuctionSearchCallback2(fragment, keyword)).execute(fragment.buildSearchUrl(keyword));
		} else {
			fragment.needsReset = true;
			fragment.mainActivity.setToastMessge("물품 명을 입력하세요.");
		}
	}

	@Override
	public final void onHiddenChanged(final boolean hidden) {
		super.onHiddenChanged(hidden);
		// The title is reset when the fragment is hidden and also when it is shown again.
		mainActivity.appTitleText.setText(getResources().getString(R.string.MenuTitle2_4));
	}
	
	@Override
	public final void onResume() {
		super.onResume();
		
	}
	
	@Override 
	public final void onStart(){
		super.onStart();
		mainActivity.appTitleText.setText(getResources().getString(R.string.MenuTitle2_4));
		mainActivity.mTracker.setScreenName(mainActivity.appTitleText.getText().toString());
		mainActivity.mTracker.send(new ScreenViewBuilder().build());
		searchInput.setFocusable(true);
		
		
		shortcutAdapter = new ShortCutAdapter(mainActivity);
		shortcutList.setAdapter(shortcutAdapter);
		
		// Recent items come from AppUtils and are added to the newly created adapter, so they are
		// not doubled when the screen starts again.
		shortcutViewModel = AppUtils.loadRecentAuctionItems(mainActivity);
		for (AuctionItemViewModel item : shortcutViewModel.getItems()) {
			shortcutAdapter.addItem(item);
		}
	}
	
	/**
	 * Returns null for an empty name. Otherwise the name is URL-encoded as UTF-8, and each filter
	 * is appended only when its spinner position is above zero. For example, name "abc", rarity
	 * position 3, minimum level 50 and every other spinner at 0 give the AUCTION_BY_ITEM base +
	 * "?itemName=abc&rarity=" + the encoded third rarity name + "&minLevel=50".
	 */
	final String buildSearchUrl(String itemName) {
		String query = null;
		if (StringUtils.isNotEmpty(itemName)) {
			try {
				itemName = URLEncoder.encode(itemName, "UTF-8");
				query = getResources().getString(R.string.AUCTION_BY_ITEM) + "?itemName=" + itemName;
				
				int rarityPosition = raritySpinner.getSelectedItemPosition();
				// Position 0 is the first rarity entry and adds no rarity parameter, so it means
				// no rarity filter.
				if (rarityPosition > 0) {
					query += "&rarity=" + 
						URLEncoder.encode(rarityNames[rarityPosition], "UTF-8");
				}
				
			} catch (UnsupportedEncodingException e) {
			}

			
			//추가 옵션
			query = appendParam(query, "minLevel", minLevelSpinner.getSelectedItemPosition());
			query = appendParam(query, "maxLevel", maxLevelSpinner.getSelectedItemPosition());
			query = appendParam(query, "minUpgrade", minUpgradeSpinner.getSelectedItemPosition());
			query = appendParam(query, "maxUpgrade", maxUpgradeSpinner.getSelectedItemPosition());
			query = appendParam(query, "minAbilityValue", minAbilityValueSpinner.getSelectedItemPosition());
			query = appendParam(query, "maxAbilityValue", maxAbilityValueSpinner.getSelectedItemPosition());
			
		}
		return query;
	}
	
	/**
	 * Only values greater than zero are appended, so a spinner left at 0 (or with no selection,
	 * position -1) leaves that bound out of the query.
	 */
	private static String appendParam(String query, String key, int value) {
		String pStr = query;
		if (value > 0) {
			pStr += "&" + key + "=" + value;
		}
		return pStr;
	}
	
	/**
	 * Each spinner's listener is built with the value array and the opposite spinner of the pair.
	 * The two spinners use different adapter classes, and both start at position 0 so that no
	 * bound is sent until the user picks one.
	 */
	private void bindLevelSpinners(final Integer[] values, 
			final Spinner lowOption, final Spinner highOption) { 
		lowOption.setOnItemSelectedListener(new UpperBoundSelectListener(this, values, highOption));
		
		ArrayAdapter<Integer> lowOptAdapter =
				new IntegerSpinnerAdapter(this, mainActivity, values);
		lowOptAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		lowOption.setAdapter(lowOptAdapter);
		lowOption.setSelection(0);
	
		highOption.setOnItemSelectedListener(new LowerBoundSelectListener(this, values, lowOption));
		
		ArrayAdapter<Integer> highOptAdapter =
				new IntegerSpinnerAdapterAlt(this, mainActivity, values);
		highOptAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		highOption.setAdapter(highOptAdapter);
		
		highOption.setSelection(0);
	}
	
	 
}
