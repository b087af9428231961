/*
 * Language picker that marks the current locale's row with a trailing drawable. The done button is
 * enabled only when the picked row differs from the current language. initView selects the row for
 * LocaleManager's language, fills languageViews, tags each row with its language code and attaches
 * one listener per row. onLanguageClicked compares a row's tag, updates the done button, then
 * moves the selection through selectLanguageView, which remembers the marked row in selectedView.
 */
package com.melvalia.xmeet.setting;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import app.ui.base.BaseActivity;
import app.util.LocaleManager;
import app.settings.GermanLanguageClickListener;
import app.settings.SkinLanguageClickListener;
import app.settings.FinishOnClickListener;
import app.settings.FrenchLanguageClickListener;
import app.settings.JapaneseLanguageClickListener;
import app.settings.OpenMainOnClickListener;
import app.settings.PortugueseLanguageClickListener;
import app.settings.SpanishLanguageClickListener;
import app.res2.ViewIds;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 语言设置
 */
public final class FunNewSkinLanguuageActivity extends BaseActivity {
    public static final int DEFAULT_INT = 0;
    /**
     * Row that currently carries the trailing drawable; null until the first selectLanguageView
     * call.
     */
    public TextView selectedView;
    public Map<Integer, View> cachedViews = new LinkedHashMap<>();
    public final ArrayList<TextView> languageViews = new ArrayList<>();

    public final void onLanguageClicked(TextView textView) {
        String curLanguage = LocaleManager.INSTANCE.getCurLanguage();
        // Reads the code set in initView; a row without a tag would throw here.
        String tag = textView.getTag().toString();
        TextView doneView;
        // Picking the language already in use disables done with the dimmed resource color; any
        // other choice enables it with the highlight color.
        if (TextUtils.equals(curLanguage, tag)) {
            doneView = (TextView) this._$_findCachedViewById(ViewIds.tv_done);
            doneView.setEnabled(false);
            ((TextView) this._$_findCachedViewById(ViewIds.tv_done)).setTextColor(this.getResources().getColor(com.funme.lite.R.color.dr));
        } else {
            doneView = (TextView) this._$_findCachedViewById(ViewIds.tv_done);
            doneView.setEnabled(true);
            ((TextView) this._$_findCachedViewById(ViewIds.tv_done)).setTextColor(Color.parseColor("#FFFF454C"));
        }

        // The selection moves in both cases, so the marker follows the tap even when done stays
        // disabled.
        this.selectLanguageView(textView);
    }

