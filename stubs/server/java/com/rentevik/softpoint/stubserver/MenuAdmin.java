package com.rentevik.softpoint.stubserver;

import static com.rentevik.softpoint.stubserver.Api.ok;
import static com.rentevik.softpoint.stubserver.Store.find;
import static com.rentevik.softpoint.stubserver.Store.money;
import static com.rentevik.softpoint.stubserver.Store.num;
import static com.rentevik.softpoint.stubserver.Store.str;
import static com.rentevik.softpoint.stubserver.Store.yes;
import static com.rentevik.softpoint.stubserver.StubServer.error;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.rentevik.softpoint.stubserver.StubServer.Req;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Manager maintenance of the stored menu: counts on hand, barcodes, new groups and items. */
final class MenuAdmin {

    private final Store d;

    private MenuAdmin(Store d) {
        this.d = d;
    }

    static void register(StubServer s) {
        MenuAdmin m = new MenuAdmin(s.data);
        s.route(m::setCount, "update_item_qty_in_hand.php");
        s.route(m::counts, "get_menu_item_counts.php");
        s.route(m::barcode, "insert_item_barcode.php");
        s.route(m::addGroup, "insert_pos_add_new_menu_group.php");
        s.route(m::addItem, "insert_pos_add_new_item.php");
        s.route(m::showTimes, "v061");
    }

    /** The seed's own item (not a copy), or null. */
    private JsonObject item(String id) {
        for (JsonElement m : d.seed.getAsJsonArray("menus"))
            for (JsonElement g : m.getAsJsonObject().getAsJsonArray("groups")) {
                JsonObject i = find(g.getAsJsonObject().getAsJsonArray("items"), "menu_item_id", id);
                if (i != null) return i;
            }
        return null;
    }

    /** A count on hand; no qty_in_hand means the item is not counted any more. */
    private Object setCount(Req r) {
        JsonObject i = item(r.p("item_id"));
        if (i == null) return error("Item " + r.p("item_id") + " not found.");
        String q = r.p("qty_in_hand");
        if (!q.isEmpty() && !q.matches("\\d+")) return error("Invalid quantity.");
        if (q.isEmpty()) i.add("qty_in_hand", JsonNull.INSTANCE); else i.addProperty("qty_in_hand", q);
        d.menuChanged();
        return ok("Count on hand updated.");
    }

    /** The counts of a menu's items, of one group when menu_group_id is given. */
    private Object counts(Req r) {
        JsonObject menu = find(d.seed.getAsJsonArray("menus"), "id", r.p("menu_id"));
        if (menu == null) return error("Menu not found.");
        JsonArray out = new JsonArray();
        for (JsonElement g : menu.getAsJsonArray("groups")) {
            if (!r.p("menu_group_id").isEmpty() && !r.p("menu_group_id").equals(str(g.getAsJsonObject(), "id"))) continue;
            for (JsonElement e : g.getAsJsonObject().getAsJsonArray("items")) {
                JsonObject c = new JsonObject();
                c.addProperty("id", str(menu, "id"));
                c.addProperty("item_id", str(e.getAsJsonObject(), "menu_item_id"));
                JsonElement q = e.getAsJsonObject().get("qty_in_hand");
                c.add("qty_in_hand", q == null ? JsonNull.INSTANCE : q);
                out.add(c);
            }
        }
        JsonObject o = ok("Counts");
        o.addProperty("Items", out.toString());
        return o;
    }

    private Object barcode(Req r) {
        JsonObject i = item(r.p("menu_item_id"));
        if (i == null) return error("Item " + r.p("menu_item_id") + " not found.");
        if (r.p("barcode").isEmpty()) return error("Please add a barcode.");
        for (JsonElement m : d.seed.getAsJsonArray("menus"))
            for (JsonElement g : m.getAsJsonObject().getAsJsonArray("groups"))
                for (JsonElement e : g.getAsJsonObject().getAsJsonArray("items"))
                    if (e != i && r.p("barcode").equalsIgnoreCase(str(e.getAsJsonObject(), "barcode"))) return error("Barcode code is already in use.");
        i.addProperty("barcode", r.p("barcode"));
        d.menuChanged();
        return ok("Barcode saved.");
    }

