package com.calvotro.sdk.v1.printer;

import android.accounts.Account;
import android.content.Context;
import android.os.RemoteException;

import com.calvotro.sdk.v1.BindingException;
import com.calvotro.sdk.v1.ClientException;
import com.calvotro.sdk.v1.ServiceException;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the payment platform SDK's PrinterConnector (platform SDK, not on any registry): the
 * platform is not on this device, so it lists no printers.
 */
public class PrinterConnector {

    public PrinterConnector(Context context, Account account, Object listener) {
    }

    public List<Printer> getPrinters() throws RemoteException, ClientException, ServiceException, BindingException {
        return new ArrayList<>();
    }
}
