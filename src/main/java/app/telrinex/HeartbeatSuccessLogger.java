/*
 * Success callback for each heartbeat request HeartbeatTask sends; it ignores the response, logs
 * one line and returns Unit.
 */
package app.telrinex;

import app.util.LogPrinter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** 心跳接口 成功回调 */
public final class HeartbeatSuccessLogger extends Lambda implements Function1 {
  public static final HeartbeatSuccessLogger INSTANCE = new HeartbeatSuccessLogger();

  public HeartbeatSuccessLogger() {
    super(1);
  }

  public Object invoke(Object it) {
    LogPrinter.Companion.logInfo("agore", "调用速配池接口心跳成功");
    return Unit.INSTANCE;
  }


}
