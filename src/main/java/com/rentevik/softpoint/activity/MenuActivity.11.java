package com.rentevik.softpoint.activity;
import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.rentevik.softpoint.R;
import com.rentevik.softpoint.common.SessionManager;
import com.rentevik.softpoint.common.Utils;
import com.rentevik.softpoint.common.network.LocationListenerExtendo;
import com.rentevik.softpoint.fragment.AddItemFragment;
import com.rentevik.softpoint.pojo.menu.GroupsPojo;
import com.rentevik.softpoint.pojo.menu.ItemsPojo;
import com.rentevik.softpoint.pojo.menu.MenusPojo;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import org.threeten.bp.LocalTime;

import timber.log.Timber;

public class MenuActivity extends SoftPointDrawerActivity implements LocationListenerExtendo {

    public int mSelectedMenuRow = 0;
    public MenuItemAdapter mMenuAdapter;
    @BindView(R.id.menu)
    RecyclerView mMenuView;
    @BindView(R.id.menu_list)
    RecyclerView mMenuListView;
    @BindView(R.id.category)
    RecyclerView mCategoryView;
    @BindView(R.id.edtSearch)
    EditText edtSearch;
    @BindView(R.id.progressSearch)
    ProgressBar progressSearch;
    @BindView(R.id.txtNoResult)
    TextView txtNoResult;
    SessionManager sm;
    public String type_of_order, softpointType;
    private List<MenusPojo> mMenuList;
    private List<GroupsPojo> mDisplayCategoryList;
    private List<ItemsPojo> mDisplayMenuItemList;
    private MenuListAdapter mMenuListAdapter;
    private CategoryAdapter mCategoryAdapter;
    private HashMap<String, List<GroupsPojo>> mGroups;
    private HashMap<String, List<ItemsPojo>> mItems;
    private String date;
    private String currentFilter;
    public String split;

    /**
     * Runs a search for the text in edtSearch and returns true, or returns false without doing
     * anything when the box is empty or the text equals currentFilter. currentFilter must be
     * non-null before the first call, because it is compared directly.
     */
    private boolean searchItems(){
        if(edtSearch != null && edtSearch.getText() != null && !TextUtils.isEmpty(edtSearch.getText().toString()) &&
						!currentFilter.equalsIgnoreCase(edtSearch.getText().toString())) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }

