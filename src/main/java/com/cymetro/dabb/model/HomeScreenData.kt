/*
 * Holds the home-screen response that Gson fills from its JSON keys, and makes it Parcelable so it
 * can be passed between Android components. HomeScreenData nests a list of App, and each App nests
 * a list of DigitalData. Each level writes its fields in a fixed order in writeToParcel, and its
 * Parcel constructor reads them back in exactly that order. Nullable ints, booleans and lists are
 * preceded by a 0/1 presence flag, and lists also carry an element count. Any added, removed or
 * reordered field must change both sides identically, or every later read shifts.
 */
package com.cymetro.dabb.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class HomeScreenData(
    @SerializedName("status_code") val statusCode: Int,
        @SerializedName("message") val message: String?,
    @SerializedName("university_id") val universityId: String?,
        @SerializedName("query_management") val queryMgmtVisible: Int?,
    @SerializedName("event_live") val eventLive: Int,
        @SerializedName("title") val title: String,
    @SerializedName("id") val id: String?,
        @SerializedName("image") val image: String?,
    @SerializedName("name") val name: String?,
        @SerializedName("email") val email: String,
    @SerializedName("user_status") val userStatus: String,
        @SerializedName("device_link") val deviceLink: String,
    @SerializedName("dob") val dob: String,
        @SerializedName("description") val description: String,
    @SerializedName("firestore_token") val fireStoreToken: String,
        @SerializedName("location") val location: String,
    @SerializedName("isConnected") val isConnected: Boolean,
        @SerializedName("app") val app: ArrayList<App>?
) : Parcelable {

    /**
     * Reads must mirror writeToParcel one for one, because Parcel has no field names. The !! calls
     * assume a non-null string sits at each position written from a non-null property.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        if(parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        if(parcel.readInt() == 0)
            null
        else ArrayList<App>().apply {
            // The presence flag was 1, so the next int is the count written by app.size. That many
            // App records follow inline. For example, two apps are stored as 1, 2, then the first
            // app's fields, then the second app's fields.
            val size = parcel.readInt()
            for (i in 0 until size) {
                this.add(App.createFromParcel(parcel))
            }
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeInt(statusCode)
            writeString(message)
            writeString(universityId)
            // For a nullable Int, 5 is written as 1 then 5, while null is written as a lone 0. The
            // constructor checks this flag before reading the value.
            if(queryMgmtVisible == null){
                writeInt(0)
            }else{
                writeInt(1)
                writeInt(queryMgmtVisible)
            }
            writeInt(eventLive)
            writeString(title)
            writeString(id)
            writeString(image)
            writeString(name)
            writeString(email)
            writeString(userStatus)
            writeString(deviceLink)
            writeString(dob)
            writeString(description)
            writeString(fireStoreToken)
            writeString(location)
            // A Boolean is stored as an int and read back as readInt() != 0, so 1 becomes true.
            writeInt(if(isConnected) 1 else 0)
            if(app == null)
                writeInt(0)
            else
            {
                writeInt(1)
                writeInt(app.size)
                // Each App appends its fields directly to the same parcel. The reader therefore
                // has to consume them one after another, in list order.
                app.forEach{
                    it.writeToParcel(parcel, flags)
                }
            }
        }
    }

    /**
     * Returns 0 because none of these classes write file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up CREATOR to rebuild instances from a Parcel. newArray returns an array of
     * the requested size filled with nulls.
     */
    companion object CREATOR : Parcelable.Creator<HomeScreenData> {
        override fun createFromParcel(parcel: Parcel): HomeScreenData {
            return HomeScreenData(parcel)
        }

        override fun newArray(size: Int): Array<HomeScreenData?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Uses the same flag, count and elements layout for its DigitalData list as the outer class
     * uses for its App list.
     */
    data class App(
        @SerializedName("title")val title: String?,
        @SerializedName("digital_data") val digital_data: ArrayList<DigitalData>?
    ) : Parcelable {

        constructor(parcel: Parcel) : this(
            parcel.readString(),
            if(parcel.readInt() == 0) null else ArrayList<DigitalData>().apply {
                val size = parcel.readInt()
                for (i in 0 until size) {
                    this.add(DigitalData.createFromParcel(parcel))
                }
            }
        ) {

        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            if(digital_data==null)
                parcel.writeInt(0)
            else
            {
                parcel.writeInt(1)
                parcel.writeInt(digital_data.size)
                digital_data.forEach{
                    it.writeToParcel(parcel, flags)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<App> {
            override fun createFromParcel(parcel: Parcel): App {
                return App(parcel)
            }

            override fun newArray(size: Int): Array<App?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * A leaf record with no nested lists. Every field is a nullable String except isLinked, which
     * needs special handling.
     */
    data class DigitalData(
        @SerializedName("id") val id: String?,
            @SerializedName("name") val name: String?,
                @SerializedName("isLinked") val isLinked: Boolean?,
                    @SerializedName("link_user_name") val link_user_name: String?,
                        @SerializedName("link_base_url") val link_base_url: String?,
                            @SerializedName("package_name") val packageName: String?,
                                @SerializedName("url_scheme") val urlScheme: String?,
                                    @SerializedName("type") val type: String?,
                                        @SerializedName("image") val image: String?
    ) : Parcelable {

        /**
         * isLinked takes up to two ints. false is written as 1, 0 and read back as false. null is
         * written as a single 0, so no value int is read.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            if(parcel.readInt() == 0) null else parcel.readInt()!=0,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        ) {

        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(name)
            // The `also` block writes the value int only after the presence flag. This matches the
            // conditional read in the constructor.
            if(isLinked == null)
                parcel.writeInt(0)
            else
                parcel.writeInt(1).also{
                    parcel.writeInt(if(isLinked) 1 else 0)
                }
            parcel.writeString(link_user_name)
            parcel.writeString(link_base_url)
            parcel.writeString(packageName)
            parcel.writeString(urlScheme)
            parcel.writeString(type)
            parcel.writeString(image)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<DigitalData> {
            override fun createFromParcel(parcel: Parcel): DigitalData {
                return DigitalData(parcel)
            }

            override fun newArray(size: Int): Array<DigitalData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
