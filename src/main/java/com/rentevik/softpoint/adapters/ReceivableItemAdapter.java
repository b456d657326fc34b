package com.rentevik.softpoint.adapters;

import android.content.Context;
import android.os.Handler;

import com.rentevik.softpoint.activity.MenuActivity;
import com.rentevik.softpoint.pojo.CompanyReceivable;

import java.util.ArrayList;

/**
 * The receivable companies of the payment screen: the company list whose picked row (or -1) goes
 * to MenuActivity.selectedReceivableIndex before the handler hears of it.
 */
public class ReceivableItemAdapter extends CompanyReceivableAdapter {

    public ReceivableItemAdapter(ArrayList<CompanyReceivable> companyReceivables, Context context, Handler handler) {
        super(companyReceivables, handler, context,
                (position, adapterType) -> ((MenuActivity) context).selectedReceivableIndex = position);
    }
}
