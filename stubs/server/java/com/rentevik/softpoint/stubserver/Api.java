/*
 * Maps each request path to a handler that reads or changes the server's Store (its seed JSON and
 * live collections such as tickets, time markers and terminal bindings) and builds a Gson reply.
 * register is the entry point. It builds one Api over the server's Store, routes Api's own
 * handlers, and then lets Orders, TicketEdits, Staff, MenuAdmin and Clients route theirs. Success
 * is usually a JsonObject with ResponseCode 1 and a ResponseMessage (see ok), and failure is
 * StubServer.error. Some paths instead answer a bare array, a bare object or a plain string.
 * Handlers that return seed data deepCopy it first, so fields added to a reply never change the
 * seed.
 */
package com.rentevik.softpoint.stubserver;

import static com.rentevik.softpoint.stubserver.Store.find;
import static com.rentevik.softpoint.stubserver.Store.num;
import static com.rentevik.softpoint.stubserver.Store.str;
import static com.rentevik.softpoint.stubserver.Store.yes;
import static com.rentevik.softpoint.stubserver.StubServer.error;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.rentevik.softpoint.stubserver.StubServer.Req;

import java.util.Arrays;
import java.util.List;

/** The paths the app calls, file name → handler, doing their work on the server's Store. */
final class Api {

    private final StubServer server;
    /**
     * Shortcut to server.data; each handler in this class reads and writes this one Store.
     */
    private final Store d;

    private Api(StubServer server) {
        this.server = server;
        this.d = server.data;
    }

    /**
     * Api's own paths are routed first, then each helper class routes its own; the empty path ""
     * is the server root.
     */
    static void register(StubServer s) {
        Api a = new Api(s);
        s.route(r -> ok("Session active"), "test_sessions.php");
        s.route(a::token, "generatetoken_secure.php");
        s.route(a::locationTime, "getlocationtime_daylightsaving.php");
        s.route(a::locationClock, "getlocationtime.php");
        s.route(a::verifyLocation, "verify_location_id.php");
        s.route(a::terminals, "get_location_terminals.php");
        s.route(a::bindTerminal, "update_location_terminal.php");
        s.route(a::locationDetails, "update_location_details.php");
        // The menu reply is built entirely by the Store, with no checks on the request.
        s.route(r -> a.d.menuResponse(), "get_pos_menu_categories_and_items.php");
        s.route(a::menuGroups, "get_pos_menu_and_groups.php");
        s.route(a::printers, "get_printers.php");
        s.route(a::login, "verify_pos_employee_login.php");
        s.route(a::timeMarker, "update_time_marker.php");
        s.route(a::failoverLog, "dp_time_marker.php");
        s.route(a::orderTypes, "get_pos_order_type.php");
        s.route(a::tableLayout, "get_table_layout.php");
        s.route(a::ticketList, "get_pos_tickets.php");
        s.route(r -> ok("Connection OK"), "dp_check_connection.php");
        // The server's root: the reachability test of Help asks it for a 200
        s.route(r -> ok("SoftPoint API"), "");
        s.route(a::ads, "get_ads_by_location.php");
        s.route(r -> ok("Image"), "get_img_server.php");
        Orders.register(s);
        TicketEdits.register(s);
        Staff.register(s);
        MenuAdmin.register(s);
        Clients.register(s);
    }

    // ---- start-up chain

    private Object token(Req r) {
        // The seed's api_keys is a JSON array of strings. The product must be exactly
        // "application" and the key one of those strings. On success, ResponseMessage carries a
        // fresh token from issueToken rather than a message.
        List<String> keys = Arrays.asList(StubServer.GSON.fromJson(d.seed.get("api_keys"), String[].class));
        if (!r.p("product").equals("application") || !keys.contains(r.p("key"))) return error("Invalid product or key.");
        JsonObject o = new JsonObject();
        o.addProperty("ResponseCode", 1);
        o.addProperty("ResponseMessage", server.issueToken());
        return o;
    }

    /**
     * Answers Store.now() without checking the request.
     */
    private Object locationTime(Req r) {
        JsonObject o = ok("Location time");
        o.addProperty("servertolocation_datetime", d.now());
        return o;
    }

    /** The location-time host: the location's wall clock, asked with no token. */
    private Object locationClock(Req r) {
        // The substring offsets expect now() to be laid out as YYYY-MM-DD hh:mm…: chars 11–16 give
        // hh:mm, and loc_datetime is rebuilt as MM/DD/YYYY hh:mm. A shorter string makes substring
        // throw.
        if (!d.locationId().equals(r.location())) return error("Invalid Location ID.");
        String now = d.now();
        JsonObject o = new JsonObject();
        o.addProperty("time24", now.substring(11, 16));
        o.addProperty("loc_datetime", now.substring(5, 7) + "/" + now.substring(8, 10) + "/" + now.substring(0, 4) + " " + now.substring(11, 16));
        return o;
    }

