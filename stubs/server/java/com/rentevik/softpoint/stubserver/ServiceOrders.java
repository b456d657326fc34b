package com.rentevik.softpoint.stubserver;

import static com.rentevik.softpoint.stubserver.Api.ok;
import static com.rentevik.softpoint.stubserver.Store.find;
import static com.rentevik.softpoint.stubserver.Store.str;
import static com.rentevik.softpoint.stubserver.Store.yes;
import static com.rentevik.softpoint.stubserver.StubServer.error;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.rentevik.softpoint.stubserver.StubServer.Req;

/** Clients of the location and the service orders of sales (work, dates, costs, technician). */
final class ServiceOrders {

    private static final String[] FIELDS = {"client_sales_id", "client_id", "status", "services_id", "start_date", "estimated_date",
            "end_date", "description_of_issue", "work_required", "work_performed", "estimated_cost", "service_fee", "final_cost",
            "technician_employee_id", "created_on", "created_by"};
    private static final String[] PHOTOS = {"image_before", "image_inprogress", "image_completed"};

    private final Store d;

    private ServiceOrders(Store d) {
        this.d = d;
    }

    static void register(StubServer s) {
        ServiceOrders f = new ServiceOrders(s.data);
        s.route(f::clients, "get_location_clients.php");
        s.route(f::technicians, "get_rp_technicians.php");
        s.route(f::order, "get_rp_service_order.php");
        s.route(f::maxId, "getmaxserviceid.php");
        s.route(f::save, "insert_rp_service_order.php");
    }

    /** Clients whose fields contain every search value given; a bare message when none match. */
    private Object clients(Req r) {
        JsonArray out = new JsonArray();
        for (JsonElement el : d.seed.getAsJsonArray("clients")) {
            JsonObject c = el.getAsJsonObject();
            boolean match = r.p("client_id").isEmpty() || r.p("client_id").equals(str(c, "id"));
            for (String k : new String[]{"client_first_name", "client_last_name", "client_phone", "client_email"})
                match &= str(c, k).toLowerCase().contains(r.p(k).toLowerCase());
            match &= r.p("roomnumber").isEmpty() || r.p("roomnumber").equals(str(c, "roomnumber"));
            if (!match) continue;
            JsonObject copy = c.deepCopy();
            copy.addProperty("last_visted", Clients.lastVisit(d, str(c, "id")));
            out.add(copy);
        }
        return out.size() == 0 ? error("No Client found.") : out;
    }

    private Object technicians(Req r) {
        JsonArray list = new JsonArray();
        for (JsonElement el : d.seed.getAsJsonArray("employees")) {
            JsonObject e = el.getAsJsonObject(), t = new JsonObject();
            if (!yes(str(e, "technician"))) continue;
            t.addProperty("emp_id", str(e, "id"));
            t.addProperty("employee_id", str(e, "id"));
            t.addProperty("name", Store.fullName(e));
            list.add(t);
        }
        if (list.size() == 0) return error("No technicians found.");
        JsonObject o = ok("Technicians");
        o.add("employees", list);
        return o;
    }

    private Object order(Req r) {
        JsonObject so = find(asArray(), "client_sales_id", r.p("sale_id"));
        if (r.p("sale_id").isEmpty() || so == null) return error("No service order for this sale.");
        JsonObject o = ok("Service order");
        o.add("service_order", so.deepCopy());
        return o;
    }

    private Object maxId(Req r) {
        int max = 0;
        for (JsonObject so : d.serviceOrders) max = Math.max(max, Integer.parseInt(str(so, "services_id")));
        JsonObject o = ok("Max service id");
        o.addProperty("max_id", max);
        return o;
    }

    /** Creates the order, or updates the one named by client_sales_services_id. */
    private Object save(Req r) {
        if (find(d.seed.getAsJsonArray("clients"), "id", r.p("client_id")) == null) return error("Please select a client.");
        if (!r.p("services_id").matches("\\d+")) return error("Please enter a valid service number.");
        String id = r.p("client_sales_services_id");
        JsonObject so = id.isEmpty() || id.equals("0") ? null : find(asArray(), "client_sales_services_id", id);
        if (!id.isEmpty() && !id.equals("0") && so == null) return error("Service order not found.");
        JsonObject same = find(asArray(), "services_id", r.p("services_id"));
        if (same != null && same != so) return error("Service number " + r.p("services_id") + " is already used.");
        if (so == null) {
            so = new JsonObject();
            so.addProperty("client_sales_services_id", d.nextId());
            so.addProperty("location_id", d.locationId());
            d.serviceOrders.add(so);
        }
        for (String k : FIELDS) so.addProperty(k, r.p(k));
        // Photos are kept as received; the page shows none back (no image host here)
        for (String k : PHOTOS) {
            if (!r.p(k + "_bytes").isEmpty()) so.addProperty(k + "_bytes", r.p(k + "_bytes"));
            so.addProperty(k, "");
        }
        so.addProperty("updated_on", d.now());
        JsonObject o = ok("Service order " + r.p("services_id") + " saved.");
        o.addProperty("client_sales_services_id", str(so, "client_sales_services_id"));
        return o;
    }

    private JsonArray asArray() {
        JsonArray a = new JsonArray();
        for (JsonObject so : d.serviceOrders) a.add(so);
        return a;
    }
}
