/*
 * Builds the level-selection screen for one category of levels. On creation it reads seven
 * per-level scores and label texts plus a stored progress level and progress value from
 * SharedPreferences, and fills the seven score labels. It then shows bronze, silver and gold icons
 * from each score, counts and stores the medals, and sizes a progress bar from the stored level.
 * Tapping a level button plays a click sound, starts that level's activity with a random number
 * and the level index as extras, and finishes this screen. Finishing runs onDestroy, which
 * releases the sound player and writes the labels and scores back.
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

import zenbetix.od.guesssoundtrack.AnimatedSeries.AnimatedSeries_1;
import zenbetix.od.guesssoundtrack.AnimatedSeries.AnimatedSeries_2;
import zenbetix.od.guesssoundtrack.AnimatedSeries.AnimatedSeries_3;
import zenbetix.od.guesssoundtrack.AnimatedSeries.AnimatedSeries_4;
import zenbetix.od.guesssoundtrack.AnimatedSeries.AnimatedSeries_5;
import zenbetix.od.guesssoundtrack.AnimatedSeries.AnimatedSeries_6;
import zenbetix.od.guesssoundtrack.AnimatedSeries.AnimatedSeries_7;

/**
 * Serves as the click listener for its own level and back buttons. The progress bar listener
 * registered through it is replaced later in onCreate by an anonymous one.
 */
public class Levels_animatedSeries extends AppCompatActivity implements View.OnClickListener {

    /**
     * progressBar holds the stored progress value. progressBarLevel holds the stored level (1 when
     * nothing is stored) that picks the bar's maximum. ProgressBarScoreVisibility is a 0/1 flag
     * toggled by taps on the bar.
     */
    ProgressBar levelProgressBar;
    int progressBar = 0,  progressBarLevel = 1, ProgressBarScoreVisibility = 0;
    /**
     * allPoints through allPoints7 are the text labels for the seven level buttons; medals_count
     * shows the medal total.
     */
    TextView levelProgressBarText, levelProgressBarScore, allPoints, allPoints2,allPoints3, allPoints4, allPoints5, allPoints6, allPoints7, medals_count;
    Button level1, level2, level3, level4, level5, level6, level7 ;
    Button back;

    /**
     * One bronze/silver/gold icon triple per level. An icon becomes visible only when its level's
     * score passes that icon's threshold, checked in onCreate.
     */
    ImageView bronza1, serebro1, zoloto1;
    ImageView bronza2, serebro2, zoloto2;
    ImageView bronza3, serebro3, zoloto3;
    ImageView bronza4, serebro4, zoloto4;
    ImageView bronza5, serebro5, zoloto5;
    ImageView bronza6, serebro6, zoloto6;
    ImageView bronza7, serebro7, zoloto7;

    /**
     * Every load and save helper reassigns this to the preferences file it uses. No method relies
     * on the value left by an earlier call.
     */
    SharedPreferences sPref;

    /**
     * playerPoints through playerPoints7 are the seven stored scores. level accumulates the random
     * value sent to a level activity, id_level is the 1-based index of the chosen level, and
     * medals is counted once in onCreate.
     */
    int playerPoints = 0, playerPoints2 = 0, playerPoints3= 0, playerPoints4= 0, playerPoints5= 0, playerPoints6= 0, playerPoints7= 0,
        level = 0, id_level=0, medals=0;

    /**
     * Key for the label text inside the file text_animatedSeries1. Each level pairs its own text
     * file with its own key.
     */
    final String SAVED_TEXT_ANIMATEDSERIES = "saved_text_animatedSeries1";
    /**
     * String.valueOf on this null Integer yields the text "null", so every score helper reads and
     * writes under that same key. The seven scores stay apart only because each uses a different
     * file name.
     */
    final Integer SAVED_SCORE_ANIMATEDSERIES = null;

    final String SAVED_TEXT_ANIMATEDSERIES_LV2 = "saved_text_animatedSeries2";
    final Integer SAVED_SCORE_ANIMATEDSERIES_LV2 = null;

    final String SAVED_TEXT_ANIMATEDSERIES_LV3 = "saved_text_animatedSeries3";
    final Integer SAVED_SCORE_ANIMATEDSERIES_LV3 = null;

    final String SAVED_TEXT_ANIMATEDSERIES_LV4 = "saved_text_animatedSeries4";
    final Integer SAVED_SCORE_ANIMATEDSERIES_LV4 = null;

