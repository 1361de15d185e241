/*
 * Builds a URL query string from ordered name/value pairs, encoding both sides with the given
 * charset.
 */
package game.main;

import android.util.Pair;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class UrlQueryEncoder {

    /**
     * Joins the pairs in list order as name=value with '&', each side URL-encoded.
     */
    public static String format(List<Pair<String, String>> parameters, String encoding) {
        StringBuilder result = new StringBuilder();
        try {
            for (Pair<String, String> parameter : parameters) {
                // The separator goes before every pair but the first, so there is no trailing '&'.
                if (result.length() > 0) {
                    result.append("&");
                }
                result.append(URLEncoder.encode(parameter.first, encoding));
                result.append("=");
                result.append(URLEncoder.encode(parameter.second, encoding));
            }
        } catch (UnsupportedEncodingException e) {
            // An unknown charset name surfaces as an unchecked IllegalArgumentException, so
            // callers need no checked handling.
            throw new IllegalArgumentException(e);
        }
        return result.toString();
    }
}
