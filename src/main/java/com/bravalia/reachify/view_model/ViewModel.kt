/*
 * Wraps the app's REST calls. Each method builds a Retrofit service, starts an asynchronous
 * request and returns a LiveData at once; the LiveData gets its value later, when the response or
 * failure arrives. Most requests send a "Bearer " string built from the token saved in shared
 * preferences, but the login, OTP and city calls send none. The login, resend and verify OTP
 * methods share one objectMutableLiveData and pass this instance to their callbacks. Every other
 * method makes a new LiveData per call, so a caller must observe the object that call returned.
 * The list parsers written here turn any failure into an empty list.
 */
package com.bravalia.reachify.view_model

import android.app.Activity
import android.graphics.BitmapFactory
import android.util.Log
import android.widget.Toast

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.bravalia.reachify.model.Banner
import com.bravalia.reachify.model.BusinessCategory
import com.bravalia.reachify.model.Category
import com.bravalia.reachify.model.CategoryProduct
import com.bravalia.reachify.model.HomeCategory
import com.bravalia.reachify.model.Profile
import com.bravalia.reachify.model.Result
import com.bravalia.reachify.model.SubCategory
import com.bravalia.reachify.service.ApiInterface
import com.bravalia.reachify.service.RetrofitHelper
import com.bravalia.reachify.util.SharedPreferenceUtils
import com.bravalia.reachify.util.Utils

import java.io.File

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * A plain class, not a lifecycle ViewModel, so its state lasts only as long as whoever holds the
 * instance.
 */
class ViewModel {
    /**
     * Returned by login, ResendOtp and verifyOtp alike, so every observer of it sees whatever any
     * of those flows posts. LiveData also hands its latest value to a newly added observer, so an
     * observer attached during verifyOtp can first receive a value left by an earlier login.
     */
    var objectMutableLiveData: MutableLiveData<JsonObject> = MutableLiveData<JsonObject>()

    /**
     * Shows the progress indicator before sending; no code in this class hides it, so that is left
     * to loginCallback, which also gets the phone, the category and this instance.
     */
    fun login(activity: Activity,phone : String, selectedCategory: String): LiveData<JsonObject> {
        Log.d("======", phone)
        Utils.showProgress(activity)
        val retrofitInstance = RetrofitHelper().getRetrofitInstance()
        // The `!!` throws NullPointerException if getRetrofitInstance returns null. Every method
        // below repeats this step with a fresh RetrofitHelper.
        val service: ApiInterface = retrofitInstance!!.create(ApiInterface::class.java)
        service.login(phone, selectedCategory).enqueue(loginCallback(
            activity,
            phone,
            selectedCategory,
            this
        ))

        // This is the shared field, not a new object, so repeated calls hand back the same
        // LiveData.
        return objectMutableLiveData

    }

     /**
      * Sends only the phone, with no bearer token; ResendOtpCallback gets this instance and so can
      * reach the shared field.
      */
     fun ResendOtp(activity: Activity,phone : String): LiveData<JsonObject> {
        Log.d("======", phone)
        Utils.showProgress(activity)
        val retrofitInstance = RetrofitHelper().getRetrofitInstance()
        val service: ApiInterface = retrofitInstance!!.create(ApiInterface::class.java)
        service.ResendOtp(phone).enqueue(ResendOtpCallback(activity, this))

        return objectMutableLiveData

    }

    /**
     * The token argument goes to the service as a request value beside phone, otp and category; it
     * is not the stored bearer token the other calls use.
     */
    fun verifyOtp(activity: Activity, phone: String,otp : String,selectedCategory: String,token:String): LiveData<JsonObject> {
        Utils.showProgress(activity)
        val retrofitInstance = RetrofitHelper().getRetrofitInstance()
        val service: ApiInterface = retrofitInstance!!.create(ApiInterface::class.java)
        service.verifyOtp(phone, otp, selectedCategory, token).enqueue(VerifyOtpCallback(activity, phone, this))

        return objectMutableLiveData

    }

    /**
     * Unlike most calls here, no progress indicator is shown; GetHomeCategoryCallback receives
     * only the LiveData it must fill.
     */
    fun GetHomeCategory(activity: Activity): LiveData<ArrayList<HomeCategory>> {
        val data = MutableLiveData<ArrayList<HomeCategory>>()
        val retrofitInstance = RetrofitHelper().getRetrofitInstance()
        val service: ApiInterface = retrofitInstance!!.create(ApiInterface::class.java)
        service.getHomeCategory("Bearer "+ SharedPreferenceUtils.getString(activity,SharedPreferenceUtils.token)).enqueue(GetHomeCategoryCallback(data))

        return data

    }

