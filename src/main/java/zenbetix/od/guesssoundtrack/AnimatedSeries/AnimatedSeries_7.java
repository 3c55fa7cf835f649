/*
 * Runs one question of a twenty-question round: the player picks which of four options matches a
 * picture, and the activity then recreates itself for the next question. Round state (score text
 * and value, questions reached, position, lives, round id) passes between instances only through
 * intent extras, while the hint count lives in shared preferences so it outlasts the round. A
 * correct pick adds the question's remaining points and relaunches after a short timer. A wrong
 * pick costs a point and a life, and at zero lives dialogs either end the round on the victory
 * screen or play a rewarded ad to restore lives. Hints grey out two wrong options, and when they
 * run out a rewarded ad can refill them.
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
import android.view.View.OnClickListener;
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
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class AnimatedSeries_7 extends Activity implements OnClickListener {

    /**
     * Shows the right or wrong message after each pick.
     */
    TextView answer;
    Button option1; Button option2; Button option3; Button option4;
    /**
     * Green marks the correct pick, red a wrong one, black is the text colour on either, and gray
     * marks a spent or empty hint button.
     */
    int greencolor = Color.GREEN; int redcolor = Color.RED; int blackcolor = Color.BLACK; int graycolor = Color.GRAY;
    ImageView imageView1;
    /**
     * Set only after a correct pick. Both ways of leaving the screen cancel it, so its onFinish
     * cannot start the next question after the player has left.
     */
    CountDownTimer nextTimer;
    MediaPlayer AudioDownButton; MediaPlayer AudioRightAnswer; MediaPlayer AudioWrongAnswer; MediaPlayer AudioContextMenu;
    ProgressBar levelProgressBar;
    Button back; Button help; Button help_count; TextView allPoints;
    /**
     * helpCount is replaced by the stored value in onCreate. points is this question's award: it
     * starts at 5 and loses 1 for each wrong pick or hint. levels counts questions reached in the
     * round, level is the position 1 to 20, and lifes carries across questions through extras.
     * secTimer is the delay in seconds before the next question. id_level and the other round
     * values are overwritten from the extras.
     */
    int helpCount = 5; int playerPoints=0; int points = 5; int levels=0; int level=0; int id_level = 7; int lifes=5; int secTimer = 2;
    /**
     * HELP_COUNT is never assigned, so String.valueOf(Object) turns it into the key "null".
     * saveHelp and loadHelp build the key the same way, so they read and write the same entry.
     */
    SharedPreferences sPref; final Integer HELP_COUNT=null;
    /**
     * Null until the load callback supplies an ad, and set back to null as soon as it is shown,
     * because a rewarded ad can be shown once.
     */
    private RewardedAd rewardedAd;

    /**
     * Runs in a fixed order: read the round state from the extras, end the round if twenty
     * questions are done, load the hint count, advance the position, fill the views, then attach
     * the listeners that score each pick.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.animated_series_7);

        // Hides the status bar for this screen.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        AdRequest adRequest = new AdRequest.Builder().build();
        // The ad loads asynchronously, and rewardedAd stays null until the load succeeds. Every
        // question recreates this activity, so a new load starts each time. The hint and life
        // dialogs choose their variant by whether the ad has arrived and not yet been shown.
        RewardedAd.load(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                adRequest, new RewardedAdLoadCallback(){
                    @Override public void onAdFailedToLoad(LoadAdError loadAdError) { rewardedAd = null; }
                    @Override public void onAdLoaded(RewardedAd ad) { rewardedAd = ad; }
                });

        answer = findViewById(R.id.answer);
        option1 = findViewById(R.id.option1);
        option2 = findViewById(R.id.option2);
        option3 = findViewById(R.id.option3);
        option4 = findViewById(R.id.option4);
        imageView1 = findViewById(R.id.imageView1);

        AudioDownButton = MediaPlayer.create (this, R.raw.down_button);
        AudioRightAnswer = MediaPlayer.create (this, R.raw.right_answer);
        AudioWrongAnswer = MediaPlayer.create (this, R.raw.wrong_answer);
        AudioContextMenu = MediaPlayer.create (this, R.raw.context_menu);

        final Animation anim8 = AnimationUtils.loadAnimation(this, R.anim.button_alpha); //Загрузка для кнопки help
        final Animation anim10 = AnimationUtils.loadAnimation(this, R.anim.alpha_down_trans); //Загрузка для счётчика help_count
        final Animation anim11 = AnimationUtils.loadAnimation(this, R.anim.alpha_up_trans); //Загрузка для счётчика help_count

        levelProgressBar = findViewById(R.id.levelProgressBar);

        back = findViewById(R.id.back);
        back.setOnClickListener(this);
        help = findViewById(R.id.help);
        help_count = findViewById(R.id.help_count);
        allPoints = findViewById(R.id.allPoints);

        allPoints = findViewById(R.id.allPoints);
        // Extras "name" and "name2" are the score as text and as a number, "name3" is the
        // questions-reached count and "name4" the position. The counts default to 0 when the round
        // starts from outside this class.
        Intent intent = getIntent();
        String helpCountText = intent.getStringExtra("help");
        help_count.setText(helpCountText);
        this.helpCount = intent.getIntExtra("help2", 5);
        String allPointsValue = intent.getStringExtra("name");
        allPoints.setText(allPointsValue);
        playerPoints = intent.getIntExtra("name2", 0);
        levels = intent.getIntExtra("name3", 0);
        level = intent.getIntExtra("name4", 0);
        id_level = intent.getIntExtra("id_level", 0);
        lifes = intent.getIntExtra("lifes", 5);
        // A fresh round arrives with no name3, so levels becomes 1. Each relaunch sends the
        // current value, so the count rises by one per question.
        levels ++;

        // The twentieth correct answer sends levels as 20, and this increment makes it 21. The
        // round then ends on the victory screen, which receives the score text, score value and
        // round id.
        if (levels == 21){
            Intent intent2 = new Intent(AnimatedSeries_7.this, Victory_animatedSeries.class);
            intent2.putExtra("name", allPoints.getText().toString());
            intent2.putExtra("name2", playerPoints);
            intent2.putExtra("id_level", id_level);
            startActivity(intent2);
            finish();
        }
        // loadHelp replaces the count just taken from the help2 extra, so the stored preference
        // decides whether hints remain. The help_count label is then set to that stored count.
        loadHelp();
        help_count.setText(helpCount+"");
        // With no hints stored the button is greyed at once. It stays clickable, so a tap reaches
        // the out-of-hints dialogs.
        if (this.helpCount == 0){
            help.setTextColor(graycolor);
        }
        // Each question reached adds five to the bar: question 1 shows 5 and question 20 shows
        // 100.
        levelProgressBar.setProgress(levels*5);

        // Position 0 from a fresh start becomes 1. A value above 20 wraps back to 1, keeping level
        // inside the 1 to 20 range that the branches and answer lists cover.
        level++;
        if (level > 20) {
            level = 1;
        }
        // Each of the twenty branches fills the picture and the four option labels for one
        // position. Which option is correct at a position is set only by the level lists in the
        // four option listeners and the hint listener below, so changing a question's options
        // means changing those lists too.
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

        // The four option listeners split positions 1 to 20 between them. Checked one by one,
        // every position appears in exactly one of the correct-answer lists, so each question has
        // one right option.
        option1.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Option 1 is correct at positions 2, 7, 11 and 16.
                if(level == 2 || level == 7 || level == 11 || level == 16) {
                    AudioRightAnswer.start();
                    answer.setText(R.string.right);
                    // Every option and the hint are disabled before the delay. Without this, a
                    // second tap on the correct option would add the points again and start a
                    // second relaunch timer.
                    option1.setClickable(false);
                    option2.setClickable(false);
                    option3.setClickable(false);
                    option4.setClickable(false);
                    help.setEnabled(false);
                    option1.setBackgroundColor(greencolor);
                    option1.setTextColor(blackcolor);
                    // The award is what is left of points. With one hint and one wrong pick first,
                    // 5 - 1 - 1 = 3 is added to the running score.
                    playerPoints = playerPoints + points;
                    allPoints = findViewById(R.id.allPoints);
                    allPoints.setText(playerPoints + "");
                    // A 2000 ms countdown whose ticks do nothing. It leaves the green highlight
                    // visible before onFinish relaunches this same class with the updated round
                    // state.
                    nextTimer = new CountDownTimer(secTimer * 1000, 1000) { // Создаем новый CountDownTimer (секунды*1000,1000)
                        public void onTick(long millisUntilFinished) {
                        }
                        public void onFinish() { // действия при завершении
                            // The hint count is not put in these extras. The next instance reads
                            // it from preferences in onCreate.
                            Intent intent = new Intent(AnimatedSeries_7.this, AnimatedSeries_7.class);
                            intent.putExtra("name", allPoints.getText().toString());
                            intent.putExtra("name2", playerPoints);
                            intent.putExtra("name3", levels);
                            intent.putExtra("name4", level);
                            intent.putExtra("id_level", id_level);
                            intent.putExtra("lifes", lifes);
                            startActivity(intent);
                            // Finishing after starting the next instance keeps only one question
                            // screen on the back stack.
                            finish();
                        }
                    }.start(); // запускаем таймер
                } else {
                    // Only the tapped option is disabled, so the player can keep guessing among
                    // the rest.
                    AudioWrongAnswer.start();
                    answer.setText(R.string.wrong);
                    v.setClickable(false);
                    option1.setBackgroundColor(redcolor);
                    option1.setTextColor(blackcolor);
                    // A wrong pick lowers both this question's award and the shared lives. With
                    // lifes at 1 it reaches 0, and Loss opens a dialog.
                    points = points - 1;
                    lifes = lifes - 1;
                    Loss();
                }
            }
        });

        // Same flow as option 1. Option 2 is correct at positions 5, 8, 12, 15 and 18.
        option2.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if(level == 5 || level == 8 || level == 12 || level == 15 || level == 18) {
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
                    allPoints = findViewById(R.id.allPoints);
                    allPoints.setText(playerPoints + "");
                    nextTimer = new CountDownTimer(secTimer * 1000, 1000) { // Создаем новый CountDownTimer (секунды*1000,1000)
                        public void onTick(long millisUntilFinished) {
                        }
                        public void onFinish() { // действия при завершении
                            Intent intent = new Intent(AnimatedSeries_7.this, AnimatedSeries_7.class);
                            intent.putExtra("name", allPoints.getText().toString());
                            intent.putExtra("name2", playerPoints);
                            intent.putExtra("name3", levels);
                            intent.putExtra("name4", level);
                            intent.putExtra("id_level", id_level);
                            intent.putExtra("lifes", lifes);
                            startActivity(intent);
                            finish();
                        }
                    }.start(); // запускаем таймер
                } else {
                    AudioWrongAnswer.start();
                    answer.setText(R.string.wrong);
                    v.setClickable(false);
                    option2.setBackgroundColor(redcolor);
                    option2.setTextColor(blackcolor);
                    points = points - 1;
                    lifes = lifes - 1;
                    Loss();
                }
            }
        });

        // Same flow as option 1. Option 3 is correct at positions 1, 4, 9, 10, 14, 17 and 19.
        option3.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if(level == 1 || level == 4 || level == 9 || level == 10 || level == 14 || level == 17 || level == 19) {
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
                    allPoints = findViewById(R.id.allPoints);
                    allPoints.setText(playerPoints + "");
                    nextTimer = new CountDownTimer(secTimer * 1000, 1000) { // Создаем новый CountDownTimer (секунды*1000,1000)
                        public void onTick(long millisUntilFinished) {
                        }
                        public void onFinish() { // действия при завершении
                            Intent intent = new Intent(AnimatedSeries_7.this, AnimatedSeries_7.class);
                            intent.putExtra("name", allPoints.getText().toString());
                            intent.putExtra("name2", playerPoints);
                            intent.putExtra("name3", levels);
                            intent.putExtra("name4", level);
                            intent.putExtra("id_level", id_level);
                            intent.putExtra("lifes", lifes);
                            startActivity(intent);
                            finish();
                        }
                    }.start(); // запускаем таймер
                } else {
                    AudioWrongAnswer.start();
                    answer.setText(R.string.wrong);
                    v.setClickable(false);
                    option3.setBackgroundColor(redcolor);
                    option3.setTextColor(blackcolor);
                    points= points - 1;
                    lifes = lifes - 1;
                    Loss();
                }
            }
        });

        // Same flow as option 1. Option 4 is correct at positions 3, 6, 13 and 20.
        option4.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if(level == 3 || level == 6 || level == 13 || level == 20) {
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
                    allPoints = findViewById(R.id.allPoints);
                    allPoints.setText(playerPoints + "");
                    nextTimer = new CountDownTimer(secTimer * 1000, 1000) { // Создаем новый CountDownTimer (секунды*1000,1000)
                        public void onTick(long millisUntilFinished) {
                        }
                        public void onFinish() { // действия при завершении
                            Intent intent = new Intent(AnimatedSeries_7.this, AnimatedSeries_7.class);
                            intent.putExtra("name", allPoints.getText().toString());
                            intent.putExtra("name2", playerPoints);
                            intent.putExtra("name3", levels);
                            intent.putExtra("name4", level);
                            intent.putExtra("id_level", id_level);
                            intent.putExtra("lifes", lifes);
                            startActivity(intent);
                            finish();
                        }
                    }.start(); // запускаем таймер
                } else {
                    AudioWrongAnswer.start();
                    answer.setText(R.string.wrong);
                    v.setClickable(false);
                    option4.setBackgroundColor(redcolor);
                    option4.setTextColor(blackcolor);
                    points = points - 1;
                    lifes = lifes - 1;
                    Loss();
                }
            }
        });

        // A hint greys out two options and costs one stored hint plus one point of this question's
        // award. When no hints remain, it opens one of the out-of-hints dialogs instead.
        help.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if(helpCount != 0) {
                    AudioDownButton.start();
                    // Each branch disables and fades two options. Checked against the answer
                    // lists, the two never include the option that is correct at that position.
                    if (level == 1) {
                        option2.setClickable(false);
                        option1.setClickable(false);
                        option2.setAlpha(0.5f);
                        option1.setAlpha(0.5f);
                    }
                    if (level == 2) {
                        option2.setClickable(false);
                        option4.setClickable(false);
                        option2.setAlpha(0.5f);
                        option4.setAlpha(0.5f);
                    }
                    if (level == 3) {
                        option1.setClickable(false);
                        option3.setClickable(false);
                        option1.setAlpha(0.5f);
                        option3.setAlpha(0.5f);
                    }
                    if (level == 4) {
                        option1.setClickable(false);
                        option2.setClickable(false);
                        option1.setAlpha(0.5f);
                        option2.setAlpha(0.5f);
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
                        option3.setClickable(false);
                        option2.setAlpha(0.5f);
                        option3.setAlpha(0.5f);
                    }
                    if (level == 8) {
                        option3.setClickable(false);
                        option4.setClickable(false);
                        option3.setAlpha(0.5f);
                        option4.setAlpha(0.5f);
                    }
                    if (level == 9) {
                        option1.setClickable(false);
                        option2.setClickable(false);
                        option1.setAlpha(0.5f);
                        option2.setAlpha(0.5f);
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
                        option3.setClickable(false);
                        option4.setClickable(false);
                        option3.setAlpha(0.5f);
                        option4.setAlpha(0.5f);
                    }
                    if (level == 13) {
                        option1.setClickable(false);
                        option2.setClickable(false);
                        option1.setAlpha(0.5f);
                        option2.setAlpha(0.5f);
                    }
                    if (level == 14) {
                        option1.setClickable(false);
                        option2.setClickable(false);
                        option1.setAlpha(0.5f);
                        option2.setAlpha(0.5f);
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
                        option4.setClickable(false);
                        option1.setAlpha(0.5f);
                        option4.setAlpha(0.5f);
                    }
                    if (level == 20) {
                        option1.setClickable(false);
                        option3.setClickable(false);
                        option1.setAlpha(0.5f);
                        option3.setAlpha(0.5f);
                    }
                    // Disabling the hint button itself limits each question to one hint.
                    v.setClickable(false);
                    help.setTextColor(graycolor);
                    help.startAnimation(anim8);
                    // Saved right away, because the next question instance loads the count from
                    // preferences rather than from the intent.
                    helpCount = helpCount - 1;
                    saveHelp();
                    ((TextView)findViewById(R.id.help_count)).setText(helpCount+"");
                    help_count.startAnimation(anim10);
                    // The counter fades out with anim10, and this listener then starts anim11 when
                    // it ends, so the new number appears to slide back in.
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
                        }});
                    // Together with the hint, at most one wrong pick is possible among the two
                    // remaining options. A hint then a wrong pick leaves 5 - 1 - 1 = 3 points.
                    points = points - 1;
                }
                else {
                    // Exactly one dialog appears, depending on whether an ad is loaded and unshown.
                    if (rewardedAd != null) { help_off(); }
                    if (rewardedAd == null) { help_off_end(); }
                }
            }
        });

    }

    /**
     * The system back key asks for confirmation instead of leaving immediately.
     */
    public void onBackPressed() {
        AudioContextMenu.start();
        openQuitDialog();
    }
    private void openQuitDialog() {
        AlertDialog.Builder quitDialog = new AlertDialog.Builder(this);
        quitDialog.setTitle(R.string.exit);
        // The button labelled with R.string.no only plays the click sound. The dialog closes and
        // the question goes on.
        quitDialog.setPositiveButton(R.string.no, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Действия при вызове нажатия "Нет"
                AudioDownButton.start();
            }
        });
        // The button labelled with R.string.yes leaves the screen.
        quitDialog.setNegativeButton(R.string.yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Действия при вызове нажатия "Да"
                AudioDownButton.start();
                // Cancelling first stops a pending correct-answer timer from opening the next
                // question after this one has finished.
                if (nextTimer != null) nextTimer.cancel();
                finish();
            }
        });
        quitDialog.show();
    }

    /**
     * Only the back button uses this activity as its listener. The options and the hint have their
     * own listeners.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                AudioDownButton.start();
                Intent intent = new Intent(this, Levels_animatedSeries.class);
                startActivity(intent);
                // Cancelled for the same reason as in the quit dialog: a pending timer would
                // otherwise relaunch the question.
                if (nextTimer != null) nextTimer.cancel();
                finish();
                break;
        }
    }

    /**
     * Does nothing while lives remain. At zero, it chooses the restore-offer dialog if an ad is
     * ready, or otherwise the final dialog. It also runs again when a shown ad is dismissed.
     */
    private void Loss(){
        if(lifes == 0 && rewardedAd != null) {
            lifes_off();
        }
        if(lifes == 0 && rewardedAd == null) {
            lifes_off_end();
        }
    }

    /**
     * Cannot be dismissed by tapping outside, so the player must choose. The negative button leads
     * to the ad confirmation, and the positive button ends the round on the victory screen with
     * the current score.
     */
    public void lifes_off(){
        AlertDialog.Builder ad = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
        ad.setTitle(R.string.lifes_ended);  // заголовок
        ad.setMessage(R.string.lifes_question_films); // сообщение
        ad.setIcon(R.drawable.life);
        ad.setCancelable(false);
        // Restoring goes through a second confirmation dialog rather than playing the ad at once.
        ad.setNegativeButton(R.string.lifes_restore, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int arg1) {
                AudioDownButton.start();
                watch_video();
                dialog.cancel();
            }
        });
        // Ending here sends the same three extras as finishing all twenty questions.
        ad.setPositiveButton(R.string.lifes_end, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int arg1) {
                AudioDownButton.start();
                dialog.cancel();
                Intent intent = new Intent(AnimatedSeries_7.this, Victory_animatedSeries.class);
                intent.putExtra("name", allPoints.getText().toString());
                intent.putExtra("name2", playerPoints);
                intent.putExtra("id_level", id_level);
                startActivity(intent);
                finish();
            }
        });
        AlertDialog dialog = ad.create();
        dialog.show();
        // The buttons are styled after show(), because AlertDialog builds its buttons only when it
        // is shown.
        Button button1 = dialog.getButton(dialog.BUTTON_NEGATIVE);
        button1.setBackgroundColor(Color.rgb(14, 47, 65));
        button1.setPadding(15,5,15,5);
        button1.setBackground(getResources().getDrawable(R.drawable.bluebutton));
        Button button2 = dialog.getButton(dialog.BUTTON_POSITIVE);
        button2.setBackgroundColor(Color.rgb(14, 47, 65));
        button2.setPadding(15,5,15,5);
        button2.setBackground(getResources().getDrawable(R.drawable.bluebutton));

    }
    /**
     * Shown when lives hit zero and no ad is loaded. Its one button ends the round on the victory
     * screen.
     */
    public void lifes_off_end(){
        AlertDialog.Builder ad = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
        ad.setTitle(R.string.lifes_ended);  // заголовок
        ad.setMessage(R.string.lifes_question_films2); // сообщение
        ad.setIcon(R.drawable.life);
        ad.setCancelable(false);
        ad.setPositiveButton(R.string.lifes_end, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int arg1) {
                AudioDownButton.start();
                dialog.cancel();
                Intent intent = new Intent(AnimatedSeries_7.this, Victory_animatedSeries.class);
                intent.putExtra("name", allPoints.getText().toString());
                intent.putExtra("name2", playerPoints);
                intent.putExtra("id_level", id_level);
                startActivity(intent);
                finish();
            }
        });
        AlertDialog dialog = ad.create();
        dialog.show();
        Button button = dialog.getButton(dialog.BUTTON_POSITIVE);
        button.setBackgroundColor(Color.rgb(14, 47, 65));
        button.setPadding(15,5,15,5);
        button.setBackground(getResources().getDrawable(R.drawable.bluebutton));
    }
    /**
     * Confirms playing the ad. The yes button shows it, and the no button ends the round on the
     * victory screen.
     */
    public void watch_video() {
        AlertDialog.Builder ad = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
        ad.setTitle(R.string.lifes_ended);  // заголовок
        ad.setMessage(R.string.lifes_watch_video); // сообщение
        ad.setIcon(R.drawable.life);
        ad.setCancelable(false);
        ad.setNegativeButton(R.string.yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int arg1) {
                AudioDownButton.start();
                if (rewardedAd != null) {
                    Activity activityContext = AnimatedSeries_7.this;
                    // The callback is registered before show, so it is in place when the ad
                    // closes. On dismissal Loss checks lives again: if the reward set lifes to 5,
                    // nothing happens, but if lifes is still 0 then rewardedAd is already null and
                    // the final dialog appears.
                    rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            Loss();
                        }
                    });
                    // Earning the reward refills lives to 5 and leaves the current question in
                    // place, with the wrong options already tapped still disabled.
                    rewardedAd.show(activityContext, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(RewardItem rewardItem) {
                            lifes = 5;
                        }});
                    // Cleared right after show so the consumed ad is never offered again. Later
                    // checks on this screen therefore take the no-ad paths.
                    rewardedAd = null;
                }
                dialog.cancel();
            }
        });
        // Declining the ad ends the round with the current score.
        ad.setPositiveButton(R.string.no, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int arg1) {
                AudioDownButton.start();
                dialog.cancel();
                Intent intent = new Intent(AnimatedSeries_7.this, Victory_animatedSeries.class);
                intent.putExtra("name", allPoints.getText().toString());
                intent.putExtra("name2", playerPoints);
                intent.putExtra("id_level", id_level);
                startActivity(intent);
                finish();
            }
        });
        AlertDialog dialog = ad.create();
        dialog.show();
        Button button1 = dialog.getButton(dialog.BUTTON_NEGATIVE);
        button1.setBackgroundColor(Color.rgb(14, 47, 65));
        button1.setPadding(15,5,15,5);
        button1.setBackground(getResources().getDrawable(R.drawable.bluebutton));
        Button button2 = dialog.getButton(dialog.BUTTON_POSITIVE);
        button2.setBackgroundColor(Color.rgb(14, 47, 65));
        button2.setPadding(15,5,15,5);
        button2.setBackground(getResources().getDrawable(R.drawable.bluebutton));

    }
    /**
     * Offered only when hints are used up and an ad has loaded. The negative button plays the ad,
     * and earning its reward refills hints to 5 and saves them.
     */
    public void help_off(){
        AlertDialog.Builder ad = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
        ad.setTitle(R.string.help_ended);  // заголовок
        ad.setMessage(R.string.help_question); // сообщение
        ad.setIcon(R.drawable.help);
        ad.setCancelable(false);
        ad.setNegativeButton(R.string.help_restore, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int arg1) {
                AudioDownButton.start();
                // Checked again because the ad field may have changed since the dialog was built.
                if (rewardedAd != null) {
                    Activity activityContext = AnimatedSeries_7.this;
                    rewardedAd.show(activityContext, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(RewardItem rewardItem) {
                            helpCount = 5;
                            saveHelp();
                            help_count.setText(helpCount + "");
                        }});
                    // The ad is consumed, so a second empty-hint tap on this screen goes to the
                    // no-ad dialog.
                    rewardedAd = null;
                }
                ((TextView)findViewById(R.id.help_count)).setText(helpCount+"");
                dialog.cancel();
            }
        });
        ad.setPositiveButton(R.string.no, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int arg1) {
                AudioDownButton.start();
                dialog.cancel();
            }
        });
        AlertDialog dialog = ad.create();
        dialog.show();
        Button button1 = dialog.getButton(dialog.BUTTON_NEGATIVE);
        button1.setBackgroundColor(Color.rgb(14, 47, 65));
        button1.setPadding(15,5,15,5);
        button1.setBackground(getResources().getDrawable(R.drawable.bluebutton));
        Button button2 = dialog.getButton(dialog.BUTTON_POSITIVE);
        button2.setBackgroundColor(Color.rgb(14, 47, 65));
        button2.setPadding(15,5,15,5);
        button2.setBackground(getResources().getDrawable(R.drawable.bluebutton));
    }
    /**
     * Shown when hints are used up and no ad is loaded. It only informs the player and changes no
     * state.
     */
    public void help_off_end(){
        AlertDialog.Builder ad = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
        ad.setTitle(R.string.help_ended); // заголовок
        ad.setIcon(R.drawable.help);
        ad.setCancelable(false);
        ad.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int arg1) {
                AudioDownButton.start();
                dialog.cancel();
            }
        });
        AlertDialog dialog = ad.create();
        dialog.show();
        Button button = dialog.getButton(dialog.BUTTON_POSITIVE);
        button.setBackgroundColor(Color.rgb(14, 47, 65));
        button.setPadding(15,5,15,5);
        button.setBackground(getResources().getDrawable(R.drawable.bluebutton));
    }

    /**
     * Stores the count in the private preferences file "help_count". This shared count is what
     * every question screen reads at startup.
     */
    private void saveHelp() {
        sPref = getSharedPreferences("help_count",MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putInt(String.valueOf(HELP_COUNT), helpCount);
        // commit writes synchronously, so the value is stored before the next question instance
        // calls loadHelp.
        ed.commit();
    }
    /**
     * Called in onCreate, replacing any count taken from the intent.
     */
    private void loadHelp() {
        sPref = getSharedPreferences("help_count", MODE_PRIVATE);
        // With nothing stored yet the player starts with 5 hints, and stored values carry over
        // between rounds.
        helpCount = sPref.getInt(String.valueOf(HELP_COUNT), 5);
    }

    /**
     * Every question is a new instance that creates its own four sound players in onCreate.
     * Releasing them here keeps players from piling up as the round advances.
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
