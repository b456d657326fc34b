/*
 * Drives a card reader reached through a printer port. Commands are wrapped in an ESC [ B frame
 * carrying STX, a length, ETX and an XOR checksum, then placed on a RequestQueue. Replies are read
 * back either through the DeviceConnection or, when there is none, through a BlockingReadStatus
 * bounded by totalStripeTimeout. startWatching runs a background reader that collects one reply
 * frame, checks its checksum and lengths, and splits it into track-2 bytes and an encrypted
 * remainder. The results are posted to the Handler as numbered Messages. The caller thread and the
 * reader share instance fields, and setHandler must be called before startWatching or stopWatching
 * because most posts to the Handler have no null check.
 */
package com.dravalor.request.android;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.dravalor.jpos.command.ESCPOS;
import com.dravalor.jpos.request.BlockingReadStatus;
import com.dravalor.jpos.request.RequestQueue;
import com.dravalor.jpos.request.TimeOutStripe;
import com.dravalor.port.android.DeviceConnection;
import com.dravalor.port.android.USBPortConnection;
import com.dravalor.port.android.WiFiPortConnection;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

public class UPlusPG {
    String TAG = "standardPG";
    /**
     * Receives every status and result Message; it is dereferenced without a null check in
     * stopWatching and in the reader's no-connection path.
     */
    private Handler conHandler;
    /**
     * Stays null for the getInstance singleton, which makes readByteData use BlockingReadStatus
     * and sends the reader thread down the suspend-command path instead of readWaitNonBlock.
     */
    private DeviceConnection connection;
    /**
     * Byte count gathered by readWaitNonBlock; run() passes it as arg1 of the card-data Message.
     */
    private int iTotalReadSize;
    private boolean isErr;
    /**
     * Chooses Message 4 or 5 and Message 6 or 7; the suspend path clears it, and only CheckStatus
     * sets it back to true.
     */
    private boolean isICR;
    /**
     * Reply frame that run() parses: it is built by readWaitNonBlock, or by zepePG_Receive when
     * the reply type is 'M' or 'I'.
     */
    private byte[] szFinalBuffer;
    private byte[] szRep;

    final private static boolean D = false;
    /**
     * Shared instance created lazily by getInstance and cleared by releaseInstance, so the next
     * getInstance builds a fresh one.
     */
    private static UPlusPG standardPG = null;

    // Msg define
    public static final String rawData = "RawData";
    public static final String rawDataSize = "RawDataSize";
    public static final String errorMsg = "ErrorMessage";
    public static final String track1 = "track1";
    public static final String track2 = "track2";
    public static final String track3 = "track3";

    /**
     * Starts true and is set back to true at the start of the suspend path; it is cleared only
     * after the suspend reply arrives, and while it is true stopWatching sends the status request
     * and the cancel command.
     */
    boolean isExit = true;

    private String track2String;
    private byte[] Track2Data;
    private int Track2DataLen;
    private byte[] encodedData;

    private int removeLen;
    private int startPos;

    /**
     * Milliseconds; used for the suspend seconds, the BlockingReadStatus and TimeOutStripe bounds,
     * and the USB device timeout.
     */
    private int totalStripeTimeout = 10000;

    /**
     * These two commands are queued raw, without the ESC [ B frame that zepePG_Send adds.
     */
    private byte[] enableICRCmd = { 0x1B, '[', 'I', (byte) 0x01 };
    private byte[] disableICRCmd = { 0x1B, '[', 'I', (byte) 0x00 };

    /**
     * Byte count accumulated by zepePG_SendReceive and zepePG_Receive; both reset it at entry and
     * use it as their return value.
     */
    int readsize = 0;

    private boolean bBypassEnabled = false;
    /**
     * Polled by readWaitNonBlock on every pass; setting it to true makes the read loop stop.
     */
    private boolean exitForce;
    private Thread icrThread;
    private RequestQueue requestQueue;
    private ESCPOS escpos;

