/*
 * Each slide is a lambda that inflates its own binding. The page position doubles as the view
 * type, so onCreateViewHolder can pick the matching lambda. Nothing is bound after inflation.
 */
package net.cyritro.campusdigital.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import net.cyritro.campusdigital.databinding.Onboarding1Binding
import net.cyritro.campusdigital.databinding.Onboarding2Binding
import net.cyritro.campusdigital.databinding.Onboarding3Binding

/**
 * The on-boarding slides, one page for each of the layouts onboarding1, onboarding2 and
 * onboarding3.
 */
class OnBoardingSliderAdapter(private val activity: FragmentActivity) :
    RecyclerView.Adapter<OnBoardingSliderAdapter.SlideHolder>() {

    class SlideHolder(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    private val slides: List<(LayoutInflater, ViewGroup) -> ViewBinding> = listOf(
        { inflater, parent -> Onboarding1Binding.inflate(inflater, parent, false) },
        { inflater, parent -> Onboarding2Binding.inflate(inflater, parent, false) },
        { inflater, parent -> Onboarding3Binding.inflate(inflater, parent, false) }
    )

    /**
     * Returns the same count as getItemCount.
     */
    fun onBoardingListSize(): Int = slides.size

    /**
     * Giving each page its own view type keeps a recycled holder from putting one slide's layout
     * at another position; onCreateViewHolder uses this value as the index into slides.
     */
    override fun getItemViewType(position: Int): Int = position

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SlideHolder =
        SlideHolder(slides[viewType](LayoutInflater.from(activity), parent))

    /**
     * The slide layouts are static, so there is nothing to fill here.
     */
    override fun onBindViewHolder(holder: SlideHolder, position: Int) {}

    override fun getItemCount(): Int = slides.size
}
