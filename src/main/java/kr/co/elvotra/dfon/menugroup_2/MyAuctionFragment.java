/*
 * Lets the user pick a server and one of their characters, then list that character's auctions.
 * onCreateView sets up the views, logs a screen view and starts CharacterServerSearchTask, whose
 * MyAuctionResultCallback fills the server spinner. setCharacterSpinner builds parallel label,
 * name and id arrays from a character list and fills the character spinner, restoring the last
 * choice from preferences. The listeners and adapters in this package share state by reading and
 * writing this fragment's package-private fields, such as serverName, characterKey and the arrays.
 */
package kr.co.elvotra.dfon.menugroup_2;

import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;

import java.util.ArrayList;

import kr.co.elvotra.dfon.B00_DFMainActivity;
import kr.co.elvotra.dfon.R;
import kr.co.elvotra.dfon.error.FontLoader;
import kr.co.elvotra.dfon.model.CharacterInfo;
import kr.co.elvotra.dfon.net.account.CharacterServerSearchTask;
import kr.co.elvotra.dfon.util.AppUtils;
import kr.co.elvotra.dfon.util.StringUtils;

public final class MyAuctionFragment extends Fragment{
    private final String tag = getClass().getSimpleName();

    B00_DFMainActivity mainActivity;
    View rootView;

    TextView noneText;
    TextView noticeText;
    ListView summaryList;
    LinearLayout characterLayout;

    /* 서버 목록 */
    String[] serverNames = null;
    /* 캐릭터 목록 */
    String[] characterNames;
    /**
     * characterLabels, characterNames and characterIds are parallel: the same index refers to the
     * same character in all three.
     */
    String[] characterLabels = null;
    /* 캐릭터 아이디 목록 */
    String[] characterIds;

    String serverName;
    /**
     * Used as the map key when reading the stored last character label; another class sets it
     * before setCharacterSpinner reads it.
     */
    String characterKey;

    AuctionListAdapter adapter;
    private AdapterView.OnItemClickListener itemClickListener = new AuctionItemClickListener(this);

    /* 캐릭터 목록으로 캐릭터 선택 스피너를 채우고 마지막 선택을 복원 */
    void setCharacterSpinner(ArrayList list) {
        characterLabels = new String[list.size()];
        characterNames = new String[list.size()];
        characterIds = new String[list.size()];
        for (int index = 0; index < list.size(); index++) {
            CharacterInfo info = (CharacterInfo) list.get(index);
            // A label reads like "abc / Lv.90 / type": name, level and grow type joined by " / ".
            characterLabels[index] = info.getCharac_name() + " / Lv." + info.getCharac_level() + " / " + info.getCharac_grow_type();
            characterNames[index] = info.getCharac_name();
            characterIds[index] = info.getCharac_no();
        }

        Spinner sel = (Spinner) rootView.findViewById(R.id.myAuctionCharacterSelect);
        sel.setOnItemSelectedListener(new CharacterSelectListener(this));
        ArrayAdapter<String> character = new CharacterSpinnerAdapter(this, mainActivity, characterLabels);
        character.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sel.setAdapter(character);

        // The last chosen label is read with characterKey (the server), the key CharacterSelectListener
        // writes it under.
        String preferencesSelectCharacterKey = AppUtils.getPreferenceMapEntry(mainActivity, "MY_AUCTION_SELECT_CHARACTER_LAST_KEY", characterKey);
        // With no stored choice, the label of the user's own character is used, found by matching
        // its id in characterIds.
        if (StringUtils.isEmpty(preferencesSelectCharacterKey)) {
            int characterIndex = AppUtils.indexOf(characterIds, mainActivity.userInfoDatamodel.getCharac_no());
            preferencesSelectCharacterKey = characterLabels[characterIndex];
        }
        // The selection is found by label text, so the stored value is a full label, not a
        // character id.
        sel.setSelection(AppUtils.indexOf(characterLabels, preferencesSelectCharacterKey));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.b150_my_auction_serch_fragment, container, false);
        mainActivity = (B00_DFMainActivity) getActivity();
        // This resource title feeds the screen name below; onStart later replaces the visible
        // title with a fixed string.
        mainActivity.appTitleText.setText(getResources().getString(R.string.MenuMyCharacter));

        mainActivity.mTracker.setScreenName(mainActivity.appTitleText.getText().toString());
        mainActivity.mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        noneText = (TextView)rootView.findViewById(R.id.myAuctionListNone);
        noneText.setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
        noneText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,13f);
        // noneText, noticeText and characterLayout start hidden and are shown elsewhere once
        // results are known.
        noneText.setVisibility(View.GONE);

        noticeText = (TextView)rootView.findViewById(R.id.myAuctionNotice);
        noticeText.setTypeface(FontLoader.lightTypeface, Typeface.NORMAL);
        noticeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,10f);
        noticeText.setVisibility(View.GONE);

        summaryList = (ListView)rootView.findViewById(R.id.myAuctionSumNailList);
        summaryList.setDivider(new ColorDrawable(0x99BBBBBB));
        summaryList.setDividerHeight(1);
        summaryList.setOnItemClickListener(itemClickListener);

        View header = mainActivity.getLayoutInflater().inflate(R.layout.b131_character_serch_list_heder, null, false);
        // The header takes position 0 in summaryList, so click positions there are shifted by one
        // relative to the adapter's rows.
        summaryList.addHeaderView(header);

        // The task runs asynchronously; until MyAuctionResultCallback runs, the server spinner
        // stays empty. The empty string is the only argument passed.
        CharacterServerSearchTask ts = new CharacterServerSearchTask(mainActivity, mainActivity.customProgressDialog, new MyAuctionResultCallback(this));
        ts.execute("");

        characterLayout = (LinearLayout)rootView.findViewById(R.id.myAuctionCharacterLayout);
        characterLayout.setVisibility(View.GONE);

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        mainActivity.appTitleText.setText("내 경매");
    }
}
