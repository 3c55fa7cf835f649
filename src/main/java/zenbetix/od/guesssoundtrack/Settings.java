/*
 * Runs the settings screen: it shows the player's level bar, medal counts and per-level record
 * scores read from SharedPreferences, and lets the player change the UI language, reset all
 * progress, open other store pages or go back to Main_menu. onCreate binds every view, calls the
 * load methods to fill fields and views, sets the level bar from the loaded level number, then
 * installs click handlers. Each stored value has its own preference file, and most integers use
 * the key "null", because String.valueOf on the null Integer constants gives that text. A matching
 * save and load must therefore name the same file. Reset asks for confirmation, sets fields and
 * views to start values, then writes them back through the save methods, which read those same
 * fields and views. Choosing a language updates the resource configuration, recreates the activity
 * and stores a numeric code.
 */
package zenbetix.od.guesssoundtrack;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

/**
 * Implementing View.OnClickListener lets onCreate register the activity itself on views. Views
 * that later get their own anonymous listener no longer reach onClick below, because a view keeps
 * only its last listener. The switch handles only other_apps, the five app titles and back.
 */
public class Settings extends AppCompatActivity implements View.OnClickListener{
    /**
     * delres opens the reset dialog, back returns to Main_menu and curr_language opens the
     * language list; each gets its working handler in onCreate.
     */
    Button delres, back, curr_language;
    /**
     * list_languages is the language picker overlay and list_otherApps is the panel of other store
     * links; both are shown and hidden by changing their visibility.
     */
    FrameLayout list_languages, list_otherApps;
    /**
     * Language code set by the language handlers: 1 en, 2 de, 3 fr, 4 it, 5 es, 6 ru, 7 uk; 0
     * means none was picked in this instance. This class never loads it, so after recreate the new
     * instance starts at 0 again, while the stored value in curr_lang remains.
     */
    int curr_lang = 0;
    TextView deutsch, italiano, francais, espanol, russian, ukrainian, english;
    /**
     * One short clip shared by every click handler; it is created in onCreate and released in
     * onDestroy, so each recreated instance has its own player.
     */
    MediaPlayer AudioDownButton;
    /**
     * other_apps is the icon that toggles list_otherApps; the five title views below each open one
     * store page.
     */
    ImageView other_apps;
    TextView app_world_attractions_title, app_dice_merge_title, app_treasures_title, app_associations_title, app_color_path_title;
    /**
     * Toggle flag for list_otherApps: 0 means the next tap shows the panel and sets 1, 1 means the
     * next tap hides it and sets 0. It is not stored, so each new instance starts at 0.
     */
    int other_apps_stat = 0;

    //Levels and medals:
    ProgressBar levelProgressBar;
    /**
     * Holds the level title. saveLevelProgressBarText stores this view's current text, so whatever
     * it shows when reset runs is what gets written.
     */
    TextView levelProgressBarText;
    /**
     * Shows "progress/max" when the bar is tapped; it is hidden or shown by the bar's click
     * handler.
     */
    TextView levelProgressBarScore;
    /**
     * progressBar is the point count within the current level, progressBarLevel the level number
     * (1 when nothing is stored), and ProgressBarScoreVisibility a 0/1 flag for whether the score
     * text was last shown. The flag is not stored, so it restarts at 0 on each creation.
     */
    int progressBar = 0, progressBarLevel = 0, ProgressBarScoreVisibility = 0;
    /**
     * Each medal view shows "count/maximum"; the maxima are fixed in code as 9, 6, 6, 3 and 3 for
     * films, serials, cartoons, animated series and videogames.
     */
    TextView medals_films_text, medals_serials_text, medals_cartoons_text, medals_animated_series_text, medals_videogames_text;
    /**
     * Medal counts are read by the load methods and zeroed by reset; nothing else in this class
     * changes them.
     */
    int medals_films = 0, medals_serials = 0, medals_cartoons = 0, medals_animatedSeries = 0, medals_videogames = 0;
    /**
     * Not loaded here. Reset sets it to 5 and saveHelp writes it, so after a reset the help_count
     * file holds 5 whatever was stored before.
     */
    int helpCount = 0;

    //Records:
    TextView allPoints26, allPoints27, allPoints28, allPoints29, allPoints30, allPoints31, allPoints32, allPoints33, allPoints34, allPoints35, allPoints36, allPoints37,allPoints38,allPoints39,allPoints41, allPoints42, allPoints43, allPoints44, allPoints45, allPoints46, allPoints47, allPoints49, allPoints50, allPoints51,allPoints52,allPoints53,allPoints54,allPoints55,allPoints56;
    /**
     * Each int pairs with the allPoints view of the same number. The view text and the int are
     * stored in separate files (text_* and score_*). onCreate loads both but displays only the
     * stored text; the ints are read back and written again only on reset.
     */
    int playerPoints26 = 0, playerPoints27 = 0, playerPoints28 = 0, playerPoints29 = 0, playerPoints30 = 0, playerPoints31 = 0, playerPoints32 = 0, playerPoints33 = 0, playerPoints34 = 0, playerPoints35 = 0, playerPoints36 = 0, playerPoints37 = 0, playerPoints38 = 0, playerPoints39 = 0,playerPoints41 = 0,playerPoints42 = 0,playerPoints43 = 0,playerPoints44 = 0,playerPoints45 = 0,playerPoints46 = 0,playerPoints47 = 0,playerPoints49 = 0,playerPoints50 = 0,playerPoints51 = 0,playerPoints52 = 0,playerPoints53 = 0,playerPoints54 = 0,playerPoints55 = 0,playerPoints56 = 0;




