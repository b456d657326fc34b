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

import java.util.Map;
import java.util.TreeMap;

/** Time clock, employee lists, cash drawers and reports, computed from what the server stored. */
final class Staff {

    private final Store d;

    private Staff(Store d) {
        this.d = d;
    }

    static void register(StubServer s) {
        Staff f = new Staff(s.data);
        s.route(f::punch, "insert_employee_punch.php");
        s.route(f::punchStatus, "get_employee_punch_status.php");
        s.route(f::employees, "get_pos_employees.php");
        s.route(f::reportEmployees, "get_pos_report_employees.php");
        s.route(f::cashiers, "get_cashier_list.php");
        s.route(f::cashAmount, "employees_cash_amount.php");
        s.route(f::countDrawer, "peggy_bank.php");
        s.route(f::pettyCash, "insert_pettycash_entry.php");
        s.route(f::pettyCashList, "get_pettycash.php");
        s.route(f::reportList, "get_pos_report_list.php");
        s.route(f::reportHtml, "get_pos_printed_report.php");
        s.route(f::emailReport, "insert_pos_email_report.php");
        s.route(f::flash, "flash_bi_res_dashboad.php");
        ServiceOrders.register(s);
    }

    // ---- time clock

    /** Punches the employee in (with a position) or out, toggling his state. */
    private Object punch(Req r) {
        JsonObject e = d.employee(r.p("emp_id"));
        if (e == null) return error("Employee not found.");
        boolean in = !e.get("punched_in").getAsBoolean();
        JsonObject pos = find(e.getAsJsonArray("positions"), "id", r.p("position"));
        if (in && pos == null) return error("Please select a position.");
        JsonObject p = new JsonObject();
        p.addProperty("emp_id", str(e, "id"));
        p.addProperty("type", in ? "In" : "Out");
        p.addProperty("position", in ? str(pos, "id") : str(e, "last_position"));
        p.addProperty("tip_declaration", r.p("tip_declaration"));
        p.addProperty("image", !r.p("image").isEmpty());
        p.addProperty("time", d.now());
        d.punches.add(p);
        e.addProperty("punched_in", in);
        if (in) e.addProperty("last_position", str(pos, "id"));
        return ok(str(e, "first_name") + " punched " + (in ? "in as " + str(pos, "position") : "out") + " at " + d.now().substring(11, 16) + ".");
    }

    private Object punchStatus(Req r) {
        JsonObject e = d.employee(r.p("emp_id"));
        if (e == null) return error("Employee not found.");
        JsonObject o = ok(e.get("punched_in").getAsBoolean() ? "Punched in" : "Not punched in");
        o.addProperty("punch_status", e.get("punched_in").getAsBoolean() ? "Out" : "In");
        o.addProperty("last_position", str(e, "last_position"));
        o.add("position", e.get("positions").deepCopy());
        o.addProperty("total_sales", money(shiftSales(str(e, "id"))));
        return o;
    }

    /** The sub totals of the tickets the employee opened since his last punch in (today, for a shift begun before). */
    private double shiftSales(String empId) {
        String since = d.today();
        for (JsonObject p : d.punches) if (str(p, "emp_id").equals(empId) && str(p, "type").equals("In")) since = str(p, "time");
        double s = 0;
        for (JsonObject t : d.tickets.values())
            if (str(t, "employee_id").equals(empId) && !str(t, "status").equals("Cancelled") && str(t, "opened_at").compareTo(since) >= 0) s += d.totals(t)[0];
        return Store.round(s);
    }

    // ---- employees

    /** {"employees": {"": first, "1": second, ...}}, the keys the app looks up. */
    private Object employees(Req r) {
        JsonObject list = new JsonObject();
        int n = 0;
        for (JsonElement el : d.seed.getAsJsonArray("employees")) {
            JsonObject e = el.getAsJsonObject(), o = new JsonObject();
            o.addProperty("name", Store.fullName(e));
            o.addProperty("emp_id", str(e, "id"));
            o.addProperty("employee_id", str(e, "id"));
            o.addProperty("manager", str(e, "manager"));
            list.add(n == 0 ? "" : String.valueOf(n), o);
            n++;
        }
        JsonObject out = new JsonObject();
        out.add("employees", list);
        return out;
    }

