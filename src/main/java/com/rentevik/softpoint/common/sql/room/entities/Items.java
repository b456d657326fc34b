/*
 * Holds one menu item as a row of the Room table "items", as a plain mutable record whose only
 * typed value is the generated integer key. Every other column is text, so prices, limits, flags
 * and times go in and come out as strings, and any caller doing arithmetic or numeric comparison
 * must parse them first. When Room builds an object from a row it fills each private field through
 * the matching setter, and on insert or update it reads the field through the getter, so each
 * get/set pair must keep in step with its field name. No field has an initial value, so any column
 * that is never set is stored as null.
 */
package com.rentevik.softpoint.common.sql.room.entities;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * The table name is given here rather than taken from the class name, so queries written against
 * "items" keep working if the class is renamed. Changing this string changes the schema Room
 * checks the database against.
 */
@Entity(tableName = "items")
public class Items {

    /**
     * Room lets SQLite assign this key. An object inserted with _id still 0 gets the next free row
     * id, while a nonzero value is written as given and can clash with an existing row. For
     * example, inserting two fresh objects into an empty table gives them keys 1 and 2 without the
     * caller setting either.
     */
    @PrimaryKey(autoGenerate = true)
    private int _id;
    /**
     * The item id is kept as text, apart from the local _id. No unique index is declared, so the
     * same menuItemId can be stored in more than one row.
     */
    private String menuItemId;
    private String name;
    private String status;
    private String groupId;
    private String menuId;
    private String ticketDetails;
    private String membership;
    private String requireTechnician;
    private String locationId;
    /**
     * The price is text rather than a number, so a value like "4.50" must be parsed before it is
     * added to any total. A null value reaches callers unchanged.
     */
    private String price;
    private String articleType;
    private String requireMod;
    private String sides;
    /**
     * sidesLimi, like the other count and limit columns here, holds a string. Nothing in this
     * class ties it to sides or sidesRequired, so the three values can disagree.
     */
    private String sidesLimi;
    private String sidesRequired;
    private String refills;
    private String itemSides;
    private String combo;
    private String comboRequired;
    /**
     * doubleV and doubleRequired are separate text columns, and no constraint links them.
     */
    private String doubleV;
    private String doubleRequired;
    private String image;
    private String openPrice;
    private String plu;
    private String delivery;
    private String togo;
    private String barcode;
    /**
     * These two priority values are text, so sorting rows by them in SQL compares characters, not
     * numbers: "10" sorts before "9".
     */
    private String fireMenuGroupPriority;
    private String fireItemPriority;
    private String custom;
    private String size;
    private String toppings;
    private String toppingsExtraFree;
    private String toppingsMax;
    /**
     * The block of columns from here to promotionEndTime holds independent text values. This class
     * applies none of them; it only stores and returns them.
     */
    private String priceDiscounted;
    private String promotion;
    private String promotionType;
    private String promotionAmount;
    private String promotionPercentage;
    private String promotionPercentageRound;
    private String promotionPercentageRoundTo;
    private String promotionReqQty;
    private String promotionContinued;
    private String promotionDow;
    /**
     * The start and end times are strings, so a range check has to parse both the same way.
     * Comparing them as text gives the right order only when both use the same fixed-width layout.
     */
    private String promotionStartTime;
    private String promotionEndTime;
    private String ticket;
    private String requireTemperature;
    private String modifiersUseDefaults;
    /**
     * weight and weightType are stored side by side as text, and the class does no unit conversion
     * between them.
     */
    private String weight;
    private String weightType;
    private String glassPrice;
    /**
     * modifiers, like itemSides and toppings, is a single text column. Any list it carries must be
     * packed into one string by the code that writes it and unpacked by the code that reads it.
     */
    private String modifiers;
    private String maxQuantity;
    private String allergen;

    public int get_id() {
        return _id;
    }

    /**
     * Setting a nonzero _id before an insert skips key generation, so leave it at 0 for new rows.
     * When Room loads a row it uses this setter to put the stored key on the object.
     */
    public void set_id(int _id) {
        this._id = _id;
    }

    public String getMenuItemId() {
        return menuItemId;
    }

    public void setMenuItemId(String menuItemId) {
        this.menuItemId = menuItemId;
    }