    /**
     * Setup order matters: setContentView must come before findViewById, the load methods must run
     * after the views are bound because they call setText, and the level block must follow
     * loadLevelProgressBarScore because it reads progressBarLevel.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings);
        // setFlags changes only the bits in the mask, and both arguments are FLAG_FULLSCREEN, so
        // the status bar is hidden and the other window flags stay as they were.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN ,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Registering a listener also makes the overlay clickable, so taps on it are consumed by
        // it and do not pass to views underneath. onClick has no case for its id, so those taps do
        // nothing.
        list_languages = (FrameLayout) findViewById(R.id.list_languages);
        list_languages.setOnClickListener(this);
        // Like list_languages, this panel consumes taps but has no case in onClick; the links
        // inside it are separate views with their own cases.
        list_otherApps = (FrameLayout) findViewById(R.id.list_otherApps);
        list_otherApps.setOnClickListener(this);
        levelProgressBar = findViewById(R.id.levelProgressBar);
        // This registration is replaced later in onCreate by the anonymous listener that toggles
        // the score text.
        levelProgressBar.setOnClickListener(this);
        delres = findViewById(R.id.delres);
        // Replaced further down by the anonymous listener that plays the sound and opens the reset
        // dialog; the switch in onClick has no case for delres.
        delres.setOnClickListener(this);
        back = findViewById(R.id.back);
        back.setOnClickListener(this);
        curr_language = findViewById(R.id.curr_language);
        // Replaced further down by the anonymous listener that shows the language list.
        curr_language.setOnClickListener(this);
        other_apps = findViewById(R.id.other_apps);
        // other_apps and the five titles keep this activity as their listener, so their taps go to
        // the switch in onClick.
        other_apps.setOnClickListener(this);
        app_world_attractions_title = findViewById(R.id.app_world_attractions_title);
        app_world_attractions_title.setOnClickListener(this);
        app_dice_merge_title = findViewById(R.id.app_dice_merge_title);
        app_dice_merge_title.setOnClickListener(this);
        app_treasures_title = findViewById(R.id.app_treasures_title);
        app_treasures_title.setOnClickListener(this);
        app_associations_title = findViewById(R.id.app_associations_title);
        app_associations_title.setOnClickListener(this);
        app_color_path_title = findViewById(R.id.app_color_path_title);
        app_color_path_title.setOnClickListener(this);
        english = findViewById(R.id.english);
        // Each language view is registered here but then gets its own anonymous listener further
        // down, which is the one that runs.
        english.setOnClickListener(this);
        deutsch = findViewById(R.id.deutsch);
        deutsch.setOnClickListener(this);
        francais = findViewById(R.id.francais);
        francais.setOnClickListener(this);
        italiano = findViewById(R.id.italiano);
        italiano.setOnClickListener(this);
        espanol = findViewById(R.id.espanol);
        espanol.setOnClickListener(this);
        russian = findViewById(R.id.russian);
        russian.setOnClickListener(this);
        ukrainian = findViewById(R.id.ukrainian);
        ukrainian.setOnClickListener(this);
        // These views only display values and get no listener.
        levelProgressBarText = findViewById(R.id.levelProgressBarText);
        levelProgressBarScore = findViewById(R.id.levelProgressBarScore);
        medals_films_text = findViewById(R.id.medals_films_text);
        medals_serials_text = findViewById(R.id.medals_serials_text);
        medals_cartoons_text = findViewById(R.id.medals_cartoons_text);
        medals_animated_series_text = findViewById(R.id.medals_animated_series_text);
        medals_videogames_text = findViewById(R.id.medals_videogames_text);
        // Record views by number: 26–32 are films records 1–7, 33–39 serials 1–7, 41–47 cartoons
        // 1–7, 49–55 animated series 1–7 and 56 videogames 1, matching the preference file names
        // used by their load and save methods.
        allPoints26 = findViewById(R.id.allPoints26);
        allPoints27 = findViewById(R.id.allPoints27);
        allPoints28 = findViewById(R.id.allPoints28);
        allPoints29 = findViewById(R.id.allPoints29);
        allPoints30 = findViewById(R.id.allPoints30);
        allPoints31 = findViewById(R.id.allPoints31);
        allPoints32 = findViewById(R.id.allPoints32);
        allPoints33 = findViewById(R.id.allPoints33);
        allPoints34 = findViewById(R.id.allPoints34);
        allPoints35 = findViewById(R.id.allPoints35);
        allPoints36 = findViewById(R.id.allPoints36);
        allPoints37 = findViewById(R.id.allPoints37);
        allPoints38 = findViewById(R.id.allPoints38);
        allPoints39 = findViewById(R.id.allPoints39);
        allPoints41 = findViewById(R.id.allPoints41);
        allPoints42 = findViewById(R.id.allPoints42);
        allPoints43 = findViewById(R.id.allPoints43);
        allPoints44 = findViewById(R.id.allPoints44);
        allPoints45 = findViewById(R.id.allPoints45);
        allPoints46 = findViewById(R.id.allPoints46);
        allPoints47 = findViewById(R.id.allPoints47);
        allPoints49 = findViewById(R.id.allPoints49);
        allPoints50 = findViewById(R.id.allPoints50);
        allPoints51 = findViewById(R.id.allPoints51);
        allPoints52 = findViewById(R.id.allPoints52);
        allPoints53 = findViewById(R.id.allPoints53);
        allPoints54 = findViewById(R.id.allPoints54);
        allPoints55 = findViewById(R.id.allPoints55);
        allPoints56 = findViewById(R.id.allPoints56);
        // MediaPlayer.create returns null if the clip cannot be prepared; onDestroy checks for
        // null before release.
        AudioDownButton = MediaPlayer.create(this, R.raw.down_button);
        // The animations are final locals so the anonymous listeners below can capture them. anim
        // is the press fade for buttons, anim2 plays when the score text appears and anim3 when it
        // disappears.
        final Animation anim = AnimationUtils.loadAnimation(this, R.anim.button_alpha);
        final Animation anim2 = AnimationUtils.loadAnimation(this, R.anim.alpha_down_trans);
        final Animation anim3 = AnimationUtils.loadAnimation(this, R.anim.alpha_up_trans);

        //LEVELS
        loadLevelProgressBarText();
        // Must run before the level block: it sets progressBarLevel, which chooses the title and
        // the bar's maximum.
        loadLevelProgressBarScore();
        // Reads the points within the level; the bar is set to this value after its maximum is
        // chosen.
        loadProgressBarScore();

        //MEDALS
        loadMedalsFilms();
        loadMedalsSerials();
        loadMedalsCartoons();
        loadMedalsAnimatedSeries();
        loadMedalsVideogames();

        //RECORDS
        loadText26();
        loadScore26();
        loadText27();
        loadScore27();
        loadText28();
        loadScore28();
        loadText29();
        loadScore29();
        loadText30();
        loadScore30();
        loadText31();
        loadScore31();
        loadText32();
        loadScore32();
        loadText33();
        loadScore33();
        loadText34();
        loadScore34();
        loadText35();
        loadScore35();
        loadText36();
        loadScore36();
        loadText37();
        loadScore37();
        loadText38();
        loadScore38();
        loadText39();
        loadScore39();
        loadText41();
        loadScore41();
        loadText42();
        loadScore42();
        loadText43();
        loadScore43();
        loadText44();
        loadScore44();
        loadText45();
        loadScore45();
        loadText46();
        loadScore46();
        loadText47();
        loadScore47();
        loadText49();
        loadScore49();
        loadText50();
        loadScore50();
        loadText51();
        loadScore51();
        loadText52();
        loadScore52();
        loadText53();
        loadScore53();
        loadText54();
        loadScore54();
        loadText55();
        loadScore55();
        loadText56();
        loadScore56();

        // Tapping only plays the sound, animates and opens the confirmation dialog; nothing is
        // cleared until the user confirms in reset_results.
        delres.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AudioDownButton.start();
                delres.startAnimation(anim);
                reset_results();
            }
        });

        //LEVELS PROGRESS BAR:
        levelProgressBarText.setText(R.string.level1);
        // Level to maximum: 2→150, 3→200, and so on in steps of 50 up to 9→500. Worked example: a
        // stored level 5 with 120 points gives title level5, maximum 300, and a bar filled 120/300
        // = 40%.
        if (progressBarLevel == 2){
            levelProgressBarText.setText(R.string.level2);
            levelProgressBar.setMax(150);
        }
        if (progressBarLevel == 3){
            levelProgressBarText.setText(R.string.level3);
            levelProgressBar.setMax(200);
        }
        if (progressBarLevel == 4){
            levelProgressBarText.setText(R.string.level4);
            levelProgressBar.setMax(250);
        }
        if (progressBarLevel == 5){
            levelProgressBarText.setText(R.string.level5);
            levelProgressBar.setMax(300);
        }
        if (progressBarLevel == 6){
            levelProgressBarText.setText(R.string.level6);
            levelProgressBar.setMax(350);
        }
        if (progressBarLevel == 7){
            levelProgressBarText.setText(R.string.level7);
            levelProgressBar.setMax(400);
        }
        if (progressBarLevel == 8){
            levelProgressBarText.setText(R.string.level8);
            levelProgressBar.setMax(450);
        }
        if (progressBarLevel == 9){
            levelProgressBarText.setText(R.string.level9);
            levelProgressBar.setMax(500);
        }
        // Level 10 keeps the same maximum of 500 as level 9.
        if (progressBarLevel == 10){
            levelProgressBarText.setText(R.string.level10);
            levelProgressBar.setMax(500);
        }
        // Levels 11 to 13 share a maximum of 600.
        if (progressBarLevel == 11){
            levelProgressBarText.setText(R.string.level11);
            levelProgressBar.setMax(600);
        }
        if (progressBarLevel == 12){
            levelProgressBarText.setText(R.string.level12);
            levelProgressBar.setMax(600);
        }
        if (progressBarLevel == 13){
            levelProgressBarText.setText(R.string.level13);
            levelProgressBar.setMax(600);
        }
        // Levels 14 to 16 share a maximum of 700.
        if (progressBarLevel == 14){
            levelProgressBarText.setText(R.string.level14);
            levelProgressBar.setMax(700);
        }
        if (progressBarLevel == 15){
            levelProgressBarText.setText(R.string.level15);
            levelProgressBar.setMax(700);
        }
        if (progressBarLevel == 16){
            levelProgressBarText.setText(R.string.level16);
            levelProgressBar.setMax(700);
        }
        // Levels 17 to 19 share a maximum of 800.
        if (progressBarLevel == 17){
            levelProgressBarText.setText(R.string.level17);
            levelProgressBar.setMax(800);
        }
        if (progressBarLevel == 18){
            levelProgressBarText.setText(R.string.level18);
            levelProgressBar.setMax(800);
        }
        if (progressBarLevel == 19){
            levelProgressBarText.setText(R.string.level19);
            levelProgressBar.setMax(800);
        }
        // Level 20 is the highest level given a branch, with a maximum of 900.
        if (progressBarLevel == 20){
            levelProgressBarText.setText(R.string.level20);
            levelProgressBar.setMax(900);
        }
        // The progress is set after the maximum so it is measured against the level's maximum.
        // ProgressBar clamps progress to its maximum, so 180 points at level 3 shows 180 of 200,
        // while the same value set against a smaller earlier maximum would show a full bar.
        levelProgressBar.setProgress(progressBar);

        // This listener replaces the activity as the bar's listener, so bar taps never reach
        // onClick.
        levelProgressBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is rebuilt on every tap from the current points and the bar's maximum,
                // for example "120/300" at level 5. It runs before the branch, so the text is
                // current whichever way the toggle goes.
                levelProgressBarScore.setText(progressBar + "/" + levelProgressBar.getMax());
                // Flag 0 fades the text in with anim2 and sets 1; flag 1 fades it out with anim3
                // and sets 0. Because the flag starts at 0 in each instance, the first tap always
                // shows the text.
                if (ProgressBarScoreVisibility == 0){
                    levelProgressBarScore.startAnimation(anim2);
                    levelProgressBarScore.setVisibility(View.VISIBLE);
                    ProgressBarScoreVisibility = 1;
                } else {
                    levelProgressBarScore.startAnimation(anim3);
                    levelProgressBarScore.setVisibility(View.INVISIBLE);
                    ProgressBarScoreVisibility = 0;
                }
            }
        });

        // Only shows the picker. In this class only a language choice sets it INVISIBLE again,
        // because taps on the overlay itself do nothing.
        curr_language.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AudioDownButton.start();
                list_languages.setVisibility(View.VISIBLE);
            }
        });
        // Each language handler plays the sound, applies the locale, stores its numeric code and
        // hides the list. setLocale calls recreate, but the handler still runs to its end on this
        // instance, so saveLang and the hide take effect before the activity is rebuilt.
        english.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AudioDownButton.start();
                setLocale("en");
                curr_lang = 1;
                saveLang();
                list_languages.setVisibility(View.INVISIBLE);
            }
        });
        deutsch.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AudioDownButton.start();
                setLocale("de");
                curr_lang = 2;
                saveLang();
                list_languages.setVisibility(View.INVISIBLE);
            }
        });
        francais.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AudioDownButton.start();
                setLocale("fr");
                curr_lang = 3;
                saveLang();
                list_languages.setVisibility(View.INVISIBLE);
            }
        });
        italiano.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AudioDownButton.start();
                setLocale("it");
                curr_lang = 4;
                saveLang();
                list_languages.setVisibility(View.INVISIBLE);
            }
        });
        espanol.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AudioDownButton.start();
                setLocale("es");
                curr_lang = 5;
                saveLang();
                list_languages.setVisibility(View.INVISIBLE);
            }
        });
        russian.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AudioDownButton.start();
                setLocale("ru");
                curr_lang = 6;
                saveLang();
                list_languages.setVisibility(View.INVISIBLE);
            }
        });
        // Code 7 is the highest value curr_lang takes in this class.
        ukrainian.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AudioDownButton.start();
                setLocale("uk");
                curr_lang = 7;
                saveLang();
                list_languages.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Also runs when recreate rebuilds the screen after a language change; the new instance
     * creates its own player in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards against a null player, which MediaPlayer.create returns if the clip could not be
        // prepared. After release the player must not be started again.
        if (AudioDownButton != null) {
            AudioDownButton.release();
        }
    }

    /**
     * Builds a new Configuration that carries only the chosen locale, applies it to this
     * activity's resources with the current display metrics, then recreates the activity so every
     * view is inflated again and reads strings in the new language.
     */
    public void setLocale(String lang) {
        // The argument is a bare two-letter language code from the handlers (en, de, fr, it, es,
        // ru, uk), with no country part.
        Locale myLocale = new Locale(lang);
        Configuration conf = new Configuration();
        conf.setLocale(myLocale);
        getResources().updateConfiguration(conf, getBaseContext().getResources().getDisplayMetrics());
        // recreate destroys and rebuilds this activity. onCreate runs again, so every load method
        // and string lookup is repeated under the new locale.
        recreate();
    }

