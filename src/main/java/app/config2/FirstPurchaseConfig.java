/*
 * Config for session id "1115" with no readers of its own. It nests FirstPurchaseBean, a value
 * holder of four strings and one int whose toString, hashCode and equals each go through all five
 * fields in declaration order, as a Kotlin data class does.
 */
package app.config2;

import kotlin.jvm.internal.Intrinsics;

public final class FirstPurchaseConfig extends BaseConfig {
  public FirstPurchaseConfig(String sid, ConfigReader proxy) {
    super(sid, proxy);

    Intrinsics.checkNotNullParameter(sid, "sid");
    Intrinsics.checkNotNullParameter(proxy, "proxy");
  }

  /**
   * All five fields are public and mutable. Changing one after the bean is placed in a hash set or
   * used as a map key changes its hashCode, so lookups no longer find it.
   */
  public static final class FirstPurchaseBean {
    public String productId;
    public int diamondCount;
    public String originalPrice;
    public String price;
    public String off;

    /**
     * The four strings go through Intrinsics.checkNotNullParameter before assignment. diamondCount is a plain int and is
     * taken as is.
     */
    public FirstPurchaseBean(String productId, int diamondCount, String originalPrice, String price,
        String off) {
      super();
      // A null string throws from Intrinsics before any field is assigned, so the constructor
      // never leaves a bean half filled.
      Intrinsics.checkNotNullParameter(productId, "productId");
      Intrinsics.checkNotNullParameter(originalPrice, "originalPrice");
      Intrinsics.checkNotNullParameter(price, "price");
      Intrinsics.checkNotNullParameter(off, "off");
      this.productId = productId;
      this.diamondCount = diamondCount;
      this.originalPrice = originalPrice;
      this.price = price;
      this.off = off;
    }

    /**
     * For productId "p1", diamondCount 60 and strings "a", "b" and "c", this gives
     * FirstPurchaseBean(productId=p1, diamondCount=60, originalPrice=a, price=b, off=c).
     */
    public String toString() {
      return "" + "FirstPurchaseBean(productId=" + this.productId + ", diamondCount="
          + this.diamondCount + ", originalPrice=" + this.originalPrice + ", price=" + this.price
          + ", off=" + this.off + ')';
    }

    /**
     * Starts at 0, multiplies by 31 before each field and adds the raw diamondCount; int overflow
     * wraps around without error. If each string hashed to 1 and diamondCount were 5, the steps
     * would be 1, 36, 1117, 34628 and 1073469.
     */
    public int hashCode() {
      int result = 0;
      // A string field set to null through direct assignment throws NullPointerException here.
      result = result * 31 + this.productId.hashCode();
      result = result * 31 + this.diamondCount;
      result = result * 31 + this.originalPrice.hashCode();
      result = result * 31 + this.price.hashCode();
      result = result * 31 + this.off.hashCode();
      return result;
    }

    /**
     * Equal only when all five fields match. Intrinsics.areEqual compares the strings with equals
     * and counts two nulls as equal, and the first mismatch returns false without checking later
     * fields.
     */
    public boolean equals(Object other) {
      if (this == other) {
        return true;
      } else if (!(other instanceof FirstPurchaseBean)) {
        return false;
      } else {
        FirstPurchaseBean bean = (FirstPurchaseBean) other;
        if (!Intrinsics.areEqual(this.productId, bean.productId)) {
          return false;
        } else if (this.diamondCount != bean.diamondCount) {
          return false;
        } else if (!Intrinsics.areEqual(this.originalPrice, bean.originalPrice)) {
          return false;
        } else if (!Intrinsics.areEqual(this.price, bean.price)) {
          return false;
        } else {
          return Intrinsics.areEqual(this.off, bean.off);
        }
      }
    }
  }
}
