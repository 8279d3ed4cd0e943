/*
 * Null-safe emptiness checks: null and "" count as empty, and any other string, including
 * whitespace, counts as not empty.
 */
package kr.co.elvotra.dfon.util;

public final class StringUtils {

    public static boolean isNotEmpty( String input ) {
        return input != null && !"".equals( input );
    }

    public static boolean isEmpty( String input ) {
        return !isNotEmpty( input );
    }

}
