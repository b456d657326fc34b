/*
 * Keeps a local SQLite database of menus, groups, items, logins and card transactions. onCreate
 * builds all five tables for a new database, and onUpgrade only adds missing columns. The generic
 * methods getData, insertItem, updateItem and removeData all use the sqLiteDatabase field, so
 * openDatabase must run before them and closeDatabase after them. The offline transaction methods
 * get their own handle from getWritableDatabase or getReadableDatabase instead. They share one
 * marking: insertOfflineTransaction writes rows flagged pay_type "off", status "Offline" and
 * processed "No", and getOfflineTransactionData and deleteTransaction select rows by those flags.
 */
package com.rentevik.softpoint.common.sql;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.rentevik.softpoint.common.Utils;
import com.rentevik.softpoint.pojo.Transaction;
import com.rentevik.softpoint.pojo.TransactionDetails;
import com.rentevik.softpoint.pojo.TransactionDetailsResponse;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import timber.log.Timber;

public class DataBaseHandler extends SQLiteOpenHelper {

    // If you change the database schema, you must increment the database version.
    public static final int DATABASE_VERSION = 5;
    public static final String DATABASE_NAME = "ItemReader.db";
    /**
     * Set only by openDatabase, so getData, removeData, insertItem, updateItem and closeDatabase
     * throw a NullPointerException if openDatabase was never called.
     */
    private SQLiteDatabase sqLiteDatabase;

    /**
     * Every column is TEXT and there is no key, so the same menu row can be stored twice.
     */
    private static final String SQL_CREATE_MENU_TABLE =
            "CREATE TABLE menu (id TEXT,name TEXT,starttime TEXT,endtime TEXT,available_dow TEXT,availabe_time TEXT,promotion TEXT,promotion_type TEXT,promotion_amount TEXT,promotion_percentage TEXT,promotion_dow TEXT,promotion_starttime TEXT,promotion_endtime TEXT,promotion_percentage_round TEXT,promotion_percentage_roundto TEXT)";

    private static final String SQL_CREATE_GROUP_TABLE =
            "CREATE TABLE " + GroupTable.GroupEntry.TABLE_NAME + " (" +
                    GroupTable.GroupEntry.COLUMN_NAME_ID + " TEXT," +
                    GroupTable.GroupEntry.COLUMN_NAME_NAME + " TEXT," +
                    GroupTable.GroupEntry.COLUMN_NAME_MENU_ID + " TEXT," +
                    GroupTable.GroupEntry.COLUMN_NAME_LOCATION_ID + " TEXT," +
                    GroupTable.GroupEntry.COLUMN_NAME_ONE_ITEM + " TEXT)";

    /**
     * max_quantity is created here for new databases and added by addMissingColumns for older
     * ones.
     */
    private static final String SQL_CREATE_ITEM_TABLE =
            "CREATE TABLE item (menu_item_id TEXT,name TEXT,menu_id TEXT,ticket_details TEXT,membership TEXT,require_technician TEXT,group_id TEXT,status TEXT,location_id TEXT,price TEXT,article_type TEXT,require_mod TEXT,sides TEXT,sides_limit TEXT,sides_required TEXT,refills TEXT,item_sides TEXT,combo TEXT,combo_required TEXT,double TEXT,double_required TEXT,image TEXT,open_price TEXT,plu TEXT,delivery TEXT,togo TEXT,barcode TEXT,fire_menu_group_priority TEXT,fire_item_priority TEXT,custom TEXT,size TEXT,toppings TEXT,toppings_extra_free TEXT,toppings_max TEXT,price_discounted TEXT,promotion TEXT,promotion_type TEXT,promotion_amount TEXT,promotion_percentage TEXT,promotion_percentage_round TEXT,promotion_percentage_roundto TEXT,promotion_req_qty TEXT,promotion_continued TEXT,promotion_dow TEXT,promotion_starttime TEXT,promotion_endtime TEXT,ticket TEXT,require_temperature TEXT,modifiers_use_defaults TEXT,Weight TEXT,Weight_Type TEXT,glass_price TEXT,modifiers TEXT,max_quantity TEXT,allergen TEXT)";

