/*
 * View callback through which the home presenter passes on a chosen image path.
 */
package com.velbevia.ninecut.screen.home;

public interface HomeContact {

    void selectImage(String path);
}
