/*
 * Turns remote config features into boolean checks. Each public is-method names one
 * RemoteConfigFeatureName and passes it to isFeatureEnabled, which looks in the cache keyed by
 * enum name before asking the FeatureFlagApi source. Two members pass straight through to the
 * source instead, exposing its app version check flow and the Sendbird app id.
 */
package usecase

import app.remoteconfig.FeatureValueType
import app.remoteconfig.RemoteConfigFeatureName
import kotlinx.coroutines.flow.Flow
import domain.FeatureFlagApi

/**
 * Answers feature flag queries. A value found in the cache wins; otherwise the feature is read
 * from the source, and a missing or non-boolean feature counts as disabled.
 */
internal class FeatureFlagRepositoryImpl(
    private val source: FeatureFlagApi,
) : RemoteConfigUseCase {

    /**
     * Holds one entry per enum constant, keyed by its name and starting at null. While an entry is
     * null, every call for that feature falls through to the source.
     */
    private val cache = RemoteConfigFeatureName.values()
        .associateTo(mutableMapOf()) { it.name to null }
    override fun configChanges(): Flow<Int> = source.appVersionCheckFlow()
    override fun getSendbirdAppId(): String = source.sendbirdAppId()

    /**
     * Each of these methods maps one call to one enum constant; for example, isSoftKill reads
     * APP_VERSION_SOFT_DEPRECATED and isHardKill reads APP_VERSION_DEPRECATED.
     */
    override fun isRiskCheckEnabled(): Boolean =
        isFeatureEnabled(RemoteConfigFeatureName.NEW_RISK_CHECK_ENABLED)

    override fun isSoftKill(): Boolean =
        isFeatureEnabled(RemoteConfigFeatureName.APP_VERSION_SOFT_DEPRECATED)

    override fun isCarSharingSsnBorrowerEnabled(): Boolean =
        isFeatureEnabled(RemoteConfigFeatureName.CAR_SHARING_SSN_BORROWER_ENABLED)

    override fun isDrivingLogEnabled(): Boolean =
        isFeatureEnabled(RemoteConfigFeatureName.DRIVING_LOG_ENABLED)

    override fun isReportIssueEnabled(): Boolean =
        isFeatureEnabled(RemoteConfigFeatureName.ISSUE_REPORT_ENABLED)

    override fun isHardKill(): Boolean =
        isFeatureEnabled(RemoteConfigFeatureName.APP_VERSION_DEPRECATED)

    override fun isMembershipEnabled(): Boolean =
        isFeatureEnabled(RemoteConfigFeatureName.MEMBERSHIP_ENABLED)

    override fun isCarSharingLenderSsnEnabled(): Boolean =
        isFeatureEnabled(RemoteConfigFeatureName.CAR_SHARING_LENDER_SSN_ENABLED)

    override fun isEndMembershipIssueReport(): Boolean =
        isFeatureEnabled(RemoteConfigFeatureName.END_MEMBERSHIP_ISSUE_REPORT)

    override fun isWorkshopLocatorEnabled(): Boolean =
        isFeatureEnabled(RemoteConfigFeatureName.WORKSHOP_LOCATOR_ENABLED)

    override fun isInsuranceEnabled(): Boolean =
        isFeatureEnabled(RemoteConfigFeatureName.CAR_SHARING_INSURANCE_ENABLED)

    private fun isFeatureEnabled(feature: RemoteConfigFeatureName): Boolean {
        // The run block executes only when the cache entry is null, so a stored false is returned
        // as it is and not read again.
        return cache[feature.name] ?: run {
            val feature = source.getFeature(feature)
            feature?.featureValue?.let {
                if (it.type == FeatureValueType.BOOLEAN) {
                    // This return leaves isFeatureEnabled itself, not just the let lambda. The
                    // cast expects a Boolean whenever the type is BOOLEAN and throws if the value
                    // is something else.
                    return it.value as Boolean
                }
            }
            false
        }
    }
}
