package com.rentevik.softpoint.pojo;

import java.util.ArrayList;

/**
 * Companies found for a receivable payment; ResponseCode 1 means found.
 */
public class ReceivableResponse extends Envelope<ArrayList<CompanyReceivable>> {

    public boolean getmStatus() {
        return getResponseCode() == 1;
    }

    public ArrayList<CompanyReceivable> getmData() {
        return getResult();
    }
}
