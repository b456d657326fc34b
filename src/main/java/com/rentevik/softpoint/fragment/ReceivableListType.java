/*
 * Gson TypeToken whose getType() yields List<CompanyReceivable>, letting
 * ReceivableResponseCallback parse the JSON result array into a typed list.
 */
package com.rentevik.softpoint.fragment;

import com.google.gson.reflect.TypeToken;
import com.rentevik.softpoint.pojo.CompanyReceivable;

import java.util.List;

class ReceivableListType extends TypeToken<List<CompanyReceivable>> {
    final ReceivableResponseCallback callback;
    ReceivableListType(ReceivableResponseCallback accountsCallback) {
        callback = accountsCallback;
    }
}
