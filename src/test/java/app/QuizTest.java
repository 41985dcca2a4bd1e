/*
 * Robolectric tests for the quiz push path and what it feeds. A data message posts a notification
 * and stores the question, the Notifications tab lists the stored questions, and a tap opens the
 * game screen with the question. setUp clears the cached database helper held by ExtractorHolder
 * before getting it again, so each test's helper is bound to that test's application and starts
 * with no games. deliver drives the messaging service directly with an intent, and the game tests
 * start the game activity with the question as a serializable extra.
 */
package app;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.db.GameDbHelper;

import com.apk.extractor.filepath.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.messaging.FirebaseMessagingService;

import filepath.extractor.apk.com.appsnippet.firebase.AppSnippetFirebaseMessagingService;
import filepath.extractor.apk.com.appsnippet.utils.ExtractorHolder;
import filepath.extractor.apk.com.appsnippet.view.activity.GameActivity;
import filepath.extractor.apk.com.appsnippet.view.activity.MainActivity;

import game.quiz.GameDetail;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static app.AppFixture.context;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The quiz push, the Notifications tab and the game. */
@RunWith(RobolectricTestRunner.class)
public class QuizTest {
    /**
     * One fixed question used both as the expected value and as the source of message extras. The
     * assertions compare it with equals against what comes back from intents and the database,
     * where "Jupiter" is the right answer and the second choice.
     */
    private static final GameDetail PLANETS = new GameDetail("Which planet is the largest?", "Mars", "Jupiter", "Venus",
            "Earth", "Jupiter", "It is more than twice as massive as the others together.");

    private GameDbHelper db;

    @Before
    public void setUp() throws Exception {
        // Without clearing this static first, getGameDbHelper could return a helper made for an
        // earlier test's context.
        AppFixture.clearStatic(ExtractorHolder.class, "gameDbHelper");
        db = ExtractorHolder.instance.getGameDbHelper(context());
    }

    private static void deliver(Intent intent) {
        // Creates the service and hands it the intent through startCommand with flags 0 and start
        // id 1, as the system would deliver a message.
        Robolectric.buildService(AppSnippetFirebaseMessagingService.class, intent).create().startCommand(0, 1);
    }

    @Test
    public void aDataMessagePostsAQuizNotificationAndStoresTheQuestion() {
        // The extras carry the question, the four choices, the right answer and the fun fact under
        // the keys the service reads.
        deliver(new Intent(FirebaseMessagingService.ACTION_RECEIVE).putExtra("question", PLANETS.getQuestion())
                .putExtra("answerOne", "Mars").putExtra("answerTwo", "Jupiter").putExtra("answerThree", "Venus")
                .putExtra("answerFour", "Earth").putExtra("rightAnswer", "Jupiter").putExtra("funFact", PLANETS.getFunToKnow()));
        // The quiz notification is looked up under id 0.
        Notification notification = shadowOf(context().getSystemService(NotificationManager.class)).getNotification(0);
        assertEquals("Fun quiz", shadowOf(notification).getContentText().toString());
        // The pending intent can hold several intents, and the last one is the one that opens,
        // here the game screen.
        Intent[] opens = shadowOf(notification.contentIntent).getSavedIntents();
        Intent open = opens[opens.length - 1];
        assertEquals(GameActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(PLANETS, open.getSerializableExtra("notificationMessage"));
        // The question is stored away from the main thread, so the test runs the looper until the
        // row appears before it compares.
        AppFixture.idleUntil(() -> db.getAllGames().size() == 1);
        assertEquals(PLANETS, db.getAllGames().get(0));
    }

    @Test
    public void anEmptyMessageIsIgnoredAndANewTokenSubscribesToTheQuizTopic() {
        // A receive intent with no extras must post nothing and store nothing.
        deliver(new Intent(FirebaseMessagingService.ACTION_RECEIVE));
        // Settling first makes sure any queued work has run before the counts are checked.
        AppFixture.settle();
        assertEquals(0, shadowOf(context().getSystemService(NotificationManager.class)).size());
        assertEquals(0, db.getAllGames().size());

        // A new token must lead to subscribing to the quiz topic, checked only through the
        // "FirebaseMessaging" log.
        deliver(new Intent(FirebaseMessagingService.ACTION_NEW_TOKEN).putExtra("token", "t1"));
        assertTrue(ShadowLog.getLogsForTag("FirebaseMessaging").stream().anyMatch(log -> log.msg.equals("subscribed to topic FunQuizTest")));
    }

    @Test
    public void notificationsListTheStoredQuestionsAndATapOpensTheGame() {
        // The question is stored before the activity starts, so the tab finds it on its first
        // load.
        db.insertGame(PLANETS);
        ActivityController<MainActivity> controller = AppFixture.startMain();
        MainActivity activity = controller.get();
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_notifications);
        AppFixture.settle();
        assertEquals("Notifications", activity.getSupportActionBar().getTitle().toString());
        // With at least one question, the empty message stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.no_notification_text).getVisibility());
        RecyclerView list = activity.findViewById(R.id.notification_list);
        assertEquals(List.of(PLANETS.getQuestion()), AppFixture.rows(list));

        list.getChildAt(0).performClick();
        // The game is started from the activity, so the next started intent is read from the
        // activity's shadow.
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(PLANETS, open.getSerializableExtra("notificationMessage"));
        // This test builds its own controller, so it also tears it down.
        controller.pause().stop().destroy();
    }

    @Test
    public void withNoQuestionsNotificationsShowAMessage() {
        ActivityController<MainActivity> controller = AppFixture.startMain();
        ((BottomNavigationView) controller.get().findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_notifications);
        AppFixture.settle();
        // With an empty database, the tab shows its empty message instead.
        assertEquals(View.VISIBLE, controller.get().findViewById(R.id.no_notification_text).getVisibility());
        controller.pause().stop().destroy();
    }

    private static GameActivity game() {
        Intent intent = new Intent(context(), GameActivity.class).putExtra("notificationMessage", PLANETS);
        // setup runs the whole start sequence, so the question and the answer buttons are bound
        // when this returns.
        return Robolectric.buildActivity(GameActivity.class, intent).setup().get();
    }

    @Test
    public void aTapOnTheRightAnswerSaysSoLocksTheAnswersAndShowsTheFact() {
        GameActivity activity = game();
        assertEquals(PLANETS.getQuestion(), ((TextView) activity.findViewById(R.id.questionView)).getText().toString());
        Button two = activity.findViewById(R.id.answerTwoButton);
        assertEquals("Jupiter", two.getText().toString());
        // The second button holds the right answer.
        two.performClick();
        assertEquals("Right answer", ShadowToast.getTextOfLatestToast());
        // After any answer, all four buttons are disabled, so a second tap cannot change the
        // result.
        for (int id : new int[]{R.id.answerOneButton, R.id.answerTwoButton, R.id.answerThreeButton, R.id.answerFourButton}) {
            assertFalse(activity.findViewById(id).isEnabled());
        }
        // The fact text is the right answer in a sentence followed by the fun fact.
        assertEquals("The answer is Jupiter. " + PLANETS.getFunToKnow(),
                ((TextView) activity.findViewById(R.id.funFactView)).getText().toString());
    }

    @Test
    public void aTapOnAnotherAnswerSaysItIsWrong() {
        // The first button is "Mars", which is a wrong choice.
        game().findViewById(R.id.answerOneButton).performClick();
        assertEquals("Wrong answer", ShadowToast.getTextOfLatestToast());
    }
}
