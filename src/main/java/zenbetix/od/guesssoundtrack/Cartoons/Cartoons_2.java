/*
 * Runs one question of a twenty-question cartoon soundtrack quiz. onCreate reads the score,
 * question counters, lives and level id from the launching intent, plays the clip for the current
 * question and fills four title buttons. A correct press adds the question's value to the score
 * and, after a two-second CountDownTimer, relaunches Cartoons_2 with updated extras, so every
 * question is a new activity instance until the counter passes 20 and Victory_cartoons is opened.
 * A wrong press lowers the question's value and costs a life, and Loss opens the game-over or
 * video dialogs once lives reach 0. The hint button dims two wrong options and spends a count kept
 * in SharedPreferences, which a rewarded ad can refill.
 */
package zenbetix.od.guesssoundtrack.Cartoons;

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

import zenbetix.od.guesssoundtrack.Levels_cartoons;
import zenbetix.od.guesssoundtrack.R;
import zenbetix.od.guesssoundtrack.Victory_cartoons;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * Answer checks, hint pairs and question content are all keyed by level, which runs from 1 to 20.
 * Each option listener holds its own list of levels for which that button is right, and the hint
 * listener lists the two options it dims per level. Adding or moving a question means editing the
 * question block, one listener's level list and the hint table together. The class implements
 * View.OnClickListener only for the back button.
 */
