/*
 * Runs one round of a four-choice quiz, then restarts itself for the next question, passing the
 * score, round count, question index, level id and lives along as intent extras. onCreate reads
 * those extras, counts the round and sends the player to Victory_serials after twenty rounds. It
 * also uses level to pick the question image, the correct option and the two options a hint hides.
 * A correct choice adds the round's remaining points and, after a two-second CountDownTimer,
 * launches a fresh instance with the updated extras. A wrong choice costs a point and a life, and
 * Loss opens the out-of-lives dialogs at zero lives. Hints are kept in SharedPreferences through
 * saveHelp and loadHelp, and both hints and lives can be refilled by a rewarded ad loaded in
 * onCreate.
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
 * The activity itself is the click listener only for the back button; the four options and the
 * hint button get their own anonymous listeners inside onCreate.
 */
public class Serials_5 extends Activity implements OnClickListener {

    TextView answer,allPoints;
    Button option1,option2,option3,option4,back,help,help_count;
    ImageView imageView1;
    ProgressBar levelProgressBar;
    /**
     * Set only after a correct answer. The back button and the quit dialog cancel it, so that a
     * pending relaunch does not open another question after the player has left.
     */
    CountDownTimer nextTimer;
    MediaPlayer AudioDownButton;
    MediaPlayer AudioRightAnswer;
    MediaPlayer AudioWrongAnswer;
    MediaPlayer AudioContextMenu;
    int greencolor = Color.GREEN;
    int redcolor = Color.RED;
    int blackcolor = Color.BLACK;
    int graycolor = Color.GRAY;
    /**
     * Hints left. onCreate sets it first from the help2 extra and then from SharedPreferences in
     * loadHelp, so the stored value is the one that counts. Both sources default to 5.
     */
    int helpCount=5;
    /**
     * Running score across rounds. It is passed on as name2 and shown in allPoints, whose text
     * also travels as name.
     */
    int playerPoints=0;
    /**
     * Points this round can still earn. It starts at 5 in every new instance because no extra
     * carries it. Each wrong click and each spent hint take one. Example: one hint, then one wrong
     * click, leaves 3, and a correct answer then adds 3 to playerPoints.
     */
    int points=5;
    /**
     * Rounds reached in this run, incremented once per onCreate. It drives the finish check at 21
     * and the progress bar, which gets levels times 5, so round 20 shows 100.
     */
    int levels=0;
    /**
     * Question index from 1 to 20. It is advanced by one per round and wraps back to 1 above 20.
     * It selects the image, the correct option and the options a hint hides.
     */
    int level=0;
    /**
     * Not used by this activity beyond forwarding: the intent value, defaulting to 0, replaces
     * this initializer and is handed unchanged to the next round and to Victory_serials.
     */
    int id_level=5;
    /**
     * Lives carried between rounds through the lifes extra, defaulting to 5. Each wrong click
     * takes one, and Loss only reacts when the value is exactly 0.
     */
    int lifes=5;
    /**
     * Delay in seconds before the next round; 2 gives the timers a 2000 ms total.
     */
    int secTimer=2;
    /**
     * Reassigned by both saveHelp and loadHelp before use, so it holds no state of its own between
     * those calls.
     */
    SharedPreferences sPref;
    /**
     * Only used through String.valueOf to form the preference key. saveHelp and loadHelp build the
     * key the same way, so they write and read the same entry.
     */
    final Integer HELP_COUNT=null;

    // Rewarded Anchor
    private RewardedAd rewardedAd;

