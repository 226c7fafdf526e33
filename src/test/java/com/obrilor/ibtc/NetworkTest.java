/*
 * Exercises the signed and encrypted exchange between the app's request layer and the test server
 * that AppTest provides. Each test registers its own user on that server, fetches a signing key,
 * and drives a login through the LoginApi wrapper or the raw service. The first test decrypts a
 * good reply. The second spoils only the signature and expects a refusal. The third replaces the
 * app's token behind its back and follows the app from its next request to a process exit and a
 * restart at Welcome. A SecurityManager that turns System.exit into an exception lets the test
 * outlive that exit.
 */
package com.obrilor.ibtc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.obrilor.IBTCBase.ApiRequestHelper;
import com.obrilor.IBTCBase.IBTCApiClient;
import com.obrilor.IBTCBase.IBTCApplication;
import com.obrilor.ibtc.View.MainActivity;
import com.obrilor.ibtc.View.WelcomeActivity;
import com.obrilor.ibtc.api.LoginApi;
import com.obrilor.ibtc.beam.IBTCKey;
import com.obrilor.ibtc.beam.UserBean;
import com.obrilor.mybasecommon.bus.CommonUtils;
import com.obrilor.mynetwork.crypto.JsonUtil;
import com.obrilor.mynetwork.http.bean.BaseResponse;
import com.obrilor.mynetwork.http.bean.Code;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.security.Permission;
import java.util.HashMap;
import java.util.Map;

public class NetworkTest extends AppTest {

    @Test
    public void aSignedRequestIsReadAndItsEncryptedReplyDecrypted() {
        server.addUser(852, "57000001", "secret123");
        LoginApi api = new LoginApi();
        IBTCKey key = api.fetchSigningKey().blockingFirst().data;

        BaseResponse<String> reply = api.loginAccount(key, "852", null, "57000001", "secret123").blockingFirst();

        assertEquals(Code.SUCCESS, reply.status);
        // The reply can only be read with the key that signed the request: decryptBytesPayload
        // takes the reply's sign and data, and the JSON it yields maps onto UserBean.
        UserBean user = JsonUtil.fromJson2(key.getDecryptHelper().decryptBytesPayload(reply.sign, reply.data), UserBean.class);
        assertEquals("57000001", user.getUser_name());
        assertEquals(server.token("57000001"), user.getAccess_token());
    }

    @Test
    public void aRequestWithABrokenSignatureIsRefused() {
        server.addUser(852, "57000002", "secret123");
        final IBTCKey key = new LoginApi().fetchSigningKey().blockingFirst().data;
        Map<String, String> fields = new HashMap<>();
        fields.put("user_name", "57000002");
        fields.put("password", "secret123");
        fields.put("area_id", "852");
        // An anonymous subclass reaches buildSignedParams, so the fields are signed exactly as the
        // app signs them before one of them is spoiled.
        Map<String, String> signed = new ApiRequestHelper() {
            Map<String, String> sign(Map<String, String> params) {
                return buildSignedParams(key, params);
            }
        }.sign(fields);
        // Moves the first eight characters of the signature to its end, so length and characters
        // stay and only the order changes; for example "abcdefghij" becomes "ijabcdefgh".
        signed.put("sign", signed.get("sign").substring(8) + signed.get("sign").substring(0, 8));

        try {
            IBTCApiClient.getInstance().getService().login(signed).blockingFirst();
            fail("a broken signature was accepted");
        } catch (RuntimeException refused) {
            assertEquals("400", refused.getMessage()); // the server's refusal status
        }
        // The refused login must not have left a token on the server for this user.
        assertNull(server.token("57000002"));
    }

    @Test
    public void aTokenTheServerNoLongerKnowsEndsTheSessionAndRestarts() throws Exception {
        server.addUser(852, "57000003", "secret123");
        server.setVerified("57000003", 1);
        MainActivity main = (MainActivity) signIn("57000003", "secret123");
        String appToken = CommonUtils.getPrefString("AccessSet", "access_token");
        assertEquals(server.token("57000003"), appToken);

        // the same account logs in on another device: the app's token is replaced
        LoginApi api = new LoginApi();
        IBTCKey key = api.fetchSigningKey().blockingFirst().data;
        // This second login runs outside the app, so the server now holds a new token while the
        // app's preferences still hold the old one.
        api.loginAccount(key, "852", null, "57000003", "secret123").blockingFirst();
        assertNotEquals(appToken, server.token("57000003"));

        ExitRefused guard = new ExitRefused();
        SecurityManager before = System.getSecurityManager();
        // Installed only around the wait and put back in the finally block, so later tests run
        // under the earlier manager.
        System.setSecurityManager(guard);
        try {
            leaveAndReturn(main); // its next request carries the old token
            long end = System.currentTimeMillis() + 15000;
            // Polls for up to 15 seconds, running queued main-thread work every 20 ms, since the
            // refusal arrives through an asynchronous request.
            while (!guard.exitCalled && System.currentTimeMillis() < end) {
                try {
                    idle();
                } catch (SecurityException exit) {
                    // restartToWelcome ends the process here
                }
                Thread.sleep(20);
            }
        } finally {
            System.setSecurityManager(before);
        }

        assertTrue(guard.exitCalled);
        // After the exit, the stored user rows and the saved token must be gone, and the next
        // started activity must be Welcome.
        assertEquals(0, IBTCApplication.getDaoSession().getUserBeanDao().count());
        assertEquals("", CommonUtils.getPrefString("AccessSet", "access_token"));
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), restart.getComponent().getClassName());
    }

    /** Stands where the system would end the process: System.exit throws instead. */
    private static class ExitRefused extends SecurityManager {
        /**
         * Written by checkExit, possibly on another thread, and read by the polling loop on the
         * test thread, hence volatile.
         */
        volatile boolean exitCalled;

        /**
         * Left empty so every other permission check passes and only exit is refused.
         */
        @Override
        public void checkPermission(Permission perm) {
        }

        @Override
        public void checkExit(int status) {
            exitCalled = true;
            throw new SecurityException("exit " + status);
        }
    }
}
