/*
 * Drives the account screen. Each of three buttons validates its inputs on the UI thread, then
 * starts an AsyncTask whose onPostExecute reports the outcome. A successful sign-in puts the user
 * id in AppDelegate before loading fields. userSignedIn then saves the id to preferences, updates
 * AppDelegate and Main, and closes this screen. Sign-up and password change only show a message;
 * after a successful sign-up the new email is copied into the sign-in box.
 */
package org.valtebex.ViewControllers;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import org.valtebex.Get.GetFields;
import org.valtebex.Get.GetUser;
import org.valtebex.Model.User;
import org.valtebex.Set.RegisterUser;
import org.valtebex.Set.SetPasswordChangeRequest;
import org.valtebex.Util.AppDelegate;
import org.valtebex.Util.ErrorMessages;
import org.valtebex.Util.SavePreferences;
import org.valtebex.strawberry.Main;
import org.valtebex.strawberry.R;

/**
 * Signs a user in, signs a new user up, or asks for a password change. After signing in, the
 * screen that asked for it carries on: DetailViewController saves its field, else the fields
 * screen opens.
 */
public class ManageFieldsViewController extends AppCompatActivity {

	private static final String TAG = "ManageFieldsViewContro";
	/**
	 * Shared store that this screen and others read and write: user, id, update flag and the flag
	 * saying where the sign-in came from.
	 */
	private AppDelegate appDelegate = AppDelegate.getInstance();
	private Context mContext;
	/**
	 * Sign-in inputs; editEmail is also read by the password-change request and filled in after a
	 * successful sign-up.
	 */
	EditText editEmail, editPassword;
	/**
	 * Sign-up inputs, checked in signUp.
	 */
	EditText editName, editLastName, editNewEmail, editNewPassword, editRetypePassword;
	Button signInButton, signUpButton, passwordButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.manage_fields_view);
		mContext = this;
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		// The light status bar flag only exists from API 23, hence the version check.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
			getWindow().setStatusBarColor(ContextCompat.getColor(mContext, R.color.White));
		}
		ActionBar actionBar = getSupportActionBar();
		actionBar.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(mContext, R.color.White)));
		actionBar.setTitle(mContext.getString(R.string.account));
		actionBar.setDisplayHomeAsUpEnabled(true);

		editEmail = (EditText) findViewById(R.id.editTextEmail);
		editPassword = (EditText) findViewById(R.id.editTextPassword);
		editName = (EditText) findViewById(R.id.editTextName);
		editLastName = (EditText) findViewById(R.id.editTextLastName);
		editNewEmail = (EditText) findViewById(R.id.editTextNewEmail);
		editNewPassword = (EditText) findViewById(R.id.editTextNewPassword);
		editRetypePassword = (EditText) findViewById(R.id.editTextRetypePassword);
		signInButton = (Button) findViewById(R.id.buttonSignIn);
		signUpButton = (Button) findViewById(R.id.buttonSignUp);
		passwordButton = (Button) findViewById(R.id.buttonPassword);

		signInButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				signIn();
			}
		});
		signUpButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				signUp();
			}
		});
		passwordButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				requestPasswordChange();
			}
		});
	}

	/**
	 * Only checks that both fields are non-empty. The email is trimmed, but the password is sent
	 * as typed, so leading or trailing spaces reach the service. The first failing check shows its
	 * message and nothing is sent.
	 */
	public void signIn() {
		ErrorMessages message = new ErrorMessages();
		String email = editEmail.getText().toString().trim();
		String password = editPassword.getText().toString();
		if (email.length() == 0) {
			ErrorMessages.errorMessage(mContext, message.getUserEmailError());
		} else if (password.length() == 0) {
			ErrorMessages.errorMessage(mContext, message.getUserPasswordError());
		} else {
			// The "" argument is ignored; the task carries its inputs in its own fields, captured
			// here on the UI thread.
			new PostTaskSignIn(email, password).execute("");
		}
	}

	/**
	 * Checks run in order and only the first failure is shown: name, last name, email pattern, a
	 * password of at least four characters, then an exact match with the retyped password. For
	 * example, password "abc" fails the length check before the retype is compared.
	 */
	public void signUp() {
		ErrorMessages message = new ErrorMessages();
		String email = editNewEmail.getText().toString().trim();
		String password = editNewPassword.getText().toString();
		if (editName.getText().toString().trim().length() == 0) {
			ErrorMessages.errorMessage(mContext, message.getUserNameError());
		} else if (editLastName.getText().toString().trim().length() == 0) {
			ErrorMessages.errorMessage(mContext, message.getUserLastNameError());
		} else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
			ErrorMessages.errorMessage(mContext, message.getUserEmailValidError());
		} else if (password.length() < 4) {
			ErrorMessages.errorMessage(mContext, message.getUserPasswordSizeError());
		} else if (!password.equals(editRetypePassword.getText().toString())) {
			ErrorMessages.errorMessage(mContext, message.getUserReTypedPasswordError());
		} else {
			// The name and last name are read again and trimmed, matching the values the checks
			// above tested.
			new PostTaskSignUp(editName.getText().toString().trim(), editLastName.getText().toString().trim(), email, password).execute("");
		}
	}

	/**
	 * Reads the sign-in email box, not the sign-up one. Any email that is not empty is sent, and
	 * the service's answer decides the message.
	 */
	public void requestPasswordChange() {
		ErrorMessages message = new ErrorMessages();
		String email = editEmail.getText().toString().trim();
		if (email.length() == 0) {
			ErrorMessages.errorMessage(mContext, message.getUserEmailError());
		} else {
			new PostTaskPasswordChange(email).execute("");
		}
	}

	/**
	 * Keeps the signed-in user (its id is already in AppDelegate), sends the device token, marks Main for a reload and lets the
	 * screen that asked for the sign-in carry on.
	 */
	public void userSignedIn(User user) {
		// Saved as a string under "userid" in the default preferences, so it persists outside
		// AppDelegate.
		new SavePreferences().SavePreferencesString("userid", String.valueOf(user.getId()), mContext);
		appDelegate.setUser(user);
		appDelegate.setNeedToUpdate(true);
		// Main's static instance may be null when that screen is not alive, so the token is only
		// sent when it exists.
		if (Main.getActivityInstance() != null) {
			Main.getActivityInstance().setToken();
		}

		// finish comes before the next screen is started or told to carry on, so this screen is
		// not left on the back stack beneath it.
		finish();
		// The DetailViewController path needs both the flag and a live instance; if either is
		// missing, the fields screen opens instead.
		if (appDelegate.getCameFromDetailField() && DetailViewController.getActivityInstance() != null) {
			DetailViewController.getActivityInstance().userSignedIn();
		} else {
			startActivity(new Intent(mContext, FieldsViewController.class));
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The action bar's Up arrow just closes this screen.
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Signs in and loads the user's fields, so the fields screen opens with them.
	 */
	private class PostTaskSignIn extends AsyncTask<String, Integer, User> {

		/**
		 * Copied from the views on the UI thread, so doInBackground never touches views.
		 */
		String mEmail, mPassword;

		PostTaskSignIn(String email, String password) {
			mEmail = email;
			mPassword = password;
		}

		@Override
		protected User doInBackground(String... params) {
			// A null user skips the field load, and onPostExecute shows the user error.
			User user = new GetUser().get(mEmail, mPassword);
			if (user != null) {
				// Kept before the fields are asked for, since GetFields reads it.
				appDelegate.setUserid(String.valueOf(user.getId()));
				// Runs on this background thread, so the fields have loaded before onPostExecute
				// opens any screen.
				new GetFields().get();
			}
			return user;
		}

		@Override
		protected void onPostExecute(User user) {
			super.onPostExecute(user);
			// Runs on the UI thread, where the messages and the screen change can safely happen.
			if (user == null) {
				ErrorMessages message = new ErrorMessages();
				ErrorMessages.errorMessage(mContext, message.getUserError());
			} else {
				userSignedIn(user);
			}
		}
	}

	/**
	 * Registers a new account. The outcome is only shown as a message; the user is not signed in.
	 */
	private class PostTaskSignUp extends AsyncTask<String, Integer, Boolean> {

		String mName, mLastName, mEmail, mPassword;

		PostTaskSignUp(String name, String lastName, String email, String password) {
			mName = name;
			mLastName = lastName;
			mEmail = email;
			mPassword = password;
		}

		@Override
		protected Boolean doInBackground(String... params) {
			// Runs off the UI thread; the Boolean answer decides which message onPostExecute
			// shows.
			return new RegisterUser().registerUser(mName, mLastName, mEmail, mPassword);
		}

		@Override
		protected void onPostExecute(Boolean registered) {
			super.onPostExecute(registered);
			// On success the new email is copied into the sign-in box, so only the password still
			// needs typing.
			if (registered) {
				editEmail.setText(mEmail);
				new ErrorMessages().showMessageWithTitleAndMessage(mContext, mContext.getString(R.string.success), mContext.getString(R.string.user_registered));
			} else {
				ErrorMessages.errorMessage(mContext, mContext.getString(R.string.user_not_registered));
			}
		}
	}

	/**
	 * Asks the service to start a password change for mEmail.
	 */
	private class PostTaskPasswordChange extends AsyncTask<String, Integer, Boolean> {

		String mEmail;

		PostTaskPasswordChange(String email) {
			mEmail = email;
		}

		@Override
		protected Boolean doInBackground(String... params) {
			return new SetPasswordChangeRequest().setPasswordChangeRequest(mEmail);
		}

		@Override
		protected void onPostExecute(Boolean sent) {
			super.onPostExecute(sent);
			ErrorMessages message = new ErrorMessages();
			// Any false answer is shown as an unknown user, whatever caused it.
			if (sent) {
				message.showMessageWithTitleAndMessage(mContext, mContext.getString(R.string.success), message.getAnEmailWasSentTo());
			} else {
				ErrorMessages.errorMessage(mContext, message.getUserDoesNotExist());
			}
		}
	}
}
