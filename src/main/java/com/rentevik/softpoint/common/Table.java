/*
 * Holds one table of a floor layout: its ids, employee and assigned server, position, size,
 * rotation, colour, status, open order, image and printer overwrite values. Every value is set
 * once in the constructor and read through getters. There are no setters, but name is protected,
 * so a subclass can change it. Size is stored as double and handed out as int.
 */
package com.rentevik.softpoint.common;

public class Table {

    protected String name;
    private String tableId;
    private String employeeId;
    private String visualStatus;
    private String assigned_server;

    private double x;
    private double y;
    private double sizeX;
    private double sizeY;
    private double angle;
    private String color;
    private String status;

    private String orderId;

    private String imageUrl;
    private String overwrite_printer_to;
    private String overwrite_printer_from;

    /**
     * The parameter order differs from the field order: assigned_server comes fourth, right after
     * employeeId, so positional callers must follow this order.
     */
    public Table(String tableId, String name, String employeeId, String assigned_server, double x, double y, double sizeX,
                 double sizeY, double angle, String color, String status, String orderId, String imageUrl, String overwrite_printer_to, String overwrite_printer_from) {
        this.tableId = tableId;
        this.name = name;
        this.employeeId = employeeId;
        this.x = x;
        this.y = y;
        this.sizeX = sizeX;
        this.sizeY = sizeY;
        this.angle = angle;
        this.color = color;
        this.status = status;
        this.orderId = orderId;
        this.imageUrl = imageUrl;
        this.overwrite_printer_to = overwrite_printer_to;
        this.overwrite_printer_from = overwrite_printer_from;
        this.assigned_server = assigned_server;
    }

    public String getTableId() {
        return tableId;
    }

    public String getName() {
        return name;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public String getAssignedServerId(){return assigned_server;}

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    /**
     * The cast truncates toward zero, e.g. 120.9 becomes 120 and -0.5 becomes 0.
     */
    public int getSizeX() {
        return (int) sizeX;
    }

    /**
     * Truncates the same way as getSizeX.
     */
    public int getSizeY() {
        return (int) sizeY;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getColor() {
        return color;
    }

    public double getAngle() {
        return angle;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getOverwritePrinterTo() {
        return overwrite_printer_to;
    }

    public String getOverwritePrinterFrom() {
        return overwrite_printer_from;
    }


}
