/*
 * Shows the level-select screen for the video game category. On creation it reads per-level scores
 * and a player rank from several SharedPreferences files. It turns each level's score into up to
 * three medal icons, writes the medal total back, and sizes a rank progress bar from a fixed table
 * of maxima. Tapping the progress bar toggles an animated points label; tapping a level button
 * starts Videogames_1, and back returns to Main_menu, each closing this screen. When the screen is
 * destroyed, the shown score texts and the loaded scores are written back to their files.
 */
package zenbetix.od.guesssoundtrack;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import zenbetix.od.guesssoundtrack.Videogames.Videogames_1;

/**
 * Acts as the click listener for the seven level buttons and the back button. Every case in
 * onClick ends with finish(), so leaving this screen always runs onDestroy and its saves.
 */
public class Levels_videogames extends AppCompatActivity implements OnClickListener {

    /**
     * Views are bound in onCreate and then read by the load and save helpers, so those helpers
     * must not run before binding.
     */
    ProgressBar levelProgressBar;
    Button level1, level2, level3, level4, level5, level6, level7;
    TextView levelProgressBarText, levelProgressBarScore;
    TextView allPoints, allPoints2, allPoints3, allPoints4, allPoints5, allPoints6, allPoints7;
    TextView medals_count;
    Button back;
    MediaPlayer AudioDownButton;
    ImageView bronza1, serebro1, zoloto1;
    ImageView bronza2, serebro2, zoloto2;
    ImageView bronza3, serebro3, zoloto3;
    ImageView bronza4, serebro4, zoloto4;
    ImageView bronza5, serebro5, zoloto5;
    ImageView bronza6, serebro6, zoloto6;
    ImageView bronza7, serebro7, zoloto7;


    /**
     * Points toward the next rank, loaded from progress_bar_score with default 0; shown as the
     * bar's progress and in the toggled label.
     */
    int progressBar = 0;
    /**
     * Current rank, loaded from level_progress_bar_score with default 1; picks the label and
     * maximum in onCreate's rank table.
     */
    int progressBarLevel = 1;
    /**
     * Toggle flag for the points label under the bar: 0 means hidden and the next tap fades it in,
     * 1 means shown and the next tap fades it out.
     */
    int ProgressBarScoreVisibility = 0;

    /**
     * Per-level scores, each loaded from its own score file with default 0. This class reads them
     * for medals and display but never changes them, so onDestroy writes the loaded values back.
     */
    int playerPoints = 0;
    int playerPoints2 = 0;
    int playerPoints3 = 0;
    int playerPoints4 = 0;
    int playerPoints5 = 0;
    int playerPoints6 = 0;
    int playerPoints7 = 0;

    /**
     * level carries the random value sent as the "name4" extra, and id_level the number of the
     * tapped button; both start at 0 in each new instance.
     */
    int level = 0;
    int id_level = 0;

    /**
     * Sum of medals over all seven levels, so it ranges from 0 to 21; it is rebuilt from the
     * scores on every onCreate.
     */
    int medals = 0;


    /**
     * Each text key is used only inside its own text_videogamesN preferences file.
     */
    final   String SAVED_TEXT_VIDEOGAMES = "saved_text_videogames1";
    /**
     * The score key constants are null Integers, and String.valueOf on a null Object yields the
     * text "null". Every score file therefore stores its value under the key "null", and only the
     * file name keeps the levels apart. Renaming a file name loses that level's stored score.
     */
    final Integer SAVED_SCORE_VIDEOGAMES = null;

    final   String SAVED_TEXT_VIDEOGAMES_LV2 = "saved_text_videogames2";
    final Integer SAVED_SCORE_VIDEOGAMES_LV2 = null;

    final   String SAVED_TEXT_VIDEOGAMES_LV3 = "saved_text_videogames3";
    final Integer SAVED_SCORE_VIDEOGAMES_LV3 = null;

    final   String SAVED_TEXT_VIDEOGAMES_LV4 = "saved_text_videogames4";
    final Integer SAVED_SCORE_VIDEOGAMES_LV4 = null;