    private Object reportEmployees(Req r) {
        JsonArray list = new JsonArray();
        for (JsonElement el : d.seed.getAsJsonArray("employees")) {
            JsonObject o = new JsonObject();
            o.addProperty("id", str(el.getAsJsonObject(), "id"));
            o.addProperty("name", Store.fullName(el.getAsJsonObject()));
            list.add(o);
        }
        JsonObject out = ok("Employees");
        out.add("employees", list);
        return out;
    }

    // ---- cash drawers

    private JsonObject openDrawer(String empId) {
        for (JsonObject e : d.drawerEntries)
            if (str(e, "action").equals("assign_drawer") && str(e, "employee_id").equals(empId) && str(e, "closed_at").isEmpty()) return e;
        return null;
    }

    /** no_cash=yes: cashiers without a drawer; otherwise those with one (and its bank id). */
    private Object cashiers(Req r) {
        boolean free = yes(r.p("no_cash"));
        JsonArray list = new JsonArray();
        for (JsonElement el : d.seed.getAsJsonArray("employees")) {
            JsonObject e = el.getAsJsonObject(), drawer = openDrawer(str(e, "id"));
            if (free != (drawer == null)) continue;
            JsonObject c = new JsonObject();
            c.addProperty("id", str(e, "id"));
            c.addProperty("emp_id", str(e, "id"));
            c.addProperty("complete_name", Store.fullName(e));
            c.addProperty("position", str(e, "role"));
            c.addProperty("cash_amount", drawer == null ? "0.00" : str(drawer, "amount"));
            c.addProperty("location_cash_bank_id", drawer == null ? "" : str(drawer, "location_cash_bank_id"));
            list.add(c);
        }
        if (list.size() == 0) return error("Fail. No cashiers found.");
        JsonObject o = new JsonObject();
        o.addProperty("ResponseCode", "1");
        o.add("ResponseMessage", list);
        return o;
    }

    /** assign_drawer, drawer_drop_cash, drawer_paid_out, update_cash_sales, get_drawer_info, update_paidout, update_petty_cash. */
    private Object cashAmount(Req r) {
        String action = r.p("action"), empId = r.p("employee_id");
        JsonObject e = d.employee(empId);
        if (e == null) return error("Employee not found.");
        JsonObject drawer = openDrawer(empId);
        if (action.equals("assign_drawer")) {
            if (drawer != null) return error("A drawer is already assigned to " + Store.fullName(e) + ".");
            if (num(r.p("cash_amount")) < 0 || r.p("cash_amount").isEmpty()) return error("Please enter a valid amount.");
            drawer = entry(action, empId, "", r.p("cash_amount"));
            drawer.addProperty("location_cash_bank_id", str(drawer, "id"));
            drawer.addProperty("closed_at", "");
            JsonObject o = ok("Drawer assigned to " + Store.fullName(e) + ".");
            o.addProperty("location_cash_bank_id", str(drawer, "id"));
            return o;
        }
        if (drawer == null) return error("No drawer is assigned to " + Store.fullName(e) + ".");
        String bank = str(drawer, "location_cash_bank_id");
        switch (action) {
            case "drawer_drop_cash":
            case "drawer_paid_out":
            case "drawer_cash_out":
            case "petty_cash":
                if (!r.p("cash_amount").isEmpty()) {
                    if (num(r.p("cash_amount")) <= 0) return error("Please enter a valid amount.");
                    entry(action, empId, bank, r.p("cash_amount"));
                }
                // A cash out closes the drawer; so does the paid-out step without an amount that ends a counted cash out
                if (action.equals("drawer_cash_out") || action.equals("drawer_paid_out") && r.p("cash_amount").isEmpty())
                    drawer.addProperty("closed_at", d.now());
                JsonObject o = ok("Drawer updated.");
                o.addProperty("location_cash_bank_id", bank);
                return o;
            case "update_cash_sales":
                drawer.addProperty("cash_sales", money(cashSales(empId, str(drawer, "time"))));
                return ok("Cash sales updated.");
            case "get_drawer_info":
                double start = num(str(drawer, "amount")), sales = cashSales(empId, str(drawer, "time"));
                double drops = sum(bank, "drawer_drop_cash"), paid = sum(bank, "drawer_paid_out"), petty = sum(bank, "petty_cash");
                JsonObject info = new JsonObject();
                info.addProperty("started_amount", money(start));
                info.addProperty("cash_sales", money(sales));
                info.addProperty("additional_amount", money(drops));
                info.addProperty("paidout", money(paid));
                info.addProperty("pettycash", money(petty));
                info.addProperty("other", "0.00");
                info.addProperty("overandshort", "0.00");
                info.addProperty("difference", money(start + sales + drops - paid - petty));
                JsonObject out = ok("Drawer info");
                out.add("DrawerInfo", info);
                return out;
            case "update_paidout":
            case "update_petty_cash":
                JsonObject m = ok("Drawer movements");
                m.addProperty("PaidOut", money(sum(bank, "drawer_paid_out")));
                m.addProperty("PettyCash", money(sum(bank, "petty_cash")));
                return m;
            default:
                return error("Unknown action " + action + ".");
        }
    }

