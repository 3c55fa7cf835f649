/*
 * Runs one question of a twenty-question guessing quiz as an Android activity, and moves to the
 * next question by starting itself again. Run state passes from one instance to the next only
 * through intent extras: the score text and value, the count of questions reached, the question
 * index, lifes and id_level. The hint count is kept in SharedPreferences through saveHelp and
 * loadHelp. A hit adds the question's remaining points and starts a two-second timer that launches
 * the next instance. A miss costs a point and a life and calls Loss. When lifes or hints run out,
 * dialogs offer a rewarded ad to restore them, and ending the run or getting past the twentieth
 * question opens Victory_cartoons.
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
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * Also registered as the click listener of the back button only; the answer, hint and dialog
 * buttons get their own anonymous listeners.
 */
public class Cartoons_3 extends Activity implements View.OnClickListener {
    TextView answer;
    TextView allPoints;
    Button option1, option2, option3, option4, back;
    ImageView imageView1;
    /**
     * Stays null until a correct answer starts the delay, so every cancel call checks for null
     * first.
     */
    CountDownTimer nextTimer;
    MediaPlayer AudioDownButton;
    MediaPlayer AudioRightAnswer;
    MediaPlayer AudioWrongAnswer;
    MediaPlayer AudioContextMenu;
    Button help, help_count;
    int greencolor = Color.GREEN;
    int redcolor = Color.RED;
    int blackcolor = Color.BLACK;
    int graycolor = Color.GRAY;
    /**
     * Hints left; onCreate replaces this value twice, first from the "help2" extra and then from
     * preferences, so the starting 5 is never what the player sees.
     */
    int helpCount = 5;
    int playerPoints = 0;
    /**
     * Points this question is still worth; it is not carried in extras, so each new instance
     * starts again at 5, and every miss or hint takes one away.
     */
    int points = 5;
    /**
     * Number of questions reached in this run, incremented once per activity start; when it gets
     * to 21 the run goes to the victory screen.
     */
    int levels = 0;
    /**
     * Question index from 1 to 20; it selects the image and labels, the correct button and the two
     * options a hint dims.
     */
    int level = 0;
    /**
     * Overwritten in onCreate from the "id_level" extra, which defaults to 0, and then passed on
     * unchanged to the next question and to Victory_cartoons.
     */
    int id_level = 3;
    /**
     * Lifes are shared across the whole run through the "lifes" extra; a wrong answer takes one,
     * and a watched ad resets them to 5.
     */
    int lifes = 5;
    ProgressBar levelProgressBar;
    /**
     * Delay in seconds between a correct answer and the next question; the timer gets it as
     * secTimer * 1000 ms, so 2000 ms.
     */
    int secTimer = 2;
    /**
     * Reassigned on every save and load, so it holds no state between those calls.
     */
    SharedPreferences sPref;
    /**
     * Only used to build the preferences key, through String.valueOf in saveHelp and loadHelp;
     * both use the same expression, so they read and write the same entry.
     */
    final Integer HELP_COUNT = null;
    private RewardedAd rewardedAd;
    /**
     * Builds the whole question: loads the ad, reads the run state from the intent, advances the
     * counters, fills the views and wires the answer and hint listeners that carry out the rest of
     * the round.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cartoons_3);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The rewarded ad loads asynchronously. rewardedAd stays null until it arrives and is set
        // back to null on failure or once shown; the life and hint dialogs pick their ad or no-ad
        // variant from this field.
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(this,"ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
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

        answer = findViewById (R.id.answer);
        option1 = findViewById (R.id.option1);
        option2 = findViewById (R.id.option2);
        option3 = findViewById (R.id.option3);
        option4 = findViewById (R.id.option4);
        imageView1 = findViewById(R.id.imageView1);
        // Each clip is created once per instance and replayed with start(); onDestroy releases all
        // four.
        AudioDownButton = MediaPlayer.create(this, R.raw.down_button);
        AudioRightAnswer = MediaPlayer.create(this, R.raw.right_answer);
        AudioWrongAnswer = MediaPlayer.create(this, R.raw.wrong_answer);
        AudioContextMenu = MediaPlayer.create(this, R.raw.context_menu);

        // animAlpha pulses the hint button, and the down and up animations fade the hint counter
        // out and back in; the hint listener chains the two.
        Animation animAlpha = AnimationUtils.loadAnimation(this, R.anim.button_alpha);
        Animation animAlphaDownTrans = AnimationUtils.loadAnimation(this, R.anim.alpha_down_trans);
        Animation animAlphaUpTrans = AnimationUtils.loadAnimation(this, R.anim.alpha_up_trans);

        levelProgressBar = findViewById(R.id.levelProgressBar);

        back = findViewById(R.id.back);
        back.setOnClickListener(this);

        help = findViewById(R.id.help);
        help_count = findViewById(R.id.help_count);

        allPoints = findViewById (R.id.allPoints);
        allPoints = findViewById(R.id.allPoints);

        // The keys read here match the ones the onFinish intents below write, so a rename must be
        // made in both places.
        Intent intent = getIntent();

        // The label text comes first from the "help" extra and is replaced by the count after
        // loadHelp, while the count itself comes from preferences in loadHelp.
        String name = intent.getStringExtra("help");
        help_count.setText(name);

        helpCount = intent.getIntExtra("help2", 5);

        String name1 = intent.getStringExtra("name");
        allPoints.setText(name1);

        // These extras come from the previous question; a missing extra defaults to 0, so a new
        // run starts with no score and no questions reached.
        playerPoints = intent.getIntExtra("name2",0);
        levels = intent.getIntExtra("name3",0);
        level = intent.getIntExtra("name4",0);
        id_level = intent.getIntExtra("id_level",0);

        // A missing "lifes" extra gives a full 5, while a run in progress gets whatever the last
        // question left.
        lifes = intent.getIntExtra("lifes", 5);

        // The first question arrives with levels 0 and becomes 1; the name3 extra passes the value
        // back unchanged, so each start counts one question.
        levels++;

        // Twenty questions take levels to 21, and the run ends on the victory screen with the
        // score text, the raw points and id_level. finish() does not return from onCreate, so the
        // setup below still runs on this closing instance.
        if (levels == 21){
            Intent intent1 = new Intent(this, Victory_cartoons.class);
            intent1.putExtra("name", allPoints.getText().toString());
            intent1.putExtra("name2", playerPoints);
            intent1.putExtra("id_level", id_level);
            startActivity(intent1);
            finish();
        }

        // This runs after the "help2" extra is read, so the stored count replaces it. The label
        // and the gray check on the next lines depend on the loaded value and must stay after
        // this call.
        loadHelp();
        help_count.setText(helpCount + "");
        if (helpCount == 0)help.setTextColor(graycolor);
        // The bar advances 5 per question: levels 1 gives 5 and levels 20 gives 100.
        levelProgressBar.setProgress(levels * 5);

        // The index arrives as the previous question's number and moves one ahead here.
        level++;

        // Wraps the index back to the start: an incoming name4 of 20 becomes 21 here and is reset
        // to 1.
        if (level > 20) level = 1;

        // Each level from 1 to 20 sets the image and the four option labels. The answer tables in
        // the option listeners and the hint table in the help listener use the same numbering, so
        // all three must change together.
        if (level == 1) {
            imageView1.setImageResource (R.drawable.multfilm_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }

        if (level == 2) {
            imageView1.setImageResource (R.drawable.multfilm_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }

        if (level == 3) {
            imageView1.setImageResource (R.drawable.multfilm_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }

        if (level == 4) {
            imageView1.setImageResource (R.drawable.multfilm_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }

        if (level == 5) {
            imageView1.setImageResource (R.drawable.multfilm_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }

        if (level == 6) {
            imageView1.setImageResource (R.drawable.multfilm_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }

        if (level == 7) {
            imageView1.setImageResource (R.drawable.multfilm_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }

        if (level == 8) {
            imageView1.setImageResource (R.drawable.multfilm_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }

        if (level == 9) {
            imageView1.setImageResource (R.drawable.multfilm_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }

        if (level == 10) {
            imageView1.setImageResource (R.drawable.multfilm_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }

        if (level == 11) {
            imageView1.setImageResource (R.drawable.multfilm_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }

        if (level == 12) {
            imageView1.setImageResource (R.drawable.multfilm_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }

        if (level == 13) {
            imageView1.setImageResource (R.drawable.multfilm_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }

        if (level == 14) {
            imageView1.setImageResource (R.drawable.multfilm_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }

        if (level == 15) {
            imageView1.setImageResource (R.drawable.multfilm_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }

        if (level == 16) {
            imageView1.setImageResource (R.drawable.multfilm_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }

        if (level == 17) {
            imageView1.setImageResource (R.drawable.multfilm_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }

        if (level == 18) {
            imageView1.setImageResource (R.drawable.multfilm_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }

        if (level == 19) {
            imageView1.setImageResource (R.drawable.multfilm_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }

        if (level == 20) {
            imageView1.setImageResource (R.drawable.multfilm_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }

        // Only the body of each listener below runs on a click, so it sees the level value from
        // the end of setup.
        option1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Levels whose answer is the first option: 2, 7, 11 and 16. Across the four option
                // listeners, each level from 1 to 20 appears in exactly one table.
                if ((level == 2) || (level == 7) || (level == 11) || (level == 16)){
                    AudioRightAnswer.start();
                    answer.setText(R.string.right);
                    // All four options and the hint button are locked during the pause before the
                    // next question; the options lose clickability, and the hint button is
                    // disabled.
                    option1.setClickable(false);
                    option2.setClickable(false);
                    option3.setClickable(false);
                    option4.setClickable(false);
                    help.setEnabled(false);
                    option1.setBackgroundColor(greencolor);
                    option1.setTextColor(blackcolor);
                    // Adds whatever this question is still worth: 5 with no misses, 3 after two
                    // misses, 2 after one miss and one hint.
                    playerPoints = playerPoints + points;
                    TextView allPoints = findViewById(R.id.allPoints);
                    allPoints.setText(playerPoints + "");
                    // The short wait leaves the green answer on screen before moving on; onTick is
                    // empty because only the end matters. The timer is kept in nextTimer so that
                    // leaving the screen can cancel it.
                    nextTimer = new CountDownTimer(secTimer * 1000, 1000) {
                        public void onTick(long millisUntilFinished) {}

                        public void onFinish() {
                            // The quiz moves on by starting this same activity with the updated
                            // extras; the new instance increments levels and level again, and
                            // finish() takes this one off the back stack.
                            Intent intent = new Intent(Cartoons_3.this, Cartoons_3.class);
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
                else {
                    // Only the tapped button is locked, so the player can keep guessing among the
                    // rest. Example: with points 5 and lifes 1, a miss leaves points 4 and lifes
                    // 0, and Loss opens a dialog.
                    AudioWrongAnswer.start();
                    answer.setText(R.string.wrong);
                    v.setClickable(false);
                    option1.setBackgroundColor(redcolor);
                    option1.setTextColor(blackcolor);
                    points--;
                    lifes--;
                    Loss();
                }
            }
        });

        // Same flow as the first option; this button is the answer on levels 5, 8, 12, 15 and 18.
        option2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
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
                    playerPoints = playerPoints + points;
                    TextView allPoints = findViewById(R.id.allPoints);
                    allPoints.setText(playerPoints + "");
                    nextTimer = new CountDownTimer(secTimer * 1000, 1000) {
                        public void onTick(long millisUntilFinished) {}

                        public void onFinish() {
                            Intent intent = new Intent(Cartoons_3.this, Cartoons_3.class);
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
                else{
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

        // Same flow as the first option; this button is the answer on levels 1, 4, 9, 10, 14, 17
        // and 19.
        option3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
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
                    TextView allPoints = findViewById(R.id.allPoints);
                    allPoints.setText(playerPoints + "");
                    nextTimer = new CountDownTimer(secTimer * 1000, 1000) {
                        public void onTick(long millisUntilFinished) {}

                        public void onFinish() {
                            Intent intent = new Intent(Cartoons_3.this, Cartoons_3.class);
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
                else{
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

        // Same flow as the first option; this button is the answer on levels 3, 6, 13 and 20.
        option4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if ((level == 3) || (level == 6) || (level == 13) || (level == 20)){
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
                        public void onTick(long millisUntilFinished) {}

                        public void onFinish() {
                            Intent intent = new Intent(Cartoons_3.this,Cartoons_3.class);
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
                else{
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
            public void onClick(View v) {
                // The hint works only while the stored count is above 0; at 0 the tap opens a
                // refill dialog instead.
                if (helpCount != 0) {
                    AudioDownButton.start();
                    // Each level dims and locks two options, and for every level, checked against
                    // the four answer tables, neither is the correct one. Example: level 1 is
                    // answered by option3, so option1 and option2 are dimmed.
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

                    // Locking the hint button allows one hint per question; the gray text shows
                    // that it is used up.
                    v.setClickable(false);
                    help.setTextColor(graycolor);
                    help.startAnimation(animAlpha);
                    // The decrement is saved at once, so it survives the restart into the next
                    // question, where loadHelp reads it back.
                    helpCount--;
                    saveHelp();
                    TextView help_count = findViewById(R.id.help_count);
                    help_count.setText(helpCount + "");
                    help_count.startAnimation(animAlphaDownTrans);
                    // The new count is already in the label before it fades out, and the listener
                    // starts the fade-in once the fade-out ends.
                    animAlphaDownTrans.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {}
                        @Override
                        public void onAnimationEnd(Animation animation) {
                            help_count.startAnimation(animAlphaUpTrans);
                        }
                        @Override
                        public void onAnimationRepeat(Animation animation) {}
                    });
                    // A hint costs a point just as a miss does: a correct answer after one hint
                    // and no miss adds 5 − 1 = 4.
                    points--;
                }
                else{
                    // The two checks cannot both hold; a loaded ad leads to the refill offer, and
                    // no ad leads to a notice only.
                    if (rewardedAd != null)help_off();
                    if (rewardedAd == null)help_off_end();
                }
            }
        });
    }
    /**
     * Back asks for confirmation instead of closing the question straight away.
     */
    public void onBackPressed() {
        AudioContextMenu.start();
        openQuitDialog();
    }
    private void openQuitDialog()  {
        AlertDialog.Builder quitDialog = new AlertDialog.Builder( this);
        quitDialog.setTitle(R.string.exit);
        // The positive button carries the "no" label and only plays a sound, so the question keeps
        // running.
        quitDialog.setPositiveButton(R.string.no, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                AudioDownButton.start();
            }
        });
        // The negative button carries the "yes" label and leaves the quiz.
        quitDialog.setNegativeButton(R.string.yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                AudioDownButton.start();
                // Cancelling the pending timer stops its onFinish from starting the next question
                // after the player has left.
                if (nextTimer != null) nextTimer.cancel();
                finish();
            }
        });
        quitDialog.show();
    }
    @Override
    public void onClick(View v) {
        // Opens the level list itself, unlike the quit dialog, which only finishes this activity.
        if (v.getId() == R.id.back) {
            AudioDownButton.start();
            Intent intent = new Intent(this, Levels_cartoons.class);
            startActivity(intent);
            // Cancelled before finishing, so the delayed restart cannot bring the quiz back over
            // the level list.
            if (nextTimer != null) nextTimer.cancel();
            finish();
        }
    }
    /**
     * Runs after every miss and again when a rewarded ad closes, and does nothing while lifes is
     * above 0. At 0 it shows the ad offer if an ad is loaded, otherwise the final dialog.
     */
    private void Loss() {
        if ((lifes == 0) && (rewardedAd != null)) lifes_off();
        if ((lifes == 0) && (rewardedAd == null)) lifes_off_end();
    }
    /**
     * The dialog cannot be cancelled, so the player must pick: restore leads to a second
     * confirmation in watch_video, and end takes the run to the victory screen with the current
     * score.
     */
    public void lifes_off() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this,R.style.AlertDialogStyle);
        alert.setTitle(R.string.lifes_ended).setMessage(R.string.lifes_question_films).setIcon(R.drawable.life).setCancelable(false).setNegativeButton(R.string.lifes_restore,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        AudioDownButton.start();
                        watch_video();
                        dialog.cancel();
                    }
                })
                .setPositiveButton(R.string.lifes_end,
                        new DialogInterface.OnClickListener() {
                            // Ends the run without restoring lifes; the victory screen gets the
                            // same three extras as the finish after twenty questions.
                            public void onClick(DialogInterface dialog, int id) {
                                AudioDownButton.start();
                                dialog.cancel();

                                Intent intent = new Intent(Cartoons_3.this, Victory_cartoons.class);
                                intent.putExtra("name", allPoints.getText().toString());
                                intent.putExtra("name2", playerPoints);
                                intent.putExtra("id_level", id_level);
                                startActivity(intent);
                                finish();
                            }
                        });
        AlertDialog alertDialog = alert.create();
        alertDialog.show();

        // The buttons are styled only after show(), because AlertDialog creates them when shown,
        // and getButton returns null before that.
        Button negative = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        negative.setBackgroundColor(Color.rgb(14, 47, 65));
        negative.setPadding(15, 5, 15, 5);
        negative.setBackground(getResources().getDrawable(R.drawable.bluebutton));
        Button positive = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        positive.setBackgroundColor(Color.rgb(14, 47, 65));
        positive.setPadding(15, 5, 15, 5);
        positive.setBackground(getResources().getDrawable(R.drawable.bluebutton));
    }
    /**
     * Variant used when no ad is loaded: the only choice is to end the run and go to the victory
     * screen.
     */
    public void lifes_off_end()
    {
        AlertDialog.Builder alert = new AlertDialog.Builder(this,R.style.AlertDialogStyle);
        alert.setTitle(R.string.lifes_ended).setMessage(R.string.lifes_question_films2).setIcon(R.drawable.life).setCancelable(false).setPositiveButton(R.string.lifes_end,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                AudioDownButton.start();
                                dialog.cancel();

                                Intent intent = new Intent(Cartoons_3.this, Victory_cartoons.class);
                                intent.putExtra("name", allPoints.getText().toString());
                                intent.putExtra("name2", playerPoints);
                                intent.putExtra("id_level", id_level);
                                startActivity(intent);
                                finish();
                            }
                        });
        AlertDialog alertDialog = alert.create();
        alertDialog.show();

        Button positive = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        positive.setBackgroundColor(Color.rgb(14, 47, 65));
        positive.setPadding(15, 5, 15, 5);
        positive.setBackground(getResources().getDrawable(R.drawable.bluebutton));
    }
    /**
     * Second confirmation before the ad. The yes branch checks rewardedAd again, and if it has
     * been cleared in the meantime, the dialog just closes and leaves lifes at 0.
     */
    public void watch_video()
    {
        AlertDialog.Builder alert = new AlertDialog.Builder(this,R.style.AlertDialogStyle);
        alert.setTitle(R.string.lifes_ended).setMessage(R.string.lifes_watch_video).setIcon(R.drawable.life).setCancelable(false).setNegativeButton(R.string.yes,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        AudioDownButton.start();
                        if (rewardedAd != null){
                            // Set before show so that closing the ad checks the lifes again. If
                            // the reward set lifes to 5, Loss does nothing; otherwise lifes is
                            // still 0, rewardedAd is null by then, and lifes_off_end appears.
                            rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    Loss();
                                }
                            });
                            // The reward callback is the only place that restores lifes; closing
                            // the ad early leaves them at 0.
                            rewardedAd.show(Cartoons_3.this, new OnUserEarnedRewardListener() {
                                @Override
                                public void onUserEarnedReward(RewardItem rewardItem) {
                                    lifes = 5;
                                }
                            });
                            // A rewarded ad can be shown only once, so the field is cleared right
                            // after show(); later checks then pick the no-ad dialogs.
                            rewardedAd = null;
                        }
                        dialog.cancel();
                    }
                })
                .setPositiveButton(R.string.no,
                        new DialogInterface.OnClickListener() {
                            // Declining the ad ends the run the same way as the end button in
                            // lifes_off.
                            public void onClick(DialogInterface dialog, int id) {
                                AudioDownButton.start();
                                dialog.cancel();

                                Intent intent = new Intent(Cartoons_3.this, Victory_cartoons.class);
                                intent.putExtra("name", allPoints.getText().toString());
                                intent.putExtra("name2", playerPoints);
                                intent.putExtra("id_level", id_level);
                                startActivity(intent);
                                finish();
                            }
                        });
        AlertDialog alertDialog = alert.create();
        alertDialog.show();

        Button negative = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        negative.setBackgroundColor(Color.rgb(14, 47, 65));
        negative.setPadding(15, 5, 15, 5);
        negative.setBackground(getResources().getDrawable(R.drawable.bluebutton));
        Button positive = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        positive.setBackgroundColor(Color.rgb(14, 47, 65));
        positive.setPadding(15, 5, 15, 5);
        positive.setBackground(getResources().getDrawable(R.drawable.bluebutton));
    }
    /**
     * Refill offer for hints, shown when the count is 0 and an ad is loaded; the dialog cannot be
     * cancelled, so the player picks restore or no.
     */
    public void help_off()
    {
        AlertDialog.Builder alert = new AlertDialog.Builder(this,R.style.AlertDialogStyle);
        alert.setTitle(R.string.help_ended).setMessage(R.string.help_question).setIcon(R.drawable.help).setCancelable(false).setNegativeButton(R.string.help_restore,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        AudioDownButton.start();
                        if (rewardedAd != null){
                            // The reward refills the hints to 5, saves them so later questions
                            // load 5, and updates the label on screen.
                            rewardedAd.show(Cartoons_3.this, new OnUserEarnedRewardListener() {
                                @Override
                                public void onUserEarnedReward(RewardItem rewardItem) {
                                    helpCount = 5;
                                    saveHelp();
                                    help_count.setText(helpCount + "");
                                }
                            });
                            // Cleared right after show() for the same single-use reason as in
                            // watch_video.
                            rewardedAd = null;
                        }
                        // Shows the count at once; until the reward callback fires, it is still 0.
                        TextView help_count = findViewById(R.id.help_count);
                        help_count.setText(helpCount + "");
                        dialog.cancel();
                    }
                })
                .setPositiveButton(R.string.no,
                        new DialogInterface.OnClickListener() {
                            // Declining changes nothing; the count stays 0, so the next hint tap
                            // opens a dialog again.
                            public void onClick(DialogInterface dialog, int id) {
                                AudioDownButton.start();
                                dialog.cancel();
                            }
                        });
        AlertDialog alertDialog = alert.create();
        alertDialog.show();

        Button negative = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        negative.setBackgroundColor(Color.rgb(14, 47, 65));
        negative.setPadding(15, 5, 15, 5);
        negative.setBackground(getResources().getDrawable(R.drawable.bluebutton));
        Button positive = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        positive.setBackgroundColor(Color.rgb(14, 47, 65));
        positive.setPadding(15, 5, 15, 5);
        positive.setBackground(getResources().getDrawable(R.drawable.bluebutton));
    }
    /**
     * Variant used when no ad is loaded: a notice with a single OK that only closes it.
     */
    public void help_off_end()
    {
        AlertDialog.Builder alert = new AlertDialog.Builder(this,R.style.AlertDialogStyle);
        alert.setTitle(R.string.help_ended).setIcon(R.drawable.help).setCancelable(false).setPositiveButton(R.string.ok,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                AudioDownButton.start();
                                dialog.cancel();
                            }
                        });
        AlertDialog alertDialog = alert.create();
        alertDialog.show();

        Button positive = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        positive.setBackgroundColor(Color.rgb(14, 47, 65));
        positive.setPadding(15, 5, 15, 5);
        positive.setBackground(getResources().getDrawable(R.drawable.bluebutton));
    }
    /**
     * commit() writes synchronously, so the loadHelp in the next instance's onCreate already reads
     * the new count.
     */
    private void saveHelp() {
        // The file name and mode must match loadHelp, or the count would not carry over between
        // questions.
        sPref = getSharedPreferences("help_count", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putInt(String.valueOf(HELP_COUNT), helpCount);
        ed.commit();
    }
    /**
     * With nothing saved yet, the player starts with 5 hints; afterwards the stored count wins
     * over any intent extra.
     */
    private void loadHelp() {
        sPref = getSharedPreferences("help_count", MODE_PRIVATE);
        helpCount = sPref.getInt(String.valueOf(HELP_COUNT), 5);
    }

    /**
     * All four players are released with the activity; after release they cannot be played again.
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
