/*
 * Stateless failure callback that logs the code and message of the reject request; arity 2 given
 * to Lambda matches Function2.
 */
package app.telrinex;

import app.util.LogPrinter;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/** 女性调用女性拒绝速配失败回调 */
public final class FemaleRejectFailLogger extends Lambda implements Function2 {
  public static final FemaleRejectFailLogger INSTANCE = new FemaleRejectFailLogger();

  public FemaleRejectFailLogger() {
    super(2);
  }

  public final void invoke(int i, String s) {
    LogPrinter.Companion.logInfo("agore", "女性调用女性拒绝速配失败 " + i + "  " + s);
  }

  /**
   * Casts code to Number and message to String; other types throw ClassCastException.
   */
  public Object invoke(Object code, Object message) {
    this.invoke(((Number) code).intValue(), (String) message);
    return Unit.INSTANCE;
  }
}
