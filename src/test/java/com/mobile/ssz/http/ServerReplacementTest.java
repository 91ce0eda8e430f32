package com.mobile.ssz.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.Gson;
import com.mobile.ssz.App;
import com.mobile.ssz.AppTest;
import com.mobile.ssz.model.BaseInfo;
import com.mobile.ssz.model.GoalBaseInfo;
import com.mobile.ssz.model.GoalInfoData;
import com.mobile.ssz.model.GoalListInfoData;
import com.mobile.ssz.model.MsgCountInfo;
import com.mobile.ssz.model.MsgListData;
import com.mobile.ssz.model.Request;
import com.mobile.ssz.model.UserInfoData;
import com.mobile.ssz.ui.util.PageUtils;
import com.mobile.ssz.utils.ConfigTools;
import com.zhy.http.okhttp.OkHttpUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;

/** The server replacement, reached through the app's own http code (LogicTask and OkHttpUtils). */
public class ServerReplacementTest extends AppTest {

	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	/** Posts through LogicTask/HttpUtils, which adds the stored userId and token, and waits for the parsed reply. */
	private <T> T post(String path, final Class<T> type, Object... keyValues) {
		final Object[] reply = new Object[1];
		final boolean[] done = new boolean[1];
		Map<String, Object> params = new HashMap<String, Object>();
		for (int i = 0; i < keyValues.length; i += 2) {
			params.put((String) keyValues[i], keyValues[i + 1]);
		}
		LogicCallback<T> callback = new LogicCallback<T>() {
			@Override
			public void onComplete(T result) {
				reply[0] = result;
				done[0] = true;
			}

			@Override
			public Class<T> getGenericType(int i) {
				return type;
			}
		};
		new LogicTask(callback, activity, false).execute(new Request(App.baseUrl + path, params, false));
		waitFor(() -> done[0]);
		return type.cast(reply[0]);
	}

	/** Posts OkUtils.getMap() plus the pairs through OkHttpUtils and BaseHttpResponse. */
	private <T> T okPost(String path, Class<T> type, String... keyValues) {
		final Object[] reply = new Object[1];
		Map<String, String> map = OkUtils.getMap();
		for (int i = 0; i < keyValues.length; i += 2) {
			map.put(keyValues[i], keyValues[i + 1]);
		}
		OkHttpUtils.postString().url(App.baseSszUrl + path).mediaType(MediaType.parse("application/json; charset=utf-8"))
				.content(new Gson().toJson(map)).build().execute(new BaseHttpResponse<T>(activity, type) {
					@Override
					public void onResponse(T result) {
						super.onResponse(result);
						reply[0] = result;
					}
				});
		waitFor(() -> reply[0] != null);
		return type.cast(reply[0]);
	}

	private UserInfoData logIn(String phone) {
		UserInfoData user = post("/app/login.htm", UserInfoData.class, "mobile", phone, "password", "abc123");
		PageUtils.loginSuccess(user.getData());
		return user;
	}

	@Test
	public void loginIssuesATokenThatOtherCallsCheck() {
		String phone = registerUser("abc123");
		assertEquals("0", post("/app/login.htm", BaseInfo.class, "mobile", phone, "password", "wrong1").getState());
		UserInfoData user = logIn(phone);
		assertEquals("1", user.getState());
		assertEquals("1", post("/app/getUserInfo.htm", BaseInfo.class).getState());
		ConfigTools.setConfigValue("token", user.getData().getToken() + "x");
		BaseInfo refused = post("/app/getUserInfo.htm", BaseInfo.class);
		assertEquals("4000", refused.getError().getCode());
	}

	@Test
	public void savedGoalIsListed() {
		logIn(registerUser("abc123"));
		GoalInfoData saved = okPost("/app/ssz/saveGoal.htm", GoalInfoData.class, "typeNo", "014", "goalName", "买相机",
				"goalAmount", "6000", "goalTime", new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 100L * 86400000)));
		assertEquals("1", saved.getState());
		GoalListInfoData list = post("/app/allGoalList.htm", GoalListInfoData.class);
		boolean found = false;
		for (GoalBaseInfo goal : list.getData().getList()) {
			found |= "买相机".equals(goal.getGoalName()) && goal.getId() == saved.getData().getId();
		}
		assertTrue(found);
	}

	@Test
	public void commentOnAPostReachesItsAuthorAndOnlyTheAuthorDeletesIt() throws Exception {
		String author = registerUser("abc123"), other = registerUser("abc123");
		logIn(author);
		JSONObject created = post("/createRelease.htm", JSONObject.class, "content", "今天攒了#攒钱#", "imageCount", 0);
		String releaseId = created.getJSONObject("data").getString("releaseId");
		logIn(other);
		assertEquals("1", post("/createComment.htm", BaseInfo.class, "releaseId", releaseId, "content", "加油").getState());
		assertEquals("1003", post("/deleteRelease.htm", BaseInfo.class, "releaseId", releaseId).getError().getCode());
		logIn(author);
		MsgListData news = post("/getUserNews.htm", MsgListData.class);
		assertEquals(releaseId, news.getData().get(0).getReleaseId());
		assertEquals(1, news.getData().get(0).getCommentNum());
		assertEquals(1, post("/userNewsNums.htm", MsgCountInfo.class).getData().getNewsnum());
	}
}
