/*
 * Shows the result screen after a round in one of seven film activities and turns the round's
 * score into lasting progress. onCreate reads the score and a level id from the Intent and loads
 * that id's best score plus the shared progress level and points from SharedPreferences. When the
 * new score is at least the stored best, it saves the score and starts a chain of animations whose
 * end callbacks add the gain and a band bonus to the bar, pass levels, grant hints and save again.
 * The back and begin buttons are enabled only when that chain ends or when no new best was
 * reached. Begin opens the matching film activity with a random number; back opens the level list.
 */
package zenbetix.od.guesssoundtrack;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import zenbetix.od.guesssoundtrack.Films.Films_1;
import zenbetix.od.guesssoundtrack.Films.Films_2;
import zenbetix.od.guesssoundtrack.Films.Films_3;
import zenbetix.od.guesssoundtrack.Films.Films_4;
import zenbetix.od.guesssoundtrack.Films.Films_5;
import zenbetix.od.guesssoundtrack.Films.Films_6;
import zenbetix.od.guesssoundtrack.Films.Films_7;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Implements OnClickListener so back and begin share one handler that switches on the clicked
 * view's id.
 */
public class Victory_films extends AppCompatActivity implements OnClickListener {
    Button back, begin;
    ProgressBar levelProgressBar;
    TextView allPoints;
    TextView levelProgressBarText;
    TextView levelProgressBarScore;



    /**
     * Points inside the current progress level. It is loaded from preferences and raised by the
     * round's gain and bonus. On each level-up the level's threshold is subtracted, so 127 at
     * level 1 becomes 27 at level 2.
     */
    int progressBar = 0;
    /**
     * Current progress level, loaded with default 1. It picks both the bar's max and the threshold
     * that triggers the next level-up; level-ups are handled up to level 20.
     */
    int progressBarLevel = 1;
    /**
     * 0 while the score label under the bar is hidden, 1 while it is shown; flipped by the bar's
     * own click listener.
     */
    int ProgressBarScoreVisibility = 0;
    /**
     * Improvement of this round's score over the stored best; computed only in the branch where
     * that difference is zero or more.
     */
    int addProgressBar = 0;
    /**
     * This round's score from the "name2" extra, 0 when absent, shown as points out of 100 and
     * compared against fixed band limits 79, 89 and 97.
     */
    int playerPoints=0;
    /**
     * Best score stored for the current level id before this round. It stays 0 when nothing was
     * saved or when id_level is outside 1 to 7.
     */
    int playerPoints1=0;
    /**
     * Changed only by the begin handler, which adds a random 1 to 19 to it before passing it on.
     */
    int level = 0;
    /**
     * Selects one of seven score slots and one of seven film activities. Any other value skips all
     * loading, saving and navigation for the slot.
     */
    int id_level = 0;
    int secTimer = 8;



    /**
     * Three short sounds created in onCreate and released in onDestroy; AudioAddPoints is started
     * again at the end of each animation step.
     */
    MediaPlayer AudioDownButton;
    MediaPlayer AudioEndLevel;
    MediaPlayer AudioAddPoints;

    /**
     * Shared by every save and load helper; each one points it at its own preference file before
     * reading or writing.
     */
    SharedPreferences sPref;

    /**
     * Key for the score text; each level id also writes to its own file, text_films1 to
     * text_films7.
     */
    final String SAVED_TEXT_FILMS = "saved_text_films1";
    /**
     * Null Integer used as a key. String.valueOf turns it into the text "null", so every integer
     * in this class is stored under that same key, and only the separate file names keep the
     * values apart.
     */
    final Integer SAVED_SCORE_FILMS = null;

    final String SAVED_TEXT_FILMS_LV2 = "saved_text_films2";
    final Integer SAVED_SCORE_FILMS_LV2 = null;

    final String SAVED_TEXT_FILMS_LV3 = "saved_text_films3";
    final Integer SAVED_SCORE_FILMS_LV3 = null;

    final String SAVED_TEXT_FILMS_LV4 = "saved_text_films4";
    final Integer SAVED_SCORE_FILMS_LV4 = null;

    final String SAVED_TEXT_FILMS_LV5 = "saved_text_films5";
    final Integer SAVED_SCORE_FILMS_LV5 = null;

    final String SAVED_TEXT_FILMS_LV6 = "saved_text_films6";
    final Integer SAVED_SCORE_FILMS_LV6 = null;

    final String SAVED_TEXT_FILMS_LV7 = "saved_text_films7";
    final Integer SAVED_SCORE_FILMS_LV7 = null;



 //===================================================================Progress Bar

    final String PROGRESS_LEVEL_TEXT = "progress_level";
    /**
     * Like the score keys, both become the key "null"; the level goes to level_progress_bar_score
     * and the in-level points to progress_bar_score.
     */
    final Integer PROGRESS_LEVEL_SCORE = null;
    final Integer PROGRESS_BAR_SCORE = null;


//===================================================================Progress Bar

    final Integer HELP_COUNT = null;
    /**
     * Hint count. Each level-up first reloads the saved count (default 5) before adding, so the
     * addition always starts from the stored value.
     */
    int helpCount = 5;
    /**
     * Set to 1 by any level-up in this round. The nested animation callback reads it to decide
     * whether to play the hint reward step before finishing.
     */
    int helpNewLevel = 0;

