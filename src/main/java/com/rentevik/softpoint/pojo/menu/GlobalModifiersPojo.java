/*
 * Bundles the modifier categories for five menu sections, each kept in its own category object
 * with Lombok accessors.
 */
package com.rentevik.softpoint.pojo.menu;

import lombok.Data;

@Data
public class GlobalModifiersPojo {
    private GlobalModifiersCategoryPojo Food;
    private GlobalModifiersCategoryPojo Bar;
    private GlobalModifiersCategoryPojo Beverage;
    private GlobalModifiersCategoryPojo Dessert;
    private GlobalModifiersCategoryPojo Other;
}
