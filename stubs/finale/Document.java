// A plain stand-in for the host program (see Host), not the host: it only lets the code run.
package finale;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Writer;
import java.lang.reflect.Array;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.TreeMap;

/**
 * A plain stand-in for the host program, not the host: an open document.
 * <p>
 * Records are kept by kind and key: Other by (tag, cmper, inci), Detail by (tag, cmper1, cmper2,
 * inci), EntryDetail by (tag, entnum, inci), Settings by tag, Prefs and Globals by (tag, number),
 * the Header alone, RawText by (tag, number); cmpers and numbers in unsigned order. Each record is
 * the map of field values that {@link Fields} copied from the program's record object. Frames of
 * entries (with their notes) are kept by (instrument, measure, layer).
 * <p>
 * The file format is the stand-in's own plain text (ASCII, one item per line):
 * <pre>
 * stand-in-document 1
 * next-entry 42
 * next-frame 7
 * record other 1397313107 3 0 0      (kind, tag, three keys)
 *  beats = S4                        (field path = value)
 * end
 * frame 1 3 0 5                      (instrument, measure, layer, frame number)
 * entry 17 1024 0 -1073739776 128    (entnum, dura, orgposi, ef, xef)
 * note 1 2 0 -2147483648             (note id, tcd, alteration, flag)
 * end
 * end-document
 * </pre>
 * Values: S short, I int, J long, B byte, Z boolean, C char (code), F float, D double,
 * T"..." string (escapes \\ \" \n \r \t backslash-u), N null, Eclass#NAME enum,
 * [component v v ... ] array.
 */
final class Document {

    static final int OTHER = 1, DETAIL = 2, ENTRY_DETAIL = 3, SETTINGS = 4, PREFS = 5, GLOBALS = 6,
            HEADER = 7, RAW_TEXT = 8;
    private static final String[] KINDS = { "", "other", "detail", "entry-detail", "settings",
            "prefs", "globals", "header", "raw-text" };

    static final class Key implements Comparable<Key> {
        final int kind;
        final int tag;
        final long a, b, c;

        Key(int kind, int tag, long a, long b, long c) {
            this.kind = kind;
            this.tag = tag;
            this.a = a;
            this.b = b;
            this.c = c;
        }

        @Override
        public int compareTo(Key o) {
            int r = Integer.compare(kind, o.kind);
            if (r == 0) r = Integer.compare(tag, o.tag);
            if (r == 0) r = Long.compare(a, o.a);
            if (r == 0) r = Long.compare(b, o.b);
            if (r == 0) r = Long.compare(c, o.c);
            return r;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Key && compareTo((Key) o) == 0;
        }

        @Override
        public int hashCode() {
            return (int) (((kind * 31 + tag) * 31 + a) * 31 + b) * 31 + (int) c;
        }

        boolean sameTag(Key o) {
            return o != null && kind == o.kind && tag == o.tag;
        }
    }

    static final class FrameKey implements Comparable<FrameKey> {
        final int inst, meas, layer;

        FrameKey(int inst, int meas, int layer) {
            this.inst = inst;
            this.meas = meas;
            this.layer = layer;
        }

        @Override
        public int compareTo(FrameKey o) {
            int r = Integer.compare(inst, o.inst);
            if (r == 0) r = Integer.compare(meas, o.meas);
            if (r == 0) r = Integer.compare(layer, o.layer);
            return r;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof FrameKey && compareTo((FrameKey) o) == 0;
        }

        @Override
        public int hashCode() {
            return (inst * 31 + meas) * 31 + layer;
        }
    }

    static final class NoteData {
        short noteID, tcd, alteration;
        int flag;

        NoteData copy() {
            NoteData n = new NoteData();
            n.noteID = noteID;
            n.tcd = tcd;
            n.alteration = alteration;
            n.flag = flag;
            return n;
        }
    }

    static final class EntryData {
        final int entnum;
        short dura, orgposi, xef;
        int ef;
        final List<NoteData> notes = new ArrayList<>();