    /**
     * last_login is the only INTEGER column; last_position is also added by addMissingColumns for
     * older databases.
     */
    private static final String SQL_CREATE_LOGIN_TABLE =
            "CREATE TABLE login_table (emp_id TEXT,location_name TEXT,employee_first_name TEXT,access_pos TEXT,access_rp TEXT,access_service_orders TEXT,access_rp_reports TEXT,manager TEXT,access_pos_reports TEXT,access_pos_payments TEXT,access_pos_cash TEXT,access_pos_server TEXT,access_pos_cashier TEXT,allow_adjust TEXT,allow_discount TEXT,allow_void TEXT,punch_status TEXT,past_due TEXT,menu_up_to_date TEXT,SyncDate TEXT,position TEXT,last_login INTEGER,pin TEXT,last_position TEXT)";


    /**
     * transaction_id is UNIQUE, which is why insertOfflineTransaction updates before it inserts.
     * SQLite gives the DOUBLE(11, 2) columns REAL affinity, so two decimals are not enforced and
     * "10.00" is stored as 10.0; readers format the value with DecimalFormat.
     */
    private static final String CREATE_TRANSACTION_TABLE =
            "CREATE TABLE transactions (_id INTEGER PRIMARY KEY AUTOINCREMENT,transaction_id TEXT UNIQUE,pay_type TEXT,status TEXT,datetime DATETIME,subtotal DOUBLE(11, 2),tip DOUBLE(11, 2),total DOUBLE(11, 2),surcharge DOUBLE(11, 2),surchargeCardType TEXT,paymentBeforeSurcharge DOUBLE(11, 2),tipBeforeSurcharge DOUBLE(11, 2),card_type TEXT,last4 TEXT,server TEXT,processed TEXT,ticket TEXT,employee TEXT,transaction_no TEXT,device_id TEXT,authcode TEXT,refund_transaction_no TEXT,refund_amount TEXT,refund_employee TEXT,refund_device_id TEXT,refund_datetime DATETIME,raw_response TEXT,unique_id TEXT,unique_ticket_id TEXT,ref_num TEXT,custom TEXT,processedAmount TEXT,seat TEXT,split TEXT,seat_payment_details TEXT)";

    private static final String DELETE_TRANSACTION_TABLE =
            "DROP TABLE IF EXISTS transactions";

    private static final String SQL_DELETE_GROUP_TABLE =
            "DROP TABLE IF EXISTS " + GroupTable.GroupEntry.TABLE_NAME;

    private static final String SQL_DELETE_ITEM_TABLE =
            "DROP TABLE IF EXISTS " + GroupTable.GroupEntry.TABLE_NAME;

    private static final String SQL_DELETE_LOGIN_TABLE =
            "DROP TABLE IF EXISTS login_table";

    private static final String SQL_DELETE_MENU_TABLE =
            "DROP TABLE IF EXISTS menu";

    /**
     * Passes a null cursor factory; the file is not opened until getWritableDatabase or
     * getReadableDatabase is called.
     */
    public DataBaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Runs only when the database file does not exist yet.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        Timber.d(">>>>>>creating new database tables");
        db.execSQL(SQL_CREATE_MENU_TABLE);
        db.execSQL(SQL_CREATE_GROUP_TABLE);
        db.execSQL(SQL_CREATE_ITEM_TABLE);
        db.execSQL(SQL_CREATE_LOGIN_TABLE);
        db.execSQL(CREATE_TRANSACTION_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // oldVersion and newVersion are ignored. Every check tests for the column before adding
        // it, so running it on each upgrade does no harm.
        addMissingColumns(db);
    }

    private void addMissingColumns(SQLiteDatabase db) {
        Cursor cursor = null;
        try {
            // LIMIT 0 returns no rows, but the cursor still carries the column names, so
            // getColumnIndex gives -1 for a column that is absent.
            cursor = db.rawQuery("SELECT * FROM item LIMIT 0", null);
            if (cursor.getColumnIndex("max_quantity") == -1) {
                db.execSQL("ALTER TABLE item ADD COLUMN max_quantity TEXT DEFAULT ''");
            }
        } catch (Exception e) {
            Timber.tag("DataBaseHandler").d("Error adding columns: " + e.getMessage());
        } finally {
            if (cursor != null) cursor.close();
        }

        // The cursor variable is reused; the first cursor was already closed in the finally block
        // above.
        try {
            cursor = db.rawQuery("SELECT * FROM login_table LIMIT 0", null);
            if (cursor.getColumnIndex("last_position") == -1) {
                db.execSQL("ALTER TABLE login_table ADD COLUMN last_position TEXT DEFAULT ''");
            }
        } catch (Exception e) {
            Timber.tag("DataBaseHandler").d("Error adding columns: " + e.getMessage());
        } finally {
            if (cursor != null) cursor.close();
        }
    }

