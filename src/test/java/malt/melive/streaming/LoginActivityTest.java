/*
 * Walks the login screen through its states (sign in, retry, password reset, sign-up, phone code)
 * by tapping views and advancing the main looper's clock, because each action finishes on a
 * delayed post. The one loginButton changes label and visibility from state to state.
 * assertLoginScreen checks the state that retry, done and back all lead back to. Each test sets up
 * a fresh LoginActivity after creating MainActivity.
 */
package malt.melive.streaming;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private LoginActivity login;
    private Button mainButton;

    @Before
    public void openLogin() {
        // The start screen runs first and sets the ad unit ids.
        Robolectric.buildActivity(MainActivity.class).create();
        // setup() runs create, start and resume, so the views are laid out and clickable.
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        mainButton = login.findViewById(R.id.loginButton);
    }

    private void tap(int id) {
        login.findViewById(id).performClick();
    }

    private void waitMillis(long millis) {
        // Moves the looper clock forward and runs only the posts due by then. Waits add up across
        // calls, so 499 then 2001 reaches 2500 ms.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private int visibility(int id) {
        return login.findViewById(id).getVisibility();
    }

    private void assertLoginScreen() {
        assertEquals(View.VISIBLE, visibility(R.id.loginContainer));
        assertEquals(View.GONE, visibility(R.id.retryContainer));
        assertEquals(View.GONE, visibility(R.id.resetPassContainer));
        assertEquals(View.VISIBLE, mainButton.getVisibility());
        assertEquals(login.getString(R.string.sign_in), mainButton.getText().toString());
    }

    @Test
    public void signInWaitsThenOffersRetryAndRetryReturnsToLogin() {
        tap(R.id.loginButton);
        assertEquals(View.GONE, mainButton.getVisibility());
        assertEquals(View.VISIBLE, visibility(R.id.progressBar));
        // The sign-in wait is longer than 499 ms and at most 2500 ms in total, so retry is still
        // hidden here.
        waitMillis(499);
        assertEquals(View.GONE, visibility(R.id.retryContainer));
        waitMillis(2001);
        assertEquals(View.VISIBLE, visibility(R.id.retryContainer));
        // INVISIBLE rather than GONE, so the bar keeps its space in the layout.
        assertEquals(View.INVISIBLE, visibility(R.id.progressBar));
        assertEquals(login.getString(R.string.retry), mainButton.getText().toString());

        // In the retry state the same button returns to the login screen rather than starting
        // another sign-in.
        tap(R.id.loginButton);
        assertLoginScreen();
    }

    @Test
    public void forgottenPasswordSendsWaitsThenShowsDone() {
        tap(R.id.forget);
        assertEquals(View.VISIBLE, visibility(R.id.resetPassContainer));
        assertEquals(login.getString(R.string.send), mainButton.getText().toString());
        tap(R.id.loginButton);
        // Once the send has finished, the reset container stays up, its header text changes, the
        // email form goes and the button reads "done".
        waitMillis(2500);
        assertEquals(View.VISIBLE, visibility(R.id.resetPassContainer));
        assertEquals(login.getString(R.string.reset_header_2),
                ((TextView) login.findViewById(R.id.textEmail)).getText().toString());
        assertEquals(View.GONE, visibility(R.id.emailForm));
        assertEquals(login.getString(R.string.done), mainButton.getText().toString());

        tap(R.id.loginButton);
        assertLoginScreen();
    }

    @Test
    public void signUpWaitsThenShowsCompleteWithTheMainButtonHidden() {
        tap(R.id.sign_up);
        assertEquals(View.VISIBLE, visibility(R.id.SignUpContainer));
        tap(R.id.loginButton);
        // The sign-up wait ends within 7000 ms. The main button is then INVISIBLE, not GONE.
        waitMillis(7000);
        assertEquals(View.VISIBLE, visibility(R.id.CompleteContainer));
        assertEquals(View.INVISIBLE, mainButton.getVisibility());
    }

    @Test
    public void submittedPhoneNumberIsLockedThenTheCodeFieldShows() {
        // The phone-code screen is reached from the password-reset screen.
        tap(R.id.forget);
        tap(R.id.otp);
        assertEquals(View.VISIBLE, visibility(R.id.OTPContainer));
        assertEquals(View.GONE, visibility(R.id.OTPNumber));
        // The main button stays GONE until the code field appears.
        assertEquals(View.GONE, mainButton.getVisibility());

        tap(R.id.buttonSubmitNumber);
        // Submitting locks the number by disabling its field and hiding the submit button while
        // the progress bar runs.
        assertFalse(login.findViewById(R.id.phoneNumber).isEnabled());
        assertEquals(View.INVISIBLE, visibility(R.id.buttonSubmitNumber));
        assertEquals(View.VISIBLE, visibility(R.id.progressBar));
        // Within 3000 ms the code field and main button appear and the progress bar goes.
        waitMillis(3000);
        assertEquals(View.VISIBLE, visibility(R.id.OTPNumber));
        assertEquals(View.VISIBLE, mainButton.getVisibility());
        assertEquals(View.GONE, visibility(R.id.progressBar));
    }

    @Test
    public void backIsIgnoredWhileWaitingReturnsToLoginAndLeavesFromLogin() {
        tap(R.id.loginButton);
        // Back is ignored during the wait: the progress bar stays and the wait still ends in
        // retry.
        login.onBackPressed();
        assertEquals(View.VISIBLE, visibility(R.id.progressBar));
        waitMillis(2500);
        assertEquals(View.VISIBLE, visibility(R.id.retryContainer));

        // From retry, back returns to the login screen without finishing. Only back on the login
        // screen itself finishes the activity.
        login.onBackPressed();
        assertLoginScreen();
        assertFalse(login.isFinishing());
        login.onBackPressed();
        assertTrue(login.isFinishing());
    }
}
