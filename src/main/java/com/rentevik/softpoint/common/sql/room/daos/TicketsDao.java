/*
 * Declares Room access to the tickets table: an upsert that returns the row id, an update by
 * primary key, and reads and deletes keyed on unique_id.
 */
package com.rentevik.softpoint.common.sql.room.daos;

import static androidx.room.OnConflictStrategy.REPLACE;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.rentevik.softpoint.common.sql.room.entities.Ticket;

import java.util.List;

@Dao
public interface TicketsDao {

    @Insert(onConflict = REPLACE)
    long save(Ticket tickets);

    @Update
    void update(Ticket tickets);

    @Query("SELECT * FROM tickets WHERE unique_id=:unique_id")
    List<Ticket> loadTickets(String unique_id);

    @Query("DELETE FROM tickets WHERE unique_id = :unique_id")
    void deleteAll(String unique_id);

    /**
     * Same query as loadTickets, but yields one Ticket rather than a list.
     */
    @Query("SELECT * FROM tickets WHERE unique_id=:unique_id")
    Ticket getTicket(String unique_id);


}
