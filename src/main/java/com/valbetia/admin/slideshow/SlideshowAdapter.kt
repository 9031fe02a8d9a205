/*
 * Shows each slideshow image, one per row, loading its URL with Coil; the list is fixed when the
 * adapter is built and has no update method.
 */
package com.valbetia.admin.slideshow

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.valbetia.admin.backend.SlideshowImage
import com.valbetia.admin.databinding.ItemSlideshowBinding

class SlideshowAdapter(private val images: List<SlideshowImage>) :
    RecyclerView.Adapter<SlideshowAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemSlideshowBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemSlideshowBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        /**
         * Only the image URL is used, so rows keep the order of the list passed in, whatever each
         * image's order field says.
         */
        holder.binding.ivSlideshow.load(images[position].imageUrl)
    }

    override fun getItemCount(): Int = images.size
}
