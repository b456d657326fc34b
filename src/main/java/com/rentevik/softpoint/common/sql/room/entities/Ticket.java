/*
 * Stores one order ticket as a row of the Room table "ticket". The row is keyed by a generated
 * integer _id and also holds identifiers, totals, status and pickup details. Most text fields
 * start as the empty string, so an object written before it is filled stores "" in those columns,
 * while client_name, client_phone, pickup_time, pickup_info and rfid start as null. print_status
 * starts as false and, being a boxed Boolean, is stored by Room as a nullable integer column.
 * toString writes every field in declaration order on one line.
 */
package com.rentevik.softpoint.common.sql.room.entities;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Each field name, underscores included, becomes its column name, so a query must spell columns
 * such as ticket_number exactly as they appear here.
 */
@Entity(tableName = "ticket")
public class Ticket {

    /**
     * A value of 0 on insert lets SQLite assign the next row id. This local key is separate from
     * the id and ticket_id strings below.
     */
    @PrimaryKey(autoGenerate = true)
    private int _id;
    /**
     * id and ticket_id are two distinct text columns with no constraint between them, and the
     * class never copies one into the other.
     */
    private String id = "";
    private String ticket_id = "";
    private String ticket_number = "";
    private String opened_at = "";
    private String due = "";
    private String embedded_table_name = "";
    private String employee_id = "";
    private String assigned_server = "";
    /**
     * The column name keeps this exact spelling, so renaming the field renames the column and
     * changes the schema Room expects.
     */
    private String enbedded_employee_first_name = "";
    /**
     * grand_total, sub_total and tax are text, and grand_total is not computed from the other two.
     * A ticket can hold "10.00", "8.00" and "1.00" at once unless whoever writes them keeps them
     * consistent.
     */
    private String grand_total = "";
    private String sub_total = "";
    private String tax = "";
    private String transactionNos = "";
    private  String status = "";
    private String order_display_type = "";
    private String percentage_covers = "";
    private String pin = "";
    private String online = "";
    /**
     * This boxed Boolean starts as false, but setPrint_status(null) is accepted and is then stored
     * as a null column. Code that unboxes getPrint_status() into a boolean throws
     * NullPointerException on such a row.
     */
    private Boolean print_status = false;
    /**
     * These five fields have no initial value, so unlike the fields above they are null on a new
     * object and are stored as null columns.
     */
    private String client_name;
    private String client_phone;
    private String pickup_time;
    private String pickup_info;
    private String rfid;





    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTicket_id() {
        return ticket_id;
    }

    public void setTicket_id(String ticket_id) {
        this.ticket_id = ticket_id;
    }

    public String getTicket_number() {
        return ticket_number;
    }

    public void setTicket_number(String ticket_number) {
        this.ticket_number = ticket_number;
    }

    public String getOpened_at() {
        return opened_at;
    }

    public void setOpened_at(String opened_at) {
        this.opened_at = opened_at;
    }

    public String getDue() {
        return due;
    }

    public void setDue(String due) {
        this.due = due;
    }

    public String getEmbedded_table_name() {
        return embedded_table_name;
    }

    public void setEmbedded_table_name(String embedded_table_name) {
        this.embedded_table_name = embedded_table_name;
    }

    public String getEmployee_id() {
        return employee_id;
    }

    public void setEmployee_id(String employee_id) {
        this.employee_id = employee_id;
    }

    public String getAssigned_server() {
        return assigned_server;
    }

    public void setAssigned_server(String assigned_server) {
        this.assigned_server = assigned_server;
    }

    public String getEnbedded_employee_first_name() {
        return enbedded_employee_first_name;
    }

    public void setEnbedded_employee_first_name(String enbedded_employee_first_name) {
        this.enbedded_employee_first_name = enbedded_employee_first_name;
    }

    public String getGrand_total() {
        return grand_total;
    }

    public void setGrand_total(String grand_total) {
        this.grand_total = grand_total;
    }

    public String getSub_total() {
        return sub_total;
    }

    public void setSub_total(String sub_total) {
        this.sub_total = sub_total;
    }

    public String getTax() {
        return tax;
    }

    public void setTax(String tax) {
        this.tax = tax;
    }

    public String getTransactionNos() {
        return transactionNos;
    }

    public void setTransactionNos(String transactionNos) {
        this.transactionNos = transactionNos;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getOrder_display_type() {
        return order_display_type;
    }

    public void setOrder_display_type(String order_display_type) {
        this.order_display_type = order_display_type;
    }

    public String getPercentage_covers() {
        return percentage_covers;
    }

    public void setPercentage_covers(String percentage_covers) {
        this.percentage_covers = percentage_covers;
    }

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public String getOnline() {
        return online;
    }

    public void setOnline(String online) {
        this.online = online;
    }

    public String getClient_name() {
        return client_name;
    }

    public void setClient_name(String client_name) {
        this.client_name = client_name;
    }

    public String getClient_phone() {
        return client_phone;
    }

    public void setClient_phone(String client_phone) {
        this.client_phone = client_phone;
    }

    public String getPickup_time() {
        return pickup_time;
    }

    public void setPickup_time(String pickup_time) {
        this.pickup_time = pickup_time;
    }

    public String getPickup_info() {
        return pickup_info;
    }

    public void setPickup_info(String pickup_info) {
        this.pickup_info = pickup_info;
    }

    /**
     * May return null if null was set or loaded, not just true or false.
     */
    public Boolean getPrint_status() {
        return print_status;
    }

    public void setPrint_status(Boolean print_status) {
        this.print_status = print_status;
    }

    public String getRfid() {
        return rfid;
    }

    public void setRfid(String rfid) {
        this.rfid = rfid;
    }

    @Override
    public String toString() {
        // String concatenation turns each null field into the text null. An unset client_name
        // therefore prints as client_name='null', which looks the same as a stored four-letter
        // value "null". _id and print_status print without quotes.
        return "Ticket{" +
                "_id=" + _id +
                ", id='" + id + '\'' +
                ", ticket_id='" + ticket_id + '\'' +
                ", ticket_number='" + ticket_number + '\'' +
                ", opened_at='" + opened_at + '\'' +
                ", due='" + due + '\'' +
                ", embedded_table_name='" + embedded_table_name + '\'' +
                ", employee_id='" + employee_id + '\'' +
                ", assigned_server='" + assigned_server + '\'' +
                ", enbedded_employee_first_name='" + enbedded_employee_first_name + '\'' +
                ", grand_total='" + grand_total + '\'' +
                ", sub_total='" + sub_total + '\'' +
                ", tax='" + tax + '\'' +
                ", transactionNos='" + transactionNos + '\'' +
                ", status='" + status + '\'' +
                ", order_display_type='" + order_display_type + '\'' +
                ", percentage_covers='" + percentage_covers + '\'' +
                ", pin='" + pin + '\'' +
                ", online='" + online + '\'' +
                ", print_status=" + print_status +
                ", client_name='" + client_name + '\'' +
                ", client_phone='" + client_phone + '\'' +
                ", pickup_time='" + pickup_time + '\'' +
                ", pickup_info='" + pickup_info + '\'' +
                ", rfid='" + rfid + '\'' +
                '}';
    }
}
