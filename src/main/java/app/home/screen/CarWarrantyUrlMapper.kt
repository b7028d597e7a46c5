/*
 * Exposes HelpAndSupport.getCarWarrantyUrlFromWrapper as a function value returning the warranty
 * URL or null.
 */
package app.home.screen

import com.normelio.app.crisp.data.cloud.HelpAndSupport

object CarWarrantyUrlMapper : Function1<HelpAndSupport, String?> {
    override fun invoke(helpAndSupport: HelpAndSupport): String? {
        return HelpAndSupport.getCarWarrantyUrlFromWrapper(helpAndSupport)
    }
}
