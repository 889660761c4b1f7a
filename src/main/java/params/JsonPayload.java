package params;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Form fields of a POST request; the web service takes its JSON request in one field.
 */
public class JsonPayload {
    private final Map<String, String> fields = new LinkedHashMap<>();

    public static JsonPayload create(String key, String value) {
        JsonPayload payload = new JsonPayload();
        payload.fields.put(key, value);
        return payload;
    }

    /**
     * The fields as an application/x-www-form-urlencoded body.
     */
    public String encode() {
        StringBuilder body = new StringBuilder();
        try {
            for (Map.Entry<String, String> field : fields.entrySet()) {
                if (body.length() > 0) {
                    body.append('&');
                }
                body.append(URLEncoder.encode(field.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(field.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return body.toString();
    }
}
