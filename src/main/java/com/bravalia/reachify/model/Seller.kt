/*
 * A plain holder that Gson fills from a seller object, each property taken from the key in its
 * @SerializedName and left null when the key is absent.
 */
package com.bravalia.reachify.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The seller of a product and the contacts that its row offers.
 */
class Seller : Serializable {
    @SerializedName("f_name")
    @Expose
    var fName: String? = null

    @SerializedName("l_name")
    @Expose
    var lName: String? = null

    @SerializedName("company_name")
    @Expose
    var companyName: String? = null

    @SerializedName("company_address")
    @Expose
    var companyAddress: String? = null

    @SerializedName("email")
    @Expose
    var email: String? = null

    /**
     * Only the annotation ties this property to the phone key, so renaming phoneNumber leaves
     * parsing unchanged.
     */
    @SerializedName("phone")
    @Expose
    var phoneNumber: String? = null

    @SerializedName("whatsapp_link")
    @Expose
    var whatsappLink: String? = null

    @SerializedName("website")
    @Expose
    var website: String? = null
}
