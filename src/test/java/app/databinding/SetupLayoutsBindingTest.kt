package app.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import app.profile.Membership
import app.profile.MembershipType
import com.normelio.prod.normelio_app_android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The setup and membership screens inflate their layouts through DataBindingUtil: the app's binder
 * mapper must hand back their binding classes, with the included title bar bound and the model
 * written into the views.
 */
@RunWith(RobolectricTestRunner::class)
class SetupLayoutsBindingTest {

    @Test
    fun theAppMapperBindsTheConfirmationLayoutWithItsTitleBarAndAMembershipRowShowsItsPlate() {
        val context = ContextThemeWrapper(
            RuntimeEnvironment.getApplication(), com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar,
        )
        val inflater = LayoutInflater.from(context)
        val parent = FrameLayout(context)

        val confirmation = DataBindingUtil.inflate<ConfirmationBaseBinding>(
            inflater, R.layout.fragment_sharing_setup_borrower_confirmation, parent, false,
        )
        assertTrue(confirmation is ConfirmationBinding)
        assertEquals(R.id.confirm_btn, confirmation.proceedButton.id)
        assertEquals(R.id.toolbar, confirmation.titleBarBinding.toolbar.id)

        val row = DataBindingUtil.inflate<ProfileHeaderBindingBase>(inflater, R.layout.select_membership, parent, false)
        row.setModel(Membership("VIN1", MembershipType.CAR_OWNER_MEMBERSHIP, "ABC123", false))
        row.executePendingBindings()
        assertEquals("ABC123", row.primaryText.text.toString())
    }
}
