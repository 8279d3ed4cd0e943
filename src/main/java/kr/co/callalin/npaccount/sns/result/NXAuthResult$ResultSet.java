package kr.co.callalin.npaccount.sns.result;

import kr.co.callalin.mdev.reflect.NXClassInfo;

/**
 * Result set with a name and type, linked to its enclosing result.
 */
public class NXAuthResult$ResultSet extends NXClassInfo {

	final NXAuthResult outer;
	public NXAuthResult$ResultSet(NXAuthResult outer) {
		this.outer = outer;
	}
	
    public String name;

    public int type;
}
