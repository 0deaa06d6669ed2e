/*
 * Checks the Support screen's sign-in panel and the RegisterActivity, NewPassActivity and
 * LoginActivity screens it opens, under Robolectric with FirebaseAuth. Each test starts signed out
 * with a fresh address. A screen started for a result is built by `started()` from the recorded
 * intent, and its result is handed back with `receiveResult`, as the host would do. `assertPanel`
 * ties `AppConfig.loggedIn` to which of the comment and login layouts is visible. Toasts are read
 * only after `click()` or an idle, since the sign-in listeners run on the main thread after the
 * click returns.
 */
package com.GalvoTia.defaults.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.GalvoTia.defaults.comment.login.LoginActivity;
import com.GalvoTia.defaults.comment.login.NewPassActivity;
import com.GalvoTia.defaults.comment.login.RegisterActivity;
import com.GalvoTia.ipaddresslocation.AppTest;
import com.GalvoTia.ipaddresslocation.R;
import com.google.firebase.auth.FirebaseAuth;

import java.time.Duration;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import config.AppConfig;

public class SignInTest extends AppTest {
    /** A new address for each test: the stand-in keeps its accounts for the whole run. */
    private String email;

    @Before
    public void signedOut() {
        FirebaseAuth.getInstance().signOut();
        email = UUID.randomUUID() + "@example.com";
    }

    private static Support open() {
        return Robolectric.buildActivity(Support.class).setup().get();
    }

    private static void assertPanel(Support support, boolean commentsShown) {
        // The flag must match the panel: the comment layout is visible and the login layout gone
        // exactly when `loggedIn` is true, and the reverse when it is false.
        assertEquals(commentsShown, AppConfig.loggedIn);
        assertEquals(commentsShown ? View.VISIBLE : View.GONE, support.commentLayout.getVisibility());
        assertEquals(commentsShown ? View.GONE : View.VISIBLE, support.loginLayout.getVisibility());
    }

    private static void signIn(Support support, String email, String password) {
        support.emailField.setText(email);
        support.passwordField.setText(password);
        click(support.loginButton);
    }

    /** Starts the screen a click started for a result, as the host would. */
    private static <T extends Activity> T started(Activity from, Class<T> screen, int requestCode) {
        // Checks the request code and target class before building the screen from that same
        // intent, so any extras it carries reach the new activity.
        ShadowActivity.IntentForResult next = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(requestCode, next.requestCode);
        assertEquals(screen.getName(), next.intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next.intent).setup().get();
    }

    /** Clicks and lets the sign-in task's listeners run (they are posted to the main thread). */
    private static void click(View view) {
        view.performClick();
        idle(Duration.ZERO);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void registerLogOutAndSignInAgain() {
        Support support = open();
        support.registerButton.performClick();
        // The register button starts RegisterActivity with request code 9002.
        RegisterActivity register = started(support, RegisterActivity.class, 9002);
        // Upper case plus a trailing space: the address later shown in `loginText` is the original
        // lower-case form, so registration trims and lower-cases the input.
        register.emailField.setText(email.toUpperCase() + " ");
        register.passwordField.setText("secret1");
        click(register.signUpButton);
        assertTrue(register.isFinishing());
        // The result code equals the request code, 9002, rather than RESULT_OK.
        assertEquals(9002, shadowOf(register).getResultCode());
        // Counted before the result is delivered, so the wait below proves that signing in
        // triggered a comment list request.
        int asked = server.posted("/comment/comment_selector.php").size();
        shadowOf(support).receiveResult(new Intent(support, RegisterActivity.class), 9002, shadowOf(register).getResultIntent());
        idle(Duration.ZERO);
        assertPanel(support, true);
        assertEquals(email, support.loginText.getText().toString());
        idleUntil(() -> server.posted("/comment/comment_selector.php").size() > asked);

        // Logging out switches back to the login panel and clears Firebase's current user.
        support.btnLogout.performClick();
        assertPanel(support, false);
        assertNull(FirebaseAuth.getInstance().getCurrentUser());

        // The same password used at registration signs the account in again.
        signIn(support, email, "secret1");
        assertEquals(support.getString(R.string.login_success), toast());
        assertPanel(support, true);
        assertEquals(email, support.loginText.getText().toString());
    }

    @Test
    public void wrongCredentialsAreRefusedWithTheCodesMessage() {
        // Creating and then signing out leaves a known account, so only the password is wrong in
        // the attempt below.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "secret1");
        FirebaseAuth.getInstance().signOut();
        Support support = open();
        signIn(support, email, "secret2");
        assertEquals(support.getString(R.string.email_or_pass_wrong), toast());
        assertPanel(support, false);

        // registering the same address again is refused, and the screen stays open
        support.registerButton.performClick();
        // The address is already registered here, so the sign-up is refused with a toast and
        // RegisterActivity does not finish.
        RegisterActivity register = started(support, RegisterActivity.class, 9002);
        register.emailField.setText(email);
        register.passwordField.setText("secret2");
        click(register.signUpButton);
        assertEquals(register.getString(R.string.email_password_wrong), toast());
        assertFalse(register.isFinishing());
    }

    @Test
    public void emptyOrShortFieldsAreRefusedBeforeAnyRequest() {
        Support support = open();
        // An empty address is refused with `fill_required_fields`; the reset between attempts
        // ensures each assertion sees a toast from its own attempt.
        signIn(support, "", "secret1");
        assertEquals(support.getString(R.string.fill_required_fields), toast());
        ShadowToast.reset();
        // spaces alone are no address either
        signIn(support, "   ", "secret1");
        assertEquals(support.getString(R.string.fill_required_fields), toast());
        ShadowToast.reset();
        signIn(support, email, "");
        assertEquals(support.getString(R.string.fill_required_fields), toast());
        // "short" has five characters, one below the six the message asks for; the fields are not
        // empty, so a different message is shown.
        signIn(support, email, "short");
        assertEquals(support.getString(R.string.password_must_be_six_char), toast());

        support.registerButton.performClick();
        RegisterActivity register = started(support, RegisterActivity.class, 9002);
        // With both fields left empty, RegisterActivity refuses the sign-up with the same
        // required-fields message.
        click(register.signUpButton);
        assertEquals(support.getString(R.string.fill_required_fields), toast());
        ShadowToast.reset();
        register.emailField.setText("   ");
        register.passwordField.setText("secret1");
        click(register.signUpButton);
        assertEquals(support.getString(R.string.fill_required_fields), toast());
        // The new-password button starts NewPassActivity with request code 9003.
        support.newPasswordButton.performClick();
        NewPassActivity newPass = started(support, NewPassActivity.class, 9003);
        // With no address entered, NewPassActivity asks for one.
        click(newPass.newPassButton);
        assertEquals(support.getString(R.string.please_fill_email_address), toast());
        // None of the refusals finished a screen or signed anyone in.
        assertFalse(register.isFinishing() || newPass.isFinishing());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertPanel(support, false);
    }

    @Test
    public void passwordResetIsSentForAKnownAddress() {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "secret1");
        FirebaseAuth.getInstance().signOut();
        Support support = open();
        support.newPasswordButton.performClick();
        NewPassActivity newPass = started(support, NewPassActivity.class, 9003);
        // An address with no account gets the send-error toast, and the screen stays open for
        // another try.
        newPass.emailEditText.setText("nobody@example.com");
        click(newPass.newPassButton);
        assertEquals(support.getString(R.string.password_mail_send_error), toast());
        assertFalse(newPass.isFinishing());
        // The upper-case form of the registered address is accepted; the link is sent and the
        // screen finishes.
        newPass.emailEditText.setText(email.toUpperCase());
        click(newPass.newPassButton);
        assertEquals(support.getString(R.string.link_sent_to_you), toast());
        assertTrue(newPass.isFinishing());
    }

