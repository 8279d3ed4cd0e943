/*
 * Builds the cast board screen. It inflates the layout, sets the activity title and reports a
 * screen view under that title, and binds a CastListAdapter to the list. It then fills the type
 * spinner from castTypes, restores the last chosen label from preferences and starts the list with
 * the all-cast address. CastSpinnerListener handles later type choices by replacing the adapter
 * and reloading.
 */
package kr.co.elvotra.dfon.board2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import com.google.android.gms.analytics.HitBuilders;

import kr.co.elvotra.dfon.B00_DFMainActivity;
import kr.co.elvotra.dfon.R;
import kr.co.elvotra.dfon.util.AppUtils;
import kr.co.elvotra.dfon.util.BoardPagingFragment;

/*
 * 게시판 > 캐스트
 */
public final class CastFragment extends BoardPagingFragment {

	private final String tag = this.getClass().getSimpleName();

	/**
	 * Spinner labels, in order. The position of a label is what CastSpinnerListener switches on.
	 * The label text itself is what gets saved in preferences, so renaming or reordering entries
	 * changes which saved choice is matched.
	 */
	String[] castTypes = {"전체 캐스트", "이야기 캐스트", "창작 캐스트", "정보 캐스트"};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		contentView = inflater.inflate(R.layout.b510_cast_fragment, container, false);

		activity = (B00_DFMainActivity) getActivity();

		// The title must be set first, because the next line reads it back as the screen name for
		// the analytics hit.
		activity.appTitleText.setText(getResources().getString(R.string.MenuTitle5_1));
		activity.mTracker.setScreenName(activity.appTitleText.getText().toString());
		activity.mTracker.send(new HitBuilders.ScreenViewBuilder().build());

		listView = (ListView) contentView.findViewById(R.id.castList);
		adapter = new CastListAdapter(activity, R.layout.b511_cast_list_row, this);

		Spinner typeSpinner = (Spinner) contentView.findViewById(R.id.castSelect);
		// The listener is attached before the adapter and the restored selection, so the selection
		// made below reaches CastSpinnerListener.
		typeSpinner.setOnItemSelectedListener(new CastSpinnerListener(this));

		ArrayAdapter<String> adapter = new CastSpinnerAdapter(this, activity, castTypes);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		typeSpinner.setAdapter(adapter);

		// Maps the saved label back to an index through castTypes, and passes false so the spinner
		// selects it without animating.
		String lastType = AppUtils.getPreferenceString(activity, "CAST_TYPE_LAST_KEY");
		typeSpinner.setSelection(AppUtils.indexOf(castTypes, lastType), false);

		// Loads the all-cast address first. A spinner choice later swaps in a fresh adapter and
		// reloads with the chosen address.
		setupList(getResources().getString(R.string.CAST), false);

		return contentView;
	}
}
