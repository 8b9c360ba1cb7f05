/*
 * Shared string keys: one for a bundle entry, one for a path, the preferences file name, and keys
 * for stored purchase state and the timing of a rating prompt.
 */
package com.velbevia.ninecut.data;

public class Constant {
    public static final String BUNDLE_IMAGE_PATH = "BUNDLE_IMAGE_PATH";
    public static final String PATH = "path_url";

    //share pref
    public static final String PREF_NAME = "9cut";
    public static final String KEY_PREF_PURCHASED = "KEY_PREF_PURCHASED";

    //ratting logic
    public static final String TIME_INSTALL_APP ="TIME_INSTALL_APP" ;
    public static final String IS_RATTING_APP ="IS_RATTING_APP" ;
    public static final String TIME_CANCEL_RATTING ="TIME_CANCEL_RATTING" ;


}
