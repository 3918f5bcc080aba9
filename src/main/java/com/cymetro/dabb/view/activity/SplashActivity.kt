/*
 * Serves as the launch screen. On start it sends the installed version name to the server and
 * loads the stored session, then moves to the main or profile screen once the session arrives. It
 * also reads NFC tags, both the one that launched it and any delivered later through foreground
 * dispatch, and stores the tag text and the id after the link prefix in AppState. Observers are
 * attached in onCreate before loadSession is called. The pending intent and tag filter built there
 * are what onResume uses to enable dispatch, which onPause disables again.
 */
package com.cymetro.dabb.view.activity

import android.app.PendingIntent
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.nfc.NdefMessage
import android.nfc.NfcAdapter
import android.os.Build
import android.os.Bundle
import android.widget.Toast

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer

import com.cymetro.dabb.model.DocumentResult
import com.cymetro.dabb.model.MessageData
import com.cymetro.dabb.model.ResponseData
import com.cymetro.dabb.model.UserDetailsData
import com.cymetro.dabb.model.VersionCheckData
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.JsonObject
import config.Constants

import viewmodel.ConnectViewModel
import viewmodel.DashboardViewModel

import java.io.UnsupportedEncodingException
import java.util.ArrayList
import java.util.Calendar

import network.ApiClient

import databinding.ActivitySplashBinding

import repository.VersionCallback

import state.AppState

class SplashActivity : AppCompatActivity() {

    /**
     * Both view models are scoped to this activity. splashViewModel supplies the session, token,
     * messages and version result, and its repository is handed to the version callback.
     */
    private val splashViewModel: ConnectViewModel by viewModels()
    private val chatViewModel: DashboardViewModel by viewModels()

    /**
     * Collects document batches from chatViewModel. errorObserver empties it whenever
     * splashViewModel posts a message.
     */
    private val messageList by lazy {
        ArrayList<MessageData>()
    }

    private var TAG = "Chat"
    private lateinit var firestore: FirebaseFirestore
    private var pendingIntent: PendingIntent? = null
    lateinit var writeTagFilter: Array<IntentFilter>
    private var nfcAdapter: NfcAdapter? = null

    private val binding by lazy {
        ActivitySplashBinding.inflate(layoutInflater)
    }

    private val userDetailsObserver =
        Observer<UserDetailsData> { user ->
            // The stored session decides where the launch goes on: the main screen for a known
            // user (with its Firestore id), the profile form for a new one. A tapped push's
            // extras go on with it.
            AppState.isLoggedIn = user.userId != null
            user.fireStoreToken?.let { Constants.currentUser = it }
            // finish() takes the splash off the back stack, so Back from the next screen does not
            // return here.
            startActivity(Intent(this, if (AppState.isLoggedIn) BottomNaviActivity::class.java else UserDetailsActivity::class.java).putExtras(intent))
            finish()
        }

    /**
     * A null token leaves the previously stored AppState.userId untouched.
     */
    private val tokenObserver =
        Observer<String> { t ->
            if (t != null) {
                AppState.userId = t
            }
        }

    private val responseObserver =
        Observer<ResponseData> {

            Toast.makeText(this@SplashActivity, it.message, Toast.LENGTH_SHORT).show()
        }
    private val statusObserver =
        Observer<String> {
            println("status $it")
        }

    private val messageObserver =
        Observer<String> {
            println("messageObserver $it")
        }

    private val loggingResponseObserver =
        Observer<ResponseData> {
            println("responseObserver2 $it")
            Toast.makeText(this@SplashActivity, it.message, Toast.LENGTH_SHORT).show()
        }

    /**
     * Each non-empty batch is appended, so repeated deliveries accumulate. A null or empty list
     * adds nothing.
     */
    private val documentObserver =
        Observer<DocumentResult<MessageData>> { response ->
            if (!response.data.isNullOrEmpty()) {
                messageList.addAll(response.data)
            }


        }

    /**
     * Registered on splashViewModel.message, so every posted message, not only errors, clears the
     * collected documents.
     */
    private val errorObserver =
        Observer<String> { errorMessage ->
            println("errorMessage $errorMessage")
            messageList.clear()
        }

    private val versionObserver =
        Observer<VersionCheckData> { response ->
            if (null != response) {

                if (!response.success) {

                    // Only a failed check changes anything, and it leaves the flag true. A
                    // successful check never sets it back to false.
                    if (!AppState.update) {
                        AppState.update = !AppState.update
                    }

                }
            }

        }

