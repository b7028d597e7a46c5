/*
 * Retrofit converter factory that yields null for zero-length bodies and otherwise defers to the
 * next matching converter.
 */
package eu.normelio.module.core.network.converters

import java.lang.reflect.Type
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

class NullOnEmptyConverterFactory : Converter.Factory() {
    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, Any?> {
        return Converter { body ->
            val delegate = retrofit.nextResponseBodyConverter<Any>(this, type, annotations)
            // Only an exact 0 counts, so an unknown length (-1) still goes to the delegate.
            if (body.contentLength() == 0L) {
                null
            } else {
                delegate.convert(body)
            }
        }
    }
}
