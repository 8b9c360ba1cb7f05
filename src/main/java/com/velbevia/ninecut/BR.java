/*
 * Holds one int id per bindable property and layout variable, counting from 0 for _all up to 14
 * for title. OptionRatio.setSelect passes BR.select to notifyPropertyChanged, so views bound to
 * isSelect read it again.
 */
package com.velbevia.ninecut;

/**
 * Ids of the bindable properties and layout variables, as the databinding compiler numbers them.
 */
public class BR {
    public static final int _all = 0;
    public static final int avatar = 1;
    public static final int image = 2;
    public static final int isAllCaps = 3;
    public static final int item = 4;
    public static final int leftIcon = 5;
    public static final int leftIconClick = 6;
    public static final int presenter = 7;
    public static final int rightIcon = 8;
    public static final int rightIconClick = 9;
    public static final int rotationIconRight = 10;
    public static final int select = 11;
    public static final int share = 12;
    public static final int showRightIcon = 13;
    public static final int title = 14;
}
