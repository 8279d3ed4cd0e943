/*
 * Draws each row of the one-to-one inquiry menu, using the text from the given array and the
 * regular font at 12 dip.
 */
package kr.co.elvotra.dfon.support;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import kr.co.elvotra.dfon.B00_DFMainActivity;
import kr.co.elvotra.dfon.R;
import kr.co.elvotra.dfon.error.FontLoader;

public final class ManToManAdapter extends ArrayAdapter<String> {
	protected final String tag = getClass().getSimpleName();
	
	private B00_DFMainActivity activity;
	
	private int layoutRes;
	
	private String[] items;
	
	public ManToManAdapter(B00_DFMainActivity activity, String[] items) {
		// The superclass gets no items here, so the row count comes only from what the caller
		// adds, as ManToManFragment does with addAll; getView reads items[position], so the added
		// list must not be longer than the array.
		super(activity, R.layout.b710_man_to_man_list_row);
		this.activity = activity;
		layoutRes = R.layout.b710_man_to_man_list_row;
		this.items = items;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		if ( convertView == null ) {
			final LayoutInflater inflater = (LayoutInflater)activity.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
			// Rows are inflated without a parent and reused through convertView, and the font and
			// size are reapplied on each bind.
			convertView = inflater.inflate( layoutRes, null );
		}
		
		TextView mantomanTitle = (TextView)convertView.findViewById(R.id.mantomanTitle);
		mantomanTitle.setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
		mantomanTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
		
		mantomanTitle.setText(items[position]);
		
		return convertView;
	}
}
