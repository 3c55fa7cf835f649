/*
 * Runs one question of a twenty-question quiz: a soundtrack plays, the player picks the matching
 * title from four buttons, and the activity then relaunches itself for the next question. State
 * moves between questions only through Intent extras (score text, score, question counter,
 * question index, id_level, lives). The hint count is the exception: saveHelp and loadHelp keep it
 * in SharedPreferences. onCreate builds the screen for the current index and wires the four answer
 * handlers, the hint button and the back button; a correct answer adds the remaining points and
 * starts a two-second timer that launches the next instance. Wrong answers cost a life, and at
 * zero lives Loss picks between a rewarded-ad restore dialog and an end dialog, both of which can
 * lead to Victory_cartoons. Every exit path calls stop_all_music, and a flag makes the repeat call
 * from onDestroy do nothing.
 */
package zenbetix.od.guesssoundtrack.Cartoons;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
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
 * Implements View.OnClickListener only for the back button; the answer buttons, the hint button
 * and every dialog button use their own anonymous listeners.
 */
public class Cartoons_1 extends Activity implements View.OnClickListener {

    /**
     * imageHidden is made invisible only after a correct answer and is never shown again by this
     * class.
     */
    ImageView imageView1, imageHidden;
    TextView answer, allPoints;
    Button option1, option2, option3, option4, back, help;
    ProgressBar levelProgressBar;

    /**
     * Assigned only by a correct answer, so it stays null until then; both exit paths check for
     * null before cancelling it. Cancelling matters because a pending onFinish would otherwise
     * start a new question after the player has left.
     */
    CountDownTimer nextTimer;
    // объявляем переменные для звуковых файлов
    MediaPlayer AudioContextMenu, AudioDownButton, AudioCartoonMusic_1, AudioCartoonMusic_2, AudioCartoonMusic_3,
            AudioCartoonMusic_4, AudioCartoonMusic_5, AudioCartoonMusic_6, AudioCartoonMusic_7, AudioCartoonMusic_8,
            AudioCartoonMusic_9, AudioCartoonMusic_10, AudioCartoonMusic_11, AudioCartoonMusic_12,
            AudioCartoonMusic_13, AudioCartoonMusic_14, AudioCartoonMusic_15, AudioCartoonMusic_16,
            AudioCartoonMusic_17, AudioCartoonMusic_18, AudioCartoonMusic_19, AudioCartoonMusic_20,
            AudioRightAnswer, AudioWrongAnswer;

    // зарезервированные цвета
    int greencolor = 0xFF00FF00;
    /**
     * Colours are ARGB ints with full alpha FF: red marks a wrong pick, green a right one, black
     * the text on either, and gray the hint label once it can no longer be used.
     */
    int redcolor = 0xFFFF0000;
    int blackcolor = 0xFF000000;
    int graycolor = 0xFF888888;

    /**
     * Shows the hint count. It is typed as a Button here, and the hint handler also looks it up as
     * a TextView local; both refer to the same view.
     */
    Button help_count;
    /**
     * Null until the load callback in onCreate delivers an ad, and set back to null right after
     * each show, so a non-null value also means the ad has not been shown yet. Only one ad is
     * requested per activity instance.
     */
    private RewardedAd rewardedAd;
    SharedPreferences sPref;
    /**
     * Remaining hints. The value read from the extras is replaced by loadHelp in onCreate, so the
     * persisted preference is the one that counts.
     */
    int helpCount = 5;
    /**
     * Running total score, carried to the next question as "name2" and to Victory_cartoons on
     * every ending.
     */
    int playerPoints = 0;
    /**
     * Points this question can still award. It starts at 5, and each wrong pick and the hint take
     * one off. With three wrong picks and the hint used, a correct answer adds 5 - 3 - 1 = 1.
     */
    int points = 5;
    /**
     * Count of questions reached, carried as "name3". onCreate raises it once, it drives the
     * progress bar, and the round ends when it reaches 21.
     */
    int levels = 0;
    /**
     * Index of the question shown, 1 to 20, carried as "name4". It selects the image, the titles
     * and the music, which button is correct, and which pair the hint disables.
     */
    int level = 0;
    /**
     * Not used for any decision here; it is only read from the extras and passed on to the next
     * question or to Victory_cartoons.
     */
    int id_level = 1;
    /**
     * Lives carried across questions as "lifes". Loss acts only when this is exactly 0.
     */
    int lifes = 5;
    /**
     * Seconds to wait before the next question; multiplied by 1000 it gives the 2000 ms passed to
     * CountDownTimer.
     */
    int secTimer = 2;
    /**
     * Always null, so String.valueOf turns it into the text "null", which saveHelp and loadHelp
     * both use as the preference key. A different key would leave earlier saved counts unread and
     * fall back to the default 5.
     */
    final Integer HELP_COUNT = null;
    // плееры музыки уже остановлены и освобождены
    boolean musicReleased = false;


