/*
 * Lists allergen names as checkboxes and records which ones the user ticks. checked_allergens
 * holds the checked state: each bind restores a box from it, and the listener keeps it in step as
 * the user toggles. Names also found in client_allergen are ticked on bind, which adds them
 * through the listener. getTicketAllergens joins the current selection into one comma-separated
 * string.
 */
package com.rentevik.softpoint.adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.rentevik.softpoint.R;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class TicketAllergensAdapter extends RecyclerView.Adapter<TicketAllergensAdapter.ViewHolder> {

    public class ViewHolder extends RecyclerView.ViewHolder
    {
        private CheckBox checkBox;

        public ViewHolder(View view) {
            super(view);

            checkBox = (CheckBox)view.findViewById(R.id.checkBox);
        }
    }

    List<String> allergens;
    /**
     * Kept in the order boxes were ticked, which is also the order of the joined result.
     */
    List<String> checked_allergens;
    String ticket_allergens = "";
    String client_allergen;

    public TicketAllergensAdapter(List<String> data, String client_allergen) {
        this.allergens = data;
        checked_allergens = new ArrayList<>();
        this.client_allergen = client_allergen;
    }

    @Override
    public TicketAllergensAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ticket_allergens, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final TicketAllergensAdapter.ViewHolder holder, final int position) {

        String text = allergens.get(position);
        Timber.tag("Allergen : ").d(" - - "+text);
        holder.checkBox.setText(text);
        // Clearing the listener first stops the restoring setChecked below from firing the
        // previous row's listener on a recycled holder.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(checked_allergens.contains(text));


        holder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (buttonView.isChecked()) {
                // Rebinding restores the checked state from checked_allergens before this listener
                // is attached, so a name is added only once. remove() deletes only one copy.
                checked_allergens.add(buttonView.getText().toString());
            }
            else {
                checked_allergens.remove(buttonView.getText().toString());
            }
        });

        if(client_allergen.contains(holder.checkBox.getText().toString())) {
            holder.checkBox.setChecked(true);
        }
    }

    @Override
    public int getItemCount() {
        return allergens.size();
    }

    public String getTicketAllergens() {
        // Ticking "Milk" and then "Eggs" gives "Milk,Eggs"; with nothing ticked the result is an
        // empty string.
        ticket_allergens = TextUtils.join(",", checked_allergens);
        return ticket_allergens;
    }
}