    /**
     * The location's shows on the date asked (sent alone or inside the item's showtime query), none
     * on the weekdays it is closed, each with the tickets sold for it.
     */
    private Object showTimes(Req r) {
        Matcher m = Pattern.compile("\\d{4}-\\d{2}-\\d{2}").matcher(r.p("date"));
        if (!m.find()) return error("Invalid date.");
        String date = m.group();
        JsonArray closed = new JsonArray();
        for (DayOfWeek w : DayOfWeek.values()) {
            String day = w.getDisplayName(TextStyle.SHORT, Locale.US);
            if (!yes(str(d.location().getAsJsonObject("settings"), "open_" + day.toLowerCase()))) closed.add(day);
        }
        JsonArray times = new JsonArray();
        if (!closed.contains(new JsonPrimitive(LocalDate.parse(date).getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.US)))) {
            for (JsonElement t : d.seed.getAsJsonArray("showtimes")) {
                int sold = 0;
                for (JsonObject ticket : d.tickets.values())
                    for (JsonElement i : ticket.getAsJsonArray("items"))
                        if (date.equals(str(i.getAsJsonObject(), "ticketDate"))
                                && t.getAsString().equals(str(i.getAsJsonObject(), "TicetItemShowTime").replaceFirst("^0", "")))
                            sold += (int) num(str(i.getAsJsonObject(), "quantity"));
                JsonObject show = new JsonObject();
                show.addProperty("time", t.getAsString());
                show.addProperty("used_count", String.valueOf(sold));
                times.add(show);
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("currentdate", d.today());
        o.addProperty("currentTime", d.now().substring(11));
        o.add("not_available_days", closed);
        o.add("showtimes", times);
        return o;
    }

    /** A new group waits, with no menu, until an item is added to it on a menu. */
    private Object addGroup(Req r) {
        String name = r.p("menu_group");
        if (name.isEmpty()) return error("Please enter a group name.");
        if (!d.seed.has("unplaced_groups")) d.seed.add("unplaced_groups", new JsonArray());
        JsonObject g = new JsonObject();
        g.addProperty("id", d.nextId());
        g.addProperty("location_id", d.locationId());
        g.addProperty("name", name);
        g.addProperty("group_name", name);
        g.addProperty("description", r.p("description"));
        g.addProperty("priority", r.p("priority"));
        g.addProperty("menu_id", "");
        g.add("items", new JsonArray());
        d.seed.getAsJsonArray("unplaced_groups").add(g);
        return g;
    }

    /** An item in the named group of the menu (a waiting group is put on that menu). */
    private Object addItem(Req r) {
        JsonObject menu = find(d.seed.getAsJsonArray("menus"), "id", r.p("menu_id"));
        if (menu == null) return error("Menu not found.");
        if (r.p("item_name").isEmpty() || num(r.p("item_price")) <= 0) return error("Please enter an item name and price.");
        JsonObject group = find(menu.getAsJsonArray("groups"), "name", r.p("menu_group"));
        if (group == null) {
            JsonArray waiting = d.seed.getAsJsonArray("unplaced_groups");
            group = find(waiting, "name", r.p("menu_group"));
            if (group == null) return error("Menu group not found.");
            waiting.remove(group);
            group.addProperty("menu_id", str(menu, "id"));
            menu.getAsJsonArray("groups").add(group);
        }
        JsonObject i = new JsonObject();
        i.addProperty("menu_item_id", d.nextId());
        i.addProperty("name", r.p("item_name"));
        i.addProperty("price", money(num(r.p("item_price"))));
        i.addProperty("article_type", r.p("article_type"));
        i.addProperty("description", r.p("description"));
        i.addProperty("barcode", r.p("barcode"));
        i.addProperty("open_price", yes(r.p("open_price")));
        i.addProperty("taxable", r.p("taxable"));
        i.addProperty("Tax1", r.p("tax"));
        group.getAsJsonArray("items").add(i);
        d.menuChanged();
        JsonObject o = ok("Item added.");
        o.addProperty("menu_item_id", str(i, "menu_item_id"));
        return o;
    }
}
