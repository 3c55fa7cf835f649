/*
 * Runs one multiple-choice question as an Activity: an image and four answer buttons. Taps are
 * judged against a fixed table that gives each of the 20 levels one right button. A right answer
 * adds the question's remaining points and, after a short timer, starts a new instance of the same
 * Activity, passing score, progress, level and lives as intent extras. A wrong answer costs a
 * point and a life, and Loss decides when the lives-ended dialogs appear. The help count lives in
 * SharedPreferences rather than in the extras. One rewarded ad, loaded per instance, can restore
 * either lives or helps.
 */
package zenbetix.od.guesssoundtrack.Serials;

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

import androidx.annotation.NonNull;

import zenbetix.od.guesssoundtrack.Levels_serials;
import zenbetix.od.guesssoundtrack.R;
import zenbetix.od.guesssoundtrack.Victory_serials;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * Each question is a separate instance. The tap handlers, timers and dialogs all read and write
 * the same instance fields, and the next instance is rebuilt only from the extras written in the
 * timer's onFinish.
 */
public class Serials_3 extends Activity implements View.OnClickListener {

    Button option1, option2, option3, option4, back, help,help_count;
    ImageView imageView1;
    /**
     * Created only after a right answer. The exit paths cancel it so it cannot launch another
     * question after this screen has closed.
     */
    CountDownTimer nextTimer;
    MediaPlayer AudioDownButton, AudioRightAnswer, AudioWrongAnswer, AudioContextMenu;
    /**
     * Reassigned on every saveHelp and loadHelp call, so it only holds the last preferences handle
     * opened.
     */
    SharedPreferences sPref;
    ProgressBar levelProgressBar;
    TextView answer, allPoints;
    private RewardedAd rewardedAd;

    int greencolor = Color.GREEN;
    int redcolor = Color.RED;
    int blackcolor = Color.BLACK;
    int graycolor = Color.GRAY;
    /**
     * The value from the "help2" extra is replaced by loadHelp in onCreate, so the stored count
     * decides what the player sees.
     */
    int helpCount = 5;
    /**
     * Running score, carried between questions through the "name2" extra and shown in allPoints.
     */
    int playerPoints = 0;
    /**
     * Points this question is still worth. Wrong taps and help each take one off, and the rest is
     * added on a right answer. It is never passed on, so each question starts again at 5.
     */
    int points = 5;
    /**
     * Number of questions reached so far, carried as "name3". onCreate increments it and uses it
     * both for the progress bar and for the end-of-round check at 21.
     */
    int levels = 0;
    /**
     * Which of the 20 questions to show, carried as "name4". onCreate advances it by one and wraps
     * it into the range 1 to 20.
     */
    int level = 0;
    /**
     * The initializer only applies until onCreate, which overwrites it from the "id_level" extra
     * with a default of 0. It is passed on unchanged to the next question and to Victory_serials.
     */
    int id_level = 3;
    /**
     * Carried between questions; earning the reward of an ad resets it to 5.
     */
    int lifes = 5;
    /**
     * Delay in seconds between a right answer and the next question. The timer multiplies it to
     * 2000 ms.
     */
    int secTimer = 2;

    /**
     * Used only to build the preference key through String.valueOf. saveHelp and loadHelp derive
     * the key the same way, so they read and write the same entry.
     */
    final Integer HELP_COUNT = null;

