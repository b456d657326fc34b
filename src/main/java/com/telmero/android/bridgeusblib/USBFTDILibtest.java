/*
 * Drives a serial device through the D2xx library, for a fixed vendor id and either of two product
 * ids. The broadcast receiver and the startup scan both lead to connect(), which requests
 * permission if needed, opens the device through D2xxManager, applies the stored serial settings
 * and starts a polling reader thread. Port settings stay on the singleton and are applied only
 * inside connect, so initPortConfiguration must run before the device connects for them to take
 * effect. Writes go to the device on the caller's thread, and received bytes and status changes go
 * out through the IFTDIlib callback.
 */
package com.telmero.android.bridgeusblib;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.util.Log;

import com.ftdi.j2xx.D2xxManager;
import com.ftdi.j2xx.FT_Device;

import java.util.Arrays;
import java.util.Collection;

import static android.hardware.usb.UsbManager.ACTION_USB_DEVICE_ATTACHED;
import static android.hardware.usb.UsbManager.ACTION_USB_DEVICE_DETACHED;
import static com.telmero.android.bridgeusblib.USB_CONNECTION_STATUS.ATTACHED;
import static com.telmero.android.bridgeusblib.USB_CONNECTION_STATUS.DETACHED;
import static com.telmero.android.bridgeusblib.USB_CONNECTION_STATUS.NOT_READY;
import static com.telmero.android.bridgeusblib.USB_CONNECTION_STATUS.PERMISSION_DENIED;
import static com.telmero.android.bridgeusblib.USB_CONNECTION_STATUS.PERMISSION_GRANTED;
import static com.telmero.android.bridgeusblib.USB_CONNECTION_STATUS.READY;

public class USBFTDILibtest {
    /**
     * Owner callback: onReceivedData runs on the reader thread with a copy of each read, and
     * onConnectionStatus runs on whichever thread changed the status.
     */
    public interface IFTDIlib {
        public void onReceivedData(byte[] data);
        public void onConnectionStatus(USB_CONNECTION_STATUS status);
    }
    private static final String TAG = "MYDEBUG";
    /**
     * Action of the permission PendingIntent and of the receiver filter, so the answer to the
     * request comes back to mBluetoothReceiver.
     */
    private static final String USB_PERMISSION = "com.example.ftdilibrarytest";
    private static final int VENDOR_ID = 1027;// 0x0403
    private static final int PRODUCT_ID1= 24577;// 0x6001
    private static final int PRODUCT_ID2 = 24577;// 0x6001
    /**
     * Passed to setFlowControl as the XON and XOFF characters, whatever flow-control mode is
     * chosen.
     */
    private static final byte XON = (byte)0x11;
    private static final byte XOFF = (byte)0x13;

    private static volatile USBFTDILibtest soleInstance = null;

    private IFTDIlib iFTDI;

    /**
     * Defaults used by connect unless initPortConfiguration replaces them: 115200 baud, 8 data
     * bits, 1 stop bit, no parity and no flow control.
     */
    private SerialPortConfig.BAUDRATE baudrate = SerialPortConfig.BAUDRATE.BAUDRATE_115200;
    private SerialPortConfig.DATA_BITS dataBits = SerialPortConfig.DATA_BITS.DATA_BITS_8;
    private SerialPortConfig.STOP_BITS stopBits = SerialPortConfig.STOP_BITS.STOP_BITS_1;
    private SerialPortConfig.PARITY parity = SerialPortConfig.PARITY.PARITY_NONE;
    private SerialPortConfig.FLOW_CONTROL flowControl = SerialPortConfig.FLOW_CONTROL.FT_FLOW_NONE;

    private USB_CONNECTION_STATUS currentStatus = USB_CONNECTION_STATUS.NOT_READY;
    private UsbManager usbManager;
    /**
     * Set on each successful connect from D2xxManager.getInstance, and used to open the device.
     */
    private D2xxManager d2manager;
    /**
     * Non-null only between a successful open and disconnect; the reader and writeData both check
     * isOpen before using it.
     */
    private FT_Device ftDevice;


