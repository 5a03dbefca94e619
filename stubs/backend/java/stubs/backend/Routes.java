// Stand-in for the app's remote HTTP API: routes each endpoint the app calls (method + path) to work on the Store,
// and replies in the app's ActionResult shape {"code","msg","message","data"}; code -202 for a missing or bad token.
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import stubs.backend.Store.*;

final class Routes extends Dispatcher {
  private static final Object NO_ROUTE = new Object();
  private static final List<Object> NONE = new ArrayList<>();

  private final Store s;
  private final String base;
  private final Gson gson = new Gson();
  private RecordedRequest req;
  private byte[] raw;
  private HttpUrl form;
  private JsonObject json;
  private String pathId;

  Routes(Store s, String base) {
    this.s = s;
    this.base = base;
  }

  static final class Fail extends RuntimeException {
    final String code;

    Fail(String code, String msg) {
      super(msg);
      this.code = code;
    }
  }

  @Override
  public MockResponse dispatch(RecordedRequest r) {
    String path = r.getRequestUrl().encodedPath().substring(1);
    synchronized (s) {
      if (s.uploads.containsKey(path)) return new MockResponse().setBody(new Buffer().write(s.uploads.get(path)));
      if (path.startsWith("h5/")) {
        return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody("<html><body><h3>" + path + "</h3></body></html>");
      }
      String key = r.getMethod() + " " + path;
      if (key.startsWith("PUT app/v6/api_order/")) {
        pathId = path.substring(path.lastIndexOf('/') + 1);
        key = "PUT app/v6/api_order/*";
      }
      req = r;
      raw = r.getBody().readByteArray();
      readBody();
      JsonObject out = new JsonObject();
      try {
        Object data = route(key);
        if (data == NO_ROUTE) return new MockResponse().setResponseCode(404);
        out.addProperty("code", "0");
        out.addProperty("msg", "");
        out.addProperty("message", "");
        out.add("data", gson.toJsonTree(data));
      } catch (Fail f) {
        out.addProperty("code", f.code);
        out.addProperty("msg", f.getMessage());
        out.addProperty("message", f.getMessage());
      } catch (RuntimeException e) {
        out.addProperty("code", "1");
        out.addProperty("msg", "参数错误: " + e);
        out.addProperty("message", "参数错误");
      }
      return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(out.toString());
    }
  }

  private void readBody() {
    String type = String.valueOf(req.getHeader("Content-Type")), text = new String(raw, StandardCharsets.UTF_8);
    form = HttpUrl.get("http://form/?" + (type.contains("x-www-form-urlencoded") ? text : ""));
    json = type.contains("json") && !text.isEmpty() ? JsonParser.parseString(text).getAsJsonObject() : null;
  }

