/*
 * Shows SubCategory names as cards and highlights the one whose index equals selectedId with white
 * text on app_blue. The others get grayblack text on f8f8f8. A tap goes through setItemPos, which
 * moves the selection, rebinds every row and then passes the new position to the Click listener.
 */
package com.bravalia.reachify.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bravalia.reachify.R
import com.bravalia.reachify.databinding.AdapterCategoryTypeListBinding
import com.bravalia.reachify.model.SubCategory

/**
 * selectedId is compared with the adapter position, so it holds an index into list. A value
 * outside 0 until list.size leaves no card highlighted.
 */
class SeeMoreTopListAdapter(val context: Context, private var selectedId:Int, val list:ArrayList<SubCategory>,  private val itemClick:Click) : RecyclerView.Adapter<SeeMoreTopListAdapter.ViewHolder>() {

    class ViewHolder(var binding:AdapterCategoryTypeListBinding):RecyclerView.ViewHolder(binding.root)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = AdapterCategoryTypeListBinding.inflate(LayoutInflater.from(context))
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        holder.binding.txtCategoryName.text=list[position].name

        if (selectedId==position){
            holder.binding.txtCategoryName.setTextColor(Color.WHITE)
        }else{
            holder.binding.txtCategoryName.setTextColor(context.resources.getColor(R.color.grayblack))
        }

        if (selectedId==position){
            holder.binding.card.setCardBackgroundColor(context.resources.getColor(R.color.app_blue))
        }else{
            holder.binding.card.setCardBackgroundColor(context.resources.getColor(R.color.f8f8f8))
        }
        holder.binding.root.setOnClickListener {
            setItemPos(position)
        }
    }

    fun setItemPos(position: Int){
        selectedId=position
       // Rebinding every row makes the previously highlighted card lose its colours before the
       // listener runs.
       notifyDataSetChanged()
        itemClick.click(position)
    }



    interface Click{
        fun click(position: Int)
    }
}
