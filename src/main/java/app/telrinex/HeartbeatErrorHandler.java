/*
 * Failure callback for the pool heartbeat request. It logs, makes the manager leave the pool,
 * shows a short network-error toast and calls the activity's static exitPool.
 */
package app.telrinex;

import android.widget.Toast;

import com.funme.lite.R;
import com.melvalia.xmeet.ag.telrinex.activity.LikeNewSkinSpeedDaatingActivity;
import com.melvalia.xmeet.mvpframework.base.BaseApplication;

import app.util.LogPrinter;
import app.util.ViewExtKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * 速配池心跳接口 失败回调
 */
public final class HeartbeatErrorHandler extends Lambda implements Function2 {
  public static final HeartbeatErrorHandler INSTANCE = new HeartbeatErrorHandler();

  public HeartbeatErrorHandler() {
    super(2);
  }

  public final void invoke(int i, String s) {
    LogPrinter.Companion.logInfo("agore", "调用速配池接口心跳失败");
    LogPrinter.Companion.logInfo("agore", "女性网络错误退出池");
    // 女性网络错误退出池
    TelriNexManager.getInstance().onFemaleLeavePool();
    // The toast uses the application context and a string resource, so this singleton holds no
    // view or activity reference.
    Toast.makeText(BaseApplication.Companion.getContext(), ViewExtKt.getAppString(R.string.network_error), Toast.LENGTH_SHORT).show();
    LikeNewSkinSpeedDaatingActivity.exitPool();
  }

  public Object invoke(Object code, Object message) {
    this.invoke(((Number) code).intValue(), (String) message);
    return Unit.INSTANCE;
  }
}
