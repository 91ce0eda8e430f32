// Part of the replacement of the app's two backend servers (see StubServer): goals of every type and the savings home page.
package sszstub;

import static sszstub.StubServer.fail;
import static sszstub.StubServer.m;
import static sszstub.StubServer.money;
import static sszstub.StubServer.now;
import static sszstub.StubServer.ok;
import static sszstub.StubServer.reversed;
import static sszstub.StubServer.tf;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import sszstub.Store.Goal;
import sszstub.Store.Order;
import sszstub.Store.User;

/** Goals of every type and the money figures computed from their paid orders; the savings home page. */
class Goals {
	static final String[][] TYPES = { { "006", "52周挑战" }, { "007", "购物" }, { "008", "旅行" }, { "009", "买房租房" },
			{ "010", "家庭" }, { "011", "其他" }, { "013", "攒工资计划" }, { "014", "攒钱圆梦" }, { "015", "新手计划" },
			{ "016", "理财计划" } };
	/** Types shown as ordinary / dream goals on the savings pager. */
	static final List<String> COMMON = Arrays.asList("007", "008", "009", "010", "011", "014");
	static final int MAX_COMMON = 10, MAX_FINANCE = 100;
	static final BigDecimal NEWCOMER_AMOUNT = new BigDecimal("1000");

	static void register(StubServer s) {
		s.on("/app/ssz/findGoalType.htm", r -> {
			List<Object> l = new ArrayList<Object>();
			for (String[] t : TYPES)
				if (t[0].compareTo("007") >= 0 && t[0].compareTo("011") <= 0)
					l.add(m("typeNo", t[0], "typeName", t[1], "imgurl", r.host() + "/img/type/" + t[0] + ".png", "remark",
							"为" + t[1] + "攒一笔钱"));
			return m("list", l, "haveWeekGoal", tf(find(r, r.me(), "006") != null));
		});
		s.on("/app/ssz/saveGoal.htm", Goals::save);
		s.on("/app/getProfitOfGoalTime.htm", r -> {
			LocalDate end = day(r.s("dateText"));
			long days = ChronoUnit.DAYS.between(LocalDate.now(Store.ZONE), end);
			if (days <= 0)
				throw fail("1001", "请选择今天以后的日期");
			double rate = rateFor(days);
			Map<String, Object> v = m("dateText", String.valueOf(days), "profit", rate + "%");
			BigDecimal amt = r.d(r.has("goalAmount") ? "goalAmount" : "amount");
			if (amt != null)
				v.put("expectProfit", money(amt.doubleValue() * rate / 100 * days / 365));
			return v;
		});
		s.on("/app/allGoalList.htm", r -> {
			User u = r.me();
			List<Object> l = new ArrayList<Object>();
			BigDecimal all = BigDecimal.ZERO, in = BigDecimal.ZERO, ext = BigDecimal.ZERO;
			for (Goal g : reversed(mine(r.db, u.id))) {
				l.add(view(r, g));
				BigDecimal real = real(r.db, g);
				in = in.add(real);
				ext = ext.add(ext(r.db, g));
				if (going(r.db, g))
					all = all.add(real).add(profit(r.db, g, false));
			}
			return m("list", l, "isAdd", tf(canAddCommon(r.db, u.id)), "allGoalsMoney", money(all), "totalin", money(in),
					"toalext", money(ext));
		});
		s.on("/app/goGoalList.htm", r -> {
			List<Object> l = new ArrayList<Object>();
			BigDecimal all = BigDecimal.ZERO;
			for (Goal g : reversed(mine(r.db, r.me().id)))
				if (COMMON.contains(g.type) && going(r.db, g)) {
					l.add(view(r, g));
					all = all.add(real(r.db, g));
				}
			return m("list", l, "isAdd", tf(canAddCommon(r.db, r.me().id)), "allGoalsMoney", money(all));
		});
		s.on("/app/ssz/findGoalDetail.htm", r -> view(r, goal(r)));
		s.on("/app/ssz/findMonthDeatil.htm", r -> months(r, goal(r)));
		s.on("/app/ssz/deleteGoal.htm", r -> {
			Goal g = goal(r);
			if (!r.db.paidOrders(g).isEmpty())
				throw fail("1003", "已有存款的目标不能删除");
			r.db.goals.remove(g.id);
			r.db.orders.values().removeIf(o -> o.goalId == g.id);
			return ok();
		});
		s.on("/app/uploadGoalImg.htm", r -> {
			Goal g = goal(r);
			g.img = Pages.store(r, "/img/g" + g.id + "-" + r.db.next() + ".jpg");
			return m("goalImg", r.url(g.img));
		});
		s.on("/app/shareGoalInfo.htm", r -> {
			Goal g = goal(r);
			Map<String, Object> v = view(r, g);
			Order o = r.db.orders.get(r.s("orderNo"));
			String saved = o != null && o.goalId == g.id ? "又存入了" + money(o.amount) + "元，" : "";
			v.put("goalMess", "我在「" + g.name + "」中" + saved + "已攒下" + money(real(r.db, g)) + "元，完成" + v.get("percent") + "%");
			return v;
		});
		s.on("/app/appIndex.htm", Goals::index);
	}

