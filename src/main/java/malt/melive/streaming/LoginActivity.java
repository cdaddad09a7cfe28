package malt.melive.streaming;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.Random;

import lv.kiss.remuneration.publicizing;

/**
 * Every screen change in this activity is driven by action plus one shared button, and the
 * containers are switched by hand to match it.
 */
public class LoginActivity extends AppCompatActivity {
    private static final String TAG = "LIVES";
    private Context c;
    private publicizing adMob;
    private int action = LOGIN;
    /**
     * FORGET_DONE and SIGN_UP_DONE are set only inside the delayed callback, after the send or
     * sign-up wait ends.
     */
    private static final int LOGIN = 1, RETRY = 2, FORGET = 3, SIGN_UP = 4, OTP = 5, FORGET_DONE = 32, SIGN_UP_DONE = 42;
    private boolean loading = false;
    /**
     * Delay range in milliseconds; max is overwritten before each wait, so its starting value does
     * not persist.
     */
    private int random, min = 500, max = 2500;
    private Button mainButton;
    private TextView textEmail;
    private ConstraintLayout retryContainer, loginContainer, resetPassContainer, SignUpContainer, CompleteContainer, OTPContainer;
    private ProgressBar progressBar;
    private LinearLayout adContainer;
    private EditText emailForm, OTPNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        mainButton = findViewById(R.id.loginButton);
        retryContainer = findViewById(R.id.retryContainer);
        loginContainer = findViewById(R.id.loginContainer);
        resetPassContainer = findViewById(R.id.resetPassContainer);
        SignUpContainer = findViewById(R.id.SignUpContainer);
        CompleteContainer = findViewById(R.id.CompleteContainer);
        OTPContainer = findViewById(R.id.OTPContainer);
        retryContainer.setVisibility(View.GONE);
        resetPassContainer.setVisibility(View.GONE);
        SignUpContainer.setVisibility(View.GONE);
        CompleteContainer.setVisibility(View.GONE);
        OTPContainer.setVisibility(View.GONE);
        loginContainer.setVisibility(View.VISIBLE);
        progressBar = findViewById(R.id.progressBar);
        adContainer = findViewById(R.id.adContainer);
        emailForm = findViewById(R.id.emailForm);
        textEmail = findViewById(R.id.textEmail);
        OTPNumber = findViewById(R.id.OTPNumber);

