/*
 * Shows a list of company receivables in a RecyclerView, one row per CompanyReceivable, and keeps
 * one highlighted row in focusedItem. The highlight moves either by tapping a row or by D-pad
 * up/down keys caught by a key listener installed in onAttachedToRecyclerView. Both paths call
 * notifyItemChanged on the old and new rows, so onBindViewHolder repaints them. onBindViewHolder
 * fills the text fields, loads the row image with Glide and picks colors from focusedItem and row
 * parity. Each tap also reports the new selection to the OnItemClickListener and sends an empty
 * message to the Handler supplied by the caller.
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
import com.rentevik.softpoint.pojo.CompanyReceivable;

import java.util.ArrayList;

public class CompanyReceivableAdapter extends RecyclerView.Adapter<CompanyReceivableAdapter.ViewHolder> {

    /**
     * Looks up the row's views by id once per inflated row, so binding a recycled row only sets
     * values.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView txtName;
        private TextView txtBuisnessType;
        private TextView txtAddress;
        private TextView txtAssociate;
        private TextView txtRepresentative;
        private TextView txtPhone;
        private ImageView imgView;
        private LinearLayout mLienarLayout;

        public ViewHolder(View view) {
            super(view);

            txtName = (TextView) view.findViewById(R.id.txtName);
            txtBuisnessType = (TextView) view.findViewById(R.id.txtBusinessType);
            txtAddress = (TextView) view.findViewById(R.id.txtAddress);
            txtAssociate = (TextView) view.findViewById(R.id.txtAssociate);
            txtRepresentative = (TextView) view.findViewById(R.id.txtRepresentative);
            txtPhone = (TextView) view.findViewById(R.id.txtPhoneNum);

            imgView = (ImageView) view.findViewById(R.id.imgView);
            mLienarLayout = (LinearLayout) view.findViewById(R.id.rootLayout);
        }

        @Override
        public String toString() {
            return super.toString() + " '";
        }
    }

    /**
     * Receives message 0 when a row becomes selected by tap, and message 1 when the selected row
     * is tapped again and cleared.
     */
    private Handler handler;
    private final TypedValue mTypedValue = new TypedValue();
    /**
     * Resource id of the theme's selectableItemBackground, resolved once in the constructor and
     * applied to each newly inflated row.
     */
    private int mBackground;
    private ArrayList<CompanyReceivable> companyReceivables;
    private Context mContext;

    private OnItemClickListener itemClickListener;
    /**
     * Adapter position of the highlighted row, or -1 for none. Key navigation and taps share it,
     * so D-pad moves continue from the last tapped row.
     */
    private int focusedItem = -1;

    public CompanyReceivableAdapter(ArrayList<CompanyReceivable> companyReceivables, Handler handler, Context context, OnItemClickListener listener) {
        this.companyReceivables = companyReceivables;
        mContext = context;
        this.itemClickListener = listener;
        // With resolveRefs true the attribute is followed to its final resource, so resourceId can
        // be passed straight to setBackgroundResource.
        context.getTheme().resolveAttribute(R.attr.selectableItemBackground, mTypedValue, true);
        mBackground = mTypedValue.resourceId;
        this.handler = handler;
    }

    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Only ACTION_DOWN events move the selection, so a key press moves it once and the release
        // does nothing. Any other key or action returns false, leaving it to the RecyclerView's
        // normal handling.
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
     * Shifts focusedItem by direction (+1 down, -1 up) and returns whether the key was consumed.
     * With 5 items, DOWN from -1 gives 0 and is accepted. DOWN from 4 gives 5 and is rejected, so
     * focus stays on row 4 and false is returned. UP from -1 gives -2 and is also rejected.
     */
    private boolean tryMoveSelection(RecyclerView.LayoutManager lm, int direction) {
        int tryFocusItem = focusedItem + direction;

        // If still within valid bounds, move the selection, notify to redraw, and scroll
        if (tryFocusItem >= 0 && tryFocusItem < getItemCount()) {
            // The old row is notified before focusedItem changes, so it rebinds without the
            // highlight; the new row is notified after, so it rebinds with it.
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
                .inflate(R.layout.list_item_company_receivable, parent, false);
        // Gives each new row the theme's touch feedback background; when the row is highlighted,
        // the background color set in onBindViewHolder replaces it.
        v.setBackgroundResource(mBackground);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        CompanyReceivable companyReceivable = companyReceivables.get(position);

        holder.txtName.setText(companyReceivable.getName());
        holder.txtBuisnessType.setText(companyReceivable.getBusinessType());
        // Built as city, comma, state, space, zip; city A, state B and zip 123 show as "A, B 123".
        holder.txtAddress.setText(companyReceivable.getCity() + ", " + companyReceivable.getState() + " " + companyReceivable.getZip());
        holder.txtAssociate.setText(companyReceivable.getAssociated());
        holder.txtRepresentative.setText(companyReceivable.getRepresentative());
        // All spaces are removed, so "555 0100" shows as "5550100".
        holder.txtPhone.setText(companyReceivable.getPhone().replaceAll(" ",""));




        // Glide only loads an image when the item has an image string.
        if (!TextUtils.isEmpty(companyReceivable.getImages())) {
            RequestOptions options = new RequestOptions();
            options.placeholder(R.drawable.ic_photo_size_select_actual_black_24dp);
            options.error(R.drawable.ic_photo_size_select_actual_black_24dp);
            options.diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(mContext).applyDefaultRequestOptions(options)
                    .load(companyReceivable.getImages())
                    .into(holder.imgView);
        } else {
            // Clearing cancels any Glide load still pending for this recycled ImageView, so an
            // image requested for an earlier item cannot replace the no_image drawable set next.
            Glide.with(mContext).clear(holder.imgView);
            holder.imgView.setImageResource(R.drawable.no_image);
        }

        if (focusedItem == position) {
            holder.txtName.setTextColor(Color.WHITE);
            holder.txtBuisnessType.setTextColor(Color.WHITE);
            holder.txtAddress.setTextColor(Color.WHITE);
            holder.txtAssociate.setTextColor(Color.WHITE);
            holder.txtRepresentative.setTextColor(Color.WHITE);
            holder.txtPhone.setTextColor(Color.WHITE);

            holder.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.bg_ticket_selected));
        } else {
            holder.txtName.setTextColor(mContext.getResources().getColor(R.color.gray));
            holder.txtBuisnessType.setTextColor(mContext.getResources().getColor(R.color.gray));
            holder.txtAddress.setTextColor(mContext.getResources().getColor(R.color.gray));
            holder.txtAssociate.setTextColor(mContext.getResources().getColor(R.color.gray));
            holder.txtRepresentative.setTextColor(mContext.getResources().getColor(R.color.gray));
            holder.txtPhone.setTextColor(mContext.getResources().getColor(R.color.gray));

            // Runs after the gray colors are set, so red wins. The comparison ignores case, so
            // "not associated" also turns red.
            if (companyReceivable.getAssociated().equalsIgnoreCase("Not Associated")) {
                holder.txtAssociate.setTextColor(Color.RED);
            }

            // Stripes by position: odd rows (1, 3, ...) use bg_detail_header and even rows (0, 2,
            // ...) use bg_ticket_2.
            if ((position % 2) != 0) {
                holder.mLienarLayout.setBackgroundColor(mContext.getResources().getColor(R.color.bg_detail_header));
            } else {
                holder.mLienarLayout.setBackgroundColor(mContext.getResources().getColor(R.color.bg_ticket_2));
            }
        }


        // Tapping the highlighted row clears the selection and reports position -1; tapping any
        // other row moves the highlight there. The position used is the one this holder was last
        // bound with.
        holder.itemView.setOnClickListener(v -> {
            if (focusedItem == position) {
                notifyItemChanged(focusedItem);
                focusedItem = -1;
                itemClickListener.onItemClick(-1, 103);
                handler.sendEmptyMessage(1);

            } else {
                // Notifying before reassigning repaints the previously highlighted row as
                // unselected.
                notifyItemChanged(focusedItem);
                focusedItem = position;

                itemClickListener.onItemClick(position, 103); //103 is the action code for the company receivable list
                handler.sendEmptyMessage(0);
                notifyItemChanged(focusedItem);
            }
        });
    }

    @Override
    public int getItemCount() {
        return companyReceivables.size();
    }

}