    /** The counted drawer at cash out: stores the count; the paid-out step that follows closes the drawer. */
    private Object countDrawer(Req r) {
        JsonObject drawer = openDrawer(r.p("cashier_id"));
        if (drawer == null || !str(drawer, "location_cash_bank_id").equals(r.p("location_cash_bank_id"))) return error("No drawer is assigned to this cashier.");
        if (r.p("total_ended_cash").isEmpty()) return error("Please count the drawer.");
        JsonObject count = entry("drawer_count", r.p("cashier_id"), r.p("location_cash_bank_id"), r.p("total_ended_cash"));
        for (Map.Entry<String, String> p : r.p.entrySet()) if (!p.getKey().equals("token")) count.addProperty(p.getKey(), p.getValue());
        return ok("cash bank updated successful");
    }

    private Object pettyCash(Req r) {
        if (d.employee(r.p("emp_id")) == null) return error("Employee not found.");
        if (num(r.p("amount")) <= 0) return error("Please enter a valid amount.");
        if (r.p("reason").isEmpty()) return error("Please enter a reason.");
        // The entry itself; the drawer movement comes with the petty_cash / drawer_paid_out action that follows
        JsonObject drawer = openDrawer(r.p("emp_id"));
        JsonObject e = entry("pettycash_entry", r.p("emp_id"), drawer == null ? "" : str(drawer, "location_cash_bank_id"), r.p("amount"));
        for (String k : new String[]{"type", "reason", "company", "comapny_tax_id", "invoice_number", "date", "time", "dateofservice", "withdrawal_type"})
            e.addProperty(k, r.p(k));
        e.addProperty("image", !r.p("image").isEmpty());
        return ok("Petty cash entry saved.");
    }

    /** {data:[{name: "First Last (ID: n)", type_of_withdrawal, date, time, company, reason, amount: "- 0.00"}]}, newest first. */
    private Object pettyCashList(Req r) {
        JsonArray list = new JsonArray();
        for (int i = d.drawerEntries.size() - 1; i >= 0; i--) {
            JsonObject e = d.drawerEntries.get(i);
            if (!str(e, "action").equals("pettycash_entry")) continue;
            JsonObject o = new JsonObject();
            o.addProperty("name", Store.fullName(d.employee(str(e, "employee_id"))) + " (ID: " + str(e, "employee_id") + ")");
            o.addProperty("type_of_withdrawal", str(e, "withdrawal_type"));
            for (String k : new String[]{"date", "time", "company", "reason"}) o.addProperty(k, str(e, k));
            o.addProperty("amount", "- " + str(e, "amount"));
            list.add(o);
        }
        if (list.size() == 0) return error("No petty cash entries.");
        JsonObject o = ok("Petty cash");
        o.add("data", list);
        return o;
    }

