/*
 * One modifier list entry whose public fields map straight to JSON keys; only priority is numeric.
 */
package com.rentevik.softpoint.pojo.network;

import lombok.Data;

@Data
public class ModListItemPojo {
    public String id;
    public String mod_max_quantity;
    public String name;
    public String price;
    public int priority;
    public String quantity;
    public String special;
    public String taxable;
    public String type;
}
