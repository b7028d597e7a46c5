package serialization

/** The JSON name of a field or enum constant, as Gson reads it (the setup and account APIs). */
typealias RemoteName = com.google.gson.annotations.SerializedName

/** The JSON name of a field or enum constant, as Moshi reads it (the connected-car APIs). */
typealias SerializedName = com.squareup.moshi.Json

/** The JSON name of a field or enum constant, as Moshi reads it (the connected-car APIs). */
typealias JsonName = com.squareup.moshi.Json
