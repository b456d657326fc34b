/*
 * Holds the shared constants the app reads: relative server endpoint paths, base server addresses,
 * integer error and option codes, and literal labels and tokens. Nothing here computes anything.
 * The relative paths carry no host, so a base address such as coreUrl or an element of serverUrl
 * has to be put in front of them. The only mutable state is the two non-final statics coreUrl and
 * serverUrl, which every reader shares. Every other field is a static final compile-time constant
 * that javac copies into each class using it, so a changed value takes effect only once those
 * classes are recompiled.
 */
package com.rentevik.softpoint.common;

import com.rentevik.softpoint.BuildConfig;

public class Constant {

    public static final String PRODUCT = "application";
    public static final String KEY = "YOUR_API_KEY";

    /**
     * ZERO and EMPTY are strings, not numbers, so value.equals(ZERO) matches only the exact text
     * "0", not "00" or "0.0".
     */
    public static final String ZERO = "0";
    public static final String EMPTY = "";

    /**
     * One of the only two fields here that can be reassigned at run time. It ends in a slash, so
     * appending a slash-free relative path such as PAYMENT_ID gives exactly one slash at the join.
     * Because it is neither final nor volatile, the Java memory model does not guarantee that a
     * value written on one thread is seen on another without other synchronization.
     */
    public static String coreUrl = "https://lb.pos-cloud.example:2351/";

    /**
     * Assigned by reference, so serverUrl and BuildConfig.API_HOST name the same array until
     * serverUrl is reassigned, and writing an element through either name changes what the other
     * sees. The build fixes how many hosts it holds, so code that indexes it has to check its
     * length.
     */
    public static String [] serverUrl = BuildConfig.API_HOST;
    /**
     * Like most paths here it has no leading slash and no host, and it gets a host only once
     * appended to a base address.
     */
    public static final String PAYMENT_ID = "DPS/internal/get_payment_id";


    /**
     * The query string spells out the values of PRODUCT and KEY instead of reading those fields,
     * so changing either field leaves this string as it is. It already contains '?', so any
     * further parameter must be joined with '&'.
     */
    public static final String GENERATE_TOKEN = "DPS/internal/generatetoken_secure.php?product=application&key=YOUR_API_KEY";

// Error Data

    public static final int ERR_101 = 101;
    /**
     * Every ERR_ value equals the digits in its own name, from ERR_101 as 101 through ERR_201 as
     * 201, so a code received as an int can be matched with == or in a switch.
     */
    public static final int ERR_102 = 102;
    public static final int ERR_103 = 103;
    public static final int ERR_104 = 104;
    public static final int ERR_105 = 105;
    public static final int ERR_106 = 106;
    public static final int ERR_107 = 107;
    public static final int ERR_108 = 108;
    public static final int ERR_109 = 109;
    public static final int ERR_110 = 110;
    public static final int ERR_201 = 201;


    /**
     * A display-style label with spaces and capitals. String.equals is case-sensitive, so "pending
     * tip" would not match it.
     */
    public static final String PENDING_TIP = "Pending Tip";

    /**
     * Ends with "url=", so the value to check is appended straight after it. If that value holds
     * '&' or '?', it has to be URL-encoded first, or the server would read those characters as
     * parameter separators.
     */
    public static final String IMAGE_URL_VALIDATION_FIELD = "get_img_server.php?url=";
    /**
     * YES and NO are lowercase, so "Yes" or "YES" from another source matches them only through
     * equalsIgnoreCase.
     */
    public static final String YES = "yes";
    public static final String NO = "no";

    /**
     * Shares its folder prefix with most endpoint paths here. No field holds that prefix, so
     * changing it means editing each constant that spells it out.
     */
    public static final String VERIFY_LOCATION = "APIAPPS/SoftPoint/v061/location_active_inactive_verify.php";
    /**
     * BUILT_IN and BLUETOOTH are uppercase, unlike NETWORK ("Network") further down, so a
     * comparison must use the exact case of the constant it targets.
     */
    public static final String BUILT_IN = "BUILTIN";
    public static final String BLUETOOTH = "BLUETOOTH";

    public static final String POSX = "POSX";


    public static final String MERCHANT_FIRST = "MerchantFirst";
    public static final String NAB_EDGE = "NAB Edge";

    public static final String INSERT_EMPLOYEE_PUNCH = "APIAPPS/SoftPoint/v061/insert_employee_punch.php";

    public static final String GET_EMPLOYEE_PUNCH_STATUS = "APIAPPS/SoftPoint/v061/get_employee_punch_status.php";
    public static final String GET_PUNCHED_IN_EMPLOYEES = "APIAPPS/SoftPoint/v061/get_punched_in_employees.php";

    public static final String UPDATE_TIME_MARKER = "APIAPPS/SoftPoint/v061/update_time_marker.php";

    /**
     * NONE is the word "None", not null, so a field set to NONE still passes a != null check.
     */
    public static final String NONE = "None";

    /**
     * OPTION_ values 100 to 103 overlap ERR_101, ERR_102 and ERR_103. A single switch or map that
     * mixed option codes with error codes could not tell 101, 102 or 103 apart, so the two sets
     * stay distinct only while kept apart.
     */
    public static final int OPTION_TICKETS = 100;
    public static final int OPTION_HISTORY = 101;
    public static final int OPTION_SETTING = 102;

