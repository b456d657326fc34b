package com.rentevik.softpoint.activity;

import android.app.Dialog;
import android.graphics.Point;
import android.os.Handler;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.rentevik.softpoint.R;
import com.rentevik.softpoint.common.RecyclerViewMargin;
import com.rentevik.softpoint.common.SessionManager;
import com.rentevik.softpoint.common.network.LocationListenerExtendo;
import com.rentevik.softpoint.pojo.Combo;
import com.rentevik.softpoint.pojo.TicketItem;
import com.rentevik.softpoint.pojo.menu.GroupsPojo;
import com.rentevik.softpoint.pojo.menu.ItemsPojo;
import com.rentevik.softpoint.pojo.menu.MenusPojo;
import com.rentevik.softpoint.widget.InteractiveDialog;
import java.util.ArrayList;

import timber.log.Timber;

public class MenuActivity extends SoftPointDrawerActivity implements LocationListenerExtendo {
    public MenuItemAdapter mMenuAdapter;
    private RecyclerView mMenuListAdapterCombo;

    private MenusPojo mMenuListMain;
    private MenusPojo mMenuListSides;
    private MenusPojo mMenuListDrinks;

    private RecyclerViewMargin decoration;
    public ItemAdapter mItemAdapter;
    private boolean isComboFiltered = false;

    public boolean isCombo;
    private Combo combo;

    private static boolean wasJustDrink = false;
    public String comboFlag;
    public static String selectedComboSeat;
    private Dialog comboDialog;

    PaxSecondaryDisplay secondaryDisplay;
    SessionManager sm;
    Handler mDialogInteractionHandler;

