package network

import com.cymetro.dabb.model.AddLinks
import com.cymetro.dabb.model.ConnectionsData
import com.cymetro.dabb.model.DeviceListData
import com.cymetro.dabb.model.HomeScreenData
import com.cymetro.dabb.model.NotifyData
import com.cymetro.dabb.model.OrderHistoryData
import com.cymetro.dabb.model.QueryCountResponse
import com.cymetro.dabb.model.ReferralCodeData
import com.cymetro.dabb.model.ResponseData
import com.cymetro.dabb.model.UserDetailsData
import com.cymetro.dabb.model.VersionCheckData
import com.google.gson.JsonObject
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * The app's backend. Every call is a POST under ApiClient's base URL; a refused request comes
 * back with an error status and a JSON body whose "message" tells why.
 */
interface ApiService {

    @POST("check_version")
    fun checkVersion(@Body body: JsonObject): Call<VersionCheckData>

    @POST("home")
    fun getHomeData(@Body body: JsonObject): Call<HomeScreenData>

    @POST("add_links")
    fun getAddLinks(@Body body: JsonObject): Call<ArrayList<AddLinks>>

    @POST("update_file")
    fun updateFile(@Body body: JsonObject): Call<ResponseData>

    @POST("connections")
    fun fetchConnections(@Body body: JsonObject): Call<ConnectionsData>

    @POST("save_contact")
    fun saveContact(@Body body: JsonObject): Call<UserDetailsData>

    @POST("connect_dabb")
    fun connectDabb(@Body body: JsonObject): Call<ResponseData>

    @POST("update_profile")
    fun updateProfile(@Header("Authorization") authHeader: String?, @Body body: JsonObject): Call<ResponseData>

    @Multipart
    @POST("upload_image")
    fun uploadImage(@Header("Authorization") authHeader: String?, @Part image: MultipartBody.Part): Call<ResponseData>

    @POST("profile_status")
    fun updateProfileStatus(@Body body: JsonObject): Call<ResponseData>

    @POST("join_group")
    fun joinGroup(@Body body: JsonObject): Call<ResponseData>

    @POST("query_count")
    fun getQueryCount(@Body body: JsonObject): Call<QueryCountResponse>

    @POST("devices")
    fun getDevices(@Body body: JsonObject): Call<ArrayList<DeviceListData>>

    @POST("referral")
    fun checkReferral(@Body body: JsonObject): Call<ReferralCodeData>

    @POST("give_order")
    fun giveOrder(@Body body: JsonObject): Call<ResponseData>

    @POST("place_order")
    fun placeOrder(@Body body: JsonObject): Call<ResponseData>

    @POST("order_history")
    fun getOrderHistory(@Body body: JsonObject): Call<ArrayList<OrderHistoryData>>

    @POST("notifications")
    fun getNotifications(@Body body: JsonObject): Call<ArrayList<NotifyData>>

    @POST("notification_view")
    fun updateNotificationView(@Body body: JsonObject): Call<ResponseData>
}
