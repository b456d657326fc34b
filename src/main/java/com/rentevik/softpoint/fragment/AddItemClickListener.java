/*
 * Forwards a click to AddItemFragment.handleAddItemClick, along with three text fields, seven
 * spinners and two string arrays that were captured when the listener was built. The class has no
 * logic of its own. It keeps fixed references, so the fragment reads whatever the widgets hold
 * when the click happens.
 */
package com.rentevik.softpoint.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

public final class AddItemClickListener implements View.OnClickListener {
    public final AddItemFragment fragment;
    public final EditText firstEditText;
    public final EditText secondEditText;
    public final Spinner firstSpinner;
    public final Spinner secondSpinner;
    public final Spinner thirdSpinner;
    public final Spinner fourthSpinner;
    public final Spinner fifthSpinner;
    public final Spinner sixthSpinner;
    public final String[] firstOptions;
    public final EditText thirdEditText;
    public final Spinner seventhSpinner;
    public final String[] secondOptions;

    /**
     * The parameters are stored in the same order that handleAddItemClick takes them. Two spinners
     * passed in swapped positions would still compile but would hand the fragment the wrong
     * widget.
     */
    public AddItemClickListener(AddItemFragment addItemFragment, EditText editText, EditText editText2, Spinner spinner, Spinner spinner2, Spinner spinner3, Spinner spinner4, Spinner spinner5, Spinner spinner6, String[] strArr, EditText editText3, Spinner spinner7, String[] strArr2) {
        this.fragment = addItemFragment;
        this.firstEditText = editText;
        this.secondEditText = editText2;
        this.firstSpinner = spinner;
        this.secondSpinner = spinner2;
        this.thirdSpinner = spinner3;
        this.fourthSpinner = spinner4;
        this.fifthSpinner = spinner5;
        this.sixthSpinner = spinner6;
        this.firstOptions = strArr;
        this.thirdEditText = editText3;
        this.seventhSpinner = spinner7;
        this.secondOptions = strArr2;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view goes last, after the captured widgets.
        this.fragment.handleAddItemClick(this.firstEditText, this.secondEditText, this.firstSpinner, this.secondSpinner, this.thirdSpinner, this.fourthSpinner, this.fifthSpinner, this.sixthSpinner, this.firstOptions, this.thirdEditText, this.seventhSpinner, this.secondOptions, view);
    }
}
