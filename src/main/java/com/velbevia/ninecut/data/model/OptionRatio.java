package com.velbevia.ninecut.data.model;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.velbevia.ninecut.BR;

/**
 * One crop ratio option: value is the number of rows under the three columns. Only select notifies
 * bound views.
 */
public class OptionRatio extends BaseObservable {
    private boolean select;
    private int value;

    public OptionRatio(int value) {
        this.value = value;
    }

    public OptionRatio(boolean select, int value) {
        this.select = select;
        this.value = value;
    }

    @Bindable
    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
        notifyPropertyChanged(BR.select);
    }

    public int getValue() {
        return value;
    }
}
