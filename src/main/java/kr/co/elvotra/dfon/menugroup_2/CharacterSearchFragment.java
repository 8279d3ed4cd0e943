/*
 * Character search screen: onCreateView builds the name field, result list and search button, and
 * restores the last keyword. If no server list is held yet, it starts CharacterServerSearchTask,
 * whose CharacterSearchCallback fills servers and the server spinner. Searches are started by
 * SearchButtonClickListener or SearchEditorActionListener. Those listeners read nameInput, servers
 * and serverSpinner from this fragment and install a new CharacterResultAdapter on resultList. The
 * fields are package-private so those listener classes can share this state.
 */
package kr.co.elvotra.dfon.menugroup_2;

import android.graphics.Color;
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
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;

import kr.co.elvotra.dfon.B00_DFMainActivity;
import kr.co.elvotra.dfon.R;
import kr.co.elvotra.dfon.error.FontLoader;
import kr.co.elvotra.dfon.model.CharacterInfo;
import kr.co.elvotra.dfon.menugroup_2.b230_character_serch.CharacterResultAdapter;
import kr.co.elvotra.dfon.net.account.CharacterServerSearchTask;
import kr.co.elvotra.dfon.util.AppUtils;
import kr.co.elvotra.dfon.util.LoadingDialog;

public final class CharacterSearchFragment extends Fragment {

    B00_DFMainActivity activity;
    View rootView;
    final String tag = getClass().getSimpleName();

    /**
     * Set by ChatFriendFragment before the fragment is committed; it is null when no character has
     * been chosen.
     */
    CharacterInfo selectedCharacter;
    EditText nameInput;
    Spinner serverSpinner;
    LoadingDialog loadingDialog;
    ListView resultList;
    CharacterResultAdapter resultAdapter;

    String lastKeyword;
    /**
     * Stays null until CharacterSearchCallback gets a successful reply; the null check in
     * onCreateView uses it so the list is fetched only while it is missing.
     */
    String[] servers = null;
    ArrayList<CharacterInfo> characterList;

    private View.OnClickListener searchClickListener = new SearchButtonClickListener(this);
    private AdapterView.OnItemClickListener itemClickListener = new CharacterItemClickListener(this);

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.b130_character_serch_fragment, container, false);
        activity = (B00_DFMainActivity) getActivity();

        // Dismissed right after creation, so nothing shows until a task that is given this dialog
        // uses it.
        loadingDialog = new LoadingDialog(activity);
        loadingDialog.dismiss();

        LinearLayout serchHeader = (LinearLayout) rootView.findViewById(R.id.characterSerchHeader);
        serchHeader.setBackgroundResource(R.color.dfWhite);

        nameInput = (EditText) rootView.findViewById(R.id.characterInputName);
        nameInput.setTypeface(FontLoader.regularTypeface, 0);
        nameInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) 11.25);
        nameInput.setOnFocusChangeListener(new SearchFocusListener(this));
        nameInput.setOnEditorActionListener(new SearchEditorActionListener(this));
        lastKeyword = AppUtils.getPreferenceString(activity, "CHAT_KEY_WORD_LAST_KEY");
        // Only a saved keyword is restored; the selection call puts the cursor after its last
        // character, e.g. at offset 5 for a five-letter name.
        if (lastKeyword != null) {
            nameInput.setText(lastKeyword);
            Editable etext = nameInput.getText();
            Selection.setSelection(etext, etext.length());
            nameInput.requestFocus();
        }
        nameInput.requestFocus();

        resultList = (ListView) rootView.findViewById(R.id.characterSerchList);
        resultList.setDivider(new ColorDrawable(Color.LTGRAY));
        resultList.setDividerHeight(1);
        resultList.setOnItemClickListener(itemClickListener);

        View header = activity.getLayoutInflater().inflate(R.layout.b131_character_serch_list_heder, null, false);
        // A ListView header view takes position 0, so item-click positions for the results are
        // shifted by one.
        resultList.addHeaderView(header);

        ImageButton searchBtn = (ImageButton) rootView.findViewById(R.id.characterSerchIcon);
        searchBtn.setOnClickListener(searchClickListener);

        // 서버 목록 조회
        if (servers == null) {
            CharacterServerSearchTask characterSearchTask =
                    new CharacterServerSearchTask(activity, loadingDialog, new CharacterSearchCallback(this));
            characterSearchTask.execute("");
        }

        TextView textSerchNotice = (TextView) rootView.findViewById(R.id.characterSerchNotice);
        textSerchNotice.setTypeface(FontLoader.lightTypeface, 0);
        textSerchNotice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);
        textSerchNotice.setText(getResources().getString(R.string.df_chat_notice));

        LinearLayout characterSerchOptionBtn = (LinearLayout) rootView.findViewById(R.id.characterSerchOptionBtn);
        // The option button is hidden on this screen.
        characterSerchOptionBtn.setVisibility(View.GONE);

        return rootView;
    }

}
