/*
 * Supplies ViewPager pages from a list of banners. Each page is inflated from one layout, shows
 * the banner's photo (loaded with Glide from a base address plus the photo name) and opens the
 * banner's url when tapped. The inflated view is itself the key object the pager tracks, so
 * creating, matching and removing pages all work on that same view.
 */
package com.bravalia.invoicemaker.Adapter

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.viewpager.widget.PagerAdapter

import com.bumptech.glide.Glide
import com.bravalia.reachify.R
import com.bravalia.reachify.model.Banner
import com.bravalia.reachify.service.RetrofitHelper

class AdapterIntroductionViewPager(val context: Context, val imageList: List<Banner>) :
    PagerAdapter() {


    override fun getCount(): Int {
        return imageList.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // The key is the page view that instantiateItem returns. The cast means the layout's root
        // must be a LinearLayout, or this throws ClassCastException.
        return view === `object` as LinearLayout
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val layoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view =
            layoutInflater.inflate(R.layout.adapter_introduction_slider_item, container, false)
        val imageView = view.findViewById<ImageView>(R.id.img)

        view.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(imageList[position].url))
            context.startActivity(intent)
        }

        // A null photo throws here. An empty one skips loading, so the layout's own image stays.
        if (imageList[position].photo!!.isNotEmpty()) {
            Glide.with(context)
                .load(RetrofitHelper.IMAGE_BASE_URL_BANNER + imageList[position].photo)
                .placeholder(R.drawable.ic_reachify_logo)
                .into(imageView)
        }


        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as LinearLayout)
    }
}