    fun GetBanner(activity: Activity): LiveData<ArrayList<Banner>> {
        val data = MutableLiveData<ArrayList<Banner>>()
        val retrofitInstance = RetrofitHelper().getRetrofitInstance()
        val service: ApiInterface = retrofitInstance!!.create(ApiInterface::class.java)
        // The header is "Bearer " followed by whatever getString returns for the stored token key,
        // joined with no check.
        service.getBanner("Bearer "+ SharedPreferenceUtils.getString(activity,SharedPreferenceUtils.token)).enqueue(object : Callback<JsonArray> {
            override fun onResponse(
                call: Call<JsonArray>,
                response: Response<JsonArray>
            ) {
                val arrayList = ArrayList<Banner>()
                try {
                    // body() is nullable, so on a non-2xx reply Kotlin's toString gives "null",
                    // and JSONArray("null") throws into the catch below. A body of two objects
                    // instead gives two elements, and Gson rebinds each one's JSON text to a
                    // Banner.
                    val jsonArray = JSONArray(response.body().toString())
                    for (i in 0 until jsonArray.length()) {
                        val gson = Gson()
                        arrayList.add(gson.fromJson(jsonArray[i].toString(),Banner::class.java))
                    }
                    // Retrofit on Android delivers callbacks on the main thread, which is why
                    // setting value directly, rather than posting it, works here.
                    data.value = arrayList
                } catch (e: JSONException) {
                    e.printStackTrace()
                    val arrayList = ArrayList<Banner>()
                    data.value = arrayList
                }
            }

            // Network or conversion failure also yields an empty list, so observers cannot tell
            // failure from an empty response.
            override fun onFailure(call: Call<JsonArray>, t: Throwable) {
                val arrayList = ArrayList<Banner>()
                data.value = arrayList
                Log.d("===er", t.message.toString())
            }
        })

        return data

    }

