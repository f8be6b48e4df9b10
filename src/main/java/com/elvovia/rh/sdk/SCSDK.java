/*
 * Holds a mutable static label, preset to "plug", and an empty static method.
 */
package com.elvovia.rh.sdk;

public class SCSDK {

    public static String application = "plug";

    public static void xcApplcation() {
    }

}
