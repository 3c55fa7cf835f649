/*
 * Shows the cartoon category's level-select screen. onCreate restores each level's score and label
 * from SharedPreferences, unlocks level 2 once level 1 has any points, shows bronze, silver and
 * gold medal icons by score thresholds, and sets up the player-level progress bar. Button clicks
 * go through onClick, which plays a sound and either launches the matching Cartoons_N activity
 * with a random value and the level number as extras, or returns to Main_menu; this screen is
 * finished in every case. onDestroy writes each level's label and score back to its own preference
 * file and releases the shared MediaPlayer. Every load and save method reuses the sPref field,
 * reassigning it before each access.
 */
package zenbetix.od.guesssoundtrack;

import android.content.Intent;
import android.content.SharedPreferences;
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

import androidx.appcompat.app.AppCompatActivity;

import zenbetix.od.guesssoundtrack.Cartoons.Cartoons_1;
import zenbetix.od.guesssoundtrack.Cartoons.Cartoons_2;
import zenbetix.od.guesssoundtrack.Cartoons.Cartoons_3;
import zenbetix.od.guesssoundtrack.Cartoons.Cartoons_4;
import zenbetix.od.guesssoundtrack.Cartoons.Cartoons_5;
import zenbetix.od.guesssoundtrack.Cartoons.Cartoons_6;
import zenbetix.od.guesssoundtrack.Cartoons.Cartoons_7;

/**
 * Registers itself as the click listener for the seven level buttons and the back button, and
 * dispatches in onClick by view id.
 */
public class Levels_cartoons extends AppCompatActivity implements View.OnClickListener {

    /**
     * Buttons for the seven levels. level2 is enabled by onCreate once level 1 has points, and
     * back returns to the main menu.
     */
    Button level1, level2, level3, level4, level5, level6, level7, back;
    ProgressBar levelProgressBar;
    /**
     * allPoints to allPoints7 show each level's score or a coming-soon label.
     * levelProgressBarScore is toggled by tapping the bar, and medals_count shows the medal total.
     */
    TextView levelProgressBarText, allPoints, allPoints2, allPoints3, allPoints4, allPoints5, allPoints6, allPoints7,
            levelProgressBarScore, medals_count;
    /**
     * Three medal icons per level, shown by onCreate when that level's score passes 79, 89 and 97
     * respectively.
     */
    ImageView bronza1, serebro1, zoloto1, bronza2, serebro2, zoloto2, bronza3, serebro3, zoloto3,
            bronza4, serebro4, zoloto4, bronza5, serebro5, zoloto5, bronza6, serebro6, zoloto6,
            bronza7, serebro7, zoloto7;
    /**
     * Click sound shared by all buttons. It is created in onCreate and released in onDestroy.
     */
    MediaPlayer AudioDownButton;

    /**
     * Reassigned by every load and save method to the preference file it needs, so after a call it
     * holds whichever file that call opened.
     */
    SharedPreferences sPref;

    /**
     * Key for level 1's label string inside the text_cartoons1 preferences file. The _LV2 to _LV7
     * keys follow the same pattern, each in its own text_cartoonsN file.
     */
    final String SAVED_TEXT_CARTOONS = "saved_text_cartoons1";
    /**
     * Null score key. Passed through String.valueOf, it becomes the text "null", the key under
     * which each score is stored. The keys are identical, but each score has its own
     * score_cartoonsN file, so the values do not mix.
     */
    final Integer SAVED_SCORE_CARTOONS = null;
    final String SAVED_TEXT_CARTOONS_LV2 = "saved_text_cartoons2";
    final Integer SAVED_SCORE_CARTOONS_LV2 = null;
    final String SAVED_TEXT_CARTOONS_LV3 = "saved_text_cartoons3";
    final Integer SAVED_SCORE_CARTOONS_LV3 = null;
    final String SAVED_TEXT_CARTOONS_LV4 = "saved_text_cartoons4";
    final Integer SAVED_SCORE_CARTOONS_LV4 = null;
    final String SAVED_TEXT_CARTOONS_LV5 = "saved_text_cartoons5";
    final Integer SAVED_SCORE_CARTOONS_LV5 = null;
    final String SAVED_TEXT_CARTOONS_LV6 = "saved_text_cartoons6";
    final Integer SAVED_SCORE_CARTOONS_LV6 = null;
    final String SAVED_TEXT_CARTOONS_LV7 = "saved_text_cartoons7";
    final Integer SAVED_SCORE_CARTOONS_LV7 = null;
    /**
     * Key for the player-level label. This screen only reads it, with a default when it is absent.
     */
    final String PROGRESS_LEVEL_TEXT = "progress_level";
    /**
     * These are also null, so PROGRESS_LEVEL_SCORE, PROGRESS_BAR_SCORE and MEDALS_CARTOONS all
     * become the key "null", each inside its own preferences file.
     */
    final Integer PROGRESS_LEVEL_SCORE = null;
    final Integer PROGRESS_BAR_SCORE = null;
    final Integer MEDALS_CARTOONS = null;

