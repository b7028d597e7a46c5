/*
 * Keeps a tab fragment's bottom margin in step with the bottom bar heights and internet
 * connectivity, and logs attach and detach. When applyBottomBarPadding is true at view creation,
 * setVisibilityToBottomNavigationBar starts a background coroutine that collects the connectivity
 * flow and applies the margin on the main thread. connectivityJob holds that coroutine and is
 * cancelled in onDestroyView.
 */
package app.ui.tabs

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.normelio.app.crisp.data.AppContainer
import com.normelio.app.crisp.data.IApplicationContainer
import eu.normelio.module.cevtconnectivity.R
import java.net.SocketTimeoutException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger2

open class BaseTabFragment : BaseFragment2() {
    /**
     * requireActivity throws if the fragment is not attached, so read this only while attached.
     */
    private val appContainer: AppContainer?
        get() = (requireActivity().applicationContext as IApplicationContainer).container

    open var applyBottomBarPadding = false

    /**
     * Only one collector is kept: each call replaces it, and onDestroyView cancels it.
     */
    private var connectivityJob: Job? = null

    fun handleGeneralErrors(errorCode: Int) {
        when (errorCode) {
            ServerErrorCode.SERVER_NOT_AVAILABLE.value -> {}
        }
    }

    fun handleGeneralExceptions(throwable: Throwable) {
        when (throwable) {
            is SocketTimeoutException -> {}
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Logger2.log("FRAG onAttach ${this@BaseTabFragment.javaClass.simpleName}")
    }

    override fun onDetach() {
        super.onDetach()
        Logger2.log("FRAG onDetach ${this@BaseTabFragment.javaClass.simpleName}")
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        if (applyBottomBarPadding) setVisibilityToBottomNavigationBar(true)
    }

    override fun onDestroyView() {
        connectivityJob?.cancel()
        connectivityJob = null
        super.onDestroyView()
    }

    fun setVisibilityToBottomNavigationBar(show: Boolean) {
        val appContainer = this@BaseTabFragment.appContainer ?: return

        val tmpMarginPadding = requireContext().resources.getDimensionPixelOffset(R.dimen.text_frame_height)

        // Cancelling first stops an older collector from overwriting the margin with a stale show
        // value.
        connectivityJob?.cancel()
        // This scope is not tied to the fragment's lifecycle, so connectivityJob is the only way
        // this coroutine gets stopped.
        connectivityJob = CoroutineScope(Dispatchers.Default).launch {
            appContainer.appStateRepository.isInternetConnectedFlow.collect { isInternetConnected ->
                withContext(Dispatchers.Main) {
                    // The view is null after onDestroyView, so late emissions are skipped.
                    view?.let { view ->
                        val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams

                        // Extra padding is added while there is no internet connection
                        val expectedBottomMargin =
                            if (show) {
                                // Only an explicit false adds padding; for example, menu 56 plus
                                // controls 40 gives 96, or 96 plus tmpMarginPadding when offline.
                                with(appContainer.appStateRepository) {
                                    bottomMenuHeight +
                                        bottomNavControlsHeight +
                                        if (isInternetConnected == false) tmpMarginPadding else 0
                                }
                            } else {
                                // When hidden, the margin is only the menu height, whatever the
                                // connectivity.
                                appContainer.appStateRepository.bottomMenuHeight
                            }

                        layoutParams.bottomMargin = expectedBottomMargin

                        // Setting the params again makes the view take the new margin.
                        view.layoutParams = layoutParams
                    }
                }
            }
        }
    }
}
