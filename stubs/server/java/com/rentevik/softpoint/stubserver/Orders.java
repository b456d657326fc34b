package com.rentevik.softpoint.stubserver;

import static com.rentevik.softpoint.stubserver.Api.ok;
import static com.rentevik.softpoint.stubserver.Store.money;
import static com.rentevik.softpoint.stubserver.Store.num;
import static com.rentevik.softpoint.stubserver.Store.str;
import static com.rentevik.softpoint.stubserver.Store.yes;
import static com.rentevik.softpoint.stubserver.StubServer.error;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.rentevik.softpoint.stubserver.StubServer.Req;

import java.util.Map;
import java.util.TreeMap;

/** Tickets, kitchen chits, payments, closing and receipts, computed from the stored tickets. */
final class Orders {

    private final Store d;

    private Orders(Store d) {
        this.d = d;
    }

    static void register(StubServer s) {
        Orders o = new Orders(s.data);
        s.route(o::insertTicket, "insert_pos_ticket.php");
        s.route(o::ticketDetails, "get_pos_ticket_details.php");
        s.route(o::printChit, "get_print_chit.php");
        s.route(o::printedChit, "update_printed_chit.php");
        s.route(o::insertPayment, "insert_pos_payment.php");
        s.route(o::cardPayment, "dp_pos_insert_payment.php");
        s.route(o::terminalLog, "dp_insert_payment_request_response.php");
        s.route(o::quickPoint, "send_sp_webhook.php");
        s.route(o::manualPayment, "dp_submit_manual_payment.php");
        s.route(o::tipPayments, "dp_pos_get_all_payments_for_tip.php");
        s.route(o::submitTip, "dp_pos_submit_tip_payment.php");
        s.route(o::matchTickets, "dp_ov_client_orders.php");
        s.route(o::matchPayments, "dp_ov_get_clover_payments.php");
        s.route(o::matchPayment, "dp_ov_match_payment.php");
        s.route(o::closeTicket, "update_pos_close_ticket.php");
        s.route(o::cancelTicket, "update_pos_cancel_ticket.php");
        s.route(o::removeItem, "update_pos_remove_item.php");
        s.route(o::itemDiscount, "insert_pos_items_discount.php");
        s.route(o::updateTicket, "update_pos_ticket_details.php");
        s.route(o::deliveryDetails, "get_pos_delivery_details.php");
        s.route(o::attachClient, "insert_pos_client.php");
        s.route(o::removePayment, "update_pos_remove_payment.php");
        s.route(o::refundCard, "dp_pos_remove_payment.php");
        s.route(o::transferPayment, "update_pos_transfer_payment.php", "dp_change_payment.php");
        s.route(o::ticketTipPayments, "dp_pos_get_payments_for_tip.php");
        s.route(o::checkTip, "dp_pos_check_tip_payment.php");
        s.route(o::openTickets, "dp_pos_client_orders.php");
        s.route(o::verifyManager, "verify_employee_manager.php");
        s.route(o::itemStatus, "update_item_status.php", "update_pos_modifier_status.php");
        s.route(o::receipt, "dp_itemized_receipt.php", "dp_format_order_receipt.php", "get_order_receipt.php", "get_print_receipts_cv.php");
        s.route(o::cashReceipt, "dp_format_cash_receipt.php");
        s.route(o::sendReceipt, "dp_email_order_receipt.php", "insert_email_receipt.php", "dp_text_order_receipt.php");
        s.route(o::text2Pay, "tappoint_send_text2pay.php");
        s.route(o::suggestions, "get_suggestion.php");
        s.route(o::reprint, "reprint_ticket.php");
        s.route(o::giftCardNumber, "get_location_giftcertificate.php");
        s.route(o::giftCardDetails, "get_location_giftcertificate_details.php");
        s.route(o::tapPointRecord, "make_tappoint_record.php");
        s.route(o::qrCode, "get_qrcode.php");
        s.route(o::tapPointStatus, "check_tappoint_status.php");
        s.route(o::cancelTapPoint, "cancel_tappoint_record.php", "cancel_tappoint_all.php");
        s.route(o::cashPoint, "cash_point.php");
        s.route(o::cashPointStatus, "cash_point_getStatus.php");
        s.data.tapPointPayment = o::tapPointPaid;
    }

    // ---- tickets

    private Object insertTicket(Req r) {
        JsonArray list = Api.parseArray(r.p("itemList"));
        if (list == null) return error("Invalid item list.");
        JsonObject emp = d.employee(r.twice("employee_id"));
        if (emp == null) return error("Employee not found.");
        for (JsonElement e : list) {
            JsonObject item = d.menuItem(str(e.getAsJsonObject(), "id"));
            if (item == null) return error("Item " + str(e.getAsJsonObject(), "id") + " is not on the menu.");
            if (d.itemStatus.getOrDefault(str(item, "menu_item_id"), "").equals("86")) return error(str(item, "name") + " is not available.");
        }
        JsonObject t;
        String salesId = r.twice("sales_id");
        if (!salesId.isEmpty()) {
            t = d.tickets.get(salesId);
            if (t == null) return error("Ticket not found.");
            if (!isOpen(t)) return error("Ticket " + str(t, "ticket_number") + " is " + str(t, "status") + ".");
        } else {
            t = d.newTicket(str(emp, "id"), r.p("terminal_id"));
            t.addProperty("assigned_server", str(emp, "id"));
        }
        String typeId = r.twice("order_type");
        JsonObject type = d.orderType(typeId.isEmpty() && salesId.isEmpty() ? str(d.location().getAsJsonObject("settings"), "orderType_name") : typeId);
        if (type != null) {
            t.addProperty("order_type", str(type, "id"));
            t.addProperty("type_of_order", str(type, "name"));
        }
        JsonObject table = r.p("table").isEmpty() ? null : d.table(r.p("table"));
        if (table != null) {
            t.addProperty("table_id", str(table, "id"));
            t.addProperty("table_name", str(table, "name"));
        }
        set(t, "guest_count", r.twice("guest_count"));
        set(t, "name", Req.decode(r.twice("name")));
        set(t, "revenue_center", r.twice("revenue_center"));
        set(t, "client_id", r.p("client_id"));
        set(t, "client_first_name", r.p("first_name"));
        set(t, "client_last_name", r.p("last_name"));
        set(t, "client", r.p("client"));
        for (String k : new String[]{"phone", "email", "address", "address2", "city", "zipcode", "deliveryState", "delivery_time", "togo_time"})
            set(t, k, r.p(k));
        for (JsonElement e : list) t.getAsJsonArray("items").add(newItem(t, e.getAsJsonObject(), str(emp, "id")));
        // Later courses wait: the send fires the first one.
        for (JsonElement e : list)
            if (str(t, "fire_order_status").isEmpty() && str(e.getAsJsonObject(), "fire_order").matches("Second|Last")) t.addProperty("fire_order_status", "first");
        d.tickets.put(str(t, "id"), t);
        JsonObject o = ok("Ticket " + str(t, "ticket_number") + " saved.");
        o.addProperty("order_id", str(t, "id"));
        return o;
    }

    private JsonObject newItem(JsonObject t, JsonObject in, String empId) {
        JsonObject menu = d.menuItem(str(in, "id"));
        JsonObject i = new JsonObject();
        String id = d.nextId();
        for (String k : new String[]{"omnivore_tickets_items_id", "item_id"}) i.addProperty(k, id);
        i.addProperty("ticket_id", str(t, "id"));
        i.addProperty("omnivore_tickets_id", str(t, "id"));
        i.addProperty("location_id", d.locationId());
        i.addProperty("menu_item_id", str(menu, "menu_item_id"));
        i.addProperty("menu_id", str(menu, "menu_id"));
        i.addProperty("category_id", str(menu, "group_id"));
        i.addProperty("item_name", str(menu, "name"));
        i.addProperty("item_comment", str(in, "name"));
        i.addProperty("article_type", str(menu, "article_type"));
        // "ticket" marks an admission-ticket item; menu items without it are not.
        i.addProperty("ticket", str(menu, "ticket").isEmpty() ? "No" : str(menu, "ticket"));
        i.addProperty("quantity", String.valueOf((int) Math.max(1, num(str(in, "quantity")))));
        double price = str(in, "price").isEmpty() ? num(str(menu, "price")) : num(str(in, "price"));
        // A weighed item's line is its price per unit times the weight sent with it.
        if (!str(in, "weight").isEmpty()) price = Store.round(price * num(str(in, "weight")));
        for (String k : new String[]{"price_per_unit", "original_amount", "item_total", "price"}) i.addProperty(k, money(price));
        i.addProperty("seat", str(in, "seat").isEmpty() ? "1" : str(in, "seat"));
        i.addProperty("fire_order", str(in, "fire_order"));
        i.addProperty("weight", str(in, "weight"));
        // A show's date and time, when the line carries them (counted by the showtimes path)
        for (String k : new String[]{"ticketDate", "TicetItemShowTime"}) set(i, k, str(in, k));
        i.addProperty("is_void", "No");
        i.addProperty("sent", "Yes");
        i.addProperty("printed", "No");
        i.addProperty("Tax1", str(menu, "Tax1"));
        i.addProperty("Tax2", str(menu, "Tax2"));
        i.addProperty("taxable", "Yes");
        i.addProperty("created_by", empId);
        i.addProperty("created_datetime", d.now());
        i.addProperty("opened_at", str(t, "opened_at"));
        String[] ids = str(in, "mods").isEmpty() ? new String[0] : str(in, "mods").split(",");
        String[] qty = str(in, "mod_qty").split(","), prices = str(in, "mod_price").split(","), specials = str(in, "mod_special").split(",");
        JsonArray mods = new JsonArray();
        for (int n = 0; n < ids.length; n++) {
            JsonObject m = d.modifier(ids[n].trim());
            if (m == null) continue;
            JsonObject mod = new JsonObject();
            for (String k : new String[]{"id", "mod_id", "modifier_id"}) mod.addProperty(k, str(m, "id"));
            mod.addProperty("item_id", id);
            mod.addProperty("name", str(m, "modifier"));
            mod.addProperty("original_name", str(m, "modifier"));
            mod.addProperty("type", str(m, "type"));
            mod.addProperty("quantity", n < qty.length && !qty[n].isEmpty() ? qty[n] : "1");
            double mp = n < prices.length && !prices[n].isEmpty() ? num(prices[n]) : num(str(m, "price"));
            mod.addProperty("price", money(mp));
            mod.addProperty("price_per_unit", money(mp));
            mod.addProperty("special_instruction", n < specials.length ? specials[n] : "");
            mod.addProperty("taxable", str(m, "taxable").isEmpty() ? "No" : str(m, "taxable"));
            mod.addProperty("included", "No");
            mod.addProperty("status", "Active");
            mod.addProperty("is_void", "No");
            mods.add(mod);
        }
        i.add("item_modified", mods);
        i.addProperty("tax1_amount", money(Store.taxableUnit(i) * d.taxRate(str(menu, "Tax1"))));
        i.addProperty("tax2_amount", money(Store.taxableUnit(i) * d.taxRate(str(menu, "Tax2"))));
        return i;
    }

