/*
 * Shows the result screen after a cartoon soundtrack round and turns an improved score into
 * progress on a levelled experience bar. onCreate reads the new score and round number from the
 * intent, then loads that round's best score, the bar level, the bar points and the hint count
 * from SharedPreferences. When the new score is not lower than the best, it saves it and runs a
 * chain of animation callbacks that add the score gain plus a tier bonus, promote the bar level,
 * grant hints, save everything, may show an interstitial ad and finally enable the two buttons.
 * The fields progressBar, progressBarLevel, helpCount and helpNewLevel are shared between onCreate
 * and those callbacks. The begin button opens the Cartoons_N screen matching id_level, and the
 * back button opens Levels_cartoons.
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

import zenbetix.od.guesssoundtrack.Cartoons.Cartoons_1;
import zenbetix.od.guesssoundtrack.Cartoons.Cartoons_2;
import zenbetix.od.guesssoundtrack.Cartoons.Cartoons_3;
import zenbetix.od.guesssoundtrack.Cartoons.Cartoons_4;
import zenbetix.od.guesssoundtrack.Cartoons.Cartoons_5;
import zenbetix.od.guesssoundtrack.Cartoons.Cartoons_6;
import zenbetix.od.guesssoundtrack.Cartoons.Cartoons_7;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Handles the back and begin buttons through onClick, while the progress bar gets its own
 * anonymous listener later in onCreate.
 */
public class Victory_cartoons extends AppCompatActivity implements View.OnClickListener{
    Button back, begin;
    TextView add_score, allPoints;
    ProgressBar levelProgressBar;
    TextView levelProgressBarText, levelProgressBarScore;
    TextView add_help;
    /**
     * Hint total; the initial 5 matches the default in loadHelp, and a promotion reloads the
     * stored value before adding to it.
     */
    int helpCount = 5;
    /**
     * Set to 1 by any bar promotion during the reward sequence; a later animation callback reads
     * it to decide whether to play the extra hint animation.
     */
    int helpNewLevel = 0;
    ImageView bronza, serebro, zoloto;
    MediaPlayer AudioDownButton, AudioEndLevel, AudioAddPoints;
private InterstitialAd mInterstitialAd;

    /**
     * Points inside the current bar level; loaded from storage, raised by the score gain and
     * bonus, and reduced by the level's threshold on promotion.
     */
    int progressBar = 0;
    /**
     * Current bar level, 1 to 20; it selects both the bar maximum and the level title shown above
     * the bar.
     */
    int progressBarLevel = 1;
    /**
     * Toggle for the points label under the bar: 0 means hidden, 1 means shown.
     */
    int ProgressBarScoreVisibility = 0;
/**
 * Raw score gain for this round (new score minus saved best), shown as "+ N" before any bonus.
 */
int addProgressBar = 0;
    /**
     * Score just achieved, read from the "name2" extra; medals and bonus tiers compare it against
     * 79, 89 and 97.
     */
    int playerPoints = 0;
    /**
     * Best score saved for this round; it stays 0 when id_level is outside 1 to 7 because no load
     * method runs then.
     */
    int playerPoints1 = 0;
    /**
     * Random value passed to the next round as "name4"; it starts at 0, so after one press it is
     * between 1 and 19.
     */
    int level = 0;
    int id_level = 0;
    int secTimer = 8;

    /**
     * Reassigned by every save and load method to the preference file that method needs, so it
     * holds no state between calls.
     */
    SharedPreferences sPref;
    /**
     * String keys for the saved result text; each round writes to its own preference file under
     * its own key.
     */
    final String SAVED_TEXT_CARTOONS = "saved_text_cartoons1";
    /**
     * The score keys are built with String.valueOf on this null Integer, which resolves to the
     * Object overload and yields the text "null"; the stored values stay apart only because each
     * lives in a separate preference file.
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
     * Key for the saved bar title text in the "level_progress_bar_text" file.
     */
    final String PROGRESS_LEVEL_TEXT = "progress_level";
    /**
     * Like the round score keys, these null Integers become the key "null" through String.valueOf;
     * bar level, bar points and hints each use their own file.
     */
    final Integer PROGRESS_LEVEL_SCORE = null;
    final Integer PROGRESS_BAR_SCORE = null;
    final Integer HELP_COUNT = null;

    //Вызов экрана
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or the lookups would find no
        // views.
        setContentView(R.layout.victory_cartoons);
        //Анимация
        Animation anim1, anim2, anim3, anim4;

        //полноэкранный режим
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Requests an interstitial ad while the screen opens, so it may be ready by the time the
        // reward sequence ends.
        AdRequest adRequest = new AdRequest.Builder().build();

        // The load runs asynchronously; mInterstitialAd is filled in only by the success callback
        // and is checked for null before every show call.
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
                    // Clearing the reference on failure makes the later show calls skip the ad,
                    // and the buttons are still enabled.
                    mInterstitialAd = null;
                }
            });




//Индикатор
        levelProgressBar = findViewById(R.id.levelProgressBar);
        // This listener is replaced at the setOnClickListener call further down, because a view
        // keeps only its latest click listener; taps on the bar therefore never reach this class's
        // onClick.
        levelProgressBar.setOnClickListener(this);
//Кнопка назад
        back = findViewById(R.id.back);
        back.setOnClickListener(this);
//Кнопка понял
        begin = findViewById(R.id.begin);
        begin.setOnClickListener(this);
