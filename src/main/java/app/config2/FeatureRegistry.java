/*
 * Holds the app's remote config objects as static lazies. Each lazy runs its factory on the first
 * getValue, and every factory reads proxyProvider$delegate, so all configs share one ConfigReader
 * that SessionFactory creates as a ConfigLoader. Every CONFIG_IDS entry except "1081" is the
 * session id of one of these lazily built configs. The static getters only unwrap and cast the
 * lazy values. isShow937Entrance combines account state, the current profile and a remote switch,
 * and logs which of these decided.
 */
package app.config2;

import androidx.lifecycle.MutableLiveData;
import app.account.AccountHelper;
import app.friend.UserProfile;
import app.util.ViewExtKt;
import kotlin.text.StringsKt;
import kotlin.Lazy;
import kotlin.LazyKt;

import java.util.Objects;

public final class FeatureRegistry {
  public static final FeatureRegistry INSTANCE = new FeatureRegistry();

  /**
   * 开关配置 id 列表
   */
  public static final String[] CONFIG_IDS = {
      "937", "991", "997", "1007", "1043", "1047", "1067", "1071", "1081",
      "1097", "1119", "1115", "1129", "1133", "1163", "1171", "1189",
      "1083","1503","1405","1457"
  };

  /**
   * LazyKt.lazy's default synchronized mode runs SessionFactory at most once, even when several
   * configs are first built at the same time, so they all get the same reader.
   */
  public static final Lazy proxyProvider$delegate = LazyKt.lazy(SessionFactory.INSTANCE);
  public static final Lazy show937Provider$delegate = LazyKt.lazy(
      Show937Factory.INSTANCE);
  public static final Lazy feature997Provider$delegate = LazyKt.lazy(
      Feature997Factory.INSTANCE);
  public static final Lazy feature1007Provider$delegate = LazyKt.lazy(
      Feature1007Factory.INSTANCE);
  public static final Lazy feature1043Provider$delegate = LazyKt.lazy(
      Feature1043Factory.INSTANCE);
  public static final Lazy feature1047Provider$delegate = LazyKt.lazy(
      Feature1047Factory.INSTANCE);
  public static final Lazy feature1067Provider$delegate = LazyKt.lazy(
      Feature1067Factory.INSTANCE);
  public static final Lazy feature1071Provider$delegate = LazyKt.lazy(
      Feature1071Factory.INSTANCE);
  public static final Lazy minPurchaseProvider$delegate = LazyKt.lazy(
      MinPurchaseFactory.INSTANCE);
  public static final Lazy firstPurchaseProvider$delegate = LazyKt.lazy(
      FirstPurchaseFactory.INSTANCE);
  public static final Lazy feature1119Provider$delegate = LazyKt.lazy(
      Feature1119Factory.INSTANCE);
  public static final Lazy feature1129Provider$delegate = LazyKt.lazy(
      Feature1129Factory.INSTANCE);
  public static final Lazy giftPanelProvider$delegate = LazyKt.lazy(
      GiftPanelFactory.INSTANCE);
  public static final Lazy feature1163Provider$delegate = LazyKt.lazy(
      Feature1163Factory.INSTANCE);
  public static final Lazy broadcastProvider$delegate = LazyKt.lazy(
      BroadcastFactory.INSTANCE);
  public static final Lazy chatIncomeProvider$delegate = LazyKt.lazy(
      ChatIncomeFactory.INSTANCE);
  public static final Lazy feature1083Provider$delegate = LazyKt.lazy(
      Feature1083Factory.INSTANCE);

  public static final Lazy funmeProvider$delegate = LazyKt.lazy(
      FunmeFactory.INSTANCE);
  /**
   * storeProvider and feature1457Provider lack the $delegate suffix the other providers carry.
   * getStoreConfig reads storeProvider by this name.
   */
  public static final Lazy storeProvider = LazyKt.lazy(
      StoreFactory.INSTANCE);
  public static final Lazy feature1457Provider = LazyKt.lazy(
      Feature1457Factory.INSTANCE);
  /**
   * This one is static and shared app-wide, while loginTypeData below is an instance field reached
   * through INSTANCE.
   */
  public static final MutableLiveData<Boolean> flagLiveData = new MutableLiveData<>();
  public final MutableLiveData<Integer> loginTypeData = new MutableLiveData<>();
  // Of CONFIG_IDS, "991" and "1081" have no config class; RemoteConfig reads under the first.
  public static final Lazy configLazy = LazyKt.lazy(
      () -> new app.main.core.config.RemoteConfig("991", (ConfigReader) proxyProvider$delegate.getValue()));

