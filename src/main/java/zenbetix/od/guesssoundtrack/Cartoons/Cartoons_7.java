/*
 * Runs one round of a four-choice cartoon quiz and relaunches itself with the updated score,
 * question counter, level number and lives carried in intent extras, so each new instance is the
 * next question. onCreate restores that state and ends the run with the victory screen after the
 * 20th question. It then shows the current level and wires the four answer buttons and the hint
 * button. Each answer listener holds the set of levels for which it is correct. A right answer
 * adds the question's remaining points and schedules the relaunch, while a wrong answer costs a
 * point and a life. Hints are stored in shared preferences, and a loaded rewarded ad can refill
 * hints or lives.
 */
package zenbetix.od.guesssoundtrack.Cartoons;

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

import zenbetix.od.guesssoundtrack.Levels_cartoons;
import zenbetix.od.guesssoundtrack.R;
import zenbetix.od.guesssoundtrack.Victory_cartoons;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * Acts as the click listener for the back button only. The answer and hint buttons get their own
 * anonymous listeners in onCreate.
 */
public class Cartoons_7 extends Activity implements View.OnClickListener{
    /**
     * Starts out showing the "name" extra. After a right answer it shows the score, and that text
     * is forwarded as "name" to the next instance or to the victory screen.
     */
    TextView allPoints;
    ImageView imageView1;
    Button option1,option2,option3,option4;
    TextView answer;
    Button back;
    Button help;
    Button help_count;
    ProgressBar levelProgressBar;

    /**
     * Holds the delayed relaunch after a right answer. It stays null until a correct option is
     * tapped, which is why the exit paths check it before cancelling.
     */
    CountDownTimer nextTimer;
    /**
     * Each player is created once in onCreate and released in onDestroy, so they must not be
     * started after the activity is destroyed.
     */
    MediaPlayer AudioDownButton, AudioRightAnswer, AudioWrongAnswer, AudioContextMenu;

    /**
     * Stays null until the load callback delivers an ad. It is set back to null on load failure
     * and right after an ad is shown, so one loaded ad serves at most one refill per instance.
     */
    private RewardedAd rewardedAd;

    /**
     * Reassigned on every save and load, so it holds no state between calls.
     */
    SharedPreferences sPref;
    
    /**
     * These colour fields only name the framework constants: green marks a right answer, red a
     * wrong one, black the answer text and gray a used or empty hint button.
     */
    int greencolor = Color.GREEN;
    int redcolor = Color.RED;
    int blackcolor = Color.BLACK;
    int graycolor = Color.GRAY;
    