    private Object verifyLocation(Req r) {
        // The employee is looked up by id and the password must match exactly. The application
        // type must then be POS or RP; the employee id is returned under both empId and emp_id.
        JsonObject e = d.employee(r.p("employee_id"));
        if (e == null || !str(e, "password").equals(r.p("password"))) return error("Invalid Employee ID or Password.");
        if (!r.p("type").equals("POS") && !r.p("type").equals("RP")) return error("Invalid application type.");
        JsonObject o = ok("Location verified.");
        o.addProperty("processor", str(d.location(), "processor"));
        o.addProperty("empId", str(e, "id"));
        o.addProperty("emp_id", str(e, "id"));
        return o;
    }

    private Object terminals(Req r) {
        JsonArray out = new JsonArray();
        for (JsonElement t : d.seed.getAsJsonArray("terminals")) {
            // Copied, so the added location_id lands on the reply and not on the seed terminal.
            JsonObject term = t.getAsJsonObject().deepCopy();
            term.addProperty("location_id", d.locationId());
            // The application type asked (POS / RP) is the terminal's terminal_type
            if (r.p("type").equals(str(term, "terminal_type"))) out.add(term);
        }
        // No matching terminal gives an error body, not an empty array.
        return out.size() == 0 ? error("No terminals found for this location.") : out;
    }

    private Object bindTerminal(Req r) {
        // Only a terminal id present in the seed is accepted. The binding stores the request's
        // fields plus bound_at under terminal_id, so binding the same terminal again replaces the
        // earlier record.
        if (find(d.seed.getAsJsonArray("terminals"), "id", r.p("terminal_id")) == null) return error("Terminal not found.");
        JsonObject b = new JsonObject();
        for (String k : new String[]{"terminal_id", "serial_id", "terminal_configured", "ip_address", "language", "last_on",
                "last_by", "operating_system", "geo_location"}) b.addProperty(k, r.p(k));
        b.addProperty("bound_at", d.now());
        d.terminalBindings.put(r.p("terminal_id"), b);
        return ok("Terminal updated successfully.");
    }

    private Object locationDetails(Req r) {
        JsonObject loc = d.location();
        // A copy of the location's settings, so the fields added below stay out of the seed.
        JsonObject det = loc.getAsJsonObject("settings").deepCopy();
        det.addProperty("location", d.locationId());
        det.addProperty("name", str(loc, "name"));
        det.addProperty("last_livemenu_upd", d.menuSyncDate);
        det.addProperty("location_date_time", d.now());
        JsonObject o = ok("Location details");
        o.add("location_details ", det);
        o.add("location_terminals_response", d.seed.get("terminals").deepCopy());
        o.add("payments", d.seed.get("payments").deepCopy());
        // Floor plans carry only each section's id and name; its tables are served by
        // get_table_layout.php.
        JsonArray floors = new JsonArray();
        for (JsonElement s : d.seed.getAsJsonArray("sections")) {
            JsonObject f = new JsonObject();
            f.addProperty("id", str(s.getAsJsonObject(), "id"));
            f.addProperty("name", str(s.getAsJsonObject(), "name"));
            floors.add(f);
        }
        o.add("floor_plans", floors);
        return o;
    }

    private Object menuGroups(Req r) {
        JsonArray menus = new JsonArray();
        for (JsonElement m : d.seed.getAsJsonArray("menus")) {
            JsonObject menu = new JsonObject();
            menu.addProperty("id", str(m.getAsJsonObject(), "id"));
            menu.addProperty("name", str(m.getAsJsonObject(), "name"));
            JsonArray groups = new JsonArray();
            // The add-item form lists and sends a group by its name.
            for (JsonElement g : m.getAsJsonObject().getAsJsonArray("groups")) groups.add(str(g.getAsJsonObject(), "name"));
            menu.add("groups", groups);
            menus.add(menu);
        }
        JsonObject o = new JsonObject();
        o.add("menu", menus);
        return o;
    }

    private Object printers(Req r) {
        JsonObject o = ok("Printers");
        o.add("printers", d.seed.get("printers").deepCopy());
        return o;
    }