    /**
     * Splits the menu into main, side and drink copies by each item's combo_type, so the combo
     * flow can show one stage at a time. Items whose type is none of the three are left out of all
     * copies, and a null combo_type throws here.
     */
    public MenusPojo displayMenuAsCombo(MenusPojo mnuPojo){
        GroupsPojo groupPojo;
        ItemsPojo itemsMainPojo;
        ItemsPojo itemsSidesPojo;
        ItemsPojo itemsDrinksPojo;
        // All three copies are rebuilt on every call, so earlier filtered results are never
        // reused.
        mMenuListMain = new MenusPojo();
        mMenuListSides = new MenusPojo();
        mMenuListDrinks = new MenusPojo();
        // Only the menu-level fields are copied; groups are built below from the items that match
        // each stage.
        mMenuListMain = this.SetGroupValues(mMenuListMain, mnuPojo);//setting top level menu group values
        mMenuListSides = this.SetGroupValues(mMenuListSides, mnuPojo);//setting top level menu group values
        mMenuListDrinks = this.SetGroupValues(mMenuListDrinks, mnuPojo);//setting top level menu group values

        for (GroupsPojo gp : mnuPojo.getGroups()
        ) {
            for (ItemsPojo pojo : gp.getItems()) {

                switch (pojo.getCombo_type().toLowerCase()) {
                    case "main":
                        // A new group is created only while this copy has no groups yet; after
                        // that, an item is added only to a group whose id matches its source
                        // group.
                        if (mMenuListMain.getGroups() == null || mMenuListMain.getGroups().size() <= 0) {
                            if (mMenuListMain.getGroups() == null) {
                                mMenuListMain.initGroups();//initialize group array
                            }

                            groupPojo = new GroupsPojo();
                            groupPojo.setId(gp.getId());
                            groupPojo.setLocation_id(gp.getLocation_id());
                            groupPojo.setMenu_id(gp.getMenu_id());
                            groupPojo.setName(gp.getName());
                            groupPojo.setOne_item_per_ticket(gp.getOne_item_per_ticket());//end group duplicate code
                            mMenuListMain.addGroups(groupPojo); //add group to our group Array.
                            for (GroupsPojo gnp : mMenuListMain.getGroups()) {
                                if (gnp.getId().equalsIgnoreCase(gp.getId())) {
                                    if (gnp.getItems() == null) {
                                        gnp.initItems();//initialize items array
                                    }
                                    // This always holds inside the "main" case; it matches the
                                    // check in the other branches.
                                    if (pojo.getCombo_type().equalsIgnoreCase("main")) {
                                        itemsMainPojo = pojo;
                                        gnp.addItem(itemsMainPojo);
                                    }
                                }
                            }

                        } else {
                            for (GroupsPojo gnp : mMenuListMain.getGroups()) {
                                if (gnp.getId().equalsIgnoreCase(gp.getId())) {
                                    if (gnp.getItems() == null) {
                                        gnp.initItems();//initialize items array
                                    }
                                    if (pojo.getCombo_type().equalsIgnoreCase("main")) {
                                        itemsMainPojo = pojo;
                                        gnp.setId(gp.getId());
                                        gnp.setLocation_id(gp.getLocation_id());
                                        gnp.setMenu_id(gp.getMenu_id());
                                        gnp.setName(gp.getName());
                                        gnp.setOne_item_per_ticket(gp.getOne_item_per_ticket());
                                        gnp.addItem(itemsMainPojo);
                                    }
                                }
                            }
                        }
                        break;
                    case "side":
                        if (mMenuListSides.getGroups() == null || mMenuListSides.getGroups().size() <= 0) {
                            if (mMenuListSides.getGroups() == null) {
                                mMenuListSides.initGroups();//initialize group array
                            }

                            groupPojo = new GroupsPojo();
                            groupPojo.setId(gp.getId());
                            groupPojo.setLocation_id(gp.getLocation_id());
                            groupPojo.setMenu_id(gp.getMenu_id());
                            groupPojo.setName(gp.getName());
                            groupPojo.setOne_item_per_ticket(gp.getOne_item_per_ticket());//end group duplicate code

                            mMenuListSides.addGroups(groupPojo); //add group to our group Array.
                            for (GroupsPojo gnp : mMenuListSides.getGroups()) {
                                if (gnp.getId().equalsIgnoreCase(gp.getId())) {
                                    if (gnp.getItems() == null) {
                                        gnp.initItems();//initialize items array
                                    }
                                    if (pojo.getCombo_type().equalsIgnoreCase("side")) {
                                        itemsSidesPojo = pojo;
                                        gnp.setId(gp.getId());
                                        gnp.setLocation_id(gp.getLocation_id());
                                        gnp.setMenu_id(gp.getMenu_id());
                                        gnp.setName(gp.getName());
                                        gnp.setOne_item_per_ticket(gp.getOne_item_per_ticket());
                                        gnp.addItem(itemsSidesPojo);
                                    }
                                }
                            }
                        } else {
                            for (GroupsPojo gnp : mMenuListSides.getGroups()) {
                                if (gnp.getId().equalsIgnoreCase(gp.getId())) {
                                    if (gnp.getItems() == null) {
                                        gnp.initItems();//initialize items array
                                    }
                                    if (pojo.getCombo_type().equalsIgnoreCase("side")) {
                                        itemsSidesPojo = pojo;
                                        gnp.setId(gp.getId());
                                        gnp.setLocation_id(gp.getLocation_id());
                                        gnp.setMenu_id(gp.getMenu_id());
                                        gnp.setName(gp.getName());
                                        gnp.setOne_item_per_ticket(gp.getOne_item_per_ticket());
                                        gnp.addItem(itemsSidesPojo);
                                    }
                                }
                            }
                        }
                        break;

                    case "drink":
                        if (mMenuListDrinks.getGroups() == null || mMenuListDrinks.getGroups().size() <= 0) {
                            if (mMenuListDrinks.getGroups() == null) {
                                mMenuListDrinks.initGroups();//initialize group array
                            }

                            groupPojo = new GroupsPojo();
                            groupPojo.setId(gp.getId());
                            groupPojo.setLocation_id(gp.getLocation_id());
                            groupPojo.setMenu_id(gp.getMenu_id());
                            groupPojo.setName(gp.getName());
                            groupPojo.setOne_item_per_ticket(gp.getOne_item_per_ticket());//end group duplicate code

                            mMenuListDrinks.addGroups(groupPojo); //add group to our group Array.
                            for (GroupsPojo gnp : mMenuListDrinks.getGroups()) {
                                if (gnp.getId().equalsIgnoreCase(gp.getId())) {
                                    if (gnp.getItems() == null) {
                                        gnp.initItems();//initialize items array
                                    }
                                    if (pojo.getCombo_type().equalsIgnoreCase("drink")) {
                                        itemsDrinksPojo = pojo;
                                        gnp.addItem(itemsDrinksPojo);
                                    }
                                }
                            }

                        } else {
                            for (GroupsPojo gnp : mMenuListDrinks.getGroups()) {
                                if (gnp.getId().equalsIgnoreCase(gp.getId())) {
                                    if (gnp.getItems() == null) {
                                        gnp.initItems();//initialize items array
                                    }
                                    if (pojo.getCombo_type().equalsIgnoreCase("drink")) {
                                        itemsDrinksPojo = pojo;
                                        gnp.addItem(itemsDrinksPojo);
                                    }
                                }
                            }
                        }
                        break;
                }
            }
        }
        //check if we have mains and use that otherwise return original menu
        isComboFiltered = true;
        // The main-only menu is returned only if at least one main item was found. Otherwise the
        // caller gets the unchanged input menu, while isComboFiltered is still set.
        return (mMenuListMain.getGroups() != null) ? mMenuListMain : mnuPojo;
    }

