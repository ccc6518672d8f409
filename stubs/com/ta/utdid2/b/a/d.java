// Stand-in for the UTDID library's file store (com.ta.utdid2.b.a.d), which no registry serves: each
// named store is one serialized map in the given directory.
package com.ta.utdid2.b.a;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;

public class d {
    private final File dir;

    public d(String dirPath) {
        dir = new File(dirPath);
    }

    /** The store of that name; the mode is not used. */
    public b a(String name, int mode) {
        return new Store(new File(dir, name + ".map"));
    }

    private static final class Store implements b {
        private final File file;
        private final Map<String, Object> values;

        @SuppressWarnings("unchecked")
        Store(File file) {
            this.file = file;
            Map<String, Object> read = new HashMap<>();
            if (file.exists()) {
                try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                    read = (Map<String, Object>) in.readObject();
                } catch (Exception e) {
                    read = new HashMap<>();
                }
            }
            values = read;
        }

        @Override
        public b.a a() {
            return new Editor();
        }

        @Override
        public boolean a_5() {
            return file.exists();
        }

        @Override
        public Map<String, ?> getAll() {
            return new HashMap<>(values);
        }

        @Override
        public String getString(String key, String defValue) {
            Object v = values.get(key);
            return v instanceof String ? (String) v : defValue;
        }

        @Override
        public long getLong(String key, long defValue) {
            Object v = values.get(key);
            return v instanceof Long ? (Long) v : defValue;
        }

        private final class Editor implements b.a {
            private final Map<String, Object> changes = new HashMap<>();
            private boolean clear;

            private b.a put(String key, Object value) {
                changes.put(key, value);
                return this;
            }

            @Override
            public b.a a(String key, String value) {
                return put(key, value);
            }

            @Override
            public b.a a(String key, int value) {
                return put(key, value);
            }

            @Override
            public b.a a(String key, long value) {
                return put(key, value);
            }

            @Override
            public b.a a(String key, float value) {
                return put(key, value);
            }

            @Override
            public b.a a(String key, boolean value) {
                return put(key, value);
            }

            @Override
            public b.a a(String key) {
                return put(key, null);
            }

            @Override
            public b.a b() {
                clear = true;
                return this;
            }

            @Override
            public boolean commit() {
                if (clear) {
                    values.clear();
                }
                for (Map.Entry<String, Object> e : changes.entrySet()) {
                    if (e.getValue() == null) {
                        values.remove(e.getKey());
                    } else {
                        values.put(e.getKey(), e.getValue());
                    }
                }
                try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
                    out.writeObject(new HashMap<>(values));
                    return true;
                } catch (Exception e) {
                    return false;
                }
            }
        }
    }
}
