/*
 * Stand-in for Kalle's Kalle: the global configuration and the entry points for GET, POST and PUT.
 */
package com.yanzhenjie.kalle;

import com.yanzhenjie.kalle.simple.SimpleBodyRequest;
import com.yanzhenjie.kalle.simple.SimpleUrlRequest;

public final class Kalle {

    private static KalleConfig sConfig;

    private Kalle() {
    }

    public static void setConfig(KalleConfig config) {
        sConfig = config;
    }

    /**
     * The configuration set by setConfig, or a plain one (OkHttp, no interceptors, no converter).
     */
    public static KalleConfig getConfig() {
        if (sConfig == null) {
            sConfig = KalleConfig.newBuilder().build();
        }
        return sConfig;
    }

    public static SimpleUrlRequest.Api get(String url) {
        return new SimpleUrlRequest.Api("GET", url);
    }

    public static SimpleBodyRequest.Api post(String url) {
        return new SimpleBodyRequest.Api("POST", url);
    }

    public static SimpleBodyRequest.Api put(String url) {
        return new SimpleBodyRequest.Api("PUT", url);
    }
}