        EntryData(int entnum) {
            this.entnum = entnum;
        }

        EntryData copy() {
            EntryData e = new EntryData(entnum);
            e.dura = dura;
            e.orgposi = orgposi;
            e.ef = ef;
            e.xef = xef;
            for (NoteData n : notes)
                e.notes.add(n.copy());
            return e;
        }
    }

    static final class Frame {
        final int number;
        final List<EntryData> entries = new ArrayList<>();

        Frame(int number) {
            this.number = number;
        }
    }

    final TreeMap<Key, Map<String, Object>> records = new TreeMap<>();
    final TreeMap<FrameKey, Frame> frames = new TreeMap<>();
    int nextEntnum = 1;
    int nextFrame = 1;

    // not in the file: where the document came from, its state while open
    String path = "";
    boolean dirty = false;
    final List<Document> edits = new ArrayList<>();

    /** A copy to restore on a cancelled edit (stored values are never changed in place). */
    Document copy() {
        Document d = new Document();
        d.restore(this);
        return d;
    }

    /** Takes over the contents of another document. */
    void restore(Document from) {
        records.clear();
        for (Map.Entry<Key, Map<String, Object>> e : from.records.entrySet())
            records.put(e.getKey(), new LinkedHashMap<>(e.getValue()));
        frames.clear();
        for (Map.Entry<FrameKey, Frame> e : from.frames.entrySet()) {
            Frame f = new Frame(e.getValue().number);
            for (EntryData ed : e.getValue().entries)
                f.entries.add(ed.copy());
            frames.put(e.getKey(), f);
        }
        nextEntnum = from.nextEntnum;
        nextFrame = from.nextFrame;
    }

    // ---- keys ------------------------------------------------------------------------------

    /** All records of one kind and tag, optionally under fixed leading keys. */
    NavigableMap<Key, Map<String, Object>> range(int kind, int tag) {
        return records.subMap(new Key(kind, tag, Long.MIN_VALUE, Long.MIN_VALUE, Long.MIN_VALUE), true,
                new Key(kind, tag, Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE), true);
    }

    NavigableMap<Key, Map<String, Object>> range(int kind, int tag, long a) {
        return records.subMap(new Key(kind, tag, a, Long.MIN_VALUE, Long.MIN_VALUE), true,
                new Key(kind, tag, a, Long.MAX_VALUE, Long.MAX_VALUE), true);
    }

    NavigableMap<Key, Map<String, Object>> range(int kind, int tag, long a, long b) {
        return records.subMap(new Key(kind, tag, a, b, Long.MIN_VALUE), true,
                new Key(kind, tag, a, b, Long.MAX_VALUE), true);
    }

    /** The first free number after the highest in use, at least min. */
    static long nextFree(NavigableMap<Key, Map<String, Object>> range, int level, long min) {
        long max = min - 1;
        for (Key k : range.keySet())
            max = Math.max(max, level == 0 ? k.a : level == 1 ? k.b : k.c);
        return max + 1;
    }

    /** The next record of the same kind and tag after (or before) a key. */
    Key step(Key key, int direction) {
        Key k = direction > 0 ? records.higherKey(key) : records.lowerKey(key);
        return key.sameTag(k) ? k : null;
    }

    static Number number(Map<String, Object> data, String field) {
        Object v = data == null ? null : data.get(field);
        return v instanceof Number ? (Number) v : 0;
    }

    // ---- file ------------------------------------------------------------------------------

    static Document read(File file) throws IOException {
        byte[] bytes = Files.readAllBytes(file.toPath());
        Document d = read(new ByteArrayInputStream(bytes));
        d.path = file.getPath();
        return d;
    }

