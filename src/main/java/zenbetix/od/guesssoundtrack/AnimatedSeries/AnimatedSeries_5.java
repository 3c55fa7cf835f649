/*
 * Runs one question of a twenty-question picture quiz, then replaces itself with a fresh instance
 * of the same activity for the next question. onCreate reads the run's score, question counters,
 * lives and level id from intent extras and advances the counters. It then picks the picture and
 * answer texts for the current question and wires the four option buttons, the hint button and the
 * back button. A correct pick adds the question's remaining points and, after a short timer,
 * relaunches the activity with the updated extras; a wrong pick costs a point and a life. The hint
 * count is kept in SharedPreferences rather than in the extras, and a rewarded ad loaded at
 * startup can refill hints or lives through the dialogs further down. The run ends at the victory
 * screen after question twenty or when the player gives up with no lives left.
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
 * Each instance serves one question. Every exit path in this class calls finish(), so per-question
 * fields such as points start fresh, while run-wide values travel through the intent extras.
 */
public class AnimatedSeries_5 extends Activity implements View.OnClickListener{
    /**
     * Feedback colors: green marks the correct pick, red each wrong pick, gray a spent or empty
     * hint button, and black is the text color set on any marked option.
     */
    int greencolor = Color.GREEN;
    int redcolor = Color.RED;
    int blackcolor = Color.BLACK;
    int graycolor = Color.GRAY;

    ImageView imageView1;
    Button option1,option2,option3,option4;
    TextView answer, allPoints;
    /**
     * Hints left. The initial 5 is replaced first by the "help2" extra and then by loadHelp, so
     * the stored preference value is what the screen ends up using.
     */
    int helpCount = 5;
    /**
     * Running score of the whole run, read from and passed on as the "name2" extra.
     */
    int playerPoints = 0;
    /**
     * What a correct answer to this question is worth. It starts at 5 in every new instance and
     * loses one per wrong pick and one when a hint is used; for example, a wrong pick followed by
     * a hint leaves 3 to add to playerPoints.
     */
    int points = 5;
    Button help_count;
    Button help;
    SharedPreferences sPref;
    /**
     * Counts the questions reached in this run. onCreate increments it on arrival, so it is 1 on
     * the first question, and reaching 21 sends the player to the victory screen.
     */
    int levels = 0;
    /**
     * Index of the current question, 1 to 20, set in onCreate. It selects the picture, the correct
     * button and the two options a hint removes.
     */
    int level = 0;
    Button back;
    /**
     * Forwarded unchanged to the victory screen. The intent default of 0 in onCreate overrides
     * this initial 5 whenever the extra is absent.
     */
    int id_level = 5;
    /**
     * Lives carried through the "lifes" extra, defaulting to 5. Each wrong pick subtracts one, and
     * Loss reacts only when the count is exactly 0.
     */
    int lifes = 5;
    /**
     * Seconds between a correct pick and the switch to the next question; the timers below
     * multiply it by 1000 to get milliseconds.
     */
    int secTimer = 2;

    ProgressBar levelProgressBar;
    /**
     * Set only when a correct pick starts the delay. The quit and back paths cancel it so that its
     * onFinish cannot relaunch the quiz after the player has left.
     */
    CountDownTimer nextTimer;
    /**
     * Created once in onCreate and restarted with start() on each matching event; after playback
     * completes, start() plays the sound again from the beginning. Each question creates its own
     * four players, which onDestroy frees.
     */
    MediaPlayer AudioRightAnswer,AudioWrongAnswer,AudioDownButton,AudioContextMenu;
    /**
     * Used only to form the SharedPreferences key through String.valueOf. saveHelp and loadHelp
     * both derive the key from it in the same way, which keeps them on one entry.
     */
    final Integer HELP_COUNT =null;
    /**
     * Stays null until the ad has loaded, after a failed load, and again once the ad has been
     * shown. The out-of-hints and out-of-lives dialogs choose between offering a video or not
     * based on this field.
     */
    private RewardedAd rewardedAd;

