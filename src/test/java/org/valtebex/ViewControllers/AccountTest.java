/*
 * Tests signing in, signing up and password change requests on the account screen that Main's
 * fields menu item opens, against the test service. Each action presses a button and then waits,
 * either for the alert dialog it shows or for the screen to finish, because the service calls run
 * in the background. Results are checked in the default shared preferences and in AppDelegate.
 * They are also checked in the calls the service recorded by script name, and in the fields screen
 * that a sign-in starts next. Expected error texts come from an ErrorMessages instance.
 */
package org.valtebex.ViewControllers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.ListView;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.valtebex.AppTestCase;
import org.valtebex.Util.AppDelegate;
import org.valtebex.Util.ErrorMessages;
import org.valtebex.strawberry.Main;
import org.valtebex.strawberry.MyInstanceIDListenerService;
import org.valtebex.strawberry.R;

public class AccountTest extends AppTestCase {

    /**
     * Supplies the expected message texts, so the tests compare against the same strings the
     * screen shows.
     */
    private final ErrorMessages messages = new ErrorMessages();

    private ManageFieldsViewController openAccount(Main main) {
        shadowOf(main).clickMenuItem(R.id.menu_fields);
        return next(main, ManageFieldsViewController.class);
    }

    private void fill(ManageFieldsViewController account, int id, String text) {
        ((EditText) account.findViewById(id)).setText(text);
    }

    /** Presses the button and waits for the message it leads to. */
    private String press(ManageFieldsViewController account, int button) {
        // Clearing the latest dialog first makes the await wait for the dialog this press leads
        // to, not one left over from an earlier press.
        ShadowAlertDialog.reset();
        account.findViewById(button).performClick();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return dialogMessage();
    }

    private void signIn(ManageFieldsViewController account, String email, String password) {
        fill(account, R.id.editTextEmail, email);
        fill(account, R.id.editTextPassword, password);
        account.findViewById(R.id.buttonSignIn).performClick();
        // A successful sign-in ends by finishing the account screen. Waiting for that lets the
        // background sign-in complete before the caller checks state or starts the next screen.
        await(account::isFinishing);
    }

    @Test
    public void signingInKeepsTheUserAndOpensTheirFields() {
        Main main = startMain();
        ManageFieldsViewController account = openAccount(main);
        signIn(account, EMAIL, PASSWORD);

        assertEquals("1", PreferenceManager.getDefaultSharedPreferences(context).getString("userid", null));
        assertEquals("1", AppDelegate.getInstance().getUserid());
        assertEquals(EMAIL, AppDelegate.getInstance().getSignedInUser().getEmail());
        // The token reaches the service in its own addToken.php call, which may land after the
        // screen has finished. The test therefore waits until the service has recorded exactly one
        // call before reading its userid parameter.
        await(() -> service.calls("addToken.php").size() == 1);
        assertEquals("1", service.calls("addToken.php").get(0).get("userid"));
        assertTrue(AppDelegate.getInstance().isNeedToUpdate());

        FieldsViewController fields = next(account, FieldsViewController.class);
        assertTrue(rows(fields.findViewById(R.id.list)).contains("Plant City"));
    }

    @Test
    public void aNewUserCanSignUpThenSignIn() {
        Main main = startMain();
        ManageFieldsViewController account = openAccount(main);
        fill(account, R.id.editTextName, "Ana");
        fill(account, R.id.editTextLastName, "Lima");
        // The e-mail and password reach the service as typed, "+", "&", "#" and "%" included.
        fill(account, R.id.editTextNewEmail, "ana+farm@example.org");
        fill(account, R.id.editTextNewPassword, "s&c#e%t");
        fill(account, R.id.editTextRetypePassword, "s&c#e%t");
        assertEquals(account.getString(R.string.user_registered), press(account, R.id.buttonSignUp));

        // Registering the same e-mail again is refused by the service.
        assertEquals(account.getString(R.string.user_not_registered), press(account, R.id.buttonSignUp));
        assertEquals(messages.getAnEmailWasSentTo(), press(account, R.id.buttonPassword));

        signIn(account, "ana+farm@example.org", "s&c#e%t");
        // The account made above signs in with id 2, the next after the stored user's 1.
        assertEquals("2", AppDelegate.getInstance().getUserid());

        // With no fields to cache, the fields screen loads them itself and stays open.
        FieldsViewController fields = next(account, FieldsViewController.class);
        // The adapter is set only when the fields screen's own load has ended. Until then the list
        // has nothing to read and the finishing check would be early.
        await(() -> ((ListView) fields.findViewById(R.id.list)).getAdapter() != null);
        assertFalse(fields.isFinishing());
        assertEquals(List.of(account.getString(R.string.no_field_registered)), rows(fields.findViewById(R.id.list)));
    }

