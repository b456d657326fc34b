/*
 * Holds one modifier on a menu item: ids, name, price strings, quantity, preparation instruction
 * strings, flags and audit values, almost all as strings, with accessors that store and return
 * values unchanged. Defaults make a fresh instance report quantity "0", special "",
 * mod_max_quantity "0", priority 0 and selected null. It implements Cloneable so a copy can be
 * edited apart from the original, and toString writes every field out as text.
 */
package com.rentevik.softpoint.pojo;

public class ItemModifier implements Cloneable {

    private String type2;
    private String item_id;
    private String omnivore_modifiers_id;
    private String location_id;
    private String omnivore_location_id;
    private String modifier_id;
    private String name;
    private String open;
    private String group;
    private String free_of_charge;
    private String price_levels;
    private String price_per_unit;
    private String size_price;
    private String created_on;
    private String created_by;
    private String created_datetime;
    private String last_on;
    private String last_by;
    private String last_datetime;
    /**
     * A Boolean wrapper, so it is null until setSelectedItem runs; unboxing getSelected() into a
     * boolean while it is null throws NullPointerException.
     */
    private Boolean selected;
    /**
     * Starts as "0", not null, so code parsing getQuantity() gets zero for a modifier whose
     * quantity was never set.
     */
    private String quantity = "0";
    private String menu_item_id;
    private String totalPrice;
    private String type;
    private String prep_add;
    private String prep_alergy;
    private String prep_side;
    private String prep_only;
    private String prep_less;
    private String prep_extra;
    private String prep_extra_charge;
    private String prep_remove;
    private String prep_sub;

    private String original_name;
    private String delivery;
    private String togo;
    /**
     * Starts empty rather than null, so getSpecial() can be concatenated or compared before
     * setSpecial is called.
     */
    private String special = "";
    /**
     * Separate from quantity_fraction; each has its own getter, and setting one leaves the other
     * alone.
     */
    private String size_fractional;
    /**
     * A primitive int, so priority is 0 until setPriority runs.
     */
    private int priority;
    private String topping_half_price;
    private String topping_quarter_price;
    private String section;
    private String status;
    private String price;
    private String id;
    private String mod_id;
    private String special_instruction;
    private String quantity_fraction;
    private String included;
    /**
     * Starts as "0" like quantity and is stored as text with no range check.
     */
    private String mod_max_quantity = "0";

    private String taxable;
    private String is_void;

    public String getSize_price() {
        return size_price;
    }
    public void setSize_price(String size_price) {
        this.size_price = size_price;
    }

    /**
     * Underscored accessor pair for is_void; the string is returned exactly as set, with no
     * boolean conversion.
     */
    public String get_is_void() {
        return is_void;
    }
    public void set_is_void(String is_void) {
        this.is_void = is_void;
    }

    public String getModifier_id() {
        return modifier_id;
    }

    /**
     * Whatever the parameter is called, the value lands in modifier_id, which getModifier_id
     * returns.
     */
    public void setModifier_id(String category_id) {
        this.modifier_id = category_id;
    }

    public String getName() {
        return name;
    }

    /**
     * Stores the argument as name; original_name is a separate field set through setOriginal_name,
     * so renaming here does not change it.
     */
    public void setName(String category_name) {
        this.name = category_name;
    }

    public String getPrice_per_unit() {
        return price_per_unit;
    }

    public void setPrice_per_unit(String price_per_unit) {
        this.price_per_unit = price_per_unit;
    }

    public Boolean getSelected() {
        return selected;
    }

    /**
     * Writes the value getSelected reads; passing null puts it back to its initial null state.
     */
    public void setSelectedItem(Boolean which) {
        this.selected = which;
    }

