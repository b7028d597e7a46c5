/*
 * Declares a Fragment whose whole view is inflated from the ixsafen_progress_dialog_layout
 * resource.
 */
package app.workflow

import androidx.fragment.app.Fragment
import com.ixsafen.android.sdk.capture.R

internal class ProgressDialogFragment : Fragment(R.layout.ixsafen_progress_dialog_layout)