    /**
     * The OPTION_ sequence runs 100 to 103, so the next free value in it is 104.
     */
    public static final int OPTION_TERMINAL_TEST = 103;

    public static final String SPPOS_TAP_ON_GLASS = "SPPOS Tap on GLASS";


    /**
     * An absolute address that needs no base. It ends in '?', so only query parameters can follow
     * it, and its script name is the same as the one in IMAGE_URL_VALIDATION_FIELD.
     */
    public static final String TEST_IMAGE_URL = "https://dev.pos-vendor.example/DPS/internal/get_img_server.php?";

    public static final String SAMPLE_IMAGE_DOWNLOAD = "http://www.pos-vendor.example/images/corporate_image_header/e12064b6d3d6e1f7b987d9aae56a8f3d-.jpg";


    public static final String TIP_ADJUST = "TipAdjust";







    /**
     * Sits one folder deeper, under Registerpoint/, than most APIAPPS paths.
     * GET_LOCATION_EMPLOYEES, GET_CLIENT_LIST and GET_PLACE_AN_ORDER sit there too.
     */
    public static final String SET_SESSION_ORDER = "APIAPPS/SoftPoint/v061/Registerpoint/setsession_order.php";
    public static final String GET_CASH_RECEIPT = "APIAPPS/SoftPoint/v061/get_cash_receipt.php";
    public static final String GET_POS_REPORT_LIST = "APIAPPS/SoftPoint/v061/get_pos_report_list.php";
    /**
     * Already contains "?from=SP", so further parameters must follow '&'. Appending "?x=1" would
     * give "...php?from=SP?x=1", which a standard query parser reads as from having the value
     * "SP?x=1".
     */
    public static final String DP_LOG = "DPS/version/061/api/dp_time_marker.php?from=SP";


    public static final String VERIFY_POS_EMPLOYEE_LOGIN = "APIAPPS/SoftPoint/v061/verify_pos_employee_login.php";
    public static final String VERIFY_RP_EMPLOYEE_LOGIN = "APIAPPS/SoftPoint/v061/verify_rp_employee_login.php";

    public static final String GET_LOCATION_TERMINALS = "APIAPPS/SoftPoint/v061/get_location_terminals.php";
    public static final String GET_LOCATION_EMPLOYEES = "APIAPPS/SoftPoint/v061/Registerpoint/getlocationemployee.php";
    public static final String GET_LOCATION_HOTELPOINT_GUEST = "APIAPPS/SoftPoint/v061/get_location_hotelpoint_guest.php";
    public static final String GET_LOCATION_COMPANIES_RECEIVABLES = "APIAPPS/SoftPoint/v061/get_location_companies_receivables.php";
    public static final String GET_LOCATION_GIFTCERTIFICATE = "APIAPPS/SoftPoint/v061/get_location_giftcertificate.php";
    public static final String GET_LOCATION_GIFTCERTIFICATE_DETAILS = "APIAPPS/SoftPoint/v061/get_location_giftcertificate_details.php";
    /**
     * The only path here with an API2/ segment.
     */
    public static final String GET_LOC_TIME = "APIAPPS/SoftPoint/v061/API2/getlocationtime.php";

    public static final String GET_POS_MENU_AND_GROUPS = "APIAPPS/SoftPoint/v061/get_pos_menu_and_groups.php";
    public static final String GET_POS_MENU_CATEGORIES_AND_ITEMS = "APIAPPS/SoftPoint/v061/get_pos_menu_categories_and_items.php";
    public static final String GET_POS_ORDER_TYPE = "APIAPPS/SoftPoint/v061/get_pos_order_type.php";
    public static final String GET_POS_TICKETS = "APIAPPS/SoftPoint/v061/get_pos_tickets.php";
    public static final String GET_POS_TICKET_DETAILS = "APIAPPS/SoftPoint/v061/get_pos_ticket_details.php";
    public static final String GET_RP_SERVICE_ORDER = "APIAPPS/SoftPoint/v061/get_rp_service_order.php";
    public static final String GET_COUNT_ON_HAND = "APIAPPS/SoftPoint/v061/get_menu_item_counts.php";
    public static final String UPDATE_LOCATION_DETAILS = "APIAPPS/SoftPoint/v061/update_location_details.php";
    /**
     * Despite the DP_ name, this path is under the APIAPPS folder and names an update script,
     * while GET_COUNT_ON_HAND above names a read script.
     */
    public static final String DP_POS_COUNT_ON_HAND = "APIAPPS/SoftPoint/v061/update_item_qty_in_hand.php";
    public static final String UPDATE_CLIENT_INFO = "APIAPPS/SoftPoint/v061/update_client_info.php";
    public static final String UPDATE_CLIENT_ALLERGENS = "APIAPPS/SoftPoint/v061/update_client_allergents.php";
    public static final String RETURN_COUNTRY = "APIAPPS/SoftPoint/v061/return_country.php";
    public static final String RETURN_STATE = "APIAPPS/SoftPoint/v061/return_state.php";

