package app.register.listener;

/**
 * Single shared instance. The custom layout needs no set-up, so customLayout does nothing.
 */
public final class DefaultCallback implements com.bigkoo.pickerview.listener.CustomListener {

    public static final DefaultCallback INSTANCE = new DefaultCallback();

    @Override
    public void customLayout(android.view.View v) {
    }

}
