/*
 * Exposes HelpAndSupport.getOnboardingShareACarUrlFromWrapper as a function value returning the
 * URL or null.
 */
package app.home.screen

import com.normelio.app.crisp.data.cloud.HelpAndSupport

object OnboardingShareACarUrlMapper : Function1<HelpAndSupport, String?> {
    override fun invoke(helpAndSupport: HelpAndSupport): String? {
        return HelpAndSupport.getOnboardingShareACarUrlFromWrapper(helpAndSupport)
    }
}