    final String SAVED_TEXT_ANIMATEDSERIES_LV5 = "saved_text_animatedSeries5";
    final Integer SAVED_SCORE_ANIMATEDSERIES_LV5 = null;

    final String SAVED_TEXT_ANIMATEDSERIES_LV6 = "saved_text_animatedSeries6";
    final Integer SAVED_SCORE_ANIMATEDSERIES_LV6 = null;

    final String SAVED_TEXT_ANIMATEDSERIES_LV7 = "saved_text_animatedSeries7";
    final Integer SAVED_SCORE_ANIMATEDSERIES_LV7 = null;

    /**
     * Key of the stored progress label inside the file level_progress_bar_text.
     */
    final String PROGRESS_LEVEL_TEXT = "progress_level";
    /**
     * Like the score keys, this null becomes the key "null" inside level_progress_bar_score.
     * PROGRESS_BAR_SCORE and MEDALS_ANIMATEDSERIES work the same way in their own files.
     */
    final Integer PROGRESS_LEVEL_SCORE = null;

    final Integer PROGRESS_BAR_SCORE = null;

    final Integer MEDALS_ANIMATEDSERIES = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView has to come before every findViewById. Otherwise the lookups return null
        // and the setOnClickListener calls that follow throw.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.levels_animated_series);
        // Hides the status bar for this screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        levelProgressBar = findViewById(R.id.levelProgressBar);
        // The anonymous listener at the end of onCreate replaces this one, so this class's onClick
        // never receives progress bar taps.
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

        // All buttons share this one player, and onDestroy releases it. Each click restarts it
        // through start().
        AudioDownButton = MediaPlayer.create(this, R.raw.down_button);

        // Fade animations for showing (anim) and hiding (anim2) the score text. They are final so
        // the anonymous listener below can capture them.
        final Animation anim = AnimationUtils.loadAnimation(this,R.anim.alpha_down_trans);
        final Animation anim2 = AnimationUtils.loadAnimation(this,R.anim.alpha_up_trans);

        // These loads run after the views are found, because the text loaders write straight into
        // the labels. The score loaders fill the playerPoints fields that the medal checks read.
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

        // Progress state loads before the branches that pick the bar maximum, because those
        // branches read progressBarLevel.
        loadLevelProgressBarText();
        loadLevelProgressBarScore();

        loadProgressBarScore();

        // The lookup returns the same label as before, and the setText calls below replace
        // whatever loadText wrote. Level 1 shows its score out of 100 and levels 2 to 7 show the
        // soon string. Example: playerPoints of 85 gives "85/100".
        allPoints = findViewById(R.id.allPoints);
        allPoints.setText(playerPoints + "/100");

        allPoints2 = findViewById(R.id.allPoints2);
        allPoints2.setText(R.string.soon);

        allPoints3 = findViewById(R.id.allPoints3);
        allPoints3.setText(R.string.soon);

        allPoints4 = findViewById(R.id.allPoints4);
        allPoints4.setText(R.string.soon);

        allPoints5 = findViewById(R.id.allPoints5);
        allPoints5.setText(R.string.soon);

        allPoints6 = findViewById(R.id.allPoints6);
        allPoints6.setText(R.string.soon);

        allPoints7 = findViewById(R.id.allPoints7);
        allPoints7.setText(R.string.soon);

        // Medal checks add up rather than exclude each other: above 79 gives bronze, above 89 adds
        // silver, above 97 adds gold. Example: a score of 92 passes the first two tests, shows
        // bronze and silver and adds 2 to medals. A score of 98 shows all three and adds 3.
        if (playerPoints > 79) {
            bronza1.setVisibility(View.VISIBLE);
            medals++;
        }
        if (playerPoints > 89) {
            serebro1.setVisibility(View.VISIBLE);
            medals++;
        }
        if (playerPoints > 97) {
            zoloto1.setVisibility(View.VISIBLE);
            medals++;
        }

        // Levels 2 to 7 use the same three thresholds, and all of them add into the one medals
        // total.
        if (playerPoints2 > 79) {
            bronza2.setVisibility(View.VISIBLE);
            medals++;
        }
        if (playerPoints2 > 89) {
            serebro2.setVisibility(View.VISIBLE);
            medals++;
        }
        if (playerPoints2 > 97) {
            zoloto2.setVisibility(View.VISIBLE);
            medals++;
        }

