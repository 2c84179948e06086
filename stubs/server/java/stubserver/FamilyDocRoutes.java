package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static stubserver.StubServer.text;

/**
 * The family doctor paths of the replacement server (see StubServer): a patient's signing, the
 * contract's package, the doctor team and its members, and the patients' ratings of the doctors.
 *
 * Teams and contracts are made on the doctors' side of the real server; here they are put in
 * through addTeam and sign (the tests' own calls). The counts and the mean score of a team are
 * computed from the contracts and the ratings sent.
 */
public class FamilyDocRoutes implements Routes {

    /** teamId -> {id, name, orgName, profile, leaderId, doctors [ids]}. */
    private final Map<String, JsonObject> teams = new LinkedHashMap<>();
    /** patientId -> the contract: packageId, name, price, actualPrice, doctorId, doctorName, startTime, endTime, packageItems, teamId. */
    private final Map<String, JsonObject> contracts = new LinkedHashMap<>();
    /** every rating: doctorId, patientId, packageId, score, content, patientName; oldest first. */
    private final List<JsonObject> scores = new ArrayList<>();
    private StubServer server;
    private long lastId;

    @Override
    public void register(StubServer server) {
        this.server = server;
        server.authed("/acc/sign/team/exist-sign-team-by-patientid", this::signedTeam);
        server.authed("/acc/sign/status", this::status);
        server.authed("/acc/sign/patient/info", this::contract);
        server.authed("/acc/sign/team/info", this::teamInfo);
        server.authed("/acc/sign/team/lst-team-members", this::teamMembers);
        server.authed("/acc/sign/scores", this::rate);
        server.authed("/acc/sign/scores/list", this::ratings);
    }

    // ---------------------------------------------------------------- put in by the tests

    /** A team of doctors (DoctorRoutes ids), the first its leader. Returns its id. */
    public String addTeam(String name, String orgName, String profile, String... doctorIds) {
        JsonObject team = new JsonObject();
        team.addProperty("id", "team" + (++lastId));
        team.addProperty("name", name);
        team.addProperty("orgName", orgName);
        team.addProperty("profile", profile);
        team.addProperty("leaderId", doctorIds[0]);
        JsonArray doctors = new JsonArray();
        for (String id : doctorIds) {
            doctors.add(id);
        }
        team.add("doctors", doctors);
        teams.put(text(team, "id"), team);
        return text(team, "id");
    }

    /**
     * Signs the patient with a doctor (and the doctor's team, or null): the package, its price and
     * the patient's part, the period ("yyyy-MM-dd HH:mm:ss") and its services {name, location,
     * price}. Returns the package's id.
     */
    public String sign(String patientId, String teamId, String doctorId, String packageName, String price,
                       String actualPrice, String startTime, String endTime, JsonArray packageItems) {
        JsonObject contract = new JsonObject();
        contract.addProperty("packageId", "pkg" + (++lastId));
        contract.addProperty("name", packageName);
        contract.addProperty("price", price);
        contract.addProperty("actualPrice", actualPrice);
        contract.addProperty("doctorId", doctorId);
        contract.addProperty("doctorName", text(server.area(DoctorRoutes.class).doctor(doctorId), "name"));
        contract.addProperty("startTime", startTime);
        contract.addProperty("endTime", endTime);
        contract.add("packageItems", packageItems);
        if (teamId != null) {
            contract.addProperty("teamId", teamId);
        }
        contracts.put(patientId, contract);
        // the patient's profile names its own doctor (MyUserInfo.doctorId)
        JsonObject patient = server.area(AccountRoutes.class).account(patientId);
        if (patient != null) {
            patient.addProperty("doctorId", doctorId);
        }
        return text(contract, "packageId");
    }

    // ---------------------------------------------------------------- the patient's signing

    /** flag "0" not signed, "1" signed with a team (teamId), "2" with a doctor alone (doctorId). */
    private Object signedTeam(Request req) {
        JsonObject contract = contracts.get(req.text("patientId"));
        JsonObject data = new JsonObject();
        if (contract == null) {
            data.addProperty("flag", "0");
        } else if (contract.has("teamId")) {
            data.addProperty("flag", "1");
            data.addProperty("teamId", text(contract, "teamId"));
        } else {
            data.addProperty("flag", "2");
            data.addProperty("doctorId", text(contract, "doctorId"));
        }
        return StubServer.ok(data);
    }

    private Object status(Request req) {
        boolean signed = contracts.containsKey(req.text("patientId"));
        JsonObject data = new JsonObject();
        data.addProperty("status", signed ? "1" : "0");
        JsonObject reply = StubServer.ok(data);
        reply.addProperty("message", signed ? "已签约" : "您还未签约家庭医生");
        return reply;
    }

