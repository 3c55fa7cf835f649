/*
 * Runs one question of a twenty-question film quiz. It shows an image with four answer buttons,
 * checks each tap against a fixed answer table for that question, and keeps score, lives and a
 * hint budget. Progress is carried only in intent extras: a correct answer waits two seconds,
 * starts a fresh instance of the same activity and finishes this one, and the new instance
 * advances its counters in onCreate. Reaching question twenty-one, or giving up after lives run
 * out, hands the total to Victory_films. A rewarded video loaded at startup can refill lives or
 * hints once per screen, and the hint count is stored in shared preferences so it lasts beyond the
 * screen.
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
 * Registered as the click listener only for the back button; the answer buttons and the hint
 * button get their own anonymous listeners.
 */
public class Films_6 extends Activity implements View.OnClickListener {

    /**
     * Stays null until a correct answer schedules the next question; both exit paths cancel it so
     * a pending timer cannot open a question after the user has left.
     */
    CountDownTimer nextTimer;
    /**
     * Created once in onCreate and released in onDestroy; the click paths only call start() on
     * them.
     */
    MediaPlayer AudioDownButton, AudioRightAnswer, AudioWrongAnswer, AudioContextMenu;
    TextView answer, allPoints;
    Button option1, option2, option3, option4, back, help, help_count;
    ProgressBar levelProgressBar;
    ImageView imageView1;

    /**
     * Marking colours: green for a right tap, red for a wrong one, black text on either, gray for
     * a spent hint button.
     */
    int greencolor = Color.GREEN;
    int redcolor = Color.RED;
    int blackcolor = Color.BLACK;
    int graycolor = Color.GRAY;
    /**
     * Hint budget. The initializer is replaced first by the "help2" extra and then by the stored
     * value in loadHelp, so the stored value is the one that counts.
     */
    int helpCount = 5;
    int playerPoints = 0;
    /**
     * Score that a correct answer adds on this screen. It is not passed in the intent, so every
     * question starts again at 5, and each wrong tap and each hint take one off.
     */
    int points = 5;
    /**
     * Number of questions reached, counting the current one; it drives the progress bar and the
     * victory check at 21.
     */
    int levels = 0;
    /**
     * Which question, from 1 to 20, is shown; it selects the image, the correct button and the
     * buttons a hint disables.
     */
    int level = 0;
    /**
     * Only forwarded to the next screen and to Victory_films; onCreate replaces this initializer
     * with the "id_level" extra, whose default is 0.
     */
    int id_level = 6;
    /**
     * Lives left, carried between questions; each wrong tap costs one and Loss reacts when the
     * count reaches 0.
     */
    int lifes = 5;

    /**
     * Delay in seconds between a correct answer and the next question.
     */
    int secTimer = 2;

    /**
     * Null until the background load succeeds, and null again after a failed load or once the ad
     * has been shown; every refill dialog branches on it.
     */
    private RewardedAd rewardedAd;

