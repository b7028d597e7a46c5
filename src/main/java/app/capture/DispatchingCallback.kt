package app.capture

import android.view.View
import android.widget.EditText
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.workflow.f0_2
import app.workflow.l2_2
import app.workflow.s0_2
import com.normelio.prod.normelio_app_android.R
import com.ixsafen.android.sdk.capture.component.active.video.capture.data.repository.ActiveVideoCaptureRepositoryImpl
import com.ixsafen.android.sdk.capture.component.document.internal.viewmodel.model.DocumentCaptureRect
import com.ixsafen.android.sdk.capture.component.document.internal.viewmodel.processor.OnCameraFrameViewEventProcessor
import com.ixsafen.android.sdk.capture.internal.config.IxsafenRemoteConfig
import com.ixsafen.android.sdk.capture.internal.config.SDKConfigRepository
import com.ixsafen.android.sdk.capture.internal.service.AnnouncementService
import com.ixsafen.android.sdk.capture.internal.usecase.DocumentProcessingUseCase
import timber.log.Timber
import com.ixsafen.android.sdk.capture.ui.IxsafenPresenterInitializer
import com.ixsafen.android.sdk.capture.ui.camera.CapturePresenter
import com.ixsafen.android.sdk.capture.ui.camera.rx.DocumentCaptureDelayTransformer
import com.ixsafen.android.sdk.capture.ui.nfc.model.NfcProperties
import com.ixsafen.android.sdk.capture.ui.proofOfAddress.host.PoaHostViewModel
import com.ixsafen.android.sdk.capture.utils.Visibility
import com.ixsafen.android.sdk.capture.validation.CaptureValidationBubble
import com.ixsafen.android.sdk.capture.validation.CaptureValidationBubblePresenter
import com.ixsafen.api.client.data.SdkConfiguration
import com.sendbird.uikit.internal.ui.messages.MultipleFilesMessageView
import com.sendbird.uikit.internal.ui.messages.ParentMessageInfoView
import eu.normelio.module.carsharing.core.extensions.subscribeTextChanged
import eu.normelio.module.carsharing.features.bookinglist.BookingsRecyclerViewFragment
import app.channel.o1_2
import fq.p0_2
import gq.g_2
import app.viewmodel.h3_2
import app.viewmodel.m3_2
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import `is`.i_2
import kotlin.reflect.KProperty1
import kp.i3_2
import kp.q2_2
import kp.r2_2
import lp.k_2
import lp.l_2
import lp.m_2
import lp.n_2
import lp.v_2
import lp.w_2
import chat.init.x_2
import app.channel2.i2_2
import app.channel2.j2_2
import app.channel2.o_2
import app.channel2.p_2
import app.channel.broadcast.q_2

/**
 * Shared listener implementation; [kind] selects which handler runs and [target] is the object it works on.
 */
