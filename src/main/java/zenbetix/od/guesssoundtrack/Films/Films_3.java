/*
 * Runs one screen of a twenty-question soundtrack quiz. onCreate reads the running score, screen
 * count, question index and lives from the launching Intent, then shows a poster with four titles
 * and starts one clip. A correct pick relaunches this same activity with updated extras after a
 * two-second timer. The run ends at Victory_films when the twenty-first screen would start, or
 * when lives reach zero and the player ends the run or cannot restore them. Hints remove two wrong
 * options, and their count is kept in SharedPreferences so it survives the chain of relaunches.
 * One rewarded ad loaded per screen can refill either hints or lives, and stop_all_music releases
 * all twenty clip players once, whichever exit path calls it first.
 */
package zenbetix.od.guesssoundtrack.Films;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import zenbetix.od.guesssoundtrack.Levels_films;
import zenbetix.od.guesssoundtrack.R;
import zenbetix.od.guesssoundtrack.Victory_films;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * Implements View.OnClickListener only for the back button; the four options and the hint button
 * get their own anonymous listeners inside onCreate, and all of them share the fields below as the
 * state of the current screen.
 */
public class Films_3 extends Activity implements View.OnClickListener {

    // Ads
    private RewardedAd rewardedAd;


    //Цвета
    int greencolor = 0xFF00FF00;
    /**
     * Colours are ARGB ints with full alpha: green marks a correctly picked option, red a wrong
     * pick, black the text on either, and gray a hint button with nothing left to spend.
     */
    int redcolor = 0xFFFF0000;
    int blackcolor = 0xFF000000;
    int graycolor = 0xFF888888;
    //Переменные
    SharedPreferences sPref;
    /**
     * Hints left. It is seeded from the Intent, but loadHelp replaces it in onCreate, so the value
     * stored in SharedPreferences is the one that counts across screens.
     */
    int helpCount = 5;
    /**
     * Running score for the whole run, carried between screens in the name2 extra and handed to
     * Victory_films when the run ends.
     */
    int playerPoints = 0;
    /**
     * Award for the current question. It starts at 5 and loses 1 for each wrong pick and for the
     * hint, so two wrong picks followed by the right one add 3 to playerPoints.
     */
    int points = 5;
    /**
     * Number of screens played in this run, read from name3 and incremented in onCreate before
     * use; reaching 21 sends the player to the result screen instead of a question.
     */
    int levels = 0;
    /**
     * Question index from 1 to 20, read from name4 as the previous screen's index and advanced
     * with wrap-around in onCreate.
     */
    int level = 0;
    /**
     * Passed through unchanged to the next screen and to Victory_films; this class does not
     * otherwise read it.
     */
    int id_level = 3;
    /**
     * Lives left. They are carried between screens, lowered by each wrong pick, and reset to 5
     * only by the rewarded ad in watch_video.
     */
    int lifes = 5;
    /**
     * Delay in seconds between a correct pick and the relaunch that shows the next question.
     */
    int secTimer = 2;
    /**
     * Set once the twenty clip players have been released, so that stop_all_music runs its body at
     * most once per screen.
     */
    boolean musicReleased = false;

    //Таблица
    final Integer HELP_COUNT = null;

    // Media Player
    CountDownTimer nextTimer;
    /**
     * Short effect players used for clicks, right and wrong answers and the quit menu; they stay
     * alive after the clips are released and are freed only in onDestroy.
     */
    MediaPlayer AudioDownButton;
    MediaPlayer AudioRightAnswer;
    MediaPlayer AudioWrongAnswer;
    MediaPlayer AudioContextMenu;
    /**
     * One player per question. Player n plays film_music_(40+n), so question 7 uses
     * AudioFilmMusic_7 with film_music_47.
     */
    MediaPlayer AudioFilmMusic_1, AudioFilmMusic_2, AudioFilmMusic_3, AudioFilmMusic_4, AudioFilmMusic_5, AudioFilmMusic_6, AudioFilmMusic_7, AudioFilmMusic_8, AudioFilmMusic_9, AudioFilmMusic_10;
    MediaPlayer AudioFilmMusic_11, AudioFilmMusic_12, AudioFilmMusic_13, AudioFilmMusic_14, AudioFilmMusic_15, AudioFilmMusic_16, AudioFilmMusic_17, AudioFilmMusic_18, AudioFilmMusic_19, AudioFilmMusic_20;

    // Other
    ImageView imageView1, imageHidden;
    TextView answer, allPoints;
    Button option1, option2, option3, option4;

    Button back, help, help_count;

    ProgressBar levelProgressBar;

