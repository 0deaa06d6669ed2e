// Stand-in for the own server's comment store (/comment/*.php, not reachable here): comments per app key, in memory.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Entries in the form the comment list reads (app.comment.ServerEntry): i id, c text, r parent id
 * (-1 for a subject), s status (1 shown, 0 deleted), t sender type (0 user, 1 support), z date.
 */
final class CommentBoard {
    private static final class Entry {
        int id, parent, status = 1, senderType;
        String appKey, uid, text, date;
    }

    private final List<Entry> entries = new ArrayList<>();
    private int lastId;

    synchronized int add(String appKey, String uid, int parentId, String text, int senderType) {
        if (parentId != -1 && root(appKey, parentId) == null) return -1;
        Entry e = new Entry();
        e.id = ++lastId;
        e.appKey = appKey;
        e.uid = uid;
        e.parent = parentId;
        e.text = text;
        e.senderType = senderType;
        e.date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        entries.add(e);
        return e.id;
    }

    /** fields = appKey|UID|name|text|kind ("1" subject, "0" reply)|parent id (-1 for a subject)|package|"0"; returns the new id or -1. */
    synchronized int write(String[] fields) {
        int parent;
        try {
            parent = Integer.parseInt(fields[5].trim());
        } catch (NumberFormatException e) {
            return -1;
        }
        if (fields[0].isEmpty() || fields[1].isEmpty() || fields[3].trim().isEmpty()) return -1;
        Entry root = parent == -1 ? null : root(fields[0], parent);
        if (parent != -1 && (root == null || !root.uid.equals(fields[1]))) return -1;
        return add(fields[0], fields[1], parent, fields[3], 0);
    }

    /** The app key's subjects started by this UID with their replies, oldest first; "[]" when none. */
    synchronized String select(String appKey, String uid) {
        JsonArray list = new JsonArray();
        for (Entry e : entries) {
            Entry root = e.parent == -1 ? e : root(appKey, e.parent);
            if (!e.appKey.equals(appKey) || root == null || !root.uid.equals(uid)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("i", e.id);
            o.addProperty("c", e.text);
            o.addProperty("r", e.parent);
            o.addProperty("s", e.status);
            o.addProperty("t", e.senderType);
            o.addProperty("z", e.date);
            list.add(o);
        }
        return list.toString();
    }

    /**
     * The owner of the thread deletes one comment (its status becomes 0, so a subject's replies stay
     * readable) or, with group, the whole thread the comment belongs to.
     */
    synchronized boolean delete(String appKey, String commentId, String uid, boolean group) {
        Entry e;
        try {
            e = find(appKey, Integer.parseInt(commentId.trim()));
        } catch (NumberFormatException ex) {
            return false;
        }
        Entry root = e == null ? null : e.parent == -1 ? e : root(appKey, e.parent);
        if (root == null || !root.uid.equals(uid)) return false;
        if (!group) {
            e.status = 0;
        } else {
            entries.removeIf(x -> x == root || (x.appKey.equals(appKey) && x.parent == root.id));
        }
        return true;
    }

    private Entry find(String appKey, int id) {
        for (Entry e : entries) {
            if (e.id == id && e.appKey.equals(appKey)) return e;
        }
        return null;
    }

    private Entry root(String appKey, int id) {
        Entry e = find(appKey, id);
        return e != null && e.parent == -1 ? e : null;
    }
}
