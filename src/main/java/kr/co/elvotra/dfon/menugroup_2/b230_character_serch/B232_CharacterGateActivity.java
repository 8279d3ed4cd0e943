/*
 * Shows the gate screen for one character. onCreate reads the character JSON from the launching
 * Intent and parses it with Gson. It fills the name, detail, guild and adventurer labels, the
 * optional avatar image and the chat icon. Each of the four menu tiles opens
 * B234_CharacterInfoAllActivity with a tab index and the same raw JSON. Immersive system UI flags
 * are built once in onCreate and reapplied in onWindowFocusChanged. If the JSON parses to null,
 * only the exit button is wired and both images stay hidden.
 */
package kr.co.elvotra.dfon.menugroup_2.b230_character_serch;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.gms.analytics.HitBuilders;
import com.google.gson.Gson;

import kr.co.elvotra.dfon.BaseActivity;
import kr.co.elvotra.dfon.DfonApplication;
import kr.co.elvotra.dfon.R;
import kr.co.elvotra.dfon.error.FontLoader;
import kr.co.elvotra.dfon.model.CharacterCardDataModel;
import kr.co.elvotra.dfon.util.LoadingDialog;
import kr.co.elvotra.dfon.util.StringUtils;

public class B232_CharacterGateActivity extends BaseActivity implements View.OnClickListener {
    private final String tag = getClass().getSimpleName();
    /**
     * The decor view and the flag set are captured in onCreate so that onWindowFocusChanged can
     * reapply the same flags each time the window regains focus.
     */
    private View decorView;
    private int systemUiFlags;
    /**
     * Raw JSON from the CHARACTER_INFO_MY_INFO extra, stored as received and not parsed in this
     * class.
     */
    String myInfoJson;
    /**
     * Parsed from dataModelJson in onCreate, and null when that extra is absent, because Gson
     * returns null for a null string.
     */
    CharacterCardDataModel characterModel;

    /**
     * Kept as the raw string so that onClick can forward it to the info screen unchanged instead
     * of serializing the model again.
     */
    private String dataModelJson;

    @Override
    public void onClick(View v) {
        // An id that no case matches keeps 0 and opens the first tab; for example
        // characterGateMenu3 gives 2, which is the third pager page.
        int viewNo = 0;
        switch (v.getId()) {
            case R.id.characterGateMenu1:
                viewNo = 0;
                break;
            case R.id.characterGateMenu2:
                viewNo = 1;
                break;
            case R.id.characterGateMenu3:
                viewNo = 2;
                break;
            case R.id.characterGateMenu4:
                viewNo = 3;
                break;
        }
        Intent intent = new Intent(B232_CharacterGateActivity.this, B234_CharacterInfoAllActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("CHARACTER_VIEW_NO", viewNo);
        // The info screen parses this JSON again and builds its page URLs from the character's
        // server and number.
        intent.putExtra("CHARACTER_INFO_DATA_MODEL", dataModelJson);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();

        privateMessageService = ((DfonApplication) getApplication()).messageService;
        mTracker = ((DfonApplication) getApplication()).tracker;
        // The dialog is created and then dismissed at once, so the field exists for BaseActivity
        // code without a dialog showing on entry.
        customProgressDialog = new LoadingDialog(this);
        customProgressDialog.dismiss();

        setContentView(R.layout.b133_character_gate_activity);

        decorView = getWindow().getDecorView();
        // Starting from the current visibility bits keeps any flags already set; on API 19 and
        // later all three flags below are OR-ed in, and on API 14 to 15 only hide-navigation is
        // added.
        systemUiFlags = getWindow().getDecorView().getSystemUiVisibility();
        if (Build.VERSION.SDK_INT >= 14) {
            systemUiFlags |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }
        if (Build.VERSION.SDK_INT >= 16) {
            systemUiFlags |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        }
        if (Build.VERSION.SDK_INT >= 19) {
            systemUiFlags |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }

        mTracker.setScreenName("캐릭터_카드_게이트");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        LinearLayout exit = (LinearLayout) findViewById(R.id.characterGateActivityExitLayout);
        exit.setOnClickListener(new FinishClickListener(this));

        myInfoJson = getIntent().getStringExtra("CHARACTER_INFO_MY_INFO");
        dataModelJson = getIntent().getStringExtra("CHARACTER_INFO_DATA_MODEL");

        Gson gson = new Gson();
        // A missing or null extra yields a null model, and the whole block guarded below is then
        // skipped.
        characterModel = gson.fromJson(dataModelJson, CharacterCardDataModel.class);
        // Both images start hidden so that they appear only when the model's data calls for them.
        ImageView talkImageView = (ImageView) findViewById(R.id.characterGateTalk);
        talkImageView.setVisibility(View.GONE);
        ImageView characterGateImage = (ImageView) findViewById(R.id.characterGateImage);
        characterGateImage.setVisibility(View.GONE);

        if (characterModel != null) {
            // The chat icon appears only for chatting characters; when receiving is off, it shows
            // the disabled drawable and gets a different listener.
            if (characterModel.isChatting()) {
                if (characterModel.isChatting_receive()) {
                    talkImageView.setVisibility(View.VISIBLE);
                    talkImageView.setOnClickListener(new AddCharacterClickListener(this));
                } else {
                    talkImageView.setVisibility(View.VISIBLE);
                    talkImageView.setImageResource(R.drawable.characterinfo_chat_icon_disable);
                    talkImageView.setOnClickListener(new ToastClickListener(this));
                }
            }

            // The avatar view is shown and loaded only for a non-empty image URL; otherwise it
            // stays GONE.
            if (StringUtils.isNotEmpty(characterModel.getAvatar_image())) {
                characterGateImage.setVisibility(View.VISIBLE);
                Glide.with(this).load(characterModel.getAvatar_image()).centerCrop().into(characterGateImage);
            }

            TextView characterGateName = (TextView) findViewById(R.id.characterGateName);
            characterGateName.setText(characterModel.getCharac_name());
            characterGateName.setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
            characterGateName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);

            TextView characterGateDetail = (TextView) findViewById(R.id.characterGateDetail);
            // For example, level 90, grow type X and server Y give "Lv.90  |  X  |  Y", with two
            // spaces on each side of each bar.
            characterGateDetail.setText("Lv." + characterModel.getCharac_level() + "  |  " + characterModel.getCharac_grow_type() + "  |  " + characterModel.getCharac_server());
            characterGateDetail.setTypeface(FontLoader.lightTypeface, Typeface.NORMAL);
            characterGateDetail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10.5f);

            TextView characterGateEquipmentText = (TextView) findViewById(R.id.characterGateEquipmentText);
            characterGateEquipmentText.setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
            characterGateEquipmentText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11.25f);