    /**
     * Sets up the screen in a fixed order: load the ad, bind views and players, read the Intent
     * extras, possibly divert to the result screen, restore hints, then fill in the question for
     * the next index and attach the listeners. The divert has to come before the listeners,
     * because it returns early and the screen is never shown.
     */
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.films_3);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //Загрузка рекламы
        AdRequest adRequest = new AdRequest.Builder().build();
        // This is the only ad load in the activity, and both restore paths set rewardedAd back to
        // null after showing it, so each screen can show at most one ad. The load completes
        // asynchronously, and the field stays null until onAdLoaded runs.
        RewardedAd.load(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        rewardedAd = null;
                    }

                    @Override
                    public void onAdLoaded(RewardedAd ad) {
                        rewardedAd = ad;
                    }
                });

        answer = findViewById(R.id.answer);
        option1 = findViewById(R.id.option1);
        option2 = findViewById(R.id.option2);
        option3 = findViewById(R.id.option3);
        option4 = findViewById(R.id.option4);
        imageView1 = findViewById(R.id.imageView1);
        imageHidden = findViewById(R.id.imageHidden);

        //Media Player
        AudioDownButton = MediaPlayer.create(this,R.raw.down_button);
        // These four effect players outlive stop_all_music on purpose: the dialogs shown after the
        // clips are released still play the click sound through AudioDownButton.
        AudioRightAnswer = MediaPlayer.create(this,R.raw.right_answer);
        AudioWrongAnswer = MediaPlayer.create(this,R.raw.wrong_answer);
        AudioContextMenu = MediaPlayer.create(this,R.raw.context_menu);

        // All twenty clips are prepared on every screen, although only the one for the current
        // index is started below; stop_all_music and onDestroy release them all.
        AudioFilmMusic_1 = MediaPlayer.create(this,R.raw.film_music_41);
        AudioFilmMusic_2 = MediaPlayer.create(this,R.raw.film_music_42);
        AudioFilmMusic_3 = MediaPlayer.create(this,R.raw.film_music_43);
        AudioFilmMusic_4 = MediaPlayer.create(this,R.raw.film_music_44);
        AudioFilmMusic_5 = MediaPlayer.create(this,R.raw.film_music_45);
        AudioFilmMusic_6 = MediaPlayer.create(this,R.raw.film_music_46);
        AudioFilmMusic_7 = MediaPlayer.create(this,R.raw.film_music_47);
        AudioFilmMusic_8 = MediaPlayer.create(this,R.raw.film_music_48);
        AudioFilmMusic_9 = MediaPlayer.create(this,R.raw.film_music_49);
        AudioFilmMusic_10 = MediaPlayer.create(this,R.raw.film_music_50);
        AudioFilmMusic_11 = MediaPlayer.create(this,R.raw.film_music_51);
        AudioFilmMusic_12 = MediaPlayer.create(this,R.raw.film_music_52);
        AudioFilmMusic_13 = MediaPlayer.create(this,R.raw.film_music_53);
        AudioFilmMusic_14 = MediaPlayer.create(this,R.raw.film_music_54);
        AudioFilmMusic_15 = MediaPlayer.create(this,R.raw.film_music_55);
        AudioFilmMusic_16 = MediaPlayer.create(this,R.raw.film_music_56);
        AudioFilmMusic_17 = MediaPlayer.create(this,R.raw.film_music_57);
        AudioFilmMusic_18 = MediaPlayer.create(this,R.raw.film_music_58);
        AudioFilmMusic_19 = MediaPlayer.create(this, R.raw.film_music_59);
        AudioFilmMusic_20 = MediaPlayer.create(this,R.raw.film_music_60);


        // Анимации
        final Animation anim8 = AnimationUtils.loadAnimation(this, R.anim.button_alpha);
        // anim10 and then anim11 play on the hint counter when a hint is spent, chained through
        // the listener in the hint handler; anim8 plays on the hint button itself.
        final Animation anim10 = AnimationUtils.loadAnimation(this, R.anim.alpha_down_trans);
        final Animation anim11 = AnimationUtils.loadAnimation(this, R.anim.alpha_up_trans);


        levelProgressBar = findViewById(R.id.levelProgressBar);
        back = findViewById(R.id.back);
        back.setOnClickListener(this);
        help = findViewById(R.id.help);
        help_count = findViewById(R.id.help_count);
        allPoints = findViewById(R.id.allPoints);

        allPoints = findViewById(R.id.allPoints);

        //Принимаем переменные
        Intent intent = getIntent();
        // Extras use the keys this class writes when it relaunches itself: name is the score as
        // text, name2 the score, name3 the screens already played, name4 the previous question
        // index, and lifes the remaining lives. The stated defaults apply when a key is absent.
        String helpText = intent.getStringExtra("help");
        help_count.setText(helpText);
        // help2 is overwritten by loadHelp further down, and the relaunch intents built here never
        // write help or help2, so hints reach later screens only through SharedPreferences.
        helpCount = intent.getIntExtra("help2",5);
        String name = intent.getStringExtra("name");
        allPoints.setText(name);
        playerPoints = intent.getIntExtra("name2", 0);
        levels = intent.getIntExtra("name3", 0);
        level = intent.getIntExtra("name4", 0);
        id_level = intent.getIntExtra("id_level",0);
        lifes = intent.getIntExtra("lifes", 5);

        // levels counts this screen, so the first screen of a run has levels 1. After twenty
        // correct answers the next launch reaches 21 and goes straight to Victory_films. The
        // progress bar below shows levels*5, so screen 1 shows 5 and screen 20 shows 100.
        levels++;
        if(levels == 21){
            Intent intent2 = new Intent(this, Victory_films.class);
            // The players were already created above, so they are released before leaving; the
            // return also skips loadHelp, the question setup and every listener.
            stop_all_music();
            intent2.putExtra("name", allPoints.getText().toString());
            intent2.putExtra("name2", playerPoints);
            intent2.putExtra("id_level", id_level);
            startActivity(intent2);
            finish();
            return;
        }

        // Restores the saved hint count, replacing the Intent value, and the help_count text set
        // from the help extra is then overwritten with it.
        loadHelp();
        help_count.setText(helpCount+"");

        // With no hints left, the hint button only turns gray and stays clickable, so tapping it
        // reaches the ad offer or the notice in the else branch of its listener.
        if(helpCount == 0){
            help.setTextColor(graycolor);
        }

        //Установка прогрес бара
        levelProgressBar.setProgress(levels*5);

        //Следующий уровень
        level++;
        // Advances to the next question and wraps after 20: a name4 of 7 gives question 8, and a
        // name4 of 20 gives question 1. Over twenty screens started from any index between 0 and
        // 20, each question therefore comes up once.
        if(level>20){
            level = 1;
        }

        //Картинки и кнопки
        if(level == 1){
            // Each block sets poster film_(40+level), four title strings and the matching clip.
            // The correct option for each level lives only in the four click listeners below, and
            // the two options removed by a hint live in the hint listener, so all three places
            // must change together.
            imageView1.setImageResource(R.drawable.film_41);
            option1.setText(R.string.blade_runner);
            option2.setText(R.string.the_shining);
            option3.setText(R.string.bingo_bongo);
            option4.setText(R.string.scarface);
            AudioFilmMusic_1.start();
        }

        if(level == 2){
            imageView1.setImageResource(R.drawable.film_42);
            option1.setText(R.string.forrest_gump);
            option2.setText(R.string.taxi_2);
            option3.setText(R.string.sleepy_hollow);
            option4.setText(R.string.kickboxer);
            AudioFilmMusic_2.start();
        }

        if(level == 3){
            imageView1.setImageResource(R.drawable.film_43);
            option1.setText(R.string.the_boondock_saints);
            option2.setText(R.string.pretty_woman);
            option3.setText(R.string.the_faculty);
            option4.setText(R.string.reservoir_dogs);
            AudioFilmMusic_3.start();
        }

        if(level == 4){
            imageView1.setImageResource(R.drawable.film_44);
            option1.setText(R.string.the_captive);
            option2.setText(R.string.a_man_called_ove);
            option3.setText(R.string.the_foreigner);
            option4.setText(R.string.twelve_years_a_slave);
            AudioFilmMusic_4.start();
        }

        if(level == 5){
            imageView1.setImageResource(R.drawable.film_45);
            option1.setText(R.string.no_time_to_die);
            option2.setText(R.string.the_imitation_game);
            option3.setText(R.string.in_time);
            option4.setText(R.string.the_house_that_jack_built);
            AudioFilmMusic_5.start();
        }

        if(level == 6){
            imageView1.setImageResource(R.drawable.film_46);
            option1.setText(R.string.the_mummy_returns);
            option2.setText(R.string.the_thirteenth_floor);
            option3.setText(R.string.blade);
            option4.setText(R.string.beverly_hills_cop);
            AudioFilmMusic_6.start();
        }

        if(level == 7){
            imageView1.setImageResource(R.drawable.film_47);
            option1.setText(R.string.flightplan);
            option2.setText(R.string.the_matrix);
            option3.setText(R.string.the_war_of_the_worlds);
            option4.setText(R.string.ghost_ship);
            AudioFilmMusic_7.start();
        }

        if(level == 8){
            imageView1.setImageResource(R.drawable.film_48);
            option1.setText(R.string.me_myself_irene);
            option2.setText(R.string.silent_hill);
            option3.setText(R.string.problem_child);
            option4.setText(R.string.senseless);
            AudioFilmMusic_8.start();
        }

        if(level == 9){
            imageView1.setImageResource(R.drawable.film_49);
            option1.setText(R.string.nine_weeks);
            option2.setText(R.string.braveheart);
            option3.setText(R.string.lock_stock_and_two_smoking_barrels);
            option4.setText(R.string.the_silence_of_the_lambs);
            AudioFilmMusic_9.start();
        }

        if(level == 10){
            imageView1.setImageResource(R.drawable.film_50);
            option1.setText(R.string.twenty_one_jump_street);
            option2.setText(R.string.bad_teacher);
            option3.setText(R.string.focus);
            option4.setText(R.string.the_ugly_truth);
            AudioFilmMusic_10.start();
        }

        if(level == 11){
            imageView1.setImageResource(R.drawable.film_51);
            option1.setText(R.string.alien_3);
            option2.setText(R.string.die_hard_2);
            option3.setText(R.string.armageddon);
            option4.setText(R.string.dumb_dumber);
            AudioFilmMusic_11.start();
        }

        if(level == 12){
            imageView1.setImageResource(R.drawable.film_52);
            option1.setText(R.string.the_hobbit_an_unexpected_journey);
            option2.setText(R.string.leon_the_professional);
            option3.setText(R.string.red_notice);
            option4.setText(R.string.john_wick);
            AudioFilmMusic_12.start();
        }

        if(level == 13){
            imageView1.setImageResource(R.drawable.film_53);
            option1.setText(R.string.bullet_train);
            option2.setText(R.string.jumanji_welcome_to_the_jungle);
            option3.setText(R.string.the_batman);
            option4.setText(R.string.suicide_squad);
            AudioFilmMusic_13.start();
        }

        if(level == 14){
            imageView1.setImageResource(R.drawable.film_54);
            option1.setText(R.string.alice_through_the_looking_glass);
            option2.setText(R.string.free_guy);
            option3.setText(R.string.joker);
            option4.setText(R.string.the_maze_runner);
            AudioFilmMusic_14.start();
        }

        if(level == 15){
            imageView1.setImageResource(R.drawable.film_55);
            option1.setText(R.string.v_for_vendetta);
            option2.setText(R.string.pans_labyrinth);
            option3.setText(R.string.jaws);
            option4.setText(R.string.some_like_it_hot);
            AudioFilmMusic_15.start();
        }

        if(level == 16){
            imageView1.setImageResource(R.drawable.film_56);
            option1.setText(R.string.million_dollar_baby);
            option2.setText(R.string.the_imitation_game);
            option3.setText(R.string.the_fast_and_the_furious);
            option4.setText(R.string.three_billboards_outside_ebbing_missouri);
            AudioFilmMusic_16.start();
        }

        if(level == 17){
            imageView1.setImageResource(R.drawable.film_57);
            option1.setText(R.string.the_woman_in_red);
            option2.setText(R.string.slumdog_millionaire);
            option3.setText(R.string.la_la_land);
            option4.setText(R.string.before_sunrise);
            AudioFilmMusic_17.start();
        }

        if(level == 18){
            imageView1.setImageResource(R.drawable.film_58);
            option1.setText(R.string.twenty_one_bridges);
            option2.setText(R.string.the_black_phone);
            option3.setText(R.string.the_invisible_man);
            option4.setText(R.string.home_alone_2_lost_in_new_york);
            AudioFilmMusic_18.start();
        }

        if(level == 19){
            imageView1.setImageResource(R.drawable.film_59);
            option1.setText(R.string.the_martian);
            option2.setText(R.string.terminator_genisys);
            option3.setText(R.string.the_expendables_3);
            option4.setText(R.string.jason_bourne);
            AudioFilmMusic_19.start();
        }

        if(level == 20){
            imageView1.setImageResource(R.drawable.film_60);
            option1.setText(R.string.spectre);
            option2.setText(R.string.requiem_for_a_dream);
            option3.setText(R.string.synchronic);
            option4.setText(R.string.the_revenant);
            AudioFilmMusic_20.start();
        }



        // Option 1 is right for levels 5, 9, 14 and 17. Across the four option listeners each
        // level from 1 to 20 is listed once, so exactly one option per question counts as correct.
        option1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view1) {
                if(level==5||level == 9||level==14||level==17){
                    AudioRightAnswer.start();
                    imageHidden.setVisibility(View.INVISIBLE);
                    answer.setText(R.string.right);
                    // All options and the hint button are locked, so a second tap during the wait
                    // cannot add points again or start a second timer.
                    option1.setClickable(false);
                    option2.setClickable(false);
                    option3.setClickable(false);
                    option4.setClickable(false);
                    help.setEnabled(false);
                    option1.setBackgroundColor(greencolor);
                    option1.setTextColor(blackcolor);
                    // Adds what is left of this question's award. For example, one wrong pick and
                    // one hint leave 5 - 1 - 1 = 3.
                    playerPoints = playerPoints+points;
                    TextView allPoints = findViewById(R.id.allPoints);
                    allPoints.setText(playerPoints+"");
                    // The clips are released before the wait; the relaunched screen creates its
                    // own players in its onCreate.
                    stop_all_music();
                    // Runs for secTimer*1000 = 2000 ms, and the 1000 ms ticks do nothing. The
                    // timer is kept in nextTimer so that back and quit can cancel it before it
                    // relaunches a screen that has already been left.
                    nextTimer = new CountDownTimer(secTimer*1000,1000) {
                        public void onTick(long millisUntilFinished) {

                        }
                        public void onFinish() {
                            // Relaunches this class with the updated totals under the keys
                            // onCreate reads, then finishes this instance. Hints are not passed
                            // because they travel through SharedPreferences.
                            Intent intent = new Intent(Films_3.this, Films_3.class);
                            intent.putExtra("name", allPoints.getText().toString());
                            intent.putExtra("name2", playerPoints);
                            intent.putExtra("name3", levels);
                            intent.putExtra("name4", level);
                            intent.putExtra("id_level", id_level);
                            intent.putExtra("lifes", lifes);
                            startActivity(intent);
                            finish();
                        }
                    }.start();
                }else{
                    // A wrong pick locks only this button and leaves the clip playing and the
                    // other options open. It costs one point of this question's award and one
                    // life, and then Loss checks whether the lives have run out.
                    AudioWrongAnswer.start();
                    answer.setText(R.string.wrong);
                    view1.setClickable(false);
                    option1.setBackgroundColor(redcolor);
                    option1.setTextColor(blackcolor);
                    points--;
                    lifes--;
                    Loss();
                }
            }
        });

        // Option 2 is right for levels 3, 7, 10, 12 and 20; both branches otherwise match the
        // option 1 listener.
        option2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view1) {
                if(level == 3||level == 7||level==10||level==12||level==20){
                    AudioRightAnswer.start();
                    imageHidden.setVisibility(View.INVISIBLE);
                    answer.setText(R.string.right);
                    option1.setClickable(false);
                    option2.setClickable(false);
                    option3.setClickable(false);
                    option4.setClickable(false);
                    help.setEnabled(false);
                    option2.setBackgroundColor(greencolor);
                    option2.setTextColor(blackcolor);
                    playerPoints = playerPoints+points;
                    TextView allPoints = findViewById(R.id.allPoints);
                    allPoints.setText(playerPoints+"");
                    stop_all_music();
                    nextTimer = new CountDownTimer(secTimer*1000,1000) {
                        public void onTick(long millisUntilFinished) {

                        }
                        public void onFinish() {
                            Intent intent = new Intent(Films_3.this, Films_3.class);
                            intent.putExtra("name", allPoints.getText().toString());
                            intent.putExtra("name2", playerPoints);
                            intent.putExtra("name3", levels);
                            intent.putExtra("name4", level);
                            intent.putExtra("id_level", id_level);
                            intent.putExtra("lifes", lifes);
                            startActivity(intent);
                            finish();
                        }
                    }.start();

                }else{
                    // Same wrong-pick path as option 1: only this button is locked, and the award
                    // and lives each drop by one before Loss runs.
                    AudioWrongAnswer.start();
                    answer.setText(R.string.wrong);
                    view1.setClickable(false);
                    option2.setBackgroundColor(redcolor);
                    option2.setTextColor(blackcolor);
                    points--;
                    lifes--;
                    Loss();
                }
            }
        });

        // Option 3 is right for levels 1, 4, 8, 11, 16 and 19; both branches otherwise match the
        // option 1 listener.
        option3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view1) {
                if(level == 1||level == 4||level == 8||level==11||level==16||level==19){
                    AudioRightAnswer.start();
                    imageHidden.setVisibility(View.INVISIBLE);
                    answer.setText(R.string.right);
                    option1.setClickable(false);
                    option2.setClickable(false);
                    option3.setClickable(false);
                    option4.setClickable(false);
                    help.setEnabled(false);
                    option3.setBackgroundColor(greencolor);
                    option3.setTextColor(blackcolor);
                    playerPoints = playerPoints+points;
                    TextView allPoints = findViewById(R.id.allPoints);
                    allPoints.setText(playerPoints+"");
                    stop_all_music();
                    nextTimer = new CountDownTimer(secTimer*1000,1000) {
                        public void onTick(long millisUntilFinished) {

                        }
                        public void onFinish() {
                            Intent intent = new Intent(Films_3.this, Films_3.class);
                            intent.putExtra("name", allPoints.getText().toString());
                            intent.putExtra("name2", playerPoints);
                            intent.putExtra("name3", levels);
                            intent.putExtra("name4", level);
                            intent.putExtra("id_level", id_level);
                            intent.putExtra("lifes", lifes);
                            startActivity(intent);
                            finish();
                        }
                    }.start();
                }else{
                    // Same wrong-pick path as option 1, red on this button with the award and
                    // lives each lowered by one.
                    AudioWrongAnswer.start();
                    answer.setText(R.string.wrong);
                    view1.setClickable(false);
                    option3.setBackgroundColor(redcolor);
                    option3.setTextColor(blackcolor);
                    points--;
                    lifes--;
                    Loss();
                }
            }
        });

        // Option 4 is right for levels 2, 6, 13, 15 and 18; both branches otherwise match the
        // option 1 listener.
        option4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view1) {
                if(level==2||level == 6||level==13 || level==15||level==18){
                    AudioRightAnswer.start();
                    imageHidden.setVisibility(View.INVISIBLE);
                    answer.setText(R.string.right);
                    option1.setClickable(false);
                    option2.setClickable(false);
                    option3.setClickable(false);
                    option4.setClickable(false);
                    help.setEnabled(false);
                    option4.setBackgroundColor(greencolor);
                    option4.setTextColor(blackcolor);
                    playerPoints = playerPoints+points;
                    TextView allPoints = findViewById(R.id.allPoints);
                    allPoints.setText(playerPoints+"");
                    stop_all_music();
                    nextTimer = new CountDownTimer(secTimer*1000,1000) {
                        public void onTick(long millisUntilFinished) {

                        }
                        public void onFinish() {
                            Intent intent = new Intent(Films_3.this, Films_3.class);
                            intent.putExtra("name", allPoints.getText().toString());
                            intent.putExtra("name2", playerPoints);
                            intent.putExtra("name3", levels);
                            intent.putExtra("name4", level);
                            intent.putExtra("id_level", id_level);
                            intent.putExtra("lifes", lifes);
                            startActivity(intent);
                            finish();
                        }
                    }.start();
                }else{
                    // Same wrong-pick path as option 1; when lives reach zero here, Loss opens one
                    // of the lives dialogs.
                    AudioWrongAnswer.start();
                    answer.setText(R.string.wrong);
                    view1.setClickable(false);
                    option4.setBackgroundColor(redcolor);
                    option4.setTextColor(blackcolor);
                    points--;
                    lifes--;
                    Loss();
                }
            }
        });

        // With hints left, greys out and locks two wrong options for the current question; with
        // none left, offers the rewarded ad refill or a plain notice, depending on whether an ad
        // has loaded.
        help.setOnClickListener(new View.OnClickListener()  {
            @Override
            public void onClick(final View view) {
                // A count refilled by the ad also takes this branch, because the refill dialog
                // leaves the hint button clickable and a refill can only happen while no hint has
                // been spent on this screen.
                if(helpCount != 0){
                    AudioDownButton.start();
                    //Подсказки
                    if(level==1) {
                        // The pair removed for each level never includes that level's correct
                        // option. Level 1 removes options 1 and 2 while option 3 is correct, and
                        // level 20 removes options 3 and 4 while option 2 is correct. Half alpha
                        // shows which options are gone.
                        option1.setClickable(false);
                        option2.setClickable(false);
                        option1.setAlpha(.5f);
                        option2.setAlpha(.5f);

                    }
                    if(level==2) {
                        option1.setClickable(false);
                        option3.setClickable(false);
                        option1.setAlpha(.5f);
                        option3.setAlpha(.5f);
                    }
                    if(level==3) {
                        option3.setClickable(false);
                        option4.setClickable(false);
                        option3.setAlpha(.5f);
                        option4.setAlpha(.5f);
                    }
                    if(level==4) {
                        option1.setClickable(false);
                        option4.setClickable(false);
                        option1.setAlpha(.5f);
                        option4.setAlpha(.5f);
                    }
                    if(level==5) {
                        option2.setClickable(false);
                        option3.setClickable(false);
                        option2.setAlpha(.5f);
                        option3.setAlpha(.5f);
                    }
                    if(level==6) {
                        option1.setClickable(false);
                        option3.setClickable(false);
                        option1.setAlpha(.5f);
                        option3.setAlpha(.5f);
                    }
                    if(level==7) {
                        option3.setClickable(false);
                        option4.setClickable(false);
                        option3.setAlpha(.5f);
                        option4.setAlpha(.5f);
                    }
                    if(level==8) {
                        option2.setClickable(false);
                        option4.setClickable(false);
                        option2.setAlpha(.5f);
                        option4.setAlpha(.5f);
                    }
                    if(level==9) {
                        option3.setClickable(false);
                        option4.setClickable(false);
                        option3.setAlpha(.5f);
                        option4.setAlpha(.5f);
                    }
                    if(level==10) {
                        option1.setClickable(false);
                        option4.setClickable(false);
                        option1.setAlpha(.5f);
                        option4.setAlpha(.5f);
                    }
                    if(level==11) {
                        option1.setClickable(false);
                        option2.setClickable(false);
                        option1.setAlpha(.5f);
                        option2.setAlpha(.5f);
                    }
                    if(level==12) {
                        option1.setClickable(false);
                        option3.setClickable(false);
                        option1.setAlpha(.5f);
                        option3.setAlpha(.5f);
                    }
                    if(level==13) {
                        option2.setClickable(false);
                        option3.setClickable(false);
                        option2.setAlpha(.5f);
                        option3.setAlpha(.5f);
                    }
                    if(level==14) {
                        option2.setClickable(false);
                        option4.setClickable(false);
                        option2.setAlpha(.5f);
                        option4.setAlpha(.5f);
                    }
                    if(level==15) {
                        option1.setClickable(false);
                        option2.setClickable(false);
                        option1.setAlpha(.5f);
                        option2.setAlpha(.5f);
                    }
                    if(level==16) {
                        option1.setClickable(false);
                        option4.setClickable(false);
                        option1.setAlpha(.5f);
                        option4.setAlpha(.5f);
                    }
                    if(level==17) {
                        option2.setClickable(false);
                        option3.setClickable(false);
                        option2.setAlpha(.5f);
                        option3.setAlpha(.5f);
                    }
                    if(level==18) {
                        option1.setClickable(false);
                        option3.setClickable(false);
                        option1.setAlpha(.5f);
                        option3.setAlpha(.5f);
                    }
                    if(level==19) {
                        option2.setClickable(false);
                        option4.setClickable(false);
                        option2.setAlpha(.5f);
                        option4.setAlpha(.5f);
                    }
                    if(level==20) {
                        option3.setClickable(false);
                        option4.setClickable(false);
                        option3.setAlpha(.5f);
                        option4.setAlpha(.5f);
                    }
                    // Locking the hint button limits each screen to one hint, so the point
                    // deducted below also applies at most once. The new count is saved at once so
                    // that the next screen's loadHelp reads it.
                    view.setClickable(false);
                    help.setTextColor(graycolor);
                    help.startAnimation(anim8);
                    helpCount--;
                    saveHelp();
                    TextView helpCountView = findViewById(R.id.help_count);
                    helpCountView.setText(helpCount+"");

                    // anim10 starts first, and the listener attached next starts anim11 when it
                    // ends. The end callback fires only after this handler has returned, so adding
                    // the listener after startAnimation still catches it.
                    help_count.startAnimation(anim10);

                    anim10.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }
                        @Override
                        public void onAnimationEnd(Animation animation) {
                            help_count.startAnimation(anim11);
                        }
                        @Override
                        public void onAnimationRepeat(Animation animation)
                        {
                        }
                    });

                    // A hint costs one point of this question's award, so using a hint and then
                    // picking the right option adds 4.
                    points--;
                }else{
                    //when ad loaded call
                    if (rewardedAd != null){
                        // rewardedAd stays null until the load callback in onCreate delivers an
                        // ad, and is set to null if loading fails or once the ad has been shown.
                        // The two checks show the restore offer only when an ad is ready, and
                        // otherwise show the plain notice.
                        help_off();
                    }
                    if (rewardedAd == null){
                        help_off_end();
                    }
                }
            }

        });

    }

    /**
     * Does not call super, so back never closes the screen directly; it plays the menu sound and
     * asks first.
     */
    public void onBackPressed() {
        AudioContextMenu.start();
        openQuitDialog();
    }

    /**
     * The buttons are swapped against their labels: the positive button says no and only plays the
     * click, while the negative button says yes and closes this screen without starting another
     * activity.
     */
    private void openQuitDialog() {
        AlertDialog.Builder quitDialog = new AlertDialog.Builder(
                Films_3.this);
        quitDialog.setTitle(R.string.exit);

        //Кнопка НЕТ
        quitDialog.setPositiveButton(R.string.no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                AudioDownButton.start();
            }
        });

        //Кнопка ДА
        quitDialog.setNegativeButton(R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                AudioDownButton.start();
                stop_all_music();
                // Cancelling stops a pending onFinish from relaunching the quiz after this screen
                // has finished.
                if (nextTimer != null) nextTimer.cancel();
                finish();
            }
        });
        quitDialog.show();
    }

    /**
     * Only the back button is registered with this listener. It returns to Levels_films, releasing
     * the clips and cancelling any pending relaunch before finishing.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            AudioDownButton.start();
            stop_all_music();
            startActivity(new Intent(this, Levels_films.class));
            if (nextTimer != null) nextTimer.cancel();
            finish();
        }
    }

    /**
     * Called after every wrong pick and again when the lives ad is dismissed; it does nothing
     * unless lifes is exactly 0.
     */
    private void Loss(){
        if(lifes==0){
            // Same choice as for hints: restoring lives is offered only when a rewarded ad has
            // loaded and has not been shown yet.
            if (rewardedAd != null){
                lifes_off();
            }
            if (rewardedAd == null){
                lifes_off_end();
            }
        }
    }

    /**
     * Lives dialog with two exits: the negative button leads to the watch_video confirmation, and
     * the positive one ends the run at Victory_films with the current score. setCancelable(false)
     * means the player must pick one of them.
     */
    public void lifes_off () {
        AlertDialog.Builder b = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
        b.setTitle(R.string.lifes_ended)
                .setMessage(R.string.lifes_question_films)
                .setIcon(R.drawable.life)
                .setCancelable(false)
                .setNegativeButton(R.string.lifes_restore,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                AudioDownButton.start();
                                // The clips are released before the ad is offered, so this
                                // question's audio does not resume afterwards, even when the
                                // reward restores lives.
                                stop_all_music();
                                watch_video();
                                dialog.cancel();
                            }
                        });

        b.setPositiveButton(R.string.lifes_end, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface p1, int p2) {
                AudioDownButton.start();
                stop_all_music();
                p1.cancel();
                // Ending the run passes only the score text, the score and id_level; lives and the
                // screen count are not forwarded.
                Intent intent = new Intent(Films_3.this, Victory_films.class);
                intent.putExtra("name", allPoints.getText().toString());
                intent.putExtra("name2", playerPoints);
                intent.putExtra("id_level", id_level);
                startActivity(intent);
                finish();

            }});

        final AlertDialog a = b.create();
        a.show();


        // getButton returns null until the dialog is shown, so styling has to follow show(). The
        // negative button carries the restore label.
        final Button negativeButton = a.getButton(AlertDialog.BUTTON_NEGATIVE);
        negativeButton.setBackgroundColor(Color.rgb(14, 47, 65));
        negativeButton.setPadding(15, 5, 15, 5);
        negativeButton.setBackground(getResources().getDrawable(R.drawable.bluebutton));

        final Button positiveButton = a.getButton(AlertDialog.BUTTON_POSITIVE);
        positiveButton.setBackgroundColor(Color.rgb(14, 47, 65));
        positiveButton.setPadding(15, 5, 15, 5);
        positiveButton.setBackground(getResources().getDrawable(R.drawable.bluebutton));
    }

    /**
     * Same lives-ended dialog without the restore option, used when no unshown rewarded ad is
     * loaded. The only way out is the result screen.
     */
    public void lifes_off_end () {
        AlertDialog.Builder b = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
        b.setTitle(R.string.lifes_ended)
                .setMessage(R.string.lifes_question_films2)
                .setIcon(R.drawable.life)
                .setCancelable(false);

        // Same end of run as the positive button in lifes_off; it is the only button here, and the
        // dialog cannot be cancelled.
        b.setPositiveButton(R.string.lifes_end, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface p1, int p2) {
                AudioDownButton.start();
                stop_all_music();
                p1.cancel();
                Intent intent = new Intent(Films_3.this, Victory_films.class);
                intent.putExtra("name", allPoints.getText().toString());
                intent.putExtra("name2", playerPoints);
                intent.putExtra("id_level", id_level);
                startActivity(intent);
                finish();
            }});

        final AlertDialog a = b.create();
        a.show();

        final Button positiveButton = a.getButton(AlertDialog.BUTTON_POSITIVE);
        positiveButton.setBackgroundColor(Color.rgb(14, 47, 65));
        positiveButton.setPadding(15, 5, 15, 5);
        positiveButton.setBackground(getResources().getDrawable(R.drawable.bluebutton));
    }

    /**
     * Last confirmation before the ad. The negative yes button shows it and closes the dialog,
     * while the positive no button ends the run at Victory_films, just like the lives dialog.
     */
    public void watch_video(){
        AlertDialog.Builder b = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
        b.setTitle(R.string.lifes_ended)
                .setMessage(R.string.lifes_watch_video)
                .setIcon(R.drawable.life)
                .setCancelable(false)

                .setNegativeButton(R.string.yes,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                AudioDownButton.start();
                                stop_all_music();
                                if (rewardedAd != null){
                                    // The dismissal callback runs Loss again. If the reward fired,
                                    // lifes is 5 and nothing happens. If the ad was closed early,
                                    // lifes is still 0 and rewardedAd is already null, so
                                    // lifes_off_end appears and the run can only end.
                                    rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                        @Override
                                        public void onAdDismissedFullScreenContent() {
                                            Loss();
                                        }
                                    });
                                    // The reward resets lives to 5 without touching points or the
                                    // locked options, so play continues on the same question.
                                    rewardedAd.show( Films_3.this, rewardItem -> {
                                        lifes = 5;
                                    });
                                    // Cleared straight after show, so the same ad cannot be
                                    // offered again and the dismissal path above sees no ad.
                                    rewardedAd = null;
                                }
                                dialog.cancel();
                            }
                        });

        b.setPositiveButton(R.string.no, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface p1, int p2) {
                AudioDownButton.start();
                stop_all_music();
                p1.cancel();
                Intent intent = new Intent(Films_3.this, Victory_films.class);
                intent.putExtra("name", allPoints.getText().toString());
                intent.putExtra("name2", playerPoints);
                intent.putExtra("id_level", id_level);
                startActivity(intent);
                finish();
            }});

        AlertDialog a = b.create();
        a.show();

        final Button negativeButton = a.getButton(AlertDialog.BUTTON_NEGATIVE);
        negativeButton.setBackgroundColor(Color.rgb(14, 47, 65));
        negativeButton.setPadding(15, 5, 15, 5);
        negativeButton.setBackground(getResources().getDrawable(R.drawable.bluebutton));

        final Button positiveButton = a.getButton(AlertDialog.BUTTON_POSITIVE);
        positiveButton.setBackgroundColor(Color.rgb(14, 47, 65));
        positiveButton.setPadding(15, 5, 15, 5);
        positiveButton.setBackground(getResources().getDrawable(R.drawable.bluebutton));
    }

    /**
     * Hint refill offer, shown only while an ad is loaded. No simply closes it and leaves the
     * screen as it was, and the refill branch releases the clips before showing the ad.
     */
    public void help_off(){
        AlertDialog.Builder b = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
        b.setTitle(R.string.help_ended)
                .setMessage(R.string.help_question)
                .setIcon(R.drawable.help)
                .setCancelable(false)

                .setNegativeButton(R.string.help_restore,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                AudioDownButton.start();
                                stop_all_music();
                                if (rewardedAd != null){
                                    // The reward refills hints to 5 and saves them at once, so the
                                    // refill also reaches later screens through loadHelp.
                                    rewardedAd.show( Films_3.this, rewardItem -> {
                                        helpCount = 5;
                                        saveHelp();
                                        help_count.setText(helpCount + "");
                                    });
                                    // The counter text below is refreshed from the field whether
                                    // or not an ad was shown.
                                    rewardedAd = null;
                                }
                                TextView helpCount_1 = findViewById(R.id.help_count);
                                helpCount_1.setText(helpCount+"");
                                dialog.cancel();
                            }
                        });

        b.setPositiveButton(R.string.no, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface p1, int p2) {
                AudioDownButton.start();
                p1.cancel();
            }});

        AlertDialog a = b.create();
        a.show();

        final Button negativeButton = a.getButton(AlertDialog.BUTTON_NEGATIVE);
        negativeButton.setBackgroundColor(Color.rgb(14, 47, 65));
        negativeButton.setPadding(15, 5, 15, 5);
        negativeButton.setBackground(getResources().getDrawable(R.drawable.bluebutton));

        final Button positiveButton = a.getButton(AlertDialog.BUTTON_POSITIVE);
        positiveButton.setBackgroundColor(Color.rgb(14, 47, 65));
        positiveButton.setPadding(15, 5, 15, 5);
        positiveButton.setBackground(getResources().getDrawable(R.drawable.bluebutton));
    }

    /**
     * Notice with a single OK, shown when no ad is loaded; only the title and icon are set, with
     * no message text.
     */
    public void help_off_end(){
        AlertDialog.Builder b = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
        b.setTitle(R.string.help_ended)
                .setIcon(R.drawable.help)
                .setCancelable(false);

        b.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface p1, int p2) {
                AudioDownButton.start();
                p1.cancel();
            } });

        AlertDialog a = b.create();
        a.show();

        final Button positiveButton = a.getButton(AlertDialog.BUTTON_POSITIVE);
        positiveButton.setBackgroundColor(Color.rgb(14, 47, 65));
        positiveButton.setPadding(15, 5, 15, 5);
        positiveButton.setBackground(getResources().getDrawable(R.drawable.bluebutton));
    }

    //Всё музыка
    public void stop_all_music () {
        // Плееры уже освобождены, повторный stop() бросит исключение
        if (musicReleased) {
            return;
        }
        // The flag is set before any release, so later callers, including onDestroy after a dialog
        // or a correct answer has already released the clips, return at once.
        musicReleased = true;

        // Stops and releases all twenty players, not only the one that is playing. After this,
        // none of the clip fields may be started again on this screen.
        AudioFilmMusic_1.stop();
        AudioFilmMusic_1.release();

        AudioFilmMusic_2.stop();
        AudioFilmMusic_2.release();

        AudioFilmMusic_3.stop();
        AudioFilmMusic_3.release();

        AudioFilmMusic_4.stop();
        AudioFilmMusic_4.release();

        AudioFilmMusic_5.stop();
        AudioFilmMusic_5.release();

        AudioFilmMusic_6.stop();
        AudioFilmMusic_6.release();

        AudioFilmMusic_7.stop();
        AudioFilmMusic_7.release();

        AudioFilmMusic_8.stop();
        AudioFilmMusic_8.release();

        AudioFilmMusic_9.stop();
        AudioFilmMusic_9.release();

        AudioFilmMusic_10.stop();
        AudioFilmMusic_10.release();

        AudioFilmMusic_11.stop();
        AudioFilmMusic_11.release();

        AudioFilmMusic_12.stop();
        AudioFilmMusic_12.release();

        AudioFilmMusic_13.stop();
        AudioFilmMusic_13.release();

        AudioFilmMusic_14.stop();
        AudioFilmMusic_14.release();

        AudioFilmMusic_15.stop();
        AudioFilmMusic_15.release();

        AudioFilmMusic_16.stop();
        AudioFilmMusic_16.release();

        AudioFilmMusic_17.stop();
        AudioFilmMusic_17.release();

        AudioFilmMusic_18.stop();
        AudioFilmMusic_18.release();

        AudioFilmMusic_19.stop();
        AudioFilmMusic_19.release();

        AudioFilmMusic_20.stop();
        AudioFilmMusic_20.release();

    }

    /**
     * Stores helpCount in the help_count preferences file, using a key built from HELP_COUNT
     * through String.valueOf. loadHelp builds its key with the same expression, so the two must
     * stay in step. commit writes synchronously, so the value is stored before any relaunch.
     */
    private void saveHelp() {
        sPref = getSharedPreferences("help_count", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putInt(String.valueOf(HELP_COUNT), helpCount);
        ed.commit();
    }

    /**
     * Returns 5 when nothing has been stored yet, so the first screen ever played starts with five
     * hints whatever the Intent carried.
     */
    private void loadHelp() {
        sPref = getSharedPreferences("help_count", MODE_PRIVATE);
        int savedText = sPref.getInt(String.valueOf(HELP_COUNT), 5);
        helpCount = savedText;
    }

    /**
     * stop_all_music does nothing here if the clips were already released on another path; the
     * four effect players are released only here, as the last sounds this screen can make.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        stop_all_music();
        AudioDownButton.release();
        AudioRightAnswer.release();
        AudioWrongAnswer.release();
        AudioContextMenu.release();
    }
}
