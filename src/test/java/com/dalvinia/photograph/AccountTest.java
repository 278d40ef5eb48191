/*
 * Drives the account screens end to end through Robolectric, with real server calls that settle()
 * waits for: the host's Mine page, login and register, find password, reset password and user
 * info. Helpers open Mine by clicking the fourth tab. They then take the intent each click queued
 * and build that activity from it, so every step checks both where the app went and what it shows.
 * Before each test the observer list and stored users are cleared, so each test starts logged out.
 * The tests rely on accounts the server already has, such as 13800000001 and 13800000012 with
 * password 123456.
 */
package com.dalvinia.photograph;

import static com.dalvinia.photograph.AppStart.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvinia.common.entity.UserEntity;
import com.dalvinia.common.model.UserModel;
import com.dalvinia.common.realmImp.RealmHelper;
import com.dalvinia.common.realmImp.RealmUtil;
import com.dalvinia.photograph.activity.FindPasswordActivity;
import com.dalvinia.photograph.activity.LoginAndRgsterActivity;
import com.dalvinia.photograph.activity.ResetPassWordActivity;
import com.dalvinia.photograph.activity.TabCourseActivity;
import com.dalvinia.photograph.activity.UpdateUserInfoActivity;
import com.dalvinia.photograph.activity.UpdateUserNameActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/** Log in, register, find and reset the password, rename and log out, from the Mine tab against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    @Before
    public void loggedOut() {
        RealmUtil.observerList.clear();
        RealmHelper.getInstance().deleteDb(UserEntity.class);
    }

    /** The Mine page of the tab host (its views are in the page's own window). */
    private static Activity mine(TabCourseActivity host) {
        // Clicking the tab switches the LocalActivityManager's current page; the page's views live
        // in its own window, so lookups must go through the returned activity, not the host.
        host.findViewById(R.id.tab_4).performClick();
        return host.getLocalActivityManager().getCurrentActivity();
    }

    private static TabCourseActivity start() {
        return Robolectric.buildActivity(TabCourseActivity.class).setup().get();
    }

    private static <T extends Activity> T started(Class<T> cls) {
        // Takes the next intent queued on the application, fails unless it targets cls, and builds
        // that activity from this same intent so its extras arrive. Each call consumes one queued
        // intent, so calls must follow the order in which clicks started activities.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static LoginAndRgsterActivity loginScreen() {
        mine(start()).findViewById(R.id.rel_unlogin).performClick();
        return started(LoginAndRgsterActivity.class);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
        // Both Robolectric's current focus and the view's own focus are set, since the screens
        // under test react to which field holds focus.
        shadowOf(a).setCurrentFocus(a.findViewById(id));
        a.findViewById(id).requestFocus();
    }

    private static void click(Activity a, int id) throws Exception {
        a.findViewById(id).performClick();
        // Every click is followed by settle(), so any server reply has arrived and been delivered
        // before the test reads the screen.
        settle();
    }

    /** Types into a field of the register form and leaves it for the code field. */
    private static String leave(Activity a, int id, String s) throws Exception {
        type(a, id, s);
        // Moving focus to the code field makes the form check the field just left. The error line
        // is read only after settle(), so a server-side check, such as a phone already registered,
        // has time to answer.
        a.findViewById(R.id.verification_code).requestFocus();
        settle();
        return text(a, R.id.tv_errorinfo);
    }

    @Test
    public void logIn() throws Exception {
        LoginAndRgsterActivity a = loginScreen();
        click(a, R.id.tv_login); // no field holds focus yet
        assertEquals("请输入邮箱/手机号", text(a, R.id.tv_errorinfo));
        type(a, R.id.et_login_email, "");
        click(a, R.id.tv_login);
        assertEquals("请输入邮箱/手机号", text(a, R.id.tv_errorinfo));
        // Spaces around the number are accepted: the next error concerns the password, not the
        // account.
        type(a, R.id.et_login_email, " 13800000001 ");
        click(a, R.id.tv_login);
        assertEquals("请输入密码", text(a, R.id.tv_errorinfo));
        type(a, R.id.et_login_password, "654321");
        click(a, R.id.tv_login);
        // A wrong password keeps the screen open, puts the mismatch text in the error line and
        // shows a failure toast.
        assertEquals("邮箱/手机号与密码不匹配", text(a, R.id.tv_errorinfo));
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_login_password, "123456");
        click(a, R.id.tv_login);
        // A successful login finishes this screen and starts the host again, whose Mine page then
        // shows the logged-in panel with the server's name for this account.
        assertTrue(a.isFinishing());
        Activity host = mine(started(TabCourseActivity.class));
        assertEquals(View.VISIBLE, host.findViewById(R.id.rel_logined).getVisibility());
        assertEquals("小明", text(host, R.id.user_name));
    }

    @Test
    public void register() throws Exception {
        LoginAndRgsterActivity a = loginScreen();
        ViewGroup tabs = a.findViewById(R.id.publiclisten_tab);
        // Child 2 of the tab strip switches to the register form, which replaces the login views,
        // so tv_login is no longer found.
        tabs.getChildAt(2).performClick();
        settle();
        assertNull(a.findViewById(R.id.tv_login));
        // Each bad value is checked as focus leaves its field: a 5-digit phone, a 3-character
        // password, then a name containing '*'.
        assertEquals("请输入正确的手机号", leave(a, R.id.et_telphone, "12345"));
        assertEquals("密码长度必须是6-16位", leave(a, R.id.et_regist_password, "abc"));
        assertEquals("昵称由中英文、数字、下划线组成，长度须为3-18位", leave(a, R.id.et_nil_truename, "a*b"));
        // The phone is "15" plus the millisecond clock from its fifth digit on, 11 digits while
        // the clock has 13, so each run registers an unused number. An empty error line means the
        // number passed every check, the server's included.
        String phone = "15" + String.valueOf(System.currentTimeMillis()).substring(4);
        assertEquals("", leave(a, R.id.et_telphone, phone));
        type(a, R.id.et_regist_password, "abc123");
        type(a, R.id.et_nil_truename, "u" + phone);
        click(a, R.id.send_code);
        // Once the code is sent, the button shows a countdown label instead of its normal text.
        assertTrue(text(a, R.id.send_code).startsWith("重新发送("));
        // The SMS code is read from the server's log. For this phone the log line starts with
        // "SMS", the phone and a space, so the code begins at character 16 (4 + 11 + 1 for an
        // 11-digit phone).
        for (String line : Files.readAllLines(Paths.get("stubs/server/.keys/server.log")))
            if (line.startsWith("SMS " + phone + " ")) ((TextView) a.findViewById(R.id.verification_code)).setText(line.substring(16));
        click(a, R.id.tv_signup);
        // Registering also logs the new user in, so the host's Mine page shows the chosen name.
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertEquals("u" + phone, text(mine(started(TabCourseActivity.class)), R.id.user_name));
        // A fresh screen now reports this phone as already registered when its field is left.
        a = Robolectric.buildActivity(LoginAndRgsterActivity.class).setup().get();
        ((ViewGroup) a.findViewById(R.id.publiclisten_tab)).getChildAt(2).performClick();
        settle();
        assertEquals("该手机号已注册，可直接登录", leave(a, R.id.et_telphone, phone));
        ((ViewGroup) a.findViewById(R.id.publiclisten_tab)).getChildAt(1).performClick();
        settle();
        assertNull(a.findViewById(R.id.tv_signup));
    }

    @Test
    public void findPassword() throws Exception {
        LoginAndRgsterActivity a = loginScreen();
        type(a, R.id.et_login_email, "18600000000");
        a.findViewById(R.id.tv_forget_psw).performClick();
        FindPasswordActivity find = started(FindPasswordActivity.class);
        type(find, R.id.verification_code, "1234");
        // The clear button empties the code field.
        click(find, R.id.clear);
        assertEquals("", text(find, R.id.verification_code));
        click(find, R.id.tv_find_password);
        assertEquals("该手机号未注册", text(find, R.id.tv_errorinfo));
        // A 7-digit number fails the format check before any request: the error changes and no
        // screen is started.
        type(find, R.id.et_telphone, "1380000");
        click(find, R.id.tv_find_password);
        assertEquals("请输入正确的手机号", text(find, R.id.tv_errorinfo));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        type(find, R.id.et_telphone, "18600000000");
        click(find, R.id.send_code);
        assertEquals("该手机号未注册", text(find, R.id.tv_errorinfo));
        // A registered number finishes this screen and opens the reset screen, whose prompt masks
        // the middle digits, so 13800000012 shows as 138*****0012.
        type(find, R.id.et_telphone, "13800000012");
        click(find, R.id.tv_find_password);
        assertTrue(find.isFinishing());
        assertEquals("请输入手机138*****0012收到的短信校验码", text(started(ResetPassWordActivity.class), R.id.alert_user));
    }

    /**
     * Opens the reset screen with the mobile given as an intent extra, types the new password,
     * submits, and returns the screen for checks.
     */
    private static ResetPassWordActivity reset(String mobile, String password) throws Exception {
        ResetPassWordActivity r = Robolectric.buildActivity(ResetPassWordActivity.class,
                new Intent().putExtra("mobile", mobile)).setup().get();
        type(r, R.id.new_password, password);
        click(r, R.id.tv_find_password);
        return r;
    }

    @Test
    public void resetPassword() throws Exception {
        ResetPassWordActivity unfocused = Robolectric.buildActivity(ResetPassWordActivity.class,
                new Intent().putExtra("mobile", "13800000012")).setup().get();
        // Submitting before any field holds focus gives the missing-password message, not the
        // length message.
        click(unfocused, R.id.tv_find_password);
        assertEquals("请输入密码", text(unfocused, R.id.tv_errorinfo));
        assertEquals("密码长度必须是6-16位", text(reset("13800000012", "12345"), R.id.tv_errorinfo));
        // 123456 is the password the other tests log in with, so resetting to it keeps them
        // working.
        assertTrue(reset("13800000012", "123456").isFinishing());
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());
        // An unknown mobile fails at the server and leaves the screen open.
        assertEquals("该手机号未注册", text(reset("18600000000", "123456"), R.id.tv_errorinfo));
    }

    @Test
    public void renameAndLogOut() throws Exception {
        // A login with the wrong password leaves the Mine page on the logged-out panel; only the
        // second call logs in.
        UserModel.getUserModel().loginAction(start(), "13800000012", "654321");
        settle();
        assertEquals(View.VISIBLE, mine(start()).findViewById(R.id.rel_unlogin).getVisibility());
        UserModel.getUserModel().loginAction(start(), "13800000012", "123456");
        settle();
        mine(start()).findViewById(R.id.rel_logined).performClick();
        UpdateUserInfoActivity info = started(UpdateUserInfoActivity.class);
        // Before the rename, the info screen shows the server's name for 13800000012.
        assertEquals("阿梅", text(info, R.id.user_name));
        info.findViewById(R.id.change_user_name).performClick();
        UpdateUserNameActivity name = started(UpdateUserNameActivity.class);
        type(name, R.id.edit_user_name, "阿梅二号");
        name.findViewById(R.id.save_user_name).performClick();
        assertTrue(name.isFinishing());
        // Saving finishes the rename screen, and a newly started host already shows the new name.
        assertEquals("阿梅二号", text(mine(start()), R.id.user_name));
        // Logging out starts the host again, and its Mine page shows the logged-out panel.
        info.findViewById(R.id.login_out).performClick();
        Activity host = mine(started(TabCourseActivity.class));
        assertEquals(View.VISIBLE, host.findViewById(R.id.rel_unlogin).getVisibility());
    }

    @Test
    public void codeCountdownRunsOnceAndEndsWithTheScreen() throws Exception {
        ActivityController<LoginAndRgsterActivity> screen = Robolectric.buildActivity(LoginAndRgsterActivity.class).setup();
        LoginAndRgsterActivity a = screen.get();
        ((ViewGroup) a.findViewById(R.id.publiclisten_tab)).getChildAt(2).performClick();
        settle();
        // A fresh number each run, as in register, so the server accepts the send.
        String phone = "13" + String.valueOf(System.currentTimeMillis()).substring(4);
        leave(a, R.id.et_telphone, phone);
        click(a, R.id.send_code);
        // sent again during the countdown: it starts over at 60 and counts once a second
        assertEquals("", leave(a, R.id.et_telphone, phone));
        click(a, R.id.send_code);
        // The label's digits must be at least 56: the second send restarted the count at 60, and
        // settle() takes a little over three seconds (30 sleeps of 100 ms).
        assertTrue(text(a, R.id.send_code), Integer.parseInt(text(a, R.id.send_code).replaceAll("\\D", "")) >= 56);
        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Exceptions thrown on any thread are collected instead of ending the run; the previous
        // handler is put back in finally.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            // Destroying the screen mid-countdown and then waiting 1.5 seconds lets at least one
            // more tick fire, and that tick must raise no uncaught exception.
            screen.pause().stop().destroy();
            Thread.sleep(1500);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        assertEquals(new ArrayList<Throwable>(), crashes);
    }
}
