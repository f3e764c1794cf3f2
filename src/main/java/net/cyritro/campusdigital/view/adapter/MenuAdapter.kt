/*
 * Shows a list of menu labels in a RecyclerView and reports a tapped label to the supplied
 * OnClickListener. setResume replaces the whole list with the given labels and refreshes every
 * row. The list starts empty, so nothing shows until setResume is called.
 */
package net.cyritro.campusdigital.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.cyritro.campusdigital.databinding.ItemMenuBinding
import net.cyritro.campusdigital.view.fragment.menu.OnClickListener

class MenuAdapter(private val context: Context, private val onClickListener: OnClickListener) :
    RecyclerView.Adapter<MenuAdapter.MenuHolder>() {

    class MenuHolder(v: ItemMenuBinding) : RecyclerView.ViewHolder(v.root) {
        internal var itemMenuBinding: ItemMenuBinding = v
    }

    private val menuList: MutableList<String> = mutableListOf()

    fun getContext(): Context {return context}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuHolder {
        val binding: ItemMenuBinding = ItemMenuBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MenuHolder(binding)
    }

    override fun onBindViewHolder(holder: MenuHolder, position: Int) {
        holder.itemMenuBinding.txtCauses.text = menuList[position]
        // The handler indexes menuList when tapped, so it reports the label at the bound position
        // as the list stands at tap time.
        holder.itemMenuBinding.lyItem.setOnClickListener{onClickListener.onClick(menuList[position])}
    }

    fun setResume(menuList: List<String>) {
        this.menuList.clear()
        this.menuList.addAll(menuList)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = menuList.size
}
