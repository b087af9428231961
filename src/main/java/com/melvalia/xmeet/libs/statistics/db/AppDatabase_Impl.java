/*
 * Room database implementation that owns a version-1 SQLite schema of six statistics tables and
 * hands out DAO objects bound to it. createOpenHelper wires a RoomOpenHelper delegate whose
 * callbacks create, drop, validate and open the schema, and then builds the platform open helper
 * from the supplied configuration; Room invokes those callbacks, not application code. Each DAO
 * getter builds its implementation lazily under this object's monitor and caches it in a volatile
 * field, so later calls skip locking. Table names repeat across the create, drop, validate,
 * invalidation-tracker and clear steps, and all of those lists must change together when a table
 * is added or renamed.
 */
package com.melvalia.xmeet.libs.statistics.db;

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

import app.statistics.dao.SpareDao;
import app.statistics.dao.Statistic101Dao;
import app.statistics.dao.Statistic101DaoImpl;
import app.statistics.dao.Statistic104Dao;
import app.statistics.dao.Statistic104DaoImpl;
import app.statistics.dao.Statistic105Dao;
import app.statistics.dao.StatisticBean105DaoImpl;
import app.statistics.dao.StatisticBean19Dao;
import app.statistics.dao.StatisticBean19DaoImpl;
import app.statistics.dao.StatisticBean59Dao;
import app.statistics.dao.StatisticDao_Impl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Warnings are suppressed for the whole class, so an unchecked or deprecated call added here will
 * not be flagged at build time.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  public static final int RESERVED_FLAG = 0;

  // These DAO fields start null and are filled only by the matching getter below. They are
  // volatile so that a thread reading a non-null value on the unlocked fast path also sees a fully
  // constructed DAO, which is what makes the double-checked locking in the getters correct. Field
  // names do not line up with getter names, so check the getter before touching a field: this one
  // backs getFourthDao.
  public volatile Statistic101Dao primaryStatisticDao;

  // Backs getThirdDao and holds a Statistic104DaoImpl once built.
  public volatile Statistic104Dao secondaryStatisticDao;

  // Backs getFifthDao and holds a StatisticDao_Impl once built.
  public volatile StatisticBean59Dao crashStatisticDao;

  // Backs getSecondDao and holds a StatisticBean19DaoImpl once built.
  public volatile StatisticBean19Dao clickStatisticDao;

  // Backs getFirstDao and holds a StatisticBean105DaoImpl once built.
  public volatile Statistic105Dao actionStatisticDao;

  // Returns a single shared Statistic105Dao for this database instance, built on the first call.
  // Every caller, from any thread, gets the same object; the implementation receives this database
  // so its queries run through the same open helper and invalidation tracker.
  @Override
  public Statistic105Dao getFirstDao() {
    // Unlocked fast path: once the field is set it is never cleared, so any later call returns
    // here without taking the monitor.
    if (actionStatisticDao != null) {
      return actionStatisticDao;
    } else {
      // Locking on this database instance serializes the first construction. The lazy branch of
      // every DAO getter uses the same monitor, so concurrent first calls to different getters
      // also wait for one another.
      synchronized(this) {
        // Second check inside the lock: two threads may both see null above, and without this
        // re-check the later one would replace the DAO the earlier one already returned, leaving
        // callers with different instances.
        if(actionStatisticDao == null) {
          actionStatisticDao = new StatisticBean105DaoImpl(this);
        }
        return actionStatisticDao;
      }
    }
  }

  // Same lazy, double-checked construction as getFirstDao, here producing the Bean19 DAO; the
  // first call creates StatisticBean19DaoImpl and every later call returns that cached instance.
  @Override
  public StatisticBean19Dao getSecondDao() {
    if (clickStatisticDao != null) {
      return clickStatisticDao;
    } else {
      synchronized(this) {
        if(clickStatisticDao == null) {
          clickStatisticDao = new StatisticBean19DaoImpl(this);
        }
        return clickStatisticDao;
      }
    }
  }

  // Called by Room while the database is being built. It returns a helper that opens the named
  // database file, and does so lazily: creation, migration and validation happen through the
  // callback below when the helper first opens a connection, not inside this method.
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) sets the schema version to 1. The first hash string passed after the delegate is
    // the identity hash that createAllTables also writes to the master table; RoomOpenHelper
    // compares the stored value with it on open. The second string is the legacy hash form that
    // Room also accepts, so neither string may be edited by hand without changing the schema to
    // match.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS makes creation idempotent, so rerunning it against a file that already has
        // the table does not fail. AUTOINCREMENT on id means SQLite never reuses a row id, even
        // after deletes or clearAllTables. Every column list here must match the column map built
        // for the same table in onValidateSchema, or validation rejects the database on the next
        // open.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FunmeStatisticBean19` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pn` INTEGER NOT NULL, `ct` TEXT, `pi` TEXT, `ui` TEXT, `ai` TEXT, `at` TEXT, `os` TEXT, `rm` TEXT, `md` TEXT, `mp` INTEGER NOT NULL, `sm` TEXT, `la` TEXT, `vc` TEXT, `vn` TEXT, `uo` INTEGER NOT NULL, `ch` INTEGER NOT NULL, `re` TEXT, `se` TEXT, `te` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FunmeStatisticBean45` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pn` INTEGER NOT NULL, `ct` TEXT, `pi` TEXT, `ui` TEXT, `ai` TEXT, `sm` TEXT, `vc` TEXT, `vn` TEXT, `ch` INTEGER NOT NULL, `af` TEXT, `aa` TEXT, `ga` TEXT, `re` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FunmeStatisticBean59` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pn` INTEGER NOT NULL, `ct` TEXT, `pi` TEXT, `ui` TEXT, `ai` TEXT, `at` TEXT, `sm` TEXT, `vc` TEXT, `vn` TEXT, `ch` INTEGER NOT NULL, `op` TEXT, `oj` TEXT, `ac` TEXT, `et` TEXT, `sr` TEXT, `tb` TEXT, `mk` TEXT, `ob` TEXT, `od` TEXT, `mk1` TEXT, `mk2` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FunmeStatisticBean101` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pn` INTEGER NOT NULL, `ct` TEXT, `pi` TEXT, `ui` TEXT, `ai` TEXT, `at` TEXT, `sm` TEXT, `vc` TEXT, `vn` TEXT, `ch` INTEGER NOT NULL, `op` TEXT, `oj` TEXT, `ac` TEXT, `et` TEXT, `sr` TEXT, `tb` TEXT, `mk` TEXT, `ob` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FunmeStatisticBean104` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pn` INTEGER NOT NULL, `ct` TEXT, `pi` TEXT, `ui` TEXT, `ai` TEXT, `at` TEXT, `sm` TEXT, `vc` TEXT, `vn` TEXT, `ch` INTEGER NOT NULL, `op` TEXT, `oj` TEXT, `ac` TEXT, `et` TEXT, `sr` TEXT, `tb` TEXT, `mk` TEXT, `ob` TEXT)");
        // The Bean105 table differs from the others: it adds ap, ad, se, sa and pt, and sa is
        // declared NOT NULL, so inserts must always supply it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FunmeStatisticBean105` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pn` INTEGER NOT NULL, `ct` TEXT, `pi` TEXT, `ui` TEXT, `ai` TEXT, `at` TEXT, `sm` TEXT, `vc` TEXT, `vn` TEXT, `ch` INTEGER NOT NULL, `ap` TEXT, `ad` TEXT, `ac` TEXT, `se` TEXT, `sr` TEXT, `sa` INTEGER NOT NULL, `pt` TEXT)");
        // The master table holds the schema identity that Room checks on every open; it must be
        // created in the same step as the data tables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps exactly one row under the fixed key, even if creation runs again
        // after a destructive recreate; the hash string must match the identity hash given to
        // RoomOpenHelper above.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b94f285c27ee687aa559a93dded0f3bb')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops each data table by name; IF EXISTS lets a partly built or older file be cleared
        // without errors. The master table is not dropped here, and createAllTables replaces its
        // row afterwards.
        _db.execSQL("DROP TABLE IF EXISTS `FunmeStatisticBean19`");
        _db.execSQL("DROP TABLE IF EXISTS `FunmeStatisticBean45`");
        _db.execSQL("DROP TABLE IF EXISTS `FunmeStatisticBean59`");
        _db.execSQL("DROP TABLE IF EXISTS `FunmeStatisticBean101`");
        _db.execSQL("DROP TABLE IF EXISTS `FunmeStatisticBean104`");
        _db.execSQL("DROP TABLE IF EXISTS `FunmeStatisticBean105`");
        // Registered callbacks learn of a destructive migration only after every table is gone, so
        // any callback that rebuilds or repopulates data sees an empty schema. A null callback
        // list simply skips notification.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs once, right after createAllTables on a brand-new file, and only forwards the event to
      // registered callbacks in registration order.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // The size is read once before the loop, so a callback that changes the list while running
        // does not alter how many callbacks are notified.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The opened connection is stored before anything else, because DAOs and the invalidation
        // tracker reach the database through it.
        mDatabase = _db;
        // The tracker is set up before user callbacks run, so any query or observer a callback
        // starts in onOpen is already tracked for change notifications.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Runs before any migration step and removes full-text-search sync triggers so migration
        // SQL can alter tables without those triggers firing.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Compares the live schema with the schema this class expects, one table at a time in the
      // order they are created. It returns a failing result at the first mismatch with a message
      // that holds both forms, and RoomOpenHelper then refuses to open the database. Only when all
      // six tables match does it return a passing result.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The initial capacity equals the number of columns that follow, 20 for the Bean19 table,
        // so the map does not resize while it is filled.
        final HashMap<String, TableInfo.Column> _columnsFunmeStatisticBean19 = new HashMap<String, TableInfo.Column>(20);
        // The arguments are name, declared type, NOT NULL flag, primary-key position, default
        // value and origin. Here id is the only key column, at position 1; every other column uses
        // position 0, meaning not part of the key. A column declared NOT NULL in SQL, such as pn,
        // must pass true, or equals fails against the stored table.
        _columnsFunmeStatisticBean19.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunmeStatisticBean19.put("pn", new TableInfo.Column("pn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunmeStatisticBean19.put("ct", new TableInfo.Column("ct", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunmeStatisticBean19.put("pi", new TableInfo.Column("pi", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunmeStatisticBean19.put("ui", new TableInfo.Column("ui", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunmeStatisticBean19.put("ai", new TableInfo.Column("ai", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunmeStatisticBean19.put("at", new TableInfo.Column("at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunmeStatisticBean19.put("os", new TableInfo.Column("os", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunmeStatisticBean19.put("rm", new TableInfo.Column("rm", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunmeStatisticBean19.put("md", new TableInfo.Column("md", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunmeStatisticBean19.put("mp", new TableInfo.Column("mp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunmeStatisticBean19.put("sm", new TableInfo.Column("sm", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunmeStatisticBean19.put("la", new TableInfo.Column("la", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunmeStatisticBean19.put("vc", new TableInfo.Column("vc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunmeStatisticBean19.put("vn", new TableInfo.Column("vn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunmeStatisticBean19.put("uo", new TableInfo.Column("uo", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunmeStatisticBean19.put("ch", new TableInfo.Column("ch", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunmeStatisticBean19.put("re", new TableInfo.Column("re", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunmeStatisticBean19.put("se", new TableInfo.Column("se", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunmeStatisticBean19.put("te", new TableInfo.Column("te", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The tables declare no foreign keys or indices, so both sets are empty; declaring an
        // index on an entity would need a matching entry here and a matching statement in
        // createAllTables.
        final HashSet<TableInfo.ForeignKey> _foreignKeysFunmeStatisticBean19 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFunmeStatisticBean19 = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFunmeStatisticBean19 = new TableInfo("FunmeStatisticBean19", _columnsFunmeStatisticBean19, _foreignKeysFunmeStatisticBean19, _indicesFunmeStatisticBean19);
        // Reads the table's actual column, key and index information from the open file, which is
        // what the expected info is compared against.
        final TableInfo _existingFunmeStatisticBean19 = TableInfo.read(_db, "FunmeStatisticBean19");
        // Example: if a stored Bean19 table had pn as a nullable column, the read column would
        // carry a NOT NULL flag of false against the expected true, equals would return false, and
        // validation would stop here without checking the other five tables.
        if (! _infoFunmeStatisticBean19.equals(_existingFunmeStatisticBean19)) {
          // The message names the table and its entity class and prints the expected and found
          // schemas, which is the detail reported when the database fails to open.
          return new RoomOpenHelper.ValidationResult(false, "FunmeStatisticBean19(com.melvalia.xmeet.libs.statistics.bean.FunmeStatisticBean19).\n"
                  + " Expected:\n" + _infoFunmeStatisticBean19 + "\n"
                  + " Found:\n" + _existingFunmeStatisticBean19);
        }
        // Same check for the Bean45 table with its 14 columns; af, aa and ga appear only in this
        // table.
        final HashMap<String, TableInfo.Column> _columnsFunmeStatisticBean45 = new HashMap<String, TableInfo.Column>(14);
        _columnsFunmeStatisticBean45.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunmeStatisticBean45.put("pn", new TableInfo.Column("pn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunmeStatisticBean45.put("ct", new TableInfo.Column("ct", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunmeStatisticBean45.put("pi", new TableInfo.Column("pi", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunmeStatisticBean45.put("ui", new TableInfo.Column("ui", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunmeStatisticBean45.put("ai", new TableInfo.Column("ai", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunmeStatisticBean45.put("sm", new TableInfo.Column("sm", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunmeStatisticBean45.put("vc", new TableInfo.Column("vc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunmeStatisticBean45.put("vn", new TableInfo.Column("vn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunmeStatisticBean45.put("ch", new TableInfo.Column("ch", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunmeStatisticBean45.put("af", new TableInfo.Column("af", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunmeStatisticBean45.put("aa", new TableInfo.Column("aa", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunmeStatisticBean45.put("ga", new TableInfo.Column("ga", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunmeStatisticBean45.put("re", new TableInfo.Column("re", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFunmeStatisticBean45 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFunmeStatisticBean45 = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFunmeStatisticBean45 = new TableInfo("FunmeStatisticBean45", _columnsFunmeStatisticBean45, _foreignKeysFunmeStatisticBean45, _indicesFunmeStatisticBean45);
        final TableInfo _existingFunmeStatisticBean45 = TableInfo.read(_db, "FunmeStatisticBean45");
        if (! _infoFunmeStatisticBean45.equals(_existingFunmeStatisticBean45)) {
          return new RoomOpenHelper.ValidationResult(false, "FunmeStatisticBean45(com.melvalia.xmeet.libs.statistics.bean.FunmeStatisticBean45).\n"
                  + " Expected:\n" + _infoFunmeStatisticBean45 + "\n"
                  + " Found:\n" + _existingFunmeStatisticBean45);
        }
        // Same check for the Bean59 table, whose 22 columns add od, mk1 and mk2 to the column set
        // it shares with the 101 and 104 tables.
        final HashMap<String, TableInfo.Column> _columnsFunmeStatisticBean59 = new HashMap<String, TableInfo.Column>(22);
        _columnsFunmeStatisticBean59.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunmeStatisticBean59.put("pn", new TableInfo.Column("pn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunmeStatisticBean59.put("ct", new TableInfo.Column("ct", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunmeStatisticBean59.put("pi", new TableInfo.Column("pi", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunmeStatisticBean59.put("ui", new TableInfo.Column("ui", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunmeStatisticBean59.put("ai", new TableInfo.Column("ai", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunmeStatisticBean59.put("at", new TableInfo.Column("at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunmeStatisticBean59.put("sm", new TableInfo.Column("sm", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunmeStatisticBean59.put("vc", new TableInfo.Column("vc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunmeStatisticBean59.put("vn", new TableInfo.Column("vn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunmeStatisticBean59.put("ch", new TableInfo.Column("ch", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunmeStatisticBean59.put("op", new TableInfo.Column("op", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunmeStatisticBean59.put("oj", new TableInfo.Column("oj", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunmeStatisticBean59.put("ac", new TableInfo.Column("ac", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunmeStatisticBean59.put("et", new TableInfo.Column("et", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunmeStatisticBean59.put("sr", new TableInfo.Column("sr", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunmeStatisticBean59.put("tb", new TableInfo.Column("tb", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunmeStatisticBean59.put("mk", new TableInfo.Column("mk", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunmeStatisticBean59.put("ob", new TableInfo.Column("ob", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunmeStatisticBean59.put("od", new TableInfo.Column("od", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunmeStatisticBean59.put("mk1", new TableInfo.Column("mk1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunmeStatisticBean59.put("mk2", new TableInfo.Column("mk2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFunmeStatisticBean59 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFunmeStatisticBean59 = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFunmeStatisticBean59 = new TableInfo("FunmeStatisticBean59", _columnsFunmeStatisticBean59, _foreignKeysFunmeStatisticBean59, _indicesFunmeStatisticBean59);
        final TableInfo _existingFunmeStatisticBean59 = TableInfo.read(_db, "FunmeStatisticBean59");
        if (! _infoFunmeStatisticBean59.equals(_existingFunmeStatisticBean59)) {
          return new RoomOpenHelper.ValidationResult(false, "FunmeStatisticBean59(com.melvalia.xmeet.libs.statistics.bean.FunmeStatisticBean59).\n"
                  + " Expected:\n" + _infoFunmeStatisticBean59 + "\n"
                  + " Found:\n" + _existingFunmeStatisticBean59);
        }
        // The Bean101 and Bean104 checks below build identical column maps of 19 entries, because
        // the two tables are declared with the same columns; only the table name differs.
        final HashMap<String, TableInfo.Column> _columnsFunmeStatisticBean101 = new HashMap<String, TableInfo.Column>(19);
        _columnsFunmeStatisticBean101.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunmeStatisticBean101.put("pn", new TableInfo.Column("pn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunmeStatisticBean101.put("ct", new TableInfo.Column("ct", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunmeStatisticBean101.put("pi", new TableInfo.Column("pi", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunmeStatisticBean101.put("ui", new TableInfo.Column("ui", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunmeStatisticBean101.put("ai", new TableInfo.Column("ai", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunmeStatisticBean101.put("at", new TableInfo.Column("at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunmeStatisticBean101.put("sm", new TableInfo.Column("sm", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunmeStatisticBean101.put("vc", new TableInfo.Column("vc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunmeStatisticBean101.put("vn", new TableInfo.Column("vn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunmeStatisticBean101.put("ch", new TableInfo.Column("ch", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunmeStatisticBean101.put("op", new TableInfo.Column("op", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunmeStatisticBean101.put("oj", new TableInfo.Column("oj", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunmeStatisticBean101.put("ac", new TableInfo.Column("ac", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunmeStatisticBean101.put("et", new TableInfo.Column("et", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunmeStatisticBean101.put("sr", new TableInfo.Column("sr", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunmeStatisticBean101.put("tb", new TableInfo.Column("tb", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunmeStatisticBean101.put("mk", new TableInfo.Column("mk", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunmeStatisticBean101.put("ob", new TableInfo.Column("ob", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFunmeStatisticBean101 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFunmeStatisticBean101 = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFunmeStatisticBean101 = new TableInfo("FunmeStatisticBean101", _columnsFunmeStatisticBean101, _foreignKeysFunmeStatisticBean101, _indicesFunmeStatisticBean101);
        final TableInfo _existingFunmeStatisticBean101 = TableInfo.read(_db, "FunmeStatisticBean101");
        if (! _infoFunmeStatisticBean101.equals(_existingFunmeStatisticBean101)) {
          return new RoomOpenHelper.ValidationResult(false, "FunmeStatisticBean101(com.melvalia.xmeet.libs.statistics.bean.FunmeStatisticBean101).\n"
                  + " Expected:\n" + _infoFunmeStatisticBean101 + "\n"
                  + " Found:\n" + _existingFunmeStatisticBean101);
        }
        final HashMap<String, TableInfo.Column> _columnsFunmeStatisticBean104 = new HashMap<String, TableInfo.Column>(19);
        _columnsFunmeStatisticBean104.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunmeStatisticBean104.put("pn", new TableInfo.Column("pn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunmeStatisticBean104.put("ct", new TableInfo.Column("ct", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunmeStatisticBean104.put("pi", new TableInfo.Column("pi", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunmeStatisticBean104.put("ui", new TableInfo.Column("ui", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunmeStatisticBean104.put("ai", new TableInfo.Column("ai", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunmeStatisticBean104.put("at", new TableInfo.Column("at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunmeStatisticBean104.put("sm", new TableInfo.Column("sm", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunmeStatisticBean104.put("vc", new TableInfo.Column("vc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunmeStatisticBean104.put("vn", new TableInfo.Column("vn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunmeStatisticBean104.put("ch", new TableInfo.Column("ch", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunmeStatisticBean104.put("op", new TableInfo.Column("op", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunmeStatisticBean104.put("oj", new TableInfo.Column("oj", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunmeStatisticBean104.put("ac", new TableInfo.Column("ac", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunmeStatisticBean104.put("et", new TableInfo.Column("et", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunmeStatisticBean104.put("sr", new TableInfo.Column("sr", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunmeStatisticBean104.put("tb", new TableInfo.Column("tb", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunmeStatisticBean104.put("mk", new TableInfo.Column("mk", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunmeStatisticBean104.put("ob", new TableInfo.Column("ob", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFunmeStatisticBean104 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFunmeStatisticBean104 = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFunmeStatisticBean104 = new TableInfo("FunmeStatisticBean104", _columnsFunmeStatisticBean104, _foreignKeysFunmeStatisticBean104, _indicesFunmeStatisticBean104);
        final TableInfo _existingFunmeStatisticBean104 = TableInfo.read(_db, "FunmeStatisticBean104");
        if (! _infoFunmeStatisticBean104.equals(_existingFunmeStatisticBean104)) {
          return new RoomOpenHelper.ValidationResult(false, "FunmeStatisticBean104(com.melvalia.xmeet.libs.statistics.bean.FunmeStatisticBean104).\n"
                  + " Expected:\n" + _infoFunmeStatisticBean104 + "\n"
                  + " Found:\n" + _existingFunmeStatisticBean104);
        }
        // The Bean105 table is checked last; its 18 columns include sa, the only NOT NULL column
        // in this table besides id, pn and ch.
        final HashMap<String, TableInfo.Column> _columnsFunmeStatisticBean105 = new HashMap<String, TableInfo.Column>(18);
        _columnsFunmeStatisticBean105.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunmeStatisticBean105.put("pn", new TableInfo.Column("pn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunmeStatisticBean105.put("ct", new TableInfo.Column("ct", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunmeStatisticBean105.put("pi", new TableInfo.Column("pi", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunmeStatisticBean105.put("ui", new TableInfo.Column("ui", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunmeStatisticBean105.put("ai", new TableInfo.Column("ai", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunmeStatisticBean105.put("at", new TableInfo.Column("at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunmeStatisticBean105.put("sm", new TableInfo.Column("sm", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunmeStatisticBean105.put("vc", new TableInfo.Column("vc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunmeStatisticBean105.put("vn", new TableInfo.Column("vn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunmeStatisticBean105.put("ch", new TableInfo.Column("ch", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunmeStatisticBean105.put("ap", new TableInfo.Column("ap", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunmeStatisticBean105.put("ad", new TableInfo.Column("ad", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunmeStatisticBean105.put("ac", new TableInfo.Column("ac", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunmeStatisticBean105.put("se", new TableInfo.Column("se", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunmeStatisticBean105.put("sr", new TableInfo.Column("sr", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // sa is expected as INTEGER NOT NULL to match createAllTables; changing either side alone
        // makes every open fail validation.
        _columnsFunmeStatisticBean105.put("sa", new TableInfo.Column("sa", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunmeStatisticBean105.put("pt", new TableInfo.Column("pt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFunmeStatisticBean105 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFunmeStatisticBean105 = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFunmeStatisticBean105 = new TableInfo("FunmeStatisticBean105", _columnsFunmeStatisticBean105, _foreignKeysFunmeStatisticBean105, _indicesFunmeStatisticBean105);
        final TableInfo _existingFunmeStatisticBean105 = TableInfo.read(_db, "FunmeStatisticBean105");
        if (! _infoFunmeStatisticBean105.equals(_existingFunmeStatisticBean105)) {
          return new RoomOpenHelper.ValidationResult(false, "FunmeStatisticBean105(com.melvalia.xmeet.libs.statistics.bean.FunmeStatisticBean105).\n"
                  + " Expected:\n" + _infoFunmeStatisticBean105 + "\n"
                  + " Found:\n" + _existingFunmeStatisticBean105);
        }
        // Reached only when all six tables matched exactly, which lets RoomOpenHelper finish
        // opening the database.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "b94f285c27ee687aa559a93dded0f3bb", "5227a956bcb86173a449d36d78cdbe45");
    // The helper configuration takes the context and file name from Room's configuration and
    // installs the callback built above. When the name is null, the helper opens an in-memory
    // database rather than a file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the Room configuration, so the concrete open-helper implementation is
    // chosen when the database is built, not by this class.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // No shadow tables and no views exist in this schema, so both maps are empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These six names are the tables whose changes the tracker watches. A table missing from this
    // list would still work for queries, but observers of it would never be notified of writes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "FunmeStatisticBean19","FunmeStatisticBean45","FunmeStatisticBean59","FunmeStatisticBean101","FunmeStatisticBean104","FunmeStatisticBean105");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the builder allowed main-thread queries,
    // because the delete, checkpoint and vacuum below can block.
    super.assertNotMainThread();
    // Obtaining the writable database opens the file and runs creation or validation first if no
    // connection is open yet.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The six deletes run in one transaction, so either every table is emptied or, on failure,
      // none of them is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `FunmeStatisticBean19`");
      _db.execSQL("DELETE FROM `FunmeStatisticBean45`");
      _db.execSQL("DELETE FROM `FunmeStatisticBean59`");
      _db.execSQL("DELETE FROM `FunmeStatisticBean101`");
      _db.execSQL("DELETE FROM `FunmeStatisticBean104`");
      _db.execSQL("DELETE FROM `FunmeStatisticBean105`");
      // Marking success is the last step inside try; if any delete throws, this line is skipped
      // and endTransaction rolls the whole clear back.
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs even when a delete failed, so the transaction is never left open on
      // this connection.
      super.endTransaction();
      // A full write-ahead-log checkpoint copies the logged changes into the main database file;
      // the returned cursor is closed at once because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction, so the file is compacted only when this call
      // was not itself nested in an outer transaction; when it was, the rows are deleted but the
      // file keeps its size.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // The schema declares no automatic migrations, so this returns an empty list whatever specs are
  // passed in.
  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // Arrays.asList with no arguments yields an empty fixed-size list; Room only iterates it.
    return Arrays.asList();
  }

  // No auto-migration spec classes are required, so Room has no specs to check against those
  // supplied to the builder.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // A new empty set is returned on each call.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Maps each DAO interface to the type converters it needs; every list is empty, so Room expects
  // no converter instances for any of them.
  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each DAO interface needs its own entry, and a DAO declared on the database but absent from
    // this map would not take part in Room's converter checks.
    _typeConvertersMap.put(StatisticBean19Dao.class, Collections.emptyList());
    _typeConvertersMap.put(SpareDao.class, Collections.emptyList());
    _typeConvertersMap.put(StatisticBean59Dao.class, Collections.emptyList());
    _typeConvertersMap.put(Statistic101Dao.class, Collections.emptyList());
    _typeConvertersMap.put(Statistic104Dao.class, Collections.emptyList());
    _typeConvertersMap.put(Statistic105Dao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  // Lazily builds and caches the Statistic104Dao, using the same double-checked pattern and
  // monitor as the other getters.
  @Override
  public Statistic104Dao getThirdDao() {
    if (secondaryStatisticDao != null) {
      return secondaryStatisticDao;
    } else {
      synchronized(this) {
        if(secondaryStatisticDao == null) {
          secondaryStatisticDao = new Statistic104DaoImpl(this);
        }
        return secondaryStatisticDao;
      }
    }
  }

  // Lazily builds and caches the Statistic101Dao backing getFourthDao; the first call creates
  // Statistic101DaoImpl and every later call returns that same instance.
  @Override
  public Statistic101Dao getFourthDao() {
    if (primaryStatisticDao != null) {
      return primaryStatisticDao;
    } else {
      synchronized(this) {
        if(primaryStatisticDao == null) {
          primaryStatisticDao = new Statistic101DaoImpl(this);
        }
        return primaryStatisticDao;
      }
    }
  }

  // Lazily builds and caches the StatisticBean59Dao, following the same double-checked pattern.
  @Override
  public StatisticBean59Dao getFifthDao() {
    if (crashStatisticDao != null) {
      return crashStatisticDao;
    } else {
      synchronized(this) {
        if(crashStatisticDao == null) {
          // The implementation class here is StatisticDao_Impl, not a class named after the 59
          // table, so a rename of either must be made in this line.
          crashStatisticDao = new StatisticDao_Impl(this);
        }
        return crashStatisticDao;
      }
    }
  }
}
