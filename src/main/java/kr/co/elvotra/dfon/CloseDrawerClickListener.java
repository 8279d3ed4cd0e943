/*
 * Closes the main screen's navigation drawer from the start edge. The drawer is looked up by id on
 * each click, so the activity layout must contain df_drawer_layout.
 */
package kr.co.elvotra.dfon;

import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

final class CloseDrawerClickListener implements View.OnClickListener {
  final B00_DFMainActivity activity;

  CloseDrawerClickListener(B00_DFMainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    DrawerLayout drawerLayout = (DrawerLayout) activity.findViewById(R.id.df_drawer_layout);
    drawerLayout.closeDrawer(GravityCompat.START);
  }
}
