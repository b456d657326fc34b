/*
 * Implements the employee DAO on a RoomDatabase, using insert, update and delete statements built
 * once in the constructor and reused. Writes bind an Employees object's id and detail into SQL
 * parameters and run inside a transaction that commits only if the statement call returns. Reads
 * map each cursor row back into a new Employees object.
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

import com.rentevik.softpoint.common.sql.room.entities.Employees;

import java.util.ArrayList;
import java.util.List;

public final class EmployeesDao_Impl implements EmployeesDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Employees> __insertionAdapterOfEmployees;

  private final EntityDeletionOrUpdateAdapter<Employees> __updateAdapterOfEmployees;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public EmployeesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEmployees = new EntityInsertionAdapter<Employees>(__db) {
      @Override
      public String createQuery() {
        // Through nullif an _id of 0 is inserted as NULL, while a nonzero id such as 7 is kept,
        // and REPLACE removes any existing row it conflicts with.
        return "INSERT OR REPLACE INTO `employees` (`_id`,`employee_detail`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Employees value) {
        stmt.bindLong(1, value.get_id());
        // A null detail is bound explicitly as SQL NULL because bindString does not accept null.
        if (value.getEmployee_detail() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEmployee_detail());
        }
      }
    };
    this.__updateAdapterOfEmployees = new EntityDeletionOrUpdateAdapter<Employees>(__db) {
      @Override
      public String createQuery() {
        // The id is bound twice, as the new value and in the WHERE clause, so the row is matched
        // by its current id; OR ABORT undoes just this statement on a constraint error.
        return "UPDATE OR ABORT `employees` SET `_id` = ?,`employee_detail` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Employees value) {
        stmt.bindLong(1, value.get_id());
        if (value.getEmployee_detail() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEmployee_detail());
        }
        stmt.bindLong(3, value.get_id());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM employees";
        return _query;
      }
    };
  }

  @Override
  public long save(final Employees Employees) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id that SQLite reports for the inserted row.
      final long _result = __insertionAdapterOfEmployees.insertAndReturnId(Employees);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Employees employees) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of changed rows is discarded, so an object whose id matches no row changes
      // nothing and raises no error.
      __updateAdapterOfEmployees.handle(employees);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is taken before the transaction and released after it ends, in finally, so it
    // goes back to the shared slot even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<Employees> loadEmployees() {
    final String _sql = "SELECT * FROM employees";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfEmployeeDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "employee_detail");
      // Sizes the list to the row count up front; the getColumnIndexOrThrow calls above fail fast
      // if either column is missing.
      final List<Employees> _result = new ArrayList<Employees>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Employees _item;
        _item = new Employees();
        _item.set_id(_cursor.getInt(_cursorIndexOfId));
        _item.setEmployee_detail(_cursor.getString(_cursorIndexOfEmployeeDetail));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
