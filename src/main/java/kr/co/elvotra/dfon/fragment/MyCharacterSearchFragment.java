/*
 * Lists the signed-in user's characters, one server at a time. onCreateView builds the views and
 * starts CharacterServerSearchTask, whose ServerListCallback fills the server spinner. Each
 * spinner selection reaches ServerSelectListener, which installs a fresh adapter and starts
 * CharacterSearchTask. Its CharacterListCallback then fills the list, and
 * CharacterItemClickListener opens a tapped character. The package-private fields are the state
 * these helper classes read and write.
 */
package kr.co.elvotra.dfon.fragment;

import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;

import kr.co.elvotra.dfon.B00_DFMainActivity;
import kr.co.elvotra.dfon.R;
import kr.co.elvotra.dfon.error.FontLoader;
import kr.co.elvotra.dfon.menugroup_2.b230_character_serch.CharacterResultAdapter;
import kr.co.elvotra.dfon.net.account.CharacterServerSearchTask;

/***
 * 내 캐릭터 조회.
 *
 */
public final class MyCharacterSearchFragment extends Fragment {

    private final String TAG = getClass().getSimpleName();
    /**
     * The list's adapter is installed by ServerSelectListener, not here. The list is hidden by
     * CharacterListCallback when a server has no characters.
     */
    ListView characterList;
    /**
     * Shown by CharacterListCallback with a "no registered characters" message, and hidden again
     * on each new server selection.
     */
    TextView noneText;
    /**
     * Written by ServerSelectListener on every selection and saved to preferences under the
     * last-server key.
     */
    String selectedServer;
    B00_DFMainActivity mainActivity;
    View rootView;
    /**
     * Null until ServerListCallback stores the server list. The spinner adapter and
     * ServerSelectListener index into this same array.
     */
    String[] serverNames = null;
    /**
     * Null until the first server selection. Each later selection replaces it with a new empty
     * adapter.
     */
    CharacterResultAdapter characterAdapter;
    /**
     * Created at field initialisation with a reference to this fragment. The click listener reads
     * characterAdapter and mainActivity at tap time.
     */
    private AdapterView.OnItemClickListener itemClickListener = new CharacterItemClickListener(this);
    private TextView noticeText;

    /**
     * onCreateView 구간.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.b000_my_character_serch_fragment, container, false);
        mainActivity = (B00_DFMainActivity) getActivity();

        // 화면 타이틀.
        mainActivity.appTitleText.setText(this.getResources().getString(R.string.MenuTitle0_0));

        // 구글 입력.
        mainActivity.mTracker.setScreenName(mainActivity.appTitleText.getText().toString());
        mainActivity.mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        // 조회된 내용이 없을 경우 나오는 텍스트 화면.
        noneText = (TextView) rootView.findViewById(R.id.myCharacterNone);
        noneText.setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
        noneText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        // Hidden until a search returns no characters.
        noneText.setVisibility(View.GONE);

        // 설명 조회 글자.
        noticeText = (TextView) rootView.findViewById(R.id.myCharacterSerchNotice);
        noticeText.setTypeface(FontLoader.lightTypeface, Typeface.NORMAL);
        noticeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        noticeText.setVisibility(View.VISIBLE);

        // 캐릭터 검색 결과( 조회 결과 리스트 ).
        characterList = (ListView) rootView.findViewById(R.id.myCharacterSerchList);
        // The divider is an ARGB gray with partial alpha, 1 px high.
        characterList.setDivider(new ColorDrawable(0x99BBBBBB));
        characterList.setDividerHeight(1);
        characterList.setOnItemClickListener(itemClickListener);

        // 검색결과 헤더 추가.
        View headerView = mainActivity.getLayoutInflater().inflate(R.layout.b131_character_serch_list_heder, null, false);
        // The header is added before any adapter is set. Older platform versions require that
        // order. The header takes position 0, which is why CharacterItemClickListener subtracts
        // one.
        characterList.addHeaderView(headerView);

        // 초기 서버 정보 로딩.
        CharacterServerSearchTask tempTask = new CharacterServerSearchTask(mainActivity, mainActivity.customProgressDialog, new ServerListCallback(this));
        // The task runs with a single empty-string argument. Its result arrives in
        // ServerListCallback.
        tempTask.execute("");

        return rootView;
    }

    /**
     * 재시작시 처리
     */
    @Override
    public final void onStart() {
        super.onStart();
        // The title is reset here so it is correct again after another screen changed it.
        mainActivity.appTitleText.setText(this.getResources().getString(R.string.MenuTitle0_0));
    }
}
