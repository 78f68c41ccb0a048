/*
 * Stand-in for Kalle's connect.Network: asked before each request whether the network is up.
 */
package com.yanzhenjie.kalle.connect;

public interface Network {

    boolean isAvailable();
}
