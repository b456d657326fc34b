/*
 * Shows payment sub-options as RecyclerView buttons with single selection. A tap clears every
 * QuickShow flag, sends the tapped option's name to the Handler given at construction, then marks
 * that option selected and rebinds all rows. A small mode, set before holders are created, shrinks
 * each row's container, and debug lines go to standard output.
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

public class CheckOptionAdapter extends RecyclerView.Adapter<CheckOptionAdapter.ItemViewHolder> {

    ArrayList<QuickShow> paymentOptions;
    Context context;
    private Handler handler;
    private boolean sMode = false;

    /**
     * The handler must be non-null, since every tap calls sendMessage on it.
     */
    public CheckOptionAdapter(ArrayList<QuickShow> paymentOptions, Context context, Handler handler) {
        this.paymentOptions = paymentOptions;
        this.handler = handler;
        this.context = context;
    }

    public void setsMode(boolean mode) {
        sMode = mode;
    }

    public boolean getsMode() {
        return sMode;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.payment_sub_option, viewGroup, false);

        return new ItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(CheckOptionAdapter.ItemViewHolder itemViewHolder, int i) {
        final QuickShow p = paymentOptions.get(i);
        itemViewHolder.btnPaymentOption.setText(getTranslation(p.getName()));
        if (p.getSelected()) {
            itemViewHolder.btnPaymentOption.setSelected(true);
            itemViewHolder.btnPaymentOption.setTextColor(Color.WHITE);
        } else {
            itemViewHolder.btnPaymentOption.setSelected(false);
            itemViewHolder.btnPaymentOption.setTextColor(Color.BLACK);
        }

        itemViewHolder.btnPaymentOption.setOnClickListener(view -> {
            for (QuickShow item : paymentOptions) {
                item.setSelected(false);
            }
            // The message carries the raw, untranslated QuickShow name in obj, with what left at
            // 0. It is queued for the Handler's looper rather than handled during this call.
            Message message = new Message();
            message.obj = p.getName();
            handler.sendMessage(message);
            p.setSelected(true);
            // Rebinds every row so the previously selected button also drops its white text.
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return paymentOptions.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private Button btnPaymentOption;

        public ItemViewHolder(View v) {
            super(v);
            btnPaymentOption = v.findViewById(R.id.btnPaymentOption);
            LinearLayout paymentOptionContainer = (LinearLayout) v.findViewById(R.id.adjsur_container);
            // Read only at holder creation; holders made before setsMode(true) keep the layout's
            // own size.
            if (sMode) {
                int dps = 50;
                // The sizes go straight into LayoutParams, which are in pixels: height 60 when
                // density exceeds 1 (for example 1.5), else 50, and width 160. The cast needs
                // adjsur_container to be the item layout's root.
                if (context.getResources().getDisplayMetrics().density > 1) {
                    dps = 60;
                }
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) paymentOptionContainer.getLayoutParams();
                params.height = dps;
                params.width = 160;
                paymentOptionContainer.setLayoutParams(params);
                debug("SMODE", "SMALL");
            } else {
                debug("SMODE", "LARGE");
            }
        }
    }

    /**
     * Returns the menu_labels entry at the index of x's first case-insensitive match in
     * menu_labels_eu, or x unchanged when nothing matches or menu_labels is shorter. The raw name,
     * not this result, is what goes to the handler.
     */
    public String getTranslation(String x) {
        String[] labelsEu = context.getResources().getStringArray(R.array.menu_labels_eu);
        String[] labels = context.getResources().getStringArray(R.array.menu_labels);
        int t = 0;
        while (labelsEu.length > t) {
            if (labelsEu[t].equalsIgnoreCase(x) && labels.length > t) {
                return labels[t];
            } else if (labelsEu[t].equalsIgnoreCase(x) && (labels.length <= t)) {
                break;
            }
            t++;
        }
        return x;
    }

    /**
     * Prints both values to standard output after a [DEBUG] prefix, separated by tabs.
     */
    private void debug(Object x, Object y) {
        System.out.println("[DEBUG]" + "\t\t" + x + "\t" + y);
    }

}
