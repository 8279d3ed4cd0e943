/*
 * Chat friend screen: shows the user's chosen character, read from default shared preferences,
 * above a row of four tabs, and swaps the fragment in chatFriendListLayout to match the selected
 * tab. When no character number or server is saved, it launches the character-selection activity
 * with request code 1300. A result of 1301 reloads the character and reopens the search tab.
 * onCreateView loads the character before selecting the search tab, because each tab's fragment is
 * given myCharacter. Tab clicks arrive through onClick, and the select button reaches
 * startCharacterSelect through SelectCharacterClickListener.
 */
package kr.co.elvotra.dfon.menugroup_2;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.gms.analytics.HitBuilders;
import com.google.gson.Gson;

import kr.co.elvotra.dfon.B00_DFMainActivity;
import kr.co.elvotra.dfon.R;
import kr.co.elvotra.dfon.error.FontLoader;
import kr.co.elvotra.dfon.model.CharacterInfo;
import kr.co.elvotra.dfon.model.ServerAndCharacterArrayModel;
import kr.co.elvotra.dfon.util.AppUtils;
import kr.co.elvotra.dfon.util.StringUtils;

public final class ChatFriendFragment extends Fragment implements View.OnClickListener {

    private B00_DFMainActivity activity;
    private View rootView;
    private final String tag = getClass().getSimpleName();

    ImageView myIcon;
    TextView myCharacterName;
    TextView myCharacterLvServer;


