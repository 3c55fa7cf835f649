/*
 * Runs one round of a 20-question picture quiz. Each instance shows one question, checks taps on
 * four option buttons against a fixed answer table for that question number, then restarts itself
 * with the updated score, question counters and lives carried in Intent extras. The hint count is
 * the exception: saveHelp stores it in SharedPreferences and loadHelp reads it back in onCreate. A
 * right answer locks the buttons, adds the current points value and starts a two-second timer that
 * launches the next instance. A wrong answer costs a point and a life and calls Loss, which at
 * zero lives opens a game-over dialog. A rewarded ad loaded in onCreate can buy back lives or
 * hints, and after the twentieth question the score goes to Victory_cartoons.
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
 * Implements View.OnClickListener only for the back button, which registers the activity itself as
 * its listener; the option and hint buttons each get their own anonymous listener inside onCreate.
 */
public class Cartoons_4 extends Activity implements View.OnClickListener {

    /**
     * Reassigned on every saveHelp and loadHelp call, so it only holds whichever handle was
     * fetched last.
     */
    SharedPreferences sPref;
    ImageView imageView1; Button option1,option2,option3,option4,back,help;
    TextView answer,allPoints;
    /**
     * Fixed colours used to mark a right option, a wrong option, the text of a marked option, and
     * a used or empty hint button.
     */
    int greencolor=Color.GREEN,redcolor=Color.RED,blackcolor=Color.BLACK,graycolor=Color.GRAY;
    /**
     * helpCount starts at 5, is then taken from the "help2" extra, and is finally replaced by
     * loadHelp, so the stored value is the one that counts on screen.
     */
    Button help_count;int helpCount=5;
    /**
     * points is the value of the current question: it starts at 5 in every instance because it is
     * never put into the next Intent, and each hint or wrong tap lowers it by one. levels counts
     * questions reached and drives the progress bar and end check, level is the question number 1
     * to 20, and secTimer is the delay in seconds before the next question.
     */
    int playerPoints=0,points=5,levels=0,level=0,id_level=4,lifes=5,secTimer=2;
    ProgressBar levelProgressBar;
    /**
     * The preference key is String.valueOf of this null Integer, which gives the text "null";
     * saveHelp and loadHelp build the key the same way, so they read and write the same entry.
     */
    final Integer HELP_COUNT = null;
    /**
     * Kept in a field so the back button and the quit dialog can cancel a pending switch to the
     * next question.
     */
    CountDownTimer nextTimer;
    MediaPlayer AudioContextMenu,AudioDownButton,AudioRightAnswer,AudioWrongAnswer;
    /**
     * Null until the load callback delivers an ad, and set back to null after each show, so every
     * null check below means no ad is ready to show.
     */
    private RewardedAd rewardedAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cartoons_4);
        // Hides the status bar so the quiz fills the screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //Реклама
        AdRequest adRequest = new AdRequest.Builder().build();
        // Loading is asynchronous and happens in every instance, since each question is a new
        // activity; a tap that comes before the callback sees a null ad and gets the dialogs
        // without the ad offer.
        RewardedAd.load(this,"ca-app-pub-0000000000000000/0000000000", adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // A failed load leaves the field null, which routes Loss and the hint button to
                // lifes_off_end and help_off_end.
                rewardedAd = null;
            }
            @Override
            public void onAdLoaded(RewardedAd ad) {
                rewardedAd = ad;
            }
        });

        // сообщение о правильном или ошибочном ответе
        answer=findViewById(R.id.answer);
        // варианты ответов
        option1=findViewById(R.id.option1);option2=findViewById(R.id.option2);
        option3=findViewById(R.id.option3);option4=findViewById(R.id.option4);
        //кадры из мультфильмов
        imageView1=findViewById(R.id.imageView1);

        //звуки
        AudioDownButton=MediaPlayer.create(this,R.raw.down_button);
        // Each instance creates its own four players and releases them in onDestroy, so none are
        // shared between questions.
        AudioRightAnswer=MediaPlayer.create(this,R.raw.right_answer);
        AudioWrongAnswer=MediaPlayer.create(this,R.raw.wrong_answer);
        AudioContextMenu=MediaPlayer.create(this,R.raw.context_menu);

        // анимация для кнопок
        Animation AlphaAnim=AnimationUtils.loadAnimation(this, R.anim.button_alpha);
        // Loaded here as locals so the hint listener below can capture them: one fades the hint
        // button, and the other two fade the counter out and back in.
        Animation AlphaDownTrans=AnimationUtils.loadAnimation(this, R.anim.alpha_down_trans);
        Animation AlphaUpTrans=AnimationUtils.loadAnimation(this, R.anim.alpha_up_trans);

        // указатель прогресса
        levelProgressBar=findViewById(R.id.levelProgressBar);

        //Назад
        back = findViewById(R.id.back);
        // Uses the activity's own onClick, which checks for the back id.
        back.setOnClickListener(this);

        //подсказка
        help=findViewById(R.id.help);
        help_count=findViewById(R.id.help_count);

        // все очки
        allPoints=findViewById(R.id.allPoints);allPoints=findViewById(R.id.allPoints);
        // Any text from "help" is overwritten a few lines down by the value loadHelp reads, so
        // only the stored count is shown.
        Intent intent = getIntent(); String json_help = intent.getStringExtra("help");help_count.setText(json_help);helpCount = intent.getIntExtra("help2",5);
        // The score comes in twice: "name" as display text and "name2" as the number that answers
        // add to.
        String json_points = intent.getStringExtra("name");allPoints.setText(json_points);playerPoints = intent.getIntExtra("name2",0);levels = intent.getIntExtra("name3",0);
        // If the "id_level" extra is missing, id_level becomes 0, not the field's 4, because the
        // default given here wins. A missing "lifes" extra gives a full 5.
        level = intent.getIntExtra("name4",0);id_level = intent.getIntExtra("id_level",0);lifes = intent.getIntExtra("lifes",5);

        //переброс на экран победы,по окончанию всех уровней
        levels++;
        // levels is raised before this check, so it reaches 21 only after 20 questions. With no
        // "name3" extra it goes from 0 to 1 on the first screen.
        if (levels==21) {
            Intent intent1 = new Intent(this, Victory_cartoons.class);
            intent1.putExtra("name", allPoints.getText().toString());
            intent1.putExtra("name2", playerPoints);
            intent1.putExtra("id_level", id_level);
            startActivity(intent1);
            finish();
        }

        //подсказка
        loadHelp();if (helpCount==0){help.setTextColor(graycolor);}
        // Shows the count from preferences, replacing the "help" text set from the Intent.
        help_count.setText(helpCount+"");

        // Each reached question adds 5 percent: levels 1 gives 5, levels 10 gives 50, levels 20
        // gives 100.
        levelProgressBar.setProgress(levels*5);//заполнение индикатора прогресса

        //следующий вопрос, после двадцатого снова первый
        level++;
        // Advances to the next question number and wraps after 20; for example a previous level of
        // 20 becomes 21 and then 1.
        if (level>20){level=1;}

        //вопрос 1
        if (level==1){imageView1.setImageResource(R.drawable.multfilm_1);option1.setText("");option2.setText("");option3.setText("");option4.setText("");}
        //вопрос 2
        if (level==2){imageView1.setImageResource(R.drawable.multfilm_1);option1.setText("");option2.setText("");option3.setText("");option4.setText("");}
        //вопрос 3
        if (level==3){imageView1.setImageResource(R.drawable.multfilm_1);option1.setText("");option2.setText("");option3.setText("");option4.setText("");}
        //вопрос 4
        if (level==4){imageView1.setImageResource(R.drawable.multfilm_1);option1.setText("");option2.setText("");option3.setText("");option4.setText("");}
        //вопрос 5
        if (level==5){imageView1.setImageResource(R.drawable.multfilm_1);option1.setText("");option2.setText("");option3.setText("");option4.setText("");}
        //вопрос 6
        if (level==6){imageView1.setImageResource(R.drawable.multfilm_1);option1.setText("");option2.setText("");option3.setText("");option4.setText("");}
        //вопрос 7
        if (level==7){imageView1.setImageResource(R.drawable.multfilm_1);option1.setText("");option2.setText("");option3.setText("");option4.setText("");}
        //вопрос 8
        if (level==8){imageView1.setImageResource(R.drawable.multfilm_1);option1.setText("");option2.setText("");option3.setText("");option4.setText("");}
        //вопрос 9
        if (level==9){imageView1.setImageResource(R.drawable.multfilm_1);option1.setText("");option2.setText("");option3.setText("");option4.setText("");}
        //вопрос 10
        if (level==10){imageView1.setImageResource(R.drawable.multfilm_1);option1.setText("");option2.setText("");option3.setText("");option4.setText("");}
        //вопрос 11
        if (level==11){imageView1.setImageResource(R.drawable.multfilm_1);option1.setText("");option2.setText("");option3.setText("");option4.setText("");}
        //вопрос 12
        if (level==12){imageView1.setImageResource(R.drawable.multfilm_1);option1.setText("");option2.setText("");option3.setText("");option4.setText("");}
        //вопрос 13
        if (level==13){imageView1.setImageResource(R.drawable.multfilm_1);option1.setText("");option2.setText("");option3.setText("");option4.setText("");}
        //вопрос 14
        if (level==14){imageView1.setImageResource(R.drawable.multfilm_1);option1.setText("");option2.setText("");option3.setText("");option4.setText("");}
        //вопрос 15
        if (level==15){imageView1.setImageResource(R.drawable.multfilm_1);option1.setText("");option2.setText("");option3.setText("");option4.setText("");}
        //вопрос 16
        if (level==16){imageView1.setImageResource(R.drawable.multfilm_1);option1.setText("");option2.setText("");option3.setText("");option4.setText("");}
        //вопрос 17
        if (level==17){imageView1.setImageResource(R.drawable.multfilm_1);option1.setText("");option2.setText("");option3.setText("");option4.setText("");}
        //вопрос 18
        if (level==18){imageView1.setImageResource(R.drawable.multfilm_1);option1.setText("");option2.setText("");option3.setText("");option4.setText("");}
        //вопрос 19
        if (level==19){imageView1.setImageResource(R.drawable.multfilm_1);option1.setText("");option2.setText("");option3.setText("");option4.setText("");}
        //вопрос 20
        if (level==20){imageView1.setImageResource(R.drawable.multfilm_1);option1.setText("");option2.setText("");option3.setText("");option4.setText("");}

        //действие на первую кнопку
        option1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                        // Option 1 is the right answer only for questions 2, 7, 11 and 16; on
                        // every other question this tap counts as wrong.
                        if (level == 2 || level == 7 || level == 11 || level == 16) {
                            AudioRightAnswer.start();
                            answer.setText(R.string.right);
                            // Every option and the hint are locked so nothing more can be scored
                            // or spent during the two-second wait.
                            option1.setClickable(false);option2.setClickable(false);option3.setClickable(false);option4.setClickable(false);help.setEnabled(false);
                            option1.setBackgroundColor(greencolor);option1.setTextColor(blackcolor);
                            // Adds what the question is still worth. For example, with one hint
                            // used and one wrong tap, 5 - 1 - 1 = 3 points are added.
                            playerPoints += points;((TextView) findViewById(R.id.allPoints)).setText(playerPoints+"");

                            //таймер
                            nextTimer = new CountDownTimer(secTimer*1000, 1000) {
                                public void onTick(long millisUntilFinished) {}
                                public void onFinish() {
                                    // Starts a fresh instance for the next question and passes on
                                    // score, counters, id_level and lives. Hints are not passed,
                                    // since the next instance loads them from preferences.
                                    Intent intent = new Intent(Cartoons_4.this, Cartoons_4.class);
                                    intent.putExtra("name",allPoints.getText().toString());intent.putExtra("name2",playerPoints);intent.putExtra("name3",levels);intent.putExtra("name4",level);intent.putExtra("id_level",id_level);intent.putExtra("lifes",lifes);
                                    startActivity(intent);finish();
                                }
                            }.start();
                        } else {
                            AudioWrongAnswer.start();
                            answer.setText(R.string.wrong);
                            // Only the tapped button is locked, so the player can keep trying the
                            // other options on the same question.
                            v.setClickable(false);
                            option1.setBackgroundColor(redcolor);option1.setTextColor(blackcolor);
                            // Each miss lowers this question's reward and one life. Starting from
                            // 5 lives, the fifth miss brings lifes to 0, which Loss acts on.
                            points -= 1;lifes -= 1;
                            Loss();
                        }
                    }});

        //действие на вторую кнопку
        option2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Option 2 is right for questions 5, 8, 12, 15 and 18; otherwise it takes the same
                // penalty path as the other options.
                if (level == 5 || level == 8 || level == 12 || level == 15 || level == 18) {
                    AudioRightAnswer.start();
                    answer.setText(R.string.right);
                    option1.setClickable(false);option2.setClickable(false);option3.setClickable(false);option4.setClickable(false);help.setEnabled(false);
                    option2.setBackgroundColor(greencolor);option2.setTextColor(blackcolor);
                    // Reads the score view again by id; it is the same view held in allPoints.
                    playerPoints += points;((TextView) findViewById(R.id.allPoints)).setText(playerPoints+"");

                    //таймер
                    nextTimer = new CountDownTimer(secTimer*1000, 1000) {
                        public void onTick(long millisUntilFinished) {}
                        public void onFinish() {
                            Intent intent = new Intent(Cartoons_4.this, Cartoons_4.class);
                            // Same extras as the other right-answer handlers, so whichever option
                            // is right, the next instance gets the same state.
                            intent.putExtra("name",allPoints.getText().toString());intent.putExtra("name2",playerPoints);intent.putExtra("name3",levels);intent.putExtra("name4",level);intent.putExtra("id_level",id_level);intent.putExtra("lifes",lifes);
                            startActivity(intent);finish();
                        }
                    }.start();
                } else {
                    AudioWrongAnswer.start();
                    answer.setText(R.string.wrong);
                    v.setClickable(false);
                    option2.setBackgroundColor(redcolor);option2.setTextColor(blackcolor);
                    // Same penalty as every wrong tap: one point off this question and one life
                    // off the run.
                    points -= 1;lifes -= 1;
                    Loss();
                }
            }});
        //действие на третью кнопку
        option3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Option 3 is right for seven questions: 1, 4, 9, 10, 14, 17 and 19.
                if (level == 1 || level == 4 || level == 9 || level == 10 || level == 14 || level == 17 || level == 19) {
                    AudioRightAnswer.start();
                    answer.setText(R.string.right);
                    option1.setClickable(false);option2.setClickable(false);option3.setClickable(false);option4.setClickable(false);help.setEnabled(false);
                    option3.setBackgroundColor(greencolor);option3.setTextColor(blackcolor);
                    playerPoints += points;((TextView) findViewById(R.id.allPoints)).setText(playerPoints+"");

                    //таймер
                    nextTimer = new CountDownTimer(secTimer*1000, 1000) {
                        public void onTick(long millisUntilFinished) {}
                        public void onFinish() {
                            Intent intent = new Intent(Cartoons_4.this, Cartoons_4.class);
                            intent.putExtra("name",allPoints.getText().toString());intent.putExtra("name2",playerPoints);intent.putExtra("name3",levels);intent.putExtra("name4",level);intent.putExtra("id_level",id_level);intent.putExtra("lifes",lifes);
                            startActivity(intent);finish();
                        }
                    }.start();
                } else {
                    AudioWrongAnswer.start();
                    answer.setText(R.string.wrong);
                    v.setClickable(false);
                    option3.setBackgroundColor(redcolor);option3.setTextColor(blackcolor);
                    points -= 1;lifes -= 1;
                    Loss();
                }
            }});


        //действие на четвёртую кнопку
        option4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Option 4 is right for questions 3, 6, 13 and 20. Across the four handlers each
                // question 1 to 20 has exactly one right option.
                if (level == 3 || level == 6 || level == 13 || level == 20) {
                    AudioRightAnswer.start();
                    answer.setText(R.string.right);
                    option1.setClickable(false);option2.setClickable(false);option3.setClickable(false);option4.setClickable(false);help.setEnabled(false);
                    option4.setBackgroundColor(greencolor);option4.setTextColor(blackcolor);
                    playerPoints += points;((TextView) findViewById(R.id.allPoints)).setText(playerPoints+"");

                    //таймер
                    nextTimer = new CountDownTimer(secTimer*1000, 1000) {
                        public void onTick(long millisUntilFinished) {}
                        public void onFinish() {
                            Intent intent = new Intent(Cartoons_4.this, Cartoons_4.class);
                            intent.putExtra("name",allPoints.getText().toString());intent.putExtra("name2",playerPoints);intent.putExtra("name3",levels);intent.putExtra("name4",level);intent.putExtra("id_level",id_level);intent.putExtra("lifes",lifes);
                            startActivity(intent);finish();
                        }
                    }.start();
                } else {
                    AudioWrongAnswer.start();
                    answer.setText(R.string.wrong);
                    v.setClickable(false);
                    option4.setBackgroundColor(redcolor);option4.setTextColor(blackcolor);
                    points -= 1;lifes -= 1;
                    Loss();
                }
            }});

        //подсказки(по кнопке)
        help.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // A remaining hint is spent right away; at zero, the tap offers an ad if one is
                // loaded.
                if (helpCount!=0){
                    AudioDownButton.start();//звук
                // Each row locks and half-fades two wrong options for its question. For question 1
                // the right answer is option 3, so options 1 and 2 are dimmed.
                if (level == 1){option1.setClickable(false);option2.setClickable(false);option1.setAlpha(.5f);option2.setAlpha(.5f);}
                if (level == 2){option2.setClickable(false);option3.setClickable(false);option2.setAlpha(.5f);option3.setAlpha(.5f);}
                if (level == 3){option1.setClickable(false);option3.setClickable(false);option1.setAlpha(.5f);option3.setAlpha(.5f);}
                if (level == 4){option1.setClickable(false);option4.setClickable(false);option1.setAlpha(.5f);option4.setAlpha(.5f);}
                if (level == 5){option3.setClickable(false);option4.setClickable(false);option3.setAlpha(.5f);option4.setAlpha(.5f);}
                if (level == 6){option1.setClickable(false);option2.setClickable(false);option1.setAlpha(.5f);option2.setAlpha(.5f);}
                if (level == 7){option2.setClickable(false);option4.setClickable(false);option2.setAlpha(.5f);option4.setAlpha(.5f);}
                if (level == 8){option1.setClickable(false);option4.setClickable(false);option1.setAlpha(.5f);option4.setAlpha(.5f);}
                if (level == 9){option2.setClickable(false);option4.setClickable(false);option2.setAlpha(.5f);option4.setAlpha(.5f);}
                if (level == 10){option1.setClickable(false);option2.setClickable(false);option1.setAlpha(.5f);option2.setAlpha(.5f);}
                if (level == 11){option3.setClickable(false);option4.setClickable(false);option3.setAlpha(.5f);option4.setAlpha(.5f);}
                if (level == 12){option1.setClickable(false);option3.setClickable(false);option1.setAlpha(.5f);option3.setAlpha(.5f);}
                if (level == 13){option2.setClickable(false);option3.setClickable(false);option2.setAlpha(.5f);option3.setAlpha(.5f);}
                if (level == 14){option2.setClickable(false);option4.setClickable(false);option2.setAlpha(.5f);option4.setAlpha(.5f);}
                if (level == 15){option1.setClickable(false);option4.setClickable(false);option1.setAlpha(.5f);option4.setAlpha(.5f);}
                if (level == 16){option2.setClickable(false);option3.setClickable(false);option2.setAlpha(.5f);option3.setAlpha(.5f);}
                if (level == 17){option1.setClickable(false);option4.setClickable(false);option1.setAlpha(.5f);option4.setAlpha(.5f);}
                if (level == 18){option1.setClickable(false);option3.setClickable(false);option1.setAlpha(.5f);option3.setAlpha(.5f);}
                if (level == 19){option1.setClickable(false);option2.setClickable(false);option1.setAlpha(.5f);option2.setAlpha(.5f);}
                if (level == 20){option2.setClickable(false);option3.setClickable(false);option2.setAlpha(.5f);option3.setAlpha(.5f);}

                //анимация
                v.setClickable(false);help.setTextColor(graycolor);help.startAnimation(AlphaAnim);

                // The count is saved right after it drops, so the next question's loadHelp sees
                // the lower value.
                helpCount -= 1;saveHelp();
                ((TextView) findViewById(R.id.help_count)).setText(helpCount+"");

                // The listener chains the fade-in after the fade-out of the counter; it is
                // attached after the start call but before the animation can end.
                help_count.startAnimation(AlphaDownTrans);AlphaDownTrans.setAnimationListener(new Animation.AnimationListener() {
                    public void onAnimationEnd(Animation animation) {help_count.startAnimation(AlphaUpTrans);}
                    public void onAnimationRepeat(Animation animation) {}
                    public void onAnimationStart(Animation animation) {}});
                        // A hint costs one point from this question's reward, so a question
                        // answered right after one hint gives 4.
                        points-=1;

                    }else{
                        // The two checks don't overlap, and neither dialog changes rewardedAd
                        // before returning, so exactly one of them opens.
                        if (rewardedAd!=null){
                            help_off();
                        }
                        if (rewardedAd==null){
                            help_off_end();
                        }
                    }
            }});
    }
    // меню при нажатии на кнопку назад
    public void onBackPressed() {
        // Pressing back does not leave right away; it only asks through the quit dialog.
        AudioContextMenu.start();
        openQuitDialog();
    }
    private void openQuitDialog() {
        AlertDialog.Builder quitDialog = new AlertDialog.Builder(
                this);
        quitDialog.setTitle(R.string.exit);

        // The positive button carries the "no" label and only plays a sound; the dialog closes on
        // its own after the click.
        quitDialog.setPositiveButton(R.string.no, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                AudioDownButton.start();
            }
        });

        // The negative button carries the "yes" label and leaves. The timer is cancelled first so
        // its onFinish cannot open another question after this screen finishes.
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


    public void onClick(View v) {
        // Only the back button is registered to this listener, and it leads to the level list.
        if (v.getId() == R.id.back) {
            AudioDownButton.start();//звук
            Intent int1=new Intent(this, Levels_cartoons.class);
            // Cancelled before leaving so a pending right-answer timer cannot start a new question
            // on top of the level list.
            if (nextTimer != null) nextTimer.cancel();
            startActivity(int1);finish();
        }
    }

    private void Loss() {
        // Acts only when lives are exactly zero, so every miss before that, and any dismissal
        // after a granted reward, does nothing here.
        if (lifes==0) {
            if (rewardedAd != null) {
                lifes_off();
            }
            if (rewardedAd == null) {
                lifes_off_end();
            }
        }
    }

    public void lifes_off() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
        // Not cancelable, so the player must pick either the ad offer or the ending; back or a tap
        // outside cannot close it.
        builder.setTitle(R.string.lifes_ended)
                .setMessage(R.string.lifes_question_films)
                .setIcon(R.drawable.life)
                .setCancelable(false)
                .setNegativeButton(R.string.lifes_restore,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                AudioDownButton.start();//звук
                                // Opens a second dialog that confirms watching the ad before it is
                                // shown.
                                watch_video();
                                dialog.cancel();
                            }
                        })
                .setPositiveButton(R.string.lifes_end,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                AudioDownButton.start();//звук
                                dialog.cancel();
                                //переброс на экран победы
                                Intent intent = new Intent(Cartoons_4.this, Victory_cartoons.class);
                                // Giving up passes the score in both forms and id_level to the
                                // result screen, the same extras as the end of all 20 questions.
                                intent.putExtra("name", allPoints.getText().toString());intent.putExtra("name2", playerPoints);intent.putExtra("id_level", id_level);
                                startActivity(intent);finish();
                            }
                        });
        AlertDialog dialog = builder.create();
        dialog.show();
        // getButton is called after show because the dialog's buttons exist only once it has been
        // created; the final look comes from the drawable set last.
        Button btn1 = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        btn1.setBackgroundColor(Color.rgb(14,47,65));
        btn1.setPadding(15,5,15,5);
        btn1.setBackground(getResources().getDrawable(R.drawable.bluebutton));
        Button btn2 = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        btn2.setBackgroundColor(Color.rgb(14,47,65));
        btn2.setPadding(15,5,15,5);
        btn2.setBackground(getResources().getDrawable(R.drawable.bluebutton));
    }

    public void lifes_off_end() {
        // This variant is shown when no ad is loaded or the loaded one was already shown. It offers
        // only the ending, which goes to Victory_cartoons.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
        builder.setTitle(R.string.lifes_ended)
                .setMessage(R.string.lifes_question_films2)
                .setIcon(R.drawable.life)
                .setCancelable(false)
                .setPositiveButton(R.string.lifes_end,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                AudioDownButton.start();//звук
                                dialog.cancel();
                                //переброс на экран победы
                                Intent intent = new Intent(Cartoons_4.this, Victory_cartoons.class);
                                intent.putExtra("name",allPoints.getText().toString());intent.putExtra("name2",playerPoints);intent.putExtra("id_level",id_level);
                                startActivity(intent);finish();
                            }
                        });
        AlertDialog dialog = builder.create();
        // Shown first, so the positive button can be fetched and styled below.
        dialog.show();
        Button btn2=dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        btn2.setBackgroundColor(Color.rgb(14,47,65));
        btn2.setPadding(15,5,15,5);
        btn2.setBackground(getResources().getDrawable(R.drawable.bluebutton));
    }

    /**
     * Asks once more before the ad; its yes button shows the ad if one is still loaded, and its no
     * button ends the game.
     */
    public void watch_video() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this,R.style.AlertDialogStyle);
        builder.setTitle(R.string.lifes_ended)
                .setMessage(R.string.lifes_watch_video)
                .setIcon(R.drawable.life)
                .setCancelable(false)
                .setNegativeButton(R.string.yes,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                AudioDownButton.start();//звук
                                // Re-checked here because the ad field may have been cleared since
                                // lifes_off was opened.
                                if (rewardedAd != null) {
                                    // Lives are set to 5 only when the reward is granted. Closing
                                    // the ad calls Loss, so with lives still at 0 the game-over
                                    // dialog comes back without the ad offer.
                                    rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                        @Override
                                        public void onAdDismissedFullScreenContent() {
                                            Loss();
                                        }
                                    });
                                    // Lives come back only from the reward callback; showing the
                                    // ad without the reward leaves them at 0.
                                    rewardedAd.show(Cartoons_4.this, rewardItem -> {
                                        lifes = 5;
                                    });
                                    // Cleared right after show so this ad object is not shown
                                    // again; later checks then take the no-ad paths.
                                    rewardedAd = null;
                                }
                                // The confirm dialog closes right after starting the ad, so it is
                                // gone when play resumes.
                                dialog.cancel();
                            }
                        })
                .setPositiveButton(R.string.no,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                AudioDownButton.start();//звук
                                dialog.cancel();
                                //переброс на экран победы
                                Intent intent = new Intent(Cartoons_4.this, Victory_cartoons.class);
                                // Declining the ad ends the run with the current score, the same
                                // way as the ending button.
                                intent.putExtra("name", allPoints.getText().toString());intent.putExtra("name2", playerPoints);intent.putExtra("id_level", id_level);
                                startActivity(intent);finish();
                            }
                        });
        AlertDialog dialog = builder.create();
        dialog.show();
        Button btn1=dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        btn1.setBackgroundColor(Color.rgb(14,47,65));
        btn1.setPadding(15,5,15,5);
        btn1.setBackground(getResources().getDrawable(R.drawable.bluebutton));
        Button btn2=dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        btn2.setBackgroundColor(Color.rgb(14,47,65));
        btn2.setPadding(15,5,15,5);
        btn2.setBackground(getResources().getDrawable(R.drawable.bluebutton));
    }

    /**
     * Offered when the hints are spent and an ad is loaded: the restore button shows the ad for a
     * full set of hints, and "no" just closes the dialog.
     */
    public void help_off() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this,R.style.AlertDialogStyle);
        builder.setTitle(R.string.help_ended)
                .setMessage(R.string.help_question)
                .setIcon(R.drawable.help)
                .setCancelable(false)
                .setNegativeButton(R.string.help_restore,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                AudioDownButton.start();
                                if (rewardedAd != null){
                                    // The reward sets the count back to 5, saves it, and updates
                                    // the counter, so the next question also starts with 5.
                                    rewardedAd.show(Cartoons_4.this, rewardItem -> {
                                        helpCount = 5;
                                        saveHelp();
                                        help_count.setText(helpCount + "");
                                    });
                                    // Dropped after one show, so later hint taps on this question
                                    // go to help_off_end.
                                    rewardedAd = null;
                                }
                                ((TextView) findViewById(R.id.help_count)).setText(helpCount+"");
                                dialog.cancel();
                            }
                        })
                .setPositiveButton(R.string.no,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                // Only closes the dialog; the count stays at zero and the question
                                // continues.
                                AudioDownButton.start();
                                dialog.cancel();
                            }
                        });
        AlertDialog dialog = builder.create();
        dialog.show();
        Button btn1=dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        btn1.setBackgroundColor(Color.rgb(14,47,65));
        btn1.setPadding(15,5,15,5);
        btn1.setBackground(getResources().getDrawable(R.drawable.bluebutton));
        Button btn2=dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        btn2.setBackgroundColor(Color.rgb(14,47,65));
        btn2.setPadding(15,5,15,5);
        btn2.setBackground(getResources().getDrawable(R.drawable.bluebutton));
    }

    /**
     * Shown when hints are spent and no ad is loaded; it has only an OK button and no message, and
     * changes no state.
     */
    public void help_off_end() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
        builder.setTitle(R.string.help_ended)
                .setIcon(R.drawable.help)
                .setCancelable(false)
                .setPositiveButton(R.string.ok,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                AudioDownButton.start();
                                dialog.cancel();
                            }
                        });
        AlertDialog dialog = builder.create();
        dialog.show();
        Button btn2=dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        btn2.setBackgroundColor(Color.rgb(14,47,65));
        btn2.setPadding(15,5,15,5);
        btn2.setBackground(getResources().getDrawable(R.drawable.bluebutton));
    }

    // запись по ключу
    private void saveHelp() {
        // commit writes the value synchronously before returning, so the stored count is up to
        // date before any next instance calls loadHelp.
        sPref = getSharedPreferences("help_count", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putInt(String.valueOf(HELP_COUNT), helpCount);
        ed.commit();} // загрузка по ключу
    /**
     * Defaults to 5 when nothing is stored yet, so the first question of a fresh install offers
     * five hints.
     */
    private void loadHelp() { sPref = getSharedPreferences("help_count", MODE_PRIVATE);helpCount = sPref.getInt(String.valueOf(HELP_COUNT), 5); }

    @Override
    protected void onDestroy() {
        // Frees the four players of this instance; since each question finishes its activity, this
        // runs once per question screen.
        super.onDestroy();
        AudioDownButton.release();
        AudioRightAnswer.release();
        AudioWrongAnswer.release();
        AudioContextMenu.release();
    }
}
