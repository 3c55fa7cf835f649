/*
 * Runs one question of a multiple-choice film quiz: four answer buttons, a hint button, a score, a
 * hint counter and a progress bar. Each correct answer starts a new instance of this same activity
 * after a short timer and finishes the current one. The score, the question counters and the lives
 * ride along in intent extras, while the hint count is kept in SharedPreferences through saveHelp
 * and loadHelp. A rewarded ad is loaded in onCreate and held in rewardedAd, which the life and
 * hint dialogs check before offering a restore and clear once the ad is shown. Reaching 21
 * questions, or ending the game from a dialog, opens Victory_films with the score and id_level.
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
 * Implements OnClickListener only for the back button; the answer buttons and the hint button each
 * get their own anonymous listener in onCreate.
 */
public class Films_5 extends Activity implements View.OnClickListener {

    /**
     * allPoints shows the score, and its text is forwarded as the "name" extra to the next
     * question and to Victory_films.
     */
    TextView allPoints, answer;
    ImageView imageView1;
    /**
     * Holds the pending restart after a correct answer, so the back button and the quit dialog can
     * cancel it before finishing; it stays null until an answer is right.
     */
    CountDownTimer nextTimer;
    /**
     * Created in onCreate and released in onDestroy, so none of these players may be started after
     * onDestroy has run.
     */
    MediaPlayer AudioDownButton, AudioRightAnswer, AudioWrongAnswer, AudioContextMenu;
    ProgressBar levelProgressBar;
    Button option1, option2, option3, option4;
    Button back,help, help_count;
    SharedPreferences sPref;

    /**
     * Non-null only after the load in onCreate succeeds and before the ad is shown; the hint and
     * life paths test it to choose between the dialog that offers an ad and the one that does not.
     */
    private RewardedAd rewardedAd;

    int greencolor = Color.GREEN;
    int redcolor = Color.RED;
    int blackcolor = Color.BLACK;
    int graycolor = Color.GRAY;

    /**
     * points is the reward for this question and is not passed in the extras, so it starts again
     * at 5 in every instance; levels counts questions reached in this run, level picks the
     * question from 1 to 20, and lifes is carried forward from the intent.
     */
    int helpCount = 5, playerPoints = 0, points = 5, levels = 0, level = 0, id_level=5, lifes = 5;
    /**
     * Delay in seconds between a correct answer and the restart; the timer below multiplies it by
     * 1000 to get milliseconds.
     */
    int secTimer = 2;
    /**
     * saveHelp and loadHelp both build the preference key with String.valueOf of this field, so
     * the two always read and write the same entry as long as neither changes.
     */
    final Integer HELP_COUNT=null;

