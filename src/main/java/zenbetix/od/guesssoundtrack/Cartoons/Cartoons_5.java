/*
 * Runs one question of a twenty-question cartoon quiz per activity instance. onCreate reads the
 * running score, question counter, level and lives from the launching Intent, then sets up four
 * answer buttons and a hint button. A correct answer adds the question's remaining points and,
 * after a two-second CountDownTimer, restarts this same activity with updated extras. State
 * therefore passes between questions only through Intent extras, plus the hint count kept in
 * SharedPreferences. Wrong answers and hints each cost a point and wrong answers cost a life; at
 * zero lives Loss offers a rewarded ad to restore them or leaves for Victory_cartoons.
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
import android.view.View.OnClickListener;
import android.view.WindowManager.LayoutParams;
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
 * Implements OnClickListener only for the back button; the answer and hint buttons get their own
 * anonymous listeners in onCreate.
 */
public class Cartoons_5 extends Activity implements OnClickListener  {
    Button option1, option2, option3, option4, help, help_count, back;
    TextView answer, allPoints;
    /**
     * Feedback colours: green marks the chosen correct option, red a chosen wrong one, and gray
     * dims the hint label once it is used or no hints remain.
     */
    int greencolor = Color.GREEN, redcolor = Color.RED, blackcolor = Color.BLACK, graycolor = Color.GRAY;
    ImageView imageView1;
    //справка и очки, уровни
    int helpCount = 5, playerPoints = 0, points = 5, levels = 0, level = 0, id_level = 5, lifes = 5;
    //таймер для перехода на следующую активити
    int secTimer = 2;
    /**
     * Stays null until a correct answer starts it. Both exit paths cancel it when set, so a
     * pending timer cannot start the next question after the player has left.
     */
    CountDownTimer nextTimer;
    //звуки
    MediaPlayer AudioRightAnswer, AudioWrongAnswer, AudioContextMenu, AudioDownButton;
    //Shared Preferences
    final Integer HELP_COUNT = null;
    /**
     * Reassigned by both saveHelp and loadHelp. Both use the same file and the same key from
     * String.valueOf(HELP_COUNT), so the count written after a hint is the one read when the next
     * question opens.
     */
    SharedPreferences sPref;
    //шоу рекламы
    private RewardedAd rewardedAd;
    /**
     * Filled in steps of 5 per answered question (levels * 5), so 20 questions reach 100.
     */
    ProgressBar levelProgressBar;


