/*
 * RecyclerView adapter that shows banners: it inflates the item binding, sets each banner's name,
 * loads its image with Glide and forwards image taps to the listener. It registers itself on the
 * owner's lifecycle at construction. On ON_DESTROY it sets a flag that stops later image loads and
 * unregisters itself.
 */
package net.cyritro.campusdigitalservices.presentation.custom.carousel

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.target.Target.SIZE_ORIGINAL
import net.cyritro.campusdigitalservices.data.model.advertisements.CampusDigitalBanner
import net.cyritro.campusdigitalservices.databinding.CampusServiceTemplateBannerItemBinding
import net.cyritro.campusdigitalservices.presentation.common.RVAdapterBaseHolder
import net.cyritro.campusdigitalservices.presentation.common.RecyclerViewAdapterBase
import net.cyritro.campusdigitalservices.presentation.utils.isActivityDestroyed

internal class CarouselBannerAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private val listener: CarouselBanner.OnItemClickListener
) : RecyclerViewAdapterBase<CampusDigitalBanner, CampusServiceTemplateBannerItemBinding>(), LifecycleEventObserver {

    /**
     * Set only by onDestroy and never cleared, so after destruction this adapter never loads
     * images again.
     */
    private var isViewDestroyed = false

    init {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    /**
     * Returning false for every pair means no two banners are ever treated as the same item.
     */
    override var areItemsTheSame: (CampusDigitalBanner, CampusDigitalBanner) -> Boolean =
        { _, _ -> false }

    /**
     * Likewise, contents are never treated as equal, even for identical banners.
     */
    override var areContentsTheSame: (CampusDigitalBanner, CampusDigitalBanner) -> Boolean =
        { _, _ -> false }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RVAdapterBaseHolder<CampusServiceTemplateBannerItemBinding> {
        val inflater = LayoutInflater.from(parent.context)
        val binding: CampusServiceTemplateBannerItemBinding =
            CampusServiceTemplateBannerItemBinding.inflate(inflater, parent, false)
        return RVAdapterBaseHolder(binding)
    }

    override fun onBindViewHolder(
        holder: RVAdapterBaseHolder<CampusServiceTemplateBannerItemBinding>,
        position: Int,
        binding: CampusServiceTemplateBannerItemBinding,
        bean: CampusDigitalBanner
    ) {
        binding.tvBannerName.text = bean.name
        val context = holder.itemView.context
        // Glide is skipped once the activity or the lifecycle owner is destroyed. The name and
        // click listener are still set in that case.
        if (!context.isActivityDestroyed() && !isViewDestroyed) {
            // The image loads at its original size and decodes as ARGB_8888. It bypasses the
            // memory cache, so each bind loads it again instead of reusing a bitmap held in
            // memory.
            Glide.with(holder.itemView)
                .load(bean.imageUrl)
                .skipMemoryCache(true)
                .override(SIZE_ORIGINAL, SIZE_ORIGINAL)
                .format(DecodeFormat.PREFER_ARGB_8888)
                .into(binding.bannerImage)
        }
        binding.bannerImage.setOnClickListener {
            listener.onItemClick(bean)
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_DESTROY -> onDestroy()
            else -> {
            }
        }
    }

    private fun onDestroy() {
        // After the observer is removed, no further lifecycle events reach this adapter.
        isViewDestroyed = true
        lifecycleOwner.lifecycle.removeObserver(this)
    }
}
