/*
 * Single-method callback that receives a chosen Country.
 */
package app.login.contract;

import app.login.model.Country;

public interface ScreenCallback {
    void accept(Country c);
}