    /**
     * Reads the carried state, advances the counters, fills in the question and wires every
     * listener; the answer and hint handlers read level, which is set here before any click can
     * arrive.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.films_5);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //РЕКЛАМА
        AdRequest adRequest = new AdRequest.Builder().build();
        // Starts one asynchronous rewarded-ad load per activity instance; no other code in this
        // class loads another ad, so once the ad is shown and cleared, this question offers no
        // further restore.
        RewardedAd.load(this, "ca-app-pub-0000000000000000/0000000000",
                adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {

                        // A failed load leaves the field null, which later sends the player to the
                        // dialogs without an ad option.
                        rewardedAd = null;
                    }

                    @Override
                    public void onAdLoaded(RewardedAd ad) {
                        rewardedAd = ad;

                    }
                });

        //ВАРИАНТЫ ОТВЕТОВ
        answer = findViewById(R.id.answer);
        option1 = findViewById(R.id.option1);
        option2 = findViewById(R.id.option2);
        option3 = findViewById(R.id.option3);
        option4 = findViewById(R.id.option4);

        //ИЗОБРАЖЕНИЕ
        imageView1 = findViewById(R.id.imageView1);

        //ЗВУКИ
        AudioDownButton = MediaPlayer.create(this, R.raw.down_button);
        AudioRightAnswer = MediaPlayer.create(this, R.raw.right_answer);
        AudioWrongAnswer = MediaPlayer.create(this, R.raw.wrong_answer);
        AudioContextMenu = MediaPlayer.create(this, R.raw.context_menu);

        //АНИМАЦИЯ
        final Animation anim8 = AnimationUtils.loadAnimation(this, R.anim.button_alpha);
        final Animation anim10 = AnimationUtils.loadAnimation(this, R.anim.alpha_down_trans);
        final Animation anim11 = AnimationUtils.loadAnimation(this, R.anim.alpha_up_trans);

        //ПОЛОСА ПРОГРЕССА
        levelProgressBar = findViewById(R.id.levelProgressBar);

        //КНОПКА ВЕРНУТЬСЯ НАЗАД
        back = findViewById(R.id.back);
        // Only the back button is routed to this activity's onClick.
        back.setOnClickListener(this);

        //СЧЁТЧИК ПОМОЩИ
        help = findViewById(R.id.help);
        help_count = findViewById(R.id.help_count);

        //ОЧКИ ИГРОКА
        allPoints = findViewById(R.id.allPoints);

        //полученные данные из результата
        allPoints = findViewById(R.id.allPoints);
        // Extras keys: "name" is the score text, "name2" the score value, "name3" levels, "name4"
        // level, plus "id_level" and "lifes"; missing extras fall back to the defaults given here.
        Intent intent = getIntent();
        String nameUser = intent.getStringExtra("help");
        help_count.setText(nameUser);
        // This value and the "help" text are both replaced a few lines below by the count stored
        // in SharedPreferences.
        helpCount = intent.getIntExtra("help2", 5);
        String nameUser2 = intent.getStringExtra("name");
        allPoints.setText(nameUser2);
        playerPoints = intent.getIntExtra("name2", 0);
        levels = intent.getIntExtra("name3", 0);
        level = intent.getIntExtra("name4", 0);
        // Default 0 when absent; it is passed on unchanged to every restart and to Victory_films.
        id_level = intent.getIntExtra("id_level", 0);
        // Defaults to 5 on the first question of a run, since only restarts put a "lifes" extra.
        lifes = intent.getIntExtra("lifes", 5);

        //УРОВЕНЬ
        levels++;
        // levels is bumped before this check, so an instance launched with "name3" equal to 20
        // reaches 21 here and hands the score to Victory_films.
        if (levels == 21) {
            Intent mainIntent = new Intent(this, Victory_films.class);
            mainIntent.putExtra("name", allPoints.getText().toString());
            mainIntent.putExtra("name2", playerPoints);
            mainIntent.putExtra("id_level", id_level);
            startActivity(mainIntent);
            finish();
        }

        // The stored hint count is what the screen shows and uses.
        loadHelp();
        help_count.setText(helpCount + "");
        // With no hints left the button is only greyed; it stays clickable, and a click then
        // reaches the ad dialogs in the hint handler.
        if (helpCount == 0) help.setTextColor(graycolor);
        // levels runs from 1 to 20 within a run, so the bar goes from 5 to 100 in steps of 5;
        // levels 4 gives 20.
        levelProgressBar.setProgress(levels * 5);
        // level is advanced here and sent back unchanged on restart, so each instance moves to the
        // next question, and 20 wraps to 1; a first launch without "name4" starts at level 1.
        level++;
        if (level > 20) level = 1;
        // Each value of level from 1 to 20 sets the picture and the four option captions for one
        // question; the answer sets in the click handlers and the hint table use the same
        // numbering.
        if (level == 1) {
            imageView1.setImageResource(R.drawable.film_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }
        if (level == 2) {
            imageView1.setImageResource(R.drawable.film_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }
        if (level == 3) {
            imageView1.setImageResource(R.drawable.film_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }
        if (level == 4) {
            imageView1.setImageResource(R.drawable.film_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }
        if (level == 5) {
            imageView1.setImageResource(R.drawable.film_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }
        if (level == 6) {
            imageView1.setImageResource(R.drawable.film_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }
        if (level == 7) {
            imageView1.setImageResource(R.drawable.film_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }
        if (level == 8) {
            imageView1.setImageResource(R.drawable.film_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }
        if (level == 9) {
            imageView1.setImageResource(R.drawable.film_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }
        if (level == 10) {
            imageView1.setImageResource(R.drawable.film_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }
        if (level == 11) {
            imageView1.setImageResource(R.drawable.film_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }
        if (level == 12) {
            imageView1.setImageResource(R.drawable.film_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }
        if (level == 13) {
            imageView1.setImageResource(R.drawable.film_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }
        if (level == 14) {
            imageView1.setImageResource(R.drawable.film_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }
        if (level == 15) {
            imageView1.setImageResource(R.drawable.film_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }
        if (level == 16) {
            imageView1.setImageResource(R.drawable.film_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }
        if (level == 17) {
            imageView1.setImageResource(R.drawable.film_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }
        if (level == 18) {
            imageView1.setImageResource(R.drawable.film_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }
        if (level == 19) {
            imageView1.setImageResource(R.drawable.film_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }
        if (level == 20) {
            imageView1.setImageResource(R.drawable.film_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }
        // option1 is the right answer only for levels 2, 9, 10 and 20; each level from 1 to 20
        // belongs to exactly one of the four buttons' answer sets.
        option1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                if ((level == 2) || (level == 9)|| (level == 10) || (level == 20)) {

                    AudioRightAnswer.start();
                    answer.setText(R.string.right);
                    // All four options and the hint are locked, so no second answer or hint can be
                    // given during the delay before the restart.
                    option1.setClickable(false);
                    option2.setClickable(false);
                    option3.setClickable(false);
                    option4.setClickable(false);
                    help.setEnabled(false);
                    option1.setBackgroundColor(greencolor);
                    option1.setTextColor(blackcolor);
                    // The reward shrinks with each wrong pick and each hint: one hint and one
                    // wrong pick leave points at 3, so a score of 10 becomes 13.
                    playerPoints = playerPoints + points;
                    // Looks up the same score view; the restart below reads its text for the
                    // "name" extra.
                    TextView allPoints = findViewById(R.id.allPoints);
                    allPoints.setText(playerPoints + "");
                    // Runs once for 2000 ms with an empty tick, acting only as a delay before
                    // onFinish.
                    nextTimer = new CountDownTimer(secTimer * 1000, 1000) {

                        @Override
                        public void onTick(long millisUntilFinished) {
                        }

                        @Override
                        public void onFinish() {
                            // Starts a fresh copy of this activity with the score and counters;
                            // levels and level were already advanced in onCreate, so the new
                            // instance advances them again and shows the next question.
                            Intent intent = new Intent(Films_5.this, Films_5.class);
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
                } else {
                    AudioWrongAnswer.start();
                    answer.setText(R.string.wrong);
                    // Only the pressed button is disabled, so the player may try the other options
                    // on the same question.
                    view.setClickable(false);
                    option1.setBackgroundColor(redcolor);
                    option1.setTextColor(blackcolor);
                    // Each wrong pick costs one point of this question's reward and one life.
                    points=points-1;
                    lifes=lifes-1;
                    // Loss acts only when lifes has just reached 0.
                    Loss();
                }
            }

        });

        // option2 is right for levels 5, 6, 15 and 18; the handler follows the same correct and
        // wrong flow as option1.
        option2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                if ((level == 5) || (level == 6)|| (level == 15) || (level == 18)) {

                    AudioRightAnswer.start();
                    answer.setText(R.string.right);
                    option1.setClickable(false);
                    option2.setClickable(false);
                    option3.setClickable(false);
                    option4.setClickable(false);
                    help.setEnabled(false);
                    option2.setBackgroundColor(greencolor);
                    option2.setTextColor(blackcolor);
                    playerPoints = playerPoints + points;
                    TextView allPoints = findViewById(R.id.allPoints);
                    allPoints.setText(playerPoints + "");
                    nextTimer = new CountDownTimer(secTimer * 1000, 1000) {

                        @Override
                        public void onTick(long millisUntilFinished) {
                        }

                        @Override
                        public void onFinish() {
                            Intent intent = new Intent(Films_5.this, Films_5.class);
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
                } else {
                    AudioWrongAnswer.start();
                    answer.setText(R.string.wrong);
                    view.setClickable(false);
                    option2.setBackgroundColor(redcolor);
                    option2.setTextColor(blackcolor);
                    points=points-1;
                    lifes=lifes-1;
                    Loss();
                }
            }
        });

        // option3 is right for levels 3, 4, 8, 13, 16, 17 and 19, with the same flow as option1.
        option3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                if ((level == 3) || (level == 4)|| (level == 8) || (level == 13) || (level == 16)|| (level == 17)|| (level == 19)) {

                    AudioRightAnswer.start();
                    answer.setText(R.string.right);
                    option1.setClickable(false);
                    option2.setClickable(false);
                    option3.setClickable(false);
                    option4.setClickable(false);
                    help.setEnabled(false);
                    option3.setBackgroundColor(greencolor);
                    option3.setTextColor(blackcolor);
                    playerPoints = playerPoints + points;
                    TextView allPoints = findViewById(R.id.allPoints);
                    allPoints.setText(playerPoints + "");
                    nextTimer = new CountDownTimer(secTimer * 1000, 1000) {

                        @Override
                        public void onTick(long millisUntilFinished) {
                        }

                        @Override
                        public void onFinish() {
                            Intent intent = new Intent(Films_5.this, Films_5.class);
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
                } else {
                    AudioWrongAnswer.start();
                    answer.setText(R.string.wrong);
                    view.setClickable(false);
                    option3.setBackgroundColor(redcolor);
                    option3.setTextColor(blackcolor);
                    points=points-1;
                    lifes=lifes-1;
                    Loss();
                }
            }
        });

        // option4 is right for levels 1, 7, 11, 12 and 14, with the same flow as option1.
        option4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                if ((level == 1) || (level == 7)|| (level == 11) || (level == 12) || (level == 14)) {

                    AudioRightAnswer.start();
                    answer.setText(R.string.right);
                    option1.setClickable(false);
                    option2.setClickable(false);
                    option3.setClickable(false);
                    option4.setClickable(false);
                    help.setEnabled(false);
                    option4.setBackgroundColor(greencolor);
                    option4.setTextColor(blackcolor);
                    playerPoints = playerPoints + points;
                    TextView allPoints = findViewById(R.id.allPoints);
                    allPoints.setText(playerPoints + "");
                    nextTimer = new CountDownTimer(secTimer * 1000, 1000) {

                        @Override
                        public void onTick(long millisUntilFinished) {
                        }

                        @Override
                        public void onFinish() {
                            Intent intent = new Intent(Films_5.this, Films_5.class);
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
                } else {
                    AudioWrongAnswer.start();
                    answer.setText(R.string.wrong);
                    view.setClickable(false);
                    option4.setBackgroundColor(redcolor);
                    option4.setTextColor(blackcolor);
                    points=points-1;
                    lifes=lifes-1;
                    Loss();
                }
            }
        });

        // A hint dims two wrong options and costs one stored hint and one point of this question's
        // reward; with no hints left it opens a dialog instead.
        help.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (helpCount != 0) {
                    AudioDownButton.start();
                    // For every level the two dimmed options are wrong ones, checked against the
                    // answer sets above, so the right option always stays clickable.
                    if (level == 1) {
                        option2.setClickable(false);
                        option3.setClickable(false);
                        option2.setAlpha(0.5f);
                        option3.setAlpha(0.5f);
                    }
                    if (level == 2) {
                        option2.setClickable(false);
                        option4.setClickable(false);
                        option2.setAlpha(0.5f);
                        option4.setAlpha(0.5f);
                    }
                    if (level == 3) {
                        option1.setClickable(false);
                        option4.setClickable(false);
                        option1.setAlpha(0.5f);
                        option4.setAlpha(0.5f);
                    }
                    if (level == 4) {
                        option2.setClickable(false);
                        option4.setClickable(false);
                        option2.setAlpha(0.5f);
                        option4.setAlpha(0.5f);
                    }
                    if (level == 5) {
                        option1.setClickable(false);
                        option3.setClickable(false);
                        option1.setAlpha(0.5f);
                        option3.setAlpha(0.5f);
                    }
                    if (level == 6) {
                        option3.setClickable(false);
                        option4.setClickable(false);
                        option3.setAlpha(0.5f);
                        option4.setAlpha(0.5f);
                    }
                    if (level == 7) {
                        option1.setClickable(false);
                        option2.setClickable(false);
                        option1.setAlpha(0.5f);
                        option2.setAlpha(0.5f);
                    }
                    if (level == 8) {
                        option2.setClickable(false);
                        option4.setClickable(false);
                        option2.setAlpha(0.5f);
                        option4.setAlpha(0.5f);
                    }
                    if (level == 9) {
                        option2.setClickable(false);
                        option3.setClickable(false);
                        option2.setAlpha(0.5f);
                        option3.setAlpha(0.5f);
                    }
                    if (level == 10) {
                        option3.setClickable(false);
                        option4.setClickable(false);
                        option3.setAlpha(0.5f);
                        option4.setAlpha(0.5f);
                    }
                    if (level == 11) {
                        option1.setClickable(false);
                        option3.setClickable(false);
                        option1.setAlpha(0.5f);
                        option3.setAlpha(0.5f);
                    }
                    if (level == 12) {
                        option1.setClickable(false);
                        option2.setClickable(false);
                        option1.setAlpha(0.5f);
                        option2.setAlpha(0.5f);
                    }
                    if (level == 13) {
                        option1.setClickable(false);
                        option4.setClickable(false);
                        option1.setAlpha(0.5f);
                        option4.setAlpha(0.5f);
                    }
                    if (level == 14) {
                        option1.setClickable(false);
                        option3.setClickable(false);
                        option1.setAlpha(0.5f);
                        option3.setAlpha(0.5f);
                    }
                    if (level == 15) {
                        option1.setClickable(false);
                        option4.setClickable(false);
                        option1.setAlpha(0.5f);
                        option4.setAlpha(0.5f);
                    }
                    if (level == 16) {
                        option1.setClickable(false);
                        option2.setClickable(false);
                        option1.setAlpha(0.5f);
                        option2.setAlpha(0.5f);
                    }
                    if (level == 17) {
                        option2.setClickable(false);
                        option4.setClickable(false);
                        option2.setAlpha(0.5f);
                        option4.setAlpha(0.5f);
                    }
                    if (level == 18) {
                        option1.setClickable(false);
                        option4.setClickable(false);
                        option1.setAlpha(0.5f);
                        option4.setAlpha(0.5f);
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
                    // The hint button is made unclickable after use, so at most one hint is used
                    // per question.
                    view.setClickable(false);
                    help.setTextColor(graycolor);
                    help.startAnimation(anim8);
                    // The new count is saved at once, because the restart does not carry it in the
                    // extras and the next instance reads it back through loadHelp.
                    helpCount = helpCount - 1;
                    saveHelp();
                    TextView help_count = findViewById(R.id.help_count);
                    help_count.setText(helpCount + "");
                    help_count.startAnimation(anim10);
                    // When the fade-out on the counter ends, the fade-in anim11 is started on the
                    // same view.
                    anim10.setAnimationListener(new Animation.AnimationListener() {

                        public void onAnimationStart(Animation arg0) {
                        }

                        public void onAnimationRepeat(Animation arg0) {
                        }

                        public void onAnimationEnd(Animation arg0) {
                            help_count.startAnimation(anim11);
                        }
                    });
                    // Using a hint lowers this question's reward, so a correct answer after one
                    // hint adds 4 instead of 5.
                    points = points - 1;
                } else {

                    // Reached only when helpCount is 0. help_off only opens its dialog and does
                    // not change rewardedAd before returning, so at most one of these two dialogs
                    // opens.
                    if(rewardedAd != null) help_off();

                    if(rewardedAd == null) help_off_end();

                }
            }
        });

    }

    /**
     * The system back key asks for confirmation through a dialog instead of leaving at once.
     */
    public void onBackPressed() {
        AudioContextMenu.start();
        openQuitDialog();
    }