    final   String SAVED_TEXT_VIDEOGAMES_LV5 = "saved_text_videogames5";
    final Integer SAVED_SCORE_VIDEOGAMES_LV5 = null;

    final   String SAVED_TEXT_VIDEOGAMES_LV6 = "saved_text_videogames6";
    final Integer SAVED_SCORE_VIDEOGAMES_LV6 = null;

    final   String SAVED_TEXT_VIDEOGAMES_LV7 = "saved_text_videogames7";
    final Integer SAVED_SCORE_VIDEOGAMES_LV7 = null;

    final   String PROGRESS_LEVEL_TEXT = "progress_level";
    /**
     * Like the score keys, this constant and the two below become the key "null" through
     * String.valueOf, each inside its own preferences file.
     */
    final Integer PROGRESS_LEVEL_SCORE = null;

    final Integer PROGRESS_BAR_SCORE = null;

    final Integer MEDALS_VIDEOGAMES = null;

    /**
     * Shared by every load and save helper; each one reassigns it before use, so the helpers do
     * not depend on each other's call order.
     */
    SharedPreferences sPref;


    /**
     * Binds the views, restores the saved values, derives medals and the rank bar, and installs
     * the bar's tap handler. Binding comes first because the loaders write into the bound
     * TextViews.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.levels_videogames);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        levelProgressBar = findViewById(R.id.levelProgressBar);
        // This listener is replaced further down by the anonymous one, so the activity's onClick
        // never receives taps on the bar.
        levelProgressBar.setOnClickListener(this);

        level1 = findViewById(R.id.level1);
        level1.setOnClickListener(this);

        level2 = findViewById(R.id.level2);
        level2.setOnClickListener(this);

        level3 = findViewById(R.id.level3);
        level3.setOnClickListener(this);

        level4 = findViewById(R.id.level4);
        level4.setOnClickListener(this);

        level5 = findViewById(R.id.level5);
        level5.setOnClickListener(this);

        level6 = findViewById(R.id.level6);
        level6.setOnClickListener(this);

        level7 = findViewById(R.id.level7);
        level7.setOnClickListener(this);

        levelProgressBarText = findViewById(R.id.levelProgressBarText);
        levelProgressBarScore = findViewById(R.id.levelProgressBarScore);

        allPoints = findViewById(R.id.allPoints);
        allPoints2 = findViewById(R.id.allPoints2);
        allPoints3 = findViewById(R.id.allPoints3);
        allPoints4 = findViewById(R.id.allPoints4);
        allPoints5 = findViewById(R.id.allPoints5);
        allPoints6 = findViewById(R.id.allPoints6);
        allPoints7 = findViewById(R.id.allPoints7);

        medals_count = findViewById(R.id.medals_count);

        back = findViewById(R.id.back);
        back.setOnClickListener(this);

        bronza1 = findViewById(R.id.bronza1);
        serebro1 = findViewById(R.id.serebro1);
        zoloto1 = findViewById(R.id.zoloto1);

        bronza2 = findViewById(R.id.bronza2);
        serebro2 = findViewById(R.id.serebro2);
        zoloto2 = findViewById(R.id.zoloto2);

        bronza3 = findViewById(R.id.bronza3);
        serebro3 = findViewById(R.id.serebro3);
        zoloto3 = findViewById(R.id.zoloto3);

        bronza4 = findViewById(R.id.bronza4);
        serebro4 = findViewById(R.id.serebro4);
        zoloto4 = findViewById(R.id.zoloto4);

        bronza5 = findViewById(R.id.bronza5);
        serebro5 = findViewById(R.id.serebro5);
        zoloto5 = findViewById(R.id.zoloto5);

        bronza6 = findViewById(R.id.bronza6);
        serebro6 = findViewById(R.id.serebro6);
        zoloto6 = findViewById(R.id.zoloto6);

        bronza7 = findViewById(R.id.bronza7);
        serebro7 = findViewById(R.id.serebro7);
        zoloto7 = findViewById(R.id.zoloto7);



        // Short click sound played by every button in onClick; released in onDestroy.
        AudioDownButton = MediaPlayer.create(this, R.raw.down_button);


        // anim fades the points label in and anim2 fades it out. Both are final so the anonymous
        // listener below can capture them.
        final Animation anim = AnimationUtils.loadAnimation(this, R.anim.alpha_down_trans);
        final Animation anim2 = AnimationUtils.loadAnimation(this, R.anim.alpha_up_trans);

        // All loaders must run before the medal checks and the rank table, because those read
        // playerPoints*, progressBarLevel and progressBar.
        loadText();
        loadScore();

        loadText2();
        loadScore2();

        loadText3();
        loadScore3();

        loadText4();
        loadScore4();

        loadText5();
        loadScore5();

        loadText6();
        loadScore6();

        loadText7();
        loadScore7();

        loadLevelProgressBarText();
        loadLevelProgressBarScore();
        loadProgressBarScore();

        // The local variable shadows the field but finds the same view. Its text replaces what
        // loadText put there, so only the formatted score, for example "85/100", is shown and
        // later saved.
        TextView allPoints = findViewById(R.id.allPoints);
        allPoints.setText(playerPoints + "/100");

        // Levels 2 to 7 always show the "soon" string, whatever loadText2 to loadText7 restored.
        // Their stored scores still count toward medals below.
        TextView allPoints2 = findViewById(R.id.allPoints2);
        allPoints2.setText(R.string.soon);

        TextView allPoints3 = findViewById(R.id.allPoints3);
        allPoints3.setText(R.string.soon);

        TextView allPoints4 = findViewById(R.id.allPoints4);
        allPoints4.setText(R.string.soon);

        TextView allPoints5 = findViewById(R.id.allPoints5);
        allPoints5.setText(R.string.soon);

        TextView allPoints6 = findViewById(R.id.allPoints6);
        allPoints6.setText(R.string.soon);

        TextView allPoints7 = findViewById(R.id.allPoints7);
        allPoints7.setText(R.string.soon);

        // The three thresholds are separate ifs, so medals add up: a score of 92 passes >79 and
        // >89 but not >97. It shows bronze and silver and adds 2 to medals; a score of 98 or more
        // adds all 3.
        if(playerPoints > 79){
            bronza1.setVisibility(View.VISIBLE);
            medals++;
        }
        if(playerPoints > 89){
            serebro1.setVisibility(View.VISIBLE);
            medals++;
        }
        if(playerPoints > 97){
            zoloto1.setVisibility(View.VISIBLE);
            medals++;
        }

        // Level 2 uses the same bronze, silver and gold thresholds as level 1, on playerPoints2.
        if(playerPoints2 > 79){
            bronza2.setVisibility(View.VISIBLE);
            medals++;
        }
        if(playerPoints2 > 89){
            serebro2.setVisibility(View.VISIBLE);
            medals++;
        }
        if(playerPoints2 > 97){
            zoloto2.setVisibility(View.VISIBLE);
            medals++;
        }

        if(playerPoints3 > 79){
            bronza3.setVisibility(View.VISIBLE);
            medals++;
        }
        if(playerPoints3 > 89){
            serebro3.setVisibility(View.VISIBLE);
            medals++;
        }
        if(playerPoints3 > 97){
            zoloto3.setVisibility(View.VISIBLE);
            medals++;
        }

        // The same threshold pattern repeats for levels 4 to 7, each on its own score and icon
        // trio.
        if(playerPoints4 > 79){
            bronza4.setVisibility(View.VISIBLE);
            medals++;
        }
        if(playerPoints4 > 89){
            serebro4.setVisibility(View.VISIBLE);
            medals++;
        }
        if(playerPoints4 > 97){
            zoloto4.setVisibility(View.VISIBLE);
            medals++;
        }

        if(playerPoints5 > 79){
            bronza5.setVisibility(View.VISIBLE);
            medals++;
        }
        if(playerPoints5 > 89){
            serebro5.setVisibility(View.VISIBLE);
            medals++;
        }
        if(playerPoints5 > 97){
            zoloto5.setVisibility(View.VISIBLE);
            medals++;
        }

        if(playerPoints6 > 79){
            bronza6.setVisibility(View.VISIBLE);
            medals++;
        }
        if(playerPoints6 > 89){
            serebro6.setVisibility(View.VISIBLE);
            medals++;
        }
        if(playerPoints6 > 97){
            zoloto6.setVisibility(View.VISIBLE);
            medals++;
        }

        if(playerPoints7 > 79){
            bronza7.setVisibility(View.VISIBLE);
            medals++;
        }
        if(playerPoints7 > 89){
            serebro7.setVisibility(View.VISIBLE);
            medals++;
        }
        if(playerPoints7 > 97){
            zoloto7.setVisibility(View.VISIBLE);
            medals++;
        }


        // The count is the sum over all seven levels, formatted against a fixed "/3" suffix.
        TextView medals_count = findViewById(R.id.medals_count);
        medals_count.setText(medals + "/3");

        // The total is written on every visit, replacing the previous value, so it always matches
        // the scores just loaded.
        saveMedals();


        // The rank table maps progressBarLevel to a label and a bar maximum; for example, rank 3
        // gives label level3 and a maximum of 200. For rank 1, or any value outside 2 to 20, no
        // branch runs, so the label from loadLevelProgressBarText and the layout's maximum stay in
        // place.
        if(progressBarLevel == 2) {
            levelProgressBarText.setText(R.string.level2);
            levelProgressBar.setMax(150);
        }

        if(progressBarLevel == 3) {
            levelProgressBarText.setText(R.string.level3);
            levelProgressBar.setMax(200);
        }

        if(progressBarLevel == 4) {
            levelProgressBarText.setText(R.string.level4);
            levelProgressBar.setMax(250);
        }

        if(progressBarLevel == 5) {
            levelProgressBarText.setText(R.string.level5);
            levelProgressBar.setMax(300);
        }

        if(progressBarLevel == 6) {
            levelProgressBarText.setText(R.string.level6);
            levelProgressBar.setMax(350);
        }

        if(progressBarLevel == 7) {
            levelProgressBarText.setText(R.string.level7);
            levelProgressBar.setMax(400);
        }

        if(progressBarLevel == 8) {
            levelProgressBarText.setText(R.string.level8);
            levelProgressBar.setMax(450);
        }

        if(progressBarLevel == 9) {
            levelProgressBarText.setText(R.string.level9);
            levelProgressBar.setMax(500);
        }

        // Ranks 9 and 10 share a maximum of 500; ranks 11 to 13, 14 to 16 and 17 to 19 likewise
        // share 600, 700 and 800.
        if(progressBarLevel == 10) {
            levelProgressBarText.setText(R.string.level10);
            levelProgressBar.setMax(500);
        }

        if(progressBarLevel == 11) {
            levelProgressBarText.setText(R.string.level11);
            levelProgressBar.setMax(600);
        }

        if(progressBarLevel == 12) {
            levelProgressBarText.setText(R.string.level12);
            levelProgressBar.setMax(600);
        }

        if(progressBarLevel == 13) {
            levelProgressBarText.setText(R.string.level13);
            levelProgressBar.setMax(600);
        }

        if(progressBarLevel == 14) {
            levelProgressBarText.setText(R.string.level14);
            levelProgressBar.setMax(700);
        }

        if(progressBarLevel == 15) {
            levelProgressBarText.setText(R.string.level15);
            levelProgressBar.setMax(700);
        }

        if(progressBarLevel == 16) {
            levelProgressBarText.setText(R.string.level16);
            levelProgressBar.setMax(700);
        }

        if(progressBarLevel == 17) {
            levelProgressBarText.setText(R.string.level17);
            levelProgressBar.setMax(800);
        }

        if(progressBarLevel == 18) {
            levelProgressBarText.setText(R.string.level18);
            levelProgressBar.setMax(800);
        }

        if(progressBarLevel == 19) {
            levelProgressBarText.setText(R.string.level19);
            levelProgressBar.setMax(800);
        }

        if(progressBarLevel == 20) {
            levelProgressBarText.setText(R.string.level20);
            levelProgressBar.setMax(900);
        }

        // Progress is set after the maximum, so the platform's clamping of progress to the range
        // uses the rank's maximum rather than the layout's.
        levelProgressBar.setProgress(progressBar);

        // Replaces the listener set right after binding. Each tap rebuilds the label text and
        // flips its visibility with a fade.
        levelProgressBar.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {

                // Built on every tap from the current values; for example, 120 points at rank 2
                // shows "120/150".
                levelProgressBarScore.setText(progressBar + "/" + levelProgressBar.getMax());

                // The animation starts before the visibility change, so the fade-out still plays
                // on a view that becomes invisible.
                if(ProgressBarScoreVisibility == 0) {
                    levelProgressBarScore.startAnimation(anim);
                    levelProgressBarScore.setVisibility(View.VISIBLE);
                    ProgressBarScoreVisibility = 1;
                }
                else{
                    levelProgressBarScore.startAnimation(anim2);
                    levelProgressBarScore.setVisibility(View.INVISIBLE);
                    ProgressBarScoreVisibility = 0;
                }
            }
        });
    }

    /**
     * Handles the seven level buttons and the back button. Each case plays the press animation and
     * sound, starts the next activity and finishes this one.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        Animation Click;
        switch (v.getId()) {

            case R.id.level1:
                Click = AnimationUtils.loadAnimation(this, R.anim.button_alpha);
                level1.startAnimation(Click);
                AudioDownButton.start();

                id_level = 1;
                // The compound assignment truncates the double back to int. With level at 0,
                // Math.random() in [0,1) gives a value from 1 up to just under 20, so the result
                // is 1 to 19; for example, 0.5 gives 10.5 and becomes 10.
                level += Math.random() * 19 + 1;
                // All seven buttons open the same activity; only the id_level extra tells them
                // apart.
                intent = new Intent(this, Videogames_1.class);
                intent.putExtra("name4", level);
                intent.putExtra("id_level", id_level);
                startActivity(intent);
                // finish() triggers onDestroy, which writes the score texts and scores back before
                // the next screen uses them.
                finish();
                break;

            case R.id.level2:
                Click = AnimationUtils.loadAnimation(this, R.anim.button_alpha);
                level2.startAnimation(Click);
                AudioDownButton.start();

                id_level = 2;
                level += Math.random() * 19 + 1;
                intent = new Intent(this, Videogames_1.class);
                intent.putExtra("name4", level);
                intent.putExtra("id_level", id_level);
                startActivity(intent);
                finish();
                break;

            case R.id.level3:
                Click = AnimationUtils.loadAnimation(this, R.anim.button_alpha);
                level3.startAnimation(Click);
                AudioDownButton.start();

                id_level = 3;
                level += Math.random() * 19 + 1;
                intent = new Intent(this, Videogames_1.class);
                intent.putExtra("name4", level);
                intent.putExtra("id_level", id_level);
                startActivity(intent);
                finish();
                break;

            case R.id.level4:
                Click = AnimationUtils.loadAnimation(this, R.anim.button_alpha);
                level4.startAnimation(Click);
                AudioDownButton.start();

                id_level = 4;
                level += Math.random() * 19 + 1;
                intent = new Intent(this, Videogames_1.class);
                intent.putExtra("name4", level);
                intent.putExtra("id_level", id_level);
                startActivity(intent);
                finish();
                break;

            case R.id.level5:
                Click = AnimationUtils.loadAnimation(this, R.anim.button_alpha);
                level5.startAnimation(Click);
                AudioDownButton.start();

                id_level = 5;
                level += Math.random() * 19 + 1;
                intent = new Intent(this, Videogames_1.class);
                intent.putExtra("name4", level);
                intent.putExtra("id_level", id_level);
                startActivity(intent);
                finish();
                break;

            case R.id.level6:
                Click = AnimationUtils.loadAnimation(this, R.anim.button_alpha);
                level6.startAnimation(Click);
                AudioDownButton.start();

                id_level = 6;
                level += Math.random() * 19 + 1;
                intent = new Intent(this, Videogames_1.class);
                intent.putExtra("name4", level);
                intent.putExtra("id_level", id_level);
                startActivity(intent);
                finish();
                break;

            case R.id.level7:
                Click = AnimationUtils.loadAnimation(this, R.anim.button_alpha);
                level7.startAnimation(Click);
                AudioDownButton.start();

                id_level = 7;
                level += Math.random() * 19 + 1;
                intent = new Intent(this, Videogames_1.class);
                intent.putExtra("name4", level);
                intent.putExtra("id_level", id_level);
                startActivity(intent);
                finish();
                break;

            // Back plays the same press feedback, then returns to Main_menu and closes this
            // screen.
            case R.id.back:
                Click = AnimationUtils.loadAnimation(this, R.anim.button_alpha);
                back.startAnimation(Click);
                AudioDownButton.start();

                intent = new Intent(this, Main_menu.class);
                startActivity(intent);
                finish();
                break;
        }
    }

    /**
     * Stores whatever level 1's label currently shows, which after onCreate is the formatted score
     * rather than the text loaded earlier.
     */
    private void saveText() {
        sPref = getSharedPreferences("text_videogames1", MODE_PRIVATE);
        Editor ed = sPref.edit();
        ed.putString(SAVED_TEXT_VIDEOGAMES, allPoints.getText().toString());
        ed.commit();
    }

