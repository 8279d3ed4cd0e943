/*
 * Base activity for the app's screens, holding shared UI state (a reusable custom toast, a loading
 * dialog, the analytics tracker, the chat repository) and shared helpers for the keyboard, toasts
 * and restarting. Each onStart runs versionCheck while isVersionCheck is false. versionCheck reads
 * the last check time from default shared preferences and, through isVersionCheckTime, decides
 * whether to start AppVersionTask; VersionCheckCallback handles its reply. setToastMessge posts a
 * ToastRunnable to the main looper, which builds the toast once and reuses it.
 */
package kr.co.elvotra.dfon;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.analytics.Tracker;

import kr.co.elvotra.dfon.message.chat.ChatRepository;
import kr.co.elvotra.dfon.model.AccountInfoModel;
import kr.co.elvotra.dfon.net.account.AppVersionTask;
import kr.co.elvotra.dfon.util.AppUtils;
import kr.co.elvotra.dfon.util.LoadingDialog;

public class BaseActivity extends AppCompatActivity {
    /**
     * Created by ToastRunnable on the first message and reused with toastText for every later one.
     */
    public Toast                  toast;
    public TextView               toastText;
    /**
     * Half the screen height in pixels, filled in by subclasses such as L00_LockActivity.
     */
    public int                    TOST_DISPLAY_POINT;
    protected boolean             isVersionCheck           = false;
    public AccountInfoModel       userInfoDatamodel;
    /**
     * Passed to AppUtils.clearLoginData when login data is cleared; subclasses take it from the
     * application object.
     */
    public ChatRepository         privateMessageService;
    public LoadingDialog          customProgressDialog;
    
    public Tracker                mTracker;
    
    public void appClareAndHomeReload() {
        
        // Login data is cleared before finishing, so the screen relaunched with its own starting
        // intent runs after that data is gone.
        AppUtils.clearLoginData( this, this.privateMessageService );
        this.finish();
        final Intent intent = this.getIntent();
        this.startActivity( intent );
    }

    public void appLoddingReload() {
        this.finish();
        // Finishes this screen and opens A00_LoddingActivity in its place.
        final Intent intent = new Intent( this, A00_LoddingActivity.class );
        this.startActivity( intent );
    }

    // 키보드 닫기
    public void hideKeyBoard(final EditText et) {

        final InputMethodManager imm = (InputMethodManager)this.getSystemService( INPUT_METHOD_SERVICE );
        imm.hideSoftInputFromWindow( et.getWindowToken(), 0 );

    }
    
    /**
     * True when the stored time is at or before the 12-hour cutoff, or at or after now. Example:
     * now 100,000,000 ms gives a cutoff of 56,800,000; a stored 50,000,000 returns true and
     * 90,000,000 returns false.
     */
    public boolean isVersionCheckTime(final long nowTimeLong, final long before12HourLong, final long versionCheckTime) {
        if ( before12HourLong >= versionCheckTime || versionCheckTime >= nowTimeLong ) {
            return true;
        }
        return false;
    }
    
    @Override
    public void onPause() {
        super.onPause();

        // 키보드 강제로 닫기
        if ( this.getCurrentFocus() != null ) {
            final InputMethodManager imm = (InputMethodManager)this.getSystemService( INPUT_METHOD_SERVICE );
            imm.hideSoftInputFromWindow( this.getCurrentFocus().getWindowToken(), 0 );
        }
    }
    
    @Override
    public void onStart() {
        super.onStart();
        if ( !this.isVersionCheck ) {
            this.versionCheck();
        }
    }
    
    public void setToastMessge(final String massage) {

        // Posting to the main looper lets callers on any thread show a toast; the zero delay only
        // queues it behind pending main-thread work.
        final Handler h = new Handler( Looper.getMainLooper() );
        h.postDelayed( new ToastRunnable( this, massage ), 0 );

    }
    
    public void showKeyBoard(final EditText et) {
        final InputMethodManager imm = (InputMethodManager)this.getSystemService( INPUT_METHOD_SERVICE );
        // SHOW_FORCED asks the keyboard to stay open until it is explicitly hidden.
        imm.showSoftInput( et, InputMethodManager.SHOW_FORCED );
    }

    // 버전 체크
    public void versionCheck() {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences( this.getApplicationContext() );
        final long nowTimeLong = System.currentTimeMillis();
        final long before12HourLong = nowTimeLong - 43200000L;
        // When nothing is stored, the default is now, so versionCheckTime equals nowTimeLong and
        // the first run always checks; 43200000 ms is 12 hours.
        final long versionCheckTime = prefs.getLong( "VERSION_CHECK_TIME", nowTimeLong );
        // check again if the last check is at least 12 hours old
        // or lies after the current time
        if ( this.isVersionCheckTime( nowTimeLong, before12HourLong, versionCheckTime ) ) {
            new AppVersionTask( this, new VersionCheckCallback( this ) ).execute();
        }
        
    }
    
}
