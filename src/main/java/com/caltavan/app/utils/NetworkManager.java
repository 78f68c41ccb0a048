/*
 * Tracks whether the device has a usable network and reports that flag to the Kalle HTTP client
 * through its Network interface. Construction samples the current state once, then registers a
 * ConnectivityManager callback. That callback posts availability and loss events to the main
 * thread, where they update the flag and notify an optional listener. A loss only counts when no
 * other validated network remains. Each addListener call builds a new instance with its own system
 * registration, which stays active until removeListener is called on that same instance.
 */
package com.caltavan.app.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.yanzhenjie.kalle.connect.Network;

import java.util.Objects;

public class NetworkManager implements Network {
    /**
     * Starts true but is overwritten in the constructor by a live check; after that, only the
     * runnables posted to the main thread change it.
     */
    private boolean isAvailable = true;
    private Context context;
    private NetworkStatusCallback networkStatusCallback;
    private Handler handler;
    private ConnectivityManager manager;
    private ConnectivityManager.NetworkCallback networkCallback;

    private NetworkManager(Context context, NetworkStatusCallback networkStatusCallback) {
        this.context = context;
        this.handler = new Handler(Looper.getMainLooper());
        this.networkStatusCallback = networkStatusCallback;
        // The initial value is taken before the callback is registered, so the flag matches the
        // current network even if no event ever arrives.
        this.isAvailable = isNetworkAvailable(context);
        initConnectivityManager();


    }
    @Override
    public boolean isAvailable() {
        Log.i("yk", "Kalle isAvailable=" + isAvailable);
        return isAvailable;
    }
    public static NetworkManager addListener(Context context, NetworkStatusCallback networkStatusCallback) {
        return new NetworkManager(context, networkStatusCallback);
    }

    /**
     * 初始化 ConnectivityManager
     */
    private void initConnectivityManager() {
        manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The system invokes these callbacks off the main thread, so both hand the event to the
        // main-looper handler before touching the flag or the listener.
        networkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(android.net.Network network) {
                super.onAvailable(network);
                Log.i("yk", "NetworkManager onAvailable 有网络连接上");
                postNetworkAvailable(network);
            }
            @Override
            public void onLost(android.net.Network network) {
                super.onLost(network);
                Log.i("yk", "NetworkManager onLost 有网络断开");
                postNetworkLost(network);
            }
        };
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            //Build.VERSION_CODES 大于等于sdk 24
            manager.registerDefaultNetworkCallback(networkCallback);
        } else {
            // Before API 24 there is no default-network callback, so a request matching cellular,
            // Wi-Fi or Ethernet transports is registered instead.
            NetworkRequest networkRequest = new NetworkRequest.Builder()
                    .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                    .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                    .addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET)
                    .build();
            manager.registerNetworkCallback(networkRequest, networkCallback);
        }
        Log.i("Network","registerNetworkCallback");
    }

    private void postNetworkAvailable(android.net.Network network) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                isAvailable = true;
                if (networkStatusCallback != null) {
                    networkStatusCallback.onAvailable(network);
                }
            }
        });
    }
    private void postNetworkLost(android.net.Network network) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                //判断是否有网络连接上，如果有则不回调通知
                if (isNetworkAvailable(context)) {
                    Log.i("yk", "NetworkManager onLost 有网络断开但是还有其他类型网络连接上");
                    return;
                }
                // Example: Wi-Fi drops while mobile data is active and validated; the check above
                // returns true, so the flag stays true and onUnavailable is not called.
                isAvailable = false;
                if (networkStatusCallback != null) {
                    networkStatusCallback.onUnavailable(network);
                }
            }
        });
    }

    public void removeListener() {
        networkStatusCallback = null;
        if (handler != null) {
            // Dropping queued runnables keeps a pending event from reaching the listener after
            // removal; unregistering stops further system calls for this instance.
            handler.removeCallbacksAndMessages(null);
        }
        if (manager != null && networkCallback != null) {
            Log.i("Network","unregisterNetworkCallback");
            manager.unregisterNetworkCallback(networkCallback);
        }

    }

    public interface NetworkStatusCallback {
        /**
         * network is available
         */
        void onAvailable(android.net.Network network);

        /**
         * network is unavailable
         */
        void onUnavailable(android.net.Network network);
    }


    /**
     * On API 23 and up, the active network must report both the internet and the validated
     * capabilities, so a link whose internet access the system has not verified counts as
     * unavailable. Older versions fall back to the connected and available flags of NetworkInfo. A
     * null context throws NullPointerException with the given message.
     */
    public static boolean isNetworkAvailable(final Context context) {
        Objects.requireNonNull(context, "context is not null");
        ConnectivityManager manger = (ConnectivityManager) context.getSystemService(
                Context.CONNECTIVITY_SERVICE);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            //Build.VERSION_CODES 大于等于sdk 23
            android.net.Network n = manger.getActiveNetwork();
            if (null != n) {
                NetworkCapabilities nc = manger.getNetworkCapabilities(n);
                if (nc != null && (nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                        && nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED))) {
                    return true;
                }
            }
        } else {
            NetworkInfo ni = manger.getActiveNetworkInfo();
            return null != ni && ni.isConnected() && ni.isAvailable();
        }
        return false;
    }


}
