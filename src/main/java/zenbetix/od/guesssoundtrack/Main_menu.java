/*
 * Main menu of a soundtrack quiz. onCreate reads the saved language, player level, level progress,
 * score and per-category medal counts from separate SharedPreferences files. It then applies the
 * chosen locale, grants a one-time level bonus, and draws the level bar, the category lock colours
 * and the medal bars from those fields. Taps come back through onClick, which opens a category
 * screen only when progressBarLevel reaches that category's threshold and otherwise shows a lock
 * dialog. The lang_on flag, kept both in preferences and in the instance-state bundle, decides
 * whether onCreate may switch locale; each navigation case and onDestroy reset it to 0.
 */
package zenbetix.od.guesssoundtrack;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

/**
 * Acts as the click listener for the category buttons, the settings icon and the progress bars
 * registered in onCreate; all state lives in fields filled during onCreate.
 */
public class Main_menu extends AppCompatActivity implements View.OnClickListener {
    ImageView settings;
    Button films, serials, cartoons, animatedSeries, videogames;
    /**
     * Reassigned by every load and save helper to the file that helper uses, so its value only
     * means something inside the helper that just set it.
     */
    SharedPreferences sPref;
    /**
     * One click sound shared by every navigation tap and every lock dialog's OK button; released
     * and nulled in onDestroy.
     */
    MediaPlayer AudioDownButton;
    /**
     * Overall level bar: its max depends on the current level and its progress is progressBar.
     */
    ProgressBar levelProgressBar;
    /**
     * Per-category medal bars, each capped at 21 in onCreate.
     */
    ProgressBar filmsProgBar;
    ProgressBar serialsProgBar;
    ProgressBar videogamesProgBar;
    ProgressBar cartoonsProgBar;
    ProgressBar animatedSeriesProgBar;
    TextView levelProgressBarText;
    /**
     * Shows "progress/max" for the current level and is toggled by tapping the level bar.
     */
    TextView levelProgressBarScore;
    TextView medals_count;
    /**
     * Saved language index: 0 means no choice, and 1 to 7 map to en, de, fr, it, es, ru and uk in
     * onCreate.
     */
    int curr_lang = 0;
    /**
     * 1 once the locale has been applied for this launch; 0 means onCreate may still apply it.
     */
    int lang_on = 0;
    /**
     * Points inside the current level, compared against that level's threshold.
     */
    int progressBar = 0;
    /**
     * Current player level, starting at 1; it gates which categories open in onClick.
     */
    int progressBarLevel = 1;

    /**
     * 0 while the score label is hidden, 1 while it is shown.
     */
    int ProgressBarScoreVisibility = 0;
    /**
     * Saved score; here it is only tested for being above 0 in the bonus check.
     */
    int playerPoints = 0;
    int medals_films = 0;
    int medals_serials = 0;
    int medals_cartoons = 0;
    int medals_animatedSeries = 0;
    int medals_videogames = 0;
    /**
     * Key used inside the level_progress_bar_text preference file.
     */
    final String PROGRESS_LEVEL_TEXT = "progress_level";
    int medals = 0;
    /**
     * These null Integer constants act as preference keys through String.valueOf, which turns a
     * null reference into the text "null". Every int preference here is therefore stored under
     * that same key, and only the distinct file names passed to getSharedPreferences keep the
     * values apart, so renaming a file loses its stored value.
     */
    final Integer CURR_LANG = null;
    final Integer LANG_ON = null;
    final Integer PROGRESS_LEVEL_SCORE = null;
    final Integer PROGRESS_BAR_SCORE = null;
    final Integer SAVED_SCORE = null;
    final Integer MEDALS_FILMS = null;
    final Integer MEDALS_SERIALS = null;
    final Integer MEDALS_CARTOONS = null;
    final Integer MEDALS_ANIMATEDSERIES = null;
    final Integer MEDALS_VIDEOGAMES = null;

    // Called when the activity is first created.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_menu);
        // Hides the status bar for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        levelProgressBar = findViewById(R.id.levelProgressBar);
        // This listener is replaced further down in this method, so taps on the level bar never
        // reach onClick.
        levelProgressBar.setOnClickListener(this);
        levelProgressBarText = findViewById(R.id.levelProgressBarText);
        levelProgressBarScore = findViewById(R.id.levelProgressBarScore);
        medals_count = findViewById(R.id.medals_count);