	static Object save(Req r) {
		User u = r.me();
		String type = r.s("typeNo");
		Goal g = new Goal();
		g.userId = u.id;
		g.type = type;
		g.start = now();
		if (COMMON.contains(type)) {
			g.name = r.s("goalName");
			g.amount = r.d("goalAmount");
			if (g.name.isEmpty())
				throw fail("1001", "请输入目标名称");
			if (g.amount == null || g.amount.signum() <= 0)
				throw fail("1001", "请输入正确的目标金额");
			if (!canAddCommon(r.db, u.id))
				throw fail("1005", "同时进行中的目标不能超过" + MAX_COMMON + "个");
			g.end = endOf(r.s("goalTime"));
		} else if ("013".equals(type)) {
			g.name = r.s("goalName").isEmpty() ? "攒工资计划" : r.s("goalName");
			g.monthPlan = r.d("goalAmount");
			g.months = r.i("months", 12);
			if (g.monthPlan == null || g.monthPlan.signum() <= 0 || g.monthPlan.compareTo(new BigDecimal(500000)) > 0)
				throw fail("1001", "请输入正确的金额");
			if (g.months < 1)
				throw fail("1001", "请选择计划月数");
			if (find(r, u, "013") != null)
				throw fail("1005", "您已有进行中的攒工资计划");
			g.amount = g.monthPlan.multiply(new BigDecimal(g.months));
			g.end = Store.sec(LocalDate.now(Store.ZONE).plusMonths(g.months));
		} else if ("015".equals(type)) {
			for (Goal x : mine(r.db, u.id))
				if ("015".equals(x.type))
					throw fail("1005", "新手计划只能开启一次");
			g.name = "新手计划";
			g.amount = NEWCOMER_AMOUNT;
			g.end = Store.sec(LocalDate.now(Store.ZONE).plusDays(30));
		} else if ("016".equals(type)) {
			int n = 0;
			for (Goal x : mine(r.db, u.id))
				if ("016".equals(x.type) && going(r.db, x))
					n++;
			if (n >= MAX_FINANCE)
				throw fail("1005", "同时进行中的理财计划不能大于100个，请等计划到期再投资");
			g.name = "理财计划" + (n + 1);
			g.end = endOf(r.s("goalTime"));
		} else
			throw fail("1001", "不支持的目标类型");
		g.id = r.db.next();
		r.db.goals.put(g.id, g);
		Map<String, Object> v = view(r, g);
		if ("013".equals(type)) {
			int amt = Math.max(1, Math.min(100, g.monthPlan.intValue() / 100));
			Store.Red red = Deposits.newRed(r.db, u.id, "cash", new BigDecimal(amt), g.monthPlan, 30);
			v.put("redList", Arrays.asList(Deposits.redInfo(red)));
		}
		return v;
	}

