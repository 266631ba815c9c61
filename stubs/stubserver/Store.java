/*
 * In-memory data of the stub backend (see StubServer): loaded from seed.json on start, then changed
 * only through the requests the app sends. Meeting days in the seed are offsets from the day the
 * server starts.
 */
package stubserver;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Gson fills the public, non-transient fields from seed.json and skips the transient ones, so
 * tokens, reset codes, contacts and uploads start empty on each load, and nextId starts at 1000,
 * which makes the first newId 1001. load then turns seed image paths under files/ into URLs at
 * filesUrl and derives every meeting's start, invitation and message times from its day and time.
 * Lookups scan the lists and give null, or 0 for bossOf, when nothing matches; they and newId lock
 * the Store itself, the same monitor StubServer holds while it answers an API request.
 */
public class Store {

    public static class Senate {
        public int id;
        public String name_ar, name_en;
    }

    public static class SenateRole {
        public int id;
        public String role;
    }

    public static class User {
        public int id;
        public String name, phone, password, email, image = "", fcm_android_token;
        public int is_active;
        public List<SenateRole> senates = new ArrayList<>();
    }

    public static class Schedule {
        public int id;
        public String ar_name, en_name;
    }

    public static class Invitation {
        public int user_id;
        /** default (pending), accept or refuse */
        public String status = "default";
        public String cause_of_refuse = "";
        public long invited_at, answered_at;
    }

    public static class Clause {
        public int id;
        public String ar_name, en_name;
    }

    public static class Vote {
        public int clause_id, user_id;
        /** accept, refuse or objection */
        public String value;
        public String reason = "";
    }

    public static class Recommendation {
        public int id;
        public String ar_name, en_name, file = "";
        /** done or not_done */
        public String status = "not_done";
    }

    public static class Message {
        public int id, user_id;
        public String type, message;
        public Float lat, lng;
        public long created_at;
    }

    public static class Meeting {
        public int id, senate_id;
        public String title, channel_name;
        /** seed only: days from the start day and "HH:mm" */
        public int day;
        public String time;
        public transient LocalDateTime start;
        /** new or finished */
        public String status = "new";
        public long finished_at;
        public String vote_file = "";
        public List<Schedule> schedules = new ArrayList<>();
        public List<Invitation> invitations = new ArrayList<>();
        public List<Clause> clauses = new ArrayList<>();
        public List<Vote> votes = new ArrayList<>();
        public List<Recommendation> recommendations = new ArrayList<>();
        public List<Message> messages = new ArrayList<>();
    }

    public static class Contact {
        public int user_id;
        public String name, email, message;
    }

    public static class Upload {
        public String contentType;
        public byte[] bytes;
    }

    public List<Senate> senates = new ArrayList<>();
    public List<User> users = new ArrayList<>();
    public Map<String, String> terms = new HashMap<>();
    public List<Meeting> meetings = new ArrayList<>();
    public transient List<Contact> contacts = new ArrayList<>();
    /** token -> user id */
    public transient Map<String, Integer> tokens = new HashMap<>();
    /** phone -> last forget-password code; phones whose code was confirmed */
    public transient Map<String, String> resetCodes = new HashMap<>();
    public transient List<String> confirmedPhones = new ArrayList<>();
    /** file name under files/ -> bytes */
    public transient Map<String, Upload> uploads = new HashMap<>();
    public transient int nextId = 1000;

    static Store load(String filesUrl) {
        Store s = new Gson().fromJson(new InputStreamReader(Store.class.getResourceAsStream("/stubserver/seed.json"),
                StandardCharsets.UTF_8), Store.class);
        LocalDate today = LocalDate.now();
        for (User u : s.users)
            if (u.image.startsWith("files/"))
                u.image = filesUrl + u.image.substring("files/".length());
        for (Meeting m : s.meetings) {
            m.start = LocalDateTime.of(today.plusDays(m.day), LocalTime.parse(m.time));
            long at = millis(m.start.minusDays(3));
            for (Invitation i : m.invitations) {
                i.invited_at = at;
                i.answered_at = i.status.equals("default") ? 0 : at + 3600000L;
            }
            if (m.status.equals("finished"))
                m.finished_at = millis(m.start.plusHours(2));
            for (int k = 0; k < m.messages.size(); k++)
                m.messages.get(k).created_at = millis(m.start.plusMinutes(k + 1));
        }
        return s;
    }

    static long millis(LocalDateTime t) {
        return t.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    public synchronized User user(int id) {
        for (User u : users)
            if (u.id == id)
                return u;
        return null;
    }

    public synchronized User userByPhone(String phone) {
        for (User u : users)
            if (u.phone.equals(phone))
                return u;
        return null;
    }

    public synchronized Meeting meeting(int id) {
        for (Meeting m : meetings)
            if (m.id == id)
                return m;
        return null;
    }

    public synchronized Senate senate(int id) {
        for (Senate s : senates)
            if (s.id == id)
                return s;
        return null;
    }

    /** The user whose role in the senate is "boss", or 0. */
    public synchronized int bossOf(int senateId) {
        for (User u : users)
            for (SenateRole r : u.senates)
                if (r.id == senateId && r.role.equals("boss"))
                    return u.id;
        return 0;
    }

    public synchronized Invitation invitation(Meeting m, int userId) {
        for (Invitation i : m.invitations)
            if (i.user_id == userId)
                return i;
        return null;
    }

    public synchronized boolean inSenate(User u, int senateId) {
        for (SenateRole r : u.senates)
            if (r.id == senateId)
                return true;
        return false;
    }

    /** The boss of the meeting's senate and everyone invited to it. */
    public synchronized boolean isMember(Meeting m, int userId) {
        return bossOf(m.senate_id) == userId || invitation(m, userId) != null;
    }

    synchronized int newId() {
        return ++nextId;
    }
}
