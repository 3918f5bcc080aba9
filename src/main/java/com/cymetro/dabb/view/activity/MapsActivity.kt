/*
 * Shows the signed-in user's connections as custom markers on a Google map and opens a profile for
 * the one picked. onCreate registers observers and asks ConnectionViewModel to load connections.
 * Each users emission refills mapUsers and the marker lists and requests the map, and onMapReady
 * then redraws all markers. Tapping a marker puts its title in the details panel. Tapping the
 * panel looks the user up by that name in mapUsers and chooses between the connection profile and
 * the non-dabb user screen.
 */
package com.cymetro.dabb.view.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import base.BaseActivity
import com.cymetro.dabb.R
import com.cymetro.dabb.model.MapData
import com.cymetro.dabb.utils.CustomSnackBar
import com.google.android.gms.maps.CameraUpdateFactory.newLatLng
import com.google.android.gms.maps.CameraUpdateFactory.zoomTo
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.textview.MaterialTextView
import extensions.openActivity
import extensions.setOnClick
import me.fahmisdk6.avatarview.AvatarView
import com.google.gson.JsonObject
import state.AppState
import viewmodel.ConnectionViewModel

class MapsActivity : BaseActivity(), OnMapReadyCallback {

    private val viewModel by viewModels<ConnectionViewModel>()

    /**
     * Full records kept for the panel lookup by name; the marker lists below hold only what is
     * drawn.
     */
    private val mapUsers = ArrayList<MapData>()

    /**
     * The four parallel lists are refilled on each emission; they must stay index-aligned for
     * onMapReady. Any null coordinate, name, image or type throws.
     */
    private val usersObserver = Observer<ArrayList<MapData>> {
        mapUsers.clear()
        mapUsers.addAll(it)
        locations!!.clear()
        locationNameArraylist!!.clear()
        userImage!!.clear()
        dabbUsers!!.clear()

        it.forEach {data ->
            locations!!.add(LatLng(data.lat?.toDouble()!!, data.lng!!.toDouble()))
            locationNameArraylist!!.add(data.name!!)
            userImage!!.add(data.image!!)
            dabbUsers!!.add(data.userType!!)
        }

        // On the first emission googleMap is still null and this is skipped. getMapAsync calls
        // onMapReady again on each emission, and that call redraws every marker.
        googleMap?.uiSettings?.isZoomControlsEnabled = true
        (supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync(this)
    }

    /**
     * Any message from the view model is shown as an error snackbar on the activity's root view.
     */
    private val messageObserver = Observer<String> {
        CustomSnackBar.showErrorSnackBar(findViewById(android.R.id.content), it)
    }

    var googleMap: GoogleMap? = null

    var selectedLatLng: LatLng? = null

    var locations: ArrayList<LatLng>? = null

    var locationNameArraylist: ArrayList<String>? = null

    var userImage: ArrayList<String>? = null

    var dabbUsers: ArrayList<String>? = null

    lateinit var userDetails: RelativeLayout

    lateinit var profileImage: AppCompatImageView

    lateinit var avatarView: AvatarView

    lateinit var userName: MaterialTextView

    lateinit var back: AppCompatImageButton

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_maps)
        back = findViewById(R.id.back)
        userDetails = findViewById(R.id.userDetails)
        profileImage = findViewById(R.id.image)
        avatarView = findViewById(R.id.avatarImage)
        userName = findViewById(R.id.userName)
        val userLocation: MaterialTextView = findViewById(R.id.userLocation)

        back.setOnClick {
            finish()
        }

        // Observers are bound to this activity's lifecycle, so updates are delivered only while it
        // is at least started and stop once it is destroyed.
        viewModel.usersData.value.observe(this@MapsActivity, usersObserver)
        viewModel.messageLiveData.value.observe(this@MapsActivity, messageObserver)

        val data = JsonObject()
        data.addProperty("userid", AppState.userId ?: "")
        data.addProperty("sort", "1")
        // The request is JSON with the stored user id and sort "1"; its result arrives through
        // usersData or messageLiveData.
        viewModel.loadConnections(data)

