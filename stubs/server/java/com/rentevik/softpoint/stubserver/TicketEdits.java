package com.rentevik.softpoint.stubserver;

import static com.rentevik.softpoint.stubserver.Api.ok;
import static com.rentevik.softpoint.stubserver.Orders.isOpen;
import static com.rentevik.softpoint.stubserver.Store.str;
import static com.rentevik.softpoint.stubserver.StubServer.error;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.rentevik.softpoint.stubserver.StubServer.Req;

/** Edits of a stored ticket's items: transfer, seats, fire status, split, removed modifiers. */
final class TicketEdits {

    private final Store d;

    private TicketEdits(Store d) {
        this.d = d;
    }

    static void register(StubServer s) {
        TicketEdits e = new TicketEdits(s.data);
        s.route(e::transferItems, "update_pos_transfer_items.php");
        s.route(e::itemsSeat, "update_pos_items_seat.php");
        s.route(e::fireStatus, "update_fire_order_status.php");
        s.route(e::split, "insert_pos_split_ticket.php");
        s.route(e::priceCheck, "price_check.php");
        s.route(e::removeModifier, "remove_pos_items_modifier.php");
        s.route(e::removeDiscount, "remove_pos_items_discount.php");
    }

    /** Moves the sent items (item_id, a comma list) onto another open ticket (unique_ticket_id). */
    private Object transferItems(Req r) {
        JsonObject to = d.tickets.get(r.p("unique_ticket_id"));
        if (to == null || !isOpen(to)) return error("Please select an open ticket.");
        int n = 0;
        for (String id : r.p("item_id").split(",")) {
            for (JsonObject t : d.tickets.values()) {
                JsonObject i = Store.find(t.getAsJsonArray("items"), "omnivore_tickets_items_id", id.trim());
                if (i == null || t == to) continue;
                t.getAsJsonArray("items").remove(i);
                i.addProperty("ticket_id", str(to, "id"));
                i.addProperty("omnivore_tickets_id", str(to, "id"));
                to.getAsJsonArray("items").add(i);
                n++;
            }
        }
        if (n == 0) return error("Please select items to transfer.");
        return ok(n + " item(s) transferred to ticket " + str(to, "ticket_number") + ".");
    }

    /** A new ticket for the items split off (move_items) an open ticket (copy_ticket), with its table and order type. */
    private Object split(Req r) {
        JsonObject from = d.tickets.get(r.p("copy_ticket"));
        if (from == null || !isOpen(from)) return error("Ticket not found.");
        JsonObject t = d.newTicket(str(from, "employee_id"), r.p("terminal_id"));
        for (String k : new String[]{"assigned_server", "order_type", "type_of_order", "table_id", "table_name", "guest_count"})
            if (from.has(k)) t.add(k, from.get(k));
        r.p.put("unique_ticket_id", str(t, "id"));
        r.p.put("item_id", r.p("move_items"));
        Object moved = transferItems(r);
        if (t.getAsJsonArray("items").size() == 0) {
            d.tickets.remove(str(t, "id"));
            return moved;
        }
        JsonObject o = ok("Ticket " + str(t, "ticket_number") + " created.");
        o.add("Order", Orders.summary(d, t));
        o.getAsJsonObject("Order").addProperty("omnivore_tickets_id", str(t, "id"));
        return o;
    }

    /** The ticket's prices; for a "NAB Edge" terminal each line's cash price is the location's edge percentage off. */
    private Object priceCheck(Req r) {
        JsonObject t = d.tickets.get(r.p("sales_id"));
        if (t == null) return error("Ticket not found.");
        double pct = r.p("type").equals("NAB Edge") ? Store.num(str(d.location().getAsJsonObject("settings"), "edge_pct")) / 100 : 0;
        double[] s = d.totals(t);
        double cash = 0;
        JsonArray rows = new JsonArray();
        for (JsonElement e : t.getAsJsonArray("items")) {
            JsonObject i = e.getAsJsonObject(), row = new JsonObject();
            if (Store.yes(str(i, "is_void"))) continue;
            double unit = Store.unitPrice(i), cashUnit = Store.round(unit * (1 - pct)), qty = Store.num(str(i, "quantity"));
            cash += cashUnit * qty;
            row.addProperty("omnivore_tickets_items_id", str(i, "omnivore_tickets_items_id"));
            row.addProperty("original_amount", Store.money(unit));
            row.addProperty("price_per_unit", Store.money(cashUnit));
            row.addProperty("item_total", Store.money(cashUnit * qty));
            row.addProperty("tax1_amount", str(i, "tax1_amount"));
            row.addProperty("tax2_amount", str(i, "tax2_amount"));
            rows.add(row);
        }
        double edge = Store.round(s[0] - cash);
        JsonObject m = new JsonObject();
        m.add("order_item", rows);
        m.addProperty("order_subtotal", Store.money(s[0]));
        m.addProperty("tax", Store.money(s[1]));
        m.addProperty("total", Store.money(s[4]));
        m.addProperty("grand_total", Store.money(s[4]));
        m.addProperty("due", Store.money(s[6]));
        m.addProperty("card_balance", Store.money(s[6]));
        m.addProperty("cash_balance", Store.money(s[6] - edge));
        m.addProperty("edge_discount", Store.money(edge));
        JsonObject o = ok("");
        o.add("ResponseMessage", m);
        return o;
    }

