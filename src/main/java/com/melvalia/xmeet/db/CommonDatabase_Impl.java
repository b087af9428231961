/*
 * Room database implementation at schema version 1 over five tables. createOpenHelper gives Room a
 * delegate that creates, drops and validates those tables and writes the schema identity hash.
 * createInvalidationTracker lists the same five tables for change observation. clearAllTables
 * empties them in one transaction and then compacts the file. The four DAO getters each build
 * their implementation on first use and cache it in a volatile field under double-checked locking,
 * so later calls return the same object.
 */
package com.melvalia.xmeet.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.data.db.BuyPurchaseDao;
import app.data.db.GiftBroadcastDao;
import app.data.db.GiftBroadcastDaoImpl;
import app.data.db.MessageTranslateDao;
import app.data.db.MessageTranslateDaoImpl;
import app.data.db.PurchaseDao;
import app.data.db.PurchaseDaoImpl;
import app.data.db.PurchaseDaoImpl2;
import app.data.db.UnusedDao;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CommonDatabase_Impl extends CommonDatabase {
  // Holds the PurchaseDaoImpl2 returned by getEntryDao. It is null until the first call and
  // volatile, so the getter's unlocked read sees a fully built object.
  public volatile PurchaseDao buyPurchaseDao;

  // Holds the PurchaseDaoImpl created by getMessageDao, typed as BuyPurchaseDao.
  public volatile BuyPurchaseDao translateDao;

  // Holds the GiftBroadcastDaoImpl created by getConfigDao.
  public volatile GiftBroadcastDao lostPurchaseDao;

  // Holds the MessageTranslateDaoImpl created by getPageCacheDao.
  public volatile MessageTranslateDao subsPurchaseDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The Delegate argument 1 is the schema version. RoomOpenHelper calls the delegate methods
    // below when the file is created, opened, migrated or checked, and compares the identity hash
    // stored in room_master_table with the two hashes passed after the delegate.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS makes each CREATE harmless when the table is already there. Column names,
        // types and NOT NULL flags here must agree with the expectations in onValidateSchema, or
        // validation reports a mismatch.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `funme_my_subs_purchase_info` (`userId` INTEGER NOT NULL, `orderId` TEXT NOT NULL, `token` TEXT NOT NULL, `productId` TEXT NOT NULL, `type` TEXT, `what` INTEGER NOT NULL, `keyId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `funme_my_buy_purchase_info` (`user_id` INTEGER NOT NULL, `tranId` TEXT NOT NULL, `purchaseToken` TEXT NOT NULL, `productId` TEXT NOT NULL, `amount` TEXT NOT NULL, `orderId` TEXT NOT NULL, `pkgName` TEXT NOT NULL, `time` INTEGER NOT NULL, `state` INTEGER NOT NULL, `keyId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `funme_my_gift_broadcast_info` (`type` INTEGER NOT NULL, `avatar` TEXT NOT NULL, `send_name` TEXT NOT NULL, `receiver_name` TEXT NOT NULL, `send_id` INTEGER NOT NULL, `send_gender` INTEGER NOT NULL, `receiver_id` INTEGER NOT NULL, `receiver_gender` INTEGER NOT NULL, `count` INTEGER NOT NULL, `gift_id` INTEGER NOT NULL, `time` INTEGER NOT NULL, `push_time` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `funme_my_lost_purchase_info` (`user_id` INTEGER NOT NULL, `tranId` TEXT NOT NULL, `sku` TEXT NOT NULL, `keyId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `funme_message_translate` (`msg_id` TEXT NOT NULL, `language` TEXT NOT NULL, `translate` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`msg_id`))");
        // room_master_table keeps a single row (id 42, replaced on each write) holding the
        // identity hash. That hash must equal the first hash given to RoomOpenHelper for the
        // stored schema to be accepted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5069b57f312cda372ddc0a39105f3a6a')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the five entity tables are dropped and room_master_table stays. Registered
        // callbacks are then told that a destructive migration happened.
        _db.execSQL("DROP TABLE IF EXISTS `funme_my_subs_purchase_info`");
        _db.execSQL("DROP TABLE IF EXISTS `funme_my_buy_purchase_info`");
        _db.execSQL("DROP TABLE IF EXISTS `funme_my_gift_broadcast_info`");
        _db.execSQL("DROP TABLE IF EXISTS `funme_my_lost_purchase_info`");
        _db.execSQL("DROP TABLE IF EXISTS `funme_message_translate`");
        // mCallbacks is null when no callbacks were registered, so each callback loop in this
        // delegate is guarded.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase must be set before internalInitInvalidationTracker, which sets up change
        // tracking on this open connection. Callbacks run last, so they see a database that is
        // ready.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Runs before migration steps; DBUtil drops any full-text-search sync triggers found in
        // the file.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each table is checked the same way: build the expected TableInfo from the entity
        // columns, read the actual one with TableInfo.read, and return failure on the first
        // mismatch, so later tables go unchecked. Column arguments are name, SQL type, not-null
        // flag, primary-key position (1 for the sole key column, 0 otherwise), default value and
        // origin. The map capacity equals the column count, which is 7 here.
        final HashMap<String, TableInfo.Column> _columnsFunmeMySubsPurchaseInfo = new HashMap<String, TableInfo.Column>(7);
        _columnsFunmeMySubsPurchaseInfo.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunmeMySubsPurchaseInfo.put("orderId", new TableInfo.Column("orderId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunmeMySubsPurchaseInfo.put("token", new TableInfo.Column("token", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunmeMySubsPurchaseInfo.put("productId", new TableInfo.Column("productId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // type is the only nullable column in this table, matching the CREATE TABLE statement
        // where it has no NOT NULL.
        _columnsFunmeMySubsPurchaseInfo.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunmeMySubsPurchaseInfo.put("what", new TableInfo.Column("what", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunmeMySubsPurchaseInfo.put("keyId", new TableInfo.Column("keyId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // Both sets are empty, so the table is expected to have no foreign keys and no indices.
        final HashSet<TableInfo.ForeignKey> _foreignKeysFunmeMySubsPurchaseInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFunmeMySubsPurchaseInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFunmeMySubsPurchaseInfo = new TableInfo("funme_my_subs_purchase_info", _columnsFunmeMySubsPurchaseInfo, _foreignKeysFunmeMySubsPurchaseInfo, _indicesFunmeMySubsPurchaseInfo);
        final TableInfo _existingFunmeMySubsPurchaseInfo = TableInfo.read(_db, "funme_my_subs_purchase_info");
        if (! _infoFunmeMySubsPurchaseInfo.equals(_existingFunmeMySubsPurchaseInfo)) {
          // The message names the table and the entity class it maps, then prints the expected and
          // found descriptions so they can be compared.
          return new RoomOpenHelper.ValidationResult(false, "funme_my_subs_purchase_info(com.melvalia.xmeet.db.SubsPurchaseInfo).\n"
                  + " Expected:\n" + _infoFunmeMySubsPurchaseInfo + "\n"
                  + " Found:\n" + _existingFunmeMySubsPurchaseInfo);
        }
        // Same check for the buy table: 10 columns, all NOT NULL, with keyId as the primary key at
        // position 1.
        final HashMap<String, TableInfo.Column> _columnsFunmeMyBuyPurchaseInfo = new HashMap<String, TableInfo.Column>(10);
        _columnsFunmeMyBuyPurchaseInfo.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunmeMyBuyPurchaseInfo.put("tranId", new TableInfo.Column("tranId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunmeMyBuyPurchaseInfo.put("purchaseToken", new TableInfo.Column("purchaseToken", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunmeMyBuyPurchaseInfo.put("productId", new TableInfo.Column("productId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunmeMyBuyPurchaseInfo.put("amount", new TableInfo.Column("amount", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunmeMyBuyPurchaseInfo.put("orderId", new TableInfo.Column("orderId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunmeMyBuyPurchaseInfo.put("pkgName", new TableInfo.Column("pkgName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunmeMyBuyPurchaseInfo.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunmeMyBuyPurchaseInfo.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunmeMyBuyPurchaseInfo.put("keyId", new TableInfo.Column("keyId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFunmeMyBuyPurchaseInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFunmeMyBuyPurchaseInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFunmeMyBuyPurchaseInfo = new TableInfo("funme_my_buy_purchase_info", _columnsFunmeMyBuyPurchaseInfo, _foreignKeysFunmeMyBuyPurchaseInfo, _indicesFunmeMyBuyPurchaseInfo);
        final TableInfo _existingFunmeMyBuyPurchaseInfo = TableInfo.read(_db, "funme_my_buy_purchase_info");
        if (! _infoFunmeMyBuyPurchaseInfo.equals(_existingFunmeMyBuyPurchaseInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "funme_my_buy_purchase_info(com.melvalia.xmeet.db.BuyPurchaseInfo).\n"
                  + " Expected:\n" + _infoFunmeMyBuyPurchaseInfo + "\n"
                  + " Found:\n" + _existingFunmeMyBuyPurchaseInfo);
        }
        // The gift table expects 13 columns, all NOT NULL, with id as the primary key.
        final HashMap<String, TableInfo.Column> _columnsFunmeMyGiftBroadcastInfo = new HashMap<String, TableInfo.Column>(13);
        _columnsFunmeMyGiftBroadcastInfo.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunmeMyGiftBroadcastInfo.put("avatar", new TableInfo.Column("avatar", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunmeMyGiftBroadcastInfo.put("send_name", new TableInfo.Column("send_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunmeMyGiftBroadcastInfo.put("receiver_name", new TableInfo.Column("receiver_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunmeMyGiftBroadcastInfo.put("send_id", new TableInfo.Column("send_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunmeMyGiftBroadcastInfo.put("send_gender", new TableInfo.Column("send_gender", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunmeMyGiftBroadcastInfo.put("receiver_id", new TableInfo.Column("receiver_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunmeMyGiftBroadcastInfo.put("receiver_gender", new TableInfo.Column("receiver_gender", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunmeMyGiftBroadcastInfo.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunmeMyGiftBroadcastInfo.put("gift_id", new TableInfo.Column("gift_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunmeMyGiftBroadcastInfo.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunmeMyGiftBroadcastInfo.put("push_time", new TableInfo.Column("push_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunmeMyGiftBroadcastInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFunmeMyGiftBroadcastInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFunmeMyGiftBroadcastInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFunmeMyGiftBroadcastInfo = new TableInfo("funme_my_gift_broadcast_info", _columnsFunmeMyGiftBroadcastInfo, _foreignKeysFunmeMyGiftBroadcastInfo, _indicesFunmeMyGiftBroadcastInfo);
        final TableInfo _existingFunmeMyGiftBroadcastInfo = TableInfo.read(_db, "funme_my_gift_broadcast_info");
        if (! _infoFunmeMyGiftBroadcastInfo.equals(_existingFunmeMyGiftBroadcastInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "funme_my_gift_broadcast_info(com.melvalia.xmeet.db.GiftBroadCastInfo).\n"
                  + " Expected:\n" + _infoFunmeMyGiftBroadcastInfo + "\n"
                  + " Found:\n" + _existingFunmeMyGiftBroadcastInfo);
        }
        // The lost-purchase table expects 4 columns, all NOT NULL, with keyId as the primary key.
        final HashMap<String, TableInfo.Column> _columnsFunmeMyLostPurchaseInfo = new HashMap<String, TableInfo.Column>(4);
        _columnsFunmeMyLostPurchaseInfo.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunmeMyLostPurchaseInfo.put("tranId", new TableInfo.Column("tranId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunmeMyLostPurchaseInfo.put("sku", new TableInfo.Column("sku", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunmeMyLostPurchaseInfo.put("keyId", new TableInfo.Column("keyId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFunmeMyLostPurchaseInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFunmeMyLostPurchaseInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFunmeMyLostPurchaseInfo = new TableInfo("funme_my_lost_purchase_info", _columnsFunmeMyLostPurchaseInfo, _foreignKeysFunmeMyLostPurchaseInfo, _indicesFunmeMyLostPurchaseInfo);
        final TableInfo _existingFunmeMyLostPurchaseInfo = TableInfo.read(_db, "funme_my_lost_purchase_info");
        if (! _infoFunmeMyLostPurchaseInfo.equals(_existingFunmeMyLostPurchaseInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "funme_my_lost_purchase_info(com.melvalia.xmeet.db.LostBuyPurchaseInfo).\n"
                  + " Expected:\n" + _infoFunmeMyLostPurchaseInfo + "\n"
                  + " Found:\n" + _existingFunmeMyLostPurchaseInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsFunmeMessageTranslate = new HashMap<String, TableInfo.Column>(4);
        // msg_id is declared as a table-level PRIMARY KEY(`msg_id`) rather than inline, yet it is
        // still recorded as key position 1.
        _columnsFunmeMessageTranslate.put("msg_id", new TableInfo.Column("msg_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunmeMessageTranslate.put("language", new TableInfo.Column("language", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunmeMessageTranslate.put("translate", new TableInfo.Column("translate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunmeMessageTranslate.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFunmeMessageTranslate = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFunmeMessageTranslate = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFunmeMessageTranslate = new TableInfo("funme_message_translate", _columnsFunmeMessageTranslate, _foreignKeysFunmeMessageTranslate, _indicesFunmeMessageTranslate);
        final TableInfo _existingFunmeMessageTranslate = TableInfo.read(_db, "funme_message_translate");
        if (! _infoFunmeMessageTranslate.equals(_existingFunmeMessageTranslate)) {
          return new RoomOpenHelper.ValidationResult(false, "funme_message_translate(com.melvalia.xmeet.db.MessageTranslate).\n"
                  + " Expected:\n" + _infoFunmeMessageTranslate + "\n"
                  + " Found:\n" + _existingFunmeMessageTranslate);
        }
        // Reached only when all five tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5069b57f312cda372ddc0a39105f3a6a", "d16add74003719920af11d1d106768ab");
    // The SQLite configuration takes the context and file name from Room's configuration and plugs
    // in the delegate-backed callback. The helper the factory builds therefore routes create, open
    // and upgrade events through that callback.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // With no FTS shadow tables and no views, both maps are empty. The tracker watches exactly the
    // five entity table names, which must stay in step with createAllTables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "funme_my_subs_purchase_info","funme_my_buy_purchase_info","funme_my_gift_broadcast_info","funme_my_lost_purchase_info","funme_message_translate");
  }

  @Override
  public void clearAllTables() {
    // Room's main-thread check runs first, so calling this from the UI thread can throw unless
    // main-thread queries were allowed.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All five DELETEs share one transaction. If any of them throws, setTransactionSuccessful is
      // skipped and endTransaction in finally rolls every table back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `funme_my_subs_purchase_info`");
      _db.execSQL("DELETE FROM `funme_my_buy_purchase_info`");
      _db.execSQL("DELETE FROM `funme_my_gift_broadcast_info`");
      _db.execSQL("DELETE FROM `funme_my_lost_purchase_info`");
      _db.execSQL("DELETE FROM `funme_message_translate`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint writes pending pages into the main file,
      // and VACUUM then shrinks it. VACUUM is skipped while an outer transaction is still open,
      // because SQLite cannot vacuum inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Each of the five DAO interfaces, including UnusedDao, which no getter here returns, maps to
    // an empty list, so Room supplies no type converters to any of them.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(PurchaseDao.class, Collections.emptyList());
    _typeConvertersMap.put(BuyPurchaseDao.class, Collections.emptyList());
    _typeConvertersMap.put(GiftBroadcastDao.class, Collections.emptyList());
    _typeConvertersMap.put(UnusedDao.class, Collections.emptyList());
    _typeConvertersMap.put(MessageTranslateDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // An empty set: no auto-migration specs are required.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Returns no auto-migrations for this version-1 schema.
    return Arrays.asList();
  }

  @Override
  public PurchaseDao getEntryDao() {
    // Double-checked locking: once the DAO is built, the unlocked read returns it at once, and the
    // second null check under the lock stops two racing threads from each creating one. For
    // example, threads A and B both see null; A takes the lock and creates PurchaseDaoImpl2, then
    // B takes it, finds the field set and returns A's instance.
    if (buyPurchaseDao != null) {
      return buyPurchaseDao;
    } else {
      synchronized(this) {
        if(buyPurchaseDao == null) {
          buyPurchaseDao = new PurchaseDaoImpl2(this);
        }
        return buyPurchaseDao;
      }
    }
  }

  @Override
  public BuyPurchaseDao getMessageDao() {
    // Same double-checked pattern, locking on this database: it builds a PurchaseDaoImpl with this
    // database and returns it as a BuyPurchaseDao.
    if (translateDao != null) {
      return translateDao;
    } else {
      synchronized(this) {
        if(translateDao == null) {
          translateDao = new PurchaseDaoImpl(this);
        }
        return translateDao;
      }
    }
  }

  @Override
  public GiftBroadcastDao getConfigDao() {
    // Same pattern for GiftBroadcastDaoImpl, cached in lostPurchaseDao.
    if (lostPurchaseDao != null) {
      return lostPurchaseDao;
    } else {
      synchronized(this) {
        if(lostPurchaseDao == null) {
          lostPurchaseDao = new GiftBroadcastDaoImpl(this);
        }
        return lostPurchaseDao;
      }
    }
  }

  @Override
  public MessageTranslateDao getPageCacheDao() {
    // Same pattern for MessageTranslateDaoImpl, cached in subsPurchaseDao.
    if (subsPurchaseDao != null) {
      return subsPurchaseDao;
    } else {
      synchronized(this) {
        if(subsPurchaseDao == null) {
          subsPurchaseDao = new MessageTranslateDaoImpl(this);
        }
        return subsPurchaseDao;
      }
    }
  }
}
