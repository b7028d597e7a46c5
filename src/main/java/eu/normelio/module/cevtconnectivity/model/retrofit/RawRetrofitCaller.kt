package eu.normelio.module.cevtconnectivity.model.retrofit

/** The calls of one backend, each returning the raw retrofit response. */
interface RawRetrofitCaller