    private Object ticketDetails(Req r) {
        JsonObject t = d.tickets.get(r.p("sales_id"));
        if (t == null) return error("Ticket not found.");
        JsonObject o = new JsonObject();
        o.add("Order", order(t));
        JsonArray items = new JsonArray();
        for (JsonElement e : t.getAsJsonArray("items")) {
            JsonObject i = e.getAsJsonObject().deepCopy();
            i.addProperty("subtotal", money(Store.unitPrice(i) * num(str(i, "quantity"))));
            i.addProperty("item_list", str(i, "omnivore_tickets_items_id"));
            // The rest of the keys the split dialog reads off each line.
            i.addProperty("display_qty", str(i, "quantity"));
            for (String k : new String[]{"clover_item_id", "created_on", "last_by", "last_datetime", "last_on", "modifier_list", "omnivore_location_id", "price_level", "sp_internal_promotion"})
                if (!i.has(k)) i.addProperty(k, "");
            // The item's discounts (active adjustments on it) listed under it as "discount" entries, id the payment's.
            for (JsonElement pe : t.getAsJsonArray("payments")) {
                JsonObject p = pe.getAsJsonObject(), m = new JsonObject();
                if (!str(p, "status").equals("Active") || !str(p, "omnivore_tender_type").equals("Adjustments")
                        || !str(p, "item_id").equals(str(i, "omnivore_tickets_items_id"))) continue;
                for (String k : new String[]{"id", "mod_id"}) m.addProperty(k, str(p, "omnivore_tickets_payments_id"));
                m.addProperty("name", str(p, "tender_type_name"));
                m.addProperty("type", "discount");
                m.addProperty("quantity", "1");
                m.addProperty("price", str(p, "amount"));
                m.addProperty("is_void", "No");
                i.getAsJsonArray("item_modified").add(m);
            }
            items.add(i);
        }
        if (items.size() == 0) {
            items.add("0");
            items.add("No Order Items Found.");
        }
        o.add("Order_Item", r.p("type").equals("seat") ? bySeat(t, items)
                : r.p("type").equals("percentage") ? TicketEdits.evenly(d, t, items, (int) num(r.p("percentage"))) : items);
        o.add("Order_Payments", t.getAsJsonArray("payments").deepCopy());
        for (JsonElement e : o.getAsJsonArray("Order_Payments"))
            if (str(t, "status").equals("Pending Tip") && awaitsTip(e.getAsJsonObject())) e.getAsJsonObject().addProperty("ip_status", "PENDING TIP");
        return o;
    }

    /** Order_Item of the seat view: per seat {name, detail: {subtotal, order_tax, amount_due, items, payment}}; a payment of no listed seat goes with the first. */
    private JsonArray bySeat(JsonObject t, JsonArray items) {
        TreeMap<String, JsonObject> seats = new TreeMap<>();
        for (JsonElement e : items) if (e.isJsonObject()) seat(seats, str(e.getAsJsonObject(), "seat")).getAsJsonArray("items").add(e);
        for (JsonElement e : t.getAsJsonArray("payments")) {
            String s = str(e.getAsJsonObject(), "seat");
            seat(seats, seats.containsKey(s) || seats.isEmpty() ? s : seats.firstKey()).getAsJsonArray("payments").add(e);
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonObject> s : seats.entrySet()) {
            double[] m = d.totals(s.getValue());
            JsonObject detail = new JsonObject(), seat = new JsonObject(), row = new JsonObject();
            detail.addProperty("subtotal", money(m[0]));
            detail.addProperty("order_tax", money(m[1]));
            detail.addProperty("amount_due", money(m[6]));
            detail.add("items", s.getValue().get("items"));
            detail.add("payment", s.getValue().get("payments"));
            seat.addProperty("name", s.getKey());
            seat.add("detail", detail);
            row.add(s.getKey(), seat);
            out.add(row);
        }
        return out;
    }

    private static JsonObject seat(Map<String, JsonObject> seats, String name) {
        return seats.computeIfAbsent(name, k -> {
            JsonObject s = new JsonObject();
            s.add("items", new JsonArray());
            s.add("payments", new JsonArray());
            return s;
        });
    }

    /** The "Order" object of a ticket's details. */
    private JsonObject order(JsonObject t) {
        double[] s = d.totals(t);
        JsonObject o = summary(d, t);
        o.addProperty("omnivore_tickets_id", str(t, "id"));
        o.addProperty("daily_account_number", str(t, "ticket_number"));
        o.addProperty("type_of_order", str(t, "type_of_order"));
        o.addProperty("surcharge", money(s[3]));
        o.addProperty("embedded_discounts", money(s[2]));
        o.addProperty("non_cash_adj", "");
        o.addProperty("ticketCount", "0");
        for (String k : new String[]{"source_of_business", "demographic", "invoice_notes", "client_image", "allergen", "client_allergens",
                "delivery_time", "togo_time", "pickup_time_text", "visual_status", "processed"}) o.addProperty(k, "");
        o.addProperty("client", str(t, "client_id"));
        // The ticket's client's allergens
        String allergens = str(Store.find(d.seed.getAsJsonArray("clients"), "id", str(t, "client_id")), "allergen");
        o.addProperty("allergen", allergens);
        o.addProperty("client_allergens", allergens);
        o.addProperty("client_first_name", str(t, "client_first_name"));
        o.addProperty("client_last_name", str(t, "client_last_name"));
        o.addProperty("roomnumber", str(Store.find(d.seed.getAsJsonArray("clients"), "id", str(t, "client_id")), "roomnumber"));
        o.addProperty("enbedded_employee_check_name", Store.fullName(d.employee(str(t, "employee_id"))));
        o.addProperty("fire_order_status", str(t, "fire_order_status"));
        o.addProperty("mealplan", "No");
        o.addProperty("loyalty_tabpoint_total_reward", str(Store.find(d.seed.getAsJsonArray("clients"), "id", str(t, "client_id")), "loyalty_visits"));
        o.addProperty("delivery_address", str(t, "address"));
        o.addProperty("delivery_city", str(t, "city"));
        o.addProperty("delivery_zip", str(t, "zipcode"));
        o.addProperty("togo_phone", str(t, "phone"));
        return o;
    }

    /** One ticket as get_pos_tickets.php lists it (NewEmployeePojo). */
    static JsonObject summary(Store d, JsonObject t) {
        double[] s = d.totals(t);
        JsonObject e = new JsonObject();
        JsonObject emp = d.employee(str(t, "employee_id"));
        e.addProperty("id", str(t, "id"));
        e.addProperty("ticket_id", str(t, "id"));
        e.addProperty("ticket_number", str(t, "ticket_number"));
        e.addProperty("location_id", d.locationId());
        e.addProperty("status", str(t, "status"));
        e.addProperty("open", isOpen(t) ? "Yes" : "No");
        e.addProperty("opened_at", str(t, "opened_at"));
        e.addProperty("closed_at", str(t, "closed_at"));
        e.addProperty("name", str(t, "name"));
        e.addProperty("guest_count", str(t, "guest_count"));
        e.addProperty("embedded_table_id", str(t, "table_id"));
        e.addProperty("embedded_table_name", str(t, "table_name"));
        e.addProperty("embedded_order_type_id", str(t, "order_type"));
        e.addProperty("embedded_order_type_name", str(t, "type_of_order"));
        e.addProperty("enbedded_employee_id", str(t, "employee_id"));
        e.addProperty("enbedded_employee_first_name", str(emp, "first_name"));
        e.addProperty("enbedded_employee_last_name", str(emp, "last_name"));
        e.addProperty("employee_id", str(t, "employee_id"));
        e.addProperty("assigned_server", str(t, "assigned_server"));
        e.addProperty("order_display_type", str(t, "order_display_type"));
        e.addProperty("percentage_covers", str(t, "percentage_covers"));
        String client = (str(t, "client_first_name") + " " + str(t, "client_last_name")).trim();
        e.addProperty("client_name", client.isEmpty() ? str(t, "client") : client);
        e.addProperty("client_phone", str(t, "phone"));
        for (String k : new String[]{"pickup_time", "pickup_info", "rfid", "transactionNos"}) e.addProperty(k, "");
        e.addProperty("sub_total", money(s[0]));
        e.addProperty("tax", money(s[1]));
        e.addProperty("total", money(s[4]));
        e.addProperty("grand_total", money(s[4]));
        e.addProperty("payment", money(s[5]));
        e.addProperty("total_payment", money(s[5]));
        e.addProperty("due", money(s[6]));
        e.addProperty("online", str(t, "online"));
        e.addProperty("print_status", str(t, "printed_online").equals("Yes"));
        return e;
    }

