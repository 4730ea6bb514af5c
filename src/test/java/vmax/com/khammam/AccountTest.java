/*
 * Drives the sign-in screens end to end: the launcher to Login, then the code screen or
 * registration, then MainActivity, and back to Login through the drawer. The helpers chain on each
 * other: requestCode types the number or mail and follows to OTPActivity, enterCode fills it, and
 * follow checks which screen opened next. The code to type is read back from
 * Backend.start().code(...) for the mobile number, so each test depends on the server having
 * issued it first. Countdowns are passed by advancing the main looper's clock, not by sleeping.
 */
package vmax.com.khammam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.Backend;
import vmax.com.khammam.activities.Login;
import vmax.com.khammam.activities.MainActivity;
import vmax.com.khammam.activities.OTPActivity;
import vmax.com.khammam.activities.OTPRegisterActivity;
import vmax.com.khammam.activities.RegisterActivity;
import vmax.com.khammam.classes.SharePreferenceUtils;

/** Log in with a code, register, skip as guest, log out. */
public class AccountTest extends AppTest {

    /**
     * Builds the row's view from the adapter with no recycled view, so the drawer need not be laid
     * out to read a label.
     */
    private static String drawerText(MainActivity main, int position) {
        ListView drawer = main.findViewById(R.id.left_drawer_list);
        TextView row = drawer.getAdapter().getView(position, null, drawer).findViewById(R.id.itemuser_name);
        return row.getText().toString();
    }

    /**
     * follow asserts that the next started screen is OTPActivity, so a number the server sends
     * elsewhere fails here.
     */
    private static OTPActivity requestCode(Login login, String user) throws Exception {
        type(login, R.id.et_mobile_no, user);
        click(login, R.id.login_button);
        return follow(login, OTPActivity.class);
    }

    /**
     * Puts one character in each of the four fields, e.g. "4721" gives "4", "7", "2", "1"; a code
     * shorter than four characters throws.
     */
    private static void enterCode(OTPActivity otp, String code) {
        int[] fields = {R.id.et_otp_one, R.id.et_otp_two, R.id.et_otp_three, R.id.et_otp_four};
        for (int i = 0; i < 4; i++) {
            type(otp, fields[i], code.substring(i, i + 1));
        }
        click(otp, R.id.btn_otp_verification);
    }

    @Test
    public void logInWithTheCodeAndLogOut() throws Exception {
        OTPActivity otp = requestCode(startAtLogin(), "9876543210");
        enterCode(otp, Backend.start().code("9876543210"));
        MainActivity main = follow(otp, MainActivity.class);
        assertEquals("Welcome Ravi Kumar", ((TextView) main.findViewById(R.id.welcome_user_txt)).getText().toString());
        // Position 16 holds the logout entry for a signed-in user; the guest test shows a guest's
        // drawer ends at 15.
        assertEquals("Logout", drawerText(main, 16));
        // the code is checked by the server, and the device keeps none
        assertEquals("", SharePreferenceUtils.getInstance(main).getPreferLogin("OTP"));

        ListView drawer = main.findViewById(R.id.left_drawer_list);
        // Tapping that entry returns the app to Login and clears the saved login status checked
        // below.
        drawer.performItemClick(null, 16, 16);
        follow(main, Login.class);
        assertEquals("", SharePreferenceUtils.getInstance(main).getPreferLogin("OTP_STATUS"));
        assertEquals("ulbId", SharePreferenceUtils.getInstance(main).getPref("ulbId"));
    }

    @Test
    public void aWrongCodeShowsTheServersMessageAndResendWaitsForTheCountdown() throws Exception {
        OTPActivity otp = requestCode(startAtLogin(), "lakshmi@mail.example");
        String sent = Backend.start().code("lakshmi@mail.example");
        // Picks a code sure to differ from the one sent: "1111" when the server sent "0000",
        // otherwise "0000".
        enterCode(otp, sent.equals("0000") ? "1111" : "0000");
        awaitToast("Invalid OTP");

        TextView resend = otp.findViewById(R.id.resent_otp);
        // The resend link has no listener while the countdown runs.
        assertTrue(!resend.hasOnClickListeners());
        // Advancing the looper's clock 61 seconds ends the countdown, after which the resend click
        // takes effect.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        click(otp, R.id.resent_otp);
        awaitToast("OTP sent to your registered mobile number");

        // a resend tapped offline is offered again after the countdown
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        ConnectivityManager network = (ConnectivityManager) otp.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the app refuses the resend with a toast, and the link must come
        // back after the next countdown.
        shadowOf(network).setActiveNetworkInfo(null);
        click(otp, R.id.resent_otp);
        awaitToast("Please connect internet ");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(resend.isClickable());
    }