    /**
     * Copies id, availability, time window and promotion fields from mnu onto mnuReturn and
     * returns mnuReturn itself. Groups and items are not touched.
     */
    private MenusPojo SetGroupValues(MenusPojo mnuReturn, MenusPojo mnu){
        mnuReturn.setId(mnu.getId());
        mnuReturn.setAvailable_dow(mnu.getAvailable_dow());
        mnuReturn.setAvailable_time(mnu.getAvailable_time());
        mnuReturn.setCombo(mnu.getCombo());
        mnuReturn.setStarttime(mnu.getStarttime());
        mnuReturn.setEndtime(mnu.getEndtime());
        mnuReturn.setName(mnu.getName());
        mnuReturn.setPromotion(mnu.getPromotion());
        mnuReturn.setPromotion_amount(mnu.getPromotion_amount());
        mnuReturn.setPromotion_endtime(mnu.getPromotion_endtime());
        mnuReturn.setPromotion_percentage(mnu.getPromotion_percentage());
        mnuReturn.setPromotion_type(mnu.getPromotion_type());
        mnuReturn.setPromotion_percentage_roundto(mnu.getPromotion_percentage_roundto());
        mnuReturn.setPromotion_starttime(mnu.getPromotion_starttime());

        return mnuReturn;
    }

