/*
 * Shows the home fragment in activity_frame and passes itself to the layout as its presenter
 * variable. Back presses, permission results and activity results arriving here are all sent on to
 * the one HomeFragment instance kept in homeFragment.
 */
package com.velbevia.ninecut.screen;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.velbevia.ninecut.R;
import com.velbevia.ninecut.databinding.ActivityFrameBinding;
import com.velbevia.ninecut.screen.home.HomeFragment;

/**
 * The launcher: shows the home screen. HomePresenter and TakePickImageUtils ask for permissions
 * and start the camera through this activity, so their answers are handed on to the fragment.
 */
public class FrameActivity extends AppCompatActivity {
    /**
     * The instance placed by onCreate; the three callbacks below forward to it, so onCreate must
     * run before they do.
     */
    private HomeFragment homeFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityFrameBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_frame);
        // Binds this activity as the layout's presenter variable.
        binding.setPresenter(this);
        homeFragment = HomeFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.frame, homeFragment).commit();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the activity does not finish by itself; whether to go back or
        // close is left to the fragment.
        homeFragment.onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        homeFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded after super; the fragment checks the request code itself.
        homeFragment.onActivityResult(requestCode, resultCode, data);
    }
}
