package app.register.listener;

public final class ServiceWrapper {

    public final UserShowInfo service;

    public ServiceWrapper(UserShowInfo service) {
        this.service = service;
    }
}