    private Object contract(Request req) {
        JsonObject contract = contracts.get(req.text("patientId"));
        if (contract == null) {
            return StubServer.fail("您还未签约家庭医生");
        }
        JsonObject data = contract.deepCopy();
        data.remove("teamId");
        return StubServer.ok(data);
    }

    // ---------------------------------------------------------------- the team

    private List<JsonObject> teamScores(JsonObject team) {
        Set<String> doctors = new LinkedHashSet<>();
        for (int i = 0; i < team.getAsJsonArray("doctors").size(); i++) {
            doctors.add(team.getAsJsonArray("doctors").get(i).getAsString());
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject score : scores) {
            if (doctors.contains(text(score, "doctorId"))) {
                list.add(score);
            }
        }
        return list;
    }

    /** The team with its counts: doctors, households signed with it, ratings and their mean ("4.5"). */
    private Object teamInfo(Request req) {
        JsonObject team = teams.get(req.text("teamId"));
        if (team == null) {
            return StubServer.fail("团队不存在");
        }
        AccountRoutes accounts = server.area(AccountRoutes.class);
        Set<String> households = new LinkedHashSet<>();
        for (Map.Entry<String, JsonObject> contract : contracts.entrySet()) {
            if (text(team, "id").equals(text(contract.getValue(), "teamId"))) {
                JsonObject patient = accounts.account(contract.getKey());
                households.add(patient != null && !text(patient, "fid").isEmpty() ? text(patient, "fid") : contract.getKey());
            }
        }
        List<JsonObject> ratings = teamScores(team);
        double sum = 0;
        for (JsonObject score : ratings) {
            sum += Integer.parseInt(text(score, "score"));
        }
        JsonObject data = new JsonObject();
        for (String field : new String[]{"id", "name", "orgName", "profile", "leaderId"}) {
            data.addProperty(field, text(team, field));
        }
        data.addProperty("doctorCount", String.valueOf(team.getAsJsonArray("doctors").size()));
        data.addProperty("houseCount", String.valueOf(households.size()));
        data.addProperty("feedbackCount", String.valueOf(ratings.size()));
        data.addProperty("scores", ratings.isEmpty() ? "0" : String.format(Locale.US, "%.1f", sum / ratings.size()));
        return StubServer.ok(data);
    }

    private Object teamMembers(Request req) {
        JsonObject team = teams.get(req.text("teamId"));
        if (team == null) {
            return StubServer.fail("团队不存在");
        }
        JsonArray list = new JsonArray();
        for (int i = 0; i < team.getAsJsonArray("doctors").size(); i++) {
            String id = team.getAsJsonArray("doctors").get(i).getAsString();
            JsonObject doctor = server.area(DoctorRoutes.class).doctor(id);
            JsonObject member = new JsonObject();
            member.addProperty("name", text(doctor, "name"));
            member.addProperty("avatar", text(doctor, "avatar"));
            member.addProperty("title", text(doctor, "titleLabel"));
            member.addProperty("orgName", text(doctor, "orgLabel"));
            member.addProperty("department", text(doctor, "departmentLabel"));
            member.addProperty("teamLeader", id.equals(text(team, "leaderId")) ? "1" : "0");
            list.add(member);
        }
        return StubServer.ok(list);
    }

    // ---------------------------------------------------------------- ratings

    /** JSON {doctorId, patientId, packageId, score, content}: the patient rates the doctor of its package. */
    private Object rate(Request req) {
        JsonObject contract = contracts.get(req.text("patientId"));
        if (contract == null || !text(contract, "doctorId").equals(req.text("doctorId"))
                || !text(contract, "packageId").equals(req.text("packageId"))) {
            return StubServer.fail("您没有签约该医生的服务包");
        }
        int score;
        try {
            score = Integer.parseInt(req.text("score"));
        } catch (NumberFormatException e) {
            score = 0;
        }
        if (score < 1 || score > 5) {
            return StubServer.fail("请为医生评分");
        }
        JsonObject account = server.area(AccountRoutes.class).account(req.text("patientId"));
        JsonObject rating = new JsonObject();
        for (String field : new String[]{"doctorId", "patientId", "packageId", "content"}) {
            rating.addProperty(field, req.text(field));
        }
        rating.addProperty("score", String.valueOf(score));
        rating.addProperty("patientName", account == null ? "" : text(account, "name"));
        scores.add(rating);
        return StubServer.ok();
    }

    /** The ratings of the team's doctors, newest first. */
    private Object ratings(Request req) {
        JsonObject team = teams.get(req.text("teamId"));
        if (team == null) {
            return StubServer.fail("团队不存在");
        }
        JsonArray list = new JsonArray();
        List<JsonObject> ratings = teamScores(team);
        for (int i = ratings.size() - 1; i >= 0; i--) {
            list.add(ratings.get(i).deepCopy());
        }
        return StubServer.ok(list);
    }
}
