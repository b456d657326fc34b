/*
 * Carries one menu response as plain fields, and Lombok's @Data generates its getters, setters,
 * equals, hashCode and toString.
 */
package com.rentevik.softpoint.pojo.menu;

import java.util.List;

import lombok.Data;

@Data
public class MenuResponsePojo {
    private List<MenusPojo> menus;
    private GlobalModifiersPojo global_modifiers;
    private List<PrintersPojo> printers;
    private List<TaxesPojo> taxes;
    private List<String> article_types;
    private String SyncDate;

}