    // ---- kitchen chits

    /** Items not yet sent to the kitchen printer (all of them with force_print), one chit per ticket. */
    private Object printChit(Req r) {
        JsonObject t = d.tickets.get(r.p("ticket_id"));
        if (t == null) return error("Ticket not found.");
        boolean all = yes(r.p("force_print"));
        JsonArray items = new JsonArray();
        for (JsonElement e : t.getAsJsonArray("items")) {
            JsonObject i = e.getAsJsonObject();
            boolean voidLine = num(str(i, "void_pending")) > 0;
            if (!voidLine && yes(str(i, "is_void")) || !voidLine && yes(str(i, "printed")) && !all) continue;
            JsonObject c = new JsonObject();
            c.addProperty("item_id", str(i, "omnivore_tickets_items_id"));
            c.addProperty("menu_item_id", str(i, "menu_item_id"));
            c.addProperty("item", str(i, "item_name"));
            c.addProperty("prep_shortname", "");
            c.addProperty("quantity", voidLine ? "VOID " + str(i, "void_pending") : str(i, "quantity"));
            c.addProperty("seat", str(i, "seat"));
            c.addProperty("message_chef", str(i, "item_comment"));
            c.addProperty("fire_order_it", str(i, "fire_order"));
            c.addProperty("price", str(i, "price_per_unit"));
            JsonArray mods = new JsonArray();
            for (JsonElement m : i.getAsJsonArray("item_modified")) {
                JsonObject mod = m.getAsJsonObject();
                JsonArray row = new JsonArray();
                for (String v : new String[]{str(mod, "quantity"), str(mod, "mod_id"), str(mod, "name"), str(mod, "price"),
                        str(mod, "name"), str(mod, "special_instruction"), ""}) row.add(v);
                mods.add(row);
            }
            c.add("Modifiers", mods);
            items.add(c);
            i.addProperty("printed", "Yes");
            i.addProperty("void_pending", "0");
        }
        JsonArray out = new JsonArray();
        if (items.size() == 0) return out;
        if (yes(str(t, "online"))) t.addProperty("printed_online", "Yes");
        JsonObject emp = d.employee(str(t, "employee_id"));
        JsonObject h = new JsonObject();
        h.addProperty("first_name", str(emp, "first_name"));
        h.addProperty("covers", str(t, "guest_count"));
        h.addProperty("date", d.today());
        h.addProperty("time", d.now().substring(11));
        h.addProperty("check_number", str(t, "id"));
        h.addProperty("daily_account_number", str(t, "ticket_number"));
        h.addProperty("type_of_order", str(t, "type_of_order").isEmpty() ? "Table" : str(t, "type_of_order"));
        h.addProperty("table_name", str(t, "table_name"));
        h.addProperty("client_name", (str(t, "client_first_name") + " " + str(t, "client_last_name")).trim());
        h.addProperty("client_phone", str(t, "phone"));
        h.addProperty("source_of_business", "");
        JsonObject chit = new JsonObject();
        chit.addProperty("order_id", str(t, "id"));
        chit.addProperty("check_number", str(t, "ticket_number"));
        chit.addProperty("printer_id", (int) num(str(d.location().getAsJsonObject("settings"), "default_printer_id")));
        chit.addProperty("overwrite_printer", 0);
        chit.addProperty("printer_group_items", "No");
        chit.addProperty("printer_language", "en");
        chit.addProperty("need_translation", "No");
        chit.add("Header", h);
        chit.add("Items", items);
        out.add(chit);
        JsonObject log = chit.deepCopy();
        log.addProperty("time", d.now());
        d.chitsPrinted.add(log);
        return out;
    }

    /** A manager's reprint: every live item of the ticket goes to the kitchen again. */
    private Object reprint(Req r) {
        JsonObject t = d.tickets.get(r.p("ticket_id"));
        if (t == null) return error("Ticket not found.");
        for (JsonElement e : t.getAsJsonArray("items")) e.getAsJsonObject().addProperty("printed", "No");
        t.addProperty("reprints", (int) num(str(t, "reprints")) + 1);
        return ok("Ticket " + str(t, "ticket_number") + " sent to reprint.");
    }

    private Object printedChit(Req r) {
        JsonObject t = d.tickets.get(r.p("order_id"));
        if (t == null) return error("Ticket not found.");
        String ids = r.p("items").replace("'", "");
        for (JsonElement e : t.getAsJsonArray("items")) {
            JsonObject i = e.getAsJsonObject();
            if (("," + ids + ",").contains("," + str(i, "omnivore_tickets_items_id") + ",")) i.addProperty("printed", "Yes");
        }
        return ok("Chit updated.");
    }

    /** The menu items the location suggests ("upsell" in the seed) that the ticket does not hold yet. */
    private Object suggestions(Req r) {
        JsonObject t = d.tickets.get(r.p("order_id"));
        JsonArray out = new JsonArray();
        for (JsonElement m : d.menuResponse().getAsJsonArray("menus"))
            for (JsonElement g : m.getAsJsonObject().getAsJsonArray("groups"))
                for (JsonElement e : g.getAsJsonObject().getAsJsonArray("items")) {
                    JsonObject i = e.getAsJsonObject();
                    if (yes(str(i, "upsell")) && str(i, "status").equals("Active")
                            && (t == null || Store.find(t.getAsJsonArray("items"), "menu_item_id", str(i, "menu_item_id")) == null)) out.add(i);
                }
        JsonObject res = new JsonObject();
        res.add("result", out);
        JsonObject o = new JsonObject();
        o.addProperty("ResponseCode", 1);
        o.add("ResponseMessage", res);
        return o;
    }

    // ---- payments

    /** A tender from the payment dialog: cash, check, gift certificate, adjustment, surcharge... */
    private Object insertPayment(Req r) {
        JsonObject t = d.tickets.get(r.p("order_id"));
        if (t == null) return error("Ticket not found.");
        if (!isOpen(t)) return error("Ticket " + str(t, "ticket_number") + " is " + str(t, "status") + ".");
        if (r.p("payment_id").equals(str(d.location().getAsJsonObject("settings"), "loyalty_visit_redeem_code"))) return redeemLoyalty(r, t);
        JsonObject tender = d.tender(r.p("payment_id"));
        if (tender == null) return error("Payment type not found.");
        double amount = Math.abs(num(r.p("payment_amount")));
        if (amount <= 0) return error("Please enter a valid amount.");
        if (str(tender, "name").matches("(?i)Purchase (Gift Card|Meal Plan)")) return sellGiftCard(r, t, tender, amount);
        // A gift card pays from its balance.
        JsonObject card = str(tender, "name").equalsIgnoreCase("Gift Card") ? giftCard(r.p("gift_certificate"), "Gift Card") : null;
        if (str(tender, "name").equalsIgnoreCase("Gift Card") && (card == null || num(str(card, "balance")) < amount))
            return error(card == null ? "Gift card " + r.p("gift_certificate") + " not found." : "The gift card's balance is $" + str(card, "balance") + ".");
        String category = str(tender, "category");
        // A receivable is charged to the company's account, a room charge to the guest's (a manual one names none).
        JsonObject account = null;
        if (category.equals("Receivables") && (account = Store.find(d.seed.getAsJsonArray("companies"), "company_id", r.p("company_id"))) == null)
            return error("Company " + r.p("company_id") + " not found.");
        if (category.equals("Interface") && !r.p("hotel_account_id").isEmpty()
                && (account = Store.find(d.seed.getAsJsonArray("hotel_guests"), "account_id", r.p("hotel_account_id"))) == null)
            return error("No guest with account " + r.p("hotel_account_id") + ".");
        JsonObject p = payment(t, tender, r.p("emp_id"));
        double change = 0;
        if (category.equals("Adjustments") || category.equals("Surcharge") || category.equals("Gratuity")) {
            p.addProperty("amount", money(amount));
            p.addProperty("paid", money(amount));
        } else {
            double due = d.totals(t)[6];
            if (due <= 0) return error("This ticket has no balance due.");
            double applied = Math.min(amount, due);
            double tendered = Math.max(amount, num(r.p("received")));
            change = Store.round(tendered - applied);
            p.addProperty("amount", money(applied));
            p.addProperty("paid", money(tendered));
            p.addProperty("change", money(change));
            if (card != null) {
                card.addProperty("balance", money(num(str(card, "balance")) - applied));
                p.addProperty("gift_certificate", str(card, "number"));
            }
            if (account != null) account.addProperty("balance", money(num(str(account, "balance")) + applied));
        }
        p.addProperty("check_number", r.p("check_number"));
        for (String k : new String[]{"client_id", "company_id", "hotel_room_number", "hotel_guest_name", "hotel_account_id"}) if (!r.p(k).isEmpty()) p.addProperty(k, r.p(k));
        p.addProperty("seat", r.p("seat"));
        p.addProperty("split", r.p("split"));
        t.getAsJsonArray("payments").add(p);
        boolean closed = settle(t);
        JsonObject o = ok(str(tender, "name") + " payment of $" + str(p, "amount") + " applied.");
        o.addProperty("change_due", money(change));
        o.addProperty("closed_check", closed ? "Yes" : "No");
        o.addProperty("payment_id", str(p, "omnivore_tickets_payments_id"));
        return o;
    }

