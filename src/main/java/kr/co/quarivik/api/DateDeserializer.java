/*
 * Gson deserializer that reads a JSON number as milliseconds since the epoch and returns a Date;
 * for example, 0 becomes the epoch instant.
 */
package kr.co.quarivik.api;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.util.Date;

final class DateDeserializer
        implements JsonDeserializer
{
    final ApiClient request;

    DateDeserializer(ApiClient client)
    {
        this.request = client;
    }

    public final Object deserialize(JsonElement element, Type type, JsonDeserializationContext context)
    {
        // A non-primitive element makes getAsJsonPrimitive throw.
        return new Date(element.getAsJsonPrimitive().getAsLong());
    }
}
