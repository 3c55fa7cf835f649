/*
 * Runs one question screen of a twenty-question quiz. It shows a picture and four answer buttons,
 * checks the tapped button against a fixed table of correct buttons per question number, and on a
 * right answer relaunches itself with updated state for the next question. Score, question
 * counter, question number, lives and a level id travel between screens as Intent extras, while
 * the hint count is kept in SharedPreferences through saveHelp and loadHelp. A wrong tap costs a
 * life and one point of this question's value, and at zero lives Loss picks between a rewarded-ad
 * offer and a plain game-over dialog. The rewarded ad is loaded once in onCreate and set to null
 * once shown, so each screen shows it at most once.
 */
package zenbetix.od.guesssoundtrack.AnimatedSeries;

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

import zenbetix.od.guesssoundtrack.Levels_animatedSeries;
import zenbetix.od.guesssoundtrack.R;
import zenbetix.od.guesssoundtrack.Victory_animatedSeries;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * Each instance is one question; moving on means starting a fresh instance with the carried-over
 * extras and finishing this one, so fields set only in code here are reset on every question.
 */
public class AnimatedSeries_2 extends Activity implements View.OnClickListener {

    /**
     * Shows the question's picture, set from the level branch in onCreate.
     */
    ImageView imageView1;
    Button option1;
    Button option2;
    Button option3;
    Button option4;

    /**
     * The hint button; help_count beside it shows how many hints are left.
     */
    Button help;
    Button help_count;
    Button back;
    TextView answer;
    TextView allPoints;
    /**
     * Null until the asynchronous load in onCreate succeeds, and set back to null right after any
     * show, so a non-null value means a loaded ad that has not been shown on this screen.
     */
    private RewardedAd rewardedAd;

    /**
     * Created only after a right answer; it is cancelled on exit paths so it cannot start the next
     * question after the user has left.
     */
    CountDownTimer nextTimer;
    MediaPlayer AudioDownButton;
    MediaPlayer AudioRightAnswer;
    MediaPlayer AudioWrongAnswer;
    MediaPlayer AudioContextMenu;

    /**
     * Reassigned on every saveHelp or loadHelp call rather than cached once.
     */
    SharedPreferences sPref;

    ProgressBar levelProgressBar;

    /**
     * Colours applied to option buttons: green marks the right answer, red a wrong one, gray an
     * unusable hint button.
     */
    int greencolor = Color.GREEN;
    int redcolor = Color.RED;
    int blackcolor = Color.BLACK;
    int graycolor = Color.GRAY;
    /**
     * Overwritten in onCreate, first by the "help2" extra and then by the stored preference in
     * loadHelp, so the stored value is the one shown and used.
     */
    int helpCount = 5;
    /**
     * Running total score, carried between questions through the "name2" extra and added to on
     * each right answer.
     */
    int playerPoints = 0;
    /**
     * Value of this question, not passed between screens, so it starts at 5 on each one. Each
     * wrong tap and each hint take away 1 before a right answer adds it: one wrong tap then the
     * right one adds 4; a hint plus one wrong tap adds 3.
     */
    int points = 5;
    /**
     * Count of questions reached, including this one; it is increased once per onCreate and drives
     * both the progress bar and the switch to the victory screen at 21.
     */
    int levels = 0;
    /**
     * Question number from 1 to 20; it picks the picture, the correct button, and which two
     * options a hint hides.
     */
    int level = 0;
    /**
     * Replaced in onCreate by the "id_level" extra, which defaults to 0, and handed on to the next
     * question and to the victory screen.
     */
    int id_level = 2;
    /**
     * Lives carried through the "lifes" extra; a wrong tap subtracts one, and only an earned ad
     * reward sets it back to 5.
     */
    int lifes = 5;
    /**
     * Delay in seconds before the next question starts; 2 gives a 2000 ms CountDownTimer.
     */
    int secTimer = 2; // задержка после правильного ответа

    /**
     * Used only to build the SharedPreferences key; saveHelp and loadHelp both turn it into text
     * the same way, so they read and write the same entry.
     */
    final Integer HELP_COUNT = null;