    /**
     * Returns an empty string when nothing is stored. onCreate overwrites the label immediately
     * afterwards.
     */
    private void loadText() {
        sPref = getSharedPreferences("text_videogames1", MODE_PRIVATE);
        String savedText = sPref.getString(SAVED_TEXT_VIDEOGAMES, "");
        allPoints.setText(savedText);
    }

    /**
     * Writes level 1's score under the key "null" in score_videogames1. commit() writes
     * synchronously on the calling thread.
     */
    private void saveScore() {
        sPref = getSharedPreferences("score_videogames1", MODE_PRIVATE);
        Editor ed = sPref.edit();
        ed.putInt(String.valueOf(SAVED_SCORE_VIDEOGAMES), playerPoints);
        ed.commit();
    }

    /**
     * Defaults to 0 when the file or key is absent, so a new player has no medals on level 1.
     */
    private void loadScore() {
        sPref = getSharedPreferences("score_videogames1", MODE_PRIVATE);
        int savedScore = sPref.getInt(String.valueOf(SAVED_SCORE_VIDEOGAMES), 0);
        playerPoints = savedScore;
    }

    /**
     * Levels 2 to 7 repeat the level 1 pattern, each with its own text_videogamesN and
     * score_videogamesN file pair.
     */
    private void saveText2() {
        sPref = getSharedPreferences("text_videogames2", MODE_PRIVATE);
        Editor ed = sPref.edit();
        ed.putString(SAVED_TEXT_VIDEOGAMES_LV2, allPoints2.getText().toString());
        ed.commit();
    }

