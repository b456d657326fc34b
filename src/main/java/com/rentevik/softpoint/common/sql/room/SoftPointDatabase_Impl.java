/*
 * Defines a Room database of five tables at schema version 1. It creates or drops them, checks an
 * existing file column by column when it is opened, and hands out one lazily built instance of
 * each DAO. Room works through the open helper that createOpenHelper builds: create or validate on
 * open, then onOpen stores the database and starts the invalidation tracker. The table list
 * appears in create, drop, validate, the tracker and clearAllTables, so a schema change must be
 * made in every one of those places and in the identity hash.
 */
package com.rentevik.softpoint.common.sql.room;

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

import com.rentevik.softpoint.common.sql.room.daos.EmployeesDao;
import com.rentevik.softpoint.common.sql.room.daos.EmployeesDao_Impl;
import com.rentevik.softpoint.common.sql.room.daos.TicketDetailDao;
import com.rentevik.softpoint.common.sql.room.daos.TicketDetailDao_Impl;
import com.rentevik.softpoint.common.sql.room.daos.TicketsDao;
import com.rentevik.softpoint.common.sql.room.daos.TicketsDao_Impl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Written in the shape room-compiler 2.6 emits (the build runs no annotation processor). The tables
 * are the ones the shipped DAO *_Impl classes query.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SoftPointDatabase_Impl extends SoftPointDatabase {
    // Written into room_master_table when the tables are created, and passed to RoomOpenHelper as
    // both the identity hash and the legacy hash. On every open Room compares it with the stored
    // value and refuses a file whose stored hash differs.
    private static final String IDENTITY_HASH = "8d3f6b0e2a4c41c79a51e2f07b6d9c35";

    // volatile so that the unlocked first read in employeesDao sees a fully built instance that
    // another thread published.
    private volatile EmployeesDao _employeesDao;

    private volatile TicketsDao _ticketsDao;

    private volatile TicketDetailDao _ticketDetailDao;

    @Override
    @NonNull
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
        // The 1 is the schema version. Room calls createAllTables on a new file, onValidateSchema
        // on an existing one, and the migration hooks when the stored version differs.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
                // IF NOT EXISTS lets this run on a file that already holds some of the tables.
                // Each column name here must match its validation entry below exactly, including
                // spellings such as enbedded_employee_first_name and transactionNos.
                db.execSQL("CREATE TABLE IF NOT EXISTS `header_detail` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `tickets` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT, `ticket_id` TEXT, `ticket_number` TEXT, `opened_at` TEXT, `due` TEXT, `embedded_table_name` TEXT, `employee_id` TEXT, `assigned_server` TEXT, `enbedded_employee_first_name` TEXT, `grand_total` TEXT, `sub_total` TEXT, `tax` TEXT, `transactionNos` TEXT, `status` TEXT, `order_display_type` TEXT, `percentage_covers` TEXT, `pin` TEXT, `online` TEXT, `print_status` INTEGER, `client_name` TEXT, `client_phone` TEXT, `pickup_time` TEXT, `pickup_info` TEXT, `rfid` TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `log` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `ticket_detail` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `unique_id` TEXT, `ticket_detail` TEXT, `ticket_items` TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `employees` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `employee_detail` TEXT)");
                // Uses the fixed id 42 with INSERT OR REPLACE, so the table keeps exactly one row
                // holding the current hash.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
            }

            @Override
            public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
                // Runs on a destructive migration and drops the five data tables but not
                // room_master_table. Callbacks are told afterwards so they can react to the now
                // empty schema.
                db.execSQL("DROP TABLE IF EXISTS `header_detail`");
                db.execSQL("DROP TABLE IF EXISTS `tickets`");
                db.execSQL("DROP TABLE IF EXISTS `log`");
                db.execSQL("DROP TABLE IF EXISTS `ticket_detail`");
                db.execSQL("DROP TABLE IF EXISTS `employees`");
                // The list is copied to a local so that the null check and the loop see the same
                // list.
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(@NonNull final SupportSQLiteDatabase db) {
                // Runs after createAllTables, so the callbacks see every table already in place.
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(@NonNull final SupportSQLiteDatabase db) {
                // mDatabase must be set before the tracker is initialised on this connection, and
                // user callbacks run last so they get a database that is ready for tracked
                // queries.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
                // Drops Room's FTS content-sync triggers before migrating; no table here is FTS,
                // so this file creates none.
                DBUtil.dropFtsSyncTriggers(db);
            }

            // Nothing to restore after a migration, because onPreMigrate removed no triggers this
            // schema uses.
            @Override
            public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
            }

            @Override
            @NonNull
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
                // Each table is checked the same way. A TableInfo is built from name, type
                // affinity, not-null flag and primary-key position (1 for _id, 0 otherwise), with
                // no default, and compared with what TableInfo.read finds in the file.
                final HashMap<String, TableInfo.Column> _columnsHeaderDetail = new HashMap<String, TableInfo.Column>(1);
                _columnsHeaderDetail.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo _infoHeaderDetail = new TableInfo("header_detail", _columnsHeaderDetail, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo _existingHeaderDetail = TableInfo.read(db, "header_detail");
                if (!_infoHeaderDetail.equals(_existingHeaderDetail)) {
                    // The first mismatch ends the check. Room turns a false result into an
                    // exception carrying this text, which names the table, its entity class and
                    // both schemas.
                    return new RoomOpenHelper.ValidationResult(false, "header_detail(com.rentevik.softpoint.common.sql.room.HeaderDetail).\n"
                            + " Expected:\n" + _infoHeaderDetail + "\n"
                            + " Found:\n" + _existingHeaderDetail);
                }
                // Sized for the 25 columns of the CREATE statement: _id, then 24 nullable fields.
                final HashMap<String, TableInfo.Column> _columnsTickets = new HashMap<String, TableInfo.Column>(25);
                _columnsTickets.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTickets.put("id", new TableInfo.Column("id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTickets.put("ticket_id", new TableInfo.Column("ticket_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTickets.put("ticket_number", new TableInfo.Column("ticket_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTickets.put("opened_at", new TableInfo.Column("opened_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTickets.put("due", new TableInfo.Column("due", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTickets.put("embedded_table_name", new TableInfo.Column("embedded_table_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTickets.put("employee_id", new TableInfo.Column("employee_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTickets.put("assigned_server", new TableInfo.Column("assigned_server", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTickets.put("enbedded_employee_first_name", new TableInfo.Column("enbedded_employee_first_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTickets.put("grand_total", new TableInfo.Column("grand_total", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTickets.put("sub_total", new TableInfo.Column("sub_total", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTickets.put("tax", new TableInfo.Column("tax", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTickets.put("transactionNos", new TableInfo.Column("transactionNos", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTickets.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTickets.put("order_display_type", new TableInfo.Column("order_display_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTickets.put("percentage_covers", new TableInfo.Column("percentage_covers", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTickets.put("pin", new TableInfo.Column("pin", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTickets.put("online", new TableInfo.Column("online", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // Apart from _id, print_status is the only INTEGER column in tickets, so a file
                // holding it as TEXT fails validation.
                _columnsTickets.put("print_status", new TableInfo.Column("print_status", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTickets.put("client_name", new TableInfo.Column("client_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTickets.put("client_phone", new TableInfo.Column("client_phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTickets.put("pickup_time", new TableInfo.Column("pickup_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTickets.put("pickup_info", new TableInfo.Column("pickup_info", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTickets.put("rfid", new TableInfo.Column("rfid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo _infoTickets = new TableInfo("tickets", _columnsTickets, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo _existingTickets = TableInfo.read(db, "tickets");
                if (!_infoTickets.equals(_existingTickets)) {
                    return new RoomOpenHelper.ValidationResult(false, "tickets(com.rentevik.softpoint.common.sql.room.entities.Ticket).\n"
                            + " Expected:\n" + _infoTickets + "\n"
                            + " Found:\n" + _existingTickets);
                }
                // Like header_detail, this table has only its key, so validation checks just _id.
                final HashMap<String, TableInfo.Column> _columnsLog = new HashMap<String, TableInfo.Column>(1);
                _columnsLog.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo _infoLog = new TableInfo("log", _columnsLog, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo _existingLog = TableInfo.read(db, "log");
                if (!_infoLog.equals(_existingLog)) {
                    return new RoomOpenHelper.ValidationResult(false, "log(com.rentevik.softpoint.common.sql.room.Log).\n"
                            + " Expected:\n" + _infoLog + "\n"
                            + " Found:\n" + _existingLog);
                }
                // The three nullable TEXT columns plus _id make the four the map is sized for.
                final HashMap<String, TableInfo.Column> _columnsTicketDetail = new HashMap<String, TableInfo.Column>(4);
                _columnsTicketDetail.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTicketDetail.put("unique_id", new TableInfo.Column("unique_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTicketDetail.put("ticket_detail", new TableInfo.Column("ticket_detail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTicketDetail.put("ticket_items", new TableInfo.Column("ticket_items", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo _infoTicketDetail = new TableInfo("ticket_detail", _columnsTicketDetail, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo _existingTicketDetail = TableInfo.read(db, "ticket_detail");
                if (!_infoTicketDetail.equals(_existingTicketDetail)) {
                    return new RoomOpenHelper.ValidationResult(false, "ticket_detail(com.rentevik.softpoint.common.sql.room.entities.TicketDetail).\n"
                            + " Expected:\n" + _infoTicketDetail + "\n"
                            + " Found:\n" + _existingTicketDetail);
                }
                final HashMap<String, TableInfo.Column> _columnsEmployees = new HashMap<String, TableInfo.Column>(2);
                _columnsEmployees.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEmployees.put("employee_detail", new TableInfo.Column("employee_detail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo _infoEmployees = new TableInfo("employees", _columnsEmployees, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo _existingEmployees = TableInfo.read(db, "employees");
                if (!_infoEmployees.equals(_existingEmployees)) {
                    return new RoomOpenHelper.ValidationResult(false, "employees(com.rentevik.softpoint.common.sql.room.entities.Employees).\n"
                            + " Expected:\n" + _infoEmployees + "\n"
                            + " Found:\n" + _existingEmployees);
                }
                // Reached only when all five tables match.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        // Uses the name given to Room's builder; a null name makes SQLite keep the database in
        // memory.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration
                .builder(config.context).name(config.name).callback(_openCallback).build();
        // The factory comes from the configuration, so the builder decides which SQLite
        // implementation backs the database.
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    @NonNull
    protected InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because there are no FTS shadow tables and no views. The trailing
        // names are the tables whose writes notify observers, and they must cover every table the
        // DAOs touch.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "header_detail", "tickets", "log", "ticket_detail", "employees");
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread unless the builder allowed main-thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All five deletes share one transaction, so a failure part way leaves every table as
            // it was.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `header_detail`");
            _db.execSQL("DELETE FROM `tickets`");
            _db.execSQL("DELETE FROM `log`");
            _db.execSQL("DELETE FROM `ticket_detail`");
            _db.execSQL("DELETE FROM `employees`");
            super.setTransactionSuccessful();
        } finally {
            // endTransaction sits in finally, so a throwing delete still ends the transaction and
            // rolls it back.
            super.endTransaction();
            // A full WAL checkpoint moves the deletions into the main file before VACUUM shrinks
            // it.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped when a caller's outer
            // transaction is still open on this connection.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    @NonNull
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Every DAO maps to an empty list, meaning none of them needs a type converter.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(EmployeesDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(TicketsDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(TicketDetailDao.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    @Override
    @NonNull
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto-migration specs exist at version 1.
        return new HashSet<Class<? extends AutoMigrationSpec>>();
    }

    @Override
    @NonNull
    public List<Migration> getAutoMigrations(
            @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // Returns no auto-migrations, so a version change depends on manual migrations or
        // destructive fallback set on the builder.
        return new ArrayList<Migration>();
    }

    @Override
    public EmployeesDao employeesDao() {
        // Double-checked locking: the fast path skips the lock. Under the lock the null test is
        // repeated, so two racing threads still build only one EmployeesDao_Impl.
        if (_employeesDao != null) {
            return _employeesDao;
        }
        synchronized (this) {
            if (_employeesDao == null) {
                _employeesDao = new EmployeesDao_Impl(this);
            }
            return _employeesDao;
        }
    }

    @Override
    public TicketsDao ticketsDao() {
        // Same double-checked pattern as employeesDao, giving one TicketsDao_Impl per database.
        if (_ticketsDao != null) {
            return _ticketsDao;
        }
        synchronized (this) {
            if (_ticketsDao == null) {
                _ticketsDao = new TicketsDao_Impl(this);
            }
            return _ticketsDao;
        }
    }

    @Override
    public TicketDetailDao ticketDetailDao() {
        // Same pattern again, giving one TicketDetailDao_Impl per database.
        if (_ticketDetailDao != null) {
            return _ticketDetailDao;
        }
        synchronized (this) {
            if (_ticketDetailDao == null) {
                _ticketDetailDao = new TicketDetailDao_Impl(this);
            }
            return _ticketDetailDao;
        }
    }
}