            Thread t = new Thread(() -> {
						if (mMenuAdapter != null) {
								// The text is read again on the worker, so it may have been
								// cleared after the check above. In that case the unfiltered item
								// list is shown.
								if (TextUtils.isEmpty(edtSearch.getText())) {
										runOnUiThread(() -> {
												if (mDisplayMenuItemList.size() == 0) {
														txtNoResult.setVisibility(View.VISIBLE);
														mMenuView.setVisibility(View.GONE);
												} else {
														txtNoResult.setVisibility(View.GONE);
														mMenuView.setVisibility(View.VISIBLE);
												}
												mMenuAdapter = new MenuItemAdapter(mDisplayMenuItemList, MenuActivity.this);
												mMenuView.setAdapter(mMenuAdapter);
												closeProgressDialog();
										});
								} else {
										if (type_of_order != null && type_of_order.equalsIgnoreCase("Delivery")) {
												mMenuList.clear();
												mMenuList.addAll(filterMenusByDay(checkIfDefaultMenu(Utils.mDeliveryMenuList)));

												mGroups.clear();
												mGroups.putAll(Utils.mDeliveryGroupMap);

												mItems.clear();
												mItems.putAll(Utils.mDeliveryItemMap);
										} else if (type_of_order != null && (type_of_order.equalsIgnoreCase("to go") || type_of_order.equalsIgnoreCase("togo"))) {
												mMenuList.clear();
												mMenuList.addAll(filterMenusByDay(checkIfDefaultMenu(Utils.mTogoMenuList)));

												mGroups.clear();
												mGroups.putAll(Utils.mTogoGroupMap);

												mItems.clear();
												mItems.putAll(Utils.mTogoItemMap);
										} else {
												mMenuList.clear();
												mMenuList.addAll(filterMenusByDay(checkIfDefaultMenu(Utils.mMenuList)));

												mGroups.clear();
												mGroups.putAll(Utils.mGroupMap);

												mItems.clear();
												mItems.putAll(Utils.mItemMap);
										}

										List<ItemsPojo> list = new ArrayList<>();
										List<MenusPojo> availableMenus = new ArrayList<>();

										Timber.tag("TimeDebug").d("Starting menu filtering for search");

										// Retail sites search every menu, with no weekday or
										// time-window filter.
										if (softpointType.equalsIgnoreCase("Retail")) {
												availableMenus.addAll(mMenuList);
										} else {
												for (MenusPojo menu : mMenuList) {
														String days = menu.getAvailable_dow();
														LocalTime startTime = LocalTime.parse(menu.getStarttime());
														LocalTime endTime = LocalTime.parse(menu.getEndtime());

														Timber.tag("TimeDebug").d("Menu '" + menu.getName() + "' is available " + days + " from " + startTime.toString() + " - " + endTime.toString());
														String dateTime = sm.getLocationDateTime();
														try {
																// The location date-time is expected as a date, a
																// space, then a time. A value without a space, or
																// one that fails to parse, throws; the catch then
																// skips this menu, so it is left out of the search.
																String dateTokens = dateTime.split(" ")[0];
																String timeTokens = dateTime.split(" ")[1];
																// The result is discarded. The call only makes a
																// malformed time throw before the availability
																// check.
																LocalTime.parse(timeTokens);
																Date date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(dateTokens);
																String inputDOW = new SimpleDateFormat("EEEE", Locale.US).format(date);

																boolean inTimeFrame = Utils.isInTimeFrame(timeTokens, menu.getStarttime(), menu.getEndtime());

																// Handle post midnight hours by converting to previous day of week if earlier
																// than open and later than closed for day
																inputDOW = Utils.decrementDowAfterMidnight(inputDOW, timeTokens, menu.getStarttime(), menu.getEndtime());

																// This is a substring test on the day list, so a
																// list such as "Monday,Friday" matches "monday"
																// regardless of case.
																if (days.toLowerCase().contains(inputDOW.toLowerCase()) && inTimeFrame) {
																		// Add to available list based on DOW of site time
																		availableMenus.add(menu);
																		Timber.tag("TimeDebug").d("Added " + menu.getName() + " to available search list");
																}
														} catch (Exception ex) {
																ex.printStackTrace();
														}
												}
										}

										List<MenusPojo> menusToBeRemoved = new ArrayList<>();
										if (availableMenus.size() > 0) {
												for (int i = 0; i < availableMenus.size(); i++) {
														List<GroupsPojo> str = mGroups.get(availableMenus.get(i).getId());
														List<GroupsPojo> groups = new ArrayList<>();
														boolean isItemExistInMenu = false;
														for (int j = 0; j < str.size(); j++) {
																// Item lists are keyed by menu id followed directly
																// by group id, so menu "12" and group "3" give the
																// key "123".
																List<ItemsPojo> itemsPojos = mItems.get(availableMenus.get(i).getId() + str.get(j).getId());
																List<ItemsPojo> tempItemsPojos = new ArrayList<>();
																if (itemsPojos != null) {
																		for (int k = 0; k < itemsPojos.size(); k++) {
																				ItemsPojo itemsPojo = itemsPojos.get(k);
																				// For restaurants, items marked "no" for delivery or
																				// to-go are dropped for that order type. An empty
																				// flag keeps the item.
																				if (softpointType.equalsIgnoreCase("Restaurant") && type_of_order.equalsIgnoreCase("delivery") &&
																								!TextUtils.isEmpty(itemsPojo.getDelivery()) && itemsPojo.getDelivery().equalsIgnoreCase("no")) {

																				} else if (softpointType.equalsIgnoreCase("Restaurant") && (type_of_order.equalsIgnoreCase("togo") || type_of_order.equalsIgnoreCase("to go"))
																								&& !TextUtils.isEmpty(itemsPojo.getTogo()) && itemsPojo.getTogo().equalsIgnoreCase("no")) {

																				} else {
																						boolean match = ((itemsPojo.getName() != null && !TextUtils.isEmpty(itemsPojo.getName()) && itemsPojo.getName().toLowerCase().contains(edtSearch.getText().toString().toLowerCase())) ||
																										(itemsPojo.getBarcode() != null && !TextUtils.isEmpty(itemsPojo.getBarcode()) && itemsPojo.getBarcode().contains(edtSearch.getText().toString())) ||
                                                                            (itemsPojo.getPlu() != null && !TextUtils.isEmpty(itemsPojo.getPlu()) && itemsPojo.getPlu().contains(edtSearch.getText().toString())) ||
																										(itemsPojo.getSku() != null && !TextUtils.isEmpty(itemsPojo.getSku()) && itemsPojo.getSku().contains(edtSearch.getText().toString())));
																						if (match) {
																								Timber.tag("****Search****").d(itemsPojo.getName());
																								tempItemsPojos.add(itemsPojo);
																						}
																				}
																		}
																		// Groups with no matching items lose their item
																		// entry. Menus left with no matching group are
																		// removed from both mGroups and the menu list below.
																		if (tempItemsPojos.size() == 0) {
																				mItems.remove(availableMenus.get(i).getId() + str.get(j).getId());
																		} else {
																				mItems.put(availableMenus.get(i).getId() + str.get(j).getId(), tempItemsPojos);
																				groups.add(str.get(j));
																				isItemExistInMenu = true;
																		}
																		for (ItemsPojo items : tempItemsPojos) {
																				if (((items.getName() != null && items.getName().toLowerCase().contains(edtSearch.getText().toString().toLowerCase())) ||
                                                (items.getBarcode() != null && items.getBarcode().contains(edtSearch.getText().toString())) ||
                                                (items.getPlu() != null && items.getPlu().contains(edtSearch.getText().toString())) ||
                                                (items.getSku() != null && items.getSku().contains(edtSearch.getText().toString())))) {
																						// Matching items show their original price again.
																						items.setDisplayPrice(items.getOrigPrice());
																				}
																				list.add(items);
																		}
																}
														}
														Timber.tag("MenuDebug").d("!isItemExistInMenu = " + !isItemExistInMenu);

														if (!isItemExistInMenu) {
																mGroups.remove(availableMenus.get(i).getId());
																menusToBeRemoved.add(availableMenus.get(i));
														} else {

																mGroups.put(availableMenus.get(i).getId(), groups);
														}

												}

												availableMenus.removeAll(menusToBeRemoved);

												// If no menu has a match, the full lists for the
												// order type are restored instead of showing
												// nothing.
												if (availableMenus.size() > 0) {
														mMenuList.clear();
														mMenuList.addAll(availableMenus);
												} else {
														Timber.tag("MenuDebug").d("Loading menus alternatively as menus object is empty");
														if (type_of_order != null && type_of_order.equalsIgnoreCase("Delivery")) {
																mMenuList.clear();
																mMenuList.addAll(filterMenusByDay(checkIfDefaultMenu(Utils.mDeliveryMenuList)));

																mGroups.clear();
																mGroups.putAll(Utils.mDeliveryGroupMap);

																mItems.clear();
																mItems.putAll(Utils.mDeliveryItemMap);
														} else if (type_of_order != null && (type_of_order.equalsIgnoreCase("to go") || type_of_order.equalsIgnoreCase("togo"))) {
																mMenuList.clear();
																mMenuList.addAll(filterMenusByDay(checkIfDefaultMenu(Utils.mTogoMenuList)));

																mGroups.clear();
																mGroups.putAll(Utils.mTogoGroupMap);

																mItems.clear();
																mItems.putAll(Utils.mTogoItemMap);
														} else {
																mMenuList.clear();
																mMenuList.addAll(filterMenusByDay(checkIfDefaultMenu(Utils.mMenuList)));

																mGroups.clear();
																mGroups.putAll(Utils.mGroupMap);

																mItems.clear();
																mItems.putAll(Utils.mItemMap);
														}
														// The not-found alert appears only when no menu name
														// contains the text either. Setting currentFilter
														// afterwards stops the same text from searching
														// again.
														boolean isValid = false;
														for (MenusPojo item : mMenuList) {
																if (edtSearch != null && item.getName().toLowerCase().contains(edtSearch.getText().toString().toLowerCase())) {
																		isValid = true;
																}
														}
														if (!isValid) {
																runOnUiThread(() -> {
																		AlertDialog.Builder alert = new AlertDialog.Builder(this, R.style.AlertStyle);
																		alert.setMessage(getString(R.string.msg_not_found));
																		alert.setPositiveButton(getString(R.string.label_ok), null);
																		alert.show();
																		currentFilter = edtSearch.getText().toString();
                                });
														}
												}

                                runOnUiThread(() -> {
																Timber.e("SIDESDEBUG: GOT HERE FOR MENU VIEW CREATION");
																mMenuListView.getRecycledViewPool().clear();
																mMenuListAdapter.notifyDataSetChanged();
																mDisplayCategoryList.clear();
																if (mMenuList.size() > 0) {
																		// Keeps the selected row in range. With row 4 and
																		// three menus, the last menu (row 2) is shown and
																		// becomes the selection.
																		if (mSelectedMenuRow < mMenuList.size()) {
																				mDisplayCategoryList.addAll(mGroups.get(mMenuList.get((mSelectedMenuRow)).getId()));
																		} else {
																				mDisplayCategoryList.addAll(mGroups.get(mMenuList.get(mMenuList.size() - 1).getId()));
																				mSelectedMenuRow = mMenuList.size() - 1;
																		}

																		// The adapter filter is reapplied only when the text
																		// has changed since the last applied filter.
																		if (!currentFilter.equalsIgnoreCase(edtSearch.getText().toString())) {
																				// The menu adapter's filter receives the selected
																				// row index as text, not the search string.
																				mMenuAdapter.getFilter().filter("" + mSelectedMenuRow);
																				currentFilter = edtSearch.getText().toString();
																		}

																}
																mCategoryView.getRecycledViewPool().clear();
																mCategoryAdapter.notifyDataSetChanged();
																mMenuAdapter.notifyDataSetChanged();
														}
												);
												// A single result whose barcode equals the whole
												// search text is added straight away. The early
												// return skips the final progress-bar block, so it
												// is hidden here instead.
												if (list.size() == 1 && !TextUtils.isEmpty(list.get(0).getBarcode()) && list.get(0).getBarcode().equals(edtSearch.getText().toString())) {
														dismissProgress();
														runOnUiThread(() -> {
																addBarcodeItem(list);
																progressSearch.setVisibility(View.GONE);
																if (edtSearch.getText().toString().length() > 0) {
																		edtSearch.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_clear, 0);
																}
														});
														return;
												}
												if (list.size() == 0) {
												}
												runOnUiThread(() -> closeProgressDialog());
										} else {
												if (mDisplayCategoryList != null && mDisplayCategoryList.size() > 0) {
														for (GroupsPojo group : mDisplayCategoryList) {
																List<ItemsPojo> items = new ArrayList<>();
																for (ItemsPojo itemsPojo : group.getItems()) {
																		if (softpointType.equalsIgnoreCase("Restaurant") && type_of_order.equalsIgnoreCase("delivery") &&
																						itemsPojo.getDelivery().equalsIgnoreCase("no")) {

																		} else if (softpointType.equalsIgnoreCase("Restaurant") && (type_of_order.equalsIgnoreCase("togo") || type_of_order.equalsIgnoreCase("to go")) &&
																						itemsPojo.getTogo().equalsIgnoreCase("no")) {

																		} else {
																				items.add(itemsPojo);
																		}
																}
																for (ItemsPojo items1 : items) {
																		if (items1.getName().toLowerCase().contains(edtSearch.getText().toString().toLowerCase()) ||
                                        items1.getBarcode().contains(edtSearch.getText().toString())) {

																				list.add(items1);
																		}
																}

																runOnUiThread(() -> {
																		mMenuAdapter = new MenuItemAdapter(list, MenuActivity.this);
																		mMenuView.setAdapter(mMenuAdapter);

																		if (list.size() == 0) {
																				txtNoResult.setVisibility(View.VISIBLE);
																				mMenuView.setVisibility(View.GONE);
																		} else {
																				txtNoResult.setVisibility(View.GONE);
																				mMenuView.setVisibility(View.VISIBLE);
																		}

																		// This is the same exact-barcode shortcut as above,
																		// applied to the on-screen category search.
																		if (list.size() == 1 && list.get(0).getBarcode().equals(edtSearch.getText().toString())) {
																				dismissProgress();
																				for (int i = 0; i < list.size(); i++) {
																						Timber.tag("2458 items").v(list.get(i).getPrice());
																				}
																				runOnUiThread(() -> addBarcodeItem(list));
																		} else if (list.size() == 0) {
																		}
                                });
														}
														runOnUiThread(() -> closeProgressDialog());
												}
										}
										// Hides the search spinner. The clear icon is shown only
										// while there is text to clear.
										runOnUiThread(() -> {
												progressSearch.setVisibility(View.GONE);
												if (edtSearch.getText().toString().length() > 0) {
														edtSearch.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_clear, 0);
												}
										});
								}
						}
						});
            // join() blocks the caller until the worker finishes. UI work it posted through
            // runOnUiThread still runs after this method returns when the caller is the UI thread,
            // so views are not yet updated at the return.
            t.start();
            try {
                t.join();
            }catch (Exception e){}
						return true;
        }else{
				return false;
		}
    }

    /**
     * Posts closing of the progress dialog to the UI thread, so it can be called from the search
     * worker.
     */
    private void dismissProgress() {
        runOnUiThread(() -> closeProgressDialog());
    }

    /**
     * Opens the add-item dialog fragment; isBarcode is passed to its constructor.
     */
    private void addNewItem(boolean isBarcode) {
				AddItemFragment addItemFragment = new AddItemFragment(isBarcode);

				FragmentManager fm = getSupportFragmentManager();
				Fragment prev = fm.findFragmentByTag("fragment_add_item");
				// Any fragment still shown under the same tag is removed first, so only one
				// add-item dialog exists at a time.
				if (prev != null) {
						fm.beginTransaction().remove(prev).commit();
				}
				addItemFragment.show(fm, "fragment_add_item");
		}
}
