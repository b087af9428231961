package app.config2;

import androidx.lifecycle.MutableLiveData;
import app.account.AccountHelper;
import app.friend.UserProfile;
import app.util.ViewExtKt;
import i.b0.l_2;
import i.b_2;
import i.c_2;

import java.util.Objects;

/**
 * Holds one delegate per switch config. Every factory's sid appears in CONFIG_IDS, e.g. "1171" for
 * BroadcastFactory.
 */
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
   * Every factory takes its ConfigReader from this delegate, which SessionFactory backs with a
   * ConfigLoader.
   */
  public static final b_2 proxyProvider$delegate = c_2.O(SessionFactory.INSTANCE);
  public static final b_2 show937Provider$delegate = c_2.O(
      Show937Factory.INSTANCE);
  public static final b_2 feature997Provider$delegate = c_2.O(
      Feature997Factory.INSTANCE);
  public static final b_2 feature1007Provider$delegate = c_2.O(
      Feature1007Factory.INSTANCE);
  public static final b_2 feature1043Provider$delegate = c_2.O(
      Feature1043Factory.INSTANCE);
  public static final b_2 feature1047Provider$delegate = c_2.O(
      Feature1047Factory.INSTANCE);
  public static final b_2 feature1067Provider$delegate = c_2.O(
      Feature1067Factory.INSTANCE);
  public static final b_2 feature1071Provider$delegate = c_2.O(
      Feature1071Factory.INSTANCE);
  public static final b_2 minPurchaseProvider$delegate = c_2.O(
      MinPurchaseFactory.INSTANCE);
  public static final b_2 firstPurchaseProvider$delegate = c_2.O(
      FirstPurchaseFactory.INSTANCE);
  public static final b_2 feature1119Provider$delegate = c_2.O(
      Feature1119Factory.INSTANCE);
  public static final b_2 feature1129Provider$delegate = c_2.O(
      Feature1129Factory.INSTANCE);
  public static final b_2 giftPanelProvider$delegate = c_2.O(
      GiftPanelFactory.INSTANCE);
  public static final b_2 feature1163Provider$delegate = c_2.O(
      Feature1163Factory.INSTANCE);
  public static final b_2 broadcastProvider$delegate = c_2.O(
      BroadcastFactory.INSTANCE);
  public static final b_2 chatIncomeProvider$delegate = c_2.O(
      ChatIncomeFactory.INSTANCE);
  public static final b_2 feature1083Provider$delegate = c_2.O(
      Feature1083Factory.INSTANCE);

  public static final b_2 funmeProvider$delegate = c_2.O(
      FunmeFactory.INSTANCE);
  public static final b_2 storeProvider = c_2.O(
      StoreFactory.INSTANCE);
  public static final b_2 feature1457Provider = c_2.O(
      Feature1457Factory.INSTANCE);
  public static final MutableLiveData<Boolean> flagLiveData = new MutableLiveData<>();

  public final Feature1083Config getFeature1083() {
    // Each getter's cast must match what its factory returns; Feature1083Factory returns
    // Feature1083Config.
    return (Feature1083Config) feature1083Provider$delegate.getValue();
  }

  public final BroadcastConfig getBroadcastConfig() {
    return (BroadcastConfig) broadcastProvider$delegate.getValue();
  }

  public final ChatIncomeConfig getChatIncomeConfig() {
    return (ChatIncomeConfig) chatIncomeProvider$delegate.getValue();
  }

  /**
   * This is the negation of isRestricted. Both ask AccountHelper on every call.
   */
  public final boolean isNotRestricted() {
    return !AccountHelper.instance.isRestrictVersion();
  }

  public final boolean isRestricted() {
    return AccountHelper.instance.isRestrictVersion();
  }


  public final Feature1043Config getFeature1043() {
    return (Feature1043Config) feature1043Provider$delegate.getValue();
  }

  public final GiftPanelConfig getGiftPanelConfig() {
    return (GiftPanelConfig) giftPanelProvider$delegate.getValue();
  }


  /**
   * Order decides the result. A store reviewer is refused even when whitelisted, and the dirty
   * flag wins over the remote switch.
   */
  public final boolean isShow937Entrance() {
    // Throws NullPointerException before any lookup if AccountHelper.instance is null.
    Objects.requireNonNull(AccountHelper.instance);
    // The delegate's value is unboxed, so it must not be null.
    boolean isReviewer = (Boolean) AccountHelper.storeReviewer$delegate
        .getValue(AccountHelper.$$delegatedProperties[16]);
    if (isReviewer) {
      ViewExtKt.logInfoTagged(this, "show937Entrance", "是审核人员");
      return false;
    }
    if (UserProfile.companion.getCurrent().dirty) {
      ViewExtKt.logInfoTagged(this, "show937Entrance", "配置了白名单");
      return true;
    }

    // 具体开关值
    int switched =0;
    String value;
    Float parsed;
    // Only a value that truncates to 1 turns the entrance on. A missing key, or null from l_2.oo,
    // keeps 0.
    if ((value = ((Show937Config) show937Provider$delegate.getValue()).getValue("show_entrance"))
        != null && (parsed = l_2.oo(value)) != null) {
      switched = (int) (float) parsed;
    }
    boolean is937EntranceOn = switched == 1;
    ViewExtKt.logInfoTagged(this, "show937Entrance", "937开关：" + is937EntranceOn);
    return is937EntranceOn;
  }


  public final StoreConfig getStoreConfig() {
    return (StoreConfig) storeProvider.getValue();
  }

  public final MinPurchaseConfig getMinPurchaseConfig() {
    return (MinPurchaseConfig) minPurchaseProvider$delegate.getValue();
  }

  public final FunmeConfig getFunmeConfig() {
    return (FunmeConfig) funmeProvider$delegate.getValue();
  }
}
