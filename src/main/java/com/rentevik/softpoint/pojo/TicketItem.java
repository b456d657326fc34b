/*
 * Holds one line item of a ticket as a mutable bean: identifiers, name, quantity, prices, taxes,
 * modifier, seat, split and fire data, most of it kept as Strings so callers parse numbers and
 * flags themselves. Plain getters and setters read and write the fields one to one, and several
 * differently named pairs of accessors share a single field. The modifier array is the exception:
 * it is stored as ItemModifier objects but passes through its String accessors as JSON, converted
 * by Gson on each call. clone gives a shallow copy, and toString lists the fields for logging.
 */
package com.rentevik.softpoint.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.rentevik.softpoint.pojo.menu.GlassPricePojo;
import com.rentevik.softpoint.pojo.menu.ModifiersPojo;

import java.util.Arrays;
import java.util.List;

/**
 * Implementing Cloneable lets Object.clone in clone() copy the instance instead of throwing;
 * Parcelable is declared together with its two methods at the end of the class.
 */
public class TicketItem implements Cloneable, Parcelable {

    /**
     * A boxed Boolean that starts as false, but setRepeat accepts null and getRepeat hands it
     * straight back, so a caller that unboxes the result, for example if (item.getRepeat()),
     * throws NullPointerException after setRepeat(null).
     */
    private Boolean isRepeat = false;
    /**
     * Numeric values such as quantity, price_per_unit or item_total and flag values such as
     * is_void or sent are all held as Strings, so any arithmetic or comparison needs parsing at
     * the call site; unset fields are null, except item_Number, which starts as "", and new_item,
     * which starts as "old".
     */
    private String omnivore_tickets_items_id, itemList, location_id, omnivore_location_id, ticket_id,
            opened_at, category_id, menu_item_id, sp_internal_promotion, item_id,
            item_name, item_comment, item_Number = "", price_level, original_amount, price_per_unit,
            quantity, item_total, is_void, sent, clover_item_id, omnivore_tickets_id,
            created_on, created_by, created_datetime, last_on, last_by, last_datetime,
            new_item = "old", modifier_list, modifier_qty, mod_price, mod_special,
            mod_section, order_tax, print_fire_status;
    /**
     * Held by reference: setModifiers stores the caller's list as it is, so later changes through
     * either reference show up in both, and clone shares the same list with the copy.
     */
    private List<ModifiersPojo> modifiers;
    /**
     * These ints start at 0 except total_split, which starts at 1. The field named Double obscures
     * java.lang.Double inside this class: an expression written here such as Double.parseDouble(s)
     * resolves Double to this int field and fails to compile, so the wrapper type has to be
     * spelled java.lang.Double.
     */
    private int sides=0, sides_count = 0, combo = 0, combo_count = 0, Double= 0, double_count = 0, total_split = 1;
    private String sides_req, combo_req, double_req, adult, child, ticketDate, ticetItemShowTime;
    private boolean isSelected, isDiscountedItem;
    @SerializedName("technician_id")
    private String technicianId;
    @SerializedName("technician_name")
    private String technicianName;
    /**
     * Kept as an array of ItemModifier objects. The String getter and setter further down convert
     * it to and from JSON, while the array setter stores the array it is given.
     */
    private ItemModifier []item_modified;
    private String article_type, display_Qty, modifiers_use_defaults, require_temperature, weight, seats, fire_order, quantity_fraction, price;
    private int selectedMenu, selectedCategory, checkedId;
    private boolean showSection;
    private boolean seatHeader;
    private String seatNum;
    private TicketPayments ticketPayments;
    private boolean openPrice;
    private String amount_due,parentId, seat, fire_item_priority;
    private GlassPricePojo glass_price;
    private String tax1_amount;
    private String tax2_amount;
    private String is_taxexempt;
    private String custom;
    private String subtotal;
    private String ticket;
    private String originalPrice;
    private String discountedPrice;
    private String sideLimit;
    private String toppings_max;
    private int toppings;
    private String menu_id;
    private boolean isGlassPrice;
    private String glass_id;
    private String max_quantity;
    private String split_quantity;
    private String split_seats;
    private String allergen;
    private String taxable;
    private String Tax1;
    private String Tax2;
    private String discountQty;
    private String totalDiscount;