    /**
     * Sets up one round. The click listeners created here read level, points, lifes and helpCount
     * at click time, so they see the values this method leaves after reading the extras and
     * advancing the counters.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.serials_5);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Rewarded Anchor
        AdRequest adRequest1 = new AdRequest.Builder().build();
        // Loads asynchronously. Until onAdLoaded runs, after a failed load, or once the ad has been
        // shown, rewardedAd is null and the help and lives dialogs use their no-ad versions.
        RewardedAd.load(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest1,
                new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        rewardedAd = null;
                    }

                    @Override
                    public void onAdLoaded(final RewardedAd rewardedAd1) {
                        rewardedAd = rewardedAd1;
                    }
                });

        answer = findViewById(R.id.answer);
        option1 = findViewById(R.id.option1);
        option2 = findViewById(R.id.option2);
        option3 = findViewById(R.id.option3);
        option4 = findViewById(R.id.option4);
        imageView1 = findViewById(R.id.imageView1);
        // Each round's instance creates its own four players; onDestroy releases them.
        AudioDownButton = MediaPlayer.create(this, R.raw.down_button);
        AudioRightAnswer = MediaPlayer.create(this, R.raw.right_answer);
        AudioWrongAnswer = MediaPlayer.create(this, R.raw.wrong_answer);
        AudioContextMenu = MediaPlayer.create(this, R.raw.context_menu);
        // animAlpha plays on the hint button when a hint is spent. anim10 and then anim11 play in
        // turn on the hint counter label.
        final Animation animAlpha = AnimationUtils.loadAnimation(this, R.anim.button_alpha);
        final Animation anim10 = AnimationUtils.loadAnimation(this, R.anim.alpha_down_trans);
        final Animation anim11 = AnimationUtils.loadAnimation(this, R.anim.alpha_up_trans);

        //progress bar
        levelProgressBar = findViewById(R.id.levelProgressBar);

        //button Назад
        back = findViewById(R.id.back);
        // The back button is the only view routed to this activity's own onClick.
        back.setOnClickListener(this);

        //button Help
        help = findViewById(R.id.help);
        help_count = findViewById(R.id.help_count);

        allPoints = findViewById(R.id.allPoints);
        allPoints = findViewById(R.id.allPoints);
        Intent intent = getIntent();

        //writing help count
        String numHelp  = intent.getStringExtra("help");
        // This text from the help extra is temporary; it is replaced below by the count that
        // loadHelp reads.
        help_count.setText(numHelp);
        helpCount = intent.getIntExtra("help2",5);

        //writing all points
        String userPoints  = intent.getStringExtra("name");
        allPoints.setText(userPoints);
        // name carries the score as display text and name2 as a number. Both default when absent:
        // name2 to 0, and name gives a null string.
        playerPoints = intent.getIntExtra("name2", 0);

        //writing level
        levels = intent.getIntExtra("name3", 0);
        // name3 is the number of rounds reached and name4 the last question index. Both default to
        // 0 on the first round, so that round becomes round 1 with question 1.
        level  = intent.getIntExtra("name4", 0);

        //id level
        id_level =intent.getIntExtra("id_level",0);

        //lifes count
       lifes=intent.getIntExtra("lifes",5);

        //Victory_serials activity
        levels++;
        // levels has just been incremented, so the first launch gives 1 and the twenty-first
        // launch, after twenty correct answers, reaches 21. That launch hands the score and
        // id_level to Victory_serials. finish() only asks for the activity to close, so the rest
        // of onCreate still runs for this instance.
        if(levels==21){
            Intent intent1 = new Intent(this, Victory_serials.class );
            intent1.putExtra("name",allPoints.getText().toString());
            intent1.putExtra("name2",playerPoints);
            intent1.putExtra("id_level",id_level);
            startActivity(intent1);
            finish();
        }

        //load help
        loadHelp();
        // At zero hints the hint button is greyed, but it stays clickable, so clicking it can
        // still offer a refill.
        help_count.setText(helpCount+"");
        if(helpCount==0)
            help.setTextColor(graycolor);

        //filling progress bar
        levelProgressBar.setProgress(levels*5);

        //filling levels
        level++;
        // Example: a run whose first question is 15 covers 15 to 20 and then 1 to 14, twenty
        // questions in all, before levels reaches 21.
        if(level>20)
            level=1;

        // Since level is now between 1 and 20, exactly one of these branches runs, setting the
        // question image and the four option labels.
        if(level==1){imageView1.setImageResource(R.drawable.serial_1);option1.setText("");option2.setText("");option3.setText("");option4.setText("");}
        if(level==2){imageView1.setImageResource(R.drawable.serial_1);option1.setText("");option2.setText("");option3.setText("");option4.setText("");}
        if(level==3){imageView1.setImageResource(R.drawable.serial_1);option1.setText("");option2.setText("");option3.setText("");option4.setText("");}
        if(level==4){imageView1.setImageResource(R.drawable.serial_1);option1.setText("");option2.setText("");option3.setText("");option4.setText("");}
        if(level==5){imageView1.setImageResource(R.drawable.serial_1);option1.setText("");option2.setText("");option3.setText("");option4.setText("");}
        if(level==6){imageView1.setImageResource(R.drawable.serial_1);option1.setText("");option2.setText("");option3.setText("");option4.setText("");}
        if(level==7){imageView1.setImageResource(R.drawable.serial_1);option1.setText("");option2.setText("");option3.setText("");option4.setText("");}
        if(level==8){imageView1.setImageResource(R.drawable.serial_1);option1.setText("");option2.setText("");option3.setText("");option4.setText("");}
        if(level==9){imageView1.setImageResource(R.drawable.serial_1);option1.setText("");option2.setText("");option3.setText("");option4.setText("");}
        if(level==10){imageView1.setImageResource(R.drawable.serial_1); option1.setText("");option2.setText("");option3.setText("");option4.setText("");}
        if(level==11){imageView1.setImageResource(R.drawable.serial_1); option1.setText("");option2.setText("");option3.setText("");option4.setText("");}
        if(level==12){imageView1.setImageResource(R.drawable.serial_1); option1.setText("");option2.setText("");option3.setText("");option4.setText("");}
        if(level==13){imageView1.setImageResource(R.drawable.serial_1);option1.setText("");option2.setText("");option3.setText("");option4.setText("");}
        if(level==14){imageView1.setImageResource(R.drawable.serial_1);option1.setText("");option2.setText("");option3.setText("");option4.setText("");}
        if(level==15){imageView1.setImageResource(R.drawable.serial_1);option1.setText("");option2.setText("");option3.setText("");option4.setText("");}
        if(level==16){imageView1.setImageResource(R.drawable.serial_1);option1.setText("");option2.setText("");option3.setText("");option4.setText("");}
        if(level==17){imageView1.setImageResource(R.drawable.serial_1);option1.setText("");option2.setText("");option3.setText("");option4.setText("");}
        if(level==18){imageView1.setImageResource(R.drawable.serial_1);option1.setText("");option2.setText("");option3.setText("");option4.setText("");}
        if(level==19){imageView1.setImageResource(R.drawable.serial_1);option1.setText("");option2.setText("");option3.setText("");option4.setText("");}
        if(level==20){imageView1.setImageResource(R.drawable.serial_1);option1.setText("");option2.setText("");option3.setText("");option4.setText("");}

        // Option 1 is correct for levels 2, 9, 10 and 20. Across the four option listeners every
        // level from 1 to 20 is listed exactly once, so each question has exactly one correct
        // button.
        option1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
        if(level==2||level==9||level==10||level==20){
        AudioRightAnswer.start();
        answer.setText(R.string.right);
                // All four options and the hint button are locked, so no click can change points,
                // lives or hints during the two-second wait before the relaunch.
                option1.setClickable(false);
                option2.setClickable(false);
                option3.setClickable(false);
                option4.setClickable(false);
                help.setEnabled(false);
                option1.setBackgroundColor(greencolor);
                option1.setTextColor(blackcolor);

                // Adds what is left of this round's points. Example: after one wrong click points
                // is 4, so the score rises by 4.
                playerPoints=playerPoints+points;
                // This looks up the same view as the allPoints field; its text is what the next
                // round and Victory_serials receive as name.
                TextView playerPoinst =findViewById(R.id.allPoints);
                playerPoinst.setText(playerPoints + "");

                // Wait 2 sec
                nextTimer = new CountDownTimer(secTimer*1000, 1000) {
                    // The timer serves only as a delay: it runs 2000 ms with 1000 ms ticks, and
                    // the ticks do nothing.
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }
                    @Override
                    public void onFinish() {
                        // Starts a new instance of this activity for the next question and closes
                        // this one. The extras carry the score, round count, question index, level
                        // id and lives, while hints travel through SharedPreferences.
                        Intent intent = new Intent (Serials_5.this, Serials_5.class );
                        intent.putExtra("name",allPoints.getText().toString());
                        intent.putExtra("name2",playerPoints);
                        intent.putExtra("name3",levels);
                        intent.putExtra("name4",level);
                        intent.putExtra("id_level",id_level);
                        intent.putExtra("lifes",lifes);
                        startActivity(intent);
                        finish();
                    }}.start();
            }
        else{
        AudioWrongAnswer.start();
        answer.setText(R.string.wrong);
                // Only the clicked option is locked, so the player may try the remaining options
                // in the same round.
                v.setClickable(false);
                option1.setBackgroundColor(redcolor);
                option1.setTextColor(blackcolor);

                //Points method
                points--;

                //lifes count
                lifes--;
                // Each wrong click has already taken one point and one life when Loss checks for
                // zero lives. Without a hint, finding the answer on the fourth try leaves 5 minus
                // 3, so 2 points.
                Loss();
            }}});

        option2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Option 2 is correct for levels 5, 6, 15 and 18. Both branches work exactly as in
                // the option 1 listener.
                if(level==5||level==6||level==15||level==18){
        AudioRightAnswer.start();
        answer.setText(R.string.right);
                    option1.setClickable(false);
                    option2.setClickable(false);
                    option3.setClickable(false);
                    option4.setClickable(false);
                    help.setEnabled(false);
                    option2.setBackgroundColor(greencolor);
                    option2.setTextColor(blackcolor);

                    playerPoints=playerPoints+points;
                    TextView playerPoinst =findViewById(R.id.allPoints);
                    playerPoinst.setText(playerPoints + "");

                // Wait 2 sec
                nextTimer = new CountDownTimer(secTimer*1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }
                    @Override
                    public void onFinish() {
                        Intent intent = new Intent (Serials_5.this, Serials_5.class );
                        intent.putExtra("name",allPoints.getText().toString());
                        intent.putExtra("name2",playerPoints);
                        intent.putExtra("name3",levels);
                        intent.putExtra("name4",level);
                        intent.putExtra("id_level",id_level);
                        intent.putExtra("lifes",lifes);
                        startActivity(intent);
                        finish();
                    }}.start();
            }
        else{
    AudioWrongAnswer.start();
    answer.setText(R.string.wrong);
                    v.setClickable(false);
                    option2.setBackgroundColor(redcolor);
                    option2.setTextColor(blackcolor);

                    //Points method
                    points--;

                    //lifes count
                    lifes--;
                    Loss();
                }}});

        option3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Option 3 is correct for levels 3, 4, 8, 13, 16, 17 and 19. The branches match
                // the option 1 listener.
                if(level==3||level==4||level==8||level==13||level==16||level==17||level==19){
        AudioRightAnswer.start();
        answer.setText(R.string.right);
                    option1.setClickable(false);
                    option2.setClickable(false);
                    option3.setClickable(false);
                    option4.setClickable(false);
                    help.setEnabled(false);
                    option3.setBackgroundColor(greencolor);
                    option3.setTextColor(blackcolor);

                    playerPoints=playerPoints+points;
                    TextView playerPoinst =findViewById(R.id.allPoints);
                    playerPoinst.setText(playerPoints + "");

                // Wait 2 sec
                nextTimer = new CountDownTimer(secTimer*1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }
                    @Override
                    public void onFinish() {
                        Intent intent = new Intent (Serials_5.this, Serials_5.class );
                        intent.putExtra("name",allPoints.getText().toString());
                        intent.putExtra("name2",playerPoints);
                        intent.putExtra("name3",levels);
                        intent.putExtra("name4",level);
                        intent.putExtra("id_level",id_level);
                        intent.putExtra("lifes",lifes);
                        startActivity(intent);
                        finish();
                    }}.start();
            }
        else{
    AudioWrongAnswer.start();
    answer.setText(R.string.wrong);
                    v.setClickable(false);
                    option3.setBackgroundColor(redcolor);
                    option3.setTextColor(blackcolor);

                    //Points method
                    points--;

                    //lifes count
                    lifes--;
                    Loss();
                }}});

        option4.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Option 4 is correct for levels 1, 7, 11, 12 and 14. The branches match the
                // option 1 listener.
                if(level==1||level==7||level==11||level==12||level==14){
        AudioRightAnswer.start();
        answer.setText(R.string.right);
                    option1.setClickable(false);
                    option2.setClickable(false);
                    option3.setClickable(false);
                    option4.setClickable(false);
                    help.setEnabled(false);
                    option4.setBackgroundColor(greencolor);
                    option4.setTextColor(blackcolor);

                    playerPoints=playerPoints+points;
                    TextView playerPoinst =findViewById(R.id.allPoints);
                    playerPoinst.setText(playerPoints + "");

                // Wait 2 sec
                nextTimer = new CountDownTimer(secTimer*1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }
                    @Override
                    public void onFinish() {
                        Intent intent = new Intent (Serials_5.this, Serials_5.class );
                        intent.putExtra("name",allPoints.getText().toString());
                        intent.putExtra("name2",playerPoints);
                        intent.putExtra("name3",levels);
                        intent.putExtra("name4",level);
                        intent.putExtra("id_level",id_level);
                        intent.putExtra("lifes",lifes);
                        startActivity(intent);
                        finish();
                    }}.start();
            }
        else{
    AudioWrongAnswer.start();
    answer.setText(R.string.wrong);
                    v.setClickable(false);
                    option4.setBackgroundColor(redcolor);
                    option4.setTextColor(blackcolor);

                    //Points method
                    points--;

                    //lifes count
                    lifes--;
                    Loss();
                }}});

        //Anchor button help
        help.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // A hint is spent only while helpCount is above zero; otherwise the click leads to
                // a refill offer or a notice.
                if(helpCount!=0) {
                    AudioDownButton.start();
                    // For every level, both options disabled and dimmed to half opacity are wrong
                    // ones, leaving the correct option and one other. Example: level 1 dims
                    // options 2 and 3, leaving option 1 and option 4, the correct one.
                    if (level == 1) {
                        option2.setClickable(false);
                        option3.setClickable(false);
                        option2.setAlpha(0.5f);
                        option3.setAlpha(0.5f);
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
                        option2.setClickable(false);
                        option4.setClickable(false);
                        option2.setAlpha(0.5f);
                        option4.setAlpha(0.5f);
                    }
                    if (level == 5) {
                        option1.setClickable(false);
                        option3.setClickable(false);
                        option1.setAlpha(0.5f);
                        option3.setAlpha(0.5f);
                    }
                    if (level == 6) {
                        option3.setClickable(false);
                        option4.setClickable(false);
                        option3.setAlpha(0.5f);
                        option4.setAlpha(0.5f);
                    }
                    if (level == 7) {
                        option1.setClickable(false);
                        option2.setClickable(false);
                        option1.setAlpha(0.5f);
                        option2.setAlpha(0.5f);
                    }
                    if (level == 8) {
                        option2.setClickable(false);
                        option4.setClickable(false);
                        option2.setAlpha(0.5f);
                        option4.setAlpha(0.5f);
                    }
                    if (level == 9) {
                        option2.setClickable(false);
                        option3.setClickable(false);
                        option2.setAlpha(0.5f);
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
                        option3.setClickable(false);
                        option1.setAlpha(0.5f);
                        option3.setAlpha(0.5f);
                    }
                    if (level == 12) {
                        option1.setClickable(false);
                        option2.setClickable(false);
                        option1.setAlpha(0.5f);
                        option2.setAlpha(0.5f);
                    }
                    if (level == 13) {
                        option1.setClickable(false);
                        option4.setClickable(false);
                        option1.setAlpha(0.5f);
                        option4.setAlpha(0.5f);
                    }
                    if (level == 14) {
                        option1.setClickable(false);
                        option3.setClickable(false);
                        option1.setAlpha(0.5f);
                        option3.setAlpha(0.5f);
                    }
                    if (level == 15) {
                        option1.setClickable(false);
                        option4.setClickable(false);
                        option1.setAlpha(0.5f);
                        option4.setAlpha(0.5f);
                    }
                    if (level == 16) {
                        option1.setClickable(false);
                        option2.setClickable(false);
                        option1.setAlpha(0.5f);
                        option2.setAlpha(0.5f);
                    }
                    if (level == 17) {
                        option2.setClickable(false);
                        option4.setClickable(false);
                        option2.setAlpha(0.5f);
                        option4.setAlpha(0.5f);
                    }
                    if (level == 18) {
                        option1.setClickable(false);
                        option4.setClickable(false);
                        option1.setAlpha(0.5f);
                        option4.setAlpha(0.5f);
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
                    // The hint button is locked after a hint is spent, so a round allows at most
                    // one spent hint, which also takes one point from this round below.
                    view.setClickable(false);
                    help.setTextColor(graycolor);
                    help.startAnimation(animAlpha);

                    //help count
                    helpCount--;
                    // The lowered count is stored at once, because the next round gets it only
                    // from loadHelp.
                    saveHelp();
                    TextView playerPoinst1 = findViewById(R.id.help_count);
                    playerPoinst1.setText(helpCount + "");
                    // The listener is attached right after anim10 starts, before it can end, so
                    // anim11 follows on the counter label.
                    help_count.startAnimation(anim10);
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

                    //Points method
                    points--;
                }

                else{

                    //Rewarded Anchor
                    if (rewardedAd != null)
                        help_off();
                    // rewardedAd does not change between the two checks, so exactly one dialog
                    // opens: the refill offer when an ad is loaded, otherwise only a notice.
                    if (rewardedAd == null)
                        help_off_end();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The default back handling is never called, so the back key closes this screen only
        // through the quit dialog.
        AudioContextMenu.start();
        openQuitDialog();
    }

    private void openQuitDialog() {
        AlertDialog.Builder quitDialog = new AlertDialog.Builder(this);
        quitDialog.setTitle(R.string.exit);
        // The positive button carries the no label and only closes the dialog; the negative
        // button, labelled yes, quits.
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
                // Cancelling the pending timer keeps a correct answer's relaunch from opening the
                // next question after quitting.
                if (nextTimer != null) nextTimer.cancel();
                finish();
            }
        });
        quitDialog.show();
    }

    public void onClick(View v) {
        switch (v.getId()) {

            // Goes back to Levels_serials. The timer is cancelled before finishing for the same
            // reason as in the quit dialog.
            case R.id.back:
                AudioDownButton.start();
                Intent intent1 = new Intent(this, Levels_serials.class);
                startActivity(intent1);
                if (nextTimer != null) nextTimer.cancel();
                finish();
                break;
        }
    }

        /**
         * Runs after every wrong click and again when the reward video is closed. It acts only at
         * exactly zero lives: with a loaded ad it offers lives back, and without one it shows the
         * end dialog.
         */
        private void Loss() {
            //Rewarded Anchor
            if (lifes == 0 && rewardedAd != null)
                lifes_off();
            if (lifes == 0 && rewardedAd == null)
                lifes_off_end();
        }

