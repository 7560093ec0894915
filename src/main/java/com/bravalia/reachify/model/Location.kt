/*
 * Wraps a location response that Gson parses; if the result key is absent, the generated no-arg
 * constructor leaves the list empty.
 */
package com.bravalia.reachify.model

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class Location(
    @SerializedName("status")
    var status: String? = null,
    @SerializedName("tp")
    var tp: Int? = null,
    @SerializedName("msg")
    var msg: String? = null,
    @SerializedName("result")
    var result: ArrayList<Result> = arrayListOf()
)
