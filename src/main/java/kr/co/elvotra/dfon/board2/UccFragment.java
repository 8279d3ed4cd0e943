/*
 * Builds the UCC board screen. It sets the title and reports a screen view, binds a UccListAdapter
 * and starts with the full UCC list. It shows the write button only to a logged-in user whose
 * character is above level 9. Categories are fetched once through CategoryTask and
 * UccCategoryCallback, which fills categories and categoryIds and then calls setupCategorySpinner.
 * If the fragment already holds categories, the spinner is built directly.
 */
package kr.co.elvotra.dfon.board2;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;

import com.google.android.gms.analytics.HitBuilders;

import kr.co.elvotra.dfon.B00_DFMainActivity;
import kr.co.elvotra.dfon.R;
import kr.co.elvotra.dfon.auth.AuthTokens;
import kr.co.elvotra.dfon.error.FontLoader;
import kr.co.elvotra.dfon.net.account.CategoryTask;
import kr.co.elvotra.dfon.util.AppUtils;
import kr.co.elvotra.dfon.util.BoardPagingFragment;
import kr.co.elvotra.dfon.util.StringUtils;

public final class UccFragment extends BoardPagingFragment {

	private final String tag = this.getClass().getSimpleName();

	/**
	 * Both stay null until UccCategoryCallback fills them. Index i of categories pairs with index
	 * i of categoryIds.
	 */
	String[] categories = null;
	int[] categoryIds = null;
	/**
	 * Stays -1 until a category is selected. UccWriteClickListener sends it with the write
	 * request.
	 */
	int selectedCategoryId = -1;

	/**
	 * Needs contentView and categories to be set. It is called either from onCreateView or from
	 * the category callback. The listener is attached first so the restored selection reaches
	 * UccSpinnerListener.
	 */
	final void setupCategorySpinner() {
		Spinner categorySpinner = (Spinner) contentView.findViewById(R.id.uccBordSelect);
		categorySpinner.setOnItemSelectedListener(new UccSpinnerListener(this));

		ArrayAdapter<String> adapter = new UccSpinnerAdapter(this, activity, categories);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		categorySpinner.setAdapter(adapter);

		String lastType = AppUtils.getPreferenceString(activity, "UCC_TYPE_LAST_KEY");
		// Maps the saved label back to an index in categories and selects it without animating.
		categorySpinner.setSelection(AppUtils.indexOf(categories, lastType), false);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		contentView = inflater.inflate(R.layout.b520_ucc_fragment, container, false);

		activity = (B00_DFMainActivity) getActivity();

		activity.appTitleText.setText(getResources().getString(R.string.MenuTitle5_2));
		activity.mTracker.setScreenName(activity.appTitleText.getText().toString());
		activity.mTracker.send(new HitBuilders.ScreenViewBuilder().build());

		listView = (ListView) contentView.findViewById(R.id.uccBordList);
		adapter = new UccListAdapter(activity, this);

		// The full UCC address is loaded first. A later category choice swaps the adapter and
		// reloads.
		setupList(getResources().getString(R.string.UCC), false);

		Button writeButton = (Button) contentView.findViewById(R.id.uccBordWrite);
		writeButton.setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
		writeButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0F);
		writeButton.setOnClickListener(new UccWriteClickListener(this));
        writeButton.setVisibility(View.GONE);
        // Visible only with a non-empty refresh token, a character name, and a character level of
        // 10 or more.
        if (StringUtils.isNotEmpty(AuthTokens.refreshToken) && activity.userInfoDatamodel.getCharac_name() != null && activity.userInfoDatamodel.getCharac_level() > 9) {
            writeButton.setVisibility(View.VISIBLE);
        }

		// Categories are requested only while none are held. The callback builds the spinner when
		// the task completes.
		if (categories == null) {
			CategoryTask task = new CategoryTask(activity, activity.customProgressDialog, new UccCategoryCallback(this));
			task.execute(getResources().getString(R.string.UCC_CATEGORY_ELEMENT));
		} else {
			setupCategorySpinner();
		}

		return contentView;
	}
}
