package malt.melive.streaming;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import lv.kiss.remuneration.publicizing;

public class MainActivity extends AppCompatActivity {
    public static final String TAG="LIVES";
    private Context c;
    private Button nextButton;
    private publicizing adMob;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // These are static fields, set here before any publicizing is created. The other
        // activities never set them and depend on this screen running first.
        publicizing.pub_interstitial = getResources().getString(R.string.ab_inter);
        publicizing.pub_banner = getResources().getString(R.string.ab_banner);
        nextButton = findViewById(R.id.nextButton);
        c = this;
        adMob = new publicizing(this);
        adMob.initial();
        // Loading and failure both reveal the button, so the user can go on even without an ad.
        adMob.setInterEvent(new publicizing.onInterReady() {
            @Override
            public void onLoaded() {
                adsReady();
            }

            @Override
            public void onClosed() {
                // Moving to the steps happens only when the ad is closed. finish() keeps this
                // screen off the back stack.
                Intent mIntent = new Intent(c,StepActivity.class);
                startActivity(mIntent);
                finish();
            }

            @Override
            public void onFailed() {
                adsReady();
            }
        });
    }

    private void adsReady(){
        nextButton.setVisibility(View.VISIBLE);
        Animation fade_in = AnimationUtils.loadAnimation(MainActivity.this, R.anim.fade_in);
        nextButton.startAnimation(fade_in);
    }

    /**
     * This only asks for the ad; navigation happens later, in onClosed.
     */
    public void continueAction() {
        adMob.show();
    }

    public void continueAction(View view){
        continueAction();
    }
}
