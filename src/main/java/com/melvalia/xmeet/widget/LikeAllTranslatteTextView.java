/*
 * A translate toggle row placed under a content TextView that the caller owns and passes to bind.
 * bind sets this row and that text view from the moment's stored fields: hidden when there is no
 * content; the system-language check in bindTranslateState for the "-1error" marker or a known
 * language code; a stored translation either shown or only offered; or, when no language code is
 * known, an ML Kit language detection whose callbacks receive the moment and this view. The click
 * listener, those callbacks, currentTranslate, lastMomentId and the two event slots are the state
 * these classes share.
 */
package com.melvalia.xmeet.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.funme.lite.R;
import com.melvalia.xmeet.bean.MeetMomeent;
import com.google.mlkit.nl.languageid.internal.LanguageIdentifierImpl;

import com.google.mlkit.nl.languageid.LanguageIdentifier;
import com.google.android.gms.tasks.TaskExecutors;
import app.meet.box.ui.LikeTextClickListener;
import app.meet.box.ui.TranslateFailureCallback;
import app.meet.box.ui.TranslateSuccessCallback;
import app.util.DeviceInfo;
import app.util.ViewExtKt;

import java.util.Objects;
import java.util.concurrent.Executor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class LikeAllTranslatteTextView extends LinearLayout {

    public static final int DEFAULT_FLAG = 0;

    public final TextView translateButton;

    /**
     * Labels are looked up once per view; the button text switches among these three.
     */
    public final String translateLabel = ViewExtKt.getAppString(R.string.av3);
    public final String showOriginalLabel = ViewExtKt.getAppString(R.string.av4);
    public final String showTranslateLabel = ViewExtKt.getAppString(R.string.av6);
    /**
     * Compared with the bound moment's id when no translation is stored; a match skips detection
     * and shows the show-translation label. Within this class it is only ever cleared, in bind.
     */
    public Long lastMomentId;

    public String currentTranslate;
    public TextView contentView;
    public Function0<Unit> onClickEvent;
    public Function1<? super Boolean, Unit> onChangeShowEvent;

    public LikeAllTranslatteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(1);
        LayoutInflater.from(context).inflate(R.layout.ly, this);
        TextView textView = (TextView) findViewById(R.id.fs);
        this.translateButton = textView;
        textView.setOnClickListener(new LikeTextClickListener(this));
    }

    public final void bindTranslateState(MeetMomeent momeent) {
        // A moment already in the system language needs no translation, so the whole row is
        // hidden; otherwise the button carries the moment id as its tag and offers to translate.
        if (Objects.equals(momeent.getTranslate_code(), DeviceInfo.Companion.getSystemLanguage())) {
            setVisibility(8);
            return;
        }
        this.translateButton.setTag(momeent.getMomentId());
        this.translateButton.setText(this.translateLabel);
    }

    public final String getCurrentTranslate() {
        return this.currentTranslate;
    }

    public final Function1<Boolean, Unit> getOnChangeShowEvent() {
        return (Function1<Boolean, Unit>) this.onChangeShowEvent;
    }

    public final Function0<Unit> getOnClickEvent() {
        return this.onClickEvent;
    }

    public final void bind(MeetMomeent moment, TextView contentView) {
        this.contentView = contentView;
        // Each bind starts from a visible row and a hidden content view, so state from an earlier
        // bind does not carry over.
        setVisibility(0);
        TextView textView = this.contentView;
        if (textView != null) {
            textView.setVisibility(8);
        }
        if (TextUtils.isEmpty(moment.getContent())) {
            setVisibility(8);
        } else if (Objects.equals(moment.getTranslate_content(), "-1error")) {
            bindTranslateState(moment);
        } else if (!TextUtils.isEmpty(moment.getTranslate_content())) {
            // A stored translation clears lastMomentId, so a later bind of a moment without one
            // treats it as new.
            this.lastMomentId = null;
            this.currentTranslate = moment.getTranslate_content();
            // When is_show_translate is false, the text is kept in currentTranslate but
            // contentView stays hidden and the button offers to translate, which shows the kept
            // text at once.
            if (moment.is_show_translate()) {
                this.translateButton.setText(this.showOriginalLabel);
                TextView textView2 = this.contentView;
                if (textView2 != null) {
                    textView2.setText(moment.getTranslate_content());
                }
                TextView textView3 = this.contentView;
                if (textView3 != null) {
                    textView3.setVisibility(0);
                }
            } else {
                this.translateButton.setText(this.translateLabel);
            }
        } else {
            Long lastId = this.lastMomentId;
            long momentId = moment.getMomentId();
            this.currentTranslate = null;
            // Detection runs only for a moment other than the last one; a null lastId always
            // counts as different.
            if (lastId == null || lastId.longValue() != momentId) {
                if (TextUtils.isEmpty(moment.getTranslate_code())) {
                    // Detect the language of the content first
                    LanguageIdentifier client = com.google.mlkit.nl.languageid.LanguageIdentification.getClient();
                    String content = moment.getContent();
                    // identifyLanguage returns a Task at once; success and failure are delivered
                    // on the main thread, and the client is closed on completion whichever way the
                    // task ends.
                    com.google.android.gms.tasks.Task<String> task = ((LanguageIdentifierImpl) client).identifyLanguage(content);
                    TranslateSuccessCallback successCallback = new TranslateSuccessCallback(moment, this);
                    com.google.android.gms.tasks.Task<String> taskImpl = (com.google.android.gms.tasks.Task<String>) task;
                    Executor executor = TaskExecutors.MAIN_THREAD;
                    taskImpl.addOnSuccessListener(executor, successCallback);
                    taskImpl.addOnFailureListener(executor, new TranslateFailureCallback(moment, this));
                    taskImpl.addOnCompleteListener(executor, done -> client.close());
                    return;
                }
                // A language code is already known, so the row goes straight to the
                // system-language check.
                bindTranslateState(moment);
                return;
            }
            // Same moment rebound with no stored translation: detection is not repeated and the
            // button offers to show the translation.
            this.translateButton.setText(this.showTranslateLabel);
        }
    }

    public final void setCurrentTranslate(String translate) {
        this.currentTranslate = translate;
    }

    public final void setOnChangeShowEvent(Function1<? super Boolean, Unit> function1) {
        this.onChangeShowEvent = function1;
    }

    public final void setOnClickEvent(Function0<Unit> onClickEvent) {
        this.onClickEvent = onClickEvent;
    }
}
