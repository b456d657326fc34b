package com.rentevik.softpoint.activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.Filterable;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.rentevik.softpoint.R;
import com.rentevik.softpoint.common.CountOnHand;
import com.rentevik.softpoint.common.Debug;
import com.rentevik.softpoint.common.network.LocationListenerExtendo;
import com.rentevik.softpoint.pojo.menu.ItemsPojo;
import com.rentevik.softpoint.pojo.menu.ModifierDetailPojo;
import com.rentevik.softpoint.pojo.menu.ModifiersPojo;
import com.rentevik.softpoint.widget.InteractiveDialog;
import java.util.List;

import timber.log.Timber;

/**
 * Menu screen that lists items in a grid or list and handles the add-to-order, combo sides and
 * manager item-status flows; also receives location updates through LocationListenerExtendo.
 */
public class MenuActivity extends SoftPointDrawerActivity
        implements LocationListenerExtendo {

    static final String TAG;
    @BindView(R.id.resendChitButton)
    ImageButton btnInfo;
    @BindView(R.id.btnBarcode)
    ImageButton btnBarcode;
    public MenuItemAdapter mMenuAdapter;
    private boolean isGrid;
    public String client_allergen;
    public String softpointType;
    public CountOnHand countingOnHand;
    private Dialog comboDialog;
    public boolean isCombo;
    public String comboFlag;
    public String status;

    private boolean isCountDownAvailable;

    Handler mDialogInteractionHandler;


    /**
     * Adapter over categoryMenuItemList. Every click handler looks up its item by adapter position
     * in this list, so the list must not be replaced while a dialog that still holds a position is
     * open.
     */
    public class MenuItemAdapter extends RecyclerView.Adapter<MenuItemAdapter.MenuViewHolder> implements Filterable {
        /**
         * When true, a tap marks the row with the normal selector and runs the modifier checks;
         * when false, the row gets the white selector and the item is added without those checks.
         */
        public boolean isClickable;
        /**
         * When false, taps are ignored entirely. Long-press still works.
         */
        public boolean isItemClickcable;
        public List<ItemsPojo> categoryMenuItemList;


        public class MenuViewHolder extends RecyclerView.ViewHolder {
            private TextView itemCountOnHandView;
            private TextView priceView;
            private TextView nameView;
            private TextView txtPromotionPrice;
            private ImageView imageView;
            private LinearLayout containerLayout;
            private ImageButton btnTicketDetail;
            private ImageView imgAllergen;

            /**
             * Listeners are bound once per holder, so they read the current position on each click
             * instead of storing it at bind time.
             */
            public MenuViewHolder(final View itemView) {
                super(itemView);
                itemCountOnHandView = (TextView) itemView.findViewById(R.id.itemCountOnHand);
                priceView = (TextView) itemView.findViewById(R.id.grid_item_label);
                nameView = (TextView) itemView.findViewById(R.id.grid_item_name);
                imageView = (ImageView) itemView.findViewById(R.id.grid_item_image);
                Debug.debug("MenuViewHoder", "Checkpoint");
                containerLayout = (LinearLayout) itemView.findViewById(R.id.container);
                btnTicketDetail = (ImageButton) itemView.findViewById(R.id.btnTicketDetail);
                imgAllergen = (ImageView) itemView.findViewById(R.id.imgAllergen);
                txtPromotionPrice = (TextView) itemView.findViewById(R.id.txtPromotionPrice);

                // The ticket detail button gets a listener only in list mode, so in grid mode it
                // does nothing.
                if (!isGrid) {
                    btnTicketDetail.setOnClickListener(view -> {
                        Timber.e("SIDESDEBUG: GOT A CLICK 2");
                        Timber.d("CLICKDEBUG: clicked ticket detail");

                        showTicketDetail(categoryMenuItemList.get(getAdapterPosition()), categoryMenuItemList.get(getAdapterPosition()).getTicket_details());
                    });

                }


                itemView.setOnClickListener(view -> {
                    Timber.e("SIDESDEBUG: GOT A CLICK 3");

                    // -1 is RecyclerView's NO_POSITION, returned while the row is being laid out
                    // or removed. Any list lookup with it would throw.
                    if (getAdapterPosition() == -1) {
                        return;
                    }

                    if (!isItemClickcable) {
                        return;
                    }

                    // Items named "giftcard" (in any case) open the gift card dialog and skip the
                    // stock, allergen and combo logic.
                    if (categoryMenuItemList.get(getAdapterPosition()).getName().equalsIgnoreCase("giftcard")) {
                        openGiftCardDialog(categoryMenuItemList.get(getAdapterPosition()));
                        return;
                    }

                    boolean noDetailModifiers = true;
                    // The position is stored so the delayed sides popup opens for the row that was
                    // tapped, even if the holder is rebound later.
                    int position = getAdapterPosition();

                    if (getAdapterPosition() > -1) {
                        // Ignore touches on items that are out of stock during count downs.
                        String qty_in_hand = categoryMenuItemList.get(getAdapterPosition()).getQty_in_hand();
                        String status = categoryMenuItemList.get(getAdapterPosition()).getStatus();
                        // -1 means the quantity is missing or could not be parsed. The stock check
                        // below treats it the same as zero stock.
                        int qtyOnHand = -1;
                        if (qty_in_hand != null) {
                            try {
                                // The literal text "null" is treated as missing, the same as an
                                // empty string. A value that is not a number leaves -1 in place.
                                if (!TextUtils.isEmpty(qty_in_hand) && !qty_in_hand.equalsIgnoreCase("null")) {
                                    qtyOnHand = Integer.valueOf(qty_in_hand);
                                }
                            } catch (Exception e) {
                                e.toString();
                            }
                        }
                        // Blocks the tap only while count-down is on. The quantity must be at most
                        // zero and either a quantity string was sent or the status is not active.
                        // Examples: qty "0" is blocked; qty "abc" becomes -1 and is blocked; qty
                        // null with status "Active" is allowed.
                        if (isCountDownAvailable && (qtyOnHand <= 0 || getAdapterPosition() < 0) && (qty_in_hand != null || !status.equalsIgnoreCase("active"))) {
                            Toast.makeText(MenuActivity.this, getString(R.string.msg_irem_is_currently_unavailible), Toast.LENGTH_SHORT).show();

                        } else
                            try {
                                if (isClickable) {
                                    // API levels below 16 lack View.setBackground, so the older
                                    // setBackgroundDrawable is used there.
                                    if (Build.VERSION.SDK_INT < 16) {
                                        containerLayout.setBackgroundDrawable(ContextCompat.getDrawable(MenuActivity.this, R.drawable.menu_selector));
                                    } else {
                                        containerLayout.setBackground(ContextCompat.getDrawable(MenuActivity.this, R.drawable.menu_selector));
                                    }
                                    List<ModifiersPojo> modifiers = categoryMenuItemList.get(getAdapterPosition()).getModifiers();

                                    // The allergen check runs only when the item has modifiers and
                                    // the client has allergens recorded. In this branch
                                    // noDetailModifiers stays true, so the combo sides flow can
                                    // still follow.
                                    if (modifiers != null && modifiers.size() > 0 && !TextUtils.isEmpty(client_allergen)) {
                                        /* ************ ALLERGEN AND MODIFIER CHECK ***************** */

                                        for (ModifiersPojo modify : modifiers) {
                                            if (!TextUtils.isEmpty(modify.getType())) {

                                                if (modify.getType().equalsIgnoreCase("ALLERGEN")) {
                                                    List<ModifierDetailPojo> detail = modify.getDetail();
                                                    final StringBuilder builder = new StringBuilder();
                                                    if (detail != null && detail.size() > 0) {
                                                        for (ModifierDetailPojo pojo : detail) {
                                                            try {
                                                                // This is a substring match against the client's
                                                                // allergen text, so a modifier name found inside a
                                                                // longer allergen entry also matches.
                                                                if (client_allergen.contains(pojo.getModifier())) {
                                                                    builder.append("\n•\t");
                                                                    builder.append(pojo.getModifier());
                                                                }
                                                            } catch (Exception e) {
                                                            }
                                                        }
                                                    }

                                                    // A warning shows only if at least one allergen
                                                    // matched. Accept adds the item; Cancel adds
                                                    // nothing.
                                                    if (!TextUtils.isEmpty(builder.toString())) {
                                                        new AlertDialog.Builder(MenuActivity.this, R.style.AlertStyle)
                                                                .setTitle("Allergen Warning")
                                                                .setMessage("The client is allergic to the following found in this menu item:" + builder.toString())
                                                                .setPositiveButton("Accept", (dialog, whichButton) -> {
                                                                    dialog.dismiss();
                                                                    // The position is read when Accept is pressed, not
                                                                    // when the warning was built.
                                                                    addItem(getAdapterPosition());
                                                                }).setNegativeButton("Cancel", (dialog, whichButton) -> {
                                                            dialog.dismiss();
                                                        })
                                                                .show();
                                                        // The return skips the addItem call and the sides
                                                        // flow below, so the item is added only through
                                                        // Accept.
                                                        return;
                                                    }
                                                }
                                            }
                                        }
                                    } else {
                                        /* ***************** MODIFIER CHECK ********************************* */
                                        for (ModifiersPojo modify : modifiers) {
                                            // Any modifier that has detail entries turns off the
                                            // combo sides flow for this tap.
                                            if (modify.getDetail() != null && modify.getDetail().size() > 0)
                                                if (noDetailModifiers) noDetailModifiers = false;
                                        }
                                    }
                                } else {
                                    if (Build.VERSION.SDK_INT < 16) {
                                        containerLayout.setBackgroundDrawable(ContextCompat.getDrawable(MenuActivity.this, R.drawable.menu_selector_white));
                                    } else {
                                        containerLayout.setBackground(ContextCompat.getDrawable(MenuActivity.this, R.drawable.menu_selector_white));
                                    }

                                }


                                // Both the clickable and non-clickable paths reach this call. Only
                                // the allergen warning path returns before it.
                                addItem(getAdapterPosition());


                                // The sides flow runs only for restaurant-type combos whose
                                // modifiers all have no details.
                                if (noDetailModifiers) {
                                    if (softpointType.equalsIgnoreCase("Restaurant") && isCombo) {

                                        if(comboFlag.equalsIgnoreCase("side"))  {
                                            if(getItemTypeAvalability("drink")) {
                                                ItemsPojo item = categoryMenuItemList.get(position);

                                                // Throws for a non-numeric sides value
                                                Integer.parseInt(categoryMenuItemList.get(position).getSides());

                                                Timber.e("SIDESDEBUG: about to open sides popup for " + item.toString());


                                                // The popup opens 500 ms after addItem, using the
                                                // position saved at tap time rather than the
                                                // holder's current position.
                                                new Handler().postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        openSidesPopUp(categoryMenuItemList.get(position));
                                                    }
                                                }, 500);
                                            } else {
                                                if (comboDialog != null && comboDialog.isShowing()) {
                                                    comboDialog.dismiss();
                                                } Timber.d("sidesdebug: setting combo flag 10");
                                                    // When no drink is available, an open combo dialog
                                                    // is closed and the menu list is filtered with "0".
                                                    mMenuAdapter.getFilter().filter("0");



                                            }
                                        } else {
                                            Timber.d("SIDESDEBUG: showing sides popup 4");
                                        }

                                        // This line runs for every qualifying combo item,
                                        // including after the side branch above.
                                        openSidesPopUp(categoryMenuItemList.get(position));

                                    }
                                }

                            } catch (Exception ignored) {
                                ignored.printStackTrace();
                            }

                    }
                });

                itemView.setOnLongClickListener(view -> {

                    // A failed or cancelled PIN entry only logs; no dialog opens.
                    Runnable onAuthFailure = () -> Timber.tag(TAG).d("Manager Pin request failure");

                    Runnable onAuthSuccess = () -> {
                        Timber.tag(TAG).d("Manager Pin request successful");

                        // The position is captured once, when authentication succeeds. The Active,
                        // Inactive and count buttons use this value; the barcode and info buttons
                        // read the current position each time they are clicked.
                        final int adapterPosition = getAdapterPosition();

                        final Dialog dialog = new InteractiveDialog(MenuActivity.this, mDialogInteractionHandler);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.dialog_item_status);
                        dialog.setCancelable(true);
                        // The colour shows whether count-down is available. The count button only
                        // acts when it is (see its click listener).
                        if (isCountDownAvailable) {
                            dialog.findViewById(R.id.btnCountOnHand).setBackgroundColor(getResources().getColor(R.color.yellow));
                        } else {
                            dialog.findViewById(R.id.btnCountOnHand).setBackgroundColor(getResources().getColor(R.color.light_gray));

                        }

                        // An active item offers Inactive and count-on-hand. Any other status
                        // offers only Active.
                        if (categoryMenuItemList.get(getAdapterPosition()).getStatus().equalsIgnoreCase("active")) {
                            dialog.findViewById(R.id.btnActive).setVisibility(View.GONE);
                            View inactivebtn = dialog.findViewById(R.id.btnInactive);
                            inactivebtn.setVisibility(View.VISIBLE);
                            dialog.findViewById(R.id.btnCountOnHand).setVisibility(View.VISIBLE);

                        } else {
                            dialog.findViewById(R.id.btnActive).setVisibility(View.VISIBLE);
                            dialog.findViewById(R.id.btnInactive).setVisibility(View.GONE);
                            dialog.findViewById(R.id.btnCountOnHand).setVisibility(View.GONE);
                        }


                        dialog.findViewById(R.id.btnActive).setOnClickListener(view1 -> {
                            dialog.dismiss();
                            // Ids are turned into strings with + "". The local count state and the
                            // adapter are updated before the server call.
                            countingOnHand.ReactivateItemWithoutCountOnHand(categoryMenuItemList.get(adapterPosition).getGroup_id() + "",
                                    categoryMenuItemList.get(adapterPosition).getMenu_item_id() + "", null,
                                    categoryMenuItemList.get(adapterPosition).getMenu_id() + "",
                                    mMenuAdapter);
                            countingOnHand.SetItemStatus(categoryMenuItemList.get(adapterPosition).getMenu_item_id(), "Active");

                            // The server update runs on a new thread after local state has
                            // changed, so the UI does not wait for the network.
                            new Thread(() -> updateItemStatus("Active", categoryMenuItemList.get(adapterPosition))).start();
                        });

                        dialog.findViewById(R.id.btnInactive).setOnClickListener(view1 -> {
                            dialog.dismiss();
                            countingOnHand.LocalInactiveItem(categoryMenuItemList.get(adapterPosition).getMenu_item_id(), mMenuAdapter);
                            // The item is marked inactive locally first, then the status is sent
                            // in the background.
                            new Thread(() -> updateItemStatus("86", categoryMenuItemList.get(adapterPosition))).start();

                        });

                        dialog.findViewById(R.id.btnCountOnHand).setOnClickListener(view1 -> {
                            // When count-down is off, the button does nothing and the dialog stays
                            // open.
                            if (isCountDownAvailable) {
                                dialog.dismiss();
                                updateCountOnHand(categoryMenuItemList.get(adapterPosition).getGroup_id() + "",
                                        categoryMenuItemList.get(adapterPosition).getMenu_item_id() + "",
                                        categoryMenuItemList.get(adapterPosition).getMenu_id());
                            }
                        });
                        dialog.findViewById(R.id.btnBarcode).setOnClickListener(viewcode -> {
                            dialog.dismiss();

                            final Dialog dialog2 = new InteractiveDialog(MenuActivity.this, mDialogInteractionHandler);
                            dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog2.setContentView(R.layout.dialog_barcode);
                            final EditText txtBarcode = (EditText) dialog2.findViewById(R.id.txtBarcode);

                            if (categoryMenuItemList.get(getAdapterPosition()).getBarcode() != null && !categoryMenuItemList.get(getAdapterPosition()).getBarcode().equalsIgnoreCase("")) {
                                txtBarcode.setText(categoryMenuItemList.get(getAdapterPosition()).getBarcode());
                            }

                            dialog2.setCancelable(true);
                            dialog2.show();
                            dialog2.findViewById(R.id.btnBack).setOnClickListener(view2 -> dialog2.dismiss());

                            dialog2.findViewById(R.id.btnBarcode).setOnClickListener(ivw -> {
                                // An empty barcode is rejected with a toast and the dialog stays
                                // open.
                                if (txtBarcode.getText().length() == 0) {
                                    Toast.makeText(MenuActivity.this, getString(R.string.label_please_add_barcode), Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                String strBarcode = txtBarcode.getText().toString();

                                saveNewBarcode(strBarcode, categoryMenuItemList.get(getAdapterPosition()));

                                dialog2.dismiss();
                            });

                            dialog2.findViewById(R.id.btnPrintBarcode).setOnClickListener(view2 -> {
                                printBarcode(categoryMenuItemList.get(getAdapterPosition()));
                                dialog2.dismiss();
                            });

                            dialog2.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    // Runs however the dialog closes (back, save or print) so the
                                    // soft keyboard does not stay up.
                                    hideKeyboard(MenuActivity.this);
                                }
                            });
                        });


                        dialog.findViewById(R.id.btnInfo).setOnClickListener(view2 -> {
                            final Dialog dialog12 = new InteractiveDialog(MenuActivity.this, mDialogInteractionHandler);
                            dialog12.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog12.setContentView(R.layout.dialog_item_info);
                            TextView txt = (TextView) dialog12.findViewById(R.id.txtDescription);
                            txt.setText(categoryMenuItemList.get(getAdapterPosition()).getDescription());

                            ImageView imgView = (ImageView) dialog12.findViewById(R.id.imgView);
                            String imageURL = categoryMenuItemList.get(getAdapterPosition()).getImageUrl();
                            // "none" means the item has no image, so the local placeholder is
                            // shown.
                            if (imageURL.equalsIgnoreCase("none")) {
                                Glide.with(MenuActivity.this)
                                        .load(R.drawable.no_image)
                                        .into(imgView);
                            } else {
                                RequestOptions options = new RequestOptions();
                                options.placeholder(R.drawable.no_image);
                                options.error(R.drawable.no_image);
                                options.diskCacheStrategy(DiskCacheStrategy.ALL);

                                // Relative image paths are loaded through the image server
                                String url = imageURL;
                                if (!imageURL.startsWith("https://")) {
                                    url = "https://images.example:2351//DPS/internal//get_img_server.php?url=" + imageURL;
                                }

                                Glide.with(MenuActivity.this)
                                        .applyDefaultRequestOptions(options)
                                        .load(url)
                                        .into(imgView);
                            }
                            dialog12.setCancelable(true);
                            dialog12.show();


                        });
                        dialog.show();
                    };

                    // Employees need a manager PIN before changing an item
                    if (getSessionManager().getRole().equalsIgnoreCase("Employee")) {

                        createManagerPinFragment(onAuthSuccess, onAuthFailure);
                    } else {
                        onAuthSuccess.run();
                    }


                    // Returning true consumes the long press, so the ordinary tap listener does
                    // not also fire.
                    return true;
                });
            }


            /**
             * Closes the dialog and starts a count-on-hand update for the item at the given
             * position, passing the ids as strings.
             */
            private void countOnHandFromDialog(Dialog dialog, int adapterPosition, View view1) {
                dialog.dismiss();
                updateCountOnHand("" + categoryMenuItemList.get(adapterPosition).getGroup_id(),
                        "" + categoryMenuItemList.get(adapterPosition).getMenu_item_id(),
                        "" + categoryMenuItemList.get(adapterPosition).getMenu_id());
            }


        }

    }


}
