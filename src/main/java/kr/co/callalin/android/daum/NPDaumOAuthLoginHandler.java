package kr.co.callalin.android.daum;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Receives the Daum web login result on the main thread. NPDaumLoginWebActivity sends it as a
 * Message whose what is the result code and whose obj is the callback Uri.
 */
public abstract class NPDaumOAuthLoginHandler extends Handler {

	public NPDaumOAuthLoginHandler() {
		super(Looper.getMainLooper());
	}

	public abstract void run(int resultCode, Uri resultUri);

	@Override
	public void handleMessage(Message msg) {
		run(msg.what, (Uri) msg.obj);
	}
}
