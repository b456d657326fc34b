/*
 * Holds one menu item as Gson reads it from JSON. Most fields are strings covering pricing,
 * combos, sides, toppings, promotions, taxes and ticket links. Alongside them sit screen state
 * that the JSON never fills: a selection flag, an added flag and a decoded image. Two price fields
 * coexist, and getPrice hands out the display one rather than the raw one. Identity is built from
 * one shared list of getters, so data, screen state and image all count. clone hands back a
 * field-by-field copy.
 */
package com.rentevik.softpoint.pojo.menu;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.rentevik.softpoint.pojo.TicketDetail;

import java.util.List;

/**
 * Implements Cloneable so that the super.clone() call in clone() copies the fields instead of
 * throwing CloneNotSupportedException.
 */
public class ItemsPojo implements Cloneable {

    /**
     * Nearly every field is a String, even where the value reads as a number or a yes/no flag, so
     * callers parse values themselves. Getters hand back the field as stored, null when nothing
     * was set. getToppings_max is the one string getter that substitutes a value.
     */
    private String location_id;
    private String status;
    private String menu_item_id;
    private String name;
    /**
     * Raw price. setPrice writes only this field, so after setPrice the value from getPrice stays
     * whatever displayPrice holds.
     */
    private String price;
    private String article_type;
    private String require_mod;
    private String sides;
    private String sides_limit;
    private String sides_required;
    private String refills;
    private String item_sides;
    private String combo;
    private String combo_required;
    private String combo_type;

    /**
     * double is a Java keyword, so the field carries a trailing underscore and the annotation maps
     * it back to the JSON key "double".
     */
    @SerializedName("double")
    private String double_;

    private String double_required;

    /**
     * The JSON key "image" fills this URL string. The decoded picture is kept apart in
     * imageBitmap.
     */
    @SerializedName("image")
    private String imageUrl;

    /**
     * A primitive, so it defaults to false when nothing sets it. It is compared and hashed by
     * value.
     */
    private boolean open_price;

    private String plu;

    private String delivery;

    private String togo;

    private String barcode;

    private String fire_menu_group_priority;

    private String fire_item_priority;

    private String custom;

    private String size;

    private String toppings;

    private String toppings_extra_free;

    /**
     * Kept exactly as received, which may be null, empty or the text "null". getToppings_max
     * cleans it up on read, but toString prints this raw value.
     */
    private String toppings_max;

    private String max_quantity;

    private String price_discounted;

    private String allergen;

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

    private String qty_in_hand;

    /**
     * Compared with List.equals and hashed with List.hashCode. Two items match on this field only
     * when their lists hold equal elements in the same order.
     */
    private List<MembershipPojo> membership;

    private String require_temperature;

    private String modifiers_use_defaults;

    private String weight;

    private String weight_type;

    /**
     * Nested object compared and hashed through its own equals and hashCode. clone shares it
     * between copy and original rather than duplicating it.
     */
    private GlassPricePojo glass_price;

    /**
     * Like membership, the list reference is stored as given and shared by clones. Adding or
     * removing a modifier therefore changes the hash of every item holding that list.
     */
    private List<ModifiersPojo> modifiers;

    private String sku;

    /**
     * Filled by setComboLabel from the name held at that moment. A later setName does not refresh
     * it.
     */
    private String comboLabel;

    private String description;

    /**
     * Stores the reference it is given. The ticket detail then takes part in equals, hashCode and
     * toString through its own methods.
     */
    public void setTicket_details(TicketDetail ticket_details) {
        this.ticket_details = ticket_details;
    }

    private TicketDetail ticket_details;

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    private String ticket;

    private String menu_id;

    /**
     * Returned by both getPrice and getDisplayPrice. Within this class only setDisplayPrice
     * assigns it.
     */
    private String displayPrice;

    private String require_technician;

    private String group_id;

    /**
     * The capitalised field names carry through to the getters and setters as getTax1/setTax1 and
     * getTax2/setTax2.
     */
    private String Tax1;

    private String Tax2;

    private String taxable;

    /**
     * transient keeps Gson from reading or writing this field, so the image never travels in JSON.
     * setImage and setImageBitmap both assign it.
     */
    private transient Bitmap imageBitmap;

    /**
     * isSelected starts false, while isAdded starts null until a setter runs. isAdded() reads null
     * as false, but getIsAdded and equals see the raw value. So an item whose flag was never set
     * is not equal to one set to false.
     */
    private Boolean isSelected = false, isAdded;

    public TicketDetail getTicket_details() {
        return ticket_details;
    }

    public String getDisplayPrice() {
        return displayPrice;
    }

    public Bitmap getImageBitmap() {
        return imageBitmap;
    }

    /**
     * Can return null before setAdded or setIsAdded is called. Use isAdded() where a plain true or
     * false is needed.
     */
    public Boolean getIsAdded() {
        return isAdded;
    }

    /**
     * Replaces the barcode as given; the new value immediately changes equals and hashCode
     * results.
     */
    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getMenu_id() {
        return menu_id;
    }

    /**
     * Stored raw. menu_id takes part in equality, so changing it on an item already held in a
     * HashSet or HashMap key leaves that entry unreachable.
     */
    public void setMenu_id(String menu_id) {
        this.menu_id = menu_id;
    }


    // Returns the display price; the raw price is available through getPriceTwo()/getOrigPrice()
    public String getPrice() {
        // Because this returns displayPrice, code that wants the stored price must call
        // getPriceTwo or getOrigPrice instead.
        return displayPrice;
    }

    /**
     * Same result as getOrigPrice; both read the raw price field.
     */
    public String getPriceTwo() {
        return price;
    }

    /**
     * The only setter that affects what getPrice returns.
     */
    public void setDisplayPrice(String displayPrice) {
        this.displayPrice = displayPrice;
    }

    public String getRequire_technician() {
        return require_technician;
    }

