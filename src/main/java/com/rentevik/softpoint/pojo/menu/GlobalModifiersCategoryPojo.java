/*
 * Groups one section's modifiers into eight lists of details, one list per modifier kind, with a
 * modifier count and a type string.
 */
package com.rentevik.softpoint.pojo.menu;

import java.util.List;

import lombok.Data;

@Data
public class GlobalModifiersCategoryPojo {
    /**
     * An int, so it reads 0 when never set.
     */
    private int number_of_modifiers;
    private List<ModifierDetailPojo> SIDES;
    private List<ModifierDetailPojo> PREPARATION;
    private List<ModifierDetailPojo> TEMPERATURE;
    private List<ModifierDetailPojo> EXTRA;
    private List<ModifierDetailPojo> DIVIDE;
    private List<ModifierDetailPojo> SIZE;
    private List<ModifierDetailPojo> TOPPINGS;
    private List<ModifierDetailPojo> COMBO;
    private String type;

}
