package com.cymetro.dabb.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as b_2

data class HomeScreenData(
    @b_2("status_code") val statusCode: Int,
        @b_2("message") val message: String?,
    @b_2("university_id") val universityId: String?,
        @b_2("query_management") val queryMgmtVisible: Int?,
    @b_2("event_live") val eventLive: Int,
        @b_2("title") val title: String,
    @b_2("id") val id: String?,
        @b_2("image") val image: String?,
    @b_2("name") val name: String?,
        @b_2("email") val email: String,
    @b_2("user_status") val userStatus: String,
        @b_2("device_link") val deviceLink: String,
    @b_2("dob") val dob: String,
        @b_2("description") val description: String,
    @b_2("firestore_token") val fireStoreToken: String,
        @b_2("location") val location: String,
    @b_2("isConnected") val isConnected: Boolean,
        @b_2("app") val app: ArrayList<App>?
) : Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them; any reorder or type change on
     * one side breaks every later field.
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
            // Present-list layout is flag, then count, then each App in order; an empty list gives
            // flag 1 and count 0, which is kept apart from null.
            val size = parcel.readInt()
            for (i in 0 until size) {
                this.add(App.createFromParcel(parcel))
            }
        }
    ) {
    }

    /**
     * Writes the layout the Parcel constructor reads back, e.g. a null queryMgmtVisible costs one
     * int (0) and a value of 5 costs two ints (1, 5).
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeInt(statusCode)
            writeString(message)
            writeString(universityId)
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
            writeInt(if(isConnected) 1 else 0)
            if(app == null)
                writeInt(0)
            else
            {
                writeInt(1)
                writeInt(app.size)
                app.forEach{
                    // Each App writes itself inline, so the reader must consume exactly as many
                    // bytes per App as are written here.
                    it.writeToParcel(parcel, flags)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HomeScreenData> {
        override fun createFromParcel(parcel: Parcel): HomeScreenData {
            return HomeScreenData(parcel)
        }

        override fun newArray(size: Int): Array<HomeScreenData?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Nested entries are parcelled inline inside HomeScreenData rather than via writeParcelable,
     * so no class name is stored.
     */
    data class App(
        @b_2("title")val title: String?,
        @b_2("digital_data") val digital_data: ArrayList<DigitalData>?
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

    data class DigitalData(
        @b_2("id") val id: String?,
            @b_2("name") val name: String?,
                @b_2("isLinked") val isLinked: Boolean?,
                    @b_2("link_user_name") val link_user_name: String?,
                        @b_2("link_base_url") val link_base_url: String?,
                            @b_2("package_name") val packageName: String?,
                                @b_2("url_scheme") val urlScheme: String?,
                                    @b_2("type") val type: String?,
                                        @b_2("image") val image: String?
    ) : Parcelable {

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
