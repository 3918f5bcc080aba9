/*
 * Turns incoming push data messages into system notifications and, while the app is in the
 * foreground, into local broadcasts. onMessageReceived reads the payload keys and picks a target
 * activity from the login state and the notification_for value. It wraps that activity in a
 * PendingIntent, posts the notification on a high-importance channel, then sends an in-app
 * broadcast for order and connection-request types. The chosen id travels as the "token" extra
 * beside "type", so the opened screen can tell what was tapped. onNewToken keeps the current
 * messaging token in AppState.
 */
package com.cymetro.dabb.utils

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.os.bundleOf
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.cymetro.dabb.R
import com.cymetro.dabb.view.activity.AddConnectionProfileActivity
import com.cymetro.dabb.view.activity.BottomNaviActivity
import com.cymetro.dabb.view.activity.NotificationActivity
import com.cymetro.dabb.view.activity.OrderHistoryActivity
import com.cymetro.dabb.view.activity.SplashActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import kotlin.random.Random
import state.AppState

class FirebaseMessageService : FirebaseMessagingService() {

    /**
     * Built on first use inside onMessageReceived, once the service is attached to its context
     * rather than during construction; the same instance serves every later broadcast.
     */
    private val broadcastManager: Lazy<LocalBroadcastManager> = lazy {
        LocalBroadcastManager.getInstance(this)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Only the data map is read, so every key is optional and a missing one is null.
        val title = remoteMessage.data["title"]
        val body = remoteMessage.data["message"]
        // notification_for decides both the target screen and whether a notification is posted.
        // All comparisons use equals(…, true), so "order" matches "Order", and a null type matches
        // no named case and falls through to the last branch.
        val type = remoteMessage.data["notification_for"]
        val orderId = remoteMessage.data["order_id"]
        val chatId = remoteMessage.data["chat_id"]
        val link = remoteMessage.data["connection_link"]
        val userID = remoteMessage.data["non_dabb_user_id"]
        val image = remoteMessage.data["image"]

        // Without both a title and a message nothing happens: no notification and no broadcast.
        if (title != null && body != null) {

            val pendingIntent: PendingIntent

            // A logged-in user is sent straight to the screen for the type; otherwise every type
            // opens SplashActivity, carrying the same token and type extras.
            if (AppState.isLoggedIn) {
                // Chat and connection_request open BottomNaviActivity, and the other types pick the
                // same screen whether or not the app is visible.
                if (AppLifeCycle.isForeground){
                    // The id put in "token" depends on type: Order takes order_id, Chat takes
                    // chat_id, connection_request and admin_notification take non_dabb_user_id,
                    // and anything else, including a null type, takes connection_link for
                    // AddConnectionProfileActivity.
                    val intent: Intent =
                        if (type.equals("Order", true)) Intent(this, OrderHistoryActivity::class.java).apply {
                            putExtras(bundleOf(
                                "token" to orderId,
                                "type" to type
                            ))
                            // SINGLE_TOP hands the intent to an OrderHistoryActivity already on
                            // top through onNewIntent instead of stacking a second instance.
                            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            // A fresh action per intent keeps it from matching an earlier
                            // PendingIntent with request code 0; without it getActivity would
                            // return the old PendingIntent with its old extras, since neither
                            // UPDATE_CURRENT nor CANCEL_CURRENT is set.
                            action = System.currentTimeMillis().toString()
                        } else if (type.equals("Chat", true)) Intent(this, BottomNaviActivity::class.java).apply {
                            putExtras(
                                bundleOf(
                                    "token" to chatId,
                                    "type" to type
                                )
                            )
                            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            action = System.currentTimeMillis().toString()
                        } else if (type.equals("connection_request", true)) {
                            Intent(this, BottomNaviActivity::class.java).apply {
                                putExtras(bundleOf(
                                    "token" to userID,
                                    "type" to type
                                ))
                                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                action = System.currentTimeMillis().toString()
                            }
                        }  else if (type.equals("admin_notification", true)){
                            Intent(this, NotificationActivity::class.java).apply {
                                putExtras(bundleOf(
                                    "token" to userID,
                                    "type" to type
                                ))
                                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                action = System.currentTimeMillis().toString()
                            }
                        } else Intent(this, AddConnectionProfileActivity::class.java).apply {
                            putExtras(bundleOf(
                                "token" to link,
                                "type" to type
                            ))
                            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            action = System.currentTimeMillis().toString()
                        }
                    // FLAG_IMMUTABLE is required for PendingIntents from API 31, and the extras
                    // are fixed once this is built.
                    pendingIntent =
                        PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE)
                }else{
                    val intent: Intent =
                        if (type.equals("Order", true)) Intent(this, OrderHistoryActivity::class.java).apply {
                            putExtras(bundleOf(
                                "token" to orderId,
                                "type" to type
                            ))
                            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            action = System.currentTimeMillis().toString()
                        } else if (type.equals("Chat", true)) Intent(
                            this,
                            BottomNaviActivity::class.java
                        ).apply {
                            putExtras(
                                bundleOf(
                                    "token" to chatId,
                                    "type" to type
                                )
                            )
                            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            action = System.currentTimeMillis().toString()
                        } else if (type.equals("connection_request", true)) {
                            Intent(this, BottomNaviActivity::class.java).apply {
                                putExtras(bundleOf(
                                    "token" to userID,
                                    "type" to type
                                ))
                                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                action = System.currentTimeMillis().toString()
                            }
                        } else if (type.equals("admin_notification", true)){
                            Intent(this, NotificationActivity::class.java).apply {
                                putExtras(bundleOf(
                                    "token" to userID,
                                    "type" to type
                                ))
                                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                action = System.currentTimeMillis().toString()
                            }
                        }else Intent(this, AddConnectionProfileActivity::class.java).apply {
                            putExtras(
                                bundleOf(
                                    "token" to link,
                                    "type" to type
                                )
                            )
                            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            action = System.currentTimeMillis().toString()
                        }
                    pendingIntent =
                        PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE)
                }
            } else {
                // Example: a logged-out user tapping an Order message with order_id "42" starts
                // SplashActivity with token "42" and type "Order".
                val intent: Intent =
                    if (type.equals("Order", true)) Intent(this, SplashActivity::class.java).apply {
                        putExtras(bundleOf(
                            "token" to orderId,
                            "type" to type
                        ))
                        addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        action = System.currentTimeMillis().toString()
                    } else if (type.equals("Chat", true)) Intent(this, SplashActivity::class.java)
                        .apply {
                            putExtras(
                                bundleOf(
                                    "token" to chatId,
                                    "type" to type
                                )
                            )
                            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            action = System.currentTimeMillis().toString()
                        } else if (type.equals("connection_request", true)) Intent(
                        this,
                        SplashActivity::class.java
                    ).apply {
                        putExtras(bundleOf(
                            "token" to userID,
                            "type" to type
                        ))
                        addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        action = System.currentTimeMillis().toString()
                    } else if (type.equals("admin_notification", true)) Intent(
                        this,
                        SplashActivity::class.java
                    ).apply {
                        putExtras(bundleOf(
                            "token" to userID,
                            "type" to type
                        ))
                        addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        action = System.currentTimeMillis().toString()
                    } else Intent(this, SplashActivity::class.java).apply {
                        putExtras(
                            bundleOf(
                                "token" to link,
                                "type" to type
                            )
                        )
                        addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        action = System.currentTimeMillis().toString()
                    }
                pendingIntent =
                    PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE)
            }

            // Channels exist only from API 26. Creating one with an existing id on every message
            // adds no second channel, and later calls can change only its name and description,
            // not its importance or vibration.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val name = resources.getString(R.string.channel_name)
                val description = getString(R.string.channel_description)
                val importance = NotificationManager.IMPORTANCE_HIGH
                val channel =
                    NotificationChannel(resources.getString(R.string.channel_id), name, importance)
                channel.description = description
                channel.enableVibration(true)
                channel.setShowBadge(true)
                // The pattern alternates off and on durations in milliseconds, starting with a
                // wait.
                channel.vibrationPattern =
                    longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)
                val notificationManager =
                    getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.createNotificationChannel(channel)
            }
            // The same channel id is used so the notification lands on the channel created above;
            // below API 26 the id is ignored.
            val notification = NotificationCompat.Builder(this, resources.getString(R.string.channel_id))
                .apply {
                    setSmallIcon(R.mipmap.ic_launcher_round)
                    setContentTitle(title)
                    setContentText(body)
                    setStyle(NotificationCompat.BigTextStyle().bigText(body))
                    // Auto-cancel removes the notification when its content intent is tapped.
                    setAutoCancel(true)
                    setOngoing(false)
                    setContentIntent(pendingIntent)
                }
            val notificationManager: NotificationManagerCompat = NotificationManagerCompat.from(this)
            // Posting rule, traced: Chat is shown only while AppState.isForeground is false. Chat
            // in the foreground fails all four tests and posts nothing. Order, admin_notification
            // and every other type, null included, are always posted. Random ids keep each
            // notification separate instead of replacing the previous one.
            if (!AppState.isForeground && type.equals("Chat", true)) {
                notificationManager.notify(Random.nextInt(), notification.build())
            }else if (type.equals("Order", true)){
                notificationManager.notify(Random.nextInt(), notification.build())
            } else if (type.equals("admin_notification", true)){
                notificationManager.notify(Random.nextInt(), notification.build())
            }else if (!type.equals("Chat", true)){
                notificationManager.notify(Random.nextInt(), notification.build())
            }
            // This test uses AppLifeCycle.isForeground, while posting above uses
            // AppState.isForeground. Only Order (with no id) and connection_request (with
            // non_dabb_user_id as "value") are broadcast, on the "Notification" action.
            if (AppLifeCycle.isForeground) {
                if (type.equals("Order", true)) {
                    broadcastManager.value.sendBroadcast(Intent("Notification").apply {
                        putExtra("type", "Order")
                    })
                } else if (type.equals("connection_request", true)){
                    broadcastManager.value.sendBroadcast(Intent("Notification").apply {
                        putExtra("type", "connection_request").putExtra("value",userID)
                    })
                }
            }
        }
    }

    /**
     * Called when the messaging token is issued or rotated. Only the latest value is kept in
     * AppState, and nothing is sent from here.
     */
    override fun onNewToken(token: String) {
        AppState.deviceToken = token
        Log.d("token", token)
    }
}
