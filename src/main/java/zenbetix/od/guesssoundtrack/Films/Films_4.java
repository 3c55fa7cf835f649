/*
 * Runs one question of a 20-question, four-answer quiz as an Activity. onCreate reads the score,
 * question counters and lives from the launching Intent, loads the saved hint count and a rewarded
 * ad, and shows the picture and option labels for the current question. A right answer adds this
 * question's points and, after two seconds, starts a fresh instance of the same Activity with the
 * updated extras, so game state passes between questions only through those extras. Hints are kept
 * in SharedPreferences. A wrong answer costs a point and a life. At zero lives, dialogs either
 * trade an ad for new lives or end the game at Victory_films.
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

public class Films_4 extends Activity implements View.OnClickListener{

    /**
     * Pending delay before the next question, null until a right answer is given. The back button
     * and the quit dialog cancel it so it cannot open another question after the player has left.
     */
    CountDownTimer nextTimer;
    /**
     * Created in onCreate and released in onDestroy. AudioDownButton is played by the hint button,
     * the back button and every dialog button.
     */
    MediaPlayer AudioDownButton, AudioRightAnswer, AudioWrongAnswer, AudioContextMenu;
    /**
     * help_count is a Button used only as a label for the remaining hint count.
     */
    Button back, help, help_count;
    /**
     * answer shows the right or wrong message. allPoints shows the running score, and its text is
     * forwarded as the name extra.
     */
    TextView allPoints, answer;
    Button option1,option2,option3,option4;
    ImageView imageView1;
    ProgressBar levelProgressBar;
    SharedPreferences sPref;
    /**
     * Null until the load callback delivers an ad. It is set back to null on a failed load and
     * right after each show, so one loaded ad is shown at most once per question.
     */
    private RewardedAd rewardedAd;

    /**
     * Opaque ARGB colours used for answer feedback and for the greyed hint button.
     */
    int greencolor = 0xff00ff00, redcolor = 0xffff0000, blackcolor = 0xff000000, graycolor = 0xff888888;
    /**
     * Most of these initial values are replaced in onCreate by Intent extras or saved preferences.
     * points is what the current question is worth: it starts at 5 and drops by one for each wrong
     * click and for a hint. After one miss and one hint, a right answer adds 3 to playerPoints.
     * levels counts questions reached, level selects which of the 20 questions is shown, and
     * secTimer is the delay in seconds before the next question.
     */
    int helpCount = 5, playerPoints = 0, points = 5, levels = 0, level = 0, id_level = 4, lifes = 5, secTimer = 2;
    /**
     * Used only to build the preferences key. saveHelp and loadHelp both turn it into a string the
     * same way, so they agree on the entry.
     */
    final Integer HELP_COUNT = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.films_4);

        // Fullscreen is applied after the layout is set, so the question screen hides the status
        // bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Загрузка рекламы
        RewardedAd.load(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
                    @Override
                    public void onAdLoaded(RewardedAd ad) {
                        // Kept for help_off, lifes_off and watch_video. Each question instance
                        // requests its own ad, because onCreate runs again for every question.
                        rewardedAd = ad;
                    }
                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        // With no ad, an empty hint count leads to help_off_end and zero lives
                        // lead to lifes_off_end.
                        rewardedAd = null;
                    }
                });

        answer = findViewById(R.id.answer);
        option1 = findViewById(R.id.option1);
        option2 = findViewById(R.id.option2);
        option3 = findViewById(R.id.option3);
        option4 = findViewById(R.id.option4);
        imageView1 = findViewById(R.id.imageView1);

        // MediaPlayer.create returns prepared players, so the listeners call start() on them
        // directly.
        AudioDownButton = MediaPlayer.create(this, R.raw.down_button);
        AudioRightAnswer = MediaPlayer.create(this, R.raw.right_answer);
        AudioWrongAnswer = MediaPlayer.create(this, R.raw.wrong_answer);
        AudioContextMenu = MediaPlayer.create(this, R.raw.context_menu);

        // anim8 plays on the hint button when a hint is used. anim10 and anim11 play one after the
        // other on the hint count label.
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
        Intent intent = getIntent();

        // The help string is shown at first, but its label is overwritten a few lines below once
        // the saved count is loaded.
        String text1 = intent.getStringExtra("help");
        help_count.setText(text1);

        // This value is replaced by loadHelp below. The stored preference, not the extra, decides
        // the hint count.
        helpCount = intent.getIntExtra("help2", 5);

        String text = intent.getStringExtra("name");
        allPoints.setText(text);

        // name2 is the numeric score that the right-answer branches add to. The name text is only
        // what allPoints shows until the first change.
        playerPoints = intent.getIntExtra("name2", 0);

        levels = intent.getIntExtra("name3", 0);

        level = intent.getIntExtra("name4", 0);

        // A missing id_level gives 0, which replaces the field's initial 4. The value is only
        // passed on to the next question or to Victory_films.
        id_level = intent.getIntExtra("id_level", 0);

        // Lives carry over between questions through this extra. A caller that omits it starts
        // with 5.
        lifes = intent.getIntExtra("lifes", 5);

        // name3 holds the number of questions already reached, so this increment counts the
        // current one.
        levels++;

        // Arriving with name3 = 20 makes levels 21, and the game ends at Victory_films with the
        // score text, the numeric score and id_level. Lives and hints are not passed there.
        if (levels == 21){
            Intent intent1 = new Intent(this, Victory_films.class);
            intent1.putExtra("name", allPoints.getText().toString());
            intent1.putExtra("name2", playerPoints);
            intent1.putExtra("id_level", id_level);
            startActivity(intent1);
            Films_4.this.finish();
        }

        // The saved hint count is loaded before the label and the grey colour are set, so both
        // reflect the stored value.
        loadHelp();
        help_count.setText(helpCount + "");

        if (helpCount == 0) help.setTextColor(graycolor);

        // Each question adds 5, so question 1 shows 5 and question 20 shows 100.
        levelProgressBar.setProgress(levels*5);

        // name4 is the previous question's number, so the increment picks the next one. A default
        // of 0 gives question 1, and a value of 20 wraps back to 1.
        level++;
        if (level > 20){
            level = 1;
        }
        // Each of the 20 branches sets the picture and four option labels for one question. The
        // right button for each question is fixed by the level lists in the option listeners
        // below, so changing a label here means checking those lists.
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

        // Option 1 is right for questions 1, 4, 7, 10 and 14 (the literal 01 is an octal int equal
        // to 1). The four option lists together cover questions 1 to 20 with no overlap, so each
        // question has exactly one right button.
        option1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View arg0) {

                // Кнопка 1
                if ((level == 01) || (level == 4) || (level == 7) || (level == 10) || (level == 14)) {
                    AudioRightAnswer.start();
                    answer.setText(R.string.right);
                    // Locking all options and the hint button on a right answer keeps the points
                    // from being added twice during the two-second wait.
                    option1.setClickable(false);
                    option2.setClickable(false);
                    option3.setClickable(false);
                    option4.setClickable(false);
                    help.setEnabled(false);
                    option1.setBackgroundColor(greencolor);
                    option1.setTextColor(blackcolor);
                    // Добавляем очки
                    playerPoints += points;
                    // This local shadows the field but finds the same view. The timer reads its
                    // text for the name extra.
                    TextView allPoints = findViewById(R.id.allPoints);
                    allPoints.setText("" + playerPoints);

                    // A secTimer of 2 gives 2000 ms. onTick does nothing, so only onFinish
                    // matters. The timer is stored in nextTimer so that back or quit can cancel
                    // it.
                    nextTimer = new CountDownTimer(secTimer*1000, 1000) {
                        public void onTick(long millisUntilFinished) {}
                        public void onFinish() {
                            // The next question is a new instance of this Activity, and everything
                            // it keeps travels in these extras. Hints are not sent, because the
                            // new instance reads the count that saveHelp has already written.
                            Intent intent = new Intent(Films_4.this, Films_4.class);
                            intent.putExtra("name", allPoints.getText().toString());
                            intent.putExtra("name2", playerPoints);
                            intent.putExtra("name3", levels);
                            intent.putExtra("name4", level);
                            intent.putExtra("id_level", id_level);
                            intent.putExtra("lifes", lifes);
                            startActivity(intent);
                            Films_4.this.finish();
                        }
                    }.start();
                } else {
                    // A wrong click locks only the pressed button, so the player can try the
                    // remaining ones in the same question.
                    AudioWrongAnswer.start();
                    answer.setText(R.string.wrong);
                    arg0.setClickable(false);
                    option1.setBackgroundColor(redcolor);
                    option1.setTextColor(blackcolor);

                    // Each miss lowers this question's reward. Starting from 5, two misses leave 3
                    // for the right answer. points belongs to this instance, so the next question
                    // starts at 5 again.
                    points--;

                    // Lives are decremented before Loss runs, so the third miss of a player with 3
                    // lives brings up a zero-lives dialog immediately.
                    lifes--;
                    Loss();
                }
            }
        });

        // Option 2 is right for questions 2, 3, 9, 15 and 19. Apart from this list and the button
        // it colours, the branches match option 1.
        option2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View arg0) {

                // Кнопка 2
                if ((level == 2) || (level == 3) || (level == 9) || (level == 15) || (level == 19)) {
                    AudioRightAnswer.start();
                    answer.setText(R.string.right);
                    option1.setClickable(false);
                    option2.setClickable(false);
                    option3.setClickable(false);
                    option4.setClickable(false);
                    help.setEnabled(false);
                    option2.setBackgroundColor(greencolor);
                    option2.setTextColor(blackcolor);
                    // Добавляем очки
                    playerPoints += points;
                    TextView allPoints = findViewById(R.id.allPoints);
                    allPoints.setText("" + playerPoints);

                    nextTimer = new CountDownTimer(secTimer*1000, 1000) {
                        public void onTick(long millisUntilFinished) {}
                        public void onFinish() {
                            Intent intent = new Intent(Films_4.this, Films_4.class);
                            intent.putExtra("name", allPoints.getText().toString());
                            intent.putExtra("name2", playerPoints);
                            intent.putExtra("name3", levels);
                            intent.putExtra("name4", level);
                            intent.putExtra("id_level", id_level);
                            intent.putExtra("lifes", lifes);
                            startActivity(intent);
                            Films_4.this.finish();
                        }
                    }.start();
                } else {
                    AudioWrongAnswer.start();
                    answer.setText(R.string.wrong);
                    arg0.setClickable(false);
                    option2.setBackgroundColor(redcolor);
                    option2.setTextColor(blackcolor);

                    points--;

                    lifes--;
                    Loss();
                }
            }
        });

        // Option 3 is right for questions 6, 12, 13, 17 and 20. Otherwise it behaves like option
        // 1.
        option3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View arg0) {

                // Кнопка 3
                if ((level == 6) || (level == 12) || (level == 13) || (level == 17) || (level == 20)) {
                    AudioRightAnswer.start();
                    answer.setText(R.string.right);
                    option1.setClickable(false);
                    option2.setClickable(false);
                    option3.setClickable(false);
                    option4.setClickable(false);
                    help.setEnabled(false);
                    option3.setBackgroundColor(greencolor);
                    option3.setTextColor(blackcolor);
                    // Добавляем очки
                    playerPoints += points;
                    TextView allPoints = findViewById(R.id.allPoints);
                    allPoints.setText("" + playerPoints);

                    nextTimer = new CountDownTimer(secTimer*1000, 1000) {
                        public void onTick(long millisUntilFinished) {}
                        public void onFinish() {
                            Intent intent = new Intent(Films_4.this, Films_4.class);
                            intent.putExtra("name", allPoints.getText().toString());
                            intent.putExtra("name2", playerPoints);
                            intent.putExtra("name3", levels);
                            intent.putExtra("name4", level);
                            intent.putExtra("id_level", id_level);
                            intent.putExtra("lifes", lifes);
                            startActivity(intent);
                            Films_4.this.finish();
                        }
                    }.start();
                } else {
                    AudioWrongAnswer.start();
                    answer.setText(R.string.wrong);
                    arg0.setClickable(false);
                    option3.setBackgroundColor(redcolor);
                    option3.setTextColor(blackcolor);

                    points--;

                    lifes--;
                    Loss();
                }
            }
        });

        // Option 4 is right for questions 5, 8, 11, 16 and 18. Otherwise it behaves like option 1.
        option4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View arg0) {

                // Кнопка 4
                if ((level == 5) || (level == 8) || (level == 11) || (level == 16) || (level == 18)) {
                    AudioRightAnswer.start();
                    answer.setText(R.string.right);
                    option1.setClickable(false);
                    option2.setClickable(false);
                    option3.setClickable(false);
                    option4.setClickable(false);
                    help.setEnabled(false);
                    option4.setBackgroundColor(greencolor);
                    option4.setTextColor(blackcolor);
                    // Добавляем очки
                    playerPoints += points;
                    TextView allPoints = findViewById(R.id.allPoints);
                    allPoints.setText("" + playerPoints);

                    nextTimer = new CountDownTimer(secTimer*1000, 1000) {
                        public void onTick(long millisUntilFinished) {}
                        public void onFinish() {
                            Intent intent = new Intent(Films_4.this, Films_4.class);
                            intent.putExtra("name", allPoints.getText().toString());
                            intent.putExtra("name2", playerPoints);
                            intent.putExtra("name3", levels);
                            intent.putExtra("name4", level);
                            intent.putExtra("id_level", id_level);
                            intent.putExtra("lifes", lifes);
                            startActivity(intent);
                            Films_4.this.finish();
                        }
                    }.start();
                } else {
                    AudioWrongAnswer.start();
                    answer.setText(R.string.wrong);
                    arg0.setClickable(false);
                    option4.setBackgroundColor(redcolor);
                    option4.setTextColor(blackcolor);

                    points--;

                    lifes--;
                    Loss();
                }
            }
        });

        // Помощь
        help.setOnClickListener(new View.OnClickListener() {
            // A hint needs a nonzero count. With none left, the player is offered an ad refill if
            // an ad has loaded; otherwise only a notice is shown.
            @Override
            public void onClick(View view) {
                if (helpCount != 0) {
                    AudioDownButton.start();
                    // For each question, the two buttons disabled and dimmed are both wrong ones.
                    // Checked across all 20 cases, the right button is never disabled, so two
                    // choices remain.
                    if (level == 1) {
                        option2.setClickable(false);
                        option4.setClickable(false);
                        option2.setAlpha(0.5f);
                        option4.setAlpha(0.5f);
                    }
                    if (level == 2) {
                        option1.setClickable(false);
                        option4.setClickable(false);
                        option1.setAlpha(0.5f);
                        option4.setAlpha(0.5f);
                    }
                    if (level == 3) {
                        option1.setClickable(false);
                        option3.setClickable(false);
                        option1.setAlpha(0.5f);
                        option3.setAlpha(0.5f);
                    }
                    if (level == 4) {
                        option3.setClickable(false);
                        option4.setClickable(false);
                        option3.setAlpha(0.5f);
                        option4.setAlpha(0.5f);
                    }
                    if (level == 5) {
                        option1.setClickable(false);
                        option2.setClickable(false);
                        option1.setAlpha(0.5f);
                        option2.setAlpha(0.5f);
                    }
                    if (level == 6) {
                        option2.setClickable(false);
                        option4.setClickable(false);
                        option2.setAlpha(0.5f);
                        option4.setAlpha(0.5f);
                    }
                    if (level == 7) {
                        option2.setClickable(false);
                        option3.setClickable(false);
                        option2.setAlpha(0.5f);
                        option3.setAlpha(0.5f);
                    }
                    if (level == 8) {
                        option2.setClickable(false);
                        option3.setClickable(false);
                        option2.setAlpha(0.5f);
                        option3.setAlpha(0.5f);
                    }
                    if (level == 9) {
                        option1.setClickable(false);
                        option3.setClickable(false);
                        option1.setAlpha(0.5f);
                        option3.setAlpha(0.5f);
                    }
                    if (level == 10) {
                        option3.setClickable(false);
                        option4.setClickable(false);
                        option3.setAlpha(0.5f);
                        option4.setAlpha(0.5f);
                    }
                    if (level == 11) {
                        option1.setClickable(false);
                        option2.setClickable(false);
                        option1.setAlpha(0.5f);
                        option2.setAlpha(0.5f);
                    }
                    if (level == 12) {
                        option1.setClickable(false);
                        option4.setClickable(false);
                        option1.setAlpha(0.5f);
                        option4.setAlpha(0.5f);
                    }
                    if (level == 13) {
                        option1.setClickable(false);
                        option2.setClickable(false);
                        option1.setAlpha(0.5f);
                        option2.setAlpha(0.5f);
                    }
                    if (level == 14) {
                        option2.setClickable(false);
                        option4.setClickable(false);
                        option2.setAlpha(0.5f);
                        option4.setAlpha(0.5f);
                    }
                    if (level == 15) {
                        option3.setClickable(false);
                        option4.setClickable(false);
                        option3.setAlpha(0.5f);
                        option4.setAlpha(0.5f);
                    }
                    if (level == 16) {
                        option1.setClickable(false);
                        option3.setClickable(false);
                        option1.setAlpha(0.5f);
                        option3.setAlpha(0.5f);
                    }
                    if (level == 17) {
                        option1.setClickable(false);
                        option4.setClickable(false);
                        option1.setAlpha(0.5f);
                        option4.setAlpha(0.5f);
                    }
                    if (level == 18) {
                        option2.setClickable(false);
                        option3.setClickable(false);
                        option2.setAlpha(0.5f);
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
                        option2.setClickable(false);
                        option1.setAlpha(0.5f);
                        option2.setAlpha(0.5f);
                    }
                    // Disabling the hint button limits a hint to one use per question. The next
                    // question's new instance gets a fresh, clickable button.
                    view.setClickable(false);
                    help.setTextColor(graycolor);
                    help.startAnimation(anim8);
                    // The decremented count is saved at once, so the next question's loadHelp
                    // reads it.
                    helpCount--;
                    saveHelp();
                    TextView helpCountTextView = findViewById(R.id.help_count);
                    helpCountTextView.setText("" + helpCount);
                    // The label plays anim10, and the listener starts anim11 when that ends, while
                    // the text already shows the new count.
                    help_count.startAnimation(anim10);
                    anim10.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {}
                        @Override
                        public void onAnimationEnd(Animation animation) {
                            help_count.startAnimation(anim11);
                        }
                        @Override
                        public void onAnimationRepeat(Animation animation) {}
                    });
                    // A hint also costs one point of this question's reward.
                    points--;
                } else if (rewardedAd != null) {
                    // help_off can refill the count from the loaded ad. help_off_end only tells
                    // the player that no hints remain.
                    help_off();
                } else if (rewardedAd == null) {
                    help_off_end();
                }
            }
        });
    }

    /**
     * super is not called, so Back does not close the screen by itself. The Activity stays open
     * until Yes is chosen in the quit dialog.
     */
    public void onBackPressed() {
        AudioContextMenu.start();
        openQuitDialog();
    }

    private void openQuitDialog() {
        AlertDialog.Builder quitDialog = new AlertDialog.Builder(this);
        quitDialog.setTitle(R.string.exit);
        // The positive slot holds No. It only plays the sound, and the dialog then closes on its
        // own.
        quitDialog.setPositiveButton(R.string.no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AudioDownButton.start();
            }
        });
        // Yes sits in the negative slot. It cancels any pending next-question timer and then
        // finishes without opening another screen.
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
    public void onClick(View view) {
        // Only the back button is registered with this listener. The option and hint buttons have
        // their own listeners.
        switch (view.getId()) {
            case R.id.back:
                AudioDownButton.start();
                Intent intent = new Intent(this, Levels_films.class);
                startActivity(intent);
                // Cancelling the timer stops a just-answered question from launching the next one
                // after the player returns to Levels_films.
                if (nextTimer != null) nextTimer.cancel();
                Films_4.this.finish();
                break;
        }
    }

    /**
     * Runs after each wrong answer, and again when an ad shown from watch_video is dismissed.
     */
    private void Loss() {
        // A dialog appears only when lives reach exactly zero. Which dialog depends on whether an
        // ad has finished loading and has not been shown yet at that moment.
        if ((lifes == 0) && (rewardedAd != null)) {
            lifes_off();
        }
        if ((lifes == 0) && (rewardedAd == null)) {
            lifes_off_end();
        }
    }

    // Жизней 0 и можно посмотреть рекламу
    public void lifes_off() {
        // Used when lives reach zero and an ad is loaded. The dialog cannot be cancelled, so the
        // player must choose restore, which opens watch_video, or end, which goes to
        // Victory_films.
        final AlertDialog.Builder alert = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
        alert.setTitle(R.string.lifes_ended)
                .setMessage(R.string.lifes_question_films)
                .setIcon(R.drawable.life)
                .setCancelable(false)
                .setNegativeButton(R.string.lifes_restore, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        AudioDownButton.start();
                        watch_video();
                        dialog.cancel();
                    }
                })
                .setPositiveButton(R.string.lifes_end, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        AudioDownButton.start();
                        dialog.cancel();
                        // Ending passes the same three extras as finishing all 20 questions: the
                        // score text, the numeric score and id_level.
                        Intent intent1 = new Intent(Films_4.this, Victory_films.class);
                        intent1.putExtra("name", allPoints.getText().toString());
                        intent1.putExtra("name2", playerPoints);
                        intent1.putExtra("id_level", id_level);
                        startActivity(intent1);
                        Films_4.this.finish();
                    }
                });
        AlertDialog alertDialog = alert.create();
        alertDialog.show();
        // getButton is called after show() because the dialog's buttons exist only once it is
        // shown.
        Button negative = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        negative.setBackgroundColor(Color.rgb(14, 47, 65));
        negative.setPadding(15, 5, 15, 5);
        negative.setBackground(getResources().getDrawable(R.drawable.bluebutton));
        Button positive = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        positive.setBackgroundColor(Color.rgb(14, 47, 65));
        positive.setPadding(15, 5, 15, 5);
        positive.setBackground(getResources().getDrawable(R.drawable.bluebutton));
    }

    // Жизней 0 и нельзя посмотреть рекламу
    public void lifes_off_end() {
        // The same ending as lifes_off, for when no ad is loaded. The only button leads to
        // Victory_films.
        final AlertDialog.Builder alert = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
        alert.setTitle(R.string.lifes_ended)
                .setMessage(R.string.lifes_question_films2)
                .setIcon(R.drawable.life)
                .setCancelable(false)
                .setPositiveButton(R.string.lifes_end, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        AudioDownButton.start();
                        dialog.cancel();
                        Intent intent1 = new Intent(Films_4.this, Victory_films.class);
                        intent1.putExtra("name", allPoints.getText().toString());
                        intent1.putExtra("name2", playerPoints);
                        intent1.putExtra("id_level", id_level);
                        startActivity(intent1);
                        Films_4.this.finish();
                    }
                });
        AlertDialog alertDialog = alert.create();
        alertDialog.show();
        Button positive = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        positive.setBackgroundColor(Color.rgb(14, 47, 65));
        positive.setPadding(15, 5, 15, 5);
        positive.setBackground(getResources().getDrawable(R.drawable.bluebutton));
    }

    // Просмотр рекламы
    public void watch_video() {
        // Confirms the ad before showing it. Yes in the negative slot shows the ad; No in the
        // positive slot ends the game.
        final AlertDialog.Builder alert = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
        alert.setTitle(R.string.lifes_ended)
                .setMessage(R.string.lifes_watch_video)
                .setIcon(R.drawable.life)
                .setCancelable(false)
                .setNegativeButton(R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        AudioDownButton.start();
                        // If the ad reference is null by now, Yes only closes this dialog and
                        // lives stay at zero.
                        if (rewardedAd != null) {
                            // Lives are set back to 5 only in the reward callback. When the ad is
                            // closed, Loss runs again, so without the reward the lives-ended
                            // dialog returns, without the ad offer since the shown ad is dropped.
                            rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    Loss();
                                }
                            });
                            rewardedAd.show(Films_4.this, rewardItem -> {
                                lifes = 5;
                            });
                            // No new ad is requested here. Only the next question's onCreate loads
                            // another one.
                            rewardedAd = null;
                        }
                        dialog.cancel();
                    }
                })
                .setPositiveButton(R.string.no, new DialogInterface.OnClickListener() {
                    // No ends the game the same way as the end button in lifes_off.
                    public void onClick(DialogInterface dialog, int id) {
                        AudioDownButton.start();
                        dialog.cancel();
                        Intent intent1 = new Intent(Films_4.this, Victory_films.class);
                        intent1.putExtra("name", allPoints.getText().toString());
                        intent1.putExtra("name2", playerPoints);
                        intent1.putExtra("id_level", id_level);
                        startActivity(intent1);
                        Films_4.this.finish();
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

    // Помощь 0 и можно посмотреть рекламу
    public void help_off() {
        // Used when the hint count is zero and an ad is loaded. Restore shows the ad, and No only
        // closes the dialog.
        final AlertDialog.Builder alert = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
        alert.setTitle(R.string.help_ended)
                .setMessage(R.string.help_question)
                .setIcon(R.drawable.help)
                .setCancelable(false)
                .setNegativeButton(R.string.help_restore, new DialogInterface.OnClickListener() {
                    // The hint button is not disabled on this path, so after a refill the player
                    // can use a hint in the same question.
                    public void onClick(DialogInterface dialog, int id) {
                        AudioDownButton.start();
                        if (rewardedAd != null) {
                            // The count is set to 5 in the reward callback, so the refill waits
                            // for the reward to be earned. The callback saves the new count at
                            // once and refreshes the label.
                            rewardedAd.show(Films_4.this, rewardItem -> {
                                helpCount = 5;
                                saveHelp();
                                help_count.setText(helpCount + "");
                            });
                            // Once the reference is cleared, pressing the hint button again with
                            // an empty count opens help_off_end, until the next question loads a
                            // new ad.
                            rewardedAd = null;
                        }
                        // This runs as soon as show() returns, so it sets the count from before
                        // the reward. The reward callback then updates the label again.
                        TextView helpCountTextView = findViewById(R.id.help_count);
                        helpCountTextView.setText("" + helpCount);
                        dialog.cancel();
                    }
                })
                .setPositiveButton(R.string.no, new DialogInterface.OnClickListener() {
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

    // Помощь 0 и нельзя посмотреть рекламу
    public void help_off_end() {
        // Used when no hints remain and no ad is loaded. It has a title but no message, and OK
        // only closes it.
        final AlertDialog.Builder alert = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
        alert.setTitle(R.string.help_ended)
                .setIcon(R.drawable.help)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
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

    // Сохранение
    private void saveHelp() {
        // Writes to the help_count preferences file under the key built from HELP_COUNT, the same
        // entry that loadHelp reads.
        sPref = getSharedPreferences("help_count", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putInt(String.valueOf(HELP_COUNT), helpCount);
        // commit() writes before returning, so the next question's loadHelp already sees the
        // saved count.
        ed.commit();
    }
    // Загрузка
    private void loadHelp() {
        // With nothing saved yet, the count starts at 5. The stored value replaces the help2 extra
        // read earlier in onCreate.
        sPref = getSharedPreferences("help_count", MODE_PRIVATE);
        helpCount = sPref.getInt(String.valueOf(HELP_COUNT), 5);
    }

    @Override
    protected void onDestroy() {
        // Each question creates its own four players in onCreate, and releasing them here keeps
        // finished questions from holding on to them.
        super.onDestroy();
        AudioDownButton.release();
        AudioRightAnswer.release();
        AudioWrongAnswer.release();
        AudioContextMenu.release();
    }
}