  private Object route(String key) {
    User u;
    Goods g;
    Order o;
    Refund rf;
    switch (key) {
      case "POST api/v1.0/user/wx_login":
        // Any code that starts with wx-code- logs in, and any other code fails. Unlike WeChat's
        // OAuth login, no code is exchanged with WeChat, so no WeChat account is involved.
        if (!q("code").startsWith("wx-code-")) throw fail("微信授权失败");
        u = s.login(q("code"));
        return user(u, s.issueToken(u));
      case "PUT api/v1.0/user/token":
        u = u();
        return m("token", s.issueToken(u));
      case "POST api/v1.0/user/logout":
        u();
        s.tokens.remove(req.getHeader("x-token"));
        return NONE;
      case "POST api/v1.0/user/purge":
        s.purge(u());
        return NONE;

      case "GET api/v1.0/open_screen":
        return s.openScreen;
      case "GET api/v1.0/activity/app/state":
        return m("state", s.homeState);
      case "GET api/v1.0/activity/app/info":
        s.activity.addProperty("state", s.homeState);
        return s.activity;
      case "GET app/v6/api_update": {
        boolean up = s.latestVersion != null && newer(s.latestVersion, q("v"));
        return m("force", up && s.forceUpdate, "update", up, "wgurl", false, "description", s.updateDescription);
      }
      case "GET app/v6/api_promulgate_status":
        return base + "h5/notice";
      case "POST app/v6/api_logic_open_day": {
        Map<String, String> d = new HashMap<>();
        for (String n : form.queryParameterNames()) d.put(n, form.queryParameter(n));
        s.devices.add(d);
        return NONE;
      }

      case "GET app/v6/api_porcelain":
        return s.ceramics;
      case "GET app/v6/api_banner":
        return s.banners;
      case "GET app/v6/api_index_category_info":
        return map(s.categories, c -> m("href", "mmm://topic_list?cat_id=" + c.id + "&title=" + c.title, "title", c.title, "pic", c.pic, "cat_id", c.id));
      case "GET api/v1.0/activity/new_customer":
        return s.newCustomer;
      case "GET app/v7/api_limit_goods_index": {
        int[] e = s.limit.get(0).get(0);
        return exclusive(s.goods(e[0]), e[1]);
      }
      case "GET app/v7/api_limit_goods":
        return m("limit_goods_list", page(s.limit.get(Math.min(Math.max(0, i("day")), s.limit.size() - 1)), e -> {
          Map<String, Object> c = card(s.goods(e[0]));
          c.put("promotion_price", e[1]);
          return c;
        }), "next_time", (Store.now() / 86400 + 1) * 86400);
      case "GET app/v6/api_active":
        return m("active1", today(s.actives.get(0), 0), "active2", today(s.actives.get(1), 1));
      case "GET app/v6/api_spec_active":
        for (Store.Active a : s.actives) {
          if (String.valueOf(a.id).equals(q("spec_active_id"))) {
            return m("active", m("id", a.id, "title", a.title, "pic", a.pic, "show_model", "1", "background_color", a.color),
                "goods", page(goodsOf(a.goods), this::card));
          }
        }
        throw fail("活动不存在");
      case "GET app/v6/api_topic":
        return page(filter(s.topics, t -> i("cid") == 0 || t.cid == i("cid")), this::topic);
      case "GET app/v6/api_topic_detail": {
        Topic t = s.topic(i("id"));
        if (t == null) throw fail("专题不存在");
        return m("topic", topic(t), "goods_list", page(sort(goodsOf(t.goods)), this::card));
      }
      case "GET api/v1.0/plaque":
        return s.plaque;
      case "POST api/v1.0/gift":
        return map(grant(u(), "plaque" + j("source_id"), s.plaqueCoupons), c -> m("type", 1, "link_url", "h5/coupon", "coupon", coupon(c, true, "")));
      case "GET app/v6/api_get_redpackage_status": {
        List<Object> got = newCoupons(opt());
        return m("status", !s.redPacket ? 0 : got.isEmpty() ? 1 : 2, "list", got);
      }
      case "GET app/v6/api_new_people_coupon_get":
        u = opt();
        if (u != null) grant(u, "new", s.newPeopleCoupons);
        return newCoupons(u);
      case "GET api/v1.0/goods/new_user/cat":
        return map(s.newUserCats, c -> m("id", c.id, "name", c.name));
      case "GET api/v1.0/goods/new_user": {
        u = opt();
        List<int[]> items = new ArrayList<>();
        for (Store.NewCat c : s.newUserCats) if (i("cat_id") == 0 || c.id == i("cat_id")) items.addAll(c.goods);
        return m("active_id", 1, "is_new", u == null || s.isNew(u) ? 1 : 0, "list", page(items, e -> exclusive(s.goods(e[0]), e[1])));
      }

      case "GET api/v1.0/search/default":
        return s.defaultWord;
      case "GET api/v1.0/search/hotword":
        return s.hotwords;
      case "GET api/v1.0/search/suggest":
        return map(matches(q("keyword")), x -> m("attach_url", "", "word", x.title, "attach_icon", "", "obj_type", 0));
      case "GET api/v1.0/search/goods":
        return page(sort(matches(q("keyword"))), this::card);
      case "GET app/v6/api_suggest_goods_list":
        return page(new ArrayList<>(s.goods), x -> {
          Map<String, Object> c = card(x);
          c.put("is_promotion", s.limitPrice(x.id) > 0);
          c.put("active", NONE);
          c.put("topic_sub_info", NONE);
          return c;
        });

      case "GET app/v6/api_brand_category":
        return map(s.categories, c -> m("id", c.id, "title", c.title));
      case "GET app/v6/api_brand_category_child":
        for (Store.Cat c : s.categories) {
          if (c.id == i("cid")) {
            return page(c.brands, b -> m("id", b.id, "title", b.title, "big_pic", b.pic, "goods",
                map(filter(s.goods, x -> x.brand == b.id), this::card)));
          }
        }
        throw fail("分类不存在");
      case "GET app/v6/api_brand_goods":
        return page(sort(filter(s.goods, x -> (i("brand_id") == 0 || x.brand == i("brand_id")) && (i("cid") == 0 || x.cat == i("cid")))), this::card);
      case "GET app/v6/api_supplier_goods": {
        Shop sh = shop(i("supplier_id"));
        return m("shop", shop(sh), "goods", page(sort(filter(s.goods, x -> x.shop == sh.id)), this::card));
      }

      case "GET app/v7/api_goods_detail":
        return detail(goods(i("id")));
      case "GET app/v6/api_goods_comment_collect": {
        u = opt();
        int cart = 0;
        for (CartLine c : s.carts) if (u != null && c.user.equals(u.id)) cart += c.amount;
        List<Object> latest = map(filter(s.comments, c -> c.goods == i("goods_id")), this::comment);
        latest = latest.subList(0, Math.min(1, latest.size()));
        return m("id", i("goods_id"), "is_collect", u != null && favs(u).contains(i("goods_id")) ? 1 : 0, "cart_num", cart, "comment", latest);
      }
      case "GET app/v7/api_goods_coupon": {
        g = goods(i("goods_id"));
        List<Object> spot = new ArrayList<>(), topics = new ArrayList<>();
        for (Spec sp : g.specs) {
          int p = s.unit(g, sp), cut = 0;
          for (int id : s.goodsCoupons) if (s.coupon(id).min <= p) cut = Math.max(cut, s.coupon(id).value);
          spot.add(m("key", sp.key, "price", num(Math.max(0.01, p - cut))));
        }
        Topic t = s.discountTopic(g.id);
        if (t != null) {
          topics.add(m("id", t.id, "active_type", 0, "app_discounts_full_price", t.fullPrice, "app_discounts_use_price", t.usePrice,
              "app_discounts_full_num", "", "app_discounts_full_rebate", ""));
        }
        return m("coupon_list", map(s.goodsCoupons, id -> coupon(template(s.coupon(id)), true, "")), "spot_price", spot, "topic_discounts_list", topics);
      }
      case "POST app/v6/api_collect_save":
        g = goods(i("goods_id"));
        if (!favs(u()).contains(g.id)) favs(u()).add(0, g.id);
        return NONE;
      case "POST app/v6/api_collect_cancel":
        for (String id : q("goods_id").split(",")) favs(u()).remove(Integer.valueOf(id.trim()));
        return NONE;
      case "GET app/v6/api_collect":
        return page(goodsOf(favs(u())), x -> m("id", x.id, "title", x.title, "pic", x.pic, "markey_price", x.market, "price", s.unit(x, null), "is_sale", 1));

      case "GET app/v6/api_goods_comment_nums": {
        List<Comment> cs = filter(s.comments, c -> c.goods == i("goods_id"));
        return m("goods_comment_num", cs.size(), "high_comment_num", filter(cs, c -> c.score >= 4).size());
      }
      case "GET app/v6/api_goods_comment_list":
      case "GET app/v6/api_goods_comment_high_list": {
        boolean high = key.endsWith("high_list");
        return page(filter(s.comments, c -> c.goods == i("goods_id") && (!high || c.score >= 4)), this::comment);
      }
      case "GET app/v6/api_goods_comment_give_star":
      case "GET app/v6/api_goods_comment_canal_star": {
        String like = u().id + "/" + i("comment_id");
        for (Comment c : s.comments) {
          if (c.id == i("comment_id")) {
            if (key.endsWith("give_star") ? s.commentLikes.add(like) : s.commentLikes.remove(like)) c.likes += key.endsWith("give_star") ? 1 : -1;
            return NONE;
          }
        }
        throw fail("评论不存在");
      }

      case "GET app/v6/api_cart_list": {
        u = u();
        Map<Integer, List<Object>> groups = new LinkedHashMap<>();
        for (CartLine c : s.carts) {
          if (!c.user.equals(u.id)) continue;
          g = s.goods(c.goods);
          Spec sp = s.spec(g, c.spec);
          groups.computeIfAbsent(c.topic, k -> new ArrayList<>()).add(m("cart_id", c.id, "id", g.id, "title", g.title, "pic", g.pic,
              "key_name", sp.name, "stock", sp.stock, "spec_key", sp.key, "is_sale", 1, "topic_id", c.topic,
              "price", String.valueOf(s.unit(g, sp)), "amount", c.amount, "m_class", c.mClass, "real_class", c.realClass));
        }
        List<Object> out = new ArrayList<>();
        for (Map.Entry<Integer, List<Object>> e : groups.entrySet()) {
          Topic t = s.topic(e.getKey());
          out.add(m("topic_id", e.getKey(), "goods", e.getValue(), "topic_info", t == null ? null : m("id", t.id, "title", t.title,
              "b_date", "", "e_date", date(end(t)), "active_type", 0, "is_show", 1, "app_discounts_full_price", t.fullPrice,
              "app_discounts_use_price", t.usePrice, "app_discounts_full_num", "", "app_discounts_full_rebate", "")));
        }
        return page(out, x -> x);
      }
      case "POST app/v6/api_cart_save": {
        u = u();
        g = goods(i("goods_id"));
        Spec sp = s.spec(g, q("spec_key"));
        if (sp == null) throw fail("请选择规格");
        CartLine line = null;
        for (CartLine c : s.carts) if (c.user.equals(u.id) && c.goods == g.id && c.spec.equals(sp.key)) line = c;
        int amount = (line == null ? 0 : line.amount) + Math.max(1, i("amount"));
        if (amount > sp.stock) throw fail("库存不足");
        if (line == null) {
          line = new CartLine();
          line.id = ++s.nextId;
          line.user = u.id;
          line.goods = g.id;
          line.spec = sp.key;
          line.mClass = q("m_class");
          line.realClass = q("real_class");
          Topic t = line.mClass.startsWith("topic_") ? s.topic(toInt(line.mClass.substring(6))) : null;
          if (t == null || !t.goods.contains(g.id)) t = s.discountTopic(g.id);
          line.topic = t == null ? 0 : t.id;
          s.carts.add(0, line);
        }
        line.amount = amount;
        return NONE;
      }
      case "POST app/v6/api_cart_amount": {
        CartLine c = cartLine(u(), i("id"));
        Spec sp = s.spec(s.goods(c.goods), c.spec);
        if (i("amount") < 1) throw fail("数量不能少于1件");
        if (i("amount") > sp.stock) throw fail("库存不足");
        c.amount = i("amount");
        return NONE;
      }
      case "DELETE app/v6/api_cart":
        u = u();
        for (String id : q("id").split(",")) s.carts.remove(cartLine(u, toInt(id)));
        return NONE;
      case "GET app/v6/api_cart_price": {
        List<Line> ls = lines(q("goods_ids"), q("spec_keys"), q("amounts"), q("topic_ids"));
        double total = sum(ls), sub = sub(ls);
        return m("total_price", num(total), "pay_price", num(total - sub), "topic_sub_price", num(sub));
      }

      case "GET app/v6/app_payment/index":
        return Arrays.asList(m("id", 1, "payment_code", "wxpay", "payment_name", "微信支付", "payment_icon", "http://localhost/img/pay_wx.png", "checked", true),
            m("id", 2, "payment_code", "alipay", "payment_name", "支付宝", "payment_icon", "http://localhost/img/pay_ali.png", "checked", false));
      case "GET app/v6/api_order_goods": {
        u();
        List<Line> ls = lines(q("goods_ids"), q("spec_keys"), q("amounts"), q("topic_ids"));
        List<Object> groups = new ArrayList<>();
        for (Map.Entry<Integer, List<Line>> e : groups(ls).entrySet()) {
          Topic t = s.topic(e.getKey());
          double sum = sum(e.getValue()), cut = Store.tier(t, sum);
          List<Object> items = map(e.getValue(), l -> m("id", l.goods, "title", l.title, "pic", l.pic, "spec_name", l.specName,
              "spec_key", l.spec, "amount", l.amount, "price", num(l.price), "topic_id", l.topic));
          groups.add(m("topic_id", e.getKey(), "goods", items, "topic_info", m("id", e.getKey(), "title", t == null ? "" : t.title,
              "no_enough", "", "new_price", num(sum - cut), "old_price", num(sum), "type", t == null ? "" : "SUB_PRICE",
              "minNum", 0, "yhNum", 0, "minPrice", 0, "yhPrice", (int) cut, "sub_price", num(cut))));
        }
        double total = sum(ls), sub = sub(ls);
        return m("goods", groups, "total", m("code", "T" + Math.abs((q("goods_ids") + q("spec_keys") + q("amounts")).hashCode()),
            "total_price", num(total), "topic_sub_price", num(sub), "pay_price", num(total - sub)));
      }
      case "GET app/v6/api_order_coupon": {
        u = u();
        List<Line> ls = lines(q("goods_ids"), q("spec_keys"), q("amounts"), q("topic_ids"));
        double pay = sum(ls) - sub(ls);
        List<Object> usable = new ArrayList<>(), other = new ArrayList<>();
        for (UserCoupon c : s.userCoupons) {
          if (!c.user.equals(u.id) || c.used || c.expire < Store.now()) continue;
          Coupon t = s.coupon(c.coupon);
          if (pay >= t.min) usable.add(coupon(c, true, ""));
          else other.add(coupon(c, false, "未满" + t.min + "元"));
        }
        int n = usable.size();
        usable.addAll(other);
        return m("coupon_list", usable, "enable", n);
      }
      case "POST app/v6/api_order":
        return m("sn", createOrder(u()).sn);
      case "POST api/v1.0/order/pay/wx":
        o = unpaid(u(), j("order_no"));
        o.payType = 1;
        // No payment order is made with WeChat Pay here. The app and partner ids are fixed, the
        // prepay id is built from the order number, and sign is a hex string hash, not a signature
        // WeChat Pay would verify. The order's state stays at 0.
        return m("app_id", "wx-stub-app", "partner_id", "1900000109", "prepay_id", "wx-prepay-" + o.sn, "nonce", Long.toHexString(System.nanoTime()),
            "timestamp", String.valueOf(Store.now()), "sign", Integer.toHexString((o.sn + o.pay).hashCode()));
      case "POST api/v1.0/order/pay/ali":
        o = unpaid(u(), j("order_no"));
        o.payType = 2;
        // The Alipay order string carries only app_id, method, out_trade_no and total_amount,
        // without the sign and other fields that Alipay's app payment expects. The order's state
        // is left at 0.
        return m("pay_param", "app_id=stub&method=alipay.trade.app.pay&out_trade_no=" + o.sn + "&total_amount=" + num(o.pay));
      case "GET app/v6/api_order": {
        String me = u().id;
        int st = i("state");
        return page(filter(s.orders, x -> x.user.equals(me) && (st == -1 || (st == 4 ? x.thType == 2 : x.state == st))), this::orderRow);
      }
      case "GET app/v6/api_order/1":
        return orderDetail(mine(u(), q("order_sn")));
      case "PUT app/v6/api_order/*":
        o = mine(u(), pathId);
        if ("cancel".equals(q("m_type"))) {
          if (o.state != 0) throw fail("订单无法取消");
          o.state = -1;
          for (Line l : o.lines) s.spec(s.goods(l.goods), l.spec).stock += l.amount;
          for (UserCoupon c : s.userCoupons) if (c.id == o.coupon) c.used = false;
        } else if ("sh".equals(q("m_type"))) {
          if (o.state != 2) throw fail("订单尚未发货");
          o.state = 3;
          o.confirmDate = Store.now();
        } else {
          throw fail("不支持的操作");
        }
        return NONE;
      case "DELETE app/v6/api_order_del":
        o = mine(u(), q("order_id").isEmpty() ? q("order_sn") : q("order_id"));
        if (o.state != -1 && o.state != 3 && o.thState != 1) throw fail("该订单不能删除");
        s.orders.remove(o);
        s.refunds.remove(o.id);
        return NONE;
      case "GET app/v6/api_order_count": {
        u = u();
        int[] n = new int[6];
        for (Order x : s.orders) {
          if (!x.user.equals(u.id)) continue;
          n[5]++;
          if (x.state >= 0 && x.state <= 2) n[x.state]++;
          if (x.state == 3 && x.isComment == 0) n[3]++;
          if (x.thType == 2 && x.thState == 0) n[4]++;
        }
        return m("waitpay", n[0], "waitsend", n[1], "waitreceive", n[2], "waitcomment", n[3], "change", n[4], "all", n[5]);
      }
      case "GET app/v6/api_coupon_list": {
        String me = u().id;
        return map(filter(s.userCoupons, c -> c.user.equals(me)), c -> coupon(c, !c.used && c.expire >= Store.now(), c.used ? "已使用" : c.expire >= Store.now() ? "" : "已过期"));
      }

      case "GET app/v6/api_expresslist":
        return page(s.express, e -> m("code", e.code, "name", e.name));
      case "GET app/v6/api_express":
        o = s.order(q("order_id"));
        if (o == null) throw fail("订单不存在");
        return logistics(o.id, o.expressCode, o.expressSn, tracks(o));
      case "GET app/v6/api_first_express": {
        o = mine(u(), q("order_sn").isEmpty() ? q("order_id") : q("order_sn"));
        List<Object> tr = tracks(o);
        return tr.isEmpty() ? m("context", "暂无物流信息", "time", "", "status", "", "img", 0) : tr.get(0);
      }
      case "GET app/v6/api_change_return_express":
        rf = refund(q("order_id"));
        return logistics(rf.order, rf.expressCode, rf.expressSn, rf.expressSn == null ? NONE
            : Collections.singletonList(m("context", "买家已寄出退货包裹，等待商家签收", "time", date(rf.begin), "status", "已寄出", "img", 1)));
      case "GET app/v6/api_change_datail":
        u();
        return refundDetail(refund(q("order_id")));
      case "GET app/v6/api_change_cancel":
        u();
        rf = refund(q("order_id"));
        rf.state = -1;
        o = s.order(String.valueOf(rf.order));
        o.thType = 0;
        o.thState = 0;
        return NONE;
      case "POST app/v6/api_change_express_submit":
        u();
        rf = refund(j("order_id"));
        if (j("express_sn").isEmpty()) throw fail("请填写物流单号");
        rf.expressSn = j("express_sn");
        rf.expressCode = j("express_code");
        rf.expressTitle = j("express_title");
        rf.expressTel = j("express_tel");
        return NONE;

      case "GET app/v6/api_order_comment_get": {
        o = mine(u(), q("order_sn"));
        Line l = o.lines.get(0);
        Shop sh = shop(o.shop);
        return m("id", o.id, "goods_id", l.goods, "amount", l.amount, "goods_name", l.title, "price", num(l.price), "goods_img", l.pic,
            "total_price", num(l.price * l.amount), "order_sn", o.sn, "spec_item", l.specName, "t", "",
            "shopInfo", m("shop_name", sh.name, "logo_pic", sh.logo, "shop_id", sh.id));
      }
      case "POST app/v6/api_order_comment_submit": {
        u = u();
        o = mine(u, j("order_id"));
        if (j("info").trim().isEmpty()) throw fail("请填写评价内容");
        Comment c = new Comment();
        c.id = ++s.nextId;
        c.goods = j("goods_id").isEmpty() ? o.lines.get(0).goods : toInt(j("goods_id"));
        c.score = Math.round((toInt(j("score_1")) + toInt(j("score_2")) + toInt(j("score_3"))) / 3f);
        c.user = u.id;
        c.nickname = j("nickname").isEmpty() ? u.nickname : j("nickname");
        c.avater = j("avater").isEmpty() ? u.avatar : j("avater");
        c.info = j("info");
        c.pic = j("pic");
        c.spec = j("spec_item");
        c.time = Store.now();
        s.comments.add(0, c);
        o.isComment = 1;
        return NONE;
      }
      case "POST app/v6/api_common_upload_files":
        return upload();
      case "GET app/v6/api_suggest_type":
        return s.adviceTypes;
      case "POST app/v6/api_suggest_submit":
        if (j("suggest").trim().isEmpty()) throw fail("请填写反馈内容");
        s.feedbacks.add(json);
        return NONE;
      case "GET api/v1.0/lottery/prize_state": {
        u = opt();
        JsonObject l = s.lottery.deepCopy();
        l.addProperty("is_viewed", u != null && s.lotteryViewed.contains(u.id));
        return l;
      }
      case "POST api/v1.0/lottery/prize_state":
        s.lotteryViewed.add(u().id);
        return NONE;

      case "GET app/v6/api_user_address_info":
        return map(filter(s.regions, r -> r.pid == i("pid")), r -> m("id", r.id, "pid", r.pid, "name", r.name, "level", r.level));
      case "GET app/v6/api_user_address_list": {
        u = u();
        List<Object> out = new ArrayList<>();
        for (Address a : s.addresses) if (a.user.equals(u.id)) out.add(a.isDefault == 1 ? 0 : out.size(), address(a));
        return out;
      }
      case "POST app/v6/api_user_address_add": {
        u = u();
        Address a = new Address();
        a.id = ++s.nextId;
        a.user = u.id;
        fill(a);
        boolean first = true;
        for (Address x : s.addresses) if (x.user.equals(u.id)) first = false;
        s.addresses.add(a);
        setDefault(a, first || i("is_default") == 1);
        return NONE;
      }
      case "POST app/v6/api_user_address_edit": {
        Address a = address(u(), i("id"));
        if (form.queryParameter("name") != null) fill(a);
        setDefault(a, i("is_default") == 1);
        return NONE;
      }
      case "DELETE app/v6/api_user_address_del": {
        u = u();
        Address a = address(u, i("id"));
        s.addresses.remove(a);
        for (Address x : s.addresses) {
          if (a.isDefault == 1 && x.user.equals(u.id)) {
            x.isDefault = 1;
            break;
          }
        }
        return NONE;
      }
      default:
        return NO_ROUTE;
    }
  }

