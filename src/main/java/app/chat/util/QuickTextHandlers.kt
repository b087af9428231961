/*
 * Twelve singleton function objects, one for each request outcome, pass their arguments to four
 * private helpers, so the male and female variants behave the same. Successful phrase loads
 * replace the contents of a QuickTextStore list in place, clearing it first so it ends up equal to
 * the server's list. Only the own-phrase path ends the loading state and marks the store loaded.
 * Switch results are only logged, while every error object, the switch ones included, runs the
 * same failure path.
 */
package app.chat.util

import app.util.Logger2
import com.melvalia.xmeet.bean.FunQuickTexttResponse
import com.melvalia.xmeet.bean.MeetConfigReesponse

// Results of the quick-text requests made after the profile loads. The user's own side's phrases
// go to QuickTextStore.quickTexts, the other side's to QuickTextStore.texts. A null list keeps
// what was there.

private fun keepOwnTexts(list: ArrayList<FunQuickTexttResponse>?) {
    Logger2.logInfo("about_chat", "拉取快捷语句成功 ${list?.size}")
    // Even a null list counts as a finished load, because the flags below are set either way.
    if (list != null) {
        QuickTextStore.quickTexts.clear()
        QuickTextStore.quickTexts.addAll(list)
    }
    // isLoaded is never cleared in this file, so after one success it stays true through later
    // failures.
    QuickTextStore.isLoading = false
    QuickTextStore.isLoaded = true
}

private fun keepOtherTexts(list: ArrayList<FunQuickTexttResponse>?) {
    Logger2.logInfo("about_chat", "拉取对方快捷语句成功 ${list?.size}")
    // This path sets no flags: isLoading and isLoaded keep their values whatever arrives.
    if (list != null) {
        QuickTextStore.texts.clear()
        QuickTextStore.texts.addAll(list)
    }
}

private fun logSwitch(config: MeetConfigReesponse?) {
    Logger2.logInfo("about_chat", "拉取快捷开关成功 $config")
}

/**
 * A failed request ends the loading state, so the next profile load asks again.
 */
private fun logFailure(code: Int, msg: String) {
    QuickTextStore.isLoading = false
    Logger2.logInfo("about_chat", "拉取快捷语句失败 $code $msg")
}

object MaleOwnTextHandler : (ArrayList<FunQuickTexttResponse>?) -> Unit {
    override fun invoke(list: ArrayList<FunQuickTexttResponse>?) = keepOwnTexts(list)
}

object MaleOtherTextHandler : (ArrayList<FunQuickTexttResponse>?) -> Unit {
    override fun invoke(list: ArrayList<FunQuickTexttResponse>?) = keepOtherTexts(list)
}

object MaleSwitchHandler : (MeetConfigReesponse?) -> Unit {
    override fun invoke(config: MeetConfigReesponse?) = logSwitch(config)
}

object FemaleOwnTextHandler : (ArrayList<FunQuickTexttResponse>?) -> Unit {
    override fun invoke(list: ArrayList<FunQuickTexttResponse>?) = keepOwnTexts(list)
}

object FemaleOtherTextHandler : (ArrayList<FunQuickTexttResponse>?) -> Unit {
    override fun invoke(list: ArrayList<FunQuickTexttResponse>?) = keepOtherTexts(list)
}

object FemaleSwitchHandler : (MeetConfigReesponse?) -> Unit {
    override fun invoke(config: MeetConfigReesponse?) = logSwitch(config)
}

/**
 * Switch-request errors share this path, so a failed switch load also clears isLoading.
 */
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