    public static final String UPDATE_FIRE_ORDER_STATUS = "APIAPPS/SoftPoint/v061/update_fire_order_status.php";
    public static final String UPDATE_ITEM_STATUS = "APIAPPS/SoftPoint/v061/update_item_status.php";
    public static final String GET_ADS = "APIAPPS/SoftPoint/v061/get_ads_by_location.php";
    public static final String GET_SUGGESTION = "APIAPPS/SoftPoint/v061/get_suggestion.php";
    public static final String GET_ORDER_RECEIPT = "APIAPPS/SoftPoint/v061/get_order_receipt.php";
    public static final String GET_ITEMIZED_RECEIPT = "APIAPPS/SoftPoint/v061/get_itemized_receipt.php";
    public static final String GET_ITEMIZED_RECEIPT_JSON = "APIAPPS/SoftPoint/v061/get_itemized_receipt_json.php";
    public static final String INSERT_EMAIL_RECEIPT = "APIAPPS/SoftPoint/v061/insert_email_receipt.php";
    public static final String INSERT_POS_SPLIT_TICKET = "APIAPPS/SoftPoint/v061/insert_pos_split_ticket.php";

    public static final String GET_PRINT_CHIT = "APIAPPS/SoftPoint/v061/get_print_chit.php";
    public static final String GET_PRINT_RECEIPTS_CV = "APIAPPS/SoftPoint/v061/get_print_receipts_cv.php";
    public static final String UPDATE_PRINTED_CHIT = "APIAPPS/SoftPoint/v061/update_printed_chit.php";
    public static final String INSERT_POS_TICKET = "APIAPPS/SoftPoint/v061/insert_pos_ticket.php";
    public static final String REMOVE_POS_ITEMS_MODIFIER = "APIAPPS/SoftPoint/v061/remove_pos_items_modifier.php";
    public static final String INSERT_POS_CLIENT = "APIAPPS/SoftPoint/v061/insert_pos_client.php";
    public static final String REMOVE_POS_ITEMS_DISCOUNT = "APIAPPS/SoftPoint/v061/remove_pos_items_discount.php";
    public static final String PRICE_CHECK = "APIAPPS/SoftPoint/v061/price_check.php";
    public static final String REMOVE_POS_CLIENT = "APIAPPS/SoftPoint/v061/remove_pos_client.php";
    public static final String UPDATE_POS_CLIENT_EMAIL_AND_PHONE = "APIAPPS/SoftPoint/v061/update_pos_client_email_and_phone.php";
    public static final String VERIFY_EMPLOYEE_MANAGER = "APIAPPS/SoftPoint/v061/verify_employee_manager.php";
    public static final String UPDATE_POS_CANCEL_TICKET = "APIAPPS/SoftPoint/v061/update_pos_cancel_ticket.php";
    public static final String UPDATE_POS_MODIFIER_STATUS = "APIAPPS/SoftPoint/v061/update_pos_modifier_status.php";
    public static final String UPDATE_POS_REMOVE_ITEM = "APIAPPS/SoftPoint/v061/update_pos_remove_item.php";
    /**
     * Starts with api/ rather than APIAPPS/, the same folder family as every DP_RP_ constant
     * further down.
     */
    public static final String DP_POS_SUB_ITEM = "api/cloverapps/v061/dp_pos_sub_item.php";
    public static final String UPDATE_POS_TRANSFER_ITEMS = "APIAPPS/SoftPoint/v061/update_pos_transfer_items.php";
    public static final String UPDATE_POS_ITEMS_SEAT = "APIAPPS/SoftPoint/v061/update_pos_items_seat.php";
    public static final String UPDATE_POS_PAYMENTS_SEAT = "APIAPPS/SoftPoint/v061/update_pos_payments_seat.php";
    public static final String UPDATE_POS_REMOVE_PAYMENT = "APIAPPS/SoftPoint/v061/update_pos_remove_payment.php";
    public static final String UPDATE_POS_TRANSFER_PAYMENT = "APIAPPS/SoftPoint/v061/update_pos_transfer_payment.php";
    public static final String UPDATE_POS_TICKET_DETAILS = "APIAPPS/SoftPoint/v061/update_pos_ticket_details.php";
    public static final String UPDATE_POS_CLOSE_TICKET = "APIAPPS/SoftPoint/v061/update_pos_close_ticket.php";
    public static final String UPDATE_POS_TICKET_MERGE = "APIAPPS/SoftPoint/v061/update_pos_ticket_merge.php";
    public static final String INSERT_POS_ADD_NEW_ITEM = "APIAPPS/SoftPoint/v061/insert_pos_add_new_item.php";
    public static final String INSERT_POS_ADD_NEW_MENU_GROUP = "APIAPPS/SoftPoint/v061/insert_pos_add_new_menu_group.php";
    public static final String INSERT_POS_EMAIL_REPORT = "APIAPPS/SoftPoint/v061/insert_pos_email_report.php";
    public static final String GET_POS_DELIVERY_DETAILS = "APIAPPS/SoftPoint/v061/get_pos_delivery_details.php";
    /**
     * DP_FORMAT_ORDER_RECEIPT_2 and DP_FORMAT_ORDER_RECEIPT name the same script file in different
     * folders, so which constant a caller picks decides the folder reached.
     */
    public static final String DP_FORMAT_ORDER_RECEIPT_2 = "APIAPPS/SoftPoint/v061/v061/dp_format_order_receipt.php";
    public static final String DP_FORMAT_ORDER_RECEIPT = "DPS/version/061/api/dp_format_order_receipt.php";