    @Test
    public void loginChecksTheNumberOrMail() throws Exception {
        Login login = startAtLogin();
        click(login, R.id.login_button);
        awaitToast("Enter mobile no / mail");
        type(login, R.id.et_mobile_no, "12345");
        click(login, R.id.login_button);
        awaitToast("Please Enter valid phone number");
        type(login, R.id.et_mobile_no, "ravi@mail");
        click(login, R.id.login_button);
        awaitToast("Please Enter valid email address");
    }

    @Test
    public void createAccountRegistersWithACodeAndResends() throws Exception {
        Login login = startAtLogin();
        click(login, R.id.create_account_button);
        RegisterActivity register = follow(login, RegisterActivity.class);
        type(register, R.id.et_user_name, "Padma");
        type(register, R.id.et_mobile_no, "9000000001");
        type(register, R.id.et_e_mail, "padma.rao2@mail.khammam2.gov.in");
        click(register, R.id.log_up_button);
        OTPRegisterActivity otp = follow(register, OTPRegisterActivity.class);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        // A resend toast could read the same as an earlier one, so the test waits for the count of
        // shown toasts to grow rather than for matching text.
        int toasts = ShadowToast.shownToastCount();
        click(otp, R.id.resent_otp);
        await(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("OTP sent to 9000000001", ShadowToast.getTextOfLatestToast());

        // The registration screen takes its code in the field with this id.
        type(otp, R.id.et_mobile_no, Backend.start().code("9000000001"));
        click(otp, R.id.log_up_button);
        MainActivity main = follow(otp, MainActivity.class);
        assertEquals("Welcome Padma", ((TextView) main.findViewById(R.id.welcome_user_txt)).getText().toString());

        // later, after logging out, the e-mail given at registration logs in too
        ((ListView) main.findViewById(R.id.left_drawer_list)).performItemClick(null, 16, 16);
        // Logging in by the registered mail reaches the same account, so the code issued for its
        // mobile number is the one typed.
        OTPActivity code = requestCode(follow(main, Login.class), "padma.rao2@mail.khammam2.gov.in");
        enterCode(code, Backend.start().code("9000000001"));
        assertEquals("Welcome Padma", ((TextView) follow(code, MainActivity.class).findViewById(R.id.welcome_user_txt)).getText().toString());
    }

    @Test
    public void anUnconfirmedUserIsSentToRegisterWithTheNumber() throws Exception {
        Login login = startAtLogin();
        type(login, R.id.et_mobile_no, "9123456780");
        click(login, R.id.login_button);
        // A number the server knows but has not confirmed leads to registration, not to the code
        // screen, with the number and the name it has already filled in.
        RegisterActivity register = follow(login, RegisterActivity.class);
        assertEquals("9123456780", ((TextView) register.findViewById(R.id.et_mobile_no)).getText().toString());
        assertEquals("Srinivas Rao", ((TextView) register.findViewById(R.id.et_user_name)).getText().toString());
    }

    @Test
    public void skipEntersAsGuestWithoutLogout() throws Exception {
        Login login = startAtLogin();
        click(login, R.id.skip_button);
        MainActivity main = follow(login, MainActivity.class);
        assertEquals("Welcome Guest", ((TextView) main.findViewById(R.id.welcome_user_txt)).getText().toString());
        ListView drawer = main.findViewById(R.id.left_drawer_list);
        // A guest's drawer has 16 entries, positions 0 to 15, with no logout row at the end.
        assertEquals(16, drawer.getAdapter().getCount());
        assertEquals("Waste On Wheels", drawerText(main, 15));
    }
}
