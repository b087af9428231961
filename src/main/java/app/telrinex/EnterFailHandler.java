/*
 * Failure callback for the enter-pool request. It logs the code and message, shows a network error
 * on the given view, makes the manager leave the pool and posts an ExitEvent on the default
 * EventBus.
 */
package app.telrinex;

import com.melvalia.xmeet.ag.telrinex.activity.LikeNewSkinSpeedDaatingActivity;

import app.ui.base.BaseView;
import app.util.LogPrinter;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import org.greenrobot.eventbus.EventBus;

/** 进入速配池接口失败回调 */
public final class EnterFailHandler extends Lambda implements Function2 {
  public final BaseView errorView;

  public EnterFailHandler(BaseView errorView) {
    super(2);
    this.errorView = errorView;
  }

  public final void invoke(int i, String s) {
    LogPrinter.Companion.logInfo("agore", "调用进入速配池接口失败  " + i + ' ' + s);
    // A null view skips only the error display; leaving the pool and the exit event still happen.
    if (errorView != null) {
      errorView.showNetworkError();
    }
    LogPrinter.Companion.logInfo("agore", "女性网络错误退出池");
    // 女性网络错误退出池
    TelriNexManager.getInstance().onFemaleLeavePool();
    EventBus.getDefault().post(new LikeNewSkinSpeedDaatingActivity.ExitEvent());
  }

  /**
   * Untyped Function2 entry; a non-Number code or non-String message throws ClassCastException.
   */
  public Object invoke(Object code, Object message) {
    this.invoke(((Number) code).intValue(), (String) message);
    return Unit.INSTANCE;
  }
}
