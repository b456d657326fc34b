/*
 * Holds a JSON seed read from a file together with the records stored afterwards, and builds
 * answers from both. load rereads the seed and empties every stored collection. It then copies the
 * seed's card_payments back in, restarts ids at 5001 and ticket numbers at 1, and stamps
 * menuSyncDate with the location's local time. menuResponse copies each menu and fills every item
 * and modifier from fixed default objects, with seed fields overriding the defaults and status
 * always taken from itemStatus, or Active when absent. totals sums the non-void item lines, their
 * taxes and the active payments into amounts rounded to cents. Missing JSON keys read as empty
 * strings through str, and text that does not parse as a number reads as zero through num.
 */
package com.rentevik.softpoint.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The stand-in server's data: the seed file as loaded, and everything the app has stored since
 * (terminal bindings, time markers, punches, tickets with their items and payments, chits printed,
 * cash-drawer entries, e-mail/text receipts sent). Tests read these fields directly.
 */
public final class Store {

    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.US);
    private static final String ITEM_DEFAULTS = "{status:'Active',require_mod:'No',sides:'No',sides_limit:'0',"
            + "sides_required:'No',refills:'No',item_sides:'',combo:'No',combo_required:'No',combo_type:'',double:'No',"
            + "double_required:'No',image:'',open_price:false,plu:'',delivery:'Yes',togo:'Yes',barcode:'',"
            + "fire_menu_group_priority:'0',fire_item_priority:'',custom:'No',size:'No',toppings:'No',toppings_extra_free:'0',"
            + "toppings_max:'0',max_quantity:'',price_discounted:'',allergen:'',promotion:'No',promotion_type:'',"
            + "promotion_amount:'0',promotion_percentage:'0',promotion_percentage_round:'No',promotion_percentage_roundto:'0',"
            + "promotion_req_qty:'0',promotion_continued:'No',promotion_dow:'',promotion_starttime:'',promotion_endtime:'',"
            + "qty_in_hand:null,membership:[],require_temperature:'No',modifiers_use_defaults:'No',weight:'No',weight_type:'',"
            + "glass_price:{enable:'No',prices:[]},modifiers:[],sku:'',description:'',require_technician:'No',Tax1:'',Tax2:'',"
            + "taxable:'Yes',ticket:'No'}";
    private static final String MOD_DEFAULTS = "{status:'Active',included:'No',priority:'0',taxable:'No',max_quantity:'0',"
            + "delivery:'Yes',togo:'Yes',description:'',plu:'',size_fractional:'No',size_price_type:'',size_price:'0.00',"
            + "toppings_included:'No',topping_half_price:'0',topping_quarter_price:'0',free_of_charge:'0',"
            + "modifier_group_enforced:'No',prep_add:'No',prep_alergy:'No',prep_side:'No',prep_only:'No',prep_less:'No',"
            + "prep_extra:'No',prep_extra_charge:'0',prep_remove:'No',prep_sub:'No',qty_in_hand:'',allergen:'',"
            + "substitutions:'No',special:'',section:'',quantity:'1',selected_mods:'0'}";

    private final File seedFile;
    /** The seed file as loaded (menus, employees, terminals, payment types...). */
    public JsonObject seed;
    /** When the menu last changed, sent as SyncDate and compared with the app's last_menu_update. */
    public String menuSyncDate;
    public final Map<String, JsonObject> terminalBindings = new LinkedHashMap<>();
    public final List<JsonObject> timeMarkers = new ArrayList<>();
    public final List<JsonObject> failoverLogs = new ArrayList<>();
    public final List<JsonObject> punches = new ArrayList<>();
    /** Tickets by unique id (order_id), each with "items" and "payments" arrays. */
    public final Map<String, JsonObject> tickets = new LinkedHashMap<>();
    public final List<JsonObject> chitsPrinted = new ArrayList<>();
    public final List<JsonObject> drawerEntries = new ArrayList<>();
    /** E-mail and text receipts the app asked to send. */
    public final List<JsonObject> outbox = new ArrayList<>();
    /** The payment terminal's raw requests and answers the app logged, by pending id. */
    public final List<JsonObject> terminalLog = new ArrayList<>();
    /** Card payments the card device took, each on the ticket it was matched to ("ticket"), or none yet. */
    public final List<JsonObject> cardPayments = new ArrayList<>();
    /** Service orders of sales (insert_rp_service_order.php). */
    public final List<JsonObject> serviceOrders = new ArrayList<>();
    /** Menu item / modifier status changes (86), by id. */
    public final Map<String, String> itemStatus = new LinkedHashMap<>();
    /** TapPoint QR payment records by unique_id. */
    public final Map<String, JsonObject> tapPoints = new LinkedHashMap<>();
    /** Posts a guest's TapPoint payment to its ticket (set by Orders). */
    java.util.function.Consumer<JsonObject> tapPointPayment;
    private int seq;
    private int ticketNumber;

    Store(File seedFile) {
        this.seedFile = seedFile;
        load();
    }

    /** (Re)loads the seed and forgets everything stored. */
    public synchronized void load() {
        try {
            seed = JsonParser.parseString(new String(Files.readAllBytes(seedFile.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("StubServer: cannot read seed " + seedFile.getAbsolutePath(), e);
        }
        terminalBindings.clear();
        timeMarkers.clear();
        failoverLogs.clear();
        punches.clear();
        tickets.clear();
        chitsPrinted.clear();
        drawerEntries.clear();
        outbox.clear();
        terminalLog.clear();
        serviceOrders.clear();
        cardPayments.clear();
        for (JsonElement e : seed.getAsJsonArray("card_payments")) cardPayments.add(e.getAsJsonObject().deepCopy());
        itemStatus.clear();
        tapPoints.clear();
        seq = 5000;
        ticketNumber = 0;
        menuSyncDate = now();
    }

    // ---- location, clock, ids

    public JsonObject location() {
        return seed.getAsJsonObject("location");
    }

    public String locationId() {
        return str(location(), "id");
    }

    String now() {
        return ZonedDateTime.now(ZoneId.of(str(location(), "timezone"))).format(STAMP);
    }

    String today() {
        return now().substring(0, 10);
    }

    String nextId() {
        return String.valueOf(++seq);
    }

    void menuChanged() {
        menuSyncDate = now();
    }

    /** The guest pays a TapPoint record on the page its QR code opens (tests act for the guest). */
    public synchronized void payTapPoint(String uniqueId) {
        tapPointPayment.accept(tapPoints.get(uniqueId));
    }

    /** The card device's tip app took this tip on a card payment, as the device's payment service reports it (device_tip). */
    public synchronized void deviceTip(String paymentId, String tip) {
        for (JsonObject t : tickets.values()) {
            JsonObject p = find(t.getAsJsonArray("payments"), "omnivore_tickets_payments_id", paymentId);
            if (p != null) p.addProperty("device_tip", tip);
        }
    }

    // ---- employees

    public JsonObject employee(String id) {
        return find(seed.getAsJsonArray("employees"), "id", id);
    }

    public JsonObject employeeByPin(String pin) {
        return pin.isEmpty() ? null : find(seed.getAsJsonArray("employees"), "pin", pin);
    }

    static String fullName(JsonObject e) {
        return e == null ? "" : str(e, "first_name") + " " + str(e, "last_name");
    }

    // ---- menu

    /** The menu as get_pos_menu_categories_and_items.php sends it (MenuResponsePojo). */
    JsonObject menuResponse() {
        JsonObject out = new JsonObject();
        JsonArray menus = new JsonArray();
        for (JsonElement m : seed.getAsJsonArray("menus")) {
            JsonObject menu = m.getAsJsonObject().deepCopy();
            JsonArray times = new JsonArray();
            for (String day : new String[]{"Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday"}) {
                JsonObject t = new JsonObject();
                t.addProperty("day", day);
                t.addProperty("starttime", "00:00:00");
                t.addProperty("endtime", "00:00:00");
                times.add(t);
            }
            menu.add("available_time", times);
            menu.addProperty("available_dow", "Monday,Tuesday,Wednesday,Thursday,Friday,Saturday,Sunday");
            menu.addProperty("starttime", "00:00:00");
            menu.addProperty("endtime", "23:59:59");
            menu.addProperty("promotion", "No");
            menu.addProperty("combo", "No");
            for (JsonElement g : menu.getAsJsonArray("groups")) {
                JsonObject group = g.getAsJsonObject();
                group.addProperty("location_id", locationId());
                group.addProperty("menu_id", str(menu, "id"));
                group.addProperty("group_name", str(group, "name"));
                JsonArray items = new JsonArray();
                for (JsonElement i : group.getAsJsonArray("items")) {
                    JsonObject item = defaults(ITEM_DEFAULTS);
                    for (Map.Entry<String, JsonElement> e : i.getAsJsonObject().entrySet()) item.add(e.getKey(), e.getValue());
                    String id = str(item, "menu_item_id");
                    item.addProperty("location_id", locationId());
                    item.addProperty("menu_id", str(menu, "id"));
                    item.addProperty("group_id", str(group, "id"));
                    item.addProperty("status", itemStatus.getOrDefault(id, "Active"));
                    item.add("modifiers", modifierGroups(item.getAsJsonArray("modifiers"), id));
                    items.add(item);
                }
                group.add("items", items);
            }
            menus.add(menu);
        }
        out.add("menus", menus);
        JsonObject globals = new JsonObject();
        for (Map.Entry<String, JsonElement> cat : seed.getAsJsonObject("global_modifiers").entrySet()) {
            JsonObject c = new JsonObject();
            int n = 0;
            for (Map.Entry<String, JsonElement> type : cat.getValue().getAsJsonObject().entrySet()) {
                JsonArray details = modDetails(type.getValue().getAsJsonArray(), type.getKey(), "", "0", "9");
                n += details.size();
                c.add(type.getKey(), details);
            }
            c.addProperty("number_of_modifiers", n);
            globals.add(cat.getKey(), c);
        }
        out.add("global_modifiers", globals);
        JsonArray printers = new JsonArray();
        for (JsonElement p : seed.getAsJsonArray("printers")) {
            JsonObject pp = new JsonObject();
            pp.addProperty("id", str(p.getAsJsonObject(), "printer_id"));
            pp.addProperty("printer", str(p.getAsJsonObject(), "printer_name"));
            printers.add(pp);
        }
        out.add("printers", printers);
        out.add("taxes", seed.get("taxes").deepCopy());
        out.add("article_types", seed.get("article_types").deepCopy());
        out.addProperty("SyncDate", menuSyncDate);
        return out;
    }

    private JsonArray modifierGroups(JsonArray groups, String itemId) {
        JsonArray out = new JsonArray();
        for (JsonElement g : groups) {
            JsonObject group = g.getAsJsonObject();
            String min = str(group, "min_allowed"), max = str(group, "max_allowed");
            JsonArray details = modDetails(group.getAsJsonArray("detail"), str(group, "type"), itemId, min, max);
            group.add("detail", details);
            group.addProperty("number_of_modifiers", details.size());
            for (String k : new String[]{"priority:0", "use_as_type:", "allow_substitutions:No", "free_of_charge:0", "selected_mods:0"}) {
                String[] kv = k.split(":", 2);
                if (!group.has(kv[0])) group.addProperty(kv[0], kv[1]);
            }
            out.add(group);
        }
        return out;
    }

    private JsonArray modDetails(JsonArray details, String type, String itemId, String min, String max) {
        JsonArray out = new JsonArray();
        for (JsonElement d : details) {
            JsonObject mod = defaults(MOD_DEFAULTS);
            for (Map.Entry<String, JsonElement> e : d.getAsJsonObject().entrySet()) mod.add(e.getKey(), e.getValue());
            mod.addProperty("type", type);
            mod.addProperty("item_id", itemId);
            mod.addProperty("location_id", locationId());
            mod.addProperty("prep_shortname", str(mod, "modifier"));
            mod.addProperty("original_name", str(mod, "modifier"));
            mod.addProperty("display_name", str(mod, "modifier"));
            mod.addProperty("display_price", str(mod, "price"));
            mod.addProperty("min_allowed", min);
            mod.addProperty("max_allowed", max);
            mod.addProperty("status", itemStatus.getOrDefault(str(mod, "id"), "Active"));
            out.add(mod);
        }
        return out;
    }

    /** The seed menu item with this id, its group and menu ids added; null when unknown. */
    JsonObject menuItem(String id) {
        for (JsonElement m : seed.getAsJsonArray("menus")) {
            for (JsonElement g : m.getAsJsonObject().getAsJsonArray("groups")) {
                JsonObject item = find(g.getAsJsonObject().getAsJsonArray("items"), "menu_item_id", id);
                if (item != null) {
                    JsonObject copy = item.deepCopy();
                    copy.addProperty("menu_id", str(m.getAsJsonObject(), "id"));
                    copy.addProperty("group_id", str(g.getAsJsonObject(), "id"));
                    return copy;
                }
            }
        }
        return null;
    }

    /** A modifier detail (item or global) by id, with its type; null when unknown. */
    JsonObject modifier(String id) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement m : seed.getAsJsonArray("menus"))
            for (JsonElement g : m.getAsJsonObject().getAsJsonArray("groups"))
                for (JsonElement i : g.getAsJsonObject().getAsJsonArray("items"))
                    if (i.getAsJsonObject().has("modifiers"))
                        for (JsonElement mg : i.getAsJsonObject().getAsJsonArray("modifiers"))
                            addMod(found, mg.getAsJsonObject().getAsJsonArray("detail"), str(mg.getAsJsonObject(), "type"), id);
        for (Map.Entry<String, JsonElement> cat : seed.getAsJsonObject("global_modifiers").entrySet())
            for (Map.Entry<String, JsonElement> type : cat.getValue().getAsJsonObject().entrySet())
                addMod(found, type.getValue().getAsJsonArray(), type.getKey(), id);
        return found.isEmpty() ? null : found.get(0);
    }

    private static void addMod(List<JsonObject> found, JsonArray details, String type, String id) {
        JsonObject d = find(details, "id", id);
        if (d != null) {
            JsonObject copy = d.deepCopy();
            copy.addProperty("type", type);
            found.add(copy);
        }
    }

    double taxRate(String taxId) {
        JsonObject t = find(seed.getAsJsonArray("taxes"), "id", taxId);
        return t == null ? 0 : num(str(t, "percentage")) / 100;
    }

    /** A payment type by id, with "category" (the key it is listed under); null when unknown. */
    JsonObject tender(String id) {
        for (Map.Entry<String, JsonElement> cat : seed.getAsJsonObject("payments").entrySet()) {
            JsonObject t = find(cat.getValue().getAsJsonArray(), "id", id);
            if (t != null) {
                JsonObject copy = t.deepCopy();
                copy.addProperty("category", cat.getKey());
                return copy;
            }
        }
        JsonObject card = seed.getAsJsonObject("card_tender");
        if (str(card, "id").equals(id)) {
            JsonObject copy = card.deepCopy();
            copy.addProperty("category", "Credit Card");
            return copy;
        }
        return null;
    }

    JsonObject orderType(String idOrName) {
        for (JsonElement e : seed.getAsJsonArray("order_types")) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, "id").equals(idOrName) || str(o, "name").equalsIgnoreCase(idOrName)) return o;
        }
        return null;
    }

    JsonObject table(String idOrName) {
        for (JsonElement s : seed.getAsJsonArray("sections"))
            for (JsonElement t : s.getAsJsonObject().getAsJsonArray("tables")) {
                JsonObject o = t.getAsJsonObject();
                if (str(o, "id").equals(idOrName) || str(o, "name").equalsIgnoreCase(idOrName.split("-")[0])) return o;
            }
        return null;
    }

    // ---- tickets

    JsonObject newTicket(String employeeId, String terminalId) {
        JsonObject t = new JsonObject();
        String id = nextId();
        t.addProperty("id", id);
        t.addProperty("ticket_number", String.valueOf(++ticketNumber));
        t.addProperty("status", "Open");
        t.addProperty("opened_at", now());
        t.addProperty("closed_at", "");
        t.addProperty("employee_id", employeeId);
        t.addProperty("terminal_id", terminalId);
        t.addProperty("online", "No");
        t.addProperty("order_display_type", "Table");
        t.add("items", new JsonArray());
        t.add("payments", new JsonArray());
        tickets.put(id, t);
        return t;
    }

    /** Sub total, tax, discounts, surcharge, grand total, paid, due; each rounded to cents. */
    double[] totals(JsonObject t) {
        double sub = 0, tax = 0, disc = 0, sur = 0, paid = 0;
        for (JsonElement e : t.getAsJsonArray("items")) {
            JsonObject i = e.getAsJsonObject();
            if (yes(str(i, "is_void"))) continue;
            double qty = num(str(i, "quantity"));
            sub += unitPrice(i) * qty;
            tax += taxableUnit(i) * (taxRate(str(i, "Tax1")) + taxRate(str(i, "Tax2"))) * qty;
        }
        for (JsonElement e : t.getAsJsonArray("payments")) {
            JsonObject p = e.getAsJsonObject();
            if (!str(p, "status").equals("Active")) continue;
            double amount = num(str(p, "amount"));
            // A gift card or meal plan sold on the ticket is charged, not paid.
            if (str(p, "tender_type_name").matches("(?i)Purchase (Gift Card|Meal Plan)")) {
                sur += amount;
                continue;
            }
            switch (str(p, "omnivore_tender_type")) {
                case "Adjustments": disc += Math.abs(amount); break;
                case "Surcharge": case "Gratuity": sur += amount; break;
                default: paid += amount;
            }
        }
        double grand = round(sub) + round(tax) + round(sur) - round(disc);
        return new double[]{round(sub), round(tax), round(disc), round(sur), round(grand), round(paid), round(Math.max(0, grand - paid))};
    }

    /** One unit of an item line with its modifiers. */
    static double unitPrice(JsonObject item) {
        return unit(item, false);
    }

    /** The taxed part of one unit: the item and its taxable modifiers. */
    static double taxableUnit(JsonObject item) {
        return unit(item, true);
    }

    private static double unit(JsonObject item, boolean taxedOnly) {
        double unit = num(str(item, "item_total"));
        for (JsonElement m : item.getAsJsonArray("item_modified")) {
            JsonObject mod = m.getAsJsonObject();
            if (!yes(str(mod, "is_void")) && (!taxedOnly || yes(str(mod, "taxable")))) unit += num(str(mod, "price")) * num(str(mod, "quantity"));
        }
        return unit;
    }

    // ---- helpers

    static JsonObject find(JsonArray a, String key, String value) {
        if (a == null) return null;
        for (JsonElement e : a) {
            if (e.isJsonObject() && value.equals(str(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        }
        return null;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double num(String s) {
        try {
            return Double.parseDouble(s.replace("$", "").replace(",", "").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double round(double d) {
        return Math.round(d * 100) / 100.0;
    }

    static String money(double d) {
        return String.format(Locale.US, "%.2f", d);
    }

    static boolean yes(String s) {
        return s.equalsIgnoreCase("yes") || s.equals("1") || s.equalsIgnoreCase("true");
    }

    private static JsonObject defaults(String json) {
        return JsonParser.parseString(json).getAsJsonObject();
    }
}