    private Object login(Req r) {
        JsonObject e = d.employeeByPin(r.p("pin"));
        if (e == null) return error("Invalid PIN.");
        // The one manager flag drives manager, allow_adjust, allow_void, allow_discount and
        // access_pos_reports, all as "Yes"/"No".
        boolean mgr = yes(str(e, "manager"));
        String m = mgr ? "Yes" : "No";
        JsonObject emp = new JsonObject();
        emp.addProperty("employee_first_name", str(e, "first_name"));
        emp.addProperty("past_due", "No");
        emp.addProperty("manager", m);
        emp.addProperty("allow_adjust", m);
        emp.addProperty("allow_void", m);
        emp.addProperty("allow_discount", m);
        emp.addProperty("emp_id", str(e, "id"));
        emp.addProperty("employee_id", str(e, "id"));
        for (String k : new String[]{"access_pos", "access_pos_cash", "access_pos_server", "access_pos_cashier",
                "access_pos_payments", "access_service_orders"}) emp.addProperty(k, "Yes");
        emp.addProperty("access_rp", "No");
        emp.addProperty("access_rp_reports", "No");
        emp.addProperty("access_pos_reports", m);
        String last = r.p("last_menu_update");
        // A plain string comparison: "Yes" only when the app sent a non-empty last_menu_update
        // that sorts at or after menuSyncDate. This matches date order only while both share one
        // fixed-width layout.
        emp.addProperty("menu_up_to_date", !last.isEmpty() && last.compareTo(d.menuSyncDate) >= 0 ? "Yes" : "No");
        emp.addProperty("location_name", str(d.location(), "name"));
        emp.addProperty("SyncDate", d.menuSyncDate);
        // "In" asks the employee to punch in; "Out" means already on the clock.
        emp.addProperty("punch_status", e.get("punched_in").getAsBoolean() ? "Out" : "In");
        emp.addProperty("last_position", str(e, "last_position"));
        emp.add("position", e.get("positions").deepCopy());
        emp.addProperty("tab_selector_view", str(d.location().getAsJsonObject("settings"), "tab_selector_view"));
        emp.addProperty("role", str(e, "role"));
        JsonObject o = new JsonObject();
        o.addProperty("ResponseCode", 1);
        // The employee object goes in as serialized JSON text inside ResponseMessage, not as a
        // nested object.
        o.addProperty("ResponseMessage", emp.toString());
        return o;
    }

    /** The location's ads for the customer display: their image file names. */
    private Object ads(Req r) {
        JsonObject o = ok("Ads");
        o.add("data", d.seed.get("ads").deepCopy());
        return o;
    }

    /** A Start marker answers its id (plain text); the End marker sends it back as "exact". */
    private Object timeMarker(Req r) {
        // An End whose exact equals the id of a marker with an empty end closes that marker and
        // returns its id. Any other request, including an End with no match, stores a new marker.
        if (r.p("position").equals("End")) {
            for (JsonObject m : d.timeMarkers) {
                if (str(m, "id").equals(r.p("exact")) && str(m, "end").isEmpty()) {
                    m.addProperty("end", d.now());
                    return str(m, "id");
                }
            }
        }
        JsonObject m = new JsonObject();
        m.addProperty("id", d.nextId());
        for (String k : new String[]{"location_id", "terminal_id", "position", "where", "device", "exact"}) m.addProperty(k, r.p(k));
        // An unmatched End is stored with end set and no start.
        m.addProperty(r.p("position").equals("End") ? "end" : "start", d.now());
        // Start markers get end "" so that a later End can find them by the empty check above.
        if (!m.has("end")) m.addProperty("end", "");
        d.timeMarkers.add(m);
        // The reply is the bare id string, not a JSON object.
        return str(m, "id");
    }

    private Object failoverLog(Req r) {
        JsonObject l = new JsonObject();
        // Every request is appended to failoverLogs with the server time; nothing is checked.
        for (String k : new String[]{"from", "position", "where", "exact", "location_id", "device_id"}) l.addProperty(k, r.p(k));
        l.addProperty("time", d.now());
        d.failoverLogs.add(l);
        return ok("Logged");
    }

    private Object orderTypes(Req r) {
        JsonObject o = new JsonObject();
        o.add("order_types", d.seed.get("order_types").deepCopy());
        JsonArray tables = new JsonArray();
        for (JsonElement s : d.seed.getAsJsonArray("sections")) {
            // Tables from every section are flattened into one list, each copied and tagged with
            // its section_id.
            for (JsonElement t : s.getAsJsonObject().getAsJsonArray("tables")) {
                JsonObject table = t.getAsJsonObject().deepCopy();
                table.addProperty("section_id", str(s.getAsJsonObject(), "id"));
                // The app shows "name-Seats n-section" and reads the seats from the middle part.
                table.addProperty("name", str(table, "name") + "-Seats " + str(table, "seats") + "-" + str(s.getAsJsonObject(), "name"));
                table.addProperty("image", "");
                table.addProperty("overwrite_printer", "");
                table.addProperty("overwrite_printer_from", "");
                tables.add(table);
            }
        }
        o.add("tables", tables);
        return o;
    }

