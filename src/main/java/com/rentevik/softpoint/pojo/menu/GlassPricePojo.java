/*
 * Pairs an enable flag string with a list of glass prices, and prints each price through its own
 * toString.
 */
package com.rentevik.softpoint.pojo.menu;

import java.util.List;

import lombok.Data;

@Data
public class GlassPricePojo {
    private String enable;
    private List<GlassPricesPojo> prices;

    @Override
    public String toString() {
        return "GlassPricePojo{" +
                "enable='" + enable + '\'' +
                ", prices=" + prices +
                '}';
    }
}
