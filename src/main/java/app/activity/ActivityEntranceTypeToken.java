package app.activity;

import d.OoO.oO.x0.r;

/**
 * Empty subclass whose only content is the type argument ActivityEntrance. ActivityConfigHandler
 * passes its getType() to the parser.
 */
public final class ActivityEntranceTypeToken extends r<ActivityConfigStore.ActivityEntrance>
{
}