    /**
     * Advances the combo through main, side and drink. It records the picked item in the combo for
     * the current stage, then shows or updates the shared dialog for the next stage.
     */
    private void openSidesPopUp(ItemsPojo item){//this method is for combos
        Display display;
        TextView lblSides;
        TextView txtLabel;
        TextView txtHeader;
        LinearLayout layoutBack;
        LinearLayout layoutBackEmpty;

        // Blocks the calling thread for 200 ms before the flow continues. An interruption is
        // swallowed.
        try {
            Thread.sleep(200);
        }catch (Exception e){

        }

        isCombo = true;
        Timber.d("SIDESDEBUG: openening popup item " + item + " flag " + comboFlag);
        // A fresh Combo is created on each call, so state held in the previous Combo object is not
        // read here.
        combo = new Combo();
        item = (item != null ? item : combo.getMain());
        switch (comboFlag){
            case "main":
                if(combo.getMain() != null){
                    // Choosing a new main drops any sides picked for the previous main.
                    combo.clearSides();
                }
                combo.setMain(item);
                break;
            case "side":
                combo.addSide(item);
                break;
            case "drink":
                combo.setDrink(item);
                break;
        }

        // When the flow returns false (flag "none", or "main" while not in a combo), the seat
        // choice is reset and no dialog is shown.
        if(!handleComboFlow(item)){//move combo flow
            selectedComboSeat = "";
            Timber.e("ADDITEMDEBUG should also only see this once");
            return;
        }

        // The dialog is built once and reused on later calls. Its size and listeners are therefore
        // fixed at first creation.
        if(comboDialog == null) {
            comboDialog = new InteractiveDialog(this, R.style.Cust_Dialog, mDialogInteractionHandler);
            comboDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//hide the title
            comboDialog.setContentView(R.layout.dialog_combo_sides); //the layout of the dialog
            comboDialog.setCancelable(true);

            //This section sets the dialog layout (proportional to the phones display size)
            display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            // The dialog takes 70% of the display on each axis. For example, a 1080x1920 display
            // gives a 756x1344 dialog.
            int width = (int) (size.x * 0.7);
            int height = (int) (size.y * 0.7);
            comboDialog.getWindow().setLayout(width, height);

            comboDialog.setOnDismissListener(dialogInterface -> {

            });

            comboDialog.setOnCancelListener(dialogInterface -> {
                // Cancelling before a drink is picked, when the combo includes a drink, removes
                // every ticket line of this combo.
                if(combo.getDrink() == null && combo.isDrinkInCombo()){//if the drink wasn't selected we have to erase all items for this combo...
                    eraseCombo();
                }
            });
        }

        //end of dialog allocation
        //Now anywhere below to get labels and stuff use comboDialog.findViewById
        txtLabel = comboDialog.findViewById(R.id.txtLabel);
        lblSides = comboDialog.findViewById(R.id.txtSides);
        txtHeader = comboDialog.findViewById(R.id.txtHeader);
        layoutBack = comboDialog.findViewById(R.id.layoutBack);
        layoutBackEmpty = comboDialog.findViewById(R.id.layoutBackEmpty);

        // At the main and side stages there is no earlier stage to return to, so the empty
        // placeholder replaces the back button.
        if(comboFlag.equalsIgnoreCase("main") || comboFlag.equalsIgnoreCase("side")) {//change style here for when we cant go back
            layoutBack.setVisibility(View.GONE);
            layoutBackEmpty.setVisibility(View.VISIBLE);
        }else{
            layoutBack.setVisibility(View.VISIBLE);
            layoutBackEmpty.setVisibility(View.GONE);
        }

        ItemsPojo finalItem = item;
        layoutBack.setOnClickListener(view -> {
            switch (comboFlag){
                case "main":
                    comboDialog.dismiss();
                    break;
                case "side":
                    comboDialog.dismiss();
                    break;
                case "drink":
                    Timber.d("sidesdebug: setting combo flag 2");

                    // From the drink stage, going back resets to "main" and undoes the sides, so
                    // the side stage is asked again.
                    comboFlag = "main"; //go back to the start of the combo flow

                    ArrayList<Integer> sideRemoveIndexes = new ArrayList<>();
                    // Collects, in ascending order, every ticket position whose menu item id
                    // matches one of the picked sides.
                    for(int i = 0; mItemAdapter.dataAry.size() > i; i++){
                        Timber.d("SIDESDEBUG: in loop of item adapter " + i);
                        int y = 0;
                        for(ItemsPojo sidePojo : combo.getSides()){
                            Timber.d("SIDESDEBUG: in nested loop of item adapter " + y);
                            y++;
                            if(sidePojo == null){
                                continue;
                            }
                            if(mItemAdapter.dataAry.get(i).getMenu_item_id().equalsIgnoreCase(sidePojo.getMenu_item_id())){//found it!
                                Timber.d("SIDESDEBUG: in sides in nested loop found one " + i);
                                sideRemoveIndexes.add(i);//got the index
                            }
                        }
                    }

                    //now that we have the list, we have to track positional steps to remove them correctlly
                    int iterationTracker = 0;
                    for(int i : sideRemoveIndexes){
                        Timber.d("SIDESDEBUG: in another loop here...iteration tracker is " + i + "second guy is " + iterationTracker);
                        mItemAdapter.remove(i - iterationTracker);
                        iterationTracker++;
                    }

                    // Keeps the customer-facing display in step with the ticket after rows are
                    // removed.
                    if(secondaryDisplay != null)
                        secondaryDisplay.updateSecondDisplayTickets(mItemAdapter.dataAry);

                    combo.getSides().clear();
                    Timber.d("SIDESDEBUG: showing sides popup 5");
                    // getSides holds a count as a string and must parse as an integer, or this
                    // throws NumberFormatException.
                    if(Integer.parseInt((finalItem.getSides())) > 1){
                        String newSides = String.valueOf(Integer.valueOf(Integer.parseInt((finalItem.getSides()))));
                        finalItem.setSides(newSides);//now the getSides is a sting on the pojo
                        openSidesPopUp(finalItem);
                    }else{
                        // Passing null reuses the flag change only; no new item is recorded as
                        // main.
                        openSidesPopUp(null);//don't fix item, we are in drink, just fix flags
                    }
                    break;
            }
        });

        if(comboFlag.equalsIgnoreCase("side")) {//set default values here
            lblSides.setText("Required sides: " + item.getSides());
            txtHeader.setText(getString(R.string.label_side));
        } else if (comboFlag.equalsIgnoreCase("drink")) {
            lblSides.setText("");
            txtHeader.setText(getString(R.string.label_drink));
        }

        // The "(main)" marker is stripped from the name shown next to the back label.
        if(item.getName().contains("(main)")){
            txtLabel.setText(getString(R.string.label_back) + " - " + item.getName().replace("(main)", ""));
        }else{
            txtLabel.setText(getString(R.string.label_back) + " - " + item.getName());
        }

        // The grid view and its 3-column layout are set up once, because the dialog is reused.
        if(mMenuListAdapterCombo == null){
            mMenuListAdapterCombo = comboDialog.findViewById(R.id.menu);//setting item layout
            RecyclerView.LayoutManager itemsLayoutManager = new GridLayoutManager(this, 3);//number of columns changes here
            mMenuListAdapterCombo.setLayoutManager(itemsLayoutManager);
        }

        // The decoration is added only once. Adding it on every call would stack the spacing.
        if (decoration == null) {//adjust spacing
            decoration = new RecyclerViewMargin(8, 3);
            mMenuListAdapterCombo.addItemDecoration(decoration);
        }

        mMenuListAdapterCombo.setAdapter(mMenuAdapter);

        Timber.d("SIDESDEBUG: the menu list adapter combo size is " + mMenuAdapter.getItemCount() + " " + mMenuAdapter.categoryMenuItemList.size());

        // At "main" the combo is complete, because handleComboFlow has wrapped the flag back
        // around. The dialog closes and the ticket selection is cleared instead of being shown.
        if (comboFlag.equalsIgnoreCase("main")){
            Timber.e("ADDITEMDEBUG should only see this once");
            selectedComboSeat = "";
            comboDialog.dismiss();
            mItemAdapter.clearSelectedItems();
        }else{
            if(!comboDialog.isShowing())
                comboDialog.show();
        }
    }

