/*
 * Shows a bottom-sheet error dialog when ending a car-sharing booking fails, with a title and
 * subtitle chosen from the backend error. newInstance(error) serializes the error into the
 * fragment arguments under ARG_ERROR. onCreateView inflates a layout that holds a ComposeView,
 * sets CreateUi as its content and only then reads the error back from the arguments into `error`.
 * The assignment still takes effect because the ComposeView first composes once it is attached to
 * a window, after onCreateView has returned.
 */
package eu.normelio.module.carsharing.core.ui.dialogs

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import com.normelio.prod.normelio_app_android.R

import app.util.AppUtils.getStringResource

import eu.normelio.model.connectivity.carsharing.CarsharingBackendError
import eu.normelio.module.design.compositions.stackedbottomsheet.LynkStackedBottomSheet
import eu.normelio.module.design.compositions.stackedbottomsheet.LynkStackedBottomSheetType

import app.ui.theme.AppTheme.AppTheme

class EndBookingBottomSheetDialog : BottomSheetDialogFragment() {

  /**
   * Plain field, not Compose state, so changing it after the first composition does not redraw the
   * sheet. Null selects the generic texts.
   */
  private var error: CarsharingBackendError? = null

  /**
   * The only action is the close button, which dismisses the fragment.
   */
  @Composable
  fun CreateUi() {
    LynkStackedBottomSheet(
      type = LynkStackedBottomSheetType.ERROR,
      titleText = getStringResource(getTitleResId(error)),
      subtitleText = getStringResource(getSubtitleResId(error)),
      secondaryButtonText = getStringResource(R.string.close_btn),
      secondaryButtonAction = { dismiss() }
    )
  }

  /**
   * Only called when arguments exist. newInstance(error) always stores the error under ARG_ERROR,
   * but newInstance() sets no arguments, so this path is skipped and `error` stays null.
   */
  private fun getError(arg: Bundle): CarsharingBackendError? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      DialogUtils.getErrorArgument(arg) as CarsharingBackendError
    } else {
      // getSerializable(String) is deprecated from API 33, so the older call is used only below
      // TIRAMISU.
      @Suppress("DEPRECATION")
      arg.getSerializable(ARG_ERROR) as CarsharingBackendError
    }
  }

  /**
   * Null or any error not listed falls to the generic text. For example,
   * ERR_BOOKINGEND_ENGINE_RUNNING gives the engine-running subtitle, while a null error gives the
   * generic subtitle.
   */
  @StringRes
  private fun getSubtitleResId(error: CarsharingBackendError?): Int {
    return when(error) {
      CarsharingBackendError.ERR_BOOKINGEND_DOORLOCKS_NOT_ENGAGED -> R.string.car_sharing_end_booking_error_doors_unlocked_subtitle
      CarsharingBackendError.ERR_BOOKINGEND_CENTRAL_LOCK_NOT_ENGAGED -> R.string.car_sharing_end_booking_error_unlocked_car_subtitle
      CarsharingBackendError.ERR_BOOKINGEND_ENGINE_RUNNING -> R.string.car_sharing_end_booking_error_engine_running_subtitle
      CarsharingBackendError.ERR_BOOKINGEND_WINDOWS_NOT_CLOSED -> R.string.car_sharing_end_booking_error_windows_open_subtitle
      CarsharingBackendError.ERR_BOOKINGEND_SUNFROOF_NOT_CLOSED -> R.string.car_sharing_end_booking_error_roof_open_subtitle
      CarsharingBackendError.ERR_BOOKINGEND_TRUNK_NOT_CLOSED -> R.string.car_sharing_end_booking_error_trunk_open_subtitle
      CarsharingBackendError.ERR_BOOKINGEND_TANKFLAP_NOT_CLOSED -> R.string.car_sharing_end_booking_error_tank_open_subtitle
      else -> R.string.car_sharing_end_booking_error_generic_subtitle
    }
  }

  /**
   * Covers the same cases as getSubtitleResId, so a title and its subtitle always describe the
   * same error. Keep both lists in step.
   */
  @StringRes
  private fun getTitleResId(error: CarsharingBackendError?): Int {
    return when(error) {
      CarsharingBackendError.ERR_BOOKINGEND_DOORLOCKS_NOT_ENGAGED -> R.string.car_sharing_end_booking_error_doors_unlocked_title
      CarsharingBackendError.ERR_BOOKINGEND_CENTRAL_LOCK_NOT_ENGAGED -> R.string.car_sharing_end_booking_error_unlocked_car_title
      CarsharingBackendError.ERR_BOOKINGEND_ENGINE_RUNNING -> R.string.car_sharing_end_booking_error_engine_running_title
      CarsharingBackendError.ERR_BOOKINGEND_WINDOWS_NOT_CLOSED -> R.string.car_sharing_end_booking_error_windows_open_title
      CarsharingBackendError.ERR_BOOKINGEND_SUNFROOF_NOT_CLOSED -> R.string.car_sharing_end_booking_error_roof_open_title
      CarsharingBackendError.ERR_BOOKINGEND_TRUNK_NOT_CLOSED -> R.string.car_sharing_end_booking_error_trunk_open_title
      CarsharingBackendError.ERR_BOOKINGEND_TANKFLAP_NOT_CLOSED -> R.string.car_sharing_end_booking_error_tank_open_title
      else -> R.string.car_sharing_end_booking_error_generic_title
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // attachToRoot is false because the fragment framework attaches the returned view itself.
    val view = inflater.inflate(eu.normelio.module.carsharing.R.layout.fragment_end_booking_bottom_sheet, container, false)
    view.findViewById<ComposeView>(eu.normelio.module.carsharing.R.id.compose_view).apply {
      // Disposes the composition when the fragment's view tree lifecycle is destroyed, rather than
      // when the view is detached.
      setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
      setContent {
        AppTheme {
          CreateUi()
        }
      }
    }

    arguments?.let {
      error = getError(it)
    }
    return view
  }

  companion object {
    /**
     * Shared key between newInstance(error), which writes it, and getError, which reads it.
     */
    const val ARG_ERROR = "arg:error"

    /**
     * With no arguments, the sheet shows the generic title and subtitle.
     */
    fun newInstance() = EndBookingBottomSheetDialog()

    fun newInstance(error: CarsharingBackendError) = EndBookingBottomSheetDialog().apply {
      arguments = Bundle().apply {
        putSerializable(ARG_ERROR, error)
      }
    }
  }
}