    public final void selectLanguageView(TextView textView) {
        Iterator<TextView> iterator = this.languageViews.iterator();

        while (iterator.hasNext()) {
            // Clears the selected state on every registered row, so only the chosen one stays
            // selected.
            iterator.next().setSelected(false);
        }

        TextView previous = this.selectedView;
        if (previous != null) {
            // Only the previously marked row loses its drawable; the other rows are expected to
            // have none.
            previous.setCompoundDrawables((Drawable) null, (Drawable) null, (Drawable) null, (Drawable) null);
        }

        Drawable drawable = ResourcesCompat.getDrawable(this.getResources(), com.funme.lite.R.drawable.ald, null);
        // setCompoundDrawables uses the bounds as given, so they are set first from the drawable's
        // minimum size; without them the drawable would not show.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // Placed in the right-hand slot, after the text.
        textView.setCompoundDrawables((Drawable) null, (Drawable) null, drawable, (Drawable) null);
        textView.setSelected(true);
        this.selectedView = textView;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        ((ImageView) this._$_findCachedViewById(ViewIds.iv_back)).setOnClickListener(new FinishOnClickListener(this));
        String curLanguage = LocaleManager.INSTANCE.getCurLanguage();
        TextView current;
        // This is a string switch: the hash picks a case and equals confirms it. For example, "de"
        // hashes to 100 * 31 + 101 = 3201. A hash match with a different string, or any code not
        // listed, falls back to the English row.
        switch (curLanguage.hashCode()) {
        case 3201:
            if (curLanguage.equals("de")) {
                current = (TextView) this._$_findCachedViewById(ViewIds.tv_deutsch);
            } else {
                current = (TextView) this._$_findCachedViewById(ViewIds.tv_english);
            }
            break;
        case 3246:
            if (curLanguage.equals("es")) {
                current = (TextView) this._$_findCachedViewById(ViewIds.tv_spanish);
            } else {
                current = (TextView) this._$_findCachedViewById(ViewIds.tv_english);
            }
            break;
        case 3276:
            if (curLanguage.equals("fr")) {
                current = (TextView) this._$_findCachedViewById(ViewIds.tv_french);
            } else {
                current = (TextView) this._$_findCachedViewById(ViewIds.tv_english);
            }
            break;
        case 3383:
            if (curLanguage.equals("ja")) {
                current = (TextView) this._$_findCachedViewById(ViewIds.tv_japan);
            } else {
                current = (TextView) this._$_findCachedViewById(ViewIds.tv_english);
            }
            break;
        case 3588:
            if (curLanguage.equals("pt")) {
                current = (TextView) this._$_findCachedViewById(ViewIds.tv_portuguese);
            } else {
                current = (TextView) this._$_findCachedViewById(ViewIds.tv_english);
            }
            break;
        default:
            current = (TextView) this._$_findCachedViewById(ViewIds.tv_english);
        }

        // Runs before languageViews is filled, so the clear loop finds no rows yet; only the
        // marker drawable and the selected flag are set.
        this.selectLanguageView(current);
        TextView languageView = (TextView) this._$_findCachedViewById(ViewIds.tv_english);
        this.languageViews.add(languageView);
        languageView = (TextView) this._$_findCachedViewById(ViewIds.tv_spanish);
        this.languageViews.add(languageView);
        languageView = (TextView) this._$_findCachedViewById(ViewIds.tv_portuguese);
        this.languageViews.add(languageView);
        languageView = (TextView) this._$_findCachedViewById(ViewIds.tv_french);
        this.languageViews.add(languageView);
        languageView = (TextView) this._$_findCachedViewById(ViewIds.tv_deutsch);
        this.languageViews.add(languageView);
        languageView = (TextView) this._$_findCachedViewById(ViewIds.tv_japan);
        this.languageViews.add(languageView);
        languageView = (TextView) this._$_findCachedViewById(ViewIds.tv_english);
        // The tags must equal the codes LocaleManager returns, since onLanguageClicked compares
        // them with the current language.
        languageView.setTag("en");
        ((TextView) this._$_findCachedViewById(ViewIds.tv_english)).setOnClickListener(new SkinLanguageClickListener(this));
        languageView = (TextView) this._$_findCachedViewById(ViewIds.tv_spanish);
        languageView.setTag("es");
        ((TextView) this._$_findCachedViewById(ViewIds.tv_spanish)).setOnClickListener(new SpanishLanguageClickListener(this));
        languageView = (TextView) this._$_findCachedViewById(ViewIds.tv_portuguese);
        languageView.setTag("pt");
        ((TextView) this._$_findCachedViewById(ViewIds.tv_portuguese))
            .setOnClickListener(new PortugueseLanguageClickListener(this));
        languageView = (TextView) this._$_findCachedViewById(ViewIds.tv_french);
        languageView.setTag("fr");
        ((TextView) this._$_findCachedViewById(ViewIds.tv_french)).setOnClickListener(new FrenchLanguageClickListener(this));
        languageView = (TextView) this._$_findCachedViewById(ViewIds.tv_deutsch);
        languageView.setTag("de");
        ((TextView) this._$_findCachedViewById(ViewIds.tv_deutsch)).setOnClickListener(new GermanLanguageClickListener(this));
        languageView = (TextView) this._$_findCachedViewById(ViewIds.tv_japan);
        languageView.setTag("ja");
        ((TextView) this._$_findCachedViewById(ViewIds.tv_japan)).setOnClickListener(new JapaneseLanguageClickListener(this));
        TextView doneView = (TextView) this._$_findCachedViewById(ViewIds.tv_done);
        // Done starts disabled because the preselected row is the current language. This color is
        // given as a literal, while onLanguageClicked uses a color resource.
        doneView.setEnabled(false);
        ((TextView) this._$_findCachedViewById(ViewIds.tv_done)).setTextColor(Color.parseColor("#4D3C3C43"));
        doneView = (TextView) this._$_findCachedViewById(ViewIds.tv_done);
        doneView.setOnClickListener(new OpenMainOnClickListener(this));
    }

    @Override
    public int getLayoutId() {
        return com.funme.lite.R.layout.bq;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        this.cachedViews.clear();
    }

    @Override
    public View _$_findCachedViewById(int id) {
        Map<Integer, View> views = this.cachedViews;
        View view = views.get(id);
        // Hits come from cachedViews; misses fall through to findViewById and only non-null
        // results are stored, so a missing id is searched again on each call.
        if (view == null) {
            view = this.findViewById(id);
            if (view != null) {
                views.put(id, view);
            } else {
                view = null;
            }
        }

        return view;
    }
}
