/*
 * Fills a table-picking dialog with one tile per table, showing an image, the table name and a
 * highlight for the table equal to selectedTable. tables, printersTo, printersFrom and
 * mDisplayTableUrls are parallel lists read at the same position, so each needs at least getCount
 * entries. The context must be a MenuActivity, because getView casts it before loading images.
 * Clicking a name that contains "occupied" asks for confirmation first. Either way, the path calls
 * the item listener with 105, sends the table name (possibly joined with printers) to the handler,
 * and dismisses the dialog.
 */
package com.rentevik.softpoint.adapters;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.rentevik.softpoint.R;
import com.rentevik.softpoint.activity.MenuActivity;
import com.rentevik.softpoint.common.OnItemClickListener;

import java.util.ArrayList;

import timber.log.Timber;

public class TableAdapter extends BaseAdapter
{
    /**
     * Display names; the lower-cased name decides whether a table counts as occupied.
     */
    ArrayList<String> tables;
    ArrayList<String> printersTo;
    ArrayList<String> printersFrom;
    String selectedTable;

    private Context mContext;
    private Handler handler;
    private Dialog tableDialog;
    private ArrayList<String> mDisplayTableUrls;
    private OnItemClickListener itemClickListener;

    /**
     * All lists are kept by reference, not copied.
     */
    public TableAdapter(ArrayList<String> arrTables, ArrayList<String> printersTo, ArrayList<String> printersFrom, Context c, String slt, Handler hndlr, Dialog tableDialog,
                        ArrayList<String> mDisplayTableUrls, OnItemClickListener itemClickListener)
    {
        mContext = c;
        this.tables = arrTables;
        this.printersTo = printersTo;
        this.printersFrom = printersFrom;
        this.selectedTable = slt;
        this.handler = hndlr;
        this.tableDialog = tableDialog;
        this.mDisplayTableUrls = mDisplayTableUrls;
        this.itemClickListener = itemClickListener;
    }

    public int getCount()
    {
        return tables.size();
    }

    public Object getItem(int i)
    {
        return null;
    }

    public long getItemId(int i)
    {
        return i;
    }

    public View getView(final int pos, View v, ViewGroup pv)
    {
        LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        v = layoutInflater.inflate(R.layout.grid_item_layout_select_table_popup, null);

        TextView textView = v.findViewById(R.id.grid_item_label);
        ImageView imageView = v.findViewById(R.id.grid_item_image);

        DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
        float dpHeight = metrics.heightPixels / metrics.density;
        float dpWidth = metrics.widthPixels / metrics.density;

        LinearLayout mLayout = v.findViewById(R.id.grid_item_container);
        // Screen dp divided by 12 high and 4 wide, converted back
        // to pixels.
        mLayout.getLayoutParams().height = (int)(dpHeight / 12 * metrics.density);
        mLayout.getLayoutParams().width = (int)(dpWidth / 4 * metrics.density);

        // The same no_image drawable shows while loading and when the load fails, and all loaded
        // data is cached on disk.
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.no_image);
        requestOptions.error(R.drawable.no_image);
        requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);

        // Avoid loading images into a finishing or destroyed activity
        if (!((MenuActivity)mContext).isFinishing() && !((MenuActivity)mContext).isDestroyed()) {
            // The image is this position's entry appended to a fixed base address.
            Glide.with(mContext).applyDefaultRequestOptions(requestOptions).load("https://media.example:2351/" + mDisplayTableUrls.get(pos)).into(imageView);
        }
        textView.setText(tables.get(pos));

        if(tables.get(pos).equals(selectedTable))
        {
            textView.setSelected(true);
            textView.setTextColor(Color.WHITE);
        }
        else
        {
            textView.setSelected(false);
            textView.setTextColor(Color.BLACK);
        }

        textView.setOnClickListener(v1 -> {
            Timber.tag("WORKS HERE").v("TEST*******************");
            // Case-insensitive substring test on the name, so any table whose name contains
            // "occupied" needs confirmation.
            if(tables.get(pos).toLowerCase().contains("occupied"))
            {
                new AlertDialog.Builder(mContext, R.style.AlertStyle)
                        .setMessage(mContext.getString(R.string.msg_this_table_is_currently_occupied))
                        .setPositiveButton(mContext.getString(R.string.msg_yes_lower), (dialog, id) -> {
                            Message msg = new Message();
                            String printerTo = "", printerFrom = "";

                            // A printer value counts only if it is not null, not empty and not
                            // "0"; otherwise it stays empty.
                            if (printersTo.get(pos) != null && !printersTo.get(pos).equalsIgnoreCase("") && !printersTo.get(pos).equalsIgnoreCase("0"))
                                printerTo = printersTo.get(pos);
                            if (printersFrom.get(pos) != null && !printersFrom.get(pos).equalsIgnoreCase("") && !printersFrom.get(pos).equalsIgnoreCase("0"))
                                printerFrom = printersFrom.get(pos);

                            // Here a usable printerTo alone is enough to add both printers, e.g.
                            // "T1" with printerTo "P2" and printerFrom "0" sends "T1-P2-".
                            if (printerTo.equalsIgnoreCase("") || printerTo.equalsIgnoreCase(" ") || printerTo.equalsIgnoreCase("0"))
                                msg.obj = tables.get(pos);
                            else
                                msg.obj = tables.get(pos) + "-" + printerTo + "-" + printerFrom;

                            // The listener runs before the message is sent and the dialogs close.
                            itemClickListener.onItemClick(pos, 105);

                            handler.sendMessage(msg);
                            tableDialog.dismiss();
                            // Both the confirmation and the table dialog close.
                            dialog.dismiss();
                        })
                        .setNegativeButton(mContext.getString(R.string.msg_no_lower), (dialog, id) -> {
                            // Declining sends nothing and leaves the table dialog open.
                            dialog.dismiss();
                        }).show();
            }
            else
            {
                itemClickListener.onItemClick(pos, 105);

                Message msg = new Message();
                // Unlike the occupied path, both printers must be usable here; "T1" with "P2" and
                // "0" sends only "T1".
                if(printersTo.get(pos) != null && !printersTo.get(pos).equalsIgnoreCase("") && !printersTo.get(pos).equalsIgnoreCase("0") &&
                        printersFrom.get(pos) != null && !printersFrom.get(pos).equalsIgnoreCase("") && !printersFrom.get(pos).equalsIgnoreCase("0"))
                {
                    msg.obj = tables.get(pos) + "-" + printersTo.get(pos) + "-" + printersFrom.get(pos);

                }
                else
                {
                    msg.obj = tables.get(pos);
                }
                handler.sendMessage(msg);
                // Dismissed after sending, so the handler still gets the message once the dialog
                // is gone.
                tableDialog.dismiss();
            }
        });

        return v;
    }
}
