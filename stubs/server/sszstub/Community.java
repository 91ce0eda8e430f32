// Part of the replacement of the app's two backend servers (see StubServer): the community server's posts, comments, praise and follows.
package sszstub;

import static sszstub.StubServer.fail;
import static sszstub.StubServer.m;
import static sszstub.StubServer.now;
import static sszstub.StubServer.ok;
import static sszstub.StubServer.page;
import static sszstub.StubServer.paged;
import static sszstub.StubServer.reversed;
import static sszstub.StubServer.tf;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import sszstub.Store.Comment;
import sszstub.Store.Post;
import sszstub.Store.User;

/** The community: posts ("releases") with images and topics, comments, praise, follows, profiles, reports. */
class Community {
	static final Pattern TOPIC = Pattern.compile("#([^\\#|.]+)#");

	static void register(StubServer s) {
		s.on("/createRelease.htm", Community::create);
		s.on("/uploadfile.htm", r -> {
			Post p = found(r);
			if (r.has("userId") || r.has("token")) {
				if (r.me().id != p.userId)
					throw fail("1003", "只能给自己的动态上传图片");
			}
			int index = r.i("index", p.images.size() + 1);
			String path = Pages.store(r, "/img/r" + p.id + "-" + index + "_d.jpg");
			int w = 0, h = 0;
			try {
				BufferedImage img = ImageIO.read(new ByteArrayInputStream(r.db.files.get(path)));
				if (img != null) {
					w = img.getWidth();
					h = img.getHeight();
				}
			} catch (java.io.IOException ignored) {
			}
			p.images.put(index, path + "," + w + "," + h);
			if (!"3".equals(p.type))
				p.type = "2";
			return post(r, p, r.meOrNull());
		});
		s.on("/getReleaseDetail.htm", r -> detail(r, found(r)));
		s.on("/deleteRelease.htm", r -> {
			Post p = found(r);
			if (p.userId != r.me().id)
				throw fail("1003", "只能删除自己的动态");
			p.deleted = true;
			return ok();
		});
		s.on("/releaseRecords.htm", r -> feed(r, live(r.db)));
		s.on("/zanzuSquare.htm", r -> {
			User me = r.me();
			List<Object> select = new ArrayList<Object>();
			if (r.i("num", 1) == 1)
				for (Post p : ranked(r.db))
					if (!p.praisers.isEmpty() && select.size() < 3)
						select.add(post(r, p, me));
			List<Post> all = live(r.db);
			return m("total_number", all.size(), "selectReleaseList", select, "newReleaseList", views(r, page(all, r)));
		});
		s.on("/praiseRankings.htm", r -> feed(r, ranked(r.db)));
		s.on("/praiseRankList.htm", r -> {
			r.me();
			Post best = null;
			String yesterday = Store.date(now() - 86400).toString();
			for (Post p : ranked(r.db))
				if (best == null && Store.date(p.created).toString().equals(yesterday))
					best = p;
			Map<String, Object> v = feed(r, ranked(r.db));
			v.put("rewardDesc", "每日获赞最多的动态可获得攒客奖励");
			v.put("bannerImg", r.host() + "/img/banner/rank.png");
			v.put("yesterdayMostPraise", best == null ? null : post(r, best, r.me()));
			return v;
		});
		s.on("/myAttention.htm", r -> feed(r, followed(r, false)));
		s.on("/zanyouReleaseList.htm", r -> feed(r, followed(r, true)));
		s.on("/zanyouReleaseByTime.htm", r -> {
			long before = r.l("timestamp", Long.MAX_VALUE);
			List<Post> l = new ArrayList<Post>();
			for (Post p : followed(r, true))
				if (p.created < before && l.size() < r.i("recordNum", 20))
					l.add(p);
			if (!r.has("timestamp") || r.s("timestamp").isEmpty())
				r.me().feedSeen = now();
			return m("total_number", l.size(), "list", views(r, l), "newsnum", Messages.unread(r.db, r.me()).size());
		});
		s.on("/myReleases.htm", r -> feed(r, reversed(postsOf(r.db, r.me().id))));
		s.on("/userReleaseList.htm", r -> feed(r, reversed(postsOf(r.db, r.i("targetUserId", -1)))));
		s.on("/getReleasesByTopic.htm", r -> {
			String name = r.s("topicName").replace("#", "");
			List<Post> l = withTopic(r.db, name);
			Map<String, Object> v = feed(r, l);
			v.put("topicGuideDesc", "参与话题#" + name + "#，已有" + l.size() + "条动态");
			v.put("topicBannerImg", r.host() + "/img/banner/topic" + r.db.topics.getOrDefault(name, 0) + ".png");
			return v;
		});
		s.on("/referTopicList.htm", r -> {
			r.me();
			List<Object> refer = new ArrayList<Object>(), search = new ArrayList<Object>();
			for (String t : hotTopics(r.db))
				if (refer.size() < 10)
					refer.add(m("topicId", String.valueOf(r.db.topics.get(t)), "topicName", t));
			for (Map.Entry<String, Integer> e : r.db.topics.entrySet())
				search.add(m("topicId", String.valueOf(e.getValue()), "topicName", e.getKey()));
			return m("referList", refer, "searchList", search);
		});
		s.on("/seekIndex.htm", r -> {
			r.me();
			List<Object> l = new ArrayList<Object>();
			for (String t : hotTopics(r.db))
				if (l.size() < 8)
					l.add(m("topicId", String.valueOf(r.db.topics.get(t)), "topicName", t, "isHot",
							tf(l.size() < 3 && withTopic(r.db, t).size() >= 2)));
			// The two article rows open H5 pages of this server.
			List<Object> articles = new ArrayList<Object>();
			articles.add(m("name", "常见问题", "description", "存款、摇一摇和红包的常见问题", "imgUrl", r.host() + "/img/banner/article1.png",
					"goUrl", r.pageUrl("/app/getQuestion.htm")));
			articles.add(m("name", "收益说明", "description", "不同期限的年化收益率", "imgUrl", r.host() + "/img/banner/article2.png",
					"goUrl", r.pageUrl("/app/incomeDetail.htm")));
			return m("referTopicList", l, "articleList", articles);
		});
		s.on("/toCreateRelease.htm", r -> m("goAndSaveGoalNum", Goals.shareable(r.db, r.me().id)));
		s.on("/createComment.htm", Community::comment);
		s.on("/delComment.htm", r -> {
			Comment c = null;
			for (Comment x : r.db.comments)
				if (x.id == r.i("commentId", -1) && !x.deleted)
					c = x;
			if (c == null)
				throw fail("2005", "评论不存在");
			if (c.userId != r.me().id)
				throw fail("1003", "只能删除自己的评论");
			c.deleted = true;
			for (Store.News n : r.db.news)
				n.gone |= n.commentId == c.id;
			return ok();
		});
		s.on("/commentRecords.htm", r -> {
			r.me();
			return paged(commentViews(r, found(r)), r);
		});
		s.on("/recallPraise.htm", r -> {
			User me = r.me();
			Post p = found(r);
			boolean liked = !p.praisers.remove(me.id);
			if (liked) {
				p.praisers.add(me.id);
				Messages.news(r.db, p.userId, me.id, p.id, 0, 3);
			} else
				for (Store.News n : r.db.news)
					n.gone |= n.kind == 3 && n.fromUser == me.id && n.releaseId == p.id;
			return m("flag", "T", "liked", liked ? "Y" : "N", "parise", p.praisers.size());
		});
		s.on("/praiseRecords.htm", r -> {
			User me = r.me();
			Post p = found(r);
			List<Object> l = new ArrayList<Object>();
			for (int id : reversed(new ArrayList<Integer>(p.praisers)))
				l.add(Accounts.row(r, r.db.users.get(id), me));
			return m("sizeNum", l.size(), "comPraiseList", page(l, r));
		});
		s.on("/recallAttention.htm", r -> {
			User me = r.me(), to = r.db.users.get(r.i("attUserId", -1));
			if (to == null)
				throw fail("2005", "用户不存在");
			if (to == me)
				throw fail("1003", "不能关注自己");
			boolean follow = !me.following.remove(to.id);
			if (follow) {
				me.following.add(to.id);
				to.newFollowers.add(me.id);
			} else
				to.newFollowers.remove(me.id);
			return m("flag", "T", "isAttention", tf(follow));
		});
		s.on("/meAttention.htm", r -> people(r, r.me().following, false));
		s.on("/attentionMe.htm", r -> {
			Object v = people(r, r.db.followers(r.me().id), true);
			r.me().newFollowers.clear();
			return v;
		});
		s.on("/scanPersonalInfoByMe.htm", r -> {
			List<Object> l = new ArrayList<Object>();
			for (int id : reversed(new ArrayList<Integer>(r.me().following)))
				l.add(Accounts.row(r, r.db.users.get(id), r.me()));
			return m("sizeNum", l.size(), "comAttentionList", page(l, r));
		});
		s.on("/referUserList.htm", r -> {
			User me = r.me();
			List<User> l = new ArrayList<User>();
			for (User u : r.db.users.values())
				if (u != me && !me.following.contains(u.id))
					l.add(u);
			l.sort(Comparator.comparingInt((User u) -> -postsOf(r.db, u.id).size()));
			List<Object> rows = new ArrayList<Object>();
			for (User u : l.subList(0, Math.min(20, l.size())))
				rows.add(Accounts.row(r, u, me));
			return m("list", rows);
		});
		s.on("/userHomePage.htm", r -> {
			User me = r.me(), u = r.db.users.get(r.i("targetUserId", -1));
			if (u == null)
				throw fail("2005", "用户不存在");
			if (u != me) {
				u.visitors.remove((Integer) me.id);
				u.visitors.add(0, me.id);
			}
			return m("userId", String.valueOf(u.id), "userName", u.userName, "headimgurl", r.url(u.headimg), "sex", u.sex, "age",
					u.age, "industry", u.industry, "signatue", u.signatue, "medalNum", String.valueOf(Messages.medalCount(r, u)),
					"praiseNum", String.valueOf(praisesOf(r.db, u.id)), "attentionNum",
					String.valueOf(r.db.followers(u.id).size()), "isAttention", tf(me.following.contains(u.id)), "isOfficial",
					tf(u.official));
		});
		s.on("/comPersonalInfo.htm", r -> {
			User me = r.me();
			List<Object> guests = new ArrayList<Object>();
			for (int id : me.visitors)
				guests.add(Accounts.row(r, r.db.users.get(id), me));
			return m("personalUserInfo", Accounts.user(r, me), "guestList", page(guests, r), "guestNum", guests.size(),
					"releaseNum", postsOf(r.db, me.id).size(), "pariseNum", r.db.followers(me.id).size(), "repariseNum",
					me.following.size());
		});
		s.on("/report.htm", r -> {
			if (r.s("typeId").isEmpty() && r.s("text").isEmpty())
				throw fail("1001", "请选择或输入举报原因");
			r.db.reports.add(m("userId", r.me().id, "releaseId", r.s("releaseId"), "commentId", r.s("commentId"), "typeId",
					r.s("typeId"), "text", r.s("text"), "time", now()));
			return ok();
		});
	}

