/*
 * Backs the search result ListView. Each CharacterInfo is stored twice: in ArrayAdapter's own
 * list, which supplies the count, and in the public items list, which getView and the click
 * listeners read by index. add and addCharacter keep the two in step. Each row shows a job icon
 * loaded by Glide, the character's HTML-formatted summary, and a server line that can be hidden
 * per item.
 */
package kr.co.elvotra.dfon.menugroup_2.b230_character_serch;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import kr.co.elvotra.dfon.R;
import kr.co.elvotra.dfon.error.FontLoader;
import kr.co.elvotra.dfon.model.CharacterInfo;
import kr.co.elvotra.dfon.util.AppUtils;

public final class CharacterResultAdapter extends ArrayAdapter {
	protected final String tag = getClass().getSimpleName();

	/**
	 * 아이템 담은 리스트
	 */
	public List<CharacterInfo> items = new ArrayList<CharacterInfo>();
	private int layoutId;
	private Activity activity;

	public CharacterResultAdapter(Activity act) {
		super(act, R.layout.b131_character_serch_list_row);
		activity = act;
		layoutId = R.layout.b131_character_serch_list_row;
	}

	/**
	 * view에 아이템 추가
	 */
	public final void addCharacter(CharacterInfo item) {
		// super.add is used so ArrayAdapter's list grows without re-entering the overridden add
		// below.
		super.add(item);
		items.add(item);
	}

	@Override
	public final void add(Object object) {
		// Any object that is not a CharacterInfo throws ClassCastException here.
		addCharacter((CharacterInfo)object);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;

		// Recycled rows are reused as they are, so every field below is set again; otherwise a
		// recycled row would still show the previous item.
		if (v == null) {
			LayoutInflater li = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = li.inflate(layoutId, null);
		}

		CharacterInfo item = items.get(position);

		// CHARAC
		ImageView cheactericon = (ImageView) v.findViewById(R.id.characterIcon);
		String iconUrl = AppUtils.toAbsoluteUrl(item.getCharac_job_image());
		Glide.with(activity).load(iconUrl)
				.centerCrop()
				.placeholder(R.drawable.thum_chracter)
				.crossFade()
				.into(cheactericon);

		final TextView nameText = (TextView) v.findViewById(R.id.characterSerchResutText);
		nameText.setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
		nameText.setText(Html.fromHtml(item.getCharacFullInfo()));
		nameText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);

		final TextView serverText = (TextView) v.findViewById(R.id.characterSerchResutServerText);
		serverText.setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
		serverText.setText(item.getCharac_server());
		serverText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10.5f);

		if (item.isCharac_server_visible()) {
			serverText.setVisibility(View.VISIBLE);
		} else {
			// GONE rather than INVISIBLE lets the row collapse when the server line is hidden.
			serverText.setVisibility(View.GONE);
		}

		return v;
	}
}
