/*
 * Provides the character search screen hosted in B00_DFMainActivity, with a name field, a server
 * spinner and a list of recently found characters. onStart redraws the recent list from storage
 * each time. While serverNames is still null, onStart also starts CharacterServerSearchTask with a
 * ServerListCallback. searchCharacter reads the name and the selected server and runs
 * CharacterSearchTask2 with a SearchCallback. Small listener classes in the same package hold the
 * fragment and call its package-visible fields and its static helpers.
 */
package kr.co.elvotra.dfon.menugroup_2.b230_character_serch;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.Selection;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;

import kr.co.elvotra.dfon.B00_DFMainActivity;
import kr.co.elvotra.dfon.R;
import kr.co.elvotra.dfon.error.ErrorCode2;
import kr.co.elvotra.dfon.error.FontLoader;
import kr.co.elvotra.dfon.net.account.CharacterSearchTask2;
import kr.co.elvotra.dfon.net.account.CharacterServerSearchTask;
import kr.co.elvotra.dfon.model.CharacterInfo;
import kr.co.elvotra.dfon.model.CharacterSerchModel;
import kr.co.elvotra.dfon.util.AppUtils;
import kr.co.elvotra.dfon.util.LoadingDialog;
import kr.co.elvotra.dfon.util.StringUtils;
import kr.co.elvotra.dfon.util.dialog.ActivityMessageDialog;

public final class CharacterSearchFragment extends Fragment {
    final String tag = getClass().getSimpleName();
    B00_DFMainActivity mainActivity;
    View rootView;

    private CharacterSerchModel searchModel;
    LoadingDialog progressDialog;

    /**
     * Null until the server list is loaded; onStart uses null to decide whether to fetch it, and
     * both searchCharacter and setupServerSpinner index into it, so both need it filled.
     */
    String[] serverNames = null;
    EditText nameInput;
    Spinner serverSpinner;
    ImageButton searchButton;
    CharacterResultAdapter resultAdapter;
    private ListView resultList;
    private TextView noticeText;

    private LinearLayout optionButton;