    /**
     * Queues the enable or disable command and records the state in bBypassEnabled; the result is
     * always 0.
     */
    private int setBypass(boolean enable) {
        if (enable) {
            requestQueue.addRequest(this.enableICRCmd);
            bBypassEnabled = true;
        } else {
            requestQueue.addRequest(this.disableICRCmd);
            bBypassEnabled = false;
            try {
                // The caller blocks for 500 ms after queuing the disable command, so anything
                // queued next is delayed by that much.
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    public void setTimeOut(int timeout) {
        this.totalStripeTimeout = timeout;
    }

    public long getTimeOut() {
        return this.totalStripeTimeout;
    }

    /**
     * The shared instance has no connection, so its reads use BlockingReadStatus and the queue
     * comes from RequestQueue.getInstance().
     */
    public static UPlusPG getInstance() {
        if (standardPG == null) {
            standardPG = new UPlusPG();
        }

        return standardPG;
    }

    private UPlusPG() {
        this.isICR = true;
        escpos = new ESCPOS();
        this.requestQueue = RequestQueue.getInstance();
        this.isErr = false;
    }
    private int errCode=0;//返回错误编号

    /**
     * Uses the connection's own queue for writes and the connection itself for reads; this
     * instance is separate from the shared one.
     */
    public UPlusPG(DeviceConnection conn) {
        this.requestQueue = conn.getQueue();
        this.connection = conn;
        this.isICR = true;
        this.isErr = false;
        escpos = new ESCPOS();
    }

    /**
     * Runs the full stop sequence before dropping the shared reference, so a Handler must already
     * be set.
     */
    public void releaseInstance() throws InterruptedException {
        stopWatching();

        standardPG = null;
    }

    public int startWatching() throws InterruptedException, IOException {
        startICRTask();

        return 0;
    }

    /**
     * Order matters: the status request is sent, the reader is stopped, then a cancel is sent,
     * with 200 ms pauses between steps; the status and cancel steps run only while isExit is still
     * true.
     */
    public void stopWatching() throws InterruptedException {
        boolean exitStatus = isExit;
        if (exitStatus == true)	{
            sendPrinterStatus();
            Thread.sleep(200);
        }

        killICRTask();
        Thread.sleep(200);

        if (exitStatus == true)	{
            try {
                SendCancel();
            } catch(UnsupportedEncodingException unsupportedEncodingException)	{
                unsupportedEncodingException.printStackTrace();
            }
            Thread.sleep(200);
        }

        // Message 8 is posted every time the stop sequence completes, whether or not a reader
        // thread was running.
        conHandler.sendEmptyMessage(8);
    }


    public void setHandler(Handler handler) {
        this.conHandler = handler;
    }

    public Handler getHandler() {
        return this.conHandler;
    }

    /**
     * Sends the buffer framed by zepePG_Send and always returns 0.
     */
    public int userWrite(byte[] sndBuffer) {
        return zepePG_Send(sndBuffer.length, sndBuffer);
    }

    /**
     * With useQueue true the bytes are queued as they are, unframed; with false they get the ESC [
     * B frame.
     */
    public int userWrite(byte[] sndBuffer, boolean useQueue) {
        if (useQueue) {
            this.requestQueue.addRequest(sndBuffer);
        } else {
            return zepePG_Send(sndBuffer.length, sndBuffer);
        }
        return 0;
    }

    /**
     * recvBuffer must hold at least as many bytes as the reply, up to 2062, or the copy throws; on
     * failure -1 is returned and nothing is copied.
     */
    public int userRead(byte[] recvBuffer) {

        byte[] rcvData = new byte[2062];
        int i = zepePG_Receive(rcvData);
        for(int x=0; x<i; x++) {
            recvBuffer[x] = rcvData[x];
        }
        return i;
    }

    public void setExitForce(boolean b) throws InterruptedException {
        this.exitForce = b;
    }

    public int getCardLength() throws InterruptedException {
        if (Track2DataLen > 0) {
            return Track2DataLen;
        }
        return 0;
    }

    public String getDisplayCardNumber() throws InterruptedException {
        if (Track2DataLen > 0) {
            return track2String;
        }
        return null;
    }

    /**
     * Returns the encodedData field itself, not a copy, so loadDevice or destoryDevice zero the
     * caller's array too; it is null before the first card has been parsed.
     */
    public byte[] getRsaEncryptTrack2() throws InterruptedException {
        if (Track2DataLen > 0) {
            return encodedData;
        }
        return encodedData;
    }

    /**
     * Wipes the card data from the previous read only when Track2DataLen is positive: the string
     * reference is dropped and both arrays are zeroed in place; afterwards the getters report no
     * card.
     */
    public int loadDevice() throws InterruptedException {
        if(Track2DataLen > 0) {
            if(track2String.isEmpty() == false) {
                track2String = null;
            }
        }

        if(Track2DataLen > 0) {
            if(Track2Data.length > 0) {
                for (int i = 0; i < Track2Data.length; i++)
                    Track2Data[i] = (byte) 0;
            }
        }

        if(Track2DataLen > 0) {
            if(encodedData.length > 0) {
                for (int i = 0; i < encodedData.length; i++)
                    encodedData[i] = (byte) 0;
            }
        }
        Track2DataLen = 0;

        return 0;
    }

    /**
     * Does exactly what loadDevice does.
     */
    public int destoryDevice() throws InterruptedException {
        if(Track2DataLen > 0) {
            if(track2String.isEmpty() == false) {
                track2String = null;
            }
        }

        if(Track2DataLen > 0) {
            if(Track2Data.length > 0) {
                for (int i = 0; i < Track2Data.length; i++)
                    Track2Data[i] = (byte) 0;
            }
        }

        if(Track2DataLen > 0) {
            if(encodedData.length > 0) {
                for (int i = 0; i < encodedData.length; i++)
                    encodedData[i] = (byte) 0;
            }
        }
        Track2DataLen = 0;
        return 0;
    }

    /**
     * Returns false when no reader thread is alive; otherwise it raises exitForce first, so
     * readWaitNonBlock leaves its loop, and only then interrupts.
     */
    private boolean killICRTask() throws InterruptedException {
        if ((this.icrThread == null || !this.icrThread.isAlive())) {
            return false;
        }

        setExitForce(true);
        // Gives the polling loop 300 ms to notice exitForce before the interrupt.
        Thread.sleep(300);

        this.icrThread.interrupt();

        return true;
    }

    /**
     * exitForce must be cleared before the new thread starts, or readWaitNonBlock would stop on
     * its first pass; each call creates a new thread even if an older one is still alive.
     */
    private void startICRTask() {
        try {
            setExitForce(false);
            this.icrThread = new Thread(new MSRReaderThread());
        } catch (InterruptedException e0) {
            e0.printStackTrace();
        }
        this.icrThread.start();
    }

    /**
     * The cancel payload is sent inside a bypass-enable/disable bracket, like every framed command
     * in this class.
     */
    private void SendCancel() throws UnsupportedEncodingException {
        final byte[] CANCEL = { '6', '2' };
        setBypass(true);
        if (SendCmd(CANCEL, 2) != 0) {
            setBypass(false);
        }
        setBypass(false);
    }

    /**
     * Runs one read cycle per start: it gathers a frame, checks it, and posts either the parsed
     * card data or an error code to conHandler.
     */
    class MSRReaderThread implements Runnable {
        private final int bufSize = 512;
        private boolean exitRead;

        MSRReaderThread() {
        }

        /**
         * Sets exitRead once more than 100 ms have passed since construction, checking every 25
         * ms.
         */
        class TimeChecker implements Runnable {
            final String TAG = "TimeChecker";
            long startTime = System.currentTimeMillis();

            public TimeChecker() {
            }

            @Override
            public void run() {
                boolean continueRun = true;
                while (continueRun) {
                    try {
                        if (System.currentTimeMillis() - this.startTime > 100) {
                            exitRead = true;
                            continueRun = false;
                        }
                        Thread.sleep(25);
                    } catch (Exception e) {
                        Log.e(this.TAG, "run() :" + e.getMessage());
                        break;
                    }
                }
            }
        }

        /**
         * Busy-polls connection.read and appends each chunk to szFinalBuffer until data has begun
         * and then a read returns nothing with 100 ms elapsed since the last data.
         */
        protected void readWaitNonBlock(byte[] rData) throws IOException, InterruptedException {
            boolean isFirstRead = true;
            long lastReadTime = 0;
            int nReadSize = 0;
            // Starting from zero makes the first chunk replace any frame left from an earlier
            // read.
            iTotalReadSize = 0;

            while (true) {
                nReadSize = connection.read(rData);

                if (nReadSize > 0) {
                    if (isFirstRead)
                        isFirstRead = false;

                    lastReadTime = System.currentTimeMillis();
                    // Grows the buffer by allocating one of the combined size: for example 12
                    // stored bytes plus a 20-byte read give a new 32-byte array.
                    byte[] joined = new byte[iTotalReadSize + nReadSize];
                    if (iTotalReadSize > 0)
                        System.arraycopy(szFinalBuffer, 0, joined, 0, iTotalReadSize);
                    System.arraycopy(rData, 0, joined, iTotalReadSize, nReadSize);
                    szFinalBuffer = joined;
                    iTotalReadSize += nReadSize;
                }

                // data has started and nothing more arrived for 100 ms
                if (isFirstRead == false && nReadSize <= 0 && (System.currentTimeMillis() - lastReadTime > 100)) {
                    this.exitRead = true;
                    return;
                }

                // A forced exit leaves exitRead false, so run() skips parsing and posts nothing.
                if (exitForce)
                    break;
            }
            Log.d(TAG, "readWaitNonBlock=" + iTotalReadSize);
        }
        /**
         * Two sources feed the shared parsing step: readWaitNonBlock with a connection, or a
         * suspend command and RecvCmd without one.
         */
        public void run() {
            Object bundle;
            this.exitRead = false;
            int i;

            try {
                byte[] rData = new byte[bufSize];
                if (connection != null) {
                    readWaitNonBlock(rData);
                } else	{
                    isErr = false;
                    isICR = false;
                    conHandler.sendEmptyMessage(2);
                    // Timeout converted to whole seconds, rounded up: 10000 ms gives 10 and 2500
                    // ms gives 3.
                    int suspendSec = totalStripeTimeout / 1000;
                    if (totalStripeTimeout % 1000 > 0) suspendSec ++;


                    isExit = true; isErr = false;
                    final byte[] SUSPEND =
                            {'6', '1', '3',
                                    0x00, 0x00
                            };
                    Integer.toString(suspendSec);
                    // Writes the seconds as two ASCII digits, which is exact for 0 to 99: 10
                    // becomes '1','0' and 3 becomes '0','3'.
                    if (suspendSec > 9) {
                        SUSPEND[3] = (byte)(suspendSec / 10 + 0x30);
                        SUSPEND[4] = (byte)(suspendSec % 10 + 0x30);
                    } else	{
                        SUSPEND[3] = (byte)(0x30);
                        SUSPEND[4] = (byte)((byte)(suspendSec % 10) + 0x30);
                    }

                    // A failed receive ends the cycle without any Message, leaving isExit true.
                    setBypass(true);
                    SendCmd(SUSPEND, 5);
                    i = RecvCmd();
                    if (i != 0 )	{
                        setBypass(false);
                        return;
                    }
                    setBypass(false);
                    // Clearing isExit makes stopWatching skip the status request and the cancel
                    // command.
                    isExit = false;

                    // A NAK seen during the receive posts Message 9 with the error code, sends the
                    // buzzer command with its off flag, and resets errCode.
                    if (isErr == true)	{
                        Message errMsg = conHandler.obtainMessage();
                        errMsg.what = 9;

                        errMsg.arg1 = errCode;

                        conHandler.sendMessage(errMsg);
                        SetBuzzer(false);
                        errCode = 0;
                        return;
                    }

                    // isICR is true here only if CheckStatus found bit 0x02 set in status byte 4
                    // of the reply.
                    if (isICR == true)	{
                        conHandler.sendEmptyMessage(4);
                    } else	{
                        conHandler.sendEmptyMessage(5);
                    }

                    setBypass(false);
                    this.exitRead = true;
                }

                isErr = false;
                // Saved before parsing so the card-data Message reports how many bytes were
                // gathered.
                int temp = iTotalReadSize;
                if (this.exitRead == true && conHandler != null) {
                    int xorReSult = 0x00;
                    // checksum check
                    for (int i2 = 1; i2 < szFinalBuffer.length -1; i2++)
                    {
                        xorReSult = xorReSult ^ szFinalBuffer[i2];
                    }
                    // XOR of every byte except the first and the last must equal the last byte; a
                    // mismatch posts Message 11.
                    if (xorReSult == szFinalBuffer[szFinalBuffer.length -1])
                    {
                        // The frame must hold 10 fixed bytes plus the track-2 length read from
                        // byte 7; for example a 30-byte frame allows a track-2 length of up to 20.
                        if (szFinalBuffer.length < 6 + 2 + 2
                                || szFinalBuffer.length - (6 + 2 + 2) < (szFinalBuffer[6+1] & 0xFF)) {
                            conHandler.sendEmptyMessage(11);
                            return;
                        }
                        //get track2 length (6+1)
                        Track2DataLen = szFinalBuffer[6+1] & 0xFF;
                        //get track2 data
                        Track2Data = new byte[Track2DataLen];
                        System.arraycopy(szFinalBuffer, 6+2, Track2Data, 0, Track2DataLen);

                        // Encrypted data runs from just after track 2 up to the final two bytes:
                        // with 40 bytes and a track-2 length of 20, track 2 is bytes 8 to 27, the
                        // encrypted data is bytes 28 to 37, and 38 and 39 are excluded.
                        removeLen = szFinalBuffer.length - (6 + 2 + Track2DataLen +2);
                        //get Encrypted Data
                        startPos = 6 + 2 + Track2DataLen;
                        encodedData = new byte[removeLen];
                        System.arraycopy(szFinalBuffer, startPos, encodedData, 0, removeLen);

                        bundle = parsingICRData(szFinalBuffer, szFinalBuffer.length);
                    } else	{
                        conHandler.sendEmptyMessage(11);
                        return;
                    }

                    // The Bundle is attached both as data and as obj; what is 6 or 7 depending on
                    // isICR.
                    if (bundle != null)	{
                        Message bundleMsg = conHandler.obtainMessage();
                        if (isICR == true) {
                            bundleMsg.what = 6;
                        } else {
                            bundleMsg.what = 7;
                        }
                        bundleMsg.setData((Bundle) bundle);
                        bundleMsg.obj =  bundle;
                        bundleMsg.arg1 = temp;
                        conHandler.sendMessage(bundleMsg);
                    } else {
                        conHandler.sendEmptyMessage(11);
                        SetBuzzer(false);
                        isErr = true;
                        return;
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "doInBackground() " + e.getMessage());
            }
        }
    }

    private void sendPrinterStatus() {
        requestQueue.addRequest(escpos.DLE_EOT(1), false);
    }

    /**
     * Relies on Track2Data, Track2DataLen and encodedData having been set by run() just before;
     * its arguments are not read.
     */
    private Bundle parsingICRData(byte[] cBuffer, int nLength) {
        Bundle bundle = new Bundle();
        track2String = new String (Track2Data);

        bundle.putString("Track2Data", track2String);
        bundle.putInt("Track2DataSize", Track2DataLen);

        bundle.putByteArray("EncryptedData", encodedData);
        bundle.putInt("EncryptedDataSize", encodedData.length);

        bundle.putString("ErrorMsg", "None");

        return bundle;
    }

    /**
     * Treats the byte as unsigned, 0 to 255, and returns one hex digit: -73 becomes 183, so the
     * high nibble gives 'B' and the low nibble gives '7'.
     */
    private char uplow(byte data, boolean upper) {
        int tmp;
        char ch = 0;

        if (data < 0) {
            tmp = 256 + data;
        } else {
            tmp = data;
        }

        if (upper) {
            tmp = tmp/16;
        } else {
            tmp = tmp%16;
        }
        if (tmp > 9) {
            switch (tmp){
                case 10:
                    ch = 'A';
                    break;
                case 11:
                    ch = 'B';
                    break;
                case 12:
                    ch = 'C';
                    break;
                case 13:
                    ch = 'D';
                    break;
                case 14:
                    ch = 'E';
                    break;
                case 15:
                    ch = 'F';
                    break;
            }
        } else {
            tmp = tmp + '0';
            ch = (char) tmp;
        }
        return ch;
    }

    /**
     * Two hex digits and a space per byte; a CRLF comes before every 8th byte and a second one
     * before every 16th, so 16-byte rows are separated by a blank line.
     */
    private String getHexString(byte[]rxBuffer, int rxBufferLen){
        StringBuffer st= new StringBuffer();

        for(int i=0; i<rxBufferLen; i++)	{
            if(i%8 == 0)
                st.append("\r\n");
            if(i%16 == 0)
                st.append("\r\n");

            st.append(uplow(rxBuffer[i],true));
            st.append(uplow(rxBuffer[i],false));
            st.append(" ");
        }
        return(st.toString());
    }

    /**
     * Only sets isICR, never clears it, and always returns 0; the buffer needs at least 5 bytes.
     */
    private int CheckStatus(byte[] xBuffer) throws UnsupportedEncodingException {
        // status byte
        if ((xBuffer[4] & 0x02) > 0) {
            this.isICR = true;
        }

        return 0;
    }


    /**
     * Returns -1 only when byte 0 is not STX; a NAK still returns 0 and is reported through isErr
     * and errCode instead.
     */
    private int CheckResponse(byte[]req) throws UnsupportedEncodingException {
        int nRet = 0;

        // 0) Start Check(STX:0x02);
        if (req[0] != 0x02) {
            nRet = -1;
            return nRet;
        }

        // 1) NAK ('N') carries an error code in bytes 7 and 8
        if (req[3] == 'N') {
            this.isErr=true;
            // Error code built from bytes 7 and 8, with byte 7 shifted into the high position.
            this.errCode=(req[7]<<8) + req[8];
        }
        return nRet;
    }


    /**
     * The returned value comes from zepePG_Send; szRep is reset to an empty 2062-byte buffer.
     */
    private int SendCmd(byte[] rep, int nLen) throws UnsupportedEncodingException {
        int nRet = 0;
        this.szRep = new byte[2062];

        nRet = this.zepePG_Send(nLen, rep);
        return nRet;
    }

    /**
     * Returns 0 when any reply bytes arrived and -1 otherwise; the status check runs only on
     * replies that start with STX.
     */
    private int SendRecvCmd(byte[] rep, int nLen) throws UnsupportedEncodingException {
        int nRet = 0;
        this.szRep = new byte[2062];
        nRet = this.zepePG_SendReceive(nLen, rep, this.szRep);

        if (nRet > 0) {
            if ( CheckResponse(this.szRep)==0) {
                CheckStatus(szRep);
            }
            return 0;
        }
        return -1;
    }

    /**
     * Same result rule as SendRecvCmd, but nothing is sent; when the reply type is 'M' or 'I',
     * zepePG_Receive also fills szFinalBuffer.
     */
    private int RecvCmd() throws UnsupportedEncodingException {
        int nRet = 0;
        this.szRep = new byte[2062];
        nRet = this.zepePG_Receive(this.szRep);

        if (nRet > 0) {
            if (CheckResponse(this.szRep)==0) {
                CheckStatus(szRep);
            }
            return 0;
        }
        return -1;
    }

    /**
     * Builds the same frame as zepePG_Send, queues it, then reads until a complete reply arrives
     * or five reads are done, and copies what was gathered into szRead.
     */
    private int zepePG_SendReceive(int nLen, byte[] pBuf, byte[] szRead) {
        int iBufPos = 0;
        byte[] szBuffer;
        byte[] szFullData = new byte[2062];
        byte[] szRecvData = new byte[2062];
        Thread readWait = null;
        int nResend = 5;

        if(nLen==0) nLen = pBuf.length;

        szBuffer = new byte[nLen+10];
        szBuffer[0] = 0x1B;
        szBuffer[1] = '[';
        szBuffer[2] = 'B';

        // Outer length is the payload length plus 5, high byte first: a 2-byte payload gives 0x00,
        // 0x07.
        szBuffer[3] = (byte)((nLen+5)/256);
        szBuffer[4] = (byte)((nLen+5)%256);
        szBuffer[5] = 0x02;

        szBuffer[6] = (byte)(nLen/256);
        szBuffer[7] = (byte)(nLen%256);

        for(int i=0; i<nLen; i++)
            szBuffer[i+8] = pBuf[i];
        szBuffer[szBuffer.length-2] = 0x03;

        // checksum
        byte checksum = 0x00;
        // Covers indices 6 through nLen+8, which are the two inner length bytes, the payload and
        // ETX, but not STX; for a 2-byte payload that is indices 6 to 10, and the checksum goes in
        // index 11.
        for (int i2 = 0 ; i2 < nLen+3; i2++)
        {
            checksum = (byte)(checksum ^ szBuffer[i2+6]);
        }
        szBuffer[szBuffer.length-1] = checksum;

        this.requestQueue.addRequest(szBuffer);
        try {
            readsize = 0;

            // Each pass adds one read to the accumulated reply; if all five pass without
            // completion, the bytes gathered so far are still returned.
            for (int nIdx = 0; nIdx < nResend; nIdx++) {
                // without a port connection the blocking read is bounded by a timeout thread
                if (connection == null) {
                    readWait = new Thread(new TimeOutStripe(null, this.totalStripeTimeout));
                    readWait.start();
                }

                int size = readByteData(szFullData);
                if (readWait != null && readWait.isAlive())
                    readWait.interrupt();

                if (size<0) {
                    return -1;
                }

                // Rejects a read that would overflow the 2062-byte accumulation buffer.
                if (size > szRecvData.length - iBufPos) {
                    return -1;
                }

                System.arraycopy(szFullData, 0, szRecvData, iBufPos, size);
                iBufPos += size;
                readsize=iBufPos;

                if (readsize<=4) continue;
                // Reply bytes 1 and 2 hold the length, high byte first.
                nLen  = (int)((szRecvData[1]&0xFF)*256 + (szRecvData[2]&0xFF));
                if (szRecvData[0] == 0x02) {
                    if (szRecvData[0] == 0x02){
                        nLen+=5;
                        // An STX reply is complete when its total size equals the length field
                        // plus 5 and the byte before the last is ETX: a length field of 3 needs
                        // exactly 8 bytes.
                        if(readsize==nLen && szRecvData[readsize-2] == 0x03) {
                            if (szRecvData[3]=='N') {
                                this.isErr = true;
                                this.errCode=(szRecvData[7]<<8) + szRecvData[8];
                            }
                            break;
                        }
                    }
                } else {
                    Log.i(TAG,"(R/W)ucResponse[0]="+szRecvData[0]);
                    // A reply not starting with STX counts as complete at the length field plus 2
                    // bytes.
                    if(readsize==nLen+2)
                        break;
                }
            }

        } catch (Exception e) {
            return -1;
        }

        // The caller's buffer must hold the whole reply, or -1 is returned without copying.
        if (readsize > szRead.length) {
            return -1;
        }

        for (int i3 = 0; i3 < readsize; i3++) {
            szRead[i3] = szRecvData[i3];
        }

        return readsize;
    }

    /**
     * Frame layout: ESC [ B, a two-byte length of payload plus 5, STX, a two-byte payload length,
     * the payload, ETX, and an XOR checksum; it always returns 0 because it only queues the frame.
     */
    private int zepePG_Send(int nLen, byte[] pBuf) {
        byte[] szBuffer;

        if(nLen==0) nLen = pBuf.length;

        szBuffer = new byte[nLen+10];
        szBuffer[0] = 0x1B;
        szBuffer[1] = '[';
        szBuffer[2] = 'B';

        szBuffer[3] = (byte)((nLen+5)/256);
        szBuffer[4] = (byte)((nLen+5)%256);
        szBuffer[5] = 0x02;

        szBuffer[6] = (byte)(nLen/256);
        szBuffer[7] = (byte)(nLen%256);

        for(int i=0; i<nLen; i++)
            szBuffer[i+8] = pBuf[i];
        szBuffer[szBuffer.length-2] = 0x03;

        byte checksum = 0x00;
        for (int i2 = 0 ; i2 < nLen+3; i2++)
        {
            checksum = (byte)(checksum ^szBuffer[i2+6]);
        }
        szBuffer[szBuffer.length-1] = checksum;

        this.requestQueue.addRequest(szBuffer);

        return 0;
    }

    /**
     * Accumulates reads with the same completion rules as zepePG_SendReceive, but returns -1
     * unless a complete frame was seen within five reads.
     */
    private int zepePG_Receive(byte[] szRecvData) {
        int iBufPos = 0;
        byte[] szRead = new byte[2062];
        byte[] szRecvData1 = new byte[2062];
        boolean complete = false;
        int nLen = 0;
        Thread readWait = null;
        int nResend = 5;

        try {
            readsize = 0;

            for (int nIdx = 0; nIdx < nResend; nIdx++) {

                if (connection == null) {
                    readWait = new Thread(new TimeOutStripe(null, this.totalStripeTimeout));
                    readWait.start();
                }

                int size = readByteData(szRead);
                if (readWait != null && readWait.isAlive())
                    readWait.interrupt();

                if (size<0) {
                    return -1;
                }

                if (size > szRecvData1.length - iBufPos) {
                    return -1;
                }

                System.arraycopy(szRead, 0, szRecvData1, iBufPos, size);
                iBufPos += size;
                readsize=iBufPos;

                if (readsize<=4) continue;
                nLen  = (int)((szRecvData1[1]&0xFF)*256 + (szRecvData1[2]&0xFF));

                if (szRecvData1[0] == 0x02) {
                    if (szRecvData1[0] == 0x02){
                        nLen+=5;
                        if(readsize==nLen && szRecvData1[readsize-2] == 0x03) {
                            // check response
                            switch (szRecvData1[3]) {
                                case 'N': {
                                    this.isErr = true;
                                    this.errCode = (szRecvData1[7] << 8) + szRecvData1[8];
                                    break;
                                }
                                // Reply types 'M' and 'I' store a full copy of the frame for run()
                                // to parse.
                                case 'M':
                                {
                                    this.szFinalBuffer = new byte[readsize];
                                    for(int i=0; i<readsize; i++)
                                        this.szFinalBuffer[i] = szRecvData1[i];
                                    break;
                                }
                                case 'I':
                                {
                                    this.szFinalBuffer = new byte[readsize];
                                    for(int i=0; i<readsize; i++)
                                        this.szFinalBuffer[i] = szRecvData1[i];
                                    break;
                                }
                                default:
                                    break;
                            }
                            complete = true;
                            break;
                        }
                    }
                } else {
                    Log.i(TAG,"(R)ucResponse[0]="+szRecvData1[0]);
                    if(readsize==nLen+2) {
                        complete = true;
                        break;
                    }
                }
            }

        } catch (Exception e) {
            return -1;
        }

        // Both an incomplete frame and a caller buffer that is too small give -1.
        if (!complete || readsize > szRecvData.length) {
            return -1;
        }

        for (int i = 0; i < readsize; i++) {
            szRecvData[i] = szRecvData1[i];
        }
        return readsize;
    }

    /**
     * Chooses the read path by connection type; a connection that is neither WiFi nor USB gives
     * -1, which the receive loops treat as failure.
     */
    private int readByteData(byte[] readData) throws IOException, InterruptedException {
        if (this.connection == null) {
            BlockingReadStatus readWaitObj = new BlockingReadStatus(this.totalStripeTimeout);
            return readWaitObj.readData(readData);
        } else if (this.connection instanceof WiFiPortConnection) {
            return this.connection.readData(readData);
        } else if (this.connection instanceof USBPortConnection) {
            this.connection.setDevTimeout(totalStripeTimeout);
            return this.connection.readData(readData);
        }
        return -1;
    }


    /**
     * Builds an 8-byte payload starting with "52", whose byte 6 is 0x01 for on or 0x02 for off,
     * and sends it in a bypass bracket through SendRecvCmd.
     */
    private void SetBuzzer(boolean bOn) throws UnsupportedEncodingException {
        int nLen = 0;
        byte[] BUZZER = new byte[8];
        BUZZER[0] = '5';
        BUZZER[1] = '2';

        byte[] A = { (byte)0x00 ,'2' };
        byte[] B = { (byte)0x00 ,(byte)30 };

        // Each two-element array is written in reverse order, so A puts '2' before 0x00 and B puts
        // 30 before 0x00.
        BUZZER[2] = A[1];
        BUZZER[3] = A[0];
        BUZZER[4] = B[1];
        BUZZER[5] = B[0];
        if (bOn)
            BUZZER[6] = 0x01;
        else {
            BUZZER[6] = 0x02;
        }
        BUZZER[7] = 0x00;
        setBypass(true);
        nLen = SendRecvCmd(BUZZER, 8);
        if (nLen != 0) {
            setBypass(false);
        }
        setBypass(false);
    }
}
