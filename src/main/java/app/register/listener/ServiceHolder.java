package app.register.listener;

/**
 * Holds one UserShowInfo, fixed at construction.
 */
public final class ServiceHolder {

    public final UserShowInfo service;

    public ServiceHolder(UserShowInfo service) {
        this.service = service;
    }
}
