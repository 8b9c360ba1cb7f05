/*
 * Observable model for one image in a grid, with two flags, select and share. Each flag setter
 * notifies data binding through its BR id, so bound views update when the flag changes, while the
 * bitmap changes without notice.
 */
package com.velbevia.ninecut.data.model;

import android.graphics.Bitmap;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.velbevia.ninecut.BR;

public class ImageSelect extends BaseObservable {
    private boolean select, share;
    private Bitmap image;

    @Bindable
    public boolean isShare() {
        return share;
    }

    public void setShare(boolean share) {
        this.share = share;
        // Without this call, views bound to isShare keep showing the old value.
        notifyPropertyChanged(BR.share);
    }

    public ImageSelect(Bitmap bitmap) {
        this.image = bitmap;
    }

    public ImageSelect(boolean select, Bitmap image) {
        this.select = select;
        this.image = image;
    }

    @Bindable
    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
        notifyPropertyChanged(BR.select);
    }

    public Bitmap getImage() {
        return image;
    }

    /**
     * Unlike the two flags, this fires no change notification, so views pick up the new bitmap
     * only when they rebind for some other reason.
     */
    public void setImage(Bitmap image) {
        this.image = image;
    }
}