    /**
     * Label that shows first the raw gain and then the band bonus; it is hidden after each step.
     */
    TextView add_score;
    TextView add_help;
    /**
     * Medal images, each made visible at the end of onCreate when playerPoints passes its limit:
     * over 79, over 89 and over 97.
     */
    ImageView bronza;
    ImageView serebro;
    ImageView zoloto;


    /**
     * Null until the load callback delivers an ad, and reset to null on a failed load; every show
     * is guarded by a null check.
     */
    private InterstitialAd mInterstitialAd;



    /**
     * Does all its work in one pass. It reads inputs, loads saved state, starts the first
     * animation with its chained callbacks, then draws the bar with the points it held before this
     * round's gain.
     */
    @Override
	protected void onCreate(Bundle b) {
		super.onCreate(b);
		setContentView(R.layout.victory_films);

        // Hides the system status bar while this screen is shown.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Requested at once. The ad is shown only if loading has finished by the time the
        // animation chain ends; otherwise the chain completes without it.
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this,"ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error
                        mInterstitialAd = null;
                    }
                });

        // This listener is replaced near the end of onCreate by a dedicated one, so the activity's
        // onClick never receives bar clicks.
        levelProgressBar = findViewById(R.id.levelProgressBar);
        levelProgressBar.setOnClickListener(this);

        // back and begin are enabled only at the end of the reward chain or in the no-new-best
        // branch; onBackPressed also checks back's state.
        back = findViewById(R.id.back);
        back.setOnClickListener(this);

        begin = findViewById(R.id.begin);
        begin.setOnClickListener(this);

        levelProgressBarText =findViewById(R.id.levelProgressBarText);

        levelProgressBarScore =findViewById(R.id.levelProgressBarScore);
        add_score =findViewById(R.id.add_score);
        add_help =findViewById(R.id.add_help);

        bronza = findViewById(R.id.bronza);

        serebro = findViewById(R.id.serebro);

        zoloto = findViewById(R.id.zoloto);


        // AudioEndLevel plays as soon as the screen opens; the other two are started later by
        // clicks and animation ends.
        AudioDownButton = MediaPlayer.create(Victory_films.this, R.raw.down_button);
        AudioEndLevel = MediaPlayer.create(Victory_films.this, R.raw.end_level);
        AudioAddPoints = MediaPlayer.create(Victory_films.this, R.raw.add_points);
        AudioEndLevel.start();

        //Animation

        final Animation anim = AnimationUtils.loadAnimation(Victory_films.this, R.anim.alpha_down_trans);
        // anim and anim2 fade the score label in and out on bar taps. anim3 drives every step of
        // the points chain, with its listener swapped at each step. anim4 plays only for the hint
        // reward.
        final Animation anim2 = AnimationUtils.loadAnimation(Victory_films.this, R.anim.alpha_up_trans);
        final Animation anim3 = AnimationUtils.loadAnimation(Victory_films.this, R.anim.alpha_left_trans);
        final Animation anim4 = AnimationUtils.loadAnimation(Victory_films.this, R.anim.alpha_left_trans_help);

	    // This field is what the saveText methods read the score text from.
	    allPoints = findViewById(R.id.allPoints);

	    Intent intent = getIntent();
		// The "name" extra is shown here but replaced a few lines below by the score text, so the
		// saved text is always in the form points/100.
		String name = intent.getStringExtra("name");		 
		allPoints.setText(name);
        playerPoints = intent.getIntExtra("name2", 0);

        // Defaults to 0, which matches none of the level branches, so no best score is loaded and
        // playerPoints1 stays 0.
        id_level = intent.getIntExtra("id_level", 0);

        // A local view looked up by the same id as the field. Setting its text also changes what
        // the field-based saveText methods read; 85 points gives "85/100".
        TextView allPoints= findViewById(R.id.allPoints);
        allPoints.setText(playerPoints +"/"+"100");

        // Fills playerPoints1 with the stored best for this level id; this must run before the
        // comparison below.
        if (id_level==1) { loadScore();}
        if (id_level==2) { loadScore2();}
        if (id_level==3) { loadScore3();}
        if (id_level==4) { loadScore4();}
        if (id_level==5) { loadScore5();}
        if (id_level==6) { loadScore6();}
        if (id_level==7) { loadScore7();}

        // Restores the bar label text, the progress level (default 1) and the in-level points
        // (default 0). These are shared by all seven level ids, unlike the per-id best scores.
        loadLevelProgressBarText();
        loadLevelProgressBarScore();
        loadProgressBarScore();


