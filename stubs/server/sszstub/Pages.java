// Part of the replacement of the app's two backend servers (see StubServer): its H5 pages, images and the APK.
package sszstub;

import static sszstub.StubServer.fail;
import static sszstub.StubServer.money;
import static sszstub.StubServer.now;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import sszstub.Store.Goal;
import sszstub.Store.User;

/** The H5 pages (plain HTML with their title and the stored data they are about), uploaded and drawn images, the APK. */
class Pages {
	private static final Map<String, byte[]> DRAWN = new HashMap<String, byte[]>();

	/** Page body from the caller (null when the page needs a login and there is none). */
	interface Body {
		String html(Req r, User u);
	}

	static void register(StubServer s) {
		page(s, "/app/accountRecord.htm", "资金记录", true, (r, u) -> {
			StringBuilder b = new StringBuilder();
			for (Store.Fund f : Deposits.funds(r.db, u))
				row(b, Store.fmt(f.time, "yyyy-MM-dd HH:mm"), f.title, ("4".equals(f.typeNo) ? "-" : "+") + money(f.amount));
			return table(b, "暂无资金记录");
		});
		page(s, "/app/orderRecords.htm", "存款记录", true, (r, u) -> {
			Goal g = r.db.goals.get(r.i("goalId", -1));
			if (g == null || g.userId != u.id)
				return "<p>没有找到该目标</p>";
			StringBuilder b = new StringBuilder();
			for (Store.Order o : StubServer.reversed(r.db.paidOrders(g)))
				row(b, Store.fmt(o.paidAt, "yyyy-MM-dd HH:mm"), "3".equals(o.type) ? "红包" : o.remark, money(o.amount) + "元");
			return "<p>" + esc(g.name) + "：已存" + money(Goals.real(r.db, g)) + "元</p>" + table(b, "暂无存款记录");
		});
		page(s, "/app/redRecords.htm", "我的红包", true, (r, u) -> {
			StringBuilder b = new StringBuilder();
			for (Store.Red x : StubServer.reversed(r.db.reds))
				if (x.userId == u.id && !"P".equals(x.state))
					row(b, "rate".equals(x.kind) ? "加息" + x.rate + "%" : money(x.amount) + "元", x.rule,
							"U".equals(x.state) ? "已使用" : x.end <= now() ? "已过期" : "有效期至" + Store.fmt(x.end, "yyyy-MM-dd"));
			return table(b, "暂无红包");
		});
		page(s, "/app/toShareHistory.htm", "分享记录", true, (r, u) -> {
			StringBuilder b = new StringBuilder();
			for (Store.Share x : StubServer.reversed(r.db.shares))
				if (x.userId == u.id)
					row(b, Store.fmt(x.time, "yyyy-MM-dd HH:mm"), x.title, x.content);
			return "<p>我的邀请码：" + u.code + "</p>" + table(b, "暂无分享记录");
		});
		Body agreement = (r, u) -> {
			Goal g = r.db.goals.get(r.i("goalId", -1));
			return "<p>用户：" + esc(u.realName.isEmpty() ? u.userName : u.realName) + "</p>"
					+ (g != null && g.userId == u.id ? "<p>目标：" + esc(g.name) + "，年化收益率" + Goals.rate(g) + "%，到期日"
							+ Store.fmt(g.end, "yyyy-MM-dd") + "</p>" : "");
		};
		page(s, "/app/agreement.htm", "投资咨询服务协议", true, agreement);
		page(s, "/app/fuyouJin.htm", "富友金账户协议", true, agreement);
		page(s, "/app/risk.htm", "风险提示书", true, agreement);
		page(s, "/app/bankLimitList.htm", "银行限额", false, (r, u) -> {
			StringBuilder b = new StringBuilder();
			for (String[] x : Accounts.BANKS)
				row(b, x[1], "单笔" + x[2] + "元", "单日" + x[3] + "元");
			return table(b, "");
		});
		page(s, "/app/incomeDetail.htm", "收益说明", false, (r, u) -> {
			StringBuilder b = new StringBuilder();
			for (long d : new long[] { 90, 180, 270, 369 })
				row(b, "期限" + d + "天以内", "基础年化" + Goals.rateFor(d) + "%", "");
			row(b, "新手计划", "年化12.0%", "限存" + Goals.NEWCOMER_AMOUNT + "元");
			return table(b, "");
		});
		page(s, "/app/getQuestion.htm", "常见问题", false,
				(r, u) -> "<p>每笔存款不少于20元（52周挑战按周固定金额）。</p><p>每天可摇一摇" + Deposits.SHAKES_A_DAY + "次。</p>");
		page(s, "/app/salaryLayer.htm", "攒工资计划", false, (r, u) -> "<p>每月固定存入计划金额，月月存满可获奖励。</p>");
		page(s, "/app/toSafeHome.htm", "安全保障", false, (r, u) -> "<p>资金存入绑定的本人银行卡账户名下。</p>");
		page(s, "/ssz/toSafeHome.htm", "安全保障", false, (r, u) -> "<p>资金存入绑定的本人银行卡账户名下。</p>");
		page(s, "/app/toStory.htm", "关于我们", false, (r, u) -> "<p>定一个小目标，每天攒一笔。</p>");
		page(s, "/app/toTerm.htm", "用户协议", false, (r, u) -> "<p>注册即表示同意本用户协议。</p>");
		page(s, "/ssz/help/dreamHelp.htm", "攒钱圆梦帮助", false, (r, u) -> "<p>存满目标金额的一半可领取助力金红包。</p>");
		page(s, "/ssz/help/gongziHelp.htm", "攒工资帮助", false, (r, u) -> "<p>设置每月计划金额，每月按计划存入。</p>");
		page(s, "/ssz/help/newUserHelp.htm", "新手计划帮助", false,
				(r, u) -> "<p>新手计划限存" + Goals.NEWCOMER_AMOUNT + "元，期限30天，年化12.0%。</p>");
		page(s, "/goal/getDreamGoal.htm", "领取助力金", true, (r, u) -> {
			Goal g = r.db.goals.get(r.i("goalId", -1));
			if (g == null || g.userId != u.id || !"014".equals(g.type))
				return "<p>没有找到该目标</p>";
			if (g.dreamRedId == 0 && "T".equals(((Map<?, ?>) Goals.view(r, g).get("dreamRedInfo")).get("isHaveChance"))) {
				int amt = Math.max(5, Math.min(100, g.amount.intValue() / 100));
				g.dreamRedId = Deposits.newRed(r.db, u.id, "cash", new BigDecimal(amt), new BigDecimal(20), 30).id;
			}
			Store.Red x = r.db.red(g.dreamRedId);
			return x == null ? "<p>存满目标金额的一半即可领取助力金</p>" : "<p>已领取助力金" + money(x.amount) + "元</p>";
		});
		page(s, "/goal/receivedDreamGoal.htm", "助力金", true, (r, u) -> {
			Goal g = r.db.goals.get(r.i("goalId", -1));
			Store.Red x = g == null || g.userId != u.id ? null : r.db.red(g.dreamRedId);
			return x == null ? "<p>尚未领取助力金</p>"
					: "<p>助力金" + money(x.amount) + "元，" + ("U".equals(x.state) ? "已使用" : x.rule) + "</p>";
		});
		page(s, "/goal/wagesGoalWelfare.htm", "攒工资奖励", true, (r, u) -> {
			Goal g = Goals.find(r, u, "013");
			return g == null ? "<p>尚未开启攒工资计划</p>"
					: "<p>每月计划" + money(g.monthPlan) + "元，已存满" + Goals.overMonths(r.db, g) + "/" + g.months + "个月</p>";
		});
		page(s, "/ssz/contractDownload.htm", "存款合同", true, (r, u) -> {
			Store.Order o = r.db.orders.get(r.s("orderNo"));
			if (o == null || o.userId != u.id)
				return "<p>没有找到该订单</p>";
			Goal g = r.db.goals.get(o.goalId);
			return "<p>合同编号：" + o.no + "</p><p>出借人：" + esc(u.realName) + "</p><p>金额：" + money(o.amount) + "元</p><p>期限："
					+ Store.fmt(o.paidAt, "yyyy-MM-dd") + "至" + Store.fmt(g.end, "yyyy-MM-dd") + "，年化" + Goals.rate(g) + "%</p>";
		});
		page(s, "/ssz/creditor.htm", "债权信息", true, (r, u) -> {
			Store.Order o = r.db.orders.get(r.s("orderNo"));
			if (o == null || o.userId != u.id || !Deposits.hasCreditor(o))
				return "<p>暂无债权信息</p>";
			int shares = o.amount.intValue() / 100;
			return "<p>出借人：" + esc(u.realName) + "</p><p>出借金额：" + money(o.amount) + "元，共" + shares + "份债权，每份100元</p><p>到期日："
					+ Store.fmt(r.db.goals.get(o.goalId).end, "yyyy-MM-dd") + "</p>";
		});
		page(s, "/ssz/zanke.htm", "攒客福利", true, (r, u) -> {
			StringBuilder b = new StringBuilder();
			for (Object o : (List<?>) ((Map<?, ?>) Plans.zanke(r)).get("list")) {
				Map<?, ?> x = (Map<?, ?>) o;
				row(b, (String) x.get("title"), (String) x.get("rewardContent"), "");
			}
			return table(b, "") + "<button onclick=\"window.androidJs.clickOnAndroid()\">邀请好友</button>";
		});
		page(s, "/weeksave/homepage.htm", "52周挑战", false, (r, u) -> {
			Goal g = u == null ? null : Goals.find(r, u, "006");
			return g == null ? "<p>每周多攒10元，52周攒下13780元。</p>"
					: "<p>第" + Goals.weekNo(g) + "周，已完成" + Goals.doneWeeks(r.db, g).size() + "周，已攒" + money(Goals.real(r.db, g)) + "元</p>";
		});
		page(s, "/weeksave/team.htm", "52周挑战团队", true, (r, u) -> {
			Goal g = Goals.find(r, u, "006");
			return "<p>" + (g == null ? "尚未开启52周挑战" : "已完成" + Goals.doneWeeks(r.db, g).size() + "周") + "</p>"
					+ "<button onclick=\"window.androidJs.clickOnAndroid()\">邀请好友组队</button>";
		});
		page(s, "/app/vip.htm", "VIP攒客", true, (r, u) -> {
			StringBuilder b = new StringBuilder();
			for (User x : r.db.users.values())
				if (x.inviterId == u.id)
					row(b, esc(x.userName), Store.fmt(x.created, "yyyy-MM-dd"), "");
			return "<p>" + (Messages.isVip(r.db, u) ? "您是VIP攒客" : "累计存入10000元成为VIP攒客") + "</p><p>已邀请好友：</p>"
					+ table(b, "暂无") + "<button onclick=\"window.androidJs.clickOnAndroid()\">邀请好友</button>";
		});
		s.on("/share.htm", r -> {
			for (Store.Share x : r.db.shares)
				if (x.id == r.i("id", -1))
					return html(x.title, "<p>" + esc(x.content) + "</p>");
			return html("分享", "<p>分享内容不存在</p>");
		});
		s.on("/download/ssz.apk", r -> new StubServer.Raw("application/vnd.android.package-archive",
				("SSZ-APK version " + Integer.getInteger("ssz.newestVersion", 1)).getBytes(StandardCharsets.UTF_8)));
	}

