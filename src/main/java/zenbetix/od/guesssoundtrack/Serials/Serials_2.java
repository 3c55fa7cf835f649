/*
 * Runs one question of a twenty-question soundtrack quiz: each instance plays a clip, shows a
 * picture and four answer buttons, and after a right answer relaunches itself two seconds later
 * with score, counters and lives carried in intent extras. Per-question state lives in fields that
 * onCreate reads from the incoming intent, the option and help listeners change, and the next
 * intent or the Victory_serials intent passes on. The hint count is kept in SharedPreferences
 * through saveHelp and loadHelp, so it carries over between instances. A rewarded ad loaded in
 * onCreate can refill lives or hints. stop_all_music is called before each exit and each ad, and
 * onDestroy releases the remaining players.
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

import zenbetix.od.guesssoundtrack.Levels_serials;
import zenbetix.od.guesssoundtrack.R;
import zenbetix.od.guesssoundtrack.Victory_serials;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * Serves as the click listener for the back button only; the answer buttons and the help button
 * get their own anonymous listeners in onCreate.
 */
public class Serials_2 extends Activity implements View.OnClickListener {
    TextView answer, allPoints;
    Button option1, option2, option3, option4;
    ImageView imageView1, imageHidden;
    ProgressBar levelProgressBar;
    Button back, help, help_count;
    CountDownTimer nextTimer;
    /**
     * The four effect players serve buttons, right and wrong answers and the menu, and live until
     * onDestroy releases them. The twenty track players are all created in onCreate, only the one
     * whose number equals level is started, and stop_all_music releases all twenty together.
     */
    MediaPlayer AudioRightAnswer, AudioWrongAnswer, AudioDownButton, AudioContextMenu, AudioSerialMusic_1, AudioSerialMusic_2, AudioSerialMusic_3, AudioSerialMusic_4, AudioSerialMusic_5, AudioSerialMusic_6, AudioSerialMusic_7,
            AudioSerialMusic_8, AudioSerialMusic_9, AudioSerialMusic_10, AudioSerialMusic_11, AudioSerialMusic_12, AudioSerialMusic_13, AudioSerialMusic_14,
            AudioSerialMusic_15, AudioSerialMusic_16, AudioSerialMusic_17, AudioSerialMusic_18, AudioSerialMusic_19, AudioSerialMusic_20;
    int greencolor = Color.GREEN;
    int redcolor = Color.RED;
    int blackcolor = Color.BLACK;
    int graycolor = Color.GRAY;
    /**
     * Hints left. The value read from the help2 extra is replaced by loadHelp, so the stored
     * preference is what counts, with 5 when nothing has been saved.
     */
    int helpCount = 5;
    /**
     * Running score for the whole run, passed on as name2 and shown in allPoints.
     */
    int playerPoints = 0;
    /**
     * Points this question is still worth. It starts at 5 in every new instance, and each wrong
     * answer or hint takes one off, so a right answer after one miss and one hint adds 3.
     */
    int points = 5;
    /**
     * Questions reached in this run. onCreate increments it, it drives the progress bar, and the
     * run ends when it reaches 21.
     */
    int levels = 0;
    /**
     * Which of the twenty questions is shown, 1 to 20 once onCreate wraps it. It selects the clip,
     * picture, option labels, right button and hint.
     */
    int level = 0;
    /**
     * Passed through unchanged to the next instance and to Victory_serials. onCreate replaces this
     * initial 2 with the intent value, or 0 if the extra is absent.
     */
    int id_level = 2;
    /**
     * Lives shared across questions through the lifes extra. Each wrong answer takes one, and
     * reaching 0 lets Loss open a lives dialog.
     */
    int lifes = 5;
    /**
     * Delay in seconds before the next question, so the timer runs for 2 * 1000 = 2000 ms.
     */
    int secTimer = 2;
    SharedPreferences sPref;
    /**
     * String.valueOf turns this into the preferences key in both saveHelp and loadHelp, so the two
     * always use the same key.
     */
    final Integer HELP_COUNT = null;
    // Set once the music players have been released
    boolean musicReleased = false;
    /**
     * Null until the load callback delivers an ad, after a failed load, and after the ad has been
     * shown once. The help and lives paths offer an ad only while it is non-null.
     */
    private RewardedAd rewardedAd;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.serials_2);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);


        // The rewarded ad loads asynchronously and its callbacks only set rewardedAd, so the quiz
        // runs whether or not an ad ever arrives. Each new instance starts its own load.
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(this, "ca-app-pub-0000000000000000/0000000000",
                adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Clearing it makes later help and lives checks fall back to the dialogs
                        // that offer no ad.
                        Serials_2.this.rewardedAd = null;

                    }

                    @Override
                    public void onAdLoaded(RewardedAd ad) {
                        Serials_2.this.rewardedAd = ad;
                    }
                });

        answer = findViewById(R.id.answer);
        option1 = findViewById(R.id.option1);
        option2 = findViewById(R.id.option2);
        option3 = findViewById(R.id.option3);
        option4 = findViewById(R.id.option4);
        imageView1 = findViewById(R.id.imageView1);
        imageHidden = findViewById(R.id.imageHidden);

        // The players are created before the levels check, so the early exit to the results screen
        // still has players for stop_all_music to release.
        AudioDownButton = MediaPlayer.create(this, R.raw.down_button);
        AudioRightAnswer = MediaPlayer.create(this, R.raw.right_answer);
        AudioWrongAnswer = MediaPlayer.create(this, R.raw.wrong_answer);
        AudioContextMenu = MediaPlayer.create(this, R.raw.context_menu);
        AudioSerialMusic_1 = MediaPlayer.create(this, R.raw.serial_music_21);
        AudioSerialMusic_2 = MediaPlayer.create(this, R.raw.serial_music_22);
        AudioSerialMusic_3 = MediaPlayer.create(this, R.raw.serial_music_23);
        AudioSerialMusic_4 = MediaPlayer.create(this, R.raw.serial_music_24);
        AudioSerialMusic_5 = MediaPlayer.create(this, R.raw.serial_music_25);
        AudioSerialMusic_6 = MediaPlayer.create(this, R.raw.serial_music_26);
        AudioSerialMusic_7 = MediaPlayer.create(this, R.raw.serial_music_27);
        AudioSerialMusic_8 = MediaPlayer.create(this, R.raw.serial_music_28);
        AudioSerialMusic_9 = MediaPlayer.create(this, R.raw.serial_music_29);
        AudioSerialMusic_10 = MediaPlayer.create(this, R.raw.serial_music_30);
        AudioSerialMusic_11 = MediaPlayer.create(this, R.raw.serial_music_31);
        AudioSerialMusic_12 = MediaPlayer.create(this, R.raw.serial_music_32);
        AudioSerialMusic_13 = MediaPlayer.create(this, R.raw.serial_music_33);
        AudioSerialMusic_14 = MediaPlayer.create(this, R.raw.serial_music_34);
        AudioSerialMusic_15 = MediaPlayer.create(this, R.raw.serial_music_35);
        AudioSerialMusic_16 = MediaPlayer.create(this, R.raw.serial_music_36);
        AudioSerialMusic_17 = MediaPlayer.create(this, R.raw.serial_music_37);
        AudioSerialMusic_18 = MediaPlayer.create(this, R.raw.serial_music_38);
        AudioSerialMusic_19 = MediaPlayer.create(this, R.raw.serial_music_39);
        AudioSerialMusic_20 = MediaPlayer.create(this, R.raw.serial_music_7);

        // anim8 flashes the help button when a hint is used. anim10 and anim11 are chained so the
        // hint count animates out and then back in.
        final Animation anim8 = AnimationUtils.loadAnimation(this, R.anim.button_alpha);
        final Animation anim10 = AnimationUtils.loadAnimation(this, R.anim.alpha_down_trans);
        final Animation anim11 = AnimationUtils.loadAnimation(this, R.anim.alpha_up_trans);

        levelProgressBar = findViewById(R.id.levelProgressBar);

        back = findViewById(R.id.back);
        // The activity's own onClick handles this button.
        back.setOnClickListener(this);

        help = findViewById(R.id.help);
        help_count = findViewById(R.id.help_count);
        allPoints = findViewById(R.id.allPoints);
        allPoints = findViewById(R.id.allPoints);

        // Unpacks what the previous instance or the caller sent. name and name2 carry the score as
        // text and as int, name3 is levels, and name4 is level.
        Intent intent = getIntent();
        // This text is shown only until the loaded hint count replaces it below.
        String text = intent.getStringExtra("help");
        help_count.setText(text);
        helpCount = intent.getIntExtra("help2", 5);
        String text1 = intent.getStringExtra("name");
        allPoints.setText(text1);
        playerPoints = intent.getIntExtra("name2", 0);
        levels = intent.getIntExtra("name3", 0);
        level = intent.getIntExtra("name4", 0);
        id_level = intent.getIntExtra("id_level", 0);
        lifes = intent.getIntExtra("lifes", 5);

        // Counts this question. A run starting from 0 shows its first question with levels 1, and
        // its twentieth with levels 20.
        levels++;

        // After twenty questions, the 21st instance goes straight to the results screen without
        // showing a question. It releases the unused players first and returns, so no listeners
        // are set.
        if (levels == 21) {
            Intent intent1 = new Intent(this, Victory_serials.class);
            stop_all_music();
            intent1.putExtra("name", allPoints.getText().toString());
            intent1.putExtra("name2", playerPoints);
            intent1.putExtra("id_level", id_level);
            startActivity(intent1);
            this.finish();
            return;
        }

        // Reads the stored hint count, overriding help2, and displays it.
        loadHelp();
        help_count.setText(helpCount + "");

        if (helpCount == 0) {
            // The button is only greyed. Its listener still runs, so at 0 hints it can offer the
            // ad dialog.
            help.setTextColor(graycolor);
        }

        // Five percent per question: levels 1 gives 5 and levels 20 gives 100.
        levelProgressBar.setProgress(5 * levels);

        // Moves to the next question and wraps after 20. A previous level of 20 becomes 1, and a
        // missing name4 extra (0) also starts at 1.
        level++;
        if (level > 20) {
            level = 1;
        }

        // Each block sets the picture and the four option labels and starts track N for level N.
        // Exactly one block runs, because level is 1 to 20 here.
        if (level == 1) {
            imageView1.setImageResource(R.drawable.serial_21);
            option1.setText(R.string.the_good_doctor);
            option2.setText(R.string.the_young_pope);
            option3.setText(R.string.sex_education);
            option4.setText(R.string.the_morning_show);
            AudioSerialMusic_1.start();
        }
        if (level == 2) {
            imageView1.setImageResource(R.drawable.serial_22);
            option1.setText(R.string.wild_angel);
            option2.setText(R.string.homeland);
            option3.setText(R.string.the_bridge);
            option4.setText(R.string.fleabag);
            AudioSerialMusic_2.start();
        }
        if (level == 3) {
            imageView1.setImageResource(R.drawable.serial_23);
            option1.setText(R.string.game_of_thrones);
            option2.setText(R.string.succession);
            option3.setText(R.string.xena_warrior_princess);
            option4.setText(R.string.the_boys);
            AudioSerialMusic_3.start();
        }
        if (level == 4) {
            imageView1.setImageResource(R.drawable.serial_24);
            option1.setText(R.string.the_knick);
            option2.setText(R.string.santa_barbara);
            option3.setText(R.string.big_little_lies);
            option4.setText(R.string.forever);
            AudioSerialMusic_4.start();
        }
        if (level == 5) {
            imageView1.setImageResource(R.drawable.serial_25);
            option1.setText(R.string.the_rookie);
            option2.setText(R.string.young_sheldon);
            option3.setText(R.string.american_horror_story);
            option4.setText(R.string.the_vampire_diaries);
            AudioSerialMusic_5.start();
        }
        if (level == 6) {
            imageView1.setImageResource(R.drawable.serial_26);
            option1.setText(R.string.scrubs);
            option2.setText(R.string.vikings);
            option3.setText(R.string.taboo);
            option4.setText(R.string.downton_abbey);
            AudioSerialMusic_6.start();
        }
        if (level == 7) {
            imageView1.setImageResource(R.drawable.serial_27);
            option1.setText(R.string.the_handmaids_tale);
            option2.setText(R.string.the_mandalorian);
            option3.setText(R.string.shameless);
            option4.setText(R.string.the_crown);
            AudioSerialMusic_7.start();
        }
        if (level == 8) {
            imageView1.setImageResource(R.drawable.serial_28);
            option1.setText(R.string.squid_game);
            option2.setText(R.string.westworld);
            option3.setText(R.string.the_blacklist);
            option4.setText(R.string.the_lord_of_the_rings_the_rings_of_power);
            AudioSerialMusic_8.start();
        }
        if (level == 9) {
            imageView1.setImageResource(R.drawable.serial_29);
            option1.setText(R.string.the_flash);
            option2.setText(R.string.the_peripheral);
            option3.setText(R.string.resident_alien);
            option4.setText(R.string.severance);
            AudioSerialMusic_9.start();
        }
        if (level == 10) {
            imageView1.setImageResource(R.drawable.serial_30);
            option1.setText(R.string.muhtesem_yuzyıl);
            option2.setText(R.string.from);
            option3.setText(R.string.succession);
            option4.setText(R.string.manifest);
            AudioSerialMusic_10.start();
        }
        if (level == 11) {
            imageView1.setImageResource(R.drawable.serial_31);
            option1.setText(R.string.lucifer);
            option2.setText(R.string.teen_wolf);
            option3.setText(R.string.see);
            option4.setText(R.string.legacies);
            AudioSerialMusic_11.start();
        }
        if (level == 12) {
            imageView1.setImageResource(R.drawable.serial_32);
            option1.setText(R.string.yellowstone);
            option2.setText(R.string.ozark);
            option3.setText(R.string.money_heist);
            option4.setText(R.string.the_100);
            AudioSerialMusic_12.start();
        }
        if (level == 13) {
            imageView1.setImageResource(R.drawable.serial_33);
            option1.setText(R.string.the_last_of_us);
            option2.setText(R.string.grimm);
            option3.setText(R.string.mayor_of_kingstown);
            option4.setText(R.string.euphoria);
            AudioSerialMusic_13.start();
        }
        if (level == 14) {
            imageView1.setImageResource(R.drawable.serial_34);
            option1.setText(R.string.the_sandman);
            option2.setText(R.string.elite);
            option3.setText(R.string.loki);
            option4.setText(R.string.one_piece);
            AudioSerialMusic_14.start();
        }
        if (level == 15) {
            imageView1.setImageResource(R.drawable.serial_35);
            option1.setText(R.string.the_100);
            option2.setText(R.string.the_last_kingdom);
            option3.setText(R.string.only_murders_in_the_building);
            option4.setText(R.string.upload);
            AudioSerialMusic_15.start();
        }
        if (level == 16) {
            imageView1.setImageResource(R.drawable.serial_36);
            option1.setText(R.string.arrow);
            option2.setText(R.string.true_detective);
            option3.setText(R.string.mr_robot);
            option4.setText(R.string.bates_motel);
            AudioSerialMusic_16.start();
        }
        if (level == 17) {
            imageView1.setImageResource(R.drawable.serial_37);
            option1.setText(R.string.narcos);
            option2.setText(R.string.elementary);
            option3.setText(R.string.dracula);
            option4.setText(R.string.stranger_things);
            AudioSerialMusic_17.start();
        }
        if (level == 18) {
            imageView1.setImageResource(R.drawable.serial_38);
            option1.setText(R.string.the_good_doctor);
            option2.setText(R.string.the_magicians);
            option3.setText(R.string.the_night_manager);
            option4.setText(R.string.black_sails);
            AudioSerialMusic_18.start();
        }
        if (level == 19) {
            imageView1.setImageResource(R.drawable.serial_39);
            option1.setText(R.string.riverdale);
            option2.setText(R.string.daredevil);
            option3.setText(R.string.agents_of_shield);
            option4.setText(R.string.eleven_twentytwo_sixty_three);
            AudioSerialMusic_19.start();
        }
        if (level == 20) {
            imageView1.setImageResource(R.drawable.serial_7);
            option1.setText(R.string.the_bridge);
            option2.setText(R.string.the_100);
            option3.setText(R.string.sherlock);
            option4.setText(R.string.mr_robot);
            AudioSerialMusic_20.start();
        }

        // Answer key: option1 is right for levels 2, 6, 13, 15 and 18. Together with the other
        // three listeners, each level from 1 to 20 is right on exactly one button.
        option1.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {
                if (level == 2 || level == 6 || level == 13 || level == 15 || level == 18) {
                    AudioRightAnswer.start();
                    imageHidden.setVisibility(View.INVISIBLE);
                    answer.setText(R.string.right);
                    // All four options and help are locked, so the score cannot be added twice and
                    // no hint can be used during the two-second wait.
                    option1.setClickable(false);
                    option2.setClickable(false);
                    option3.setClickable(false);
                    option4.setClickable(false);
                    help.setEnabled(false);
                    option1.setBackgroundColor(greencolor);
                    option1.setTextColor(blackcolor);
                    // Adds whatever this question is still worth, for example 5 on a first-try
                    // right answer.
                    playerPoints = playerPoints + points;
                    TextView textView = findViewById(R.id.allPoints);
                    textView.setText("" + playerPoints);

                    // The clip stops at once. The timer then opens a new instance of this activity
                    // carrying score, counters and lives, and finishes this one.
                    stop_all_music();
                    nextTimer = new CountDownTimer(secTimer * 1000, 1000) {
                        // Only onFinish matters; nothing happens on the one-second ticks.
                        public void onTick(long millisUntilFinished) {
                        }

                        public void onFinish() {
                            // help is not sent, because the next instance reads the hint count
                            // from preferences.
                            Intent intent = new Intent(Serials_2.this, Serials_2.class);
                            intent.putExtra("name", allPoints.getText().toString());
                            intent.putExtra("name2", playerPoints);
                            intent.putExtra("name3", levels);
                            intent.putExtra("name4", level);
                            intent.putExtra("id_level", id_level);
                            intent.putExtra("lifes", lifes);
                            startActivity(intent);

                            // Finishing here means each question replaces the last instead of
                            // piling up behind it.
                            Serials_2.this.finish();
                        }
                    }.start();
                } else {
                    // A miss disables only the pressed button, so the player can keep guessing. It
                    // costs one point of this question's value and one life, and Loss decides
                    // whether the lives dialog appears.
                    AudioWrongAnswer.start();
                    answer.setText(R.string.wrong);
                    v.setClickable(false);
                    option1.setBackgroundColor(redcolor);
                    option1.setTextColor(blackcolor);
                    points--;
                    // Lives are not reset per question, so misses add up over the whole run.
                    lifes--;
                    Loss();
                }
            }
        });
        // option2 is right for levels 1, 4, 8, 11, 16 and 19. Its right and wrong branches mirror
        // option1's.
        option2.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {
                if (level == 1 || level == 4 || level == 8 || level == 11 || level == 16 || level == 19) {
                    AudioRightAnswer.start();
                    imageHidden.setVisibility(View.INVISIBLE);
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
                    textView.setText("" + playerPoints);

                    stop_all_music();
                    nextTimer = new CountDownTimer(secTimer * 1000, 1000) {
                        public void onTick(long millisUntilFinished) {
                        }

                        public void onFinish() {
                            Intent intent = new Intent(Serials_2.this, Serials_2.class);
                            intent.putExtra("name", allPoints.getText().toString());
                            intent.putExtra("name2", playerPoints);
                            intent.putExtra("name3", levels);
                            intent.putExtra("name4", level);
                            intent.putExtra("id_level", id_level);
                            intent.putExtra("lifes", lifes);
                            startActivity(intent);

                            Serials_2.this.finish();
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
        // option3 is right for levels 3, 7, 10, 12 and 20.
        option3.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {
                if (level == 3 || level == 7 || level == 10 || level == 12 || level == 20) {
                    AudioRightAnswer.start();
                    imageHidden.setVisibility(View.INVISIBLE);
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
                    textView.setText("" + playerPoints);

                    stop_all_music();
                    nextTimer = new CountDownTimer(secTimer * 1000, 1000) {
                        public void onTick(long millisUntilFinished) {
                        }

                        public void onFinish() {
                            Intent intent = new Intent(Serials_2.this, Serials_2.class);
                            intent.putExtra("name", allPoints.getText().toString());
                            intent.putExtra("name2", playerPoints);
                            intent.putExtra("name3", levels);
                            intent.putExtra("name4", level);
                            intent.putExtra("id_level", id_level);
                            intent.putExtra("lifes", lifes);
                            startActivity(intent);

                            Serials_2.this.finish();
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
        // option4 is right for levels 5, 9, 14 and 17.
        option4.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {
                if (level == 5 || level == 9 || level == 14 || level == 17) {
                    AudioRightAnswer.start();
                    imageHidden.setVisibility(View.INVISIBLE);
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
                    textView.setText("" + playerPoints);

                    stop_all_music();
                    nextTimer = new CountDownTimer(secTimer * 1000, 1000) {
                        public void onTick(long millisUntilFinished) {
                        }

                        public void onFinish() {
                            Intent intent = new Intent(Serials_2.this, Serials_2.class);
                            intent.putExtra("name", allPoints.getText().toString());
                            intent.putExtra("name2", playerPoints);
                            intent.putExtra("name3", levels);
                            intent.putExtra("name4", level);
                            intent.putExtra("id_level", id_level);
                            intent.putExtra("lifes", lifes);
                            startActivity(intent);

                            Serials_2.this.finish();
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
        // A hint disables and dims the two options listed for the current level. Checked level by
        // level, it never disables the right one. For example, level 1 dims option3 and option4
        // and leaves the correct option2 beside option1.
        help.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // With hints left, one is spent. With none, the restore-by-ad dialog appears only
                // if an ad has loaded; otherwise a plain notice appears.
                if (helpCount != 0) {
                    AudioDownButton.start();

                    if (level == 1) {
                        option3.setClickable(false);
                        option4.setClickable(false);
                        option3.setAlpha(0.5f);
                        option4.setAlpha(0.5f);
                    }
                    if (level == 2) {
                        option2.setClickable(false);
                        option4.setClickable(false);
                        option2.setAlpha(0.5f);
                        option4.setAlpha(0.5f);
                    }
                    if (level == 3) {
                        option1.setClickable(false);
                        option4.setClickable(false);
                        option1.setAlpha(0.5f);
                        option4.setAlpha(0.5f);
                    }
                    if (level == 4) {
                        option1.setClickable(false);
                        option3.setClickable(false);
                        option1.setAlpha(0.5f);
                        option3.setAlpha(0.5f);
                    }
                    if (level == 5) {
                        option1.setClickable(false);
                        option2.setClickable(false);
                        option1.setAlpha(0.5f);
                        option2.setAlpha(0.5f);
                    }
                    if (level == 6) {
                        option3.setClickable(false);
                        option4.setClickable(false);
                        option3.setAlpha(0.5f);
                        option4.setAlpha(0.5f);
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
                        option1.setClickable(false);
                        option3.setClickable(false);
                        option1.setAlpha(0.5f);
                        option3.setAlpha(0.5f);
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
                        option2.setClickable(false);
                        option4.setClickable(false);
                        option2.setAlpha(0.5f);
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
                        option2.setClickable(false);
                        option1.setAlpha(0.5f);
                        option2.setAlpha(0.5f);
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
                        option2.setClickable(false);
                        option3.setClickable(false);
                        option2.setAlpha(0.5f);
                        option3.setAlpha(0.5f);
                    }
                    if (level == 18) {
                        option2.setClickable(false);
                        option4.setClickable(false);
                        option2.setAlpha(0.5f);
                        option4.setAlpha(0.5f);
                    }
                    if (level == 19) {
                        option1.setClickable(false);
                        option4.setClickable(false);
                        option1.setAlpha(0.5f);
                        option4.setAlpha(0.5f);
                    }
                    if (level == 20) {
                        option1.setClickable(false);
                        option4.setClickable(false);
                        option1.setAlpha(0.5f);
                        option4.setAlpha(0.5f);
                    }

                    // Makes the hint single-use per question. The next instance's help button
                    // starts clickable again.
                    v.setClickable(false);
                    help.setTextColor(graycolor);

                    help.startAnimation(anim8);

                    // Saved at once so the lower count carries into the next question and later
                    // runs, since every onCreate reads it through loadHelp.
                    helpCount--;
                    saveHelp();

                    TextView textView = findViewById(R.id.help_count);
                    textView.setText("" + helpCount);
                    help_count.startAnimation(anim10);
                    // The listener starts anim11 when anim10 ends, giving the out-then-in effect.
                    anim10.setAnimationListener(new Animation.AnimationListener() {
                        public void onAnimationStart(Animation animation) {
                        }

                        public void onAnimationRepeat(Animation animation) {
                        }

                        public void onAnimationEnd(Animation animation) {
                            help_count.startAnimation(anim11);
                        }
                    });
                    // A hint also lowers what this question is worth by one.
                    points--;
                } else {
                    // The two checks cannot both be true, so exactly one dialog opens.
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

    /**
     * System back does not leave directly; it asks first through the quit dialog.
     */
    @Override
    public void onBackPressed() {
        AudioContextMenu.start();
        openQuitDialog();
    }

    /**
     * The positive button, labelled no, only plays a sound and dismisses. The negative one,
     * labelled yes, releases the music, cancels any pending timer and finishes without opening
     * another screen.
     */
    private void openQuitDialog() {
        AlertDialog.Builder quitDialog = new AlertDialog.Builder(
                this);
        quitDialog.setTitle(R.string.exit);
        quitDialog.setPositiveButton(R.string.no, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                AudioDownButton.start();
            }
        });

        quitDialog.setNegativeButton(R.string.yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                AudioDownButton.start();
                stop_all_music();
                // Cancelling matters when a right answer has already started the timer; otherwise
                // onFinish would still launch the next question after this screen closed.
                if (nextTimer != null) nextTimer.cancel();
                finish();
            }
        });
        quitDialog.show();
    }

    /**
     * Returns to Levels_serials, releasing the track players and cancelling any pending
     * next-question timer first.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            AudioDownButton.start();
            stop_all_music();
            Intent intent = new Intent(this, Levels_serials.class);
            startActivity(intent);
            if (nextTimer != null) nextTimer.cancel();
            this.finish();
        }
    }

    /**
     * Acts only when lives reach exactly 0. With a loaded ad the player may restore lives;
     * otherwise only ending is offered. It is also called when a rewarded ad closes, which is how
     * an unrewarded viewing still ends the run.
     */
    private void Loss() {
        if (lifes == 0 && rewardedAd != null) {
            lifes_off();
        }
        if (lifes == 0 && rewardedAd == null) {
            lifes_off_end();
        }
    }

    /**
     * The dialog is non-cancelable, so the player must choose. Restore leads to the watch_video
     * confirmation. End sends the score and id_level to Victory_serials and finishes.
     */
    public void lifes_off() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
        builder.setTitle(R.string.lifes_ended)
                .setMessage(R.string.lifes_question_films)
                .setIcon(R.drawable.life)
                .setCancelable(false)
                .setNegativeButton(R.string.lifes_restore,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                AudioDownButton.start();
                                // The music is released before the confirmation, so the clip does
                                // not come back even if the player then declines.
                                stop_all_music();
                                watch_video();
                                dialog.cancel();
                            }
                        })

                .setPositiveButton(R.string.lifes_end,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                AudioDownButton.start();
                                stop_all_music();
                                dialog.cancel();
                                // The run ends here. Victory_serials gets the score text, the
                                // numeric score and id_level, but no lives or counters.
                                Intent intent = new Intent(Serials_2.this, Victory_serials.class);
                                intent.putExtra("name", allPoints.getText().toString());
                                intent.putExtra("name2", playerPoints);
                                intent.putExtra("id_level", id_level);
                                startActivity(intent);
                                Serials_2.this.finish();
                            }
                        });
        AlertDialog alert = builder.create();
        alert.show();
        // getButton is called after show, because the dialog's buttons exist only once it is
        // shown. The drawable set last is what the button keeps.
        Button button2 = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
        {
            button2.setBackgroundColor(Color.rgb(14, 47, 65));
            button2.setPadding(15, 5, 15, 5);
            button2.setBackground(getResources().getDrawable(R.drawable.bluebutton));
        }
        Button button3 = alert.getButton(DialogInterface.BUTTON_POSITIVE);
        {
            button3.setBackgroundColor(Color.rgb(14, 47, 65));
            button3.setPadding(15, 5, 15, 5);
            button3.setBackground(getResources().getDrawable(R.drawable.bluebutton));
        }
    }

    /**
     * The same dialog as lifes_off without the restore choice, used when no ad is loaded.
     */
    public void lifes_off_end() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
        builder.setTitle(R.string.lifes_ended)
                .setMessage(R.string.lifes_question_films2)
                .setIcon(R.drawable.life)
                .setCancelable(false)
                .setPositiveButton(R.string.lifes_end,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                AudioDownButton.start();
                                stop_all_music();
                                dialog.cancel();
                                Intent intent = new Intent(Serials_2.this, Victory_serials.class);
                                intent.putExtra("name", allPoints.getText().toString());
                                intent.putExtra("name2", playerPoints);
                                intent.putExtra("id_level", id_level);
                                startActivity(intent);
                                Serials_2.this.finish();
                            }
                        });
        AlertDialog alert = builder.create();
        alert.show();
        Button button3 = alert.getButton(DialogInterface.BUTTON_POSITIVE);
        {
            button3.setBackgroundColor(Color.rgb(14, 47, 65));
            button3.setPadding(15, 5, 15, 5);
            button3.setBackground(getResources().getDrawable(R.drawable.bluebutton));
        }
    }

    /**
     * A second confirmation before the ad plays. Answering no ends the run exactly as lifes_off's
     * end button does.
     */
    public void watch_video() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
        builder.setTitle(R.string.lifes_ended)
                .setMessage(R.string.lifes_watch_video)
                .setIcon(R.drawable.life)
                .setCancelable(false)
                .setNegativeButton(R.string.yes,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                AudioDownButton.start();
                                stop_all_music();
                                // If no ad is present, the dialog just closes and lives stay at 0.
                                if (rewardedAd != null) {
                                    // When the ad closes, Loss checks lives again. After a reward
                                    // lifes is 5 and nothing happens. Without one lifes is still
                                    // 0, and since rewardedAd is null by then, lifes_off_end
                                    // appears.
                                    rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                        @Override
                                        public void onAdDismissedFullScreenContent() {
                                            Loss();
                                        }
                                    });
                                    // The reward refills all five lives. The ad object is then
                                    // dropped because a rewarded ad can be shown only once.
                                    rewardedAd.show(Serials_2.this, (OnUserEarnedRewardListener) item -> {
                                        lifes = 5;
                                    });
                                    rewardedAd = null;
                                }
                                dialog.cancel();
                            }
                        })
                .setPositiveButton(R.string.no,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                AudioDownButton.start();
                                stop_all_music();
                                dialog.cancel();
                                Intent intent = new Intent(Serials_2.this, Victory_serials.class);
                                intent.putExtra("name", allPoints.getText().toString());
                                intent.putExtra("name2", playerPoints);
                                intent.putExtra("id_level", id_level);
                                startActivity(intent);
                                Serials_2.this.finish();
                            }
                        });
        AlertDialog alert = builder.create();
        alert.show();
        Button button2 = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
        {
            button2.setBackgroundColor(Color.rgb(14, 47, 65));
            button2.setPadding(15, 5, 15, 5);
            button2.setBackground(getResources().getDrawable(R.drawable.bluebutton));
        }
        Button button3 = alert.getButton(DialogInterface.BUTTON_POSITIVE);
        {
            button3.setBackgroundColor(Color.rgb(14, 47, 65));
            button3.setPadding(15, 5, 15, 5);
            button3.setBackground(getResources().getDrawable(R.drawable.bluebutton));
        }
    }

    /**
     * Offered when hints have run out and an ad is loaded. Restoring shows the ad, and on reward
     * the count goes back to 5, is saved and is displayed.
     */
    public void help_off() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
        builder.setTitle(R.string.help_ended)
                .setMessage(R.string.help_question)
                .setIcon(R.drawable.help)
                .setCancelable(false)
                .setNegativeButton(R.string.help_restore,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                AudioDownButton.start();
                                // This releases the track players, so the clip does not resume for
                                // this question after the ad.
                                stop_all_music();
                                if (rewardedAd != null) {
                                    // The reward listener runs later, when the user earns the
                                    // reward, so it updates both the stored and the shown count
                                    // itself.
                                    rewardedAd.show(Serials_2.this, (OnUserEarnedRewardListener) item -> {
                                        helpCount = 5;
                                        saveHelp();
                                        help_count.setText(helpCount + "");
                                    });
                                    rewardedAd = null;
                                }
                                // This runs right after show returns, so it displays the count
                                // from before any reward.
                                TextView textView = findViewById(R.id.help_count);
                                textView.setText("" + helpCount);
                                dialog.cancel();
                            }
                        })

                .setPositiveButton(R.string.no,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                AudioDownButton.start();
                                // Declining only closes the dialog; the question stays playable
                                // without a hint.
                                dialog.cancel();
                            }
                        });
        AlertDialog alert = builder.create();
        alert.show();
        Button button2 = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
        {
            button2.setBackgroundColor(Color.rgb(14, 47, 65));
            button2.setPadding(15, 5, 15, 5);
            button2.setBackground(getResources().getDrawable(R.drawable.bluebutton));
        }
        Button button3 = alert.getButton(DialogInterface.BUTTON_POSITIVE);
        {
            button3.setBackgroundColor(Color.rgb(14, 47, 65));
            button3.setPadding(15, 5, 15, 5);
            button3.setBackground(getResources().getDrawable(R.drawable.bluebutton));
        }
    }

    /**
     * A notice only; hints stay at 0 until a later question has a loaded ad.
     */
    public void help_off_end() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
        builder.setTitle(R.string.help_ended)
                .setIcon(R.drawable.help)
                .setCancelable(false)
                .setPositiveButton(R.string.ok,
                        new DialogInterface.OnClickListener() {
                            // Closing the notice leaves the music and the question untouched.
                            public void onClick(DialogInterface dialog, int id) {
                                AudioDownButton.start();
                                dialog.cancel();
                            }
                        });
        AlertDialog alert = builder.create();
        alert.show();
        Button button3 = alert.getButton(DialogInterface.BUTTON_POSITIVE);
        {
            button3.setBackgroundColor(Color.rgb(14, 47, 65));
            button3.setPadding(15, 5, 15, 5);
            button3.setBackground(getResources().getDrawable(R.drawable.bluebutton));
        }
    }

    /**
     * This stops and releases all twenty track players, not only the one that is playing. A
     * released MediaPlayer cannot be started or stopped again, so later calls return at once.
     */
    public void stop_all_music() {
        // Released players must not be stopped again
        if (musicReleased) {
            return;
        }
        // Setting the flag first means a second call, such as onDestroy after an exit path,
        // returns at once.
        musicReleased = true;
        AudioSerialMusic_1.stop();
        AudioSerialMusic_1.release();

        AudioSerialMusic_2.stop();
        AudioSerialMusic_2.release();

        AudioSerialMusic_3.stop();
        AudioSerialMusic_3.release();

        AudioSerialMusic_4.stop();
        AudioSerialMusic_4.release();

        AudioSerialMusic_5.stop();
        AudioSerialMusic_5.release();

        AudioSerialMusic_6.stop();
        AudioSerialMusic_6.release();

        AudioSerialMusic_7.stop();
        AudioSerialMusic_7.release();

        AudioSerialMusic_8.stop();
        AudioSerialMusic_8.release();

        AudioSerialMusic_9.stop();
        AudioSerialMusic_9.release();

        AudioSerialMusic_10.stop();
        AudioSerialMusic_10.release();

        AudioSerialMusic_11.stop();
        AudioSerialMusic_11.release();

        AudioSerialMusic_12.stop();
        AudioSerialMusic_12.release();

        AudioSerialMusic_13.stop();
        AudioSerialMusic_13.release();

        AudioSerialMusic_14.stop();
        AudioSerialMusic_14.release();

        AudioSerialMusic_15.stop();
        AudioSerialMusic_15.release();

        AudioSerialMusic_16.stop();
        AudioSerialMusic_16.release();

        AudioSerialMusic_17.stop();
        AudioSerialMusic_17.release();

        AudioSerialMusic_18.stop();
        AudioSerialMusic_18.release();

        AudioSerialMusic_19.stop();
        AudioSerialMusic_19.release();

        AudioSerialMusic_20.stop();
        AudioSerialMusic_20.release();
    }

    // HELP_COUNT is null, so the preference key is the string "null"
    private void saveHelp() {
        // The file name and key match loadHelp, so what is saved here is what the next onCreate
        // reads.
        sPref = getSharedPreferences("help_count", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putInt(String.valueOf(HELP_COUNT), helpCount);
        // commit writes synchronously, so the count is stored before the next question's instance
        // can call loadHelp.
        ed.commit();
    }

    private void loadHelp() {
        sPref = getSharedPreferences("help_count", MODE_PRIVATE);
        // Falls back to 5 when nothing has been saved yet, as on a first run.
        helpCount = sPref.getInt(String.valueOf(HELP_COUNT), 5);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Every finish path ends up here. stop_all_music returns early if it has already run, and
        // the effect players, which dialogs and buttons use until the end, are released only here.
        stop_all_music();
        AudioDownButton.release();
        AudioRightAnswer.release();
        AudioWrongAnswer.release();
        AudioContextMenu.release();
    }
}