        // The medal bars send taps to onClick, which has no case for their ids, so a tap on them
        // does nothing.
        filmsProgBar = findViewById(R.id.filmsProgBar);
        filmsProgBar.setOnClickListener(this);

        serialsProgBar = findViewById(R.id.serialsProgBar);
        serialsProgBar.setOnClickListener(this);

        cartoonsProgBar = findViewById(R.id.cartoonsProgBar);
        cartoonsProgBar.setOnClickListener(this);

        animatedSeriesProgBar = findViewById(R.id.animatedSeriesProgBar);
        animatedSeriesProgBar.setOnClickListener(this);

        videogamesProgBar = findViewById(R.id.videogamesProgBar);
        videogamesProgBar.setOnClickListener(this);

        films = findViewById(R.id.films);
        films.setOnClickListener(this);

        serials = findViewById(R.id.serials);
        serials.setOnClickListener(this);

        cartoons = findViewById(R.id.cartoons);
        cartoons.setOnClickListener(this);

        animatedSeries = findViewById(R.id.animatedSeries);
        animatedSeries.setOnClickListener(this);

        videogames = findViewById(R.id.videogames);
        videogames.setOnClickListener(this);

        settings = findViewById(R.id.settings);
        settings.setOnClickListener(this);

        // Created once and reused by every button and dialog, so a tap does not allocate a new
        // player.
        AudioDownButton = MediaPlayer.create(Main_menu.this, R.raw.down_button);

        // Both animations are captured by the level-bar listener below: the first runs when the
        // score label is shown, the second when it is hidden.
        final Animation anim = AnimationUtils.loadAnimation(this, R.anim.alpha_down_trans);
        final Animation anim2 = AnimationUtils.loadAnimation(this, R.anim.alpha_up_trans);

        // These loads must come first. The bonus check, the level labels, the lock colours and the
        // medal bars all read the fields they fill, and without them each field keeps its initial
        // value (level 1, no progress, no medals).
        loadLevelProgressBarText();
        loadLevelProgressBarScore();
        loadProgressBarScore();
        loadLang();
        loadLangOn();
        loadScore();
        loadMedalsFilms();
        loadMedalsSerials();
        loadMedalsCartoons();
        loadMedalsAnimatedSeries();
        loadMedalsVideogames();


        //check on null
        if (savedInstanceState != null) {
            // On a recreate started by setLocale, the bundle carries lang_on = 1 from
            // onSaveInstanceState. That overrides the 0 which onDestroy saved to preferences
            // during the teardown, so the new instance skips the locale step instead of recreating
            // again.
            lang_on = savedInstanceState.getInt("lang_on");
        }

        // Applies the saved language once per launch. setLocale calls recreate(), then the flag is
        // set and saved so this instance and the recreated one both treat the language as applied.
        // A nonzero index outside 1 to 7 matches no branch but still sets the flag.
        if (lang_on == 0) {
            if (curr_lang != 0) {
                if (curr_lang == 1) {
                    setLocale("en");
                }
                if (curr_lang == 2) {
                    setLocale("de");
                }
                if (curr_lang == 3) {
                    setLocale("fr");
                }
                if (curr_lang == 4) {
                    setLocale("it");
                }
                if (curr_lang == 5) {
                    setLocale("es");
                }
                if (curr_lang == 6) {
                    setLocale("ru");
                }
                if (curr_lang == 7) {
                    setLocale("uk");
                }
                lang_on = 1;
                saveLangOn();
            }
        }

