/*
 * Resets the main screen to a new SettingFragment, empties the fragment back stack and closes the
 * drawer.
 */
package kr.co.elvotra.dfon;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import kr.co.elvotra.dfon.setting.SettingFragment;

final class ResetFragmentClickListener implements View.OnClickListener {
  final B00_DFMainActivity activity;

  ResetFragmentClickListener(B00_DFMainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    FragmentManager manager = activity.getSupportFragmentManager();

    SettingFragment fragment = new SettingFragment();
    FragmentTransaction transaction = manager.beginTransaction();
    // The replace is only staged here. It takes effect at commit below, after the back-stack pops
    // are queued.
    transaction.replace(R.id.content_drawer_layout, fragment);

    // popBackStack is asynchronous and does not lower getBackStackEntryCount until it runs, so
    // this loop queues one pop per existing entry. For example, three entries queue three pops.
    for (int i = 0; i < manager.getBackStackEntryCount(); i++) {
      manager.popBackStack();
    }

    transaction.commit();
    DrawerLayout drawerLayout = (DrawerLayout) activity.findViewById(R.id.df_drawer_layout);
    drawerLayout.closeDrawer(GravityCompat.START);
    // The static toggle on B00_DFMainActivity is synced so its drawer indicator matches the closed
    // drawer.
    B00_DFMainActivity.drawerToggle.syncState();
  }
}
