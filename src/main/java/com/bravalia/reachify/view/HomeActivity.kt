/*
 * Builds the home screen from several observable results, each obtained from a new ViewModel
 * instance. The profile result fills the header, stores the profile and its verify flag, picks at
 * most one dialog per emission and may start an in-app review. The banner result fills the
 * carousel, and the home categories feed the product adapter. Product taps open details only when
 * the stored verify flag is true; otherwise they reuse the profile-based dialog choice through
 * editProfile. The side menu is toggled by openCloseMenu, and most menu entries call it before
 * opening a web page.
 */
package com.bravalia.reachify.view

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.transition.Slide
import androidx.transition.Transition
import androidx.transition.TransitionManager

import com.bumptech.glide.Glide
import com.facebook.appevents.AppEventsLogger
import com.elvatra.studio.util.Permission
import com.google.android.play.core.review.ReviewManagerFactory
import com.bravalia.reachify.R
import com.bravalia.reachify.adapter.ProductListAdapter
import com.bravalia.reachify.adapter.itemclick
import com.bravalia.reachify.databinding.ActivityHomeBinding
import com.bravalia.reachify.model.Banner
import com.bravalia.reachify.model.CategoryProduct
import com.bravalia.reachify.model.HomeCategory
import com.bravalia.reachify.model.Profile
import com.bravalia.reachify.service.RetrofitHelper
import com.bravalia.reachify.util.SharedPreferenceUtils
import com.bravalia.reachify.util.Utils
import com.bravalia.reachify.view_model.ViewModel
import com.jama.carouselview.enums.IndicatorAnimationType
import com.jama.carouselview.enums.OffsetType

import java.io.Serializable
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

class HomeActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate before any view is touched; reading it earlier throws because it is
     * lateinit.
     */
    lateinit var binding: ActivityHomeBinding
    /**
     * Starts as an empty Profile and is replaced on each profile emission; the product click
     * handler reads whatever it holds at tap time.
     */
    var editProfile: Profile = Profile()
    /**
     * Rebuilt on every category emission, so it always wraps the latest Categorylist.
     */
    lateinit var productadapter: ProductListAdapter
    /**
     * The carousel listener reads list[position] when a page is bound or tapped, so it uses the
     * list held at that moment.
     */
    var list: ArrayList<Banner> = ArrayList()
    var listProfile: ArrayList<Profile> = ArrayList()
    /**
     * Replaced on each category emission; Click indexes into it by adapter position.
     */
    private var Categorylist: ArrayList<HomeCategory> = ArrayList()
    private val filtercategorylist: ArrayList<HomeCategory> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHomeBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        AppEventsLogger.newLogger(this).logEvent("home")
        Permission.checkPermission(this)

        // On API 33 and above this dialog is skipped entirely.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            if (!Utils.areNotificationsEnabled(this)) {
                // The dialog cannot be cancelled, so its only exit is the Open Settings button,
                // which dismisses it and opens the settings screen.
                AlertDialog.Builder(this)
                    .setTitle("Enable Notifications")
                    .setCancelable(false)
                    .setMessage("Notifications are disabled. Please enable them in settings to receive important alerts.")
                    .setPositiveButton("Open Settings") { _, _ ->
                        val intent = Intent(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        // The package extra tells the settings screen which app's notification
                        // page to show.
                        intent.putExtra(android.provider.Settings.EXTRA_APP_PACKAGE, packageName)
                        startActivity(intent)
                    }.show()
            }
        }

        // The profile is fetched with the phone number stored in preferences under the phone key.
        val profileDetails = ViewModel().GetProfile(this, SharedPreferenceUtils.getString(this,SharedPreferenceUtils.phone))
        // Each emission replaces editProfile and saves it, so later taps and other screens see the
        // newest profile.
        profileDetails.observe(this) { data ->
            editProfile = data
            SharedPreferenceUtils.setProfile(this,editProfile)
            Log.d("====== verify id " , "$data")

            val noOfDaysBetween: Int
            // createdAt is turned into a date and re-formatted as yyyy-MM-dd, giving null when
            // createdAt is null.
            val latestDate = data.createdAt?.let { with(Utils) { it.toDate() } }?.let { with(Utils) { it.formatTo("yyyy-MM-dd") } }
            // Formatting today with the same pattern lets the plain LocalDate.parse below read it,
            // since it matches the ISO date form.
            val today = LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
            // Worked example: created on day D and opened on D+20 gives 20, which starts a review.
            // D+15 gives 15 and is skipped, and D itself gives 0, which the != 0 check skips. The
            // Long result is narrowed to Int.
            noOfDaysBetween = ChronoUnit.DAYS.between(
                LocalDate.parse(
                    latestDate,
                    DateTimeFormatter.ofPattern("yyyy-MM-dd")
                ),
                LocalDate.parse(today)
            ).toInt()
            Log.d("====== day " , "$noOfDaysBetween")
            // Ask for a review every tenth day since the account was created
            if (noOfDaysBetween != 0 && noOfDaysBetween % 10 == 0) {
                launchInAppReview()
            }

            // Only isVerify == 1 stores true; 0, any other value or null stores false.
            SharedPreferenceUtils.saveBoolean(this,SharedPreferenceUtils.isVerify, if (data.isVerify == 1) true else false )

            // The branches exclude each other and at most one dialog shows per emission. The first
            // needs a filled name and email, a non-null businessName that may be empty, and no
            // verification. Its flag is saved before the dialog opens, so it appears once while
            // that preference holds.
            if (!data.name.isNullOrEmpty() && data.businessName != null && !data.email.isNullOrEmpty() && data.isVerify==0 && !SharedPreferenceUtils.getBoolean(this,SharedPreferenceUtils.isVerifyProcessDialog))
            {
                SharedPreferenceUtils.saveBoolean(this,SharedPreferenceUtils.isVerifyProcessDialog,true)
                Utils.shownotyfyDialog(this)
            }
            else if (data.name.isNullOrEmpty() && data.isVerify==0)
            {
                // Unlike the other branches, this one has no once-only flag, so the profile dialog
                // returns on every emission while the name is missing.
                Utils.showProfileDialog(this, true)
            }
            else if (data.isVerify==1 && !SharedPreferenceUtils.getBoolean(this,SharedPreferenceUtils.isVerifyDialog))
            {
                // Marked before showing, so the verified dialog appears once while the preference
                // keeps the flag.
                SharedPreferenceUtils.saveBoolean(this,SharedPreferenceUtils.isVerifyDialog,true)
                showrightDialog(data.name)
            }

            // Null name or business name leaves the text already in the view.
            if (data.name != null)
            {
                binding.txtName.text = data.name.toString()
            }
            if (data.businessName != null)
            {
                binding.txtBusiName.text = data.businessName.toString()
            }
            // A null or empty image path keeps the current image; otherwise the path is appended
            // to IMAGE_BASE_URL.
            if (data.image != null && data.image!!.isNotEmpty()) {
                Glide.with(this)
                    .load(RetrofitHelper.IMAGE_BASE_URL + data.image)
                    .placeholder(R.drawable.ic_reachify_logo)
                    .into(binding.imgProfile)
            }
            Log.d("===p" , "${data.image}")
        }

        // Only the IME search action triggers a query; each search adds a new observer on a new
        // result.
        binding.etSearch.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideKeyboard(this)
                ViewModel().GetSearchProduct(this,binding.etSearch.text.toString()).observe(this) { list ->
                    if (list.isNotEmpty())
                    {
                        // A non-empty result is handed to the search screen as a Serializable
                        // extra under "list".
                        startActivity(Intent(applicationContext, SearchFeedActivity::class.java).putExtra("list", list as Serializable))
                    }
                    else
                    {
                        Toast.makeText(this,"No product found",Toast.LENGTH_SHORT).show()
                    }
                }
            }
            // Returning false leaves the editor action unconsumed, so default handling still runs.
            false
        }


        ViewModel().GetBanner(this).observe(this) {
            list = it
            // An empty banner list leaves the carousel unconfigured and not shown.
            if (list.isNotEmpty()) {
                binding.crouselView.apply {
                    size = list.size
                    setResource(R.layout.item_banner)
                    autoPlay = true
                    setIndicatorAnimationType(IndicatorAnimationType.THIN_WORM)
                    carouselOffset = OffsetType.CENTER
                    setCarouselViewListener { view, position ->
                        val imageView = view.findViewById<ImageView>(R.id.img)
                        // The carousel view is the Glide context here, so the load is tied to that
                        // view.
                        Glide.with(this@apply)
                            .load(RetrofitHelper.IMAGE_BASE_URL_BANNER + list[position].photo)
                            .placeholder(R.drawable.ic_reachify_logo)
                            .into(imageView)

                            imageView.setOnClickListener {
                                // The banner's url is parsed at tap time and opened with a generic
                                // view intent.
                                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(list[position].url))
                                this.context.startActivity(intent)
                            }
                    }
                    show()
                }
            }
        }
        getProductData()
        manageClick()
    }

    private fun getProductData(){
        // Each emission rebuilds the adapter and swaps it into productList.
        ViewModel().GetHomeCategory(this).observe(this) {
            Categorylist = it
            productadapter = ProductListAdapter(this, Categorylist, object : itemclick {
                override fun ProductClick(data: ArrayList<CategoryProduct>, position: Int, catId: Int) {

                    // This flag is the one the profile observer saves, so taps before the first
                    // emission rely on whatever value was stored earlier.
                    if (SharedPreferenceUtils.getBoolean(this@HomeActivity,SharedPreferenceUtils.isVerify)){
                        startActivity(
                            Intent(applicationContext, SingleFeedDetailsActivity::class.java).putExtra("pos", position)
                                .putExtra("catId", catId.toString()).putExtra("list", data as Serializable)
                        )
                    }
                    else{

                        // editProfile is assigned by the profile observer in onCreate. Before its
                        // first emission it is an empty profile, which gets the profile dialog.
                        if (!editProfile.name.isNullOrEmpty() && editProfile.businessName != null && !editProfile.email.isNullOrEmpty() && editProfile.isVerify==0)
                        {
                            // Same test as the first dialog branch in onCreate, but without the
                            // once-only flag, so every tap by an unverified but complete profile
                            // shows it.
                            Utils.shownotyfyDialog(this@HomeActivity)
                        }
                        else
                        {
                            Utils.showProfileDialog(this@HomeActivity, true)
                        }
                    }
                }

                override fun Click(position: Int) {
                    Log.d("====== id : " , "${Categorylist[position].id}")
                    // parentId goes under "id" and the category's own id under "sub_cat_id", both
                    // as strings; position must be a valid index into Categorylist.
                    startActivity(
                        Intent(this@HomeActivity, SeeMoreActivity::class.java).putExtra(
                            "id", Categorylist[position].parentId.toString()
                        ).putExtra("sub_cat_id",Categorylist[position].id.toString())
                    )
                }
            })
            binding.productList.adapter = productadapter
        }
    }

    private fun manageClick() {
        // Each web entry toggles the menu through openCloseMenu, then opens WebViewActivity with
        // its path appended to WEB_URL.
        binding.llAdvertising.setOnClickListener {
            openCloseMenu()
            startActivity(Intent(this, WebViewActivity::class.java).putExtra("url", "${RetrofitHelper.WEB_URL}/advertiswithus"))
        }
        binding.llAbout.setOnClickListener {
            openCloseMenu()
            startActivity(Intent(this, WebViewActivity::class.java).putExtra("url", "${RetrofitHelper.WEB_URL}/about-us"))
        }
        binding.llPrivacy.setOnClickListener {
            openCloseMenu()
            startActivity(Intent(this, WebViewActivity::class.java).putExtra("url", "${RetrofitHelper.WEB_URL}/privacy-policy"))
        }
        binding.llTearmsCondition.setOnClickListener {
            openCloseMenu()
            startActivity(Intent(this, WebViewActivity::class.java).putExtra("url", "${RetrofitHelper.WEB_URL}/terms"))
        }
        binding.llContactus.setOnClickListener {
            openCloseMenu()
            startActivity(Intent(this, WebViewActivity::class.java).putExtra("url", "${RetrofitHelper.WEB_URL}/contacts"))
        }
        binding.imgMenu.setOnClickListener {
            hideKeyboard(this)
            openCloseMenu()
        }
        // Tapping the menu container itself toggles it.
        binding.llMenu.setOnClickListener {
            openCloseMenu()
        }
        binding.imgLike.setOnClickListener {
            startActivity(Intent(this, LikeFeedActivity::class.java))
        }
        binding.lleditProfile.setOnClickListener {
            openCloseMenu()
            startActivity(
                Intent(this, EditProfileActivity::class.java).putExtra("isEdit", true)
            )
        }
    }

    /**
     * Shows a full-screen, cancelable dialog on a transparent background; its close icon dismisses
     * it.
     */
    fun showrightDialog(name: String?) {
        val dialog = Dialog(
            this,
            android.R.style.Theme_Black_NoTitleBar_Fullscreen
        )
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // requestWindowFeature must come before setContentView, which fixes the window features.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.setContentView(R.layout.dialog_complete_profile_layout)

        val imgClose: ImageView = dialog.findViewById(R.id.imgClose)
        imgClose.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    private fun openCloseMenu() {
        // Slides llMenu from the left over 300 ms; only that view is animated.
        val slide: Transition = Slide(Gravity.LEFT)
        slide.duration = 300
        slide.addTarget(R.id.llMenu)

        // The transition must begin before the visibility change so that the change is animated.
        TransitionManager.beginDelayedTransition(binding.llHome, slide)
        // isShown is true only when llMenu and all its ancestors are visible, and it decides which
        // way the toggle goes.
        binding.llMenu.visibility = if (binding.llMenu.isShown) View.GONE else View.VISIBLE

        // The version label is rebuilt on every toggle; if the package lookup fails, the trace is
        // printed and the old text stays.
        try {
            binding.txtVersion.text = "${this.resources.getString(R.string.app_name)} ${
                this.packageManager.getPackageInfo(
                    this.packageName,
                    0
                ).versionName
            }"
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
    }

     /**
      * Registered as a property initializer, so registration happens during construction, before
      * the activity is started, as the Activity Result API requires.
      */
     var resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result != null && result.data != null) {
            val intent = result.data
            val isRefresh = intent!!.getBooleanExtra("isRefresh", false)
        }
    }

    fun hideKeyboard(activity: Activity) {
        val imm: InputMethodManager = activity.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // With no focused view, a new detached View stands in so the call still has a view to read
        // a window token from.
        var view = activity.currentFocus
        if (view == null) {
            view = View(activity)
        }
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Requests review info asynchronously and launches the flow only if the request succeeds.
     * onComplete runs once on either path, after the flow finishes or after the request fails, and
     * is skipped when null.
     */
    fun launchInAppReview(onComplete: (() -> Unit)? = null) {
        val reviewManager = ReviewManagerFactory.create(this)
        val request = reviewManager.requestReviewFlow()
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val reviewInfo = task.result
                val flow = reviewManager.launchReviewFlow(this, reviewInfo)
                flow.addOnCompleteListener {
                    // Review flow launched (cannot confirm actual rating)
                    onComplete?.invoke()
                }
            } else {
                onComplete?.invoke()
            }
        }
    }

}
