/*
 * Reacts to a server choice by storing the server name on the fragment, saving it as the last
 * chosen server and starting a character search for it. CharacterListCallback uses the reply to
 * rebuild the character spinner, and each selection starts a new request.
 */
package kr.co.elvotra.dfon.support;

import android.view.View;
import android.widget.AdapterView;

import kr.co.elvotra.dfon.net.account.CharacterSearchTask;
import kr.co.elvotra.dfon.util.AppUtils;

final class ServerSelectListener implements AdapterView.OnItemSelectedListener {
	final CouponServerFragment fragment;

	ServerSelectListener(CouponServerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		fragment.serverName = fragment.servers[position];
		AppUtils.putPreferenceString(fragment.activity, "COUPON_SELECT_SERVER_LAST_KEY", fragment.serverName);
		
		CharacterSearchTask characterSearchTask = new CharacterSearchTask(fragment.activity, fragment.activity.customProgressDialog, new CharacterListCallback(this));
		characterSearchTask.execute(new String[] { fragment.servers[position] });
	}
	
	@Override
	public void onNothingSelected(AdapterView<?> parent) {}
}