//Текст индикатора
        levelProgressBarText = findViewById(R.id.levelProgressBarText);
        levelProgressBarScore = findViewById(R.id.levelProgressBarScore);
        add_score = findViewById(R.id.add_score);
        add_help = findViewById(R.id.add_help);
        bronza = findViewById(R.id.bronza);
        serebro = findViewById(R.id.serebro);
        zoloto = findViewById(R.id.zoloto);

//Звуки
        AudioDownButton = MediaPlayer.create(this,R.raw.down_button);
        AudioEndLevel = MediaPlayer.create(this,R.raw.end_level);
        // The end-of-level sound plays immediately, while the point sounds are started later from
        // animation callbacks.
        AudioAddPoints = MediaPlayer.create(this,R.raw.add_points);
        //Звук конца уровня
        AudioEndLevel.start();



        // загружаем анимации
        anim1 = AnimationUtils.loadAnimation(this, R.anim.alpha_down_trans);
        // anim3 is reused for each stage of the reward sequence; each stage replaces its listener
        // before the next run, so only the newest listener fires.
        anim2 = AnimationUtils.loadAnimation(this, R.anim.alpha_up_trans);
        anim3 = AnimationUtils.loadAnimation(this, R.anim.alpha_left_trans);
        // anim4 is used only to slide in the granted-hints label after a promotion.
        anim4 = AnimationUtils.loadAnimation(this, R.anim.alpha_left_trans_help);

        allPoints = findViewById(R.id.allPoints);
        Intent intent = getIntent();
        // This text is replaced a few lines down by the "score/100" form, so the saved result text
        // uses that form.
        String name = intent.getStringExtra("name");
        allPoints.setText(name);

        // Both extras default to 0 when absent, which makes the comparison below pass only if the
        // saved best is also 0.
        playerPoints = intent.getIntExtra("name2", 0);
        // Selects which round's preference files are read and written and which Cartoons_N screen
        // the begin button opens.
        id_level = intent.getIntExtra("id_level", 0);
        ((TextView) findViewById(R.id.allPoints)).setText(playerPoints+"/100");

        // Only one of these runs, filling playerPoints1 with that round's saved best score or 0 if
        // nothing was saved yet.
        if (id_level==1){loadScore();}
        if (id_level==2){loadScore2();}
        if (id_level==3){loadScore3();}
        if (id_level==4){loadScore4();}
        if (id_level==5){loadScore5();}
        if (id_level==6){loadScore6();}
        if (id_level==7){loadScore7();}

        // The saved bar title, level and points must be loaded before the comparison, since the
        // reward callbacks update these values and save them again.
        loadLevelProgressBarText();
        loadLevelProgressBarScore();
        loadProgressBarScore();

        //Новый результат не хуже сохранённого: сохраняем его и начисляем очки

        if (playerPoints>=playerPoints1){
            // An equal score also counts as not lower, so it is saved again with a gain of 0 and
            // no tier bonus. Example: best 70 and new 85 saves 85 under round 1 and grants a gain
            // of 15.
            if(id_level == 1){  saveText();  saveScore(); }
            if(id_level == 2){  saveText2();  saveScore2(); }
            if(id_level == 3){  saveText3();  saveScore3(); }
            if(id_level == 4){  saveText4();  saveScore4(); }
            if(id_level == 5){  saveText5();  saveScore5(); }
            if(id_level == 6){  saveText6();  saveScore6(); }
            if(id_level == 7){  saveText7();  saveScore7(); }

            //Режим прогресбара
            if (progressBarLevel==2){levelProgressBar.setMax(150);}
            // Bar maximum for each level, matching the values set on promotion: 100 points for
            // level 1 (set only on promotion and not here), then 150 to 500 in steps of 50, then
            // 600, 700, 800 in groups of three, and 900 at level 20.
            if (progressBarLevel==3){levelProgressBar.setMax(200);}
            if (progressBarLevel==4){levelProgressBar.setMax(250);}
            if (progressBarLevel==5){levelProgressBar.setMax(300);}
            if (progressBarLevel==6){levelProgressBar.setMax(350);}
            if (progressBarLevel==7){levelProgressBar.setMax(400);}
            if (progressBarLevel==8){levelProgressBar.setMax(450);}
            if (progressBarLevel==9){levelProgressBar.setMax(500);}
            if (progressBarLevel==10){levelProgressBar.setMax(500);}
            if (progressBarLevel==11){levelProgressBar.setMax(600);}
            if (progressBarLevel==12){levelProgressBar.setMax(600);}
            if (progressBarLevel==13){levelProgressBar.setMax(600);}
            if (progressBarLevel==14){levelProgressBar.setMax(700);}
            if (progressBarLevel==15){levelProgressBar.setMax(700);}
            if (progressBarLevel==16){levelProgressBar.setMax(700);}
            if (progressBarLevel==17){levelProgressBar.setMax(800);}
            if (progressBarLevel==18){levelProgressBar.setMax(800);}
            if (progressBarLevel==19){levelProgressBar.setMax(800);}
            if (progressBarLevel==20){levelProgressBar.setMax(900);}

// Gain is the difference from the previous best; with best 70 and new 95 it is 25.
addProgressBar = (playerPoints - playerPoints1);
           // The gain is added right away, but the bar is redrawn and promotions are checked only
           // in the animation callback below.
           progressBar = progressBar + (playerPoints - playerPoints1);
add_score.setText("+ "+addProgressBar);
            add_score.startAnimation(anim3);
            // Everything after the first slide of the gain label happens in this callback, so the
            // bonus, promotion and saving wait for the animation to end.
            anim3.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }
                @Override
                public void onAnimationEnd(Animation animation) {
                    AudioAddPoints.start();

                    // Tier bonus for crossing score bands (above 79, above 89, above 97): +5, +15
                    // or +30 from the lowest band, +10 or +25 from the bronze band, +15 from
                    // silver to gold. Example: best 70, new 95 matches the second test and adds
                    // 15, so the bar gains 40 in total. At most one test matches, and the label
                    // text replaces the "+ N" gain.
                    if(playerPoints1 <= 79 && playerPoints > 79 && playerPoints <= 89){
                        progressBar = progressBar + 5;
                        add_score.setText(" +5");
                    }

                    if(playerPoints1 <= 79 && playerPoints > 89 && playerPoints <= 97){
                        progressBar = progressBar + 15;
                        add_score.setText(" +15");
                    }
                    if(playerPoints1 <= 79 && playerPoints > 97){
                        progressBar = progressBar + 30;
                        add_score.setText(" +30");
                    }
                    if(playerPoints1 > 79 && playerPoints1 <= 89 && playerPoints > 89 && playerPoints <= 97 ){
                        progressBar = progressBar + 10;
                        add_score.setText(" +10");
                    }
                    if(playerPoints1 > 79 && playerPoints1 <= 89 && playerPoints > 97){
                        progressBar = progressBar + 25;
                        add_score.setText(" +25");
                    }
                    if(playerPoints1 > 89 && playerPoints1 <= 97 && playerPoints > 97){
                        progressBar = progressBar + 15;
                        add_score.setText(" +15");
                    }

                    // A second label slide plays only for scores above 79, which is when a bonus
                    // label can appear; lower scores go straight to the else branch.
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

                                // This check runs when the second slide ends, which is after the
                                // promotion code below has already run in the enclosing callback,
                                // so helpNewLevel already reflects any promotion.
                                if(helpNewLevel == 1){
                                    add_score.startAnimation(anim3);
                                    anim3.setAnimationListener(new Animation.AnimationListener() {
                                        @Override
                                        public void onAnimationStart(Animation animation) {

                                        }
                                        @Override
                                        public void onAnimationEnd(Animation animation) {
                                            AudioAddPoints.start();
                                            add_help.setVisibility(View.VISIBLE);
                                            add_help.startAnimation(anim4);
                                            anim4.setAnimationListener(new Animation.AnimationListener() {
                                                @Override
                                                public void onAnimationStart(Animation animation) {

                                                }
                                                @Override
                                                public void onAnimationEnd(Animation animation) {
                                                    AudioAddPoints.start();
                                                    add_help.setVisibility(View.INVISIBLE);

                                                    // The ad is shown, if loaded, only after the hint
                                                    // label animation ends, and the buttons are enabled
                                                    // after it.
                                                    if (mInterstitialAd != null) {
                                                        mInterstitialAd.show(Victory_cartoons.this);
                                                    }
                                                    //Включение кнопок
                                                    begin.setEnabled(true);  back.setEnabled(true);
                                                }
                                                @Override
                                                public void onAnimationRepeat(Animation animation) { }
                                            });
                                        }
                                        @Override
                                        public void onAnimationRepeat(Animation animation) { }
                                    });
                                }else {
                                    // No promotion happened, so the sequence ends here with the ad
                                    // and the buttons.
                                    if (mInterstitialAd != null) {
                                        mInterstitialAd.show(Victory_cartoons.this);
                                    }
                                    //Включение кнопок
                                    begin.setEnabled(true);
                                    back.setEnabled(true);
                                }
                            }
                            @Override
                            public void onAnimationRepeat(Animation animation) { }
                        });
                    }else{
                        // Scores of 79 or less get no bonus stage, so the sequence ends as soon as
                        // the gain label finishes.
                        if (mInterstitialAd != null) {
                            mInterstitialAd.show(Victory_cartoons.this);
                        }
                        //Включение кнопок
                        begin.setEnabled(true);  back.setEnabled(true);
                    }
                    // Runs right after the second slide is started, not after it ends.
                    add_score.setVisibility(View.INVISIBLE);
                    //Переход на следующий уровень индикатора и начисление подсказок
                    if (progressBarLevel==1 & progressBar<100){levelProgressBarText.setText(R.string.level1);}
                    // Promotion checks run in ascending order in one pass; each subtracts its
                    // level's threshold, moves to the next level, sets the new maximum before the
                    // progress so the remainder is measured against it, and grants hints. Example:
                    // level 1 with 90 points gaining 40 reaches 130, becomes level 2 with 30 out
                    // of 150, and adds 1 hint.
                    if (progressBarLevel==1 & progressBar>=100){
                        progressBarLevel++;  progressBar=progressBar-100;
                        levelProgressBarText.setText(R.string.level2);                        levelProgressBar.setMax(150);
                        levelProgressBar.setProgress(progressBar);
                        // loadHelp runs first so the increment applies to the stored hint count
                        // rather than the in-memory one, and saveHelp writes the new total back
                        // immediately.
                        loadHelp();  helpCount++; helpNewLevel = 1; add_help.setText(R.string.add_help_1);  saveHelp();
                    }
                    if (progressBarLevel==2 & progressBar>=150){
                        progressBarLevel++;  progressBar=progressBar-150;
                        levelProgressBarText.setText(R.string.level3);                        levelProgressBar.setMax(200);
                        levelProgressBar.setProgress(progressBar);
                        // Level 2 to 3 grants 2 hints; each following promotion grants one more,
                        // up to 5 from level 5 upward.
                        loadHelp();  helpCount = helpCount + 2; helpNewLevel = 1; add_help.setText(R.string.add_help_2);saveHelp();
                    }
                    if (progressBarLevel==3 & progressBar>=200){
                        progressBarLevel++;  progressBar=progressBar-200;
                        levelProgressBarText.setText(R.string.level4);                        levelProgressBar.setMax(250);
                        levelProgressBar.setProgress(progressBar);
                        loadHelp();  helpCount = helpCount + 3; helpNewLevel = 1; add_help.setText(R.string.add_help_3); saveHelp();
                    }
                    if (progressBarLevel==4 & progressBar>=250){
                        progressBarLevel++;  progressBar=progressBar-250;
                        levelProgressBarText.setText(R.string.level5);                        levelProgressBar.setMax(300);
                        levelProgressBar.setProgress(progressBar);
                        loadHelp();  helpCount = helpCount + 4; helpNewLevel = 1; add_help.setText(R.string.add_help_4); saveHelp();
                    }
                    if (progressBarLevel==5 & progressBar>=300){
                        progressBarLevel++;  progressBar=progressBar-300;
                        levelProgressBarText.setText(R.string.level6);                        levelProgressBar.setMax(350);
                        levelProgressBar.setProgress(progressBar);
                        // From here on every promotion grants 5 hints and uses the same label
                        // text.
                        loadHelp();  helpCount = helpCount + 5; helpNewLevel = 1; add_help.setText(R.string.add_help_5); saveHelp();
                    }
                    if (progressBarLevel==6 & progressBar>=350){
                        progressBarLevel++;  progressBar=progressBar-350;
                        levelProgressBarText.setText(R.string.level7);                        levelProgressBar.setMax(400);
                        levelProgressBar.setProgress(progressBar);
                        loadHelp();  helpCount = helpCount + 5; helpNewLevel = 1; add_help.setText(R.string.add_help_5); saveHelp();
                    }
                    if (progressBarLevel==7 & progressBar>=400){
                        progressBarLevel++;  progressBar=progressBar-400;
                        levelProgressBarText.setText(R.string.level8);                        levelProgressBar.setMax(450);
                        levelProgressBar.setProgress(progressBar);
                        loadHelp();  helpCount = helpCount + 5; helpNewLevel = 1; add_help.setText(R.string.add_help_5); saveHelp();
                    }
                    if (progressBarLevel==8 & progressBar>=450){
                        progressBarLevel++;  progressBar=progressBar-450;
                        levelProgressBarText.setText(R.string.level9);                        levelProgressBar.setMax(500);
                        levelProgressBar.setProgress(progressBar);
                        loadHelp();  helpCount = helpCount + 5; helpNewLevel = 1; add_help.setText(R.string.add_help_5); saveHelp();
                    }
                    // Levels 9 and 10 both have a 500-point threshold, so the bar maximum stays
                    // the same across this promotion.
                    if (progressBarLevel==9 & progressBar>=500){
                        progressBarLevel++;  progressBar=progressBar-500;
                        levelProgressBarText.setText(R.string.level10);                        levelProgressBar.setMax(500);
                        levelProgressBar.setProgress(progressBar);
                        loadHelp();  helpCount = helpCount + 5; helpNewLevel = 1; add_help.setText(R.string.add_help_5); saveHelp();
                    }
                    if (progressBarLevel==10 & progressBar>=500){
                        progressBarLevel++;  progressBar=progressBar-500;
                        levelProgressBarText.setText(R.string.level11);                        levelProgressBar.setMax(600);
                        levelProgressBar.setProgress(progressBar);
                        loadHelp();  helpCount = helpCount + 5; helpNewLevel = 1; add_help.setText(R.string.add_help_5); saveHelp();
                    }
                    if (progressBarLevel==11 & progressBar>=600){
                        progressBarLevel++;  progressBar=progressBar-600;
                        levelProgressBarText.setText(R.string.level12);                        levelProgressBar.setMax(600);
                        levelProgressBar.setProgress(progressBar);
                        loadHelp();  helpCount = helpCount + 5; helpNewLevel = 1; add_help.setText(R.string.add_help_5); saveHelp();
                    }
                    if (progressBarLevel==12 & progressBar>=600){
                        progressBarLevel++;  progressBar=progressBar-600;
                        levelProgressBarText.setText(R.string.level13);                        levelProgressBar.setMax(600);
                        levelProgressBar.setProgress(progressBar);
                        loadHelp();  helpCount = helpCount + 5; helpNewLevel = 1; add_help.setText(R.string.add_help_5); saveHelp();
                    }
                    if (progressBarLevel==13 & progressBar>=600){
                        progressBarLevel++;  progressBar=progressBar-600;
                        levelProgressBarText.setText(R.string.level14);                        levelProgressBar.setMax(700);
                        levelProgressBar.setProgress(progressBar);
                        loadHelp();  helpCount = helpCount + 5; helpNewLevel = 1; add_help.setText(R.string.add_help_5); saveHelp();
                    }
                    if (progressBarLevel==14 & progressBar>=700){
                        progressBarLevel++;  progressBar=progressBar-700;
                        levelProgressBarText.setText(R.string.level15);                        levelProgressBar.setMax(700);
                        levelProgressBar.setProgress(progressBar);
                        loadHelp();  helpCount = helpCount + 5; helpNewLevel = 1; add_help.setText(R.string.add_help_5); saveHelp();
                    }
                    if (progressBarLevel==15 & progressBar>=700){
                        progressBarLevel++;  progressBar=progressBar-700;
                        levelProgressBarText.setText(R.string.level16);                        levelProgressBar.setMax(700);
                        levelProgressBar.setProgress(progressBar);
                        loadHelp();  helpCount = helpCount + 5; helpNewLevel = 1; add_help.setText(R.string.add_help_5); saveHelp();
                    }
                    if (progressBarLevel==16 & progressBar>=700){
                        progressBarLevel++;  progressBar=progressBar-700;
                        levelProgressBarText.setText(R.string.level17);                        levelProgressBar.setMax(800);
                        levelProgressBar.setProgress(progressBar);
                        loadHelp();  helpCount = helpCount + 5; helpNewLevel = 1; add_help.setText(R.string.add_help_5); saveHelp();
                    }
                    if (progressBarLevel==17 & progressBar>=800){
                        progressBarLevel++;  progressBar=progressBar-800;
                        levelProgressBarText.setText(R.string.level18);                        levelProgressBar.setMax(800);
                        levelProgressBar.setProgress(progressBar);
                        loadHelp();  helpCount = helpCount + 5; helpNewLevel = 1; add_help.setText(R.string.add_help_5);    saveHelp();
                    }
                    if (progressBarLevel==18 & progressBar>=800){
                        progressBarLevel++;  progressBar=progressBar-800;
                        levelProgressBarText.setText(R.string.level19);                        levelProgressBar.setMax(800);
                        levelProgressBar.setProgress(progressBar);
                        loadHelp();  helpCount = helpCount + 5; helpNewLevel = 1; add_help.setText(R.string.add_help_5);    saveHelp();
                    }
                    // The last promotion leads to level 20; there is no check for level 20, so
                    // points at that level keep accumulating against the 900 maximum.
                    if (progressBarLevel==19 & progressBar>=800){
                        progressBarLevel++;  progressBar=progressBar-800;
                        levelProgressBarText.setText(R.string.level20);                        levelProgressBar.setMax(900);
                        levelProgressBar.setProgress(progressBar);
                        loadHelp();  helpCount = helpCount + 5; helpNewLevel = 1; add_help.setText(R.string.add_help_5);    saveHelp();
                    }

                    // Applies the final bar value whether or not a promotion happened.
                    levelProgressBar.setProgress(progressBar);
                    // Saves the title text, the level and the points together so the next result
                    // screen starts from this state.
                    saveLevelProgressBarText();  saveLevelProgressBarScore();  saveProgressBarScore();



                }
                @Override
                public void onAnimationRepeat(Animation animation) { }
            });
        }else{
            //Включение кнопок
            begin.setEnabled(true);
            // A lower score changes nothing stored and skips all animations, so the buttons are
            // enabled at once.
            back.setEnabled(true);
        }



        // Restores the title and maximum for the loaded level; this runs in onCreate before the
        // reward callbacks, so the bar first shows the state from before this round. Level 1 keeps
        // the title loaded from storage.
        if (progressBarLevel==2){levelProgressBarText.setText(R.string.level2);levelProgressBar.setMax(150);}
        if (progressBarLevel==3){levelProgressBarText.setText(R.string.level3);levelProgressBar.setMax(200);}
        if (progressBarLevel==4){levelProgressBarText.setText(R.string.level4);levelProgressBar.setMax(250);}
        if (progressBarLevel==5){levelProgressBarText.setText(R.string.level5);levelProgressBar.setMax(300);}
        if (progressBarLevel==6){levelProgressBarText.setText(R.string.level6);levelProgressBar.setMax(350);}
        if (progressBarLevel==7){levelProgressBarText.setText(R.string.level7);levelProgressBar.setMax(400);}
        if (progressBarLevel==8){levelProgressBarText.setText(R.string.level8);levelProgressBar.setMax(450);}
        if (progressBarLevel==9){levelProgressBarText.setText(R.string.level9);levelProgressBar.setMax(500);}
        if (progressBarLevel==10){levelProgressBarText.setText(R.string.level10);levelProgressBar.setMax(500);}
        if (progressBarLevel==11){levelProgressBarText.setText(R.string.level11);levelProgressBar.setMax(600);}
        if (progressBarLevel==12){levelProgressBarText.setText(R.string.level12);levelProgressBar.setMax(600);}
        if (progressBarLevel==13){levelProgressBarText.setText(R.string.level13);levelProgressBar.setMax(600);}
        if (progressBarLevel==14){levelProgressBarText.setText(R.string.level14);levelProgressBar.setMax(700);}
        if (progressBarLevel==15){levelProgressBarText.setText(R.string.level15);levelProgressBar.setMax(700);}
        if (progressBarLevel==16){levelProgressBarText.setText(R.string.level16);levelProgressBar.setMax(700);}
        if (progressBarLevel==17){levelProgressBarText.setText(R.string.level17);levelProgressBar.setMax(800);}
        if (progressBarLevel==18){levelProgressBarText.setText(R.string.level18);levelProgressBar.setMax(800);}
        if (progressBarLevel==19){levelProgressBarText.setText(R.string.level19);levelProgressBar.setMax(800);}
        if (progressBarLevel==20){levelProgressBarText.setText(R.string.level20);levelProgressBar.setMax(900);}

        // Draws the stored points before any gain is applied; the reward callback redraws the bar
        // later.
        levelProgressBar.setProgress(progressBar);

        // Replaces the listener set earlier, so bar taps toggle the points label instead of
        // reaching onClick.
        levelProgressBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The label reads the current fields at tap time, e.g. "30/150" after the
                // promotion example above.
                levelProgressBarScore.setText(progressBar+"/"+levelProgressBar.getMax());

                // Alternates fade-in and fade-out on each tap, using the flag to remember which
                // one was applied last.
                if (ProgressBarScoreVisibility == 0){
                    levelProgressBarScore.startAnimation(anim1);
                    levelProgressBarScore.setVisibility(View.VISIBLE);
                    ProgressBarScoreVisibility = 1;
                }else{
                    levelProgressBarScore.startAnimation(anim2);
                    levelProgressBarScore.setVisibility(View.INVISIBLE);
                    ProgressBarScoreVisibility = 0;
                }

            }
        });


