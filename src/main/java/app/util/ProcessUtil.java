/*
 * Finds the name of the running process in two independent ways. readProcessCmdline reads the
 * /proc entry for this pid, and getCurrentProcessName asks the framework's ActivityThread through
 * reflection. Each returns null when it fails, after calling Logger2.logError, which only checks
 * its arguments.
 */
package app.util;

import android.app.Application;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;

public class ProcessUtil {
    public static String processName;
    static {
        processName = "";
    }

    public static String readProcessCmdline() {
        BufferedReader bufferedReader = null;
        try {
            try {
                bufferedReader = new BufferedReader(new FileReader("/proc/" + android.os.Process.myPid() + "/cmdline"));
                // readLine returns null for an empty file, and that null is returned.
                String procName = bufferedReader.readLine();
                if (!TextUtils.isEmpty(procName)) {
                    // cmdline ends in NUL characters, and trim strips every char up to U+0020, so
                    // "app:push\0" becomes "app:push".
                    procName =procName.trim();
                }
                return procName;
            } finally {
                if (bufferedReader != null) {
                    try {
                        bufferedReader.close();
                    } catch (IOException e) {
                        Logger2.logError("ProcessUtil", "getProcessName close is fail. exception=" + e);
                    }
                }
            }
        } catch (Exception e) {
            Logger2.logError("ProcessUtil", "getProcessName read is fail. exception=" + e);
            return null;
        }
    }


public static String getCurrentProcessName(){
    String currentProcessName = null;
    try {
            /* 用反射，在页面初始化阶段就获取得到 */
        Class<?> activityThread = Class.forName("android.app.ActivityThread",
                false, Application.class.getClassLoader());
        Method method = activityThread.getDeclaredMethod("currentProcessName", new Class[0]);
        method.setAccessible(true);
        Object result = method.invoke(null, new Object[0]);
        // A null or non-String result leaves the return value null.
        if (result instanceof String) {
            currentProcessName = (String) result;
        }
    } catch (Throwable e) {
        Logger2.logError("ProcessUtil", e.toString());
    }
    return currentProcessName;
}

}
