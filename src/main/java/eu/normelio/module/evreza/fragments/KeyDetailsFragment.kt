/*
 * Shows the details of one digital key and lets the user deactivate it. The view model is given
 * the id from the "keyId" argument, and every key it then emits redraws the activation date, the
 * image and the car sections. Deactivation needs a confirmation dialog first. It then shows the
 * shared loading dialog while the view model works: on success the screen is closed through the
 * view model, and on failure the same loading dialog is turned into a failure message.
 */
package eu.normelio.module.evreza.fragments

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import eu.normelio.model.connectivity.digitalaccess.EvreZaTypeResponse
import eu.normelio.module.evreza.R
import eu.normelio.module.evreza.evreZaDependency
import eu.normelio.module.evreza.extensions.hide
import eu.normelio.module.evreza.model.EvreZaItem
import eu.normelio.module.evreza.util.UiCallback
import eu.normelio.module.evreza.util.showLoading
import eu.normelio.module.evreza.viewmodel.KeyDetailsViewModel
import eu.normelio.module.lynkcotheme.LynkLoadingDialog
import eu.normelio.module.lynkcotheme.R as ThemeR
import eu.normelio.module.lynkcotheme.dialog.DialogButton
import eu.normelio.module.lynkcotheme.dialog.DialogButtonType
import eu.normelio.module.lynkcotheme.dialog.LynkDialog
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class KeyDetailsFragment : Fragment(R.layout.fragment_key_details) {

    private val viewModel: KeyDetailsViewModel by viewModel()

    /**
     * Lazy, so the dialog is built only on the first deactivation attempt. The one instance is
     * then reused for both outcomes, and once the error path has set a black background, later
     * attempts keep that background.
     */
    internal val loadingDialog: LynkLoadingDialog by lazy {
        LynkLoadingDialog(this).apply {
            setBackgroundColor(resources.getColor(ThemeR.color.black_70, null))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.updateTitle()

        // A missing "keyId" entry becomes an empty string. requireArguments still throws if the
        // fragment has no arguments bundle at all.
        viewModel.setDisplayedKeyById(requireArguments().getString("keyId") ?: "")
        // The observer is bound to viewLifecycleOwner, so it stops receiving keys once the view is
        // destroyed.
        setObservers()

        requireView().findViewById<TextView>(R.id.date_title).text =
            evreZaDependency.lynkLocalizedStringForKey(R.string.digital_key_date_activated)
        requireView().findViewById<TextView>(R.id.borrowedCarsTitle).text =
            evreZaDependency.lynkLocalizedStringForKey(R.string.digital_key_borrowed_cars)
        // This default text is replaced in onKey for both key tag types.
        requireView().findViewById<TextView>(R.id.borrowedCarsInfo).text =
            evreZaDependency.lynkLocalizedStringForKey(R.string.digital_key_borrowed_cars_info)
        requireView().findViewById<TextView>(R.id.yourCarsTitle).text =
            evreZaDependency.lynkLocalizedStringForKey(R.string.digital_key_your_cars)
        requireView().findViewById<TextView>(R.id.yourCarsInfo).text =
            evreZaDependency.lynkLocalizedStringForKey(R.string.digital_key_your_cars_info)
        requireView().findViewById<AppCompatButton>(R.id.deactivationButton).text =
            evreZaDependency.lynkLocalizedStringForKey(R.string.digital_key_deactivate)

        // Only the secondary "yes, remove" button starts deactivation. The main button's action is
        // empty.
        requireView().findViewById<AppCompatButton>(R.id.deactivationButton).setOnClickListener {
            LynkDialog(requireContext())
                .title(evreZaDependency.lynkLocalizedStringForKey(R.string.digital_key_are_you_sure_deactivate))
                .description(evreZaDependency.lynkLocalizedStringForKey(R.string.digital_key_if_you_change_your_mind))
                .addButton(
                    DialogButton(requireContext())
                        .type(DialogButtonType.MAIN)
                        .action(evreZaDependency.lynkLocalizedStringForKey(R.string.digital_key_dont_remove)) {}
                )
                .addButton(
                    DialogButton(requireContext())
                        .type(DialogButtonType.SECONDARY)
                        .action(evreZaDependency.lynkLocalizedStringForKey(R.string.digital_key_yes_remove)) { deactivateKey() }
                )
                .show()
        }
    }

    private fun deactivateKey() {
        // No loading message is passed, so only the dialog's own loading state is shown.
        showLoading(loadingDialog, "")
        // Both handlers are passed with viewLifecycleOwner, which ties the callback to this
        // fragment's view.
        viewModel.deactivateKey(
            UiCallback(
                viewLifecycleOwner,
                onSuccess = {
                    loadingDialog.dismiss()
                    viewModel.closeFragment()
                },
                onError = {
                    loadingDialog.setBackgroundColor(
                        resources.getColor(
                            ThemeR.color.black,
                            null
                        )
                    )
                    loadingDialog.showDialog(
                        LynkLoadingDialog.LoadingType.FAILURE,
                        evreZaDependency.lynkLocalizedStringForKey(R.string.digital_key_deactivate_failed_title),
                        evreZaDependency.lynkLocalizedStringForKey(R.string.digital_key_deactivate_failed_subtitle),
                        secondaryBtnText = evreZaDependency.lynkLocalizedStringForKey(R.string.digital_key_close)
                    ) { loadingDialog.dismiss() }
                }
            )
        )
    }

    private fun setObservers() {
        viewModel.key.observe(viewLifecycleOwner) { this.onKey(it) }
    }

    /**
     * Each emitted key is also stored as the view model's header before the UI is updated. If
     * activationTime is null, the date field is cleared to an empty string. Otherwise the date is
     * converted to local date-time and formatted in the medium localized date style.
     */
    fun onKey(key: EvreZaItem.EvreZa) {
        viewModel.evreZaHeader = key
        requireView().findViewById<TextView>(R.id.date_info)
            .text = key.base.activationTime?.toLocalDateTime()?.format(
            DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)
        ) ?: ""

        // Only three key types are handled. Any other type leaves the image, the borrowed-cars
        // text and the your-cars section as the previous key or the layout set them.
        when (key.base.keyType) {
            EvreZaTypeResponse.PHONE -> {
                requireView().findViewById<AppCompatImageView>(R.id.details_image).setImageDrawable(
                    ResourcesCompat.getDrawable(
                        resources,
                        ThemeR.drawable.smartphone,
                        context?.theme
                    )
                )
                requireView().findViewById<TextView>(R.id.borrowedCarsInfo).text =
                    evreZaDependency.lynkLocalizedStringForKey(R.string.digital_key_borrowed_cars_info)
                // The section is set to visible here on purpose, because an earlier key tag
                // emission may have hidden it.
                requireView().findViewById<ConstraintLayout>(R.id.yourCarsView).visibility = View.VISIBLE
            }

            EvreZaTypeResponse.KEY_TAG -> {
                requireView().findViewById<AppCompatImageView>(R.id.details_image).setImageDrawable(
                    ResourcesCompat.getDrawable(
                        resources,
                        ThemeR.drawable.keytag_s,
                        context?.theme
                    )
                )
                // Key tags use a separate borrowed-cars explanation, and their your-cars section
                // is hidden.
                requireView().findViewById<TextView>(R.id.borrowedCarsInfo).text =
                    evreZaDependency.lynkLocalizedStringForKey(R.string.digital_key_borrowed_cars_info_keytag)

                requireView().findViewById<ConstraintLayout>(R.id.yourCarsView)
                    .hide()
            }
            // This branch matches KEY_TAG except for the drawable, which is keytag_m instead of
            // keytag_s.
            EvreZaTypeResponse.KEY_TAG_MASTER -> {
                requireView().findViewById<AppCompatImageView>(R.id.details_image).setImageDrawable(
                    ResourcesCompat.getDrawable(
                        resources,
                        ThemeR.drawable.keytag_m,
                        context?.theme
                    )
                )
                requireView().findViewById<TextView>(R.id.borrowedCarsInfo).text =
                    evreZaDependency.lynkLocalizedStringForKey(R.string.digital_key_borrowed_cars_info_keytag)

                requireView().findViewById<ConstraintLayout>(R.id.yourCarsView)
                    .hide()
            }
            else -> {}
        }
    }
}
