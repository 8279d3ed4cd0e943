package kr.co.callalin.toy.api.result.model;

import kr.co.callalin.mdev.reflect.NXClassInfo;

/**
 * The score of the leaderboard score result.
 */
public class NXToyLeaderboardScore extends NXClassInfo {
}