    // Reads the text of the first record of a scanned tag and keeps the id that follows the link prefix.
    private fun handleNfcIntent(intent: Intent) {
        val action = intent.action
        if (NfcAdapter.ACTION_TAG_DISCOVERED == action
            || NfcAdapter.ACTION_NDEF_DISCOVERED == action
            || NfcAdapter.ACTION_TECH_DISCOVERED == action) {


            // When the extra is absent, the forEach below does nothing and the result is an empty
            // array, which the size check then skips.
            val rawMessages =
                intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES)
            val messages: Array<NdefMessage>? =
                rawMessages.let {

                    val messages = mutableListOf<NdefMessage>()

                    it?.forEach { message ->
                        messages.add(message as NdefMessage)
                    }
                    messages.toTypedArray()

                }

            if (messages != null && messages.isNotEmpty()) {
                val message: NdefMessage = messages[0]!!

                // Only the first record of the first message is read. The first payload byte gives
                // the language code length, and the text runs from just after the code to the end.
                // For example, a length of 2 on a 12-byte payload yields 9 bytes starting at index
                // 3.
                val payLoad:ByteArray=message.records[0].payload

                val languageCodeLength: Int = payLoad[0].toInt() and 0x33
                var finalPayLoad="";
                try {
                    finalPayLoad = String(
                        payLoad,
                        languageCodeLength + 1,
                        payLoad.size - languageCodeLength - 1,
                        Charsets.UTF_8
                    )
                } catch (e: UnsupportedEncodingException) { }



                AppState.payload = finalPayLoad ?: ""
                // A text of tags.example/ab12 gives pendingId ab12, and text without the prefix
                // gives an empty id. replace removes every occurrence of the prefix, not only the
                // leading one.
                AppState.pendingId = if (finalPayLoad.contains("tags.example/")) {
                    finalPayLoad?.replace("tags.example/", "")
                } else {
                    ""
                }
            }
        }

    }
    /**
     * Sends the device type and version name as a JSON body. The reply is handled asynchronously
     * by VersionCallback, which is given the view model's repository.
     */
    private fun reportVersion(version: String) {
        val repository = splashViewModel.repository
        val body = JsonObject()
        body.addProperty("device", "Android")
        body.addProperty("version", version)
        ApiClient.service.checkVersion(body).enqueue(VersionCallback(repository))
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        FirebaseMessaging.getInstance().token
        firestore = FirebaseFirestore.getInstance()
        splashViewModel.userDetails().observe(this, userDetailsObserver)
        splashViewModel.token().observe(this, tokenObserver)
        splashViewModel.response.observe(this, loggingResponseObserver)
        splashViewModel.message.observe(this, messageObserver)
        splashViewModel.response.observe(this, responseObserver)
        splashViewModel.message.observe(this, statusObserver)
        splashViewModel.versionCheck.observe(this, versionObserver)
        splashViewModel.message.observe(this, errorObserver)

        chatViewModel.documents().observe(this, documentObserver)
        // Called only after every observer is attached. userDetailsObserver then starts the next
        // screen and finishes this one.
        splashViewModel.loadSession(this)
        nfcAdapter = NfcAdapter.getDefaultAdapter(this)
        // Parses the launching intent the same way onNewIntent parses tags delivered later.
        handleNfcIntent(intent)
        // From Android 12 (S) a PendingIntent must declare its mutability. FLAG_MUTABLE lets the
        // system fill in the tag extras when it dispatches. The request code is the current time
        // in milliseconds, truncated to Int.
        pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(
                this,
                Calendar.getInstance().timeInMillis.toInt(),
                intent,
                PendingIntent.FLAG_MUTABLE
            )
        } else {
            PendingIntent.getActivity(
                this,
                Calendar.getInstance().timeInMillis.toInt(),
                intent,
                initialFlag
            )
        }
        // Only ACTION_TAG_DISCOVERED is listed, so while resumed any discovered tag is dispatched
        // to this activity.
        val ndef = IntentFilter(NfcAdapter.ACTION_TAG_DISCOVERED)
        ndef.addCategory(Intent.CATEGORY_DEFAULT)
        writeTagFilter = arrayOf(ndef)
    }

    override fun onPause() {
        super.onPause()
        // Foreground dispatch may only be active while the activity is resumed, so it is switched
        // off here, mirroring onResume.
        if (nfcAdapter != null && nfcAdapter!!.isEnabled) {
            nfcAdapter!!.disableForegroundDispatch(this)
        } else if (nfcAdapter != null && !nfcAdapter!!.isEnabled) {
            // NFC is switched off; nothing to unregister
        }
    }

    override fun onResume() {
        super.onResume()
        // pendingIntent and writeTagFilter are set in onCreate, which runs before the first
        // onResume. The null tech list means no technology filter is applied.
        if (nfcAdapter != null && nfcAdapter!!.isEnabled) {
            nfcAdapter!!.enableForegroundDispatch(
                this,
                pendingIntent,
                writeTagFilter,
                null
            )
        } else if (nfcAdapter != null && !nfcAdapter!!.isEnabled) {
            // NFC is switched off; nothing to register
        }
    }

    override fun onStart() {
        super.onStart()
        // These fields are reset on every start. pendingId and userId are not touched here.
        AppState.started = true
        AppState.payload = ""
        AppState.token = ""
        AppState.message = ""


        try {
            // Looks up this app's own package. If NameNotFoundException is thrown, it is only
            // logged and no version report is sent.
            val packageInfo = applicationContext.packageManager.getPackageInfo(
                packageName,
                0
            )
            val version = packageInfo.versionName
            reportVersion(version)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the activity's intent makes later reads of intent see the newest tag, which
        // is parsed as the launching one is.
        setIntent(intent);
        handleNfcIntent(intent)
    }

    companion object {
        /**
         * Flag value used for the pending intent below Android 12. 0 requests no extra flags.
         */
        const val initialFlag = 0
    }
}
