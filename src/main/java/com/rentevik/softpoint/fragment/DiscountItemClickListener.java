/*
 * The list and adapter are held by reference. Any change the fragment makes to them while handling
 * one click is therefore visible on every later click through this listener.
 */
package com.rentevik.softpoint.fragment;

import android.widget.EditText;
import android.widget.Spinner;

import com.rentevik.softpoint.adapters.DiscountItemsAdapter;
import com.rentevik.softpoint.common.OnItemClickListener;

import java.util.ArrayList;

/**
 * Ties a discount-list item click to DiscountFragment.onAdjustmentClicked, passing the saved
 * views, list and adapter together with the two indices the click reports.
 */
public final class DiscountItemClickListener implements OnItemClickListener {
    public final DiscountFragment fragment;
    public final EditText firstEditText;
    public final EditText secondEditText;
    public final ArrayList items;
    public final Spinner spinner;
    public final DiscountItemsAdapter adapter;

    public DiscountItemClickListener(DiscountFragment discountFragment, EditText editText, EditText editText2, ArrayList arrayList, Spinner spinner, DiscountItemsAdapter discountItemsAdapter) {
        this.fragment = discountFragment;
        this.firstEditText = editText;
        this.secondEditText = editText2;
        this.items = arrayList;
        this.spinner = spinner;
        this.adapter = discountItemsAdapter;
    }

    @Override
    public final void onItemClick(int i, int i2) {
        // The two indices come straight from the OnItemClickListener caller and are passed on
        // unchanged as the last two arguments. No range check happens here.
        this.fragment.onAdjustmentClicked(this.firstEditText, this.secondEditText, this.items, this.spinner, this.adapter, i, i2);
    }
}