    private JsonObject entry(String action, String empId, String bank, String amount) {
        JsonObject e = new JsonObject();
        e.addProperty("id", d.nextId());
        e.addProperty("action", action);
        e.addProperty("employee_id", empId);
        e.addProperty("location_cash_bank_id", bank);
        e.addProperty("amount", money(num(amount)));
        e.addProperty("time", d.now());
        d.drawerEntries.add(e);
        return e;
    }

    private double sum(String bank, String action) {
        double s = 0;
        for (JsonObject e : d.drawerEntries)
            if (str(e, "action").equals(action) && str(e, "location_cash_bank_id").equals(bank)) s += num(str(e, "amount"));
        return s;
    }

    /** Cash taken by this employee since the drawer was assigned, net of change given. */
    private double cashSales(String empId, String since) {
        double s = 0;
        for (JsonObject t : d.tickets.values())
            for (JsonElement el : t.getAsJsonArray("payments")) {
                JsonObject p = el.getAsJsonObject();
                if (str(p, "omnivore_tender_type").equals("Cash") && str(p, "status").equals("Active") && str(p, "created_by").equals(empId)
                        && str(p, "created_datetime").compareTo(since) >= 0) s += num(str(p, "amount"));
            }
        return Store.round(s);
    }

    // ---- reports

    private static final String[][] REPORTS = {{"Sales Summary", "sales"}, {"Payments", "payments"}, {"Item Sales", "items"}, {"Server Sales", "servers"}};

    private Object reportList(Req r) {
        JsonArray list = new JsonArray();
        for (String[] rep : REPORTS) {
            JsonObject o = new JsonObject();
            o.addProperty("name", rep[0]);
            o.addProperty("api", rep[1]);
            list.add(o);
        }
        JsonObject o = ok("Reports");
        o.add("reports", list);
        return o;
    }

    /** A report (HTML) over the tickets opened between from_date and to_date (or on date; default today). */
    private String reportHtml(Req r) {
        String from = first(r.p("from_date"), r.p("date"), d.today()).substring(0, 10);
        String to = first(r.p("to_date"), r.p("date"), from).substring(0, 10);
        String kind = first(r.p("report"), "sales", "");
        String status = r.p("check_status"), emp = r.p("employee"), search = r.p("search").toLowerCase();
        Map<String, double[]> rows = new TreeMap<>();
        double[] tot = new double[7];
        int count = 0;
        for (JsonObject t : d.tickets.values()) {
            String day = str(t, "opened_at").substring(0, 10);
            if (day.compareTo(from) < 0 || day.compareTo(to) > 0 || str(t, "status").equals("Cancelled")) continue;
            if (!status.isEmpty() && !status.equalsIgnoreCase("All") && !status.equalsIgnoreCase(Orders.isOpen(t) ? "Open" : str(t, "status"))) continue;
            if (!emp.isEmpty() && !emp.equalsIgnoreCase("All") && !emp.equals(str(t, "employee_id"))) continue;
            if (!search.isEmpty() && !(str(t, "ticket_number") + " " + str(t, "name")).toLowerCase().contains(search)) continue;
            count++;
            double[] s = d.totals(t);
            for (int i = 0; i < 7; i++) tot[i] += s[i];
            if (kind.equals("servers")) add(rows, Store.fullName(d.employee(str(t, "employee_id"))), 1, s[4]);
            for (JsonElement el : t.getAsJsonArray(kind.equals("items") ? "items" : "payments")) {
                JsonObject x = el.getAsJsonObject();
                if (kind.equals("items") && !yes(str(x, "is_void")))
                    add(rows, str(x, "item_name"), num(str(x, "quantity")), Store.unitPrice(x) * num(str(x, "quantity")));
                if (!kind.equals("items") && !kind.equals("servers") && str(x, "status").equals("Active"))
                    add(rows, str(x, "tender_type_name"), 1, num(str(x, "amount")) + num(str(x, "tip")));
            }
        }
        String title = kind;
        for (String[] rep : REPORTS) if (rep[1].equals(kind)) title = rep[0];
        StringBuilder h = new StringBuilder("<html><body style='width:250px; font-family:monospace; font-size:17px;'><div style='text-align:center'><b>")
                .append(str(d.location(), "name")).append("</b><br>").append(title).append("<br>").append(from)
                .append(from.equals(to) ? "" : " - " + to).append("</div><hr><table style='width:100%'>");
        if (kind.equals("sales")) {
            String[] names = {"Subtotal", "Tax", "Discounts", "Surcharge", "Total", "Payments", "Balance Due"};
            line(h, "Tickets", String.valueOf(count));
            for (int i = 0; i < 7; i++) line(h, names[i], money(tot[i]));
        }
        for (Map.Entry<String, double[]> e : rows.entrySet()) line(h, e.getKey() + " (" + (long) e.getValue()[0] + ")", money(e.getValue()[1]));
        return h.append("</table><p>Printed ").append(d.now()).append("</p></body></html>").toString();
    }

