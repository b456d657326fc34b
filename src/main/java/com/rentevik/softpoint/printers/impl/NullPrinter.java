/*
 * Stands in for a terminal with no configured printer. connect, printText, openCashdrawer, both
 * bitmap methods and transactionPrint show a toast saying no printer is configured. The formatting
 * methods, disconnect and cutPaper do nothing, and every line-length getter returns 0.
 */
package com.rentevik.softpoint.printers.impl;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.rentevik.softpoint.SoftPointApplication;
import com.rentevik.softpoint.printers.IPrinter;
import com.rentevik.softpoint.printers.PrinterAlignment;
import com.rentevik.softpoint.printers.PrinterListener;

import timber.log.Timber;

public class NullPrinter implements IPrinter {

	@Override
	public boolean connect(PrinterListener listener) {
		Timber.d(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>CALLING NULL PRINTER CONNECT SHOULD TOAST AFTER");
		// The toast is posted to the main looper, so these methods can be called from a thread
		// without a Looper.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(SoftPointApplication.getStaticContext(), "There is no printer configured for this terminal, please go into BusinessPanel to configure.", Toast.LENGTH_SHORT).show();
			}
		});
		// The listener receives error -1 even though the method returns true.
		if (listener != null) {
			listener.onError(-1, "There is no printer configured for this terminal, please go into BusinessPanel to configure.");
		}
		return true;
	}

	@Override
	public boolean disconnect() {
		// Returns false, the value EpsonPrinter.disconnect uses for a job that was not sent.
		return false;
	}

	@Override
	public void setAlignment(PrinterAlignment alignment) {
	}

	@Override
	public void setFontStyle(boolean reverse, boolean underline, boolean bold, int font, int color) {
	}

	@Override
	public void setFontSize(int width, int height) {
	}

	@Override
	public void printText(String text, PrinterListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(SoftPointApplication.getStaticContext(), "There is no printer configured for this terminal, please go into BusinessPanel to configure.", Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	public int getACharLength() {
		return 0;
	}

	@Override
	public int getBCharLength() {
		return 0;
	}

	@Override
	public int getCCharLength() {
		return 0;
	}

	@Override
	public int getTextLength() {
		// With every length getter at 0, any column count derived from them is zero.
		return 0;
	}

	@Override
	public void openCashdrawer(PrinterListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(SoftPointApplication.getStaticContext(), "There is no printer configured for this terminal, please go into BusinessPanel to configure.", Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	public void printBitmap(Bitmap bmp, PrinterListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(SoftPointApplication.getStaticContext(), "There is no printer configured for this terminal, please go into BusinessPanel to configure.", Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	public void printBitmapBarcode(Bitmap bmp, PrinterListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(SoftPointApplication.getStaticContext(), "There is no printer configured for this terminal, please go into BusinessPanel to configure.", Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Neither shows a toast nor calls onReceiptPrintComplete on the listener.
	 */
	@Override
	public void cutPaper(PrinterListener listener) {
	}

	@Override
	public void transactionPrint(int control) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(SoftPointApplication.getStaticContext(), "There is no printer configured for this terminal, please go into BusinessPanel to configure.", Toast.LENGTH_SHORT).show();
			}
		});
	}

}
