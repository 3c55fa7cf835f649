/*
 * Runs one question of a twenty-question picture quiz, then restarts itself with the running state
 * to show the next question. Score text and value, answered count, question number, lives and
 * id_level travel between questions in Intent extras, while the help count lives in
 * SharedPreferences. A right answer adds this question's points to the score and, after a
 * two-second CountDownTimer, starts a fresh instance of this activity. A wrong answer costs a
 * point and a life, and at zero lives a dialog offers a rewarded ad or ends the game. Help greys
 * out two options for a point, and when helps run out a rewarded ad can refill them.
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
 * The class itself is the click listener only for the back button; the four options and help get
 * their own anonymous listeners in onCreate.
 */
public class AnimatedSeries_3 extends Activity implements View.OnClickListener {

    /**
     * Shows the running score as text; that text is what gets forwarded as the "name" extra to the
     * next question or the result screen.
     */
    TextView allPoints;
    ProgressBar levelProgressBar;
    /**
     * Assigned only after a right answer. Leaving through the back button or the quit dialog
     * cancels it, so its onFinish cannot start another question after this one has finished.
     */
    CountDownTimer nextTimer;
    /**
     * Created once in onCreate and released in onDestroy, so none of them may be started after the
     * activity is destroyed.
     */
    MediaPlayer AudioDownButton, AudioRightAnswer, AudioWrongAnswer,  AudioContextMenu;
    ImageView imageView1;

    TextView answer;
    Button option1, option2, option3, option4, back, help, help_count;

    /**
     * ARGB values with full alpha: pure green and red mark a right or wrong pick, black is the
     * text on a marked button, and grey shows that help is used up.
     */
    int greencolor = 0xff00ff00;
    int redcolor = 0xffff0000;
    int blackcolor = 0xff000000;
    int graycolor = 0xff888888;

    /**
     * The default 5 is replaced twice in onCreate, first by the "help2" extra and then by
     * loadHelp, so the saved preference value is the one that counts.
     */
    int helpCount = 5;
    /**
     * points is the reward for this question only and starts at 5 in every new instance.
     * playerPoints, levels (questions answered), level (question number 1 to 20) and lifes carry
     * over through extras. secTimer is the pause in seconds before the next question.
     */
    int playerPoints = 0, points = 5, levels = 0, level = 0, id_level = 3, lifes = 5, secTimer = 2;
    /**
     * Read only through String.valueOf as the preference key, so saveHelp and loadHelp always
     * build the same key and hit the same entry.
     */
    final Integer HELP_COUNT = null;

