/*
 * Renders category names as selectable chips. The row whose position equals selectedId gets white
 * text on an app_blue card, and the other rows get grayblack text on f8f8f8. A tap moves the
 * highlight and then reports the position to the Click callback.
 */
package com.bravalia.reachify.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bravalia.reachify.R
import com.bravalia.reachify.databinding.AdapterCategoryTypeListBinding
import com.bravalia.reachify.model.HomeCategory

class CategoryTypeListAdapter(
    val context: Context,
    private var selectedId: Int,
    val list: ArrayList<HomeCategory>,
    private val itemClick: Click
) : RecyclerView.Adapter<CategoryTypeListAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: AdapterCategoryTypeListBinding = AdapterCategoryTypeListBinding.inflate(LayoutInflater.from(context))
        return ViewHolder(binding)
    }


    override fun getItemCount(): Int {
        return this.list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.txtCategoryName.text = this.list[position].name

        holder.binding.txtCategoryName.setTextColor(if (selectedId == position) Color.WHITE else context.resources.getColor(R.color.grayblack))

        holder.binding.card.setCardBackgroundColor(if (selectedId == position) context.resources.getColor(R.color.app_blue) else context.resources.getColor(R.color.f8f8f8))

        // Updates the highlight first and then notifies the host, so the list already shows the
        // new selection when click runs.
        holder.binding.root.setOnClickListener {
            setItemPos(position)
            itemClick.click(position)
        }
    }

    /**
     * Public so the host can move the highlight itself. selectedId is compared against positions,
     * not category IDs. All rows are redrawn because both the old and the new highlighted rows
     * change.
     */
    fun setItemPos(position: Int) {
        this.selectedId = position
        notifyDataSetChanged()
    }

    interface Click {
        fun click(position: Int)
    }

    class ViewHolder(var binding: AdapterCategoryTypeListBinding) : RecyclerView.ViewHolder(binding.root)

}
