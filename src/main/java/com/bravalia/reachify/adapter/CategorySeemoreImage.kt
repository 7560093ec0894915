/*
 * Shows one image tile per CategoryProduct and reports taps by position through the ItemClick
 * interface. Every position uses the adapter_category_list layout in a CustomViewHolder, and the
 * count is the list size, so each position maps directly to one product.
 */
package com.bravalia.reachify.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bravalia.reachify.R
import com.bravalia.reachify.databinding.AdapterCategoryListBinding
import com.bravalia.reachify.databinding.NativeAdLayoutBinding
import com.bravalia.reachify.model.CategoryProduct
import com.bravalia.reachify.service.RetrofitHelper

class CategorySeemoreImage(
    val context: Context,
    val list: ArrayList<CategoryProduct>,
    val itemclick: ItemClick
) : RecyclerView.Adapter<RecyclerView.ViewHolder?>() {

    /**
     * There is only one view type, so every holder is a CustomViewHolder, which the cast in
     * onBindViewHolder relies on.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(context)
            .inflate(R.layout.adapter_category_list, parent, false)
        return CustomViewHolder(v)
    }

    override fun getItemCount(): Int {
        return this.list.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        holder as CustomViewHolder
        // The listener captures the position from this bind and passes it unchanged to itemclick.
        holder.binding.root.setOnClickListener({ itemclick.itemClick(position) })

        // images is dereferenced with !!, so a null list throws. Only the first image is loaded;
        // an empty list shows the placeholder, not the image of the product shown before.
        if (this.list[position].images!!.size > 0)
            Glide.with(context)
                .load(RetrofitHelper.IMAGE_BASE_URL + this.list[position].images!![0])
                .placeholder(R.drawable.ic_reachify_logo)
                .into(holder.binding.img)
        else {
            Glide.with(context).clear(holder.binding.img)
            holder.binding.img.setImageResource(R.drawable.ic_reachify_logo)
        }

    }

    /**
     * Implemented by the host to react to a tile tap. It receives the adapter position of the
     * tapped product, which is also its index in list.
     */
    interface ItemClick {
        fun itemClick(position: Int)
    }

    class CustomViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = AdapterCategoryListBinding.bind(itemView)
    }

    class NativeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = NativeAdLayoutBinding.bind(itemView)
    }
}
