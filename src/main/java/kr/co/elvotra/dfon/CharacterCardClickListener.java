/*
 * Opens the character search for the signed-in user's representative character when its card is
 * tapped. It reads the main activity's userInfoDatamodel, which UserInfoCallback fills from the
 * account-info reply.
 */
package kr.co.elvotra.dfon;

import android.view.View;

import kr.co.elvotra.dfon.model.CharacterInfo;
import kr.co.elvotra.dfon.util.AppUtils;

final class CharacterCardClickListener implements View.OnClickListener {
  final B00_DFMainActivity activity;

  CharacterCardClickListener(B00_DFMainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    // Only characters above level 10 are searched. Level 10 ignores the tap, and level 11
    // proceeds.
    if (activity.userInfoDatamodel.getCharac_level() > 10) {
      // A new CharacterInfo is built field by field from the account model because searchCharacter
      // takes a CharacterInfo.
      CharacterInfo item = new CharacterInfo();
      item.setId_hash(activity.userInfoDatamodel.getId_hash());
      item.setMy_charac(false);
      item.setCharac_no(activity.userInfoDatamodel.getCharac_no());
      item.setCharac_job(activity.userInfoDatamodel.getCharac_job());
      item.setCharac_job_image(activity.userInfoDatamodel.getCharac_job_image());
      item.setCharac_name(activity.userInfoDatamodel.getCharac_name());
      item.setCharac_level(activity.userInfoDatamodel.getCharac_level());
      item.setCharac_server(activity.userInfoDatamodel.getCharac_server());
      item.setCharac_grow_type(activity.userInfoDatamodel.getCharac_grow_type());
      item.setAvatar_image(activity.userInfoDatamodel.getAvatar_image());

      // The string is a fixed label for this call site, and the last two arguments are null.
      AppUtils.searchCharacter(activity, "내캐릭터카드", item, null, null);
    }
  }
}