  /**
   * The first call builds the RemoteConfig through configLazy, and later calls return that same
   * object.
   */
  public static app.main.core.config.RemoteConfig getRemoteConfig() {
    return (app.main.core.config.RemoteConfig) configLazy.getValue();
  }

  /** The same remote switches under the name the match screens use ("liku_match"). */
  public static app.main.core.config.RemoteConfig getConfig() {
    return getRemoteConfig();
  }

  /**
   * These casts hold only while each factory returns the matching type; otherwise getValue's
   * result throws ClassCastException here at runtime.
   */
  public static Feature1083Config getFeature1083() {
    return (Feature1083Config) feature1083Provider$delegate.getValue();
  }

  public static BroadcastConfig getBroadcastConfig() {
    return (BroadcastConfig) broadcastProvider$delegate.getValue();
  }

  public static ChatIncomeConfig getChatIncomeConfig() {
    return (ChatIncomeConfig) chatIncomeProvider$delegate.getValue();
  }

  /**
   * Both methods read the same AccountHelper flag on each call, so at any one moment one of them
   * is the negation of the other.
   */
  public static boolean isNotRestricted() {
    return !AccountHelper.instance.isRestrictVersion();
  }

  public static boolean isRestricted() {
    return AccountHelper.instance.isRestrictVersion();
  }


  public static Feature1043Config getFeature1043() {
    return (Feature1043Config) feature1043Provider$delegate.getValue();
  }

  public static GiftPanelConfig getGiftPanelConfig() {
    return (GiftPanelConfig) giftPanelProvider$delegate.getValue();
  }


  /**
   * The checks run in order. A store reviewer is refused first. Then a current profile with dirty
   * set is allowed. Only after both does the "show_entrance" switch under session "937" decide.
   * Each outcome is logged under the tag show937Entrance.
   */
  public static boolean isShow937Entrance() {
    // Throws NullPointerException when AccountHelper.instance is null, before any check or log
    // runs.
    Objects.requireNonNull(AccountHelper.instance);
    boolean isReviewer = AccountHelper.INSTANCE.getStoreReviewer();
    if (isReviewer) {
      ViewExtKt.logInfoTagged(INSTANCE, "show937Entrance", "是审核人员");
      return false;
    }
    // Reached only by non-reviewers. getCurrent() must return a profile here, since dirty is read
    // directly off it.
    if (UserProfile.companion.getCurrent().dirty) {
      ViewExtKt.logInfoTagged(INSTANCE, "show937Entrance", "配置了白名单");
      return true;
    }

    // 具体开关值
    int switched =0;
    String value;
    Float parsed;
    // Only a value that truncates to 1 turns the entrance on. A missing key, or null from StringsKt.toFloatOrNull,
    // keeps 0.
    if ((value = ((Show937Config) show937Provider$delegate.getValue()).getValue("show_entrance"))
        != null && (parsed = StringsKt.toFloatOrNull(value)) != null) {
      switched = (int) (float) parsed;
    }
    // For example, "1.9" truncates to 1 and shows the entrance, while "0.9" gives 0 and "2" gives
    // 2, and both hide it.
    boolean is937EntranceOn = switched == 1;
    ViewExtKt.logInfoTagged(INSTANCE, "show937Entrance", "937开关：" + is937EntranceOn);
    return is937EntranceOn;
  }


  /**
   * Built on first call with session id "1405"; later calls return the same StoreConfig.
   */
  public static StoreConfig getStoreConfig() {
    return (StoreConfig) storeProvider.getValue();
  }

  public static MinPurchaseConfig getMinPurchaseConfig() {
    return (MinPurchaseConfig) minPurchaseProvider$delegate.getValue();
  }

  public static FunmeConfig getFunmeConfig() {
    return (FunmeConfig) funmeProvider$delegate.getValue();
  }

  /** The recommend algorithms by recommend type: the same config as getFunmeConfig(). */
  public static FunmeConfig getAlgorithmConfig() {
    return getFunmeConfig();
  }
}
