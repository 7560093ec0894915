/*
 * Gson fills each nullable property from the JSON key in its @SerializedName, leaving it null when
 * the answer lacks that key. The default Gson behind GsonConverterFactory.create() ignores
 * @Expose. GetProfile has Retrofit build this type straight from the response body.
 */
package com.bravalia.reachify.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The user's profile; is_verify is 1 once an administrator has verified the user.
 */
class Profile : Serializable {
    @SerializedName("name")
    @Expose
    var name: String? = null

    @SerializedName("business_name")
    @Expose
    var businessName: String? = null

    @SerializedName("email")
    @Expose
    var email: String? = null

    @SerializedName("created_at")
    @Expose
    var createdAt: String? = null

    @SerializedName("image")
    @Expose
    var image: String? = null

    @SerializedName("is_verify")
    @Expose
    var isVerify: Int? = null

    @SerializedName("business_category")
    @Expose
    var businessCategory: Int? = null

    @SerializedName("city")
    @Expose
    var city: String? = null

    @SerializedName("state")
    @Expose
    var state: String? = null
}
