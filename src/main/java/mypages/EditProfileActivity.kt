package mypages

import android.os.Bundle
import androidx.fragment.app.commit
import agreement.ui.BaseActivity
import com.normelio.prod.normelio_app_android.R

/**
 * Hosts the edit-profile screen opened from My Pages' header; the screens it opens (personal
 * details, address, tax number) replace it in the same container, Back returning to it.
 */
class EditProfileActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_profile)
        // A recreated activity gets its fragments back from the saved state.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                replace(R.id.fragment_container_view, EditProfileFragment())
            }
        }
    }
}