    /** A loyalty reward: the client's visits (location's redeem quantity) buy its amount off the ticket. */
    private Object redeemLoyalty(Req r, JsonObject t) {
        JsonObject set = d.location().getAsJsonObject("settings");
        JsonObject c = Store.find(d.seed.getAsJsonArray("clients"), "id", r.p("client_id"));
        int visits = (int) num(str(c, "loyalty_visits")), need = (int) num(str(set, "loyalty_visit_redeem_quantity"));
        if (c == null || visits < need) return error("Not enough loyalty visits for a reward.");
        JsonObject reward = new JsonObject();
        reward.addProperty("id", r.p("payment_id"));
        reward.addProperty("name", "Loyalty Reward");
        reward.addProperty("category", "Adjustments");
        JsonObject p = payment(t, reward, r.p("emp_id"));
        p.addProperty("amount", money(Math.min(num(str(set, "loyalty_visit_redeem_amount")), d.totals(t)[4])));
        p.addProperty("paid", str(p, "amount"));
        p.addProperty("client_id", str(c, "id"));
        t.getAsJsonArray("payments").add(p);
        c.addProperty("loyalty_visits", String.valueOf(visits - need));
        settle(t);
        return ok("Loyalty reward of $" + str(p, "amount") + " redeemed.");
    }

    /** A free gift certificate number ("GC" and digits): one past the highest issued. */
    private Object giftCardNumber(Req r) {
        long max = 0;
        for (JsonElement e : d.seed.getAsJsonArray("gift_cards")) max = Math.max(max, (long) num(str(e.getAsJsonObject(), "number").replaceAll("\\D", "")));
        return ok("GC" + (max + 1));
    }

    private JsonObject giftCard(String number, String type) {
        JsonObject gc = Store.find(d.seed.getAsJsonArray("gift_cards"), "number", number);
        return gc != null && str(gc, "type").equalsIgnoreCase(type) ? gc : null;
    }

    /** A gift card's (or store credit's) balance by its number. */
    private Object giftCardDetails(Req r) {
        JsonObject gc = giftCard(r.p("gift_certificate"), r.p("type").replace('+', ' '));
        if (gc == null) return error(r.p("type").replace('+', ' ') + " " + r.p("gift_certificate") + " not found.");
        JsonObject o = ok("Gift card " + str(gc, "number"));
        o.addProperty("balance", str(gc, "balance"));
        return o;
    }

    /** Sells a gift certificate or meal plan: stored with the amount as its balance, and charged on the ticket. */
    private Object sellGiftCard(Req r, JsonObject t, JsonObject tender, double amount) {
        String number = r.p("gift_certificate");
        JsonArray cards = d.seed.getAsJsonArray("gift_cards");
        if (number.isEmpty() || Store.find(cards, "number", number) != null) return error("Gift certificate " + number + " is not available.");
        JsonObject gc = new JsonObject();
        gc.addProperty("number", number);
        gc.addProperty("type", str(tender, "name").substring("Purchase ".length()));
        gc.addProperty("balance", money(amount));
        gc.addProperty("start_date", r.p("gc_start_date"));
        gc.addProperty("end_date", r.p("gc_end_date"));
        gc.addProperty("client_id", r.p("client_id"));
        gc.addProperty("ticket_id", str(t, "id"));
        cards.add(gc);
        JsonObject p = payment(t, tender, r.p("emp_id"));
        p.addProperty("amount", money(amount));
        p.addProperty("paid", money(amount));
        p.addProperty("gift_certificate", number);
        p.addProperty("seat", r.p("seat"));
        t.getAsJsonArray("payments").add(p);
        settle(t);
        JsonObject o = ok("Gift certificate " + number + " sold for $" + money(amount) + ".");
        o.addProperty("payment_id", str(p, "omnivore_tickets_payments_id"));
        return o;
    }

    // ---- CashPoint: the location's cash acceptor, commanded by the server for an order

    /** Accept: the acceptor takes the amount asked for the order, kept on the ticket; the app then stores the cash payment. */
    private Object cashPoint(Req r) {
        JsonObject t = d.tickets.get(r.p("order_id"));
        if (t == null || !isOpen(t)) return error("Ticket not found.");
        if (!r.p("command").equals("Accept")) return error("Unknown command " + r.p("command") + ".");
        if (num(r.p("amount")) <= 0) return error("Please enter a valid amount.");
        double taken = Store.round(num(str(t, "cash_point_accepted")) + num(r.p("amount")));
        t.addProperty("cash_point_accepted", money(taken));
        t.addProperty("cash_point_terminal", r.p("terminal_id"));
        return ok("Cash accepted: " + money(num(r.p("amount"))));
    }

    /** Whether the location (l) has a cash acceptor: data.cash_point, as its cashpoint setting. */
    private Object cashPointStatus(Req r) {
        if (!d.locationId().equals(r.p("l"))) return error("Invalid Location ID.");
        JsonObject data = new JsonObject();
        data.addProperty("cash_point", str(d.location().getAsJsonObject("settings"), "cashpoint"));
        JsonObject o = ok("Cash point status");
        o.add("data", data);
        return o;
    }

    // ---- TapPoint: the guest pays the ticket on the page its QR code opens

    private Object tapPointRecord(Req r) {
        JsonObject t = d.tickets.get(r.p("client_order_id"));
        if (t == null || !isOpen(t)) return error("Ticket not found.");
        JsonObject e = d.employeeByPin(r.p("employee_pin"));
        if (e == null) return error("Invalid PIN.");
        if (num(r.p("amount")) <= 0) return error("Please enter a valid amount.");
        JsonObject rec = new JsonObject();
        rec.addProperty("unique_id", d.nextId());
        for (String k : new String[]{"client_order_id", "amount", "tip", "tip_amount", "tax", "terminal_id"}) rec.addProperty(k, r.p(k));
        rec.addProperty("employee_id", str(e, "id"));
        rec.addProperty("qr_status", "created");
        d.tapPoints.put(str(rec, "unique_id"), rec);
        JsonObject o = ok("TapPoint record created.");
        o.addProperty("unique_id", str(rec, "unique_id"));
        return o;
    }

    /** The address of the record's QR code image. */
    private Object qrCode(Req r) {
        JsonObject rec = d.tapPoints.get(r.p("unique_id"));
        if (rec == null || !str(rec, "qr_status").equals("created")) return error("TapPoint record not found.");
        // The image address is built on the reserved example domain, so it leads to no pay page,
        // unlike a live payment service, whose QR code opens one for the guest.
        return ok("https://pay.example/qr/" + str(rec, "unique_id") + ".png");
    }

    private Object tapPointStatus(Req r) {
        JsonObject rec = d.tapPoints.get(r.p("unique_id"));
        JsonObject o = new JsonObject();
        o.addProperty("status", rec == null ? "fail" : "success");
        o.addProperty("qr_status", str(rec, "qr_status"));
        return o;
    }

    /** Cancels one unpaid record (unique_id), or all of a ticket's (client_order_id). */
    private Object cancelTapPoint(Req r) {
        boolean all = r.file.equals("cancel_tappoint_all.php");
        int n = 0;
        for (JsonObject rec : d.tapPoints.values()) {
            if (!(all ? str(rec, "client_order_id").equals(r.p("client_order_id")) : str(rec, "unique_id").equals(r.p("unique_id")))
                    || str(rec, "qr_status").equals("completed")) continue;
            rec.addProperty("qr_status", "cancelled");
            n++;
        }
        return n == 0 && !all ? error("TapPoint record not found.") : ok(n + " TapPoint record(s) cancelled.");
    }

    /** The guest paid the record: a card payment of its amount and tip goes on the ticket. */
    private void tapPointPaid(JsonObject rec) {
        JsonObject p = rec == null || !str(rec, "qr_status").equals("created") ? null
                : cardRow(d.tickets.get(str(rec, "client_order_id")), num(str(rec, "amount")), str(rec, "employee_id"));
        if (p == null) throw new IllegalStateException("The TapPoint record cannot be paid.");
        p.addProperty("type", "TapPoint");
        p.addProperty("tip", money(num(str(rec, "tip_amount"))));
        // The guest gave the tip on the pay page: the ticket waits for no tip adjust.
        p.addProperty("tip_adjusted", d.now());
        JsonObject t = d.tickets.get(str(rec, "client_order_id"));
        if (str(t, "status").equals("Pending Tip")) settle(t);
        rec.addProperty("qr_status", "completed");
    }

