/*
 * Shows petty-cash and paid-out withdrawals in a RecyclerView and narrows them by typed search
 * text and by a selected cashier. The adapter keeps a full list and a displayed list, and binding
 * and item counts read only the displayed list. Filtering goes through one lazily created
 * PettyCashFilter. It searches its own snapshot of the full list on the Filter's worker thread,
 * then replaces the displayed list on the main thread. setSelectedCashier stores the cashier,
 * whose restriction every filter run applies, and starts a run that uses the cashier's name as the
 * search text.
 */
package com.rentevik.softpoint.adapters;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rentevik.softpoint.R;
import com.rentevik.softpoint.pojo.CashierToAssign;
import com.rentevik.softpoint.pojo.PettyCash;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class PettyCashAdapter extends RecyclerView.Adapter<PettyCashAdapter.ViewHolder> implements Filterable {
    private int mBackground;
    private final TypedValue mTypedValue = new TypedValue();
    private PettyCashFilter pettyCashFilter;

    /**
     * Full list as passed to the constructor; the filter searches its own copy, taken when
     * getFilter is first called.
     */
    private List<PettyCash> pettyCashes;
    /**
     * Replaced wholesale by publishResults after each filter run.
     */
    private List<PettyCash> filterdCheckList; //This will be used for display
    private Context context;
    private CashierToAssign selectedCashier;

    /**
     * Both lists start as separate copies of the argument, so every row shows before any filter
     * runs.
     */
    public PettyCashAdapter(ArrayList<PettyCash> pettyCashes, Context context){
        this.pettyCashes = new LinkedList<>(pettyCashes);
        this.filterdCheckList = new LinkedList<>(pettyCashes);
        this.context = context;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        private TextView txtName, txtType, txtDate, txtCompanyReason, txtAmount;
        private LinearLayout mLienarLayout;

        public ViewHolder(View v) {
            super(v);
            txtName = v.findViewById(R.id.txtName);
            txtType = v.findViewById(R.id.txtType);
            txtDate = v.findViewById(R.id.txtDate);
            txtCompanyReason = v.findViewById(R.id.txtCompanyReason);
            txtAmount = v.findViewById(R.id.txtAmount);
            mLienarLayout=v.findViewById(R.id.linear_layout_back);
        }

        @Override
        public String toString() {
            return super.toString() + " '";
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_petty_cash, parent, false);
        v.setBackgroundResource(mBackground);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Binding is skipped when position is past the displayed list, so such a row keeps
        // whatever it showed before.
        if(filterdCheckList.size() > 0 && position < filterdCheckList.size()) {
            final PettyCash pettyCashModel = filterdCheckList.get(position);

            holder.txtName.setText(pettyCashModel.getName());

            // Any type other than "petty_cash" (case ignored) gets the paid-out label.
            if(pettyCashModel.getType_of_withdrawal().equalsIgnoreCase("petty_cash")){
                holder.txtType.setText(context.getString(R.string.petty_cash));
            }
            else {
                holder.txtType.setText(context.getString(R.string.paid_out));
            }

            holder.txtDate.setText(pettyCashModel.getDate() + "\n" + pettyCashModel.getTime());
            holder.txtCompanyReason.setText(pettyCashModel.getCompany() + "\n" + pettyCashModel.getReason());

            // The amount is read as a prefix and a number separated by a space; e.g. "$ 12.5"
            // splits into "$" and "12.5" and shows as "$ 12.50", while a bare "." as the number
            // shows as 0.00.
            String[] result = pettyCashModel.getAmount().split(" ");

            double amount;
            if(!result[1].equals(".")) {
                amount = Double.parseDouble(result[1]);
            }
            else{
                amount = 0;
            }
            holder.txtAmount.setText(result[0] + " " + String.format("%.2f", amount));

            //line coloring:
            if(position % 2 !=0) {
                holder.mLienarLayout.setBackgroundColor(context.getResources().getColor(R.color.alt_list_bg_even));
            }
            else {
                holder.mLienarLayout.setBackgroundColor(context.getResources().getColor(R.color.alt_list_bg_odd));
            }

            holder.itemView.setOnClickListener(view -> {

            });
        }
    }

    @Override
    public int getItemCount() {
        return filterdCheckList.size();
    }
    @Override
    public Filter getFilter() {
        // Created once and reused, so changes to pettyCashes after the first call never reach the
        // filter's snapshot.
        if (pettyCashFilter== null) {
            pettyCashFilter = new PettyCashFilter(this, pettyCashes);
        }
        return pettyCashFilter;
    }

    private class PettyCashFilter extends Filter {
        private final PettyCashAdapter adapter;
        private final List<PettyCash> originalList;
        /**
         * Scratch list reused by every run and cleared at its start.
         */
        private final List<PettyCash> filteredList;
        private PettyCashFilter(PettyCashAdapter adapter, List<PettyCash> originalList) {
            this.adapter = adapter;
            // Own copy, so changes to the adapter's lists never change what is searched.
            this.originalList = new LinkedList<>(originalList);
            this.filteredList = new ArrayList<>();
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            filteredList.clear();
            final FilterResults results = new FilterResults();

            // Empty text keeps every row, limited only by the cashier restriction.
            if (constraint.length() == 0) {
                for(PettyCash pettyCash: originalList) {
                    // A null cashier or one named "All" lets every row through; otherwise the
                    // row's name must contain the cashier's name, case-sensitive.
                    if(selectedCashier != null && !selectedCashier.complete_name.equalsIgnoreCase("All")){
                        if(pettyCash.getName().contains(selectedCashier.complete_name)) {
                            filteredList.add(pettyCash);
                        }
                    }
                    else {
                        filteredList.add(pettyCash);
                    }
                }
            } else {
                // Lower-cased once, and each field is lower-cased before contains, so the text
                // match ignores case.
                final String filterPattern = constraint.toString().toLowerCase().trim();

                for (final PettyCash pettyCash : originalList) {
                    // "All" matches every row; otherwise a match in name, company, amount or type
                    // is enough, with spaces turned into underscores for the type, so "petty cash"
                    // finds "petty_cash".
                    if (filterPattern.equalsIgnoreCase("All") || (pettyCash.getName().toLowerCase().contains(filterPattern) ||
                            pettyCash.getCompany().toLowerCase().contains(filterPattern) ||
                            pettyCash.getAmount().toLowerCase().contains(filterPattern) ||
                            pettyCash.getType_of_withdrawal().toLowerCase().contains(filterPattern.replace(" ", "_")))) {
                        // Same cashier restriction as the empty-text branch.
                        if(selectedCashier != null && !selectedCashier.complete_name.equalsIgnoreCase("All")) {
                            if (pettyCash.getName().contains(selectedCashier.complete_name)) {
                                filteredList.add(pettyCash);
                            }
                        }
                        else {
                            filteredList.add(pettyCash);
                        }
                    }
                }
            }

            // filteredList is reused across runs; results.values gets its own copy, so the next run
            // clearing it does not change what publishResults reads.
            results.values = new ArrayList<>(filteredList);
            results.count = filteredList.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Cleared first, so a run with no matches shows an empty list.
            adapter.filterdCheckList.clear();
            if (results.count > 0) {
                adapter.filterdCheckList.addAll((ArrayList<PettyCash>) results.values);
            }

            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The cashier must not be null, since its name is read at once. Because that name becomes the
     * search text, any typed search is replaced; a cashier named "All" shows every row.
     */
    public void setSelectedCashier(CashierToAssign selectedCashier){
        this.selectedCashier = selectedCashier;
        getFilter().filter(selectedCashier.complete_name);
    }

    private void clear() {
        pettyCashes.clear();
        notifyDataSetChanged();
    }
}