    private void loadText2() {
        sPref = getSharedPreferences("text_videogames2", MODE_PRIVATE);
        String savedText = sPref.getString(SAVED_TEXT_VIDEOGAMES_LV2, "");
        allPoints2.setText(savedText);
    }

    private void saveScore2() {
        sPref = getSharedPreferences("score_videogames2", MODE_PRIVATE);
        Editor ed = sPref.edit();
        ed.putInt(String.valueOf(SAVED_SCORE_VIDEOGAMES_LV2), playerPoints2);
        ed.commit();
    }

    private void loadScore2() {
        sPref = getSharedPreferences("score_videogames2", MODE_PRIVATE);
        int savedScore = sPref.getInt(String.valueOf(SAVED_SCORE_VIDEOGAMES_LV2), 0);
        playerPoints2 = savedScore;
    }

    /**
     * Level 3's label is overwritten with the "soon" string in onCreate, so this stores that
     * string.
     */
    private void saveText3() {
        sPref = getSharedPreferences("text_videogames3", MODE_PRIVATE);
        Editor ed = sPref.edit();
        ed.putString(SAVED_TEXT_VIDEOGAMES_LV3, allPoints3.getText().toString());
        ed.commit();
    }

    private void loadText3() {
        sPref = getSharedPreferences("text_videogames3", MODE_PRIVATE);
        String savedText = sPref.getString(SAVED_TEXT_VIDEOGAMES_LV3, "");
        allPoints3.setText(savedText);
    }

