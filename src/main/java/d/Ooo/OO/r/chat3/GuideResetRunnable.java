/*
 * Shared stateless Runnable that asks the FemaleGreetGuider singleton to send its message guide.
 */
package d.Ooo.OO.r.chat3;

import app.chat.util.FemaleGreetGuider;

public final class GuideResetRunnable implements Runnable {
    public static final GuideResetRunnable INSTANCE = new GuideResetRunnable();

    @Override
    public final void run() {
        FemaleGreetGuider.Companion.getInstance().sendMessageGuide();
    }
}
