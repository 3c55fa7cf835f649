/*
 * Runs one question of a twenty-question quiz: it shows an image, starts one audio track and lets
 * the player pick one of four option buttons. onCreate reads the run's state from intent extras
 * (score, question counters, lives, help label), loads the question selected by level and wires
 * the answer, help and back handlers. A correct answer adds the question's remaining points, stops
 * the tracks and, after a two-second timer, starts a new instance of this same activity with
 * updated extras, so each question is a fresh instance. Wrong picks cost a point and a life.
 * Running out of lives, or passing the twentieth question, sends the score to Victory_serials.
 * Help charges persist in SharedPreferences, and a rewarded ad, when one has loaded, can refill
 * help or lives.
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
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * The answer and help buttons get their own anonymous listeners. The activity's own onClick serves
 * only the back button, which is registered with back.setOnClickListener(this).
 */
public class Serials_1 extends Activity implements View.OnClickListener {

    /**
     * Holds the delay started after a correct answer and stays null until then. The back button
     * and the quit dialog cancel it, so it cannot open a new question after the player has left.
     */
    CountDownTimer nextTimer;
    /**
     * The first four players are sound effects that live as long as the activity and are released
     * in onDestroy. The twenty track players, one per question, are all created, but only the
     * current level's track is started, and stop_all_music releases all twenty together.
     */
    MediaPlayer AudioDownButton, AudioRightAnswer, AudioWrongAnswer, AudioContextMenu,
            AudioSerialMusic_1, AudioSerialMusic_2, AudioSerialMusic_3, AudioSerialMusic_4, AudioSerialMusic_5,
            AudioSerialMusic_6, AudioSerialMusic_7, AudioSerialMusic_8, AudioSerialMusic_9, AudioSerialMusic_10,
            AudioSerialMusic_11, AudioSerialMusic_12, AudioSerialMusic_13, AudioSerialMusic_14, AudioSerialMusic_15,
            AudioSerialMusic_16, AudioSerialMusic_17, AudioSerialMusic_18, AudioSerialMusic_19, AudioSerialMusic_20;

    TextView answer;
    Button option1, option2, option3, option4, back, help, help_count;
    TextView allPoints;
    ProgressBar levelProgressBar;
    ImageView imageView1, imageHidden;

    /**
     * ARGB values: green marks the correct pick, red a wrong one, black is the text color on both,
     * and gray marks the help button once its stock is spent.
     */
    int greencolor = 0xFF00ff00;
    int redcolor = 0xFFff0000;
    int blackcolor = 0xFF000000;
    int graycolor = 0xFF888888;

    /**
     * Remaining help charges. onCreate reads a value from the intent but then overwrites it with
     * loadHelp, so the stored count decides. A value of 0 makes the help button open the ad or end
     * dialogs instead of removing options.
     */
    int helpCount = 5;
    /**
     * Running score carried between questions through the "name2" extra. Each correct answer adds
     * the current value of points to it.
     */
    int playerPoints = 0;
    /**
     * What the current question is worth. Each new instance starts again at 5, and every wrong
     * pick and every help use takes 1 off. For example, one help and then one wrong pick leave 3,
     * so the correct answer then adds 3 to playerPoints.
     */
    int points = 5;
    /**
     * Questions reached in this run. It is read from "name3" and incremented in onCreate, it
     * drives the progress bar, and the run ends when it reaches 21.
     */
    int levels = 0;
    /**
     * Chooses which of the twenty questions is shown and which option the answer listeners accept.
     * It is read from "name4", incremented in onCreate and wrapped back to 1 once it goes past 20.
     */
    int level = 0;
    /**
     * Only passed through: it is read from the intent and forwarded unchanged to the next question
     * and to Victory_serials.
     */
    int id_level = 1;
    /**
     * Lives left for the run, forwarded in the "lifes" extra. Each wrong pick removes one, and
     * Loss acts only when the count is exactly 0.
     */
    int lifes = 5;

    /**
     * Delay in seconds before the next question. The CountDownTimer takes milliseconds, so the
     * value is multiplied by 1000: 2 gives 2000 ms.
     */
    int secTimer = 2;
    /**
     * Reassigned by every saveHelp and loadHelp call. Both open the same "help_count" preferences
     * file.
     */
    SharedPreferences sPref;
    /**
     * Used only as String.valueOf(HELP_COUNT) for the preference key. saveHelp and loadHelp build
     * the key with the same expression, so they read and write the same entry.
     */
    final Integer HELP_COUNT = null;

    // Set once the music players have been released
    boolean musicReleased = false;

    /**
     * Written by the load callback and cleared right after each show() call. Nothing reloads it
     * within this instance, so one loaded ad can be shown at most once per question.
     */
    private RewardedAd rewardedAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout has to be set before the findViewById calls below. Without it those lookups
        // find no views.
        setContentView(R.layout.serials_1);

        //Hide the status bar
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //Loading a rewarded video ad
        AdRequest adRequest= new AdRequest.Builder().build();
        // The ad loads asynchronously, and each instance, so each question, starts its own load.
        // rewardedAd stays null until it loads, and is set back to null if the load fails or once
        // the ad has been shown. Every place that offers an ad checks it for null first.
        RewardedAd.load(this, "YOUR_REWARDED_AD_UNIT_ID",
                adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // With no ad, Loss and the help listener fall back to the end-only
                        // dialogs, lifes_off_end and help_off_end.
                        rewardedAd = null;
                    }

