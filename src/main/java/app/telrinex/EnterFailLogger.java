/*
 * Stateless failure callback for the enter-pool request HeartbeatTask sends every fifth beat; it
 * only logs the code and message.
 */
package app.telrinex;

import app.util.LogPrinter;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/** 心跳 调用进入池接口失败回调 */
public final class EnterFailLogger extends Lambda implements Function2 {
  public static final EnterFailLogger INSTANCE = new EnterFailLogger();

  public EnterFailLogger() {
    super(2);
  }

  public final void invoke(int i, String s) {
    LogPrinter.Companion.logInfo("agore", "调用进入速配池接口失败 （帮她确认进入队列） " + i + ' ' + s);
  }

  /**
   * Casts the arguments for the typed overload and returns Unit.
   */
  public Object invoke(Object code, Object message) {
    this.invoke(((Number) code).intValue(), (String) message);
    return Unit.INSTANCE;
  }
}