    /**
     * This is the stage machine: "main" goes to "side", "side" goes to "drink", and "drink" goes
     * back to "main" only on every second pass. It returns false when no combo flow applies, and
     * true after it re-filters the menu for the new stage.
     */
    private boolean handleComboFlow(ItemsPojo itemIn){
        Timber.d("SIDESDEBUG: handle combo flow yo flag is " + comboFlag + " is combo " + isCombo);
        // "none" is checked case-insensitively, but "main" is compared exactly here.
        if(comboFlag.equalsIgnoreCase("none") || (comboFlag.equals("main") && !isCombo)){
            Timber.d("sidesdebug: setting combo flag 3");
            comboFlag = "none";
            return false;
        }else {
            if (comboFlag.equalsIgnoreCase("main")) {
                Timber.d("sidesdebug: got here 1");
                Timber.d("sidesdebug: setting combo flag 4 to SIDE and isCombo = " + isCombo);
                comboFlag = "side";
            } else if (comboFlag.equalsIgnoreCase("side")) {
                Timber.d("sidesdebug: got here 2");
                Timber.d("sidesdebug: setting combo flag 5 to DRINK");
                comboFlag = "drink";
            } else if (comboFlag.equalsIgnoreCase("drink")) {
                Timber.d("sidesdebug: got here 3");

                if(sm.getSeatRequired().equalsIgnoreCase("yes")){
                    // The last three ticket rows are taken as this combo's main, side and drink
                    // and are selected together, so the seat dialog applies to all three. With
                    // fewer than three rows, nothing is selected.
                    if(mItemAdapter.dataAry.size() >= 3){ //if the logic is correct this should be the last item added.
                        for(TicketItem item : mItemAdapter.dataAry){//clear any earlier selection
                            item.setSelected(false);
                        }
                        mItemAdapter.dataAry.get(mItemAdapter.dataAry.size() - 3).setSelected(true);//this will make sure the first item added is selected for combo
                        mItemAdapter.dataAry.get(mItemAdapter.dataAry.size() - 2).setSelected(true);
                        mItemAdapter.dataAry.get(mItemAdapter.dataAry.size() - 1).setSelected(true);
                    }
                    if(!isCombo || comboFlag.equalsIgnoreCase("main"))
                        openSeatDialog(true);//here pop up the seat dialog.
                    Timber.d("sidesdebug: setting combo flag 6");
                    // wasJustDrink is static, so the toggle is shared across instances of this
                    // activity. The first drink pass only sets it; the second pass returns the
                    // flag to "main" and clears it.
                    if(wasJustDrink){
                        comboFlag = "main";
                        wasJustDrink = false;
                    }else{
                        wasJustDrink = true;
                    }
                }else{
                    Timber.d("sidesdebug: got here 4");
                    Timber.d("sidesdebug: setting combo flag 7");
                    if(wasJustDrink){
                        comboFlag = "main";
                        wasJustDrink = false;
                    }else{
                        wasJustDrink = true;
                    }
                }
            }
            // The menu is re-filtered for the new stage. If the drink stage yields no items, the
            // combo is marked as including a drink and the filter is run again.
            mMenuAdapter.getFilter().filter("0", count -> {
                if (count == 0 && comboFlag == "drink") {
                    Timber.d("sidesdebug: got here....");
                    combo.setDrinkInCombo(true);
                    Timber.d("sidesdebug: setting combo flag 8");
                    mMenuAdapter.getFilter().filter("0");
                }
            });
            Timber.d("sidesdebug: setting combo flag to none at end of method");
            return true;
        }
    }

