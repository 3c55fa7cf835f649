/*
 * Runs one question of a film-soundtrack quiz and moves to the next question by relaunching
 * itself. Each launch reads the run state (score, questions answered, current question number,
 * lives) from intent extras and advances it. It then shows that question's picture and four
 * options. A correct answer waits two seconds and starts a new instance with the updated state.
 * Wrong answers cost a life and part of this question's reward, and hints remove two wrong
 * options, with the hint count kept in shared preferences. A rewarded ad can refill lives or hints
 * once per instance, and the run ends on the victory screen.
 */
package zenbetix.od.guesssoundtrack.Films;

import android.annotation.SuppressLint;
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

import androidx.annotation.NonNull;

import zenbetix.od.guesssoundtrack.Levels_films;
import zenbetix.od.guesssoundtrack.R;
import zenbetix.od.guesssoundtrack.Victory_films;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * One instance per question; the fields hold the run state passed between instances, plus the
 * reward for this question in points, which starts at 5 on every instance because it is not sent
 * along in the extras.
 */
public class Films_7 extends Activity implements View.OnClickListener {

	/**
	 * Kept as a field so the back button and the quit dialog can cancel it; otherwise its onFinish
	 * would still launch the next question after the player has left.
	 */
	CountDownTimer nextTimer;
	/**
	 * Sound effects created in onCreate and released in onDestroy; none of them may be started
	 * after onDestroy has run.
	 */
	MediaPlayer AudioDownButton, AudioRightAnswer, AudioWrongAnswer, AudioContextMenu;
	TextView answer, allPoints;
    ImageView imageView1;
    ProgressBar levelProgressBar;
	Button option1, option2, option3, option4, back, help, help_count;
	/**
	 * The colors are ARGB ints. helpCount, playerPoints, levels, level, id_level and lifes are
	 * replaced in onCreate from extras or preferences, so these values are only declared defaults;
	 * id_level, for example, takes the extra, which falls back to 0. points is the award for the
	 * current question and drops by one per wrong answer or hint, and secTimer is the pause in
	 * seconds before the next question.
	 */
	int greencolor = 0xff00ff00, redcolor = 0xffff0000, blackcolor = 0xff000000, graycolor = 0xff888888, helpCount = 5, playerPoints = 0, points = 5, levels = 0, level = 0, id_level = 7, lifes = 5, secTimer = 2;
    /**
     * Single-use rewarded ad: null until loading succeeds, and set back to null as soon as it is
     * shown, so one instance can grant at most one reward, either lives or hints.
     */
    private RewardedAd rewardedAd;

    // saved data
    SharedPreferences sPref;
    /**
     * Only its String.valueOf form is used, as the preferences key; saveHelp and loadHelp build
     * the key the same way, so they read and write the same entry.
     */
    final Integer HELP_COUNT = null;


