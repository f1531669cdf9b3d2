/*
 * Stand-in for the app's backend, the server behind core.network.MobileApi, which cannot be had
 * here. It answers the endpoints the app calls, under /api/v1/mobile/, keeping users, devices,
 * projects, submissions, upload sessions and evidence in memory, and does the work each endpoint
 * implies: it checks passwords and bearer tokens, stores submissions, assembles chunked uploads and
 * verifies their SHA-256, and computes reports from what was submitted. Device commands such as a
 * remote wipe are issued through issueCommand, since the console that issues them is not rebuilt.
 *
 * Start: mvn -q -B test-compile exec:java -Dexec.classpathScope=test
 *          -Dexec.mainClass=com.selletix.stubs.server.MobileApiStandIn [-Dexec.args=PORT]
 */
package com.selletix.stubs.server;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Instant;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.Executors;

/**
 * Serves every request through handle, which runs route under the instance lock, so all requests
 * are handled one at a time against the shared maps. Route reads the body and answers login before
 * the bearer-token check. For every other request it builds a key of the method and path, with *
 * in place of uuid segments except under auth and reports, and switches on that key. A result is
 * wrapped in a data and meta envelope unless it is a byte[][] pair of content type and raw bytes,
 * as for evidence downloads and CSV reports. Failures are thrown as Reply carrying a status and
 * error body, and any other runtime exception becomes a 400. Uploads run from create through
 * chunks at the next offset and a complete that checks size, chunk count and SHA-256, then assure
 * turns them into evidence that submissions cite, while reports recompute progress from the
 * accepted submissions.
 */
public final class MobileApiStandIn {
    public static final int CHUNK_SIZE = 262144;
    private static final long MAX_FILE_SIZE = 5_242_880L;
    private static final List<String> MIME_TYPES = Arrays.asList("image/jpeg", "image/png", "application/pdf");

    private final JsonAdapter<Object> json = new Moshi.Builder().build().adapter(Object.class);
    private final Map<String, Map<String, Object>> users = new LinkedHashMap<>();
    private final Map<String, String> passwords = new LinkedHashMap<>();
    private final Map<String, String> tokens = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> devices = new LinkedHashMap<>();
    private final List<Map<String, Object>> commands = new ArrayList<>();
    private final List<Map<String, Object>> projects = new ArrayList<>();
    private final List<Map<String, Object>> requirements = new ArrayList<>();
    private final List<Map<String, Object>> tasks = new ArrayList<>();
    private final List<Map<String, Object>> issues = new ArrayList<>();
    private final Map<String, List<String>> assignedProjects = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> submissions = new LinkedHashMap<>();
    private final List<Map<String, Object>> conflicts = new ArrayList<>();
    private final Map<String, Map<String, Object>> uploads = new LinkedHashMap<>();
    private final Map<String, ByteArrayOutputStream> uploadBytes = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> evidence = new LinkedHashMap<>();
    private HttpServer server;

    /** Seeds the users, projects and activities that the README lists. */
    public MobileApiStandIn() {
        addUser("user-tariro", "Tariro Moyo", "tariro@selletix.test", "FieldWork#2026", "appointment-tariro");
        addUser("user-farai", "Farai Ncube", "farai@selletix.test", "FieldWork#2026", "appointment-farai");
        addUser("user-nyasha", "Nyasha Dube", "nyasha@selletix.test", "FieldWork#2026", "appointment-nyasha");
        Map<String, Object> water = project("project-water-kiosk", "Water kiosk rehabilitation", "Harare West office", "2026-08-01", "2026-12-31",
                activity("activity-pump-testing", "Pump testing", "100", "percentage", "2026-12-15"),
                activity("activity-community-signoff", "Community sign-off", "100", "percentage", "2026-12-31"));
        Map<String, Object> gardens = project("project-garden-fencing", "Market garden fencing", "Bulawayo East office", "2026-08-01", "2027-03-31",
                activity("activity-fence-posts", "Fence post installation", "400", "posts", "2027-02-28"));
        projects.add(water);
        projects.add(gardens);
        assignedProjects.put("user-tariro", Arrays.asList("project-water-kiosk", "project-garden-fencing"));
        assignedProjects.put("user-farai", Collections.singletonList("project-garden-fencing"));
        requirements.add(map("uuid", "requirement-pump-photo", "activity_uuid", "activity-pump-testing", "title", "Photo of the pump under test",
                "required_mime_types", Arrays.asList("image/jpeg", "image/png"), "minimum_count", 1, "maximum_size_bytes", MAX_FILE_SIZE, "classification", "field_evidence"));
        requirements.add(map("uuid", "requirement-signoff-note", "activity_uuid", "activity-community-signoff", "title", "Signed community note",
                "required_mime_types", Arrays.asList("image/jpeg", "application/pdf"), "minimum_count", 1, "maximum_size_bytes", MAX_FILE_SIZE, "classification", "field_evidence"));
        tasks.add(map("uuid", "task-site-safety", "title", "Complete the site safety briefing", "assigned_by", "Programme office", "due_date", "2027-01-15",
                "instructions", "Brief every crew member before work resumes.", "status", "assigned", "updated_at", now(), "assigned_user_uuid", "user-tariro"));
        issues.add(map("uuid", "issue-pump-parts", "title", "Pump parts delayed", "description", "Replacement impeller is held at the supplier.",
                "issue_type", "supply", "severity", "high", "status", "open", "organisation_uuid", "org-water", "due_date", "2027-01-10",
                "updated_at", now(), "project_uuid", "project-water-kiosk"));
        seedSubmission("user-tariro", "activity-pump-testing", "40", "accepted", 40);
        seedSubmission("user-tariro", "activity-pump-testing", "30", "accepted", 10);
        seedSubmission("user-tariro", "activity-fence-posts", "120", "pending_review", 3);
    }

    private static MobileApiStandIn shared;

    /** The one stand-in on the port of the app's base URL setting, started on first use. */
    public static synchronized MobileApiStandIn shared() throws IOException {
        if (shared == null) {
            shared = new MobileApiStandIn().start(URI.create(System.getProperty("selletix.api.base.url", "http://127.0.0.1:8080/api/v1/")).getPort());
        }
        return shared;
    }

    public static void main(String[] args) throws IOException {
        MobileApiStandIn standIn = args.length > 0 ? new MobileApiStandIn().start(Integer.parseInt(args[0])) : shared();
        System.out.println("MobileApi stand-in listening on " + standIn.baseUrl());
        System.out.println("Sign in as tariro@selletix.test, farai@selletix.test or nyasha@selletix.test (no assignments), password FieldWork#2026");
    }

