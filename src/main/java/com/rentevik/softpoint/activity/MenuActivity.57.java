package com.rentevik.softpoint.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import com.rentevik.softpoint.R;
import com.rentevik.softpoint.common.Utils;
import com.rentevik.softpoint.common.network.LocationListenerExtendo;
import com.rentevik.softpoint.pojo.menu.ModifierDetailPojo;
import java.util.List;

import timber.log.Timber;

public class MenuActivity extends SoftPointDrawerActivity implements LocationListenerExtendo {

    /**
     * Modifiers chosen for the current item. When a size is chosen it sits at index 0.
     */
    List<ModifierDetailPojo> tempModList;

    ModifierAdapter mModifierAdapter;
    ModifierGlobalAdapter mModifierGlobalAdapter;
    ModifierSelectedAdapter modifierSelectedAdapter;
    private int selected_default_mods, mod_free_charge, selected_mods;
    String mCurrentGroup;
    String sizeFractional;
    boolean isSubstituteMode;
    ModifierDetailPojo mSelectedIncludedMod;
    /**
     * -1 means the group sets no limit.
     */
    public int group_maxAllowed, group_minAllowed;
    Long set4;

    /**
     * At most one of these flags is true. Each switch on a group name sets all three, so "SIDES",
     * "COMBO" and "DOUBLE" each turn on one flag and any other name turns all three off.
     */
    boolean sideCounter, comboCounter, doubleCounter;

    static Handler handler;

    /**
     * Adapter for the global modifier groups. A click selects one group and filters
     * mModifierGlobalAdapter by its name.
     */
    public class ModifierGlobalGroupAdapter extends RecyclerView.Adapter<ModifierGlobalGroupAdapter.ModifierViewHolder> {

        List<ModifierDetailPojo> modifierDetailPojos;

        public ModifierGlobalGroupAdapter(List<ModifierDetailPojo> array, Context c) {
            this.modifierDetailPojos = array;


            // The side, combo and double flags start from the first group. An empty list leaves
            // them as they were.
            if (modifierDetailPojos.size() > 0) {
                switch (modifierDetailPojos.get(0).getName()) {
                    case "SIDES":
                        sideCounter = true;
                        comboCounter = false;
                        doubleCounter = false;
                        break;

                    case "COMBO":
                        sideCounter = false;
                        comboCounter = true;
                        doubleCounter = false;
                        break;

                    case "DOUBLE":
                        sideCounter = false;
                        comboCounter = false;
                        doubleCounter = true;
                        break;
                    default:
                        sideCounter = false;
                        comboCounter = false;
                        doubleCounter = false;
                }
            }


        }


