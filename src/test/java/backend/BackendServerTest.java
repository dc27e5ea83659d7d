/*
 * Runs each test against a new BackendServer over real HTTP with OkHttp, reading every reply as a
 * JSON envelope of result and error. call sends a request and records its status, result asserts
 * that error is null and returns result, and errorCode reads the code of a failed reply. Codes and
 * generated passwords are read from the server's own state through codes and userByPhone. Each
 * test walks one user flow, where every step relies on what the earlier steps left.
 */
package backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.stream.Collectors;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The backend stand-in over HTTP, with the paths, headers (X-TOKEN) and bodies that the app's Retrofit
 * interfaces send (those interfaces are not in the build yet).
 */
public class BackendServerTest {
    static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    BackendServer server;
    final OkHttpClient http = new OkHttpClient();
    int status;

    /**
     * Port 0 is passed and every URL comes from apiUrl(), so no test depends on a fixed port; each
     * test gets its own server.
     */
    @Before
    public void start() throws IOException { server = BackendServer.start(0); }

    @After
    public void stop() { server.stop(); }

    JsonObject call(String method, String path, String token, String body) throws IOException {
        Request.Builder b = new Request.Builder().url(server.apiUrl() + path);
        if (token != null) b.header("X-TOKEN", token);
        // A GET with no body sends none, since OkHttp rejects a body on GET. Any other method gets
        // a JSON body, empty when null, since OkHttp requires one for POST.
        b.method(method, body == null && method.equals("GET") ? null : RequestBody.create(body == null ? "" : body, JSON));
        try (Response r = http.newCall(b.build()).execute()) {
            status = r.code();
            // Every reply, including 401 ones, must be a JSON object, or parsing throws and the
            // test fails.
            return JsonParser.parseString(r.body().string()).getAsJsonObject();
        }
    }

    JsonElement result(String method, String path, String token, String body) throws IOException {
        JsonObject o = call(method, path, token, body);
        // The assertion message prints the error member, so a failing step shows the server's
        // error; a reply without that member fails with a NullPointerException instead.
        assertTrue(String.valueOf(o.get("error")), o.get("error").isJsonNull());
        return o.get("result");
    }

    static int errorCode(JsonObject o) { return o.getAsJsonObject("error").get("error_code").getAsInt(); }

    String login() throws IOException {
        // Logs in with the phone in display form while other steps send bare digits for the same
        // account, so the server has to treat both forms alike.
        return result("POST", "auth", null, "{\"username\":\"+7 (999) 000-11-22\",\"password\":\"secret12\"}").getAsString();
    }

    /**
     * Reads the code the server stored under purpose:phone; purpose deposit, for example, gives
     * the key deposit: followed by the phone.
     */
    String code(String purpose, String phone) { return server.codes.get(purpose + ":" + phone); }

    @Test
    public void loginRefusesWrongPasswordTheTokenOpensAuthenticatedCallsAndRecoverySendsANewPassword() throws IOException {
        // A wrong password gives error 106 in the body; getUser without a token answers HTTP 401,
        // and after logout that token gets 401 too.
        assertEquals(106, errorCode(call("POST", "auth", null, "{\"username\":\"79990001122\",\"password\":\"wrong\"}")));
        call("POST", "getUser", null, null);
        assertEquals(401, status);
        String token = login();
        assertEquals("Петров", result("POST", "getUser", token, null).getAsJsonObject().get("surname").getAsString());
        result("POST", "logout", token, null);
        call("POST", "getUser", token, null);
        assertEquals(401, status);

        // Reset for an unknown phone gives 104. For a known phone it replaces the password, so the
        // old one now fails with 106 and the new one, read from the server, logs in.
        assertEquals(104, errorCode(call("POST", "passwordReset", null, "{\"phone\":\"79990009999\"}")));
        result("POST", "passwordReset", null, "{\"phone\":\"79990001122\"}");
        assertEquals(106, errorCode(call("POST", "auth", null, "{\"username\":\"79990001122\",\"password\":\"secret12\"}")));
        String sent = server.userByPhone("79990001122").get("password").getAsString();
        result("POST", "auth", null, "{\"username\":\"79990001122\",\"password\":\"" + sent + "\"}");
    }

