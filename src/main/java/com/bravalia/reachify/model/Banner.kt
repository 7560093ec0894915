/*
 * Holds one banner record that Gson reads from JSON. Each property is filled from the snake_case
 * key named in its SerializedName annotation, and keys missing from the JSON leave the property
 * null.
 */
package com.bravalia.reachify.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class Banner : Serializable {
    /**
     * This property is typed Any, so Gson picks the runtime type from the JSON value itself: a
     * string, a Double for any number, a Boolean, a map or a list.
     */
    @SerializedName("background_color")
    @Expose
    var backgroundColor: Any? = null

    @SerializedName("banner_type")
    @Expose
    var bannerType: String? = null

    @SerializedName("button_text")
    @Expose
    var buttonText: Any? = null

    @SerializedName("created_at")
    @Expose
    var createdAt: String? = null

    @SerializedName("id")
    @Expose
    var id: Int? = null

    @SerializedName("photo")
    @Expose
    var photo: String? = null

    @SerializedName("published")
    @Expose
    var published: Int? = null

    @SerializedName("resource_id")
    @Expose
    var resourceId: Int? = null

    @SerializedName("resource_type")
    @Expose
    var resourceType: String? = null

    @SerializedName("sub_title")
    @Expose
    var subTitle: Any? = null

    @SerializedName("title")
    @Expose
    var title: Any? = null

    @SerializedName("updated_at")
    @Expose
    var updatedAt: String? = null

    @SerializedName("url")
    @Expose
    var url: String? = null
}