	static LocalDate day(String s) {
		try {
			return LocalDate.parse(s);
		} catch (DateTimeParseException e) {
			throw fail("1001", "请输入结束日期");
		}
	}

	static long endOf(String date) {
		LocalDate d = day(date);
		if (!d.isAfter(LocalDate.now(Store.ZONE)))
			throw fail("1001", "结束日期须晚于今天");
		return Store.sec(d);
	}

	// ---- lookups ----

	/** The goal named by goalId; it must be the caller's. */
	static Goal goal(Req r) {
		Goal g = r.db.goals.get(r.i("goalId", -1));
		if (g == null || g.userId != r.me().id)
			throw fail("2005", "没有找到该目标");
		return g;
	}

	static List<Goal> mine(Store db, int userId) {
		List<Goal> l = new ArrayList<Goal>();
		for (Goal g : db.goals.values())
			if (g.userId == userId)
				l.add(g);
		return l;
	}

	/** The user's goal of this type still in progress, or null. */
	static Goal find(Req r, User u, String type) {
		for (Goal g : mine(r.db, u.id))
			if (type.equals(g.type) && going(r.db, g))
				return g;
		return null;
	}

	static boolean canAddCommon(Store db, int userId) {
		int n = 0;
		for (Goal g : mine(db, userId))
			if (COMMON.contains(g.type) && going(db, g))
				n++;
		return n < MAX_COMMON;
	}

	/** Goals in progress with money saved (may be attached to a post). */
	static int shareable(Store db, int userId) {
		int n = 0;
		for (Goal g : mine(db, userId))
			if (going(db, g) && real(db, g).signum() > 0)
				n++;
		return n;
	}

	// ---- money ----

	static double rateFor(long days) {
		return days <= 90 ? 6.0 : days <= 180 ? 7.0 : days <= 270 ? 7.5 : 8.0;
	}

	static long termDays(Goal g) {
		return Math.max(1, ChronoUnit.DAYS.between(Store.date(g.start), Store.date(g.end)));
	}

	static double rate(Goal g) {
		return "015".equals(g.type) ? 12.0 : rateFor(termDays(g));
	}

	static BigDecimal real(Store db, Goal g) {
		BigDecimal s = BigDecimal.ZERO;
		for (Order o : db.paidOrders(g))
			s = s.add(o.amount);
		return s;
	}

	/** Red-packet money credited to the goal. */
	static BigDecimal ext(Store db, Goal g) {
		BigDecimal s = BigDecimal.ZERO;
		for (Order o : db.paidOrders(g))
			if ("3".equals(o.type))
				s = s.add(o.amount);
		return s;
	}

	/** Interest so far, or (toEnd) what the paid orders will have earned at the goal's end. */
	static BigDecimal profit(Store db, Goal g, boolean toEnd) {
		double p = 0;
		for (Order o : db.paidOrders(g))
			p += profit(o, g, toEnd);
		return money(p);
	}

	static double profit(Order o, Goal g, boolean toEnd) {
		long until = toEnd ? g.end : Math.min(now(), g.end);
		return o.amount.doubleValue() * rate(g) / 100 * Math.max(0, (until - o.paidAt) / 86400) / 365;
	}

	static boolean going(Store db, Goal g) {
		if (now() >= g.end)
			return false;
		return !(COMMON.contains(g.type) && real(db, g).compareTo(g.amount) >= 0);
	}

	// ---- weeks (52-week plan: week n asks 10·n yuan) ----

	static int weekNo(Goal g) {
		return (int) Math.min(52, (now() - g.start) / (7 * 86400) + 1);
	}

	static int weekOf(Goal g, long sec) {
		return (int) Math.min(52, (sec - g.start) / (7 * 86400) + 1);
	}

	static BigDecimal weekPaid(Store db, Goal g, int w) {
		BigDecimal s = BigDecimal.ZERO;
		for (Order o : db.paidOrders(g))
			if (o.weekNo == w)
				s = s.add(o.amount);
		return s;
	}

