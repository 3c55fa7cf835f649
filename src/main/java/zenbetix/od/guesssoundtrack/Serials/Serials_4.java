/*
 * Runs one round of a twenty-question soundtrack quiz, then restarts itself for the next round.
 * Between rounds, state moves only through Intent extras and one SharedPreferences value. onCreate
 * reads the score, question counters and lives from the extras, advances the counters, fills the
 * screen for the current question and wires the four answer buttons and the help button. A right
 * answer adds the round's points and, after a short timer, starts a fresh Serials_4 with the
 * updated extras; a wrong one costs a point and a life and may open the lives dialogs. A rewarded
 * ad loaded at start can restore lives or helps.
 */
package zenbetix.od.guesssoundtrack.Serials;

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

import zenbetix.od.guesssoundtrack.Levels_serials;
import zenbetix.od.guesssoundtrack.R;
import zenbetix.od.guesssoundtrack.Victory_serials;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * The class itself is the click listener only for the back button; the four answer buttons and the
 * help button get their own anonymous listeners inside onCreate.
 */
public class Serials_4 extends Activity implements View.OnClickListener {

    Button back, help, help_count;

    /**
     * Colours are ARGB ints with alpha ff, so all four are fully opaque; green marks the right
     * button, red a wrong one, gray a help button with no helps left or just used.
     */
    int greencolor = 0xff00ff00;
    int redcolor = 0xffff0000;
    int blackcolor = 0xff000000;
    int graycolor = 0xff888888;

    TextView allPoints;
    /**
     * These initial values are overwritten in onCreate: helpCount from preferences, the other
     * counters from Intent extras with their own defaults.
     */
    int helpCount = 5;
    int playerPoints = 0;
    /**
     * The score a right answer adds in this round. It starts at 5 on every new screen and drops by
     * one for each wrong click and for a used help, e.g. one help plus one wrong click leave 3 to
     * add.
     */
    int points = 5;
    /**
     * levels counts the questions reached in this run and drives the progress bar and the end of
     * the run; level is the question number 1..20 that picks the image, the right button and the
     * help branch.
     */
    int levels = 0;
    int level = 0;
    /**
     * Only forwarded to the next round and to Victory_serials; the initializer is replaced by the
     * "id_level" extra, which defaults to 0.
     */
    int id_level = 4;
    /**
     * Lives carry over between rounds through the "lifes" extra; Loss acts only when this reaches
     * exactly 0.
     */
    int lifes = 5;

    SharedPreferences sPref;
    /**
     * Key source for the help count in preferences; saveHelp and loadHelp both build the key with
     * String.valueOf on this same field, so they always address the same entry.
     */
    final Integer HELP_COUNT = null;

    /**
     * Set by the load callback in onCreate and set back to null right after each show, so non-null
     * means an ad is loaded and not yet shown; the help and lives dialogs branch on it.
     */
    private RewardedAd rewardedAd;

    TextView answer;
    Button option1, option2, option3, option4;
    ImageView imageView1;

    /**
     * Kept in a field so the back button and the quit dialog can cancel it; it stays null until a
     * right answer starts it.
     */
    CountDownTimer nextTimer;
    MediaPlayer AudioDownButton, AudioRightAnswer, AudioWrongAnswer, AudioContextMenu;

    /**
     * Seconds between a right answer and the next round; 2 gives a CountDownTimer of 2000 ms.
     */
    int secTimer = 2;

