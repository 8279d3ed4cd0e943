/*
 * Shows the one-to-one inquiry menu with two entries, inquiry history and new inquiry. A tap logs
 * an analytics event and asks the activity to open a titled screen for the matching string
 * resource. onStart sets the title and logs a screen view each time the fragment starts.
 */
package kr.co.elvotra.dfon.support;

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

/**
 * 1:1 문의를 보여주기 위한 프래그먼트 클래스
 *
 */
public final class ManToManFragment extends Fragment implements AdapterView.OnItemClickListener {
	/** tag */
	private final String tag = getClass().getSimpleName();
	
	/** 루트 View */
	private View rootView;
	
	/** 메인 액티비티 */
	private B00_DFMainActivity activity;
	
	/** 메뉴 항목 */
	private static String[] menuItems = new String[] {
		"문의 내역", 
		"문의 하기"
	};
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		//Layout 정의
		rootView = inflater.inflate(R.layout.b710_man_to_man_list, container, false);
		activity = (B00_DFMainActivity) getActivity();
		
		// 메뉴 아이템 전달
		ListView mantomanList = (ListView)rootView.findViewById(R.id.mantomanList);
		mantomanList.setDivider(new ColorDrawable(Color.LTGRAY));
		mantomanList.setDividerHeight(1);
		
		ManToManAdapter manToManAdapter = new ManToManAdapter(activity, menuItems);
		// The adapter's constructor passes no items to its superclass, so addAll is what gives the
		// list its two rows.
		manToManAdapter.addAll(menuItems);
		mantomanList.setAdapter(manToManAdapter);
		mantomanList.setOnItemClickListener(this);
		
		return rootView;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 선택한 메뉴의 타이틀과 문자열 리소스 전달
		switch (position) {
		// Positions follow the order of menuItems, with 0 for the history entry and 1 for the
		// request entry; any other position does nothing, so a new menu item needs a new case
		// here.
		case 0:
			activity.mTracker.send(new HitBuilders.EventBuilder().setCategory(activity.appTitleText.getText().toString()).setAction("문의내역").build());
			activity.setTitleAndOpen("문의내역", getResources().getString(R.string.MAN_TO_MAN_MY_HISTORY));
			break;
		case 1:
			activity.mTracker.send(new HitBuilders.EventBuilder().setCategory(activity.appTitleText.getText().toString()).setAction("문의하기").build());
			activity.setTitleAndOpen("문의하기", getResources().getString(R.string.MAN_TO_MAN_REQUST));
			break;
		}
	}
	
	@Override
	public void onStart() {
		super.onStart();
		activity.appTitleText.setText("1:1문의");
		activity.mTracker.setScreenName(activity.appTitleText.getText().toString());
		activity.mTracker.send(new HitBuilders.ScreenViewBuilder().build());
		
		// The title and screen view are sent before this check, so they run even when the view is
		// missing and the app is reset.
		if(rootView == null) {
			// 뷰가 없을 시 앱 초기화 및 홈 재실행
			activity.appClareAndHomeReload();
		}
	}
}