    @Test
    public void registrationAcceptsOnlyTheSmsCodeAndTheLoggedPasswordLogsIn() throws IOException {
        String regToken = result("POST", "registration", null, "{\"phone\":\"79115550000\",\"agree\":true}").getAsJsonObject().get("token").getAsString();
        String code = code("registration", "79115550000");
        // Picks a code that cannot equal the real one: 1111 when the real code is 0000, otherwise
        // 0000.
        String wrong = code.equals("0000") ? "1111" : "0000";
        // A wrong code returns false as the result rather than an error, and the profile step is
        // refused with 107 until a correct code is accepted.
        assertFalse(result("POST", "registerCode", regToken, "{\"code\":\"" + wrong + "\",\"mode\":1}").getAsBoolean());
        assertEquals(107, errorCode(call("POST", "registerProfile", regToken, "{\"email\":\"a@b.c\",\"name\":\"Ольга\",\"surname\":\"Ким\",\"birthday\":\"1995-01-01\"}")));
        result("POST", "registerCode", regToken, "{\"code\":\"" + code + "\",\"mode\":1}");
        JsonObject done = result("POST", "registerProfile", regToken, "{\"email\":\"a@b.c\",\"name\":\"Ольга\",\"surname\":\"Ким\",\"birthday\":\"1995-01-01\"}").getAsJsonObject();
        assertEquals("Ким", result("POST", "getUser", done.get("token").getAsString(), null).getAsJsonObject().get("surname").getAsString());
        // The server generates the password, so it is read from the server's state; registering
        // the same phone again afterwards gives 102.
        String password = server.userByPhone("79115550000").get("password").getAsString();
        result("POST", "auth", null, "{\"username\":\"79115550000\",\"password\":\"" + password + "\"}");
        assertEquals(102, errorCode(call("POST", "registration", null, "{\"phone\":\"79115550000\",\"agree\":true}")));
    }

    @Test
    public void searchCountsAndPagesByTheFiltersSent() throws IOException {
        // The counter reports counts per type and overall for the filters; here one flat and one
        // object match.
        JsonObject count = result("POST", "v1/search/counter", null, "{\"type\":\"flats\",\"rooms\":[\"2\"],\"price_to\":20000000}").getAsJsonObject();
        assertEquals(1, count.get("flats").getAsInt());
        assertEquals(1, count.get("objects").getAsInt());
        // Filters go in the body, page and sort in the query. With the city filter 4 flats match,
        // and with the minus-prefixed price sort id 1004 comes first.
        JsonObject page = result("POST", "v1/search/spaces?page=1&sort=-price", null, "{\"type\":\"flats\",\"cities\":[\"Санкт-Петербург\"]}").getAsJsonObject();
        assertEquals(4, page.get("total").getAsInt());
        assertEquals(1004, page.getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsInt());
        assertEquals(2, result("POST", "v1/search/objects?page=1&sort=price", null, "{\"type\":\"parking\"}").getAsJsonObject().get("total").getAsInt());
        assertEquals(2, result("POST", "v1/search/map", null, "{\"floor\":[1,2],\"area_kitchen_from\":11}").getAsJsonArray().size());
    }

    @Test
    public void favouritesAndSavedSearchesChangeTheUsersState() throws IOException {
        String token = login();
        // Adding to the cart is a POST with an empty body; afterwards the flat is listed in the
        // cart and its card shows in_cart true.
        result("POST", "v1/user/cart/1002", token, "");
        assertEquals(1002, result("GET", "v1/user/cart", token, null).getAsJsonArray().get(0).getAsJsonObject().get("id").getAsInt());
        assertTrue(result("GET", "v1/flats/1002", token, null).getAsJsonObject().get("in_cart").getAsBoolean());
        result("DELETE", "v1/user/cart/1002/", token, null);
        assertEquals(0, result("GET", "v1/user/cart", token, null).getAsJsonArray().size());
        // One viewed flat is expected at this point, after the card of 1002 was fetched with the
        // token.
        assertEquals(1, result("GET", "v1/viewed/counter", token, null).getAsJsonObject().get("flats").getAsInt());

        // A saved search takes a title and the same filters the search calls use; the server
        // builds its subtitle, which is not sent.
        result("POST", "v1/user/search", token, "{\"title\":\"Двушки\",\"filters\":{\"type\":\"flats\",\"rooms\":[\"2\"]}}");
        JsonObject saved = result("GET", "v1/user/search/", token, null).getAsJsonArray().get(0).getAsJsonObject();
        assertTrue(saved.get("subtitle").getAsString().startsWith("2, 2 предложений"));
        result("DELETE", "v1/user/search/" + saved.get("id").getAsInt(), token, null);
        // A second delete of the same id gives error code 404 in the body.
        assertEquals(404, errorCode(call("DELETE", "v1/user/search/" + saved.get("id").getAsInt(), token, null)));
    }