	static void page(StubServer s, String path, String title, boolean needsUser, Body body) {
		s.on(path, r -> {
			User u = r.meOrNull();
			if (needsUser && u == null)
				return html(title, "{\"error\":{\"code\":\"4000\",\"msg\":\"登录已过期，请重新登录\"}}");
			return html(title, body.html(r, u));
		});
	}

	static StubServer.Raw html(String title, String body) {
		String t = esc(title);
		return new StubServer.Raw("text/html; charset=UTF-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
				+ "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>" + t + "</title></head><body><h1>"
				+ t + "</h1>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
	}

	static void row(StringBuilder b, String... cells) {
		b.append("<tr>");
		for (String c : cells)
			b.append("<td>").append(esc(c)).append("</td>");
		b.append("</tr>");
	}

	static String table(StringBuilder rows, String empty) {
		return rows.length() == 0 ? "<p>" + empty + "</p>" : "<table>" + rows + "</table>";
	}

	static String esc(String s) {
		return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	/** Keeps the request's uploadFile under path; returns the path. */
	static String store(Req r, String path) {
		byte[] f = r.files.get("uploadFile");
		if (f == null || f.length == 0)
			throw fail("1001", "请选择图片");
		r.db.files.put(path, f);
		return path;
	}

	/** GET of an image: uploaded ones (any of the _d/_x/_z names of a post image), else a drawn placeholder for catalogue art. */
	static StubServer.Api fileOrPage(String path) {
		if (!path.startsWith("/img/") && !path.equals("/logo.png"))
			return null;
		return r -> {
			byte[] b = r.db.files.get(path);
			if (b == null)
				b = r.db.files.get(path.replace("_z.", "_d.").replace("_x.", "_d."));
			if (b != null)
				return new StubServer.Raw("image/jpeg", b);
			if (path.matches("/img/[hgr]\\d.*"))
				return new StubServer.Raw("text/plain", new byte[0], 404);
			return new StubServer.Raw("image/png", drawn(path));
		};
	}

	private static synchronized byte[] drawn(String path) throws IOException {
		byte[] b = DRAWN.get(path);
		if (b == null) {
			BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
			Graphics2D g = img.createGraphics();
			g.setColor(new Color(path.hashCode() | 0x404040));
			g.fillRect(0, 0, 64, 64);
			g.dispose();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ImageIO.write(img, "png", out);
			DRAWN.put(path, b = out.toByteArray());
		}
		return b;
	}

}
