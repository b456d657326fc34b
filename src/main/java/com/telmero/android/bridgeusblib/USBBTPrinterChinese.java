/*
 * Manages one USB connection to a device with a fixed vendor and product id. The broadcast
 * receiver and the startup scan both lead to connect(), which asks for permission if needed, opens
 * the device, claims the first interface of class USB_CLASS and picks its IN and OUT endpoints.
 * Once both endpoints exist, a background thread keeps bulk-reading the IN endpoint and passes
 * each chunk to the callback, while writeData queues bulk writes on a single-thread executor.
 * Every method reads and writes state through soleInstance, so getInstance must be called before
 * init.
 */
package com.telmero.android.bridgeusblib;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.util.Log;

import java.util.Arrays;
import java.util.Collection;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import static android.hardware.usb.UsbManager.ACTION_USB_DEVICE_ATTACHED;
import static android.hardware.usb.UsbManager.ACTION_USB_DEVICE_DETACHED;
import static com.telmero.android.bridgeusblib.USB_CONNECTION_STATUS.ATTACHED;
import static com.telmero.android.bridgeusblib.USB_CONNECTION_STATUS.DETACHED;
import static com.telmero.android.bridgeusblib.USB_CONNECTION_STATUS.NOT_READY;
import static com.telmero.android.bridgeusblib.USB_CONNECTION_STATUS.PERMISSION_DENIED;
import static com.telmero.android.bridgeusblib.USB_CONNECTION_STATUS.PERMISSION_GRANTED;
import static com.telmero.android.bridgeusblib.USB_CONNECTION_STATUS.READY;

/*
* This class is used for Chinese bluetooth printer
* */

class USBBTPrinterChinese {
    /**
     * Owner callback: onReceivedData gets a fresh copy of each non-empty read, on the reader
     * thread; onConnectionStatus gets every status passed to setConnectionStatus, on whichever
     * thread set it.
     */
    public interface IBTPrinterChinese {
        public void onReceivedData(byte[] data);
        public void onConnectionStatus(USB_CONNECTION_STATUS status);
    }
    private static final String TAG = "MYDEBUG";
    /**
     * Used both as the action of the permission PendingIntent and in the receiver's filter, so the
     * permission answer comes back to mBluetoothReceiver.
     */
    private static final String USB_PERMISSION = "com.example.usbtest";
    /**
     * Interface class code that getUsbInterface compares with getInterfaceClass() to choose the
     * interface to claim.
     */
    private static final int USB_CLASS = 7;
    /**
     * Only a device matching both this vendor id and PRODUCT_ID is handled, in the receiver and in
     * the startup scan alike.
     */
    private static final int VENDOR_ID = 1046;
    private static final int PRODUCT_ID = 20497;

    /**
     * volatile lets the double-checked creation in getInstance hand other threads a fully built
     * object; terminate sets it back to null, so the next getInstance builds a new one.
     */
    private static volatile USBBTPrinterChinese soleInstance = null;

    private IBTPrinterChinese iBTPrinterChinese;

    private UsbManager usbManager;
    /**
     * Only connect sets READY; writeData and retryToConnect test for it, and disconnect puts it
     * back to NOT_READY.
     */
    private USB_CONNECTION_STATUS currentStatus = NOT_READY;
    private UsbDeviceConnection usbDeviceConnection;
    // A USB endpoint is a finite collection of bytes (or a queue of packets) that defines the interface to a USB.
    private UsbEndpoint endpointOut;// Bulk OUT. This is the host-to-device flow of data
    private UsbEndpoint endpointIn;// Bulk IN. This is the device-to-host flow of data

    /**
     * Created anew by each connect and shut down by disconnect; its single thread keeps queued
     * writes in submission order.
     */
    private ExecutorService threadPool;
    private ReadRunnable readRunnable;
    private Thread readThread;



     private USBBTPrinterChinese(){}
    /**
     * Double-checked locking: the unsynchronized test skips the lock once the instance exists, and
     * the second test inside the lock stops two threads from each creating one.
     */
    static USBBTPrinterChinese getInstance(){
         if(soleInstance==null)
            synchronized (USBBTPrinterChinese.class){
                 if(soleInstance==null)
                     soleInstance = new USBBTPrinterChinese();
            }
        return soleInstance;
    }
    // Receives attach, detach and permission result broadcasts
    private BroadcastReceiver mBluetoothReceiver = new  BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts without a device extra, or for any other device, are dropped before the
            // action is looked at.
            UsbDevice usbDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
            if( usbDevice == null) return;
            // If product or vendor id doesn't match with our id just return
            if( usbDevice.getVendorId()!=VENDOR_ID || usbDevice.getProductId()!=PRODUCT_ID) return;