	static boolean weekDone(Store db, Goal g, int w) {
		return g.signs.containsKey(w) || weekPaid(db, g, w).compareTo(new BigDecimal(10 * w)) >= 0;
	}

	static List<Integer> doneWeeks(Store db, Goal g) {
		List<Integer> l = new ArrayList<Integer>();
		for (int w = 1; w <= weekNo(g); w++)
			if (weekDone(db, g, w))
				l.add(w);
		return l;
	}

	// ---- months ----

	static int monthOf(Goal g, long sec) {
		return (int) ChronoUnit.MONTHS.between(YearMonth.from(Store.date(g.start)), YearMonth.from(Store.date(sec))) + 1;
	}

	static int totalMonths(Goal g) {
		return "013".equals(g.type) ? g.months : Math.max(1, monthOf(g, g.end - 1));
	}

	static BigDecimal monthPaid(Store db, Goal g, int month) {
		BigDecimal s = BigDecimal.ZERO;
		for (Order o : db.paidOrders(g))
			if (monthOf(g, o.paidAt) == month)
				s = s.add(o.amount);
		return s;
	}

	/** This month's target: the fixed plan (013) or what is left spread over the months left. */
	static BigDecimal monthTarget(Store db, Goal g) {
		if ("013".equals(g.type))
			return g.monthPlan;
		int cur = monthOf(g, now());
		BigDecimal before = real(db, g).subtract(monthPaid(db, g, cur));
		BigDecimal left = g.amount.subtract(before).max(BigDecimal.ZERO);
		return left.divide(new BigDecimal(Math.max(1, totalMonths(g) - cur + 1)), 2, RoundingMode.UP);
	}

	static int overMonths(Store db, Goal g) {
		int n = 0;
		for (int i = 1; i <= Math.min(monthOf(g, now()), totalMonths(g)); i++)
			if (g.monthPlan.signum() > 0 && monthPaid(db, g, i).compareTo(g.monthPlan) >= 0)
				n++;
		return n;
	}

	static Object months(Req r, Goal g) {
		List<Object> l = new ArrayList<Object>();
		int total = totalMonths(g), cur = monthOf(g, now());
		BigDecimal per = "013".equals(g.type) ? g.monthPlan
				: g.amount.divide(new BigDecimal(total), 2, RoundingMode.UP), miss = BigDecimal.ZERO;
		for (int i = 1; i <= total; i++) {
			BigDecimal paid = monthPaid(r.db, g, i);
			if (i < cur)
				miss = miss.add(per.subtract(paid).max(BigDecimal.ZERO));
			int month = Store.date(g.start).plusMonths(i - 1).getMonthValue();
			l.add(m("month", month, "amount", money(per), "realamt", money(paid), "percent",
					paid.divide(per.signum() > 0 ? per : BigDecimal.ONE, 4, RoundingMode.DOWN).toPlainString()));
		}
		BigDecimal real = real(r.db, g);
		return m("realamt", money(real), "missAmt", money(miss), "lessGoalAmt", money(g.amount.subtract(real).max(BigDecimal.ZERO)),
				"lessMonth", Math.max(0, total - cur), "list", l);
	}

	// ---- views ----

	static String typeImg(Req r, String type, String variant) {
		return r.host() + "/img/type/" + type + variant + ".png";
	}

	/** The pairs plus typeNo and the type's three pictures (plain, 福利 _F, 限时 _X). */
	static Map<String, Object> imgs(Req r, String type, Object... kv) {
		Map<String, Object> v = m(kv);
		v.put("typeNo", type);
		v.put("goalTypeImg", typeImg(r, type, ""));
		v.put("goalTypeImg_F", typeImg(r, type, "-f"));
		v.put("goalTypeImg_X", typeImg(r, type, "-l"));
		return v;
	}

