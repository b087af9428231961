/*
 * Callback for incoming push payloads and for push tokens; PushManager forwards nonempty tokens to
 * onToken.
 */
package app.push;

public abstract class PushListener {
    public abstract void onMessage(PushPayload pushPayload);

    public abstract void onToken(String token);
}
