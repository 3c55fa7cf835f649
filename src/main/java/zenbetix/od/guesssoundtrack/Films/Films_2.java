/*
 * Runs one question of a twenty-question soundtrack quiz: it plays a clip, shows a picture and
 * four answer buttons, and scores the player's pick. Each right answer waits two seconds and then
 * starts a fresh copy of this activity, passing score, counters, lives and id_level as intent
 * extras, so the run's state travels between short-lived screens. A wrong pick costs a point of
 * the question's value and a life. A help greys out two wrong options, and its count is kept in
 * shared preferences. Running out of lives or helps opens dialogs that can offer this screen's one
 * rewarded ad. The run ends in Victory_films once the screen counter passes twenty, or when the
 * player gives up.
 */
package zenbetix.od.guesssoundtrack.Films;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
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

public class Films_2 extends Activity implements View.OnClickListener {
    /**
     * Colours for feedback: green marks the right pick, red a wrong one, gray a spent or empty
     * help button, and black is the text colour put on a marked option.
     */
    int greencolor = Color.GREEN;
    int redcolor = Color.RED;
    int blackcolor = Color.BLACK;
    int graycolor = Color.GRAY;
    /**
     * Helps left. Both this default and the value read from the intent are replaced by loadHelp
     * before the label is shown, so the stored count is the one that counts.
     */
    int helpCount = 5;
    /**
     * Running score of the whole run, carried between screens as name2 and mirrored as text in
     * allPoints.
     */
    int playerPoints = 0;
    /**
     * What the current question is worth. It starts at 5 on every screen, loses one per wrong pick
     * and one per help, and is added to playerPoints on the right answer. Example: one wrong pick
     * and one help before the right one give 5 - 1 - 1 = 3.
     */
    int points = 5;
    /**
     * Number of question screens in this run, raised by one on each create; when it reaches 21,
     * twenty questions have been answered and the run ends.
     */
    int levels = 0;
    /**
     * Which of the twenty questions this screen shows, from 1 to 20. It selects the picture, the
     * option labels, the clip, the right option and the help table.
     */
    int level = 0;
    int id_level = 2;
    /**
     * Lives left for the whole run, carried between screens. Each wrong pick takes one, and only
     * the rewarded-ad reward sets it back to 5.
     */
    int lifes = 5;
    /**
     * Seconds between a right answer and the start of the next screen.
     */
    int secTimer = 2;
    ProgressBar levelProgressBar;
    TextView answer, allPoints;
    Button option1, option2, option3, option4, help, back, help_count;
    ImageView imageView1, imageHidden;
    /**
     * Pending hand-off to the next screen. It is kept in a field so the back button and the quit
     * dialog can cancel it before this screen finishes.
     */
    CountDownTimer nextTimer;
    /**
     * Four sound effects plus one clip player per question. All twenty clips are created on every
     * screen, though only the one for the current level is started.
     */
    MediaPlayer AudioDownButton, AudioRightAnswer, AudioWrongAnswer, AudioContextMenu,
            AudioFilmMusic_1, AudioFilmMusic_2, AudioFilmMusic_3,AudioFilmMusic_4,
            AudioFilmMusic_5, AudioFilmMusic_6, AudioFilmMusic_7, AudioFilmMusic_8,
            AudioFilmMusic_9, AudioFilmMusic_10, AudioFilmMusic_11,AudioFilmMusic_12,
            AudioFilmMusic_13, AudioFilmMusic_14,AudioFilmMusic_15, AudioFilmMusic_16,
            AudioFilmMusic_17, AudioFilmMusic_18, AudioFilmMusic_19, AudioFilmMusic_20;
    SharedPreferences sPref;
    /**
     * Loaded ad, or null when none has loaded yet, loading failed, or the ad has already been
     * shown on this screen.
     */
    private RewardedAd rewardedAd;
    /**
     * Its string form is the preferences key for both saveHelp and loadHelp, so the two always
     * address the same entry.
     */
    final Integer HELP_COUNT = null;
    // the film players are released once; a second stop/release would throw
    boolean musicStopped = false;

