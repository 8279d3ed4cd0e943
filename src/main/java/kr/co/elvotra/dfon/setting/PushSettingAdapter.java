/*
 * Binds the push setting rows: each SettingTitleModel added goes into both the ArrayAdapter and
 * items, and getView sets a row's title and button state from it. Rows keep a PushItemHolder as
 * their view tag. All rows share one PushClickListener, whose callbacks reach back into this
 * adapter's items, activity and prefsEditor to record a result.
 */
package kr.co.elvotra.dfon.setting;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import kr.co.elvotra.dfon.B00_DFMainActivity;
import kr.co.elvotra.dfon.R;
import kr.co.elvotra.dfon.error.FontLoader;
import kr.co.elvotra.dfon.model.SettingTitleModel;

/**
 * 푸시 알림 설정 어댑터
 *
 */
public final class PushSettingAdapter extends ArrayAdapter<Object> {
	protected final String className = this.getClass().getSimpleName();

	/**
	 * The callbacks read this list at the holder's position, so its order must match the rows.
	 */
	public List<SettingTitleModel> items = new ArrayList<SettingTitleModel>();
	public List<PushItemHolder> holders = new ArrayList<PushItemHolder>();
	B00_DFMainActivity activity;
	private int rowLayoutId;

	protected SharedPreferences prefs;
	/**
	 * One editor, opened in the constructor, is shared by the notice and event callbacks, and each
	 * of them commits right after writing.
	 */
	protected SharedPreferences.Editor prefsEditor;

	private View.OnClickListener clickListener = new PushClickListener(this);
	
	public PushSettingAdapter(B00_DFMainActivity activity) {
		super(activity, R.layout.s21_setting_push_fragment_row);
		this.activity = activity;
		this.rowLayoutId = R.layout.s21_setting_push_fragment_row;
		prefs = PreferenceManager.getDefaultSharedPreferences(activity);
		prefsEditor = prefs.edit();
	}
	
	/** 아이템을 추가한다.*/
	public void addItem(SettingTitleModel item) {
		super.add(item);
		items.add(item);
	}
	
	@Override
	public void add(Object item) {
		this.addItem((SettingTitleModel)item);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rvResult = convertView;
		PushItemHolder holder;
		if (rvResult == null) {
			LayoutInflater inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			rvResult = inflater.inflate(rowLayoutId, null);

			holder = new PushItemHolder();
			holder.title = (TextView) rvResult.findViewById(R.id.pushTitle);
			holder.title.setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
			holder.title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
			holder.checkBox = (ImageButton) rvResult.findViewById(R.id.pushCheckBox);
			
			rvResult.setTag(holder);
		}
		else{
			holder = (PushItemHolder)rvResult.getTag();
		}
		
		SettingTitleModel item = items.get(position);
		
		// Reset on every bind because a recycled view may have shown another row, and the click
		// listener picks the request from it.
		holder.position = position;
		holder.title.setText(item.getTitle().toString());
		// The button is set from the model on every bind, which is why the callbacks update the
		// model as well.
		holder.checkBox.setSelected(item.isNowSelect());
		rvResult.setOnClickListener(clickListener);
		
		holders.add(holder);
		
		return rvResult;
	}
}
