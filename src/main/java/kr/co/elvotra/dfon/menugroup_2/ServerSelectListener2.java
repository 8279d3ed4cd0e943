/*
 * Fetches the characters of the server picked in the spinner. Each selection starts a
 * CharacterSearchTask with the activity's progress dialog, and CharacterListCallback2 handles the
 * result.
 */
package kr.co.elvotra.dfon.menugroup_2;

import android.view.View;
import android.widget.AdapterView;

import kr.co.elvotra.dfon.net.account.CharacterSearchTask;

final class ServerSelectListener2 implements AdapterView.OnItemSelectedListener {
	final B280_ChatSelectMyCharacterActivity activity;

	ServerSelectListener2(B280_ChatSelectMyCharacterActivity b280_chatselectmycharacteractivity) {
		super();
		this.activity = b280_chatselectmycharacteractivity;
	}

	@Override // android.widget.AdapterView.OnItemSelectedListener
	public final void onItemSelected(final AdapterView<?> adapterView, final View view, final int n, final long n2) {
		// Position n indexes serverNames directly, so the spinner must list the servers in array
		// order. Each new selection starts another task without cancelling an earlier one.
		new CharacterSearchTask(this.activity, this.activity.customProgressDialog, new CharacterListCallback2(this)).execute(new String[] { this.activity.serverNames[n] });
	}

	@Override // android.widget.AdapterView.OnItemSelectedListener
	public final void onNothingSelected(final AdapterView<?> adapterView) {
	}
}
