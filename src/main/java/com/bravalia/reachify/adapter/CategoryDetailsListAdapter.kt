/*
 * Binds each CategoryProduct to a row showing the seller's company name and address, the seller's
 * name, contact buttons, a wishlist toggle and the first product image. Taps are not acted on
 * here. Contact taps go to the itemclickk callback as a position plus an action code, and wishlist
 * taps become add or remove calls, so the host screen performs the real action. getItemViewType
 * always returns ITEM_TYPE and the count equals the list size, so every position binds one product
 * from the list.
 */
package com.bravalia.reachify.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.aghajari.zoomhelper.ZoomHelper
import com.bumptech.glide.Glide
import com.bravalia.reachify.R
import com.bravalia.reachify.databinding.AdapterCategoryDetailsListBinding
import com.bravalia.reachify.databinding.NativeAdLayoutBinding
import com.bravalia.reachify.model.CategoryProduct
import com.bravalia.reachify.service.RetrofitHelper

class CategoryDetailsListAdapter(
    val context: Activity,
    val list: ArrayList<CategoryProduct>,
    val pos: Int,
    val itemClick: itemclickk
) : RecyclerView.Adapter<RecyclerView.ViewHolder?>() {
    private companion object {
        const val AD_POSITION = 1
        const val AD_POSITION_EVERY_COUNT = 5
        const val ADS_TYPE = 1
        const val ITEM_TYPE = 0
    }

    init {
        val adCount = list.size / 4
    }

    /**
     * Always inflates the item layout, matching the single view type. Every holder is therefore a
     * CustomViewHolder, which the cast in onBindViewHolder depends on.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v =
            LayoutInflater.from(context)
                .inflate(R.layout.adapter_category_details_list, parent, false)
        return CustomViewHolder(v)
    }

    override fun getItemViewType(position: Int): Int {
        return ITEM_TYPE
    }

    /**
     * Returns false for every fifth position. With AD_POSITION_EVERY_COUNT at 5, positions 4, 9
     * and 14 give (p+1)%5 == 0.
     */
    private fun isCard(position: Int): Boolean {
        return (position + 1) % AD_POSITION_EVERY_COUNT != 0
    }

    /**
     * Maps a position to a list index by subtracting the number of fifth slots before it. For
     * example, position 7 gives 7/5 = 1 and isCard is true, so it returns list[6]; position 4
     * returns null.
     */
    private fun getCardForPosition(position: Int): CategoryProduct? {
        val adjustedPosition = position / AD_POSITION_EVERY_COUNT
        return if (isCard(position)) {
            list[position - adjustedPosition]
        } else null
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * The click listeners set below capture this position value and report it to itemClick.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        holder as CustomViewHolder
        // seller is dereferenced with !!, so a product without a seller throws here. A null lName
        // shows as an empty string after the space.
        holder.binding.compayName.text =
            this.list[position].seller!!.companyName + " - " + this.list[position].seller!!.companyAddress
        holder.binding.txtName.text = this.list[position].seller!!.fName + " " + (this.list[position].seller!!.lName
            ?: "")
        // Action codes sent to itemClick.click are 1 for WhatsApp link, 2 for phone number, 3 for
        // email and 4 for website. Each code is sent only when its value is non-null and
        // non-empty; otherwise a toast is shown.
        holder.binding.imgWtsappLink.setOnClickListener {
            if (this.list[position].seller?.whatsappLink != null && (this.list[position].seller?.whatsappLink?.length?:0) > 0) {
                itemClick.click(position, 1)
            } else Toast.makeText(context, "No Watsapp Link Available", Toast.LENGTH_SHORT).show()
        }
        holder.binding.email.setOnClickListener {
            if (this.list[position].seller != null && this.list[position].seller?.email != null && (this.list[position].seller?.email?.length?:0) > 0) {
                itemClick.click(position, 3)
            } else Toast.makeText(context, "No Email Available", Toast.LENGTH_SHORT).show()
        }

        holder.binding.number.setOnClickListener {
            if (this.list[position].seller != null && this.list[position].seller?.phoneNumber != null && (this.list[position].seller?.phoneNumber?.length?:0) > 0) {
                itemClick.click(position, 2)
            } else Toast.makeText(context, "No Mobile Number Available", Toast.LENGTH_SHORT).show()
        }


        holder.binding.web.setOnClickListener {
            if (this.list[position].seller != null && this.list[position].seller?.website != null && (this.list[position].seller?.website?.length?:0) > 0) {
                itemClick.click(position, 4)
            } else Toast.makeText(context, "No Website Available", Toast.LENGTH_SHORT).show()
        }

        // A non-empty wishList shows the selected icon and an empty one shows the plain ic_like
        // icon. A null wishList also shows the selected icon.
        if (this.list[position].wishList != null) {
            if (this.list[position].wishList!!.size > 0) {
                holder.binding.imgLike.setImageDrawable(context.resources.getDrawable(R.drawable.ic_wish_selected))
            } else holder.binding.imgLike.setImageDrawable(context.resources.getDrawable(R.drawable.ic_like))
        } else holder.binding.imgLike.setImageDrawable(
            context.resources.getDrawable(
                R.drawable.ic_wish_selected
            )
        )


        // Mirrors the icon rule. A non-empty or null wishList calls remove and an empty one calls
        // add, so the tap action always matches the icon shown.
        holder.binding.imgLike.setOnClickListener {
            if (this.list[position].wishList != null) {
                if (this.list[position].wishList!!.size > 0) {
                    itemClick.remove(position)
                } else itemClick.add(position)
            } else itemClick.remove(position)
        }


        ZoomHelper.addZoomableView(holder.binding.img)
        // images must be non-null. Only the first image is loaded, prefixed with IMAGE_BASE_URL;
        // an empty list shows the placeholder, not the image of the product shown before.
        if (this.list[position].images!!.size > 0)
            Glide.with(context).load(RetrofitHelper.IMAGE_BASE_URL+this.list[position].images!![0]).placeholder(R.drawable.ic_reachify_logo).into(holder.binding.img)
        else {
            Glide.with(context).clear(holder.binding.img)
            holder.binding.img.setImageResource(R.drawable.ic_reachify_logo)
        }
    }

    /**
     * Binds the item view once at creation, so each rebind only updates the bound views.
     */
    class CustomViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = AdapterCategoryDetailsListBinding.bind(itemView)
    }

    class NativeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = NativeAdLayoutBinding.bind(itemView)
    }
}
