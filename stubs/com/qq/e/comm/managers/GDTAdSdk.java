package com.qq.e.comm.managers;

import android.content.Context;

/**
 * Stand-in for the GDT ads SDK's entry point (an ad service, not rebuilt here). There is nothing
 * to set up: no ad is ever served.
 */
public class GDTAdSdk {

    public static void init(Context context, String appId) {
    }
}
