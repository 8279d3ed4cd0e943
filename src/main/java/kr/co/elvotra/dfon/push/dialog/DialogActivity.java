/*
 * Shows a title-less popup with the push text that DF_GcmListenerService.pushDialog passes in the
 * "message" extra. One button opens the loading activity and closes the popup; the other only
 * closes it.
 */
package kr.co.elvotra.dfon.push.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import kr.co.elvotra.dfon.A00_LoddingActivity;
import kr.co.elvotra.dfon.R;

public class DialogActivity extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.p01_push_custom_dialog);
		
		String pushMessage = getIntent().getStringExtra("message");
		
		ImageView img = (ImageView)findViewById(R.id.pushDialogIcon);
		img.setImageResource(R.mipmap.ic_launcher);

		TextView textView = (TextView)findViewById(R.id.pushDialogBodyText);
		textView.setText(pushMessage);
		
		Button gotoPushApp = (Button)findViewById(R.id.pushDialogGotoApp);	
		gotoPushApp.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(DialogActivity.this, A00_LoddingActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				// Finishing after startActivity removes the popup, so Back does not return to it.
				DialogActivity.this.finish();
			}
		});

		Button gotoLater = (Button)findViewById(R.id.pushDialogExit);	
		gotoLater.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {
				DialogActivity.this.finish();
			}
		});
		
		
	}
}