        /**
         * Cannot be cancelled, so the player has to choose. Restore leads to watch_video, and end
         * hands the score and id_level to Victory_serials and closes this round.
         */
        public void lifes_off() {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
            builder.setTitle(R.string.lifes_ended)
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
                            Intent intent = new Intent(Serials_5.this, Victory_serials.class);
                            intent.putExtra("name", allPoints.getText().toString());
                            intent.putExtra("name2", playerPoints);
                            intent.putExtra("id_level", id_level);
                            startActivity(intent);
                            finish();
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
            // AlertDialog builds its buttons when shown, so they are fetched and styled only after
            // show().
            final Button negativeButton = alert.getButton(AlertDialog.BUTTON_NEGATIVE);
            negativeButton.setBackgroundColor(Color.rgb(14, 47, 65));
            negativeButton.setPadding(15, 5, 15, 5);
            negativeButton.setBackground(getResources().getDrawable(R.drawable.bluebutton));
            
            final Button neutralButton = alert.getButton(AlertDialog.BUTTON_POSITIVE);
            neutralButton.setBackgroundColor(Color.rgb(14, 47, 65));
            neutralButton.setPadding(15, 5, 15, 5);
            neutralButton.setBackground(getResources().getDrawable(R.drawable.bluebutton));
        }