    public static final String GET_RP_MENU_AND_GROUPS = "APIAPPS/SoftPoint/v061/get_rp_menu_and_groups.php";
    public static final String GET_RP_MENU_CATEGORIES_AND_ITEMS = "APIAPPS/SoftPoint/v061/get_rp_menu_categories_and_items.php";
    public static final String GET_RP_TICKET_DETAILS = "APIAPPS/SoftPoint/v061/get_rp_ticket_details.php";
    public static final String GET_RP_TICKETS = "APIAPPS/SoftPoint/v061/get_rp_tickets.php";
    public static final String GET_RP_REPORT_LIST = "APIAPPS/SoftPoint/v061/get_rp_report_list.php";
    public static final String INSERT_RP_EMAIL_REPORT = "APIAPPS/SoftPoint/v061/insert_rp_email_report.php";

    public static final String GET_RP_TECHNICIANS = "APIAPPS/SoftPoint/v061/get_rp_technicians.php";
    public static final String INSERT_RP_SERVICE_ORDER = "APIAPPS/SoftPoint/v061/insert_rp_service_order.php";
    public static final String UPDATE_RP_TICKET_DETAILS = "APIAPPS/SoftPoint/v061/update_rp_ticket_details.php";
    public static final String GET_RP_PRINTED_REPORT = "APIAPPS/SoftPoint/v061/get_rp_printed_report.php";
    public static final String INSERT_RP_ADD_NEW_ITEM = "APIAPPS/SoftPoint/v061/insert_rp_add_new_item.php";
    public static final String INSERT_RP_ADD_NEW_MENU_GROUP = "APIAPPS/SoftPoint/v061/insert_rp_add_new_menu_group.php";

    /**
     * CANCEL_TAPPOINT_ALL through SDK_GET_API_TOKEN, together with GET_QRCODE and
     * DP_SEND_TAPPOINT_TEXT2PAY, share one internal folder, so moving that folder touches all
     * seven.
     */
    public static final String CANCEL_TAPPOINT_ALL = "DPS/internal/TapPoint/cancel_tappoint_all.php";
    public static final String CANCEL_TAPPOINT_RECORD = "DPS/internal/TapPoint/cancel_tappoint_record.php";
    public static final String CHECK_TAPPOINT_STATUS = "DPS/internal/TapPoint/check_tappoint_status.php";
    public static final String MAKE_TAPPOINT_RECORD = "DPS/internal/TapPoint/make_tappoint_record.php";
    public static final String SDK_GET_API_TOKEN = "DPS/internal/TapPoint/sdk_get_api_token.php";
    /**
     * Sits under a 052 folder while most DPS/version paths use 061. DP_POS_INSERT_PAYMENT1 is the
     * only other path with 052.
     */
    public static final String DP_INSERT_PAYMENT_REQUEST_RESPONSE = "DPS/version/052/api/dp_insert_payment_request_response.php";
    public static final String RP = "RP";
    public static final String SOFTPOINT_ANDROID = "SoftPoint Android";
    /**
     * A fixed string that does not read the build configuration. Unlike BuildConfig.BUILD_TYPE,
     * which Android's build generates per variant, it stays "development" in every variant.
     */
    public static final String BUILD_TYPE = "development";
    public static final String SR = "SR";






    public static final String GET_QRCODE = "DPS/internal/TapPoint/get_qrcode.php";
    public static final String DP_VERIFY_MERCHANT = "api/cloverapps/v061/dp_verify_merchant.php";
    public static final String GET_CLIENT_ORDER_HISTORY = "APIAPPS/SoftPoint/v061/get_client_order_history.php";
    public static final String GET_CLIENT_DETAILS = "APIAPPS/SoftPoint/v061/get_client_details.php";
    /**
     * Already includes the Reports/ folder that REPORTS holds, so prefixing it with REPORTS would
     * repeat that folder.
     */
    public static final String GET_REPORT_ALL_DAY_SALES = "APIAPPS/SoftPoint/v061/Reports/get_report_all_day_sales.php";
    /**
     * Holds the same path as GET_JSON_ALL_DAYS_SALES_REPORT further down, so both names reach one
     * endpoint and must be edited together to stay in step.
     */
    public static final String GET_REPORT_JSON_ALL_DAY_SALES = "APIAPPS/SoftPoint/v061/get_json_all_day_sales.php";
    /**
     * The only path here under DPS/includes/.
     */
    public static final String HEARTBEAT_SERVER = "DPS/includes/test_sessions.php";

