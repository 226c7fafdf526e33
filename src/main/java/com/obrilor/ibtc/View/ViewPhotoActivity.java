/*
 * Full-screen image viewer: the URL from the "img" extra is put into the binding, and a tap
 * anywhere on the root view closes the screen with no exit animation.
 */
package com.obrilor.ibtc.View;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.lifecycle.ViewModel;

import com.obrilor.IBTCBase.IBTCBaseActivity;
import com.obrilor.ibtc.R;
import com.obrilor.ibtc.binding.ViewPhotoBinding;

public class ViewPhotoActivity extends IBTCBaseActivity<ViewPhotoBinding, ViewModel>{
    public static final String IMAGE_EXTRA = "img";

    @Override
    public int findViews() {
        return R.layout.activity_view_photo;
    }

    @Override
    public <T> Activity getHostActivity() {
        return this;
    }

    @Override
    public void loadData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window feature and flags are set before super.onCreate so they are in place before any
        // content view exists; requestWindowFeature must come before content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // API 18 hides navigation and goes fullscreen. API 19 and above use immersive sticky, so
        // the bars hide again after a swipe reveals them. Earlier versions rely on the fullscreen
        // flag alone.
        if(Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN_MR2)
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        else if(Build.VERSION.SDK_INT >= 19)
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Zero animations, matching the tap-to-close path in refreshUiByState.
        overridePendingTransition(0, 0);
    }

    @Override
    public void refreshUiByState() {
        String imgUrl = getIntent().getStringExtra(IMAGE_EXTRA);
        binding.setImageUrl(imgUrl);
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(0, 0);
            }
        });
    }
}
