/*
 * Shows a splash screen whose layout fades in, then sends the user onward. initViews records
 * whether the device is online in a static flag, makes the status bar translucent and starts a 1.5
 * second fade. When the fade ends, jump2Activity decides the next screen: with a stored token it
 * restores the saved user and organization into the App singleton and opens the main screen,
 * otherwise it opens the login screen, and in both cases it closes the splash.
 */
package com.caltavan.app.home;

import android.content.Intent;
import android.text.TextUtils;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.caltavan.app.R;
import com.caltavan.app.base.App;
import com.caltavan.app.base.BaseActivity;
import com.caltavan.app.module.MainActivity;
import com.caltavan.app.module.login.activity.LoginActivity;
import com.caltavan.app.system.AppConst;
import com.caltavan.app.utils.MMKVUtils;
import com.caltavan.app.utils.NetUtils;

import qiu.niorgai.StatusBarCompat;

public class SplashActivity extends BaseActivity {

    @BindView(R.id.main_ll)
    FrameLayout ll;

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        // Connectivity is checked once, at splash time, and written to AppConst.isNetworkData;
        // nothing here updates it later.
        if (!NetUtils.isNetworkConnected(this)) {
            AppConst.isNetworkData = false;
        }else {
            AppConst.isNetworkData = true;
        }
        StatusBarCompat.translucentStatusBar(this);

        setAlphaAnimation();
    }

    private void setAlphaAnimation() {
        // Starts at 30% opacity rather than fully transparent and reaches full opacity after 1500
        // ms.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.3f, 1.0f);
        alphaAnimation.setDuration(1500);
        ll.setAnimation(alphaAnimation);
        // Navigation is triggered only from onAnimationEnd, so the splash stays on screen for the
        // whole fade.
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                jump2Activity();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void jump2Activity() {
        // A non-empty stored token counts as logged in; user info and organization are copied into
        // App before MainActivity is started.
        if (!TextUtils.isEmpty(MMKVUtils.getToken())){
            App.getInstance().setUserInfo(MMKVUtils.getUserInfo());
            App.getInstance().setOrganization(MMKVUtils.getOrganization());
            startActivity(new Intent(this, MainActivity.class));
        }else {
            Intent intent = new Intent();
            intent.setClass(this, LoginActivity.class);
            startActivity(intent);
        }
        // Finishing removes the splash from the back stack, so pressing Back on the next screen
        // does not return here.
        finish();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_splash;
    }

}
