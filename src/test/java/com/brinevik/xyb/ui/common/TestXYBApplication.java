/*
 * Brings the server up before XYBApplication.onCreate runs, so all start-up requests find it; if
 * it fails to start, the app start fails with it.
 */
package com.brinevik.xyb.ui.common;

import com.brinevik.xyb.AppDriver;

/**
 * Robolectric's stand-in for the manifest's XYBApplication in tests and runs: the backend's
 * stand-in is up and every server address points at it before the app starts.
 */
public class TestXYBApplication extends XYBApplication {
    @Override
    public void onCreate() {
        try {
            AppDriver.startServer();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