    /**
     * Removes every ticket row belonging to the current combo, resets the flow to "none" and wipes
     * the combo.
     */
    private void eraseCombo(){
        // Parts that were not yet confirmed at the current stage are cleared first, so they are
        // not looked up for removal below.
        if(comboFlag.equalsIgnoreCase("side")){
            combo.clearSides();
            combo.setDrink(null);
        }else if(comboFlag.equalsIgnoreCase("drink")){
            combo.setDrink(null);
        }
        Timber.d("sidesdebug: setting combo flag 9");
        comboFlag = "none";
        if(combo != null) {
            ArrayList<Integer> mainRemoveIndexes = new ArrayList<>();
            // Only rows still present in the ticket are collected. A negative position means the
            // row was not found.
            if(combo.getMain() != null && mItemAdapter.getPosition(combo.getMain().getMenu_item_id()) >= 0)
                mainRemoveIndexes.add(mItemAdapter.getPosition(combo.getMain().getMenu_item_id()));//collect indexes

            for(ItemsPojo sidePojo : combo.getSides()){
                if(sidePojo != null && sidePojo.getMenu_item_id() != null && mItemAdapter.getPosition(sidePojo.getMenu_item_id()) >= 0)
                    mainRemoveIndexes.add(mItemAdapter.getPosition(sidePojo.getMenu_item_id()));//collect indexes
            }

            if(combo.getDrink() != null && mItemAdapter.getPosition(combo.getDrink().getMenu_item_id()) >= 0)
                mainRemoveIndexes.add(mItemAdapter.getPosition(combo.getDrink().getMenu_item_id()));//get drink index if yu found it

            // Indexes are added in order main, sides, drink and removed from the last one back, so
            // removals are expected not to shift positions still to be removed.
            for (int i = mainRemoveIndexes.size() - 1; i >= 0; i--){ //start at the back so we don't have to worry about re-indexes
                mItemAdapter.remove(mainRemoveIndexes.get(i));
            }

            if(secondaryDisplay != null)
                secondaryDisplay.updateSecondDisplayTickets(mItemAdapter.dataAry);
            combo.setMain(null);
            combo.clearSides();
            combo.setDrink(null);//wipe combo obj
        }
        Timber.d("sidesDebug: combo flow mItemAdapter size currenty is " + mItemAdapter.dataAry.size() + " and menu " + mMenuAdapter.getItemCount() + " and sides? " + mMenuListAdapterCombo.getItemDecorationCount());
        mItemAdapter.refresh();
        mItemAdapter.notifyDataSetChanged();
        if(secondaryDisplay != null)
            secondaryDisplay.updateSecondDisplayTickets(mItemAdapter.dataAry);
        // Once the ticket is empty, the action and payment buttons are turned off.
        if(mItemAdapter.dataAry!=null && mItemAdapter.dataAry.size() == 0){
            disableButtons();
            disablePayment();
        }
        // Re-filters the menu so the normal menu view is restored after the combo is dropped.
        mMenuAdapter.getFilter().filter("0");
    }
}
