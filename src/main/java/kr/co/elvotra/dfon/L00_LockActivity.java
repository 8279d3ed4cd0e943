/*
 * Lock screen where the user types a six-digit password to turn a game-access lock on or off,
 * chosen by the ON_OFF_KEY extra held in onOffValue. The real input is an invisible EditText; six
 * buttons act as digit indicators, and tapping any of them opens the keyboard. PasswordTextWatcher
 * lights one indicator per typed character and, at six, sends AccountLockTask. LockResultCallback
 * then sets the activity result (200 handled, -200 wrong password, -201 lock unusable), shows
 * messages and clears the field. Back and the exit controls return -200.
 */
package kr.co.elvotra.dfon;

import android.animation.ObjectAnimator;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;

import kr.co.elvotra.dfon.error.FontLoader;
import kr.co.elvotra.dfon.util.LoadingDialog;

public class L00_LockActivity extends BaseActivity implements View.OnClickListener {

    private final String              tag                 = getClass().getSimpleName();
    
    /**
     * One listener shared by the exit layout and its image, so a tap on either closes the screen
     * the same way.
     */
    private View.OnClickListener      exitClickListener = new ExitClickListener(this);
    
    private LoadingDialog             progressDialog;
    Button                            passwordButton1;
    Button                            passwordButton2;
    Button                            passwordButton3;
    Button                            passwordButton4;
    Button                            passwordButton5;
    Button                            passwordButton6;
    /**
     * Fully transparent after onCreate, yet it still takes focus and typed input; its text length
     * drives the six indicator buttons.
     */
    EditText                          passwordInput;
    TextView                          commentText;
    public LinearLayout               warningLayout;
    public TextView                   warningText;
    public TextView                   warningCount;
    private LinearLayout              passwordLayout;
    
    /**
     * Taken from the ON_OFF_KEY extra. "ON" picks one prompt and message set and anything else
     * picks the other; the value is also sent to the server with the password.
     */
    String                            onOffValue;
    