// Демонстрация наград
        if (playerPoints > 79) {bronza.setVisibility(View.VISIBLE);}
        // Medals stack: 85 shows bronze only, 95 shows bronze and silver, 98 or more shows all
        // three.
        if (playerPoints > 89) {serebro.setVisibility(View.VISIBLE); }
        if (playerPoints > 97) {zoloto.setVisibility(View.VISIBLE); }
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
        // Releases the three players created in onCreate when the screen is destroyed.
        AudioDownButton.release();
        AudioEndLevel.release();
        AudioAddPoints.release();
    }

    //Функция нажатия
    @Override
    public void onClick(View view) {
        // Only back and begin reach this method; the bar's taps go to the anonymous listener.
        switch (view.getId()){
            //Нажатие кнопки назад
            case R.id.back:
                Animation anim;
                anim = AnimationUtils.loadAnimation(this, R.anim.button_alpha);
                back.startAnimation(anim);
                AudioDownButton.start();
                // Opens the round list and finishes this screen, so going back from there does not
                // return to this result.
                Intent intent2 = new Intent(this, Levels_cartoons.class);
                startActivity(intent2);
                finish();
                break;
            //Нажатие кнопки перейти
            case R.id.begin:
                Animation anim1;
                anim1 = AnimationUtils.loadAnimation(this, R.anim.button_alpha);
                begin.startAnimation(anim1);
                AudioDownButton.start();
                // Math.random() * 19 + 1 lies in [1, 20), so the cast gives 1 to 19, which is
                // added to the current value of level.
                level = level + (int)(Math.random() * 19 + 1);
                // Each branch starts the matching round with the random value and the same
                // id_level and finishes this screen; an id_level outside 1 to 7 starts nothing.
                if (id_level == 1){
                    Intent intent = new Intent(this, Cartoons_1.class);
                    intent.putExtra("name4", level);
                    intent.putExtra("id_level", id_level);
                    startActivity(intent);
                    finish();
                }
                if (id_level == 2){
                    Intent intent = new Intent(this, Cartoons_2.class);
                    intent.putExtra("name4", level);
                    intent.putExtra("id_level", id_level);
                    startActivity(intent);
                    finish();
                }
                if (id_level == 3){
                    Intent intent = new Intent(this, Cartoons_3.class);
                    intent.putExtra("name4", level);
                    intent.putExtra("id_level", id_level);
                    startActivity(intent);
                    finish();
                }
                if (id_level == 4){
                    Intent intent = new Intent(this, Cartoons_4.class);
                    intent.putExtra("name4", level);
                    intent.putExtra("id_level", id_level);
                    startActivity(intent);
                    finish();
                }
                if (id_level == 5){
                    Intent intent = new Intent(this, Cartoons_5.class);
                    intent.putExtra("name4", level);
                    intent.putExtra("id_level", id_level);
                    startActivity(intent);
                    finish();
                }
                if (id_level == 6){
                    Intent intent = new Intent(this, Cartoons_6.class);
                    intent.putExtra("name4", level);
                    intent.putExtra("id_level", id_level);
                    startActivity(intent);
                    finish();

                }
                if (id_level == 7){
                    Intent intent = new Intent(this, Cartoons_7.class);
                    intent.putExtra("name4", level);
                    intent.putExtra("id_level", id_level);
                    startActivity(intent);
                    finish();

                }


                break;

        }
    }