  private Order createOrder(User u) {
    Address a = address(u, i("user_address_id"));
    StringBuilder topics = new StringBuilder();
    if (!q("topic_info").isEmpty()) {
      for (JsonElement e : JsonParser.parseString(q("topic_info")).getAsJsonArray()) topics.append(e.getAsJsonObject().get("topic_id").getAsInt()).append(',');
    }
    List<Line> ls = lines(q("goods_id"), q("spec_item"), q("amount"), topics.toString());
    if (ls.isEmpty()) throw fail("请选择商品");
    int count = 0;
    for (Line l : ls) {
      if (s.spec(s.goods(l.goods), l.spec).stock < l.amount) throw fail(l.title + " 库存不足");
      count += l.amount;
    }
    Order o = new Order();
    o.id = ++s.nextId;
    o.sn = "E" + Store.now() + o.id;
    o.user = u.id;
    o.address = a;
    o.lines = ls;
    o.shop = s.goods(ls.get(0).goods).shop;
    o.remark = q("m_info");
    o.mClass = q("m_class");
    o.payType = i("pay_type");
    o.addDate = Store.now();
    o.total = sum(ls);
    o.topicSub = sub(ls);
    for (UserCoupon c : s.userCoupons) {
      if (c.id == i("m_coupon") && c.user.equals(u.id) && !c.used && c.expire >= Store.now() && o.total - o.topicSub >= s.coupon(c.coupon).min) {
        o.coupon = c.id;
        o.couponPrice = s.coupon(c.coupon).value;
        c.used = true;
      }
    }
    o.pay = Math.max(o.total - o.topicSub - o.couponPrice, 0.01 * count);
    for (Line l : ls) {
      s.spec(s.goods(l.goods), l.spec).stock -= l.amount;
      s.carts.removeIf(c -> c.user.equals(u.id) && c.goods == l.goods && c.spec.equals(l.spec));
    }
    s.orders.add(0, o);
    return o;
  }

