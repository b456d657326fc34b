/*
 * Callbacks a split dialog uses to print, refresh, dismiss, and report tickets split into keyed
 * groups.
 */
package com.rentevik.softpoint.common.network;

import com.rentevik.softpoint.pojo.TicketItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public interface OnSplitDialogListener {
    void onPrint (ArrayList<String> updateTicketResponseArrayList);
    void refresh ();
    void onSplit(Map<String, List<TicketItem>> tickets, int split_entire);
    void dismiss();
}
