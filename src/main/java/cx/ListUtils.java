package cx;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ListUtils {

    /**
     * A copy of the map whose iteration follows its keys, compared without regard to case.
     */
    public static <V> LinkedHashMap<String, V> sortByKey(Map<String, V> map) {
        List<String> keys = new ArrayList<>(map.keySet());
        keys.sort(String.CASE_INSENSITIVE_ORDER);
        LinkedHashMap<String, V> sorted = new LinkedHashMap<>();
        for (String key : keys) {
            sorted.put(key, map.get(key));
        }
        return sorted;
    }
}
