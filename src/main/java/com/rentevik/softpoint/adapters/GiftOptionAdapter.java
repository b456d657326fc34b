/*
 * Shows gift options as single-choice buttons in a RecyclerView, with each name translated for
 * display. A tap clears the selected flag on every option and sends the untranslated name to the
 * Handler. It then marks the tapped option and redraws every row, so one option ends up selected.
 * Compact sizing from setsMode is applied when a view holder is created, so it only reaches
 * holders built after the call.
 */
package com.rentevik.softpoint.adapters;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.rentevik.softpoint.R;
import com.rentevik.softpoint.pojo.QuickShow;

import java.util.ArrayList;

public class GiftOptionAdapter extends RecyclerView.Adapter<GiftOptionAdapter.ItemViewHolder> {

    ArrayList<QuickShow> paymentOptions;
    Context context;
    private boolean sMode = false;
    private Handler handler;

    public GiftOptionAdapter(ArrayList<QuickShow> paymentOptions, Handler handler, Context context) {
        this.paymentOptions = paymentOptions;
        this.handler = handler;
        this.context = context;
    }

    public void setsMode(boolean sMode) {
        this.sMode = sMode;
    }
    public boolean getsMode() {
        return sMode;
    }

    @Override
    public GiftOptionAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.payment_sub_option, parent, false);
        return new ItemViewHolder(itemView);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        private Button btnPaymentOption;

        public ItemViewHolder(View v) {
            super(v);
            btnPaymentOption = (Button) v.findViewById(R.id.btnPaymentOption);

            LinearLayout layout = (LinearLayout) v.findViewById(R.id.adjsur_container);
            // Sizes are raw pixels: 50 high, or 60 when screen density is above 1.0, and 160 wide.
            // The cast holds only when adjsur_container is the item's root, because only direct
            // RecyclerView children carry RecyclerView.LayoutParams.
            int sample_height = 50;
            if (sMode) {
                if (context.getResources().getDisplayMetrics().density > 1.0f) {
                    sample_height = 60;
                }
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) layout.getLayoutParams();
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
        // Selection and text colour are set in both branches so a recycled holder drops the look
        // of the row it showed before.
        if (option.getSelected()) {
            holder.btnPaymentOption.setSelected(true);
            holder.btnPaymentOption.setTextColor(Color.WHITE);
        } else {
            holder.btnPaymentOption.setSelected(false);
            holder.btnPaymentOption.setTextColor(Color.BLACK);
        }

        holder.btnPaymentOption.setOnClickListener(v -> {
            for (QuickShow option1 : paymentOptions) {
                option1.setSelected(false);
            }
            // The payload is the raw option name, not the translated label on the button.
            Message message = new Message();
            message.obj = option.getName();
            handler.sendMessage(message);
            option.setSelected(true);
            // Rebinding every row removes the highlight from the previously chosen option.
            notifyDataSetChanged();
        });

    }

    @Override
    public int getItemCount() {
        return paymentOptions.size();
    }

    /**
     * Finds the first case-insensitive match for the name in menu_labels_eu and returns the entry
     * at the same index in menu_labels; for example, a match at index 2 returns menu_labels[2].
     * With no match, or when menu_labels has fewer entries than that index, the name comes back
     * unchanged. Both arrays are loaded on every call.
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
