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
import com.google.gson.JsonObject;
import com.rentevik.softpoint.stubserver.StubServer.Req;

import java.util.ArrayList;
import java.util.List;

/** The location's clients: details, edits, allergens, order history; countries and states for the address. */
final class Clients {

    private final Store d;

    private Clients(Store d) {
        this.d = d;
    }

    static void register(StubServer s) {
        Clients c = new Clients(s.data);
        s.route(c::details, "get_client_details.php");
        s.route(c::update, "update_client_info.php");
        s.route(c::allergens, "update_client_allergents.php");
        s.route(c::history, "get_client_order_history.php");
        s.route(r -> s.data.seed.get("countries").deepCopy(), "return_country.php");
        s.route(c::states, "return_state.php");
        s.route(c::companies, "get_location_companies_receivables.php");
        s.route(c::guests, "get_location_hotelpoint_guest.php");
    }

    private JsonObject client(String id) {
        return find(d.seed.getAsJsonArray("clients"), "id", id);
    }

    /** When the client's newest ticket was opened; "" without tickets. */
    static String lastVisit(Store d, String clientId) {
        String last = "";
        for (JsonObject t : d.tickets.values())
            if (str(t, "client_id").equals(clientId) && str(t, "opened_at").compareTo(last) > 0) last = str(t, "opened_at");
        return last;
    }

    private Object details(Req r) {
        JsonObject c = client(r.p("client_id"));
        if (c == null) return error("Client not found.");
        JsonArray country = row(d.seed.getAsJsonArray("countries"), str(c, "client_country"));
        JsonObject m = new JsonObject();
        m.addProperty("First Name", str(c, "client_first_name"));
        m.addProperty("Last Name", str(c, "client_last_name"));
        m.addProperty("Email", str(c, "client_email"));
        m.addProperty("Phone Number", str(c, "client_phone"));
        m.addProperty("Address", str(c, "client_address_1"));
        m.addProperty("City", str(c, "client_city"));
        m.addProperty("Zip Code", str(c, "client_zip"));
        if (country != null) m.addProperty("Country", country.get(1).getAsString());
        JsonArray state = row(d.seed.getAsJsonArray("states"), str(c, "client_state"));
        m.addProperty("State", state == null ? "" : state.get(2).getAsString());
        m.addProperty("Last Visited", lastVisit(d, str(c, "id")));
        JsonObject o = new JsonObject();
        o.addProperty("ResponseCode", 1);
        o.add("ResponseMessage", m);
        return o;
    }

    /** Saves the client's contact details; without an id a new client is made. */
    private Object update(Req r) {
        if (r.p("name_first").isEmpty() || r.p("name_last").isEmpty()) return error("Please enter the client's first and last name.");
        JsonObject c = client(r.p("id"));
        if (c == null) {
            if (!r.p("id").isEmpty()) return error("Client not found.");
            c = new JsonObject();
            c.addProperty("id", d.nextId());
            d.seed.getAsJsonArray("clients").add(c);
        }
        String[][] keys = {{"name_first", "client_first_name"}, {"name_last", "client_last_name"}, {"phone", "client_phone"},
                {"email", "client_email"}, {"address", "client_address_1"}, {"city", "client_city"}, {"zip", "client_zip"},
                {"state", "client_state"}, {"country", "client_country"}};
        for (String[] k : keys) c.addProperty(k[1], r.p(k[0]));
        JsonObject o = ok("Client updated.");
        o.addProperty("client_id", str(c, "id"));
        return o;
    }

    private Object allergens(Req r) {
        JsonObject c = client(r.p("client_id"));
        if (c == null) return error("Client not found.");
        c.addProperty("allergen", r.p("allergens"));
        return ok("Allergens saved.");
    }

    /** The client's last num_orders tickets, newest first, with their items. */
    private Object history(Req r) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject t : d.tickets.values()) if (str(t, "client_id").equals(r.p("client_id"))) mine.add(t);
        mine.sort((a, b) -> str(b, "opened_at").compareTo(str(a, "opened_at")));
        JsonArray orders = new JsonArray();
        for (JsonObject t : mine) {
            if (orders.size() >= Math.max(1, (int) Store.num(r.p("num_orders")))) break;
            double[] s = d.totals(t);
            JsonObject o = new JsonObject();
            o.addProperty("order_date", str(t, "opened_at"));
            o.addProperty("order_subtotal", money(s[0]));
            o.addProperty("order_tax", money(s[1]));
            JsonArray items = new JsonArray();
            for (JsonElement e : t.getAsJsonArray("items")) {
                JsonObject i = e.getAsJsonObject(), item = new JsonObject();
                if (yes(str(i, "is_void"))) continue;
                item.addProperty("id", str(i, "menu_item_id"));
                item.addProperty("item_name", str(i, "item_name"));
                item.addProperty("quantity", str(i, "quantity"));
                JsonArray mods = new JsonArray();
                for (JsonElement me : i.getAsJsonArray("item_modified")) {
                    JsonObject mod = new JsonObject();
                    mod.addProperty("id", str(me.getAsJsonObject(), "mod_id"));
                    mod.addProperty("modifier_name", str(me.getAsJsonObject(), "name"));
                    mod.addProperty("quantity", str(me.getAsJsonObject(), "quantity"));
                    mod.addProperty("section", str(me.getAsJsonObject(), "type"));
                    mods.add(mod);
                }
                item.add("modifiers", mods);
                items.add(item);
            }
            o.add("items", items);
            orders.add(o);
        }
        if (orders.size() == 0) return error("No order history found.");
        JsonObject out = new JsonObject();
        out.add("order", orders);
        return out;
    }

    /** States of a country as rows [id, country, name]. */
    private Object states(Req r) {
        JsonArray out = new JsonArray();
        for (JsonElement s : d.seed.getAsJsonArray("states"))
            if (s.getAsJsonArray().get(1).getAsString().equals(r.p("country"))) out.add(s.deepCopy());
        return out;
    }

    /** The receivables companies whose name holds the search, with the credit left on each account. */
    private Object companies(Req r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : d.seed.getAsJsonArray("companies")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            if (!str(c, "name").toLowerCase().contains(r.p("company").toLowerCase())) continue;
            c.addProperty("available_credit", Store.round(num(str(c, "credit_limit")) - num(str(c, "balance"))));
            out.add(c);
        }
        if (out.size() == 0) return error("No company found.");
        JsonObject o = ok("Companies");
        o.add("result", out);
        return o;
    }

    /** The in-house guests matching the name, room and account given (each may be empty). */
    private Object guests(Req r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : d.seed.getAsJsonArray("hotel_guests")) {
            JsonObject g = e.getAsJsonObject();
            if (str(g, "name").toLowerCase().contains(r.p("name").toLowerCase()) && (r.p("room").isEmpty() || r.p("room").equals(str(g, "room")))
                    && (r.p("account_id").isEmpty() || r.p("account_id").equalsIgnoreCase(str(g, "account_id")))) out.add(g.deepCopy());
        }
        if (out.size() == 0) return error("No guest found.");
        JsonObject o = ok("Guests");
        o.add("result", out);
        return o;
    }

    /** The row [id, ...] of this id; null when none. */
    private static JsonArray row(JsonArray rows, String id) {
        for (JsonElement e : rows) if (!id.isEmpty() && e.getAsJsonArray().get(0).getAsString().equals(id)) return e.getAsJsonArray();
        return null;
    }
}
