package com.elvovia.rh.sdk.a.hookapp;

import android.app.Application;

/**
 * Entry point through which adapters register extra Application instances.
 */
public class SCAppConfig {

    /**
     * Add your application to SCAppManager
     * @param application application
     */
    public void add(Application application) {
        // Registers the application in the shared static SCAppManager, so every SCAppConfig
        // instance adds to the same registry.
        SCAppManager.add( application );
    }

}