            String action = intent.getAction();
            switch (action) {
            case UsbManager.ACTION_USB_DEVICE_ATTACHED:
                setConnectionStatus(ATTACHED);
                // connect either requests permission and returns, or opens the device right away.
                connect(context, usbDevice);
                break;

            case UsbManager.ACTION_USB_DEVICE_DETACHED:
                // The listener sees DETACHED first and then NOT_READY, which disconnect reports.
                setConnectionStatus(DETACHED);
                disconnect();
                break;
            // Answer to the request made in connect; on a grant, connect runs again and now gets
            // past the permission check.
            case USB_PERMISSION:
                synchronized (this) {
                    boolean permissionGranted = intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false);
                    if (permissionGranted) {
                        setConnectionStatus(PERMISSION_GRANTED);
                        Log.d(TAG,"USBBTPrinterChinese PERMISSION GRANTED");
                        connect(context, usbDevice);
                    } else {
                        setConnectionStatus(PERMISSION_DENIED);
                        Log.d(TAG,"USBBTPrinterChinese permission denied for device " + usbDevice);
                    }
                }
            }// end switch

        }
    };

    /**
     * Registers the receiver before scanning, so a device plugged in afterwards is still caught; a
     * null usbManager falls back to the system USB service.
     */
    public void init(Context context,UsbManager usbManager,IBTPrinterChinese iBTPrinterChinese){
        IntentFilter filter = new IntentFilter(ACTION_USB_DEVICE_ATTACHED);
        filter.addAction(ACTION_USB_DEVICE_DETACHED);
        filter.addAction(USB_PERMISSION);
        context.registerReceiver(mBluetoothReceiver, filter);

        soleInstance.iBTPrinterChinese = iBTPrinterChinese;
        soleInstance.usbManager = (usbManager == null) ? (UsbManager) context.getSystemService(Context.USB_SERVICE) : usbManager;
        connectIfAlreadyAttached(context);

    }

    /**
     * Skips only when READY; in any other status it rescans the attached devices.
     */
    public void retryToConnect(Context context){
         if(currentStatus.equals(READY)) {
             Log.d(TAG, "USBBTPrinterChinese soleInstance retryToConnect ALREADY CONNECTED");
             return;
         }
        connectIfAlreadyAttached(context);

    }

    /**
     * Connects only the first matching device in the manager's list; if none is attached, nothing
     * changes and the receiver waits for an attach broadcast.
     */
    private void connectIfAlreadyAttached(Context context){
        // see if its already attached
        Collection<UsbDevice> deviceList = soleInstance.usbManager.getDeviceList().values();
        for (UsbDevice device : deviceList) {
            if (device.getVendorId() != VENDOR_ID  ||  device.getProductId()!= PRODUCT_ID) { continue;}
            connect(context,device);
            return;
        }
    }

    /**
     * When it succeeds it ends in READY. When opening the device, finding the interface, claiming
     * it or finding both endpoints fails, it returns early, and the status stays NOT_READY from
     * the disconnect call.
     */
    private void connect(Context context, UsbDevice usbDevice){
        if(!soleInstance.usbManager.hasPermission(usbDevice) )
        {
            Log.d(TAG," USBBTPrinterChinese does not have permission!!!");
            Intent permissionResult = new Intent(USB_PERMISSION);
            permissionResult.setPackage(context.getPackageName());
            // setPackage limits delivery of the result broadcast to this app's package.
            PendingIntent permissionIntent = PendingIntent.getBroadcast(context, 0, permissionResult, 0);
            soleInstance.usbManager.requestPermission(usbDevice, permissionIntent);
            return;
        }
        Log.d(TAG,"USBBTPrinterChinese passed permission test");
        // Stops any earlier reader, executor and connection first, so a second connect, such as
        // the one after a permission grant, does not leave them running.
        disconnect();

        soleInstance.threadPool = Executors.newSingleThreadExecutor();
        soleInstance.usbDeviceConnection = soleInstance.usbManager.openDevice(usbDevice);
        if( soleInstance.usbDeviceConnection==null){
            Log.e(TAG,"USBBTPrinterChinese usbdeviceconnection is null ==> Return");
            return;
        }
        UsbInterface usbInterface = getUsbInterface(usbDevice);
        if( usbInterface == null){
            Log.e(TAG,"USBBTPrinterChinese usbInterface is null==> Return" );
            return;
        }
        /* force --
         true will disconnect any kernel drivers if necessary
         */
        if (soleInstance.usbDeviceConnection.claimInterface(usbInterface, true)) {
            // Direction 0 equals UsbConstants.USB_DIR_OUT; getEndpoint returns the first endpoint
            // with a matching direction, whatever its transfer type.
            soleInstance.endpointOut = getEndpoint(usbInterface, 0);// OUT endpoint for print job
            soleInstance.endpointIn = getEndpoint(usbInterface, UsbConstants.USB_DIR_IN);// IN endpoint for data coming from the device
            if (soleInstance.endpointIn == null || soleInstance.endpointOut == null) return;
            // Read any unsolicited data coming from the device
            startReading();
            // READY is set only after the reader has started, so writeData refuses data until both
            // endpoints exist.
            setConnectionStatus(READY);
        }
    }
    /**
     * Order: drop queued writes, signal the reader to stop, then close the connection; NOT_READY
     * is reported even when nothing was open.
     */
    private void disconnect(){
        shutdownThreadPool();
        closeReadThread();
        if (soleInstance.usbDeviceConnection != null) {
            soleInstance.usbDeviceConnection.close();
            soleInstance.usbDeviceConnection = null;
        }
        setConnectionStatus(NOT_READY);
    }

    /**
     * Returns the first interface whose class equals USB_CLASS, or null when the device has no
     * interfaces or none matches.
     */
    private UsbInterface getUsbInterface(UsbDevice device) {
        int count = device.getInterfaceCount();
        Log.d(TAG,"USBBTPrinterChinese Interfaces count "+count);
        if (count == 0 ) return null;
        for (int idx = 0; idx < count; idx++) {
            UsbInterface usbInterface = device.getInterface(idx);
            if (usbInterface.getInterfaceClass() == USB_CLASS) return usbInterface;
        }
        return null;
    }
    /**
     * Returns the first endpoint whose direction equals the argument, or null for a null
     * interface, no endpoints or no match.
     */
    private UsbEndpoint getEndpoint(UsbInterface usbInterface, int direction) {
        if( usbInterface == null) return null;
        int count = usbInterface.getEndpointCount();
        if(count==0) return null;
        for (int idx = 0; idx < count; idx++) {
            UsbEndpoint usbEndpoint = usbInterface.getEndpoint(idx);
            if (usbEndpoint.getDirection() == direction) return usbEndpoint;
        }
        return null;
    }

    private void setConnectionStatus(USB_CONNECTION_STATUS connStatus) {
        soleInstance.currentStatus = connStatus;
        Log.d(TAG, "BTPRINTERCHINESE CONNECTION STATUS: " + connStatus);
        if( soleInstance.iBTPrinterChinese!=null) soleInstance.iBTPrinterChinese.onConnectionStatus(connStatus);
    }

    /**
     * Once soleInstance is null, instance methods that go through it fail until getInstance
     * creates a new instance.
     */
    public void terminate(Context context){
        disconnect();
        if( context!=null) context.unregisterReceiver(mBluetoothReceiver);
        soleInstance = null;
    }
    /**
     * Loops until close() clears isRunning; each positive length is copied out with Arrays.copyOf,
     * so the 4096-byte buffer can be reused for the next read at once.
     */
    private class ReadRunnable implements Runnable {
        private boolean isRunning = true;

        public void close() {
            isRunning = false;
        }

        @Override
        public void run() {
            byte[] buffer = new byte[4096];
            int len;
            while (isRunning) {
                if( soleInstance.usbDeviceConnection!=null && soleInstance.endpointIn!=null) {
                    // Timeout 0 makes bulkTransfer wait with no time limit until data arrives.
                    len = soleInstance.usbDeviceConnection.bulkTransfer(soleInstance.endpointIn, buffer, buffer.length, 0);
                    if (len > 0 && soleInstance.iBTPrinterChinese != null){
                        soleInstance.iBTPrinterChinese.onReceivedData(Arrays.copyOf(buffer, len));
                    }
                }

            }

         }

    }
    /**
     * Sends the whole array in one bulk transfer, waiting at most 5000 ms; a null or empty array,
     * or a missing connection or endpoint, only logs.
     */
    private class WriteRunnable implements Runnable {
        private byte[] data;


        public WriteRunnable(byte[] data) {
            this.data = data;
        }

        @Override
        public void run() {

            if( data!=null && data.length>0 && soleInstance.usbDeviceConnection!=null && soleInstance.endpointOut!=null)
                soleInstance.usbDeviceConnection.bulkTransfer(soleInstance.endpointOut, data, data.length, 5000);
            else{
                Log.d(TAG,"USBBTPrinterChinese Error data!=null && data.length>0 && soleInstance.usbDeviceConnection!=null && endpointOut!=null");
            }
        }
    }
    private void shutdownThreadPool() {
        if (soleInstance.threadPool != null) {
            // shutdownNow discards writes still queued and interrupts the running one.
            soleInstance.threadPool.shutdownNow();
            soleInstance.threadPool = null;
        }
    }
    /**
     * Returns true once the write is queued, not when the bytes reach the device; returns false
     * when the status is not READY or no executor exists.
     */
    public boolean writeData(final byte[] data) {
        if(soleInstance.currentStatus!= READY) {
            Log.d(TAG,"USBBTPrinterChinese Connection Status is not ready");
            return false;
        }

        if( soleInstance.threadPool==null){
            Log.d(TAG,"USBBTPrinterChinese Thread pool is null");
            return false;
        }
        soleInstance.threadPool.execute(new WriteRunnable(data));
        return true;
    }
    private void startReading() {
        closeReadThread();
        soleInstance.readRunnable = new ReadRunnable();
        soleInstance.readThread = new Thread(soleInstance.readRunnable);
        soleInstance.readThread.start();
    }
    /**
     * Only signals the runnable and drops the references; it does not wait for the thread, so a
     * bulkTransfer already under way returns on its own.
     */
    private synchronized void closeReadThread() {
        if (soleInstance.readRunnable != null) {
            soleInstance.readRunnable.close();
            soleInstance.readRunnable = null;
        }
        if (soleInstance.readThread != null) {
            soleInstance.readThread = null;
        }
    }
}
