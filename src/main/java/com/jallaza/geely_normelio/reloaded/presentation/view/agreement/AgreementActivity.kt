/*
 * Shows an agreement in a web-view fragment: createIntent packs the agreement type, language and
 * country into intent extras, and onCreate reads them back and copies them, under the same keys,
 * into the fragment's arguments. The fragment is added only when both the language and country
 * extras are present.
 */
package com.jallaza.geely_normelio.reloaded.presentation.view.agreement

import android.content.Context
import android.content.Intent
import android.os.Bundle
import agreement.ui.AgreementWebViewFragment
import agreement.ui.BaseActivity
import androidx.fragment.app.commit
import app.databinding.ActivityAgreementContainerBinding
import app.profile.AgreementType
import com.normelio.prod.normelio_app_android.R

class AgreementActivity : BaseActivity() {
    companion object Launcher {
        /**
         * Language may be null here, but onCreate then skips the fragment, so a null language
         * leaves the screen empty.
         */
        fun createIntent(context: Context, agreementType: AgreementType, language: String?, country: String): Intent {
            val intent = Intent(context, AgreementActivity::class.java).apply {
                putExtra("EXTRA_KEY_AGREEMENT_TYPE", agreementType)
                putExtra("EXTRA_KEY_AGREEMENT_LANGUAGE", language)
                putExtra("EXTRA_KEY_AGREEMENT_COUNTRY", country)
            }
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = ActivityAgreementContainerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The type extra must be present: a missing one yields null, and the cast to the non-null
        // type throws.
        val type = intent.extras?.getSerializable("EXTRA_KEY_AGREEMENT_TYPE") as AgreementType
        val language = intent.extras?.getString("EXTRA_KEY_AGREEMENT_LANGUAGE")
        val region = intent.extras?.getString("EXTRA_KEY_AGREEMENT_COUNTRY")

        if (language != null && region != null) {
            val agreementWebViewFragment = AgreementWebViewFragment()
            val bundle = Bundle().apply {
                putSerializable("EXTRA_KEY_AGREEMENT_TYPE", type)
                putString("EXTRA_KEY_AGREEMENT_LANGUAGE", language)
                putString("EXTRA_KEY_AGREEMENT_COUNTRY", region)
            }
            agreementWebViewFragment.arguments = bundle

            supportFragmentManager.commit {
                add(R.id.agreement_container, agreementWebViewFragment)
            }
        }
    }
}
