/*
 * Shows the end-of-round screen for one of seven animated-series quiz sets, picked by the
 * "id_level" extra, with the round's score out of 100 taken from the "name2" extra. onCreate loads
 * that set's best score and the shared account level and bar progress from SharedPreferences. When
 * the new score ties or beats the best, it saves the score, adds the gain to the bar and starts a
 * chain of animations. Each animation's end listener starts the next step: tier bonus points,
 * level-up checks that raise the help count, saving the bar state, an optional interstitial ad,
 * and finally enabling back and begin. Begin restarts the same set with a random value from 1 to
 * 19, and back opens Levels_animatedSeries.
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import zenbetix.od.guesssoundtrack.AnimatedSeries.AnimatedSeries_1;
import zenbetix.od.guesssoundtrack.AnimatedSeries.AnimatedSeries_2;
import zenbetix.od.guesssoundtrack.AnimatedSeries.AnimatedSeries_3;
import zenbetix.od.guesssoundtrack.AnimatedSeries.AnimatedSeries_4;
import zenbetix.od.guesssoundtrack.AnimatedSeries.AnimatedSeries_5;
import zenbetix.od.guesssoundtrack.AnimatedSeries.AnimatedSeries_6;
import zenbetix.od.guesssoundtrack.AnimatedSeries.AnimatedSeries_7;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Implements OnClickListener so the back and begin buttons share the single onClick switch below.
 */
public class Victory_animatedSeries extends AppCompatActivity implements View.OnClickListener {


    /**
     * add_score and add_help are floating labels that the reward chain animates and then hides.
     * levelProgressBarText shows the account level name, and levelProgressBarScore shows
     * "progress/max" when the bar is tapped.
     */
    TextView add_help, add_score, allPoints, levelProgressBarText, levelProgressBarScore;

    MediaPlayer AudioDownButton;
    MediaPlayer  AudioEndLevel;
    MediaPlayer  AudioAddPoints;
    Button back, begin;
    ProgressBar levelProgressBar;

    /**
     * Made visible at the end of onCreate, cumulatively, for scores above 79, 89 and 97
     * respectively.
     */
    ImageView bronza, serebro, zoloto;



    /**
     * Every level-up calls loadHelp before adding to this field, so the initial 5 only matters as
     * a value that loadHelp's own default of 5 would replace anyway.
     */
    int helpCount = 0+5;
    /**
     * Set to 1 by any level-up in the first listener of the reward chain. The second listener
     * reads it later to decide whether to run the extra add_help step.
     */
    int helpNewLevel = 0 ;
    /**
     * Points gathered toward the next account level, shared by all seven sets through the
     * progress_bar_score file. A level-up subtracts the threshold, so any surplus carries into the
     * next level.
     */
    int progressBar = 0;
    /**
     * Account level from 1 to 20. Each level's bar maximum is also the number of points needed to
     * leave it.
     */
    int progressBarLevel = 1;
    /**
     * Toggle for the score label under the bar: 0 means hidden, 1 means shown.
     */
    int ProgressBarScoreVisibility = 0;
    int addProgressBar = 0;




    /**
     * playerPoints is this round's score from the intent. playerPoints1 is the stored best for the
     * same set, or 0 when nothing has been saved yet.
     */
    int playerPoints = 0;
    int playerPoints1 = 0;
    /**
     * level only receives a random value in onClick. id_level selects which of the seven sets'
     * preference files and activities are used.
     */
    int level = 0;
    int id_level = 0;

    /**
     * Reassigned by every save and load helper, so it always points at the file that was opened
     * most recently.
     */
    SharedPreferences sPref;

    // The Integer keys are null, so String.valueOf() turns them into the key "null"
    final String SAVED_TEXT_ANIMATEDSERIES =  "saved_text_animatedSeries1";
    final Integer SAVED_SCORE_ANIMATEDSERIES = null;
    final String SAVED_TEXT_ANIMATEDSERIES_LV2 =  "saved_text_animatedSeries2";
    final Integer SAVED_SCORE_ANIMATEDSERIES_LV2 = null;
    final String SAVED_TEXT_ANIMATEDSERIES_LV3 =  "saved_text_animatedSeries3";
    final Integer SAVED_SCORE_ANIMATEDSERIES_LV3 = null;
    final String SAVED_TEXT_ANIMATEDSERIES_LV4 =  "saved_text_animatedSeries4";
    final Integer SAVED_SCORE_ANIMATEDSERIES_LV4 = null;
    final String SAVED_TEXT_ANIMATEDSERIES_LV5 =  "saved_text_animatedSeries5";
    final Integer SAVED_SCORE_ANIMATEDSERIES_LV5 = null;
    final String SAVED_TEXT_ANIMATEDSERIES_LV6 =  "saved_text_animatedSeries6";
    final Integer SAVED_SCORE_ANIMATEDSERIES_LV6 = null;
    final String SAVED_TEXT_ANIMATEDSERIES_LV7 =  "saved_text_animatedSeries7";
    final Integer SAVED_SCORE_ANIMATEDSERIES_LV7 = null;
    final  String PROGRESS_LEVEL_TEXT =  "progress_level";
    final  Integer PROGRESS_LEVEL_SCORE = null;
    final Integer PROGRESS_BAR_SCORE = null;
    final Integer HELP_COUNT = null;
    int secTimer = 8;


