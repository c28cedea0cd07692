package app.envelope

import com.example.jiolivsample.model.ResponseEnvelope
import com.squareup.moshi.Types
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * The live API answers {success, error, data}. This factory reads each response body as a
 * ResponseEnvelope of the declared type through the next converter and hands on its data.
 */
class ResponseEnvelopeConverterFactory private constructor() : Converter.Factory() {

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *> {
        val envelopeType = Types.newParameterizedType(ResponseEnvelope::class.java, type)
        val delegate: Converter<ResponseBody, ResponseEnvelope<Any?>> =
            retrofit.nextResponseBodyConverter(this, envelopeType, annotations)
        return Converter<ResponseBody, Any?> { body -> delegate.convert(body)?.data }
    }

    companion object {
        val instance = ResponseEnvelopeConverterFactory()
    }
}
