/*
 * Runs one question of a twenty-question guessing round. onCreate reads the score, the question
 * counters, the lives and a level id from the launching Intent, shows the question for the next
 * level, and wires up four answer buttons and a help button. A right answer adds this question's
 * points to the score and, after a two-second CountDownTimer, starts a fresh instance of this same
 * activity with the updated counters. Each question is therefore a new activity, and state carries
 * over through Intent extras and through a help count kept in SharedPreferences. Misses and help
 * use cost points, and misses also cost lives. At zero lives, or once twenty questions are done,
 * the run moves to Victory_animatedSeries, and a loaded RewardedAd can be watched once to restore
 * lives or help.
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
 * The back button uses the activity-level onClick below, while the four answer buttons and help
 * each get their own anonymous listener inside onCreate.
 */
public class AnimatedSeries_4 extends Activity implements View.OnClickListener {

    /**
     * ARGB ints passed to setBackgroundColor and setTextColor: green marks the pressed right
     * option, red a pressed wrong one, black the text on either, and grey a help button that is
     * spent or empty.
     */
    int greencolor = 0xFF00FF00;
    int redcolor = 0xFFFF0000;
    int blackcolor = 0xFF000000;
    int graycolor = 0xFF888888;
    /**
     * Default only, since onCreate replaces it first with the "help2" extra and then with the
     * stored value from loadHelp.
     */
    int helpCount = 5;
    int playerPoints = 0;
    /**
     * Points this question is still worth. It is not carried in the Intent, so each new instance
     * starts again at 5. Each miss and each help use takes one off, e.g. one miss then help leaves
     * 5-1-1 = 3 to add on the right answer. A wrong button locks after one press and help after
     * one use, so at most 3 misses plus 1 help leaves no less than 1.
     */
    int points = 5;
    /**
     * Number of questions reached in this run, carried in "name3". onCreate adds one and ends the
     * run when it reaches 21.
     */
    int levels = 0;
    /**
     * Question index that picks the image, the correct option and which options help removes.
     * Carried in "name4" and advanced in onCreate.
     */
    int level = 0;
    /**
     * Passed on untouched to the next question and to Victory_animatedSeries. onCreate overwrites
     * this initializer, and a missing extra gives 0, not 4.
     */
    int id_level = 4;
    /**
     * Lives for the whole run, carried from question to question in the "lifes" extra. Loss reacts
     * only when it is exactly 0.
     */
    int lifes = 5;
    /**
     * Seconds between a right answer and the next question, multiplied by 1000 for the
     * CountDownTimer.
     */
    int secTimer = 2;

    /**
     * Never assigned, so String.valueOf resolves to its Object overload and yields the key "null".
     * saveHelp and loadHelp both build the key this way, which keeps them on the same entry.
     */
    final Integer HELP_COUNT = null;

    Button option1, option2, option3, option4, back, help, help_count;
    TextView allPoints, answer;
    ImageView imageView1;
    /**
     * The pending switch to the next question. It is kept in a field so that leaving the screen
     * can cancel it before its onFinish starts another instance.
     */
    CountDownTimer nextTimer;
    /**
     * Created in onCreate and released in onDestroy. Click handlers call start() on them directly.
     */
    MediaPlayer AudioDownButton, AudioRightAnswer, AudioWrongAnswer, AudioContextMenu;//аудио
    ProgressBar levelProgressBar;//наш progress bar

    SharedPreferences sPref;

