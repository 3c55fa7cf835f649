/*
 * Displays the result of a finished round: the score out of 100 from the intent, medals for
 * passing 79, 89 and 97, and a persistent experience bar with ranks 1 to 20. onCreate reads the
 * stored best for the round's id_level (1 to 7), plus the bar's rank, label and progress, from
 * SharedPreferences. When the new score ties or beats that best, onCreate stores it and adds the
 * gain to the bar. Nested animation-end callbacks then add a tier bonus, promote the rank, grant
 * extra help uses, show a loaded interstitial ad and finally enable both buttons. The bar state is
 * saved at the end of the first callback, after its rank-up checks, and onClick then returns to
 * Levels_videogames or restarts Videogames_1 with the same id_level.
 */
package zenbetix.od.guesssoundtrack;

import android.annotation.SuppressLint;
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import zenbetix.od.guesssoundtrack.Videogames.Videogames_1;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import static java.lang.String.valueOf;

/**
 * Acts as the click listener for the back and begin buttons only; the progress bar gets its own
 * listener later in onCreate.
 */
public class Victory_videogames extends AppCompatActivity implements View.OnClickListener {

    /**
     * Every load and save helper reassigns this to the preferences file it needs, so it only holds
     * the file of the most recent call.
     */
    SharedPreferences sPref;
    Button begin, back;
    ImageView bronza, serebro, zoloto;
    MediaPlayer AudioDownButton, AudioEndLevel, AudioAddPoints;
    TextView levelProgressBarText, levelProgressBarScore;
    private InterstitialAd mInterstitialAd;
    ProgressBar levelProgressBar;
    /**
     * add_score shows each "+N" step and add_help the help-grant message; each is set invisible
     * again when its part of the animation chain ends.
     */
    TextView add_score, add_help;
    /**
     * progressBar is progress within the current rank and progressBarLevel the rank itself;
     * onCreate overwrites both from preferences before use, as loadHelp does for helpCount, so
     * these initial values only matter until those loads. playerPoints is this round's score and
     * playerPoints1 the stored best it is compared with. helpNewLevel becomes 1 when a rank-up
     * happens and decides whether the help animation plays; ProgressBarScoreVisibility flips
     * between 0 and 1 on each bar tap.
     */
    int helpCount = 5, helpNewLevel = 0, progressBar = 0,
            progressBarLevel = 1, ProgressBarScoreVisibility = 0,
            addProgressBar = 0, playerPoints = 0, playerPoints1 = 0,
            level = 0, id_level = 0, secTimer = 8;
    TextView allPoints;
    /**
     * Keys for the text form of the score, one per level, each written into that level's own text
     * preferences file; PROGRESS_LEVEL_TEXT keys the saved rank label.
     */
    final String SAVED_TEXT_VIDEOGAMES = "saved_text_videogames1",
            SAVED_TEXT_VIDEOGAMES_LV2 = "saved_text_videogames2",
            SAVED_TEXT_VIDEOGAMES_LV3 = "saved_text_videogames3",
            SAVED_TEXT_VIDEOGAMES_LV4 = "saved_text_videogames4",
            SAVED_TEXT_VIDEOGAMES_LV5 = "saved_text_videogames5",
            SAVED_TEXT_VIDEOGAMES_LV6 = "saved_text_videogames6",
            SAVED_TEXT_VIDEOGAMES_LV7 = "saved_text_videogames7",
            PROGRESS_LEVEL_TEXT = "progress_level";
    /**
     * All of these are null Integers, and String.valueOf(Object) turns each into the text "null",
     * so every int stored with them uses the same key text and is kept apart only by the distinct
     * preferences file name each helper opens.
     */
    final Integer SAVED_SCORE_VIDEOGAMES = null,
            SAVED_SCORE_VIDEOGAMES_LV2 = null,
            SAVED_SCORE_VIDEOGAMES_LV3 = null,
            SAVED_SCORE_VIDEOGAMES_LV4 = null,
            SAVED_SCORE_VIDEOGAMES_LV5 = null,
            SAVED_SCORE_VIDEOGAMES_LV6 = null,
            SAVED_SCORE_VIDEOGAMES_LV7 = null,
            PROGRESS_LEVEL_SCORE = null,
            PROGRESS_BAR_SCORE = null,
            HELP_COUNT = null;

