package kr.co.callalin.toy.api.result.model;

import kr.co.callalin.mdev.reflect.NXClassInfo;

/**
 * The player stats of the player stats result.
 */
public class NXToyGooglePlayerStats extends NXClassInfo {
}
