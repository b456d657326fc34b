/*
 * Opens the activity's payment transfer dialog for the ticket payment captured at construction,
 * using its getOmnivore_tickets_payments_id value.
 */
package com.rentevik.softpoint.activity;

import android.os.Handler;
import android.os.Message;

import com.rentevik.softpoint.pojo.TicketPayments;

import timber.log.Timber;

class PaymentTransferHandler extends Handler {
  final MenuActivity.ItemAdapter itemAdapter;
  final TicketPayments ticketPayments;

  PaymentTransferHandler(final MenuActivity.ItemAdapter itemAdapter, final TicketPayments ticketPayments) {
    this.itemAdapter = itemAdapter;
    this.ticketPayments = ticketPayments;
  }

  /**
   * Every message triggers the dialog; msg.what and the payload are ignored.
   */
  @Override public void handleMessage(Message msg) {
    Timber.tag("PriceDebug").d(
        "showPaymentTransferDialog()");
    itemAdapter.menuActivity.showPaymentTransferDialog(ticketPayments.getOmnivore_tickets_payments_id());
  }
}
