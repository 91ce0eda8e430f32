// Part of the replacement of the app's two backend servers (see StubServer): notifications, message centre, medals, version check and shares.
package sszstub;

import static sszstub.StubServer.m;
import static sszstub.StubServer.now;
import static sszstub.StubServer.ok;
import static sszstub.StubServer.paged;
import static sszstub.StubServer.reversed;
import static sszstub.StubServer.tf;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import sszstub.Store.Msg;
import sszstub.Store.News;
import sszstub.Store.User;

/** Notifications (comments, replies, praise, follows), message centre, unread counts, medals, version check, shares. */
class Messages {
	static void register(StubServer s) {
		s.on("/getUserNews.htm", r -> {
			Map<Integer, List<News>> byPost = new LinkedHashMap<Integer, List<News>>();
			for (News n : reversed(unread(r.db, r.me())))
				byPost.computeIfAbsent(n.releaseId, k -> new ArrayList<News>()).add(n);
			List<Object> l = new ArrayList<Object>();
			for (List<News> group : byPost.values()) {
				Store.Post p = r.db.posts.get(group.get(0).releaseId);
				int[] c = new int[7];
				for (News n : group)
					c[n.kind + (n.gone ? 3 : 0)]++;
				l.add(m("newsId", String.valueOf(group.get(0).id), "releaseId", String.valueOf(p.id), "content",
						p.content.isEmpty() ? "[图片]" : p.content, "time", Store.ago(group.get(0).created), "isdelete",
						p.deleted ? "1" : "0", "commentNum", c[1], "replyNum", c[2], "pariseNum", c[3], "delCommentNum", c[4],
						"delReplyNum", c[5], "delPariseNum", c[6]));
			}
			return l;
		});
		s.on("/getUserNewsDetail.htm", r -> {
			for (News n : unread(r.db, r.me()))
				n.read |= n.releaseId == r.i("releaseId", -1);
			return Community.detail(r, Community.found(r));
		});
		s.on("/userNewsNums.htm", Messages::counts);
		s.on("/getMessCenterNum.htm", Messages::counts);
		s.on("/userMessageList.htm", r -> {
			List<Object> l = new ArrayList<Object>();
			for (Msg x : mine(r, null)) {
				l.add(m("id", String.valueOf(x.id), "type", x.type, "title", x.title, "intro", x.intro, "content", x.content,
						"bannerImg", "1".equals(x.type) ? r.host() + "/img/banner/msg" + x.id + ".png" : "", "activityInfoUrl",
						r.url(x.link), "createTime", x.time));
				r.me().messSeen = Math.max(r.me().messSeen, x.id);
			}
			return paged(l, r);
		});
		s.on("/userActivityList.htm", r -> {
			List<Object> l = new ArrayList<Object>();
			for (Msg x : mine(r, "1"))
				l.add(m("id", String.valueOf(x.id), "title", x.title, "intro", x.intro, "bannerImg",
						r.host() + "/img/banner/msg" + x.id + ".png", "createTime", Store.fmt(x.time, "yyyy-MM-dd HH:mm"),
						"activityInfoUrl", r.url(x.link)));
			return paged(l, r);
		});
		s.on("/userSysMessList.htm", r -> {
			List<Object> l = new ArrayList<Object>();
			for (Msg x : mine(r, "2"))
				l.add(m("id", String.valueOf(x.id), "title", x.title, "content", x.content, "createTime",
						Store.fmt(x.time, "yyyy-MM-dd HH:mm")));
			return paged(l, r);
		});
		s.on("/sysNewsRecords.htm", r -> {
			List<Object> l = new ArrayList<Object>();
			for (Msg x : mine(r, "2"))
				l.add(m("title", x.title, "content", x.content, "createtime", Store.fmt(x.time, "yyyy-MM-dd HH:mm"), "images", ""));
			return paged(l, r);
		});
		s.on("/app/userMedalList.htm", r -> {
			List<Object> save = new ArrayList<Object>(), community = new ArrayList<Object>();
			for (Map<String, Object> x : medals(r, r.me()))
				("1".equals(x.get("medalType")) ? save : community).add(x);
			r.me().medalsSeen = medalCount(r, r.me());
			List<Object> vip = new ArrayList<Object>();
			if (isVip(r.db, r.me()))
				vip.add(m("medalType", "3"));
			return m("saveMoneyMedalList", save, "communityMedalList", community, "vipMedalTypeList", vip);
		});
		s.on("/getVersionInfo.htm", r -> {
			// ssz.minVersion: the oldest version still allowed; an older app must update.
			int newest = Integer.getInteger("ssz.newestVersion", 1), mine = r.i("versionCode", 0);
			return m("needupdate", newest > mine, "isForceUpdate", mine < Integer.getInteger("ssz.minVersion", 0), "downUrl", r.host() + "/download/ssz.apk",
					"versionCode", String.valueOf(newest), "version", "1.0." + newest, "description",
					newest > mine ? "发现新版本" + newest + "，请更新" : "已是最新版本");
		});
		s.on("/setAliasResult.htm", r -> {
			User u = r.meOrNull();
			if (u != null)
				u.alias = r.s("returnCode");
			return ok();
		});
		s.on("/app/weiXinShareTemplate.htm", r -> Deposits.share(r, "邀请你一起来攒钱",
				"我在攒钱，注册时填写我的邀请码" + r.me().code + "，一起攒钱吧！"));
		s.on("/app/vipShareData.htm", r -> {
			String title = "邀你成为VIP攒客", content = "注册并填写邀请码" + r.me().code + "，和我一起攒钱";
			return m("toFriend", Deposits.share(r, title, content), "toCicle", Deposits.share(r, title + "：" + content, content));
		});
	}