    SharedPreferences sPref;
    /**
     * Stays null until the asynchronous load succeeds, and is set back to null once shown. The
     * help and life branches use null to choose between the ad dialog and the dead-end dialog.
     */
    private RewardedAd rewardedAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.animated_series_3);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Each question instance issues its own load, so a fresh ad can be ready on the next
        // question even after one was used here. Until onAdLoaded runs, every check below sees
        // null.
        RewardedAd.load(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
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

        AudioDownButton = MediaPlayer.create(this, R.raw.down_button);
        AudioRightAnswer = MediaPlayer.create(this, R.raw.right_answer);
        AudioWrongAnswer = MediaPlayer.create(this, R.raw.wrong_answer);
        AudioContextMenu = MediaPlayer.create(this, R.raw.context_menu);

        // Played on the help button when a help is spent. The two transparency animations fade the
        // help counter out and back in.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.button_alpha);
        final Animation animDownTransparency = AnimationUtils.loadAnimation(this, R.anim.alpha_down_trans);
        final Animation animUpTransparency = AnimationUtils.loadAnimation(this, R.anim.alpha_up_trans);

        levelProgressBar = findViewById(R.id.levelProgressBar);

        back = findViewById(R.id.back);
        back.setOnClickListener(this);

        help = findViewById(R.id.help);
        help_count = findViewById(R.id.help_count);
        allPoints = findViewById(R.id.allPoints);
        allPoints = findViewById(R.id.allPoints);

        // When an extra is missing, the defaults describe a fresh start: score 0, no questions
        // answered, level 0 (so the first question becomes 1) and 5 lives.
        Intent i = getIntent();
        String text_help = i.getStringExtra("help");
        // This label text is overwritten at the line that prints helpCount after loadHelp, so only
        // the stored count is ever visible.
        help_count.setText(text_help);
        helpCount = i.getIntExtra("help2", 5);

        String text = i.getStringExtra("name");
        allPoints.setText(text);
        playerPoints = i.getIntExtra("name2", 0);
        levels = i.getIntExtra("name3", 0);
        level = i.getIntExtra("name4", 0);
        // The field's initial 3 is always replaced here, by 0 when the extra is absent. The value
        // is only forwarded to the next question and the result screen.
        id_level = i.getIntExtra("id_level", 0);
        lifes = i.getIntExtra("lifes", 5);

        // Counts this question as reached. Starting from 0, the first instance shows levels 1, and
        // the instance started after the twentieth right answer gets 21.
        levels++;

        // Reached after twenty right answers. The result screen gets the score text, the numeric
        // score and id_level, but not levels or lifes.
        if (levels == 21) {
            Intent intent = new Intent(AnimatedSeries_3.this, Victory_animatedSeries.class);
            intent.putExtra("name", allPoints.getText().toString());
            intent.putExtra("name2", playerPoints);
            intent.putExtra("id_level", id_level);

            startActivity(intent);
            finish();
        }

        // Must run before the label update and the grey check below, because it replaces helpCount
        // with the stored count, or 5 when nothing has been saved yet.
        loadHelp();
        help_count.setText(helpCount + "");
        // Only the colour changes here; the help button stays clickable so that at zero it can
        // open the ad or no-more-helps dialog.
        if (helpCount == 0){
            help.setTextColor(graycolor);
        }
        // Five percent per question, so twenty questions fill the bar. For example, levels 7 gives
        // progress 35.
        levelProgressBar.setProgress(levels*5);

        // The incoming level is the previous question's number. Incrementing gives this question,
        // and anything above 20 wraps to 1, keeping level inside the 1 to 20 range the blocks
        // below and the answer checks expect.
        level++;
        if (level > 20)
            level = 1;
        // One block per question number sets the picture and the four option captions. The right
        // answer for each number is fixed only by the conditions in the option listeners, not by
        // these blocks.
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
        option1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Option1 is right only on questions 2, 7, 11 and 16. Across the four option
                // listeners the sets cover 1 to 20 with no overlap, so each question has exactly
                // one right option.
                if (level != 2 && level != 7 && level != 11 && level != 16) {
                    AudioWrongAnswer.start();
                    answer.setText(R.string.wrong);
                    // Only the pressed wrong option is disabled, so the player can keep guessing
                    // among the rest while lives last.
                    v.setClickable(false);
                    option1.setBackgroundColor(redcolor);
                    option1.setTextColor(blackcolor);
                    // Each miss lowers this question's reward and the carried lives. For example,
                    // two misses leave points at 3, which is what a later right answer adds.
                    points--;
                    lifes--;
                    // Does nothing unless lives have just reached 0.
                    Loss();
                } else {
                    AudioRightAnswer.start();
                    answer.setText(R.string.right);
                    // All options and help are locked so nothing can change points, lifes or the
                    // buttons during the two-second wait before the next question.
                    option1.setClickable(false);
                    option2.setClickable(false);
                    option3.setClickable(false);
                    option4.setClickable(false);
                    help.setEnabled(false);
                    option1.setBackgroundColor(greencolor);
                    option1.setTextColor(blackcolor);

                    // For example, a score of 40 with no misses or helps becomes 45, while one
                    // miss and one help would add only 3.
                    playerPoints += points;
                    // Looks up the same view as the allPoints field; onFinish reads this local.
                    TextView allPoints = findViewById(R.id.allPoints);
                    allPoints.setText(playerPoints + "");
                    // A 2000 ms countdown whose ticks do nothing. Its onFinish starts a new
                    // instance of this same activity and finishes this one, so each question runs
                    // in a fresh activity and only one sits on the back stack.
                    nextTimer = new CountDownTimer(secTimer * 1000, 1000) {
                        public void onTick(long millisUntilFinished) {
                        }

                        public void onFinish() {
                            Intent intent = new Intent(AnimatedSeries_3.this, AnimatedSeries_3.class);
                            intent.putExtra("name", allPoints.getText().toString());
                            intent.putExtra("name2", playerPoints);
                            intent.putExtra("name3", levels);
                            // Passed unchanged; the next instance increments it to get its own
                            // question number.
                            intent.putExtra("name4", level);
                            intent.putExtra("id_level", id_level);
                            // lifes carries over but points does not, so every question starts
                            // again at a reward of 5.
                            intent.putExtra("lifes", lifes);

                            startActivity(intent);
                            finish();
                        }
                    }.start();
                }
            }
        });
        // Option2 is right only on questions 5, 8, 12, 15 and 18; the rest of the handler mirrors
        // option1's.
        option2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (level != 5 && level != 8 && level != 12 && level != 15 && level != 18) {
                    AudioWrongAnswer.start();
                    answer.setText(R.string.wrong);
                    v.setClickable(false);
                    option2.setBackgroundColor(redcolor);
                    option2.setTextColor(blackcolor);

                    points--;
                    lifes--;
                    Loss();
                } else {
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
                    allPoints.setText(playerPoints + "");

                    nextTimer = new CountDownTimer(secTimer * 1000, 1000) {
                        public void onTick(long millisUntilFinished) {
                        }

                        public void onFinish() {
                            Intent intent = new Intent(AnimatedSeries_3.this, AnimatedSeries_3.class);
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
            }
        });
        // Option3 is right only on questions 1, 4, 9, 10, 14, 17 and 19; the rest mirrors
        // option1's.
        option3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (level != 1 && level != 4 && level != 9 && level != 10 && level != 14 && level != 17 && level != 19) {
                    AudioWrongAnswer.start();
                    answer.setText(R.string.wrong);
                    v.setClickable(false);
                    option3.setBackgroundColor(redcolor);
                    option3.setTextColor(blackcolor);
                    points--;
                    lifes--;
                    Loss();
                } else {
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
                    allPoints.setText(playerPoints + "");

                    nextTimer = new CountDownTimer(secTimer * 1000, 1000) {
                        public void onTick(long millisUntilFinished) {
                        }

                        public void onFinish() {
                            Intent intent = new Intent(AnimatedSeries_3.this, AnimatedSeries_3.class);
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
            }
        });
        // Option4 is right only on questions 3, 6, 13 and 20; the rest mirrors option1's.
        option4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (level != 3 && level != 6 && level != 13 && level != 20) {
                    AudioWrongAnswer.start();
                    answer.setText(R.string.wrong);
                    v.setClickable(false);
                    option4.setBackgroundColor(redcolor);
                    option4.setTextColor(blackcolor);
                    points--;
                    lifes--;
                    Loss();
                } else {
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
                    allPoints.setText(playerPoints + "");
                    nextTimer = new CountDownTimer(secTimer * 1000, 1000) {
                        public void onTick(long millisUntilFinished) {
                        }

                        public void onFinish() {
                            Intent intent = new Intent(AnimatedSeries_3.this, AnimatedSeries_3.class);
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
            }
        });
        help.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {
                // While helps remain, two wrong options of the current level are disabled and
                // dimmed. With none left, a rewarded ad is offered if one is loaded.
                if (helpCount != 0) {
                    AudioDownButton.start();

                    // For each level the two greyed options never include the one the option
                    // listeners accept as right. For example, level 1's answer is option3, so
                    // option1 and option2 go, and option4 stays as the one remaining decoy.
                    if (level == 1){
                        option1.setClickable(false);
                        option2.setClickable(false);
                        option1.setAlpha(.5f);
                        option2.setAlpha(.5f);
                    }

                    if (level == 2){
                        option2.setClickable(false);
                        option4.setClickable(false);
                        option2.setAlpha(.5f);
                        option4.setAlpha(.5f);
                    }

                    if (level == 3){
                        option3.setClickable(false);
                        option2.setClickable(false);
                        option3.setAlpha(.5f);
                        option2.setAlpha(.5f);
                    }

                    if (level == 4){
                        option1.setClickable(false);
                        option2.setClickable(false);
                        option1.setAlpha(.5f);
                        option2.setAlpha(.5f);
                    }

                    if (level == 5) {
                        option1.setClickable(false);
                        option4.setClickable(false);
                        option1.setAlpha(.5f);
                        option4.setAlpha(.5f);
                    }


                    if (level == 6) {
                        option2.setClickable(false);
                        option3.setClickable(false);
                        option2.setAlpha(.5f);
                        option3.setAlpha(.5f);
                    }

                    if (level == 7){
                        option2.setClickable(false);
                        option4.setClickable(false);
                        option2.setAlpha(.5f);
                        option4.setAlpha(.5f);
                    }

                    if (level == 8 ) {
                        option4.setClickable(false);
                        option3.setClickable(false);
                        option4.setAlpha(.5f);
                        option3.setAlpha(.5f);
                    }

                    if (level == 9) {
                        option2.setClickable(false);
                        option4.setClickable(false);
                        option2.setAlpha(.5f);
                        option4.setAlpha(.5f);
                    }

                    if (level == 10){
                        option1.setClickable(false);
                        option4.setClickable(false);
                        option1.setAlpha(.5f);
                        option4.setAlpha(.5f);
                    }

                    if (level == 11){
                        option3.setClickable(false);
                        option4.setClickable(false);
                        option3.setAlpha(.5f);
                        option4.setAlpha(.5f);
                    }

                    if (level == 12){
                        option3.setClickable(false);
                        option4.setClickable(false);
                        option3.setAlpha(.5f);
                        option4.setAlpha(.5f);
                    }

                    if (level == 13){
                        option1.setClickable(false);
                        option3.setClickable(false);
                        option1.setAlpha(.5f);
                        option3.setAlpha(.5f);
                    }

                    if (level == 14){
                        option1.setClickable(false);
                        option2.setClickable(false);
                        option1.setAlpha(.5f);
                        option2.setAlpha(.5f);
                    }

                    if (level == 15){
                        option4.setClickable(false);
                        option3.setClickable(false);
                        option4.setAlpha(.5f);
                        option3.setAlpha(.5f);
                    }

                    if (level == 16){
                        option2.setClickable(false);
                        option4.setClickable(false);
                        option2.setAlpha(.5f);
                        option4.setAlpha(.5f);
                    }

                    if (level == 17){
                        option2.setClickable(false);
                        option4.setClickable(false);
                        option2.setAlpha(.5f);
                        option4.setAlpha(.5f);
                    }

                    if (level == 18){
                        option1.setClickable(false);
                        option4.setClickable(false);
                        option1.setAlpha(.5f);
                        option4.setAlpha(.5f);
                    }

                    if (level == 19){
                        option2.setClickable(false);
                        option4.setClickable(false);
                        option2.setAlpha(.5f);
                        option4.setAlpha(.5f);
                    }

                    if (level == 20) {
                        option1.setClickable(false);
                        option3.setClickable(false);
                        option1.setAlpha(.5f);
                        option3.setAlpha(.5f);
                    }

                    // v is the help button itself, so help can be used once per question. A new
                    // question instance makes it clickable again.
                    v.setClickable(false);
                    help.setTextColor(graycolor);
                    help.startAnimation(animation);

                    // Saved at once because the count is shared through preferences with every
                    // later question, which reads it in loadHelp rather than from the extra.
                    helpCount--;
                    saveHelp();
                    TextView helpCount2 = findViewById(R.id.help_count);
                    helpCount2.setText(helpCount + "");
                    help_count.startAnimation(animDownTransparency);

                    // Attached right after startAnimation, which still takes effect because the
                    // animation ends on a later frame. Its end starts the fade back in, so the
                    // counter blinks out and returns with the new number.
                    animDownTransparency.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            help_count.startAnimation(animUpTransparency);
                        }
                    });
                    // Using help costs one point of this question's reward. For example, help then
                    // a right first pick adds 4.
                    points--;
                } else {
                    if (rewardedAd != null) {
                        help_off();
                    } if (rewardedAd == null) {
                        help_off_end();
                    }
                }
            }
        });
    }