    private void saveScore3() {
        sPref = getSharedPreferences("score_videogames3", MODE_PRIVATE);
        Editor ed = sPref.edit();
        ed.putInt(String.valueOf(SAVED_SCORE_VIDEOGAMES_LV3), playerPoints3);
        ed.commit();
    }

    /**
     * The loaded score feeds only the medal checks, since level 3's label shows the "soon" string.
     */
    private void loadScore3() {
        sPref = getSharedPreferences("score_videogames3", MODE_PRIVATE);
        int savedScore = sPref.getInt(String.valueOf(SAVED_SCORE_VIDEOGAMES_LV3), 0);
        playerPoints3 = savedScore;
    }

    private void saveText4() {
        sPref = getSharedPreferences("text_videogames4", MODE_PRIVATE);
        Editor ed = sPref.edit();
        ed.putString(SAVED_TEXT_VIDEOGAMES_LV4, allPoints4.getText().toString());
        ed.commit();
    }

    private void loadText4() {
        sPref = getSharedPreferences("text_videogames4", MODE_PRIVATE);
        String savedText = sPref.getString(SAVED_TEXT_VIDEOGAMES_LV4, "");
        allPoints4.setText(savedText);
    }

    private void saveScore4() {
        sPref = getSharedPreferences("score_videogames4", MODE_PRIVATE);
        Editor ed = sPref.edit();
        ed.putInt(String.valueOf(SAVED_SCORE_VIDEOGAMES_LV4), playerPoints4);
        ed.commit();
    }

