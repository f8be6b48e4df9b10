// Stand-in for the channel's SDK: Extend (channel type and optional functions). 0 and false unless a test sets them.
package com.mlhdxiaomi;

import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public class Extend {

    private static final String TAG = "ChannelStandIn";
    private static final Extend INSTANCE = new Extend();

    // test controls (stand-in only)
    private int channelType;
    private final Set<Integer> supported = new HashSet<>();

    public static Extend getInstance() {
        return INSTANCE;
    }

    public int getChannelType() {
        Log.i(TAG, "Extend.getChannelType " + channelType);
        return channelType;
    }

    public boolean isFunctionSupported(int func) {
        Log.i(TAG, "Extend.isFunctionSupported " + func + " " + supported.contains(func));
        return supported.contains(func);
    }

    /** Test control. */
    public void setChannelType(int type) {
        channelType = type;
    }

    /** Test control. */
    public void setFunctionSupported(int func, boolean isSupported) {
        if (isSupported) {
            supported.add(func);
        } else {
            supported.remove(func);
        }
    }
}
