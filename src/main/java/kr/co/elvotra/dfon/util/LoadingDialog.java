/*
 * Shows a progress spinner with no title and a transparent background as soon as it is
 * constructed, so callers only create it and later dismiss it. Touches outside do not close it.
 * setCancelable(false) stops the default back handling from cancelling it, but the overridden back
 * press still dismisses it.
 */
package kr.co.elvotra.dfon.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

import kr.co.elvotra.dfon.R;

public final class LoadingDialog extends Dialog {
    public LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.z00_custom_dialog);
        ((ProgressBar) findViewById(R.id.progressBar)).getIndeterminateDrawable().setColorFilter(0xFF0059DD, PorterDuff.Mode.MULTIPLY);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        show();
    }

    @Override
    public void onBackPressed() {
        if (isShowing()) {
            dismiss();
        }
        super.onBackPressed();
    }
}
