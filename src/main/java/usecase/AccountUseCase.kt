package usecase

import app.caltenex.provider.Callbacks
import app.profile.Market
import app.profile.MarketingPreferences
import app.profile.PersonalInfo
import app.result.ApiResult
import com.jallaza.geely_normelio.reloaded.data.network.models.account.UpdateProfilePictureResponse
import java.io.File

interface AccountUseCase {
    suspend fun getPersonalInfo(market: Market?): ApiResult<PersonalInfo>
    suspend fun updatePersonalInfo(personalInfo: PersonalInfo): ApiResult<*>
    fun savePersonalInfo(personalInfo: PersonalInfo)
    fun getCachedPersonalInfo(): PersonalInfo?
    suspend fun updateContactInfo(marketingPreferences: MarketingPreferences): ApiResult<*>
    /**
     * These flags record that a request was made, not that permission was granted.
     */
    fun isCameraPermissionRequested(): Boolean
    fun setCameraPermissionRequested()
    fun isGalleryPermissionRequested(): Boolean
    fun setGalleryPermissionRequested()
    fun markGalleryPermissionRequested()
    suspend fun uploadProfilePicture(file: File): ApiResult<UpdateProfilePictureResponse>
    /**
     * Unlike the other members, this one delivers its result through the callback rather than a
     * return value.
     */
    fun getActiveVehicles(callback: Callbacks.VehicleListCallback)
}