        /**
         * Shown at zero lives when no ad is loaded. Its single button ends the run the same way as
         * the end button in lifes_off.
         */
        public void lifes_off_end() {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
            builder.setTitle(R.string.lifes_ended)
                    .setMessage(R.string.lifes_question_films2)
                    .setIcon(R.drawable.life)
                    .setCancelable(false)
                    .setPositiveButton(R.string.lifes_end, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            AudioDownButton.start();
                            dialog.cancel();
                            Intent intent = new Intent(Serials_5.this, Victory_serials.class);
                            intent.putExtra("name", allPoints.getText().toString());
                            intent.putExtra("name2", playerPoints);
                            intent.putExtra("id_level", id_level);
                            startActivity(intent);
                            finish();
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();

            final Button neutralButton = alert.getButton(AlertDialog.BUTTON_POSITIVE);
            neutralButton.setBackgroundColor(Color.rgb(14, 47, 65));
            neutralButton.setPadding(15, 5, 15, 5);
            neutralButton.setBackground(getResources().getDrawable(R.drawable.bluebutton));
        }

        /**
         * Confirms the video. Yes shows the ad if one is still loaded, and no ends the run like
         * the other end buttons.
         */
        public void watch_video() {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
            builder.setTitle(R.string.lifes_ended)
                    .setMessage(R.string.lifes_watch_video)
                    .setIcon(R.drawable.life)
                    .setCancelable(false)
                    .setNegativeButton(R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    AudioDownButton.start();

                                    // Rewarded Anchor
                                    if (rewardedAd != null) {
                                        // Lives go back to 5 only when the reward is earned.
                                        // Closing the ad runs Loss again.
                                        rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                            @Override
                                            public void onAdDismissedFullScreenContent() {
                                                // If lifes is still 0 when the ad closes, Loss now
                                                // sees no ad and shows lifes_off_end. If the reward
                                                // has already set lifes to 5, Loss does nothing.
                                                Loss();
                                            }
                                        });
                                        rewardedAd.show(Serials_5.this,rewardItem -> {
                                            lifes = 5;
                                        });
                                        // Cleared right after show. RewardedAd.load runs only in
                                        // onCreate, so this round gets no second ad; the next
                                        // round's instance loads a new one.
                                        rewardedAd = null;
                                    }
                                    // When no ad was left, yes only closes the dialog and lifes
                                    // stays unchanged.
                                    dialog.cancel();
                                }

                            })
                    .setPositiveButton(R.string.no, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            AudioDownButton.start();
                            dialog.cancel();
                            Intent intent = new Intent(Serials_5.this, Victory_serials.class);
                            intent.putExtra("name", allPoints.getText().toString());
                            intent.putExtra("name2", playerPoints);
                            intent.putExtra("id_level", id_level);
                            startActivity(intent);
                            finish();
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();

            final Button negativeButton = alert.getButton(AlertDialog.BUTTON_NEGATIVE);
            negativeButton.setBackgroundColor(Color.rgb(14, 47, 65));
            negativeButton.setPadding(15, 5, 15, 5);
            negativeButton.setBackground(getResources().getDrawable(R.drawable.bluebutton));

            final Button neutralButton = alert.getButton(AlertDialog.BUTTON_POSITIVE);
            neutralButton.setBackgroundColor(Color.rgb(14, 47, 65));
            neutralButton.setPadding(15, 5, 15, 5);
            neutralButton.setBackground(getResources().getDrawable(R.drawable.bluebutton));
        }

        /**
         * Offered when hints are used up and an ad is loaded. Restore shows the video, and no only
         * closes the dialog.
         */
        public void help_off() {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
            builder.setTitle(R.string.help_ended)
                    .setMessage(R.string.help_question)
                    .setIcon(R.drawable.help)
                    .setCancelable(false)
                    .setNegativeButton(R.string.help_restore, new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, int id) {
                            AudioDownButton.start();

                            // Rewarded Anchor
                            if (rewardedAd != null) {
                                // The hint count goes back to 5 and is saved when the reward is
                                // earned. The label below shows the current value either way.
                                rewardedAd.show(Serials_5.this, rewardItem -> {
                                    // Saving here as well as updating the label lets the refilled
                                    // count reach the next round through loadHelp.
                                    helpCount = 5;
                                    saveHelp();
                                    help_count.setText(helpCount + "");
                                });
                                rewardedAd = null;
                            }
                            TextView playerPoinst2 =findViewById(R.id.help_count);
                            playerPoinst2.setText(helpCount+"");
                            dialog.cancel();
                        }

                    })
                    .setPositiveButton(R.string.no, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            AudioDownButton.start();
                            dialog.cancel();
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();

            final Button negativeButton = alert.getButton(AlertDialog.BUTTON_NEGATIVE);
            negativeButton.setBackgroundColor(Color.rgb(14, 47, 65));
            negativeButton.setPadding(15, 5, 15, 5);
            negativeButton.setBackground(getResources().getDrawable(R.drawable.bluebutton));

            final Button neutralButton = alert.getButton(AlertDialog.BUTTON_POSITIVE);
            neutralButton.setBackgroundColor(Color.rgb(14, 47, 65));
            neutralButton.setPadding(15, 5, 15, 5);
            neutralButton.setBackground(getResources().getDrawable(R.drawable.bluebutton));
        }

    /**
     * Shown when hints are used up and no ad is loaded; OK closes it without changing any state.
     */
    public void help_off_end() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
        builder.setTitle(R.string.help_ended)
                .setIcon(R.drawable.help)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        AudioDownButton.start();
                        dialog.cancel();
                    }
                });

        AlertDialog alert = builder.create();
        alert.show();
        final Button neutralButton = alert.getButton(AlertDialog.BUTTON_POSITIVE);
        neutralButton.setBackgroundColor(Color.rgb(14, 47, 65));
        neutralButton.setPadding(15, 5, 15, 5);
        neutralButton.setBackground(getResources().getDrawable(R.drawable.bluebutton));
    }

        /**
         * commit() writes synchronously, so the stored count is in place before the timer can
         * start the next round's loadHelp.
         */
        private void saveHelp() {
            sPref = getSharedPreferences("help_count", MODE_PRIVATE);
            SharedPreferences.Editor ed = sPref.edit();
            ed.putInt(String.valueOf(HELP_COUNT), helpCount);
            ed.commit();
        }

        /**
         * Gives 5 when nothing has been stored yet, so the first round of a fresh install starts
         * with five hints.
         */
        private void loadHelp() {
            sPref = getSharedPreferences("help_count", MODE_PRIVATE);
            helpCount = sPref.getInt(String.valueOf(HELP_COUNT),5);
        }

    @Override
    protected void onDestroy() {
        // Releasing the players here frees the four players each finished round created, since
        // every round is its own instance.
        super.onDestroy();
        AudioDownButton.release();
        AudioRightAnswer.release();
        AudioWrongAnswer.release();
        AudioContextMenu.release();
    }
}