    /**
     * The steps run in a set order. The layout must be inflated before any findViewById, the
     * extras must be read before levels and level are advanced, and loadHelp must run before the
     * counter text and gray state are set, because it replaces helpCount.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.animated_series_5);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        AdRequest adRequest = new AdRequest.Builder().build();
        // Loading is asynchronous, so rewardedAd stays null until onAdLoaded fires, and a dialog
        // opened before then takes the no-video branch. On failure the field is set to null so
        // those branches keep treating the ad as unavailable.
        RewardedAd.load(this, "ca-app-pub-0000000000000000/0000000000", adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                rewardedAd = null;
            }

            @Override
            public void onAdLoaded(RewardedAd ad) {
                rewardedAd = ad;
            }
        });

        // These lookups depend on setContentView above; before it they would find no views.
        answer = findViewById(R.id.answer);
        option1 = findViewById(R.id.option1);
        option2 = findViewById(R.id.option2);
        option3 = findViewById(R.id.option3);
        option4 = findViewById(R.id.option4);
        imageView1 = findViewById(R.id.imageView1);

        AudioDownButton = MediaPlayer.create(this, R.raw.down_button);
        AudioRightAnswer = MediaPlayer.create(this, R.raw.right_answer);
        AudioWrongAnswer = MediaPlayer.create(this, R.raw.wrong_answer);
        AudioContextMenu = MediaPlayer.create(this,R.raw.context_menu);

        // anim8 plays on the hint button when a hint is used. anim10 plays on the hint counter,
        // and the listener attached in the hint handler starts anim11 when it ends, so the two run
        // back to back.
        Animation anim8 = AnimationUtils.loadAnimation(this, R.anim.button_alpha);
        Animation anim10 = AnimationUtils.loadAnimation(this, R.anim.alpha_down_trans);
        final Animation anim11 = AnimationUtils.loadAnimation(this, R.anim.alpha_up_trans);

        levelProgressBar = findViewById(R.id.levelProgressBar);

        back = findViewById(R.id.back);
        back.setOnClickListener(this);
        help = findViewById(R.id.help);
        help_count = findViewById(R.id.help_count);
        allPoints = findViewById(R.id.allPoints);
        allPoints = findViewById(R.id.allPoints);

        // "help" is the text for the hint counter and "help2" its number. The number is then
        // overwritten by loadHelp(), and the text right after it.
        Intent intent = getIntent();
        String value = intent.getStringExtra("help");
        help_count.setText(value);
        helpCount = intent.getIntExtra("help2", 5);
        String pointsText = intent.getStringExtra("name");
        allPoints.setText(pointsText);
        // These are the same keys that the relaunch in each correct-answer timer writes, so name2,
        // name3 and name4 carry the score and both counters from one question to the next.
        playerPoints = intent.getIntExtra("name2", 0);
        levels = intent.getIntExtra("name3", 0);
        level = intent.getIntExtra("name4", 0);
        id_level = intent.getIntExtra("id_level", 0);
        lifes = intent.getIntExtra("lifes",5);

        // Advancing here means a relaunch passes the count of the question just answered and the
        // new instance counts itself. For example, arriving with name3 = 4 makes this the fifth
        // question.
        levels++;
        // After question 20 the relaunch arrives with 20, which becomes 21 here and opens the
        // victory screen with the score text, the numeric score and id_level.
        if(levels == 21){
            Intent intent2 = new Intent(this, Victory_animatedSeries.class);
            intent2.putExtra("name",allPoints.getText().toString());
            intent2.putExtra("name2",playerPoints);
            intent2.putExtra("id_level",id_level);
            startActivity(intent2);
            finish();
        }

        loadHelp();
        help_count.setText(helpCount + "");
        // A hint count of 0 grays the button text at the start. The button stays enabled so that
        // pressing it can still open the refill dialogs.
        if (helpCount == 0){
            help.setTextColor(graycolor); }

        // Each question adds 5 to the bar: levels 1 shows 5, and levels 20 shows 100.
        levelProgressBar.setProgress(levels*5);
        // level advances from the value the previous question passed in and wraps past 20 back to
        // 1. For example, name4 = 20 gives 21 here, which becomes 1. With no extra, the default 0
        // gives question 1.
        level++;

        if(level > 20)  {
            level = 1;
        }


        //картинка
        if(level ==  1)   {
            imageView1.setImageResource(R.drawable.multfilm_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");}

        if(level == 2) {
            imageView1.setImageResource(R.drawable.multfilm_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");}

        if(level == 3) {
            imageView1.setImageResource(R.drawable.multfilm_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");}
        if(level == 4) {
            imageView1.setImageResource(R.drawable.multfilm_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");}

        if(level == 5) {
            imageView1.setImageResource(R.drawable.multfilm_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");}

        if(level == 6) {
            imageView1.setImageResource(R.drawable.multfilm_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");}

        if(level == 7) {
            imageView1.setImageResource(R.drawable.multfilm_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");}

        if(level == 8) {
            imageView1.setImageResource(R.drawable.multfilm_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");}

        if(level == 9) {
            imageView1.setImageResource(R.drawable.multfilm_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");}

        if(level == 10)   {
            imageView1.setImageResource(R.drawable.multfilm_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");}

        if(level == 11)   {
            imageView1.setImageResource(R.drawable.multfilm_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");}

        if(level == 12)   {
            imageView1.setImageResource(R.drawable.multfilm_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");}

        if(level == 13) {
            imageView1.setImageResource(R.drawable.multfilm_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");}

        if(level == 14) {
            imageView1.setImageResource(R.drawable.multfilm_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");}

        if(level == 15)  {
            imageView1.setImageResource(R.drawable.multfilm_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");}

        if(level == 16)    {
            imageView1.setImageResource(R.drawable.multfilm_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");}

        if(level == 17)   {
            imageView1.setImageResource(R.drawable.multfilm_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");}

        if(level == 18)  {
            imageView1.setImageResource(R.drawable.multfilm_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");}

        if(level == 19)   {
            imageView1.setImageResource(R.drawable.multfilm_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");}

        if(level == 20)   {
            imageView1.setImageResource(R.drawable.multfilm_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");}

        //при нажатии на кнопку 1
        option1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The correct button for each question is fixed by the level lists in these four
                // handlers. Each level from 1 to 20 appears in exactly one list, so every question
                // has exactly one right option.
                if (level == 2 || level == 7 || level == 11 || level == 16) {
                    AudioRightAnswer.start();
                    answer.setText(R.string.right);
                    // A right pick locks all four options and the hint button, so no further click
                    // can change points or lives while the timer runs.
                    option1.setClickable(false);
                    option2.setClickable(false);
                    option3.setClickable(false);
                    option4.setClickable(false);
                    help.setEnabled(false);
                    option1.setBackgroundColor(greencolor);
                    option1.setTextColor(blackcolor) ;
                    // Adds whatever is left of points: 5 with no mistakes, 4 after one wrong pick,
                    // 3 after one wrong pick and a hint.
                    playerPoints = playerPoints + points;
                    // A local reference to the same view, shadowing the field; the timer's
                    // onFinish below reads the score text from it.
                    TextView allPoints = findViewById(R.id.allPoints);
                    allPoints.setText(playerPoints + "");

                    // Counts secTimer seconds, which is 2000 ms, with no per-tick work. Only
                    // onFinish acts, so the green highlight stays visible for that delay.
                    nextTimer = new CountDownTimer(secTimer * 1000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                        }

                        @Override
                        public void onFinish() {
                            // Starts a new instance of this same activity for the next question
                            // and passes the current score and counters, which its onCreate
                            // advances. The hint count is not passed because the new instance
                            // reads it back from preferences. finish() follows so that Back does
                            // not return to the answered question.
                            Intent intent = new Intent(AnimatedSeries_5.this, AnimatedSeries_5.class);
                            intent.putExtra("name",allPoints.getText().toString());
                            intent.putExtra("name2",playerPoints);
                            intent.putExtra("name3",levels);
                            intent.putExtra("name4",level);
                            intent.putExtra("id_level",id_level);
                            intent.putExtra("lifes",lifes);
                            startActivity(intent);
                            finish();
                        }
                    }.start();
                } else {
                    // A wrong pick locks only the clicked button, so each wrong option can cost a
                    // point and a life once per question. The remaining options and the hint stay
                    // usable.
                    AudioWrongAnswer.start();
                    answer.setText(R.string.wrong);
                    view.setClickable(false);
                    option1.setBackgroundColor(redcolor);
                    option1.setTextColor(blackcolor) ;
                    points--;
                    lifes--;
                    // Loss acts only when this pick brought lifes down to 0.
                    Loss();
                }
            }
        });

        //при нажатии на кнопку 2
        option2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Right-answer list for the second button; the else branch works the same way as
                // option1's.
                if (level == 5 || level == 8 || level == 12 || level == 15 || level == 18) {
                    AudioRightAnswer.start();
                    answer.setText(R.string.right);
                    option1.setClickable(false);
                    option2.setClickable(false);
                    option3.setClickable(false);
                    option4.setClickable(false);
                    help.setEnabled(false);
                    option2.setBackgroundColor(greencolor);
                    option2.setTextColor(blackcolor) ;
                    playerPoints = playerPoints + points;
                    TextView allPoints = findViewById(R.id.allPoints);
                    allPoints.setText(playerPoints + "");

                        nextTimer = new CountDownTimer(secTimer * 1000, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                            }

                            @Override
                            public void onFinish() {

                                Intent intent = new Intent(AnimatedSeries_5.this, AnimatedSeries_5.class);
                                intent.putExtra("name",allPoints.getText().toString());
                                intent.putExtra("name2",playerPoints);
                                intent.putExtra("name3",levels);
                                intent.putExtra("name4",level);
                                intent.putExtra("id_level",id_level);
                                intent.putExtra("lifes",lifes);
                                startActivity(intent);
                                finish();
                            }
                        }.start();
                } else {
                    AudioWrongAnswer.start();
                    answer.setText(R.string.wrong);
                    view.setClickable(false);
                    option2.setBackgroundColor(redcolor);
                    option2.setTextColor(blackcolor) ;
                    points--;
                    lifes--;
                    Loss();
                }
            }
        });

        //при нажатии на кнопку 3
        option3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The third button is correct for seven of the twenty questions; its branches work
                // like option1's.
                if (level == 1 || level == 4 || level == 9 || level == 10 || level == 14 || level == 17 || level == 19) {
                    AudioRightAnswer.start();
                    answer.setText(R.string.right);
                    option1.setClickable(false);
                    option2.setClickable(false);
                    option3.setClickable(false);
                    option4.setClickable(false);
                    help.setEnabled(false);
                    option3.setBackgroundColor(greencolor);
                    option3.setTextColor(blackcolor) ;
                    playerPoints = playerPoints + points;
                    TextView allPoints = findViewById(R.id.allPoints);
                    allPoints.setText(playerPoints + "");

                    nextTimer = new CountDownTimer(secTimer * 1000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                        }
                        @Override
                        public void onFinish() {
                            Intent intent = new Intent(AnimatedSeries_5.this, AnimatedSeries_5.class);
                            intent.putExtra("name",allPoints.getText().toString());
                            intent.putExtra("name2",playerPoints);
                            intent.putExtra("name3",levels);
                            intent.putExtra("name4",level);
                            intent.putExtra("id_level",id_level);
                            intent.putExtra("lifes",lifes);
                            startActivity(intent);
                            finish();
                        }
                    }.start();
                } else {
                    AudioWrongAnswer.start();
                    answer.setText(R.string.wrong);
                    view.setClickable(false);
                    option3.setBackgroundColor(redcolor);
                    option3.setTextColor(blackcolor) ;
                    points--;
                    lifes--;
                    Loss();
                }
            }
        });

        //при нажатии на кнопку 4
        option4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The lists for the four buttons hold 4, 5, 7 and 4 levels, 20 in all.
                if (level == 3 || level == 6 || level == 13 || level == 20) {
                    AudioRightAnswer.start();
                    answer.setText(R.string.right);
                    option1.setClickable(false);
                    option2.setClickable(false);
                    option3.setClickable(false);
                    option4.setClickable(false);
                    help.setEnabled(false);
                    option4.setBackgroundColor(greencolor);
                    option4.setTextColor(blackcolor) ;
                    playerPoints = playerPoints + points;
                    TextView allPoints = findViewById(R.id.allPoints);
                    allPoints.setText(playerPoints + "");

                    nextTimer = new CountDownTimer(secTimer * 1000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                        }
                        @Override
                        public void onFinish() {
                            Intent intent = new Intent(AnimatedSeries_5.this, AnimatedSeries_5.class);
                            intent.putExtra("name",allPoints.getText().toString());
                            intent.putExtra("name2",playerPoints);
                            intent.putExtra("name3",levels);
                            intent.putExtra("name4",level);
                            intent.putExtra("id_level",id_level);
                            intent.putExtra("lifes",lifes);
                            startActivity(intent);
                            finish();
                        }
                    }.start();
                } else {
                    AudioWrongAnswer.start();
                    answer.setText(R.string.wrong);
                    view.setClickable(false);
                    option4.setBackgroundColor(redcolor);
                    option4.setTextColor(blackcolor) ;
                    points--;
                    lifes--;
                    Loss();
                }
            }
        });

        //при нажатии на кнопку помощи
        help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With hints left, a press removes two options. With none, a dialog either offers
                // a video refill when an ad is loaded or just reports that the hints are gone.
                if (helpCount != 0) {

                    AudioDownButton.start();
                    // For each level, the two options made unclickable and half transparent are
                    // wrong ones, and the level's correct button is never among them. For example,
                    // level 1 dims options 1 and 2 while option3 is the answer.
                    if (level == 1){
                        option1.setClickable(false);
                        option2.setClickable(false);
                        option1.setAlpha((float) 0.5);
                        option2.setAlpha((float) 0.5);
                    }
                    if (level == 2){
                        option3.setClickable(false);
                        option2.setClickable(false);
                        option3.setAlpha((float) 0.5);
                        option2.setAlpha((float) 0.5);
                    }
                    if (level == 3){
                        option2.setClickable(false);
                        option1.setClickable(false);
                        option2.setAlpha((float) 0.5);
                        option1.setAlpha((float) 0.5);
                    }
                    if (level == 4){
                        option1.setClickable(false);
                        option4.setClickable(false);
                        option1.setAlpha((float) 0.5);
                        option4.setAlpha((float) 0.5);
                    }
                    if (level == 5){
                        option4.setClickable(false);
                        option3.setClickable(false);
                        option4.setAlpha((float) 0.5);
                        option3.setAlpha((float) 0.5);
                    }
                    if (level == 6){
                        option1.setClickable(false);
                        option3.setClickable(false);
                        option1.setAlpha((float) 0.5);
                        option3.setAlpha((float) 0.5);
                    }
                    if (level == 7){
                        option3.setClickable(false);
                        option4.setClickable(false);
                        option3.setAlpha((float) 0.5);
                        option4.setAlpha((float) 0.5);
                    }
                    if (level == 8){
                        option1.setClickable(false);
                        option4.setClickable(false);
                        option1.setAlpha((float) 0.5);
                        option4.setAlpha((float) 0.5);
                    }
                    if (level == 9){
                        option1.setClickable(false);
                        option2.setClickable(false);
                        option1.setAlpha((float) 0.5);
                        option2.setAlpha((float) 0.5);
                    }
                    if (level == 10){
                        option2.setClickable(false);
                        option4.setClickable(false);
                        option2.setAlpha((float) 0.5);
                        option4.setAlpha((float) 0.5);
                    }
                    if (level == 11){
                        option3.setClickable(false);
                        option4.setClickable(false);
                        option3.setAlpha((float) 0.5);
                        option4.setAlpha((float) 0.5);
                    }
                    if (level == 12){
                        option1.setClickable(false);
                        option3.setClickable(false);
                        option1.setAlpha((float) 0.5);
                        option3.setAlpha((float) 0.5);
                    }
                    if (level == 13){
                        option2.setClickable(false);
                        option3.setClickable(false);
                        option2.setAlpha((float) 0.5);
                        option3.setAlpha((float) 0.5);
                    }
                    if (level == 14){
                        option2.setClickable(false);
                        option4.setClickable(false);
                        option2.setAlpha((float) 0.5);
                        option4.setAlpha((float) 0.5);
                    }
                    if (level == 15){
                        option1.setClickable(false);
                        option4.setClickable(false);
                        option1.setAlpha((float) 0.5);
                        option4.setAlpha((float) 0.5);
                    }
                    if (level == 16){
                        option3.setClickable(false);
                        option4.setClickable(false);
                        option3.setAlpha((float) 0.5);
                        option4.setAlpha((float) 0.5);
                    }
                    if (level == 17){
                        option2.setClickable(false);
                        option4.setClickable(false);
                        option2.setAlpha((float) 0.5);
                        option4.setAlpha((float) 0.5);
                    }
                    if (level == 18){
                        option1.setClickable(false);
                        option3.setClickable(false);
                        option1.setAlpha((float) 0.5);
                        option3.setAlpha((float) 0.5);
                    }
                    if (level == 19){
                        option2.setClickable(false);
                        option1.setClickable(false);
                        option2.setAlpha((float) 0.5);
                        option1.setAlpha((float) 0.5);
                    }
                    if (level == 20){
                        option3.setClickable(false);
                        option2.setClickable(false);
                        option3.setAlpha((float) 0.5);
                        option2.setAlpha((float) 0.5);
                    }

                    // Locking the hint button after one use limits each question to one hint and
                    // one hint deduction. The empty-hints branch does not lock it, so after a
                    // video refill the same question can still take a hint.
                    view.setClickable(false);
                    help.setTextColor(graycolor);
                    help.startAnimation(anim8);
                    // helpCount cannot go below 0 here, because this branch runs only when it is
                    // nonzero.
                    helpCount = helpCount - 1;
                    saveHelp();
                    ((TextView) findViewById(R.id.help_count)).setText(helpCount + "");
                    help_count.startAnimation(anim10);
                    // The listener is attached just after the animation starts. The end callback
                    // arrives later on the UI thread, so anim11 still follows anim10.
                    anim10.setAnimationListener(new Animation.AnimationListener() {
                        @Override public void onAnimationStart(Animation animation) { }
                        @Override public void onAnimationEnd(Animation animation) {
                            help_count.startAnimation(anim11);
                        }
                        @Override public void onAnimationRepeat(Animation animation) { }
                    });
                    // Using a hint costs one point of this question's worth.
                    points--;
                }else {
                    // The two checks are exclusive: neither dialog changes rewardedAd before
                    // returning, so exactly one of them opens.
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

    //нажатие на кнопку "назад"
    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the system Back key never leaves the screen
        // directly; only the dialog's confirming button finishes the activity.
        AudioContextMenu.start();
        openQuitDialog();
    }

    //алерт диалог
    private void openQuitDialog() {
        // The button roles are swapped against their labels. The positive button carries "no" and
        // only plays a sound, while the negative button carries "yes" and quits.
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
                // Cancelling a pending timer keeps it from starting the next question after this
                // screen has finished. nextTimer is null unless a correct pick has happened.
                if (nextTimer != null) nextTimer.cancel();
                finish();
            }
        });
        quitDialog.show();
    }

    //нажатие на кнопку "назад"
    @Override
    public void onClick(View view) {
        // The on-screen back button goes straight to the level list instead of the quit dialog,
        // and it cancels any pending relaunch first.
        if (view.getId() == R.id.back) {
            AudioDownButton.start();
            Intent intent1 = new Intent(this, Levels_animatedSeries.class);
            startActivity(intent1);
            if (nextTimer != null) nextTimer.cancel();
            finish();
        }
    }

    //при проигрыше
    private void Loss(){
        // Reached after every wrong pick and after a dismissed ad. It does nothing unless lifes is
        // exactly 0; then it offers a video when an ad is loaded, or the end-of-run dialog
        // otherwise.
        if(lifes == 0 && rewardedAd != null){
            lifes_off();
        }
        if(lifes == 0 && rewardedAd == null){
            lifes_off_end();
        }
    }

    //предложение посмотреть видео если закончились жизни
    public void lifes_off() {
        // The dialog cannot be cancelled, so the player must choose: restore lives through the
        // confirmation in watch_video, or end the run on the victory screen with the current
        // score.
        AlertDialog.Builder dialog = new AlertDialog.Builder(this,R.style.AlertDialogStyle);
        dialog.setTitle(R.string.lifes_ended)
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
                                // Ending the run passes the score text, the numeric score and
                                // id_level, the same extras as the question-21 path in onCreate.
                                Intent intent = new Intent(AnimatedSeries_5.this, Victory_animatedSeries.class);
                                intent.putExtra("name",allPoints.getText().toString());
                                intent.putExtra("name2",playerPoints);
                                intent.putExtra("id_level",id_level);
                                startActivity(intent);
                                finish();
                            }
                        });
        AlertDialog alert = dialog.create();
        alert.show();


        // getButton returns the dialog's buttons only after show() has built the dialog, so the
        // styling comes last.
        Button btnP = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
        btnP.setBackgroundColor(Color.rgb(14,47,65));
        btnP.setPadding(15,5,15,5);
        btnP.setBackground(this.getResources().getDrawable(R.drawable.bluebutton));

        Button btnN = alert.getButton(DialogInterface.BUTTON_POSITIVE);
        btnN.setBackgroundColor(Color.rgb(14,47,65));
        btnN.setPadding(15,5,15,5);
        btnN.setBackground(this.getResources().getDrawable(R.drawable.bluebutton));
    }

    //предложение закончить игру если закончились жизни
    public void lifes_off_end() {
        // The same ending dialog, but with a single button, used when no ad is available. The
        // player can only go on to the victory screen.
        AlertDialog.Builder dialog = new AlertDialog.Builder(this,R.style.AlertDialogStyle);
        dialog.setTitle(R.string.lifes_ended)
                .setMessage(R.string.lifes_question_films2)
                .setIcon(R.drawable.life)
                .setCancelable(false)
                .setPositiveButton(R.string.lifes_end,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                AudioDownButton.start();
                                dialog.cancel();
                                Intent intent = new Intent(AnimatedSeries_5.this, Victory_animatedSeries.class);
                                intent.putExtra("name",allPoints.getText().toString());
                                intent.putExtra("name2",playerPoints);
                                intent.putExtra("id_level",id_level);
                                startActivity(intent);
                                finish();
                            }
                        });
        AlertDialog alert = dialog.create();
        alert.show();

        Button btnP = alert.getButton(DialogInterface.BUTTON_POSITIVE);
        btnP.setBackgroundColor(Color.rgb(14,47,65));
        btnP.setPadding(15,5,15,5);
        btnP.setBackground(this.getResources().getDrawable(R.drawable.bluebutton));
    }

    //предложение посмотреть видео если закончились жизни
    public void watch_video() {
        // A second confirmation before the video. Its yes shows the ad, and its no ends the run
        // like the end button in lifes_off.
        AlertDialog.Builder dialog = new AlertDialog.Builder(this,R.style.AlertDialogStyle);
        dialog.setTitle(R.string.lifes_ended)
                .setMessage(R.string.lifes_watch_video)
                .setIcon(R.drawable.life)
                .setCancelable(false)
                .setNegativeButton(R.string.yes,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                AudioDownButton.start();
                                // If the ad is no longer available when yes is pressed, the dialog
                                // just closes.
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
                                    rewardedAd.show(AnimatedSeries_5.this, rewardItem -> {
                                        lifes = 5;
                                    });
                                    // A RewardedAd is shown only once, so the field is cleared
                                    // right after show(). This clearing is what sends the Loss
                                    // call from onAdDismissedFullScreenContent to lifes_off_end
                                    // instead of offering the same ad again.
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
                                Intent intent = new Intent(AnimatedSeries_5.this, Victory_animatedSeries.class);
                                intent.putExtra("name",allPoints.getText().toString());
                                intent.putExtra("name2",playerPoints);
                                intent.putExtra("id_level",id_level);
                                startActivity(intent);
                                finish();
                            }
                        });
        AlertDialog alert = dialog.create();
        alert.show();


        Button btnP = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
        btnP.setBackgroundColor(Color.rgb(14,47,65));
        btnP.setPadding(15,5,15,5);
        btnP.setBackground(this.getResources().getDrawable(R.drawable.bluebutton));

        Button btnN = alert.getButton(DialogInterface.BUTTON_POSITIVE);
        btnN.setBackgroundColor(Color.rgb(14,47,65));
        btnN.setPadding(15,5,15,5);
        btnN.setBackground(this.getResources().getDrawable(R.drawable.bluebutton));
    }

    //предложение посмотреть видео когда закончились подсказки
    public void help_off() {
        // Offered when hints are at 0 and an ad is loaded. No dismissal callback is set here, so
        // closing the ad without earning the reward leaves the count at 0.
        AlertDialog.Builder dialog = new AlertDialog.Builder(this,R.style.AlertDialogStyle);
        dialog.setTitle(R.string.help_ended)
                .setMessage(R.string.help_question)
                .setIcon(R.drawable.help)
                .setCancelable(false)
                .setNegativeButton(R.string.help_restore,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                AudioDownButton.start();
                                if (rewardedAd != null) {
                                    rewardedAd.show(AnimatedSeries_5.this, rewardItem -> {
                                        helpCount = 5;
                                        saveHelp();
                                        help_count.setText(helpCount + "");
                                    });
                                    // Cleared for the same single-use reason. If hints are still
                                    // at 0, the next press of the hint button opens help_off_end.
                                    rewardedAd = null;
                                }
                                ((TextView) findViewById(R.id.help_count)).setText(helpCount + "");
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
        AlertDialog alert = dialog.create();
        alert.show();

        Button btnP = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
        btnP.setBackgroundColor(Color.rgb(14,47,65));
        btnP.setPadding(15,5,15,5);
        btnP.setBackground(this.getResources().getDrawable(R.drawable.bluebutton));

        Button btnN = alert.getButton(DialogInterface.BUTTON_POSITIVE);
        btnN.setBackgroundColor(Color.rgb(14,47,65));
        btnN.setPadding(15,5,15,5);
        btnN.setBackground(this.getResources().getDrawable(R.drawable.bluebutton));
    }

    //напоминание, что закончились подсказки
    public void help_off_end() {
        // Shown when hints are at 0 and no ad is loaded. It only informs the player and closes,
        // leaving the hint button as it was.
        AlertDialog.Builder dialog = new AlertDialog.Builder(this,R.style.AlertDialogStyle);
        dialog.setTitle(R.string.help_ended)
                .setIcon(R.drawable.help)
                .setCancelable(false)
                .setPositiveButton(R.string.ok,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                AudioDownButton.start();
                                dialog.cancel();
                            }
                        });
        AlertDialog alert = dialog.create();
        alert.show();

        Button btnN = alert.getButton(DialogInterface.BUTTON_POSITIVE);
        btnN.setBackgroundColor(Color.rgb(14,47,65));
        btnN.setPadding(15,5,15,5);
        btnN.setBackground(this.getResources().getDrawable(R.drawable.bluebutton));
    }


    /**
     * Persists helpCount right after a hint is spent or refilled by the ad reward. commit() writes
     * synchronously, so the next question's loadHelp sees the new value even though no intent
     * extra carries it.
     */
    private void saveHelp() {
        sPref = getSharedPreferences("help_count", MODE_PRIVATE); //сохранение количество подсказок
        SharedPreferences.Editor ed = sPref.edit();
        ed.putInt(String.valueOf(HELP_COUNT), helpCount);
        ed.commit();
    }

    /**
     * Returns 5 when no value has been stored yet, so a player with no saved count starts with
     * five hints.
     */
    private void loadHelp() {
        sPref = getSharedPreferences("help_count", MODE_PRIVATE);
        helpCount = sPref.getInt(String.valueOf(HELP_COUNT), 5);
    }

    /**
     * Frees the four players created in onCreate. Since each question creates its own set, each
     * finished question releases its set here.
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
