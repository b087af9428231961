package app.obf.core.util;

/**
 * Posted on the event bus when a speed dating call ends (its outcome is then read from
 * TelriNexManager). Holds no state; only its type distinguishes it.
 */
public final class ChatScoreState {
}