    /**
     * GetWishListCallback gets the activity as well as the LiveData, unlike the other list
     * callbacks.
     */
    fun GetWishList(activity: Activity): LiveData<ArrayList<CategoryProduct>> {
        val data = MutableLiveData<ArrayList<CategoryProduct>>()
        val retrofitInstance = RetrofitHelper().getRetrofitInstance()
        val service: ApiInterface = retrofitInstance!!.create(ApiInterface::class.java)
        service.getWishList("Bearer "+ SharedPreferenceUtils.getString(activity,SharedPreferenceUtils.token)).enqueue(GetWishListCallback(activity,data))

        return data

    }
    /**
     * Sends both the stored bearer token and the phone; GetProfileCallback receives the activity
     * along with the LiveData.
     */
    fun GetProfile(activity: Activity,phone: String): LiveData<Profile> {
        val ref = MutableLiveData<Profile>()
        Log.d("======", phone)
        Utils.showProgress(activity)
        val retrofitInstance = RetrofitHelper().getRetrofitInstance()
        val service: ApiInterface = retrofitInstance!!.create(ApiInterface::class.java)
        service.GetProfile("Bearer "+ SharedPreferenceUtils.getString(activity,SharedPreferenceUtils.token),phone).enqueue(GetProfileCallback(ref,activity))

        return ref
    }
    /**
     * The image is read and resized on the calling thread, before the request is enqueued.
     * BitmapFactory.decodeFile returns null for a missing or undecodable path, and that null is
     * passed as is to adjustBitmapSize.
     */
    fun UpdateProfile(activity: Activity,name : String,email:String,state : String,city:String,imagepath:String,business_category:String,businessName:String): LiveData<Boolean> {
        Utils.showProgress(activity)
        val data = MutableLiveData<Boolean>()

        val imgFile = File(imagepath)
        val myBitmap = BitmapFactory.decodeFile(imgFile.absolutePath)
        val finalfile = Utils.adjustBitmapSize(activity, myBitmap)
        // The adjusted file, not imagepath, is uploaded as the part named "image" under that
        // file's own name.
        val requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), finalfile)
        val imageUri = MultipartBody.Part.createFormData("image", finalfile.name, requestFile)

        val retrofitInstance = RetrofitHelper().getRetrofitInstance()
        val service: ApiInterface = retrofitInstance!!.create(ApiInterface::class.java)
        // Arguments are positional, so this order (name, email, state, city, image, business
        // category, business name) must match the ApiInterface method's parameters.
        service.UpdateProfile("Bearer "+ SharedPreferenceUtils.getString(activity,SharedPreferenceUtils.token),
            getRequestBody(name),getRequestBody(email),getRequestBody(state),getRequestBody(city),imageUri,
            getRequestBody(business_category),getRequestBody(businessName)).enqueue(UpdateProfileCallback(activity, data))

        return data

    }
    /**
     * Every text field goes out as a multipart part typed "multipart/form-data". OkHttp encodes
     * the string as UTF-8 when that type names no charset.
     */
    private fun getRequestBody(value: String): RequestBody {
        return RequestBody.create(MediaType.parse("multipart/form-data"), value)
    }
    /**
     * Emits true only when a response body parses and carries a "message" string, which is shown
     * as a toast. Any other outcome emits false.
     */
    fun AddWishList(activity: Activity,productid : String): LiveData<Boolean> {
        Utils.showProgress(activity)
        val data = MutableLiveData<Boolean>()
        val retrofitInstance = RetrofitHelper().getRetrofitInstance()
        val service: ApiInterface = retrofitInstance!!.create(ApiInterface::class.java)
        service.AddWishList("Bearer "+ SharedPreferenceUtils.getString(activity,SharedPreferenceUtils.token),productid).enqueue(object :
            Callback<JsonObject> {
            override fun onResponse(
                call: Call<JsonObject>,
                response: Response<JsonObject>
            ) {
                Log.d("---====ida",productid)
                Utils.hideProgress()
                Log.d("======", response.body().toString())
                try {
                    // getString throws JSONException when "message" is absent, so a 2xx body
                    // without it also takes the error path.
                    val jsonResponse = JSONObject(response.body().toString())
                    val datas = jsonResponse.getString("message")
                    Toast.makeText(activity, datas, Toast.LENGTH_LONG).show()
                    data.value = true

                } catch (e: JSONException) {
                    // No usable body: show the server's error message instead, where the error body
                    // is JSON with one.
                    val jObjError = try {
                        JSONObject(response.errorBody()?.string().toString())
                    } catch (x: JSONException) {
                        JSONObject()
                    }
                    // optString returns "" for a missing key. For example, a 2xx reply with no
                    // "message" has a null errorBody, "null" fails to parse, and the fallback
                    // empty object shows an empty toast.
                    Toast.makeText(
                        activity,
                        jObjError.optString("message"),
                        Toast.LENGTH_LONG
                    ).show()

                    Log.d("=====e", response.errorBody()?.string().toString())
                    Log.d("=====e", e.message.toString())
                    e.printStackTrace()
                    data.value = false
                }
            }

            // On a network failure the progress indicator is hidden and false is emitted, with no
            // toast.
            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                Utils.hideProgress()
                data.value = false
                Log.d("===er", t.message.toString())
            }
        })

        return data

    }
    /**
     * The product id goes to RemoveFromWishlist, whose result may be null; enqueue runs only when
     * a call object comes back. The callback also gets the id and the activity.
     */
    fun RemoveWishList(activity: Activity,productid : String): LiveData<Boolean> {
        Utils.showProgress(activity)
        val data = MutableLiveData<Boolean>()
        val retrofitInstance = RetrofitHelper().getRetrofitInstance()
        val service: ApiInterface = retrofitInstance!!.create(ApiInterface::class.java)
        service.RemoveFromWishlist("Bearer "+ SharedPreferenceUtils.getString(activity,SharedPreferenceUtils.token),productid)?.enqueue(RemoveWishListCallback(productid, activity,data))

        return data

    }

    /**
     * No progress indicator is shown; the id selects which products the server returns.
     */
    fun GetCategoryProduct(activity: Activity,id : String): LiveData<ArrayList<CategoryProduct>> {
        val data = MutableLiveData<ArrayList<CategoryProduct>>()
        val retrofitInstance = RetrofitHelper().getRetrofitInstance()
        val service: ApiInterface = retrofitInstance!!.create(ApiInterface::class.java)
        service.getCategoryProduct("Bearer "+ SharedPreferenceUtils.getString(activity,SharedPreferenceUtils.token),id).enqueue(GetCategoryProductCallback(data))

        return data

    }

    /**
     * Shows the progress indicator, but GetSubCategoryCallback receives only the LiveData and not
     * the activity.
     */
    fun GetSubCategory(activity: Activity,id : String): LiveData<ArrayList<SubCategory>> {
        Utils.showProgress(activity)
        val data = MutableLiveData<ArrayList<SubCategory>>()
        val retrofitInstance = RetrofitHelper().getRetrofitInstance()
        val service: ApiInterface = retrofitInstance!!.create(ApiInterface::class.java)
        service.getSubCategory("Bearer "+ SharedPreferenceUtils.getString(activity,SharedPreferenceUtils.token),id).enqueue(GetSubCategoryCallback(data))

        return data

    }

    /**
     * Parsed the same way as GetBanner: a null or unparsable body, or a failure, yields an empty
     * list.
     */
    fun GetCategory(activity: Activity): LiveData<ArrayList<Category>> {
        val data = MutableLiveData<ArrayList<Category>>()
        val retrofitInstance = RetrofitHelper().getRetrofitInstance()
        val service: ApiInterface = retrofitInstance!!.create(ApiInterface::class.java)
        service.getCategory("Bearer "+ SharedPreferenceUtils.getString(activity,SharedPreferenceUtils.token)).enqueue(object : Callback<JsonArray> {
            override fun onResponse(
                call: Call<JsonArray>,
                response: Response<JsonArray>
            ) {
                // Logs the raw body, which reads "null" when the reply was not successful.
                Log.e("datalogincat",response.body().toString())

                val arrayList = ArrayList<Category>()
                try {
                    val jsonArray = JSONArray(response.body().toString())
                    for (i in 0 until jsonArray.length()) {
                        val gson = Gson()
                        arrayList.add(gson.fromJson(jsonArray[i].toString(),Category::class.java))
                    }
                    data.value = arrayList
                } catch (e: JSONException) {
                    e.printStackTrace()
                    val arrayList = ArrayList<Category>()
                    data.value = arrayList
                }
            }

            override fun onFailure(call: Call<JsonArray>, t: Throwable) {
                val arrayList = ArrayList<Category>()
                data.value = arrayList
                Log.d("===er", t.message.toString())
            }
        })

        return data

    }
    /**
     * Same parsing and empty-list fallback as GetCategory, but bound to BusinessCategory.
     */
    fun GetBusinessCategory(activity: Activity): LiveData<ArrayList<BusinessCategory>> {
        val data = MutableLiveData<ArrayList<BusinessCategory>>()
        val retrofitInstance = RetrofitHelper().getRetrofitInstance()
        val service: ApiInterface = retrofitInstance!!.create(ApiInterface::class.java)
        service.getBusinessCategory("Bearer "+ SharedPreferenceUtils.getString(activity,SharedPreferenceUtils.token)).enqueue(object : Callback<JsonArray> {
            override fun onResponse(
                call: Call<JsonArray>,
                response: Response<JsonArray>
            ) {
                val arrayList = ArrayList<BusinessCategory>()
                try {
                    val jsonArray = JSONArray(response.body().toString())
                    for (i in 0 until jsonArray.length()) {
                        val gson = Gson()
                        arrayList.add(gson.fromJson(jsonArray[i].toString(),BusinessCategory::class.java))
                    }
                    data.value = arrayList
                } catch (e: JSONException) {
                    e.printStackTrace()
                    val arrayList = ArrayList<BusinessCategory>()
                    data.value = arrayList
                }
            }

            override fun onFailure(call: Call<JsonArray>, t: Throwable) {
                val arrayList = ArrayList<BusinessCategory>()
                data.value = arrayList
                Log.d("===er", t.message.toString())
            }
        })

        return data

    }
    /**
     * Sends the product id and interaction type with the bearer token; GetIntractionCallback fills
     * a String LiveData.
     */
    fun GetIntraction(activity: Activity,productid : String,type : String): LiveData<String> {
        val ref = MutableLiveData<String>()
        // This logs the name of the phone key, not the number, productid or type.
        Log.d("======", SharedPreferenceUtils.phone.toString())
        Utils.showProgress(activity)
        val retrofitInstance = RetrofitHelper().getRetrofitInstance()
        val service: ApiInterface = retrofitInstance!!.create(ApiInterface::class.java)
        service.AddIntraction("Bearer "+ SharedPreferenceUtils.getString(activity,SharedPreferenceUtils.token),productid,type).enqueue(GetIntractionCallback(ref))

        return ref
    }

    /**
     * The only list call here without a bearer token; city and country go to the service exactly
     * as given.
     */
    fun getCity(activity: Activity, city: String, country: String): LiveData<ArrayList<Result>> {
        val data = MutableLiveData<ArrayList<Result>>()
        val retrofitInstance = RetrofitHelper().getRetrofitInstance()
        val service: ApiInterface = retrofitInstance!!.create(ApiInterface::class.java)
        service.getCity(city,country).enqueue(getCityCallback(data))

        return data

    }

    /**
     * The search text goes to the service unchanged, with the bearer token;
     * GetSearchProductCallback fills a CategoryProduct list.
     */
    fun GetSearchProduct(activity: Activity,search: String): LiveData<ArrayList<CategoryProduct>> {
        val data = MutableLiveData<ArrayList<CategoryProduct>>()
        val retrofitInstance = RetrofitHelper().getRetrofitInstance()
        val service: ApiInterface = retrofitInstance!!.create(ApiInterface::class.java)
        service.getSearchProduct("Bearer "+ SharedPreferenceUtils.getString(activity,SharedPreferenceUtils.token),search).enqueue(GetSearchProductCallback(data))

        return data

    }



}
