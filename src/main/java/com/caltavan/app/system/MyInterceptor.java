/*
 * Kalle interceptor that adds the stored token as the Authorization header to outgoing requests.
 * When the server answers 403, it shows a dialog on the current activity whose button opens the
 * login screen. The response is always passed back to the caller.
 */
package com.caltavan.app.system;

import android.app.Activity;
import android.content.Intent;

import com.caltavan.app.R;
import com.caltavan.app.base.ActivityManager;
import com.caltavan.app.dialog.TipDialog;
import com.caltavan.app.module.login.activity.LoginActivity;
import com.caltavan.app.utils.DialogUtils;
import com.caltavan.app.utils.MMKVUtils;
import com.yanzhenjie.kalle.Request;
import com.yanzhenjie.kalle.Response;
import com.yanzhenjie.kalle.Url;
import com.yanzhenjie.kalle.connect.Interceptor;
import com.yanzhenjie.kalle.connect.http.Chain;

import java.io.IOException;
import java.net.HttpURLConnection;

public class MyInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Url url = request.url();

        // Matching is by substring of the full URL, so a URL containing /login, /register or
        // /wasteLedger/getInfo anywhere is sent without the header.
        if (!url.toString().contains("/login") &&  !url.toString().contains("/register")&&!url.toString().contains("/wasteLedger/getInfo")){
            request.headers().set("Authorization", MMKVUtils.getToken());
        }


        Response responseSync = chain.proceed(request);
        if (responseSync.code() == HttpURLConnection.HTTP_FORBIDDEN) {
            Activity topActivity = ActivityManager.getInstance().currentActivity();
            DialogUtils.showTipDialog(topActivity, topActivity.getString(R.string.auth_expire_tip),R.string.sure, new TipDialog.OnSureClickListener() {
                @Override
                public void onClick() {
                    // Opens login from the activity that showed the dialog, then asks
                    // ActivityManager to finish the others, passing LoginActivity.
                    Intent intent = new Intent(topActivity, LoginActivity.class);
                    topActivity.startActivity(intent);
                    ActivityManager.getInstance().finishOtherActivity(LoginActivity.class);
                }
            });
        }
        return responseSync;
    }
}
