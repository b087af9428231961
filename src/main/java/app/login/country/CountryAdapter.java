/*
 * Shows a list of countries in a RecyclerView, one row per entry in countries, with its emoji,
 * phone code and name. Tapping a row hands that Country to listener through a
 * CountryClickListener. Callers fill countries, set listener and may set itemHeight.
 */
package app.login.country;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.view.CommonHelpers;
import app.login.contract.ScreenCallback;
import app.login.model.Country;

import com.funme.lite.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class CountryAdapter extends RecyclerView.Adapter<CountryAdapter.CountryViewHolder> {
    /**
     * Backing list, read by position in onBindViewHolder and sized by getItemCount. This class
     * never notifies the adapter of changes, so the caller must do so after editing the list.
     */
    public ArrayList<Country> countries = new ArrayList<>();
    public ScreenCallback listener;
    /**
     * Row height in pixels forced on each bound row; -1 keeps the height the inflated layout
     * gives.
     */
    public int itemHeight = -1;

    /**
     * Holds the three text views of one row, looked up once per inflated view so binding does no
     * further searches.
     */
    public final class CountryViewHolder extends RecyclerView.ViewHolder {

        public final TextView codeView;

        public final TextView primaryView;
        public final TextView secondaryView;

        public CountryViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
            this.primaryView = (TextView) view.findViewById(R.id.akp);
            this.secondaryView = (TextView) view.findViewById(R.id.any);
            this.codeView = (TextView) view.findViewById(R.id.aid);
        }
    }

    @Override
    public CountryViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflates without attaching to the parent, since RecyclerView attaches the row itself.
        View view = CommonHelpers.inflateWithCheck(viewGroup, "parent", R.layout.i8, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new CountryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CountryViewHolder countryViewHolder, int position) {
        Intrinsics.checkNotNullParameter(countryViewHolder, "holder");
        Object item = this.countries.get(position);
        Intrinsics.checkNotNullExpressionValue(item, "selectedCountries[position]");
        Country country = (Country) item;
        countryViewHolder.primaryView.setText(country.emoji);
        countryViewHolder.codeView.setText(country.phoneCode);
        countryViewHolder.secondaryView.setText(country.countryName);
        // The layout params are fetched, changed and set back so the new height takes effect; with
        // -1 the row keeps its layout height.
        if (this.itemHeight != -1) {
            ViewGroup.LayoutParams layoutParams = countryViewHolder.itemView.getLayoutParams();
            layoutParams.height = this.itemHeight;
            countryViewHolder.itemView.setLayoutParams(layoutParams);
        }
        // A new listener is set on every bind, so a recycled row always reports the country it
        // shows now, not one it showed before.
        countryViewHolder.itemView.setOnClickListener(new CountryClickListener(this, country));
    }

    @Override
    public int getItemCount() {
        return this.countries.size();
    }
}
