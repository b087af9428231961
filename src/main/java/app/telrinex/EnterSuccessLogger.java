/*
 * Success callback for the enter-pool request; it ignores the response and only logs, so one
 * shared INSTANCE serves every call.
 */
package app.telrinex;

import app.util.LogPrinter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** 进入速配池接口成功回调 */
public final class EnterSuccessLogger extends Lambda implements Function1 {
  public static final EnterSuccessLogger INSTANCE = new EnterSuccessLogger();

  public EnterSuccessLogger() {
    super(1);
  }

  public Object invoke(Object it) {
    LogPrinter.Companion.logInfo("agore", "调用进入速配池接口成功");
    return Unit.INSTANCE;
  }
}
