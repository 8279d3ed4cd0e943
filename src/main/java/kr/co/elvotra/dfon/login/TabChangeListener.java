/*
 * Resets both tabs' inputs on every tab change. All four fields are emptied and the two id fields
 * made focusable again, then the id field of the tab named by the tag receives focus.
 */
package kr.co.elvotra.dfon.login;

import android.widget.TabHost;

final class TabChangeListener implements TabHost.OnTabChangeListener {
  
	final kr.co.elvotra.dfon.login.L00_LoginActivity activity;
	
	TabChangeListener(kr.co.elvotra.dfon.login.L00_LoginActivity loginactivity) {
		this.activity = loginactivity;
	}
	public final void onTabChanged(String s)
    {
        activity.nexonNickNameEdit.setText("");
        activity.nexonNickNameEdit.setFocusable(true);
        activity.nexonNickNameEdit.setFocusableInTouchMode(true);
        activity.nexonPasswordEdit.setText("");
        activity.dfNickNameEdit.setText("");
        activity.dfNickNameEdit.setFocusable(true);
        activity.dfNickNameEdit.setFocusableInTouchMode(true);
        activity.dfPasswordEdit.setText("");
        // Tags other than "NEXON" and "DNF" leave focus where it is, with the fields still
        // cleared.
        if("NEXON".equals(s))
            activity.nexonNickNameEdit.requestFocus();
        else
        if("DNF".equals(s))
            activity.dfNickNameEdit.requestFocus();
    }

}
