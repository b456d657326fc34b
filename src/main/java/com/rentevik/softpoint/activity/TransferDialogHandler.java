/*
 * Ties one ticket payment to a Handler, so that a message, whenever it is delivered, opens the
 * transfer dialog through the adapter's activity.
 */
package com.rentevik.softpoint.activity;

import android.os.Handler;
import android.os.Message;

import com.rentevik.softpoint.pojo.TicketPayments;

/**
 * Handler that opens the payment transfer dialog for the captured payment. Any message does this,
 * and its content is ignored.
 */
class TransferDialogHandler extends Handler
{

    final MenuActivity.ItemAdapter adapter;

    /**
     * Captured at construction; its payments id is read when a message is handled, not when the
     * handler is built.
     */
    final TicketPayments val$ticketPayments;

    TransferDialogHandler(final MenuActivity.ItemAdapter adapter, final TicketPayments val$ticketPayments)
    {
        super();
        this.adapter = adapter;
        this.val$ticketPayments = val$ticketPayments;
    }

    public void handleMessage(Message message)
    {
        adapter.activity.showPaymentTransferDialog(val$ticketPayments.getOmnivore_tickets_payments_id());
    }
}
