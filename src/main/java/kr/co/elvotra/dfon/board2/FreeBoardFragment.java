/*
 * Builds the free board screen. It sets the title and reports a screen view, and shows the write
 * button only to a logged-in user whose character is above level 9. It binds a BoardListAdapter
 * and starts the list with the talk board. It then fills the category spinner and restores the
 * last saved label. FreeSpinnerListener keeps selectedBoardId in step with the chosen category,
 * and FreeWriteClickListener reads it when the user writes a post.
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
import kr.co.elvotra.dfon.util.AppUtils;
import kr.co.elvotra.dfon.util.BoardPagingFragment;
import kr.co.elvotra.dfon.util.StringUtils;

/*
 * 게시판 > 자유 게시판 관련
 */
public final class FreeBoardFragment extends BoardPagingFragment {

	private final String tag = this.getClass().getSimpleName();

	/**
	 * boardNames and boardIds are parallel arrays: the name at index i belongs to the id at index
	 * i. For example, position 1 ("팁") maps to board 17. Both arrays must keep the same length and
	 * order.
	 */
	String[] boardNames = {"수다", "팁", "질문", "루크 레이드"};
    int[] boardIds = {19, 17, 18, 86};
    /**
     * Stays -1 until the spinner reports a selection. It is the board id passed on to the write
     * request.
     */
    int selectedBoardId = -1;

    boolean initialLoad = true;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		contentView = inflater.inflate(R.layout.b530_free_bord_fragment, container, false);
		activity = (B00_DFMainActivity) getActivity();

		// The title is set before the tracker reads it back as the screen name.
		activity.appTitleText.setText(getResources().getString(R.string.MenuTitle5_3));
		activity.mTracker.setScreenName(activity.appTitleText.getText().toString());
		activity.mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        Button writeButton = (Button) contentView.findViewById(R.id.freeBordWrite);
        writeButton.setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
        writeButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0F);
        writeButton.setOnClickListener(new FreeWriteClickListener(this));
        // Hidden by default. It becomes visible only when there is a non-empty refresh token,
        // loaded user info with a character name, and a character level of 10 or more.
        writeButton.setVisibility(View.GONE);
        if (StringUtils.isNotEmpty(AuthTokens.refreshToken)
                && activity.userInfoDatamodel != null
                && activity.userInfoDatamodel.getCharac_name() != null
                && activity.userInfoDatamodel.getCharac_level() > 9) {
            writeButton.setVisibility(View.VISIBLE);
        }

		listView = (ListView) contentView.findViewById(R.id.freeBordList);
		adapter = new BoardListAdapter(activity, this);

        // Starts with the talk board address. The restored spinner selection goes through
        // FreeSpinnerListener, which replaces the adapter and reloads.
        setupList(getResources().getString(R.string.FREE_BOARD_TALK), false);

		Spinner categorySpinner = (Spinner) contentView.findViewById(R.id.freeBordSelect);
        // The listener is set before the adapter and selection so the restored choice reaches it.
        categorySpinner.setOnItemSelectedListener(new FreeSpinnerListener(this));

		ArrayAdapter<String> adapter = new CategorySpinnerAdapter(this, activity, boardNames);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		categorySpinner.setAdapter(adapter);

        String lastType = AppUtils.getPreferenceString(activity, "FREE_TYPE_LAST_KEY");

        // Looks up the saved label in boardNames and selects that position without animating.
        categorySpinner.setSelection(AppUtils.indexOf(boardNames, lastType), false);

		return contentView;
	}
}
