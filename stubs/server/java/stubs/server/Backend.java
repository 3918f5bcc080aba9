package stubs.server;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.FirebaseStorage;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the app's backend (test scope): the state it keeps (users, their linked accounts
 * and files, tags, contacts, connections, devices, referral codes, orders, notifications,
 * queries, university groups, uploaded pictures), loaded from seed.json, and one method per
 * ApiService endpoint computing the answer from that state. A refused request throws
 * {@link Refusal}, which the server sends as an error status with {"status_code","title","message"}.
 */
public final class Backend {

    /** A refused request: its HTTP status and the message the app shows. */
    public static final class Refusal extends RuntimeException {
        public final int status;

        public Refusal(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private static final DateTimeFormatter SHOWN_DATE = DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH);
    private static final DateTimeFormatter SHOWN_TIME = DateTimeFormatter.ofPattern("hh:mm a", Locale.ENGLISH);
    private static final DateTimeFormatter SHOWN_DAY = DateTimeFormatter.ofPattern("dd MMM", Locale.ENGLISH);

    /** The whole state, as loaded from the seed and changed by the requests since. */
    public final JsonObject state;
    /** Uploaded profile pictures by file name. */
    public final Map<String, byte[]> images = new LinkedHashMap<>();
    /** Where the uploaded pictures are served: the stub server's images/ path. */
    public final String servedImages;
    /** New ids start above the seed's numbered ones (f1, l3, N2), so none is given twice. */
    private int nextId = 100;

    public Backend(JsonObject seed, String servedImages) {
        this.state = seed;
        this.servedImages = servedImages;
    }

