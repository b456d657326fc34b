/*
 * Retrofit endpoint declarations for location time, token generation and printer settings. The
 * token and location id travel as query parameters on relative paths, which are resolved against
 * the client's base URL.
 */
package com.rentevik.softpoint.common.network;

import com.rentevik.softpoint.pojo.network.PrinterResponse;
import com.rentevik.softpoint.pojo.network.TimeResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SoftPointService {
    /**
     * Matches the script name in getLocationTime's path.
     */
    String GET_LOCATION_DAYLIGHT_SAVING_TIME = "getlocationtime_daylightsaving.php";

    @GET("APIAPPS/SoftPoint/v061/getlocationtime_daylightsaving.php")
    Call<TimeResponse> getLocationTime(@Query("token") String token, @Query("intLocationID") String intLocationID);

    /**
     * The body is returned as a plain String, which needs a scalars converter such as the one
     * getInstance registers.
     */
    @GET("DPS/internal/generatetoken_secure.php?product=application&key=YOUR_API_KEY")
    //Will return String.
    Call<String> generateToken(@Query("product") String product, @Query("key") String key);

    @GET("APIAPPS/SoftPoint/v061/get_printers.php")
    Call<PrinterResponse> getPrinterSettings(@Query("token") String token, @Query("location_id") String locationId);

    @GET("APIAPPS/SoftPoint/v061/update_print_receipts.php")
    Call<PrinterResponse> updatePrintlist(@Query("token") String token, @Query("location_id") String locationId, @Query("printlist_id") String printlistId);

}