    /**
     * Returns null for a row whose name column was never written, because the field has no default
     * value.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getMenuId() {
        return menuId;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    public String getTicketDetails() {
        return ticketDetails;
    }

    public void setTicketDetails(String ticketDetails) {
        this.ticketDetails = ticketDetails;
    }

    public String getMembership() {
        return membership;
    }

    public void setMembership(String membership) {
        this.membership = membership;
    }

    public String getRequireTechnician() {
        return requireTechnician;
    }

    public void setRequireTechnician(String requireTechnician) {
        this.requireTechnician = requireTechnician;
    }

    public String getLocationId() {
        return locationId;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getArticleType() {
        return articleType;
    }

    public void setArticleType(String articleType) {
        this.articleType = articleType;
    }

    public String getRequireMod() {
        return requireMod;
    }

    public void setRequireMod(String requireMod) {
        this.requireMod = requireMod;
    }

    public String getSides() {
        return sides;
    }

    public void setSides(String sides) {
        this.sides = sides;
    }

    public String getSidesLimi() {
        return sidesLimi;
    }

    public void setSidesLimi(String sidesLimi) {
        this.sidesLimi = sidesLimi;
    }

    public String getSidesRequired() {
        return sidesRequired;
    }

    public void setSidesRequired(String sidesRequired) {
        this.sidesRequired = sidesRequired;
    }

    public String getRefills() {
        return refills;
    }

    public void setRefills(String refills) {
        this.refills = refills;
    }

    public String getItemSides() {
        return itemSides;
    }

    public void setItemSides(String itemSides) {
        this.itemSides = itemSides;
    }

    public String getCombo() {
        return combo;
    }

    public void setCombo(String combo) {
        this.combo = combo;
    }

    public String getComboRequired() {
        return comboRequired;
    }

    public void setComboRequired(String comboRequired) {
        this.comboRequired = comboRequired;
    }

    public String getDoubleV() {
        return doubleV;
    }

    public void setDoubleV(String doubleV) {
        this.doubleV = doubleV;
    }

    public String getDoubleRequired() {
        return doubleRequired;
    }

    public void setDoubleRequired(String doubleRequired) {
        this.doubleRequired = doubleRequired;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getOpenPrice() {
        return openPrice;
    }

    public void setOpenPrice(String openPrice) {
        this.openPrice = openPrice;
    }

    public String getPlu() {
        return plu;
    }

    public void setPlu(String plu) {
        this.plu = plu;
    }

    public String getDelivery() {
        return delivery;
    }

    public void setDelivery(String delivery) {
        this.delivery = delivery;
    }

    public String getTogo() {
        return togo;
    }

    public void setTogo(String togo) {
        this.togo = togo;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getFireMenuGroupPriority() {
        return fireMenuGroupPriority;
    }

    public void setFireMenuGroupPriority(String fireMenuGroupPriority) {
        this.fireMenuGroupPriority = fireMenuGroupPriority;
    }

    public String getFireItemPriority() {
        return fireItemPriority;
    }

    public void setFireItemPriority(String fireItemPriority) {
        this.fireItemPriority = fireItemPriority;
    }

    public String getCustom() {
        return custom;
    }

    public void setCustom(String custom) {
        this.custom = custom;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getToppings() {
        return toppings;
    }

    public void setToppings(String toppings) {
        this.toppings = toppings;
    }

    public String getToppingsExtraFree() {
        return toppingsExtraFree;
    }

    public void setToppingsExtraFree(String toppingsExtraFree) {
        this.toppingsExtraFree = toppingsExtraFree;
    }

    public String getToppingsMax() {
        return toppingsMax;
    }

    public void setToppingsMax(String toppingsMax) {
        this.toppingsMax = toppingsMax;
    }

    public String getPriceDiscounted() {
        return priceDiscounted;
    }

    public void setPriceDiscounted(String priceDiscounted) {
        this.priceDiscounted = priceDiscounted;
    }

    public String getPromotion() {
        return promotion;
    }

    public void setPromotion(String promotion) {
        this.promotion = promotion;
    }

    public String getPromotionType() {
        return promotionType;
    }

    public void setPromotionType(String promotionType) {
        this.promotionType = promotionType;
    }

    public String getPromotionAmount() {
        return promotionAmount;
    }

    public void setPromotionAmount(String promotionAmount) {
        this.promotionAmount = promotionAmount;
    }

    public String getPromotionPercentage() {
        return promotionPercentage;
    }

    public void setPromotionPercentage(String promotionPercentage) {
        this.promotionPercentage = promotionPercentage;
    }

    public String getPromotionPercentageRound() {
        return promotionPercentageRound;
    }

    public void setPromotionPercentageRound(String promotionPercentageRound) {
        this.promotionPercentageRound = promotionPercentageRound;
    }

    public String getPromotionPercentageRoundTo() {
        return promotionPercentageRoundTo;
    }

    public void setPromotionPercentageRoundTo(String promotionPercentageRoundTo) {
        this.promotionPercentageRoundTo = promotionPercentageRoundTo;
    }

    public String getPromotionReqQty() {
        return promotionReqQty;
    }

    public void setPromotionReqQty(String promotionReqQty) {
        this.promotionReqQty = promotionReqQty;
    }

    public String getPromotionContinued() {
        return promotionContinued;
    }

    public void setPromotionContinued(String promotionContinued) {
        this.promotionContinued = promotionContinued;
    }

    public String getPromotionDow() {
        return promotionDow;
    }

    public void setPromotionDow(String promotionDow) {
        this.promotionDow = promotionDow;
    }

    public String getPromotionStartTime() {
        return promotionStartTime;
    }

    public void setPromotionStartTime(String promotionStartTime) {
        this.promotionStartTime = promotionStartTime;
    }

    public String getPromotionEndTime() {
        return promotionEndTime;
    }

    public void setPromotionEndTime(String promotionEndTime) {
        this.promotionEndTime = promotionEndTime;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public String getRequireTemperature() {
        return requireTemperature;
    }

    public void setRequireTemperature(String requireTemperature) {
        this.requireTemperature = requireTemperature;
    }

    public String getModifiersUseDefaults() {
        return modifiersUseDefaults;
    }

    public void setModifiersUseDefaults(String modifiersUseDefaults) {
        this.modifiersUseDefaults = modifiersUseDefaults;
    }

    /**
     * Returns the raw string, so a value like "0.25" must be parsed before any numeric use.
     */
    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getWeightType() {
        return weightType;
    }

    public void setWeightType(String weightType) {
        this.weightType = weightType;
    }

    public String getGlassPrice() {
        return glassPrice;
    }

    public void setGlassPrice(String glassPrice) {
        this.glassPrice = glassPrice;
    }

    public String getModifiers() {
        return modifiers;
    }

    public void setModifiers(String modifiers) {
        this.modifiers = modifiers;
    }

    public String getMaxQuantity() {
        return maxQuantity;
    }

    public void setMaxQuantity(String maxQuantity) {
        this.maxQuantity = maxQuantity;
    }

    /**
     * Returns null when the allergen column was never written, so code that shows it must handle
     * that case.
     */
    public String getAllergen() {
        return allergen;
    }

    public void setAllergen(String allergen) {
        this.allergen = allergen;
    }
}
