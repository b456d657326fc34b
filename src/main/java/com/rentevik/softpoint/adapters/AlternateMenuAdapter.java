/*
 * Lists menus in a RecyclerView and builds a set of chosen menu ids from two comma-separated
 * strings. Ids in the default string get no add or remove buttons, and ids in the current string
 * are highlighted orange. Add and remove taps edit the current-id list in place and rebind only
 * that row. getCurrentMenu hands back that same list so the caller can read the result.
 */
package com.rentevik.softpoint.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.rentevik.softpoint.R;
import com.rentevik.softpoint.common.SingleClickListener;
import com.rentevik.softpoint.pojo.menu.MenusPojo;

import java.util.ArrayList;
import java.util.List;

public class AlternateMenuAdapter extends RecyclerView.Adapter<AlternateMenuAdapter.MyViewHolder>{

    private List<MenusPojo> menuList;
    private List<String> mCurrentMenu = new ArrayList<>();
    private List<String> mDefaultMenu = new ArrayList<>();
    private Context mContext;

    /**
     * menuList is a raw List stored as List<MenusPojo>, so it must hold only MenusPojo objects for
     * onBindViewHolder to work, and both strings must be non-null for split.
     */
    public AlternateMenuAdapter(Context context, List menuList, String currentMenu, String defaultMenu){
        this.menuList = menuList;
        this.mContext = context;

        // Splits on bare commas without trimming, so "3, 7" yields "3" and " 7", and a menu with
        // id "7" would not match the second.
        String[] defaultArray = defaultMenu.split(",");
        for(int x = 0; x<defaultArray.length; x++){
            mDefaultMenu.add(defaultArray[x]);
        }

        String[] curArray = currentMenu.split(",");
        for(int y = 0; y<curArray.length; y++){
            mCurrentMenu.add(curArray[y]);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_alternate_menu, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        MenusPojo menu = menuList.get(position);
        holder.txtName.setText(menu.getName());

        // Both branches set visibility because holders are recycled; leaving one out would carry a
        // previous row's state over.
        if(mDefaultMenu.contains(menu.getId())){
            holder.btnAdd.setVisibility(View.GONE);
            holder.btnRemove.setVisibility(View.GONE);
        }else{
            holder.btnAdd.setVisibility(View.VISIBLE);
            holder.btnRemove.setVisibility(View.VISIBLE);
        }

        if(mCurrentMenu.contains(menu.getId())){
            holder.itemView.setBackgroundColor(ContextCompat.getColor(mContext,R.color.orange));
        }else{
            holder.itemView.setBackgroundColor(ContextCompat.getColor(mContext,R.color.bg_header));
        }
    }

    @Override
    public int getItemCount() {
        return menuList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        TextView txtName;
        ImageButton btnAdd;
        ImageButton btnRemove;

        public MyViewHolder(View itemView) {
            super(itemView);
            txtName = (TextView) itemView.findViewById(R.id.txtName);
            btnAdd = (ImageButton) itemView.findViewById(R.id.btnAdd);
            btnRemove = (ImageButton) itemView.findViewById(R.id.btnRemove);

            btnAdd.setOnClickListener(new SingleClickListener() {
                @Override
                public void onClicked(View v) {
                    // The contains check keeps each added id once; notifyItemChanged rebinds the
                    // row so its background turns orange.
                    if(!mCurrentMenu.contains(menuList.get(getAdapterPosition()).getId())){
                        mCurrentMenu.add(menuList.get(getAdapterPosition()).getId());
                        notifyItemChanged(getAdapterPosition());
                    }
                }
            });

            btnRemove.setOnClickListener(new SingleClickListener() {
                @Override
                public void onClicked(View v) {
                    // List.remove(Object) drops only the first equal id, so if the current string
                    // listed an id twice the row stays highlighted after one tap.
                    if(mCurrentMenu.contains(menuList.get(getAdapterPosition()).getId())){
                        mCurrentMenu.remove(menuList.get(getAdapterPosition()).getId());
                        notifyItemChanged(getAdapterPosition());
                    }
                }
            });
        }
    }

    /**
     * Returns the live list, not a copy, so later taps keep changing what the caller holds.
     */
    public List<String> getCurrentMenu(){
        return mCurrentMenu;
    }
}