//--------- КНОПКА НАЗАД --------
    public void onBackPressed() {
        // super is not called, so the activity stays open unless the player confirms in the
        // dialog.
        AudioContextMenu.start();
        openQuitDialog();
    }
    private void openQuitDialog(){
        AlertDialog.Builder quitDialog = new AlertDialog.Builder(
                this);
        quitDialog.setTitle(R.string.exit);
        // The button labelled no is just closed by the dialog after the sound, and the question
        // carries on.
        quitDialog.setPositiveButton(R.string.no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AudioDownButton.start();
            }
        });
        // The button labelled yes ends this question activity without opening any other screen.
        quitDialog.setNegativeButton(R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AudioDownButton.start();
                // Without this cancel, a pending right-answer timer would still start the next
                // question after the player quit.
                if (nextTimer != null) nextTimer.cancel();
                finish();
            }
        });
        quitDialog.show();
    }

    @Override
    public void onClick(View v) {
        // Unlike the system back key, this button asks nothing and opens the level list directly.
        if (v.getId() == R.id.back) {
            AudioDownButton.start();
            Intent intent = new Intent(this, Levels_animatedSeries.class);
            startActivity(intent);
            if (nextTimer != null) nextTimer.cancel();
            finish();
        }

    }

    /**
     * The two conditions exclude each other, and lifes_off only shows a dialog without touching
     * rewardedAd, so at most one dialog opens. While lives remain, nothing happens and play
     * continues.
     */
    private void Loss(){
        if (lifes == 0 && (rewardedAd != null)){
            lifes_off();
        } if (lifes == 0 && rewardedAd == null) {
            lifes_off_end();
        }
    }

    public void lifes_off(){
        AlertDialog.Builder dialog = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
        dialog.setTitle(R.string.lifes_ended)
                .setMessage(R.string.lifes_question_films)
                .setIcon(R.drawable.life)
                .setCancelable(false)
                .setNegativeButton(R.string.lifes_restore,
                        new DialogInterface.OnClickListener() {
                            // Goes on to a second confirmation in watch_video, which shows the ad.
                            public void onClick(DialogInterface dialog, int id) {
                                AudioDownButton.start();
                                watch_video();
                                dialog.cancel();
                            }
                        })
                .setPositiveButton(R.string.lifes_end,
                        new DialogInterface.OnClickListener() {
                            // Ends the game and opens the result screen with the score reached so
                            // far.
                            public void onClick(DialogInterface dialog, int id) {
                                AudioDownButton.start();
                                dialog.cancel();
                                final Intent intent = new Intent(AnimatedSeries_3.this, Victory_animatedSeries.class);
                                intent.putExtra("name", allPoints.getText().toString());
                                intent.putExtra("name2", playerPoints);
                                intent.putExtra("id_level", id_level);

                                startActivity(intent);
                                finish();
                            }
                        });
        // getButton returns the dialog's buttons only once it is shown, so the styling must follow
        // show(). The drawable background set afterwards replaces the colour set just before it.
        AlertDialog alert = dialog.create();
        alert.show();
        Button bq = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
        bq.setBackgroundColor(Color.rgb(14,47,65));
        bq.setPadding(15, 5, 15, 5);
        bq.setBackground (getResources().getDrawable (R.drawable.bluebutton));
        Button pq = alert.getButton(DialogInterface.BUTTON_POSITIVE);
        pq.setBackgroundColor(Color.rgb(14,47,65));
        pq.setPadding(15, 5, 15, 5);
        pq.setBackground (getResources().getDrawable (R.drawable.bluebutton));
    }
    /**
     * Shown when lives are gone and no ad is loaded, or the loaded one has already been shown. The
     * only way out is the result screen with the current score.
     */
    public void lifes_off_end(){
        AlertDialog.Builder dialog = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
        dialog.setTitle(R.string.lifes_ended)
                .setMessage(R.string.lifes_question_films2)
                .setIcon(R.drawable.life)
                .setCancelable(false)
                .setPositiveButton(R.string.lifes_end,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                AudioDownButton.start();
                                dialog.cancel();
                                // The same extras as on the twentieth-question path, so the result
                                // screen sees the same fields however the game ended.
                                final Intent intent = new Intent(AnimatedSeries_3.this, Victory_animatedSeries.class);
                                intent.putExtra("name", allPoints.getText().toString());
                                intent.putExtra("name2", playerPoints);
                                intent.putExtra("id_level", id_level);

                                startActivity(intent);
                                finish();
                            }
                        });
        AlertDialog alert = dialog.create();
        alert.show();
        Button pq = alert.getButton(DialogInterface.BUTTON_POSITIVE);
        pq.setBackgroundColor(Color.rgb(14,47,65));
        pq.setPadding(15, 5, 15, 5);
        pq.setBackground (getResources().getDrawable (R.drawable.bluebutton));
    }

    public void watch_video(){
        AlertDialog.Builder dialog = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
        dialog.setTitle(R.string.lifes_ended)
                .setMessage(R.string.lifes_watch_video)
                .setIcon(R.drawable.life)
                .setCancelable(false)
                .setNegativeButton(R.string.yes,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                AudioDownButton.start();
                                // lifes is reset only in the reward listener, once the reward is
                                // earned. When the ad is closed, Loss runs again and, with lifes
                                // still 0, opens lifes_off_end.
                                if (rewardedAd != null) {
                                    // Registered before show so that closing the ad comes back to
                                    // Loss, which decides whether play can continue.
                                    rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                        @Override
                                        public void onAdDismissedFullScreenContent() {
                                            // When the reward listener has already set lifes to 5,
                                            // this call does nothing and the current question
                                            // stays open with its remaining options.
                                            Loss();
                                        }
                                    });
                                    rewardedAd.show(AnimatedSeries_3.this, item -> {
                                        lifes = 5;
                                    });
                                    // Cleared straight after show so this ad is never shown twice.
                                    // Later checks in this instance then choose the dialogs that
                                    // offer no ad.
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
                                // Declining the video ends the game with the current score, as in
                                // lifes_off.
                                final Intent intent = new Intent(AnimatedSeries_3.this, Victory_animatedSeries.class);
                                intent.putExtra("name", allPoints.getText().toString());
                                intent.putExtra("name2", playerPoints);
                                intent.putExtra("id_level", id_level);

                                startActivity(intent);
                                finish();
                            }
                        });
        AlertDialog alert = dialog.create();
        alert.show();
        Button bq = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
        bq.setBackgroundColor(Color.rgb(14,47,65));
        bq.setPadding(15, 5, 15, 5);
        bq.setBackground (getResources().getDrawable (R.drawable.bluebutton));
        Button pq = alert.getButton(DialogInterface.BUTTON_POSITIVE);
        pq.setBackgroundColor(Color.rgb(14,47,65));
        pq.setPadding(15, 5, 15, 5);
        pq.setBackground(getResources().getDrawable (R.drawable.bluebutton));
    }

    /**
     * Offered when helps are gone and an ad is loaded. Earning the ad's reward sets the count to 5,
     * saves it and updates the label; declining only closes the dialog.
     */
    public void help_off(){
        AlertDialog.Builder dialog = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
        dialog.setTitle(R.string.help_ended)
                .setMessage(R.string.help_question)
                .setIcon(R.drawable.help)
                .setCancelable(false)
                .setNegativeButton(R.string.help_restore,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                AudioDownButton.start();
                                if (rewardedAd != null) {
                                    // helpCount is set to 5 and saved in the reward listener, once
                                    // the reward is earned.
                                    rewardedAd.show(AnimatedSeries_3.this, item -> {
                                        helpCount = 5;
                                        saveHelp();
                                        help_count.setText(helpCount + "");
                                    });
                                    // Cleared so this ad cannot be offered again in this question.
                                    // A later press at zero helps then gets help_off_end.
                                    rewardedAd = null;
                                }
                                // Runs before any reward can arrive, so it still shows the old
                                // count. The reward listener updates the same view through the
                                // help_count field.
                                TextView helpCount2 = findViewById(R.id.help_count);
                                helpCount2.setText(helpCount + "");
                                dialog.cancel();
                            }
                        })
                .setPositiveButton(R.string.no,
                        new DialogInterface.OnClickListener() {
                            // Closing leaves helpCount at 0; the help button stays clickable and
                            // can reopen this choice.
                            public void onClick(DialogInterface dialog, int id) {
                                AudioDownButton.start();
                                dialog.cancel();
                            }
                        });
        AlertDialog alert = dialog.create();
        alert.show();
        Button bq = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
        bq.setBackgroundColor(Color.rgb(14,47,65));
        bq.setPadding(15, 5, 15, 5);
        bq.setBackground (getResources().getDrawable (R.drawable.bluebutton));
        Button pq = alert.getButton(DialogInterface.BUTTON_POSITIVE);
        pq.setBackgroundColor(Color.rgb(14,47,65));
        pq.setPadding(15, 5, 15, 5);
        pq.setBackground(getResources().getDrawable (R.drawable.bluebutton));
    }
    /**
     * Shown when helps are gone and no ad is loaded, or the loaded one has already been shown. It
     * only offers OK.
     */
    public void help_off_end(){
        AlertDialog.Builder dialog = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
        dialog.setTitle(R.string.help_ended)
                .setIcon(R.drawable.help)
                .setCancelable(false)
                .setPositiveButton(R.string.ok,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // Only closes the dialog; the question continues without help.
                                AudioDownButton.start();
                                dialog.cancel();
                            }
                        });
        AlertDialog alert = dialog.create();
        alert.show();
        Button pq = alert.getButton(DialogInterface.BUTTON_POSITIVE);
        pq.setBackgroundColor(Color.rgb(14,47,65));
        pq.setPadding(15, 5, 15, 5);
        pq.setBackground (getResources().getDrawable (R.drawable.bluebutton));
    }
    private void saveHelp() {
        // Stored in the private "help_count" preferences file, which every question instance reads
        // in loadHelp, so the count persists across questions and restarts.
        sPref = getSharedPreferences("help_count", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putInt(String.valueOf(HELP_COUNT), helpCount);
        // commit writes synchronously, so the next question's loadHelp already sees the new count.
        ed.commit();
    }
    private void loadHelp() {
        sPref = getSharedPreferences("help_count", MODE_PRIVATE);
        // Returns 5 when nothing is stored yet, so a first game starts with five helps.
        helpCount = sPref.getInt(String.valueOf(HELP_COUNT), 5);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the four players created in onCreate. Any start() on them after this point would
        // fail, which is why they must not be used after the activity is destroyed.
        AudioDownButton.release();
        AudioRightAnswer.release();
        AudioWrongAnswer.release();
        AudioContextMenu.release();
    }
}
