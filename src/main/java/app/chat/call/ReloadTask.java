/*
 * Stateless Runnable that triggers sendGiftReceiveGuide on the shared guide instance.
 */
package app.chat.call;

import app.chat.util.FemaleGreetGuider;

public final class ReloadTask implements Runnable {
    public ReloadTask() {
    }

    @Override
    public void run() {
        FemaleGreetGuider.Companion.getInstance().sendGiftReceiveGuide();
    }
}
