/*
 * Hosts the crop screen for one image file. newInstance puts the file path into the arguments, and
 * initView decodes that file into the crop view with a 3:3 frame and binds a new CutImagePresenter
 * to the layout. The contract methods let the presenter read the current crop, rotate the image,
 * reshape the frame and close the activity, so all cutting and saving logic stays in the
 * presenter.
 */
package com.velbevia.ninecut.screen.cut;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.velbevia.ninecut.R;
import com.velbevia.ninecut.base.BaseFragment;
import com.velbevia.ninecut.data.Constant;
import com.velbevia.ninecut.databinding.FragmentCutImageBinding;
import com.velbevia.ninecut.simplecropview.CropImageView;

public class CutImageFragment extends BaseFragment<FragmentCutImageBinding, CutImagePresenter> implements CutImageContact {
    @Override
    protected int getIdLayoutRes() {
        return R.layout.fragment_cut_image;
    }


    @Override
    protected void initView() {
        Bundle bundle = getArguments();
        // The presenter is created here, after the binding exists, and must be set before the
        // layout's click bindings can reach it.
        mPresenter = new CutImagePresenter(mActivity, this);
        mBinding.setPresenter(mPresenter);
        if (bundle != null) {
            String path = bundle.getString(Constant.PATH);
            // Without arguments the crop view stays empty, and getCroppedBitmap later has nothing
            // to crop.
            mBinding.userPhoto.setImageBitmap(BitmapFactory.decodeFile(path));
            // The starting frame matches the three-column, three-row option that the presenter's
            // list marks first.
            mBinding.userPhoto.setHandleShowMode(CropImageView.ShowMode.SHOW_ALWAYS);
            mBinding.userPhoto.setCustomRatio(3, 3);
        }
    }

    @Override
    public Bitmap getBitmapChange() {
        // The presenter splits exactly this bitmap, so the tile grid covers only the area inside
        // the frame at the moment Next is pressed.
        return mBinding.userPhoto.getCroppedBitmap();
    }

    @Override
    public void goToHome() {
        // The fragment may already be detached when this runs, so the activity is checked before
        // finishing it.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void changeRatio(int ratio) {
        // The frame is always three units wide and ratio units tall. For example, ratio 4 gives a
        // 3:4 frame, and splitting it into 3 columns and 4 rows yields square tiles.
        mBinding.userPhoto.setCustomRatio(3, ratio);
    }

    @Override
    public void onRotationImage() {
        // Each call turns the image a further 90 degrees; the presenter's rotation counter tracks
        // the same steps.
        mBinding.userPhoto.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
    }

    @Override
    public void showAds() {
    }


    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    /**
     * The path travels in the arguments bundle rather than a field, so initView can read it again
     * when the fragment is recreated.
     */
    public static CutImageFragment newInstance(String pathUrl) {
        Bundle args = new Bundle();
        args.putString(Constant.PATH, pathUrl);
        CutImageFragment fragment = new CutImageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }
}
