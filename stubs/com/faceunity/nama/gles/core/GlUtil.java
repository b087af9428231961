// Stand-in for com.faceunity.nama.gles.core.GlUtil of the FaceUnity beauty SDK (not served): the
// one call the app makes, the OpenGL ES major version the device supports, read from the system.
package com.faceunity.nama.gles.core;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;

public class GlUtil {
    /** 3 when the device reports OpenGL ES 3.0 or later, else 2. */
    public static int getSupportGlVersion(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ConfigurationInfo info = am == null ? null : am.getDeviceConfigurationInfo();
        int version = info == null ? 0 : info.reqGlEsVersion;
        return version >= 0x30000 ? 3 : 2;
    }
}