///////////////////////////////////ADD PLAYER POINTS
        if (playerPoints>=playerPoints1){

            // The text and best score are written before any animation starts, so the new best is
            // kept even if the chain never finishes.
            if (id_level==1) { saveText(); saveScore();}
            if (id_level==2) { saveText2(); saveScore2();}
            if (id_level==3) { saveText3(); saveScore3();}
            if (id_level==4) { saveText4(); saveScore4();}
            if (id_level==5) { saveText5(); saveScore5();}
            if (id_level==6) { saveText6(); saveScore6();}
            if (id_level==7) { saveText7(); saveScore7();}


///////////////////////////////////Progress Bar

            //level2
            if(progressBarLevel==2){
                levelProgressBar.setMax(150);}
            //level3
            if(progressBarLevel==3){
                levelProgressBar.setMax(200);}
            //level4
            if(progressBarLevel==4){
                levelProgressBar.setMax(250);}
            //level5
            if(progressBarLevel==5){
                levelProgressBar.setMax(300);}
            //level6
            if(progressBarLevel==6){
                levelProgressBar.setMax(350);}
            //level7
            if(progressBarLevel==7){
                levelProgressBar.setMax(400);}
            //level8
            if(progressBarLevel==8){
                levelProgressBar.setMax(450);}
            //level9
            if(progressBarLevel==9){
                levelProgressBar.setMax(500);}
            //level10
            if(progressBarLevel==10){
                levelProgressBar.setMax(500);}
            //level11
            if(progressBarLevel==11){
                levelProgressBar.setMax(600);}
            //level12
            if(progressBarLevel==12){
                levelProgressBar.setMax(600);}
            //level13
            if(progressBarLevel==13){
                levelProgressBar.setMax(600);}
            //level14
            if(progressBarLevel==14){
                levelProgressBar.setMax(700);}
            //level15
            if(progressBarLevel==15){
                levelProgressBar.setMax(700);}
            //level16
            if(progressBarLevel==16){
                levelProgressBar.setMax(700);}
            //level17
            if(progressBarLevel==17){
                levelProgressBar.setMax(800);}
            //level18
            if(progressBarLevel==18){
                levelProgressBar.setMax(800);}
            //level19
            if(progressBarLevel==19){
                levelProgressBar.setMax(800);}
            //level20
            if(progressBarLevel==20){
                levelProgressBar.setMax(900);}


//===================================================================Progress Bar

            addProgressBar=playerPoints-playerPoints1;
            progressBar=progressBar+addProgressBar;
            add_score.setText( "+ "+ addProgressBar);



            // The listener is attached after startAnimation but before this method returns, so it
            // is in place before the animation can end.
            add_score.startAnimation(anim3);

            anim3.setAnimationListener(new AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    // Step one has ended; from here the bonus, level-ups and saves happen in the
                    // same callback.
                    AudioAddPoints.start();

                    // Bonus by the band of the old best and of the new score, with bands up to 79,
                    // 80–89, 90–97 and 98 or more. From the lowest band it gives 5, 15 or 30; from
                    // 80–89, 10 or 25; from 90–97, 15. For best 70 and new 92 it gives +15, for 37
                    // in total. At most one condition can hold.
                    if(playerPoints1<=79 && playerPoints>79 && playerPoints<=89) {progressBar=progressBar+5;  add_score.setText(" +5");}

                    if(playerPoints1<=79 && playerPoints>89 && playerPoints<=97) {progressBar=progressBar+15; add_score.setText(" +15");}

                    if(playerPoints1<=79 && playerPoints>97) {progressBar=progressBar+30; add_score.setText(" +30");}


                    if(playerPoints1>79 && playerPoints1<=89 && playerPoints>89 && playerPoints<=97) {progressBar=progressBar+10; add_score.setText(" +10");}

                    if(playerPoints1>79 && playerPoints1<=89 && playerPoints>97) {progressBar=progressBar+25; add_score.setText(" +25");}


                    if(playerPoints1>89 && playerPoints1<=97 && playerPoints>97) {progressBar=progressBar+15; add_score.setText(" +15");}




                    // Any new score over 79 plays a second anim3 step, even when no bonus was
                    // added. This start happens before the level-up checks below in the same
                    // callback, so helpNewLevel is already set when that step ends.
                    if(playerPoints>79) {
                        add_score.startAnimation(anim3);
                        anim3.setAnimationListener(new AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                            }
                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animation animation1) {
                                AudioAddPoints.start();
                                // 4 is the value of View.INVISIBLE.
                                add_score.setVisibility(4);
                                // A third anim3 step and the hint animation play only if a level
                                // was gained this round; otherwise the chain ends here.
                                if (helpNewLevel==1) {
                                    add_score.startAnimation(anim3);
                                    anim3.setAnimationListener(new AnimationListener() {
                                        @Override
                                        public void onAnimationStart(Animation animation) {
                                        }
                                        @Override
                                        public void onAnimationRepeat(Animation animation) {
                                        }

                                        @Override
                                        public void onAnimationEnd(Animation animation2) {
                                            AudioAddPoints.start();

                                            // add_help already holds the text chosen by the last
                                            // level-up branch in the outer callback.
                                            add_help.setVisibility(View.VISIBLE);
                                            add_help.startAnimation(anim4);
                                            anim4.setAnimationListener(new AnimationListener() {
                                                @Override
                                                public void onAnimationStart(Animation animation) {
                                                }

                                                @Override
                                                public void onAnimationRepeat(Animation animation) {
                                                }

                                                @Override
                                                public void onAnimationEnd(Animation animation) {

                                                    AudioAddPoints.start();
                                                    add_help.setVisibility(4);




                                                    // Each of the three ends of the chain shows the ad
                                                    // if one is loaded, then enables begin and back.
                                                    if (mInterstitialAd != null) {
                                                        mInterstitialAd.show(Victory_films.this);
                                                    }
                                                    begin.setEnabled(true);
                                                    back.setEnabled(true);

                                                }
                                            });

                                        }
                                    });
                                }


                                else {


                                    if (mInterstitialAd != null) {
                                        mInterstitialAd.show(Victory_films.this);
                                    }

                                    begin.setEnabled(true);
                                    back.setEnabled(true);

                                }

                            }
                        });
                    }
                    else{

                        // A score of 79 or less plays no second step, so the chain ends right
                        // after the first.
                        if (mInterstitialAd != null) {
                            mInterstitialAd.show(Victory_films.this);
                        }
                        begin.setEnabled(true);
                        back.setEnabled(true);


                    }



                    add_score.setVisibility(4);


