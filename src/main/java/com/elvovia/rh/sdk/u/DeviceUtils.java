package com.elvovia.rh.sdk.u;

import android.content.Context;
import android.content.res.Configuration;

public class DeviceUtils {

  /**
   * Return whether the screen of the device is in landscape orientation.
   */
  public static boolean isScreenLandscape(Context context) {
    // A null context gives false and never throws.
    boolean rlt = false;
    if (context != null && getScreenOrientationType(context) == Configuration.ORIENTATION_LANDSCAPE) {
      rlt = true;
    }
    return rlt;
  }

  /**
   * Return the screen orientation type of device.
   * Values as
   * {@link Configuration#ORIENTATION_LANDSCAPE} = 2,
   * {@link Configuration#ORIENTATION_PORTRAIT } = 1,
   * {@link Configuration#ORIENTATION_SQUARE } = 3,
   * {@link Configuration#ORIENTATION_UNDEFINED} = 0,
   * or -1 when it cannot be read.
   *
   * @return the screen orientation type of device
   */
  public static int getScreenOrientationType(Context context) {
    // -1 marks a null context or configuration, kept apart from ORIENTATION_UNDEFINED (0).
    int orientation = -1;
    if (context != null) {
      Configuration config = context.getResources().getConfiguration();
      if (config != null) {
        orientation = config.orientation;
      }
    }
    return orientation;
  }
}
