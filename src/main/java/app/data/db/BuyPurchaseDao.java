/*
 * Room DAO for the purchase table: inserts rows, reads them all back, and deletes every row whose
 * orderId matches.
 */
package app.data.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface BuyPurchaseDao {
  @Insert
  void insert(BuyPurchaseInfo info);
  
  @Query("select * FROM funme_my_buy_purchase_info")
  List<BuyPurchaseInfo> getAll();
  
  @Query("DELETE FROM funme_my_buy_purchase_info where orderId = :orderId")
  void delete(String orderId);
}