    @Test
    public void bookingSignsTheDepositBySmsAndPays() throws IOException {
        String token = login();
        // Before a deposit the flat can be booked and deposit_id is null; createDeposit returns
        // the new id, which getReserve then reports.
        JsonObject reserve = result("POST", "getReserve", token, "{\"flat_id\":1002}").getAsJsonObject();
        assertTrue(reserve.get("is_booking").getAsBoolean());
        assertTrue(reserve.get("deposit_id").isJsonNull());
        int deposit = result("POST", "createDeposit", token, "{\"flat_id\":1002,\"payment_type\":\"full\"}").getAsInt();
        assertEquals(deposit, result("POST", "getReserve", token, "{\"flat_id\":1002}").getAsJsonObject().get("deposit_id").getAsInt());
        result("POST", "sendDepositeCode", token, "{\"deposit_id\":" + deposit + "}");
        String code = code("deposit", "79990001122");
        // Paying before the code is accepted gives 109, and the x prefix makes the code wrong,
        // giving 107. payDeposite takes its id as deposite_id, unlike the other deposit calls.
        assertEquals(109, errorCode(call("POST", "payDeposite", token, "{\"deposite_id\":" + deposit + "}")));
        assertEquals(107, errorCode(call("POST", "acceptDepositeCode", token, "{\"deposit_id\":" + deposit + ",\"code\":\"x" + code + "\"}")));
        result("POST", "acceptDepositeCode", token, "{\"deposit_id\":" + deposit + ",\"code\":\"" + code + "\"}");
        // The payment URL must contain the deposit id. After payConfirm the check passes, the
        // purchase stage shows status 4, and the flat can no longer be reserved, even without a
        // token.
        assertTrue(result("POST", "payDeposite", token, "{\"deposite_id\":" + deposit + "}").getAsJsonObject().get("payment_url").getAsString().contains(String.valueOf(deposit)));
        result("POST", "payConfirm", token, "{\"deposit_id\":" + deposit + "}");
        assertTrue(result("POST", "checkPayDeposite", token, "{\"deposit_id\":" + deposit + "}").getAsBoolean());
        assertEquals(4, result("POST", "getAtTheStageOfPurchase", token, null).getAsJsonArray().get(0).getAsJsonObject().get("status").getAsInt());
        assertFalse(result("GET", "v1/flats/1002", null, null).getAsJsonObject().get("can_reserve").getAsBoolean());

        // Before any return step returnDepositAdd answers mode 2; once the code is accepted, the
        // same call reports status true.
        assertEquals(2, result("POST", "returnDepositAdd", token, "{\"id\":" + deposit + "}").getAsJsonObject().get("mode").getAsInt());
        result("POST", "sendReturnDepositCode", token, "{\"id\":" + deposit + ",\"type\":2}");
        // The code sent for type 2 is read under purpose return2 and refused with 107 when
        // submitted as type 4, so a code counts only for the type it was sent for.
        assertEquals(107, errorCode(call("POST", "returnDepositAcceptCode", token, "{\"id\":" + deposit + ",\"type\":4,\"code\":\"" + code("return2", "79990001122") + "\"}")));
        result("POST", "returnDepositAcceptCode", token, "{\"id\":" + deposit + ",\"type\":2,\"code\":\"" + code("return2", "79990001122") + "\"}");
        assertTrue(result("POST", "returnDepositAdd", token, "{\"id\":" + deposit + "}").getAsJsonObject().get("status").getAsBoolean());
        // each file is kept under its own type, of those the app asks for (pay check, contract, bank's refusal, card owner's application)
        result("POST", "sendDocuments", token, "{\"id\":" + deposit + ",\"files\":[{\"url\":\"data:image/jpeg;base64,AQID\",\"type\":8}]}");
        // getDocuments returns all four requested types in order, each with an exist flag, and
        // only type 8, the one just sent, is true.
        assertEquals("1 false, 6 false, 8 true, 14 false", result("POST", "getDocuments", token, "{\"id\":" + deposit + "}").getAsJsonArray().asList().stream()
                .map(d -> d.getAsJsonObject().get("type") + " " + d.getAsJsonObject().get("exist")).collect(Collectors.joining(", ")));
    }

