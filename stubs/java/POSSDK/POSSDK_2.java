package POSSDK;

import android.graphics.Bitmap;

import com.rentevik.stubs.DeviceLog;

import POSAPI.POSInterfaceAPI;

/**
 * Stand-in for the POSSDK vendor jar's POSSDK_2 (device SDK, not on any registry): the built-in
 * receipt printer and its cash drawer. Images and drawer pulses go to DeviceLog under "possdk";
 * every call answers success (1000).
 */
public class POSSDK_2 {

    public POSSDK_2(POSInterfaceAPI api) {
    }

    public int imageStandardModeRasterPrint(Bitmap bitmap, int width) {
        DeviceLog.add("possdk", bitmap);
        return POSInterfaceAPI.SUCCESS;
    }

    public int systemCutPaper(int mode, int feed) {
        DeviceLog.add("possdk", "[cut]");
        return POSInterfaceAPI.SUCCESS;
    }

    public int pageModeClearBuffer() {
        return POSInterfaceAPI.SUCCESS;
    }

    public int cashdrawerOpen(int pin, int onTime, int offTime) {
        DeviceLog.add("possdk", "[drawer]");
        return POSInterfaceAPI.SUCCESS;
    }
}
