/*
 * Part of the backend stand-in (see BackendServer): the in-memory tables, one a seed file
 * (stubs/backend/data/<table>.json, a JSON array of objects). Changes live as long as the process.
 */
package stub.backend;

import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Data {

    private final Map<String, List<Map<String, Object>>> tables = new HashMap<>();

    static Data load(String dir) throws Exception {
        Data data = new Data();
        File[] files = new File(dir).listFiles((d, name) -> name.endsWith(".json"));
        if (files == null) throw new IllegalStateException("no backend data in " + new File(dir).getAbsolutePath());
        for (File f : files) {
            List<Map<String, Object>> rows = BackendServer.GSON.fromJson(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8),
                    new TypeToken<List<Map<String, Object>>>() {}.getType());
            data.tables.put(f.getName().replace(".json", ""), rows);
        }
        return data;
    }

    public synchronized List<Map<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** The rows whose fields equal every given value (compared as text). */
    public synchronized List<Map<String, Object>> where(String table, Object... keyValues) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : table(table)) {
            boolean match = true;
            for (int i = 0; i < keyValues.length; i += 2) {
                if (!String.valueOf(keyValues[i + 1]).equals(String.valueOf(row.get((String) keyValues[i])))) match = false;
            }
            if (match) out.add(row);
        }
        return out;
    }

    public Map<String, Object> first(String table, Object... keyValues) {
        List<Map<String, Object>> rows = where(table, keyValues);
        return rows.isEmpty() ? null : rows.get(0);
    }

    public synchronized void insert(String table, Map<String, Object> row) {
        table(table).add(row);
    }
}
