// Stand-in for com.tencent.imsdk.v2.V2TIMSDKConfig of the Tencent IM SDK (the served imsdk 5.1.62
// needs native libraries that do not load on this JVM): the settings of initSDK: the log level,
// which sets what the stand-in logs. The SDK stand-in keeps its state in this process (LocalClient)
// and relays messages through stubs/localserver/ImRelay.
package com.tencent.imsdk.v2;

public class V2TIMSDKConfig {
    public static final int V2TIM_LOG_DEBUG = 3;
    public static final int V2TIM_LOG_INFO = 4;
    public static final int V2TIM_LOG_ERROR = 6;

    private int logLevel = V2TIM_LOG_INFO;

    public void setLogLevel(int level) {
        this.logLevel = level;
    }

    int getLogLevel() {
        return logLevel;
    }
}
