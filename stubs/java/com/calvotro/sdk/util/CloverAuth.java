package com.calvotro.sdk.util;

import android.accounts.Account;
import android.content.Context;

/**
 * Stand-in for the payment platform SDK's CloverAuth (platform SDK, not on any registry): the
 * platform is not on this device, so authentication always fails.
 */
public class CloverAuth {

    public static class AuthResult {
        public String authToken;
        public String merchantId;
    }

    public static AuthResult authenticate(Context context, Account account) {
        throw new IllegalStateException("payment platform not available on this device");
    }
}
