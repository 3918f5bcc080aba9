/*
 * Displays a map screen of the current user's connections, backed by ConnectionViewModel.
 * onViewCreated subscribes four observers, then asks the view model to load connections for the
 * AppState user. The observers copy incoming lists into fragment-owned lists and write name and
 * location text into the view. Each map-data update also sets up the map asynchronously. Tapping
 * the user details panel finds a loaded MapData entry by the displayed name, so it only acts once
 * both mapData and the name text have arrived.
 */
package com.cymetro.dabb.view.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.cymetro.dabb.R
import com.cymetro.dabb.model.ConnectionListData
import com.cymetro.dabb.model.MapData
import com.cymetro.dabb.view.activity.AddConnectionProfileActivity
import com.cymetro.dabb.view.activity.BottomNaviActivity
import com.cymetro.dabb.view.activity.NonDabbUsersActivity
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import databinding.FragmentMapsBinding
import com.google.android.gms.maps.GoogleMap
import extensions.click
import extensions.nextScreen
import state.AppState
import viewmodel.ConnectionViewModel
import com.google.gson.JsonObject

/**
 * A simple [Fragment] subclass.
 */
class MapsFragment : Fragment(){
    /**
     * Set in onCreateView and cleared in onDestroyView, so the rest of the code reads it through
     * safe calls.
     */
    private var binding: FragmentMapsBinding? = null
    /**
     * The two helper classes scope the view model to this fragment's own ViewModelStore rather
     * than the activity's.
     */
    private val viewModel by createViewModelLazy(ConnectionViewModel::class, ViewModelStoreProvider(FragmentOwner(this)))
    /**
     * Holds only the most recent emission: each observer call clears the list and then refills it.
     */
    private val connections: ArrayList<ConnectionListData> = arrayListOf()
    private val mapData: ArrayList<MapData> = arrayListOf()
    private var latLngs: ArrayList<LatLng>? = null
    private var names: ArrayList<String>? = null
    private var userIds: ArrayList<String>? = null
    private var locations: ArrayList<String>? = null
    private var googleMap: GoogleMap? = null
    private var currentLocation: LatLng? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMapsBinding.inflate(layoutInflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference so the destroyed view hierarchy is not kept alive by the
        // fragment.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Observing with viewLifecycleOwner ties each subscription to the current view, so updates
        // stop once the view is destroyed.
        viewModel.connectionList.value.observe(viewLifecycleOwner, connectionsObserver)
        viewModel.locationData.value.observe(viewLifecycleOwner, locationObserver)
        viewModel.usersData.value.observe(viewLifecycleOwner, mapDataObserver)
        viewModel.nameData.value.observe(viewLifecycleOwner, nameObserver)
        val params = JsonObject()
        // A null userId is sent as an empty string instead of being left out.
        params.addProperty("userid", AppState.userId.orEmpty())
        params.addProperty("sort", "1")
        viewModel.loadConnections(params)
        latLngs = arrayListOf()
        names = arrayListOf()
        userIds = arrayListOf()
        locations = arrayListOf()
        binding?.run {
            userDetails?.apply {
                click {
                    // Opens the first map entry whose name contains the shown name
                    for (data in mapData) {
                        // Matching uses substring containment, so a shown name "Ann" also matches
                        // an entry named "Joanna"; the earliest match in list order wins.
                        if (!data.name.contains(binding?.userName?.text.toString())) continue
                        // The comparison ignores case, so "DABB" and "Dabb" both take this branch.
                        if ("dabb".equals(data.userType, ignoreCase = true)) {
                            // The bundle carries only the "view_profile" key, so the device link
                            // is passed through AppState; a null deviceLink throws here.
                            AppState.deviceLink = data.deviceLink!!
                            (activity as BottomNaviActivity).nextScreen(
                                    AddConnectionProfileActivity::class.java,
                                    bundleOf("key" to "view_profile")
                            )
                        } else {
                            // Entries that are not dabb users get their details passed as
                            // individual intent extras.
                            startActivity(Intent(requireContext(), NonDabbUsersActivity::class.java)
                                    .putExtra("name", data.name)
                                    .putExtra("email", data.email)
                                    .putExtra("mobile", data.mobile)
                                    .putExtra("location", data.location)
                                    .putExtra("referId", data.referId)
                                    .putExtra("notes", data.notes)
                                    .putExtra("designation", data.designation)
                                    .putExtra("nonDabbUserId", data.nonDabbUserId)
                            )
                        }
                        // Stops after the first match. If no entry matches, the tap does nothing.
                        break
                    }
                }
            }
        }
    }

    private fun initMap() {
       // Assumes the layout contains a SupportMapFragment with id mapView, otherwise the !!
       // throws. googleMap is assigned later, when the map is ready.
       val mapFragment = childFragmentManager.findFragmentById(R.id.mapView) as SupportMapFragment?
        mapFragment!!.getMapAsync { googleMap = it }
    }

    // Lazy loader for viewModel
    private class FragmentOwner(private val fragment: Fragment) :
            () -> Fragment {
        override fun invoke(): Fragment {
            return fragment
        }
    }


    private class ViewModelStoreProvider(private val ownerProducer: () -> Any?) :
            () -> ViewModelStore {
        override  fun invoke(): ViewModelStore {
            // The cast succeeds for a Fragment because Fragment implements ViewModelStoreOwner.
            return (ownerProducer.invoke() as ViewModelStoreOwner).viewModelStore
        }
    }

    private val connectionsObserver = Observer<ArrayList<ConnectionListData>> {
        connections.clear()
        connections.addAll(it)
    }

    private val mapDataObserver = Observer<ArrayList<MapData>> {
        mapData.clear()
        mapData.addAll(it)
        // Runs on every map-data update, so a new getMapAsync request is made each time.
        initMap()
    }

    private val locationObserver = Observer<String> {
        binding?.userLocation?.text = it
    }

    private val nameObserver = Observer<String> {
        binding?.userName?.text = it
    }
}
