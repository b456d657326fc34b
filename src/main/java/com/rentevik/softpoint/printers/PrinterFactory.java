/*
 * Two static maps are kept under the class lock: settings by printer id, and the printer objects
 * built from them. touch reads the stored settings at once, then replaces them from the server on
 * a background thread. Each load empties the printer cache, so the next getPrinter call builds its
 * object from the new settings. The lookups load the stored settings on first use if touch has not
 * run yet. An id with no settings gets a printer that prints nothing.
 */
package com.rentevik.softpoint.printers;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.rentevik.softpoint.SoftPointApplication;
import com.rentevik.softpoint.common.Constant;
import com.rentevik.softpoint.common.SessionManager;
import com.rentevik.softpoint.common.network.RetrofitFactory;
import com.rentevik.softpoint.common.network.SoftPointService;
import com.rentevik.softpoint.pojo.network.PrinterResponse;
import com.rentevik.softpoint.printers.impl.CitizenPrinter;
import com.rentevik.softpoint.printers.impl.EpsonPrinter;
import com.rentevik.softpoint.printers.impl.NullPrinter;
import com.rentevik.softpoint.printers.impl.PaxPrinter;
import com.rentevik.softpoint.printers.impl.StarPrinter;
import com.rentevik.softpoint.printers.usb.DravalorUsbPrinter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;
import timber.log.Timber;

/**
 * One printer per printer id, made from the location's printer settings (get_printers.php, kept
 * in SessionManager). connection_type BUILTIN is the terminal's own printer, NOPRINTER or an
 * unknown id the NullPrinter, Ethernet (or Network) a network printer; printer1_type EPSON or STAR
 * picks that make, and any other printer is a plain ESC/POS one: the USB port printer on USB, else Citizen.
 */
public final class PrinterFactory {

    /**
     * One shared object for every id without a usable connection type, so several ids may map to
     * the same printer.
     */
    private static final IPrinter NO_PRINTER = new NullPrinter();
    private static final Map<Integer, PrinterSettings> settings = new HashMap<>();
    private static final Map<Integer, IPrinter> printers = new HashMap<>();
    /**
     * Set after the first load, even when nothing was stored, so an empty setting is not read
     * again on every call.
     */
    private static boolean loaded;
    /**
     * A value of -1 means the default has not been read from the session yet.
     */
    private static int defaultPrinterId = -1;

    private PrinterFactory() {
        //no instance
    }

    /**
     * Loads the stored settings, then refreshes them from the server in the background.
     */
    public static void touch() {
        SessionManager sm = SoftPointApplication.getSessionManager();
        // The stored settings are loaded first, so printers can be looked up before the server
        // answers.
        load(sm.getPrinterResponse());
        // execute() blocks until the reply arrives, so the call runs on the background pool and
        // not on the caller's thread.
        SoftPointApplication.SLAVE_POOL.submit(() -> {
            try {
                Response<PrinterResponse> response = RetrofitFactory.getSoftPointInstance().create(SoftPointService.class)
                        .getPrinterSettings(sm.getAPIToken(), sm.getLocationId()).execute();
                // Only response code 1 replaces the settings; on any other answer the stored ones
                // stay.
                if (response.isSuccessful() && response.body() != null && response.body().getResponseCode() == 1) {
                    // The body is stored in the same JSON form that load parses at the next start.
                    String json = new Gson().toJson(response.body());
                    sm.savePrinterResponse(json);
                    load(json);
                }
            } catch (Exception e) {
                // A network or parse failure only logs, and the settings already loaded stay in
                // use.
                Timber.w(e, "Failed to get printer settings");
            }
        });
    }

    private static synchronized void load(String json) {
        settings.clear();
        printers.clear();
        // Empty or missing JSON leaves no settings, so every id then resolves to the no-printer
        // settings.
        PrinterResponse response = TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, PrinterResponse.class);
        if (response != null && response.getPrinters() != null) {
            // If two entries share an id, the later one wins.
            for (PrinterSettings s : response.getPrinters())
                settings.put(s.getId(), s);
        }
        loaded = true;
    }

    public static synchronized void setDefaultPrinter(int id) {
        defaultPrinterId = id;
    }

    public static synchronized IPrinter getDefaultPrinter() {
        if (defaultPrinterId < 0) {
            String id = SoftPointApplication.getSessionManager().getDefaultTerminalPrinter();
            // The stored id is read only once: "3" gives 3, and an empty or non-numeric value
            // gives 0. After that, only setDefaultPrinter changes it.
            defaultPrinterId = !TextUtils.isEmpty(id) && TextUtils.isDigitsOnly(id) ? Integer.parseInt(id) : 0;
        }
        return getPrinter(defaultPrinterId);
    }

    /**
     * The same printer object for the same id, so chits for one printer share its connection.
     */
    public static synchronized IPrinter getPrinter(int id) {
        if (!printers.containsKey(id))
            printers.put(id, create(getPrinterSettings(id)));
        return printers.get(id);
    }

    /**
     * One printer for each printer of the location.
     */
    public static synchronized List<IPrinter> getPrinters() {
        if (!loaded)
            load(SoftPointApplication.getSessionManager().getPrinterResponse());
        List<IPrinter> list = new ArrayList<>();
        // HashMap order, so the list does not keep the server's order of printers.
        for (int id : settings.keySet())
            list.add(getPrinter(id));
        return list;
    }

    /**
     * Settings for an unknown id say "no printer", with an empty name.
     */
    public static synchronized PrinterSettings getPrinterSettings(int id) {
        if (!loaded)
            load(SoftPointApplication.getSessionManager().getPrinterResponse());
        PrinterSettings s = settings.get(id);
        // An unknown id gets new settings that are not stored, which makes create return the
        // no-printer object.
        if (s == null) {
            s = new PrinterSettings();
            s.setId(id);
            s.setPrinterName("");
            s.setConnectionType(Constant.NO_PRINTER);
        }
        return s;
    }

    private static IPrinter create(PrinterSettings s) {
        ConnectionType type;
        // The built-in printer needs no connection type or address, so it returns before either is
        // worked out.
        if (Constant.BUILT_IN.equals(s.getConnectionType()))
            return new PaxPrinter();
        else if (Constant.NETWORK.equals(s.getConnectionType()) || "Ethernet".equalsIgnoreCase(s.getConnectionType()))
            type = ConnectionType.NETWORK;
        else if (Constant.USB.equals(s.getConnectionType()))
            type = ConnectionType.USB;
        else if (Constant.BLUETOOTH.equals(s.getConnectionType()))
            type = ConnectionType.BLUETOOTH;
        else
            return NO_PRINTER;

        // Network printers are reached by IP; Bluetooth and USB printers by their device address.
        String address = type == ConnectionType.NETWORK ? s.getPrinterIp() : s.getPrinterAddress();
        String model = s.getPrinterModel() == null ? "" : s.getPrinterModel();
        // Epson is checked before Star, and both make names match case-insensitively.
        if (Constant.EPSON.equalsIgnoreCase(s.getPrinter1Type()))
            return new EpsonPrinter(type, model, address);
        if (Constant.STAR.equalsIgnoreCase(s.getPrinter1Type()))
            return new StarPrinter(type, address, model, SoftPointApplication.getStaticContext(), s.getFontAColumns());
        // A USB printer of any other make gets the USB port printer, which is given no address.
        if (type == ConnectionType.USB)
            return new DravalorUsbPrinter();
        // The port goes in as text; for example, port 9100 becomes "9100".
        return new CitizenPrinter(type, address, String.valueOf(s.getPrinterPort()));
    }
}
