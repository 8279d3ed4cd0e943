/*
 * Screen for the per-server board. It sets the title bar, records a screen view and prepares the
 * paged list through BoardPagingFragment. It shows a write button only to qualifying users and
 * fills a server spinner from categories that are fetched once. The category titles and ids are
 * kept on the fragment, so a later view creation rebuilds the spinner without a new request.
 * Choosing a spinner entry triggers the actual board load through CategorySelectListener, and the
 * chosen id is the one WriteButtonClickListener posts to.
 */
package kr.co.elvotra.dfon.board2;

import android.app.Activity;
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

public final class ServerBoardFragment extends BoardPagingFragment {
	private final String tag = this.getClass().getSimpleName();

	/**
	 * Parallel arrays filled by CategoryLoadCallback; they stay null until the categories have
	 * loaded.
	 */
	String[] categoryTitles = null;
	int[] categoryIds = null;
	/**
	 * Stays -1 until a server is selected in the spinner.
	 */
	int selectedCategoryId = -1;

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		contentView = inflater.inflate(R.layout.b540_server_bord_fragment, container, false);

		activity = (B00_DFMainActivity) getActivity();

		activity.appTitleText.setText(getResources().getString(R.string.MenuTitle5_4));
		activity.mTracker.setScreenName(activity.appTitleText.getText().toString());
		activity.mTracker.send(new HitBuilders.ScreenViewBuilder().build());

		listView = (ListView) contentView.findViewById(R.id.serverBordList);

		adapter = new BoardListAdapter(activity, this);

		final String boardType = getResources().getString(R.string.SERVER);
		// No reload is issued here; the board loads once a server is selected in the spinner.
		setupList(boardType, false);

		final Button writeButton = (Button) contentView.findViewById(R.id.serverBordWrite);
		writeButton.setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
		writeButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
		writeButton.setOnClickListener(new WriteButtonClickListener(this));
		writeButton.setVisibility(View.GONE);

		// The button appears only when a refresh token is present, the character has a name and
		// its level is 10 or more; for example, level 9 keeps it hidden.
		if (StringUtils.isNotEmpty(AuthTokens.refreshToken) && activity.userInfoDatamodel.getCharac_name() != null && activity.userInfoDatamodel.getCharac_level() > 9) {
			writeButton.setVisibility(View.VISIBLE);
		}

		// The first view creation fetches the categories; later ones reuse the arrays already on
		// this instance.
		if (categoryTitles == null) {
			new CategoryTask(activity, activity.customProgressDialog, new CategoryLoadCallback(this))
					.execute(getResources().getString(R.string.SERVER_CATEGORY));
		} else {
			setupSpinner();
		}

		return contentView;
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	/**
	 * Callable only after categoryTitles and categoryIds are filled, because the spinner and
	 * CategorySelectListener index into them by position.
	 */
	final void setupSpinner() {
		final Spinner serverBordSelect = (Spinner) contentView.findViewById(R.id.serverBordSelect);
		// Each call installs a new listener and a new spinner adapter, replacing any from an
		// earlier setup.
		serverBordSelect.setOnItemSelectedListener(new CategorySelectListener(this));

		final ArrayAdapter<String> adapter = new ServerSpinnerAdapter(this, activity, categoryTitles);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		serverBordSelect.setAdapter(adapter);

		// Fall back to the character's server when no last selection is stored
		String defaultServer = AppUtils.getPreferenceString((Activity) activity, "SERVER_TYPE_LAST_KEY");
		if (StringUtils.isEmpty(defaultServer)) {
			if (activity.userInfoDatamodel == null) {
				defaultServer = "";
			} else {
				defaultServer = activity.userInfoDatamodel.getCharac_server();
			}
		}
		
		// The lookup matches by title text, so a stored preference must equal a category title
		// exactly. Passing false selects without animation.
		serverBordSelect.setSelection(AppUtils.indexOf(categoryTitles, defaultServer), false);
	}
}
