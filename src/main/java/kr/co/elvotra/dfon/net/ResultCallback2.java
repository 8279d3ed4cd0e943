/*
 * Receives the result map a background task builds; implementations are also Serializable.
 */
package kr.co.elvotra.dfon.net;

import java.io.Serializable;
import java.util.HashMap;

public interface ResultCallback2 extends Serializable {
	public void callback(HashMap<String, Object> result);
}
