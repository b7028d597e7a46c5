/*
 * Resolves Ixsafen results in two independent lookups for the borrower's results screen.
 * toResultMessage builds a reason message, and only the unsupported-country reason adds a
 * clickable part. getCheckMessage picks a clear or rejected line for each check type. Both read
 * strings at call time, so they follow the current resources. Both return null for any input they
 * do not list rather than a fallback text.
 */
package com.jallaza.geely_normelio.reloaded.presentation.viewmodel.sharing

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.mypages.coroutines.DataState
import app.profile.CheckOutcome
import app.profile.Market
import app.profile.IxsafenCheckReason
import app.sharing.coroutines.IxsafenCheckType
import app.sharing.coroutines.IxsafenReasonMessage
import app.sharing.coroutines.IxsafenResultListItem
import com.normelio.prod.normelio_app_android.R
import usecase.IxsafenUseCase

/**
 * Turns Ixsafen check reasons and outcomes into display strings, read from the application context.
 */
class BorrowerSharingSetupIxsafenResultsViewModel(
    application: Application,
    val ixsafenUseCase: IxsafenUseCase
) : AndroidViewModel(application) {

    val resultsLiveData: MutableLiveData<DataState<List<IxsafenResultListItem>>> = MutableLiveData()

    val resultItems: ArrayList<IxsafenResultListItem> = ArrayList()

    var market: Market? = null

    var checkId: String? = null

    var applicantId: String? = null

    /**
     * A null reason and any unlisted reason fall to the else branch and give null, so callers must
     * treat a missing message as nothing to show. Each listed reason maps to its own string
     * resource, and only the country case below sets clickableText.
     */
    fun toResultMessage(checkReason: IxsafenCheckReason?): IxsafenReasonMessage? =
        when (checkReason) {
            // Reading through resources resolves the string the same way as the Context.getString
            // calls used elsewhere in this class.
            IxsafenCheckReason.CAR_SHARING_LICENSE_EXPIRED ->
                IxsafenReasonMessage(
                    text = getApplication<Application>().resources
                        .getString(R.string.sharing_borrower_ixsafen_results_license_expired)
                )
            // Each branch builds a fresh IxsafenReasonMessage on every call; nothing is cached, so
            // repeated calls read the resources again.
            IxsafenCheckReason.CAR_SHARING_DOCUMENT_INVALID ->
                IxsafenReasonMessage(
                    text = getApplication<Application>().resources
                        .getString(R.string.sharing_borrower_ixsafen_results_document_invalid)
                )
            IxsafenCheckReason.CAR_SHARING_DOCUMENT_INFORMATION_NOT_VALID ->
                IxsafenReasonMessage(
                    text = getApplication<Application>().resources
                        .getString(R.string.sharing_borrower_ixsafen_results_document_information_not_valid)
                )
            IxsafenCheckReason.CAR_SHARING_INVALID_BIRTH_DATE ->
                IxsafenReasonMessage(
                    text = getApplication<Application>().resources
                        .getString(R.string.sharing_borrower_ixsafen_results_invalid_birth_date)
                )
            IxsafenCheckReason.EMPTY_INFORMATION_RECEIVED_FROM_IXSAFEN ->
                IxsafenReasonMessage(
                    text = getApplication<Application>().resources
                        .getString(R.string.sharing_borrower_ixsafen_results_empty_information_received_from_ixsafen)
                )
            // The hyperlink string is used twice: formatted into the message and passed as
            // clickableText. The message's format placeholder and clickableText therefore always
            // hold the same text.
            IxsafenCheckReason.CAR_SHARING_LICENSE_COUNTRY_NOT_SUPPORTED ->
                IxsafenReasonMessage(
                    text = getApplication<Application>().resources
                        .getString(R.string.sharing_borrower_ixsafen_results_license_country_not_supported)
                        .format(getApplication<Application>()
                            .getString(R.string.sharing_borrower_ixsafen_results_license_country_not_supported_hyperlink)),
                    clickableText = getApplication<Application>()
                        .getString(R.string.sharing_borrower_ixsafen_results_license_country_not_supported_hyperlink)
                )
            // The watch-list and facial-similarity reasons also have outcome texts in
            // getCheckMessage, but neither method calls the other.
            IxsafenCheckReason.CAR_SHARING_WATCH_LIST_NOT_PASSED ->
                IxsafenReasonMessage(
                    text = getApplication<Application>().resources
                        .getString(R.string.sharing_borrower_ixsafen_results_watch_list_not_passed)
                )
            IxsafenCheckReason.CAR_SHARING_POLITICAL_EXPOSED_NOT_PASSED ->
                IxsafenReasonMessage(
                    text = getApplication<Application>().resources
                        .getString(R.string.sharing_borrower_ixsafen_results_political_exposed_not_passed)
                )
            IxsafenCheckReason.CAR_SHARING_FACIAL_SIMILARITY_NOT_PASSED ->
                IxsafenReasonMessage(
                    text = getApplication<Application>().resources
                        .getString(R.string.sharing_borrower_ixsafen_results_facial_similarity_not_passed)
                )
            else -> null
        }

    /**
     * The check type chooses the string pair, then the outcome chooses within it. Example:
     * FACIAL_SIMILARITY with CONSIDER gives the facial similarity rejected text. A null outcome,
     * or any type besides the three listed, gives null.
     */
    fun getCheckMessage(
        ixsafenCheckType: IxsafenCheckType,
        ixsafenOutcome: CheckOutcome?
    ): String? =
        when (ixsafenCheckType) {
            IxsafenCheckType.DOCUMENT_AUTHENTICITY ->
                when (ixsafenOutcome) {
                    // Each outcome branch reads one fixed string resource with no formatting, so
                    // the text depends only on the current locale's resources.
                    CheckOutcome.CLEAR ->
                        getApplication<Application>()
                            .getString(R.string.sharing_borrower_ixsafen_results_document_authenticity_clear)
                    // CONSIDER maps to the resource named rejected, and CLEAR and CONSIDER are the
                    // only outcomes with text.
                    CheckOutcome.CONSIDER ->
                        getApplication<Application>()
                            .getString(R.string.sharing_borrower_ixsafen_results_document_authenticity_rejected)
                    else -> null
                }
            IxsafenCheckType.FACIAL_SIMILARITY ->
                when (ixsafenOutcome) {
                    CheckOutcome.CLEAR ->
                        getApplication<Application>()
                            .getString(R.string.sharing_borrower_ixsafen_results_facial_similarity_clear)
                    CheckOutcome.CONSIDER ->
                        getApplication<Application>()
                            .getString(R.string.sharing_borrower_ixsafen_results_facial_similarity_rejected)
                    else -> null
                }
            // This follows the same pattern as the two types above, so a new check type or outcome
            // needs its own branch here or it gives null.
            IxsafenCheckType.WATCHLIST ->
                when (ixsafenOutcome) {
                    CheckOutcome.CLEAR ->
                        getApplication<Application>()
                            .getString(R.string.sharing_borrower_ixsafen_results_watchlist_clear)
                    CheckOutcome.CONSIDER ->
                        getApplication<Application>()
                            .getString(R.string.sharing_borrower_ixsafen_results_watchlist_rejected)
                    else -> null
                }
            else -> null
        }
}
