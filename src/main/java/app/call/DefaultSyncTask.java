/*
 * Shared stateless task that asks the Wallet singleton to refresh, using the default for its first
 * parameter.
 */
package app.call;

import app.friend.Wallet;

public final class DefaultSyncTask implements Runnable {
    public static final DefaultSyncTask INSTANCE = new DefaultSyncTask();

    @Override
    public final void run() {
        CallSession.Companion companion = CallSession.companion;
        Wallet.refreshWallet$default(Wallet.COMPANION.getInstance(), false, 1);
    }
}