    /**
     * Loads state, decides whether the round matched or beat the best, starts the award animation
     * chain and sets up the bar and medals. The code after the big if/else runs at once, before
     * any animation callback, so the bar first shows the loaded rank and is updated later by the
     * first callback.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.victory_videogames);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

        AdRequest adRequest = new AdRequest.Builder().build();

        // Loading runs asynchronously; the ad is only shown at the end of the animation chain, and
        // only if this callback has stored it by then, otherwise that visit shows none.
        InterstitialAd.load(this,"ca-app-pub-0000000000000000/0000000000", adRequest,
            new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                    // The mInterstitialAd reference will be null until
                    // an ad is loaded.
                    mInterstitialAd = interstitialAd;
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    mInterstitialAd = null;
                }
            });

        levelProgressBar = findViewById(R.id.levelProgressBar);
        // setOnClickListener keeps only the last listener, and the bar gets a new one further
        // down, so this one is replaced before any tap can reach onClick.
        levelProgressBar.setOnClickListener(this);
        back = findViewById(R.id.back);
        back.setOnClickListener(this);
        begin = findViewById(R.id.begin);
        begin.setOnClickListener(this);
        levelProgressBarText = findViewById(R.id.levelProgressBarText);
        levelProgressBarScore = findViewById(R.id.levelProgressBarScore);
        add_score = findViewById(R.id.add_score);
        add_help = findViewById(R.id.add_help);
        bronza = findViewById(R.id.bronza);
        serebro = findViewById(R.id.serebro);
        zoloto = findViewById(R.id.zoloto);

        // Three separate players let the button click, the level-end sound and the repeated points
        // sound play independently; onDestroy releases all three.
        AudioDownButton = MediaPlayer.create(this,R.raw.down_button);
        AudioEndLevel = MediaPlayer.create(this,R.raw.end_level);
        AudioAddPoints = MediaPlayer.create(this,R.raw.add_points);
        // Plays once as soon as the screen opens, whatever the result.
        AudioEndLevel.start();

        // anim and anim2 show and hide the bar's score text, anim3 is reused for every "+N" step
        // and anim4 for the help message. Because anim3 is a single object, each
        // setAnimationListener call on it replaces the previous listener, which is how the chain
        // passes from one step to the next.
        final Animation anim = AnimationUtils.loadAnimation(this,R.anim.alpha_down_trans);
        final Animation anim2 = AnimationUtils.loadAnimation(this,R.anim.alpha_up_trans);
        final Animation anim3 = AnimationUtils.loadAnimation(this,R.anim.alpha_left_trans);
        final Animation anim4 = AnimationUtils.loadAnimation(this,R.anim.alpha_left_trans_help);

        allPoints = findViewById(R.id.allPoints);
        // The name extra is shown first but is replaced a few lines below by the score text on the
        // same view, so saveText later stores text such as "85/100", not this name.
        String name = getIntent().getStringExtra("name");
        allPoints.setText(name);
        //Переменной playerPoints присваиваем очки, набранные за уровень
        playerPoints = getIntent().getIntExtra("name2",0);
        // Selects which of the seven stored bests is compared and updated, and is passed back to
        // the round on Begin; with 0 or any value outside 1 to 7 no best is loaded and
        // playerPoints1 stays 0.
        id_level = getIntent().getIntExtra("id_level",0);

        //Получаем данные с элемента с id = allPoints
        TextView textView1 = findViewById(R.id.allPoints);
        //Устанавливаем данные
        textView1.setText(playerPoints + "/" + 100);

        //Лучший результат уровня загружается в playerPoints1 для сравнения с playerPoints
        if(id_level == 1){
            loadScore();
        }
        if(id_level == 2){
            loadScore2();
        }
        if(id_level == 3){
            loadScore3();
        }
        if(id_level == 4){
            loadScore4();
        }
        if(id_level == 5){
            loadScore5();
        }
        if(id_level == 6){
            loadScore6();
        }
        if(id_level == 7){
            loadScore7();
        }
        // Rank label, rank number (default 1) and progress within the rank (default 0) must be
        // loaded before the comparison, because the award code adds to these values and then saves
        // them over the stored ones.
        loadLevelProgressBarText();
        loadLevelProgressBarScore();
        loadProgressBarScore();
        // A tie counts too: addProgressBar is then 0, yet the chain still runs. On the first play
        // of a level the stored best is 0, so the whole score goes to the bar, e.g. 85 adds 85 and
        // then a 5-point tier bonus.
        if(playerPoints >= playerPoints1){
            // The new best is written right away, before any animation; the bar's new rank and
            // progress are written only when the first animation ends.
            if (id_level == 1) {
                saveText();
                saveScore();
            }
            if (id_level == 2) {
                saveText2();
                saveScore2();
            }
            if (id_level == 3) {
                saveText3();
                saveScore3();
            }
            if (id_level == 4) {
                saveText4();
                saveScore4();
            }
            if (id_level == 5) {
                saveText5();
                saveScore5();
            }
            if (id_level == 6) {
                saveText6();
                saveScore6();
            }
            if (id_level == 7) {
                saveText7();
                saveScore7();
            }
            // Sets the maximum for the loaded rank before any progress is applied; rank 1 has no
            // case, so its maximum is whatever the bar already has. The same table appears again
            // after the if/else and inside each rank-up step.
            if (progressBarLevel == 2) {
                levelProgressBar.setMax(150);
            }
            if (progressBarLevel == 3) {
                levelProgressBar.setMax(200);
            }
            if (progressBarLevel == 4) {
                levelProgressBar.setMax(250);
            }
            if (progressBarLevel == 5) {
                levelProgressBar.setMax(300);
            }
            if (progressBarLevel == 6) {
                levelProgressBar.setMax(350);
            }
            if (progressBarLevel == 7) {
                levelProgressBar.setMax(400);
            }
            if (progressBarLevel == 8) {
                levelProgressBar.setMax(450);
            }
            if (progressBarLevel == 9) {
                levelProgressBar.setMax(500);
            }
            if (progressBarLevel == 10) {
                levelProgressBar.setMax(500);
            }
            if (progressBarLevel == 11) {
                levelProgressBar.setMax(600);
            }
            if (progressBarLevel == 12) {
                levelProgressBar.setMax(600);
            }
            if (progressBarLevel == 13) {
                levelProgressBar.setMax(600);
            }
            if (progressBarLevel == 14) {
                levelProgressBar.setMax(700);
            }
            if (progressBarLevel == 15) {
                levelProgressBar.setMax(700);
            }
            if (progressBarLevel == 16) {
                levelProgressBar.setMax(700);
            }
            if (progressBarLevel == 17) {
                levelProgressBar.setMax(800);
            }
            if (progressBarLevel == 18) {
                levelProgressBar.setMax(800);
            }
            if (progressBarLevel == 19) {
                levelProgressBar.setMax(800);
            }
            if (progressBarLevel == 20) {
                levelProgressBar.setMax(900);
            }

            // Example: stored best 75 and new score 92 give addProgressBar 17, so the bar gains 17
            // here, and the tier bonus in the callback adds 15 more, 32 in all.
            addProgressBar = playerPoints - playerPoints1;
            progressBar += addProgressBar;
            // The first animation shows the raw gain; its end callback replaces the text with the
            // bonus when one applies.
            add_score.setText("+ " + addProgressBar);
            add_score.startAnimation(anim3);
            // The listener is attached just after startAnimation; its end callback only fires
            // after later frames have been drawn, so it is in place in time.
            anim3.setAnimationListener(new Animation.AnimationListener() {
                @SuppressLint("SetTextI18n")
                @Override
                public void onAnimationStart(Animation animation) {
                }
                @Override
                public void onAnimationEnd(Animation animation) {
                    AudioAddPoints.start();
                    // Tier bonus: paid only when the new score lands in a higher tier than the
                    // stored best, with tiers 0-79, 80-89, 90-97 and 98 up. The six cases cover
                    // disjoint ranges of the two scores, so at most one adds. Example: best 85 and
                    // new 99 match the 80-89-to-top case and add 25.
                    if(playerPoints1 <= 79 && playerPoints > 79 && playerPoints <= 89){
                        progressBar += 5;
                        add_score.setText(" +5");
                    }

                    if(playerPoints1 <= 79 && playerPoints > 89 && playerPoints <= 97){
                        progressBar += 15;
                        add_score.setText(" +15");
                    }

                    // Example: best 60 and new 100 give 40 from the raw gain plus 30 here, 70 in
                    // all.
                    if(playerPoints1 <= 79 && playerPoints > 97){
                        progressBar += 30;
                        add_score.setText(" +30");
                    }

                    if(playerPoints1 > 79 && playerPoints1 <= 89 && playerPoints > 89 && playerPoints <= 97){
                        progressBar += 10;
                        add_score.setText(" +10");
                    }

                    if(playerPoints1 > 79 && playerPoints1 <= 89 && playerPoints > 97){
                        progressBar += 25;
                        add_score.setText(" +25");
                    }

                    // A stored best of 98 or more matches no case, so it never earns a bonus.
                    if(playerPoints1 > 89 && playerPoints1 <= 97 && playerPoints > 97){
                        progressBar += 15;
                        add_score.setText(" +15");
                    }

                    // A second step runs for any score above 79, even when no bonus case matched,
                    // in which case the view still holds the raw-gain text. Its end callback reads
                    // helpNewLevel, which the rank-up checks further down in this same callback
                    // set synchronously, so a rank-up from this pass is already recorded when it
                    // fires.
                    if(playerPoints > 79){
                        add_score.startAnimation(anim3);
                        anim3.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                            }
                            @Override
                            public void onAnimationEnd(Animation animation) {
                                AudioAddPoints.start();
                                add_score.setVisibility(View.INVISIBLE);
                                // After a rank-up the chain continues to the help message;
                                // otherwise it ends here with the ad and the buttons.
                                if(helpNewLevel == 1){
                                    add_score.startAnimation(anim3);
                                    // anim3 plays once more as a pause before the help message,
                                    // then anim4 carries the message itself.
                                    anim3.setAnimationListener(new Animation.AnimationListener() {
                                        @SuppressLint("SetTextI18n")
                                        @Override
                                        public void onAnimationStart(Animation animation) {
                                        }

                                        @Override
                                        public void onAnimationEnd(Animation animation) {
                                            AudioAddPoints.start();
                                            add_help.setVisibility(View.VISIBLE);
                                            // add_help's text was set by the rank-up step that
                                            // also set helpNewLevel; after several rank-ups in one
                                            // pass it holds the message of the last one.
                                            add_help.startAnimation(anim4);
                                            anim4.setAnimationListener(new Animation.AnimationListener() {
                                                @Override
                                                public void onAnimationStart(Animation animation) {
                                                }
                                                @Override
                                                public void onAnimationEnd(Animation animation) {
                                                    AudioAddPoints.start();
                                                    add_help.setVisibility(View.INVISIBLE);
                                                    // The three show calls sit in mutually exclusive
                                                    // branches (help path, no-help path, score 79 or
                                                    // below), so one pass of the chain tries the ad at
                                                    // most once.
                                                    if (mInterstitialAd != null) {
                                                        mInterstitialAd.show(Victory_videogames.this);
                                                    }
                                                    // Each branch of the chain ends by enabling both
                                                    // buttons, so replaying or leaving is only possible
                                                    // once the award sequence and the ad call are done.
                                                    begin.setEnabled(true);
                                                    back.setEnabled(true);
                                                }
                                                @Override
                                                public void onAnimationRepeat(Animation animation) {
                                                }
                                            });
                                        }

                                        @Override
                                        public void onAnimationRepeat(Animation animation) {
                                        }
                                    });
                                }else {
                                    if (mInterstitialAd != null) {
                                        mInterstitialAd.show(Victory_videogames.this);
                                    }
                                    begin.setEnabled(true);
                                    back.setEnabled(true);
                                }
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }
                        });
                    }else {
                        // Scores of 79 or below get no second step: the ad and buttons follow
                        // straight after the raw gain. This path is taken even after a rank-up, so
                        // the help message isn't animated then, though the help count is still
                        // granted and saved.
                        if (mInterstitialAd != null) {
                            mInterstitialAd.show(Victory_videogames.this);
                        }
                        begin.setEnabled(true);
                        back.setEnabled(true);
                    }
                    // Runs right after the second step starts, not after it ends; all the rank-up
                    // checks below run inside this first callback.
                    add_score.setVisibility(View.INVISIBLE);
                    // Ranks 2 to 20 get their label from the table after the if/else, but rank 1
                    // has no entry there, so it is set here while below its threshold.
                    if(progressBarLevel == 1 && progressBar < 100){
                        levelProgressBarText.setText(R.string.level1);
                    }
                    // Each rank-up step checks the current rank and its threshold, which equals
                    // that rank's bar maximum, subtracts the threshold and switches to the next
                    // rank's maximum. The checks run in order in one pass, so a large gain
                    // cascades: rank 1 with 260 becomes rank 2 with 160, which also passes the 150
                    // check and ends at rank 3 with 10.
                    if(progressBarLevel == 1 && progressBar >= 100){
                        progressBarLevel++;
                        progressBar -= 100;
                        levelProgressBarText.setText(R.string.level2);
                        levelProgressBar.setMax(150);
                        levelProgressBar.setProgress(progressBar);
                        // helpCount is reloaded before each grant and saved right after, so grants
                        // always add to the stored count, and cascaded rank-ups add up, e.g. rank
                        // 1 to 3 in one pass adds 1 and then 2.
                        loadHelp();
                        helpCount++;
                        helpNewLevel = 1;
                        add_help.setText(R.string.add_help_1);
                        saveHelp();
                    }
                    if(progressBarLevel == 2 && progressBar >= 150){
                        progressBarLevel++;
                        progressBar -= 150;
                        levelProgressBarText.setText(R.string.level3);
                        levelProgressBar.setMax(200);
                        levelProgressBar.setProgress(progressBar);
                        loadHelp();
                        // Grants grow with the rank reached: 1 for rank 2, 2 for rank 3, 3 for
                        // rank 4, 4 for rank 5 and 5 for every later rank.
                        helpCount += 2;
                        helpNewLevel = 1;
                        add_help.setText(R.string.add_help_2);
                        saveHelp();
                    }
                    if(progressBarLevel == 3 && progressBar >= 200){
                        progressBarLevel++;
                        progressBar -= 200;
                        levelProgressBarText.setText(R.string.level4);
                        levelProgressBar.setMax(250);
                        levelProgressBar.setProgress(progressBar);
                        loadHelp();
                        helpCount += 3;
                        helpNewLevel = 1;
                        add_help.setText(R.string.add_help_3);
                        saveHelp();
                    }
                    if(progressBarLevel == 4 && progressBar >= 250){
                        progressBarLevel++;
                        progressBar -= 250;
                        levelProgressBarText.setText(R.string.level5);
                        levelProgressBar.setMax(300);
                        levelProgressBar.setProgress(progressBar);
                        loadHelp();
                        helpCount += 4;
                        helpNewLevel = 1;
                        add_help.setText(R.string.add_help_4);
                        saveHelp();
                    }
                    if(progressBarLevel == 5 && progressBar >= 300){
                        progressBarLevel++;
                        progressBar -= 300;
                        levelProgressBarText.setText(R.string.level6);
                        levelProgressBar.setMax(350);
                        levelProgressBar.setProgress(progressBar);
                        loadHelp();
                        helpCount += 5;
                        helpNewLevel = 1;
                        add_help.setText(R.string.add_help_5);
                        saveHelp();
                    }
                    // From here on each step grants 5 help uses and shows the same add_help_5
                    // message; only thresholds and maxima differ.
                    if(progressBarLevel == 6 && progressBar >= 350){
                        progressBarLevel++;
                        progressBar -= 350;
                        levelProgressBarText.setText(R.string.level7);
                        levelProgressBar.setMax(400);
                        levelProgressBar.setProgress(progressBar);
                        loadHelp();
                        helpCount += 5;
                        helpNewLevel = 1;
                        add_help.setText(R.string.add_help_5);
                        saveHelp();
                    }
                    if(progressBarLevel == 7 && progressBar >= 400){
                        progressBarLevel++;
                        progressBar -= 400;
                        levelProgressBarText.setText(R.string.level8);
                        levelProgressBar.setMax(450);
                        levelProgressBar.setProgress(progressBar);
                        loadHelp();
                        helpCount += 5;
                        helpNewLevel = 1;
                        add_help.setText(R.string.add_help_5);
                        saveHelp();
                    }
                    if(progressBarLevel == 8 && progressBar >= 450){
                        progressBarLevel++;
                        progressBar -= 450;
                        levelProgressBarText.setText(R.string.level9);
                        levelProgressBar.setMax(500);
                        levelProgressBar.setProgress(progressBar);
                        loadHelp();
                        helpCount += 5;
                        helpNewLevel = 1;
                        add_help.setText(R.string.add_help_5);
                        saveHelp();
                    }
                    // Ranks 9 and 10 share the 500 threshold, so the bar's maximum stays 500
                    // across this step.
                    if(progressBarLevel == 9 && progressBar >= 500){
                        progressBarLevel++;
                        progressBar -= 500;
                        levelProgressBarText.setText(R.string.level10);
                        levelProgressBar.setMax(500);
                        levelProgressBar.setProgress(progressBar);
                        loadHelp();
                        helpCount += 5;
                        helpNewLevel = 1;
                        add_help.setText(R.string.add_help_5);
                        saveHelp();
                    }
                    if(progressBarLevel == 10 && progressBar >= 500){
                        progressBarLevel++;
                        progressBar -= 500;
                        levelProgressBarText.setText(R.string.level11);
                        levelProgressBar.setMax(600);
                        levelProgressBar.setProgress(progressBar);
                        loadHelp();
                        helpCount += 5;
                        helpNewLevel = 1;
                        add_help.setText(R.string.add_help_5);
                        saveHelp();
                    }
                    // Ranks 11, 12 and 13 each need 600, so the maximum stays 600 until rank 14.
                    if(progressBarLevel == 11 && progressBar >= 600){
                        progressBarLevel++;
                        progressBar -= 600;
                        levelProgressBarText.setText(R.string.level12);
                        levelProgressBar.setMax(600);
                        levelProgressBar.setProgress(progressBar);
                        loadHelp();
                        helpCount += 5;
                        helpNewLevel = 1;
                        add_help.setText(R.string.add_help_5);
                        saveHelp();
                    }
                    if(progressBarLevel == 12 && progressBar >= 600){
                        progressBarLevel++;
                        progressBar -= 600;
                        levelProgressBarText.setText(R.string.level13);
                        levelProgressBar.setMax(600);
                        levelProgressBar.setProgress(progressBar);
                        loadHelp();
                        helpCount += 5;
                        helpNewLevel = 1;
                        add_help.setText(R.string.add_help_5);
                        saveHelp();
                    }
                    if(progressBarLevel == 13 && progressBar >= 600){
                        progressBarLevel++;
                        progressBar -= 600;
                        levelProgressBarText.setText(R.string.level14);
                        levelProgressBar.setMax(700);
                        levelProgressBar.setProgress(progressBar);
                        loadHelp();
                        helpCount += 5;
                        helpNewLevel = 1;
                        add_help.setText(R.string.add_help_5);
                        saveHelp();
                    }
                    if(progressBarLevel == 14 && progressBar >= 700){
                        progressBarLevel++;
                        progressBar -= 700;
                        levelProgressBarText.setText(R.string.level15);
                        levelProgressBar.setMax(700);
                        levelProgressBar.setProgress(progressBar);
                        loadHelp();
                        helpCount += 5;
                        helpNewLevel = 1;
                        add_help.setText(R.string.add_help_5);
                        saveHelp();
                    }
                    if(progressBarLevel == 15 && progressBar >= 700){
                        progressBarLevel++;
                        progressBar -= 700;
                        levelProgressBarText.setText(R.string.level16);
                        levelProgressBar.setMax(700);
                        levelProgressBar.setProgress(progressBar);
                        loadHelp();
                        helpCount += 5;
                        helpNewLevel = 1;
                        add_help.setText(R.string.add_help_5);
                        saveHelp();
                    }
                    if(progressBarLevel == 16 && progressBar >= 700){
                        progressBarLevel++;
                        progressBar -= 700;
                        levelProgressBarText.setText((R.string.level17));
                        levelProgressBar.setMax(800);
                        levelProgressBar.setProgress(progressBar);
                        loadHelp();
                        helpCount += 5;
                        helpNewLevel = 1;
                        add_help.setText(R.string.add_help_5);
                        saveHelp();
                    }
                    if(progressBarLevel == 17 && progressBar >= 800){
                        progressBarLevel++;
                        progressBar -= 800;
                        levelProgressBarText.setText(R.string.level18);
                        levelProgressBar.setMax(800);
                        levelProgressBar.setProgress(progressBar);
                        loadHelp();
                        helpCount += 5;
                        helpNewLevel = 1;
                        add_help.setText(R.string.add_help_5);
                        saveHelp();
                    }
                    if(progressBarLevel == 18 && progressBar >= 800){
                        progressBarLevel++;
                        progressBar -= 800;
                        levelProgressBarText.setText(R.string.level19);
                        levelProgressBar.setMax(800);
                        levelProgressBar.setProgress(progressBar);
                        loadHelp();
                        helpCount += 5;
                        helpNewLevel = 1;
                        add_help.setText(R.string.add_help_5);
                        saveHelp();
                    }
                    // Rank 20 has no step of its own, so from then on progressBar only grows and
                    // is saved as it is, while ProgressBar.setProgress clamps just the drawn value
                    // to 900.
                    if(progressBarLevel == 19 && progressBar >= 800){
                        progressBarLevel++;
                        progressBar -= 800;
                        levelProgressBarText.setText(R.string.level20);
                        levelProgressBar.setMax(900);
                        levelProgressBar.setProgress(progressBar);
                        loadHelp();
                        helpCount += 5;
                        helpNewLevel = 1;
                        add_help.setText(R.string.add_help_5);
                        saveHelp();
                    }
                    // Shows the progress left after all rank-up steps, then saves label, rank and
                    // progress together so the next visit resumes from them.
                    levelProgressBar.setProgress(progressBar);
                    saveLevelProgressBarText();
                    saveLevelProgressBarScore();
                    saveProgressBarScore();
                }
                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }else {
            // Score below the stored best: nothing is stored or animated, and the buttons are
            // enabled at once.
            begin.setEnabled(true);
            back.setEnabled(true);
        }
            // Runs immediately in both cases, before any callback. It shows the loaded rank's
            // label and maximum; after an improvement the progress already includes the raw gain,
            // and the bonus and rank-ups appear when the first callback ends.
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
                levelProgressBarText.setText((R.string.level17));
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

            // setProgress clamps to the current maximum, which is why the table above sets the
            // maximum first.
            levelProgressBar.setProgress(progressBar);

            // Each tap rebuilds the "progress/max" text from the current fields, so it reflects
            // any rank-up already applied, then alternates between fading it in and out.
            levelProgressBar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Example: rank 3 with 40 progress reads "40/200".
                    levelProgressBarScore.setText(progressBar + "/" + levelProgressBar.getMax());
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
    //Достижения//
        if(playerPoints > 79){
            // Medals stack, so 92 shows bronze and silver, and 98 or more shows all three. They
            // depend only on this round's score, so they appear even when the stored best was not
            // beaten.
            bronza.setVisibility(View.VISIBLE);
        }

        if(playerPoints > 89){
            serebro.setVisibility(View.VISIBLE);
        }

        if(playerPoints > 97){
            zoloto.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        // The system back key follows the on-screen back button, which stays disabled until the
        // reward sequence has finished.
        if (back.isEnabled()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // MediaPlayer.create returns null when it cannot build a player, hence the checks before
        // each release.
        super.onDestroy();
        if (AudioDownButton != null) AudioDownButton.release();
        if (AudioEndLevel != null) AudioEndLevel.release();
        if (AudioAddPoints != null) AudioAddPoints.release();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back :
            {
                final Animation anim = AnimationUtils.loadAnimation(this,R.anim.button_alpha);
                back.startAnimation(anim);
                AudioDownButton.start();
                // Back goes to the level list and finishes this screen so it is not left under the
                // next one.
                Intent intent = new Intent(Victory_videogames.this, Levels_videogames.class);
                startActivity(intent);
                finish();
                break;
            }

            case R.id.begin:
            {
                //Блок проигрывание звука//
                final Animation anim = AnimationUtils.loadAnimation(this,R.anim.button_alpha);
                begin.startAnimation(anim);
                AudioDownButton.start();
                // Math.random() * 19 + 1 lies in [1, 20) and the cast truncates, so 1 to 19 is
                // added to level; e.g. 0.5 gives 10.5, which becomes 10.
                level = level + (int)((Math.random() * 19f) + 1);

                // All seven branches are the same: each restarts Videogames_1 with the new value
                // as name4 and the same id_level, then finishes. With an id_level outside 1 to 7
                // none matches, and only the button animation and sound run.
                if(id_level == 1){
                    Intent intent = new Intent(Victory_videogames.this,Videogames_1.class);
                    intent.putExtra("name4",level);
                    intent.putExtra("id_level",id_level);
                    startActivity(intent);
                    finish();
                }

                if(id_level == 2){
                    Intent intent = new Intent(Victory_videogames.this,Videogames_1.class);
                    intent.putExtra("name4",level);
                    intent.putExtra("id_level",id_level);
                    startActivity(intent);
                    finish();
                }

                if(id_level == 3){
                    Intent intent = new Intent(Victory_videogames.this,Videogames_1.class);
                    intent.putExtra("name4",level);
                    intent.putExtra("id_level",id_level);
                    startActivity(intent);
                    finish();
                }

                if(id_level == 4){
                    Intent intent = new Intent(Victory_videogames.this,Videogames_1.class);
                    intent.putExtra("name4",level);
                    intent.putExtra("id_level",id_level);
                    startActivity(intent);
                    finish();
                }

                if(id_level == 5){
                    Intent intent = new Intent(Victory_videogames.this,Videogames_1.class);
                    intent.putExtra("name4",level);
                    intent.putExtra("id_level",id_level);
                    startActivity(intent);
                    finish();
                }

                if(id_level == 6){
                    Intent intent = new Intent(Victory_videogames.this,Videogames_1.class);
                    intent.putExtra("name4",level);
                    intent.putExtra("id_level",id_level);
                    startActivity(intent);
                    finish();
                }

                if(id_level == 7){
                    Intent intent = new Intent(Victory_videogames.this,Videogames_1.class);
                    intent.putExtra("name4",level);
                    intent.putExtra("id_level",id_level);
                    startActivity(intent);
                    finish();
                }
                break;
            }
        }
    }

    /**
     * Stores the score text shown in allPoints, e.g. "85/100", in level 1's text file; commit
     * writes synchronously on the main thread.
     */
    private void saveText(){
        sPref = getSharedPreferences("text_videogames1",MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putString(SAVED_TEXT_VIDEOGAMES,allPoints.getText().toString());
        ed.commit();
    }

    /**
     * Stores this round's score as level 1's best; onCreate calls it only when the score ties or
     * beats the stored value.
     */
    private void saveScore(){
        sPref = getSharedPreferences("score_videogames1",MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putInt(valueOf(SAVED_SCORE_VIDEOGAMES),playerPoints);
        ed.commit();
    }

    /**
     * Defaults to 0 when nothing is stored yet, so any first score counts as an improvement.
     */
    private void loadScore(){
        sPref = getSharedPreferences("score_videogames1",MODE_PRIVATE);
        playerPoints1 = (sPref.getInt(valueOf(SAVED_SCORE_VIDEOGAMES),0));
    }

    /**
     * The helpers for levels 2 to 7 repeat the level-1 trio, each with its own file names and key
     * constant.
     */
    private void saveText2(){
        sPref = getSharedPreferences("text_videogames2",MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putString(SAVED_TEXT_VIDEOGAMES_LV2,allPoints.getText().toString());
        ed.commit();
    }

    private void saveScore2(){
        sPref = getSharedPreferences("score_videogames2",MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putInt(valueOf(SAVED_SCORE_VIDEOGAMES_LV2),playerPoints);
        ed.commit();
    }

    private void loadScore2(){
        sPref = getSharedPreferences("score_videogames2",MODE_PRIVATE);
        playerPoints1 = (sPref.getInt(valueOf(SAVED_SCORE_VIDEOGAMES_LV2),0));
    }

    private void saveText3(){
        sPref = getSharedPreferences("text_videogames3",MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putString(SAVED_TEXT_VIDEOGAMES_LV3,allPoints.getText().toString());
        ed.commit();
    }

    private void saveScore3(){
        sPref = getSharedPreferences("score_videogames3",MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putInt(valueOf(SAVED_SCORE_VIDEOGAMES_LV3),playerPoints);
        ed.commit();
    }

    private void loadScore3(){
        sPref = getSharedPreferences("score_videogames3",MODE_PRIVATE);
        playerPoints1 = (sPref.getInt(valueOf(SAVED_SCORE_VIDEOGAMES_LV3),0));
    }

    private void saveText4(){
        sPref = getSharedPreferences("text_videogames4",MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putString(SAVED_TEXT_VIDEOGAMES_LV4,allPoints.getText().toString());
        ed.commit();
    }

    private void saveScore4(){
        sPref = getSharedPreferences("score_videogames4",MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putInt(valueOf(SAVED_SCORE_VIDEOGAMES_LV4),playerPoints);
        ed.commit();
    }

    private void loadScore4(){
        sPref = getSharedPreferences("score_videogames4",MODE_PRIVATE);
        playerPoints1 = (sPref.getInt(valueOf(SAVED_SCORE_VIDEOGAMES_LV4),0));
    }

    private void saveText5(){
        sPref = getSharedPreferences("text_videogames5",MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putString(SAVED_TEXT_VIDEOGAMES_LV5,allPoints.getText().toString());
        ed.commit();
    }

    private void saveScore5(){
        sPref = getSharedPreferences("score_videogames5",MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putInt(valueOf(SAVED_SCORE_VIDEOGAMES_LV5),playerPoints);
        ed.commit();
    }

    private void loadScore5(){
        sPref = getSharedPreferences("score_videogames5",MODE_PRIVATE);
        playerPoints1 = (sPref.getInt(valueOf(SAVED_SCORE_VIDEOGAMES_LV5),0));
    }

    private void saveText6(){
        sPref = getSharedPreferences("text_videogames6",MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putString(SAVED_TEXT_VIDEOGAMES_LV6,allPoints.getText().toString());
        ed.commit();
    }

    private void saveScore6(){
        sPref = getSharedPreferences("score_videogames6",MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putInt(valueOf(SAVED_SCORE_VIDEOGAMES_LV6),playerPoints);
        ed.commit();
    }

    private void loadScore6(){
        sPref = getSharedPreferences("score_videogames6",MODE_PRIVATE);
        playerPoints1 = (sPref.getInt(valueOf(SAVED_SCORE_VIDEOGAMES_LV6),0));
    }

    private void saveText7(){
        sPref = getSharedPreferences("text_videogames7",MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putString(SAVED_TEXT_VIDEOGAMES_LV7,allPoints.getText().toString());
        ed.commit();
    }

    private void saveScore7(){
        sPref = getSharedPreferences("score_videogames7",MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putInt(valueOf(SAVED_SCORE_VIDEOGAMES_LV7),playerPoints);
        ed.commit();
    }

    private void loadScore7(){
        sPref = getSharedPreferences("score_videogames7",MODE_PRIVATE);
        playerPoints1 = (sPref.getInt(valueOf(SAVED_SCORE_VIDEOGAMES_LV7),0));
    }

    /**
     * Saves the label as displayed, that is the text resolved from the rank's string resource, not
     * a resource id.
     */
    private void saveLevelProgressBarText(){
        sPref = getSharedPreferences("level_progress_bar_text",MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putString(PROGRESS_LEVEL_TEXT,levelProgressBarText.getText().toString());
        ed.commit();
    }

    /**
     * Restores the label saved by the previous visit; for ranks 2 to 20 onCreate overwrites it
     * from the rank table, so it mainly matters at rank 1.
     */
    private void loadLevelProgressBarText(){
        sPref = getSharedPreferences("level_progress_bar_text",MODE_PRIVATE);
        String savedText = sPref.getString(PROGRESS_LEVEL_TEXT,"");
        levelProgressBarText.setText(savedText);
    }

    /**
     * Stores the rank number in its own file, so it does not share storage with the progress
     * value.
     */
    private void saveLevelProgressBarScore(){
        sPref = getSharedPreferences("level_progress_bar_score",MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putInt(valueOf(PROGRESS_LEVEL_SCORE),progressBarLevel);
        ed.commit();
    }

    private void loadLevelProgressBarScore(){
        sPref = getSharedPreferences("level_progress_bar_score",MODE_PRIVATE);
        // With no stored rank the player starts at rank 1.
        progressBarLevel = (sPref.getInt(valueOf(PROGRESS_LEVEL_SCORE),1));
    }

    /**
     * Stores progress within the current rank, after any rank-up subtractions.
     */
    private void saveProgressBarScore(){
        sPref = getSharedPreferences("progress_bar_score",MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putInt(valueOf(PROGRESS_BAR_SCORE),progressBar);
        ed.commit();
    }

    /**
     * With nothing stored, progress starts at 0.
     */
    private void loadProgressBarScore(){
        sPref = getSharedPreferences("progress_bar_score",MODE_PRIVATE);
        progressBar = (sPref.getInt(valueOf(PROGRESS_BAR_SCORE),0));
    }

    /**
     * The rank-up steps call loadHelp first and this right after, so each grant is added to the
     * stored count rather than to the field's initial 5.
     */
    private void saveHelp(){
        sPref = getSharedPreferences("help_count",MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putInt(valueOf(HELP_COUNT),helpCount);
        ed.commit();
    }

    private void loadHelp(){
        sPref = getSharedPreferences("help_count",MODE_PRIVATE);
        // Defaults to 5 when no count is stored, so the first grant at rank 2 yields 6.
        helpCount = (sPref.getInt(valueOf(HELP_COUNT),5));
    }
}