	static Object create(Req r) {
		User me = r.me();
		if (me.forbidden)
			throw fail("9997", "您已被禁言");
		Post p = new Post();
		p.content = r.s("content");
		if (p.content.isEmpty() && r.i("imageCount", 0) <= 0 && r.s("goalId").isEmpty())
			throw fail("1001", "发布内容不能为空");
		p.id = r.db.next();
		p.userId = me.id;
		p.created = now();
		p.type = r.i("imageCount", 0) > 0 ? "2" : "1";
		if (!r.s("goalId").isEmpty()) {
			Store.Goal g = Goals.goal(r);
			Map<String, Object> v = Goals.view(r, g);
			p.type = "3";
			p.goalId = g.id;
			p.goalName = g.name;
			p.goalImg = g.img.isEmpty() ? "/img/type/" + g.type + ".png" : g.img;
			p.goalMess = r.s("goalMess").isEmpty() ? "已攒下" + v.get("realMoney") + "元，完成" + v.get("percent") + "%" : r.s("goalMess");
		}
		Matcher t = TOPIC.matcher(p.content);
		while (t.find())
			if (t.group(1).length() <= 50 && !r.db.topics.containsKey(t.group(1)))
				r.db.topics.put(t.group(1), r.db.next());
		r.db.posts.put(p.id, p);
		return post(r, p, me);
	}