  private List<Object> upload() {
    String type = String.valueOf(req.getHeader("Content-Type"));
    String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
    String body = new String(raw, StandardCharsets.ISO_8859_1);
    List<Object> out = new ArrayList<>();
    Pattern name = Pattern.compile("filename=\"([^\"]*)\"");
    for (String part : body.split(Pattern.quote(boundary))) {
      int head = part.indexOf("\r\n\r\n");
      Matcher mt = name.matcher(head < 0 ? "" : part.substring(0, head));
      if (!mt.find()) continue;
      String path = "uploads/" + (s.uploads.size() + 1) + "-" + mt.group(1).replaceAll("[^\\w.-]", "_");
      s.uploads.put(path, part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
      out.add(m("url", base + path, "state", "SUCCESS"));
    }
    return out;
  }

  private String q(String n) {
    String v = req.getRequestUrl().queryParameter(n);
    if (v == null) v = form.queryParameter(n);
    return v == null ? "" : v;
  }

  private int i(String n) {
    return toInt(q(n));
  }

  private String j(String n) {
    JsonElement e = json == null ? null : json.get(n);
    return e == null || e.isJsonNull() ? "" : e.getAsString();
  }

  private static int toInt(String v) {
    try {
      return Integer.parseInt(v.trim());
    } catch (NumberFormatException e) {
      return 0;
    }
  }

  private static Fail fail(String msg) {
    return new Fail("1", msg);
  }

  private User opt() {
    return s.byToken(req.getHeader("x-token"));
  }

  private User u() {
    User u = opt();
    if (u == null) throw new Fail("-202", "登录已失效，请重新登录");
    return u;
  }

  private static Map<String, Object> m(Object... kv) {
    Map<String, Object> map = new LinkedHashMap<>();
    for (int k = 0; k < kv.length; k += 2) map.put((String) kv[k], kv[k + 1]);
    return map;
  }

  private static Object num(double v) {
    double r = Math.round(v * 100) / 100.0;
    return r == Math.rint(r) ? (Object) (long) r : (Object) r;
  }

  private static String date(long sec) {
    return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(sec * 1000));
  }

