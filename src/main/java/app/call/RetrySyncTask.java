/*
 * Shared stateless task that asks the Wallet singleton to refresh, using the default for its first
 * parameter.
 */
package app.call;

import app.friend.Wallet;

public final class RetrySyncTask implements Runnable {
    public static final RetrySyncTask INSTANCE = new RetrySyncTask();

    @Override
    public final void run() {
        CallSession.Companion companion = CallSession.companion;
        Wallet.refreshWallet$default(Wallet.COMPANION.getInstance(), false, 1);
    }
}