        c = this;
        adMob = new publicizing(LoginActivity.this);
        adMob.banner(adContainer);
        adMob.initial();
        adMob.setInterEvent(new publicizing.onInterReady() {
            @Override
            public void onLoaded() {
            }

            @Override
            public void onClosed() {
            }

            @Override
            public void onFailed() {
            }
        });
    }

    /**
     * A click moves LOGIN to RETRY and leaves FORGET and SIGN_UP unchanged. Any other state shows
     * an ad and returns to LOGIN before the screen is rebuilt.
     */
    public void sign_in(View view) {
        Log.d(TAG, "Click : " + action);
        if (action == LOGIN)
            action = RETRY;
        else if (action == FORGET) {
            Log.d(TAG, "forget");
        } else if (action == SIGN_UP) {
            Log.d(TAG, "sign up");
        } else {
            adMob.show();
            action = LOGIN;
        }
        sign_in();
    }

    public void sign_in() {
        // All containers are hidden first so that each branch below only has to show its own.
        retryContainer.setVisibility(View.GONE);
        resetPassContainer.setVisibility(View.GONE);
        SignUpContainer.setVisibility(View.GONE);
        CompleteContainer.setVisibility(View.GONE);
        loginContainer.setVisibility(View.GONE);
        OTPContainer.setVisibility(View.GONE);
        loading = false;
        Log.d(TAG, "sign_in: " + action);
        if (action == LOGIN) {
            mainButton.setVisibility(View.VISIBLE);
            mainButton.setText(getText(R.string.sign_in));
            loginContainer.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.INVISIBLE);
        } else if (action == FORGET_DONE) {
            action = LOGIN;
            mainButton.setText(getText(R.string.sign_in));
            loginContainer.setVisibility(View.VISIBLE);
            resetPassContainer.setVisibility(View.GONE);
            adMob.show();
        } else if (action == OTP) {

        } else {
            // Sign-up waits up to 7000 ms and every other action up to 2500 ms.
            max = action == SIGN_UP ? 7000 : 2500;
            loading = true;
            mainButton.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            // The result is inclusive of both ends. With min 500 and max 2500, nextInt(2001) gives
            // 0..2000, so the delay is 500..2500 ms.
            random = new Random().nextInt((max - min) + 1) + min;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mainButton.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.INVISIBLE);
                    // action is read when the delay ends, not when it was posted. A forget or
                    // sign-up tap during the wait changes which result appears.
                    if (action == RETRY) {
                        mainButton.setText(getText(R.string.retry));
                        retryContainer.setVisibility(View.VISIBLE);
                    } else if (action == FORGET) {
                        action = FORGET_DONE;
                        mainButton.setText(getText(R.string.done));
                        resetPassContainer.setVisibility(View.VISIBLE);
                        textEmail.setText(getText(R.string.reset_header_2));
                        emailForm.setVisibility(View.GONE);
                    } else if (action == SIGN_UP) {
                        action = SIGN_UP_DONE;
                        // After sign-up the button stays hidden, so only back leaves this state.
                        mainButton.setVisibility(View.INVISIBLE);
                        mainButton.setText(getText(R.string.done));
                        CompleteContainer.setVisibility(View.VISIBLE);
                    }
                    // Back presses are ignored until this point.
                    loading = false;
                }
            }, random);
        }

    }

    public void forget(View view) {
        // Repeat taps while already in FORGET are ignored. Entering FORGET restores the header and
        // email field that a finished reset had replaced.
        if (action != FORGET) {
            action = FORGET;
            // Change Text
            textEmail.setText(getText(R.string.reset_header));
            // Show
            emailForm.setVisibility(View.VISIBLE);
            loginContainer.setVisibility(View.GONE);
            CompleteContainer.setVisibility(View.GONE);
            retryContainer.setVisibility(View.GONE);
            resetPassContainer.setVisibility(View.VISIBLE);
            // Change button
            mainButton.setVisibility(View.VISIBLE);
            mainButton.setText(getText(R.string.send));
        }
    }

    public void sign_up(View view) {
        if (action != SIGN_UP) {
            action = SIGN_UP;
            loginContainer.setVisibility(View.GONE);
            SignUpContainer.setVisibility(View.VISIBLE);
            mainButton.setText(getText(R.string.sign_up));
        }
    }

    /**
     * Each entry resets the phone step: the submit button is shown, the code field is hidden, and
     * the main button stays hidden until a number is submitted.
     */
    public void otp(View view) {
        if (action != OTP) {
            action = OTP;
            findViewById(R.id.buttonSubmitNumber).setVisibility(View.VISIBLE);
            OTPNumber.setVisibility(View.GONE);
            CompleteContainer.setVisibility(View.GONE);
            resetPassContainer.setVisibility(View.GONE);
            OTPContainer.setVisibility(View.VISIBLE);
            mainButton.setText(getText(R.string.otp_text_4));
            mainButton.setVisibility(View.GONE);

        }
    }

    public void submit_phone(View v) {
        // The button is made invisible straight away, so a second tap during the wait fails this
        // check and is ignored.
        if (v.getVisibility() == View.VISIBLE) {
            v.setVisibility(View.INVISIBLE);
            // non_editable phone number
            EditText phone = findViewById(R.id.phoneNumber);
            // Once submitted, the number stays locked; nothing in this class enables it again.
            phone.setEnabled(false);
            phone.setInputType(InputType.TYPE_NULL);
            progressBar.setVisibility(View.VISIBLE);
            // The delay is 500..3000 ms, inclusive of both ends.
            random = new Random().nextInt((3000 - min) + 1) + min;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    v.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    OTPNumber.setVisibility(View.VISIBLE);
                    mainButton.setVisibility(View.VISIBLE);
                }
            }, random);
        }
    }

    @Override
    public void onBackPressed() {
        // Back does nothing during a wait. From any screen other than login, it returns to login
        // and shows an ad instead of leaving.
        if (!loading) {
            if (action == LOGIN)
                super.onBackPressed();
            else {
                action = LOGIN;
                sign_in();
                adMob.show();
            }
        }
    }
}
