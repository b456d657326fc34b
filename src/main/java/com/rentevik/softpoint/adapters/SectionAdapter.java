/*
 * Shows floor-plan sections as buttons and highlights the one saved as the selected floor plan for
 * the current session pin. A click saves that section's id in SessionManager and then sends the id
 * to the callback Handler. The adapter does not refresh itself on click, so the highlight moves
 * only when rows are rebound. Section names go through getTranslation before display.
 */
package com.rentevik.softpoint.adapters;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.rentevik.softpoint.R;
import com.rentevik.softpoint.common.SessionManager;
import com.rentevik.softpoint.pojo.Section;

import java.util.ArrayList;

public class SectionAdapter extends RecyclerView.Adapter<SectionAdapter.ItemViewHolder>
{
    ArrayList<Section> mSections;
    Context context;
    SessionManager sessionManager;
    Handler callback;

    public SectionAdapter(ArrayList<Section> sections, Context context, Handler callback)
    {
        super();
        this.mSections = sections;
        this.context = context;
        // Binding and clicks both read and write the selection through this session store, keyed
        // by the pin.
        sessionManager = SessionManager.getInstance(context);
        this.callback = callback;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_section, parent, false);
        ItemViewHolder vh = new ItemViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, final int position)
    {
        final Section mSection = mSections.get(position);
        holder.btnSection.setText(getTranslation(mSection.getName()));

        // Equality is called on the saved value, so a selection must already be saved. The
        // matching section gets bg_header and every other section gets orange.
        if(sessionManager.getSelectedFloorPlan(sessionManager.getpin()).equals(mSection.getId()))
        {
            holder.btnSection.setBackgroundColor(ContextCompat.getColor(context, R.color.bg_header));
        }
        else
        {
            holder.btnSection.setBackgroundColor(ContextCompat.getColor(context, R.color.orange));
        }
    }

    @Override
    public int getItemCount()
    {
        return mSections.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder
    {
        private Button btnSection;

        public ItemViewHolder(View itemView)
        {
            super(itemView);

            btnSection = itemView.findViewById(R.id.btnSection);

            // getAdapterPosition is read at click time, so the click uses the row's current
            // position rather than the one it had when the holder was created.
            btnSection.setOnClickListener(view -> {
                // Saved before the message is sent, so a receiver that reads the session sees the
                // new selection.
                sessionManager.saveSelectedFloorPlan(sessionManager.getpin(), mSections.get(getAdapterPosition()).getId());

                Message msg = new Message();
                // The receiver gets the section id in obj, and what is always 0.
                msg.obj = mSections.get(getAdapterPosition()).getId();
                msg.what = 0;
                callback.sendMessage(msg);
            });
        }
    }

    /**
     * Same lookup as in ReceivableOptionAdapter: the index of the first case-insensitive match in
     * menu_labels_eu picks the menu_labels entry, and source is returned when there is no match or
     * the second array is too short.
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
                if(filipino_array.length > ctr)
                    return filipino_array[ctr];
                else
                    return source;
            }
            ctr++;
        }

        return source;
    }
}
