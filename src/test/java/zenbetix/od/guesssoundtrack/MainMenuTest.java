/*
 * Drives the main menu activity under Robolectric after seeding its SharedPreferences files, then
 * checks labels, progress bars, button colours, started activities and dialogs. Each test writes
 * integers with store, builds the menu with start, and reads its views or the next started
 * activity. stored reads back what the menu itself wrote. Every setting sits under the key "null"
 * in a file named for it, so the helpers and the activity must agree on that key. The media
 * provider set before each test lets any player the menu creates accept its data source.
 */
package zenbetix.od.guesssoundtrack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Jobs 1-3: the main menu as the program starts it. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    @Before
    public void mediaDevice() {
        // ShadowMediaPlayer needs MediaInfo for a data source before it will prepare it, so every
        // source gets a default one.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    /**
     * commit writes synchronously, so the value is in place before start builds the activity that
     * reads it.
     */
    private static void store(String file, int value) {
        RuntimeEnvironment.getApplication().getSharedPreferences(file, Context.MODE_PRIVATE)
                .edit().putInt("null", value).commit();
    }

    /**
     * The -1 default lets a test tell a setting the menu never wrote from a stored zero.
     */
    private static int stored(String file) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(file, Context.MODE_PRIVATE)
                .getInt("null", -1);
    }

    private static Main_menu start() {
        Main_menu menu = Robolectric.buildActivity(Main_menu.class).setup().get();
        // setup only runs the lifecycle up to resume; idling the main looper also runs the tasks
        // the menu posted while starting, before any view is read.
        shadowOf(Looper.getMainLooper()).idle();
        return menu;
    }

    private static String text(Main_menu menu, int id) {
        return ((TextView) menu.findViewById(id)).getText().toString();
    }

    @Test
    public void showsPlayerLevelMedalsAndUnlockedCategories() {
        // Level 3 with 120 points is expected to show a bar of max 200 holding 120; the medal
        // count is the films and serials medals together, 2 + 1 = 3, shown against 27.
        store("level_progress_bar_score", 3);
        store("progress_bar_score", 120);
        store("medals_films", 2);
        store("medals_serials", 1);
        Main_menu menu = start();

        assertEquals("Level 3", text(menu, R.id.levelProgressBarText));
        ProgressBar bar = menu.findViewById(R.id.levelProgressBar);
        assertEquals(200, bar.getMax());
        assertEquals(120, bar.getProgress());
        assertEquals("3/27", text(menu, R.id.medals_count));
        ProgressBar films = menu.findViewById(R.id.filmsProgBar);
        assertEquals(21, films.getMax());
        assertEquals(2, films.getProgress());
        assertEquals(1, ((ProgressBar) menu.findViewById(R.id.serialsProgBar)).getProgress());

        // At level 3 the serials and cartoons buttons are drawn white and the two later categories
        // are not.
        assertEquals(Color.WHITE, ((Button) menu.findViewById(R.id.serials)).getCurrentTextColor());
        assertEquals(Color.WHITE, ((Button) menu.findViewById(R.id.cartoons)).getCurrentTextColor());
        assertFalse(Color.WHITE == ((Button) menu.findViewById(R.id.animatedSeries)).getCurrentTextColor());
        assertFalse(Color.WHITE == ((Button) menu.findViewById(R.id.videogames)).getCurrentTextColor());

        // The score label starts hidden; each tap on the bar toggles it, and once shown it reads
        // progress over max, "120/200".
        TextView score = menu.findViewById(R.id.levelProgressBarScore);
        assertEquals(View.INVISIBLE, score.getVisibility());
        bar.performClick();
        assertEquals("120/200", score.getText().toString());
        assertEquals(View.VISIBLE, score.getVisibility());
        bar.performClick();
        assertEquals(View.INVISIBLE, score.getVisibility());
    }

    @Test
    public void oneTimeBonusClimbsLevelsAndIsStored() {
        // score1 holds a bonus of 500 points; after start the menu must show level 9 with a
        // 500-point bar and have saved level 9 with 0 progress.
        store("score1", 500);
        Main_menu menu = start();

        assertEquals("Level 9", text(menu, R.id.levelProgressBarText));
        assertEquals(500, ((ProgressBar) menu.findViewById(R.id.levelProgressBar)).getMax());
        assertEquals(9, stored("level_progress_bar_score"));
        assertEquals(0, stored("progress_bar_score"));
    }

    @Test
    public void unlockedCategoryOpensItsLevelScreen() {
        store("level_progress_bar_score", 5);
        int[] buttons = {R.id.films, R.id.serials, R.id.cartoons, R.id.animatedSeries, R.id.videogames};
        Class<?>[] screens = {Levels_films.class, Levels_serials.class, Levels_cartoons.class,
                Levels_animatedSeries.class, Levels_videogames.class};
        // Each button gets a new menu, because the click is expected to finish the menu it was
        // made on.
        for (int i = 0; i < buttons.length; i++) {
            Main_menu menu = start();
            menu.findViewById(buttons[i]).performClick();
            Intent next = shadowOf(menu).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            assertTrue(menu.isFinishing());
        }
    }

    @Test
    public void lockedCategoryShowsBlockedDialogWithOk() {
        // With nothing stored, serials is locked: the click shows a dialog and starts nothing, and
        // its OK label sits on the negative button.
        Main_menu menu = start();
        menu.findViewById(R.id.serials).performClick();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        Button ok = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("OK", ok.getText().toString());
        assertNull(shadowOf(menu).getNextStartedActivity());
        ok.performClick();
        // The dismissal is posted to the main looper, so it must be idled before the dialog reads
        // as closed.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(menu.isFinishing());
    }

    @Test
    public void settingsIconOpensSettings() {
        Main_menu menu = start();
        menu.findViewById(R.id.settings).performClick();
        assertEquals(Settings.class.getName(),
                shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void savedLanguageIsAppliedOnceWithoutEndlessRecreate() {
        // Code 2 is expected to give a German locale; the extra idle and the same instance from
        // the controller show the menu is not recreated again and again.
        store("curr_lang", 2);
        ActivityController<Main_menu> controller = Robolectric.buildActivity(Main_menu.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Main_menu menu = controller.get();

        assertEquals("de", menu.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertFalse(menu.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        assertSame("no second recreate", menu, controller.get());
    }
}