    public static final String REPRINT_TICKET = "APIAPPS/SoftPoint/v061/reprint_ticket.php";
    public static final String VERIFY_LOCATION_ID = "APIAPPS/SoftPoint/v061/verify_location_id.php";
    /**
     * A bare lowercase token with no folder or .php extension, unlike the paths around it.
     * GET_DRAWER_INFO, UPDATE_CASH_SALES, UPDATE_PETTY_CASH, DRAWER_PAID_OUT, DRAWER_DROP_CASH,
     * UPDATE_PAID_OUT and ASSIGN_DRAWER are the same kind.
     */
    public static final String DRAWER_CASH_OUT = "drawer_cash_out";
    public static final String GET_DRAWER_INFO = "get_drawer_info";
    public static final String EMPLOYEES_CASH_AMOUNT = "APIAPPS/SoftPoint/v061/employees_cash_amount.php";
    public static final String UPDATE_CASH_SALES = "update_cash_sales";
    public static final String GET_CLIENT_LIST = "APIAPPS/SoftPoint/v061/Registerpoint/getclientlist.php";
    public static final String INSERT_MESSAGE = "APIAPPS/SoftPoint/v061/insert_message.php";
    public static final String GET_CASHIERS_AVAILABLE = "APIAPPS/SoftPoint/v061/get_cashier_list.php";
    /**
     * Lowercase "all", while ALL further down is "All". equals tells them apart, so a check must
     * use the constant whose case matches the data.
     */
    public static final String TYPE_ALL = "all";
    public static final String GET_PETTY_CASH = "APIAPPS/SoftPoint/v061/get_pettycash.php";
    public static final String UPDATE_PETTY_CASH = "update_petty_cash";
    public static final String DRAWER_PAID_OUT = "drawer_paid_out";
    public static final String DRAWER_DROP_CASH = "drawer_drop_cash";
    /**
     * "update_paidout" has no underscore between paid and out, so it is not equal to "update_" +
     * TYPE_PAID_OUT, which gives "update_paid_out".
     */
    public static final String UPDATE_PAID_OUT = "update_paidout";
    public static final String GET_PETTY_CASH_DETAILS = "APIAPPS/SoftPoint/v061/get_pettycash_details.php";
    public static final String INSERT_PETTY_CASH_ENTRY = "APIAPPS/SoftPoint/v061/insert_pettycash_entry.php";
    public static final String TYPE_PETTY_CASH = "petty_cash";
    public static final String TYPE_PAID_OUT = "paid_out";
    public static final String INSERT_PEGGY_BANK = "APIAPPS/SoftPoint/v061/peggy_bank.php";
    public static final String GET_CHIT_EMPLOYEE_CLOCKOUT = "APIAPPS/SoftPoint/v061/print_chit_employee_clockout.php";
    public static final String UPDATE_LOCATION_TERMINAL = "APIAPPS/SoftPoint/v061/update_location_terminal.php";
    public static final String SEND_SOFTPOINT_WEBHOOK = "APIAPPS/SoftPoint/v061/send_sp_webhook.php";
    public static final String GET_LOCATION_CLIENTS = "APIAPPS/SoftPoint/v061/get_location_clients.php";
    /**
     * CP_INIT and CP_CLEAR hold this same path plus '?', so CP_INIT.equals(CP_CLEAR) is true. The
     * URLs they produce differ only by what is appended after them.
     */
    public static final String CP_API = "DPS/internal/cash_point.php";
    /**
     * Ends in '?', so the first parameter follows directly: appending "a=1" gives
     * "...get_cashpoint_status.php?a=1". Later parameters need '&'.
     */
    public static final String CP_GET_STATUS = "DPS/internal/get_cashpoint_status.php?";
    public static final String CP_INIT = "DPS/internal/cash_point.php?";
    public static final String CP_CLEAR = "DPS/internal/cash_point.php?";
    /**
     * Also ends in '?', but sits under the APIAPPS folder, while the other CP_ paths sit under
     * DPS/internal/.
     */
    public static final String CP_CHECK_LOC = "APIAPPS/SoftPoint/v061/cash_point_getStatus.php?";
    public static final String DP_CHECK_CONNECTION = "DPS/version/061/api/dp_check_connection.php";
    public static final String GET_JSON_ALL_DAYS_SALES_REPORT = "APIAPPS/SoftPoint/v061/get_json_all_day_sales.php";
    public static final String GET_REPORT_MONEY_ITEM_SALES_DISTRIBUTION = "APIAPPS/SoftPoint/v061/get_report_money_item_sales_distribution.php";
    /**
     * A bare file name ending in "locationid=", with no folder. The location id is appended as its
     * value, and any folder or base address has to come from elsewhere.
     */
    public static final String FLASH = "flash_bi_res_dashboad.php?locationid=";
    public static final String GET_POS_PRINTED_REPORT = "APIAPPS/SoftPoint/v061/get_pos_printed_report.php";
    public static final String GET_POS_REPORT_EMPLOYEES = "APIAPPS/SoftPoint/v061/get_pos_report_employees.php";
    public static final String GET_POS_EMPLOYEES = "APIAPPS/SoftPoint/v061/get_pos_employees.php";
    public static final String GET_PLACE_AN_ORDER = "APIAPPS/SoftPoint/v061/Registerpoint/placeanorder.php";


