/*
 * Edits one short text value passed in KEY_VALUE, with KEY_TYPE choosing its limits: type 1 allows
 * 20 characters and any other type 100, and type 2 also swaps the title and hint and hides the
 * counter. initView prefills the field and installs filters plus a watcher that keeps the counter,
 * done icon and clear icon in step with the text. The back, done and clear icons are wired to
 * listener classes holding this activity. onResume posts a focus task after a delay, and finish
 * hides the keyboard before closing.
 */
package com.melvalia.xmeet.edit.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.base.BaseActivity;
import app.util.NewlineFilter;
import app.util.ViewExtKt;
import app.meet.edit.listeners.InputFocusTask;
import app.meet.edit.listeners.ClearInputClickListener;
import app.meet.edit.listeners.ConfirmInputClickListener;
import app.meet.edit.listeners.CloseClickListener;
import app.res2.ViewIds;

import kotlin.text.StringsKt;
import kotlin.collections.ArraysKt;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class MeetEditInputtActivity extends BaseActivity {
    public static final int defaultFlag;
    public Map<Integer, View> viewCache;

    static {
        defaultFlag = 0;
    }

    public MeetEditInputtActivity() {
        super();
        viewCache = new LinkedHashMap<Integer, View>();
    }

    /**
     * Overridden so that every finish path first drops the soft keyboard from the input field.
     */
    public void finish() {
        EditText editText = (EditText)_$_findCachedViewById(ViewIds.et_content);
        ViewExtKt.hideKeyboard(editText);
        super.finish();
    }

    public void initData() {
        int type = getIntent().getIntExtra("KEY_TYPE", 1);
        // Types other than 1 and 2 leave the title and hint as the layout defines them.
        if (type != 1) {
            if (type == 2) {
                ((TextView)_$_findCachedViewById(ViewIds.tv_title)).setText((CharSequence)this.getString(com.funme.lite.R.string.avr));
                ((EditText)_$_findCachedViewById(ViewIds.et_content)).setHint(this.getString(com.funme.lite.R.string.avr));
                ((TextView)_$_findCachedViewById(ViewIds.tv_size)).setVisibility(View.GONE);
            }
        } else {
            ((TextView)_$_findCachedViewById(ViewIds.tv_title)).setText((CharSequence)this.getString(com.funme.lite.R.string.tk));
            ((EditText)_$_findCachedViewById(ViewIds.et_content)).setHint(this.getString(com.funme.lite.R.string.tk));
        }
    }

    public void _$_clearFindViewByIdCache() {
        viewCache.clear();
    }

    public View _$_findCachedViewById(int i) {
        Map viewCache = this.viewCache;
        Object view = viewCache.get(Integer.valueOf(i));
        // Ids that findViewById cannot resolve return null and stay uncached.
        if (view == null && (view =
                this.findViewById(i)) != null) {
            viewCache.put(Integer.valueOf(i), view);
        }
        return (View)view;
    }

    public int getLayoutId() {
        return com.funme.lite.R.layout.b9;
    }

    public void initView(Bundle bundle) {
        int maxLength = 20;
        if (this.getIntent().getIntExtra("KEY_TYPE", 1) != 1) {
            maxLength = 100;
        }
        ((ImageView)_$_findCachedViewById(ViewIds.iv_back)).setOnClickListener(new CloseClickListener(this));
        ((ImageView)_$_findCachedViewById(ViewIds.iv_done)).setOnClickListener(new ConfirmInputClickListener(this));
        // The prefill happens before the filters and the watcher are installed, so neither the
        // length limit nor the newline filter trims it, and no watcher callback fires for it.
        Object text = ((EditText)_$_findCachedViewById(ViewIds.et_content)).getText();
        String value = this.getIntent().getStringExtra("KEY_VALUE");
        if (value == null) {
            value = "";
        }
        ((Editable)text).append((CharSequence)value);
        ((TextView)_$_findCachedViewById(ViewIds.tv_size)).setText(((Editable)((EditText)_$_findCachedViewById(ViewIds.et_content)).getText()).length() + "/" + maxLength);
        InputFilter[] filters = ((EditText)_$_findCachedViewById(ViewIds.et_content)).getFilters();
        List filterList = ArraysKt.toList(filters);
        ArrayList<InputFilter> arrayList = new ArrayList<InputFilter>(filterList);
        arrayList.add((InputFilter)new NewlineFilter());
        // These two are appended after any filters from the layout, which keep their place ahead
        // of them.
        arrayList.add((InputFilter)new InputFilter.LengthFilter(maxLength));
        ((EditText)_$_findCachedViewById(ViewIds.et_content)).setFilters((InputFilter[])arrayList.toArray((InputFilter[])((EditText)_$_findCachedViewById(ViewIds.et_content)).getFilters()));
        int maxSize = maxLength;
        ((EditText)_$_findCachedViewById(ViewIds.et_content)).addTextChangedListener((TextWatcher)new TextWatcher(){

            public void afterTextChanged(Editable editable) {
                ((ImageView)MeetEditInputtActivity.this._$_findCachedViewById(ViewIds.iv_done)).setSelected(StringsKt.isBlank(String.valueOf((Object)editable)) ^ true);
                ((TextView)MeetEditInputtActivity.this._$_findCachedViewById(ViewIds.tv_size)).setText((editable == null ? null : Integer.valueOf(editable.toString().length())) + "/" + maxSize);
                boolean empty = editable == null || editable.length() == 0;
                ((ImageView)MeetEditInputtActivity.this._$_findCachedViewById(ViewIds.iv_clear)).setVisibility(empty ? View.INVISIBLE : View.VISIBLE);
            }

            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }
        });
        ((ImageView)_$_findCachedViewById(ViewIds.iv_clear)).setOnClickListener(new ClearInputClickListener(this));
    }

    public void onResume() {
        super.onResume();
        EditText editText = (EditText)_$_findCachedViewById(ViewIds.et_content);
        if (editText != null) {
            // Posted through the field, so InputFocusTask runs 300 ms later on the UI thread after
            // each resume, not only the first.
            editText.postDelayed((Runnable)new InputFocusTask(this), 300L);
        }
    }
}