    /**
     * Null until the load callback succeeds, and set back to null right after each show, so one
     * instance shows at most one ad. Every ad branch checks this field for null.
     */
    private RewardedAd rewardedAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.animated_series_4);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The load runs asynchronously. Until onAdLoaded fires, rewardedAd stays null and the
        // out-of-help and out-of-lives checks take their no-ad dialogs.
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(this, "YOUR_REWARDED_AD_UNIT_ID",
                adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // A failed load leaves the field null, which routes later checks to
                        // help_off_end and lifes_off_end.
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

        // MediaPlayer.create returns prepared players, so the click handlers can call start() on
        // them without a prepare step.
        AudioDownButton = MediaPlayer.create(this, R.raw.down_button);
        AudioRightAnswer = MediaPlayer.create(this, R.raw.right_answer);
        AudioWrongAnswer = MediaPlayer.create(this, R.raw.wrong_answer);
        AudioContextMenu = MediaPlayer.create(this, R.raw.context_menu);

        //анимация
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.button_alpha);
        // anim1 and anim2 play one after the other on help_count; the listener attached in the
        // help handler starts anim2 when anim1 ends. anim is used on the help button.
        Animation anim1 = AnimationUtils.loadAnimation(this, R.anim.alpha_down_trans);
        Animation anim2 = AnimationUtils.loadAnimation(this, R.anim.alpha_up_trans);

        levelProgressBar = findViewById(R.id.levelProgressBar);

        back = findViewById(R.id.back);
        // Only back is routed to this activity's onClick; its switch has no case for the other
        // buttons.
        back.setOnClickListener(this);
        help = findViewById(R.id.help);
        help_count = findViewById(R.id.help_count);

        allPoints = findViewById(R.id.allPoints);

        allPoints = findViewById(R.id.allPoints);

        Intent intent = getIntent();

        String getText = intent.getStringExtra("help");
        help_count.setText(getText);

        helpCount = intent.getIntExtra("help2", 5);

        // The score arrives twice: as display text in "name" for allPoints, and as the int "name2"
        // that later additions use.
        getText = intent.getStringExtra("name");
        allPoints.setText(getText);

        playerPoints = intent.getIntExtra("name2", 0);
        // With no extras, levels and level both start at 0 and become 1 after the increments
        // below, which is the first question.
        levels = intent.getIntExtra("name3", 0);
        level = intent.getIntExtra("name4", 0);

        id_level = intent.getIntExtra("id_level", 0);
        lifes = intent.getIntExtra("lifes", 5);

        // Counts this screen, so the first question of a run reaches 1 here and the twentieth
        // reaches 20.
        levels++;

        // Only a right answer starts the next instance of this screen, so reaching 21 means twenty
        // questions were answered. The run then ends at Victory_animatedSeries.
        if(levels == 21){
            Intent i1 = new Intent(AnimatedSeries_4.this, Victory_animatedSeries.class);

            // Victory receives the score as text and as an int, plus id_level; levels and lifes
            // are not sent.
            i1.putExtra("name", allPoints.getText().toString());
            i1.putExtra("name2", playerPoints);
            i1.putExtra("id_level", id_level);
            startActivity(i1);
            finish();
        }

        // The stored help count replaces the "help2" extra read above, and help_count's text is
        // set to it in place of the "help" extra.
        loadHelp();
        help_count.setText(helpCount + "");
        // Grey text marks help as empty, but the button stays clickable so a press can still open
        // the ad offer or the empty-help dialog.
        if (helpCount == 0) {
            help.setTextColor(graycolor);
        }

        // 5 percent per question, so levels 1 shows 5 and levels 20 shows 100.
        levelProgressBar.setProgress(levels * 5);

        // Moves to the next question index. A launch with 20 in "name4" wraps to 1, and a missing
        // extra gives 1.
        level++;
        if (level > 20) {
            level = 1;
        }
        // Only the branch equal to level runs. Each branch sets imageView1 and the four option
        // labels for one question.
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

        // Correct answers per level across the four handlers: option1 for 2, 7, 11 and 16; option2
        // for 5, 8, 12, 15 and 18; option3 for 1, 4, 9, 10, 14, 17 and 19; option4 for 3, 6, 13
        // and 20. Together they cover each level from 1 to 20 exactly once. Changing a question
        // means moving its number between these conditions and the help branches.
        option1.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {
                if ((level == 2) || (level == 7) || (level == 11) || (level == 16)) {

                    AudioRightAnswer.start();

                    answer.setText(R.string.right);
                    // All four options and help are locked, so nothing can be pressed during the
                    // two-second wait before the next question.
                    option1.setClickable(false);
                    option2.setClickable(false);
                    option3.setClickable(false);
                    option4.setClickable(false);
                    help.setEnabled(false);
                    option1.setBackgroundColor(greencolor);
                    option1.setTextColor(blackcolor);
                    // Adds what is left of this question's points, e.g. 5 for a first-try answer
                    // or 4 after one miss.
                    playerPoints = playerPoints + points;
                    // A local lookup of the same allPoints view. The timer's onFinish reads its
                    // text into the "name" extra.
                    final TextView allPoints = findViewById(R.id.allPoints);
                    allPoints.setText("" + playerPoints);
                    // secTimer 2 gives a 2000 ms countdown with 1000 ms ticks. onTick does
                    // nothing; only onFinish acts.
                    nextTimer = new CountDownTimer(secTimer * 1000, 1000) {

                        public void onTick(long millisUntilFinished) {

                        }

                        public void onFinish() {

                            // Advances by relaunching this same activity, whose onCreate then
                            // increments levels and level. No help extras are sent, because the
                            // next instance reads help from SharedPreferences.
                            Intent next_leveI = new Intent(AnimatedSeries_4.this, AnimatedSeries_4.class);

                            next_leveI.putExtra("name", allPoints.getText().toString());
                            next_leveI.putExtra("name2", playerPoints);
                            next_leveI.putExtra("name3", levels);
                            next_leveI.putExtra("name4", level);
                            next_leveI.putExtra("id_level", id_level);
                            next_leveI.putExtra("lifes", lifes);

                            startActivity(next_leveI);
                            // Closing this instance keeps answered questions off the back stack.
                            finish();
                        }
                    }.start();

                } else {

                    AudioWrongAnswer.start();

                    answer.setText(R.string.wrong);
                    // Only the pressed button is locked, so the player can keep guessing among the
                    // remaining options.
                    v.setClickable(false);
                    option1.setBackgroundColor(redcolor);
                    option1.setTextColor(blackcolor);
                    // Each miss costs one point of this question and one life of the run.
                    points--;
                    lifes--;

                    // Loss does nothing until lifes reaches 0.
                    Loss();
                }
            }
        });

        option2.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {
                // Same flow as option1's handler, with option2 correct for these five levels.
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
                    // Score update and relaunch match option1's handler. Only the green button
                    // differs.
                    playerPoints = playerPoints + points;
                    final TextView allPoints = findViewById(R.id.allPoints);
                    allPoints.setText("" + playerPoints);
                    nextTimer = new CountDownTimer(secTimer * 1000, 1000) {

                        public void onTick(long millisUntilFinished) {

                        }

                        public void onFinish() {

                            Intent next_leveI = new Intent(AnimatedSeries_4.this, AnimatedSeries_4.class);

                            next_leveI.putExtra("name", allPoints.getText().toString());
                            next_leveI.putExtra("name2", playerPoints);
                            next_leveI.putExtra("name3", levels);
                            next_leveI.putExtra("name4", level);
                            next_leveI.putExtra("id_level", id_level);
                            next_leveI.putExtra("lifes", lifes);

                            startActivity(next_leveI);
                            finish();
                        }
                    }.start();

                } else {

                    AudioWrongAnswer.start();

                    answer.setText(R.string.wrong);
                    v.setClickable(false);
                    option2.setBackgroundColor(redcolor);
                    option2.setTextColor(blackcolor);
                    points--;
                    lifes--;

                    Loss();
                }
            }
        });

        option3.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {
                // Same flow again, with option3 correct for these seven levels.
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
                    playerPoints = playerPoints + points;
                    final TextView allPoints = findViewById(R.id.allPoints);
                    allPoints.setText("" + playerPoints);

                    nextTimer = new CountDownTimer(secTimer * 1000, 1000) {

                        public void onTick(long millisUntilFinished) {

                        }

                        public void onFinish() {

                            Intent next_leveI = new Intent(AnimatedSeries_4.this, AnimatedSeries_4.class);

                            next_leveI.putExtra("name", allPoints.getText().toString());
                            next_leveI.putExtra("name2", playerPoints);
                            next_leveI.putExtra("name3", levels);
                            next_leveI.putExtra("name4", level);
                            next_leveI.putExtra("id_level", id_level);
                            next_leveI.putExtra("lifes", lifes);

                            startActivity(next_leveI);
                            finish();
                        }
                    }.start();

                } else {

                    AudioWrongAnswer.start();

                    answer.setText(R.string.wrong);
                    v.setClickable(false);
                    option3.setBackgroundColor(redcolor);
                    option3.setTextColor(blackcolor);
                    points--;
                    lifes--;

                    Loss();
                }
            }
        });

        option4.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {
                // Same flow again, with option4 correct for these four levels.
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
                    playerPoints = playerPoints + points;
                    final TextView allPoints = findViewById(R.id.allPoints);
                    allPoints.setText("" + playerPoints);
                    nextTimer = new CountDownTimer(secTimer * 1000, 1000) {

                        public void onTick(long millisUntilFinished) {
                        }

                        public void onFinish() {

                            Intent next_leveI = new Intent(AnimatedSeries_4.this, AnimatedSeries_4.class);

                            next_leveI.putExtra("name", allPoints.getText().toString());
                            next_leveI.putExtra("name2", playerPoints);
                            next_leveI.putExtra("name3", levels);
                            next_leveI.putExtra("name4", level);
                            next_leveI.putExtra("id_level", id_level);
                            next_leveI.putExtra("lifes", lifes);

                            startActivity(next_leveI);
                            finish();
                        }
                    }.start();

                } else {

                    AudioWrongAnswer.start();

                    answer.setText(R.string.wrong);
                    v.setClickable(false);
                    option4.setBackgroundColor(redcolor);
                    option4.setTextColor(blackcolor);
                    points--;
                    lifes--;

                    Loss();
                }
            }
        });

        help.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {
                // With help left, two options are greyed out and made unclickable according to the
                // level. With none left, a rewarded ad is offered if one is loaded; otherwise a
                // dialog only reports that help has run out.
                if (helpCount != 0) {
                    AudioDownButton.start();
                    // Each level branch greys and locks two wrong options. Checked level by level
                    // from 1 to 20, the two never include that level's correct option.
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
                        option3.setClickable(false);
                        option1.setClickable(false);
                        option3.setAlpha(0.5f);
                        option1.setAlpha(0.5f);
                    }
                    if (level == 4) {
                        option1.setClickable(false);
                        option4.setClickable(false);
                        option1.setAlpha(0.5f);
                        option4.setAlpha(0.5f);
                    }
                    if (level == 5) {
                        option1.setClickable(false);
                        option3.setClickable(false);
                        option1.setAlpha(0.5f);
                        option3.setAlpha(0.5f);
                    }
                    if (level == 6) {
                        option2.setClickable(false);
                        option3.setClickable(false);
                        option2.setAlpha(0.5f);
                        option3.setAlpha(0.5f);
                    }
                    if (level == 7) {
                        option2.setClickable(false);
                        option3.setClickable(false);
                        option2.setAlpha(0.5f);
                        option3.setAlpha(0.5f);
                    }
                    if (level == 8) {
                        option1.setClickable(false);
                        option3.setClickable(false);
                        option1.setAlpha(0.5f);
                        option3.setAlpha(0.5f);
                    }
                    if (level == 9) {
                        option1.setClickable(false);
                        option4.setClickable(false);
                        option1.setAlpha(0.5f);
                        option4.setAlpha(0.5f);
                    }
                    if (level == 10) {
                        option1.setClickable(false);
                        option4.setClickable(false);
                        option1.setAlpha(0.5f);
                        option4.setAlpha(0.5f);
                    }
                    if (level == 11) {
                        option2.setClickable(false);
                        option4.setClickable(false);
                        option2.setAlpha(0.5f);
                        option4.setAlpha(0.5f);
                    }
                    if (level == 12) {
                        option1.setClickable(false);
                        option4.setClickable(false);
                        option1.setAlpha(0.5f);
                        option4.setAlpha(0.5f);
                    }
                    if (level == 13) {
                        option2.setClickable(false);
                        option3.setClickable(false);
                        option2.setAlpha(0.5f);
                        option3.setAlpha(0.5f);
                    }
                    if (level == 14) {
                        option1.setClickable(false);
                        option4.setClickable(false);
                        option1.setAlpha(0.5f);
                        option4.setAlpha(0.5f);
                    }
                    if (level == 15) {
                        option3.setClickable(false);
                        option4.setClickable(false);
                        option3.setAlpha(0.5f);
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
                        option2.setClickable(false);
                        option1.setAlpha(0.5f);
                        option2.setAlpha(0.5f);
                    }
                    if (level == 18) {
                        option1.setClickable(false);
                        option3.setClickable(false);
                        option1.setAlpha(0.5f);
                        option3.setAlpha(0.5f);
                    }
                    if (level == 19) {
                        option2.setClickable(false);
                        option4.setClickable(false);
                        option2.setAlpha(0.5f);
                        option4.setAlpha(0.5f);
                    }
                    if (level == 20) {
                        option3.setClickable(false);
                        option2.setClickable(false);
                        option3.setAlpha(0.5f);
                        option2.setAlpha(0.5f);
                    }

                    // v is the help button, so help can be used only once per question.
                    v.setClickable(false);
                    help.setTextColor(graycolor);
                    help.startAnimation(anim);
                    // The count is saved right after the decrement, so the lower value reaches the
                    // next question's loadHelp even if the player leaves now.
                    helpCount--;

                    saveHelp();

                    // This local TextView shadows the field helpCount, which is why the number is
                    // read through AnimatedSeries_4.this.helpCount.
                    final TextView helpCount = findViewById(R.id.help_count);
                    helpCount.setText("" + AnimatedSeries_4.this.helpCount);
                    help_count.startAnimation(anim1);
                    // When anim1 ends on help_count, anim2 plays on the same view.
                    anim1.setAnimationListener(new Animation.AnimationListener() {
                        public void onAnimationStart(Animation animation) {
                        }

                        public void onAnimationEnd(Animation animation) {
                            help_count.startAnimation(anim2);
                        }

                        public void onAnimationRepeat(Animation animation) {
                        }

                    });

                    // Help costs one point of this question, on top of any misses.
                    points--;
                } else {
                    // rewardedAd is tested twice rather than with else. help_off only builds and
                    // shows a dialog, so the field is unchanged for the second test and only one
                    // dialog opens.
                    if(rewardedAd != null) {
                        help_off();
                    }
                    if(rewardedAd == null) {
                        help_off_end();
                    }
                }
            }
        });
    }

    @Override
    public void onBackPressed() {

        // super.onBackPressed is not called, so the back key leaves the screen only through the
        // quit dialog.
        AudioContextMenu.start();//музыка

        openQuitDialog();
    }

    private void openQuitDialog() {
        AlertDialog.Builder quitDialog = new AlertDialog.Builder(
                AnimatedSeries_4.this);
        quitDialog.setTitle(R.string.exit);

        // The positive button uses R.string.no and only plays a sound; AlertDialog buttons dismiss
        // the dialog on their own.
        quitDialog.setPositiveButton(R.string.no, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                AudioDownButton.start();
            }
        });

        // The negative button uses R.string.yes and leaves the screen.
        quitDialog.setNegativeButton(R.string.yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                AudioDownButton.start();

                // Cancelling first stops a pending right-answer timer from launching the next
                // question after this screen has closed.
                if (nextTimer != null) nextTimer.cancel();
                // finish returns to whatever activity lies below on the stack, unlike the back
                // button, which opens Levels_animatedSeries.
                finish();
            }
        });

        quitDialog.show();
    }

    /**
     * Activity-level listener registered only for back. Any other id falls through the switch and
     * does nothing.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:

                AudioDownButton.start();

                // Opens the level list, then cancels any pending next-question timer before
                // closing this question.
                Intent intent1 = new Intent(this, Levels_animatedSeries.class);
                startActivity(intent1);
                if (nextTimer != null) nextTimer.cancel();
                finish();
                break;
        }
    }

    /**
     * Called after each miss and when the rewarded ad is dismissed. Nothing happens unless lifes
     * is exactly 0. Nothing between the two tests changes rewardedAd, so exactly one dialog opens
     * at zero lives: the ad offer if an ad is loaded, otherwise the final dialog.
     */
    private void Loss() {
        if (lifes == 0 && rewardedAd != null) {
            lifes_off();
        }
        if(lifes == 0 && rewardedAd == null){
            lifes_off_end();
        }
    }

    /**
     * Non-cancelable out-of-lives dialog with two ways out. The negative button hands over to
     * watch_video, and the positive one ends the run at Victory_animatedSeries with the score so
     * far.
     */
    public void lifes_off(){
        AlertDialog.Builder builder = new AlertDialog.Builder(AnimatedSeries_4.this, R.style.AlertDialogStyle);
        builder.setTitle(R.string.lifes_ended)
                .setMessage(R.string.lifes_question_films)
                .setIcon(R.drawable.life)
                .setCancelable(false)
                .setNegativeButton(R.string.lifes_restore,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                AudioDownButton.start();

                                watch_video();
                                dialog.cancel();
                            }
                        })
                .setPositiveButton(R.string.lifes_end,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                AudioDownButton.start();

                                dialog.cancel();

                                // Ending here sends the same score and id_level extras as the
                                // twentieth-question exit in onCreate.
                                Intent intent2 = new Intent(AnimatedSeries_4.this, Victory_animatedSeries.class);
                                intent2.putExtra("name", allPoints.getText().toString());
                                intent2.putExtra("name2", playerPoints);
                                intent2.putExtra("id_level", id_level);
                                startActivity(intent2);
                                finish();
                            }
                        });
        AlertDialog alert = builder.create();
        alert.show();
        // The buttons are fetched after show, because an AlertDialog creates its buttons only when
        // it is shown. Each button is then given padding and the bluebutton background.
        Button button = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
        button.setBackgroundColor(Color.rgb(14, 47, 65));
        button.setPadding(15, 5, 15, 5);
        button.setBackground(getResources().getDrawable(R.drawable.bluebutton));
        Button button1 = alert.getButton(DialogInterface.BUTTON_POSITIVE);
        button1.setBackgroundColor(Color.rgb(14, 47, 65));
        button1.setPadding(15, 5, 15, 5);
        button1.setBackground(getResources().getDrawable(R.drawable.bluebutton));
    }

    /**
     * This works like lifes_off but without the ad choice, and is used when no ad is loaded or the
     * loaded one has already been shown.
     */
    public void lifes_off_end(){
        // Has only a positive button and cannot be cancelled, so every path through it ends the
        // run at Victory_animatedSeries.
        AlertDialog.Builder builder = new AlertDialog.Builder(AnimatedSeries_4.this, R.style.AlertDialogStyle);
        builder.setTitle(R.string.lifes_ended)
                .setMessage(R.string.lifes_question_films2)
                .setIcon(R.drawable.life)
                .setCancelable(false)
                .setPositiveButton(R.string.lifes_end,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                AudioDownButton.start();

                                dialog.cancel();

                                Intent intent2 = new Intent(AnimatedSeries_4.this, Victory_animatedSeries.class);
                                intent2.putExtra("name", allPoints.getText().toString());
                                intent2.putExtra("name2", playerPoints);
                                intent2.putExtra("id_level", id_level);
                                startActivity(intent2);
                                finish();
                            }
                        });
        AlertDialog alert = builder.create();
        alert.show();
        Button button1 = alert.getButton(DialogInterface.BUTTON_POSITIVE);
        button1.setBackgroundColor(Color.rgb(14, 47, 65));
        button1.setPadding(15, 5, 15, 5);
        button1.setBackground(getResources().getDrawable(R.drawable.bluebutton));
    }

    /**
     * Second step of restoring lives, reached only from lifes_off. The negative button plays the
     * rewarded ad, and the positive one ends the run the same way lifes_off's end button does.
     */
    public void watch_video(){
        AlertDialog.Builder builder = new AlertDialog.Builder(AnimatedSeries_4.this, R.style.AlertDialogStyle);
        builder.setTitle(R.string.lifes_ended)
                .setMessage(R.string.lifes_watch_video)
                .setIcon(R.drawable.life)
                .setCancelable(false)
                .setNegativeButton(R.string.yes,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                AudioDownButton.start();

                                if (rewardedAd != null) {
                                    // Lives go back to 5 only in the reward callback, once the
                                    // reward is earned. When the ad is closed, Loss runs again and,
                                    // with lives still at 0, opens lifes_off_end.
                                    rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                        @Override
                                        public void onAdDismissedFullScreenContent() {
                                            Loss();
                                        }
                                    });
                                    rewardedAd.show(AnimatedSeries_4.this, rewardItem -> {
                                        lifes = 5;
                                    });
                                    // show returns at once, so the field is nulled straight after
                                    // it. This ad can never be shown twice, and any later ad
                                    // checks in this instance take their no-ad branches.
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

                                Intent intent2 = new Intent(AnimatedSeries_4.this, Victory_animatedSeries.class);
                                intent2.putExtra("name", allPoints.getText().toString());
                                intent2.putExtra("name2", playerPoints);
                                intent2.putExtra("id_level", id_level);
                                startActivity(intent2);
                                finish();
                            }
                        });
        AlertDialog alert = builder.create();
        alert.show();
        Button button = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
        button.setBackgroundColor(Color.rgb(14, 47, 65));
        button.setPadding(15, 5, 15, 5);
        button.setBackground(getResources().getDrawable(R.drawable.bluebutton));
        Button button1 = alert.getButton(DialogInterface.BUTTON_POSITIVE);
        button1.setBackgroundColor(Color.rgb(14, 47, 65));
        button1.setPadding(15, 5, 15, 5);
        button1.setBackground(getResources().getDrawable(R.drawable.bluebutton));
    }

    /**
     * Offered when help has run out and an ad is loaded. The negative button plays the ad to
     * refill help, and the positive one only closes the dialog.
     */
    public void help_off(){
        AlertDialog.Builder builder = new AlertDialog.Builder(AnimatedSeries_4.this, R.style.AlertDialogStyle);
        builder.setTitle(R.string.help_ended)
                .setMessage(R.string.help_question)
                .setIcon(R.drawable.help)
                .setCancelable(false)
                .setNegativeButton(R.string.help_restore,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                AudioDownButton.start();//аудио

                                if (rewardedAd != null) {
                                    // The reward listener sets help back to 5, saves it at once
                                    // and updates help_count. The help button was not locked on
                                    // the empty press, so the refill can be used on this same
                                    // question.
                                    rewardedAd.show(AnimatedSeries_4.this, rewardItem -> {
                                        helpCount = 5;
                                        saveHelp();
                                        help_count.setText(helpCount + "");
                                    });
                                    rewardedAd = null;
                                }

                                // This runs as soon as show returns, before any reward, so it
                                // redraws the count that is still 0. The reward listener writes 5
                                // later.
                                final TextView helpCount = findViewById(R.id.help_count);
                                helpCount.setText("" + AnimatedSeries_4.this.helpCount);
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
        Button button = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
        button.setBackgroundColor(Color.rgb(14, 47, 65));
        button.setPadding(15, 5, 15, 5);
        button.setBackground(getResources().getDrawable(R.drawable.bluebutton));
        Button button1 = alert.getButton(DialogInterface.BUTTON_POSITIVE);
        button1.setBackgroundColor(Color.rgb(14, 47, 65));
        button1.setPadding(15, 5, 15, 5);
        button1.setBackground(getResources().getDrawable(R.drawable.bluebutton));
    }

    /**
     * This dialog is shown when help is used up and no ad is loaded, or the loaded one has already
     * been shown. It only reports that and closes.
     */
    public void help_off_end(){
        AlertDialog.Builder builder = new AlertDialog.Builder(AnimatedSeries_4.this, R.style.AlertDialogStyle);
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
        Button button1 = alert.getButton(DialogInterface.BUTTON_POSITIVE);
        button1.setBackgroundColor(Color.rgb(14, 47, 65));
        button1.setPadding(15, 5, 15, 5);
        button1.setBackground(getResources().getDrawable(R.drawable.bluebutton));
    }

    //для сохранения помощи
    private void saveHelp() {

        // A private preferences file named help_count that holds one int, under the key built from
        // HELP_COUNT.
        sPref = getSharedPreferences("help_count", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putInt(String.valueOf(HELP_COUNT), helpCount);
        // commit writes synchronously, so the next instance of this screen, started by a right
        // answer, reads the saved count in loadHelp.
        ed.commit();

    }

    //подгрузка кол-ва помощи из памяти
    private void loadHelp() {
        sPref = getSharedPreferences("help_count", MODE_PRIVATE);
        // The default of 5 applies only until saveHelp has written a value, so a first run starts
        // with five helps.
        helpCount = sPref.getInt(String.valueOf(HELP_COUNT), 5);
    }

    @Override
    protected void onDestroy() {
        // The four MediaPlayers hold native resources that are freed only by release, so each one
        // is released when the screen is destroyed.
        super.onDestroy();
        AudioDownButton.release();
        AudioRightAnswer.release();
        AudioWrongAnswer.release();
        AudioContextMenu.release();
    }
}
