/*
 * Groups the serial port settings as enums. Each constant carries a numeric value, readable only
 * within this package through its getValue.
 */
package com.telmero.android.bridgeusblib;

public class SerialPortConfig {

    /**
     * The value is the rate in bits per second, for example BAUDRATE_9600 gives 9600.
     */
    public enum BAUDRATE {
        BAUDRATE_300(300),
        BAUDRATE_600(600),
        BAUDRATE_1200(1200),
        BAUDRATE_2400(2400),
        BAUDRATE_4800(4800),
        BAUDRATE_9600(9600),
        BAUDRATE_19200(19200),
        BAUDRATE_38400(38400),
        BAUDRATE_57600(57600),
        BAUDRATE_115200(115200),
        BAUDRATE_230400(230400);

        private int value;
        BAUDRATE(int value) {
            this.value = value;
        }

        int getValue() {
            return this.value;
        }
    }

    /**
     * The value equals the number of data bits, 7 or 8.
     */
    public enum DATA_BITS {
        DATA_BITS_7    ((byte) 7),
        DATA_BITS_8    ((byte) 8);

        private byte value;
        DATA_BITS(byte value) {
            this.value = value;
        }

        byte getValue() {
            return this.value;
        }
    }

    /**
     * The value is a setting code, not the count of stop bits: STOP_BITS_1 gives 0 and STOP_BITS_2
     * gives 2.
     */
    public enum STOP_BITS {
        STOP_BITS_1    ((byte) 0),
        STOP_BITS_2    ((byte) 2);

        private byte value;
        STOP_BITS(byte value) {
            this.value = value;
        }

        byte getValue() {
            return this.value;
        }
    }

    /**
     * Codes run from 0 to 4 in declaration order, with PARITY_NONE as 0.
     */
    public enum PARITY {
        PARITY_NONE    ((byte) 0),
        PARITY_ODD     ((byte) 1),
        PARITY_EVEN    ((byte) 2),
        PARITY_MARK    ((byte) 3),
        PARITY_SPACE   ((byte) 4);

        private byte value;
        PARITY(byte value) {
            this.value = value;
        }

        byte getValue() {
            return this.value;
        }
    }

    /**
     * Each flow control mode is a distinct single bit in a short (0x0100, 0x0200, 0x0400), and
     * FT_FLOW_NONE is 0.
     */
    public enum FLOW_CONTROL {
        FT_FLOW_NONE    ((short) 0x0000),
        FT_FLOW_RTS_CTS ((short) 0x0100),
        FT_FLOW_DTR_DSR ((short) 0x0200),
        FT_FLOW_XON_XOFF((short) 0x0400);

        private short value;
        FLOW_CONTROL(short value) {
            this.value = value;
        }

        short getValue() {
            return this.value;
        }
    }
}
