/*
 * Gson-mapped payment options, grouped by category, where each top-level JSON key fills one list
 * of entries built from the matching inner class. Every value, including numeric amounts and the
 * 0/1 flags, stays a String, so callers must parse it before doing arithmetic or tests. Lombok
 * @Data generates the accessors for the outer class and for each inner class.
 */
package com.rentevik.softpoint.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

@Data
public class PaymentResponse {

    /**
     * {"Adjustments":
     *  [{"id":"1","name":"Pay at Register","type":"Amount","amount":"-5000","include_tax":"1"},
     *  {"id":"2","name":"Discount %","type":"Percent","amount":"-1000","include_tax":"0"}],
     *   "Cash":
     *   [{"name":"Cash","include_tax":"1","id":"1"}],
     *   "Check":
     *   [{"name":"Check","include_tax":"1","id":"2"}],
     *   "Gift Certificate":
     *   [{"id":"3","name":"Gift Card","verify_gift_card":"1","include_tax":"1"}],
     *   "Gratuity":
     *   [{"id":"2","name":"18%","include_tax":"1"}],
     *   "Surcharge":
     *   [{"id":"1","name":"5%","type":"Percent","amount":"5","include_tax":"0"},
     *   {"id":"2","name":"$50 Service Fee","type":"Amount","amount":"50","include_tax":"1"}]
     *   }
     */

    @SerializedName("Adjustments")
    public List<Adjustment> adjustments;

    @SerializedName("Cash")
    public List<Cash> cash;

    @SerializedName("Check")
    public List<Check> check;

    /**
     * The JSON key contains a space, which no Java identifier can hold, so the name mapping is
     * required here.
     */
    @SerializedName("Gift Certificate")
    public List<GiftCertificate> giftCertificate;

    @SerializedName("Gratuity")
    public List<Gratuity> gratuity;

    @SerializedName("Surcharge")
    public List<Surcharge> surcharge;

    @Data
    public class Surcharge {
        public String id;
        public String name;
        /**
         * In the sample, the value is either "Percent" or "Amount", and amount has to be read
         * according to it.
         */
        public String type;
        /**
         * This is a signed String: the sample has "-5000" for an adjustment and "5" for a
         * surcharge.
         */
        public String amount;
        /**
         * In the sample this is "1" or "0", held as text rather than a boolean.
         */
        public String include_tax;

    }

    @Data
    public class Adjustment {
        public String id;
        public String name;
        public String type;
        public String amount;
        public String include_tax;
    }

    @Data
    public class Gratuity {
        public String id;
        public String name;
        public String include_tax;
    }

    @Data
    public class Check {
        public String id;
        public String name;
        public String include_tax;
    }

    @Data
    public class Cash {
        public String id;
        public String name;
        public String include_tax;
    }

    @Data
    public class GiftCertificate {
        public String id;
        public String name;
        /**
         * In the sample this is a "1"/"0" string like include_tax, and it appears only on gift
         * certificate entries.
         */
        public String verify_gift_card;
        public String include_tax;
    }
}
