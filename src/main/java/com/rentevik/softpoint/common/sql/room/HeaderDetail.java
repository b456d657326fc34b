package com.rentevik.softpoint.common.sql.room;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Room entity named by SoftPointDatabase; no DAO reads or writes it yet.
 */
@Entity(tableName = "header_detail")
public class HeaderDetail {

    /**
     * _id is the only column; SoftPointDatabase_Impl creates and validates it by hand to match.
     */
    @PrimaryKey(autoGenerate = true)
    private int _id;

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }
}