    /**
     * Order matters here: the views are looked up, the state is read from the extras, the
     * end-of-round check runs, the question content is chosen, and only then are the click
     * handlers attached, because those handlers read level.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.serials_3);
        // Hides the status bar so the question fills the screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // One request, used for the single rewarded-ad load this instance makes.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Each instance loads its own rewarded ad. rewardedAd stays null until loading succeeds
        // and is set back to null on failure or once the ad has been shown. The dialogs use that
        // null check to decide whether to offer the ad.
        RewardedAd.load(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                rewardedAd = null;
            }
            @Override
            public void onAdLoaded(RewardedAd ad) {
                rewardedAd = ad;
            }
        });


        // These lookups must come before any handler runs, because every handler below uses these
        // fields directly.
        answer = findViewById(R.id.answer);
        option1 = findViewById(R.id.option1);
        option2 = findViewById(R.id.option2);
        option3 = findViewById(R.id.option3);
        option4 = findViewById(R.id.option4);
        imageView1 = findViewById(R.id.imageView1);

        // Four players, one per sound effect. Each is started again on every event and released in
        // onDestroy.
        AudioDownButton = MediaPlayer.create(this, R.raw.down_button);
        AudioRightAnswer = MediaPlayer.create(this, R.raw.right_answer);
        AudioWrongAnswer = MediaPlayer.create(this, R.raw.wrong_answer);
        AudioContextMenu = MediaPlayer.create(this, R.raw.context_menu);

        // anim8 plays on the help button when help is used. anim10 and anim11 play one after the
        // other on the help counter through the listener set in the help handler.
        final Animation anim8 = AnimationUtils.loadAnimation(this, R.anim.button_alpha);
        final Animation anim10 = AnimationUtils.loadAnimation(this, R.anim.alpha_down_trans);
        final Animation anim11 = AnimationUtils.loadAnimation(this, R.anim.alpha_up_trans);

        levelProgressBar = this.findViewById(R.id.levelProgressBar);

        back = findViewById(R.id.back);
        back.setOnClickListener(this);

        help = findViewById(R.id.help);
        help_count = findViewById(R.id.help_count);

        allPoints = findViewById(R.id.allPoints);
        allPoints = findViewById(R.id.allPoints);

        // The "help" text and "help2" count from the extras are applied first, then overwritten by
        // loadHelp and the setText that follows it.
        Intent mIntent = getIntent();
        String hcount = mIntent.getStringExtra("help");
        help_count.setText(hcount);
        helpCount = mIntent.getIntExtra("help2", 5);

        // Keys carried from the previous question. With no extras the defaults give a score of 0,
        // progress 0, level 0 and 5 lives, so a fresh start shows level 1.
        String pointsText = mIntent.getStringExtra("name");
        allPoints.setText(pointsText);
        playerPoints = mIntent.getIntExtra("name2", 0);
        levels = mIntent.getIntExtra("name3", 0);
        level = mIntent.getIntExtra("name4", 0);
        id_level = mIntent.getIntExtra("id_level", 0);
        lifes = mIntent.getIntExtra("lifes", 5);

        // levels counts questions reached. After the 20th right answer the next instance receives
        // 20, raises it to 21 and hands score and id_level to Victory_serials.
        levels += 1;
        if (levels == 21) {

            final Intent intent = new Intent(this, Victory_serials.class);
            intent.putExtra("name", allPoints.getText().toString());
            intent.putExtra("name2", playerPoints);
            intent.putExtra("id_level", id_level);
            startActivity(intent);
            finish();
        }

        // Reads the persisted help count, then shows it. This replaces anything taken from the
        // extras.
        loadHelp();
        help_count.setText(helpCount + "");

        // At zero helps the button only turns gray. It stays clickable, and a tap then goes to the
        // ad or no-ad help dialog.
        if (helpCount == 0)
            help.setTextColor(graycolor);

        // Five percent of the bar per question. For example, levels 7 gives 35 and levels 20 gives
        // 100.
        levelProgressBar.setProgress(levels * 5);

        // Advancing from the previous level and wrapping past 20 means a passed-in 20 becomes 21
        // and then 1. The blocks below therefore always see a value from 1 to 20.
        level += 1;
        if (level > 20)
            level = 1;

        // Exactly one of the twenty blocks matches, and it sets the image and the four option
        // labels for the current level.
        if (level == 1) {
            imageView1.setImageResource(R.drawable.serial_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }

        if (level == 2) {
            imageView1.setImageResource(R.drawable.serial_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }

        if (level == 3) {
            imageView1.setImageResource(R.drawable.serial_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }

        if (level == 4) {
            imageView1.setImageResource(R.drawable.serial_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }

        if (level == 5) {
            imageView1.setImageResource(R.drawable.serial_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }

        if (level == 6) {
            imageView1.setImageResource(R.drawable.serial_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }

        if (level == 7) {
            imageView1.setImageResource(R.drawable.serial_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }

        if (level == 8) {
            imageView1.setImageResource(R.drawable.serial_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }

        if (level == 9) {
            imageView1.setImageResource(R.drawable.serial_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }

        if (level == 10) {
            imageView1.setImageResource(R.drawable.serial_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }

        if (level == 11) {
            imageView1.setImageResource(R.drawable.serial_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }

        if (level == 12) {
            imageView1.setImageResource(R.drawable.serial_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }

        if (level == 13) {
            imageView1.setImageResource(R.drawable.serial_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }

        if (level == 14) {
            imageView1.setImageResource(R.drawable.serial_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }

        if (level == 15) {
            imageView1.setImageResource(R.drawable.serial_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }

        if (level == 16) {
            imageView1.setImageResource(R.drawable.serial_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }
        if (level == 17) {
            imageView1.setImageResource(R.drawable.serial_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }
        if (level == 18) {
            imageView1.setImageResource(R.drawable.serial_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }
        if (level == 19) {
            imageView1.setImageResource(R.drawable.serial_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }
        if (level == 20) {
            imageView1.setImageResource(R.drawable.serial_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }

        // Right only on levels 5, 9, 14 and 17. Together the four option handlers' level sets
        // cover 1 to 20 with each level in exactly one set, so every question has one right
        // button.
        option1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (level == 5 || level == 9 || level == 14 || level == 17) {
                    AudioRightAnswer.start();
                    answer.setText(R.string.right);

                    // Locking every option and help at once stops a second tap from scoring again
                    // or starting a second timer before the restart.
                    option1.setClickable(false);
                    option2.setClickable(false);
                    option3.setClickable(false);
                    option4.setClickable(false);
                    help.setEnabled(false);

                    option1.setBackgroundColor(greencolor);
                    option1.setTextColor(blackcolor);

                    // Adds whatever the question is still worth. For example, one wrong tap (5-1)
                    // and then the right tap adds 4 to the score.
                    playerPoints = playerPoints + points;
                    // Looks up the same view the allPoints field holds. The timer below reads this
                    // local.
                    TextView allPoints = findViewById(R.id.allPoints);
                    allPoints.setText(playerPoints + "");

                    // The timer's total length is all that matters. onTick does nothing and
                    // onFinish moves on after 2000 ms.
                    nextTimer = new CountDownTimer(secTimer * 1000, 1000) {
                        public void onTick(long millisUntilFinished) {
                        }

                        public void onFinish() {

                            // The next question is a new instance of this same class, built only
                            // from these extras. points is not passed, so it starts again at 5,
                            // and the help count comes back through loadHelp.
                            final Intent intent = new Intent(Serials_3.this, Serials_3.class);
                            intent.putExtra("name", allPoints.getText().toString());
                            intent.putExtra("name2", playerPoints);
                            intent.putExtra("name3", levels);
                            intent.putExtra("name4", level);
                            intent.putExtra("id_level", id_level);
                            intent.putExtra("lifes", lifes);
                            startActivity(intent);
                            Serials_3.this.finish();
                        }
                    }.start();
                } else {

                    AudioWrongAnswer.start();
                    answer.setText(R.string.wrong);
                    // Only the tapped button is locked, so the player can try the remaining
                    // options for fewer points.
                    v.setClickable(false);

                    option1.setBackgroundColor(redcolor);
                    option1.setTextColor(blackcolor);

                    // Each miss lowers the question's worth and the shared lives. Loss then checks
                    // whether the lives have just run out.
                    points = points - 1;
                    lifes -= 1;

                    Loss ();
                }
            }
        });

        // Right only on levels 3, 7, 10, 12 and 20. The body mirrors option1's handler, but colors
        // option2.
        option2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (level == 3 || level == 7 || level == 10 || level == 12 || level == 20) {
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
                        public void onTick(long millisUntilFinished) {
                        }

                        public void onFinish() {

                            final Intent intent = new Intent(Serials_3.this, Serials_3.class);
                            intent.putExtra("name", allPoints.getText().toString());
                            intent.putExtra("name2", playerPoints);
                            intent.putExtra("name3", levels);
                            intent.putExtra("name4", level);
                            intent.putExtra("id_level", id_level);
                            intent.putExtra("lifes", lifes);
                            startActivity(intent);
                            Serials_3.this.finish();
                        }
                    }.start();
                } else {
                    AudioWrongAnswer.start();
                    answer.setText(R.string.wrong);
                    v.setClickable(false);

                    option2.setBackgroundColor(redcolor);
                    option2.setTextColor(blackcolor);

                    points = points - 1;
                    lifes -= 1;

                    Loss ();
                }
            }
        });

        // Right only on levels 1, 4, 8, 11, 16 and 19. The body mirrors option1's handler, but
        // colors option3.
        option3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (level == 1 || level == 4 || level == 8 || level == 11 || level == 16 || level == 19) {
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
                        public void onTick(long millisUntilFinished) {
                        }

                        public void onFinish() {

                            final Intent intent = new Intent(Serials_3.this, Serials_3.class);
                            intent.putExtra("name", allPoints.getText().toString());
                            intent.putExtra("name2", playerPoints);
                            intent.putExtra("name3", levels);
                            intent.putExtra("name4", level);
                            intent.putExtra("id_level", id_level);
                            intent.putExtra("lifes", lifes);
                            startActivity(intent);
                            Serials_3.this.finish();
                        }
                    }.start();
                } else {
                    AudioWrongAnswer.start();
                    answer.setText(R.string.wrong);
                    v.setClickable(false);

                    option3.setBackgroundColor(redcolor);
                    option3.setTextColor(blackcolor);

                    points = points - 1;
                    lifes -= 1;

                    Loss ();
                }
            }
        });

        // Right only on levels 2, 6, 13, 15 and 18. The body mirrors option1's handler, but colors
        // option4.
        option4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (level == 2 || level == 6 || level == 13 || level == 15 || level == 18) {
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
                        public void onTick(long millisUntilFinished) {
                        }

                        public void onFinish() {

                            final Intent intent = new Intent(Serials_3.this, Serials_3.class);
                            intent.putExtra("name", allPoints.getText().toString());
                            intent.putExtra("name2", playerPoints);
                            intent.putExtra("name3", levels);
                            intent.putExtra("name4", level);
                            intent.putExtra("id_level", id_level);
                            intent.putExtra("lifes", lifes);
                            startActivity(intent);
                            Serials_3.this.finish();
                        }
                    }.start();
                } else {
                    AudioWrongAnswer.start();
                    answer.setText(R.string.wrong);
                    v.setClickable(false);

                    option4.setBackgroundColor(redcolor);
                    option4.setTextColor(blackcolor);

                    points = points - 1;
                    lifes -= 1;

                    Loss ();
                    }
                }
        });

        // Spends one help to grey out and lock two options. With no helps left, it instead offers
        // an ad if one has loaded.
        help.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (helpCount != 0) {

                AudioDownButton.start();

                    // Each level's pair leaves out the button that is right for that level, so
                    // help always leaves the right answer and one wrong one. For example, level 1
                    // locks options 1 and 2 while option 3 is right.
                    if (level == 1) {
                        option1.setClickable(false);
                        option2.setClickable(false);
                        option1.setAlpha((float) 0.5);
                        option2.setAlpha((float) 0.5);
                    }

                    if (level == 2) {
                        option1.setClickable(false);
                        option3.setClickable(false);
                        option1.setAlpha((float) 0.5);
                        option3.setAlpha((float) 0.5);
                    }

                if (level == 3) {
                    option3.setClickable(false);
                    option4.setClickable(false);
                    option3.setAlpha((float) 0.5);
                    option4.setAlpha((float) 0.5);
                }

                if (level == 4) {
                    option1.setClickable(false);
                    option4.setClickable(false);
                    option1.setAlpha((float) 0.5);
                    option4.setAlpha((float) 0.5);
                }

                if (level == 5) {
                    option2.setClickable(false);
                    option3.setClickable(false);
                    option2.setAlpha((float) 0.5);
                    option3.setAlpha((float) 0.5);
                }

                if (level == 6) {
                    option1.setClickable(false);
                    option3.setClickable(false);
                    option1.setAlpha((float) 0.5);
                    option3.setAlpha((float) 0.5);
                }

                if (level == 7) {
                    option3.setClickable(false);
                    option4.setClickable(false);
                    option3.setAlpha((float) 0.5);
                    option4.setAlpha((float) 0.5);
                }

                if (level == 8) {
                    option2.setClickable(false);
                    option4.setClickable(false);
                    option2.setAlpha((float) 0.5);
                    option4.setAlpha((float) 0.5);
                }

                if (level == 9) {
                    option3.setClickable(false);
                    option4.setClickable(false);
                    option3.setAlpha((float) 0.5);
                    option4.setAlpha((float) 0.5);
                }

                if (level == 10) {
                    option1.setClickable(false);
                    option4.setClickable(false);
                    option1.setAlpha((float) 0.5);
                    option4.setAlpha((float) 0.5);
                }

                if (level == 11) {
                    option1.setClickable(false);
                    option2.setClickable(false);
                    option1.setAlpha((float) 0.5);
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
                    option2.setClickable(false);
                    option1.setAlpha((float) 0.5);
                    option2.setAlpha((float) 0.5);
                }

                if (level == 16) {
                    option1.setClickable(false);
                    option4.setClickable(false);
                    option1.setAlpha((float) 0.5);
                    option4.setAlpha((float) 0.5);
                }

                if (level == 17) {
                    option2.setClickable(false);
                    option3.setClickable(false);
                    option2.setAlpha((float) 0.5);
                    option3.setAlpha((float) 0.5);
                }

                if (level == 18) {
                    option1.setClickable(false);
                    option3.setClickable(false);
                    option1.setAlpha((float) 0.5);
                    option3.setAlpha((float) 0.5);
                }

                if (level == 19) {
                    option2.setClickable(false);
                    option4.setClickable(false);
                    option2.setAlpha((float) 0.5);
                    option4.setAlpha((float) 0.5);
                }

                if (level == 20) {
                    option3.setClickable(false);
                    option4.setClickable(false);
                    option3.setAlpha((float) 0.5);
                    option4.setAlpha((float) 0.5);
                }

                // v is the help button itself, so help can be used at most once per question.
                v.setClickable(false);
                help.setTextColor(graycolor);
                help.startAnimation(anim8);

                // The help count is saved straight away so the next question's loadHelp starts
                // from the reduced value.
                helpCount = helpCount - 1;
                saveHelp ();

                TextView help_count = findViewById(R.id.help_count);
                help_count.setText(helpCount + "");
                // The listener chains anim11 after anim10 ends. It is attached before anim10 can
                // finish, so the second animation runs.
                Serials_3.this.help_count.startAnimation(anim10);
                anim10.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        Serials_3.this.help_count.startAnimation(anim11);
                    }
                });


                // Using help also lowers this question's worth. Help followed by the right tap
                // adds 4 instead of 5.
                points = points - 1;

        } else {

            // The two checks are exclusive because neither dialog changes rewardedAd when it
            // opens. A loaded ad gets the offer dialog, and no ad gets the plain notice.
            if (rewardedAd != null)
                help_off ();

            if (rewardedAd == null)
                help_off_end();

        }
   }
});

}

    /**
     * The system back gesture does not leave at once; it asks for confirmation first.
     */
    @Override
    public void onBackPressed() {
        AudioContextMenu.start();
        openQuitDialog();
    }
    /**
     * The positive slot carries the "no" label and only plays a sound. The negative slot carries
     * "yes" and leaves.
     */
    private void openQuitDialog() {
        AlertDialog.Builder quitDialog = new AlertDialog.Builder(Serials_3.this);
        quitDialog.setTitle(R.string.exit);
        quitDialog.setPositiveButton(R.string.no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int arg1) {
                AudioDownButton.start();
            }
        });
        quitDialog.setNegativeButton(R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int arg) {
                AudioDownButton.start();
                // Cancelling before finish stops a pending right-answer timer from starting the
                // next question after the player has left.
                if (nextTimer != null) nextTimer.cancel();
                finish();
            }
        });
        quitDialog.show();
    }
    /**
     * Only the back button is registered with this listener. Any other id falls through to the
     * empty default.
     */
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {

            case R.id.back:
            AudioDownButton.start();
            // Goes to Levels_serials, cancels any pending next-question timer, and closes this
            // question.
            Intent intent = new Intent(this, Levels_serials.class);
            startActivity(intent);
            if (nextTimer != null) nextTimer.cancel();
            finish();
                break;
            default:
                break;
        }

    }
    /**
     * Called after every wrong tap and when a shown ad is closed. At exactly zero lives it offers
     * an ad to restore them if one has loaded; otherwise it shows the ending dialog.
     */
    private void Loss (){

        // The exact test for zero means Loss does nothing while lives remain. It also does nothing
        // after an ad's reward has reset lives to 5.
        if (lifes == 0) {
            if (rewardedAd != null)
                lifes_off ();
        }

        if (lifes == 0) {
            if (rewardedAd == null)
                lifes_off_end ();
        }

    }
    /**
     * Shown only at zero lives with an ad loaded, and it cannot be dismissed without choosing.
     * Restore leads to watch_video. End sends the score and id_level to Victory_serials and closes
     * the question.
     */
    public void lifes_off (){

        AlertDialog.Builder builder = new AlertDialog.Builder (Serials_3.this, R.style.AlertDialogStyle);
        builder.setTitle(R.string.lifes_ended)
                .setMessage(R.string.lifes_question_films)
                .setIcon(R.drawable.life)
                .setCancelable(false)
                .setNegativeButton(R.string.lifes_restore,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                AudioDownButton.start();
                                watch_video ();
                                dialog.cancel();
                            }
                        })
                .setPositiveButton(R.string.lifes_end,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                AudioDownButton.start();
                                dialog.cancel();

                                final Intent intent = new Intent(Serials_3.this, Victory_serials.class);
                                intent.putExtra("name", allPoints.getText().toString());
                                intent.putExtra("name2", playerPoints);
                                intent.putExtra("id_level", id_level);
                                startActivity(intent);
                                Serials_3.this.finish();

                            }
                        });
        AlertDialog alert = builder.create();
        alert.show();

        // The buttons are fetched after show(), once the dialog has built them. The drawable set
        // last replaces the plain color set just before it.
        Button nbutton = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
        nbutton.setBackgroundColor(Color.rgb(14,47,65));
        nbutton.setPadding(15,5,15,5);
        nbutton.setBackground(getResources().getDrawable(R.drawable.bluebutton));

        Button pbutton = alert.getButton(DialogInterface.BUTTON_POSITIVE);
        pbutton.setBackgroundColor(Color.rgb(14,47,65));
        pbutton.setPadding(15,5,15,5);
        pbutton.setBackground(getResources().getDrawable(R.drawable.bluebutton));

    }
    /**
     * Shown at zero lives with no ad available, so ending the round is the only choice. It carries
     * the same score extras as the other end paths.
     */
    public void lifes_off_end (){

        AlertDialog.Builder builder = new AlertDialog.Builder (Serials_3.this, R.style.AlertDialogStyle);
        builder.setTitle(R.string.lifes_ended)
                .setMessage(R.string.lifes_question_films2)
                .setIcon(R.drawable.life)
                .setCancelable(false)
                .setPositiveButton(R.string.lifes_end,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                AudioDownButton.start();
                                dialog.cancel();

                                final Intent intent = new Intent(Serials_3.this, Victory_serials.class);
                                intent.putExtra("name", allPoints.getText().toString());
                                intent.putExtra("name2", playerPoints);
                                intent.putExtra("id_level", id_level);
                                startActivity(intent);
                                Serials_3.this.finish();

                            }
                        });
        AlertDialog alert = builder.create();
        alert.show();

        Button pbutton = alert.getButton(DialogInterface.BUTTON_POSITIVE);
        pbutton.setBackgroundColor(Color.rgb(14,47,65));
        pbutton.setPadding(15,5,15,5);
        pbutton.setBackground(getResources().getDrawable(R.drawable.bluebutton));

    }
    /**
     * Second confirmation before the ad plays. Yes shows the ad if one is still loaded. No ends
     * the round the same way lifes_off's end button does.
     */
    public void watch_video (){

        AlertDialog.Builder builder = new AlertDialog.Builder (Serials_3.this, R.style.AlertDialogStyle);
        builder.setTitle(R.string.lifes_ended)
                .setMessage(R.string.lifes_watch_video)
                .setIcon(R.drawable.life)
                .setCancelable(false)
                .setNegativeButton(R.string.yes,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                AudioDownButton.start();
                                if (rewardedAd != null) {

                                    Activity activityContext = Serials_3.this;
                                    // The dismissal callback is set before show so that closing
                                    // the ad runs Loss again. If the reward has reset lives to 5
                                    // nothing more happens; otherwise lives are still 0 and
                                    // rewardedAd is null, so the end-only dialog appears.
                                    rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                        @Override
                                        public void onAdDismissedFullScreenContent() {
                                            Loss();
                                        }
                                    });
                                    rewardedAd.show(activityContext, new OnUserEarnedRewardListener() {
                                        @Override
                                        public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                                            // Restores the full five lives. The game continues on
                                            // the current question with the buttons as they were
                                            // left.
                                            lifes = 5;
                                        }
                                    });
                                    // Clearing the reference means this ad is shown once. Later
                                    // Loss or help checks in this instance see no ad.
                                    rewardedAd = null;
                                }
                                dialog.cancel();
                            }
                        })
                .setPositiveButton(R.string.no,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                AudioDownButton.start();
                                dialog.cancel();

                                final Intent intent = new Intent(Serials_3.this, Victory_serials.class);
                                intent.putExtra("name", allPoints.getText().toString());
                                intent.putExtra("name2", playerPoints);
                                intent.putExtra("id_level", id_level);
                                startActivity(intent);
                                Serials_3.this.finish();

                            }
                        });
        AlertDialog alert = builder.create();
        alert.show();

        Button nbutton = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
        nbutton.setBackgroundColor(Color.rgb(14,47,65));
        nbutton.setPadding(15,5,15,5);
        nbutton.setBackground(getResources().getDrawable(R.drawable.bluebutton));

        Button pbutton = alert.getButton(DialogInterface.BUTTON_POSITIVE);
        pbutton.setBackgroundColor(Color.rgb(14,47,65));
        pbutton.setPadding(15,5,15,5);
        pbutton.setBackground(getResources().getDrawable(R.drawable.bluebutton));

    }
    /**
     * Offered when helps are at zero and an ad has loaded. Watching it to the reward sets helps
     * back to 5 and saves them. No just closes the dialog.
     */
    public void help_off (){

        AlertDialog.Builder builder = new AlertDialog.Builder (Serials_3.this, R.style.AlertDialogStyle);
        builder.setTitle(R.string.help_ended)
                .setMessage(R.string.help_question)
                .setIcon(R.drawable.help)
                .setCancelable(false)
                .setNegativeButton(R.string.help_restore,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                AudioDownButton.start();
                                if (rewardedAd != null) {

                                    Activity activityContext = Serials_3.this;
                                    rewardedAd.show(activityContext, new OnUserEarnedRewardListener() {
                                        @Override
                                        public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                                            // The count is saved so the next question sees it.
                                            helpCount = 5;
                                            // Saving as well as updating the field lets the next
                                            // question's loadHelp pick up the restored count.
                                            saveHelp();
                                            help_count.setText(helpCount + "");
                                        }
                                    });
                                    // The ad is used up either way, so this instance will not
                                    // offer it again for lives or help.
                                    rewardedAd = null;
                                }
                                // Shows the count as it stands when the dialog closes. The reward
                                // callback sets the label again once it fires.
                                TextView help_count = findViewById(R.id.help_count);
                                help_count.setText(helpCount + "");
                                dialog.cancel();
                            }
                        })
                .setPositiveButton(R.string.no,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                AudioDownButton.start();
                                dialog.cancel();
                            }
                        });
        AlertDialog alert = builder.create();
        alert.show();

        Button nbutton = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
        nbutton.setBackgroundColor(Color.rgb(14,47,65));
        nbutton.setPadding(15,5,15,5);
        nbutton.setBackground(getResources().getDrawable(R.drawable.bluebutton));

        Button pbutton = alert.getButton(DialogInterface.BUTTON_POSITIVE);
        pbutton.setBackgroundColor(Color.rgb(14,47,65));
        pbutton.setPadding(15,5,15,5);
        pbutton.setBackground(getResources().getDrawable(R.drawable.bluebutton));

    }
    /**
     * Shown when helps are at zero and no ad is loaded. It only informs the player and changes no
     * state.
     */
    public void help_off_end (){

        AlertDialog.Builder builder = new AlertDialog.Builder (Serials_3.this, R.style.AlertDialogStyle);
        builder.setTitle(R.string.help_ended)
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

        Button pbutton = alert.getButton(DialogInterface.BUTTON_POSITIVE);
        pbutton.setBackgroundColor(Color.rgb(14,47,65));
        pbutton.setPadding(15,5,15,5);
        pbutton.setBackground(getResources().getDrawable(R.drawable.bluebutton));

    }
    /**
     * Writes the current helpCount under the shared key. commit() writes before returning, so the
     * value is stored before the next question's loadHelp reads it.
     */
    private void saveHelp() {
        sPref = getSharedPreferences("help_count", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putInt(String.valueOf(HELP_COUNT), helpCount);
        ed.commit();
    }
    /**
     * Reads the count saved by saveHelp under the same key. When nothing is stored yet it returns
     * 5, so a first run starts with five helps.
     */
    private void loadHelp() {
        sPref = getSharedPreferences("help_count", MODE_PRIVATE);

        helpCount = (sPref.getInt(String.valueOf(HELP_COUNT), 5));

    }

    /**
     * Frees the four sound players. No handler may start them after this point.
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