    /**
     * May trigger onCreate or onUpgrade, since the file is created or upgraded when it is first
     * opened.
     */
    public void openDatabase() {
        sqLiteDatabase = this.getWritableDatabase();
    }

    public void closeDatabase() {
        sqLiteDatabase.close();
    }

    /**
     * A null projection returns every column, and the selection values bind to its ? placeholders.
     * The caller must close the returned cursor.
     */
    public Cursor getData(String table, String[] projection, String selection, String[] selectionArgs) {

        return sqLiteDatabase.query(
                table,   // The table to query
                projection,             // The array of columns to return (pass null to get all)
                selection,              // The columns for the WHERE clause
                selectionArgs,          // The values for the WHERE clause
                null,           // don't group the rows
                null,            // don't filter by row groups
                null               // The sort order
        );
    }

    /**
     * Empties four tables but keeps the tables themselves and the transactions table, so stored
     * offline payments survive a menu and login reset.
     */
    public void removeData() {
        sqLiteDatabase.execSQL("delete from menu");
        sqLiteDatabase.execSQL("delete from " + GroupTable.GroupEntry.TABLE_NAME);
        sqLiteDatabase.execSQL("delete from item");
        sqLiteDatabase.execSQL("delete from login_table");
    }

    public void insertItem(String table, ContentValues contentValues){
        // The row id or -1 returned by insert is discarded, so the caller cannot tell whether the
        // insert failed.
        sqLiteDatabase.insert(table, null, contentValues);
    }

    /**
     * Returns the number of rows changed, which is 0 when nothing matches; a null whereClause
     * updates every row.
     */
    public  int updateItem(String tableName, ContentValues values, String whereClause, String[] whereArgs){

        return sqLiteDatabase.update(tableName, values, whereClause, whereArgs);

    }

    //======================offline database===================

    public void deleteTransaction(String transaction_no) {
        SQLiteDatabase db = getWritableDatabase();

        // The one argument must equal both transaction_id and transaction_no, and the row must
        // still carry at least one offline flag. For example, "123" removes a row whose id and
        // number are both "123" and whose pay_type is "off". A row whose three flags have all been
        // changed is kept.
        String selection = "transaction_id = ? AND transaction_no = ? AND (pay_type = ? OR status = ? OR processed = ?)";
        String[] selectionArgs = {transaction_no, transaction_no, "off", "Offline", "No"};

        System.out.println("<<< Database Deleting Transaction");
        db.delete("transactions", selection, selectionArgs);
    }

