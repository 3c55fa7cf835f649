package zenbetix.od.guesssoundtrack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;

import zenbetix.od.guesssoundtrack.AnimatedSeries.AnimatedSeries_3;
import zenbetix.od.guesssoundtrack.Cartoons.Cartoons_3;
import zenbetix.od.guesssoundtrack.Films.Films_3;
import zenbetix.od.guesssoundtrack.Serials.Serials_3;
import zenbetix.od.guesssoundtrack.Videogames.Videogames_1;

/**
 * Job 10: the results screen of each category, opened with the intent a quiz builds at the end
 * of a run (extras name, name2, id_level).
 */
@RunWith(RobolectricTestRunner.class)
public class ResultsTest {

    /** A category: its results screen, best-score file prefix, quiz and level screen. */
    private record Cat(Class<? extends Activity> screen, String best, Class<?> quiz,
                       Class<?> levels, int id) {}

    private static final Cat[] CATS = {
            new Cat(Victory_films.class, "score_films", Films_3.class, Levels_films.class, 3),
            new Cat(Victory_serials.class, "score_serials", Serials_3.class, Levels_serials.class, 3),
            new Cat(Victory_cartoons.class, "score_cartoons", Cartoons_3.class,
                    Levels_cartoons.class, 3),
            new Cat(Victory_animatedSeries.class, "score_animatedSeries", AnimatedSeries_3.class,
                    Levels_animatedSeries.class, 3),
            new Cat(Victory_videogames.class, "score_videogames", Videogames_1.class,
                    Levels_videogames.class, 1),
    };

