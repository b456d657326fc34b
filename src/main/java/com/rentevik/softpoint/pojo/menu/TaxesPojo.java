/*
 * Holds one tax entry with all fields as strings; the constructor sets only the description, which
 * toString returns.
 */
package com.rentevik.softpoint.pojo.menu;

import lombok.Data;

@Data
public class TaxesPojo {

    private String id;
    private String description;
    private String type;
    private String percentage;

    public TaxesPojo(String description) {
        this.description = description;
    }



    @Override
    public String toString() {
        return getDescription();
    }
}