	/** GoalBaseInfo with every figure the screens read. */
	static Map<String, Object> view(Req r, Goal g) {
		Store db = r.db;
		BigDecimal real = real(db, g), profit = profit(db, g, false), monthTarget = monthTarget(db, g);
		boolean going = going(db, g);
		int cur = monthOf(g, now()), week = weekNo(g), total = totalMonths(g);
		BigDecimal monthMoney = monthPaid(db, g, cur);
		BigDecimal weekAmount = new BigDecimal(10 * week), weekMoney = weekPaid(db, g, week);
		boolean weekOver = weekDone(db, g, week);
		boolean canSave = going;
		if ("006".equals(g.type))
			canSave = going && !weekOver && real.compareTo(new BigDecimal(5 * week * (week + 1))) < 0;
		else if ("015".equals(g.type))
			canSave = going && real.compareTo(g.amount) < 0;
		else if ("016".equals(g.type))
			canSave = going && db.paidOrders(g).isEmpty();
		int percent = g.amount.signum() > 0 ? Math.min(100, real.multiply(new BigDecimal(100)).divide(g.amount, 0, RoundingMode.DOWN).intValue()) : 0;
		Long first = null;
		for (Order o : db.paidOrders(g))
			first = first == null ? o.paidAt : Math.min(first, o.paidAt);
		Store.Red dream = db.red(g.dreamRedId);
		Map<String, Object> v = imgs(r, g.type, "id", g.id, "goalId", g.id, "userId", g.userId, "type", g.type, "goalName",
				g.name, "goalMess", g.mess, "goalImg", r.url(g.img), "goalTypeImgUrl", typeImg(r, g.type, ""), "status", going ? "0" : "1", "amount", money(g.amount), "realamt", money(real), "realMoney", money(real),
				"allMoney", money(real.add(profit)), "profit", profit, "profitPer", String.valueOf(rate(g)), "baseProfit",
				rate(g), "extprofit", 0, "sumextprofit", 0, "extamt", money(ext(db, g)), "percent", String.valueOf(percent),
				"remainingDays", Math.max(0, (g.end - now()) / 86400), "remainingMonths", Math.max(0, total - cur), "goalDays", termDays(g), "startTime", g.start, "endTime", g.end,
				"beginSaveDate", first == null ? 0 : first, "isCanSave", tf(canSave), "isCanDelete",
				tf(db.paidOrders(g).isEmpty()), "isWithdraw", tf(!going), "monthsAmount", money(monthTarget), "monthsMoney",
				money(monthMoney), "monthMoney", money(monthMoney), "monthRemainMoney",
				money(monthTarget.subtract(monthMoney).max(BigDecimal.ZERO)), "monthPlanAmount", money(g.monthPlan),
				"planMonthNum", total, "overMonthNum", overMonths(db, g), "currMonthIsOver",
				tf(monthMoney.compareTo(monthTarget) >= 0), "needMoneyToOver", money(g.amount.subtract(real).max(BigDecimal.ZERO)),
				"realcnt", db.paidOrders(g).size(), "total_number", db.paidOrders(g).size(), "redList", new ArrayList<Object>());
		if ("006".equals(g.type)) {
			v.put("weekAmount", money(weekAmount));
			v.put("weekMoney", money(weekMoney));
			v.put("weekNo", week);
			v.put("remainingWeeks", going ? 52 - week : 0);
			v.put("overWeekNum", doneWeeks(db, g).size());
			v.put("currWeekIsOver", tf(weekOver));
		}
		// isHaveChance: half the amount was reached (it stays T after the bonus is taken: the app then offers its "received" page)
		if ("014".equals(g.type))
			v.put("dreamRedInfo", m("isHaveChance", tf(g.dreamRedId != 0 || going && real.multiply(new BigDecimal(2)).compareTo(g.amount) >= 0),
					"isHaveGet", tf(g.dreamRedId != 0), "isHaveUse", tf(dream != null && "U".equals(dream.state))));
		return v;
	}

