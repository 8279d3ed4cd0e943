/*
 * Caches one row's views and the position they were last bound to.
 */
package kr.co.elvotra.dfon.setting;

import android.widget.ImageButton;
import android.widget.TextView;

final class PushItemHolder {
    public TextView title;
    public ImageButton checkBox;
    public int position;
}
