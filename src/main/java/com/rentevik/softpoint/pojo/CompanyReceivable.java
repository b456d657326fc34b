/*
 * Holds a receivable company's identity, representative, address, contact, credit and audit
 * values, mostly as strings, and exposes a subset through getters with no setters. Some getters
 * are aliases: getName and getCompanyName, getPhone and getPhoneNumber, and getCompanyId and
 * getAccountNumber each return the same field.
 */
package com.rentevik.softpoint.pojo;

public class CompanyReceivable {
    private String company_id;

    private String name, images;

    private String representative, representative_title;

    private String business_type_id, associated, affiliation_type;
    private String business_type;
    private String address, address2, city, state, state_id, country, country_id, zip;
    private String phone, email, fax;
    private String website;
    private String receivables;
    private float available_credit;
    private String credit_limit, balance;
    private String terms, last_datetime, created_datetime, last_on, last_by, created_on, created_by;


    public String getCompanyId() {
        return company_id;
    }

    public String getName() {
        return name;
    }

    public String getRepresentative() {
        return representative;
    }

    public String getBusinessType() {
        return business_type;
    }

    public String getAssociated() {
        return associated;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getZip() {
        return zip;
    }

    public String getPhone() {
        return phone;
    }

    public String getCompanyName() {
        return name;
    }

    public String getPhoneNumber() {
        return phone;
    }

    /**
     * The receivable account is the company id.
     */
    public String getAccountNumber() {
        return company_id;
    }

    /**
     * The balance comes back as the stored string, so callers parse it themselves; the float
     * available_credit has no getter here.
     */
    public String getBalance() {
        return balance;
    }

    public String getImages() {
        return images;
    }
}