    /**
     * Held as text, so arithmetic needs parsing first: Integer.parseInt gives 1000, while "1000" +
     * 1 gives "10001".
     */
    public static final String TEST_PARTIAL_PAYMENT_AMOUNT = "1000";
    public static final String SUBS = "subs";
    /**
     * Text "51", so it equals only a table number held as the string "51", not "051" or the int
     * 51.
     */
    public static final String TEST_TABLE_51 = "51";
    public static final String TABPOINT_LOYALTY = "TabPoint Loyalty";
    public static final String COMBO = "combo";
    public static final String ALL = "All";
    public static final String SALES_BY_MENU = "Sales By Menu";
    public static final String SALES_BY_MENU_ARTICLE = "Sales by menu article";
    public static final String SALES_BY_SERVER = "Sales by Server";
    public static final String SALES_BY_ARTICLE_TYPE = "Sales by Article Type";
    public static final String SALES_BY_HOUR = "Sales By Hour";
    /**
     * Ends in a slash and has no prefix, so "Reports/" plus a file name is relative to whatever it
     * is joined to.
     */
    public static final String REPORTS = "Reports/";
    /**
     * OPEN, CLOSED and REOPEN are lowercase single words. CLOSED_CHECK further down is "closed
     * check", so CLOSED does not equal it.
     */
    public static final String OPEN = "open";
    public static final String CLOSED = "closed";
    public static final String REOPEN = "reopen";
    public static final String CHECK = "CHECK";


    public static final String CHECK_CLOVER_EMPLOYEES = "DPS/version/061/api/check_clover_employees.php";
    public static final String MAIN = "main";
    public static final String DISCOUNT = "discount";
    public static final String SP_CHECK_CLOVER_EMPLOYEES = "DPS/version/061/api/sp_check_clover_employees.php";
    public static final String POS = "POS";
    public static final String DP_POS_CLIENT_ORDERS = "api/cloverapps/v061/dp_pos_client_orders.php";
    public static final String DP_POS_CLIENT_ORDERS_DP = "DPS/version/061/api/dp_pos_client_orders.php";
    public static final String DP_POS_CLIENT_ORDERS_DETAILS_PARTIAL = "api/cloverapps/v061/dp_pos_client_orders_details_partial.php";
    public static final String DP_POS_CLIENT_ORDERS_ITEMS = "api/cloverapps/v061/dp_pos_client_orders_items.php";
    public static final String DP_POS_ADD_ITEM = "api/cloverapps/v061/dp_pos_add_item.php";
    public static final String DP_POS_REMOVE_ITEM = "api/cloverapps/v061/dp_pos_remove_item.php";
    public static final String DP_CALCULATE_DUE = "api/cloverapps/v061/dp_calculate_due.php";
    /**
     * Begins with a slash, unlike most paths here. Under standard URL resolution a leading slash
     * replaces the base address's whole path, and plain concatenation onto coreUrl, which ends in
     * '/', leaves two slashes at the join.
     */
    public static final String DP_OV_MATCH_PAYMENT = "/api/cloverapps/v061/dp_ov_match_payment.php";
    /**
     * This constant and DP_POS_GET_PAYMENTS_FOR_TIPS name the same script file in different
     * folders (api/ versus DPS/version/061/api/), so the trailing S is the only hint of which
     * folder is reached.
     */
    public static final String DP_POS_GET_PAYMENTS_FOR_TIP = "api/cloverapps/v061/dp_pos_get_payments_for_tip.php";
    public static final String DP_POS_GET_PAYMENTS_FOR_TIPS = "DPS/version/061/api/dp_pos_get_payments_for_tip.php";
    public static final String DP_POS_GET_ALL_PAYMENTS_FOR_TIP = "DPS/version/061/api/dp_pos_get_all_payments_for_tip.php";
    public static final String DP_POS_GET_MODIFIERS_BY_GROUP = "api/cloverapps/v061/dp_pos_get_modifiers_by_group.php";
    public static final String DP_POS_GET_PAYMENT_TYPES = "api/cloverapps/v061/dp_pos_get_payment_types.php";
    public static final String DP_POS_INSERT_PAYMENT = "api/cloverapps/v061/dp_pos_insert_payment.php";
    /**
     * Holds the same script as DP_OV_INSERT_PAYMENT under DPS/version, differing only in the 052
     * versus 061 folder. DP_POS_INSERT_PAYMENT names that script under api/.
     */
    public static final String DP_POS_INSERT_PAYMENT1 = "DPS/version/052/api/dp_pos_insert_payment.php";
    public static final String DP_POS_INSERT_MISC_PAYMENT = "api/cloverapps/v061/dp_pos_insert_misc_payment.php";
    public static final String DP_POS_REMOVE_PAYMENT = "DPS/version/061/api/dp_pos_remove_payment.php";
    public static final String DP_POS_SUBMIT_TIP_PAYMENT = "api/cloverapps/v061/dp_pos_submit_tip_payment.php";
    public static final String DP_POS_CHECK_TIP_PAYMENT = "api/cloverapps/v061/dp_pos_check_tip_payment.php";
    public static final String LAST = "last";
    public static final String BAR = "Bar";
    public static final String UPDATE_CLOVER_TOKEN = "api/cloverapps/v061/update_clover_token.php";