//===================================================================Progress Bar

                    if(progressBarLevel==1 && progressBar<100)
                    {levelProgressBarText.setText(R.string.level1);}

                    // Level-up: the threshold is subtracted and the rest carries over, so 127 at
                    // level 1 becomes 27 at level 2 with max 150. These ifs run in order, so a
                    // large gain can pass several levels in one callback, each adding hints;
                    // add_help then shows the text of the last one.
                    if(progressBarLevel==1 && progressBar>=100)
                    {progressBarLevel=progressBarLevel+1;
                        progressBar=progressBar-100;
                        levelProgressBarText.setText(R.string.level2);
                        levelProgressBar.setMax(150);
                        levelProgressBar.setProgress(progressBar);

                        // Loads the saved hint count, adds the reward and saves at once, so the
                        // stored count is updated on each level passed.
                        loadHelp();
                        // The hint reward grows with the level passed: 1, 2, 3 and 4 for levels 1
                        // to 4, then 5 for each level-up from level 5 onward.
                        helpCount=helpCount+1;
                        helpNewLevel=1;
                        add_help.setText(R.string.add_help_1);
                        saveHelp();

                    }


//level2
                    if(progressBarLevel==2 && progressBar>=150)
                    {progressBarLevel=progressBarLevel+1;
                        progressBar=progressBar-150;
                        levelProgressBarText.setText(R.string.level3);
                        levelProgressBar.setMax(200);
                        levelProgressBar.setProgress(progressBar);

                        loadHelp();
                        helpCount=helpCount+2;
                        helpNewLevel=1;
                        add_help.setText(R.string.add_help_2);
                        saveHelp();

                    }

//level3
                    if(progressBarLevel==3 && progressBar>=200)
                    {progressBarLevel=progressBarLevel+1;
                        progressBar=progressBar-200;
                        levelProgressBarText.setText(R.string.level4);
                        levelProgressBar.setMax(250);
                        levelProgressBar.setProgress(progressBar);

                        loadHelp();
                        helpCount=helpCount+3;
                        helpNewLevel=1;
                        add_help.setText(R.string.add_help_3);
                        saveHelp();

                    }



//level4
                    if(progressBarLevel==4 && progressBar>=250)
                    {progressBarLevel=progressBarLevel+1;
                        progressBar=progressBar-250;
                        levelProgressBarText.setText(R.string.level5);
                        levelProgressBar.setMax(300);
                        levelProgressBar.setProgress(progressBar);

                        loadHelp();
                        helpCount=helpCount+4;
                        helpNewLevel=1;
                        add_help.setText(R.string.add_help_4);
                        saveHelp();

                    }

//level5
                    if(progressBarLevel==5 && progressBar>=300)
                    {progressBarLevel=progressBarLevel+1;
                        progressBar=progressBar-300;
                        levelProgressBarText.setText(R.string.level6);
                        levelProgressBar.setMax(350);
                        levelProgressBar.setProgress(progressBar);

                        loadHelp();
                        helpCount=helpCount+5;
                        helpNewLevel=1;
                        add_help.setText(R.string.add_help_5);
                        saveHelp();

                    }


//level6
                    if(progressBarLevel==6 && progressBar>=350)
                    {progressBarLevel=progressBarLevel+1;
                        progressBar=progressBar-350;
                        levelProgressBarText.setText(R.string.level7);
                        levelProgressBar.setMax(400);
                        levelProgressBar.setProgress(progressBar);

                        loadHelp();
                        helpCount=helpCount+5;
                        helpNewLevel=1;
                        add_help.setText(R.string.add_help_5);
                        saveHelp();

                    }

//level7
                    if(progressBarLevel==7 && progressBar>=400)
                    {progressBarLevel=progressBarLevel+1;
                        progressBar=progressBar-400;
                        levelProgressBarText.setText(R.string.level8);
                        levelProgressBar.setMax(450);
                        levelProgressBar.setProgress(progressBar);

                        loadHelp();
                        helpCount=helpCount+5;
                        helpNewLevel=1;
                        add_help.setText(R.string.add_help_5);
                        saveHelp();

                    }


//level8
                    if(progressBarLevel==8 && progressBar>=450)
                    {progressBarLevel=progressBarLevel+1;
                        progressBar=progressBar-450;
                        levelProgressBarText.setText(R.string.level9);
                        levelProgressBar.setMax(500);
                        levelProgressBar.setProgress(progressBar);

                        loadHelp();
                        helpCount=helpCount+5;
                        helpNewLevel=1;
                        add_help.setText(R.string.add_help_5);
                        saveHelp();
                    }


//level9
                    if(progressBarLevel==9 && progressBar>=500)
                    {progressBarLevel=progressBarLevel+1;
                        progressBar=progressBar-500;
                        levelProgressBarText.setText(R.string.level10);
                        levelProgressBar.setMax(500);
                        levelProgressBar.setProgress(progressBar);

                        loadHelp();
                        helpCount=helpCount+5;
                        helpNewLevel=1;
                        add_help.setText(R.string.add_help_5);
                        saveHelp();
                    }


