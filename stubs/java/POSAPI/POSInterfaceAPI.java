package POSAPI;

/**
 * Stand-in for the POSAPI vendor jar's POSInterfaceAPI (device SDK, not on any registry): a link to
 * the built-in receipt printer. 1000 is the success code the app compares with.
 */
public abstract class POSInterfaceAPI {
    public static final int SUCCESS = 1000;

    public abstract int OpenDevice();

    public abstract int CloseDevice();
}
