/*
 * Relays each selection change in a RadioGroup to NewTicketFragment.handleCheckedChange. With it
 * go a group, three text fields, a button and nine layouts, all captured at construction. The
 * listener keeps only references, so the fragment sees the widgets' current state and can change
 * their contents or visibility directly.
 */
package com.rentevik.softpoint.fragment;

import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

public final class NewTicketCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
    public final NewTicketFragment fragment;
    public final RadioGroup radioGroup;
    public final EditText firstEditText;
    public final EditText secondEditText;
    public final EditText thirdEditText;
    public final Button button;
    public final LinearLayout firstLayout;
    public final LinearLayout secondLayout;
    public final LinearLayout thirdLayout;
    public final LinearLayout fourthLayout;
    public final LinearLayout fifthLayout;
    public final LinearLayout sixthLayout;
    public final LinearLayout seventhLayout;
    public final LinearLayout eighthLayout;
    public final LinearLayout ninthLayout;

    /**
     * The widgets are stored in the order handleCheckedChange expects them. The nine layouts share
     * one type, so they are matched to the fragment's parameters only by position.
     */
    public NewTicketCheckedChangeListener(NewTicketFragment newTicketFragment, RadioGroup radioGroup, EditText editText, EditText editText2, EditText editText3, Button button, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4, LinearLayout linearLayout5, LinearLayout linearLayout6, LinearLayout linearLayout7, LinearLayout linearLayout8, LinearLayout linearLayout9) {
        this.fragment = newTicketFragment;
        this.radioGroup = radioGroup;
        this.firstEditText = editText;
        this.secondEditText = editText2;
        this.thirdEditText = editText3;
        this.button = button;
        this.firstLayout = linearLayout;
        this.secondLayout = linearLayout2;
        this.thirdLayout = linearLayout3;
        this.fourthLayout = linearLayout4;
        this.fifthLayout = linearLayout5;
        this.sixthLayout = linearLayout6;
        this.seventhLayout = linearLayout7;
        this.eighthLayout = linearLayout8;
        this.ninthLayout = linearLayout9;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // The fragment gets two groups: the one captured at construction and the one the callback
        // reports. When the listener is set only on the group it was built with, these are the
        // same object. Per RadioGroup, checkedId is the id of the newly checked button, or -1 when
        // the selection is cleared.
        this.fragment.handleCheckedChange(this.radioGroup, this.firstEditText, this.secondEditText, this.thirdEditText, this.button, this.firstLayout, this.secondLayout, this.thirdLayout, this.fourthLayout, this.fifthLayout, this.sixthLayout, this.seventhLayout, this.eighthLayout, this.ninthLayout, radioGroup, checkedId);
    }
}
