/*
 * Result callback that reads a LoginHistoryModel from the "data" entry of the callback map and
 * opens the landing activity with its first list entry when that entry looks like an image link. A
 * missing entry or an empty list does nothing.
 */
package kr.co.elvotra.dfon.fragment;

import android.content.Intent;

import java.util.HashMap;

import kr.co.elvotra.dfon.net.ResultCallback2;
import kr.co.elvotra.dfon.model.LoginHistoryModel;
import kr.co.elvotra.dfon.util.StringUtils;
import kr.co.elvotra.dfon.webview.W30_LanddingActivity;

final class ImageLinkCallback implements ResultCallback2 {
    final HomeFragment owner;

    ImageLinkCallback(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void callback(HashMap<String, Object> customData) {
        LoginHistoryModel history = (LoginHistoryModel) customData.get("data");
        if (history != null
                && history.getList().size() > 0
        ) {
            Intent intent;

            String imgLink = history.getList().get(0);
            // The check is a substring test, so a link such as "a.png?x" also passes, while links
            // with other extensions are ignored.
            if (StringUtils.isNotEmpty(imgLink)
                    && (imgLink.contains(".png") || imgLink.contains(".jpg") || imgLink.contains(".gif"))
            ) {
                intent = new Intent(owner.mainActivity, W30_LanddingActivity.class);
                intent.putExtra("linkUrl", imgLink);
                owner.mainActivity.startActivityForResult(intent, 1500);
            }
        }
    }

}