        if (playerPoints3 > 79) {
            bronza3.setVisibility(View.VISIBLE);
            medals++;
        }
        if (playerPoints3 > 89) {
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
        if (playerPoints4 > 89) {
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
        if (playerPoints5 > 89) {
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
        if (playerPoints6 > 89) {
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
        if (playerPoints7 > 89) {
            serebro7.setVisibility(View.VISIBLE);
            medals++;
        }
        if (playerPoints7 > 97) {
            zoloto7.setVisibility(View.VISIBLE);
            medals++;
        }

        // The total covers all seven levels, so it can reach 21 even though the label writes it
        // over 3.
        medals_count = findViewById(R.id.medals_count);
        medals_count.setText(medals + "/3");

        // medals is counted only in this pass, so the stored value is the count from this creation
        // of the screen.
        saveMedals();


        // Each stored level from 2 to 20 sets its own title and bar maximum. A level of 1, or any
        // value outside 2 to 20, keeps the loaded text and the maximum from the layout. Example:
        // level 3 gives a maximum of 200, so a stored progress of 120 fills 60 percent of the bar.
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

        // Levels 9 and 10 share a maximum of 500. Levels 11 to 13 share 600, 14 to 16 share 700
        // and 17 to 19 share 800.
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

        // Progress is set after the maximum so it is measured against the level's range.
        // ProgressBar clamps a value above the maximum to the maximum.
        levelProgressBar.setProgress(progressBar);

        // Replaces the listener set earlier, so taps on the bar only toggle the score text.
        levelProgressBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The text is rebuilt on every tap from the current progress and maximum, for
                // example "120/200".
                levelProgressBarScore.setText(progressBar + "/" + levelProgressBar.getMax());

                // The flag tracks visibility because the label's state is never read back. The
                // first tap fades the score in, the second fades it out, and so on.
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
    }

    /**
     * Created in onCreate, then released and set to null in onDestroy. onClick uses it without a
     * null check.
     */
    MediaPlayer AudioDownButton;

    @Override
    public void onClick(View v) {
        // Every level case follows the same steps: animate the button, play the click sound, pick
        // a number, open the level's own activity and finish this one.
        switch (v.getId()) {
            case R.id.level1: { //Уровень 1

                final Animation animLevel1 = AnimationUtils.loadAnimation(this, R.anim.button_alpha);
                level1.startAnimation(animLevel1);
                AudioDownButton.start();

                id_level = 1;
                // Math.random() returns a value in [0,1), so the added term lies in [1,20) and the
                // int cast keeps 1 to 19. Example: 0.5 gives 0.5*19+1 = 10.5, which casts to 10.
                // level is added to rather than reset, so a second tap on the same instance before
                // it finishes adds to the earlier value.
                level = (int)(level + (Math.random() * (20 - 1) + 1));

                // The started activity receives the extras under the keys "name4" and "id_level".
                // Renaming either key here means the receiving side has to change too.
                Intent intent = new Intent(this, AnimatedSeries_1.class);
                intent.putExtra("name4", level);
                intent.putExtra("id_level", id_level);
                startActivity(intent);
                // finish() closes this screen so Back does not return to it, and it leads to
                // onDestroy, which saves the labels and scores.
                finish();
                break;
            }

            case R.id.level2: { //Уровень 2

                final Animation animLevel2 = AnimationUtils.loadAnimation(this, R.anim.button_alpha);
                level2.startAnimation(animLevel2);
                AudioDownButton.start();

                id_level = 2;
                // Same range of 1 to 19 as level 1, added to level's current value.
                level = (int)(level + (Math.random() * (20 - 1) + 1));

                Intent intent = new Intent(this, AnimatedSeries_2.class);
                intent.putExtra("name4", level);
                intent.putExtra("id_level", id_level);
                startActivity(intent);
                finish();
                break;
            }

            case R.id.level3: { //Уровень 3

                final Animation animLevel3 = AnimationUtils.loadAnimation(this, R.anim.button_alpha);
                level3.startAnimation(animLevel3);
                AudioDownButton.start();

                id_level = 3;
                // Same range of 1 to 19; only id_level and the target activity differ between
                // cases.
                level = (int)(level + (Math.random() * (20 - 1) + 1));

                Intent intent = new Intent(this, AnimatedSeries_3.class);
                intent.putExtra("name4", level);
                intent.putExtra("id_level", id_level);
                startActivity(intent);
                finish();
                break;
            }

            case R.id.level4: { //Уровень 4

                final Animation animLevel4 = AnimationUtils.loadAnimation(this, R.anim.button_alpha);
                level4.startAnimation(animLevel4);
                AudioDownButton.start();

                id_level = 4;
                level = (int)(level + (Math.random() * (20 - 1) + 1));

                Intent intent = new Intent(this, AnimatedSeries_4.class);
                intent.putExtra("name4", level);
                intent.putExtra("id_level", id_level);
                startActivity(intent);
                finish();
                break;
            }

            case R.id.level5: { //Уровень 5

                final Animation animLevel5 = AnimationUtils.loadAnimation(this, R.anim.button_alpha);
                level5.startAnimation(animLevel5);
                AudioDownButton.start();

                id_level = 5;
                level = (int)(level + (Math.random() * (20 - 1) + 1));

                Intent intent = new Intent(this, AnimatedSeries_5.class);
                intent.putExtra("name4", level);
                intent.putExtra("id_level", id_level);
                startActivity(intent);
                finish();
                break;
            }

            case R.id.level6: { //Уровень 6

                final Animation animLevel6 = AnimationUtils.loadAnimation(this, R.anim.button_alpha);
                level6.startAnimation(animLevel6);
                AudioDownButton.start();

                id_level = 6;
                level = (int)(level + (Math.random() * (20 - 1) + 1));

                Intent intent = new Intent(this, AnimatedSeries_6.class);
                intent.putExtra("name4", level);
                intent.putExtra("id_level", id_level);
                startActivity(intent);
                finish();
                break;
            }

            case R.id.level7: { //Уровень 7

                final Animation animLevel7 = AnimationUtils.loadAnimation(this, R.anim.button_alpha);
                level7.startAnimation(animLevel7);
                AudioDownButton.start();

                id_level = 7;
                level = (int)(level + (Math.random() * (20 - 1) + 1));

                Intent intent = new Intent(this, AnimatedSeries_7.class);
                intent.putExtra("name4", level);
                intent.putExtra("id_level", id_level);
                startActivity(intent);
                finish();
                break;
            }

            case R.id.back: { //Назад

                final Animation animButton2 = AnimationUtils.loadAnimation(this, R.anim.button_alpha);
                back.startAnimation(animButton2);
                AudioDownButton.start();

                // Back starts the main menu as a new activity and finishes this one, which also
                // triggers the saves in onDestroy.
                Intent intent = new Intent(this, Main_menu.class);
                startActivity(intent);
                finish();
                break;
            }
        }
    }

    /**
     * Stores whatever the label shows at that moment. Since onCreate overwrote it, this is the
     * "x/100" text built there rather than anything computed in this method.
     */
    private void saveText() {
        sPref = getSharedPreferences("text_animatedSeries1", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit(); // записываем изменения
        ed.putString(SAVED_TEXT_ANIMATEDSERIES, allPoints.getText().toString());

        // commit() writes synchronously on the calling thread, and its boolean result is ignored.
        ed.commit(); // сохраняем изменения
    }

    /**
     * Returns an empty string when nothing is stored. onCreate overwrites this text shortly
     * afterwards.
     */
    private void loadText() {
        sPref = getSharedPreferences("text_animatedSeries1", MODE_PRIVATE);
        String savedText = sPref.getString(SAVED_TEXT_ANIMATEDSERIES, "");
        allPoints.setText(savedText);
    }

    /**
     * This class only loads playerPoints and never changes it, so this writes back the value read
     * in loadScore.
     */
    private void saveScore() {
        sPref = getSharedPreferences("score_animatedSeries1", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit(); // записываем изменения
        ed.putInt(String.valueOf(SAVED_SCORE_ANIMATEDSERIES), playerPoints);

        ed.commit(); // сохраняем изменения
    }

    /**
     * Defaults to 0 when the entry is absent, which earns no medals.
     */
    private void loadScore() {
        sPref = getSharedPreferences("score_animatedSeries1", MODE_PRIVATE);
        int savedScore = sPref.getInt(String.valueOf(SAVED_SCORE_ANIMATEDSERIES), 0);
        playerPoints = savedScore;
    }

    /**
     * Saves the label as onCreate set it, which is the soon string for this level.
     */
    private void saveText2() {
        sPref = getSharedPreferences("text_animatedSeries2", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit(); // записываем изменения
        ed.putString(SAVED_TEXT_ANIMATEDSERIES_LV2, allPoints2.getText().toString());

        ed.commit(); // сохраняем изменения
    }

    private void loadText2() {
        sPref = getSharedPreferences("text_animatedSeries2", MODE_PRIVATE);
        String savedText = sPref.getString(SAVED_TEXT_ANIMATEDSERIES_LV2, "");
        allPoints2.setText(savedText);
    }

    /**
     * Writes playerPoints2 back to its own file under the shared "null" key.
     */
    private void saveScore2() {
        sPref = getSharedPreferences("score_animatedSeries2", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit(); // записываем изменения
        ed.putInt(String.valueOf(SAVED_SCORE_ANIMATEDSERIES_LV2), playerPoints2);

        ed.commit(); // сохраняем изменения
    }

    /**
     * Defaults to 0, so a level never scored shows no medals.
     */
    private void loadScore2() {
        sPref = getSharedPreferences("score_animatedSeries2", MODE_PRIVATE);
        int savedScore = sPref.getInt(String.valueOf(SAVED_SCORE_ANIMATEDSERIES_LV2), 0);
        playerPoints2 = savedScore;
    }

    private void saveText3() {
        sPref = getSharedPreferences("text_animatedSeries3", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit(); // записываем изменения
        ed.putString(SAVED_TEXT_ANIMATEDSERIES_LV3, allPoints3.getText().toString());

        ed.commit(); // сохраняем изменения
    }

    private void loadText3() {
        sPref = getSharedPreferences("text_animatedSeries3", MODE_PRIVATE);
        String savedText = sPref.getString(SAVED_TEXT_ANIMATEDSERIES_LV3, "");
        allPoints3.setText(savedText);
    }

    /**
     * Same pattern as level 2, in file score_animatedSeries3.
     */
    private void saveScore3() {
        sPref = getSharedPreferences("score_animatedSeries3", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit(); // записываем изменения
        ed.putInt(String.valueOf(SAVED_SCORE_ANIMATEDSERIES_LV3), playerPoints3);

        ed.commit(); // сохраняем изменения
    }

    /**
     * Defaults to 0 when nothing is stored.
     */
    private void loadScore3() {
        sPref = getSharedPreferences("score_animatedSeries3", MODE_PRIVATE);
        int savedScore = sPref.getInt(String.valueOf(SAVED_SCORE_ANIMATEDSERIES_LV3), 0);
        playerPoints3 = savedScore;
    }

    private void saveText4() {
        sPref = getSharedPreferences("text_animatedSeries4", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit(); // записываем изменения
        ed.putString(SAVED_TEXT_ANIMATEDSERIES_LV4, allPoints4.getText().toString());

        ed.commit(); // сохраняем изменения
    }

    private void loadText4() {
        sPref = getSharedPreferences("text_animatedSeries4", MODE_PRIVATE);
        String savedText = sPref.getString(SAVED_TEXT_ANIMATEDSERIES_LV4, "");
        allPoints4.setText(savedText);
    }

    private void saveScore4() {
        sPref = getSharedPreferences("score_animatedSeries4", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit(); // записываем изменения
        ed.putInt(String.valueOf(SAVED_SCORE_ANIMATEDSERIES_LV4), playerPoints4);

        ed.commit(); // сохраняем изменения
    }

    /**
     * Defaults to 0; the value feeds the level 4 medal checks.
     */
    private void loadScore4() {
        sPref = getSharedPreferences("score_animatedSeries4", MODE_PRIVATE);
        int savedScore = sPref.getInt(String.valueOf(SAVED_SCORE_ANIMATEDSERIES_LV4), 0);
        playerPoints4 = savedScore;
    }

    private void saveText5() {
        sPref = getSharedPreferences("text_animatedSeries5", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit(); // записываем изменения
        ed.putString(SAVED_TEXT_ANIMATEDSERIES_LV5, allPoints5.getText().toString());

        ed.commit(); // сохраняем изменения
    }

    private void loadText5() {
        sPref = getSharedPreferences("text_animatedSeries5", MODE_PRIVATE);
        String savedText = sPref.getString(SAVED_TEXT_ANIMATEDSERIES_LV5, "");
        allPoints5.setText(savedText);
    }

    private void saveScore5() {
        sPref = getSharedPreferences("score_animatedSeries5", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit(); // записываем изменения
        ed.putInt(String.valueOf(SAVED_SCORE_ANIMATEDSERIES_LV5), playerPoints5);

        ed.commit(); // сохраняем изменения
    }

    /**
     * Defaults to 0; the value feeds the level 5 medal checks.
     */
    private void loadScore5() {
        sPref = getSharedPreferences("score_animatedSeries5", MODE_PRIVATE);
        int savedScore = sPref.getInt(String.valueOf(SAVED_SCORE_ANIMATEDSERIES_LV5), 0);
        playerPoints5 = savedScore;
    }

    private void saveText6() {
        sPref = getSharedPreferences("text_animatedSeries6", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit(); // записываем изменения
        ed.putString(SAVED_TEXT_ANIMATEDSERIES_LV6, allPoints6.getText().toString());

        ed.commit(); // сохраняем изменения
    }

    private void loadText6() {
        sPref = getSharedPreferences("text_animatedSeries6", MODE_PRIVATE);
        String savedText = sPref.getString(SAVED_TEXT_ANIMATEDSERIES_LV6, "");
        allPoints6.setText(savedText);
    }

    private void saveScore6() {
        sPref = getSharedPreferences("score_animatedSeries6", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit(); // записываем изменения
        ed.putInt(String.valueOf(SAVED_SCORE_ANIMATEDSERIES_LV6), playerPoints6);

        ed.commit(); // сохраняем изменения
    }

    /**
     * Defaults to 0; the value feeds the level 6 medal checks.
     */
    private void loadScore6() {
        sPref = getSharedPreferences("score_animatedSeries6", MODE_PRIVATE);
        int savedScore = sPref.getInt(String.valueOf(SAVED_SCORE_ANIMATEDSERIES_LV6), 0);
        playerPoints6 = savedScore;
    }

    private void saveText7() {
        sPref = getSharedPreferences("text_animatedSeries7", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit(); // записываем изменения
        ed.putString(SAVED_TEXT_ANIMATEDSERIES_LV7, allPoints7.getText().toString());

        ed.commit(); // сохраняем изменения
    }

    private void loadText7() {
        sPref = getSharedPreferences("text_animatedSeries7", MODE_PRIVATE);
        String savedText = sPref.getString(SAVED_TEXT_ANIMATEDSERIES_LV7, "");
        allPoints7.setText(savedText);
    }

    private void saveScore7() {
        sPref = getSharedPreferences("score_animatedSeries7", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit(); // записываем изменения
        ed.putInt(String.valueOf(SAVED_SCORE_ANIMATEDSERIES_LV7), playerPoints7);

        ed.commit(); // сохраняем изменения
    }

    /**
     * Defaults to 0; the value feeds the level 7 medal checks.
     */
    private void loadScore7() {
        sPref = getSharedPreferences("score_animatedSeries7", MODE_PRIVATE);
        int savedScore = sPref.getInt(String.valueOf(SAVED_SCORE_ANIMATEDSERIES_LV7), 0);
        playerPoints7 = savedScore;
    }

    /**
     * Falls back to the given default text when nothing is stored. A stored level of 2 to 20
     * replaces this text in onCreate.
     */
    private void loadLevelProgressBarText() {
        sPref = getSharedPreferences("level_progress_bar_text", MODE_PRIVATE);
        String savedText = sPref.getString(PROGRESS_LEVEL_TEXT, "Уровень 1");
        levelProgressBarText.setText(savedText);
    }

    /**
     * The default of 1 matches none of the level branches in onCreate, so the bar keeps the
     * maximum from the layout.
     */
    private void loadLevelProgressBarScore() {
        sPref = getSharedPreferences("level_progress_bar_score", MODE_PRIVATE);
        int savedScore = sPref.getInt(String.valueOf(PROGRESS_LEVEL_SCORE), 1);
        progressBarLevel = savedScore;
    }

    /**
     * The default of 0 gives an empty bar. This class only reads the three progress values and
     * never writes them.
     */
    private void loadProgressBarScore() {
        sPref = getSharedPreferences("progress_bar_score", MODE_PRIVATE);
        int savedScore = sPref.getInt(String.valueOf(PROGRESS_BAR_SCORE), 0);
        progressBar = savedScore;
    }

    /**
     * Stores the count under the key "null" in its own file. Nothing in this class reads it back.
     */
    private void saveMedals() {
        sPref = getSharedPreferences("medals_animatedSeries", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit(); // записываем изменения
        ed.putInt(String.valueOf(MEDALS_ANIMATEDSERIES), medals);

        ed.commit(); // сохраняем изменения
    }

    @Override
    protected void onDestroy() {
        // Saving happens only here, not when values change, so the labels and scores are written
        // only if onDestroy runs.
        super.onDestroy();
        // Setting the field to null after release keeps a later pass through this method from
        // releasing the same player twice.
        if (AudioDownButton != null) {
            AudioDownButton.release();
            AudioDownButton = null;
        }
        // Writes all seven label texts and scores back to their files. The calls are independent,
        // so their order does not matter.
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
    }
}
