package malt.melive.streaming;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import lv.kiss.remuneration.publicizing;

public class StepActivity extends AppCompatActivity {
    private static final String TAG = "LIVES";
    /**
     * step stays within 1..5. wait blocks next and back until the fade ends or an ad is closed.
     */
    private int step = 1;
    private boolean wait = false;
    private TextView paragraph;
    private ImageView imageBG;
    private Animation fade;
    private Context c;
    private publicizing adMob;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_step);
        imageBG = findViewById(R.id.imageBG);
        paragraph = findViewById(R.id.paragraph);
        LinearLayout adContainer = findViewById(R.id.adContainer);
        fade = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        fade.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                wait = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        c = this;
        adMob = new publicizing(StepActivity.this);
        adMob.banner(adContainer);
        adMob.initial();
        adMob.setInterEvent(new publicizing.onInterReady() {
            @Override
            public void onLoaded() {
            }

            @Override
            public void onClosed() {
                // Only closing the ad at step 5 opens login. This activity is not finished, so
                // back from login returns here at step 5.
                if (step > 4) {
                    Intent mIntent = new Intent(c, LoginActivity.class);
                    startActivity(mIntent);
                }
                wait = false;
            }

            @Override
            public void onFailed() {
            }
        });
    }


    @Override
    public void onBackPressed() {
        // Back at step 1 leaves the activity. At higher steps it is ignored while wait is set.
        if (step > 1) {
            Log.d(TAG, "setStep: " + step);
            if (!wait) {
                step--;
                setStep();
            }
        }else{
            super.onBackPressed();
        }
    }

    private void setStep() {
        // Going past either end is clamped. A next tap at step 5 gives 6, which becomes 5 again
        // and shows the ad once more.
        step = step > 5 ? 5 : step;
        step = step < 1 ? 1 : step;
        wait = true;
        Log.d(TAG, "setStep: " + step);
        Animation slideRight = AnimationUtils.loadAnimation(StepActivity.this, R.anim.fade_right);
        findViewById(R.id.stepButton).startAnimation(slideRight);
        findViewById(R.id.loginContainer).startAnimation(fade);
        if (step == 1) {
            imageBG.setImageDrawable(getResources().getDrawable(R.drawable.s001));
            paragraph.setText(getResources().getString(R.string.p_1));
        } else if (step == 2) {
            imageBG.setImageDrawable(getResources().getDrawable(R.drawable.s002));
            paragraph.setText(getResources().getString(R.string.p_2));
        } else if (step == 3) {
            imageBG.setImageDrawable(getResources().getDrawable(R.drawable.s003));
            paragraph.setText(getResources().getString(R.string.p_3));
            // An ad is shown midway through the steps as well as at the end.
            adMob.show();
        } else if (step == 4) {
            imageBG.setImageDrawable(getResources().getDrawable(R.drawable.s004));
            paragraph.setText(getResources().getString(R.string.p_4));
        } else if (step == 5) {
            // Step 5 changes no content, so the step 4 image and text stay on screen behind the
            // ad.
            adMob.show();
        }
    }

    public void backAct(View view) {
        onBackPressed();
    }

    public void nextAct(View view) {
        if (!wait) {
            step++;
            setStep();
        }
    }
}
