/*
 * Drives one USB serial device, chosen by vendor and product ID, as a CDC port through a single
 * shared instance. init registers a receiver for attach, detach and permission broadcasts, then
 * tries any device already plugged in. connect asks for permission if needed, opens the device,
 * claims the first interface of class USB_CLASS and takes its first OUT and IN endpoints. When
 * both endpoints exist, a dedicated thread reads continuously and hands bytes to the
 * IUSBSecondDisplay callback, the status becomes READY, and a line-coding request is queued.
 * Writes and line-coding requests share one single-thread executor, so they run in the order
 * queued, and every status change is reported to the callback.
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
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

class USBMicrochipCDC {

    private static final String TAG = "MYDEBUG";
    private static final String MANUFACTURER_NAME = "STMicroelectronics";
    private static final int VENDOR_ID = 0x0483;
    /**
     * A device is used only when both its vendor and product IDs equal these values, both in the
     * attach scan and in the receiver.
     */
    private static final int PRODUCT_ID = 0x5740;
    private static final int USB_CLASS = 10;
    private UsbManager usbManager;
    private UsbDeviceConnection usbDeviceConnection;
    /**
     * Starts as NOT_READY; writeData, setPortConfiguration, retryToConnect and setBaudRate all
     * compare it with READY.
     */
    private USB_CONNECTION_STATUS currentStatus = USB_CONNECTION_STATUS.NOT_READY;
    private IUSBSecondDisplay iUSBSecondDisplay;
    private ExecutorService threadPool;
    /**
     * Action of the permission PendingIntent; the receiver listens for it so that a granted
     * request leads straight into connect.
     */
    private static final String USB_PERMISSION = "com.telmero.android.bridgeusblib.USBMicrochipCDC";
    /**
     * Baud rate placed in the line coding on each successful connect; setBaudRate changes it and
     * reconnects.
     */
    private int baudRate = 115200;
    private UsbEndpoint endpointIn;
    private UsbEndpoint endpointOut;

    /**
     * Each parity selector is written unchanged, 0 to 4, into the parity byte of the line coding.
     */
    public final static int PARITY_NONE = 0;
    public final static int PARITY_ODD = 1;
    public final static int PARITY_EVEN = 2;
    public final static int PARITY_MARK = 3;
    public final static int PARITY_SPACE = 4;
    /**
     * These are selectors, not wire values: getConfigurationByte encodes STOP_BITS_1 as 0,
     * STOP_BITS_15 as 1 and STOP_BITS_2 as 2.
     */
    public final static int STOP_BITS_1 = 1;
    public final static int STOP_BITS_2 = 2;
    public final static int STOP_BITS_15 = 3;

    /**
     * Data bits for serial port.
     */
    public final static int DATA_BITS_5 = 5;
    public final static int DATA_BITS_6 = 6;
    public final static int DATA_BITS_7 = 7;
    public final static int DATA_BITS_8 = 8;


    /**
     * bmRequestType for a class request from host to interface, used with the CDC SET_LINE_CODING
     * request.
     */
    private static final int CDC_REQTYPE_HOST2DEVICE = 0x21;// 0x21
    private static final int CDC_SET_LINE_CODING = 0x20;//32

    public final static int FLOW_CONTROL_OFF = 0;
    public final static int FLOW_CONTROL_RTS_CTS = 1;
    public final static int FLOW_CONTROL_DSR_DTR = 2;
    public final static int FLOW_CONTROL_XON_XOFF = 3;


    /**
     * volatile so that the double-checked lock in getInstance hands other threads a fully built
     * instance; terminate sets it back to null.
     */
    private static volatile USBMicrochipCDC soleInstance;

    /**
     * The second null check inside the lock stops two threads that both saw null from building two
     * instances.
     */
    static USBMicrochipCDC getInstance(){
        //If there is no instance available, create new one
        if (soleInstance == null) {
           synchronized (USBMicrochipCDC.class) {
               if(soleInstance==null) {
                   soleInstance = new USBMicrochipCDC();
               }
           }
        }
        return soleInstance;
    }

    private USBMicrochipCDC() {
    }


    private Thread readThread;

    /**
     * Must run before any connect, since it sets the callback and the UsbManager used by connect
     * and the receiver; the receiver stays registered until terminate unregisters it.
     */
    public void init(Context context, IUSBSecondDisplay iUSBSecondDisplay) {
        IntentFilter filter = new IntentFilter(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        filter.addAction(USB_PERMISSION);
        context.registerReceiver(mBluetoothReceiver, filter);
        soleInstance.iUSBSecondDisplay = iUSBSecondDisplay;
        soleInstance.usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        // Covers a device plugged in before the receiver existed, for which no attach broadcast
        // will arrive.
        connectIfAlreadyAttached(context);
    }

    /**
     * Does nothing while READY; otherwise it rescans attached devices, for example after a denied
     * permission or a failed open.
     */
    public void retryToConnect(Context context) {
        if (soleInstance.currentStatus.equals(USB_CONNECTION_STATUS.READY)) {
            Log.d(TAG, "USBMicrochipCDC retryToConnect ALREADY CONNECTED");
            return;
        }
        connectIfAlreadyAttached(context);
    }

    /**
     * Search for an already attached usb
     *
     * @param context Context
     */
    private void connectIfAlreadyAttached(Context context) {

        // The UsbManager is fetched again if init has not set it, so this scan also works when
        // called first from retryToConnect or setBaudRate.
        if (soleInstance.usbManager == null) {
            Util.logError("MICROCHIP CDC  usbManager is null first check");
            soleInstance.usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        }
        if (soleInstance.usbManager == null) {
            Util.logError("Microchip CDC usbManager is null second check");
            return;
        }
        // Only the first matching device is connected; if none matches, nothing happens and the
        // status is left as it was.
        for (UsbDevice usbDevice : soleInstance.usbManager.getDeviceList().values()) {
            if (usbDevice.getVendorId() == VENDOR_ID && usbDevice.getProductId() == PRODUCT_ID) {
                connect(context, usbDevice);
                break;
            }
        }
    }

    /**
     * Without permission it only requests it and returns; the USB_PERMISSION broadcast then calls
     * connect again. Any early return after disconnect leaves the status at NOT_READY.
     */
    private void connect(Context context, UsbDevice usbDevice) {

        if (soleInstance.usbManager == null) {
            Util.logError("MICROCHIP CDC  usbManager is null first check");
            soleInstance.usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        }
        if (soleInstance.usbManager == null) {
            Util.logError("Microchip CDC usbManager is null second check");
            return;
        }

        if (!soleInstance.usbManager.hasPermission(usbDevice)) {
            Log.d(TAG, "USBMicrochipCDC does not have permission!!!");

            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, new Intent(USB_PERMISSION), 0);
            soleInstance.usbManager.requestPermission(usbDevice, pendingIntent);
            return;
        }

        Log.d(TAG, "USBMicrochipCDC passed permission test");

        // Releases any earlier executor, reader and connection before opening, so a repeated
        // attach or permission broadcast never leaves two readers on one endpoint.
        disconnect();

        // A new executor is needed on every connect because the one stopped by shutdownNow in
        // disconnect cannot be reused.
        soleInstance.threadPool = Executors.newSingleThreadExecutor();
        soleInstance.usbDeviceConnection = soleInstance.usbManager.openDevice(usbDevice);

        if (soleInstance.usbDeviceConnection == null) {
            Log.e(TAG, "USBMicrochipCDC usbdeviceconnection is null ==> Return");
            return;
        }

        UsbInterface usbInterface = getUsbInterface(usbDevice);

        if (usbInterface == null) {
            Log.e(TAG, "USBMicrochipCDC usbInterface is null==> Return");
            return;
        }

        // Passing true lets Android detach a kernel driver bound to the interface. If the claim
        // fails or either endpoint is missing, the status stays NOT_READY.
        boolean claimInterface = soleInstance.usbDeviceConnection.claimInterface(usbInterface, true);
        if (claimInterface) {
            soleInstance.endpointOut = getEndpoint(usbInterface, 0);
            soleInstance.endpointIn = getEndpoint(usbInterface, UsbConstants.USB_DIR_IN);
            if (soleInstance.endpointIn != null && soleInstance.endpointOut != null) {
                // setPortConfiguration refuses to run unless the status is READY, so it must come
                // after setConnectionStatus.
                startReading();
                setConnectionStatus(USB_CONNECTION_STATUS.READY);
                setPortConfiguration();
            }

        }
    }

    /**
     * Stops the executor, stops the reader, closes the connection, and reports NOT_READY even when
     * nothing was open.
     */
    private void disconnect() {
        shutdownThreadPool();
        closeReadThread();
        if (soleInstance.usbDeviceConnection != null) {
            soleInstance.usbDeviceConnection.close();
            soleInstance.usbDeviceConnection = null;
        }
        setConnectionStatus(USB_CONNECTION_STATUS.NOT_READY);
    }

    /**
     * Γύρνα Επιστρέψει το USB interface που θα χρησιμοποιηθεί
     *
     * @param usbDevice UsbDevice
     * @return null if no such interface
     */
    private UsbInterface getUsbInterface(UsbDevice usbDevice) {

        // Scans interfaces in index order and returns the first whose class equals USB_CLASS; null
        // when the device has no interfaces or none matches.
        int interfaceCount = usbDevice.getInterfaceCount();

        Log.d(TAG, "Interfaces count " + interfaceCount);
        if (interfaceCount == 0) {
            return null;
        }
        UsbInterface usbInterface;
        for (int i = 0; i < interfaceCount; i++) {
            usbInterface = usbDevice.getInterface(i);
            if (usbInterface.getInterfaceClass() == USB_CLASS) { //UsbConstants.USB_CLASS_CDC_DATA
                return usbInterface;
            }
        }

        return null;
    }

    /**
     * Return Endpoint
     *
     * @param usbInterface UsbInterface
     * @param direction    USB_DIR_IN or  USB_DIR_OUT
     * @return null if not found
     */
    private UsbEndpoint getEndpoint(UsbInterface usbInterface, int direction) {
        // Returns the first endpoint whose direction equals the argument; connect passes 0, which
        // equals UsbConstants.USB_DIR_OUT, and USB_DIR_IN. Returns null for a null interface or
        // when nothing is found.
        if (usbInterface == null) {
            return null;
        }

        int endpointCount = usbInterface.getEndpointCount();
        if (endpointCount == 0) {
            return null;
        }

        UsbEndpoint usbEndpoint;
        for (int i = 0; i < endpointCount; i++) {
            usbEndpoint = usbInterface.getEndpoint(i);
            if (usbEndpoint.getDirection() == direction) {
                return usbEndpoint;
            }
        }

        return null;

    }

    /**
     * Notifies the callback on the calling thread, which is the main thread for broadcasts; before
     * init sets a callback, only the log records the change.
     */
    private void setConnectionStatus(USB_CONNECTION_STATUS status) {
        soleInstance.currentStatus = status;
        Log.d(TAG, "MICROCHIP CONNECTION STATUS: " + status);
        if (soleInstance.iUSBSecondDisplay != null) {
            soleInstance.iUSBSecondDisplay.onConnectionStatus(status);
        }
    }


    /**
     * Afterwards the next getInstance builds a new instance with no receiver and no UsbManager, so
     * init must be called again. A null context skips unregistering the receiver.
     */
    public void terminate(Context context) {
        disconnect();
        if (context != null) {
            context.unregisterReceiver(mBluetoothReceiver);
        }
        soleInstance = null;
    }

    /**
     * shutdownNow interrupts the running task and discards any queued writes and configuration
     * requests.
     */
    private void shutdownThreadPool() {
        if (soleInstance.threadPool != null) {
            soleInstance.threadPool.shutdownNow();
            soleInstance.threadPool = null;
        }
    }

    /**
     * Ignores every other device. ATTACHED is reported before connect, so with permission already
     * held the callback sees ATTACHED, then NOT_READY, then READY.
     */
    private BroadcastReceiver mBluetoothReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
            if (device.getVendorId() == VENDOR_ID && device.getProductId() == PRODUCT_ID) {
                switch (intent.getAction()) {
                    case UsbManager.ACTION_USB_DEVICE_ATTACHED:
                        setConnectionStatus(USB_CONNECTION_STATUS.ATTACHED);
                        connect(context, device);
                        break;
                    case UsbManager.ACTION_USB_DEVICE_DETACHED:
                        setConnectionStatus(USB_CONNECTION_STATUS.DETACHED);
                        disconnect();
                        break;
                    case USB_PERMISSION:
                        synchronized (this)
                        {
                            // A missing extra counts as denied.
                            boolean result = intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED,false);
                            if(result)
                            {
                                setConnectionStatus(USB_CONNECTION_STATUS.PERMISSION_GRANTED);
                                connect(context,device);
                                Log.d(TAG,"PERMISSION GRANTED");

                            }
                            else
                            {
                                setConnectionStatus(USB_CONNECTION_STATUS.PERMISSION_DENIED);
                                Log.d(TAG,"permission denied for device "+device);
                            }
                        }
                        break;
                }

            }
        }
    };


    /**
     * Send data to the usb second display
     *
     * @param data byte[]
     *             Return true if sent was initiated successfully
     */
    public boolean writeData(final byte[] data) {
        // Returns at once; true means only that the task was queued, not that the bytes reached
        // the device.
        if (soleInstance.currentStatus != USB_CONNECTION_STATUS.READY) {
            Log.d(TAG, "USBMicrochipCDC Connection Status is not ready");
            return false;
        }
        if (soleInstance.threadPool == null) {
            Log.d(TAG, "USBMicrochipCDC writeData Thread pool is null");
            return false;
        }

        soleInstance.threadPool.execute(new WriteRunnable(data));
        return true;
    }

    private ReadRunnable readRunnable;

    /**
     * Start listening from usb second display for data
     */
    private void startReading() {

        // Stops any previous reader first, so only one thread ever reads the IN endpoint.
        closeReadThread();
        soleInstance.readRunnable = new ReadRunnable();
        soleInstance.readThread = new Thread(soleInstance.readRunnable);
        soleInstance.readThread.start();
    }

    /**
     * Χρησιμοποιείται από το start reading και το Theminate
     */
    private synchronized void closeReadThread() {
        // The old thread is not joined; it ends only after its current bulkTransfer returns and it
        // sees the cleared flag.
        if (soleInstance.readRunnable != null) {
            soleInstance.readRunnable.close();
            soleInstance.readRunnable = null;
        }
        if (soleInstance.readThread != null) {
            soleInstance.readThread = null;
        }
    }

    /**
     * Set Port configuration for the usb cdc microchip. This is a must..
     */
    private boolean setPortConfiguration() {
        // Always sends 8 data bits, 1 stop bit and no parity at the stored baud rate. Because it
        // uses the same executor, it runs before any write queued after it.
        if (soleInstance.threadPool == null) {
            Log.d(TAG, "USBMicrochipCDC setPortConfiguration Thread pool is null");
            return false;
        }

        if (soleInstance.currentStatus != USB_CONNECTION_STATUS.READY  ) {
            Log.d(TAG, "USBMicrochipCDC Connection Status is not ready");
            return false;
        }


        // At 115200 the array is {0x00, 0xC2, 0x01, 0x00, 0x00, 0x00, 0x08}.
        byte[] config = getConfigurationByte(baudRate, DATA_BITS_8, STOP_BITS_1, PARITY_NONE);
        Log.d(TAG, "Configuration to be set: " + showAsHex(config));

        soleInstance.threadPool.execute(new SetConfiguration(config));
        return true;
    }


    /**
     * Writes a byte[] to the usb second display
     */
    private class WriteRunnable implements Runnable {

        private byte[] data;

        public WriteRunnable(byte[] data) {
            this.data = data;
        }

        @Override
        public void run() {
            // Sends the data in chunks of at most 30 bytes, pausing 100 ms after each chunk,
            // including the last. For 75 bytes the chunks start at 0, 30 and 60 with sizes 30, 30
            // and 15, giving about 300 ms of pauses.
            if (data != null && data.length > 0 && soleInstance.usbDeviceConnection != null && soleInstance.endpointOut != null) {

                int transferredBytes = 30;
                int startpos=0;
                // The connection and endpoint are read once, so every chunk goes through the same
                // ones even if the fields change.
                final UsbDeviceConnection connection = soleInstance.usbDeviceConnection;
                final UsbEndpoint endpoint = soleInstance.endpointOut;
                while(startpos < data.length) {
                    if(data.length - startpos > 30) {
                        transferredBytes = 30;
                    } else {
                        transferredBytes = data.length - startpos;
                    }

                    byte[] temp = Arrays.copyOfRange(data, startpos, startpos + transferredBytes);

                    // Each chunk blocks for at most 5000 ms.
                    connection.bulkTransfer(endpoint, temp, temp.length, 5000);
                    try {
                        // An interrupt from shutdownNow() ends this pause and the remaining
                        // chunks are dropped.
                        Thread.sleep(100);
                    } catch (InterruptedException ex) {
                        Thread.currentThread().interrupt();
                        return;
                    }
                    startpos += transferredBytes;
                }
            } else {
                Log.d(TAG, "Error " + "data!=null && data.length>0 && soleInstance.usbDeviceConnection!=null && endpointOut!=null");
            }
        }
    }

    private class SetConfiguration implements Runnable {

        private byte[] data;

        public SetConfiguration(byte[] data) {
            this.data = data;
        }

        @Override
        public void run() {
            // Sends the 7-byte line coding as SET_LINE_CODING to interface 0, up to 3 times. An
            // attempt succeeds only when all 7 bytes are accepted; otherwise it waits 1 s before
            // the next attempt.
            if (data != null && data.length > 0 && soleInstance.usbDeviceConnection != null && soleInstance.endpointOut != null) {
                int attemps = 3;

                for (int i = 0; i < attemps; i++) {
                    // disconnect can null the connection between attempts, and this check ends the
                    // task before it is used.
                    if(soleInstance.usbDeviceConnection==null)
                    {
                        Util.logError("soleInstance.usbDeviceConnection==null attempt="+i);
                        return;
                    }
                    int result = soleInstance.usbDeviceConnection.controlTransfer(CDC_REQTYPE_HOST2DEVICE, CDC_SET_LINE_CODING, 0, 0,
                            data, data.length, 5000);
                    Log.d(TAG, "Attempt " + i + ") RESPONSE setConfiguration " + String.valueOf(result));
                    if (result == data.length) {
                        Log.d(TAG, "DATA TRANSFERRED " + result);
                        break;
                    } else {
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException ex) {
                            Thread.currentThread().interrupt();
                            return;
                        }
                    }
                }
            } else {
                Log.d(TAG, "SetConfiguration Error " + "data!=null && data.length>0 && soleInstance.usbDeviceConnection!=null && endpointOut!=null");
            }
        }
    }

    /**
     * Reading from the usb line forever
     */
    private class ReadRunnable implements Runnable {
        private boolean isRunning = true;

        @Override
        public void run() {
            // Each transfer reads up to 4096 bytes with timeout 0, which blocks until data
            // arrives. Each positive count gives the callback a new array holding only those
            // bytes, on this reader thread. isRunning is checked only between transfers.
            int bufferLen = 4096;
            byte[] buffer = new byte[bufferLen];
            int transferredBytes;
            while (isRunning) {
                if (soleInstance.usbDeviceConnection != null && soleInstance.endpointIn != null) {
                    transferredBytes = soleInstance.usbDeviceConnection.bulkTransfer(soleInstance.endpointIn, buffer, buffer.length, 0);

                    if (transferredBytes > 0) {
                        if (soleInstance.iUSBSecondDisplay != null) {
                            soleInstance.iUSBSecondDisplay.onReceivedData(Arrays.copyOf(buffer, transferredBytes));
                        }
                    }
                }
            }
        }

        public void close() {
            isRunning = false;
        }
    }

    /**
     * Prints two uppercase hex digits of the unsigned value; for example, the byte -1 gives 0xFF.
     */
    public static String showAsHex(byte b) {
        return String.format("0x%02X",b);
    }
    /**
     * Null and empty arrays both give the same marker text.
     */
    public static String showAsHex(byte[] b) {
        if(b==null || b.length==0) {
            return "[null array]";
        }
        StringBuffer sb = new StringBuffer();
        sb.append("Len= " + b.length + "  {");
        for(int i=0; i<b.length; i++){
            sb.append(showAsHex(b[i]));
            if(!(i==b.length-1)){
                sb.append(", ");
            }
        }
        sb.append("}");
        return sb.toString();
    }


    USB_CONNECTION_STATUS getConnectionStatus() {
        return soleInstance.currentStatus;
    }

    /**
     * The new rate takes effect in the line coding of the next successful connect; if no device is
     * attached, it waits for the next attach or retry.
     */
    void setBaudRate(final Context context, int baudRate) {
        if (soleInstance.currentStatus.equals(USB_CONNECTION_STATUS.READY)) {
            disconnect();
        }
        soleInstance.baudRate = baudRate;
        connectIfAlreadyAttached(context);
    }

    /**
     *
     * @param baudRate speed of connection (e.g 115200, 9600 etc) in bits per sec
     * @param dataBits DATA_BITS_[5..8]
     * @param stopBits STOP_BITS_[1,15,2]
     * @param parity   PARITY_[NONE, ODD, EVEN, MARK, SPACE]
     * @return The resultant byte array
     */
    private byte[] getConfigurationByte(int baudRate, int dataBits, int stopBits, int parity) {
        // Line coding: 4 bytes baud rate (little endian), stop bits, parity, data bits
        byte[] config = new byte[7];
        // Builds the 7-byte CDC line coding. The rate is split low byte first: 115200 is
        // 0x0001C200, which gives 0x00, 0xC2, 0x01, 0x00. Unknown selectors fall back to 8 data
        // bits, no parity and one stop bit.
        config[0] = (byte) ((baudRate) & 0xFF);
        config[1] = (byte) ((baudRate >> 8) & 0xFF);
        config[2] = (byte) ((baudRate >> 16) & 0xFF);
        config[3] = (byte) ((baudRate >> 24) & 0xFF);
        switch (dataBits) {
            case DATA_BITS_5:
                config[6] = 5;
                break;
            case DATA_BITS_6:
                config[6] = 6;
                break;
            case DATA_BITS_7:
                config[6] = 7;
                break;
            case DATA_BITS_8:
                config[6] = 8;
                break;
            default:
                config[6] = 8;
        }
        switch (parity) {
            case PARITY_NONE:
                config[5] = 0;
                break;
            case PARITY_ODD:
                config[5] = 1;
                break;
            case PARITY_EVEN:
                config[5] = 2;
                break;
            case PARITY_MARK:
                config[5] = 3;
                break;
            case PARITY_SPACE:
                config[5] = 4;
                break;
            default:
                config[5] = 0;
        }
        switch (stopBits) {
            case STOP_BITS_1:
                config[4] = 0;
                break;
            case STOP_BITS_15:
                config[4] = 1;
                break;
            case STOP_BITS_2:
                config[4] = 2;
                break;
            default:
                config[4] = 0;
        }
        return config;
    }
}
