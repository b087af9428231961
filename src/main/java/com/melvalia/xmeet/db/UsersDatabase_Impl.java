/*
 * Implements the Room database behind UsersDatabase: it declares ten SQLite tables and creates,
 * drops, validates and clears them, and it hands out one lazily built DAO for each table group.
 * createOpenHelper wraps a RoomOpenHelper delegate in a SupportSQLiteOpenHelper. When the file is
 * opened, Room calls that delegate to create the tables on a new file, check the stored schema
 * against the expected column sets, and then attach the connection to mDatabase and the
 * invalidation tracker. createInvalidationTracker names the same ten tables, so change
 * notifications reach observers of any of them. The DAO getters all use this instance as their
 * lock, and each caches its DAO in a volatile field, so each DAO is built at most once per
 * database instance.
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

import app.common.view.CommonHelpers;
import app.data.db.ConversationDao;
import app.data.db.ConversationDaoImpl;
import app.data.db.GiftDao;
import app.data.db.GiftDaoImpl;
import app.data.db.GiftTabDao;
import app.data.db.GiftTabDaoImpl;
import app.data.db.LocationInfoDao;
import app.data.db.LocationInfoDaoImpl;
import app.data.db.OtherUserInfoDao;
import app.data.db.OtherUserInfoDaoImpl;
import app.data.db.QuickMsgDao;
import app.data.db.QuickMsgDaoImpl;
import app.data.db.UserConversationExtDao;
import app.data.db.UserConversationExtDaoImpl;
import app.data.db.UserPinnedDao;
import app.data.db.UserPinnedDaoImpl;
import app.data.db.UserRelatedDao;
import app.data.db.UserRelatedDaoImpl;
import app.data.db.UserRelationshipDao;
import app.data.db.UserRelationshipDaoImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Database whose schema version is 1, the value passed to the RoomOpenHelper delegate below. Every
 * table is described twice: once as CREATE TABLE SQL in createAllTables and once as the expected
 * TableInfo in onValidateSchema. Both places must change together, or opening an existing file
 * fails validation.
 */
@SuppressWarnings({"unchecked", "deprecation", "rawtypes"})
public final class UsersDatabase_Impl extends UsersDatabase {
  // Set to 0 by the static block below. The open callbacks copy it into a local variable, and
  // nothing in this class changes it after class load.
  public static final int DEFAULT_VALUE;

  // Cached DAO filled by getConversationDao. It is volatile so that a thread reading it as
  // non-null outside the lock also sees a fully constructed instance, which the double-checked
  // locking in the getters relies on.
  public volatile UserConversationExtDao userConversationExtDao;

  // Cached DAO filled by getUserInfoDao, using the same lazy, locked pattern as the other DAO
  // fields.
  public volatile LocationInfoDao locationInfoDao;

  // Cached DAO filled by getSessionDao.
  public volatile QuickMsgDao quickMsgDao;

  // Cached DAO filled by getGiftDao.
  public volatile UserRelatedDao userRelatedDao;

  // Cached DAO filled by getSettingDao.
  public volatile UserPinnedDao userPinnedDao;

  // Cached DAO filled by getQuickMsgDao.
  public volatile ConversationDao conversationDao;

  // Cached DAO filled by getFriendDao.
  public volatile OtherUserInfoDao otherUserInfoDao;

  // Cached DAO filled by getLikeDao.
  public volatile GiftTabDao giftTabDao;

  // Cached DAO filled by getMessageDao.
  public volatile UserRelationshipDao userRelationshipDao;

  // Cached DAO filled by getGroupDao.
  public volatile GiftDao giftDao;

  static {
    DEFAULT_VALUE = 0;
  }

