/*
 * Builds one fixed-size button per QuickShow entry, labelled with a translated name, with white
 * text when the entry is selected and black text otherwise. A tap reports the position and the
 * fixed value 101 to the OnItemClickListener. It then records the tapped position and label, which
 * callers read back through getSelectedPosition and getSelectedButtonName.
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

public class AdjSurAdapter extends BaseAdapter {
    ArrayList<QuickShow> planetList;
    /** The shown buttons (adjustments or surcharges), as the payment screen names them. */
    public ArrayList<QuickShow> adjustmentButtons, surchargeButtons;
    /**
     * Stays -1 until the first button tap.
     */
    private int selectedPosition = -1;
    private boolean sMode = false;
    private String selectedName = "";
    private OnItemClickListener itemClickListener;

    public AdjSurAdapter(ArrayList<QuickShow> planetList, Context mContext, OnItemClickListener itemClickListener) {
        super();
        this.mContext = mContext;
        this.planetList = planetList;
        // Both fields point to the same list object as planetList, so a change made through any of
        // the three is seen by all.
        adjustmentButtons = surchargeButtons = planetList;
        this.itemClickListener = itemClickListener;
    }

    public void setsMode(boolean mode){
        sMode = mode;
    }

    public boolean getsMode(){
        return sMode;
    }

    public int getSelectedPosition() {
        return this.selectedPosition;
    }

    public String getSelectedButtonName() {
        return this.selectedName;
    }

    private Context mContext;

    @Override
    public int getCount() {
        return planetList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns no item; getView reads planetList by position instead.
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
        // A fresh row is inflated on each call without a parent, so the button's LayoutParams come
        // from its enclosing view in the XML, and the cast below needs that view to be a
        // LinearLayout.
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
            if (itemClickListener != null) {
                itemClickListener.onItemClick(position, 101);
            }

             // Set after the listener returns, so inside onItemClick the getters still give the
             // previous tap; the stored name is the shown, translated text.
             selectedPosition = position;
             selectedName = (String) button.getText();
        });

        return rowView;
    }

    /**
     * Finds the first case-insensitive match of x in menu_labels_eu and returns the entry at the
     * same index of menu_labels: a match at index 2 with five labels returns labels[2], but with
     * only two labels, or with no match, x comes back unchanged.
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
