/*
 * Lets the user pick a server and character to receive a checked coupon's item. newInstance stores
 * the coupon data and number, and onStart requests the account's servers. ServerListCallback fills
 * the server spinner, ServerSelectListener loads that server's characters, CharacterListCallback
 * fills the character spinner and CharacterSelectListener enables the item button. The
 * package-private fields hold the state these helpers share, ending in the server name, character
 * name and coupon number that CouponConfirmCallback sends.
 */
package kr.co.elvotra.dfon.support;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import kr.co.elvotra.dfon.B00_DFMainActivity;
import kr.co.elvotra.dfon.R;
import kr.co.elvotra.dfon.error.FontLoader;
import kr.co.elvotra.dfon.model.CharacterInfo;
import kr.co.elvotra.dfon.model.CouponDataModel;
import kr.co.elvotra.dfon.net.account.CharacterServerSearchTask;

/**
 * 쿠폰 서버 선택 프래그먼트
 *
 */
public final class CouponServerFragment extends Fragment {
	/** tag */
	private final String tag = getClass().getSimpleName();
	
	/** 루트 View */
	View rootView; 
	
	/** 메인 액티비티 */
	B00_DFMainActivity activity;
	
	/** 쿠폰 선택 캐릭터 리스트 레이아웃 */
	LinearLayout characterLayout;
	
	/** 아이템 받기 버튼 */
	Button lastOkButton;
	
	/** 서버 정보 */
	String[] servers = null;
	
	/** 선택된 서버 명 */
	String serverName;
	
	/** 선택된 캐릭터 총 정보 : 이름 / 레벨 / 성장타입 */
	String characterInfo;
	
	/** 선택된 캐릭터 명 */
	String characterName;
	
	/** 서버별 캐릭터 정보 */
	ArrayList<CharacterInfo> characters;
	
	/** 쿠폰 데이터 */
	CouponDataModel couponData;
	
	/** 쿠폰번호 */
	String couponNumber;
	
	/**
	 * 쿠폰 데이터 세팅 메소드
	 * @param couponData : 쿠폰 데이터 Model
	 * @param couponNumber : 쿠폰번호
	 */
	public static CouponServerFragment newInstance(CouponDataModel couponData, String couponNumber) {
		CouponServerFragment fragment = new CouponServerFragment();
		fragment.couponData = couponData;
		fragment.couponNumber = couponNumber;
		return fragment;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.b721_coupon_selete_server_fragment, container, false);
		activity = (B00_DFMainActivity) getActivity();
		activity.appTitleText.setText("아이템받기");
		activity.showHomeLayout();
		
		TextView couponItemName = (TextView) rootView.findViewById(R.id.couponItemName);
		couponItemName.setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
		couponItemName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
		// Without coupon data the item name keeps whatever the layout shows, and onStart reports
		// the problem with a toast.
		if (couponData != null) {
			couponItemName.setText(Html.fromHtml(couponData.getItemsName()));
		}
		
		characterLayout = (LinearLayout) rootView.findViewById(R.id.couponCharacterSelectLayout);
		// The row stays hidden and the button disabled until a server with characters loads;
		// CharacterListCallback shows the row and CharacterSelectListener enables the button.
		characterLayout.setVisibility(View.GONE);
		
		lastOkButton = (Button)rootView.findViewById(R.id.couponLastOK);
		lastOkButton.setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
		lastOkButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
		lastOkButton.setBackgroundResource(R.drawable.round_style_login_ok_bg_gray);
		lastOkButton.setEnabled(false);
		lastOkButton.setOnClickListener(new CouponItemClickListener(this));
		
		return rootView;
	}
	
	@Override
	public void onStart() {
		super.onStart();
		
		if(couponData != null) {
			// servers stays null until ServerListCallback stores a list, so once one is loaded
			// later onStart calls skip this request; a null list from the server leaves it null,
			// and the next onStart asks again.
			if( null == servers ) {
				// 보유 서버정보 가져오기
				CharacterServerSearchTask characterServerSearchTask = new CharacterServerSearchTask(activity, activity.customProgressDialog, new ServerListCallback(this));
				characterServerSearchTask.execute("");
			}
		} else {
			activity.setToastMessge("쿠폰 정보가 올바르지 않습니다.");
		}
	}
}
