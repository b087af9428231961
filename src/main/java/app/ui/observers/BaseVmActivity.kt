/*
 * Base activity that builds its view model from the subclass's generic argument. It wires the view
 * model's loading, toast, result and network-error LiveData to activity observers. The view model
 * is created lazily by reflection, then reset and observed in onCreate before the superclass runs.
 */
package app.ui.observers

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.ui.base.BaseActivity
import app.util.logInfoTagged
import com.melvalia.xmeet.mvpframework.mvvm.BaseViewModel
import java.lang.reflect.ParameterizedType

abstract class BaseVmActivity<VM : BaseViewModel> : BaseActivity() {


    /**
     * Reads the first type argument of the direct generic superclass, so a subclass whose
     * superclass is not parameterized makes the cast throw ClassCastException. NewInstanceFactory
     * needs a public no-argument constructor.
     */
    private val viewModelLazy = lazy {

        val type = javaClass.genericSuperclass
        logInfoTagged(this, "genericSuperclass", "type->${type?.toString()}")
        val typeClass = (type as ParameterizedType).actualTypeArguments[DEFAULT_VALUE]
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())[typeClass as Class<VM>]
    }
    fun getViewModel(): VM = viewModelLazy.value
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Runs on every activity result, whatever the request or result code.
        getViewModel().release()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        getViewModel().reset()
        getViewModel().loadingState.observe(this, ActivityLoadingObserver(this))
        getViewModel().toastMessages.observe(this, ActivityToastObserver(this))
        getViewModel().resultData.observe(this, ActivityFinishObserver(this))
        getViewModel().networkErrorEvent.observe(this, ActivityNetworkErrorObserver(this))
        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // makes sure the view model has been created
        getViewModel()
    }


    companion object {
        const val DEFAULT_VALUE = 0

    }
}
