/*
 * Declares the Room entity for the funme_my_lost_purchase_info table, with no fields.
 */
package app.data.db;

import androidx.room.Entity;

@Entity(tableName = "funme_my_lost_purchase_info")
public final class LostPurchaseInfo {
}
