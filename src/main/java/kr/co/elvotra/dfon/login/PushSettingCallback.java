/*
 * Middle step of the chain after the tokens are saved, handling PushRegisterTask's reply. On
 * success it subscribes to two push items, both set to "ON", and leaves finishing to
 * PushItemCallback. On any other code it finishes the login activity with result 100 at once.
 */
package kr.co.elvotra.dfon.login;

import java.util.HashMap;

import kr.co.elvotra.dfon.net.ResultCallback2;
import kr.co.elvotra.dfon.model.ErrorModel;
import kr.co.elvotra.dfon.model.PushInfoModel;
import kr.co.elvotra.dfon.net.account.PushSubscribeTask;

final class PushSettingCallback implements ResultCallback2 {

	final TokenSaveCallback parent;
	
	PushSettingCallback(TokenSaveCallback tokensavecallback) {
		this.parent = tokensavecallback;
	}
	 public final void callback(HashMap<String, Object> hashmap)
     {
         ErrorModel errormodel = (ErrorModel)hashmap.get("error");
         (new StringBuilder("\uD478\uC26CID \uC804\uC1A1 \uACB0\uACFC = ")).append(errormodel.getError());
         // 201 is accepted alongside 0, so either code leads to the subscribe step. A code such as
         // 500 skips it.
         if(errormodel.getError() == 0 || errormodel.getError() == 201)
         {
             PushInfoModel pushinfomodel = new PushInfoModel();
             pushinfomodel.setGame("ON");
             pushinfomodel.setMessage("ON");
             (new PushSubscribeTask(parent.activity, parent.activity.progressDialog, pushinfomodel, new PushItemCallback(this))).execute(new String[] {
                 "", ""
             });
         } else
         {
        	 (new StringBuilder()).append(errormodel.getError()).append("!");
        	 parent.activity.setResult(100);
        	 parent.activity.finish();
         }
     }
}
