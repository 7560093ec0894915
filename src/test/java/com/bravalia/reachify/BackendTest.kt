package com.bravalia.reachify

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.View.MeasureSpec.EXACTLY
import android.view.View.MeasureSpec.makeMeasureSpec
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bravalia.reachify.backend.BackendServer
import com.bravalia.reachify.service.RetrofitHelper
import com.bravalia.reachify.util.SharedPreferenceUtils
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Runs each test against a fresh backend stand-in, and helps wait for its answers. */
@RunWith(RobolectricTestRunner::class)
abstract class BackendTest {
    lateinit var server: BackendServer
    val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun startServer() {
        server = BackendServer().apply { start() }
    }

    @After
    fun stopServer() {
        server.stop()
    }

    /** Runs the main looper until [done] holds, while the backend answers on its own threads. */
    fun waitFor(done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        fail("timed out")
    }

    /** Logs [phone] in at the backend as the OTP screen would, and stores what the app keeps. */
    fun signIn(activity: Activity, phone: String = "+919800000001"): String {
        post("api/v1/auth/login", "phone" to phone, "category" to "1")
        val answer = post("api/v1/auth/verify-otp", "phone" to phone, "otp" to server.lastOtp(phone)!!,
            "category" to "1", "cm_firebase_token" to "t")
        SharedPreferenceUtils.saveString(activity, SharedPreferenceUtils.token, answer.getString("token"))
        SharedPreferenceUtils.saveString(activity, SharedPreferenceUtils.phone, phone)
        return answer.getString("token")
    }

    fun post(path: String, vararg fields: Pair<String, String>): JSONObject =
        JSONObject(call(path, body = FormBody.Builder().apply { fields.forEach { add(it.first, it.second) } }.build()))

    /** Asks the backend at [path], with [token] as bearer and posting [body] when given; gives the answer's text. */
    fun call(path: String, token: String? = null, body: RequestBody? = null): String {
        val r = Request.Builder().url(RetrofitHelper.BASE_URL + path)
        token?.let { r.header("Authorization", "Bearer $it") }
        body?.let { r.post(it) }
        return OkHttpClient().newCall(r.build()).execute().use { it.body()!!.string() }
    }

    /** Lays [v] out on a 1080 x 1920 screen, so that its lists make their rows. */
    fun lay(v: View) {
        v.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(1920, EXACTLY))
        v.layout(0, 0, 1080, 1920)
    }

    /** Pulls [s] down as a user would, by calling its refresh listener. */
    fun refresh(s: SwipeRefreshLayout) =
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(s) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
}
