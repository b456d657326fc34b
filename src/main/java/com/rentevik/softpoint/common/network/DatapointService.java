/*
 * Declares the HTTP endpoints the app calls, as a Retrofit service interface; a Retrofit instance
 * turns each abstract method into a request built from its annotations and arguments. The verb
 * annotation gives a path resolved against the Retrofit base URL, @Query arguments become URL
 * query pairs in declaration order, @Field and @FieldMap arguments become a form-encoded body, and
 * @Url replaces the path entirely. Every method returns a Call, most as Call<String> carrying the
 * raw response text and a few converted into JsonObject or the pojo response types, so the
 * Retrofit instance needs converters able to produce each of those. Many endpoints come in pairs
 * that share one path, one keyed by location_id and one by merchant_id, and many names are
 * overloaded by argument count alone. The interface keeps no state; each returned Call runs once
 * through execute or enqueue and has to be cloned to send the same request again.
 */
package com.rentevik.softpoint.common.network;

import com.google.gson.JsonObject;
import com.rentevik.softpoint.pojo.AdObject;
import com.rentevik.softpoint.pojo.ArrayResponse;
import com.rentevik.softpoint.pojo.BaseResponse;
import com.rentevik.softpoint.pojo.ObjectResponse;
import com.rentevik.softpoint.pojo.PettyCash;
import com.rentevik.softpoint.pojo.PettyCashDetail;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface DatapointService {
    @GET
    public Call<String> callDPAPI(@Url String url);

    @FormUrlEncoded
    @POST("DPS/version/052/api/dp_insert_payment_request_response.php")
    Call<String> insertPaymentRequestResponse(@Query("datapoint_ticket_id") String datapointTicketId, @Query("pending_id") String pendingId, @Field("pay_request") String requestData, @Field("pay_response") String responseData, @Query("exception") String exception, @Query("tag") String tag);

    /**
     * A plain GET with three query pairs; the two token arguments are separate keys, access_token
     * and token, and mixing their order compiles because both are Strings.
     */
    @GET("api/cloverapps/v061/update_clover_token.php")
    Call<String> updateCloverToken(@Query("merchant_id") String merchantId, @Query("access_token") String accessToken, @Query("token") String token);

    /**
     * The path begins with a slash, so it resolves from the host root and drops any path segment
     * carried by the base URL, unlike the relative paths used by most methods here.
     */
    @GET("/dps/omnivore_cron/v01_v061/cron_get_ov_general_todb.php")
    Call<String> syncGeneral(@Query("ov_location_id") String locationId, @Query("token") String token);


    /**
     * Sends location_id, item_id, quantity, token and pin in that order; the quantity is a String,
     * so turning a number into text is left to the caller and Retrofit only percent-encodes it.
     */
    @GET("api/cloverapps/v061/dp_pos_add_item.php")
    Call<String> addDPPOSItem(@Query("location_id") String ov_location_id, @Query("item_id") String item_id, @Query("quantity") String quantity, @Query("token") String token, @Query("pin") String pin);

    /**
     * Same path and argument order as the method above, with merchant_id sent in place of
     * location_id.
     */
    @GET("api/cloverapps/v061/dp_pos_add_item.php")
    Call<String> addDPPOSCloverItem(@Query("merchant_id") String merchantId, @Query("item_id") String item_id, @Query("quantity") String quantity, @Query("token") String token, @Query("pin") String pin);

    /**
     * Here pin comes before token, the reverse of the add-item methods above; the item_key
     * argument is sent under the key item_id.
     */
    @GET("api/cloverapps/v061/dp_pos_remove_item.php")
    Call<String> removeDPPOSItem(@Query("location_id") String ov_location_id, @Query("item_id") String item_key, @Query("quantity") String quantity, @Query("pin") String pin, @Query("token") String token);

    /**
     * Same path and order as the method above, keyed by merchant_id; pin still precedes token.
     */
    @GET("api/cloverapps/v061/dp_pos_remove_item.php")
    Call<String> removeDPPOSCloverItem(@Query("merchant_id") String merchantId, @Query("item_id") String item_key, @Query("quantity") String quantity, @Query("pin") String pin, @Query("token") String token);

    /**
     * Carries amount and sales_id where the matching POS call carries quantity, with token before
     * pin.
     */
    @GET("api/cloverapps/v061/dp_rp_add_item.php")
    Call<String> addDPRPItem(@Query("location_id") String ov_location_id, @Query("item_id") String item_id, @Query("amount") String amount, @Query("sales_id") String sales_id, @Query("token") String token, @Query("pin") String pin);

    /**
     * Unlike its location_id counterpart above, this one sends quantity and no sales_id, so
     * switching between the two takes more than swapping the id key.
     */
    @GET("api/cloverapps/v061/dp_rp_add_item.php")
    Call<String> addDPRPCloverItem(@Query("merchant_id") String merchantId, @Query("item_id") String item_id, @Query("amount") String amount, @Query("quantity") String quantity, @Query("token") String token, @Query("pin") String pin);

    /**
     * item_key goes out as item_id; sales_id precedes quantity and pin precedes token in the URL.
     */
    @GET("api/cloverapps/v061/dp_rp_remove_item.php")
    Call<String> removeDPRPItem(@Query("location_id") String ov_location_id, @Query("item_id") String item_key, @Query("sales_id") String sales_id, @Query("quantity") String quantity, @Query("pin") String pin, @Query("token") String token);

    /**
     * Same path and order as the method above, keyed by merchant_id.
     */
    @GET("api/cloverapps/v061/dp_rp_remove_item.php")
    Call<String> removeDPRPCloverItem(@Query("merchant_id") String merchantId, @Query("item_id") String item_key, @Query("sales_id") String sales_id, @Query("quantity") String quantity, @Query("pin") String pin, @Query("token") String token);

    /**
     * The second argument, named ov_location_id, is sent under merchant_id, and unique_id is sent
     * under sales_id; the query key, not the Java name, is what reaches the server.
     */
    @GET("api/cloverapps/v061/dp_rp_close_ticket.php")
    Call<String> cancelDPRPCloseTicket(@Query("token") String token, @Query("merchant_id") String ov_location_id, @Query("sales_id") String unique_id, @Query("pin") String pin);

    /**
     * Same path and key mapping as the method above; only the Java name of the second argument
     * differs.
     */
    @GET("api/cloverapps/v061/dp_rp_close_ticket.php")
    Call<String> cancelDPRPCloverCloseTicket(@Query("token") String token, @Query("merchant_id") String merchantId, @Query("sales_id") String unique_id, @Query("pin") String pin);

    /**
     * Uses the same close-ticket path as the two methods above, with the same key mapping of the
     * second and third arguments.
     */
    @GET("api/cloverapps/v061/dp_rp_close_ticket.php")
    Call<String> cancelDPPOSCloseTicket(@Query("token") String token, @Query("merchant_id") String ov_location_id, @Query("sales_id") String unique_id, @Query("pin") String pin);

    /**
     * Identical path and keys to the three methods above; the four calls build the same URL for
     * the same arguments.
     */
    @GET("api/cloverapps/v061/dp_rp_close_ticket.php")
    Call<String> cancelDPPOSCloverCloseTicket(@Query("token") String token, @Query("merchant_id") String merchantId, @Query("sales_id") String unique_id, @Query("pin") String pin);

    /**
     * Reads from the payment-types path with only location_id and token; its merchant_id twin
     * follows.
     */
    @GET("api/cloverapps/v061/dp_rp_get_payment_types.php")
    Call<String> updateDPRPPaymentType(@Query("location_id") String ov_location_id, @Query("token") String token);

    /**
     * Same path as the method above, keyed by merchant_id.
     */
    @GET("api/cloverapps/v061/dp_rp_get_payment_types.php")
    Call<String> updateDPRPCloverPaymentType(@Query("merchant_id") String merchantId, @Query("token") String token);

    /**
     * POS counterpart of the two calls above, on its own payment-types path, with location_id and
     * token.
     */
    @GET("api/cloverapps/v061/dp_pos_get_payment_types.php")
    Call<String> updateDPPOSPaymentType(@Query("location_id") String ov_location_id, @Query("token") String token);

    /**
     * Same path as the method above, keyed by merchant_id.
     */
    @GET("api/cloverapps/v061/dp_pos_get_payment_types.php")
    Call<String> updateDPPOSCloverPaymentType(@Query("merchant_id") String merchantId, @Query("token") String token);

    /**
     * The leading slash makes this path resolve from the host root rather than under the base
     * URL's path; pin is sent first, token last.
     */
    @GET("/api/cloverapps/v061/dp_ov_client_orders.php")
    Call<String> DPOVClientOrder(@Query("pin") String pin, @Query("location_id") String ov_location_id, @Query("token") String token);

    /**
     * Same root-relative path as the method above, keyed by merchant_id.
     */
    @GET("/api/cloverapps/v061/dp_ov_client_orders.php")
    Call<String> DPOVCloverClientOrder(@Query("pin") String pin, @Query("merchant_id") String merchantId, @Query("token") String token);

    /**
     * pin leads and token closes the query; the two location arguments sit in the middle in
     * declaration order.
     */
    @GET("api/cloverapps/v061/dp_rp_client_sales.php")
    Call<String> DPRPClientSales(@Query("pin") String pin, @Query("location_id") String ov_location_id, @Query("location_id") String location_id, @Query("token") String token);

    /**
     * Here merchant_id and location_id are separate keys, so both ids reach the server side by
     * side.
     */
    @GET("api/cloverapps/v061/dp_rp_client_sales.php")
    Call<String> DPRPCloverClientSales(@Query("pin") String pin, @Query("merchant_id") String merchantId, @Query("location_id") String location_id, @Query("token") String token);

    /**
     * Points at the versioned DPS path rather than the one the next method uses, though its
     * parameter list matches that method's exactly, so the caller picks the endpoint by picking
     * the name.
     */
    @GET("DPS/version/061/api/dp_pos_client_orders.php")
    Call<String> DPPOSClientSalesPendingTip(@Query("pin") String pin, @Query("location_id") String ov_location_id, @Query("location_id") String location_id, @Query("token") String token);

    /**
     * Same four arguments as the method above, sent to the non-versioned client-orders path.
     */
    @GET("api/cloverapps/v061/dp_pos_client_orders.php")
    Call<String> DPPOSClientSales(@Query("pin") String pin, @Query("location_id") String ov_location_id, @Query("location_id") String location_id, @Query("token") String token);

    /**
     * merchant_id variant of the method above; location_id is still sent as its own key.
     */
    @GET("api/cloverapps/v061/dp_pos_client_orders.php")
    Call<String> DPPOSCloverClientSales(@Query("pin") String pin, @Query("merchant_id") String merchantId, @Query("location_id") String location_id, @Query("token") String token);

    /**
     * Besides pin, token and both ids it sends device_type, device_id, application and
     * app_version, the device-description group that recurs on several versioned calls below;
     * eight Strings in a fixed order.
     */
    @GET("DPS/version/061/api/dp_pos_get_all_payments_for_tip.php")
    Call<String> DPPOSGetAllPaymentForTip(@Query("pin") String pin, @Query("token") String token, @Query("location_id") String location_id, @Query("merchant_id") String merchant_id, @Query("device_type") String device_type, @Query("device_id") String device_id, @Query("application") String application, @Query("app_version") String app_version);

    /**
     * The five-argument overload below adds refresh; calling that one with a null refresh builds
     * the same URL as this one, since Retrofit drops null query values.
     */
    @GET("api/cloverapps/v061/dp_pos_client_orders_details_partial.php")
    Call<String> getDPPOSClientOrdersDetails(@Query("token") String token, @Query("location_id") String ov_location_id, @Query("client_order_id") String client_order_id, @Query("pin") String pin);

    /**
     * merchant_id form of the method above, also paired with a five-argument refresh overload.
     */
    @GET("api/cloverapps/v061/dp_pos_client_orders_details_partial.php")
    Call<String> getDPPOSCloverClientOrdersDetails(@Query("token") String token, @Query("merchant_id") String merchantId, @Query("client_order_id") String client_order_id, @Query("pin") String pin);

    /**
     * Same path as the four-argument overload above plus a trailing refresh key.
     */
    @GET("api/cloverapps/v061/dp_pos_client_orders_details_partial.php")
    Call<String> getDPPOSClientOrdersDetails(@Query("token") String token, @Query("location_id") String ov_location_id, @Query("client_order_id") String client_order_id, @Query("pin") String pin, @Query("refresh") String refresh);

    /**
     * merchant_id form with refresh; the argument order is token, merchant_id, client_order_id,
     * pin, refresh.
     */
    @GET("api/cloverapps/v061/dp_pos_client_orders_details_partial.php")
    Call<String> getDPPOSCloverClientOrdersDetails(@Query("token") String token, @Query("merchant_id") String merchantId, @Query("client_order_id") String client_order_id, @Query("pin") String pin, @Query("refresh") String refresh);

    /**
     * Only token, location and client_sales_id; no pin is sent to this items path.
     */
    @GET("api/cloverapps/v061/dp_rp_client_sales_items.php")
    Call<String> getDPRPClientSalesItem(@Query("token") String token, @Query("location_id") String ov_location_id, @Query("client_sales_id") String client_sales_id);

    /**
     * Same path as the method above, keyed by merchant_id.
     */
    @GET("api/cloverapps/v061/dp_rp_client_sales_items.php")
    Call<String> getDPRPCloverClientSalesItem(@Query("token") String token, @Query("merchant_id") String merchantId, @Query("client_sales_id") String client_sales_id);

    /**
     * POS counterpart of the sales-items calls, on the client-orders-items path, with the same
     * three keys.
     */
    @GET("api/cloverapps/v061/dp_pos_client_orders_items.php")
    Call<String> getDPPOSClientSalesItem(@Query("token") String token, @Query("location_id") String ov_location_id, @Query("client_sales_id") String client_sales_id);

    /**
     * Same path as the method above, keyed by merchant_id.
     */
    @GET("api/cloverapps/v061/dp_pos_client_orders_items.php")
    Call<String> getDPPOSCloverClientSalesItem(@Query("token") String token, @Query("merchant_id") String merchantId, @Query("client_sales_id") String client_sales_id);

    /**
     * Three-argument form; the overload with refresh follows two methods down and hits the same
     * path.
     */
    @GET("api/cloverapps/v061/dp_rp_client_sales_details_partial.php")
    Call<String> getDPRPClientSalesDetails(@Query("token") String token, @Query("location_id") String ov_location_id, @Query("client_sales_id") String client_sales_id);

    /**
     * merchant_id form of the method above.
     */
    @GET("api/cloverapps/v061/dp_rp_client_sales_details_partial.php")
    Call<String> getDPRPCloverClientSalesDetails(@Query("token") String token, @Query("merchant_id") String merchantId, @Query("client_sales_id") String client_sales_id);

    /**
     * Adds refresh to the three-argument form; a null refresh makes the URL match that form's.
     */
    @GET("api/cloverapps/v061/dp_rp_client_sales_details_partial.php")
    Call<String> getDPRPClientSalesDetails(@Query("token") String token, @Query("location_id") String ov_location_id, @Query("client_sales_id") String client_sales_id, @Query("refresh") String refresh);

    /**
     * merchant_id form with refresh.
     */
    @GET("api/cloverapps/v061/dp_rp_client_sales_details_partial.php")
    Call<String> getDPRPCloverClientSalesDetails(@Query("token") String token, @Query("merchant_id") String merchantId, @Query("client_sales_id") String client_sales_id, @Query("refresh") String refresh);

    /**
     * access_token and token are separate keys; the Java parameter terminal is sent under
     * terminal_id.
     */
    @GET("api/cloverapps/v061/dp_verify_merchant.php")
    Call<String> DPVerifyMerchant(@Query("access_token") String access_token, @Query("token") String token, @Query("location_id") String location_id, @Query("terminal_id") String terminal);

    /**
     * Three overloads share this name and path and differ only at the end: this 23-argument form
     * ends with version, the next adds terminal_id, the third puts transactionNo before
     * terminal_id. Every money value (tip, tax, subtotal, payment, amount) is a String, so
     * formatting the figures is the caller's job.
     */
    @GET("api/cloverapps/v061/dp_pos_insert_payment.php")
    Call<String> insertDPPOSPayment(@Query("location_id") String ov_location_id, @Query("employee_id") String employee_id, @Query("device_id") String device_id, @Query("clover_order_id") String clover_order_id, @Query("clover_payment_id") String clover_payment_id, @Query("status") String status, @Query("type") String type, @Query("ticket") String ticket, @Query("table") String table, @Query("server") String server, @Query("tip") String tip, @Query("tax") String tax, @Query("subtotal") String subtotal, @Query("payment") String payment, @Query("amount") String amount, @Query("folio") String folio, @Query("room") String room, @Query("cashier") String cashier, @Query("opened_at") String opened_at, @Query("token") String token, @Query("created_on") String created_on, @Query("pin") String pin, @Query("version") String version);

    /**
     * 24 arguments: the form above plus terminal_id last.
     */
    @GET("api/cloverapps/v061/dp_pos_insert_payment.php")
    Call<String> insertDPPOSPayment(@Query("location_id") String ov_location_id, @Query("employee_id") String employee_id, @Query("device_id") String device_id, @Query("clover_order_id") String clover_order_id, @Query("clover_payment_id") String clover_payment_id, @Query("status") String status, @Query("type") String type, @Query("ticket") String ticket, @Query("table") String table, @Query("server") String server, @Query("tip") String tip, @Query("tax") String tax, @Query("subtotal") String subtotal, @Query("payment") String payment, @Query("amount") String amount, @Query("folio") String folio, @Query("room") String room, @Query("cashier") String cashier, @Query("opened_at") String opened_at, @Query("token") String token, @Query("created_on") String created_on, @Query("pin") String pin, @Query("version") String version, @Query("terminal_id") String terminal_id);

    /**
     * 25 arguments: transactionNo sits between version and terminal_id, so a caller moving from
     * the 24-argument form must insert it at that position.
     */
    @GET("api/cloverapps/v061/dp_pos_insert_payment.php")
    Call<String> insertDPPOSPayment(@Query("location_id") String ov_location_id, @Query("employee_id") String employee_id, @Query("device_id") String device_id, @Query("clover_order_id") String clover_order_id, @Query("clover_payment_id") String clover_payment_id, @Query("status") String status, @Query("type") String type, @Query("ticket") String ticket, @Query("table") String table, @Query("server") String server, @Query("tip") String tip, @Query("tax") String tax, @Query("subtotal") String subtotal, @Query("payment") String payment, @Query("amount") String amount, @Query("folio") String folio, @Query("room") String room, @Query("cashier") String cashier, @Query("opened_at") String opened_at, @Query("token") String token, @Query("created_on") String created_on, @Query("pin") String pin, @Query("version") String version, @Query("transactionNo") String transactionNo, @Query("terminal_id") String terminal_id);

    /**
     * Separate name because it sends client_order_id where the overloads above send ticket; with
     * 24 arguments it would otherwise clash with the 24-argument insertDPPOSPayment.
     */
    @GET("api/cloverapps/v061/dp_pos_insert_payment.php")
    Call<String> insertDPPOSPayment1(@Query("location_id") String ov_location_id, @Query("employee_id") String employee_id, @Query("device_id") String device_id, @Query("clover_order_id") String clover_order_id, @Query("clover_payment_id") String clover_payment_id, @Query("status") String status, @Query("type") String type, @Query("client_order_id") String client_order_id, @Query("table") String table, @Query("server") String server, @Query("tip") String tip, @Query("tax") String tax, @Query("subtotal") String subtotal, @Query("payment") String payment, @Query("amount") String amount, @Query("folio") String folio, @Query("room") String room, @Query("cashier") String cashier, @Query("opened_at") String opened_at, @Query("token") String token, @Query("created_on") String created_on, @Query("pin") String pin, @Query("version") String version, @Query("terminal_id") String terminal_id);

    /**
     * Extends the client_order_id form with a second type value, changedue and received before
     * terminal_id, 27 arguments in all.
     */
    @GET("api/cloverapps/v061/dp_pos_insert_payment.php")
    Call<String> insertDPPOSPayment2(@Query("location_id") String ov_location_id, @Query("employee_id") String employee_id, @Query("device_id") String device_id, @Query("clover_order_id") String clover_order_id, @Query("clover_payment_id") String clover_payment_id, @Query("status") String status, @Query("type") String type, @Query("client_order_id") String client_order_id, @Query("table") String table, @Query("server") String server, @Query("tip") String tip, @Query("tax") String tax, @Query("subtotal") String subtotal, @Query("payment") String payment, @Query("amount") String amount, @Query("folio") String folio, @Query("room") String room, @Query("cashier") String cashier, @Query("opened_at") String opened_at, @Query("token") String token, @Query("created_on") String created_on, @Query("pin") String pin, @Query("version") String version, @Query("type") String type2, @Query("changedue") String changedue, @Query("received") String received, @Query("terminal_id") String terminal_id);

    /**
     * 24 arguments keyed by merchant_id, with location_id carried after device_id and version
     * last.
     */
    @GET("api/cloverapps/v061/dp_pos_insert_payment.php")
    Call<String> insertDPPOSCloverPayment(@Query("merchant_id") String merchantId, @Query("employee_id") String employee_id, @Query("device_id") String device_id, @Query("location_id") String location_id, @Query("clover_order_id") String clover_order_id, @Query("clover_payment_id") String clover_payment_id, @Query("status") String status, @Query("type") String type, @Query("ticket") String ticket, @Query("table") String table, @Query("server") String server, @Query("tip") String tip, @Query("tax") String tax, @Query("subtotal") String subtotal, @Query("payment") String payment, @Query("amount") String amount, @Query("folio") String folio, @Query("room") String room, @Query("cashier") String cashier, @Query("opened_at") String opened_at, @Query("token") String token, @Query("created_on") String created_on, @Query("pin") String pin, @Query("version") String version);

    /**
     * 26 arguments: a location value follows merchant_id right away, another follows device_id,
     * and terminal_id closes the list.
     */
    @GET("api/cloverapps/v061/dp_pos_insert_payment.php")
    Call<String> insertDPPOSCloverPayment(@Query("merchant_id") String merchantId, @Query("location_id") String ov_location_id, @Query("employee_id") String employee_id, @Query("device_id") String device_id, @Query("location_id") String location_id, @Query("clover_order_id") String clover_order_id, @Query("clover_payment_id") String clover_payment_id, @Query("status") String status, @Query("type") String type, @Query("ticket") String ticket, @Query("table") String table, @Query("server") String server, @Query("tip") String tip, @Query("tax") String tax, @Query("subtotal") String subtotal, @Query("payment") String payment, @Query("amount") String amount, @Query("folio") String folio, @Query("room") String room, @Query("cashier") String cashier, @Query("opened_at") String opened_at, @Query("token") String token, @Query("created_on") String created_on, @Query("pin") String pin, @Query("version") String version, @Query("terminal_id") String terminal_id);

    /**
     * client_order_id form of the merchant_id payment, 26 arguments, sent to the same
     * insert-payment path.
     */
    @GET("api/cloverapps/v061/dp_pos_insert_payment.php")
    Call<String> insertDPPOSCloverPayment1(@Query("merchant_id") String merchantId, @Query("location_id") String ov_location_id, @Query("employee_id") String employee_id, @Query("device_id") String device_id, @Query("location_id") String location_id, @Query("clover_order_id") String clover_order_id, @Query("clover_payment_id") String clover_payment_id, @Query("status") String status, @Query("type") String type, @Query("client_order_id") String client_order_id, @Query("table") String table, @Query("server") String server, @Query("tip") String tip, @Query("tax") String tax, @Query("subtotal") String subtotal, @Query("payment") String payment, @Query("amount") String amount, @Query("folio") String folio, @Query("room") String room, @Query("cashier") String cashier, @Query("opened_at") String opened_at, @Query("token") String token, @Query("created_on") String created_on, @Query("pin") String pin, @Query("version") String version, @Query("terminal_id") String terminal_id);

    /**
     * merchant_id form with the extra type, changedue and received values before terminal_id, 28
     * arguments.
     */
    @GET("api/cloverapps/v061/dp_pos_insert_payment.php")
    Call<String> insertDPPOSCloverPayment2(@Query("merchant_id") String merchantId, @Query("employee_id") String employee_id, @Query("device_id") String device_id, @Query("location_id") String location_id, @Query("clover_order_id") String clover_order_id, @Query("clover_payment_id") String clover_payment_id, @Query("status") String status, @Query("type") String type, @Query("client_order_id") String client_order_id, @Query("table") String table, @Query("server") String server, @Query("tip") String tip, @Query("tax") String tax, @Query("subtotal") String subtotal, @Query("payment") String payment, @Query("amount") String amount, @Query("folio") String folio, @Query("room") String room, @Query("cashier") String cashier, @Query("opened_at") String opened_at, @Query("token") String token, @Query("created_on") String created_on, @Query("pin") String pin, @Query("version") String version, @Query("type") String type2, @Query("changedue") String changedue, @Query("received") String received, @Query("terminal_id") String terminal_id);


    /**
     * RP payment insert, 23 arguments ending with version; the two overloads below append
     * terminal_id, and transactionNo plus terminal_id.
     */
    @GET("api/cloverapps/v061/dp_rp_insert_payment.php")
    Call<String> insertDPRPPayment(@Query("location_id") String ov_location_id, @Query("employee_id") String employee_id, @Query("device_id") String device_id, @Query("clover_order_id") String clover_order_id, @Query("clover_payment_id") String clover_payment_id, @Query("status") String status, @Query("type") String type, @Query("ticket") String ticket, @Query("table") String table, @Query("server") String server, @Query("tip") String tip, @Query("tax") String tax, @Query("subtotal") String subtotal, @Query("payment") String payment, @Query("amount") String amount, @Query("folio") String folio, @Query("room") String room, @Query("cashier") String cashier, @Query("opened_at") String opened_at, @Query("token") String token, @Query("created_on") String created_on, @Query("pin") String pin, @Query("version") String version);

    /**
     * 24 arguments: the form above plus terminal_id.
     */
    @GET("api/cloverapps/v061/dp_rp_insert_payment.php")
    Call<String> insertDPRPPayment(@Query("location_id") String ov_location_id, @Query("employee_id") String employee_id, @Query("device_id") String device_id, @Query("clover_order_id") String clover_order_id, @Query("clover_payment_id") String clover_payment_id, @Query("status") String status, @Query("type") String type, @Query("ticket") String ticket, @Query("table") String table, @Query("server") String server, @Query("tip") String tip, @Query("tax") String tax, @Query("subtotal") String subtotal, @Query("payment") String payment, @Query("amount") String amount, @Query("folio") String folio, @Query("room") String room, @Query("cashier") String cashier, @Query("opened_at") String opened_at, @Query("token") String token, @Query("created_on") String created_on, @Query("pin") String pin, @Query("version") String version, @Query("terminal_id") String terminal_id);

    /**
     * 25 arguments with transactionNo placed before terminal_id.
     */
    @GET("api/cloverapps/v061/dp_rp_insert_payment.php")
    Call<String> insertDPRPPayment(@Query("location_id") String ov_location_id, @Query("employee_id") String employee_id, @Query("device_id") String device_id, @Query("clover_order_id") String clover_order_id, @Query("clover_payment_id") String clover_payment_id, @Query("status") String status, @Query("type") String type, @Query("ticket") String ticket, @Query("table") String table, @Query("server") String server, @Query("tip") String tip, @Query("tax") String tax, @Query("subtotal") String subtotal, @Query("payment") String payment, @Query("amount") String amount, @Query("folio") String folio, @Query("room") String room, @Query("cashier") String cashier, @Query("opened_at") String opened_at, @Query("token") String token, @Query("created_on") String created_on, @Query("pin") String pin, @Query("version") String version, @Query("transactionNo") String transactionNo, @Query("terminal_id") String terminal_id);

    /**
     * merchant_id form with 25 arguments; a location value follows merchant_id and another follows
     * device_id.
     */
    @GET("api/cloverapps/v061/dp_rp_insert_payment.php")
    Call<String> insertDPRPCloverPayment(@Query("merchant_id") String merchantId, @Query("location_id") String ov_location_id, @Query("employee_id") String employee_id, @Query("device_id") String device_id, @Query("location_id") String location_id, @Query("clover_order_id") String clover_order_id, @Query("clover_payment_id") String clover_payment_id, @Query("status") String status, @Query("type") String type, @Query("ticket") String ticket, @Query("table") String table, @Query("server") String server, @Query("tip") String tip, @Query("tax") String tax, @Query("subtotal") String subtotal, @Query("payment") String payment, @Query("amount") String amount, @Query("folio") String folio, @Query("room") String room, @Query("cashier") String cashier, @Query("opened_at") String opened_at, @Query("token") String token, @Query("created_on") String created_on, @Query("pin") String pin, @Query("version") String version);

    /**
     * 26 arguments: the form above plus terminal_id at the end.
     */
    @GET("api/cloverapps/v061/dp_rp_insert_payment.php")
    Call<String> insertDPRPCloverPayment(@Query("merchant_id") String merchantId, @Query("location_id") String ov_location_id, @Query("employee_id") String employee_id, @Query("device_id") String device_id, @Query("location_id") String location_id, @Query("clover_order_id") String clover_order_id, @Query("clover_payment_id") String clover_payment_id, @Query("status") String status, @Query("type") String type, @Query("ticket") String ticket, @Query("table") String table, @Query("server") String server, @Query("tip") String tip, @Query("tax") String tax, @Query("subtotal") String subtotal, @Query("payment") String payment, @Query("amount") String amount, @Query("folio") String folio, @Query("room") String room, @Query("cashier") String cashier, @Query("opened_at") String opened_at, @Query("token") String token, @Query("created_on") String created_on, @Query("pin") String pin, @Query("version") String version, @Query("terminal_id") String terminal_id);

    /**
     * 28 arguments: drops the location value after merchant_id and adds a second type, changedue
     * and received before terminal_id, so it is not the form above with extras appended.
     */
    @GET("api/cloverapps/v061/dp_rp_insert_payment.php")
    Call<String> insertDPRPCloverPayment(@Query("merchant_id") String merchantId, @Query("employee_id") String employee_id, @Query("device_id") String device_id, @Query("location_id") String location_id, @Query("clover_order_id") String clover_order_id, @Query("clover_payment_id") String clover_payment_id, @Query("status") String status, @Query("type") String type, @Query("ticket") String ticket, @Query("table") String table, @Query("server") String server, @Query("tip") String tip, @Query("tax") String tax, @Query("subtotal") String subtotal, @Query("payment") String payment, @Query("amount") String amount, @Query("folio") String folio, @Query("room") String room, @Query("cashier") String cashier, @Query("opened_at") String opened_at, @Query("token") String token, @Query("created_on") String created_on, @Query("pin") String pin, @Query("version") String version, @Query("type") String type2, @Query("changedue") String changedue, @Query("received") String received, @Query("terminal_id") String terminal_id);

    /**
     * Separate name carrying transactionNo before terminal_id; with 26 arguments it would clash
     * with the 26-argument overload above.
     */
    @GET("api/cloverapps/v061/dp_rp_insert_payment.php")
    Call<String> insertDPRPCloverPayment1(@Query("merchant_id") String merchantId, @Query("employee_id") String employee_id, @Query("device_id") String device_id, @Query("location_id") String location_id, @Query("clover_order_id") String clover_order_id, @Query("clover_payment_id") String clover_payment_id, @Query("status") String status, @Query("type") String type, @Query("ticket") String ticket, @Query("table") String table, @Query("server") String server, @Query("tip") String tip, @Query("tax") String tax, @Query("subtotal") String subtotal, @Query("payment") String payment, @Query("amount") String amount, @Query("folio") String folio, @Query("room") String room, @Query("cashier") String cashier, @Query("opened_at") String opened_at, @Query("token") String token, @Query("created_on") String created_on, @Query("pin") String pin, @Query("version") String version, @Query("transactionNo") String transactionNo, @Query("terminal_id") String terminal_id);


    /**
     * Same leading arguments as the POS payment insert, sent to the misc-payment path, with
     * payment_id appended after version.
     */
    @GET("api/cloverapps/v061/dp_pos_insert_misc_payment.php")
    Call<String> insertDPPOSMiscPayment(@Query("location_id") String ov_location_id, @Query("employee_id") String employee_id, @Query("device_id") String device_id, @Query("clover_order_id") String clover_order_id, @Query("clover_payment_id") String clover_payment_id, @Query("status") String status, @Query("type") String type, @Query("ticket") String ticket, @Query("table") String table, @Query("server") String server, @Query("tip") String tip, @Query("tax") String tax, @Query("subtotal") String subtotal, @Query("payment") String payment, @Query("amount") String amount, @Query("folio") String folio, @Query("room") String room, @Query("cashier") String cashier, @Query("opened_at") String opened_at, @Query("token") String token, @Query("created_on") String created_on, @Query("pin") String pin, @Query("version") String version, @Query("payment_id") String payment_id);

    /**
     * merchant_id form of the method above, with location_id after device_id and payment_id last.
     */
    @GET("api/cloverapps/v061/dp_pos_insert_misc_payment.php")
    Call<String> insertDPPOSCloverMiscPayment(@Query("merchant_id") String merchantId, @Query("employee_id") String employee_id, @Query("device_id") String device_id, @Query("location_id") String location_id, @Query("clover_order_id") String clover_order_id, @Query("clover_payment_id") String clover_payment_id, @Query("status") String status, @Query("type") String type, @Query("ticket") String ticket, @Query("table") String table, @Query("server") String server, @Query("tip") String tip, @Query("tax") String tax, @Query("subtotal") String subtotal, @Query("payment") String payment, @Query("amount") String amount, @Query("folio") String folio, @Query("room") String room, @Query("cashier") String cashier, @Query("opened_at") String opened_at, @Query("token") String token, @Query("created_on") String created_on, @Query("pin") String pin, @Query("version") String version, @Query("payment_id") String payment_id);

    /**
     * RP misc-payment insert with the same 24-argument order as the POS one above.
     */
    @GET("api/cloverapps/v061/dp_rp_insert_misc_payment.php")
    Call<String> insertDPRPMiscPayment(@Query("location_id") String ov_location_id, @Query("employee_id") String employee_id, @Query("device_id") String device_id, @Query("clover_order_id") String clover_order_id, @Query("clover_payment_id") String clover_payment_id, @Query("status") String status, @Query("type") String type, @Query("ticket") String ticket, @Query("table") String table, @Query("server") String server, @Query("tip") String tip, @Query("tax") String tax, @Query("subtotal") String subtotal, @Query("payment") String payment, @Query("amount") String amount, @Query("folio") String folio, @Query("room") String room, @Query("cashier") String cashier, @Query("opened_at") String opened_at, @Query("token") String token, @Query("created_on") String created_on, @Query("pin") String pin, @Query("version") String version, @Query("payment_id") String payment_id);

    /**
     * merchant_id form of the method above.
     */
    @GET("api/cloverapps/v061/dp_rp_insert_misc_payment.php")
    Call<String> insertDPRPCloverMiscPayment(@Query("merchant_id") String merchantId, @Query("employee_id") String employee_id, @Query("device_id") String device_id, @Query("location_id") String location_id, @Query("clover_order_id") String clover_order_id, @Query("clover_payment_id") String clover_payment_id, @Query("status") String status, @Query("type") String type, @Query("ticket") String ticket, @Query("table") String table, @Query("server") String server, @Query("tip") String tip, @Query("tax") String tax, @Query("subtotal") String subtotal, @Query("payment") String payment, @Query("amount") String amount, @Query("folio") String folio, @Query("room") String room, @Query("cashier") String cashier, @Query("opened_at") String opened_at, @Query("token") String token, @Query("created_on") String created_on, @Query("pin") String pin, @Query("version") String version, @Query("payment_id") String payment_id);

    /**
     * Root-relative path taking only merchant_id and token.
     */
    @GET("/api/cloverapps/v061/dp_ov_get_clover_payments.php")
    Call<String> DPOVCloverPayment(@Query("merchant_id") String merchant_id, @Query("token") String token);

    /**
     * Also root-relative; sends version and transactionNo after pin, seven arguments in all.
     */
    @GET("/api/cloverapps/v061/dp_ov_match_payment.php")
    Call<String> DPOVMatchPayment(@Query("location_id") String ov_location_id, @Query("clover_payment_id") String clover_payment_id, @Query("ticket") String ticket, @Query("token") String token, @Query("pin") String pin, @Query("version") String version, @Query("transactionNo") String transactionNo);

    /**
     * Same path and order as the method above, keyed by merchant_id.
     */
    @GET("/api/cloverapps/v061/dp_ov_match_payment.php")
    Call<String> DPOVCloverMatchPayment(@Query("merchant_id") String merchantId, @Query("clover_payment_id") String clover_payment_id, @Query("ticket") String ticket, @Query("token") String token, @Query("pin") String pin, @Query("version") String version, @Query("transactionNo") String transactionNo);

    /**
     * The clover_payment_id argument is sent under unique_id; only three keys go out.
     */
    @GET("APIAPPS/SoftPoint/v061/dp_ov_retry_any_payment.php")
    Call<String> DPOVRetryPayment(@Query("location_id") String ov_location_id, @Query("unique_id") String clover_payment_id, @Query("token") String token);

    /**
     * Same path and key mapping as the method above, keyed by merchant_id.
     */
    @GET("APIAPPS/SoftPoint/v061/dp_ov_retry_any_payment.php")
    Call<String> DPOVCloverRetryPayment(@Query("merchant_id") String merchantId, @Query("unique_id") String clover_payment_id, @Query("token") String token);

    /**
     * Lives under a different path root from the two retry calls above and sends both merchant_id
     * and location_id along with unique_id, token first.
     */
    @GET("printChits/cloverapps/v061/dp_ov_retry_any_payment.php")
    Call<String> retryPayment(@Query("token") String token, @Query("merchant_id") String merchantId, @Query("location_id") String location_id, @Query("unique_id") String unique_id);

    /**
     * The record to total is picked by the unique key; three String arguments, token first.
     */
    @GET("api/cloverapps/v061/dp_calculate_due.php")
    Call<String> DPCalculateDue(@Query("token") String token, @Query("location_id") String ov_location_id, @Query("unique") String unique);

    /**
     * Same path as the method above, keyed by merchant_id.
     */
    @GET("api/cloverapps/v061/dp_calculate_due.php")
    Call<String> DPCloverCalculateDue(@Query("token") String token, @Query("merchant_id") String merchantId, @Query("unique") String unique);

    /**
     * Takes only the start filter_from_date; getJsonAllDaySalesReport further down uses the same
     * path with more filters.
     */
    @GET("APIAPPS/SoftPoint/v061/get_json_all_day_sales.php")
    Call<String> getReportJsonAllDaySales(@Query("token") String token, @Query("location_id") String location_id, @Query("filter_from_date") String filter_from_date);

    /**
     * Ten query keys in a fixed order, including intRandNum, called_from and emp_id alongside
     * filter_emp_id; each key is sent exactly as spelled in its annotation.
     */
    @GET("APIAPPS/SoftPoint/v061/get_report_money_item_sales_distribution.php")
    Call<String> getReportItemSalesDist(@Query("token") String token, @Query("intRandNum") String intRandNum, @Query("filter_emp_id") String filter_emp_id, @Query("location_id") String location_id, @Query("filter_from_date") String filter_from_date, @Query("filter_to_date") String filter_to_date, @Query("filter_searh") String filter_searh, @Query("filter_search") String filter_search, @Query("called_from") String called_from, @Query("emp_id") String emp_id);

    /**
     * Reads modifier groups for a location with only location_id and token.
     */
    @GET("api/cloverapps/v061/dp_pos_get_modifiers_by_group.php")
    Call<String> getDPPOSModifiersGroup(@Query("location_id") String location_id, @Query("token") String token);

    /**
     * merchant_id form of the method above.
     */
    @GET("api/cloverapps/v061/dp_pos_get_modifiers_by_group.php")
    Call<String> getDPPOSCloverModifiersGroup(@Query("merchant_id") String merchant_id, @Query("token") String token);

    /**
     * RP counterpart of the modifier-group calls, same two keys.
     */
    @GET("api/cloverapps/v061/dp_rp_get_modifiers_by_group.php")
    Call<String> getDPRPModifiersGroup(@Query("location_id") String location_id, @Query("token") String token);

    /**
     * merchant_id form of the method above.
     */
    @GET("api/cloverapps/v061/dp_rp_get_modifiers_by_group.php")
    Call<String> getDPRPCloverModifiersGroup(@Query("merchant_id") String merchant_id, @Query("token") String token);


    /**
     * Sends location_id, item_id, quantity, then pin, token and a further pin argument, in that
     * order.
     */
    @GET("api/cloverapps/v061/dp_pos_sub_item.php")
    Call<String> getDPPOSSubItem(@Query("location_id") String location_id, @Query("item_id") String item_id, @Query("quantity") String quantity, @Query("pin") String pin, @Query("token") String token, @Query("pin") String pin2);

    /**
     * Same path and order as the method above, keyed by merchant_id.
     */
    @GET("api/cloverapps/v061/dp_pos_sub_item.php")
    Call<String> getDPPOSCloverSubItem(@Query("merchant_id") String merchant_id, @Query("item_id") String item_id, @Query("quantity") String quantity, @Query("pin") String pin, @Query("token") String token, @Query("pin") String pin2);

    /**
     * RP form adds sales_id, passed as sales_ID in Java, between item_id and quantity.
     */
    @GET("api/cloverapps/v061/dp_rp_sub_item.php")
    Call<String> getDPRPSubItem(@Query("location_id") String location_id, @Query("item_id") String item_id, @Query("sales_id") String sales_ID, @Query("quantity") String quantity, @Query("pin") String pin, @Query("token") String token, @Query("pin") String pin2);

    /**
     * merchant_id form of the method above.
     */
    @GET("api/cloverapps/v061/dp_rp_sub_item.php")
    Call<String> getDPRPCloverSubItem(@Query("merchant_id") String merchant_id, @Query("item_id") String item_id, @Query("sales_id") String sales_ID, @Query("quantity") String quantity, @Query("pin") String pin, @Query("token") String token, @Query("pin") String pin2);

    /**
     * ticket_id and opened_at pick the ticket whose payments are returned; token goes last.
     */
    @GET("api/cloverapps/v061/dp_pos_get_payments_for_tip.php")
    Call<String> getDPPOSPaymentTip(@Query("location_id") String ov_location_id, @Query("ticket_id") String ticket_id, @Query("opened_at") String opened_at, @Query("token") String token);

    /**
     * merchant_id form of the method above.
     */
    @GET("api/cloverapps/v061/dp_pos_get_payments_for_tip.php")
    Call<String> getDPPOSCloverPaymentTip(@Query("merchant_id") String merchant_id, @Query("ticket_id") String ticket_id, @Query("opened_at") String opened_at, @Query("token") String token);

    /**
     * RP counterpart with the same four keys.
     */
    @GET("api/cloverapps/v061/dp_rp_get_payments_for_tip.php")
    Call<String> getDPRPPaymentTip(@Query("location_id") String ov_location_id, @Query("ticket_id") String ticket_id, @Query("opened_at") String opened_at, @Query("token") String token);

    /**
     * merchant_id form of the method above.
     */
    @GET("api/cloverapps/v061/dp_rp_get_payments_for_tip.php")
    Call<String> getDPRPCloverPaymentTip(@Query("merchant_id") String merchant_id, @Query("ticket_id") String ticket_id, @Query("opened_at") String opened_at, @Query("token") String token);

    //POS
    @GET("APIAPPS/SoftPoint/v061/verify_pos_employee_login.php")
    Call<String> loginPOS(@Query("pin") String pin, @Query("merchant_id") String merchant_id, @Query("token") String token, @Query("location_id") String location_id, @Query("last_menu_update") String last_menu_update, @Query("terminal_id") String terminal_id);

    /**
     * last_menu_update is sent with the ids so the response can depend on the caller's last update
     * marker; passing null leaves the key out.
     */
    @GET("APIAPPS/SoftPoint/v061/get_pos_menu_categories_and_items.php")
    Call<String> getPOSMenuItems(@Query("merchant_id") String merchant_id, @Query("token") String token, @Query("location_id") String location_id, @Query("terminal_id") String terminal_id, @Query("last_menu_update") String last_menu_update);

    /**
     * Short four-argument form starting with token; the longer overloads below start with
     * merchant_id, so arguments cannot be shifted between them by position.
     */
    @GET("APIAPPS/SoftPoint/v061/get_pos_tickets.php")
    Call<String> getPosTickets(@Query("token") String token, @Query("location_id") String location_id, @Query("pin") String pin, @Query("terminal_id") String terminal_id);

    /**
     * Ten-argument form adding load_old, date, refresh, searcher and amount before terminal_id.
     */
    @GET("APIAPPS/SoftPoint/v061/get_pos_tickets.php")
    Call<String> getPosTickets(@Query("merchant_id") String merchant_id, @Query("token") String token, @Query("location_id") String location_id, @Query("pin") String pin, @Query("load_old") String load_old, @Query("date") String date, @Query("refresh") String refresh, @Query("searcher") String searcher, @Query("amount") String amount, @Query("terminal_id") String terminal_id);

    /**
     * Eleven arguments: the form above plus online_tickets at the end.
     */
    @GET("APIAPPS/SoftPoint/v061/get_pos_tickets.php")
    Call<String> getPosTickets(@Query("merchant_id") String merchant_id, @Query("token") String token, @Query("location_id") String location_id, @Query("pin") String pin, @Query("load_old") String load_old, @Query("date") String date, @Query("refresh") String refresh, @Query("searcher") String searcher, @Query("amount") String amount, @Query("terminal_id") String terminal_id, @Query("online_tickets") String online_tickets);

    /**
     * Kept under its own name because it would otherwise have the same eleven String parameters as
     * the overload above; sends pending_tips where that one sends online_tickets.
     */
    @GET("APIAPPS/SoftPoint/v061/get_pos_tickets.php")
    Call<String> getPosTicketsPendingTips(@Query("merchant_id") String merchant_id, @Query("token") String token, @Query("location_id") String location_id, @Query("pin") String pin, @Query("load_old") String load_old, @Query("date") String date, @Query("refresh") String refresh, @Query("searcher") String searcher, @Query("amount") String amount, @Query("terminal_id") String terminal_id, @Query("pending_tips") String pending_tips);

    /**
     * Reads the menu and groups for a merchant, location and terminal.
     */
    @GET("APIAPPS/SoftPoint/v061/get_pos_menu_and_groups.php")
    Call<String> getPOSGroups(@Query("merchant_id") String merchant_id, @Query("token") String token, @Query("location_id") String location_id, @Query("terminal_id") String terminal_id);

    /**
     * Seven-argument form with type and pin; the eight-argument overload adds percentage between
     * type and terminal_id.
     */
    @GET("APIAPPS/SoftPoint/v061/get_pos_ticket_details.php")
    Call<String> getPosTicketDetail(@Query("token") String token_, @Query("location_id") String location_id, @Query("merchant_id") String merchant_id, @Query("sales_id") String sales_id, @Query("type") String type, @Query("terminal_id") String term_id, @Query("pin") String pin);

    /**
     * Eight arguments: percentage sits between type and terminal_id, so the terminal value moves
     * one place right compared with the form above.
     */
    @GET("APIAPPS/SoftPoint/v061/get_pos_ticket_details.php")
    Call<String> getPosTicketDetail(@Query("token") String token_, @Query("location_id") String location_id, @Query("merchant_id") String merchant_id, @Query("sales_id") String sales_id, @Query("type") String type, @Query("percentage") String percentage, @Query("terminal_id") String term_id, @Query("pin") String pin);

    /**
     * Separate name sending split_items; with six arguments and no terminal_id or pin it has no
     * clash with the overloads.
     */
    @GET("APIAPPS/SoftPoint/v061/get_pos_ticket_details.php")
    Call<String> getPosTicketDetailSplit(@Query("token") String token_, @Query("location_id") String location_id, @Query("merchant_id") String merchant_id, @Query("sales_id") String sales_id, @Query("type") String type, @Query("split_items") String split_items);

    /**
     * Five-argument form with no type or pin; getPosTicketDetail1 further down also has five
     * arguments and therefore needs its own name.
     */
    @GET("APIAPPS/SoftPoint/v061/get_pos_ticket_details.php")
    Call<String> getPosTicketDetail(@Query("token") String token_, @Query("location_id") String location_id, @Query("merchant_id") String merchant_id, @Query("sales_id") String sales_id, @Query("terminal_id") String term_id);

    /**
     * merchant_id form of the detail call, with type and terminal_id but no location_id.
     */
    @GET("APIAPPS/SoftPoint/v061/get_pos_ticket_details.php")
    Call<String> getPosCloverTicketDetail(@Query("token") String token, @Query("merchant_id") String merchant_id, @Query("sales_id") String sales_id, @Query("type") String type, @Query("terminal_id") String terminal_id);

    /**
     * Reads one client by client_id, with the token and terminal_id.
     */
    @GET("APIAPPS/SoftPoint/v061/get_client_details.php")
    Call<String> getClientDetail(@Query("token") String token_, @Query("client_id") String client_id, @Query("terminal_id") String terminal_id);

    /**
     * no_cash is sent as its own key beside token and location_id.
     */
    @GET("APIAPPS/SoftPoint/v061/get_cashier_list.php")
    Call<String> getCashiersAvailable(@Query("token") String token_, @Query("location_id") String location_id, @Query("no_cash") String no_cash);

    /**
     * Each map entry becomes one form field in the POST body; Retrofit rejects a null key or value
     * in the map with an IllegalArgumentException when the request is built.
     */
    @FormUrlEncoded
    @POST("APIAPPS/SoftPoint/v061/insert_pos_add_new_item.php")
    Call<String> insertPOSAddItem(@FieldMap Map<String, String> fields);

    /**
     * Same six arguments and order as the cancel call below, aimed at the close-ticket path; both
     * calls build identical query strings and differ only in path.
     */
    @GET("APIAPPS/SoftPoint/v061/update_pos_close_ticket.php")
    Call<String> closeTicketPOS(@Query("token") String token, @Query("merchant_id") String merchant_id, @Query("location_id") String location_id, @Query("ticket_id") String ticket_id, @Query("pin") String pin, @Query("terminal_id") String terminal_id);

    /**
     * Counterpart of the method above on the cancel-ticket path.
     */
    @GET("APIAPPS/SoftPoint/v061/update_pos_cancel_ticket.php")
    Call<String> cancelTicketPOS(@Query("token") String token, @Query("merchant_id") String merchant_id, @Query("location_id") String location_id, @Query("ticket_id") String ticket_id, @Query("pin") String pin, @Query("terminal_id") String terminal_id);

    /**
     * copy_ticket, move_items, total_splits and cover are passed as Strings, so the caller formats
     * any lists or counts into text first.
     */
    @GET("APIAPPS/SoftPoint/v061/insert_pos_split_ticket.php")
    Call<String> insertPOSSplitTicket(@Query("token") String token, @Query("location_id") String location_id, @Query("pin") String pin, @Query("copy_ticket") String copy_ticket, @Query("move_items") String move_items, @Query("total_splits") String total_splits, @Query("cover") String cover, @Query("terminal_id") String terminal_id);

    //RETAIL
    @GET("APIAPPS/SoftPoint/v061/verify_rp_employee_login.php")
    Call<String> loginRP(@Query("pin") String pin, @Query("merchant_id") String merchant_id, @Query("token") String token, @Query("location_id") String location_id, @Query("last_menu_update") String last_menu_update, @Query("terminal_id") String terminal_id);

    /**
     * RP form of the menu call, with the same five keys and order as the POS one.
     */
    @GET("APIAPPS/SoftPoint/v061/get_rp_menu_categories_and_items.php")
    Call<String> getRPMenuItems(@Query("merchant_id") String merchant_id, @Query("token") String token, @Query("location_id") String location_id, @Query("terminal_id") String terminal_id, @Query("last_menu_update") String last_menu_update);

    /**
     * RP ticket list with the same ten keys and order as the ten-argument getPosTickets.
     */
    @GET("APIAPPS/SoftPoint/v061/get_rp_tickets.php")
    Call<String> getRpTickets(@Query("merchant_id") String merchant_id, @Query("token") String token, @Query("location_id") String location_id, @Query("pin") String pin, @Query("load_old") String load_old, @Query("date") String date, @Query("refresh") String refresh, @Query("searcher") String searcher, @Query("amount") String amount, @Query("terminal_id") String terminal_id);

    /**
     * RP form of the menu-and-groups call.
     */
    @GET("APIAPPS/SoftPoint/v061/get_rp_menu_and_groups.php")
    Call<String> getRPGroups(@Query("merchant_id") String merchant_id, @Query("token") String token, @Query("location_id") String location_id, @Query("terminal_id") String terminal_id);

    /**
     * Five-argument form with merchant_id; the four-argument overload below omits it.
     */
    @GET("APIAPPS/SoftPoint/v061/get_rp_ticket_details.php")
    Call<String> getRpTicketDetail(@Query("token") String token_, @Query("location_id") String location_id, @Query("merchant_id") String merchant_id, @Query("client_sales_id") String client_sales_id, @Query("terminal_id") String terminal_id);

    /**
     * Four arguments: no merchant_id, so location_id is second and client_sales_id third.
     */
    @GET("APIAPPS/SoftPoint/v061/get_rp_ticket_details.php")
    Call<String> getRpTicketDetail(@Query("token") String token_, @Query("location_id") String location_id, @Query("client_sales_id") String client_sales_id, @Query("terminal_id") String terminal_id);

    /**
     * merchant_id form without location_id, four arguments; its own name keeps it apart from the
     * four-argument overload above.
     */
    @GET("APIAPPS/SoftPoint/v061/get_rp_ticket_details.php")
    Call<String> getRpCloverTicketDetail(@Query("token") String token_, @Query("merchant_id") String merchant_id, @Query("client_sales_id") String client_sales_id, @Query("terminal_id") String terminal_id);

    /**
     * Six arguments with terminal_id third; updateRPRetailTicketDetails1 below takes the same keys
     * with terminal_id last, which is why it needs the suffix.
     */
    @GET("APIAPPS/SoftPoint/v061/update_rp_ticket_details.php")
    Call<String> updateRPRetailTicketDetails(@Query("token") String token_, @Query("location_id") String location_id, @Query("terminal_id") String terminalId, @Query("ticket_id") String ticketId, @Query("demographic") String demographic, @Query("invoice_notes") String invoice_notes);

    /**
     * Same six keys as the method above, but terminal_id comes last; both build equivalent
     * requests when given matching values.
     */
    @GET("APIAPPS/SoftPoint/v061/update_rp_ticket_details.php")
    Call<String> updateRPRetailTicketDetails1(@Query("token") String token_, @Query("location_id") String location_id, @Query("ticket_id") String ticketId, @Query("demographic") String demographic, @Query("invoice_notes") String invoice_notes, @Query("terminal_id") String terminalId);

    /**
     * Seven-argument overload adding order_status before terminal_id.
     */
    @GET("APIAPPS/SoftPoint/v061/update_rp_ticket_details.php")
    Call<String> updateRPRetailTicketDetails(@Query("token") String token_, @Query("location_id") String location_id, @Query("ticket_id") String ticketId, @Query("demographic") String demographic, @Query("invoice_notes") String invoice_notes, @Query("order_status") String order_status, @Query("terminal_id") String terminalId);

    /**
     * Sends report, employee, email, subject, search, date range, display and filter_emp with
     * token and terminal_id; thirteen Strings in a fixed order.
     */
    @GET("APIAPPS/SoftPoint/v061/insert_rp_email_report.php")
    Call<String> insertRPEmailReport(@Query("token") String token_, @Query("location_id") String location_id, @Query("report") String report, @Query("employee") String employee, @Query("email") String email, @Query("email_subject") String email_subject, @Query("search") String search, @Query("to_date") String to_date, @Query("from_date") String from_date, @Query("to_date") String to_date2, @Query("display") String display, @Query("filter_emp") String filter_emp, @Query("terminal_id") String terminal_id);

    /**
     * Reads technicians for a location and terminal.
     */
    @GET("APIAPPS/SoftPoint/v061/get_rp_technicians.php")
    Call<String> getRPTechnician(@Query("token") String token, @Query("location_id") String location_id, @Query("terminal_id") String terminal_id);

    /**
     * A POST with no body annotation, so Retrofit sends an empty body and all data rides in the
     * URL; the Java service_id argument is sent as sale_id.
     */
    @POST("APIAPPS/SoftPoint/v061/get_rp_service_order.php")
    Call<String> getServiceOrderData(@Query("token") String token, @Query("location_id") String location_id, @Query("sale_id") String service_id);

    /**
     * Path without the versioned prefix; token and intLocationID travel as form fields in the POST
     * body.
     */
    @FormUrlEncoded
    @POST("API/Registerpoint/getmaxserviceid.php")
    Call<String> getmaxServiceId(@Field("token") String token, @Field("intLocationID") String location_id);

    /**
     * Uses the intLocationID key rather than location_id.
     */
    @GET("APIAPPS/SoftPoint/v061/Registerpoint/getlocationemployee.php")
    Call<String> getLocationEmployees(@Query("token") String token, @Query("intLocationID") String intLocationID);

    /**
     * Five-argument detail call with type but no merchant_id; named separately because
     * getPosTicketDetail already has a five-argument overload.
     */
    @GET("APIAPPS/SoftPoint/v061/get_pos_ticket_details.php")
    Call<String> getPosTicketDetail1(@Query("token") String token, @Query("location_id") String locationId, @Query("sales_id") String salesId, @Query("type") String type, @Query("terminal_id") String terminal_id);

    /**
     * Seven arguments starting merchant_id, token, location_id; the overloads below reorder
     * location, token and unique, so a positional mix-up compiles and sends values under the wrong
     * keys.
     */
    @GET("APIAPPS/SoftPoint/v061/get_itemized_receipt.php")
    Call<String> getItemizedReceipt(@Query("merchant_id") String merchantId, @Query("token") String token, @Query("location_id") String locationId, @Query("unique") String unique, @Query("terminal_id") String terminal_id, @Query("type") String type, @Query("client_id") String client_id);

    /**
     * Nine-argument form starting with location_id, token, unique, then split, seat and
     * percentage.
     */
    @GET("APIAPPS/SoftPoint/v061/get_itemized_receipt.php")
    Call<String> getItemizedReceipt(@Query("location_id") String locationId, @Query("token") String token, @Query("unique") String unique, @Query("split") String split, @Query("seat") String seat, @Query("percentage") String percentage, @Query("terminal_id") String terminal_id, @Query("type") String type, @Query("client_id") String client_id);

    /**
     * Six arguments: location_id, unique, token, in that order, then terminal_id, type and
     * client_id.
     */
    @GET("APIAPPS/SoftPoint/v061/get_itemized_receipt.php")
    Call<String> getItemizedReceipt(@Query("location_id") String locationId, @Query("unique") String unique, @Query("token") String token, @Query("terminal_id") String terminal_id, @Query("type") String type, @Query("client_id") String client_id);

    /**
     * Ten arguments; here type precedes terminal_id, the reverse of getItemizedReceipt.
     */
    @GET("APIAPPS/SoftPoint/v061/get_itemized_receipt.php")
    Call<String> getItemizedCloverReceipt(@Query("merchant_id") String merchantId, @Query("token") String token, @Query("location_id") String location_id, @Query("unique") String unique, @Query("split") String split, @Query("seat") String seat, @Query("percentage") String percentage, @Query("type") String type, @Query("terminal_id") String terminalId, @Query("client_id") String client_id);

    /**
     * Seven-argument merchant_id form with unique before token.
     */
    @GET("APIAPPS/SoftPoint/v061/get_itemized_receipt.php")
    Call<String> getItemizedCloverReceipt(@Query("merchant_id") String merchantId, @Query("location_id") String location_id, @Query("unique") String unique, @Query("token") String token, @Query("terminal_id") String terminal_id, @Query("type") String type, @Query("client_id") String client_id);

    /**
     * Seven-argument order receipt with small_printer last; the eight-argument overload adds
     * tip_adjust after copy, and a six-argument getOrderReceipt further down targets a different
     * path.
     */
    @GET("APIAPPS/SoftPoint/v061/get_order_receipt.php")
    Call<String> getOrderReceipt(@Query("location_id") String location_id, @Query("order_id") String orderId, @Query("token") String token, @Query("copy") String copy, @Query("terminal_id") String terminal_id, @Query("client_id") String client_id, @Query("small_printer") String small_printer);

    /**
     * Eight arguments: tip_adjust sits between copy and terminal_id.
     */
    @GET("APIAPPS/SoftPoint/v061/get_order_receipt.php")
    Call<String> getOrderReceipt(@Query("location_id") String location_id, @Query("order_id") String orderId, @Query("token") String token, @Query("copy") String copy, @Query("tip_adjust") String tip_Adjust, @Query("terminal_id") String terminal_id, @Query("client_id") String client_id, @Query("small_printer") String small_printer);

    /**
     * Short relative path, resolved under the base URL's path; only payment_id and ov_payment_id
     * are sent.
     */
    @GET("v061/dp_format_cash_receipt.php")
    Call<String> printCashReceipt(@Query("payment_id") String payment_id, @Query("ov_payment_id") String ov_payment_id);

    /**
     * merchant_id form of the order receipt, six arguments without client_id or small_printer.
     */
    @GET("APIAPPS/SoftPoint/v061/get_order_receipt.php")
    Call<String> getCloverOrderReceipt(@Query("merchant_id") String merchant_id, @Query("location_id") String location_id, @Query("order_id") String orderId, @Query("token") String token, @Query("copy") String copy, @Query("terminal_id") String terminal_id);

    /**
     * Seven arguments: the form above with tip_adjust before terminal_id.
     */
    @GET("APIAPPS/SoftPoint/v061/get_order_receipt.php")
    Call<String> getCloverOrderReceipt(@Query("merchant_id") String merchant_id, @Query("location_id") String location_id, @Query("order_id") String orderId, @Query("token") String token, @Query("copy") String copy, @Query("tip_adjust") String tip_Adjust, @Query("terminal_id") String terminal_id);
    /**
     * Four keys; type precedes payment_id and no terminal_id is sent.
     */
    @GET("APIAPPS/SoftPoint/v061/get_cash_receipt.php")
    Call<String> getCashReceipt(@Query("location_id") String location_id, @Query("token") String token, @Query("type") String type, @Query("payment_id") String payment_id);
    /**
     * merchant_id form; the Java parameter terminal is sent as terminal_id.
     */
    @GET("APIAPPS/SoftPoint/v061/get_cash_receipt.php")
    Call<String> getCloverCashReceipt(@Query("merchant_id") String merchant_id, @Query("location_id") String location_id, @Query("token") String token, @Query("type") String type, @Query("payment_id") String payment_id, @Query("terminal_id") String terminal);

    /**
     * Eight-argument form with a single date; the overloads below take a from and to date, with or
     * without search.
     */
    @GET("APIAPPS/SoftPoint/v061/get_pos_printed_report.php")
    Call<String> getPOSPrintedReport(@Query("location_id") String location_id, @Query("token") String token, @Query("date") String date, @Query("check_status") String check_status, @Query("employee") String employee, @Query("report") String report, @Query("terminal_id") String terminal_id , @Query("apps") String apps);

    /**
     * Ten arguments: search, from_date and to_date replace date.
     */
    @GET("APIAPPS/SoftPoint/v061/get_pos_printed_report.php")
    Call<String> getPOSPrintedReport(@Query("location_id") String location_id, @Query("token") String token, @Query("search") String search, @Query("from_date") String from_date, @Query("to_date") String to_date, @Query("check_status") String check_status, @Query("employee") String employee, @Query("report") String report, @Query("terminal_id") String terminal_id, @Query("apps") String apps);

    /**
     * Nine arguments: from_date and to_date without search.
     */
    @GET("APIAPPS/SoftPoint/v061/get_pos_printed_report.php")
    Call<String> getPOSPrintedReport(@Query("location_id") String location_id, @Query("token") String token, @Query("from_date") String from_date, @Query("to_date") String to_date, @Query("check_status") String check_status, @Query("employee") String employee, @Query("report") String report, @Query("terminal_id") String terminal_id, @Query("apps") String apps);
    /**
     * Same path with token first and no apps key; nine arguments like the overload above but in a
     * different order, hence the separate name.
     */
    @GET("APIAPPS/SoftPoint/v061/get_pos_printed_report.php")
    Call<String> getPosReport(@Query("token") String token, @Query("location_id") String location_id, @Query("search") String search, @Query("from_date") String from_date, @Query("to_date") String to_date, @Query("check_status") String check_status, @Query("employee") String employee, @Query("report") String report, @Query("terminal_id") String terminal_id);

    /**
     * Reads employees with token, location_id and terminal_id.
     */
    @GET("APIAPPS/SoftPoint/v061/get_pos_employees.php")
    Call<String> getPosEmployee(@Query("token") String token, @Query("location_id") String location_id, @Query("terminal_id") String terminal_id);

    /**
     * Reads the report list with location_id first.
     */
    @GET("APIAPPS/SoftPoint/v061/get_pos_report_list.php")
    Call<String> getPOSReportList(@Query("location_id") String location_id, @Query("token") String token, @Query("terminal_id") String terminal_id);

    /**
     * RP printed report with a single date and no report key.
     */
    @GET("APIAPPS/SoftPoint/v061/get_rp_printed_report.php")
    Call<String> getRPPrintedReport(@Query("location_id") String location_id, @Query("token") String token, @Query("date") String date, @Query("check_status") String check_status, @Query("employee") String employee, @Query("terminal_id") String terminal_id);

    /**
     * Token-first RP report that also sends report.
     */
    @GET("APIAPPS/SoftPoint/v061/get_rp_printed_report.php")
    Call<String> getRpReport(@Query("token") String token, @Query("location_id") String location_id, @Query("date") String date, @Query("check_status") String check_status, @Query("employee") String employee, @Query("report") String report, @Query("terminal_id") String terminal_id);

    /**
     * RP report list with the same three keys as the POS one.
     */
    @GET("APIAPPS/SoftPoint/v061/get_rp_report_list.php")
    Call<String> getRPReportList(@Query("location_id") String location_id, @Query("token") String token, @Query("terminal_id") String terminal_id);

    /**
     * Same thirteen keys and order as insertRPEmailReport, aimed at the POS email path.
     */
    @GET("APIAPPS/SoftPoint/v061/insert_pos_email_report.php")
    Call<String> insertPOSEmailReport(@Query("token") String token_, @Query("location_id") String location_id, @Query("report") String report, @Query("employee") String employee, @Query("email") String email, @Query("email_subject") String email_subject, @Query("search") String search, @Query("to_date") String to_date, @Query("from_date") String from_date, @Query("to_date") String to_date2, @Query("display") String display, @Query("filter_emp") String filter_emp, @Query("terminal_id") String terminal_id);



    /**
     * Same path as getReportJsonAllDaySales with more filters; fromDateTime goes under
     * filter_from_date while toDateTime goes under to_date.
     */
    @GET("APIAPPS/SoftPoint/v061/get_json_all_day_sales.php")
    Call<String> getJsonAllDaySalesReport(@Query("location_id") String locationId, @Query("token") String authenticationToken, @Query("filter_from_date") String fromDateTime, @Query("search") String searchText, @Query("to_date") String toDateTime, @Query("check_status") String checkStatus, @Query("employee") String employee, @Query("report") String report, @Query("terminal_id") String terminalId, @Query("apps") String apps);

    /**
     * Sends only order_id; no token or location is attached.
     */
    @GET("APIAPPS/SoftPoint/v061/get_suggestion.php")
    Call<String> getSuggestions(@Query("order_id") String order_id);

    /**
     * items is a single String, so any list of items is joined into text by the caller.
     */
    @GET("APIAPPS/SoftPoint/v061/update_pos_items_seat.php")
    Call<String> updateItemSeat(@Query("token") String token_, @Query("seat_payment") String seat_payment, @Query("order_id") String order_id, @Query("items") String items, @Query("location_id") String location_id, @Query("terminal_id") String terminal_id);

    /**
     * payment_id takes the place of items; otherwise the keys match the method above.
     */
    @GET("APIAPPS/SoftPoint/v061/update_pos_payments_seat.php")
    Call<String> updatePaymentSeat(@Query("token") String token_, @Query("seat_payment") String seat_payment, @Query("order_id") String order_id, @Query("payment_id") String payment_id, @Query("location_id") String location_id, @Query("terminal_id") String terminal_id);

    /**
     * Sends origin and destination order ids plus last_on and last_by.
     */
    @GET("APIAPPS/SoftPoint/v061/update_pos_ticket_merge.php")
    Call<String> posTicketMerge(@Query("token") String token_, @Query("location_id") String location_id, @Query("order_id_origin") String order_id_origin, @Query("order_id_destination") String order_id_destination, @Query("last_on") String last_on, @Query("last_by") String last_by, @Query("terminal_id") String terminal_id);

    /**
     * Moves item_id onto the ticket named by unique_ticket_id.
     */
    @GET("APIAPPS/SoftPoint/v061/update_pos_transfer_items.php")
    Call<String> posTransferItems(@Query("token") String token_, @Query("location_id") String location_id, @Query("item_id") String item_id, @Query("unique_ticket_id") String unique_ticket_id, @Query("terminal_id") String terminal_id);

    /**
     * Sends unique_payment_id and unique_ticket_id; no pin is included.
     */
    @GET("APIAPPS/SoftPoint/v061/update_pos_transfer_payment.php")
    Call<String> posTransferTicket(@Query("token") String token_, @Query("location_id") String location_id, @Query("unique_payment_id") String unique_payment_id, @Query("unique_ticket_id") String unique_ticket_id, @Query("terminal_id") String terminal_id);

    /**
     * Three keys and no token; fire_order_status is passed as text.
     */
    @GET("APIAPPS/SoftPoint/v061/update_fire_order_status.php")
    Call<String> updateFireOrderStatus(@Query("location_id") String locationId, @Query("sales_id") String sales_id, @Query("fire_order_status") String fire_order_status);

    /**
     * The path ends at the version directory with no file name, so the request goes to that
     * directory URL with date and token.
     */
    @GET("APIAPPS/SoftPoint/v061/")
    Call<String> getShowTime(@Query("date") String date, @Query("token") String token);

    /**
     * Key names here are txtName and hidlocation_id, sent exactly as spelled.
     */
    @GET("APIAPPS/SoftPoint/v061/Registerpoint/getclientlist.php")
    Call<String> searchClient(@Query("token") String token, @Query("txtName") String txtName, @Query("hidlocation_id") String hidlocation_id);

    /**
     * Seventeen Strings covering ids, dates, totals and check_demographics; order must match the
     * declaration because all are Strings.
     */
    @GET("APIAPPS/SoftPoint/v061/Registerpoint/placeanorder.php")
    Call<String> placeAnOrder(@Query("token") String token_, @Query("intRandNum") String intRandNum, @Query("intLocationID") String intLocationID, @Query("intRegID") String intRegID, @Query("intSalesID") String intSalesID, @Query("intTempSalesID") String intTempSalesID, @Query("intClientID") String intClientID, @Query("hidRandID") String hidRandID, @Query("created_on") String created_on, @Query("CurrentDate") String CurrentDate, @Query("CurrentTime") String CurrentTime, @Query("subtotal") String subtotal, @Query("final_bal") String final_bal, @Query("taxtotal") String taxtotal, @Query("client_sales_services_id") String client_sales_services_id, @Query("intCheckid") String intCheckid, @Query("check_demographics") String check_demographics);

    /**
     * Root-relative POST whose single form field is client_sales_services_id.
     */
    @FormUrlEncoded
    @POST("/API/Registerpoint/setsession_sales_order.php")
    Call<String> setSessionSalesOrder(@Field("client_sales_services_id") String client_sales_services_id);

    /**
     * Form POST with token, intRandNum and sales_id in the body.
     */
    @FormUrlEncoded
    @POST("APIAPPS/SoftPoint/v061/Registerpoint/setsession_order.php")
    Call<String> setSessionOrder(@Field("token") String token_, @Field("intRandNum") String intRandNum, @Field("sales_id") String sales_id);

    /**
     * Five-argument form; the twelve-argument overload further down adds name, address, email and
     * phone.
     */
    @GET("APIAPPS/SoftPoint/v061/insert_pos_client.php")
    Call<String> insertPosClient(@Query("token") String token, @Query("location_id") String location_id, @Query("ticket_id") String ticket_id, @Query("client_id") String client_id, @Query("terminal_id") String terminal_id);

    /**
     * Form POST built from the whole map; a null key or value fails when the request is built.
     */
    @FormUrlEncoded
    @POST("APIAPPS/SoftPoint/v061/insert_rp_add_new_item.php")
    Call<String> insertRPAddItem(@FieldMap Map<String, String> fields);

    /**
     * c_id is an int, so it is always sent and is written as its decimal text; the other keys are
     * Strings.
     */
    @GET("APIAPPS/SoftPoint/v061/update_pos_client_email_and_phone.php")
    Call<String> updateEmailPhone(@Query("token") String token_, @Query("location_id") String location_id, @Query("client_phone") String client_phone, @Query("client_email") String client_email, @Query("c_id") int c_id, @Query("terminal_id") String terminal_id);

    /**
     * Note the order: terminal_id comes before location_id, then ticket_id.
     */
    @GET("APIAPPS/SoftPoint/v061/remove_pos_client.php")
    Call<String> removePosClient(@Query("token") String token, @Query("client_id") String client_id, @Query("terminal_id") String terminal_id, @Query("location_id") String location_id, @Query("ticket_id") String ticket_id);

    /**
     * Form POST whose body is converted into BaseResponse; the company_tax_id argument goes out
     * under the key comapny_tax_id, and image travels as a plain form field encoded with the rest.
     */
    @FormUrlEncoded
    @POST("APIAPPS/SoftPoint/v061/insert_pettycash_entry.php")
    Call<BaseResponse> insertPettyCashEntry(@Field("location_id") String location_id, @Field("token") String token_, @Field("emp_id") String emp_id, @Field("pettycash_id") String pettycash_id, @Field("type") String type, @Field("control") String control, @Field("digital_image_name") String digital_image_name, @Field("digital_image_delete") String digital_image_delete, @Field("date") String date, @Field("time") String time, @Field("amount") String amount, @Field("reason") String reason, @Field("company") String company, @Field("comapny_tax_id") String company_tax_id, @Field("dateofservice") String dateofservice, @Field("invoice_number") String invoice_number, @Field("source") String source, @Field("image") String image, @Field("withdrawal_type") String withdrawal_type);

    /**
     * Response converted into ArrayResponse<PettyCash> by the registered converter.
     */
    @GET("APIAPPS/SoftPoint/v061/get_pettycash.php")
    Call<ArrayResponse<PettyCash>> getPettyCash(@Query("location_id") String locationId, @Query("token") String token, @Query("type") String type);

    /**
     * Response converted into ObjectResponse<PettyCashDetail>.
     */
    @GET("APIAPPS/SoftPoint/v061/get_pettycash_details.php")
    Call<ObjectResponse<PettyCashDetail>> getPettyCashDetails(@Query("location_id") String locationId, @Query("token") String token, @Query("pettycash_id") String pettycashId);

    /**
     * POST with no body annotation, so the body is empty; token, location_id and device_id come
     * first and every map entry is appended as a further query pair.
     */
    @POST("DPS/version/052/api/dp_insert_payment_request_response.php")
    Call<String> insertPaymentRequestResponse(@Query("token") String token, @Query("location_id") String locationId, @Query("device_id") String deviceId, @QueryMap Map<String, String> paymentRequestResponse);

    /**
     * Same pattern as the method above against the payment-insert path: fixed keys first, then one
     * query pair per map entry.
     */
    @POST("DPS/version/052/api/dp_pos_insert_payment.php")
     Call<String> updatePosPayment(@Query("token") String token, @Query("location_id") String location_id, @Query("device_id") String deviceId, @QueryMap Map<String, String> paymentRequestResponse);

    /**
     * POST with an empty body; every count and amount rides in the URL, including keys that begin
     * with digits such as the bill and coin quantities.
     */
    @POST("APIAPPS/SoftPoint/v061/peggy_bank.php")
    Call<String> insertPeggyBank(@Query("token") String token, @Query("location_id") String location_id, @Query("cashier_id") String cashier_id, @Query("verifier_id") String verifier_id, @Query("started_amount") String started_amount, @Query("paid_out") String paid_out, @Query("petty_cash") String petty_cash, @Query("other") String other, @Query("over_short") String over_short, @Query("difference") String difference, @Query("100bill_qty") String bill100Qty, @Query("50bill_qty") String bill50Qty, @Query("20bill_qty") String bill20Qty, @Query("10bill_qty") String bill10Qty, @Query("5bill_qty") String bill5Qty, @Query("1bill_qty") String bill1Qty, @Query("50c_qty") String cent50Qty, @Query("25c_qty") String cent25Qty, @Query("10c_qty") String cent10Qty, @Query("5c_qty") String cent5Qty, @Query("1c_qty") String cent1Qty, @Query("total_ended_cash") String total_ended_cash, @Query("location_cash_bank_id") String location_cash_bank_id);



    /**
     * Reads countries with only the token.
     */
    @GET("APIAPPS/SoftPoint/v061/return_country.php")
    Call<String> returnCountry(@Query("token") String token_);

    /**
     * Reads states for the given country.
     */
    @GET("APIAPPS/SoftPoint/v061/return_state.php")
    Call<String> returnState(@Query("token") String token_, @Query("country") String country);

    /**
     * Thirteen-argument update; Java names are case-sensitive, so updatePOSTicketDetails below is
     * a different method, not an overload.
     */
    @GET("APIAPPS/SoftPoint/v061/update_pos_ticket_details.php")
    Call<String> updatePosTicketDetails(@Query("token") String token_, @Query("order_id") String order_id, @Query("emp_id") String emp_id, @Query("location_id") String location_id, @Query("covers") String covers, @Query("last_on") String last_on, @Query("last_by") String last_by, @Query("terminal_id") String terminal_id, @Query("source_of_business") String source_of_business, @Query("order_display_type") String order_display_type, @Query("order_type") String order_type, @Query("percentage_covers") String percentage_covers, @Query("table") String table);

    /**
     * Ten arguments including percentage_covers and order_status.
     */
    @GET("APIAPPS/SoftPoint/v061/update_pos_ticket_details.php")
    Call<String> updatePOSTicketDetails(@Query("token") String token, @Query("location_id") String location_id, @Query("order_id") String order_id, @Query("emp_id") String emp_id, @Query("last_on") String last_on, @Query("last_by") String last_by, @Query("terminal_id") String terminal_id, @Query("order_display_type") String order_display_type, @Query("percentage_covers") String percentageCovers, @Query("order_status") String order_status);

    /**
     * Nine arguments: the form above without percentage_covers.
     */
    @GET("APIAPPS/SoftPoint/v061/update_pos_ticket_details.php")
    Call<String> updatePOSTicketDetails(@Query("token") String token, @Query("location_id") String location_id, @Query("order_id") String order_id, @Query("emp_id") String emp_id, @Query("last_on") String last_on, @Query("last_by") String last_by, @Query("terminal_id") String terminal_id, @Query("order_display_type") String order_display_type, @Query("order_status") String order_status);


    /**
     * Sends assigned_server, order_type and table, with terminal_id third.
     */
    @GET("APIAPPS/SoftPoint/v061/update_pos_ticket_details.php")
    Call<String> updatePOSRestauruantTicketDetails(@Query("token") String token, @Query("location_id") String location_id, @Query("terminal_id") String terminal_id, @Query("order_id") String order_id, @Query("assigned_server") String assigned_server, @Query("last_on") String last_on, @Query("last_by") String last_by, @Query("emp_id") String emp_id, @Query("order_type") String order_type, @Query("table") String table);

    /**
     * Seven arguments with merchant_id first; the other two overloads start at location_id.
     */
    @GET("APIAPPS/SoftPoint/v061/update_time_marker.php")
    Call<String> updateTimeMakerStart(@Query("merchant_id") String merchantId, @Query("location_id") String location_id, @Query("position") String position, @Query("where") String where, @Query("token") String token, @Query("device") String device, @Query("terminal_id") String terminalId);


    /**
     * Five arguments with no terminal_id.
     */
    @GET("APIAPPS/SoftPoint/v061/update_time_marker.php")
    Call<String> updateTimeMakerStart(@Query("location_id") String location_id, @Query("position") String position, @Query("where") String where, @Query("token") String token, @Query("device") String device);

    /**
     * Six arguments: the form above plus terminal_id.
     */
    @GET("APIAPPS/SoftPoint/v061/update_time_marker.php")
    Call<String> updateTimeMakerStart(@Query("location_id") String location_id, @Query("position") String position, @Query("where") String where, @Query("token") String token, @Query("device") String device, @Query("terminal_id") String terminalId);

    /**
     * End marker with merchant_id first, sending device like the start call.
     */
    @GET("APIAPPS/SoftPoint/v061/update_time_marker.php")
    Call<String> updateTimeMakerEnd(@Query("merchant_id") String merchantId, @Query("location_id") String location_id, @Query("position") String position, @Query("where") String where, @Query("token") String token, @Query("device") String device, @Query("terminal_id") String terminalId);


    /**
     * Six arguments: sends exact instead of device, then terminal_id.
     */
    @GET("APIAPPS/SoftPoint/v061/update_time_marker.php")
    Call<String> updateTimeMakerEnd(@Query("location_id") String location_id, @Query("position") String position, @Query("where") String where, @Query("token") String token, @Query("exact") String exact, @Query("terminal_id") String terminalId);

    /**
     * Five arguments: exact and no terminal_id.
     */
    @GET("APIAPPS/SoftPoint/v061/update_time_marker.php")
    Call<String> updateTimeMakerEnd(@Query("location_id") String location_id, @Query("position") String position, @Query("where") String where, @Query("token") String token, @Query("exact") String exact);

    /**
     * Form POST with emp_id, position and tip_declaration in the URL and each map entry as a body
     * field.
     */
    @FormUrlEncoded
    @POST("APIAPPS/SoftPoint/v061/insert_employee_punch.php")
    Call<String> insertPunch(@Query("emp_id") String empId, @Query("position") String position, @Query("tip_declaration") String tipDeclaration, @FieldMap Map<String, String> fields);

    /**
     * Reads punched-in employees for a location.
     */
    @GET("APIAPPS/SoftPoint/v061/get_punched_in_employees.php")
    Call<String> getPunchedInEmployees(@Query("token") String token, @Query("location_id") String location_id);

    /**
     * Same path and parameter list as getPunchStatus below; either name builds the same request.
     */
    @GET("APIAPPS/SoftPoint/v061/get_employee_punch_status.php")
    Call<String> getEmpPunchStatus(@Query("token") String token, @Query("location_id") String location_id, @Query("emp_id") String empId, @Query("type") String type, @Query("terminal_id") String terminal_id);

    /**
     * Identical path, keys and order to the method above.
     */
    @GET("APIAPPS/SoftPoint/v061/get_employee_punch_status.php")
    Call<String> getPunchStatus(@Query("token") String token, @Query("location_id") String location_id, @Query("emp_id") String empId, @Query("type") String type, @Query("terminal_id") String terminal_id);

    /**
     * Twelve-argument overload adding first_name, last_name, address, city, zip, email and phone
     * before terminal_id.
     */
    @GET("APIAPPS/SoftPoint/v061/insert_pos_client.php")
    Call<String> insertPosClient(@Query("token") String token, @Query("location_id") String location_id, @Query("ticket_id") String ticket_id, @Query("client_id") String client_id, @Query("first_name") String first_name, @Query("last_name") String last_name, @Query("address") String address, @Query("city") String city, @Query("zip") String zip, @Query("email") String email, @Query("phone") String phone, @Query("terminal_id") String terminal_id);

    /**
     * Multipart POST: the three image strings are sent as parts named image_before_bytes,
     * image_inprogress_bytes and image_completed_bytes, converted by the registered converter,
     * while all other values go in the URL.
     */
    @Multipart
    @POST("APIAPPS/SoftPoint/v061/insert_rp_service_order.php")
    Call<String>
    insertClientSalesService(@Query("token") String token, @Query("location_id") String location_id, @Query("client_sales_id") String client_sales_id, @Query("client_id") String client_id
            , @Query("client_sales_services_id") String client_sales_services_id, @Query("status") String status, @Query("services_id") String services_id, @Query("start_date") String start_date, @Query("estimated_date") String estimated_date, @Query("end_date") String end_date, @Query("description_of_issue") String description_of_issue, @Query("work_required") String work_required, @Query("work_performed") String work_performed, @Query("estimated_cost") String estimated_cost, @Query("service_fee") String service_fee, @Query("final_cost") String final_cost, @Query("technician_employee_id") String technician_employee_id, @Query("created_on") String created_on, @Query("created_by") String created_by
            , @Part("image_before_bytes") String BLOB, @Part("image_inprogress_bytes") String BLOB1, @Part("image_completed_bytes") String BLOB2);

    /**
     * No token is sent; opt_in, integrated_id, pay_type and from go with email and order_id.
     */
    @GET("DPS/version/061/api/dp_email_order_receipt.php")
    Call<String> emailReceipt(@Query("email") String email, @Query("order_id") String order_id, @Query("opt_in") String opt_in, @Query("integrated_id") String integrated_id, @Query("pay_type") String pay_type, @Query("from") String from);

    /**
     * Five keys without opt_in; the Opt variant below adds it before terminal_id.
     */
    @GET("APIAPPS/SoftPoint/v061/insert_email_receipt.php")
    Call<String> insertEmailReceipt(@Query("location_id") String location_id, @Query("email") String email, @Query("order_id") String order_id, @Query("token") String token, @Query("terminal_id") String terminal_id);

    /**
     * Adds opt_in between token and terminal_id.
     */
    @GET("APIAPPS/SoftPoint/v061/insert_email_receipt.php")
    Call<String> insertEmailReceiptOpt(@Query("location_id") String location_id, @Query("email") String email, @Query("order_id") String order_id, @Query("token") String token, @Query("opt_in") String opt_in, @Query("terminal_id") String terminal_id);

    /**
     * merchant_id form of the email receipt without opt_in.
     */
    @GET("APIAPPS/SoftPoint/v061/insert_email_receipt.php")
    Call<String> insertCloverEmailReceipt(@Query("merchant_id") String merchant_id, @Query("location_id") String location_id, @Query("email") String email, @Query("order_id") String order_id, @Query("token") String token, @Query("terminal_id") String terminal_id);

    /**
     * merchant_id form with opt_in.
     */
    @GET("APIAPPS/SoftPoint/v061/insert_email_receipt.php")
    Call<String> insertCloverEmailReceiptOpt(@Query("merchant_id") String merchant_id, @Query("location_id") String location_id, @Query("email") String email, @Query("order_id") String order_id, @Query("token") String token, @Query("opt_in") String opt_in, @Query("terminal_id") String terminal_id);

    @GET("DPS/version/061/api/dp_time_marker.php?from=SP&position=StartEnd")
    @Headers("IGNORE_HEARTBEAT: true")
    Call<String> sendLog(@Query("where") String where, @Query("exact") String exact);

    /**
     * Sends unique_id, token and tip; the merchant_id-style variant below omits tip.
     */
    @GET("api/cloverapps/v061/dp_pos_check_tip_payment.php")
    Call<String> checkDPPOSTipPayment(@Query("unique_id") String ticketId, @Query("token") String token, @Query("tip") String tip);

    /**
     * Two keys only, no tip.
     */
    @GET("api/cloverapps/v061/dp_pos_check_tip_payment.php")
    Call<String> checkDPPOSCloverTipPayment(@Query("unique_id") String ticketId, @Query("token") String token);

    /**
     * Note the order: tip precedes token here.
     */
    @GET("api/cloverapps/v061/dp_pos_submit_tip_payment.php")
    Call<String> submitDPPOSTipPayment(@Query("unique_id") String ticketId, @Query("tip") String tip, @Query("token") String token);

    /**
     * Same path and order as the method above.
     */
    @GET("api/cloverapps/v061/dp_pos_submit_tip_payment.php")
    Call<String> submitDPPOSCloverTipPayment(@Query("unique_id") String ticketId, @Query("tip") String tip, @Query("token") String token);

    /**
     * Versioned path sending aio_accountid, from, action and pay_type but no token.
     */
    @GET("DPS/version/061/api/dp_pos_submit_tip_payment.php")
    Call<String> submitPosTipPayment(@Query("unique_id") String ticketId, @Query("tip") String tip, @Query("aio_accountid") String aio, @Query("from") String from, @Query("action") String action, @Query("pay_type") String pay_type);

    /**
     * RP tip check with unique_id, token and tip.
     */
    @GET("api/cloverapps/v061/dp_rp_check_tip_payment.php")
    Call<String> checkDPRPTipPayment(@Query("unique_id") String ticketId, @Query("token") String token, @Query("tip") String tip);

    /**
     * Two-key form with no tip.
     */
    @GET("api/cloverapps/v061/dp_rp_check_tip_payment.php")
    Call<String> checkDPRPCloverTipPayment(@Query("unique_id") String ticketId, @Query("token") String token);

    /**
     * RP tip submit, tip before token.
     */
    @GET("api/cloverapps/v061/dp_rp_submit_tip_payment.php")
    Call<String> submitDPRPTipPayment(@Query("unique_id") String ticketId, @Query("tip") String tip, @Query("token") String token);

    /**
     * Same path and order as the method above.
     */
    @GET("api/cloverapps/v061/dp_rp_submit_tip_payment.php")
    Call<String> submitDPRPCloverTipPayment(@Query("unique_id") String ticketId, @Query("tip") String tip, @Query("token") String token);

    /**
     * The three static headers are sent with each request as plain headers; whatever reads them
     * elsewhere in the client stack decides their effect.
     */
    @GET("APIAPPS/SoftPoint/v061/send_sp_webhook.php")
    @Headers({"CONNECT_TIMEOUT:180000", "READ_TIMEOUT:180000", "WRITE_TIMEOUT:180000"})
    Call<String> sendSoftpointWebhook(@Query("token") String token, @Query("location_id") String locationId, @Query("terminal_id") String terminalId, @Query("amount") String amount, @Query("ticket_id") String ticketId, @Query("unique_ticket_id") String uniqueTicketId);

    /**
     * Same as the six-argument webhook plus cancel; a separate name keeps it apart from the
     * seven-argument overload below.
     */
    @GET("APIAPPS/SoftPoint/v061/send_sp_webhook.php")
    @Headers({"CONNECT_TIMEOUT:180000", "READ_TIMEOUT:180000", "WRITE_TIMEOUT:180000"})
    Call<String> sendSoftpointWebhookCancel(@Query("token") String token, @Query("location_id") String locationId, @Query("terminal_id") String terminalId, @Query("amount") String amount, @Query("ticket_id") String ticketId, @Query("unique_ticket_id") String uniqueTicketId, @Query("cancel") String cancel);

    /**
     * Seven arguments ending in payment_method; same static headers as the two calls above.
     */
    @GET("APIAPPS/SoftPoint/v061/send_sp_webhook.php")
    @Headers({"CONNECT_TIMEOUT:180000", "READ_TIMEOUT:180000", "WRITE_TIMEOUT:180000"})
    Call<String> sendSoftpointWebhook(@Query("token") String token, @Query("location_id") String locationId, @Query("terminal_id") String terminalId, @Query("amount") String amount, @Query("ticket_id") String ticketId, @Query("unique_ticket_id") String uniqueTicketId, @Query("payment_method") String paymentMethod);

    /**
     * Versioned remove-payment path keyed by location_id and order_id.
     */
    @GET("DPS/version/061/api/dp_pos_remove_payment.php")
    Call<String> removeDPPOSPayment(@Query("location_id") String location_id, @Query("payment_id") String payment_id, @Query("order_id") String order_id, @Query("pin") String pin, @Query("token") String token_);


    /**
     * RP remove sends sales_id and amount; token last.
     */
    @GET("api/cloverapps/v061/dp_rp_remove_payment.php")
    Call<String> removeDPRPPayment(@Query("location_id") String location_id, @Query("payment_id") String payment_id, @Query("sales_id") String sales_id, @Query("amount") String amount, @Query("pin") String pin, @Query("token") String token_);

    /**
     * merchant_id form of the method above.
     */
    @GET("api/cloverapps/v061/dp_rp_remove_payment.php")
    Call<String> removeDPRPCloverPayment(@Query("merchant_id") String merchant_id, @Query("payment_id") String payment_id, @Query("sales_id") String sales_id, @Query("amount") String amount, @Query("pin") String pin, @Query("token") String token_);

    /**
     * merchant_id form of the versioned POS remove.
     */
    @GET("DPS/version/061/api/dp_pos_remove_payment.php")
    Call<String> removeDPPOSCloverPayment(@Query("merchant_id") String merchant_id, @Query("payment_id") String payment_id, @Query("order_id") String order_id, @Query("pin") String pin, @Query("token") String token_);

    /**
     * Versioned remove with id_pay, transactionNo and action; no token is sent.
     */
    @GET("DPS/version/061/api/dp_pos_remove_payment.php")
    Call<String> posRemovePaymentAction(@Query("payment_id") String payment_id, @Query("order_id") String order_id, @Query("id_pay") String id_pay, @Query("transactionNo") String transactionNo, @Query("pin") String pin, @Query("action") String action);

    /**
     * Order receipt with pay_type, copy and tip_adjust, no token.
     */
    @GET("DPS/version/061/api/dp_format_order_receipt.php")
    Call<String> printReceipt(@Query("order_id") String order_id, @Query("pay_type") String payType, @Query("copy") String copy, @Query("tip_adjust") String tip_adjust);

    /**
     * Shares the getOrderReceipt name but targets a different path; with six arguments it is
     * picked over the seven- and eight-argument overloads by count alone.
     */
    @GET("DPS/version/061/api/dp_itemized_receipt.php")
    Call<String> getOrderReceipt(@Query("unique") String unique, @Query("seat") String seat, @Query("percent") String percent, @Query("total_percent") String total_percent, @Query("client_id") String client_id, @Query("small_printer") String small_printer);

    /**
     * Short relative path with location_id, token and terminal_id.
     */
    @GET("v061/dp_format_cash_receipt.php")
    Call<String> getDPCashReceipt(@Query("location_id") String location_id, @Query("token") String token, @Query("terminal_id") String terminal_id);


    /**
     * merchant_id form of the method above.
     */
    @GET("v061/dp_format_cash_receipt.php")
    Call<String>
    getDPCloverCashReceipt(@Query("merchant_id") String merchant_id, @Query("location_id") String location_id, @Query("token") String token, @Query("terminal_id") String terminal_id);

    /**
     * Four-argument form; the overload below adds tip_adjust.
     */
    @GET("DPS/version/061/api/dp_format_order_receipt.php")
    Call<String> getDPCloverOrderReceipt(@Query("merchant_id") String merchant_id, @Query("order_id") String order_id, @Query("token") String token, @Query("copy") String copy);

    /**
     * Five arguments: tip_adjust last.
     */
    @GET("DPS/version/061/api/dp_format_order_receipt.php")
    Call<String> getDPCloverOrderReceipt(@Query("merchant_id") String merchant_id, @Query("order_id") String order_id, @Query("token") String token, @Query("copy") String copy, @Query("tip_adjust") String tip_adjust);

    /**
     * location_id form without tip_adjust.
     */
    @GET("DPS/version/061/api/dp_format_order_receipt.php")
    Call<String> getDPOrderReceipt(@Query("location_id") String location_id, @Query("order_id") String order_id, @Query("token") String token, @Query("copy") String copy);

    /**
     * location_id form with tip_adjust last.
     */
    @GET("DPS/version/061/api/dp_format_order_receipt.php")
    Call<String> getDPOrderReceipt(@Query("location_id") String location_id, @Query("order_id") String order_id, @Query("token") String token, @Query("copy") String copy, @Query("tip_adjust") String tip_adjust);

    /**
     * type, name, rate and amount are text; pin closes the query.
     */
    @GET("APIAPPS/SoftPoint/v061/dp_create_adjustment_surcharge.php")
    Call<String> createDPAdjustmentSurcharge(@Query("token") String token, @Query("location_id") String location_id, @Query("type") String type, @Query("name") String name, @Query("rate") String rate, @Query("amount") String amount, @Query("pin") String pin);


    /**
     * Sends mod_id and status for a location.
     */
    @GET("APIAPPS/SoftPoint/v061/update_pos_modifier_status.php")
    Call<String> updateModStatus(@Query("token") String token_, @Query("location_id") String location_id, @Query("mod_id") String mod_id, @Query("status") String status, @Query("terminal_id") String terminal_id);

    /**
     * priority is sent as text; token is the fifth argument.
     */
    @GET("APIAPPS/SoftPoint/v061/insert_pos_add_new_menu_group.php")
    Call<String> insertPOSAddNewMenuGroup(@Query("location_id") String location_id, @Query("menu_group") String menu_group, @Query("description") String description, @Query("priority") String priority, @Query("token") String token_, @Query("terminal_id") String terminal_id);

    /**
     * RP form adding emp_id after terminal_id.
     */
    @GET("APIAPPS/SoftPoint/v061/insert_rp_add_new_menu_group.php")
    Call<String> insertRPAddNewMenuGroup(@Query("location_id") String location_id, @Query("menu_group") String menu_group, @Query("description") String description, @Query("priority") String priority, @Query("token") String token_, @Query("terminal_id") String terminal_id, @Query("emp_id") String emp_id);

    /**
     * status and menu_group_id follow item_id.
     */
    @GET("APIAPPS/SoftPoint/v061/update_item_status.php")
    Call<String> updateItemStatus(@Query("token") String token_, @Query("location_id") String location_id, @Query("item_id") String item_id, @Query("status") String status, @Query("menu_group_id") String menu_group_id, @Query("terminal_id") String terminal_id);


    /**
     * POST with an empty body; qty_in_hand and the ids ride in the URL.
     */
    @POST("APIAPPS/SoftPoint/v061/update_item_qty_in_hand.php")
    Call<String> updateCountOnHand(@Query("token") String token_, @Query("location_id") String location_id, @Query("menu_group_id") String menu_group_id, @Query("item_id") String item_id, @Query("qty_in_hand") String qty_in_hand);

    /**
     * Form POST built entirely from the map; null keys or values fail when the request is built.
     */
    @FormUrlEncoded
    @POST("DPS/version/061/api/dp_ni_pos_insert_payment.php")
    Call<String> niPOSInsertPayment(@FieldMap Map<String, String> fields);

    /**
     * Same map-only form POST, on the retail path.
     */
    @FormUrlEncoded
    @POST("DPS/version/061/api/dp_ni_retail_insert_payment.php")
    Call<String> niRetailInsertPayment(@FieldMap Map<String, String> fields);

    /**
     * Same map-only form POST, on the hotel path.
     */
    @FormUrlEncoded
    @POST("DPS/version/061/api/dp_ni_hotel_insert_payment.php")
    Call<String> niHotelInsertPayment(@FieldMap Map<String, String> params);

    /**
     * Six arguments; the verfication_pin argument is sent under password, and pos_admin selects
     * the check.
     */
    @GET("APIAPPS/SoftPoint/v061/verify_employee_manager.php")
    Call<String> verifyEmpManager(@Query("token") String token, @Query("location_id") String locationId, @Query("created_on") String created_on, @Query("password") String verfication_pin, @Query("pos_admin") String pos_admin, @Query("terminal_id") String term_id);

    /**
     * Eight arguments sending allow_discount, allow_adjustment and allow_void instead of
     * pos_admin.
     */
    @GET("APIAPPS/SoftPoint/v061/verify_employee_manager.php")
    Call<String> verifyEmpManager(@Query("token") String token, @Query("location_id") String locationId, @Query("created_on") String created_on, @Query("password") String verfication_pin, @Query("allow_discount") String discount, @Query("allow_adjustment") String adjustment, @Query("allow_void") String voids, @Query("terminal_id") String term_id);

    /**
     * Same map-only form POST, on the med path.
     */
    @FormUrlEncoded
    @POST("DPS/version/061/api/dp_ni_med_insert_payment.php")
    Call<String> niMedInsertPayment(@FieldMap Map<String, String> fields);

    /**
     * POST with an empty body; eleven keys including the device-description group, with barcode
     * last.
     */
    @POST("APIAPPS/SoftPoint/v061/insert_item_barcode.php")
    Call<String> updateBarcode(@Query("token") String token, @Query("terminal_id") String terminal_id, @Query("merchant_id") String merchant_id, @Query("device_type") String device_type, @Query("application") String application, @Query("app_version") String app_version, @Query("employee_id") String employee_id, @Query("device_id") String device_id, @Query("location_id") String location_id, @Query("menu_item_id") String menu_item_id, @Query("barcode") String barcode);

    /**
     * Sends type, employee_id, password and version along with location_id and token.
     */
    @GET("APIAPPS/SoftPoint/v061/verify_location_id.php")
    Call<String> verifyLocationID(@Query("location_id") String locationId, @Query("token") String token, @Query("type") String type, @Query("employee_id") String employeeId, @Query("password") String password, @Query("version") String version);

    /**
     * Two keys, location_id and token.
     */
    @GET("APIAPPS/SoftPoint/v061/location_active_inactive_verify.php")
    Call<String> verifylocationactive(@Query("location_id") String locationId, @Query("token") String token);

    /**
     * Eight arguments, with pin followed by emp_id and terminal_id.
     */
    @GET("APIAPPS/SoftPoint/v061/update_pos_remove_item.php")
    Call<String> posRemoveItem(@Query("token") String token, @Query("merchant_id") String merchant_id, @Query("location_id") String location_id, @Query("item_id") String item_id, @Query("quantity") String quantity, @Query("pin") String pin, @Query("emp_id") String emp_id, @Query("terminal_id") String terminal_id);


    /**
     * type selects what is updated for the location.
     */
    @GET("APIAPPS/SoftPoint/v061/update_location_details.php")
    Call<String> updateLocationDetail(@Query("location_id") String location_id, @Query("token") String token, @Query("terminal_id") String terminal_id, @Query("type") String type);


    /**
     * Reads terminals for a location by type.
     */
    @GET("APIAPPS/SoftPoint/v061/get_location_terminals.php")
    Call<String> getTerminals(@Query("location_id") String locationId, @Query("token") String token, @Query("type") String type);

    /**
     * Form POST whose body is the map; the path is used exactly as written, trailing slash
     * included.
     */
    @FormUrlEncoded
    @POST("APIAPPS/SoftPoint/v061/insert_pos_ticket.php/")
    Call<String> insertPOSTicket(@FieldMap Map<String, String> params);

    /**
     * POST to an address supplied whole by the caller, with an empty body since no body argument
     * exists.
     */
    @POST
    Call<String> insertTicket(@Url String url);

    /**
     * Thirteen keys; the first_name and last_name arguments go out as name_first and name_last.
     */
    @GET("APIAPPS/SoftPoint/v061/update_client_info.php")
    Call<String> updateClientInfo(@Query("location_id") String locationId, @Query("token") String token, @Query("name_first") String first_name, @Query("name_last") String last_name, @Query("id") String id, @Query("phone") String phone, @Query("email") String email, @Query("address") String address, @Query("city") String city, @Query("zip") String zip, @Query("terminal_id") String terminal_id, @Query("state") String state, @Query("country") String country);


    /**
     * Eleven keys describing the terminal, from serial_id to geo_location.
     */
    @GET("APIAPPS/SoftPoint/v061/update_location_terminal.php")
    Call<String> updateTerminal(@Query("location_id") String location_id, @Query("token") String token, @Query("terminal_id") String terminal_id, @Query("serial_id") String serial_id, @Query("terminal_configured") String terminal_configured, @Query("ip_address") String ip_address, @Query("language") String language, @Query("last_on") String last_on, @Query("last_by") String last_by, @Query("operating_system") String operating_system, @Query("geo_location") String geo_location);

    /**
     * item_list is a single String the caller assembles.
     */
    @GET("APIAPPS/SoftPoint/v061/remove_pos_items_modifier.php")
    Call<String> removePOSItemsModifier(@Query("token") String token, @Query("location_id") String location_id, @Query("order_id") String order_id, @Query("id") String id, @Query("emp_id") String emp_id, @Query("item_list") String item_list);

    /**
     * Same keys as the method above without item_list.
     */
    @GET("APIAPPS/SoftPoint/v061/remove_pos_items_discount.php")
    Call<String> removePOSItemsDiscount(@Query("token") String token, @Query("location_id") String location_id, @Query("order_id") String order_id, @Query("id") String id, @Query("emp_id") String emp_id);

    /**
     * Six arguments with no order_id; the overloads below start with order_id.
     */
    @GET("DPS/version/061/api/dp_pos_remove_payment.php")
    Call<String> removePosPayment(@Query("id_pay") String id_pay, @Query("transactionNo") String transactionNo, @Query("pay_type") String pay_type, @Query("pin") String pin, @Query("amount") String amount, @Query("from") String from);

    /**
     * Eight arguments: order_id first and action last.
     */
    @GET("DPS/version/061/api/dp_pos_remove_payment.php")
    Call<String> removePosPayment(@Query("order_id") String order_id, @Query("id_pay") String id_pay, @Query("transactionNo") String transactionNo, @Query("pay_type") String pay_type, @Query("pin") String pin, @Query("amount") String amount, @Query("from") String from, @Query("action") String action);

    /**
     * Thirteen arguments adding seats, split, seat_payment_details, is_full_refund and tip after
     * action.
     */
    @GET("DPS/version/061/api/dp_pos_remove_payment.php")
    Call<String> removePosPayment(@Query("order_id") String order_id, @Query("id_pay") String id_pay, @Query("transactionNo") String transactionNo, @Query("pay_type") String pay_type, @Query("pin") String pin, @Query("amount") String amount, @Query("from") String from, @Query("action") String action, @Query("seats") String seats, @Query("split") String split, @Query("seat_payment_details") String seat_payment_details, @Query("is_full_refund") String is_full_refund, @Query("tip") String tip);


    /**
     * num_orders is text and limits nothing on this side; it is just sent.
     */
    @GET("APIAPPS/SoftPoint/v061/get_client_order_history.php")
    Call<String> getClientOrderHistory(@Query("token") String token, @Query("location_id") String location_id, @Query("client_id") String client_id, @Query("num_orders") String num_orders);

    /**
     * Reads order types with merchant_id and location_id.
     */
    @GET("APIAPPS/SoftPoint/v061/get_pos_order_type.php")
    Call<String> getPOSOrderType(@Query("token") String token, @Query("merchant_id") String merchant_id, @Query("location_id") String location_id, @Query("terminal_id") String terminal_id);

    /**
     * Seven arguments; the cash variant below adds refundType and amount.
     */
    @GET("APIAPPS/SoftPoint/v061/update_pos_remove_payment.php")
    Call<String> posRemovePayment(@Query("token") String token, @Query("merchant_id") String merchant_id, @Query("location_id") String location_id, @Query("payment_id") String payment_id, @Query("order_id") String order_id, @Query("pin") String pin, @Query("terminal_id") String terminal_id);

    /**
     * Nine arguments: the method above plus refundType and amount.
     */
    @GET("APIAPPS/SoftPoint/v061/update_pos_remove_payment.php")
    Call<String> posRemovePaymentCash(@Query("token") String token, @Query("merchant_id") String merchant_id, @Query("location_id") String location_id, @Query("payment_id") String payment_id, @Query("order_id") String order_id, @Query("pin") String pin, @Query("terminal_id") String terminal_id, @Query("refundType") String refundType, @Query("amount") String amount);

    /**
     * Sends token, location_id and ticket_id.
     */
    @GET("APIAPPS/SoftPoint/v061/reprint_ticket.php")
    Call<String> reprintTicket(@Query("token") String token, @Query("location_id") String location_id, @Query("ticket_id") String ticket_id);

    /**
     * Nine search keys; pass null for any filter to leave it out of the URL.
     */
    @GET("APIAPPS/SoftPoint/v061/get_location_clients.php")
    Call<String> getLocationClient(@Query("token") String token, @Query("location_id") String location_id, @Query("client_first_name") String clientFirstName, @Query("client_last_name") String clientLastName, @Query("client_phone") String clientPhone, @Query("client_email") String clientEmail, @Query("client_id") String clientId, @Query("terminal_id") String terminal_id, @Query("roomnumber") String roomNumber);

    /**
     * Search by name, room and account_id; null filters are left out.
     */
    @GET("APIAPPS/SoftPoint/v061/get_location_hotelpoint_guest.php")
    Call<String> getHotelPointGuest(@Query("token") String token, @Query("location_id") String location_id, @Query("name") String name, @Query("room") String room, @Query("account_id") String account_id, @Query("terminal_id") String terminal_id);

    /**
     * company filter plus location and terminal.
     */
    @GET("APIAPPS/SoftPoint/v061/get_location_companies_receivables.php")
    Call<String> getReceivables(@Query("token") String token, @Query("company") String company, @Query("location_id") String location_id, @Query("terminal_id") String terminal_id);

    /**
     * Reads gift certificates for a location.
     */
    @GET("APIAPPS/SoftPoint/v061/get_location_giftcertificate.php")
    Call<String> getLocationGC(@Query("token") String token, @Query("location_id") String location_id, @Query("terminal_id") String terminal_id);

    /**
     * gift_certificate and type pick the record.
     */
    @GET("APIAPPS/SoftPoint/v061/get_location_giftcertificate_details.php")
    Call<String> getLocationGCDetail(@Query("token") String token, @Query("location_id") String location_id, @Query("gift_certificate") String gift_certificate, @Query("type") String type, @Query("terminal_id") String terminal_id);

    /**
     * The destination_zipcode argument goes out under destinaiton_zipcode, the key as spelled in
     * its annotation.
     */
    @GET("APIAPPS/SoftPoint/v061/get_pos_delivery_details.php")
    Call<String> getDeliveryDetails(@Query("token") String token, @Query("origin_location_id") String origin_location_id, @Query("destination_address") String destination_address, @Query("destination_city") String destination_city, @Query("destination_state") String destination_state, @Query("destinaiton_zipcode") String destination_zipcode, @Query("destination_country") String destination_country, @Query("terminal_id") String terminal_id);

    /**
     * Sends employee_id and date with location and token.
     */
    @GET("APIAPPS/SoftPoint/v061/print_chit_employee_clockout.php")
    Call<String> getChitEmployeeClockout(@Query("token") String token, @Query("location_id") String location_id, @Query("employee_id") String employee_id, @Query("date") String date);

    /**
     * allergens is one String the caller formats.
     */
    @GET("APIAPPS/SoftPoint/v061/update_client_allergents.php")
    Call<String> updateClientAllergens(@Query("token") String token, @Query("location_id") String location_id, @Query("client_id") String client_id, @Query("allergens") String allergens);

    /**
     * Four-argument form whose body is converted into BaseResponse; the overload below adds
     * order_id.
     */
    @GET("DPS/internal/cash_point.php")
    Call<BaseResponse> getCashPoint(@Query("location_id") String location_id, @Query("terminal_id") String terminal_id, @Query("command") String command, @Query("amount") String amount);

    @GET("DPS/internal/cash_point.php?")
    Call<BaseResponse> getCashPoint(@Query("location_id") String location_id, @Query("terminal_id") String terminal_id, @Query("command") String command, @Query("amount") String amount, @Query("order_id") String order_id);

    /**
     * Returns raw text rather than BaseResponse; order_id sits between location_id and
     * terminal_id.
     */
    @GET("DPS/internal/get_cashpoint_status.php?")
    Call<String> getCashPointStatus(@Query("location_id") String location_id, @Query("order_id") String order_id, @Query("terminal_id") String terminal_id);

    /**
     * Same path as getCashPoint but returns raw text; the argument order here is location_id,
     * order_id, command, terminal_id.
     */
    @GET("DPS/internal/cash_point.php?")
    Call<String> getCashPointClear(@Query("location_id") String location_id, @Query("order_id") String order_id, @Query("command") String command, @Query("terminal_id") String terminal_id);

    /**
     * The path is an absolute URL, so this request goes to that host instead of the base URL; the
     * url argument travels as a query value and is percent-encoded by Retrofit.
     */
    @GET("https://img-server.example/DPS/internal/get_img_server.php?")
    Call<String> getImages(@Query("url") String url);

    /**
     * The location is sent under the one-letter key l.
     */
    @GET("APIAPPS/SoftPoint/v061/cash_point_getStatus.php?")
    Call<String> getCashPoint_locStatus(@Query("l") String location);

    /**
     * Nineteen arguments for a delivery update, with delivery_time and the full address before
     * order_type and table.
     */
    @GET("APIAPPS/SoftPoint/v061/update_pos_ticket_details.php")
    Call<String> updatePosDeliveryTicketDetails(@Query("token") String token, @Query("location_id") String locationId,
                                                @Query("order_id") String order_id, @Query("emp_id") String emp_id,
                                                @Query("covers") String covers, @Query("last_on") String last_on,
                                                @Query("last_by") String last_by, @Query("terminal_id") String terminal_id,
                                                @Query("source_of_business") String source_of_business,
                                                @Query("delivery_time") String delivery_time,
                                                @Query("client") String client, @Query("phone") String phone,
                                                @Query("address") String address, @Query("address2") String address2,
                                                @Query("city") String city, @Query("state") String state,
                                                @Query("zipcode") String zipcode, @Query("order_type") String orderType,
                                                @Query("table") String table);

    /**
     * Eleven-argument form with no delivery or pickup fields.
     */
    @GET("APIAPPS/SoftPoint/v061/update_pos_ticket_details.php")
    Call<String> updatePosDeliveryTicketDetails(@Query("token") String token, @Query("location_id") String locationId,
                                                @Query("order_id") String order_id, @Query("emp_id") String emp_id,
                                                @Query("covers") String covers, @Query("last_on") String last_on,
                                                @Query("last_by") String last_by, @Query("terminal_id") String terminal_id,
                                                @Query("source_of_business") String source_of_business,
                                                @Query("order_type") String orderType,
                                                @Query("table") String table);

    /**
     * Fourteen arguments: togo_time, client and phone instead of the delivery address fields.
     */
    @GET("APIAPPS/SoftPoint/v061/update_pos_ticket_details.php")
    Call<String> updatePosDeliveryTicketDetails(@Query("token") String token, @Query("location_id") String locationId,
                                                @Query("order_id") String order_id, @Query("emp_id") String emp_id,
                                                @Query("covers") String covers, @Query("last_on") String last_on,
                                                @Query("last_by") String last_by, @Query("terminal_id") String terminal_id,
                                                @Query("source_of_business") String source_of_business,
                                                @Query("togo_time") String togo_time,
                                                @Query("client") String client, @Query("phone") String phone,
                                                @Query("order_type") String orderType, @Query("table") String table);

    /**
     * encoded = true sends ApiKey and location_id exactly as given, with no percent-encoding, so
     * the caller must pass URL-safe text; the body is converted into a Gson JsonObject.
     */
    @GET("DPS/internal/TapPoint/sdk_get_api_token.php")
    @Headers("Content-Type: application/json")
    Call<JsonObject> getSdkToken(@Query(value = "ApiKey", encoded = true) String apiKey, @Query(value = "location_id", encoded = true) String locationId);

    /**
     * POST with an empty body; menu_id and menu_group_id ride in the URL.
     */
    @POST("APIAPPS/SoftPoint/v061/get_menu_item_counts.php")
    Call<String> getCountOnHand(@Query("token") String token, @Query("location_id") String location_id, @Query("menu_id") String menu_id, @Query("menu_group_id") String menu_group_id);

    /**
     * Reads the receipt from the JSON itemized-receipt path with five keys.
     */
    @GET("APIAPPS/SoftPoint/v061/get_itemized_receipt_json.php")
    Call<String> getRPReceipt(@Query("location_id") String location_id, @Query("unique") String unique, @Query("token") String token, @Query("terminal_id") String terminal_id, @Query("type") String type);

    /**
     * Form POST built from the map; the path keeps its trailing slash.
     */
    @FormUrlEncoded
    @POST("APIAPPS/SoftPoint/v061/price_check.php/")
    Call<String> getPriceCheck(@FieldMap Map<String, String> data);

    /**
     * All three calls on this path are POSTs with empty bodies, and the action argument tells them
     * apart; this one also sends drawer_id.
     */
    @POST("APIAPPS/SoftPoint/v061/employees_cash_amount.php")
    Call<String> getDrawerInfo(@Query("token") String token, @Query("location_id") String location_id, @Query("employee_id") String employee_id, @Query("drawer_id") String drawer_id, @Query("action") String action);


    /**
     * action second; cash_amount and drawer_id follow employee_id.
     */
    @POST("APIAPPS/SoftPoint/v061/employees_cash_amount.php")
    Call<String> insertCashierAmount(@Query("token") String token, @Query("action") String action, @Query("location_id") String location_id, @Query("employee_id") String employee_id, @Query("cash_amount") String cash_amount, @Query("drawer_id") String drawer_id);

    /**
     * Four keys, action second, with no amount.
     */
    @POST("APIAPPS/SoftPoint/v061/employees_cash_amount.php")
    Call<String> cashierPaidOut(@Query("token") String token, @Query("action") String action, @Query("location_id") String location_id, @Query("employee_id") String employee_id);

    /**
     * force_print and fire_order are sent as text.
     */
    @GET("APIAPPS/SoftPoint/v061/get_print_chit.php")
    Call<String> getPrintChit(@Query("token") String token, @Query("location_id") String location_id, @Query("ticket_id") String ticket_id, @Query("terminal_id") String terminal_id, @Query("force_print") String force_print, @Query("fire_order") String fire_order);

    /**
     * items is a single String listing the printed items.
     */
    @GET("APIAPPS/SoftPoint/v061/update_printed_chit.php")
    Call<String> updatePrintedChit(@Query("token") String token, @Query("location_id") String location_id, @Query("order_id") String order_id, @Query("items") String items);

    /**
     * Eleven keys; the last goes out as APPS in upper case, and query keys are sent exactly as
     * spelled.
     */
    @GET("APIAPPS/SoftPoint/v061/Reports/get_report_all_day_sales.php")
    Call<String> getReportAllDaySales(@Query("token") String token
            , @Query("location_id") String locationId
            , @Query("merchant_id") String marchantId
            , @Query("device_type") String deviceType
            , @Query("device_id") String deviceId
            , @Query("application") String application
            , @Query("app_version") String appVersion
            , @Query("filter_date") String filterDate
            , @Query("filter_emp_id") String empID
            , @Query("filter_search") String filterSearch
            , @Query("APPS") String apps);


    /**
     * Reads report employees with location_id first.
     */
    @GET("APIAPPS/SoftPoint/v061/get_pos_report_employees.php")
    Call<String> getPOSEmpReport(@Query("location_id") String location_id, @Query("token") String token, @Query("terminal_id") String terminal_id);

    /**
     * Only intLocationID is sent.
     */
    @GET("APIAPPS/SoftPoint/v061/API2/getlocationtime.php")
    Call<String> getLocationTime(@Query("intLocationID") String intLocationID);

    /**
     * Four-argument form without order_id.
     */
    @GET("APIAPPS/SoftPoint/v061/get_print_receipts_cv.php")
    Call<String> getReceipt(@Query("location_id") String location_id, @Query("token") String token, @Query("split") String split, @Query("seat") String seat);

    /**
     * Five arguments with order_id before split.
     */
    @GET("APIAPPS/SoftPoint/v061/get_print_receipts_cv.php")
    Call<String> getReceipt(@Query("location_id") String location_id, @Query("token") String token, @Query("order_id") String orderId, @Query("split") String split, @Query("seat") String seat);

    /**
     * Six arguments adding seat_number last.
     */
    @GET("APIAPPS/SoftPoint/v061/get_print_receipts_cv.php")
    Call<String> getReceipt(@Query("location_id") String location_id, @Query("token") String token, @Query("order_id") String orderId, @Query("split") String split, @Query("seat") String seat, @Query("seat_number") String seat_number);

    /**
     * exp_year, cvv, cc_number and exp_month go in the form body; every other argument is a URL
     * query pair, and the final_amount argument is sent under finel_amount. Argument order
     * interleaves body and query values, so all 35 must be passed in declaration order.
     */
    @FormUrlEncoded
    @POST("DPS/version/061/api/dp_submit_manual_payment.php")
    Call<String> submitManualPayment(@Query("ticket_number") String ticket_number, @Field("exp_year") String exp_year, @Query("tip") String tip, @Query("zip_code") String zip_code, @Query("payment") String payment, @Query("seat") String seat, @Query("tax") String tax, @Query("amount") String amount, @Query("seat_payment_details") String seat_payment_details, @Query("tip_amount") String tip_amount, @Query("status") String status, @Field("cvv") String cvv, @Query("version") String version, @Query("server") String server, @Query("subtotal") String subtotal, @Query("type") String type, @Query("split") String split, @Query("created_on") String created_on, @Query("client_order_id") String client_order_id, @Query("finel_amount") String final_amount, @Field("cc_number") String cc_number, @Query("cashier") String cashier, @Query("pin") String pin, @Query("name") String name, @Query("opened_at") String opened_at, @Query("employee_id") String employee_id, @Query("pay_type") String pay_type, @Field("exp_month") String exp_month, @Query("token") String token, @Query("location_id") String location_id, @Query("merchant_id") String merchant_id, @Query("device_type") String device_type, @Query("device_id") String device_id, @Query("application") String application, @Query("app_version") String app_version);

    /**
     * version_code is sent under app_version.
     */
    @GET("APIAPPS/SoftPoint/v061/insert_message.php")
    Call<String> insertMessage(@Query("token") String token, @Query("location_id") String location_id, @Query("table_id") String table_id, @Query("table_no") String table_no, @Query("default_message") String default_message, @Query("device_id") String device_id, @Query("application") String application, @Query("app_version") String version_code);

    @GET("DPS/internal/generatetoken_secure.php?product=application&key=YOUR_API_KEY")
    Call<String> generateToken(@Query("product") String product, @Query("key") String key);

    /**
     * ttout is passed as text; nothing else is sent.
     */
    @GET("DPS/version/061/api/dp_check_connection.php")
    Call<String> checkConnection(@Query("ttout") String timeout);

    /**
     * Response converted into ArrayResponse<AdObject>; only location_id is sent.
     */
    @GET("APIAPPS/SoftPoint/v061/get_ads_by_location.php")
    Call<ArrayResponse<AdObject>> getAdsByLocation(@Query("location_id") String locationId);

    /**
     * Path with no file extension; only location_id is sent.
     */
    @GET("DPS/internal/get_payment_id")
    Call<String> get_payment_id(@Query("location_id") String locationId);

    @GET("DPS/version/061/api/dp_pos_get_payments_for_tip.php")
    Call<String> getPaymentForTips(@Query(value = "datapoint_ticket_id") String id, @Query("token") String tk, @Query("location_id") String location_id, @Query("merchant_id") String mid, @Query("device_type") String type, @Query("device_id") String die, @Query("application") String app, @Query("app_version")String version_ren);

    /**
     * Ten arguments: tip and aio_accountid after unique_id, then token, ids and the
     * device-description group.
     */
    @GET("DPS/version/061/api/dp_pos_submit_tip_payment.php")
    Call<String>
    SubmitTipPaymentTipDismiss(@Query("unique_id") String id, @Query("tip") String tip, @Query("aio_accountid") String aio, @Query("token") String token, @Query("location_id") String location_id, @Query("merchant_id") String merchantId, @Query("device_type") String deviceType, @Query("device_id") String deviceId, @Query("application") String application, @Query("app_version") String appVersion);


    /**
     * Same four keys as the method below but on the non-versioned path.
     */
    @GET("api/cloverapps/v061/dp_change_payment.php")
    Call<String> changePayment(@Query("location_id") String location_id, @Query("unique_payment_id") String unique_payment_id, @Query("unique_ticket_id") String unique_ticket_id, @Query("token") String token);


    /**
     * Same four keys and order as changePayment, on the versioned path.
     */
    @GET("DPS/version/061/api/dp_change_payment.php")
    Call<String> changePaymentTipAdjust(@Query("location_id") String location_id, @Query("unique_payment_id") String unique_payment_id, @Query("unique_ticket_id") String unique_ticket_id, @Query("token") String token);

    /**
     * Sends token, merchant_id, location_id and terminal_id.
     */
    @GET("DPS/version/061/api/sp_check_clover_employees.php")
    Call<String>
    checkCloverEmp(@Query("token") String token
            , @Query("merchant_id") String merchantId, @Query("location_id") String locationId, @Query("terminal_id") String terminalId
    );

    /**
     * Eight keys; employee_pin and client_order_id follow created_on.
     */
    @GET("DPS/internal/TapPoint/make_tappoint_record.php")
    Call<String> makeTapPointRecordPOS(@Query("amount") String amount, @Query("created_on") String createdOn, @Query("employee_pin") String employeePin, @Query("client_order_id") String clientOrderId,
                                       @Query("tip") String tip, @Query("tip_amount") String tipAmount, @Query("tax") String tax, @Query("terminal_id") String terminalId);

    /**
     * encoded = true sends every value as given, unescaped, so phone and ids must already be
     * URL-safe; the body is converted into a JsonObject.
     */
    @GET("DPS/internal/TapPoint/tappoint_send_text2pay.php")
    @Headers("Content-Type: application/json")
    Call<JsonObject> sendTapPointText2Pay(@Query(value = "location_id", encoded = true) String location_id,
                                          @Query(value = "token", encoded = true) String token,
                                          @Query(value = "phone", encoded = true) String phone,
                                          @Query(value = "unique_id" , encoded = true) String unique_id,
                                          @Query(value = "unique_ticket_id", encoded = true) String unique_ticket_id
                                          );

    /**
     * The ticketId argument is sent under the key ticked_id, as spelled in its annotation.
     */
    @GET("DPS/internal/TapPoint/get_qrcode.php")
    Call<String> getQRCode(@Query("unique_id") String paymentId, @Query("tip") String tip, @Query("smart") String smart, @Query("width") String width,
                           @Query("ticked_id") String ticketId, @Query("table_id") String table_id, @Query("qrcode_type") String qrcode_type);

    /**
     * Fifty String arguments, all sent as query pairs in declaration order; paymentGateID goes out
     * under type, and a null argument drops its key. Because every argument is a String, only
     * exact positional order keeps values under the right keys.
     */
    @GET("DPS/version/061/api/dp_pos_insert_payment.php")
    Call<String> dp_pos_insert_payment(@Query(value = "cc_token") String ccToken,
                                       @Query(value = "cc_token_exp") String ccTokenExp,
                                       @Query(value = "server") String serverId,
                                       @Query(value = "surchargeAmount") String surchargeAmount,
                                       @Query(value = "tipBeforeSurcharge") String tipBfrSurcharge,
                                       @Query(value = "transactionNo") String transactionId,
                                       @Query(value = "type") String paymentGateID,
                                       @Query(value = "clover_payment_id") String clover_payment_id,
                                       @Query(value = "split") String splitNum,
                                       @Query(value = "seat") String seatNum,
                                       @Query(value = "seat_payment_details") String seat_payment_details,
                                       @Query(value = "cashier") String cashier,
                                       @Query(value = "payment") String paymentType,
                                       @Query(value = "amount") String total,
                                       @Query(value = "paymentBeforeSurcharge") String paymentBeforeSurcharge,
                                       @Query(value = "datapoint_ticket_id") String datapoint_ticket_id,
                                       @Query(value = "tax") String taxTotal,
                                       @Query(value = "version") String version_code,
                                       @Query(value = "clover_order_id") String clover_order,
                                       @Query(value = "room") String roomNumber,
                                       @Query(value = "surchargeCardType") String surchargeCardType,
                                       @Query(value = "opened_at") String opened_at_date,
                                       @Query(value = "created_on") String created_on,
                                       @Query(value = "subtotal") String subtotal,
                                       @Query(value = "employee_id") String employee_id,
                                       @Query(value = "update_ticket") String update_ticket,
                                       @Query(value = "folio") String folio,
                                       @Query(value = "requestedAmount") String requestedAmount,
                                       @Query(value = "status") String status,
                                       @Query(value = "token") String token,
                                       @Query(value = "location_id") String location_id,

                                       @Query(value = "merchant_id") String merchant_id,
                                       @Query(value = "device_type") String device_type,
                                       @Query(value = "device_id") String device_id,
                                       @Query(value = "application") String application,
                                       @Query(value = "app_version") String app_version,


                                       @Query(value = "processedAmount") String processedAmount,
                                       @Query(value = "baseAmount") String baseAmount,
                                       @Query(value = "pay_response") String pay_response,
                                       @Query(value = "tip") String tip,
                                       @Query(value = "pin") String PIN,
                                       @Query(value = "card_type") String card_type,
                                       @Query(value = "HRef") String cc_number,
                                       @Query(value = "bogus_account_num") String bogus_account_num,
                                       @Query(value = "entryType") String entryType,
                                       @Query(value = "auth_code") String auth_code,
                                       @Query(value = "ref_num") String ref_num,
                                       @Query(value = "pending_id") String pending_id,
                                       @Query(value = "client_order_id") String client_order_id,
                                       @Query(value = "type_exec") String type_exec
    );

    /**
     * Cancels by unique_id with employee id, pin and last_on.
     */
    @GET("DPS/internal/TapPoint/cancel_tappoint_record.php")
    Call<String> cancelTapPoint(@Query("unique_id") String uniqueId, @Query("employee_id") String employeeId, @Query("employee_pin") String employeePin, @Query("last_on") String last_on);

    /**
     * Same four-key pattern keyed by client_order_id.
     */
    @GET("DPS/internal/TapPoint/cancel_tappoint_all.php")
    Call<String> cancelTapPointAll(@Query("client_order_id") String clientOrderId, @Query("employee_id") String employeeId, @Query("employee_pin") String employeePin, @Query("last_on") String last_on);

    /**
     * Only unique_id is sent.
     */
    @GET("DPS/internal/TapPoint/check_tappoint_status.php")
    Call<String> checkTapPointStaus(@Query("unique_id") String unique_id);

    /**
     * Same path as the six-argument getOrderReceipt, sending only unique.
     */
    @GET("DPS/version/061/api/dp_itemized_receipt.php")
    Call<String> itemisedPrint(@Query("unique") String unique);
}