    /**
     * Builds the screen for one question. It reads the run state from the intent and ends the run
     * if twenty questions are done. Otherwise it advances level, fills the views for that level,
     * starts its clip and wires the answer and help buttons.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.films_2);

        // The full-screen flag hides the status bar while the quiz is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // AD FOR VIEW

        AdRequest adRequest = new AdRequest.Builder().build();

        // The load is asynchronous, so rewardedAd stays null until onAdLoaded runs. The null
        // checks in the dialogs below read that null as no ad to offer.
        RewardedAd.load(this, "ca-app-pub-0000000000000000/0000000000",
                adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // A failed load leaves this screen without an ad, so running out of helps
                        // or lives falls back to the dialogs that make no offer.
                        rewardedAd = null;
                    }

                    @Override
                    public void onAdLoaded(RewardedAd ad) {
                        rewardedAd = ad;
                    }
                });
        //END AD
        answer = findViewById(R.id.answer);
        option1 = findViewById(R.id.option1);
        option2 = findViewById(R.id.option2);
        option3 = findViewById(R.id.option3);
        option4 = findViewById(R.id.option4);
        imageView1 = findViewById(R.id.imageView1);
        imageHidden = findViewById(R.id.imageHidden);
        // MediaPlayer.create returns a prepared player, so the handlers below can call start() on
        // it directly.
        AudioDownButton = MediaPlayer.create(this, R.raw.down_button);
        AudioRightAnswer = MediaPlayer.create(this, R.raw.right_answer);
        AudioWrongAnswer = MediaPlayer.create(this, R.raw.wrong_answer);
        AudioContextMenu = MediaPlayer.create(this, R.raw.context_menu);
        // Resources film_music_21 to film_music_40 map in order to AudioFilmMusic_1 to
        // AudioFilmMusic_20, so question k plays the player numbered k.
        AudioFilmMusic_1 = MediaPlayer.create(this, R.raw.film_music_21);
        AudioFilmMusic_2 = MediaPlayer.create(this, R.raw.film_music_22);
        AudioFilmMusic_3 = MediaPlayer.create(this, R.raw.film_music_23);
        AudioFilmMusic_4 = MediaPlayer.create(this, R.raw.film_music_24);
        AudioFilmMusic_5 = MediaPlayer.create(this, R.raw.film_music_25);
        AudioFilmMusic_6 = MediaPlayer.create(this, R.raw.film_music_26);
        AudioFilmMusic_7 = MediaPlayer.create(this, R.raw.film_music_27);
        AudioFilmMusic_8 = MediaPlayer.create(this, R.raw.film_music_28);
        AudioFilmMusic_9 = MediaPlayer.create(this, R.raw.film_music_29);
        AudioFilmMusic_10 = MediaPlayer.create(this, R.raw.film_music_30);
        AudioFilmMusic_11 = MediaPlayer.create(this, R.raw.film_music_31);
        AudioFilmMusic_12 = MediaPlayer.create(this, R.raw.film_music_32);
        AudioFilmMusic_13 = MediaPlayer.create(this, R.raw.film_music_33);
        AudioFilmMusic_14 = MediaPlayer.create(this, R.raw.film_music_34);
        AudioFilmMusic_15 = MediaPlayer.create(this, R.raw.film_music_35);
        AudioFilmMusic_16 = MediaPlayer.create(this, R.raw.film_music_36);
        AudioFilmMusic_17 = MediaPlayer.create(this, R.raw.film_music_37);
        AudioFilmMusic_18 = MediaPlayer.create(this, R.raw.film_music_38);
        AudioFilmMusic_19 = MediaPlayer.create(this, R.raw.film_music_39);
        AudioFilmMusic_20 = MediaPlayer.create(this, R.raw.film_music_40);

        // anim8 flashes the help button when a help is used; anim10 and anim11 are played one
        // after the other on the help count label.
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

        // The restart intents below carry name, name2, name3, name4, id_level and lifes. "help"
        // and "help2" are not carried; the label text and count read from them are replaced
        // below by the stored count. Missing extras fall back to the defaults given here.
        Intent intent = getIntent();
        String help_view_count = intent.getStringExtra("help");
        help_count.setText(help_view_count);
        helpCount = intent.getIntExtra("help2", 5);
        String points_view_count = intent.getStringExtra("name");
        allPoints.setText(points_view_count);
        playerPoints = intent.getIntExtra("name2", 0);
        levels = intent.getIntExtra("name3", 0);
        level = intent.getIntExtra("name4", 0);
        // The fallback here is 0, not the field's initial value, so a launch without this extra
        // passes 0 onward.
        id_level = intent.getIntExtra("id_level", 0);
        lifes = intent.getIntExtra("lifes", 5);
        // Counts this screen: a fresh run arriving without name3 becomes 1, and the screen opened
        // after the twentieth right answer becomes 21.
        levels++;
        //open victory
        if (levels == 21) {
            Intent intent1 = new Intent(Films_2.this, Victory_films.class);
            stop_all_music();
            // The result screen gets the score as both text and number, plus id_level; lives and
            // level are not passed on.
            intent1.putExtra("name", allPoints.getText().toString());
            intent1.putExtra("name2", playerPoints); // points count
            intent1.putExtra("id_level", id_level); // id_level
            startActivity(intent1);
            finish();
            // The return skips the rest of setup; onDestroy still runs later and finds the music
            // already stopped.
            return;
        }
        // Load first, then show, so the stored count replaces whatever the intent put on the label
        // before the player sees it.
        loadHelp();
        help_count.setText(helpCount + "");
        //gray help
        if (helpCount == 0) help.setTextColor(graycolor);
        // Five units per screen: the first screen shows 5 and the twentieth shows 100.
        levelProgressBar.setProgress(levels * 5);
        // actions
        level++;
        if (level > 20) level = 1;
        // Each block sets the picture, four option labels and clip for one level. The right option
        // per level is fixed separately by the four click handlers and the help table, so all
        // three must be edited together.
        if (level == 1) {
            imageView1.setImageResource(R.drawable.film_21);
            option1.setText(R.string.meet_joe_black);
            option2.setText(R.string.bean);
            option3.setText(R.string.the_best_offer);
            option4.setText(R.string.django_unchained);
            AudioFilmMusic_1.start();
        }
        if (level == 2) {
            imageView1.setImageResource(R.drawable.film_22);
            option1.setText(R.string.fast_five);
            option2.setText(R.string.the_expendables_4);
            option3.setText(R.string.avengers_endgame);
            option4.setText(R.string.everything_everywhere_all_at_once);
            AudioFilmMusic_2.start();
        }
        if (level == 3) {
            imageView1.setImageResource(R.drawable.film_23);
            option1.setText(R.string.men_in_black);
            option2.setText(R.string.drive);
            option3.setText(R.string.mortal_kombat);
            option4.setText(R.string.train_to_busan);
            AudioFilmMusic_3.start();
        }
        if (level == 4) {
            imageView1.setImageResource(R.drawable.film_24);
            option1.setText(R.string.the_terminal);
            option2.setText(R.string.the_godfather);
            option3.setText(R.string.the_game);
            option4.setText(R.string.source_code);
            AudioFilmMusic_4.start();
        }
        if (level == 5) {
            imageView1.setImageResource(R.drawable.film_25);
            option1.setText(R.string.the_fast_and_the_furious_tokyo_drift);
            option2.setText(R.string.intouchables);
            option3.setText(R.string.the_wolf_of_wall_street);
            option4.setText(R.string.rocky_3);
            AudioFilmMusic_5.start();
        }
        if (level == 6) {
            imageView1.setImageResource(R.drawable.film_26);
            option1.setText(R.string.the_bodyguard);
            option2.setText(R.string.pulp_fiction);
            option3.setText(R.string.doctor_strange);
            option4.setText(R.string.the_matrix);
            AudioFilmMusic_6.start();
        }
        if (level == 7) {
            imageView1.setImageResource(R.drawable.film_27);
            option1.setText(R.string.deadpool);
            option2.setText(R.string.knockin_on_heavens_door);
            option3.setText(R.string.intouchables);
            option4.setText(R.string.now_you_see_me_2);
            AudioFilmMusic_7.start();
        }
        if (level == 8) {
            imageView1.setImageResource(R.drawable.film_28);
            option1.setText(R.string.schindlers_list);
            option2.setText(R.string.rush_hour);
            option3.setText(R.string.the_silence_of_the_lambs);
            option4.setText(R.string.phenomenon);
            AudioFilmMusic_8.start();
        }
        if (level == 9) {
            imageView1.setImageResource(R.drawable.film_29);
            option1.setText(R.string.the_fifth_element);
            option2.setText(R.string.the_devils_advocate);
            option3.setText(R.string.the_sixth_sense);
            option4.setText(R.string.the_mask);
            AudioFilmMusic_9.start();
        }
        if (level == 10) {
            imageView1.setImageResource(R.drawable.film_30);
            option1.setText(R.string.pretty_woman);
            option2.setText(R.string.american_pie);
            option3.setText(R.string.ghost);
            option4.setText(R.string.groundhog_day);
            AudioFilmMusic_10.start();
        }
        if (level == 11) {
            imageView1.setImageResource(R.drawable.film_31);
            option1.setText(R.string.oppenheimer);
            option2.setText(R.string.barbie);
            option3.setText(R.string.menu);
            option4.setText(R.string.avatar_the_way_of_water);
            AudioFilmMusic_11.start();
        }
        if (level == 12) {
            imageView1.setImageResource(R.drawable.film_32);
            option1.setText(R.string.fifty_fifty);
            option2.setText(R.string.dogma);
            option3.setText(R.string.men_in_black);
            option4.setText(R.string.sleepy_hollow);
            AudioFilmMusic_12.start();
        }
        if (level == 13) {
            imageView1.setImageResource(R.drawable.film_33);
            option1.setText(R.string.transformers_revenge_of_the_fallen);
            option2.setText(R.string.from_paris_with_love);
            option3.setText(R.string.shutter_island);
            option4.setText(R.string.twilight);
            AudioFilmMusic_13.start();
        }
        if (level == 14) {
            imageView1.setImageResource(R.drawable.film_34);
            option1.setText(R.string.glass_onion_a_knives_out_mystery);
            option2.setText(R.string.passengers);
            option3.setText(R.string.the_big_short);
            option4.setText(R.string.guardians_of_the_galaxy);
            AudioFilmMusic_14.start();
        }
        if (level == 15) {
            imageView1.setImageResource(R.drawable.film_35);
            option1.setText(R.string.amelie);
            option2.setText(R.string.the_gentlemen);
            option3.setText(R.string.fifty_shades_of_grey);
            option4.setText(R.string.mr_nobody);
            AudioFilmMusic_15.start();
        }
        if (level == 16) {
            imageView1.setImageResource(R.drawable.film_36);
            option1.setText(R.string.rush_hour_2);
            option2.setText(R.string.pulp_fiction);
            option3.setText(R.string.basic_instinct);
            option4.setText(R.string.from_dusk_till_dawn);
            AudioFilmMusic_16.start();
        }
        if (level == 17) {
            imageView1.setImageResource(R.drawable.film_37);
            option1.setText(R.string.blade_runner_2049);
            option2.setText(R.string.the_expendables);
            option3.setText(R.string.edge_of_tomorrow);
            option4.setText(R.string.skyfall);
            AudioFilmMusic_17.start();
        }
        if (level == 18) {
            imageView1.setImageResource(R.drawable.film_38);
            option1.setText(R.string.gone_in_sixty_seconds);
            option2.setText(R.string.the_blind_side);
            option3.setText(R.string.a_beautiful_mind);
            option4.setText(R.string.catch_me_if_you_can);
            AudioFilmMusic_18.start();
        }
        if (level == 19) {
            imageView1.setImageResource(R.drawable.film_39);
            option1.setText(R.string.the_prestige);
            option2.setText(R.string.the_fifth_element);
            option3.setText(R.string.the_departed);
            option4.setText(R.string.the_pianist);
            AudioFilmMusic_19.start();
        }
        if (level == 20) {
            imageView1.setImageResource(R.drawable.film_40);
            option1.setText(R.string.requiem_for_a_dream);
            option2.setText(R.string.phenomenon);
            option3.setText(R.string.the_fast_and_the_furious_tokyo_drift);
            option4.setText(R.string.the_lives_of_others);
            AudioFilmMusic_20.start();
        }

        // clicks
        option1.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {
                if (level == 2 || level == 6 || level == 13 || level == 15 || level == 18) {
                    AudioRightAnswer.start();
                    imageHidden.setVisibility(View.INVISIBLE);
                    answer.setText(R.string.right);
                    // All options and the help button are locked, so no further click can change
                    // score or lives during the delay.
                    option1.setClickable(false);
                    option2.setClickable(false);
                    option3.setClickable(false);
                    option4.setClickable(false);
                    help.setEnabled(false);
                    option1.setBackgroundColor(greencolor);
                    option1.setTextColor(blackcolor);
                    // points already holds every deduction made on this screen, so a question
                    // solved at once adds the full 5.
                    playerPoints += points;
                    // Local lookup of the same score view; the timer below reads its text through
                    // this local.
                    TextView allPoints = findViewById(R.id.allPoints);
                    allPoints.setText(playerPoints + "");
                    // The music stops as soon as the answer is right, before the delay starts.
                    stop_all_music();
                    // onTick does nothing at its 1000 ms interval; only onFinish matters, and it
                    // fires after secTimer * 1000 = 2000 ms.
                    nextTimer = new CountDownTimer(secTimer * 1000, 1000) {
                        public void onTick(long m) {
                        }

                        public void onFinish() {
                            // Starts a new copy of this activity with the advanced state and then
                            // finishes this one. The new copy loads its own ad and its own
                            // players.
                            Intent intent = new Intent(Films_2.this, Films_2.class);
                            intent.putExtra("name", allPoints.getText().toString());
                            intent.putExtra("name2", playerPoints); // points count
                            intent.putExtra("name3", levels); // levels count
                            intent.putExtra("name4", level); // level count
                            intent.putExtra("id_level", id_level); // id_level count
                            intent.putExtra("lifes", lifes); // lifes for game

                            startActivity(intent);
                            finish();
                        }
                    }.start();
                } else {
                    // Only the pressed button is locked, so the player can keep trying the other
                    // options on the same question. Each try costs one point of this question's
                    // value and one life.
                    AudioWrongAnswer.start();
                    answer.setText(R.string.wrong);
                    v.setClickable(false);
                    option1.setBackgroundColor(redcolor);
                    option1.setTextColor(blackcolor);
                    points--;
                    lifes--;
                    // Loss acts only when lives have reached exactly 0; otherwise play goes on.
                    Loss();
                }
            }
        });
        // option2 is right for levels 1, 4, 8, 11, 16 and 19; the rest of the body mirrors
        // option1's handler.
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
                    playerPoints += points;
                    TextView allPoints = findViewById(R.id.allPoints);
                    allPoints.setText(playerPoints + "");
                    stop_all_music();
                    // Only one right answer can happen per screen, because all options are locked
                    // first, so nextTimer is set at most once here.
                    nextTimer = new CountDownTimer(secTimer * 1000, 1000) {
                        public void onTick(long m) {
                        }

                        public void onFinish() {
                            Intent intent = new Intent(Films_2.this, Films_2.class);
                            intent.putExtra("name", allPoints.getText().toString());
                            intent.putExtra("name2", playerPoints); // points count
                            intent.putExtra("name3", levels); // levels count
                            intent.putExtra("name4", level); // level count
                            intent.putExtra("id_level", id_level); // id_level count
                            intent.putExtra("lifes", lifes); // lifes for game

                            startActivity(intent);
                            finish();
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
        // option3 is right for levels 3, 7, 10, 12 and 20; the rest of the body mirrors option1's
        // handler.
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
                    playerPoints += points;
                    TextView allPoints = findViewById(R.id.allPoints);
                    allPoints.setText(playerPoints + "");
                    stop_all_music();
                    nextTimer = new CountDownTimer(secTimer * 1000, 1000) {
                        public void onTick(long m) {
                        }

                        public void onFinish() {
                            Intent intent = new Intent(Films_2.this, Films_2.class);
                            intent.putExtra("name", allPoints.getText().toString());
                            intent.putExtra("name2", playerPoints); // points count
                            intent.putExtra("name3", levels); // levels count
                            intent.putExtra("name4", level); // level count
                            intent.putExtra("id_level", id_level); // id_level count
                            intent.putExtra("lifes", lifes); // lifes for game

                            startActivity(intent);
                            finish();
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
        // option4 is right for levels 5, 9, 14 and 17; the rest of the body mirrors option1's
        // handler.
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
                    playerPoints += points;
                    TextView allPoints = findViewById(R.id.allPoints);
                    allPoints.setText(playerPoints + "");
                    stop_all_music();
                    nextTimer = new CountDownTimer(secTimer * 1000, 1000) {
                        public void onTick(long m) {
                        }

                        public void onFinish() {
                            Intent intent = new Intent(Films_2.this, Films_2.class);
                            intent.putExtra("name", allPoints.getText().toString());
                            intent.putExtra("name2", playerPoints); // points count
                            intent.putExtra("name3", levels); // levels count
                            intent.putExtra("name4", level); // level count
                            intent.putExtra("id_level", id_level); // id_level count
                            intent.putExtra("lifes", lifes); // lifes for game

                            startActivity(intent);
                            finish();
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
        // If any helps are left, it disables two wrong options for the current level, spends the
        // help and a point, and saves the new count. With none left it opens one of the
        // out-of-help dialogs.
        help.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {
                if (helpCount != 0) {
                    AudioDownButton.start();
                    // Each level disables two of its three wrong options and never the right one.
                    // Example: level 1 is answered by option2, so option3 and option4 are greyed
                    // and option1 stays. Check this table whenever a right-answer list changes.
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
                    // Help is locked for the rest of this screen, so at most one help is spent per
                    // question.
                    v.setClickable(false);
                    help.setTextColor(graycolor);
                    help.startAnimation(anim8);
                    // This branch runs only when helpCount is non-zero, so the count never drops
                    // below 0.
                    helpCount--;
                    // commit writes before returning, so the next screen's loadHelp reads the new
                    // value.
                    saveHelp(); // save HelpCount to shared preferences
                    // The local shadows the help_count field but finds the same view; the
                    // animation listener below uses this local.
                    TextView help_count = findViewById(R.id.help_count);
                    help_count.setText(helpCount + "");
                    help_count.startAnimation(anim10);
                    // The listener is attached right after anim10 starts. Its end callback arrives
                    // on a later frame, so anim11 still follows anim10.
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
                    // A help lowers this question's value by one, like a wrong pick, but it costs
                    // no life.
                    points--;
                } else {
                    // With no helps left, the offer to restore them with a rewarded ad appears
                    // only if a loaded ad has not been shown yet; otherwise only a notice is
                    // shown.
                    if (rewardedAd != null) {
                        //help ended
                        help_off();
                    }
                    // help_off only builds a dialog and leaves rewardedAd as it is, so exactly one
                    // of these two branches runs.
                    if (rewardedAd == null) {
                        // help ended
                        help_off_end();
                    }
                }
            }
        });
    }

    /**
     * The superclass is not called, so the system back action never closes the screen directly. It
     * plays a sound and asks for confirmation.
     */
    public void onBackPressed() {
     AudioContextMenu.start();
     openQuitDialog();
    }