    /**
     * Restores level 4's score with default 0 for the medal checks.
     */
    private void loadScore4() {
        sPref = getSharedPreferences("score_videogames4", MODE_PRIVATE);
        int savedScore = sPref.getInt(String.valueOf(SAVED_SCORE_VIDEOGAMES_LV4), 0);
        playerPoints4 = savedScore;
    }

    private void saveText5() {
        sPref = getSharedPreferences("text_videogames5", MODE_PRIVATE);
        Editor ed = sPref.edit();
        ed.putString(SAVED_TEXT_VIDEOGAMES_LV5, allPoints5.getText().toString());
        ed.commit();
    }

    private void loadText5() {
        sPref = getSharedPreferences("text_videogames5", MODE_PRIVATE);
        String savedText = sPref.getString(SAVED_TEXT_VIDEOGAMES_LV5, "");
        allPoints5.setText(savedText);
    }

    private void saveScore5() {
        sPref = getSharedPreferences("score_videogames5", MODE_PRIVATE);
        Editor ed = sPref.edit();
        ed.putInt(String.valueOf(SAVED_SCORE_VIDEOGAMES_LV5), playerPoints5);
        ed.commit();
    }

    /**
     * Restores level 5's score with default 0 for the medal checks.
     */
    private void loadScore5() {
        sPref = getSharedPreferences("score_videogames5", MODE_PRIVATE);
        int savedScore = sPref.getInt(String.valueOf(SAVED_SCORE_VIDEOGAMES_LV5), 0);
        playerPoints5 = savedScore;
    }