    /** One section's floor plan: its tables at their places, each with the open ticket on it. */
    private Object tableLayout(Req r) {
        JsonObject s = find(d.seed.getAsJsonArray("sections"), "id", r.p("section_id"));
        if (s == null) return error("Section not found.");
        JsonArray tables = new JsonArray();
        for (JsonElement e : s.getAsJsonArray("tables")) {
            JsonObject t = e.getAsJsonObject(), out = new JsonObject(), ticket = null;
            // If several open tickets sit on one table, the last one in iteration order of tickets
            // wins.
            for (JsonObject k : d.tickets.values()) if (str(k, "table_id").equals(str(t, "id")) && Orders.isOpen(k)) ticket = k;
            out.addProperty("id", str(t, "id"));
            out.addProperty("table_name", str(t, "name"));
            for (String k : new String[]{"tx", "ty", "size_x", "size_y", "image_url", "overwrite_printer", "overwrite_printer_from"}) out.addProperty(k, str(t, k));
            // A free table gets empty employee, server and order fields; status and colour switch
            // between Available/white and Occupied/green.
            for (String k : new String[]{"employee_id", "assigned_server"}) out.addProperty(k, ticket == null ? "" : str(ticket, k));
            out.addProperty("order_id", ticket == null ? "" : str(ticket, "id"));
            out.addProperty("status", ticket == null ? "Available" : "Occupied");
            out.addProperty("visualstatus_color", ticket == null ? "white" : "green");
            tables.add(out);
        }
        JsonObject o = ok("Table layout");
        o.addProperty("image", "");
        o.add("tables", tables);
        return o;
    }

    /**
     * Open tickets; closed ones of "date" (default today) with load_old, only those waiting
     * for a tip with pending_tips; online ones with online_tickets. A non-manager sees only
     * tickets that are his. A body with ResponseCode means "no tickets" to the app.
     */
    private Object ticketList(Req r) {
        JsonObject e = d.employeeByPin(r.p("pin"));
        if (e == null) return error("Invalid PIN.");
        // Old mode lists closed tickets; pending_tips turns it on as well as load_old.
        boolean old = !r.p("load_old").isEmpty() || !r.p("pending_tips").isEmpty();
        String date = r.p("date").isEmpty() ? d.today() : r.p("date");
        JsonArray out = new JsonArray();
        for (JsonObject t : d.tickets.values()) {
            // Here "open" means status Open or Partial only.
            boolean open = str(t, "status").equals("Open") || str(t, "status").equals("Partial");
            // online_tickets overrides the other modes: only tickets that are both online and open
            // pass.
            if (!r.p("online_tickets").isEmpty()) {
                if (!yes(str(t, "online")) || !open) continue;
            } else if (old ? open || !str(t, "opened_at").startsWith(date) : !open) {
                continue;
            }
            // pending_tips then narrows old mode to tickets whose status is exactly "Pending Tip".
            if (!r.p("pending_tips").isEmpty() && !str(t, "status").equals("Pending Tip")) continue;
            // A non-manager sees only tickets where he is the employee_id or the assigned_server.
            if (!yes(str(e, "manager")) && !str(e, "id").equals(str(t, "employee_id")) && !str(e, "id").equals(str(t, "assigned_server"))) continue;
            JsonObject el = Orders.summary(d, t);
            // The search is case-insensitive and runs over ticket number, name, client name and
            // table name joined with spaces. A term can therefore match across two adjacent
            // fields.
            String s = r.p("searcher").toLowerCase();
            if (!s.isEmpty() && !(str(el, "ticket_number") + " " + str(el, "name") + " " + str(el, "client_name") + " "
                    + str(el, "embedded_table_name")).toLowerCase().contains(s)) continue;
            // The amount and the ticket's grand_total are both run through Store.num and compared
            // as numbers, not as text.
            if (!r.p("amount").isEmpty() && num(r.p("amount")) != num(str(el, "grand_total"))) continue;
            out.add(el);
        }
        if (out.size() == 0) return error("No tickets found.");
        JsonObject o = new JsonObject();
        o.add("elements", out);
        return o;
    }

    // ---- shared

    static JsonObject ok(String message) {
        // The success body used by every handler class; ResponseMessage is free text.
        JsonObject o = new JsonObject();
        o.addProperty("ResponseCode", 1);
        o.addProperty("ResponseMessage", message);
        return o;
    }

    static JsonArray parseArray(String s) {
        try {
            // An empty string counts as "[]", and valid JSON that is not an array gives an empty
            // array. Malformed text or a null s falls into the catch and gives null, so callers
            // can tell bad input from no items.
            JsonElement e = JsonParser.parseString(s.isEmpty() ? "[]" : s);
            return e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        } catch (RuntimeException ex) {
            return null;
        }
    }
}