    static Document read(InputStream in) throws IOException {
        BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        String line = r.readLine();
        if (line == null || !line.startsWith("stand-in-document"))
            throw new IOException("not a stand-in document");
        Document d = new Document();
        Map<String, Object> record = null;
        Frame frame = null;
        EntryData entry = null;
        while ((line = r.readLine()) != null) {
            if (line.equals("end-document"))
                return d;
            if (line.isEmpty() || line.startsWith("#"))
                continue;
            String[] w = line.trim().split(" ");
            if (record != null && line.startsWith(" ")) {
                int eq = line.indexOf(" = ");
                record.put(line.substring(1, eq), new Parser(line.substring(eq + 3)).value());
            } else if (w[0].equals("end")) {
                record = null;
                frame = null;
            } else if (w[0].equals("next-entry")) {
                d.nextEntnum = Integer.parseInt(w[1]);
            } else if (w[0].equals("next-frame")) {
                d.nextFrame = Integer.parseInt(w[1]);
            } else if (w[0].equals("record")) {
                int kind = List.of(KINDS).indexOf(w[1]);
                record = new LinkedHashMap<>();
                d.records.put(new Key(kind, Integer.parseInt(w[2]), Long.parseLong(w[3]),
                        Long.parseLong(w[4]), Long.parseLong(w[5])), record);
            } else if (w[0].equals("frame")) {
                frame = new Frame(Integer.parseInt(w[4]));
                d.frames.put(new FrameKey(Integer.parseInt(w[1]), Integer.parseInt(w[2]),
                        Integer.parseInt(w[3])), frame);
            } else if (w[0].equals("entry") && frame != null) {
                entry = new EntryData(Integer.parseInt(w[1]));
                entry.dura = Short.parseShort(w[2]);
                entry.orgposi = Short.parseShort(w[3]);
                entry.ef = Integer.parseInt(w[4]);
                entry.xef = Short.parseShort(w[5]);
                frame.entries.add(entry);
            } else if (w[0].equals("note") && entry != null) {
                NoteData n = new NoteData();
                n.noteID = Short.parseShort(w[1]);
                n.tcd = Short.parseShort(w[2]);
                n.alteration = Short.parseShort(w[3]);
                n.flag = Integer.parseInt(w[4]);
                entry.notes.add(n);
            } else {
                throw new IOException("unknown line in stand-in document: " + line);
            }
        }
        throw new IOException("stand-in document without end-document");
    }

    void write(Writer w) throws IOException {
        w.write("stand-in-document 1\n");
        w.write("# a plain stand-in for the host program's document, not the host's format\n");
        w.write("next-entry " + nextEntnum + "\n");
        w.write("next-frame " + nextFrame + "\n");
        for (Map.Entry<Key, Map<String, Object>> e : records.entrySet()) {
            Key k = e.getKey();
            w.write("record " + KINDS[k.kind] + " " + k.tag + " " + k.a + " " + k.b + " " + k.c + "\n");
            for (Map.Entry<String, Object> f : e.getValue().entrySet())
                w.write(" " + f.getKey() + " = " + encode(f.getValue()) + "\n");
            w.write("end\n");
        }
        for (Map.Entry<FrameKey, Frame> e : frames.entrySet()) {
            FrameKey k = e.getKey();
            w.write("frame " + k.inst + " " + k.meas + " " + k.layer + " " + e.getValue().number + "\n");
            for (EntryData ed : e.getValue().entries) {
                w.write("entry " + ed.entnum + " " + ed.dura + " " + ed.orgposi + " " + ed.ef + " " + ed.xef + "\n");
                for (NoteData n : ed.notes)
                    w.write("note " + n.noteID + " " + n.tcd + " " + n.alteration + " " + n.flag + "\n");
            }
            w.write("end\n");
        }
        w.write("end-document\n");
    }

