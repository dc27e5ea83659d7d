/*
 * Builds the SDK's Gson with custom adapters for Joda DateTime, LoadImage and BaseResult, and
 * passes the result through Dagger's not-null check. Each get call builds a new Gson instance.
 */
package feedback.ui;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;

import feedback.shared.sdk.api.network.entities.BaseResult;
import feedback.shared.sdk.api.network.entities.FieldResult;
import feedback.shared.sdk.api.network.entities.LoadImage;

import org.joda.time.DateTime;

/**
 * Supplies the SDK's Gson: dates travel as ISO-8601 text, a stored answer field is read back as a
 * FieldResult, and an image travels as its URL, whose picture is fetched when it is read.
 */
public final class GsonFactory implements dagger.internal.Factory {
  public final NoOpModule module;

  public GsonFactory(NoOpModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    // registerTypeAdapter binds each adapter to its exact type, so subclasses of these types are
    // not covered. Reading a LoadImage calls fetch, which opens a connection on the calling thread
    // before returning.
    return dagger.internal.Preconditions.checkNotNullFromProvides(new GsonBuilder()
        .registerTypeAdapter(DateTime.class, (JsonSerializer<DateTime>) (src, type, context) -> new JsonPrimitive(src.toString()))
        .registerTypeAdapter(DateTime.class, (JsonDeserializer<DateTime>) (json, type, context) -> DateTime.parse(json.getAsString()))
        .registerTypeAdapter(LoadImage.class, (JsonSerializer<LoadImage>) (src, type, context) -> new JsonPrimitive(src.getUrl()))
        .registerTypeAdapter(LoadImage.class, (JsonDeserializer<LoadImage>) (json, type, context) -> new LoadImage(json.getAsString(), fetch(json.getAsString())))
        .registerTypeAdapter(BaseResult.class, (JsonDeserializer<BaseResult>) (json, type, context) -> context.deserialize(json, FieldResult.class))
        .create());
  }

  /** The picture at the URL, or null when it cannot be had. */
  static android.graphics.Bitmap fetch(String url) {
    // try-with-resources closes the stream on every path. A bad URL, a failed connection and
    // undecodable data all end in null, because decodeStream also returns null for data it cannot
    // decode.
    try (java.io.InputStream stream = new java.net.URL(url).openStream()) {
      return android.graphics.BitmapFactory.decodeStream(stream);
    } catch (Exception e) {
      return null;
    }
  }
}
