/*
 * Shows gratuity options as single-choice buttons in a RecyclerView with translated labels. A tap
 * clears every option's selected flag, sets the tapped one and redraws all rows. No message is
 * sent, so the choice lives only in the flags of the list passed in, which is held by reference.
 * Compact sizing from setsMode is applied in the view holder constructor and only reaches holders
 * created afterward.
 */
package com.rentevik.softpoint.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.rentevik.softpoint.R;
import com.rentevik.softpoint.pojo.QuickShow;

import java.util.ArrayList;

public class GratuityOptionAdapter extends RecyclerView.Adapter<GratuityOptionAdapter.ItemViewHolder> {

    ArrayList<QuickShow> paymentOptions;
    Context context;
    private boolean sMode = false;

    public GratuityOptionAdapter(ArrayList<QuickShow> paymentOptions, Context context) {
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
    public GratuityOptionAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.payment_sub_option, parent, false);
        return new ItemViewHolder(itemView);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        private Button btnPaymentOption;

        public ItemViewHolder(View v) {
            super(v);
            btnPaymentOption = (Button)v.findViewById(R.id.btnPaymentOption);

            LinearLayout layout = (LinearLayout)v.findViewById(R.id.adjsur_container);
            // Row size in raw pixels: 160 wide and 50 high, or 60 high when density exceeds 1.0.
            // The cast requires adjsur_container to be the item's root view inside the
            // RecyclerView.
            int sample_height = 50;
            if (sMode) {
                if (context.getResources().getDisplayMetrics().density > 1.0f) {
                    sample_height = 60;
                }
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)layout.getLayoutParams();
                params.height = sample_height;
                params.width = 160;
                layout.setLayoutParams(params);
                debug("SMODE","SMALL");
            } else {
                debug("SMODE", "LARGE");
            }
        }
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, final int position) {

        QuickShow option = paymentOptions.get(position);

        holder.btnPaymentOption.setText(getTranslation(option.getName()));
        // Both branches set selection and colour, so a recycled holder never keeps the previous
        // row's highlight.
        if (option.getSelected()) {
            holder.btnPaymentOption.setSelected(true);
            holder.btnPaymentOption.setTextColor(Color.WHITE);
        } else {
            holder.btnPaymentOption.setSelected(false);
            holder.btnPaymentOption.setTextColor(Color.BLACK);
        }

        // Clearing all flags before setting one keeps at most one option selected.
        // notifyDataSetChanged then rebinds every row so the old choice loses its highlight.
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
     * Matches the name case-insensitively against menu_labels_eu and returns the menu_labels entry
     * at the first matching index. If there is no match, or that index is past the end of
     * menu_labels, the name is returned as given.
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
     * Prints one tab-separated line to standard output.
     */
    private void debug(Object x, Object y){
        System.out.println("[DEBUG]\t\t"+x+"\t"+y);
    }

}