  private static long end(Topic t) {
    return (Store.now() / 86400 + t.days) * 86400;
  }

  private static boolean newer(String a, String b) {
    String[] x = a.split("\\."), y = b.split("\\.");
    for (int k = 0; k < Math.max(x.length, y.length); k++) {
      int d = (k < x.length ? toInt(x[k]) : 0) - (k < y.length ? toInt(y[k]) : 0);
      if (d != 0) return d > 0;
    }
    return false;
  }

  private <T> Map<String, Object> page(List<T> all, Function<T, Object> f) {
    int size = i("size") > 0 ? i("size") : 10, page = Math.max(1, i("page")), n = all.size();
    List<Object> data = new ArrayList<>();
    for (int k = (page - 1) * size; k < Math.min(n, page * size); k++) data.add(f.apply(all.get(k)));
    return m("total", n, "per_page", size, "current_page", page, "last_page", Math.max(1, (n + size - 1) / size), "request_time", Store.now(), "data", data);
  }

  private List<Goods> sort(List<Goods> l) {
    if ("sales".equals(q("order"))) l.sort(Comparator.comparingInt(x -> x.sales));
    if ("price".equals(q("order"))) l.sort(Comparator.comparingInt(x -> s.unit(x, null)));
    if ("desc".equals(q("order_type"))) Collections.reverse(l);
    return l;
  }

