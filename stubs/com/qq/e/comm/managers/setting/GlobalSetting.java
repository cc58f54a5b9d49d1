package com.qq.e.comm.managers.setting;

/**
 * Stand-in for the GDT ads SDK's global settings. With no ads served, the personalised-ads state
 * (1 off, 0 on) changes nothing.
 */
public class GlobalSetting {

    public static void setPersonalizedState(int state) {
    }
}