                    @Override
                    public void onAdLoaded(RewardedAd ad) {
                        // From here on, running out of lives or help opens the dialogs that offer
                        // an ad (lifes_off, help_off) instead of the end-only ones.
                        rewardedAd = ad;
                    }
                });


        //The TextView object of the correct answer
        answer = findViewById(R.id.answer);

        //The Button objects
        option1 = findViewById(R.id.option1);
        option2 = findViewById(R.id.option2);
        option3 = findViewById(R.id.option3);
        option4 = findViewById(R.id.option4);

        //ImageView objects
        imageView1 = findViewById(R.id.imageView1);
        imageHidden = findViewById(R.id.imageHidden);

        //All music objects
        AudioDownButton = MediaPlayer.create(this,R.raw.down_button);
        AudioRightAnswer = MediaPlayer.create(this,R.raw.right_answer);
        AudioWrongAnswer = MediaPlayer.create(this,R.raw.wrong_answer);
        AudioContextMenu = MediaPlayer.create(this,R.raw.context_menu);

        // All twenty tracks are prepared up front, and the level branches below start exactly one
        // of them. stop_all_music must release every one of them, including those that never
        // played.
        AudioSerialMusic_1 = MediaPlayer.create(this,R.raw.serial_music_1);
        AudioSerialMusic_2 = MediaPlayer.create(this,R.raw.serial_music_2);
        AudioSerialMusic_3 = MediaPlayer.create(this,R.raw.serial_music_3);
        AudioSerialMusic_4 = MediaPlayer.create(this,R.raw.serial_music_4);
        AudioSerialMusic_5 = MediaPlayer.create(this,R.raw.serial_music_5);
        AudioSerialMusic_6 = MediaPlayer.create(this,R.raw.serial_music_6);
        AudioSerialMusic_7 = MediaPlayer.create(this,R.raw.serial_music_7);
        AudioSerialMusic_8 = MediaPlayer.create(this,R.raw.serial_music_8);
        AudioSerialMusic_9 = MediaPlayer.create(this,R.raw.serial_music_9);
        AudioSerialMusic_10 = MediaPlayer.create(this,R.raw.serial_music_10);
        AudioSerialMusic_11 = MediaPlayer.create(this,R.raw.serial_music_11);
        AudioSerialMusic_12 = MediaPlayer.create(this,R.raw.serial_music_12);
        AudioSerialMusic_13 = MediaPlayer.create(this,R.raw.serial_music_13);
        AudioSerialMusic_14 = MediaPlayer.create(this,R.raw.serial_music_14);
        AudioSerialMusic_15 = MediaPlayer.create(this,R.raw.serial_music_15);
        AudioSerialMusic_16 = MediaPlayer.create(this,R.raw.serial_music_16);
        AudioSerialMusic_17 = MediaPlayer.create(this,R.raw.serial_music_17);
        AudioSerialMusic_18 = MediaPlayer.create(this,R.raw.serial_music_18);
        AudioSerialMusic_19 = MediaPlayer.create(this,R.raw.serial_music_19);
        AudioSerialMusic_20 = MediaPlayer.create(this,R.raw.serial_music_20);

        //Creating animations
        Animation anim8 = AnimationUtils.loadAnimation(this, R.anim.button_alpha);
        Animation anim10 = AnimationUtils.loadAnimation(this, R.anim.alpha_down_trans);
        Animation anim11 = AnimationUtils.loadAnimation(this, R.anim.alpha_up_trans);

        //ProgressBar object
        levelProgressBar = findViewById(R.id.levelProgressBar);

        //Moving the page back
        back = findViewById(R.id.back);
        // The activity's onClick checks the view id and reacts only to this button.
        back.setOnClickListener(this);

        //Help objects
        help = findViewById(R.id.help);
        help_count = findViewById(R.id.help_count);

        //TextView for All points (scores)
        allPoints = findViewById(R.id.allPoints);
        allPoints = findViewById(R.id.allPoints);

        // Run state arrives only through this intent. A missing extra falls back to the default in
        // its getIntExtra call, so an intent with none starts at question 1 with 0 points and 5
        // lives.
        Intent intent = getIntent();

        //Displaying help files and necessary points
        String gethelp = intent.getStringExtra("help");
        // This label text and the "help2" value are replaced a few lines down by the stored count
        // once loadHelp has run.
        help_count.setText(gethelp);
        helpCount = intent.getIntExtra("help2", 5);

        String getValue1=intent.getStringExtra("name");
        // The label shows the raw string extra, while playerPoints below is the int copy used for
        // adding points.
        allPoints.setText(getValue1);

        playerPoints = intent.getIntExtra("name2",0);
        levels = intent.getIntExtra("name3",0);
        level = intent.getIntExtra("name4",0);
        id_level = intent.getIntExtra("id_level", 0);
        lifes = intent.getIntExtra("lifes", 5);

        // Counts this question. The first instance goes from 0 to 1 and the twentieth from 19 to
        // 20. An instance that would be the twenty-first ends the run here instead of showing a
        // question.
        levels++;
        //After the last level, go to the results screen
        if (levels==21){
            // Every exit to Victory_serials in this class sends the same three extras: the score
            // label text, the int score and id_level.
            Intent intent1 = new Intent(Serials_1.this, Victory_serials.class);
            // The players were created above, so they are stopped and released before leaving.
            stop_all_music();
            intent1.putExtra("name", allPoints.getText().toString());
            intent1.putExtra("name2", playerPoints);
            intent1.putExtra("id_level", id_level);

            startActivity(intent1);

            finish();
            // Returning early skips loading a question and registering listeners, because the
            // activity is already finishing.
            return;
        }

        //Loading help
        loadHelp();
        help_count.setText(helpCount + "");

        //Checking the amount of help and change color
        if (helpCount==0){
            // Gray only signals that the stock is empty. The button stays clickable so a tap can
            // still open the ad or end dialog.
            help.setTextColor(graycolor);
        }
        //Updating progress bar
        levelProgressBar.setProgress(levels*5);
        level++;
        // Keeps level within 1..20: an incoming value of 20 becomes 21 after the increment and is
        // reset to 1, so one of the twenty branches below always matches.
        if (level>20){
            level = 1;
        }
        // Each branch loads the image and four title strings, then starts that question's track.
        // The correct option is decided separately in the four answer listeners, so moving a title
        // here means changing their level lists as well.
        if (level==1){
            imageView1.setImageResource(R.drawable.serial_1);
            option1.setText(R.string.succession);
            option2.setText(R.string.narcos);
            option3.setText(R.string.the_witcher);
            option4.setText(R.string.fargo);
            AudioSerialMusic_1.start();
        }
        if (level==2){
            imageView1.setImageResource(R.drawable.serial_2);
            option1.setText(R.string.breaking_bad);
            option2.setText(R.string.friends);
            option3.setText(R.string.the_office);
            option4.setText(R.string.sherlock);
            AudioSerialMusic_2.start();
        }
        if (level==3){
            imageView1.setImageResource(R.drawable.serial_3);
            option1.setText(R.string.twin_peaks);
            option2.setText(R.string.game_of_thrones);
            option3.setText(R.string.the_wire);
            option4.setText(R.string.stranger_things);
            AudioSerialMusic_3.start();
        }
        if (level==4){
            imageView1.setImageResource(R.drawable.serial_4);
            option1.setText(R.string.house_m_d);
            option2.setText(R.string.selfie);
            option3.setText(R.string.wednesday);
            option4.setText(R.string.dark);
            AudioSerialMusic_4.start();
        }
        if (level==5){
            imageView1.setImageResource(R.drawable.serial_5);
            option1.setText(R.string.mr_robot);
            option2.setText(R.string.the_x_files);
            option3.setText(R.string.ozark);
            option4.setText(R.string.friends);
            AudioSerialMusic_5.start();
        }
        if (level==6){
            imageView1.setImageResource(R.drawable.serial_6);
            option1.setText(R.string.euphoria);
            option2.setText(R.string.dexter);
            option3.setText(R.string.billions);
            option4.setText(R.string.better_call_saul);
            AudioSerialMusic_6.start();
        }
        if (level==7){
            imageView1.setImageResource(R.drawable.serial_7);
            option1.setText(R.string.sherlock);
            option2.setText(R.string.succession);
            option3.setText(R.string.better_than_us);
            option4.setText(R.string.black_mirror);
            AudioSerialMusic_7.start();
        }
        if (level==8){
            imageView1.setImageResource(R.drawable.serial_8);
            option1.setText(R.string.rome);
            option2.setText(R.string.supernatural);
            option3.setText(R.string.true_detective);
            option4.setText(R.string.wednesday);
            AudioSerialMusic_8.start();
        }
        if (level==9){
            imageView1.setImageResource(R.drawable.serial_9);
            option1.setText(R.string.the_witcher);
            option2.setText(R.string.ted_lasso);
            option3.setText(R.string.the_office);
            option4.setText(R.string.house_of_the_dragon);
            AudioSerialMusic_9.start();
        }
        if (level==10){
            imageView1.setImageResource(R.drawable.serial_10);
            option1.setText(R.string.the_method);
            option2.setText(R.string.the_last_of_us);
            option3.setText(R.string.friends);
            option4.setText(R.string.silver_spoon);
            AudioSerialMusic_10.start();
        }
        if (level==11){
            imageView1.setImageResource(R.drawable.serial_11);
            option1.setText(R.string.house_m_d);
            option2.setText(R.string.severance);
            option3.setText(R.string.chernobyl);
            option4.setText(R.string.twin_peaks);
            AudioSerialMusic_11.start();
        }
        if (level==12){
            imageView1.setImageResource(R.drawable.serial_12);
            option1.setText(R.string.dark);
            option2.setText(R.string.charmed);
            option3.setText(R.string.the_mandalorian);
            option4.setText(R.string.vikings);
            AudioSerialMusic_12.start();
        }
        if (level==13){
            imageView1.setImageResource(R.drawable.serial_13);
            option1.setText(R.string.miracle_workers);
            option2.setText(R.string.the_witcher);
            option3.setText(R.string.succession);
            option4.setText(R.string.game_of_thrones);
            AudioSerialMusic_13.start();
        }
        if (level==14){
            imageView1.setImageResource(R.drawable.serial_14);
            option1.setText(R.string.the_vampire_diaries);
            option2.setText(R.string.house_of_the_dragon);
            option3.setText(R.string.squid_game);
            option4.setText(R.string.the_good_doctor);
            AudioSerialMusic_14.start();
        }
        if (level==15){
            imageView1.setImageResource(R.drawable.serial_15);
            option1.setText(R.string.money_heist);
            option2.setText(R.string.house_of_cards);
            option3.setText(R.string.the_sopranos);
            option4.setText(R.string.forever);
            AudioSerialMusic_15.start();
        }
        if (level==16){
            imageView1.setImageResource(R.drawable.serial_16);
            option1.setText(R.string.the_addams_family);
            option2.setText(R.string.one_piece);
            option3.setText(R.string.sen_cal_kapımı);
            option4.setText(R.string.wednesday);
            AudioSerialMusic_16.start();
        }
        if (level==17){
            imageView1.setImageResource(R.drawable.serial_17);
            option1.setText(R.string.supernatural);
            option2.setText(R.string.lie_to_me);
            option3.setText(R.string.the_walking_dead);
            option4.setText(R.string.doctor_who);
            AudioSerialMusic_17.start();
        }
        if (level==18){
            imageView1.setImageResource(R.drawable.serial_18);
            option1.setText(R.string.prison_break);
            option2.setText(R.string.twin_peaks);
            option3.setText(R.string.the_mentalist);
            option4.setText(R.string.rome);
            AudioSerialMusic_18.start();
        }
        if (level==19){
            imageView1.setImageResource(R.drawable.serial_19);
            option1.setText(R.string.lost);
            option2.setText(R.string.scrubs);
            option3.setText(R.string.the_big_bang_theory);
            option4.setText(R.string.greys_anatomy);
            AudioSerialMusic_19.start();
        }
        if (level==20){
            imageView1.setImageResource(R.drawable.serial_20);
            option1.setText(R.string.castle);
            option2.setText(R.string.the_10th_kingdom);
            option3.setText(R.string.how_i_met_your_mother);
            option4.setText(R.string.doctor_who);
            AudioSerialMusic_20.start();
        }
        //The option to click on the right answer
        option1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Сondition if we click on a correct answer
                if (level==2||level==7||level==11||level==16){
                    AudioRightAnswer.start();
                    imageHidden.setVisibility(View.INVISIBLE);
                    answer.setText(R.string.right);
                    option1.setClickable(false); //lock the button after clicking on the correct answer
                    option2.setClickable(false); // lock the button after clicking on the correct answer
                    option3.setClickable(false); // lock the button after clicking on the correct answer
                    option4.setClickable(false); // lock the button after clicking on the correct answer
                    // Disabling help as well means no help charge or point can be spent on a
                    // question that is already answered.
                    help.setEnabled(false);
                    option1.setBackgroundColor(greencolor);
                    option1.setTextColor(blackcolor);
                    // Adds the question's remaining worth: 5 with no mistakes, or 4 after one
                    // wrong pick or one help use.
                    playerPoints += points;
                    // This local hides the field of the same name. The timer below captures it,
                    // which is allowed because it is never reassigned.
                    TextView allPoints = findViewById(R.id.allPoints);
                    allPoints.setText("" + playerPoints);
                    // Releases the twenty track players. The success sound started above comes
                    // from a separate player, so it keeps playing.
                    stop_all_music();
                    // The delay leaves the green feedback on screen before moving on. onTick is
                    // empty because only the end of the countdown matters.
                    nextTimer = new CountDownTimer(secTimer*1000, 1000) {
                        public void onTick(long millisUntilFinished) {
                        }
                        public void onFinish() {
                            // The next question is a new instance of this activity, and every
                            // piece of state it needs travels in these extras. levels and level
                            // are sent at their current values, because the new onCreate
                            // increments them itself.
                            Intent intent = new Intent(Serials_1.this, Serials_1.class);
                            intent.putExtra("name", allPoints.getText().toString());
                            intent.putExtra("name2",playerPoints);
                            intent.putExtra("name3", levels);
                            intent.putExtra("name4",level);
                            intent.putExtra("id_level", id_level);
                            intent.putExtra("lifes", lifes);

                            startActivity(intent);

                            // Finishing takes this question off the back stack. Its onDestroy then
                            // releases the sound-effect players.
                            finish();
                        }
                    }.start();
                }
                //When a wrong answer is selected
                else {
                    AudioWrongAnswer.start();
                    answer.setText(R.string.wrong);
                    // Only the tapped button is locked, so the other options stay open for further
                    // guesses on this question.
                    view.setClickable(false); // lock the button after clicking on the wrong answer
                    option1.setBackgroundColor(redcolor);
                    option1.setTextColor(blackcolor);
                    // A wrong pick lowers this question's worth by one and costs one life. Loss
                    // then checks whether the lives have run out.
                    points = points-1;
                    lifes--;
                    Loss();
                }
            }
        });
        // Same flow as the option1 listener, but this button is the correct one on levels 5, 8,
        // 12, 15 and 18.
        option2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Сondition if we click on a correct answer
                if (level==5||level==8||level==12||level==15||level==18){
                    AudioRightAnswer.start();
                    imageHidden.setVisibility(View.INVISIBLE);
                    answer.setText(R.string.right);
                    option1.setClickable(false); //lock the button after clicking on the correct answer
                    option2.setClickable(false); // lock the button after clicking on the correct answer
                    option3.setClickable(false); // lock the button after clicking on the correct answer
                    option4.setClickable(false); // lock the button after clicking on the correct answer
                    help.setEnabled(false);
                    option2.setBackgroundColor(greencolor);
                    option2.setTextColor(blackcolor);
                    // The score grows by the same points value that wrong picks and help uses
                    // reduce.
                    playerPoints += points;
                    TextView allPoints = findViewById(R.id.allPoints);
                    allPoints.setText("" + playerPoints);
                    stop_all_music();
                    nextTimer = new CountDownTimer(secTimer*1000, 1000) {
                        public void onTick(long millisUntilFinished) {
                        }
                        public void onFinish() {
                            Intent intent = new Intent(Serials_1.this, Serials_1.class);
                            intent.putExtra("name", allPoints.getText().toString());
                            intent.putExtra("name2",playerPoints);
                            intent.putExtra("name3", levels);
                            intent.putExtra("name4",level);
                            intent.putExtra("id_level", id_level);
                            intent.putExtra("lifes", lifes);

                            startActivity(intent);

                            finish();
                        }
                    }.start();
                }
                //When a wrong answer is selected
                else {
                    AudioWrongAnswer.start();
                    answer.setText(R.string.wrong);
                    view.setClickable(false); // lock the button after clicking on the wrong answer
                    option2.setBackgroundColor(redcolor);
                    option2.setTextColor(blackcolor);
                    points = points-1;
                    lifes--;
                    Loss();
                }
            }
        });
        // Same flow again, correct on levels 1, 4, 9, 10, 14, 17 and 19, the longest of the four
        // lists.
        option3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Сondition if we click on a correct answer
                if (level==1||level==4||level==9||level==10||level==14||level==17||level==19){
                    AudioRightAnswer.start();
                    imageHidden.setVisibility(View.INVISIBLE);
                    answer.setText(R.string.right);
                    option1.setClickable(false); //lock the button after clicking on the correct answer
                    option2.setClickable(false); // lock the button after clicking on the correct answer
                    option3.setClickable(false); // lock the button after clicking on the correct answer
                    option4.setClickable(false); // lock the button after clicking on the correct answer
                    help.setEnabled(false);
                    option3.setBackgroundColor(greencolor);
                    option3.setTextColor(blackcolor);
                    playerPoints += points;
                    TextView allPoints = findViewById(R.id.allPoints);
                    allPoints.setText("" + playerPoints);
                    stop_all_music();
                    nextTimer = new CountDownTimer(secTimer*1000, 1000) {
                        public void onTick(long millisUntilFinished) {
                        }
                        public void onFinish() {
                            Intent intent = new Intent(Serials_1.this, Serials_1.class);
                            intent.putExtra("name", allPoints.getText().toString());
                            intent.putExtra("name2",playerPoints);
                            intent.putExtra("name3", levels);
                            intent.putExtra("name4",level);
                            intent.putExtra("id_level", id_level);
                            intent.putExtra("lifes", lifes);

                            startActivity(intent);

                            finish();
                        }
                    }.start();
                }
                //When a wrong answer is selected
                else {
                    AudioWrongAnswer.start();
                    answer.setText(R.string.wrong);
                    view.setClickable(false); // lock the button after clicking on the wrong answer
                    option3.setBackgroundColor(redcolor);
                    option3.setTextColor(blackcolor);
                    points = points-1;
                    lifes--;
                    Loss();
                }
            }
        });
        // Same flow again, correct on levels 3, 6, 13 and 20.
        option4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Сondition if we click on a correct answer
                if (level==3||level==6||level==13||level==20){
                    AudioRightAnswer.start();
                    imageHidden.setVisibility(View.INVISIBLE);
                    answer.setText(R.string.right);
                    option1.setClickable(false); //lock the button after clicking on the correct answer
                    option2.setClickable(false); // lock the button after clicking on the correct answer
                    option3.setClickable(false); // lock the button after clicking on the correct answer
                    option4.setClickable(false); // lock the button after clicking on the correct answer
                    help.setEnabled(false);
                    option4.setBackgroundColor(greencolor);
                    option4.setTextColor(blackcolor);
                    playerPoints += points;
                    TextView allPoints = findViewById(R.id.allPoints);
                    allPoints.setText("" + playerPoints);
                    stop_all_music();
                    nextTimer = new CountDownTimer(secTimer*1000, 1000) {
                        public void onTick(long millisUntilFinished) {
                        }
                        public void onFinish() {
                            Intent intent = new Intent(Serials_1.this, Serials_1.class);
                            intent.putExtra("name", allPoints.getText().toString());
                            intent.putExtra("name2",playerPoints);
                            intent.putExtra("name3", levels);
                            intent.putExtra("name4",level);
                            intent.putExtra("id_level", id_level);
                            intent.putExtra("lifes", lifes);

                            startActivity(intent);

                            finish();
                        }
                    }.start();
                }
                //When a wrong answer is selected
                else {
                    AudioWrongAnswer.start();
                    answer.setText(R.string.wrong);
                    view.setClickable(false); // lock the button after clicking on the wrong answer
                    option4.setBackgroundColor(redcolor);
                    option4.setTextColor(blackcolor);
                    points = points-1;
                    lifes--;
                    Loss();
                }
            }
        });
        //When you click on a help
        help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no charges left, the result depends on whether an ad has loaded: help_off
                // offers a refill, while help_off_end only reports the empty stock. Nothing is
                // spent or locked in this branch, so a refilled stock can be used by tapping
                // again.
                if (helpCount == 0) {
                    if(rewardedAd != null) {
                        help_off();
                    }
                    if(rewardedAd == null) {
                        help_off_end();
                    }
                }
                else {
                    // With charges left, help removes two options. For every level, the two
                    // buttons locked and faded are wrong ones and never the option the answer
                    // listeners accept. For example, on level 1 options 1 and 2 go and option3
                    // stays.
                    AudioDownButton.start();
                    if (level==1) {
                        option1.setClickable(false);
                        option2.setClickable(false);
                        // Alpha 0.5 only fades the buttons. The setClickable(false) calls are what
                        // stop them from taking taps.
                        option1.setAlpha((float) 0.5);
                        option2.setAlpha((float) 0.5);
                    }
                    if (level==2) {
                        option2.setClickable(false);
                        option3.setClickable(false);
                        option2.setAlpha((float) 0.5);
                        option3.setAlpha((float) 0.5);
                    }
                    if (level==3) {
                        option1.setClickable(false);
                        option3.setClickable(false);
                        option1.setAlpha((float) 0.5);
                        option3.setAlpha((float) 0.5);
                    }
                    if (level==4) {
                        option1.setClickable(false);
                        option4.setClickable(false);
                        option1.setAlpha((float) 0.5);
                        option4.setAlpha((float) 0.5);
                    }
                    if (level==5) {
                        option3.setClickable(false);
                        option4.setClickable(false);
                        option3.setAlpha((float) 0.5);
                        option4.setAlpha((float) 0.5);
                    }
                    if (level==6) {
                        option1.setClickable(false);
                        option2.setClickable(false);
                        option1.setAlpha((float) 0.5);
                        option2.setAlpha((float) 0.5);
                    }
                    if (level==7) {
                        option2.setClickable(false);
                        option4.setClickable(false);
                        option2.setAlpha((float) 0.5);
                        option4.setAlpha((float) 0.5);
                    }
                    if (level==8) {
                        option1.setClickable(false);
                        option4.setClickable(false);
                        option1.setAlpha((float) 0.5);
                        option4.setAlpha((float) 0.5);
                    }
                    if (level==9) {
                        option2.setClickable(false);
                        option4.setClickable(false);
                        option2.setAlpha((float) 0.5);
                        option4.setAlpha((float) 0.5);
                    }
                    if (level==10) {
                        option1.setClickable(false);
                        option2.setClickable(false);
                        option1.setAlpha((float) 0.5);
                        option2.setAlpha((float) 0.5);
                    }
                    if (level==11) {
                        option3.setClickable(false);
                        option4.setClickable(false);
                        option3.setAlpha((float) 0.5);
                        option4.setAlpha((float) 0.5);
                    }
                    if (level==12) {
                        option1.setClickable(false);
                        option3.setClickable(false);
                        option1.setAlpha((float) 0.5);
                        option3.setAlpha((float) 0.5);
                    }
                    if (level==13) {
                        option2.setClickable(false);
                        option3.setClickable(false);
                        option2.setAlpha((float) 0.5);
                        option3.setAlpha((float) 0.5);
                    }
                    if (level==14) {
                        option2.setClickable(false);
                        option4.setClickable(false);
                        option2.setAlpha((float) 0.5);
                        option4.setAlpha((float) 0.5);
                    }
                    if (level==15) {
                        option1.setClickable(false);
                        option4.setClickable(false);
                        option1.setAlpha((float) 0.5);
                        option4.setAlpha((float) 0.5);
                    }
                    if (level==16) {
                        option2.setClickable(false);
                        option3.setClickable(false);
                        option2.setAlpha((float) 0.5);
                        option3.setAlpha((float) 0.5);
                    }
                    if (level==17) {
                        option1.setClickable(false);
                        option4.setClickable(false);
                        option1.setAlpha((float) 0.5);
                        option4.setAlpha((float) 0.5);
                    }
                    if (level==18) {
                        option1.setClickable(false);
                        option3.setClickable(false);
                        option1.setAlpha((float) 0.5);
                        option3.setAlpha((float) 0.5);
                    }
                    if (level==19) {
                        option1.setClickable(false);
                        option2.setClickable(false);
                        option1.setAlpha((float) 0.5);
                        option2.setAlpha((float) 0.5);
                    }
                    if (level==20) {
                        option2.setClickable(false);
                        option3.setClickable(false);
                        option2.setAlpha((float) 0.5);
                        option3.setAlpha((float) 0.5);
                    }
                    // Locking the help button means at most one charge can be spent on each
                    // question. The next question gets a new button in a new instance.
                    view.setClickable(false); // lock the button after click
                    help.setTextColor(graycolor); // Change the help button color to gray
                    help.startAnimation(anim8); // Apply animation
                    // The new count is saved right away so it carries into the next question,
                    // which reads it back through loadHelp.
                    helpCount--;
                    saveHelp();
                    // Looks the counter up again as a local TextView that hides the Button field
                    // of the same name. The animation listener below uses this local.
                    TextView help_count = findViewById(R.id.help_count);
                    help_count.setText("" + helpCount);
                    // anim10 is started first and its listener is attached straight after. When
                    // anim10 ends, anim11 plays on the same view.
                    help_count.startAnimation(anim10);
                    // Apply animation to reduce the digit and hide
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
                    // Using help costs one point of this question's worth, the same as a wrong
                    // pick.
                    points = points-1;
                }
            }
        });
    }

    //Context menu
    public void onBackPressed() {
        // Back does not leave straight away: it plays the menu sound and asks for confirmation
        // through openQuitDialog.
        AudioContextMenu.start();
        openQuitDialog();
    }

    private void openQuitDialog() {
        AlertDialog.Builder quitDialog = new AlertDialog.Builder(Serials_1.this);
        quitDialog.setTitle(R.string.exit);

        // The positive slot carries the "no" label and only plays a click, so the question keeps
        // running.
        quitDialog.setPositiveButton(R.string.no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AudioDownButton.start();
            }
        });
        // The negative slot, labelled "yes", quits. It releases the tracks and cancels any pending
        // timer before finishing, so no next question can open afterwards.
        quitDialog.setNegativeButton(R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AudioDownButton.start();
                stop_all_music();
                if (nextTimer != null) nextTimer.cancel();
                finish();
            }
        });
        quitDialog.show();
    }

    @Override
    public void onClick(View v) {
        // Returns to the level list. The tracks are released first, and the pending correct-answer
        // timer is cancelled so it cannot reopen a question after the player has left.
        if (v.getId() == R.id.back) {
            AudioDownButton.start();
            stop_all_music();
            Intent intent = new Intent(Serials_1.this, Levels_serials.class);
            startActivity(intent);
            if (nextTimer != null) nextTimer.cancel();
            finish();
        }
    }

    //When all lives are up
    private void Loss() {
        // Acts only when lives are exactly 0, and whether an ad has loaded decides between the
        // restore offer and the end-only dialog. Any other count returns without effect, so play
        // simply continues.
        if (lifes==0 && rewardedAd != null) {
            lifes_off();
        }
        if (lifes==0 && rewardedAd == null) {
            lifes_off_end();
        }
    }

    //Window for ending or restoring lifes
    public void lifes_off() {
        // setCancelable(false) forces a choice between the two buttons. Restore leads on to
        // watch_video, and end goes to Victory_serials with the score.
        AlertDialog.Builder builder = new AlertDialog.Builder(Serials_1.this, R.style.AlertDialogStyle);
        builder.setTitle(R.string.lifes_ended)
                .setMessage(R.string.lifes_question_films)
                .setIcon(R.drawable.life)
                .setCancelable(false)
                .setNegativeButton(R.string.lifes_restore,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                AudioDownButton.start();
                                stop_all_music();
                                // Opens a second confirmation before any ad is shown, and this
                                // dialog is closed right after.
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

                                // Ends the run with the current score and id_level, as every other
                                // exit to Victory_serials does.
                                Intent intent = new Intent(Serials_1.this, Victory_serials.class);
                                intent.putExtra("name", allPoints.getText().toString());
                                intent.putExtra("name2", playerPoints);
                                intent.putExtra("id_level", id_level);

                                startActivity(intent);
                                finish();
                            }
                        });
        // Create window
        AlertDialog alert = builder.create();
        // show window
        alert.show();
        // Setting colors, padding and background for negative button
        Button buttonNegative = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
        // The buttons are fetched after create and show, when getButton can return them. The
        // drawable set last replaces the plain color set first as the background.
        buttonNegative.setBackgroundColor(Color.rgb(14, 47, 65));
        buttonNegative.setPadding(15, 5, 15, 5);
        buttonNegative.setBackground(getResources().getDrawable(R.drawable.bluebutton));
        //Setting colors, padding and background for positive button
        Button buttonPositive = alert.getButton(DialogInterface.BUTTON_POSITIVE);
        buttonPositive.setBackgroundColor(Color.rgb(14, 47, 65));
        buttonPositive.setPadding(15, 5, 15, 5);
        buttonPositive.setBackground(getResources().getDrawable(R.drawable.bluebutton));
    }

    //Window for ending without restoring lifes
    public void lifes_off_end() {
        // The same end-of-lives dialog with only the end button, reached when no ad has loaded, so
        // the run has to end here.
        AlertDialog.Builder builder = new AlertDialog.Builder(Serials_1.this, R.style.AlertDialogStyle);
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

                                Intent intent = new Intent(Serials_1.this, Victory_serials.class);
                                intent.putExtra("name", allPoints.getText().toString());
                                intent.putExtra("name2", playerPoints);
                                intent.putExtra("id_level", id_level);
                                startActivity(intent);
                                finish();
                            }
                        });
        // Create window
        AlertDialog alert = builder.create();
        // show window
        alert.show();
        //Setting colors, padding and background for positive button
        Button buttonPositive = alert.getButton(DialogInterface.BUTTON_POSITIVE);
        buttonPositive.setBackgroundColor(Color.rgb(14, 47, 65));
        buttonPositive.setPadding(15, 5, 15, 5);
        buttonPositive.setBackground(getResources().getDrawable(R.drawable.bluebutton));
    }

    //Windows to watch ads
    public void watch_video() {
        // The last step before the ad: yes shows it if one is loaded, and no ends the run with the
        // score.
        AlertDialog.Builder builder = new AlertDialog.Builder(Serials_1.this, R.style.AlertDialogStyle);
        builder.setTitle(R.string.lifes_ended)
                .setMessage(R.string.lifes_watch_video)
                .setIcon(R.drawable.life)
                .setCancelable(false)
                .setNegativeButton(R.string.yes,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                AudioDownButton.start();
                                stop_all_music();
                                // The ad may have failed or not finished loading. Lives are set
                                // back to 5 only when one is shown and its reward is earned.
                                if(rewardedAd != null) {
                                    // The dismissal callback runs Loss again. If the reward was
                                    // earned, lifes is 5 and nothing happens. If the ad was closed
                                    // early, lifes is still 0 and, with rewardedAd now null, Loss
                                    // opens lifes_off_end.
                                    rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                        @Override
                                        public void onAdDismissedFullScreenContent() {
                                            Loss();
                                        }
                                    });
                                    rewardedAd.show(Serials_1.this, rewardItem -> {
                                        // Restoring sets lives back to the starting 5, not to the
                                        // count before the loss. The next question receives this
                                        // value through the "lifes" extra.
                                        lifes = 5;
                                    });
                                    // Cleared right after show so this ad object is not offered
                                    // again. Any later Loss or help check in this instance finds
                                    // no ad.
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

                                // Declining the ad ends the run with the same three extras as the
                                // other exits.
                                Intent intent = new Intent(Serials_1.this, Victory_serials.class);
                                intent.putExtra("name", allPoints.getText().toString());
                                intent.putExtra("name2", playerPoints);
                                intent.putExtra("id_level", id_level);
                                startActivity(intent);
                                finish();
                            }
                        });
        // Create window
        AlertDialog alert = builder.create();
        // Show window
        alert.show();
        // Setting colors, padding and background for negative button
        Button buttonNegative = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
        buttonNegative.setBackgroundColor(Color.rgb(14, 47, 65));
        buttonNegative.setPadding(15, 5, 15, 5);
        buttonNegative.setBackground(getResources().getDrawable(R.drawable.bluebutton));
        //Setting colors, padding and background for positive button
        Button buttonPositive = alert.getButton(DialogInterface.BUTTON_POSITIVE);
        buttonPositive.setBackgroundColor(Color.rgb(14, 47, 65));
        buttonPositive.setPadding(15, 5, 15, 5);
        buttonPositive.setBackground(getResources().getDrawable(R.drawable.bluebutton));
    }

    //Window for restoring help by watching ads
    public void help_off() {
        // Offered only when help is at 0 and an ad has loaded. Declining just closes the dialog
        // and leaves help at 0.
        AlertDialog.Builder builder = new AlertDialog.Builder(Serials_1.this, R.style.AlertDialogStyle);
        builder.setTitle(R.string.help_ended)
                .setMessage(R.string.help_question)
                .setIcon(R.drawable.help)
                .setCancelable(false)
                .setNegativeButton(R.string.help_restore,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                AudioDownButton.start();
                                stop_all_music();
                                // helpCount goes back to 5 only if the ad is shown and its reward
                                // is earned. The label is refreshed either way, so it always shows
                                // the current count.
                                if(rewardedAd != null) {
                                    rewardedAd.show(Serials_1.this, rewardItem -> {
                                        // The reward sets the full stock of 5, saves it and
                                        // updates the counter, so the next question also starts
                                        // with 5 through loadHelp.
                                        helpCount = 5;
                                        saveHelp();
                                        help_count.setText(helpCount + "");
                                    });
                                    rewardedAd = null;
                                }
                                TextView help_count = findViewById(R.id.help_count);
                                help_count.setText(""+helpCount);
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
        // Create window
        AlertDialog alert = builder.create();
        // Show window
        alert.show();
        // Setting colors, padding and background for negative button
        Button buttonNegative = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
        buttonNegative.setBackgroundColor(Color.rgb(14, 47, 65));
        buttonNegative.setPadding(15, 5, 15, 5);
        buttonNegative.setBackground(getResources().getDrawable(R.drawable.bluebutton));
        // Setting colors, padding and background for positive button
        Button buttonPositive = alert.getButton(DialogInterface.BUTTON_POSITIVE);
        buttonPositive.setBackgroundColor(Color.rgb(14, 47, 65));
        buttonPositive.setPadding(15, 5, 15, 5);
        buttonPositive.setBackground(getResources().getDrawable(R.drawable.bluebutton));
    }

    //Window for ending help
    public void help_off_end() {
        // Shown when help is empty and no ad has loaded. It only informs, with a title and a
        // single OK button and no message text.
        AlertDialog.Builder builder = new AlertDialog.Builder(Serials_1.this, R.style.AlertDialogStyle);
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
        // Create window
        AlertDialog alert = builder.create();
        // Show window
        alert.show();
        //Setting colors, padding and background for positive button
        Button buttonPositive = alert.getButton(DialogInterface.BUTTON_POSITIVE);
        buttonPositive.setBackgroundColor(Color.rgb(14, 47, 65));
        buttonPositive.setPadding(15, 5, 15, 5);
        buttonPositive.setBackground(getResources().getDrawable(R.drawable.bluebutton));
    }

    //Stops all music
    public void stop_all_music() {
        // Released players must not be stopped again
        if (musicReleased) {
            return;
        }
        // The flag is set before any release, so a second call, such as onDestroy after a correct
        // answer already released the tracks, returns at once.
        musicReleased = true;
        // Each of the twenty track players is stopped and then released. The four effect players
        // are left alive so feedback sounds still play after this call.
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

    //Saving help quantity
    private void saveHelp() {
        // A private preferences file read by every question instance, so the count carries across
        // questions and later launches. commit writes synchronously, so the value is stored before
        // the next question's loadHelp reads it.
        sPref = getSharedPreferences("help_count", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putInt(String.valueOf(HELP_COUNT), helpCount);
        ed.commit();
    }

    //Load help quantity
    private void loadHelp() {
        sPref = getSharedPreferences("help_count", MODE_PRIVATE);
        // The default of 5 applies when nothing has been saved yet.
        int savedHelp = sPref.getInt(String.valueOf(HELP_COUNT), 5);
        helpCount = savedHelp;
    }

    @Override
    protected void onDestroy() {
        // stop_all_music returns early if it already ran, so reaching this after a correct answer
        // or an exit does not touch the released tracks. The four sound-effect players are
        // released only here.
        super.onDestroy();
        stop_all_music();
        AudioDownButton.release();
        AudioRightAnswer.release();
        AudioWrongAnswer.release();
        AudioContextMenu.release();
    }
}