    SharedPreferences sPref;
    /**
     * Always null, so String.valueOf turns it into the text "null", which saveHelp and loadHelp
     * both use as the preference key.
     */
    final Integer HELP_COUNT = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.films_6);

        // Hides the status bar for this window.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        AdRequest adRequest = new AdRequest.Builder().build();

        // The load runs in the background. Until a callback fires, rewardedAd is still null, so
        // running out of lives or hints early offers only the dialogs without a video.
        RewardedAd.load(this, "ca-app-pub-0000000000000000/0000000000",
                adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // A failed load leaves no video, so every later refill offer on this screen is the
                // version without a video.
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

        AudioDownButton = MediaPlayer.create(Films_6.this, R.raw.down_button);
        AudioRightAnswer = MediaPlayer.create(Films_6.this, R.raw.right_answer);
        AudioWrongAnswer = MediaPlayer.create(Films_6.this, R.raw.wrong_answer);
        AudioContextMenu = MediaPlayer.create(Films_6.this, R.raw.context_menu);

        // anim8 is played on the hint button when a hint is used; anim10 and then anim11 are
        // played in turn on the hint counter.
        final Animation anim8 = AnimationUtils.loadAnimation(Films_6.this, R.anim.button_alpha);
        final Animation anim10 = AnimationUtils.loadAnimation(Films_6.this, R.anim.alpha_down_trans);
        final Animation anim11 = AnimationUtils.loadAnimation(Films_6.this, R.anim.alpha_up_trans);

        levelProgressBar  = findViewById(R.id.levelProgressBar);
        back = findViewById(R.id.back);
        back.setOnClickListener(this);
        help = findViewById(R.id.help);
        help_count = findViewById(R.id.help_count);
        allPoints = findViewById(R.id.allPoints);
        allPoints = findViewById(R.id.allPoints);

        Intent intent = getIntent();

        // The "help" text is shown at once but is overwritten after loadHelp below, and so is the
        // "help2" value.
        String nickname = intent.getStringExtra("help");
        help_count.setText(nickname);
        helpCount = intent.getIntExtra("help2", 5);

        // Score label and numeric total from the previous question, if there was one.
        String nickname2 = intent.getStringExtra("name");
        allPoints.setText(nickname2);
        playerPoints = intent.getIntExtra("name2", 0);
        // Both counters default to 0, so a launch without these extras opens question 1.
        levels = intent.getIntExtra("name3", 0);
        level = intent.getIntExtra("name4", 0);
        id_level = intent.getIntExtra("id_level", 0);
        lifes = intent.getIntExtra("lifes", 5);

        // levels counts the question being opened: a first launch gives 1, and the screen after
        // the twentieth question gives 21. The progress bar below is then 5 × levels, so 35 at
        // question 7 and 100 at question 20.
        levels = levels + 1;

        //VICTORY
        if (levels==21) {
                // Victory_films receives the score label text, the numeric total and id_level;
                // lives and question counters are not passed.
                Intent intent2 = new Intent(Films_6.this, Victory_films.class);
                intent2.putExtra("name", allPoints.getText().toString());
                intent2.putExtra("name2", playerPoints);
                intent2.putExtra("id_level", id_level);
            startActivity(intent2);
            finish();
        }

        // Runs after the intent extras are read, so the stored count replaces the "help2" value,
        // and the label is then reset to match.
        loadHelp();
        help_count.setText(helpCount + "");

        // Only the text turns gray; the button stays clickable so that a tap at zero can open a
        // refill dialog.
        if (helpCount == 0) { help.setTextColor(graycolor); }

        //PROGRESS BAR
        levelProgressBar.setProgress(5 * levels);

        // Each screen advances one question and wraps after 20: an incoming 20 becomes 21 and then
        // 1.
        level = level + 1;

        if (level > 20) {level = 1;}

        // Each of the twenty blocks sets the image and the four button labels for its question;
        // level alone chooses which block runs.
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

        // The four answer listeners share one shape. A right tap locks the screen, adds points and
        // schedules the next question. A wrong tap marks only the tapped button and costs a life.
        option1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v1) {

                // Questions where the first button is right. Across the four listeners these sets
                // do not overlap and together cover 1 to 20, so every question has exactly one
                // right button.
                if (level == 2 || level == 4 || level == 8 || level == 13 || level == 18) {

                    AudioRightAnswer.start();

                    answer.setText(R.string.right);

                    // Locks every answer so that no further tap can score or cost a life during
                    // the two-second wait.
                    option1.setClickable(false);
                    option2.setClickable(false);
                    option3.setClickable(false);
                    option4.setClickable(false);

                    // Stops a hint from being used, and a point lost, after the question is
                    // already answered.
                    help.setEnabled(false);

                    option1.setBackgroundColor(greencolor);
                    option1.setTextColor(blackcolor);

                    // The award is whatever points has left: a hint and one wrong tap before the
                    // right one give 5 - 1 - 1 = 3.
                    playerPoints = playerPoints + points;

                    // Looks the label up again into a final local so the timer below can read its
                    // text when it fires; by then it holds the new total.
                    final TextView allPoints = findViewById(R.id.allPoints);
                    allPoints.setText("" + playerPoints);

                    // Two-second delay (secTimer × 1000 ms) with no work per tick; only onFinish
                    // matters.
                    nextTimer = new CountDownTimer(secTimer * 1000, 1000) {
                        public void onTick(long millisUntilFinished) {}
                        public void onFinish() {
                            // Passes the current counters, not incremented ones, because the new
                            // instance's onCreate adds one to both levels and level.
                            Intent intent = new Intent(Films_6.this, Films_6.class);

                            intent.putExtra("name", allPoints.getText().toString());
                            intent.putExtra("name2", playerPoints);
                            intent.putExtra("name3", levels);
                            intent.putExtra("name4", level);
                            intent.putExtra("id_level", id_level);
                            intent.putExtra("lifes", lifes);

                            startActivity(intent);
                            // Finishing keeps only one question screen on the back stack.
                            finish();

                        }
                    }.start();

                }

                else {

                    AudioWrongAnswer.start();

                    answer.setText(R.string.wrong);

                    // Only the tapped button is locked, so the remaining options can still be
                    // tried until lives run out.
                    v1.setClickable(false);
                    option1.setBackgroundColor(redcolor);
                    option1.setTextColor(blackcolor);

                    // With no hint, three wrong taps before the right one leave 5 - 3 = 2 points
                    // to award.
                    points = points - 1;
                    lifes = lifes - 1;

                    // Loss does nothing unless this tap brought lives to 0.
                    Loss();

                }

            }
        });

        option2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v2) {

                // Questions where the second button is right; the hint table below never disables
                // it on these questions.
                if (level == 5 || level == 9 || level == 11 || level == 16 || level == 20) {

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

                    final TextView allPoints = findViewById(R.id.allPoints);
                    allPoints.setText("" + playerPoints);

                    nextTimer = new CountDownTimer(secTimer * 1000, 1000) {
                        public void onTick(long millisUntilFinished) {}
                        public void onFinish() {
                            Intent intent = new Intent(Films_6.this, Films_6.class);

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

                AudioWrongAnswer.start();

                answer.setText(R.string.wrong);

                v2.setClickable(false);
                option2.setBackgroundColor(redcolor);
                option2.setTextColor(blackcolor);

                points = points - 1;
                lifes = lifes - 1;

                Loss();

                }

            }
        });

        option3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v3) {

                // Questions where the third button is right, including question 1, which the hint
                // example below uses.
                if (level == 1 || level == 3 || level == 7 || level == 10 || level == 15) {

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
                        public void onTick(long millisUntilFinished) {}
                        public void onFinish() {
                            Intent intent = new Intent(Films_6.this, Films_6.class);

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

                AudioWrongAnswer.start();

                answer.setText(R.string.wrong);

                v3.setClickable(false);
                option3.setBackgroundColor(redcolor);
                option3.setTextColor(blackcolor);

                points = points - 1;
                lifes = lifes - 1;

                Loss();

                }

            }
        });

        option4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v4) {

                // Questions where the fourth button is right; apart from which button turns green,
                // the right branch matches the other three.
                if (level == 6 || level == 12 || level == 14 || level == 17 || level == 19) {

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
                        public void onTick(long millisUntilFinished) {}
                        public void onFinish() {
                            Intent intent = new Intent(Films_6.this, Films_6.class);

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

                AudioWrongAnswer.start();

                answer.setText(R.string.wrong);

                v4.setClickable(false);
                option4.setBackgroundColor(redcolor);
                option4.setTextColor(blackcolor);

                points = points - 1;
                lifes = lifes - 1;

                Loss();

                }

            }
        });

        help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v5) {

            // A hint is allowed only while the stored count is non-zero. Otherwise an offer to
            // refill is shown, with or without a video depending on whether an ad loaded and has
            // not been shown yet.
            if (helpCount != 0) {

                AudioDownButton.start();

                // On each question the two buttons locked and faded are wrong ones. Question 1 is
                // answered by the third button, for example, so the second and fourth are
                // disabled.
                if (level == 1) {option2.setClickable(false);
                    option4.setClickable(false);
                    option2.setAlpha(0.5f);
                    option4.setAlpha(0.5f);}

                if (level == 2) {option3.setClickable(false);
                    option4.setClickable(false);
                    option3.setAlpha(0.5f);
                    option4.setAlpha(0.5f);}

                if (level == 3) {option1.setClickable(false);
                    option2.setClickable(false);
                    option1.setAlpha(0.5f);
                    option2.setAlpha(0.5f);}

                if (level == 4) {option2.setClickable(false);
                    option4.setClickable(false);
                    option2.setAlpha(0.5f);
                    option4.setAlpha(0.5f);}

                if (level == 5) {option1.setClickable(false);
                    option3.setClickable(false);
                    option1.setAlpha(0.5f);
                    option3.setAlpha(0.5f);}

                if (level == 6) {option2.setClickable(false);
                    option3.setClickable(false);
                    option2.setAlpha(0.5f);
                    option3.setAlpha(0.5f);}

                if (level == 7) {option1.setClickable(false);
                    option4.setClickable(false);
                    option1.setAlpha(0.5f);
                    option4.setAlpha(0.5f);}

                if (level == 8) {option2.setClickable(false);
                    option3.setClickable(false);
                    option2.setAlpha(0.5f);
                    option3.setAlpha(0.5f);}

                if (level == 9) {option3.setClickable(false);
                    option4.setClickable(false);
                    option3.setAlpha(0.5f);
                    option4.setAlpha(0.5f);}

                if (level == 10) {option1.setClickable(false);
                    option2.setClickable(false);
                    option1.setAlpha(0.5f);
                    option2.setAlpha(0.5f);}

                if (level == 11) {option1.setClickable(false);
                    option3.setClickable(false);
                    option1.setAlpha(0.5f);
                    option3.setAlpha(0.5f);}

                if (level == 12) {option2.setClickable(false);
                    option3.setClickable(false);
                    option2.setAlpha(0.5f);
                    option3.setAlpha(0.5f);}

                if (level == 13) {option3.setClickable(false);
                    option4.setClickable(false);
                    option3.setAlpha(0.5f);
                    option4.setAlpha(0.5f);}

                if (level == 14) {option1.setClickable(false);
                    option2.setClickable(false);
                    option1.setAlpha(0.5f);
                    option2.setAlpha(0.5f);}

                if (level == 15) {option1.setClickable(false);
                    option4.setClickable(false);
                    option1.setAlpha(0.5f);
                    option4.setAlpha(0.5f);}

                if (level == 16) {option3.setClickable(false);
                    option4.setClickable(false);
                    option3.setAlpha(0.5f);
                    option4.setAlpha(0.5f);}

                if (level == 17) {option1.setClickable(false);
                    option3.setClickable(false);
                    option1.setAlpha(0.5f);
                    option3.setAlpha(0.5f);}

                if (level == 18) {option2.setClickable(false);
                    option4.setClickable(false);
                    option2.setAlpha(0.5f);
                    option4.setAlpha(0.5f);}

                if (level == 19) {option1.setClickable(false);
                    option2.setClickable(false);
                    option1.setAlpha(0.5f);
                    option2.setAlpha(0.5f);}

                if (level == 20) {option1.setClickable(false);
                    option4.setClickable(false);
                    option1.setAlpha(0.5f);
                    option4.setAlpha(0.5f);}

                // v5 is the hint button itself, so at most one hint can be used per screen.
                v5.setClickable(false);

                help.setTextColor(graycolor);

                help.startAnimation(anim8);

                // The decrement is stored at once, so the shared count stays right even if the
                // screen is left before answering.
                helpCount = helpCount - 1;

                saveHelp();

                final TextView help_count = findViewById(R.id.help_count);
                help_count.setText("" + helpCount);

                help_count.startAnimation(anim10);

                // The listener is attached just after the start call. This still works because the
                // animation only runs on later frames, and when anim10 ends the counter plays
                // anim11.
                anim10.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationStart(Animation startAnim10) {}
                public void onAnimationRepeat(Animation startAnim10) {}
                public void onAnimationEnd(Animation endAnim10) {
                help_count.startAnimation(anim11);}
                });

                // The hint costs one point of this question's award.
                points = points - 1;}

            else {
                    // Exactly one of these runs, chosen by whether an ad has loaded by now and
                    // has not been shown yet.
                    if (rewardedAd != null) { help_off(); }
                    if (rewardedAd == null) { help_off_end(); }
            }

            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back opens a confirmation dialog instead of closing the screen directly.
        AudioContextMenu.start();
        openQuitDialog();
    }

    //Диалоговое окно с выбором ДА/НЕТ
    private void openQuitDialog() {
        AlertDialog.Builder quitDialog = new AlertDialog.Builder(this);
        quitDialog.setTitle(R.string.exit);

        // The labels are swapped relative to the builder roles. The positive button reads "no" and
        // only plays a sound, since the dialog closes itself. The negative button reads "yes" and
        // leaves.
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
                // Without the cancel, a timer started by a correct answer would still fire and
                // open the next question after this screen is gone.
                if (nextTimer != null) nextTimer.cancel();
                finish();
            }
        });
        quitDialog.show();
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.back) {
                AudioDownButton.start();
                // Leaves for the level list; the pending timer is cancelled for the same reason as
                // in the quit dialog.
                startActivity(new Intent(this, Levels_films.class));
                if (nextTimer != null) nextTimer.cancel();
                finish();
        }
    }

    /**
     * Called after every wrong tap and again when a rewarded video closes. It acts only at zero
     * lives, and the two checks exclude each other, so at most one dialog opens.
     */
    private void Loss() {

        if (lifes == 0 && rewardedAd != null) { lifes_off(); }

        if (lifes == 0 && rewardedAd == null) { lifes_off_end(); }

    }

    /**
     * Out-of-lives dialog used while a video is available. Restoring moves on to watch_video, and
     * ending hands the score to Victory_films.
     */
    public void lifes_off() {

    AlertDialog.Builder adb = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
    adb.setTitle(R.string.lifes_ended)
        .setMessage(R.string.lifes_question_films)
        .setIcon(R.drawable.life)
        .setCancelable(false)
        .setNegativeButton(R.string.lifes_restore,
        new DialogInterface.OnClickListener() {
        // Lives are still 0 at this point; they change only if a reward arrives from the video.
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
            // Ending here passes the same three extras as the victory path in onCreate.
            Intent intent = new Intent(Films_6.this, Victory_films.class);
            intent.putExtra("name", allPoints.getText().toString());
            intent.putExtra("name2", playerPoints);
            intent.putExtra("id_level", id_level);
            startActivity(intent);
            finish();
        }
        });

        AlertDialog alert = adb.create();
        alert.show();
        // -2 and -1 are the negative and positive button ids. They are fetched after show(), when
        // the dialog has built its buttons.
        Button buttonn = alert.getButton(-2);
        buttonn.setBackgroundColor(Color.rgb(14, 47, 65));
        buttonn.setPadding(15,5,15,5);
        buttonn.setBackground(getResources().getDrawable(R.drawable.bluebutton));
        Button buttonp = alert.getButton(-1);
        buttonp.setBackgroundColor(Color.rgb(14, 47, 65));
        buttonp.setPadding(15,5,15,5);
        buttonp.setBackground(getResources().getDrawable(R.drawable.bluebutton));
    }

    /**
     * Out-of-lives dialog without a video option; its only button ends the run with the current
     * score.
     */
    public void lifes_off_end() {

    AlertDialog.Builder adb = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
    adb.setTitle(R.string.lifes_ended)
        .setMessage(R.string.lifes_question_films2)
       .setIcon(R.drawable.life)
        .setCancelable(false)

        .setPositiveButton(R.string.lifes_end,
        new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int id) {
            AudioDownButton.start();
            dialog.cancel();
            Intent intent = new Intent(Films_6.this, Victory_films.class);
            intent.putExtra("name", allPoints.getText().toString());
            intent.putExtra("name2", playerPoints);
            intent.putExtra("id_level", id_level);
            startActivity(intent);
            finish();
        }
        });

        AlertDialog alert = adb.create();
        alert.show();
        Button buttonp = alert.getButton(-1);
        buttonp.setBackgroundColor(Color.rgb(14, 47, 65));
        buttonp.setPadding(15,5,15,5);
        buttonp.setBackground(getResources().getDrawable(R.drawable.bluebutton));
        }

    /**
     * Confirms before the video. Agreeing shows the ad if it is still there, and refusing ends the
     * run like the end button in lifes_off.
     */
    public void watch_video() {

    AlertDialog.Builder adb = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
    adb.setTitle(R.string.lifes_ended)
        .setMessage(R.string.lifes_watch_video)
        .setIcon(R.drawable.life)
        .setCancelable(false)
        .setNegativeButton(R.string.yes,
        new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int id) {
            AudioDownButton.start();
            // Lives return to 5 from the reward callback. If the ad is null, nothing changes and
            // the dialog just closes.
            if (rewardedAd != null) {
                // When the ad closes, Loss runs again. If the reward came, lives are 5 and nothing
                // opens. If the video was closed early, lives are still 0, and since the ad is now
                // null, lifes_off_end appears.
                rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        Loss();
                    }
                });
                // Lives are set straight to 5, not added to, and only when the reward is earned.
                rewardedAd.show(Films_6.this, rewardItem -> {
                    lifes = 5;
                });
                // Cleared right after show so the same ad cannot be shown twice. Nothing on this
                // screen loads another, so later refill offers are the versions without a video.
                rewardedAd = null;
            }
            // The dialog closes as soon as show has been requested; what happens next depends on
            // the two callbacks above.
            dialog.cancel();
        }
        })

        .setPositiveButton(R.string.no,
        new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int id) {
            AudioDownButton.start();
            dialog.cancel();
            Intent intent = new Intent(Films_6.this, Victory_films.class);
            intent.putExtra("name", allPoints.getText().toString());
            intent.putExtra("name2", playerPoints);
            intent.putExtra("id_level", id_level);
            startActivity(intent);
            finish();
        }
        });

        AlertDialog alert = adb.create();
        alert.show();
        Button buttonn = alert.getButton(-2);
        buttonn.setBackgroundColor(Color.rgb(14, 47, 65));
        buttonn.setPadding(15,5,15,5);
        buttonn.setBackground(getResources().getDrawable(R.drawable.bluebutton));
        Button buttonp = alert.getButton(-1);
        buttonp.setBackgroundColor(Color.rgb(14, 47, 65));
        buttonp.setPadding(15,5,15,5);
        buttonp.setBackground(getResources().getDrawable(R.drawable.bluebutton));
    }

    /**
     * Hint-refill dialog offered when an ad has loaded and has not been shown yet. Declining only
     * closes it.
     */
    public void help_off() {

    AlertDialog.Builder adb = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
    adb.setTitle(R.string.help_ended)
        .setMessage(R.string.help_question)
        .setIcon(R.drawable.help)
        .setCancelable(false)
        .setNegativeButton(R.string.help_restore,
        new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int id) {
            AudioDownButton.start();
            // As with lives, the count is reset to 5 from the reward callback. The label is
            // refreshed either way.
            if (rewardedAd != null) {
                // Inside this callback help_count is the hint-counter button field, not the local
                // declared below. The reset is saved so the new count reaches later screens.
                rewardedAd.show(Films_6.this, rewardItem -> {
                    helpCount = 5;
                    saveHelp();
                    help_count.setText(helpCount + "");
                });
                // The same single-use rule applies as for lives.
                rewardedAd = null;
            }
            final TextView help_count = findViewById(R.id.help_count);
            help_count.setText("" + helpCount);
            dialog.cancel();
        }
        })

        .setPositiveButton(R.string.no,
        new DialogInterface.OnClickListener() {
        // Declining leaves hints at zero. The ad is kept, so another tap on the hint button opens
        // this dialog again.
        public void onClick(DialogInterface dialog, int id) {
            AudioDownButton.start();
            dialog.cancel();
        }
        });

        AlertDialog alert = adb.create();
        alert.show();
        Button buttonn = alert.getButton(-2);
        buttonn.setBackgroundColor(Color.rgb(14, 47, 65));
        buttonn.setPadding(15,5,15,5);
        buttonn.setBackground(getResources().getDrawable(R.drawable.bluebutton));
        Button buttonp = alert.getButton(-1);
        buttonp.setBackgroundColor(Color.rgb(14, 47, 65));
        buttonp.setPadding(15,5,15,5);
        buttonp.setBackground(getResources().getDrawable(R.drawable.bluebutton));
    }

    /**
     * Shown when hints are gone and no video is available; it only acknowledges.
     */
    public void help_off_end() {

    AlertDialog.Builder adb = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
    adb.setTitle(R.string.help_ended)
        .setIcon(R.drawable.help)
        .setCancelable(false)

        .setPositiveButton(R.string.ok,
        new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int id) {
            AudioDownButton.start();
            dialog.cancel();
        }
        });

        AlertDialog alert = adb.create();
        alert.show();
        Button buttonp = alert.getButton(-1);
        buttonp.setBackgroundColor(Color.rgb(14, 47, 65));
        buttonp.setPadding(15,5,15,5);
        buttonp.setBackground(getResources().getDrawable(R.drawable.bluebutton));
    }

    /**
     * commit writes synchronously, so the value is stored before the method returns.
     */
    private void saveHelp() {
        sPref = getSharedPreferences("help_count", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putInt(String.valueOf(HELP_COUNT), helpCount);
        ed.commit();
    }

    /**
     * Returns 5 when nothing has been stored under the key yet.
     */
    private void loadHelp() {
        sPref = getSharedPreferences("help_count", MODE_PRIVATE);
        helpCount = sPref.getInt(String.valueOf(HELP_COUNT), 5);

    }

    /**
     * Releases the four sound players created in onCreate.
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