    /**
     * Reads the carried state, advances both counters, and then either ends the round or sets up
     * question number level. The ad load starts first and completes asynchronously, so rewardedAd
     * may still be null when the first dialog checks it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, or those lookups find no views.
        setContentView(R.layout.cartoons_1);

        //устанавливаем полноэкранный режим
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //загружаем рекламу с наградой
        AdRequest adRequest = new AdRequest.Builder().build();
        // The callbacks only store or clear the ad, and nothing retries after a failed load. After
        // a failure, every later check in this instance takes the no-ad branch.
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


        // обозначаем переменным кнопки и изображение
        answer = findViewById(R.id.answer);
        option1 = findViewById(R.id.option1);
        option2 = findViewById(R.id.option2);
        option3 = findViewById(R.id.option3);
        option4 = findViewById(R.id.option4);
        imageView1 = findViewById(R.id.imageView1);
        imageHidden = findViewById(R.id.imageHidden);

        // загружаем в переменные звуковые файлы
        AudioDownButton = MediaPlayer.create(this, R.raw.down_button);
        // The effect players are released only in onDestroy, not in stop_all_music, so dialog
        // buttons can still play their sounds after the soundtracks are gone.
        AudioRightAnswer = MediaPlayer.create(this, R.raw.right_answer);
        AudioWrongAnswer = MediaPlayer.create(this, R.raw.wrong_answer);

        AudioContextMenu = MediaPlayer.create(this, R.raw.context_menu);

        // All twenty soundtracks are created on every question even though only the one for level
        // is started. stop_all_music releases all of them together.
        AudioCartoonMusic_1 = MediaPlayer.create(this, R.raw.cartoon_music_1);
        AudioCartoonMusic_2 = MediaPlayer.create(this, R.raw.cartoon_music_2);
        AudioCartoonMusic_3 = MediaPlayer.create(this, R.raw.cartoon_music_3);
        AudioCartoonMusic_4 = MediaPlayer.create(this, R.raw.cartoon_music_4);
        AudioCartoonMusic_5 = MediaPlayer.create(this, R.raw.cartoon_music_5);
        AudioCartoonMusic_6 = MediaPlayer.create(this, R.raw.cartoon_music_6);
        AudioCartoonMusic_7 = MediaPlayer.create(this, R.raw.cartoon_music_7);
        AudioCartoonMusic_8 = MediaPlayer.create(this, R.raw.cartoon_music_8);
        AudioCartoonMusic_9 = MediaPlayer.create(this, R.raw.cartoon_music_9);
        AudioCartoonMusic_10 = MediaPlayer.create(this, R.raw.cartoon_music_10);
        AudioCartoonMusic_11 = MediaPlayer.create(this, R.raw.cartoon_music_11);
        AudioCartoonMusic_12 = MediaPlayer.create(this, R.raw.cartoon_music_12);
        AudioCartoonMusic_13 = MediaPlayer.create(this, R.raw.cartoon_music_13);
        AudioCartoonMusic_14 = MediaPlayer.create(this, R.raw.cartoon_music_14);
        AudioCartoonMusic_15 = MediaPlayer.create(this, R.raw.cartoon_music_15);
        AudioCartoonMusic_16 = MediaPlayer.create(this, R.raw.cartoon_music_16);
        AudioCartoonMusic_17 = MediaPlayer.create(this, R.raw.cartoon_music_17);
        AudioCartoonMusic_18 = MediaPlayer.create(this, R.raw.cartoon_music_18);
        AudioCartoonMusic_19 = MediaPlayer.create(this, R.raw.cartoon_music_19);
        AudioCartoonMusic_20 = MediaPlayer.create(this, R.raw.cartoon_music_20);


        // назначаем переменным эффекты анимации
        Animation anim8 = AnimationUtils.loadAnimation(this, R.anim.button_alpha);
        // The hint handler plays anim10 on the counter, and anim10's end listener then starts
        // anim11 on the same view.
        Animation anim10 = AnimationUtils.loadAnimation(this, R.anim.alpha_down_trans);
        Animation anim11 = AnimationUtils.loadAnimation(this, R.anim.alpha_up_trans);

        // создаем прогрессбар уровня и активируем кнопки
        levelProgressBar = findViewById(R.id.levelProgressBar);
        // back is routed to this activity's own onClick, which opens Levels_cartoons directly.
        back = findViewById(R.id.back);
        back.setOnClickListener(this);
        help = findViewById(R.id.help);
        help_count = findViewById(R.id.help_count);
        allPoints = findViewById(R.id.allPoints);

        // обозначаем позицию текстового поля
        allPoints = findViewById(R.id.allPoints);
        //получаем данные из предыдущего активити
        Intent intent = getIntent();
        // The "help" text is shown only until the persisted count overwrites it a few steps below.
        String help2 = intent.getStringExtra("help");
        help_count.setText(help2);
        // Also replaced by loadHelp below. Next-question intents send neither "help" nor "help2",
        // so after the first question both fall back to their defaults anyway.
        helpCount = intent.getIntExtra("help2", 5);
        String player = intent.getStringExtra("name");
        allPoints.setText(player);
        playerPoints = intent.getIntExtra("name2", 0);
        levels = intent.getIntExtra("name3", 0);
        level = intent.getIntExtra("name4", 0);
        // Defaults to 0 here even though the field starts at 1, so a caller that omits it passes 0
        // on.
        id_level = intent.getIntExtra("id_level", 0);
        // Lives default to 5 when the extra is absent, as on a first launch.
        lifes = intent.getIntExtra("lifes", 5);
        //увеличиваем уровень
        levels = levels + 1;
        // A first launch without "name3" gives 0 + 1 = 1. After the twentieth correct answer the
        // relaunch carries 20, which becomes 21 and goes straight to Victory_cartoons without
        // showing a question.
        if (levels == 21) {
            Intent intent2 = new Intent(Cartoons_1.this, Victory_cartoons.class);

            // No soundtrack has started yet, but this still releases the twenty players created
            // above and sets the flag, so the onDestroy that follows finish skips them.
            stop_all_music();

            intent2.putExtra("name", allPoints.getText().toString());
            intent2.putExtra("name2", playerPoints);
            intent2.putExtra("id_level", id_level);
            startActivity(intent2);
            finish();
            // Returning after finish stops the rest of onCreate from starting music and wiring
            // buttons on an activity that is already closing.
            return;
        }
        // Loads the persisted count here, after the early return, so the round-end path never
        // reads preferences.
        loadHelp(); //загружаем начальное количество подсказок
        help_count.setText(helpCount + "");
        // At zero the label is only grayed. The button stays clickable, so pressing it reaches the
        // ad or no-ad branch of the hint handler.
        if (helpCount == 0) {
            help.setTextColor(graycolor); //заменяем цвет текста
        }
        // With levels from 1 to 20 this sets 5 to 100; for example, the eighth question shows 40.
        levelProgressBar.setProgress(levels * 5); //увеличиваем шкалу уровня

        //делаем прогрессирование с 1 по 20 уровень
        level = level + 1;
        // A first launch without "name4" gives 0 + 1 = 1. When both counters start from 0 they
        // rise together, and the levels check above ends the round before level could pass 20.
        if (level > 20) {
            level = 1;
        }
        // Each block sets the image and the four titles and starts that index's soundtrack. Which
        // button is correct is fixed by the conditions in the answer handlers, not by anything set
        // here.
        if (level == 1) {
            imageView1.setImageResource(R.drawable.multfilm_1);
            option1.setText(R.string.zootopia);
            option2.setText(R.string.the_lion_king);
            option3.setText(R.string.madagascar);
            option4.setText(R.string.up);
            AudioCartoonMusic_1.start();
        }

        if (level == 2) {
            imageView1.setImageResource(R.drawable.multfilm_2);
            option1.setText(R.string.frozen);
            option2.setText(R.string.ice_age);
            option3.setText(R.string.finding_nemo);
            option4.setText(R.string.beauty_and_the_beast);
            AudioCartoonMusic_2.start();
        }
        if (level == 3) {
            imageView1.setImageResource(R.drawable.multfilm_3);
            option1.setText(R.string.the_grinch);
            option2.setText(R.string.the_simpsons);
            option3.setText(R.string.sing);
            option4.setText(R.string.shrek);
            AudioCartoonMusic_3.start();
        }
        if (level == 4) {
            imageView1.setImageResource(R.drawable.multfilm_4);
            option1.setText(R.string.wreck_it_ralph);
            option2.setText(R.string.luca);
            option3.setText(R.string.aladdin);
            option4.setText(R.string.treasure_island);
            AudioCartoonMusic_4.start();
        }
        if (level == 5) {
            imageView1.setImageResource(R.drawable.multfilm_5);
            option1.setText(R.string.finding_nemo);
            option2.setText(R.string.the_little_mermaid);
            option3.setText(R.string.rio);
            option4.setText(R.string.a_christmas_carol);
            AudioCartoonMusic_5.start();
        }
        if (level == 6) {
            imageView1.setImageResource(R.drawable.multfilm_6);
            option1.setText(R.string.zootopia);
            option2.setText(R.string.shrek);
            option3.setText(R.string.luca);
            option4.setText(R.string.the_lion_king);
            AudioCartoonMusic_6.start();
        }
        if (level == 7) {
            imageView1.setImageResource(R.drawable.multfilm_7);
            option1.setText(R.string.encanto);
            option2.setText(R.string.elementary);
            option3.setText(R.string.puss_in_boots_the_last_wish);
            option4.setText(R.string.coco);
            AudioCartoonMusic_7.start();
        }
        if (level == 8) {
            imageView1.setImageResource(R.drawable.multfilm_8);
            option1.setText(R.string.toy_story);
            option2.setText(R.string.hercules);
            option3.setText(R.string.despicable_me);
            option4.setText(R.string.the_lego_movie);
            AudioCartoonMusic_8.start();
        }
        if (level == 9) {
            imageView1.setImageResource(R.drawable.multfilm_9);
            option1.setText(R.string.inside_out);
            option2.setText(R.string.sing);
            option3.setText(R.string.shrek_2);
            option4.setText(R.string.how_to_train_your_dragon);
            AudioCartoonMusic_9.start();
        }
        if (level == 10) {
            imageView1.setImageResource(R.drawable.multfilm_10);
            option1.setText(R.string.coco);
            option2.setText(R.string.wall_e);
            option3.setText(R.string.moana);
            option4.setText(R.string.ratatouille);
            AudioCartoonMusic_10.start();
        }
        if (level == 11) {
            imageView1.setImageResource(R.drawable.multfilm_11);
            option1.setText(R.string.puss_in_boots);
            option2.setText(R.string.shrek_the_third);
            option3.setText(R.string.madagascar);
            option4.setText(R.string.mulan);
            AudioCartoonMusic_11.start();
        }
        if (level == 12) {
            imageView1.setImageResource(R.drawable.multfilm_12);
            option1.setText(R.string.soul);
            option2.setText(R.string.lilo_stitch);
            option3.setText(R.string.anastasia);
            option4.setText(R.string.beauty_and_the_beast);
            AudioCartoonMusic_12.start();
        }
        if (level == 13) {
            imageView1.setImageResource(R.drawable.multfilm_13);
            option1.setText(R.string.coraline);
            option2.setText(R.string.cars);
            option3.setText(R.string.monsters_inc);
            option4.setText(R.string.shrek_2);
            AudioCartoonMusic_13.start();
        }
        if (level == 14) {
            imageView1.setImageResource(R.drawable.multfilm_14);
            option1.setText(R.string.spider_man_into_the_spider_verse);
            option2.setText(R.string.klaus);
            option3.setText(R.string.ratatouille);
            option4.setText(R.string.tangled);
            AudioCartoonMusic_14.start();
        }
        if (level == 15) {
            imageView1.setImageResource(R.drawable.multfilm_15);
            option1.setText(R.string.rise_of_the_guardians);
            option2.setText(R.string.aladdin);
            option3.setText(R.string.isle_of_dogs);
            option4.setText(R.string.the_boss_baby);
            AudioCartoonMusic_15.start();
        }
        if (level == 16) {
            imageView1.setImageResource(R.drawable.multfilm_16);
            option1.setText(R.string.the_super_mario_bros_movie);
            option2.setText(R.string.hotel_transylvania);
            option3.setText(R.string.soul);
            option4.setText(R.string.kung_fu_panda);
            AudioCartoonMusic_16.start();
        }
        if (level == 17) {
            imageView1.setImageResource(R.drawable.multfilm_17);
            option1.setText(R.string.spider_man_across_the_spider_verse);
            option2.setText(R.string.chipn_dale_rescue_rangers);
            option3.setText(R.string.the_lego_movie);
            option4.setText(R.string.big_hero_6);
            AudioCartoonMusic_17.start();
        }
        if (level == 18) {
            imageView1.setImageResource(R.drawable.multfilm_18);
            option1.setText(R.string.luca);
            option2.setText(R.string.ice_age_4_continental_drift);
            option3.setText(R.string.howls_moving_castle);
            option4.setText(R.string.the_grinch);
            AudioCartoonMusic_18.start();
        }
        if (level == 19) {
            imageView1.setImageResource(R.drawable.multfilm_19);
            option1.setText(R.string.madagascar_escape_2_africa);
            option2.setText(R.string.rally_road_racers);
            option3.setText(R.string.sing);
            option4.setText(R.string.fantastic_mr_fox);
            AudioCartoonMusic_19.start();
        }
        if (level == 20) {
            imageView1.setImageResource(R.drawable.multfilm_20);
            option1.setText(R.string.miraculous_tales_of_ladybug_cat_noir);
            option2.setText(R.string.song_of_the_sea);
            option3.setText(R.string.nimona);
            option4.setText(R.string.kung_fu_panda);
            AudioCartoonMusic_20.start();
        }



        // option1 is correct only at indices 2, 7, 11 and 16. The four handlers' lists together
        // cover each index from 1 to 20 exactly once, so every question has exactly one right
        // button.
        option1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (level != 2 && level != 7 && level != 11 && level != 16) {
                    AudioWrongAnswer.start();
                    answer.setText(R.string.wrong);
                    // Only the pressed button is disabled. The player can keep guessing with the
                    // other buttons until the right one is found or the lives run out.
                    v.setClickable(false);
                    option1.setBackgroundColor(redcolor);
                    option1.setTextColor(blackcolor);
                    // points and lifes fall together. Loss runs after every wrong pick but does
                    // nothing until lifes is exactly 0, for example when a question is entered
                    // with 1 life and the first pick is wrong.
                    points -= 1;
                    lifes -= 1;
                    Loss();

                } else {
                    // The wrong-answer branch does not stop the soundtrack; only this branch and
                    // the exit paths do.
                    AudioRightAnswer.start();
                    imageHidden.setVisibility(View.INVISIBLE);
                    answer.setText(R.string.right);
                    // All four options and the hint are locked, so no further press can change
                    // points, lives or the hint count during the two-second wait.
                    option1.setClickable(false);
                    option2.setClickable(false);
                    option3.setClickable(false);
                    option4.setClickable(false);
                    help.setEnabled(false);
                    option1.setBackgroundColor(greencolor);
                    option1.setTextColor(blackcolor);
                    // Adds what remains of points: 5 for a first-try answer with no hint.
                    playerPoints += points;
                    // This local shadows the field but finds the same view; the timer's onFinish
                    // below reads the score text from it.
                    TextView allPoints = findViewById(R.id.allPoints);
                    allPoints.setText("" + playerPoints);
                    // Ends the soundtrack immediately. Because the flag is now set, the later
                    // onDestroy call skips these players.
                    stop_all_music();

                    // secTimer * 1000 = 2000 ms. onTick does nothing; only onFinish matters.
                    nextTimer = new CountDownTimer(secTimer * 1000, 1000) {
                        public void onTick(long millisUntilFinished) {
                        }

                        public void onFinish() {

                            // Launches a fresh instance of this same activity with the updated
                            // counters, and finish destroys this one, so each question runs in its
                            // own instance. The hint count is not sent because the next instance
                            // rereads it from preferences.
                            Intent intent = new Intent(Cartoons_1.this, Cartoons_1.class);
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
                }
            }
        });

        // option2 is correct at indices 5, 8, 12, 15 and 18; apart from that list and the button
        // it colours, this handler matches option1's.
        option2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (level != 5 && level != 8 && level != 12 && level != 15 && level != 18) {
                    AudioWrongAnswer.start();
                    answer.setText(R.string.wrong);
                    v.setClickable(false);
                    option2.setBackgroundColor(redcolor);
                    option2.setTextColor(blackcolor);
                    points -= 1;
                    lifes -= 1;
                    Loss();
                } else {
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
                    TextView allPoints = findViewById(R.id.allPoints);
                    allPoints.setText("" + playerPoints);
                    stop_all_music();

                    nextTimer = new CountDownTimer(secTimer * 1000, 1000) {
                        public void onTick(long millisUntilFinished) {
                        }

                        public void onFinish() {

                            Intent intent = new Intent(Cartoons_1.this, Cartoons_1.class);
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
                }
            }
        });

        // option3 is correct at indices 1, 4, 9, 10, 14, 17 and 19, the longest list of the four.
        option3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                    if (level != 1 && level !=4 && level != 9 && level !=10 && level != 14 && level !=17 && level != 19) {
                    AudioWrongAnswer.start();
                    answer.setText(R.string.wrong);
                    v.setClickable(false);
                    option3.setBackgroundColor(redcolor);
                    option3.setTextColor(blackcolor);
                    points -= 1;
                    lifes -= 1;
                    Loss();

                } else {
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
                    TextView allPoints = findViewById(R.id.allPoints);
                    allPoints.setText("" + playerPoints);
                    stop_all_music();

                    nextTimer = new CountDownTimer(secTimer * 1000, 1000) {
                        public void onTick(long millisUntilFinished) {
                        }

                        public void onFinish() {

                            Intent intent = new Intent(Cartoons_1.this, Cartoons_1.class);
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
                }
            }
        });

        // option4 is correct at indices 3, 6, 13 and 20; the rest follows the same wrong and right
        // paths as the other handlers.
        option4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (level != 3 && level != 6 && level != 13 && level != 20) {
                    AudioWrongAnswer.start();
                    answer.setText(R.string.wrong);
                    v.setClickable(false);
                    option4.setBackgroundColor(redcolor);
                    option4.setTextColor(blackcolor);
                    points -= 1;
                    lifes -= 1;
                    Loss();

                } else {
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
                    TextView allPoints = findViewById(R.id.allPoints);
                    allPoints.setText("" + playerPoints);
                    stop_all_music();

                    nextTimer = new CountDownTimer(secTimer * 1000, 1000) {
                        public void onTick(long millisUntilFinished) {
                        }

                        public void onFinish() {

                            Intent intent = new Intent(Cartoons_1.this, Cartoons_1.class);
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
                }
            }
        });

        // While hints remain, this dims and disables two options chosen by index. For every index,
        // checked against the answer handlers, the pair never includes the correct button, so two
        // choices are left. At zero hints it opens the restore dialog only if an ad has loaded.
        help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (helpCount != 0) {
                    AudioDownButton.start();

                    // Dimming to half alpha is only visual; setClickable(false) is what stops
                    // presses on the removed options.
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


                    // Disabling the hint button itself limits this question to one hint use.
                    v.setClickable(false);//отключаем кнопку подсказки
                    help.setTextColor(graycolor); //заменяем цвет текста

                    help.startAnimation(anim8);
                    // The count is decremented and saved at once, so leaving mid-question keeps
                    // the hint spent; starting from 5, one use stores 4.
                    helpCount--;
                    saveHelp();//сохраняем изменения
                    TextView help_count = findViewById(R.id.help_count);
                    help_count.setText("" + helpCount);
                    help_count.startAnimation(anim10);
                    // The end callback chains anim11 onto the same counter view, so the counter
                    // runs the two animations in sequence.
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
                    // Takes one point off this question's reward on top of spending the hint.
                    points -= 1;
                } else {
                    // At most one of these two branches runs: neither dialog changes rewardedAd
                    // before one of its buttons is pressed.
                    if (rewardedAd != null) {
                        help_off();
                    }
                    if (rewardedAd == null) {
                        help_off_end();
                    }
                }
            }
        });
    }


    // переопределяем кнопку возврата
    @Override
    public void onBackPressed() {
        // The back key never leaves directly. It plays a sound and asks, and the music and any
        // pending timer keep running until the player confirms.
        AudioContextMenu.start();
        openQuitDialog();//выводим запрос на выход
    }

    //запрос на выход
    private void openQuitDialog() {
        // The positive button carries the "no" label and only plays a sound. The negative button
        // carries "yes" and is the one that stops the music, cancels the timer and finishes.
        AlertDialog.Builder quitDialog = new AlertDialog.Builder(
                Cartoons_1.this);
        quitDialog.setTitle(R.string.exit);

        quitDialog.setPositiveButton(R.string.no, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                AudioDownButton.start();
            }
        });

        quitDialog.setNegativeButton(R.string.yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
                AudioDownButton.start();
                stop_all_music();
                // Cancelling keeps a pending next-question timer from launching a new instance
                // after this one has finished.
                if (nextTimer != null) nextTimer.cancel();
                finish();
            }
        });

        quitDialog.show();
    }


    /**
     * Handles only the back button, the one view registered with this listener. Unlike the back
     * key, it leaves at once and opens Levels_cartoons.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            AudioDownButton.start();
            stop_all_music();
            Intent intent = new Intent(Cartoons_1.this, Levels_cartoons.class);
            startActivity(intent);
            // The timer is cancelled here too; otherwise a correct answer followed quickly by this
            // button would still launch the next question.
            if (nextTimer != null) nextTimer.cancel();
            finish();
        }
    }

    /**
     * The game-over dialogs open only when lifes is exactly 0, after a wrong answer or when the
     * restore ad is closed. A loaded ad decides whether a restore is offered.
     */
    private void Loss () {
            // Both branches require exactly 0. A later call with lifes already negative opens
            // neither dialog.
            if (lifes == 0 && rewardedAd != null) {
                lifes_off();
            }
            if (lifes == 0 && rewardedAd == null) {
                lifes_off_end();
            }
        }

