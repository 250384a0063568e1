/*
 * Concrete Room database behind BlazeDatabase. It wires a RoomOpenHelper whose delegate creates,
 * drops and tracks tables through the shared lists in BlazeDatabaseSchema, so the schema text
 * lives in one place. It also hands out one lazily created DAO of each kind.
 */
package com.ixsafen.blazesdk.core.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import com.ixsafen.blazesdk.AnalyticsDoNotTrackDao;
import com.ixsafen.blazesdk.AnalyticsTrackDao;
import com.ixsafen.blazesdk.InteractionStatusDao;
import com.ixsafen.blazesdk.InteractionStatusDaoImpl;
import com.ixsafen.blazesdk.LikedMomentsDao;
import com.ixsafen.blazesdk.MomentViewedDao;
import com.ixsafen.blazesdk.MomentViewedDaoImpl;
import com.ixsafen.blazesdk.StoryPageStatusDao;
import com.ixsafen.blazesdk.StoryPageStatusDaoImpl;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BlazeDatabase_Impl extends BlazeDatabase {
  // Each DAO is created on first request. volatile lets the unlocked first check in its getter see
  // a fully published object.
  private volatile AnalyticsTrackDao _analyticsTrackDao;
  private volatile AnalyticsDoNotTrackDao _analyticsDoNotTrackDao;
  private volatile LikedMomentsDao _likedMomentsDao;
  private volatile MomentViewedDao _momentViewedDao;
  private volatile StoryPageStatusDao _storyPageStatusDao;
  private volatile InteractionStatusDao _interactionStatusDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Version 7 must match the @Database version on BlazeDatabase. The two strings are the
    // identity and legacy hashes that RoomOpenHelper stores in its master table and compares on
    // each open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(7) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Fresh files get the same CREATE statements that the version 7 migration runs, so
        // installed and upgraded databases end up with the same tables.
        for (String sql : BlazeDatabaseSchema.INSTANCE.getCREATE_STATEMENTS()) {
          db.execSQL(sql);
        }
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Room's destructive fallback calls this before createAllTables; IF EXISTS keeps a partly
        // built file from failing the drop.
        for (String table : BlazeDatabaseSchema.INSTANCE.getTABLES()) {
          db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // Keeps the open connection on RoomDatabase and starts change tracking on it.
        mDatabase = db;
        internalInitInvalidationTracker(db);
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "blaze_database_v7", "blaze_database_v7");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // There are no FTS shadow tables or views, and only the names in TABLES are watched, so a
    // table left out of that list sends no change notifications.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, BlazeDatabaseSchema.INSTANCE.getTABLES());
  }

  @Override
  public void clearAllTables() {
    // Room rejects this call on the main thread unless main-thread queries were allowed.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All deletes share one transaction: if one fails before setTransactionSuccessful,
      // endTransaction rolls every table back.
      super.beginTransaction();
      for (String table : BlazeDatabaseSchema.INSTANCE.getTABLES()) {
        _db.execSQL("DELETE FROM `" + table + "`");
      }
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // This runs even after a failed delete. The checkpoint moves the write-ahead log into the
      // main file. VACUUM, which SQLite refuses inside a transaction, runs only when no outer
      // transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // There are no type converters, auto-migration specs or auto migrations; every migration comes
    // from the builder in BlazeDatabase.
    return new HashMap<Class<?>, List<Class<?>>>();
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<Migration>();
  }

  @Override
  public AnalyticsTrackDao getAnalyticsTrackDao() {
    // Double-checked creation: the unlocked read serves later calls, and the check under the lock
    // on this database ensures only one DAO is created even when threads race. The other getters
    // follow the same pattern and share this lock.
    if (_analyticsTrackDao != null) return _analyticsTrackDao;
    synchronized (this) {
      if (_analyticsTrackDao == null) _analyticsTrackDao = new AnalyticsTrackDao(this);
      return _analyticsTrackDao;
    }
  }

  @Override
  public AnalyticsDoNotTrackDao getAnalyticsDoNotTrackDao() {
    if (_analyticsDoNotTrackDao != null) return _analyticsDoNotTrackDao;
    synchronized (this) {
      if (_analyticsDoNotTrackDao == null) _analyticsDoNotTrackDao = new AnalyticsDoNotTrackDao(this);
      return _analyticsDoNotTrackDao;
    }
  }

  @Override
  public LikedMomentsDao getMomentsLikedDao() {
    if (_likedMomentsDao != null) return _likedMomentsDao;
    synchronized (this) {
      if (_likedMomentsDao == null) _likedMomentsDao = new LikedMomentsDao(this);
      return _likedMomentsDao;
    }
  }

  @Override
  public MomentViewedDao getMomentsViewedDao() {
    if (_momentViewedDao != null) return _momentViewedDao;
    synchronized (this) {
      if (_momentViewedDao == null) _momentViewedDao = new MomentViewedDaoImpl(this);
      return _momentViewedDao;
    }
  }

  @Override
  public StoryPageStatusDao getStoryPageDao() {
    if (_storyPageStatusDao != null) return _storyPageStatusDao;
    synchronized (this) {
      if (_storyPageStatusDao == null) _storyPageStatusDao = new StoryPageStatusDaoImpl(this);
      return _storyPageStatusDao;
    }
  }

  @Override
  public InteractionStatusDao getInteractionStatusDao() {
    if (_interactionStatusDao != null) return _interactionStatusDao;
    synchronized (this) {
      if (_interactionStatusDao == null) _interactionStatusDao = new InteractionStatusDaoImpl(this);
      return _interactionStatusDao;
    }
  }
}
