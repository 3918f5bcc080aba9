/*
 * Acts as HomeFragment's observer for either home data or an error message, chosen by kind. For
 * data it stores the value in AppState first and then fills the fragment's views only if the
 * binding still exists. Taps on linked accounts are wired back to the fragment's onClicked.
 */
package callback

import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import adapter.AppsAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.cymetro.dabb.R
import com.cymetro.dabb.model.HomeScreenData
import com.cymetro.dabb.view.fragment.HomeFragment
import state.AppState

/**
 * HomeFragment's observers: kind 0 keeps the home data in AppState and shows the user's name, bio
 * (hidden when empty), picture and linked apps; kind 1 shows an error text.
 */
class HomeCallback<T>(private val fragment: HomeFragment, private val kind: Int) : Observer<T> {

    override fun onChanged(value: T) {
        if (kind == 1) {
            Toast.makeText(fragment.requireContext(), value as String, Toast.LENGTH_SHORT).show()
            return
        }
        val data = value as HomeScreenData
        // Clearing before adding leaves this reply as the list's single item, replacing any
        // earlier one.
        AppState.homeScreenDataList.clear()
        AppState.homeScreenDataList.add(data)
        // The data is stored even when the view is gone; only the UI update is skipped.
        val binding = fragment.binding ?: return
        binding.userName.text = data.name
        if (data.description.isNullOrEmpty()) {
            binding.bio.visibility = View.GONE
        } else {
            binding.bio.text = data.description
            binding.bio.visibility = View.VISIBLE
        }
        Glide.with(fragment).load(data.image).apply(RequestOptions.circleCropTransform())
            .error(R.drawable.ic_user).into(binding.profileImage)
        binding.homeRecycler.adapter = AppsAdapter(data.app ?: ArrayList(), fragment::onClicked)
    }
}
