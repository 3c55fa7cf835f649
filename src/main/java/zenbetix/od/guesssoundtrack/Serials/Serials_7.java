/*
 * Runs one question of a twenty-question picture quiz. onCreate restores the carried state, picks
 * the picture and labels for the current level, and wires four answer buttons against a fixed
 * answer key, plus a hint button that greys out two wrong choices. A right answer freezes the
 * screen, adds what is left of the question's reward and, after a short timer, passes the updated
 * state to the next instance. Each wrong answer or used hint takes one point off that reward, and
 * each wrong answer also costs a life. At zero lives, Loss opens a dialog chain that either
 * refills lives through a rewarded ad or ends the run; the one ad loaded per instance serves
 * whichever refill, lives or hints, asks for it first.
 */
package zenbetix.od.guesssoundtrack.Serials;

import android.annotation.SuppressLint;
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

import zenbetix.od.guesssoundtrack.Levels_serials;
import zenbetix.od.guesssoundtrack.R;
import zenbetix.od.guesssoundtrack.Victory_serials;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * One quiz question per instance. Each right answer starts a fresh Serials_7 and finishes this
 * one, so all progress travels in intent extras. Only the hint count is kept in SharedPreferences.
 * When levels reaches 21, or the player gives up after running out of lives, control passes to
 * Victory_serials with the score and id_level.
 */
