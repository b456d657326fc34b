/*
 * Fetches kitchen chits for an order from a remote service on a background thread, groups them by
 * target printer, prints each group and, for a fire course, reports the printed item ids back to
 * the service. printChits drives the flow: it requests the chit JSON, decodes it into ChitData,
 * builds a map from IPrinter to its pending chits, then runs nine passes over that map. In each
 * pass it connects to every printer that still holds chits, runs formatChit on each chit,
 * disconnects and empties the list. Chits on printers that keep failing move to a backup printer
 * on the third pass and to the default printer on the sixth. formatChit writes the header, the
 * items grouped by fire course with their modifiers and a footer, cuts the paper and returns the
 * item ids it covered.
 */
package com.rentevik.softpoint.printers.format.chit;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.rentevik.softpoint.SoftPointApplication;
import com.rentevik.softpoint.printers.IPrinter;
import com.rentevik.softpoint.printers.PrinterAlignment;
import com.rentevik.softpoint.printers.PrinterFactory;
import com.rentevik.softpoint.printers.PrinterSettings;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

import timber.log.Timber;

public final class ChitFormat {


    /**
     * The private constructor blocks instantiation, so the class is used only through its static
     * methods.
     */
    private ChitFormat() {
        //no instance
    }

    /**
     * Returns at once and reports nothing to the caller, because the work runs as a task on the
     * application thread pool. A true kitchenprint sends "1" as the extra query. A non-empty
     * checkFire keeps only chits that have an item in that fire course and triggers the
     * printed-ids update.
     */
    public static void printChits(final String uniqueId, final boolean kitchenprint,
                                  final String checkFire) {


        Timber.v("Format running");

        Timber.e("CHITTYPRINTY printing chit for " + uniqueId + " counter  = ");

        //kick off background task to fetch the chits and do the printing
        ((SoftPointApplication) SoftPointApplication.getStaticContext()).getThreadPool().submit(() -> {
            // Only the IOException that execute() can throw is caught by this block; runtime
            // exceptions are not caught here.
            try {
                Timber.v("Getting chit data for: %s", uniqueId);
                // The extra query stays empty unless kitchenprint is set, in which case it becomes
                // "1".
                String extraQuery = "";

                if (kitchenprint) {

                    extraQuery = "1";

                }

                Timber.d("");
                // The request below runs synchronously through execute(), which blocks only this
                // pool thread. It passes the token, location id, uniqueId, terminal id, the extra
                // query and an empty final argument.
                Timber.e("CHITTYPRINTY about to call for chit:  " + uniqueId);

                //api does the work of determining which printers need to be addressed and supplies everything needed to print
                Response<String> rawChitResponse = SoftPointApplication.getDatapointService().getPrintChit(
                        SoftPointApplication.getSessionManager().getAPIToken(),
                        SoftPointApplication.getSessionManager().getLocationId(),
                        uniqueId,
                        SoftPointApplication.getSessionManager().getTermialID(),
                        extraQuery,""
                ).execute();

                //if error or no data, bail
                if (!rawChitResponse.isSuccessful() || rawChitResponse.body().equals("[]")) {

                    // Reached when the response is unsuccessful or its body is exactly "[]".
                    // Nothing prints in that case.
                    Timber.tag("ChitPrinting").e("Menus are not configured to print in AdminPanel...");
                    return;

                }
                Timber.e("CHITTYPRINTY about to call for chit:  " + uniqueId);

                // Gson decodes the body into an array of ChitData, and each element is later
                // routed to a single printer.
                ChitData[] chitResponse = new Gson().fromJson(rawChitResponse.body(), ChitData[].class);
                Timber.e("CHITTYPRINTY chit data returned " + chitResponse.length + " is " + Arrays.toString(chitResponse));
                Timber.v("Chit Response: %s", new Gson().toJson(chitResponse));

                Timber.v("Organizing data");

                //get data printers will need
                Map<IPrinter, List<ChitData>> printerMap = new HashMap<>();

                //group the chits by printer
                for (ChitData d : chitResponse) {
                    Timber.e("CHITTYPRINTY chit data returned " + new Gson().toJson(chitResponse));
                    //Set the printer
                    int id = d.getPrinter_id();

                    // A nonzero overwrite printer wins over the chit's own printer id. For
                    // example, printer_id 3 with overwrite 7 routes to printer 7, and overwrite 0
                    // keeps printer 3.
                    if (d.getOverwrite_printer() != 0)
                        id = d.getOverwrite_printer();

                    IPrinter p = PrinterFactory.getPrinter(id);

                    // Chits share a list only when the returned IPrinter objects match as HashMap
                    // keys. An empty list is created even if the fire filter below adds nothing,
                    // and the print passes then skip that empty entry.
                    if (!printerMap.containsKey(p)) {

                        Timber.v("Generating new chit list");
                        printerMap.put(p, new ArrayList<>());

                    }

                    Timber.v("Adding chit data to printer");

                    // In fire mode a chit is added at most once, on its first matching item, and
                    // the break stops duplicates. With items in courses "First", "Second" and
                    // "second" and checkFire "Second", the chit is added once, at the second item.
                    // A null fire order never matches.
                    if (!TextUtils.isEmpty(checkFire)) {

                        ChitItem[] items = d.getItems();

                        for (ChitItem item : items) {

                            // An item with a null fire order does not match the fire course.
                            if (checkFire.equalsIgnoreCase(item.getFire_order())) {

                                printerMap.get(p).add(d);

                                Timber.tag("CHITDEBUG").d("added data: \n" + d);

                                break;

                            }

                        }

                    } else {

                        // Without a fire course every chit is kept for its printer.
                        printerMap.get(p).add(d);

                    }

                }

                //attempt to print up to nine rounds, falling back to backup and default printers
                for (int i = 0; i < 9; i++) {

                    //iterate over a copy, fallbacks may add printers to the map
                    for (Map.Entry<IPrinter, List<ChitData>> printer : new ArrayList<>(printerMap.entrySet())) {

                        //skip blank printer sets
                        Timber.tag("CHITDEBUG").w("printer getvalue = " + printer.getValue());

                        // Lists emptied by a successful print or moved to a fallback are skipped.
                        // A printer that prints in pass 0 therefore does nothing in passes 1 to 8,
                        // and only printers still holding chits are retried.
                        if (printer.getValue().isEmpty()) {

                            Timber.w("printer get value found null");

                            continue;

                        }
                        IPrinter p = printer.getKey();
                        Timber.w("printer getkey = " + printer.getKey());

                        // connect is called with null. Only when it returns true are the chits
                        // formatted and the printer disconnected.
                        if (p.connect(null)) {

                        /*
                            Add the ids from fired items as we go along
                         */
                            Timber.w("Connection success");
                            List<String> ids = new ArrayList<>();
                            for (ChitData chitData : printer.getValue()) {
                                Timber.tag("CHITDEBUG").d("+++++++++data for chit is = " + chitData);
                                Timber.w("Formatting data");
                                // formatChit returns an empty list when it hit an exception, so
                                // those items are not reported, yet the chit is still cleared
                                // below.
                                ids.addAll(formatChit(p, chitData, checkFire));
                                Timber.w("Format done");

                            }
                            Timber.w("printer about to call disconnect: " + p);
                            p.disconnect();
                            Timber.w("Print Success");

                            // The copied entries point at the map's own lists, so clearing here
                            // also empties the map's entry and later passes skip it.
                            printer.getValue().clear();
                            if (!TextUtils.isEmpty(checkFire)) {

                                //send the updates
                                ((SoftPointApplication) SoftPointApplication.getStaticContext()).getThreadPool().submit(() -> {

                                    // The ids are joined as quoted, comma-separated text. For ids
                                    // a1 and b2 this gives 'a1','b2', and no ids give an empty
                                    // string.
                                    StringBuilder s = new StringBuilder();
                                    String comma = "";

                                    for (String id : ids) {

                                        s.append(comma).append("'").append(id).append("'");

                                        comma = ",";

                                    }

                                    try {

                                        // The update runs as its own pool task. Its success flag
                                        // is discarded and any exception is swallowed, so printing
                                        // never waits on or depends on it.
                                        SoftPointApplication.getDatapointService().updatePrintedChit(
                                                SoftPointApplication.getSessionManager().getAPIToken(),
                                                SoftPointApplication.getSessionManager().getLocationId(),
                                                uniqueId,
                                                s.toString()
                                        ).execute().isSuccessful();


                                    } catch (Exception e) {

                                        //ignore

                                    }

                                });

                            }


                        } else {
                            // A failed printer is only retried on the next pass, except on passes
                            // 2 and 5. Chits still unprinted after pass 8 are left without further
                            // action.
                            Timber.w("Print Failed");

                            if (i == 2) {

                                //on what would be the third try, attempt to send off backup to backup printer
                                Timber.w("Attempting backup");
                                // The chits are copied before moving because the loop below
                                // appends to map lists, and the backup may be this same printer.
                                // The sublist clear then removes exactly the original count. For
                                // example, printer 4 with two chits and backup 4 grows to four
                                // entries, and the clear leaves the two appended ones for later
                                // passes.
                                List<ChitData> failed = new ArrayList<>(printer.getValue());
                                for (ChitData d : failed) {

                                    // The backup is looked up from the chit's printer_id even when
                                    // an overwrite printer was used. setBackupFrom makes
                                    // formatChit print a "BACKUP - name" banner.
                                    PrinterSettings ps = PrinterFactory.getPrinterSettings(d.getPrinter_id());
                                    d.setBackupFrom(ps.getPrinterName());

                                    //grab the backup printer
                                    int id = ps.getPrinterBackup();
                                    // A printer added to the map here is visited only from the
                                    // next pass on, because this pass iterates a copy of the
                                    // entries.
                                    p = PrinterFactory.getPrinter(id);

                                    if (!printerMap.containsKey(p)) {

                                        printerMap.put(p, new ArrayList<>());

                                    }

                                    printerMap.get(p).add(d);

                                }

                                // Clearing removes the moved chits from this entry, so it is skipped
                                // on later passes unless its backup is this same printer.
                                printer.getValue().subList(0, failed.size()).clear();

                            } else if (i == 5) {

                                //on what would be the sixth try, attempt to print to the default printer
                                Timber.w("Attempting default");

                                // All remaining chits move to the default printer with no backup
                                // banner, and this entry is emptied.
                                p = PrinterFactory.getDefaultPrinter();

                                if (!printerMap.containsKey(p)) {

                                    printerMap.put(p, new ArrayList<>());

                                }
                                printerMap.get(p).addAll(printer.getValue());

                                printer.getValue().clear();

                            }

                        }

                    }

                }

            } catch (IOException e) {

                // The exception is only logged and the print is not retried.
                Timber.v("printer caught IOException" + e.getMessage());
                e.printStackTrace();

            }

        });


    }