    /** A card payment the terminal approved (DevicePaymentActivity, store-and-forward upload). */
    private Object cardPayment(Req r) {
        if (r.p("status").equals("Pending")) return pendingPayment(r);
        String ticketId = r.p("datapoint_ticket_id").isEmpty() ? r.p("client_order_id") : r.p("datapoint_ticket_id");
        JsonObject t = d.tickets.get(ticketId);
        if (t == null) return error("Ticket not found.");
        double tip = num(r.p("tip"));
        // "payment" is the card amount without the tip; "amount" carries the tip for some callers.
        double amount = r.p("payment").isEmpty() ? num(r.p("amount")) - tip : num(r.p("payment"));
        if (r.p("status").equalsIgnoreCase("Declined")) return error("The card was declined.");
        if (amount <= 0) return error("Please enter a valid amount.");
        // A card surcharge the guest chose to pay (credit or debit rate) goes on the ticket first.
        if (num(r.p("surchargeAmount")) > 0) {
            JsonObject fee = new JsonObject();
            fee.addProperty("id", "");
            fee.addProperty("name", (r.p("surchargeCardType") + " surcharge").trim());
            fee.addProperty("category", "Surcharge");
            JsonObject sp = payment(t, fee, r.p("employee_id"));
            sp.addProperty("amount", money(num(r.p("surchargeAmount"))));
            sp.addProperty("paid", str(sp, "amount"));
            t.getAsJsonArray("payments").add(sp);
        }
        JsonObject p = payment(t, d.tender(str(d.seed.getAsJsonObject("card_tender"), "id")), r.p("employee_id"));
        p.addProperty("amount", money(Math.min(amount, d.totals(t)[6])));
        p.addProperty("paid", str(p, "amount"));
        p.addProperty("tip", money(tip));
        p.addProperty("type", r.p("card_type").isEmpty() ? "Credit Card" : r.p("card_type"));
        String acct = r.p("bogus_account_num");
        p.addProperty("last4", acct.length() > 4 ? acct.substring(acct.length() - 4) : acct);
        p.addProperty("transactionNo", r.p("transactionNo"));
        p.addProperty("response_ref_num", r.p("ref_num"));
        p.addProperty("auth_code", r.p("auth_code"));
        p.addProperty("integrated_payments_id", str(p, "omnivore_tickets_payments_id"));
        p.addProperty("refundType", "api");
        p.addProperty("canPartialRefund", "Yes");
        t.getAsJsonArray("payments").add(p);
        settle(t);
        JsonObject o = ok("Card payment recorded.");
        o.addProperty("integrated_payments_id", str(p, "omnivore_tickets_payments_id"));
        return o;
    }

    /** A card sale sent to a QuickPoint terminal (amount in cents): the stand-in terminal approves it; cancel drops it. */
    private Object quickPoint(Req r) {
        JsonObject t = d.tickets.get(r.p("unique_ticket_id"));
        if (t == null) return error("Ticket not found.");
        if (yes(r.p("cancel"))) return ok("Payment request cancelled.");
        // No terminal is contacted: any request naming a ticket with a balance and a positive
        // amount is approved, so no decline can come back, unlike a real card terminal.
        JsonObject p = cardRow(t, num(r.p("amount")) / 100, str(t, "employee_id"));
        if (p == null) return error("Please enter a valid amount.");
        p.addProperty("terminal_id", r.p("terminal_id"));
        JsonObject o = ok("Payment of $" + str(p, "amount") + " approved.");
        o.addProperty("response_message", str(o, "ResponseMessage"));
        return o;
    }

    /** A card typed in by hand, charged by the stand-in gateway after it checks the number (Luhn), expiry and zip. */
    private Object manualPayment(Req r) {
        JsonObject t = d.tickets.get(r.p("client_order_id"));
        if (t == null) return error("Ticket not found.");
        String card = r.p("cc_number").replaceAll("\\D", "");
        int sum = 0;
        for (int i = 0; i < card.length(); i++) {
            int n = card.charAt(card.length() - 1 - i) - '0';
            sum += i % 2 == 1 ? (n * 2 > 9 ? n * 2 - 9 : n * 2) : n;
        }
        if (card.length() < 13 || sum % 10 != 0) return error("Invalid card number.");
        int month = (int) num(r.p("exp_month")), year = (int) num(r.p("exp_year"));
        if (month < 1 || month > 12 || java.time.YearMonth.of(year, month).isBefore(java.time.YearMonth.parse(d.today().substring(0, 7))))
            return error("The card has expired.");
        if (!r.p("zip_code").matches("\\d{5}")) return error("Invalid zip code.");
        // Approval rests only on the Luhn, expiry and zip checks above, and no card network is
        // asked, unlike a real gateway, which can still decline a card that passes them.
        JsonObject p = cardRow(t, num(r.p("finel_amount")), r.p("employee_id"));
        if (p == null) return error("Please enter a valid amount.");
        p.addProperty("type", "Manual Entry");
        p.addProperty("last4", card.substring(card.length() - 4));
        JsonObject o = ok("Payment of $" + str(p, "amount") + " approved.");
        o.addProperty("integrated_payments_id", str(p, "omnivore_tickets_payments_id"));
        return o;
    }

    /** A card payment of up to the balance due, added to an open ticket; null when there is nothing to pay. */
    private JsonObject cardRow(JsonObject t, double amount, String empId) {
        amount = Math.min(amount, d.totals(t)[6]);
        if (amount <= 0 || !isOpen(t)) return null;
        JsonObject p = payment(t, d.tender(str(d.seed.getAsJsonObject("card_tender"), "id")), empId);
        p.addProperty("amount", money(amount));
        p.addProperty("paid", money(amount));
        p.addProperty("transactionNo", d.nextId());
        p.addProperty("integrated_payments_id", str(p, "omnivore_tickets_payments_id"));
        t.getAsJsonArray("payments").add(p);
        settle(t);
        return p;
    }

    /** A card payment about to start on the device (tip screen): its ticket, a transaction number and the employee. */
    private Object pendingPayment(Req r) {
        // Callers name the ticket by number or by id, as ticket or client_order_id.
        JsonObject t = null;
        for (JsonObject x : d.tickets.values())
            for (String k : new String[]{"ticket", "client_order_id"})
                if (isOpen(x) && !r.p(k).isEmpty() && (r.p(k).equals(str(x, "ticket_number")) || r.p(k).equals(str(x, "id")))) t = x;
        if (t == null) return error("Ticket not found.");
        JsonObject e = d.employeeByPin(r.p("pin"));
        JsonObject o = ok("Pending payment created.");
        o.addProperty("clover_order_id", str(t, "id"));
        o.addProperty("transactionNo", d.nextId());
        o.addProperty("emp_id", str(e, "id"));
        return o;
    }

    /** The terminal's raw request and answer for a card payment, kept under a pending id. */
    private Object terminalLog(Req r) {
        String id = r.p("pending_id").isEmpty() ? d.nextId() : r.p("pending_id");
        JsonObject l = new JsonObject();
        l.addProperty("pending_id", id);
        for (String k : new String[]{"datapoint_ticket_id", "pay_request", "pay_response", "exception", "tag"}) l.addProperty(k, r.p(k));
        l.addProperty("time", d.now());
        d.terminalLog.add(l);
        JsonObject o = ok("Logged.");
        o.addProperty("pending_id", id);
        return o;
    }

    private JsonObject payment(JsonObject t, JsonObject tender, String empId) {
        JsonObject p = new JsonObject();
        String id = d.nextId();
        p.addProperty("omnivore_tickets_payments_id", id);
        p.addProperty("payment_id", str(tender, "id"));
        p.addProperty("ticket_id", str(t, "id"));
        p.addProperty("omnivore_tickets_id", str(t, "id"));
        p.addProperty("location_id", d.locationId());
        p.addProperty("type", str(tender, "name"));
        p.addProperty("tender_type_name", str(tender, "name"));
        p.addProperty("omnivore_tender_type", str(tender, "category"));
        p.addProperty("status", "Active");
        p.addProperty("tip", "0.00");
        p.addProperty("change", "0.00");
        p.addProperty("created_by", empId);
        p.addProperty("created_on", "SoftPoint Android");
        p.addProperty("created_datetime", d.now());
        p.addProperty("canRefund", "Yes");
        p.addProperty("canPartialRefund", "No");
        for (String k : new String[]{"seat", "split", "seat_payment_details"}) p.addProperty(k, "");
        p.add("payment_modified", new JsonArray());
        return p;
    }