    @Override
    public void onCreate(Bundle INSTANCE) {
        // Order matters below: views must be found before the extras are shown on them, and
        // loadHelp must run after the "help2" extra so the stored count wins.
        super.onCreate(INSTANCE);
        setContentView(R.layout.cartoons_5);
        //чтение рекламы
        getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);
        AdRequest adRequest = new AdRequest.Builder().build();
        // Loading is asynchronous, so rewardedAd stays null until onAdLoaded fires. Until then,
        // running out of lives or hints leads to the dialogs with no ad option. Each restarted
        // question starts a fresh load for its own instance.
        RewardedAd.load(this, "ca-app-pub-0000000000000000/0000000000", adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                rewardedAd = null;
            }
            @Override
            public void onAdLoaded(RewardedAd ad) {
                rewardedAd = ad;
            }});

        answer = findViewById(R.id.answer);
        option1 = findViewById(R.id.option1);
        option2 = findViewById(R.id.option2);
        option3 = findViewById(R.id.option3);
        option4 = findViewById(R.id.option4);
        imageView1 = findViewById(R.id.imageView1);

        // One MediaPlayer per sound for this instance; all four are released in onDestroy, and
        // each new question creates its own.
        AudioDownButton = MediaPlayer.create(this, R.raw.down_button);
        AudioRightAnswer = MediaPlayer.create(this, R.raw.right_answer);
        AudioWrongAnswer = MediaPlayer.create(this, R.raw.wrong_answer);
        AudioContextMenu = MediaPlayer.create(this, R.raw.context_menu);

        // anim8 flashes the hint button when a hint is used; anim10 and anim11 play back to back
        // on the hint counter, chained by the listener set in the hint handler.
        final Animation anim8 = AnimationUtils.loadAnimation(this, R.anim.button_alpha);
        final Animation anim10 = AnimationUtils.loadAnimation(this, R.anim.alpha_down_trans);
        final Animation anim11 = AnimationUtils.loadAnimation(this, R.anim.alpha_up_trans);

        levelProgressBar = findViewById(R.id.levelProgressBar);

        //кнопки
        back = findViewById(R.id.back);
        // Handled by the activity's own onClick, which returns to Levels_cartoons.
        back.setOnClickListener(this);

        help = findViewById(R.id.help);
        help_count = findViewById(R.id.help_count);
        allPoints = findViewById(R.id.allPoints);
        allPoints = findViewById(R.id.allPoints);

        //передача данных
        Intent intent = getIntent();
        String helpText = intent.getStringExtra("help");
        // This text is replaced a few lines below by the count loaded from preferences.
        help_count.setText(helpText);
        // Overwritten by loadHelp, so the extra only matters if nothing has been stored yet.
        helpCount = intent.getIntExtra("help2", 5);

        String StrName = intent.getStringExtra("name");
        allPoints.setText(StrName);

        // The next-question Intent sets name/name2/name3/name4/id_level/lifes. On first entry the
        // defaults give 0 points, counter 0, level 0 and 5 lives; id_level defaults to 0 here
        // despite its field initializer of 5.
        playerPoints = intent.getIntExtra("name2", 0);
        levels = intent.getIntExtra("name3", 0);
        level = intent.getIntExtra("name4", 0);
        id_level = intent.getIntExtra("id_level", 0);
        lifes = intent.getIntExtra("lifes", 5);

        // levels counts answered questions. Example: a first entry with no extra gives 1; after
        // the twentieth correct answer the restarted instance receives 20 and reaches 21, which
        // starts Victory_cartoons with the score and finishes this instance.
        if (++levels == 21) {
            Intent intent2 = new Intent(this, Victory_cartoons.class);
            intent2.putExtra("name", allPoints.getText().toString());
            intent2.putExtra("name2", playerPoints);
            intent2.putExtra("id_level", id_level);
            startActivity(intent2);
            finish();
        }

        //загрузка количества подсказок
        loadHelp();
        help_count.setText(helpCount + "");

        //если 0 помощи, то затемняем кнопку подсказки
        if (helpCount == 0) {
            help.setTextColor(graycolor);
        }

        // Example: levels 7 gives progress 35.
        levelProgressBar.setProgress(levels*5);

        //изображение
        if (++level > 20) {
            level = 1;
        }

        // Each branch sets the picture and the four option labels for its level; every level in
        // this activity uses the same picture resource.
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
        //при правильном ответе зачисляем очки в общую сумму и переходим на следующий
        option1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                if ((level == 2) || (level == 7) || (level == 11) || (level == 16)) {
                    AudioRightAnswer.start();
                    answer.setText(R.string.right);
                    // Locks every option and the hint while the two-second wait runs, so a second
                    // click cannot score twice or spend a hint after the answer.
                    option1.setClickable(false);
                    option2.setClickable(false);
                    option3.setClickable(false);
                    option4.setClickable(false);
                    help.setEnabled(false);
                    option1.setBackgroundColor(greencolor);
                    option1.setTextColor(blackcolor);

                    // points starts at 5 for every new instance and loses 1 per wrong answer or
                    // hint. Example: one hint and one wrong click before the right one award 5 - 1
                    // - 1 = 3.
                    playerPoints += points;
                    // Same view as allPoints, so the score text passed on as "name" already
                    // includes this question.
                    TextView object = findViewById(R.id.allPoints);
                    object.setText("" + playerPoints);
                    // Runs 2000 ms with empty ticks; only onFinish matters.
                    nextTimer = new CountDownTimer(secTimer * 1000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                        }

                        @Override
                        public void onFinish() {
                            // Starts a fresh copy of this activity for the next question and
                            // finishes this one, which releases its sounds in onDestroy. The hint
                            // count travels through preferences, not the Intent.
                            Intent intent2 = new Intent(Cartoons_5.this, Cartoons_5.class);
                            intent2.putExtra("name", allPoints.getText().toString());
                            intent2.putExtra("name2", playerPoints);
                            intent2.putExtra("name3", levels);
                            intent2.putExtra("name4", level);
                            intent2.putExtra("id_level", id_level);
                            intent2.putExtra("lifes", lifes);
                            startActivity(intent2);
                            finish();
                        }
                    };
                    nextTimer.start();
                } else {
                    AudioWrongAnswer.start();
                    answer.setText(R.string.wrong);
                    // Only the clicked wrong option is locked, so the player can keep trying the
                    // others while lives remain.
                    v.setClickable(false);
                    option1.setBackgroundColor(redcolor);
                    option1.setTextColor(blackcolor);
                    // The penalty lowers what a later correct answer in this question pays; Loss
                    // reacts only when lives reach exactly 0.
                    points -= 1;
                    lifes -=1;
                    Loss();
                }
            }
        });

        // Option 2 is correct on levels 5, 8, 12, 15 and 18; otherwise it mirrors option 1's
        // handler.
        option2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                if ((level == 5) || (level == 8) || (level == 12) || (level == 15) || (level == 18)) {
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
                    TextView object = findViewById(R.id.allPoints);
                    object.setText("" + playerPoints);
                    nextTimer = new CountDownTimer(secTimer * 1000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                        }

                        @Override
                        public void onFinish() {
                            Intent intent2 = new Intent(Cartoons_5.this, Cartoons_5.class);
                            intent2.putExtra("name", allPoints.getText().toString());
                            intent2.putExtra("name2", playerPoints);
                            intent2.putExtra("name3", levels);
                            intent2.putExtra("name4", level);
                            intent2.putExtra("id_level", id_level);
                            intent2.putExtra("lifes", lifes);
                            startActivity(intent2);
                            finish();
                        }
                    };
                    nextTimer.start();
                } else {
                    AudioWrongAnswer.start();
                    answer.setText(R.string.wrong);
                    v.setClickable(false);
                    option2.setBackgroundColor(redcolor);
                    option2.setTextColor(blackcolor);
                    points -= 1;
                    lifes -=1;
                    Loss();
                }
            }
        });

        // Option 3 is correct on levels 1, 4, 9, 10, 14, 17 and 19; otherwise it mirrors option
        // 1's handler.
        option3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                if ((level == 1) || (level == 4) || (level == 9) || (level == 10) || (level == 14) || (level == 17) || (level == 19)) {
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
                    TextView object = findViewById(R.id.allPoints);
                    object.setText("" + playerPoints);
                    nextTimer = new CountDownTimer(secTimer * 1000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                        }

                        @Override
                        public void onFinish() {
                            Intent intent2 = new Intent(Cartoons_5.this, Cartoons_5.class);
                            intent2.putExtra("name", allPoints.getText().toString());
                            intent2.putExtra("name2", playerPoints);
                            intent2.putExtra("name3", levels);
                            intent2.putExtra("name4", level);
                            intent2.putExtra("id_level", id_level);
                            intent2.putExtra("lifes", lifes);
                            startActivity(intent2);
                            finish();
                        }
                    };
                    nextTimer.start();
                } else {
                    AudioWrongAnswer.start();
                    answer.setText(R.string.wrong);
                    v.setClickable(false);
                    option3.setBackgroundColor(redcolor);
                    option3.setTextColor(blackcolor);
                    points -= 1;
                    lifes -=1;
                    Loss();
                }
            }
        });

        // Option 4 is correct on levels 3, 6, 13 and 20; otherwise it mirrors option 1's handler.
        option4.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                if ((level == 3) || (level == 6) || (level == 13) || (level == 20)) {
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
                    TextView object = findViewById(R.id.allPoints);
                    object.setText("" + playerPoints);
                    nextTimer = new CountDownTimer(secTimer * 1000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                        }

                        @Override
                        public void onFinish() {
                            Intent intent2 = new Intent(Cartoons_5.this, Cartoons_5.class);
                            intent2.putExtra("name", allPoints.getText().toString());
                            intent2.putExtra("name2", playerPoints);
                            intent2.putExtra("name3", levels);
                            intent2.putExtra("name4", level);
                            intent2.putExtra("id_level", id_level);
                            intent2.putExtra("lifes", lifes);
                            startActivity(intent2);
                            finish();
                        }
                    };
                    nextTimer.start();
                } else {
                    AudioWrongAnswer.start();
                    answer.setText(R.string.wrong);
                    v.setClickable(false);
                    option4.setBackgroundColor(redcolor);
                    option4.setTextColor(blackcolor);
                    points -= 1;
                    lifes -=1;
                    Loss();
                }
            }
        });
        //при нажатии на подсказку исключаем два варианта ответов
        help.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (helpCount != 0) {
                    AudioDownButton.start();
                    // Each level dims and locks two wrong options. Checked against the answer
                    // handlers, the pair never includes that level's correct option, so the choice
                    // narrows to two.
                    if (level == 1) {
                        option1.setClickable(false);
                        option2.setClickable(false);
                        option1.setAlpha(.5f);
                        option2.setAlpha(.5f);
                    }
                    if (level == 2) {
                        option2.setClickable(false);
                        option3.setClickable(false);
                        option2.setAlpha(.5f);
                        option3.setAlpha(.5f);
                    }
                    if (level == 3) {
                        option1.setClickable(false);
                        option3.setClickable(false);
                        option1.setAlpha(.5f);
                        option3.setAlpha(.5f);
                    }
                    if (level == 4) {
                        option1.setClickable(false);
                        option4.setClickable(false);
                        option1.setAlpha(.5f);
                        option4.setAlpha(.5f);
                    }
                    if (level == 5) {
                        option3.setClickable(false);
                        option4.setClickable(false);
                        option3.setAlpha(.5f);
                        option4.setAlpha(.5f);
                    }
                    if (level == 6) {
                        option1.setClickable(false);
                        option2.setClickable(false);
                        option1.setAlpha(.5f);
                        option2.setAlpha(.5f);
                    }
                    if (level == 7) {
                        option2.setClickable(false);
                        option4.setClickable(false);
                        option2.setAlpha(.5f);
                        option4.setAlpha(.5f);
                    }
                    if (level == 8) {
                        option1.setClickable(false);
                        option4.setClickable(false);
                        option1.setAlpha(.5f);
                        option4.setAlpha(.5f);
                    }
                    if (level == 9) {
                        option2.setClickable(false);
                        option4.setClickable(false);
                        option2.setAlpha(.5f);
                        option4.setAlpha(.5f);
                    }
                    if (level == 10) {
                        option1.setClickable(false);
                        option2.setClickable(false);
                        option1.setAlpha(.5f);
                        option2.setAlpha(.5f);
                    }
                    if (level == 11) {
                        option3.setClickable(false);
                        option4.setClickable(false);
                        option3.setAlpha(.5f);
                        option4.setAlpha(.5f);
                    }
                    if (level == 12) {
                        option1.setClickable(false);
                        option3.setClickable(false);
                        option1.setAlpha(.5f);
                        option3.setAlpha(.5f);
                    }
                    if (level == 13) {
                        option2.setClickable(false);
                        option3.setClickable(false);
                        option2.setAlpha(.5f);
                        option3.setAlpha(.5f);
                    }
                    if (level == 14) {
                        option2.setClickable(false);
                        option4.setClickable(false);
                        option2.setAlpha(.5f);
                        option4.setAlpha(.5f);
                    }
                    if (level == 15) {
                        option1.setClickable(false);
                        option4.setClickable(false);
                        option1.setAlpha(.5f);
                        option4.setAlpha(.5f);
                    }
                    if (level == 16) {
                        option2.setClickable(false);
                        option3.setClickable(false);
                        option2.setAlpha(.5f);
                        option3.setAlpha(.5f);
                    }
                    if (level == 17) {
                        option1.setClickable(false);
                        option4.setClickable(false);
                        option1.setAlpha(.5f);
                        option4.setAlpha(.5f);
                    }
                    if (level == 18) {
                        option1.setClickable(false);
                        option3.setClickable(false);
                        option1.setAlpha(.5f);
                        option3.setAlpha(.5f);
                    }
                    if (level == 19) {
                        option1.setClickable(false);
                        option2.setClickable(false);
                        option1.setAlpha(.5f);
                        option2.setAlpha(.5f);
                    }
                    if (level == 20) {
                        option2.setClickable(false);
                        option3.setClickable(false);
                        option2.setAlpha(.5f);
                        option3.setAlpha(.5f);
                    }

                    // v is the hint button itself, so only one hint can be used per question; the
                    // next question's fresh instance makes it clickable again.
                    v.setClickable(false);
                    help.setTextColor(graycolor);
                    help.startAnimation(anim8);
                    // Saved right away so the lower count survives the restart into the next
                    // question; the hint also costs one point just below.
                    helpCount -= 1;
                    saveHelp();
                    TextView object = findViewById(R.id.help_count);
                    object.setText("" + helpCount);
                    help_count.startAnimation(anim10);
                    // Attached after the first animation starts, but still in place when it ends,
                    // so the counter plays anim10 and then anim11.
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

                    //вычитаем очко за воспользовании подсказкой
                    points -= 1;
                } else {
                    // The two checks are exclusive, so exactly one dialog opens.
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

    @Override
    public void onBackPressed() {
        // Pressing back asks for confirmation instead of leaving immediately.
        AudioContextMenu.start();
        openQuitDialog();
    }
    private void openQuitDialog() {
        AlertDialog.Builder quitDialog = new AlertDialog.Builder(this);
        quitDialog.setTitle(R.string.exit);
        // The positive button carries the "no" label and only plays a sound; the dialog closes
        // itself.
        quitDialog.setPositiveButton(R.string.no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AudioDownButton.start();
            }
        });
        // The negative button carries the "yes" label and leaves. The timer is cancelled first so
        // a pending next question cannot start afterwards.
        quitDialog.setNegativeButton(R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AudioDownButton.start();
                if (nextTimer != null) nextTimer.cancel();
                finish();
            }
        });
        quitDialog.show();
    }

    @Override
    public void onClick(View v) {
        // Unlike system back, this leaves at once for the level list and cancels any pending
        // next-question timer.
        if (v.getId() == R.id.back) {
            AudioDownButton.start();
            startActivity(new Intent(this, Levels_cartoons.class));
            if (nextTimer != null) nextTimer.cancel();
            finish();
        }
    }
    /**
     * Does nothing until lives hit 0. Then it offers the ad route when an ad has loaded and
     * otherwise only the ending dialog.
     */
    private void Loss() {
        if ((lifes == 0) && (rewardedAd != null)) {lifes_off();}
        if ((lifes == 0) && (rewardedAd == null)) {lifes_off_end();}
    }
    public void lifes_off() {
        // Non-cancelable, so the player must either restore lives or end the game.
        final AlertDialog.Builder dialog = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
        dialog.setTitle(R.string.lifes_ended).setMessage(R.string.lifes_question_films).setIcon(R.drawable.life).setCancelable(false).setNegativeButton(R.string.lifes_restore,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        AudioDownButton.start();
                        // Opens a second confirmation before showing the ad.
                        watch_video();
                        dialog.cancel();
                    }
                }).setPositiveButton(R.string.lifes_end, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                AudioDownButton.start();
                dialog.cancel();
                // Ends the round on the results screen with the score text, numeric score and
                // id_level; question state is not passed.
                Intent intent = new Intent(Cartoons_5.this, Victory_cartoons.class);
                intent.putExtra("name", allPoints.getText().toString());
                intent.putExtra("name2", playerPoints);
                intent.putExtra("id_level", id_level);
                startActivity(intent);
                finish();
            }
        });
        AlertDialog alert = dialog.create();
        alert.show();
        // The buttons are fetched after show(), once the dialog has built them, then given the
        // shared blue button look.
        Button negativeButton = alert.getButton(AlertDialog.BUTTON_NEGATIVE);
        negativeButton.setBackgroundColor(Color.rgb(14, 47, 65));
        negativeButton.setPadding(15, 5, 15, 5);
        negativeButton.setBackground(getResources().getDrawable(R.drawable.bluebutton));
        Button positiveButton = alert.getButton(AlertDialog.BUTTON_POSITIVE);
        positiveButton.setBackgroundColor(Color.rgb(14, 47, 65));
        positiveButton.setPadding(15, 5, 15, 5);
        positiveButton.setBackground(getResources().getDrawable(R.drawable.bluebutton));
    }
    public void lifes_off_end() {
        // Shown at zero lives when no ad has loaded, so ending the round is the only choice.
        final AlertDialog.Builder dialog = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
        dialog.setTitle(R.string.lifes_ended).setMessage(R.string.lifes_question_films2).setIcon(R.drawable.life).setCancelable(false).setPositiveButton(R.string.lifes_end, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                AudioDownButton.start();
                dialog.cancel();
                Intent intent = new Intent(Cartoons_5.this, Victory_cartoons.class);
                intent.putExtra("name", allPoints.getText().toString());
                intent.putExtra("name2", playerPoints);
                intent.putExtra("id_level", id_level);
                startActivity(intent);
                finish();
            }
        });
        AlertDialog alert = dialog.create();
        alert.show();
        Button positiveButton = alert.getButton(AlertDialog.BUTTON_POSITIVE);
        positiveButton.setBackgroundColor(Color.rgb(14, 47, 65));
        positiveButton.setPadding(15, 5, 15, 5);
        positiveButton.setBackground(getResources().getDrawable(R.drawable.bluebutton));
    }
    public void watch_video() {
        // Last confirmation before the rewarded ad; declining ends the round the same way as
        // lifes_off.
        final AlertDialog.Builder dialog = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
        dialog.setTitle(R.string.lifes_ended).setMessage(R.string.lifes_watch_video).setIcon(R.drawable.life).setCancelable(false).setNegativeButton(R.string.yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                AudioDownButton.start();
                if (rewardedAd != null) {
                    Activity activityContext = Cartoons_5.this;
                    // Set before show so that closing the ad re-checks lives through Loss.
                    rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            Loss();
                        }
                    });
                    // Lives return to 5 only if the ad grants its reward.
                    rewardedAd.show(activityContext, rewardItem -> {
                        lifes = 5;
                    });
                    // A rewarded ad can be shown once, so it is dropped here. Example: if the ad
                    // closes without a reward, lives are still 0 and Loss now takes the no-ad
                    // branch, showing lifes_off_end.
                    rewardedAd = null;

                }
                dialog.cancel();
            }
        }).setPositiveButton(R.string.no, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                AudioDownButton.start();
                dialog.cancel();
                Intent intent = new Intent(Cartoons_5.this, Victory_cartoons.class);
                intent.putExtra("name", allPoints.getText().toString());
                intent.putExtra("name2", playerPoints);
                intent.putExtra("id_level", id_level);
                startActivity(intent);
                finish();
            }
        });
        AlertDialog alert = dialog.create();
        alert.show();
        Button negativeButton = alert.getButton(AlertDialog.BUTTON_NEGATIVE);
        negativeButton.setBackgroundColor(Color.rgb(14, 47, 65));
        negativeButton.setPadding(15, 5, 15, 5);
        negativeButton.setBackground(getResources().getDrawable(R.drawable.bluebutton));
        Button positiveButton = alert.getButton(AlertDialog.BUTTON_POSITIVE);
        positiveButton.setBackgroundColor(Color.rgb(14, 47, 65));
        positiveButton.setPadding(15, 5, 15, 5);
        positiveButton.setBackground(getResources().getDrawable(R.drawable.bluebutton));
    }
    public void help_off() {
        final AlertDialog.Builder dialog = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
        // Shown when the hint is pressed with no hints left and an ad has loaded.
        dialog.setTitle(R.string.help_ended).setMessage(R.string.help_question).setIcon(R.drawable.help).setCancelable(false).setNegativeButton(R.string.help_restore, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                AudioDownButton.start();
                // Hints are refilled only when a loaded ad grants its reward. The label below is
                // refreshed either way.
                if (rewardedAd != null) {
                    Activity activityContext = Cartoons_5.this;
                    rewardedAd.show(activityContext, rewardItem -> {
                        helpCount = 5;
                        saveHelp();
                        help_count.setText(helpCount + "");
                    });
                    // Dropped after one showing. The out-of-hints case then uses help_off_end
                    // until a new instance loads another ad.
                    rewardedAd = null;

                }
                TextView object = findViewById(R.id.help_count);
                object.setText("" + helpCount);
                dialog.cancel();
            }
        }).setPositiveButton(R.string.no, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                AudioDownButton.start();
                // Declining keeps the count at 0 and leaves the question as it was.
                dialog.cancel();
            }
        });
        AlertDialog alert = dialog.create();
        alert.show();
        Button negativeButton = alert.getButton(AlertDialog.BUTTON_NEGATIVE);
        negativeButton.setBackgroundColor(Color.rgb(14, 47, 65));
        negativeButton.setPadding(15, 5, 15, 5);
        negativeButton.setBackground(getResources().getDrawable(R.drawable.bluebutton));
        Button positiveButton = alert.getButton(AlertDialog.BUTTON_POSITIVE);
        positiveButton.setBackgroundColor(Color.rgb(14, 47, 65));
        positiveButton.setPadding(15, 5, 15, 5);
        positiveButton.setBackground(getResources().getDrawable(R.drawable.bluebutton));
    }
    public void help_off_end() {
        // Out-of-hints notice when no ad is available; it only closes.
        final AlertDialog.Builder dialog = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
        dialog.setTitle(R.string.help_ended).setIcon(R.drawable.help).setCancelable(false).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                AudioDownButton.start();
                dialog.cancel();
            }
        });
        AlertDialog alert = dialog.create();
        alert.show();
        Button positiveButton = alert.getButton(AlertDialog.BUTTON_POSITIVE);
        positiveButton.setBackgroundColor(Color.rgb(14, 47, 65));
        positiveButton.setPadding(15, 5, 15, 5);
        positiveButton.setBackground(getResources().getDrawable(R.drawable.bluebutton));
    }
    private void saveHelp() {
        // commit writes synchronously, so the count is stored before a quick restart into the next
        // question reads it.
        sPref = getSharedPreferences("help_count", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putInt(String.valueOf(HELP_COUNT), helpCount);
        ed.commit();
    }
    private void loadHelp() {
        // The default of 5 applies only when the key has never been written.
        sPref = getSharedPreferences("help_count", MODE_PRIVATE);
        // This overrides the "help2" extra read in onCreate, so the stored count wins, and
        // onCreate then shows it on the help_count label. With nothing stored yet the count starts
        // at 5.
        helpCount = sPref.getInt(String.valueOf(HELP_COUNT), 5);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the players created in onCreate; each question's instance owns its own four.
        AudioDownButton.release();
        AudioRightAnswer.release();
        AudioWrongAnswer.release();
        AudioContextMenu.release();
    }
}
