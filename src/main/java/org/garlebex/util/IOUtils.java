/*
 * True for a null string or one of length zero; whitespace counts as content.
 */
package org.garlebex.util;

public class IOUtils {
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
