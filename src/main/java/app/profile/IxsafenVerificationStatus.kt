package app.profile

import com.google.gson.annotations.SerializedName

/**
 * The SerializedName strings differ from some constant names, and UNKNOWN carries none.
 */
enum class IxsafenVerificationStatus {
	@SerializedName("NOT_VERIFIED") NOT_VERIFIED,
	@SerializedName("IN_PROGRESS") PENDING,
	@SerializedName("FINISHED_SUCCESSFULLY") SUCCEED,
	@SerializedName("FINISHED_WITH_ERRORS") FAIL,
	UNKNOWN
}
