/*
 * Maps one service order record from JSON through Gson's SerializedName keys, turning snake_case
 * keys into camelCase fields and the status text into the Status enum. Ids arrive as ints except
 * client_sales_id; dates and costs stay strings. Three image fields hold values for the before,
 * in-progress and completed stages. Only getters are declared, so the object is read-only to
 * callers.
 */
package com.rentevik.softpoint.pojo;

import com.google.gson.annotations.SerializedName;

public class ServiceOrder {

    /**
     * Primitive int ids keep 0 when their key is absent from the JSON.
     */
    @SerializedName("client_sales_services_id")
    private int clientSalesServiceId;

    /**
     * Unlike the other ids, kept as a String.
     */
    @SerializedName("client_sales_id")
    private String clientSalesId;

    @SerializedName("location_id")
    private int locationId;

    @SerializedName("client_id")
    private int clientId;

    @SerializedName("services_id")
    private int servicesId;

    /**
     * Filled by matching the JSON text against the name given on each Status constant.
     */
    @SerializedName("status")
    private Status status;

    @SerializedName("start_date")
    private String startDate;

    @SerializedName("end_date")
    private String endDate;

    @SerializedName("estimated_date")
    private String estimatedDate;

    @SerializedName("description_of_issue")
    private String descriptionOfIssue;

    @SerializedName("work_required")
    private String workRequired;

    @SerializedName("work_performed")
    private String workPerformed;

    /**
     * Costs and fee stay as text; parse before arithmetic.
     */
    @SerializedName("estimated_cost")
    private String estimatedCost;

    @SerializedName("service_fee")
    private String serviceFee;

    @SerializedName("final_cost")
    private String finalCost;

    @SerializedName("technician_employee_id")
    private String technicianEmployeeId;

    @SerializedName("image_before")
    private String imageBefore;

    @SerializedName("image_inprogress")
    private String imageInprogress;

    /**
     * The "image_completed" key is read into imageAfter, which getImageAfter returns.
     */
    @SerializedName("image_completed")
    private String imageAfter;

    public int getClientSalesServiceId() {
        return clientSalesServiceId;
    }

    public int getLocationId() {
        return locationId;
    }

    public int getClientId() {
        return clientId;
    }

    public int getServicesId() {
        return servicesId;
    }

    public Status getStatus() {
        return status;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getEstimatedDate() {
        return estimatedDate;
    }

    public String getDescriptionOfIssue() {
        return descriptionOfIssue;
    }

    public String getWorkRequired() {
        return workRequired;
    }

    public String getWorkPerformed() {
        return workPerformed;
    }

    public String getEstimatedCost() {
        return estimatedCost;
    }

    public String getServiceFee() {
        return serviceFee;
    }

    public String getFinalCost() {
        return finalCost;
    }

    public String getTechnicianEmployeeId() {
        return technicianEmployeeId;
    }

    public String getImageBefore() {
        return imageBefore;
    }

    public String getImageInprogress() {
        return imageInprogress;
    }

    public String getImageAfter() {
        return imageAfter;
    }

    public String getClientSalesId() {
        return clientSalesId;
    }

    /**
     * Each constant is matched by its display text, e.g. "Waiting For Parts" becomes
     * WAITING_FOR_PARTS. Ordinal order follows the listing, RECEIVED first and PICKED_UP last.
     */
    public enum Status {
        @SerializedName("Received")
        RECEIVED,
        @SerializedName("Scheduled")
        SCHEDULED,
        @SerializedName("Started")
        STARTED,
        @SerializedName("Waiting For Parts")
        WAITING_FOR_PARTS,
        @SerializedName("In Progress")
        IN_PROGRESS,
        @SerializedName("Completed")
        COMPLETED,
        @SerializedName("Picked Up")
        PICKED_UP,
    }
}