//level10
                    if(progressBarLevel==10 && progressBar>=500)
                    {progressBarLevel=progressBarLevel+1;
                        progressBar=progressBar-500;
                        levelProgressBarText.setText(R.string.level11);
                        levelProgressBar.setMax(600);
                        levelProgressBar.setProgress(progressBar);

                        loadHelp();
                        helpCount=helpCount+5;
                        helpNewLevel=1;
                        add_help.setText(R.string.add_help_5);
                        saveHelp();
                    }

//level11
                    if(progressBarLevel==11 && progressBar>=600)
                    {progressBarLevel=progressBarLevel+1;
                        progressBar=progressBar-600;
                        levelProgressBarText.setText(R.string.level12);
                        levelProgressBar.setMax(600);
                        levelProgressBar.setProgress(progressBar);

                        loadHelp();
                        helpCount=helpCount+5;
                        helpNewLevel=1;
                        add_help.setText(R.string.add_help_5);
                        saveHelp();
                    }

//level12
                    if(progressBarLevel==12 && progressBar>=600)
                    {progressBarLevel=progressBarLevel+1;
                        progressBar=progressBar-600;
                        levelProgressBarText.setText(R.string.level13);
                        levelProgressBar.setMax(600);
                        levelProgressBar.setProgress(progressBar);

                        loadHelp();
                        helpCount=helpCount+5;
                        helpNewLevel=1;
                        add_help.setText(R.string.add_help_5);
                        saveHelp();


                    }

//level13
                    if(progressBarLevel==13 && progressBar>=600)
                    {progressBarLevel=progressBarLevel+1;
                        progressBar=progressBar-600;
                        levelProgressBarText.setText(R.string.level14);
                        levelProgressBar.setMax(700);
                        levelProgressBar.setProgress(progressBar);

                        loadHelp();
                        helpCount=helpCount+5;
                        helpNewLevel=1;
                        add_help.setText(R.string.add_help_5);
                        saveHelp();
                    }

//level14
                    if(progressBarLevel==14 && progressBar>=700)
                    {progressBarLevel=progressBarLevel+1;
                        progressBar=progressBar-700;
                        levelProgressBarText.setText(R.string.level15);
                        levelProgressBar.setMax(700);
                        levelProgressBar.setProgress(progressBar);

                        loadHelp();
                        helpCount=helpCount+5;
                        helpNewLevel=1;
                        add_help.setText(R.string.add_help_5);
                        saveHelp();
                    }


//level15
                    if(progressBarLevel==15 && progressBar>=700)
                    {progressBarLevel=progressBarLevel+1;
                        progressBar=progressBar-700;
                        levelProgressBarText.setText(R.string.level16);
                        levelProgressBar.setMax(700);
                        levelProgressBar.setProgress(progressBar);

                        loadHelp();
                        helpCount=helpCount+5;
                        helpNewLevel=1;
                        add_help.setText(R.string.add_help_5);
                        saveHelp();
                    }



//level16
                    if(progressBarLevel==16 && progressBar>=700)
                    {progressBarLevel=progressBarLevel+1;
                        progressBar=progressBar-700;
                        levelProgressBarText.setText(R.string.level17);
                        levelProgressBar.setMax(800);
                        levelProgressBar.setProgress(progressBar);

                        loadHelp();
                        helpCount=helpCount+5;
                        helpNewLevel=1;
                        add_help.setText(R.string.add_help_5);
                        saveHelp();


                    }

//level17
                    if(progressBarLevel==17 && progressBar>=800)
                    {progressBarLevel=progressBarLevel+1;
                        progressBar=progressBar-800;
                        levelProgressBarText.setText(R.string.level18);
                        levelProgressBar.setMax(800);
                        levelProgressBar.setProgress(progressBar);

                        loadHelp();
                        helpCount=helpCount+5;
                        helpNewLevel=1;
                        add_help.setText(R.string.add_help_5);
                        saveHelp();
                    }

//level18
                    if(progressBarLevel==18 && progressBar>=800)
                    {progressBarLevel=progressBarLevel+1;
                        progressBar=progressBar-800;
                        levelProgressBarText.setText(R.string.level19);
                        levelProgressBar.setMax(800);
                        levelProgressBar.setProgress(progressBar);

                        loadHelp();
                        helpCount=helpCount+5;
                        helpNewLevel=1;
                        add_help.setText(R.string.add_help_5);
                        saveHelp();
                    }


//level19
                    if(progressBarLevel==19 && progressBar>=800)
                    {progressBarLevel=progressBarLevel+1;
                        progressBar=progressBar-800;
                        levelProgressBarText.setText(R.string.level20);
                        levelProgressBar.setMax(900);
                        levelProgressBar.setProgress(progressBar);

                        loadHelp();
                        helpCount=helpCount+5;
                        helpNewLevel=1;
                        add_help.setText(R.string.add_help_5);
                        saveHelp();
                    }

                    // Redraws the bar after the bonus and any level-ups, then saves the label
                    // text, the level and the in-level points to their three files.
                    levelProgressBar.setProgress(progressBar);

                    // The saved label is restored at the start of the next visit; for levels 2 to
                    // 20 the table after this branch then sets the label again.
                    saveLevelProgressBarText();
                    saveLevelProgressBarScore();
                    saveProgressBarScore();



//===================================================================Progress Bar




                }
            });

        }
        else{

            // No new best: nothing is saved, the bar does not change and no ad is shown; the
            // buttons are enabled at once.
            begin.setEnabled(true);
            back.setEnabled(true);

        }
