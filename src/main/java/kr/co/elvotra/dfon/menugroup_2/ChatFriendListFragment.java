/*
 * Shows a list of characters that can be chatted with, built from JSON cached in default
 * SharedPreferences under a key the caller chooses. newInstance stores the owning character, user
 * id and preference key both in fields and in the argument Bundle, so onCreate can rebuild them
 * when the fragment is recreated. onCreateView then wires the list, fills it from the cache and
 * hooks up the refresh button. The button runs a network task through RefreshClickListener, whose
 * callback writes fresh JSON under the same key and calls loadCachedCharacters again. Row taps go
 * to CharacterSelectListener2.
 */
package kr.co.elvotra.dfon.menugroup_2;

import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.ArrayList;

import kr.co.elvotra.dfon.B00_DFMainActivity;
import kr.co.elvotra.dfon.R;
import kr.co.elvotra.dfon.error.FontLoader;
import kr.co.elvotra.dfon.menugroup_2.b230_character_serch.CharacterResultAdapter;
import kr.co.elvotra.dfon.model.CharacterInfo;
import kr.co.elvotra.dfon.model.CharacterSerchModel;
import kr.co.elvotra.dfon.util.LoadingDialog;
import kr.co.elvotra.dfon.util.StringUtils;

public final class ChatFriendListFragment extends Fragment {

    private final String tag = getClass().getSimpleName();
    private View rootView;
    /**
     * The listener is built during field initialisation but reads adapter, character and
     * mainActivity only at tap time, after onCreateView has set them.
     */
    private AdapterView.OnItemClickListener itemClickListener = new CharacterSelectListener2(this);
    /**
     * A new adapter replaces this one on every non-empty cache load, so rows from an earlier load
     * are dropped rather than duplicated.
     */
    CharacterResultAdapter adapter;
    CharacterInfo character;
    ListView chatListView;
    B00_DFMainActivity mainActivity;
    LoadingDialog loadingDialog;
    private ArrayList<CharacterInfo> characters;
    String userId;
    String prefKey;
    private static final String ARG_CHARACTER = "character";
    private static final String ARG_USER_ID = "userId";
    private static final String ARG_PREF_KEY = "prefKey";


    public static ChatFriendListFragment newInstance(CharacterInfo character, String userId, String prefKey) {
        ChatFriendListFragment f = new ChatFriendListFragment();
        f.character = character;
        f.userId = userId;
        f.prefKey = prefKey;
        Bundle args = new Bundle();
        // The character is stored as Gson JSON text so that onCreate can parse it back into a
        // CharacterInfo.
        args.putString(ARG_CHARACTER, new Gson().toJson(character));
        args.putString(ARG_USER_ID, userId);
        args.putString(ARG_PREF_KEY, prefKey);
        f.setArguments(args);
        return f;
    }

    /**
     * Rebuilds the list from the cached JSON. When the key holds no value or an empty string,
     * nothing changes and any current adapter stays on screen. Otherwise a fresh adapter is
     * attached, each character from getCharacSearch is appended, and a toast appears if none were
     * added. mainActivity and chatListView must already be assigned, and a null character array in
     * the JSON makes the loop throw.
     */
    final void loadCachedCharacters() {
        SharedPreferences sf = PreferenceManager.getDefaultSharedPreferences(mainActivity);
        String friend_list = sf.getString(prefKey, null);

        if (StringUtils.isNotEmpty(friend_list)) {
            adapter = new CharacterResultAdapter(mainActivity);
            chatListView.setAdapter(adapter);

            Gson gson = new Gson();
            CharacterSerchModel model = gson.fromJson(friend_list, CharacterSerchModel.class);
            characters = model.getCharacSearch();

            for (CharacterInfo c : characters) {
                adapter.addCharacter(c);
            }

            if (adapter.items.size() == 0) {
                mainActivity.setToastMessge("던파톡을 함께 할 수 있는 모험가가 없습니다.");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Arguments are missing only when the fragment was built without newInstance; in that case
        // these fields keep the values they already had.
        if (args != null) {
            character = new Gson().fromJson(args.getString(ARG_CHARACTER), CharacterInfo.class);
            userId = args.getString(ARG_USER_ID);
            prefKey = args.getString(ARG_PREF_KEY);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.b270_chat_list_fragment, container, false);
        mainActivity = (B00_DFMainActivity) getActivity();
        // The loading dialog is created and dismissed at once so it starts hidden;
        // RefreshClickListener later hands it to the network task.
        loadingDialog = new LoadingDialog(mainActivity);
        loadingDialog.dismiss();

        chatListView = (ListView) rootView.findViewById(R.id.chatMyFriendList);
        // The dividers are 1 pixel lines in light grey (ARGB 0xFFCCCCCC).
        chatListView.setDivider(new ColorDrawable(0xFFCCCCCC));
        chatListView.setDividerHeight(1);
        chatListView.setOnItemClickListener(itemClickListener);

        // The list is filled from the cache straight away, so the first display does not wait for
        // the refresh button.
        loadCachedCharacters();

        TextView caution = (TextView) rootView.findViewById(R.id.chatMyFriendNotice);
        caution.setTypeface(FontLoader.lightTypeface, Typeface.NORMAL);
        caution.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f);

        Button charac_id_search_button = (Button) rootView.findViewById(R.id.chatListReflashBtn);
        charac_id_search_button.setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
        charac_id_search_button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f);
        charac_id_search_button.setOnClickListener(new RefreshClickListener(this));

        return rootView;
    }
}