  private List<Goods> goodsOf(List<Integer> ids) {
    List<Goods> out = new ArrayList<>();
    for (int id : ids) out.add(s.goods(id));
    return out;
  }

  private static <T> List<Object> map(List<T> l, Function<T, Object> f) {
    List<Object> out = new ArrayList<>();
    for (T t : l) out.add(f.apply(t));
    return out;
  }

  private static <T> List<T> filter(List<T> l, Predicate<T> p) {
    List<T> out = new ArrayList<>();
    for (T t : l) if (p.test(t)) out.add(t);
    return out;
  }

  private List<Goods> matches(String keyword) {
    String k = keyword.replace(" ", "").toLowerCase();
    List<Goods> out = new ArrayList<>();
    for (Goods g : s.goods) {
      String text = g.title + g.subtitle;
      for (Store.Cat c : s.categories) {
        if (c.id == g.cat) text += c.title;
        for (Store.Brand b : c.brands) if (b.id == g.brand) text += b.title;
      }
      if (text.toLowerCase().contains(k)) out.add(g);
    }
    return out;
  }

  private Goods goods(int id) {
    Goods g = s.goods(id);
    if (g == null) throw fail("商品不存在或已下架");
    return g;
  }

  private Shop shop(int id) {
    for (Shop sh : s.shops) if (sh.id == id) return sh;
    throw fail("店铺不存在");
  }

  private List<Integer> favs(User u) {
    return s.favourites.computeIfAbsent(u.id, k -> new ArrayList<>());
  }

  private CartLine cartLine(User u, int id) {
    for (CartLine c : s.carts) if (c.id == id && c.user.equals(u.id)) return c;
    throw fail("购物车中没有该商品");
  }

  private Address address(User u, int id) {
    for (Address a : s.addresses) if (a.id == id && a.user.equals(u.id)) return a;
    throw fail("收货地址不存在");
  }

  private void fill(Address a) {
    if (q("name").trim().isEmpty() || q("tel").trim().isEmpty() || q("address").trim().isEmpty()) throw fail("请填写完整的收货信息");
    a.name = q("name");
    a.tel = q("tel");
    a.province = q("province");
    a.city = q("city");
    a.county = q("county");
    a.address = q("address");
  }

  private void setDefault(Address a, boolean on) {
    if (on) for (Address x : s.addresses) if (x.user.equals(a.user)) x.isDefault = 0;
    if (on || form.queryParameter("is_default") != null) a.isDefault = on ? 1 : 0;
  }

  private Order mine(User u, String idOrSn) {
    Order o = s.order(idOrSn);
    if (o == null || !o.user.equals(u.id)) throw fail("订单不存在");
    return o;
  }

  private Order unpaid(User u, String sn) {
    Order o = mine(u, sn);
    if (o.state != 0) throw fail("订单已支付或已关闭");
    return o;
  }

  private Refund refund(String orderId) {
    Refund r = s.refunds.get(toInt(orderId));
    if (r == null) throw fail("没有售后记录");
    return r;
  }

  private List<UserCoupon> grant(User u, String source, List<Integer> ids) {
    List<UserCoupon> out = new ArrayList<>();
    for (UserCoupon c : s.userCoupons) if (c.user.equals(u.id) && c.source.equals(source)) return out;
    for (int id : ids) {
      UserCoupon c = template(s.coupon(id));
      c.id = ++s.nextId;
      c.user = u.id;
      c.source = source;
      s.userCoupons.add(c);
      out.add(c);
    }
    return out;
  }

  private UserCoupon template(Coupon t) {
    UserCoupon c = new UserCoupon();
    c.id = t.id;
    c.coupon = t.id;
    c.addDate = Store.now();
    c.expire = c.addDate + t.days * 86400L;
    return c;
  }

  private List<Object> newCoupons(User u) {
    return map(filter(s.userCoupons, c -> u != null && c.user.equals(u.id) && "new".equals(c.source)), c -> coupon(c, !c.used, ""));
  }

