package app.data.db;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.Objects;

import app.common.view.CommonHelpers;

@Entity(tableName = "funme_my_buy_purchase_info")
public final class BuyPurchaseInfo {
  @PrimaryKey(autoGenerate = true)
  public int id;
  @ColumnInfo(name = "user_id")
  public int userId;
  @ColumnInfo(name = "tranId")
  public String tranId;
  @ColumnInfo(name = "purchaseToken")
  public String purchaseToken;
  @ColumnInfo(name = "productId")
  public String productId;
  @ColumnInfo(name = "amount")
  public String amount;
  @ColumnInfo(name = "orderId")
  public String orderId;
  @ColumnInfo(name = "pkgName")
  public String pkgName;
  @ColumnInfo(name = "time")
  public long time;
  @ColumnInfo(name = "state")
  public int state;
  
  /**
   * Takes every column except id, which Room sets through the public field when it reads a row.
   */
  public BuyPurchaseInfo(int userId, String tranId, String purchaseToken, String productId, String amount, String orderId, String pkgName, long time, int state) {
    this.userId = userId;
    this.tranId = tranId;
    this.purchaseToken = purchaseToken;
    this.productId = productId;
    this.amount = amount;
    this.orderId = orderId;
    this.pkgName = pkgName;
    this.time = time;
    this.state = state;
  }
  
  public String toString() {
    return "[id=" + this.id + ",userId=" + this.userId + ",orderId=" + this.tranId + ",token=" + this.purchaseToken
        + ",productId=" + this.productId + ",amount=" + this.amount + ",orderId=" + this.orderId + ']';
  }
  
  /**
   * Compares userId, time and state by value and the six strings with null-tolerant
   * Objects.equals; id takes no part.
   */
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    } else if (!(o instanceof BuyPurchaseInfo)) {
      return false;
    } else {
      BuyPurchaseInfo other = (BuyPurchaseInfo)o;
      if (this.userId != other.userId) {
        return false;
      } else if (!Objects.equals(this.tranId, other.tranId)) {
        return false;
      } else if (!Objects.equals(this.purchaseToken, other.purchaseToken)) {
        return false;
      } else if (!Objects.equals(this.productId, other.productId)) {
        return false;
      } else if (!Objects.equals(this.amount, other.amount)) {
        return false;
      } else if (!Objects.equals(this.orderId, other.orderId)) {
        return false;
      } else if (!Objects.equals(this.pkgName, other.pkgName)) {
        return false;
      } else if (this.time != other.time) {
        return false;
      } else if (this.state != other.state) {
        return false;
      } else {
        return true;
      }
    }
  }
  
  /**
   * Uses exactly the fields equals uses, so equal objects hash alike. userId * 31 seeds the chain,
   * and each string is folded in through CommonHelpers.hashMix with 31, from tranId out to
   * pkgName. time goes in through hashLong, and state is added last.
   */
  public int hashCode() {
    return this.state + CommonHelpers.hashLong(this.time,
        CommonHelpers.hashMix(this.pkgName, CommonHelpers.hashMix(this.orderId, CommonHelpers.hashMix(this.amount, CommonHelpers.hashMix(this.productId, CommonHelpers.hashMix(this.purchaseToken, CommonHelpers.hashMix(this.tranId, this.userId * 31, 31), 31), 31), 31), 31), 31), 31);
  }
}