	static Object comment(Req r) {
		User me = r.me();
		if (me.forbidden)
			throw fail("9997", "您已被禁言");
		Post p = found(r);
		if (r.s("content").isEmpty())
			throw fail("1001", "评论内容不能为空");
		Comment c = new Comment();
		c.id = r.db.next();
		c.releaseId = p.id;
		c.userId = me.id;
		c.reUserId = r.db.users.containsKey(r.i("reUserId", 0)) ? r.i("reUserId", 0) : 0;
		c.text = r.s("content");
		c.created = now();
		r.db.comments.add(c);
		if (c.reUserId != 0)
			Messages.news(r.db, c.reUserId, me.id, p.id, c.id, 2);
		if (c.reUserId != p.userId)
			Messages.news(r.db, p.userId, me.id, p.id, c.id, 1);
		return comment(r, c);
	}

	// ---- lookups ----

	/** The post named by releaseId: 8002 when unknown, 8016 when deleted. */
	static Post found(Req r) {
		Post p = r.db.posts.get(r.i("releaseId", -1));
		if (p == null)
			throw fail("8002", "该动态不存在");
		if (p.deleted)
			throw fail("8016", "该动态已被删除");
		return p;
	}

	static List<Post> live(Store db) {
		List<Post> l = new ArrayList<Post>();
		for (Post p : db.posts.values())
			if (!p.deleted)
				l.add(0, p);
		return l;
	}