    /**
     * Builds the screen for the question that follows the number in the incoming extras, wires the
     * four answers and the hint button, and finishes to the victory screen once the counter passes
     * 20.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.animated_series_2);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The ad is requested asynchronously; until onAdLoaded runs, rewardedAd stays null and the
        // hint and lives flows show their no-ad dialogs.
        AdRequest adRequest = new AdRequest.Builder().build();

        RewardedAd.load(this, "ca-app-pub-0000000000000000/0000000000",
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

        // Sound clips are created once per screen and released in onDestroy.
        AudioDownButton = MediaPlayer.create(this, R.raw.down_button);
        AudioRightAnswer = MediaPlayer.create(this, R.raw.right_answer);
        AudioWrongAnswer = MediaPlayer.create(this, R.raw.wrong_answer);
        AudioContextMenu = MediaPlayer.create(this, R.raw.context_menu);

        // anim8 plays on the hint button when used; anim10 and anim11 are chained on the hint
        // counter through a listener set in the hint handler.
        Animation anim8 = AnimationUtils.loadAnimation(this, R.anim.button_alpha);
        Animation anim10 = AnimationUtils.loadAnimation(this, R.anim.alpha_down_trans);
        Animation anim11 = AnimationUtils.loadAnimation(this, R.anim.alpha_up_trans);

        levelProgressBar = findViewById(R.id.levelProgressBar);
        back = findViewById(R.id.back);
        back.setOnClickListener(this);
        help = findViewById(R.id.help);
        help_count = findViewById(R.id.help_count);
        allPoints = findViewById(R.id.allPoints);

        allPoints = findViewById(R.id.allPoints);

        //загрузка Intent
        final String strtext = "help";

        // Every extra below has a default, so the first question opened from the level list starts
        // with score 0, counters 0 and 5 lives.
        final Intent intent = getIntent();
        String helpCountString = intent.getStringExtra(strtext);
        help_count.setText(helpCountString);

        // This value does not survive: loadHelp runs further down and replaces it with the stored
        // count.
        helpCount = intent.getIntExtra("help2", 5);

        // "name" carries the score as the text shown on screen, while "name2" carries the same
        // score as a number for arithmetic.
        String score = intent.getStringExtra("name");
        allPoints.setText(score);

        playerPoints = intent.getIntExtra("name2", 0);
        levels = intent.getIntExtra("name3", 0);
        level = intent.getIntExtra("name4", 0);
        id_level = intent.getIntExtra("id_level", 0);
        lifes = intent.getIntExtra("lifes", 5);


        //переход на экран победы после завершения игры
        levels++;

        // Starting from the level list with counter 0, the first screen has levels 1; after twenty
        // right answers the twenty-first launch reaches 21 and goes to the victory screen. finish
        // does not return from onCreate, so the setup below still runs for this instance.
        if (levels == 21) {

            Intent intent1 = new Intent(AnimatedSeries_2.this, Victory_animatedSeries.class);
            intent1.putExtra("name", allPoints.getText().toString());
            intent1.putExtra("name2", playerPoints);
            intent1.putExtra("id_level", id_level);
            startActivity(intent1);
            finish();

        }

        // Reads the hint count from preferences so that hints spent on earlier questions carry
        // over even though no hint extra is sent to the next screen.
        loadHelp();
        help_count.setText(helpCount + "");

        // если очков-помощи нет, то делает кнопку серой
        if (helpCount == 0) {
            help.setTextColor(graycolor);
        }

        // Five progress units per question: question 4 shows 20, question 20 shows 100.
        levelProgressBar.setProgress(levels * 5);

        //цикл создания задания уровней
        level++;

        // Wraps the question number so that a counter passed in above 20 starts again at question
        // 1.
        if (level > 20) {
            level = 1;
        }
        // One branch per question sets the picture and the four answer labels; only the branch
        // equal to level runs.
        if (level == 1) {
            imageView1.setImageResource(R.drawable.multfilm_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }
        if (level == 2) {
            imageView1.setImageResource(R.drawable.multfilm_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }
        if (level == 3) {
            imageView1.setImageResource(R.drawable.multfilm_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }
        if (level == 4) {
            imageView1.setImageResource(R.drawable.multfilm_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }
        if (level == 5) {
            imageView1.setImageResource(R.drawable.multfilm_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }
        if (level == 6) {
            imageView1.setImageResource(R.drawable.multfilm_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }
        if (level == 7) {
            imageView1.setImageResource(R.drawable.multfilm_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }
        if (level == 8) {
            imageView1.setImageResource(R.drawable.multfilm_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }
        if (level == 9) {
            imageView1.setImageResource(R.drawable.multfilm_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }
        if (level == 10) {
            imageView1.setImageResource(R.drawable.multfilm_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }
        if (level == 11) {
            imageView1.setImageResource(R.drawable.multfilm_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }
        if (level == 12) {
            imageView1.setImageResource(R.drawable.multfilm_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }
        if (level == 13) {
            imageView1.setImageResource(R.drawable.multfilm_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }
        if (level == 14) {
            imageView1.setImageResource(R.drawable.multfilm_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }
        if (level == 15) {
            imageView1.setImageResource(R.drawable.multfilm_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }
        if (level == 16) {
            imageView1.setImageResource(R.drawable.multfilm_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }
        if (level == 17) {
            imageView1.setImageResource(R.drawable.multfilm_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }
        if (level == 18) {
            imageView1.setImageResource(R.drawable.multfilm_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }
        if (level == 19) {
            imageView1.setImageResource(R.drawable.multfilm_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }
        if (level == 20) {
            imageView1.setImageResource(R.drawable.multfilm_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }
        //Цикл назначения вариантов ответа
        option1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The correct button per question forms a fixed table across the four handlers:
                // option1 for 2, 7, 11, 16; option2 for 5, 8, 12, 15, 18; option3 for 1, 4, 9, 10,
                // 14, 17, 19; option4 for 3, 6, 13, 20. Each of 1 to 20 appears in exactly one
                // handler, so a change here must move the number out of another handler's list.
                if (level == 2 || level == 7 || level == 11 || level == 16) {
                    AudioRightAnswer.start();
                    answer.setText(R.string.right);
                    // All answers and the hint are locked so no further tap can change the score
                    // or lives during the two-second wait.
                    option1.setClickable(false);
                    option2.setClickable(false);
                    option3.setClickable(false);
                    option4.setClickable(false);
                    help.setEnabled(false);
                    option1.setBackgroundColor(greencolor);
                    option1.setTextColor(blackcolor);
                    // Adds whatever remains of this question's value after deductions for wrong
                    // taps and hints.
                    playerPoints += points;
                    TextView playScore = findViewById(R.id.allPoints);
                    playScore.setText(playerPoints + "");

                    // The next question starts only when the timer finishes, letting the
                    // right-answer sound and the green colour show first.
                    nextTimer = new CountDownTimer(secTimer * 1000, 1000) {

                        public void onTick(long millisUntilFinished) {
                        }

                        public void onFinish() {

                            // The same class is started again with the current counter and
                            // question number, and its onCreate increments both, which is how play
                            // advances.
                            Intent intent = new Intent(AnimatedSeries_2.this, AnimatedSeries_2.class);
                            intent.putExtra("name", allPoints.getText().toString());
                            intent.putExtra("name2", playerPoints);
                            intent.putExtra("name3", levels);
                            intent.putExtra("name4", level);
                            intent.putExtra("id_level", id_level);
                            intent.putExtra("lifes", lifes);
                            startActivity(intent);
                            finish();

                        }
                    };
                    nextTimer.start();

                } else {
                    // A wrong tap leaves the other options usable, so the player can keep trying
                    // while lives remain.
                    AudioWrongAnswer.start();
                    answer.setText(R.string.wrong);
                    // Locks only the tapped button so the same wrong option cannot cost a second
                    // life.
                    view.setClickable(false);
                    option1.setBackgroundColor(redcolor);
                    option1.setTextColor(blackcolor);
                    // Lowers what a later right answer on this screen is worth.
                    points = points - 1;
                    lifes--;
                    // Loss does nothing unless lives have reached exactly 0.
                    Loss();
                }
            }
        });
        option2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Right answer for option2 on questions 5, 8, 12, 15 and 18; the steps match the
                // option1 handler.
                if (level == 5 || level == 8 || level == 12 || level == 15 || level == 18) {
                    AudioRightAnswer.start();
                    answer.setText(R.string.right);
                    option1.setClickable(false);
                    option2.setClickable(false);
                    option3.setClickable(false);
                    option4.setClickable(false);
                    help.setEnabled(false);
                    option2.setBackgroundColor(greencolor);
                    option2.setTextColor(blackcolor);
                    playerPoints += points;
                    TextView playScore = findViewById(R.id.allPoints);
                    playScore.setText(playerPoints + "");

                    nextTimer = new CountDownTimer(secTimer * 1000, 1000) {

                        public void onTick(long millisUntilFinished) {
                        }

                        public void onFinish() {

                            Intent intent = new Intent(AnimatedSeries_2.this, AnimatedSeries_2.class);
                            intent.putExtra("name", allPoints.getText().toString());
                            intent.putExtra("name2", playerPoints);
                            intent.putExtra("name3", levels);
                            intent.putExtra("name4", level);
                            intent.putExtra("id_level", id_level);
                            intent.putExtra("lifes", lifes);
                            startActivity(intent);
                            finish();


                        }
                    };
                    nextTimer.start();

                } else {
                    AudioWrongAnswer.start();
                    answer.setText(R.string.wrong);
                    view.setClickable(false);
                    option2.setBackgroundColor(redcolor);
                    option2.setTextColor(blackcolor);
                    points = points - 1;
                    lifes--;
                    Loss();
                }
            }
        });
        option3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Right answer for option3 on questions 1, 4, 9, 10, 14, 17 and 19; the steps
                // match the option1 handler.
                if (level == 1 || level == 4 || level == 9 || level == 10 || level == 14 || level == 17 || level == 19) {
                    AudioRightAnswer.start();
                    answer.setText(R.string.right);
                    option1.setClickable(false);
                    option2.setClickable(false);
                    option3.setClickable(false);
                    option4.setClickable(false);
                    help.setEnabled(false);
                    option3.setBackgroundColor(greencolor);
                    option3.setTextColor(blackcolor);
                    playerPoints += points;
                    TextView playScore = findViewById(R.id.allPoints);
                    playScore.setText(playerPoints + "");

                    nextTimer = new CountDownTimer(secTimer * 1000, 1000) {

                        public void onTick(long millisUntilFinished) {
                        }

                        public void onFinish() {

                            Intent intent = new Intent(AnimatedSeries_2.this, AnimatedSeries_2.class);
                            intent.putExtra("name", allPoints.getText().toString());
                            intent.putExtra("name2", playerPoints);
                            intent.putExtra("name3", levels);
                            intent.putExtra("name4", level);
                            intent.putExtra("id_level", id_level);
                            intent.putExtra("lifes", lifes);
                            startActivity(intent);
                            finish();


                        }
                    };
                    nextTimer.start();


                } else {
                    AudioWrongAnswer.start();
                    answer.setText(R.string.wrong);
                    view.setClickable(false);
                    option3.setBackgroundColor(redcolor);
                    option3.setTextColor(blackcolor);
                    points = points - 1;
                    lifes--;
                    Loss();
                }
            }
        });
        option4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Right answer for option4 on questions 3, 6, 13 and 20; the steps match the
                // option1 handler.
                if (level == 3 || level == 6 || level == 13 || level == 20) {
                    AudioRightAnswer.start();
                    answer.setText(R.string.right);
                    option1.setClickable(false);
                    option2.setClickable(false);
                    option3.setClickable(false);
                    option4.setClickable(false);
                    help.setEnabled(false);
                    option4.setBackgroundColor(greencolor);
                    option4.setTextColor(blackcolor);
                    playerPoints += points;
                    TextView playScore = findViewById(R.id.allPoints);
                    playScore.setText(playerPoints + "");

                    nextTimer = new CountDownTimer(secTimer * 1000, 1000) {

                        public void onTick(long millisUntilFinished) {
                        }

                        public void onFinish() {

                            Intent intent = new Intent(AnimatedSeries_2.this, AnimatedSeries_2.class);
                            intent.putExtra("name", allPoints.getText().toString());
                            intent.putExtra("name2", playerPoints);
                            intent.putExtra("name3", levels);
                            intent.putExtra("name4", level);
                            intent.putExtra("id_level", id_level);
                            intent.putExtra("lifes", lifes);
                            startActivity(intent);
                            finish();


                        }
                    };
                    nextTimer.start();

                } else {
                    AudioWrongAnswer.start();
                    answer.setText(R.string.wrong);
                    view.setClickable(false);
                    option4.setBackgroundColor(redcolor);
                    option4.setTextColor(blackcolor);
                    points = points - 1;
                    lifes--;
                    Loss();
                }
            }
        });

        //КНОПКА ПОДСКАЗКИ!
        help.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // With hints left, two wrong options are dimmed and locked; with none, the reply
                // depends on whether an unshown rewarded ad is loaded.
                if (helpCount != 0) {
                    // воспроизведение аудио
                    AudioDownButton.start();
                    //если уровни с 1 по 20 вычеркивается неверный ответ
                    if (level == 1) {
                        // In every branch from 1 to 20 the two locked options exclude the correct
                        // one from the answer table, so a hint leaves the right answer and one
                        // wrong answer. For question 1 it locks option1 and option2, leaving
                        // option3, which is correct, and option4.
                        option2.setClickable(false);
                        option1.setClickable(false);
                        option2.setAlpha((float) 0.5);
                        option1.setAlpha((float) 0.5);
                    }
                    if (level == 2) {
                        option3.setClickable(false);
                        option4.setClickable(false);
                        option3.setAlpha((float) 0.5);
                        option4.setAlpha((float) 0.5);
                    }
                    if (level == 3) {
                        option1.setClickable(false);
                        option2.setClickable(false);
                        option1.setAlpha((float) 0.5);
                        option2.setAlpha((float) 0.5);
                    }
                    if (level == 4) {
                        option1.setClickable(false);
                        option4.setClickable(false);
                        option1.setAlpha((float) 0.5);
                        option4.setAlpha((float) 0.5);
                    }
                    if (level == 5) {
                        option3.setClickable(false);
                        option4.setClickable(false);
                        option3.setAlpha((float) 0.5);
                        option4.setAlpha((float) 0.5);
                    }
                    if (level == 6) {
                        option3.setClickable(false);
                        option1.setClickable(false);
                        option3.setAlpha((float) 0.5);
                        option1.setAlpha((float) 0.5);
                    }
                    if (level == 7) {
                        option2.setClickable(false);
                        option3.setClickable(false);
                        option2.setAlpha((float) 0.5);
                        option3.setAlpha((float) 0.5);
                    }
                    if (level == 8) {
                        option1.setClickable(false);
                        option3.setClickable(false);
                        option1.setAlpha((float) 0.5);
                        option3.setAlpha((float) 0.5);
                    }
                    if (level == 9) {
                        option2.setClickable(false);
                        option4.setClickable(false);
                        option2.setAlpha((float) 0.5);
                        option4.setAlpha((float) 0.5);
                    }
                    if (level == 10) {
                        option1.setClickable(false);
                        option4.setClickable(false);
                        option1.setAlpha((float) 0.5);
                        option4.setAlpha((float) 0.5);
                    }
                    if (level == 11) {
                        option3.setClickable(false);
                        option2.setClickable(false);
                        option3.setAlpha((float) 0.5);
                        option2.setAlpha((float) 0.5);
                    }
                    if (level == 12) {
                        option1.setClickable(false);
                        option3.setClickable(false);
                        option1.setAlpha((float) 0.5);
                        option3.setAlpha((float) 0.5);
                    }
                    if (level == 13) {
                        option2.setClickable(false);
                        option3.setClickable(false);
                        option2.setAlpha((float) 0.5);
                        option3.setAlpha((float) 0.5);
                    }
                    if (level == 14) {
                        option2.setClickable(false);
                        option4.setClickable(false);
                        option2.setAlpha((float) 0.5);
                        option4.setAlpha((float) 0.5);
                    }
                    if (level == 15) {
                        option1.setClickable(false);
                        option4.setClickable(false);
                        option1.setAlpha((float) 0.5);
                        option4.setAlpha((float) 0.5);
                    }
                    if (level == 16) {
                        option2.setClickable(false);
                        option3.setClickable(false);
                        option2.setAlpha((float) 0.5);
                        option3.setAlpha((float) 0.5);
                    }
                    if (level == 17) {
                        option1.setClickable(false);
                        option4.setClickable(false);
                        option1.setAlpha((float) 0.5);
                        option4.setAlpha((float) 0.5);
                    }
                    if (level == 18) {
                        option1.setClickable(false);
                        option3.setClickable(false);
                        option1.setAlpha((float) 0.5);
                        option3.setAlpha((float) 0.5);
                    }
                    if (level == 19) {
                        option1.setClickable(false);
                        option4.setClickable(false);
                        option1.setAlpha((float) 0.5);
                        option4.setAlpha((float) 0.5);
                    }
                    if (level == 20) {
                        option1.setClickable(false);
                        option3.setClickable(false);
                        option1.setAlpha((float) 0.5);
                        option3.setAlpha((float) 0.5);
                    }

                    // Locks the hint button after one use, so each question allows at most one
                    // hint, charged once.
                    view.setClickable(false);
                    help.setTextColor(graycolor);
                    help.startAnimation(anim8);
                    // The new count is written to preferences at once, so it carries over to the
                    // next question and later sessions.
                    helpCount = helpCount - 1;
                    saveHelp();
                    TextView helpC = findViewById(R.id.help_count);
                    helpC.setText(helpCount + "");
                    help_count.startAnimation(anim10);
                    // The listener makes the counter fade out with anim10 and then back in with
                    // anim11 once the first animation ends.
                    anim10.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            help_count.startAnimation(anim11);
                        }
                    });
                    // A hint lowers this question's value just as a wrong tap does.
                    points = points - 1;
                } else {

                    // Checked when the hint is tapped: a loaded ad that has not been shown yet
                    // offers a refill, otherwise a notice that hints are over.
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

    //диалог выхода при нажатии аппаратной кнопки "назад"
    @Override
    public void onBackPressed() {

        // The back key asks for confirmation instead of closing the screen at once.
        openQuitDialog();

    }


    //диалог выхода
    private void openQuitDialog() {
        // The "no" answer sits on the positive button and just dismisses; the "yes" answer sits on
        // the negative button and closes the screen.
        AlertDialog.Builder quitDialog = new AlertDialog.Builder(
                this);
        quitDialog.setTitle(R.string.exit);

        quitDialog.setPositiveButton(R.string.no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        quitDialog.setNegativeButton(R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancelling first stops a pending right-answer timer from opening the next
                // question after the user has chosen to leave.
                if (nextTimer != null) nextTimer.cancel();
                AnimatedSeries_2.this.finish();


            }
        });

        quitDialog.show();
    }

    //обработка кнопки "назад"
    @Override
    public void onClick(View view) {
        // Only the on-screen back button is routed here; the answer and hint buttons have their
        // own listeners.
        if (view.getId() == R.id.back) {

            AudioContextMenu.start();

            // Returns to the level list without passing score or lives, so a new game from there
            // starts from the extras' defaults.
            Intent intent = new Intent(AnimatedSeries_2.this, Levels_animatedSeries.class);
            startActivity(intent);
            if (nextTimer != null) nextTimer.cancel();
            finish();
        }
    }

    //при потере всех жизней вызывается диалоговое окно
    private void Loss() {
        // Which dialog opens depends on whether a loaded rewarded ad is still unshown. The choice
        // is made at the moment lives run out, and again when the ad is closed.
        if (lifes == 0 && rewardedAd != null) {
            lifes_off();
        }
        if (lifes == 0 && rewardedAd == null) {
            lifes_off_end();
        }
    }

    //диалоговое окно с предложением восстановить жизни за просмотр рекламы
    public void lifes_off() {
        // The dialog cannot be dismissed by tapping outside, so the player must choose between
        // watching an ad for lives and ending the game.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
        builder.setTitle(R.string.lifes_ended)
                .setMessage(R.string.lifes_question_films)

                .setIcon(R.drawable.life)
                .setCancelable(false)
                .setNegativeButton(R.string.lifes_restore,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // воспроизведение аудио
                                AudioDownButton.start();
                                // The ad offer goes through a second confirmation dialog in
                                // watch_video rather than showing the ad straight away.
                                watch_video();
                                dialog.cancel();
                            }
                        })


                .setPositiveButton(R.string.lifes_end,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // воспроизведение аудио
                                AudioDownButton.start();
                                dialog.cancel();

                                // Ending the game sends the text score, numeric score and level id
                                // to the victory screen and finishes this question.
                                Intent intent1 = new Intent(AnimatedSeries_2.this, Victory_animatedSeries.class);
                                intent1.putExtra("name", allPoints.getText().toString());
                                intent1.putExtra("name2", playerPoints);
                                intent1.putExtra("id_level", id_level);
                                startActivity(intent1);
                                finish();


                            }
                        });
        // Buttons exist only after the dialog is shown, so the styling below has to come after
        // show.
        AlertDialog alert = builder.create();


        alert.show();
        //Границы, фон и цвет кнопки:
        Button negativeButton = alert.getButton(AlertDialog.BUTTON2);
        // BUTTON2 is the negative button; its background is styled like the positive one.
        negativeButton.setBackgroundColor(Color.rgb(14, 47, 65));
        negativeButton.setPadding(15, 5, 15, 5);
        negativeButton.setBackground(getResources().getDrawable(R.drawable.bluebutton));


        Button positiveButton = alert.getButton(AlertDialog.BUTTON1);
        positiveButton.setBackgroundColor(Color.rgb(14, 47, 65));
        positiveButton.setPadding(15, 5, 15, 5);
        positiveButton.setBackground(getResources().getDrawable(R.drawable.bluebutton));

    }

    //диалоговое окно окончания игры без возможности восстановить жизни
    public void lifes_off_end() {
        // Same as lifes_off, with only an end-game button, for when no unshown ad is loaded.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
        builder.setTitle(R.string.lifes_ended)
                .setMessage(R.string.lifes_question_films2)

                .setIcon(R.drawable.life)
                .setCancelable(false)
                .setPositiveButton(R.string.lifes_end,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // воспроизведение аудио
                                AudioDownButton.start();
                                dialog.cancel();

                                Intent intent1 = new Intent(AnimatedSeries_2.this, Victory_animatedSeries.class);
                                intent1.putExtra("name", allPoints.getText().toString());
                                intent1.putExtra("name2", playerPoints);
                                intent1.putExtra("id_level", id_level);
                                startActivity(intent1);
                                finish();


                            }
                        });
        AlertDialog alert = builder.create();


        alert.show();
        //Границы, фон и цвет кнопки:
        Button positiveButton = alert.getButton(AlertDialog.BUTTON1);
        positiveButton.setBackgroundColor(Color.rgb(14, 47, 65));
        positiveButton.setPadding(15, 5, 15, 5);
        positiveButton.setBackground(getResources().getDrawable(R.drawable.bluebutton));

    }

    //диалоговое окно предложения просмотра рекламы для восстановления жизней
    public void watch_video() {
        // Confirms the ad before showing it; declining ends the game the same way as the end
        // buttons in the lives dialogs.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
        builder.setTitle(R.string.lifes_ended)
                .setMessage(R.string.lifes_watch_video)

                .setIcon(R.drawable.life)
                .setCancelable(false)
                .setNegativeButton(R.string.yes,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // воспроизведение аудио
                                AudioDownButton.start();
                                if (rewardedAd != null) {
                                    // Lives go back to 5 only in the reward listener, once the
                                    // reward is earned. When the ad is closed, Loss runs again and,
                                    // with lives still at 0, opens lifes_off_end.
                                    rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                        @Override
                                        public void onAdDismissedFullScreenContent() {
                                            Loss();
                                        }
                                    });
                                    // The reward callback and the dismiss callback are separate,
                                    // so lives are restored only when a reward is actually earned;
                                    // see the comment above for the dismiss path.
                                    rewardedAd.show(AnimatedSeries_2.this, rewardItem -> {
                                        lifes = 5;
                                    });
                                    // Clearing the reference means later checks treat the ad as
                                    // used, and no reload happens in this screen.
                                    rewardedAd = null;
                                }

                                dialog.cancel();
                            }
                        })


                .setPositiveButton(R.string.no,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // воспроизведение аудио
                                AudioDownButton.start();
                                dialog.cancel();


                                Intent intent1 = new Intent(AnimatedSeries_2.this, Victory_animatedSeries.class);
                                intent1.putExtra("name", allPoints.getText().toString());
                                intent1.putExtra("name2", playerPoints);
                                intent1.putExtra("id_level", id_level);
                                startActivity(intent1);
                                finish();


                            }
                        });
        AlertDialog alert = builder.create();

        alert.show();
        //Границы, фон и цвет кнопки:
        Button negativeButton = alert.getButton(AlertDialog.BUTTON2);
        negativeButton.setBackgroundColor(Color.rgb(14, 47, 65));
        negativeButton.setPadding(15, 5, 15, 5);
        negativeButton.setBackground(getResources().getDrawable(R.drawable.bluebutton));


        Button positiveButton = alert.getButton(AlertDialog.BUTTON1);
        positiveButton.setBackgroundColor(Color.rgb(14, 47, 65));
        positiveButton.setPadding(15, 5, 15, 5);
        positiveButton.setBackground(getResources().getDrawable(R.drawable.bluebutton));

    }

    //диалоговое окно с предложением восстановить очки-подсказки за просмотр рекламы
    public void help_off() {
        // Offers a rewarded ad in exchange for refilling hints; declining just closes the dialog
        // and leaves the count at 0.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
        builder.setTitle(R.string.help_ended)
                .setMessage(R.string.help_question)

                .setIcon(R.drawable.help)
                .setCancelable(false)
                .setNegativeButton(R.string.help_restore,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // воспроизведение аудио
                                AudioDownButton.start();
                                // The null check guards against the ad having been used by the
                                // lives flow since this dialog was opened.
                                if (rewardedAd != null) {
                                    rewardedAd.show(AnimatedSeries_2.this, rewardItem -> {
                                        // The refill writes 5 to preferences and updates the
                                        // counter only when the reward is earned.
                                        helpCount = 5;
                                        saveHelp();
                                        help_count.setText(helpCount + "");
                                    });
                                    // Clearing the reference right after show makes this the
                                    // single ad for this screen.
                                    rewardedAd = null;
                                }
                                // Runs as soon as the button is tapped, before any reward arrives,
                                // so it shows the count as it stands then; the reward callback
                                // updates it later.
                                TextView helpC = findViewById(R.id.help_count);
                                helpC.setText(helpCount + "");
                                dialog.cancel();
                            }
                        })


                .setPositiveButton(R.string.no,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // воспроизведение аудио
                                AudioDownButton.start();
                                dialog.cancel();

                            }
                        });

        AlertDialog alert = builder.create();


        alert.show();
        //Границы, фон и цвет кнопки:
        Button negativeButton = alert.getButton(AlertDialog.BUTTON2);
        negativeButton.setBackgroundColor(Color.rgb(14, 47, 65));
        negativeButton.setPadding(15, 5, 15, 5);
        negativeButton.setBackground(getResources().getDrawable(R.drawable.bluebutton));


        Button positiveButton = alert.getButton(AlertDialog.BUTTON1);
        positiveButton.setBackgroundColor(Color.rgb(14, 47, 65));
        positiveButton.setPadding(15, 5, 15, 5);
        positiveButton.setBackground(getResources().getDrawable(R.drawable.bluebutton));

    }

    //диалоговое окно об окончании очков-подсказок
    public void help_off_end() {
        // Shown when hints are at 0 and no unshown ad is loaded; it only informs and changes no
        // state.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
        builder.setTitle(R.string.help_ended)
                .setIcon(R.drawable.help)
                .setCancelable(false)
                .setPositiveButton(R.string.ok,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // воспроизведение аудио
                                AudioDownButton.start();
                                dialog.cancel();

                            }
                        });

        AlertDialog alert = builder.create();


        alert.show();
        //Границы, фон и цвет кнопки:
        Button positiveButton = alert.getButton(AlertDialog.BUTTON1);
        positiveButton.setBackgroundColor(Color.rgb(14, 47, 65));
        positiveButton.setPadding(15, 5, 15, 5);
        positiveButton.setBackground(getResources().getDrawable(R.drawable.bluebutton));

    }

    /**
     * Writes the current hint count under the shared key; commit writes before returning, so a
     * loadHelp on the next screen reads the new value.
     */
    private void saveHelp() {
        sPref = getSharedPreferences(
                "help_count",
                MODE_PRIVATE);

        SharedPreferences.Editor editor = sPref.edit();
        editor.putInt(String.valueOf(HELP_COUNT), helpCount);
        editor.commit();
    }

    /**
     * Reads the stored hint count, giving 5 when nothing has been saved yet, so a first game
     * starts with five hints.
     */
    private void loadHelp() {
        sPref = getSharedPreferences(
                "help_count",
                MODE_PRIVATE);
        helpCount = sPref.getInt(String.valueOf(HELP_COUNT), 5);
    }

    /**
     * Frees the four clips created in onCreate once the screen is destroyed, which happens after
     * each question because every move forward calls finish.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        AudioDownButton.release();
        AudioRightAnswer.release();
        AudioWrongAnswer.release();
        AudioContextMenu.release();
    }
}
