package kr.co.callalin.toy.api.result;

import kr.co.callalin.mdev.reflect.NXClassInfo;
import kr.co.callalin.toy.api.result.model.NXToyMigrationDataInfo;

public class NXToyMigrationInfoResult$ResultSet extends NXClassInfo {
	final NXToyMigrationInfoResult owner;
	/**
	 * Only same-package code can construct this. It holds current and stored migration data side
	 * by side.
	 */
	NXToyMigrationInfoResult$ResultSet(NXToyMigrationInfoResult owner) {
		this.owner = owner;
	}
	
	public NXToyMigrationDataInfo current;
	public NXToyMigrationDataInfo stored;
}
