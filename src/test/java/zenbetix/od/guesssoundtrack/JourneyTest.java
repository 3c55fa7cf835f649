/*
 * Plays a new player's first films level end to end, moving from one Robolectric activity to the
 * next by the intent each one started. The main menu opens Levels_films, level 1 starts Films_1,
 * twenty right answers chain one Films_1 to the next and then to Victory_films, and the back
 * buttons return to Levels_films and the main menu. The last checks read what the results left
 * behind: the score on both screens, the gold medal, level 2 unlocked and the player's level and
 * medal count on the menu.
 */
package zenbetix.od.guesssoundtrack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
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
import org.robolectric.shadows.ShadowMediaPlayer;

import zenbetix.od.guesssoundtrack.Films.Films_1;

/** A new player's first films level, from the main menu to the results and back, screen by screen. */
@RunWith(RobolectricTestRunner.class)
public class JourneyTest {
    /** The right option (1..4) of Films_1's questions 1..20. */
    private static final String RIGHT = "31432412331243213234";
    /**
     * Maps option index 0..3 to its button id; the answer digit minus '1' picks the entry.
     */
    private static final int[] OPTIONS = {R.id.option1, R.id.option2, R.id.option3, R.id.option4};

    @Before
    public void mediaDevice() {
        // Lets every MediaPlayer.create find its media, so the quiz screens can build their
        // players.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    /** Opens the screen that the given one started last. */
    private static Activity follow(Activity from, Class<?> expected) {
        // Takes the pending started intent, which also removes it, so each screen must be followed
        // once only.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        Activity next = Robolectric.buildActivity(expected.asSubclass(Activity.class), intent).setup().get();
        // Runs the posted setup work of the new screen before the test uses it.
        shadowOf(Looper.getMainLooper()).idle();
        return next;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void firstFilmsLevelPlaysThroughToResultsAndUnlocksSerials() {
        // A new activity with no stored preferences stands for a first-time player.
        Activity screen = Robolectric.buildActivity(Main_menu.class).setup().get();
        screen.findViewById(R.id.films).performClick();
        screen = follow(screen, Levels_films.class);
        screen.findViewById(R.id.level1).performClick();
        screen = follow(screen, Films_1.class);

        for (int i = 0; i < 20; i++) {
            // Reads the question from the intent that opened this screen: name4 runs 0..19 and
            // question = name4 % 20 + 1, so name4 19 gives question 1.
            int question = screen.getIntent().getIntExtra("name4", 0) % 20 + 1;
            screen.findViewById(OPTIONS[RIGHT.charAt(question - 1) - '1']).performClick();
            // Each right answer starts the next screen only after two seconds of looper time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            screen = follow(screen, Films_1.class);
        }
        // The twenty-first Films_1 starts Victory_films straight away, so it is followed without
        // answering.
        screen = follow(screen, Victory_films.class);
        // Runs thirty seconds of posted work so the results screen's delayed steps have run before
        // the checks below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("100/100", text(screen, R.id.allPoints));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.zoloto).getVisibility());
        assertTrue(screen.findViewById(R.id.back).isEnabled());

        screen.findViewById(R.id.back).performClick();
        screen = follow(screen, Levels_films.class);
        assertEquals("100/100", text(screen, R.id.allPoints));
        assertTrue(screen.findViewById(R.id.level2).isEnabled());
        screen.findViewById(R.id.back).performClick();
        screen = follow(screen, Main_menu.class);
        assertEquals("Level 2", text(screen, R.id.levelProgressBarText));
        // The three medals of level 1 (bronze, silver and gold for 100) make up the count on the
        // menu.
        assertEquals("3/27", text(screen, R.id.medals_count));
        assertEquals(Color.WHITE, ((Button) screen.findViewById(R.id.serials)).getCurrentTextColor());
    }
}
