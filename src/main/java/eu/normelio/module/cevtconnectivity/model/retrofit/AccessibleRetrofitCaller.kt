package eu.normelio.module.cevtconnectivity.model.retrofit

/** A command set that makes its backend calls through [retrofit]. */
interface AccessibleRetrofitCaller {
    val retrofit: RawRetrofitCaller
}