  private Map<String, Object> coupon(UserCoupon c, boolean enable, String reason) {
    Coupon t = s.coupon(c.coupon);
    return m("id", c.id, "coupon_id", t.id, "title", t.title, "name", t.title, "yh_price", t.value, "value", t.value, "min_price", t.min,
        "mini_cost", t.min, "add_date", c.addDate, "use_e_date", c.expire, "expire_time", c.expire, "is_active", 1, "type_info", 1,
        "typeInfo", 1, "active_id", 0, "actives", "", "use_id", "", "coupon_sn", "C" + c.id, "not_use_reason", reason,
        "enable", enable, "isCheck", false, "href", "h5/coupon?id=" + t.id);
  }

  private Map<String, Object> user(User u, String token) {
    return m("id", u.id, "nickname", u.nickname, "avatar_url", u.avatar, "age", 0, "gender", 0, "signature", "", "alias", "m" + u.id,
        "phone", "", "tkio_id", u.id, "token", token, "is_new", s.isNew(u), "is_update", u.updated);
  }

  private Map<String, Object> card(Goods g) {
    int p = s.unit(g, null), stock = s.stock(g);
    float rate = Math.round(p * 100f / g.market) / 10f;
    return m("id", g.id, "goods_id", g.id, "title", g.title, "subtitle", g.subtitle, "pic", g.pic, "price", p, "markey_price", g.market,
        "promotion_price", p, "sales", g.sales, "stock", stock, "sale_rate", g.sales * 100 / Math.max(1, g.sales + stock), "price_rate", rate,
        "rebate", rate, "show_market_price", true, "is_sale", 1, "obj_type", 0, "sub_price", g.market - p, "attach_url", "", "attach_pic", "");
  }

  private Map<String, Object> detail(Goods g) {
    Map<String, Object> d = card(g);
    List<Object> specs = map(g.specs, sp -> m("id", g.specs.indexOf(sp) + 1, "key", sp.key, "sku", g.id + "-" + sp.key, "price", s.unit(g, sp),
        "cost_price", sp.price, "promotion_price", s.unit(g, sp), "cost_activity_price", s.unit(g, sp), "pic", g.pic, "key_name", sp.name,
        "stock", sp.stock, "sales", sp.sales, "goods_id", g.id));
    List<Object> dims = map(g.dims, dim -> m("title", dim.title, "list", map(dim.items, it -> m("item_id", it.id, "item", it.name))));
    Shop sh = shop(g.shop);
    boolean promo = s.limitPrice(g.id) > 0;
    d.putAll(m("price", g.price, "info", g.subtitle, "slide", g.pic + "," + g.pic.replace(".png", "_2.png"), "is_promotion", promo ? 1 : 0,
        "active_e_date", promo ? (Store.now() / 86400 + 1) * 86400 : 0, "notice", g.notice, "info_arr", Arrays.asList(g.pic.replace(".png", "_detail.png")),
        "active", NONE, "spec", specs, "spec_list", dims, "spec_count", specs.size(), "can_add_cart", true, "has_shop_info", true,
        "avatar_url", sh.logo, "shop", shop(sh), "supplier_cs_id", ""));
    return d;
  }

  private Map<String, Object> shop(Shop sh) {
    return m("id", sh.id, "shop_name", sh.name, "logo_pic", sh.logo, "pic", sh.logo, "goods_num", "" + filter(s.goods, g -> g.shop == sh.id).size(), "express", sh.express,
        "description", sh.description, "service", sh.service);
  }

  private Map<String, Object> exclusive(Goods g, int price) {
    return m("id", g.id, "title", g.title, "pic", g.pic, "promotion_price", price, "markey_price", g.market, "down_price", g.market - price,
        "sub_price", g.price - price);
  }

  private Map<String, Object> today(Store.Active a, int index) {
    return m("title", a.title, "description", a.description, "spec_active_id", String.valueOf(a.id), "goods", map(goodsOf(a.goods), this::card),
        "link", "mmm://spec_active_detail?spec_active_id=" + a.id + "&index=" + index);
  }

  private Map<String, Object> topic(Topic t) {
    List<Goods> gs = goodsOf(t.goods);
    int from = Integer.MAX_VALUE;
    for (Goods g : gs) from = Math.min(from, s.unit(g, null));
    List<String> full = t.fullPrice.isEmpty() ? new ArrayList<>() : Arrays.asList(t.fullPrice.split(","));
    List<String> use = t.usePrice.isEmpty() ? new ArrayList<>() : Arrays.asList(t.usePrice.split(","));
    return m("id", t.id, "title", t.title, "pic", t.pic, "subtitle", t.subtitle, "slide", t.pic, "cat_id", t.cid, "sequence", t.id,
        "e_date", date(end(t)), "e_date_time", end(t), "active_type", 0, "is_index", 1, "is_show", 1, "is_new", 0, "is_lucky_bag", 0,
        "is_red_envelope", 0, "is_red_all_envelope", 0, "discounts_full_price", t.fullPrice, "discounts_use_price", t.usePrice,
        "app_discounts_full_price", full, "app_discounts_use_price", use, "app_discounts_full_num", NONE, "app_discounts_full_rebate", NONE,
        "goods", map(gs, this::card), "is_goods", gs.isEmpty() ? 0 : 1, "starting_price", gs.isEmpty() ? 0 : from);
  }

  private Map<String, Object> comment(Comment c) {
    Goods g = s.goods(c.goods);
    User me = opt();
    return m("id", c.id, "goods_id", c.goods, "nickname", c.nickname, "avater", c.avater, "pic", c.pic, "star", c.likes, "info", c.info,
        "is_star", me != null && s.commentLikes.contains(me.id + "/" + c.id), "goods_name", g.title, "goods_pic", g.pic, "spec_item", c.spec);
  }

  private Map<String, Object> address(Address a) {
    return m("id", a.id, "name", a.name, "tel", a.tel, "province", a.province, "city", a.city, "county", a.county, "address", a.address,
        "is_default", a.isDefault, "user_id", toInt(a.user));
  }

