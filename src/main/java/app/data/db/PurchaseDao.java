/*
 * Room DAO for stored purchase records. It reads every row of funme_my_subs_purchase_info, inserts
 * one PurchaseInfo, and deletes one PurchaseInfo matched by its primary key.
 */
package app.data.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public abstract interface PurchaseDao {

    @Query("select * FROM funme_my_subs_purchase_info")
    public abstract List<PurchaseInfo> getAll();

    @Delete
    public abstract void delete(PurchaseInfo userInfo);

    @Insert
    public abstract void insert(PurchaseInfo userInfo);
}
