package com.velbevia.ninecut.screen;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingUtil;

import com.velbevia.ninecut.R;
import com.velbevia.ninecut.databinding.ToolbarBinding;

/**
 * Opened from the home toolbar. The app names no setting, so it shows its title and a back arrow.
 */
public class SettingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarBinding binding = DataBindingUtil.setContentView(this, R.layout.toolbar);
        binding.setTitle(getString(R.string.title_setting));
        binding.setLeftIcon(AppCompatResources.getDrawable(this, R.drawable.ic_arrow_left_black_24dp));
        binding.setLeftIconClick(v -> finish());
    }
}
