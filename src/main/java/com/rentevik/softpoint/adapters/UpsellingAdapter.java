/*
 * Shows upsell items as tappable tiles with name, price and image, and lets the user pick them for
 * the current order. Selection state lives on each ItemsPojo (isSelected, isAdded), which both the
 * click handler and setSelected change. MenuActivity.UpsellingListener decides whether a pick
 * needs modifiers and removes deselected items that were already added. When the session's menu
 * item countdown setting is "Yes", a colored on-hand badge and a red frame for zero stock are
 * drawn from qty_in_hand.
 */
package com.rentevik.softpoint.adapters;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.rentevik.softpoint.R;
import com.rentevik.softpoint.activity.MenuActivity;
import com.rentevik.softpoint.common.SessionManager;
import com.rentevik.softpoint.pojo.menu.ItemsPojo;

import java.util.ArrayList;

public class UpsellingAdapter extends RecyclerView.Adapter<UpsellingAdapter.MyViewHolder> {
    private ArrayList<ItemsPojo> mDataset;
    private Context mContext;
    private MenuActivity.UpsellingListener listener;
    private SessionManager sessionManager;

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtName, itemCountOnHandView;
        public ImageView image;
        public RelativeLayout main;

        public MyViewHolder(View v) {
            super(v);
            txtName = (TextView) v.findViewById(R.id.txtName);
            image = (ImageView) v.findViewById(R.id.image);
            main = (RelativeLayout) v.findViewById(R.id.main);
            itemCountOnHandView = itemView.findViewById(R.id.itemCountOnHand);
        }
    }

    public UpsellingAdapter(ArrayList<ItemsPojo> myDataset, Context mContext, MenuActivity.UpsellingListener listener) {
        this.mDataset = myDataset;
        this.mContext = mContext;
        this.listener = listener;
        this.sessionManager = SessionManager.getInstance(mContext);
    }

    @Override
    public UpsellingAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_upsell_row, parent, false);
        MyViewHolder vh = new MyViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final ItemsPojo item = mDataset.get(position);
        // The literal string "null" counts as a missing price; e.g. price "null", priceTwo "4.50"
        // and symbol "$" show "Soup $4.50".
        if(item.getPrice() != null && !item.getPrice().equalsIgnoreCase("null")){
            holder.txtName.setText(item.getName() + " " + sessionManager.getSymbol() + item.getPrice());
        }else {
            holder.txtName.setText(item.getName() + " " + sessionManager.getSymbol()+ item.getPriceTwo());
        }
        // Empty URLs and the marker "none" both fall back to the no_image drawable.
        if (!android.text.TextUtils.isEmpty(item.getImageUrl())) {
            if (!item.getImageUrl().equals("none")) {
                String final_image_path = item.getImageUrl();

                RequestOptions requestOption = new RequestOptions();
                requestOption.placeholder(R.drawable.no_image);
                requestOption.error(R.drawable.no_image);
                requestOption.diskCacheStrategy(DiskCacheStrategy.ALL);

                Glide.with(mContext)
                        .load(final_image_path)
                        .into(holder.image);
            } else {
                Glide.with(mContext)
                        .load(R.drawable.no_image)
                        .into(holder.image);
            }
        } else {
            Glide.with(mContext)
                    .load(R.drawable.no_image)
                    .into(holder.image);
        }

        // Status "86" blocks selection with a toast and leaves the item unchanged.
        holder.main.setOnClickListener(v -> {
             if (!android.text.TextUtils.isEmpty(item.getStatus()) && item.getStatus().equals("86")) {
                 Toast.makeText(mContext, mContext.getResources().getString(R.string.msg_irem_is_currently_unavailible), Toast.LENGTH_SHORT).show();
                 return;
             }

            if (!item.getIsSelected()) {
                // The tile is marked selected here only when checkIfModRequired returns false;
                // otherwise it stays unselected here, and setSelected can mark it later.
                if (!listener.checkIfModRequired(item)) {
                    holder.main.setBackground(mContext.getResources().getDrawable(R.drawable.rounded_frame_selected));
                    item.setIsSelected(true);
                }
            } else {
                holder.main.setBackground(mContext.getResources().getDrawable(R.drawable.rounded_frame));
                item.setIsSelected(false);
                // Only items already passed to the order (isAdded) are removed through the
                // listener.
                if (item.getIsAdded()) {
                    listener.removeItem(item);
                    item.setIsAdded(false);
                }
            }
        });

        // The frame is set from stored state on every bind because recycled holders keep the
        // previous item's background.
        if (!item.getIsSelected()) {
            holder.main.setBackground(mContext.getResources().getDrawable(R.drawable.rounded_frame));
        } else {
            holder.main.setBackground(mContext.getResources().getDrawable(R.drawable.rounded_frame_selected));

        }
        if (sessionManager.getPOSMenuItemCountdown().equalsIgnoreCase("Yes")) {
            if (item.getQty_in_hand() != null && !android.text.TextUtils.isEmpty(item.getQty_in_hand()) && !item.getQty_in_hand().equalsIgnoreCase("null")) {
                try {
                 // A non-numeric quantity throws NumberFormatException, which is caught below and
                 // leaves the badge as the recycled view had it.
                 int   itemCount = Integer.valueOf(item.getQty_in_hand());
                    holder.itemCountOnHandView.setText("" + itemCount);
                    // Zero stock hides the badge and outlines the tile in red, overriding the
                    // selection frame set above.
                    if (itemCount == 0) {
                        holder.itemCountOnHandView.setVisibility(View.GONE);
                        holder.main.setBackground(mContext.getResources().getDrawable(R.drawable.rounded_frame_red));
                    }

                    if (sessionManager.getPOSMenuItemCountdown().equalsIgnoreCase("Yes") && itemCount > 0 && !item.getStatus().equalsIgnoreCase("86")) {
                        holder.itemCountOnHandView.setVisibility(View.VISIBLE);

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            // Badge thresholds are 1 to 10 red, 11 to 20 yellow and above 20
                            // green; e.g. 15 on hand gives a yellow badge.
                            if (itemCount <= 10)
                                holder.itemCountOnHandView.setBackgroundResource(R.drawable.format_layout_rounded_red);
                            else if (itemCount <= 20)
                                holder.itemCountOnHandView.setBackgroundResource(R.drawable.format_layout_rounded_yellow);
                            else
                                holder.itemCountOnHandView.setBackgroundResource(R.drawable.format_layout_rounded_green);
                        }

                        if (itemCount == 0 && sessionManager.getPOSMenuItemCountdown().equalsIgnoreCase("Yes")) {
                            holder.main.setBackground(mContext.getResources().getDrawable(R.drawable.rounded_frame_red));
                        } else {
                            if (!item.getIsSelected()) {
                                holder.main.setBackground(mContext.getResources().getDrawable(R.drawable.rounded_frame));
                            } else {
                                holder.main.setBackground(mContext.getResources().getDrawable(R.drawable.rounded_frame_selected));

                            }
                        }

                    } else {
                        holder.itemCountOnHandView.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            else {
                holder.itemCountOnHandView.setVisibility(View.GONE);
                // Items with no quantity that are not 86 get status "Active" written back into the
                // pojo, which is what the click handler later checks.
                if(item.getQty_in_hand() == null && !"86".equalsIgnoreCase(item.getStatus())) {
                    item.setStatus("Active");
                }
            }
        }else {
            holder.itemCountOnHandView.setVisibility(View.GONE);
            if(item.getQty_in_hand() == null && !"86".equalsIgnoreCase(item.getStatus())) {
                item.setStatus("Active");
            }
        }


    }

    /**
     * Matches by menu item id, marks only the first match as both selected and added, and redraws
     * just that row; with no match the list is left untouched.
     */
    public void setSelected(ItemsPojo item) {
        for (int i=0;i<mDataset.size();i++){
            if(mDataset.get(i).getMenu_item_id().equals(item.getMenu_item_id())){
                mDataset.get(i).setIsSelected(true);
                mDataset.get(i).setIsAdded(true);
                notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Returns the adapter's own list, so changes made through it show in the adapter after a
     * notify.
     */
    public ArrayList<ItemsPojo> getDataset() {
        return this.mDataset;
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }
}
