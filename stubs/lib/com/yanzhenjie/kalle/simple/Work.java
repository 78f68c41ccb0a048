/*
 * Stand-in for Kalle's request dispatch: runs one request on a worker thread (network check,
 * interceptors, connect factory, converter) and posts the callback's steps to the main thread.
 */
package com.yanzhenjie.kalle.simple;

import android.os.Handler;
import android.os.Looper;

import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.KalleConfig;
import com.yanzhenjie.kalle.Request;
import com.yanzhenjie.kalle.Response;
import com.yanzhenjie.kalle.connect.Interceptor;
import com.yanzhenjie.kalle.connect.http.InterceptorChain;
import com.yanzhenjie.kalle.exception.NetworkError;
import com.yanzhenjie.kalle.exception.ParseError;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

final class Work {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "kalle-request");
        thread.setDaemon(true);
        return thread;
    });

    private Work() {
    }

    /**
     * Nothing here cancels a request, so onCancel is never posted, whereas Kalle reports a request
     * cancelled by tag through onCancel.
     */
    static <S, F> void perform(Request request, Callback<S, F> callback) {
        Handler main = new Handler(Looper.getMainLooper());
        main.post(callback::onStart);
        EXECUTOR.execute(() -> {
            try {
                SimpleResponse<S, F> response = execute(request, callback);
                main.post(() -> callback.onResponse(response));
            } catch (Exception e) {
                main.post(() -> callback.onException(e));
            }
            main.post(callback::onEnd);
        });
    }

    private static <S, F> SimpleResponse<S, F> execute(Request request, Callback<S, F> callback) throws Exception {
        KalleConfig config = Kalle.getConfig();
        if (config.getNetwork() != null && !config.getNetwork().isAvailable()) {
            throw new NetworkError("The network is not available.", null);
        }
        List<Interceptor> interceptors = new ArrayList<>(config.getInterceptors());
        // The last interceptor is the one that sends the request.
        interceptors.add(chain -> config.getConnectFactory().connect(chain.request()));
        Response response = new InterceptorChain(interceptors, 0, request).proceed(request);
        try {
            // fromCache is always false, since this stub has no response cache, unlike Kalle with
            // its cache modes.
            return config.getConverter().convert(callback.getSucceed(), callback.getFailed(), response, false);
        } catch (Exception e) {
            throw new ParseError("The converter could not read the response.", e);
        }
    }
}
