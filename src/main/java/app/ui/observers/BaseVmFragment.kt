/*
 * Fragment counterpart of the activity base with the same reflection lookup. The view model comes
 * from the host activity's ViewModelProvider, so the activity and fragments asking for the same
 * class share one instance. No result-data observer is attached.
 */
package app.ui.observers

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.ui.base.BaseFragment
import com.melvalia.xmeet.mvpframework.mvvm.BaseViewModel
import java.lang.reflect.ParameterizedType

abstract class BaseVmFragment<VM : BaseViewModel> : BaseFragment() {

    private val viewModelLazy = lazy {

        val type = javaClass.genericSuperclass
        val typeClass = (type as ParameterizedType).actualTypeArguments[DEFAULT_VALUE]
        // requireActivity throws unless the fragment is attached, which holds from onCreate on.
        ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory())[typeClass as Class<VM>]
    }

    fun getViewModel(): VM = viewModelLazy.value


    override fun onCreate(savedInstanceState: Bundle?) {
        // reset() runs on the shared activity-scoped instance each time a fragment using it is
        // created.
        getViewModel().reset()
        getViewModel().loadingState.observe(this, FragmentLoadingObserver(this))
        getViewModel().toastMessages.observe(this, FragmentToastObserver(this))
        getViewModel().networkErrorEvent.observe(this, FragmentNetworkErrorObserver(this))
        super.onCreate(savedInstanceState)
    }


    override fun onDestroyView() {
        super.onDestroyView()

    }

    companion object {
        const val DEFAULT_VALUE = 0

    }
}
