/*
 * Signals a successful phone-code request to a PhoneCallback with the fixed string success and
 * carries no response data.
 */
package app.account.http;

import app.account.callback.phone.PhoneCallback;

public final class PhoneCodeSuccessTask implements Runnable {

    public final PhoneCallback phoneCallback;

    public PhoneCodeSuccessTask(PhoneCallback phoneCallback) {
        this.phoneCallback = phoneCallback;
    }

    @Override
    public final void run() {
        phoneCallback.onSuccess("success");
    }
}
