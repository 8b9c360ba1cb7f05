/*
 * Holds one app-wide static purchase flag, false until code sets it.
 */
package com.velbevia.ninecut.utils;

public class Commons {
    public static boolean isPurchased = false;
}
