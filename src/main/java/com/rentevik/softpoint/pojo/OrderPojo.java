/*
 * Holds one order for display in a list: time, amount, state, totals, ticket, table, employee,
 * note, pickup customer details and a selection flag, almost all as strings. The long constructor
 * fills the core and pickup fields, while subtotal, tax, total payment, transaction numbers,
 * display type, covers share and print status are filled only by setters afterwards. The static
 * OrderTotalComparator sorts orders by grand total parsed as a number, so every order it compares
 * needs a numeric grandTotal.
 */
package com.rentevik.softpoint.pojo;

import java.util.Comparator;

public class OrderPojo {
    /**
     * Compares numerically rather than as text: grand totals "9.50" and "10.00" put 9.50 first,
     * whereas String comparison would put "10.00" first because '1' sorts before '9'. A null
     * grandTotal makes Double.parseDouble throw NullPointerException and a non-numeric one throws
     * NumberFormatException, either of which aborts a sort using this comparator.
     */
    public static Comparator<OrderPojo> OrderTotalComparator = new Comparator<OrderPojo>() {

        @Override
        public int compare(OrderPojo OP1, OrderPojo OP2) {
            return (Double.valueOf(Double.parseDouble(OP1.getGrandTotal()))).compareTo(Double.valueOf(Double.parseDouble(OP2.getGrandTotal())));
        }
    };
    private String orderName;
    private String orderTime;
    private String orderAmount;
    private String orderState;
    private String grandTotal;
    private String orderTicketNumber;
    private String orderTable;
    private String orderEmployee;
    private String orderNote;
    private String opened_at;
    private String orderTicket;
    private String orderUniqueId;
    /**
     * Primitive, so a new order starts unselected (false).
     */
    private boolean isSelected;
    private String employee_id;
    private String assigned_server;
    private String order_display_type;
    private String percentage_covers;
    private String online;
    private String total_payment;
    private String transactionNos;
    private String orderSubtotal;
    private String orderTax;
    /**
     * subTotal, tax and due have no accessors in this class; subtotal and tax are read and written
     * through orderSubtotal and orderTax instead.
     */
    private String subTotal;
    private String tax;
    private String due;

    /**
     * Boxed, so null means never set; neither constructor assigns it.
     */
    private Boolean print_status;
    private String client_name;
    private String client_phone;
    private String pickup_time;
    private String pickup_info;
    private String rfid;

    /**
     * Parameters map crosswise: orderId is stored as grandTotal, orderTicket as orderTicketNumber
     * and ticket_number as orderTicket, so callers must pass the grand total in the fourth
     * position. pickup_info comes before pickup_time here, the reverse of the field order, and
     * since both are plain strings a swapped call still compiles.
     */
    public OrderPojo(String orderTime, String orderAmount, String orderState, String orderId, String orderTicket, String orderTable, String orderEmployee, String orderNote, String opened_at, String ticket_number, String orderUniqueId, String employee_id, String assigned_server, String online, String client_name, String client_phone, String pickup_info, String pickup_time,String rfid) {
        this.orderTime = orderTime;
        this.orderAmount = orderAmount;
        this.orderState = orderState;
        this.grandTotal = orderId;
        this.orderTicketNumber = orderTicket;
        this.orderTable = orderTable;
        this.orderEmployee = orderEmployee;
        this.orderNote = orderNote;
        this.opened_at = opened_at;
        this.orderTicket = ticket_number;
        this.orderUniqueId = orderUniqueId;
        this.employee_id = employee_id;
        this.assigned_server = assigned_server;
        this.online = online;

        //Basic customer info for pickup
        this.client_name = client_name;
        this.client_phone = client_phone;
        this.pickup_info = pickup_info;
        this.pickup_time = pickup_time;
        this.rfid = rfid;
    }


    /**
     * Leaves every reference field null and isSelected false; grandTotal must be set before the
     * order is sorted with OrderTotalComparator.
     */
    public OrderPojo() {
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public String getOrderTax() {
        return orderTax;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getOrderState() {
        return orderState;
    }

    public void setOrderState(String orderState) {
        this.orderState = orderState;
    }

    public String getGrandTotal() {
        return this.grandTotal;
    }

    public String getOrderSubTotal() {
        return this.orderSubtotal;
    }

    /**
     * Parameter is named orderId but holds the value the comparator parses, so it must be a number
     * string.
     */
    public void setGrandTotal(String orderId) {
        this.grandTotal = orderId;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Setter and getter names differ (setTotal_payment, getTotalPayment) but share the
     * total_payment field.
     */
    public void setTotal_payment(String payment) {
        this.total_payment = payment;
    }

    public String getTotalPayment() {
        return this.total_payment;
    }

    /**
     * Only way to fill orderSubtotal; the constructor leaves it null, so getOrderSubTotal returns
     * null until this runs.
     */
    public void setOrderSubtotal(String subtotal) {
        this.orderSubtotal = subtotal;
    }

    /**
     * Likewise the only way to fill orderTax, read back by getOrderTax.
     */
    public void setOrderTax(String tax) {
        this.orderTax = tax;
    }

    public String getOrderUniqueId() {
        return this.orderUniqueId;
    }

    public void setOrderUniqueId(String uniqueid) {
        this.orderUniqueId = uniqueid;
    }

    public String getOpened_at() {
        return opened_at;
    }

    public void setOpened_at(String opened_at) {
        this.opened_at = opened_at;
    }

    public String getOrderEmployee() {
        return orderEmployee;
    }

    public void setOrderEmployee(String orderEmployee) {
        this.orderEmployee = orderEmployee;
    }

    public String getOrderTable() {
        return orderTable;
    }

    public void setOrderTable(String orderTable) {
        this.orderTable = orderTable;
    }

    public String getOrderTicket() {
        return orderTicket;
    }

    public void setOrderTicket(String orderTicket) {
        this.orderTicket = orderTicket;
    }

    /**
     * Note has no setter; it is fixed by the long constructor, or null after the no-arg one.
     */
    public String getOrderNote() {
        return orderNote;
    }

    public String getOrderTicketNumber() {
        return this.orderTicketNumber;
    }

    public void setOrderTicketNumber(String number) {
        this.orderTicketNumber = number;
    }

    public String getTransactionNos() {
        return this.transactionNos;
    }

    public void setTransactionNos(String trans) {
        this.transactionNos = trans;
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
    public String getOnline() { return online; }
    public void setOnline(String online) {
        this.online = online;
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

    public String getRfid() {
        return rfid;
    }

    public void setRfid(String rfid) {
        this.rfid = rfid;
    }
}
