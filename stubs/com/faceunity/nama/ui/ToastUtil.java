// Stands in for com.faceunity.nama.ui.ToastUtil of the FaceUnity beauty SDK's UI module, which no
// reachable registry serves: the two calls the app makes (also through INSTANCE), showing a short toast.
package com.faceunity.nama.ui;

import android.content.Context;
import android.widget.Toast;

public final class ToastUtil {
    public static final ToastUtil INSTANCE = new ToastUtil();

    private ToastUtil() {
    }

    public static void showToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
