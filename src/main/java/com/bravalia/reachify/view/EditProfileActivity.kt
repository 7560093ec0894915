/*
 * Lets the user enter or edit a business profile (name, business name, email, business category,
 * city and state, and a visiting card image) and submits it through ViewModel().UpdateProfile.
 * onCreate fills the category spinner from an observed category list and wires the city
 * autocomplete, which queries cities once the typed text is longer than three characters. When the
 * intent's "isEdit" extra is true, it hides Skip and fills the form from the profile stored by
 * SharedPreferenceUtils. The card image path lands in `image` from the gallery, the camera or a
 * download of the saved image, and save checks each field in turn before sending. A profile whose
 * isVerify is 1 gets its text fields disabled, its save button hidden and image picking blocked.
 */
package com.bravalia.reachify.view

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.elvatra.studio.util.Permission
import com.bravalia.reachify.R
import com.bravalia.reachify.databinding.ActivityEditProfileBinding
import com.bravalia.reachify.model.BusinessCategory
import com.bravalia.reachify.model.Profile
import com.bravalia.reachify.model.Result
import com.bravalia.reachify.service.RetrofitHelper
import com.bravalia.reachify.util.SharedPreferenceUtils
import com.bravalia.reachify.util.Utils
import com.bravalia.reachify.view_model.ViewModel
import java.io.FileOutputStream

class EditProfileActivity : AppCompatActivity() {

    lateinit var binding: ActivityEditProfileBinding
    /**
     * Path of the image file to upload. It has no default, so save checks ::image.isInitialized
     * before using it. The gallery sets it to the MediaStore DATA path, while the camera and the
     * prefill write a PNG into a file from Utils.getNewFile.
     */
    lateinit var image: String

    /**
     * Category id as a string, or "0" while the "Select" placeholder is chosen; only the spinner's
     * onItemSelected assigns it.
     */
    lateinit var businessCategory: String
    var cityList: ArrayList<Result> = ArrayList()
    /**
     * Empty means no suggestion has been tapped since the city text last changed; save rejects an
     * empty selectedCity, so a typed city is never accepted on its own.
     */
    var selectedCity: String = ""
    var selectedState: String = ""
    /**
     * An empty Profile until setUserData replaces it, so outside edit mode isVerify is read from
     * this default.
     */
    var profile: Profile = Profile()
    /**
     * Backing list for the city suggestions, with entries in the form "name,stateName";
     * getCityList reuses and refills it.
     */
    val spinList: ArrayList<String> = ArrayList()
    lateinit var resultLauncher: ActivityResultLauncher<Intent>


