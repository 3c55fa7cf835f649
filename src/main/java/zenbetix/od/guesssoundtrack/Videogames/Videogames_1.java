/*
 * Runs one question of a twenty-question soundtrack quiz as an Android activity: onCreate reads
 * the run state from the launching Intent's extras, chooses the question by level, shows its
 * picture and four answer labels, and starts its track. A correct click adds the question's
 * remaining points and, after a two-second CountDownTimer, starts a new instance of this same
 * activity with updated extras. Each question is therefore its own instance, and state moves
 * forward only through extras and, for the hint count, through SharedPreferences. Wrong clicks and
 * hints lower the question's value, and wrong clicks also cost a life; running out of lives or
 * hints opens dialogs that may show a rewarded ad. Each path that leaves the activity calls
 * stop_all_music first, and onDestroy releases the remaining sound players.
 */
package zenbetix.od.guesssoundtrack.Videogames;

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

import zenbetix.od.guesssoundtrack.Levels_videogames;
import zenbetix.od.guesssoundtrack.R;
import zenbetix.od.guesssoundtrack.Victory_videogames;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * The activity itself is the click listener only for the back button; the answer and hint buttons
 * get their own anonymous listeners in onCreate.
 */
public class Videogames_1 extends Activity implements OnClickListener {

    int greencolor = Color.GREEN;
    int redcolor = Color.RED;
    int blackcolor = Color.BLACK;
    int graycolor = Color.GRAY;
    /**
     * Hints left. The value read from the extras is replaced by loadHelp in onCreate, so
     * SharedPreferences is what actually carries it from question to question. At 0 the hint
     * button is greyed and its click switches to the out-of-hints dialogs.
     */
    int helpCount = 5;
    /**
     * Running score of the whole run, received as extra name2 and passed on to the next question
     * and to the victory screen.
     */
    int playerPoints = 0;
    /**
     * What a correct answer is worth on this question. Each new instance starts it at 5, and every
     * wrong click and every hint takes 1 off, so one wrong click plus one hint before the right
     * answer adds 3 to playerPoints.
     */
    int points = 5;
    /**
     * Count of questions reached in this run. It arrives as name3, is incremented in onCreate,
     * drives the progress bar, and ends the run when it reaches 21.
     */
    int levels = 0;
    /**
     * Index of the question shown, from 1 to 20 after onCreate's increment and wrap. The setup
     * branches, the four answer listeners and the hint listener all branch on this value.
     */
    int level = 0;
    /**
     * Not used by the quiz logic here. It is read from the extras and forwarded unchanged to the
     * next question and to the victory screen.
     */
    int id_level = 1;
    /**
     * Lives carried across the run through the lifes extra, default 5. Only wrong clicks lower it,
     * and only the rewarded ad's reward callback raises it, back to 5.
     */
    int lifes = 5;
    /**
     * Delay in seconds between a correct answer and the next question. It is multiplied by 1000
     * for the CountDownTimer, which gives 2000 ms.
     */
    int secTimer = 2;
    // Used via String.valueOf as the preference key, which yields "null"
    final Integer HELP_COUNT = null;

    /**
     * Reassigned by both saveHelp and loadHelp to the same preferences file; nothing else reads
     * it.
     */
    SharedPreferences sPref;

    TextView answer;
    TextView allPoints;
    Button option1, option2, option3, option4, back, help;
    Button help_count;
    ImageView imageView1, imageHidden;

    ProgressBar levelProgressBar;

    /**
     * Kept so the back button and the quit dialog can cancel a pending move to the next question.
     * It stays null until a correct answer is given.
     */
    CountDownTimer nextTimer;
    /**
     * Short effect sounds. They are left out of stop_all_music and released only in onDestroy, so
     * they can still play in dialogs after the music has been released.
     */
    MediaPlayer AudioDownButton, AudioRightAnswer, AudioWrongAnswer, AudioContextMenu;
    /**
     * One track per question. All twenty are created in onCreate although only the one matching
     * level is started, and stop_all_music releases them together.
     */
    MediaPlayer AudioVideogameMusic_1, AudioVideogameMusic_2, AudioVideogameMusic_3, AudioVideogameMusic_4,
            AudioVideogameMusic_5, AudioVideogameMusic_6, AudioVideogameMusic_7, AudioVideogameMusic_8,
            AudioVideogameMusic_9, AudioVideogameMusic_10, AudioVideogameMusic_11, AudioVideogameMusic_12,
            AudioVideogameMusic_13, AudioVideogameMusic_14, AudioVideogameMusic_15, AudioVideogameMusic_16,
            AudioVideogameMusic_17, AudioVideogameMusic_18, AudioVideogameMusic_19, AudioVideogameMusic_20;

    // Set once the music players have been released
    private boolean musicReleased = false;

