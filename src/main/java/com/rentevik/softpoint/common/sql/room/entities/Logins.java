/*
 * Carries one employee's login state and permissions as text fields, each null until it is set.
 * The class has no Room annotation, so Room creates no table for it. Room can still fill it
 * through the setters from a query whose result column names match these field names. Permission
 * values are strings, so a caller testing one compares text rather than a boolean, and must match
 * whatever form the source wrote.
 */
package com.rentevik.softpoint.common.sql.room.entities;

public class Logins {

    /**
     * employeeId is plain text with no key annotation, so nothing here stops two objects from
     * having the same id.
     */
    private String employeeId;
    private String locationName;
    private String employeeFirstName;
    /**
     * Each access and allow field that follows holds one permission as its own string. The class
     * derives none of them from another; for example, a value in manager does not imply anything
     * about allowVoid here.
     */
    private String accessPos;
    private String accessRp;
    private String accessServiceOrders;
    private String manager;
    private String accessPosReports;
    private String accessRpReports;
    private String accessPosPayments;
    private String accessPosCash;
    private String accessPosServer;
    private String accessPosCashier;
    private String allowAdjust;
    private String allowDiscount;
    private String allowVoid;
    private String punchStatus;
    private String pastDue;
    private String menuUpToDate;
    /**
     * syncDate and lastLogin are strings, so ordering or comparing them depends on the text format
     * they were written in.
     */
    private String syncDate;
    private String position;
    private String lastLogin;
    /**
     * The pin is kept as text, so leading zeros such as those in "0123" are preserved, which an
     * integer field would drop.
     */
    private String pin;
    /**
     * lastPosition is kept apart from position. Updating position leaves lastPosition unchanged
     * unless the caller also sets it.
     */
    private String lastPosition;


    public String getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public String getEmployeeFirstName() {
        return employeeFirstName;
    }

    public void setEmployeeFirstName(String employeeFirstName) {
        this.employeeFirstName = employeeFirstName;
    }

    public String getAccessPos() {
        return accessPos;
    }

    public void setAccessPos(String accessPos) {
        this.accessPos = accessPos;
    }

    public String getAccessRp() {
        return accessRp;
    }

    public void setAccessRp(String accessRp) {
        this.accessRp = accessRp;
    }

    public String getAccessServiceOrders() {
        return accessServiceOrders;
    }

    public void setAccessServiceOrders(String accessServiceOrders) {
        this.accessServiceOrders = accessServiceOrders;
    }

    public String getManager() {
        return manager;
    }

    public void setManager(String manager) {
        this.manager = manager;
    }

    public String getAccessPosReports() {
        return accessPosReports;
    }

    public void setAccessPosReports(String accessPosReports) {
        this.accessPosReports = accessPosReports;
    }

    public String getAccessRpReports() {
        return accessRpReports;
    }

    public void setAccessRpReports(String accessRpReports) {
        this.accessRpReports = accessRpReports;
    }

    public String getAccessPosPayments() {
        return accessPosPayments;
    }

    public void setAccessPosPayments(String accessPosPayments) {
        this.accessPosPayments = accessPosPayments;
    }

    public String getAccessPosCash() {
        return accessPosCash;
    }

    public void setAccessPosCash(String accessPosCash) {
        this.accessPosCash = accessPosCash;
    }

    public String getAccessPosServer() {
        return accessPosServer;
    }

    public void setAccessPosServer(String accessPosServer) {
        this.accessPosServer = accessPosServer;
    }

    public String getAccessPosCashier() {
        return accessPosCashier;
    }

    public void setAccessPosCashier(String accessPosCashier) {
        this.accessPosCashier = accessPosCashier;
    }

    public String getAllowAdjust() {
        return allowAdjust;
    }

    public void setAllowAdjust(String allowAdjust) {
        this.allowAdjust = allowAdjust;
    }

    public String getAllowDiscount() {
        return allowDiscount;
    }

    public void setAllowDiscount(String allowDiscount) {
        this.allowDiscount = allowDiscount;
    }

    public String getAllowVoid() {
        return allowVoid;
    }

    public void setAllowVoid(String allowVoid) {
        this.allowVoid = allowVoid;
    }

    public String getPunchStatus() {
        return punchStatus;
    }

    public void setPunchStatus(String punchStatus) {
        this.punchStatus = punchStatus;
    }

    public String getPastDue() {
        return pastDue;
    }

    public void setPastDue(String pastDue) {
        this.pastDue = pastDue;
    }

    public String getMenuUpToDate() {
        return menuUpToDate;
    }

    public void setMenuUpToDate(String menuUpToDate) {
        this.menuUpToDate = menuUpToDate;
    }

    public String getSyncDate() {
        return syncDate;
    }

    public void setSyncDate(String syncDate) {
        this.syncDate = syncDate;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getLastLogin() {
        return lastLogin;
    }

    public void setLastLogin(String lastLogin) {
        this.lastLogin = lastLogin;
    }

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public String getLastPosition() {
        return lastPosition;
    }

    public void setLastPosition(String lastPosition) {
        this.lastPosition = lastPosition;
    }
}
