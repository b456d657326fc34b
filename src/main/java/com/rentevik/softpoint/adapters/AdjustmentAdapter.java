/*
 * Builds one fixed-size button per QuickShow entry, labelled with the translated name, selected
 * with white text when the entry is flagged selected and black otherwise. A tap only reports the
 * position with the fixed value 106 to the OnItemClickListener. The adapter keeps no selection of
 * its own, so a change must go into the QuickShow flags and be followed by notifyDataSetChanged.
 */
package com.rentevik.softpoint.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;

import com.rentevik.softpoint.R;
import com.rentevik.softpoint.common.OnItemClickListener;
import com.rentevik.softpoint.common.Utils;
import com.rentevik.softpoint.pojo.QuickShow;

import java.util.ArrayList;

public class AdjustmentAdapter extends BaseAdapter {
    ArrayList<QuickShow> planetList;
    private OnItemClickListener itemClickListener;

    public AdjustmentAdapter(ArrayList<QuickShow> planetList, Context mContext, OnItemClickListener itemClickListener) {
        super();
        this.mContext = mContext;
        this.planetList = planetList;
        this.itemClickListener = itemClickListener;
    }


    private Context mContext;

    @Override
    public int getCount() {
        return planetList.size();
    }

    @Override
    public Object getItem(int position) {
        // No item object is returned; rows read planetList by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final View rowView;

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent on each call; the button's params come from its XML container,
        // which must be a LinearLayout for the cast below.
        rowView = inflater.inflate(R.layout.adj_sur_button, null);
        final Button button = rowView.findViewById(R.id.adjsur_name);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) button.getLayoutParams();
        params.width = Utils.dpToPx(mContext,175);
        params.height = Utils.dpToPx(mContext,54);
        button.setLayoutParams(params);
        button.setText(getTranslation(planetList.get(position).getName()));
        if(planetList.get(position).getSelected()){
            button.setSelected(true);
            button.setTextColor(Color.WHITE);
        }else{
            button.setSelected(false);
            button.setTextColor(Color.BLACK);
        }
        // Capture button clicks
        button.setOnClickListener(v -> {
            // With a null listener the tap does nothing.
            if (itemClickListener != null) {
                itemClickListener.onItemClick(position, 106);
            }
        });

        return rowView;
    }

    /**
     * Takes the first case-insensitive hit in menu_labels_eu and returns the entry at the same
     * index in menu_labels. It falls back to x when there is no hit or when menu_labels is too
     * short.
     */
    public String getTranslation(String x) {
        String[] labelsEu = mContext.getResources().getStringArray(R.array.menu_labels_eu);
        String[] labels = mContext.getResources().getStringArray(R.array.menu_labels);
        int t = 0;
        while (labelsEu.length > t) {
            if (labelsEu[t].equalsIgnoreCase(x) && labels.length > t) {
                return labels[t];
            } else if (labelsEu[t].equalsIgnoreCase(x) && (labels.length <= t)) {
                break;
            }
            t++;
        }
        return x;
    }
}
