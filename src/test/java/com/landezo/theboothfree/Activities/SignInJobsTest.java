/*
 * Robolectric tests that drive the app's sign-in screens against the local test service that
 * StandInService starts. They cover launcher routing, email login, the register form's checks and
 * picture upload, offline registration, and the Twitter and Facebook flows. Each test builds
 * activities, types into fields or clicks views, then polls with the helpers at the end, because
 * the checked result may not exist yet when a click returns. Server users come from
 * Service.newUser with a random suffix, so names don't clash between tests. Logins saved on the
 * device are read back through AccountStore and the UserDetails preferences.
 */
package com.landezo.theboothfree.Activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.landezo.theboothfree.R;
import com.landezo.theboothfree.Service;
import com.landezo.theboothfree.Data.AccountStore;
import com.landezo.theboothfree.Helper.PasswordEncoder;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StandInService;

@RunWith(RobolectricTestRunner.class)
public class SignInJobsTest {

	/**
	 * The Robolectric application context, used for the package manager, shared preferences and
	 * AccountStore.
	 */
	final Context app = RuntimeEnvironment.getApplication();

	@Test
	public void launcherIsLoginWhichGoesHomeOnceAnAccountIsStored() throws Exception {
		// Builds the intent a home screen sends and limits it to this package, so the query
		// matches only this app's launcher activities.
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		// get(0) throws if no launcher activity is declared, and the first match must be
		// LoginActivity.
		assertEquals(LoginActivity.class.getName(), app.getPackageManager().queryIntentActivities(main, 0).get(0).activityInfo.name);
		ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class, main).setup();
		// With no stored account the login screen starts nothing.
		assertNull(shadowOf(login.get()).getNextStartedActivity());
		// Stores the account on the device the way a login would, with no server call.
		Service.signIn(app, "j1user");
		// Pausing and resuming makes the activity check for a stored account again; the test
		// expects that check to start HomeActivity.
		login.pause().resume();
		assertEquals(HomeActivity.class.getName(), next(login.get()).getComponent().getClassName());
	}

	@Test
	public void emailLoginStoresTheAccountAndUploadCount() throws Exception {
		String name = Service.newUser("j2");
		// One upload, so the login can report an upload count of 1 afterwards.
		Service.upload(name, "beat", "j2 beat " + name, new byte[] { 1 });
		LoginActivity login = login(name + "@test.example", Service.PASSWORD);
		assertEquals(HomeActivity.class.getName(), next(login).getComponent().getClassName());
		// The stored account holds mail, encoded password and user name, in that order, and keeps
		// the password only in encoded form.
		assertArrayEquals(new String[] { name + "@test.example", PasswordEncoder.encode(Service.PASSWORD), name }, AccountStore.getAccount(app));
		// The default of 0 means a missing count also fails this check.
		assertEquals(1, app.getSharedPreferences("UserDetails", 0).getInt("uploads", 0));
	}

	@Test
	public void malformedEmailGivesTheToastAndSendsNothing() throws Exception {
		LoginActivity login = login("not-an-email", Service.PASSWORD);
		// Nothing should start here, so there is no event to poll for: the test waits a fixed time
		// and drains the main looper instead.
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Enter valid email address to login or register an account!", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void wrongPasswordOpensRegisterWhichChecksInOrderAndRegisters() throws Exception {
		// Only taken is registered; name keeps its random suffix but swaps the prefix, so it is
		// free (j3tab12cd34 gives j3nab12cd34).
		String taken = Service.newUser("j3t"), name = taken.replace("j3t", "j3n"), mail = taken + "@test.example";
		// A wrong password for a registered mail is expected to start RegisterActivity, and that
		// intent is reused to build it.
		Intent intent = next(login(mail, "wrong1"));
		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
		// The mail typed at login must be carried into the register form.
		assertEquals(mail, register.emailField.getText().toString());
		// Each step is expected to fail on the next check in order: mail format, at least 6
		// password characters (12345 has 5, 123456 passes), at least 3 user name letters, then a
		// mail already registered.
		submit(register, "bad", "", "", "Invalid email address");
		submit(register, mail, "12345", "", "Password must be minimum 6 characters");
		submit(register, mail, "123456", "ab", "Invalid username. minimum 3 letters");
		submit(register, mail, "123456", name, "Email already registered");
		// Only a new mail with every field valid gives success.
		submit(register, name + "@test.example", "123456", name, "Registration successful");
		assertEquals(HomeActivity.class.getName(), next(register).getComponent().getClassName());
		// Logging in on the server with the new mail and encoded password returns the user name as
		// a JSON string, hence the added quotes.
		assertEquals("\"" + name + "\"", Service.call("GET", "/RegisterService/register.svc/login", null,
				"x-flow-meta-mail", name + "@test.example", "x-flow-meta-password", PasswordEncoder.encode("123456")));
	}

	@Test
	public void registerOfflineShowsNoConnectionAndStays() throws Exception {
		// A null active network is what makes the app see no connection.
		shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		register.emailField.setText("offline@test.example");
		register.passwordField.setText("123456");
		register.usernameField.setText("offline");
		register.findViewById(R.id.button_5).performClick();
		// Waits for the dialog, then lets the looper settle before checking that no toast appeared
		// and the activity stays open.
		until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals("No connection", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		Thread.sleep(200);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(ShadowToast.getTextOfLatestToast());
		assertFalse(register.isFinishing());
	}

	@Test
	public void registerWithAGalleryPictureSendsIt() throws Exception {
		String name = Service.newUser("j3p").replace("j3p", "j3q");
		// The picture's bytes are the user name, so the uploaded image can be matched back to this
		// user.
		File picture = File.createTempFile("pick", ".png");
		Files.write(picture.toPath(), name.getBytes());
		Uri uri = Uri.fromFile(picture);
		// The fake cursor answers the app's lookup of the picked uri with the temp file's path,
		// whatever column is asked for.
		shadowOf(app.getContentResolver()).setCursor(uri, new BaseCursor() {
			@Override public int getColumnIndexOrThrow(String column) { return 0; }
			@Override public boolean moveToFirst() { return true; }
			@Override public String getString(int column) { return picture.getPath(); }
		});
		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		register.findViewById(R.id.button_register_pick_image).performClick();
		// The pick button must start an activity for a result; that request is answered with
		// RESULT_OK and the file uri.
		Intent pick = shadowOf(register).getNextStartedActivityForResult().intent;
		shadowOf(register).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
		submit(register, name + "@test.example", "123456", name, "Registration successful");
		// The image URL in the server profile must serve exactly the bytes of the picked file.
		String image = new JSONObject(Service.call("GET", "/FlowsService/flowsservice.svc/users/" + name, null)).getString("image");
		assertEquals(name, new String(new URL(image).openStream().readAllBytes()));
	}

	@Test
	public void twitterLoginFromTheSignInPageCallbackToHome() throws Exception {
		// Started here because this test creates no user through Service.newUser.
		StandInService.ensureStarted();
		Intent intent = next(click(Robolectric.buildActivity(LoginActivity.class).setup().get(), R.string.login_twitter));
		ActivityController<TwitterLoginActivity> twitter = Robolectric.buildActivity(TwitterLoginActivity.class, intent).setup();
		// Fetching the sign-in page without following redirects leaves the Location header, which
		// holds the callback uri a browser would be sent to.
		HttpURLConnection page = (HttpURLConnection) new URL(next(twitter.get()).getDataString()).openConnection();
		page.setInstanceFollowRedirects(false);
		Uri callback = Uri.parse(page.getHeaderField("Location"));
		// A callback that only carries denied with the request token must send the user back to
		// LoginActivity.
		twitter.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("dabooth-to-twitter-android:///?denied=" + callback.getQueryParameter("oauth_token"))));
		assertEquals(LoginActivity.class.getName(), next(twitter.get()).getComponent().getClassName());
		// The real callback completes the sign-in.
		twitter.newIntent(new Intent(Intent.ACTION_VIEW, callback));
		assertEquals(HomeActivity.class.getName(), next(twitter.get()).getComponent().getClassName());
		assertTrue(app.getSharedPreferences("UserDetails", 0).contains("twitterAccessToken"));
		String name = AccountStore.getAccount(app)[2];
		assertTrue(name.startsWith("tw_tweeter"));
		JSONObject profile = new JSONObject(Service.call("GET", "/FlowsService/flowsservice.svc/users/" + name, null));
		assertTrue(profile.getString("image").endsWith("/media/twitter.png"));
		// A fresh login screen with the stored Twitter token is expected to reopen
		// TwitterLoginActivity, which then goes straight Home.
		intent = next(Robolectric.buildActivity(LoginActivity.class).setup().get());
		assertEquals(HomeActivity.class.getName(), next(Robolectric.buildActivity(TwitterLoginActivity.class, intent).setup().get()).getComponent().getClassName());
	}

	@Test
	public void facebookLoginRegistersAndAStoredTokenGoesStraightHome() throws Exception {
		StandInService.ensureStarted();
		// One click is expected to register the Facebook user and reach Home with no further
		// input.
		LoginActivity login = click(Robolectric.buildActivity(LoginActivity.class).setup().get(), R.string.login_facebook);
		assertEquals(HomeActivity.class.getName(), next(login).getComponent().getClassName());
		String name = AccountStore.getAccount(app)[2];
		assertEquals(name, new JSONObject(Service.call("GET", "/FlowsService/flowsservice.svc/users/" + name, null)).getString("name"));
		String token = app.getSharedPreferences("UserDetails", 0).getString("fbaccess_token", null);
		// With the token stored, a new login screen starts Home during setup (read once, without
		// polling) and keeps the same token.
		login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertEquals(HomeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
		assertEquals(token, app.getSharedPreferences("UserDetails", 0).getString("fbaccess_token", null));
	}

	/**
	 * Opens a fresh login screen, fills both fields and clicks the view showing the login_email
	 * string.
	 */
	static LoginActivity login(String mail, String password) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.login_email_address_edit)).setText(mail);
		((EditText) login.findViewById(R.id.login_password_edit)).setText(password);
		return click(login, R.string.login_email);
	}

	/**
	 * Clicks the first view in the window whose text matches the string resource; get(0) throws if
	 * no view shows it.
	 */
	static <A extends Activity> A click(A activity, int text) {
		ArrayList<View> views = new ArrayList<>();
		activity.getWindow().getDecorView().findViewsWithText(views, activity.getString(text), View.FIND_VIEWS_WITH_TEXT);
		views.get(0).performClick();
		return activity;
	}

	/**
	 * Only the latest toast is compared, so each call's expected text must differ from the
	 * previous call's, or the wait could end on the old toast.
	 */
	static void submit(RegisterActivity register, String mail, String password, String name, String answer) throws Exception {
		register.emailField.setText(mail);
		register.passwordField.setText(password);
		register.usernameField.setText(name);
		register.findViewById(R.id.button_5).performClick();
		until(() -> answer.equals(ShadowToast.getTextOfLatestToast()));
	}

	/**
	 * Polls until the activity has started another and returns that intent; the one-element array
	 * lets the lambda hand the intent out.
	 */
	static Intent next(Activity activity) throws Exception {
		Intent[] started = new Intent[1];
		until(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
		return started[0];
	}

	/**
	 * Up to 250 rounds of idling the main looper with 20 ms sleeps, about 5 seconds, before the
	 * test fails.
	 */
	static void until(BooleanSupplier condition) throws Exception {
		for (int i = 0; i < 250; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) return;
			Thread.sleep(20);
		}
		fail("timed out");
	}
}
