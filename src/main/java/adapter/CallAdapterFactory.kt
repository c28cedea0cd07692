package adapter

import retrofit2.CallAdapter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * The call-adapter factory that app.network2.NetworkModule adds to its Retrofit builders. The APIs
 * built on them (config3.ConfigApi, api2.VideoApi) are suspend functions and plain Call types, so
 * it adapts none of them itself and leaves each method to Retrofit's built-in adapters.
 */
class CallAdapterFactory private constructor() : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? = null

    companion object {
        @JvmStatic
        fun create(): CallAdapterFactory = CallAdapterFactory()
    }
}
