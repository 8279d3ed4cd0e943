/*
 * Shows the coupon entry screen and starts the redeem flow. The OK button starts disabled and
 * grey, and CouponTextWatcher turns it on while the input has text. CouponFocusListener shows or
 * hides the keyboard with focus, and CouponOkClickListener validates the code and sends the check
 * request. These helpers reach into the package-private activity, couponInput and okButton fields,
 * so onCreateView must set those before any of them runs.
 */
package kr.co.elvotra.dfon.support;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;

import kr.co.elvotra.dfon.B00_DFMainActivity;
import kr.co.elvotra.dfon.R;
import kr.co.elvotra.dfon.error.FontLoader;

/**
 * 쿠폰입력 프래그먼트
 *
 */
public final class CouponFragment extends Fragment {
	/** tag */
	private final String tag = getClass().getSimpleName();
	
	/** 루트 View */
	private View rootView; 
	
	/** 메인 액티비티 */
	B00_DFMainActivity activity;
	
	/** 쿠폰 입력 에디트텍스트 */
	EditText couponInput;
	
	/** 완료 버튼 */
	Button okButton;
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.b720_coupon_fragment, container, false);
		activity = (B00_DFMainActivity) getActivity();
		
		activity.appTitleText.setText(getResources().getString(R.string.MenuTitle7_2));
		
		activity.mTracker.setScreenName(activity.appTitleText.getText().toString());
		activity.mTracker.send(new HitBuilders.ScreenViewBuilder().build());
		
		TextView couponComment1 = (TextView) rootView.findViewById(R.id.couponComment1);
		couponComment1.setTypeface(FontLoader.lightTypeface, Typeface.NORMAL);
		couponComment1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
		
		TextView couponComment2 = (TextView) rootView.findViewById(R.id.couponComment2);
		couponComment2.setTypeface(FontLoader.lightTypeface, Typeface.NORMAL);
		couponComment2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
		
		okButton = (Button)rootView.findViewById(R.id.couponOK);
		okButton.setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
		okButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
		okButton.setEnabled(false);
		okButton.setBackgroundResource(R.drawable.round_style_login_ok_bg_gray);
		// okClickListener is a field initializer, so it already exists when onCreateView runs even
		// though it is declared further down.
		okButton.setOnClickListener(okClickListener);

		
		couponInput = (EditText)rootView.findViewById(R.id.couponInputText);
		couponInput.setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
		couponInput.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11.25F);
		// The text is cleared before the watcher is added, so this call does not trigger it and
		// the button stays in the disabled state set above.
		couponInput.setText("");
		
		couponInput.addTextChangedListener(new CouponTextWatcher(this));
		couponInput.setOnFocusChangeListener(new CouponFocusListener(this));
		
		return rootView;
	}
	
	@Override
	public void onStart() {
		super.onStart();
		
		if(rootView == null) {
			// 뷰가 없을 시 앱 초기화 및 홈 재실행
			activity.appClareAndHomeReload();
		} else {
			activity.appTitleText.setText(getResources().getString(R.string.MenuTitle7_2));
			// By now the watcher is attached, so clearing the text also runs afterTextChanged,
			// which disables and greys the OK button again.
			couponInput.setText("");
			couponInput.setFocusable(true);
		}
	}
	
	/**
	 * 완료 버튼 리스너
	 */
	private View.OnClickListener okClickListener = new CouponOkClickListener(this);
}
