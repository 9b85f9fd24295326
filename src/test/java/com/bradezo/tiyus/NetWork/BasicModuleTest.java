/*
 * Calls the News module's get, post and fileUpload from a started ShenFenActivity. Each test
 * checks both the headers standIn records in baseRequests and what the Answer callback receives,
 * and await polls Answer.done until a success or failure has come. The cases are a parsed result
 * with its request headers, error codes for an empty key and for a result that cannot take the
 * requested class, a refused token with and without a stored token, and an upload with and without
 * a file.
 */
package com.bradezo.tiyus.NetWork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.bradezo.tiyus.AppTest;
import com.bradezo.tiyus.NetWork.module.News;
import com.bradezo.tiyus.NetWork.request.GetNewsReq;
import com.bradezo.tiyus.NetWork.request.UploadHeadReq;
import com.bradezo.tiyus.NetWork.respond.ZiXunTopData;
import com.bradezo.tiyus.R;
import com.bradezo.tiyus.UI.Login.LoginActivity;
import com.bradezo.tiyus.UI.Main.Home.ShenFenActivity;
import com.bradezo.tiyus.utils.PreferencesUtil;
import com.sun.net.httpserver.Headers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;

import jh.app.android.basiclibrary.entity.BasicResponseBody;
import jh.app.android.basiclibrary.network.ReqCallBack;

public class BasicModuleTest extends AppTest {
    private ShenFenActivity screen;

    /** Keeps what the module hands back. */
    private static class Answer<T> implements ReqCallBack<BasicResponseBody<T>> {
        BasicResponseBody<T> success;
        BasicResponseBody failure;
        /**
         * failed is kept apart from failure, so a failure callback with a null body still counts
         * as done.
         */
        boolean failed;

        @Override
        public void onReqSuccess(BasicResponseBody<T> result) {
            success = result;
        }

        @Override
        public void onReqFailed(BasicResponseBody response) {
            failure = response;
            failed = true;
        }

        boolean done() {
            return success != null || failed;
        }
    }

    @Before
    public void open() throws Exception {
        screen = start(ShenFenActivity.class, new Intent());
    }

    @After
    public void resetKey() {
        // APPKEY is static, so a test that changes it would carry the change into later tests
        // without this reset.
        GetNewsReq.APPKEY = "YOUR_APP_KEY";
    }

    /**
     * Meaningful only after at least one request has reached standIn.
     */
    private Headers lastRequest() {
        return standIn.baseRequests.get(standIn.baseRequests.size() - 1);
    }

    @Test
    public void getAndPostSendTheFieldsAndParseTheResult() {
        Answer<ZiXunTopData.DataBeanX> got = new Answer<>();
        // The result inside the answer envelope is parsed as the class passed last, here
        // ZiXunTopData.DataBeanX.
        new News(screen).get(screen, "/toutiao/index", new GetNewsReq("tiyu"), got, ZiXunTopData.DataBeanX.class);
        await(got::done);
        assertEquals("0", got.success.getError_code());
        assertEquals(2, got.success.getResult().getData().size());
        assertEquals("tiyu新闻1", got.success.getResult().getData().get(0).getTitle());
        // Each request carries fixed platform and version headers; with no stored token, the token
        // header is absent.
        assertEquals("Android", lastRequest().getFirst("platform"));
        assertEquals("XIAOMI MIUI9.0", lastRequest().getFirst("platform-v"));
        assertEquals("1.0.0", lastRequest().getFirst("version-name"));
        assertNull(lastRequest().getFirst("token"));

        Answer<ZiXunTopData.DataBeanX> posted = new Answer<>();
        new News(screen).post(screen, "/toutiao/index", new GetNewsReq("top"), posted, ZiXunTopData.DataBeanX.class);
        await(posted::done);
        assertEquals("top新闻2", posted.success.getResult().getData().get(1).getTitle());
    }

