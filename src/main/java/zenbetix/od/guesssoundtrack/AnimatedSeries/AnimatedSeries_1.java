/*
 * Runs one question of a tune quiz: a tune plays under a picture, and the player picks one of four
 * series names. Each question is its own instance of this activity. A right answer starts the next
 * one after a short timer and finishes the current one, so score, question counters and lives
 * travel in Intent extras, while the hint count is kept in SharedPreferences. Wrong taps and hints
 * lower what the question is worth, and wrong taps also cost lives. Dialogs offer a rewarded ad to
 * refill lives or hints, and after twenty questions, or when the player gives up, the victory
 * screen gets the score.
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
 * Every answer table here is keyed by level. The setup block in onCreate, the four option
 * listeners and the help listener must agree on which button is right for each of the twenty
 * questions, or a hint could grey out the right answer.
 */
public class AnimatedSeries_1 extends Activity implements View.OnClickListener {

    /**
     * allPoints shows the running score as text, and that text, not playerPoints, is what is sent
     * on as the "name" extra.
     */
    TextView allPoints,answer;
    Button back,help,help_count;
    Button option1,option2,option3,option4;
    ImageView imageView1, imageHidden;
    /**
     * Set only on a right answer and null until then, which is why the quit and back paths test it
     * before cancelling.
     */
    CountDownTimer nextTimer;
    /**
     * One player per question tune plus four effect sounds, all created in onCreate. Only the tune
     * matching level is started, and stop_all_music releases all twenty tune players at once.
     * Players 19 and 20 are built from the same raw files as 5 and 8.
     */
    MediaPlayer AudioDownButton, AudioRightAnswer, AudioWrongAnswer, AudioContextMenu, AudioAnimatedSeriesMusic_1, AudioAnimatedSeriesMusic_2, AudioAnimatedSeriesMusic_3, AudioAnimatedSeriesMusic_4,
            AudioAnimatedSeriesMusic_5, AudioAnimatedSeriesMusic_6, AudioAnimatedSeriesMusic_7,
            AudioAnimatedSeriesMusic_8,AudioAnimatedSeriesMusic_9,AudioAnimatedSeriesMusic_10,AudioAnimatedSeriesMusic_11,AudioAnimatedSeriesMusic_12,AudioAnimatedSeriesMusic_13,AudioAnimatedSeriesMusic_14,
            AudioAnimatedSeriesMusic_15,AudioAnimatedSeriesMusic_16,AudioAnimatedSeriesMusic_17,AudioAnimatedSeriesMusic_18,AudioAnimatedSeriesMusic_19,AudioAnimatedSeriesMusic_20;

    /**
     * Colours for marking answers: green for a right pick, red for a wrong one, black for the text
     * on a marked button, gray for a spent help button.
     */
    int greencolor = Color.GREEN;
    int redcolor = Color.RED;
    int blackcolor = Color.BLACK;
    int graycolor = Color.GRAY;

    /**
     * Hints left. The intent value is overwritten by loadHelp, so the stored count wins and
     * carries over between questions and between launches.
     */
    int helpCount=5;
    /**
     * Running score for the whole run, read from the "name2" extra and sent on with each next
     * question.
     */
    int playerPoints=0;
    /**
     * Points this question is still worth. It starts at 5 and drops by one for each wrong tap and
     * for a hint. For example, one wrong tap plus one hint leaves 3, which a right answer then
     * adds to playerPoints.
     */
    int points=5;
    /**
     * Number of questions reached in this run. It is incremented on entry, so it is 1 on the first
     * question, and 21 means the run is over.
     */
    int levels=0;
    /**
     * Which of the twenty questions to show. It is incremented on entry and wrapped from 21 back
     * to 1.
     */
    int level=0;
    /**
     * Read from the intent and passed on unchanged to every next question and to the victory
     * screen; nothing in this class branches on it.
     */
    int id_level=1;
    /**
     * Lives left, carried between questions by the "lifes" extra, and 5 when the extra is absent.
     * A wrong tap costs one, and only reaching exactly 0 opens a dialog.
     */
    int lifes=5;

    /**
     * Delay in seconds between a right answer and the next question. It is multiplied by 1000 for
     * the timer, so 2 gives 2000 ms.
     */
    int secTimer=2;
    /**
     * Filled from levels, so it shows how far through the twenty questions the run is.
     */
    ProgressBar levelProgressBar;
    /**
     * Hint store, opened afresh in both saveHelp and loadHelp.
     */
    SharedPreferences sPref;
    /**
     * Used only as the preference key, through String.valueOf, in saveHelp and loadHelp. Both
     * build the key the same way, so they read and write the same entry.
     */
    final Integer HELP_COUNT = null;

    /**
     * Set when the ad load finishes, and null on failure or once the ad has been shown. Every ad
     * branch tests it to choose between the dialogs with and without a restore choice.
     */
    private RewardedAd rewardedAd;
    // Set once the music players have been stopped and released
    boolean musicReleased = false;