    private void saveText6() {
        sPref = getSharedPreferences("text_videogames6", MODE_PRIVATE);
        Editor ed = sPref.edit();
        ed.putString(SAVED_TEXT_VIDEOGAMES_LV6, allPoints6.getText().toString());
        ed.commit();
    }

    private void loadText6() {
        sPref = getSharedPreferences("text_videogames6", MODE_PRIVATE);
        String savedText = sPref.getString(SAVED_TEXT_VIDEOGAMES_LV6, "");
        allPoints6.setText(savedText);
    }

    private void saveScore6() {
        sPref = getSharedPreferences("score_videogames6", MODE_PRIVATE);
        Editor ed = sPref.edit();
        ed.putInt(String.valueOf(SAVED_SCORE_VIDEOGAMES_LV6), playerPoints6);
        ed.commit();
    }

    /**
     * Restores level 6's score with default 0 for the medal checks.
     */
    private void loadScore6() {
        sPref = getSharedPreferences("score_videogames6", MODE_PRIVATE);
        int savedScore = sPref.getInt(String.valueOf(SAVED_SCORE_VIDEOGAMES_LV6), 0);
        playerPoints6 = savedScore;
    }

    private void saveText7() {
        sPref = getSharedPreferences("text_videogames7", MODE_PRIVATE);
        Editor ed = sPref.edit();
        ed.putString(SAVED_TEXT_VIDEOGAMES_LV7, allPoints7.getText().toString());
        ed.commit();
    }

