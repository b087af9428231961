/*
 * Stateless success callback for the reject request; it ignores its argument, logs one line and
 * returns Unit, so one shared INSTANCE suffices.
 */
package app.telrinex;

import app.util.LogPrinter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** 女性调用女性拒绝速配成功回调 */
public final class FemaleRejectSuccessLogger extends Lambda implements Function1 {
  public static final FemaleRejectSuccessLogger INSTANCE = new FemaleRejectSuccessLogger();

  public FemaleRejectSuccessLogger() {
    super(1);
  }

  public Object invoke(Object it) {
    LogPrinter.Companion.logInfo("agore", "女性调用女性拒绝速配成功");
    return Unit.INSTANCE;
  }
}
