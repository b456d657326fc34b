/*
 * Hands a click to TicketInfoFragment.handleTicketInfoClick, along with five text fields, three
 * spinners, a string array and a button captured when the listener was created. Since only
 * references are held, the fragment reads the fields' and spinners' current values when the click
 * occurs.
 */
package com.rentevik.softpoint.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

public final class TicketInfoClickListener implements View.OnClickListener {
    public final TicketInfoFragment fragment;
    public final EditText firstEditText;
    public final EditText secondEditText;
    public final EditText thirdEditText;
    public final Spinner firstSpinner;
    public final Spinner secondSpinner;
    public final Spinner thirdSpinner;
    public final String[] options;
    public final Button button;
    public final EditText fourthEditText;
    public final EditText fifthEditText;

    /**
     * The fourth and fifth text fields come after the options array and the button in the
     * parameter list. They keep that same position in the forwarded call.
     */
    public TicketInfoClickListener(TicketInfoFragment ticketInfoFragment, EditText editText, EditText editText2, EditText editText3, Spinner spinner, Spinner spinner2, Spinner spinner3, String[] strArr, Button button, EditText editText4, EditText editText5) {
        this.fragment = ticketInfoFragment;
        this.firstEditText = editText;
        this.secondEditText = editText2;
        this.thirdEditText = editText3;
        this.firstSpinner = spinner;
        this.secondSpinner = spinner2;
        this.thirdSpinner = spinner3;
        this.options = strArr;
        this.button = button;
        this.fourthEditText = editText4;
        this.fifthEditText = editText5;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is appended as the last argument.
        this.fragment.handleTicketInfoClick(this.firstEditText, this.secondEditText, this.thirdEditText, this.firstSpinner, this.secondSpinner, this.thirdSpinner, this.options, this.button, this.fourthEditText, this.fifthEditText, view);
    }
}