    private void loadText7() {
        sPref = getSharedPreferences("text_videogames7", MODE_PRIVATE);
        String savedText = sPref.getString(SAVED_TEXT_VIDEOGAMES_LV7, "");
        allPoints7.setText(savedText);
    }

    private void saveScore7() {
        sPref = getSharedPreferences("score_videogames7", MODE_PRIVATE);
        Editor ed = sPref.edit();
        ed.putInt(String.valueOf(SAVED_SCORE_VIDEOGAMES_LV7), playerPoints7);
        ed.commit();
    }

    /**
     * Restores level 7's score with default 0 for the medal checks.
     */
    private void loadScore7() {
        sPref = getSharedPreferences("score_videogames7", MODE_PRIVATE);
        int savedScore = sPref.getInt(String.valueOf(SAVED_SCORE_VIDEOGAMES_LV7), 0);
        playerPoints7 = savedScore;
    }

    /**
     * Sets the rank label from storage, or from the built-in default when nothing is stored. For
     * ranks 2 to 20 the rank table in onCreate then replaces it with a string resource.
     */
    private void loadLevelProgressBarText() {
        sPref = getSharedPreferences("level_progress_bar_text", MODE_PRIVATE);
        String savedText = sPref.getString(PROGRESS_LEVEL_TEXT, "Уровень 1");
        levelProgressBarText.setText(savedText);
    }

    /**
     * This class only reads the rank; the stored value defaults to 1, which none of the rank
     * table's branches match.
     */
    private void loadLevelProgressBarScore() {
        sPref = getSharedPreferences("level_progress_bar_score", MODE_PRIVATE);
        int savedScore = sPref.getInt(String.valueOf(PROGRESS_LEVEL_SCORE), 1);
        progressBarLevel = savedScore;
    }

    /**
     * Points toward the next rank, defaulting to 0, which leaves the bar empty.
     */
    private void loadProgressBarScore() {
        sPref = getSharedPreferences("progress_bar_score", MODE_PRIVATE);
        int savedScore = sPref.getInt(String.valueOf(PROGRESS_BAR_SCORE), 0);
        progressBar = savedScore;
    }

    /**
     * Stores the medal total under the key "null" in medals_videogames, synchronously through
     * commit().
     */
    private void saveMedals() {
        sPref = getSharedPreferences("medals_videogames", MODE_PRIVATE);
        Editor ed = sPref.edit();
        ed.putInt(String.valueOf(MEDALS_VIDEOGAMES), medals);
        ed.commit();
    }

    /**
     * Saves after super.onDestroy(), while the view fields still reference their TextViews. Texts
     * and scores are saved in pairs, level by level.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        saveText();
        saveScore();

        saveText2();
        saveScore2();

        saveText3();
        saveScore3();

        saveText4();
        saveScore4();

        saveText5();
        saveScore5();

        saveText6();
        saveScore6();

        saveText7();
        saveScore7();

        // The player is released once and the field set to null, so a repeated call skips the
        // release.
        if (AudioDownButton != null) {
            AudioDownButton.release();
            AudioDownButton = null;
        }
    }



}
