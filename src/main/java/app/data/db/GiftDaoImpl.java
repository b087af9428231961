/*
 * Saves and loads the gift list in one table. The constructor builds an insertion adapter whose
 * SQL replaces any row that clashes on a unique key. Its bind step maps each gift field to a
 * numbered placeholder: nullable fields go through bindText and bindNumber, and three fields go
 * through the converters. getAll reads every row back, running the same converters in reverse and
 * using the OrNull readers so that SQL NULL becomes a Java null. insertAll writes a whole list in
 * one transaction, so a failure partway through leaves none of it stored.
 */
package app.data.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.melvalia.xmeet.bean.DiscountInfoConverters;
import com.melvalia.xmeet.bean.FunGifttVo;
import com.melvalia.xmeet.bean.IntArrayConverters;
import com.melvalia.xmeet.im.conversation.bean.BigDecimalConverters;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO implementation for funme_my_gifts. degree is kept as a long, the show types and the
 * discount as JSON text.
 */
public final class GiftDaoImpl implements GiftDao {
    /**
     * The database that every query and transaction of this DAO runs against; the insertion
     * adapter is tied to it as well.
     */
    public final RoomDatabase database;

    /**
     * Built once in the constructor; insertAll reuses it for every gift in the list.
     */
    public final EntityInsertionAdapter<FunGifttVo> insertionAdapter;

    /**
     * The converters are held as fields because bind and getAll call them for each row: degree,
     * showType and discountInfo pass through them on the way in and on the way out.
     */
    public final BigDecimalConverters bigDecimalConverters = new BigDecimalConverters();

    public final IntArrayConverters intArrayConverters = new IntArrayConverters();

    public final DiscountInfoConverters discountInfoConverters = new DiscountInfoConverters();

