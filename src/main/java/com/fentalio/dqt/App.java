package com.fentalio.dqt;

import android.app.Application;
import android.content.Context;

import com.fentalio.net.NetUtils;

public class App extends Application {

    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        // The request headers must be set before any request goes out.
        NetUtils.initNetHeader();
    }
}
