/*
 * Click handler for one country row: it keeps the adapter and the Country bound to that row and,
 * on click, passes the Country to the adapter's current listener.
 */
package app.login.country;

import android.view.View;

import app.login.contract.ScreenCallback;
import app.login.model.Country;

import kotlin.jvm.internal.Intrinsics;

public final class CountryClickListener implements View.OnClickListener {
    public final CountryAdapter adapter;
    public final Country country;

    public CountryClickListener(CountryAdapter countryAdapter, Country country) {
        this.adapter = countryAdapter;
        this.country = country;
    }

    @Override
    public final void onClick(View view) {
        CountryAdapter countryAdapter = this.adapter;
        Country country = this.country;
        Intrinsics.checkNotNullParameter(countryAdapter, "this$0");
        Intrinsics.checkNotNullParameter(country, "$country");
        // The listener is read at click time, not at bind time, so one set after binding still
        // gets clicks. With none set, the click is ignored.
        ScreenCallback screenCallback = countryAdapter.listener;
        if (screenCallback != null) {
            Intrinsics.checkNotNull(screenCallback);
            screenCallback.accept(country);
        }
    }
}