    /**
     * Returns the boxed value itself, which can be null after setRepeat(null), as noted on the
     * field.
     */
    public Boolean getRepeat() {
        return isRepeat;
    }

    public void setRepeat(Boolean repeat) {
        isRepeat = repeat;
    }

    /**
     * Reads quantity, not the display_Qty field, so getDisplay_Qty and setDisplay_Qty are aliases
     * of getQuantity and setQuantity. toString prints the separate display_Qty field, so what it
     * shows can differ from what these accessors return.
     */
    public String getDisplay_Qty() {
        return quantity;
    }

    public void setDisplay_Qty(String display_Qty) {
        this.quantity = display_Qty;
    }

    /**
     * Turns null into "": the field starts as "", but setItem_Number(null) is accepted, and this
     * getter then still returns "", so callers can call String methods on the result without
     * checking for null.
     */
    public String getItem_Number() {
        if(item_Number==null){
            return "";
        }else{
            return item_Number;
        }
    }

    public String getOriginal_amount() {
        return original_amount;
    }

    public void setItem_Number(String item_Number) {
        this.item_Number = item_Number;
    }

    public int getCheckedId() {
        return checkedId;
    }

    public void setCheckedId(int checkedId) {
        this.checkedId = checkedId;
    }

    public String getOmnivore_tickets_items_id() {
        return omnivore_tickets_items_id;
    }

    public void setOmnivore_tickets_items_id(String omnivore_tickets_items_id) {
        this.omnivore_tickets_items_id = omnivore_tickets_items_id;
    }

    public void setLocation_id(String location_id) {
        this.location_id = location_id;
    }

    public void setOmnivore_location_id(String omnivore_location_id) {
        this.omnivore_location_id = omnivore_location_id;
    }

    public String getItemList() {
        return itemList;
    }

    public void setItemList(String itemList) {
        this.itemList = itemList;
    }

    public String getTicket_id() {
        return ticket_id;
    }

    public void setTicket_id(String ticket_id) {
        this.ticket_id = ticket_id;
    }