    /**
     * Returns responseCode "0" with no details when no row matches, and "1" with the details of
     * the first match otherwise.
     */
    public TransactionDetailsResponse getTransactionDetails(String transaction_no) {
        SQLiteDatabase db = getReadableDatabase();

        // Formats 12.5 as "12.50"; the decimal separator follows the default locale.
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        String selection = "transaction_id = ?";
        String[] selectionArgs = {transaction_no};


        TransactionDetailsResponse transactionResponse = new TransactionDetailsResponse();
        transactionResponse.setResponseCode("0");

        Cursor cursor = db.query(
                "transactions",   // The table to query
                null,             // The array of columns to return (pass null to get all)
                selection,              // The columns for the WHERE clause
                selectionArgs,          // The values for the WHERE clause
                null,           // don't group the rows
                null,            // don't filter by row groups
                null,               // The sort order
                "1"                 //Limit the result set
        );

        if (cursor.moveToNext()) {

            TransactionDetails transaction = new TransactionDetails();

            transaction.setPayment_id(cursor.getString(cursor.getColumnIndexOrThrow("transaction_id")));
            transaction.setPay_type(cursor.getString(cursor.getColumnIndexOrThrow("pay_type")));
            transaction.setStatus(cursor.getString(cursor.getColumnIndexOrThrow("status")));
            transaction.setDate(cursor.getString(cursor.getColumnIndexOrThrow("datetime")));
            transaction.setTotal(decimalFormat.format(cursor.getDouble(cursor.getColumnIndexOrThrow("total"))));
            transaction.setBogus_account_num(cursor.getString(cursor.getColumnIndexOrThrow("last4")));
            transaction.setSurcharge(decimalFormat.format(cursor.getDouble(cursor.getColumnIndexOrThrow("surcharge"))));
            transaction.setPaymentBeforeSurcharge(decimalFormat.format(cursor.getDouble(cursor.getColumnIndexOrThrow("paymentBeforeSurcharge"))));
            transaction.setTipBeforeSurcharge(decimalFormat.format(cursor.getDouble(cursor.getColumnIndexOrThrow("tipBeforeSurcharge"))));
            transaction.setSurchargeCardType(cursor.getString(cursor.getColumnIndexOrThrow("surchargeCardType")));
            transaction.setTender(cursor.getString(cursor.getColumnIndexOrThrow("card_type")));
            transaction.setTicket(cursor.getString(cursor.getColumnIndexOrThrow("ticket")));
            // subtotal is read as a string without formatting, so a stored REAL of 10.0 comes back
            // as "10.0" rather than "10.00".
            transaction.setBaseAmount(cursor.getString(cursor.getColumnIndexOrThrow("subtotal")));
            transaction.setTip(decimalFormat.format(cursor.getDouble(cursor.getColumnIndexOrThrow("tip"))));
            transaction.setEmployee(cursor.getString(cursor.getColumnIndexOrThrow("employee")));
            transaction.setTrans_no(cursor.getString(cursor.getColumnIndexOrThrow("transaction_no")));
            transaction.setDevice_id(cursor.getString(cursor.getColumnIndexOrThrow("device_id")));
            transaction.setAuthCode(cursor.getString(cursor.getColumnIndexOrThrow("authcode")));
            transaction.setRefunded_transactionNo(cursor.getString(cursor.getColumnIndexOrThrow("refund_transaction_no")));
            transaction.setRefunded_amount(cursor.getString(cursor.getColumnIndexOrThrow("refund_amount")));
            transaction.setRefunded_employee(cursor.getString(cursor.getColumnIndexOrThrow("refund_employee")));
            transaction.setRefunded_aio_device_id(cursor.getString(cursor.getColumnIndexOrThrow("refund_device_id")));
            transaction.setRefunded_datetime(cursor.getString(cursor.getColumnIndexOrThrow("refund_datetime")));
            transaction.setRef_num(cursor.getString(cursor.getColumnIndexOrThrow("ref_num")));
            transaction.setRaw_response(cursor.getString(cursor.getColumnIndexOrThrow("raw_response")));
            transaction.setUnique_id(cursor.getString(cursor.getColumnIndexOrThrow("unique_id")));
            transaction.setUnique_ticket_id(cursor.getString(cursor.getColumnIndexOrThrow("unique_ticket_id")));
            transaction.setCustom(cursor.getString(cursor.getColumnIndexOrThrow("custom")));
            transaction.setProcessedAmount(cursor.getString(cursor.getColumnIndexOrThrow("processedAmount")));
            transaction.setSeat(cursor.getString(cursor.getColumnIndexOrThrow("seat")));
            transaction.setSplit(cursor.getString(cursor.getColumnIndexOrThrow("split")));
            transaction.setSeat_payment_details(cursor.getString(cursor.getColumnIndexOrThrow("seat_payment_details")));

            transactionResponse.setResponseCode("1");
            transactionResponse.setResponseMessage(transaction);
        }
        cursor.close();

        return transactionResponse;
    }