    @Override
    public final View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.b130_character_serch_fragment, container, false);
        mainActivity = (B00_DFMainActivity) getActivity();
        // The title is set here and set again in onHiddenChanged whenever visibility changes.
        mainActivity.appTitleText.setText(getResources().getString(R.string.MenuTitle2_3));

        mainActivity.mTracker.setScreenName("캐릭터 검색_첫페이지");
        mainActivity.mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        // The dialog is created and then dismissed so that the network tasks get an instance they
        // can show.
        progressDialog = new LoadingDialog(mainActivity);
        progressDialog.dismiss();

        nameInput = (EditText) rootView.findViewById(R.id.characterInputName);
        nameInput.setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
        nameInput.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11.25f);
        nameInput.setOnFocusChangeListener(new SearchFocusListener(this));
        nameInput.setOnEditorActionListener(new SearchEditorActionListener(this));

        // The last typed name is restored from preferences, and the caret moves to its end; for
        // example, "abc" puts the selection at 3.
        String data = AppUtils.getPreferenceString((Activity) mainActivity, "CHARACTER_SERCH_INPUT_KEY");
        if (data != null) {
            nameInput.setText(data);
            Editable etext = nameInput.getText();
            int position = etext.length();
            Selection.setSelection(etext, position);
        }

        resultList = (ListView) rootView.findViewById(R.id.characterSerchList);
        resultList.setDivider(new ColorDrawable(Color.LTGRAY));
        resultList.setDividerHeight(1);
        // The header is added before any adapter is set, because showSearchResults sets the
        // adapter later; the header occupies list position 0, so click positions run one ahead of
        // the adapter's items.
        View resultHeder = mainActivity.getLayoutInflater().inflate(R.layout.b131_character_serch_list_heder, null, false);
        resultList.addHeaderView(resultHeder);

        searchButton = (ImageButton) rootView.findViewById(R.id.characterSerchIcon);
        searchButton.setOnClickListener(clickListener);
        // The button is wired but hidden, so searches start from the keyboard's search action.
        searchButton.setVisibility(View.INVISIBLE);

        noticeText = (TextView) rootView.findViewById(R.id.characterSerchNotice);
        noticeText.setText(getResources().getString(R.string.df_notice));
        noticeText.setTypeface(FontLoader.lightTypeface, Typeface.NORMAL);
        noticeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.75f);
        noticeText.setVisibility(View.VISIBLE);

        TextView optionText = (TextView) rootView.findViewById(R.id.characterSerchOptionText);
        optionText.setTypeface(FontLoader.lightTypeface, Typeface.NORMAL);
        optionText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11.25f);

        optionButton = (LinearLayout) rootView.findViewById(R.id.characterSerchOptionBtn);
        optionButton.setOnClickListener(new OptionButtonListener(this));

        return rootView;
    }

    /**
     * Field initializers run at construction, so this listener exists before onCreateView attaches
     * it.
     */
    private View.OnClickListener clickListener = new SearchButtonListener(this);

    private AdapterView.OnItemClickListener itemClickListener = new CharacterItemClickListener(this);

    /**
     * Called from onStart and after deletion. It creates a new adapter each time, so old rows are
     * dropped, then reloads the saved list and shows the option button only when that list is
     * non-empty.
     */
    final void showSearchResults() {
        resultAdapter = new CharacterResultAdapter(mainActivity);
        resultList.setAdapter(resultAdapter);
        searchModel = AppUtils.loadRecentCharacters(mainActivity);
        if (searchModel.getCharacSearch().size() > 0) {
            // The item listener is attached only when there are results; once attached, it stays
            // even if a later call finds the list empty.
            resultList.setOnItemClickListener(itemClickListener);
            // 가장 최근에 검색된 결과를 보여준다.
            for (CharacterInfo info : searchModel.getCharacSearch()) {
                info.setCharac_server_visible(true);
                resultAdapter.addCharacter(info);
            }
            optionButton.setVisibility(View.VISIBLE);
        } else {
            optionButton.setVisibility(View.GONE);
        }
    }

    /**
     * Clearing focus first lets SearchFocusListener hide the keyboard. With spinner position 2 and
     * the name "abc", the task runs with serverNames[2] and "abc", and the tracked action is that
     * server, "|", then "abc". An empty name shows an error dialog and sends no request.
     */
    static void searchCharacter(CharacterSearchFragment fragment) {
        fragment.nameInput.clearFocus();
        String name = fragment.nameInput.getText().toString();
        if (StringUtils.isNotEmpty(name)) {
            String server = fragment.serverNames[fragment.serverSpinner.getSelectedItemPosition()];
            CharacterSearchTask2 task = new CharacterSearchTask2(fragment.mainActivity, fragment.progressDialog, new SearchCallback(fragment, name));
            task.execute(server, name);

            fragment.mainActivity.mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory(fragment.mainActivity.appTitleText.getText().toString())
                    .setAction(server + "|" + name)
                    .build());
        } else {
            new ActivityMessageDialog(fragment.mainActivity, ErrorCode2.CHARACTER_NAME_IS_NULL.message);
        }
    }

    static void setupServerSpinner(CharacterSearchFragment fragment) {
        fragment.serverSpinner = (Spinner) fragment.rootView.findViewById(R.id.characterServerSelect);
        fragment.serverSpinner.setOnItemSelectedListener(new ServerSpinnerListener(fragment));
        ArrayAdapter<String> adapter = new ServerSpinnerAdapter(fragment, fragment.mainActivity, fragment.serverNames);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        fragment.serverSpinner.setAdapter(adapter);
        // 마지막으로 선택한 서버가 없으면 내 캐릭터의 서버를 선택한다.
        String lastServer = AppUtils.getPreferenceString((Activity) fragment.mainActivity, "CHARACTER_SERCH_SERVER_LAST_KEY");
        // If no server was saved, the user's own character server is used.
        String server = StringUtils.isEmpty(lastServer) ? fragment.mainActivity.userInfoDatamodel.getCharac_server() : lastServer;
        // AppUtils.indexOf maps the chosen server name to its spinner position.
        fragment.serverSpinner.setSelection(AppUtils.indexOf(fragment.serverNames, server));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The keyboard is hidden only when the name field accepts focus.
        if (nameInput.requestFocus()) {
            mainActivity.hideKeyBoard(nameInput);
        }
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        mainActivity.appTitleText.setText(getResources().getString(R.string.MenuTitle2_3));
    }

    @Override
    public final void onStart() {
        super.onStart();
        showSearchResults();
        // Servers are fetched only while serverNames is null, so later starts of the same instance
        // skip the request.
        if (serverNames == null) {
            CharacterServerSearchTask task = new CharacterServerSearchTask(mainActivity, progressDialog, new ServerListCallback(this));
            task.execute("");
        }
    }
}
