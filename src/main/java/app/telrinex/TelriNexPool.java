/*
 * Pool access point that holds static state shared with HeartbeatTask, reads the stored user id
 * through a PrefDelegate, and lazily creates the FunmeApi service. exitPool sends joinMatchPool
 * with 2 and the manager's location, and reports through the nested logging callbacks.
 * HeartbeatTask sends 1 and 0 through the same endpoint.
 */
package app.telrinex;

import com.melvalia.xmeet.bean.LikeMatchPoolRequest;

import d.Ooo.OO.api.FunmeApi;
import app.chat.callback.RequestHelper;
import app.network.ApiServiceProvider;
import app.util.LogPrinter;
import app.util.PrefDelegate;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class TelriNexPool {
  /**
   * Compared against System.currentTimeMillis to log elapsed milliseconds in the pool.
   */
  public static long lastEnterTime;
  /**
   * HeartbeatTask increments this on each beat; multiples of 5 trigger its extra enter request.
   */
  public static int heartbeatCount;
  public static final KProperty[] PROPERTIES;
  public static final TelriNexPool INSTANCE;

  static {
    // PROPERTIES has to exist before getUserId runs, because the delegate's getValue receives
    // PROPERTIES[0].
    KProperty[] properties = new KProperty[]{Reflection.mutableProperty1(new MutablePropertyReference1Impl(TelriNexPool.class, "userId", "getUserId()I", 0))};
    PROPERTIES = properties;
    INSTANCE = new TelriNexPool();
  }

  /**
   * Built with a preference key and 0; getUserId casts its value to Number and returns the int.
   */
  public static final PrefDelegate userIdStore = new PrefDelegate("FunMe_ME_USER_ID", 0);
  /**
   * The service is fetched from ApiServiceProvider on the first getApi, and the same object is
   * reused afterwards.
   */
  public static final Lazy apiLazy = LazyKt.lazy(TelriNexPool.ApiProvider.INSTANCE);



  public static final class ApiProvider extends Lambda implements Function0 {
    public static final TelriNexPool.ApiProvider INSTANCE =
        new TelriNexPool.ApiProvider();

    public final FunmeApi invoke() {
      Class serviceClass = FunmeApi.class;
      return (FunmeApi) ApiServiceProvider.getService(serviceClass);
    }

    public ApiProvider() {
      super(0);
    }
  }

  public final FunmeApi getApi() {
    return (FunmeApi) apiLazy.getValue();
  }

  /** The pool's API, for callers that reach it through the class. */
  public static FunmeApi getService() {
    return INSTANCE.getApi();
  }

  /** The user id query parameter every pool request carries. */
  public static int commonParams() {
    return INSTANCE.getUserId();
  }

  public final int getUserId() {
    return ((Number) userIdStore.getValue(PROPERTIES[0])).intValue();
  }

  public final void exitPool() {
    LogPrinter.Companion.logInfo("agore", "调用退出速配池接口 " + "在池内已经" + (System.currentTimeMillis() - lastEnterTime));
    FunmeApi api = this.getApi();
    double latitude = TelriNexManager.getInstance().getLatitude();
    double longitude = TelriNexManager.getInstance().getLongitude();
    // This is the same joinMatchPool endpoint the heartbeat uses, here with 2 as the third
    // argument; the outcome reaches only the logging callbacks below.
    RequestHelper.execute(api.joinMatchPool(new LikeMatchPoolRequest(latitude, longitude, 2), this.getUserId()),
        null, false,
        TelriNexPool.ExitSuccessLogger.INSTANCE,
        TelriNexPool.ExitFailLogger.INSTANCE);
  }



  public static final class ExitSuccessLogger extends Lambda
      implements Function1 {
    public static final TelriNexPool.ExitSuccessLogger INSTANCE =
        new TelriNexPool.ExitSuccessLogger();

    public Object invoke(Object it) {
      LogPrinter.Companion.logInfo("agore", "调用退出速配池接口成功");
      return Unit.INSTANCE;
    }

    public ExitSuccessLogger() {
      super(1);
    }
  }

  public static final class ExitFailLogger extends Lambda
      implements Function2 {
    public static final TelriNexPool.ExitFailLogger INSTANCE =
        new TelriNexPool.ExitFailLogger();

    /**
     * Only logs the code and message; nothing else in this class reacts to a failed exit request.
     */
    public final void invoke(int i, String s) {
      LogPrinter.Companion.logInfo("agore", "调用退出速配池接口失败 " + i + ' ' + s);
    }

    public Object invoke(Object code, Object message) {
      this.invoke(((Number) code).intValue(), (String) message);
      return Unit.INSTANCE;
    }

    public ExitFailLogger() {
      super(2);
    }
  }
}
