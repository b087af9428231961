/*
 * Sends one pool heartbeat per run, only while the owning manager's callState is 2. Each run bumps
 * the shared TelriNexPool.heartbeatCount and calls joinMatchPool with 1. On every fifth count it
 * calls joinMatchPool again with 0.
 */
package app.telrinex;

import com.melvalia.xmeet.bean.LikeMatchPoolRequest;

import app.chat.callback.RequestHelper;
import app.util.LogPrinter;

import kotlin.Lazy;

/**
 * 速配池心跳任务
 * 1.处于池内状态时调用一次进入池接口（心跳）
 * 2.每心跳5次再调用进入池接口，帮女性确认进入池子里面对应的队列
 */
public final class HeartbeatTask implements Runnable {
  public final TelriNexManager owner;

  public HeartbeatTask(TelriNexManager owner) {
    this.owner = owner;
  }

  public final void run() {
    TelriNexManager owner = this.owner;
    // Any other callState makes run a no-op and leaves the count unchanged.
    if (owner.callState == 2) {
      TelriNexPool kind = TelriNexPool.INSTANCE;
      //记录心跳
      TelriNexPool.heartbeatCount++;
      LogPrinter.Companion.logInfo("agore", "调用速配池接口心跳 " + "在池内已经" + (System.currentTimeMillis() - TelriNexPool.lastEnterTime));
      // Location comes from the manager singleton through instanceLazy, while the state check
      // above uses owner.
      Lazy<TelriNexManager> managerLazy = TelriNexManager.instanceLazy;
      RequestHelper.execute(kind.getApi().joinMatchPool(
          new LikeMatchPoolRequest(managerLazy.getValue().getLatitude(),
              managerLazy.getValue().getLongitude(), 1), kind.getUserId()),
          null, false, HeartbeatSuccessLogger.INSTANCE, HeartbeatErrorHandler.INSTANCE);

      //每心跳5次 调用一次速配池进入接口（帮女性确认进入队列）
      if (TelriNexPool.heartbeatCount % 5 == 0) {
        LogPrinter.Companion.logInfo("agore",
            "调用进入速配池接口（帮她确认进入队列） " + " 经纬度 " + managerLazy.getValue().getLatitude() + "  " +
                managerLazy.getValue().getLongitude() + " ");
        RequestHelper.execute(
            kind.getApi().joinMatchPool(
                new LikeMatchPoolRequest(managerLazy.getValue().getLatitude(),
                    managerLazy.getValue().getLongitude(), 0), kind.getUserId()), null, false,
            EnterSuccessQueueLogger.INSTANCE, EnterFailLogger.INSTANCE);
      }
    }
  }
}