            TextView characterGateAvatarText = (TextView) findViewById(R.id.characterGateAvatarText);
            characterGateAvatarText.setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
            characterGateAvatarText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11.25f);

            TextView characterGateCreatureText = (TextView) findViewById(R.id.characterGateCreatureText);
            characterGateCreatureText.setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
            characterGateCreatureText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11.25f);

            TextView characterGateBadgeText = (TextView) findViewById(R.id.characterGateBadgeText);
            characterGateBadgeText.setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
            characterGateBadgeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11.25f);

            TextView characterGateGuild = (TextView) findViewById(R.id.characterGateGuildText);
            // INVISIBLE keeps the label's space in the layout; it becomes visible only for a
            // non-empty guild name, which gets the suffix " 길드" appended.
            characterGateGuild.setVisibility(View.INVISIBLE);
            characterGateGuild.setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
            characterGateGuild.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10.5f);
            if (StringUtils.isNotEmpty(characterModel.getGuild_name())) {
                characterGateGuild.setText(characterModel.getGuild_name() + " 길드");
                characterGateGuild.setVisibility(View.VISIBLE);
            }

            LinearLayout characterGateAdventureLayout = (LinearLayout) findViewById(R.id.characterGateAdventureLayout);
            // The adventurer row follows the same rule: it stays hidden but keeps its space unless
            // an adventurer name is present.
            characterGateAdventureLayout.setVisibility(View.INVISIBLE);
            TextView characterGateAdventure = (TextView) findViewById(R.id.characterGateAdventureText);
            if (StringUtils.isNotEmpty(characterModel.getAdventurer_name())) {
                characterGateAdventure.setText(characterModel.getAdventurer_name());
                characterGateAdventureLayout.setVisibility(View.VISIBLE);
            }
            characterGateAdventure.setTypeface(FontLoader.lightTypeface, Typeface.NORMAL);
            characterGateAdventure.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);

            // The menu tiles get the click handler only inside the non-null branch, so with no
            // model they do nothing.
            LinearLayout characterGateMenu1 = (LinearLayout) findViewById(R.id.characterGateMenu1);
            characterGateMenu1.setOnClickListener(this);
            LinearLayout characterGateMenu2 = (LinearLayout) findViewById(R.id.characterGateMenu2);
            characterGateMenu2.setOnClickListener(this);
            LinearLayout characterGateMenu3 = (LinearLayout) findViewById(R.id.characterGateMenu3);
            characterGateMenu3.setOnClickListener(this);
            LinearLayout characterGateMenu4 = (LinearLayout) findViewById(R.id.characterGateMenu4);
            characterGateMenu4.setOnClickListener(this);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Flags are reapplied only on focus gain; nothing is changed when focus is lost.
        if (hasFocus) {
            decorView.setSystemUiVisibility(systemUiFlags);
        }
    }

}
