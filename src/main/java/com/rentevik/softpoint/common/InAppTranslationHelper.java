/*
 * Maps English status and ticket-type strings from data to localized string resource ids, so the
 * text can be shown in the app's language.
 */
package com.rentevik.softpoint.common;

import com.rentevik.softpoint.R;

public class InAppTranslationHelper {

        /**
         * The comparison ignores case, so "pending tip" and "PENDING TIP" both give
         * status_pending_tip. A null argument throws NullPointerException.
         */
        public static int getStatusResourceId(String statusEng){
            if(statusEng.equalsIgnoreCase("OPEN")){
                return R.string.status_open;
            }else if(statusEng.equalsIgnoreCase("PENDING TIP")){
                return R.string.status_pending_tip;
            }else if(statusEng.equalsIgnoreCase("CLOSED")){
                return R.string.status_closed;
            }else if(statusEng.equalsIgnoreCase("PARTIAL")){
                return R.string.status_partial;
            }else if (statusEng.equalsIgnoreCase("REFUNDED")){
                return R.string.status_refunded;
            }else{
                // 0 is never a valid resource id, so callers must check for it before passing the
                // result to getString.
                return 0;
            }
        }
        /**
         * Uses the same rules as getStatusResourceId: the match ignores case, and an unknown type
         * gives 0.
         */
        public static int getTicketTypeResourceid(String ticketTypeEng){
            if (ticketTypeEng.equalsIgnoreCase("Gratuity")){
                return R.string.label_gratuity;
            }else if (ticketTypeEng.equalsIgnoreCase("Cash")){
                return R.string.ticket_type_cash;
            }else if(ticketTypeEng.equalsIgnoreCase("Open Food")){
                return R.string.ticket_type_open_food;
            }else if(ticketTypeEng.equalsIgnoreCase("Purchase Gift Card")){
                return R.string.ticket_type_purchase_gc;
            }else if(ticketTypeEng.equalsIgnoreCase("Discount")){
                return R.string.ticket_type_discount;
            }else{
                return 0;
            }
        }

}
