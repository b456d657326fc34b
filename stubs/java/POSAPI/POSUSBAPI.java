package POSAPI;

import android.content.Context;

/**
 * Stand-in for the POSAPI vendor jar's POSUSBAPI (device SDK, not on any registry): the USB link to
 * the built-in printer, which always opens.
 */
public class POSUSBAPI extends POSInterfaceAPI {

    public POSUSBAPI(Context context) {
    }

    @Override
    public int OpenDevice() {
        return SUCCESS;
    }

    @Override
    public int CloseDevice() {
        return SUCCESS;
    }
}