    /**
     * Game-over dialog used while an ad is loaded: restore goes on to the watch_video
     * confirmation, and end sends the score to Victory_cartoons. setCancelable(false) means the
     * player must press one of the two buttons to close it.
     */
    public void lifes_off () {
        AlertDialog.Builder builder = new  AlertDialog.Builder(this, R.style.AlertDialogStyle)
                .setTitle(R.string.lifes_ended)
                .setMessage(R.string.lifes_question_films)
                .setIcon(R.drawable.life)
                .setCancelable(false)
                .setNegativeButton(R.string.lifes_restore,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                AudioDownButton.start();
                                // Stopped before the next step so the soundtrack does not keep
                                // playing behind the ad or the end screen.
                                stop_all_music();
                                watch_video();
                                dialog.cancel();
                            }
                        })
                .setPositiveButton(R.string.lifes_end,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                AudioDownButton.start();
                                stop_all_music();
                                dialog.cancel();
                                // Victory_cartoons gets the same three extras as when all twenty
                                // questions are done: score text, score and id_level.
                                Intent intent2 = new Intent(Cartoons_1.this, Victory_cartoons.class);
                                intent2.putExtra("name", allPoints.getText().toString());
                                intent2.putExtra("name2", playerPoints);
                                intent2.putExtra("id_level", id_level);
                                startActivity(intent2);
                                finish();
                            }
                        });
        AlertDialog alert = builder.create();
        alert.show();

        // The buttons are read after show because an AlertDialog's buttons are not created until
        // then. setBackground then replaces the colour set on the line before with the drawable.
        final Button negativeButton = alert.getButton(Dialog.BUTTON_NEGATIVE);
        negativeButton.setBackgroundColor(Color.rgb(14, 47, 65));
        negativeButton.setPadding(15,5,15,5);
        negativeButton.setBackground(getResources().getDrawable(R.drawable.bluebutton));

        final Button positiveButton = alert.getButton(Dialog.BUTTON_POSITIVE);
        positiveButton.setBackgroundColor(Color.rgb(14, 47, 65));
        positiveButton.setPadding(15,5,15,5);
        positiveButton.setBackground(getResources().getDrawable(R.drawable.bluebutton));
    }

    /**
     * Game-over dialog used when no ad is available, so its only button ends the round. A
     * dismissed ad with no reward also leads here through Loss.
     */
    public void lifes_off_end () {
        AlertDialog.Builder builder = new  AlertDialog.Builder(this, R.style.AlertDialogStyle)
                .setTitle(R.string.lifes_ended)
                .setMessage(R.string.lifes_question_films2)
                .setIcon(R.drawable.life)
                .setCancelable(false)
                .setPositiveButton(R.string.lifes_end,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                AudioDownButton.start();
                                stop_all_music();
                                dialog.cancel();
                                Intent intent2 = new Intent(Cartoons_1.this, Victory_cartoons.class);
                                intent2.putExtra("name", allPoints.getText().toString());
                                intent2.putExtra("name2", playerPoints);
                                intent2.putExtra("id_level", id_level);
                                startActivity(intent2);
                                finish();
                            }
                        });
        AlertDialog alert = builder.create();
        alert.show();

        final Button positiveButton = alert.getButton(Dialog.BUTTON_POSITIVE);
        positiveButton.setBackgroundColor(Color.rgb(14, 47, 65));
        positiveButton.setPadding(15,5,15,5);
        positiveButton.setBackground(getResources().getDrawable(R.drawable.bluebutton));
    }

    /**
     * Confirmation step between the restore button and the ad. "yes" shows the ad and "no" ends
     * the round, just as lifes_off's end button does.
     */
    public void watch_video () {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogStyle)
                .setTitle(R.string.lifes_ended)
                .setMessage(R.string.lifes_watch_video)
                .setIcon(R.drawable.life)
                .setCancelable(false)
                .setNegativeButton(R.string.yes,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                AudioDownButton.start();
                                stop_all_music();
                                if (rewardedAd != null) {
                                    Activity activityContext = Cartoons_1.this;
                                    // Registered before show so the dismiss callback is in place.
                                    // On dismiss Loss runs again with rewardedAd already null: if
                                    // the reward has set lifes to 5, neither branch fires and play
                                    // continues; otherwise lifes is still 0 and lifes_off_end
                                    // shows the end dialog.
                                    rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                        @Override
                                        public void onAdDismissedFullScreenContent() {
                                            Loss();
                                        }
                                    });
                                    rewardedAd.show(activityContext, rewardItem -> {
                                        // Sets the full 5 lives rather than adding to the current
                                        // count, which is 0 whenever this dialog is reached.
                                        lifes = 5;
                                    });
                                    // Cleared right after show so this ad cannot be shown a second
                                    // time. A new one is requested only when the next instance's
                                    // onCreate runs.
                                    rewardedAd = null;
                                }
                                dialog.cancel();
                            }
                        })
                .setPositiveButton(R.string.no,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                AudioDownButton.start();
                                stop_all_music();
                                dialog.cancel();
                                Intent intent2 = new Intent(Cartoons_1.this, Victory_cartoons.class);
                                intent2.putExtra("name", allPoints.getText().toString());
                                intent2.putExtra("name2", playerPoints);
                                intent2.putExtra("id_level", id_level);
                                startActivity(intent2);
                                finish();
                            }
                        });
        AlertDialog alert = builder.create();
        alert.show();

        final Button negativeButton = alert.getButton(Dialog.BUTTON_NEGATIVE);
        negativeButton.setBackgroundColor(Color.rgb(14, 47, 65));
        negativeButton.setPadding(15,5,15,5);
        negativeButton.setBackground(getResources().getDrawable(R.drawable.bluebutton));

        final Button positiveButton = alert.getButton(Dialog.BUTTON_POSITIVE);
        positiveButton.setBackgroundColor(Color.rgb(14, 47, 65));
        positiveButton.setPadding(15,5,15,5);
        positiveButton.setBackground(getResources().getDrawable(R.drawable.bluebutton));
    }

    /**
     * Offered when help is used at zero hints and an ad is loaded. Earning the reward sets the
     * count, saves it and updates the counter text.
     */
    public void help_off () {
        AlertDialog.Builder builder = new  AlertDialog.Builder(this, R.style.AlertDialogStyle)
                .setTitle(R.string.help_ended)
                .setMessage(R.string.help_question)
                .setIcon(R.drawable.help)
                .setCancelable(false)
                .setNegativeButton(R.string.help_restore,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                AudioDownButton.start();
                                stop_all_music();
                                if (rewardedAd != null) {
                                    Activity activityContext = Cartoons_1.this;
                                    // The local help_count declared below is not in scope inside
                                    // this lambda, so the lambda writes to the field, which is the
                                    // same counter view. It runs only when the reward is earned.
                                    rewardedAd.show(activityContext, rewardItem -> {
                                        helpCount = 5;
                                        saveHelp();
                                        help_count.setText(helpCount + "");
                                    });
                                    // Single use, as in watch_video: a second restore in the same
                                    // question finds no ad and gets help_off_end instead.
                                    rewardedAd = null;
                                }
                                // This runs as soon as show returns, before any reward, so it
                                // rewrites the current count, still 0. The reward callback later
                                // replaces it with 5.
                                TextView help_count = findViewById(R.id.help_count);
                                help_count.setText("" + helpCount);
                                dialog.cancel();
                            }
                        })
                .setPositiveButton(R.string.no,
                        new DialogInterface.OnClickListener() {
                            // Declining leaves helpCount at 0. The label stays gray and the button
                            // stays clickable, so the offer can appear again.
                            public void onClick(DialogInterface dialog, int id) {
                                AudioDownButton.start();
                                dialog.cancel();
                            }
                        });
        AlertDialog alert = builder.create();
        alert.show();

        final Button negativeButton = alert.getButton(Dialog.BUTTON_NEGATIVE);
        negativeButton.setBackgroundColor(Color.rgb(14, 47, 65));
        negativeButton.setPadding(15,5,15,5);
        negativeButton.setBackground(getResources().getDrawable(R.drawable.bluebutton));

        final Button positiveButton = alert.getButton(Dialog.BUTTON_POSITIVE);
        positiveButton.setBackgroundColor(Color.rgb(14, 47, 65));
        positiveButton.setPadding(15,5,15,5);
        positiveButton.setBackground(getResources().getDrawable(R.drawable.bluebutton));
    }

    /**
     * Shown at zero hints when no ad is loaded; it only informs, and its single button just closes
     * it.
     */
    public void help_off_end () {
        AlertDialog.Builder builder = new  AlertDialog.Builder(this, R.style.AlertDialogStyle)
                .setTitle(R.string.help_ended)
                .setIcon(R.drawable.help)
                .setCancelable(false)
                .setPositiveButton(R.string.ok,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                AudioDownButton.start();
                                dialog.cancel();
                            }
                        });
        AlertDialog alert = builder.create();
        alert.show();

        final Button positiveButton = alert.getButton(Dialog.BUTTON_POSITIVE);
        positiveButton.setBackgroundColor(Color.rgb(14, 47, 65));
        positiveButton.setPadding(15,5,15,5);
        positiveButton.setBackground(getResources().getDrawable(R.drawable.bluebutton));
    }

    /**
     * Stops and releases all twenty soundtrack players at most once per instance. It is called on
     * every exit path and again from onDestroy, and only the first call does any work.
     */
    public void stop_all_music(){
        // повторная остановка освобождённых плееров бросает исключение
        if (musicReleased) {
            return;
        }
        // The flag is set before the calls, so a later call returns early even if one of the calls
        // below throws.
        musicReleased = true;

        // stop is valid on players that were never started, because create returns them already
        // prepared. The nineteen idle soundtracks are therefore stopped and released the same way
        // as the one that played.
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

    //сохранение настроек с количеством подсказок
    private void saveHelp () {
        // A MODE_PRIVATE preferences file named help_count. The count survives across questions
        // and app restarts, which is why onCreate prefers it over the extras.
        sPref = getSharedPreferences("help_count", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        // The key is the text "null" produced from HELP_COUNT; loadHelp builds it with the same
        // expression, so the two match.
        ed.putInt(String.valueOf(HELP_COUNT), helpCount);
        // commit writes synchronously, so the new count is stored before the next instance's
        // loadHelp can read it.
        ed.commit();
    }

    //загрузка настроек с количеством подсказок
    private void loadHelp () {
        sPref = getSharedPreferences("help_count", MODE_PRIVATE);
        // Falls back to 5 when nothing has been saved yet, which matches the field's starting
        // value.
        helpCount = sPref.getInt(String.valueOf(HELP_COUNT), 5);
    }

    @Override
    protected void onDestroy() {
        // Runs after every finish. stop_all_music returns early when an exit path has already
        // released the music. The four effect players are released only here because dialog
        // buttons use them up until the activity closes.
        super.onDestroy();
        stop_all_music();
        AudioDownButton.release();
        AudioRightAnswer.release();
        AudioWrongAnswer.release();
        AudioContextMenu.release();
    }
}