    /**
     * Overwritten from shared preferences by loadHelp in onCreate, so the starting value 5 and the
     * "help2" extra do not survive to play.
     */
    int helpCount = 5;
    /**
     * The running score. It arrives as "name2" and grows by the value of points on a right answer.
     */
    int playerPoints = 0;
    /**
     * The points this question is still worth. It starts at 5 in each new instance and drops by 1
     * per wrong answer and per hint, e.g. one hint and one miss leave 3.
     */
    int points = 5;
    /**
     * Counts the questions reached in this run. It is incremented in onCreate, and reaching 21
     * ends the run.
     */
    int levels = 0;
    /**
     * The question number from 1 to 20 that selects the picture, the correct option and which
     * options a hint removes.
     */
    int level = 0;
    /**
     * Replaced in onCreate by the "id_level" extra, which falls back to 0 when the extra is
     * absent. It is only passed on to the next screen.
     */
    int id_level = 7;
    /**
     * Lives left in the run. Each wrong answer removes one, and Loss reacts when the count reaches
     * exactly 0.
     */
    int lifes = 5;
    /**
     * The delay before the next question, in seconds. It is multiplied by 1000 for the timer, so 2
     * gives a 2000 ms pause.
     */
    int secTimer = 2;
    /**
     * Used only through String.valueOf in saveHelp and loadHelp, so both build the preferences key
     * from the same expression and read and write the same entry.
     */
    final Integer HELP_COUNT = null;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cartoons_7);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //_____________________________Реклама

        RewardedAd.load(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            // A failed load leaves rewardedAd null. The hint and life handlers then choose their
            // dialog variants that offer no ad.
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {

                rewardedAd = null;

            }

            @Override
            public void onAdLoaded(RewardedAd ad) {
                // Arrives asynchronously, so a tap made before this callback still sees rewardedAd
                // as null.
                rewardedAd = ad;
            }
        });

        //_____________________________Ссылки на архитектуру

        answer = findViewById(R.id.answer);
        // Fetches the four answer buttons that every listener below uses. They must be assigned
        // before any listener is attached.
        option1 = findViewById(R.id.option1);
        option2 = findViewById(R.id.option2);
        option3 = findViewById(R.id.option3);
        option4 = findViewById(R.id.option4);
        imageView1 = findViewById(R.id.imageView1);

        //_____________________________Звуковые эффекты

        AudioDownButton = MediaPlayer.create(this, R.raw.down_button);
        // These players are started on each right answer, wrong answer and back press. Repeated
        // starts reuse the same player.
        AudioRightAnswer = MediaPlayer.create(this, R.raw.right_answer);
        AudioWrongAnswer = MediaPlayer.create(this, R.raw.wrong_answer);
        AudioContextMenu = MediaPlayer.create(this, R.raw.context_menu);

        //_____________________________Анимационные эффекты

        final Animation anim8 = AnimationUtils.loadAnimation(this, R.anim.button_alpha);
        // anim10 and anim11 play in sequence on the hint counter: the listener attached in the
        // hint handler starts anim11 when anim10 ends.
        final Animation anim10 = AnimationUtils.loadAnimation(this, R.anim.alpha_down_trans);
        final Animation anim11 = AnimationUtils.loadAnimation(this, R.anim.alpha_up_trans);

        //_____________________________Элементы Activity

        levelProgressBar = findViewById(R.id.levelProgressBar);
        back = findViewById(R.id.back);
        // The activity's own onClick handles this button, and it switches on the view id.
        back.setOnClickListener(this);
        help = findViewById(R.id.help);
        help_count = findViewById(R.id.help_count);
        allPoints = findViewById(R.id.allPoints);

        //_____________________________Получение данных

        allPoints = findViewById(R.id.allPoints);
        // These extras are the state handed from the previous question. The keys must match the
        // ones put in the relaunch intents below and in the victory intents.
        Intent intent = getIntent();

        // This text is shown only briefly, because loadHelp and the setText below replace it with
        // the stored count.
        String helpText = intent.getStringExtra("help");
        help_count.setText(helpText);
        // Immediately superseded by loadHelp, so the stored preference value, not this extra,
        // decides the hint count.
        helpCount = intent.getIntExtra("help2", 5);

        String userName = intent.getStringExtra("name");
        allPoints.setText(userName);
        // When "name2" is missing the score restarts at 0, and the lives below restart at 5.
        playerPoints = intent.getIntExtra("name2", 0);
        levels = intent.getIntExtra("name3", 0);
        level = intent.getIntExtra("name4", 0);
        // The default here is 0, not the field's initial 7, so a launch without this extra carries
        // 0 onward.
        id_level = intent.getIntExtra("id_level", 0);
        lifes = intent.getIntExtra("lifes", 5);

        //_____________________________Конец игры

        levels++;
        // Questions are counted before the check, so the 20th question arrives with "name3" equal
        // to 19 and is shown as 20, while the relaunch after it arrives with 20, becomes 21 and
        // leads to the victory screen with the current score.
        if (levels == 21){
            intent = new Intent(this, Victory_cartoons.class);
            intent.putExtra("name", allPoints.getText().toString());
            intent.putExtra("name2", playerPoints);
            intent.putExtra("id_level", id_level);
            startActivity(intent);
            finish();
        }

        //_____________________________Подгрузка количества подсказок 

        loadHelp();
        // Shows the count read from preferences, so hints used in earlier questions or runs carry
        // over.
        help_count.setText(helpCount + "");
        // Only the colour marks an empty hint supply. The button stays clickable so a tap can
        // reach the ad-refill or out-of-hints dialog.
        if (helpCount ==0){
            help.setTextColor(graycolor);
        }

        //_____________________________ProgressBar
        
        levelProgressBar.setProgress(levels*5);

        //_____________________________Игровое поле

        level++;
        // The level steps forward once per instance and wraps from 20 back to 1, e.g. an incoming
        // 20 becomes 21 and then 1. The progress bar set just above fills 5 units per question, so
        // question 10 shows 50.
        if (level>20){
            level = 1;
        }
        // Exactly one of these twenty blocks matches. Each sets the picture and the texts of the
        // four options for that level.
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
        
        //_____________________________Варианты ответа
        
        option1.setOnClickListener(new View.OnClickListener() {
            // Option 1 is correct on levels 2, 7, 11 and 16. The four handlers' level sets split 1
            // to 20 so that each level has exactly one correct option.
            public void onClick(View v) {
                // Any level outside this set counts as a wrong answer for this button.
                if (level==2 || level==7 || level==11 || level==16){
                    AudioRightAnswer.start();
                    answer.setText(R.string.right);
                    // All four options are locked so no second answer can score while the relaunch
                    // timer runs.
                    option1.setClickable(false);
                    option2.setClickable(false);
                    option3.setClickable(false);
                    option4.setClickable(false);
                    // Disabling the hint button stops a hint from spending a hint and a point
                    // after the question is already answered.
                    help.setEnabled(false);
                    option1.setBackgroundColor(greencolor);
                    option1.setTextColor(blackcolor);
                    // Adds whatever the question is still worth, e.g. a score of 20 after one miss
                    // becomes 20 + 4 = 24.
                    playerPoints = playerPoints + points;
                    // A local lookup of the same score view as the field. The timer below reads
                    // its text when it relaunches.
                    TextView allPoints = findViewById(R.id.allPoints);
                    allPoints.setText("" + playerPoints);

                    // onTick does nothing, so only onFinish matters, and it runs once after
                    // secTimer seconds.
                    nextTimer = new CountDownTimer(secTimer * 1000, 1000) {
                        public void onTick(long millisUntilFinished) {
                        }
                        public void onFinish() {
                            // Relaunches this same activity as the next question, carrying score,
                            // counters and lives. The old instance finishes so questions do not
                            // pile up on the back stack.
                            Intent intent = new Intent(Cartoons_7.this, Cartoons_7.class);
                            intent.putExtra("name", allPoints.getText().toString());
                            intent.putExtra("name2", playerPoints);
                            intent.putExtra("name3", levels);
                            intent.putExtra("name4", level);
                            intent.putExtra("id_level", id_level);
                            intent.putExtra("lifes", lifes);
                            startActivity(intent);
                            finish();
                        }
                    };
                    nextTimer.start();
                }else{
                    // A wrong answer leaves the other options active, so the player can keep
                    // guessing on the same question at the cost of more points and lives.
                    AudioWrongAnswer.start();
                    answer.setText(R.string.wrong);
                    // Only the tapped button is locked, which keeps one wrong option from costing
                    // a life twice.
                    v.setClickable(false);
                    option1.setBackgroundColor(redcolor);
                    option1.setTextColor(blackcolor);
                    // Both counters fall together, e.g. two misses leave the question worth 3 and
                    // lives down by 2.
                    points--;
                    lifes--;
                    // Loss acts only when lives have just reached exactly 0, and otherwise play
                    // continues.
                    Loss();
                }
            }
        });
        option2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Option 2 is correct on levels 5, 8, 12, 15 and 18, and its handler otherwise
                // follows the same steps as option 1's.
                if (level==5 || level==8 || level==12 || level==15 || level==18){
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
                    TextView allPoints = findViewById(R.id.allPoints);
                    allPoints.setText("" + playerPoints);

                    nextTimer = new CountDownTimer(secTimer * 1000, 1000) {
                        public void onTick(long millisUntilFinished) {
                        }
                        public void onFinish() {
                            Intent intent = new Intent(Cartoons_7.this, Cartoons_7.class);
                            intent.putExtra("name", allPoints.getText().toString());
                            intent.putExtra("name2", playerPoints);
                            intent.putExtra("name3", levels);
                            intent.putExtra("name4", level);
                            intent.putExtra("id_level", id_level);
                            intent.putExtra("lifes", lifes);
                            startActivity(intent);
                            finish();
                        }
                    };
                    nextTimer.start();
                }else{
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
        option3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Option 3 is correct on levels 1, 4, 9, 10, 14, 17 and 19, the largest set of the
                // four.
                if (level==1 || level==4 || level==9 || level==10 || level==14 || level==17 || level==19){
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
                    TextView allPoints = findViewById(R.id.allPoints);
                    allPoints.setText("" + playerPoints);

                    nextTimer = new CountDownTimer(secTimer * 1000, 1000) {
                        public void onTick(long millisUntilFinished) {
                        }
                        public void onFinish() {
                            Intent intent = new Intent(Cartoons_7.this, Cartoons_7.class);
                            intent.putExtra("name", allPoints.getText().toString());
                            intent.putExtra("name2", playerPoints);
                            intent.putExtra("name3", levels);
                            intent.putExtra("name4", level);
                            intent.putExtra("id_level", id_level);
                            intent.putExtra("lifes", lifes);
                            startActivity(intent);
                            finish();
                        }
                    };
                    nextTimer.start();
                }else{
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
        option4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Option 4 is correct on levels 3, 6, 13 and 20.
                if (level==3 || level==6 || level==13 || level==20){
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
                    TextView allPoints = findViewById(R.id.allPoints);
                    allPoints.setText("" + playerPoints);

                    nextTimer = new CountDownTimer(secTimer * 1000, 1000) {
                        public void onTick(long millisUntilFinished) {
                        }
                        public void onFinish() {
                            Intent intent = new Intent(Cartoons_7.this, Cartoons_7.class);
                            intent.putExtra("name", allPoints.getText().toString());
                            intent.putExtra("name2", playerPoints);
                            intent.putExtra("name3", levels);
                            intent.putExtra("name4", level);
                            intent.putExtra("id_level", id_level);
                            intent.putExtra("lifes", lifes);
                            startActivity(intent);
                            finish();
                        }
                    };
                    nextTimer.start();
                }else{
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

        //_____________________________Кнопка подсказка
        
        help.setOnClickListener(new View.OnClickListener() {
            // Spends one hint to remove two wrong options, or, with no hints left, offers an ad
            // refill when an ad has loaded and otherwise a plain out-of-hints notice.
            public void onClick(View v) {
                // The check is for exactly zero. The count only drops here, and only while it is
                // nonzero, so it does not go below zero through this path.
                if (helpCount != 0){
                    AudioDownButton.start();
                    // Each level greys out and locks two options that are wrong for it. For level
                    // 1 the correct option is 3, so options 1 and 2 are removed, leaving one right
                    // and one wrong choice.
                    if (level==1){
                        option1.setClickable(false);
                        option2.setClickable(false);
                        option1.setAlpha(0.5f);
                        option2.setAlpha(0.5f);
                    }
                    if (level==2){
                        option2.setClickable(false);
                        option3.setClickable(false);
                        option2.setAlpha(0.5f);
                        option3.setAlpha(0.5f);
                    }
                    if (level==3){
                        option1.setClickable(false);
                        option3.setClickable(false);
                        option1.setAlpha(0.5f);
                        option3.setAlpha(0.5f);
                    }
                    if (level==4){
                        option1.setClickable(false);
                        option4.setClickable(false);
                        option1.setAlpha(0.5f);
                        option4.setAlpha(0.5f);
                    }
                    if (level==5){
                        option3.setClickable(false);
                        option4.setClickable(false);
                        option3.setAlpha(0.5f);
                        option4.setAlpha(0.5f);
                    }
                    if (level==6){
                        option1.setClickable(false);
                        option2.setClickable(false);
                        option1.setAlpha(0.5f);
                        option2.setAlpha(0.5f);
                    }
                    if (level==7){
                        option2.setClickable(false);
                        option4.setClickable(false);
                        option2.setAlpha(0.5f);
                        option4.setAlpha(0.5f);
                    }
                    if (level==8){
                        option1.setClickable(false);
                        option4.setClickable(false);
                        option1.setAlpha(0.5f);
                        option4.setAlpha(0.5f);
                    }
                    if (level==9){
                        option2.setClickable(false);
                        option4.setClickable(false);
                        option2.setAlpha(0.5f);
                        option4.setAlpha(0.5f);
                    }
                    if (level==10){
                        option1.setClickable(false);
                        option2.setClickable(false);
                        option1.setAlpha(0.5f);
                        option2.setAlpha(0.5f);
                    }
                    if (level==11){
                        option3.setClickable(false);
                        option4.setClickable(false);
                        option3.setAlpha(0.5f);
                        option4.setAlpha(0.5f);
                    }
                    if (level==12){
                        option1.setClickable(false);
                        option3.setClickable(false);
                        option1.setAlpha(0.5f);
                        option3.setAlpha(0.5f);
                    }
                    if (level==13){
                        option2.setClickable(false);
                        option3.setClickable(false);
                        option2.setAlpha(0.5f);
                        option3.setAlpha(0.5f);
                    }
                    if (level==14){
                        option2.setClickable(false);
                        option4.setClickable(false);
                        option2.setAlpha(0.5f);
                        option4.setAlpha(0.5f);
                    }
                    if (level==15){
                        option1.setClickable(false);
                        option4.setClickable(false);
                        option1.setAlpha(0.5f);
                        option4.setAlpha(0.5f);
                    }
                    if (level==16){
                        option2.setClickable(false);
                        option3.setClickable(false);
                        option2.setAlpha(0.5f);
                        option3.setAlpha(0.5f);
                    }
                    if (level==17){
                        option1.setClickable(false);
                        option4.setClickable(false);
                        option1.setAlpha(0.5f);
                        option4.setAlpha(0.5f);
                    }
                    if (level==18){
                        option1.setClickable(false);
                        option3.setClickable(false);
                        option1.setAlpha(0.5f);
                        option3.setAlpha(0.5f);
                    }
                    if (level==19){
                        option1.setClickable(false);
                        option2.setClickable(false);
                        option1.setAlpha(0.5f);
                        option2.setAlpha(0.5f);
                    }
                    if (level==20){
                        option2.setClickable(false);
                        option3.setClickable(false);
                        option2.setAlpha(0.5f);
                        option3.setAlpha(0.5f);
                    }
                    // Locks the hint button for the rest of this question, so at most one hint can
                    // be used per question.
                    v.setClickable(false);
                    help.setTextColor(graycolor);
                    help.startAnimation(anim8);
                    // The count is decremented first and saved right after, so the stored value
                    // matches the label set next.
                    helpCount--;
                    saveHelp();
                    TextView help_count = findViewById(R.id.help_count);
                    help_count.setText("" + helpCount);
                    // The label fades out with anim10, and the listener below brings it back with
                    // anim11 once that animation ends.
                    help_count.startAnimation(anim10);
                    anim10.setAnimationListener(new Animation.AnimationListener() {

                        public void onAnimationStart(Animation animation) {
                        }

                        public void onAnimationRepeat(Animation animation) {
                        }

                        public void onAnimationEnd(Animation animation) {
                            help_count.startAnimation(anim11);
                        }
                    });
                    // A hint costs a point, so a right answer after one hint adds 4.
                    points--;
                }else{
                    // Two independent checks cover both states of rewardedAd, so exactly one
                    // dialog opens.
                    if (rewardedAd != null) {
                        help_off();
                    }
                    if (rewardedAd == null){
                        help_off_end();
                    }
                }
            }
        });
    }

    //_____________________________Методы

    public void onBackPressed() {
        // Overrides the default back action, so the system back key asks before leaving instead of
        // closing at once.
        AudioContextMenu.start();
        openQuitDialog();
    }

    /**
     * The positive button carries the "no" label and only plays a sound. The negative "yes" button
     * is the one that leaves.
     */
    private void openQuitDialog() {
        AlertDialog.Builder quitDialog = new AlertDialog.Builder(Cartoons_7.this);
        quitDialog.setTitle(R.string.exit);
        quitDialog.setPositiveButton(R.string.no, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                AudioDownButton.start();
            }
        });
        quitDialog.setNegativeButton(R.string.yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                AudioDownButton.start();
                // Cancelling the timer stops a pending relaunch from opening the next question
                // after the player has chosen to exit.
                if (nextTimer != null) nextTimer.cancel();
                finish();
            }
        });
        quitDialog.show();
    }

    
    /**
     * Handles only the back button's id. Any other view routed here is ignored.
     */
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                AudioDownButton.start();
                Intent intent = new Intent(this, Levels_cartoons.class);
                startActivity(intent);
                // Without this cancel, a timer started by a right answer would still open the next
                // question after the player goes back to the level list.
                if (nextTimer != null) nextTimer.cancel();
                finish();
                break;
        }
    }
    
    /**
     * The two branches exclude each other, so at most one dialog opens. Nothing happens while
     * lives remain above zero.
     */
    private void Loss(){
        if (lifes==0&& rewardedAd != null){
            lifes_off();
        }
        if (lifes==0&& rewardedAd == null){
            lifes_off_end();
        }
    }

    /**
     * Shown when lives run out and an ad is loaded. The dialog cannot be dismissed by tapping
     * outside it, so the player must pick restoring lives or ending the run.
     */
    public void lifes_off() {
        AlertDialog.Builder lifes_dialog = new AlertDialog.Builder(Cartoons_7.this, R.style.AlertDialogStyle);
        lifes_dialog.setTitle(R.string.lifes_ended)
                .setMessage(R.string.lifes_question_films)
                .setIcon(R.drawable.life)
                .setCancelable(false)
                .setNegativeButton(R.string.lifes_restore,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                AudioDownButton.start();
                                // Opens a second confirmation dialog rather than showing the ad
                                // directly.
                                watch_video();
                                dialog.cancel();
                            }
                        })
                .setPositiveButton(R.string.lifes_end,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                AudioDownButton.start();
                                dialog.cancel();

                                // Ending the run sends the current score text and points to the
                                // victory screen, then closes this question.
                                Intent intent = new Intent(Cartoons_7.this, Victory_cartoons.class);
                                intent.putExtra("name", allPoints.getText().toString());
                                intent.putExtra("name2", playerPoints);
                                intent.putExtra("id_level", id_level);
                                startActivity(intent);
                                finish();

                            }
                        });
        AlertDialog alert = lifes_dialog.create();
        alert.show();
        // The buttons are fetched after show(), because an AlertDialog creates its buttons only
        // when it is shown.
        Button button1 = alert.getButton(AlertDialog.BUTTON_NEGATIVE);
        button1.setBackgroundColor(Color.rgb(14, 47, 65));
        button1.setPadding(15, 5, 15, 5);
        button1.setBackground(getResources().getDrawable(R.drawable.bluebutton));
        Button button = alert.getButton(AlertDialog.BUTTON_POSITIVE);
        button.setBackgroundColor(Color.rgb(14, 47, 65));
        button.setPadding(15, 5, 15, 5);
        button.setBackground(getResources().getDrawable(R.drawable.bluebutton));
    }
    /**
     * The variant without an ad, with only one button, which ends the run on the victory screen.
     */
    public void lifes_off_end() {
        AlertDialog.Builder lifes_dialog_end = new AlertDialog.Builder(Cartoons_7.this, R.style.AlertDialogStyle);
        lifes_dialog_end.setTitle(R.string.lifes_ended)
                .setMessage(R.string.lifes_question_films2)
                .setIcon(R.drawable.life)
                .setCancelable(false)
                .setPositiveButton(R.string.lifes_end,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                AudioDownButton.start();
                                dialog.cancel();

                                Intent intent = new Intent(Cartoons_7.this, Victory_cartoons.class);
                                intent.putExtra("name", allPoints.getText().toString());
                                intent.putExtra("name2", playerPoints);
                                intent.putExtra("id_level", id_level);
                                startActivity(intent);
                                finish();

                            }
                        });
        AlertDialog alert2 = lifes_dialog_end.create();
        alert2.show();
        Button button2 = alert2.getButton(AlertDialog.BUTTON_POSITIVE);
        button2.setBackgroundColor(Color.rgb(14, 47, 65));
        button2.setPadding(15, 5, 15, 5);
        button2.setBackground(getResources().getDrawable(R.drawable.bluebutton));
    }
    /**
     * Confirms watching an ad to restore lives. Declining ends the run just as the "end" choice in
     * lifes_off does.
     */
    public void watch_video() {
        AlertDialog.Builder video_dialog = new AlertDialog.Builder(Cartoons_7.this, R.style.AlertDialogStyle);
        video_dialog.setTitle(R.string.lifes_ended)
                .setMessage(R.string.lifes_watch_video)
                .setIcon(R.drawable.life)
                .setCancelable(false)
                .setNegativeButton(R.string.yes,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                AudioDownButton.start();

                                // Lives return to 5 only if an ad had loaded and its reward is
                                // earned. With no loaded ad the dialog closes with lives still at
                                // 0.
                                if (rewardedAd != null) {
                                    // When the ad closes, Loss runs again: if the reward set lives
                                    // back to 5 nothing happens, but if lives are still 0
                                    // rewardedAd is now null, so the no-ad dialog appears.
                                    rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                        @Override
                                        public void onAdDismissedFullScreenContent() {
                                            Loss();
                                        }
                                    });
                                    // The reward callback restores the full 5 lives, whatever the
                                    // count was before.
                                    rewardedAd.show(Cartoons_7.this, rewardItem -> {
                                        lifes = 5;
                                    });
                                    // Cleared right after show so the same ad object is never
                                    // shown twice, and later checks treat the ad as used.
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

                                Intent intent = new Intent(Cartoons_7.this, Victory_cartoons.class);
                                intent.putExtra("name", allPoints.getText().toString());
                                intent.putExtra("name2", playerPoints);
                                intent.putExtra("id_level", id_level);
                                startActivity(intent);
                                finish();

                            }
                        });
        AlertDialog alert = video_dialog.create();
        alert.show();
        Button button1 = alert.getButton(AlertDialog.BUTTON_NEGATIVE);
        button1.setBackgroundColor(Color.rgb(14, 47, 65));
        button1.setPadding(15, 5, 15, 5);
        button1.setBackground(getResources().getDrawable(R.drawable.bluebutton));
        Button button = alert.getButton(AlertDialog.BUTTON_POSITIVE);
        button.setBackgroundColor(Color.rgb(14, 47, 65));
        button.setPadding(15, 5, 15, 5);
        button.setBackground(getResources().getDrawable(R.drawable.bluebutton));
    }
    /**
     * Offered when hints are at zero and an ad is loaded. Accepting shows the ad, and the reward
     * refills hints to 5.
     */
    public void help_off() {
        AlertDialog.Builder help_dialog = new AlertDialog.Builder(Cartoons_7.this, R.style.AlertDialogStyle);
        help_dialog.setTitle(R.string.help_ended)
                .setMessage(R.string.help_question)
                .setIcon(R.drawable.help)
                .setCancelable(false)
                .setNegativeButton(R.string.help_restore,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                AudioDownButton.start();

                                // The count becomes 5 only when a loaded ad grants its reward. The
                                // label below is refreshed either way.
                                if (rewardedAd != null) {
                                    // The reward path saves the refilled count before updating the
                                    // label, so later instances load 5 from preferences.
                                    rewardedAd.show(Cartoons_7.this, rewardItem -> {
                                        helpCount = 5;
                                        saveHelp();
                                        help_count.setText(helpCount + "");
                                    });
                                    // Cleared after showing, so a second tap at zero hints in this
                                    // instance gets the no-ad notice.
                                    rewardedAd = null;
                                }
                                // This refresh runs right after show returns and writes the count
                                // held at that moment. The reward callback updates the label again
                                // once it fires.
                                TextView help_count = findViewById(R.id.help_count);
                                help_count.setText("" + helpCount);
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
        AlertDialog alert = help_dialog.create();
        alert.show();
        Button button1 = alert.getButton(AlertDialog.BUTTON_NEGATIVE);
        button1.setBackgroundColor(Color.rgb(14, 47, 65));
        button1.setPadding(15, 5, 15, 5);
        button1.setBackground(getResources().getDrawable(R.drawable.bluebutton));
        Button button = alert.getButton(AlertDialog.BUTTON_POSITIVE);
        button.setBackgroundColor(Color.rgb(14, 47, 65));
        button.setPadding(15, 5, 15, 5);
        button.setBackground(getResources().getDrawable(R.drawable.bluebutton));
    }
    /**
     * Shown when hints are at zero and no ad is available. It only informs, and its single button
     * closes it.
     */
    public void help_off_end() {
        AlertDialog.Builder help_dialog_end = new AlertDialog.Builder(Cartoons_7.this, R.style.AlertDialogStyle);
        help_dialog_end.setTitle(R.string.help_ended)
                .setIcon(R.drawable.help)
                .setCancelable(false)
                .setPositiveButton(R.string.ok,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                AudioDownButton.start();
                                dialog.cancel();

                            }
                        });
        AlertDialog alert2 = help_dialog_end.create();
        alert2.show();
        Button button2 = alert2.getButton(AlertDialog.BUTTON_POSITIVE);
        button2.setBackgroundColor(Color.rgb(14, 47, 65));
        button2.setPadding(15, 5, 15, 5);
        button2.setBackground(getResources().getDrawable(R.drawable.bluebutton));
    }

    //_____________________________Подсказки осталось

    private void saveHelp() {
        // commit writes synchronously, so the stored count is up to date before any relaunch reads
        // it back in loadHelp.
        sPref = getSharedPreferences("help_count", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        // The same key is used in loadHelp, and that shared key links every hint change to the
        // next instance's starting count.
        ed.putInt(String.valueOf(HELP_COUNT), helpCount);
        ed.commit();
    }
    /**
     * A fresh install has no stored entry, so the default gives 5 hints. After that the saved
     * value is used.
     */
    private void loadHelp() {
        sPref = getSharedPreferences("help_count", MODE_PRIVATE);
        helpCount = sPref.getInt(String.valueOf(HELP_COUNT), 5);
    }

    /**
     * Releases all four players when the activity goes away. Each finished question instance
     * releases its own set here.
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