    private void openQuitDialog() {
        AlertDialog.Builder quitDialog = new AlertDialog.Builder(this);
        quitDialog.setTitle(R.string.exit);
        // The button labelled "no" only closes the dialog and the question continues.
        quitDialog.setPositiveButton(R.string.no, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        // The button labelled "yes" cancels any pending restart before finishing, so no next
        // question opens after the player has quit.
        quitDialog.setNegativeButton(R.string.yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                AudioDownButton.start();
                if (nextTimer != null) nextTimer.cancel();
                finish();
            }
        });
        quitDialog.show();
    }

    /**
     * Unlike the system back key, this button opens Levels_films without asking.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.back) {
            AudioDownButton.start();
            Intent intent1 = new Intent(this, Levels_films.class);
            startActivity(intent1);
            // Cancelling first stops a scheduled restart from starting another question after this
            // activity has finished.
            if (nextTimer != null) nextTimer.cancel();
            finish();
        }
    }

    /**
     * At 0 lives exactly one of the two dialogs opens, chosen by whether a rewarded ad is loaded
     * and not yet shown. With lives left nothing happens.
     */
    private void Loss() {
        if (lifes == 0 && rewardedAd != null) {
            lifes_off();
        }

        if (lifes == 0 && rewardedAd == null) {
            lifes_off_end();
        }
    }

    //закончились потери
    public void lifes_off() {
        // Offered at 0 lives while an ad is loaded; it cannot be dismissed, so the player must
        // pick either restore or end.
        AlertDialog.Builder ad = new AlertDialog.Builder(Films_5.this, R.style.AlertDialogStyle);
        ad.setTitle(R.string.lifes_ended);
        ad.setMessage(R.string.lifes_question_films);
        ad.setIcon(R.drawable.life);
        ad.setCancelable(false);
        ad.setNegativeButton(R.string.lifes_restore, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int arg1) {
                AudioDownButton.start();
                // Restoring goes through a second confirmation dialog rather than showing the ad
                // straight away.
                watch_video();
                dialog.cancel();
            }
        });
        ad.setPositiveButton(R.string.lifes_end, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int arg1) {
                AudioDownButton.start();
                dialog.cancel();
                // Ending the game sends only the score and id_level; lives and the question
                // counters are dropped.
                Intent mainIntent = new Intent(Films_5.this, Victory_films.class);
                mainIntent.putExtra("name", allPoints.getText().toString());
                mainIntent.putExtra("name2", playerPoints);
                mainIntent.putExtra("id_level", id_level);
                startActivity(mainIntent);
                finish();
            }
        });
        AlertDialog alert = ad.create();
        alert.show();

        // The buttons are fetched after the dialog has been created and shown, when getButton can
        // return them, and then styled.
        Button nbutton = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
        nbutton.setBackgroundColor(Color.rgb(14, 47, 65));
        nbutton.setPadding(15,5,15,5);
        nbutton.setBackground(getResources().getDrawable(R.drawable.bluebutton));
        Button pbutton = alert.getButton(DialogInterface.BUTTON_POSITIVE);
        pbutton.setBackgroundColor(Color.rgb(14, 47, 65));
        pbutton.setPadding(15,5,15,5);
        pbutton.setBackground(getResources().getDrawable(R.drawable.bluebutton));
    }

    //Закончились потери а реклама не работает
    public void lifes_off_end() {
        // Shown at 0 lives when no ad is available, so the only choice is to end the game.
        AlertDialog.Builder ad = new AlertDialog.Builder(Films_5.this, R.style.AlertDialogStyle);
        ad.setTitle(R.string.lifes_ended);
        ad.setMessage(R.string.lifes_question_films2);
        ad.setIcon(R.drawable.life);
        ad.setCancelable(false);
        ad.setPositiveButton(R.string.lifes_end, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int arg1) {
                AudioDownButton.start();
                dialog.cancel();
                Intent mainIntent = new Intent(Films_5.this, Victory_films.class);
                mainIntent.putExtra("name", allPoints.getText().toString());
                mainIntent.putExtra("name2", playerPoints);
                mainIntent.putExtra("id_level", id_level);
                startActivity(mainIntent);
                finish();
            }
        });
        AlertDialog alert = ad.create();
        alert.show();

        Button pbutton = alert.getButton(DialogInterface.BUTTON_POSITIVE);
        pbutton.setBackgroundColor(Color.rgb(14, 47, 65));
        pbutton.setPadding(15,5,15,5);
        pbutton.setBackground(getResources().getDrawable(R.drawable.bluebutton));
    }

    /**
     * Confirms whether to watch the ad; yes shows it, and no ends the game the same way as
     * lifes_off.
     */
    public void watch_video() {
        AlertDialog.Builder ad = new AlertDialog.Builder(Films_5.this, R.style.AlertDialogStyle);
        ad.setTitle(R.string.lifes_ended);
        ad.setMessage(R.string.lifes_watch_video);
        ad.setIcon(R.drawable.life);
        ad.setCancelable(false);
        ad.setNegativeButton(R.string.yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int arg1) {
                AudioDownButton.start();
                // When rewardedAd is null, lifes stays 0 and only the dialog closes.
                if (rewardedAd != null) {
                    Activity activityContext = Films_5.this;
                    // After the ad closes, Loss runs again: if the reward callback has already set
                    // lifes to 5 it does nothing, otherwise lifes is still 0 and, with rewardedAd
                    // cleared below, lifes_off_end opens.
                    rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            Loss();
                        }
                    });
                    // The reward restores a full 5 lives, and play continues on the same question
                    // with any wrongly picked options still disabled.
                    rewardedAd.show(activityContext, rewardItem -> {
                        lifes = 5;
                    });
                    // Cleared right after show so the same ad is not offered twice; later checks
                    // in this instance then take the no-ad path.
                    rewardedAd = null;
                }
                dialog.cancel();
            }
        });
        ad.setPositiveButton(R.string.no, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int arg1) {
                AudioDownButton.start();
                dialog.cancel();
                Intent mainIntent = new Intent(Films_5.this, Victory_films.class);
                mainIntent.putExtra("name", allPoints.getText().toString());
                mainIntent.putExtra("name2", playerPoints);
                mainIntent.putExtra("id_level", id_level);
                startActivity(mainIntent);
                finish();
            }
        });
        AlertDialog alert = ad.create();
        alert.show();

        Button nbutton = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
        nbutton.setBackgroundColor(Color.rgb(14, 47, 65));
        nbutton.setPadding(15,5,15,5);
        nbutton.setBackground(getResources().getDrawable(R.drawable.bluebutton));
        Button pbutton = alert.getButton(DialogInterface.BUTTON_POSITIVE);
        pbutton.setBackgroundColor(Color.rgb(14, 47, 65));
        pbutton.setPadding(15,5,15,5);
        pbutton.setBackground(getResources().getDrawable(R.drawable.bluebutton));
    }

    //закончилась помощь
    public void help_off() {
        // Shown when a hint is asked for with none left and an ad is loaded; it cannot be
        // dismissed without choosing.
        AlertDialog.Builder ad = new AlertDialog.Builder(Films_5.this, R.style.AlertDialogStyle);
        ad.setTitle(R.string.help_ended);
        ad.setMessage(R.string.help_question);
        ad.setIcon(R.drawable.help);
        ad.setCancelable(false);
        ad.setNegativeButton(R.string.help_restore, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int arg1) {
                AudioDownButton.start();
                if (rewardedAd != null) {
                    Activity activityContext = Films_5.this;
                    // The reward resets the count to 5, saves it and updates the counter view held
                    // in the field.
                    rewardedAd.show(activityContext, rewardItem -> {
                        helpCount = 5;
                        saveHelp();
                        help_count.setText(helpCount + "");
                    });
                    // The counter text below is refreshed either way.
                    rewardedAd = null;
                }
                TextView help_count = findViewById(R.id.help_count);
                help_count.setText(helpCount + "");
                dialog.cancel();
            }
        });
        // Declining only closes the dialog; the hint button stays clickable, so a later click
        // opens this dialog again, or help_off_end once the ad has been used.
        ad.setPositiveButton(R.string.no, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int arg1) {
                AudioDownButton.start();
                dialog.cancel();
            }
        });
        AlertDialog alert = ad.create();
        alert.show();

        Button nbutton = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
        nbutton.setBackgroundColor(Color.rgb(14, 47, 65));
        nbutton.setPadding(15,5,15,5);
        nbutton.setBackground(getResources().getDrawable(R.drawable.bluebutton));
        Button pbutton = alert.getButton(DialogInterface.BUTTON_POSITIVE);
        pbutton.setBackgroundColor(Color.rgb(14, 47, 65));
        pbutton.setPadding(15,5,15,5);
        pbutton.setBackground(getResources().getDrawable(R.drawable.bluebutton));
    }

    //Закончились помощи а реклама не работает
    public void help_off_end() {
        // Has no message and a single OK button, which just closes it.
        AlertDialog.Builder ad = new AlertDialog.Builder(Films_5.this, R.style.AlertDialogStyle);
        ad.setTitle(R.string.help_ended);
        ad.setIcon(R.drawable.help);
        ad.setCancelable(false);
        ad.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int arg1) {
                AudioDownButton.start();
                dialog.cancel();
            }
        });
        AlertDialog alert = ad.create();
        alert.show();

        Button pbutton = alert.getButton(DialogInterface.BUTTON_POSITIVE);
        pbutton.setBackgroundColor(Color.rgb(14, 47, 65));
        pbutton.setPadding(15,5,15,5);
        pbutton.setBackground(getResources().getDrawable(R.drawable.bluebutton));
    }

    /**
     * commit writes synchronously, so the count is stored before the activity restarts or
     * finishes.
     */
    private void saveHelp() {
        sPref = getSharedPreferences("help_count",MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putInt(String.valueOf(HELP_COUNT),helpCount);
        ed.commit();
    }
    /**
     * Returns 5 hints when nothing has been stored yet, for example on the first run.
     */
    private void loadHelp() {
        sPref = getSharedPreferences("help_count",MODE_PRIVATE);
        helpCount = sPref.getInt(String.valueOf(HELP_COUNT),5);
    }

    @Override
    protected void onDestroy() {
        // Frees the four sound players; because onCreate creates them anew, each instance owns and
        // releases its own set.
        super.onDestroy();
        AudioDownButton.release();
        AudioRightAnswer.release();
        AudioWrongAnswer.release();
        AudioContextMenu.release();
    }
}