    static String encode(Object v) {
        if (v == null) return "N";
        if (v instanceof Short) return "S" + v;
        if (v instanceof Integer) return "I" + v;
        if (v instanceof Long) return "J" + v;
        if (v instanceof Byte) return "B" + v;
        if (v instanceof Boolean) return "Z" + v;
        if (v instanceof Character) return "C" + (int) (Character) v;
        if (v instanceof Float) return "F" + v;
        if (v instanceof Double) return "D" + v;
        if (v instanceof Enum) return "E" + ((Enum<?>) v).getDeclaringClass().getName() + "#" + ((Enum<?>) v).name();
        if (v instanceof String) {
            StringBuilder b = new StringBuilder("T\"");
            for (char c : ((String) v).toCharArray()) {
                if (c == '\\' || c == '"') b.append('\\').append(c);
                else if (c == '\n') b.append("\\n");
                else if (c == '\r') b.append("\\r");
                else if (c == '\t') b.append("\\t");
                else if (c < 0x20 || c > 0x7e) b.append(String.format("\\u%04x", (int) c));
                else b.append(c);
            }
            return b.append('"').toString();
        }
        if (v.getClass().isArray()) {
            StringBuilder b = new StringBuilder("[").append(v.getClass().getComponentType().getName());
            for (int i = 0; i < Array.getLength(v); i++)
                b.append(' ').append(encode(Array.get(v, i)));
            return b.append(" ]").toString();
        }
        throw new IllegalArgumentException("no stand-in encoding for " + v.getClass());
    }

    /** Reads one encoded value. */
    private static final class Parser {
        private final String s;
        private int p = 0;

        Parser(String s) {
            this.s = s;
        }

        private String token() {
            int start = p;
            while (p < s.length() && s.charAt(p) != ' ')
                p++;
            return s.substring(start, p);
        }

        Object value() throws IOException {
            char t = s.charAt(p++);
            switch (t) {
                case 'N': return null;
                case 'S': return Short.parseShort(token());
                case 'I': return Integer.parseInt(token());
                case 'J': return Long.parseLong(token());
                case 'B': return Byte.parseByte(token());
                case 'Z': return Boolean.parseBoolean(token());
                case 'C': return (char) Integer.parseInt(token());
                case 'F': return Float.parseFloat(token());
                case 'D': return Double.parseDouble(token());
                case 'E': {
                    String[] e = token().split("#");
                    return enumValue(e[0], e[1]);
                }
                case 'T': return string();
                case '[': return array();
                default: throw new IOException("bad stand-in value: " + s);
            }
        }

        @SuppressWarnings({ "unchecked", "rawtypes" })
        private static Object enumValue(String className, String name) throws IOException {
            try {
                Class c = Class.forName(className, false, Document.class.getClassLoader());
                return Enum.valueOf(c, name);
            } catch (ClassNotFoundException e) {
                throw new IOException(e);
            }
        }

        private String string() {
            StringBuilder b = new StringBuilder();
            p++; // opening quote
            while (true) {
                char c = s.charAt(p++);
                if (c == '"') return b.toString();
                if (c != '\\') {
                    b.append(c);
                    continue;
                }
                char e = s.charAt(p++);
                if (e == 'n') b.append('\n');
                else if (e == 'r') b.append('\r');
                else if (e == 't') b.append('\t');
                else if (e == 'u') {
                    b.append((char) Integer.parseInt(s.substring(p, p + 4), 16));
                    p += 4;
                } else b.append(e);
            }
        }

        private Object array() throws IOException {
            Class<?> component = type(token());
            List<Object> items = new ArrayList<>();
            while (true) {
                p++; // space
                if (s.charAt(p) == ']') {
                    p++;
                    break;
                }
                items.add(value());
            }
            Object a = Array.newInstance(component, items.size());
            for (int i = 0; i < items.size(); i++)
                Array.set(a, i, items.get(i));
            return a;
        }

        private static Class<?> type(String name) throws IOException {
            switch (name) {
                case "short": return short.class;
                case "int": return int.class;
                case "long": return long.class;
                case "byte": return byte.class;
                case "boolean": return boolean.class;
                case "char": return char.class;
                case "float": return float.class;
                case "double": return double.class;
                default:
                    try {
                        return Class.forName(name, false, Document.class.getClassLoader());
                    } catch (ClassNotFoundException e) {
                        throw new IOException(e);
                    }
            }
        }
    }
}
