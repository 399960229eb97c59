/*
 * Captures Map<String, String> as a Gson type token, keeping the generic type that erasure drops.
 */
package velreza.livemaps.free.utils;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class StringMapTypeToken extends TypeToken<Map<String, String>> {
    public StringMapTypeToken() {
    }
}
