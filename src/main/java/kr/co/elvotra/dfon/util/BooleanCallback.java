/*
 * Receives a single boolean result; it extends Serializable so implementations can be written into
 * serializable extras.
 */
package kr.co.elvotra.dfon.util;

import java.io.Serializable;

public interface BooleanCallback extends Serializable {
    void callback(boolean value);
}
