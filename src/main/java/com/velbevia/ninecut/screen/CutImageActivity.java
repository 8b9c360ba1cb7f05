/*
 * Hosts the crop fragment in the frame container of activity_frame. The fragment is built from the
 * path string carried by the launching intent; if that extra is absent, newInstance receives null.
 */
package com.velbevia.ninecut.screen;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.velbevia.ninecut.R;
import com.velbevia.ninecut.data.Constant;
import com.velbevia.ninecut.screen.cut.CutImageFragment;

/**
 * Shows the crop screen for the image whose path comes in BUNDLE_IMAGE_PATH.
 */
public class CutImageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, R.layout.activity_frame);
        String path = getIntent().getStringExtra(Constant.BUNDLE_IMAGE_PATH);
        // This runs on every onCreate, including after the activity is recreated, so a fragment
        // the manager has restored is replaced with a fresh one built from the same path.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame, CutImageFragment.newInstance(path)).commit();
    }
}
