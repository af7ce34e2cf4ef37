// Stand-in for the ad SDK's entry point: it only keeps the app id that ads need before they load.
package com.heytap.msp.mobad.api;

import android.content.Context;

public class MobAdManager {
    private static final MobAdManager INSTANCE = new MobAdManager();
    private String appId;

    public static MobAdManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, InitParams params) {
        this.appId = appId;
    }

    /** The id given to init, or null before it. */
    public String getAppId() {
        return appId;
    }
}
