/*
 * Forwards each SDK sign-in result to the loading activity's UI thread by posting a
 * NexonResultHandler through runOnUiThread, so its dialogs and preference writes run there.
 */
package kr.co.elvotra.dfon;

import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.listener.NPListener;

final class NexonResultListener implements NPListener {
  final A00_LoddingActivity activity;

  NexonResultListener(A00_LoddingActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onResult(NXToyResult result) {
    activity.runOnUiThread(new NexonResultHandler(this, result));
  }
}
