/*
 * Handles sign-in by phone number and category. A non-empty saved token sends the user straight to
 * HomeActivity. Otherwise categories are loaded into a spinner whose first entry is a "Select"
 * placeholder. The spinner listener writes selectedCategory, and the get-code click reads it after
 * checking the phone field and the placeholder, then calls login with the country code prefixed.
 */
package com.bravalia.reachify.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.elvatra.studio.util.Permission
import com.bravalia.reachify.R
import com.bravalia.reachify.databinding.ActivityLoginBinding
import com.bravalia.reachify.model.Category
import com.bravalia.reachify.util.SharedPreferenceUtils
import com.bravalia.reachify.util.Utils
import com.bravalia.reachify.view_model.ViewModel

class LoginActivity : AppCompatActivity() {
    lateinit var binding: ActivityLoginBinding
    lateinit var selectedCategory: String
    var categoryList = ArrayList<Category>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(LayoutInflater.from(this))
        val view = binding.root
        setContentView(view)

        Permission.checkPermission(this)

        // A stored token means a previous login, and finish removes this screen from the back
        // stack.
        if (SharedPreferenceUtils.getString(this, SharedPreferenceUtils.token).length > 0) {
            startActivity(Intent(this, HomeActivity::class.java))
            finish()
        }

        ViewModel().GetCategory(
            this
        ).observe(this) { list ->
            categoryList = list
            // The display list is shifted by one from the category list: display entry i+1 is
            // list[i].
            val arrayList = ArrayList<String>()
            arrayList.add("Select")
            for (i in list.indices) {
                arrayList.add(list[i].name.toString())
            }
            val adapter: ArrayAdapter<String> = ArrayAdapter<String>(
                this,
                R.layout.simple_spinner_item,
                arrayList
            )
            adapter.setDropDownViewResource(R.layout.simple_spinner_item)
            binding.coursesspinner.adapter = adapter
            binding.coursesspinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
                    // Position 0 is the "Select" placeholder
                    if (position == 0) {
                        selectedCategory = "0"
                    } else {
                        // Example: display position 2 maps to list[1], whose id becomes the
                        // selected category.
                        selectedCategory = list[position - 1].id.toString()
                    }
                }
                override fun onNothingSelected(parent: AdapterView<*>) {
                }
            }
        }
        manageClick()
    }

    private fun manageClick() {
        binding.cardGetCode.setOnClickListener {
            if (binding.etPhone.text.toString().isEmpty()) {
                binding.etPhone.error = "Please enter Number"
            } else if (binding.coursesspinner.selectedItem.toString() == "Select") {
                Toast.makeText(this, "Select your category", Toast.LENGTH_SHORT).show()
            } else {
                // Example: country code "91" and phone "12345" give "+9112345".
                var number = "+" + binding.ccp.selectedCountryCode +  binding.etPhone.text
                // Without a network, login is not attempted and nothing is shown.
                if (Utils.checkNetwork(this)) {
                    ViewModel().login(
                        this,
                        number,
                        selectedCategory
                    ).observe(this) {
                    }
                }
            }
        }
    }
}
