/*
 * A translation bar for the chat input of MeetNewSkinChaatActivity. requestTranslate reads that
 * input box, sends the text to the translate API with the saved language code and the device id,
 * and passes the view to separate success and failure callbacks. mode tracks the bar's state: 0 is
 * idle, 1 means a request is running and 2 means a result is shown. On the first switch to 2, a
 * text watcher is attached to the input. The language name and code live in preferences with
 * defaults "English" and "en". In any other host activity the input reads as empty, so no request
 * is ever made.
 */
package com.melvalia.xmeet.chat.ui

import android.content.Context
import android.graphics.Color
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import d.Ooo.OO.api.FunmeApi
import app.chat.callback.subscribeRequest
import app.chat.widget.TranslateFailureCallback
import app.chat.widget.TranslateLanguageClick
import app.chat.widget.TranslateSendClick
import app.chat.widget.TranslateSuccessCallback
import app.chat.widget.TranslateTextWatcher
import app.chat.widget.TranslateToggleClick
import app.util.PrefDelegate
import app.util.getAppString
import app.network.ApiServiceProvider
import app.res2.ViewIds
import com.funme.lite.R
import com.melvalia.xmeet.bean.MeetTranslateRequest
import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest
import io.reactivex.disposables.Disposable

class FunTransllateView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0) {

    /**
     * Created at most once, on the first switch to mode 2 inside the chat activity; later switches
     * to 2 reuse it.
     */
    private var inputWatcher: TextWatcher? = null
    @JvmField var mode = 0
    /**
     * Holds the subscription from the latest requestTranslate call and is disposed when the view
     * leaves the window.
     */
    private var translateRequest: Disposable? = null
    val languageSwitch: ImageView
    @JvmField val translateText: TextView
    val translateOrUse: TextView

    /**
     * The display name of the target language, stored under a preference key; it is shown as the
     * hint of the translated-text field.
     */
    @JvmField
    val languageSetting = PrefDelegate<String>("FunMe_KEY_TRANSLATE_LANGUAGE", "English")
    @JvmField
    val languageCodeSetting = PrefDelegate("FunMe_KEY_TRANSLATE_LANGUAGE_CODE", "en")

    /**
     * Reads and writes of these properties go through the preference delegates, so values outlive
     * this view.
     */
    private  var translateLanguage by languageSetting
    private var translateLanguageCode by languageCodeSetting


    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        setBackgroundColor(Color.parseColor("#F5F7FA"))

        val view = LayoutInflater.from(context).inflate(R.layout.mt, this, true)
        languageSwitch = view.findViewById(R.id.zi)
        translateText = view.findViewById(R.id.ag0)
        // The hint is set only here, so a language picked later through setLanguageOf does not
        // show until a new view is built.
        translateText.hint = (translateLanguage)
        translateOrUse = view.findViewById(R.id.afz)
        languageSwitch.setOnClickListener(TranslateLanguageClick(context, this))
        translateText.setOnClickListener(TranslateSendClick(this, context))
        translateOrUse.setOnClickListener(TranslateToggleClick(this))
    }


    /**
     * Returns "" outside MeetNewSkinChaatActivity, which makes requestTranslate return early.
     */
    private fun getInputText(): String {
        val context = context
        return if (context is MeetNewSkinChaatActivity) {
            context.findViewById<MeetChatEditView>(ViewIds.et_input).getEditText()
                .getText().toString()
        } else {
            ""
        }
    }

    private fun setInputText(inputText: String) {
        val context = context
        if (context is MeetNewSkinChaatActivity) {
            context.findViewById<MeetChatEditView>(ViewIds.et_input).getEditText()
                .setText(inputText)
        }
    }

    fun updateState(mode: Int) {
        this.mode = mode
        when (mode) {
            0 -> {
                // Back to idle clears any earlier translation from the result field.
                translateOrUse.text = getAppString(R.string.av3)
                translateText.text=""
            }

            // a translation request is running
            1 -> translateOrUse.text = getAppString(R.string.av3)+"..."
            2 -> {
                translateOrUse.text = getAppString(R.string.awe)
                val context = getContext()
                // Both checks keep a second watcher from being added to the same input.
                if (inputWatcher == null && context is MeetNewSkinChaatActivity) {
                    inputWatcher = TranslateTextWatcher(this)
                    context.findViewById<MeetChatEditView>(ViewIds.et_input).getEditText()
                        .addTextChangedListener(inputWatcher)
                }
            }
            else -> {}
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (translateRequest != null) {
            translateRequest!!.dispose()
        }
    }

    companion object {
        @JvmStatic
        fun requestTranslate(fTV: FunTransllateView) {
            // The trimmed text only decides whether to send; the text sent below is read again
            // without trimming.
            val inputText = fTV.getInputText().trim()
            if (inputText.isEmpty()) {
                return
            }
            // Mode 1 is set before the request is built, so the label shows progress while the
            // call runs.
            fTV.updateState(1)
            fTV.translateRequest =
                subscribeRequest(
                    ApiServiceProvider.getService(FunmeApi::class.java).translate(
                        MeetTranslateRequest(
                            fTV.getInputText(),
                            fTV.translateLanguageCode,
                            FunmeBaseRequest().device.device_id
                        )
                    ),
                    null,
                    false,
                    TranslateSuccessCallback(fTV),
                    TranslateFailureCallback(fTV)
                )
        }

        @JvmStatic
        fun setLanguageCodeOf(fTV: FunTransllateView, code: String) {
            // Writes straight to preferences; the hint and label are not refreshed here.
            fTV.translateLanguageCode = code
        }

        @JvmStatic
        fun getLanguageOf(fTV: FunTransllateView): String {
            return fTV.translateLanguage
        }

        @JvmStatic
        fun setLanguageOf(fTV: FunTransllateView, language: String) {
            fTV.translateLanguage = language
        }

        @JvmStatic
        fun setInputTextOf(fTV: FunTransllateView, text: String) {
            fTV.setInputText(text)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The height is forced to the f2 dimension whatever the parent offers; the width spec
        // passes through unchanged.
        super.onMeasure(
            widthMeasureSpec,
            MeasureSpec.makeMeasureSpec(
                resources.getDimensionPixelOffset(R.dimen.f2),
                MeasureSpec.EXACTLY
            )
        )
    }
}