    /**
     * The suppressions cover the switch on R.id values in onClick and the text built by string
     * concatenation in this method.
     */
    @SuppressLint({"SetTextI18n", "NonConstantResourceId"})
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.films_7);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Create ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // rewarded Ads
        RewardedAd.load(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest, new RewardedAdLoadCallback() {
            // Loading is asynchronous, so rewardedAd stays null until a callback runs; a player
            // who runs out of lives or hints before then gets the dialogs that offer no ad.
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                rewardedAd = null;
            }

            @Override
            public void onAdLoaded(@NonNull RewardedAd ad) { rewardedAd = ad; }
        });

		answer = findViewById(R.id.answer);
		option1 = findViewById(R.id.option1);
		option2 = findViewById(R.id.option2);
		option3 = findViewById(R.id.option3);
		option4 = findViewById(R.id.option4);
        imageView1 = findViewById(R.id.imageView1);

		// Each effect has its own player so a right, wrong or button sound can start without
		// reloading a resource.
		AudioDownButton = MediaPlayer.create(this, R.raw.down_button);
		AudioRightAnswer = MediaPlayer.create(this, R.raw.right_answer);
		AudioWrongAnswer = MediaPlayer.create(this, R.raw.wrong_answer);
		AudioContextMenu = MediaPlayer.create(this, R.raw.context_menu);
		// anim8 and anim11 are final because the help listener and its animation listener use
		// them.
		final Animation anim8 = AnimationUtils.loadAnimation(this, R.anim.button_alpha);
		Animation anim10 = AnimationUtils.loadAnimation(this, R.anim.alpha_down_trans);
		final Animation anim11 = AnimationUtils.loadAnimation(this, R.anim.alpha_up_trans);

        levelProgressBar = findViewById(R.id.levelProgressBar);
		back = findViewById(R.id.back);
		back.setOnClickListener(this);

		help = findViewById(R.id.help);
		help_count = findViewById(R.id.help_count);
		allPoints = findViewById(R.id.allPoints);
		allPoints = findViewById(R.id.allPoints);

		// Extras read below: "name" is the score text, "name2" the score, "name3" the questions
		// shown so far in this run, "name4" the previous question number, plus "id_level" and
		// "lifes". The next-question intents send all of these back except the help extras.
		Intent returnIntent = getIntent();
		String returnString = returnIntent.getStringExtra("help");
		// The counter text set here from the "help" extra is replaced after loadHelp below by the
		// stored count.
		help_count.setText(returnString);
		// This value is replaced by loadHelp a few lines down, so the stored count wins over the
		// extra.
		helpCount = returnIntent.getIntExtra("help2", 5);
		String name = returnIntent.getStringExtra("name");
		allPoints.setText(name);
		playerPoints = returnIntent.getIntExtra("name2", 0);
		levels = returnIntent.getIntExtra("name3", 0);
		level = returnIntent.getIntExtra("name4", 0);
		id_level = returnIntent.getIntExtra("id_level", 0);
		lifes = returnIntent.getIntExtra("lifes", 5);

		// levels counts the questions of this run. A first launch without "name3" gives 1, and an
		// incoming 20 becomes 21, which sends the run to the victory screen with the score.
		levels++;
		if (levels == 21) {
			Intent testActivity = new Intent(this, Victory_films.class);
			testActivity.putExtra("name", allPoints.getText().toString());
			testActivity.putExtra("name2", playerPoints);
			testActivity.putExtra("id_level", id_level);
			startActivity(testActivity);
			finish();
		}

		// Call the load help count method
		loadHelp();
		help_count.setText(helpCount + "");
		// With no hints left only the label turns gray; the button stays clickable so a press can
		// still open the refill or notice dialog.
		if (helpCount == 0) {
			help.setTextColor(graycolor);
		}

		// Each question fills 5 percent of the bar. For example, levels arriving as 4 becomes 5
		// above and shows 25, and the twentieth question shows 100.
		levelProgressBar.setProgress(levels * 5);
		// The question number advances by one per launch and wraps. A first launch with no "name4"
		// gives 1, and an incoming 20 gives 21 and then 1.
		level++;

		if (level > 20) {
			level = 1;
		}
		// Each branch sets the picture and the four option labels for one question number; after
		// the wrap, a level from 1 to 20 matches exactly one branch.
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

		// The correct option for each question is fixed by the level lists in these four
		// listeners; together they give each of 1 to 20 to exactly one option.
		option1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Option 1 is the answer for questions 3, 6, 9, 11 and 17.
				if (level == 3 || level == 6 || level == 9 || level == 11 || level == 17) {
					AudioRightAnswer.start();

					answer.setText(R.string.right);

					// A correct answer locks all four options and the help button, so nothing can
					// score or use a hint again during the two-second pause.
					option1.setClickable(false);
					option2.setClickable(false);
					option3.setClickable(false);
					option4.setClickable(false);
					help.setEnabled(false);

					option1.setBackgroundColor(greencolor);
					option1.setTextColor(blackcolor);

					// Adds what is left of the question's reward. After one hint and one wrong
					// try, points is 5 - 1 - 1 = 3, so 3 is added.
					playerPoints = playerPoints + points;
					// This local shadows the field and is captured by the timer below, whose
					// onFinish reads the updated score text from it.
					TextView allPoints = findViewById(R.id.allPoints);
					allPoints.setText("" + playerPoints);

					// Counts 2000 ms with 1000 ms ticks; the ticks do nothing. onFinish starts a
					// fresh instance with the new state and finishes this one.
					nextTimer = new CountDownTimer(secTimer * 1000, 1000) {
						public void onTick(long millisUntilFinished) {
						}

						public void onFinish() {
							// Relaunching this same class is what chains the questions; the next
							// instance adds one to the level and levels it receives.
							Intent testActivity = new Intent(Films_7.this, Films_7.class);
							testActivity.putExtra("name", allPoints.getText().toString());
							testActivity.putExtra("name2", playerPoints);
							testActivity.putExtra("name3", levels);
							testActivity.putExtra("name4", level);
							testActivity.putExtra("id_level", id_level);
							testActivity.putExtra("lifes", lifes);
							startActivity(testActivity);
							finish();
						}
					};
					nextTimer.start();
				} else {
					// A wrong press changes only the pressed option, so the player can keep
					// guessing among the rest.
					AudioWrongAnswer.start();

					answer.setText(R.string.wrong);

					// Only the pressed option is locked, so each option can cost a life at most
					// once per question.
					arg0.setClickable(false);

					option1.setBackgroundColor(redcolor);
					option1.setTextColor(blackcolor);

					// The reward is lowered before Loss, which acts only when lives reach 0; with
					// lives left the question stays open.
					points--;

					lifes--;

					Loss();
				}
			}
		});

		option2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Option 2 is the answer for questions 1, 4, 10, 15 and 18.
				if (level == 1 || level == 4 || level == 10 || level == 15 || level == 18) {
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
							Intent testActivity = new Intent(Films_7.this, Films_7.class);
							testActivity.putExtra("name", allPoints.getText().toString());
							testActivity.putExtra("name2", playerPoints);
							testActivity.putExtra("name3", levels);
							testActivity.putExtra("name4", level);
							testActivity.putExtra("id_level", id_level);
							testActivity.putExtra("lifes", lifes);
							startActivity(testActivity);
							finish();
						}
					};
					nextTimer.start();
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

		option3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Option 3 is the answer for questions 2, 8, 13, 16 and 20.
				if (level == 2 || level == 8 || level == 13 || level == 16 || level == 20) {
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
							Intent testActivity = new Intent(Films_7.this, Films_7.class);
							testActivity.putExtra("name", allPoints.getText().toString());
							testActivity.putExtra("name2", playerPoints);
							testActivity.putExtra("name3", levels);
							testActivity.putExtra("name4", level);
							testActivity.putExtra("id_level", id_level);
							testActivity.putExtra("lifes", lifes);
							startActivity(testActivity);
							finish();
						}
					};
					nextTimer.start();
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

		option4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Option 4 is the answer for questions 5, 7, 12, 14 and 19.
				if (level == 5 || level == 7 || level == 12 || level == 14 || level == 19) {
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
							Intent testActivity = new Intent(Films_7.this, Films_7.class);
							testActivity.putExtra("name", allPoints.getText().toString());
							testActivity.putExtra("name2", playerPoints);
							testActivity.putExtra("name3", levels);
							testActivity.putExtra("name4", level);
							testActivity.putExtra("id_level", id_level);
							testActivity.putExtra("lifes", lifes);
							startActivity(testActivity);
							finish();
						}
					};
					nextTimer.start();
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

		// Help event
		help.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View v) {
				// A hint costs one stored hint and one point of this question's reward. In every
				// branch below both dimmed options are wrong for that question; question 1,
				// answered by option 2, dims options 3 and 4.
				if (helpCount != 0) {
					AudioDownButton.start();

					// Disable two wrong answers for the current level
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
						option2.setClickable(false);
						option3.setClickable(false);
						option2.setAlpha(0.5f);
						option3.setAlpha(0.5f);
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
						option3.setClickable(false);
						option2.setAlpha(0.5f);
						option3.setAlpha(0.5f);
					}
					if (level == 8) {
						option1.setClickable(false);
						option4.setClickable(false);
						option1.setAlpha(0.5f);
						option4.setAlpha(0.5f);
					}
					if (level == 9) {
						option3.setClickable(false);
						option4.setClickable(false);
						option3.setAlpha(0.5f);
						option4.setAlpha(0.5f);
					}
					if (level == 10) {
						option1.setClickable(false);
						option3.setClickable(false);
						option1.setAlpha(0.5f);
						option3.setAlpha(0.5f);
					}
					if (level == 11) {
						option3.setClickable(false);
						option4.setClickable(false);
						option3.setAlpha(0.5f);
						option4.setAlpha(0.5f);
					}
					if (level == 12) {
						option2.setClickable(false);
						option3.setClickable(false);
						option2.setAlpha(0.5f);
						option3.setAlpha(0.5f);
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
						option3.setClickable(false);
						option4.setClickable(false);
						option3.setAlpha(0.5f);
						option4.setAlpha(0.5f);
					}
					if (level == 16) {
						option2.setClickable(false);
						option4.setClickable(false);
						option2.setAlpha(0.5f);
						option4.setAlpha(0.5f);
					}
					if (level == 17) {
						option2.setClickable(false);
						option3.setClickable(false);
						option2.setAlpha(0.5f);
						option3.setAlpha(0.5f);
					}
					if (level == 18) {
						option1.setClickable(false);
						option4.setClickable(false);
						option1.setAlpha(0.5f);
						option4.setAlpha(0.5f);
					}
					if (level == 19) {
						option1.setClickable(false);
						option3.setClickable(false);
						option1.setAlpha(0.5f);
						option3.setAlpha(0.5f);
					}
					if (level == 20) {
						option2.setClickable(false);
						option4.setClickable(false);
						option2.setAlpha(0.5f);
						option4.setAlpha(0.5f);
					}

					// Allows one hint per question, since the help button stops responding until
					// the next instance.
					v.setClickable(false);

					// Change color of the help button
					help.setTextColor(graycolor);
					help.startAnimation(anim8);

					// Decremented before saveHelp, so the stored count already includes this use
					// when a later question reads it back with loadHelp.
					helpCount--;

					// Call the save help method
					saveHelp();

					// Change the help count text
					TextView help_count = findViewById(R.id.help_count);
					// The local help_count above looks up the same view as the field and is the
					// one captured by the animation listener below.
					help_count.setText("" + helpCount);

					// Play animation
					help_count.startAnimation(anim10);
					// The listener is attached right after anim10 starts but before it can end, so
					// onAnimationEnd still runs and chains anim11.
					anim10.setAnimationListener(new Animation.AnimationListener() {

						@Override
						public void onAnimationEnd(Animation animation) {
							help_count.startAnimation(anim11);
						}

						@Override
						public void onAnimationRepeat(Animation animation) {}

						@Override
						public void onAnimationStart(Animation animation) {}

					});
					// Subtract points
					points--;
				} else {
					// With no hints left, a loaded ad that has not been shown yet offers a refill.
					// Otherwise the player only gets a notice.
					if (rewardedAd != null) { help_off();}

                    // help_off only shows a dialog, and rewardedAd is cleared only when that
                    // dialog's restore button is pressed later. This check therefore still sees
                    // the ad, so one press opens at most one of the two dialogs.
                    if (rewardedAd == null) { help_off_end();}
                }
            }

		});


		// All button event end
	}

	// Call menu dialog when "BACK" press
	@Override public void onBackPressed() {
		// The back key does not leave at once; it plays a sound and asks for confirmation.
		AudioContextMenu.start();
		openQuitDialog();
	}

	// Create dialog menu window
	private void openQuitDialog() {
		AlertDialog.Builder quitDialog = new AlertDialog.Builder(this);
		// The positive button is labelled "no" and only plays a sound as the dialog closes; the
		// negative button, labelled "yes", leaves.
		quitDialog.setTitle(R.string.exit);

		// No button event
		quitDialog.setPositiveButton(R.string.no, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				AudioDownButton.start();
			}
		});

		// Yes button event
		quitDialog.setNegativeButton(R.string.yes, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				AudioDownButton.start();
				// Cancelling the pending timer stops it from starting another question after this
				// instance finishes; this path closes the screen without opening the level list.
				if (nextTimer != null) nextTimer.cancel();
				finish();
			}
		});

		quitDialog.show();
	}

	// "Back" button event
	@Override
	public void onClick(View v) {
		// Only the back button is registered with this listener. It returns to the film level
		// list, and the run state is not passed on.
		switch (v.getId()) {
		case R.id.back:
			AudioDownButton.start();
			Intent testActivity = new Intent(Films_7.this, Levels_films.class);
			startActivity(testActivity);
			// The timer is cancelled so a correct answer given just before leaving cannot reopen
			// the quiz.
			if (nextTimer != null) nextTimer.cancel();
			finish();

		}
	}

	// Loss to restore lives
	private void Loss() {

		// Which dialog appears depends on whether an ad has loaded and has not been shown yet.
		// With no ad, the run can only end.
		if (lifes == 0 && rewardedAd != null) {
			// Loss also runs after a reward ad is dismissed, with rewardedAd already null. If the
			// reward was earned, lifes is 5 and nothing happens; otherwise lifes is still 0 and
			// only the end-of-run dialog appears.
			lifes_off();
		}
        if (lifes == 0 && rewardedAd == null) { lifes_off_end(); }
	}

	// Create dialog lifes restore window
	public void lifes_off() {
		// The dialog cannot be cancelled, so the player must choose. Restore opens a second
		// confirmation in watch_video, and end goes to the victory screen with the score.
		AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
		builder.setTitle(R.string.lifes_ended)
				.setMessage(R.string.lifes_question_films)
				.setIcon(R.drawable.life)
				.setCancelable(false)
				.setNegativeButton(R.string.lifes_restore,
						new DialogInterface.OnClickListener() {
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
								Intent testActivity = new Intent(
										Films_7.this,
										Victory_films.class);
								// The victory screen receives the score text, the score and
								// id_level; the question count and lives are not passed.
								testActivity.putExtra("name", allPoints.getText()
										.toString());
								testActivity.putExtra("name2", playerPoints);
								testActivity.putExtra("id_level", id_level);
								startActivity(testActivity);
								finish();
							}
						});
		AlertDialog lifes_off = builder.create();
		lifes_off.show();

		// The buttons are fetched after show() because the dialog creates them only when it is
		// shown.
		Button negativeButton = lifes_off.getButton(DialogInterface.BUTTON_NEGATIVE);
		negativeButton.setBackgroundColor(Color.rgb(14, 47, 65));
		negativeButton.setPadding(15, 5, 15, 5);
		negativeButton.setBackground(getResources().getDrawable(R.drawable.bluebutton));

		Button positiveButton = lifes_off.getButton(DialogInterface.BUTTON_POSITIVE);
		positiveButton.setBackgroundColor(Color.rgb(14, 47, 65));
		positiveButton.setPadding(15, 5, 15, 5);
		positiveButton.setBackground(getResources().getDrawable(R.drawable.bluebutton));
	}

	// Create dialog lifes ended window
	public void lifes_off_end() {
		// Offers only the end of the run, since no loaded ad is available to restore lives.
		AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
		builder.setTitle(R.string.lifes_ended)
				.setMessage(R.string.lifes_question_films2)
				.setIcon(R.drawable.life)
				.setCancelable(false)
				.setPositiveButton(R.string.lifes_end,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								AudioDownButton.start();
								dialog.cancel();
								Intent testActivity = new Intent(
										Films_7.this,
										Victory_films.class);
								testActivity.putExtra("name", allPoints.getText()
										.toString());
								testActivity.putExtra("name2", playerPoints);
								testActivity.putExtra("id_level", id_level);
								startActivity(testActivity);
								finish();
							}
						});
		AlertDialog lifes_off_end = builder.create();
		lifes_off_end.show();

		Button positiveButton_end = lifes_off_end.getButton(DialogInterface.BUTTON_POSITIVE);
		positiveButton_end.setBackgroundColor(Color.rgb(14, 47, 65));
		positiveButton_end.setPadding(15, 5, 15, 5);
		positiveButton_end.setBackground(getResources().getDrawable(R.drawable.bluebutton));
	}


    // Create dialog lifes restore window
    public void watch_video() {
        // This is a second confirmation before the ad plays; answering no ends the run the same
        // way lifes_off does.
        AlertDialog.Builder watch_video = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
        watch_video.setTitle(R.string.lifes_ended)
                .setMessage(R.string.lifes_watch_video)
                .setIcon(R.drawable.life)
                .setCancelable(false)
                .setNegativeButton(R.string.yes,
                        (dialog, id) -> {
							AudioDownButton.start();

                            // Show the ad; lives are restored only when the reward is earned,
                            // and closing the ad runs Loss again
                            if (rewardedAd != null) {
                                // The callback is set before show, so closing the ad reruns Loss
                                // to decide whether the run continues.
                                rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        Loss();
                                    }
                                });
                                rewardedAd.show(Films_7.this, rewardItem -> {
                                    // Runs only when the reward is earned. Five lives then carry
                                    // on for the rest of the run, because lifes is sent in the
                                    // next-question extras.
                                    lifes = 5;
                                });
                                // Cleared right after show so the ad is used once. The Loss call
                                // on dismissal therefore sees null and shows lifes_off_end when no
                                // reward was earned.
                                rewardedAd = null;
                            }
                            dialog.cancel();
                        })
                .setPositiveButton(R.string.no,
                        (dialog, id) -> {
							AudioDownButton.start();
							dialog.cancel();
                            Intent testActivity = new Intent(
                                    Films_7.this,
                                    Victory_films.class);
                            testActivity.putExtra("name", allPoints.getText()
                                    .toString());
                            testActivity.putExtra("name2", playerPoints);
                            testActivity.putExtra("id_level", id_level);
                            startActivity(testActivity);
                            finish();
						});
        AlertDialog lifes_watch = watch_video.create();
        lifes_watch.show();

        Button negativeButton = lifes_watch.getButton(DialogInterface.BUTTON_NEGATIVE);
        negativeButton.setBackgroundColor(Color.rgb(14, 47, 65));
        negativeButton.setPadding(15, 5, 15, 5);
        negativeButton.setBackground(getResources().getDrawable(R.drawable.bluebutton));

        Button positiveButton = lifes_watch.getButton(DialogInterface.BUTTON_POSITIVE);
        positiveButton.setBackgroundColor(Color.rgb(14, 47, 65));
        positiveButton.setPadding(15, 5, 15, 5);
        positiveButton.setBackground(getResources().getDrawable(R.drawable.bluebutton));
    }


	// Create dialog restore hints window
	public void help_off() {
		// This dialog appears only when hints are at 0 and an ad is loaded; restore plays the ad,
		// and no just closes the dialog.
		AlertDialog.Builder help_off = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
		help_off.setTitle(R.string.help_ended)
				.setMessage(R.string.help_question)
				.setIcon(R.drawable.help)
				.setCancelable(false)
				.setNegativeButton(R.string.help_restore,
						(dialog, id) -> {
                            AudioDownButton.start();

                            // Show the ad; hints are restored and saved only when the reward is
                            // earned. The help button keeps its gray color.
                            if (rewardedAd != null) {
                                // The reward arrives later, while the ad is on screen, so the text
                                // set just after this block still shows 0 until this callback sets
                                // 5. The help button was never locked on this path, so the
                                // refilled hints can be used on the same question.
                                rewardedAd.show(Films_7.this, rewardItem -> {
                                    helpCount = 5;
                                    saveHelp();
                                    help_count.setText(helpCount + "");
                                });
                                rewardedAd = null;
                            }

                            // Change the help counter text
                            TextView help_count = findViewById(R.id.help_count);
                            help_count.setText("" + helpCount);
                            dialog.cancel();
                        })
				.setPositiveButton(R.string.no, (dialog, id) -> {
					AudioDownButton.start();
					dialog.cancel();
				});
		AlertDialog restore_help = help_off.create();
		restore_help.show();

		Button negativeButton = restore_help.getButton(DialogInterface.BUTTON_NEGATIVE);
		negativeButton.setBackgroundColor(Color.rgb(14, 47, 65));
		negativeButton.setPadding(15, 5, 15, 5);
		negativeButton.setBackground(getResources().getDrawable(R.drawable.bluebutton));

		Button positiveButton = restore_help.getButton(DialogInterface.BUTTON_POSITIVE);
		positiveButton.setBackgroundColor(Color.rgb(14, 47, 65));
		positiveButton.setPadding(15, 5, 15, 5);
		positiveButton.setBackground(getResources().getDrawable(R.drawable.bluebutton));
	}

	// Create dialog hints ended window
	public void help_off_end() {
		// This is a notice only; the hint count stays at 0 and no ad is offered.
		AlertDialog.Builder help_off = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
		help_off.setTitle(R.string.help_ended)
                .setIcon(R.drawable.help)
				.setCancelable(false)
				.setPositiveButton(R.string.ok, (dialog, id) -> {
					AudioDownButton.start();
					dialog.cancel();
				});
		AlertDialog restore_help = help_off.create();
		restore_help.show();

		Button positiveButton = restore_help.getButton(DialogInterface.BUTTON_POSITIVE);
		positiveButton.setBackgroundColor(Color.rgb(14, 47, 65));
		positiveButton.setPadding(15, 5, 15, 5);
		positiveButton.setBackground(getResources().getDrawable(R.drawable.bluebutton));
	}


	// Save help counter method
	private void saveHelp() {
		// Writes to the app-private "help_count" preferences file, so the count outlives this
		// instance and the app process. commit writes synchronously, and its boolean result is
		// ignored.
		sPref = getSharedPreferences("help_count", MODE_PRIVATE);
		SharedPreferences.Editor e = sPref.edit();
		e.putInt(String.valueOf(HELP_COUNT), helpCount); // add or overwrite the help count
		e.commit(); // commit changes
	}


	// Load help counter method
	private void loadHelp() {
		sPref = getSharedPreferences("help_count", MODE_PRIVATE);
		// Falls back to 5 when no count has been stored, so a first run starts with five hints.
		helpCount = sPref.getInt(String.valueOf(HELP_COUNT), 5); // Retrieve an int value
	}

	@Override
	protected void onDestroy() {
		// The players are released after the superclass call; no sound from this instance can play
		// after this point.
		super.onDestroy();
		AudioDownButton.release();
		AudioRightAnswer.release();
		AudioWrongAnswer.release();
		AudioContextMenu.release();
	}
}
