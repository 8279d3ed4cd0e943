package kr.co.callalin.toy.api.result.model;

import kr.co.callalin.mdev.reflect.NXClassInfo;

/**
 * The current or the stored account of the migration info result.
 */
public class NXToyMigrationDataInfo extends NXClassInfo {
}
