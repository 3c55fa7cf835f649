/*
 * Opens the Settings screen the way a player does, through the main menu's settings icon, and
 * checks what it shows and writes back to SharedPreferences. storePlayedGame seeds a level,
 * points, medals, hints and three records in the same files and keys the game uses. openFromMenu
 * then starts the menu, taps the icon and builds Settings from the intent it started. The tests
 * cover the level bar and its score label, the language list and the recreate it causes, the reset
 * dialog with both answers, and the other-apps panel. Every integer is read and written under the
 * key "null" of a file named for the setting.
 */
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
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** Jobs 4-7: the Settings screen, opened from the main menu's settings icon. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * The application context shares its SharedPreferences with the activities the tests start.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void media() {
        // Settings and the menu may create media players; a default MediaInfo for every source
        // lets the shadow accept them.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo());
    }

    /**
     * commit finishes the write before the method returns, so an activity built next sees it.
     */
    private void putInt(String file, int value) {
        app.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putInt("null", value).commit();
    }

    /**
     * -1 marks a file with no value, which differs from a stored zero after a reset.
     */
    private int getInt(String file) {
        return app.getSharedPreferences(file, Context.MODE_PRIVATE).getInt("null", -1);
    }

    /**
     * Returns null when the key is absent, so a missing record text is told apart from "0".
     */
    private String getString(String file, String key) {
        return app.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, null);
    }

    /** A record as Victory_* keeps it: the "N/100" text and the score, each in its own file. */
    private void putRecord(String category, int level, int score) {
        // A record is two files: the text under the key "saved_text_" plus category and level, and
        // the integer score under "null".
        app.getSharedPreferences("text_" + category + level, Context.MODE_PRIVATE).edit()
                .putString("saved_text_" + category + level, score + "/100").commit();
        putInt("score_" + category + level, score);
    }

    /** Player level 3 with 120 points, two medals and three records, as a played game leaves them. */
    private void storePlayedGame() {
        // The level label is kept as text in its own file next to the numeric level.
        app.getSharedPreferences("level_progress_bar_text", Context.MODE_PRIVATE).edit()
                .putString("progress_level", "Level 3").commit();
        putInt("level_progress_bar_score", 3);
        putInt("progress_bar_score", 120);
        putInt("medals_films", 2);
        putInt("medals_serials", 1);
        putInt("help_count", 1);
        putRecord("films", 1, 85);
        putRecord("serials", 7, 40);
        putRecord("videogames", 1, 99);
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the main menu, taps its settings icon and builds the activity it started. */
    private ActivityController<Settings> openFromMenu() {
        Main_menu menu = Robolectric.buildActivity(Main_menu.class).setup().get();
        idle();
        // The click must start Settings and finish the menu; the assertions below check both
        // before Settings is built.
        menu.findViewById(R.id.settings).performClick();
        Intent started = shadowOf(menu).getNextStartedActivity();
        assertEquals(Settings.class.getName(), started.getComponent().getClassName());
        assertTrue(menu.isFinishing());
        // Building from the started intent gives Settings the same extras the menu put in it.
        ActivityController<Settings> controller = Robolectric.buildActivity(Settings.class, started).setup();
        // Idling runs what Settings posted during startup before the caller reads its views.
        idle();
        return controller;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsStoredLevelRecordsAndScoreLabelOnTap() {
        storePlayedGame();
        Settings settings = openFromMenu().get();

        assertEquals("Level 3", text(settings, R.id.levelProgressBarText));
        ProgressBar bar = settings.findViewById(R.id.levelProgressBar);
        assertEquals(200, bar.getMax());
        assertEquals(120, bar.getProgress());
        // The three seeded records land in fixed fields: films 1 in allPoints26, serials 7 in
        // allPoints39, videogames 1 in allPoints56; allPoints27 has no record and stays empty.
        assertEquals("85/100", text(settings, R.id.allPoints26));
        assertEquals("40/100", text(settings, R.id.allPoints39));
        assertEquals("99/100", text(settings, R.id.allPoints56));
        assertEquals("", text(settings, R.id.allPoints27));
        // Per-category medal counts are shown against that category's own total: films 2 of 9,
        // serials 1 of 6, videogames 0 of 3.
        assertEquals("2/9", text(settings, R.id.medals_films_text));
        assertEquals("1/6", text(settings, R.id.medals_serials_text));
        assertEquals("0/3", text(settings, R.id.medals_videogames_text));

        View score = settings.findViewById(R.id.levelProgressBarScore);
        assertEquals(View.INVISIBLE, score.getVisibility());
        // The first tap shows the label as progress over max, "120/200"; the second hides it
        // again.
        bar.performClick();
        assertEquals(View.VISIBLE, score.getVisibility());
        assertEquals("120/200", text(settings, R.id.levelProgressBarScore));
        bar.performClick();
        assertEquals(View.INVISIBLE, score.getVisibility());
    }

    @Test
    public void deutschTurnsSettingsGermanAndTheMenuFollows() {
        ActivityController<Settings> controller = openFromMenu();
        Settings settings = controller.get();
        View list = settings.findViewById(R.id.list_languages);
        assertEquals(View.INVISIBLE, list.getVisibility());
        assertEquals("Language", text(settings, R.id.curr_language));
        // Tapping the current-language label opens the hidden list of languages.
        settings.findViewById(R.id.curr_language).performClick();
        assertEquals(View.VISIBLE, list.getVisibility());

        settings.findViewById(R.id.deutsch).performClick();
        // The choice is saved as code 2 and the activity is recreated; idling lets the recreate
        // happen.
        idle();
        assertEquals(2, getInt("curr_lang"));
        // After a recreate the controller holds a new instance, so views are read from it and not
        // from the old reference.
        settings = controller.get();
        assertEquals("Sprache", text(settings, R.id.curr_language));
        assertEquals("Fortschritt zurücksetzen", text(settings, R.id.delres));
        // The films label has no id of its own; it is the first child of the row holding the films
        // medal count.
        ViewGroup filmsRow = (ViewGroup) settings.findViewById(R.id.medals_films_text).getParent();
        assertEquals("Filme", ((TextView) filmsRow.getChildAt(0)).getText().toString());
        // The recreated screen opens with the language list closed again.
        assertEquals(View.INVISIBLE, settings.findViewById(R.id.list_languages).getVisibility());

        settings.findViewById(R.id.back).performClick();
        Intent started = shadowOf(settings).getNextStartedActivity();
        assertEquals(Main_menu.class.getName(), started.getComponent().getClassName());
        // The menu built from the back intent must pick up the saved code and show German category
        // names.
        ActivityController<Main_menu> menu = Robolectric.buildActivity(Main_menu.class, started).setup();
        idle();
        assertEquals("Filme", text(menu.get(), R.id.films));
        assertEquals("Zeichentrickfilme", text(menu.get(), R.id.cartoons));
    }

    @Test
    public void eachLanguageSavesItsCodeAndRecreatesInIt() {
        int[] views = {R.id.english, R.id.deutsch, R.id.francais, R.id.italiano, R.id.espanol,
                R.id.russian, R.id.ukrainian};
        String[] labels = {"Language", "Sprache", "Langue", "Lingua", "Idioma", "Язык", "Мова"};
        ActivityController<Settings> controller = openFromMenu();
        // Going from the last language down, the first tap already moves away from English, so
        // each step changes the language and forces a recreate; codes run from 1 for English to 7
        // for Ukrainian.
        for (int i = views.length - 1; i >= 0; i--) {
            controller.get().findViewById(R.id.curr_language).performClick();
            controller.get().findViewById(views[i]).performClick();
            idle();
            assertEquals(i + 1, getInt("curr_lang"));
            assertEquals(labels[i], text(controller.get(), R.id.curr_language));
        }
    }

    @Test
    public void resetNoKeepsEverything() {
        storePlayedGame();
        Settings settings = openFromMenu().get();
        settings.findViewById(R.id.delres).performClick();
        // The reset button asks first; the dialog's title and message are checked in English.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Are you sure?", shadowOf(dialog).getTitle().toString());
        assertEquals("All progress, medals and records will be reset.", shadowOf(dialog).getMessage().toString());
        // The labels are swapped against the usual roles: "No" is the positive button and "Yes"
        // the negative one.
        Button no = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("No", no.getText().toString());
        no.performClick();
        // No must close the dialog and leave every seeded file and the screen exactly as they
        // were.
        idle();

        assertFalse(dialog.isShowing());
        assertEquals(3, getInt("level_progress_bar_score"));
        assertEquals(120, getInt("progress_bar_score"));
        assertEquals(2, getInt("medals_films"));
        assertEquals(1, getInt("help_count"));
        assertEquals(85, getInt("score_films1"));
        assertEquals("85/100", getString("text_films1", "saved_text_films1"));
        assertEquals("85/100", text(settings, R.id.allPoints26));
        assertEquals("Level 3", text(settings, R.id.levelProgressBarText));
    }

    @Test
    public void resetYesClearsLevelMedalsRecordsAndGivesFiveHints() {
        storePlayedGame();
        Settings settings = openFromMenu().get();
        settings.findViewById(R.id.delres).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        Button yes = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("Yes", yes.getText().toString());
        // Yes clears progress and confirms with a toast once the looper is idled.
        yes.performClick();
        idle();

        assertFalse(dialog.isShowing());
        assertEquals("Progress has been reset", ShadowToast.getTextOfLatestToast());
        assertEquals(1, getInt("level_progress_bar_score"));
        assertEquals(0, getInt("progress_bar_score"));
        assertEquals("Level 1", getString("level_progress_bar_text", "progress_level"));
        // Every category's medal file is set to 0, including the ones the test never seeded.
        for (String medals : new String[] {"medals_films", "medals_serials", "medals_cartoons",
                "medals_animatedSeries", "medals_videogames"}) {
            assertEquals(medals, 0, getInt(medals));
        }
        // After a reset the player holds five hints, whatever count was stored before.
        assertEquals(5, getInt("help_count"));
        assertEquals(0, getInt("score_films1"));
        assertEquals(0, getInt("score_serials7"));
        assertEquals(0, getInt("score_videogames1"));
        // The record text becomes "0", not "0/100", and the field on screen shows the same.
        assertEquals("0", getString("text_videogames1", "saved_text_videogames1"));
        assertEquals("0", text(settings, R.id.allPoints26));
        assertEquals("0/9", text(settings, R.id.medals_films_text));
        assertEquals("Level 1", text(settings, R.id.levelProgressBarText));
        // The bar on screen follows the label: level 1, nothing gained.
        ProgressBar bar = settings.findViewById(R.id.levelProgressBar);
        // Level 1 uses a 100-point bar, so the tapped label reads "0/100".
        assertEquals(0, bar.getProgress());
        bar.performClick();
        assertEquals("0/100", text(settings, R.id.levelProgressBarScore));

        // Opened again from the menu, the screen loads the cleared records.
        settings.findViewById(R.id.back).performClick();
        assertEquals("0", text(openFromMenu().get(), R.id.allPoints39));
    }

    @Test
    public void otherAppsPanelTogglesAndTitlesOpenStorePagesAndBackReturnsToMenu() {
        Settings settings = openFromMenu().get();
        // The other-apps panel starts hidden; each tap on its header toggles it.
        View panel = settings.findViewById(R.id.list_otherApps);
        assertEquals(View.INVISIBLE, panel.getVisibility());
        settings.findViewById(R.id.other_apps).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());

        int[] titles = {R.id.app_world_attractions_title, R.id.app_dice_merge_title,
                R.id.app_treasures_title, R.id.app_associations_title, R.id.app_color_path_title};
        // Each title must start a view intent for the store page whose id ends with its name.
        String[] apps = {"worldattractions", "dicemerge", "worldtreasures", "guessword", "colorpath"};
        for (int i = 0; i < titles.length; i++) {
            settings.findViewById(titles[i]).performClick();
            Intent view = shadowOf(settings).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=zenbetix.od." + apps[i]),
                    view.getData());
        }
        settings.findViewById(R.id.other_apps).performClick();
        assertEquals(View.INVISIBLE, panel.getVisibility());

        // Back starts the menu and finishes Settings; building the menu from that intent checks it
        // starts without error.
        settings.findViewById(R.id.back).performClick();
        Intent back = shadowOf(settings).getNextStartedActivity();
        assertEquals(Main_menu.class.getName(), back.getComponent().getClassName());
        assertTrue(settings.isFinishing());
        Robolectric.buildActivity(Main_menu.class, back).setup();
    }
}
