package com.bravalia.reachify

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.provider.MediaStore
import android.view.View
import com.bravalia.reachify.model.Profile
import com.bravalia.reachify.util.SharedPreferenceUtils
import com.bravalia.reachify.view.EditProfileActivity
import com.bravalia.reachify.view.HomeActivity
import com.elvatra.studio.util.Permission
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class EditProfileTest : BackendTest() {
    private val phone = "+919800000001"

    private fun home() = shadowOf(app).nextStartedActivity?.component?.className == HomeActivity::class.java.name

    @Test
    fun saveChecksEachFieldInOrderThenUploadsProfileAndOpensHome() {
        val edit = Robolectric.buildActivity(EditProfileActivity::class.java).setup().get()
        val token = signIn(edit, phone)
        val b = edit.binding
        waitFor { b.categorySpinner.adapter?.count == 6 }
        fun save(error: () -> CharSequence?, expected: String, fix: () -> Unit) {
            b.cardSave.performClick()
            assertEquals(expected, error())
            fix()
        }
        save({ b.edtUsername.error }, "Please enter Username") { b.edtUsername.setText("Asha Rao") }
        save({ b.edtBusinessName.error }, "Please enter Business Name") { b.edtBusinessName.setText("Rao Silks") }
        save({ b.edtEmail.error }, "Please enter email") { b.edtEmail.setText("asha@") }
        save({ b.edtEmail.error }, "Please enter valid email") { b.edtEmail.setText("asha@rao.in") }
        save({ ShadowToast.getTextOfLatestToast() }, "Select your business category") {
            b.categorySpinner.setSelection(3, false)
        }
        save({ ShadowToast.getTextOfLatestToast() }, "Select your city") {
            b.txtcity.setText("Surat")
            waitFor { b.txtcity.adapter?.count == 1 }
            b.txtcity.onItemClickListener.onItemClick(null, null, 0, 0)
        }
        save({ ShadowToast.getTextOfLatestToast() }, "Select Your VisitingCard") {
            shadowOf(app).grantPermissions(*Permission.permissions.toTypedArray())
            b.llSelectImage.performClick()
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.card2).performClick()
            val camera = shadowOf(edit).nextStartedActivityForResult.intent
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.action)
            val photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)
            shadowOf(edit).receiveResult(camera, Activity.RESULT_OK, Intent().putExtra("data", photo))
        }
        assertEquals(View.VISIBLE, b.imgselected.visibility)
        b.cardSave.performClick()
        waitFor { edit.isFinishing && home() }
        val p = JSONObject(call("api/v1/customer/info?phone=919800000001", token))
        assertEquals(listOf("Asha Rao", "Rao Silks", "asha@rao.in", "Surat", "Gujarat", 3),
            listOf("name", "business_name", "email", "city", "state", "business_category").map { p.get(it) })
        assertTrue(p.getString("image").startsWith("profile/"))
    }

    @Test
    fun editModeFillsSavedProfileAndLocksVerifiedOne() {
        SharedPreferenceUtils.setProfile(app, Profile().apply {
            name = "Asha"; businessName = "Rao Silks"; email = "asha@rao.in"
            businessCategory = 2; city = "Pune"; state = "Maharashtra"; isVerify = 1
        })
        val edit = Robolectric.buildActivity(EditProfileActivity::class.java,
            Intent(app, EditProfileActivity::class.java).putExtra("isEdit", true)).setup().get()
        val b = edit.binding
        waitFor { b.categorySpinner.adapter?.count == 6 }
        assertEquals("Electronics", b.categorySpinner.selectedItem)
        assertEquals(listOf("Asha", "Rao Silks", "asha@rao.in", "Pune,Maharashtra"),
            listOf(b.edtUsername, b.edtBusinessName, b.edtEmail, b.txtcity).map { it.text.toString() })
        assertFalse(b.edtUsername.isEnabled || b.edtBusinessName.isEnabled || b.edtEmail.isEnabled)
        assertEquals(View.GONE, b.cardSave.visibility)
        assertEquals(View.GONE, b.txtSkip.visibility)
    }

    @Test
    fun skipOpensHome() {
        val edit = Robolectric.buildActivity(EditProfileActivity::class.java).setup().get()
        edit.binding.txtSkip.performClick()
        assertTrue(edit.isFinishing && home())
    }
}