        @NonNull
        @Override
        public ModifierViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.modifier_option, parent, false);
            return new ModifierViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return modifierDetailPojos.size();
        }

        @SuppressLint("ResourceAsColor")
        @Override
        public void onBindViewHolder(final ModifierViewHolder holder, final int position) {

            holder.nameView.setText(modifierDetailPojos.get(position).getName());
            if (modifierDetailPojos.get(position).isSelectedItem()) {
                holder.nameView.setSelected(true);
                holder.nameView.setTextSize(12);
                holder.nameView.setTextColor(Color.WHITE);

            } else {
                holder.nameView.setSelected(false);
                holder.nameView.setTextColor(Color.BLACK);
            }

            holder.nameView.setOnClickListener(v -> {

                // Selection is single: every group is cleared before the clicked one is marked.
                for (ModifierDetailPojo pojo : modifierDetailPojos) {
                    pojo.setSelectedItem(false);
                }
                Timber.tag("HEREITIS").v("20443");
                modifierDetailPojos.get(position).setSelectedItem(true);

                switch (modifierDetailPojos.get(position).getName()) {
                    case "SIDES":
                        sideCounter = true;
                        comboCounter = false;
                        doubleCounter = false;
                        break;

                    case "COMBO":
                        sideCounter = false;
                        comboCounter = true;
                        doubleCounter = false;
                        break;

                    case "DOUBLE":
                        sideCounter = false;
                        comboCounter = false;
                        doubleCounter = true;
                        break;
                    default:
                        sideCounter = false;
                        comboCounter = false;
                        doubleCounter = false;
                }
                // Filtering by the group name shows only that group's global modifiers. The notify
                // on this adapter then redraws the highlight.
                mModifierGlobalAdapter.getFilter().filter(modifierDetailPojos.get(position).getName());
                mModifierGlobalAdapter.notifyDataSetChanged();

                notifyDataSetChanged();
            });

        }

        /**
         * Ids are row positions, so they change whenever the list is refiltered or replaced.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }


        public class ModifierViewHolder extends RecyclerView.ViewHolder {
            protected Button nameView;


            public ModifierViewHolder(View itemView) {
                super(itemView);
                nameView = itemView.findViewById(R.id.btnPaymentOption);
            }
        }


    }

    /**
     * Adapter for an item's modifier groups. Size groups, whose names contain "SIZE -", stay
     * selected apart from the one active group. A click either picks a size or opens a group in
     * mModifierAdapter.
     */
    public class ModifierGroupAdapter extends RecyclerView.Adapter<ModifierGroupAdapter.ModifierViewHolder> {

        List<ModifierDetailPojo> modifierList;
        private Handler mSubstituteCallback;
        private String custom;
        private Handler handler;

        /**
         * custom decides whether size groups are picked as sizes. handler gets the fractional size
         * messages.
         */
        public ModifierGroupAdapter(List<ModifierDetailPojo> array, String custom, Handler handler) {
            this.modifierList = array;
            this.custom = custom;
            this.handler = handler;
        }

        /**
         * Replaces the backing list, not a copy, and redraws every row.
         */
        public void notifyChange(List<ModifierDetailPojo> modList) {
            this.modifierList = modList;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public ModifierViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.modifier_option, parent, false);
            return new ModifierViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return modifierList.size();
        }

        @SuppressLint("ResourceAsColor")
        @Override
        public void onBindViewHolder(final ModifierViewHolder holder, final int position) {

            holder.nameView.setText(getTranslation(modifierList.get(position).getName()));
            Log.d("MOD_DEBUG", holder.toString());
            Timber.tag("Here : ").d(" - - " + modifierList.get(position).getName());
            if (!modifierList.get(position).isSelectedItem()) {
                // A size group stays highlighted while its size is among the chosen modifiers
                boolean found = false;
                for (int i = 0; i < tempModList.size(); i++) {
                    // A size row counts as chosen only when a chosen modifier has exactly its name
                    // and the name contains "SIZE -". A non-size group is never highlighted this
                    // way.
                    if (tempModList.get(i).getName().equals(modifierList.get(position).getName()) && modifierList.get(position).getName().contains("SIZE -")) {
                        holder.nameView.setSelected(true);
                        holder.nameView.setTextColor(Color.WHITE);
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    holder.nameView.setSelected(false);
                    holder.nameView.setTextColor(Color.BLACK);
                }
            } else {
                holder.nameView.setSelected(true);
                holder.nameView.setTextColor(Color.WHITE);
                // Binding the selected row also sets group_maxAllowed, so a rebind keeps the limit
                // in step with the highlighted group. A missing value gives -1.
                if (modifierList.get(position).getMax_allowed() != null) {
                    group_maxAllowed = Integer.parseInt(modifierList.get(position).getMax_allowed());
                } else {
                    group_maxAllowed = -1;
                }
            }

            holder.nameView.setOnClickListener(v -> {

                if (modifierList.get(position).getFree_of_charge() != null && !modifierList.get(position).getFree_of_charge().equalsIgnoreCase("")) {
                    // Free allowance left in this group: the group's free_of_charge minus its
                    // selected_mods, less one for each chosen modifier of the group whose
                    // price_per_unit and free_of_charge are both "0". For example, free 3,
                    // selected 1 and two such chosen modifiers leave 0. Integer.valueOf throws
                    // NumberFormatException on a non-numeric value.
                    mod_free_charge = Integer.valueOf(modifierList.get(position).getFree_of_charge()) - Integer.valueOf(modifierList.get(position).getSelected_mods());
                    selected_default_mods = Integer.valueOf(modifierList.get(position).getSelected_mods());
                    for (int j = 0; j < tempModList.size(); j++) {
                        ModifierDetailPojo modifierDetailPojo = tempModList.get(j);
                        if (modifierDetailPojo.getGroup_name().equals(modifierList.get(position).getName())) {
                            if (safeString(modifierDetailPojo.getPrice_per_unit()).equals("0") && safeString(modifierDetailPojo.getFree_of_charge()).equals("0")) {
                                mod_free_charge--;
                            }
                        }
                    }
                }
                // With custom set to "Yes", a size group acts as a one-of choice. It replaces the
                // earlier size in tempModList rather than acting as a filter group, and the click
                // returns before the normal group selection below.
                if (custom.equalsIgnoreCase("Yes") && modifierList.get(position).getName().contains("SIZE -")) {
                    for (int i = 0; i < tempModList.size(); i++) {
                        if (tempModList.get(i).getName().contains("SIZE -")) {
                            // Only the first size entry is removed. The break stops the loop right
                            // after remove() shifts the later indexes.
                            tempModList.remove(i);
                            break;
                        }
                    }
                    // Each fractional size sends its own message to the handler: Full sends 0,
                    // Half sends 1 and Quarter sends 2. Any other or empty value sends nothing and
                    // leaves sizeFractional as it was.
                    if (!TextUtils.isEmpty(modifierList.get(position).getSize_fractional()) && modifierList.get(position).getSize_fractional().equalsIgnoreCase("Full")) {
                        sizeFractional = "Full";
                        handler.sendEmptyMessage(0);
                    } else if (!TextUtils.isEmpty(modifierList.get(position).getSize_fractional()) && modifierList.get(position).getSize_fractional().equalsIgnoreCase("Half")) {
                        sizeFractional = "Half";
                        handler.sendEmptyMessage(1);
                    } else if (!TextUtils.isEmpty(modifierList.get(position).getSize_fractional()) && modifierList.get(position).getSize_fractional().equalsIgnoreCase("Quarter")) {
                        sizeFractional = "Quarter";
                        handler.sendEmptyMessage(2);
                    }
                    for (ModifierDetailPojo detailPojo : modifierList) {
                        if (detailPojo.getName().contains("SIZE -")) {
                            if (!detailPojo.getName().equals(modifierList.get(position).getName())) {
                                detailPojo.setSelectedItem(false);
                            }
                        }
                    }
                    modifierList.get(position).setSelectedItem(true);
                    modifierList.get(position).setQuantity("1");


                    // The chosen size goes to index 0 of tempModList. The price setters below use
                    // index 0, so this insert must come before them.
                    tempModList.add(0, modifierList.get(position));
                    // price_per_unit wins over size_price. When both are empty, the total and unit
                    // price stay as the modifier already had them.
                    if (!TextUtils.isEmpty(modifierList.get(position).getPrice_per_unit())) {
                        tempModList.get(0).setTotalPrice(modifierList.get(position).getPrice_per_unit());
                        Timber.tag("MODDEBUG").v("setting price per unit 17");
                        tempModList.get(0).setPrice_per_unit(modifierList.get(position).getPrice_per_unit());
                    } else if (!TextUtils.isEmpty(modifierList.get(position).getSize_price())) {
                        tempModList.get(0).setTotalPrice(modifierList.get(position).getSize_price());
                        Timber.tag("MODDEBUG").v("setting price per unit 18");
                        tempModList.get(0).setPrice_per_unit(modifierList.get(position).getSize_price());
                    }
                    if (!TextUtils.isEmpty(modifierList.get(position).getPrice())) {
                        tempModList.get(0).setPrice(modifierList.get(position).getPrice());
                        Timber.tag("MODDEBUG").v("Setting a price: " + modifierList.get(position).getPrice());
                    }
                    modifierSelectedAdapter.notifyDataSetChanged();
                    notifyDataSetChanged();

                    // Choosing a size must not leave the modifier list without a group. When no
                    // non-size group is selected, the first non-size group is selected and its
                    // modifiers are shown.
                    boolean temp = false;
                    for (ModifierDetailPojo detailPojo : modifierList) {
                        if (!detailPojo.getName().contains("SIZE -")) {
                            if (detailPojo.isSelectedItem()) {
                                temp = true;
                                break;
                            }
                        }
                    }
                    if (!temp) {
                        // No non-size group is selected yet: select the first one
                        for (ModifierDetailPojo detailPojo : modifierList) {
                            if (!detailPojo.getName().contains("SIZE -")) {
                                detailPojo.setSelectedItem(true);
                                switch (detailPojo.getName()) {
                                    case "SIDES":
                                        sideCounter = true;
                                        comboCounter = false;
                                        doubleCounter = false;
                                        break;

                                    case "COMBO":
                                        sideCounter = false;
                                        comboCounter = true;
                                        doubleCounter = false;
                                        break;

                                    case "DOUBLE":
                                        sideCounter = false;
                                        comboCounter = false;
                                        doubleCounter = true;
                                        break;
                                    default:
                                        sideCounter = false;
                                        comboCounter = false;
                                        doubleCounter = false;
                                }
                                mModifierAdapter.getFilter().filter(detailPojo.getName());

                                mModifierAdapter.notifyDataSetChanged();
                                notifyDataSetChanged();
                                // Return once the first non-size group is selected, so only one of
                                // them is picked.
                                return;
                            }
                        }
                    }
                    return;
                }

                // Non-size groups are all cleared before the clicked one is selected, so only one
                // is active. Size selections are kept.
                for (ModifierDetailPojo pojo : modifierList) {
                    if (pojo.getName().contains("SIZE -")) {
                        if (!pojo.isSelectedItem()) {
                            pojo.setSelectedItem(false);
                        }
                    } else {
                        pojo.setSelectedItem(false);
                    }
                }
                Timber.tag("HEREITIS").v("20337");
                modifierList.get(position).setSelectedItem(true);

                switch (modifierList.get(position).getName()) {
                    case "SIDES":
                        sideCounter = true;
                        comboCounter = false;
                        doubleCounter = false;
                        break;

                    case "COMBO":
                        sideCounter = false;
                        comboCounter = true;
                        doubleCounter = false;
                        break;

                    case "DOUBLE":
                        sideCounter = false;
                        comboCounter = false;
                        doubleCounter = true;
                        break;
                    default:
                        sideCounter = false;
                        comboCounter = false;
                        doubleCounter = false;
                }

                // A missing max_allowed or min_allowed becomes -1. A value that is present but not
                // numeric throws here.
                if (modifierList.get(position).getMax_allowed() != null) {
                    group_maxAllowed = Integer.valueOf(modifierList.get(position).getMax_allowed());
                } else {
                    group_maxAllowed = -1;
                }
                if (modifierList.get(position).getMin_allowed() != null) {
                    group_minAllowed = Integer.valueOf(modifierList.get(position).getMin_allowed());
                } else {
                    group_minAllowed = -1;
                }
                // The count of modifiers chosen restarts for each newly opened group.
                selected_mods = 0;


                // In substitute mode, any included modifier picked earlier is dropped. The
                // callback, if set, gets message 1. The list is filtered by "subs" instead of the
                // group name, and mCurrentGroup keeps the group to substitute in.
                if (isSubstituteMode) {
                    Timber.d("GLOBALMODS in substitute mode");
                    mSelectedIncludedMod = null;
                    if (mSubstituteCallback != null) {
                        mSubstituteCallback.sendEmptyMessage(1);
                    }
                    mCurrentGroup = modifierList.get(position).getName();
                    mModifierAdapter.getFilter().filter("subs");
                } else {
                    Timber.d("GLOBALMODS in substitute mode else block about to filter name  for " + modifierList.get(position).toString());
                    mModifierAdapter.getFilter().filter(modifierList.get(position).getName());
                    mModifierAdapter.notifyDataSetChanged();
                }

                notifyDataSetChanged();
            });
        }

        /**
         * Optional. With no callback, substitute mode still filters but sends no message.
         */
        public void setSubstituteCallback(Handler callback) {
            this.mSubstituteCallback = callback;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        public class ModifierViewHolder extends RecyclerView.ViewHolder {
            protected Button nameView;


            public ModifierViewHolder(View itemView) {
                super(itemView);
                nameView = itemView.findViewById(R.id.btnPaymentOption);
            }
        }


    }


    /**
     * Parses the menus off the main thread, then syncs the menu groups with no argument on the
     * main thread.
     */
    private class ParseMenuTaskBackground extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            // set4 is written on the worker thread and read in onPostExecute. ParseMenuTask writes
            // the same field, so two parses at once share one start time.
            set4 = System.currentTimeMillis();
            Timber.tag("TIMEC parse 1").v("--------------------- parse started---------------------");
            Utils.parseMenus(MenuActivity.this);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            Timber.tag("TIMEC parse 2").v("--------------- parse took " + (System.currentTimeMillis() - set4) + " Milliseconds ------- parse --------");
            Timber.tag("PREPAREHERE").v("2");
            syncMenuGroups(null);
        }
    }

    /**
     * Updates the menu, then starts a parse that ends in syncMenuGroups. The parse only begins
     * after the update has finished.
     */
    private class InsertMenuTaskBackground extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            Utils.updateMenu(MenuActivity.this);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            new ParseMenuTaskBackground().execute();

        }
    }


    /**
     * Same update as InsertMenuTaskBackground, but the chained parse ends in prepareMenus.
     */
    private class InsertMenuTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            Utils.updateMenu(MenuActivity.this);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            new ParseMenuTask().execute();

        }
    }

    /**
     * Parses, then calls prepareMenus on the main thread.
     */
    private class ParseMenuTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            set4 = System.currentTimeMillis();
            Timber.tag("TIMEC parse 1").v("--------------------- parse started---------------------");
            Utils.parseMenus(MenuActivity.this);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            Timber.tag("TIMEC parse 2").v("--------------- parse took " + (System.currentTimeMillis() - set4) + " Milliseconds ------- parse --------");
            Timber.tag("PREPAREHERE").v("2");
            prepareMenus();
        }
    }

    /**
     * Parses, then closes the progress dialog and loads the tickets. The dialog closes only after
     * parsing has finished.
     */
    private class PrepareMenuTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {

            Utils.parseMenus(MenuActivity.this);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            closeProgressDialog();
            loadTickets();
        }
    }

}
