/*
 * Retrofit builds an implementation from these annotations. Each method returns a Call that sends
 * nothing until it is executed or enqueued, and each path resolves against the base URL set in
 * RetrofitHelper. Most list calls return a raw JsonArray for ListCallback to parse element by
 * element, while GetProfile and getCity let the Gson converter build Profile and Location
 * directly.
 */
package com.bravalia.reachify.service

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.bravalia.reachify.model.Location
import com.bravalia.reachify.model.Profile

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The backend's REST calls, one per ViewModel request, with the arguments in ViewModel's order.
 * Each auth argument is the whole Authorization header, "Bearer " plus the stored token.
 */
interface ApiInterface {
    @FormUrlEncoded
    @POST("api/v1/auth/login")
    fun login(@Field("phone") phone: String, @Field("category") category: String): Call<JsonObject>

    @FormUrlEncoded
    @POST("api/v1/auth/resend-otp")
    fun ResendOtp(@Field("phone") phone: String): Call<JsonObject>

    @FormUrlEncoded
    @POST("api/v1/auth/verify-otp")
    fun verifyOtp(
        @Field("phone") phone: String,
        @Field("otp") otp: String,
        @Field("category") category: String,
        @Field("cm_firebase_token") token: String
    ): Call<JsonObject?>

    @GET("api/v1/categories")
    fun getCategory(@Header("Authorization") auth: String): Call<JsonArray>

    @GET("api/v1/business-categories")
    fun getBusinessCategory(@Header("Authorization") auth: String): Call<JsonArray>

    @GET("api/v1/home-categories")
    fun getHomeCategory(@Header("Authorization") auth: String): Call<JsonArray>

    @GET("api/v1/banners")
    fun getBanner(@Header("Authorization") auth: String): Call<JsonArray>

    @GET("api/v1/categories/childes/{id}")
    fun getSubCategory(@Header("Authorization") auth: String, @Path("id") id: String): Call<JsonArray>

    @GET("api/v1/categories/products/{id}")
    fun getCategoryProduct(@Header("Authorization") auth: String, @Path("id") id: String): Call<JsonArray>

    @GET("api/v1/products/search")
    fun getSearchProduct(@Header("Authorization") auth: String, @Query("name") name: String): Call<JsonArray>

    @GET("api/v1/customer/info")
    fun GetProfile(@Header("Authorization") auth: String, @Query("phone") phone: String): Call<Profile>

    @Multipart
    @POST("api/v1/customer/update-profile")
    fun UpdateProfile(
        @Header("Authorization") auth: String,
        @Part("name") name: RequestBody,
        @Part("email") email: RequestBody,
        @Part("state") state: RequestBody,
        @Part("city") city: RequestBody,
        @Part image: MultipartBody.Part,
        @Part("business_category") businessCategory: RequestBody,
        @Part("business_name") businessName: RequestBody
    ): Call<JsonObject>

    @GET("api/v1/customer/wish-list")
    fun getWishList(@Header("Authorization") auth: String): Call<JsonArray>

    @FormUrlEncoded
    @POST("api/v1/customer/wish-list/add")
    fun AddWishList(@Header("Authorization") auth: String, @Field("product_id") productId: String): Call<JsonObject>

    @DELETE("api/v1/customer/wish-list/remove")
    fun RemoveFromWishlist(@Header("Authorization") auth: String, @Query("product_id") productId: String): Call<JsonObject>

    @FormUrlEncoded
    @POST("api/v1/customer/interaction")
    fun AddIntraction(
        @Header("Authorization") auth: String,
        @Field("product_id") productId: String,
        @Field("type") type: String
    ): Call<JsonObject>

    /**
     * No Authorization header here; the converter parses the body into Location.
     */
    @GET("api/v1/cities")
    fun getCity(@Query("city") city: String, @Query("country") country: String): Call<Location>
}