    /**
     * From here to DP_RP_CLOSE_TICKET every path lies under the same api/ folder as
     * DP_POS_SUB_ITEM. The client scripts here say "sales" where the matching DP_POS_ scripts say
     * "orders".
     */
    public static final String DP_RP_CLIENT_SALES = "api/cloverapps/v061/dp_rp_client_sales.php";
    public static final String DP_RP_CLIENT_SALES_DETAILS_PARTIAL = "api/cloverapps/v061/dp_rp_client_sales_details_partial.php";
    public static final String DP_RP_CLIENT_SALES_ITEMS = "api/cloverapps/v061/dp_rp_client_sales_items.php";
    public static final String DP_RP_ADD_ITEM = "api/cloverapps/v061/dp_rp_add_item.php";
    public static final String DP_RP_REMOVE_ITEM = "api/cloverapps/v061/dp_rp_remove_item.php";
    public static final String DP_RP_SUB_ITEM = "api/cloverapps/v061/dp_rp_sub_item.php";

    public static final String DP_RP_GET_PAYMENTS_FOR_TIP = "api/cloverapps/v061/dp_rp_get_payments_for_tip.php";
    public static final String DP_RP_GET_MODIFIERS_BY_GROUP = "api/cloverapps/v061/dp_rp_get_modifiers_by_group.php";
    public static final String DP_RP_GET_PAYMENT_TYPES = "api/cloverapps/v061/dp_rp_get_payment_types.php";
    public static final String DP_RP_INSERT_PAYMENT = "api/cloverapps/v061/dp_rp_insert_payment.php";
    public static final String DP_RP_INSERT_MISC_PAYMENT = "api/cloverapps/v061/dp_rp_insert_misc_payment.php";
    public static final String DP_RP_REMOVE_PAYMENT = "api/cloverapps/v061/dp_rp_remove_payment.php";
    public static final String DP_RP_SUBMIT_TIP_PAYMENT = "api/cloverapps/v061/dp_rp_submit_tip_payment.php";
    public static final String DP_RP_CHECK_TIP_PAYMENT = "api/cloverapps/v061/dp_rp_check_tip_payment.php";
    public static final String DP_RP_CLOSE_TICKET = "api/cloverapps/v061/dp_rp_close_ticket.php";


    public static final String CT = "CT";
    /**
     * Exactly the same path as DP_POS_REMOVE_PAYMENT, so both names reach one endpoint and an edit
     * to one must be repeated in the other.
     */
    public static final String DPS_POS_REMOVE_PAYMENT = "DPS/version/061/api/dp_pos_remove_payment.php";

    public static final String KITCHEN_CHITS = "kitchen chits";
    /**
     * This and DP_POS_SUBMIT_TIP_PAYMENT_TIP_AFTER hold identical paths, so the name suffix does
     * not change the URL. Any difference between the two cases can come only from what is sent
     * with the request.
     */
    public static final String DP_POS_SUBMIT_TIP_PAYMENT_DISMISS = "DPS/version/061/api/dp_pos_submit_tip_payment.php";
    public static final String DP_POS_SUBMIT_TIP_PAYMENT_TIP_AFTER = "DPS/version/061/api/dp_pos_submit_tip_payment.php";
    public static final String DPS_SUBMIT_MANUAL_PAYMENT = "DPS/version/061/api/dp_submit_manual_payment.php";
    /**
     * DP_ITEMIZED_RECEIPT and DPS_ITEMIZED_RECEIPT are equal strings, while GET_ITEMIZED_RECEIPT
     * lies under the APIAPPS folder.
     */
    public static final String DP_ITEMIZED_RECEIPT = "DPS/version/061/api/dp_itemized_receipt.php";
    public static final String DPS_ITEMIZED_RECEIPT = "DPS/version/061/api/dp_itemized_receipt.php";
    public static final String DP_SEND_TAPPOINT_TEXT2PAY = "DPS/internal/TapPoint/tappoint_send_text2pay.php";
    public static final String DP_EMAIL_ORDER_RECEIPT = "DPS/version/061/api/dp_email_order_receipt.php";
    /**
     * Begins at the v061/ folder with no DPS/ or APIAPPS/ prefix, so the base it is joined to must
     * supply whatever folder sits above v061/.
     */
    public static final String DP_FORMAT_CASH_RECEIPT = "v061/dp_format_cash_receipt.php";
    public static final String ONLINE = "Online";
    public static final String ASSIGN_DRAWER = "assign_drawer";
    public static final String INSERT_ITEM_BARCODE = "APIAPPS/SoftPoint/v061/insert_item_barcode.php";


    public static final String PAID = "Paid";
    public static final String CREDIT_CARD = "Credit Card";
    public static final String LIQUOR = "Liquor";
    public static final String FAST = "fast";
    public static final String PICK_UP = "Pick up";
    public static final String DELIVERY = "Delivery";