        // The lists are created after the observers are registered. This holds only because
        // LiveData delivers nothing until the activity is started, after onCreate returns;
        // otherwise the usersObserver's !! would throw on a null list.
        locations = ArrayList()
        locationNameArraylist = ArrayList()
        userImage = ArrayList()
        dabbUsers = ArrayList()

        userDetails.setOnClick {
            for (user in mapUsers) {
                // The shown name is the tapped marker's title, so the user is the one of that name.
                if (user.name == userName.text.toString()){
                    // Users of type dabb (any case) are opened by device link, which is saved to
                    // AppState first and must not be null. All others go to NonDabbUsersActivity
                    // with their fields as extras.
                    if (user.userType.equals("dabb",true)){
                        AppState.saveDeviceLink(user.deviceLink!!)
                        openActivity(
                            AddConnectionProfileActivity::class.java, bundleOf(
                                "key" to "view_profile"
                            )
                        )
                    }else{
                        startActivity(
                            Intent(
                                this@MapsActivity,
                                NonDabbUsersActivity::class.java
                            ).putExtra("name", user.name)
                                .putExtra("email", user.email)
                                .putExtra("mobile", user.mobile)
                                .putExtra("location", user.location)
                                .putExtra("referId", user.referId)
                                .putExtra("notes", user.notes)
                                .putExtra("designation", user.designation)
                                .putExtra("nonDabbUserId", user.nonDabbUserId)
                        )
                    }
                    // Stops at the first name match, so with two users of the same name the
                    // earlier one in the list is opened; with no match the tap does nothing.
                    break
                }
            }
        }
    }

    @SuppressLint("SuspiciousIndentation")
    override fun onMapReady(maps: GoogleMap) {
        googleMap = maps
        // clear removes the markers of an earlier emission so redraws do not stack duplicates.
        maps.clear()
        maps.uiSettings.isZoomControlsEnabled = true

        // The camera moves to each marker in turn without a zoom change, so it ends centred on the
        // last user in the list.
        for (index in locations!!.indices) {
            googleMap!!.addMarker(MarkerOptions().position(locations!![index]).title(locationNameArraylist!![index]).also {

                val name = locationNameArraylist!![index]
                val image = userImage!![index]
                val userType = dabbUsers!![index]

                val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

                // Inflate the custom marker layout
                val markerView = inflater.inflate(R.layout.custom_marker_layout, null)

                // Customize the marker layout
                val markerImage = markerView.findViewById<AppCompatImageView>(R.id.userDp)
                val markerTitle = markerView.findViewById<MaterialTextView>(R.id.userName)

                // A dabb user (case-insensitive) gets the pin drawable and anyone else the
                // location drawable.
                markerImage.setImageResource(
                    if (userType.equals("dabb",true)) R.drawable.ic_pin_marker
                    else R.drawable.ic_location_marker
                )
                markerTitle.text = name

                // Measuring with UNSPECIFIED lets the layout take its natural size, and layout
                // assigns width and height; without these both are 0 and createBitmap would throw.
                markerView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
                markerView.layout(0, 0, markerView.measuredWidth, markerView.measuredHeight)
                val bitmap = Bitmap.createBitmap(
                    markerView.width, markerView.height,
                    Bitmap.Config.ARGB_8888
                )
                val canvas = Canvas(bitmap)
                markerView.draw(canvas)

                it.icon(if (bitmap != null) fromBitmap(bitmap) else null)
            })
            googleMap!!.moveCamera(newLatLng(locations!![index]))
        }

        // With no users, a single untitled marker is placed at a fixed point and the camera zooms
        // out to level 4. Tapping that marker shows an empty name in the panel.
        if (locations.isNullOrEmpty()){

            val location = LatLng(12.98714,80.17511)

            googleMap!!.addMarker(MarkerOptions().position(location))

            googleMap!!.moveCamera(newLatLng(location))
            googleMap!!.animateCamera(zoomTo(4F))
        }

        // Show the tapped marker's user in the details panel
        googleMap!!.setOnMarkerClickListener { marker ->
            marker.showInfoWindow()
            userName.text = marker.title
            userDetails.visibility = View.VISIBLE
            // Returning true consumes the click, so the map's default camera move does not run;
            // the info window is opened explicitly above.
            true
        }
    }

    override fun onBackPressed() {
        finish()
    }

    companion object{
        private const val NO_INDEX = 0
    }
}
