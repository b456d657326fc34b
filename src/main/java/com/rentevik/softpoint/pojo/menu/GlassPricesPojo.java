package com.rentevik.softpoint.pojo.menu;

import lombok.Data;

/**
 * One glass size of an item and its price.
 */
@Data
public class GlassPricesPojo {

    private String id;
    private String name;
    private String value;
}