    private ReadRunnable readRunnable;
    private Thread readThread;

    private USBFTDILibtest(){}
    /**
     * Double-checked locking: the second null test inside the lock keeps two racing threads from
     * each creating an instance.
     */
    public static USBFTDILibtest getInstance(){
        if(soleInstance==null)
            synchronized (USBFTDILibtest.class){
                if(soleInstance==null)
                    soleInstance = new USBFTDILibtest();
            }
        return soleInstance;
    }

    // Receives attach, detach and permission result broadcasts
    private BroadcastReceiver mBluetoothReceiver = new  BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Drops broadcasts that carry no device or that come from another vendor before the
            // action is examined.
            UsbDevice usbDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
            if( usbDevice == null) return;
            // If product or vendor id doesn't match with our id just return
            if( usbDevice.getVendorId()!=VENDOR_ID) return;
            // The device is accepted when its product id equals either constant.
            if( usbDevice.getProductId()!=PRODUCT_ID1 && usbDevice.getProductId()!=PRODUCT_ID2) return;
            String action = intent.getAction();

            switch (action) {
            case UsbManager.ACTION_USB_DEVICE_ATTACHED:
                setConnectionStatus(ATTACHED);
                connect(context, usbDevice);
                break;

            case UsbManager.ACTION_USB_DEVICE_DETACHED:
                setConnectionStatus(DETACHED);
                disconnect();
                break;
            // Answer to the request made in connect; on a grant, connect runs again and now passes
            // the permission check.
            case USB_PERMISSION:
                synchronized (this) {
                    boolean permissionGranted = intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false);
                    if (permissionGranted) {
                        setConnectionStatus(PERMISSION_GRANTED);
                        connect(context, usbDevice);
                        Log.d(TAG,"USBFTDILibtest PERMISSION GRANTED");
                    } else {
                        setConnectionStatus(PERMISSION_DENIED);
                        Log.d(TAG,"USBFTDILibtest permission denied for device " + usbDevice);
                    }
                }
            }// end switch

        }
    };

    /**
     * Registers the receiver before scanning, so later attaches still reach connect; unlike the
     * printer class, it always takes the system USB service.
     */
    public void init(Context context,IFTDIlib iFTDI){
        IntentFilter filter = new IntentFilter(ACTION_USB_DEVICE_ATTACHED);
        filter.addAction(ACTION_USB_DEVICE_DETACHED);
        filter.addAction(USB_PERMISSION);
        context.registerReceiver(mBluetoothReceiver, filter);

        soleInstance.iFTDI = iFTDI;
        soleInstance.usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        connectIfAlreadyAttached(context);
    }
    /**
     * Skips only when READY; otherwise it scans the attached devices again.
     */
    public void retryToConnect(Context context){
        if(currentStatus.equals(READY)) {
            Log.d(TAG, "USBFTDILibtest retryToConnect ALREADY CONNECTED");
            return;
        }
        connectIfAlreadyAttached(context);
    }

    /**
     * Fetches the system service once more if it is missing, and gives up quietly if it is still
     * null; only the first matching device is connected.
     */
    private void connectIfAlreadyAttached(Context context){
        if( soleInstance.usbManager==null){
            com.telmero.android.bridgeusblib.Util.logError("Serial usbManager is null first check");
            soleInstance.usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        }
        if( soleInstance.usbManager==null) {
            com.telmero.android.bridgeusblib.Util.logError("Serial usbManager is null second check");
            return;
        }
        // see if its already attached
        Collection<UsbDevice> deviceList = soleInstance.usbManager.getDeviceList().values();
        for (UsbDevice device : deviceList) {
            if (device.getVendorId() != VENDOR_ID) continue;
            if (device.getProductId() != PRODUCT_ID1 && device.getProductId() != PRODUCT_ID2) continue;
            connect(context,device);
            return;
        }
    }
    /**
     * Without permission it only requests it and returns; the grant broadcast calls connect again.
     * With permission it tears down any earlier session, then registers and opens the device.
     */
    private void connect(Context context, UsbDevice usbDevice){
        if( soleInstance.usbManager==null){
            com.telmero.android.bridgeusblib.Util.logError("Serial usbManager is null first check");
            soleInstance.usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        }
        if( soleInstance.usbManager==null) {
            com.telmero.android.bridgeusblib.Util.logError("Serial usbManager is null second check");
            return;
        }

        if(!soleInstance.usbManager.hasPermission(usbDevice) )
        {
            Log.d(TAG," USBFTDILibtest does not have permission!!!");
            Intent permissionResult = new Intent(USB_PERMISSION);
            permissionResult.setPackage(context.getPackageName());
            PendingIntent permissionIntent = PendingIntent.getBroadcast(context, 0, permissionResult, 0);
            soleInstance.usbManager.requestPermission(usbDevice, permissionIntent);
            return;
        }
        Log.d(TAG,"USBFTDILibtest passed permission test");
        disconnect();

        try {
            soleInstance.d2manager = D2xxManager.getInstance(context);
            // A D2xxException here ends connect with the status left NOT_READY from disconnect.
            soleInstance.d2manager.addUsbDevice(usbDevice);
        } catch (D2xxManager.D2xxException e) {
            Log.d(TAG,"USBFTDILibtest Exception build() ==> "+e.getMessage());
            e.printStackTrace();
            return;
        }
        soleInstance.ftDevice = soleInstance.d2manager.openByUsbDevice(context, usbDevice);
        // Settings go to the device before the reader starts, and READY comes last, so writeData
        // is refused until the port is configured.
        if(soleInstance.ftDevice!=null && soleInstance.ftDevice.isOpen() == true){
            setConfig(soleInstance.baudrate,soleInstance.dataBits,soleInstance.stopBits,soleInstance.parity,soleInstance.flowControl);
            startReading();
            setConnectionStatus(READY);
        }else{
            Log.d(TAG,"USBFTDILibtest connect ==> soleInstance.ftDevice!=null && soleInstance.ftDevice.isOpen()==true");
        }

    }

    /**
     * Waits for the reader to end before closing, so no read runs while the device closes; if the
     * reader is in its 250 ms sleep, the wait can last about that long.
     */
    public void disconnect(){
        closeReadThread();
        if(soleInstance.ftDevice!=null && true==soleInstance.ftDevice.isOpen()) {
            soleInstance.ftDevice.close();
            soleInstance.ftDevice = null;
        }
        setConnectionStatus(NOT_READY);
    }

    /**
     * Only stores the values; they reach the device on the next connect, through setConfig.
     */
    public void initPortConfiguration(SerialPortConfig.BAUDRATE baudrate, SerialPortConfig.DATA_BITS dataBits, SerialPortConfig.STOP_BITS stopBits,SerialPortConfig.PARITY parity, SerialPortConfig.FLOW_CONTROL flowControl){
        soleInstance.baudrate = baudrate;
        soleInstance.dataBits  = dataBits;
        soleInstance.stopBits = stopBits;
        soleInstance.parity = parity;
        soleInstance.flowControl = flowControl;
    }

    /**
     * Writes on the caller's thread and returns nothing; when the status is not READY, the device
     * is closed, or the data is null or empty, it only logs.
     */
    public void writeData(final byte[] data) {
        if( !soleInstance.currentStatus.equals(READY) ) {
            Log.d(TAG,"FTDI writeData Connection Status is not ready");
            return;
        }
        if( soleInstance.ftDevice==null || soleInstance.ftDevice.isOpen()!=true){
            Log.d(TAG,"FTDI writeData soleInstance.ftDevice==null || soleInstance.ftDevice.isOpen()!=true");
            return;
        }
        if(data==null || data.length<1){
            Log.d(TAG,"USBFTDILibtest writeData data==null || data.length<1");
            return;
        }
        soleInstance.ftDevice.write(data);
    }
    private void setConnectionStatus(USB_CONNECTION_STATUS connStatus) {
        soleInstance.currentStatus = connStatus;
        Log.d(TAG, "FTDI CONNECTION STATUS: " + connStatus);
        if(soleInstance.iFTDI!=null) soleInstance.iFTDI.onConnectionStatus(connStatus);
    }

    /**
     * Resets the bit mode to plain UART first, then sets the baud rate, the data, stop and parity
     * settings, and the flow control, each from the enum's getValue().
     */
    private void setConfig(SerialPortConfig.BAUDRATE br,SerialPortConfig.DATA_BITS db,SerialPortConfig.STOP_BITS sb,SerialPortConfig.PARITY pr,SerialPortConfig.FLOW_CONTROL fc) {
        // configure our port
        // reset to UART mode for 232 devices
        soleInstance.ftDevice.setBitMode((byte) 0, D2xxManager.FT_BITMODE_RESET);
        soleInstance.ftDevice.setBaudRate(br.getValue());// Baudrate
        soleInstance.ftDevice.setDataCharacteristics(db.getValue(), sb.getValue(), pr.getValue());
        soleInstance.ftDevice.setFlowControl(fc.getValue(),XON,XOFF);
    }

    private void startReading() {
        closeReadThread();
        soleInstance.readRunnable = new ReadRunnable();
        soleInstance.readThread = new Thread(soleInstance.readRunnable);
        soleInstance.readThread.start();
    }
    /**
     * Joins the reader unless called from the reader thread itself; if the join is interrupted,
     * the interrupt flag is set again for the caller.
     */
    private synchronized void closeReadThread() {
        if (soleInstance.readRunnable != null) {
            soleInstance.readRunnable.close();
            soleInstance.readRunnable = null;
        }
        if (soleInstance.readThread != null) {
            // A thread joining itself would wait forever, so the join is skipped on the reader's
            // own thread.
            if (soleInstance.readThread != Thread.currentThread()) {
                try {
                    soleInstance.readThread.join();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            soleInstance.readThread = null;
        }
    }
    /**
     * Afterwards soleInstance is null, so other calls need a fresh getInstance and init.
     */
    public void terminate(Context context){
        disconnect();
        if( context!=null) context.unregisterReceiver(mBluetoothReceiver);
        soleInstance = null;
    }

    /**
     * isRunning is volatile, so the close() call from another thread is seen by the loop on its
     * next pass.
     */
    private class ReadRunnable implements Runnable {
        private volatile boolean isRunning = true;
        public void close() {
            isRunning = false;
        }
        @Override
        public void run() {
            byte[] readBuffer = new byte[4096];
            while (isRunning) {
                if( soleInstance.ftDevice!=null && soleInstance.ftDevice.isOpen()==true ){
                    // getQueueStatus gives the number of bytes waiting; at 0 the loop sleeps 250
                    // ms before polling again, instead of spinning.
                    int lengthQueue = soleInstance.ftDevice.getQueueStatus();
                    if(lengthQueue==0) {
                        try{
                            Thread.sleep(250);
                        }catch (InterruptedException e){
                            e.printStackTrace();
                        }
                        continue;
                    }
                    if( lengthQueue>0) {
                        Log.d(TAG,"USBFTDILibtest Length queue: "+lengthQueue);
                        // Reads at most one buffer per pass: 5000 queued bytes give a read of
                        // 4096, and the other 904 come on the next pass; 100 queued bytes give a
                        // read of 100.
                        int nb = soleInstance.ftDevice.read(readBuffer, (lengthQueue>=readBuffer.length) ? readBuffer.length : lengthQueue);
                        Log.d(TAG,"USBFTDILibtest Length read: "+nb);
                        if( nb>0 && soleInstance.iFTDI != null) soleInstance.iFTDI.onReceivedData( Arrays.copyOf(readBuffer, nb) );

                    }

                }// end outer if
            }// end while
        }// end run
    }
}