        // One-time progress bonus for players who have points but no level progress yet
        if ((playerPoints > 0) && (progressBarLevel == 1) && (progressBar == 0))
        {
            // The 2200 points are spent on the level thresholds in order: each block subtracts its
            // threshold, advances the level and sets the next level's max. Trace: level 2 with
            // 2100 left, level 3 with 1950, level 4 with 1750, level 5 with 1500, level 6 with
            // 1200, level 7 with 850, level 8 with 450, then level 9 with 0. Level 9 needs 500, so
            // the chain stops there. Each block tests one exact level, so it can only fire after
            // the block above it raised the level.
            progressBar = progressBar + 2200;
            levelProgressBarText.setText(R.string.level1);
            if ((progressBarLevel == 1) && (progressBar >= 100)) {
                progressBarLevel++;
                progressBar = progressBar - 100;
                levelProgressBarText.setText(R.string.level2);
                levelProgressBar.setMax(150);
            }
            if ((progressBarLevel == 2) && (progressBar >= 150)) {
                progressBarLevel++;
                progressBar = progressBar - 150;
                levelProgressBarText.setText(R.string.level3);
                levelProgressBar.setMax(200);
            }
            if ((progressBarLevel == 3) && (progressBar >= 200)) {
                progressBarLevel++;
                progressBar = progressBar - 200;
                levelProgressBarText.setText(R.string.level4);
                levelProgressBar.setMax(250);
            }
            if ((progressBarLevel == 4) && (progressBar >= 250)) {
                progressBarLevel++;
                progressBar = progressBar - 250;
                levelProgressBarText.setText(R.string.level5);
                levelProgressBar.setMax(300);
            }
            if ((progressBarLevel == 5) && (progressBar >= 300)) {
                progressBarLevel++;
                progressBar = progressBar - 300;
                levelProgressBarText.setText(R.string.level6);
                levelProgressBar.setMax(350);
            }
            if ((progressBarLevel == 6) && (progressBar >= 350)) {
                progressBarLevel++;
                progressBar = progressBar - 350;
                levelProgressBarText.setText(R.string.level7);
                levelProgressBar.setMax(400);
            }
            if ((progressBarLevel == 7) && (progressBar >= 400)) {
                progressBarLevel++;
                progressBar = progressBar - 400;
                levelProgressBarText.setText(R.string.level8);
                levelProgressBar.setMax(450);
            }
            if ((progressBarLevel == 8) && (progressBar >= 450)) {
                progressBarLevel++;
                progressBar = progressBar - 450;
                levelProgressBarText.setText(R.string.level9);
                levelProgressBar.setMax(500);
            }
            if ((progressBarLevel == 9) && (progressBar >= 500)) {
                progressBarLevel++;
                progressBar = progressBar - 500;
                levelProgressBarText.setText(R.string.level10);
                // Thresholds from level 9 on: levels 9 and 10 need 500, levels 11 to 13 need 600,
                // levels 14 to 16 need 700 and levels 17 to 19 need 800. Level 20 shows 900 as its
                // max and has no block of its own, so the chain ends there.
                levelProgressBar.setMax(500);
            }
            if ((progressBarLevel == 10) && (progressBar >= 500)) {
                progressBarLevel++;
                progressBar = progressBar - 500;
                levelProgressBarText.setText(R.string.level11);
                levelProgressBar.setMax(600);
            }
            if ((progressBarLevel == 11) && (progressBar >= 600)) {
                progressBarLevel++;
                progressBar = progressBar - 600;
                levelProgressBarText.setText(R.string.level12);
                levelProgressBar.setMax(600);
            }
            if ((progressBarLevel == 12) && (progressBar >= 600)) {
                progressBarLevel++;
                progressBar = progressBar - 600;
                levelProgressBarText.setText(R.string.level13);
                levelProgressBar.setMax(600);
            }
            if ((progressBarLevel == 13) && (progressBar >= 600)) {
                progressBarLevel++;
                progressBar = progressBar - 600;
                levelProgressBarText.setText(R.string.level14);
                levelProgressBar.setMax(700);
            }
            if ((progressBarLevel == 14) && (progressBar >= 700)) {
                progressBarLevel++;
                progressBar = progressBar - 700;
                levelProgressBarText.setText(R.string.level15);
                levelProgressBar.setMax(700);
            }
            if ((progressBarLevel == 15) && (progressBar >= 700)) {
                progressBarLevel++;
                progressBar = progressBar - 700;
                levelProgressBarText.setText(R.string.level16);
                levelProgressBar.setMax(700);
            }
            if ((progressBarLevel == 16) && (progressBar >= 700)) {
                progressBarLevel++;
                progressBar = progressBar - 700;
                levelProgressBarText.setText(R.string.level17);
                levelProgressBar.setMax(800);
            }
            if ((progressBarLevel == 17) && (progressBar >= 800)) {
                progressBarLevel++;
                progressBar = progressBar - 800;
                levelProgressBarText.setText(R.string.level18);
                levelProgressBar.setMax(800);
            }
            if ((progressBarLevel == 18) && (progressBar >= 800)) {
                progressBarLevel++;
                progressBar = progressBar - 800;
                levelProgressBarText.setText(R.string.level19);
                levelProgressBar.setMax(800);
            }
            if ((progressBarLevel == 19) && (progressBar >= 800)) {
                progressBarLevel++;
                progressBar = progressBar - 800;
                levelProgressBarText.setText(R.string.level20);
                levelProgressBar.setMax(900);
            }
            // Saved at once, so the next launch loads a level above 1 and the bonus condition no
            // longer holds.
            saveLevelProgressBarText();
            saveLevelProgressBarScore();
            saveProgressBarScore();
        }
        // Rebuilds the label and the bar max from progressBarLevel alone, replacing the text
        // loaded earlier. The max values match the thresholds used in the bonus chain above. Level
        // 1 gets no setMax call and keeps the layout's max, and a level outside 1 to 20 keeps the
        // level 1 text.
        levelProgressBarText.setText(R.string.level1);
        if (progressBarLevel == 2) {
            levelProgressBarText.setText(R.string.level2);
            levelProgressBar.setMax(150);
        }
        if (progressBarLevel == 3) {
            levelProgressBarText.setText(R.string.level3);
            levelProgressBar.setMax(200);
        }
        if (progressBarLevel == 4) {
            levelProgressBarText.setText(R.string.level4);
            levelProgressBar.setMax(250);
        }
        if (progressBarLevel == 5) {
            levelProgressBarText.setText(R.string.level5);
            levelProgressBar.setMax(300);
        }
        if (progressBarLevel == 6) {
            levelProgressBarText.setText(R.string.level6);
            levelProgressBar.setMax(350);
        }
        if (progressBarLevel == 7) {
            levelProgressBarText.setText(R.string.level7);
            levelProgressBar.setMax(400);
        }
        if (progressBarLevel == 8) {
            levelProgressBarText.setText(R.string.level8);
            levelProgressBar.setMax(450);
        }
        if (progressBarLevel == 9) {
            levelProgressBarText.setText(R.string.level9);
            levelProgressBar.setMax(500);
        }
        if (progressBarLevel == 10) {
            levelProgressBarText.setText(R.string.level10);
            levelProgressBar.setMax(500);
        }
        if (progressBarLevel == 11) {
            levelProgressBarText.setText(R.string.level11);
            levelProgressBar.setMax(600);
        }
        if (progressBarLevel == 12) {
            levelProgressBarText.setText(R.string.level12);
            levelProgressBar.setMax(600);
        }
        if (progressBarLevel == 13) {
            levelProgressBarText.setText(R.string.level13);
            levelProgressBar.setMax(600);
        }
        if (progressBarLevel == 14) {
            levelProgressBarText.setText(R.string.level14);
            levelProgressBar.setMax(700);
        }
        if (progressBarLevel == 15) {
            levelProgressBarText.setText(R.string.level15);
            levelProgressBar.setMax(700);
        }
        if (progressBarLevel == 16) {
            levelProgressBarText.setText(R.string.level16);
            levelProgressBar.setMax(700);
        }
        if (progressBarLevel == 17) {
            levelProgressBarText.setText(R.string.level17);
            levelProgressBar.setMax(800);
        }
        if (progressBarLevel == 18) {
            levelProgressBarText.setText(R.string.level18);
            levelProgressBar.setMax(800);
        }
        if (progressBarLevel == 19) {
            levelProgressBarText.setText(R.string.level19);
            levelProgressBar.setMax(800);
        }
        if (progressBarLevel == 20) {
            levelProgressBarText.setText(R.string.level20);
            levelProgressBar.setMax(900);
        }
        // Progress is set only after the max, because ProgressBar clamps progress to its current
        // max. Setting it first could cut it down to the old max, for example 120 to 100 at level
        // 2.
        levelProgressBar.setProgress(progressBar);

