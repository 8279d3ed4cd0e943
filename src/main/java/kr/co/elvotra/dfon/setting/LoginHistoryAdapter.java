/*
 * Lists login records. Every record added through add or addLog goes both into the ArrayAdapter's
 * own list and into logs, and getView reads each row's record from logs by position. A row shows
 * the time, the IP and a success or failure label, with failures drawn in red.
 */
package kr.co.elvotra.dfon.setting;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.app.FragmentManager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import kr.co.elvotra.dfon.B00_DFMainActivity;
import kr.co.elvotra.dfon.R;
import kr.co.elvotra.dfon.error.FontLoader;
import kr.co.elvotra.dfon.model.LoginHistoryModel;

public final class LoginHistoryAdapter extends ArrayAdapter<Object>{
	protected final String className = this.getClass().getSimpleName();
	
	/**
	 * Kept in step with the superclass list, whose count decides how many rows the list asks for.
	 * Both must get the same items in the same order, or getView reads the wrong record.
	 */
	private List<LoginHistoryModel.LoginLog> logs = new ArrayList<LoginHistoryModel.LoginLog>();
	private B00_DFMainActivity activity;
	private int rowLayoutId;
	private FragmentManager fragmentManager;
	
	public LoginHistoryAdapter(B00_DFMainActivity activity, FragmentManager fragmentManager) {
		super(activity, R.layout.s11_setting_login_history_fragment_row);
		this.activity = activity;
		this.rowLayoutId = R.layout.s11_setting_login_history_fragment_row;
		this.fragmentManager = fragmentManager;
	}
	
	public void addLog(LoginHistoryModel.LoginLog item) {
		super.add(item);
		logs.add(item);
	}
	
	@Override
	public void add(Object item) {
		this.addLog((LoginHistoryModel.LoginLog)item);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rvResult = convertView;
		// A recycled row is reused as is, so every field below is set again on each bind.
		if (rvResult == null) {
			LayoutInflater inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			rvResult = inflater.inflate(rowLayoutId, null);
		}
		
		LoginHistoryModel.LoginLog log = logs.get(position);
		TextView loginHistoryTime = (TextView) rvResult.findViewById(R.id.loginHistoryTime);
		loginHistoryTime.setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
		loginHistoryTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
		loginHistoryTime.setText(log.getOcc_time().toString());
		
		TextView loginHistoryIP = (TextView) rvResult.findViewById(R.id.loginHistoryIP);
		loginHistoryIP.setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
		loginHistoryIP.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
		loginHistoryIP.setText(log.getIp().toString());
		
		TextView loginHistoryTrueFalse = (TextView) rvResult.findViewById(R.id.loginHistoryTrueFalse);
		loginHistoryTrueFalse.setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
		loginHistoryTrueFalse.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
		// Both branches set the colour because a reused row that last showed a failure would
		// otherwise keep its red text.
		if(log.isTrueFalse()){
			loginHistoryTrueFalse.setText("성공");
			loginHistoryTrueFalse.setTextColor(Color.parseColor("#000000"));
		}else {
			loginHistoryTrueFalse.setText("실패");
			loginHistoryTrueFalse.setTextColor(Color.parseColor("#e70000"));
		}
		return rvResult;
	}



}
