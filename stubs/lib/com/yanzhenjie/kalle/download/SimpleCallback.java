/*
 * Stand-in for Kalle's download.SimpleCallback: the base of the app's DownloadCallback. Nothing in
 * the app starts a download, so it carries only the step DownloadCallback overrides.
 */
package com.yanzhenjie.kalle.download;

public abstract class SimpleCallback {

    public void onException(Exception e) {
    }
}
