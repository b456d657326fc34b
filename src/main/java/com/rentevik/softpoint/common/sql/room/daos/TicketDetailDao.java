/*
 * Declares Room access to the ticket_detail table: an upsert that returns the row id, an update by
 * primary key, and fetching one row by its unique_id.
 */
package com.rentevik.softpoint.common.sql.room.daos;

import static androidx.room.OnConflictStrategy.REPLACE;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.rentevik.softpoint.common.sql.room.entities.TicketDetail;

@Dao
public interface TicketDetailDao {

    @Insert(onConflict = REPLACE)
    long save(TicketDetail ticketDetail);

    @Update
    void update(TicketDetail ticketDetail);

    @Query("SELECT * FROM ticket_detail WHERE unique_id=:unique_id")
    TicketDetail loadTickets(String unique_id);
}
