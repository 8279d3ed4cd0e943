/*
 * Fills the server spinner once the character-server search answers. With error code 0, it stores
 * the server list on the fragment and attaches ServerSelectListener and the adapter. It then
 * selects the last server chosen, or the server of the account's main character when none was
 * saved. Other error codes and a null server list leave the screen unchanged.
 */
package kr.co.elvotra.dfon.support;

import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.HashMap;

import kr.co.elvotra.dfon.R;
import kr.co.elvotra.dfon.model.ErrorModel;
import kr.co.elvotra.dfon.model.ServerAndCharacterArrayModel;
import kr.co.elvotra.dfon.net.ResultCallback2;
import kr.co.elvotra.dfon.util.AppUtils;
import kr.co.elvotra.dfon.util.StringUtils;

final class ServerListCallback implements ResultCallback2 {
	final CouponServerFragment fragment;

	ServerListCallback(CouponServerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void callback(HashMap<String, Object> result) {
		ErrorModel errModel = (ErrorModel) result.get("error");
		
		switch( errModel.getError() ) {
		case 0:
			final ServerAndCharacterArrayModel model = (ServerAndCharacterArrayModel) result.get("data");

			fragment.servers = model.getServers();
			if( fragment.servers != null ) {
				Spinner couponServerSelect = (Spinner) fragment.rootView.findViewById(R.id.couponServerSelect);
				// The listener is set before the adapter and the selection, so the selection made
				// below reaches ServerSelectListener, which then loads that server's characters.
				couponServerSelect.setOnItemSelectedListener(new ServerSelectListener(fragment));

				ArrayAdapter<String> adapter = new ServerSpinnerAdapter(fragment, fragment.activity, fragment.servers);
				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				couponServerSelect.setAdapter(adapter);

				// 마지막으로 선택한 서버, 없으면 대표 캐릭터의 서버 선택
				String selectServer = AppUtils.getPreferenceString(fragment.activity, "COUPON_SELECT_SERVER_LAST_KEY");
				if(StringUtils.isEmpty(selectServer)) {
					selectServer = fragment.activity.userInfoDatamodel.getCharac_server();
				}

				couponServerSelect.setSelection(AppUtils.indexOf(fragment.servers, selectServer));
			}
			break;
		}
	}
}
