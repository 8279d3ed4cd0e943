/*
 * Shows the results of a character search in a list. The fragment must come from newInstance,
 * since the model is kept only in a field and onCreateView reads it directly. When the view is
 * created, it retitles the main activity and reports a screen view to analytics. It then fills a
 * CharacterResultAdapter with the search hits under a header row, and clicks go to
 * ResultItemClickListener.
 */
package kr.co.elvotra.dfon.menugroup_2.b230_character_serch;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.android.gms.analytics.HitBuilders;

import kr.co.elvotra.dfon.B00_DFMainActivity;
import kr.co.elvotra.dfon.R;
import kr.co.elvotra.dfon.model.CharacterInfo;
import kr.co.elvotra.dfon.model.CharacterSerchModel;

/**
 * 캐릭터 정보 요청 결과 정보창
 */
public final class CharacterResultFragment extends Fragment {
	B00_DFMainActivity mainActivity;

	private final String tag = getClass().getSimpleName();
	private View rootView;
	private CharacterSerchModel searchModel;
	private ListView resultList;

	CharacterResultAdapter resultAdapter;

	private AdapterView.OnItemClickListener itemClickListener = new ResultItemClickListener(this);

	public static CharacterResultFragment newInstance(CharacterSerchModel model) {
		CharacterResultFragment fragment = new CharacterResultFragment();
		fragment.searchModel = model;
		return fragment;
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		rootView = inflater.inflate(R.layout.b130_character_serch_result_fragment, container, false);

		// The host must be B00_DFMainActivity, since its title text and tracker are used below.
		mainActivity = (B00_DFMainActivity)getActivity(); //main activity
		mainActivity.appTitleText.setText(getResources().getString(R.string.MenuTitle_resut));

		mainActivity.mTracker.setScreenName("캐릭터 검색_결과");
		mainActivity.mTracker.send(new HitBuilders.ScreenViewBuilder().build());

		resultList = (ListView)rootView.findViewById(R.id.characterSerchResutList);
		ColorDrawable color = new ColorDrawable(Color.LTGRAY);
		resultList.setDivider(color);
		resultList.setDividerHeight(1);
		resultList.setOnItemClickListener(itemClickListener);
		resultAdapter = new CharacterResultAdapter(mainActivity);

		resultList.setAdapter(resultAdapter);
		// The header is added only when there are results. A ListView reports id -1 for a header
		// click and the adapter position for rows. That is why ResultItemClickListener skips
		// negative ids and indexes items by id; for example, the first hit sits at list position 1
		// but has id 0.
		if (searchModel.getCharacSearch().size() > 0) {
			View heder = mainActivity.getLayoutInflater().inflate(R.layout.b131_character_serch_list_heder, null, false);
			resultList.addHeaderView(heder);
			for (CharacterInfo info : searchModel.getCharacSearch()) {
				resultAdapter.addCharacter(info);
			}
		}

		return rootView;
	}
}
