package app.main.core.pay.quick.view;

/**
 * Entrances of the quick-buy screen (MeetNewSkinQuickTeextBuyActivity), as sent in its "ENTRANCE"
 * extra.
 */
public final class QuickBuyEntrance {
    /** Opened from a greeting that the balance could not pay for. */
    public static final int DEFAULT_ENTRANCE = 0;

    private QuickBuyEntrance() {
    }
}