//////////////////////////////////////



        //level2
        if(progressBarLevel==2){
            levelProgressBarText.setText(R.string.level2);
            levelProgressBar.setMax(150);}
        //level3
        if(progressBarLevel==3){
            levelProgressBarText.setText(R.string.level3);
            levelProgressBar.setMax(200);}
        //level4
        if(progressBarLevel==4){
            levelProgressBarText.setText(R.string.level4);
            levelProgressBar.setMax(250);}
        //level5
        if(progressBarLevel==5){
            levelProgressBarText.setText(R.string.level5);
            levelProgressBar.setMax(300);}
        //level6
        if(progressBarLevel==6){
            levelProgressBarText.setText(R.string.level6);
            levelProgressBar.setMax(350);}
        //level7
        if(progressBarLevel==7){
            levelProgressBarText.setText(R.string.level7);
            levelProgressBar.setMax(400);}
        //level8
        if(progressBarLevel==8){
            levelProgressBarText.setText(R.string.level8);
            levelProgressBar.setMax(450);}
        //level9
        if(progressBarLevel==9){
            levelProgressBarText.setText(R.string.level9);
            levelProgressBar.setMax(500);}
        //level10
        if(progressBarLevel==10){
            levelProgressBarText.setText(R.string.level10);
            levelProgressBar.setMax(500);}
        //level11
        if(progressBarLevel==11){
            levelProgressBarText.setText(R.string.level11);
            levelProgressBar.setMax(600);}
        //level12
        if(progressBarLevel==12){
            levelProgressBarText.setText(R.string.level12);
            levelProgressBar.setMax(600);}
        //level13
        if(progressBarLevel==13){
            levelProgressBarText.setText(R.string.level13);
            levelProgressBar.setMax(600);}
        //level14
        if(progressBarLevel==14){
            levelProgressBarText.setText(R.string.level14);
            levelProgressBar.setMax(700);}
        //level15
        if(progressBarLevel==15){
            levelProgressBarText.setText(R.string.level15);
            levelProgressBar.setMax(700);}
        //level16
        if(progressBarLevel==16){
            levelProgressBarText.setText(R.string.level16);
            levelProgressBar.setMax(700);}
        //level17
        if(progressBarLevel==17){
            levelProgressBarText.setText(R.string.level17);
            levelProgressBar.setMax(800);}
        //level18
        if(progressBarLevel==18){
            levelProgressBarText.setText(R.string.level18);
            levelProgressBar.setMax(800);}
        //level19
        if(progressBarLevel==19){
            levelProgressBarText.setText(R.string.level19);
            levelProgressBar.setMax(800);}
        //level20
        if(progressBarLevel==20){
            levelProgressBarText.setText(R.string.level20);
            levelProgressBar.setMax(900);}

        levelProgressBar.setProgress(progressBar);

        // Tapping the bar toggles a label showing points and max, such as "27/150". The text is
        // rebuilt on every tap, so it shows any bonus and level-ups already applied.
        levelProgressBar.setOnClickListener(new OnClickListener(){
        @Override
        public void onClick(View view) {

            levelProgressBarScore.setText(progressBar +"/"+levelProgressBar.getMax());

            if(ProgressBarScoreVisibility==0) {
                levelProgressBarScore.startAnimation(anim);
                levelProgressBarScore.setVisibility(View.VISIBLE);
                ProgressBarScoreVisibility=1;
            }
            else
            {
                levelProgressBarScore.startAnimation(anim2);
                levelProgressBarScore.setVisibility(4);
                ProgressBarScoreVisibility=0;
            }

        }
        });

