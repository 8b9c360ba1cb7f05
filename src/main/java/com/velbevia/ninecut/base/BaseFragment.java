/*
 * Base for fragments whose layout is bound through data binding. The host activity is captured in
 * onAttach, before onCreateView runs, so both initView and the loading dialog can use mActivity.
 * One dialog instance is created lazily and reused across show and hide calls.
 */
package com.velbevia.ninecut.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

/**
 * Inflates the layout of getIdLayoutRes() into mBinding, then lets the subclass set up its
 * presenter and views in initView.
 */
public abstract class BaseFragment<B extends ViewDataBinding, P extends BasePresenter> extends Fragment {
    /**
     * Set in onAttach by casting the context, so the host must be an AppCompatActivity or the cast
     * throws.
     */
    protected AppCompatActivity mActivity;
    protected B mBinding;
    /**
     * Not assigned here; it stays null until the subclass creates it.
     */
    protected P mPresenter;
    private ProgressDialog mLoadingDialog;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mActivity = (AppCompatActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself. mBinding is assigned before initView, so the subclass can use it
        // there.
        mBinding = DataBindingUtil.inflate(inflater, getIdLayoutRes(), container, false);
        initView();
        return mBinding.getRoot();
    }

    protected abstract int getIdLayoutRes();

    protected abstract void initView();

    protected void showLoadingDialog() {
        // Created on the first show only; later calls reuse the same dialog.
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(mActivity);
            // Not cancelable, so the back key does not dismiss it; only hideLoadingDialog does.
            mLoadingDialog.setCancelable(false);
        }
        mLoadingDialog.show();
    }

    protected void hideLoadingDialog() {
        // Does nothing if the dialog was never created or is already hidden.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }
}
