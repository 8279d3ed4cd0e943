/*
 * Shows a message in the activity's custom toast. The first run inflates custom_toast, styles its
 * text, and stores both the Toast and its TextView on the activity. Later runs only replace the
 * text and show the same Toast again.
 */
package kr.co.elvotra.dfon;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import kr.co.elvotra.dfon.error.FontLoader;

final class ToastRunnable
  implements Runnable
{
  final BaseActivity activity;
  final String message;

  ToastRunnable(BaseActivity activity, String message)
  {
    this.activity = activity;
    this.message = message;
  }

  @Override
  public final void run()
  {
    if ( this.activity.toast == null )
    {
      final LayoutInflater inflater = this.activity.getLayoutInflater();
      final View layout = inflater.inflate(R.layout.custom_toast, (ViewGroup)this.activity.findViewById(R.id.toast_layout_root));

      this.activity.toastText = ((TextView)layout.findViewById(R.id.toastText));
      this.activity.toastText.setText( this.message );
      this.activity.toastText.setTypeface( FontLoader.regularTypeface );
      this.activity.toastText.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 11.5F );

      // The Toast is built on the application context, and LENGTH_LONG also applies to every later
      // show.
      this.activity.toast = new Toast( this.activity.getApplicationContext() );
      this.activity.toast.setDuration(Toast.LENGTH_LONG);
      this.activity.toast.setView(layout);
      this.activity.toast.show();
    }
    else if (this.activity.toastText != null)
    {
      this.activity.toastText.setText(this.message);
      this.activity.toast.show();
    }
  }
}
