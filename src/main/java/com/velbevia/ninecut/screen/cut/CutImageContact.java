/*
 * Calls the cut presenter makes on its view: loading, cropped bitmap, ratio, rotation, ads and
 * leaving.
 */
package com.velbevia.ninecut.screen.cut;

import android.graphics.Bitmap;

public interface CutImageContact {

    void showLoading();

    void hideLoading();

    Bitmap getBitmapChange();

    void goToHome();

    void changeRatio(int ratio);

    void onRotationImage();

    void showAds();
}
