/*
 * Holds one menu group and the items in it. The item list starts null, so initItems must run
 * before addItem, or addItem throws a NullPointerException. Calling initItems again drops any
 * items already added.
 */
package com.rentevik.softpoint.pojo.menu;

import java.util.ArrayList;
import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@EqualsAndHashCode
public class GroupsPojo {
    private String id;
    private String location_id;
    private String name;
    /**
     * Reads "No" until a setter replaces it.
     */
    private String one_item_per_ticket = "No";
    private List<ItemsPojo> items;
    private String menu_id;
    private String group_name;


    /**
     * Lombok skips generating this getter because it is written here; it returns the stored list
     * itself, so changes to it show in the group.
     */
    public List<ItemsPojo> getItems() {
        return items;
    }

    public void addItem(ItemsPojo item) {
        items.add(item);
    }

    public void initItems() {
        this.items = new ArrayList<>();
    }

    @Override
    public String toString() {
        return "GroupsPojo{" +
                "id='" + id + '\'' +
                ", location_id='" + location_id + '\'' +
                ", name='" + name + '\'' +
                ", one_item_per_ticket='" + one_item_per_ticket + '\'' +
                ", items=" + items +
                ", menu_id='" + menu_id + '\'' +
                ", group_name='" + group_name + '\'' +
                '}';
    }
}