        // White text marks the unlocked categories, using the same thresholds as onClick: serials
        // 2, cartoons 3, animated series 4 and videogames 5. Locked ones keep the layout's colour.
        if (progressBarLevel >= 2) {
            serials.setTextColor(Color.WHITE);
        }
        if (progressBarLevel >= 3) {
            cartoons.setTextColor(Color.WHITE);
        }
        if (progressBarLevel >= 4) {
            animatedSeries.setTextColor(Color.WHITE);
        }
        if (progressBarLevel >= 5) {
            videogames.setTextColor(Color.WHITE);
        }

        // Each tap rewrites the label before toggling it. For example, 40 points at level 2 read
        // "40/150". The label is then shown or hidden with the matching animation.
        levelProgressBar.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                levelProgressBarScore.setText(progressBar + "/" + levelProgressBar.getMax());
                // The visibility is only flipped here, so this field stays in step with the label.
                if (ProgressBarScoreVisibility == 0) {
                    levelProgressBarScore.startAnimation(anim);
                    levelProgressBarScore.setVisibility(View.VISIBLE);
                    ProgressBarScoreVisibility = 1;
                } else {
                    levelProgressBarScore.startAnimation(anim2);
                    levelProgressBarScore.setVisibility(View.INVISIBLE);
                    ProgressBarScoreVisibility = 0;
                }
            }
        });

        // Each category bar is capped at 21 and shows that category's saved medal count.
        filmsProgBar.setMax(21);
        filmsProgBar.setProgress(medals_films);

        serialsProgBar.setMax(21);
        serialsProgBar.setProgress(medals_serials);

        cartoonsProgBar.setMax(21);
        cartoonsProgBar.setProgress(medals_cartoons);

        animatedSeriesProgBar.setMax(21);
        animatedSeriesProgBar.setProgress(medals_animatedSeries);

        videogamesProgBar.setMax(21);
        videogamesProgBar.setProgress(medals_videogames);

        // Total across the five categories, shown against a fixed 27; for example, 3 film medals
        // and 2 serial medals read "5/27".
        medals = medals_films + medals_serials + medals_cartoons + medals_animatedSeries + medals_videogames;
        // This local lookup shadows the field found earlier; both refer to the same view.
        TextView medals_count = findViewById(R.id.medals_count);
        medals_count.setText(medals + "/27");
    }

    public void setLocale(String lang) {
        // Builds a fresh Configuration holding only the given locale and pushes it into this
        // activity's resources. recreate() then rebuilds the activity so the layout and strings
        // load in that language. onSaveInstanceState keeps the recreated instance from calling
        // this again.
        Locale myLocale = new Locale(lang);
        Configuration conf = new Configuration();
        conf.setLocale(myLocale);
        getResources().updateConfiguration(conf, getBaseContext().getResources().getDisplayMetrics());
        recreate();
    }

    protected void onSaveInstanceState(Bundle savedInstanceState) {
        // Runs whenever state is saved, including the teardown caused by recreate(). lang_on is
        // forced to 1 in the bundle so onCreate of the new instance treats the language as already
        // applied.
        super.onSaveInstanceState(savedInstanceState);
        lang_on = 1;
        savedInstanceState.putInt("lang_on", lang_on);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Saves lang_on = 0 so a fresh launch applies the language again; on a recreate, the
        // bundle value wins over this. The player is released to free its native resources, and
        // the null check covers MediaPlayer.create having returned null.
        lang_on = 0;
        saveLangOn();
        if (AudioDownButton != null) {
            AudioDownButton.release();
            AudioDownButton = null;
        }
    }

    public void onClick(View v) {
        // Dispatches taps by view id. An open category plays the click animation and sound, saves
        // lang_on = 0, starts that category's screen and finishes this one, so the menu does not
        // stay on the back stack. A locked one shows a dialog whose only button plays the sound
        // and closes it.
        switch (v.getId()) {
            case R.id.settings:
                // Settings opens at any level and follows the same reset-and-finish sequence as an
                // open category.
                Animation sett = AnimationUtils.loadAnimation(this, R.anim.button_alpha);
                settings.startAnimation(sett);
                AudioDownButton.start();
                lang_on = 0;
                saveLangOn();
                Intent Settings = new Intent(this, Settings.class);
                startActivity(Settings);
                finish();
                break;

            case R.id.films:
                // Films open from level 1, the starting level, so the locked branch runs only when
                // the stored level is below 1.
                if (progressBarLevel >= 1) {
                    Animation film = AnimationUtils.loadAnimation(this, R.anim.button_alpha);
                    films.startAnimation(film);
                    AudioDownButton.start();
                    lang_on = 0;
                    saveLangOn();
                    Intent Films = new Intent(this, Levels_films.class);
                    startActivity(Films);
                    finish();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
                    // setCancelable(false) means the back key and outside taps leave the dialog
                    // open; only OK closes it, through cancel().
                    builder.setTitle(R.string.blocked)
                            .setMessage(R.string.blocked_serials)
                            .setIcon(R.drawable.lock)
                            .setCancelable(false)
                            .setNegativeButton(R.string.ok,
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            AudioDownButton.start();
                                            dialog.cancel();
                                        }
                                    });
                    AlertDialog alert = builder.create();
                    alert.show();
                    // Buttons are styled after show(), because AlertDialog only has its button
                    // views once shown. The drawable background set last replaces the colour set
                    // just before it, and both button slots get the same padding and drawable.
                    Button nbutton = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
                    nbutton.setBackgroundColor(Color.rgb(14, 47, 65));
                    nbutton.setPadding(15, 5, 15, 5);
                    nbutton.setBackground(getResources().getDrawable(R.drawable.bluebutton));
                    Button pbutton = alert.getButton(DialogInterface.BUTTON_POSITIVE);
                    pbutton.setBackgroundColor(Color.rgb(14, 47, 65));
                    pbutton.setPadding(15, 5, 15, 5);
                    pbutton.setBackground(getResources().getDrawable(R.drawable.bluebutton));
                }
                break;

            case R.id.serials:
                // Serials open from level 2; below that the lock dialog appears.
                if (progressBarLevel >= 2) {
                    Animation serials1 = AnimationUtils.loadAnimation(this, R.anim.button_alpha);
                    serials.startAnimation(serials1);
                    AudioDownButton.start();
                    lang_on = 0;
                    saveLangOn();
                    Intent Serials = new Intent(this, Levels_serials.class);
                    startActivity(Serials);
                    finish();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
                    builder.setTitle(R.string.blocked)
                            .setMessage(R.string.blocked_serials)
                            .setIcon(R.drawable.lock)
                            .setCancelable(false)
                            .setNegativeButton(R.string.ok,
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            AudioDownButton.start();
                                            dialog.cancel();
                                        }
                                    });
                    AlertDialog alert = builder.create();
                    alert.show();
                    Button nbutton = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
                    nbutton.setBackgroundColor(Color.rgb(14, 47, 65));
                    nbutton.setPadding(15, 5, 15, 5);
                    nbutton.setBackground(getResources().getDrawable(R.drawable.bluebutton));
                    Button pbutton = alert.getButton(DialogInterface.BUTTON_POSITIVE);
                    pbutton.setBackgroundColor(Color.rgb(14, 47, 65));
                    pbutton.setPadding(15, 5, 15, 5);
                    pbutton.setBackground(getResources().getDrawable(R.drawable.bluebutton));
                }
                break;

            case R.id.cartoons:
                // Cartoons open from level 3; the local Animation shadows the button field, so the
                // button is reached through this.cartoons.
                if (progressBarLevel >= 3) {
                    Animation cartoons = AnimationUtils.loadAnimation(this, R.anim.button_alpha);
                    this.cartoons.startAnimation(cartoons);
                    AudioDownButton.start();
                    lang_on = 0;
                    saveLangOn();
                    Intent Cartoons = new Intent(this, Levels_cartoons.class);
                    startActivity(Cartoons);
                    finish();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
                    builder.setTitle(R.string.blocked)
                            .setMessage(R.string.blocked_cartoons)
                            .setIcon(R.drawable.lock)
                            .setCancelable(false)
                            .setNegativeButton(R.string.ok,
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            AudioDownButton.start();
                                            dialog.cancel();
                                        }
                                    });
                    AlertDialog alert = builder.create();
                    alert.show();
                    Button nbutton = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
                    nbutton.setBackgroundColor(Color.rgb(14, 47, 65));
                    nbutton.setPadding(15, 5, 15, 5);
                    nbutton.setBackground(getResources().getDrawable(R.drawable.bluebutton));
                    Button pbutton = alert.getButton(DialogInterface.BUTTON_POSITIVE);
                    pbutton.setBackgroundColor(Color.rgb(14, 47, 65));
                    pbutton.setPadding(15, 5, 15, 5);
                    pbutton.setBackground(getResources().getDrawable(R.drawable.bluebutton));
                }
                break;

            case R.id.animatedSeries:
                // Animated series open from level 4; the button field is again reached through
                // this.
                if (progressBarLevel >= 4) {
                    Animation animatedSeries = AnimationUtils.loadAnimation(this, R.anim.button_alpha);
                    this.animatedSeries.startAnimation(animatedSeries);
                    AudioDownButton.start();
                    lang_on = 0;
                    saveLangOn();
                    Intent Animated_series = new Intent(this, Levels_animatedSeries.class);
                    startActivity(Animated_series);
                    finish();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
                    builder.setTitle(R.string.blocked)
                            .setMessage(R.string.blocked_animated_series)
                            .setIcon(R.drawable.lock)
                            .setCancelable(false)
                            .setNegativeButton(R.string.ok,
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            AudioDownButton.start();
                                            dialog.cancel();
                                        }
                                    });
                    AlertDialog alert = builder.create();
                    alert.show();
                    Button nbutton = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
                    nbutton.setBackgroundColor(Color.rgb(14, 47, 65));
                    nbutton.setPadding(15, 5, 15, 5);
                    nbutton.setBackground(getResources().getDrawable(R.drawable.bluebutton));
                    Button pbutton = alert.getButton(DialogInterface.BUTTON_POSITIVE);
                    pbutton.setBackgroundColor(Color.rgb(14, 47, 65));
                    pbutton.setPadding(15, 5, 15, 5);
                    pbutton.setBackground(getResources().getDrawable(R.drawable.bluebutton));
                }
                break;

            case R.id.videogames:
                // Videogames open from level 5, the highest gate in this menu.
                if (progressBarLevel >= 5) {
                    Animation videogames = AnimationUtils.loadAnimation(this, R.anim.button_alpha);
                    this.videogames.startAnimation(videogames);
                    AudioDownButton.start();
                    lang_on = 0;
                    saveLangOn();
                    Intent Videogames = new Intent(this, Levels_videogames.class);
                    startActivity(Videogames);
                    finish();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
                    builder.setTitle(R.string.blocked)
                            .setMessage(R.string.blocked_videogames)
                            .setIcon(R.drawable.lock)
                            .setCancelable(false)
                            .setNegativeButton(R.string.ok,
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            AudioDownButton.start();
                                            dialog.cancel();
                                        }
                                    });
                    AlertDialog alert = builder.create();
                    alert.show();
                    Button nbutton = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
                    nbutton.setBackgroundColor(Color.rgb(14, 47, 65));
                    nbutton.setPadding(15, 5, 15, 5);
                    nbutton.setBackground(getResources().getDrawable(R.drawable.bluebutton));
                    Button pbutton = alert.getButton(DialogInterface.BUTTON_POSITIVE);
                    pbutton.setBackgroundColor(Color.rgb(14, 47, 65));
                    pbutton.setPadding(15, 5, 15, 5);
                    pbutton.setBackground(getResources().getDrawable(R.drawable.bluebutton));
                }
                break;
        }
    }

    private void loadLang() {
        // Reads the language index from its own file; 0 when nothing was saved, which leaves the
        // system locale in place.
        sPref = getSharedPreferences("curr_lang", MODE_PRIVATE);
        curr_lang = sPref.getInt(String.valueOf(CURR_LANG), 0);
    }

    private void saveLangOn() {
        // commit() writes synchronously, so the flag is stored before startActivity, finish or the
        // teardown continue.
        sPref = getSharedPreferences("lang_on", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putInt(String.valueOf(LANG_ON), lang_on);
        ed.commit();
    }

    private void loadLangOn() {
        // Default 0 means the locale has not yet been applied in this launch.
        sPref = getSharedPreferences("lang_on", MODE_PRIVATE);
        lang_on = sPref.getInt(String.valueOf(LANG_ON), 0);
    }

    private void loadLevelProgressBarText() {
        // The label loaded here is replaced later in onCreate by the string for the current level.
        sPref = getSharedPreferences("level_progress_bar_text", MODE_PRIVATE);
        String savedProgressLevelText = sPref.getString(PROGRESS_LEVEL_TEXT, "");
        levelProgressBarText.setText(savedProgressLevelText);
    }

    private void loadLevelProgressBarScore() {
        // Default 1 means a player with no saved level starts at level 1.
        sPref = getSharedPreferences("level_progress_bar_score", MODE_PRIVATE);
        progressBarLevel = sPref.getInt(String.valueOf(PROGRESS_LEVEL_SCORE), 1);
    }

    private void loadProgressBarScore() {
        // Default 0 means no progress inside the current level.
        sPref = getSharedPreferences("progress_bar_score", MODE_PRIVATE);
        progressBar = sPref.getInt(String.valueOf(PROGRESS_BAR_SCORE), 0);
    }

    private void loadScore() {
        // Default 0 keeps the level bonus in onCreate from firing for a player without points.
        sPref = getSharedPreferences("score1", MODE_PRIVATE);
        playerPoints = sPref.getInt(String.valueOf(SAVED_SCORE), 0);
    }

    private void saveLevelProgressBarText() {
        // Stores the label exactly as shown, so the saved text is in the wording of the active
        // locale.
        sPref = getSharedPreferences("level_progress_bar_text", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putString(PROGRESS_LEVEL_TEXT, levelProgressBarText.getText().toString());
        ed.commit();
    }

    private void saveLevelProgressBarScore() {
        // Saves the level reached, which decides the category gates on the next load.
        sPref = getSharedPreferences("level_progress_bar_score", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putInt(String.valueOf(PROGRESS_LEVEL_SCORE), progressBarLevel);
        ed.commit();
    }

    private void saveProgressBarScore() {
        // Saves the points left inside the current level after any thresholds were subtracted.
        sPref = getSharedPreferences("progress_bar_score", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putInt(String.valueOf(PROGRESS_BAR_SCORE), progressBar);
        ed.commit();
    }

    private void loadMedalsFilms() {
        // Each medal count lives in its own file with default 0; these loaders feed the category
        // bars and the total in onCreate.
        sPref = getSharedPreferences("medals_films", MODE_PRIVATE);
        medals_films = sPref.getInt(String.valueOf(MEDALS_FILMS), 0);
    }

    private void loadMedalsSerials() {
        // Serial medals, default 0.
        sPref = getSharedPreferences("medals_serials", MODE_PRIVATE);
        medals_serials = sPref.getInt(String.valueOf(MEDALS_SERIALS), 0);
    }

    private void loadMedalsCartoons() {
        // Cartoon medals, default 0.
        sPref = getSharedPreferences("medals_cartoons", MODE_PRIVATE);
        medals_cartoons = sPref.getInt(String.valueOf(MEDALS_CARTOONS), 0);
    }

    private void loadMedalsAnimatedSeries() {
        // Animated series medals, default 0.
        sPref = getSharedPreferences("medals_animatedSeries", MODE_PRIVATE);
        medals_animatedSeries = sPref.getInt(String.valueOf(MEDALS_ANIMATEDSERIES), 0);
    }

    private void loadMedalsVideogames() {
        // Videogame medals, default 0; the last count added into the total shown against 27.
        sPref = getSharedPreferences("medals_videogames", MODE_PRIVATE);
        medals_videogames = sPref.getInt(String.valueOf(MEDALS_VIDEOGAMES), 0);
    }
}
