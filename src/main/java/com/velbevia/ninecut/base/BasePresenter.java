package com.velbevia.ninecut.base;

import android.content.Context;

/**
 * Holds the context and the view of a screen. Subclasses set up all their state in initData,
 * which runs once the two are set.
 */
public abstract class BasePresenter<V> {
    protected Context mContext;
    protected V mView;

    public BasePresenter(Context context, V view) {
        this.mContext = context;
        this.mView = view;
        initData();
    }

    protected abstract void initData();
}
