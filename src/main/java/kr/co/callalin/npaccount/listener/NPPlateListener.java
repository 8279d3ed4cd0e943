package kr.co.callalin.npaccount.listener;

import kr.co.callalin.toy.api.result.NXToyResult;

/**
 * Told when a plate screen opened by NXPlateManager.showPlate ends.
 */
public interface NPPlateListener {
    void onActionPerformedResult(NXToyResult result);
}