    /**
     * E700, EP, EPSON and STAR are uppercase tokens, so values in other cases match them only
     * through equalsIgnoreCase.
     */
    public static final String E700 = "E700";
    public static final String EP = "EP";
    public static final String EPSON = "EPSON";
    public static final String STAR = "STAR";
    /**
     * FOOD, DESSERT, WINE and BEER are capitalised, but DRINK is lowercase "drink". A category
     * read as "Drink" fails DRINK.equals and matches only with equalsIgnoreCase.
     */
    public static final String FOOD ="Food";
    public static final String DESSERT ="Dessert";
    public static final String DRINK = "drink";
    public static final String WINE = "Wine";
    public static final String BEER = "Beer";
    /**
     * Written as one word, "NOPRINTER", so neither "NO_PRINTER" nor "No Printer" equals it.
     */
    public static final String NO_PRINTER = "NOPRINTER";
    public static final String USB = "USB";
    public static final String NETWORK = "Network";
    public static final String SP_TYPE_RESTAURANT = "Restaurant";
    public static final String SP_TYPE_RETAIL = "Retail";
    /**
     * Both messages include a trailing period, so text without it fails equals against them.
     */
    public static final String NO_CLIENT_FOUND = "No Client found.";
    public static final String NO_ORDER_ITEMS_FOUND = "No Order Items Found.";
    /**
     * Same path as EMPLOYEES_CASH_AMOUNT, so both names reach one endpoint.
     */
    public static final String CASH_PAID_OUT = "APIAPPS/SoftPoint/v061/employees_cash_amount.php";
    public static final String GRATUITY = "Gratuity";
    public static final String VAT = "VAT";
    public static final String SIDE = "side";

    public static final String TABLE = "table";
    public static final String PARTIAL = "partial";
    public static final String SMALL_MODE = "sMode";
    public static final String EXTRA_OPTIONS = "extra_option";
    public static final String PAYMENT_DETAILS = "Payment Details";
    public static final String SHOW_NON_INCLUDED = "show_non_included";
    public static final String FIRST = "first";
    public static final String SECOND = "second";
    public static final String TEST_ADJUSTMENTS = "Adjustments";
    public static final String TEST_MANUAL_ENTRY = "Manual Entry";
    public static final String TEST_MILITARY_DISCOUNT = "MILITARY DISCOUNT";

    public static final String AFTER = "After";



    /**
     * This and DP_CHANGE_PAYMENT_TIP_ADJUST name the same script file, under the api/ and
     * DPS/version/061/api/ folders respectively.
     */
    public static final String DP_CHANGE_PAYMENT = "api/cloverapps/v061/dp_change_payment.php";
    public static final String DP_CHANGE_PAYMENT_TIP_ADJUST = "DPS/version/061/api/dp_change_payment.php";
    public static final String DP_NI_HOTEL_INSERT_PAYMENT = "DPS/version/061/api/dp_ni_hotel_insert_payment.php";
    public static final String DP_NI_MED_INSERT_PAYMENT = "DPS/version/061/api/dp_ni_med_insert_payment.php";
    public static final String DP_NI_POS_INSERT_PAYMENT = "DPS/version/061/api/dp_ni_pos_insert_payment.php";
    public static final String DP_NI_RETAIL_INSERT_PAYMENT = "DPS/version/061/api/dp_ni_retail_insert_payment.php";
    public static final String DP_CREATE_ADJUSTMENT_SURCHARGE = "APIAPPS/SoftPoint/v061/dp_create_adjustment_surcharge.php";
    /**
     * The only path here rooted at printChits/. DP_OV_RETRY_ANY_PAYMENT2 names the same script
     * under the APIAPPS folder.
     */
    public static final String DP_OV_RETRY_ANY_PAYMENT = "printChits/cloverapps/v061/dp_ov_retry_any_payment.php";
    public static final String DP_OV_RETRY_ANY_PAYMENT2 = "APIAPPS/SoftPoint/v061/dp_ov_retry_any_payment.php";
    /**
     * Starts with a slash, as DP_OV_MATCH_PAYMENT does, with the same effect when joined to a
     * base.
     */
    public static final String DP_OV_CLIENT_ORDER = "/api/cloverapps/v061/dp_ov_client_orders.php";
    public static final String DP_OV_CLOVER_PAYMENT = "/api/cloverapps/v061/dp_ov_get_clover_payments.php";
    public static final String DP_OV_INSERT_PAYMENT = "DPS/version/061/api/dp_pos_insert_payment.php";
    /**
     * Starts with a slash and a lowercase "dps/", while the other paths use "DPS/". The URL
     * standard compares paths case-sensitively, so it names a different folder unless the server
     * ignores case.
     */
    public static final String SYNC_GENERAL_INFORMATION  = "/dps/omnivore_cron/v01_v061/cron_get_ov_general_todb.php";


// Closed Check
    public static final String CLOSED_CHECK = "closed check";
    /**
     * Capitalised, while CLOSED_CHECK is lowercase, so the two differ by more than the suffix:
     * "Closed Check With Balance".startsWith(CLOSED_CHECK) is false.
     */
    public static final String CLOSED_CHECK_WITH_BALANCE = "Closed Check With Balance";
    /**
     * Capitalised like FOOD, while DRINK is lowercase.
     */
    public static final String BEVERAGE  = "Beverage";

}
