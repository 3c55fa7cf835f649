/*
 * Checks the five category level screens (films, serials, cartoons, animated series, videogames)
 * against the preferences they read and write. Each value lives in its own preference file under
 * the key "null"; put writes them, and Robolectric gives each test a new app state. The tests open
 * a screen by its intent and check what it shows: the record, the medals and the levels unlocked.
 * They also check the intent a level button or the back button starts, and the medal count a
 * screen saves for the main menu to add up. The five parallel arrays are indexed by the same
 * category number c.
 */
package zenbetix.od.guesssoundtrack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Job 8: the level screens of the five categories, opened from the main menu. */
@RunWith(RobolectricTestRunner.class)
public class LevelsScreensTest {

    // One row per category, in the main menu's order: its menu button, its screen, the name its
    // preference files carry, the medals it can show, and the package.class prefix of its quizzes.
    private static final int[] MENU_BUTTONS = {R.id.films, R.id.serials, R.id.cartoons,
            R.id.animatedSeries, R.id.videogames};
    /**
     * Level screen classes, one for each category, in the same order as MENU_BUTTONS.
     */
    private static final Class<?>[] SCREENS = {Levels_films.class, Levels_serials.class,
            Levels_cartoons.class, Levels_animatedSeries.class, Levels_videogames.class};
    /**
     * Name part of each category's preference files, as in "score_films1" and "medals_films".
     */
    private static final String[] FILES = {"films", "serials", "cartoons", "animatedSeries",
            "videogames"};
    /**
     * The highest medal count each screen shows after the slash, such as "2/9" for films.
     */
    private static final String[] MEDALS_MAX = {"/9", "/6", "/6", "/3", "/3"};
    private static final String[] QUIZZES = {"Films.Films_", "Serials.Serials_",
            "Cartoons.Cartoons_", "AnimatedSeries.AnimatedSeries_", "Videogames.Videogames_"};

    /**
     * Button ids of levels 1..7; enabled() reads them in this order.
     */
    private static final int[] LEVELS = {R.id.level1, R.id.level2, R.id.level3, R.id.level4,
            R.id.level5, R.id.level6, R.id.level7};
    /**
     * One row per level, with its bronze, silver and gold ids in the order of the letters "BSG".
     */
    private static final int[][] MEDALS = {
            {R.id.bronza1, R.id.serebro1, R.id.zoloto1}, {R.id.bronza2, R.id.serebro2, R.id.zoloto2},
            {R.id.bronza3, R.id.serebro3, R.id.zoloto3}, {R.id.bronza4, R.id.serebro4, R.id.zoloto4},
            {R.id.bronza5, R.id.serebro5, R.id.zoloto5}, {R.id.bronza6, R.id.serebro6, R.id.zoloto6},
            {R.id.bronza7, R.id.serebro7, R.id.zoloto7}};

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void mediaKnown() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    @Test
    public void eachScreenOpensFromTheMenuShowsItsRecordOpensItsQuizAndGoesBack() {
        for (int c = 0; c < SCREENS.length; c++) {
            // A player at the category's unlock level, with a level 1 record of 95 (bronze, silver).
            put("level_progress_bar_score", c + 1);
            // A record of 95 gives bronze and silver but not gold, so level 1 shows "BS-" and the
            // count is 2.
            put("score_" + FILES[c] + "1", 95);
            Activity menu = Robolectric.buildActivity(Main_menu.class).setup().get();
            menu.findViewById(MENU_BUTTONS[c]).performClick();
            Intent opened = shadowOf(menu).getNextStartedActivity();
            assertEquals(SCREENS[c].getName(), opened.getComponent().getClassName());

            Activity screen = open(opened);
            assertEquals("95/100", text(screen, R.id.allPoints));
            assertEquals(FILES[c], "BS-", medals(screen, 0));
            assertEquals("2" + MEDALS_MAX[c], text(screen, R.id.medals_count));
            screen.findViewById(R.id.level1).performClick();
            Intent quiz = shadowOf(screen).getNextStartedActivity();
            assertEquals(quizClass(c, 1), quiz.getComponent().getClassName());
            assertEquals(1, quiz.getIntExtra("id_level", 0));
            // The level screen picks the starting question; the test only checks that it is
            // between 1 and 19.
            int start = quiz.getIntExtra("name4", 0);
            assertTrue("start question " + start, start >= 1 && start <= 19);
            assertTrue(screen.isFinishing());

            // A second screen built from the same intent is used for back, since the first one is
            // already finishing.
            Activity again = open(opened);
            again.findViewById(R.id.back).performClick();
            Intent back = shadowOf(again).getNextStartedActivity();
            assertEquals(Main_menu.class.getName(), back.getComponent().getClassName());
            assertTrue(again.isFinishing());
            // The main menu adds up the medal counts the level screens saved: 2 per category.
            Activity menuAgain = Robolectric.buildActivity(Main_menu.class, back).setup().get();
            assertEquals(2 * (c + 1) + "/27", text(menuAgain, R.id.medals_count));
        }
    }