    /**
     * Stays null until the asynchronous load succeeds and is set back to null on failure. Each end
     * point of the reward chain checks it, so an ad that loads after the chain has finished is
     * never shown here.
     */
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.victory_animated_series);

        // Hides the status bar while this screen is open.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        AdRequest adRequest = new AdRequest.Builder().build();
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
        // This listener is replaced by the one set near the end of onCreate, so taps on the bar
        // never reach onClick.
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


        // MediaPlayer.create returns null when a player cannot be created, which is why onDestroy
        // checks each one before releasing it.
        AudioDownButton = MediaPlayer.create(this, R.raw.down_button);
        AudioEndLevel = MediaPlayer.create(Victory_animatedSeries.this, R.raw.end_level);
        AudioAddPoints = MediaPlayer.create(Victory_animatedSeries.this, R.raw.add_points);

        // The end-of-level sound plays once as soon as the screen opens, before any reward
        // animation runs.
        AudioEndLevel.start();


        // anim and anim2 show and hide the bar's score label. anim3 is reused for every add_score
        // step of the reward chain, and anim4 animates add_help.
        final Animation anim = AnimationUtils.loadAnimation(this, R.anim.alpha_down_trans);
        final Animation anim2 = AnimationUtils.loadAnimation( this, R.anim.alpha_up_trans);
        final Animation anim3 = AnimationUtils.loadAnimation( this, R.anim.alpha_left_trans);
        final Animation anim4 = AnimationUtils.loadAnimation( this, R.anim.alpha_left_trans_help);

        allPoints = findViewById(R.id.allPoints);
        Intent intent = getIntent();
        String point = intent.getStringExtra("name");
        // This text is overwritten a few lines below, so the "name" extra is never what ends up
        // displayed.
        allPoints.setText(point);
        playerPoints = intent.getIntExtra("name2", 0);
        id_level = intent.getIntExtra("id_level", 0);

        allPoints = findViewById(R.id.allPoints);
        // For example, a score of 85 shows "85/100". saveText stores exactly this string.
        allPoints.setText(playerPoints + "/100");

        // Fills playerPoints1 with the stored best for this set. An id_level outside 1–7 loads
        // nothing, so the best stays 0.
        if (id_level == 1) {loadScore();  }
        if (id_level == 2) {loadScore2();  }
        if (id_level == 3) {loadScore3();  }
        if (id_level == 4) {loadScore4();  }
        if (id_level == 5) {loadScore5();  }
        if (id_level == 6) {loadScore6();  }
        if (id_level == 7) {loadScore7();  }



        // These loads must happen before the comparison below, because the max table and the
        // progress arithmetic both read progressBarLevel and progressBar.
        loadLevelProgressBarText();
        loadLevelProgressBarScore();
        loadProgressBarScore();


        // Uses >= so an equal score still runs the whole chain, with a gain of 0. A lower score
        // skips to the else branch, which only enables the buttons and adds no progress.
        if(playerPoints >= playerPoints1) {
            // Only a new best, or an equal score, overwrites the saved text and score for the set.
            if (id_level == 1) {  saveText();   saveScore();   }
            if (id_level == 2) { saveText2();   saveScore2();  }
            if (id_level == 3) {  saveText3();   saveScore3(); }
            if (id_level == 4) { saveText4();   saveScore4();  }
            if (id_level == 5) { saveText5();   saveScore5();   }
            if (id_level == 6) { saveText6(); saveScore6();  }
            if(id_level == 7) { saveText7(); saveScore7();   }

            // Level 1 has no case here, so the bar keeps the maximum given by the layout. The
            // other values match the level-up thresholds in the ladder below.
            if (progressBarLevel == 2) {levelProgressBar.setMax(150);}
            if (progressBarLevel == 3) {levelProgressBar.setMax(200);}
            if (progressBarLevel == 4) {levelProgressBar.setMax(250);}
            if (progressBarLevel == 5) {levelProgressBar.setMax(300);}
            if (progressBarLevel == 6) {levelProgressBar.setMax(350);}
            if (progressBarLevel == 7) {levelProgressBar.setMax(400);}
            if (progressBarLevel == 8) {levelProgressBar.setMax(450);}
            if (progressBarLevel == 9) {levelProgressBar.setMax(500);}
            if (progressBarLevel == 10) {levelProgressBar.setMax(500);}
            if (progressBarLevel == 11) {levelProgressBar.setMax(600);}
            if (progressBarLevel == 12) {levelProgressBar.setMax(600);}
            if (progressBarLevel == 13) {levelProgressBar.setMax(600);}
            if (progressBarLevel == 14) {levelProgressBar.setMax(700);}
            if (progressBarLevel == 15) {levelProgressBar.setMax(700);}
            if (progressBarLevel == 16) {levelProgressBar.setMax(700);}
            if (progressBarLevel == 17) {levelProgressBar.setMax(800);}
            if (progressBarLevel == 18) {levelProgressBar.setMax(800);}
            if (progressBarLevel == 19) {levelProgressBar.setMax(800);}
            if (progressBarLevel == 20) {levelProgressBar.setMax(900);}


            // Only the improvement over the old best counts. For example, with a best of 70 and a
            // new score of 85, the label shows "+ 15" and progressBar grows by 15 right away,
            // before any tier bonus.
            addProgressBar = (playerPoints - playerPoints1);
            progressBar = progressBar + (playerPoints - playerPoints1);
            add_score.setText("+ " + addProgressBar);
            add_score.startAnimation(anim3);

            // Setting a listener replaces the previous one on the same Animation. Each later stage
            // therefore installs its own listener on anim3 just after restarting it.
            anim3.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    AudioAddPoints.start();

                    // The bonus pays only for tiers newly reached: above 79 is worth 5, above 89
                    // adds 10 and above 97 adds 15. For example, an old best of 85 and a new score
                    // of 95 matches only the +10 row, while going from 70 to 99 pays all three at
                    // once (+30). If no row matches, the label keeps its "+ diff" text.
                    if ((playerPoints1 <= 79) && (playerPoints > 79 ) && (playerPoints <= 89)  ) { progressBar = progressBar + 5; add_score.setText(" +5"); }
                    if ((playerPoints1 <= 79) && (playerPoints > 89 ) && (playerPoints <= 97)  ) { progressBar = progressBar + 15; add_score.setText(" +15"); }
                    if ((playerPoints1 <= 79) && (playerPoints > 97 )  ) { progressBar = progressBar + 30; add_score.setText(" +30"); }
                    if ((playerPoints1 > 79) && (playerPoints1 <= 89) && (playerPoints > 89 ) && (playerPoints <= 97)  ) { progressBar = progressBar + 10; add_score.setText(" +10"); }
                    if ((playerPoints1 > 79) && (playerPoints1 <= 89) && (playerPoints > 97 )  ) { progressBar = progressBar + 25; add_score.setText(" +25"); }
                    if ((playerPoints1 > 89) && (playerPoints1 <= 97 ) && (playerPoints > 97 )  ) { progressBar = progressBar + 15; add_score.setText(" +15"); }
                    // The bar is shown with the bonus included before the level-up ladder below
                    // runs. The ladder then resets it if a threshold is crossed.
                    levelProgressBar.setProgress(progressBar);

                    // A second add_score animation runs only for scores above 79. Lower scores end
                    // the chain at once in the else branch.
                    if (playerPoints > 79) {

                        // The new listener is installed right after start. This is early enough
                        // because an animation cannot end within the same call.
                        add_score.startAnimation(anim3);
                        anim3.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                AudioAddPoints.start();
                                add_score.setVisibility(View.INVISIBLE);
                                // This runs when the second animation ends. By then the level-up
                                // ladder further down in the first listener has already run in the
                                // same call and set helpNewLevel, so a level-up reached in this
                                // round is seen here.
                                if (helpNewLevel == 1) {
                                    add_score.startAnimation(anim3);

                                    anim3.setAnimationListener(new Animation.AnimationListener() {
                                        @Override
                                        public void onAnimationStart(Animation animation) {
                                        }

                                        @Override
                                        public void onAnimationRepeat(Animation animation) {
                                        }

                                        @Override
                                        public void onAnimationEnd(Animation animation) {
                                            AudioAddPoints.start();

                                            // add_help shows the reward text that the ladder set
                                            // for the level that was just reached.
                                            add_help.setVisibility(View.VISIBLE);
                                            add_help.startAnimation(anim4);
                                            anim4.setAnimationListener(new Animation.AnimationListener() {
                                                @Override
                                                public void onAnimationStart(Animation animation) {
                                                }

                                                @Override
                                                public void onAnimationRepeat(Animation animation) {
                                                }

                                                @Override
                                                public void onAnimationEnd(Animation animation) {
                                                    AudioAddPoints.start();
                                                    add_help.setVisibility(View.INVISIBLE);

                                                    // This is one of three possible ends of the chain.
                                                    // Each shows the ad if it has loaded and then
                                                    // enables both buttons, which also lets
                                                    // onBackPressed work again.
                                                    if (mInterstitialAd != null) {
                                                        mInterstitialAd.show(Victory_animatedSeries.this);
                                                    }
                                                    begin.setEnabled(true);
                                                    back.setEnabled(true);
                                                }
                                            });

                                        }
                                    });


                                } else {
                                    // No level-up happened in this round, so the add_help step is
                                    // skipped.
                                    if (mInterstitialAd != null) {
                                        mInterstitialAd.show(Victory_animatedSeries.this);
                                    }
                                    begin.setEnabled(true);
                                    back.setEnabled(true);

                                }
                            }
                        });

                    }
                    else{
                        // A score of 79 or below gets no second animation, so the chain ends here.
                        if (mInterstitialAd != null) {
                            mInterstitialAd.show(Victory_animatedSeries.this);
                        }
                        begin.setEnabled(true);
                        back.setEnabled(true);
                    }
                    // Android still draws a view while an animation is attached to it, so the
                    // label stays visible through the restarted animation and is hidden once it
                    // ends.
                    add_score.setVisibility(View.INVISIBLE);



            // Level 1 gets its name here only while it is under its 100-point threshold. Levels 2
            // and up get theirs from the display table after this block.
            if (progressBarLevel == 1){
                if (progressBar < 100){
                     levelProgressBarText.setText(R.string.level1);
                }

            }

            // The level checks run one after another in increasing order. A level just reached is
            // therefore checked again right away, and a large surplus can pass more than one
            // level. For example, level 1 with 95 points plus a gain of 15 reaches 110, moves to
            // level 2 with 10 points and a max of 150, and raises the help count by 1.
            if  (progressBarLevel == 1) {
                    if (progressBar >= 100) {
                        progressBarLevel++;
                        progressBar = progressBar - 100;
                        levelProgressBarText.setText(R.string.level2);
                        levelProgressBar.setMax(150);
                        levelProgressBar.setProgress(progressBar);

                        // The help count is reloaded before each increment, so the reward is added
                        // to the stored count rather than to the field's start value.
                        loadHelp();
                        helpCount = helpCount + 1;
                        helpNewLevel = 1;
                        add_help.setText(R.string.add_help_1);
                        saveHelp();

                    }
                    }

                    if  (progressBarLevel == 2) {
                        if (progressBar >= 150) {
                            progressBarLevel++;
                            progressBar = progressBar - 150;
                            levelProgressBarText.setText(R.string.level3);
                            levelProgressBar.setMax(200);
                            levelProgressBar.setProgress(progressBar);
                            loadHelp();
                            // Leaving level 2 gives 2 help. Rewards rise by one per level until
                            // level 5, then stay at 5 for every later level.
                            helpCount = helpCount + 2;
                            helpNewLevel = 1;
                            add_help.setText(R.string.add_help_2);
                            saveHelp();

                        }
                    }

                    if  (progressBarLevel == 3) {
                        if (progressBar >= 200) {
                            progressBarLevel++;
                            progressBar = progressBar - 200;
                            levelProgressBarText.setText(R.string.level4);
                            levelProgressBar.setMax(250);
                            levelProgressBar.setProgress(progressBar);
                            loadHelp();
                            helpCount = helpCount + 3;
                            helpNewLevel = 1;
                            add_help.setText(R.string.add_help_3);
                            saveHelp();
                        }
                    }
                    if  (progressBarLevel == 4) {
                        if (progressBar >= 250) {
                            progressBarLevel++;
                            progressBar = progressBar - 250;
                            levelProgressBarText.setText(R.string.level5);
                            levelProgressBar.setMax(300);
                            levelProgressBar.setProgress(progressBar);
                            loadHelp();
                            helpCount = helpCount + 4;
                            helpNewLevel = 1;
                            add_help.setText(R.string.add_help_4);
                            saveHelp();
                        }
                    }
                    // From this level on, every level-up adds 5 help and uses the add_help_5 text.
                    if  (progressBarLevel == 5) {
                        if (progressBar >= 300) {
                            progressBarLevel++;
                            progressBar = progressBar - 300;
                            levelProgressBarText.setText(R.string.level6);
                            levelProgressBar.setMax(350);
                            levelProgressBar.setProgress(progressBar);
                            loadHelp();
                            helpCount = helpCount + 5;
                            helpNewLevel = 1;
                            add_help.setText(R.string.add_help_5);
                            saveHelp();
                        }
                    }
                    if  (progressBarLevel == 6) {
                        if (progressBar >= 350) {
                            progressBarLevel++;
                            progressBar = progressBar - 350;
                            levelProgressBarText.setText(R.string.level7);
                            levelProgressBar.setMax(400);
                            levelProgressBar.setProgress(progressBar);
                            loadHelp();
                            helpCount = helpCount + 5;
                            helpNewLevel = 1;
                            add_help.setText(R.string.add_help_5);
                            saveHelp();
                        }
                    }
                    if  (progressBarLevel == 7) {
                        if (progressBar >= 400) {
                            progressBarLevel++;
                            progressBar = progressBar - 400;
                            levelProgressBarText.setText(R.string.level8);
                            levelProgressBar.setMax(450);
                            levelProgressBar.setProgress(progressBar);
                            loadHelp();
                            helpCount = helpCount + 5;
                            helpNewLevel = 1;
                            add_help.setText(R.string.add_help_5);
                            saveHelp();
                        }
                    }
                    if  (progressBarLevel == 8) {
                        if (progressBar >= 450) {
                            progressBarLevel++;
                            progressBar = progressBar - 450;
                            levelProgressBarText.setText(R.string.level9);
                            levelProgressBar.setMax(500);
                            levelProgressBar.setProgress(progressBar);
                            loadHelp();
                            helpCount = helpCount + 5;
                            helpNewLevel = 1;
                            add_help.setText(R.string.add_help_5);
                            saveHelp();
                        }
                    }
                    if  (progressBarLevel == 9) {
                        // Levels 9 and 10 both need 500 points, so the maximum stays 500 after
                        // this level-up.
                        if (progressBar >= 500) {
                            progressBarLevel++;
                            progressBar = progressBar - 500;
                            levelProgressBarText.setText(R.string.level10);
                            levelProgressBar.setMax(500);
                            levelProgressBar.setProgress(progressBar);
                            loadHelp();
                            helpCount = helpCount + 5;
                            helpNewLevel = 1;
                            add_help.setText(R.string.add_help_5);
                            saveHelp();
                        }
                    }

                    if  (progressBarLevel == 10) {
                        if (progressBar >= 500) {
                            progressBarLevel++;
                            progressBar = progressBar - 500;
                            levelProgressBarText.setText(R.string.level11);
                            levelProgressBar.setMax(600);
                            levelProgressBar.setProgress(progressBar);
                            loadHelp();
                            helpCount = helpCount + 5;
                            helpNewLevel = 1;
                            add_help.setText(R.string.add_help_5);
                            saveHelp();
                        }
                    }

                    if  (progressBarLevel == 11) {
                        if (progressBar >= 600) {
                            progressBarLevel++;
                            progressBar = progressBar - 600;
                            levelProgressBarText.setText(R.string.level12);
                            levelProgressBar.setMax(600);
                            levelProgressBar.setProgress(progressBar);
                            loadHelp();
                            helpCount = helpCount + 5;
                            helpNewLevel = 1;
                            add_help.setText(R.string.add_help_5);
                            saveHelp();
                        }
                    }

                    if  (progressBarLevel == 12) {
                        if (progressBar >= 600) {
                            progressBarLevel++;
                            progressBar = progressBar - 600;
                            levelProgressBarText.setText(R.string.level13);
                            levelProgressBar.setMax(600);
                            levelProgressBar.setProgress(progressBar);
                            loadHelp();
                            helpCount = helpCount + 5;
                            helpNewLevel = 1;
                            add_help.setText(R.string.add_help_5);
                            saveHelp();
                        }
                    }

                    if  (progressBarLevel == 13) {
                        if (progressBar >= 600) {
                            progressBarLevel++;
                            progressBar = progressBar - 600;
                            levelProgressBarText.setText(R.string.level14);
                            levelProgressBar.setMax(700);
                            levelProgressBar.setProgress(progressBar);
                            loadHelp();
                            helpCount = helpCount + 5;
                            helpNewLevel = 1;
                            add_help.setText(R.string.add_help_5);
                            saveHelp();
                        }
                    }

                    if  (progressBarLevel == 14) {
                        if (progressBar >= 700) {
                            progressBarLevel++;
                            progressBar = progressBar - 700;
                            levelProgressBarText.setText(R.string.level15);
                            levelProgressBar.setMax(700);
                            levelProgressBar.setProgress(progressBar);
                            loadHelp();
                            helpCount = helpCount + 5;
                            helpNewLevel = 1;
                            add_help.setText(R.string.add_help_5);
                            saveHelp();
                        }
                    }

                    if  (progressBarLevel == 15) {
                        if (progressBar >= 700) {
                            progressBarLevel++;
                            progressBar = progressBar - 700;
                            levelProgressBarText.setText(R.string.level16);
                            levelProgressBar.setMax(700);
                            levelProgressBar.setProgress(progressBar);
                            loadHelp();
                            helpCount = helpCount + 5;
                            helpNewLevel = 1;
                            add_help.setText(R.string.add_help_5);
                            saveHelp();
                        }
                    }

                    if  (progressBarLevel == 16) {
                        if (progressBar >= 700) {
                            progressBarLevel++;
                            progressBar = progressBar - 700;
                            levelProgressBarText.setText(R.string.level17);
                            levelProgressBar.setMax(800);
                            levelProgressBar.setProgress(progressBar);
                            loadHelp();
                            helpCount = helpCount + 5;
                            helpNewLevel = 1;
                            add_help.setText(R.string.add_help_5);
                            saveHelp();
                        }
                    }

                    if  (progressBarLevel == 17) {
                        if (progressBar >= 800) {
                            progressBarLevel++;
                            progressBar = progressBar - 800;
                            levelProgressBarText.setText(R.string.level18);
                            levelProgressBar.setMax(800);
                            levelProgressBar.setProgress(progressBar);
                            loadHelp();
                            helpCount = helpCount + 5;
                            helpNewLevel = 1;
                            add_help.setText(R.string.add_help_5);
                            saveHelp();
                        }
                    }

                    if  (progressBarLevel == 18) {
                        if (progressBar >= 800) {
                            progressBarLevel++;
                            progressBar = progressBar - 800;
                            levelProgressBarText.setText(R.string.level19);
                            levelProgressBar.setMax(800);
                            levelProgressBar.setProgress(progressBar);
                            loadHelp();
                            helpCount = helpCount + 5;
                            helpNewLevel = 1;
                            add_help.setText(R.string.add_help_5);
                            saveHelp();
                        }
                    }

                    // This is the last rung. There is no check for level 20, so progress keeps
                    // building there, and the bar caps the shown value at its 900 maximum.
                    if  (progressBarLevel == 19) {
                        if (progressBar >= 800) {
                            progressBarLevel++;
                            progressBar = progressBar - 800;
                            levelProgressBarText.setText(R.string.level20);
                            levelProgressBar.setMax(900);
                            levelProgressBar.setProgress(progressBar);
                            loadHelp();
                            helpCount = helpCount + 5;
                            helpNewLevel = 1;
                            add_help.setText(R.string.add_help_5);
                            saveHelp();
                        }
                    }

                    // Saving after the ladder stores the post-level-up name, level number and
                    // carried-over progress. These three saves happen only in this listener, so a
                    // round that skips the reward path leaves the stored bar state unchanged.
                    saveLevelProgressBarText();
                    saveLevelProgressBarScore();
                    saveProgressBarScore();
                }
            });


        }
        else{
            // The score is below the stored best, so no animation chain runs and the buttons are
            // enabled at once.
            begin.setEnabled(true);
            back.setEnabled(true);
        }




        // These lines run before any animation ends, so they show the level that was loaded, not
        // one reached in this round. The ladder later updates the name and max if the level
        // changes.
        if(progressBarLevel == 2){levelProgressBarText.setText(R.string.level2); levelProgressBar.setMax(150);}
        if(progressBarLevel == 3){levelProgressBarText.setText(R.string.level3); levelProgressBar.setMax(200);}
        if(progressBarLevel == 4){levelProgressBarText.setText(R.string.level4); levelProgressBar.setMax(250);}
        if(progressBarLevel == 5){levelProgressBarText.setText(R.string.level5); levelProgressBar.setMax(300);}
        if(progressBarLevel == 6){levelProgressBarText.setText(R.string.level6); levelProgressBar.setMax(350);}
        if(progressBarLevel == 7){levelProgressBarText.setText(R.string.level7); levelProgressBar.setMax(400);}
        if(progressBarLevel == 8){levelProgressBarText.setText(R.string.level8); levelProgressBar.setMax(450);}
        if(progressBarLevel == 9){levelProgressBarText.setText(R.string.level9); levelProgressBar.setMax(500);}
        if(progressBarLevel == 10){levelProgressBarText.setText(R.string.level10); levelProgressBar.setMax(500);}
        if(progressBarLevel == 11){levelProgressBarText.setText(R.string.level11); levelProgressBar.setMax(600);}
        if(progressBarLevel == 12){levelProgressBarText.setText(R.string.level12); levelProgressBar.setMax(600);}
        if(progressBarLevel == 13){levelProgressBarText.setText(R.string.level13); levelProgressBar.setMax(600);}
        if(progressBarLevel == 14){levelProgressBarText.setText(R.string.level14); levelProgressBar.setMax(700);}
        if(progressBarLevel == 15){levelProgressBarText.setText(R.string.level15); levelProgressBar.setMax(700);}
        if(progressBarLevel == 16){levelProgressBarText.setText(R.string.level16); levelProgressBar.setMax(700);}
        if(progressBarLevel == 17){levelProgressBarText.setText(R.string.level17); levelProgressBar.setMax(800);}
        if(progressBarLevel == 18){levelProgressBarText.setText(R.string.level18); levelProgressBar.setMax(800);}
        if(progressBarLevel == 19){levelProgressBarText.setText(R.string.level19); levelProgressBar.setMax(800);}
        if(progressBarLevel == 20){levelProgressBarText.setText(R.string.level20); levelProgressBar.setMax(900);}

        // progressBar already includes this round's gain from above. ProgressBar clamps a value
        // above its maximum until the ladder subtracts the threshold.
        levelProgressBar.setProgress(progressBar);

        // Replaces the activity listener set earlier, so tapping the bar only toggles the score
        // label.
        levelProgressBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reads progressBar and the bar maximum at tap time, so it reflects any level-up
                // or bonus already applied, for example "40/150".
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


        // The three checks are independent, so a score of 99 shows all three images.
        if(playerPoints > 79){bronza.setVisibility(View.VISIBLE);}
        if(playerPoints > 89){serebro.setVisibility(View.VISIBLE);}
        if(playerPoints > 97){zoloto.setVisibility(View.VISIBLE);}

    }


    @Override
    public void onBackPressed() {
        // System back waits, like the buttons, until the reward sequence has finished.
        if (back.isEnabled()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each player is released only if MediaPlayer.create managed to build it.
        if (AudioDownButton != null) { AudioDownButton.release(); }
        if (AudioEndLevel != null) { AudioEndLevel.release(); }
        if (AudioAddPoints != null) { AudioAddPoints.release(); }
    }

    @Override
    public void onClick(View v) {
        // Only back and begin are handled here. The progress bar's taps go to its own listener.
        switch (v.getId()) {
            case R.id.back:
                Animation animation = AnimationUtils.loadAnimation(this, R.anim.button_alpha);
                back.startAnimation(animation);
                AudioDownButton.start();
                // Opens the set-selection screen and finishes this one, so it is not left on the
                // back stack.
                startActivity(new Intent(this, Levels_animatedSeries.class));
                finish();
                break;

            case R.id.begin:

                Animation animation1 = AnimationUtils.loadAnimation(this, R.anim.button_alpha);
                begin.startAnimation(animation1);
                AudioDownButton.start();

                        // Math.random() lies in [0,1), so 1 + Math.random()*19 lies in [1,20) and
                        // the cast gives 1 to 19. Because level starts at 0 in each new instance,
                        // the value sent is just that random number.
                        level = level + (int) (1 + Math.random() * (19));
                        // Sends the random value as "name4" together with the same id_level, so
                        // the quiz for this set starts again. An id_level outside 1–7 starts
                        // nothing, and the screen stays open.
                        if (id_level == 1) {
                            Intent intent = new Intent(Victory_animatedSeries.this, AnimatedSeries_1.class);
                            intent.putExtra("name4", level);
                            intent.putExtra("id_level", id_level);

                            startActivity(intent);
                            finish();
                        }
                        if (id_level == 2) {
                            Intent intent = new Intent(Victory_animatedSeries.this, AnimatedSeries_2.class);
                            intent.putExtra("name4", level);
                            intent.putExtra("id_level", id_level);

                            startActivity(intent);
                            finish();
                        }
                        if (id_level == 3) {
                            Intent intent = new Intent(Victory_animatedSeries.this, AnimatedSeries_3.class);
                            intent.putExtra("name4", level);
                            intent.putExtra("id_level", id_level);

                            startActivity(intent);
                            finish();
                        }
                        if (id_level == 4) {
                            Intent intent = new Intent(Victory_animatedSeries.this, AnimatedSeries_4.class);
                            intent.putExtra("name4", level);
                            intent.putExtra("id_level", id_level);

                            startActivity(intent);
                            finish();
                        }
                        if (id_level == 5) {
                            Intent intent = new Intent(Victory_animatedSeries.this, AnimatedSeries_5.class);
                            intent.putExtra("name4", level);
                            intent.putExtra("id_level", id_level);

                            startActivity(intent);
                            finish();
                        }
                        if (id_level == 6) {
                            Intent intent = new Intent(Victory_animatedSeries.this, AnimatedSeries_6.class);
                            intent.putExtra("name4", level);
                            intent.putExtra("id_level", id_level);

                            startActivity(intent);
                            finish();
                        }
                        if (id_level == 7) {
                            Intent intent = new Intent(Victory_animatedSeries.this, AnimatedSeries_7.class);
                            intent.putExtra("name4", level);
                            intent.putExtra("id_level", id_level);

                            startActivity(intent);
                            finish();
                        }

                break;
        }
    }



    /**
     * Stores the "points/100" text for set 1. commit() writes synchronously before returning.
     */
    private void saveText() {
        sPref = getSharedPreferences("text_animatedSeries1", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putString(SAVED_TEXT_ANIMATEDSERIES, allPoints.getText().toString());
        ed.commit();

    }

    /**
     * The key is the same "null" string in every score file. Because each set uses its own file
     * name, the scores do not overwrite each other.
     */
    private void saveScore() {
        sPref = getSharedPreferences("score_animatedSeries1", MODE_PRIVATE);
        SharedPreferences.Editor editor = sPref.edit();
        editor.putInt(String.valueOf(SAVED_SCORE_ANIMATEDSERIES), playerPoints);
        editor.commit();
    }
    /**
     * Returns 0 when set 1 has no saved score, so the first finished round always counts as a new
     * best.
     */
    private void loadScore() {
        sPref = getSharedPreferences("score_animatedSeries1", MODE_PRIVATE);
        playerPoints1 = sPref.getInt(String.valueOf(SAVED_SCORE_ANIMATEDSERIES), 0);
    }

    /**
     * Sets 2 to 7 repeat the save-text, save-score and load-score pattern of set 1 and differ only
     * in file name and key field.
     */
    private void saveText2() {
        sPref = getSharedPreferences("text_animatedSeries2", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putString(SAVED_TEXT_ANIMATEDSERIES_LV2, allPoints.getText().toString());
        ed.commit();

    }

    private void saveScore2() {
        sPref = getSharedPreferences("score_animatedSeries2", MODE_PRIVATE);
        SharedPreferences.Editor editor = sPref.edit();
        editor.putInt(String.valueOf(SAVED_SCORE_ANIMATEDSERIES_LV2), playerPoints);
        editor.commit();
    }
    private void loadScore2() {
        sPref = getSharedPreferences("score_animatedSeries2", MODE_PRIVATE);
        playerPoints1 = sPref.getInt(String.valueOf(SAVED_SCORE_ANIMATEDSERIES_LV2), 0);
    }

    /**
     * Set 3 uses the text_animatedSeries3 and score_animatedSeries3 files.
     */
    private void saveText3() {
        sPref = getSharedPreferences("text_animatedSeries3", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putString(SAVED_TEXT_ANIMATEDSERIES_LV3, allPoints.getText().toString());
        ed.commit();

    }

    private void saveScore3() {
        sPref = getSharedPreferences("score_animatedSeries3", MODE_PRIVATE);
        SharedPreferences.Editor editor = sPref.edit();
        editor.putInt(String.valueOf(SAVED_SCORE_ANIMATEDSERIES_LV3), playerPoints);
        editor.commit();
    }
    private void loadScore3() {
        sPref = getSharedPreferences("score_animatedSeries3", MODE_PRIVATE);
        playerPoints1 = sPref.getInt(String.valueOf(SAVED_SCORE_ANIMATEDSERIES_LV3), 0);
    }

    private void saveText4() {
        sPref = getSharedPreferences("text_animatedSeries4", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putString(SAVED_TEXT_ANIMATEDSERIES_LV4, allPoints.getText().toString());
        ed.commit();

    }

    private void saveScore4() {
        sPref = getSharedPreferences("score_animatedSeries4", MODE_PRIVATE);
        SharedPreferences.Editor editor = sPref.edit();
        editor.putInt(String.valueOf(SAVED_SCORE_ANIMATEDSERIES_LV4), playerPoints);
        editor.commit();
    }
    private void loadScore4() {
        sPref = getSharedPreferences("score_animatedSeries4", MODE_PRIVATE);
        playerPoints1 = sPref.getInt(String.valueOf(SAVED_SCORE_ANIMATEDSERIES_LV4), 0);
    }

    /**
     * Set 5 uses the text_animatedSeries5 and score_animatedSeries5 files.
     */
    private void saveText5() {
        sPref = getSharedPreferences("text_animatedSeries5", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putString(SAVED_TEXT_ANIMATEDSERIES_LV5, allPoints.getText().toString());
        ed.commit();

    }

    private void saveScore5() {
        sPref = getSharedPreferences("score_animatedSeries5", MODE_PRIVATE);
        SharedPreferences.Editor editor = sPref.edit();
        editor.putInt(String.valueOf(SAVED_SCORE_ANIMATEDSERIES_LV5), playerPoints);
        editor.commit();
    }
    private void loadScore5() {
        sPref = getSharedPreferences("score_animatedSeries5", MODE_PRIVATE);
        playerPoints1 = sPref.getInt(String.valueOf(SAVED_SCORE_ANIMATEDSERIES_LV5), 0);
    }
    private void saveText6() {
        sPref = getSharedPreferences("text_animatedSeries6", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putString(SAVED_TEXT_ANIMATEDSERIES_LV6, allPoints.getText().toString());
        ed.commit();

    }

    private void saveScore6() {
        sPref = getSharedPreferences("score_animatedSeries6", MODE_PRIVATE);
        SharedPreferences.Editor editor = sPref.edit();
        editor.putInt(String.valueOf(SAVED_SCORE_ANIMATEDSERIES_LV6), playerPoints);
        editor.commit();
    }
    private void loadScore6() {
        sPref = getSharedPreferences("score_animatedSeries6", MODE_PRIVATE);
        playerPoints1 = sPref.getInt(String.valueOf(SAVED_SCORE_ANIMATEDSERIES_LV6), 0);
    }
    /**
     * Set 7 uses the text_animatedSeries7 and score_animatedSeries7 files, and its score is loaded
     * into playerPoints1 just like the other sets.
     */
    private void saveText7() {
        sPref = getSharedPreferences("text_animatedSeries7", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putString(SAVED_TEXT_ANIMATEDSERIES_LV7, allPoints.getText().toString());
        ed.commit();

    }

    private void saveScore7() {
        sPref = getSharedPreferences("score_animatedSeries7", MODE_PRIVATE);
        SharedPreferences.Editor editor = sPref.edit();
        editor.putInt(String.valueOf(SAVED_SCORE_ANIMATEDSERIES_LV7), playerPoints);
        editor.commit();
    }
    private void loadScore7() {
        sPref = getSharedPreferences("score_animatedSeries7", MODE_PRIVATE);
        playerPoints1 = sPref.getInt(String.valueOf(SAVED_SCORE_ANIMATEDSERIES_LV7), 0);
    }



    /**
     * Stores the level name as currently displayed, so the ladder's setText calls must run before
     * this save.
     */
    private void saveLevelProgressBarText() {
        sPref = getSharedPreferences("level_progress_bar_text", MODE_PRIVATE);
        SharedPreferences.Editor editor = sPref.edit();
        editor.putString(PROGRESS_LEVEL_TEXT, levelProgressBarText.getText().toString());
        editor.commit();
    }

    /**
     * Returns an empty string before anything has been saved. Level 1's name is only filled in
     * later, by the reward chain.
     */
    private void loadLevelProgressBarText() {
        sPref = getSharedPreferences("level_progress_bar_text", MODE_PRIVATE);
        String savedLevelProgressBarText = sPref.getString(PROGRESS_LEVEL_TEXT, "");
        levelProgressBarText.setText(savedLevelProgressBarText);

    }

    /**
     * The account level is stored under the "null" key in its own file, shared across all seven
     * sets.
     */
    private void saveLevelProgressBarScore() {
        sPref = getSharedPreferences("level_progress_bar_score", MODE_PRIVATE);
        SharedPreferences.Editor editor = sPref.edit();
        editor.putInt(String.valueOf(PROGRESS_LEVEL_SCORE), progressBarLevel);
        editor.commit();
    }
    private void loadLevelProgressBarScore() {
        sPref = getSharedPreferences("level_progress_bar_score", MODE_PRIVATE);
        // Defaults to level 1 when nothing has been saved yet.
        progressBarLevel = sPref.getInt(String.valueOf(PROGRESS_LEVEL_SCORE), 1);
    }
    private void saveProgressBarScore() {
        sPref = getSharedPreferences("progress_bar_score", MODE_PRIVATE);
        SharedPreferences.Editor editor = sPref.edit();
        editor.putInt(String.valueOf(PROGRESS_BAR_SCORE), progressBar);
        editor.commit();
    }
    /**
     * Defaults to 0 progress when nothing has been saved yet.
     */
    private void loadProgressBarScore() {
        sPref = getSharedPreferences("progress_bar_score", MODE_PRIVATE);
        progressBar = sPref.getInt(String.valueOf(PROGRESS_BAR_SCORE), 0);
    }
    /**
     * Called only from the ladder, right after the reward has been added.
     */
    private void saveHelp() {
        sPref = getSharedPreferences("help_count", MODE_PRIVATE);
        SharedPreferences.Editor editor = sPref.edit();
        editor.putInt(String.valueOf(HELP_COUNT), helpCount);
        editor.commit();
    }
    private void loadHelp() {
        sPref = getSharedPreferences("help_count", MODE_PRIVATE);
        // Defaults to 5 when no count has been saved yet, so the first level-up from 1 to 2 stores
        // 6.
        helpCount = sPref.getInt(String.valueOf(HELP_COUNT), 5);
    }

}
