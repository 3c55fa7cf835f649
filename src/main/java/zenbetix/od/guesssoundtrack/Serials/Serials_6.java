/*
 * Runs one multiple-choice question of a 20-question round. Each question is a new instance of
 * this activity. It reads the round state from the launching intent, shows the question for the
 * current level and grades taps on four option buttons. After a right answer it restarts itself
 * two seconds later, with the updated state in the extras. Score, round position, question number
 * and lives travel between instances only as intent extras, while the hint count is kept in shared
 * preferences. At zero lives, or when the hint button is tapped with no hints left, dialogs offer
 * a rewarded ad that refills lives or hints.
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
 * Implements View.OnClickListener only for the back button; the option buttons and the hint button
 * each get their own anonymous listener in onCreate.
 */
public class Serials_6 extends Activity implements View.OnClickListener{

    TextView answer, allPoints;
    Button back, option1, option2, option3, option4;
    Button help, help_count;

    ImageView imageView1;
    ProgressBar levelProgressBar;

    /**
     * The pending delay before the next question starts. It is kept in a field so the back button
     * and the quit dialog can cancel it, which stops a queued restart from opening a question
     * after the player has left.
     */
    CountDownTimer nextTimer;
    /**
     * Short sound effects created once in onCreate and released in onDestroy; the listeners only
     * call start() on them.
     */
    MediaPlayer AudioDownButton, AudioRightAnswer, AudioWrongAnswer, AudioContextMenu;

    /**
     * Reassigned by both saveHelp and loadHelp, each time to the same private preferences file.
     */
    SharedPreferences sPref;

    private RewardedAd rewardedAd;

    /**
     * Opaque ARGB colors: green marks a right pick, red a wrong one, black is the text on a marked
     * button, and gray marks the hint button as spent or empty.
     */
    int greencolor = 0xFF00FF00;
    int redcolor = 0xFFFF0000;
    int blackcolor = 0xFF000000;
    int graycolor = 0xFF888888;

    /**
     * The starting 5 is replaced first by the help2 extra and then by the stored value in
     * loadHelp, which itself falls back to 5 when nothing has been stored yet.
     */
    int helpCount = 5;
    /**
     * The running score of the round, carried from question to question in the name2 extra.
     */
    int playerPoints = 0;
    /**
     * Points this question is still worth; it starts at 5 in every new instance and drops by one
     * for each wrong tap and for a used hint. Example: one hint and one wrong tap before the right
     * answer add 5 - 1 - 1 = 3 to playerPoints.
     */
    int points = 5;
    /**
     * The number of questions reached so far in the round, carried in name3; onCreate increments
     * it, and it drives both the progress bar and the end of the round.
     */
    int levels = 0;
    /**
     * The question number, from 1 to 20 once onCreate has run; it selects the image, which option
     * is correct and which two options a hint fades.
     */
    int level = 0;
    /**
     * Only passed on, to the next question and to Victory_serials; onCreate overwrites this 6 with
     * the extra, or with 0 if the extra is absent.
     */
    int id_level = 6;
    /**
     * Lives left in the round, carried in the lifes extra; each wrong tap removes one, and Loss
     * reacts only when the count is exactly 0.
     */
    int lifes = 5;
    /**
     * Seconds between a right answer and the start of the next question.
     */
    int secTimer = 2;

    /**
     * Used only through String.valueOf as the preferences key. saveHelp and loadHelp build the key
     * the same way, so they always read and write the same entry.
     */
    final Integer HELP_COUNT = null;