    public MobileApiStandIn start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/v1/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return this;
    }

    public void stop() { server.stop(0); }

    public String baseUrl() { return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/v1/"; }

    /** Issues a command, such as remote_wipe, to a device; the device picks it up from its command list. */
    public synchronized String issueCommand(String deviceUuid, String commandType) {
        String uuid = UUID.randomUUID().toString();
        commands.add(map("command_uuid", uuid, "device_uuid", deviceUuid, "command_type", commandType, "issued_at", now(),
                "state", "pending", "correlation_id", UUID.randomUUID().toString(), "idempotency_key", "command:" + uuid));
        return uuid;
    }

    /** Records a reviewer's decision on a submission, as the review console would. */
    public synchronized void review(String submissionUuid, String reviewStatus, String comments) {
        Map<String, Object> submission = submissions.get(submissionUuid);
        submission.put("review_status", reviewStatus);
        submission.put("reviewer_comments", comments);
        submission.put("reviewed_at", now());
        submission.put("can_create_correction", "returned_for_correction".equals(reviewStatus));
    }

    // ---- dispatch ----

    private static final class Reply extends RuntimeException {
        final int status; final Object body;
        Reply(int status, Object body) { super(null, null, false, false); this.status = status; this.body = body; }
    }

    private static Reply error(int status, String code, String message, Map<String, Object> fields) {
        return new Reply(status, map("error", map("code", code, "message", message,
                "details", fields == null ? map() : map("fields", fields), "recoverable", status >= 500 || status == 409)));
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        Object body;
        String type = "application/json";
        try {
            Object result;
            synchronized (this) { result = route(exchange); }
            if (result instanceof byte[][]) {
                byte[][] raw = (byte[][]) result;
                type = new String(raw[0], StandardCharsets.UTF_8);
                body = raw[1];
            } else {
                body = map("data", result, "meta", map("api_version", "mobile-v1", "correlation_id", UUID.randomUUID().toString(), "server_time", now()));
            }
        } catch (Reply reply) {
            status = reply.status;
            body = reply.body;
        } catch (RuntimeException failure) {
            status = 400;
            body = error(400, "MALFORMED_REQUEST", String.valueOf(failure.getMessage()), null).body;
        }
        byte[] bytes = body instanceof byte[] ? (byte[]) body : json.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        if ("HEAD".equals(exchange.getRequestMethod())) {
            exchange.sendResponseHeaders(status, -1);
        } else {
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) { out.write(bytes); }
        }
        exchange.close();
    }

    private Object route(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath().substring("/api/v1/".length());
        String[] p = path.split("/");
        byte[] raw = exchange.getRequestBody().readAllBytes();
        if (!"mobile".equals(p[0])) throw error(404, "NOT_FOUND", "Unknown endpoint.", null);
        if (path.equals("mobile/auth/login") && method.equals("POST")) return login(object(raw));
        Map<String, Object> user = authenticate(exchange);
        String userUuid = (String) user.get("uuid");
        if (path.equals("mobile/devices") && method.equals("POST")) return enrol(userUuid, object(raw));
        String deviceHeader = exchange.getRequestHeaders().getFirst("X-Mobile-Device-UUID");
        Map<String, Object> device = deviceHeader == null ? null : device(deviceHeader, userUuid);
        // The route's shape puts * for the uuids in the path, e.g. "POST devices/*/commands/*/acknowledge".
        StringBuilder key = new StringBuilder(method).append(' ').append(p[1]);
        boolean named = "auth".equals(p[1]) || "reports".equals(p[1]);
        for (int i = 2; i < p.length; i++) key.append('/').append(i % 2 == 0 && !named ? "*" : p[i]);
        switch (key.toString()) {
            case "GET auth/session": return map("user", publicUser(user), "appointment", user.get("appointment"));
            case "POST auth/password": return changePassword(user, object(raw));
            case "GET tasks": return filter(tasks, "assigned_user_uuid", userUuid);
            case "GET assignments": return assignments(userUuid);
            case "GET issues": return visibleIssues(userUuid);
            case "GET conflicts": return filter(conflicts, "user_uuid", userUuid);
            case "GET reference-data": return map("version", "mobile-reference-1", "statuses", Arrays.asList("draft", "received", "pending_review", "accepted", "returned_for_correction", "rejected"),
                    "evidence_types", Arrays.asList("photo", "document"));
            case "POST progress-submissions": return submit(userUuid, device == null ? null : (String) device.get("uuid"), object(raw));
            case "GET progress-submissions/*": return ownSubmission(userUuid, p[2]);
            case "GET projects": return visibleProjects(userUuid);
            case "GET projects/*/activities": return activities(visibleProject(userUuid, p[2]), userUuid);
            case "GET evidence-requirements": return visibleRequirements(userUuid);
            case "GET activities/*/submissions": return activitySubmissions(userUuid, p[2]);
            case "GET devices/*/status": return deviceStatus(device(p[2], userUuid));
            case "GET devices/*/commands": return filter(commands, "device_uuid", device(p[2], userUuid).get("uuid"));
            case "POST devices/*/commands/*/acknowledge": return acknowledge(device(p[2], userUuid), p[4]);
            case "POST uploads": return createUpload(userUuid, object(raw));
            case "GET uploads/*": return upload(userUuid, p[2]);
            case "PUT uploads/*/chunks": return chunk(upload(userUuid, p[2]), exchange, raw);
            case "POST uploads/*/complete": return complete(upload(userUuid, p[2]), object(raw));
            case "POST uploads/*/assure": return assure(upload(userUuid, p[2]));
            case "GET evidence/*/download": return download(userUuid, p[2]);
            case "GET reports/overview": return report(userUuid, query(exchange.getRequestURI().getRawQuery()));
            default: throw error(404, "NOT_FOUND", "Unknown endpoint.", null);
        }
    }

    // ---- authentication and devices ----

    private Object login(Map<String, Object> body) {
        String email = string(body.get("email"));
        String password = string(body.get("password"));
        if (email == null || email.isEmpty() || password == null || password.isEmpty()) {
            throw error(422, "VALIDATION_FAILED", "Email and password are required.", map("email", "required"));
        }
        Map<String, Object> user = null;
        for (Map<String, Object> candidate : users.values()) {
            if (email.equalsIgnoreCase((String) candidate.get("email"))) user = candidate;
        }
        if (user == null || !password.equals(passwords.get(user.get("uuid")))) {
            throw error(401, "INVALID_CREDENTIALS", "These credentials do not match our records.", null);
        }
        Map<String, Object> deviceBody = object(body.get("device"));
        Map<String, Object> device = enrol((String) user.get("uuid"), deviceBody);
        String token = UUID.randomUUID().toString();
        tokens.put(token, (String) user.get("uuid"));
        Instant issued = Instant.now().truncatedTo(ChronoUnit.SECONDS);
        return map("access_token", token, "token_type", "Bearer", "expires_at", issued.plus(8, ChronoUnit.HOURS).toString(),
                "refresh_token", UUID.randomUUID().toString(), "refresh_expires_at", issued.plus(30, ChronoUnit.DAYS).toString(),
                "user", publicUser(user), "appointment", user.get("appointment"), "device", deviceStatus(device));
    }

    private Map<String, Object> authenticate(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        String userUuid = header != null && header.startsWith("Bearer ") ? tokens.get(header.substring(7)) : null;
        if (userUuid == null) throw error(401, "UNAUTHENTICATED", "Sign in to continue.", null);
        return users.get(userUuid);
    }

    /** Enrols the device by its client id, or updates the one already enrolled for that id. */
    private Map<String, Object> enrol(String userUuid, Map<String, Object> body) {
        String clientId = string(body.get("client_device_id"));
        if (clientId == null || clientId.isEmpty()) throw error(422, "VALIDATION_FAILED", "A client device id is required.", map("client_device_id", "required"));
        Map<String, Object> device = null;
        for (Map<String, Object> candidate : devices.values()) {
            if (clientId.equals(candidate.get("client_device_id"))) device = candidate;
        }
        if (device == null) {
            device = map("uuid", UUID.randomUUID().toString(), "client_device_id", clientId, "status", "active",
                    "revocation_state", "not_revoked", "enrolled_at", now());
            devices.put((String) device.get("uuid"), device);
        }
        if ("wiped".equals(device.get("status"))) {
            device.put("status", "active");
            device.put("enrolled_at", now());
        }
        device.put("user_uuid", userUuid);
        device.put("last_seen_at", now());
        return device;
    }

    /** Finds a device of this user by its server uuid or client id; other devices are refused. */
    private Map<String, Object> device(String id, String userUuid) {
        for (Map<String, Object> candidate : devices.values()) {
            if ((Objects.equals(id, candidate.get("uuid")) || Objects.equals(id, candidate.get("client_device_id")))
                    && userUuid.equals(candidate.get("user_uuid"))) {
                if ("revoked".equals(candidate.get("revocation_state"))) throw error(403, "DEVICE_REVOKED", "This device is no longer authorised.", null);
                candidate.put("last_seen_at", now());
                return candidate;
            }
        }
        throw error(403, "DEVICE_NOT_RECOGNISED", "This device is not enrolled for this account.", null);
    }

    private static Map<String, Object> deviceStatus(Map<String, Object> device) {
        return map("uuid", device.get("uuid"), "client_device_id", device.get("client_device_id"), "status", device.get("status"),
                "revocation_state", device.get("revocation_state"), "enrolled_at", device.get("enrolled_at"), "last_seen_at", device.get("last_seen_at"));
    }

    private Object acknowledge(Map<String, Object> device, String commandUuid) {
        for (Map<String, Object> command : commands) {
            if (commandUuid.equals(command.get("command_uuid")) && device.get("uuid").equals(command.get("device_uuid"))) {
                if ("pending".equals(command.get("state"))) {
                    command.put("state", "acknowledged");
                    command.put("acknowledged_at", now());
                    if ("remote_wipe".equals(command.get("command_type"))) device.put("status", "wiped");
                }
                return map("command_uuid", commandUuid, "device_uuid", device.get("uuid"), "command_type", command.get("command_type"),
                        "state", command.get("state"), "acknowledged_at", command.get("acknowledged_at"), "idempotency_key", command.get("idempotency_key"));
            }
        }
        throw error(404, "COMMAND_NOT_FOUND", "No such command for this device.", null);
    }

    private Object changePassword(Map<String, Object> user, Map<String, Object> body) {
        String uuid = (String) user.get("uuid");
        String password = string(body.get("password"));
        if (!Objects.equals(passwords.get(uuid), body.get("current_password"))) {
            throw error(422, "VALIDATION_FAILED", "The current password is incorrect.", map("current_password", "incorrect"));
        }
        if (password == null || password.length() < 8) throw error(422, "VALIDATION_FAILED", "The new password must be at least 8 characters.", map("password", "min"));
        if (!password.equals(body.get("password_confirmation"))) throw error(422, "VALIDATION_FAILED", "The password confirmation does not match.", map("password", "confirmed"));
        passwords.put(uuid, password);
        return map("password_changed", true);
    }

    // ---- field data ----

    private List<Map<String, Object>> assignments(String userUuid) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> project : visibleProjects(userUuid)) {
            rows.add(map("uuid", "assignment-" + userUuid + "-" + project.get("uuid"), "title", project.get("name"), "etag", "etag-" + project.get("accepted_progress"),
                    "lifecycle_status", "active", "source_version", "mobile-api", "classification", "official", "assigned_user_uuid", userUuid,
                    "assigned_appointment_uuid", ((Map<?, ?>) users.get(userUuid).get("appointment")).get("uuid"), "assigning_organisation_uuid", "org-programme",
                    "executing_organisation_uuid", "org-programme", "organisation_scope", "org-programme", "geography_scope", project.get("owner"),
                    "effective_start", project.get("start_date"), "effective_end", project.get("end_date"), "assignment_status", "assigned", "project_uuid", project.get("uuid")));
        }
        return rows;
    }

    private List<Map<String, Object>> visibleProjects(String userUuid) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> project : projects) {
            if (!assignedProjects.getOrDefault(userUuid, Collections.emptyList()).contains(project.get("uuid"))) continue;
            Map<String, Object> copy = new LinkedHashMap<>(project);
            List<Map<String, Object>> activities = activities(project, userUuid);
            double total = 0;
            for (Map<String, Object> activity : activities) total += Double.parseDouble((String) activity.get("progress_percent"));
            copy.put("activities", activities);
            copy.put("accepted_progress", decimal(activities.isEmpty() ? 0 : total / activities.size()));
            rows.add(copy);
        }
        return rows;
    }

    private Map<String, Object> visibleProject(String userUuid, String projectUuid) {
        for (Map<String, Object> project : visibleProjects(userUuid)) {
            if (project.get("uuid").equals(projectUuid)) return project;
        }
        throw error(404, "PROJECT_NOT_FOUND", "No such project in your assignments.", null);
    }

    /** Each activity's progress is the accepted contribution as a share of its target, up to 100. */
    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> activities(Map<String, Object> project, String userUuid) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> activity : (List<Map<String, Object>>) projectById((String) project.get("uuid")).get("activities")) {
            Map<String, Object> copy = new LinkedHashMap<>(activity);
            double percent = acceptedPercent(activity, null);
            copy.put("progress_percent", decimal(percent));
            copy.put("remaining_contribution", decimal(100 - percent));
            copy.put("status", percent >= 100 ? "complete" : "active");
            rows.add(copy);
        }
        return rows;
    }

    private Map<String, Object> projectById(String uuid) {
        for (Map<String, Object> project : projects) if (project.get("uuid").equals(uuid)) return project;
        return null;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> activityById(String uuid) {
        for (Map<String, Object> project : projects) {
            for (Map<String, Object> activity : (List<Map<String, Object>>) project.get("activities")) {
                if (activity.get("uuid").equals(uuid)) return activity;
            }
        }
        return null;
    }

    private List<Map<String, Object>> visibleRequirements(String userUuid) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> requirement : requirements) {
            Map<String, Object> activity = activityById((String) requirement.get("activity_uuid"));
            if (visible(userUuid, (String) activity.get("project_uuid"))) rows.add(requirement);
        }
        return rows;
    }

    private List<Map<String, Object>> visibleIssues(String userUuid) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> issue : issues) if (visible(userUuid, (String) issue.get("project_uuid"))) rows.add(issue);
        return rows;
    }

    private boolean visible(String userUuid, String projectUuid) {
        return assignedProjects.getOrDefault(userUuid, Collections.emptyList()).contains(projectUuid);
    }

    // ---- progress submissions ----

    @SuppressWarnings("unchecked")
    private Object submit(String userUuid, String deviceUuid, Map<String, Object> body) {
        String key = string(body.get("idempotency_key"));
        String clientUuid = string(body.get("client_submission_uuid"));
        if (key == null || clientUuid == null) throw error(422, "VALIDATION_FAILED", "A client submission uuid and idempotency key are required.", map("idempotency_key", "required"));
        for (Map<String, Object> existing : submissions.values()) {
            if (key.equals(existing.get("idempotency_key")) && userUuid.equals(existing.get("user_uuid"))) return progress(existing);
        }
        Map<String, Object> activity = activityById(string(body.get("activity_uuid")));
        if (activity == null || !activity.get("project_uuid").equals(body.get("project_uuid")) || !visible(userUuid, (String) activity.get("project_uuid"))) {
            throw error(422, "ACTIVITY_NOT_ASSIGNED", "The activity is not in your assignments.", map("activity_uuid", "not_assigned"));
        }
        String contribution = string(body.get("contribution"));
        try {
            if (contribution == null || Double.parseDouble(contribution) < 0) throw new NumberFormatException();
        } catch (NumberFormatException invalid) {
            throw error(422, "VALIDATION_FAILED", "The contribution must be a number of zero or more.", map("contribution", "numeric"));
        }
        List<String> evidenceUuids = body.get("evidence_uuids") == null ? Collections.emptyList() : (List<String>) body.get("evidence_uuids");
        if (Boolean.TRUE.equals(body.get("strict_evidence_required")) && evidenceUuids.isEmpty()) {
            throw error(422, "EVIDENCE_REQUIRED", "Evidence is required for this submission.", map("evidence_uuids", "required"));
        }
        for (String uuid : evidenceUuids) {
            Map<String, Object> item = evidence.get(uuid);
            if (item == null || !userUuid.equals(item.get("user_uuid"))) throw error(422, "EVIDENCE_NOT_FOUND", "Evidence " + uuid + " was not received.", map("evidence_uuids", "unknown"));
        }
        // The record version is the number of submissions the activity has; a stale one is a conflict.
        String version = Integer.toString(submissionsFor((String) activity.get("uuid")).size());
        String recordVersion = string(body.get("record_version"));
        if (recordVersion != null && !recordVersion.equals(version)) {
            conflicts.add(map("conflict_uuid", UUID.randomUUID().toString(), "type", "LOCAL_REMOTE_SUBMISSION_CONFLICT", "client_submission_uuid", clientUuid,
                    "field", "record_version", "local_value", recordVersion, "server_value", version, "local_timestamp", body.get("device_time"),
                    "server_timestamp", now(), "reason", "The activity changed on the server after this draft was made.",
                    "allowed_actions", Arrays.asList("request_assignment_refresh", "discard_local"), "state", "open", "created_at", now(), "updated_at", now(), "user_uuid", userUuid));
            throw error(409, "STALE_RECORD_VERSION", "The activity changed on the server after this draft was made.", map("record_version", "stale"));
        }
        String uuid = UUID.randomUUID().toString();
        Map<String, Object> submission = new LinkedHashMap<>(body);
        submission.putAll(map("submission_uuid", uuid, "user_uuid", userUuid, "device_uuid", deviceUuid, "status", "received", "received_at", now(),
                "receipt_uuid", UUID.randomUUID().toString(), "version", Integer.toString(Integer.parseInt(version) + 1), "review_queue_uuid", UUID.randomUUID().toString(),
                "review_status", "pending_review", "can_create_correction", false, "evidence_uuids", evidenceUuids));
        submission.put("receipt_hash", sha256((uuid + "|" + clientUuid + "|" + key + "|" + contribution + "|" + String.join(",", evidenceUuids)).getBytes(StandardCharsets.UTF_8)));
        submissions.put(uuid, submission);
        return progress(submission);
    }

    private static Map<String, Object> progress(Map<String, Object> s) {
        return map("submission_uuid", s.get("submission_uuid"), "client_submission_uuid", s.get("client_submission_uuid"), "status", s.get("status"),
                "received_at", s.get("received_at"), "receipt_uuid", s.get("receipt_uuid"), "version", s.get("version"), "server_submission_uuid", s.get("submission_uuid"),
                "evidence_uuids", s.get("evidence_uuids"), "review_queue_uuid", s.get("review_queue_uuid"), "receipt_hash", s.get("receipt_hash"),
                "review_status", s.get("review_status"), "reviewer_comments", s.get("reviewer_comments"), "reviewed_at", s.get("reviewed_at"),
                "latest_review_version", s.get("version"), "can_create_correction", s.get("can_create_correction"),
                "original", map("contribution", s.get("contribution"), "narrative", s.get("work_completed"), "challenges", s.get("challenges"),
                        "measurements", s.get("measurements"), "evidence_uuids", s.get("evidence_uuids")));
    }

    private Object ownSubmission(String userUuid, String uuid) {
        Map<String, Object> submission = submissions.get(uuid);
        if (submission == null || !userUuid.equals(submission.get("user_uuid"))) throw error(404, "SUBMISSION_NOT_FOUND", "No such submission.", null);
        return progress(submission);
    }

    private List<Map<String, Object>> submissionsFor(String activityUuid) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> submission : submissions.values()) if (activityUuid.equals(submission.get("activity_uuid"))) rows.add(submission);
        return rows;
    }

    @SuppressWarnings("unchecked")
    private Object activitySubmissions(String userUuid, String activityUuid) {
        Map<String, Object> activity = activityById(activityUuid);
        if (activity == null || !visible(userUuid, (String) activity.get("project_uuid"))) throw error(404, "ACTIVITY_NOT_FOUND", "No such activity in your assignments.", null);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> s : submissionsFor(activityUuid)) {
            List<Map<String, Object>> files = new ArrayList<>();
            for (String uuid : (List<String>) s.get("evidence_uuids")) {
                Map<String, Object> item = evidence.get(uuid);
                files.add(map("uuid", uuid, "name", item.get("original_display_name"), "mime_type", item.get("authoritative_mime_type"), "size", item.get("file_size")));
            }
            rows.add(map("submission_uuid", s.get("submission_uuid"), "status", s.get("review_status"), "reporting_period", s.get("reporting_period"),
                    "contribution", s.get("contribution"), "unit", s.get("unit"), "narrative", s.get("work_completed"), "work_completed", s.get("work_completed"),
                    "challenges", s.get("challenges"), "reviewed_at", s.get("reviewed_at"), "reviewer_comments", s.get("reviewer_comments"), "evidence", files));
        }
        return rows;
    }

    /** The accepted contribution up to the given day (all when null) as a share of the activity's target, at most 100. */
    private double acceptedPercent(Map<String, Object> activity, LocalDate until) {
        return Math.min(100, acceptedContribution((String) activity.get("uuid"), until) * 100 / Double.parseDouble((String) activity.get("target_value")));
    }

    /** Sums the contributions of accepted submissions received up to the given day, or of all of them when it is null. */
    private double acceptedContribution(String activityUuid, LocalDate until) {
        double total = 0;
        for (Map<String, Object> s : submissionsFor(activityUuid)) {
            if (!"accepted".equals(s.get("review_status"))) continue;
            if (until != null && day(s).isAfter(until)) continue;
            total += Double.parseDouble((String) s.get("contribution"));
        }
        return total;
    }

    // ---- uploads and evidence ----

    private Object createUpload(String userUuid, Map<String, Object> body) {
        String clientUpload = string(body.get("client_upload_uuid"));
        for (Map<String, Object> existing : uploads.values()) {
            if (Objects.equals(clientUpload, existing.get("client_upload_uuid")) && userUuid.equals(existing.get("user_uuid"))) return session(existing, false);
        }
        long size = number(body.get("file_size"));
        String sha = string(body.get("sha256"));
        String mime = string(body.get("declared_mime_type"));
        if (clientUpload == null) throw error(422, "VALIDATION_FAILED", "A client upload uuid is required.", map("client_upload_uuid", "required"));
        if (size <= 0) throw error(422, "VALIDATION_FAILED", "The file is empty.", map("file_size", "min"));
        if (size > MAX_FILE_SIZE) throw error(422, "FILE_TOO_LARGE", "The file is larger than " + MAX_FILE_SIZE + " bytes.", map("file_size", "max"));
        if (sha == null || !sha.matches("[0-9a-f]{64}")) throw error(422, "VALIDATION_FAILED", "A SHA-256 digest is required.", map("sha256", "format"));
        if (!MIME_TYPES.contains(mime)) throw error(422, "UNSUPPORTED_MIME_TYPE", "This file type is not accepted.", map("declared_mime_type", "unsupported"));
        String uuid = UUID.randomUUID().toString();
        Map<String, Object> upload = new LinkedHashMap<>(body);
        upload.putAll(map("upload_uuid", uuid, "user_uuid", userUuid, "status", "open", "received_bytes", 0L,
                "expires_at", Instant.now().plus(1, ChronoUnit.DAYS).truncatedTo(ChronoUnit.SECONDS).toString(), "file_size", size));
        uploads.put(uuid, upload);
        uploadBytes.put(uuid, new ByteArrayOutputStream());
        return session(upload, false);
    }

    private Map<String, Object> upload(String userUuid, String uuid) {
        Map<String, Object> upload = uploads.get(uuid);
        if (upload == null || !userUuid.equals(upload.get("user_uuid"))) throw error(404, "UPLOAD_NOT_FOUND", "No such upload session.", null);
        return upload;
    }

    private static Map<String, Object> session(Map<String, Object> upload, boolean duplicate) {
        String status = (String) upload.get("status");
        return map("upload_uuid", upload.get("upload_uuid"), "client_upload_uuid", upload.get("client_upload_uuid"), "status", status,
                "chunk_size", CHUNK_SIZE, "received_bytes", upload.get("received_bytes"), "next_expected_offset", upload.get("received_bytes"),
                "expires_at", upload.get("expires_at"), "accepted_mime_type", upload.get("declared_mime_type"), "maximum_file_size", MAX_FILE_SIZE,
                "server_sha256", upload.get("server_sha256"), "transport_verification_status", upload.get("transport_verification_status"),
                "verified_file_size", upload.get("verified_file_size"), "client_sha256", upload.get("sha256"), "transport_verified_at", upload.get("transport_verified_at"),
                "temporary_evidence_reference", upload.get("temporary_evidence_reference"),
                "next_stage", "open".equals(status) || "uploading".equals(status) ? "upload_chunks" : "transport_verified_awaiting_assurance".equals(status) ? "assurance" : "none",
                "duplicate_chunk", duplicate);
    }

    /** Appends a chunk at the expected offset after checking its SHA-256; a resent chunk is acknowledged as a duplicate. */
    private Object chunk(Map<String, Object> upload, HttpExchange exchange, byte[] bytes) {
        long offset = Long.parseLong(exchange.getRequestHeaders().getFirst("X-Chunk-Offset"));
        String sha = exchange.getRequestHeaders().getFirst("X-Chunk-SHA256");
        long received = (Long) upload.get("received_bytes");
        long size = (Long) upload.get("file_size");
        if (!"open".equals(upload.get("status")) && !"uploading".equals(upload.get("status"))) throw error(409, "UPLOAD_NOT_OPEN", "The upload no longer accepts chunks.", null);
        if (!sha256(bytes).equals(sha)) throw error(422, "CHUNK_HASH_MISMATCH", "The chunk does not match its SHA-256.", map("chunk", "sha256"));
        if (offset + bytes.length <= received) return session(upload, true);
        if (offset != received) throw error(409, "CHUNK_OFFSET_MISMATCH", "The next expected offset is " + received + ".", map("offset", "expected " + received));
        if (offset + bytes.length > size || bytes.length > CHUNK_SIZE) throw error(422, "CHUNK_TOO_LARGE", "The chunk goes past the declared size.", map("chunk", "size"));
        uploadBytes.get(upload.get("upload_uuid")).write(bytes, 0, bytes.length);
        upload.put("received_bytes", received + bytes.length);
        upload.merge("chunks_received", 1L, (count, one) -> (Long) count + (Long) one);
        upload.put("status", "uploading");
        return session(upload, false);
    }

    private Object complete(Map<String, Object> upload, Map<String, Object> body) {
        if ("transport_verified_awaiting_assurance".equals(upload.get("status")) || "assured".equals(upload.get("status"))) return session(upload, false);
        long size = (Long) upload.get("file_size");
        if ((Long) upload.get("received_bytes") != size || number(body.get("expected_file_size")) != size) {
            throw error(409, "UPLOAD_INCOMPLETE", "Received " + upload.get("received_bytes") + " of " + size + " bytes.", map("expected_file_size", "mismatch"));
        }
        if (number(body.get("final_chunk_count")) != number(upload.get("chunks_received"))) {
            throw error(409, "UPLOAD_CHUNK_COUNT_MISMATCH", "The upload was sent in " + upload.get("chunks_received") + " chunks.", map("final_chunk_count", "mismatch"));
        }
        String digest = sha256(uploadBytes.get(upload.get("upload_uuid")).toByteArray());
        upload.put("server_sha256", digest);
        if (!digest.equals(upload.get("sha256")) || !digest.equals(body.get("expected_sha256"))) {
            upload.put("status", "transport_failed");
            upload.put("transport_verification_status", "hash_mismatch");
            throw error(422, "UPLOAD_HASH_MISMATCH", "The received file does not match its SHA-256.", map("expected_sha256", "mismatch"));
        }
        upload.putAll(map("status", "transport_verified_awaiting_assurance", "transport_verification_status", "verified", "verified_file_size", size,
                "transport_verified_at", now(), "temporary_evidence_reference", "quarantine/" + upload.get("upload_uuid")));
        return session(upload, false);
    }

    /** Turns a verified upload into evidence, released for review only when its content is the type it claims. */
    private Object assure(Map<String, Object> upload) {
        String uuid = (String) upload.get("upload_uuid");
        for (Map<String, Object> item : evidence.values()) if (uuid.equals(item.get("source_upload_uuid"))) return publicEvidence(item);
        if (!"transport_verified_awaiting_assurance".equals(upload.get("status"))) throw error(409, "UPLOAD_NOT_VERIFIED", "The upload is not verified yet.", null);
        byte[] bytes = uploadBytes.get(uuid).toByteArray();
        String detected = sniff(bytes);
        boolean released = detected.equals(upload.get("declared_mime_type"));
        String evidenceUuid = UUID.randomUUID().toString();
        Map<String, Object> item = map("evidence_uuid", evidenceUuid, "source_upload_uuid", uuid, "client_submission_uuid", upload.get("client_submission_uuid"),
                "client_attachment_uuid", upload.get("client_attachment_uuid"), "evidence_type", upload.get("evidence_type"), "classification", upload.get("classification"),
                "original_display_name", upload.get("original_display_name"), "authoritative_mime_type", detected, "file_size", upload.get("file_size"),
                "client_sha256", upload.get("sha256"), "server_sha256", upload.get("server_sha256"), "server_received_at", upload.get("transport_verified_at"),
                "integrity_status", "verified", "malware_status", "clean", "assurance_status", released ? "released_for_review" : "quarantined",
                "released_at", released ? now() : null, "quarantined_at", released ? null : now(), "reviewer_visible", released,
                "storage_object_key", "evidence/" + evidenceUuid, "user_uuid", upload.get("user_uuid"));
        item.put("bytes", bytes);
        evidence.put(evidenceUuid, item);
        upload.put("status", "assured");
        return publicEvidence(item);
    }

    private static Map<String, Object> publicEvidence(Map<String, Object> item) {
        Map<String, Object> copy = new LinkedHashMap<>(item);
        copy.remove("bytes");
        copy.remove("user_uuid");
        return copy;
    }

    private static String sniff(byte[] bytes) {
        if (bytes.length >= 3 && (bytes[0] & 0xff) == 0xff && (bytes[1] & 0xff) == 0xd8 && (bytes[2] & 0xff) == 0xff) return "image/jpeg";
        if (bytes.length >= 4 && (bytes[0] & 0xff) == 0x89 && bytes[1] == 'P' && bytes[2] == 'N' && bytes[3] == 'G') return "image/png";
        if (bytes.length >= 4 && bytes[0] == '%' && bytes[1] == 'P' && bytes[2] == 'D' && bytes[3] == 'F') return "application/pdf";
        return "application/octet-stream";
    }

    private Object download(String userUuid, String uuid) {
        Map<String, Object> item = evidence.get(uuid);
        if (item == null || !userUuid.equals(item.get("user_uuid")) || !Boolean.TRUE.equals(item.get("reviewer_visible"))) {
            throw error(404, "EVIDENCE_NOT_FOUND", "No such evidence.", null);
        }
        return new byte[][] {((String) item.get("authoritative_mime_type")).getBytes(StandardCharsets.UTF_8), (byte[]) item.get("bytes")};
    }

    // ---- reports ----

    /** Computes the overview, or its CSV rows with format=csv, from the user's submissions in the period. */
    private Object report(String userUuid, Map<String, String> query) {
        LocalDate from;
        LocalDate to;
        try {
            from = LocalDate.parse(query.get("from_date"));
            to = LocalDate.parse(query.get("to_date"));
        } catch (RuntimeException invalid) {
            throw error(422, "VALIDATION_FAILED", "from_date and to_date must be dates.", map("from_date", "date"));
        }
        if (to.isBefore(from)) throw error(422, "VALIDATION_FAILED", "to_date must not be before from_date.", map("to_date", "after_or_equal"));
        String projectUuid = query.get("project_uuid");
        if (projectUuid != null && !visible(userUuid, projectUuid)) throw error(403, "REPORT_FORBIDDEN", "You are not authorised to view this project.", null);
        List<Map<String, Object>> inPeriod = periodSubmissions(userUuid, query, from, to);
        if ("csv".equals(query.get("format"))) {
            StringBuilder csv = new StringBuilder("submission_uuid,project,activity,received_at,contribution,unit,review_status\n");
            for (Map<String, Object> s : inPeriod) {
                csv.append(s.get("submission_uuid")).append(',').append(cell((String) projectById((String) s.get("project_uuid")).get("name")))
                        .append(',').append(cell((String) activityById((String) s.get("activity_uuid")).get("name"))).append(',').append(s.get("received_at"))
                        .append(',').append(s.get("contribution")).append(',').append(cell(string(s.get("unit")))).append(',').append(s.get("review_status")).append('\n');
            }
            return new byte[][] {"text/csv".getBytes(StandardCharsets.UTF_8), csv.toString().getBytes(StandardCharsets.UTF_8)};
        }
        int days = (int) ChronoUnit.DAYS.between(from, to) + 1;
        Map<String, Double> current = summary(userUuid, query, from, to);
        Map<String, Object> report = map("period", map("from", from.toString(), "to", to.toString(), "days", days),
                "scope", map("role", "field_officer", "project_count", scopeProjects(userUuid, query).size(), "office_ids", Collections.emptyList()),
                "has_data", !inPeriod.isEmpty(), "generated_at", now(), "summary", current);
        if ("1".equals(query.get("compare"))) {
            LocalDate previousTo = from.minusDays(1);
            LocalDate previousFrom = previousTo.minusDays(days - 1);
            Map<String, Double> previous = summary(userUuid, query, previousFrom, previousTo);
            Map<String, Object> variance = new LinkedHashMap<>();
            for (String key : current.keySet()) variance.put(key, current.get(key) - previous.get(key));
            report.putAll(map("comparison_period", map("from", previousFrom.toString(), "to", previousTo.toString(), "days", days),
                    "previous_summary", previous, "variance", variance));
        }
        List<Map<String, Object>> trend = new ArrayList<>();
        for (LocalDate day = from; !day.isAfter(to); day = day.plusDays(1)) {
            List<Map<String, Object>> daily = periodSubmissions(userUuid, query, day, day);
            int accepted = count(daily, "accepted");
            trend.add(map("label", day.toString(), "submitted", daily.size(), "accepted", accepted,
                    "accepted_percent", daily.isEmpty() ? 0.0 : accepted * 100.0 / daily.size(), "from", day.toString(), "to", day.toString()));
        }
        List<Map<String, Object>> performance = new ArrayList<>();
        List<Map<String, Object>> distribution = new ArrayList<>();
        List<Map<String, Object>> attention = new ArrayList<>();
        for (Map<String, Object> project : scopeProjects(userUuid, query)) {
            int completed = 0, inProgress = 0, overdue = 0, notStarted = 0;
            double total = 0;
            @SuppressWarnings("unchecked") List<Map<String, Object>> activities = (List<Map<String, Object>>) project.get("activities");
            for (Map<String, Object> activity : activities) {
                double percent = acceptedPercent(activity, to);
                total += percent;
                boolean late = LocalDate.parse((String) activity.get("due_date")).isBefore(to);
                if (percent >= 100) completed++;
                else if (late) overdue++;
                else if (percent > 0 || !submissionsFor((String) activity.get("uuid")).isEmpty()) inProgress++;
                else notStarted++;
                if (late && percent < 100) {
                    attention.add(map("type", "overdue_activity", "severity", "high", "project_uuid", project.get("uuid"), "activity_uuid", activity.get("uuid"),
                            "title", activity.get("name") + " is overdue", "detail", "Due " + activity.get("due_date") + ", " + decimal(percent) + "% accepted"));
                }
            }
            performance.add(map("uuid", project.get("uuid"), "name", project.get("name"), "value", activities.isEmpty() ? 0.0 : total / activities.size(), "status", project.get("status")));
            distribution.add(map("uuid", project.get("uuid"), "name", project.get("name"), "completed", completed, "in_progress", inProgress, "overdue", overdue, "not_started", notStarted));
        }
        report.putAll(map("trend", trend, "project_performance", performance, "status_distribution", distribution, "attention_required", attention,
                "submission_status", Arrays.asList(map("label", "Pending review", "value", count(inPeriod, "pending_review"), "tone", "warning"),
                        map("label", "Accepted", "value", count(inPeriod, "accepted"), "tone", "positive"),
                        map("label", "Returned", "value", count(inPeriod, "returned_for_correction"), "tone", "negative")),
                "evidence_review", map("released_for_review", (double) releasedEvidence(inPeriod)),
                "filters", map("projects", projectFilters(userUuid), "project_statuses", Arrays.asList("active", "complete", "on_hold"),
                        "progress_statuses", Arrays.asList("pending_review", "accepted", "returned_for_correction", "rejected"))));
        return report;
    }

    private Map<String, Double> summary(String userUuid, Map<String, String> query, LocalDate from, LocalDate to) {
        List<Map<String, Object>> inPeriod = periodSubmissions(userUuid, query, from, to);
        double total = 0;
        int activities = 0, completed = 0, activeProjects = 0;
        for (Map<String, Object> project : scopeProjects(userUuid, query)) {
            boolean active = false;
            for (Map<String, Object> s : inPeriod) active |= project.get("uuid").equals(s.get("project_uuid"));
            if (active) activeProjects++;
            @SuppressWarnings("unchecked") List<Map<String, Object>> rows = (List<Map<String, Object>>) project.get("activities");
            for (Map<String, Object> activity : rows) {
                double percent = acceptedPercent(activity, to);
                total += percent;
                activities++;
                if (percent >= 100) completed++;
            }
        }
        Map<String, Double> summary = new LinkedHashMap<>();
        summary.put("overall_completion_percent", activities == 0 ? 0.0 : total / activities);
        summary.put("activities_completed", (double) completed);
        summary.put("active_projects", (double) activeProjects);
        summary.put("pending_reviews", (double) count(inPeriod, "pending_review"));
        summary.put("submitted", (double) inPeriod.size());
        summary.put("accepted", (double) count(inPeriod, "accepted"));
        return summary;
    }

    /** The user's projects that the report's project_uuid and project_status filters keep. */
    private List<Map<String, Object>> scopeProjects(String userUuid, Map<String, String> query) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> project : projects) {
            if (visible(userUuid, (String) project.get("uuid")) && kept(query.get("project_uuid"), project.get("uuid"))
                    && kept(query.get("project_status"), project.get("status"))) rows.add(project);
        }
        return rows;
    }

    private List<Map<String, Object>> projectFilters(String userUuid) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> project : scopeProjects(userUuid, Collections.emptyMap())) rows.add(map("uuid", project.get("uuid"), "name", project.get("name")));
        return rows;
    }

    /** The user's submissions in the period, in the report's projects and of its progress_status filter. */
    private List<Map<String, Object>> periodSubmissions(String userUuid, Map<String, String> query, LocalDate from, LocalDate to) {
        List<Map<String, Object>> rows = new ArrayList<>();
        List<Map<String, Object>> scope = scopeProjects(userUuid, query);
        for (Map<String, Object> s : submissions.values()) {
            LocalDate day = day(s);
            if (userUuid.equals(s.get("user_uuid")) && scope.contains(projectById((String) s.get("project_uuid")))
                    && kept(query.get("progress_status"), s.get("review_status")) && !day.isBefore(from) && !day.isAfter(to)) rows.add(s);
        }
        return rows;
    }

    /** A filter that is not given keeps every value. */
    private static boolean kept(String filter, Object value) {
        return filter == null || filter.equals(value);
    }

    @SuppressWarnings("unchecked")
    private int releasedEvidence(List<Map<String, Object>> rows) {
        int released = 0;
        for (Map<String, Object> s : rows) released += ((List<String>) s.get("evidence_uuids")).size();
        return released;
    }

    private static int count(List<Map<String, Object>> rows, String reviewStatus) {
        int count = 0;
        for (Map<String, Object> row : rows) if (reviewStatus.equals(row.get("review_status"))) count++;
        return count;
    }

    private static LocalDate day(Map<String, Object> submission) {
        return Instant.parse((String) submission.get("received_at")).atZone(ZoneOffset.UTC).toLocalDate();
    }

    private static String cell(String value) {
        return value == null ? "" : value.contains(",") || value.contains("\"") ? "\"" + value.replace("\"", "\"\"") + "\"" : value;
    }

    // ---- seeds and helpers ----

    private void addUser(String uuid, String name, String email, String password, String appointment) {
        users.put(uuid, map("uuid", uuid, "name", name, "email", email, "appointment", map("uuid", appointment, "role", "field_officer",
                "organisation_uuid", "org-programme", "geography_uuid", "geo-zimbabwe", "valid_from", "2026-01-01", "valid_to", "2027-12-31")));
        passwords.put(uuid, password);
    }

    /** A submission received some days ago, so that reports have a history to compare. */
    private void seedSubmission(String userUuid, String activityUuid, String contribution, String reviewStatus, int daysAgo) {
        Map<String, Object> activity = activityById(activityUuid);
        String uuid = UUID.randomUUID().toString();
        Instant received = Instant.now().minus(daysAgo, ChronoUnit.DAYS).truncatedTo(ChronoUnit.SECONDS);
        submissions.put(uuid, map("submission_uuid", uuid, "client_submission_uuid", UUID.randomUUID().toString(), "idempotency_key", "seed:" + uuid,
                "user_uuid", userUuid, "project_uuid", activity.get("project_uuid"), "activity_uuid", activityUuid, "contribution", contribution,
                "unit", activity.get("target_unit"), "work_completed", "Recorded in the field", "status", "received",
                "received_at", received.toString(), "reporting_period", YearMonth.from(received.atZone(ZoneOffset.UTC)).toString(), "receipt_uuid", UUID.randomUUID().toString(),
                "version", Integer.toString(submissionsFor(activityUuid).size() + 1), "review_status", reviewStatus, "can_create_correction", false,
                "evidence_uuids", Collections.emptyList(), "receipt_hash", sha256(uuid.getBytes(StandardCharsets.UTF_8))));
    }

    @SafeVarargs
    private static Map<String, Object> project(String uuid, String name, String owner, String start, String end, Map<String, Object>... activities) {
        for (Map<String, Object> activity : activities) activity.put("project_uuid", uuid);
        return map("uuid", uuid, "name", name, "status", "active", "lifecycle_status", "active", "owner", owner, "start_date", start, "end_date", end,
                "description", name + " for the programme office.", "activities", Arrays.asList(activities));
    }

    private static Map<String, Object> activity(String uuid, String name, String target, String unit, String due) {
        return map("uuid", uuid, "name", name, "lifecycle_status", "active", "assignment_status", "assigned", "baseline", "0", "target_value", target,
                "target_value_type", "cumulative", "target_unit", unit, "due_date", due, "target_to", due, "indicator", name, "target_read_only", true);
    }

    private static List<Map<String, Object>> filter(List<Map<String, Object>> rows, String key, Object value) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : rows) if (Objects.equals(row.get(key), value)) out.add(row);
        return out;
    }

    private static Map<String, Object> publicUser(Map<String, Object> user) {
        return map("uuid", user.get("uuid"), "name", user.get("name"), "email", user.get("email"));
    }

    static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) map.put((String) pairs[i], pairs[i + 1]);
        return map;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> object(Object value) {
        try {
            Object parsed = value instanceof byte[] ? json.fromJson(new String((byte[]) value, StandardCharsets.UTF_8)) : value;
            if (parsed instanceof Map) return (Map<String, Object>) parsed;
        } catch (IOException | RuntimeException ignored) {
            // falls through to the validation error
        }
        throw error(422, "VALIDATION_FAILED", "A JSON object body is required.", null);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> values = new LinkedHashMap<>();
        if (raw == null) return values;
        for (String pair : raw.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) values.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
        }
        return values;
    }

    private static String string(Object value) { return value == null ? null : value.toString(); }

    private static long number(Object value) { return value instanceof Number ? ((Number) value).longValue() : -1; }

    private static String decimal(double value) {
        return new java.math.BigDecimal(value).setScale(2, java.math.RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    private static String now() { return Instant.now().truncatedTo(ChronoUnit.SECONDS).toString(); }

    static String sha256(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(bytes)) hex.append(String.format(Locale.ROOT, "%02x", b & 0xff));
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException impossible) {
            throw new IllegalStateException(impossible);
        }
    }
}