    /** Seats (seat_payment) for the ticket's items (items, a comma list). */
    private Object itemsSeat(Req r) {
        JsonObject t = d.tickets.get(r.p("order_id"));
        if (t == null) return error("Ticket not found.");
        for (String id : r.p("items").split(",")) {
            JsonObject i = Store.find(t.getAsJsonArray("items"), "omnivore_tickets_items_id", id.trim());
            if (i == null) return error("Item not found.");
            i.addProperty("seat", r.p("seat_payment"));
        }
        return ok("Seats updated.");
    }

    /** The course last fired (first, second, last). */
    private Object fireStatus(Req r) {
        JsonObject t = d.tickets.get(r.p("sales_id"));
        if (t == null) return error("Ticket not found.");
        t.addProperty("fire_order_status", r.p("fire_order_status"));
        return ok("Fire order status updated.");
    }

    /** A modifier (id) taken off a sent item (item_list); its price leaves the totals. */
    private Object removeModifier(Req r) {
        JsonObject t = d.tickets.get(r.p("order_id"));
        JsonObject i = t == null ? null : Store.find(t.getAsJsonArray("items"), "omnivore_tickets_items_id", r.p("item_list"));
        JsonObject m = i == null ? null : Store.find(i.getAsJsonArray("item_modified"), "id", r.p("id"));
        if (m == null) return error("Modifier not found.");
        m.addProperty("is_void", "Yes");
        m.addProperty("status", "Void");
        i.addProperty("tax1_amount", Store.money(Store.taxableUnit(i) * d.taxRate(str(i, "Tax1"))));
        i.addProperty("tax2_amount", Store.money(Store.taxableUnit(i) * d.taxRate(str(i, "Tax2"))));
        return ok("Modifier removed.");
    }

    /** An item discount (the adjustment's payment id) taken off the ticket. */
    private Object removeDiscount(Req r) {
        JsonObject t = d.tickets.get(r.p("order_id"));
        JsonObject p = t == null ? null : Store.find(t.getAsJsonArray("payments"), "omnivore_tickets_payments_id", r.p("id"));
        if (p == null || !str(p, "omnivore_tender_type").equals("Adjustments")) return error("Discount not found.");
        p.addProperty("status", "Void");
        return ok("Discount removed.");
    }

    /** The ticket split evenly in n parts (ticket details of type percentage); the last part takes the cents left. */
    static JsonArray evenly(Store d, JsonObject t, JsonArray items, int n) {
        double[] m = d.totals(t);
        JsonArray out = new JsonArray();
        for (int k = 1; k <= n; k++) {
            JsonObject detail = new JsonObject(), part = new JsonObject(), row = new JsonObject();
            detail.addProperty("subtotal", share(m[0], n, k));
            detail.addProperty("order_tax", share(m[1], n, k));
            detail.addProperty("amount_due", share(m[6], n, k));
            JsonArray lines = new JsonArray();
            for (JsonElement e : items) {
                if (!e.isJsonObject()) continue;
                JsonObject i = e.getAsJsonObject().deepCopy();
                i.addProperty("subtotal", share(Store.num(str(i, "subtotal")), n, k));
                lines.add(i);
            }
            detail.add("items", lines);
            detail.add("payment", new JsonArray());
            part.addProperty("name", k);
            part.add("detail", detail);
            row.add(String.valueOf(k), part);
            out.add(row);
        }
        return out;
    }

    private static String share(double v, int n, int k) {
        double part = Store.round(v / n);
        return Store.money(k < n ? part : v - part * (n - 1));
    }
}