    /**
     * A row is listed if any one of the three offline flags matches.
     */
    public ArrayList<Transaction> getOfflineTransactionData() {

        SQLiteDatabase db = getReadableDatabase();

        DecimalFormat df = new DecimalFormat("0.00");
        String selection = "pay_type = ? OR status = ? OR processed = ?";
        String[] selectionArgs = {"off", "Offline","No"};

        ArrayList<Transaction> transactions = new ArrayList<>();

        // The sort is on transaction_id as text, so "9" comes before "10".
        Cursor cursor = db.query(
                "transactions",   // The table to query
                null,             // The array of columns to return (pass null to get all)
                selection,              // The columns for the WHERE clause
                selectionArgs,          // The values for the WHERE clause
                null,           // don't group the rows
                null,            // don't filter by row groups
                "transaction_id DESC"               // The sort order
        );

        while (cursor.moveToNext()) {

            Transaction transaction = new Transaction();

            transaction.setTransaction_id(cursor.getString(cursor.getColumnIndexOrThrow("transaction_id")));
            transaction.setTransaction_number(cursor.getString(cursor.getColumnIndexOrThrow("transaction_no")));
            transaction.setTransaction_type(cursor.getString(cursor.getColumnIndexOrThrow("pay_type")));
            transaction.setStatus(cursor.getString(cursor.getColumnIndexOrThrow("status")));
            transaction.setDatetime(cursor.getString(cursor.getColumnIndexOrThrow("datetime")));
            transaction.setAmount(df.format(cursor.getDouble(cursor.getColumnIndexOrThrow("total"))));
            transaction.setCard_type(cursor.getString(cursor.getColumnIndexOrThrow("card_type")));
            transaction.setLast4(cursor.getString(cursor.getColumnIndexOrThrow("last4")));
            // The server column, which insertOfflineTransaction fills with the employee argument,
            // goes into the pin field.
            transaction.setPin(cursor.getString(cursor.getColumnIndexOrThrow("server")));
            transaction.setTicketNumber(cursor.getString(cursor.getColumnIndexOrThrow("ticket")));
            transaction.setRaw_response(cursor.getString(cursor.getColumnIndexOrThrow("raw_response")));
            transaction.setUnique_id(cursor.getString(cursor.getColumnIndexOrThrow("unique_id")));
            transaction.setUnique_ticket_id(cursor.getString(cursor.getColumnIndexOrThrow("unique_ticket_id")));
            transaction.setSeat(cursor.getString(cursor.getColumnIndexOrThrow("seat")));
            transaction.setSplit(cursor.getString(cursor.getColumnIndexOrThrow("split")));
            transaction.setSeat_payment_details(cursor.getString(cursor.getColumnIndexOrThrow("seat_payment_details")));

            String DateTime = transaction.getDatetime();

            // Splits the datetime at the space into its date and minute-precision time. If there
            // is no space, index 1 throws after the date is set, leaving the time unset. A null
            // datetime throws at once and leaves both unset.
            try {

                transaction.setDate(DateTime.split(" ")[0]);
                transaction.setTime(DateTime.split(" ")[1]);

            } catch (Exception ignored) {

            }

            transactions.add(transaction);
        }
        cursor.close();

        return transactions;

    }

    /**
     * Stores one offline payment, or overwrites the row that already has this transaction_no as
     * its transaction_id.
     */
    public void insertOfflineTransaction(String transaction_no, String amount, String tip, String card_type, String last4, String ticket, String employee, String aio_device_id, String auth_code, String surcharge, String surchargeType, String paymentBeforeSurcharge, String tipBeforeSurcharge, String raw_response, String unique_id, String custom, String processedAmount, String unique_ticket_id, String seat, String split, String seat_payment_details) {

        SQLiteDatabase db = getWritableDatabase();
        // Stored at minute precision in the device's default time zone; Locale.US keeps the digits
        // ASCII.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);

        Timber.d("paxstoreandforward called insertoffline transaction");
        ContentValues values = new ContentValues();
        values.put("transaction_id", transaction_no);
        // These three flag values are the ones that getOfflineTransactionData and
        // deleteTransaction match on.
        values.put("pay_type", "off");
        values.put("status", "Offline");
        values.put("datetime", sdf.format(new Date()));
        // The total is the sum of amount and tip, e.g. "10.00" and "2.00" store 12.0.
        values.put("total", Utils.parseDouble(amount) + Utils.parseDouble(tip));
        values.put("card_type", card_type);
        values.put("last4", last4);
        values.put("server", employee);
        values.put("processed", "No");
        values.put("ticket", ticket);
        // amount and tip are stored as strings. SQLite converts numeric text to REAL in these
        // columns, and text it cannot convert stays text.
        values.put("subtotal", amount);
        values.put("tip", tip);
        values.put("employee", employee);
        values.put("transaction_no", transaction_no);
        values.put("device_id", aio_device_id);
        values.put("authcode", auth_code);
        values.put("surcharge", surcharge);
        values.put("surchargeCardType", surchargeType);
        values.put("paymentBeforeSurcharge", paymentBeforeSurcharge);
        values.put("tipBeforeSurcharge", tipBeforeSurcharge);
        values.put("raw_response", raw_response);
        values.put("unique_id", unique_id);
        values.put("unique_ticket_id", unique_ticket_id);
        values.put("custom", custom);
        values.put("processedAmount", processedAmount);
        values.put("seat", seat);
        values.put("split", split);
        values.put("seat_payment_details", seat_payment_details);

        // The update runs first, so an existing row is changed in place and keeps its _id; the
        // insert runs only when no row matched.
        int count = db.update("transactions",
                values,
                "transaction_id = ?",
                new String[]{transaction_no});

        if (count < 1) {
            System.out.println("<<< Database Inserting Offline Transaction");
            // CONFLICT_REPLACE deletes any row that clashes on transaction_id and inserts the new
            // row with a new _id.
            db.insertWithOnConflict("transactions", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

}
