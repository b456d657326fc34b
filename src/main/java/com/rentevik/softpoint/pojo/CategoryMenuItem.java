/*
 * Holds one menu item's settings as mutable fields, nearly all of them raw strings that are stored
 * and returned without parsing or checks. Price is kept twice. price is the original value, read
 * by getOrigPrice. displayPrice is what getPrice returns. setPrice fills displayPrice only while
 * it is still null, so a display price set earlier survives later price updates. clone makes a
 * shallow copy, so a copy shares the image, ticket details and glass price objects with the item
 * it came from.
 */
package com.rentevik.softpoint.pojo;

import android.graphics.Bitmap;

import com.rentevik.softpoint.pojo.menu.GlassPricePojo;

/**
 * Implementing Cloneable is what lets super.clone in clone copy the object instead of throwing.
 */
public class CategoryMenuItem implements Cloneable {
  private String name;
  private String menu_item_id;
  private String category_id;
  private String modifiers;
  private String price;
  private String location_id;
  private String image_url;
  private String open_price;
  private String require_mod;
  private String sides_req;
  private String combo_req;
  /**
   * The four requirement flags are plain strings; nothing in this class reads or compares them.
   */
  private String double_req;

  /**
   * The counts start at 0 and change only through their setters; no requirement string affects
   * them.
   */
  private int sides_count = 0;
  private int combo_count = 0;
  private int double_count = 0;

  /**
   * Separate from price so the shown price can differ from the original; null until setPrice or
   * setDisplayPrice assigns it.
   */
  private String displayPrice;

  private Bitmap image;
  private TicketDetail ticket_details;
  private String membership;
  private String plu;
  private String article_type;

  private String price_discounted;
  private String promotion;
  private String promotion_type;
  private String promotion_amount;
  private String promotion_percentage;
  private String promotion_percentage_round;
  private String promotion_percentage_roundto;
  private String promotion_req_qty;
  private String promotion_continued;
  private String promotion_dow;
  private String promotion_starttime;
  private String promotion_endtime;

  private String menu_id;
  private String group_id;
  private int combo;
  private int sides;
  private int Double;
  private String modifiers_use_defaults;
  /**
   * Defaults to "0" rather than null, so getMax_quantity returns "0" until a value is set.
   */
  private String max_quantity = "0";
  private String allergen;

  public String getMax_quantity() {
    return max_quantity;
  }

  public void setMax_quantity(String max_quantity) {
    this.max_quantity = max_quantity;
  }

  public String getRequire_temperature() {
    return require_temperature;
  }

  public void setRequire_temperature(String require_temperature) {
    this.require_temperature = require_temperature;
  }

  private String require_temperature;

  private String sp_internal_promotion;
  private String barcode;
  private String Weight;
  private String Weight_Type;
  private String omnivore_menu_items_id;
  private String omnivore_location_id;
  private String fire_item_priority;
  private GlassPricePojo glass_price;
  private String status;
  private String custom;
  private String ticket;
  private String delivery;
  private String togo;
  private String price_levels;
  private String open;
  private String sidesLimit;
  private String toppings_max;
  private String last_by;
  private String last_datetime;
  private String last_on;
  private String created_by;
  private String created_datetime;
  private String created_on;
  private String modifier_groups_count;
  private String in_stock;
  private String Tax1;
  private String Tax2;

  /**
   * A new item has every string field null except max_quantity, and every count at 0.
   */
  public CategoryMenuItem() {
    super();
  }

  public void setLocation_id(String location_id) {
    this.location_id = location_id;
  }

  public void setCategory_id(String category_id) {
    this.category_id = category_id;
  }