    /** Today's card payments (all for a manager, else the employee's own), for tip adjustment. */
    private Object tipPayments(Req r) {
        JsonObject e = d.employeeByPin(r.p("pin"));
        if (e == null) return error("Invalid PIN.");
        JsonArray list = new JsonArray();
        for (JsonObject t : d.tickets.values())
            for (JsonElement el : t.getAsJsonArray("payments")) {
                JsonObject p = el.getAsJsonObject();
                if (!str(p, "omnivore_tender_type").equals("Credit Card") || !str(p, "status").equals("Active")
                        || !str(p, "created_datetime").startsWith(d.today()) || !yes(str(e, "manager")) && !str(p, "created_by").equals(str(e, "id"))) continue;
                JsonObject tp = new JsonObject();
                tp.addProperty("unique_payment_id", str(p, "omnivore_tickets_payments_id"));
                tp.addProperty("unique_ticket_id", str(t, "id"));
                tp.addProperty("ticket", str(t, "ticket_number"));
                tp.addProperty("tender_name", str(p, "type"));
                tp.addProperty("last4", str(p, "last4"));
                tp.addProperty("amount", str(p, "amount"));
                tp.addProperty("base_amount", str(p, "amount"));
                tp.addProperty("tip", str(p, "tip"));
                tp.addProperty("surcharge", "0.00");
                tp.addProperty("transactionNo", str(p, "transactionNo"));
                tp.addProperty("ref_num", str(p, "response_ref_num"));
                tp.addProperty("pax_ref_num", str(p, "response_ref_num"));
                tp.addProperty("employee_name", Store.fullName(d.employee(str(p, "created_by"))));
                tp.addProperty("datetime", str(p, "created_datetime"));
                list.add(tp);
            }
        JsonObject o = new JsonObject();
        o.add("Payments", list);
        return o;
    }

    /** Sets the tip of a card payment (adjust_tip); with no tip given, the one the card device's tip app took (device_tip). */
    private Object submitTip(Req r) {
        for (JsonObject t : d.tickets.values())
            for (JsonElement el : t.getAsJsonArray("payments")) {
                JsonObject p = el.getAsJsonObject();
                if (!str(p, "omnivore_tickets_payments_id").equals(r.p("unique_id"))) continue;
                String tip = r.p("tip").isEmpty() ? str(p, "device_tip") : r.p("tip");
                if (!tip.matches("\\d+(\\.\\d{1,2})?")) return error("Please enter a valid tip.");
                if (!str(p, "omnivore_tender_type").equals("Credit Card")) return error("Only card payments take a tip.");
                p.addProperty("tip", money(num(tip)));
                p.addProperty("tip_adjusted", d.now());
                if (str(t, "status").equals("Pending Tip")) settle(t);
                return ok("Tip of $" + money(num(tip)) + " saved for ticket " + str(t, "ticket_number") + ".");
            }
        return error("Payment not found.");
    }

    /** "Yes" when the card device's tip app took a tip (device_tip) that the payment does not carry yet. */
    private Object checkTip(Req r) {
        JsonObject t = ticketOf(r.p("unique_id"));
        JsonObject p = t == null ? null : Store.find(t.getAsJsonArray("payments"), "omnivore_tickets_payments_id", r.p("unique_id"));
        if (p == null) return error("Payment not found.");
        boolean pending = !str(p, "device_tip").isEmpty() && !money(num(str(p, "device_tip"))).equals(str(p, "tip"));
        return ok(pending ? "Yes" : "No");
    }

    /** Closes a ticket once its items are paid in full; marks it Partial while a balance remains. */
    // ---- payment matcher: card payments the device took that are on no ticket yet

