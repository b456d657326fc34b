/*
 * Implements the ticket detail DAO on a RoomDatabase, with insert and update statements built once
 * in the constructor and reused. Both writes bind a TicketDetail's id and three text fields in
 * column order, binding SQL NULL for null fields. Each write runs in a transaction that commits
 * only if the adapter call returns. The lookup binds unique_id into a pooled query, reads at most
 * one row and converts it to a new TicketDetail.
 */
package com.rentevik.softpoint.common.sql.room.daos;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.rentevik.softpoint.common.sql.room.entities.TicketDetail;

public final class TicketDetailDao_Impl implements TicketDetailDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TicketDetail> __insertionAdapterOfTicketDetail;

  private final EntityDeletionOrUpdateAdapter<TicketDetail> __updateAdapterOfTicketDetail;

  public TicketDetailDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTicketDetail = new EntityInsertionAdapter<TicketDetail>(__db) {
      @Override
      public String createQuery() {
        // Through nullif an _id of 0 goes in as NULL; any other id is kept, and REPLACE deletes a
        // row it conflicts with before inserting.
        return "INSERT OR REPLACE INTO `ticket_detail` (`_id`,`unique_id`,`ticket_detail`,`ticket_items`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TicketDetail value) {
        stmt.bindLong(1, value.get_id());
        if (value.getUnique_id() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUnique_id());
        }
        if (value.getTicket_detail() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTicket_detail());
        }
        if (value.getTicket_items() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTicket_items());
        }
      }
    };
    this.__updateAdapterOfTicketDetail = new EntityDeletionOrUpdateAdapter<TicketDetail>(__db) {
      @Override
      public String createQuery() {
        // Parameter 5 repeats the id so the WHERE clause finds the row being rewritten; the first
        // four parameters follow the SET order.
        return "UPDATE OR ABORT `ticket_detail` SET `_id` = ?,`unique_id` = ?,`ticket_detail` = ?,`ticket_items` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TicketDetail value) {
        stmt.bindLong(1, value.get_id());
        if (value.getUnique_id() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUnique_id());
        }
        if (value.getTicket_detail() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTicket_detail());
        }
        if (value.getTicket_items() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTicket_items());
        }
        stmt.bindLong(5, value.get_id());
      }
    };
  }

  @Override
  public long save(final TicketDetail ticketDetail) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id of the inserted row.
      final long _result = __insertionAdapterOfTicketDetail.insertAndReturnId(ticketDetail);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final TicketDetail ticketDetail) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If no row matches, the table is left untouched without error, since the affected count is
      // ignored.
      __updateAdapterOfTicketDetail.handle(ticketDetail);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public TicketDetail loadTickets(final String unique_id) {
    final String _sql = "SELECT * FROM ticket_detail WHERE unique_id=?";
    // Pooled query sized for one bound argument; it is released in the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null unique_id binds NULL, and unique_id=NULL is never true in SQL, so that call always
    // returns null.
    if (unique_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, unique_id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "unique_id");
      final int _cursorIndexOfTicketDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "ticket_detail");
      final int _cursorIndexOfTicketItems = CursorUtil.getColumnIndexOrThrow(_cursor, "ticket_items");
      final TicketDetail _result;
      // Only the first row is read if several share the unique_id; no row gives null, so callers
      // must check for it.
      if(_cursor.moveToFirst()) {
        _result = new TicketDetail();
        _result.set_id(_cursor.getInt(_cursorIndexOfId));
        _result.setUnique_id(_cursor.getString(_cursorIndexOfUniqueId));
        _result.setTicket_detail(_cursor.getString(_cursorIndexOfTicketDetail));
        _result.setTicket_items(_cursor.getString(_cursorIndexOfTicketItems));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor is closed before the query goes back to the pool, on success and failure alike.
      _statement.release();
    }
  }
}