    public void setOpened_at(String opened_at) {
        this.opened_at = opened_at;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getMenu_item_id() {
        return menu_item_id;
    }

    public void setMenu_item_id(String menu_item_id) {
        this.menu_item_id = menu_item_id;
    }

    public void setSp_internal_promotion(String sp_internal_promotion) {
        this.sp_internal_promotion = sp_internal_promotion;
    }

    public GlassPricePojo getGlass_price() {
        return glass_price;
    }

    public String getLocation_id() {
        return location_id;
    }

    public String getOmnivore_location_id() {
        return omnivore_location_id;
    }

    public String getOpened_at() {
        return opened_at;
    }

    public String getCategory_id() {
        return category_id;
    }

    public String getSp_internal_promotion() {
        return sp_internal_promotion;
    }

    public String getItem_id() {
        return item_id;
    }

    public String getPrice_level() {
        return price_level;
    }

    public String getClover_item_id() {
        return clover_item_id;
    }

    public String getOmnivore_tickets_id() {
        return omnivore_tickets_id;
    }

    public String getCreated_on() {
        return created_on;
    }

    public String getCreated_by() {
        return created_by;
    }

    public String getCreated_datetime() {
        return created_datetime;
    }

    public String getLast_on() {
        return last_on;
    }

    public String getLast_by() {
        return last_by;
    }

    public String getLast_datetime() {
        return last_datetime;
    }

    /**
     * sides_count is reachable through two accessor pairs, getSides_count/setSides_count here and
     * getSidesCount/setSidesCount further down; a write through either pair is seen by both.
     */
    public int getSides_count() {
        return sides_count;
    }

    public void setSides_count(int sides_count) {
        this.sides_count = sides_count;
    }

    /**
     * sides_req also has a second pair, getSideReq and setSidesReq, which read and write this same
     * field.
     */
    public String getSides_req() {
        return sides_req;
    }

    public void setSides_req(String sides_req) {
        this.sides_req = sides_req;
    }

    /**
     * combo_count is shared with getComboCount and setComboCount, and combo_req with getComboReq
     * and setComboReq, in the same way.
     */
    public int getCombo_count() {
        return combo_count;
    }

    public void setCombo_count(int combo_count) {
        this.combo_count = combo_count;
    }

    public String getCombo_req() {
        return combo_req;
    }

    public void setCombo_req(String combo_req) {
        this.combo_req = combo_req;
    }

    /**
     * double_count and double_req are likewise shared with getDoubleCount/setDoubleCount and
     * getDoubleReq/setDoubleReq.
     */
    public int getDouble_count() {
        return double_count;
    }

    public void setDouble_count(int double_count) {
        this.double_count = double_count;
    }

    public String getDouble_req() {
        return double_req;
    }

    public void setDouble_req(String double_req) {
        this.double_req = double_req;
    }

    /**
     * Stores the caller's array reference, so later edits to that array change this item too.
     * Calling setItem_modified(null) without a cast does not compile, because both this overload
     * and the String overload accept null and neither is more specific.
     */
    public void setItem_modified(ItemModifier[] item_modified) {
        this.item_modified = item_modified;
    }

    public boolean isDiscountedItem() {
        return isDiscountedItem;
    }

    public void setDiscountedItem(boolean discountedItem) {
        isDiscountedItem = discountedItem;
    }

    public int getSelectedMenu() {
        return selectedMenu;
    }

    public int getSelectedCategory() {
        return selectedCategory;
    }

    /**
     * order_tax is also read and written by getOrderTax and setOrderTax further down.
     */
    public String getOrder_tax() {
        return order_tax;
    }

    public void setOrder_tax(String order_tax) {
        this.order_tax = order_tax;
    }

    public void setPrint_fire_status(String print_fire_status) {
        this.print_fire_status = print_fire_status;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public String getItem_name() {
        return item_name;
    }

    /**
     * There is no separate description field: this returns item_name, the same value as
     * getItem_name.
     */
    public String getDescription() {
        return item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public String getItem_comment() {
        return item_comment;
    }

    public void setItem_comment(String item_comment) {
        this.item_comment = item_comment;
    }

    public void setPrice_level(String price_level) {
        this.price_level = price_level;
    }

    public void setOriginal_amount(String original_amount) {
        this.original_amount = original_amount;
    }

    public String getPrice_per_unit() {
        return price_per_unit;
    }

    public void setPrice_per_unit(String price_per_unit) {
        this.price_per_unit = price_per_unit;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getItem_total() {
        return item_total;
    }

    public void setItem_total(String item_total) {
        this.item_total = item_total;
    }

    public void setIs_void(String is_void) {
        this.is_void = is_void;
    }

    /**
     * is_void is a String flag, so its test is a string comparison against whatever values the
     * data source uses, not a boolean check.
     */
    public String getIs_void() {
        return is_void;
    }

    public void setSent(String sent) {
        this.sent = sent;
    }

    public void setClover_item_id(String clover_item_id) {
        this.clover_item_id = clover_item_id;
    }

    public void setOmnivore_tickets_id(String omnivore_tickets_id) {
        this.omnivore_tickets_id = omnivore_tickets_id;
    }

    public void setCreated_on(String created_on) {
        this.created_on = created_on;
    }

    public void setCreated_by(String created_by) {
        this.created_by = created_by;
    }

    public void setCreated_datetime(String created_datetime) {
        this.created_datetime = created_datetime;
    }

    public void setLast_on(String last_on) {
        this.last_on = last_on;
    }

    public void setLast_by(String last_by) {
        this.last_by = last_by;
    }

    public void setLast_datetime(String last_datetime) {
        this.last_datetime = last_datetime;
    }

    /**
     * Returns "old" until setNew_item is called, because that is the field's starting value.
     */
    public String getNew_item() {
        return new_item;
    }

    public void setNew_item(String new_item) {
        this.new_item = new_item;
    }

    public String getModifier_list() {
        return modifier_list;
    }

    /**
     * The parameter name differs from the field, but the value is stored in modifier_list
     * unchanged.
     */
    public void setModifier_list(String mod_list) {
        this.modifier_list = mod_list;
    }

    public String getModifier_qty() {
        return modifier_qty;
    }

        public void setModifier_qty(String modifier_qty) {
            this.modifier_qty = modifier_qty;
        }

    public List<ModifiersPojo> getModifiers() {
        return modifiers;
    }

    public void setModifiers(List<ModifiersPojo> mods) {
        this.modifiers = mods;
    }

    public int getSides() {
        return sides;
    }

    public void setSides(int s) {
        this.sides = s;
    }

    public int getSidesCount() {
        return sides_count;
    }

    public void setSidesCount(int sc) {
        this.sides_count = sc;
    }

    public String getSideReq() {
        return sides_req;
    }

    public void setSidesReq(String sr) {
        this.sides_req = sr;
    }

    public int getCombo() {
        return combo;
    }

    public void setCombo(int c) {
        this.combo = c;
    }

    public int getComboCount() {
        return combo_count;
    }

    public void setComboCount(int cc) {
        this.combo_count = cc;
    }

    public String getComboReq() {
        return combo_req;
    }

    public void setComboReq(String cr) {
        this.combo_req = cr;
    }

    /**
     * Returns the int field named Double, not a java.lang.Double; it starts at 0 like sides and
     * combo.
     */
    public int getDouble() {
        return Double;
    }

    public void setDouble(int d) {
        this.Double = d;
    }

    public int getDoubleCount() {
        return double_count;
    }

    public void setDoubleCount(int dc) {
        this.double_count = dc;
    }

    public String getDoubleReq() {
        return double_req;
    }

    public void setDoubleReq(String dr) {
        this.double_req = dr;
    }

    public String getAdult() {
        return adult;
    }

    public void setAdult(String adult) {
        this.adult = adult;
    }

    public String getChild() {
        return child;
    }

    public void setChild(String child) {
        this.child = child;
    }

    public String getTicketDate() {
        return ticketDate;
    }

    public void setTicketDate(String ticketDate) {
        this.ticketDate = ticketDate;
    }

    public String getTicetItemShowTime() {
        return ticetItemShowTime;
    }

    public void setTicetItemShowTime(String ticetItemShowTime) {
        this.ticetItemShowTime = ticetItemShowTime;
    }

    public String getTechnicianId() {
        return technicianId;
    }

    public void setTechnicianId(String technicianId) {
        this.technicianId = technicianId;
    }

    public String getTechnicianName() {
        return technicianName;
    }

    public void setTechnicianName(String technicianName) {
        this.technicianName = technicianName;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Serialises the array with a new Gson instance on each call. A null array and a zero-length
     * array both give null rather than "[]". For example, setItem_modified("[]") parses to a
     * zero-length array, and this getter then returns null, so a "[]" round trip comes back as
     * null.
     */
    public String getItem_modified() {
        if (null == item_modified || item_modified.length == 0) {
            return null;
        } else {
            return new Gson().toJson(item_modified);
        }
    }

    /**
     * Parses the JSON into an ItemModifier array with a new Gson. Gson's fromJson returns null for
     * null or empty input, so the field becomes null then, and malformed JSON makes Gson throw
     * JsonSyntaxException, leaving the previous array in place.
     */
    public void setItem_modified(String item_modified) {
        this.item_modified = new Gson().fromJson(item_modified, ItemModifier[].class);
    }

    public String getArticle_type() {
        return article_type;
    }

    public void setArticle_type(String article_type) {
        this.article_type = article_type;
    }

    public void setSelectedMenu(int selectedMenu) {
        this.selectedMenu = selectedMenu;
    }

    public void setSelectedCategory(int selectedCategory) {
        this.selectedCategory = selectedCategory;
    }

    public boolean isShowSection() {
        return showSection;
    }

    public void setShowSection(boolean showSection) {
        this.showSection = showSection;
    }

    public String getModifiers_use_defaults() {
        return modifiers_use_defaults;
    }

    public void setModifiers_use_defaults(String modifiers_use_defaults) {
        this.modifiers_use_defaults = modifiers_use_defaults;
    }

    public String getRequire_temperature() {
        return require_temperature;
    }

    public void setRequire_temperature(String require_temperature) {
        this.require_temperature = require_temperature;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getSeats() {
        return seats;
    }

    public void setSeats(String seats) {
        this.seats = seats;
    }

    public String getQuantity_fraction() {
        return quantity_fraction;
    }

    public void setQuantity_fraction(String quantity_fraction) {
        this.quantity_fraction = quantity_fraction;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public boolean isSeatHeader() {
        return seatHeader;
    }

    public void setSeatHeader(boolean seatHeader) {
        this.seatHeader = seatHeader;
    }

    public String getSeatNum() {
        return seatNum;
    }

    public void setSeatNum(String seatNum) {
        this.seatNum = seatNum;
    }

    /**
     * Stores and returns the TicketPayments object by reference; it is not copied here or in
     * clone.
     */
    public TicketPayments getTicketPayments() {
        return ticketPayments;
    }

    public void setTicketPayments(TicketPayments ticketPayments) {
        this.ticketPayments = ticketPayments;
    }

    public boolean isOpenPrice() {
        return openPrice;
    }

    public void setOpenPrice(boolean openPrice) {
        this.openPrice = openPrice;
    }

    public String getAmount_due() {
        return amount_due;
    }

    public void setAmount_due(String amount_due) {
        this.amount_due = amount_due;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getSeat() {
        return seat;
    }

    public void setSeat(String seat) {
        this.seat = seat;
    }

    public String getMod_price() {
        return mod_price;
    }

    public void setMod_price(String mod_price) {
        this.mod_price = mod_price;
    }

    public String getFire_item_priority() {
        return fire_item_priority;
    }

    public void setFire_item_priority(String fire_item_priority) {
        this.fire_item_priority = fire_item_priority;
    }

    /**
     * The GlassPricePojo reference is kept as given. The separate boolean isGlassPrice is set only
     * through setGlassPrice, so the two are not kept in step by this class.
     */
    public void setGlass_price(GlassPricePojo glass_price) {
        this.glass_price = glass_price;
    }

    public String getMod_special() {
        return mod_special;
    }

    public void setMod_special(String mod_special) {
        this.mod_special = mod_special;
    }

    public String getTax1_amount() {
        return tax1_amount;
    }

    public void setTax1_amount(String tax1_amount) {
        this.tax1_amount = tax1_amount;
    }

    public String getTax2_amount() {
        return tax2_amount;
    }

    public void setTax2_amount(String tax2_amount) {
        this.tax2_amount = tax2_amount;
    }

    public String getIs_taxexempt() {
        return is_taxexempt;
    }

    public void setIs_taxexempt(String is_taxexempt) {
        this.is_taxexempt = is_taxexempt;
    }

    public String getCustom() {
        return custom;
    }

    public void setCustom(String custom) {
        this.custom = custom;
    }

    public String getSubtotal() {
        return subtotal;
    }

    public void setSubtotal(String subtotal) {
        this.subtotal = subtotal;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    /**
     * Despite the parameter name, the value goes into originalPrice; discountedPrice changes only
     * through setDiscountedPrice.
     */
    public void setOriginalPrice(String discountPrice) {
        this.originalPrice = discountPrice;
    }

    public String getDiscountedPrice() {
        return discountedPrice;
    }

    public void setDiscountedPrice(String discountedPrice) {
        this.discountedPrice = discountedPrice;
    }

    public String getSent() {
        return sent;
    }

    public String getMod_section() {
        return mod_section;
    }

    public void setMod_section(String mod_section) {
        this.mod_section = mod_section;
    }

    public String getSideLimit() {
        return sideLimit;
    }

    public void setSideLimit(String sideLimit) {
        this.sideLimit = sideLimit;
    }

    public String getToppings_max() {
        return toppings_max;
    }

    public void setToppings_max(String toppings_max) {
        this.toppings_max = toppings_max;
    }

    public int getToppings() {
        return toppings;
    }

    public void setToppings(int toppings) {
        this.toppings = toppings;
    }

    public String getMenu_id() {
        return menu_id;
    }

    public void setMenu_id(String menu_id) {
        this.menu_id = menu_id;
    }

    public boolean isGlassPrice() {
        return isGlassPrice;
    }

    public void setGlassPrice(boolean glassPrice) {
        isGlassPrice = glassPrice;
    }

    public String getOrderTax() {
        return order_tax;
    }

    public void setOrderTax(String order_tax) {
        this.order_tax = order_tax;
    }

    public String getGlass_id() {
        return glass_id;
    }

    public void setGlass_id(String glass_id) {
        this.glass_id = glass_id;
    }

    public String getSplit_quantity() {
        return split_quantity;
    }

    public void setSplit_quantity(String split_quantity) {
        this.split_quantity = split_quantity;
    }

    /**
     * Starts at 1, not 0, so an item never passed to setTotal_split still reports one split.
     */
    public int getTotal_split() {
        return total_split;
    }

    public void setTotal_split(int total_split) {
        this.total_split = total_split;
    }

    public String getSplit_seats() {
        return split_seats;
    }

    public void setSplit_seats(String split_seats) {
        // Prints the new value together with getSeat() to standard output before storing it;
        // getSeat reads the seat field, not split_seats, so the log line shows the item's seat
        // rather than its previous split seats.
        System.out.println("%%% Changing Item seat "+split_seats +" " +getSeat());
        this.split_seats = split_seats;
    }

    public String getAllergen() {
        return allergen;
    }

    public void setAllergen(String allergen) {
        this.allergen = allergen;
    }

    /**
     * Object.clone copies the fields one by one. Primitives and Strings behave as independent,
     * since Strings are immutable, but the modifiers list, the item_modified array, ticketPayments
     * and glass_price are shared, so changing the copy's modifier list changes the original's. The
     * result is typed Object and has to be cast to TicketItem.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public String getMax_quantity() {
        return max_quantity;
    }

    public void setMax_quantity(String max_quantity) {
        this.max_quantity = max_quantity;
    }

    public String getTaxable() {
        return taxable;
    }

    public void setTaxable(String taxable) {
        this.taxable = taxable;
    }

    /**
     * Tax1 and Tax2 are separate fields from tax1_amount and tax2_amount; no method here derives
     * one pair from the other.
     */
    public String getTax1() {
        return Tax1;
    }

    public String getTax2() {
        return Tax2;
    }

    public void setTax1(String tax1) {
        Tax1 = tax1;
    }

    public void setTax2(String tax2) {
        Tax2 = tax2;
    }

    public String getFire_order() {
        return fire_order;
    }

    public void setFire_order(String fire_order) {
        this.fire_order = fire_order;
    }

    public String getPrint_fire_status() {
        return print_fire_status;
    }

    public String getDiscountQty() {
        return discountQty;
    }

    public void setDiscountQty(String discountQty) {
        this.discountQty = discountQty;
    }
    public String getTotalDiscount() {
        return totalDiscount;
    }

    public void setTotalDiscount(String totalDiscount) {
        this.totalDiscount = totalDiscount;
    }

    /**
     * Prints item_modified through Arrays.toString, so it shows each ItemModifier's own toString
     * and not the JSON that getItem_modified returns, and modifiers through the List's toString.
     * The display_Qty entry is the raw field, not the quantity that getDisplay_Qty returns.
     */
    @Override
    public String toString() {
        return "TicketItem{" +
                "isRepeat='" + isRepeat + '\'' +
                "omnivore_tickets_items_id='" + omnivore_tickets_items_id + '\'' +
                ", itemList='" + itemList + '\'' +
                ", location_id='" + location_id + '\'' +
                ", omnivore_location_id='" + omnivore_location_id + '\'' +
                ", ticket_id='" + ticket_id + '\'' +
                ", opened_at='" + opened_at + '\'' +
                ", category_id='" + category_id + '\'' +
                ", menu_item_id='" + menu_item_id + '\'' +
                ", sp_internal_promotion='" + sp_internal_promotion + '\'' +
                ", item_id='" + item_id + '\'' +
                ", item_name='" + item_name + '\'' +
                ", item_comment='" + item_comment + '\'' +
                ", item_Number='" + item_Number + '\'' +
                ", price_level='" + price_level + '\'' +
                ", original_amount='" + original_amount + '\'' +
                ", price_per_unit='" + price_per_unit + '\'' +
                ", quantity='" + quantity + '\'' +
                ", item_total='" + item_total + '\'' +
                ", is_void='" + is_void + '\'' +
                ", sent='" + sent + '\'' +
                ", clover_item_id='" + clover_item_id + '\'' +
                ", omnivore_tickets_id='" + omnivore_tickets_id + '\'' +
                ", created_on='" + created_on + '\'' +
                ", created_by='" + created_by + '\'' +
                ", created_datetime='" + created_datetime + '\'' +
                ", last_on='" + last_on + '\'' +
                ", last_by='" + last_by + '\'' +
                ", last_datetime='" + last_datetime + '\'' +
                ", new_item='" + new_item + '\'' +
                ", modifier_list='" + modifier_list + '\'' +
                ", modifier_qty='" + modifier_qty + '\'' +
                ", mod_price='" + mod_price + '\'' +
                ", mod_special='" + mod_special + '\'' +
                ", mod_section='" + mod_section + '\'' +
                ", modifiers=" + modifiers +
                ", sides=" + sides +
                ", sides_count=" + sides_count +
                ", sides_req='" + sides_req + '\'' +
                ", combo=" + combo +
                ", combo_count=" + combo_count +
                ", combo_req='" + combo_req + '\'' +
                ", Double=" + Double +
                ", double_count=" + double_count +
                ", double_req='" + double_req + '\'' +
                ", adult='" + adult + '\'' +
                ", child='" + child + '\'' +
                ", ticketDate='" + ticketDate + '\'' +
                ", ticetItemShowTime='" + ticetItemShowTime + '\'' +
                ", technicianId='" + technicianId + '\'' +
                ", technicianName='" + technicianName + '\'' +
                ", isSelected=" + isSelected +
                ", item_modified=" + Arrays.toString(item_modified) +
                ", article_type='" + article_type + '\'' +
                ", isDiscountedItem=" + isDiscountedItem +
                ", selectedMenu=" + selectedMenu +
                ", selectedCategory=" + selectedCategory +
                ", checkedId=" + checkedId +
                ", showSection=" + showSection +
                ", display_Qty='" + display_Qty + '\'' +
                ", modifiers_use_defaults='" + modifiers_use_defaults + '\'' +
                ", require_temperature='" + require_temperature + '\'' +
                ", weight='" + weight + '\'' +
                ", seats='" + seats + '\'' +
                ", fire_order='" + fire_order + '\'' +
                ", quantity_fraction='" + quantity_fraction + '\'' +
                ", price='" + price + '\'' +
                ", seatHeader=" + seatHeader +
                ", seatNum='" + seatNum + '\'' +
                ", ticketPayments=" + ticketPayments +
                ", openPrice=" + openPrice +
                ", amount_due='" + amount_due + '\'' +
                ", parentId='" + parentId + '\'' +
                ", seat='" + seat + '\'' +
                ", fire_item_priority='" + fire_item_priority + '\'' +
                ", glass_price=" + glass_price +
                ", tax1_amount='" + tax1_amount + '\'' +
                ", tax2_amount='" + tax2_amount + '\'' +
                ", is_taxexempt='" + is_taxexempt + '\'' +
                ", custom='" + custom + '\'' +
                ", subtotal='" + subtotal + '\'' +
                ", ticket='" + ticket + '\'' +
                ", originalPrice='" + originalPrice + '\'' +
                ", discountedPrice='" + discountedPrice + '\'' +
                ", sideLimit='" + sideLimit + '\'' +
                ", toppings_max='" + toppings_max + '\'' +
                ", toppings=" + toppings +
                ", menu_id='" + menu_id + '\'' +
                ", isGlassPrice=" + isGlassPrice +
                ", glass_id='" + glass_id + '\'' +
                ", order_tax='" + order_tax + '\'' +
                ", max_quantity='" + max_quantity + '\'' +
                ", split_quantity='" + split_quantity + '\'' +
                ", split_seats='" + split_seats + '\'' +
                ", total_split=" + total_split +
                ", allergen='" + allergen + '\'' +
                ", taxable='" + taxable + '\'' +
                ", Tax1='" + Tax1 + '\'' +
                ", Tax2='" + Tax2 + '\'' +
                ", print_fire_status='" + print_fire_status + '\'' +
                ", discountQty='" + discountQty + '\'' +
                ", totalDiscount='" + totalDiscount + '\'' +
                '}';
    }

    /**
     * Returning 0 marks the parcel contents as holding no file descriptors, since the
     * CONTENTS_FILE_DESCRIPTOR bit is not set.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

}
