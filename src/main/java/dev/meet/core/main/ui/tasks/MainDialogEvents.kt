package dev.meet.core.main.ui.tasks

import androidx.lifecycle.LiveData
import app.dialog.manager.DialogManager
import java.util.LinkedList

/**
 * The dialogs queued for the main screen (DialogManager.enqueue), shown by WrapperDialogObserver.
 */
object MainDialogEvents {
    val showDialog: LiveData<LinkedList<DialogManager.DialogWrapper>>
        get() = DialogManager.queueLiveData
}