    /**
     * Writes one chit to a printer the caller has already connected, as a sequence of font,
     * alignment and text calls. It returns the matching item ids in fire mode, or every item id
     * otherwise. On any exception it logs and returns an empty list, and output already sent stays
     * sent with no paper cut.
     */
    private static List<String> formatChit(IPrinter p, ChitData data, String fire) {

        Timber.w("printer format chit called for :" + p + "\n with data: " + data + "\n with header: " + data.getHeader());

        try {


            // The header starts in double-size, centered text.
            p.setFontSize(2, 2);
            //horizontal alignment
            p.setAlignment(PrinterAlignment.CENTER);

            // The backup banner appears only on chits rerouted by the backup fallback in
            // printChits.
            if (!TextUtils.isEmpty(data.getBackupFrom())) {

                p.setFontStyle(false, true, true, 1, 1);
                p.printText("BACKUP - " + data.getBackupFrom(), null);
                p.printText("\n", null);
                p.setFontStyle(false, false, false, 0, 0);
                p.setFontSize(1, 1);
                p.printText("\n", null);
                p.setFontSize(2, 2);

            }

            //table name
            if (!TextUtils.isEmpty(data.getHeader().getTable_name()))
                p.printText(data.getHeader().getTable_name().trim() + " - ", null);

            // The order type is mapped ignoring case: "table" prints DINE IN, "online" prints
            // ONLINE, and anything else prints uppercased and trimmed, so " delivery " prints
            // DELIVERY. A null type throws and ends this chit in the catch below.
            if (data.getHeader().getType_of_order().equalsIgnoreCase("table")){
                p.printText("DINE IN", null);
            } else if (data.getHeader().getType_of_order().equalsIgnoreCase("online")) {
                p.printText("ONLINE", null);
            } else {
                Timber.d("Star printer check of what we are passing: " + data.getHeader().getType_of_order().toUpperCase().trim());
                p.printText(""+ data.getHeader().getType_of_order().toUpperCase().trim(), null);
            }

            p.printText("\n", null);
            p.printText("\n", null);

            //print the take out time
            if (!TextUtils.isEmpty(data.getHeader().getPickup_time())) {

                p.setFontStyle(false, false, true, 1, 1);


                // A non-empty pickup time is labelled DELIVERY for delivery orders and PICK UP for
                // every other type.
                if (data.getHeader().getType_of_order().equalsIgnoreCase("Delivery")) {

                    p.printText("DELIVERY: \n" + data.getHeader().getPickup_time(), null);

                } else {

                    p.printText("PICK UP: \n" + data.getHeader().getPickup_time(), null);

                }

                p.printText("\n", null);

            }

            // Text returns to normal size, in bold, for the client name, and the style resets
            // right after it.
            p.setFontSize(1, 1);
            p.setFontStyle(false, false, true, 0, 0);

            //print the client name if present
            if (!TextUtils.isEmpty(data.getHeader().getClient_name())) {
                p.printText(data.getHeader().getClient_name(), null);
                p.printText("\n", null);

            }
            p.setFontStyle(false, false, false, 0, 0);

            if (!TextUtils.isEmpty(data.getHeader().getClient_phone())) {
                p.printText("PHONE: " + data.getHeader().getClient_phone(), null);
                p.printText("\n", null);
            }

            if (!TextUtils.isEmpty(data.getHeader().getPickup_info())) {

                p.printText("CAR: " + data.getHeader().getPickup_info(), null);
                p.printText("\n", null);

            }

            p.setAlignment(PrinterAlignment.LEFT);
            p.printText("\n", null);
            // The date is printed only together with a server first name, so it is omitted when
            // the name is empty. Covers and time below follow the same rule.
            if (!TextUtils.isEmpty(data.getHeader().getFirst_name()))
                p.printText("Server: " + data.getHeader().getFirst_name(), "Date: " + data.getHeader().getDate(), null);

            p.printText("\n", null);

            if (!TextUtils.isEmpty(data.getHeader().getCovers())) {

                p.printText("Covers: " + data.getHeader().getCovers(), "Time: " + data.getHeader().getTime(), null);

            }
            p.printText("\n", null);

            // The check number is right aligned, for example check 125 with daily account number 7
            // prints "#125-7".
            p.setAlignment(PrinterAlignment.RIGHT);

            //check number and daily account number
            if (!TextUtils.isEmpty(data.getHeader().getCheck_number()))
                p.printText("#" + data.getHeader().getCheck_number() + "-" + data.getHeader().getDaily_account_number(), null);

            p.printText("\n", null);
            p.setAlignment(PrinterAlignment.CENTER);

            //print a line
            p.printHRule(null);
            p.printText("\n", null);
            List<String> ids = new ArrayList<>();

            // In fire mode only the "Fire X Course!!" banner is printed, with no item lines. The
            // ids returned are those of the items in that course, matched ignoring case.
            if (!TextUtils.isEmpty(fire)) {

                p.setFontSize(2, 2);
                p.setFontStyle(false, false, false, 1, 0);
                p.printText("Fire " + fire + " Course!!", null);

                p.setFontSize(1, 1);
                p.printText("\n", null);
                for (ChitItem i : data.getItems()) {

                    if (fire.equalsIgnoreCase(i.getFire_order()))
                        ids.add(i.getItem_id());

                }

            } else {

                Timber.v(data.getPrinter_group_items());

                // A LinkedHashMap keeps group order: First, Second and Last come first, then other
                // course names in the order they are first seen. Keys match case-sensitively, so
                // "first" forms a group separate from "First". An empty fire order counts as
                // "First".
                Map<String, List<ChitItem>> fires = new LinkedHashMap<>();

                fires.put("First", new ArrayList<>());
                fires.put("Second", new ArrayList<>());
                fires.put("Last", new ArrayList<>());
                //do groups
                for (ChitItem item : data.getItems()) {
                    //if the order comes to us blank, assume it's first order
                    String fire_order = item.getFire_order();
                    if (TextUtils.isEmpty(item.getFire_order()))
                            fire_order = "First";
                    if (!fires.containsKey(fire_order))
                        fires.put(fire_order, new ArrayList<>());
                    Timber.v("Adding Key: %s", fire_order);
                    fires.get(fire_order).add(item);
                    ids.add(item.getItem_id());
                }

                //drop fire groups without items so no banners print for them
                List<String> left = new ArrayList<>();

                // Empty groups are collected first and removed afterwards, because removing while
                // iterating keySet would throw ConcurrentModificationException. For courses "",
                // "Last" and "Dessert", the groups are First, Last and Dessert, and Second is
                // dropped.
                for (String s : fires.keySet()) {

                    if (fires.get(s).isEmpty()) {

                        left.add(s);

                        Timber.v("removed %s", s);

                    }

                }

                for (String s : left)
                    fires.remove(s);

                Timber.v("Extra Fire be gone");


                p.setAlignment(PrinterAlignment.LEFT);

                // Each group's items print before its banner, so the course name and rule appear
                // below its items as a separator.
                for (String key : fires.keySet()) {

                    for (ChitItem item : fires.get(key)) {

                        p.setFontSize(2, 2);
                        p.setFontStyle(false, false, false, 1, 0);

                        String txt;

                        //prefer the prep short name, then the item name
                        if (!TextUtils.isEmpty(item.getPrep_shortname()))
                            txt = item.getPrep_shortname();
                        else if (!TextUtils.isEmpty(item.getItem()))
                            txt = item.getItem();
                        else
                            txt = "BLANK NAME";

                        //Quantities
                        if (!TextUtils.isEmpty(item.getQuantity()))
                            txt = item.getQuantity() + " " + txt;

                        // Seat "99" prints as no seat, and a null seat would throw into the catch.
                        String seat = item.getSeat();

                        if (seat.equalsIgnoreCase("99"))
                            seat = "";

                        // "ñ" is replaced with "n" in item text here and in modifier text below.
                        p.printText(txt.replace("ñ", "n"), seat, null);

                        p.printText("\n", null);

                        //print specialty message
                        if (!TextUtils.isEmpty(item.getMessage_chef())) {

                            p.setFontStyle(false, false, false, 1, 1);

                            p.printText("  " + item.getMessage_chef(), null);

                            p.printText("\n", null);
                            p.setFontStyle(false, false, false, 1, 0);

                        }

                        // Each modifier is a string array, and indexes 0, 2, 4 and 6 are read, so
                        // an array shorter than seven throws into the catch. The text is built
                        // from position 0, then 6, then the name. For example, "ADD" at 0, "2x" at
                        // 6, empty 2 and "Cheese" at 4 print "ADD 2x Cheese".
                        if (item.getModifiers() != null && item.getModifiers().length > 0) {

                            Timber.w("Printer in modifiers not null");
                            for (String[] mods : item.getModifiers()) {

                                p.setFontStyle(false, false, false, 1, 1);

                                String mod_str_pos0 = mods[0];
                                String mod_str_pos6 = mods[6];
                                String mod_str_pos2 = mods[2];

                                String mod_str;
                                //the name falls back to position 4 when position 2 is empty
                                if (TextUtils.isEmpty(mod_str_pos2))
                                    mod_str_pos2 = mods[4];

                                Timber.i("Modifier Name " + mod_str_pos2);

                                if (!TextUtils.isEmpty(mod_str_pos0))
                                    mod_str = mods[0] + " ";
                                else
                                    mod_str = "";
                                if (!TextUtils.isEmpty(mod_str_pos6))
                                    mod_str += mods[6] + " ";
                                if (!TextUtils.isEmpty(mod_str_pos2))
                                    mod_str += mod_str_pos2;

                                p.printText("  " + mod_str.replace("ñ", "n"), null);
                                p.printText("\n", null);

                            }

                            p.setFontStyle(false, false, false, 1, 0);

                        }
                        p.setFontSize(1, 1);
                        p.printText("\n", null);

                    }

                    // The banner below prints for every group when there is more than one. A
                    // single group gets one only if its key is neither empty nor "First", because
                    // && binds before ||. A lone First group prints no banner, while a lone Last
                    // group does.
                    Timber.v("Printing Key: %s size %s", key, fires.size());

                    //print the banner unless the only group is the first one
                    if (fires.size() > 1 || !key.equalsIgnoreCase("") && !key.equalsIgnoreCase("First")) {

                        //print out the fire separator
                        p.setFontSize(1, 1);
                        p.setFontStyle(false, false, true, 0, 0);

                        p.printText(key, null);

                        p.printText("\n", null);

                        p.setFontStyle(false, false, false, 0, 0);

                        p.printHRule(null);
                        p.printText("\n", null);

                    }
                }

            }
            Timber.w("printer format made it to step 2-9" + p);
            p.printText("\n", null);
            p.printText("\n", null);
            p.setAlignment(PrinterAlignment.CENTER);
            //print footer text
            p.setFontSize(1, 1);
            p.setFontStyle(false, false, false, 0, 0);
            p.printHRule(null);
            p.printText("\n", null);

            // The footer names the printer with the same overwrite rule as printChits, so a chit
            // rerouted to a backup or the default printer still shows its original printer's name.
            int id = data.getPrinter_id();

            if (data.getOverwrite_printer() != 0)
                id = data.getOverwrite_printer();

            Timber.w("printer format made it to step 2-10" + p);

            Timber.w("Printer string for id is " + id);

            PrinterSettings ps = PrinterFactory.getPrinterSettings(id);
            p.printText(ps.getPrinterName(), null);
            p.printText("\n", null);
            p.printText(". . . . . . . . . . . . . . . .", null);
            // cutPaper ends the chit after the dotted line.
            p.printText("\n", null);
            //send print job
            p.cutPaper(null);

            Timber.w("printer format made it to step 2-11" + p);

            return ids;

        } catch (Exception e) {

            // Any failure while formatting, such as a null header field or a short modifier array,
            // is logged here.
            Timber.w("Printer caught exception in format chit: " + e + " message: "+e.getMessage() + e.getLocalizedMessage() + e.getCause() + "\n");
            e.printStackTrace();

        }
        // Reached only after an exception, so no ids of this chit are reported.
        return new ArrayList<>();

    }

}