//===================================================================Progress Bar


        if(playerPoints>79) {
            // The medal limits match the bonus bands, so a score earning a medal for the first
            // time lands in a bonus band when the old best was lower.
            bronza.setVisibility(View.VISIBLE);
        }

        if(playerPoints>89) {
            serebro.setVisibility(View.VISIBLE);
        }

        if(playerPoints>97) {
            zoloto.setVisibility(View.VISIBLE);
        }




    }

     	
	/**
	 * Handles only back and begin. Each plays the press animation and sound, then calls finish so
	 * this screen is not kept on the back stack.
	 */
	@Override
	public void onClick(View v){
		switch(v.getId()) {
		
		case R.id.back:
           Animation myFadeInAnimation3 = AnimationUtils.loadAnimation(this, R.anim.button_alpha);
            back.startAnimation(myFadeInAnimation3);
			AudioDownButton.start();

        // Back opens the level list whatever the level id is.
        Intent intent3 = new Intent(this, Levels_films.class);
        startActivity(intent3);
        finish();

		break; 

		case R.id.begin:

            Animation myFadeInAnimation2 = AnimationUtils.loadAnimation(this, R.anim.button_alpha);
            begin.startAnimation(myFadeInAnimation2);

            AudioDownButton.start();
			
			// Math.random() * 19 + 1 is in [1, 20), so the truncating cast adds 1 to 19. Because
			// level starts at 0, the first press sends a value from 1 to 19 as "name4".
			level = (int) (level + (Math.random() * 19 + 1));

            // Only the activity matching id_level is started, and id_level is passed on unchanged.
            // For any other id, no screen opens and this one stays.
            if (id_level==1){
                Intent intent = new Intent(this, Films_1.class);
                intent.putExtra("name4", level);
                intent.putExtra("id_level", id_level);
                startActivity(intent);
                finish();
            }

            if (id_level==2){
                Intent intent = new Intent(this, Films_2.class);
                intent.putExtra("name4", level);
                intent.putExtra("id_level", id_level);
                startActivity(intent);
                finish();
            }

            if (id_level==3){
                Intent intent = new Intent(this, Films_3.class);
                intent.putExtra("name4", level);
                intent.putExtra("id_level", id_level);
                startActivity(intent);
                finish();
            }

            if (id_level==4){
                Intent intent = new Intent(this, Films_4.class);
                intent.putExtra("name4", level);
                intent.putExtra("id_level", id_level);
                startActivity(intent);
                finish();
            }

            if (id_level==5){
                Intent intent = new Intent(this, Films_5.class);
                intent.putExtra("name4", level);
                intent.putExtra("id_level", id_level);
                startActivity(intent);
                finish();
            }

            if (id_level==6){
                Intent intent = new Intent(this, Films_6.class);
                intent.putExtra("name4", level);
                intent.putExtra("id_level", id_level);
                startActivity(intent);
                finish();
            }


            if (id_level==7){
                Intent intent = new Intent(this, Films_7.class);
                intent.putExtra("name4", level);
                intent.putExtra("id_level", id_level);
                startActivity(intent);
                finish();
            }

            break;
        }
	}


    @Override
    public void onBackPressed() {
        // System back waits, like the buttons, until the reward sequence has finished.
        if (back.isEnabled()) {
            super.onBackPressed();
        }
    }

    /**
     * Releases the three players created in onCreate before the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        AudioDownButton.release();
        AudioEndLevel.release();
        AudioAddPoints.release();
        super.onDestroy();
    }

///////////////////////////////////FILMS-1
    private void saveText() {
        // commit writes synchronously and returns only after the value is stored. The text is the
        // points/100 string set in onCreate.
        sPref = getSharedPreferences("text_films1", MODE_PRIVATE);
        Editor ed = sPref.edit();
        ed.putString(SAVED_TEXT_FILMS, allPoints.getText().toString());
        ed.commit();
    }
    private void saveScore() {
        sPref = getSharedPreferences("score_films1", MODE_PRIVATE);
        Editor ed = sPref.edit();
        // The key is the text "null" from the null Integer; the file name score_films1 alone
        // separates this slot from the others.
        ed.putInt(String.valueOf(SAVED_SCORE_FILMS), playerPoints);
        ed.commit();
    }
    private void loadScore() {
        // Default 0, so on a first play in this slot any score of 0 or more takes the new-best
        // branch.
        sPref = getSharedPreferences("score_films1", MODE_PRIVATE);
        int savedSccore = sPref.getInt(String.valueOf(SAVED_SCORE_FILMS), 0);
        playerPoints1 = savedSccore;
    }

///////////////////////////////////FILMS-2
    private void saveText2() {
        // Same pattern as the first slot, using the files text_films2 and score_films2.
        sPref = getSharedPreferences("text_films2", MODE_PRIVATE);
        Editor ed = sPref.edit();
        ed.putString(SAVED_TEXT_FILMS_LV2, allPoints.getText().toString());
        ed.commit();
    }
    private void saveScore2() {
        sPref = getSharedPreferences("score_films2", MODE_PRIVATE);
        Editor ed = sPref.edit();
        ed.putInt(String.valueOf(SAVED_SCORE_FILMS_LV2), playerPoints);
        ed.commit();
    }
    private void loadScore2() {
        sPref = getSharedPreferences("score_films2", MODE_PRIVATE);
        int savedSccore = sPref.getInt(String.valueOf(SAVED_SCORE_FILMS_LV2), 0);
        playerPoints1 = savedSccore;
    }

///////////////////////////////////FILMS-3
    private void saveText3() {
        // Same pattern for slot three, using text_films3 and score_films3.
        sPref = getSharedPreferences("text_films3", MODE_PRIVATE);
        Editor ed = sPref.edit();
        ed.putString(SAVED_TEXT_FILMS_LV3, allPoints.getText().toString());
        ed.commit();
    }
    private void saveScore3() {
        sPref = getSharedPreferences("score_films3", MODE_PRIVATE);
        Editor ed = sPref.edit();
        ed.putInt(String.valueOf(SAVED_SCORE_FILMS_LV3), playerPoints);
        ed.commit();
    }
    private void loadScore3() {
        sPref = getSharedPreferences("score_films3", MODE_PRIVATE);
        int savedSccore = sPref.getInt(String.valueOf(SAVED_SCORE_FILMS_LV3), 0);
        playerPoints1 = savedSccore;
    }

///////////////////////////////////FILMS-4
    private void saveText4() {
        // Same pattern for slot four, using text_films4 and score_films4.
        sPref = getSharedPreferences("text_films4", MODE_PRIVATE);
        Editor ed = sPref.edit();
        ed.putString(SAVED_TEXT_FILMS_LV4, allPoints.getText().toString());
        ed.commit();
    }
    private void saveScore4() {
        sPref = getSharedPreferences("score_films4", MODE_PRIVATE);
        Editor ed = sPref.edit();
        ed.putInt(String.valueOf(SAVED_SCORE_FILMS_LV4), playerPoints);
        ed.commit();
    }
    private void loadScore4() {
        sPref = getSharedPreferences("score_films4", MODE_PRIVATE);
        int savedSccore = sPref.getInt(String.valueOf(SAVED_SCORE_FILMS_LV4), 0);
        playerPoints1 = savedSccore;
    }

///////////////////////////////////FILMS-5
    private void saveText5() {
        // Same pattern for slot five, using text_films5 and score_films5.
        sPref = getSharedPreferences("text_films5", MODE_PRIVATE);
        Editor ed = sPref.edit();
        ed.putString(SAVED_TEXT_FILMS_LV5, allPoints.getText().toString());
        ed.commit();
    }
    private void saveScore5() {
        sPref = getSharedPreferences("score_films5", MODE_PRIVATE);
        Editor ed = sPref.edit();
        ed.putInt(String.valueOf(SAVED_SCORE_FILMS_LV5), playerPoints);
        ed.commit();
    }
    private void loadScore5() {
        sPref = getSharedPreferences("score_films5", MODE_PRIVATE);
        int savedSccore = sPref.getInt(String.valueOf(SAVED_SCORE_FILMS_LV5), 0);
        playerPoints1 = savedSccore;
    }

///////////////////////////////////FILMS-6
    private void saveText6() {
        // Same pattern for slot six, using text_films6 and score_films6.
        sPref = getSharedPreferences("text_films6", MODE_PRIVATE);
        Editor ed = sPref.edit();
        ed.putString(SAVED_TEXT_FILMS_LV6, allPoints.getText().toString());
        ed.commit();
    }
    private void saveScore6() {
        sPref = getSharedPreferences("score_films6", MODE_PRIVATE);
        Editor ed = sPref.edit();
        ed.putInt(String.valueOf(SAVED_SCORE_FILMS_LV6), playerPoints);
        ed.commit();
    }
    private void loadScore6() {
        sPref = getSharedPreferences("score_films6", MODE_PRIVATE);
        int savedSccore = sPref.getInt(String.valueOf(SAVED_SCORE_FILMS_LV6), 0);
        playerPoints1 = savedSccore;
    }

///////////////////////////////////FILMS-7
    private void saveText7() {
        // Same pattern for slot seven, using text_films7 and score_films7.
        sPref = getSharedPreferences("text_films7", MODE_PRIVATE);
        Editor ed = sPref.edit();
        ed.putString(SAVED_TEXT_FILMS_LV7, allPoints.getText().toString());
        ed.commit();
    }
    private void saveScore7() {
        sPref = getSharedPreferences("score_films7", MODE_PRIVATE);
        Editor ed = sPref.edit();
        ed.putInt(String.valueOf(SAVED_SCORE_FILMS_LV7), playerPoints);
        ed.commit();
    }
    private void loadScore7() {
        sPref = getSharedPreferences("score_films7", MODE_PRIVATE);
        int savedSccore = sPref.getInt(String.valueOf(SAVED_SCORE_FILMS_LV7), 0);
        playerPoints1 = savedSccore;
    }



/*//===================================================================Progress Bar*/

    private void saveLevelProgressBarText() {
        // Stores the label's displayed text rather than a resource id, so the next visit restores
        // whatever text was last shown.
        sPref = getSharedPreferences("level_progress_bar_text", MODE_PRIVATE);
        Editor ed = sPref.edit();
        ed.putString(PROGRESS_LEVEL_TEXT, levelProgressBarText.getText().toString());
        ed.commit();
    }
    private void loadLevelProgressBarText() {
        sPref = getSharedPreferences("level_progress_bar_text", MODE_PRIVATE);
        String savedText = sPref.getString(PROGRESS_LEVEL_TEXT, "");
        levelProgressBarText.setText(savedText);
    }

    private void saveLevelProgressBarScore() {
        sPref = getSharedPreferences("level_progress_bar_score", MODE_PRIVATE);
        Editor ed = sPref.edit();
        ed.putInt(String.valueOf(PROGRESS_LEVEL_SCORE), progressBarLevel);
        ed.commit();
    }
    private void loadLevelProgressBarScore() {
        sPref = getSharedPreferences("level_progress_bar_score", MODE_PRIVATE);
        // Default 1 puts a fresh install at level 1, with the 100-point threshold for the first
        // level-up.
        int savedSccore = sPref.getInt(String.valueOf(PROGRESS_LEVEL_SCORE), 1);
        progressBarLevel = savedSccore;
    }

    private void saveProgressBarScore() {
        sPref = getSharedPreferences("progress_bar_score", MODE_PRIVATE);
        Editor ed = sPref.edit();
        ed.putInt(String.valueOf(PROGRESS_BAR_SCORE), progressBar);
        ed.commit();
    }
    private void loadProgressBarScore() {
        sPref = getSharedPreferences("progress_bar_score", MODE_PRIVATE);
        // Default 0 starts a fresh install with an empty bar.
        int savedSccore = sPref.getInt(String.valueOf(PROGRESS_BAR_SCORE), 0);
        progressBar = savedSccore;
    }

//===================================================================Progress Bar


    private void saveHelp() {
        // The hint count also uses the key "null", but lives in its own file, help_count.
        sPref = getSharedPreferences("help_count", MODE_PRIVATE);
        Editor ed = sPref.edit();
        ed.putInt(String.valueOf(HELP_COUNT), helpCount);
        ed.commit();
    }
    private void loadHelp() {
        sPref = getSharedPreferences("help_count", MODE_PRIVATE);
        // Default 5 matches the field's initial value, so the first level-up starts from 5 hints
        // when none were saved.
        int savedSccore = sPref.getInt(String.valueOf(HELP_COUNT), 5);
        helpCount = savedSccore;
    }

}