    @Test
    public void googleSignInResultSignsIn() {
        Support support = open();
        ((ViewGroup) support.signInButton).getChildAt(0).performClick();
        Intent signInIntent = shadowOf(support).getNextStartedActivityForResult().intent;
        // A cancelled result with no data gives `auth_error` and leaves the login panel in place.
        shadowOf(support).receiveResult(signInIntent, Activity.RESULT_CANCELED, null);
        idle(Duration.ZERO);
        assertEquals(support.getString(R.string.auth_error), toast());
        assertPanel(support, false);

        ((ViewGroup) support.signInButton).getChildAt(0).performClick();
        signInIntent = shadowOf(support).getNextStartedActivityForResult().intent;
        // the host hands the chosen account back in the stand-in's documented extras
        shadowOf(support).receiveResult(signInIntent, Activity.RESULT_OK, new Intent().putExtra("googleSignIn.email", email));
        idle(Duration.ZERO);
        // A successful result switches to the comment panel and shows the chosen address.
        assertPanel(support, true);
        assertEquals(email, support.loginText.getText().toString());
    }

    @Test
    public void loginScreenSignsInWithGoogleAndCloses() {
        // LoginActivity is started on its own here, without the Support screen.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((ViewGroup) login.googleSignInButton).getChildAt(0).performClick();
        Intent signInIntent = shadowOf(login).getNextStartedActivityForResult().intent;
        shadowOf(login).receiveResult(signInIntent, Activity.RESULT_OK, new Intent().putExtra("googleSignIn.email", email));
        idle(Duration.ZERO);
        // After a successful Google sign-in, LoginActivity finishes with result code 9002, and
        // both Firebase's current user and `AppConfig.loggedIn` are set.
        assertTrue(login.isFinishing());
        assertEquals(9002, shadowOf(login).getResultCode());
        assertEquals(email, FirebaseAuth.getInstance().getCurrentUser().getEmail());
        assertTrue(AppConfig.loggedIn);
    }

    @Test
    public void leavingRegisterOrAStaleFlagKeepsTheLoginPanel() {
        AppConfig.loggedIn = true; // left over, while nobody is signed in
        Support support = open();
        // Even though the flag is set, no Firebase user exists, so the screen shows the login
        // panel and the flag is asserted back to false.
        assertPanel(support, false);
        support.registerButton.performClick();
        RegisterActivity register = started(support, RegisterActivity.class, 9002);
        // Leaving RegisterActivity through its login button hands its result code and intent back
        // to the Support screen.
        register.loginButton.performClick();
        shadowOf(support).receiveResult(new Intent(support, RegisterActivity.class), shadowOf(register).getResultCode(), shadowOf(register).getResultIntent());
        idle(Duration.ZERO);
        support.registerButton.performClick();
        // A second register attempt is cancelled with no data.
        shadowOf(support).receiveResult(shadowOf(support).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        idle(Duration.ZERO);
        // Neither way of leaving registration shows a toast or changes the panel.
        assertNull(toast());
        assertPanel(support, false);
    }
}
