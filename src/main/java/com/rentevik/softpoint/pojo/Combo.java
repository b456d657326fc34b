/*
 * Groups a main item, a drink and a list of side items, with a flag that starts true saying the
 * drink is part of the combo.
 */
package com.rentevik.softpoint.pojo;

import com.rentevik.softpoint.pojo.menu.ItemsPojo;

import java.util.ArrayList;

public class Combo {
    private ItemsPojo main;
    private ItemsPojo drink;
    /**
     * Starts as an empty list so addSide and clearSides work without setSides; setSides and
     * getSides share the list by reference, so outside edits change this combo.
     */
    private ArrayList<ItemsPojo> sides = new ArrayList<>();

    public ItemsPojo getMain() {
        return this.main;
    }

    public void setMain(ItemsPojo item) {
        this.main = item;
    }

    public ArrayList<ItemsPojo> getSides() {
        return this.sides;
    }

    public void setSides(ArrayList<ItemsPojo> sides) {
        this.sides = sides;
    }

    public void clearSides() {
        this.sides.clear();
    }

    public ItemsPojo getDrink() {
        return drink;
    }

    public void setDrink(ItemsPojo drink) {
        this.drink = drink;
    }

    private boolean isDrinkInCombo = true;

    public void addSide(ItemsPojo item) {
        this.sides.add(item);
    }

    public boolean isDrinkInCombo() {
        return isDrinkInCombo;
    }

    public void setDrinkInCombo(boolean drinkInCombo) {
        isDrinkInCombo = drinkInCombo;
    }
}