    /**
     * Fades the view from alpha 0 to 1 over 500 ms; onStart runs it alongside the slide animation.
     */
    public void alpha0to1(final View view) {
        final ObjectAnimator fadeInAnimator = ObjectAnimator.ofFloat( view, View.ALPHA, 0.0f, 1.0f );
        fadeInAnimator.setDuration( 500 );
        
        fadeInAnimator.start();
        
    }
    
    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed, so the caller receives -200 when this
        // screen closes.
        setResult( -200 );
        super.onBackPressed();
        finish();
        
    }
    
    @Override
    public void onClick(final View v) {
        // Every indicator button routes here; since the EditText is invisible, tapping the dots is
        // how the user reopens the keyboard.
        this.showKeyBoard( this.passwordInput );
    }
    
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.l00_lock_activity );

        this.getSupportActionBar().hide();

        // The chat repository and the tracker both come from the application object and are shared
        // with other activities.
        this.privateMessageService = ((DfonApplication)this.getApplication()).messageService;

        // Obtain the shared Tracker instance.
        this.mTracker = ((DfonApplication)this.getApplication()).tracker;
        this.mTracker.setScreenName( "간편잠금" );
        this.mTracker.send( new HitBuilders.ScreenViewBuilder().build() );
        // The launching intent must carry extras; if ON_OFF_KEY itself is absent, onOffValue is
        // null and the non-ON texts are used.
        this.onOffValue = this.getIntent().getExtras().getString( "ON_OFF_KEY" );
        this.passwordLayout = (LinearLayout)this.findViewById( R.id.appPasswordLyaout );
        this.progressDialog = new LoadingDialog( this );
        // The loading dialog is dismissed right after creation, so the screen opens without it.
        this.progressDialog.dismiss();
        final DisplayMetrics outMetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics( outMetrics );
        // Example: a display 1920 pixels high gives TOST_DISPLAY_POINT 960.
        this.TOST_DISPLAY_POINT = outMetrics.heightPixels / 2;
        
        final LinearLayout exitButton = (LinearLayout)this.findViewById( R.id.lockActivityExit );
        exitButton.setOnClickListener( this.exitClickListener );
        
        final ImageView exitButtonImage = (ImageView)this.findViewById( R.id.lockActivityExitImage );
        exitButtonImage.setOnClickListener( this.exitClickListener );
        
        this.passwordButton1 = (Button)this.findViewById( R.id.pasword1 );
        this.passwordButton2 = (Button)this.findViewById( R.id.pasword2 );
        this.passwordButton3 = (Button)this.findViewById( R.id.pasword3 );
        this.passwordButton4 = (Button)this.findViewById( R.id.pasword4 );
        this.passwordButton5 = (Button)this.findViewById( R.id.pasword5 );
        this.passwordButton6 = (Button)this.findViewById( R.id.pasword6 );
        
        // All six buttons share this activity's onClick.
        this.passwordButton1.setOnClickListener( this );
        this.passwordButton2.setOnClickListener( this );
        this.passwordButton3.setOnClickListener( this );
        this.passwordButton4.setOnClickListener( this );
        this.passwordButton5.setOnClickListener( this );
        this.passwordButton6.setOnClickListener( this );
        this.commentText = (TextView)this.findViewById( R.id.lockPasswordComment );
        this.commentText.setTypeface( FontLoader.regularTypeface, Typeface.NORMAL );
        this.commentText.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 13.0f );
        this.commentText.setLineSpacing( 1.3f, 1.3f );
        // Initial prompt; onStart replaces it every time the screen starts.
        if ( "ON".equals( this.onOffValue ) ) {
            this.commentText.setText( "게임접속을 차단하려면 비밀번호를 입력해주세요." );
        } else {
            this.commentText.setText( "게임에 접속하려면 비밀번호를 입력해주세요." );
        }
        
        this.warningLayout = (LinearLayout)this.findViewById( R.id.lockPasswordCommentWarningLayout );
        // The warning row stays hidden until LockResultCallback reports fewer than four tries
        // left.
        this.warningLayout.setVisibility( View.GONE );
        this.warningText = (TextView)this.findViewById( R.id.lockPasswordCommentWarning );
        this.warningText.setTypeface( FontLoader.regularTypeface, Typeface.NORMAL );
        this.warningText.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 17.5f );
        this.warningCount = (TextView)this.findViewById( R.id.lockPasswordCommentWarningCount );
        this.warningCount.setTypeface( FontLoader.regularTypeface, Typeface.NORMAL );
        this.warningCount.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 17.5f );
        this.passwordInput = (EditText)this.findViewById( R.id.lockPassWord );
        // Alpha 0 hides the field without removing it, so it can still hold focus and receive the
        // digits.
        this.passwordInput.setAlpha( 0.0f );
        
        final TextWatcher passwordTextWatcher = new PasswordTextWatcher( this );
        // Each text change runs PasswordTextWatcher, which sends the lock request once six
        // characters are present.
        this.passwordInput.addTextChangedListener( passwordTextWatcher );
        this.passwordInput.setFocusable( true );
        this.passwordInput.setFocusableInTouchMode( true );
        this.passwordInput.setOnFocusChangeListener( new FocusChangeListener( this ) );

        // 키보드 강제로 열기
        final InputMethodManager imm = (InputMethodManager)this.getSystemService( INPUT_METHOD_SERVICE );
        imm.toggleSoftInput( InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY );
        
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        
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
        // Runs on every start, including a return from the background, because onPause hides the
        // keyboard.
        this.showKeyBoard( this.passwordInput );
        // The layout is made transparent and visible before the animations, so it begins unseen
        // and fades in.
        this.passwordLayout.setAlpha( 0.0f );
        this.passwordLayout.setVisibility( View.VISIBLE );
        // Slides the layout up from 10 px below its place over 300 ms while alpha0to1 fades it in
        // over 500 ms; setFillAfter keeps the end position.
        final TranslateAnimation ani = new TranslateAnimation( 0, 0, 10, 0 );
        ani.setDuration( 300 );
        ani.setInterpolator( this.getApplicationContext(), android.R.anim.decelerate_interpolator );
        ani.setFillAfter( true );
        this.passwordLayout.startAnimation( ani );
        this.alpha0to1( this.passwordLayout );
        // Sets the prompt again on each start, replacing the text chosen in onCreate.
        if ( "ON".equals( this.onOffValue ) ) {
            this.commentText.setText( "게임에 접속하려면 비밀번호를 입력해주세요." );
        } else {
            this.commentText.setText( "게임접속을 차단하려면 비밀번호를 입력해주세요." );
        }
        
    }
    
}
