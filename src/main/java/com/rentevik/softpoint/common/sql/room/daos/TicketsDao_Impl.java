/*
 * Stores and reads `Ticket` rows in the SQLite table `tickets` through Room, turning each `Ticket`
 * getter into a numbered statement argument and each cursor column back into a setter call. Writes
 * use adapters and one shared delete statement, all built once in the constructor, and each write
 * runs inside its own database transaction. Reads use a pooled one-argument query whose cursor
 * columns are looked up by name before rows are copied. Every column is handled as text except
 * `print_status`, which is stored as an integer 1/0/NULL and read back as a nullable `Boolean`,
 * and `_id`, which is a number.
 */
package com.rentevik.softpoint.common.sql.room.daos;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.rentevik.softpoint.common.sql.room.entities.Ticket;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements `TicketsDao` by holding one database handle plus three reusable write helpers.
 * Callers share one instance, so every method acquires and releases its own statement rather than
 * keeping per-call state in fields.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TicketsDao_Impl implements TicketsDao {
  // The database every method asserts on, opens transactions on and queries. The adapters below
  // are bound to this same instance.
  private final RoomDatabase __db;

  // Writes a whole `Ticket` with INSERT OR REPLACE. It is used only by `save`, which wraps it in a
  // transaction.
  private final EntityInsertionAdapter<Ticket> __insertionAdapterOfTicket;

  // Writes a whole `Ticket` over the row whose `_id` matches. It is used only by `update`.
  private final EntityDeletionOrUpdateAdapter<Ticket> __updateAdapterOfTicket;

  // One compiled DELETE reused across calls to `deleteAll`. It must be released after each use so
  // the next caller can acquire it again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Creates the three write helpers up front so the methods below only bind values and run them.
  // The SQL strings are handed over through `createQuery`.
  public TicketsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTicket = new EntityInsertionAdapter<Ticket>(__db) {
      @Override
      public String createQuery() {
        // The 25 columns are listed in the same order as the bind indices 1–25 below. `nullif(?,
        // 0)` turns an `_id` of 0 into NULL so the database can assign the key itself instead of
        // storing 0. With OR REPLACE, a row that clashes on a key or unique column is deleted and
        // replaced rather than failing the insert.
        return "INSERT OR REPLACE INTO `tickets` (`_id`,`id`,`ticket_id`,`ticket_number`,`opened_at`,`due`,`embedded_table_name`,`employee_id`,`assigned_server`,`enbedded_employee_first_name`,`grand_total`,`sub_total`,`tax`,`transactionNos`,`status`,`order_display_type`,`percentage_covers`,`pin`,`online`,`print_status`,`client_name`,`client_phone`,`pickup_time`,`pickup_info`,`rfid`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Ticket value) {
        // `_id` is bound as a plain number with no null check, so an unsaved ticket with `_id` 0
        // reaches the `nullif` above as 0.
        stmt.bindLong(1, value.get_id());
        // Each nullable text field follows the same pattern: null becomes SQL NULL, and anything
        // else is bound as text at the position matching its column in the query. Reordering
        // columns in the query means renumbering these binds too.
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        if (value.getTicket_id() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTicket_id());
        }
        if (value.getTicket_number() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTicket_number());
        }
        if (value.getOpened_at() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getOpened_at());
        }
        if (value.getDue() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDue());
        }
        if (value.getEmbedded_table_name() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getEmbedded_table_name());
        }
        if (value.getEmployee_id() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getEmployee_id());
        }
        if (value.getAssigned_server() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getAssigned_server());
        }
        if (value.getEnbedded_employee_first_name() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getEnbedded_employee_first_name());
        }
        if (value.getGrand_total() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getGrand_total());
        }
        if (value.getSub_total() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSub_total());
        }
        if (value.getTax() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getTax());
        }
        if (value.getTransactionNos() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getTransactionNos());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getStatus());
        }
        if (value.getOrder_display_type() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getOrder_display_type());
        }
        if (value.getPercentage_covers() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getPercentage_covers());
        }
        if (value.getPin() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getPin());
        }
        if (value.getOnline() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getOnline());
        }
        // `print_status` is the only non-text column after `_id`; it is held in a nullable
        // `Boolean` and written as an integer.
        final Integer _tmp;
        // Three-way mapping: `Boolean.TRUE` gives 1, `Boolean.FALSE` gives 0, and null stays null
        // and is bound as SQL NULL below. The read side reverses it, so the nullable state
        // survives a round trip.
        _tmp = value.getPrint_status() == null ? null : (value.getPrint_status() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, _tmp);
        }
        if (value.getClient_name() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getClient_name());
        }
        if (value.getClient_phone() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getClient_phone());
        }
        if (value.getPickup_time() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getPickup_time());
        }
        if (value.getPickup_info() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getPickup_info());
        }
        if (value.getRfid() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getRfid());
        }
      }
    };
    this.__updateAdapterOfTicket = new EntityDeletionOrUpdateAdapter<Ticket>(__db) {
      @Override
      public String createQuery() {
        // SET covers the same 25 columns in the same order as the insert, plus a 26th argument for
        // the WHERE. OR ABORT makes a constraint violation fail the statement and roll back its
        // changes instead of replacing rows.
        return "UPDATE OR ABORT `tickets` SET `_id` = ?,`id` = ?,`ticket_id` = ?,`ticket_number` = ?,`opened_at` = ?,`due` = ?,`embedded_table_name` = ?,`employee_id` = ?,`assigned_server` = ?,`enbedded_employee_first_name` = ?,`grand_total` = ?,`sub_total` = ?,`tax` = ?,`transactionNos` = ?,`status` = ?,`order_display_type` = ?,`percentage_covers` = ?,`pin` = ?,`online` = ?,`print_status` = ?,`client_name` = ?,`client_phone` = ?,`pickup_time` = ?,`pickup_info` = ?,`rfid` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Ticket value) {
        // Arguments 1–25 are bound exactly as in the insert adapter, with the same null handling,
        // so both writes store a `Ticket` identically.
        stmt.bindLong(1, value.get_id());
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        if (value.getTicket_id() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTicket_id());
        }
        if (value.getTicket_number() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTicket_number());
        }
        if (value.getOpened_at() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getOpened_at());
        }
        if (value.getDue() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDue());
        }
        if (value.getEmbedded_table_name() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getEmbedded_table_name());
        }
        if (value.getEmployee_id() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getEmployee_id());
        }
        if (value.getAssigned_server() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getAssigned_server());
        }
        if (value.getEnbedded_employee_first_name() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getEnbedded_employee_first_name());
        }
        if (value.getGrand_total() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getGrand_total());
        }
        if (value.getSub_total() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSub_total());
        }
        if (value.getTax() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getTax());
        }
        if (value.getTransactionNos() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getTransactionNos());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getStatus());
        }
        if (value.getOrder_display_type() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getOrder_display_type());
        }
        if (value.getPercentage_covers() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getPercentage_covers());
        }
        if (value.getPin() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getPin());
        }
        if (value.getOnline() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getOnline());
        }
        final Integer _tmp;
        // Same 1/0/NULL encoding of `print_status` as the insert: false becomes 0, true becomes 1.
        _tmp = value.getPrint_status() == null ? null : (value.getPrint_status() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, _tmp);
        }
        if (value.getClient_name() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getClient_name());
        }
        if (value.getClient_phone() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getClient_phone());
        }
        if (value.getPickup_time() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getPickup_time());
        }
        if (value.getPickup_info() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getPickup_info());
        }
        if (value.getRfid() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getRfid());
        }
        // The extra 26th argument selects the row to overwrite by `_id`. Because argument 1 sets
        // `_id` to the same value, the key itself never changes.
        stmt.bindLong(26, value.get_id());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Despite the method name, only rows whose `pin` equals the argument are removed.
        final String _query = "DELETE FROM tickets WHERE pin=?";
        return _query;
      }
    };
  }

  @Override
  public long save(final Ticket ticket) {
    // Throws if called from a coroutine context that inherited a suspending Room transaction
    // without being inside it.
    __db.assertNotSuspendingTransaction();
    // Begin, mark successful, then end in `finally`. If the insert throws,
    // `setTransactionSuccessful` is skipped and `endTransaction` rolls the write back.
    __db.beginTransaction();
    try {
      // Returns the SQLite row id of the inserted row. With OR REPLACE, replacing an existing row
      // still yields the id of the newly written row.
      long _result = __insertionAdapterOfTicket.insertAndReturnId(ticket);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Ticket ticket) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds and runs the UPDATE for this one ticket. If no row has a matching `_id`, nothing
      // changes and no error is raised.
      __updateAdapterOfTicket.handle(ticket);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final String pin) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared compiled DELETE. It is handed back in the `finally` below, after the
    // transaction ends, whatever the outcome.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    int _argIndex = 1;
    // A null `pin` is bound as SQL NULL. Because `pin = NULL` is never true in SQL, such a call
    // deletes no rows.
    if (pin == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, pin);
    }
    // Arguments are bound before the transaction opens. The delete itself commits only if
    // `executeUpdateDelete` returns normally.
    __db.beginTransaction();
    try {
      // The count of deleted rows this returns is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing after `endTransaction` lets the statement be reused by the next `deleteAll` even
      // when the delete threw.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<Ticket> loadTickets(final String pin) {
    // Same pin filter as `deleteAll`. A null pin matches no row, so the result is an empty list,
    // not null.
    final String _sql = "SELECT * FROM tickets WHERE pin=?";
    // Takes a pooled query object with room for one argument. It must go back to the pool through
    // `release` in the `finally` below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (pin == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pin);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the query directly on the database. `false` asks for no copy of the cursor and `null`
    // means no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name once, before the loop. A renamed or missing column
      // throws here rather than silently reading the wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfId1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTicketId = CursorUtil.getColumnIndexOrThrow(_cursor, "ticket_id");
      final int _cursorIndexOfTicketNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ticket_number");
      final int _cursorIndexOfOpenedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "opened_at");
      final int _cursorIndexOfDue = CursorUtil.getColumnIndexOrThrow(_cursor, "due");
      final int _cursorIndexOfEmbeddedTableName = CursorUtil.getColumnIndexOrThrow(_cursor, "embedded_table_name");
      final int _cursorIndexOfEmployeeId = CursorUtil.getColumnIndexOrThrow(_cursor, "employee_id");
      final int _cursorIndexOfAssignedServer = CursorUtil.getColumnIndexOrThrow(_cursor, "assigned_server");
      final int _cursorIndexOfEnbeddedEmployeeFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "enbedded_employee_first_name");
      final int _cursorIndexOfGrandTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "grand_total");
      final int _cursorIndexOfSubTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_total");
      final int _cursorIndexOfTax = CursorUtil.getColumnIndexOrThrow(_cursor, "tax");
      final int _cursorIndexOfTransactionNos = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionNos");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfOrderDisplayType = CursorUtil.getColumnIndexOrThrow(_cursor, "order_display_type");
      final int _cursorIndexOfPercentageCovers = CursorUtil.getColumnIndexOrThrow(_cursor, "percentage_covers");
      final int _cursorIndexOfPin = CursorUtil.getColumnIndexOrThrow(_cursor, "pin");
      final int _cursorIndexOfOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "online");
      final int _cursorIndexOfPrintStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "print_status");
      final int _cursorIndexOfClientName = CursorUtil.getColumnIndexOrThrow(_cursor, "client_name");
      final int _cursorIndexOfClientPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "client_phone");
      final int _cursorIndexOfPickupTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pickup_time");
      final int _cursorIndexOfPickupInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "pickup_info");
      final int _cursorIndexOfRfid = CursorUtil.getColumnIndexOrThrow(_cursor, "rfid");
      // The list is presized to the number of rows the cursor reports, and it stays empty when no
      // ticket has this pin.
      final List<Ticket> _result = new ArrayList<Ticket>(_cursor.getCount());
      // Each row becomes a fresh `Ticket`, and rows are added in the order the cursor returns
      // them; the query sets no ORDER BY.
      while(_cursor.moveToNext()) {
        final Ticket _item;
        _item = new Ticket();
        // `_id` is read with `getInt` while writes bind it with `bindLong`.
        _item.set_id(_cursor.getInt(_cursorIndexOfId));
        final String _tmpId;
        // `getString` returns null for an SQL NULL, so nullable text columns need no separate null
        // check.
        _tmpId = _cursor.getString(_cursorIndexOfId1);
        _item.setId(_tmpId);
        final String _tmpTicket_id;
        _tmpTicket_id = _cursor.getString(_cursorIndexOfTicketId);
        _item.setTicket_id(_tmpTicket_id);
        final String _tmpTicket_number;
        _tmpTicket_number = _cursor.getString(_cursorIndexOfTicketNumber);
        _item.setTicket_number(_tmpTicket_number);
        final String _tmpOpened_at;
        _tmpOpened_at = _cursor.getString(_cursorIndexOfOpenedAt);
        _item.setOpened_at(_tmpOpened_at);
        final String _tmpDue;
        _tmpDue = _cursor.getString(_cursorIndexOfDue);
        _item.setDue(_tmpDue);
        final String _tmpEmbedded_table_name;
        _tmpEmbedded_table_name = _cursor.getString(_cursorIndexOfEmbeddedTableName);
        _item.setEmbedded_table_name(_tmpEmbedded_table_name);
        final String _tmpEmployee_id;
        _tmpEmployee_id = _cursor.getString(_cursorIndexOfEmployeeId);
        _item.setEmployee_id(_tmpEmployee_id);
        final String _tmpAssigned_server;
        _tmpAssigned_server = _cursor.getString(_cursorIndexOfAssignedServer);
        _item.setAssigned_server(_tmpAssigned_server);
        final String _tmpEnbedded_employee_first_name;
        _tmpEnbedded_employee_first_name = _cursor.getString(_cursorIndexOfEnbeddedEmployeeFirstName);
        _item.setEnbedded_employee_first_name(_tmpEnbedded_employee_first_name);
        final String _tmpGrand_total;
        _tmpGrand_total = _cursor.getString(_cursorIndexOfGrandTotal);
        _item.setGrand_total(_tmpGrand_total);
        final String _tmpSub_total;
        _tmpSub_total = _cursor.getString(_cursorIndexOfSubTotal);
        _item.setSub_total(_tmpSub_total);
        final String _tmpTax;
        _tmpTax = _cursor.getString(_cursorIndexOfTax);
        _item.setTax(_tmpTax);
        final String _tmpTransactionNos;
        _tmpTransactionNos = _cursor.getString(_cursorIndexOfTransactionNos);
        _item.setTransactionNos(_tmpTransactionNos);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final String _tmpOrder_display_type;
        _tmpOrder_display_type = _cursor.getString(_cursorIndexOfOrderDisplayType);
        _item.setOrder_display_type(_tmpOrder_display_type);
        final String _tmpPercentage_covers;
        _tmpPercentage_covers = _cursor.getString(_cursorIndexOfPercentageCovers);
        _item.setPercentage_covers(_tmpPercentage_covers);
        final String _tmpPin;
        _tmpPin = _cursor.getString(_cursorIndexOfPin);
        _item.setPin(_tmpPin);
        final String _tmpOnline;
        _tmpOnline = _cursor.getString(_cursorIndexOfOnline);
        _item.setOnline(_tmpOnline);
        // `print_status` is checked with `isNull` first, because `getInt` would turn NULL into 0
        // and lose the null state.
        final Integer _tmpPrint_status;
        if (_cursor.isNull(_cursorIndexOfPrintStatus)) {
          _tmpPrint_status = null;
        } else {
          _tmpPrint_status = _cursor.getInt(_cursorIndexOfPrintStatus);
        }
        final Boolean _tmp;
        // Reverses the write mapping: NULL gives null, 0 gives false, and any other integer gives
        // true. For example, a stored 1 becomes `Boolean.TRUE`.
        _tmp = _tmpPrint_status == null ? null : _tmpPrint_status != 0;
        _item.setPrint_status(_tmp);
        final String _tmpClient_name;
        _tmpClient_name = _cursor.getString(_cursorIndexOfClientName);
        _item.setClient_name(_tmpClient_name);
        final String _tmpClient_phone;
        _tmpClient_phone = _cursor.getString(_cursorIndexOfClientPhone);
        _item.setClient_phone(_tmpClient_phone);
        final String _tmpPickup_time;
        _tmpPickup_time = _cursor.getString(_cursorIndexOfPickupTime);
        _item.setPickup_time(_tmpPickup_time);
        final String _tmpPickup_info;
        _tmpPickup_info = _cursor.getString(_cursorIndexOfPickupInfo);
        _item.setPickup_info(_tmpPickup_info);
        final String _tmpRfid;
        _tmpRfid = _cursor.getString(_cursorIndexOfRfid);
        _item.setRfid(_tmpRfid);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even if a column lookup or setter
      // throws, so neither is leaked.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Ticket getTicket(final String ticket_id) {
    // Looks up by `ticket_id`, not by `_id`. A null argument matches no row, so the method returns
    // null.
    final String _sql = "SELECT * FROM tickets WHERE ticket_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (ticket_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ticket_id);
    }
    __db.assertNotSuspendingTransaction();
    // Same direct query as `loadTickets`, with no cursor copy and no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are resolved by name exactly as in `loadTickets`, and the copy below mirrors that
      // loop field for field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfId1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTicketId = CursorUtil.getColumnIndexOrThrow(_cursor, "ticket_id");
      final int _cursorIndexOfTicketNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ticket_number");
      final int _cursorIndexOfOpenedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "opened_at");
      final int _cursorIndexOfDue = CursorUtil.getColumnIndexOrThrow(_cursor, "due");
      final int _cursorIndexOfEmbeddedTableName = CursorUtil.getColumnIndexOrThrow(_cursor, "embedded_table_name");
      final int _cursorIndexOfEmployeeId = CursorUtil.getColumnIndexOrThrow(_cursor, "employee_id");
      final int _cursorIndexOfAssignedServer = CursorUtil.getColumnIndexOrThrow(_cursor, "assigned_server");
      final int _cursorIndexOfEnbeddedEmployeeFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "enbedded_employee_first_name");
      final int _cursorIndexOfGrandTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "grand_total");
      final int _cursorIndexOfSubTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_total");
      final int _cursorIndexOfTax = CursorUtil.getColumnIndexOrThrow(_cursor, "tax");
      final int _cursorIndexOfTransactionNos = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionNos");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfOrderDisplayType = CursorUtil.getColumnIndexOrThrow(_cursor, "order_display_type");
      final int _cursorIndexOfPercentageCovers = CursorUtil.getColumnIndexOrThrow(_cursor, "percentage_covers");
      final int _cursorIndexOfPin = CursorUtil.getColumnIndexOrThrow(_cursor, "pin");
      final int _cursorIndexOfOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "online");
      final int _cursorIndexOfPrintStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "print_status");
      final int _cursorIndexOfClientName = CursorUtil.getColumnIndexOrThrow(_cursor, "client_name");
      final int _cursorIndexOfClientPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "client_phone");
      final int _cursorIndexOfPickupTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pickup_time");
      final int _cursorIndexOfPickupInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "pickup_info");
      final int _cursorIndexOfRfid = CursorUtil.getColumnIndexOrThrow(_cursor, "rfid");
      final Ticket _result;
      // Only the first row the cursor yields is used. With several rows sharing a `ticket_id` and
      // no ORDER BY, which one wins is left to SQLite.
      if(_cursor.moveToFirst()) {
        _result = new Ticket();
        _result.set_id(_cursor.getInt(_cursorIndexOfId));
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId1);
        _result.setId(_tmpId);
        final String _tmpTicket_id;
        _tmpTicket_id = _cursor.getString(_cursorIndexOfTicketId);
        _result.setTicket_id(_tmpTicket_id);
        final String _tmpTicket_number;
        _tmpTicket_number = _cursor.getString(_cursorIndexOfTicketNumber);
        _result.setTicket_number(_tmpTicket_number);
        final String _tmpOpened_at;
        _tmpOpened_at = _cursor.getString(_cursorIndexOfOpenedAt);
        _result.setOpened_at(_tmpOpened_at);
        final String _tmpDue;
        _tmpDue = _cursor.getString(_cursorIndexOfDue);
        _result.setDue(_tmpDue);
        final String _tmpEmbedded_table_name;
        _tmpEmbedded_table_name = _cursor.getString(_cursorIndexOfEmbeddedTableName);
        _result.setEmbedded_table_name(_tmpEmbedded_table_name);
        final String _tmpEmployee_id;
        _tmpEmployee_id = _cursor.getString(_cursorIndexOfEmployeeId);
        _result.setEmployee_id(_tmpEmployee_id);
        final String _tmpAssigned_server;
        _tmpAssigned_server = _cursor.getString(_cursorIndexOfAssignedServer);
        _result.setAssigned_server(_tmpAssigned_server);
        final String _tmpEnbedded_employee_first_name;
        _tmpEnbedded_employee_first_name = _cursor.getString(_cursorIndexOfEnbeddedEmployeeFirstName);
        _result.setEnbedded_employee_first_name(_tmpEnbedded_employee_first_name);
        final String _tmpGrand_total;
        _tmpGrand_total = _cursor.getString(_cursorIndexOfGrandTotal);
        _result.setGrand_total(_tmpGrand_total);
        final String _tmpSub_total;
        _tmpSub_total = _cursor.getString(_cursorIndexOfSubTotal);
        _result.setSub_total(_tmpSub_total);
        final String _tmpTax;
        _tmpTax = _cursor.getString(_cursorIndexOfTax);
        _result.setTax(_tmpTax);
        final String _tmpTransactionNos;
        _tmpTransactionNos = _cursor.getString(_cursorIndexOfTransactionNos);
        _result.setTransactionNos(_tmpTransactionNos);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
        final String _tmpOrder_display_type;
        _tmpOrder_display_type = _cursor.getString(_cursorIndexOfOrderDisplayType);
        _result.setOrder_display_type(_tmpOrder_display_type);
        final String _tmpPercentage_covers;
        _tmpPercentage_covers = _cursor.getString(_cursorIndexOfPercentageCovers);
        _result.setPercentage_covers(_tmpPercentage_covers);
        final String _tmpPin;
        _tmpPin = _cursor.getString(_cursorIndexOfPin);
        _result.setPin(_tmpPin);
        final String _tmpOnline;
        _tmpOnline = _cursor.getString(_cursorIndexOfOnline);
        _result.setOnline(_tmpOnline);
        final Integer _tmpPrint_status;
        // As in `loadTickets`, NULL is kept apart from 0 before `print_status` is turned into a
        // `Boolean`.
        if (_cursor.isNull(_cursorIndexOfPrintStatus)) {
          _tmpPrint_status = null;
        } else {
          _tmpPrint_status = _cursor.getInt(_cursorIndexOfPrintStatus);
        }
        final Boolean _tmp;
        // A stored 0 becomes false, any non-zero value becomes true, and NULL stays null.
        _tmp = _tmpPrint_status == null ? null : _tmpPrint_status != 0;
        _result.setPrint_status(_tmp);
        final String _tmpClient_name;
        _tmpClient_name = _cursor.getString(_cursorIndexOfClientName);
        _result.setClient_name(_tmpClient_name);
        final String _tmpClient_phone;
        _tmpClient_phone = _cursor.getString(_cursorIndexOfClientPhone);
        _result.setClient_phone(_tmpClient_phone);
        final String _tmpPickup_time;
        _tmpPickup_time = _cursor.getString(_cursorIndexOfPickupTime);
        _result.setPickup_time(_tmpPickup_time);
        final String _tmpPickup_info;
        _tmpPickup_info = _cursor.getString(_cursorIndexOfPickupInfo);
        _result.setPickup_info(_tmpPickup_info);
        final String _tmpRfid;
        _tmpRfid = _cursor.getString(_cursorIndexOfRfid);
        _result.setRfid(_tmpRfid);
      } else {
        // No matching row gives null rather than an empty `Ticket`, so callers must check for
        // null.
        _result = null;
      }
      return _result;
    } finally {
      // Cleanup runs on both the found and not-found paths, and also when reading throws.
      _cursor.close();
      _statement.release();
    }
  }
}