    @Test
    public void levelButtonsStartTheirOwnQuizWithTheirLevelNumber() {
        for (int c = 0; c < SCREENS.length; c++) {
            for (int n = 1; n <= 7; n++) {
                Activity screen = open(new Intent(context, SCREENS[c]));
                screen.findViewById(LEVELS[n - 1]).performClick();
                Intent quiz = shadowOf(screen).getNextStartedActivity();
                // For videogames quizClass always gives Videogames_1, so every videogames level
                // button must start that class.
                assertEquals(quizClass(c, n), quiz.getComponent().getClassName());
                assertEquals(n, quiz.getIntExtra("id_level", 0));
            }
        }
    }

    @Test
    public void aLevelUnlocksOnANonzeroScoreOfTheOneBeforeWhereTheCodeDoes() {
        // Films unlocks levels 2 and 3, serials and cartoons level 2; the rest are "soon".
        String[] unlocked = {"1110000", "1100000", "1100000", "1000000", "1000000"};
        for (int c = 0; c < SCREENS.length; c++) {
            // On a screen with no stored scores only level 1 is enabled, so the expected pattern
            // is "1000000".
            assertEquals(FILES[c] + " new", "1000000", enabled(open(new Intent(context, SCREENS[c]))));
            put("score_" + FILES[c] + "1", 1);
            put("score_" + FILES[c] + "2", 1);
            Activity screen = open(new Intent(context, SCREENS[c]));
            assertEquals(FILES[c], unlocked[c], enabled(screen));
            // The record shown is level 1's score out of 100.
            assertEquals("1/100", text(screen, R.id.allPoints));
        }
    }

    @Test
    public void medalsFollowTheBands79_89_97AndTheCountIsSavedAfresh() {
        // The bands: 80..89 gives bronze, 90..97 adds silver and 98 or more adds gold; these seven
        // scores add up to 0+1+2+2+3+1+0 = 9 medals.
        int[] scores = {79, 80, 90, 97, 98, 89, 0};
        String[] shown = {"---", "B--", "BS-", "BS-", "BSG", "B--", "---"};
        for (int c = 0; c < SCREENS.length; c++) {
            for (int n = 1; n <= 7; n++) {
                put("score_" + FILES[c] + n, scores[n - 1]);
            }
            // The screen is opened twice so the test can show that the saved count is rewritten,
            // not added to: it stays 9, not 18.
            open(new Intent(context, SCREENS[c]));
            Activity screen = open(new Intent(context, SCREENS[c]));
            for (int n = 0; n < 7; n++) {
                assertEquals(FILES[c] + " level " + (n + 1), shown[n], medals(screen, n));
            }
            assertEquals("9" + MEDALS_MAX[c], text(screen, R.id.medals_count));
            // Opened twice, the count stored for the main menu is still this screen's 9.
            assertEquals(9, context.getSharedPreferences("medals_" + FILES[c], Context.MODE_PRIVATE)
                    .getInt("null", -1));
        }
    }

    @Test
    public void playerBarShowsTheLevelAndItsScoreOnlyAfterATap() {
        // Player level 3 with 120 points; the bar's maximum for that level is 200.
        put("level_progress_bar_score", 3);
        put("progress_bar_score", 120);
        for (Class<?> type : SCREENS) {
            Activity screen = open(new Intent(context, type));
            ProgressBar bar = screen.findViewById(R.id.levelProgressBar);
            TextView score = screen.findViewById(R.id.levelProgressBarScore);
            assertEquals("Level 3", text(screen, R.id.levelProgressBarText));
            assertEquals(200, bar.getMax());
            assertEquals(120, bar.getProgress());
            assertEquals(View.INVISIBLE, score.getVisibility());
            // Each tap on the bar toggles the score text between hidden and shown.
            bar.performClick();
            assertEquals(View.VISIBLE, score.getVisibility());
            assertEquals("120/200", score.getText().toString());
            bar.performClick();
            assertEquals(View.INVISIBLE, score.getVisibility());
        }
    }

    /**
     * Every preference file here stores its one int under the key "null"; commit writes it before
     * the next screen reads it.
     */
    private void put(String file, int value) {
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putInt("null", value).commit();
    }

    /**
     * Builds whichever activity the intent names, without idling the looper; a missing class fails
     * the test as an AssertionError.
     */
    private static Activity open(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Builds the quiz class name, for example (0, 3) gives "...Films.Films_3" and (4, 5) gives
     * "...Videogames.Videogames_1".
     */
    private static String quizClass(int category, int level) {
        return "zenbetix.od.guesssoundtrack." + QUIZZES[category] + (category == 4 ? 1 : level);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The medals shown for one level, as "B", "S", "G" or "-" for bronze, silver, gold. */
    private static String medals(Activity screen, int level) {
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < 3; i++) {
            boolean on = screen.findViewById(MEDALS[level][i]).getVisibility() == View.VISIBLE;
            shown.append(on ? "BSG".charAt(i) : '-');
        }
        return shown.toString();
    }

    /**
     * One character for each level button, '1' if enabled and '0' if not; for example "1100000"
     * means levels 1 and 2 are open.
     */
    private static String enabled(Activity screen) {
        StringBuilder state = new StringBuilder();
        for (int id : LEVELS) {
            state.append(screen.findViewById(id).isEnabled() ? '1' : '0');
        }
        return state.toString();
    }
}
