/*
 * Checks the engine layer against the shared test server. A reply reaches the caller's Handler as
 * its parsed model, and a failure reply keeps only its code and message. A stopped server gives
 * null instead of an exception. Calls that need a session succeed only after loginAs.
 */
package com.b2b.zngkdt.framework.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.b2b.zngkdt.AppTest;
import com.b2b.zngkdt.framework.commentdata.constact;
import com.b2b.zngkdt.framework.engine.impl.BaseAppEngineImpl;
import com.b2b.zngkdt.framework.netmanager.impl.NetManagerEngineImpl;
import com.b2b.zngkdt.framework.tools.factory.ApiFactory;
import com.b2b.zngkdt.framework.tools.http.HttpClientUtil;
import com.b2b.zngkdt.mvp.login.model.loginJson;
import com.b2b.zngkdt.mvp.main.fragment.model.queryClassJson;
import com.b2b.zngkdt.mvp.main.fragment.model.searchOrderCountJson;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The network layer: replies mapped onto models, failures onto their code and message. */
public class EngineTest extends AppTest {

	@Test
	public void replyReachesTheCallersHandlerAsItsModel() {
		loginAs(PERSON);
		final List<Message> got = new ArrayList<Message>();
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				// The copy is needed because the looper recycles the delivered Message once
				// handleMessage returns, which would clear what and obj before the assertions read
				// them.
				got.add(Message.obtain(msg));
			}
		};
		// The shop type comes from the login reply that loginAs stored in constact.mloginJson, so
		// this call must follow the login.
		NetManagerEngineImpl.getInstance().queryClass(constact.mloginJson.getData().getShopType(), handler);
		// The reply is posted to the main looper later, so waitFor polls until the handler has
		// recorded one message.
		waitFor("the class list", () -> !got.isEmpty());
		assertEquals(25, got.get(0).what);
		queryClassJson json = (queryClassJson) got.get(0).obj;
		assertEquals(constact.code.is200, json.getCode());
		assertFalse(json.getData().getArray().isEmpty());
		assertFalse(json.getData().getArray().get(0).getClassName().isEmpty());
	}

	@Test
	public void failureRepliesKeepCodeAndMessageOnly() {
		BaseAppEngineImpl engine = new BaseAppEngineImpl();
		// vcode runs before loginTwo; the picture code passed to loginTwo is read back from the
		// server afterwards.
		engine.vcode("");
		loginJson wrong = engine.loginTwo(PERSON, "wrong1", server.pictureCode(""), "");
		assertEquals(constact.code.is1001, wrong.getCode());
		assertNotNull(wrong.getMessage());
		assertNull(wrong.getData());

		// a call that needs a session, without one
		searchOrderCountJson counts = engine.searchOrderCount("10001");
		assertEquals(constact.code.is601, counts.getCode());

		// with the session the same call succeeds
		loginAs(PERSON);
		// The same engine instance, built before the login, now succeeds, so the session is looked
		// up per call rather than fixed when the engine was created.
		counts = engine.searchOrderCount(constact.mloginJson.getData().getUserID());
		assertEquals(constact.code.is200, counts.getCode());
	}

	@Test
	public void noServerGivesNullNotAnException() {
		server.stop();
		// With nothing answering, both the raw HTTP helper and the engine method built on it
		// return null.
		assertNull(new HttpClientUtil().sendPost(ApiFactory.getAPI("base", "queryClass"), new java.util.HashMap<String, String>()));
		assertNull(new BaseAppEngineImpl().queryClass("1"));
	}
}