    public GiftDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<FunGifttVo>(database) {
            @Override
            public String createQuery() {
                // There is one placeholder per listed column, and the index given to each bind
                // call below must match that column's position here, so adding a column means
                // changing both places.
                return "INSERT OR REPLACE INTO `funme_my_gifts` (`id`,`name`,`effect`,`effectType`,`price`,`exchangePrice`,`image`,`degree`,`type`,`payType`,`showType`,`enable`,`recStart`,`recEnd`,`recContent`,`sort`,`dynamicImage`,`tag`,`tabId`,`align`,`discountInfo`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, FunGifttVo entity) {
                // Fields bound directly are treated as always present; fields that may be null go
                // through bindText or bindNumber so that they are stored as SQL NULL.
                statement.bindLong(1, entity.getId());
                statement.bindString(2, entity.getName());
                bindText(statement, 3, entity.getEffect());
                bindNumber(statement, 4, entity.getEffectType());
                // price and exchangePrice are widened to double when written, and getAll reads
                // them back with getFloat.
                statement.bindDouble(5, entity.getPrice());
                statement.bindDouble(6, entity.getExchangePrice());
                statement.bindString(7, entity.getImage());
                statement.bindLong(8, bigDecimalConverters.toLong(entity.getDegree()));
                statement.bindLong(9, entity.getType());
                statement.bindLong(10, entity.getPayType());
                // A null showType is stored as NULL without calling the converter, and getAll maps
                // NULL back to null in the same way.
                bindText(statement, 11, entity.getShowType() == null ? null : intArrayConverters.toString(entity.getShowType()));
                // enable is stored as 1 or 0, and getAll treats any non-zero value as true.
                statement.bindLong(12, entity.getEnable() ? 1 : 0);
                // recStart and recEnd are Long values, while sort, tag, tabId and align are
                // Integer; bindNumber handles all of them through longValue, so an Integer 3 is
                // stored as the long 3.
                bindNumber(statement, 13, entity.getRecStart());
                bindNumber(statement, 14, entity.getRecEnd());
                bindText(statement, 15, entity.getRecContent());
                bindNumber(statement, 16, entity.getSort());
                bindText(statement, 17, entity.getDynamicImage());
                bindNumber(statement, 18, entity.getTag());
                bindNumber(statement, 19, entity.getTabId());
                bindNumber(statement, 20, entity.getAlign());
                bindText(statement, 21, entity.getDiscountInfo() == null ? null : discountInfoConverters.toString(entity.getDiscountInfo()));
            }
        };
    }

    /**
     * Turns a Java null into SQL NULL, which textOrNull in getAll turns back into null.
     */
    private static void bindText(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    /**
     * Accepts any Number so that the Integer and Long fields can share it; longValue is exact for
     * both types.
     */
    private static void bindNumber(SupportSQLiteStatement statement, int index, Number value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindLong(index, value.longValue());
        }
    }

    /**
     * Checks isNull first, so a NULL column gives null rather than whatever getInt returns for
     * NULL, which Cursor leaves to the implementation.
     */
    private static Integer intOrNull(Cursor query, int index) {
        return query.isNull(index) ? null : query.getInt(index);
    }

    private static Long longOrNull(Cursor query, int index) {
        return query.isNull(index) ? null : query.getLong(index);
    }

    private static String textOrNull(Cursor query, int index) {
        return query.isNull(index) ? null : query.getString(index);
    }

    @Override
    public List<FunGifttVo> getAll() {
        // The query takes no arguments, so it is acquired with zero bind slots; it comes from
        // Room's pool and is given back in the finally block.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("select * FROM funme_my_gifts", 0);
        // Room rejects this blocking read when the current thread is inside a suspending
        // transaction.
        this.database.assertNotSuspendingTransaction();
        // The cursor is neither copied nor cancellable; it is read to the end here and then
        // closed.
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            // Column indexes are looked up by name once, before the loop; a missing column throws
            // IllegalArgumentException instead of reading the wrong field.
            int id = CursorUtil.getColumnIndexOrThrow(query, "id");
            int name = CursorUtil.getColumnIndexOrThrow(query, "name");
            int effect = CursorUtil.getColumnIndexOrThrow(query, "effect");
            int effectType = CursorUtil.getColumnIndexOrThrow(query, "effectType");
            int price = CursorUtil.getColumnIndexOrThrow(query, "price");
            int exchangePrice = CursorUtil.getColumnIndexOrThrow(query, "exchangePrice");
            int image = CursorUtil.getColumnIndexOrThrow(query, "image");
            int degree = CursorUtil.getColumnIndexOrThrow(query, "degree");
            int type = CursorUtil.getColumnIndexOrThrow(query, "type");
            int payType = CursorUtil.getColumnIndexOrThrow(query, "payType");
            int showType = CursorUtil.getColumnIndexOrThrow(query, "showType");
            int enable = CursorUtil.getColumnIndexOrThrow(query, "enable");
            int recStart = CursorUtil.getColumnIndexOrThrow(query, "recStart");
            int recEnd = CursorUtil.getColumnIndexOrThrow(query, "recEnd");
            int recContent = CursorUtil.getColumnIndexOrThrow(query, "recContent");
            int sort = CursorUtil.getColumnIndexOrThrow(query, "sort");
            int dynamicImage = CursorUtil.getColumnIndexOrThrow(query, "dynamicImage");
            int tag = CursorUtil.getColumnIndexOrThrow(query, "tag");
            int tabId = CursorUtil.getColumnIndexOrThrow(query, "tabId");
            int align = CursorUtil.getColumnIndexOrThrow(query, "align");
            int discountInfo = CursorUtil.getColumnIndexOrThrow(query, "discountInfo");
            // The list is sized to the row count up front; an empty table gives an empty list,
            // never null.
            ArrayList<FunGifttVo> list = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                // The showType and discountInfo text is read first, so a NULL column skips the
                // converter and produces a null field.
                String showTypeText = textOrNull(query, showType);
                String discountText = textOrNull(query, discountInfo);
                // Arguments follow the column order of the insert statement, and each nullable
                // column is read with its matching OrNull reader.
                list.add(new FunGifttVo(
                        query.getInt(id),
                        query.getString(name),
                        textOrNull(query, effect),
                        intOrNull(query, effectType),
                        query.getFloat(price),
                        query.getFloat(exchangePrice),
                        query.getString(image),
                        bigDecimalConverters.fromLong(query.getLong(degree)),
                        query.getInt(type),
                        query.getInt(payType),
                        showTypeText == null ? null : intArrayConverters.fromString(showTypeText),
                        query.getInt(enable) != 0,
                        longOrNull(query, recStart),
                        longOrNull(query, recEnd),
                        textOrNull(query, recContent),
                        intOrNull(query, sort),
                        textOrNull(query, dynamicImage),
                        intOrNull(query, tag),
                        intOrNull(query, tabId),
                        intOrNull(query, align),
                        discountText == null ? null : discountInfoConverters.fromString(discountText)));
            }
            return list;
        } finally {
            // The cursor is closed before the query goes back to the pool, and both are returned
            // even when a row fails to convert.
            query.close();
            acquire.release();
        }
    }

    @Override
    public void insertAll(List<FunGifttVo> list) {
        this.database.assertNotSuspendingTransaction();
        // setTransactionSuccessful is reached only after every row has been inserted, so if an
        // insert throws, endTransaction rolls the whole list back.
        this.database.beginTransaction();
        try {
            // A gift that is already stored under the same key is overwritten instead of making
            // the insert fail.
            this.insertionAdapter.insert(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
