/*
 * Shows QuickShow options as buttons and keeps a single selection. A click clears the selected
 * flag on every option, sets it on the clicked one and redraws the whole list. Binding then sets
 * each button's selected state and text colour from that flag. Small mode, set through setsMode,
 * shrinks the row and button only for holders created after it is set, since sizing happens in the
 * ViewHolder constructor. getTranslation maps a label in one string array to the entry at the same
 * index in another.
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

public class ReceivableOptionAdapter extends RecyclerView.Adapter<ReceivableOptionAdapter.ItemViewHolder>
{
    /**
     * Held, not copied, so the selected flags written on click are visible to whoever passed the
     * list in.
     */
    ArrayList<QuickShow> paymentOptions;
    Context context;

    /**
     * Read only when a ViewHolder is constructed.
     */
    private boolean sMode = false;

    public ReceivableOptionAdapter(ArrayList<QuickShow> paymentOptions, Context context)
    {
        super();
        this.paymentOptions = paymentOptions;
        this.context = context;
    }

    /**
     * Holders that already exist keep their size; only ones created afterwards use the new mode.
     */
    public void setsMode(boolean mode)
    {
        this.sMode = mode;
    }

    public boolean getsMode()
    {
        return sMode;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.payment_sub_option, parent, false);
        ItemViewHolder vh = new ItemViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, final int position)
    {
        final QuickShow optionModel = paymentOptions.get(position);

        holder.btnPaymentOption.setText(optionModel.getName());

        // Both branches set state and colour, so a recycled button never keeps the look of the
        // option it showed before.
        if(optionModel.getSelected())
        {
            holder.btnPaymentOption.setSelected(true);
            holder.btnPaymentOption.setTextColor(Color.WHITE);
        }
        else
        {
            holder.btnPaymentOption.setSelected(false);
            holder.btnPaymentOption.setTextColor(Color.BLACK);
        }

        // Clicking the option that is already selected leaves it selected; a full refresh is used
        // because the previously selected row can be anywhere in the list.
        holder.btnPaymentOption.setOnClickListener(view -> {
            for(QuickShow option : paymentOptions)
            {
                option.setSelected(false);
            }

            optionModel.setSelected(true);

            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount()
    {
        return paymentOptions.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder
    {
        private Button btnPaymentOption;

        public ItemViewHolder(View itemView)
        {
            super(itemView);
            btnPaymentOption = itemView.findViewById(R.id.btnPaymentOption);
            LinearLayout containerLL = itemView.findViewById(R.id.adjsur_container);

            if(sMode)
            {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams)containerLL.getLayoutParams();
                // These sizes are raw pixels, not dp, so the on-screen size changes with screen
                // density.
                layoutParams.height = 50;
                layoutParams.width = 160;
                containerLL.setLayoutParams(layoutParams);

                debug("SMODE", "SMALL");

                resizeButton(btnPaymentOption, 40, 150, "linear");
            }
            else
            {
                debug("SMODE", "LARGE");
            }
        }
    }

    /**
     * Returns the menu_labels entry at the index of the first menu_labels_eu entry equal to
     * source, ignoring case; source comes back unchanged when nothing matches or menu_labels is
     * too short, e.g. a match at index 3 with only 2 entries.
     */
    public String getTranslation(String source)
    {
        String[] en_array = context.getResources().getStringArray(R.array.menu_labels_eu);
        String[] filipino_array = context.getResources().getStringArray(R.array.menu_labels);

        int ctr = 0;
        for(String label : en_array)
        {
            if(label.equalsIgnoreCase(source))

            {
                if (filipino_array.length>ctr) return filipino_array[ctr];
                else return source;
            }

            ctr++;
        }

        return source;
    }

    /**
     * Only "relative" and "linear" (case ignored) are handled, and any other value leaves the
     * button as is; the button's layout params must be of the matching class or the cast throws
     * ClassCastException.
     */
    private void resizeButton(Button button, int newHeight, int newWidth, String layout)
    {
        if(layout.equalsIgnoreCase("relative"))
        {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) button.getLayoutParams();
            layoutParams.height = newHeight;
            layoutParams.width = newWidth;
            button.setLayoutParams(layoutParams);
        }
        else if(layout.equalsIgnoreCase("linear"))
        {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) button.getLayoutParams();
            layoutParams.height = newHeight;
            layoutParams.width = newWidth;
            button.setLayoutParams(layoutParams);
        }
    }

    /**
     * Writes to standard output rather than the Android log.
     */
    private void debug(Object tag, Object message)
    {
        System.out.println("[DEBUG]" + "\t\t" + tag + "\t" + message);
    }
}
