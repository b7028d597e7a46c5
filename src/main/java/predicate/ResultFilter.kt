package predicate

import com.ixsafen.android.sdk.capture.ui.proofOfAddress.host.PoaHostFragment
import io.reactivex.rxjava3.functions.Predicate

/** Keeps only proof-of-address host results that carry a submitted document. */
class ResultFilter : Predicate<Any> {
    override fun test(it: Any): Boolean = it is PoaHostFragment.PoaResult.OnDocumentSubmittedResult
}