class DispatchingCallback(
    val target: Any?,
    val kind: Int,
) : Function<Any?, Any?>, Predicate<Any?>,
    l_2<Any?>, v_2, w_2, m_2<Any?>, k_2, n_2, i_2,
    SwipeRefreshLayout.OnRefreshListener,
    pm.h_2 {

    /**
     * Ignores kind; target must be m3_2 or the cast throws.
     */
    override fun a(list: List<*>?, error: yl.e_2?) {
        (target as m3_2).l(error, list)
    }

    /**
     * kind picks the handler and fixes the types of target and t. Any unlisted kind reads a
     * property, so a wrong kind fails only at a cast when called.
     */
    override fun apply(t: Any?): Any? = when (kind) {
        0 -> ActiveVideoCaptureRepositoryImpl.f(target as ActiveVideoCaptureRepositoryImpl, t as Throwable)
        1 -> OnCameraFrameViewEventProcessor.g(target as OnCameraFrameViewEventProcessor, t as DocumentCaptureRect)
        2 -> SDKConfigRepository.b(target as SDKConfigRepository, t as SdkConfiguration)
        3 -> AnnouncementService.e(target as Completable, t as Boolean)
        4 -> DocumentProcessingUseCase.d(target as DocumentProcessingUseCase, t as Pair<*, *>)
        5 -> IxsafenPresenterInitializer.b(target as IxsafenRemoteConfig, t as Boolean)
        6 -> CapturePresenter.c0(target as String, t as NfcProperties)
        7 -> CapturePresenter.k(target as CapturePresenter, t as Long)
        8 -> DocumentCaptureDelayTransformer.c(target as Observable<*>, t as Long)
        9 -> PoaHostViewModel.g(target as PoaHostViewModel, t as List<*>)
        10 -> CaptureValidationBubblePresenter.i(target as Visibility, t as Long)
        else -> {
            // This is an unchecked cast; the call reads the property from t.
            val property = target as KProperty1<l2_2.a_2, s0_2>
            property(t as l2_2.a_2)
        }
    }

    override fun b(list: List<String>) {
        val fragment = target as i3_2
        bq.a_2.a(">> RegisterOperators::onUserSelectComplete()")
        val viewModel = fragment.f as h3_2
        val handler = o1_2(fragment, 9)
        val channel = viewModel.k
        // With no channel, the handler gets an error with code 0 and the list is not sent.
        if (channel == null) {
            handler.c(yl.e_2("channel instance not exists", 0))
        } else {
            channel.a(list, hq.l2_2(handler, 1))
        }
    }

    /**
     * Ignores kind; target must be an EditText.
     */
    override fun c(emitter: ws.e_2.a_2) {
        (target as EditText).subscribeTextChanged(emitter)
    }

    /**
     * Kind 3 turns the click into a long click on the view. Other kinds forward it to the
     * component's listener, if one is set.
     */
    override fun d(view: View, position: Int, data: Any?) {
        when (kind) {
            3 -> {
                (target as MultipleFilesMessageView).performLongClick()
            }
            else -> {
                val component = target as p0_2
                val listener = component.d
                listener?.d(view, position, data as dp.j_2)
            }
        }
    }

    /**
     * Ignores kind; target must be a BookingsRecyclerViewFragment.
     */
    override fun onRefresh() {
        BookingsRecyclerViewFragment.refreshBookings(target as BookingsRecyclerViewFragment)
    }

    /**
     * Only the list size is passed on; selected is ignored.
     */
    override fun g(list: ArrayList<String>, selected: Boolean) {
        ((target as r2_2).e as eq.v_2).b.b(list.size)
    }

    override fun h(start: Int, before: Int, count: Int, text: CharSequence) {
        when (kind) {
            7 -> {
                val component = target as fq.r_2
                val listener = component.c
                // Kind 7 prefers the component's listener. Without one, it only enables the search
                // button when the text is not empty.
                if (listener != null) {
                    listener.h(start, before, count, text)
                } else {
                    val header = component.b
                    if (header != null) {
                        header.searchButton.isEnabled = text.length > 0
                    }
                }
            }
            else -> {
                val listener = (target as fq.z_2).g
                listener?.h(start, before, count, text)
            }
        }
    }

    override fun i(view: View, position: Int, data: Any?) {
        when (kind) {
            0 -> {
                val fragment = target as q2_2
                val user = data as dp.j_2
                // The options dialog needs a context, so nothing happens when the fragment has
                // none.
                if (fragment.context != null) {
                    bq.a_2.a(">> OpenChannelOperatorListFragment::onActionItemClicked()")
                    val items = arrayOf(cq.c_2(R.string.sb_text_unregister_operator))
                    g_2.d(fragment.context, user.c, items, g0.a_2(11, fragment, user))
                }
            }
            4 -> {
                val messageView = target as ParentMessageInfoView
                val listener = messageView.d
                listener?.i(view, position, data as dp.j_2)
            }
            5 -> {
                val component = target as yp.d_2
                val listener = component.b
                listener?.i(view, position, data as dp.j_2)
            }
            else -> {
                val component = target as fq.c_2
                val listener = component.n
                listener?.i(view, position, data as yn.e_2)
            }
        }
    }

    /**
     * Kinds 0 and 1 share the handler type zl.f_2 but wrap results differently. A response that is
     * neither subtype is dropped.
     */
    override fun m(response: xn.r_2) {
        when (kind) {
            0 -> {
                val handler = target as zl.f_2
                if (response is xn.r_2.b_2) {
                    xn.i_2.b(o_2.a, handler)
                } else if (response is xn.r_2.a_2) {
                    xn.i_2.b(p_2(response), handler)
                }
            }
            1 -> {
                val handler = target as zl.f_2
                if (response is xn.r_2.b_2) {
                    xn.i_2.b(i2_2.a, handler)
                } else if (response is xn.r_2.a_2) {
                    xn.i_2.b(j2_2(response), handler)
                }
            }
            else -> {
                val handler = target as q_2
                if (response is xn.r_2.b_2) {
                    xn.i_2.b(sl.w_2(response), handler)
                } else if (response is xn.r_2.a_2) {
                    xn.i_2.b(x_2(response), handler)
                }
            }
        }
    }

    /**
     * Kind 0 delegates. Every other kind logs the error and returns true, so the predicate accepts
     * it.
     */
    override fun test(t: Any?): Boolean = when (kind) {
        0 -> CaptureValidationBubblePresenter.g(
            target as CaptureValidationBubblePresenter,
            t as CaptureValidationBubble.VisibilityCommand
        )
        else -> {
            val task = target as f0_2
            val error = t as Throwable
            Timber.Forest.e(error, "Error during submitting Face Capture: $task completion")
            true
        }
    }

}
