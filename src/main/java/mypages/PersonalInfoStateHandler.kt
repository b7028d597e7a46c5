/*
 * Renders each DataState<PersonalInfo> onto the EditProfileFragment's binding, so each new state
 * overwrites what the last one drew. Loading shows the loader overlay. Error shows an error
 * overlay with a try-again button handled by ViewClickHandler with code 3. Failure shows the error
 * plus a no-internet message, with its button handled by BackPressClickListener with code 1.
 * Success hides the overlay and fills rows for name, birth date, address, SSN, email and phone
 * through bindSubtitleRow. It may lock the birth date row, and then shows either initials or a
 * Glide-loaded photo.
 */
package mypages

import android.telephony.PhoneNumberUtils
import android.view.View
import androidx.core.content.res.ResourcesCompat
import app.listeners.ClickDispatcher2
import app.ui.click.ViewClickHandler
import com.jallaza.geely_normelio.reloaded.presentation.uikit.LoaderOverlayView.Companion.showErrorOverlay
import app.util.Logger2
import image.TimestampSignature
import app.profile.PersonalInfo
import app.mypages.coroutines.DataState
import com.bumptech.glide.Glide
import com.normelio.prod.normelio_app_android.R
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Locale

class PersonalInfoStateHandler(private val fragment: EditProfileFragment) : (DataState<PersonalInfo>) -> Unit {

    override fun invoke(it: DataState<PersonalInfo>) {
        when (it) {
            is DataState.Success -> {
                // The overlay is hidden before binding, so the rows are uncovered even if a later
                // step throws.
                fragment.binding.loaderOverlay.hide()
                val info = it.data
                Logger2.instance.log("handlePersonalInfo :  $info")
                val binding = fragment.binding
                fragment.bindSubtitleRow(
                    binding.personalDetails,
                    "${info?.firstName} ${info?.lastName}"
                )

                // The date is formatted in the default locale's LONG style, for example "March 5,
                // 1990" in US English. A null date passes null to the row.
                fragment.bindSubtitleRow(
                    binding.dateOfBirth,
                    info?.dateOfBirth?.let { date -> DateTimeFormatter.ofLocalizedDate(FormatStyle.LONG).format(date) }
                )

                fragment.viewModel
                // Empty parts are dropped before joining. With street "Main St 5" and apartment
                // "B", the line is "Main St 5 B". With an empty apartment, it is just "Main St 5".
                val streetLine = listOfNotNull(
                    info?.address?.street,
                    info?.address?.apartment
                ).filter(CharSequence::isNotEmpty)
                    .joinToString(separator = " ")
                val countryCode = info?.address?.countryCode
                // The country name is looked up in the default language. With language "en" and
                // code "SE", displayCountry gives "Sweden". A null or empty code yields "", which
                // the filter below then removes.
                val countryName =
                    if (countryCode.isNullOrEmpty())
                        ""
                    else
                        Locale(Locale.getDefault().language, countryCode).displayCountry

                // Null parts are dropped here and empty ones at the join. For example, "Main St
                // 5", "12345", "Town" and "" become "Main St 5, 12345, Town".
                val addressParts = listOfNotNull(
                    streetLine,
                    info?.address?.postalCode,
                    info?.address?.city,
                    countryName
                )
                fragment.bindSubtitleRow(
                    binding.address,
                    addressParts.filter(CharSequence::isNotEmpty)
                        .joinToString(separator = ", ")
                )

                fragment.bindSubtitleRow(binding.ssn, info?.ssnInformation?.ssn)

                fragment.bindSubtitleRow(binding.emailAddress, info?.emailAddress)

                fragment.viewModel
                val countryPrefix = info?.mobileNoCountryCode
                val phoneNumber = info?.mobileNo
                val phoneCountryCode = info?.address?.countryCode
                var preferredPhone = ""
                // A number is formatted only when both prefix and number are present, for example
                // "+46" and "701234567" become "+46701234567". Otherwise the row is bound with an
                // empty string. The address country code serves as the default country for
                // formatting.
                if (!countryPrefix.isNullOrEmpty() && !phoneNumber.isNullOrEmpty()) {
                    preferredPhone = PhoneNumberUtils.formatNumber(countryPrefix + phoneNumber, phoneCountryCode)
                }
                fragment.bindSubtitleRow(binding.phoneNumber, preferredPhone)

                // a known date of birth is shown locked for a car holder (the flag loadPersonalInfo sets before Success)
                if (info!!.dateOfBirth != null && fragment.viewModel.isUploading) {
                    val dateOfBirthView = fragment.binding.dateOfBirth
                    dateOfBirthView.rightImageDrawable =
                        ResourcesCompat.getDrawable(
                            dateOfBirthView.resources,
                            R.drawable.lock_filled_small_24px,
                            null
                        )
                    dateOfBirthView.setRightTextViewVisible(false)
                    dateOfBirthView.setRightImageVisible(true)
                    dateOfBirthView.isEnabled = false
                }

                val pictureBinding = fragment.binding
                val photoLink = info.photoLink
                // The picture is clickable whether or not a photo exists, and the current
                // photoLink is handed to the click dispatcher.
                pictureBinding.profilePicture.setOnClickListener(ClickDispatcher2(2, fragment, photoLink))
                // The placeholder shows uppercase initials, for example "anna" and "berg" give
                // "AB". INVISIBLE, unlike GONE, keeps the hidden view's layout space.
                if (photoLink.isNullOrEmpty()) {
                    pictureBinding.profilePicturePlaceholder.visibility = View.VISIBLE
                    pictureBinding.profilePictureImage.visibility = View.INVISIBLE
                    // The initials come from the first characters of firstName and lastName. Both
                    // must be non-empty here, or first() throws.
                    pictureBinding.profilePicturePlaceholder.text =
                        String.format(
                            "%1\$s%2\$s",
                            info.firstName.first().uppercaseChar(),
                            info.lastName.first().uppercaseChar()
                        )
                } else {
                    pictureBinding.profilePicturePlaceholder.visibility = View.INVISIBLE
                    pictureBinding.profilePictureImage.visibility = View.VISIBLE

                    // Glide folds the signature into its cache key. Building it from the current
                    // time ties each load to the moment of binding, rather than always reusing a
                    // cached image for the same link.
                    val view = Glide.with(fragment)
                        .load(photoLink)
                        .signature(TimestampSignature(System.currentTimeMillis()))
                        .circleCrop()

                    view.into(fragment.binding.profilePictureImage)
                }
            }

            is DataState.Loading ->
                fragment.binding.loaderOverlay.show()

            is DataState.Error ->
                fragment.binding.loaderOverlay.showErrorOverlay(
                    fragment.getString(R.string.snackbar_error_occured),
                    buttonText = fragment.getString(R.string.generic_try_again),
                    onButtonClick = ViewClickHandler(fragment, 3)
                )

            is DataState.Failure ->
                fragment.binding.loaderOverlay.showErrorOverlay(
                    fragment.getString(R.string.snackbar_error_occured),
                    fragment.getString(R.string.normelio_snackbar_no_internet),
                    onButtonClick = BackPressClickListener(fragment, 1)
                )
        }
    }
}