    @Test
    public void otherCodesAndUnparsableResultsFail() {
        // With an empty key the reply carries code 10001, which reaches onReqFailed rather than
        // success.
        GetNewsReq.APPKEY = "";
        Answer<ZiXunTopData.DataBeanX> noKey = new Answer<>();
        new News(screen).get(screen, "/toutiao/index", new GetNewsReq("top"), noKey, ZiXunTopData.DataBeanX.class);
        await(noKey::done);
        assertEquals("10001", noKey.failure.getError_code());

        GetNewsReq.APPKEY = "YOUR_APP_KEY";
        Answer<String> wrongShape = new Answer<>();
        // Asking for String where the result is an object fails to parse; the module reports that
        // as 666, the same code used below for an upload with no file.
        new News(screen).post(screen, "/toutiao/index", new GetNewsReq("top"), wrongShape, String.class);
        await(wrongShape::done);
        assertEquals("666", wrongShape.failure.getError_code());
    }

    @Test
    public void anExpiredTokenSendsTheUserToLogin() {
        // Stores the token the way PreferencesUtil reads it, under NAME and KEY_TOKEN.
        screen.getSharedPreferences(PreferencesUtil.NAME, 0).edit().putString(PreferencesUtil.KEY_TOKEN, "old").commit();
        Answer<ZiXunTopData.DataBeanX> answer = new Answer<>();
        new News(screen).get(screen, "/toutiao/index", new GetNewsReq("top"), answer, ZiXunTopData.DataBeanX.class);
        await(answer::done);
        assertEquals("old", lastRequest().getFirst("token"));
        // A 202 reply fails the call, opens LoginActivity as a new, cleared task, removes the
        // stored token and shows the re-login toast.
        assertEquals("202", answer.failure.getError_code());
        Intent login = startedIntent(screen);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
        assertEquals("", PreferencesUtil.getUserToken(screen));
        assertEquals(screen.getString(R.string.token_error_again_login), toast());
    }

    @Test
    public void aTokenGoneBeforeTheAnswerFailsWithoutLogin() {
        screen.getSharedPreferences(PreferencesUtil.NAME, 0).edit().putString(PreferencesUtil.KEY_TOKEN, "old").commit();
        Answer<ZiXunTopData.DataBeanX> answer = new Answer<>();
        new News(screen).get(screen, "/toutiao/index", new GetNewsReq("top"), answer, ZiXunTopData.DataBeanX.class);
        // Logging out after the request is sent but before its answer arrives: the 202 still fails
        // the call, but no login screen opens, since no token is left to expire.
        PreferencesUtil.logout(screen);
        await(answer::done);
        assertEquals("202", answer.failure.getError_code());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void uploadSendsTheFileOrFailsWithoutOne() throws Exception {
        int before = standIn.baseRequests.size();
        Answer<HashMap> none = new Answer<>();
        // With a null file the call fails at once with the reason no files, before any request is
        // made, so the count of baseRequests is unchanged and no await is needed.
        new News(screen).fileUpload(screen, "/upload", new UploadHeadReq(null, "head"), none, HashMap.class);
        assertEquals("666", none.failure.getError_code());
        assertEquals("no files", none.failure.getReason());
        assertEquals(before, standIn.baseRequests.size());

        File photo = File.createTempFile("head", ".png");
        // Twelve bytes are written, the size the reply reports back below.
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n', 0, (byte) 0xff, (byte) 0xd8, 0});
        Answer<HashMap> sent = new Answer<>();
        new News(screen).fileUpload(screen, "/upload", new UploadHeadReq(photo, "head"), sent, HashMap.class);
        await(sent::done);
        // The reply echoes the uploaded file's name and size; Gson reads a number into a HashMap
        // as a Double, hence 12.0.
        assertEquals(photo.getName(), sent.success.getResult().get("name"));
        assertEquals(12.0, sent.success.getResult().get("size"));
        assertTrue(lastRequest().getFirst("Content-Type").startsWith("multipart/form-data"));
    }
}