    /**
     * Set by the asynchronous load callback and set back to null right after it is shown, so each
     * instance shows at most one ad. While it is null, the out-of-lives and out-of-hints paths
     * fall back to dialogs that offer no ad.
     */
    private RewardedAd rewardedAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.videogames_1);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams. FLAG_FULLSCREEN);

        // Starts loading a rewarded ad in the background, and nothing waits for it. If lives or
        // hints run out before onAdLoaded fires, rewardedAd is still null and the dialogs without
        // an ad are used.
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest,
                new RewardedAdLoadCallback() {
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
        imageHidden = findViewById(R.id.imageHidden);

        // MediaPlayer.create returns players already prepared from raw resources, so the chosen
        // track can be started directly further down without a prepare step.
        AudioDownButton = MediaPlayer.create(this, R.raw.down_button);
        AudioRightAnswer = MediaPlayer.create(this, R.raw.right_answer);
        AudioWrongAnswer = MediaPlayer.create(this, R.raw.wrong_answer);
        AudioContextMenu = MediaPlayer.create(this, R.raw.context_menu);

        AudioVideogameMusic_1 = MediaPlayer.create(this, R.raw.game_music_1);
        AudioVideogameMusic_2 = MediaPlayer.create(this, R.raw.game_music_2);
        AudioVideogameMusic_3 = MediaPlayer.create(this, R.raw.game_music_3);
        AudioVideogameMusic_4 = MediaPlayer.create(this, R.raw.game_music_4);
        AudioVideogameMusic_5 = MediaPlayer.create(this, R.raw.game_music_5);
        AudioVideogameMusic_6 = MediaPlayer.create(this, R.raw.game_music_6);
        AudioVideogameMusic_7 = MediaPlayer.create(this, R.raw.game_music_7);
        AudioVideogameMusic_8 = MediaPlayer.create(this, R.raw.game_music_8);
        AudioVideogameMusic_9 = MediaPlayer.create(this, R.raw.game_music_9);
        AudioVideogameMusic_10 = MediaPlayer.create(this, R.raw.game_music_10);
        AudioVideogameMusic_11 = MediaPlayer.create(this, R.raw.game_music_11);
        AudioVideogameMusic_12 = MediaPlayer.create(this, R.raw.game_music_12);
        AudioVideogameMusic_13 = MediaPlayer.create(this, R.raw.game_music_13);
        AudioVideogameMusic_14 = MediaPlayer.create(this, R.raw.game_music_14);
        AudioVideogameMusic_15 = MediaPlayer.create(this, R.raw.game_music_15);
        AudioVideogameMusic_16 = MediaPlayer.create(this, R.raw.game_music_16);
        AudioVideogameMusic_17 = MediaPlayer.create(this, R.raw.game_music_17);
        AudioVideogameMusic_18 = MediaPlayer.create(this, R.raw.game_music_18);
        AudioVideogameMusic_19 = MediaPlayer.create(this, R.raw.game_music_19);
        AudioVideogameMusic_20 = MediaPlayer.create(this, R.raw.game_music_20);

        // anim8 fades the hint button when a hint is used. anim10 and anim11 are chained on the
        // hint counter label, with the second started when the first ends.
        final Animation anim8 = AnimationUtils.loadAnimation(this, R.anim.button_alpha);
        final Animation anim10 = AnimationUtils.loadAnimation(this, R.anim.alpha_down_trans);
        final Animation anim11 = AnimationUtils.loadAnimation(this, R.anim.alpha_up_trans);

        levelProgressBar = findViewById(R.id.levelProgressBar);

        // Only the back button uses the activity as its listener, and the onClick switch handles
        // R.id.back alone.
        back = findViewById(R.id.back);
        back.setOnClickListener(this);

        help = findViewById(R.id.help);

        help_count = findViewById(R.id.help_count);

        allPoints = findViewById(R.id.allPoints);

        allPoints = findViewById(R.id.allPoints);

        // Extras written by the previous question's timer. Missing int extras fall back to the
        // defaults given, so with none present the run starts at level 0, levels 0, 5 lives and 0
        // points.
        Intent i = getIntent();

        // This class's own next-question Intent does not put help or help2, so after the first
        // question these get their defaults. Both values are overwritten once loadHelp runs.
        String sum_help = i.getStringExtra("help");
        help_count.setText(sum_help);
        int int_help = i.getIntExtra("help2", 5);
        helpCount = int_help;

        // name carries the score as display text and name2 as an int. The label is set from the
        // text, while all arithmetic uses the int.
        String sum_variable = i.getStringExtra("name");
        allPoints.setText(sum_variable);
        int int_variable = i.getIntExtra("name2", 0);
        playerPoints = int_variable;

        // name3 and name4 are separate counters. name3 counts the questions reached in the run,
        // and name4 is the index of the last question shown.
        int int_variable2 = i.getIntExtra("name3", 0);
        levels = int_variable2;

        int int_variable3 = i.getIntExtra("name4", 0);
        level = int_variable3;

        // The field's initial 1 is always overwritten here, and it becomes 0 when the extra is
        // absent.
        int int_variable4 = i.getIntExtra("id_level", 0);
        id_level = int_variable4;

        int int_level = i.getIntExtra("lifes", 5);
        lifes = int_level;

        // Counts this question. With the default name3 of 0, the first question makes it 1, twenty
        // questions take it to 20, and the next instance sees 21.
        levels++;
        // Reaching 21 means all twenty questions of the run are done. The score goes to the
        // victory screen and onCreate returns before any track starts or any listener is set.
        // stop_all_music still runs because all twenty players were already created above.
        if (levels == 21) {
            Intent intent = new Intent(Videogames_1.this, Victory_videogames.class);
            stop_all_music();
            intent.putExtra("name", allPoints.getText().toString());
            intent.putExtra("name2", playerPoints);
            intent.putExtra("id_level", id_level);
            startActivity(intent);
            finish();
            return;
        }

        // The stored hint count replaces the extra read earlier. When nothing has been stored yet,
        // it defaults to 5.
        loadHelp();
        help_count.setText(helpCount + "");
        // Only the text is greyed. The button stays clickable, so a tap with no hints left can
        // still offer the ad or show the out-of-hints notice.
        if (helpCount == 0) {
            help.setTextColor(graycolor);
        }

        // Each question adds 5 to the bar, so levels 3 gives 15 and levels 20 gives 100.
        levelProgressBar.setProgress(levels * 5);

        // Advances to the next question and wraps after 20. A run that arrives with name4 = 15
        // shows questions 16 to 20 and then 1 to 15. levels, not level, decides when the run ends.
        level++;
        if (level > 20){level = 1;}

        // Each branch sets the picture and the four answer labels and starts that question's
        // track. Which label is correct is not stored here; it is hard-coded in the option
        // listeners below, so editing a branch means checking those lists and the hint lists too.
        if (level == 1) {
            imageView1.setImageResource(R.drawable.game_1);
            option1.setText(R.string.minecraft);
            option2.setText(R.string.the_last_of_us_game);
            option3.setText(R.string.super_mario);
            option4.setText(R.string.world_of_warcraft);
            AudioVideogameMusic_1.start();
        }
        if (level == 2) {
            imageView1.setImageResource(R.drawable.game_2);
            option1.setText(R.string.angry_birds_game);
            option2.setText(R.string.limbo);
            option3.setText(R.string.the_sims);
            option4.setText(R.string.forza_horizon);
            AudioVideogameMusic_2.start();
        }
        if (level == 3) {
            imageView1.setImageResource(R.drawable.game_3);
            option1.setText(R.string.mario_cart);
            option2.setText(R.string.portal_2);
            option3.setText(R.string.journey);
            option4.setText(R.string.tetris);
            AudioVideogameMusic_3.start();
        }
        if (level == 4) {
            imageView1.setImageResource(R.drawable.game_4);
            option1.setText(R.string.homescapes);
            option2.setText(R.string.super_mario_run);
            option3.setText(R.string.subway_surfers);
            option4.setText(R.string.minecraft);
            AudioVideogameMusic_4.start();
        }
        if (level == 5) {
            imageView1.setImageResource(R.drawable.game_5);
            option1.setText(R.string.simsity);
            option2.setText(R.string.the_sims_4);
            option3.setText(R.string.truck_simulator);
            option4.setText(R.string.cities_skylines);
            AudioVideogameMusic_5.start();
        }
        if (level == 6) {
            imageView1.setImageResource(R.drawable.game_6);
            option1.setText(R.string.stardew_valley);
            option2.setText(R.string.hades);
            option3.setText(R.string.little_nightmares);
            option4.setText(R.string.hollow_knight_silksong);
            AudioVideogameMusic_6.start();
        }
        if (level == 7) {
            imageView1.setImageResource(R.drawable.game_7);
            option1.setText(R.string.gta_san_andreas);
            option2.setText(R.string.just_cause_2);
            option3.setText(R.string.assassins_creed_mirage);
            option4.setText(R.string.far_cry_6);
            AudioVideogameMusic_7.start();
        }
        if (level == 8) {
            imageView1.setImageResource(R.drawable.game_8);
            option1.setText(R.string.call_of_duty_black_ops_4);
            option2.setText(R.string.counter_strike_go);
            option3.setText(R.string.call_of_duty_modern_warfare);
            option4.setText(R.string.counter_strike_source);
            AudioVideogameMusic_8.start();
        }
        if (level == 9) {
            imageView1.setImageResource(R.drawable.game_9);
            option1.setText(R.string.the_crew_2);
            option2.setText(R.string.forza_horizon_4);
            option3.setText(R.string.nfs_underground);
            option4.setText(R.string.trackmania);
            AudioVideogameMusic_9.start();
        }
        if (level == 10) {
            imageView1.setImageResource(R.drawable.game_10);
            option1.setText(R.string.metro_exodus);
            option2.setText(R.string.stalcraft);
            option3.setText(R.string.stalker_clear_sky);
            option4.setText(R.string.oblivion_lost);
            AudioVideogameMusic_10.start();
        }
        if (level == 11) {
            imageView1.setImageResource(R.drawable.game_11);
            option1.setText(R.string.cyberpunk_2077);
            option2.setText(R.string.alanwake_2);
            option3.setText(R.string.starfield);
            option4.setText(R.string.red_dead_redemption_2);
            AudioVideogameMusic_11.start();
        }
        if (level == 12) {
            imageView1.setImageResource(R.drawable.game_12);
            option1.setText(R.string.bioshock_infinite);
            option2.setText(R.string.metro_last_light);
            option3.setText(R.string.battlefield_1);
            option4.setText(R.string.crysis_3);
            AudioVideogameMusic_12.start();
        }
        if (level == 13) {
            imageView1.setImageResource(R.drawable.game_13);
            option1.setText(R.string.spyro_the_dragon);
            option2.setText(R.string.super_mario);
            option3.setText(R.string.rayman);
            option4.setText(R.string.crash_bandicoot);
            AudioVideogameMusic_13.start();
        }
        if (level == 14) {
            imageView1.setImageResource(R.drawable.game_14);
            option1.setText(R.string.overwatch);
            option2.setText(R.string.counter_strike_2);
            option3.setText(R.string.team_fortress_2);
            option4.setText(R.string.garrys_mod);
            AudioVideogameMusic_14.start();
        }
        if (level == 15) {
            imageView1.setImageResource(R.drawable.game_15);
            option1.setText(R.string.abzu);
            option2.setText(R.string.subnautica);
            option3.setText(R.string.the_long_dark);
            option4.setText(R.string.terraria);
            AudioVideogameMusic_15.start();
        }
        if (level == 16) {
            imageView1.setImageResource(R.drawable.game_16);
            option1.setText(R.string.among_us);
            option2.setText(R.string.goose_goose_duck);
            option3.setText(R.string.fall_guys);
            option4.setText(R.string.five_nights_at_freddys);
            AudioVideogameMusic_16.start();
        }
        if (level == 17) {
            imageView1.setImageResource(R.drawable.game_17);
            option1.setText(R.string.half_life_2);
            option2.setText(R.string.the_room);
            option3.setText(R.string.portal);
            option4.setText(R.string.antichamber);
            AudioVideogameMusic_17.start();
        }
        if (level == 18) {
            imageView1.setImageResource(R.drawable.game_18);
            option1.setText(R.string.goose_goose_duck);
            option2.setText(R.string.fall_guys);
            option3.setText(R.string.lethal_company);
            option4.setText(R.string.among_us);
            AudioVideogameMusic_18.start();
        }
        if (level == 19) {
            imageView1.setImageResource(R.drawable.game_19);
            option1.setText(R.string.tekken_8);
            option2.setText(R.string.mortal_kombat_1);
            option3.setText(R.string.yakuza_5);
            option4.setText(R.string.street_fighter_6);
            AudioVideogameMusic_19.start();
        }
        if (level == 20) {
            imageView1.setImageResource(R.drawable.game_20);
            option1.setText(R.string.days_gone);
            option2.setText(R.string.uncharted_the_lost_legacy);
            option3.setText(R.string.cod_of_war);
            option4.setText(R.string.the_last_of_us_game);
            AudioVideogameMusic_20.start();
        }

        // The four option listeners share one shape and differ only in their level list and the
        // button they colour. A correct click locks every option and the hint button, then
        // schedules the next question. A wrong click locks only the clicked button.
        option1.setOnClickListener(new OnClickListener() {
            public void onClick(final View v) {
                // option1 is correct for levels 2, 7, 11 and 16. Together, the four listeners'
                // lists give exactly one correct option to each level from 1 to 20.
                if (level == 2 || level == 7 || level == 11 || level == 16) {
                    AudioRightAnswer.start();
                    imageHidden.setVisibility(View.INVISIBLE);
                    answer.setText(R.string.right);
                    // Locking all options and the hint button stops a second answer from scoring
                    // again, and stops a hint from spending points, while the timer is still
                    // running.
                    option1.setClickable(false);
                    option2.setClickable(false);
                    option3.setClickable(false);
                    option4.setClickable(false);
                    help.setEnabled(false);
                    option1.setBackgroundColor(greencolor);
                    option1.setTextColor(blackcolor);
                    // Adds whatever is left of points after wrong clicks and hints; for example,
                    // two misses leave 5 - 2 = 3.
                    playerPoints += points;
                    allPoints = findViewById(R.id.allPoints);
                    allPoints.setText("" + playerPoints);

                    // Music stops as soon as the answer is right. After this call the track
                    // players are released and cannot be restarted in this instance.
                    stop_all_music();

                    // Waits secTimer seconds so the result stays visible, then starts a new
                    // instance of this activity. onTick is empty; only onFinish has an effect.
                    nextTimer = new CountDownTimer(secTimer * 1000, 1000) {
                        public void onFinish() {
                            // Passes the updated score, levels and level so that the next onCreate
                            // advances both counters. lifes is passed as it stands, and the hint
                            // count travels through SharedPreferences instead of an extra.
                            Intent intent = new Intent(Videogames_1.this, Videogames_1.class);
                            intent.putExtra("name", allPoints.getText().toString());
                            intent.putExtra("name2", playerPoints);
                            intent.putExtra("name3", levels);
                            intent.putExtra("name4", level);
                            intent.putExtra("id_level", id_level);
                            intent.putExtra("lifes", lifes);
                            startActivity(intent);
                            // Finishing this instance keeps the answered question from staying
                            // behind the new one.
                            finish();
                        }
                        public void onTick(long millisUntilFinished) {}
                    }.start();
                } else {
                    AudioWrongAnswer.start();
                    answer.setText(R.string.wrong);
                    // Only the clicked button is locked, so the player can keep guessing among the
                    // rest. Each miss costs one life and one point of this question's value.
                    v.setClickable(false);
                    option1.setBackgroundColor(redcolor);
                    option1.setTextColor(blackcolor);
                    // After three misses and one hint, the correct option adds just 1 to the
                    // score.
                    points--;
                    lifes--;
                    // Loss does nothing unless this miss has just brought lives to 0.
                    Loss();
                }
            }
        });

        // Same handling as option1. option2 is correct for levels 5, 8, 12, 15 and 18.
        option2.setOnClickListener(new OnClickListener() {
            public void onClick(final View v) {
                if (level == 5 || level == 8 || level == 12 || level == 15 || level == 18) {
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
                    playerPoints += points;
                    allPoints = findViewById(R.id.allPoints);
                    allPoints.setText("" + playerPoints);

                    stop_all_music();

                    nextTimer = new CountDownTimer(secTimer * 1000, 1000) {
                        public void onFinish() {
                            Intent intent = new Intent(Videogames_1.this, Videogames_1.class);
                            intent.putExtra("name", allPoints.getText().toString());
                            intent.putExtra("name2", playerPoints);
                            intent.putExtra("name3", levels);
                            intent.putExtra("name4", level);
                            intent.putExtra("id_level", id_level);
                            intent.putExtra("lifes", lifes);
                            startActivity(intent);
                            finish();
                        }
                        public void onTick(long millisUntilFinished) {}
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

        // Same handling as option1. option3 is correct for levels 1, 4, 9, 10, 14, 17 and 19.
        option3.setOnClickListener(new OnClickListener() {
            public void onClick(final View v) {
                if (level == 1 || level == 4 || level == 9 || level == 10 || level == 14 || level == 17 || level == 19) {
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
                    playerPoints += points;
                    allPoints = findViewById(R.id.allPoints);
                    allPoints.setText("" + playerPoints);

                    stop_all_music();

                    nextTimer = new CountDownTimer(secTimer * 1000, 1000) {
                        public void onFinish() {
                            Intent intent = new Intent(Videogames_1.this, Videogames_1.class);
                            intent.putExtra("name", allPoints.getText().toString());
                            intent.putExtra("name2", playerPoints);
                            intent.putExtra("name3", levels);
                            intent.putExtra("name4", level);
                            intent.putExtra("id_level", id_level);
                            intent.putExtra("lifes", lifes);
                            startActivity(intent);
                            finish();
                        }
                        public void onTick(long millisUntilFinished) {}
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

        // Same handling as option1. option4 is correct for levels 3, 6, 13 and 20.
        option4.setOnClickListener(new OnClickListener() {
            public void onClick(final View v) {
                if (level == 3 || level == 6 || level == 13 || level == 20) {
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
                    playerPoints += points;
                    allPoints = findViewById(R.id.allPoints);
                    allPoints.setText("" + playerPoints);

                    stop_all_music();

                    nextTimer = new CountDownTimer(secTimer * 1000, 1000) {
                        public void onFinish() {
                            Intent intent = new Intent(Videogames_1.this, Videogames_1.class);
                            intent.putExtra("name", allPoints.getText().toString());
                            intent.putExtra("name2", playerPoints);
                            intent.putExtra("name3", levels);
                            intent.putExtra("name4", level);
                            intent.putExtra("id_level", id_level);
                            intent.putExtra("lifes", lifes);
                            startActivity(intent);
                            finish();
                        }
                        public void onTick(long millisUntilFinished) {}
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

        // Hint: disable two wrong options for the current level
        help.setOnClickListener(new OnClickListener() {
            // For each level, the two options locked here differ from the one the answer listeners
            // accept. Keeping these lists in step with those level lists is required, or a hint
            // could lock the right answer.
            public void onClick(final View v) {
                // A count of 0 goes to the else branch. The hint button is locked only after one
                // use per question, never because of the count.
                if (helpCount != 0) {
                    AudioDownButton.start();

                    // For example, level 1 accepts option3, so options 1 and 2 are locked here and
                    // options 3 and 4 remain.
                    if (level == 1) {
                        option1.setClickable(false);
                        option2.setClickable(false);
                        option1.setAlpha(.5f);
                        option2.setAlpha(.5f);
                    }

                    if (level == 2) {
                        option2.setClickable(false);
                        option3.setClickable(false);
                        option2.setAlpha(.5f);
                        option3.setAlpha(.5f);
                    }

                    if (level == 3) {
                        option1.setClickable(false);
                        option3.setClickable(false);
                        option1.setAlpha(.5f);
                        option3.setAlpha(.5f);
                    }

                    if (level == 4) {
                        option1.setClickable(false);
                        option4.setClickable(false);
                        option1.setAlpha(.5f);
                        option4.setAlpha(.5f);
                    }

                    if (level == 5) {
                        option3.setClickable(false);
                        option4.setClickable(false);
                        option3.setAlpha(.5f);
                        option4.setAlpha(.5f);
                    }

                    if (level == 6) {
                        option1.setClickable(false);
                        option2.setClickable(false);
                        option1.setAlpha(.5f);
                        option2.setAlpha(.5f);
                    }

                    if (level == 7) {
                        option2.setClickable(false);
                        option4.setClickable(false);
                        option2.setAlpha(.5f);
                        option4.setAlpha(.5f);
                    }

                    if (level == 8) {
                        option1.setClickable(false);
                        option4.setClickable(false);
                        option1.setAlpha(.5f);
                        option4.setAlpha(.5f);
                    }

                    if (level == 9) {
                        option2.setClickable(false);
                        option4.setClickable(false);
                        option2.setAlpha(.5f);
                        option4.setAlpha(.5f);
                    }

                    if (level == 10) {
                        option1.setClickable(false);
                        option2.setClickable(false);
                        option1.setAlpha(.5f);
                        option2.setAlpha(.5f);
                    }

                    if (level == 11) {
                        option3.setClickable(false);
                        option4.setClickable(false);
                        option3.setAlpha(.5f);
                        option4.setAlpha(.5f);
                    }

                    if (level == 12) {
                        option1.setClickable(false);
                        option3.setClickable(false);
                        option1.setAlpha(.5f);
                        option3.setAlpha(.5f);
                    }

                    if (level == 13) {
                        option2.setClickable(false);
                        option3.setClickable(false);
                        option2.setAlpha(.5f);
                        option3.setAlpha(.5f);
                    }

                    if (level == 14) {
                        option2.setClickable(false);
                        option4.setClickable(false);
                        option2.setAlpha(.5f);
                        option4.setAlpha(.5f);
                    }

                    if (level == 15) {
                        option1.setClickable(false);
                        option4.setClickable(false);
                        option1.setAlpha(.5f);
                        option4.setAlpha(.5f);
                    }

                    if (level == 16) {
                        option2.setClickable(false);
                        option3.setClickable(false);
                        option2.setAlpha(.5f);
                        option3.setAlpha(.5f);
                    }

                    if (level == 17) {
                        option1.setClickable(false);
                        option4.setClickable(false);
                        option1.setAlpha(.5f);
                        option4.setAlpha(.5f);
                    }

                    if (level == 18) {
                        option1.setClickable(false);
                        option3.setClickable(false);
                        option1.setAlpha(.5f);
                        option3.setAlpha(.5f);
                    }

                    if (level == 19) {
                        option1.setClickable(false);
                        option2.setClickable(false);
                        option1.setAlpha(.5f);
                        option2.setAlpha(.5f);
                    }

                    if (level == 20) {
                        option2.setClickable(false);
                        option3.setClickable(false);
                        option2.setAlpha(.5f);
                        option3.setAlpha(.5f);
                    }


                    // Locking the hint button limits it to one use per question; a correct answer
                    // locks it as well.
                    v.setClickable(false);
                    help.setTextColor(graycolor);
                    help.startAnimation(anim8);
                    // Spends one hint and saves it at once, so the next question's loadHelp sees
                    // the new count even though no extra carries it.
                    helpCount = helpCount - 1;
                    saveHelp();
                    help_count = findViewById(R.id.help_count);
                    help_count.setText("" + helpCount);
                    help_count.startAnimation(anim10);
                    // The listener is attached after startAnimation, but it fires only when the
                    // animation ends on the same main thread, so anim11 still follows anim10.
                    anim10.setAnimationListener(new Animation.AnimationListener() {
                        public void onAnimationStart(Animation anim) {}
                        public void onAnimationRepeat(Animation anim) {}
                        public void onAnimationEnd(Animation anim) {
                            help_count.startAnimation(anim11);
                        }
                    });
                    // A hint lowers this question's value by one, the same as a miss, but costs no
                    // life.
                    points--;

                } else {
                    // With no hints left, the choice depends on whether an ad has finished
                    // loading: help_off offers one, and help_off_end only informs. Neither call
                    // changes rewardedAd before returning, so only one of the two dialogs opens.
                    if (rewardedAd != null) {help_off();}
                    if (rewardedAd == null) {help_off_end();}
                }
            }
        });
    }

    /**
     * The back key does not leave directly. It plays a sound and asks for confirmation first.
     */
    public void onBackPressed() {
        AudioContextMenu.start();
        openQuitDialog();
    }

    /**
     * The buttons are placed as follows: the positive slot carries the no label and only closes
     * the dialog with the music still playing. The negative slot's yes stops the music, cancels
     * any pending next-question timer and finishes without opening another screen.
     */
    private void openQuitDialog() {
        AlertDialog.Builder quitDialog = new AlertDialog.Builder(Videogames_1.this);
        quitDialog.setTitle(R.string.exit);
        quitDialog.setPositiveButton(R.string.no, (dialog, which) -> {
            AudioDownButton.start();
        });
        quitDialog.setNegativeButton(R.string.yes, (dialog, which) -> {
            AudioDownButton.start();
            stop_all_music();
            // A timer started by a correct answer would otherwise still fire onFinish and start
            // the next question after the player has quit.
            if (nextTimer != null) nextTimer.cancel();
            finish();
        });
        quitDialog.show();
    }

    /**
     * Unlike the back key, this button leaves at once and returns to the level list.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back: {
                AudioDownButton.start();
                stop_all_music();
                Intent i = new Intent(this, Levels_videogames.class);
                startActivity(i);
                // Cancelled for the same reason as in the quit dialog: a pending timer must not
                // launch another question after the screen has been left.
                if (nextTimer != null) nextTimer.cancel();
                finish();
                break;
            }
        }
    }

    /**
     * Called after every wrong answer and when the rewarded ad is closed, and does nothing until
     * lives reach 0. At that point it offers lives for an ad if one is loaded and not yet shown;
     * otherwise it can only end the run.
     */
    private void Loss() {
        // At most one of these branches runs. With lives above 0 neither runs, and play continues
        // on the same question.
        if (lifes == 0 && rewardedAd != null) {
            lifes_off();
        }

        if (lifes == 0 && rewardedAd == null) {
            lifes_off_end();
        }

    }

    /**
     * Out-of-lives dialog used while an ad is loaded. setCancelable(false) rules out the back key
     * and outside taps, so the player must choose: restore leads to the watch_video confirmation,
     * and end sends the current score to the victory screen.
     */
    public void lifes_off() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
        builder.setTitle(R.string.lifes_ended)
                .setMessage(R.string.lifes_question_films).setIcon(R.drawable.life).setCancelable(false)
                .setNegativeButton(R.string.lifes_restore,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                AudioDownButton.start();
                                stop_all_music();
                                // The music is released before the ad is offered, so even if lives
                                // come back the current question continues without its track.
                                watch_video();
                                dialog.cancel();
                            }
                        }).setPositiveButton(R.string.lifes_end, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        AudioDownButton.start();
                        stop_all_music();

                        dialog.cancel();

                        Intent intent = new Intent(Videogames_1.this, Victory_videogames.class);
                        intent.putExtra("name", allPoints.getText().toString());
                        intent.putExtra("name2", playerPoints);
                        intent.putExtra("id_level", id_level);
                        startActivity(intent);
                        finish();
                    }
                });
        // getButton is called only after show, because AlertDialog creates its buttons when it is
        // shown and returns null before that.
        AlertDialog alert = builder.create();
        alert.show();
        Button buttonNegative = alert.getButton(AlertDialog.BUTTON_NEGATIVE);
        buttonNegative.setBackgroundColor(Color.rgb(14, 47, 65));
        buttonNegative.setPadding(15, 5, 15, 5);
        buttonNegative.setBackground(getResources().getDrawable(R.drawable.bluebutton));
        Button buttonPositive = alert.getButton(AlertDialog.BUTTON_POSITIVE);
        buttonPositive.setBackgroundColor(Color.rgb(14, 47, 65));
        buttonPositive.setPadding(15, 5, 15, 5);
        buttonPositive.setBackground(getResources().getDrawable(R.drawable.bluebutton));
    }

    /**
     * Out-of-lives dialog used when no ad is available, including after an ad was closed without
     * its reward. Its single button ends the run with the current score.
     */
    public void lifes_off_end() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
        builder.setTitle(R.string.lifes_ended)
                .setMessage(R.string.lifes_question_films2).setIcon(R.drawable.life).setCancelable(false)
                .setPositiveButton(R.string.lifes_end, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        AudioDownButton.start();
                        stop_all_music();

                        dialog.cancel();

                        Intent intent = new Intent(Videogames_1.this, Victory_videogames.class);
                        intent.putExtra("name", allPoints.getText().toString());
                        intent.putExtra("name2", playerPoints);
                        intent.putExtra("id_level", id_level);
                        startActivity(intent);
                        finish();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
        Button buttonPositive = alert.getButton(AlertDialog.BUTTON_POSITIVE);
        buttonPositive.setBackgroundColor(Color.rgb(14, 47, 65));
        buttonPositive.setPadding(15, 5, 15, 5);
        buttonPositive.setBackground(getResources().getDrawable(R.drawable.bluebutton));
    }

    /**
     * Second step of restoring lives: yes shows the ad, and no ends the run on the victory screen
     * the same way lifes_off does.
     */
    public void watch_video() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
        builder.setTitle(R.string.lifes_ended)
                .setMessage(R.string.lifes_watch_video).setIcon(R.drawable.life).setCancelable(false)
                .setNegativeButton(R.string.yes,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                AudioDownButton.start();
                                stop_all_music();

                                // Lives return to 5 in the reward callback, only when an ad was
                                // loaded and its reward is earned. The player stays on the same
                                // question. If the ad is closed with lives still at 0, Loss opens
                                // lifes_off_end.
                                if (rewardedAd != null) {
                                    rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                        @Override
                                        public void onAdDismissedFullScreenContent() {
                                            Loss();
                                        }
                                    });
                                    rewardedAd.show(Videogames_1.this, rewardItem -> {
                                        lifes = 5;
                                    });

                                    // Cleared right after show, so this ad cannot be shown twice
                                    // and every later check in this instance takes the no-ad
                                    // branch.
                                    rewardedAd = null;
                                }

                                dialog.cancel();
                            }
                        }).setPositiveButton(R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        AudioDownButton.start();
                        stop_all_music();

                        dialog.cancel();

                        Intent intent = new Intent(Videogames_1.this, Victory_videogames.class);
                        intent.putExtra("name", allPoints.getText().toString());
                        intent.putExtra("name2", playerPoints);
                        intent.putExtra("id_level", id_level);
                        startActivity(intent);
                        finish();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
        Button buttonNegative = alert.getButton(AlertDialog.BUTTON_NEGATIVE);
        buttonNegative.setBackgroundColor(Color.rgb(14, 47, 65));
        buttonNegative.setPadding(15, 5, 15, 5);
        buttonNegative.setBackground(getResources().getDrawable(R.drawable.bluebutton));
        Button buttonPositive = alert.getButton(AlertDialog.BUTTON_POSITIVE);
        buttonPositive.setBackgroundColor(Color.rgb(14, 47, 65));
        buttonPositive.setPadding(15, 5, 15, 5);
        buttonPositive.setBackground(getResources().getDrawable(R.drawable.bluebutton));
    }

    /**
     * Out-of-hints dialog used while an ad is loaded. The no button only closes it and leaves
     * helpCount at 0, so the next tap on the hint button asks again.
     */
    public void help_off() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
        builder.setTitle(R.string.help_ended)
                .setMessage(R.string.help_question).setIcon(R.drawable.help).setCancelable(false)
                .setNegativeButton(R.string.help_restore, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        AudioDownButton.start();
                        stop_all_music();

                        // Hints go back to 5, and are saved, only when an ad was loaded and its
                        // reward is earned. The counter label is refreshed either way.
                        if (rewardedAd != null) {
                            // The reward callback runs after this click handler has returned. The
                            // lines below therefore still show the old count, and the callback
                            // sets the label again with the new one.
                            rewardedAd.show(Videogames_1.this, rewardItem -> {
                                helpCount = 5;
                                saveHelp();
                                help_count.setText(helpCount + "");
                            });

                            rewardedAd = null;
                        }

                        // Looks the label up again into a local variable; it resolves to the same
                        // view that the help_count field refers to.
                        TextView help_count = findViewById(R.id.help_count);
                        help_count.setText("" + helpCount);
                        dialog.cancel();
                    }
                }).setPositiveButton(R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        AudioDownButton.start();
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
        Button buttonNegative = alert.getButton(AlertDialog.BUTTON_NEGATIVE);
        buttonNegative.setBackgroundColor(Color.rgb(14, 47, 65));
        buttonNegative.setPadding(15, 5, 15, 5);
        buttonNegative.setBackground(getResources().getDrawable(R.drawable.bluebutton));
        Button buttonPositive = alert.getButton(AlertDialog.BUTTON_POSITIVE);
        buttonPositive.setBackgroundColor(Color.rgb(14, 47, 65));
        buttonPositive.setPadding(15, 5, 15, 5);
        buttonPositive.setBackground(getResources().getDrawable(R.drawable.bluebutton));
    }

    /**
     * Plain notice shown when hints are gone and no ad is loaded. It changes no state.
     */
    public void help_off_end() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
        builder.setTitle(R.string.help_ended)
                .setIcon(R.drawable.help).setCancelable(false)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        AudioDownButton.start();
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
        Button buttonPositive = alert.getButton(AlertDialog.BUTTON_POSITIVE);
        buttonPositive.setBackgroundColor(Color.rgb(14, 47, 65));
        buttonPositive.setPadding(15, 5, 15, 5);
        buttonPositive.setBackground(getResources().getDrawable(R.drawable.bluebutton));
    }

    /**
     * Releases the twenty track players. It is called from each exit path and again from
     * onDestroy, and the flag makes every call after the first return early.
     */
    public void stop_all_music() {
        // Players cannot be stopped again once released
        if (musicReleased) {
            return;
        }
        musicReleased = true;
        // Each player is stopped and then released. release frees its resources, after which the
        // player must not be used again.
        AudioVideogameMusic_1.stop();
        AudioVideogameMusic_1.release();
        AudioVideogameMusic_2.stop();
        AudioVideogameMusic_2.release();
        AudioVideogameMusic_3.stop();
        AudioVideogameMusic_3.release();
        AudioVideogameMusic_4.stop();
        AudioVideogameMusic_4.release();
        AudioVideogameMusic_5.stop();
        AudioVideogameMusic_5.release();
        AudioVideogameMusic_6.stop();
        AudioVideogameMusic_6.release();
        AudioVideogameMusic_7.stop();
        AudioVideogameMusic_7.release();
        AudioVideogameMusic_8.stop();
        AudioVideogameMusic_8.release();
        AudioVideogameMusic_9.stop();
        AudioVideogameMusic_9.release();
        AudioVideogameMusic_10.stop();
        AudioVideogameMusic_10.release();
        AudioVideogameMusic_11.stop();
        AudioVideogameMusic_11.release();
        AudioVideogameMusic_12.stop();
        AudioVideogameMusic_12.release();
        AudioVideogameMusic_13.stop();
        AudioVideogameMusic_13.release();
        AudioVideogameMusic_14.stop();
        AudioVideogameMusic_14.release();
        AudioVideogameMusic_15.stop();
        AudioVideogameMusic_15.release();
        AudioVideogameMusic_16.stop();
        AudioVideogameMusic_16.release();
        AudioVideogameMusic_17.stop();
        AudioVideogameMusic_17.release();
        AudioVideogameMusic_18.stop();
        AudioVideogameMusic_18.release();
        AudioVideogameMusic_19.stop();
        AudioVideogameMusic_19.release();
        AudioVideogameMusic_20.stop();
        AudioVideogameMusic_20.release();
    }

    /**
     * Stores helpCount in the help_count preferences file under the key built by
     * String.valueOf(HELP_COUNT). loadHelp builds its key the same way, so the two expressions
     * must stay identical. commit finishes writing before it returns, so the next question's
     * loadHelp reads the new value.
     */
    private void saveHelp() {
        sPref = getSharedPreferences("help_count", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putInt(String.valueOf(HELP_COUNT), helpCount);
        ed.commit();
    }

    /**
     * The default of 5 applies only when nothing has been saved yet; that is how a first run
     * starts with five hints.
     */
    private void loadHelp() {
        sPref = getSharedPreferences("help_count", MODE_PRIVATE);
        // Uses the same file name and key expression as saveHelp; changing either one in a single
        // method would make the saved count invisible to the other.
        helpCount = sPref.getInt(String.valueOf(HELP_COUNT), 5);
    }

    /**
     * Final cleanup: stop_all_music does nothing if an exit path already ran it, and the four
     * effect players, which nothing else releases, are freed here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        stop_all_music();
        AudioDownButton.release();
        AudioRightAnswer.release();
        AudioWrongAnswer.release();
        AudioContextMenu.release();
    }
}
