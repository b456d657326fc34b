/*
 * Declares Room access to the employees table: an upsert that returns the row id, an update by
 * primary key, removal of every row, and loading all rows.
 */
package com.rentevik.softpoint.common.sql.room.daos;

import static androidx.room.OnConflictStrategy.REPLACE;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.rentevik.softpoint.common.sql.room.entities.Employees;

import java.util.List;

@Dao
public interface EmployeesDao {

    @Insert(onConflict = REPLACE)
    long save(Employees employees);

    @Update
    void update(Employees employees);

    @Query("DELETE FROM employees")
    void deleteAll();

    /**
     * An empty table yields an empty list.
     */
    @Query("SELECT * FROM employees")
    List<Employees> loadEmployees();

}
