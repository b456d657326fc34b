/*
 * Holds one ticket record as mostly string fields covering table, revenue center, order type,
 * employee, totals, pickup details and several bookkeeping values, and exposes some of them
 * through getters. Only print_status can be changed through a method here; every other field has
 * either a getter or no accessor at all. toString joins the ticket id with the table name for a
 * short display label.
 */
package com.rentevik.softpoint.pojo;

public class NewEmployeePojo {
    /**
     * Single key read by two getters, getOmnivore_tickets_id and getOrderUniqueId, so both always
     * return the same value.
     */
    private String id;
    private String closed_at;
    private String embedded_items;
    private String embedded_order_type_available;
    private String embedded_order_type_id;
    private String embedded_order_type_name;
    private String embedded_payments;
    private String embedded_revenue_centers_default;
    private String embedded_revenue_centers_id;
    private String embedded_revenue_centers_name;
    private String embedded_table_available;
    private String embedded_table_id;
    private String embedded_table_name;
    private String embedded_table_number;
    private String embedded_table_seats;
    private String embedded_voided_items;
    private String enbedded_discounts;
    private String enbedded_employee_check_name;
    private String enbedded_employee_first_name;
    private String enbedded_employee_id;
    private String enbedded_employee_last_name;
    private String enbedded_employee_login;
    private String location_id;
    private String guest_count;
    private String name;
    private String open;
    private String opened_at;
    private String pos_id;
    private String order_display_type;
    /**
     * Totals, payments, tax and due are kept as the raw strings supplied, with no parsing here, so
     * any number format or decimal separator is whatever the source provided and converting them
     * is up to the reader.
     */
    private String total;
    private String payment;
    private String total_payment;
    private String grand_total;
    private String sub_total;
    private String tax;
    private String transactionNos;
    private String ticket_number;
    private String percentage_covers;
    private String ticket_id;
    private String due;
    private String status;
    private String assigned_server;
    private String online;
    /**
     * Boxed Boolean, so it stays null until set, unlike a primitive; callers must handle null
     * before unboxing it.
     */
    private Boolean print_status;
    private String client_name;
    private String client_phone;
    private String pickup_time;
    private String pickup_info;
    private String rfid;

    /**
     * From here down only closeout_receipt and employee_id have getters, so the other fields in
     * this block cannot be read through this class.
     */
    private String closeout_receipt;
    private String clover_order_id;
    private String clover_payment;
    private String clover_taxtype_id;
    private String created_by;
    private String created_datetime;
    private String created_on;
    private String last_datetime;
    private String last_by;
    private String last_on;
    private String other_charges;
    private String removed_in_clover;
    private String service_charges;
    private String auto_send;
    private String omnivore_location_id;
    private String employee_id;
    private String been_changed_trigger;

    public String getTotal_payment() {
        return total_payment;
    }

    public String getStatus() { return status; }

    public String getCloseout_receipt() { return closeout_receipt; }

    public String getTicket_number() {
        return ticket_number;
    }

    public String getEnbedded_employee_first_name() {
        return enbedded_employee_first_name;
    }

    public String getOmnivore_tickets_id() {
        return id;
    }

    public String getOpened_at() {
        return opened_at;
    }

    public String getEmbedded_table_name() {
        return embedded_table_name;
    }

    public String getGrand_total() {
        return grand_total;
    }

    public String getTicket_id() {
        return ticket_id;
    }

    public String getSub_total() {
        return sub_total;
    }

    public String getTax() {
        return tax;
    }

    public String getDue() {
        return due;
    }

    public String getTransactionNos() {
        return transactionNos;
    }

    public String getOrder_display_type() {
        return order_display_type;
    }

    public String getPercentage_covers() {
        return percentage_covers;
    }

    public String getEmployee_id() {
        return employee_id;
    }

    public String getAssigned_server() {
        return assigned_server;
    }

    public String getOnline() {
        return online;
    }

    /**
     * Same id as getOmnivore_tickets_id; the two names give one value.
     */
    public String getOrderUniqueId() {
        return id;
    }

    @Override
    public String toString() {
        // String concatenation turns a null part into the text null, e.g. ticket_id "12" with no
        // table name gives "12 - null".
        return getTicket_id() + " - " + getEmbedded_table_name();
    }

    public Boolean getPrint_status() {
        return print_status;
    }

    public void setPrint_status(Boolean print_status) {
        this.print_status = print_status;
    }

    public String getClient_name() {
        return client_name;
    }

    public String getClient_phone() {
        return client_phone;
    }

    public String getPickup_time() {
        return pickup_time;
    }

    public String getPickup_info() {
        return pickup_info;
    }

    public String getRfid() {
        return rfid;
    }
}
