/*
 * Lombok @Data generates accessors that keep the fields' underscores, such as getOrder_id.
 */
package com.rentevik.softpoint.printers.format.chit;

import lombok.Data;

@Data
public class ChitData {
    private String order_id;
    /**
     * Transient, so serializers that honour the modifier skip it.
     */
    private transient String backupFrom;
    private String check_number;
    private int printer_id, overwrite_printer;
    private String printer_group_items;
    @Deprecated
    private String printer_ip, printer_language, need_translation;
    private ChitHeader Header;
    private ChitItem[] Items;
}
