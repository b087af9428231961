package app.chat.util

import app.util.Logger2
import com.melvalia.xmeet.bean.FunQuickTextResponse
import com.melvalia.xmeet.bean.MeetConfigResponse

// Results of the quick-text requests made after the profile loads. The user's own side's phrases
// go to QuickTextStore.quickTexts, the other side's to QuickTextStore.texts. A null list keeps
// what was there.

private fun keepOwnTexts(list: ArrayList<FunQuickTextResponse>?) {
    Logger2.logInfo("about_chat", "拉取快捷语句成功 ${list?.size}")
    if (list != null) {
        QuickTextStore.quickTexts.clear()
        QuickTextStore.quickTexts.addAll(list)
    }
    QuickTextStore.isLoading = false
    QuickTextStore.isLoaded = true
}

private fun keepOtherTexts(list: ArrayList<FunQuickTextResponse>?) {
    Logger2.logInfo("about_chat", "拉取对方快捷语句成功 ${list?.size}")
    if (list != null) {
        QuickTextStore.texts.clear()
        QuickTextStore.texts.addAll(list)
    }
}

private fun logSwitch(config: MeetConfigResponse?) {
    Logger2.logInfo("about_chat", "拉取快捷开关成功 $config")
}

/**
 * A failed request ends the loading state, so the next profile load asks again.
 */
private fun logFailure(code: Int, msg: String) {
    QuickTextStore.isLoading = false
    Logger2.logInfo("about_chat", "拉取快捷语句失败 $code $msg")
}

object MaleOwnTextHandler : (ArrayList<FunQuickTextResponse>?) -> Unit {
    override fun invoke(list: ArrayList<FunQuickTextResponse>?) = keepOwnTexts(list)
}

object MaleOtherTextHandler : (ArrayList<FunQuickTextResponse>?) -> Unit {
    override fun invoke(list: ArrayList<FunQuickTextResponse>?) = keepOtherTexts(list)
}

object MaleSwitchHandler : (MeetConfigResponse?) -> Unit {
    override fun invoke(config: MeetConfigResponse?) = logSwitch(config)
}

object FemaleOwnTextHandler : (ArrayList<FunQuickTextResponse>?) -> Unit {
    override fun invoke(list: ArrayList<FunQuickTextResponse>?) = keepOwnTexts(list)
}

object FemaleOtherTextHandler : (ArrayList<FunQuickTextResponse>?) -> Unit {
    override fun invoke(list: ArrayList<FunQuickTextResponse>?) = keepOtherTexts(list)
}

object FemaleSwitchHandler : (MeetConfigResponse?) -> Unit {
    override fun invoke(config: MeetConfigResponse?) = logSwitch(config)
}

object MaleOwnTextErrorHandler : (Int, String) -> Unit {
    override fun invoke(code: Int, msg: String) = logFailure(code, msg)
}

object MaleOtherTextErrorHandler : (Int, String) -> Unit {
    override fun invoke(code: Int, msg: String) = logFailure(code, msg)
}

object MaleSwitchErrorHandler : (Int, String) -> Unit {
    override fun invoke(code: Int, msg: String) = logFailure(code, msg)
}

object FemaleOwnTextErrorHandler : (Int, String) -> Unit {
    override fun invoke(code: Int, msg: String) = logFailure(code, msg)
}

object FemaleOtherTextErrorHandler : (Int, String) -> Unit {
    override fun invoke(code: Int, msg: String) = logFailure(code, msg)
}

object FemaleSwitchErrorHandler : (Int, String) -> Unit {
    override fun invoke(code: Int, msg: String) = logFailure(code, msg)
}
