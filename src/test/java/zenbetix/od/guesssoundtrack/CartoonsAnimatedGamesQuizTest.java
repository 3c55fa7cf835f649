package zenbetix.od.guesssoundtrack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import zenbetix.od.guesssoundtrack.AnimatedSeries.AnimatedSeries_1;
import zenbetix.od.guesssoundtrack.Cartoons.Cartoons_1;
import zenbetix.od.guesssoundtrack.Cartoons.Cartoons_2;
import zenbetix.od.guesssoundtrack.Videogames.Videogames_1;

/** Quiz screens of cartoons, animated series and videogames, entered as their level screens enter them. */
@RunWith(RobolectricTestRunner.class)
public class CartoonsAnimatedGamesQuizTest {

    /** Right option of questions 1..20; the answer key is the same in these four classes. */
    private static final String KEY = "31432412331243213234";
    private static final int[] OPTIONS = {R.id.option1, R.id.option2, R.id.option3, R.id.option4};

    private ShadowMediaPlayer created;

    /**
     * As on a device, a player used after release throws IllegalStateException. That is set
     * once create() looks up the media: create() sets the data source in a state it would refuse.
     */
    @Before
    public void media() {
        ShadowMediaPlayer.setCreateListener((player, shadow) -> created = shadow);
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            created.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
            return new ShadowMediaPlayer.MediaInfo();
        });
    }

    @Test
    public void cartoonsLevelPlaysToResults() {
        assertResults(playRun(Cartoons_1.class, 1, 14), Victory_cartoons.class, 1);
    }

    @Test
    public void animatedSeriesLevelPlaysToResults() {
        assertResults(playRun(AnimatedSeries_1.class, 1, 7), Victory_animatedSeries.class, 1);
    }

    @Test
    public void videogamesLevelPlaysToResults() {
        assertResults(playRun(Videogames_1.class, 5, 19), Victory_videogames.class, 5);
    }

    @Test
    public void cartoons2RunEndsOnResults() {
        Intent next = fromLevelScreen(Cartoons_2.class, 2, 3);
        for (int i = 0; i < 20; i++) {
            next = answerRight(open(next), (3 + i) % 20 + 1);
        }
        Activity last = open(next);
        assertTrue(last.isFinishing());
        Intent results = shadowOf(last).getNextStartedActivity();
        assertEquals(Victory_cartoons.class.getName(), results.getComponent().getClassName());
        assertEquals(100, results.getIntExtra("name2", 0));
        assertEquals(2, results.getIntExtra("id_level", 0));
    }

    @Test
    public void cartoons2AdRestoresHintsAndLives() {
        restoreHintsAndLives(Cartoons_2.class, 2);
    }

    @Test
    public void animatedSeries1AdRestoresHintsAndLives() {
        restoreHintsAndLives(AnimatedSeries_1.class, 1);
    }

    /**
     * A player with no hints left restores them by an ad on question 1, and runs out of lives on
     * question 2 and restores them by an ad; both questions are then answered.
     */
    private void restoreHintsAndLives(Class<? extends Activity> quiz, int idLevel) {
        RuntimeEnvironment.getApplication().getSharedPreferences("help_count", Context.MODE_PRIVATE)
                .edit().putInt("null", 0).commit();
        Activity q1 = open(fromLevelScreen(quiz, idLevel, 0));
        q1.findViewById(R.id.help).performClick();
        clickLatestDialog(DialogInterface.BUTTON_NEGATIVE); // watch the video
        assertEquals("5", text(q1, R.id.help_count));
        for (int n : new int[] {1, 2, 4}) {
            q1.findViewById(OPTIONS[n - 1]).performClick();
        }
        Intent next = answerRight(q1, 1);
        assertEquals(2, next.getIntExtra("lifes", 0));

        Activity q2 = open(next);
        q2.findViewById(R.id.option2).performClick();
        q2.findViewById(R.id.option3).performClick();
        clickLatestDialog(DialogInterface.BUTTON_NEGATIVE); // restore lives
        clickLatestDialog(DialogInterface.BUTTON_NEGATIVE); // yes, watch the video
        assertFalse(q2.isFinishing());
        next = answerRight(q2, 2);
        assertEquals(quiz.getName(), next.getComponent().getClassName());
        assertEquals(5, next.getIntExtra("lifes", 0));
    }

    /**
     * Plays a level from its level screen: on the first question a wrong answer and a hint, then
     * the right answer on all twenty; returns the intent of the results screen.
     */
    private Intent playRun(Class<? extends Activity> quiz, int idLevel, int name4) {
        Intent next = fromLevelScreen(quiz, idLevel, name4);
        for (int i = 0; i < 20; i++) {
            int q = (name4 + i) % 20 + 1;
            Activity a = open(next);
            if (i == 0) {
                int right = KEY.charAt(q - 1) - '0';
                Button wrong = a.findViewById(OPTIONS[right % 4]);
                wrong.performClick();
                assertEquals(a.getString(R.string.wrong), text(a, R.id.answer));
                assertEquals(Color.RED, ((ColorDrawable) wrong.getBackground()).getColor());
                a.findViewById(R.id.help).performClick();
                assertEquals("4", text(a, R.id.help_count));
                int dimmed = 0;
                for (int id : OPTIONS) {
                    dimmed += a.findViewById(id).getAlpha() < 1f ? 1 : 0;
                }
                assertEquals(2, dimmed);
                assertEquals(1f, a.findViewById(OPTIONS[right - 1]).getAlpha(), 0f);
            }
            next = answerRight(a, q);
            assertEquals(quiz.getName(), next.getComponent().getClassName());
            assertEquals(i + 1, next.getIntExtra("name3", 0));
            assertEquals(q, next.getIntExtra("name4", 0));
            assertEquals(idLevel, next.getIntExtra("id_level", 0));
            assertEquals(4, next.getIntExtra("lifes", 0));
        }
        Activity last = open(next);
        assertTrue(last.isFinishing());
        return shadowOf(last).getNextStartedActivity();
    }

    /** On every question of the animated series levels the hint leaves the right option usable. */
    @Test
    public void animatedSeriesHintNeverDimsTheRightOption() throws Exception {
        for (int n = 2; n <= 7; n++) {
            Class<? extends Activity> quiz = Class.forName(
                    "zenbetix.od.guesssoundtrack.AnimatedSeries.AnimatedSeries_" + n).asSubclass(Activity.class);
            for (int q = 1; q <= 20; q++) {
                RuntimeEnvironment.getApplication().getSharedPreferences("help_count", Context.MODE_PRIVATE)
                        .edit().putInt("null", 5).commit();
                Activity a = open(fromLevelScreen(quiz, n, q - 1));
                a.findViewById(R.id.help).performClick();
                int dimmed = 0;
                for (int option = 1; option <= 4; option++) {
                    boolean off = !a.findViewById(OPTIONS[option - 1]).isClickable();
                    assertFalse(quiz.getSimpleName() + " question " + q, off && option == KEY.charAt(q - 1) - '0');
                    dimmed += off ? 1 : 0;
                }
                assertEquals(2, dimmed);
            }
        }
    }

    /** The wrong answer and the hint cost a point each, so the run scores 3 + 19 * 5. */
    private static void assertResults(Intent results, Class<?> victory, int idLevel) {
        assertEquals(victory.getName(), results.getComponent().getClassName());
        assertEquals(98, results.getIntExtra("name2", 0));
        assertEquals("98", results.getStringExtra("name"));
        assertEquals(idLevel, results.getIntExtra("id_level", 0));
        assertEquals(4, RuntimeEnvironment.getApplication()
                .getSharedPreferences("help_count", Context.MODE_PRIVATE).getInt("null", -1));
    }

    /** The intent a Levels_* screen builds for a level button. */
    private static Intent fromLevelScreen(Class<? extends Activity> quiz, int idLevel, int name4) {
        return new Intent(RuntimeEnvironment.getApplication(), quiz)
                .putExtra("name4", name4).putExtra("id_level", idLevel);
    }

    /** Opens the screen an intent names and lets its ad load. */
    private static Activity open(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            Activity a = Robolectric.buildActivity(type, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            return a;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the right option of question q and returns the intent started after the pause. */
    private static Intent answerRight(Activity a, int q) {
        Button right = a.findViewById(OPTIONS[KEY.charAt(q - 1) - '1']);
        View hidden = a.findViewById(R.id.imageHidden);
        assertTrue(hidden == null || hidden.getVisibility() == View.VISIBLE);
        right.performClick();
        assertEquals(a.getString(R.string.right), text(a, R.id.answer));
        assertEquals(Color.GREEN, ((ColorDrawable) right.getBackground()).getColor());
        assertTrue(hidden == null || hidden.getVisibility() == View.INVISIBLE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(a.isFinishing());
        return shadowOf(a).getNextStartedActivity();
    }

    private static void clickLatestDialog(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
