/*
 * Turns incoming push data messages into quiz entries. Each non-empty data payload becomes a
 * GameDetail, which is both posted as a notification that opens GameActivity and stored through
 * the game database helper. The database write runs on a background coroutine, so the notification
 * can appear before the row is saved. Each time the messaging token is refreshed, the device
 * subscribes to a fixed topic.
 */
package filepath.extractor.apk.com.appsnippet.firebase

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder
import com.apk.extractor.filepath.R
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import filepath.extractor.apk.com.appsnippet.utils.ExtractorHolder
import filepath.extractor.apk.com.appsnippet.utils.Utils
import filepath.extractor.apk.com.appsnippet.view.activity.GameActivity
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import game.quiz.GameDetail

class AppSnippetFirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        val data = remoteMessage.data
        Utils.logError(data.toString())
        if (data.isNotEmpty()) {
            // The seven payload values go to the GameDetail constructor by position, so their
            // order must match its parameters; any missing key becomes an empty string.
            val quizDetail = GameDetail(
                data.get("question")?: "",
                data.get("answerOne")?: "",
                data.get("answerTwo")?: "",
                data.get("answerThree")?: "",
                data.get("answerFour")?: "",
                data.get("rightAnswer")?: "",
                data.get("funFact")?: ""
            )
            showNotification(quizDetail)
            insertInDB(quizDetail)
        }
    }

    private fun insertInDB(gameDetail: GameDetail) {
        // GlobalScope.launch runs on the default dispatcher, so onMessageReceived returns at once
        // without waiting for the database write.
        GlobalScope.launch {
            val dbHelper = ExtractorHolder.instance.getGameDbHelper(this@AppSnippetFirebaseMessagingService)
            // If getGameDbHelper returns null, the quiz is dropped without any error.
            dbHelper?.insertGame(gameDetail)
        }
    }

    override fun onNewToken(refreshedToken: String) {
        super.onNewToken(refreshedToken)
        // The subscription is repeated on every token refresh.
        FirebaseMessaging.getInstance().subscribeToTopic("FunQuizTest");
    }

    private fun showNotification(gameDetail: GameDetail) {
        val intent = Intent(this, GameActivity::class.java)
        intent.putExtra("notificationMessage",gameDetail)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        val stackBuilder = TaskStackBuilder.create(this);
        stackBuilder.addNextIntent(intent)
        val resultPendingIntent =
            stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT)
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        val notificationBuilder = NotificationCompat.Builder(
            this,
            getString(R.string.default_notification_channel_id)
        )
            .setSmallIcon(R.drawable.ic_notifications_black_24dp)
            .setContentTitle(getString(R.string.app_name))
            .setContentText(getString(R.string.fun_quiz_title))
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
            .setContentIntent(resultPendingIntent);
        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager;
        // The fixed id 0 makes each new quiz notification replace the previous one instead of
        // stacking.
        notificationManager.notify(0, notificationBuilder.build())
    }
}