public class Cartoons_2 extends Activity implements View.OnClickListener {
    //объявление переменных и компонентов
    TextView allPoints;
    TextView answer;
    ImageView imageView1;
    /**
     * Made invisible by every correct-answer branch, before the buttons are locked.
     */
    ImageView imageHidden;
    Button back;
    Button option1;
    Button option2;
    Button option3;
    Button option4;
    Button help;
    /**
     * Label for helpCount; refreshed after loading, after each hint use and after a refill.
     */
    Button help_count;
    ProgressBar levelProgressBar;
    /**
     * Short effect sounds reused across presses. stop_all_music never touches them, so they still
     * play in dialogs opened after the clips are released; they are released only in onDestroy.
     */
    MediaPlayer AudioRightAnswer;
    MediaPlayer AudioWrongAnswer;
    MediaPlayer AudioContextMenu;
    /**
     * Set only after a correct answer. The quit and back paths cancel it when it exists, so its
     * onFinish does not open the next question after leaving.
     */
    CountDownTimer nextTimer;
    MediaPlayer AudioDownButton;
    /**
     * One player per question: player n holds the clip for level n, and onCreate starts only that
     * one. All twenty are created on every launch and all are released together by stop_all_music.
     */
    MediaPlayer AudioCartoonMusic_1;
    MediaPlayer AudioCartoonMusic_2;
    MediaPlayer AudioCartoonMusic_3;
    MediaPlayer AudioCartoonMusic_4;
    MediaPlayer AudioCartoonMusic_5;
    MediaPlayer AudioCartoonMusic_6;
    MediaPlayer AudioCartoonMusic_7;
    MediaPlayer AudioCartoonMusic_8;
    MediaPlayer AudioCartoonMusic_9;
    MediaPlayer AudioCartoonMusic_10;
    MediaPlayer AudioCartoonMusic_11;
    MediaPlayer AudioCartoonMusic_12;
    MediaPlayer AudioCartoonMusic_13;
    MediaPlayer AudioCartoonMusic_14;
    MediaPlayer AudioCartoonMusic_15;
    MediaPlayer AudioCartoonMusic_16;
    MediaPlayer AudioCartoonMusic_17;
    MediaPlayer AudioCartoonMusic_18;
    MediaPlayer AudioCartoonMusic_19;
    MediaPlayer AudioCartoonMusic_20;
    /**
     * Reassigned by both saveHelp and loadHelp just before use.
     */
    SharedPreferences sPref;
    /**
     * Filled asynchronously by the load callback in onCreate and cleared after each show, so the
     * help and lives paths check it when they open. One loaded ad serves whichever refill, hints
     * or lives, is asked for first.
     */
    private RewardedAd rewardedAd;
    /**
     * Green marks the correct choice, red a wrong one, black the text on either, gray the hint
     * button once it is used or empty.
     */
    int greencolor = Color.GREEN;
    int redcolor = Color.RED;
    int blackcolor = Color.BLACK;
    int graycolor = Color.GRAY;
    /**
     * Hints left. Both this initializer and the help2 extra are overwritten by loadHelp in
     * onCreate, and the count starts at 5 only when nothing is stored.
     */
    int helpCount = 5;
    /**
     * Running score, carried between questions in the name2 extra and shown in allPoints; only
     * correct answers change it.
     */
    int playerPoints = 0;
    /**
     * Value of the current question. It is not carried in extras, so each new question starts at
     * 5; each wrong press and each hint lowers it before a correct answer adds it to playerPoints.
     */
    int points = 5;
    /**
     * Count of questions reached, read from name3 and incremented once in onCreate; drives the
     * progress bar and the end-of-quiz check at 21.
     */
    int levels = 0;
    /**
     * Question number from 1 to 20 that selects the image, options, clip, correct button and hint
     * pair; read from name4 and advanced with wrap-around in onCreate.
     */
    int level = 0;
    /**
     * Passed unchanged to the next question and to Victory_cartoons; onCreate replaces this
     * initializer with the id_level extra, which falls back to 0.
     */
    int id_level = 2;
    /**
     * Lives left, carried in the lifes extra with a fallback of 5; each wrong press subtracts one,
     * and Loss reacts only when it reaches 0.
     */
    int lifes = 5;
    /**
     * Delay in seconds before the next question; the timer is built with secTimer * 1000, so 2
     * gives 2000 ms.
     */
    int secTimer = 2;
    /**
     * Turned into the SharedPreferences key with String.valueOf in both saveHelp and loadHelp, so
     * the key written and the key read are the same string.
     */
    final Integer HELP_COUNT = null;
    // плееры музыки уже остановлены и освобождены
    boolean musicReleased = false;
    /**
     * Order matters here: extras are read first, the counter is checked for the end of the quiz
     * before any question is built, then hints are loaded, the level number is advanced, the
     * matching question is shown with its clip started, and finally the option and hint listeners
     * are attached.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cartoons_2);
        // полноэкранный режим
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // реклама
        AdRequest adRequest = new AdRequest.Builder().build();
        // Loading is asynchronous: rewardedAd stays null until onAdLoaded runs, and a failed load
        // leaves it null, which later routes the help and lives paths to their no-video dialogs.
        RewardedAd.load(this, "ca-app-pub-0000000000000000/0000000000", adRequest,
                new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        rewardedAd = null;
                    }
                    @Override
                    public void onAdLoaded(RewardedAd ad) {
                        rewardedAd = ad;
                    }
                });
        //привязка переменных к компонентам
        answer = findViewById(R.id.answer);
        option1 = findViewById(R.id.option1);
        option2 = findViewById(R.id.option2);
        option3 = findViewById(R.id.option3);
        option4 = findViewById(R.id.option4);
        imageView1 = findViewById(R.id.imageView1);
        imageHidden = findViewById(R.id.imageHidden);
        // привязка веселых звуков к переменным
        AudioDownButton = MediaPlayer.create(this, R.raw.down_button);
        AudioRightAnswer = MediaPlayer.create(this, R.raw.right_answer);
        AudioWrongAnswer = MediaPlayer.create(this, R.raw.wrong_answer);
        AudioContextMenu = MediaPlayer.create(this, R.raw.context_menu);
        // Question n plays cartoon_music_(20 + n) for n from 1 to 19, while question 20 plays
        // cartoon_music_7, matching the multfilm_ image chosen for the same level below.
        AudioCartoonMusic_1 = MediaPlayer.create(this, R.raw.cartoon_music_21);
        AudioCartoonMusic_2 = MediaPlayer.create(this, R.raw.cartoon_music_22);
        AudioCartoonMusic_3 = MediaPlayer.create(this, R.raw.cartoon_music_23);
        AudioCartoonMusic_4 = MediaPlayer.create(this, R.raw.cartoon_music_24);
        AudioCartoonMusic_5 = MediaPlayer.create(this, R.raw.cartoon_music_25);
        AudioCartoonMusic_6 = MediaPlayer.create(this, R.raw.cartoon_music_26);
        AudioCartoonMusic_7 = MediaPlayer.create(this, R.raw.cartoon_music_27);
        AudioCartoonMusic_8 = MediaPlayer.create(this, R.raw.cartoon_music_28);
        AudioCartoonMusic_9 = MediaPlayer.create(this, R.raw.cartoon_music_29);
        AudioCartoonMusic_10 = MediaPlayer.create(this, R.raw.cartoon_music_30);
        AudioCartoonMusic_11 = MediaPlayer.create(this, R.raw.cartoon_music_31);
        AudioCartoonMusic_12 = MediaPlayer.create(this, R.raw.cartoon_music_32);
        AudioCartoonMusic_13 = MediaPlayer.create(this, R.raw.cartoon_music_33);
        AudioCartoonMusic_14 = MediaPlayer.create(this, R.raw.cartoon_music_34);
        AudioCartoonMusic_15 = MediaPlayer.create(this, R.raw.cartoon_music_35);
        AudioCartoonMusic_16 = MediaPlayer.create(this, R.raw.cartoon_music_36);
        AudioCartoonMusic_17 = MediaPlayer.create(this, R.raw.cartoon_music_37);
        AudioCartoonMusic_18 = MediaPlayer.create(this, R.raw.cartoon_music_38);
        AudioCartoonMusic_19 = MediaPlayer.create(this, R.raw.cartoon_music_39);
        AudioCartoonMusic_20 = MediaPlayer.create(this, R.raw.cartoon_music_7);
        //анимации
        final Animation anim8 = AnimationUtils.loadAnimation(this, R.anim.button_alpha);
        final Animation anim10 = AnimationUtils.loadAnimation(this, R.anim.alpha_down_trans);
        final Animation anim11 = AnimationUtils.loadAnimation(this, R.anim.alpha_up_trans);
        // прогресс
        levelProgressBar = findViewById(R.id.levelProgressBar);
        // работа с кнопками выхода в главную и помощи
        back = findViewById(R.id.back);
        back.setOnClickListener(this);
        help = findViewById(R.id.help);
        help_count = findViewById(R.id.help_count);
        // общие очки
        allPoints = findViewById(R.id.allPoints);
        allPoints = findViewById(R.id.allPoints);
        //получение данных из интента
        Intent intent = getIntent();
        // The help label first gets the "help" string extra and is set again from the count after
        // loadHelp below. The counter itself is read as an int from "help2" and then from
        // preferences.
        String name = intent.getStringExtra("help");
        help_count.setText(name);
        helpCount = intent.getIntExtra("help2", 5);
        String name1 = intent.getStringExtra("name");
        allPoints.setText(name1);
        // Extra keys: name is the score text, name2 the score number, name3 the question counter
        // and name4 the last question number. Missing ints fall back to 0, so a first launch
        // starts at counter 1 and question 1.
        playerPoints = intent.getIntExtra("name2", 0);
        levels = intent.getIntExtra("name3", 0);
        level = intent.getIntExtra("name4", 0);
        id_level = intent.getIntExtra("id_level", 0);
        lifes = intent.getIntExtra("lifes", 5);
        // The counter is advanced before the check. A launch carrying name3 = 20 makes it 21, so
        // that launch shows no question and hands the score on, while launches carrying 0 to 19
        // continue.
        if (++levels == 21) {
            // Completing the quiz sends the score text, the score and the level id, the same three
            // extras every game-over path sends.
            Intent intentToVictory_cartoons = new Intent(this, Victory_cartoons.class);
            // остановка всей музыки
            stop_all_music();
            // передача данных в Victory_cartoons
            intentToVictory_cartoons.putExtra("name", allPoints.getText().toString());
            intentToVictory_cartoons.putExtra("name2", playerPoints);
            intentToVictory_cartoons.putExtra("id_level", id_level);
            startActivity(intentToVictory_cartoons);
            finish();
            // finish does not end onCreate by itself; without this return the rest of the method
            // would build a question for an activity that is already finishing.
            return;
        }
        loadHelp();
        help_count.setText(helpCount + "");
        // With no hints left the button is only grayed, not disabled: pressing it still reaches
        // the zero branch of the hint listener, which offers a refill video or says hints are
        // over.
        if (helpCount == 0) {
            help.setTextColor(graycolor);
        }
        // Each counted question adds 5 to the bar: counter 1 shows 5, counter 10 shows 50 and
        // counter 20 shows 100.
        levelProgressBar.setProgress(levels * 5);
        // перезапуск вопросов
        if (++level > 20) {
            // level is advanced from the previous question's number, and anything past 20 starts
            // again at 1. For example name4 = 20 gives 21, reset to 1, while name4 = 0 on a first
            // launch gives 1.
            level = 1;
        }
        //создание вопросов
        // 1 вопрос
        if (level == 1) {
            imageView1.setImageResource(R.drawable.multfilm_21);
            option1.setText(R.string.luck);
            option2.setText(R.string.how_to_train_your_dragon);
            option3.setText(R.string.penguins_of_madagascar);
            option4.setText(R.string.sing_2);
            AudioCartoonMusic_1.start();
        }
        // 2 вопрос
        if (level == 2) {
            imageView1.setImageResource(R.drawable.multfilm_22);
            option1.setText(R.string.moana);
            option2.setText(R.string.puss_in_boots);
            option3.setText(R.string.ice_age_2_the_meltdown);
            option4.setText(R.string.klaus);
            AudioCartoonMusic_2.start();
        }
        // 3 вопрос
        if (level == 3) {
            imageView1.setImageResource(R.drawable.multfilm_23);
            option1.setText(R.string.hercules);
            option2.setText(R.string.inside_out);
            option3.setText(R.string.the_little_mermaid);
            option4.setText(R.string.cars);
            AudioCartoonMusic_3.start();
        }
        // 4 вопрос
        if (level == 4) {
            imageView1.setImageResource(R.drawable.multfilm_24);
            option1.setText(R.string.wall_e);
            option2.setText(R.string.rio);
            option3.setText(R.string.luca);
            option4.setText(R.string.soul);
            AudioCartoonMusic_4.start();
        }
        // 5 вопрос
        if (level == 5) {
            imageView1.setImageResource(R.drawable.multfilm_25);
            option1.setText(R.string.alvin_and_the_chipmunks);
            option2.setText(R.string.madagascar_3);
            option3.setText(R.string.the_croods);
            option4.setText(R.string.the_angry_birds_movie);
            AudioCartoonMusic_5.start();
        }
        // 6 вопрос
        if (level == 6) {
            imageView1.setImageResource(R.drawable.multfilm_26);
            option1.setText(R.string.frozen_fever);
            option2.setText(R.string.mune_guardian_of_the_moon);
            option3.setText(R.string.wreck_it_ralph);
            option4.setText(R.string.the_secret_life_of_pets_2);
            AudioCartoonMusic_6.start();
        }
        // 7 вопрос
        if (level == 7) {
            imageView1.setImageResource(R.drawable.multfilm_27);
            option1.setText(R.string.coco);
            option2.setText(R.string.megamind);
            option3.setText(R.string.the_jungle_book);
            option4.setText(R.string.the_smurfs);
            AudioCartoonMusic_7.start();
        }
        // 8 вопрос
        if (level == 8) {
            imageView1.setImageResource(R.drawable.multfilm_28);
            option1.setText(R.string.up);
            option2.setText(R.string.the_addams_family);
            option3.setText(R.string.trolls);
            option4.setText(R.string.asterix_the_secret_of_the_magic_potion);
            AudioCartoonMusic_8.start();
        }
        // 9 вопрос
        if (level == 9) {
            imageView1.setImageResource(R.drawable.multfilm_29);
            option1.setText(R.string.abominable);
            option2.setText(R.string.luca);
            option3.setText(R.string.sing);
            option4.setText(R.string.spirit_stallion_of_the_cimarron);
            AudioCartoonMusic_9.start();
        }
        // 10 вопрос
        if (level == 10) {
            imageView1.setImageResource(R.drawable.multfilm_30);
            option1.setText(R.string.finding_dory);
            option2.setText(R.string.robots);
            option3.setText(R.string.despicable_me_3);
            option4.setText(R.string.the_polar_express);
            AudioCartoonMusic_10.start();
        }
        // 11 вопрос
        if (level == 11) {
            imageView1.setImageResource(R.drawable.multfilm_31);
            option1.setText(R.string.frozen);
            option2.setText(R.string.minions);
            option3.setText(R.string.the_bad_guys);
            option4.setText(R.string.the_queens_corgi);
            AudioCartoonMusic_11.start();
        }
        // 12 вопрос
        if (level == 12) {
            imageView1.setImageResource(R.drawable.multfilm_32);
            option1.setText(R.string.ferdinand);
            option2.setText(R.string.rango);
            option3.setText(R.string.megamind);
            option4.setText(R.string.peter_rabbit);
            AudioCartoonMusic_12.start();
        }
        // 13 вопрос
        if (level == 13) {
            imageView1.setImageResource(R.drawable.multfilm_33);
            option1.setText(R.string.the_princess_and_the_frog);
            option2.setText(R.string.bolt);
            option3.setText(R.string.stardog_and_turbocat);
            option4.setText(R.string.dr_seuss_the_lorax);
            AudioCartoonMusic_13.start();
        }
        // 14 вопрос
        if (level == 14) {
            imageView1.setImageResource(R.drawable.multfilm_34);
            option1.setText(R.string.the_spongebob_movie_sponge_out_of_water);
            option2.setText(R.string.shrek_forever_after);
            option3.setText(R.string.tangled);
            option4.setText(R.string.rio2);
            AudioCartoonMusic_14.start();
        }
        // 15 вопрос
        if (level == 15) {
            imageView1.setImageResource(R.drawable.multfilm_35);
            option1.setText(R.string.storks);
            option2.setText(R.string.despicable_me_3);
            option3.setText(R.string.monsters_university);
            option4.setText(R.string.toy_story_3);
            AudioCartoonMusic_15.start();
        }
        // 16 вопрос
        if (level == 16) {
            imageView1.setImageResource(R.drawable.multfilm_36);
            option1.setText(R.string.zootopia);
            option2.setText(R.string.ballerina);
            option3.setText(R.string.the_snow_queen);
            option4.setText(R.string.mr_peabody_and_sherman);
            AudioCartoonMusic_16.start();
        }
        // 17 вопрос
        if (level == 17) {
            imageView1.setImageResource(R.drawable.multfilm_37);
            option1.setText(R.string.open_season);
            option2.setText(R.string.rise_of_the_guardians);
            option3.setText(R.string.frozen);
            option4.setText(R.string.the_nut_job);
            AudioCartoonMusic_17.start();
        }
        // 18 вопрос
        if (level == 18) {
            imageView1.setImageResource(R.drawable.multfilm_38);
            option1.setText(R.string.the_little_prince);
            option2.setText(R.string.moana);
            option3.setText(R.string.encanto);
            option4.setText(R.string.sammys_adventures_the_secret_passage);
            AudioCartoonMusic_18.start();
        }
        // 19 вопрос
        if (level == 19) {
            imageView1.setImageResource(R.drawable.multfilm_39);
            option1.setText(R.string.mune_guardian_of_the_moon);
            option2.setText(R.string.epic);
            option3.setText(R.string.coco);
            option4.setText(R.string.a_storks_journey);
            AudioCartoonMusic_19.start();
        }
        // 20 вопрос
        if (level == 20) {
            imageView1.setImageResource(R.drawable.multfilm_7);
            option1.setText(R.string.cars);
            option2.setText(R.string.aladdin);
            option3.setText(R.string.abominable);
            option4.setText(R.string.encanto);
            AudioCartoonMusic_20.start();
        }
        //обработка нажатия на 1 кнопку (ответ)
        option1.setOnClickListener(new View.OnClickListener() {
            // Option 1 is right for questions 2, 7, 11 and 16. Across the four option listeners
            // each level from 1 to 20 appears in exactly one list, so every question has a single
            // right button.
            @Override
            public void onClick(final View view) {
                if (level == 2 || level == 7 || level == 11 || level == 16) {
                    // правильный ответ
                    AudioRightAnswer.start();
                    imageHidden.setVisibility(View.INVISIBLE);
                    answer.setText(R.string.right);
                    // All four options and the hint button are locked at once, so no further press
                    // can change points, lives or hints during the wait.
                    option1.setClickable(false);
                    option2.setClickable(false);
                    option3.setClickable(false);
                    option4.setClickable(false);
                    help.setEnabled(false);
                    option1.setBackgroundColor(greencolor);
                    option1.setTextColor(blackcolor);
                    // The question's remaining value is added: with no hint and no miss that is 5;
                    // after one hint and one wrong press it is 5 - 1 - 1 = 3.
                    playerPoints += points;
                    TextView scores = findViewById(R.id.allPoints);
                    // allPoints is refreshed so the next question receives the new score in the
                    // name text extra as well as the name2 number.
                    scores.setText("" + playerPoints);
                    // The clips are released before the timer starts, so this clip stops while the
                    // answer is shown; the next instance creates its own players.
                    stop_all_music();
                    // A 2000 ms countdown with empty ticks, used only for its onFinish; the marked
                    // answer stays on screen until then.
                    nextTimer = new CountDownTimer(secTimer * 1000, 1000) {
                        public void onTick(long millisUntilFinished) {
                        }
                        public void onFinish() {
                            // The next question is this same activity relaunched with the updated
                            // score, counter, question number, level id and lives; no help extras
                            // are sent, so its hint count comes from preferences.
                            Intent intentToCartoons_2 = new Intent(Cartoons_2.this, Cartoons_2.class);
                            intentToCartoons_2.putExtra("name", allPoints.getText().toString());
                            intentToCartoons_2.putExtra("name2", playerPoints);
                            intentToCartoons_2.putExtra("name3", levels);
                            // level is passed as it is now and the new instance adds one, so
                            // question 7 leads to question 8.
                            intentToCartoons_2.putExtra("name4", level);
                            intentToCartoons_2.putExtra("id_level", id_level);
                            intentToCartoons_2.putExtra("lifes", lifes);
                            startActivity(intentToCartoons_2);
                            finish();
                        }
                    }.start();
                } else {
                    // ошибка
                    AudioWrongAnswer.start();
                    // A miss leaves the other options live so the player can try again; only the
                    // pressed button is locked and painted red.
                    answer.setText(R.string.wrong);
                    view.setClickable(false);
                    option1.setBackgroundColor(redcolor);
                    option1.setTextColor(blackcolor);
                    // With three wrong buttons per question, misses alone can take the value from
                    // 5 down to 2 at most, so a later right answer still adds something.
                    points--;
                    lifes--;
                    // Both decrements must come before Loss, since Loss reads lifes to decide
                    // whether a game-over dialog opens.
                    Loss();
                }
            }
        });
        //обработка нажатия на 2 кнопку (ответ)
        option2.setOnClickListener(new View.OnClickListener() {
            // Option 2 is right for questions 5, 8, 12, 15 and 18; both branches mirror option 1
            // apart from the button painted.
            @Override
            public void onClick(final View view) {
                if (level == 5 || level == 8 || level == 12 || level == 15 || level == 18) {
                    //правильный ответ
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
                    playerPoints += points;
                    TextView scores = findViewById(R.id.allPoints);
                    scores.setText("" + playerPoints);
                    stop_all_music();
                    nextTimer = new CountDownTimer(secTimer * 1000, 1000) {
                        public void onTick(long millisUntilFinished) {
                        }
                        public void onFinish() {
                            Intent intentToCartoons_2 = new Intent(Cartoons_2.this, Cartoons_2.class);
                            intentToCartoons_2.putExtra("name", allPoints.getText().toString());
                            intentToCartoons_2.putExtra("name2", playerPoints);
                            intentToCartoons_2.putExtra("name3", levels);
                            intentToCartoons_2.putExtra("name4", level);
                            intentToCartoons_2.putExtra("id_level", id_level);
                            intentToCartoons_2.putExtra("lifes", lifes);
                            startActivity(intentToCartoons_2);
                            finish();
                        }
                    }.start();
                } else {
                    // ошибка
                    AudioWrongAnswer.start();
                    answer.setText(R.string.wrong);
                    view.setClickable(false);
                    option2.setBackgroundColor(redcolor);
                    option2.setTextColor(blackcolor);
                    points--;
                    lifes--;
                    Loss();
                }
            }
        });
        //обработка нажатия на 3 кнопку (ответ)
        option3.setOnClickListener(new View.OnClickListener() {
            // Option 3 holds the most answers, seven of the twenty questions; its branches match
            // option 1 apart from the button painted.
            @Override
            public void onClick(final View view) {
                if (level == 1 || level == 4 || level == 9 || level == 10 || level == 14 || level == 17 || level == 19) {
                    //правильный ответ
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
                    playerPoints += points;
                    TextView scores = findViewById(R.id.allPoints);
                    scores.setText("" + playerPoints);
                    stop_all_music();
                    nextTimer = new CountDownTimer(secTimer * 1000, 1000) {
                        public void onTick(long millisUntilFinished) {
                        }
                        public void onFinish() {
                            Intent intentToCartoons_2 = new Intent(Cartoons_2.this, Cartoons_2.class);
                            intentToCartoons_2.putExtra("name", allPoints.getText().toString());
                            intentToCartoons_2.putExtra("name2", playerPoints);
                            intentToCartoons_2.putExtra("name3", levels);
                            intentToCartoons_2.putExtra("name4", level);
                            intentToCartoons_2.putExtra("id_level", id_level);
                            intentToCartoons_2.putExtra("lifes", lifes);
                            startActivity(intentToCartoons_2);
                            finish();
                        }
                    }.start();
                } else {
                    // ошибка
                    AudioWrongAnswer.start();
                    answer.setText(R.string.wrong);
                    view.setClickable(false);
                    option3.setBackgroundColor(redcolor);
                    option3.setTextColor(blackcolor);
                    points--;
                    lifes--;
                    Loss();
                }
            }
        });
        //обработка нажатия на 4 кнопку (ответ)
        option4.setOnClickListener(new View.OnClickListener() {
            // Option 4 is right for questions 3, 6, 13 and 20, completing the twenty levels spread
            // over the four listeners.
            @Override
            public void onClick(final View view) {
                if (level == 3 || level == 6 || level == 13 || level == 20) {
                    // правильный ответ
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
                    playerPoints += points;
                    TextView scores = findViewById(R.id.allPoints);
                    scores.setText("" + playerPoints);
                    stop_all_music();
                    nextTimer = new CountDownTimer(secTimer * 1000, 1000) {
                        public void onTick(long millisUntilFinished) {
                        }
                        public void onFinish() {
                            Intent intentToCartoons_2 = new Intent(Cartoons_2.this, Cartoons_2.class);
                            intentToCartoons_2.putExtra("name", allPoints.getText().toString());
                            intentToCartoons_2.putExtra("name2", playerPoints);
                            intentToCartoons_2.putExtra("name3", levels);
                            intentToCartoons_2.putExtra("name4", level);
                            intentToCartoons_2.putExtra("id_level", id_level);
                            intentToCartoons_2.putExtra("lifes", lifes);
                            startActivity(intentToCartoons_2);
                            finish();
                        }
                    }.start();
                } else {
                    //  ошибка
                    AudioWrongAnswer.start();
                    answer.setText(R.string.wrong);
                    view.setClickable(false);
                    option4.setBackgroundColor(redcolor);
                    option4.setTextColor(blackcolor);
                    points--;
                    lifes--;
                    Loss();
                }
            }
        });
        //обработка нажатия на кнопку помощи
        help.setOnClickListener(new View.OnClickListener() {
            // Spends one hint to dim the two wrong options listed for the current level, or, when
            // the count is 0, opens a refill or a no-hints dialog.
            @Override
            public void onClick(View view) {
                // создание помощи
                if (helpCount != 0) {
                    AudioDownButton.start();
                    // For every level both dimmed options are wrong ones; no level's pair includes
                    // its correct button, so a hint leaves the right answer and one wrong option.
                    // Dimmed buttons get alpha 0.5 and stop taking clicks.
                    if (level == 1) {
                        option1.setClickable(false);
                        option2.setClickable(false);
                        option1.setAlpha(0.5f);
                        option2.setAlpha(0.5f);
                    }
                    if (level == 2) {
                        option2.setClickable(false);
                        option3.setClickable(false);
                        option2.setAlpha(0.5f);
                        option3.setAlpha(0.5f);
                    }
                    if (level == 3) {
                        option1.setClickable(false);
                        option3.setClickable(false);
                        option1.setAlpha(0.5f);
                        option3.setAlpha(0.5f);
                    }
                    if (level == 4) {
                        option1.setClickable(false);
                        option4.setClickable(false);
                        option1.setAlpha(0.5f);
                        option4.setAlpha(0.5f);
                    }
                    if (level == 5) {
                        option3.setClickable(false);
                        option4.setClickable(false);
                        option3.setAlpha(0.5f);
                        option4.setAlpha(0.5f);
                    }
                    if (level == 6) {
                        option1.setClickable(false);
                        option2.setClickable(false);
                        option1.setAlpha(0.5f);
                        option2.setAlpha(0.5f);
                    }
                    if (level == 7) {
                        option2.setClickable(false);
                        option4.setClickable(false);
                        option2.setAlpha(0.5f);
                        option4.setAlpha(0.5f);
                    }
                    if (level == 8) {
                        option1.setClickable(false);
                        option4.setClickable(false);
                        option1.setAlpha(0.5f);
                        option4.setAlpha(0.5f);
                    }
                    if (level == 9) {
                        option2.setClickable(false);
                        option4.setClickable(false);
                        option2.setAlpha(0.5f);
                        option4.setAlpha(0.5f);
                    }
                    if (level == 10) {
                        option1.setClickable(false);
                        option2.setClickable(false);
                        option1.setAlpha(0.5f);
                        option2.setAlpha(0.5f);
                    }
                    if (level == 11) {
                        option3.setClickable(false);
                        option4.setClickable(false);
                        option3.setAlpha(0.5f);
                        option4.setAlpha(0.5f);
                    }
                    if (level == 12) {
                        option1.setClickable(false);
                        option3.setClickable(false);
                        option1.setAlpha(0.5f);
                        option3.setAlpha(0.5f);
                    }
                    if (level == 13) {
                        option2.setClickable(false);
                        option3.setClickable(false);
                        option2.setAlpha(0.5f);
                        option3.setAlpha(0.5f);
                    }
                    if (level == 14) {
                        option2.setClickable(false);
                        option4.setClickable(false);
                        option2.setAlpha(0.5f);
                        option4.setAlpha(0.5f);
                    }
                    if (level == 15) {
                        option1.setClickable(false);
                        option4.setClickable(false);
                        option1.setAlpha(0.5f);
                        option4.setAlpha(0.5f);
                    }
                    if (level == 16) {
                        option2.setClickable(false);
                        option3.setClickable(false);
                        option2.setAlpha(0.5f);
                        option3.setAlpha(0.5f);
                    }
                    if (level == 17) {
                        option1.setClickable(false);
                        option4.setClickable(false);
                        option1.setAlpha(0.5f);
                        option4.setAlpha(0.5f);
                    }
                    if (level == 18) {
                        option1.setClickable(false);
                        option3.setClickable(false);
                        option1.setAlpha(0.5f);
                        option3.setAlpha(0.5f);
                    }
                    if (level == 19) {
                        option1.setClickable(false);
                        option2.setClickable(false);
                        option1.setAlpha(0.5f);
                        option2.setAlpha(0.5f);
                    }
                    if (level == 20) {
                        option2.setClickable(false);
                        option3.setClickable(false);
                        option2.setAlpha(0.5f);
                        option3.setAlpha(0.5f);
                    }
                    // The hint button is locked after one use, so each question allows at most one
                    // hint.
                    view.setClickable(false);
                    help.setTextColor(graycolor);
                    help.startAnimation(anim8);
                    // The decrement is saved at once, so spent hints stay spent across questions
                    // and app restarts, since each new question reloads the count in onCreate.
                    helpCount--;
                    saveHelp();
                    // This local help is the counter label and shadows the help button field for
                    // the rest of the block.
                    TextView help = findViewById(R.id.help_count);
                    help.setText("" + helpCount);
                    help_count.startAnimation(anim10);
                    // The listener chains the counter animations: when anim10 ends, anim11 starts
                    // on the same label.
                    anim10.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }
                        @Override
                        public void onAnimationEnd(Animation animation) {
                            help_count.startAnimation(anim11);
                        }
                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                    // A hint also lowers the question's value, so a correct answer after a hint
                    // adds 4 instead of 5.
                    points--;
                } else {
                    // помощь закончилась: предложить рекламу или сообщить об окончании
                    if (rewardedAd != null) {
                        // The two checks are separate ifs, but at most one matches, because
                        // opening the dialog does not change rewardedAd.
                        help_off();
                    }
                    if (rewardedAd == null) {
                        help_off_end();
                    }
                }
            }
        });
    }
    /**
     * super.onBackPressed is not called, so back never closes the question by itself; only the
     * leaving button of the quit dialog finishes it.
     */
    public void onBackPressed() {
        // вызов меню при нажатии кнопки назад
        AudioContextMenu.start();
        openQuitDialog();
    }
    /**
     * The positive button is labelled no and only plays a click as the dialog closes; the negative
     * button, labelled yes, leaves. Unlike the back button, leaving here finishes without opening
     * Levels_cartoons.
     */
    private void openQuitDialog() {
        AlertDialog.Builder quitDialog = new AlertDialog.Builder(this);
        quitDialog.setTitle(R.string.exit);
        quitDialog.setPositiveButton(R.string.no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AudioDownButton.start();
            }
        });
        quitDialog.setNegativeButton(R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AudioDownButton.start();
                stop_all_music();
                // The timer exists only after a correct answer; cancelling it keeps its onFinish
                // from launching the next question after this one is gone.
                if (nextTimer != null) nextTimer.cancel();
                finish();
            }
        });
        quitDialog.show();
    }

    @Override
    public void onClick(View view) {
        // Only the back button is registered with this listener; every other view uses its own
        // anonymous listener.
        switch (view.getId()) {
            case R.id.back:
                AudioDownButton.start();
                stop_all_music();
                // Returning to the level list releases the clips first and drops any pending
                // next-question timer before finishing.
                startActivity(new Intent(this, Levels_cartoons.class));
                if (nextTimer != null) nextTimer.cancel();
                finish();
                break;
        }
    }
    /**
     * This is called after every wrong answer and when the lives video is closed, but does
     * nothing until lifes hits 0. It then offers a video if one is loaded, or ends the game.
     */
    private void Loss() {
        // Both checks need lifes exactly 0. With 5 lives and no refill, the fifth miss in the quiz
        // opens one of the two dialogs, and rewardedAd at that moment decides whether a video is
        // offered.
        if (lifes == 0 && rewardedAd != null) {
            // интерфейс рекламы жизней
            lifes_off();
        }
        if (lifes == 0 && rewardedAd == null) {
            // реклама не загружена
            lifes_off_end();
        }
    }
    /**
     * First game-over dialog when a video is loaded. It cannot be dismissed without a choice:
     * restoring opens the watch_video confirmation, and ending goes to Victory_cartoons.
     */
    public void lifes_off() {
        // отображение рекламы жизней
        AlertDialog.Builder adb = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
        // заголовок
        adb.setTitle(R.string.lifes_ended).
                //сообщение
                        setMessage(R.string.lifes_question_films).
                //иконка
                        setIcon(R.drawable.life).
                //запрет скрытия кнопками
                        setCancelable(false).
                //кнопка для просмотра рекламы
                        setNegativeButton(R.string.lifes_restore, new DialogInterface.OnClickListener() {
                    // The clips are released before the video confirmation, so if play continues
                    // after a reward the question has no music.
                    public void onClick(DialogInterface dialog, int id) {
                        AudioDownButton.start();
                        stop_all_music();
                        watch_video();
                        dialog.cancel();
                    }
                })
                // кнопка при отказе на просмотр рекламы
                .setPositiveButton(R.string.lifes_end, new DialogInterface.OnClickListener() {
                    // Ending here sends only score text, score and level id; the question counter
                    // and lives are not passed on.
                    public void onClick(DialogInterface dialog, int id) {
                        AudioDownButton.start();
                        stop_all_music();
                        dialog.cancel();
                        Intent intentToVictory_cartoons = new Intent(Cartoons_2.this,
                                Victory_cartoons.class);
                        intentToVictory_cartoons.putExtra("name", allPoints.getText().toString());
                        intentToVictory_cartoons.putExtra("name2", playerPoints);
                        intentToVictory_cartoons.putExtra("id_level", id_level);
                        startActivity(intentToVictory_cartoons);
                        finish();
                    }
                });
        // создание нового диалогового окна
        AlertDialog alert = adb.create();
        //отображение диалогового окна
        alert.show();
        //настройка кнопок
        Button negativeButton = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
        // getButton is called only after show, since the dialog creates its buttons when shown.
        // Each button then gets padding 15 by 5 and the bluebutton drawable as its background.
        negativeButton.setBackgroundColor(Color.rgb(14, 47, 65));
        negativeButton.setPadding(15, 5, 15, 5);
        negativeButton.setBackground(getResources().getDrawable(R.drawable.bluebutton));
        Button positiveButton = alert.getButton(DialogInterface.BUTTON_POSITIVE);
        positiveButton.setBackgroundColor(Color.rgb(14, 47, 65));
        positiveButton.setPadding(15, 5, 15, 5);
        positiveButton.setBackground(getResources().getDrawable(R.drawable.bluebutton));
    }
    // жизни закончились, реклама не загружена
    public void lifes_off_end() {
        // Game-over dialog when no video is loaded: its single button ends the quiz and opens
        // Victory_cartoons with the same extras as the other game-over paths.
        AlertDialog.Builder adb = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
        adb.setTitle(R.string.lifes_ended).
                setMessage(R.string.lifes_question_films2).
                setIcon(R.drawable.life).
                setCancelable(false).
                setPositiveButton(R.string.lifes_end, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        AudioDownButton.start();
                        stop_all_music();
                        dialog.cancel();
                        Intent intentToVictory_cartoons = new Intent(Cartoons_2.this,
                                Victory_cartoons.class);
                        intentToVictory_cartoons.putExtra("name", allPoints.getText().toString());
                        intentToVictory_cartoons.putExtra("name2", playerPoints);
                        intentToVictory_cartoons.putExtra("id_level", id_level);
                        startActivity(intentToVictory_cartoons);
                        finish();
                    }
                });
        AlertDialog alert = adb.create();
        alert.show();
        Button positiveButton = alert.getButton(DialogInterface.BUTTON_POSITIVE);
        positiveButton.setBackgroundColor(Color.rgb(14, 47, 65));
        positiveButton.setPadding(15, 5, 15, 5);
        positiveButton.setBackground(getResources().getDrawable(R.drawable.bluebutton));
    }
    /**
     * Second confirmation before the lives video. Yes shows the ad if it is still loaded; no ends
     * the quiz like the ending button of lifes_off.
     */
    public void watch_video() {
        AlertDialog.Builder adb = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
        adb.setTitle(R.string.lifes_ended).
                setMessage(R.string.lifes_watch_video).
                setIcon(R.drawable.life).
                setCancelable(false).
                setNegativeButton(R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        AudioDownButton.start();
                        stop_all_music();
                        //реклама
                        if (rewardedAd != null) {
                            Activity activityContext = Cartoons_2.this;
                            // Only an earned reward refills lifes, to the same starting value of 5
                            // used by the intent default, and play continues on the current
                            // question. Closing the video calls Loss, so with lifes still at 0
                            // the game-over dialog comes back, this time without the video offer.
                            rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    Loss();
                                }
                            });
                            rewardedAd.show(activityContext, rewardItem -> {
                                lifes = 5;
                            });
                            // A RewardedAd object is shown only once, so the field is cleared
                            // right after show; a new ad is loaded only when the next question
                            // instance starts.
                            rewardedAd = null;
                        }
                        dialog.cancel();
                    }
                })
                // кнопка завершения при отказе на просмотр рекламы
                .setPositiveButton(R.string.no, new DialogInterface.OnClickListener() {
                    // Declining the video ends the quiz with the current score.
                    public void onClick(DialogInterface dialog, int id) {
                        AudioDownButton.start();
                        stop_all_music();
                        dialog.cancel();
                        Intent intentToVictory_cartoons = new Intent(Cartoons_2.this,
                                Victory_cartoons.class);
                        intentToVictory_cartoons.putExtra("name", allPoints.getText().toString());
                        intentToVictory_cartoons.putExtra("name2", playerPoints);
                        intentToVictory_cartoons.putExtra("id_level", id_level);
                        startActivity(intentToVictory_cartoons);
                        finish();
                    }
                });
        AlertDialog alert = adb.create();
        alert.show();
        Button negativeButton = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
        negativeButton.setBackgroundColor(Color.rgb(14, 47, 65));
        negativeButton.setPadding(15, 5, 15, 5);
        negativeButton.setBackground(getResources().getDrawable(R.drawable.bluebutton));
        Button positiveButton = alert.getButton(DialogInterface.BUTTON_POSITIVE);
        positiveButton.setBackgroundColor(Color.rgb(14, 47, 65));
        positiveButton.setPadding(15, 5, 15, 5);
        positiveButton.setBackground(getResources().getDrawable(R.drawable.bluebutton));
    }
    // реклама помощи
    public void help_off() {
        // Hint refill offer, opened from the hint button when the count is 0 and an ad is loaded.
        // Declining only closes the dialog and leaves the question playable without hints.
        AlertDialog.Builder adb = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
        adb.setTitle(R.string.help_ended).
                setMessage(R.string.help_question).
                setIcon(R.drawable.help).
                setCancelable(false).
                setNegativeButton(R.string.help_restore, new DialogInterface.OnClickListener() {
                    // The zero-count branch of the hint listener never locks the hint button, so
                    // after a refill the hint can still be used on this same question.
                    public void onClick(DialogInterface dialog, int id) {
                        AudioDownButton.start();
                        stop_all_music();
                        //реклама
                        if (rewardedAd != null) {
                            Activity activityContext = Cartoons_2.this;
                            // As with lives, helpCount is refilled to 5 only in the reward
                            // callback, which also writes it to SharedPreferences and the label.
                            rewardedAd.show(activityContext, rewardItem -> {
                                helpCount = 5;
                                saveHelp();
                                help_count.setText(helpCount + "");
                            });
                            // Cleared after showing, so a game-over later on this question finds
                            // no video and opens the no-video dialog.
                            rewardedAd = null;
                        }
                        TextView help_count = findViewById(R.id.help_count);
                        // The label is refreshed in both branches, so it shows 5 after an earned
                        // reward and the old value otherwise.
                        help_count.setText("" + helpCount);
                        dialog.cancel();
                    }
                })
                .setPositiveButton(R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        AudioDownButton.start();
                        dialog.cancel();
                    }
                });
        AlertDialog alert = adb.create();
        alert.show();
        Button negativeButton = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
        negativeButton.setBackgroundColor(Color.rgb(14, 47, 65));
        negativeButton.setPadding(15, 5, 15, 5);
        negativeButton.setBackground(getResources().getDrawable(R.drawable.bluebutton));
        Button positiveButton = alert.getButton(DialogInterface.BUTTON_POSITIVE);
        positiveButton.setBackgroundColor(Color.rgb(14, 47, 65));
        positiveButton.setPadding(15, 5, 15, 5);
        positiveButton.setBackground(getResources().getDrawable(R.drawable.bluebutton));
    }
    /**
     * Shown when hints are at 0 and no video is loaded; its only button closes it and no state
     * changes.
     */
    public void help_off_end() {
        AlertDialog.Builder adb = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
        adb.setTitle(R.string.help_ended).
                setIcon(R.drawable.help).
                setCancelable(false).
                setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        AudioDownButton.start();
                        dialog.cancel();
                    }
                });
        AlertDialog alert = adb.create();
        alert.show();
        Button positiveButton = alert.getButton(DialogInterface.BUTTON_POSITIVE);
        positiveButton.setBackgroundColor(Color.rgb(14, 47, 65));
        positiveButton.setPadding(15, 5, 15, 5);
        positiveButton.setBackground(getResources().getDrawable(R.drawable.bluebutton));
    }
    /**
     * Releases all twenty clip players at once, whichever one was playing. The first call on an
     * instance does the work; every later call, such as the one in onDestroy after an exit path,
     * returns at once.
     */
    public void stop_all_music(){
        // повторная остановка освобождённых плееров бросает исключение
        if (musicReleased) {
            return;
        }
        musicReleased = true;
        // Each player is stopped and then released; after release a player must not be used again,
        // which is why the flag above guards every later call.
        AudioCartoonMusic_1.stop();
        AudioCartoonMusic_1.release();
        AudioCartoonMusic_2.stop();
        AudioCartoonMusic_2.release();
        AudioCartoonMusic_3.stop();
        AudioCartoonMusic_3.release();
        AudioCartoonMusic_4.stop();
        AudioCartoonMusic_4.release();
        AudioCartoonMusic_5.stop();
        AudioCartoonMusic_5.release();
        AudioCartoonMusic_6.stop();
        AudioCartoonMusic_6.release();
        AudioCartoonMusic_7.stop();
        AudioCartoonMusic_7.release();
        AudioCartoonMusic_8.stop();
        AudioCartoonMusic_8.release();
        AudioCartoonMusic_9.stop();
        AudioCartoonMusic_9.release();
        AudioCartoonMusic_10.stop();
        AudioCartoonMusic_10.release();
        AudioCartoonMusic_11.stop();
        AudioCartoonMusic_11.release();
        AudioCartoonMusic_12.stop();
        AudioCartoonMusic_12.release();
        AudioCartoonMusic_13.stop();
        AudioCartoonMusic_13.release();
        AudioCartoonMusic_14.stop();
        AudioCartoonMusic_14.release();
        AudioCartoonMusic_15.stop();
        AudioCartoonMusic_15.release();
        AudioCartoonMusic_16.stop();
        AudioCartoonMusic_16.release();
        AudioCartoonMusic_17.stop();
        AudioCartoonMusic_17.release();
        AudioCartoonMusic_18.stop();
        AudioCartoonMusic_18.release();
        AudioCartoonMusic_19.stop();
        AudioCartoonMusic_19.release();
        AudioCartoonMusic_20.stop();
        AudioCartoonMusic_20.release();
    }
    // сохранение количества помощи
    private void saveHelp() {
        // Writes the count to the help_count preferences file. commit writes synchronously, so the
        // value is stored before the next question's onCreate calls loadHelp.
        sPref = getSharedPreferences("help_count", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putInt(String.valueOf(HELP_COUNT), helpCount);
        ed.commit();
    }
    // загрузка количества помощи
    private void loadHelp() {
        // Reads from the same file and key that saveHelp writes; 5 is used when nothing has been
        // saved yet, so a first-time player starts with five hints.
        sPref = getSharedPreferences("help_count", MODE_PRIVATE);
        this.helpCount = sPref.getInt(String.valueOf(HELP_COUNT), 5);
    }

    /**
     * stop_all_music returns at once if an exit path already ran it. The four effect players are
     * released only here, after which they must not be started again.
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