    public static Backend fromSeed(String servedImages) {
        InputStream in = Backend.class.getResourceAsStream("seed.json");
        if (in == null) {
            throw new IllegalStateException("stubs/server/seed.json is not on the classpath");
        }
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new Backend(JsonParser.parseReader(reader).getAsJsonObject(), servedImages);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the endpoint [name] on a JSON body; the reply is a JSON object or array. */
    public synchronized JsonElement handle(String name, JsonObject body, String authHeader) {
        storeFiles();
        switch (name) {
            case "check_version": return checkVersion(body);
            case "home": return home(body);
            case "add_links": return addLinks(body);
            case "update_file": return updateFile(body);
            case "connections": return connections(body);
            case "save_contact": return saveContact(body);
            case "connect_dabb": return connectDabb(body);
            case "update_profile": return updateProfile(authHeader, body);
            case "profile_status": return profileStatus(body);
            case "join_group": return joinGroup(body);
            case "query_count": return queryCount(body);
            case "devices": return devices();
            case "referral": return referral(body);
            case "give_order": return giveOrder(body);
            case "place_order": return placeOrder(body);
            case "order_history": return orderHistory(body);
            case "notifications": return notifications(body);
            case "notification_view": return notificationView(body);
            default: throw new Refusal(404, "Unknown endpoint " + name);
        }
    }

    // ---- version

    JsonObject checkVersion(JsonObject body) {
        String device = str(body, "device");
        JsonObject apps = state.getAsJsonObject("apps");
        if (!apps.has(device)) {
            throw new Refusal(400, "Unknown device " + device);
        }
        String version = str(body, "version");
        if (version.isEmpty()) {
            throw new Refusal(400, "The app version is required");
        }
        JsonObject app = apps.getAsJsonObject(device);
        boolean current = compareVersions(version, str(app, "current_version")) >= 0;
        boolean forced = compareVersions(version, str(app, "minimum_version")) < 0;
        JsonObject reply = new JsonObject();
        reply.addProperty("success", current);
        reply.addProperty("isForceUpdate", forced);
        reply.addProperty("app_link", str(app, "app_link"));
        reply.addProperty("title", current ? "Up to date" : forced ? "Update required" : "Update available");
        reply.addProperty("description", current
                ? "You have the latest version."
                : "Version " + str(app, "current_version") + " is out" + (forced ? "; this version no longer works." : "."));
        reply.addProperty("button_title", str(app, "button_title"));
        return reply;
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? number(x[i]) : 0;
            int q = i < y.length ? number(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    private static int number(String part) {
        String digits = part.replaceAll("[^0-9].*$", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    // ---- home and links

    JsonObject home(JsonObject body) {
        JsonObject user = user(str(body, "userid"));
        JsonObject reply = new JsonObject();
        reply.addProperty("status_code", 200);
        reply.addProperty("message", "Home");
        reply.addProperty("university_id", str(user, "university_id"));
        reply.addProperty("query_management", user.get("query_access").getAsInt());
        reply.addProperty("event_live", 0);
        reply.addProperty("title", "Home");
        reply.addProperty("id", str(user, "userid"));
        reply.addProperty("image", str(user, "image"));
        reply.addProperty("name", str(user, "name"));
        reply.addProperty("email", str(user, "email"));
        reply.addProperty("user_status", str(user, "user_status"));
        reply.addProperty("device_link", str(user, "device_link"));
        reply.addProperty("dob", str(user, "dob"));
        reply.addProperty("description", str(user, "bio"));
        reply.addProperty("firestore_token", str(user, "firestore_token"));
        reply.addProperty("location", str(user, "location"));
        reply.addProperty("isConnected", !str(user, "device_link").isEmpty());
        JsonArray apps = new JsonArray();
        for (JsonElement c : state.getAsJsonArray("catalogue")) {
            JsonObject category = c.getAsJsonObject();
            JsonArray items = new JsonArray();
            for (JsonElement l : user.getAsJsonArray("links")) {
                JsonObject link = l.getAsJsonObject();
                JsonObject platform = platformIn(category, str(link, "platform"));
                if (platform == null) {
                    continue;
                }
                boolean file = "file".equals(str(platform, "type"));
                JsonObject item = new JsonObject();
                item.addProperty("id", str(link, "id"));
                item.addProperty("name", file ? str(link, "name") : str(platform, "name"));
                item.addProperty("isLinked", true);
                item.addProperty("link_user_name", file ? "" : str(link, "name"));
                item.addProperty("link_base_url", file ? str(link, "link") : str(platform, "link_base_url"));
                item.addProperty("package_name", str(platform, "package_name"));
                item.addProperty("url_scheme", str(platform, "url_scheme"));
                item.addProperty("type", str(platform, "type"));
                item.addProperty("image", str(platform, "image"));
                items.add(item);
            }
            if (items.size() > 0) {
                JsonObject app = new JsonObject();
                app.addProperty("title", str(category, "title"));
                app.add("digital_data", items);
                apps.add(app);
            }
        }
        reply.add("app", apps);
        return reply;
    }

    /** The catalogue, each account marked with the user's handle when linked, each linked file listed. */
    JsonArray addLinks(JsonObject body) {
        JsonObject user = user(str(body, "userid"));
        JsonArray reply = new JsonArray();
        for (JsonElement c : state.getAsJsonArray("catalogue")) {
            JsonObject category = c.getAsJsonObject();
            JsonArray items = new JsonArray();
            for (JsonElement p : category.getAsJsonArray("digital_data")) {
                JsonObject platform = p.getAsJsonObject();
                boolean file = "file".equals(str(platform, "type"));
                JsonObject account = file ? null : linkOf(user, str(platform, "id"));
                items.add(linkItem(platform, str(platform, "id"), str(platform, "name"),
                        account == null ? "" : str(account, "name"), str(platform, "link_base_url"), account != null));
                if (file) {
                    for (JsonElement l : user.getAsJsonArray("links")) {
                        JsonObject link = l.getAsJsonObject();
                        if (str(link, "platform").equals(str(platform, "id"))) {
                            items.add(linkItem(platform, str(link, "id"), str(link, "name"), "", str(link, "link"), true));
                        }
                    }
                }
            }
            JsonObject entry = new JsonObject();
            entry.addProperty("title", str(category, "title"));
            entry.addProperty("id", str(category, "id"));
            entry.addProperty("isEnabled", category.get("isEnabled").getAsBoolean());
            entry.add("digital_data", items);
            reply.add(entry);
        }
        return reply;
    }

    private static JsonObject linkItem(JsonObject platform, String id, String name, String userName, String baseUrl, boolean linked) {
        JsonObject item = new JsonObject();
        item.addProperty("id", id);
        item.addProperty("name", name);
        item.addProperty("link_user_name", userName);
        item.addProperty("link_base_url", baseUrl);
        item.addProperty("place_holder", str(platform, "place_holder"));
        item.addProperty("keyboard_type", str(platform, "keyboard_type"));
        item.addProperty("isLinked", linked);
        item.addProperty("isEnabled", true);
        item.addProperty("image", str(platform, "image"));
        item.addProperty("type", str(platform, "type"));
        return item;
    }

    /**
     * "add": platform is a catalogue entry; a file becomes a new link, an account is set. "update"
     * and "delete": platform is a file link's id or an account's catalogue entry.
     */
    JsonObject updateFile(JsonObject body) {
        JsonObject user = user(str(body, "userid"));
        String platformId = str(body, "platform");
        String name = str(body, "name");
        String url = str(body, "link");
        String action = str(body, "action");
        JsonArray links = user.getAsJsonArray("links");
        switch (action) {
            case "add": {
                JsonObject platform = platform(platformId);
                if (platform == null) {
                    throw new Refusal(404, "Unknown platform " + platformId);
                }
                if (name.isEmpty()) {
                    throw new Refusal(400, "Enter a name");
                }
                boolean file = "file".equals(str(platform, "type"));
                if (file && url.isEmpty()) {
                    throw new Refusal(400, "The file link is missing");
                }
                JsonObject link = file ? null : linkOf(user, platformId);
                if (link == null) {
                    link = new JsonObject();
                    link.addProperty("id", (file ? "f" : "l") + newId());
                    link.addProperty("platform", platformId);
                    links.add(link);
                }
                link.addProperty("name", name);
                link.addProperty("link", url);
                return ok(file ? "File added" : str(platform, "name") + " linked", str(link, "id"));
            }
            case "update": {
                JsonObject link = linkFor(user, platformId);
                if (name.isEmpty()) {
                    throw new Refusal(400, "Enter a name");
                }
                link.addProperty("name", name);
                if (!url.isEmpty()) {
                    link.addProperty("link", url);
                }
                return ok("Updated", str(link, "id"));
            }
            case "delete": {
                JsonObject link = linkFor(user, platformId);
                links.remove(link);
                return ok("Removed", str(link, "id"));
            }
            default:
                throw new Refusal(400, "Unknown action " + action);
        }
    }

    /** The file link with that id, or the account linked under that catalogue entry. */
    private JsonObject linkFor(JsonObject user, String platformOrLinkId) {
        for (JsonElement l : user.getAsJsonArray("links")) {
            if (str(l.getAsJsonObject(), "id").equals(platformOrLinkId)) {
                return l.getAsJsonObject();
            }
        }
        JsonObject platform = platform(platformOrLinkId);
        JsonObject account = platform == null || "file".equals(str(platform, "type")) ? null : linkOf(user, platformOrLinkId);
        if (account == null) {
            throw new Refusal(404, "Nothing linked under " + platformOrLinkId);
        }
        return account;
    }

    private static JsonObject linkOf(JsonObject user, String platformId) {
        for (JsonElement l : user.getAsJsonArray("links")) {
            if (str(l.getAsJsonObject(), "platform").equals(platformId)) {
                return l.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject platform(String id) {
        for (JsonElement c : state.getAsJsonArray("catalogue")) {
            JsonObject p = platformIn(c.getAsJsonObject(), id);
            if (p != null) {
                return p;
            }
        }
        return null;
    }

    private static JsonObject platformIn(JsonObject category, String id) {
        for (JsonElement p : category.getAsJsonArray("digital_data")) {
            if (str(p.getAsJsonObject(), "id").equals(id)) {
                return p.getAsJsonObject();
            }
        }
        return null;
    }

    // ---- connections and contacts

    /**
     * The user (by "userid", or by their "firebase_token") with their app-user connections and
     * saved contacts in two tabs; sort "1" by name, "2" newest connection first, else as kept.
     * A "firebase_token" that is a group chat's id (ViewGroupchatList sends it so) stands for the
     * chat's admin, and the app users among the chat's participants come marked "isSelected".
     */
    JsonObject connections(JsonObject body) {
        JsonObject user;
        List<String> members = new ArrayList<>();
        String token = str(body, "firebase_token");
        Map<String, Object> chat = body.has("userid") || token.isEmpty()
                || find("users", "firestore_token", token) != null ? null : chatRoom(token);
        if (body.has("userid")) {
            user = user(str(body, "userid"));
        } else if (chat != null) {
            user = userByFirestoreToken(String.valueOf(chat.get("adminToken")));
            if (chat.get("participants") instanceof List) {
                for (Object member : (List<?>) chat.get("participants")) {
                    members.add(String.valueOf(member));
                }
            }
        } else {
            user = userByFirestoreToken(token);
        }
        String sort = str(body, "sort");
        List<JsonObject> appUsers = new ArrayList<>();
        for (JsonElement c : user.getAsJsonArray("connections")) {
            JsonObject other = find("users", "userid", str(c.getAsJsonObject(), "userid"));
            if (other == null) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("id", str(other, "userid"));
            row.addProperty("name", str(other, "name"));
            row.addProperty("email", str(other, "email"));
            row.addProperty("mobile", str(other, "mobile"));
            row.addProperty("image", str(other, "image"));
            row.addProperty("user_type", "dabb");
            row.addProperty("device_link", str(other, "device_link"));
            row.addProperty("lat", str(other, "lat"));
            row.addProperty("lng", str(other, "lng"));
            row.addProperty("location", str(other, "location"));
            row.addProperty("firestore_token", str(other, "firestore_token"));
            row.addProperty("isSelected", members.contains(str(other, "firestore_token")));
            row.addProperty("since", str(c.getAsJsonObject(), "since"));
            appUsers.add(row);
        }
        List<JsonObject> contacts = new ArrayList<>();
        for (JsonElement c : state.getAsJsonArray("contacts")) {
            JsonObject contact = c.getAsJsonObject();
            if (!str(contact, "owner").equals(str(user, "userid"))) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("id", str(contact, "non_dabb_user_id"));
            row.addProperty("name", str(contact, "name"));
            row.addProperty("email", str(contact, "email"));
            row.addProperty("mobile", str(contact, "mobile"));
            row.addProperty("image", str(contact, "image"));
            row.addProperty("user_type", "non_dabb");
            row.addProperty("lat", str(contact, "lat"));
            row.addProperty("lng", str(contact, "lng"));
            row.addProperty("location", str(contact, "location"));
            row.addProperty("refer_id", str(contact, "refer_id"));
            row.addProperty("notes", str(contact, "notes"));
            row.addProperty("designation", str(contact, "designation"));
            row.addProperty("non_dabb_user_id", str(contact, "non_dabb_user_id"));
            row.addProperty("since", str(contact, "since"));
            contacts.add(row);
        }
        Comparator<JsonObject> order = null;
        if ("1".equals(sort)) {
            order = Comparator.comparing(r -> str(r, "name").toLowerCase(Locale.ROOT));
        } else if ("2".equals(sort)) {
            order = Comparator.comparing((JsonObject r) -> str(r, "since")).reversed();
        }
        if (order != null) {
            appUsers.sort(order);
            contacts.sort(order);
        }
        JsonArray tabs = new JsonArray();
        tabs.add(tab("Dabb users", appUsers));
        tabs.add(tab("Contacts", contacts));
        JsonObject reply = new JsonObject();
        reply.addProperty("status_code", 200);
        reply.addProperty("message", (appUsers.size() + contacts.size()) + " connections");
        reply.addProperty("name", str(user, "name"));
        reply.addProperty("location", str(user, "location"));
        reply.add("data", tabs);
        return reply;
    }

    private static JsonObject tab(String title, List<JsonObject> rows) {
        JsonArray data = new JsonArray();
        for (JsonObject row : rows) {
            data.add(row);
        }
        JsonObject tab = new JsonObject();
        tab.addProperty("title", title);
        tab.add("data", data);
        return tab;
    }

    /** A new contact when non_dabb_user_id is empty, else the user's contact with that id edited. */
    JsonObject saveContact(JsonObject body) {
        JsonObject user = user(str(body, "user_id"));
        String name = str(body, "name");
        if (name.isEmpty()) {
            throw new Refusal(400, "Enter the contact's name");
        }
        String id = str(body, "non_dabb_user_id");
        JsonObject contact;
        if (id.isEmpty()) {
            contact = new JsonObject();
            contact.addProperty("non_dabb_user_id", "c" + newId());
            contact.addProperty("owner", str(user, "userid"));
            contact.addProperty("lat", "");
            contact.addProperty("lng", "");
            contact.addProperty("since", LocalDate.now().toString());
            state.getAsJsonArray("contacts").add(contact);
        } else {
            contact = find("contacts", "non_dabb_user_id", id);
            if (contact == null || !str(contact, "owner").equals(str(user, "userid"))) {
                throw new Refusal(404, "Unknown contact " + id);
            }
        }
        contact.addProperty("name", name);
        contact.addProperty("email", str(body, "email"));
        contact.addProperty("mobile", str(body, "phone"));
        contact.addProperty("designation", str(body, "designation"));
        contact.addProperty("location", str(body, "location"));
        contact.addProperty("notes", str(body, "notes"));
        contact.addProperty("refer_id", str(body, "refer_id"));
        JsonObject reply = new JsonObject();
        reply.addProperty("status_code", "200");
        reply.addProperty("userid", str(contact, "non_dabb_user_id"));
        reply.addProperty("name", name);
        reply.addProperty("email", str(contact, "email"));
        reply.addProperty("mobile", str(contact, "mobile"));
        reply.addProperty("location", str(contact, "location"));
        reply.addProperty("title", "Contact saved");
        reply.addProperty("message", name + " is saved");
        return reply;
    }

    // ---- the user's own account

    /** Links a known, unlinked tag to the user (by user id or session token). */
    JsonObject connectDabb(JsonObject body) {
        JsonObject user = user(str(body, "userid"));
        String tagId = str(body, "dabb_id").trim();
        if (tagId.isEmpty()) {
            throw new Refusal(400, "Enter the tag id");
        }
        JsonObject tag = find("tags", "id", tagId);
        if (tag == null) {
            throw new Refusal(404, "No tag has the id " + tagId);
        }
        if (!str(tag, "linked_to").isEmpty()) {
            throw new Refusal(409, "The tag " + tagId + " is already linked");
        }
        tag.addProperty("linked_to", str(user, "userid"));
        tag.addProperty("manual", "1".equals(str(body, "manual")));
        user.addProperty("device_link", "https://tags.example/" + tagId);
        JsonObject reply = ok("Your tag " + tagId + " is linked", tagId);
        reply.addProperty("userid", str(user, "userid"));
        reply.addProperty("isDabbConnected", true);
        return reply;
    }

    /**
     * Saves the profile of the user the Authorization header's token names, else of the user with
     * that email (type email) or mobile (type mobile), else of a new user.
     */
    JsonObject updateProfile(String authHeader, JsonObject body) {
        String name = str(body, "name");
        if (name.isEmpty()) {
            throw new Refusal(400, "Enter your name");
        }
        JsonObject user = null;
        String token = authHeader == null ? "" : authHeader.replaceFirst("^Bearer\\s+", "").trim();
        if (!token.isEmpty()) {
            user = find("users", "token", token);
        }
        String type = str(body, "type");
        if (user == null) {
            String email = str(body, "email");
            String mobile = str(body, "mobile");
            if ("mobile".equals(type) && !mobile.isEmpty()) {
                user = find("users", "mobile", mobile);
            } else if (!email.isEmpty()) {
                user = find("users", "email", email);
            }
        }
        if (user == null) {
            user = new JsonObject();
            String id = "u" + newId();
            user.addProperty("userid", id);
            user.addProperty("token", "tok-" + id);
            user.addProperty("firestore_token", "fs-" + id);
            user.addProperty("university_id", "");
            user.addProperty("query_access", 0);
            user.addProperty("user_status", "ON");
            user.addProperty("device_link", "");
            user.addProperty("lat", "");
            user.addProperty("lng", "");
            user.add("links", new JsonArray());
            user.add("connections", new JsonArray());
            state.getAsJsonArray("users").add(user);
        }
        for (String key : new String[]{"name", "mobile", "email", "dob", "gender", "location", "bio", "cgpa", "secondary_email"}) {
            user.addProperty(key, str(body, key));
        }
        if (!type.isEmpty()) {
            user.addProperty("type", type);
        }
        if (!str(body, "password").isEmpty()) {
            user.addProperty("password", str(body, "password"));
        }
        String image = str(body, "image");
        if (!image.isEmpty() && images.containsKey(image)) {
            user.addProperty("image", servedImages + image);
        } else if (!user.has("image")) {
            user.addProperty("image", "");
        }
        JsonObject reply = ok("Profile saved", null);
        reply.addProperty("userid", str(user, "userid"));
        reply.addProperty("email", str(user, "email"));
        reply.addProperty("image", str(user, "image"));
        reply.addProperty("name", str(user, "name"));
        reply.addProperty("user_type", str(user, "type"));
        reply.addProperty("isDabbConnected", !str(user, "device_link").isEmpty());
        return reply;
    }

    /** Keeps the picture; the user the Authorization token names gets it as their image. */
    public synchronized JsonObject uploadImage(String authHeader, String fileName, byte[] bytes) {
        if (fileName == null || fileName.isEmpty() || bytes == null) {
            throw new Refusal(400, "No picture was sent");
        }
        images.put(fileName, bytes);
        String token = authHeader == null ? "" : authHeader.replaceFirst("^Bearer\\s+", "").trim();
        JsonObject user = token.isEmpty() ? null : find("users", "token", token);
        if (user != null) {
            user.addProperty("image", servedImages + fileName);
        }
        JsonObject reply = ok("Picture uploaded", fileName);
        reply.addProperty("image", servedImages + fileName);
        return reply;
    }

    /** The uploaded picture of that file name, or null. */
    public synchronized byte[] image(String fileName) {
        return images.get(fileName);
    }

    /**
     * Moves the seed's "storage" files (path: text) into the Storage stand-in, where the seed's file
     * links point (the backend shares the app's Firebase project). Done at the first request, once
     * the app, and so its FirebaseApp, is up.
     */
    private void storeFiles() {
        JsonElement files = state.remove("storage");
        if (files != null) {
            for (Map.Entry<String, JsonElement> file : files.getAsJsonObject().entrySet()) {
                FirebaseStorage.getInstance().getReference().child(file.getKey())
                        .putBytes(file.getValue().getAsString().getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    JsonObject profileStatus(JsonObject body) {
        JsonObject user = user(str(body, "userid"));
        String status = str(body, "status");
        if (!"ON".equals(status) && !"OFF".equals(status)) {
            throw new Refusal(400, "The status must be ON or OFF");
        }
        user.addProperty("user_status", status);
        return ok("Your profile is " + status, status);
    }

    JsonObject joinGroup(JsonObject body) {
        JsonObject user = user(str(body, "userid"));
        String fid = str(body, "university_fid");
        if (fid.isEmpty()) {
            throw new Refusal(400, "No group was chosen");
        }
        JsonObject group = find("groups", "university_fid", fid);
        if (group == null) {
            throw new Refusal(404, "Unknown group " + fid);
        }
        if (!str(group, "university_id").equals(str(user, "university_id"))) {
            throw new Refusal(403, "This group is for another university");
        }
        JsonArray members = group.getAsJsonArray("members");
        for (JsonElement m : members) {
            if (m.getAsString().equals(str(user, "userid"))) {
                throw new Refusal(409, "You are already in " + str(group, "name"));
            }
        }
        members.add(str(user, "userid"));
        return ok("You joined " + str(group, "name"), fid);
    }

    /** Replies to the user's queries not read yet, and whether they may use query management. */
    JsonObject queryCount(JsonObject body) {
        JsonObject user = user(str(body, "user_id"));
        String university = str(body, "university_id");
        int fresh = 0;
        for (JsonElement q : state.getAsJsonArray("queries")) {
            JsonObject query = q.getAsJsonObject();
            if (str(query, "userid").equals(str(user, "userid"))
                    && ("null".equals(university) || university.isEmpty() || str(query, "university_id").equals(university))
                    && "replied".equals(str(query, "status")) && !query.get("read").getAsBoolean()) {
                fresh++;
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("message", fresh + " new replies");
        reply.addProperty("new_query_count", fresh);
        reply.addProperty("status_code", 200);
        reply.addProperty("query_access", user.get("query_access").getAsInt());
        reply.addProperty("title", "Queries");
        return reply;
    }

    // ---- devices and orders

    JsonArray devices() {
        JsonArray reply = new JsonArray();
        for (JsonElement d : state.getAsJsonArray("devices")) {
            JsonObject device = d.getAsJsonObject().deepCopy();
            device.addProperty("isSelected", false);
            reply.add(device);
        }
        return reply;
    }

    JsonObject referral(JsonObject body) {
        JsonObject user = user(str(body, "userid"));
        JsonObject code = referralCode(str(body, "referal_id"));
        if (str(code, "owner").equals(str(user, "userid"))) {
            throw new Refusal(400, "You cannot use your own referral code");
        }
        BigDecimal subTotal = money(str(body, "sub_total"));
        BigDecimal percent = code.get("discount_percentage").getAsBigDecimal();
        JsonObject reply = new JsonObject();
        reply.addProperty("status_code", "200");
        reply.addProperty("title", "Referral applied");
        reply.addProperty("message", percent.stripTrailingZeros().toPlainString() + "% off");
        reply.addProperty("referal_id", str(code, "referal_id"));
        reply.addProperty("discount_percentage", percent.stripTrailingZeros().toPlainString());
        reply.addProperty("discount_amount", shown(discount(subTotal, percent)));
        return reply;
    }

    private JsonObject referralCode(String id) {
        JsonObject code = find("referrals", "referal_id", id);
        if (code == null) {
            throw new Refusal(404, "The referral code " + id + " is not valid");
        }
        return code;
    }

    /**
     * The order before payment: its cart priced from the devices, less the referral's discount.
     * Reply data = the new order id; message gives the total to pay.
     */
    JsonObject giveOrder(JsonObject body) {
        JsonObject user = user(str(body, "userid"));
        JsonArray ids = array(body, "device_id");
        JsonArray quantities = array(body, "qty");
        if (ids.size() == 0) {
            throw new Refusal(400, "The cart is empty");
        }
        if (ids.size() != quantities.size()) {
            throw new Refusal(400, "Each device needs a quantity");
        }
        JsonArray cart = new JsonArray();
        for (int i = 0; i < ids.size(); i++) {
            String id = ids.get(i).isJsonNull() ? "" : ids.get(i).getAsString();
            if (find("devices", "id", id) == null) {
                throw new Refusal(404, "Unknown device " + id);
            }
            int quantity;
            try {
                quantity = Integer.parseInt(quantities.get(i).getAsString().trim());
            } catch (RuntimeException e) {
                quantity = 0;
            }
            if (quantity <= 0) {
                throw new Refusal(400, "Choose at least one of each device in the cart");
            }
            JsonObject item = new JsonObject();
            item.addProperty("id", id);
            item.addProperty("quantity", quantity);
            cart.add(item);
        }
        String referralId = str(body, "referal_id");
        BigDecimal percent = BigDecimal.ZERO;
        if (!referralId.isEmpty()) {
            percent = referralCode(referralId).get("discount_percentage").getAsBigDecimal();
        }
        for (String key : new String[]{"name", "mobile", "address", "city", "pincode"}) {
            if (str(body, key).isEmpty()) {
                throw new Refusal(400, "The " + key + " of the address is missing");
            }
        }
        JsonObject order = new JsonObject();
        order.addProperty("orderId", "ORD" + (5100 + newId()));
        order.addProperty("userid", str(user, "userid"));
        order.addProperty("status", "Payment Pending");
        order.addProperty("ordered_on", "");
        order.addProperty("delivered_on", "");
        order.addProperty("trans_id", "");
        order.add("cart", cart);
        order.addProperty("referal_id", referralId);
        order.addProperty("discount_percentage", percent);
        order.addProperty("paid_total", str(body, "paid_total"));
        order.addProperty("name", str(body, "name"));
        order.addProperty("mobile", str(body, "mobile"));
        order.addProperty("email", str(body, "email"));
        order.addProperty("address", str(body, "address"));
        order.addProperty("locality", str(body, "location"));
        order.addProperty("city", str(body, "city"));
        order.addProperty("pincode", str(body, "pincode"));
        state.getAsJsonArray("orders").add(order);
        JsonObject reply = ok("Total to pay " + shown(totals(order)[2]), str(order, "orderId"));
        reply.addProperty("title", "Order created");
        return reply;
    }

    /** Sub-total, discount and total of an order, from the device prices now. */
    public BigDecimal[] totals(JsonObject order) {
        BigDecimal subTotal = BigDecimal.ZERO;
        for (JsonElement i : order.getAsJsonArray("cart")) {
            JsonObject item = i.getAsJsonObject();
            JsonObject device = find("devices", "id", str(item, "id"));
            BigDecimal price = device == null ? BigDecimal.ZERO : money(str(device, "final_price"));
            subTotal = subTotal.add(price.multiply(BigDecimal.valueOf(item.get("quantity").getAsInt())));
        }
        BigDecimal discount = discount(subTotal, order.get("discount_percentage").getAsBigDecimal());
        return new BigDecimal[]{subTotal, discount, subTotal.subtract(discount)};
    }

    /** The paid order: it is received today, with the payment id kept. */
    JsonObject placeOrder(JsonObject body) {
        JsonObject user = user(str(body, "userid"));
        String orderId = str(body, "order_id");
        JsonObject order = find("orders", "orderId", orderId);
        if (order == null || !str(order, "userid").equals(str(user, "userid"))) {
            throw new Refusal(404, "Unknown order " + orderId);
        }
        String payment = str(body, "trans_id");
        if (payment.isEmpty()) {
            throw new Refusal(400, "The payment id is missing");
        }
        if (!"Payment Pending".equals(str(order, "status"))) {
            throw new Refusal(409, "The order " + orderId + " is already placed");
        }
        order.addProperty("status", "Order Received");
        order.addProperty("ordered_on", LocalDate.now().toString());
        order.addProperty("trans_id", payment);
        JsonObject note = new JsonObject();
        note.addProperty("id", "N" + newId());
        note.addProperty("userid", str(user, "userid"));
        note.addProperty("view_for", "notification");
        note.addProperty("title", "Order placed");
        note.addProperty("message", "Your order " + orderId + " is received.");
        note.addProperty("image", "");
        note.addProperty("created", LocalDateTime.now().withSecond(0).withNano(0).toString());
        note.addProperty("viewed", false);
        state.getAsJsonArray("notifications").add(note);
        JsonObject reply = ok("Your order " + orderId + " is placed", orderId);
        reply.addProperty("title", "Order placed");
        return reply;
    }

    /** The user's paid orders, newest first. */
    JsonArray orderHistory(JsonObject body) {
        JsonObject user = user(str(body, "userid"));
        List<JsonObject> orders = new ArrayList<>();
        for (JsonElement o : state.getAsJsonArray("orders")) {
            JsonObject order = o.getAsJsonObject();
            if (str(order, "userid").equals(str(user, "userid")) && !"Payment Pending".equals(str(order, "status"))) {
                orders.add(order);
            }
        }
        orders.sort(Comparator.comparing((JsonObject o) -> str(o, "ordered_on")).reversed());
        JsonArray reply = new JsonArray();
        for (JsonObject order : orders) {
            BigDecimal[] totals = totals(order);
            JsonArray cart = new JsonArray();
            int quantity = 0;
            List<String> names = new ArrayList<>();
            String symbol = "";
            for (JsonElement i : order.getAsJsonArray("cart")) {
                JsonObject item = i.getAsJsonObject();
                JsonObject device = find("devices", "id", str(item, "id"));
                int count = item.get("quantity").getAsInt();
                quantity += count;
                names.add(str(device, "name"));
                symbol = str(device, "symbol");
                JsonObject row = new JsonObject();
                row.addProperty("id", str(device, "id"));
                row.addProperty("name", str(device, "name"));
                row.addProperty("image", str(device, "image"));
                row.addProperty("amount", shown(money(str(device, "final_price")).multiply(BigDecimal.valueOf(count))));
                row.addProperty("symbol", symbol);
                row.addProperty("quantity", String.valueOf(count));
                cart.add(row);
            }
            JsonObject row = new JsonObject();
            row.addProperty("orderId", str(order, "orderId"));
            row.addProperty("ordered_on", date(str(order, "ordered_on")));
            row.addProperty("delivered_on", date(str(order, "delivered_on")));
            row.addProperty("status", str(order, "status"));
            row.addProperty("status_color", statusColor(str(order, "status")));
            row.addProperty("total_quantity", String.valueOf(quantity));
            row.addProperty("name_list", String.join(", ", names));
            row.add("cart", cart);
            row.addProperty("sub_total", symbol + shown(totals[0]));
            row.addProperty("referral", symbol + shown(totals[1]));
            row.addProperty("total_amount", symbol + shown(totals[2]));
            row.addProperty("address", str(order, "address"));
            row.addProperty("locality", str(order, "locality"));
            row.addProperty("city", str(order, "city"));
            row.addProperty("pincode", str(order, "pincode"));
            row.addProperty("contact_number", str(order, "mobile"));
            reply.add(row);
        }
        return reply;
    }

    static String statusColor(String status) {
        switch (status) {
            case "Order Received": return "#FFA000";
            case "Order Packing": return "#1976D2";
            case "Out for Delivery": return "#7B1FA2";
            case "Delivered": return "#388E3C";
            default: return "#757575";
        }
    }

    // ---- notifications

    /** The user's notifications ("view_for" notification, the default) or feedback replies, newest first. */
    JsonArray notifications(JsonObject body) {
        JsonObject user = user(str(body, "userid"));
        String kind = str(body, "view_for").isEmpty() ? "notification" : str(body, "view_for");
        List<JsonObject> notes = new ArrayList<>();
        for (JsonElement n : state.getAsJsonArray("notifications")) {
            JsonObject note = n.getAsJsonObject();
            if (str(note, "userid").equals(str(user, "userid")) && str(note, "view_for").equals(kind)) {
                notes.add(note);
            }
        }
        notes.sort(Comparator.comparing((JsonObject n) -> str(n, "created")).reversed());
        JsonArray reply = new JsonArray();
        LocalDate today = LocalDate.now();
        for (JsonObject note : notes) {
            LocalDateTime created = LocalDateTime.parse(str(note, "created"));
            long daysAgo = ChronoUnit.DAYS.between(created.toLocalDate(), today);
            JsonObject row = new JsonObject();
            row.addProperty("id", str(note, "id"));
            row.addProperty("title", str(note, "title"));
            row.addProperty("image", str(note, "image"));
            row.addProperty("message", str(note, "message"));
            row.addProperty("isViewed", note.get("viewed").getAsBoolean());
            row.addProperty("created_date", created.toLocalDate().format(SHOWN_DATE));
            row.addProperty("created_time", created.toLocalTime().toString());
            row.addProperty("times", created.format(SHOWN_TIME));
            row.addProperty("days", daysAgo == 0 ? "Today" : daysAgo == 1 ? "Yesterday"
                    : daysAgo < 7 ? daysAgo + " days ago" : created.format(SHOWN_DAY));
            reply.add(row);
        }
        return reply;
    }

    JsonObject notificationView(JsonObject body) {
        JsonObject user = user(str(body, "userid"));
        String id = str(body, "id");
        JsonObject note = find("notifications", "id", id);
        if (note == null || !str(note, "userid").equals(str(user, "userid"))) {
            throw new Refusal(404, "Unknown notification " + id);
        }
        note.addProperty("viewed", true);
        return ok("Marked as viewed", id);
    }

    // ---- helpers

    /** The user with that user id or session token. */
    JsonObject user(String idOrToken) {
        if (idOrToken.isEmpty() || "null".equals(idOrToken)) {
            throw new Refusal(401, "You are not signed in");
        }
        JsonObject user = find("users", "userid", idOrToken);
        if (user == null) {
            user = find("users", "token", idOrToken);
        }
        if (user == null) {
            throw new Refusal(404, "Unknown user " + idOrToken);
        }
        return user;
    }

    private JsonObject userByFirestoreToken(String token) {
        JsonObject user = token.isEmpty() ? null : find("users", "firestore_token", token);
        if (user == null) {
            throw new Refusal(404, "Unknown user " + token);
        }
        return user;
    }

    /**
     * The chat room [chatId] as the app keeps it in Firestore (here the Firestore stand-in: the
     * backend shares the app's Firebase project), or null.
     */
    private static Map<String, Object> chatRoom(String chatId) {
        return FirebaseFirestore.getInstance().collection("chatRooms").document(chatId).get().getResult().getData();
    }

    /** The first object of the state list [list] whose [key] is [value]. */
    public synchronized JsonObject find(String list, String key, String value) {
        for (JsonElement e : state.getAsJsonArray(list)) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, key).equals(value)) {
                return o;
            }
        }
        return null;
    }

    private int newId() {
        return nextId++;
    }

    private static JsonObject ok(String message, String data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status_code", 200);
        reply.addProperty("title", "Done");
        reply.addProperty("message", message);
        if (data != null) {
            reply.addProperty("data", data);
        }
        return reply;
    }

    static String str(JsonObject o, String key) {
        if (o == null || !o.has(key) || o.get(key).isJsonNull()) {
            return "";
        }
        JsonElement e = o.get(key);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static JsonArray array(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    private static BigDecimal money(String text) {
        try {
            return new BigDecimal(text.trim());
        } catch (RuntimeException e) {
            return BigDecimal.ZERO;
        }
    }

    private static BigDecimal discount(BigDecimal subTotal, BigDecimal percent) {
        return subTotal.multiply(percent).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
    }

    private static String shown(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String date(String iso) {
        return iso.isEmpty() ? "" : LocalDate.parse(iso).format(SHOWN_DATE);
    }
}