public class Serials_7 extends
        Activity implements OnClickListener{

    ImageView imageView1;
    Button option1;
    Button option2;
    Button option3;
    Button option4;
    Button back;
    Button help;
    Button help_count;
    TextView allPoints;
    TextView answer;

    /**
     * Colours for a chosen option: green marks a right answer and red a wrong one, both with black
     * text. Gray marks the hint button once it cannot be used.
     */
    int greencolor = Color.GREEN; //0xff00ff00
    int redcolor = Color.RED; //0xFFFF0000
    int blackcolor = Color.BLACK;
    int graycolor = Color.GRAY;
    /**
     * Remaining hints. loadHelp in onCreate replaces whatever the intent carries, so the hint
     * button works with the SharedPreferences value.
     */
    int helpCount = 5;
    /**
     * Running score across questions. It is restored from the "name2" extra and raised by points
     * on each right answer.
     */
    int playerPoints = 0;
    /**
     * Reward for this question. It starts at 5 in every new instance because it is not carried in
     * the intent. Each wrong answer and each hint take one off; for example, a hint, then a wrong
     * pick, then the right one earns 5 - 1 - 1 = 3.
     */
    int points = 5;
    /**
     * Number of questions reached in the run, carried as "name3" and incremented once in onCreate.
     * It drives the progress bar and the end-of-run check at 21.
     */
    int levels = 0;
    /**
     * Question shown, 1 to 20, carried as "name4". It selects the picture, the labels, the right
     * option and the pair of options the hint removes.
     */
    int level = 0;
    /**
     * Passed on unchanged to the next question and to Victory_serials. The "id_level" extra
     * overwrites this initial value in onCreate, and gives 0 when the extra is absent.
     */
    int id_level = 7;
    /**
     * Lives left, carried as "lifes" with 5 when missing, so a run started without extras has 5.
     * Each wrong answer takes one, and Loss reacts only when the count is exactly 0.
     */
    int lifes = 5;
    ProgressBar levelProgressBar;
    /**
     * Seconds between a right answer and the switch to the next question. It is multiplied by 1000
     * for CountDownTimer, so 2 gives 2000 ms.
     */
    int secTimer = 2;

    /**
     * Holds the pending next-question timer so the quit and back paths can cancel it. Without that
     * cancel, onFinish would still start a new Serials_7 after the player has left.
     */
    CountDownTimer nextTimer;
    /**
     * Each sound gets its own player, created once in onCreate and released in onDestroy, so every
     * event only needs to call start.
     */
    MediaPlayer AudioDownButton;
    MediaPlayer AudioContextMenu;
    MediaPlayer AudioRightAnswer;
    MediaPlayer AudioWrongAnswer;

    /**
     * Null until the load callback delivers an ad, and set back to null if loading fails or once
     * the ad has been shown. Every dialog choice checks it at the moment it runs.
     */
    private RewardedAd rewardedAd;
    SharedPreferences sPref;
    /**
     * Never given another value. saveHelp and loadHelp both turn it into the preferences key with
     * String.valueOf, which gives the text "null" for a null reference, so both methods address
     * the same single entry.
     */
    final Integer HELP_COUNT = null;

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.serials_7);
        // Hides the status bar so the quiz fills the screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The load is asynchronous, and rewardedAd stays null until onAdLoaded runs. Until then, a
        // loss or an empty hint count leads to the dialogs that offer no ad.
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(this,"ca-app-pub-0000000000000000/0000000000",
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

        // The lookups only find views once setContentView has installed the layout above.
        answer = findViewById(R.id.answer);
        option1 = findViewById(R.id.option1);
        option2 = findViewById(R.id.option2);
        option3 = findViewById(R.id.option3);
        option4 = findViewById(R.id.option4);
        imageView1 = findViewById(R.id.imageView1);
        AudioDownButton = MediaPlayer.create(this, R.raw.down_button);
        AudioRightAnswer = MediaPlayer.create(this, R.raw.right_answer);
        AudioWrongAnswer = MediaPlayer.create(this, R.raw.wrong_answer);
        AudioContextMenu = MediaPlayer.create(this, R.raw.context_menu);

        // anim8 plays on the hint button after a hint is used. anim10 and anim11 play one after
        // the other on the hint counter; the hint handler chains them.
        final Animation anim8 = AnimationUtils.loadAnimation(this, R.anim.button_alpha);
        final Animation anim10 = AnimationUtils.loadAnimation(this, R.anim.alpha_down_trans);
        final Animation anim11 = AnimationUtils.loadAnimation(this, R.anim.alpha_up_trans);

        levelProgressBar = findViewById(R.id.levelProgressBar);
        back = findViewById(R.id.back);
        back.setOnClickListener(this);
        help = findViewById(R.id.help);
        help_count = findViewById(R.id.help_count);
        allPoints = findViewById(R.id.allPoints);
        allPoints = findViewById(R.id.allPoints);

        // Restores the state passed by the previous question. Each key read here is written by the
        // right-answer timers, except "help" and "help2", which those timers never write.
        Intent intent = getIntent();
        String resault = intent.getStringExtra("help");
        help_count.setText(resault);
        // loadHelp below overwrites helpCount, and the counter text set from "help" just above is
        // replaced right after that call.
        int resault2 = intent.getIntExtra("help2", 5);
        helpCount = resault2;
        String resault3 = intent.getStringExtra("name");
        allPoints.setText(resault3);
        int resault4 = intent.getIntExtra("name2", 0);
        playerPoints = resault4;
        int resault5 = intent.getIntExtra("name3", 0);
        levels = resault5;
        int resault6 = intent.getIntExtra("name4", 0);
        level = resault6;
        int resault7 = intent.getIntExtra("id_level", 0);
        id_level = resault7;
        int resault9 = intent.getIntExtra("lifes", 5);
        lifes = resault9;

        // Counts this question before the end check, so the first question sees levels 1 and the
        // twentieth sees 20. The instance that would show a twenty-first question sends the player
        // to Victory_serials instead.
        levels++;
        // The check runs before any question is set up, so the hand-off happens in place of
        // question 21 rather than after it is shown.
        if(levels == 21){
            Intent intentv = new Intent(Serials_7.this, Victory_serials.class);
            intentv.putExtra("name", allPoints.getText().toString());
            intentv.putExtra("name2", playerPoints);
            intentv.putExtra("id_level", id_level);
            startActivity(intentv);
            // finish() does not return from onCreate, so the setup below still runs on this
            // instance before it closes.
            finish();
        }

        // Reads the count last written by saveHelp, or 5 before any save, and shows it. With 0
        // left, the hint button is greyed but remains clickable, so it can offer a refill.
        loadHelp();
        help_count.setText(helpCount + "");
        if(helpCount == 0){
            help.setTextColor(graycolor);
        }
        // Each question adds 5 to the bar: levels 4 gives 20, and levels 20 gives 100.
        levelProgressBar.setProgress(levels*5);

        // Advances to the next question in order and wraps back to 1 after 20. A run started
        // without extras gets level 0 from the default, so it opens on question 1.
        level++;
        if(level > 20){
            level = 1;
        }
        // One branch per question sets the picture and the four option labels. The right option
        // for each level is fixed separately in the four answer listeners, and the options the
        // hint removes are fixed in the hint listener, so all three tables must change together.
        if(level == 1){
            imageView1.setImageResource(R.drawable.serial_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }
        if(level == 2){
            imageView1.setImageResource(R.drawable.serial_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }
        if(level == 3){
            imageView1.setImageResource(R.drawable.serial_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }
        if(level == 4){
            imageView1.setImageResource(R.drawable.serial_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }
        if(level == 5){
            imageView1.setImageResource(R.drawable.serial_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }
        if(level == 6){
            imageView1.setImageResource(R.drawable.serial_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }
        if(level == 7){
            imageView1.setImageResource(R.drawable.serial_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }
        if(level == 8){
            imageView1.setImageResource(R.drawable.serial_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }
        if(level == 9){
            imageView1.setImageResource(R.drawable.serial_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }
        if(level == 10){
            imageView1.setImageResource(R.drawable.serial_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }
        if(level == 11){
            imageView1.setImageResource(R.drawable.serial_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }
        if(level == 12){
            imageView1.setImageResource(R.drawable.serial_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }
        if(level == 13){
            imageView1.setImageResource(R.drawable.serial_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }
        if(level == 14){
            imageView1.setImageResource(R.drawable.serial_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }
        if(level == 15){
            imageView1.setImageResource(R.drawable.serial_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }
        if(level == 16){
            imageView1.setImageResource(R.drawable.serial_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }
        if(level == 17){
            imageView1.setImageResource(R.drawable.serial_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }
        if(level == 18){
            imageView1.setImageResource(R.drawable.serial_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }
        if(level == 19){
            imageView1.setImageResource(R.drawable.serial_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }
        if(level == 20){
            imageView1.setImageResource(R.drawable.serial_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }

        // Option 1 is right on levels 3, 6, 9, 11 and 17. The four answer listeners split levels 1
        // to 20 between them, so each level has exactly one right option.
        option1.setOnClickListener(new OnClickListener()
        {   public void onClick(final View view) {
            if(level == 3||level == 6||level == 9||level == 11||level == 17){
                AudioRightAnswer.start();
                answer.setText(R.string.right);
                // Locks every option so no further tap can change the score or the lives while the
                // timer runs.
                option1.setClickable(false);
                option2.setClickable(false);
                option3.setClickable(false);
                option4.setClickable(false);
                // The hint is switched off too, so it cannot take a point after the score has
                // already been added.
                help.setEnabled(false);
                option1.setBackgroundColor(greencolor);
                option1.setTextColor(blackcolor);
                // Adds what is left of this question's reward: for example, 4 after one wrong
                // pick.
                playerPoints = playerPoints + points;
                // This is the same view as allPoints. The next question receives its text through
                // the "name" extra.
                TextView textView = findViewById(R.id.allPoints);
                textView.setText(playerPoints + "");
                // Only onFinish does anything; the one-second ticks are ignored.
                nextTimer = new CountDownTimer(secTimer*1000, 1000) {
                    @Override
                    public void onTick(long l) {
                    }
                    @Override
                    public void onFinish() {
                        // Builds the next question with the updated score, progress, level and
                        // lives. No hint extras are written, because the next instance reads the
                        // hint count from SharedPreferences.
                        Intent intent = new Intent(Serials_7.this, Serials_7.class);
                        intent.putExtra("name", allPoints.getText().toString());
                        intent.putExtra("name2", playerPoints);
                        intent.putExtra("name3", levels);
                        intent.putExtra("name4", level);
                        intent.putExtra("id_level", id_level);
                        intent.putExtra("lifes", lifes);
                        startActivity(intent);
                        // Finishing this instance means only one question activity is left after
                        // the switch.
                        finish();
                    }
                }.start();
            }
            else{
                // A wrong pick disables only the tapped option, so the player can still try the
                // others. Each try costs one point and one life.
                AudioWrongAnswer.start();
                answer.setText(R.string.wrong);
                view.setClickable(false);
                option1.setBackgroundColor(redcolor);
                option1.setTextColor(blackcolor);
                // The lost point still counts if lives are later refilled, because points is only
                // read when a right answer is given.
                points--;
                lifes--;
                // Must run after lifes is decremented, because Loss looks for the exact value 0.
                Loss();
            }
        }
        });
        // Option 2 is right on levels 1, 4, 10, 15 and 18. Otherwise it behaves exactly like
        // option 1.
        option2.setOnClickListener(new OnClickListener()
        {   public void onClick(final View view) {
            if(level == 1||level == 4||level == 10||level == 15||level == 18){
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
                TextView textView = findViewById(R.id.allPoints);
                textView.setText(playerPoints + "");
                nextTimer = new CountDownTimer(secTimer*1000, 1000) {
                    @Override
                    public void onTick(long l) {
                    }
                    @Override
                    public void onFinish() {
                        Intent intent = new Intent(Serials_7.this, Serials_7.class);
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
                view.setClickable(false);
                option2.setBackgroundColor(redcolor);
                option2.setTextColor(blackcolor);
                points--;
                lifes--;
                Loss();
            }
        }
        });
        // Option 3 is right on levels 2, 8, 13, 16 and 20. Otherwise it behaves exactly like
        // option 1.
        option3.setOnClickListener(new OnClickListener()
        {   public void onClick(final View view) {
            if(level == 2||level == 8||level == 13||level == 16||level == 20){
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
                TextView textView = findViewById(R.id.allPoints);
                textView.setText(playerPoints + "");
                nextTimer = new CountDownTimer(secTimer*1000, 1000) {
                    @Override
                    public void onTick(long l) {
                    }
                    @Override
                    public void onFinish() {
                        Intent intent = new Intent(Serials_7.this, Serials_7.class);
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
                view.setClickable(false);
                option3.setBackgroundColor(redcolor);
                option3.setTextColor(blackcolor);
                points--;
                lifes--;
                Loss();
            }
        }
        });
        // Option 4 is right on levels 5, 7, 12, 14 and 19. Otherwise it behaves exactly like
        // option 1.
        option4.setOnClickListener(new OnClickListener()
        {   public void onClick(final View view) {
            if(level == 5||level == 7||level == 12||level == 14||level == 19){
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
                TextView textView = findViewById(R.id.allPoints);
                textView.setText(playerPoints + "");
                nextTimer = new CountDownTimer(secTimer*1000, 1000) {
                    @Override
                    public void onTick(long l) {
                    }
                    @Override
                    public void onFinish() {
                        Intent intent = new Intent(Serials_7.this, Serials_7.class);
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
                view.setClickable(false);
                option4.setBackgroundColor(redcolor);
                option4.setTextColor(blackcolor);
                points--;
                lifes--;
                Loss();
            }
        }
        });
        // A hint greys out and disables two wrong options, leaving the right one and one wrong
        // one. For level 1, whose answer is option 2, it removes options 3 and 4.
        help.setOnClickListener
                (new OnClickListener() {
                    public void onClick(View view) {
                        // With hints left, one is spent. With none, the player is offered a refill
                        // through the ad if one is loaded, or shown a notice otherwise.
                        if(helpCount != 0){
                            AudioDownButton.start();
                            // Each branch's pair must leave out that level's right option: level
                            // 3, answered by option 1, removes options 2 and 3.
                            if(level == 1){
                                option3.setClickable(false);
                                option4.setClickable(false);
                                option3.setAlpha(0.5f);
                                option4.setAlpha(0.5f);
                            }
                            if(level == 2){
                                option2.setClickable(false);
                                option4.setClickable(false);
                                option2.setAlpha(0.5f);
                                option4.setAlpha(0.5f);
                            }
                            if(level == 3){
                                option2.setClickable(false);
                                option3.setClickable(false);
                                option2.setAlpha(0.5f);
                                option3.setAlpha(0.5f);
                            }
                            if(level == 4){
                                option1.setClickable(false);
                                option3.setClickable(false);
                                option1.setAlpha(0.5f);
                                option3.setAlpha(0.5f);
                            }
                            if(level == 5){
                                option1.setClickable(false);
                                option2.setClickable(false);
                                option1.setAlpha(0.5f);
                                option2.setAlpha(0.5f);
                            }
                            if(level == 6){
                                option3.setClickable(false);
                                option4.setClickable(false);
                                option3.setAlpha(0.5f);
                                option4.setAlpha(0.5f);
                            }
                            if(level == 7){
                                option2.setClickable(false);
                                option3.setClickable(false);
                                option2.setAlpha(0.5f);
                                option3.setAlpha(0.5f);
                            }
                            if(level == 8){
                                option1.setClickable(false);
                                option4.setClickable(false);
                                option1.setAlpha(0.5f);
                                option4.setAlpha(0.5f);
                            }
                            if(level == 9){
                                option3.setClickable(false);
                                option4.setClickable(false);
                                option3.setAlpha(0.5f);
                                option4.setAlpha(0.5f);
                            }
                            if(level == 10){
                                option1.setClickable(false);
                                option3.setClickable(false);
                                option1.setAlpha(0.5f);
                                option3.setAlpha(0.5f);
                            }
                            if(level == 11){
                                option3.setClickable(false);
                                option4.setClickable(false);
                                option3.setAlpha(0.5f);
                                option4.setAlpha(0.5f);
                            }
                            if(level == 12){
                                option2.setClickable(false);
                                option3.setClickable(false);
                                option2.setAlpha(0.5f);
                                option3.setAlpha(0.5f);
                            }
                            if(level == 13){
                                option1.setClickable(false);
                                option4.setClickable(false);
                                option1.setAlpha(0.5f);
                                option4.setAlpha(0.5f);
                            }
                            if(level == 14){
                                option1.setClickable(false);
                                option3.setClickable(false);
                                option1.setAlpha(0.5f);
                                option3.setAlpha(0.5f);
                            }
                            if(level == 15){
                                option3.setClickable(false);
                                option4.setClickable(false);
                                option3.setAlpha(0.5f);
                                option4.setAlpha(0.5f);
                            }
                            if(level == 16){
                                option2.setClickable(false);
                                option4.setClickable(false);
                                option2.setAlpha(0.5f);
                                option4.setAlpha(0.5f);
                            }
                            if(level == 17){
                                option2.setClickable(false);
                                option3.setClickable(false);
                                option2.setAlpha(0.5f);
                                option3.setAlpha(0.5f);
                            }
                            if(level == 18){
                                option1.setClickable(false);
                                option4.setClickable(false);
                                option1.setAlpha(0.5f);
                                option4.setAlpha(0.5f);
                            }
                            if(level == 19){
                                option1.setClickable(false);
                                option3.setClickable(false);
                                option1.setAlpha(0.5f);
                                option3.setAlpha(0.5f);
                            }
                            if(level == 20){
                                option2.setClickable(false);
                                option4.setClickable(false);
                                option2.setAlpha(0.5f);
                                option4.setAlpha(0.5f);
                            }
                            // Disabling the hint button itself limits play to one hint per
                            // question.
                            view.setClickable(false);
                            help.setTextColor(graycolor);
                            help.startAnimation(anim8);
                            // The new count is saved at once, so it survives this instance closing
                            // and reaches the next question through loadHelp.
                            helpCount--;
                            saveHelp();
                            TextView textView = findViewById(R.id.help_count);
                            textView.setText(helpCount + "");
                            help_count.startAnimation(anim10);
                            // The listener is attached right after anim10 starts, and it is in
                            // place before the animation ends. When anim10 ends, anim11 plays on
                            // the same counter.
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
                            // Using a hint lowers this question's reward by one, even if no wrong
                            // answer follows.
                            points--;
                        }
                        else{
                            // Only one of these runs. help_off only shows a dialog and leaves
                            // rewardedAd unchanged, so the second check still sees it as non-null.
                            if(rewardedAd != null) help_off ();
                            if(rewardedAd == null) help_off_end ();
                        }
                    }
                });
    }

    /**
     * The system back key does not leave directly; it asks for confirmation first.
     */
    @Override
    public void onBackPressed(){
        AudioContextMenu.start();
        openQuitDialog();
    }

    /**
     * The positive button uses the string named "no" and only plays a sound as the dialog closes.
     * The negative button uses the string named "yes" and leaves the question.
     */
    private void openQuitDialog(){
        AlertDialog.Builder quitDialog = new AlertDialog.Builder(
                Serials_7.this);
        quitDialog.setTitle(R.string.exit);
        quitDialog.setPositiveButton(R.string.no,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        AudioDownButton.start();
                    }
                });
        quitDialog.setNegativeButton(R.string.yes,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        AudioDownButton.start();
                        // The timer is cancelled before finishing, so a pending right-answer timer
                        // cannot open the next question after the player quits.
                        if (nextTimer != null) nextTimer.cancel();
                        finish();
                    }
                });
        quitDialog.show();
    }

    /**
     * Handles the on-screen back button registered in onCreate. Unlike the system back key, it
     * opens Levels_serials without asking for confirmation.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            AudioDownButton.start();
            startActivity(new Intent(this, Levels_serials.class));
            if (nextTimer != null) nextTimer.cancel();
            finish();
        }
    }

    /**
     * Called after each wrong answer and again when a rewarded ad is closed, and does nothing
     * while lives remain. At 0 lives it opens the offer dialog if an ad is loaded, or the closing
     * dialog otherwise.
     */
    private void Loss(){
        if(lifes == 0 && rewardedAd != null){
            lifes_off ();
        }
        if(lifes == 0 && rewardedAd == null){
            lifes_off_end ();
        }
    }

    /**
     * First step of the life refill. The restore button leads to the watch_video confirmation, and
     * the other button ends the run. The dialog cannot be cancelled, so the player must pick one.
     */
    public void lifes_off (){
        AlertDialog.Builder builder = new AlertDialog.Builder(Serials_7.this, R.style.AlertDialogStyle);
        builder.setTitle(R.string.lifes_ended)
                .setMessage((R.string.lifes_question_films))
                .setIcon(R.drawable.life)
                .setCancelable(false)
                .setNegativeButton(R.string.lifes_restore,
                        new DialogInterface.OnClickListener() {
                            // Opens the second confirmation and closes this dialog.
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
                                dialog.cancel ();
                                // Ends the run. Victory_serials receives the displayed score text,
                                // the score and id_level, but no lives or progress.
                                Intent intentv = new Intent(Serials_7.this, Victory_serials.class);
                                intentv.putExtra("name", allPoints.getText().toString());
                                intentv.putExtra("name2", playerPoints);
                                intentv.putExtra("id_level", id_level);
                                startActivity(intentv);
                                finish();
                            }
                        });
        AlertDialog alert = builder.create();
        alert.show();
        // The buttons are styled after show, once they exist. setBackground with the drawable
        // replaces the colour set just before it.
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
     * Shown at 0 lives when no ad is loaded, so ending the run is the only way on.
     */
    public void lifes_off_end (){
        AlertDialog.Builder builder = new AlertDialog.Builder(Serials_7.this, R.style.AlertDialogStyle);
        builder.setTitle(R.string.lifes_ended)
                .setMessage((R.string.lifes_question_films2))
                .setIcon(R.drawable.life)
                .setCancelable(false)
                .setPositiveButton(R.string.lifes_end,
                        new DialogInterface.OnClickListener() {
                            // Same hand-off to Victory_serials as the end button in lifes_off.
                            public void onClick(DialogInterface dialog, int id) {
                                AudioDownButton.start();
                                dialog.cancel ();
                                Intent intentv = new Intent(Serials_7.this, Victory_serials.class);
                                intentv.putExtra("name", allPoints.getText().toString());
                                intentv.putExtra("name2", playerPoints);
                                intentv.putExtra("id_level", id_level);
                                startActivity(intentv);
                                finish();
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
     * Second confirmation before the ad plays. The negative button uses the string named "yes" and
     * plays the ad, and the positive button uses the string named "no" and ends the run.
     */
    public void watch_video (){
        AlertDialog.Builder builder = new AlertDialog.Builder(Serials_7.this, R.style.AlertDialogStyle);
        builder.setTitle(R.string.lifes_ended)
                .setMessage((R.string.lifes_watch_video))
                .setIcon(R.drawable.life)
                .setCancelable(false)
                .setNegativeButton(R.string.yes,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                AudioDownButton.start();
                                if(rewardedAd != null) {
                                    // Lives are refilled to 5 only when the reward is earned.
                                    // Closing the ad runs Loss again.
                                    rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                        // If the reward has set lifes to 5 by the time the ad
                                        // closes, Loss does nothing and play resumes. If the ad
                                        // closed without a reward, lifes is still 0; because
                                        // rewardedAd is now null, Loss opens lifes_off_end.
                                        @Override
                                        public void onAdDismissedFullScreenContent() {
                                            Loss();
                                        }
                                    });
                                    rewardedAd.show(Serials_7.this, rewardItem -> {
                                        lifes = 5;
                                    });
                                    // Clearing the field stops this ad from being offered again.
                                    // Later losses and hint requests in this instance go to the
                                    // dialogs that offer no ad.
                                    rewardedAd = null;
                                }
                                dialog.cancel ();
                            }
                        })
                .setPositiveButton(R.string.no,
                        new DialogInterface.OnClickListener() {
                            // Declining the ad ends the run with the same extras as the other end
                            // buttons.
                            public void onClick(DialogInterface dialog, int id) {
                                AudioDownButton.start();
                                dialog.cancel ();
                                Intent intentv = new Intent(Serials_7.this, Victory_serials.class);
                                intentv.putExtra("name", allPoints.getText().toString());
                                intentv.putExtra("name2", playerPoints);
                                intentv.putExtra("id_level", id_level);
                                startActivity(intentv);
                                finish();
                            }
                        });
        // Styled after show, as in lifes_off.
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
     * Offers a hint refill through an ad. When the reward is earned, the count is set to 5 and
     * saved, and the display is refreshed either way.
     */
    public void help_off (){
        AlertDialog.Builder builder = new AlertDialog.Builder(Serials_7.this, R.style.AlertDialogStyle);
        builder.setTitle(R.string.help_ended)
                .setMessage((R.string.help_question))
                .setIcon(R.drawable.help)
                .setCancelable(false)
                .setNegativeButton(R.string.help_restore,
                        new DialogInterface.OnClickListener() {
                            // Spends the loaded ad on hints. Once it is used here, a life refill
                            // in the same question can no longer offer an ad.
                            public void onClick(DialogInterface dialog, int id) {
                                AudioDownButton.start();
                                if(rewardedAd != null) {
                                    rewardedAd.show(Serials_7.this, rewardItem -> {
                                        helpCount = 5;
                                        saveHelp();
                                        help_count.setText(helpCount + "");
                                    });
                                    // Cleared for the same reason as in watch_video: the ad is
                                    // offered only once per instance.
                                    rewardedAd = null;
                                }
                                TextView textView = findViewById(R.id.help_count);
                                textView.setText(helpCount + "");
                                dialog.cancel ();
                            }
                        })
                .setPositiveButton(R.string.no,
                        new DialogInterface.OnClickListener() {
                            // Declining leaves the hint count at 0.
                            public void onClick(DialogInterface dialog, int id) {
                                AudioDownButton.start();
                                dialog.cancel ();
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
     * Shown when hints are used up and no ad is loaded. It only informs the player, and the count
     * stays 0.
     */
    public void help_off_end (){
        AlertDialog.Builder builder = new AlertDialog.Builder(Serials_7.this, R.style.AlertDialogStyle);
        builder.setTitle(R.string.help_ended)
                .setIcon(R.drawable.help)
                .setCancelable(false)
                .setPositiveButton(R.string.ok,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                AudioDownButton.start();
                                dialog.cancel ();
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
     * commit writes synchronously and returns only after the write, so the next instance's
     * loadHelp reads the new value.
     */
    private void saveHelp(){
        sPref = getSharedPreferences("help_count", MODE_PRIVATE);
        SharedPreferences.Editor editor = sPref.edit();
        editor.putInt(String.valueOf(HELP_COUNT), helpCount);
        editor.commit();
    }

    /**
     * The stored count takes precedence over any value from the intent, and 5 applies only before
     * the first save. The file name and key must match those in saveHelp.
     */
    private void loadHelp(){
        sPref = getSharedPreferences("help_count", MODE_PRIVATE);
        helpCount = sPref.getInt(String.valueOf(HELP_COUNT), 5);
    }

    /**
     * Releases the four sound players; the next question creates its own in onCreate.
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
