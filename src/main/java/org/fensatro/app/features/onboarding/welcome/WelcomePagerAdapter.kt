/*
 * A RecyclerView adapter that feeds the welcome pager with one page per string in the array, and
 * each page only displays its string.
 */
package org.fensatro.app.features.onboarding.welcome

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import org.fensatro.app.databinding.WelcomePageBinding
import org.fensatro.app.utils.viewHolderFrom

class  WelcomePagerAdapter(private val pages:Array<String>) : RecyclerView.Adapter<WelcomePagerAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder.newInstance(parent)
    }

    override fun getItemCount(): Int {
        return pages.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The position is always in 0 until pages.size because getItemCount reports the array
        // length.
        holder.bind(pages[position])
    }

    /**
     * The constructor is private, so holders can only be made through newInstance.
     */
    class ViewHolder private constructor(private val binding: WelcomePageBinding): RecyclerView.ViewHolder(binding.root){
        fun bind(text: String) {
            binding.welcomePageText.text = text
        }

        companion object {
            fun newInstance(parent: ViewGroup): ViewHolder {
                return parent.viewHolderFrom(WelcomePageBinding::inflate, ::ViewHolder)
            }
        }
    }
}
