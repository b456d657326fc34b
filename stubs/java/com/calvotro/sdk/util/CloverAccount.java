package com.calvotro.sdk.util;

import android.accounts.Account;
import android.content.Context;

/**
 * Stand-in for the payment platform SDK's CloverAccount (platform SDK, not on any registry): the
 * platform is not on this device, so there is no account and the app takes its other branches.
 */
public class CloverAccount {
    public static Account getAccount(Context context) {
        return null;
    }
}
