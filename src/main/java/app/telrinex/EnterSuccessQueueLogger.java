/*
 * Success callback for the enter-pool request HeartbeatTask repeats every fifth beat; it ignores
 * the response and only writes a log line.
 */
package app.telrinex;

import app.util.LogPrinter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** 心跳调用进入池接口成功回调 */
public final class EnterSuccessQueueLogger extends Lambda implements Function1 {
  public static final EnterSuccessQueueLogger INSTANCE = new EnterSuccessQueueLogger();

  public EnterSuccessQueueLogger() {
    super(1);
  }

  public Object invoke(Object it) {
    LogPrinter.Companion.logInfo("agore", "调用进入速配池接口成功（帮她确认进入队列）");
    return Unit.INSTANCE;
  }
}
