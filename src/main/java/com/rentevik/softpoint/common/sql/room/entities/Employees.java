package com.rentevik.softpoint.common.sql.room.entities;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Room entity for "employees": the raw employee list body from the server, kept for offline use.
 */
@Entity(tableName = "employees")
public class Employees {

    @PrimaryKey(autoGenerate = true)
    private int _id;
    /**
     * The whole body sits in one TEXT column. The name must stay employee_detail, because
     * SoftPointDatabase_Impl validates that exact column.
     */
    private String employee_detail;

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public String getEmployee_detail() {
        return employee_detail;
    }

    public void setEmployee_detail(String employee_detail) {
        this.employee_detail = employee_detail;
    }
}