    /**
     * Builds the question from the intent extras and then wires every button. The values read here
     * are what the timer, the dialogs and the result screen pass on later.
     */
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.serials_6);
        // Hides the status bar for this screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);



        // Loading starts early in onCreate so the ad has the whole question to arrive. rewardedAd
        // stays null until onAdLoaded and is set back to null on failure or once the ad has been
        // shown. Every dialog that offers a restore checks it.
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                adRequest, new RewardedAdLoadCallback(){
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError){
                        // With no ad, Loss and the hint listener choose the dialogs that have no
                        // restore offer.
                        rewardedAd = null;
                    }

                    @Override
                    public void onAdLoaded(RewardedAd ad){
                        // This is the only load request in the class, so at most one ad can become
                        // available per question.
                        rewardedAd = ad;
                    }
                });


        answer = findViewById(R.id.answer);
        option1 = findViewById(R.id.option1);
        option2 = findViewById(R.id.option2);
        option3 = findViewById(R.id.option3);
        option4 = findViewById(R.id.option4);
        imageView1 = findViewById(R.id.imageView1);
        // MediaPlayer.create returns a prepared player, so later code can call start() without any
        // further setup.
        AudioDownButton = MediaPlayer.create(this, R.raw.down_button);
        AudioRightAnswer = MediaPlayer.create(this, R.raw.right_answer);
        AudioWrongAnswer = MediaPlayer.create(this, R.raw.wrong_answer);
        AudioContextMenu = MediaPlayer.create(this, R.raw.context_menu);
        // anim8 fades the hint button when a hint is spent; anim10 and anim11 play one after the
        // other on the hint counter.
        final Animation anim8 = AnimationUtils.loadAnimation(this, R.anim.button_alpha);
        final Animation anim10 = AnimationUtils.loadAnimation(this, R.anim.alpha_down_trans);
        final Animation anim11 = AnimationUtils.loadAnimation(this, R.anim.alpha_up_trans);
        levelProgressBar = findViewById(R.id.levelProgressBar);
        back = findViewById(R.id.back);
        // Only the back button uses the activity itself as its listener; see onClick(View) below.
        back.setOnClickListener(this);
        help = findViewById(R.id.help);
        help_count = findViewById(R.id.help_count);
        allPoints = findViewById(R.id.allPoints);
        allPoints = findViewById(R.id.allPoints);
        Intent intent = getIntent();
        String phone = intent.getStringExtra("help");
        // The label starts with the "help" extra text. It is set to helpCount right after
        // loadHelp() below.
        help_count.setText(phone);
        // This value is short-lived: loadHelp() below replaces it with the stored count.
        helpCount = intent.getIntExtra("help2", 5);//загрузить значение
        String phone2 = intent.getStringExtra("name");//загрузить значение
        // Shows the score text carried over from the previous question; the label is rewritten
        // with a number only after a right answer.
        allPoints.setText(phone2);
        // The numeric score, which is 0 when no name2 extra arrives.
        playerPoints = intent.getIntExtra("name2", 0);//загрузить значение
        // 0 будет по умолчанию, если ключ не найден
        levels = intent.getIntExtra("name3", 0);//загрузить значение
        // The previous question number; it is 0 on the first question, so the increment below
        // yields 1.
        level = intent.getIntExtra("name4", 0);//загрузить значение
        id_level = intent.getIntExtra("id_level", 0);
        lifes = intent.getIntExtra("lifes", 5);

        // Counts this question. With 20 questions per round, reaching 21 means the previous
        // instance answered the last one, so the result screen opens. Example: an instance started
        // with name3 = 20 sees 21 here and launches Victory_serials.
        levels++;
        if(levels==21){
            Intent intent1 = new Intent (Serials_6.this, Victory_serials.class);
            // The result screen receives the score text, the numeric score and id_level; levels,
            // level and lifes are not passed to it.
            intent1.putExtra("name", allPoints.getText().toString());//сохранить значение
            intent1.putExtra("name2", playerPoints);//сохранить значение
            intent1.putExtra("id_level", id_level);
            startActivity(intent1);
            finish();
        }

        //если это первый запуск, то используем значение по умолчанию для HELP_COUNT
        loadHelp();
        // From here on the label shows the stored count, whatever text the help extra carried.
        help_count.setText(helpCount + "");

        // Gray only signals that no hints are left; the button stays clickable, so its listener
        // can still offer the ad refill.
        if(helpCount==0) {
            help.setTextColor(graycolor);
        }

        // Five percent per question, so a full round of 20 gives 100. Example: levels = 1 shows 5
        // and levels = 20 shows 100.
        levelProgressBar.setProgress(levels * 5);

        // Moves to the next question number and wraps after 20. An extra of 20 becomes 21 and then
        // 1; the default 0 becomes 1.
        level++;
        if (level > 20) {
            level = 1;
        }

        // Sets up the question for the current level; because level is within 1 to 20 here,
        // exactly one of these twenty blocks runs.
        if (level == 1){
            imageView1.setImageResource(R.drawable.serial_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");}
        if (level == 2){
            imageView1.setImageResource(R.drawable.serial_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }
        if (level == 3){
            imageView1.setImageResource(R.drawable.serial_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }
        if (level == 4){
            imageView1.setImageResource(R.drawable.serial_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }
        if (level == 5){
            imageView1.setImageResource(R.drawable.serial_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }
        if (level == 6){
            imageView1.setImageResource(R.drawable.serial_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }
        if (level == 7){
            imageView1.setImageResource(R.drawable.serial_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }
        if (level == 8){
            imageView1.setImageResource(R.drawable.serial_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }
        if (level == 9){
            imageView1.setImageResource(R.drawable.serial_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }
        if (level == 10){
            imageView1.setImageResource(R.drawable.serial_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }
        if (level == 11){
            imageView1.setImageResource(R.drawable.serial_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }
        if (level == 12){
            imageView1.setImageResource(R.drawable.serial_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }
        if (level == 13){
            imageView1.setImageResource(R.drawable.serial_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }
        if (level == 14){
            imageView1.setImageResource(R.drawable.serial_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }
        if (level == 15){
            imageView1.setImageResource(R.drawable.serial_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }
        if (level == 16){
            imageView1.setImageResource(R.drawable.serial_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }
        if (level == 17){
            imageView1.setImageResource(R.drawable.serial_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }
        if (level == 18){
            imageView1.setImageResource(R.drawable.serial_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }
        if (level == 19){
            imageView1.setImageResource(R.drawable.serial_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }
        if (level == 20){
            imageView1.setImageResource(R.drawable.serial_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }



        //выбираем правильный ответ
        option1.setOnClickListener(new View.OnClickListener() {
            //начало метода onClick
            @Override
            public void onClick(final View v) {
                // option1 is correct on levels 2, 4, 8, 13 and 18. Across the four option
                // listeners, each level from 1 to 20 has exactly one correct option, and the hint
                // listener fades only options outside this table.
                if (level == 2 || level == 4 || level == 8 || level == 13 || level == 18 ){
                    AudioRightAnswer.start();
                    answer.setText(R.string.right);
                    // A right answer locks all four options and the hint button, so nothing can
                    // change points, lives or hints during the delay before the next question.
                    option1.setClickable(false);
                    option2.setClickable(false);
                    option3.setClickable(false);
                    option4.setClickable(false);
                    help.setEnabled(false);
                    option1.setBackgroundColor(greencolor);
                    option1.setTextColor(blackcolor);

                    // Adds what the question is still worth: 5, minus one for each wrong tap and
                    // for a used hint.
                    playerPoints = playerPoints + points;
                    // This is the same view as allPoints, so the total written here is what the
                    // timer passes on as the name extra.
                    TextView tv = findViewById(R.id.allPoints);
                    tv.setText(playerPoints + "");

                    // A one-shot delay: secTimer = 2 gives a 2000 ms timer with 1000 ms ticks.
                    // onTick does nothing, and only onFinish matters.
                    nextTimer = new CountDownTimer(secTimer * 1000, 1000){
                        @Override
                        public void onTick (long millisUntilFinished){
                        }

                        @Override
                        public void onFinish () {
                            // Starts a fresh instance of this activity with the updated state and
                            // finishes this one. Each question therefore gets a new layout, points
                            // reset to 5 and a new ad request.
                            Intent intent = new Intent(Serials_6.this, Serials_6.class);
                            intent.putExtra("name", allPoints.getText().toString());//сохранить значение
                            intent.putExtra("name2", playerPoints);//сохранить значение
                            intent.putExtra("name3", levels);//сохранить значение
                            intent.putExtra("name4", level);//сохранить значение
                            intent.putExtra("id_level", id_level);
                            // A right answer leaves lifes unchanged, so the count carries on into
                            // the next question.
                            intent.putExtra("lifes", lifes);
                            startActivity(intent);
                            finish();
                        }
                    }.start();
                }else{
                    // On a wrong pick the tapped button turns red, but the question stays open for
                    // another try.
                    AudioWrongAnswer.start();
                    answer.setText(R.string.wrong);
                    // Only the tapped button is locked, so the same wrong option cannot cost a
                    // second life.
                    v.setClickable(false);
                    option1.setBackgroundColor(redcolor);
                    option1.setTextColor(blackcolor);

                    // Each wrong tap costs one point of this question's value and one life.
                    // Example: with lifes = 1, this tap makes it 0 and Loss opens a zero-lives
                    // dialog.
                    points--;
                    lifes--;
                    Loss();
                }
            }
        });
        //выбираем правильный ответ
        option2.setOnClickListener(new View.OnClickListener() {
            //начало метода onClick
            @Override
            public void onClick(final View v) {
                // option2 is correct on levels 5, 9, 11, 16 and 20; the rest mirrors the option1
                // listener.
                if (level == 5 || level == 9 || level == 11 || level == 16 || level == 20 ){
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
                    TextView tv = findViewById(R.id.allPoints);
                    tv.setText(playerPoints + "");

                    nextTimer = new CountDownTimer(secTimer * 1000, 1000){
                        @Override
                        public void onTick (long millisUntilFinished){
                        }

                        @Override
                        public void onFinish () {
                            // The same hand-off to the next question as after a right option1
                            // pick.
                            Intent intent = new Intent(Serials_6.this, Serials_6.class);
                            intent.putExtra("name", allPoints.getText().toString());//сохранить значение
                            intent.putExtra("name2", playerPoints);//сохранить значение
                            intent.putExtra("name3", levels);//сохранить значение
                            intent.putExtra("name4", level);//сохранить значение
                            intent.putExtra("id_level", id_level);
                            intent.putExtra("lifes", lifes);
                            startActivity(intent);
                            finish();
                        }
                    }.start();
                }else{
                    AudioWrongAnswer.start();
                    answer.setText(R.string.wrong);
                    // Locks just this option, as in the option1 listener.
                    v.setClickable(false);
                    option2.setBackgroundColor(redcolor);
                    option2.setTextColor(blackcolor);

                    points--;
                    lifes--;
                    Loss();
                }
            }
        });
        //выбираем правильный ответ
        option3.setOnClickListener(new View.OnClickListener() {
            //начало метода onClick
            @Override
            public void onClick(final View v) {
                // option3 is correct on levels 1, 3, 7, 10 and 15; the rest mirrors the option1
                // listener.
                if (level == 1 || level == 3 || level == 7 || level == 10 || level == 15 ){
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
                    TextView tv = findViewById(R.id.allPoints);
                    tv.setText(playerPoints + "");

                    nextTimer = new CountDownTimer(secTimer * 1000, 1000){
                        @Override
                        public void onTick (long millisUntilFinished){
                        }

                        @Override
                        public void onFinish () {
                            Intent intent = new Intent(Serials_6.this, Serials_6.class);
                            intent.putExtra("name", allPoints.getText().toString());//сохранить значение
                            intent.putExtra("name2", playerPoints);//сохранить значение
                            intent.putExtra("name3", levels);//сохранить значение
                            intent.putExtra("name4", level);//сохранить значение
                            intent.putExtra("id_level", id_level);
                            intent.putExtra("lifes", lifes);
                            startActivity(intent);
                            finish();
                        }
                    }.start();
                }else{
                    AudioWrongAnswer.start();
                    answer.setText(R.string.wrong);
                    // Locks just this option, as in the option1 listener.
                    v.setClickable(false);
                    option3.setBackgroundColor(redcolor);
                    option3.setTextColor(blackcolor);

                    points--;
                    lifes--;
                    Loss();
                }
            }
        });
        //выбираем правильный ответ
        option4.setOnClickListener(new View.OnClickListener() {
            //начало метода onClick
            @Override
            public void onClick(final View v) {
                // option4 is correct on levels 6, 12, 14, 17 and 19; the rest mirrors the option1
                // listener.
                if (level == 6 || level == 12 || level == 14 || level == 17 || level == 19 ){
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
                    TextView tv = findViewById(R.id.allPoints);
                    tv.setText(playerPoints + "");

                    nextTimer = new CountDownTimer(secTimer * 1000, 1000){
                        @Override
                        public void onTick (long millisUntilFinished){
                        }

                        @Override
                        public void onFinish () {
                            Intent intent = new Intent(Serials_6.this, Serials_6.class);
                            intent.putExtra("name", allPoints.getText().toString());//сохранить значение
                            intent.putExtra("name2", playerPoints);//сохранить значение
                            intent.putExtra("name3", levels);//сохранить значение
                            intent.putExtra("name4", level);//сохранить значение
                            intent.putExtra("id_level", id_level);
                            intent.putExtra("lifes", lifes);
                            startActivity(intent);
                            finish();
                        }
                    }.start();
                }else{
                    AudioWrongAnswer.start();
                    answer.setText(R.string.wrong);
                    // Locks just this option, as in the option1 listener.
                    v.setClickable(false);
                    option4.setBackgroundColor(redcolor);
                    option4.setTextColor(blackcolor);

                    points--;
                    lifes--;
                    Loss();
                }
            }
        });
        //help
        help.setOnClickListener(new View.OnClickListener() {// обработчик нажатий
            @Override
            public void onClick(View view) {
                // A hint is spent only while the count is above zero; otherwise the else branch
                // offers a refill.
                if(helpCount!=0) {
                    AudioDownButton.start();
                    // Each level block fades and locks two options that are both wrong for that
                    // level, leaving the right one and one wrong one. Example: level 1, whose
                    // answer is option3, loses option2 and option4.
                    if(level == 1){
                        option2.setClickable(false);
                        option4.setClickable(false);
                        option2.setAlpha(0.5f);
                        option4.setAlpha(0.5f);
                    }

                    if(level == 2){
                        option3.setClickable(false);
                        option4.setClickable(false);
                        option3.setAlpha(0.5f);
                        option4.setAlpha(0.5f);
                    }

                    if(level == 3){
                        option1.setClickable(false);
                        option2.setClickable(false);
                        option1.setAlpha(0.5f);
                        option2.setAlpha(0.5f);
                    }

                    if(level == 4){
                        option2.setClickable(false);
                        option4.setClickable(false);
                        option2.setAlpha(0.5f);
                        option4.setAlpha(0.5f);
                    }

                    if(level == 5){
                        option1.setClickable(false);
                        option3.setClickable(false);
                        option1.setAlpha(0.5f);
                        option3.setAlpha(0.5f);
                    }

                    if(level == 6){
                        option2.setClickable(false);
                        option3.setClickable(false);
                        option2.setAlpha(0.5f);
                        option3.setAlpha(0.5f);
                    }

                    if(level == 7){
                        option1.setClickable(false);
                        option4.setClickable(false);
                        option1.setAlpha(0.5f);
                        option4.setAlpha(0.5f);
                    }

                    if(level == 8){
                        option2.setClickable(false);
                        option3.setClickable(false);
                        option2.setAlpha(0.5f);
                        option3.setAlpha(0.5f);
                    }

                    if(level == 9){
                        option3.setClickable(false);
                        option4.setClickable(false);
                        option3.setAlpha(0.5f);
                        option4.setAlpha(0.5f);
                    }

                    if(level == 10){
                        option1.setClickable(false);
                        option2.setClickable(false);
                        option1.setAlpha(0.5f);
                        option2.setAlpha(0.5f);
                    }

                    if(level == 11){
                        option1.setClickable(false);
                        option3.setClickable(false);
                        option1.setAlpha(0.5f);
                        option3.setAlpha(0.5f);
                    }

                    if(level == 12){
                        option2.setClickable(false);
                        option3.setClickable(false);
                        option2.setAlpha(0.5f);
                        option3.setAlpha(0.5f);
                    }

                    if(level == 13){
                        option3.setClickable(false);
                        option4.setClickable(false);
                        option3.setAlpha(0.5f);
                        option4.setAlpha(0.5f);
                    }

                    if(level == 14){
                        option1.setClickable(false);
                        option2.setClickable(false);
                        option1.setAlpha(0.5f);
                        option2.setAlpha(0.5f);
                    }

                    if(level == 15){
                        option1.setClickable(false);
                        option4.setClickable(false);
                        option1.setAlpha(0.5f);
                        option4.setAlpha(0.5f);
                    }

                    if(level == 16){
                        option3.setClickable(false);
                        option4.setClickable(false);
                        option3.setAlpha(0.5f);
                        option4.setAlpha(0.5f);
                    }

                    if(level == 17){
                        option1.setClickable(false);
                        option3.setClickable(false);
                        option1.setAlpha(0.5f);
                        option3.setAlpha(0.5f);
                    }

                    if(level == 18){
                        option2.setClickable(false);
                        option4.setClickable(false);
                        option2.setAlpha(0.5f);
                        option4.setAlpha(0.5f);
                    }

                    if(level == 19){
                        option1.setClickable(false);
                        option2.setClickable(false);
                        option1.setAlpha(0.5f);
                        option2.setAlpha(0.5f);
                    }

                    if(level == 20){
                        option1.setClickable(false);
                        option4.setClickable(false);
                        option1.setAlpha(0.5f);
                        option4.setAlpha(0.5f);
                    }

                    // Locks the hint button for the rest of this question, so a single question
                    // can take at most one hint.
                    view.setClickable(false);
                    help.setTextColor(graycolor);
                    help.startAnimation(anim8);

                    // The spent hint is stored right away, because the hint count is not passed in
                    // the extras to the next question.
                    helpCount -= 1;
                    saveHelp();
                    TextView te = findViewById(R.id.help_count);
                    te.setText(helpCount + "");
                    // The counter fades with anim10. The listener attached next starts anim11 when
                    // anim10 ends, and it is in place before that end can occur.
                    help_count.startAnimation(anim10);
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
                    // Using a hint makes the right answer worth one point less.
                    points--;
                }
                else {
                    // At most one of these two checks runs, because help_off only builds and shows
                    // a dialog and does not change rewardedAd before returning.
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
     * The system back key asks for confirmation instead of leaving at once.
     */
    @Override
    public void onBackPressed() {
        AudioContextMenu.start();
        openQuitDialog();
    }

    private void openQuitDialog() {
        AlertDialog.Builder quitDialog = new AlertDialog.Builder(
                Serials_6.this);
        quitDialog.setTitle(R.string.exit);

        // The positive button carries the "no" label and only closes the dialog.
        quitDialog.setPositiveButton(R.string.no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AudioDownButton.start();
            }
        });

        // The negative button carries the "yes" label. Cancelling the timer first keeps a queued
        // restart from opening the next question after this screen has finished.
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


    /**
     * Only the back button is routed here; any other id falls to default and does nothing.
     */
    @Override
    public void onClick(View view) {
        // по id определеяем кнопку, вызвавшую этот обработчик
        switch (view.getId()) {
            // кнопка back
            case R.id.back:
                AudioDownButton.start();
                // Opens the level list without passing any round state; the timer is cancelled for
                // the same reason as in the quit dialog.
                Intent intent1 = new Intent(this, Levels_serials.class);
                startActivity(intent1);
                if (nextTimer != null) nextTimer.cancel();
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Called after every wrong tap, once lifes has already been decremented, and when a shown ad
     * is closed.
     */
    private void Loss (){
        // Acts only at exactly 0. After a successful ad refill, lifes is 5 again and this does
        // nothing.
        if (lifes == 0){
            // At most one of the two dialogs opens per call, since lifes_off leaves rewardedAd as
            // it is.
            if (rewardedAd != null){
                lifes_off();
            }
            if (rewardedAd == null){
                lifes_off_end();
            }
        }
    }

    /**
     * The zero-lives dialog used while an ad is ready. It cannot be dismissed, so the player must
     * either restore lives or end the round.
     */
    public void lifes_off() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogStyle);

        builder.setTitle(R.string.lifes_ended)// заголовок
                .setMessage(R.string.lifes_question_films) // сообщение
                .setIcon(R.drawable.life)
                .setCancelable(false)
                .setNegativeButton(R.string.lifes_restore,
                        new DialogInterface.OnClickListener() {
                            // Restoring does not show the ad yet; watch_video asks once more
                            // first.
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
                                // Ending hands the score to Victory_serials, just as finishing all
                                // 20 questions does.
                                Intent intent = new Intent (Serials_6.this, Victory_serials.class);
                                //передаем значение
                                intent.putExtra("name", allPoints.getText().toString());//сохранить значение
                                intent.putExtra("name2", playerPoints);//сохранить значение
                                intent.putExtra("id_level", id_level);
                                startActivity(intent);
                                finish();
                            }
                        });
        AlertDialog alert = builder.create();
        alert.show();

        // getButton returns the dialog's buttons only once it has been shown, so the styling has
        // to follow show().
        Button no = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
        no.setBackgroundColor(Color.rgb(14, 47, 65));
        no.setPadding(15, 5, 15, 5);
        no.setBackground(getResources().getDrawable(R.drawable.bluebutton));

        Button yes = alert.getButton(DialogInterface.BUTTON_POSITIVE);
        yes.setBackgroundColor(Color.rgb(14, 47, 65));
        yes.setPadding(15, 5, 15, 5);
        yes.setBackground(getResources().getDrawable(R.drawable.bluebutton));
    }

    /**
     * The zero-lives dialog used when no ad is available; its only button ends the round.
     */
    public void lifes_off_end() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
        builder.setTitle(R.string.lifes_ended)// заголовок
                .setMessage(R.string.lifes_question_films2) // сообщение
                .setIcon(R.drawable.life)
                .setCancelable(false)
                .setPositiveButton(R.string.lifes_end,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                AudioDownButton.start();
                                dialog.cancel();
                                // The same hand-off to the result screen as in lifes_off.
                                Intent intent = new Intent (Serials_6.this, Victory_serials.class);
                                //передаем значение
                                intent.putExtra("name", allPoints.getText().toString());//сохранить значение
                                intent.putExtra("name2", playerPoints);//сохранить значение
                                intent.putExtra("id_level", id_level);
                                startActivity(intent);
                                finish();
                            }
                        });
        AlertDialog alert = builder.create();
        alert.show();

        Button yes = alert.getButton(DialogInterface.BUTTON_POSITIVE);
        yes.setBackgroundColor(Color.rgb(14, 47, 65));
        yes.setPadding(15, 5, 15, 5);
        yes.setBackground(getResources().getDrawable(R.drawable.bluebutton));
    }

    /**
     * The final confirmation before the ad plays; "no" ends the round in the same way lifes_off
     * does.
     */
    public void watch_video() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
        builder.setTitle(R.string.lifes_ended)// заголовок
                .setMessage(R.string.lifes_watch_video) // сообщение
                .setIcon(R.drawable.life)
                .setCancelable(false)
                .setNegativeButton(R.string.yes,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                AudioDownButton.start();
                                if(rewardedAd != null){
                                    // Whatever happens, Loss runs again after the ad. If the
                                    // reward arrived, lifes is 5 and the question continues. If
                                    // the ad was closed early, lifes is still 0, and because
                                    // rewardedAd is null by then, the no-ad dialog appears.
                                    rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                        @Override
                                        public void onAdDismissedFullScreenContent() {
                                            Loss();
                                        }
                                    });
                                    rewardedAd.show(Serials_6.this, rewardItem -> {
                                        // The reward refills lives to exactly 5, not 5 on top of
                                        // the current count.
                                        lifes = 5;
                                    });
                                    // Clears the reference so this ad is never offered again in
                                    // this instance.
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
                                // Declining the ad ends the round with the same result-screen
                                // extras as elsewhere.
                                Intent intent = new Intent (Serials_6.this, Victory_serials.class);
                                //передаем значение
                                intent.putExtra("name", allPoints.getText().toString());//сохранить значение
                                intent.putExtra("name2", playerPoints);//сохранить значение
                                intent.putExtra("id_level", id_level);
                                startActivity(intent);
                                finish();
                            }
                        });
        AlertDialog alert = builder.create();
        alert.show();
        Button no = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
        no.setBackgroundColor(Color.rgb(14, 47, 65));
        no.setPadding(15, 5, 15, 5);
        no.setBackground(getResources().getDrawable(R.drawable.bluebutton));
        Button yes = alert.getButton(DialogInterface.BUTTON_POSITIVE);
        yes.setBackgroundColor(Color.rgb(14, 47, 65));
        yes.setPadding(15, 5, 15, 5);
        yes.setBackground(getResources().getDrawable(R.drawable.bluebutton));
    }



    /**
     * Shown when the hint button is tapped with no hints left while an ad is ready.
     */
    public void help_off() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogStyle);

        builder.setTitle(R.string.help_ended)// заголовок
                .setMessage(R.string.help_question) // сообщение
                .setIcon(R.drawable.help)
                .setCancelable(false)
                .setNegativeButton(R.string.help_restore,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                AudioDownButton.start();
                                if (rewardedAd != null) {
                                    // The reward refills hints to 5, stores them and updates the
                                    // label. No dismissal callback is set here, so closing the ad
                                    // early simply returns to the question with hints still at 0.
                                    rewardedAd.show(Serials_6.this, rewardItem -> {
                                        helpCount = 5;
                                        saveHelp();
                                        help_count.setText(helpCount + "");
                                    });
                                    rewardedAd = null;
                                }
                                // This runs right after show() is called, before any reward has
                                // come in, so it writes the current count; the reward callback
                                // writes the refilled value later.
                                TextView te = findViewById(R.id.help_count);
                                te.setText(helpCount + "");
                                dialog.cancel();
                            }
                        })
                .setPositiveButton(R.string.no,
                        new DialogInterface.OnClickListener() {
                            // Declining only closes the dialog; hints stay at 0, and the button
                            // can be tapped again.
                            public void onClick(DialogInterface dialog, int id) {
                                AudioDownButton.start();
                                dialog.cancel();
                            }
                        });
        AlertDialog alert = builder.create();
        alert.show();

        Button no = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
        no.setBackgroundColor(Color.rgb(14, 47, 65));
        no.setPadding(15, 5, 15, 5);
        no.setBackground(getResources().getDrawable(R.drawable.bluebutton));

        Button yes = alert.getButton(DialogInterface.BUTTON_POSITIVE);
        yes.setBackgroundColor(Color.rgb(14, 47, 65));
        yes.setPadding(15, 5, 15, 5);
        yes.setBackground(getResources().getDrawable(R.drawable.bluebutton));
    }

    /**
     * Shown when hints are empty and no ad is ready; it only informs the player and then closes.
     */
    public void help_off_end() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
        builder.setTitle(R.string.help_ended)// заголовок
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

        Button yes = alert.getButton(DialogInterface.BUTTON_POSITIVE);
        yes.setBackgroundColor(Color.rgb(14, 47, 65));
        yes.setPadding(15, 5, 15, 5);
        yes.setBackground(getResources().getDrawable(R.drawable.bluebutton));
    }

    //сохранение количества подсказок
    private void saveHelp() {
        // сохраняем в HELP_COUNT
        sPref = getSharedPreferences("help_count", MODE_PRIVATE);
        // Uses the same private preferences file as loadHelp. commit() writes synchronously, so
        // the new count is on disk before the next question's loadHelp reads it.
        SharedPreferences.Editor ed = sPref.edit();
        ed.putInt(String.valueOf(HELP_COUNT), helpCount);
        ed.commit();
    }

    //загрузка количества подсказок
    private void loadHelp() {
        // загружаем в HELP_COUNT
        sPref = getSharedPreferences("help_count", MODE_PRIVATE);
        //если это первый запуск, то используем значение по умолчанию для HELP_COUNT
        helpCount = sPref.getInt(String.valueOf(HELP_COUNT), 5);
    }

    /**
     * Releases the four sound players when this instance is destroyed; each new question creates
     * its own in onCreate.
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
