package kr.co.callalin.android.sns.manager;

import android.os.Bundle;

/**
 * Result of an email account call. code 0 is success; data holds "key_result_data" (the Toy
 * result JSON) or "key_account_registered" where the call gives them.
 */
public interface NXToyEmailListener {
    void onComplete(int code, String message, Bundle data);
}
