package usecase

import kotlinx.coroutines.flow.Flow

/**
 * The remote-config features the app asks about (FeatureFlagRepositoryImpl over the remote config
 * repository): a flow that emits each time new values arrive, the chat app id and the feature
 * switches, a missing feature counting as off.
 */
interface RemoteConfigUseCase {
    fun configChanges(): Flow<Int>

    fun getSendbirdAppId(): String

    fun isRiskCheckEnabled(): Boolean

    fun isSoftKill(): Boolean

    fun isCarSharingSsnBorrowerEnabled(): Boolean

    fun isDrivingLogEnabled(): Boolean

    fun isReportIssueEnabled(): Boolean

    fun isHardKill(): Boolean

    fun isMembershipEnabled(): Boolean

    fun isCarSharingLenderSsnEnabled(): Boolean

    fun isEndMembershipIssueReport(): Boolean

    fun isWorkshopLocatorEnabled(): Boolean

    fun isInsuranceEnabled(): Boolean
}