  // Room calls this while building the database. The file itself is opened later, when a readable
  // or writable database is first requested, and that is when the RoomOpenHelper callback built
  // here runs its create, migrate, validate and open steps.
  @Override
  @NonNull
  public SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The 1 given to the delegate is the schema version. The two strings after the delegate are
    // the identity hashes that RoomOpenHelper compares with the value stored in room_master_table,
    // so a changed schema that keeps the same version is detected on open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      // Runs only for a new, empty database file, or after dropAllTables during a destructive
      // rebuild. Every statement uses IF NOT EXISTS, so a table that already exists keeps its rows
      // instead of causing an error.
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase _db) {
        // The column types and NOT NULL flags written here must match the TableInfo.Column entries
        // in onValidateSchema. For example, isTop is INTEGER NOT NULL in both places.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `funme_my_user_pinned` (`id` TEXT NOT NULL, `isTop` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `funme_my_user_related` (`key` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`key`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `funme_my_user_conversation_ext` (`id` TEXT NOT NULL, `clearTime` INTEGER NOT NULL, `relationship` INTEGER NOT NULL, `authState` INTEGER NOT NULL, `realName` TEXT NOT NULL, `faceUrl` TEXT NOT NULL, `isVip` INTEGER NOT NULL, `goldIdentify` INTEGER NOT NULL, `vipType` INTEGER NOT NULL, `user_level` INTEGER NOT NULL, `pendant` TEXT NOT NULL, `gender` INTEGER NOT NULL, `lastCallRecord` TEXT NOT NULL, `fraudMsgs` TEXT NOT NULL, `maxDegree` INTEGER NOT NULL, `isFriend` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // In this table, interests, character, introduction, school, voiceIntroduction and
        // authenticatePhoto are the only columns without NOT NULL, so they are the only ones that
        // may hold SQL NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `funme_my_user_relationship` (`userId` INTEGER NOT NULL, `facades` TEXT NOT NULL, `nickname` TEXT NOT NULL, `gender` INTEGER NOT NULL, `age` INTEGER NOT NULL, `distance` REAL NOT NULL, `constellation` INTEGER NOT NULL, `interests` TEXT, `character` TEXT, `height` INTEGER NOT NULL, `weight` INTEGER NOT NULL, `introduction` TEXT, `school` TEXT, `voiceIntroduction` TEXT, `online` INTEGER NOT NULL, `recommendUser` INTEGER NOT NULL, `friendTime` INTEGER NOT NULL, `likeTime` INTEGER NOT NULL, `degree` INTEGER NOT NULL, `maxDegree` INTEGER NOT NULL, `authenticateState` INTEGER NOT NULL, `authenticatePhoto` TEXT, `voiceCallOpen` INTEGER NOT NULL, `videoCallOpen` INTEGER NOT NULL, `friendType` INTEGER NOT NULL, `friendSource` INTEGER NOT NULL, `subscription` INTEGER NOT NULL, `cancelLikeMe` INTEGER NOT NULL, `meCancelLike` INTEGER NOT NULL, `likeMe` INTEGER NOT NULL, PRIMARY KEY(`userId`))");
        // This table shares many column names with funme_my_user_relationship but is a separate
        // table with its own userId key, so a row in one is not seen through the other.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `funme_my_other_user_info` (`userId` INTEGER NOT NULL, `facades` TEXT NOT NULL, `nickname` TEXT NOT NULL, `gender` INTEGER NOT NULL, `age` INTEGER NOT NULL, `distance` REAL NOT NULL, `constellation` INTEGER NOT NULL, `interests` TEXT, `character` TEXT, `height` INTEGER NOT NULL, `weight` INTEGER NOT NULL, `introduction` TEXT, `school` TEXT, `voiceIntroduction` TEXT, `authenticateState` INTEGER NOT NULL, `level` INTEGER NOT NULL, `pendant` TEXT, `avatar` TEXT, `goldIdentify` INTEGER NOT NULL, `goodsType` INTEGER NOT NULL, PRIMARY KEY(`userId`))");
        // AUTOINCREMENT makes SQLite keep a counter in sqlite_sequence, so the id of a deleted row
        // is never handed out again. funme_QuickMsg declares its id the same way.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `funme_my_location_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `city` TEXT NOT NULL, `state` TEXT NOT NULL, `address` TEXT NOT NULL, `country` TEXT NOT NULL, `longitude` REAL NOT NULL, `latitude` REAL NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `funme_my_user_conversation` (`id` TEXT NOT NULL, `uid` TEXT, `group_id` TEXT, `name` TEXT, `faceUrl` TEXT, `unreadCount` INTEGER NOT NULL, `lastTime` INTEGER NOT NULL, `top` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // tabId is a plain nullable INTEGER with no FOREIGN KEY clause, so SQLite does not check
        // it against funme_my_gift_tabs. Twelve columns here (effect, effectType, showType,
        // recStart, recEnd, recContent, sort, dynamicImage, tag, tabId, align, discountInfo) may
        // be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `funme_my_gifts` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `effect` TEXT, `effectType` INTEGER, `price` REAL NOT NULL, `exchangePrice` REAL NOT NULL, `image` TEXT NOT NULL, `degree` INTEGER NOT NULL, `type` INTEGER NOT NULL, `payType` INTEGER NOT NULL, `showType` TEXT, `enable` INTEGER NOT NULL, `recStart` INTEGER, `recEnd` INTEGER, `recContent` TEXT, `sort` INTEGER, `dynamicImage` TEXT, `tag` INTEGER, `tabId` INTEGER, `align` INTEGER, `discountInfo` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `funme_my_gift_tabs` (`tabId` INTEGER NOT NULL, `name` TEXT NOT NULL, `type` INTEGER NOT NULL, PRIMARY KEY(`tabId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `funme_QuickMsg` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content` TEXT NOT NULL, `times` INTEGER NOT NULL)");
        // room_master_table is Room's own bookkeeping table. It is not in the entity list, so
        // dropAllTables and clearAllTables leave it alone.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row with this id even if createAllTables runs again.
        // RoomOpenHelper reads the stored hash on later opens and compares it with the one passed
        // to its constructor.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '02d511304daaaf8767811ab1136dbf4d')");
      }

      // Used when Room rebuilds the database destructively. It drops each of the ten entity
      // tables, and RoomOpenHelper then calls createAllTables. After the drops, each registered
      // callback is told through onDestructiveMigration that the old data is gone.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `funme_my_user_pinned`");
        _db.execSQL("DROP TABLE IF EXISTS `funme_my_user_related`");
        _db.execSQL("DROP TABLE IF EXISTS `funme_my_user_conversation_ext`");
        _db.execSQL("DROP TABLE IF EXISTS `funme_my_user_relationship`");
        _db.execSQL("DROP TABLE IF EXISTS `funme_my_other_user_info`");
        _db.execSQL("DROP TABLE IF EXISTS `funme_my_location_info`");
        _db.execSQL("DROP TABLE IF EXISTS `funme_my_user_conversation`");
        _db.execSQL("DROP TABLE IF EXISTS `funme_my_gifts`");
        _db.execSQL("DROP TABLE IF EXISTS `funme_my_gift_tabs`");
        _db.execSQL("DROP TABLE IF EXISTS `funme_QuickMsg`");
        final int defaultValue = UsersDatabase_Impl.DEFAULT_VALUE;
        // mCallbacks holds the callbacks added on the builder and can be null when none were
        // added, which is why the loop is guarded.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(_db);
          }
        }
      }

      // Runs after createAllTables on a new file and only forwards to the registered callbacks, so
      // they see the tables already created.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase _db) {
        final int defaultValue = UsersDatabase_Impl.DEFAULT_VALUE;
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(_db);
          }
        }
      }

      // Runs on every successful open, after creation or migration and validation. mDatabase is
      // set and the invalidation tracker is initialised before the user callbacks run, so a
      // callback that queries or observes tables works against a ready connection and tracker.
      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase _db) {
        final int defaultValue = UsersDatabase_Impl.DEFAULT_VALUE;
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(_db);
          }
        }
      }

      // DBUtil.dropFtsSyncTriggers removes Room's full-text sync triggers before migrations run.
      // No table declared here is a full-text table, and onPostMigrate has nothing to recreate.
      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase _db) {
      }

      // Rebuilds the expected shape of each table and compares it with TableInfo.read on the live
      // file. Tables are checked one at a time, and the method returns at the first mismatch with
      // false and an Expected/Found message, so later tables are not examined. Each
      // TableInfo.Column takes the name, SQL type, a not-null flag, the primary-key position (1
      // for the single key column, 0 otherwise), a default value (none here) and its origin.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase _db) {
        // Capacity 2 matches the two columns. id is put directly; isTop is handed to
        // CommonHelpers.putAndNewSet together with the map, and the set it returns is used as this
        // table's foreign-key set.
        final HashMap<String, TableInfo.Column> _columnsUserPinned = new HashMap<String, TableInfo.Column>(2);
        _columnsUserPinned.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet _foreignKeysUserPinned = CommonHelpers.putAndNewSet(_columnsUserPinned, "isTop", new TableInfo.Column("isTop", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY), 0);
        // No index is declared on any table, so each table gets an empty index set.
        final HashSet<TableInfo.Index> _indicesUserPinned = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserPinned = new TableInfo("funme_my_user_pinned", _columnsUserPinned, _foreignKeysUserPinned, _indicesUserPinned);
        final TableInfo _existingUserPinned = TableInfo.read(_db, "funme_my_user_pinned");
        // TableInfo.equals compares the table name, columns, foreign keys and indices. For
        // example, if an older file stored isTop as TEXT, that column entry would differ and
        // opening would fail with the message below.
        if (!_infoUserPinned.equals(_existingUserPinned)) {
          // The result of CommonHelpers.concat becomes the failure text. The name in parentheses
          // is the entity class the table maps to, and the expected and found TableInfo objects
          // follow it.
          return new RoomOpenHelper.ValidationResult(false, CommonHelpers.concat("funme_my_user_pinned(com.melvalia.xmeet.db.UserPinned).\n Expected:\n",
                  _infoUserPinned, "\n Found:\n", _existingUserPinned));
        }
        // Both key and value are TEXT NOT NULL, and key is primary-key position 1, matching the
        // CREATE TABLE for funme_my_user_related.
        final HashMap<String, TableInfo.Column> _columnsUserRelated = new HashMap<String, TableInfo.Column>(2);
        _columnsUserRelated.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet _foreignKeysUserRelated = CommonHelpers.putAndNewSet(_columnsUserRelated, "value", new TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY), 0);
        final HashSet<TableInfo.Index> _indicesUserRelated = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserRelated = new TableInfo("funme_my_user_related", _columnsUserRelated, _foreignKeysUserRelated, _indicesUserRelated);
        final TableInfo _existingUserRelated = TableInfo.read(_db, "funme_my_user_related");
        if (!_infoUserRelated.equals(_existingUserRelated)) {
          return new RoomOpenHelper.ValidationResult(false, CommonHelpers.concat("funme_my_user_related(com.melvalia.xmeet.db.UserRelated).\n Expected:\n",
                  _infoUserRelated, "\n Found:\n", _existingUserRelated));
        }
        // Capacity 16 matches the sixteen columns: fifteen are put directly and isFriend goes
        // through putAndNewSet.
        final HashMap<String, TableInfo.Column> _columnsUserConversationExt = new HashMap<String, TableInfo.Column>(16);
        _columnsUserConversationExt.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserConversationExt.put("clearTime", new TableInfo.Column("clearTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserConversationExt.put("relationship", new TableInfo.Column("relationship", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserConversationExt.put("authState", new TableInfo.Column("authState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserConversationExt.put("realName", new TableInfo.Column("realName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserConversationExt.put("faceUrl", new TableInfo.Column("faceUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserConversationExt.put("isVip", new TableInfo.Column("isVip", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserConversationExt.put("goldIdentify", new TableInfo.Column("goldIdentify", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserConversationExt.put("vipType", new TableInfo.Column("vipType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The column name is user_level with an underscore, exactly as in the CREATE TABLE.
        // TableInfo matches columns by their exact name.
        _columnsUserConversationExt.put("user_level", new TableInfo.Column("user_level", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserConversationExt.put("pendant", new TableInfo.Column("pendant", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserConversationExt.put("gender", new TableInfo.Column("gender", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserConversationExt.put("lastCallRecord", new TableInfo.Column("lastCallRecord", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserConversationExt.put("fraudMsgs", new TableInfo.Column("fraudMsgs", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserConversationExt.put("maxDegree", new TableInfo.Column("maxDegree", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet _foreignKeysUserConversationExt = CommonHelpers.putAndNewSet(_columnsUserConversationExt, "isFriend", new TableInfo.Column("isFriend", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY), 0);
        final HashSet<TableInfo.Index> _indicesUserConversationExt = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserConversationExt = new TableInfo("funme_my_user_conversation_ext", _columnsUserConversationExt, _foreignKeysUserConversationExt, _indicesUserConversationExt);
        final TableInfo _existingUserConversationExt = TableInfo.read(_db, "funme_my_user_conversation_ext");
        if (!_infoUserConversationExt.equals(_existingUserConversationExt)) {
          return new RoomOpenHelper.ValidationResult(false, CommonHelpers.concat("funme_my_user_conversation_ext(com.melvalia.xmeet.im.conversation.bean.UserConversationExt).\n Expected:\n",
                  _infoUserConversationExt, "\n Found:\n", _existingUserConversationExt));
        }
        // Capacity 30 matches the thirty columns: twenty-nine are put directly and likeMe goes
        // through putAndNewSet.
        final HashMap<String, TableInfo.Column> _columnsUserRelationship = new HashMap<String, TableInfo.Column>(30);
        _columnsUserRelationship.put("userId", new TableInfo.Column("userId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserRelationship.put("facades", new TableInfo.Column("facades", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserRelationship.put("nickname", new TableInfo.Column("nickname", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserRelationship.put("gender", new TableInfo.Column("gender", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserRelationship.put("age", new TableInfo.Column("age", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // distance is REAL NOT NULL, so a stored row always has a numeric distance and never NULL.
        _columnsUserRelationship.put("distance", new TableInfo.Column("distance", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserRelationship.put("constellation", new TableInfo.Column("constellation", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The not-null flag false mirrors the missing NOT NULL on interests in the CREATE TABLE.
        // Changing only one of the two makes validation fail on the next open.
        _columnsUserRelationship.put("interests", new TableInfo.Column("interests", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserRelationship.put("character", new TableInfo.Column("character", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserRelationship.put("height", new TableInfo.Column("height", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserRelationship.put("weight", new TableInfo.Column("weight", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserRelationship.put("introduction", new TableInfo.Column("introduction", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserRelationship.put("school", new TableInfo.Column("school", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserRelationship.put("voiceIntroduction", new TableInfo.Column("voiceIntroduction", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserRelationship.put("online", new TableInfo.Column("online", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserRelationship.put("recommendUser", new TableInfo.Column("recommendUser", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserRelationship.put("friendTime", new TableInfo.Column("friendTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserRelationship.put("likeTime", new TableInfo.Column("likeTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserRelationship.put("degree", new TableInfo.Column("degree", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserRelationship.put("maxDegree", new TableInfo.Column("maxDegree", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserRelationship.put("authenticateState", new TableInfo.Column("authenticateState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserRelationship.put("authenticatePhoto", new TableInfo.Column("authenticatePhoto", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserRelationship.put("voiceCallOpen", new TableInfo.Column("voiceCallOpen", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserRelationship.put("videoCallOpen", new TableInfo.Column("videoCallOpen", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserRelationship.put("friendType", new TableInfo.Column("friendType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserRelationship.put("friendSource", new TableInfo.Column("friendSource", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserRelationship.put("subscription", new TableInfo.Column("subscription", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserRelationship.put("cancelLikeMe", new TableInfo.Column("cancelLikeMe", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserRelationship.put("meCancelLike", new TableInfo.Column("meCancelLike", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet _foreignKeysUserRelationship = CommonHelpers.putAndNewSet(_columnsUserRelationship, "likeMe", new TableInfo.Column("likeMe", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY), 0);
        final HashSet<TableInfo.Index> _indicesUserRelationship = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserRelationship = new TableInfo("funme_my_user_relationship", _columnsUserRelationship, _foreignKeysUserRelationship, _indicesUserRelationship);
        final TableInfo _existingUserRelationship = TableInfo.read(_db, "funme_my_user_relationship");
        if (!_infoUserRelationship.equals(_existingUserRelationship)) {
          return new RoomOpenHelper.ValidationResult(false, CommonHelpers.concat("funme_my_user_relationship(com.melvalia.xmeet.db.UserRelationship).\n Expected:\n",
                  _infoUserRelationship, "\n Found:\n", _existingUserRelationship));
        }
        // Capacity 20 matches the twenty columns: nineteen put directly plus goodsType.
        final HashMap<String, TableInfo.Column> _columnsOtherUserInfo = new HashMap<String, TableInfo.Column>(20);
        _columnsOtherUserInfo.put("userId", new TableInfo.Column("userId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOtherUserInfo.put("facades", new TableInfo.Column("facades", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOtherUserInfo.put("nickname", new TableInfo.Column("nickname", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOtherUserInfo.put("gender", new TableInfo.Column("gender", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOtherUserInfo.put("age", new TableInfo.Column("age", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOtherUserInfo.put("distance", new TableInfo.Column("distance", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOtherUserInfo.put("constellation", new TableInfo.Column("constellation", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOtherUserInfo.put("interests", new TableInfo.Column("interests", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOtherUserInfo.put("character", new TableInfo.Column("character", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOtherUserInfo.put("height", new TableInfo.Column("height", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOtherUserInfo.put("weight", new TableInfo.Column("weight", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOtherUserInfo.put("introduction", new TableInfo.Column("introduction", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOtherUserInfo.put("school", new TableInfo.Column("school", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOtherUserInfo.put("voiceIntroduction", new TableInfo.Column("voiceIntroduction", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOtherUserInfo.put("authenticateState", new TableInfo.Column("authenticateState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOtherUserInfo.put("level", new TableInfo.Column("level", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // pendant is nullable here, while funme_my_user_conversation_ext declares its own pendant
        // as NOT NULL. Each table is validated on its own terms.
        _columnsOtherUserInfo.put("pendant", new TableInfo.Column("pendant", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOtherUserInfo.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOtherUserInfo.put("goldIdentify", new TableInfo.Column("goldIdentify", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet _foreignKeysOtherUserInfo = CommonHelpers.putAndNewSet(_columnsOtherUserInfo, "goodsType", new TableInfo.Column("goodsType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY), 0);
        final HashSet<TableInfo.Index> _indicesOtherUserInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOtherUserInfo = new TableInfo("funme_my_other_user_info", _columnsOtherUserInfo, _foreignKeysOtherUserInfo, _indicesOtherUserInfo);
        final TableInfo _existingOtherUserInfo = TableInfo.read(_db, "funme_my_other_user_info");
        if (!_infoOtherUserInfo.equals(_existingOtherUserInfo)) {
          return new RoomOpenHelper.ValidationResult(false, CommonHelpers.concat("funme_my_other_user_info(com.melvalia.xmeet.db.OtherUserInfo).\n Expected:\n",
                  _infoOtherUserInfo, "\n Found:\n", _existingOtherUserInfo));
        }
        // Capacity 7 matches the seven columns: six put directly plus latitude.
        final HashMap<String, TableInfo.Column> _columnsLocationInfo = new HashMap<String, TableInfo.Column>(7);
        // id is checked as an INTEGER primary key. The AUTOINCREMENT keyword from the CREATE TABLE
        // is not part of a TableInfo.Column, so it is not compared here.
        _columnsLocationInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocationInfo.put("city", new TableInfo.Column("city", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocationInfo.put("state", new TableInfo.Column("state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocationInfo.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocationInfo.put("country", new TableInfo.Column("country", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocationInfo.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet _foreignKeysLocationInfo = CommonHelpers.putAndNewSet(_columnsLocationInfo, "latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY), 0);
        final HashSet<TableInfo.Index> _indicesLocationInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocationInfo = new TableInfo("funme_my_location_info", _columnsLocationInfo, _foreignKeysLocationInfo, _indicesLocationInfo);
        final TableInfo _existingLocationInfo = TableInfo.read(_db, "funme_my_location_info");
        if (!_infoLocationInfo.equals(_existingLocationInfo)) {
          return new RoomOpenHelper.ValidationResult(false, CommonHelpers.concat("funme_my_location_info(com.melvalia.xmeet.db.LocationInfo).\n Expected:\n",
                  _infoLocationInfo, "\n Found:\n", _existingLocationInfo));
        }
        // Capacity 8 matches the eight columns. Only id, unreadCount, lastTime and top are NOT
        // NULL.
        final HashMap<String, TableInfo.Column> _columnsUserConversation = new HashMap<String, TableInfo.Column>(8);
        _columnsUserConversation.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserConversation.put("uid", new TableInfo.Column("uid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // group_id keeps its underscore, unlike the camel-case names around it, and must be
        // spelled the same way in the CREATE TABLE.
        _columnsUserConversation.put("group_id", new TableInfo.Column("group_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserConversation.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserConversation.put("faceUrl", new TableInfo.Column("faceUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserConversation.put("unreadCount", new TableInfo.Column("unreadCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserConversation.put("lastTime", new TableInfo.Column("lastTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet _foreignKeysUserConversation = CommonHelpers.putAndNewSet(_columnsUserConversation, "top", new TableInfo.Column("top", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY), 0);
        final HashSet<TableInfo.Index> _indicesUserConversation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserConversation = new TableInfo("funme_my_user_conversation", _columnsUserConversation, _foreignKeysUserConversation, _indicesUserConversation);
        final TableInfo _existingUserConversation = TableInfo.read(_db, "funme_my_user_conversation");
        if (!_infoUserConversation.equals(_existingUserConversation)) {
          return new RoomOpenHelper.ValidationResult(false, CommonHelpers.concat("funme_my_user_conversation(com.melvalia.xmeet.im.conversation.bean.Conversation).\n Expected:\n",
                  _infoUserConversation, "\n Found:\n", _existingUserConversation));
        }
        // Capacity 21 matches the twenty-one columns: twenty put directly plus discountInfo.
        final HashMap<String, TableInfo.Column> _columnsGifts = new HashMap<String, TableInfo.Column>(21);
        _columnsGifts.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGifts.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGifts.put("effect", new TableInfo.Column("effect", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // effectType is a nullable INTEGER, which is why its not-null flag is false even though
        // its type is INTEGER.
        _columnsGifts.put("effectType", new TableInfo.Column("effectType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGifts.put("price", new TableInfo.Column("price", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGifts.put("exchangePrice", new TableInfo.Column("exchangePrice", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGifts.put("image", new TableInfo.Column("image", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGifts.put("degree", new TableInfo.Column("degree", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGifts.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGifts.put("payType", new TableInfo.Column("payType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGifts.put("showType", new TableInfo.Column("showType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGifts.put("enable", new TableInfo.Column("enable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGifts.put("recStart", new TableInfo.Column("recStart", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGifts.put("recEnd", new TableInfo.Column("recEnd", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGifts.put("recContent", new TableInfo.Column("recContent", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGifts.put("sort", new TableInfo.Column("sort", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGifts.put("dynamicImage", new TableInfo.Column("dynamicImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGifts.put("tag", new TableInfo.Column("tag", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGifts.put("tabId", new TableInfo.Column("tabId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGifts.put("align", new TableInfo.Column("align", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet _foreignKeysGifts = CommonHelpers.putAndNewSet(_columnsGifts, "discountInfo", new TableInfo.Column("discountInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY), 0);
        final HashSet<TableInfo.Index> _indicesGifts = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGifts = new TableInfo("funme_my_gifts", _columnsGifts, _foreignKeysGifts, _indicesGifts);
        final TableInfo _existingGifts = TableInfo.read(_db, "funme_my_gifts");
        if (!_infoGifts.equals(_existingGifts)) {
          return new RoomOpenHelper.ValidationResult(false, CommonHelpers.concat("funme_my_gifts(com.melvalia.xmeet.bean.FunGifttVo).\n Expected:\n",
                  _infoGifts, "\n Found:\n", _existingGifts));
        }
        // Capacity 3 matches the three columns: tabId as primary key, name, and type added through
        // putAndNewSet.
        final HashMap<String, TableInfo.Column> _columnsGiftTabs = new HashMap<String, TableInfo.Column>(3);
        _columnsGiftTabs.put("tabId", new TableInfo.Column("tabId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGiftTabs.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet _foreignKeysGiftTabs = CommonHelpers.putAndNewSet(_columnsGiftTabs, "type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY), 0);
        final HashSet<TableInfo.Index> _indicesGiftTabs = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGiftTabs = new TableInfo("funme_my_gift_tabs", _columnsGiftTabs, _foreignKeysGiftTabs, _indicesGiftTabs);
        final TableInfo _existingGiftTabs = TableInfo.read(_db, "funme_my_gift_tabs");
        if (!_infoGiftTabs.equals(_existingGiftTabs)) {
          return new RoomOpenHelper.ValidationResult(false, CommonHelpers.concat("funme_my_gift_tabs(com.melvalia.xmeet.bean.LikeGiftTTabVo).\n Expected:\n",
                  _infoGiftTabs, "\n Found:\n", _existingGiftTabs));
        }
        // Capacity 3 matches the three columns: id as primary key, content, and times added
        // through putAndNewSet.
        final HashMap<String, TableInfo.Column> _columnsQuickMsg = new HashMap<String, TableInfo.Column>(3);
        _columnsQuickMsg.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuickMsg.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet _foreignKeysQuickMsg = CommonHelpers.putAndNewSet(_columnsQuickMsg, "times", new TableInfo.Column("times", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY), 0);
        final HashSet<TableInfo.Index> _indicesQuickMsg = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoQuickMsg = new TableInfo("funme_QuickMsg", _columnsQuickMsg, _foreignKeysQuickMsg, _indicesQuickMsg);
        final TableInfo _existingQuickMsg = TableInfo.read(_db, "funme_QuickMsg");
        if (!_infoQuickMsg.equals(_existingQuickMsg)) {
          return new RoomOpenHelper.ValidationResult(false, CommonHelpers.concat("funme_QuickMsg(com.melvalia.xmeet.bean.LikeQuickkMsg).\n Expected:\n",
                  _infoQuickMsg, "\n Found:\n", _existingQuickMsg));
        }
        // Reached only when all ten tables matched. A valid result carries no message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "02d511304daaaf8767811ab1136dbf4d", "7e08d70db608a5f362659f9fb1d517fc");
    // The file name comes from config.name, and the callback is the RoomOpenHelper built above.
    // This ties table creation, migration and validation to the moment the file is opened.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory supplied through the builder creates the concrete SQLite helper. Room keeps the
    // returned helper for all later reads and writes.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Both maps are empty because no table has a full-text shadow table and no database view is
  // declared. The list of names must include every entity table, or writes to a table left out
  // would not notify its observers.
  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "funme_my_user_pinned","funme_my_user_related","funme_my_user_conversation_ext","funme_my_user_relationship","funme_my_other_user_info","funme_my_location_info","funme_my_user_conversation","funme_my_gifts","funme_my_gift_tabs","funme_QuickMsg");
  }

  // Deletes every row of every table but keeps the schema and room_master_table. All ten DELETE
  // statements run in one transaction, and the write-ahead log is then checkpointed and the file
  // vacuumed so freed pages are returned.
  @Override
  public void clearAllTables() {
    // assertNotMainThread throws when called on the main thread unless the builder allowed
    // main-thread queries, because the deletes and VACUUM can block for a long time.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction is opened through RoomDatabase rather than directly on _db, so the
      // invalidation tracker takes part and observers of the cleared tables are notified when it
      // ends.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `funme_my_user_pinned`");
      _db.execSQL("DELETE FROM `funme_my_user_related`");
      _db.execSQL("DELETE FROM `funme_my_user_conversation_ext`");
      _db.execSQL("DELETE FROM `funme_my_user_relationship`");
      _db.execSQL("DELETE FROM `funme_my_other_user_info`");
      _db.execSQL("DELETE FROM `funme_my_location_info`");
      _db.execSQL("DELETE FROM `funme_my_user_conversation`");
      _db.execSQL("DELETE FROM `funme_my_gifts`");
      _db.execSQL("DELETE FROM `funme_my_gift_tabs`");
      _db.execSQL("DELETE FROM `funme_QuickMsg`");
      // Without this call endTransaction rolls back, so an exception from any DELETE leaves every
      // table as it was before the call.
      super.setTransactionSuccessful();
    } finally {
      // Runs in finally so the transaction is closed even when a DELETE throws. The checkpoint and
      // VACUUM below also run in that case.
      super.endTransaction();
      // A FULL checkpoint copies the write-ahead log content into the main database file. The
      // cursor is closed at once because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction, so it is skipped when the caller still has an
      // outer transaction open on this connection.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Returns the ConversationDaoImpl for this database; getSessionDao is the getter that builds the
  // QuickMsgDao. The fast path reads the volatile field without locking. On a miss it locks this
  // instance and checks again, so two threads racing here still receive the same instance.
  @Override
  public ConversationDao getQuickMsgDao() {
    if (conversationDao != null) {
      return conversationDao;
    } else {
      synchronized(this) {
        if(conversationDao == null) {
          conversationDao = new ConversationDaoImpl(this);
        }
        return conversationDao;
      }
    }
  }

  // Returns the UserRelatedDaoImpl, built once under the lock on this instance. The GiftDao comes
  // from getGroupDao.
  @Override
  public UserRelatedDao getGiftDao() {
    if (userRelatedDao != null) {
      return userRelatedDao;
    } else {
      synchronized(this) {
        if(userRelatedDao == null) {
          userRelatedDao = new UserRelatedDaoImpl(this);
        }
        return userRelatedDao;
      }
    }
  }

  // Returns the OtherUserInfoDaoImpl, built at most once, using the same double-checked pattern as
  // getQuickMsgDao.
  @Override
  public OtherUserInfoDao getFriendDao() {
    if (otherUserInfoDao != null) {
      return otherUserInfoDao;
    } else {
      synchronized(this) {
        if(otherUserInfoDao == null) {
          otherUserInfoDao = new OtherUserInfoDaoImpl(this);
        }
        return otherUserInfoDao;
      }
    }
  }

  // Returns the UserConversationExtDaoImpl. The plain ConversationDao is the one returned by
  // getQuickMsgDao.
  @Override
  public UserConversationExtDao getConversationDao() {
    if (userConversationExtDao != null) {
      return userConversationExtDao;
    } else {
      synchronized(this) {
        if(userConversationExtDao == null) {
          userConversationExtDao = new UserConversationExtDaoImpl(this);
        }
        return userConversationExtDao;
      }
    }
  }

  // Returns the LocationInfoDaoImpl, built lazily on first call and reused afterwards.
  @Override
  public LocationInfoDao getUserInfoDao() {
    if (locationInfoDao != null) {
      return locationInfoDao;
    } else {
      synchronized(this) {
        if(locationInfoDao == null) {
          locationInfoDao = new LocationInfoDaoImpl(this);
        }
        return locationInfoDao;
      }
    }
  }

  // Returns the UserRelationshipDaoImpl, built lazily on first call and reused afterwards.
  @Override
  public UserRelationshipDao getMessageDao() {
    if (userRelationshipDao != null) {
      return userRelationshipDao;
    } else {
      synchronized(this) {
        if(userRelationshipDao == null) {
          userRelationshipDao = new UserRelationshipDaoImpl(this);
        }
        return userRelationshipDao;
      }
    }
  }

  // Returns the GiftTabDaoImpl, built lazily on first call and reused afterwards.
  @Override
  public GiftTabDao getLikeDao() {
    if (giftTabDao != null) {
      return giftTabDao;
    } else {
      synchronized(this) {
        if(giftTabDao == null) {
          giftTabDao = new GiftTabDaoImpl(this);
        }
        return giftTabDao;
      }
    }
  }

  // Returns the UserPinnedDaoImpl, built lazily on first call and reused afterwards.
  @Override
  public UserPinnedDao getSettingDao() {
    if (userPinnedDao != null) {
      return userPinnedDao;
    } else {
      synchronized(this) {
        if(userPinnedDao == null) {
          userPinnedDao = new UserPinnedDaoImpl(this);
        }
        return userPinnedDao;
      }
    }
  }

  // Returns the GiftDaoImpl, built lazily on first call and reused afterwards.
  @Override
  public GiftDao getGroupDao() {
    if (giftDao != null) {
      return giftDao;
    } else {
      synchronized(this) {
        if(giftDao == null) {
          giftDao = new GiftDaoImpl(this);
        }
        return giftDao;
      }
    }
  }

  // Returns the QuickMsgDaoImpl, built lazily on first call and reused afterwards.
  @Override
  public QuickMsgDao getSessionDao() {
    if (quickMsgDao != null) {
      return quickMsgDao;
    } else {
      synchronized(this) {
        if(quickMsgDao == null) {
          quickMsgDao = new QuickMsgDaoImpl(this);
        }
        return quickMsgDao;
      }
    }
  }

  // Room uses this map to check that any type converters the DAOs require were supplied on the
  // builder. Each of the ten DAO interfaces maps to an empty list, so none needs a converter.
  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ConversationDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(UserConversationExtDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(LocationInfoDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(GiftDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(GiftTabDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(UserRelatedDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(OtherUserInfoDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(QuickMsgDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(UserPinnedDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(UserRelationshipDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty because no auto-migration spec class is required by this database.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto-migrations exist for schema version 1, so an upgrade has to come from migrations
    // added on the builder or, if the builder allows it, from a destructive rebuild through
    // dropAllTables and createAllTables.
    final List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
    return _autoMigrations;
  }
}
