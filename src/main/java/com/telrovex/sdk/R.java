package com.telrovex.sdk;

public final class R {

    private R() {
    }
}