    @Test
    public void aPasswordChangeIsSentOnlyForARegisteredEmail() {
        ManageFieldsViewController account = openAccount(startMain());
        fill(account, R.id.editTextEmail, EMAIL);
        assertEquals(messages.getAnEmailWasSentTo(), press(account, R.id.buttonPassword));
        fill(account, R.id.editTextEmail, "nobody@example.org");
        assertEquals(messages.getUserDoesNotExist(), press(account, R.id.buttonPassword));
        // Both requests reach the service, whether or not the address is registered, so the
        // screen's two different messages follow from the service's answer.
        assertEquals(2, service.calls("setPasswordChangeRequest.php").size());
    }

    @Test
    public void wrongOrMissingInputGivesItsMessage() {
        ManageFieldsViewController account = openAccount(startMain());
        // The checks run in order. With every input empty, the e-mail error comes first. With an
        // e-mail but no password, the password error comes next. A wrong password is then refused
        // with the general user error.
        assertEquals(messages.getUserEmailError(), press(account, R.id.buttonSignIn));
        fill(account, R.id.editTextEmail, EMAIL);
        assertEquals(messages.getUserPasswordError(), press(account, R.id.buttonSignIn));
        fill(account, R.id.editTextPassword, "wrong");
        assertEquals(messages.getUserError(), press(account, R.id.buttonSignIn));

        // Each row holds the five sign-up inputs in the order of ids, followed by the expected
        // message. Each row breaks one rule: an empty first name, an empty last name, an address
        // without a top-level domain, a three-letter password, or a retyped password that differs
        // only in case.
        String[][] signUps = {
                {"", "Lima", "ana@example.org", "secret", "secret", messages.getUserNameError()},
                {"Ana", "", "ana@example.org", "secret", "secret", messages.getUserLastNameError()},
                {"Ana", "Lima", "ana@example", "secret", "secret", messages.getUserEmailValidError()},
                {"Ana", "Lima", "ana@example.org", "abc", "abc", messages.getUserPasswordSizeError()},
                {"Ana", "Lima", "ana@example.org", "secret", "secreT", messages.getUserReTypedPasswordError()},
        };
        int[] ids = {R.id.editTextName, R.id.editTextLastName, R.id.editTextNewEmail, R.id.editTextNewPassword,
                R.id.editTextRetypePassword};
        for (String[] signUp : signUps) {
            for (int i = 0; i < ids.length; i++) {
                fill(account, ids[i], signUp[i]);
            }
            assertEquals(signUp[5], press(account, R.id.buttonSignUp));
        }
        // No invalid sign-up reached the service, since setUser.php was never called.
        assertEquals(List.of(), service.calls("setUser.php"));
    }

    @Test
    public void aRefreshedTokenIsSentForTheSignedInUser() {
        // The first token call must be recorded before the refresh, so that a count of 2
        // afterwards shows the refresh sent one more.
        signIn(openAccount(startMain()), EMAIL, PASSWORD);
        await(() -> service.calls("addToken.php").size() == 1);
        // The token listener service is built directly and onTokenRefresh is called as the
        // platform would. The assert right after it expects the call to have reached the service
        // by the time onTokenRefresh returns.
        Robolectric.buildService(MyInstanceIDListenerService.class).create().get().onTokenRefresh();
        assertEquals(2, service.calls("addToken.php").size());
    }
}
