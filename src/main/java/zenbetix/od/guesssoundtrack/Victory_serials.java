/*
 * Shows the result screen after a round of one of seven series quizzes, picked by the "id_level"
 * extra, and turns the round's score into experience on a shared level bar. onCreate reads the
 * score and loads that quiz's best score from SharedPreferences, along with the bar level, bar
 * progress and hint count. When the new score is not lower, it saves the score and plays a chain
 * of animations whose end callbacks add the points and medal bonuses, raise the bar level, grant
 * hints and save it all back. The begin and back buttons are enabled only at the end of that
 * chain, or at once when the score is lower, and onBackPressed follows the back button's enabled
 * state. Begin restarts the same quiz with a random number in "name4"; back opens the level list.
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

import zenbetix.od.guesssoundtrack.Serials.Serials_1;
import zenbetix.od.guesssoundtrack.Serials.Serials_2;
import zenbetix.od.guesssoundtrack.Serials.Serials_3;
import zenbetix.od.guesssoundtrack.Serials.Serials_4;
import zenbetix.od.guesssoundtrack.Serials.Serials_5;
import zenbetix.od.guesssoundtrack.Serials.Serials_6;
import zenbetix.od.guesssoundtrack.Serials.Serials_7;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class Victory_serials extends AppCompatActivity implements View.OnClickListener {

    /**
     * Experience bar for the player's overall level. Its max comes from the level table in
     * onCreate and its progress mirrors progressBar after every change.
     */
    ProgressBar levelProgressBar;
    Button back;
    Button begin;
    /**
     * Label that names the current bar level. Its shown text is saved as a string in
     * level_progress_bar_text and set again from that string on the next visit.
     */
    TextView levelProgressBarText;
    /**
     * Shows "progress/max" when the bar is tapped and hides again on the next tap;
     * ProgressBarScoreVisibility tracks which of the two states it is in.
     */
    TextView levelProgressBarScore;
    /**
     * Slides in the points gained: first "+ N" for the raw gain, then the medal bonus text such as
     * " +15" if a tier was crossed.
     */
    TextView add_score;

    /**
     * Shown only after a level-up to announce the hints granted. Its text is chosen by the
     * level-up branch that ran.
     */
    TextView add_help;

    /**
     * Medal images shown at the end of onCreate by score: above 79, above 89 and above 97 out of
     * 100.
     */
    ImageView bronza;
    ImageView serebro;
    ImageView zoloto;

    /**
     * Hint count. It starts at 5 but is reloaded from help_count (default 5) just before each
     * grant, so the addition starts from the saved value and is saved again at once.
     */
    int helpCount=5;
    /**
     * Set to 1 by any level-up branch. The second slide's end callback reads it to decide whether
     * the hint announcement plays before the buttons come back.
     */
    int helpNewLevel =0;

    /**
     * Progress inside the current bar level. It is loaded from progress_bar_score, raised by the
     * raw gain and the medal bonus, and lowered by the threshold on each level-up, so the surplus
     * carries over.
     */
    int progressBar=0;
    /**
     * Current bar level, counting from 1. It is loaded from level_progress_bar_score with default
     * 1 and picks both the bar max and the label.
     */
    int progressBarLevel=1;
    /**
     * Toggle flag for the bar score label: 0 means hidden and 1 means shown.
     */
    int ProgressBarScoreVisibility=0;

    /**
     * Raw gain of this round: new score minus the stored best. It is computed only on the path
     * where playerPoints >= playerPoints1, so it is 0 or more there.
     */
    int addProgressBar=0;

    /**
     * Score of the finished round out of 100, read from the "name2" extra with default 0.
     */
    int playerPoints=0;
    /**
     * Best stored score of the same quiz, filled by the loadScoreN method that id_level selects.
     * It stays 0 when nothing is stored or id_level matches no quiz.
     */
    int playerPoints1=0;

    /**
     * Value sent as "name4" when begin restarts the quiz. It is 0 each time the screen is created,
     * so one press gives 1 to 19.
     */
    int level=0;

    /**
     * Which of the seven quizzes was played, 1 to 7. It picks the preference files and the
     * activity begin starts; with any other value, nothing is loaded, saved or started by begin.
     */
    int id_level=0;

    int secTimer = 8;


    /**
     * Shows the round score as "N/100". That shown text is what saveTextN stores for the quiz.
     */
    TextView allPoints;


    /**
     * Click sound shared by the back and begin buttons.
     */
    MediaPlayer AudioDownButton;

    /**
     * Played once when the screen is built.
     */
    MediaPlayer AudioEndLevel;
    /**
     * Played at the end of each slide in the reward chain, including the hint slide.
     */
    MediaPlayer AudioAddPoints;

    //создаем переменную для настроек
    SharedPreferences sPref;

    //Ключи для записи результатов уровней
    final String SAVED_TEXT_SERIALS = "saved_text_serials1";
    /**
     * The Integer key holders are null, so String.valueOf turns each into the text "null". Every
     * score lives in its own preference file, so the shared key text does not collide between
     * quizzes.
     */
    final Integer SAVED_SCORE_SERIALS = null;



    /**
     * Key for quiz 2's saved score text. Quizzes 3 to 7 follow the same pattern with their own key
     * text and file names.
     */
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
     * Key for the bar level label inside level_progress_bar_text.
     */
    final String PROGRESS_LEVEL_TEXT = "progress_level";
    /**
     * Like the score keys, this null becomes the key text "null", here inside
     * level_progress_bar_score.
     */
    final Integer PROGRESS_LEVEL_SCORE = null;

    /**
     * Becomes the key text "null" inside progress_bar_score, which holds progressBar.
     */
    final Integer PROGRESS_BAR_SCORE = null;


    /**
     * Becomes the key text "null" inside help_count, which holds helpCount.
     */
    final Integer HELP_COUNT = null;


    /**
     * Full-screen ad. It stays null until onAdLoaded runs and is set back to null when loading
     * fails, so every show call checks it first.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * Builds the whole result flow in one pass. The order of steps matters: the loads must fill
     * playerPoints1, progressBarLevel and progressBar before the comparison, the max table and the
     * addition use them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before any findViewById below, or every lookup returns null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.victory_serials);

        //Во весь экран
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);


        //Реклама

        AdRequest adRequest = new AdRequest.Builder().build();

        // Starts loading the ad in the background and only keeps the result. The ad is shown at
        // the end of the reward chain, and only if it arrived by then.
        InterstitialAd.load(this,"ca-app-pub-0000000000000000/0000000000", adRequest, new InterstitialAdLoadCallback(){

            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;


            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                mInterstitialAd = null;

            }
        });








        // This listener is replaced further down by an anonymous one that toggles the score label.
        // The switch in onClick has no case for the bar anyway.
        levelProgressBar = findViewById(R.id.levelProgressBar);
        levelProgressBar.setOnClickListener(this);

        // Both buttons send clicks to onClick, which picks the action by view id.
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

        //Сoздаем аудио файл
        AudioDownButton = MediaPlayer.create(this, R.raw.down_button);

        //Сoздаем аудио файл
        AudioEndLevel = MediaPlayer.create(this, R.raw.end_level);

        //Сoздаем аудио файл
        AudioAddPoints = MediaPlayer.create(this, R.raw.add_points);


        // Plays the end-of-level sound as soon as the views and players exist.
        AudioEndLevel.start();




        // The down and up animations show and hide the bar score; the left animations carry the
        // point and hint labels. They are final so the anonymous listeners below can reach them.
        final Animation anim_alpha_down_trans = AnimationUtils.loadAnimation(this, R.anim.alpha_down_trans);
        final Animation anim_alpha_up_trans = AnimationUtils.loadAnimation(this, R.anim.alpha_up_trans);

        final Animation anim_alpha_left_trans = AnimationUtils.loadAnimation(this, R.anim.alpha_left_trans);

        final Animation anim_alpha_left_trans_help = AnimationUtils.loadAnimation(this, R.anim.alpha_left_trans_help);




        // Points display; its text is set twice below, and the second setting is the one that
        // stays.
        allPoints = findViewById(R.id.allPoints);

        // получаем Intent, который вызвал это Activity
        Intent intent = getIntent();

        // получаем информацию из ключа "name"
        String data = intent.getStringExtra("name");

        // выводим в TextView
        allPoints.setText(data);

        // получаем информацию из ключа "name2"
        playerPoints = intent.getIntExtra("name2",0);


        // Missing extra gives 0, which matches none of the seven quiz branches, so no score is
        // loaded or saved.
        id_level = intent.getIntExtra("id_level",0);


        // A local of the same name finds the same view, so this text replaces the "name" string
        // set above. For example, a score of 85 shows "85/100", and saveTextN later stores exactly
        // that.
        TextView allPoints = findViewById(R.id.allPoints);

        allPoints.setText(playerPoints+"/100");


        //Загружаем прежний результат уровня


        if (id_level==1){

            // Each branch reads the stored best for its quiz into playerPoints1 before the
            // comparison below.
            loadScore();

        }
        if (id_level==2){

            loadScore2();

        }
        if (id_level==3){

            loadScore3();

        }
        if (id_level==4){

            loadScore4();

        }
        if (id_level==5){

            loadScore5();

        }
        if (id_level==6){

            loadScore6();

        }
        if (id_level==7){

            loadScore7();

        }

        // Restores the shared bar state: label text, level (default 1) and progress (default 0).
        // This must happen before the max table and the addition below.
        loadLevelProgressBarText();

        loadLevelProgressBarScore();

        loadProgressBarScore();




        // An equal score also takes this path: the gain is 0 and no bonus tier matches, but the
        // slide still runs and the buttons are enabled at its end. A lower score skips rewards and
        // saving and enables the buttons at once.
        if (playerPoints >= playerPoints1 ){

            // Saves the new best for this quiz twice, as the shown text and as a number; each quiz
            // uses its own pair of files.
            if (id_level==1){
                //Записываем результат уровня
                saveText();

                saveScore();

            }


            if (id_level==2){
                //Записываем результат уровня
                saveText2();

                saveScore2();

            }

            if (id_level==3){
                //Записываем результат уровня
                saveText3();

                saveScore3();

            }

            if (id_level==4){
                //Записываем результат уровня
                saveText4();

                saveScore4();

            }

            if (id_level==5){

                //Записываем результат уровня
                saveText5();

                saveScore5();

            }

            if (id_level==6){

                //Записываем результат уровня
                saveText6();

                saveScore6();

            }

            if (id_level==7){

                //Записываем результат уровня
                saveText7();

                saveScore7();

            }






            // Sets the bar max for the stored level before progress is added. Level 1 has no
            // branch and keeps the max the bar already has; the same table repeats in the level-up
            // branches and after this block.
            if (progressBarLevel ==2) {
                levelProgressBar.setMax(150);

            }
            if (progressBarLevel ==3) {
                levelProgressBar.setMax(200);

            }
            if (progressBarLevel ==4) {
                levelProgressBar.setMax(250);

            }
            if (progressBarLevel ==5) {
                levelProgressBar.setMax(300);

            }
            if (progressBarLevel ==6) {
                levelProgressBar.setMax(350);

            }
            if (progressBarLevel ==7) {
                levelProgressBar.setMax(400);

            }
            if (progressBarLevel ==8) {
                levelProgressBar.setMax(450);

            }
            if (progressBarLevel ==9) {
                levelProgressBar.setMax(500);

            }

            if (progressBarLevel ==10) {
                levelProgressBar.setMax(500);

            }
            if (progressBarLevel ==11) {
                levelProgressBar.setMax(600);

            }
            if (progressBarLevel ==12) {
                levelProgressBar.setMax(600);

            }
            if (progressBarLevel ==13) {
                levelProgressBar.setMax(600);

            }
            if (progressBarLevel ==14) {
                levelProgressBar.setMax(700);

            }
            if (progressBarLevel ==15) {
                levelProgressBar.setMax(700);

            }
            if (progressBarLevel ==16) {
                levelProgressBar.setMax(700);

            }
            if (progressBarLevel ==17) {
                levelProgressBar.setMax(800);

            }
            if (progressBarLevel ==18) {
                levelProgressBar.setMax(800);

            }
            if (progressBarLevel ==19) {
                levelProgressBar.setMax(800);

            }


            if (progressBarLevel ==20) {
                levelProgressBar.setMax(900);

            }


            //считаем добавленные очки
            addProgressBar = playerPoints - playerPoints1;
            // Adds the raw gain to the bar progress. For example, a stored best of 75 and a new
            // score of 92 give addProgressBar 17 and the label "+ 17".
            progressBar += addProgressBar;
            add_score.setText("+ " + addProgressBar);


            // The first slide shows the raw gain. Its end callback adds the medal bonus, handles
            // level-ups and saves the bar state.
            add_score.startAnimation(anim_alpha_left_trans);
            anim_alpha_left_trans.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    // A bonus is paid only when the new score crosses a tier the old best had not
                    // reached, and each old and new pair matches at most one of the six checks.
                    // Example: old 75, new 92 matches the second check and adds 15, so with the
                    // raw 17 the bar gains 32 in all.
                    AudioAddPoints.start();
                    //было менее 80, стало 80-89
                    if (playerPoints1<=79 && playerPoints>79 && playerPoints<=89) {
                        progressBar += 5;
                        add_score.setText(" +5");
                    }
                    //было менее 80, стало 90-97
                    if (playerPoints1<=79 && playerPoints>89 && playerPoints<=97) {
                        progressBar += 15;
                        add_score.setText(" +15");
                    }
                    //было менее 80, стало более 97
                    if (playerPoints1<=79 && playerPoints>97) {
                        progressBar += 30;
                        add_score.setText(" +30");
                    }


                    //было 80-89, стало 90-97
                    if (playerPoints1>79 && playerPoints1<=89 && playerPoints>89 && playerPoints<=97) {
                        progressBar += 10;
                        add_score.setText(" +10");
                    }
                    //было 80-89, стало более 97
                    if (playerPoints1>79 && playerPoints1<=89 && playerPoints>97) {
                        progressBar += 25;
                        add_score.setText(" +25");
                    }
                    //было 90-97, стало более 97
                    if (playerPoints1>89 && playerPoints1<=97 && playerPoints>97) {
                        progressBar += 15;
                        add_score.setText(" +15");
                    }



                    // Above 79 a second slide of the same label plays. The level-up checks below
                    // finish before that slide ends, so helpNewLevel already holds its final value
                    // when the nested callback reads it.
                    if (playerPoints>79) {
                        add_score.startAnimation(anim_alpha_left_trans);
                        // Setting a new listener on the shared animation object replaces the outer
                        // one, so the bonus code does not run again when this second slide ends.
                        anim_alpha_left_trans.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                AudioAddPoints.start();
                                add_score.setVisibility(View.INVISIBLE);


                                // After a level-up a third slide runs and then the hint label
                                // slides in. The ad and the button enabling wait until the hint
                                // animation ends.
                                if (helpNewLevel==1){
                                    add_score.startAnimation(anim_alpha_left_trans);
                                    anim_alpha_left_trans.setAnimationListener(new Animation.AnimationListener() {
                                        @Override
                                        public void onAnimationStart(Animation animation) {

                                        }

                                        @Override
                                        public void onAnimationEnd(Animation animation) {
                                            AudioAddPoints.start();
                                            add_help.setVisibility(View.VISIBLE);
                                            // The hint label uses its own animation object, so its
                                            // listener does not replace the one on the shared
                                            // point animation.
                                            add_help.startAnimation(anim_alpha_left_trans_help);
                                            anim_alpha_left_trans_help.setAnimationListener(new Animation.AnimationListener() {
                                                @Override
                                                public void onAnimationStart(Animation animation) {

                                                }

                                                @Override
                                                public void onAnimationEnd(Animation animation) {
                                                    AudioAddPoints.start();
                                                    add_help.setVisibility(View.INVISIBLE);



                                                    // Shows the ad only if it has loaded; the buttons
                                                    // are enabled either way.
                                                    if (mInterstitialAd != null) {
                                                        mInterstitialAd.show(Victory_serials.this);


                                                    }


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
                                }


                                else{



                                    // No level-up in this round: the ad check and the buttons
                                    // follow straight after the bonus slide.
                                    if (mInterstitialAd != null) {
                                        mInterstitialAd.show(Victory_serials.this);


                                    }


                                    begin.setEnabled(true);
                                    back.setEnabled(true);

                                }

                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                    }
                    else{

                        // A score of 79 or less earns no medal bonus and no second slide, so the
                        // chain ends after the first slide.
                        if (mInterstitialAd != null) {
                            mInterstitialAd.show(Victory_serials.this);


                        }


                        begin.setEnabled(true);
                        back.setEnabled(true);

                    }
                    add_score.setVisibility(View.INVISIBLE);



                    // The level-up checks run in order, each seeing the level already raised by an
                    // earlier branch. One pass can therefore climb more than one level if progress
                    // also covers the next threshold. Example: level 1 with progress 130 becomes
                    // level 2 with 30, below 150, so it stops there.
                    if (progressBarLevel==1 && progressBar <100){
                        levelProgressBarText.setText(R.string.level1);
                    }
                    if (progressBarLevel==1 && progressBar >=100){
                        progressBarLevel++;
                        progressBar=progressBar - 100;
                        levelProgressBarText.setText(R.string.level2);
                        levelProgressBar.setMax(150);
                        levelProgressBar.setProgress(progressBar);
                        // Reloads the saved hint count before adding, so the grant starts from the
                        // stored value rather than this screen's starting 5. Level 1 to 2 grants 1
                        // hint, the next steps 2, 3 and 4, and every step from level 5 grants 5.
                        loadHelp();
                        helpCount++;
                        helpNewLevel=1;
                        add_help.setText(R.string.add_help_1);
                        saveHelp();
                    }
                    // The threshold equals the max of the current level, here 150 for level 2. The
                    // surplus carries over: 170 becomes 20 on level 3.
                    if (progressBarLevel==2 && progressBar >=150){
                        progressBarLevel++;
                        progressBar=progressBar - 150;
                        levelProgressBarText.setText(R.string.level3);
                        levelProgressBar.setMax(200);
                        levelProgressBar.setProgress(progressBar);

                        loadHelp();
                        helpCount+=2;
                        helpNewLevel=1;
                        add_help.setText(R.string.add_help_2);
                        saveHelp();
                    }
                    // Level 3 needs 200; after the subtraction the bar max becomes 250 for level
                    // 4.
                    if (progressBarLevel==3 && progressBar >=200){
                        progressBarLevel++;
                        progressBar=progressBar - 200;
                        levelProgressBarText.setText(R.string.level4);
                        levelProgressBar.setMax(250);
                        levelProgressBar.setProgress(progressBar);

                        loadHelp();
                        helpCount+=3;
                        helpNewLevel=1;
                        add_help.setText(R.string.add_help_3);
                        saveHelp();
                    }
                    // Level 4 needs 250 and grants 4 hints with the add_help_3 text's successor,
                    // add_help_4.
                    if (progressBarLevel==4 && progressBar >=250){
                        progressBarLevel++;
                        progressBar=progressBar - 250;
                        levelProgressBarText.setText(R.string.level5);
                        levelProgressBar.setMax(300);
                        levelProgressBar.setProgress(progressBar);


                        loadHelp();
                        helpCount+=4;
                        helpNewLevel=1;
                        add_help.setText(R.string.add_help_4);
                        saveHelp();
                    }
                    if (progressBarLevel==5 && progressBar >=300){


                        progressBarLevel++;
                        progressBar=progressBar - 300;
                        levelProgressBarText.setText(R.string.level6);
                        levelProgressBar.setMax(350);
                        levelProgressBar.setProgress(progressBar);

                        loadHelp();
                        helpCount+=5;
                        helpNewLevel=1;
                        add_help.setText(R.string.add_help_5);
                        saveHelp();



                    }
                    // From here on each level-up grants 5 hints and reuses the add_help_5 text;
                    // only the threshold, label and next max change.
                    if (progressBarLevel==6 && progressBar >=350){


                        progressBarLevel++;
                        progressBar=progressBar - 350;
                        levelProgressBarText.setText(R.string.level7);
                        levelProgressBar.setMax(400);
                        levelProgressBar.setProgress(progressBar);


                        loadHelp();
                        helpCount+=5;
                        helpNewLevel=1;
                        add_help.setText(R.string.add_help_5);
                        saveHelp();



                    }
                    if (progressBarLevel==7 && progressBar >=400){


                        progressBarLevel++;
                        progressBar=progressBar - 400;
                        levelProgressBarText.setText(R.string.level8);
                        levelProgressBar.setMax(450);
                        levelProgressBar.setProgress(progressBar);


                        loadHelp();
                        helpCount+=5;
                        helpNewLevel=1;
                        add_help.setText(R.string.add_help_5);
                        saveHelp();



                    }
                    if (progressBarLevel==8 && progressBar >=450){


                        progressBarLevel++;
                        progressBar=progressBar - 450;
                        levelProgressBarText.setText(R.string.level9);
                        levelProgressBar.setMax(500);
                        levelProgressBar.setProgress(progressBar);


                        loadHelp();
                        helpCount+=5;
                        helpNewLevel=1;
                        add_help.setText(R.string.add_help_5);
                        saveHelp();



                    }


                    // Levels 9 and 10 both need 500; levels 11 to 13 need 600, 14 to 16 need 700,
                    // and 17 to 19 need 800.
                    if (progressBarLevel==9 && progressBar >=500){


                        progressBarLevel++;
                        progressBar=progressBar - 500;
                        levelProgressBarText.setText(R.string.level10);
                        levelProgressBar.setMax(500);
                        levelProgressBar.setProgress(progressBar);


                        loadHelp();
                        helpCount+=5;
                        helpNewLevel=1;
                        add_help.setText(R.string.add_help_5);
                        saveHelp();



                    }
                    if (progressBarLevel==10 && progressBar >=500){


                        progressBarLevel++;
                        progressBar=progressBar - 500;
                        levelProgressBarText.setText(R.string.level11);
                        levelProgressBar.setMax(600);
                        levelProgressBar.setProgress(progressBar);


                        loadHelp();
                        helpCount+=5;
                        helpNewLevel=1;
                        add_help.setText(R.string.add_help_5);
                        saveHelp();



                    }
                    if (progressBarLevel==11 && progressBar >=600){


                        progressBarLevel++;
                        progressBar=progressBar - 600;
                        levelProgressBarText.setText(R.string.level12);
                        levelProgressBar.setMax(600);
                        levelProgressBar.setProgress(progressBar);


                        loadHelp();
                        helpCount+=5;
                        helpNewLevel=1;
                        add_help.setText(R.string.add_help_5);
                        saveHelp();



                    }
                    if (progressBarLevel==12 && progressBar >=600){


                        progressBarLevel++;
                        progressBar=progressBar - 600;
                        levelProgressBarText.setText(R.string.level13);
                        levelProgressBar.setMax(600);
                        levelProgressBar.setProgress(progressBar);


                        loadHelp();
                        helpCount+=5;
                        helpNewLevel=1;
                        add_help.setText(R.string.add_help_5);
                        saveHelp();



                    }
                    if (progressBarLevel==13 && progressBar >=600){


                        progressBarLevel++;
                        progressBar=progressBar - 600;
                        levelProgressBarText.setText(R.string.level14);
                        levelProgressBar.setMax(700);
                        levelProgressBar.setProgress(progressBar);


                        loadHelp();
                        helpCount+=5;
                        helpNewLevel=1;
                        add_help.setText(R.string.add_help_5);
                        saveHelp();



                    }
                    if (progressBarLevel==14 && progressBar >=700){


                        progressBarLevel++;
                        progressBar=progressBar - 700;
                        levelProgressBarText.setText(R.string.level15);
                        levelProgressBar.setMax(700);
                        levelProgressBar.setProgress(progressBar);


                        loadHelp();
                        helpCount+=5;
                        helpNewLevel=1;
                        add_help.setText(R.string.add_help_5);
                        saveHelp();



                    }
                    if (progressBarLevel==15 && progressBar >=700){


                        progressBarLevel++;
                        progressBar=progressBar - 700;
                        levelProgressBarText.setText(R.string.level16);
                        levelProgressBar.setMax(700);
                        levelProgressBar.setProgress(progressBar);


                        loadHelp();
                        helpCount+=5;
                        helpNewLevel=1;
                        add_help.setText(R.string.add_help_5);
                        saveHelp();



                    }
                    if (progressBarLevel==16 && progressBar >=700){


                        progressBarLevel++;
                        progressBar=progressBar - 700;
                        levelProgressBarText.setText(R.string.level17);
                        levelProgressBar.setMax(800);
                        levelProgressBar.setProgress(progressBar);


                        loadHelp();
                        helpCount+=5;
                        helpNewLevel=1;
                        add_help.setText(R.string.add_help_5);
                        saveHelp();



                    }
                    if (progressBarLevel==17 && progressBar >=800){


                        progressBarLevel++;
                        progressBar=progressBar - 800;
                        levelProgressBarText.setText(R.string.level18);
                        levelProgressBar.setMax(800);
                        levelProgressBar.setProgress(progressBar);


                        loadHelp();
                        helpCount+=5;
                        helpNewLevel=1;
                        add_help.setText(R.string.add_help_5);
                        saveHelp();



                    }
                    if (progressBarLevel==18 && progressBar >=800){


                        progressBarLevel++;
                        progressBar=progressBar - 800;
                        levelProgressBarText.setText(R.string.level19);
                        levelProgressBar.setMax(800);
                        levelProgressBar.setProgress(progressBar);


                        loadHelp();
                        helpCount+=5;
                        helpNewLevel=1;
                        add_help.setText(R.string.add_help_5);
                        saveHelp();



                    }
                    // The table ends with level 20 and max 900; no branch starts from level 20, so
                    // no further level-up happens from there.
                    if (progressBarLevel==19 && progressBar >=800){


                        progressBarLevel++;
                        progressBar=progressBar - 800;
                        levelProgressBarText.setText(R.string.level20);
                        levelProgressBar.setMax(900);
                        levelProgressBar.setProgress(progressBar);


                        loadHelp();
                        helpCount+=5;
                        helpNewLevel=1;
                        add_help.setText(R.string.add_help_5);
                        saveHelp();



                    }





                    // Writes the final progress and saves label, level and progress. This runs at
                    // the end of every first slide, even when no level-up happened.
                    levelProgressBar.setProgress(progressBar);

                    // The label is stored as its shown text, so the next visit restores exactly
                    // what is displayed now.
                    saveLevelProgressBarText();

                    saveLevelProgressBarScore();

                    saveProgressBarScore();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });



        }



        else{

            //Все активные кнопки включаем
            begin.setEnabled(true);
            // Lower score: no rewards and nothing saved, so the buttons are usable at once.
            back.setEnabled(true);
        }


        // Runs in onCreate before any animation ends, so it shows the stored level. Level 1 has no
        // branch and keeps the loaded label; if a level-up happens later, the callback above
        // overwrites label and max.
        if (progressBarLevel ==2) {
            levelProgressBarText.setText(R.string.level2);
            levelProgressBar.setMax(150);
        }

        if (progressBarLevel ==3) {
            levelProgressBarText.setText(R.string.level3);
            levelProgressBar.setMax(200);
        }
        if (progressBarLevel ==4) {
            levelProgressBarText.setText(R.string.level4);
            levelProgressBar.setMax(250);
        }
        if (progressBarLevel ==5) {
            levelProgressBarText.setText(R.string.level5);
            levelProgressBar.setMax(300);
        }
        if (progressBarLevel ==6) {
            levelProgressBarText.setText(R.string.level6);
            levelProgressBar.setMax(350);
        }
        if (progressBarLevel ==7) {
            levelProgressBarText.setText(R.string.level7);
            levelProgressBar.setMax(400);
        }
        if (progressBarLevel ==8) {
            levelProgressBarText.setText(R.string.level8);
            levelProgressBar.setMax(450);
        }
        if (progressBarLevel ==9) {
            levelProgressBarText.setText(R.string.level9);
            levelProgressBar.setMax(500);
        }

        if (progressBarLevel ==10) {
            levelProgressBarText.setText(R.string.level10);
            levelProgressBar.setMax(500);
        }
        if (progressBarLevel ==11) {
            levelProgressBarText.setText(R.string.level11);
            levelProgressBar.setMax(600);
        }
        if (progressBarLevel ==12) {
            levelProgressBarText.setText(R.string.level12);
            levelProgressBar.setMax(600);
        }
        if (progressBarLevel ==13) {
            levelProgressBarText.setText(R.string.level13);
            levelProgressBar.setMax(600);
        }
        if (progressBarLevel ==14) {
            levelProgressBarText.setText(R.string.level14);
            levelProgressBar.setMax(700);
        }
        if (progressBarLevel ==15) {
            levelProgressBarText.setText(R.string.level15);
            levelProgressBar.setMax(700);
        }
        if (progressBarLevel ==16) {
            levelProgressBarText.setText(R.string.level16);
            levelProgressBar.setMax(700);
        }
        if (progressBarLevel ==17) {
            levelProgressBarText.setText(R.string.level17);
            levelProgressBar.setMax(800);
        }
        if (progressBarLevel ==18) {
            levelProgressBarText.setText(R.string.level18);
            levelProgressBar.setMax(800);
        }
        if (progressBarLevel ==19) {
            levelProgressBarText.setText(R.string.level19);
            levelProgressBar.setMax(800);
        }


        if (progressBarLevel ==20) {
            levelProgressBarText.setText(R.string.level20);
            levelProgressBar.setMax(900);
        }

        //Устанавливаем значение прогресс бара
           levelProgressBar.setProgress(progressBar);


        // Each tap refreshes the text to the current progress over max, for example "40/150", then
        // shows or hides it. The text is rebuilt every time, so it reflects points added by the
        // reward chain.
        levelProgressBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                levelProgressBarScore.setText(progressBar +"/"+levelProgressBar.getMax());

                if (ProgressBarScoreVisibility==0) {

                    levelProgressBarScore.startAnimation(anim_alpha_down_trans);
                    levelProgressBarScore.setVisibility(View.VISIBLE);
                    ProgressBarScoreVisibility = 1;
                }
                else {
                    levelProgressBarScore.startAnimation(anim_alpha_up_trans);
                    levelProgressBarScore.setVisibility(View.INVISIBLE);
                    ProgressBarScoreVisibility=0;


                }



            }
        });

        // Medals stack: a score of 98 shows all three, while 85 shows only bronze.
        if (playerPoints>79) {
            bronza.setVisibility(View.VISIBLE);
        }

        if (playerPoints>89) {
            serebro.setVisibility(View.VISIBLE);
        }

        if (playerPoints>97) {
            zoloto.setVisibility(View.VISIBLE);
        }

    }




    /**
     * Handles the two buttons. They stay disabled until the reward chain or the lower-score path
     * enables them, so these actions cannot run mid-chain.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                final Animation anim=AnimationUtils.loadAnimation(this,R.anim.button_alpha);
                back.startAnimation(anim);

                //▶Получаем MediaPlayer(запускаем музыку)
                AudioDownButton.start();

                // Opens the series level list and finishes this screen, so it is not left on the
                // back stack.
                startActivity(new Intent(this,Levels_serials.class));
                finish();
                break;
            case R.id.begin:
                Animation anim1=AnimationUtils.loadAnimation(this,R.anim.button_alpha);
                begin.startAnimation(anim1);

                //▶Получаем MediaPlayer(запускаем музыку)
                AudioDownButton.start();


                // Math.random() is in [0, 1), so times 19 plus 1 is from 1 up to just below 20,
                // and the cast truncates. With level at 0, the result is 1 to 19.
                level = (int) (level+(Math.random() * 19 + 1));

                // Starts the quiz matching id_level and passes the random value and id_level
                // along. Only one branch can match, and finish closes this screen.
                if (id_level==1){
                    Intent intent = new Intent(this, Serials_1.class);
                    // добавляем значение в name4
                    intent.putExtra("name4", level);
                    intent.putExtra("id_level", id_level);
                    startActivity(intent);
                    finish();

                }

                if (id_level==2){
                    Intent intent = new Intent(this, Serials_2.class);
                    // добавляем значение в name4
                    intent.putExtra("name4", level);
                    intent.putExtra("id_level", id_level);
                    startActivity(intent);
                    finish();

                }


                if (id_level==3){
                    Intent intent = new Intent(this, Serials_3.class);
                    // добавляем значение в name4
                    intent.putExtra("name4", level);
                    intent.putExtra("id_level", id_level);
                    startActivity(intent);
                    finish();

                }


                if (id_level==4){
                    Intent intent = new Intent(this, Serials_4.class);
                    // добавляем значение в name4
                    intent.putExtra("name4", level);
                    intent.putExtra("id_level", id_level);
                    startActivity(intent);
                    finish();

                }

                if (id_level==5){
                    Intent intent = new Intent(this, Serials_5.class);
                    // добавляем значение в name4
                    intent.putExtra("name4", level);
                    intent.putExtra("id_level", id_level);
                    startActivity(intent);
                    finish();

                }

                if (id_level==6){
                    Intent intent = new Intent(this, Serials_6.class);
                    // добавляем значение в name4
                    intent.putExtra("name4", level);
                    intent.putExtra("id_level", id_level);
                    startActivity(intent);
                    finish();

                }

                if (id_level==7){
                    Intent intent = new Intent(this, Serials_7.class);
                    // добавляем значение в name4
                    intent.putExtra("name4", level);
                    intent.putExtra("id_level", id_level);
                    startActivity(intent);
                    finish();

                }

                break;


        }

    }

    //Создаем метод для записи текста очков уровня в файл
    private void saveText() {
        // Stores the allPoints text, for example "92/100", in this quiz's own file. It is called
        // only when the new score is at least the stored best.
        sPref = getSharedPreferences("text_serials1",MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putString(SAVED_TEXT_SERIALS, allPoints.getText().toString());
        ed.commit();

    }


    //Создаем метод для записи счета игры в файл
    private void saveScore(){
        // Saves the number under key "null" in score_serials1, overwriting the old best with the
        // non-lower new score.
        sPref = getSharedPreferences("score_serials1", MODE_PRIVATE);
        SharedPreferences.Editor ped= sPref.edit();
        ped.putInt(String.valueOf(SAVED_SCORE_SERIALS),playerPoints);
        ped.commit();

    }


    //Создаем метод для загрузки прежнего счета уровня из файла
    private void loadScore(){
        // With nothing saved, playerPoints1 is 0, so the first finished round always takes the
        // reward path. The bonus checks then treat it as an old best below 80.
        sPref = getSharedPreferences("score_serials1", MODE_PRIVATE);
        playerPoints1 = sPref.getInt(String.valueOf(SAVED_SCORE_SERIALS), 0);


    }


    /**
     * The text, score and load methods for quizzes 2 to 7 repeat the first trio, with file names
     * ending in the quiz number.
     */
    private void saveText2() {
        sPref = getSharedPreferences("text_serials2",MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putString(SAVED_TEXT_SERIALS_LV2, allPoints.getText().toString());
        ed.commit();

    }


    //Создаем метод для записи счета игры в файл
    private void saveScore2(){
        // Saves quiz 2's best under key "null" in score_serials2.
        sPref = getSharedPreferences("score_serials2", MODE_PRIVATE);
        SharedPreferences.Editor ped= sPref.edit();
        ped.putInt(String.valueOf(SAVED_SCORE_SERIALS_LV2),playerPoints);
        ped.commit();

    }


    //Создаем метод для загрузки прежнего счета уровня из файла
    private void loadScore2(){
        // Default 0, as for quiz 1.
        sPref = getSharedPreferences("score_serials2", MODE_PRIVATE);
        playerPoints1 = sPref.getInt(String.valueOf(SAVED_SCORE_SERIALS_LV2), 0);


    }



    private void saveText3() {
        sPref = getSharedPreferences("text_serials3",MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putString(SAVED_TEXT_SERIALS_LV3, allPoints.getText().toString());
        ed.commit();

    }


    //Создаем метод для записи счета игры в файл
    private void saveScore3(){
        // Saves quiz 3's best under key "null" in score_serials3.
        sPref = getSharedPreferences("score_serials3", MODE_PRIVATE);
        SharedPreferences.Editor ped= sPref.edit();
        ped.putInt(String.valueOf(SAVED_SCORE_SERIALS_LV3),playerPoints);
        ped.commit();

    }


    //Создаем метод для загрузки прежнего счета уровня из файла
    private void loadScore3(){
        // Default 0, as for quiz 1.
        sPref = getSharedPreferences("score_serials3", MODE_PRIVATE);
        playerPoints1 = sPref.getInt(String.valueOf(SAVED_SCORE_SERIALS_LV3), 0);


    }



    private void saveText4() {
        sPref = getSharedPreferences("text_serials4",MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putString(SAVED_TEXT_SERIALS_LV4, allPoints.getText().toString());
        ed.commit();

    }


    //Создаем метод для записи счета игры в файл
    private void saveScore4(){
        // Saves quiz 4's best under key "null" in score_serials4.
        sPref = getSharedPreferences("score_serials4", MODE_PRIVATE);
        SharedPreferences.Editor ped= sPref.edit();
        ped.putInt(String.valueOf(SAVED_SCORE_SERIALS_LV4),playerPoints);
        ped.commit();

    }


    //Создаем метод для загрузки прежнего счета уровня из файла
    private void loadScore4(){
        // Default 0, as for quiz 1.
        sPref = getSharedPreferences("score_serials4", MODE_PRIVATE);
        playerPoints1 = sPref.getInt(String.valueOf(SAVED_SCORE_SERIALS_LV4), 0);


    }



    private void saveText5() {
        sPref = getSharedPreferences("text_serials5",MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putString(SAVED_TEXT_SERIALS_LV5, allPoints.getText().toString());
        ed.commit();

    }


    //Создаем метод для записи счета игры в файл
    private void saveScore5(){
        // Saves quiz 5's best under key "null" in score_serials5.
        sPref = getSharedPreferences("score_serials5", MODE_PRIVATE);
        SharedPreferences.Editor ped= sPref.edit();
        ped.putInt(String.valueOf(SAVED_SCORE_SERIALS_LV5),playerPoints);
        ped.commit();

    }


    //Создаем метод для загрузки прежнего счета уровня из файла
    private void loadScore5(){
        // Default 0, as for quiz 1.
        sPref = getSharedPreferences("score_serials5", MODE_PRIVATE);
        playerPoints1 = sPref.getInt(String.valueOf(SAVED_SCORE_SERIALS_LV5), 0);


    }


    private void saveText6() {
        sPref = getSharedPreferences("text_serials6",MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putString(SAVED_TEXT_SERIALS_LV6, allPoints.getText().toString());
        ed.commit();

    }


    //Создаем метод для записи счета игры в файл
    private void saveScore6(){
        sPref = getSharedPreferences("score_serials6", MODE_PRIVATE);
        // Saves quiz 6's best under key "null" in score_serials6.
        SharedPreferences.Editor ped= sPref.edit();
        ped.putInt(String.valueOf(SAVED_SCORE_SERIALS_LV6),playerPoints);
        ped.commit();

    }


    //Создаем метод для загрузки прежнего счета уровня из файла
    private void loadScore6(){
        // Default 0, as for quiz 1.
        sPref = getSharedPreferences("score_serials6", MODE_PRIVATE);
        playerPoints1 = sPref.getInt(String.valueOf(SAVED_SCORE_SERIALS_LV6), 0);


    }


    private void saveText7() {
        sPref = getSharedPreferences("text_serials7",MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putString(SAVED_TEXT_SERIALS_LV7, allPoints.getText().toString());
        ed.commit();

    }


    //Создаем метод для записи счета игры в файл
    private void saveScore7(){
        sPref = getSharedPreferences("score_serials7", MODE_PRIVATE);
        // Saves quiz 7's best under key "null" in score_serials7.
        SharedPreferences.Editor ped= sPref.edit();
        ped.putInt(String.valueOf(SAVED_SCORE_SERIALS_LV7),playerPoints);
        ped.commit();

    }


    //Создаем метод для загрузки прежнего счета уровня из файла
    private void loadScore7(){
        // Default 0, as for quiz 1.
        sPref = getSharedPreferences("score_serials7", MODE_PRIVATE);
        playerPoints1 = sPref.getInt(String.valueOf(SAVED_SCORE_SERIALS_LV7), 0);


    }


    //Создаем метод для записи текста уровня прогресс бара в файл
    private void saveLevelProgressBarText() {
        // Saves the label as the exact text shown, not as a resource reference.
        sPref = getSharedPreferences("level_progress_bar_text",MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putString(PROGRESS_LEVEL_TEXT, levelProgressBarText.getText().toString());
        ed.commit();

    }


    //Создаем метод для загрузки текста уровня прогресс бара из файла
    private void loadLevelProgressBarText() {
        sPref = getSharedPreferences("level_progress_bar_text",MODE_PRIVATE);
        // Whatever text was saved becomes the label at once; level branches in onCreate may then
        // replace it for levels 2 and up.
        String savedText = sPref.getString(PROGRESS_LEVEL_TEXT, "");
        levelProgressBarText.setText(savedText);

    }

    //Создаем метод для записи номера уровня прогресс бара в файл
    private void saveLevelProgressBarScore(){
        sPref = getSharedPreferences("level_progress_bar_score", MODE_PRIVATE);
        SharedPreferences.Editor ped= sPref.edit();
        // commit writes synchronously, so the level is on disk before the begin or back buttons
        // can leave the screen.
        ped.putInt(String.valueOf(PROGRESS_LEVEL_SCORE),progressBarLevel);
        ped.commit();

    }


    //Создаем метод для загрузки номера уровня прогресс бара из файла
    private void loadLevelProgressBarScore(){
        sPref = getSharedPreferences("level_progress_bar_score", MODE_PRIVATE);
        // Default 1 means a first visit starts on level 1, which uses the bar's own max.
        progressBarLevel = sPref.getInt(String.valueOf(PROGRESS_LEVEL_SCORE), 1);


    }


    //Создаем метод для записи данных в файл прогресс бара
    private void saveProgressBarScore(){
        sPref = getSharedPreferences("progress_bar_score", MODE_PRIVATE);
        SharedPreferences.Editor ped= sPref.edit();
        // Saves the progress left after any level-up subtractions.
        ped.putInt(String.valueOf(PROGRESS_BAR_SCORE),progressBar);
        ped.commit();

    }


    //Создаем метод для загрузки данных из файла прогресс бара
    private void loadProgressBarScore(){
        sPref = getSharedPreferences("progress_bar_score", MODE_PRIVATE);
        // Default 0 gives an empty bar on a first visit.
        progressBar = sPref.getInt(String.valueOf(PROGRESS_BAR_SCORE), 0);


    }


    //Создаем метод для записи данных в файл данных о количестве подсказок
    private void saveHelp(){
        sPref = getSharedPreferences("help_count", MODE_PRIVATE);
        SharedPreferences.Editor ped= sPref.edit();
        // Saved right after each grant, so a later grant's loadHelp sees the updated count.
        ped.putInt(String.valueOf(HELP_COUNT),helpCount);
        ped.commit();

    }


    //Создаем метод для загрузки данных из файла о количестве подсказок
    private void loadHelp(){
        sPref = getSharedPreferences("help_count", MODE_PRIVATE);
        // The default 5 matches the field's starting value.
        helpCount = sPref.getInt(String.valueOf(HELP_COUNT), 5);


    }

    @Override
    public void onBackPressed() {
        // System back waits, like the buttons, until the reward sequence has finished.
        if (back.isEnabled()) {
            // When enabled, the default handling closes this screen without opening the level
            // list, unlike the back button.
            super.onBackPressed();
        }
    }

    /**
     * MediaPlayer.create returns null when it fails, hence the checks; release frees each player's
     * resources before the activity goes away.
     */
    @Override
    protected void onDestroy() {
        if (AudioDownButton != null) {
            AudioDownButton.release();
        }
        if (AudioEndLevel != null) {
            AudioEndLevel.release();
        }
        if (AudioAddPoints != null) {
            AudioAddPoints.release();
        }
        super.onDestroy();
    }

}