	/** A notification for `to` about post `releaseId` (none for one's own actions). */
	static void news(Store db, int to, int from, int releaseId, int commentId, int kind) {
		if (to == from)
			return;
		News n = new News();
		n.id = db.next();
		n.toUser = to;
		n.fromUser = from;
		n.releaseId = releaseId;
		n.commentId = commentId;
		n.kind = kind;
		n.created = now();
		db.news.add(n);
	}

	static List<News> unread(Store db, User u) {
		List<News> l = new ArrayList<News>();
		for (News n : db.news)
			if (n.toUser == u.id && !n.read)
				l.add(n);
		return l;
	}

	/** The caller's message-centre items of a type (null = all), newest first. */
	static List<Msg> mine(Req r, String type) {
		List<Msg> l = new ArrayList<Msg>();
		for (Msg x : reversed(r.db.msgs))
			if (x.userId == r.me().id && (type == null || type.equals(x.type)))
				l.add(x);
		return l;
	}

	static Object counts(Req r) {
		User u = r.me();
		int posts = 0, mess = 0, medals = medalCount(r, u);
		for (Store.Post p : Community.live(r.db))
			posts += u.following.contains(p.userId) && p.created > u.feedSeen ? 1 : 0;
		for (Msg x : mine(r, null))
			mess += x.id > u.messSeen ? 1 : 0;
		return m("newsnum", unread(r.db, u).size(), "newAttentionMeNum", u.newFollowers.size(), "newReleaseNum", posts,
				"medalNum", medals, "newMedalNum", Math.max(0, medals - u.medalsSeen), "messCenterNum", mess);
	}

	static BigDecimal saved(Store db, User u) {
		BigDecimal s = BigDecimal.ZERO;
		for (Store.Fund f : db.funds)
			if (f.userId == u.id && "1".equals(f.typeNo))
				s = s.add(f.amount);
		return s;
	}

	static boolean isVip(Store db, User u) {
		return saved(db, u).compareTo(new BigDecimal(10000)) >= 0;
	}

	static int medalCount(Req r, User u) {
		int n = 0;
		for (Map<String, Object> x : medals(r, u))
			n += "T".equals(x.get("isGet")) ? 1 : 0;
		return n;
	}

	/** The medal catalogue with what this user has earned. */
	static List<Map<String, Object>> medals(Req r, User u) {
		BigDecimal saved = saved(r.db, u);
		int weeks = 0, comments = 0;
		for (Store.Goal g : Goals.mine(r.db, u.id))
			if ("006".equals(g.type))
				weeks = Math.max(weeks, Goals.doneWeeks(r.db, g).size());
		for (Store.Comment c : r.db.comments)
			comments += c.userId == u.id && !c.deleted ? 1 : 0;
		Object[][] all = { { "1001", "初次攒钱", "1", saved.signum() > 0, "完成第一笔存款" },
				{ "1002", "攒钱达人", "1", saved.compareTo(new BigDecimal(1000)) >= 0, "累计存入1000元" },
				{ "1003", "万元攒客", "1", saved.compareTo(new BigDecimal(10000)) >= 0, "累计存入10000元" },
				{ "1004", "52周挑战者", "1", weeks >= 10, "52周挑战完成10周" },
				{ "1005", "天天攒", "1", Plans.streak(r.db, u) >= 7, "连续7天存款" },
				{ "2001", "初次发布", "2", !Community.postsOf(r.db, u.id).isEmpty(), "发布第一条动态" },
				{ "2002", "人气攒客", "2", Community.praisesOf(r.db, u.id) >= 10, "动态累计获赞10个" },
				{ "2003", "攒友满堂", "2", r.db.followers(u.id).size() >= 10, "被10位攒友关注" },
				{ "2004", "热心攒友", "2", comments >= 10, "发表10条评论" } };
		List<Map<String, Object>> l = new ArrayList<Map<String, Object>>();
		for (Object[] x : all) {
			boolean got = (Boolean) x[3];
			l.add(m("id", x[0], "medalName", x[1], "medalType", x[2], "medalImg",
					r.host() + "/img/medal/" + x[0] + (got ? "" : "-g") + ".png", "isGet", tf(got), "showMessOfDark", x[4] + "可获得",
					"medalTitle", "我获得了「" + x[1] + "」勋章", "medalDescription", x[4], "headImg", r.url(u.headimg), "nickName",
					u.userName, "codeImg", r.host() + "/img/qr.png", "appDownUrl", r.host() + "/download/ssz.apk"));
		}
		return l;
	}
}