    /** The dashboard page (opened by a WebView, so no token): the location's figures from txtFrom up to txtTo. */
    private String flash(Req r) {
        if (!d.locationId().equals(r.p("locationid"))) return "<html><body>Unknown location.</body></html>";
        String from = first(r.p("txtFrom"), d.today()), to = first(r.p("txtTo"), from);
        double[] tot = new double[7];
        int count = 0, open = 0;
        Map<String, double[]> tenders = new TreeMap<>();
        for (JsonObject t : d.tickets.values()) {
            String day = str(t, "opened_at").substring(0, 10);
            if (day.compareTo(from) < 0 || day.compareTo(to) >= 0 && !from.equals(to) || str(t, "status").equals("Cancelled")) continue;
            count++;
            if (Orders.isOpen(t)) open++;
            double[] s = d.totals(t);
            for (int i = 0; i < 7; i++) tot[i] += s[i];
            for (JsonElement el : t.getAsJsonArray("payments")) {
                JsonObject p = el.getAsJsonObject();
                if (str(p, "status").equals("Active") && !str(p, "omnivore_tender_type").matches("Adjustments|Surcharge|Gratuity"))
                    add(tenders, str(p, "tender_type_name"), 1, num(str(p, "amount")) + num(str(p, "tip")));
            }
        }
        StringBuilder h = new StringBuilder("<html><body><h2>").append(str(d.location(), "name")).append(" - Flash ").append(from).append("</h2><table>");
        line(h, "Tickets", String.valueOf(count));
        line(h, "Open tickets", String.valueOf(open));
        line(h, "Net sales", money(tot[0] - tot[2]));
        line(h, "Tax", money(tot[1]));
        line(h, "Gross sales", money(tot[4]));
        line(h, "Average ticket", money(count == 0 ? 0 : tot[4] / count));
        for (Map.Entry<String, double[]> e : tenders.entrySet()) line(h, e.getKey() + " (" + (long) e.getValue()[0] + ")", money(e.getValue()[1]));
        return h.append("</table></body></html>").toString();
    }

    private Object emailReport(Req r) {
        if (!r.p("email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return error("Please enter a valid e-mail address.");
        JsonObject m = new JsonObject();
        m.addProperty("type", "report");
        m.addProperty("to", r.p("email"));
        m.addProperty("subject", r.p("email_subject"));
        m.addProperty("time", d.now());
        m.addProperty("body", reportHtml(r));
        d.outbox.add(m);
        return ok("Report sent to " + r.p("email") + ".");
    }

    private static void add(Map<String, double[]> rows, String key, double qty, double amount) {
        double[] v = rows.computeIfAbsent(key, k -> new double[2]);
        v[0] += qty;
        v[1] += amount;
    }

    private static void line(StringBuilder h, String left, String right) {
        h.append("<tr><td>").append(left.replace("<", "&lt;")).append("</td><td style='text-align:right'>").append(right).append("</td></tr>");
    }

    private static String first(String... values) {
        for (String v : values) if (!v.isEmpty()) return v;
        return "";
    }
}
