/*
 * Supplies a two-level navigation menu to an ExpandableListView. Group titles come from a list,
 * and each title maps to its child labels, or to null when the group has none. getGroupView and
 * getChildView inflate or reuse row layouts, pick an icon from the row's text through setIcon, and
 * color the row as selected or plain. The selection is held in selectedGroup and selectedChild and
 * set through setSelection. A child row is highlighted when both indexes match; a childless group
 * is highlighted when only the group index matches. getChildrenCount treats a null child list as
 * zero children, which also hides that group's expand arrow.
 */
package com.rentevik.softpoint.common;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentevik.softpoint.R;

import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class CustomExpandableListAdapter extends BaseExpandableListAdapter {


    private Context mContext;
    private List<String> mExpandableListTitle;
    /**
     * Maps each group title to its child labels; a null value marks a group without children.
     */
    private Map<String, List<String>> mExpandableListDetail;
    private LayoutInflater mLayoutInflater;

    /**
     * Both indexes start at -1, which matches no row because list positions start at 0, so nothing
     * is highlighted until setSelection is called.
     */
    private int selectedGroup = -1;
    private int selectedChild = -1;

    public CustomExpandableListAdapter(Context context, List<String> expandableListTitle,
                                       Map<String, List<String>> expandableListDetail) {
        mContext = context;
        mExpandableListTitle = expandableListTitle;
        mExpandableListDetail = expandableListDetail;
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public Object getChild(int listPosition, int expandedListPosition) {
        return mExpandableListDetail.get(mExpandableListTitle.get(listPosition))
                .get(expandedListPosition);
    }

    /**
     * Only stores the indexes and does not redraw anything; rows pick up the new colors the next
     * time the list rebinds them.
     */
    public void setSelection(int group, int child){
        Timber.tag("Expandable").d("8888888888888888 selected group is " + group + " selected child = " + child);
        selectedGroup = group;
        selectedChild = child;

    }

    @Override
    public long getChildId(int listPosition, int expandedListPosition) {
        // The id is the child's index inside its group, so children of different groups share ids;
        // hasStableIds returns false to match.
        return expandedListPosition;
    }

    @Override
    public View getChildView(int listPosition, final int expandedListPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        final String expandedListText = (String)getChild(listPosition, expandedListPosition);
        Timber.tag("Expandable").d("group=" + listPosition + " child=" + expandedListPosition + " " + expandedListText);

        // A recycled row is reused as is, so every visual property below is reset on each call to
        // clear the previous row's state.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.list_item, null);
        }
        TextView expandedListTextView = (TextView) convertView
                .findViewById(R.id.expandedListItem);
        ImageView imgIcon = convertView.findViewById(R.id.imgIcon);
        setIcon(expandedListText,imgIcon);

        RelativeLayout layout = (RelativeLayout)convertView.findViewById(R.id.layoutItem);

        // The highlight needs both indexes to match, e.g. setSelection(7, 2) highlights only the
        // third child of the eighth group.
        if (listPosition == selectedGroup && expandedListPosition == selectedChild) {
            imgIcon.setColorFilter(mContext.getResources().getColor(R.color.color_bright_orange));
            layout.setBackgroundColor(mContext.getResources().getColor(R.color.color_dark_gray));
            expandedListTextView.setTextColor(mContext.getResources().getColor(R.color.color_bright_orange));

        } else {

            imgIcon.setColorFilter(Color.WHITE);
            layout.setBackgroundColor(Color.TRANSPARENT);
            expandedListTextView.setTextColor(Color.WHITE);
        }
        expandedListTextView.setText(expandedListText);
        return convertView;
    }

    @Override
    public int getChildrenCount(int listPosition) {
        // Groups stored with a null list, as ExpandableListDataSource does for most titles, report
        // 0 instead of throwing.
        if (mExpandableListDetail.get(mExpandableListTitle.get(listPosition)) == null){
            Timber.tag("Expandable2").d("get children called for position " +  listPosition + " returning 0");
            return 0;
        }else {
            Timber.tag("Expandable2").d("get children called for position " + listPosition + " returning " + mExpandableListDetail.get(mExpandableListTitle.get(listPosition)).size());
            return mExpandableListDetail.get(mExpandableListTitle.get(listPosition)).size();
        }
    }

    @Override
    public Object getGroup(int listPosition) {

        // Returns null for an empty list or an index past the end, which getGroupView checks
        // before drawing.
        if (mExpandableListTitle != null && mExpandableListTitle.size() > 0 && listPosition < mExpandableListTitle.size())
            return mExpandableListTitle.get(listPosition);
        else
            return null;
    }

    @Override
    public int getGroupCount() {
        return mExpandableListTitle.size();
    }

    @Override
    public long getGroupId(int listPosition) {
        return listPosition;
    }

    @Override
    public View getGroupView(int listPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {


            Object obj = getGroup(listPosition);
            Timber.tag("Expandable").d("object is " + obj + "called with isExpanded? " + isExpanded + " and convert view? " + convertView);
            // When no title exists for the position, convertView is returned exactly as it was
            // passed in.
            if (obj != null){
                String listTitle = (String) obj;
                if (convertView == null) {
                    Timber.tag("Expandable").d("object is " + listTitle + " convertView was null ");
                    convertView = mLayoutInflater.inflate(R.layout.list_group, null);
                }
                TextView listTitleTextView = (TextView) convertView
                        .findViewById(R.id.listTitle);
                ImageView imgArrow = convertView
                        .findViewById(R.id.imgArrow);
                // A childless group cannot expand, so its arrow is removed from the layout rather
                // than left blank.
                if (getChildrenCount(listPosition) == 0){
                    imgArrow.setVisibility(ImageView.GONE);
                }else{
                    imgArrow.setVisibility(ImageView.VISIBLE);
                }

                ImageView imgIcon = convertView.findViewById(R.id.imgIcon);
                setIcon(listTitle,imgIcon);

                // The arrow image follows the expanded state on each bind, so a reused row never
                // shows a stale arrow.
                if(isExpanded)
                    imgArrow.setImageResource(R.drawable.ic_collapse);
                else
                    imgArrow.setImageResource(R.drawable.ic_expand);

                RelativeLayout layout = (RelativeLayout)convertView.findViewById(R.id.layoutGroup);

                // Only childless groups can show as selected; groups with children are always
                // drawn plain, and their selection appears on the matching child row instead.
                if (getChildrenCount(listPosition) == 0) {
                    if (listPosition == selectedGroup) {
                        imgIcon.setColorFilter(mContext.getResources().getColor(R.color.color_bright_orange));
                        layout.setBackgroundColor(mContext.getResources().getColor(R.color.color_dark_gray));
                        listTitleTextView.setTextColor(mContext.getResources().getColor(R.color.color_bright_orange));
                    } else {
                        imgIcon.setColorFilter(Color.WHITE);
                        layout.setBackgroundColor(Color.TRANSPARENT);
                        listTitleTextView.setTextColor(Color.WHITE);
                    }
                }else{
                    imgIcon.setColorFilter(Color.WHITE);
                    layout.setBackgroundColor(Color.TRANSPARENT);
                    listTitleTextView.setTextColor(Color.WHITE);
                }
                listTitleTextView.setText(listTitle);
            }


        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int listPosition, int expandedListPosition) {
        return true;
    }

    /**
     * Matches the exact, case-sensitive label in English or Spanish. An unmatched label leaves the
     * image unchanged, so a recycled row keeps the icon set for its previous row.
     */
    private void setIcon(String name, ImageView imgIcon){
        Timber.tag("Expandable").d("set icon called with " + name);
        switch (name){
            case "Sync":
            case "Sync Employees":
                imgIcon.setImageResource(R.mipmap.ic_submenu);
                break;

            case "New Ticket":
            case "Nueva orden":
                imgIcon.setImageResource(R.mipmap.ic_new_ticket);
                break;
            case "Tickets":
            case "Órdenes":
                imgIcon.setImageResource(R.mipmap.ic_ticket);
                break;
            case "Service Orders":
                imgIcon.setImageResource(R.mipmap.ic_service_order);
                break;
            case "Cash Management":
                imgIcon.setImageResource(R.mipmap.ic_transfer);
                break;
            case "Transfer All Tickets":
            case "Transferir todas las entradas":
                imgIcon.setImageResource(R.mipmap.ic_transfer_tickets);
                break;
            case "History":
            case "Historial":
                imgIcon.setImageResource(R.mipmap.ic_history);
                break;
            case "Adjust Tips":
                imgIcon.setImageResource(R.mipmap.ic_transfer_blue);
                break;
            case "Reports":
            case "Reportes":
                imgIcon.setImageResource(R.drawable.ic_report_2);
                break;
            case "Offline Mode":
                imgIcon.setImageResource(R.mipmap.ic_offline_mode);
                break;
            case "Settings":
            case "Ajustes":
                imgIcon.setImageResource(R.mipmap.ic_configure);
                break;
            case "Payment Matcher":
                imgIcon.setImageResource(R.mipmap.ic_payment_matcher);
                break;
            case "Open Drawer":
            case "Abrir caja registradora":
                imgIcon.setImageResource(R.mipmap.ic_open_drawer);
                break;
            case "Log Out":
            case "Cerrar sesión":
                imgIcon.setImageResource(R.mipmap.ic_log_out);
                break;
            case "Flash":
                imgIcon.setImageResource(R.mipmap.ic_reports);

                break;
            case "Ayuda":
            case "Help":
                imgIcon.setImageResource(R.drawable.ic_help_outline_black_24dp);
                break;
            // Both reader-test labels fall through to the same submenu icon.
            case "Pax Test Reader":

            case "Ingenico Test Reader":
                imgIcon.setImageResource(R.mipmap.ic_submenu);
                break;
            case "Pax Configuration":
                imgIcon.setImageResource(R.mipmap.ic_submenu);
                break;
            case "Test Network Printers":
                imgIcon.setImageResource(R.mipmap.ic_submenu);
                break;
            case "Configure Scale":
                imgIcon.setImageResource(R.mipmap.ic_submenu);
                break;
            case "Test Printer":
                imgIcon.setImageResource(R.mipmap.ic_submenu);
                break;
            case "Connect Ingenico Reader":
                imgIcon.setImageResource(R.mipmap.ic_submenu);
                break;
            case "Punch In/Out":
            case "Registro de Entrada/Salida":
                imgIcon.setImageResource(R.mipmap.ic_attandace);
                break;
        }
    }
}
