/*
 * Checks DataBaseHandler's offline payment table on Robolectric's application database. Two
 * inserts with one transaction number leave a single row, which reads back with its fields, and
 * deleting by that number leaves the list empty.
 */
package com.rentevik.softpoint.common.sql;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.rentevik.softpoint.pojo.Transaction;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Store-and-forward card payments kept while the terminal is offline (PaxStoreAndForwardActivity). */
@RunWith(RobolectricTestRunner.class)
public class OfflineTransactionsTest {

    @Test
    public void storedOfflinePaymentIsListedOnceAndClearedAfterUpload() {
        DataBaseHandler db = new DataBaseHandler(RuntimeEnvironment.getApplication());
        db.insertOfflineTransaction("T1", "10.00", "2.00", "VISA", "4242", "1001", "7", "dev", "A1", "0", "",
                "10.00", "2.00", "{}", "u1", "", "12.00", "ut1", "1", "0", "");
        // the same transaction again replaces the row instead of adding one
        db.insertOfflineTransaction("T1", "10.00", "3.00", "VISA", "4242", "1001", "7", "dev", "A1", "0", "",
                "10.00", "3.00", "{}", "u1", "", "13.00", "ut1", "1", "0", "");

        List<Transaction> offline = db.getOfflineTransactionData();
        // A single row shows that the second insert replaced the first rather than adding a row.
        assertEquals(1, offline.size());
        Transaction t = offline.get(0);
        assertEquals("T1", t.getTransaction_number());
        assertEquals("4242", t.getLast4());
        assertEquals("1001", t.getTicketNumber());
        // The time field must equal the text after the first space of the stored datetime.
        assertEquals(t.getDatetime().split(" ")[1], t.getTime());

        // Deleting is keyed by transaction number, the same key the replacing insert used.
        db.deleteTransaction("T1");
        assertTrue(db.getOfflineTransactionData().isEmpty());
    }
}
