/*
 * Lists payment types as buttons in a RecyclerView and passes the tapped type's name to a Handler.
 * Text2Pay and Manual Entry get a leading icon and act as actions: tapping one clears every
 * selection flag and dispatches, but does not become selected itself. Adjustments is refused with
 * a toast when both the session's adjustment flag and manager-request flag are No. Compact mode is
 * given to the constructor, so every view holder sees it from the start, and session values come
 * from the SessionManager instance for the context.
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
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.rentevik.softpoint.R;
import com.rentevik.softpoint.common.SessionManager;
import com.rentevik.softpoint.pojo.PaymentType;

import java.util.ArrayList;

public class PaymentOptionAdapter extends RecyclerView.Adapter<PaymentOptionAdapter.ItemViewHolder> {

    private Context mContext;
    ArrayList<PaymentType> paymentOptions;
    private Handler handler;
    private boolean sMode = false;
    private SessionManager sessionManager;

    /**
     * sMode is taken here because ItemViewHolder reads it while it is being built.
     */
    public PaymentOptionAdapter(ArrayList<PaymentType> paymentOptions, Handler handler, Context context, boolean sMode) {
        this.paymentOptions = paymentOptions;
        this.handler = handler;
        this.mContext = context;
        this.sessionManager = SessionManager.getInstance(context);
        this.sMode = sMode;
    }

    @Override
    public PaymentOptionAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.payment_option, parent, false);
        return new ItemViewHolder(itemView);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        private Button btnPaymentOption;

        public ItemViewHolder(View v) {
            super(v);
            btnPaymentOption = (Button)v.findViewById(R.id.btnPaymentOption);

            LinearLayout layout = (LinearLayout)v.findViewById(R.id.adjsur_container);
            // Raw pixel sizes: 160 wide, 50 high, or 60 when density exceeds 1.0. The cast
            // requires adjsur_container to be the root of the inflated item.
            int sample_height = 50;
            if (sMode) {
                if (mContext.getResources().getDisplayMetrics().density > 1.0f) {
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

        PaymentType option = paymentOptions.get(position);

        // The label is translated, but the icon and click checks below compare the untranslated
        // payment name exactly.
        holder.btnPaymentOption.setText(getTranslation(paymentOptions.get(position).getPayment()));
        if (option.isSelected()) {
            holder.btnPaymentOption.setSelected(true);
            holder.btnPaymentOption.setTextColor(Color.WHITE);
        } else {
            holder.btnPaymentOption.setSelected(false);
            holder.btnPaymentOption.setTextColor(Color.BLACK);
        }

        // The last branch clears any icon, because a recycled holder could otherwise keep the icon
        // of an earlier row.
        if (option.getPayment().equals("Text2Pay")) {
            holder.btnPaymentOption.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_tappoint, 0, 0, 0);
        } else  if (option.getPayment().equals("Manual Entry")) {
            holder.btnPaymentOption.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_credit_white, 0, 0, 0);
        } else {
            holder.btnPaymentOption.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        holder.btnPaymentOption.setOnClickListener(v -> {
            // Tapping the option that is already selected does nothing, so the handler never gets
            // a repeat message for it.
            if (option.isSelected()) {
                return;
            }
            // Blocking needs both session values to be No, ignoring case. With Adjustment No but
            // manager request Yes, for example, the tap goes through. The check runs before any
            // flag is cleared, so a refused tap keeps the current selection.
            if (option.getPayment().equalsIgnoreCase("Adjustments")
                    && (sessionManager.getAdjustment().equalsIgnoreCase("No")
                    && sessionManager.getManagerReqAdjustment().equalsIgnoreCase("No"))) {
                Toast.makeText(mContext, mContext.getString(
                        R.string.msg_access_denied_employee), Toast.LENGTH_LONG).show();
                return;
            }

            for (PaymentType option1 : paymentOptions) {
                option1.setSelected(false);
            }
            Message message = new Message();
            message.obj = option.getPayment();
            handler.sendMessage(message);
            // Text2Pay and Manual Entry are never marked selected. For them the flags stay cleared
            // and no rebind is requested here, so the buttons keep their drawn state until the
            // next bind.
            if (!option.getPayment().equals("Text2Pay") && !option.getPayment().equals("Manual Entry")) {
                option.setSelected(true);
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public int getItemCount( ) {
        return paymentOptions.size();
    }

    /**
     * Looks up the first case-insensitive match in menu_labels_eu and returns menu_labels at that
     * index. Without a match, or if menu_labels is shorter than that index, the name itself is
     * returned.
     */
    public String getTranslation(String original) {
        String str = original;

        String[] menuEU = mContext.getResources().getStringArray(R.array.menu_labels_eu);
        String[] menuALT = mContext.getResources().getStringArray(R.array.menu_labels);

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
     * Sets height and width in pixels on the button's current params after casting them to the
     * parent type named by layout. A name other than "relative" or "linear" leaves the button
     * unchanged.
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
