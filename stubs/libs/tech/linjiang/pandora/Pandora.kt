// Stand-in for the Pandora debugging library (tech.linjiang.pandora, com.github.whataa:pandora),
// which the package registry does not serve. The real library records network traffic for an
// in-app inspector; here `Pandora.get().interceptor` is a pass-through okhttp3.Interceptor, so the
// clients in di/NetworkModule.kt build and send their requests unchanged.
package tech.linjiang.pandora

import okhttp3.Interceptor

/**
 * The single Pandora instance, holding the interceptor the OkHttp clients add.
 */
class Pandora private constructor() {

    /**
     * An interceptor that proceeds with the request as it is and returns the response unchanged.
     */
    val interceptor: Interceptor = Interceptor { chain -> chain.proceed(chain.request()) }

    companion object {
        private val instance = Pandora()

        @JvmStatic
        fun get(): Pandora = instance
    }
}
