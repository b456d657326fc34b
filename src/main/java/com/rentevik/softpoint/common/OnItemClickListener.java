/*
 * Reports a clicked ticket id together with an int flag that says whether to open it.
 */
package com.rentevik.softpoint.common;

public interface OnItemClickListener {
    void onItemClick(int ticketId, int shouldOpen);
}
