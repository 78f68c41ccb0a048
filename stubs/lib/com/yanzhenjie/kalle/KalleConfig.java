/*
 * Stand-in for Kalle's KalleConfig: connect factory, network check, interceptors and converter.
 */
package com.yanzhenjie.kalle;

import com.yanzhenjie.kalle.connect.ConnectFactory;
import com.yanzhenjie.kalle.connect.Interceptor;
import com.yanzhenjie.kalle.connect.Network;
import com.yanzhenjie.kalle.simple.Converter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Carries only the connect factory, network check, interceptors and converter, while Kalle's own
 * KalleConfig also takes timeouts, default headers, and cache and cookie stores.
 */
public final class KalleConfig {

    private final ConnectFactory mConnectFactory;
    private final Network mNetwork;
    private final List<Interceptor> mInterceptors;
    private final Converter mConverter;

    private KalleConfig(Builder builder) {
        mConnectFactory = builder.mConnectFactory != null
                ? builder.mConnectFactory : OkHttpConnectFactory.newBuilder().build();
        mNetwork = builder.mNetwork;
        mInterceptors = Collections.unmodifiableList(new ArrayList<>(builder.mInterceptors));
        mConverter = builder.mConverter;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public ConnectFactory getConnectFactory() {
        return mConnectFactory;
    }

    /**
     * Null when none was set; requests then go out without a network check.
     */
    public Network getNetwork() {
        return mNetwork;
    }

    public List<Interceptor> getInterceptors() {
        return mInterceptors;
    }

    public Converter getConverter() {
        return mConverter;
    }

    public static final class Builder {
        private ConnectFactory mConnectFactory;
        private Network mNetwork;
        private final List<Interceptor> mInterceptors = new ArrayList<>();
        private Converter mConverter;

        private Builder() {
        }

        public Builder connectFactory(ConnectFactory factory) {
            mConnectFactory = factory;
            return this;
        }

        public Builder network(Network network) {
            mNetwork = network;
            return this;
        }

        /**
         * Interceptors run in the order they are added.
         */
        public Builder addInterceptor(Interceptor interceptor) {
            mInterceptors.add(interceptor);
            return this;
        }

        public Builder converter(Converter converter) {
            mConverter = converter;
            return this;
        }

        public KalleConfig build() {
            return new KalleConfig(this);
        }
    }
}