    /** Open tickets with a balance due (all for a manager, else the employee's own). */
    private Object matchTickets(Req r) {
        JsonObject e = d.employeeByPin(r.p("pin"));
        if (e == null) return error("Invalid PIN.");
        JsonArray list = new JsonArray();
        for (JsonObject t : d.tickets.values()) {
            double[] s = d.totals(t);
            if (!isOpen(t) || s[6] <= 0 || !yes(str(e, "manager")) && !str(t, "employee_id").equals(str(e, "id"))) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", str(t, "id"));
            o.addProperty("ticket_number", str(t, "ticket_number"));
            o.addProperty("grand_total", money(s[4]));
            o.addProperty("due", money(s[6]));
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("elements", list);
        return o;
    }

    private Object matchPayments(Req r) {
        JsonArray list = new JsonArray();
        for (JsonObject p : d.cardPayments) if (str(p, "ticket").isEmpty()) list.add(p.deepCopy());
        JsonObject o = new JsonObject();
        o.add("elements", list);
        return o;
    }

    /** Puts the card payment on the ticket as a card tender. */
    private Object matchPayment(Req r) {
        JsonObject e = d.employeeByPin(r.p("pin")), t = d.tickets.get(r.p("ticket")), cp = null;
        for (JsonObject p : d.cardPayments) if (str(p, "id").equals(r.p("clover_payment_id"))) cp = p;
        if (e == null) return error("Invalid PIN.");
        if (cp == null) return error("Payment not found.");
        if (!str(cp, "ticket").isEmpty()) return error("This payment is already on ticket " + str(cp, "ticket") + ".");
        if (t == null || !isOpen(t)) return error("Ticket not found or not open.");
        JsonObject p = payment(t, d.tender(str(d.seed.getAsJsonObject("card_tender"), "id")), str(e, "id"));
        p.addProperty("amount", str(cp, "amount"));
        p.addProperty("paid", str(cp, "amount"));
        p.addProperty("transactionNo", str(cp, "transactionNo"));
        p.addProperty("integrated_payments_id", str(cp, "id"));
        t.getAsJsonArray("payments").add(p);
        settle(t);
        cp.addProperty("ticket", str(t, "ticket_number"));
        return ok("Payment of $" + str(cp, "amount") + " matched to ticket " + str(t, "ticket_number") + ".");
    }

    private boolean settle(JsonObject t) {
        double[] s = d.totals(t);
        if (s[6] <= 0 && t.getAsJsonArray("items").size() > 0) {
            // Where tips come after, a Restaurant ticket paid by card waits for the card's tip.
            boolean tipsAfter = str(d.location().getAsJsonObject("settings"), "tips").equalsIgnoreCase("After")
                    && str(Store.find(d.seed.getAsJsonArray("terminals"), "id", str(t, "terminal_id")), "softpoint_type").equals("Restaurant");
            for (JsonElement e : t.getAsJsonArray("payments")) if (tipsAfter && awaitsTip(e.getAsJsonObject())) {
                t.addProperty("status", "Pending Tip");
                return true;
            }
            t.addProperty("status", "Closed");
            t.addProperty("closed_at", d.now());
            return true;
        }
        t.addProperty("status", s[5] > 0 ? "Partial" : "Open");
        return false;
    }

    /** An active card payment taken without a tip, whose tip is not submitted yet. */
    private static boolean awaitsTip(JsonObject p) {
        return str(p, "status").equals("Active") && str(p, "omnivore_tender_type").equals("Credit Card")
                && num(str(p, "tip")) == 0 && str(p, "tip_adjusted").isEmpty();
    }

    private Object closeTicket(Req r) {
        JsonObject t = d.tickets.get(r.p("ticket_id"));
        JsonObject o = new JsonObject();
        JsonArray errors = new JsonArray();
        if (t == null) {
            errors.add("Ticket not found.");
        } else if (isOpen(t) && d.totals(t)[6] > 0) {
            errors.add("Ticket " + str(t, "ticket_number") + " has a balance due of $" + money(d.totals(t)[6]) + ".");
        } else if (isOpen(t)) {
            t.addProperty("status", "Closed");
            t.addProperty("closed_at", d.now());
        }
        o.addProperty("unique_id", errors.size() == 0);
        o.add("error", errors);
        return o;
    }

    private Object cancelTicket(Req r) {
        JsonObject t = d.tickets.get(r.p("ticket_id"));
        if (t == null) return error("Ticket not found.");
        if (!isOpen(t)) return error("Ticket " + str(t, "ticket_number") + " is " + str(t, "status") + ".");
        if (d.totals(t)[5] > 0) return error("Remove the payments before cancelling the ticket.");
        JsonObject e = d.employeeByPin(r.p("pin"));
        if (e == null) return error("Invalid PIN.");
        if (!yes(str(e, "manager"))) return error(str(e, "first_name") + " is not a manager.");
        t.addProperty("status", "Cancelled");
        t.addProperty("closed_at", d.now());
        return ok("Ticket " + str(t, "ticket_number") + " cancelled.");
    }

    /** Voids a quantity of a sent item (all of it when the quantity covers the line). */
    private Object removeItem(Req r) {
        for (JsonObject t : d.tickets.values()) {
            for (JsonElement e : t.getAsJsonArray("items")) {
                JsonObject i = e.getAsJsonObject();
                if (!str(i, "omnivore_tickets_items_id").equals(r.p("item_id"))) continue;
                if (!isOpen(t)) return error("Ticket " + str(t, "ticket_number") + " is " + str(t, "status") + ".");
                int have = (int) num(str(i, "quantity")), take = (int) num(r.p("quantity"));
                if (take <= 0 || take > have || yes(str(i, "is_void"))) return error("Please enter a valid quantity to void.");
                if (take == have) i.addProperty("is_void", "Yes");
                else i.addProperty("quantity", String.valueOf(have - take));
                // A discount on a voided line goes with it.
                for (JsonElement p : t.getAsJsonArray("payments"))
                    if (take == have && str(p.getAsJsonObject(), "item_id").equals(str(i, "omnivore_tickets_items_id"))) p.getAsJsonObject().addProperty("status", "Void");
                // The kitchen hears of the void on the next chit, if it had the item.
                if (yes(str(i, "printed"))) i.addProperty("void_pending", String.valueOf((int) num(str(i, "void_pending")) + take));
                i.addProperty("voided_by", r.p("emp_id"));
                settle(t);
                return ok(take + " " + str(i, "item_name") + " voided.");
            }
        }
        return error("Item not found.");
    }

    /** Ticket info edited (covers, display type, order type, table, server, client); "reopened" opens a closed ticket. */
    private Object updateTicket(Req r) {
        JsonObject t = d.tickets.get(r.p("order_id"));
        if (t == null) return error("Ticket not found.");
        if (!r.p("covers").isEmpty() && !r.p("covers").matches("\\d+")) return error("Please enter a valid number of covers.");
        set(t, "guest_count", r.p("covers"));
        for (String k : new String[]{"order_display_type", "percentage_covers", "source_of_business", "visual_status", "client_id",
                "phone", "address", "address2", "city", "zipcode", "delivery_time", "togo_time"}) set(t, k, r.p(k));
        set(t, "client_first_name", r.p("first_name"));
        set(t, "client_last_name", r.p("last_name"));
        if (d.employee(r.p("assigned_server")) != null) t.addProperty("assigned_server", r.p("assigned_server"));
        JsonObject type = d.orderType(r.p("order_type"));
        if (type != null) {
            t.addProperty("order_type", str(type, "id"));
            t.addProperty("type_of_order", str(type, "name"));
        }
        JsonObject table = d.table(r.p("table"));
        if (table != null) {
            t.addProperty("table_id", str(table, "id"));
            t.addProperty("table_name", str(table, "name"));
        }
        if (r.p("order_status").equals("reopened") && str(t, "status").equals("Closed")) t.addProperty("status", "Open");
        return ok("Ticket " + str(t, "ticket_number") + " updated.");
    }

    /** Distance and driving time from the location to a known address, within the location's delivery range. */
    private Object deliveryDetails(Req r) {
        JsonObject set = d.location().getAsJsonObject("settings"), to = null;
        for (JsonElement e : d.seed.getAsJsonArray("addresses")) {
            JsonObject a = e.getAsJsonObject();
            if (r.p("destination_address").toLowerCase().startsWith(str(a, "address").toLowerCase()) && str(a, "zip").equals(r.p("destinaiton_zipcode"))) to = a;
        }
        if (to == null) return error("Address not found.");
        double la1 = Math.toRadians(num(str(set, "latitude"))), la2 = Math.toRadians(num(str(to, "lat")));
        double h = Math.pow(Math.sin((la2 - la1) / 2), 2) + Math.cos(la1) * Math.cos(la2)
                * Math.pow(Math.sin(Math.toRadians(num(str(to, "lng")) - num(str(set, "longitude"))) / 2), 2);
        double miles = Math.round(2 * 3958.8 * Math.asin(Math.sqrt(h)) * 10) / 10.0;
        JsonObject o = new JsonObject();
        if (miles > num(str(set, "delivery_max_miles"))) {
            o.addProperty("ResponseCode", 0);
            o.addProperty("ResponseMessage", "Address out of the delivery range.");
            o.addProperty("distance_found", miles + " mi");
            o.addProperty("distance_max", str(set, "delivery_max_miles") + " mi");
            return o;
        }
        o.addProperty("distance", miles + " mi");
        o.addProperty("time", (int) Math.ceil(miles / num(str(set, "delivery_mph")) * 60) + " min");
        return o;
    }

    /** Attaches a client to the ticket; without client_id the client is created first. */
    private Object attachClient(Req r) {
        JsonObject t = d.tickets.get(r.p("ticket_id"));
        if (t == null) return error("Please Enter Ticket ID");
        JsonArray clients = d.seed.getAsJsonArray("clients");
        JsonObject c = Store.find(clients, "id", r.p("client_id"));
        if (c == null) {
            if (r.p("first_name").isEmpty() && r.p("last_name").isEmpty()) return error("Please enter the client's name.");
            c = new JsonObject();
            c.addProperty("id", d.nextId());
            for (String k : new String[]{"first_name", "last_name", "phone", "email"}) c.addProperty("client_" + k, r.p(k));
            clients.add(c);
        }
        t.addProperty("client_id", str(c, "id"));
        t.addProperty("client", str(c, "id"));
        t.addProperty("client_first_name", str(c, "client_first_name"));
        t.addProperty("client_last_name", str(c, "client_last_name"));
        JsonObject o = ok("Client added.");
        o.addProperty("client_id", str(c, "id"));
        return o;
    }

    /** Item discounts: one adjustment (payment_id) per discounted item, listed among the ticket's payments. */
    private Object itemDiscount(Req r) {
        JsonObject t = d.tickets.get(r.p("order_id"));
        if (t == null) return error("Ticket not found.");
        if (!isOpen(t)) return error("Ticket " + str(t, "ticket_number") + " is " + str(t, "status") + ".");
        JsonObject tender = d.tender(r.p("payment_id"));
        if (tender == null || !str(tender, "category").equals("Adjustments")) return error("Adjustment not found.");
        int n = 0;
        for (; !r.p("discounts[" + n + "][item_id]").isEmpty(); n++) {
            String k = "discounts[" + n + "]";
            JsonObject item = Store.find(t.getAsJsonArray("items"), "omnivore_tickets_items_id", r.p(k + "[item_id]"));
            if (item == null || yes(str(item, "is_void"))) return error("Item not found.");
            double value = num(r.p(k + "[discount_value]")) * Math.max(1, num(r.p(k + "[quantity]")));
            if (value <= 0 || value > Store.unitPrice(item) * num(str(item, "quantity"))) return error("Please enter a valid discount.");
            JsonObject p = payment(t, tender, r.p("emp_id"));
            p.addProperty("amount", money(value));
            p.addProperty("paid", money(value));
            p.addProperty("item_id", str(item, "omnivore_tickets_items_id"));
            t.getAsJsonArray("payments").add(p);
        }
        if (n == 0) return error("Please select an item to discount.");
        settle(t);
        return ok("Discount applied.");
    }

    private Object removePayment(Req r) {
        JsonObject t = d.tickets.get(r.p("order_id"));
        if (t == null) return error("Ticket not found.");
        for (JsonElement e : t.getAsJsonArray("payments")) {
            JsonObject p = e.getAsJsonObject();
            if (str(p, "omnivore_tickets_payments_id").equals(r.p("payment_id")) && str(p, "status").equals("Active")) {
                p.addProperty("status", "Refunded");
                p.addProperty("refunded_at", d.now());
                if (!str(t, "status").equals("Cancelled")) settle(t);
                return ok("Payment of $" + str(p, "amount") + " removed.");
            }
        }
        return error("Payment not found.");
    }

    /** A card refund, whole or in part, of the payment with this transaction number; the ticket opens again. */
    private Object refundCard(Req r) {
        JsonObject t = d.tickets.get(r.p("order_id"));
        if (t == null) return error("Ticket not found.");
        for (JsonElement e : t.getAsJsonArray("payments")) {
            JsonObject p = e.getAsJsonObject();
            if (!str(p, "status").equals("Active") || !str(p, "omnivore_tender_type").equals("Credit Card")
                    || !str(p, "transactionNo").equals(r.p("transactionNo"))) continue;
            double back = num(r.p("amount")), paid = num(str(p, "amount"));
            if (back <= 0 || back > paid + num(str(p, "tip")) + 0.001) return error("Please enter a valid refund amount.");
            if (back >= paid) p.addProperty("status", "Refunded");
            else for (String k : new String[]{"amount", "paid"}) p.addProperty(k, money(paid - back));
            p.addProperty("refunded", money(back));
            p.addProperty("refunded_at", d.now());
            settle(t);
            return ok("Refund of $" + money(back) + " approved.");
        }
        return error("Payment not found.");
    }

    /** Moves a payment (unique_payment_id) onto another open ticket (unique_ticket_id); both tickets settle again. */
    private Object transferPayment(Req r) {
        JsonObject to = d.tickets.get(r.p("unique_ticket_id"));
        if (to == null || !isOpen(to)) return error("Please select an open ticket.");
        JsonObject from = ticketOf(r.p("unique_payment_id"));
        if (from == null || from == to) return error("Payment not found.");
        JsonObject p = Store.find(from.getAsJsonArray("payments"), "omnivore_tickets_payments_id", r.p("unique_payment_id"));
        from.getAsJsonArray("payments").remove(p);
        p.addProperty("ticket_id", str(to, "id"));
        p.addProperty("omnivore_tickets_id", str(to, "id"));
        to.getAsJsonArray("payments").add(p);
        from.addProperty("status", "Open");
        settle(from);
        settle(to);
        return ok("Payment moved to ticket " + str(to, "ticket_number") + ".");
    }

    /** The active card payments of one ticket (ticket_id), for its tip list. */
    private Object ticketTipPayments(Req r) {
        JsonObject t = ticketOf(r.p("ticket_id"));
        if (t == null) return error("Ticket not found.");
        JsonArray list = new JsonArray();
        for (JsonElement el : t.getAsJsonArray("payments")) {
            JsonObject p = el.getAsJsonObject();
            if (!str(p, "omnivore_tender_type").equals("Credit Card") || !str(p, "status").equals("Active")) continue;
            JsonObject tp = new JsonObject();
            tp.addProperty("unique_payment_id", str(p, "omnivore_tickets_payments_id"));
            tp.addProperty("clover_payment_id", str(p, "omnivore_tickets_payments_id"));
            tp.addProperty("clover_order_id", str(t, "id"));
            tp.addProperty("ticket", str(t, "ticket_number"));
            tp.addProperty("tender_name", str(p, "type"));
            for (String k : new String[]{"transactionNo", "last4", "amount", "tip"}) tp.addProperty(k, str(p, k));
            tp.addProperty("employee_name", Store.fullName(d.employee(str(p, "created_by"))));
            tp.addProperty("datetime", str(p, "created_datetime"));
            list.add(tp);
        }
        if (list.size() == 0) return error("No card payments to tip.");
        JsonObject o = new JsonObject();
        o.add("Payments", list);
        return o;
    }

    /** The open tickets ({elements}) a payment can move to. */
    private Object openTickets(Req r) {
        if (d.employeeByPin(r.p("pin")) == null) return error("Invalid PIN.");
        JsonArray list = new JsonArray();
        for (JsonObject t : d.tickets.values()) if (isOpen(t)) list.add(summary(d, t));
        JsonObject o = ok("Open tickets");
        o.add("elements", list);
        return o;
    }

    /** A manager PIN, with the right asked for (allow_discount / allow_adjustment / allow_void). */
    private Object verifyManager(Req r) {
        JsonObject e = d.employeeByPin(r.p("password"));
        if (e == null) return error("Invalid PIN.");
        if (!yes(str(e, "manager"))) return error(str(e, "first_name") + " is not a manager.");
        JsonObject o = ok("Manager verified.");
        o.addProperty("employee_id", str(e, "id"));
        o.addProperty("manager_id", str(e, "id"));
        o.addProperty("employee_name", Store.fullName(e));
        return o;
    }

    /** 86 or re-activates a menu item or modifier; the menu's SyncDate moves on. */
    private Object itemStatus(Req r) {
        boolean item = r.file.equals("update_item_status.php");
        String id = item ? r.p("item_id") : r.p("mod_id");
        if (item ? d.menuItem(id) == null : d.modifier(id) == null) return error((item ? "Item " : "Modifier ") + id + " not found.");
        d.itemStatus.put(id, r.p("status").isEmpty() ? "Active" : r.p("status"));
        d.menuChanged();
        return ok((item ? "Item" : "Modifier") + " status updated.");
    }

    // ---- receipts

    private Object receipt(Req r) {
        String id = r.p("unique").isEmpty() ? r.p("order_id") : r.p("unique");
        JsonObject t = ticketOf(id);
        if (t == null) return error("Ticket not found.");
        // A seat's check holds that seat's items only
        if (!r.p("seat").isEmpty()) {
            JsonArray mine = new JsonArray();
            for (JsonElement e : t.getAsJsonArray("items")) if (str(e.getAsJsonObject(), "seat").equals(r.p("seat"))) mine.add(e);
            t = t.deepCopy();
            t.add("items", mine);
        }
        return receiptHtml(t, r.p("copy"));
    }

    private Object cashReceipt(Req r) {
        for (JsonObject t : d.tickets.values())
            for (JsonElement p : t.getAsJsonArray("payments"))
                if (str(p.getAsJsonObject(), "omnivore_tickets_payments_id").equals(r.p("payment_id"))) return receiptHtml(t, "customer");
        return error("Payment not found.");
    }

    /** Renders the stored ticket as the receipt HTML the app prints through a WebView. */
    String receiptHtml(JsonObject t, String copy) {
        JsonObject loc = d.location(), set = loc.getAsJsonObject("settings");
        double[] s = d.totals(t);
        StringBuilder h = new StringBuilder("<html><body style='width:250px; font-family:monospace; font-size:17px;'>");
        h.append("<div style='text-align:center'><b>").append(esc(str(loc, "name"))).append("</b><br>")
                .append(esc(str(set, "address"))).append("<br>").append(esc(str(set, "city") + ", " + str(set, "state") + " " + str(set, "zip")))
                .append("<br>").append(esc(str(set, "phone_number"))).append("</div><hr>");
        h.append("Ticket ").append(str(t, "ticket_number")).append(" (").append(str(t, "id")).append(")<br>Server: ")
                .append(esc(str(d.employee(str(t, "employee_id")), "first_name"))).append("<br>");
        if (!str(t, "table_name").isEmpty()) h.append("Table: ").append(esc(str(t, "table_name"))).append("<br>");
        h.append(str(t, "opened_at")).append("<hr><table style='width:100%'>");
        for (JsonElement e : t.getAsJsonArray("items")) {
            JsonObject i = e.getAsJsonObject();
            if (yes(str(i, "is_void"))) continue;
            row(h, str(i, "quantity") + " " + esc(str(i, "item_name")), money(num(str(i, "item_total")) * num(str(i, "quantity"))));
            for (JsonElement m : i.getAsJsonArray("item_modified")) {
                JsonObject mod = m.getAsJsonObject();
                double mp = num(str(mod, "price")) * num(str(mod, "quantity")) * num(str(i, "quantity"));
                row(h, "&nbsp;&nbsp;" + esc(str(mod, "name")), mp == 0 ? "" : money(mp));
            }
        }
        h.append("</table><hr><table style='width:100%'>");
        row(h, "Subtotal", money(s[0]));
        row(h, "Tax", money(s[1]));
        if (s[2] > 0) row(h, "Discounts", "-" + money(s[2]));
        if (s[3] > 0) row(h, "Surcharge", money(s[3]));
        row(h, "<b>Total</b>", "<b>" + money(s[4]) + "</b>");
        double tips = 0;
        for (JsonElement e : t.getAsJsonArray("payments")) {
            JsonObject p = e.getAsJsonObject();
            String cat = str(p, "omnivore_tender_type");
            if (!str(p, "status").equals("Active") || cat.equals("Adjustments") || cat.equals("Surcharge") || cat.equals("Gratuity")) continue;
            String last4 = str(p, "last4");
            row(h, esc(str(p, "tender_type_name")) + (last4.isEmpty() ? "" : " ****" + last4), money(num(str(p, "paid")) > 0 ? num(str(p, "paid")) : num(str(p, "amount"))));
            if (num(str(p, "change")) > 0) row(h, "Change", money(num(str(p, "change"))));
            tips += num(str(p, "tip"));
        }
        if (tips > 0) row(h, "Tip", money(tips));
        row(h, "Balance Due", money(s[6]));
        h.append("</table>");
        if (!copy.isEmpty()) h.append("<p style='text-align:center'>").append(esc(copy.toUpperCase())).append(" COPY</p>");
        if (copy.equalsIgnoreCase("merchant")) h.append("<p>Tip: ________<br><br>Total: ________<br><br>X________________</p>");
        h.append("<p style='text-align:center'>").append(esc(str(set, "footer"))).append("</p></body></html>");
        return h.toString();
    }

    private static void row(StringBuilder h, String left, String right) {
        h.append("<tr><td>").append(left).append("</td><td style='text-align:right'>").append(right).append("</td></tr>");
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** E-mail and text receipts go to the outbox, with the receipt as it would be sent. */
    private Object sendReceipt(Req r) {
        JsonObject t = ticketOf(r.p("order_id"));
        if (t == null) return error("Ticket not found.");
        boolean text = r.file.startsWith("dp_text");
        String to = text ? r.p("phone").replaceAll("\\D", "") : r.p("email");
        if (text ? to.length() != 10 : !to.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return error(text ? "Please enter a valid 10 digit phone number." : "Please enter a valid e-mail address.");
        JsonObject m = new JsonObject();
        m.addProperty("type", text ? "text" : "email");
        m.addProperty("to", to);
        m.addProperty("order_id", str(t, "id"));
        m.addProperty("opt_in", r.p("opt_in"));
        m.addProperty("time", d.now());
        m.addProperty("body", receiptHtml(t, ""));
        // The receipt is only added to the outbox list and nothing here sends it, unlike a live
        // e-mail or text service, which delivers it.
        d.outbox.add(m);
        return ok("Receipt sent to " + to + ".");
    }

    /** A Text2Pay link for the ticket's balance, texted to the guest's phone (kept in the outbox). */
    private Object text2Pay(Req r) {
        JsonObject t = ticketOf(r.p("unique_ticket_id"));
        if (t == null || !isOpen(t)) return error("Ticket not found.");
        String to = r.p("phone").replaceAll("\\D", "");
        if (to.length() != 10) return error("Please enter a valid 10 digit phone number.");
        JsonObject m = new JsonObject();
        m.addProperty("type", "text2pay");
        m.addProperty("to", to);
        m.addProperty("order_id", str(t, "id"));
        m.addProperty("time", d.now());
        m.addProperty("body", str(d.location(), "name") + ": pay $" + money(d.totals(t)[6]) + " for ticket " + str(t, "ticket_number")
                + " at https://pay.example/t/" + str(t, "id"));
        d.outbox.add(m);
        return ok("Payment link sent to " + to + ".");
    }

    // ---- helpers

    /** A ticket by its id, or the ticket holding the payment of that id (card receipts name the payment). */
    private JsonObject ticketOf(String id) {
        if (d.tickets.containsKey(id)) return d.tickets.get(id);
        for (JsonObject t : d.tickets.values())
            for (JsonElement p : t.getAsJsonArray("payments"))
                if (str(p.getAsJsonObject(), "omnivore_tickets_payments_id").equals(id)) return t;
        return null;
    }

    static boolean isOpen(JsonObject t) {
        return str(t, "status").equals("Open") || str(t, "status").equals("Partial");
    }

    private static void set(JsonObject t, String key, String value) {
        if (!value.isEmpty()) t.addProperty(key, value);
    }
}
