package app.measurement.internal;

/**
 * A request for one package's install referrer, made by the Play Store version checker.
 */
public final class InstallReferrerRequest {
    public final PlayStoreVersionChecker checker;
    public final String packageName;

    public InstallReferrerRequest(PlayStoreVersionChecker checker, String packageName) {
        this.checker = checker;
        this.packageName = packageName;
    }
}
