// Stand-in for the app's backend (test code, not the real service): the request parsing
// (form-urlencoded and multipart/form-data) and the JSON reply helpers of BackendServer.
package com.elrivia.fuziprinter.standin;

import com.elrivia.fuziprinter.standin.Records.Account;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Http {

    private Http() {
    }

    static final class Part {
        String name;
        String filename;
        String contentType = "";
        byte[] data;
    }

    /** A parsed request: form fields (and multipart text parts), file parts, the signed-in user. */
    static final class Req {
        final Map<String, String> form = new HashMap<>();
        final List<Part> files = new ArrayList<>();
        String token;
        Account user;

        String str(String key) {
            String v = form.get(key);
            return v == null ? "" : v.trim();
        }

        int num(String key, int def) {
            try {
                return Integer.parseInt(str(key));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        boolean has(String key) {
            return !str(key).isEmpty();
        }
    }


    /** Reads the user-token header and the form or multipart body. */
    static Req parse(HttpExchange ex, byte[] body) {
        Req r = new Req();
        r.token = ex.getRequestHeaders().getFirst("user-token");
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            for (Part part : parseMultipart(body, type)) {
                if (part.filename == null) {
                    r.form.put(part.name, new String(part.data, StandardCharsets.UTF_8));
                } else {
                    r.files.add(part);
                }
            }
        } else {
            r.form.putAll(parseForm(new String(body, StandardCharsets.UTF_8)));
        }
        return r;
    }

    static Map<String, String> parseForm(String raw) {
        Map<String, String> form = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return form;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return form;
    }

    /** Splits a multipart/form-data body into its parts (headers read as UTF-8). */
    static List<Part> parseMultipart(byte[] body, String contentType) {
        List<Part> parts = new ArrayList<>();
        int b = contentType.indexOf("boundary=");
        if (b < 0) {
            return parts;
        }
        String boundary = contentType.substring(b + 9).split(";")[0].trim().replace("\"", "");
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break; // closing delimiter
            }
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headersEnd < 0 || headersEnd > next) {
                break;
            }
            Part part = new Part();
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            for (String line : headers.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    part.name = headerParam(line, "name");
                    part.filename = headerParam(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    part.contentType = line.substring(13).trim();
                }
            }
            int dataEnd = next - 2; // CRLF before the next delimiter
            part.data = Arrays.copyOfRange(body, headersEnd + 4, Math.max(headersEnd + 4, dataEnd));
            parts.add(part);
            pos = next;
        }
        return parts;
    }

    private static String headerParam(String line, String name) {
        for (String piece : line.split(";")) {
            String p = piece.trim();
            if (p.startsWith(name + "=")) {
                String v = p.substring(name.length() + 1);
                return v.startsWith("\"") && v.endsWith("\"") && v.length() >= 2 ? v.substring(1, v.length() - 1) : v;
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }


    static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            ex.getResponseBody().write(bytes);
        }
    }


    /** The v1 envelope; code is a string, "1" for success. */
    static JsonObject reply(String code, String msg, Object data) {
        JsonObject o = obj("code", code, "msg", msg, "time", (int) (System.currentTimeMillis() / 1000));
        if (data != null) {
            o.add("data", json(data));
        }
        return o;
    }

    static JsonObject ok(String msg, Object data) {
        return reply("1", msg, data);
    }

    static JsonObject ok(Object data) {
        return reply("1", "请求成功", data);
    }

    static JsonObject fail(String msg) {
        return reply("0", msg, null);
    }

    /** An object from key, value pairs. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], json(kv[i + 1]));
        }
        return o;
    }

    static JsonElement json(Object v) {
        if (v == null) {
            return JsonNull.INSTANCE;
        } else if (v instanceof JsonElement) {
            return (JsonElement) v;
        } else if (v instanceof Number) {
            return new JsonPrimitive((Number) v);
        } else if (v instanceof Boolean) {
            return new JsonPrimitive((Boolean) v);
        } else if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object item : (Collection<?>) v) {
                a.add(json(item));
            }
            return a;
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    /** A page of a list: {current_page, per_page, total, last_page, data[]}; perPage 0 = all. */
    static JsonObject page(List<? extends JsonElement> all, int page, int perPage) {
        int per = perPage > 0 ? perPage : Math.max(1, all.size());
        int current = Math.max(1, page);
        int from = Math.min(all.size(), (current - 1) * per);
        int to = Math.min(all.size(), from + per);
        return obj("current_page", current, "per_page", per, "total", all.size(),
                "last_page", Math.max(1, (all.size() + per - 1) / per), "data", all.subList(from, to));
    }


    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static int parseInt(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static String extOf(String name) {
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase();
    }

    /** A string member of a data-file object, "" when absent. */
    static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
