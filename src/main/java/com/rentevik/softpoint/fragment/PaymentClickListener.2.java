/*
 * Passes a click to PaymentFragment.handlePaymentClick, along with three text fields and a
 * RecyclerView saved at construction. Because these are held as references, the fragment reads
 * their live contents at click time.
 */
package com.rentevik.softpoint.fragment;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

public final class PaymentClickListener implements View.OnClickListener {
    public final PaymentFragment fragment;
    public final EditText firstEditText;
    public final EditText secondEditText;
    public final EditText thirdEditText;
    public final RecyclerView recyclerView;

    public PaymentClickListener(PaymentFragment paymentFragment, EditText editText, EditText editText2, EditText editText3, RecyclerView recyclerView) {
        this.fragment = paymentFragment;
        this.firstEditText = editText;
        this.secondEditText = editText2;
        this.thirdEditText = editText3;
        this.recyclerView = recyclerView;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is the final argument.
        this.fragment.handlePaymentClick(this.firstEditText, this.secondEditText, this.thirdEditText, this.recyclerView, view);
    }
}