  private List<Line> lines(String ids, String specs, String amounts, String topics) {
    List<Line> out = new ArrayList<>();
    if (ids.trim().isEmpty()) return out;
    String[] gi = ids.split(","), sp = specs.split(",", -1), am = amounts.split(",", -1), tp = topics.split(",", -1);
    for (int k = 0; k < gi.length; k++) {
      Goods g = s.goods(toInt(gi[k]));
      Spec spec = g == null || k >= sp.length ? null : s.spec(g, sp[k].trim());
      if (spec == null) throw fail("商品规格不存在");
      Line l = new Line();
      l.goods = g.id;
      l.spec = spec.key;
      l.specName = spec.name;
      l.title = g.title;
      l.pic = g.pic;
      l.amount = Math.max(1, k < am.length ? toInt(am[k]) : 1);
      l.price = s.unit(g, spec);
      Topic t = k < tp.length ? s.topic(toInt(tp[k])) : null;
      l.topic = t != null && t.goods.contains(g.id) ? t.id : 0;
      out.add(l);
    }
    return out;
  }

  private static Map<Integer, List<Line>> groups(List<Line> ls) {
    Map<Integer, List<Line>> out = new LinkedHashMap<>();
    for (Line l : ls) out.computeIfAbsent(l.topic, k -> new ArrayList<>()).add(l);
    return out;
  }

  private static double sum(List<Line> ls) {
    double r = 0;
    for (Line l : ls) r += l.price * l.amount;
    return r;
  }

  private double sub(List<Line> ls) {
    double r = 0;
    for (Map.Entry<Integer, List<Line>> e : groups(ls).entrySet()) r += Store.tier(s.topic(e.getKey()), sum(e.getValue()));
    return r;
  }

  private List<Object> children(Order o) {
    return map(o.lines, l -> m("id", o.id, "goods_id", l.goods, "goods_name", l.title, "goods_img", l.pic, "spec_item", l.specName,
        "amount", l.amount, "price", num(l.price), "total_price", num(l.price * l.amount)));
  }

  private Map<String, Object> orderRow(Order o) {
    Shop sh = shop(o.shop);
    return m("id", o.id, "order_sn", o.sn, "shop_logo_pic", sh.logo, "shop_name", sh.name, "pay_price", num(o.pay), "order_state", o.state,
        "th_state", o.thState, "th_type", o.thType, "is_comment", o.isComment, "goods_res", children(o));
  }

  private Map<String, Object> orderDetail(Order o) {
    Shop sh = shop(o.shop);
    Address a = o.address;
    Refund r = s.refunds.get(o.id);
    String[] titles = {"订单已取消", "等待买家付款", "等待卖家发货", "卖家已发货", "交易成功"};
    return m("id", o.id, "order_sn", o.sn, "order_state", o.state, "pay_type", o.payType, "notice", "", "is_comment", o.isComment,
        "th_state", o.thState, "th_type", o.thType, "is_encourage", false, "needShowFirstExpress", o.state >= 2, "can_receive", o.state == 2 ? 1 : 0,
        "supplier_cs_id", "", "avatar_url", sh.logo, "goods_res", children(o),
        "user_info", m("name", a.name, "tel", a.tel, "address", a.province + a.city + a.county + a.address),
        "shop", m("shop_name", sh.name, "logo_pic", sh.logo, "shop_id", sh.id),
        "price_info", m("total_price", num(o.total), "send_price", 0, "coupon_price", num(o.couponPrice), "pay_price", num(o.pay),
            "topic_sub_price", num(o.topicSub)),
        "order_info", m("info", o.remark, "add_date", o.addDate, "pay_date", o.payDate, "confirm_date", o.confirmDate,
            "begin_refund_date", r == null ? 0 : r.begin, "finish_refund_date", r == null ? 0 : r.success),
        "header", m("title", titles[Math.min(o.state + 1, 4)], "img", o.state + 1, "time_begin_str", "", "time_end_str", "",
            "end_time", o.state == 0 ? o.addDate + 1800 : 0));
  }

  private Map<String, Object> refundDetail(Refund r) {
    Order o = s.order(String.valueOf(r.order));
    boolean open = r.state == 0;
    return m("order_id", o.id, "context", "", "has_content", false, "enable_hurry", open, "enable_supplier_express_info", open,
        "enable_customer", true, "enable_canal", open && r.expressSn == null, "enable_write_express", open && r.expressSn == null,
        "header", m("title", open ? "退款处理中" : r.state == 1 ? "退款成功" : "退款已撤销", "img", open ? 1 : 2, "time_begin_str", "",
            "time_end_str", "", "end_time", 0),
        "order_info", m("refund_sn", r.sn, "refun_reason", r.reason, "th_info", r.info, "th_pic", r.pic, "begin_refund_date", r.begin,
            "success_refund_date", r.success, "return_express_title", r.expressTitle, "return_express_sn", r.expressSn),
        "goods_info", children(o).get(0), "supplier_express_info", s.returnAddress);
  }

  private List<Object> tracks(Order o) {
    List<Object> out = new ArrayList<>();
    if (o.expressSn == null) return out;
    int n = o.state >= 3 ? s.tracks.size() : s.tracks.size() - 1;
    for (int k = s.tracks.size() - n; k < s.tracks.size(); k++) {
      out.add(m("context", s.tracks.get(k), "time", date(o.sendDate + (s.tracks.size() - 1 - k) * 3 * 3600L), "status",
          k == s.tracks.size() - n ? (o.state >= 3 ? "已签收" : "运输中") : "", "img", k == s.tracks.size() - n ? 1 : 0));
    }
    return out;
  }

  private Map<String, Object> logistics(int orderId, String code, String sn, List<Object> data) {
    Store.Express e = s.express.get(0);
    for (Store.Express x : s.express) if (x.code.equals(code)) e = x;
    return m("order_id", String.valueOf(orderId), "express_data", data, "express_info", m("express_title", sn == null ? "" : e.name,
        "express_code", sn == null ? "" : e.code, "express_sn", sn == null ? "" : sn, "express_state", data.isEmpty() ? "" : "运输中",
        "pic", "http://localhost/img/express.png", "telphone", e.tel));
  }
}