	/** The savings home page: totals of the user's goals by type. */
	static Object index(Req r) {
		User u = r.me();
		Store db = r.db;
		double inGoals = 0, expect = 0, common = 0, finance = 0;
		int commonGoing = 0, financeCount = 0;
		boolean allComplete = true, allMonthOver = true;
		List<Object> list = new ArrayList<Object>();
		for (Goal g : mine(db, u.id)) {
			if (!going(db, g))
				continue;
			double real = real(db, g).doubleValue();
			inGoals += real;
			expect += profit(db, g, true).doubleValue();
			if (COMMON.contains(g.type)) {
				commonGoing++;
				common += real;
				Map<String, Object> v = view(r, g);
				list.add(v);
				allMonthOver &= "T".equals(v.get("currMonthIsOver"));
				allComplete &= "100".equals(v.get("percent"));
			} else if ("016".equals(g.type)) {
				financeCount++;
				finance += real;
			}
		}
		Map<String, Object> d = m("amountInGoal", money(inGoals), "preProfit", money(expect), "isAdd", tf(canAddCommon(db, u.id)),
				"commonGoalNum", commonGoing, "list", list);
		d.put("generalGoalInfo", m("title", "攒钱圆梦", "description",
				commonGoing == 0 ? "定一个小目标，开始攒钱吧" : "进行中的目标" + commonGoing + "个", "commonGoingGoalNum", commonGoing,
				"commonGoalAllMoney", money(common), "allGoalProgressComplete", tf(commonGoing > 0 && allComplete),
				"allMonthGoalIsOver", tf(commonGoing > 0 && allMonthOver), "allGoalIsOver", tf(commonGoing > 0 && allComplete)));
		Goal w = find(r, u, "006");
		Map<String, Object> wi = imgs(r, "006", "isHaveWeekGoal", tf(w != null), "description",
				w == null ? "每周多攒10元，52周攒下13780元" : "第" + weekNo(w) + "周，本周需存" + 10 * weekNo(w) + "元");
		if (w != null) {
			Map<String, Object> v = view(r, w);
			for (String k : new String[] { "weekNo", "currWeekIsOver", "overWeekNum", "weekAmount", "allMoney" })
				wi.put(k, v.get(k));
			wi.put("goalId", w.id);
		}
		d.put("weekGoalInfo", wi);
		Goal sg = find(r, u, "013");
		Map<String, Object> si = imgs(r, "013", "isHaveSalaryGoal", tf(sg != null), "fixedPlanMonthNum", 12, "endTime",
				Store.fmt(Store.sec(LocalDate.now(Store.ZONE).plusMonths(12)), "yyyy-MM-dd"), "description", sg == null ? "发工资先攒一笔，月月存满有奖励" : "已连续存满" + overMonths(db, sg) + "个月");
		if (sg != null) {
			Map<String, Object> v = view(r, sg);
			si.putAll(m("goalId", sg.id, "currMonthNum", monthOf(sg, now()), "allMoney", v.get("allMoney"), "currMonthIsOver",
					v.get("currMonthIsOver"), "monthPlanAmount", money(sg.monthPlan), "planMonthNum", sg.months,
					"overMonthNum", v.get("overMonthNum"), "endTime", Store.fmt(sg.end, "yyyy-MM-dd"), "endTimeTitle",
					"计划结束日期", "rewardTitle", "月月存满送红包", "monthJieLongDes", "本月需存" + money(sg.monthPlan) + "元",
					"isHaveOrder", tf(!db.paidOrders(sg).isEmpty())));
		}
		d.put("saveSalaryInfo", si);
		d.put("financeInfo", m("title", "理财计划", "isHaveFinanceGoal", tf(financeCount > 0), "typeNo", "016", "description",
				"年化" + rateFor(30) + "%-" + rateFor(366) + "%", "countFinanceGoal", financeCount, "allMoney", money(finance)));
		Goal nc = null;
		for (Goal g : mine(db, u.id))
			if ("015".equals(g.type))
				nc = g;
		if (nc == null || going(db, nc))
			d.put("newcomerInfo", m("title", "新手计划", "description", "新手专享年化12%，限存" + NEWCOMER_AMOUNT + "元",
					"isStartNewcomer", tf(nc != null), "goalId", nc == null ? 0 : nc.id, "typeNo", "015", "commonGoalAllMoney",
					nc == null ? money(0) : money(real(db, nc))));
		return d;
	}
}