	static List<Post> postsOf(Store db, int userId) {
		List<Post> l = new ArrayList<Post>();
		for (Post p : db.posts.values())
			if (!p.deleted && p.userId == userId)
				l.add(p);
		return l;
	}

	static int praisesOf(Store db, int userId) {
		int n = 0;
		for (Post p : postsOf(db, userId))
			n += p.praisers.size();
		return n;
	}

	/** Most praised first, newer first among equals. */
	static List<Post> ranked(Store db) {
		List<Post> l = live(db);
		l.sort(Comparator.comparingInt((Post p) -> -p.praisers.size()));
		return l;
	}

	/** Posts of the users I follow (and mine when withMine), newest first. */
	static List<Post> followed(Req r, boolean withMine) {
		User me = r.me();
		List<Post> l = new ArrayList<Post>();
		for (Post p : live(r.db))
			if (me.following.contains(p.userId) || withMine && p.userId == me.id)
				l.add(p);
		return l;
	}

	static List<Post> withTopic(Store db, String name) {
		List<Post> l = new ArrayList<Post>();
		for (Post p : live(db))
			if (p.content.contains("#" + name + "#"))
				l.add(p);
		return l;
	}

	/** Topic names by number of posts marking them, most used first. */
	static List<String> hotTopics(Store db) {
		Map<String, Integer> n = new LinkedHashMap<String, Integer>();
		for (String t : db.topics.keySet())
			n.put(t, withTopic(db, t).size());
		List<String> l = new ArrayList<String>(n.keySet());
		l.sort(Comparator.comparingInt((String t) -> -n.get(t)));
		return l;
	}

	// ---- views ----

	static Map<String, Object> feed(Req r, List<Post> all) {
		Map<String, Object> v = m("total_number", all.size(), "list", views(r, page(all, r)));
		v.put("newsnum", Messages.unread(r.db, r.me()).size());
		return v;
	}

