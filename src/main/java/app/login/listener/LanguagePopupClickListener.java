/*
 * Click handler that shows a language picker as a drop-down under the tv_language view. It
 * inflates the picker layout and gives each of the six language entries its own click listener
 * holding the popup window. The entry for the current language from LocaleManager is drawn in
 * R.color.dr so it stands out.
 */
package app.login.listener;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.funme.lite.R;
import com.melvalia.xmeet.login.ui.LikeNewSkinLoginMMainActivity;

import app.common.view.CommonHelpers;
import app.res2.ViewIds;
import app.util.DeviceInfo;
import app.util.LocaleManager;

public final class LanguagePopupClickListener implements View.OnClickListener {
    public final LikeNewSkinLoginMMainActivity activity;

    public LanguagePopupClickListener(LikeNewSkinLoginMMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        LikeNewSkinLoginMMainActivity self = this.activity;
        View popupView = LayoutInflater.from(self)
                .inflate(R.layout.ev, null);
        // The same DeviceInfo companion converts both the popup width and the drop-down offset
        // from dp to pixels.
        DeviceInfo.Companion companion = DeviceInfo.Companion;
        LikeNewSkinLoginMMainActivity context = self;
        // Width is 124 dp in pixels for this device, height -2 is WRAP_CONTENT, and true makes the
        // window focusable so it takes key and touch input while shown.
        PopupWindow window = new PopupWindow(
                popupView,
                companion.dpToPx(context, 124.0f),
                -2,
                true);

        TextView enText = (TextView) popupView.findViewById(R.id.aka);
        // Each entry's listener gets the window as well as the activity, so the handler for a
        // choice has this popup instance.
        enText.setOnClickListener(new EnglishLanguageClickListener(self, window));

        TextView esText = (TextView) popupView.findViewById(R.id.ask);
        esText.setOnClickListener(new SpanishLanguageClickListener(self, window));

        TextView ptText = (TextView) popupView.findViewById(R.id.apa);
        ptText.setOnClickListener(new PortugueseLanguageClickListener(self, window));

        TextView frText = (TextView) popupView.findViewById(R.id.aku);
        frText.setOnClickListener(new FrenchLanguageClickListener(self, window));

        TextView jaText = (TextView) popupView.findViewById(R.id.amq);
        jaText.setOnClickListener(new JapaneseLanguageClickListener(self, window));

        TextView deText = (TextView) popupView.findViewById(R.id.ajt);
        deText.setOnClickListener(new GermanLanguageClickListener(self, window));

        // highlight the entry of the current language
        String curLang = LocaleManager.INSTANCE.getCurLanguage();
        // The hash picks a candidate case and equals confirms it, since different strings can
        // share a hash; for example "en" hashes to 101*31+110 = 3241. A language not listed
        // matches no case and no entry is highlighted. getCurLanguage must not return null, since
        // hashCode is called on it directly.
        switch (curLang.hashCode()) {
            case 3241:
                if (curLang.equals("en")) {
                    TextView tv_en = (TextView) popupView.findViewById(R.id.aka);
                    CommonHelpers.setTextColorRes(self, R.color.dr, tv_en);
                }
                break;
            case 3246:
                if (curLang.equals("es")) {
                    TextView tv_es = (TextView) popupView.findViewById(R.id.ask);
                    CommonHelpers.setTextColorRes(self, R.color.dr, tv_es);
                }
                break;
            case 3276:
                if (curLang.equals("fr")) {
                    TextView tv_fr = (TextView) popupView.findViewById(R.id.aku);
                    CommonHelpers.setTextColorRes(self, R.color.dr, tv_fr);
                }
                break;
            case 3383:
                if (curLang.equals("ja")) {
                    TextView tv_ja = (TextView) popupView.findViewById(R.id.amq);
                    CommonHelpers.setTextColorRes(self, R.color.dr, tv_ja);
                }
                break;
            case 3588:
                if (curLang.equals("pt")) {
                    TextView tv_pt = (TextView) popupView.findViewById(R.id.apa);
                    CommonHelpers.setTextColorRes(self, R.color.dr, tv_pt);
                }
                break;
            case 3201:
                if (curLang.equals("de")) {
                    TextView tv_de = (TextView) popupView.findViewById(R.id.ajt);
                    CommonHelpers.setTextColorRes(self, R.color.dr, tv_de);
                }
                break;
        }

        // Both flags are set before showing; PopupWindow applies such settings when the window is
        // shown or updated.
        window.setTouchable(true);
        window.setOutsideTouchable(true);
        TextView tvLang = (TextView) self._$_findCachedViewById(ViewIds.tv_language);
        // The popup opens below tv_language, aligned to its left edge with no horizontal offset
        // and shifted 15 dp further down.
        window.showAsDropDown(tvLang, 0, companion.dpToPx(self, 15.0f));
    }
}
