package kr.co.callalin.android.sns;

import android.os.Bundle;

/**
 * Result of an auth plugin call. code 0 is success; data carries values under the
 * NXAuthPlugin.KEY_ constants and may be null.
 */
public interface NXAuthListener {
    void onResult(int code, String message, Bundle data);
}