    init {
        // Registering while the activity is being constructed meets the rule that result launchers
        // be registered before the activity starts. This one handles the gallery pick.
        resultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            val data = result.data
            // uri is null when the picker is cancelled or returns nothing; that is only logged,
            // and any earlier image stays.
            val uri = data?.data
            if (uri != null) {
                try {
                    // Resolve the picked content URI to a file path
                    val filePathColumn = arrayOf(MediaStore.Images.Media.DATA)
                    val cursor: Cursor? =
                        contentResolver.query(uri, filePathColumn, null, null, null)
                    if (cursor != null) cursor.use {
                        cursor.moveToFirst()
                        // Reads the file path from the first row of the query. A failure while
                        // querying or reading is caught below and leaves image unchanged.
                        image = cursor.getString(cursor.getColumnIndex(filePathColumn[0]))
                        Glide.with(this)
                            .load(image)
                            .placeholder(R.drawable.ic_reachify_logo).into(binding.imgselected)
                        // Showing the chosen image hides the empty-state layout llimage.
                        binding.imgselected.visibility=View.VISIBLE
                        binding.llimage.visibility=View.GONE
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                Log.e("ResultLauncher", "No image data received.")
            }
        }
    }


    /**
     * Without EXTRA_OUTPUT, ACTION_IMAGE_CAPTURE returns only a thumbnail Bitmap under the "data"
     * extra. Results other than RESULT_OK are ignored.
     */
    private val cameraresultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val bp: Bitmap = if (result.data != null) {
                result.data?.extras?.get("data") as Bitmap
            } else {
                return@registerForActivityResult
            }
            // The thumbnail is saved as PNG so it can be uploaded like a gallery file; PNG is
            // lossless, so the quality value 50 has no effect.
            val imageFile = Utils.getNewFile(this, true)
            FileOutputStream(imageFile.absolutePath).use { outputStream ->
                bp.compress(Bitmap.CompressFormat.PNG, 50, outputStream)
            }
            image = imageFile.absolutePath
            Glide.with(this)
                .load(image)
                .placeholder(R.drawable.ic_reachify_logo).into(binding.imgselected)
            binding.imgselected.visibility=View.VISIBLE
            binding.llimage.visibility=View.GONE
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditProfileBinding.inflate(LayoutInflater.from(this))
        val view = binding.root
        setContentView(view)

        // Each emission rebuilds the adapter with "Select" at index 0, followed by the category
        // names in list order.
        ViewModel().GetBusinessCategory(this).observe(this) {
                val data :  ArrayList<BusinessCategory> = it
                val spinnerItems = ArrayList<String>()
                spinnerItems.add("Select")
                for (i in data.indices) {
                    spinnerItems.add(data[i].name.toString())
                }
                val adapter: ArrayAdapter<String> =
                    ArrayAdapter(
                        this,
                        R.layout.simple_spinner_item,
                        spinnerItems
                    )
                adapter.setDropDownViewResource(R.layout.simple_spinner_item)
                binding.categorySpinner.adapter = adapter

                val isEdit=intent.getBooleanExtra("isEdit",false)
                if(isEdit) {
                    val userProfile = SharedPreferenceUtils.getProfile(this)
                    val pos =
                        data.indexOfFirst { it.id == userProfile.businessCategory }
                    // indexOfFirst gives -1 when no category id matches the saved one, so -1 + 1
                    // selects the placeholder; a match at index 2 selects position 3.
                    binding.categorySpinner.setSelection(pos + 1)
                }

                // Spinner position 0 is the "Select" placeholder, so categories are offset by one
                binding.categorySpinner.onItemSelectedListener = object :
                    AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        parent: AdapterView<*>,
                        view: View,
                        position: Int,
                        id: Long
                    ) {
                        businessCategory = if (position == 0) {
                            "0"
                        } else {
                            // For example, position 3 maps to data[2].id.
                            data[position - 1].id.toString()
                        }
                    }

                    override fun onNothingSelected(parent: AdapterView<*>) {

                    }

                };
            }

        binding.txtcity.onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Each spinList entry is built as "name,stateName", so "Pune,Maharashtra" splits
                // into city "Pune" and state "Maharashtra". The position indexes the suggestions
                // shown, which typing may have filtered, so the entry is taken from the list tapped.
                selectedCity = parent!!.getItemAtPosition(position).toString().split(",")[0]
                selectedState = parent.getItemAtPosition(position).toString().split(",")[1]
                // toggleSoftInput flips the keyboard's current visibility after a suggestion is
                // chosen.
                val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager?
                imm?.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
            }
        }

        binding.txtcity.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Every text change clears the selection, including programmatic setText calls, so
                // only a tapped suggestion or setUserData can set it.
                selectedCity = ""
                selectedState = ""
                // The lookup starts only above three characters: "Pune" (4) triggers it, "Pun" (3)
                // does not.
                if (s.toString().length > 3) {
                    getCityList(s.toString())
                }

            }

            override fun afterTextChanged(s: Editable?) {



            }
        })

        binding.txtSkip.visibility=View.VISIBLE

        val isEdit=intent.getBooleanExtra("isEdit",false)
        // In edit mode Skip is hidden and the form is prefilled. This runs after the TextWatcher
        // is attached, so the prefill passes through it.
        if(isEdit) {
            binding.txtSkip.visibility=View.GONE
            setUserData()
        }

        manageClick()


    }

    private fun getCityList(city: String) {
        // Each call creates a new ViewModel and a new observation tied to this activity, and the
        // country is fixed to "India". Each response replaces the suggestions shown by txtcity.
        ViewModel().getCity(this, city = city, country = "India")
            .observe(this) {
                // The list is cleared and refilled on every response, and a new adapter shows it.
                spinList.clear()
                for (i in it.indices) {
                    spinList.add(it[i].name + "," + it[i].stateName)
                }
                val adapter: ArrayAdapter<String> = ArrayAdapter<String>(
                    this,
                    android.R.layout.simple_list_item_1,
                    android.R.id.text1,
                    spinList
                )
                binding.txtcity.setAdapter(adapter);
                adapter.notifyDataSetChanged()
            }
    }




    private fun setUserData() {
        profile = SharedPreferenceUtils.getProfile(this)
        binding.edtUsername.setText(profile.name)
        binding.edtBusinessName.setText(profile.businessName)
        binding.edtEmail.setText(profile.email.toString())
        // Setting this text fires the TextWatcher, which clears selectedCity and selectedState and
        // starts a city lookup, so the saved city and state are chosen again after it.
        binding.txtcity.setText(profile.city + "," + profile.state)
        selectedCity = profile.city.orEmpty()
        selectedState = profile.state.orEmpty()
        // The saved visiting card is fetched and kept as a file, as a new photo is, so save can
        // send it again.
        if (!profile.image.isNullOrEmpty()) {
            // The stored image field is appended to IMAGE_BASE_URL to form the download address.
            Glide.with(this).asBitmap().load(RetrofitHelper.IMAGE_BASE_URL + profile.image)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        val imageFile = Utils.getNewFile(this@EditProfileActivity, true)
                        FileOutputStream(imageFile).use { resource.compress(Bitmap.CompressFormat.PNG, 50, it) }
                        image = imageFile.absolutePath
                        binding.imgselected.setImageBitmap(resource)
                        binding.imgselected.visibility = View.VISIBLE
                        binding.llimage.visibility = View.GONE
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
        }

        val isCardVerify = profile.isVerify

        // A verified card (isVerify == 1) makes name, business name and email read-only and
        // removes the save button; the click handler in manageClick also refuses image picking for
        // it.
        if (isCardVerify != null && isCardVerify == 1) {
            binding.edtUsername.isEnabled = false
            binding.edtBusinessName.isEnabled = false
            binding.edtEmail.isEnabled = false
            binding.cardSave.visibility = View.GONE
        }
    }

    private fun manageClick() {

        // The source dialog opens only for an unverified profile and only when
        // Permission.checkPermission returns true; each card in the dialog checks again.
        binding.llSelectImage.setOnClickListener {

            val isCardVerify = profile.isVerify

            if (isCardVerify == null || isCardVerify != 1) {
                if (Permission.checkPermission(this)) {
                    showImageSourceDialog()
                }
            }

        }
        binding.imgBack.setOnClickListener() {
            finish()
        }
        // Checks run in order and only the first failure is reported. For example, an empty
        // username with an invalid email shows only the username error.
        binding.cardSave.setOnClickListener() {
            if (binding.edtUsername.text.toString().length == 0) {
                binding.edtUsername.error = "Please enter Username"
            } else if (binding.edtBusinessName.text.toString().length == 0) {
                binding.edtBusinessName.error = "Please enter Business Name"
            } else if (binding.edtEmail.text.toString().length == 0) {
                binding.edtEmail.error = "Please enter email"
            } else if (!Utils.isValidEmail(binding.edtEmail.text.toString())) {
                binding.edtEmail.error = "Please enter valid email"
            } else if (binding.categorySpinner.selectedItem.toString().equals("Select")) {
                Toast.makeText(this, "Select your business category", Toast.LENGTH_SHORT).show()
            }else if (selectedCity.isEmpty()) {
                // Clearing the field makes the user type again and pick from the suggestions,
                // since typed text alone never sets selectedCity.
                binding.txtcity.setText("")
                Toast.makeText(this, "Select your city", Toast.LENGTH_SHORT).show()
            }
             else if (!::image.isInitialized) {
                Toast.makeText(this, "Select Your VisitingCard", Toast.LENGTH_SHORT).show()
            }else {

                // Without a network, as judged by Utils.checkNetwork, the tap does nothing. The
                // observer body is empty, so this screen does not act on the update's result.
                if (Utils.checkNetwork(this)) {
                    ViewModel().UpdateProfile(
                        this,binding.edtUsername.text.toString(),
                        binding.edtEmail.text.toString(),
                        selectedState,
                        selectedCity,
                        image,
                        businessCategory,
                        binding.edtBusinessName.text.toString())
                        .observe(this) {

                        }
                }
            }

        }

        binding.txtSkip.setOnClickListener {
            // Skip closes this screen and opens HomeActivity in its place.
            finish()
            startActivity(Intent(this,HomeActivity::class.java))
        }



    }

    /**
     * Full-screen, untitled dialog with a transparent background: card1 opens the gallery, card2
     * the camera, and tapping the ll layout dismisses it. The dialog stays open if the permission
     * check fails.
     */
    fun showImageSourceDialog() {
        val dialog = Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.setContentView(R.layout.dialog_layout)

        val card1: CardView = dialog.findViewById(R.id.card1)
        card1.setOnClickListener {
            if (Permission.checkPermission(this)) {
                dialog.dismiss()
                imageChooser()
            }
        }


        val card2: CardView = dialog.findViewById(R.id.card2)
        card2.setOnClickListener {
            if (Permission.checkPermission(this)) {
                dialog.dismiss()
                takePhotoFromCamera()
            }
        }

        val relativeLayout: RelativeLayout = dialog.findViewById(R.id.ll)

        relativeLayout.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }


    fun imageChooser() {
        // The pick is limited to JPEG and PNG through EXTRA_MIME_TYPES, and resultLauncher
        // receives the result.
        val i = Intent(Intent.ACTION_PICK);
        i.type = "image/*"
        val extraMimeTypes = arrayOf("image/jpeg", "image/png")
        i.putExtra(Intent.EXTRA_MIME_TYPES, extraMimeTypes)
        resultLauncher.launch(i)
    }

    private fun takePhotoFromCamera() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        cameraresultLauncher.launch(takePictureIntent)
    }


    /**
     * Shows dialog_like_profile_layout full-screen, closed by imgClose or, since it is cancelable,
     * by back.
     */
    fun showLikeDialog() {
        val dialog = Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.setContentView(R.layout.dialog_like_profile_layout)

        val imgClose: ImageView = dialog.findViewById(R.id.imgClose)
        imgClose.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }




}
