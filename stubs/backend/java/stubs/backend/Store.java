// Stand-in for the app's remote shop backend: the data it holds, in memory, seeded from backend-seed.json.
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class Store {
  public static class Cat { public int id; public String title, pic; public List<Brand> brands = new ArrayList<>(); }
  public static class Brand { public int id; public String title, pic; }
  public static class Shop { public int id; public String name, logo; public float express, description, service; }
  public static class Item { public int id; public String name; }
  public static class Dim { public String title; public List<Item> items = new ArrayList<>(); }
  public static class Spec { public String key, name; public int price, stock, sales; }
  public static class Goods {
    public int id, cat, brand, shop, price, market, sales;
    public String title, subtitle = "", pic, notice = "";
    public List<Dim> dims = new ArrayList<>();
    public List<Spec> specs = new ArrayList<>();
  }
  public static class Topic { public int id, cid, days; public String title, subtitle = "", pic, fullPrice = "", usePrice = ""; public List<Integer> goods = new ArrayList<>(); }
  public static class Active { public int id; public String title, description, pic, color; public List<Integer> goods = new ArrayList<>(); }
  public static class NewCat { public int id; public String name; public List<int[]> goods = new ArrayList<>(); }
  public static class Region { public int id, pid, level; public String name; }
  public static class Coupon { public int id, value, min, days; public String title; }
  public static class Express { public String code, name, tel; }
  public static class Comment { public int id, goods, score, likes; public String user = "", nickname, avater, info, pic = "", spec = ""; public long time; }
  public static class User { public String id, openid, nickname, avatar; public boolean updated; }
  public static class CartLine { public int id, goods, amount, topic; public String user, spec, mClass, realClass; }
  public static class Line { public int goods, amount, topic; public String spec, specName, title, pic; public double price; }
  public static class Address { public int id, isDefault; public String user, name, tel, province, city, county, address; }
  public static class UserCoupon { public int id, coupon; public String user, source; public boolean used; public long addDate, expire; }
  public static class Order {
    public int id, coupon, payType, state, thType, thState, isComment, shop;
    public String sn, user, remark = "", mClass = "", expressCode, expressSn;
    public double total, topicSub, couponPrice, pay;
    public long addDate, payDate, sendDate, confirmDate;
    public Address address;
    public List<Line> lines = new ArrayList<>();
  }
  public static class Refund { public int order, state; public String sn, reason = "", info = "", pic = "", expressCode, expressTitle, expressSn, expressTel; public long begin, success; }

  public List<Cat> categories = new ArrayList<>();
  public List<Shop> shops = new ArrayList<>();
  public List<Goods> goods = new ArrayList<>();
  public List<Topic> topics = new ArrayList<>();
  public List<List<int[]>> limit = new ArrayList<>();
  public List<Active> actives = new ArrayList<>();
  public List<NewCat> newUserCats = new ArrayList<>();
  public List<Region> regions = new ArrayList<>();
  public List<Coupon> coupons = new ArrayList<>();
  public List<Integer> newPeopleCoupons = new ArrayList<>(), goodsCoupons = new ArrayList<>(), plaqueCoupons = new ArrayList<>();
  public List<Express> express = new ArrayList<>();
  public List<String> tracks = new ArrayList<>();
  public List<Comment> comments = new ArrayList<>();
  public JsonArray hotwords, adviceTypes, banners, ceramics;
  public JsonObject openScreen, plaque, activity, newCustomer, lottery, returnAddress;
  public String defaultWord, updateDescription;
  /** Version offered by the update check; null offers none. */
  public String latestVersion;
  public boolean forceUpdate, redPacket;
  public int homeState;

  public Map<String, User> users = new LinkedHashMap<>();
  public Map<String, String> tokens = new HashMap<>();
  public List<CartLine> carts = new ArrayList<>();
  public List<Order> orders = new ArrayList<>();
  public List<Address> addresses = new ArrayList<>();
  public Map<String, List<Integer>> favourites = new HashMap<>();
  public Set<String> commentLikes = new HashSet<>();
  public List<UserCoupon> userCoupons = new ArrayList<>();
  public Map<Integer, Refund> refunds = new LinkedHashMap<>();
  public Map<String, byte[]> uploads = new LinkedHashMap<>();
  public List<Map<String, String>> devices = new ArrayList<>();
  public List<JsonObject> feedbacks = new ArrayList<>();
  public Set<String> lotteryViewed = new HashSet<>();
  public int nextId = 1000;

  public static Store load() {
    return new Gson().fromJson(new InputStreamReader(Store.class.getResourceAsStream("/backend-seed.json"), StandardCharsets.UTF_8), Store.class);
  }

  static long now() {
    return System.currentTimeMillis() / 1000;
  }

  public synchronized Goods goods(int id) {
    for (Goods g : goods) if (g.id == id) return g;
    return null;
  }

  public Spec spec(Goods g, String keyOrName) {
    for (Spec s : g.specs) if (s.key.equals(keyOrName) || s.name.equals(keyOrName)) return s;
    return null;
  }

  public Topic topic(int id) {
    for (Topic t : topics) if (t.id == id) return t;
    return null;
  }

  /** The first topic with a price discount that holds the goods, or null. */
  public Topic discountTopic(int goodsId) {
    for (Topic t : topics) if (!t.fullPrice.isEmpty() && t.goods.contains(goodsId)) return t;
    return null;
  }

  /** Today's limited-sale price of the goods, or 0 when it is not on sale today. */
  public int limitPrice(int goodsId) {
    for (int[] e : limit.get(0)) if (e[0] == goodsId) return e[1];
    return 0;
  }

  /** Unit price charged for a spec (or the goods' base price), less today's limited-sale cut. */
  public int unit(Goods g, Spec s) {
    int lp = limitPrice(g.id);
    int p = s == null ? g.price : s.price;
    return lp > 0 ? Math.max(1, p - (g.price - lp)) : p;
  }

  public int stock(Goods g) {
    int n = 0;
    for (Spec s : g.specs) n += s.stock;
    return n;
  }

  /** Reduction a topic's best reached "full price" tier gives on the sum. */
  public static double tier(Topic t, double sum) {
    if (t == null || t.fullPrice.isEmpty()) return 0;
    String[] full = t.fullPrice.split(","), use = t.usePrice.split(",");
    double r = 0;
    for (int i = 0; i < full.length; i++) if (sum >= Double.parseDouble(full[i])) r = Double.parseDouble(use[i]);
    return r;
  }

  public Coupon coupon(int id) {
    for (Coupon c : coupons) if (c.id == id) return c;
    return null;
  }

  /** Finds or registers the user for a WeChat stand-in auth code ("wx-code-" + open id). */
  public synchronized User login(String code) {
    // Unlike a WeChat login, where the auth code is opaque and must be exchanged with WeChat's
    // servers for the open id, this stub reads the open id straight from the code text after the
    // prefix, so the same code always leads to the same user.
    String openid = code.substring("wx-code-".length());
    for (User u : users.values()) {
      if (u.openid.equals(openid)) {
        u.updated = true;
        return u;
      }
    }
    User u = new User();
    u.id = String.valueOf(++nextId);
    u.openid = openid;
    u.nickname = "微信用户" + u.id;
    u.avatar = "http://localhost/img/avatar.png";
    users.put(u.id, u);
    return u;
  }

  public synchronized String issueToken(User u) {
    String t = UUID.randomUUID().toString().replace("-", "");
    tokens.put(t, u.id);
    return t;
  }

  public synchronized User byToken(String token) {
    return token == null ? null : users.get(tokens.get(token));
  }

  public synchronized boolean isNew(User u) {
    for (Order o : orders) if (o.user.equals(u.id) && o.state > 0) return false;
    return true;
  }

  public synchronized Order order(String idOrSn) {
    for (Order o : orders) if (o.sn.equals(idOrSn) || String.valueOf(o.id).equals(idOrSn)) return o;
    return null;
  }

  /** What the pay service's success report does: the order becomes paid. */
  public synchronized void markPaid(String sn) {
    Order o = order(sn);
    o.state = 1;
    o.payDate = now();
    for (Line l : o.lines) goods(l.goods).sales += l.amount;
  }

  /** The shop ships a paid order with the first logistics company. */
  public synchronized void ship(String sn) {
    Order o = order(sn);
    o.state = 2;
    o.sendDate = now();
    o.expressCode = express.get(0).code;
    o.expressSn = "SN" + (1000000000L + o.id);
  }

  /** Opens an after-sale (return and refund) request on an order. */
  public synchronized Refund refund(String sn, String reason) {
    Order o = order(sn);
    Refund r = new Refund();
    r.order = o.id;
    r.sn = "R" + o.sn;
    r.reason = reason;
    r.begin = now();
    refunds.put(o.id, r);
    o.thType = 2;
    o.thState = 0;
    return r;
  }

  public synchronized void purge(User u) {
    users.remove(u.id);
    tokens.values().removeIf(u.id::equals);
    carts.removeIf(c -> c.user.equals(u.id));
    orders.removeIf(o -> o.user.equals(u.id));
    addresses.removeIf(a -> a.user.equals(u.id));
    userCoupons.removeIf(c -> c.user.equals(u.id));
    favourites.remove(u.id);
    lotteryViewed.remove(u.id);
  }
}