//Сохранение и запись текста результата (1 УРОВЕНЬ)
private void saveText() {
    // Находим файл настроек по названию
    sPref = getSharedPreferences("text_cartoons1", MODE_PRIVATE);
    // чтобы записывать в файл настроек, создаем Редактор
    SharedPreferences.Editor ed = sPref.edit();
    // кладем данные, указываем значение по имени
    ed.putString(SAVED_TEXT_CARTOONS, allPoints.getText().toString());
    // сохраняем изменения
    ed.commit();

}
    /**
     * Stores the new best score for round 1 under the "null" key in "score_cartoons1"; the text
     * saved just before holds the same score in "score/100" form.
     */
    private void saveScore() {
        // Находим файл настроек по названию
        sPref = getSharedPreferences("score_cartoons1", MODE_PRIVATE);
        // чтобы записывать в файл настроек, создаем Редактор
        SharedPreferences.Editor ed = sPref.edit();
        // кладем данные, указываем значение по имени
        ed.putInt(String.valueOf(SAVED_SCORE_CARTOONS), playerPoints);
        // сохраняем изменения
        ed.commit();

    }
    /**
     * Returns 0 when round 1 has no saved score, which lets any first result count as an
     * improvement.
     */
    private void loadScore() {
        // Находим наш файл настроек
        sPref = getSharedPreferences("score_cartoons1", MODE_PRIVATE);
        // извлекаем значение тому же ключу
        playerPoints1 = sPref.getInt(String.valueOf(SAVED_SCORE_CARTOONS), 0);
    }



    //Сохранение и запись текста результата (2 УРОВЕНЬ)
    private void saveText2() {

        // Rounds 2 to 7 repeat the round 1 pattern: the result text goes to "text_cartoonsN", the
        // score to "score_cartoonsN", and commit writes each one synchronously.
        sPref = getSharedPreferences("text_cartoons2", MODE_PRIVATE);
        // чтобы записывать в файл настроек, создаем Редактор
        SharedPreferences.Editor ed = sPref.edit();
        // кладем данные, указываем значение по имени
        ed.putString(SAVED_TEXT_CARTOONS_LV2, allPoints.getText().toString());
        // сохраняем изменения
        ed.commit();

    }
    private void saveScore2() {

        sPref = getSharedPreferences("score_cartoons2", MODE_PRIVATE);
        // чтобы записывать в файл настроек, создаем Редактор
        SharedPreferences.Editor ed = sPref.edit();
        // кладем данные, указываем значение по имени
        ed.putInt(String.valueOf(SAVED_SCORE_CARTOONS_LV2), playerPoints);
        // сохраняем изменения
        ed.commit();

    }
    /**
     * Must use the same file and key as saveScore2 so the next visit compares against this round's
     * best.
     */
    private void loadScore2() {

        sPref = getSharedPreferences("score_cartoons2", MODE_PRIVATE);
        // извлекаем значение тому же ключу
        playerPoints1 = sPref.getInt(String.valueOf(SAVED_SCORE_CARTOONS_LV2), 0);
    }

    //Сохранение и запись текста результата (3 УРОВЕНЬ)
    private void saveText3() {

        sPref = getSharedPreferences("text_cartoons3", MODE_PRIVATE);
        // чтобы записывать в файл настроек, создаем Редактор
        SharedPreferences.Editor ed = sPref.edit();
        // кладем данные, указываем значение по имени
        ed.putString(SAVED_TEXT_CARTOONS_LV3, allPoints.getText().toString());
        // сохраняем изменения
        ed.commit();

    }
    private void saveScore3() {

        sPref = getSharedPreferences("score_cartoons3", MODE_PRIVATE);
        // чтобы записывать в файл настроек, создаем Редактор
        SharedPreferences.Editor ed = sPref.edit();
        // кладем данные, указываем значение по имени
        ed.putInt(String.valueOf(SAVED_SCORE_CARTOONS_LV3), playerPoints);
        // сохраняем изменения
        ed.commit();

    }
    private void loadScore3() {

        sPref = getSharedPreferences("score_cartoons3", MODE_PRIVATE);
        // извлекаем значение тому же ключу
        playerPoints1 = sPref.getInt(String.valueOf(SAVED_SCORE_CARTOONS_LV3), 0);
    }

    //Сохранение и запись текста результата (4 УРОВЕНЬ)
    private void saveText4() {

        sPref = getSharedPreferences("text_cartoons4", MODE_PRIVATE);
        // чтобы записывать в файл настроек, создаем Редактор
        SharedPreferences.Editor ed = sPref.edit();
        // кладем данные, указываем значение по имени
        ed.putString(SAVED_TEXT_CARTOONS_LV4, allPoints.getText().toString());
        // сохраняем изменения
        ed.commit();

    }
    private void saveScore4() {

        sPref = getSharedPreferences("score_cartoons4", MODE_PRIVATE);
        // чтобы записывать в файл настроек, создаем Редактор
        SharedPreferences.Editor ed = sPref.edit();
        // кладем данные, указываем значение по имени
        ed.putInt(String.valueOf(SAVED_SCORE_CARTOONS_LV4), playerPoints);
        // сохраняем изменения
        ed.commit();

    }
    private void loadScore4() {

        sPref = getSharedPreferences("score_cartoons4", MODE_PRIVATE);
        // извлекаем значение тому же ключу
        playerPoints1 = sPref.getInt(String.valueOf(SAVED_SCORE_CARTOONS_LV4), 0);
    }

    //Сохранение и запись текста результата (5 УРОВЕНЬ)
    private void saveText5() {

        sPref = getSharedPreferences("text_cartoons5", MODE_PRIVATE);
        // чтобы записывать в файл настроек, создаем Редактор
        SharedPreferences.Editor ed = sPref.edit();
        // кладем данные, указываем значение по имени
        ed.putString(SAVED_TEXT_CARTOONS_LV5, allPoints.getText().toString());
        // сохраняем изменения
        ed.commit();

    }
    private void saveScore5() {

        sPref = getSharedPreferences("score_cartoons5", MODE_PRIVATE);
        // чтобы записывать в файл настроек, создаем Редактор
        SharedPreferences.Editor ed = sPref.edit();
        // кладем данные, указываем значение по имени
        ed.putInt(String.valueOf(SAVED_SCORE_CARTOONS_LV5), playerPoints);
        // сохраняем изменения
        ed.commit();

    }
    private void loadScore5() {

        sPref = getSharedPreferences("score_cartoons5", MODE_PRIVATE);
        // извлекаем значение тому же ключу
        playerPoints1 = sPref.getInt(String.valueOf(SAVED_SCORE_CARTOONS_LV5), 0);
    }

    //Сохранение и запись текста результата (6 УРОВЕНЬ)
    private void saveText6() {

        sPref = getSharedPreferences("text_cartoons6", MODE_PRIVATE);
        // чтобы записывать в файл настроек, создаем Редактор
        SharedPreferences.Editor ed = sPref.edit();
        // кладем данные, указываем значение по имени
        ed.putString(SAVED_TEXT_CARTOONS_LV6, allPoints.getText().toString());
        // сохраняем изменения
        ed.commit();

    }
    private void saveScore6() {

        sPref = getSharedPreferences("score_cartoons6", MODE_PRIVATE);
        // чтобы записывать в файл настроек, создаем Редактор
        SharedPreferences.Editor ed = sPref.edit();
        // кладем данные, указываем значение по имени
        ed.putInt(String.valueOf(SAVED_SCORE_CARTOONS_LV6), playerPoints);
        // сохраняем изменения
        ed.commit();

    }
    private void loadScore6() {

        sPref = getSharedPreferences("score_cartoons6", MODE_PRIVATE);
        // извлекаем значение тому же ключу
        playerPoints1 = sPref.getInt(String.valueOf(SAVED_SCORE_CARTOONS_LV6), 0);
    }

    //Сохранение и запись текста результата (7 УРОВЕНЬ)
    private void saveText7() {

        sPref = getSharedPreferences("text_cartoons7", MODE_PRIVATE);
        // чтобы записывать в файл настроек, создаем Редактор
        SharedPreferences.Editor ed = sPref.edit();
        // кладем данные, указываем значение по имени
        ed.putString(SAVED_TEXT_CARTOONS_LV7, allPoints.getText().toString());
        // сохраняем изменения
        ed.commit();

    }
    private void saveScore7() {

        sPref = getSharedPreferences("score_cartoons7", MODE_PRIVATE);
        // чтобы записывать в файл настроек, создаем Редактор
        SharedPreferences.Editor ed = sPref.edit();
        // кладем данные, указываем значение по имени
        ed.putInt(String.valueOf(SAVED_SCORE_CARTOONS_LV7), playerPoints);
        // сохраняем изменения
        ed.commit();

    }
    private void loadScore7() {

        sPref = getSharedPreferences("score_cartoons7", MODE_PRIVATE);
        // извлекаем значение тому же ключу
        playerPoints1 = sPref.getInt(String.valueOf(SAVED_SCORE_CARTOONS_LV7), 0);
    }

    //Сохранение и запись текста УРОВНЯ
    private void saveLevelProgressBarText() {

        sPref = getSharedPreferences("level_progress_bar_text", MODE_PRIVATE);
        // чтобы записывать в файл настроек, создаем Редактор
        SharedPreferences.Editor ed = sPref.edit();
        // кладем данные, указываем значение по имени
        ed.putString(PROGRESS_LEVEL_TEXT, levelProgressBarText.getText().toString());
        // сохраняем изменения
        ed.commit();

    }
    /**
     * Puts the saved title on the bar label; levels 2 to 20 then get their title reset from
     * progressBarLevel in onCreate.
     */
    private void loadLevelProgressBarText() {

        sPref = getSharedPreferences("level_progress_bar_text", MODE_PRIVATE);
        // извлекаем значение тому же ключу
        String savedText = sPref.getString(PROGRESS_LEVEL_TEXT, "");
        levelProgressBarText.setText(savedText);
    }

    //Сохранение и запись ЗНАЧЕНИЙ УРОВНЯ
    private void saveLevelProgressBarScore() {

        sPref = getSharedPreferences("level_progress_bar_score", MODE_PRIVATE);
        // чтобы записывать в файл настроек, создаем Редактор
        SharedPreferences.Editor ed = sPref.edit();
        // кладем данные, указываем значение по имени
        ed.putInt(String.valueOf(PROGRESS_LEVEL_SCORE), progressBarLevel);
        // сохраняем изменения
        ed.commit();

    }
    /**
     * Defaults to level 1 when nothing is saved, matching the field's initial value.
     */
    private void loadLevelProgressBarScore() {

        sPref = getSharedPreferences("level_progress_bar_score", MODE_PRIVATE);
        // извлекаем значение тому же ключу
        progressBarLevel = sPref.getInt(String.valueOf(PROGRESS_LEVEL_SCORE), 1);
    }

    //Сохранение и запись ЗНАЧЕНИЙ БАРА
    private void saveProgressBarScore() {

        sPref = getSharedPreferences("progress_bar_score", MODE_PRIVATE);
        // чтобы записывать в файл настроек, создаем Редактор
        SharedPreferences.Editor ed = sPref.edit();
        // кладем данные, указываем значение по имени
        ed.putInt(String.valueOf(PROGRESS_BAR_SCORE), progressBar);
        // сохраняем изменения
        ed.commit();

    }
    /**
     * Defaults to 0 points, so a first run starts an empty bar at level 1.
     */
    private void loadProgressBarScore() {

        sPref = getSharedPreferences("progress_bar_score", MODE_PRIVATE);
        // извлекаем значение тому же ключу
        progressBar = sPref.getInt(String.valueOf(PROGRESS_BAR_SCORE), 0);
    }

    //Сохранение и запись ПОДСКАЗОК
    private void saveHelp() {

        sPref = getSharedPreferences("help_count", MODE_PRIVATE);
        // чтобы записывать в файл настроек, создаем Редактор
        SharedPreferences.Editor ed = sPref.edit();
        // кладем данные, указываем значение по имени
        ed.putInt(String.valueOf(HELP_COUNT), helpCount);
        // сохраняем изменения
        ed.commit();

    }
    /**
     * Defaults to 5 hints when nothing is stored, the same starting total as the field.
     */
    private void loadHelp() {

        sPref = getSharedPreferences("help_count", MODE_PRIVATE);
        // извлекаем значение тому же ключу
        helpCount = sPref.getInt(String.valueOf(HELP_COUNT), 5);
    }



}