    /**
     * The positive button carries the "no" label and only plays a click; the negative button,
     * labelled "yes", leaves the screen.
     */
    private void openQuitDialog() {
        AlertDialog.Builder quitDialog = new AlertDialog.Builder(
                this);
        quitDialog.setTitle(R.string.exit);

        quitDialog.setPositiveButton(R.string.no, new android.content.DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                AudioDownButton.start();
            }
        });

        quitDialog.setNegativeButton(R.string.yes, new android.content.DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                AudioDownButton.start();
                stop_all_music();
                // Cancelling stops a pending hand-off from starting the next question screen after
                // this one has closed.
                if (nextTimer != null) nextTimer.cancel();
                // Finishes without opening another screen, unlike the layout's back button, which
                // opens Levels_films.
                finish();
            }
        });

        quitDialog.show();
    }

    /**
     * Handles the layout's back button, the only view registered with this activity as its
     * listener. It returns to Levels_films.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            AudioDownButton.start();
            stop_all_music();
            startActivity(new Intent(this, Levels_films.class));
            // Cancelling here stops a pending hand-off from opening a question screen on top of
            // Levels_films.
            if (nextTimer != null) nextTimer.cancel();
            finish();
        }
    }

    //--------------------------------------------------
    // LOSS
    //-------------------------------------------------
    private void Loss() {
        // Runs after each wrong pick and again when a rewarded ad closes. The two conditions
        // exclude each other, so at most one dialog opens: with an ad the player is offered a
        // restore, and without one only the end of the run.
        if (lifes == 0 && rewardedAd != null) {
            // lifes ended
            lifes_off();
        }
        if (lifes == 0 && rewardedAd == null) {
            // lifes ended
            lifes_off_end();
        }
    }

    //---------------------------------
    // DIALOG
    //----------------------------------
public void lifes_off() {
    // setCancelable(false) forces a choice. The negative restore button passes on to watch_video
    // to confirm the ad. The positive end button opens Victory_films with the score.
    AlertDialog.Builder builder = new AlertDialog.Builder(Films_2.this, R.style.AlertDialogStyle);
        builder.setTitle(R.string.lifes_ended)
                .setMessage(R.string.lifes_question_films)
                .setIcon(R.drawable.life)
                .setCancelable(false)
                .setNegativeButton(R.string.lifes_restore,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                AudioDownButton.start();
                                stop_all_music();
                                // watch_video opens a second dialog, and this one is dismissed
                                // right after, so only the confirmation stays on screen.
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
                                // The result screen receives the score as text and number, plus
                                // id_level.
                                Intent intent = new Intent(Films_2.this, Victory_films.class);
                                intent.putExtra("name", allPoints.getText().toString());
                                intent.putExtra("name2", playerPoints); // points count
                                intent.putExtra("id_level", id_level); // id_level
                                startActivity(intent);
                                finish();
                            }
                        });
        AlertDialog alert = builder.create();
        // Dialog buttons exist only after show, so the styling below must follow it; getButton
        // returns null before that.
        alert.show();
        Button nbutton = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
        nbutton.setBackgroundColor(Color.rgb(14, 47, 65));
        nbutton.setPadding(15, 5, 15, 5);
        Drawable d = getResources().getDrawable(R.drawable.bluebutton);
        nbutton.setBackground(d);
        Button pbutton = alert.getButton(DialogInterface.BUTTON_POSITIVE);
        pbutton.setBackgroundColor(Color.rgb(14, 47, 65));
        pbutton.setPadding(15, 5, 15, 5);
        pbutton.setBackground(getResources().getDrawable(R.drawable.bluebutton));
    }

    /**
     * Used when lives run out and no unshown ad is loaded; the only way forward is to end the
     * run.
     */
    public void lifes_off_end() {
        // Single-button dialog; its path to Victory_films matches the end button of lifes_off.
        AlertDialog.Builder builder = new AlertDialog.Builder(Films_2.this, R.style.AlertDialogStyle);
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
                                Intent intent = new Intent(Films_2.this, Victory_films.class);
                                intent.putExtra("name", allPoints.getText().toString());
                                intent.putExtra("name2", playerPoints); // points count
                                intent.putExtra("id_level", id_level); // id_level
                                startActivity(intent);
                                finish();
                            }
                        });
        AlertDialog alert = builder.create();
        alert.show();
        Button pbutton = alert.getButton(DialogInterface.BUTTON_POSITIVE);
        pbutton.setBackgroundColor(Color.rgb(14, 47, 65));
        pbutton.setPadding(15, 5, 15, 5);
        Drawable d = getResources().getDrawable(R.drawable.bluebutton);
        pbutton.setBackground(d);
    }
    /**
     * Second step of the lives restore. Yes shows the rewarded ad once, and no ends the run like
     * the end button of lifes_off.
     */
    public void watch_video(){
        AlertDialog.Builder builder = new AlertDialog.Builder(Films_2.this, R.style.AlertDialogStyle);
        builder.setTitle(R.string.lifes_ended)
                .setMessage(R.string.lifes_watch_video)
                .setIcon(R.drawable.life)
                .setCancelable(false)
                .setNegativeButton(R.string.yes,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                AudioDownButton.start();
                                stop_all_music();
                                if (rewardedAd != null) {
                                    // lifes goes back to 5 only in the reward callback. When the
                                    // ad closes, Loss runs again, so without the reward the
                                    // end-of-lives dialog returns, this time without the ad offer
                                    // because the shown ad is dropped. With no loaded ad nothing
                                    // changes and the dialog just closes.
                                    rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                        @Override
                                        public void onAdDismissedFullScreenContent() {
                                            Loss();
                                        }
                                    });
                                    // The reward sets lives back to 5 but leaves this question's
                                    // reduced point value unchanged.
                                    rewardedAd.show(Films_2.this, rewardItem -> {
                                        lifes = 5;
                                    });
                                    // Cleared right after show, so a screen's ad is shown at most
                                    // once, whether it went to lives or to helps.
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
                                Intent intent = new Intent(Films_2.this, Victory_films.class);
                                intent.putExtra("name", allPoints.getText().toString());
                                intent.putExtra("name2", playerPoints); // points count
                                intent.putExtra("id_level", id_level); // id_level
                                startActivity(intent);
                                finish();
                            }
                        });
        AlertDialog alert = builder.create();
        alert.show();
        Button nbutton = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
        nbutton.setBackgroundColor(Color.rgb(14, 47, 65));
        nbutton.setPadding(15, 5, 15, 5);
        Drawable d = getResources().getDrawable(R.drawable.bluebutton);
        nbutton.setBackground(d);
        Button pbutton = alert.getButton(DialogInterface.BUTTON_POSITIVE);
        pbutton.setBackgroundColor(Color.rgb(14, 47, 65));
        pbutton.setPadding(15, 5, 15, 5);
        pbutton.setBackground(getResources().getDrawable(R.drawable.bluebutton));
    }

    /**
     * Offers to refill helps with the rewarded ad. The restore button shows the ad; the no button
     * just closes, and the question stays playable without help.
     */
    public void help_off() {
        AlertDialog.Builder builder = new AlertDialog.Builder(Films_2.this, R.style.AlertDialogStyle);
        builder.setTitle(R.string.help_ended)
                .setMessage(R.string.help_question)
                .setIcon(R.drawable.help)
                .setCancelable(false)
                .setNegativeButton(R.string.help_restore,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                AudioDownButton.start();
                                stop_all_music();
                                if (rewardedAd != null) {
                                    // The reward lambda writes to the help_count field, because
                                    // the local declared below is not yet in scope; both name the
                                    // same view. The refill sets helpCount to 5 and saves it, so
                                    // later screens also start with 5.
                                    rewardedAd.show(Films_2.this, rewardItem -> {
                                        helpCount = 5;
                                        saveHelp();
                                        help_count.setText(helpCount + "");
                                    });
                                    // The label below is refreshed either way.
                                    rewardedAd = null;
                                }
                                TextView help_count = findViewById(R.id.help_count);
                                help_count.setText(helpCount + "");
                                dialog.cancel();
                            }
                        })
                .setPositiveButton(R.string.no,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                AudioDownButton.start();
                                // No music is stopped on this path, so the question's clip keeps
                                // playing.
                                dialog.cancel();
                            }
                        });
        AlertDialog alert = builder.create();
        alert.show();
        Button nbutton = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
        nbutton.setBackgroundColor(Color.rgb(14, 47, 65));
        nbutton.setPadding(15, 5, 15, 5);
        Drawable d = getResources().getDrawable(R.drawable.bluebutton);
        nbutton.setBackground(d);
        Button pbutton = alert.getButton(DialogInterface.BUTTON_POSITIVE);
        pbutton.setBackgroundColor(Color.rgb(14, 47, 65));
        pbutton.setPadding(15, 5, 15, 5);
        pbutton.setBackground(getResources().getDrawable(R.drawable.bluebutton));
    }

    /**
     * Shown when the helps are used up and no unshown ad is loaded, so there is nothing to
     * offer.
     */
    public void help_off_end() {
        // Notice only: a title, an icon and one ok button. The help count stays at 0.
        AlertDialog.Builder builder = new AlertDialog.Builder(Films_2.this, R.style.AlertDialogStyle);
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
        AlertDialog alert = builder.create();
        alert.show();
        Button pbutton = alert.getButton(DialogInterface.BUTTON_POSITIVE);
        pbutton.setBackgroundColor(Color.rgb(14, 47, 65));
        pbutton.setPadding(15, 5, 15, 5);
        Drawable d = getResources().getDrawable(R.drawable.bluebutton);
        pbutton.setBackground(d);
    }

    //---------------------------------
    // STOP ALL MUSIC
    //----------------------------------
    public void stop_all_music() {
        // Callers include right answers, dialogs, both back paths and onDestroy, in any order;
        // only the first call does work. After it, every clip player on this screen is released
        // and must not be used again.
        if (musicStopped) return;
        musicStopped = true;
        // All twenty players are stopped and released, not only the one playing, because every
        // screen creates all twenty.
        AudioFilmMusic_1.stop();
        AudioFilmMusic_1.release();
        AudioFilmMusic_2.stop();
        AudioFilmMusic_2.release();
        AudioFilmMusic_3.stop();
        AudioFilmMusic_3.release();
        AudioFilmMusic_4.stop();
        AudioFilmMusic_4.release();
        AudioFilmMusic_5.stop();
        AudioFilmMusic_5.release();
        AudioFilmMusic_6.stop();
        AudioFilmMusic_6.release();
        AudioFilmMusic_7.stop();
        AudioFilmMusic_7.release();
        AudioFilmMusic_8.stop();
        AudioFilmMusic_8.release();
        AudioFilmMusic_9.stop();
        AudioFilmMusic_9.release();
        AudioFilmMusic_10.stop();
        AudioFilmMusic_10.release();
        AudioFilmMusic_11.stop();
        AudioFilmMusic_11.release();
        AudioFilmMusic_12.stop();
        AudioFilmMusic_12.release();
        AudioFilmMusic_13.stop();
        AudioFilmMusic_13.release();
        AudioFilmMusic_14.stop();
        AudioFilmMusic_14.release();
        AudioFilmMusic_15.stop();
        AudioFilmMusic_15.release();
        AudioFilmMusic_16.stop();
        AudioFilmMusic_16.release();
        AudioFilmMusic_17.stop();
        AudioFilmMusic_17.release();
        AudioFilmMusic_18.stop();
        AudioFilmMusic_18.release();
        AudioFilmMusic_19.stop();
        AudioFilmMusic_19.release();
        AudioFilmMusic_20.stop();
        AudioFilmMusic_20.release();
    }

    /**
     * Stores helpCount in the private preferences file "help_count". The value is shared by every
     * Films_2 screen and persists between launches of the app.
     */
    private void saveHelp() {
        sPref = getSharedPreferences("help_count", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        // commit writes the value before it returns.
        ed.putInt(String.valueOf(HELP_COUNT), helpCount);
        ed.commit();
    }

    /**
     * The default of 5 applies when nothing has been saved yet, so a first run starts with five
     * helps.
     */
    private void loadHelp() {
        sPref = getSharedPreferences("help_count", MODE_PRIVATE);
        helpCount = sPref.getInt(String.valueOf(HELP_COUNT), 5);
    }

    @Override
    protected void onDestroy() {
        // Frees every player this screen created: the clip players through the guarded
        // stop_all_music, then the four effect players, which no other code here releases.
        super.onDestroy();
        stop_all_music();
        AudioDownButton.release();
        AudioRightAnswer.release();
        AudioWrongAnswer.release();
        AudioContextMenu.release();
    }
}
