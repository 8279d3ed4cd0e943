/*
 * Last step of the chain after login: once PushSubscribeTask replies, it finishes the login
 * activity with result 100, reaching it through PushSettingCallback and then TokenSaveCallback.
 */
package kr.co.elvotra.dfon.login;

import java.util.HashMap;

import kr.co.elvotra.dfon.net.ResultCallback2;
import kr.co.elvotra.dfon.model.ErrorModel;

final class PushItemCallback implements ResultCallback2 {

	final PushSettingCallback parent;
	
	PushItemCallback(PushSettingCallback pushsettingcallback) {
		this.parent = pushsettingcallback;
	}
	 public final void callback(HashMap<String, Object> hashmap)
     {
         (new StringBuilder("\uD478\uC26C\uD56D\uBAA9 \uC804\uC1A1 \uACB0\uACFC = ")).append(((ErrorModel)hashmap.get("error")).getError());
         parent.parent.activity.setResult(100);
         parent.parent.activity.finish();
     }
}