    /**
     * Shows a confirmation dialog that cannot be dismissed by back or by tapping outside, so it
     * closes only through one of its two buttons. The "yes" label sits on the negative button and
     * "no" on the positive one, so the reset logic is attached to BUTTON_NEGATIVE.
     */
    public void reset_results() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
        builder.setTitle(R.string.are_you_sure)
                .setMessage(R.string.will_be_reset)
                .setCancelable(false)
                .setNegativeButton(R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // The reset first sets every field and view to its start value, then saves
                        // them all. The save methods read those fields and view texts, so saving
                        // before the assignments would write the old values back.
                        AudioDownButton.start();

                        //LEVELS:
                        levelProgressBarText.setText(R.string.level1);
                        progressBarLevel = 1;
                        progressBar = 0;
                        levelProgressBar.setMax(100);
                        levelProgressBar.setProgress(progressBar);

                        //MEDALS:
                        medals_films = 0;
                        medals_serials = 0;
                        medals_cartoons = 0;
                        medals_animatedSeries = 0;
                        medals_videogames = 0;
                        // The denominators match those used by the medal loaders, so the screen
                        // looks the same before and after a reload.
                        medals_films_text.setText("0/9");
                        medals_serials_text.setText("0/6");
                        medals_cartoons_text.setText("0/6");
                        medals_animated_series_text.setText("0/3");
                        medals_videogames_text.setText("0/3");

                        // helpCount is set only here, and saveHelp below writes it.
                        helpCount = 5;

                        //RECORDS:
                        allPoints26.setText("0");
                        playerPoints26 = 0;
                        allPoints27.setText("0");
                        playerPoints27 = 0;
                        allPoints28.setText("0");
                        playerPoints28 = 0;
                        allPoints29.setText("0");
                        playerPoints29 = 0;
                        allPoints30.setText("0");
                        playerPoints30 = 0;
                        allPoints31.setText("0");
                        playerPoints31 = 0;
                        allPoints32.setText("0");
                        playerPoints32 = 0;
                        allPoints33.setText("0");
                        playerPoints33 = 0;
                        allPoints34.setText("0");
                        playerPoints34 = 0;
                        allPoints35.setText("0");
                        playerPoints35 = 0;
                        allPoints36.setText("0");
                        playerPoints36 = 0;
                        allPoints37.setText("0");
                        playerPoints37 = 0;
                        allPoints38.setText("0");
                        playerPoints38 = 0;
                        allPoints39.setText("0");
                        playerPoints39 = 0;
                        allPoints41.setText("0");
                        playerPoints41 = 0;
                        allPoints42.setText("0");
                        playerPoints42 = 0;
                        allPoints43.setText("0");
                        playerPoints43 = 0;
                        allPoints44.setText("0");
                        playerPoints44 = 0;
                        allPoints45.setText("0");
                        playerPoints45 = 0;
                        allPoints46.setText("0");
                        playerPoints46 = 0;
                        allPoints47.setText("0");
                        playerPoints47 = 0;
                        allPoints49.setText("0");
                        playerPoints49 = 0;
                        allPoints50.setText("0");
                        playerPoints50 = 0;
                        allPoints51.setText("0");
                        playerPoints51 = 0;
                        allPoints52.setText("0");
                        playerPoints52 = 0;
                        allPoints53.setText("0");
                        playerPoints53 = 0;
                        allPoints54.setText("0");
                        playerPoints54 = 0;
                        allPoints55.setText("0");
                        playerPoints55 = 0;
                        allPoints56.setText("0");
                        playerPoints56 = 0;

                        // Stores the level1 title as the current locale resolves it; onCreate
                        // replaces the shown title from the level number anyway.
                        saveLevelProgressBarText();
                        saveLevelProgressBarScore();
                        saveProgressBarScore();
                        // Medal saves write only the counts; the "n/max" text is rebuilt when the
                        // medals are loaded.
                        saveMedalsFilms();
                        saveMedalsSerials();
                        saveMedalsCartoons();
                        saveMedalsAnimatedSeries();
                        saveMedalsVideogames();
                        // Writes 5 into help_count under the key "null".
                        saveHelp();
                        // Every record is saved as both its text and its int, so both files of
                        // each pair agree after a reset.
                        saveText26();
                        saveScore26();
                        saveText27();
                        saveScore27();
                        saveText28();
                        saveScore28();
                        saveText29();
                        saveScore29();
                        saveText30();
                        saveScore30();
                        saveText31();
                        saveScore31();
                        saveText32();
                        saveScore32();
                        saveText33();
                        saveScore33();
                        saveText34();
                        saveScore34();
                        saveText35();
                        saveScore35();
                        saveText36();
                        saveScore36();
                        saveText37();
                        saveScore37();
                        saveText38();
                        saveScore38();
                        saveText39();
                        saveScore39();
                        saveText41();
                        saveScore41();
                        saveText42();
                        saveScore42();
                        saveText43();
                        saveScore43();
                        saveText44();
                        saveScore44();
                        saveText45();
                        saveScore45();
                        saveText46();
                        saveScore46();
                        saveText47();
                        saveScore47();
                        saveText49();
                        saveScore49();
                        saveText50();
                        saveScore50();
                        saveText51();
                        saveScore51();
                        saveText52();
                        saveScore52();
                        saveText53();
                        saveScore53();
                        saveText54();
                        saveScore54();
                        saveText55();
                        saveScore55();
                        saveText56();
                        saveScore56();
                        // The toast uses the application context, so it stays visible while the
                        // dialog closes.
                        Toast.makeText(getApplicationContext(), R.string.reset_done, Toast.LENGTH_SHORT).show();
                        dialog.cancel();
                    }
                })
                .setPositiveButton(R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        // The dialog's buttons exist only once it has been created and shown, because
        // AlertDialog.getButton returns null before that; so styling comes after show().
        AlertDialog alert = builder.create();
        alert.show();
        Button nbutton = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
        // Both buttons get a dark blue color, 15 by 5 pixel padding and the bluebutton drawable as
        // their background.
        nbutton.setBackgroundColor(Color.rgb(14,47,65));
        nbutton.setPadding(15,5,15,5);
        nbutton.setBackground(getResources().getDrawable(R.drawable.bluebutton));
        Button pbutton = alert.getButton(DialogInterface.BUTTON_POSITIVE);
        pbutton.setBackgroundColor(Color.rgb(14,47,65));
        pbutton.setPadding(15,5,15,5);
        pbutton.setBackground(getResources().getDrawable(R.drawable.bluebutton));
    }

    /**
     * Receives taps only from views that still have the activity as their listener. Views with no
     * case, such as list_languages and list_otherApps, fall through the switch and do nothing.
     */
    @Override
    public void onClick(View v) {
        switch(v.getId()){
            // The other_apps icon animates, plays the sound and toggles list_otherApps using
            // other_apps_stat, so taps alternate between showing and hiding the panel.
            case R.id.other_apps:{
                Animation anim = AnimationUtils.loadAnimation(this, R.anim.button_alpha);
                other_apps.startAnimation(anim);
                AudioDownButton.start();
                if (other_apps_stat == 0){
                    list_otherApps.setVisibility(View.VISIBLE);
                    other_apps_stat = 1;
                }
                else{
                    list_otherApps.setVisibility(View.INVISIBLE);
                    other_apps_stat = 0;
                }
                break;
            }
            // Each app title plays the sound and starts an ACTION_VIEW intent for that app's store
            // page, so the system picks which installed app opens the URL.
            case R.id.app_world_attractions_title:{
                AudioDownButton.start();
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=zenbetix.od.worldattractions")));
                break;
            }
            case R.id.app_dice_merge_title:{
                AudioDownButton.start();
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=zenbetix.od.dicemerge")));
                break;
            }
            case R.id.app_treasures_title:{
                AudioDownButton.start();
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=zenbetix.od.worldtreasures")));
                break;
            }
            case R.id.app_associations_title:{
                AudioDownButton.start();
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=zenbetix.od.guessword")));
                break;
            }
            case R.id.app_color_path_title:{
                AudioDownButton.start();
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=zenbetix.od.colorpath")));
                break;
            }
            // Opens Main_menu and finishes this activity so it leaves the back stack; coming back
            // later creates a fresh instance that reloads everything from preferences.
            case R.id.back:{
                Animation anim = AnimationUtils.loadAnimation(this, R.anim.button_alpha);
                back.startAnimation(anim);
                AudioDownButton.start();
                Intent intent = new Intent(this, Main_menu.class);
                startActivity(intent);
                finish();
                break;
            }
        }
    }

    /**
     * Null like the other Integer key constants, so String.valueOf gives the key "null" inside the
     * curr_lang file.
     */
    final Integer CURR_LANG = null;
    /**
     * Writes curr_lang to the curr_lang file. commit writes synchronously and returns a success
     * flag, which is not checked here. This class never reads the file back.
     */
    private void saveLang() {
        sPref = getSharedPreferences("curr_lang", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putInt(String.valueOf(CURR_LANG), curr_lang);
        ed.commit();
    }

    //RECORDS LOAD AND SAVE//
    SharedPreferences sPref;
    //FILMS
    final String SAVED_TEXT_OBJECT_LV1 = "saved_text_films1";
    /**
     * Like every Integer key constant in this class it is null, so String.valueOf turns it into
     * the key "null". Score files differ only by file name, so a load must use exactly the file
     * name its save used.
     */
    final Integer SAVED_SCORE_OBJECT_LV1 = null;
    /**
     * Stores the record's text as it currently appears in the view; in this class it is called
     * only by the reset handler, after the view was set to "0".
     */
    private void saveText26() {
        sPref = getSharedPreferences("text_films1", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putString(SAVED_TEXT_OBJECT_LV1, allPoints26.getText().toString());
        ed.commit();
    }
    /**
     * Returns "" when the file has no entry, which leaves the view blank for a record never saved.
     */
    private void loadText26() {
        sPref = getSharedPreferences("text_films1", MODE_PRIVATE);
        String savedText = sPref.getString(SAVED_TEXT_OBJECT_LV1, "");
        allPoints26.setText(savedText);
    }
    /**
     * Stores playerPoints26 under the key "null" in score_films1, separate from the text stored in
     * text_films1.
     */
    private void saveScore26() {
        sPref = getSharedPreferences("score_films1", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putInt(String.valueOf(SAVED_SCORE_OBJECT_LV1), playerPoints26);
        ed.commit();
    }
    /**
     * Returns 0 when the file has no entry. The value is kept in the field but not shown; the
     * screen shows the loaded text instead.
     */
    private void loadScore26() {
        sPref = getSharedPreferences("score_films1", MODE_PRIVATE);
        playerPoints26 = sPref.getInt(String.valueOf(SAVED_SCORE_OBJECT_LV1), 0);
    }
    /**
     * Films record 2 pairs allPoints27 and playerPoints27 with the files text_films2 and
     * score_films2, and works the same way as record 1.
     */
    final String SAVED_TEXT_OBJECT_LV2 = "saved_text_films2";
    final Integer SAVED_SCORE_OBJECT_LV2 = null;
    private void saveText27() {
        sPref = getSharedPreferences("text_films2", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putString(SAVED_TEXT_OBJECT_LV2, allPoints27.getText().toString());
        ed.commit();
    }
    private void loadText27() {
        sPref = getSharedPreferences("text_films2", MODE_PRIVATE);
        String savedText = sPref.getString(SAVED_TEXT_OBJECT_LV2, "");
        allPoints27.setText(savedText);
    }
    private void saveScore27() {
        sPref = getSharedPreferences("score_films2", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putInt(String.valueOf(SAVED_SCORE_OBJECT_LV2), playerPoints27);
        ed.commit();
    }
    private void loadScore27() {
        sPref = getSharedPreferences("score_films2", MODE_PRIVATE);
        playerPoints27 = sPref.getInt(String.valueOf(SAVED_SCORE_OBJECT_LV2), 0);
    }
    /**
     * Films record 3 uses text_films3 and score_films3 for allPoints28 and playerPoints28.
     */
    final String SAVED_TEXT_OBJECT_LV3 = "saved_text_films3";
    final Integer SAVED_SCORE_OBJECT_LV3 = null;
    private void saveText28() {
        sPref = getSharedPreferences("text_films3", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putString(SAVED_TEXT_OBJECT_LV3, allPoints28.getText().toString());
        ed.commit();
    }
    private void loadText28() {
        sPref = getSharedPreferences("text_films3", MODE_PRIVATE);
        String savedText = sPref.getString(SAVED_TEXT_OBJECT_LV3, "");
        allPoints28.setText(savedText);
    }
    private void saveScore28() {
        sPref = getSharedPreferences("score_films3", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putInt(String.valueOf(SAVED_SCORE_OBJECT_LV3), playerPoints28);
        ed.commit();
    }
    private void loadScore28() {
        sPref = getSharedPreferences("score_films3", MODE_PRIVATE);
        playerPoints28 = sPref.getInt(String.valueOf(SAVED_SCORE_OBJECT_LV3), 0);
    }
    /**
     * Films record 4 uses text_films4 and score_films4 for allPoints29 and playerPoints29.
     */
    final String SAVED_TEXT_OBJECT_LV4 = "saved_text_films4";
    final Integer SAVED_SCORE_OBJECT_LV4 = null;
    private void saveText29() {
        sPref = getSharedPreferences("text_films4", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putString(SAVED_TEXT_OBJECT_LV4, allPoints29.getText().toString());
        ed.commit();
    }
    private void loadText29() {
        sPref = getSharedPreferences("text_films4", MODE_PRIVATE);
        String savedText = sPref.getString(SAVED_TEXT_OBJECT_LV4, "");
        allPoints29.setText(savedText);
    }
    private void saveScore29() {
        sPref = getSharedPreferences("score_films4", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putInt(String.valueOf(SAVED_SCORE_OBJECT_LV4), playerPoints29);
        ed.commit();
    }
    private void loadScore29() {
        sPref = getSharedPreferences("score_films4", MODE_PRIVATE);
        playerPoints29 = sPref.getInt(String.valueOf(SAVED_SCORE_OBJECT_LV4), 0);
    }
    /**
     * Films record 5 uses text_films5 and score_films5 for allPoints30 and playerPoints30.
     */
    final String SAVED_TEXT_OBJECT_LV5 = "saved_text_films5";
    final Integer SAVED_SCORE_OBJECT_LV5 = null;
    private void saveText30() {
        sPref = getSharedPreferences("text_films5", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putString(SAVED_TEXT_OBJECT_LV5, allPoints30.getText().toString());
        ed.commit();
    }
    private void loadText30() {
        sPref = getSharedPreferences("text_films5", MODE_PRIVATE);
        String savedText = sPref.getString(SAVED_TEXT_OBJECT_LV5, "");
        allPoints30.setText(savedText);
    }
    private void saveScore30() {
        sPref = getSharedPreferences("score_films5", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putInt(String.valueOf(SAVED_SCORE_OBJECT_LV5), playerPoints30);
        ed.commit();
    }
    private void loadScore30() {
        sPref = getSharedPreferences("score_films5", MODE_PRIVATE);
        playerPoints30 = sPref.getInt(String.valueOf(SAVED_SCORE_OBJECT_LV5), 0);
    }
    /**
     * Films record 6 uses text_films6 and score_films6 for allPoints31 and playerPoints31.
     */
    final String SAVED_TEXT_OBJECT_LV6 = "saved_text_films6";
    final Integer SAVED_SCORE_OBJECT_LV6 = null;
    private void saveText31() {
        sPref = getSharedPreferences("text_films6", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putString(SAVED_TEXT_OBJECT_LV6, allPoints31.getText().toString());
        ed.commit();
    }
    private void loadText31() {
        sPref = getSharedPreferences("text_films6", MODE_PRIVATE);
        String savedText = sPref.getString(SAVED_TEXT_OBJECT_LV6, "");
        allPoints31.setText(savedText);
    }
    private void saveScore31() {
        sPref = getSharedPreferences("score_films6", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putInt(String.valueOf(SAVED_SCORE_OBJECT_LV6), playerPoints31);
        ed.commit();
    }
    private void loadScore31() {
        sPref = getSharedPreferences("score_films6", MODE_PRIVATE);
        playerPoints31 = sPref.getInt(String.valueOf(SAVED_SCORE_OBJECT_LV6), 0);
    }
    /**
     * Films record 7, the last films record, uses text_films7 and score_films7 for allPoints32 and
     * playerPoints32.
     */
    final String SAVED_TEXT_OBJECT_LV7 = "saved_text_films7";
    final Integer SAVED_SCORE_OBJECT_LV7 = null;
    private void saveText32() {
        sPref = getSharedPreferences("text_films7", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putString(SAVED_TEXT_OBJECT_LV7, allPoints32.getText().toString());
        ed.commit();
    }
    private void loadText32() {
        sPref = getSharedPreferences("text_films7", MODE_PRIVATE);
        String savedText = sPref.getString(SAVED_TEXT_OBJECT_LV7, "");
        allPoints32.setText(savedText);
    }
    private void saveScore32() {
        sPref = getSharedPreferences("score_films7", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putInt(String.valueOf(SAVED_SCORE_OBJECT_LV7), playerPoints32);
        ed.commit();
    }
    private void loadScore32() {
        sPref = getSharedPreferences("score_films7", MODE_PRIVATE);
        playerPoints32 = sPref.getInt(String.valueOf(SAVED_SCORE_OBJECT_LV7), 0);
    }

    //SERIALS
    final String SAVED_TEXT_FLAGS_COUNTRY_LV1 = "saved_text_serials1";
    /**
     * Serials records 1 to 7 map to allPoints33–39 and playerPoints33–39, stored in
     * text_serials1–7 and score_serials1–7. The text keys are the saved_text_serials strings and
     * every score key is "null".
     */
    final Integer SAVED_SCORE_FLAGS_COUNTRY_LV1 = null;
    private void saveText33() {
        sPref = getSharedPreferences("text_serials1", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putString(SAVED_TEXT_FLAGS_COUNTRY_LV1, allPoints33.getText().toString());
        ed.commit();
    }
    /**
     * Returns "" if serials record 1 was never saved, so its view stays empty until a game or a
     * reset writes it.
     */
    private void loadText33() {
        sPref = getSharedPreferences("text_serials1", MODE_PRIVATE);
        String savedText = sPref.getString(SAVED_TEXT_FLAGS_COUNTRY_LV1, "");
        allPoints33.setText(savedText);
    }
    private void saveScore33() {
        sPref = getSharedPreferences("score_serials1", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putInt(String.valueOf(SAVED_SCORE_FLAGS_COUNTRY_LV1), playerPoints33);
        ed.commit();
    }
    /**
     * Reads 0 when score_serials1 has no entry.
     */
    private void loadScore33() {
        sPref = getSharedPreferences("score_serials1", MODE_PRIVATE);
        playerPoints33 = sPref.getInt(String.valueOf(SAVED_SCORE_FLAGS_COUNTRY_LV1), 0);
    }
    final String SAVED_TEXT_FLAGS_COUNTRY_LV2 = "saved_text_serials2";
    final Integer SAVED_SCORE_FLAGS_COUNTRY_LV2 = null;
    private void saveText34() {
        sPref = getSharedPreferences("text_serials2", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putString(SAVED_TEXT_FLAGS_COUNTRY_LV2, allPoints34.getText().toString());
        ed.commit();
    }
    private void loadText34() {
        sPref = getSharedPreferences("text_serials2", MODE_PRIVATE);
        String savedText = sPref.getString(SAVED_TEXT_FLAGS_COUNTRY_LV2, "");
        allPoints34.setText(savedText);
    }
    private void saveScore34() {
        sPref = getSharedPreferences("score_serials2", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putInt(String.valueOf(SAVED_SCORE_FLAGS_COUNTRY_LV2), playerPoints34);
        ed.commit();
    }
    private void loadScore34() {
        sPref = getSharedPreferences("score_serials2", MODE_PRIVATE);
        playerPoints34 = sPref.getInt(String.valueOf(SAVED_SCORE_FLAGS_COUNTRY_LV2), 0);
    }
    /**
     * Serials record 3 uses text_serials3 and score_serials3; the other serials records differ
     * only in the number.
     */
    final String SAVED_TEXT_FLAGS_COUNTRY_LV3 = "saved_text_serials3";
    final Integer SAVED_SCORE_FLAGS_COUNTRY_LV3 = null;
    private void saveText35() {
        sPref = getSharedPreferences("text_serials3", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putString(SAVED_TEXT_FLAGS_COUNTRY_LV3, allPoints35.getText().toString());
        ed.commit();
    }
    private void loadText35() {
        sPref = getSharedPreferences("text_serials3", MODE_PRIVATE);
        String savedText = sPref.getString(SAVED_TEXT_FLAGS_COUNTRY_LV3, "");
        allPoints35.setText(savedText);
    }
    private void saveScore35() {
        sPref = getSharedPreferences("score_serials3", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putInt(String.valueOf(SAVED_SCORE_FLAGS_COUNTRY_LV3), playerPoints35);
        ed.commit();
    }
    private void loadScore35() {
        sPref = getSharedPreferences("score_serials3", MODE_PRIVATE);
        playerPoints35 = sPref.getInt(String.valueOf(SAVED_SCORE_FLAGS_COUNTRY_LV3), 0);
    }
    final String SAVED_TEXT_FLAGS_COUNTRY_LV4 = "saved_text_serials4";
    final Integer SAVED_SCORE_FLAGS_COUNTRY_LV4 = null;
    private void saveText36() {
        sPref = getSharedPreferences("text_serials4", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putString(SAVED_TEXT_FLAGS_COUNTRY_LV4, allPoints36.getText().toString());
        ed.commit();
    }
    private void loadText36() {
        sPref = getSharedPreferences("text_serials4", MODE_PRIVATE);
        String savedText = sPref.getString(SAVED_TEXT_FLAGS_COUNTRY_LV4, "");
        allPoints36.setText(savedText);
    }
    private void saveScore36() {
        sPref = getSharedPreferences("score_serials4", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putInt(String.valueOf(SAVED_SCORE_FLAGS_COUNTRY_LV4), playerPoints36);
        ed.commit();
    }
    private void loadScore36() {
        sPref = getSharedPreferences("score_serials4", MODE_PRIVATE);
        playerPoints36 = sPref.getInt(String.valueOf(SAVED_SCORE_FLAGS_COUNTRY_LV4), 0);
    }
    final String SAVED_TEXT_FLAGS_COUNTRY_LV5 = "saved_text_serials5";
    final Integer SAVED_SCORE_FLAGS_COUNTRY_LV5 = null;
    private void saveText37() {
        sPref = getSharedPreferences("text_serials5", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putString(SAVED_TEXT_FLAGS_COUNTRY_LV5, allPoints37.getText().toString());
        ed.commit();
    }
    private void loadText37() {
        sPref = getSharedPreferences("text_serials5", MODE_PRIVATE);
        String savedText = sPref.getString(SAVED_TEXT_FLAGS_COUNTRY_LV5, "");
        allPoints37.setText(savedText);
    }
    private void saveScore37() {
        sPref = getSharedPreferences("score_serials5", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putInt(String.valueOf(SAVED_SCORE_FLAGS_COUNTRY_LV5), playerPoints37);
        ed.commit();
    }
    private void loadScore37() {
        sPref = getSharedPreferences("score_serials5", MODE_PRIVATE);
        playerPoints37 = sPref.getInt(String.valueOf(SAVED_SCORE_FLAGS_COUNTRY_LV5), 0);
    }
    final String SAVED_TEXT_FLAGS_COUNTRY_LV6 = "saved_text_serials6";
    final Integer SAVED_SCORE_FLAGS_COUNTRY_LV6 = null;
    private void saveText38() {
        sPref = getSharedPreferences("text_serials6", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putString(SAVED_TEXT_FLAGS_COUNTRY_LV6, allPoints38.getText().toString());
        ed.commit();
    }
    private void loadText38() {
        sPref = getSharedPreferences("text_serials6", MODE_PRIVATE);
        String savedText = sPref.getString(SAVED_TEXT_FLAGS_COUNTRY_LV6, "");
        allPoints38.setText(savedText);
    }
    private void saveScore38() {
        sPref = getSharedPreferences("score_serials6", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putInt(String.valueOf(SAVED_SCORE_FLAGS_COUNTRY_LV6), playerPoints38);
        ed.commit();
    }
    private void loadScore38() {
        sPref = getSharedPreferences("score_serials6", MODE_PRIVATE);
        playerPoints38 = sPref.getInt(String.valueOf(SAVED_SCORE_FLAGS_COUNTRY_LV6), 0);
    }
    /**
     * Serials record 7 uses text_serials7 and score_serials7 for allPoints39 and playerPoints39.
     */
    final String SAVED_TEXT_FLAGS_COUNTRY_LV7 = "saved_text_serials7";
    final Integer SAVED_SCORE_FLAGS_COUNTRY_LV7 = null;
    private void saveText39() {
        sPref = getSharedPreferences("text_serials7", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putString(SAVED_TEXT_FLAGS_COUNTRY_LV7, allPoints39.getText().toString());
        ed.commit();
    }
    private void loadText39() {
        sPref = getSharedPreferences("text_serials7", MODE_PRIVATE);
        String savedText = sPref.getString(SAVED_TEXT_FLAGS_COUNTRY_LV7, "");
        allPoints39.setText(savedText);
    }
    private void saveScore39() {
        sPref = getSharedPreferences("score_serials7", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putInt(String.valueOf(SAVED_SCORE_FLAGS_COUNTRY_LV7), playerPoints39);
        ed.commit();
    }
    private void loadScore39() {
        sPref = getSharedPreferences("score_serials7", MODE_PRIVATE);
        playerPoints39 = sPref.getInt(String.valueOf(SAVED_SCORE_FLAGS_COUNTRY_LV7), 0);
    }

    //CARTOONS
    final String SAVED_TEXT_MAPS_COUNTRY_LV1 = "saved_text_cartoons1";
    /**
     * Cartoons records 1 to 7 map to allPoints41–47 and playerPoints41–47, stored in
     * text_cartoons1–7 and score_cartoons1–7 with the same key scheme as the other categories.
     */
    final Integer SAVED_SCORE_MAPS_COUNTRY_LV1 = null;
    private void saveText41() {
        sPref = getSharedPreferences("text_cartoons1", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putString(SAVED_TEXT_MAPS_COUNTRY_LV1, allPoints41.getText().toString());
        ed.commit();
    }
    /**
     * Returns "" when text_cartoons1 has no entry, leaving the view blank.
     */
    private void loadText41() {
        sPref = getSharedPreferences("text_cartoons1", MODE_PRIVATE);
        String savedText = sPref.getString(SAVED_TEXT_MAPS_COUNTRY_LV1, "");
        allPoints41.setText(savedText);
    }
    private void saveScore41() {
        sPref = getSharedPreferences("score_cartoons1", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putInt(String.valueOf(SAVED_SCORE_MAPS_COUNTRY_LV1), playerPoints41);
        ed.commit();
    }
    /**
     * Reads 0 when score_cartoons1 has no entry.
     */
    private void loadScore41() {
        sPref = getSharedPreferences("score_cartoons1", MODE_PRIVATE);
        playerPoints41 = sPref.getInt(String.valueOf(SAVED_SCORE_MAPS_COUNTRY_LV1), 0);
    }
    final String SAVED_TEXT_MAPS_COUNTRY_LV2 = "saved_text_cartoons2";
    final Integer SAVED_SCORE_MAPS_COUNTRY_LV2 = null;
    private void saveText42() {
        sPref = getSharedPreferences("text_cartoons2", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putString(SAVED_TEXT_MAPS_COUNTRY_LV2, allPoints42.getText().toString());
        ed.commit();
    }
    private void loadText42() {
        sPref = getSharedPreferences("text_cartoons2", MODE_PRIVATE);
        String savedText = sPref.getString(SAVED_TEXT_MAPS_COUNTRY_LV2, "");
        allPoints42.setText(savedText);
    }
    private void saveScore42() {
        sPref = getSharedPreferences("score_cartoons2", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putInt(String.valueOf(SAVED_SCORE_MAPS_COUNTRY_LV2), playerPoints42);
        ed.commit();
    }
    private void loadScore42() {
        sPref = getSharedPreferences("score_cartoons2", MODE_PRIVATE);
        playerPoints42 = sPref.getInt(String.valueOf(SAVED_SCORE_MAPS_COUNTRY_LV2), 0);
    }
    final String SAVED_TEXT_MAPS_COUNTRY_LV3 = "saved_text_cartoons3";
    final Integer SAVED_SCORE_MAPS_COUNTRY_LV3 = null;
    private void saveText43() {
        sPref = getSharedPreferences("text_cartoons3", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putString(SAVED_TEXT_MAPS_COUNTRY_LV3, allPoints43.getText().toString());
        ed.commit();
    }
    private void loadText43() {
        sPref = getSharedPreferences("text_cartoons3", MODE_PRIVATE);
        String savedText = sPref.getString(SAVED_TEXT_MAPS_COUNTRY_LV3, "");
        allPoints43.setText(savedText);
    }
    private void saveScore43() {
        sPref = getSharedPreferences("score_cartoons3", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putInt(String.valueOf(SAVED_SCORE_MAPS_COUNTRY_LV3), playerPoints43);
        ed.commit();
    }
    private void loadScore43() {
        sPref = getSharedPreferences("score_cartoons3", MODE_PRIVATE);
        playerPoints43 = sPref.getInt(String.valueOf(SAVED_SCORE_MAPS_COUNTRY_LV3), 0);
    }
    final String SAVED_TEXT_MAPS_COUNTRY_LV4 = "saved_text_cartoons4";
    final Integer SAVED_SCORE_MAPS_COUNTRY_LV4 = null;
    private void saveText44() {
        sPref = getSharedPreferences("text_cartoons4", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putString(SAVED_TEXT_MAPS_COUNTRY_LV4, allPoints44.getText().toString());
        ed.commit();
    }
    private void loadText44() {
        sPref = getSharedPreferences("text_cartoons4", MODE_PRIVATE);
        String savedText = sPref.getString(SAVED_TEXT_MAPS_COUNTRY_LV4, "");
        allPoints44.setText(savedText);
    }
    private void saveScore44() {
        sPref = getSharedPreferences("score_cartoons4", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putInt(String.valueOf(SAVED_SCORE_MAPS_COUNTRY_LV4), playerPoints44);
        ed.commit();
    }
    private void loadScore44() {
        sPref = getSharedPreferences("score_cartoons4", MODE_PRIVATE);
        playerPoints44 = sPref.getInt(String.valueOf(SAVED_SCORE_MAPS_COUNTRY_LV4), 0);
    }
    final String SAVED_TEXT_MAPS_COUNTRY_LV5 = "saved_text_cartoons5";
    final Integer SAVED_SCORE_MAPS_COUNTRY_LV5 = null;
    private void saveText45() {
        sPref = getSharedPreferences("text_cartoons5", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putString(SAVED_TEXT_MAPS_COUNTRY_LV5, allPoints45.getText().toString());
        ed.commit();
    }
    private void loadText45() {
        sPref = getSharedPreferences("text_cartoons5", MODE_PRIVATE);
        String savedText = sPref.getString(SAVED_TEXT_MAPS_COUNTRY_LV5, "");
        allPoints45.setText(savedText);
    }
    private void saveScore45() {
        sPref = getSharedPreferences("score_cartoons5", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putInt(String.valueOf(SAVED_SCORE_MAPS_COUNTRY_LV5), playerPoints45);
        ed.commit();
    }
    private void loadScore45() {
        sPref = getSharedPreferences("score_cartoons5", MODE_PRIVATE);
        playerPoints45 = sPref.getInt(String.valueOf(SAVED_SCORE_MAPS_COUNTRY_LV5), 0);
    }
    final String SAVED_TEXT_MAPS_COUNTRY_LV6 = "saved_text_cartoons6";
    final Integer SAVED_SCORE_MAPS_COUNTRY_LV6 = null;
    private void saveText46() {
        sPref = getSharedPreferences("text_cartoons6", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putString(SAVED_TEXT_MAPS_COUNTRY_LV6, allPoints46.getText().toString());
        ed.commit();
    }
    private void loadText46() {
        sPref = getSharedPreferences("text_cartoons6", MODE_PRIVATE);
        String savedText = sPref.getString(SAVED_TEXT_MAPS_COUNTRY_LV6, "");
        allPoints46.setText(savedText);
    }
    private void saveScore46() {
        sPref = getSharedPreferences("score_cartoons6", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putInt(String.valueOf(SAVED_SCORE_MAPS_COUNTRY_LV6), playerPoints46);
        ed.commit();
    }
    private void loadScore46() {
        sPref = getSharedPreferences("score_cartoons6", MODE_PRIVATE);
        playerPoints46 = sPref.getInt(String.valueOf(SAVED_SCORE_MAPS_COUNTRY_LV6), 0);
    }
    /**
     * Cartoons record 7, the last of the group, uses text_cartoons7 and score_cartoons7 for
     * allPoints47 and playerPoints47.
     */
    final String SAVED_TEXT_MAPS_COUNTRY_LV7 = "saved_text_cartoons7";
    final Integer SAVED_SCORE_MAPS_COUNTRY_LV7 = null;
    private void saveText47() {
        sPref = getSharedPreferences("text_cartoons7", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putString(SAVED_TEXT_MAPS_COUNTRY_LV7, allPoints47.getText().toString());
        ed.commit();
    }
    private void loadText47() {
        sPref = getSharedPreferences("text_cartoons7", MODE_PRIVATE);
        String savedText = sPref.getString(SAVED_TEXT_MAPS_COUNTRY_LV7, "");
        allPoints47.setText(savedText);
    }
    private void saveScore47() {
        sPref = getSharedPreferences("score_cartoons7", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putInt(String.valueOf(SAVED_SCORE_MAPS_COUNTRY_LV7), playerPoints47);
        ed.commit();
    }
    private void loadScore47() {
        sPref = getSharedPreferences("score_cartoons7", MODE_PRIVATE);
        playerPoints47 = sPref.getInt(String.valueOf(SAVED_SCORE_MAPS_COUNTRY_LV7), 0);
    }

    //ANIMATED SERIES
    final String SAVED_TEXT_FLAGS_MAPS_LV1 = "saved_text_animatedSeries1";
    /**
     * Animated series records 1 to 7 map to allPoints49–55 and playerPoints49–55, stored in
     * text_animatedSeries1–7 and score_animatedSeries1–7.
     */
    final Integer SAVED_SCORE_FLAGS_MAPS_LV1 = null;
    private void saveText49() {
        sPref = getSharedPreferences("text_animatedSeries1", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putString(SAVED_TEXT_FLAGS_MAPS_LV1, allPoints49.getText().toString());
        ed.commit();
    }
    /**
     * Returns "" when text_animatedSeries1 has no entry.
     */
    private void loadText49() {
        sPref = getSharedPreferences("text_animatedSeries1", MODE_PRIVATE);
        String savedText = sPref.getString(SAVED_TEXT_FLAGS_MAPS_LV1, "");
        allPoints49.setText(savedText);
    }
    private void saveScore49() {
        sPref = getSharedPreferences("score_animatedSeries1", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putInt(String.valueOf(SAVED_SCORE_FLAGS_MAPS_LV1), playerPoints49);
        ed.commit();
    }
    /**
     * Reads 0 when score_animatedSeries1 has no entry.
     */
    private void loadScore49() {
        sPref = getSharedPreferences("score_animatedSeries1", MODE_PRIVATE);
        playerPoints49 = sPref.getInt(String.valueOf(SAVED_SCORE_FLAGS_MAPS_LV1), 0);
    }
    final String SAVED_TEXT_FLAGS_MAPS_LV2 = "saved_text_animatedSeries2";
    final Integer SAVED_SCORE_FLAGS_MAPS_LV2 = null;
    private void saveText50() {
        sPref = getSharedPreferences("text_animatedSeries2", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putString(SAVED_TEXT_FLAGS_MAPS_LV2, allPoints50.getText().toString());
        ed.commit();
    }
    private void loadText50() {
        sPref = getSharedPreferences("text_animatedSeries2", MODE_PRIVATE);
        String savedText = sPref.getString(SAVED_TEXT_FLAGS_MAPS_LV2, "");
        allPoints50.setText(savedText);
    }
    private void saveScore50() {
        sPref = getSharedPreferences("score_animatedSeries2", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putInt(String.valueOf(SAVED_SCORE_FLAGS_MAPS_LV2), playerPoints50);
        ed.commit();
    }
    private void loadScore50() {
        sPref = getSharedPreferences("score_animatedSeries2", MODE_PRIVATE);
        playerPoints50 = sPref.getInt(String.valueOf(SAVED_SCORE_FLAGS_MAPS_LV2), 0);
    }
    final String SAVED_TEXT_FLAGS_MAPS_LV3 = "saved_text_animatedSeries3";
    final Integer SAVED_SCORE_FLAGS_MAPS_LV3 = null;
    private void saveText51() {
        sPref = getSharedPreferences("text_animatedSeries3", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putString(SAVED_TEXT_FLAGS_MAPS_LV3, allPoints51.getText().toString());
        ed.commit();
    }
    private void loadText51() {
        sPref = getSharedPreferences("text_animatedSeries3", MODE_PRIVATE);
        String savedText = sPref.getString(SAVED_TEXT_FLAGS_MAPS_LV3, "");
        allPoints51.setText(savedText);
    }
    private void saveScore51() {
        sPref = getSharedPreferences("score_animatedSeries3", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putInt(String.valueOf(SAVED_SCORE_FLAGS_MAPS_LV3), playerPoints51);
        ed.commit();
    }
    private void loadScore51() {
        sPref = getSharedPreferences("score_animatedSeries3", MODE_PRIVATE);
        playerPoints51 = sPref.getInt(String.valueOf(SAVED_SCORE_FLAGS_MAPS_LV3), 0);
    }
    final String SAVED_TEXT_FLAGS_MAPS_LV4 = "saved_text_animatedSeries4";
    final Integer SAVED_SCORE_FLAGS_MAPS_LV4 = null;
    private void saveText52() {
        sPref = getSharedPreferences("text_animatedSeries4", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putString(SAVED_TEXT_FLAGS_MAPS_LV4, allPoints52.getText().toString());
        ed.commit();
    }
    private void loadText52() {
        sPref = getSharedPreferences("text_animatedSeries4", MODE_PRIVATE);
        String savedText = sPref.getString(SAVED_TEXT_FLAGS_MAPS_LV4, "");
        allPoints52.setText(savedText);
    }
    private void saveScore52() {
        sPref = getSharedPreferences("score_animatedSeries4", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putInt(String.valueOf(SAVED_SCORE_FLAGS_MAPS_LV4), playerPoints52);
        ed.commit();
    }
    private void loadScore52() {
        sPref = getSharedPreferences("score_animatedSeries4", MODE_PRIVATE);
        playerPoints52 = sPref.getInt(String.valueOf(SAVED_SCORE_FLAGS_MAPS_LV4), 0);
    }
    final String SAVED_TEXT_FLAGS_MAPS_LV5 = "saved_text_animatedSeries5";
    final Integer SAVED_SCORE_FLAGS_MAPS_LV5 = null;
    private void saveText53() {
        sPref = getSharedPreferences("text_animatedSeries5", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putString(SAVED_TEXT_FLAGS_MAPS_LV5, allPoints53.getText().toString());
        ed.commit();
    }
    private void loadText53() {
        sPref = getSharedPreferences("text_animatedSeries5", MODE_PRIVATE);
        String savedText = sPref.getString(SAVED_TEXT_FLAGS_MAPS_LV5, "");
        allPoints53.setText(savedText);
    }
    private void saveScore53() {
        sPref = getSharedPreferences("score_animatedSeries5", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putInt(String.valueOf(SAVED_SCORE_FLAGS_MAPS_LV5), playerPoints53);
        ed.commit();
    }
    private void loadScore53() {
        sPref = getSharedPreferences("score_animatedSeries5", MODE_PRIVATE);
        playerPoints53 = sPref.getInt(String.valueOf(SAVED_SCORE_FLAGS_MAPS_LV5), 0);
    }
    final String SAVED_TEXT_FLAGS_MAPS_LV6 = "saved_text_animatedSeries6";
    final Integer SAVED_SCORE_FLAGS_MAPS_LV6 = null;
    private void saveText54() {
        sPref = getSharedPreferences("text_animatedSeries6", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putString(SAVED_TEXT_FLAGS_MAPS_LV6, allPoints54.getText().toString());
        ed.commit();
    }
    private void loadText54() {
        sPref = getSharedPreferences("text_animatedSeries6", MODE_PRIVATE);
        String savedText = sPref.getString(SAVED_TEXT_FLAGS_MAPS_LV6, "");
        allPoints54.setText(savedText);
    }
    private void saveScore54() {
        sPref = getSharedPreferences("score_animatedSeries6", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putInt(String.valueOf(SAVED_SCORE_FLAGS_MAPS_LV6), playerPoints54);
        ed.commit();
    }
    private void loadScore54() {
        sPref = getSharedPreferences("score_animatedSeries6", MODE_PRIVATE);
        playerPoints54 = sPref.getInt(String.valueOf(SAVED_SCORE_FLAGS_MAPS_LV6), 0);
    }
    /**
     * Animated series record 7 uses text_animatedSeries7 and score_animatedSeries7 for allPoints55
     * and playerPoints55.
     */
    final String SAVED_TEXT_FLAGS_MAPS_LV7 = "saved_text_animatedSeries7";
    final Integer SAVED_SCORE_FLAGS_MAPS_LV7 = null;
    private void saveText55() {
        sPref = getSharedPreferences("text_animatedSeries7", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putString(SAVED_TEXT_FLAGS_MAPS_LV7, allPoints55.getText().toString());
        ed.commit();
    }
    private void loadText55() {
        sPref = getSharedPreferences("text_animatedSeries7", MODE_PRIVATE);
        String savedText = sPref.getString(SAVED_TEXT_FLAGS_MAPS_LV7, "");
        allPoints55.setText(savedText);
    }
    private void saveScore55() {
        sPref = getSharedPreferences("score_animatedSeries7", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putInt(String.valueOf(SAVED_SCORE_FLAGS_MAPS_LV7), playerPoints55);
        ed.commit();
    }
    private void loadScore55() {
        sPref = getSharedPreferences("score_animatedSeries7", MODE_PRIVATE);
        playerPoints55 = sPref.getInt(String.valueOf(SAVED_SCORE_FLAGS_MAPS_LV7), 0);
    }


    //VIDEOGAMES
    final String SAVED_TEXT_VIDEOGAMES_LV1 = "saved_text_videogames1";
    /**
     * The videogames category has a single record here, allPoints56 with playerPoints56, stored in
     * text_videogames1 and score_videogames1.
     */
    final Integer SAVED_SCORE_VIDEOGAMES_LV1 = null;
    private void saveText56() {
        sPref = getSharedPreferences("text_videogames1", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putString(SAVED_TEXT_VIDEOGAMES_LV1, allPoints56.getText().toString());
        ed.commit();
    }
    /**
     * Returns "" when text_videogames1 has no entry.
     */
    private void loadText56() {
        sPref = getSharedPreferences("text_videogames1", MODE_PRIVATE);
        String savedText = sPref.getString(SAVED_TEXT_VIDEOGAMES_LV1, "");
        allPoints56.setText(savedText);
    }
    private void saveScore56() {
        sPref = getSharedPreferences("score_videogames1", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putInt(String.valueOf(SAVED_SCORE_VIDEOGAMES_LV1), playerPoints56);
        ed.commit();
    }
    /**
     * Reads 0 when score_videogames1 has no entry.
     */
    private void loadScore56() {
        sPref = getSharedPreferences("score_videogames1", MODE_PRIVATE);
        playerPoints56 = sPref.getInt(String.valueOf(SAVED_SCORE_VIDEOGAMES_LV1), 0);
    }



    //LEVELS AND MEDALS LOAD AND SAVE//
    //PROGRESS BAR
    final String PROGRESS_LEVEL_TEXT = "progress_level";
    /**
     * Both level keys are null and become "null", but they live in different files
     * (level_progress_bar_score and progress_bar_score), so the level number and the points do not
     * overwrite each other.
     */
    final Integer PROGRESS_LEVEL_SCORE = null;
    final Integer PROGRESS_BAR_SCORE = null;
    /**
     * Stores the title text as displayed, so the stored string is in whatever language was active
     * when it was saved.
     */
    private void saveLevelProgressBarText() {
        sPref = getSharedPreferences("level_progress_bar_text", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putString(PROGRESS_LEVEL_TEXT, levelProgressBarText.getText().toString());
        ed.commit();
    }
    /**
     * Returns "" when nothing is stored; onCreate then replaces the title from the level number in
     * any case.
     */
    private void loadLevelProgressBarText() {
        sPref = getSharedPreferences("level_progress_bar_text", MODE_PRIVATE);
        String savedText = sPref.getString(PROGRESS_LEVEL_TEXT, "");
        levelProgressBarText.setText(savedText);
    }
    /**
     * Stores the level number that chooses the title and the bar's maximum in onCreate.
     */
    private void saveLevelProgressBarScore() {
        sPref = getSharedPreferences("level_progress_bar_score", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putInt(String.valueOf(PROGRESS_LEVEL_SCORE), progressBarLevel);
        ed.commit();
    }
    /**
     * The default of 1 means a first run starts at level 1, which keeps the level1 title and the
     * bar's inflated maximum.
     */
    private void loadLevelProgressBarScore() {
        sPref = getSharedPreferences("level_progress_bar_score", MODE_PRIVATE);
        progressBarLevel = sPref.getInt(String.valueOf(PROGRESS_LEVEL_SCORE), 1);
    }
    /**
     * Stores the points within the current level, which onCreate puts on the bar after its maximum
     * is set.
     */
    private void saveProgressBarScore() {
        sPref = getSharedPreferences("progress_bar_score", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putInt(String.valueOf(PROGRESS_BAR_SCORE), progressBar);
        ed.commit();
    }
    /**
     * Returns 0 when nothing is stored, so the bar starts empty.
     */
    private void loadProgressBarScore() {
        sPref = getSharedPreferences("progress_bar_score", MODE_PRIVATE);
        progressBar = sPref.getInt(String.valueOf(PROGRESS_BAR_SCORE), 0);
    }
    //MEDALS
    final Integer MEDALS_FILMS = null;
    /**
     * All five medal keys are null and become "null"; they stay apart only because each count has
     * its own file (medals_films, medals_serials and so on).
     */
    final Integer MEDALS_SERIALS = null;
    final Integer MEDALS_CARTOONS = null;
    final Integer MEDALS_ANIMATEDSERIES = null;
    final Integer MEDALS_VIDEOGAMES = null;
    /**
     * Medal saves write only the integer count. The display text is rebuilt by the matching
     * loader, so the denominators live only in code.
     */
    private void saveMedalsFilms() {
        sPref = getSharedPreferences("medals_films", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putInt(String.valueOf(MEDALS_FILMS), medals_films);
        ed.commit();
    }
    private void saveMedalsSerials() {
        sPref = getSharedPreferences("medals_serials", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putInt(String.valueOf(MEDALS_SERIALS), medals_serials);
        ed.commit();
    }
    private void saveMedalsCartoons() {
        sPref = getSharedPreferences("medals_cartoons", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putInt(String.valueOf(MEDALS_CARTOONS), medals_cartoons);
        ed.commit();
    }
    private void saveMedalsAnimatedSeries() {
        sPref = getSharedPreferences("medals_animatedSeries", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putInt(String.valueOf(MEDALS_ANIMATEDSERIES), medals_animatedSeries);
        ed.commit();
    }
    private void saveMedalsVideogames() {
        sPref = getSharedPreferences("medals_videogames", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putInt(String.valueOf(MEDALS_VIDEOGAMES), medals_videogames);
        ed.commit();
    }
    /**
     * Null, so the help count is stored under "null" in help_count.
     */
    final Integer HELP_COUNT = null;
    /**
     * Called only by the reset handler in this class, so it always writes the value 5 set there.
     */
    private void saveHelp() {
        sPref = getSharedPreferences("help_count", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putInt(String.valueOf(HELP_COUNT), helpCount);
        ed.commit();
    }
    /**
     * The medal loaders read 0 when a file has no entry and show each count out of the category's
     * maximum, as its levels screen does. A later save through reset writes 0 back to the same
     * file and key.
     */
    private void loadMedalsFilms() {
        sPref = getSharedPreferences("medals_films", MODE_PRIVATE);
        medals_films = sPref.getInt(String.valueOf(MEDALS_FILMS), 0);
        // For example, a stored count of 7 shows "7/9".
        medals_films_text.setText(medals_films + "/9");
    }
    private void loadMedalsSerials() {
        sPref = getSharedPreferences("medals_serials", MODE_PRIVATE);
        medals_serials = sPref.getInt(String.valueOf(MEDALS_SERIALS), 0);
        // The serials maximum is 6, so a stored 2 shows "2/6".
        medals_serials_text.setText(medals_serials + "/6");
    }
    private void loadMedalsCartoons() {
        sPref = getSharedPreferences("medals_cartoons", MODE_PRIVATE);
        medals_cartoons = sPref.getInt(String.valueOf(MEDALS_CARTOONS), 0);
        // Cartoons also use a maximum of 6.
        medals_cartoons_text.setText(medals_cartoons + "/6");
    }
    private void loadMedalsAnimatedSeries() {
        sPref = getSharedPreferences("medals_animatedSeries", MODE_PRIVATE);
        medals_animatedSeries = sPref.getInt(String.valueOf(MEDALS_ANIMATEDSERIES), 0);
        // Animated series use a maximum of 3; a stored 3 shows "3/3".
        medals_animated_series_text.setText(medals_animatedSeries + "/3");
    }
    private void loadMedalsVideogames() {
        sPref = getSharedPreferences("medals_videogames", MODE_PRIVATE);
        medals_videogames = sPref.getInt(String.valueOf(MEDALS_VIDEOGAMES), 0);
        // Videogames use a maximum of 3, the same as animated series.
        medals_videogames_text.setText(medals_videogames + "/3");
    }
}
