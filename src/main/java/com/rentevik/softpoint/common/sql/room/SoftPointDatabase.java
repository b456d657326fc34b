/*
 * Builds the app's one Room database and gives out the same instance on every call. The static
 * accessor creates it lazily from the application context the first time it is needed, then
 * returns the cached instance; Room generates the DAO methods declared at the end.
 */
package com.rentevik.softpoint.common.sql.room;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.rentevik.softpoint.SoftPointApplication;
import com.rentevik.softpoint.common.sql.room.daos.EmployeesDao;
import com.rentevik.softpoint.common.sql.room.daos.TicketDetailDao;
import com.rentevik.softpoint.common.sql.room.daos.TicketsDao;
import com.rentevik.softpoint.common.sql.room.entities.Employees;
import com.rentevik.softpoint.common.sql.room.entities.Ticket;
import com.rentevik.softpoint.common.sql.room.entities.TicketDetail;

import timber.log.Timber;

/**
 * Version 1 with exportSchema false means Room writes no schema JSON; a change to any listed
 * entity needs a version bump, and when a migration is missing the builder's destructive fallback
 * drops and recreates the tables.
 */
@Database(entities = {HeaderDetail.class, Ticket.class, Log.class, TicketDetail.class, Employees.class}, version = 1, exportSchema = false)
public abstract class SoftPointDatabase extends RoomDatabase {
    private static final String DATABASE = "softpoint.db";

    private static SoftPointDatabase INSTANCE;

    // Double-checked locking: the first null test skips the lock on later calls, and the second
    // one inside the lock stops two threads that both saw null from building two databases.
    public static SoftPointDatabase getDatabase() {
        if (INSTANCE == null) {
            synchronized (SoftPointDatabase.class) {
                if (INSTANCE == null) {
                    // allowMainThreadQueries turns off Room's check that throws on main-thread
                    // queries, and fallbackToDestructiveMigration wipes the stored data instead of
                    // failing when the version changes without a migration.
                    INSTANCE = Room.databaseBuilder(SoftPointApplication.getStaticContext(),
                            SoftPointDatabase.class, DATABASE)
                            .addCallback(new RoomDatabase.Callback() {
                                // Room calls this only when the database file is first created,
                                // not on each later open, so the log line marks a fresh database.
                                @Override
                                public void onCreate(@NonNull SupportSQLiteDatabase db) {
                                    super.onCreate(db);
                                    Timber.tag("SoftPointDatabase").d("Database Create");
                                }
                            })
                            .allowMainThreadQueries()
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
        return INSTANCE;
    }

    @SuppressWarnings({"WeakerAccess", "RedundantSuppression"})
    public abstract EmployeesDao employeesDao();

    @SuppressWarnings({"WeakerAccess", "RedundantSuppression"})
    public abstract TicketsDao ticketsDao();

    @SuppressWarnings({"WeakerAccess", "RedundantSuppression"})
    public abstract TicketDetailDao ticketDetailDao();

}