    /**
     * group has no getter; its value surfaces only through toString.
     */
    public void setGroup(String group) {
        this.group = group;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setMenu_item_id(String menu_item_id) {
        this.menu_item_id = menu_item_id;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    /**
     * Stored as given; nothing here derives it from price_per_unit and quantity, so a caller who
     * changes quantity must also reset it. For example, quantity "2" at price_per_unit "1.50"
     * yields totalPrice "3.00" only if the caller sets that value.
     */
    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPrep_add() {
        return prep_add;
    }

    public void setPrep_add(String prep_add) {
        this.prep_add = prep_add;
    }

    public String getPrep_alergy() {
        return prep_alergy;
    }

    public void setPrep_alergy(String prep_alergy) {
        this.prep_alergy = prep_alergy;
    }

    public String getPrep_side() {
        return prep_side;
    }

    public void setPrep_side(String prep_side) {
        this.prep_side = prep_side;
    }

    public String getPrep_only() {
        return prep_only;
    }

    public void setPrep_only(String prep_only) {
        this.prep_only = prep_only;
    }

    public String getPrep_less() {
        return prep_less;
    }

    public void setPrep_less(String prep_less) {
        this.prep_less = prep_less;
    }

    public String getPrep_extra() {
        return prep_extra;
    }

    public void setPrep_extra(String prep_extra) {
        this.prep_extra = prep_extra;
    }

    public String getPrep_extra_charge() {
        return prep_extra_charge;
    }

    public void setPrep_extra_charge(String prep_extra_charge) {
        this.prep_extra_charge = prep_extra_charge;
    }

    public String getPrep_remove() {
        return prep_remove;
    }

    public void setPrep_remove(String prep_remove) {
        this.prep_remove = prep_remove;
    }

    public String getPrep_sub() {
        return prep_sub;
    }

    public void setPrep_sub(String prep_sub) {
        this.prep_sub = prep_sub;
    }

    public String getOriginal_name() {
        return original_name;
    }

    public void setOriginal_name(String original_name) {
        this.original_name = original_name;
    }

    /**
     * The parameter name aside, this writes delivery, not togo; setTogo writes the separate togo
     * field.
     */
    public void setDelivery(String togo) {
        this.delivery = togo;
    }

    public void setTogo(String togo) {
        this.togo = togo;
    }

    public String getSpecial() {
        return special;
    }

    public void setSpecial(String special) {
        this.special = special;
    }

    public String getSize_fractional() {
        return size_fractional;
    }

    public void setSize_fractional(String size_fractional) {
        this.size_fractional = size_fractional;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    /**
     * Half and quarter topping prices are stored as text and are not derived from price or
     * price_per_unit here.
     */
    public String getTopping_half_price() {
        return topping_half_price;
    }

    public void setTopping_half_price(String topping_half_price) {
        this.topping_half_price = topping_half_price;
    }

    public String getTopping_quarter_price() {
        return topping_quarter_price;
    }

    public void setTopping_quarter_price(String topping_quarter_price) {
        this.topping_quarter_price = topping_quarter_price;
    }

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * price is its own field, distinct from price_per_unit, size_price and totalPrice, and this
     * class has no setter for it.
     */
    public String getPrice() {
        return price;
    }

    public String getId() {
        return this.id;
    }

    /**
     * Returns quantity_fraction, which is independent of quantity and of size_fractional.
     */
    public String getQuantityFraction() {
        return this.quantity_fraction;
    }

    public String getTaxable() {
        return this.taxable;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Object.clone makes a shallow field copy; every field is a String, Boolean or int, so the
        // copy shares nothing mutable with the original. Because the class implements Cloneable,
        // the declared CloneNotSupportedException does not occur here.
        return super.clone();
    }

    public String getMod_max_quantity() {
        return this.mod_max_quantity;
    }

    public void setMod_max_quantity(String mod_max_quantity) {
        this.mod_max_quantity = mod_max_quantity;
    }

    public String getType2() {
        return type2;
    }

    /**
     * type2 is independent of type; setType2 and setType write different fields.
     */
    public void setType2(String type) {
        this.type2 = type;
    }

    public String getIncluded() {
        return this.included;
    }

    public String getSpecial_instruction() {
        return this.special_instruction;
    }

    public String getFree_of_charge() {
        return free_of_charge;
    }

    public void setFree_of_charge(String free_of_charge) {
        this.free_of_charge = free_of_charge;
    }

    @Override
    public String toString() {
        // Builds one line with each field as name='value', except selected and priority, which
        // have no quotes; null fields appear as null. A new instance shows quantity='0',
        // special='', priority=0 and selected=null.
        return "ItemModifier{" +
                "item_id='" + item_id + '\'' +
                ", omnivore_modifiers_id='" + omnivore_modifiers_id + '\'' +
                ", location_id='" + location_id + '\'' +
                ", omnivore_location_id='" + omnivore_location_id + '\'' +
                ", modifier_id='" + modifier_id + '\'' +
                ", name='" + name + '\'' +
                ", open='" + open + '\'' +
                ", group='" + group + '\'' +
                ", free_of_charge='" + free_of_charge + '\'' +
                ", price_levels='" + price_levels + '\'' +
                ", price_per_unit='" + price_per_unit + '\'' +
                ", created_on='" + created_on + '\'' +
                ", created_by='" + created_by + '\'' +
                ", created_datetime='" + created_datetime + '\'' +
                ", last_on='" + last_on + '\'' +
                ", last_by='" + last_by + '\'' +
                ", last_datetime='" + last_datetime + '\'' +
                ", selected=" + selected +
                ", quantity='" + quantity + '\'' +
                ", menu_item_id='" + menu_item_id + '\'' +
                ", totalPrice='" + totalPrice + '\'' +
                ", type='" + type + '\'' +
                ", prep_add='" + prep_add + '\'' +
                ", prep_alergy='" + prep_alergy + '\'' +
                ", prep_side='" + prep_side + '\'' +
                ", prep_only='" + prep_only + '\'' +
                ", prep_less='" + prep_less + '\'' +
                ", prep_extra='" + prep_extra + '\'' +
                ", prep_extra_charge='" + prep_extra_charge + '\'' +
                ", prep_remove='" + prep_remove + '\'' +
                ", prep_sub='" + prep_sub + '\'' +
                ", original_name='" + original_name + '\'' +
                ", delivery='" + delivery + '\'' +
                ", togo='" + togo + '\'' +
                ", special='" + special + '\'' +
                ", size_fractional='" + size_fractional + '\'' +
                ", priority=" + priority +
                ", topping_half_price='" + topping_half_price + '\'' +
                ", topping_quarter_price='" + topping_quarter_price + '\'' +
                ", section='" + section + '\'' +
                ", status='" + status + '\'' +
                ", price='" + price + '\'' +
                ", id='" + id + '\'' +
                ", mod_id='" + mod_id + '\'' +
                ", special_instruction='" + special_instruction + '\'' +
                ", quantity_fraction='" + quantity_fraction + '\'' +
                ", mod_max_quantity='" + mod_max_quantity + '\'' +
                ", type2='" + type2 + '\'' +
                ", included='" + included + '\'' +
                ", taxable='" + taxable + '\'' +
                ", is_void='" + is_void + '\'' +
                ", size_price='" + size_price + '\'' +
                '}';
    }
}
