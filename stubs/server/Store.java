// Part of the local server stand-in: what the server holds, in memory, seeded from stubs/server/data.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class Store {

    /** The seed data folder, relative to the project root (the working folder of tests and the start). */
    public static final String DATA_DIR = "stubs/server/data";

    private final Map<String, List<JsonObject>> tables = new ConcurrentHashMap<String, List<JsonObject>>();

    /** A store seeded from every DATA_DIR/NAME.json file (a JSON array of rows) as table NAME. */
    public static Store load() throws IOException {
        Store store = new Store();
        File[] files = new File(DATA_DIR).listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.getName().endsWith(".json")) {
                    JsonArray rows = JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).getAsJsonArray();
                    String table = f.getName().substring(0, f.getName().length() - 5);
                    for (JsonElement row : rows) {
                        store.table(table).add(row.getAsJsonObject());
                    }
                }
            }
        }
        return store;
    }

    public List<JsonObject> table(String name) {
        List<JsonObject> rows = tables.get(name);
        if (rows == null) {
            rows = new CopyOnWriteArrayList<JsonObject>();
            tables.put(name, rows);
        }
        return rows;
    }

    /** Adds a row, giving it a "cid" when it has none; answers the row. */
    public JsonObject insert(String table, JsonObject row) {
        if (!row.has("cid")) {
            row.addProperty("cid", UUID.randomUUID().toString().replace("-", ""));
        }
        table(table).add(row);
        return row;
    }

    /** The first row whose field equals the value, or null. */
    public JsonObject find(String table, String field, String value) {
        for (JsonObject row : table(table)) {
            if (row.has(field) && !row.get(field).isJsonNull() && row.get(field).getAsString().equals(value)) {
                return row;
            }
        }
        return null;
    }

    /** Every row whose field equals the value. */
    public List<JsonObject> where(String table, String field, String value) {
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject row : table(table)) {
            if (row.has(field) && !row.get(field).isJsonNull() && row.get(field).getAsString().equals(value)) {
                found.add(row);
            }
        }
        return found;
    }

    public boolean delete(String table, String field, String value) {
        JsonObject row = find(table, field, value);
        return row != null && table(table).remove(row);
    }
}
