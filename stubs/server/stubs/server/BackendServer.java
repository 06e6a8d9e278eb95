/*
 * Stand-in for the app's backend, the HTTP JSON API behind UrlConfig.BASE_URL and the request
 * managers' base URL (not reachable from here): a small server on 127.0.0.1 that keeps what the
 * app sends and gives it back, in the envelope NewHttpRequestManager / HttpRequestNoHeadManager
 * read: {"code":200,"message":"成功","data":...}; a business error is another code with a message,
 * 415 + "token过期" is an unknown token. Sign-in and the start advert are plain stand-ins, and
 * orders are left unpaid. Sign-in ties the request's token to the user: a request that names no
 * userId is the signed-in user's. A user's own records (cart, orders, favourites, addresses …: OWN) are
 * listed and changed for that user alone; idle goods, transfers and jobs for the user a request names. It is also the photo store: comm/oss/getOssToken names this server as the
 * OSS endpoint, an upload (PUT /bucket/key) is kept, and GET /key gives it back.
 * Start: java -cp target/test-classes:$(cat target/test-classpath.txt) stubs.server.BackendServer 8082
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {
    private static final Pattern VERB_NOUN = Pattern.compile("([a-z]+)([A-Z]\\w*)");
    private static final Set<String> PAGING = new HashSet<>(Arrays.asList("pageNo", "page", "pageSize"));//"size" 是招聘的公司规模, 不是分页
    /** xyb 模块里 app 按 boolean 读 result 的发布接口 (AddOkEntity); 其余发布的 result 是新 id */
    private static final Set<String> BOOL_ADD = new HashSet<>(Arrays.asList("xyb/xybCircle", "xyb/xybIdle",
            "xyb/xybRecruit", "xyb/xybShop", "xyb/xybRecruitComplain", "xyb/xybRelateComplain"));
    /** 下单接口: 订单记为未支付 */
    private static final Set<String> PAY = new HashSet<>(Arrays.asList("xyb/xybOrder/add", "treat/order/add",
            "mall/order/generate", "mall/order/repay"));
    /** 一个用户自己的东西: 只列、只改这个用户的 (owner) */
    private static final Set<String> OWN = new HashSet<>(Arrays.asList("mall/cart", "mall/order", "mall/fav", "user/address",
            "xyb/xybPostFav", "xyb/xybRelateFav", "treat/fav", "treat/order", "defect", "receipt/order", "receipt/shop"));
    /** 公开的列表, 请求送了 userId 时 (我的、他的闲置/转让/招聘) 只列那个用户的 */
    private static final Set<String> NAMED = new HashSet<>(Arrays.asList("xyb/xybIdle", "xyb/xybRecruit", "xyb/xybShop"));

    private final HttpServer server;
    private final Map<String, List<JsonObject>> store = new HashMap<>();
    /** 签到一次得的积分 */
    private static final int SIGN_SCORE = 15;
    private final Map<String, String> tokens = new HashMap<>();//token -> randomKey
    private final Map<String, String> signedIn = new HashMap<>();//token -> 用它登录的用户 id
    private String token;//这次请求的 token
    private boolean userNamed;//这次请求自己送了 userId (没送时是 token 登录的用户)
    private final Map<String, Long> listed = new HashMap<>();//用户上次取帖子列表时的下一个 id
    private final Map<String, byte[]> objects = new HashMap<>();//上传的文件: key -> 内容
    private final SecureRandom random = new SecureRandom();
    private long nextId = 1;

    private BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8082);
        System.out.println("BackendServer listening on http://127.0.0.1:" + s.port() + "/");
    }

    /** 业务错误: code 不是 200 */
    private static class ApiError extends Exception {
        private static final long serialVersionUID = 1L;
        final int code;
        final JsonElement data;

        ApiError(int code, String message, JsonElement data) {
            super(message);
            this.code = code;
            this.data = data;
        }
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        JsonObject answer = new JsonObject();
        String path = ex.getRequestURI().getPath().replaceAll("/+", "/").replaceAll("^/", "");
        if (file(ex, path)) return;
        try {
            JsonElement data = dispatch(path, params(ex, path));
            answer.addProperty("code", 200);
            answer.addProperty("message", "成功");
            answer.add("data", data);
        } catch (ApiError e) {
            answer.addProperty("code", e.code);
            answer.addProperty("message", e.getMessage());
            if (e.data != null) answer.add("data", e.data);
        } catch (RuntimeException e) {
            answer.addProperty("code", 500);
            answer.addProperty("message", "请求有误: " + e);
        }
        byte[] out = answer.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** OSS 的上传 (PUT /bucket/key, 不验签) 和按 key 取回上传的文件; 不是文件请求时返回 false */
    private boolean file(HttpExchange ex, String path) throws IOException {
        byte[] body;
        if (ex.getRequestMethod().equals("PUT")) {
            objects.put(path.substring(path.indexOf('/') + 1), ex.getRequestBody().readAllBytes());
            // Aliyun OSS answers a simple upload with an ETag that is the MD5 of the uploaded
            // bytes; here it is the MD5 of the request path, so two uploads to one path get the
            // same ETag whatever their content.
            ex.getResponseHeaders().set("ETag", "\"" + md5(path) + "\"");
            ex.getResponseHeaders().set("x-oss-request-id", UUID.randomUUID().toString());
            body = new byte[0];
        } else if (ex.getRequestMethod().equals("GET") && objects.containsKey(path)) {
            body = objects.get(path);
        } else {
            return false;
        }
        ex.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
        return true;
    }

    /** 参数: 查询串、表单或 JSON body; {"data": base64(json), "sign": md5(data + randomKey)} 先验签再解开 */
    private JsonObject params(HttpExchange ex, String path) throws IOException, ApiError {
        JsonObject p = new JsonObject();
        form(ex.getRequestURI().getRawQuery(), p);
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.contains("x-www-form-urlencoded")) {
            form(body, p);
        } else if (!body.trim().isEmpty()) {
            putAll(p, JsonParser.parseString(body).getAsJsonObject());
        }
        if (path.equals("auth")) return p;
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        token = auth == null ? null : auth.replaceFirst("^Bearer ", "");
        if (token != null && !tokens.containsKey(token)) {
            // data 为 "" 时 app 解析失败, 走 415 分支重新取 token
            throw new ApiError(415, "token过期", new JsonPrimitive(""));
        }
        if (p.has("data") && p.has("sign") && p.get("data").isJsonPrimitive()) {
            String data = p.remove("data").getAsString(), sign = str(p.remove("sign"));
            Collection<String> keys = token != null ? Collections.singleton(tokens.get(token)) : tokens.values();
            if (keys.stream().noneMatch(k -> md5(data + k).equalsIgnoreCase(sign))) {
                throw new ApiError(500, "签名错误", null);
            }
            putAll(p, JsonParser.parseString(new String(Base64.getDecoder().decode(data), StandardCharsets.UTF_8)).getAsJsonObject());
        }
        userNamed = p.has("userId");
        if (!userNamed) p.addProperty("userId", me());
        return p;
    }

    private JsonElement dispatch(String path, JsonObject p) throws ApiError {
        switch (path) {
            case "auth": {
                JsonObject t = new JsonObject();
                t.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
                t.addProperty("randomKey", String.format("%016x", random.nextLong()));
                tokens.put(t.get("token").getAsString(), t.get("randomKey").getAsString());
                return t;
            }
            case "xiyitong/smsCode"://没有短信网关, 验证码不核对
                return new JsonPrimitive("验证码已发送至" + str(p.get("mobile")));
            case "xyb/uc/sendSmsCodeV2": {
                JsonObject o = new JsonObject();
                o.addProperty("flag", true);
                o.addProperty("result", 1);
                return o;
            }
            case "xiyitong/login":
            case "xyb/uc/reg":
            case "xyb/uc/setPwdForgot":
            case "xiyitong/bindMobile":
                return login(p);
            case "xyb/uc/setPwd":
            case "userInfo/checkSessionKey": {
                String key = path.equals("xyb/uc/setPwd") ? "userId" : "sessionKey";
                for (JsonObject user : items("user")) {
                    if (!str(p.get(key)).isEmpty() && str(p.get(key)).equals(str(user.get(key)))) return userAnswer(signIn(user));
                }
                throw new ApiError(100, "用户信息失效,请重新登录", null);
            }
            case "userInfo/selectUser":
                return generic("user", "info", "info", p);
            case "userInfo/updateMobile":
                p.add("mobile", p.remove("newMobile"));
                p.remove("code");
                return generic("user", "edit", "edit", p);
            case "userInfo/updateUser"://省市区的名字按选的 id 查出
                districtNames(p);
                return generic("user", "edit", "edit", p);
            case "userInfo/checkAddressAndCoupon": {//寄送衣物页: 这个用户的默认地址 (没有时不给)、地址数和未使用的优惠券数
                JsonObject o = new JsonObject();
                int n = 0;
                for (JsonObject a : mine("user/address", p)) {
                    n++;
                    if (str(a.get("isDefault")).equals("1")) o.add("userAddress", a);
                }
                o.addProperty("addressCount", n);
                o.addProperty("couponCount", coupons(p, 1).size());
                return o;
            }
            case "user/coupon/lists": {//优惠券: 这个用户的, 按 validy (1 未使用, -1 已使用, 0 已失效); 下单选券 (不送 validy) 时未使用的里不满门槛 (useCouponPrice) 的在 invalidyList
                List<JsonObject> usable = new ArrayList<>(), invalid = new ArrayList<>();
                for (JsonObject c : coupons(p, num(p, "validy", 1))) {
                    (p.has("validy") || money(p.get("useCouponPrice")).compareTo(money(c.get("threshold"))) >= 0 ? usable : invalid).add(c);
                }
                JsonObject o = page(usable, p);
                o.add("invalidyList", page(invalid, p).get("rows"));
                o.addProperty("invalidyCount", invalid.size());
                return o;
            }
            case "comm/oss/getOssToken": {//上传到这个服务器自己
                JsonObject o = new JsonObject();
                o.addProperty("AccessKeyId", "local");
                o.addProperty("AccessKeySecret", "local");
                o.addProperty("Security", "local");
                o.addProperty("buketName", "xyb");
                o.addProperty("endPoint", "http://127.0.0.1:" + port());
                o.addProperty("status", 1);
                return o;
            }
            case "xyb/xybPost/info"://帖子详情带上赞和收藏的记录 id (isLike, isFav; 0 为没有)、赞数和登录的用户关注作者的记录 id (isUserFav)
                postMarks();
                for (JsonObject post : items("xyb/xybPost")) post.addProperty("isUserFav", follow(post.get("userId")));
                return generic("xyb/xybPost", "info", "info", p);
            case "xyb/xybPost/lists": {//帖子列表带上帖子的标签 (tags): 首页、推荐、搜索等 (不送 userId) 列出所有人的帖子;
                // 送了 userId 的 (我的帖子、我的求助贴、个人中心) 只列他发的, comment 为 1 时是他评论过的; type 是帖子类型
                JsonObject list;
                if (!userNamed) {
                    list = (JsonObject) generic("xyb/xybPost", "lists", "lists", p);
                } else {
                    List<JsonObject> rows = new ArrayList<>();
                    for (JsonObject item : items("xyb/xybPost")) {
                        if (p.has("type") && !str(p.get("type")).equals(str(item.get("type")))) continue;
                        boolean commented = items("xyb/xybPostComment").stream().anyMatch(c -> str(c.get("postId")).equals(str(item.get("id"))) && str(c.get("userId")).equals(str(p.get("userId"))));
                        if (p.has("comment") ? commented : str(item.get("userId")).equals(str(p.get("userId")))) rows.add(item);
                    }
                    list = page(rows, p);
                }
                postCounts();
                JsonArray tags = new JsonArray();
                for (JsonObject tag : items("xyb/xybTag")) tags.add(tag);
                list.add("tags", tags);
                return list;
            }
            case "xyb/rank/forDay"://排行: 今天、本周、全部里每个用户的贡献 (发帖、评论、帖子被赞各 1), 高的在前
            case "xyb/rank/forWeek":
            case "xyb/rank/forAll":
                return rank(path.substring(path.lastIndexOf('/') + 1), p);
            case "xyb/xybCircle/lists"://洗友圈: 每条带它的评论和赞
            case "xyb/xybCircle/info":
                circleRows();
                return generic("xyb/xybCircle", path.substring(path.lastIndexOf('/') + 1), path.substring(path.lastIndexOf('/') + 1), p);
            case "mall/index"://商城首页: 存着的商品按推荐分区 (recommendId, recommendName) 分组, 分区分页
                return mallIndex(p);
            case "mall/goods/info": {//商品详情: 存着的商品, 它的规格和价格表, 购物车里的件数, 这个用户收藏它的记录 id (isFav, 0 为没收藏)
                JsonObject o = new JsonObject();
                o.add("mallGoods", goods(str(p.get("goodsId"))));
                if (o.get("mallGoods").isJsonNull()) throw new ApiError(500, "商品不存在", null);
                o.addProperty("cartCount", mine("mall/cart", p).size());
                o.addProperty("isFav", 0);
                for (JsonObject f : mine("mall/fav", p)) if (str(f.get("relateId")).equals(str(p.get("goodsId")))) o.add("isFav", f.get("id"));
                JsonObject goods = o.getAsJsonObject("mallGoods"), property = new JsonObject();//规格: 商品带的, 没有时是空的
                property.add("list", goods.has("property") ? goods.get("property") : new JsonArray());
                o.add("property", property);
                if (goods.has("goodsPrice")) o.add("goodsPrice", goods.get("goodsPrice"));
                return o;
            }
            case "mall/goods/commendList": {//推荐商品: 存着的商品, 分页
                JsonObject page = page(items("mall/goods"), p), o = new JsonObject();
                o.addProperty("commendCount", page.get("count").getAsInt());
                o.add("commendList", page.get("rows"));
                return o;
            }
            case "mall/cart/add": {//加入购物车: 同一商品同一规格加到那一行的件数上; 答复里有购物车的行数
                JsonObject line = null;
                for (JsonObject l : mine("mall/cart", p)) {
                    if (str(l.get("goodsId")).equals(str(p.get("goodsId"))) && str(l.get("goodsPropertyIds")).equals(str(p.get("goodsPropertyIds")))) line = l;
                }
                if (line != null) line.addProperty("num", line.get("num").getAsInt() + p.get("num").getAsInt());
                else line = add("mall/cart", p);
                JsonObject o = with(line, "result", line.get("id"));
                o.addProperty("cartCount", mine("mall/cart", p).size());
                return o;
            }
            case "mall/order/calculate": {//下单前结算: 商品金额 (单价 x 件数) 减去选的优惠券 (userCouponId), 没有运费和积分; 成长值是各商品的 growth x 件数; 地址是指明的, 否则默认的 (没有时是空的);
                // orderGoodsDtoList 按 goodsList 的顺序每件商品一条 (goods: 商品本身, 带它的 labelName)
                java.math.BigDecimal total = java.math.BigDecimal.ZERO;
                int growth = 0;
                JsonArray dtos = new JsonArray();
                for (JsonElement e : JsonParser.parseString(str(p.get("goodsList"))).getAsJsonArray()) {
                    JsonElement g = goods(str(e.getAsJsonObject().get("goodsId")));
                    if (g.isJsonNull()) throw new ApiError(500, "商品不存在", null);
                    dtos.add(with(new JsonObject(), "goods", g));
                    total = total.add(new java.math.BigDecimal(str(g.getAsJsonObject().get("sellPrice")))
                            .multiply(new java.math.BigDecimal(str(e.getAsJsonObject().get("num")))));
                    growth += num(g.getAsJsonObject(), "growth", 0) * num(e.getAsJsonObject(), "num", 1);
                }
                JsonObject o = new JsonObject(), coupon = coupon(p, total);
                o.addProperty("totalPrice", total.toPlainString());
                o.addProperty("payPrice", total.subtract(coupon == null ? java.math.BigDecimal.ZERO : money(coupon.get("money"))).max(java.math.BigDecimal.ZERO).toPlainString());
                for (String k : new String[]{"farePrice", "bonus", "useBonusPrice", "useDiscountPrice", "useFarePrice"}) o.addProperty(k, "0");
                o.add("coupon", coupon == null ? new JsonObject() : coupon);
                o.addProperty("useCouponPrice", total.toPlainString());//可用优惠券的金额
                o.addProperty("growth", String.valueOf(growth));
                o.add("orderGoodsDtoList", dtos);
                for (JsonObject a : mine("user/address", p)) {
                    boolean chosen = num(p, "addressId", 0) != 0 ? str(a.get("addressId")).equals(str(p.get("addressId"))) : str(a.get("isDefault")).equals("1");
                    if (chosen && !o.has("address")) o.add("address", a);
                }
                if (!o.has("address")) o.add("address", new JsonObject());
                return o;
            }
            case "mall/fav/list": {//商城收藏: 这个用户的, 每条带收藏的商品 (relateId 是 goodsId)
                JsonObject o = page(mine("mall/fav", p), p);
                JsonArray rows = o.getAsJsonArray("rows");
                for (int i = 0; i < rows.size(); i++) {
                    rows.set(i, with(rows.get(i).getAsJsonObject(), "xybMallGoods", goods(str(rows.get(i).getAsJsonObject().get("relateId")))));
                }
                o.add("list", rows);
                return o;
            }
            case "mall/comment/list": {//商品的评价: listType 0 全部, 1 有图, 2 有视频; 带这个商品各类评价的条数
                List<JsonObject> all = new ArrayList<>(), pics = new ArrayList<>(), videos = new ArrayList<>();
                for (JsonObject c : items("mall/comment")) {
                    if (!str(c.get("goodsId")).equals(str(p.get("goodsId")))) continue;
                    all.add(c);
                    if (!str(c.get("picsStr")).isEmpty()) pics.add(c);
                    if (str(c.get("picsStr")).toLowerCase().contains(".mp4")) videos.add(c);
                }
                int type = num(p, "listType", 0);
                JsonObject o = page(type == 1 ? pics : type == 2 ? videos : all, p);
                o.addProperty("allCount", all.size());
                o.addProperty("picsCount", pics.size());
                o.addProperty("videoCount", videos.size());
                return o;
            }
            case "mall/type/list": {//商品分类: 一级分类 (没有 parentId) 各带它的二级分类; 指明 typeId 时只给那一个
                JsonArray list = new JsonArray();
                for (JsonObject t : items("mall/type")) {
                    if (!str(t.get("parentId")).isEmpty() || p.has("typeId") && !str(t.get("typeId")).equals(str(p.get("typeId")))) continue;
                    JsonObject e = new JsonObject();
                    JsonArray children = new JsonArray();
                    for (JsonObject c : items("mall/type")) {
                        if (str(c.get("parentId")).equals(str(t.get("typeId")))) children.add(c);
                    }
                    e.add("type", t);
                    e.add("list", children);
                    e.addProperty("count", children.size());
                    list.add(e);
                }
                JsonObject o = new JsonObject();
                o.addProperty("count", list.size());
                o.add("list", list);
                return o;
            }
            case "mall/cart/list"://购物车: 这个用户的, 每行带它的商品和金额 (单价 x 件数); 下架的商品 (isSale 0) 是失效商品
                return cartList(p);
            case "xyb/xybRecruit/add"://招聘带上岗位名, 如真服务器按 jobId 查到的
            case "xyb/xybRecruit/edit":
                for (JsonObject job : items("xyb/xybRecruitJob")) {
                    if (str(job.get("id")).equals(str(p.get("jobId")))) p.add("jobName", job.get("jobName"));
                }
                break;
            case "xyb/xybIdle/add"://闲置带上类型名, 按 typeId 查 xyb/xybIdleType
            case "xyb/xybIdle/edit":
                for (JsonObject type : items("xyb/xybIdleType")) {
                    if (str(type.get("id")).equals(str(p.get("typeId")))) p.add("typeName", type.get("typeName"));
                }
                break;
            case "mall/order/generate"://订单记为待付款 (未支付), 商品按品牌分成子订单; 答复带支付参数 (body)
                return pay(order(p), "needPayPrice");
            case "mall/order/list": {//这个用户的订单, 按状态筛: 0 全部
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject o : mine("mall/order", p)) {
                    if (num(p, "orderState", 0) == 0 || num(o, "orderState", 0) == num(p, "orderState", 0)) rows.add(o);
                }
                return page(rows, p);
            }
            case "mall/order/repay"://再次支付: 这笔订单的支付参数 (body), 订单仍未支付
                return pay(orderState(p, -2, null, -1, null), "needPayPrice");
            case "mall/order/close"://取消: 已关闭
                return orderState(p, 0, "已关闭", -1, null);
            case "mall/order/refund"://申请退款: 等商家处理, 不能再申请
                p.addProperty("canRefund", 0);
                return orderState(p, -2, "退款中", -1, "退款中");
            case "mall/child/receive"://确认收货: 这个子订单待评价
                return orderState(p, 4, "待评价", 3, "待评价");
            case "mall/child/nocomment": {//这个订单 (子订单) 里还没评价的商品
                JsonObject o = empty();
                for (JsonObject goods : orderGoods(p)) {
                    if (!goods.has("commentId")) o.getAsJsonArray("list").add(goods);
                }
                return o;
            }
            case "mall/comment/add"://评论带上评论人、商品名和规格, 订单里的这件商品记为已评价
                return comment(p);
            case "mall/child/express": {//子订单的物流: 测试发货时给的快递和轨迹
                for (JsonObject o : items("mall/order")) {
                    if (!str(o.get("orderId")).equals(str(p.get("orderId")))) continue;
                    for (JsonElement b : o.getAsJsonArray("orderBrandList")) {
                        JsonObject brand = b.getAsJsonObject();
                        if (str(p.get("orderBrandId")).equals(str(brand.get("orderBrandId"))) && brand.has("recordSet")) return brand;
                    }
                }
                return with(new JsonObject(), "recordSet", new JsonArray());//还没发货
            }
            case "mall/comment/draw"://没有评论抽奖: 不中奖
                return with(empty(), "result", new JsonPrimitive(0));
            case "userInfo/my/index": {//我的页面: 这个用户的资料, 两个广告位没有广告; 今天签到过时 isSign 为 1
                JsonObject me = generic("user", "info", "info", p).getAsJsonObject();
                for (String k : new String[]{"oneH5", "twoH5"}) if (!me.has(k)) me.add(k, new JsonObject());
                String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                me.addProperty("isSign", items("xyb/sign").stream().anyMatch(s -> str(s.get("userId")).equals(str(p.get("userId"))) && str(s.get("addTime")).startsWith(today)) ? 1 : 0);
                return me;
            }
            case "xyb/sign/add": {//签到: 记下这次签到, 给这个用户 SIGN_SCORE 积分并记一条积分明细; app 把 result 当提示语显示
                add("xyb/sign", p);
                JsonObject user = user(p), o = new JsonObject();
                user.addProperty("score", num(user, "score", 0) + SIGN_SCORE);
                scoreRecord(p, "签到", SIGN_SCORE);
                o.addProperty("result", "签到成功，积分+" + SIGN_SCORE);
                o.addProperty("score", SIGN_SCORE);
                return o;
            }
            case "xyb/xybPostFav/lists": {//收藏的帖子: 这个用户的 (送了 queryUserId 时是那个用户的), 每行是帖子本身, favId 是收藏记录; app 读 "row", type 是帖子类型
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject fav : mine("xyb/xybPostFav", p)) {
                    for (JsonObject post : items("xyb/xybPost")) {
                        if (!str(post.get("id")).equals(str(fav.get("postId")))) continue;
                        if (p.has("type") && !str(p.get("type")).equals(str(post.get("type")))) continue;
                        rows.add(with(post, "favId", fav.get("id")));
                    }
                }
                JsonObject o = page(rows, p);
                o.add("row", o.get("rows"));
                return o;
            }
            case "xyb/xybUserFav/add"://关注: 关注的人 (favUserId) 是登录的用户, 被关注的是送来的 userId
                p.addProperty("favUserId", me());
                break;
            case "xyb/xybUserFav/lists": {//关注记录是 favUserId 关注了 userId. 送 favUserId (我关注的、Ta关注的人) 每行是他关注的人,
                // 否则 (我的粉丝、Ta的粉丝) 是关注 userId 的人; 每行带那人的 userId、昵称, isFav 是登录的用户关注那人的记录 id (0 为没关注)
                String by = p.has("favUserId") ? "favUserId" : "userId", other = by.equals("userId") ? "favUserId" : "userId";
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject f : items("xyb/xybUserFav")) {
                    if (!str(f.get(by)).equals(str(p.get(by)))) continue;
                    JsonObject row = with(f, "userId", f.get(other));
                    row.addProperty("userName", nickName(f.get(other)));
                    row.addProperty("isFav", follow(f.get(other)));
                    rows.add(row);
                }
                return page(rows, p);
            }
            case "xyb/xybBlacklist/lists": {//黑名单: 每行是被拉黑的用户 (userId) 和他的资料, id 是这条记录; 按拉黑人的 userId (没送时两边都空) 分开
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject item : mine("xyb/xybBlacklist", p)) {
                    JsonObject row = new JsonObject();
                    row.add("id", item.get("id"));
                    row.add("userId", item.get("blackUserId"));
                    for (JsonObject user : items("user")) {
                        if (!str(user.get("id")).equals(str(item.get("blackUserId")))) continue;
                        row.add("userName", user.get("nickName"));
                        row.add("avatar", user.get("avatar"));
                        row.add("signature", user.get("signature"));
                    }
                    rows.add(row);
                }
                return page(rows, p);
            }
            case "app/province/list"://省市区由后台维护 (app 只读): 按上一级的 id 取下一级, data 直接是数组
            case "app/city/list":
            case "app/area/list": {
                JsonArray rows = new JsonArray();
                for (JsonObject item : items(path.substring(0, path.lastIndexOf('/')))) {
                    if (sameIds(item, p, false)) rows.add(item);
                }
                return rows;
            }
            case "xiyitong/startAdv"://没有启动广告
                return new JsonObject();
            case "xiyitong/extract"://提现: 记下申请, 未到账
                p.addProperty("payStatus", 0);
                return new JsonPrimitive(str(add("xiyitong/extract", p).get("id")));
            case "material/upload":
                return add("material", p).get("id");
            case "xyb/xat/list": {//关注的话题: 每个标签一行 (id, tagName), attent 1 为这个用户关注了它, attentId 是那条关注记录 (xyb/xat/add 送 tagId)
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject tag : items("xyb/xybTag")) {
                    JsonObject row = tag.deepCopy();
                    row.addProperty("attent", 0);
                    for (JsonObject a : items("xyb/xat")) {
                        if (str(a.get("tagId")).equals(str(tag.get("id"))) && str(a.get("userId")).equals(str(p.get("userId")))) {
                            row.addProperty("attent", 1);
                            row.add("attentId", a.get("id"));
                        }
                    }
                    rows.add(row);
                }
                return page(rows, p);
            }
            case "xiyitong/query": {//搜索: 标题或内容里有 queryName 的帖子 (求助 type 1, 视频 postType 2, 其余是图文) 和名字里有它的商品, 各带命中的词 (keys); 各段按 Object 读, id 以字符串给
                String q = str(p.get("queryName"));
                JsonArray keys = new JsonArray();
                keys.add(q);
                Map<String, List<JsonObject>> found = new java.util.LinkedHashMap<>();
                for (String k : new String[]{"helpPostList", "videoPostList", "articlePostList", "mallGoodsList"}) found.put(k, new ArrayList<>());
                for (JsonObject post : items("xyb/xybPost")) {
                    if (!(str(post.get("title")) + str(post.get("content"))).contains(q)) continue;
                    JsonObject row = post.deepCopy();
                    row.add("keys", keys);
                    row.addProperty("id", str(post.get("id")));//app 把 id 当字符串交给 Long.parseLong
                    row.addProperty("userName", nickName(post.get("userId")));
                    found.get(str(post.get("type")).equals("1") ? "helpPostList" : str(post.get("postType")).equals("2") ? "videoPostList" : "articlePostList").add(row);
                }
                for (JsonObject goods : items("mall/goods")) {
                    if (!(str(goods.get("fullName")) + str(goods.get("name"))).contains(q)) continue;
                    JsonObject row = goods.deepCopy();
                    row.add("keys", keys);
                    row.addProperty("goodsId", str(goods.get("goodsId")));
                    found.get("mallGoodsList").add(row);
                }
                JsonObject o = new JsonObject();
                for (Map.Entry<String, List<JsonObject>> e : found.entrySet()) o.add(e.getKey(), page(e.getValue(), p));
                return o;
            }
            case "xyb/xybVer/getLatest"://最新版本: 后台 (测试用 addRecord) 最后放进的 xyb/xybVer 那条 (updateType, apkUrl, version_info); 没有时是空的
                return items("xyb/xybVer").isEmpty() ? new JsonObject() : items("xyb/xybVer").get(0);
            case "xyb/xybPostComment/list": {//帖子的评论: 只列评论本身 (replyCommentId 空、0 或 -1), 每条带回复它的 (commentReply, 先回复的在前); 评论人和被回复人的名字是他们的昵称
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject c : items("xyb/xybPostComment")) {
                    if (!str(c.get("postId")).equals(str(p.get("postId"))) || !str(c.get("replyCommentId")).matches("|0|-1")) continue;
                    JsonArray replies = new JsonArray();
                    for (JsonObject r : items("xyb/xybPostComment")) {
                        if (!str(r.get("replyCommentId")).equals(str(c.get("id")))) continue;
                        r.addProperty("userName", nickName(r.get("userId")));
                        r.addProperty("replyUserName", nickName(r.get("replyUserId")));
                        replies.add(r);
                    }
                    JsonArray ordered = new JsonArray();
                    for (int i = replies.size() - 1; i >= 0; i--) ordered.add(replies.get(i));
                    c.add("commentReply", ordered);
                    c.addProperty("userName", nickName(c.get("userId")));
                    likes(c, "commentId", p);
                    rows.add(c);
                }
                return page(rows, p);
            }
            case "mall/orderGoods/list": {//售后列表: 这个用户收到货的子订单 (待评价、已评价) 的每件商品, 带下单时间和售后状态 state (没申请过为 1 可申请)
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject o : mine("mall/order", p)) {
                    for (JsonElement b : o.getAsJsonArray("orderBrandList")) {
                        int brandState = num(b.getAsJsonObject(), "brandState", 0);
                        if (brandState != 3 && brandState != 4) continue;
                        for (JsonElement g : b.getAsJsonObject().getAsJsonArray("orderGoodsList")) {
                            JsonObject row = g.getAsJsonObject().deepCopy();
                            row.add("orderTime", o.get("orderTime"));
                            if (!row.has("state")) row.addProperty("state", 1);
                            rows.add(row);
                        }
                    }
                }
                return page(rows, p);
            }
            case "mall/orderGoods/info": {//申请售后的那件商品: 名称、图、件数和价格; userAddress 是下单时的收货地址
                JsonObject[] og = boughtGoods(str(p.get("orderGoodsId")));
                JsonObject d = og[1].deepCopy();
                d.add("url", d.get("thumbUrl"));
                d.add("goodsname", d.get("goodsName"));
                d.add("brandname", d.get("brandName"));
                d.add("userAddress", new JsonObject());
                for (JsonObject a : items("user/address")) {
                    if (str(a.get("addressId")).equals(str(og[0].get("addressId")))) d.add("userAddress", a);
                }
                return d;
            }
            case "mall/back/add"://退货、换货申请: 记下申请, 这件商品记为申请中 (state 2), 等商家处理
            case "mall/change/add":
                boughtGoods(str(p.get("orderGoodsId")))[1].addProperty("state", 2);
                break;
            case "treat/shop/join": {//入驻申请: 记为代工救治门店, 门店名是申请的公司全称
                p.addProperty("shopName", str(p.get("companyName")));
                JsonObject shop = add("treat/shop", p);
                return with(shop, "result", shop.get("id"));
            }
            case "treat/order/add"://寄送衣物: 订单待付款 (orderState 1, 未支付), 衣物未收到 (treatState 1), 带上门店名; 答复带支付参数 (body)
                p.addProperty("orderState", 1);
                p.addProperty("treatState", 1);
                for (JsonObject shop : items("treat/shop")) {
                    if (str(shop.get("shopId")).equals(str(p.get("shopId")))) p.add("shopName", shop.get("shopName"));
                }
                p.addProperty("payStatus", 0);
                return pay((JsonObject) generic("treat/order", "add", "add", p), "totalPrice");
            case "receipt/order/add"://收衣单: 没填的顾客姓名、电话、地址是空的
                for (String k : new String[]{"customerName", "customerMobile", "customerAddress"}) if (!p.has(k)) p.addProperty(k, "");
                break;
            case "treat/shop/lists"://门店带评分 (它的评价的平均分, 没有时 0) 和评价数; 没填的省市是空的
            case "treat/shop/info":
                shopScores();
                break;
            case "userInfo/index": {//首页: 九宫格图标由运营配置 (xiyitong/appIcon, 测试用 addRecord 放进来), 其余栏目没有
                JsonObject o = with(empty(), "result", new JsonPrimitive(1));
                JsonArray icons = new JsonArray();
                items("xiyitong/appIcon").forEach(icons::add);
                o.add("appIconList", icons);
                return o;
            }
            case "material/deduct": {//使用素材: 扣这个用户的积分 (要多于素材的, 如 app 所查), 记下兑换 (material/visit 读的 download) 和一条积分明细
                JsonObject user = user(p);
                for (JsonObject m : items("material")) {
                    if (!str(m.get("materialId")).equals(str(p.get("materialId")))) continue;
                    int cost = num(m, "deductScore", 0), score = num(user, "score", 0);
                    if (score <= cost) throw new ApiError(500, "积分不足", null);
                    user.addProperty("score", score - cost);
                    JsonObject download = new JsonObject();
                    download.add("materialId", m.get("materialId"));
                    download.add("userId", p.get("userId"));
                    download.addProperty("deductScore", cost);
                    add("material/download", download);
                    scoreRecord(p, "使用素材", -cost);
                    return new JsonPrimitive(true);
                }
                throw new ApiError(500, "数据不存在", null);
            }
            case "xyb/score/list": {//积分明细: 这个用户的, 和后台记下时没指明用户的
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject r : items("xyb/score")) {
                    if (!r.has("userId") || str(r.get("userId")).equals(str(p.get("userId")))) rows.add(r);
                }
                return page(rows, p);
            }
            case "material/list": {//素材: 每条带列表读的修改后文案和时间 (审核前即上传的)、封面 (第一张图) 和上传人
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject m : items("material")) rows.add(material(m));
                return page(rows, p);
            }
            case "material/visit": {//素材详情: 它的图 (imgList)、这个用户的兑换记录 (download, 没有时为空) 和他的积分
                for (JsonObject m : items("material")) {
                    if (!str(m.get("materialId")).equals(str(p.get("materialId")))) continue;
                    JsonObject o = material(m);
                    JsonArray imgs = new JsonArray();
                    for (String url : str(m.get("pics")).split(",")) {
                        if (url.isEmpty()) continue;
                        JsonObject img = new JsonObject();
                        img.addProperty("materialId", str(m.get("materialId")));
                        img.addProperty("provideUrl", url);
                        img.addProperty("modifyUrl", url);
                        imgs.add(img);
                    }
                    o.add("imgList", imgs);
                    JsonObject download = new JsonObject();
                    for (JsonObject d : items("material/download")) {
                        if (str(d.get("materialId")).equals(str(m.get("materialId"))) && str(d.get("userId")).equals(str(p.get("userId")))) download = d;
                    }
                    o.add("download", download);
                    o.addProperty("score", 0);
                    JsonObject user = user(p);
                    if (user.has("score")) o.add("score", user.get("score"));
                    return o;
                }
                throw new ApiError(500, "数据不存在", null);
            }
            case "user/mall/vip/index"://会员中心: 存着的会员等级 (user/mall/vip) 各带它的权益 (vipList); 这个用户的等级 (mallVipId)、成长值、积分、头像
                return memberCentre(p);
            case "spokesman/index": {//代言人首页: 这个用户的资料和他的钱 (奖金减去提现申请)
                JsonObject user = user(p), o = new JsonObject();
                JsonObject money = spokesmanMoney(str(p.get("userId")));
                money.addProperty("realUserNum", invitees(user).size());
                o.add("spokesman", money);
                o.add("userName", user.get("nickName"));
                o.add("avatar", user.get("avatar"));
                o.add("mobile", user.get("mobile"));
                return o;
            }
            case "user/invite/index": {//邀请有奖: 累计的奖金和待到账 (提现中) 的钱; 没有邀请广告
                JsonObject money = spokesmanMoney(str(p.get("userId"))), o = new JsonObject();
                o.add("allMoney", money.get("allMoney"));
                o.add("waitMoney", money.get("waitMoney"));
                return o;
            }
            case "spokesman/bonusList": {//奖金明细: 这个用户的奖金 (spokesman/bonus) 和他的钱
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject b : mine("spokesman/bonus", p)) rows.add(with(b, "add_time", b.get("addTime")));
                JsonObject o = spokesmanMoney(str(p.get("userId")));
                putAll(o, page(rows, p));
                return o;
            }
            case "spokesman/inviteList": {//邀请明细: 注册时填了这个用户手机号 (inviteMobile) 的用户, 各带他带来的奖金
                List<JsonObject> rows = new ArrayList<>();
                int spend = 0;
                for (JsonObject u : invitees(user(p))) {
                    java.math.BigDecimal total = java.math.BigDecimal.ZERO;
                    for (JsonObject b : items("spokesman/bonus")) {
                        if (str(b.get("userId")).equals(str(p.get("userId"))) && str(b.get("inviteUserId")).equals(str(u.get("id")))) total = total.add(money(b.get("bonus")));
                    }
                    if (total.signum() > 0) spend++;
                    JsonObject row = new JsonObject();
                    row.add("userName", u.get("nickName"));
                    row.add("mobile", u.get("mobile"));
                    row.add("add_time", u.get("addTime"));
                    row.addProperty("totalMoney", total.setScale(2).toPlainString());
                    rows.add(row);
                }
                JsonObject o = page(rows, p);
                o.addProperty("name", "我邀请的用户");
                o.addProperty("totalInvite", String.valueOf(rows.size()));
                o.addProperty("registerInvite", String.valueOf(rows.size()));
                o.addProperty("spendInvite", String.valueOf(spend));
                o.addProperty("noSpendInvite", String.valueOf(rows.size() - spend));
                return o;
            }
            case "user/invite/list": {//我邀请的用户: state 0 没登录过, 1 登录过 (邀请成功)
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject u : invitees(user(p))) {
                    JsonObject row = new JsonObject();
                    row.addProperty("inviteUserId", str(u.get("id")));
                    row.add("mobile", u.get("mobile"));
                    row.addProperty("state", u.has("sessionKey") ? 1 : 0);
                    rows.add(row);
                }
                return page(rows, p);
            }
            case "xyb/my/inviteFriend": {//邀请好友: 邀请到的人数
                JsonObject o = new JsonObject();
                o.addProperty("invitePersonNum", invitees(user(p)).size());
                return o;
            }
            case "xyb/xybCash/addBefore": {//银行卡提现前: 这个用户的元宝 (coins) 和他最近添加的银行卡 (默认的); 没有卡时要先添加
                JsonObject o = new JsonObject();
                o.addProperty("coins", num(user(p), "coins", 0));
                List<JsonObject> cards = mine("xyb/my/BankCard", p);
                if (!cards.isEmpty()) o.add("cardInfo", with(cards.get(0), "defaultFlag", new JsonPrimitive(1)));
                o.addProperty("needBandCard", o.has("cardInfo") ? 0 : 1);
                return o;
            }
            case "xyb/xybCash/add": {//银行卡提现: 不能超过这个用户的元宝; 记下申请, 未到账
                if (money(p.get("money")).compareTo(java.math.BigDecimal.valueOf(num(user(p), "coins", 0))) > 0) throw new ApiError(500, "可提现元宝不足", null);
                p.addProperty("payStatus", 0);
                JsonObject item = add("xyb/xybCash", p);
                return with(item, "result", item.get("id"));
            }
            case "xiyitong/extract/list": {//提现明细: 这个用户的提现申请
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject e : mine("xiyitong/extract", p)) {
                    JsonObject row = new JsonObject();
                    row.addProperty("type", "extract");
                    row.add("money", e.get("money"));
                    row.add("add_time", e.get("addTime"));
                    row.add("payStatus", e.get("payStatus"));
                    rows.add(row);
                }
                return page(rows, p);
            }
            case "xyb/my/getTaProfile": {//他人主页 (个人中心、会话页): taUserId 那个用户的资料, 不带他的 sessionKey; 没有这个用户时是空的;
                // 带他的粉丝数、关注数、登录的用户关注他的记录 id (isFav) 和他的各项数目 (otherNum: 求助帖、回答、动态、收藏、闲置、转让、招聘和他的积分)
                for (JsonObject user : items("user")) {
                    if (str(user.get("userId")).equals(str(p.get("taUserId")))) {
                        JsonObject o = user.deepCopy();
                        String id = str(user.get("id"));
                        o.remove("sessionKey");
                        o.addProperty("fansNum", owned("xyb/xybUserFav", id).size());
                        o.addProperty("focusNum", items("xyb/xybUserFav").stream().filter(f -> str(f.get("favUserId")).equals(id)).count());
                        o.addProperty("isFav", follow(user.get("id")));
                        JsonObject n = new JsonObject();
                        n.addProperty("postNum", owned("xyb/xybPost", id).stream().filter(post -> str(post.get("type")).equals("1")).count());
                        String[][] counts = {{"answerNum", "xyb/xybPostComment"}, {"circleNum", "xyb/xybCircle"}, {"idleNum", "xyb/xybIdle"}, {"shopNum", "xyb/xybShop"}, {"recruitNum", "xyb/xybRecruit"}};
                        for (String[] c : counts) n.addProperty(c[0], owned(c[1], id).size());
                        n.addProperty("favNum", owned("xyb/xybPostFav", id).size() + owned("xyb/xybRelateFav", id).size() + owned("treat/fav", id).size());
                        n.addProperty("allScore", num(user, "score", 0));
                        o.add("otherNum", n);
                        return o;
                    }
                }
                return empty();
            }
            case "xyb/my/getAnswer": {//他的回答: 这个用户在帖子下的评论, 新的在前, 各带帖子的内容 (postContent)
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject c : owned("xyb/xybPostComment", str(p.get("userId")))) {
                    JsonObject row = c.deepCopy();
                    for (JsonObject post : items("xyb/xybPost")) if (str(post.get("id")).equals(str(c.get("postId")))) row.add("postContent", post.get("content"));
                    rows.add(row);
                }
                return page(rows, p);
            }
            case "xyb/xybPost/isNew": {//上次取列表后有没有新帖子
                long since = listed.getOrDefault(str(p.get("userId")), 0L);
                JsonObject o = new JsonObject();
                o.addProperty("result", items("xyb/xybPost").stream().anyMatch(i -> i.get("id").getAsLong() >= since));
                return o;
            }
        }
        if (PAY.contains(path)) p.addProperty("payStatus", 0);
        // 路径: 集合/动作, 如 xyb/xybRecruit/add; 小写模块下 addBankCard 这种动作名带出子集合 xyb/my/BankCard
        int cut = path.lastIndexOf('/');
        String coll = path.substring(0, Math.max(cut, 0)), seg = path.substring(cut + 1), verb = seg;
        Matcher m = VERB_NOUN.matcher(seg);
        if (m.matches() && coll.equals(coll.toLowerCase())) {
            verb = m.group(1);
            String noun = m.group(2).replaceAll("(Lists?|s)$", "");
            if (!noun.isEmpty()) coll += "/" + noun;
        }
        return generic(coll, verb, seg, p);
    }

    private JsonElement generic(String coll, String verb, String seg, JsonObject p) throws ApiError {
        List<JsonObject> items = OWN.contains(coll) || p.has("queryUserId") || userNamed && NAMED.contains(coll) ? mine(coll, p) : items(coll);
        // xyb 模块的删除/编辑/上下架等, app 读的 result 是 boolean; 其余是数字
        JsonElement ok = coll.startsWith("xyb/xyb") && !seg.equals("check") ? new JsonPrimitive(true) : new JsonPrimitive(1);
        Set<String> ids = ids(coll, p);
        if (seg.matches("(?i).*lists?(v\\d+)?") || verb.equals("get") && seg.endsWith("s")) {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject item : items) {
                if (sameIds(item, p, false)) rows.add(item);
            }
            if (coll.equals("xyb/xybPost")) listed.put(str(p.get("userId")), nextId);
            return page(rows, p);
        }
        switch (verb) {
            case "add":
            case "send":
            case "ask":
            case "create":
            case "generate":
            case "join":
            case "feedback": {
                JsonObject item = add(coll, p);
                if (coll.equals("xyb/xybPost")) {//帖子的发布时间即存下的时间; 作者名是他的昵称
                    item.add("postTime", item.get("addTime"));
                    if (!item.has("userName")) item.addProperty("userName", nickName(item.get("userId")));
                }
                return with(item, "result", BOOL_ADD.contains(coll) ? ok : item.get("id"));
            }
            case "del":
            case "delete": {
                List<JsonObject> found = find(items, ids, p, true);
                if (found.isEmpty()) throw new ApiError(500, "数据不存在", null);
                items(coll).removeAll(found);
                return with(found.get(0), "result", ok);
            }
            case "edit":
            case "update":
            case "save":
            case "set": {
                List<JsonObject> found = find(items, ids, p, true);
                if (found.isEmpty() && !ids.isEmpty()) throw new ApiError(500, "数据不存在", null);
                if (found.isEmpty()) return with(add(coll, p), "result", ok);
                for (JsonObject item : found) merge(item, p, coll);
                return with(found.get(0), "result", ok);
            }
            case "info":
            case "detail":
            case "visit":
            case "get": {
                List<JsonObject> found = find(items, ids, p, true);
                if (found.isEmpty() && !ids.isEmpty()) throw new ApiError(500, "数据不存在", null);
                return found.isEmpty() ? empty() : with(found.get(0), "result", found.get(0));
            }
            default: {//上下架、刷新、审核、分享次数等: 只改 id 指明的那条
                List<JsonObject> found = find(items, ids, p, false);
                for (JsonObject item : found) merge(item, p, coll);
                return with(found.isEmpty() ? empty() : found.get(0), "result", ok);
            }
        }
    }

    /** 登录/注册/绑定手机: 按 openId (第三方) 或手机号找用户, 没有就建一个 */
    private JsonElement login(JsonObject p) {
        for (String k : new String[]{"userId", "code", "password", "passwordRe"}) p.remove(k);
        String key = p.has("openId") && !str(p.get("openId")).isEmpty() ? "openId" : "mobile";
        JsonObject user = null;
        for (JsonObject u : items("user")) {
            if (user == null && str(p.get(key)).equals(str(u.get(key)))) user = u;
        }
        if (user != null) {
            putAll(user, p);
        } else {
            if (!p.has("nickName")) p.addProperty("nickName", "");//新用户: 没设的昵称、省市区是空的
            districtNames(p);
            user = add("user", p);
        }
        if (!user.has("sessionKey")) user.addProperty("sessionKey", UUID.randomUUID().toString());//新用户和后台建的用户第一次登录
        return userAnswer(signIn(user));
    }

    /** 这个用户 (p 的 userId) 的一条积分明细 (xyb/score/list 读的) */
    private void scoreRecord(JsonObject p, String reson, int score) {
        JsonObject record = new JsonObject();
        record.add("userId", p.get("userId"));
        record.addProperty("reson", reson);
        record.addProperty("score", score);
        record.addProperty("addShowTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        add("xyb/score", record);
    }

    /** 这次请求的 token 从此是这个用户的 */
    private JsonObject signIn(JsonObject user) {
        signedIn.put(token, str(user.get("id")));
        return user;
    }

    /** 这次请求的 token 登录的用户 id, 没人登录时是 "0" */
    private String me() {
        return signedIn.getOrDefault(token, "0");
    }

    /** coll 里 userId 那个用户的记录 */
    private List<JsonObject> owned(String coll, String userId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject item : items(coll)) if (str(item.get("userId")).equals(userId)) rows.add(item);
        return rows;
    }

    /** 请求是为谁的: queryUserId 指明的 (他的动态、他的收藏), 否则它的 userId (没送时是登录的用户); coll 里他的记录 */
    private List<JsonObject> mine(String coll, JsonObject p) {
        return owned(coll, str(p.has("queryUserId") ? p.get("queryUserId") : p.get("userId")));
    }

    /** 登录的用户关注 userId 那个人的记录 id, 没关注时是 0 */
    private long follow(JsonElement userId) {
        for (JsonObject f : items("xyb/xybUserFav")) {
            if (str(f.get("favUserId")).equals(me()) && str(f.get("userId")).equals(str(userId))) return f.get("id").getAsLong();
        }
        return 0;
    }

    private static JsonObject userAnswer(JsonObject user) {
        JsonObject o = user.deepCopy();
        o.addProperty("needBandMobile", str(user.get("mobile")).isEmpty());
        o.addProperty("needEditProfile", str(user.get("nickName")).isEmpty());
        return o;
    }

    private List<JsonObject> items(String coll) {
        return store.computeIfAbsent(coll, k -> new ArrayList<>());
    }

    /** 新的放在最前; 带 id、集合名的 xxxId 和 addTime */
    private JsonObject add(String coll, JsonObject p) {
        JsonObject item = new JsonObject();
        for (Map.Entry<String, JsonElement> e : p.entrySet()) {
            if (!PAGING.contains(e.getKey())) item.add(e.getKey(), e.getValue());
        }
        long id = nextId++;
        item.addProperty("id", id);
        item.addProperty(noun(coll) + "Id", id);
        item.addProperty("addTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        items(coll).add(0, item);
        return item;
    }

    /** 请求里指明记录的 id: id、ids (逗号分隔) 和集合名的 xxxId (如 xybPostComment 的 commentId) */
    private static Set<String> ids(String coll, JsonObject p) {
        Set<String> ids = new HashSet<>();
        String noun = noun(coll);
        for (Map.Entry<String, JsonElement> e : p.entrySet()) {
            if (isIdKey(noun, e.getKey())) ids.addAll(Arrays.asList(str(e.getValue()).split(",")));
        }
        ids.remove("");
        return ids;
    }

    private static boolean isIdKey(String noun, String k) {
        if (k.equals("id") || k.equals("ids")) return true;
        if (!k.endsWith("Id") || k.length() < 3) return false;
        String base = k.substring(0, k.length() - 2);
        return noun.equals(base) || noun.endsWith(Character.toUpperCase(base.charAt(0)) + base.substring(1));
    }

    /** 有 id 按 id 找; 没有时 (byFields) 按送来的 xxxId 字段找, 如点赞按 postId + userId */
    private static List<JsonObject> find(List<JsonObject> items, Set<String> ids, JsonObject p, boolean byFields) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject item : items) {
            if (!ids.isEmpty() ? ids.contains(str(item.get("id"))) : byFields && sameIds(item, p, true)) found.add(item);
        }
        return found;
    }

    /** 送来的 xxxId 字段 (空和 0 不算) 凡记录里有的都相等; needOne 时至少要对上一个, 否则 (列表) 只用来筛 */
    private static boolean sameIds(JsonObject item, JsonObject p, boolean needOne) {
        int n = 0;
        for (Map.Entry<String, JsonElement> e : p.entrySet()) {
            String k = e.getKey(), v = str(e.getValue());
            if (!k.endsWith("Id") || v.isEmpty() || v.equals("0") || !needOne && k.equals("userId") || !item.has(k)) continue;
            if (!v.equals(str(item.get(k)))) return false;
            n++;
        }
        return n > 0 || !needOne;
    }

    private static void merge(JsonObject item, JsonObject p, String coll) {
        String noun = noun(coll);
        for (Map.Entry<String, JsonElement> e : p.entrySet()) {
            String k = e.getKey();
            if (!PAGING.contains(k) && !k.equals("userId") && !isIdKey(noun, k)) item.add(k, e.getValue());
        }
    }

    /** 列表: {"count": 总数, "rows": 这一页, "list": 这一页}, 页码从 1 起 */
    private static JsonObject page(List<JsonObject> all, JsonObject p) {
        boolean paged = p.has("pageNo") || p.has("page");
        int size = num(p, "pageSize", paged ? 10 : all.size());
        int page = num(p, "pageNo", num(p, "page", 1));
        int from = Math.min(Math.max(page - 1, 0) * size, all.size()), to = Math.min(from + size, all.size());
        JsonObject o = empty();
        o.addProperty("count", all.size());
        for (JsonObject item : all.subList(from, to)) o.getAsJsonArray("rows").add(item);
        o.add("list", o.get("rows"));
        return o;
    }

    /** 没有数据: 对象和列表两种读法都是空的 */
    private static JsonObject empty() {
        JsonObject o = new JsonObject();
        o.addProperty("count", 0);
        o.add("rows", new JsonArray());
        o.add("list", new JsonArray());
        return o;
    }

    private static JsonObject with(JsonObject item, String key, JsonElement value) {
        JsonObject o = item.deepCopy();
        o.add(key, value);
        return o;
    }

    /** 集合名去掉 xyb 前缀、首字母小写: xyb/xybRecruit -> recruit, user/address -> address */
    private static String noun(String coll) {
        String last = coll.substring(coll.lastIndexOf('/') + 1);
        if (last.matches("xyb[A-Z].*")) last = last.substring(3);
        return last.isEmpty() ? "" : Character.toLowerCase(last.charAt(0)) + last.substring(1);
    }

    private static int num(JsonObject p, String key, int def) {
        try {
            return p.has(key) ? Integer.parseInt(str(p.get(key))) : def;
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static String str(JsonElement e) {
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static void putAll(JsonObject to, JsonObject from) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) to.add(e.getKey(), e.getValue());
    }

    private static void form(String raw, JsonObject p) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            p.addProperty(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static String md5(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** For tests: a record of a list the app reads but never writes, e.g. the job and idle types (xyb/xybRecruitJob). */
    public synchronized JsonObject addRecord(String coll, JsonObject record) {
        return add(coll, record);
    }

    /** 商城首页: 轮播、分类入口 (一级分类)、标签、广告取各自存着的; 商品分区 (每页 10 个) 由存着的商品按 recommendId 分组 */
    private JsonObject mallIndex(JsonObject p) {
        Map<String, JsonObject> types = new java.util.LinkedHashMap<>();
        for (JsonObject goods : items("mall/goods")) {
            JsonObject type = types.computeIfAbsent(str(goods.get("recommendId")), k -> {
                JsonObject t = new JsonObject();
                t.addProperty("recommendId", k);
                t.addProperty("name", str(goods.get("recommendName")));
                t.add("goods", new JsonArray());
                return t;
            });
            type.getAsJsonArray("goods").add(goods);
            type.addProperty("num", type.getAsJsonArray("goods").size());
        }
        JsonObject o = new JsonObject();
        JsonArray sections = new JsonArray();
        page(new ArrayList<>(types.values()), p).getAsJsonArray("rows").forEach(sections::add);
        o.add("goodsTypeList", sections);
        for (String k : new String[]{"banner", "type", "label"}) {
            JsonArray list = new JsonArray();
            for (JsonObject item : items("mall/" + k)) {
                if (str(item.get("parentId")).isEmpty()) list.add(item);//分类入口只是一级分类
            }
            o.add(k + "List", list);
        }
        o.add("adv", items("mall/adv").isEmpty() ? new JsonObject() : items("mall/adv").get(0));
        return o;
    }

    /** 商城的商品 (app 不上架商品, 由测试放进来): 记在 mall/goods, goodsId 是新 id; 返回存下的商品 */
    public synchronized JsonObject addGoods(JsonObject goods) {
        return add("mall/goods", goods);
    }

    /** 按 goodsId 找存着的商品; 没有时 JsonNull */
    private JsonElement goods(String goodsId) {
        for (JsonObject g : items("mall/goods")) {
            if (str(g.get("goodsId")).equals(goodsId)) return g;
        }
        return com.google.gson.JsonNull.INSTANCE;
    }

    private JsonObject cartList(JsonObject p) {
        JsonArray list = new JsonArray(), invalid = new JsonArray();
        for (JsonObject line : mine("mall/cart", p)) {
            JsonElement g = goods(str(line.get("goodsId")));
            if (g.isJsonNull()) continue;
            JsonObject row = line.deepCopy();
            row.add("xybMallGoods", g);
            row.addProperty("url", str(g.getAsJsonObject().get("thumbUrl")));
            row.add("list", specNames(g.getAsJsonObject(), str(line.get("goodsPropertyIds"))));
            if (g.getAsJsonObject().has("isSale") && g.getAsJsonObject().get("isSale").getAsInt() == 0) {
                invalid.add(row);
                continue;
            }
            row.addProperty("pic", new java.math.BigDecimal(str(g.getAsJsonObject().get("sellPrice")))
                    .multiply(new java.math.BigDecimal(str(line.get("num")))).toPlainString());
            list.add(row);
        }
        JsonObject o = new JsonObject();
        o.addProperty("count", list.size() + invalid.size());
        o.add("list", list);
        o.add("Invalid", invalid);
        return o;
    }

    /** 购物车一行的规格名: {"list": 所选规格的名称, 空格隔开} (商品的 property 里 propertyId 在 ids 里的) */
    private static JsonObject specNames(JsonObject goods, String ids) {
        List<String> names = new ArrayList<>(), chosen = Arrays.asList(ids.split("[,;-]"));
        if (goods.has("property")) {
            for (JsonElement group : goods.getAsJsonArray("property")) {
                for (JsonElement child : group.getAsJsonObject().getAsJsonArray("childList")) {
                    if (chosen.contains(str(child.getAsJsonObject().get("propertyId")))) names.add(str(child.getAsJsonObject().get("propertyName")));
                }
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("list", String.join(" ", names));
        return o;
    }

    /** 存着的记录 (如 mall/order), 给测试看服务器记下了什么 */
    public synchronized List<JsonObject> kept(String coll) {
        return new ArrayList<>(items(coll));
    }

    /** 商品分类 (app 不建分类, 由测试放进来): 记在 mall/type, typeId 是新 id, 二级分类带 parentId; 返回存下的分类 */
    public synchronized JsonObject addType(JsonObject type) {
        return add("mall/type", type);
    }

    /**
     * For tests: a post tag (xyb/xybTag/lists). The backend's operator sets the tags up; the app only
     * lists them, and a help question needs one.
     */
    public void addTag(String tagName) {
        JsonObject tag = new JsonObject();
        tag.addProperty("tagName", tagName);
        add("xyb/xybTag", tag);
    }

    /** 洗友圈的每条记下它的评论 (commentRows) 和赞 (likeRows), 按 circleId 对上; 它和评论的作者名 (userName) 是昵称 */
    private void circleRows() {
        for (JsonObject circle : items("xyb/xybCircle")) {
            JsonArray comments = new JsonArray(), likes = new JsonArray();
            circle.addProperty("userName", nickName(circle.get("userId")));
            for (JsonObject c : items("xyb/xybCircleComment")) {
                c.addProperty("userName", nickName(c.get("userId")));
                if (str(c.get("circleId")).equals(str(circle.get("id")))) comments.add(c);
            }
            for (JsonObject l : items("xyb/xybCircleLike")) {
                if (str(l.get("circleId")).equals(str(circle.get("id")))) likes.add(l);
            }
            circle.add("commentRows", comments);
            circle.add("likeRows", likes);
        }
    }

    /** 每个帖子记下登录的用户的赞和收藏: isLike、isFav 为那条记录的 id (没有为 0), likeNum 为赞数 */
    private void postMarks() {
        for (JsonObject post : items("xyb/xybPost")) {
            long like = 0, fav = 0;
            int likes = 0;
            for (JsonObject l : items("xyb/xybPostLike")) {
                if (str(l.get("postId")).equals(str(post.get("id"))) && !l.has("commentId")) {//评论的赞不算
                    if (str(l.get("userId")).equals(me())) like = l.get("id").getAsLong();
                    likes++;
                }
            }
            for (JsonObject f : items("xyb/xybPostFav")) {
                if (str(f.get("postId")).equals(str(post.get("id"))) && str(f.get("userId")).equals(me())) fav = f.get("id").getAsLong();
            }
            post.addProperty("isLike", like);
            post.addProperty("isFav", fav);
            post.addProperty("likeNum", likes);
        }
    }

    /** 下单: goodsList 是 [{goodsId, goodsPropertyIds, num}], 商品信息取自 mall/goods 里存的那件 */
    private JsonObject order(JsonObject p) {
        p.addProperty("payStatus", 0);
        JsonObject order = add("mall/order", p);
        String id = str(order.get("id"));
        Map<String, JsonObject> brands = new java.util.LinkedHashMap<>();
        double total = 0;
        for (JsonElement e : JsonParser.parseString(str(p.get("goodsList"))).getAsJsonArray()) {
            JsonObject goods = e.getAsJsonObject().deepCopy();
            for (JsonObject g : items("mall/goods")) {
                if (str(g.get("goodsId")).equals(str(goods.get("goodsId")))) {
                    goods.add("specification", specNames(g, str(goods.get("goodsPropertyIds"))).get("list"));//所选规格的名称
                    for (Map.Entry<String, JsonElement> f : g.entrySet()) if (!goods.has(f.getKey())) goods.add(f.getKey(), f.getValue());
                }
            }
            items("mall/cart").removeIf(l -> str(l.get("goodsId")).equals(str(goods.get("goodsId"))) && str(l.get("goodsPropertyIds")).equals(str(goods.get("goodsPropertyIds"))));//下了单的购物车行
            if (!goods.has("goodsName")) goods.add("goodsName", goods.get("name"));
            double price = goods.has("sellPrice") ? Double.parseDouble(str(goods.get("sellPrice"))) : 0;
            goods.addProperty("totalPrice", String.valueOf(price * num(goods, "num", 1)));
            total += price * num(goods, "num", 1);
            String brandName = str(goods.get("brandName"));
            JsonObject brand = brands.computeIfAbsent(brandName, k -> {
                JsonObject b = new JsonObject();
                b.addProperty("orderBrandId", id + "-" + (brands.size() + 1));
                b.addProperty("brandName", k);
                b.addProperty("brandState", 0);
                b.addProperty("brandStateMsg", "待付款");
                b.add("orderGoodsList", new JsonArray());
                return b;
            });
            goods.addProperty("orderId", id);
            goods.add("orderBrandId", brand.get("orderBrandId"));
            goods.addProperty("orderGoodsId", brand.get("orderBrandId").getAsString() + "-" + (brand.getAsJsonArray("orderGoodsList").size() + 1));
            brand.getAsJsonArray("orderGoodsList").add(goods);
        }
        JsonArray list = new JsonArray();
        brands.values().forEach(list::add);
        order.add("orderBrandList", list);
        for (JsonObject a : items("user/address")) {
            if (str(a.get("addressId")).equals(str(p.get("addressId")))) {
                order.add("name", a.get("name"));
                order.add("mobile", a.get("mobile"));
                order.addProperty("address", str(a.get("area")) + str(a.get("street")));
            }
        }
        order.addProperty("brandNum", list.size());
        order.addProperty("totalPrice", total);
        JsonObject coupon = coupon(p, java.math.BigDecimal.valueOf(total));//选的优惠券: 减去它的钱, 记为用在这笔订单上
        if (coupon != null) coupon.addProperty("orderId", id);
        order.addProperty("needPayPrice", coupon == null ? total : Math.max(total - money(coupon.get("money")).doubleValue(), 0));
        order.add("orderTime", order.get("addTime"));
        order.addProperty("orderTimePlus", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + 30 * 60000L)));
        order.addProperty("canRefund", 0);
        setOrderState(id, 1);
        return with(order, "result", order.get("id"));
    }

    /** 改订单的状态: state -2 不改订单状态, brandState -1 不改子订单; p 里有 orderBrandId 时只改那个子订单 */
    private JsonObject orderState(JsonObject p, int state, String msg, int brandState, String brandMsg) throws ApiError {
        for (JsonObject o : items("mall/order")) {
            if (!str(o.get("orderId")).equals(str(p.get("orderId")))) continue;
            for (JsonElement b : o.getAsJsonArray("orderBrandList")) {
                JsonObject brand = b.getAsJsonObject();
                if (brandState < 0 || p.has("orderBrandId") && !str(p.get("orderBrandId")).equals(str(brand.get("orderBrandId")))) continue;
                brand.addProperty("brandState", brandState);
                brand.addProperty("brandStateMsg", brandMsg);
            }
            if (brandMsg != null && brandState < 0) {
                for (JsonElement b : o.getAsJsonArray("orderBrandList")) b.getAsJsonObject().addProperty("brandStateMsg", brandMsg);
            }
            p.remove("orderBrandId");
            merge(o, p, "mall/order");
            if (state >= 0) {
                o.addProperty("orderState", state);
                o.addProperty("orderStateMsg", msg);
            }
            return with(o, "result", new JsonPrimitive(1));
        }
        throw new ApiError(500, "订单不存在", null);
    }

    /**
     * 只给测试用: 把订单标成某个状态, 如已付款 (2 待发货) 或已发货 (3 待收货), 子订单一起;
     * 付款只有这一个入口, app 的支付仍是未付.
     */
    public synchronized void setOrderState(String orderId, int state) {
        String[] msgs = {"已关闭", "待付款", "待发货", "待收货", "待评价"};
        int[] brandStates = {5, 0, 1, 2, 3};
        for (JsonObject o : items("mall/order")) {
            if (!str(o.get("orderId")).equals(orderId)) continue;
            o.addProperty("orderState", state);
            o.addProperty("orderStateMsg", msgs[state]);
            o.addProperty("payStatus", state >= 2 ? 1 : 0);
            o.addProperty("canRefund", state == 2 ? 1 : 0);
            for (JsonElement b : o.getAsJsonArray("orderBrandList")) {
                b.getAsJsonObject().addProperty("brandState", brandStates[state]);
                b.getAsJsonObject().addProperty("brandStateMsg", msgs[state]);
            }
        }
    }

    /** 订单 (p 的 orderId) 的商品, p 有 orderBrandId 时只要那个子订单的 */
    private List<JsonObject> orderGoods(JsonObject p) {
        List<JsonObject> goods = new ArrayList<>();
        for (JsonObject o : items("mall/order")) {
            if (!str(o.get("orderId")).equals(str(p.get("orderId")))) continue;
            for (JsonElement b : o.getAsJsonArray("orderBrandList")) {
                if (!str(p.get("orderBrandId")).isEmpty() && !str(p.get("orderBrandId")).equals(str(b.getAsJsonObject().get("orderBrandId")))) continue;
                for (JsonElement g : b.getAsJsonObject().getAsJsonArray("orderGoodsList")) goods.add(g.getAsJsonObject());
            }
        }
        return goods;
    }

    /** 商品评论: 评完一个子订单的商品, 子订单记为已评价; 都评完了订单已完成 */
    private JsonObject comment(JsonObject p) {
        p.add("picsStr", p.remove("pics"));
        JsonObject info = new JsonObject();
        for (JsonObject user : items("user")) {
            if (str(user.get("userId")).equals(str(p.get("userId")))) {
                info.add("nickName", user.get("nickName"));
                info.add("avatar", user.get("avatar"));
            }
        }
        p.add("info", info);
        p.add("xybMallReplyComment", new JsonObject());
        JsonObject goods = null;
        for (JsonObject g : orderGoods(p)) {
            if (str(g.get("orderGoodsId")).equals(str(p.get("ordergoodsId")))) goods = g;
        }
        if (goods != null) {
            p.add("goodsName", goods.get("goodsName"));
            p.add("property", goods.get("goodsProperties"));
        }
        JsonObject comment = add("mall/comment", p);
        if (goods != null) {
            goods.add("commentId", comment.get("id"));
            for (JsonObject o : items("mall/order")) {
                if (!str(o.get("orderId")).equals(str(p.get("orderId")))) continue;
                boolean all = true;
                for (JsonElement b : o.getAsJsonArray("orderBrandList")) {
                    JsonObject brand = b.getAsJsonObject();
                    boolean done = true;
                    for (JsonElement g : brand.getAsJsonArray("orderGoodsList")) done &= g.getAsJsonObject().has("commentId");
                    if (done) {
                        brand.addProperty("brandState", 4);
                        brand.addProperty("brandStateMsg", "已评价");
                    }
                    all &= done;
                }
                if (all) {
                    o.addProperty("orderState", 5);
                    o.addProperty("orderStateMsg", "已完成");
                }
            }
        }
        return with(comment, "result", comment.get("id"));
    }

    /** 只给测试用: 订单的子订单由快递发出, 加一条物流轨迹 (最新的在前) */
    public synchronized void addTrack(String orderId, String expressName, String trackingNumber, String recordContext) {
        for (JsonObject o : items("mall/order")) {
            if (!str(o.get("orderId")).equals(orderId)) continue;
            for (JsonElement b : o.getAsJsonArray("orderBrandList")) {
                JsonObject brand = b.getAsJsonObject();
                brand.addProperty("expressName", expressName);
                brand.addProperty("trackingNumber", trackingNumber);
                if (!brand.has("recordSet")) brand.add("recordSet", new JsonArray());
                JsonObject record = new JsonObject();
                record.addProperty("recordContext", recordContext);
                record.addProperty("recordTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                JsonArray records = new JsonArray();
                records.add(record);
                records.addAll(brand.getAsJsonArray("recordSet"));
                brand.add("recordSet", records);
            }
        }
    }

    /** 请求的 userId 指明的用户 (没有时是空的) */
    private JsonObject user(JsonObject p) {
        for (JsonObject u : items("user")) {
            if (str(u.get("id")).equals(str(p.get("userId")))) return u;
        }
        return new JsonObject();
    }

    /** 注册时填了这个用户手机号 (inviteMobile) 的用户 */
    private List<JsonObject> invitees(JsonObject user) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject u : items("user")) {
            if (!str(user.get("mobile")).isEmpty() && str(user.get("mobile")).equals(str(u.get("inviteMobile")))) found.add(u);
        }
        return found;
    }

    private static java.math.BigDecimal money(JsonElement e) {
        try {
            return new java.math.BigDecimal(str(e));
        } catch (NumberFormatException ex) {
            return java.math.BigDecimal.ZERO;
        }
    }

    /**
     * 代言人的钱: 奖金 (spokesman/bonus, app 自己不发, 测试经 addRecord 放进来) 累计和今日/本周/本月的,
     * 减去提现申请 (xiyitong/extract) 是可提现的, 未到账的申请是冻结中的
     */
    private JsonObject spokesmanMoney(String userId) {
        java.math.BigDecimal all = java.math.BigDecimal.ZERO, day = java.math.BigDecimal.ZERO, week = java.math.BigDecimal.ZERO, month = java.math.BigDecimal.ZERO, asked = java.math.BigDecimal.ZERO, waiting = java.math.BigDecimal.ZERO;
        java.time.LocalDate today = java.time.LocalDate.now(), monday = today.with(java.time.DayOfWeek.MONDAY);
        for (JsonObject b : items("spokesman/bonus")) {
            if (!str(b.get("userId")).equals(userId)) continue;
            java.math.BigDecimal m = money(b.get("bonus"));
            java.time.LocalDate at = java.time.LocalDate.parse(str(b.get("addTime")).substring(0, 10));
            all = all.add(m);
            if (at.equals(today)) day = day.add(m);
            if (!at.isBefore(monday)) week = week.add(m);
            if (at.getYear() == today.getYear() && at.getMonth() == today.getMonth()) month = month.add(m);
        }
        for (JsonObject e : items("xiyitong/extract")) {
            if (!str(e.get("userId")).equals(userId)) continue;
            asked = asked.add(money(e.get("money")));
            if (str(e.get("payStatus")).equals("0")) waiting = waiting.add(money(e.get("money")));
        }
        JsonObject o = new JsonObject();
        o.addProperty("allMoney", all.setScale(2).toPlainString());
        o.addProperty("dayMoney", day.setScale(2).toPlainString());
        o.addProperty("weekMoney", week.setScale(2).toPlainString());
        o.addProperty("monthMoney", month.setScale(2).toPlainString());
        o.addProperty("extractMoney", all.subtract(asked).setScale(2).toPlainString());
        o.addProperty("waitMoney", waiting.setScale(2).toPlainString());
        return o;
    }

    /** 会员中心: 会员等级 (user/mall/vip) 和各自的权益; 这个用户的等级是他记录里的 mallVipId 指明的那个 */
    private JsonObject memberCentre(JsonObject p) {
        JsonObject user = user(p), o = new JsonObject(), vipUser = new JsonObject();
        JsonArray plans = new JsonArray(), member = new JsonArray(), mine = new JsonArray();
        for (JsonObject plan : items("user/mall/vip")) {
            JsonArray rights = plan.has("vipList") ? plan.getAsJsonArray("vipList") : new JsonArray();
            plans.add(plan);
            member.add(rights);
            if (!str(user.get("mallVipId")).isEmpty() && str(user.get("mallVipId")).equals(str(plan.get("id")))) {
                o.add("xybMallVip", plan);
                mine = rights;
            }
        }
        vipUser.addProperty("growth", user.has("growth") ? str(user.get("growth")) : "0");
        vipUser.add("expireDate", user.get("vipExpireDate"));
        o.add("mallVips", plans);
        o.add("member", member);
        o.add("vipList", mine);
        o.add("vipUser", vipUser);
        o.add("avatar", user.get("avatar"));
        o.addProperty("userScore", user.has("score") ? str(user.get("score")) : "0");
        return o;
    }

    /** 订单里 orderGoodsId 的那件商品: {订单, 商品}; 没有时 500 商品不存在 */
    private JsonObject[] boughtGoods(String orderGoodsId) throws ApiError {
        for (JsonObject o : items("mall/order")) {
            for (JsonElement b : o.getAsJsonArray("orderBrandList")) {
                for (JsonElement g : b.getAsJsonObject().getAsJsonArray("orderGoodsList")) {
                    if (str(g.getAsJsonObject().get("orderGoodsId")).equals(orderGoodsId)) return new JsonObject[]{o, g.getAsJsonObject()};
                }
            }
        }
        throw new ApiError(500, "商品不存在", null);
    }

    /** 只给测试用: 商家处理了这件商品的售后申请, state 3 拒绝, 4 换货中, 5 退货中, 6 已完成 */
    public synchronized void setAfterSaleState(String orderGoodsId, int state) {
        try {
            boughtGoods(orderGoodsId)[1].addProperty("state", state);
        } catch (ApiError e) {
            throw new IllegalArgumentException(e.getMessage());
        }
    }

    /** 列表和详情里的一条素材: 还没审核修改时, 修改后的文案和时间即上传时的; 封面是第一张图; 上传人的昵称 */
    private JsonObject material(JsonObject m) {
        JsonObject o = m.deepCopy();
        if (!o.has("modifyArticle")) o.add("modifyArticle", m.get("provideArticle"));
        if (!o.has("modifyTime")) o.add("modifyTime", m.get("addTime"));
        if (!o.has("cover")) o.addProperty("cover", str(m.get("pics")).split(",")[0]);
        for (String k : new String[]{"visitCount", "downloadCount"}) if (!o.has(k)) o.addProperty(k, "0");
        JsonObject provider = user(m);
        if (provider.has("id")) o.add("provideName", provider.get("nickName"));
        return o;
    }

    /** 排行 (forDay 今天, forWeek 本周, 其余全部): 每个有贡献的用户一行, 帖子被赞数 postLike, 总积分是他的积分 */
    private JsonObject rank(String range, JsonObject p) {
        java.time.LocalDate today = java.time.LocalDate.now();
        java.time.LocalDate from = range.equals("forDay") ? today : range.equals("forWeek") ? today.with(java.time.DayOfWeek.MONDAY) : java.time.LocalDate.MIN;
        Map<String, int[]> counts = new HashMap<>();//userId -> {贡献, 被赞}
        java.util.function.Predicate<JsonObject> inRange = r -> !java.time.LocalDate.parse(str(r.get("addTime")).substring(0, 10)).isBefore(from);
        for (JsonObject post : items("xyb/xybPost")) if (inRange.test(post)) counts.computeIfAbsent(str(post.get("userId")), k -> new int[2])[0]++;
        for (JsonObject c : items("xyb/xybPostComment")) if (inRange.test(c)) counts.computeIfAbsent(str(c.get("userId")), k -> new int[2])[0]++;
        for (JsonObject like : items("xyb/xybPostLike")) {
            if (!inRange.test(like) || like.has("commentId")) continue;//评论的赞不算
            for (JsonObject post : items("xyb/xybPost")) {
                if (!str(post.get("id")).equals(str(like.get("postId")))) continue;
                int[] c = counts.computeIfAbsent(str(post.get("userId")), k -> new int[2]);
                c[0]++;
                c[1]++;
            }
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject user : items("user")) {
            int[] c = counts.get(str(user.get("id")));
            if (c == null) continue;
            JsonObject row = new JsonObject();
            row.add("userId", user.get("id"));
            for (String k : new String[]{"avatar", "signature", "intro"}) row.add(k, user.get(k));
            row.addProperty("userName", str(user.get("nickName")));
            row.addProperty("contributeVal", String.valueOf(c[0]));
            row.addProperty("postLike", String.valueOf(c[1]));
            row.addProperty("totalScore", String.valueOf(num(user, "score", 0)));
            long focusId = follow(user.get("id"));//登录的用户关注他的记录 id, 有时 isFocus 为 1
            row.addProperty("focusId", focusId);
            row.addProperty("isFocus", focusId != 0 ? 1 : 0);
            rows.add(row);
        }
        rows.sort((a, b) -> Integer.compare(num(b, "contributeVal", 0), num(a, "contributeVal", 0)));
        for (int i = 0; i < rows.size(); i++) rows.get(i).addProperty("rank", String.valueOf(i + 1));
        return page(rows, p);
    }

    /** 用户资料里省市区的名字: 按 provinceId、cityId、areaId 查 app/province 等, 没选时是空的 */
    private void districtNames(JsonObject user) {
        for (String k : new String[]{"province", "city", "area"}) {
            user.addProperty(k + "Name", "");
            for (JsonObject d : items("app/" + k)) {
                if (str(d.get(k + "Id")).equals(str(user.get(k + "Id")))) user.add(k + "Name", d.get(k));
            }
        }
    }

    /** 这个用户 (p 的 userId) 的优惠券, validy 1 未使用, -1 已使用 (带用它的 orderId), 0 已失效 (过了 expireTime); 各带 userCouponId */
    private List<JsonObject> coupons(JsonObject p, int validy) {
        List<JsonObject> found = new ArrayList<>();
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        for (JsonObject c : items("user/coupon")) {
            int state = c.has("orderId") ? -1 : c.has("expireTime") && str(c.get("expireTime")).compareTo(today) < 0 ? 0 : 1;
            c.add("userCouponId", c.get("id"));
            if (str(c.get("userId")).equals(str(p.get("userId"))) && state == validy) found.add(c);
        }
        return found;
    }

    /** 下单选的优惠券 (p 的 userCouponId): 这个用户未使用、金额满门槛的那张; 没有时 null */
    private JsonObject coupon(JsonObject p, java.math.BigDecimal total) {
        for (JsonObject c : coupons(p, 1)) {
            if (str(c.get("id")).equals(str(p.get("userCouponId"))) && total.compareTo(money(c.get("threshold"))) >= 0) return c;
        }
        return null;
    }

    /** 订单的答复带上支付参数 body (app 交给支付 SDK, 这里都付不成): payWay 2 微信的各项 (JSON), 否则支付宝的订单串; 按订单号和金额 (order 的 moneyKey) 算出, sign 是它们的 md5 */
    private static JsonObject pay(JsonObject order, String moneyKey) {
        String id = str(order.get("orderId")), body;
        if (num(order, "payWay", 1) == 2) {
            JsonObject w = new JsonObject();
            w.addProperty("appid", "YOUR_WX_APP_ID");//app 向微信注册的 (WXEntryActivity)
            w.addProperty("partnerid", "local");
            w.addProperty("prepayid", "wx" + id);
            w.addProperty("package", "Sign=WXPay");
            w.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
            w.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            // WeChat Pay signs the app's payment fields with the merchant's key (a keyed digest
            // over the sorted key=value pairs, or RSA in its newer API); this sign is an unkeyed
            // MD5 of the JSON text, which WeChat would not accept.
            w.addProperty("sign", md5(w.toString()));
            body = w.toString();
        } else {
            body = "out_trade_no=" + id + "&total_amount=" + str(order.get(moneyKey));
            // Alipay's app-pay order string carries app_id, method and biz_content and is signed
            // with the merchant's RSA key; this string holds only the order number and amount,
            // with an unkeyed MD5 as its sign.
            body += "&sign=" + md5(body);
        }
        return with(order, "body", new JsonPrimitive(body));
    }

    /** 代工救治门店记下评分 (它的评价 treat/comment 的平均分, 一位小数, 没有时 0) 和评价数; 没填的省市是空的 */
    private void shopScores() {
        for (JsonObject shop : items("treat/shop")) {
            java.math.BigDecimal sum = java.math.BigDecimal.ZERO;
            int n = 0;
            for (JsonObject c : items("treat/comment")) {
                if (!str(c.get("shopId")).equals(str(shop.get("shopId")))) continue;
                sum = sum.add(money(c.get("score")));
                n++;
            }
            shop.addProperty("score", n == 0 ? "0" : sum.divide(java.math.BigDecimal.valueOf(n), 1, java.math.RoundingMode.HALF_UP).toPlainString());
            shop.addProperty("commentNum", n);
            for (String k : new String[]{"province", "city"}) if (!shop.has(k)) shop.addProperty(k, "");
        }
    }

    /** 每个帖子记下它的回答数 (commentNum: 评论, 不算回复) 和标签名 (postTagName: 它的 tagId 那个标签的, 没有时是空的) */
    private void postCounts() {
        for (JsonObject post : items("xyb/xybPost")) {
            post.addProperty("commentNum", items("xyb/xybPostComment").stream().filter(c -> str(c.get("postId")).equals(str(post.get("id"))) && str(c.get("replyCommentId")).matches("|0|-1")).count());
            post.addProperty("postTagName", "");
            for (JsonObject tag : items("xyb/xybTag")) {
                if (str(tag.get("id")).equals(str(post.get("tagId")))) post.add("postTagName", tag.get("tagName"));
            }
        }
    }

    /** row 的赞 (xyb/xybPostLike 里 key 为它的 id 的): 赞数 likeNum, 这个用户那条赞的 id isLike (没有为 0) */
    private void likes(JsonObject row, String key, JsonObject p) {
        long like = 0;
        int n = 0;
        for (JsonObject l : items("xyb/xybPostLike")) {
            if (!str(l.get(key)).equals(str(row.get("id")))) continue;
            n++;
            if (str(l.get("userId")).equals(str(p.get("userId")))) like = l.get("id").getAsLong();
        }
        row.addProperty("likeNum", n);
        row.addProperty("isLike", like);
    }

    /** 用户的昵称 (没有这个用户或没设昵称时是空的) */
    private String nickName(JsonElement userId) {
        for (JsonObject user : items("user")) {
            if (str(user.get("id")).equals(str(userId))) return str(user.get("nickName"));
        }
        return "";
    }

    /**
     * 只给测试用: 支付方 (支付宝、微信) 通知 xyb/xybOrder 里 orderId 这笔订单已付款, 记为已付 (payStatus 1);
     * mallVipId 不空时这笔是会员费, 下单的用户成为那一级会员 (user/mall/vip/index 读用户记录里的 mallVipId)
     */
    public synchronized void payOrder(String orderId, String mallVipId) {
        for (JsonObject order : items("xyb/xybOrder")) {
            if (!str(order.get("id")).equals(orderId)) continue;
            order.addProperty("payStatus", 1);
            if (mallVipId != null && !mallVipId.isEmpty()) user(order).addProperty("mallVipId", mallVipId);
            return;
        }
        throw new IllegalArgumentException("没有这笔订单: " + orderId);
    }
}