    /**
     * Current points toward the next player level, read from progress_bar_score. It is shown as
     * the bar's progress and in the x/max label.
     */
    int progressBar = 0;
    /**
     * Player level, default 1. It picks the bar's label and maximum in onCreate.
     */
    int progressBarLevel = 1;
    /**
     * 0 when the score label under the bar is hidden and 1 when it is shown; flipped on each tap
     * of the bar.
     */
    int ProgressBarScoreVisibility = 0;
    /**
     * Saved score per level, 0 when nothing is stored. These drive the unlock and medal checks in
     * onCreate.
     */
    int playerPoints = 0;
    int playerPoints2 = 0;
    int playerPoints3 = 0;
    int playerPoints4 = 0;
    int playerPoints5 = 0;
    int playerPoints6 = 0;
    int playerPoints7 = 0;
    /**
     * Random value sent to the level screen as the extra "name4". It starts at 0 and onClick adds
     * 1 to 19 just before the activity finishes.
     */
    int level = 0;
    /**
     * Level number sent as the extra "id_level", set just before each launch.
     */
    int id_level = 0;
    /**
     * Medal total counted up in onCreate. onCreate never resets it, but each new activity instance
     * starts it at 0.
     */
    int medals = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.levels_cartoons);

        // The fullscreen flag hides the status bar for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        levelProgressBar = findViewById(R.id.levelProgressBar);
        // This listener is replaced by the anonymous one at the end of onCreate, so taps on the
        // bar never reach onClick.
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

        // Prepared once here. Each button click calls start() on this same player.
        AudioDownButton = MediaPlayer.create(this, R.raw.down_button);

        // anim plays when the score label is shown and anim2 when it is hidden. Both are final so
        // the anonymous listener below can capture them.
        final Animation anim = AnimationUtils.loadAnimation(this, R.anim.alpha_down_trans);
        final Animation anim2 = AnimationUtils.loadAnimation(this, R.anim.alpha_up_trans);

        // These loads must run before the lines below, because the medal checks read the
        // playerPoints fields and the bar setup reads progressBarLevel and progressBar. Every
        // label restored by loadText is overwritten later in onCreate.
        loadText(); loadScore();
        loadText2(); loadScore2();
        loadText3(); loadScore3();
        loadText4(); loadScore4();
        loadText5(); loadScore5();
        loadText6(); loadScore6();
        loadText7(); loadScore7();
        loadLevelProgressBarText();
        loadLevelProgressBarScore();
        loadProgressBarScore();

        ((TextView) findViewById(R.id.allPoints)).setText(playerPoints + "/100");
        ((TextView) findViewById(R.id.allPoints2)).setText(playerPoints2 + "/100");

        // Any level 1 score unlocks level 2's button and label. With 0 points, they keep whatever
        // enabled state the layout gives them.
        if (playerPoints > 0){
            level2.setEnabled(true);
            allPoints2.setEnabled(true);
            // Hides level 2's bronze icon and sets its image. The medal checks below show it again
            // if level 2's score is over 79.
            bronza2.setVisibility(View.INVISIBLE);
            bronza2.setImageResource(R.drawable.bronza);
        }

        ((TextView) findViewById(R.id.allPoints3)).setText(R.string.soon);
        ((TextView) findViewById(R.id.allPoints4)).setText(R.string.soon);
        ((TextView) findViewById(R.id.allPoints5)).setText(R.string.soon);
        ((TextView) findViewById(R.id.allPoints6)).setText(R.string.soon);
        ((TextView) findViewById(R.id.allPoints7)).setText(R.string.soon);

        // Thresholds are strict: 80 or more earns bronze, 90 or more silver and 98 or more gold.
        // Each threshold passed adds one medal, so a score of 92 shows bronze and silver and adds
        // 2. The same three checks repeat for every level.
        if (playerPoints > 79) {
            bronza1.setVisibility(View.VISIBLE);
            medals++;
        }
        if (playerPoints> 89) {
            serebro1.setVisibility(View.VISIBLE);
            medals++;
        }
        if (playerPoints > 97) {
            zoloto1.setVisibility(View.VISIBLE);
            medals++;
        }
        if (playerPoints2 > 79) {
            bronza2.setVisibility(View.VISIBLE);
            medals++;
        }
        if (playerPoints2> 89) {
            serebro2.setVisibility(View.VISIBLE);
            medals++;
        }
        if (playerPoints2 > 97) {
            zoloto2.setVisibility(View.VISIBLE);
            medals++;
        }
        // Levels 3 to 7 are never enabled here, but their stored scores still count toward medals.
        if (playerPoints3 > 79) {
            bronza3.setVisibility(View.VISIBLE);
            medals++;
        }
        if (playerPoints3> 89) {
            serebro3.setVisibility(View.VISIBLE);
            medals++;
        }
        if (playerPoints3 > 97) {
            zoloto3.setVisibility(View.VISIBLE);
            medals++;
        }
        if (playerPoints4 > 79) {
            bronza4.setVisibility(View.VISIBLE);
            medals++;
        }
        if (playerPoints4> 89) {
            serebro4.setVisibility(View.VISIBLE);
            medals++;
        }
        if (playerPoints4 > 97) {
            zoloto4.setVisibility(View.VISIBLE);
            medals++;
        }
        if (playerPoints5 > 79) {
            bronza5.setVisibility(View.VISIBLE);
            medals++;
        }
        if (playerPoints5> 89) {
            serebro5.setVisibility(View.VISIBLE);
            medals++;
        }
        if (playerPoints5 > 97) {
            zoloto5.setVisibility(View.VISIBLE);
            medals++;
        }
        if (playerPoints6 > 79) {
            bronza6.setVisibility(View.VISIBLE);
            medals++;
        }
        if (playerPoints6> 89) {
            serebro6.setVisibility(View.VISIBLE);
            medals++;
        }
        if (playerPoints6 > 97) {
            zoloto6.setVisibility(View.VISIBLE);
            medals++;
        }
        if (playerPoints7 > 79) {
            bronza7.setVisibility(View.VISIBLE);
            medals++;
        }
        if (playerPoints7> 89) {
            serebro7.setVisibility(View.VISIBLE);
            medals++;
        }
        if (playerPoints7 > 97) {
            zoloto7.setVisibility(View.VISIBLE);
            medals++;
        }

        ((TextView) findViewById(R.id.medals_count)).setText(medals + "/6");
        // The medal total is written on each visit to this screen, in medals_cartoons. commit
        // writes synchronously and its result is ignored.
        saveMedals();

        // Chooses the label and bar maximum from the player level. Level 1, or any value outside 2
        // to 20, keeps the loaded label and the layout's maximum. The maximum rises with the
        // level: level 2 gives 150, levels 9 and 10 give 500, levels 11 to 13 give 600, and level
        // 20 gives 900.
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

        // Progress is set after setMax, so a value within the new maximum is not clamped to the
        // layout's old maximum.
        levelProgressBar.setProgress(progressBar);

        // Replaces the listener set earlier. Each tap rewrites the label (120 points at level 2
        // shows "120/150") and then toggles it visible or hidden with the matching animation.
        levelProgressBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                levelProgressBarScore.setText(progressBar + "/" + levelProgressBar.getMax());
                if (ProgressBarScoreVisibility == 0){
                    levelProgressBarScore.startAnimation(anim);
                    levelProgressBarScore.setVisibility(View.VISIBLE);
                    ProgressBarScoreVisibility = 1;
                }else{
                    levelProgressBarScore.startAnimation(anim2);
                    levelProgressBarScore.setVisibility(View.INVISIBLE);
                    ProgressBarScoreVisibility = 0;
                }
            }
        });


    }

        /**
         * Handles the level buttons and the back button. Each branch plays the click animation and
         * sound, starts the next activity and finishes this one, which later runs onDestroy and
         * its saves.
         */
        public void onClick(View view){

        switch(view.getId()){

            case R.id.level1:
                Animation alpha1 = AnimationUtils.loadAnimation(this,R.anim.button_alpha);
                level1.startAnimation(alpha1);
                AudioDownButton.start();
                id_level = 1;
                // Math.random() lies in [0,1), so the sum lies in [1,20) and the cast truncates it
                // to 1 to 19. For example, 0.5 gives 10.5, which becomes 10. level is still 0
                // before this first addition.
                level += (int) (Math.random() * 19 + 1);
                // Both values travel to the level screen as int extras named "name4" and
                // "id_level".
                Intent intent1 = new Intent(Levels_cartoons.this, Cartoons_1.class);
                intent1.putExtra("name4", level);
                intent1.putExtra("id_level", id_level);
                startActivity(intent1);
                // finish() closes this screen after the level starts, so it is not kept on the
                // back stack beneath the level.
                finish();

                break;

            // Same flow as level 1, with id_level 2 and Cartoons_2. The cases for levels 3 to 7
            // differ only in their number and target class.
            case R.id.level2:
                Animation alpha2 = AnimationUtils.loadAnimation(this,R.anim.button_alpha);
                level2.startAnimation(alpha2);
                AudioDownButton.start();
                id_level = 2;
                level += (int) (Math.random() * 19 + 1);
                Intent intent2 = new Intent(Levels_cartoons.this, Cartoons_2.class);
                intent2.putExtra("name4", level);
                intent2.putExtra("id_level", id_level);
                startActivity(intent2);
                finish();

                break;

            case R.id.level3:
                Animation alpha3 = AnimationUtils.loadAnimation(this,R.anim.button_alpha);
                level3.startAnimation(alpha3);
                AudioDownButton.start();
                id_level = 3;
                level += (int) (Math.random() * 19 + 1);
                Intent intent3 = new Intent(Levels_cartoons.this, Cartoons_3.class);
                intent3.putExtra("name4", level);
                intent3.putExtra("id_level", id_level);
                startActivity(intent3);
                finish();

                break;

            case R.id.level4:
                Animation alpha4 = AnimationUtils.loadAnimation(this,R.anim.button_alpha);
                level4.startAnimation(alpha4);
                AudioDownButton.start();
                id_level = 4;
                level += (int) (Math.random() * 19 + 1);
                Intent intent4 = new Intent(Levels_cartoons.this, Cartoons_4.class);
                intent4.putExtra("name4", level);
                intent4.putExtra("id_level", id_level);
                startActivity(intent4);
                finish();

                break;

            case R.id.level5:
                Animation alpha5 = AnimationUtils.loadAnimation(this,R.anim.button_alpha);
                level5.startAnimation(alpha5);
                AudioDownButton.start();
                id_level = 5;
                level += (int) (Math.random() * 19 + 1);
                Intent intent5 = new Intent(Levels_cartoons.this, Cartoons_5.class);
                intent5.putExtra("name4", level);
                intent5.putExtra("id_level", id_level);
                startActivity(intent5);
                finish();

                break;
            case R.id.level6:
                Animation alpha6 = AnimationUtils.loadAnimation(this,R.anim.button_alpha);
                level6.startAnimation(alpha6);
                AudioDownButton.start();
                id_level = 6;
                level += (int) (Math.random() * 19 + 1);
                Intent intent6 = new Intent(Levels_cartoons.this, Cartoons_6.class);
                intent6.putExtra("name4", level);
                intent6.putExtra("id_level", id_level);
                startActivity(intent6);
                finish();

                break;

            case R.id.level7:
                Animation alpha7 = AnimationUtils.loadAnimation(this,R.anim.button_alpha);
                level7.startAnimation(alpha7);
                AudioDownButton.start();
                id_level = 7;
                level += (int) (Math.random() * 19 + 1);
                Intent intent7 = new Intent(Levels_cartoons.this, Cartoons_7.class);
                intent7.putExtra("name4", level);
                intent7.putExtra("id_level", id_level);
                startActivity(intent7);
                finish();

                break;

            // Back sends no extras. Main_menu starts fresh and this screen finishes.
            case R.id.back:

                Animation alpha8 = AnimationUtils.loadAnimation(this,R.anim.button_alpha);
                back.startAnimation(alpha8);
                AudioDownButton.start();
                Intent intent8 = new Intent(Levels_cartoons.this, Main_menu.class);
                startActivity(intent8);
                finish();

                break;

        }
    }

    /**
     * Writes each level's label and score back. The scores are the ones loaded in onCreate, since
     * nothing in this class changes them. The labels are what onCreate displayed: "x/100" for
     * levels 1 and 2 and the coming-soon text for levels 3 to 7.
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
        // Releasing frees the player's resources. Setting the field to null makes any repeated
        // call skip this block.
        if (AudioDownButton != null) {
            AudioDownButton.release();
            AudioDownButton = null;
        }
    }

    /**
     * Stores level 1's current label in text_cartoons1. commit blocks until the write completes.
     */
    private void saveText(){

        sPref = getSharedPreferences("text_cartoons1",MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putString(SAVED_TEXT_CARTOONS, allPoints.getText().toString());
        ed.commit();
    }
    /**
     * Shows an empty string when no label is stored. onCreate overwrites this text right after the
     * loads.
     */
    private void loadText(){

        sPref = getSharedPreferences("text_cartoons1",MODE_PRIVATE);
        String savedText = sPref.getString(SAVED_TEXT_CARTOONS, "");
        allPoints.setText(savedText);

    }

    /**
     * Stores playerPoints in score_cartoons1 under the "null" key derived from the null constant.
     */
    private void saveScore(){

        sPref = getSharedPreferences("score_cartoons1",MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putInt(String.valueOf(SAVED_SCORE_CARTOONS), playerPoints);
        ed.commit();
    }
    /**
     * Returns 0 when no score is saved, which keeps level 2 locked and shows no medals for level
     * 1.
     */
    private void loadScore(){

        sPref = getSharedPreferences("score_cartoons1",MODE_PRIVATE);
        playerPoints = sPref.getInt(String.valueOf(SAVED_SCORE_CARTOONS), 0);

    }

    /**
     * Same pattern as saveText, for level 2 in its own text_cartoons2 file.
     */
    private void saveText2(){

        sPref = getSharedPreferences("text_cartoons2",MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putString(SAVED_TEXT_CARTOONS_LV2, allPoints2.getText().toString());
        ed.commit();
    }
    private void loadText2(){

        sPref = getSharedPreferences("text_cartoons2",MODE_PRIVATE);
        String savedText = sPref.getString(SAVED_TEXT_CARTOONS_LV2, "");
        allPoints2.setText(savedText);

    }

    /**
     * Same as saveScore, for level 2 in score_cartoons2.
     */
    private void saveScore2(){
        sPref = getSharedPreferences("score_cartoons2",MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putInt(String.valueOf(SAVED_SCORE_CARTOONS_LV2), playerPoints2);
        ed.commit();
    }
    private void loadScore2(){
        sPref = getSharedPreferences("score_cartoons2",MODE_PRIVATE);
        playerPoints2 = sPref.getInt(String.valueOf(SAVED_SCORE_CARTOONS_LV2), 0);
    }

    /**
     * Level 3's label saved here is the coming-soon text that onCreate set.
     */
    private void saveText3(){
        sPref = getSharedPreferences("text_cartoons3",MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putString(SAVED_TEXT_CARTOONS_LV3, allPoints3.getText().toString());
        ed.commit();
    }
    private void loadText3(){
        sPref = getSharedPreferences("text_cartoons3",MODE_PRIVATE);
        String savedText = sPref.getString(SAVED_TEXT_CARTOONS_LV3, "");
        allPoints3.setText(savedText);
    }

    private void saveScore3(){
        sPref = getSharedPreferences("score_cartoons3",MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putInt(String.valueOf(SAVED_SCORE_CARTOONS_LV3), playerPoints3);
        ed.commit();
    }
    /**
     * Returns 0 when nothing is stored. Levels 3 to 7 load the same way, each from its own file.
     */
    private void loadScore3(){
        sPref = getSharedPreferences("score_cartoons3",MODE_PRIVATE);
        playerPoints3 = sPref.getInt(String.valueOf(SAVED_SCORE_CARTOONS_LV3), 0);
    }

    private void saveText4(){
        sPref = getSharedPreferences("text_cartoons4",MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putString(SAVED_TEXT_CARTOONS_LV4, allPoints4.getText().toString());
        ed.commit();
    }
    private void loadText4() {
        sPref = getSharedPreferences("text_cartoons4", MODE_PRIVATE);
        String savedText = sPref.getString(SAVED_TEXT_CARTOONS_LV4, "");
        allPoints4.setText(savedText);
    }

    private void saveScore4(){
        sPref = getSharedPreferences("score_cartoons4",MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putInt(String.valueOf(SAVED_SCORE_CARTOONS_LV4), playerPoints4);
        ed.commit();
    }
    private void loadScore4(){
        sPref = getSharedPreferences("score_cartoons4",MODE_PRIVATE);
        playerPoints4 = sPref.getInt(String.valueOf(SAVED_SCORE_CARTOONS_LV4), 0);
    }

    private void saveText5(){
        sPref = getSharedPreferences("text_cartoons5",MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putString(SAVED_TEXT_CARTOONS_LV5, allPoints5.getText().toString());
        ed.commit();
    }
    private void loadText5(){
        sPref = getSharedPreferences("text_cartoons5",MODE_PRIVATE);
        String savedText = sPref.getString(SAVED_TEXT_CARTOONS_LV5, "");
        allPoints5.setText(savedText);
    }

    private void saveScore5(){
        sPref = getSharedPreferences("score_cartoons5",MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putInt(String.valueOf(SAVED_SCORE_CARTOONS_LV5), playerPoints5);
        ed.commit();
    }
    private void loadScore5(){
        sPref = getSharedPreferences("score_cartoons5",MODE_PRIVATE);
        playerPoints5 = sPref.getInt(String.valueOf(SAVED_SCORE_CARTOONS_LV5), 0);
    }

    private void saveText6(){
        sPref = getSharedPreferences("text_cartoons6",MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putString(SAVED_TEXT_CARTOONS_LV6, allPoints6.getText().toString());
        ed.commit();
    }
    private void loadText6(){
        sPref = getSharedPreferences("text_cartoons6",MODE_PRIVATE);
        String savedText = sPref.getString(SAVED_TEXT_CARTOONS_LV6, "");
        allPoints6.setText(savedText);
    }

    private void saveScore6(){
        sPref = getSharedPreferences("score_cartoons6",MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putInt(String.valueOf(SAVED_SCORE_CARTOONS_LV6), playerPoints6);
        ed.commit();
    }
    private void loadScore6(){
        sPref = getSharedPreferences("score_cartoons6",MODE_PRIVATE);
        playerPoints6 = sPref.getInt(String.valueOf(SAVED_SCORE_CARTOONS_LV6), 0);
    }

    private void saveText7(){
        sPref = getSharedPreferences("text_cartoons7",MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putString(SAVED_TEXT_CARTOONS_LV7, allPoints7.getText().toString());
        ed.commit();
    }
    private void loadText7(){
        sPref = getSharedPreferences("text_cartoons7",MODE_PRIVATE);
        String savedText = sPref.getString(SAVED_TEXT_CARTOONS_LV7, "");
        allPoints7.setText(savedText);
    }

    private void saveScore7(){
        sPref = getSharedPreferences("score_cartoons7",MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putInt(String.valueOf(SAVED_SCORE_CARTOONS_LV7), playerPoints7);
        ed.commit();
    }
    private void loadScore7(){
        sPref = getSharedPreferences("score_cartoons7",MODE_PRIVATE);
        playerPoints7 = sPref.getInt(String.valueOf(SAVED_SCORE_CARTOONS_LV7), 0);
    }

    /**
     * Falls back to a fixed default label when nothing is stored. For player levels 2 to 20,
     * onCreate then replaces it with a string resource.
     */
    private void loadLevelProgressBarText(){

        sPref = getSharedPreferences("level_progress_bar_text", MODE_PRIVATE);
        String savedText = sPref.getString(PROGRESS_LEVEL_TEXT, "Уровень 1");
        levelProgressBarText.setText(savedText);

    }
    /**
     * Defaults to 1, which matches no branch of the level checks in onCreate, so the bar keeps the
     * layout's maximum.
     */
    private void loadLevelProgressBarScore(){

        sPref = getSharedPreferences("level_progress_bar_score", MODE_PRIVATE);
        progressBarLevel = sPref.getInt(String.valueOf(PROGRESS_LEVEL_SCORE), 1);

    }

    /**
     * Defaults to 0, which shows an empty bar.
     */
    private void loadProgressBarScore(){

        sPref = getSharedPreferences("progress_bar_score", MODE_PRIVATE);
        progressBar = sPref.getInt(String.valueOf(PROGRESS_BAR_SCORE), 0);

    }

    /**
     * The only write of the medal count. This screen never reads it back.
     */
    private void saveMedals(){

        sPref = getSharedPreferences("medals_cartoons", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putInt(String.valueOf(MEDALS_CARTOONS), medals);
        ed.commit();

    }

}
