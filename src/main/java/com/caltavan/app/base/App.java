/*
 * Application subclass that holds the process-wide singleton and the logged-in user and
 * organization, and wires up services at startup. onCreate sets the static instance first. It then
 * registers activity tracking, the network listener, logging, a crash handler, MMKV storage,
 * toasts, the Kalle HTTP client and the Bluetooth/printer SDK. The Kalle config reads
 * networkManager, so initNetwork must run before it. The crash handler logs each uncaught
 * throwable and then delegates to the handler that was installed before it.
 */
package com.caltavan.app.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.telrovex.sdk.BluetoothUtil;
import com.telrovex.sdk.PrinterInstance;
import com.telrovex.sdk.utils.LogUtils;
import com.tencent.mmkv.MMKV;
import com.caltavan.app.bean.Organization;
import com.caltavan.app.bean.UserInfo;
import com.caltavan.app.http.JsonConverter;
import com.caltavan.app.system.MyInterceptor;
import com.caltavan.app.utils.NetworkManager;
import com.caltavan.app.utils.ToastUtil;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.KalleConfig;
import com.yanzhenjie.kalle.OkHttpConnectFactory;

import org.litepal.LitePalApplication;

public class App extends LitePalApplication implements Thread.UncaughtExceptionHandler {
    /**
     * Set in onCreate; getInstance returns null before the Application has been created.
     */
    private static App app;
    /**
     * The handler that was active before this class replaced it. It is kept so that crashes still
     * reach it after logging.
     */
    private Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler;
    private NetworkManager networkManager;
    /**
     * Session state held only in memory. It is lost when the process dies and cleared by
     * exitLogin.
     */
    private UserInfo userInfo;
    private Organization organization;

    public static App getInstance() {
        return app;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public Organization getOrganization() {
        return organization;
    }

    public void setOrganization(Organization organization) {
        this.organization = organization;
    }

    /*
    退出登录
     */
    public void exitLogin() {
        // Clears both session fields. Nothing stored through MMKV or LitePal is touched here.
        userInfo = null;
        organization = null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the other init steps, so code they trigger can already use getInstance.
        app = this;
        registerActivityCallback();
        initNetwork();
        LogUtils.init(this,false);
        // Captured before this class installs itself. Capturing it afterwards would make
        // uncaughtException call itself.
        defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        MMKV.initialize(this);
        ToastUtil.init(this);
        // Each Kalle request then goes through OkHttp, checks connectivity via networkManager,
        // passes MyInterceptor, and has its response converted by JsonConverter.
        Kalle.setConfig(KalleConfig.newBuilder()
                .connectFactory(OkHttpConnectFactory.newBuilder().build())
                .network(networkManager)
                .addInterceptor(new MyInterceptor())
                .converter(new JsonConverter(getContext()))
                .build());
        BluetoothUtil.init(this);
        PrinterInstance.init(this);
    }


    private void registerActivityCallback() {
        ActivityManager activityManager = ActivityManager.getInstance();
        this.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Each created activity is tracked and handed to RestartWatcher.
                // savedInstanceState is non-null only when the activity is being restored.
                activityManager.addActivity(activity);
                RestartWatcher.watch(activity,savedInstanceState);
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {
                // Removes an activity only when it is really finishing. Activities that are merely
                // paused or sent to the background stay in the list.
                if (activity.isFinishing()) {
                    activityManager.removeActivity(activity);
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    private void initNetwork() {
        this.networkManager = NetworkManager.addListener(this, null);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        //处理捕获的未知异常
        LogUtils.e("error",ex);
        // After logging, hands control to the previous handler, which on Android normally ends the
        // process.
        defaultUncaughtExceptionHandler.uncaughtException(thread,ex);
    }
}
