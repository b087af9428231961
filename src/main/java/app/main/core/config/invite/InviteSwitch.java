package app.main.core.config.invite;

import app.config2.FeatureRegistry;

/**
 * Whether the invite feature is on: it is off in the restricted version, as on the "Me" screen's
 * invite entry.
 */
public final class InviteSwitch {
    private InviteSwitch() {
    }

    public static boolean isOn() {
        return FeatureRegistry.isNotRestricted();
    }
}
