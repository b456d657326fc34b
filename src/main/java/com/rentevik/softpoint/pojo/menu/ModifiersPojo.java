/*
 * Describes a modifier set, with its limits and flags kept as strings and its detail entries in a
 * list, while Lombok generates most accessors.
 */
package com.rentevik.softpoint.pojo.menu;

import java.util.List;

import lombok.Data;

@Data
public class ModifiersPojo {
    private int number_of_modifiers;
    private String type;
    private List<ModifierDetailPojo> detail;
    private String max_allowed;
    private String min_allowed;
    /**
     * Defaults to the string "0" when no value is set.
     */
    private String priority = "0";
    private String use_as_type;
    private String allow_substitutions;
    private String free_of_charge;
    /**
     * Starts as "0"; because the getter and setter for it are written out below, Lombok does not
     * generate its own.
     */
    private String selected_mods = "0";

    public String getSelected_mods() {
        return selected_mods;
    }

    public void setSelected_mods(String selected_mods){
        this.selected_mods = selected_mods;
    }
    /**
     * Used instead of Lombok's toString; detail entries print through their own toString.
     */
    @Override
    public String toString() {
        return "ModifiersPojo{" +
                "number_of_modifiers=" + number_of_modifiers +
                ", type='" + type + '\'' +
                ", detail=" + detail +
                ", max_allowed='" + max_allowed + '\'' +
                ", min_allowed='" + min_allowed + '\'' +
                ", priority='" + priority + '\'' +
                ", use_as_type='" + use_as_type + '\'' +
                ", allow_substitutions='" + allow_substitutions + '\'' +
                ", free_of_charge='" + free_of_charge + '\'' +
                ", selected_mods='" + selected_mods + '\'' +
                '}';
    }
}