    /**
     * Copied from myCharacter when the saved character is found; left unchanged otherwise.
     */
    String server;
    String characterNo;
    /**
     * Null until loadMyCharacter finds the saved character number in the stored list; it stays
     * null if none matches or none is saved.
     */
    CharacterInfo myCharacter;
    TextView gameTab;
    TextView inGameTab;
    TextView guildTab;
    TextView searchTab;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.b262_chat_friend_fragment, container, false);
        activity = (B00_DFMainActivity) getActivity();

        // The title is set first because the analytics screen name below is read back from it.
        activity.appTitleText.setText(getResources().getString(R.string.ChatSelectTitle));

        //구글 분석
        activity.mTracker.setScreenName(activity.appTitleText.getText().toString());
        activity.mTracker.send((new HitBuilders.ScreenViewBuilder()).build());

        myIcon = (ImageView)rootView.findViewById(R.id.chatFriendMyIcon);
        myCharacterName = (TextView) rootView.findViewById(R.id.chatFriendMycharacterName);
        myCharacterName.setTypeface(FontLoader.regularTypeface, 0);
        myCharacterName.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) 12.5);
        myCharacterLvServer = (TextView) rootView.findViewById(R.id.chatFriendMycharacterLvServer);
        myCharacterLvServer.setTypeface(FontLoader.regularTypeface, 0);
        myCharacterLvServer.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);

        Button button = (Button) rootView.findViewById(R.id.chatFriendMyCharacterSelect);
        button.setTypeface(FontLoader.regularTypeface, 0);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
        button.setOnClickListener(new SelectCharacterClickListener(this));

        gameTab = (TextView) rootView.findViewById(R.id.chatFriendGame);
        inGameTab = (TextView) rootView.findViewById(R.id.chatFriendInGame);
        guildTab = (TextView) rootView.findViewById(R.id.chatFriendGuild);
        searchTab = (TextView) rootView.findViewById(R.id.chatFriendSerch);
        gameTab.setOnClickListener(this);
        inGameTab.setOnClickListener(this);
        guildTab.setOnClickListener(this);
        searchTab.setOnClickListener(this);

        //font
        gameTab.setTypeface(FontLoader.regularTypeface, 0);
        gameTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
        inGameTab.setTypeface(FontLoader.regularTypeface, 0);
        inGameTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
        guildTab.setTypeface(FontLoader.regularTypeface, 0);
        guildTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
        searchTab.setTypeface(FontLoader.regularTypeface, 0);
        searchTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);


        // When no character is saved, loadMyCharacter launches selection and returns, and the
        // search tab below still opens with a null character.
        loadMyCharacter();
        selectTab(R.id.chatFriendSerch);

        return rootView;
    }

    /**
     * Reads the saved character number, the server and the cached character-list JSON. It parses
     * the JSON with Gson into ServerAndCharacterArrayModel and scans getMyCharac() for the entry
     * whose number equals the saved one.
     */
    private void loadMyCharacter() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        String mychracterNo = prefs.getString("MY_CHARACTER_ON", null);
        String mychracterServer = prefs.getString("MY_CHARACTER_SERVER", null);
        String prevRes = prefs.getString("MY_CHARACTER_List_JSON", null);

        //캐릭터 선택하지 않은 경우
        if(StringUtils.isEmpty(mychracterNo) || StringUtils.isEmpty(mychracterServer)) {
            startCharacterSelect();
            return;
        }

        Gson gson = new Gson();
        ServerAndCharacterArrayModel serverAndCharacterModel =
                gson.fromJson(prevRes, ServerAndCharacterArrayModel.class);

        myCharacter = null;
        // Linear search that stops at the first match; numbers are compared as strings with
        // equals, so "042" and "42" do not match.
        for(CharacterInfo _character : serverAndCharacterModel.getMyCharac()) {
            if(mychracterNo.equals(_character.getCharac_no())) {
                myCharacter = _character;
                break;
            }
        }

        if(myCharacter != null) {
            myCharacterName.setText(myCharacter.getCharac_name());
            // For level 90 on server S1 this shows "Lv.90 I S1".
            myCharacterLvServer.setText("Lv."+myCharacter.getCharac_level()+" I "+myCharacter.getCharac_server());

            server = myCharacter.getCharac_server();
            characterNo = myCharacter.getCharac_no();

            //캐릭터 image
            String url = AppUtils.toAbsoluteUrl(myCharacter.getCharac_job_image());
            Glide.with(activity)
                    .load(url)
                    .centerCrop()
                    .placeholder(R.drawable.thum_chracter)
                    .crossFade()
                    .into(myIcon);
        }
    }

    /**
     * Resets all four tabs to the grey background with #888888 text, then marks the chosen tab
     * white with black text, and finally replaces the list area with that tab's fragment. An id
     * outside the four tabs leaves every tab grey and commits no transaction.
     */
    private void selectTab(int tabId) {
        gameTab.setBackgroundResource(R.color.dff2f2f2);
        inGameTab.setBackgroundResource(R.color.dff2f2f2);
        guildTab.setBackgroundResource(R.color.dff2f2f2);
        searchTab.setBackgroundResource(R.color.dff2f2f2);

        gameTab.setTextColor(Color.parseColor("#888888"));
        inGameTab.setTextColor(Color.parseColor("#888888"));
        guildTab.setTextColor(Color.parseColor("#888888"));
        searchTab.setTextColor(Color.parseColor("#888888"));

        switch (tabId) {
            case R.id.chatFriendGame:
                gameTab.setBackgroundResource(R.color.dfWhite);
                gameTab.setTextColor(Color.BLACK);
                break;
            case R.id.chatFriendInGame:
                inGameTab.setBackgroundResource(R.color.dfWhite);
                inGameTab.setTextColor(Color.BLACK);
                break;

            case R.id.chatFriendGuild:
                guildTab.setBackgroundResource(R.color.dfWhite);
                guildTab.setTextColor(Color.BLACK);
                break;

            case R.id.chatFriendSerch:
                searchTab.setBackgroundResource(R.color.dfWhite);
                searchTab.setTextColor(Color.BLACK);
                break;
        }

        FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
        // Each list tab gets a new ChatFriendListFragment from newInstance with the current
        // character, a title string and the preference key of its cached list JSON.
        switch (tabId) {
            case R.id.chatFriendGame:
                ChatFriendListFragment game = new ChatFriendListFragment();
                fragmentTransaction.replace(R.id.chatFriendListLayout, game.newInstance(myCharacter, getResources().getString(R.string.CHAT_FRIEND_GAME_LIST), "FRIEND_GAME_List_JSON"));
                fragmentTransaction.commit();
                break;

            case R.id.chatFriendInGame:
                ChatFriendListFragment inGame = new ChatFriendListFragment();
                fragmentTransaction.replace(R.id.chatFriendListLayout, inGame.newInstance(myCharacter, getResources().getString(R.string.CHAT_FRIEND_IN_GAME_LIST), "FRIEND_IN_GAME_List_JSON"));
                fragmentTransaction.commit();
                break;

            case R.id.chatFriendGuild:
                ChatFriendListFragment guild = new ChatFriendListFragment();
                fragmentTransaction.replace(R.id.chatFriendListLayout, guild.newInstance(myCharacter, getResources().getString(R.string.CHAT_GUILD_MEMBERS_LIST), "Guild_List_JSON"));
                fragmentTransaction.commit();
                break;

            case R.id.chatFriendSerch:
                new CharacterSearchFragment();
                // The search tab receives the character by having selectedCharacter set directly
                // before the fragment is committed.
                CharacterSearchFragment searchFragment = new CharacterSearchFragment();
                searchFragment.selectedCharacter = myCharacter;
                fragmentTransaction.replace(R.id.chatFriendListLayout, searchFragment);
                fragmentTransaction.commit();
                break;
        }
    }

    /**
     * Request code 1300 is the one matched in onActivityResult.
     */
    final void startCharacterSelect() {
        Intent intent = new Intent(activity.getApplicationContext(), B280_ChatSelectMyCharacterActivity.class);
        startActivityForResult(intent, 1300);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //나의 캐릭터 변경 후
        if(1300 == requestCode && 1301 == resultCode) {
            loadMyCharacter();
            selectTab(R.id.chatFriendSerch);
        }
    }

    @Override
    public final void onClick(View v) {
        // The tab views' ids are the same ids selectTab switches on, so the clicked view's id
        // picks its tab.
        selectTab(v.getId());
    }
}
