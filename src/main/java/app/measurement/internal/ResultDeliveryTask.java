/*
 * Runnable that hands a result to the host's target under callbackId. Only the token decides the
 * outcome: a null token delivers null, and any other token delivers a ScreenInfo built from the
 * name, the token and the timestamp, in that order.
 */
package app.measurement.internal;

public final class ResultDeliveryTask implements Runnable {
    public final QueryHost owner;
    public final String token;
    public final String callbackId;
    public final String name;
    public final long timestamp;

    public ResultDeliveryTask(QueryHost queryHost, String token, String callbackId, String name, long timestamp) {
        this.owner = queryHost;
        this.token = token;
        this.callbackId = callbackId;
        this.name = name;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        String str = this.token;
        if (str == null) {
            this.owner.target.deliver(this.callbackId, null);
            return;
        }
        ScreenInfo screenInfo = new ScreenInfo(this.name, str, this.timestamp);
        this.owner.target.deliver(this.callbackId, screenInfo);
    }
}