    /**
     * Reads the run state from the intent and ends the run if twenty questions are done. Otherwise
     * it fills in the question for level, starts its tune and wires the answer and hint buttons.
     * The ad load is asynchronous, so rewardedAd may still be null when the player first taps.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.animated_series_1);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // A new rewarded ad is requested for every question, since each question is a new activity
        // instance. The callbacks only store or clear rewardedAd.
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                adRequest, new RewardedAdLoadCallback(){
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError){
                        rewardedAd=null;
                    }

                    @Override
                    public void onAdLoaded(RewardedAd ad){
                        rewardedAd=ad;
                    }
                });

        answer = findViewById(R.id.answer);
        option1=findViewById(R.id.option1);
        option2=findViewById(R.id.option2);
        option3=findViewById(R.id.option3);
        option4=findViewById(R.id.option4);
        imageView1=findViewById(R.id.imageView1);
        imageHidden=findViewById(R.id.imageHidden);

        // The four effect players are released only in onDestroy, not in stop_all_music, so
        // dialogs shown after the tunes are released can still play the button sound.
        AudioDownButton = MediaPlayer.create(this, R.raw.down_button);
        AudioRightAnswer =MediaPlayer.create(this, R.raw.right_answer);
        AudioWrongAnswer =MediaPlayer.create(this, R.raw.wrong_answer);
        AudioContextMenu =MediaPlayer.create(this,R.raw.context_menu);
        AudioAnimatedSeriesMusic_1 =MediaPlayer.create(this,R.raw.animated_series_music_1);
        AudioAnimatedSeriesMusic_2=MediaPlayer.create(this,R.raw.animated_series_music_2);
        AudioAnimatedSeriesMusic_3=MediaPlayer.create(this,R.raw.animated_series_music_3);
        AudioAnimatedSeriesMusic_4=MediaPlayer.create(this,R.raw.animated_series_music_4);
        AudioAnimatedSeriesMusic_5=MediaPlayer.create(this,R.raw.animated_series_music_5);
        AudioAnimatedSeriesMusic_6=MediaPlayer.create(this,R.raw.animated_series_music_6);
        AudioAnimatedSeriesMusic_7=MediaPlayer.create(this,R.raw.animated_series_music_7);
        AudioAnimatedSeriesMusic_8=MediaPlayer.create(this,R.raw.animated_series_music_8);
        AudioAnimatedSeriesMusic_9=MediaPlayer.create(this,R.raw.animated_series_music_9);
        AudioAnimatedSeriesMusic_10=MediaPlayer.create(this,R.raw.animated_series_music_10);
        AudioAnimatedSeriesMusic_11=MediaPlayer.create(this,R.raw.animated_series_music_11);
        AudioAnimatedSeriesMusic_12=MediaPlayer.create(this,R.raw.animated_series_music_12);
        AudioAnimatedSeriesMusic_13=MediaPlayer.create(this,R.raw.animated_series_music_13);
        AudioAnimatedSeriesMusic_14=MediaPlayer.create(this,R.raw.animated_series_music_14);
        AudioAnimatedSeriesMusic_15=MediaPlayer.create(this,R.raw.animated_series_music_15);
        AudioAnimatedSeriesMusic_16=MediaPlayer.create(this,R.raw.animated_series_music_16);
        AudioAnimatedSeriesMusic_17=MediaPlayer.create(this,R.raw.animated_series_music_17);
        AudioAnimatedSeriesMusic_18=MediaPlayer.create(this,R.raw.animated_series_music_18);
        AudioAnimatedSeriesMusic_19=MediaPlayer.create(this,R.raw.animated_series_music_5);
        AudioAnimatedSeriesMusic_20=MediaPlayer.create(this,R.raw.animated_series_music_8);

        // anim8 fades the help button when a hint is used, while anim10 and anim11 are chained on
        // the hint counter, with anim11 starting when anim10 ends.
        final Animation anim8 = AnimationUtils.loadAnimation(this,R.anim.button_alpha);
        final Animation anim10 = AnimationUtils.loadAnimation(this,R.anim.alpha_down_trans);
        final Animation anim11 = AnimationUtils.loadAnimation(this,R.anim.alpha_up_trans);

        levelProgressBar=findViewById(R.id.levelProgressBar);

        back = findViewById(R.id.back);
        back.setOnClickListener(this);

        help = findViewById(R.id.help);
        help_count=findViewById(R.id.help_count);

        allPoints=findViewById(R.id.allPoints);
        allPoints = findViewById(R.id.allPoints);

        // "name" and "name2" are the score as text and as a number, "name3" and "name4" are levels
        // and level from the previous question, and "help" and "help2" are the hint count. Missing
        // number extras fall back to 0, except help2 and lifes, which fall back to 5.
        Intent intent = getIntent();
        String str = intent.getStringExtra("help");
        help_count.setText(str);
        helpCount = intent.getIntExtra("help2", 5);
        String str2 = intent.getStringExtra("name");
        allPoints.setText(str2);
        playerPoints = intent.getIntExtra("name2",0);
        levels=intent.getIntExtra("name3",0);
        level= intent.getIntExtra("name4",0);
        id_level=intent.getIntExtra("id_level",0);
        lifes=intent.getIntExtra("lifes",5);

        // The extra holds the number of questions already passed. After the twentieth question,
        // levels becomes 21 here, and the run goes to the victory screen with the score instead of
        // setting up a 21st question.
        if(++levels==21){
            Intent intent_finish = new Intent(this, Victory_animatedSeries.class);
            stop_all_music();
            intent_finish.putExtra("name", allPoints.getText().toString());
            intent_finish.putExtra("name2", playerPoints);
            intent_finish.putExtra("id_level",id_level);
            startActivity(intent_finish);
            finish();
            // the music players are released, so no further level may be set up
            return;
        }

        // The stored hint count replaces both "help" extras read above, including the label text
        // set from the string extra.
        loadHelp();
        help_count.setText(helpCount + "");

        // With no hints left, the help button is greyed but stays clickable, so a tap still
        // reaches the ad dialogs in its listener.
        if(helpCount==0) {

            help.setTextColor(graycolor);

        }

        // Each question fills 5 of the bar's default maximum of 100, so question 1 shows 5 and
        // question 20 shows 100.
        levelProgressBar.setProgress(levels*5);

        // The wrap keeps level in 1..20, and a first launch with no "name4" extra starts at
        // question 1.
        if(++level>20) { level=1; }


        // Each block sets the picture, the four answer labels and the tune for one question. Which
        // label is right is fixed by the option listeners below, not here.
        if(level==1) { imageView1.setImageResource(R.drawable.multserial_1);
        option1.setText(R.string.the_simpsons);
        option2.setText(R.string.catdog);
        option3.setText(R.string.masha_and_the_bear);
        option4.setText(R.string.death_note);
        AudioAnimatedSeriesMusic_1.start(); }

        if(level==2) { imageView1.setImageResource(R.drawable.multserial_2);
        option1.setText(R.string.tom_and_jerry);
        option2.setText(R.string.rick_and_morty);
        option3.setText(R.string.spider_man_the_animated_series);
        option4.setText(R.string.bojack_horseman);
        AudioAnimatedSeriesMusic_2.start(); }

        if(level==3) { imageView1.setImageResource(R.drawable.multserial_3);
        option1.setText(R.string.chipn_dale_rescue_rangers);
        option2.setText(R.string.arcane_league_of_legends);
        option3.setText(R.string.naruto);
        option4.setText(R.string.pokémon);
        AudioAnimatedSeriesMusic_3.start(); }

        if(level==4) { imageView1.setImageResource(R.drawable.multserial_4);
        option1.setText(R.string.well_just_you_wait);
        option2.setText(R.string.gravity_falls);
        option3.setText(R.string.the_simpsons);
        option4.setText(R.string.love_death_robots);
        AudioAnimatedSeriesMusic_4.start(); }

        if(level==5) { imageView1.setImageResource(R.drawable.multserial_5);
        option1.setText(R.string.miraculous_tales_of_ladybug_cat_noir);
        option2.setText(R.string.whats_new_scooby_doo);
        option3.setText(R.string.south_park);
        option4.setText(R.string.tom_and_jerry);
        AudioAnimatedSeriesMusic_5.start(); }

        if(level==6) { imageView1.setImageResource(R.drawable.multserial_6);
        option1.setText(R.string.futurama);
        option2.setText(R.string.ducktales);
        option3.setText(R.string.paw_patrol);
        option4.setText(R.string.chipn_dale_rescue_rangers);
        AudioAnimatedSeriesMusic_6.start(); }

        if(level==7) { imageView1.setImageResource(R.drawable.multserial_7);
        option1.setText(R.string.ducktales);
        option2.setText(R.string.spongebob_square_pants);
        option3.setText(R.string.family_guy);
        option4.setText(R.string.catdog);
        AudioAnimatedSeriesMusic_7.start(); }

        if(level==8) { imageView1.setImageResource(R.drawable.multserial_8);
        option1.setText(R.string.penguins_of_madagascar);
        option2.setText(R.string.jackie_chan_adventures);
        option3.setText(R.string.tom_and_jerry);
        option4.setText(R.string.pantheon);
        AudioAnimatedSeriesMusic_8.start(); }

        if(level==9) { imageView1.setImageResource(R.drawable.multserial_9);
        option1.setText(R.string.kikoriki);
        option2.setText(R.string.primal);
        option3.setText(R.string.wunschpunsch);
        option4.setText(R.string.family_guy);
        AudioAnimatedSeriesMusic_9.start(); }

        if(level==10) { imageView1.setImageResource(R.drawable.multserial_10);
        option1.setText(R.string.adventure_time);
        option2.setText(R.string.monsters_at_work);
        option3.setText(R.string.the_real_ghostbusters);
        option4.setText(R.string.pantheon);
        AudioAnimatedSeriesMusic_10.start(); }

        if(level==11) { imageView1.setImageResource(R.drawable.multserial_11);
        option1.setText(R.string.kim_possible);
        option2.setText(R.string.harley_quinn);
        option3.setText(R.string.i_am_groot);
        option4.setText(R.string.arcane_league_of_legends);
        AudioAnimatedSeriesMusic_11.start(); }

        if(level==12) { imageView1.setImageResource(R.drawable.multserial_12);
        option1.setText(R.string.talking_tom_and_friends);
        option2.setText(R.string.teenage_mutant_ninja_turtles);
        option3.setText(R.string.zootopia_plus);
        option4.setText(R.string.tom_and_jerry_in_new_york);
        AudioAnimatedSeriesMusic_12.start(); }

        if(level==13) { imageView1.setImageResource(R.drawable.multserial_13);
        option1.setText(R.string.solar_opposites);
        option2.setText(R.string.final_space);
        option3.setText(R.string.samurai_jack);
        option4.setText(R.string.catdog);
        AudioAnimatedSeriesMusic_13.start(); }

        if(level==14) { imageView1.setImageResource(R.drawable.multserial_14);
        option1.setText(R.string.family_guy);
        option2.setText(R.string.ducktales);
        option3.setText(R.string.gravity_falls);
        option4.setText(R.string.jackie_chan_adventures);
        AudioAnimatedSeriesMusic_14.start(); }

        if(level==15) { imageView1.setImageResource(R.drawable.multserial_15);
        option1.setText(R.string.pokémon);
        option2.setText(R.string.miraculous_tales_of_ladybug_cat_noir);
        option3.setText(R.string.death_note);
        option4.setText(R.string.the_simpsons);
        AudioAnimatedSeriesMusic_15.start(); }

        if(level==16) { imageView1.setImageResource(R.drawable.multserial_16);
        option1.setText(R.string.darkwing_duck);
        option2.setText(R.string.winx_club);
        option3.setText(R.string.star_wars_rebels);
        option4.setText(R.string.batman_the_animated_series);
        AudioAnimatedSeriesMusic_16.start(); }

        if(level==17) { imageView1.setImageResource(R.drawable.multserial_17);
        option1.setText(R.string.disneys_adventures_of_the_gummi_bears);
        option2.setText(R.string.the_flintstones);
        option3.setText(R.string.angry_beavers);
        option4.setText(R.string.oggy_and_the_cockroaches);
        AudioAnimatedSeriesMusic_17.start(); }

        if(level==18) { imageView1.setImageResource(R.drawable.multserial_18);
        option1.setText(R.string.galactik_football);
        option2.setText(R.string.spider_man_the_animated_series);
        option3.setText(R.string.simons_cat);
        option4.setText(R.string.scooby_doo_where_are_you);
        AudioAnimatedSeriesMusic_18.start(); }

        // Questions 19 and 20 reuse the pictures of questions 5 and 8, matching their reused tune
        // players.
        if(level==19) { imageView1.setImageResource(R.drawable.multserial_5);
        option1.setText(R.string.primal);
        option2.setText(R.string.kim_possible);
        option3.setText(R.string.whats_new_scooby_doo);
        option4.setText(R.string.miraculous_tales_of_ladybug_cat_noir);
        AudioAnimatedSeriesMusic_19.start(); }

        if(level==20) { imageView1.setImageResource(R.drawable.multserial_8);
        option1.setText(R.string.i_am_groot);
        option2.setText(R.string.south_park);
        option3.setText(R.string.adventure_time);
        option4.setText(R.string.jackie_chan_adventures);
        AudioAnimatedSeriesMusic_20.start(); }



        // Processing a click on the first choice of an answer
        option1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Option 1 is right only on these levels. The level sets in the four option
                // listeners together cover 1..20, and no level appears in two of them.
                if ( (level==2) || (level==7) || (level==11) || (level==16) ) {

                    AudioRightAnswer.start();
                    imageHidden.setVisibility(View.INVISIBLE);
                    answer.setText(R.string.right);
                    // All options and the help button are locked, so during the two-second wait
                    // the answer cannot be scored twice and a hint cannot be spent.
                    option1.setClickable(false);
                    option2.setClickable(false);
                    option3.setClickable(false);
                    option4.setClickable(false);
                    help.setEnabled(false);

                    option1.setBackgroundColor(greencolor);
                    option1.setTextColor(blackcolor);

                    // Adds what is left of this question's value: 5 for a first-try answer, or 4
                    // after one wrong tap.
                    playerPoints += points;
                    TextView allPoints = findViewById(R.id.allPoints);
                    allPoints.setText(playerPoints + "");

                    // Stops the tune at once and marks the players released, so the call in this
                    // instance's onDestroy does nothing.
                    stop_all_music();

                    // Moves on after secTimer seconds. onTick is empty because only the end of the
                    // countdown is used.
                    nextTimer = new CountDownTimer(secTimer*1000,1000){
                        @Override
                        public void onTick(long millisUntilFinished) {

                        }

                        @Override
                        public void onFinish() {
                            // The next question is a new instance of this activity, fed the
                            // updated counters. Hint counts are not passed because they live in
                            // preferences, and finish removes the current question from the back
                            // stack.
                            Intent output = new Intent(AnimatedSeries_1.this, AnimatedSeries_1.class);
                            output.putExtra("name",allPoints.getText().toString());
                            output.putExtra("name2",playerPoints);
                            output.putExtra("name3",levels);
                            output.putExtra("name4",level);
                            output.putExtra("id_level",id_level);
                            output.putExtra("lifes",lifes);
                            startActivity(output);
                            finish();
                        }
                    }.start();

                } else {
                    // Only the tapped button is locked, so the player can keep guessing among the
                    // rest while the tune keeps playing.
                    AudioWrongAnswer.start();
                    answer.setText(R.string.wrong);
                    view.setClickable(false);
                    option1.setBackgroundColor(redcolor);
                    option1.setTextColor(blackcolor);
                    // Each wrong tap costs one point of this question's value and one life, and
                    // Loss then checks whether lives have run out.
                    points--;
                    lifes--;
                    Loss();
                }


            }
        });


        // Processing a click on the second choice of an answer
        option2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Option 2 is right on these five levels; both the right and the wrong path work
                // as in the option 1 listener.
                if ( (level==5) || (level==8) || (level==12) || (level==15) || (level==18)) {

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

                    // Uses a local lookup of the same score view, and the timer below sends its
                    // text on as the "name" extra.
                    playerPoints += points;
                    TextView allPoints = findViewById(R.id.allPoints);
                    allPoints.setText(playerPoints + "");

                    stop_all_music();

                    nextTimer = new CountDownTimer(secTimer*1000,1000){
                        @Override
                        public void onTick(long millisUntilFinished) {

                        }

                        @Override
                        public void onFinish() {
                            Intent output = new Intent(AnimatedSeries_1.this, AnimatedSeries_1.class);
                            output.putExtra("name",allPoints.getText().toString());
                            output.putExtra("name2",playerPoints);
                            output.putExtra("name3",levels);
                            output.putExtra("name4",level);
                            output.putExtra("id_level",id_level);
                            output.putExtra("lifes",lifes);
                            startActivity(output);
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


        // Processing a click on the third choice of an answer
        option3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Option 3 is right on seven levels, more than any other button, and both paths
                // work as in the option 1 listener.
                if ( (level==1) || (level==4) || (level==9) || (level==10) || (level==14) || (level==17) || (level==19)) {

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

                    nextTimer = new CountDownTimer(secTimer*1000,1000){
                        @Override
                        public void onTick(long millisUntilFinished) {

                        }

                        @Override
                        public void onFinish() {
                            Intent output = new Intent(AnimatedSeries_1.this, AnimatedSeries_1.class);
                            output.putExtra("name",allPoints.getText().toString());
                            output.putExtra("name2",playerPoints);
                            output.putExtra("name3",levels);
                            output.putExtra("name4",level);
                            output.putExtra("id_level",id_level);
                            output.putExtra("lifes",lifes);
                            startActivity(output);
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


        // Processing a click on the fourth choice of an answer
        option4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Option 4 is right on these four levels, and both paths work as in the option 1
                // listener.
                if ( (level==3) || (level==6) || (level==13) || (level==20) ) {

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

                    nextTimer = new CountDownTimer(secTimer*1000,1000){
                        @Override
                        public void onTick(long millisUntilFinished) {

                        }

                        @Override
                        public void onFinish() {
                            Intent output = new Intent(AnimatedSeries_1.this, AnimatedSeries_1.class);
                            output.putExtra("name",allPoints.getText().toString());
                            output.putExtra("name2",playerPoints);
                            output.putExtra("name3",levels);
                            output.putExtra("name4",level);
                            output.putExtra("id_level",id_level);
                            output.putExtra("lifes",lifes);
                            startActivity(output);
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


// Processing a click on the button "help"
        help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A hint uses up one stored hint. It greys out and locks two wrong options for the
                // current level, locks itself for the rest of the question and lowers this
                // question's value by one.
                if (helpCount != 0) {
                    AudioDownButton.start();
                    // Each level's pair is taken from its three wrong options and never includes
                    // the right one. For example, level 1 greys out options 1 and 2 and leaves
                    // option 3, which the option 3 listener scores as right.
                    if (level == 1) {
                        option1.setClickable(false);
                        option2.setClickable(false);
                        option1.setAlpha(0.5f);
                        option2.setAlpha(0.5f);
                    }

                    if (level == 2) {
                        option2.setClickable(false);
                        option3.setClickable(false);
                        option2.setAlpha(0.5f);
                        option3.setAlpha(0.5f);
                    }

                    if (level == 3) {
                        option1.setClickable(false);
                        option3.setClickable(false);
                        option1.setAlpha(0.5f);
                        option3.setAlpha(0.5f);
                    }

                    if (level == 4) {
                        option1.setClickable(false);
                        option4.setClickable(false);
                        option1.setAlpha(0.5f);
                        option4.setAlpha(0.5f);
                    }

                    if (level == 5) {
                        option3.setClickable(false);
                        option4.setClickable(false);
                        option3.setAlpha(0.5f);
                        option4.setAlpha(0.5f);
                    }

                    if (level == 6) {
                        option1.setClickable(false);
                        option2.setClickable(false);
                        option1.setAlpha(0.5f);
                        option2.setAlpha(0.5f);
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
                        option2.setClickable(false);
                        option4.setClickable(false);
                        option2.setAlpha(0.5f);
                        option4.setAlpha(0.5f);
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
                        option1.setClickable(false);
                        option3.setClickable(false);
                        option1.setAlpha(0.5f);
                        option3.setAlpha(0.5f);
                    }

                    if (level == 13) {
                        option2.setClickable(false);
                        option3.setClickable(false);
                        option2.setAlpha(0.5f);
                        option3.setAlpha(0.5f);
                    }

                    if (level == 14) {
                        option2.setClickable(false);
                        option4.setClickable(false);
                        option2.setAlpha(0.5f);
                        option4.setAlpha(0.5f);
                    }

                    if (level == 15) {
                        option1.setClickable(false);
                        option4.setClickable(false);
                        option1.setAlpha(0.5f);
                        option4.setAlpha(0.5f);
                    }

                    if (level == 16) {
                        option2.setClickable(false);
                        option3.setClickable(false);
                        option2.setAlpha(0.5f);
                        option3.setAlpha(0.5f);
                    }

                    if (level == 17) {
                        option1.setClickable(false);
                        option4.setClickable(false);
                        option1.setAlpha(0.5f);
                        option4.setAlpha(0.5f);
                    }

                    if (level == 18) {
                        option1.setClickable(false);
                        option3.setClickable(false);
                        option1.setAlpha(0.5f);
                        option3.setAlpha(0.5f);
                    }

                    if (level == 19) {
                        option1.setClickable(false);
                        option2.setClickable(false);
                        option1.setAlpha(0.5f);
                        option2.setAlpha(0.5f);
                    }

                    if (level == 20) {
                        option2.setClickable(false);
                        option3.setClickable(false);
                        option2.setAlpha(0.5f);
                        option3.setAlpha(0.5f);
                    }

                    // The help button is only made unclickable, not disabled, so its text colour
                    // is greyed by hand.
                    view.setClickable(false);
                    help.setTextColor(graycolor);
                    help.startAnimation(anim8);
                    // Saved at once, so the reduced count survives the move to the next question,
                    // which reads it back in loadHelp.
                    helpCount--;
                    saveHelp();
                    TextView help_count = findViewById(R.id.help_count);
                    help_count.setText(helpCount + "");
                    help_count.startAnimation(anim10);
                    // The listener is attached right after startAnimation, while anim10 is still
                    // running, so the counter still plays anim10 and then anim11.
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
                    // A hint costs one point of this question's value, the same as a wrong tap.
                    points--;
                }else{
                    // With no hints left, the ad decides the dialog: help_off offers a refill
                    // through the loaded ad, and help_off_end only says hints are gone. Neither
                    // changes rewardedAd before returning, so only one of the two opens.
                    if(rewardedAd!=null)
                    {help_off();}
                    if(rewardedAd==null)
                    {help_off_end();}
                }
            }
        });
    }




    /**
     * Back does not leave directly. It opens a confirmation, and the question stays as it is until
     * the player chooses.
     */
    @Override
    public void onBackPressed() {
        AudioContextMenu.start();
        openQuitDialog();
    }
    // let's create an exit dialog
    private void openQuitDialog() {
        AlertDialog.Builder quitDialog = new AlertDialog.Builder(this);
        quitDialog.setTitle(R.string.exit);
        // The positive button carries the "no" label and only plays the click; the dialog closes
        // by itself and play goes on.
        quitDialog.setPositiveButton(R.string.no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AudioDownButton.start();
            }
        });
        // Confirming quits without opening another screen. It releases the tunes and cancels any
        // pending move to the next question; otherwise the timer would still start that question
        // after finish.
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
        // Only the back button uses the activity as its listener, while the answer and hint
        // buttons get their own listeners in onCreate.
        switch (v.getId()) {
            case R.id.back:
                AudioDownButton.start();
                stop_all_music();
                // Leaves the run for the level list. The timer is cancelled, so a pending move
                // from a right answer cannot reopen a question afterwards.
                Intent output = new Intent(this, Levels_animatedSeries.class);
                startActivity(output);
                if (nextTimer != null) nextTimer.cancel();
                finish();

                break;
        }

    }

    /**
     * Acts only when lives are exactly 0. With lifes at 1, a wrong tap makes it 0 and opens one of
     * the two dialogs, chosen by whether an ad is loaded; with lifes at 3, nothing happens.
     */
    private void Loss() {
        if((lifes==0 ) && (rewardedAd!=null)) {
            lifes_off();
        }

        if((lifes==0 ) && (rewardedAd==null)) {
            lifes_off_end();
        }

    }

    /**
     * Offers to restore lives or to end the run. Restoring leads to a second confirmation in
     * watch_video, and ending goes to the victory screen with the current score.
     * setCancelable(false) forces one of the two choices.
     */
    public void lifes_off() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this,R.style.AlertDialogStyle);
        builder.setTitle(R.string.lifes_ended)
                .setMessage(R.string.lifes_question_films)
                .setIcon(R.drawable.life)
                .setCancelable(false)
                .setNegativeButton(R.string.lifes_restore,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                AudioDownButton.start();
                                // The tune is released before the ad plays, and stop_all_music
                                // does nothing if a right answer has already released it.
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
                                // The victory screen gets the score text, the score number and
                                // id_level, but no lives or question counters, since the run ends
                                // here.
                                Intent output = new Intent(AnimatedSeries_1.this,Victory_animatedSeries.class);
                                output.putExtra("name",allPoints.getText().toString());
                                output.putExtra("name2",playerPoints);
                                output.putExtra("id_level",id_level);
                                startActivity(output);
                                finish();
                                }
                        });
        AlertDialog alert = builder.create();
        alert.show();
        // Dialog buttons exist only after show, so the styling has to come after that call.
        Button negativeButton = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
        negativeButton.setBackgroundColor(Color.rgb(14,47,65));
        negativeButton.setPadding(15,5,15,5);
        negativeButton.setBackground(getResources().getDrawable(R.drawable.bluebutton));

        Button positiveButton = alert.getButton(DialogInterface.BUTTON_POSITIVE);
        positiveButton.setBackgroundColor(Color.rgb(14,47,65));
        positiveButton.setPadding(15,5,15,5);
        positiveButton.setBackground(getResources().getDrawable(R.drawable.bluebutton));

    }

    /**
     * Same dialog as lifes_off but with no restore choice, used when no ad is loaded or the loaded
     * one has already been shown.
     */
    public void lifes_off_end() {
        // Ending is the only way out of this dialog, and the victory screen gets the same three
        // extras as in lifes_off.
        AlertDialog.Builder builder = new AlertDialog.Builder(this,R.style.AlertDialogStyle);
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
                                Intent output = new Intent(AnimatedSeries_1.this,Victory_animatedSeries.class);
                                output.putExtra("name",allPoints.getText().toString());
                                output.putExtra("name2",playerPoints);
                                output.putExtra("id_level",id_level);
                                startActivity(output);
                                finish();}
                        });

        AlertDialog alert = builder.create();
        alert.show();
        Button positiveButton = alert.getButton(DialogInterface.BUTTON_POSITIVE);
        positiveButton.setBackgroundColor(Color.rgb(14,47,65));
        positiveButton.setPadding(15,5,15,5);
        positiveButton.setBackground(getResources().getDrawable(R.drawable.bluebutton));

    }

    /**
     * Second confirmation before the ad: yes shows the rewarded ad, and no ends the run on the
     * victory screen with the current score.
     */
    public void watch_video() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this,R.style.AlertDialogStyle);
        builder.setTitle(R.string.lifes_ended)
                .setMessage(R.string.lifes_watch_video)
                .setIcon(R.drawable.life)
                .setCancelable(false)
                .setNegativeButton(R.string.yes,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                AudioDownButton.start();
                                stop_all_music();
                                // Lives are reset in the reward callback, only once the reward is
                                // earned. If the ad is closed with lives still at 0, Loss opens the
                                // dialog without the restore choice. With no loaded ad, lives stay
                                // at 0.
                                if(rewardedAd!=null){
                                    // The dismiss callback is attached before show, so it is
                                    // already in place when the ad closes.
                                    rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                        @Override
                                        public void onAdDismissedFullScreenContent() {
                                            Loss();
                                        }
                                    });
                                    rewardedAd.show(AnimatedSeries_1.this,
                                        rewardItem->{
                                            lifes = 5;
                                        });
                                    // Cleared right after show, so until the next question loads a
                                    // new ad, later checks pick the dialogs without a restore
                                    // choice.
                                    rewardedAd = null;}
                                dialog.cancel();
                                }
                        })
                .setPositiveButton(R.string.no,
                        new DialogInterface.OnClickListener() {
                            // Declining the ad ends the run the same way as the end choice in
                            // lifes_off.
                            public void onClick(DialogInterface dialog, int id) {
                                AudioDownButton.start();
                                stop_all_music();
                                dialog.cancel();
                                Intent output = new Intent(AnimatedSeries_1.this,Victory_animatedSeries.class);
                                output.putExtra("name",allPoints.getText().toString());
                                output.putExtra("name2",playerPoints);
                                output.putExtra("id_level",id_level);
                                startActivity(output);
                                finish();
                                }
                        });
        AlertDialog alert = builder.create();
        alert.show();
        Button negativeButton = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
        negativeButton.setBackgroundColor(Color.rgb(14,47,65));
        negativeButton.setPadding(15,5,15,5);
        negativeButton.setBackground(getResources().getDrawable(R.drawable.bluebutton));

        Button positiveButton = alert.getButton(DialogInterface.BUTTON_POSITIVE);
        positiveButton.setBackgroundColor(Color.rgb(14,47,65));
        positiveButton.setPadding(15,5,15,5);
        positiveButton.setBackground(getResources().getDrawable(R.drawable.bluebutton));

    }


    /**
     * Shown when hints are at 0 and an ad is loaded. The restore choice shows the ad; "no" just
     * closes, and the help button stays at 0.
     */
    public void help_off() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this,R.style.AlertDialogStyle);
        builder.setTitle(R.string.help_ended)
                .setMessage(R.string.help_question)
                .setIcon(R.drawable.help)
                .setCancelable(false)
                .setNegativeButton(R.string.help_restore,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                AudioDownButton.start();
                                stop_all_music();
                                // Hints reset to 5 and are saved in the reward callback, only once
                                // the reward is earned. With no loaded ad, the old count is shown
                                // again.
                                if(rewardedAd!=null){
                                rewardedAd.show(AnimatedSeries_1.this,
                                        rewardItem->{
                                            helpCount = 5;
                                            saveHelp();
                                            help_count.setText(helpCount + "");
                                        });
                                rewardedAd = null;}
                                // Redraws the counter with the count held right now. If the reward
                                // arrives later, its callback sets the label again.
                                TextView help_count = findViewById(R.id.help_count);
                                help_count.setText(helpCount + "");
                                dialog.cancel();

                            }
                        })
                .setPositiveButton(R.string.no,
                        new DialogInterface.OnClickListener() {
                            // Declining leaves hints at 0, so the next tap on help opens help_off
                            // or help_off_end again.
                            public void onClick(DialogInterface dialog, int id) {
                                AudioDownButton.start();
                                dialog.cancel();
                            }
                        });
        AlertDialog alert = builder.create();
        alert.show();
        Button negativeButton = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
        negativeButton.setBackgroundColor(Color.rgb(14,47,65));
        negativeButton.setPadding(15,5,15,5);
        negativeButton.setBackground(getResources().getDrawable(R.drawable.bluebutton));

        Button positiveButton = alert.getButton(DialogInterface.BUTTON_POSITIVE);
        positiveButton.setBackgroundColor(Color.rgb(14,47,65));
        positiveButton.setPadding(15,5,15,5);
        positiveButton.setBackground(getResources().getDrawable(R.drawable.bluebutton));

    }

    /**
     * Only informs the player. The count stays 0, and a later tap may open help_off instead if an
     * ad has finished loading by then.
     */
    public void help_off_end() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this,R.style.AlertDialogStyle);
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
        Button positiveButton = alert.getButton(DialogInterface.BUTTON_POSITIVE);
        positiveButton.setBackgroundColor(Color.rgb(14,47,65));
        positiveButton.setPadding(15,5,15,5);
        positiveButton.setBackground(getResources().getDrawable(R.drawable.bluebutton));

    }


    /**
     * Stops and releases all twenty tune players, which leaves them unusable. The four effect
     * players are not touched and are released in onDestroy.
     */
    public void stop_all_music() {
        // Stopping released players again would throw
        if (musicReleased) {
            return;
        }
        musicReleased = true;
        AudioAnimatedSeriesMusic_1.stop();
        AudioAnimatedSeriesMusic_1.release();
        AudioAnimatedSeriesMusic_2.stop();
        AudioAnimatedSeriesMusic_2.release();
        AudioAnimatedSeriesMusic_3.stop();
        AudioAnimatedSeriesMusic_3.release();
        AudioAnimatedSeriesMusic_4.stop();
        AudioAnimatedSeriesMusic_4.release();
        AudioAnimatedSeriesMusic_5.stop();
        AudioAnimatedSeriesMusic_5.release();
        AudioAnimatedSeriesMusic_6.stop();
        AudioAnimatedSeriesMusic_6.release();
        AudioAnimatedSeriesMusic_7.stop();
        AudioAnimatedSeriesMusic_7.release();
        AudioAnimatedSeriesMusic_8.stop();
        AudioAnimatedSeriesMusic_8.release();
        AudioAnimatedSeriesMusic_9.stop();
        AudioAnimatedSeriesMusic_9.release();
        AudioAnimatedSeriesMusic_10.stop();
        AudioAnimatedSeriesMusic_10.release();
        AudioAnimatedSeriesMusic_11.stop();
        AudioAnimatedSeriesMusic_11.release();
        AudioAnimatedSeriesMusic_12.stop();
        AudioAnimatedSeriesMusic_12.release();
        AudioAnimatedSeriesMusic_13.stop();
        AudioAnimatedSeriesMusic_13.release();
        AudioAnimatedSeriesMusic_14.stop();
        AudioAnimatedSeriesMusic_14.release();
        AudioAnimatedSeriesMusic_15.stop();
        AudioAnimatedSeriesMusic_15.release();
        AudioAnimatedSeriesMusic_16.stop();
        AudioAnimatedSeriesMusic_16.release();
        AudioAnimatedSeriesMusic_17.stop();
        AudioAnimatedSeriesMusic_17.release();
        AudioAnimatedSeriesMusic_18.stop();
        AudioAnimatedSeriesMusic_18.release();
        AudioAnimatedSeriesMusic_19.stop();
        AudioAnimatedSeriesMusic_19.release();
        AudioAnimatedSeriesMusic_20.stop();
        AudioAnimatedSeriesMusic_20.release();

    };

    // Save the number of help
    private void saveHelp() {
        // commit writes synchronously, so the new count is stored by the time this method returns.
        sPref = getSharedPreferences("help_count", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putInt(String.valueOf(HELP_COUNT), helpCount);
        ed.commit();
    }

    //  Load the number of help
    private void loadHelp() {
        // Falls back to 5 when nothing has been saved yet.
        sPref = getSharedPreferences("help_count", MODE_PRIVATE);
        helpCount = sPref.getInt(String.valueOf(HELP_COUNT),5);
    }

    /**
     * Releases the four effect players here, and the tunes through stop_all_music unless an
     * earlier call already released them. No sound may be played by this instance after this.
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