    ProgressBar levelProgressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.serials_4);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Loading starts as each round is created, so every new screen gets its own chance at an
        // ad; the callback arrives later, and until then rewardedAd stays null.
        AdRequest adRequest = new AdRequest.Builder().build();

        RewardedAd.load(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // A failed load leaves null, so used-up helps and lives lead to the
                        // dialogs that offer no restore.
                        rewardedAd = null;
                    }

                    @Override
                    public void onAdLoaded(RewardedAd ad) {
                        // From here on help_off and lifes_off are chosen over their _end variants.
                        rewardedAd = ad;
                    }
                });

        answer = findViewById(R.id.answer);
        option1 = findViewById(R.id.option1);
        option2 = findViewById(R.id.option2);
        option3 = findViewById(R.id.option3);
        option4 = findViewById(R.id.option4);
        imageView1 = findViewById(R.id.imageView1);

        // Each player is created once per screen, reused for every play of its clip and released
        // in onDestroy.
        AudioDownButton = MediaPlayer.create(this, R.raw.down_button);
        AudioRightAnswer = MediaPlayer.create(this, R.raw.right_answer);
        AudioWrongAnswer = MediaPlayer.create(this, R.raw.wrong_answer);
        AudioContextMenu = MediaPlayer.create(this, R.raw.context_menu);

        // anim8 flashes the help button when a help is used; anim10 and anim11 play one after the
        // other on the help counter label.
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

        Intent intent = getIntent();
        // The counter label gets the "help" extra as text here, but helpCount and the label are
        // both set from preferences further down.
        String count = intent.getStringExtra("help");
        help_count.setText(count);
        helpCount = intent.getIntExtra("help2", 5);

        String name = intent.getStringExtra("name");
        allPoints.setText(name);
        // Extras from the previous round: "name" is the score as display text, "name2" the numeric
        // score, "name3" the questions reached and "name4" the last question number. Their
        // defaults of 0 make the first screen of a run start at question 1 with score 0.
        playerPoints = intent.getIntExtra("name2", 0);
        levels = intent.getIntExtra("name3", 0);
        level = intent.getIntExtra("name4", 0);
        id_level = intent.getIntExtra("id_level", 0);
        lifes = intent.getIntExtra("lifes", 5);

        // levels is raised before the check, so the screen created after the twentieth right
        // answer sees 21 and hands the score to Victory_serials. Example: the first screen turns 0
        // into 1, the twentieth turns 19 into 20, the next turns 20 into 21.
        levels++;
        if (levels == 21){
            Intent intent2 = new Intent(this,  Victory_serials.class);
            intent2.putExtra("name", allPoints.getText().toString());
            intent2.putExtra("name2", playerPoints);
            intent2.putExtra("id_level", id_level);
            startActivity(intent2);
            finish();
        }

        // loadHelp overwrites the helpCount taken from the extras, so the stored count wins, or 5
        // when nothing is stored yet.
        loadHelp();
        help_count.setText(helpCount + "");
        // With no helps left the button is only grayed, not disabled; pressing it still reaches
        // the restore dialogs in its listener.
        if (helpCount == 0){
            help.setTextColor(graycolor);
        }

        // Five per question reached, e.g. levels 4 gives progress 20 and levels 20 gives 100.
        levelProgressBar.setProgress(levels * 5);

        // level advances from the value the previous round passed and wraps after 20, e.g. 20
        // becomes 21 and then 1, so it always lands in 1..20 and matches exactly one block below.
        level++;
        if (level > 20){
            level = 1;
        }

        // Each of the twenty blocks sets the image and the four answer labels for its question
        // number; the right button for each number is fixed by the sets in the listeners below.
        if (level == 1){
            imageView1.setImageResource(R.drawable.serial_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }

        if (level == 2){
            imageView1.setImageResource(R.drawable.serial_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }

        if (level == 3){
            imageView1.setImageResource(R.drawable.serial_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }

        if (level == 4){
            imageView1.setImageResource(R.drawable.serial_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }

        if (level == 5){
            imageView1.setImageResource(R.drawable.serial_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }

        if (level == 6){
            imageView1.setImageResource(R.drawable.serial_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }

        if (level == 7){
            imageView1.setImageResource(R.drawable.serial_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }

        if (level == 8){
            imageView1.setImageResource(R.drawable.serial_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }

        if (level == 9){
            imageView1.setImageResource(R.drawable.serial_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }

        if (level == 10){
            imageView1.setImageResource(R.drawable.serial_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }

        if (level == 11){
            imageView1.setImageResource(R.drawable.serial_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }

        if (level == 12){
            imageView1.setImageResource(R.drawable.serial_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }

        if (level == 13){
            imageView1.setImageResource(R.drawable.serial_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }

        if (level == 14){
            imageView1.setImageResource(R.drawable.serial_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }

        if (level == 15){
            imageView1.setImageResource(R.drawable.serial_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }

        if (level == 16){
            imageView1.setImageResource(R.drawable.serial_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }

        if (level == 17){
            imageView1.setImageResource(R.drawable.serial_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }

        if (level == 18){
            imageView1.setImageResource(R.drawable.serial_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }

        if (level == 19){
            imageView1.setImageResource(R.drawable.serial_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }

        if (level == 20){
            imageView1.setImageResource(R.drawable.serial_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }

        // The right-answer sets split 1..20 with no overlap: option1 has 1, 4, 7, 10, 14; option2
        // has 2, 3, 9, 15, 19; option3 has 6, 12, 13, 17, 20; option4 has 5, 8, 11, 16, 18. Moving
        // a question to another button means changing two sets and its help branch, which must
        // lock only wrong buttons.
        option1.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                if (level == 1 || level == 4 || level ==  7 || level == 10 || level == 14) {
                    AudioRightAnswer.start();
                    answer.setText(R.string.right);
                    // All answers and help are locked so no further click can change the score or
                    // lives during the wait before the next round.
                    option1.setClickable(false);
                    option2.setClickable(false);
                    option3.setClickable(false);
                    option4.setClickable(false);
                    help.setEnabled(false);
                    option1.setBackgroundColor(greencolor);
                    option1.setTextColor(blackcolor);
                    // Example: score 10 with one wrong click earlier in this round gives points 4
                    // and a new score of 14.
                    playerPoints += points;
                    // This local shadows the field; the timer below reads its text for the "name"
                    // extra, so the next round receives the updated score text.
                    TextView allPoints = findViewById(R.id.allPoints);
                    allPoints.setText("" + playerPoints);
                    // Ticks are ignored; only onFinish matters, after secTimer seconds.
                    nextTimer = new CountDownTimer(secTimer * 1000, 1000) {
                        public void onTick(long millisUntilFinished) {
                        }
                        public void onFinish() {
                            // Starts a new instance of this same screen and finishes this one.
                            // levels and level are passed unchanged because the next onCreate
                            // increments both itself.
                            Intent intent1 = new Intent(Serials_4.this, Serials_4.class);
                            intent1.putExtra("name", allPoints.getText().toString());
                            intent1.putExtra("name2", playerPoints);
                            intent1.putExtra("name3", levels);
                            intent1.putExtra("name4", level);
                            intent1.putExtra("id_level", id_level);
                            intent1.putExtra("lifes", lifes);
                            startActivity(intent1);
                            finish();
                        }
                    }.start();
                } else {
                    AudioWrongAnswer.start();
                    answer.setText(R.string.wrong);
                    // Only the clicked wrong button is locked; the rest stay active, so the player
                    // can keep guessing while points shrink.
                    view.setClickable(false);
                    option1.setBackgroundColor(redcolor);
                    option1.setTextColor(blackcolor);
                    // Both drop before Loss, so the click that takes lifes from 1 to 0 opens the
                    // lives dialog in the same click.
                    points--;
                    lifes--;
                    Loss();
                }
            }
        });

        // Same flow as option1 except for its right-answer set and the button it colours; a change
        // to the flow has to be made in all four listeners.
        option2.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                // Example: at question 2 this is the right button, and the help branch for 2 locks
                // option1 and option4, leaving this one and option3.
                if (level == 2 || level == 3 || level ==  9 || level == 15 || level == 19) {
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
                    TextView allPoints = findViewById(R.id.allPoints);
                    allPoints.setText("" + playerPoints);
                    nextTimer = new CountDownTimer(secTimer * 1000, 1000) {
                        public void onTick(long millisUntilFinished) {
                        }
                        public void onFinish() {
                            Intent intent1 = new Intent(Serials_4.this, Serials_4.class);
                            intent1.putExtra("name", allPoints.getText().toString());
                            intent1.putExtra("name2", playerPoints);
                            intent1.putExtra("name3", levels);
                            intent1.putExtra("name4", level);
                            intent1.putExtra("id_level", id_level);
                            intent1.putExtra("lifes", lifes);
                            startActivity(intent1);
                            finish();
                        }
                    }.start();
                } else {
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

        option3.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                // Question 20, the last before level wraps to 1, is answered by this button.
                if (level == 6 || level == 12 || level ==  13 || level == 17 || level == 20) {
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
                    TextView allPoints = findViewById(R.id.allPoints);
                    allPoints.setText("" + playerPoints);
                    nextTimer = new CountDownTimer(secTimer * 1000, 1000) {
                        public void onTick(long millisUntilFinished) {
                        }
                        public void onFinish() {
                            Intent intent1 = new Intent(Serials_4.this, Serials_4.class);
                            intent1.putExtra("name", allPoints.getText().toString());
                            intent1.putExtra("name2", playerPoints);
                            intent1.putExtra("name3", levels);
                            intent1.putExtra("name4", level);
                            intent1.putExtra("id_level", id_level);
                            intent1.putExtra("lifes", lifes);
                            startActivity(intent1);
                            finish();
                        }
                    }.start();
                } else {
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

        option4.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                // Example: at question 5 this is the right button, and the help branch for 5 locks
                // option1 and option2, leaving option3 and this one.
                if (level == 5 || level == 8 || level ==  11 || level == 16 || level == 18) {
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
                    TextView allPoints = findViewById(R.id.allPoints);
                    allPoints.setText("" + playerPoints);
                    nextTimer = new CountDownTimer(secTimer * 1000, 1000) {
                        public void onTick(long millisUntilFinished) {
                        }
                        public void onFinish() {
                            Intent intent1 = new Intent(Serials_4.this, Serials_4.class);
                            intent1.putExtra("name", allPoints.getText().toString());
                            intent1.putExtra("name2", playerPoints);
                            intent1.putExtra("name3", levels);
                            intent1.putExtra("name4", level);
                            intent1.putExtra("id_level", id_level);
                            intent1.putExtra("lifes", lifes);
                            startActivity(intent1);
                            finish();
                        }
                    }.start();
                } else {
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

        help.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                // A nonzero count spends one help on this screen; at zero the press turns into an
                // offer to restore helps.
                if (helpCount != 0) {
                    AudioDownButton.start();
                    // Each branch greys and locks two wrong buttons for its question, leaving the
                    // right one and one wrong one; e.g. question 1 is answered by option1 and its
                    // branch locks option2 and option4.
                    if (level == 1){
                        option2.setClickable(false);
                        option4.setClickable(false);
                        option2.setAlpha(0.5f);
                        option4.setAlpha(0.5f);
                    }
                    if (level == 2){
                        option1.setClickable(false);
                        option4.setClickable(false);
                        option1.setAlpha(0.5f);
                        option4.setAlpha(0.5f);
                    }
                    if (level == 3){
                        option1.setClickable(false);
                        option3.setClickable(false);
                        option1.setAlpha(0.5f);
                        option3.setAlpha(0.5f);
                    }
                    if (level == 4){
                        option3.setClickable(false);
                        option4.setClickable(false);
                        option3.setAlpha(0.5f);
                        option4.setAlpha(0.5f);
                    }
                    if (level == 5){
                        option1.setClickable(false);
                        option2.setClickable(false);
                        option1.setAlpha(0.5f);
                        option2.setAlpha(0.5f);
                    }
                    if (level == 6){
                        option2.setClickable(false);
                        option4.setClickable(false);
                        option2.setAlpha(0.5f);
                        option4.setAlpha(0.5f);
                    }
                    if (level == 7){
                        option2.setClickable(false);
                        option3.setClickable(false);
                        option2.setAlpha(0.5f);
                        option3.setAlpha(0.5f);
                    }
                    if (level == 8){
                        option2.setClickable(false);
                        option3.setClickable(false);
                        option2.setAlpha(0.5f);
                        option3.setAlpha(0.5f);
                    }
                    if (level == 9){
                        option1.setClickable(false);
                        option3.setClickable(false);
                        option1.setAlpha(0.5f);
                        option3.setAlpha(0.5f);
                    }
                    if (level == 10){
                        option3.setClickable(false);
                        option4.setClickable(false);
                        option3.setAlpha(0.5f);
                        option4.setAlpha(0.5f);
                    }
                    if (level == 11){
                        option1.setClickable(false);
                        option2.setClickable(false);
                        option1.setAlpha(0.5f);
                        option2.setAlpha(0.5f);
                    }
                    if (level == 12){
                        option1.setClickable(false);
                        option4.setClickable(false);
                        option1.setAlpha(0.5f);
                        option4.setAlpha(0.5f);
                    }
                    if (level == 13){
                        option1.setClickable(false);
                        option2.setClickable(false);
                        option1.setAlpha(0.5f);
                        option2.setAlpha(0.5f);
                    }
                    if (level == 14){
                        option2.setClickable(false);
                        option4.setClickable(false);
                        option2.setAlpha(0.5f);
                        option4.setAlpha(0.5f);
                    }
                    if (level == 15){
                        option3.setClickable(false);
                        option4.setClickable(false);
                        option3.setAlpha(0.5f);
                        option4.setAlpha(0.5f);
                    }
                    if (level == 16){
                        option1.setClickable(false);
                        option3.setClickable(false);
                        option1.setAlpha(0.5f);
                        option3.setAlpha(0.5f);
                    }
                    if (level == 17){
                        option1.setClickable(false);
                        option4.setClickable(false);
                        option1.setAlpha(0.5f);
                        option4.setAlpha(0.5f);
                    }
                    if (level == 18){
                        option2.setClickable(false);
                        option3.setClickable(false);
                        option2.setAlpha(0.5f);
                        option3.setAlpha(0.5f);
                    }
                    if (level == 19){
                        option1.setClickable(false);
                        option4.setClickable(false);
                        option1.setAlpha(0.5f);
                        option4.setAlpha(0.5f);
                    }
                    if (level == 20){
                        option1.setClickable(false);
                        option2.setClickable(false);
                        option1.setAlpha(0.5f);
                        option2.setAlpha(0.5f);
                    }
                    // view is the help button itself, so one screen spends at most one help; the
                    // zero-count branch below locks nothing, so after a restore the button works
                    // again on the same screen.
                    view.setClickable(false);
                    help.setTextColor(graycolor);
                    help.startAnimation(anim8);

                    // Saved at once so the lower count survives the restart into the next round,
                    // which reads it back through loadHelp.
                    helpCount--;
                    saveHelp();
                    // This local named help shadows the help button; it is the counter label, the
                    // same view as help_count.
                    TextView help = findViewById(R.id.help_count);
                    help.setText("" + helpCount);
                    help_count.startAnimation(anim10);
                    // The listener chains the two animations: when anim10 ends on the label,
                    // anim11 starts on it.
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
                    // Using a help lowers this round's prize, e.g. help followed by a right answer
                    // adds 4.
                    points--;
                } else {
                    // Two separate checks pick the dialog: with an ad loaded the player is offered
                    // a restore, without one a dialog only says helps are gone.
                    if (rewardedAd!=null){
                        help_off();
                    }
                    if (rewardedAd==null){
                        help_off_end();
                    }
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The back key asks before leaving, while the on-screen back button leaves at once for
        // Levels_serials.
        AudioContextMenu.start();
        openQuitDialog();
    }

    private void openQuitDialog() {
        AlertDialog.Builder quitDialog  = new AlertDialog.Builder(this);
        quitDialog.setTitle(R.string.exit);

        // The labels are swapped against the slots: the positive slot shows "no" and only plays
        // the sound, the negative slot shows "yes" and leaves.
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
                // Cancelling the pending timer keeps its onFinish from starting the next round
                // after this screen has finished.
                if (nextTimer != null) nextTimer.cancel();
                // Only finishes; unlike the back button it starts no other screen.
                finish();
            }
        });

        quitDialog.show();
    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener, so the switch has a single case.
        switch (v.getId()) {
            case R.id.back:
                AudioDownButton.start();
                Intent intent1 = new Intent(this, Levels_serials.class);
                startActivity(intent1);
                // Same timer cancel as in the quit dialog, done before finish so no next round is
                // launched.
                if (nextTimer != null) nextTimer.cancel();
                finish();
                break;
        }
    }

    private void Loss (){
        // Runs after each wrong click and again when a rewarded ad is closed; it does nothing
        // unless lifes is exactly 0. With an ad loaded it offers a restore, without one it only
        // offers to end the run.
        if (lifes==0 && rewardedAd!=null){
            lifes_off();
        }
        if (lifes==0 && rewardedAd==null){
            lifes_off_end();
        }
    }

    /**
     * Non-cancelable, so the player has to choose: the negative slot opens watch_video for a
     * second confirmation, the positive slot ends the run.
     */
    public void lifes_off (){
        AlertDialog.Builder builder = new AlertDialog.Builder(Serials_4.this, R.style.AlertDialogStyle);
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
                                // Ending the run hands Victory_serials the score text, the numeric
                                // score and id_level; lives and question counters are not passed.
                                Intent intent1 = new Intent(Serials_4.this, Victory_serials.class);
                                intent1.putExtra("name", allPoints.getText().toString());
                                intent1.putExtra("name2", playerPoints);
                                intent1.putExtra("id_level", id_level);
                                startActivity(intent1);
                                finish();
                            }
                        });
        AlertDialog dialog = builder.create();
        dialog.show();
        // getButton is called after show because an AlertDialog creates its buttons only then and
        // returns null before. setBackground runs last, so the drawable replaces the colour set
        // just before it.
        Button negativebtn = dialog.getButton(Dialog.BUTTON_NEGATIVE);
        negativebtn.setBackgroundColor(Color.rgb(14, 47, 65));
        negativebtn.setPadding(15,5,15,5);
        negativebtn.setBackground(getResources().getDrawable(R.drawable.bluebutton));
        Button positivebtn = dialog.getButton(Dialog.BUTTON_POSITIVE);
        positivebtn.setBackgroundColor(Color.rgb (14, 47, 65));
        positivebtn.setPadding(15,5,15,5);
        positivebtn.setBackground(getResources().getDrawable(R.drawable.bluebutton));
    }

    /**
     * Used when lives are out and no ad is loaded: the only button ends the run, with its own
     * message text.
     */
    public void lifes_off_end (){
        AlertDialog.Builder builder = new AlertDialog.Builder(Serials_4.this, R.style.AlertDialogStyle);
        builder.setTitle(R.string.lifes_ended)
                .setMessage(R.string.lifes_question_films2)
                .setIcon(R.drawable.life)
                .setCancelable(false)
                .setPositiveButton(R.string.lifes_end,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                AudioDownButton.start();
                                dialog.cancel();
                                Intent intent1 = new Intent(Serials_4.this, Victory_serials.class);
                                intent1.putExtra("name", allPoints.getText().toString());
                                intent1.putExtra("name2", playerPoints);
                                intent1.putExtra("id_level", id_level);
                                startActivity(intent1);
                                finish();
                            }
                        });
        AlertDialog dialog = builder.create();
        dialog.show();
        Button positivebtn = dialog.getButton(Dialog.BUTTON_POSITIVE);
        positivebtn.setBackgroundColor(Color.rgb (14, 47, 65));
        positivebtn.setPadding(15,5,15,5);
        positivebtn.setBackground(getResources().getDrawable(R.drawable.bluebutton));
    }

    /**
     * Confirms the video. Yes shows the ad when one is loaded, and lives go back to 5 once its
     * reward is earned. No ends the game with the current score.
     */
    public void watch_video(){
        AlertDialog.Builder builder = new AlertDialog.Builder(Serials_4.this, R.style.AlertDialogStyle);
        builder.setTitle(R.string.lifes_ended)
                .setMessage(R.string.lifes_watch_video)
                .setIcon(R.drawable.life)
                .setCancelable(false)
                .setNegativeButton(R.string.yes,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                AudioDownButton.start();
                                // Without a loaded ad this button only closes the dialog; lifes
                                // stay 0 and no other dialog opens here.
                                if (rewardedAd != null) {
                                    // The callback is set before show so it is in place when the
                                    // ad closes. Its Loss call checks the outcome: if the reward
                                    // was earned lifes is 5 and nothing happens; if not, lifes is
                                    // still 0 and rewardedAd is already null, so lifes_off_end
                                    // appears.
                                    rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                        @Override
                                        public void onAdDismissedFullScreenContent() {
                                            Loss();
                                        }
                                    });
                                    // The lambda runs only when the reward is earned, after show
                                    // has returned, and refills lives to 5.
                                    rewardedAd.show(Serials_4.this, rewardItem -> {
                                        lifes = 5;
                                    });
                                    // Cleared right after show because a rewarded ad is shown
                                    // once; the next ad loads only in the next round's onCreate.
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
                                // Declining the video ends the run the same way as the end button
                                // in lifes_off.
                                Intent intent1 = new Intent(Serials_4.this, Victory_serials.class);
                                intent1.putExtra("name", allPoints.getText().toString());
                                intent1.putExtra("name2", playerPoints);
                                intent1.putExtra("id_level", id_level);
                                startActivity(intent1);
                                finish();
                            }
                        });
        AlertDialog dialog = builder.create();
        dialog.show();
        Button negativebtn = dialog.getButton(Dialog.BUTTON_NEGATIVE);
        negativebtn.setBackgroundColor(Color.rgb(14, 47, 65));
        negativebtn.setPadding(15,5,15,5);
        negativebtn.setBackground(getResources().getDrawable(R.drawable.bluebutton));
        Button positivebtn = dialog.getButton(Dialog.BUTTON_POSITIVE);
        positivebtn.setBackgroundColor(Color.rgb (14, 47, 65));
        positivebtn.setPadding(15,5,15,5);
        positivebtn.setBackground(getResources().getDrawable(R.drawable.bluebutton));
    }

    /**
     * Helps are used up and an ad is loaded. Restoring shows the ad, and once its reward is earned
     * the count is set to 5 and saved. The counter label is refreshed from helpCount.
     */
    public void help_off (){
        AlertDialog.Builder builder = new AlertDialog.Builder(Serials_4.this, R.style.AlertDialogStyle);
        builder.setTitle(R.string.help_ended)
                .setMessage(R.string.help_question)
                .setIcon(R.drawable.help)
                .setCancelable(false)
                .setNegativeButton(R.string.help_restore,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                AudioDownButton.start();
                                // Same one-shot rule as for lives: the ad is shown and the field
                                // cleared at once.
                                if (rewardedAd!=null){
                                    rewardedAd.show(Serials_4.this, rewardItem -> {
                                        // Saved inside the reward callback, so five helps are
                                        // restored only when the reward is actually earned, and
                                        // the next round keeps them.
                                        helpCount = 5;
                                        saveHelp();
                                        help_count.setText(helpCount + "");
                                    });
                                    rewardedAd = null;
                                }
                                // This refresh runs right after show, before any reward, so it
                                // still shows the old count of 0; the reward callback later writes
                                // 5 into the same label.
                                TextView help = findViewById(R.id.help_count);
                                help.setText("" + helpCount);
                                dialog.cancel();
                            }
                        })
                .setPositiveButton(R.string.no,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // Declining just closes; helpCount stays 0 and the next help press
                                // shows this choice again while an ad is loaded.
                                AudioDownButton.start();
                                dialog.cancel();
                            }
                        });
        AlertDialog dialog = builder.create();
        dialog.show();
        Button negativebtn = dialog.getButton(Dialog.BUTTON_NEGATIVE);
        negativebtn.setBackgroundColor(Color.rgb(14, 47, 65));
        negativebtn.setPadding(15,5,15,5);
        negativebtn.setBackground(getResources().getDrawable(R.drawable.bluebutton));
        Button positivebtn = dialog.getButton(Dialog.BUTTON_POSITIVE);
        positivebtn.setBackgroundColor(Color.rgb (14, 47, 65));
        positivebtn.setPadding(15,5,15,5);
        positivebtn.setBackground(getResources().getDrawable(R.drawable.bluebutton));
    }

    /**
     * Shown when helps are used up and no ad is loaded; it only informs, with a single OK button.
     */
    public void help_off_end (){
        AlertDialog.Builder builder = new AlertDialog.Builder(Serials_4.this, R.style.AlertDialogStyle);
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
        AlertDialog dialog = builder.create();
        dialog.show();
        Button positivebtn = dialog.getButton(Dialog.BUTTON_POSITIVE);
        positivebtn.setBackgroundColor(Color.rgb (14, 47, 65));
        positivebtn.setPadding(15,5,15,5);
        positivebtn.setBackground(getResources().getDrawable(R.drawable.bluebutton));
    }

    private void saveHelp() {
        // Same file name and mode as loadHelp, so the count written here is what the next round
        // reads.
        sPref = getSharedPreferences("help_count", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putInt(String.valueOf(HELP_COUNT), helpCount);
        // commit writes synchronously before returning; its boolean result is not checked.
        ed.commit();
    }

    private void loadHelp() {
        sPref = getSharedPreferences("help_count", MODE_PRIVATE);
        // Returns 5 when nothing has been stored yet, so the first run starts with five helps.
        helpCount = sPref.getInt(String.valueOf(HELP_COUNT), 5);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the four players created in onCreate; a released MediaPlayer cannot be started
        // again.
        AudioDownButton.release();
        AudioRightAnswer.release();
        AudioWrongAnswer.release();
        AudioContextMenu.release();
    }
}
