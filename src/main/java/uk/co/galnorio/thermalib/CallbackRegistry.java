package uk.co.galnorio.thermalib;

import android.content.Context;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

/**
 * Registers a client's receiver for the library's local broadcasts, so that its callbacks are
 * called. The receiver itself is the token that unregisters it.
 */
class CallbackRegistry {
    private static final String[] ACTIONS = {
            "dnew", "ddel", "dcnxchng", "dmsg", "dupd", "drfrcmplt", "drdy", "dscncmplt", "dnot", "drssi",
            "dbat", "unxdscn", "dvrqaccmpl", "dvrvaccmpl", "remotesc", "cacheup", "cachefull", "svrqcmpl"
    };

    private CallbackRegistry() {}

    static void register(Context context, ClientBroadcastReceiver receiver) {
        IntentFilter filter = new IntentFilter();
        for (String action : ACTIONS) {
            filter.addAction("uk.co.galnorio.thermalib." + action);
        }
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
    }

    /**
     * A token that is not a registered receiver is ignored.
     */
    static void unregister(Context context, Object token) {
        if (token instanceof ClientBroadcastReceiver) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver((ClientBroadcastReceiver) token);
        }
    }
}