    @Test
    public void concessionTakesUploadedDocumentsAndSignature() throws IOException {
        String token = login();
        JsonObject prices = result("GET", "v1/concession/7001/prices", token, null).getAsJsonObject();
        // GET returns a min and max range, while POST with a price returns a single number: 200000
        // for 10000000.
        assertTrue(prices.get("min").getAsLong() < prices.get("max").getAsLong());
        assertEquals(200000, result("POST", "v1/concession/7001/prices", token, "{\"price\":10000000}").getAsLong());
        result("POST", "v1/concession/7001", token, "{\"price\":10000000,\"phone\":\"79990001122\"}");
        // Documents are uploaded as multipart parts named files[index]; the part files[1] marks
        // the first listed doc as uploaded and leaves the second not uploaded.
        RequestBody files = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("files[1]", "passport.jpg", RequestBody.create(new byte[]{1, 2}, MediaType.get("image/jpeg"))).build();
        try (Response r = http.newCall(new Request.Builder().url(server.apiUrl() + "v1/concession/7001/docs").header("X-TOKEN", token).post(files).build()).execute()) {
            assertEquals(200, r.code());
        }
        JsonObject status = result("GET", "v1/concession/7001/docs", token, null).getAsJsonObject();
        assertTrue(status.getAsJsonArray("docs").get(0).getAsJsonObject().get("is_file_uploaded").getAsBoolean());
        assertFalse(status.getAsJsonArray("docs").get(1).getAsJsonObject().get("is_file_uploaded").getAsBoolean());
        JsonObject item = result("POST", "getConcessionNew", token, null).getAsJsonArray().get(0).getAsJsonObject().getAsJsonObject("flat_item");
        assertEquals("action", item.getAsJsonObject("assignment").get("status").getAsString());
    }

    @Test
    public void chatAnswersAndSurveyIsNotRepeatedAfterAnswers() throws IOException {
        // Chat calls carry no X-TOKEN: the session is identified by these query parameters, and
        // the text travels percent-encoded in the query.
        String q = "?referer=ru.bravilor.android&cookie=c1&lk_id=501";
        call("POST", "startChat" + q + "&username=Иван", null, "");
        JsonObject sent = call("POST", "sendMessage" + q + "&message=Когда%20ключи%3F", null, "");
        assertTrue(sent.get("sendmess").getAsBoolean());
        assertEquals(3, call("POST", "GetUpdatesApp" + q, null, "").getAsJsonArray("result").size());
        JsonObject status = call("POST", "GetMessStatus" + q + "&message_ids=" + sent.get("mess_id").getAsString(), null, "");
        assertEquals("2", status.getAsJsonArray("result").get(0).getAsJsonObject().get("messStatus_id").getAsString());
        // a bot topic: the app shows the choice itself, the chat gets the bot's reply only and the question is not asked again
        assertTrue(call("POST", "sendBotMessage" + q + "&answer=Мой%20договор", null, "").get("label").isJsonNull());
        assertEquals(4, call("POST", "GetUpdatesApp" + q, null, "").getAsJsonArray("result").size());
        // the operator asked for (the bot's messages ask for the bot), and no bot once the chat is handed over
        assertEquals("Чат-бот", call("POST", "getOperator" + q + "&operatorId=-1", null, "").get("fioFull").getAsString());
        assertTrue(call("POST", "startChat" + q, null, "").get("bot").isJsonNull());

        // Mobile SDK paths sit beside the API ones, with /api/ in apiUrl swapped for /v1/mobile/,
        // so apiUrl must contain /api/.
        String base = server.apiUrl().replace("/api/", "/v1/mobile/");
        // The body has the name/value shape that FeedbackSdk.sendEvent builds; for these
        // attributes the check answers false.
        try (Response r = http.newCall(new Request.Builder().url(base + "campaigns/app/2/checkattributes?debug=false")
                .post(RequestBody.create("{\"attributes\":[{\"name\":\"Авторизован\",\"value\":\"нет\"}]}", JSON)).build()).execute()) {
            assertFalse(JsonParser.parseString(r.body().string()).getAsJsonObject().get("checkAttributes").getAsBoolean());
        }
        // Answers for uid u1 and campaign 1 are posted without checking the reply, and the
        // campaign list for u1 then holds a single campaign.
        http.newCall(new Request.Builder().url(base + "answers?projectId=1").post(RequestBody.create("{\"uid\":\"u1\",\"campaignId\":1,\"pages\":[]}", JSON)).build()).execute().close();
        try (Response r = http.newCall(new Request.Builder().url(base + "campaigns/app?uid=u1&language=ru").build()).execute()) {
            assertEquals(1, JsonParser.parseString(r.body().string()).getAsJsonObject().getAsJsonArray("campaigns").size());
        }
    }
}
