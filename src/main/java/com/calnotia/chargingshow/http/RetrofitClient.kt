package com.calnotia.chargingshow.http

import com.gl.baselibrary.http.client.BaseRetrofitClient
import com.calnotia.chargingshow.config.Configs
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import unnamed.AnimationApi

/**
 * The app's server API, on the base library's OkHttp client and Configs.BASE_URL (read once, when
 * API is first used).
 */
object RetrofitClient : BaseRetrofitClient() {
    val API: AnimationApi by lazy {
        Retrofit.Builder()
            .client(CLIENT)
            .baseUrl(Configs.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(AnimationApi::class.java)
    }
}
