package com.syrelio.standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

/**
 * Stand-in for the app's back end: a small HTTP server on this machine that answers the app's API
 * from the JSON data file stubs/server/data.json, which it loads at start and on reset(). Every
 * answer is the envelope {code, msg, data}; a failure is an Error with its code and message. Its
 * push socket, on the port that the config names, keeps each driver's connection: the route push
 * (driverUuid, push) sends a push to it.
 * Started in-process by the tests, or alone with main() (port: first argument, else 8731).
 */
public class StandInServer {
    public static final String DATA_FILE = "stubs/server/data.json";

    /** A failed call: answered with this code and message. */
    public static class Error extends RuntimeException {
        final int code;

        public Error(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One call: its query and form parameters, and the token it carries. */
    public class Call {
        public final Map<String, String> params = new HashMap<>();
        public final String token;

        Call(HttpExchange exchange) throws IOException {
            token = exchange.getRequestHeaders().getFirst("token");
            parse(exchange.getRequestURI().getRawQuery());
            parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        }

        /** The driver whose session the token names; without one the call fails. */
        public JSONObject driver() {
            return driverOf(token);
        }

        private void parse(String form) throws IOException {
            if (form == null || form.isEmpty()) return;
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
    }

    private static StandInServer sInstance;

    private final HttpServer mHttp;
    /** The push socket, and the connection of each driver on it. */
    private final ServerSocket mPushServer = new ServerSocket(0, 50, InetAddress.getByName("localhost"));
    private final Map<String, Socket> mPushes = new ConcurrentHashMap<>();
    private final Map<String, Function<Call, Object>> mRoutes = new HashMap<>();
    /** The data file as loaded, changed by the calls. */
    public JSONObject data;

    private StandInServer(int port) throws IOException {
        reset();
        mHttp = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        mHttp.createContext("/", this::handle);
        mHttp.createContext("/page/about", this::about);
        mHttp.start();
        new Thread(this::acceptPushes, "pushes").start();
        mRoutes.put("api/config", call -> data.get("config"));
        mRoutes.put("user/logout", call -> {
            JSONObject driver = call.driver();
            driver.remove("token");
            driver.put("logoutLocation", JSON.parseObject(call.params.get("uploadText")));
            return "ok";
        });
        mRoutes.put("user/wallet", call -> call.driver().get("wallet"));
        mRoutes.put("msg/update", call -> {
            mine(call, "messages", call.params.get("uuid")).put("status", Integer.parseInt(call.params.get("status")));
            return "ok";
        });
        mRoutes.put("user/bills", this::bills);
        mRoutes.put("msg/list", call -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject message : rowsOf(call, "messages")) {
                if (message.getString("type").equals(call.params.get("type"))) rows.add(message);
            }
            rows.sort(Comparator.comparing((JSONObject message) -> message.getString("time")).reversed());
            return page(rows, Integer.parseInt(call.params.get("page")), 5);
        });
        mRoutes.put("msg/delete", call -> data.getJSONArray("messages").remove(mine(call, "messages", call.params.get("uuid"))));
        mRoutes.put("user/workInfo", call -> call.driver().get("workInfo"));
        mRoutes.put("order/homeStatus", call -> call.driver().get("homeStatus"));
        mRoutes.put("order/appointments", call -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject order : rowsOf(call, "orders")) {
                if (order.getIntValue("typeTime") == 2 && order.getIntValue("mainStatus") <= 2) rows.add(order);
            }
            return rows;
        });
        mRoutes.put("order/pool", call -> {
            int count = 0;
            for (Object row : data.getJSONArray("orders")) {
                JSONObject order = (JSONObject) row;
                if (order.get("driverUuid") == null && order.getIntValue("mainStatus") == 1
                        && call.params.get("areaCode").equals(order.getString("areaCode"))) count++;
            }
            return JSON.parseObject("{\"orderCount\": " + count + "}");
        });
        mRoutes.put("push", call -> {
            push(call.params.get("driverUuid"), call.params.get("push"));
            return "ok";
        });
        mRoutes.put("order/fare", call -> {
            JSONObject order = mine(call, "orders", call.params.get("orderUuid"));
            try {
                order.put("fare", Double.parseDouble(call.params.get("fare")));
            } catch (NumberFormatException e) {
                throw new Error(400, "金额格式不正确");
            }
            return order.get("fare");
        });
        mRoutes.put("order/cash", call -> {
            mine(call, "orders", call.params.get("orderUuid")).put("cashReceived", true);
            return "ok";
        });
        mRoutes.put("order/detail", call -> {
            JSONObject order = order(call);
            if (order.getString("driverUuid") != null && !order.getString("driverUuid").equals(call.driver().getString("uuid"))) {
                throw new Error(20001, "订单已被其他司机抢走");
            }
            return order;
        });
        mRoutes.put("order/grab", call -> {
            JSONObject order = order(call);
            if (order.getIntValue("mainStatus") == 5) {
                throw new Error(1001, "订单已取消");
            }
            if (order.getString("driverUuid") != null) {
                throw new Error(1002, "订单已被其他司机抢走");
            }
            order.put("driverUuid", call.driver().getString("uuid"));
            order.put("mainStatus", 2);
            return order;
        });
        mRoutes.put("driver/orderSetting", call -> {
            JSONObject setting = call.driver().getJSONObject("orderSetting");
            return setting != null ? setting : JSON.parseObject("{\"remindType\": 1}");
        });
        mRoutes.put("driver/orderSetting/save", call -> {
            JSONObject setting = new JSONObject();
            setting.put("remindType", Integer.valueOf(call.params.get("remindType")));
            setting.put("startAddress", call.params.get("startAddress"));
            setting.put("endAddress", call.params.get("endAddress"));
            call.driver().put("orderSetting", setting);
            return "ok";
        });
    }

    /** Starts the server on the port once per process; later calls give the running one. */
    public static synchronized StandInServer start(int port) throws IOException {
        if (sInstance == null) {
            sInstance = new StandInServer(port);
        }
        return sInstance;
    }

    /** Loads the data file again, dropping every change; the config names the push port. */
    public synchronized void reset() throws IOException {
        data = JSON.parseObject(new String(Files.readAllBytes(Paths.get(DATA_FILE)), StandardCharsets.UTF_8));
        data.getJSONObject("config").put("pushPort", mPushServer.getLocalPort());
    }

    /** The driver whose session the token names; without one the call fails. */
    private synchronized JSONObject driverOf(String token) {
        for (Object driver : data.getJSONArray("drivers")) {
            if (token != null && token.equals(((JSONObject) driver).getString("token"))) {
                return (JSONObject) driver;
            }
        }
        throw new Error(401, "登录已失效，请重新登录");
    }

    /** The rows of the list that belong to the calling driver. */
    private List<JSONObject> rowsOf(Call call, String list) {
        String driverUuid = call.driver().getString("uuid");
        List<JSONObject> rows = new ArrayList<>();
        for (Object row : data.getJSONArray(list)) {
            if (driverUuid.equals(((JSONObject) row).getString("driverUuid"))) rows.add((JSONObject) row);
        }
        return rows;
    }

    private static List<JSONObject> page(List<JSONObject> rows, int page, int size) {
        return rows.subList(Math.min((page - 1) * size, rows.size()), Math.min(page * size, rows.size()));
    }

    /** Takes the drivers' push connections: the first line is the token, each next one a message. */
    private void acceptPushes() {
        while (true) {
            try {
                Socket socket = mPushServer.accept();
                new Thread(() -> {
                    try (Socket connection = socket) {
                        BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8));
                        JSONObject driver = driverOf(in.readLine());
                        mPushes.put(driver.getString("uuid"), socket);
                        for (String line; (line = in.readLine()) != null; ) {
                            synchronized (this) {
                                driver.put("lastMessage", JSON.parseObject(line));
                            }
                        }
                    } catch (IOException | Error e) {
                        // the connection ends, and is closed, as is one whose token is refused
                    }
                }).start();
            } catch (IOException e) {
                return;
            }
        }
    }

    /** Sends one push, a JSON object, to the driver's connection. */
    public void push(String driverUuid, String push) {
        try {
            OutputStream out = mPushes.get(driverUuid).getOutputStream();
            out.write((JSON.parseObject(push).toJSONString() + "\n").getBytes(StandardCharsets.UTF_8));
            out.flush();
        } catch (IOException | NullPointerException e) {
            throw new Error(404, "司机未连接");
        }
    }

    /** Drops every push connection, as a lost network would. */
    public void closePushes() throws IOException {
        for (Socket socket : mPushes.values()) socket.close();
        mPushes.clear();
    }

    /** The row of the list with the uuid that belongs to the calling driver. */
    private JSONObject mine(Call call, String list, String uuid) {
        for (JSONObject row : rowsOf(call, list)) {
            if (row.getString("uuid").equals(uuid)) return row;
        }
        throw new Error(404, "记录不存在");
    }

    /** The order of the call's orderUuid. */
    private JSONObject order(Call call) {
        for (Object row : data.getJSONArray("orders")) {
            if (((JSONObject) row).getString("uuid").equals(call.params.get("orderUuid"))) {
                return (JSONObject) row;
            }
        }
        throw new Error(404, "订单不存在");
    }

    /** Epoch milliseconds of a "yyyy-MM-dd HH:mm:ss" time of the data file, in this machine's zone. */
    private static long millis(String time) {
        return LocalDateTime.parse(time.replace(' ', 'T')).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /**
     * A page of 10 of the driver's bills in the period (dateType 1: the days start to end, else
     * the months start to end) and of the type (1 income, 2 spending, 0 all), newest first, with
     * the signed total of the period as text.
     */
    private Object bills(Call call) {
        boolean week = "1".equals(call.params.get("dateType"));
        LocalDate from = week ? LocalDate.parse(call.params.get("start")) : YearMonth.parse(call.params.get("start")).atDay(1);
        LocalDate to = week ? LocalDate.parse(call.params.get("end")) : YearMonth.parse(call.params.get("end")).atEndOfMonth();
        String type = call.params.get("type");
        List<JSONObject> rows = new ArrayList<>();
        BigDecimal total = BigDecimal.ZERO;
        for (JSONObject bill : rowsOf(call, "bills")) {
            LocalDate day = LocalDate.parse(bill.getString("time").substring(0, 10));
            if (!day.isBefore(from) && !day.isAfter(to)
                    && ("0".equals(type) || type.equals(bill.getString("type")))) {
                JSONObject item = new JSONObject(bill);
                item.put("createTime", millis(bill.getString("time")));
                rows.add(item);
                BigDecimal money = bill.getBigDecimal("money");
                total = total.add(bill.getIntValue("type") == 1 ? money : money.negate());
            }
        }
        rows.sort(Comparator.comparingLong((JSONObject item) -> item.getLongValue("createTime")).reversed());
        int page = Integer.parseInt(call.params.get("page"));
        JSONObject result = new JSONObject();
        result.put("list", page(rows, page, 10));
        result.put("total", total.setScale(1, RoundingMode.HALF_UP).toPlainString());
        return result;
    }

    /** The about page: the version asked for, and the service phone as a tel: link. */
    private void about(HttpExchange exchange) throws IOException {
        Call call = new Call(exchange);
        String phone = data.getJSONObject("config").getString("servicePhone");
        byte[] body = ("<html><body><h3>关于我们</h3><p>版本 V" + call.params.get("version") + "</p><p>客服电话 <a href=\"tel:"
                + phone + "\">" + phone + "</a></p></body></html>").getBytes(StandardCharsets.UTF_8);
        respond(exchange, 200, "text/html; charset=utf-8", body);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        Function<Call, Object> route = mRoutes.get(path);
        JSONObject answer = new JSONObject();
        int status = 200;
        if (route == null) {
            status = 404;
        } else {
            try {
                Call call = new Call(exchange);
                synchronized (this) {
                    answer.put("data", route.apply(call));
                }
                answer.put("code", 200);
            } catch (Error e) {
                answer.put("code", e.code);
                answer.put("msg", e.getMessage());
            }
        }
        respond(exchange, status, "application/json; charset=utf-8", answer.toJSONString().getBytes(StandardCharsets.UTF_8));
    }

    private static void respond(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8731;
        start(port);
        System.out.println("Stand-in server on http://localhost:" + port + "/ with " + DATA_FILE);
    }
}
