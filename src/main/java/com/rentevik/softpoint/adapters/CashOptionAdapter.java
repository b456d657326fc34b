/*
 * Shows payment sub-options as buttons in a RecyclerView with single selection. A tap clears the
 * selected flag on every QuickShow in the list, sets it on the tapped one and rebinds all rows so
 * the colors follow the flags. The flags live on the caller's own objects, which is where the
 * chosen option can be read. A small mode, set before holders are created, shrinks each row's
 * container.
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

public class CashOptionAdapter extends RecyclerView.Adapter<CashOptionAdapter.ItemViewHolder> {

    ArrayList<QuickShow> paymentOptions;
    Context context;
    private boolean sMode = false;

    public CashOptionAdapter(ArrayList<QuickShow> paymentOptions, Context context) {
        this.paymentOptions = paymentOptions;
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
    public void onBindViewHolder(CashOptionAdapter.ItemViewHolder itemViewHolder, int i) {
        final QuickShow p = paymentOptions.get(i);
        itemViewHolder.btnPaymentOption.setText(getTranslation(p.getName()));
        if (p.getSelected()) {
            itemViewHolder.btnPaymentOption.setSelected(true);
            itemViewHolder.btnPaymentOption.setTextColor(Color.WHITE);
        } else {
            itemViewHolder.btnPaymentOption.setSelected(false);
            itemViewHolder.btnPaymentOption.setTextColor(Color.BLACK);
        }

        // The listener is replaced on every bind and captures this row's QuickShow, so it acts on
        // the option the row currently shows.
        itemViewHolder.btnPaymentOption.setOnClickListener(view -> {
            for (QuickShow item : paymentOptions) {
                item.setSelected(false);
            }
            p.setSelected(true);
            // A full refresh is needed because the previously selected row, wherever it is, must
            // also lose its white text.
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
            // sMode is read only when a holder is created, so calling setsMode after rows exist
            // leaves those holders at their old size.
            if (sMode) {
                int dps = 50;
                // LayoutParams take pixels, so these numbers are applied as pixels: 60 high on
                // screens with density above 1 (e.g. 2.0), 50 otherwise, and 160 wide.
                if (context.getResources().getDisplayMetrics().density > 1) {
                    dps = 60;
                }
                // The cast needs adjsur_container to be the root of payment_sub_option, whose
                // params RecyclerView supplies at inflation.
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

    private void debug(Object x, Object y) {
        System.out.println("[DEBUG]" + "\t\t" + x + "\t" + y);
    }

}
