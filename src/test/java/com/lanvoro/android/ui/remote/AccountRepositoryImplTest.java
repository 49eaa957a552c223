/*
 * Runs the account repository against BackendServer, covering registration, login, the mobile
 * check, binding, profile edits and password changes. Most cases register a fresh user so their
 * changes do not reach other cases; the rest use a seeded mobile. Passwords are always sent
 * through md5. Verification codes are read from BackendServer.smsCode after sendSmsCode, so a
 * wrong code and the right one can both be tried.
 */
package com.lanvoro.android.ui.remote;

import com.lanvoro.android.entity.ResultEntity;
import com.lanvoro.android.entity.UserEntity;

import org.junit.Test;

import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

public class AccountRepositoryImplTest extends StandInTest {

    private final AccountRepositoryImpl account = new AccountRepositoryImpl();

    @Test
    public void registerThenLogIn() throws Exception {
        UserEntity registered = register("secret1");
        assertNotNull(registered.getToken());

        // Login uses the mobile from the registration reply and the same hash, so the uid must
        // match.
        UserEntity loggedIn = value(account.login(registered.getMobile(), md5("secret1")));
        assertEquals(registered.getUid(), loggedIn.getUid());
        assertNotNull(loggedIn.getToken());
    }

    @Test
    public void wrongPasswordGivesTheLoginError() throws Exception {
        // 13800000001 is a seeded account; the exact server message for a bad password is
        // compared.
        assertEquals("密码错误", error(account.login("13800000001", md5("not-the-password"))));
    }

    @Test
    public void registerNeedsTheSentCode() throws Exception {
        String mobile = newMobile();
        value(new AppServiceImpl().sendSmsCode(mobile));
        // The code is sent first, so the failure comes only from the wrong value x and not from a
        // missing code.
        assertEquals("wrong verification code", error(account.register(mobile, "x", md5("pw"))));
    }

    @Test
    public void mobileCheckTellsTakenFromFree() throws Exception {
        // A taken mobile must come back as an error, and an unused one must give a result.
        error(account.checkMobile("13800000001"));
        assertNotNull(value(account.checkMobile(newMobile())));
    }

    @Test
    public void bindMobileNeedsTheCodeAndStoresTheMobile() throws Exception {
        UserEntity user = register("pw");
        String mobile = newMobile();
        value(new AppServiceImpl().sendSmsCode(mobile));
        // A wrong code gives the bind error. The same sent code is then used correctly, so the
        // server has to accept it after a failed attempt.
        assertEquals("绑定手机号失败", error(account.bindMobile(user.getUid(), user.getToken(), mobile, "x", md5("pw2"))));

        value(account.bindMobile(user.getUid(), user.getToken(), mobile, BackendServer.smsCode(mobile), md5("pw2")));
        assertEquals(mobile, value(account.refreshUser(user.getUid(), user.getToken())).getMobile());
        // After binding, the new mobile and the new password log into the same account.
        assertEquals(user.getUid(), value(account.login(mobile, md5("pw2"))).getUid());
    }

    @Test
    public void profileUpdateIsShownToOthers() throws Exception {
        UserEntity user = register("pw");
        UserEntity updated = value(account.updateUserInfo(user.getUid(), user.getToken(), "Rivers", "2", "694224000",
                "Ningbo", "Paints at weekends", null));
        assertEquals("Rivers", updated.getNick_name());
        // getUserDetail takes no token, so the edited birth place is what any reader of the
        // profile sees.
        assertEquals("Ningbo", value(account.getUserDetail(user.getUid())).getUserinfo().getBirth_place());
    }

    @Test
    public void profileOfAnotherTokenIsRefused() throws Exception {
        UserEntity user = register("pw");
        // A token that does not belong to the uid must be refused.
        error(account.refreshUser(user.getUid(), "not-my-token"));
    }

    @Test
    public void resetPasswordWithCode() throws Exception {
        UserEntity user = register("old");
        value(new AppServiceImpl().sendSmsCode(user.getMobile()));
        ResultEntity reply = value(account.resetPassword(user.getMobile(), BackendServer.smsCode(user.getMobile()), md5("new")));
        // Status "1" marks success in these replies.
        assertEquals("1", reply.getStatus());
        assertEquals(user.getUid(), value(account.login(user.getMobile(), md5("new"))).getUid());
    }

    @Test
    public void changePasswordChecksTheOldOne() throws Exception {
        UserEntity user = register("old");
        assertEquals("修改密码失败", error(account.updatePassword(user.getUid(), md5("wrong"), md5("new"))));

        // Only the error is checked; null means the change went through.
        assertNull(await(account.updatePassword(user.getUid(), md5("old"), md5("new"))).error);
        // From now on the old password fails and the new one works.
        error(account.login(user.getMobile(), md5("old")));
        assertNotNull(value(account.login(user.getMobile(), md5("new"))).getToken());
    }
}
