/*
 * Holds one printer's configuration for Gson to read from and write to JSON. Each annotation gives
 * the JSON key, which often differs from the field name. Lombok @Data generates the accessors,
 * equals, hashCode and toString.
 */
package com.rentevik.softpoint.printers;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class PrinterSettings {
    /**
     * Transient, so Gson neither writes nor reads it, and it stays 0 after parsing.
     */
    private transient int superId;

    @SerializedName("printer_id")
    private int id;
    @SerializedName("printer_name")
    private String printerName;
    @SerializedName("printer_model")
    private String printerModel;
    @SerializedName("path")
    private String path;
    @SerializedName("printer_address")
    private String printerAddress;
    @SerializedName("printer_backup")
    private int printerBackup;
    @SerializedName("print_type")
    private String printerType;
    @SerializedName("font_a")
    private int fontAColumns;
    @SerializedName("font_b")
    private int fontBColumns;
    @SerializedName("print")
    private String print;
    @SerializedName("print_direct")
    private String printDirect;
    @SerializedName("auto_cut")
    private String autoCut;
    /**
     * Filled only from the JSON key "depricated".
     */
    @SerializedName("depricated")
    private String printerGroupItems;
    @SerializedName("printer1_type")
    private String printer1Type;
    @SerializedName("language_id")
    private int languageId;
    @SerializedName("connection_type")
    private String connectionType;
    /**
     * Gson matches keys case-sensitively, so only an upper-case "IP" key fills this.
     */
    @SerializedName("IP")
    private String printerIp;
    @SerializedName("port")
    private int printerPort;
    @SerializedName("connected_directly_PP")
    private String connectedDirectlyPP;
}
