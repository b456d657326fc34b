/*
 * Shows interface options as single-choice buttons in a RecyclerView with translated labels.
 * Tapping one clears every option's flag, marks the tapped option and redraws all rows; nothing is
 * sent out. When setsMode(true) was called before a holder is built, that holder's row and button
 * are shrunk to fixed pixel sizes. Holders built earlier keep their size.
 */
package com.rentevik.softpoint.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.rentevik.softpoint.R;
import com.rentevik.softpoint.pojo.QuickShow;

import java.util.ArrayList;

public class InterfaceOptionAdapter extends RecyclerView.Adapter<InterfaceOptionAdapter.ItemViewHolder> {

    ArrayList<QuickShow> paymentOptions;
    Context context;
    private boolean sMode = false;

    public InterfaceOptionAdapter(ArrayList<QuickShow> paymentOptions, Context context) {
        this.paymentOptions = paymentOptions;
        this.context = context;
    }

    public void setsMode(boolean sMode) {
        this.sMode = sMode;
    }
    public boolean getsMode() {
        return sMode;
    }

    @Override
    public InterfaceOptionAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.payment_sub_option, parent, false);
        return new ItemViewHolder(itemView);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        private Button btnPaymentOption;

        public ItemViewHolder(View v) {
            super(v);
            btnPaymentOption = (Button)v.findViewById(R.id.btnPaymentOption);

            // In compact mode the row is fixed at 50 by 160 pixels whatever the density, and the
            // button inside it at 40 by 150. The row cast needs adjsur_container to be the item's
            // root in the RecyclerView.
            LinearLayout layout = (LinearLayout)v.findViewById(R.id.adjsur_container);

            if (sMode) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)layout.getLayoutParams();
                params.height = 50;
                params.width = 160;
                layout.setLayoutParams(params);
                debug("SMODE","SMALL");
                // Passing "linear" requires the button's parent to be a LinearLayout, because its
                // params are cast to LinearLayout.LayoutParams.
                resizeButton(btnPaymentOption, 40, 150, "linear");
            } else {
                debug("SMODE", "LARGE");
            }
        }
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, final int position) {

        QuickShow option = paymentOptions.get(position);

        holder.btnPaymentOption.setText(getTranslation(option.getName()));
        // Both branches set state and colour so a recycled holder reflects only this option.
        if (option.getSelected()) {
            holder.btnPaymentOption.setSelected(true);
            holder.btnPaymentOption.setTextColor(Color.WHITE);
        } else {
            holder.btnPaymentOption.setSelected(false);
            holder.btnPaymentOption.setTextColor(Color.BLACK);
        }

        // Flags are read and written in the shared list when the click happens. The full rebind
        // afterwards redraws the old and new choice together.
        holder.btnPaymentOption.setOnClickListener(v -> {
            for (QuickShow option1 : paymentOptions) {
                option1.setSelected(false);
            }
            option.setSelected(true);
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount( ) {
        return paymentOptions.size();
    }

    /**
     * Returns the menu_labels entry at the first index where menu_labels_eu equals the name,
     * ignoring case. Otherwise it returns the name unchanged, including when menu_labels is too
     * short for that index.
     */
    public String getTranslation(String original) {
        String str = original;

        String[] menuEU = context.getResources().getStringArray(R.array.menu_labels_eu);
        String[] menuALT = context.getResources().getStringArray(R.array.menu_labels);

        for (int i = 0; menuEU.length > i; i++) {
            if (menuEU[i].equalsIgnoreCase(original)) {
                if (menuALT.length > i) {
                    str = menuALT[i];
                }
                break;
            }
        }
        return str;
    }

    /**
     * Changes only the height and width on the button's existing params. layout names the parent
     * type, matched case-insensitively, that the params are cast to ("relative" or "linear"). Any
     * other value leaves the button untouched.
     */
    private void resizeButton(Button edt, int h, int w, String layout) {
        if (layout.equalsIgnoreCase("relative")) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)edt.getLayoutParams();
            params.height = h;
            params.width = w;
            edt.setLayoutParams(params);
        } else if (layout.equalsIgnoreCase("linear")) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)edt.getLayoutParams();
            params.height = h;
            params.width = w;
            edt.setLayoutParams(params);
        }
    }

    /**
     * Prints one tab-separated line to standard output.
     */
    private void debug(Object x, Object y){
        System.out.println("[DEBUG]\t\t"+x+"\t"+y);
    }

}