	static List<Object> views(Req r, List<Post> l) {
		List<Object> out = new ArrayList<Object>();
		for (Post p : l)
			out.add(post(r, p, r.me()));
		return out;
	}

	/** DynamicBaseInfo as seen by `me`. */
	static Map<String, Object> post(Req r, Post p, User me) {
		User u = r.db.users.get(p.userId);
		List<Object> images = new ArrayList<Object>();
		for (String img : p.images.values()) {
			String[] a = img.split(",");
			images.add(m("url", r.url(a[0]), "width", Integer.parseInt(a[1]), "height", Integer.parseInt(a[2])));
		}
		List<Object> comments = commentViews(r, p);
		int rank = ranked(r.db).indexOf(p) + 1;
		return m("releaseId", String.valueOf(p.id), "userId", String.valueOf(u.id), "userName", u.userName, "headimgurl",
				r.url(u.headimg), "isOfficial", tf(u.official), "content", p.content, "type", p.type, "images", images,
				"goalId", p.goalId, "goalImg", r.url(p.goalImg), "goalName", p.goalName, "goalMess", p.goalMess, "createTime",
				String.valueOf(p.created), "time", Store.ago(p.created), "date", Store.fmt(p.created, "yyyy-MM-dd"), "level",
				rank > 0 ? String.valueOf(rank) : "", "parise", p.praisers.size(), "liked",
				me != null && p.praisers.contains(me.id) ? "Y" : "N", "comms", comments.size(), "commentList",
				comments.subList(0, Math.min(2, comments.size())), "isdelete", p.deleted ? "1" : "0");
	}

	/** DynamicDetailInfo: the post, its first 20 comments and its praisers. */
	static Map<String, Object> detail(Req r, Post p) {
		User me = r.me();
		Map<String, Object> v = post(r, p, me);
		List<Object> comments = commentViews(r, p), praisers = new ArrayList<Object>();
		for (int id : reversed(new ArrayList<Integer>(p.praisers)))
			praisers.add(Accounts.row(r, r.db.users.get(id), me));
		v.put("comments", comments.subList(0, Math.min(20, comments.size())));
		v.put("parises", praisers);
		v.put("isdelete", p.deleted ? 1 : 0);
		return v;
	}

	static List<Object> commentViews(Req r, Post p) {
		List<Object> l = new ArrayList<Object>();
		for (Comment c : r.db.comments)
			if (c.releaseId == p.id && !c.deleted)
				l.add(comment(r, c));
		return l;
	}

	/** CommentBaseInfo. */
	static Map<String, Object> comment(Req r, Comment c) {
		User u = r.db.users.get(c.userId), re = r.db.users.get(c.reUserId);
		Map<String, Object> v = m("commentId", String.valueOf(c.id), "userId", String.valueOf(u.id), "userName", u.userName,
				"headimgurl", r.url(u.headimg), "isOfficial", tf(u.official), "comment", c.text, "createTime",
				String.valueOf(c.created), "time", Store.ago(c.created), "level", "");
		if (re != null) {
			v.put("recomment", m("reuserId", String.valueOf(re.id), "reuserName", re.userName, "headimgurl", r.url(re.headimg)));
			v.put("reuserId", String.valueOf(re.id));
			v.put("reuserName", re.userName);
		}
		return v;
	}

	/** DynamicAttentionBean data: user rows with follow flags both ways. */
	static Object people(Req r, java.util.Collection<Integer> ids, boolean followersOfMe) {
		User me = r.me();
		List<Object> l = new ArrayList<Object>();
		for (int id : reversed(new ArrayList<Integer>(ids))) {
			User u = r.db.users.get(id);
			Map<String, Object> v = Accounts.row(r, u, me);
			v.put("isNew", tf(followersOfMe && me.newFollowers.contains(id)));
			v.put("byAttention", tf(u.following.contains(me.id)));
			l.add(v);
		}
		return paged(l, r);
	}
}