  public String getCategory_id() {
    return this.category_id;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getMenu_item_id() {
    return menu_item_id;
  }

  public void setMenu_item_id(String menu_item_id) {
    this.menu_item_id = menu_item_id;
  }

  /**
   * Returns displayPrice, not price: after setPrice("5.00") and setDisplayPrice("4.50") this gives
   * "4.50".
   */
  public String getPrice() {
    return displayPrice;
  }

  /**
   * The null check means only the first price becomes the display price: setPrice("5.00") then
   * setPrice("6.00") leaves getPrice at "5.00" and getOrigPrice at "6.00". setDisplayPrice(null)
   * reopens seeding for the next setPrice.
   */
  public void setPrice(String price) {
    this.price = price;
    if (displayPrice == null)
      displayPrice = price;
  }

  /**
   * Overrides only the shown price; the original price is left as it was.
   */
  public void setDisplayPrice(String displayPrice) {
    this.displayPrice = displayPrice;
  }

  /**
   * Returns the stored price even when a different display price has been set.
   */
  public String getOrigPrice() {
    return price;
  }

  public String getModifiers() {
    return modifiers;
  }

  public void setModifiers(String modifiers) {
    this.modifiers = modifiers;
  }

  public String getImageUrl() {
    return image_url;
  }

  public void setImageUrl(String image_url) {
    this.image_url = image_url;
  }

  public String getOpenPrice() {
    return open_price;
  }

  public void setOpenPrice(String open_price) {
    this.open_price = open_price;
  }

  public String getRequireMod() {
    return require_mod;
  }

  public void setRequireMod(String require_mod) {
    this.require_mod = require_mod;
  }

  public int getSidesCount() {
    return sides_count;
  }

  public void setSidesCount(int sc) {
    this.sides_count = sc;
  }

  /**
   * The getter is named getSideReq while its setter is setSidesReq; both use the same sides_req
   * field.
   */
  public String getSideReq() {
    return sides_req;
  }

  public void setSidesReq(String sides_req) {
    this.sides_req = sides_req;
  }

  public int getComboCount() {
    return combo_count;
  }

  /**
   * Stores the value as given, without checking it against combo_req.
   */
  public void setComboCount(int combo_count) {
    this.combo_count = combo_count;
  }

  public String getComboReq() {
    return combo_req;
  }

  public void setComboReq(String combo_req) {
    this.combo_req = combo_req;
  }

  public int getDoubleCount() {
    return double_count;
  }

  public void setDoubleCount(int ds) {
    this.double_count = ds;
  }

  public String getDoubleReq() {
    return double_req;
  }

  public void setDoubleReq(String dr) {
    this.double_req = dr;
  }

  /**
   * The reference is stored and returned as is, so changes made through it show on this item and
   * on its clones.
   */
  public TicketDetail getTicket_details() {
    return ticket_details;
  }

  public void setTicket_details(TicketDetail ticket_details) {
    this.ticket_details = ticket_details;
  }

  public String getMembership() {
    return membership;
  }

  public void setMembership(String membership) {
    this.membership = membership;
  }

  private String require_technician;

  public String getRequire_technician() {
    return require_technician;
  }

  public void setRequire_technician(String require_technician) {
    this.require_technician = require_technician;
  }

  public void setPlu(String plu) {
    this.plu = plu;
  }

  public String getArticle_type() {
    return article_type;
  }

  public void setArticle_type(String article_type) {
    this.article_type = article_type;
  }

  /**
   * Held apart from both prices: setting it changes neither getPrice nor getOrigPrice.
   */
  public String getPrice_discounted() {
    return price_discounted;
  }

  public void setPrice_discounted(String price_discounted) {
    this.price_discounted = price_discounted;
  }

  /**
   * The promotion fields are only stored; setting them does not recompute any price on this item.
   */
  public void setPromotion(String promotion) {
    this.promotion = promotion;
  }

  public String getPromotion() {
    return promotion;
  }

  public void setPromotion_type(String promotion_type) {
    this.promotion_type = promotion_type;
  }

  public String getPromotion_type() {
    return promotion_type;
  }

  public void setPromotion_amount(String promotion_amount) {
    this.promotion_amount = promotion_amount;
  }

  public String getPromotion_amount() {
    return promotion_amount;
  }

  public void setPromotion_percentage(String promotion_percentage) {
    this.promotion_percentage = promotion_percentage;
  }

  public String getPromotion_percentage() {
    return promotion_percentage;
  }

  public void setPromotion_percentage_round(String promotion_percentage_round) {
    this.promotion_percentage_round = promotion_percentage_round;
  }

  public void setPromotion_percentage_roundto(String promotion_percentage_roundto) {
    this.promotion_percentage_roundto = promotion_percentage_roundto;
  }

  public void setPromotion_req_qty(String promotion_req_qty) {
    this.promotion_req_qty = promotion_req_qty;
  }

  public void setPromotion_continued(String promotion_continued) {
    this.promotion_continued = promotion_continued;
  }

  /**
   * The day and time values come back exactly as set, with no parsing or range checks.
   */
  public String getPromotion_dow() {
    return promotion_dow;
  }

  public String getPromotion_starttime() {
    return promotion_starttime;
  }

  public String getPromotion_endtime() {
    return promotion_endtime;
  }

  public void setPromotion_dow(String promotion_dow) {
    this.promotion_dow = promotion_dow;
  }

  public void setPromotion_starttime(String promotion_starttime) {
    this.promotion_starttime = promotion_starttime;
  }

  public void setPromotion_endtime(String promotion_endtime) {
    this.promotion_endtime = promotion_endtime;
  }

  public String getModifiers_use_defaults() {
    return modifiers_use_defaults;
  }

  public void setModifiers_use_defaults(String modifiers_use_defaults) {
    this.modifiers_use_defaults = modifiers_use_defaults;
  }

  public String getBarcode() {
    return barcode;
  }

  public void setBarcode(String barcode) {
    this.barcode = barcode;
  }

  public String getWeight() {
    return Weight;
  }

  /**
   * Assigns the capitalised field directly; the parameter name differs only in case.
   */
  public void setWeight(String weight) {
    Weight = weight;
  }

  public String getWeight_Type() {
    return Weight_Type;
  }

  public void setWeight_Type(String weight_Type) {
    Weight_Type = weight_Type;
  }

  public String getFire_item_priority() {
    return fire_item_priority;
  }

  public void setFire_item_priority(String fire_item_priority) {
    this.fire_item_priority = fire_item_priority;
  }

  /**
   * The same object is shared by a clone, since clone copies the reference only.
   */
  public GlassPricePojo getGlass_price() {
    return glass_price;
  }

  public void setGlass_price(GlassPricePojo glass_price) {
    this.glass_price = glass_price;
  }

  public String getStatus() {
    return status;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  public String getCustom() {
    return custom;
  }

  public void setCustom(String custom) {
    this.custom = custom;
  }

  public String getTicket() {
    return ticket;
  }

  public void setTicket(String ticket) {
    this.ticket = ticket;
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

  public String getSidesLimit() {
    return sidesLimit;
  }

  public void setSidesLimit(String sidesLimit) {
    this.sidesLimit = sidesLimit;
  }

  public String getToppings_max() {
    return toppings_max;
  }

  public void setToppings_max(String toppings_max) {
    this.toppings_max = toppings_max;
  }

  public String getMenu_id() {
    return menu_id;
  }

  public void setMenu_id(String menu_id) {
    this.menu_id = menu_id;
  }

  public String getGroup_id() {
    return group_id;
  }

  public void setGroup_id(String group_id) {
    this.group_id = group_id;
  }

  /**
   * Returns a field-by-field copy: strings and ints come out equal, and object fields point to the
   * same instances. Callers must cast the result and still handle the declared exception, although
   * Cloneable stops Object.clone from throwing it here.
   */
  @Override
  public Object clone() throws CloneNotSupportedException {
    return super.clone();
  }

  public String getAllergen() {
    return allergen;
  }

  /**
   * Stored as given, with no check of its format.
   */
  public void setAllergen(String allergen) {
    this.allergen = allergen;
  }

  public String getTax1() {
    return Tax1;
  }

  /**
   * The parameter has the same name as the field, so this is needed to reach the field.
   */
  public void setTax1(String Tax1) {
    this.Tax1 = Tax1;
  }

  public String getTax2() {
    return Tax2;
  }

  /**
   * Stores the second tax value exactly as the string it is given.
   */
  public void setTax2(String tax2) {
    this.Tax2 = tax2;
  }

}