    private final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo());
        // Frames (and so the view animations) advance only as the test moves the clock.
        ShadowChoreographer.setPaused(true);
    }

    @Test
    public void runEndShowsScoreAndMedalSavesBestAddsGainAndButtonsOpenQuizAndLevels() {
        for (Cat c : CATS) {
            String name = c.screen.getSimpleName();
            player(1, 0, 5);
            Activity a = open(c, 85);
            assertEquals(name, "85/100", text(a, R.id.allPoints));
            assertEquals(name, "B--", medals(a));
            assertEquals(name, 85, pref(c.best + c.id));
            assertFalse(name, a.findViewById(R.id.begin).isEnabled());
            assertFalse(name, a.findViewById(R.id.back).isEnabled());
            a.onBackPressed(); // system back waits for the reward like the buttons
            assertFalse(name, a.isFinishing());

            assertFalse(name, play(a));
            assertEquals(name, 90, pref("progress_bar_score")); // gain 85 + bronze bonus 5
            assertEquals(name, 90, ((ProgressBar) a.findViewById(R.id.levelProgressBar)).getProgress());
            assertEquals(name, 1, pref("level_progress_bar_score"));
            assertTrue(name, a.findViewById(R.id.begin).isEnabled());
            assertTrue(name, a.findViewById(R.id.back).isEnabled());

            a.findViewById(R.id.begin).performClick();
            Intent again = shadowOf(a).getNextStartedActivity();
            assertEquals(name, c.quiz.getName(), again.getComponent().getClassName());
            assertEquals(name, c.id, again.getIntExtra("id_level", 0));
            int question = again.getIntExtra("name4", 0);
            assertTrue(name, question >= 1 && question <= 19);
            a.findViewById(R.id.back).performClick();
            assertEquals(name, c.levels.getName(),
                    shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void lowerScoreKeepsBestAddsNothingAndFreesButtonsAtOnce() {
        for (Cat c : CATS) {
            String name = c.screen.getSimpleName();
            player(4, 180, 5);
            put(c.best + c.id, 90);
            Activity a = open(c, 70);
            assertEquals(name, "70/100", text(a, R.id.allPoints));
            assertEquals(name, "---", medals(a));
            assertTrue(name, a.findViewById(R.id.begin).isEnabled());
            assertTrue(name, a.findViewById(R.id.back).isEnabled());
            // The bar shows the stored points against the stored level's max, not clamped to 100.
            ProgressBar bar = a.findViewById(R.id.levelProgressBar);
            assertEquals(name, 250, bar.getMax());
            assertEquals(name, 180, bar.getProgress());
            play(a);
            assertEquals(name, 90, pref(c.best + c.id));
            assertEquals(name, 180, pref("progress_bar_score"));
            assertEquals(name, 4, pref("level_progress_bar_score"));
        }
    }

    @Test
    public void medalBonusPaysOnlyTheBandsNewlyReached() {
        // {stored best, new score, gain + bonus, medals shown}
        Object[][] cases = {
                {70, 85, 15 + 5, "B--"}, {70, 95, 25 + 15, "BS-"}, {70, 99, 29 + 30, "BSG"},
                {85, 95, 10 + 10, "BS-"}, {85, 99, 14 + 25, "BSG"}, {95, 99, 4 + 15, "BSG"},
                {90, 97, 7, "BS-"}, {50, 79, 29, "---"},
        };
        for (Cat c : CATS) {
            for (Object[] k : cases) {
                String name = c.screen.getSimpleName() + " " + k[0] + "->" + k[1];
                player(10, 0, 5); // level 10: the bar holds 500, so no level-up here
                put(c.best + c.id, (Integer) k[0]);
                Activity a = open(c, (Integer) k[1]);
                assertEquals(name, k[3], medals(a));
                play(a);
                assertEquals(name, k[2], pref("progress_bar_score"));
                assertEquals(name, k[1], pref(c.best + c.id));
                assertTrue(name, a.findViewById(R.id.begin).isEnabled());
            }
        }
    }

    @Test
    public void levelUpGrantsHintsShowsHelpAndEnablesButtons() {
        for (Cat c : CATS) {
            String name = c.screen.getSimpleName();
            player(1, 90, 2);
            Activity a = open(c, 85); // 90 + 85 + 5 = 180: level 2 with 80 of 150
            assertTrue(name, play(a));
            // anim3 must run on add_score for the gain, the bonus and then the "+help" stage: on a
            // device a stage whose anim3 is not started again never ends. (The host's runner ends
            // an animation restarted in its own end callback once more a frame later, so here the
            // start count, not the end of the chain, shows a missing start.)
            View addScore = a.findViewById(R.id.add_score);
            assertEquals(name, 3, shadowOf(addScore).getAnimations().size());
            assertEquals(name, 2, pref("level_progress_bar_score"));
            assertEquals(name, 80, pref("progress_bar_score"));
            assertEquals(name, 3, pref("help_count"));
            assertEquals(name, ctx.getString(R.string.add_help_1), text(a, R.id.add_help));
            assertEquals(name, View.INVISIBLE, a.findViewById(R.id.add_help).getVisibility());
            assertEquals(name, ctx.getString(R.string.level2), text(a, R.id.levelProgressBarText));
            assertEquals(name, 150, ((ProgressBar) a.findViewById(R.id.levelProgressBar)).getMax());
            assertTrue(name, a.findViewById(R.id.begin).isEnabled());
            assertTrue(name, a.findViewById(R.id.back).isEnabled());
        }
    }

    private void player(int level, int progress, int helps) {
        put("level_progress_bar_score", level);
        put("progress_bar_score", progress);
        put("help_count", helps);
    }

    private Activity open(Cat c, int score) {
        Intent quizEnd = new Intent(ctx, c.screen).putExtra("name", String.valueOf(score))
                .putExtra("name2", score).putExtra("id_level", c.id);
        return Robolectric.buildActivity(c.screen, quizEnd).setup().get();
    }

    /** Runs the animation chain to its end; true if the "+help" message was shown on the way. */
    private static boolean play(Activity a) {
        boolean helpShown = false;
        for (int step = 0; step < 400; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(15));
            helpShown |= a.findViewById(R.id.add_help).getVisibility() == View.VISIBLE;
        }
        return helpShown;
    }

    /** The medals shown, bronze/silver/gold as "B", "S", "G", a hidden one as "-". */
    private static String medals(Activity a) {
        return (shown(a, R.id.bronza) ? "B" : "-") + (shown(a, R.id.serebro) ? "S" : "-")
                + (shown(a, R.id.zoloto) ? "G" : "-");
    }

    private static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private int pref(String file) {
        return ctx.getSharedPreferences(file, Context.MODE_PRIVATE).getInt("null", -1);
    }

    private void put(String file, int value) {
        ctx.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putInt("null", value).commit();
    }
}
