/*
 * Runs the level-select screen for the serials levels. It restores each level's score and the
 * player's level-bar state from SharedPreferences, works out which medal images to show and how
 * many medals there are, and launches the chosen level's activity. In onCreate, every load method
 * must run before the display text, medal checks and bar settings, because those read the fields
 * the loads fill. A click in onClick starts the next screen and finishes this one; onDestroy then
 * writes each level's displayed text and score back and releases the button sound. The sPref field
 * is shared: each load or save method points it at its own preferences file before using it.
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

import zenbetix.od.guesssoundtrack.Serials.Serials_1;
import zenbetix.od.guesssoundtrack.Serials.Serials_2;
import zenbetix.od.guesssoundtrack.Serials.Serials_3;
import zenbetix.od.guesssoundtrack.Serials.Serials_4;
import zenbetix.od.guesssoundtrack.Serials.Serials_5;
import zenbetix.od.guesssoundtrack.Serials.Serials_6;
import zenbetix.od.guesssoundtrack.Serials.Serials_7;

public class Levels_serials  extends AppCompatActivity implements View.OnClickListener {




    TextView levelProgressBarText;
    TextView levelProgressBarScore;
    Button level1;
    Button level2;
    Button level3;
    Button level4;
    Button level5;
    Button level6;
    Button level7;

    ProgressBar levelProgressBar;

    /**
     * Current value of the level bar, filled by loadProgressBarScore (0 when nothing is stored);
     * it is used both as the bar's progress and in the toggled score text.
     */
    int progressBar = 0;
    /**
     * Player level from loadLevelProgressBarScore, 1 when nothing is stored; values 2 to 20 choose
     * the label and maximum in onCreate, and any other value keeps the label from
     * loadLevelProgressBarText and the layout's maximum.
     */
    int progressBarLevel = 1;
    /**
     * Is 0 while levelProgressBarScore is hidden and 1 while it is shown; the bar's click listener
     * flips it on each tap.
     */
    int ProgressBarScoreVisibility = 0;


    TextView allPoints;
    TextView allPoints2;
    TextView allPoints3;
    TextView allPoints4;
    TextView allPoints5;
    TextView allPoints6;
    TextView allPoints7;

    Button back;

    ImageView bronza1;
    ImageView serebro1;
    ImageView zoloto1;
    ImageView bronza2;
    ImageView serebro2;
    ImageView zoloto2;
    ImageView bronza3;
    ImageView serebro3;
    ImageView zoloto3;
    ImageView bronza4;
    ImageView serebro4;
    ImageView zoloto4;
    ImageView bronza5;
    ImageView serebro5;
    ImageView zoloto5;
    ImageView bronza6;
    ImageView serebro6;
    ImageView zoloto6;
    ImageView bronza7;
    ImageView serebro7;
    ImageView zoloto7;
    TextView medals_count;


    MediaPlayer AudioDownButton;

    SharedPreferences sPref;

    /**
     * Per-level scores are assigned only by the loadScore methods and are never changed here, so
     * onDestroy writes back exactly what was loaded.
     */
    int playerPoints = 0;
    int playerPoints2 = 0;
    int playerPoints3 = 0;
    int playerPoints4 = 0;
    int playerPoints5 = 0;
    int playerPoints6 = 0;
    int playerPoints7 = 0;
    /**
     * Starts at 0; each level click adds one random draw to it and passes it on as the name4 extra
     * before this activity finishes.
     */
    int level = 0;
    /**
     * Number 1 to 7 of the clicked level button, passed on as the id_level extra.
     */
    int id_level = 0;
    /**
     * Total of medal images made visible in onCreate, stored by saveMedals.
     */
    int medals = 0;

    // The Integer keys are null; String.valueOf turns each of them into the key "null"
    final String SAVED_TEXT_SERIALS = "saved_text_serials1";
    final Integer SAVED_SCORE_SERIALS = null;
    final String SAVED_TEXT_SERIALS_LV2 = "saved_text_serials2";
    final Integer SAVED_SCORE_SERIALS_LV2 = null;
    final String SAVED_TEXT_SERIALS_LV3 = "saved_text_serials3";
    final Integer SAVED_SCORE_SERIALS_LV3 = null;
    final String SAVED_TEXT_SERIALS_LV4 = "saved_text_serials4";
    final Integer SAVED_SCORE_SERIALS_LV4 = null;
    final String SAVED_TEXT_SERIALS_LV5 = "saved_text_serials5";
    final Integer SAVED_SCORE_SERIALS_LV5 = null;
    final String SAVED_TEXT_SERIALS_LV6 = "saved_text_serials6";
    final Integer SAVED_SCORE_SERIALS_LV6 = null;
    final String SAVED_TEXT_SERIALS_LV7 = "saved_text_serials7";
    final Integer SAVED_SCORE_SERIALS_LV7 = null;
    /**
     * Unlike the Integer constants, this is a real string key, so the level label is stored under
     * progress_level.
     */
    final String PROGRESS_LEVEL_TEXT = "progress_level";
    final Integer PROGRESS_LEVEL_SCORE = null;
    final Integer PROGRESS_BAR_SCORE = null;
    final Integer MEDALS_SERIALS = null;


    /**
     * Runs in a fixed order: bind views, load saved state, then derive texts, medals and bar
     * settings. The derived steps read playerPoints, progressBarLevel and progressBar, so they
     * would see only the field defaults if they ran before the loads.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.levels_serials);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);


        levelProgressBar= findViewById(R.id.levelProgressBar);
        // A View keeps only one click listener, so the anonymous listener set at the end of
        // onCreate replaces this one, and onClick never receives taps on the bar.
        levelProgressBar.setOnClickListener(this);

        level1= findViewById(R.id.level1);
        level1.setOnClickListener(this);
        level2= findViewById(R.id.level2);
        level2.setOnClickListener(this);
        level3= findViewById(R.id.level3);
        level3.setOnClickListener(this);
        level4= findViewById(R.id.level4);
        level4.setOnClickListener(this);
        level5= findViewById(R.id.level5);
        level5.setOnClickListener(this);
        level6= findViewById(R.id.level6);
        level6.setOnClickListener(this);
        level7= findViewById(R.id.level7);
        level7.setOnClickListener(this);

        levelProgressBarText= findViewById(R.id.levelProgressBarText);
        levelProgressBarScore= findViewById(R.id.levelProgressBarScore);
        allPoints= findViewById(R.id.allPoints);
        allPoints2=findViewById(R.id.allPoints2);
        allPoints3=findViewById(R.id.allPoints3);
        allPoints4=findViewById(R.id.allPoints4);
        allPoints5=findViewById(R.id.allPoints5);
        allPoints6=findViewById(R.id.allPoints6);
        allPoints7=findViewById(R.id.allPoints7);
        medals_count= findViewById(R.id.medals_count);

        back= findViewById(R.id.back);
        back.setOnClickListener(this);

        bronza1=findViewById(R.id.bronza1);
        serebro1=findViewById(R.id.serebro1);
        zoloto1=findViewById(R.id.zoloto1);
        bronza2=findViewById(R.id.bronza2);
        serebro2=findViewById(R.id.serebro2);
        zoloto2=findViewById(R.id.zoloto2);
        bronza3=findViewById(R.id.bronza3);
        serebro3=findViewById(R.id.serebro3);
        zoloto3=findViewById(R.id.zoloto3);
        bronza4=findViewById(R.id.bronza4);
        serebro4=findViewById(R.id.serebro4);
        zoloto4=findViewById(R.id.zoloto4);
        bronza5=findViewById(R.id.bronza5);
        serebro5=findViewById(R.id.serebro5);
        zoloto5=findViewById(R.id.zoloto5);
        bronza6=findViewById(R.id.bronza6);
        serebro6=findViewById(R.id.serebro6);
        zoloto6=findViewById(R.id.zoloto6);
        bronza7=findViewById(R.id.bronza7);
        serebro7=findViewById(R.id.serebro7);
        zoloto7=findViewById(R.id.zoloto7);


        // One player serves the button sound for every click case and is released in onDestroy.
        AudioDownButton = MediaPlayer.create(Levels_serials.this, R.raw.down_button);




        // anim fades the score text in and anim2 fades it out; both are final so the anonymous
        // listener below can capture them.
        final Animation anim = AnimationUtils.loadAnimation(this, R.anim.alpha_down_trans);
        final Animation anim2 = AnimationUtils.loadAnimation(this, R.anim.alpha_up_trans);


        // Each pair reads one level's text file and score file, so the checks below see the stored
        // scores.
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

        // When nothing is stored, the label falls back to the literal default, the level to 1 and
        // the bar value to 0.
        loadLevelProgressBarText();
        loadLevelProgressBarScore();
        loadProgressBarScore();


        // Replaces the text restored by loadText with the score out of 100, e.g. playerPoints 85
        // shows 85/100; onDestroy later saves this text.
        TextView textView = findViewById(R.id.allPoints);
        textView.setText(playerPoints + "/100");

        TextView textView2 = findViewById(R.id.allPoints2);
        textView2.setText(playerPoints2 + "/100");
        // Any positive level 1 score enables level 2 and its text. bronza2 is hidden here and
        // given its image, but the playerPoints2 check further down runs later and can still make
        // it visible.
        if (playerPoints >0) {
            level2.setEnabled(true);
            allPoints2.setEnabled(true);
            bronza2.setVisibility(View.INVISIBLE);
            bronza2.setImageResource(R.drawable.bronza);
        }

        // Levels 3 to 7 always show the soon string, whatever text or score was loaded for them.
        TextView textView3 = findViewById(R.id.allPoints3);
        textView3.setText(R.string.soon);

        TextView textView4 = findViewById(R.id.allPoints4);
        textView4.setText(R.string.soon);

        TextView textView5 = findViewById(R.id.allPoints5);
        textView5.setText(R.string.soon);


        TextView textView6 = findViewById(R.id.allPoints6);
        textView6.setText(R.string.soon);

        TextView textView7 = findViewById(R.id.allPoints7);
        textView7.setText(R.string.soon);

        // Each level can add up to three medals, at scores above 79, 89 and 97. The checks are
        // independent, so a higher score also passes the lower thresholds: playerPoints 92 shows
        // bronza1 and serebro1 and adds 2 to medals, while 98 shows all three and adds 3.
        if (playerPoints>79) {
            bronza1.setVisibility(View.VISIBLE);
            medals += 1;
        }
        if (playerPoints>89) {
            serebro1.setVisibility(View.VISIBLE);
            medals +=1;
        }
        if (playerPoints>97) {
            zoloto1.setVisibility(View.VISIBLE);
            medals +=1;
        }
        if (playerPoints2>79) {
            bronza2.setVisibility(View.VISIBLE);
            medals +=1;
        }
        if (playerPoints2>89) {
            serebro2.setVisibility(View.VISIBLE);
            medals +=1;
        }
        if (playerPoints2>97)   {
            zoloto2.setVisibility(View.VISIBLE);
            medals+=1;
        }
        if (playerPoints3>79) {
            bronza3.setVisibility(View.VISIBLE);
            medals +=1;
        }
        if (playerPoints3>89) {
            serebro3.setVisibility(View.VISIBLE);
            medals +=1;
        }
        if (playerPoints3>97)   {
            zoloto3.setVisibility(View.VISIBLE);
            medals+=1;
        }
        if (playerPoints4>79) {
            bronza4.setVisibility(View.VISIBLE);
            medals +=1;
        }
        if (playerPoints4>89) {
            serebro4.setVisibility(View.VISIBLE);
            medals +=1;
        }
        if (playerPoints4>97)   {
            zoloto4.setVisibility(View.VISIBLE);
            medals+=1;
        }
        if (playerPoints5>79) {
            bronza5.setVisibility(View.VISIBLE);
            medals +=1;
        }
        if (playerPoints5>89) {
            serebro5.setVisibility(View.VISIBLE);
            medals +=1;
        }
        if (playerPoints5>97)   {
            zoloto5.setVisibility(View.VISIBLE);
            medals+=1;
        }
        if (playerPoints6>79) {
            bronza6.setVisibility(View.VISIBLE);
            medals +=1;
        }
        if (playerPoints6>89) {
            serebro6.setVisibility(View.VISIBLE);
            medals +=1;
        }
        if (playerPoints6>97)   {
            zoloto6.setVisibility(View.VISIBLE);
            medals+=1;
        }
        if (playerPoints7>79) {
            bronza7.setVisibility(View.VISIBLE);
            medals +=1;
        }
        if (playerPoints7>89) {
            serebro7.setVisibility(View.VISIBLE);
            medals +=1;
        }
        if (playerPoints7>97)   {
            zoloto7.setVisibility(View.VISIBLE);
            medals +=1;
        }

        // The denominator is the fixed literal 6; the count is stored right away by saveMedals
        // each time the screen is created.
        TextView textView8 = findViewById(R.id.medals_count);
        textView8.setText(medals + "/6");
        saveMedals();

        // Each progressBarLevel from 2 to 20 sets its label and a growing maximum, e.g. level 5
        // gives 300 and levels 11 to 13 all give 600. Level 1 matches no branch and keeps the
        // loaded label and the layout's maximum.
        if (progressBarLevel== 2) {
            levelProgressBarText.setText(R.string.level2);
            levelProgressBar.setMax(150);
        }
        if (progressBarLevel== 3) {
            levelProgressBarText.setText(R.string.level3);
            levelProgressBar.setMax(200);
        }
        if (progressBarLevel== 4) {
            levelProgressBarText.setText(R.string.level4);
            levelProgressBar.setMax(250);
        }
        if (progressBarLevel== 5) {
            levelProgressBarText.setText(R.string.level5);
            levelProgressBar.setMax(300);
        }
        if (progressBarLevel== 6) {
            levelProgressBarText.setText(R.string.level6);
            levelProgressBar.setMax(350);
        }
        if (progressBarLevel== 7) {
            levelProgressBarText.setText(R.string.level7);
            levelProgressBar.setMax(400);
        }
        if (progressBarLevel== 8) {
            levelProgressBarText.setText(R.string.level8);
            levelProgressBar.setMax(450);
        }
        if (progressBarLevel== 9) {
            levelProgressBarText.setText(R.string.level9);
            levelProgressBar.setMax(500);
        }
        if (progressBarLevel== 10) {
            levelProgressBarText.setText(R.string.level10);
            levelProgressBar.setMax(500);
        }
        if (progressBarLevel== 11) {
            levelProgressBarText.setText(R.string.level11);
            levelProgressBar.setMax(600);
        }
        if (progressBarLevel== 12) {
            levelProgressBarText.setText(R.string.level12);
            levelProgressBar.setMax(600);
        }
        if (progressBarLevel== 13) {
            levelProgressBarText.setText(R.string.level13);
            levelProgressBar.setMax(600);
        }
        if (progressBarLevel== 14) {
            levelProgressBarText.setText(R.string.level14);
            levelProgressBar.setMax(700);
        }
        if (progressBarLevel== 15) {
            levelProgressBarText.setText(R.string.level15);
            levelProgressBar.setMax(700);
        }
        if (progressBarLevel== 16) {
            levelProgressBarText.setText(R.string.level16);
            levelProgressBar.setMax(700);
        }
        if (progressBarLevel== 17) {
            levelProgressBarText.setText(R.string.level17);
            levelProgressBar.setMax(800);
        }
        if (progressBarLevel== 18) {
            levelProgressBarText.setText(R.string.level18);
            levelProgressBar.setMax(800);
        }
        if (progressBarLevel== 19) {
            levelProgressBarText.setText(R.string.level19);
            levelProgressBar.setMax(800);
        }
        if (progressBarLevel== 20) {
            levelProgressBarText.setText(R.string.level20);
            levelProgressBar.setMax(900);
        }


        // Progress is set after the maximum because ProgressBar clamps progress to its current
        // max. For example, a value of 180 at level 3 stays 180 of 200 instead of being cut to
        // whatever smaller max the bar had before.
        levelProgressBar.setProgress(progressBar);

        // Each tap refreshes the score text with the current value and maximum, e.g. 120/150, then
        // fades it in or out. ProgressBarScoreVisibility tells it which way to go.
        levelProgressBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                levelProgressBarScore.setText(progressBar + "/" + levelProgressBar.getMax());
                if (ProgressBarScoreVisibility==0) {
                    levelProgressBarScore.startAnimation(anim);
                    levelProgressBarScore.setVisibility(View.VISIBLE);
                    ProgressBarScoreVisibility=1;
                }
                else {
                    levelProgressBarScore.startAnimation(anim2);
                    levelProgressBarScore.setVisibility(View.INVISIBLE);
                    ProgressBarScoreVisibility=0;
                }

            }
        });



    }





    /**
     * Handles the back button and the seven level buttons. Each case plays the press animation and
     * the sound, starts the next activity and finishes this one, which leads to the saves in
     * onDestroy.
     */
    @Override
    public void onClick(View v){

        switch (v.getId()) {
            case R.id.back:
                Animation anim = AnimationUtils.loadAnimation(this, R.anim.button_alpha);
                back.startAnimation(anim);
                AudioDownButton.start();
                // intent is declared in this case, but the whole switch body is one scope, so the
                // level cases below reuse it by assignment.
                Intent intent = new Intent(this, Main_menu.class);
                startActivity(intent);
                finish();
                break;

            case R.id.level1:   
                Animation animx1 = AnimationUtils.loadAnimation(this, R.anim.button_alpha);
                level1.startAnimation(animx1);
                AudioDownButton.start();
                // chislo1 lies in [1, 20). The compound assignment adds it to the int level and
                // truncates, so a first click from 0 gives 1 to 19; Math.random() returning 0.5
                // gives 10.5, so level becomes 10.
                id_level =1;
                double chislo1 = 1 + (Math.random() * 19);
                level += chislo1;
                intent = new Intent(this, Serials_1.class);
                // name4 carries the random value and id_level the level number, both as int extras
                // for Serials_1.
                intent.putExtra("name4", level);
                intent.putExtra("id_level", id_level);
                startActivity(intent);
                finish();
                break;

            // The level2 to level7 cases repeat the level1 steps and differ only in id_level and
            // the Serials activity they start.
            case R.id.level2:
                Animation animx2 = AnimationUtils.loadAnimation(this, R.anim.button_alpha);
                level2.startAnimation(animx2);
                AudioDownButton.start();
                id_level =2;
                double chislo2 = 1 + (Math.random() * 19);
                level += chislo2;
                intent = new Intent(this, Serials_2.class);
                intent.putExtra("name4", level);
                intent.putExtra("id_level", id_level);
                startActivity(intent);
                finish();
                break;

            case R.id.level3:
                Animation animx3 = AnimationUtils.loadAnimation(this, R.anim.button_alpha);
                level3.startAnimation(animx3);
                AudioDownButton.start();
                id_level =3;
                double chislo3 = 1 + (Math.random() * 19);
                level += chislo3;
                intent = new Intent(this, Serials_3.class);
                intent.putExtra("name4", level);
                intent.putExtra("id_level", id_level);
                startActivity(intent);
                finish();
                break;

            case R.id.level4:
                Animation animx4 = AnimationUtils.loadAnimation(this, R.anim.button_alpha);
                level4.startAnimation(animx4);
                AudioDownButton.start();
                id_level =4;
                double chislo4 = 1 + (Math.random() * 19);
                level += chislo4;
                intent = new Intent(this, Serials_4.class);
                intent.putExtra("name4", level);
                intent.putExtra("id_level", id_level);
                startActivity(intent);
                finish();
                break;

            case R.id.level5:
                Animation animx5 = AnimationUtils.loadAnimation(this, R.anim.button_alpha);
                level5.startAnimation(animx5);
                AudioDownButton.start();
                id_level =5;
                double chislo5 = 1 + (Math.random() * 19);
                level += chislo5;
                intent = new Intent(this, Serials_5.class);
                intent.putExtra("name4", level);
                intent.putExtra("id_level", id_level);
                startActivity(intent);
                finish();
                break;

            case R.id.level6:
                Animation animx6 = AnimationUtils.loadAnimation(this, R.anim.button_alpha);
                level6.startAnimation(animx6);
                AudioDownButton.start();
                id_level =6;
                double chislo6 = 1 + (Math.random() * 19);
                level += chislo6;
                intent = new Intent(this, Serials_6.class);
                intent.putExtra("name4", level);
                intent.putExtra("id_level", id_level);
                startActivity(intent);
                finish();
                break;

            case R.id.level7:
                Animation animx7 = AnimationUtils.loadAnimation(this, R.anim.button_alpha);
                level7.startAnimation(animx7);
                AudioDownButton.start();
                id_level =7;
                double chislo7 = 1 + (Math.random() * 19);
                level += chislo7;
                intent = new Intent(this, Serials_7.class);
                intent.putExtra("name4", level);
                intent.putExtra("id_level", id_level);
                startActivity(intent);
                finish();
                break;
        }

    }

    /**
     * Saves the level 1 text as it now appears on screen under a string key in the text_serials1
     * file. commit writes synchronously, and its boolean result is ignored.
     */
    private void saveText() {
        sPref = getSharedPreferences("text_serials1", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putString(SAVED_TEXT_SERIALS, allPoints.getText().toString());
        ed.commit();
    }
    /**
     * Reads the level 1 text back, or an empty string when none was stored.
     */
    private void loadText() {
        sPref = getSharedPreferences("text_serials1", MODE_PRIVATE);
        String savedText = sPref.getString(SAVED_TEXT_SERIALS, "");
        allPoints.setText(savedText);
    }

    /**
     * Each score has its own preferences file, so levels do not overwrite each other even though
     * they all use the same key built from a null Integer.
     */
    private void saveScore() {
        sPref = getSharedPreferences("score_serials1", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putInt(String.valueOf(SAVED_SCORE_SERIALS), playerPoints);
        ed.commit();
    }
    /**
     * A missing score reads as 0, which skips the level 2 unlock branch and every medal threshold
     * for this level.
     */
    private void loadScore() {
        sPref = getSharedPreferences("score_serials1", MODE_PRIVATE);
        int savedScore = sPref.getInt(String.valueOf(SAVED_SCORE_SERIALS), 0);
        playerPoints = savedScore;
    }


    /**
     * The level 2 to 7 text and score methods mirror the level 1 ones, each with its own
     * text_serialsN and score_serialsN file.
     */
    private void saveText2() {
        sPref = getSharedPreferences("text_serials2", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putString(SAVED_TEXT_SERIALS_LV2, allPoints2.getText().toString());
        ed.commit();
    }
    private void loadText2() {
        sPref = getSharedPreferences("text_serials2", MODE_PRIVATE);
        String savedText2 = sPref.getString(SAVED_TEXT_SERIALS_LV2, "");
        allPoints2.setText(savedText2);
    }

    private void saveScore2() {
        sPref = getSharedPreferences("score_serials2", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putInt(String.valueOf(SAVED_SCORE_SERIALS_LV2), playerPoints2);
        ed.commit();
    }
    private void loadScore2() {
        sPref = getSharedPreferences("score_serials2", MODE_PRIVATE);
        int savedScore2 = sPref.getInt(String.valueOf(SAVED_SCORE_SERIALS_LV2), 0);
        playerPoints2 = savedScore2;
    }

    private void saveText3() {
        sPref = getSharedPreferences("text_serials3", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putString(SAVED_TEXT_SERIALS_LV3, allPoints3.getText().toString());
        ed.commit();
    }
    private void loadText3() {
        sPref = getSharedPreferences("text_serials3", MODE_PRIVATE);
        String savedText3 = sPref.getString(SAVED_TEXT_SERIALS_LV3, "");
        allPoints3.setText(savedText3);
    }

    private void saveScore3() {
        sPref = getSharedPreferences("score_serials3", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putInt(String.valueOf(SAVED_SCORE_SERIALS_LV3), playerPoints3);
        ed.commit();
    }
    private void loadScore3() {
        sPref = getSharedPreferences("score_serials3", MODE_PRIVATE);
        int savedScore3 = sPref.getInt(String.valueOf(SAVED_SCORE_SERIALS_LV3), 0);
        playerPoints3 = savedScore3;
    }


    private void saveText4() {
        sPref = getSharedPreferences("text_serials4", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putString(SAVED_TEXT_SERIALS_LV4, allPoints4.getText().toString());
        ed.commit();
    }
    private void loadText4() {
        sPref = getSharedPreferences("text_serials4", MODE_PRIVATE);
        String savedText4 = sPref.getString(SAVED_TEXT_SERIALS_LV4, "");
        allPoints4.setText(savedText4);
    }

    private void saveScore4() {
        sPref = getSharedPreferences("score_serials4", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putInt(String.valueOf(SAVED_SCORE_SERIALS_LV4), playerPoints4);
        ed.commit();
    }
    private void loadScore4() {
        sPref = getSharedPreferences("score_serials4", MODE_PRIVATE);
        int savedScore4 = sPref.getInt(String.valueOf(SAVED_SCORE_SERIALS_LV4), 0);
        playerPoints4 = savedScore4;
    }


    private void saveText5() {
        sPref = getSharedPreferences("text_serials5", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putString(SAVED_TEXT_SERIALS_LV5, allPoints5.getText().toString());
        ed.commit();
    }
    private void loadText5() {
        sPref = getSharedPreferences("text_serials5", MODE_PRIVATE);
        String savedText5 = sPref.getString(SAVED_TEXT_SERIALS_LV5, "");
        allPoints5.setText(savedText5);
    }

    private void saveScore5() {
        sPref = getSharedPreferences("score_serials5", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putInt(String.valueOf(SAVED_SCORE_SERIALS_LV5), playerPoints5);
        ed.commit();
    }
    private void loadScore5() {
        sPref = getSharedPreferences("score_serials5", MODE_PRIVATE);
        int savedScore5 = sPref.getInt(String.valueOf(SAVED_SCORE_SERIALS_LV5), 0);
        playerPoints5 = savedScore5;
    }


    private void saveText6() {
        sPref = getSharedPreferences("text_serials6", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putString(SAVED_TEXT_SERIALS_LV6, allPoints6.getText().toString());
        ed.commit();
    }
    private void loadText6() {
        sPref = getSharedPreferences("text_serials6", MODE_PRIVATE);
        String savedText6 = sPref.getString(SAVED_TEXT_SERIALS_LV6, "");
        allPoints6.setText(savedText6);
    }

    private void saveScore6() {
        sPref = getSharedPreferences("score_serials6", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putInt(String.valueOf(SAVED_SCORE_SERIALS_LV6), playerPoints6);
        ed.commit();
    }
    private void loadScore6() {
        sPref = getSharedPreferences("score_serials6", MODE_PRIVATE);
        int savedScore6 = sPref.getInt(String.valueOf(SAVED_SCORE_SERIALS_LV6), 0);
        playerPoints6 = savedScore6;
    }

    private void saveText7() {
        sPref = getSharedPreferences("text_serials7", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putString(SAVED_TEXT_SERIALS_LV7, allPoints7.getText().toString());
        ed.commit();
    }
    private void loadText7() {
        sPref = getSharedPreferences("text_serials7", MODE_PRIVATE);
        String savedText7 = sPref.getString(SAVED_TEXT_SERIALS_LV7, "");
        allPoints7.setText(savedText7);
    }

    private void saveScore7() {
        sPref = getSharedPreferences("score_serials7", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putInt(String.valueOf(SAVED_SCORE_SERIALS_LV7), playerPoints7);
        ed.commit();
    }
    private void loadScore7() {
        sPref = getSharedPreferences("score_serials7", MODE_PRIVATE);
        int savedScore7 = sPref.getInt(String.valueOf(SAVED_SCORE_SERIALS_LV7), 0);
        playerPoints7 = savedScore7;
    }


    /**
     * Reads the stored level label, falling back to the literal shown. That label is what level 1
     * displays, since no branch in onCreate overrides it.
     */
    private void loadLevelProgressBarText() {
        sPref = getSharedPreferences("level_progress_bar_text", MODE_PRIVATE);
        String savedText_progress_level = sPref.getString(PROGRESS_LEVEL_TEXT, "Уровень 1");
        levelProgressBarText.setText(savedText_progress_level);
    }


    /**
     * Reads the player level from its own file under the null-derived key, defaulting to 1.
     */
    private void loadLevelProgressBarScore() {
        sPref = getSharedPreferences("level_progress_bar_score", MODE_PRIVATE);
        int savedScore_progress_level = sPref.getInt(String.valueOf(PROGRESS_LEVEL_SCORE), 1);
        progressBarLevel = savedScore_progress_level;
    }


    /**
     * Reads the bar value from its own file, defaulting to 0, which is an empty bar.
     */
    private void loadProgressBarScore() {
        sPref = getSharedPreferences("progress_bar_score", MODE_PRIVATE);
        int savedScore_progress_bar = sPref.getInt(String.valueOf(PROGRESS_BAR_SCORE), 0);
        progressBar = savedScore_progress_bar;
    }

    /**
     * Stores the medal total counted in onCreate in its own file.
     */
    private void saveMedals() {
        sPref = getSharedPreferences("medals_serials", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putInt(String.valueOf(MEDALS_SERIALS), medals);
        ed.commit();
    }


    /**
     * Writes each level's on-screen text and score back before releasing the sound player; the
     * scores are the same values loaded in onCreate.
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
        // The field is nulled after release so it no longer refers to a released player.
        if (AudioDownButton != null) {
            AudioDownButton.release();
            AudioDownButton = null;
        }

    }





}