    public void setRequire_technician(String require_technician) {
        this.require_technician = require_technician;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    /**
     * Alias of getImageBitmap; both read the same field.
     */
    public Bitmap getImage() {
        return imageBitmap;
    }

    /**
     * Writes the same field as setImageBitmap. A non-null image makes this item unequal to an
     * otherwise identical one without an image.
     */
    public void setImage(Bitmap image) {
        this.imageBitmap = image;
    }

    /**
     * Object.clone copies each field value as is. The copy therefore shares the same lists,
     * glass_price, ticket_details and Bitmap objects with the original, and changing the contents
     * of a shared list shows through both. Reassigning a field on the copy leaves the original
     * untouched. Callers cast the returned Object back to ItemsPojo.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        ItemsPojo myObject = (ItemsPojo) super.clone();
        return myObject;
    }

    public String getLocation_id() {
        return location_id;
    }

    public void setLocation_id(String location_id) {
        this.location_id = location_id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMenu_item_id() {
        return menu_item_id;
    }

    public String getName() {
        return name;
    }

    public String getComboLabel() {
        return comboLabel;
    }

    /**
     * Builds the label from add and the current name. It adds a space before the closing
     * parenthesis only when add equals "side", ignoring case. With name "Fries", add "Side" gives
     * " (Side ) Fries" and add "Drink" gives " (Drink) Fries". add must be non-null, since
     * equalsIgnoreCase is called on it. A null name is written into the label as the text "null".
     */
    public void setComboLabel(String add) {
        if (add.equalsIgnoreCase("side")) {
            this.comboLabel = " (" + add + " ) " + name;
        } else {
            this.comboLabel = " (" + add + ") " + name;
        }
    }

    public String getOrigPrice() {
        return price;
    }

    public String getArticle_type() {
        return article_type;
    }

    public String getRequire_mod() {
        return require_mod;
    }

    public String getSides() {
        return sides;
    }

    public String getSides_limit() {
        return sides_limit;
    }

    public String getSides_required() {
        return sides_required;
    }

    public String getRefills() {
        return refills;
    }

    public String getItem_sides() {
        return item_sides;
    }

    public String getCombo() {
        return combo;
    }

    public String getCombo_required() {
        return combo_required;
    }

    public String getDouble_() {
        return double_;
    }

    public String getDouble_required() {
        return double_required;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean isOpen_price() {
        return open_price;
    }

    public String getPlu() {
        return plu;
    }

    public String getDelivery() {
        return delivery;
    }

    public String getTogo() {
        return togo;
    }

    public String getBarcode() {
        return barcode;
    }

    public String getFire_menu_group_priority() {
        return fire_menu_group_priority;
    }

    public String getFire_item_priority() {
        return fire_item_priority;
    }

    public String getCustom() {
        return custom;
    }

    public String getSize() {
        return size;
    }

    public String getToppings() {
        return toppings;
    }

    public String getToppings_extra_free() {
        return toppings_extra_free;
    }

    public String getToppings_max() {
        // Returns "0" when the stored value is null, empty, or the text "null" in any letter case:
        // "NULL" gives "0" and "3" gives "3". TextUtils.isEmpty only treats null and zero length
        // as empty, so a single space is returned unchanged. equals and hashCode call this getter,
        // so stored null, "", "null" and "0" all count as equal.
        return !TextUtils.isEmpty(toppings_max) && !toppings_max.equalsIgnoreCase("null") ? toppings_max : "0";
    }

    public String getMax_quantity() {
        return max_quantity;
    }

    public String getPrice_discounted() {
        return price_discounted;
    }

    public String getAllergen() {
        return allergen;
    }

    public String getPromotion() {
        return promotion;
    }

    public String getPromotion_type() {
        return promotion_type;
    }

    public String getPromotion_amount() {
        return promotion_amount;
    }

    public String getPromotion_percentage() {
        return promotion_percentage;
    }

    public String getPromotion_percentage_round() {
        return promotion_percentage_round;
    }

    public String getPromotion_percentage_roundto() {
        return promotion_percentage_roundto;
    }

    public String getPromotion_req_qty() {
        return promotion_req_qty;
    }

    public String getPromotion_continued() {
        return promotion_continued;
    }

    public String getPromotion_dow() {
        return promotion_dow;
    }

    public String getPromotion_starttime() {
        return promotion_starttime;
    }

    public String getPromotion_endtime() {
        return promotion_endtime;
    }

    public List<MembershipPojo> getMembership() {
        return membership;
    }

    public String getRequire_temperature() {
        return require_temperature;
    }

    public String getModifiers_use_defaults() {
        return modifiers_use_defaults;
    }

    public String getWeight() {
        return weight;
    }

    /**
     * Getter with a capital T; the matching setter is setWeight_type.
     */
    public String getWeight_Type() {
        return this.weight_type;
    }

    public GlassPricePojo getGlass_price() {
        return glass_price;
    }

    public List<ModifiersPojo> getModifiers() {
        return modifiers;
    }

    public String getSku() {
        return sku;
    }


    /**
     * Raw quantity string, one of the few fields with both a getter and a setter near the top of
     * the class.
     */
    public String getQty_in_hand() {
        return qty_in_hand;
    }

    public void setQty_in_hand(String qty_in_hand) {
        this.qty_in_hand = qty_in_hand;
    }

    public String getCombo_type() {
        return combo_type;
    }

    public String getTax1() {
        return Tax1;
    }

    public String getTax2() {
        return Tax2;
    }

    public String getTaxable() {
        return taxable;
    }

    /**
     * Unboxes the Boolean field, which starts false.
     */
    public boolean getIsSelected() {
        return isSelected;
    }

    /**
     * Takes a primitive, so this setter can only store true or false.
     */
    public void setIsSelected(boolean selected) {
        isSelected = selected;
    }

    public void setMenu_item_id(String menu_item_id) {
        this.menu_item_id = menu_item_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Returns true only when the flag was set to true. It returns false both for false and for a
     * flag never set.
     */
    public boolean isAdded() {
        return isAdded != null && isAdded;
    }

    /**
     * Boxes the primitive. Only setIsAdded can put the flag back to null.
     */
    public void setAdded(boolean added) {
        isAdded = added;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        // Reads fields directly instead of getters. toppings_max therefore prints as stored, and
        // price prints the raw value next to displayPrice. description is left out of the text.
        // Lists, nested objects and the bitmap print through their own toString.
        return "ItemsPojo{" +
                "location_id='" + location_id + '\'' +
                ", status='" + status + '\'' +
                ", menu_item_id='" + menu_item_id + '\'' +
                ", name='" + name + '\'' +
                ", price='" + price + '\'' +
                ", article_type='" + article_type + '\'' +
                ", require_mod='" + require_mod + '\'' +
                ", sides='" + sides + '\'' +
                ", sides_limit='" + sides_limit + '\'' +
                ", sides_required='" + sides_required + '\'' +
                ", refills='" + refills + '\'' +
                ", item_sides='" + item_sides + '\'' +
                ", combo='" + combo + '\'' +
                ", combo_required='" + combo_required + '\'' +
                ", combo_type='" + combo_type + '\'' +
                ", double_='" + double_ + '\'' +
                ", double_required='" + double_required + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", open_price=" + open_price +
                ", plu='" + plu + '\'' +
                ", delivery='" + delivery + '\'' +
                ", togo='" + togo + '\'' +
                ", barcode='" + barcode + '\'' +
                ", fire_menu_group_priority='" + fire_menu_group_priority + '\'' +
                ", fire_item_priority='" + fire_item_priority + '\'' +
                ", custom='" + custom + '\'' +
                ", size='" + size + '\'' +
                ", toppings='" + toppings + '\'' +
                ", toppings_extra_free='" + toppings_extra_free + '\'' +
                ", toppings_max='" + toppings_max + '\'' +
                ", max_quantity='" + max_quantity + '\'' +
                ", price_discounted='" + price_discounted + '\'' +
                ", allergen='" + allergen + '\'' +
                ", promotion='" + promotion + '\'' +
                ", promotion_type='" + promotion_type + '\'' +
                ", promotion_amount='" + promotion_amount + '\'' +
                ", promotion_percentage='" + promotion_percentage + '\'' +
                ", promotion_percentage_round='" + promotion_percentage_round + '\'' +
                ", promotion_percentage_roundto='" + promotion_percentage_roundto + '\'' +
                ", promotion_req_qty='" + promotion_req_qty + '\'' +
                ", promotion_continued='" + promotion_continued + '\'' +
                ", promotion_dow='" + promotion_dow + '\'' +
                ", promotion_starttime='" + promotion_starttime + '\'' +
                ", promotion_endtime='" + promotion_endtime + '\'' +
                ", qty_in_hand='" + qty_in_hand + '\'' +
                ", membership=" + membership +
                ", require_temperature='" + require_temperature + '\'' +
                ", modifiers_use_defaults='" + modifiers_use_defaults + '\'' +
                ", weight='" + weight + '\'' +
                ", weight_type='" + weight_type + '\'' +
                ", Tax1='" + Tax1 + '\'' +
                ", Tax2='" + Tax2 + '\'' +
                ", taxable='" + taxable + '\'' +
                ", glass_price=" + glass_price +
                ", modifiers=" + modifiers +
                ", sku='" + sku + '\'' +
                ", comboLabel='" + comboLabel + '\'' +
                ", ticket_details=" + ticket_details +
                ", ticket='" + ticket + '\'' +
                ", menu_id='" + menu_id + '\'' +
                ", displayPrice='" + displayPrice + '\'' +
                ", require_technician='" + require_technician + '\'' +
                ", group_id='" + group_id + '\'' +
                ", imageBitmap=" + imageBitmap +
                ", isSelected=" + isSelected +
                ", isAdded=" + isAdded +
                '}';
    }

    @Override
    public int hashCode() {
        // Each step multiplies the running value by 59 and adds a field code: 79 for true, 97 for
        // false, 43 for null, otherwise the field's own hashCode. With open_price and isSelected
        // both false, the first two steps give 1*59+97 = 156 and 156*59+97 = 9301. int overflow
        // simply wraps around.
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + (this.isOpen_price() ? 79 : 97);
        // getIsSelected unboxes the Boolean here.
        result = result * PRIME + (this.getIsSelected() ? 79 : 97);
        final Object $isAdded = this.getIsAdded();
        // The raw Boolean is used, so unset (43) and false (Boolean.FALSE.hashCode()) hash
        // differently, matching equals.
        result = result * PRIME + ($isAdded == null ? 43 : $isAdded.hashCode());
        final Object $location_id = this.getLocation_id();
        result = result * PRIME + ($location_id == null ? 43 : $location_id.hashCode());
        final Object $status = this.getStatus();
        result = result * PRIME + ($status == null ? 43 : $status.hashCode());
        final Object $menu_item_id = this.getMenu_item_id();
        result = result * PRIME + ($menu_item_id == null ? 43 : $menu_item_id.hashCode());
        final Object $name = this.getName();
        result = result * PRIME + ($name == null ? 43 : $name.hashCode());
        // getPrice yields displayPrice, which is read again further down, so the raw price field
        // has no effect on the hash. equals reads the same getters, which keeps the two methods
        // consistent.
        final Object $price = this.getPrice();
        result = result * PRIME + ($price == null ? 43 : $price.hashCode());
        final Object $article_type = this.getArticle_type();
        result = result * PRIME + ($article_type == null ? 43 : $article_type.hashCode());
        final Object $require_mod = this.getRequire_mod();
        result = result * PRIME + ($require_mod == null ? 43 : $require_mod.hashCode());
        final Object $sides = this.getSides();
        result = result * PRIME + ($sides == null ? 43 : $sides.hashCode());
        final Object $sides_limit = this.getSides_limit();
        result = result * PRIME + ($sides_limit == null ? 43 : $sides_limit.hashCode());
        final Object $sides_required = this.getSides_required();
        result = result * PRIME + ($sides_required == null ? 43 : $sides_required.hashCode());
        final Object $refills = this.getRefills();
        result = result * PRIME + ($refills == null ? 43 : $refills.hashCode());
        final Object $item_sides = this.getItem_sides();
        result = result * PRIME + ($item_sides == null ? 43 : $item_sides.hashCode());
        final Object $combo = this.getCombo();
        result = result * PRIME + ($combo == null ? 43 : $combo.hashCode());
        final Object $combo_required = this.getCombo_required();
        result = result * PRIME + ($combo_required == null ? 43 : $combo_required.hashCode());
        final Object $combo_type = this.getCombo_type();
        result = result * PRIME + ($combo_type == null ? 43 : $combo_type.hashCode());
        final Object $double = this.getDouble_();
        result = result * PRIME + ($double == null ? 43 : $double.hashCode());
        final Object $double_required = this.getDouble_required();
        result = result * PRIME + ($double_required == null ? 43 : $double_required.hashCode());
        final Object $imageUrl = this.getImageUrl();
        result = result * PRIME + ($imageUrl == null ? 43 : $imageUrl.hashCode());
        final Object $plu = this.getPlu();
        result = result * PRIME + ($plu == null ? 43 : $plu.hashCode());
        final Object $delivery = this.getDelivery();
        result = result * PRIME + ($delivery == null ? 43 : $delivery.hashCode());
        final Object $togo = this.getTogo();
        result = result * PRIME + ($togo == null ? 43 : $togo.hashCode());
        final Object $barcode = this.getBarcode();
        result = result * PRIME + ($barcode == null ? 43 : $barcode.hashCode());
        final Object $fire_menu_group_priority = this.getFire_menu_group_priority();
        result = result * PRIME + ($fire_menu_group_priority == null ? 43 : $fire_menu_group_priority.hashCode());
        final Object $fire_item_priority = this.getFire_item_priority();
        result = result * PRIME + ($fire_item_priority == null ? 43 : $fire_item_priority.hashCode());
        final Object $custom = this.getCustom();
        result = result * PRIME + ($custom == null ? 43 : $custom.hashCode());
        final Object $size = this.getSize();
        result = result * PRIME + ($size == null ? 43 : $size.hashCode());
        final Object $toppings = this.getToppings();
        result = result * PRIME + ($toppings == null ? 43 : $toppings.hashCode());
        final Object $toppings_extra_free = this.getToppings_extra_free();
        result = result * PRIME + ($toppings_extra_free == null ? 43 : $toppings_extra_free.hashCode());
        // Uses the normalised getter, so stored null, "" and "null" hash the same as "0".
        final Object $toppings_max = this.getToppings_max();
        result = result * PRIME + ($toppings_max == null ? 43 : $toppings_max.hashCode());
        final Object $max_quantity = this.getMax_quantity();
        result = result * PRIME + ($max_quantity == null ? 43 : $max_quantity.hashCode());
        final Object $price_discounted = this.getPrice_discounted();
        result = result * PRIME + ($price_discounted == null ? 43 : $price_discounted.hashCode());
        final Object $allergen = this.getAllergen();
        result = result * PRIME + ($allergen == null ? 43 : $allergen.hashCode());
        final Object $promotion = this.getPromotion();
        result = result * PRIME + ($promotion == null ? 43 : $promotion.hashCode());
        final Object $promotion_type = this.getPromotion_type();
        result = result * PRIME + ($promotion_type == null ? 43 : $promotion_type.hashCode());
        final Object $promotion_amount = this.getPromotion_amount();
        result = result * PRIME + ($promotion_amount == null ? 43 : $promotion_amount.hashCode());
        final Object $promotion_percentage = this.getPromotion_percentage();
        result = result * PRIME + ($promotion_percentage == null ? 43 : $promotion_percentage.hashCode());
        final Object $promotion_percentage_round = this.getPromotion_percentage_round();
        result = result * PRIME + ($promotion_percentage_round == null ? 43 : $promotion_percentage_round.hashCode());
        final Object $promotion_percentage_roundto = this.getPromotion_percentage_roundto();
        result = result * PRIME + ($promotion_percentage_roundto == null ? 43 : $promotion_percentage_roundto.hashCode());
        final Object $promotion_req_qty = this.getPromotion_req_qty();
        result = result * PRIME + ($promotion_req_qty == null ? 43 : $promotion_req_qty.hashCode());
        final Object $promotion_continued = this.getPromotion_continued();
        result = result * PRIME + ($promotion_continued == null ? 43 : $promotion_continued.hashCode());
        final Object $promotion_dow = this.getPromotion_dow();
        result = result * PRIME + ($promotion_dow == null ? 43 : $promotion_dow.hashCode());
        final Object $promotion_starttime = this.getPromotion_starttime();
        result = result * PRIME + ($promotion_starttime == null ? 43 : $promotion_starttime.hashCode());
        final Object $promotion_endtime = this.getPromotion_endtime();
        result = result * PRIME + ($promotion_endtime == null ? 43 : $promotion_endtime.hashCode());
        final Object $qty_in_hand = this.getQty_in_hand();
        result = result * PRIME + ($qty_in_hand == null ? 43 : $qty_in_hand.hashCode());
        // List.hashCode depends on element order and on each element's own hashCode.
        final Object $membership = this.getMembership();
        result = result * PRIME + ($membership == null ? 43 : $membership.hashCode());
        final Object $require_temperature = this.getRequire_temperature();
        result = result * PRIME + ($require_temperature == null ? 43 : $require_temperature.hashCode());
        final Object $modifiers_use_defaults = this.getModifiers_use_defaults();
        result = result * PRIME + ($modifiers_use_defaults == null ? 43 : $modifiers_use_defaults.hashCode());
        final Object $weight = this.getWeight();
        result = result * PRIME + ($weight == null ? 43 : $weight.hashCode());
        final Object $weight_Type = this.getWeight_Type();
        result = result * PRIME + ($weight_Type == null ? 43 : $weight_Type.hashCode());
        final Object $Tax1 = this.getTax1();
        result = result * PRIME + ($Tax1 == null ? 43 : $Tax1.hashCode());
        final Object $Tax2 = this.getTax2();
        result = result * PRIME + ($Tax2 == null ? 43 : $Tax2.hashCode());
        final Object $taxable = this.getTaxable();
        result = result * PRIME + ($taxable == null ? 43 : $taxable.hashCode());
        final Object $glass_price = this.getGlass_price();
        result = result * PRIME + ($glass_price == null ? 43 : $glass_price.hashCode());
        final Object $modifiers = this.getModifiers();
        result = result * PRIME + ($modifiers == null ? 43 : $modifiers.hashCode());
        final Object $sku = this.getSku();
        result = result * PRIME + ($sku == null ? 43 : $sku.hashCode());
        final Object $comboLabel = this.getComboLabel();
        result = result * PRIME + ($comboLabel == null ? 43 : $comboLabel.hashCode());
        final Object $description = this.getDescription();
        result = result * PRIME + ($description == null ? 43 : $description.hashCode());
        // The ticket detail's own hashCode is folded in, so changing that object changes this
        // item's hash too.
        final Object $ticket_details = this.getTicket_details();
        result = result * PRIME + ($ticket_details == null ? 43 : $ticket_details.hashCode());
        final Object $ticket = this.getTicket();
        result = result * PRIME + ($ticket == null ? 43 : $ticket.hashCode());
        final Object $menu_id = this.getMenu_id();
        result = result * PRIME + ($menu_id == null ? 43 : $menu_id.hashCode());
        final Object $displayPrice = this.getDisplayPrice();
        result = result * PRIME + ($displayPrice == null ? 43 : $displayPrice.hashCode());
        final Object $require_technician = this.getRequire_technician();
        result = result * PRIME + ($require_technician == null ? 43 : $require_technician.hashCode());
        final Object $group_id = this.getGroup_id();
        result = result * PRIME + ($group_id == null ? 43 : $group_id.hashCode());
        // The bitmap is hashed as well, so loading or replacing the image changes the item's hash.
        final Object $imageBitmap = this.getImageBitmap();
        result = result * PRIME + ($imageBitmap == null ? 43 : $imageBitmap.hashCode());
        return result;
    }

    /**
     * Lets a subclass narrow equality. equals calls other.canEqual(this), so a subclass that
     * overrides this to require its own type stops matching plain ItemsPojo instances in both
     * directions.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof ItemsPojo;
    }

    @Override
    public boolean equals(final Object o) {
        // The same reference short-cuts to true before any field is read.
        if (o == this) return true;
        if (!(o instanceof ItemsPojo)) return false;
        final ItemsPojo other = (ItemsPojo) o;
        // Asks the other object rather than this one, so the answer stays symmetric when only one
        // side is a subclass.
        if (!other.canEqual(this)) return false;
        // The two primitive-valued flags are compared first. Every later field follows one rule:
        // null matches only null, otherwise the field's own equals decides. The first mismatch
        // returns false.
        if (this.isOpen_price() != other.isOpen_price()) return false;
        if (this.getIsSelected() != other.getIsSelected()) return false;
        final Object this$isAdded = this.getIsAdded();
        final Object other$isAdded = other.getIsAdded();
        if (this$isAdded == null ? other$isAdded != null : !this$isAdded.equals(other$isAdded)) return false;
        final Object this$location_id = this.getLocation_id();
        final Object other$location_id = other.getLocation_id();
        if (this$location_id == null ? other$location_id != null : !this$location_id.equals(other$location_id)) return false;
        final Object this$status = this.getStatus();
        final Object other$status = other.getStatus();
        if (this$status == null ? other$status != null : !this$status.equals(other$status)) return false;
        final Object this$menu_item_id = this.getMenu_item_id();
        final Object other$menu_item_id = other.getMenu_item_id();
        if (this$menu_item_id == null ? other$menu_item_id != null : !this$menu_item_id.equals(other$menu_item_id)) return false;
        final Object this$name = this.getName();
        final Object other$name = other.getName();
        if (this$name == null ? other$name != null : !this$name.equals(other$name)) return false;
        // Compares displayPrice through getPrice, so two items that differ only in the raw price
        // field are equal.
        final Object this$price = this.getPrice();
        final Object other$price = other.getPrice();
        if (this$price == null ? other$price != null : !this$price.equals(other$price)) return false;
        final Object this$article_type = this.getArticle_type();
        final Object other$article_type = other.getArticle_type();
        if (this$article_type == null ? other$article_type != null : !this$article_type.equals(other$article_type)) return false;
        final Object this$require_mod = this.getRequire_mod();
        final Object other$require_mod = other.getRequire_mod();
        if (this$require_mod == null ? other$require_mod != null : !this$require_mod.equals(other$require_mod)) return false;
        final Object this$sides = this.getSides();
        final Object other$sides = other.getSides();
        if (this$sides == null ? other$sides != null : !this$sides.equals(other$sides)) return false;
        final Object this$sides_limit = this.getSides_limit();
        final Object other$sides_limit = other.getSides_limit();
        if (this$sides_limit == null ? other$sides_limit != null : !this$sides_limit.equals(other$sides_limit)) return false;
        final Object this$sides_required = this.getSides_required();
        final Object other$sides_required = other.getSides_required();
        if (this$sides_required == null ? other$sides_required != null : !this$sides_required.equals(other$sides_required)) return false;
        final Object this$refills = this.getRefills();
        final Object other$refills = other.getRefills();
        if (this$refills == null ? other$refills != null : !this$refills.equals(other$refills)) return false;
        final Object this$item_sides = this.getItem_sides();
        final Object other$item_sides = other.getItem_sides();
        if (this$item_sides == null ? other$item_sides != null : !this$item_sides.equals(other$item_sides)) return false;
        final Object this$combo = this.getCombo();
        final Object other$combo = other.getCombo();
        if (this$combo == null ? other$combo != null : !this$combo.equals(other$combo)) return false;
        final Object this$combo_required = this.getCombo_required();
        final Object other$combo_required = other.getCombo_required();
        if (this$combo_required == null ? other$combo_required != null : !this$combo_required.equals(other$combo_required)) return false;
        final Object this$combo_type = this.getCombo_type();
        final Object other$combo_type = other.getCombo_type();
        if (this$combo_type == null ? other$combo_type != null : !this$combo_type.equals(other$combo_type)) return false;
        final Object this$double = this.getDouble_();
        final Object other$double = other.getDouble_();
        if (this$double == null ? other$double != null : !this$double.equals(other$double)) return false;
        final Object this$double_required = this.getDouble_required();
        final Object other$double_required = other.getDouble_required();
        if (this$double_required == null ? other$double_required != null : !this$double_required.equals(other$double_required)) return false;
        final Object this$imageUrl = this.getImageUrl();
        final Object other$imageUrl = other.getImageUrl();
        if (this$imageUrl == null ? other$imageUrl != null : !this$imageUrl.equals(other$imageUrl)) return false;
        final Object this$plu = this.getPlu();
        final Object other$plu = other.getPlu();
        if (this$plu == null ? other$plu != null : !this$plu.equals(other$plu)) return false;
        final Object this$delivery = this.getDelivery();
        final Object other$delivery = other.getDelivery();
        if (this$delivery == null ? other$delivery != null : !this$delivery.equals(other$delivery)) return false;
        final Object this$togo = this.getTogo();
        final Object other$togo = other.getTogo();
        if (this$togo == null ? other$togo != null : !this$togo.equals(other$togo)) return false;
        final Object this$barcode = this.getBarcode();
        final Object other$barcode = other.getBarcode();
        if (this$barcode == null ? other$barcode != null : !this$barcode.equals(other$barcode)) return false;
        final Object this$fire_menu_group_priority = this.getFire_menu_group_priority();
        final Object other$fire_menu_group_priority = other.getFire_menu_group_priority();
        if (this$fire_menu_group_priority == null ? other$fire_menu_group_priority != null : !this$fire_menu_group_priority.equals(other$fire_menu_group_priority)) return false;
        final Object this$fire_item_priority = this.getFire_item_priority();
        final Object other$fire_item_priority = other.getFire_item_priority();
        if (this$fire_item_priority == null ? other$fire_item_priority != null : !this$fire_item_priority.equals(other$fire_item_priority)) return false;
        final Object this$custom = this.getCustom();
        final Object other$custom = other.getCustom();
        if (this$custom == null ? other$custom != null : !this$custom.equals(other$custom)) return false;
        final Object this$size = this.getSize();
        final Object other$size = other.getSize();
        if (this$size == null ? other$size != null : !this$size.equals(other$size)) return false;
        final Object this$toppings = this.getToppings();
        final Object other$toppings = other.getToppings();
        if (this$toppings == null ? other$toppings != null : !this$toppings.equals(other$toppings)) return false;
        final Object this$toppings_extra_free = this.getToppings_extra_free();
        final Object other$toppings_extra_free = other.getToppings_extra_free();
        if (this$toppings_extra_free == null ? other$toppings_extra_free != null : !this$toppings_extra_free.equals(other$toppings_extra_free)) return false;
        // Compared through the normalised getter, matching hashCode, so a stored null equals a
        // stored "0".
        final Object this$toppings_max = this.getToppings_max();
        final Object other$toppings_max = other.getToppings_max();
        if (this$toppings_max == null ? other$toppings_max != null : !this$toppings_max.equals(other$toppings_max)) return false;
        final Object this$max_quantity = this.getMax_quantity();
        final Object other$max_quantity = other.getMax_quantity();
        if (this$max_quantity == null ? other$max_quantity != null : !this$max_quantity.equals(other$max_quantity)) return false;
        final Object this$price_discounted = this.getPrice_discounted();
        final Object other$price_discounted = other.getPrice_discounted();
        if (this$price_discounted == null ? other$price_discounted != null : !this$price_discounted.equals(other$price_discounted)) return false;
        final Object this$allergen = this.getAllergen();
        final Object other$allergen = other.getAllergen();
        if (this$allergen == null ? other$allergen != null : !this$allergen.equals(other$allergen)) return false;
        final Object this$promotion = this.getPromotion();
        final Object other$promotion = other.getPromotion();
        if (this$promotion == null ? other$promotion != null : !this$promotion.equals(other$promotion)) return false;
        final Object this$promotion_type = this.getPromotion_type();
        final Object other$promotion_type = other.getPromotion_type();
        if (this$promotion_type == null ? other$promotion_type != null : !this$promotion_type.equals(other$promotion_type)) return false;
        final Object this$promotion_amount = this.getPromotion_amount();
        final Object other$promotion_amount = other.getPromotion_amount();
        if (this$promotion_amount == null ? other$promotion_amount != null : !this$promotion_amount.equals(other$promotion_amount)) return false;
        final Object this$promotion_percentage = this.getPromotion_percentage();
        final Object other$promotion_percentage = other.getPromotion_percentage();
        if (this$promotion_percentage == null ? other$promotion_percentage != null : !this$promotion_percentage.equals(other$promotion_percentage)) return false;
        final Object this$promotion_percentage_round = this.getPromotion_percentage_round();
        final Object other$promotion_percentage_round = other.getPromotion_percentage_round();
        if (this$promotion_percentage_round == null ? other$promotion_percentage_round != null : !this$promotion_percentage_round.equals(other$promotion_percentage_round)) return false;
        final Object this$promotion_percentage_roundto = this.getPromotion_percentage_roundto();
        final Object other$promotion_percentage_roundto = other.getPromotion_percentage_roundto();
        if (this$promotion_percentage_roundto == null ? other$promotion_percentage_roundto != null : !this$promotion_percentage_roundto.equals(other$promotion_percentage_roundto)) return false;
        final Object this$promotion_req_qty = this.getPromotion_req_qty();
        final Object other$promotion_req_qty = other.getPromotion_req_qty();
        if (this$promotion_req_qty == null ? other$promotion_req_qty != null : !this$promotion_req_qty.equals(other$promotion_req_qty)) return false;
        final Object this$promotion_continued = this.getPromotion_continued();
        final Object other$promotion_continued = other.getPromotion_continued();
        if (this$promotion_continued == null ? other$promotion_continued != null : !this$promotion_continued.equals(other$promotion_continued)) return false;
        final Object this$promotion_dow = this.getPromotion_dow();
        final Object other$promotion_dow = other.getPromotion_dow();
        if (this$promotion_dow == null ? other$promotion_dow != null : !this$promotion_dow.equals(other$promotion_dow)) return false;
        final Object this$promotion_starttime = this.getPromotion_starttime();
        final Object other$promotion_starttime = other.getPromotion_starttime();
        if (this$promotion_starttime == null ? other$promotion_starttime != null : !this$promotion_starttime.equals(other$promotion_starttime)) return false;
        final Object this$promotion_endtime = this.getPromotion_endtime();
        final Object other$promotion_endtime = other.getPromotion_endtime();
        if (this$promotion_endtime == null ? other$promotion_endtime != null : !this$promotion_endtime.equals(other$promotion_endtime)) return false;
        final Object this$qty_in_hand = this.getQty_in_hand();
        final Object other$qty_in_hand = other.getQty_in_hand();
        if (this$qty_in_hand == null ? other$qty_in_hand != null : !this$qty_in_hand.equals(other$qty_in_hand)) return false;
        final Object this$membership = this.getMembership();
        final Object other$membership = other.getMembership();
        // Element-wise list comparison; two lists holding the same memberships in a different
        // order do not match.
        if (this$membership == null ? other$membership != null : !this$membership.equals(other$membership)) return false;
        final Object this$require_temperature = this.getRequire_temperature();
        final Object other$require_temperature = other.getRequire_temperature();
        if (this$require_temperature == null ? other$require_temperature != null : !this$require_temperature.equals(other$require_temperature)) return false;
        final Object this$modifiers_use_defaults = this.getModifiers_use_defaults();
        final Object other$modifiers_use_defaults = other.getModifiers_use_defaults();
        if (this$modifiers_use_defaults == null ? other$modifiers_use_defaults != null : !this$modifiers_use_defaults.equals(other$modifiers_use_defaults)) return false;
        final Object this$weight = this.getWeight();
        final Object other$weight = other.getWeight();
        if (this$weight == null ? other$weight != null : !this$weight.equals(other$weight)) return false;
        final Object this$weight_Type = this.getWeight_Type();
        final Object other$weight_Type = other.getWeight_Type();
        if (this$weight_Type == null ? other$weight_Type != null : !this$weight_Type.equals(other$weight_Type)) return false;
        final Object this$Tax1 = this.getTax1();
        final Object other$Tax1 = other.getTax1();
        if (this$Tax1 == null ? other$Tax1 != null : !this$Tax1.equals(other$Tax1)) return false;
        final Object this$Tax2 = this.getTax2();
        final Object other$Tax2 = other.getTax2();
        if (this$Tax2 == null ? other$Tax2 != null : !this$Tax2.equals(other$Tax2)) return false;
        final Object this$taxable = this.getTaxable();
        final Object other$taxable = other.getTaxable();
        if (this$taxable == null ? other$taxable != null : !this$taxable.equals(other$taxable)) return false;
        final Object this$glass_price = this.getGlass_price();
        final Object other$glass_price = other.getGlass_price();
        if (this$glass_price == null ? other$glass_price != null : !this$glass_price.equals(other$glass_price)) return false;
        final Object this$modifiers = this.getModifiers();
        final Object other$modifiers = other.getModifiers();
        if (this$modifiers == null ? other$modifiers != null : !this$modifiers.equals(other$modifiers)) return false;
        final Object this$sku = this.getSku();
        final Object other$sku = other.getSku();
        if (this$sku == null ? other$sku != null : !this$sku.equals(other$sku)) return false;
        final Object this$comboLabel = this.getComboLabel();
        final Object other$comboLabel = other.getComboLabel();
        if (this$comboLabel == null ? other$comboLabel != null : !this$comboLabel.equals(other$comboLabel)) return false;
        final Object this$description = this.getDescription();
        final Object other$description = other.getDescription();
        if (this$description == null ? other$description != null : !this$description.equals(other$description)) return false;
        final Object this$ticket_details = this.getTicket_details();
        final Object other$ticket_details = other.getTicket_details();
        // Delegates to the ticket detail's own equals.
        if (this$ticket_details == null ? other$ticket_details != null : !this$ticket_details.equals(other$ticket_details)) return false;
        final Object this$ticket = this.getTicket();
        final Object other$ticket = other.getTicket();
        if (this$ticket == null ? other$ticket != null : !this$ticket.equals(other$ticket)) return false;
        final Object this$menu_id = this.getMenu_id();
        final Object other$menu_id = other.getMenu_id();
        if (this$menu_id == null ? other$menu_id != null : !this$menu_id.equals(other$menu_id)) return false;
        final Object this$displayPrice = this.getDisplayPrice();
        final Object other$displayPrice = other.getDisplayPrice();
        if (this$displayPrice == null ? other$displayPrice != null : !this$displayPrice.equals(other$displayPrice)) return false;
        final Object this$require_technician = this.getRequire_technician();
        final Object other$require_technician = other.getRequire_technician();
        if (this$require_technician == null ? other$require_technician != null : !this$require_technician.equals(other$require_technician)) return false;
        final Object this$group_id = this.getGroup_id();
        final Object other$group_id = other.getGroup_id();
        if (this$group_id == null ? other$group_id != null : !this$group_id.equals(other$group_id)) return false;
        // The bitmap takes part, so an item with an image loaded differs from an otherwise
        // identical item whose image is still null.
        final Object this$imageBitmap = this.getImageBitmap();
        final Object other$imageBitmap = other.getImageBitmap();
        if (this$imageBitmap == null ? other$imageBitmap != null : !this$imageBitmap.equals(other$imageBitmap)) return false;
        // Reached only when every compared field matched.
        return true;
    }

    /**
     * This setter and the others that follow store the given value unchanged, with no parsing,
     * trimming or null check.
     */
    public void setAllergen(final String allergen) {
        this.allergen = allergen;
    }

    public void setArticle_type(final String article_type) {
        this.article_type = article_type;
    }

    public void setCombo(final String combo) {
        this.combo = combo;
    }

    public void setCombo_required(final String combo_required) {
        this.combo_required = combo_required;
    }

    public void setCombo_type(final String combo_type) {
        this.combo_type = combo_type;
    }

    public void setCustom(final String custom) {
        this.custom = custom;
    }

    public void setDelivery(final String delivery) {
        this.delivery = delivery;
    }

    public void setDescription(final String description) {
        this.description = description;
    }

    public void setDouble_(final String double_) {
        this.double_ = double_;
    }

    public void setDouble_required(final String double_required) {
        this.double_required = double_required;
    }

    public void setFire_item_priority(final String fire_item_priority) {
        this.fire_item_priority = fire_item_priority;
    }

    public void setFire_menu_group_priority(final String fire_menu_group_priority) {
        this.fire_menu_group_priority = fire_menu_group_priority;
    }

    public void setGlass_price(final GlassPricePojo glass_price) {
        this.glass_price = glass_price;
    }

    /**
     * Writes the same field as setImage.
     */
    public void setImageBitmap(final Bitmap imageBitmap) {
        this.imageBitmap = imageBitmap;
    }

    /**
     * Accepts null, which isAdded() then reads as false but equals treats as different from false.
     */
    public void setIsAdded(final Boolean isAdded) {
        this.isAdded = isAdded;
    }

    public void setItem_sides(final String item_sides) {
        this.item_sides = item_sides;
    }

    public void setMax_quantity(final String max_quantity) {
        this.max_quantity = max_quantity;
    }

    /**
     * Keeps the caller's list itself. Later changes to that list show in this item and in its
     * clones, and change its hash.
     */
    public void setMembership(final List<MembershipPojo> membership) {
        this.membership = membership;
    }

    /**
     * Stores the list reference without copying, with the same sharing effects as setMembership.
     */
    public void setModifiers(final List<ModifiersPojo> modifiers) {
        this.modifiers = modifiers;
    }

    public void setModifiers_use_defaults(final String modifiers_use_defaults) {
        this.modifiers_use_defaults = modifiers_use_defaults;
    }

    /**
     * Primitive flag, so there is no unset state; it only switches between true and false.
     */
    public void setOpen_price(final boolean open_price) {
        this.open_price = open_price;
    }

    public void setPlu(final String plu) {
        this.plu = plu;
    }

    public void setPrice_discounted(final String price_discounted) {
        this.price_discounted = price_discounted;
    }

    public void setPromotion(final String promotion) {
        this.promotion = promotion;
    }

    public void setPromotion_amount(final String promotion_amount) {
        this.promotion_amount = promotion_amount;
    }

    public void setPromotion_continued(final String promotion_continued) {
        this.promotion_continued = promotion_continued;
    }

    public void setPromotion_dow(final String promotion_dow) {
        this.promotion_dow = promotion_dow;
    }

    public void setPromotion_endtime(final String promotion_endtime) {
        this.promotion_endtime = promotion_endtime;
    }

    public void setPromotion_percentage(final String promotion_percentage) {
        this.promotion_percentage = promotion_percentage;
    }

    public void setPromotion_percentage_round(final String promotion_percentage_round) {
        this.promotion_percentage_round = promotion_percentage_round;
    }

    public void setPromotion_percentage_roundto(final String promotion_percentage_roundto) {
        this.promotion_percentage_roundto = promotion_percentage_roundto;
    }

    public void setPromotion_req_qty(final String promotion_req_qty) {
        this.promotion_req_qty = promotion_req_qty;
    }

    public void setPromotion_starttime(final String promotion_starttime) {
        this.promotion_starttime = promotion_starttime;
    }

    public void setPromotion_type(final String promotion_type) {
        this.promotion_type = promotion_type;
    }

    public void setRefills(final String refills) {
        this.refills = refills;
    }

    public void setRequire_mod(final String require_mod) {
        this.require_mod = require_mod;
    }

    public void setRequire_temperature(final String require_temperature) {
        this.require_temperature = require_temperature;
    }

    public void setSides(final String sides) {
        this.sides = sides;
    }

    public void setSides_limit(final String sides_limit) {
        this.sides_limit = sides_limit;
    }

    public void setSides_required(final String sides_required) {
        this.sides_required = sides_required;
    }

    public void setSize(final String size) {
        this.size = size;
    }

    public void setSku(final String sku) {
        this.sku = sku;
    }

    /**
     * The parameter shares the field's capitalised name, hence the this qualifier.
     */
    public void setTax1(final String Tax1) {
        this.Tax1 = Tax1;
    }

    public void setTax2(final String Tax2) {
        this.Tax2 = Tax2;
    }

    public void setTaxable(final String taxable) {
        this.taxable = taxable;
    }

    public void setTogo(final String togo) {
        this.togo = togo;
    }

    public void setToppings(final String toppings) {
        this.toppings = toppings;
    }

    public void setToppings_extra_free(final String toppings_extra_free) {
        this.toppings_extra_free = toppings_extra_free;
    }

    /**
     * Stores the raw value. Substitution of "0" happens only when reading through getToppings_max.
     */
    public void setToppings_max(final String toppings_max) {
        this.toppings_max = toppings_max;
    }

    public void setWeight(final String weight) {
        this.weight = weight;
    }

    /**
     * Pairs with getWeight_Type despite the different letter case.
     */
    public void setWeight_type(final String weight_type) {
        this.weight_type = weight_type;
    }
}
