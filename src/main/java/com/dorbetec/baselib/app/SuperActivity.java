/*
 * Base activity for the app's screens. When isImmersiveStatusBar allows, it makes the status bar
 * immersive during creation and reports retention. It also sends resume and pause to Analytics as
 * activity start and stop. Subclasses tune the look by overriding the two flag methods or by
 * calling setAndroidNativeLightStatusBar.
 */
package com.dorbetec.baselib.app;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import app.analytics2.Analytics;
import com.dorbetec.baselib.utils.RetentionTracker;

public abstract class SuperActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, when getWindow() is available, and before subclasses set
        // their content.
        if (isImmersiveStatusBar()) {
            setImmersiveStatusBar();
        }
        // Called on every creation, so rotations and re-creations report again.
        RetentionTracker.reportRetention();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onActivityStopped in onPause, so each visible period gives one start and one
        // stop.
        Analytics.getInstance().onActivityStarted(this);
    }

    /**
     * When dark is true, dark status bar icons are asked for on a white bar. When false, only the
     * fullscreen and stable layout flags are set, and the bar colour is left alone.
     */
    protected void setAndroidNativeLightStatusBar(boolean dark) {
        View decor = getWindow().getDecorView();
        if (dark) {
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(Color.WHITE);
        } else {
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Analytics.getInstance().onActivityStopped(this);
    }

    private void setImmersiveStatusBar() {
        // API 21 and higher uses a transparent drawn status bar. Only 19 and 20 reach the KITKAT
        // branch, which uses a translucent status flag.
        if (Build.VERSION.SDK_INT >= 19) {
            if (Build.VERSION.SDK_INT >= 21) {
                Window window = getWindow();
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN //全屏
                                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                // setStatusBarColor takes effect only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                if (isImmersiveNavigationBar()) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                }
                window.setStatusBarColor(Color.TRANSPARENT);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Window window = getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                window.setAttributes(attributes);
            }
        }
    }

    /**
     * 是否设置导航栏透明
     */
    protected boolean isImmersiveNavigationBar() {
        return false;
    }

    /**
     * 是否使用沉浸式状态栏
     */
    protected boolean isImmersiveStatusBar() {
        return true;
    }
}
