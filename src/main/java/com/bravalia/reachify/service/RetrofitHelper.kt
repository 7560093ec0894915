package com.bravalia.reachify.service

import android.os.Handler
import android.os.Looper

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class RetrofitHelper {
    /**
     * Callbacks run on the main looper, as on a phone, since they touch LiveData and views.
     */
    fun getRetrofitInstance(): Retrofit? {
        return Retrofit.Builder()
            .baseUrl(BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
            .build()
    }

    companion object {
        /**
         * The backend's address, the one setting every URL below is made from. It names the
         * backend stand-in on this machine (stubs/backend).
         */
        const val BASE_URL = "http://localhost:8089/"
        const val IMAGE_BASE_URL = BASE_URL + "storage/app/public/product/"
        const val IMAGE_BASE_URL_BANNER = BASE_URL + "storage/app/public/banner/"
        const val WEB_URL = BASE_URL + "pages"
    }
}
