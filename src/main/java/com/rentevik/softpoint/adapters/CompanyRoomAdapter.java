/*
 * Shows company rooms in a RecyclerView and keeps one highlighted row in focusedItem. Each row
 * shows the client's name and id, the room and account, and an image. D-pad up/down keys, caught
 * by a key listener set when the adapter attaches, and row taps both change focusedItem. Both call
 * notifyItemChanged on the old and new rows, so onBindViewHolder repaints them. Taps also report
 * the selection to the OnItemClickListener and send an empty message to the supplied Handler.
 */
package com.rentevik.softpoint.adapters;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.rentevik.softpoint.R;
import com.rentevik.softpoint.common.OnItemClickListener;
import com.rentevik.softpoint.pojo.CompanyRoom;

import java.util.ArrayList;

public class CompanyRoomAdapter extends RecyclerView.Adapter<CompanyRoomAdapter.ViewHolder> {

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView txtName;
        private TextView txtRoomInfo;
        private ImageView imgView;
        private LinearLayout mLienarLayout;

        public ViewHolder(View view) {
            super(view);

            txtName = (TextView) view.findViewById(R.id.txtName);
            txtRoomInfo = (TextView) view.findViewById(R.id.txtRoomInfo);

            imgView = (ImageView) view.findViewById(R.id.imgView);
            mLienarLayout = (LinearLayout) view.findViewById(R.id.rootLayout);
        }

        @Override
        public String toString() {
            return super.toString() + " '";
        }
    }

    /**
     * Receives message 0 when a tap selects a row, and message 1 when the selected row is tapped
     * again and cleared.
     */
    private Handler handler;
    private final TypedValue mTypedValue = new TypedValue();
    private int mBackground;
    private ArrayList<CompanyRoom> companyRooms;
    private Context mContext;

    private OnItemClickListener itemClickListener;
    /**
     * Position of the highlighted row, or -1 for none; shared by key navigation and taps.
     */
    private int focusedItem = -1;

    public CompanyRoomAdapter(ArrayList<CompanyRoom> companyRooms, Handler handler, Context context, OnItemClickListener listener) {
        this.companyRooms = companyRooms;
        mContext = context;
        this.itemClickListener = listener;
        // Resolves the theme's selectableItemBackground once; onCreateViewHolder applies the
        // resulting resource id to every new row.
        context.getTheme().resolveAttribute(R.attr.selectableItemBackground, mTypedValue, true);
        mBackground = mTypedValue.resourceId;
        this.handler = handler;
    }

    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Acts only on ACTION_DOWN, so each press moves once. Other keys return false and pass on
        // to the RecyclerView.
        recyclerView.setOnKeyListener((v, keyCode, event) -> {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_DPAD_DOWN:
                        return tryMoveSelection(layoutManager, 1);
                    case KeyEvent.KEYCODE_DPAD_UP:
                        return tryMoveSelection(layoutManager, -1);
                }
            }
            return false;
        });
    }

    /**
     * Moves focusedItem by direction and reports whether the key was consumed. With 3 items, DOWN
     * from -1 lands on 0, DOWN from 2 would give 3 and is refused, and UP from 0 would give -1 and
     * is refused.
     */
    private boolean tryMoveSelection(RecyclerView.LayoutManager lm, int direction) {
        int tryFocusItem = focusedItem + direction;

        // If still within valid bounds, move the selection, notify to redraw, and scroll
        if (tryFocusItem >= 0 && tryFocusItem < getItemCount()) {
            notifyItemChanged(focusedItem);
            focusedItem = tryFocusItem;
            notifyItemChanged(focusedItem);
            lm.scrollToPosition(focusedItem);
            return true;
        }

        return false;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Create a new view.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_company_room, parent, false);
        // Touch feedback background; a highlighted row's background color from onBindViewHolder
        // replaces it.
        v.setBackgroundResource(mBackground);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        CompanyRoom companyRoom = companyRooms.get(position);

        // Name followed by the client id in parentheses: name X with id 7 shows "X (ID: 7)".
        holder.txtName.setText(companyRoom.getName() + " (ID: " + companyRoom.getClient_id() + ")");
        // The msg_room_space string, room, msg_account_space string and account id are joined with
        // no added separators, so any spacing comes from the two string resources.
        holder.txtRoomInfo.setText(mContext.getString(R.string.msg_room_space) + companyRoom.getRoom() + mContext.getString(R.string.msg_account_space) + companyRoom.getAccount_id());

        if (!TextUtils.isEmpty(companyRoom.getClient_image())) {
            RequestOptions options = new RequestOptions();
            options.placeholder(R.drawable.ic_photo_size_select_actual_black_24dp);
            options.error(R.drawable.ic_photo_size_select_actual_black_24dp);
            options.diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(mContext).applyDefaultRequestOptions(options)
                    .load(companyRoom.getClient_image())
                    .into(holder.imgView);
        } else {
            // Cancels a pending Glide load on this recycled view before showing no_image, so an
            // earlier item's image cannot appear later.
            Glide.with(mContext).clear(holder.imgView);
            holder.imgView.setImageResource(R.drawable.no_image);
        }

        if (focusedItem == position) {
            holder.txtName.setTextColor(Color.WHITE);
            holder.txtRoomInfo.setTextColor(Color.WHITE);

            holder.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.bg_ticket_selected));
        } else {
            holder.txtName.setTextColor(mContext.getResources().getColor(R.color.gray));
            holder.txtRoomInfo.setTextColor(mContext.getResources().getColor(R.color.gray));

            // Odd positions use bg_detail_header and even positions use bg_ticket_2; the
            // highlighted row skips this.
            if ((position % 2) != 0) {
                holder.mLienarLayout.setBackgroundColor(mContext.getResources().getColor(R.color.bg_detail_header));
            } else {
                holder.mLienarLayout.setBackgroundColor(mContext.getResources().getColor(R.color.bg_ticket_2));
            }
        }

        // A tap on the highlighted row clears it and reports -1; a tap elsewhere first repaints
        // the old row, then highlights this one.
        holder.itemView.setOnClickListener(v -> {
            if (focusedItem == position) {
                notifyItemChanged(focusedItem);
                focusedItem = -1;
                itemClickListener.onItemClick(-1, 104);
                handler.sendEmptyMessage(1);

            } else {
                notifyItemChanged(focusedItem);
                focusedItem = position;

                itemClickListener.onItemClick(position, 104); //104 is the action code for the company room list
                handler.sendEmptyMessage(0);
                notifyItemChanged(focusedItem);
            }
        });
    }

    @Override
    public int getItemCount() {
        return companyRooms.size();
    }

}
