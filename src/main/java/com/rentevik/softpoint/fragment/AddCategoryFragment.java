/*
 * Shows a titleless dialog where the user enters a new category's name, description and priority,
 * then hands them to the hosting MenuActivity. Three text watchers recolor the Done button as the
 * fields change, while the click handler does the actual validation. Values are copied into the
 * activity's newCatName, newCatDesc and newCatPrior fields before validation. addCategory is
 * called only after every field is non-empty and the dialog is dismissed. The host context must be
 * a MenuActivity, since every activity access goes through a cast.
 */
package com.rentevik.softpoint.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.rentevik.softpoint.R;
import com.rentevik.softpoint.activity.MenuActivity;

public class AddCategoryFragment extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature is requested before the layout is inflated, so the dialog shows only
        // the custom layout.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.new_cat_display, container, false);
        init(view);
        return view;
    }

    private void init(View view) {
        final EditText Cname, Cdesc, Cprior;
        Cname = (EditText) view.findViewById(R.id.edit_menu_group);
        Cdesc = (EditText) view.findViewById(R.id.edit_menu_descp);
        Cprior = (EditText) view.findViewById(R.id.edit_menu_prior);
        final Button doneButton =  view.findViewById(R.id.cat_add_item);
        Cname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // charSequence is the name field's new text, so this check covers name and
                // description only; the priority is not looked at here, and the button turns
                // orange as soon as both are filled.
                if (TextUtils.isEmpty(charSequence.toString()) || TextUtils.isEmpty(Cdesc.getText())
                        || TextUtils.isEmpty(Cname.getText())) {
                    doneButton.setTextColor((getResources().getColor(R.color.light_gray)));
                    doneButton.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
                } else {
                    doneButton.setTextColor((getResources().getColor(R.color.white)));
                    doneButton.setBackgroundColor(getResources().getColor(R.color.orange));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        Cdesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (TextUtils.isEmpty(charSequence.toString()) || TextUtils.isEmpty(Cdesc.getText())
                        || TextUtils.isEmpty(Cname.getText())) {
                    doneButton.setTextColor((getResources().getColor(R.color.light_gray)));
                    doneButton.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
                } else {
                    doneButton.setTextColor((getResources().getColor(R.color.white)));
                    doneButton.setBackgroundColor(getResources().getColor(R.color.orange));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        Cprior.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Here charSequence is the priority, so all three fields are checked; because each
                // watcher recolors the button on its own, the color follows the rule of whichever
                // field was edited last.
                if (TextUtils.isEmpty(charSequence.toString()) || TextUtils.isEmpty(Cdesc.getText())
                        || TextUtils.isEmpty(Cname.getText())) {
                    doneButton.setTextColor((getResources().getColor(R.color.light_gray)));
                    doneButton.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
                } else {
                    doneButton.setTextColor((getResources().getColor(R.color.white)));
                    doneButton.setBackgroundColor(getResources().getColor(R.color.orange));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // The button stays clickable whatever its color, so this handler repeats the empty checks
        // and reports the first missing field, in the order name, description, priority.
        doneButton.setOnClickListener(view1 -> {
            // These are written on every click, even one that fails validation, so the activity
            // always holds the latest input.
            getMenuActivity().newCatName = Cname.getText().toString();
            getMenuActivity().newCatDesc = Cdesc.getText().toString();
            getMenuActivity().newCatPrior = Cprior.getText().toString();
            if (TextUtils.isEmpty(Cname.getText())) {
                Toast.makeText(getContext(), getString(R.string.msg_please_enter_group_name), Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(Cdesc.getText())) {
                Toast.makeText(getContext(), getString(R.string.msg_please_enter_group_description), Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(Cprior.getText())) {
                Toast.makeText(getContext(), getString(R.string.msg_please_enter_group_priority), Toast.LENGTH_SHORT).show();
            } else {
                // The dialog is dismissed first, and then addCategory runs after the values stored
                // above are in place.
                dismiss();
                getMenuActivity().addCategory();
            }

        });

    }

    /**
     * Throws ClassCastException if the dialog is shown from any context other than a MenuActivity.
     */
    private MenuActivity getMenuActivity() {
        return (MenuActivity) getContext();
    }

}
